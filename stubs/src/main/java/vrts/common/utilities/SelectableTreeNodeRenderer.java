// Replacement written from the program's calls: draws tree nodes with their image, and markable nodes with their mark box.
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SelectableTreeNodeRenderer extends DefaultTreeCellRenderer {
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean focus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
		if (value instanceof CommonTreeNode.View) {
			CommonTreeNode node = ((CommonTreeNode.View)value).node();
			if (node.icon() != null)
				setIcon(node.icon());
			if (node instanceof SelectableTreeNode && ((SelectableTreeNode)node).isSelectable())
				setIcon(new SelectableColumnRenderer.MarkIcon(((SelectableTreeNode)node).getSelectionState(), true, node.icon()));
			setEnabled(tree.isEnabled() && node.isEnabled());
		}
		return this;
	}
}
