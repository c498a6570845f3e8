package vrts.nbe;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.SwingTree;

/**
 * Tree whose selection handling repaints its whole bounds before and after dispatching the
 * selection event.
 */
class NBETree extends SwingTree {
	public NBETree() { super(); }
	public NBETree(DefaultTreeCellRenderer renderer) {
		super(renderer);
	}

	protected void handleTreeSelection(TreeSelectionEvent e) {
	    // repaint before and after dispatching so the selection is drawn correctly
	    Rectangle tBounds = new Rectangle(((JComponent)tree).getSize());
	    ((JComponent)tree).paintImmediately(tBounds);	// first pass, clear stale Graphics                                                                          
		sendTreeSelectionEvent(e);
	    ((JComponent)tree).paintImmediately(tBounds);	// second pass, finish painting properly
	}


}
