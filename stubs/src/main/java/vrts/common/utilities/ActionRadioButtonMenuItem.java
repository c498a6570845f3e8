// Replacement written from the program's calls: a radio-style menu item driven by a CommonAbstractAction.
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;

public class ActionRadioButtonMenuItem extends JRadioButtonMenuItem {

	public ActionRadioButtonMenuItem(String text, URL icon, CommonAbstractAction action) {
		super(text, icon == null ? null : new ImageIcon(icon));
		if (action != null) {
			setHideActionText(true);
			setAction(action);
			setIcon(icon == null ? null : new ImageIcon(icon));
			setText(text);
		}
	}

	public void setText(String text) {
		super.setText(GUIHelper.labelText(this, text));
	}
}
