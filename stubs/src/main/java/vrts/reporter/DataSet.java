// Replacement written from the program's calls: a report's data, kept as columns of cells.
package vrts.reporter;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The first column added to an empty set is its x series, the key of each row, which is not shown;
 * the columns added after it are the shown ones. Rows added with addRow go to the shown columns.
 */
public class DataSet extends AbstractTableModel
{
	private final Vector<Vector<?>> columns = new Vector<Vector<?>>();
	private Vector<?> xSeries;
	private boolean batchUpdate;

	public Object getXSeries()
	{
		return xSeries;
	}

	/** While on, changes are not announced; turning it off announces them at once. */
	public void setBatchUpdate(boolean batchUpdate)
	{
		this.batchUpdate = batchUpdate;
		changed();
	}

	public void clear()
	{
		columns.clear();
		xSeries = null;
		changed();
	}

	public void addColumn(Vector<?> cells)
	{
		if (xSeries == null && columns.isEmpty())
			xSeries = cells;
		else
			columns.add(cells);
		changed();
	}

	/** The row's cells are copied, so the caller may reuse the vector. */
	@SuppressWarnings("unchecked")
	public void addRow(Vector<?> cells)
	{
		int row = getRowCount();
		for (int i = 0; i < cells.size(); i++)
		{
			if (columns.size() <= i)
				columns.add(new Vector<Object>());
			Vector<Object> column = (Vector<Object>)columns.get(i);
			column.setSize(row);
			column.add(cells.get(i));
		}
		changed();
	}

	public int getRowCount()
	{
		int rows = 0;
		for (Vector<?> column : columns)
			rows = Math.max(rows, column.size());
		return rows;
	}

	public int getColumnCount()
	{
		return columns.size();
	}

	public Object getValueAt(int row, int column)
	{
		Vector<?> cells = columns.get(column);
		return row < cells.size() ? cells.get(row) : null;
	}

	private void changed()
	{
		if (!batchUpdate)
			fireTableStructureChanged();
	}
}
