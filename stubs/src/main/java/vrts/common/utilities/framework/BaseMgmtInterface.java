// Replacement written from the program's calls: what actions and tree nodes ask of a management view.
package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Frame;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;

public interface BaseMgmtInterface {
	CommonAbstractAction getActionObject(String command);
	Frame getFrame();
	Component getPanel();
	JMenuBar getMenuBar();
	JToolBar getToolBar();
	CommonPopupMenu getPopupMenu();
	Object getSelectedObject();
	Object[] getSelectedObjects();
	Object getSelectedTreeObject();
	int initializeView(BaseInfo info);
	void refreshDisplay(BitSet refresh, boolean userAction);
	void setWaitCursor(boolean wait);
}
