// Replacement written from the program's calls: a right aligned cell renderer for numbers.
package vrts.common.utilities.framework;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DefaultTableNumberCellRenderer extends DefaultTableCellRenderer {
	public DefaultTableNumberCellRenderer() {
		setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	}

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
