// Replacement written from the program's calls: a tree node that can be marked wholly, partly or not at all.
package vrts.common.utilities;

public class SelectableTreeNode extends SwingTreeNode {
	public static final int STATE_NONE_SELECTED = 0;
	public static final int STATE_PARTIAL_SELECTION = 1;
	public static final int STATE_SELECTED = 2;

	protected int selectionState = STATE_NONE_SELECTED;
	private boolean selectable = true;

	public SelectableTreeNode(String text) {
		setText(text);
	}

	public int getSelectionState() { return selectionState; }
	public void setSelectionState(int state) { selectionState = state; }
	public boolean isSelectable() { return selectable; }
	public void setSelectable(boolean selectable) { this.selectable = selectable; }
}
