// Replacement written from the program's calls: a menu item driven by a CommonAbstractAction.
package vrts.common.utilities;

import java.net.URL;

public class ActionMenuItem extends CommonMenuItem {

	public ActionMenuItem(String text, CommonAbstractAction action) {
		this(text, null, action);
	}

	public ActionMenuItem(String text, URL icon, CommonAbstractAction action) {
		super(text, icon);
		if (action != null) {
			// The action gives the enabled state and the work; the item keeps its own text and icon.
			setHideActionText(true);
			setAction(action);
			setIcon(icon == null ? null : new javax.swing.ImageIcon(icon));
			setText(text);
		}
	}
}
