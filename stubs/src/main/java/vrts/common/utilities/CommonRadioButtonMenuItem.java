// Replacement written from the program's calls: a radio-style menu item that takes its mnemonic from "text|M".
package vrts.common.utilities;

import javax.swing.JRadioButtonMenuItem;

public class CommonRadioButtonMenuItem extends JRadioButtonMenuItem {

	public CommonRadioButtonMenuItem(String text) {
		super(text);
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}
}
