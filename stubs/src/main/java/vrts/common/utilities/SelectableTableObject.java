// Replacement written from the program's calls: a markable object shown as a table row and tied to a tree node.
package vrts.common.utilities;

import java.text.CollationKey;

import javax.swing.ImageIcon;

public interface SelectableTableObject {
	String getDisplayName();
	void setDisplayName(String name);
	ImageIcon getImage();
	void setImage(ImageIcon image);
	CollationKey getKey();
	SelectableTableObject getFirst();
	SelectableTableObject getNext();
	RowHandle getRowHandle();
	void setRowHandle(RowHandle handle);
	Object[] getRowObjects(boolean allVersions);
	/** One of the SelectableTreeNode.STATE_ values. */
	int getSelectionState();
	void setSelectionState(int state);
	boolean isSelectable();
	void setSelectable(boolean selectable);
	boolean isContainer();
	SelectableTreeNode getTreeNode();
	void setTreeNode(SelectableTreeNode node);
}
