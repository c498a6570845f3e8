// Replacement written from the program's calls: the place of a value in a data set.
package vrts.reporter.body;

public class DataCoordinates
{
	public final Object dataSet;
	public final int row, column;

	public DataCoordinates(Object dataSet, int row, int column)
	{
		this.dataSet = dataSet;
		this.row = row;
		this.column = column;
	}
}
