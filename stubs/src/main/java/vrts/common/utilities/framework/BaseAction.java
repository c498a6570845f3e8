// Replacement written from the program's calls: the base of a management view's actions; argumentSupplier_ is the view, and listeners hear when an action is done.
package vrts.common.utilities.framework;

import java.awt.AWTEventMulticaster;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;

public abstract class BaseAction extends CommonAbstractAction {
	protected BaseMgmtInterface argumentSupplier_;
	/** Told (with this action as source) when the action has changed data. */
	protected ActionListener actionListeners_ = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		}
	};
	public String debugHeader_ = getClass().getName() + "-> ";

	public BaseAction(BaseMgmtInterface mgmt) {
		argumentSupplier_ = mgmt;
	}

	public void addActionListener(ActionListener listener) {
		actionListeners_ = AWTEventMulticaster.add(actionListeners_, listener);
	}

	public void setWaitCursor(boolean wait) {
		Frame frame = argumentSupplier_.getFrame();
		if (frame != null)
			frame.setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	protected void debugPrint(String message) {
		Debug.println(4, debugHeader_ + message, true);
	}

	protected void errorPrint(String message) {
		Debug.println(-1, debugHeader_ + message, true);
	}
}
