// Replacement written from the program's calls: an etched separator line.
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class LightEtchedLine extends JComponent {

	private final boolean vertical;
	private boolean stretch;

	public LightEtchedLine(int length) {
		this(length, 0, false);
	}

	/** orientation 0 horizontal, 1 vertical; stretch: fill the width (or height) given by the layout. */
	public LightEtchedLine(int length, int orientation, boolean stretch) {
		vertical = orientation == 1;
		this.stretch = stretch;
		setPreferredSize(vertical ? new Dimension(2, length) : new Dimension(length, 2));
	}

	public void setStretch(boolean b) {
		stretch = b;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		int len = vertical ? (stretch ? getHeight() : getPreferredSize().height)
				: (stretch ? getWidth() : getPreferredSize().width);
		Color bg = getBackground() != null ? getBackground() : Color.lightGray;
		g.setColor(bg.darker());
		if (vertical)
			g.drawLine(0, 0, 0, len - 1);
		else
			g.drawLine(0, 0, len - 1, 0);
		g.setColor(Color.white);
		if (vertical)
			g.drawLine(1, 0, 1, len - 1);
		else
			g.drawLine(0, 1, len - 1, 1);
	}
}
