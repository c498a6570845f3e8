// Replacement written from the program's calls: an image beside a wrapped text (and an optional heading above it).
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class MultilineImagePanel extends JPanel {

	private final JLabel image;
	private final MultilineLabel text;
	private final MultilineLabel longText;
	private final int gap;
	private Insets padding = new Insets(0, 0, 0, 0);
	private int borderStyle = 2;

	public MultilineImagePanel(Image image, String text) {
		this(image, text, 8);
	}

	/** gap: the space between the image and the text; setLongText replaces the text. */
	public MultilineImagePanel(Image image, String text, int gap) {
		this(image, null, text, 2, gap);
	}

	/** text: a heading above the long text, none when null. */
	public MultilineImagePanel(Image image, String text, String longText, int borderStyle, int gap) {
		super(new BorderLayout(gap, 4));
		this.gap = gap;
		this.image = new JLabel(image == null ? null : new ImageIcon(image));
		this.image.setVerticalAlignment(JLabel.TOP);
		this.text = new MultilineLabel(text);
		this.text.setVisible(text != null);
		this.longText = new MultilineLabel(longText == null ? "" : longText);
		this.longText.setVisible(longText != null);
		JPanel texts = new JPanel(new BorderLayout(0, 4));
		texts.setOpaque(false);
		texts.add(this.text, BorderLayout.NORTH);
		texts.add(this.longText, BorderLayout.CENTER);
		add(this.image, BorderLayout.WEST);
		add(texts, BorderLayout.CENTER);
		setBorderStyle(borderStyle);
	}

	public void setLongText(String s) {
		longText.setText(s);
		longText.setVisible(s != null && s.length() > 0);
		revalidate();
	}

	/** Wraps the text so that the whole panel is about this wide. */
	public void setPreferredWidth(int width) {
		Insets i = getInsets();
		int w = Math.max(20, width - i.left - i.right - image.getPreferredSize().width - gap);
		text.setSize(w, 1);
		longText.setSize(w, 1);
		revalidate();
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		setPreferredWidth(width);
	}

	public void setInternalPadding(Insets insets) {
		padding = insets;
		setBorderStyle(borderStyle);
	}

	public void setBorderStyle(int style) {
		borderStyle = style;
		setBorder(BorderFactory.createCompoundBorder(styleBorder(style), BorderFactory.createEmptyBorder(
				padding.top, padding.left, padding.bottom, padding.right)));
	}

	/** 0 none, 1 line, 2 etched, 3 raised, other lowered. */
	static Border styleBorder(int style) {
		switch (style) {
		case 0:
			return BorderFactory.createEmptyBorder();
		case 1:
			return BorderFactory.createLineBorder(java.awt.Color.gray);
		case 2:
			return BorderFactory.createEtchedBorder();
		case 3:
			return BorderFactory.createRaisedBevelBorder();
		default:
			return BorderFactory.createLoweredBevelBorder();
		}
	}

	/**
	 * Shows a component's outer border as visibility says: 1 always, 2 never, other values only
	 * while the mouse is over the component. The outer border is kept as the component's
	 * "visibleBorder" property and swapped with an empty border of the same size.
	 */
	static void setBorderVisibility(JComponent c, Border shown, int visibility) {
		c.putClientProperty("visibleBorder", shown);
		c.putClientProperty("borderVisibility", visibility);
		if (c.getClientProperty("rolloverListener") == null) {
			MouseAdapter m = new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					show((JComponent) e.getComponent(), true);
				}

				public void mouseExited(MouseEvent e) {
					show((JComponent) e.getComponent(), false);
				}
			};
			c.putClientProperty("rolloverListener", m);
			c.addMouseListener(m);
		}
		show(c, false);
	}

	private static void show(JComponent c, boolean mouseOver) {
		Border b = (Border) c.getClientProperty("visibleBorder");
		int v = (Integer) c.getClientProperty("borderVisibility");
		boolean visible = v == 1 || (v != 2 && mouseOver);
		Insets i = b.getBorderInsets((Component) c);
		c.setBorder(visible ? b : BorderFactory.createEmptyBorder(i.top, i.left, i.bottom, i.right));
	}
}
