// Replacement written from the program's calls: the cell renderer a table row wrapper names for one of its columns.
package vrts.common.utilities.framework;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableDataCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
		super.getTableCellRendererComponent(table, value, selected, focus, row, column);
		setValue(table, value, row, column, table == null ? column : table.convertColumnIndexToModel(column));
		return this;
	}

	/** Sets the cell's text (and image) for value; subclasses show their own. */
	protected void setValue(JTable table, Object value, int row, int viewColumn, int modelColumn) {
		setValue(value);
	}
}
