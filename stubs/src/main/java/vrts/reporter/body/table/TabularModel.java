// Replacement written from the program's calls: the table model that a report table shows and sorts.
package vrts.reporter.body.table;

import javax.swing.table.TableModel;

public interface TabularModel extends TableModel
{
	TableProperties getProperties();

	/** The data set behind the rows. */
	Object getDataSet();

	boolean isSorted();

	/** The sorted model column, -1 when unsorted. */
	int getSortColumn();

	void sortByColumn(int column, boolean ascending);

	/** Cells are edited only when this is on and the data allows it. */
	void setIsEditiable(boolean editable);
}
