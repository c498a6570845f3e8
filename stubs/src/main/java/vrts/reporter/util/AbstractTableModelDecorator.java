// Replacement written from the program's calls: a table model that wraps another and passes its data and events on.
package vrts.reporter.util;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public abstract class AbstractTableModelDecorator extends AbstractTableModel
{
	private TableModel model;

	/** Re-fires the wrapped model's events with this model as their source. */
	private final TableModelListener relay = new TableModelListener() {
		public void tableChanged(TableModelEvent e) {
			fireTableChanged(new TableModelEvent(AbstractTableModelDecorator.this,
				e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		}
	};

	protected TableModel getModel()
	{
		return model;
	}

	protected void setModel(TableModel newModel)
	{
		if (model != null)
			model.removeTableModelListener(relay);
		model = newModel;
		if (model != null)
			model.addTableModelListener(relay);
	}

	public int getRowCount()
	{
		return model == null ? 0 : model.getRowCount();
	}

	public int getColumnCount()
	{
		return model == null ? 0 : model.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}

	public Class<?> getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return model.isCellEditable(row, column);
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, row, column);
	}

	/** The row of the innermost source model that shows at this row and column. */
	public int getSourceRow(int row, int column)
	{
		return model instanceof AbstractTableModelDecorator
			? ((AbstractTableModelDecorator)model).getSourceRow(row, column) : row;
	}

	/** The column of the innermost source model that shows at this row and column. */
	public int getSourceColumn(int row, int column)
	{
		return model instanceof AbstractTableModelDecorator
			? ((AbstractTableModelDecorator)model).getSourceColumn(row, column) : column;
	}
}
