// Replacement written from the program's calls: one row of a CommonTable, which keeps its place through sorts and removals.
package vrts.common.utilities;

import javax.swing.ImageIcon;

public class RowHandle {
	CommonTable table;
	Object[] values;
	ImageIcon[] icons;
	Object rowObject;
	boolean enabled = true;

	RowHandle(CommonTable table, Object[] values, boolean enabled) {
		this.table = table;
		this.values = values == null ? new Object[0] : (Object[])values.clone();
		this.enabled = enabled;
	}

	/** The row this handle stands in now, or -1 once it has left its table. */
	public int getRow() {
		return table == null ? -1 : table.rows.indexOf(this);
	}

	Object get(int column) {
		return column >= 0 && column < values.length ? values[column] : null;
	}

	void set(int column, Object value) {
		if (column >= values.length) {
			Object[] grown = new Object[column + 1];
			System.arraycopy(values, 0, grown, 0, values.length);
			values = grown;
		}
		values[column] = value;
	}

	ImageIcon icon(int column) {
		return icons != null && column >= 0 && column < icons.length ? icons[column] : null;
	}

	void setIcon(int column, java.awt.Image image) {
		if (icons == null || column >= icons.length) {
			ImageIcon[] grown = new ImageIcon[Math.max(column + 1, values.length)];
			if (icons != null)
				System.arraycopy(icons, 0, grown, 0, icons.length);
			icons = grown;
		}
		icons[column] = image == null ? null : new ImageIcon(image);
	}
}
