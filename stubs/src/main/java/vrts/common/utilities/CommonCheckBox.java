// Replacement written from the program's calls: a check box that takes its mnemonic from "text|M".
package vrts.common.utilities;

import javax.swing.JCheckBox;

public class CommonCheckBox extends JCheckBox {

	public CommonCheckBox(String text) {
		super(text);
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}
}
