/*
 * Replaces the tree's mouse handling. A press focuses the tree and lets the expand handle toggle.
 * A press on a small box area near the left edge of a row changes neither selection nor editing.
 * Any other press inside the row starts editing or, failing that, selects the row.
 */
package vrts.nbu.client.JBP;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

class JBPTreeUI
        extends BasicTreeUI
{
	public JBPTreeUI()
	{
		super();
	}

	protected MouseListener createMouseListener()
	{
		// Installed so the tree gets JBPMouseHandler instead of the default handler.
		return new JBPMouseHandler(this);
	}

	//
	// Class used to handle mouse
	//

	public static class JBPMouseHandler extends MouseAdapter 
	{
	    private final JBPTreeUI ui;
		public JBPMouseHandler(JBPTreeUI ui) { this.ui = ui; }

		public void mousePressed(MouseEvent event)
		{
			if(ui.tree == null || !ui.tree.isEnabled())
				return;

			ui.tree.requestFocus();

			// The closest path is returned even for points below the last row, hence the height
			// check below.
			TreePath path = ui.getClosestPathForLocation(ui.tree, event.getX(), event.getY());

			if ( path == null )
				return;

			// If the click is not over a row, just return.
			//
			Rectangle r = ui.getPathBounds(ui.tree, path);

			int y = event.getY();
			if ( y > r.y + r.height )
			{
				return;
			}

			int x = event.getX();

			// Check if we need to expand/ collapse the node.
			//
			if ( SwingUtilities.isLeftMouseButton(event) )
			{
				// Checked before the horizontal test because the expand handle lies left of the
				// row bounds.
				ui.checkForClickInExpandControl(path, x, y);
			}

			if ( x <= r.x || x > r.x + r.width )
				return ;

			boolean checked = false;
			int midY = r.y + r.height / 2;

			x -= r.x;
			y -= midY;
			// Offsets are taken from the row's left edge and vertical middle. For example, with
			// row r.x=40, r.y=20 and height 18, midY is 29; a press at (48,31) gives x=8, y=2,
			// which counts as the box.
			if ( x > 2 && x < 14 && y >= -4 && y <= 4 ) // check box clicked
				checked = true;

			if ( !checked && !ui.startEditing(path, event) )
			{
				ui.selectPathForEvent(path, event);
			}
		}
	}
}
