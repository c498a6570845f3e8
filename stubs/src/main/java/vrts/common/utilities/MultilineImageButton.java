// Replacement written from the program's calls: a flat button with an image over a title wrapped to a few lines.
package vrts.common.utilities;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public abstract class MultilineImageButton extends JButton {

	private int borderStyle = 3;
	private int borderVisibility;
	private Insets padding = new Insets(2, 2, 2, 2);

	/** The title is wrapped at maxLetters letters a line and cut after maxLines lines. */
	public MultilineImageButton(Image image, String title, String id, int maxLetters, int maxLines) {
		super(wrap(title, maxLetters, maxLines), image == null ? null : new ImageIcon(image));
		setName(id);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setContentAreaFilled(false);
		setFocusPainted(false);
		updateBorder();
	}

	static String wrap(String text, int maxLetters, int maxLines) {
		if (text == null || maxLetters <= 0)
			return text;
		StringBuilder out = new StringBuilder("<html><center>");
		StringBuilder line = new StringBuilder();
		int lines = 1;
		for (String word : text.trim().split("\\s+")) {
			if (line.length() > 0 && line.length() + 1 + word.length() > maxLetters) {
				if (maxLines > 0 && lines == maxLines) {
					line.append("...");
					break;
				}
				out.append(escape(line.toString())).append("<br>");
				line.setLength(0);
				lines++;
			}
			if (line.length() > 0)
				line.append(' ');
			line.append(word);
		}
		return out.append(escape(line.toString())).append("</center></html>").toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public void setBorderStyle(int style) {
		borderStyle = style;
		updateBorder();
	}

	/** 1 always shown, 2 never shown, other values shown while the mouse is over the button. */
	public void setBorderVisibility(int visibility) {
		borderVisibility = visibility;
		updateBorder();
	}

	public void setInternalPadding(Insets insets) {
		padding = insets;
		updateBorder();
	}

	public void setPreferredWidth(int width) {
		setPreferredSize(new java.awt.Dimension(width, getPreferredSize().height));
	}

	private void updateBorder() {
		Border b = BorderFactory.createCompoundBorder(MultilineImagePanel.styleBorder(borderStyle),
				BorderFactory.createEmptyBorder(padding.top, padding.left, padding.bottom, padding.right));
		MultilineImagePanel.setBorderVisibility(this, b, borderVisibility);
	}
}
