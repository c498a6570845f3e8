// Replacement written from the program's calls: the base of the program's menu and tool bar actions.
package vrts.common.utilities;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public abstract class CommonAbstractAction extends AbstractAction {

	public CommonAbstractAction() {
		super();
	}

	public CommonAbstractAction(String name) {
		super(name);
	}

	public CommonAbstractAction(String name, Icon icon) {
		super(name, icon);
	}

	/** The tool tip that buttons and menu items built on this action show. */
	public void setToolTipText(String text) {
		putValue(Action.SHORT_DESCRIPTION, text);
	}
}
