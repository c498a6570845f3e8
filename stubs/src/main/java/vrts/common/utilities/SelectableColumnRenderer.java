// Replacement written from the program's calls: shows a markable row object with its mark box, image and name.
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;

public class SelectableColumnRenderer extends SwingTableCellRenderer {
	protected void setValue(JTable table, Object value, int row, int viewColumn, int modelColumn) {
		if (!(value instanceof SelectableTableObject)) {
			super.setValue(table, value, row, viewColumn, modelColumn);
			return;
		}
		SelectableTableObject object = (SelectableTableObject)value;
		setIcon(new MarkIcon(object.getSelectionState(), object.isSelectable(), object.getImage()));
		setText(object.getDisplayName());
	}

	/** A mark box (empty, partly or fully marked) followed by an optional image. */
	static class MarkIcon implements Icon {
		private int state;
		private boolean enabled;
		private Icon image;

		MarkIcon(int state, boolean enabled, Icon image) {
			this.state = state;
			this.enabled = enabled;
			this.image = image;
		}

		public int getIconWidth() { return 16 + (image == null ? 0 : image.getIconWidth() + 2); }
		public int getIconHeight() { return Math.max(14, image == null ? 0 : image.getIconHeight()); }

		public void paintIcon(Component c, Graphics g, int x, int y) {
			int top = y + (getIconHeight() - 12) / 2;
			g.setColor(enabled ? Color.white : Color.lightGray);
			g.fillRect(x + 1, top, 11, 11);
			g.setColor(enabled ? Color.black : Color.gray);
			g.drawRect(x + 1, top, 11, 11);
			if (state == SelectableTreeNode.STATE_SELECTED) {
				g.drawLine(x + 3, top + 5, x + 5, top + 8);
				g.drawLine(x + 5, top + 8, x + 10, top + 3);
				g.drawLine(x + 3, top + 6, x + 5, top + 9);
				g.drawLine(x + 5, top + 9, x + 10, top + 4);
			} else if (state == SelectableTreeNode.STATE_PARTIAL_SELECTION) {
				g.setColor(Color.gray);
				g.fillRect(x + 4, top + 3, 6, 6);
			}
			if (image != null)
				image.paintIcon(c, g, x + 16, y + (getIconHeight() - image.getIconHeight()) / 2);
		}
	}
}
