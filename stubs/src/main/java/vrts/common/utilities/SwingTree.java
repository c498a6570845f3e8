// Replacement written from the program's calls: the Swing tree that CommonTree.getInstance() hands out.
package vrts.common.utilities;

import javax.swing.tree.DefaultTreeCellRenderer;

public class SwingTree extends CommonTree {
	public SwingTree() {
		super(null);
	}

	public SwingTree(DefaultTreeCellRenderer renderer) {
		super(renderer);
	}
}
