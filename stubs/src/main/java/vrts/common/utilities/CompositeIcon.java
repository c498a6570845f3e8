// Replacement written from the program's calls: two icons drawn one over the other (an image and its overlay).
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CompositeIcon implements Icon {

	private ImageIcon first;
	private ImageIcon second;

	public CompositeIcon() {
	}

	public void setFirstIcon(ImageIcon icon) {
		first = icon;
	}

	/** Drawn over the first icon, at its top left corner. */
	public void setSecondIcon(ImageIcon icon) {
		second = icon;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (first != null)
			first.paintIcon(c, g, x, y);
		if (second != null)
			second.paintIcon(c, g, x, y);
	}

	public int getIconWidth() {
		return Math.max(first == null ? 0 : first.getIconWidth(), second == null ? 0 : second.getIconWidth());
	}

	public int getIconHeight() {
		return Math.max(first == null ? 0 : first.getIconHeight(), second == null ? 0 : second.getIconHeight());
	}
}
