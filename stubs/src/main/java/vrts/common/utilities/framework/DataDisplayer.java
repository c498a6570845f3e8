// Replacement written from the program's calls: a titled view of objects whose selection a BaseMgmt reads.
package vrts.common.utilities.framework;

import java.awt.datatransfer.Transferable;

import javax.swing.JPanel;

import vrts.common.utilities.CommonPopupMenu;

public interface DataDisplayer {
	void setObjects(Object[] objects);
	Object getSelectedObject();
	Object[] getSelectedObjects();
	boolean isObjectSelected();
	void clearSelection();
	void setTitle(String title);
	String getDataDisplayerName();
	JPanel getDisplayPanel();
	void addPopup(CommonPopupMenu popup);
	Transferable getTransferable();
}
