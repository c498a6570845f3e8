// Replacement written from the program's calls: a radio button whose text wraps at the width given by setSize.
package vrts.common.utilities;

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
		super.setText(wrapHtml(plainText, wrapWidth, getIcon()));
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		wrapWidth = width;
		super.setText(wrapHtml(plainText, wrapWidth, getIcon()));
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
