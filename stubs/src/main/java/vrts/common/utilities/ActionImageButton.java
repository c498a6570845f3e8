// Replacement written from the program's calls: an image button driven by a CommonAbstractAction.
package vrts.common.utilities;

import java.net.URL;

public class ActionImageButton extends CommonImageButton {

	public ActionImageButton(URL image, CommonAbstractAction action) {
		this(image, null, action);
	}

	public ActionImageButton(URL image, CommonAbstractAction action, String toolTip) {
		this(image, null, action);
		setToolTipText(GUIHelper.splitLabel(toolTip)[0]);
	}

	/**
	 * The action gives enabled state, tool tip and work; the image and text stay the button's own.
	 * A button without text takes the action's name as its command.
	 */
	public ActionImageButton(Object image, String text, CommonAbstractAction action) {
		super(image, text);
		if (action != null) {
			setHideActionText(true);
			setAction(action);
			setIcon(toIcon(image));
			setText(text);
			if (getActionCommand() == null)
				setActionCommand((String) action.getValue(javax.swing.Action.NAME));
		}
	}
}
