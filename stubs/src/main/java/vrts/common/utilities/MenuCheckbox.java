// Replacement written from the program's calls: a check box menu item that takes its mnemonic from "text|M".
package vrts.common.utilities;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public class MenuCheckbox extends JCheckBoxMenuItem {

	public MenuCheckbox(String text, boolean selected) {
		super(text, selected);
	}

	/** The icon may be an Icon, an Image URL or null. */
	public MenuCheckbox(String text, Object icon, boolean selected) {
		super(text, icon instanceof Icon ? (Icon) icon : icon instanceof URL ? new ImageIcon((URL) icon) : null,
				selected);
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}
}
