// Replacement written from the program's calls: the tree node that CommonTreeNode.getInstance() hands out.
package vrts.common.utilities;

public class SwingTreeNode extends CommonTreeNode {
	public SwingTreeNode() {
		super();
	}

	/** A disabled node is drawn dimmed. */
	public boolean isDimmed() {
		return !isEnabled();
	}
}
