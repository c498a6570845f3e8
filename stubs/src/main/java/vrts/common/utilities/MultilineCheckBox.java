// Replacement written from the program's calls: a check box whose text wraps at the width given by setSize.
package vrts.common.utilities;

import javax.swing.JCheckBox;

public class MultilineCheckBox extends JCheckBox {

	private int wrapWidth;
	private String plainText;

	public MultilineCheckBox(String text) {
		super(text);
	}

	public MultilineCheckBox(String text, boolean selected) {
		super(text, selected);
	}

	public void setText(String text) {
		plainText = GUIHelper.labelText(this, text);
		super.setText(MultilineRadioButton.wrapHtml(plainText, wrapWidth, getIcon()));
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		wrapWidth = width;
		super.setText(MultilineRadioButton.wrapHtml(plainText, wrapWidth, getIcon()));
	}
}
