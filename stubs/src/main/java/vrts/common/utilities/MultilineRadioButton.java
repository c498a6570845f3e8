// Replacement written from the program's calls: a radio button whose text wraps at the width given by setSize.
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class MultilineRadioButton extends JRadioButton {

	private int wrapWidth;
	private String plainText;

	public MultilineRadioButton(String text, boolean selected) {
		super(text, selected);
	}

	/** width: the wrap width in pixels. */
	public MultilineRadioButton(String text, int width, boolean selected) {
		super(text, selected);
		setSize(width, 1);
	}

	public void setText(String text) {
		plainText = GUIHelper.labelText(this, text);
		wrap();
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		wrapWidth = width;
		wrap();
	}

	public void setBounds(int x, int y, int width, int height) {
		boolean resized = width != getWidth();
		super.setBounds(x, y, width, height);
		if (resized)
			wrap();
	}

	/** A text wrapped at the width the button has keeps it as wide as that, as a MultilineLabel does. */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (wrapWidth <= 0 && plainText != null && !plainText.equals(getText()))
			size.width = getWidth();
		return size;
	}

	/** Wraps at the width given; with none, as a MultilineLabel of none: at the width it has, where its text is longer. */
	private void wrap() {
		int width = wrapWidth;
		if (width <= 0 && plainText != null && getWidth() > 0) {
			Insets insets = getInsets();
			Icon box = getIcon() != null ? getIcon() : UIManager.getIcon("RadioButton.icon");
			int textWidth = getWidth() - insets.left - insets.right - getIconTextGap() - (box == null ? 0 : box.getIconWidth());
			for (String line : plainText.split("\n"))
				if (getFontMetrics(getFont()).stringWidth(line) > textWidth)
					width = getWidth();
		}
		super.setText(wrapHtml(plainText, width, getIcon()));
	}

	/** The text as HTML that wraps within width pixels, less the box; plain text when no width is set. */
	static String wrapHtml(String text, int width, Icon icon) {
		if (text == null || width <= 0)
			return text;
		Icon box = icon != null ? icon : UIManager.getIcon("RadioButton.icon");
		int w = width - (box == null ? 20 : box.getIconWidth() + 8);
		return "<html><div style='width:" + Math.max(20, w) + "'>"
				+ text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</div></html>";
	}
}
