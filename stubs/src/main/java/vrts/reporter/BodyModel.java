// Replacement written from the program's calls: a report's body, its data set and the sortable table model over it.
package vrts.reporter;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

import vrts.reporter.body.table.TableProperties;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.util.AbstractTableModelDecorator;
import vrts.reporter.util.Comparable;

public class BodyModel
{
	private final DataSet dataSet = new DataSet();
	private final BodyProperties properties = new BodyProperties();
	private final SortedTable table = new SortedTable();

	public BodyProperties getProperties()
	{
		return properties;
	}

	/** A body has one data set and one table, at index 0. */
	public DataSet getDataSet(int index)
	{
		return dataSet;
	}

	public TabularModel getTablularModel(int index)
	{
		return table;
	}

	public void setBatchUpdate(boolean batchUpdate)
	{
		dataSet.setBatchUpdate(batchUpdate);
	}

	public void clear()
	{
		dataSet.clear();
	}

	public void addRow(Vector<?> cells)
	{
		dataSet.addRow(cells);
	}

	public void addColumn(Vector<?> cells)
	{
		dataSet.addColumn(cells);
	}

	/** Nulls first; cells order themselves, anything else by its text. */
	static int compare(Object a, Object b)
	{
		if (a == null || b == null)
			return a == b ? 0 : a == null ? -1 : 1;
		if (a instanceof Comparable)
		{
			try
			{
				return ((Comparable)a).compareTo(b);
			}
			catch (ClassCastException e)
			{
				// the cell does not know the other kind: compare the texts
			}
		}
		return a.toString().compareTo(b.toString());
	}

	/** The data set's shown columns, headed by the table properties, in the order of one sorted column. */
	private class SortedTable extends AbstractTableModelDecorator implements TabularModel
	{
		/** view row -> data set row; null while unsorted. */
		private int[] order;
		private int sortColumn = -1;
		private boolean ascending, editable;

		SortedTable()
		{
			setModel(dataSet);
		}

		public TableProperties getProperties()
		{
			return properties.getTableProperties(0);
		}

		public Object getDataSet()
		{
			return dataSet;
		}

		public String getColumnName(int column)
		{
			Object heading = getProperties().getColumnProperties(column).getProperty("Heading");
			return heading == null ? "" : heading.toString();
		}

		public boolean isSorted()
		{
			return sortColumn != -1;
		}

		public int getSortColumn()
		{
			return sortColumn;
		}

		public void sortByColumn(int column, boolean ascending)
		{
			sortColumn = column;
			this.ascending = ascending;
			fireTableDataChanged();
		}

		/** Every change, the data set's included, sorts the rows again by the sorted column. */
		public void fireTableChanged(TableModelEvent e)
		{
			if (sortColumn >= dataSet.getColumnCount())
				sortColumn = -1;
			order = null;
			if (sortColumn != -1)
			{
				Integer[] rows = new Integer[dataSet.getRowCount()];
				for (int i = 0; i < rows.length; i++)
					rows[i] = i;
				final int column = sortColumn;
				Comparator<Integer> byCell = (r1, r2) ->
					compare(dataSet.getValueAt(r1, column), dataSet.getValueAt(r2, column));
				Arrays.sort(rows, ascending ? byCell : byCell.reversed());
				order = new int[rows.length];
				for (int i = 0; i < rows.length; i++)
					order[i] = rows[i];
			}
			super.fireTableChanged(e);
		}

		private int row(int viewRow)
		{
			return order != null && viewRow < order.length ? order[viewRow] : viewRow;
		}

		public void setIsEditiable(boolean editable)
		{
			this.editable = editable;
		}

		public boolean isCellEditable(int row, int column)
		{
			return editable && super.isCellEditable(row(row), column);
		}

		public Object getValueAt(int row, int column)
		{
			return super.getValueAt(row(row), column);
		}

		public void setValueAt(Object value, int row, int column)
		{
			super.setValueAt(value, row(row), column);
		}

		public int getSourceRow(int row, int column)
		{
			return super.getSourceRow(row(row), column);
		}
	}
}
