// Replacement written from the program's calls: a menu that takes its mnemonic from "text|M".
package vrts.common.utilities;

import javax.swing.JMenu;

public class CommonMenu extends JMenu {

	public CommonMenu(String text) {
		super(text);
	}

	/** A tear-off menu in the Swing sense; Swing keeps tear-off menus as ordinary menus. */
	public CommonMenu(String text, boolean tearOff) {
		super(text, tearOff);
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}

	/** Shows the image at the address beside the text; null shows none. */
	public void setIcon(java.net.URL image) {
		setIcon(image == null ? null : new javax.swing.ImageIcon(image));
	}
}
