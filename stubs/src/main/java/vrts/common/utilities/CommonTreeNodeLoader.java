// Replacement written from the program's calls: listener interface.
package vrts.common.utilities;

public interface CommonTreeNodeLoader {
	boolean loadChildren(CommonTree tree, CommonTreeNode node);
}
