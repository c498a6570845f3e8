// Replacement written from the program's calls: a menu item that takes mnemonic and accelerator from "text|M|key".
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class CommonMenuItem extends JMenuItem {

	public CommonMenuItem() {
		super();
	}

	public CommonMenuItem(String text) {
		super(text);
	}

	public CommonMenuItem(String text, URL icon) {
		super(text, icon == null ? null : new ImageIcon(icon));
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}
}
