// Replacement written from the program's calls: the rows and columns of a report's title area.
package vrts.reporter;

public class GridGeometry
{
	final int rows, columns;

	public GridGeometry(int rows, int columns)
	{
		this.rows = rows;
		this.columns = columns;
	}
}
