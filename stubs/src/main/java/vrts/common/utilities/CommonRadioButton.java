// Replacement written from the program's calls: a radio button that takes its mnemonic from "text|M".
package vrts.common.utilities;

import javax.swing.JRadioButton;

public class CommonRadioButton extends JRadioButton {

	public CommonRadioButton() {
		super();
	}

	public CommonRadioButton(String text) {
		super(text);
	}

	public CommonRadioButton(String text, boolean selected) {
		super(text, selected);
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}
}
