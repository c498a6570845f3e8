// Replacement written from the program's calls: a table cell renderer that shows the row's image and greys disabled rows.
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SwingTableCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
			boolean focus, int row, int column) {
		super.getTableCellRendererComponent(table, value, selected, focus, row, column);
		int modelColumn = table.convertColumnIndexToModel(column);
		CommonTable owner = CommonTable.ownerOf(table);
		setIcon(owner == null ? null : owner.iconAt(row, modelColumn));
		setEnabled(table.isEnabled() && (owner == null || owner.rowEnabled(row)));
		setValue(table, value, row, column, modelColumn);
		return this;
	}

	/** Sets the cell's text; subclasses show other things. */
	protected void setValue(JTable table, Object value, int row, int viewColumn, int modelColumn) {
		setText(value == null ? "" : value.toString());
	}
}
