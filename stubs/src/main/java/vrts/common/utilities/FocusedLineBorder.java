// Replacement written from the program's calls: a line border that darkens while its component has the focus.
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.border.LineBorder;

public class FocusedLineBorder extends LineBorder {

	private final JComponent watched;
	private boolean highlight;

	public FocusedLineBorder(Color color, int thickness) {
		super(color, thickness);
		watched = null;
	}

	/** Highlighted while watched has the focus; owner (the component with this border) is repainted. */
	public FocusedLineBorder(Color color, JComponent watched, final JComponent owner) {
		super(color, 1);
		this.watched = watched;
		watched.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				owner.repaint();
			}

			public void focusLost(FocusEvent e) {
				owner.repaint();
			}
		});
	}

	public void setHighlight(boolean b) {
		highlight = b;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color normal = lineColor;
		if (highlight || (watched != null && watched.hasFocus()))
			lineColor = Color.black;
		super.paintBorder(c, g, x, y, width, height);
		lineColor = normal;
	}
}
