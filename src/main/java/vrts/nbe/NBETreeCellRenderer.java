/*
 * Renders each row of the tree. Selection colors are light gray and black while the tree lacks
 * focus, and the look-and-feel colors otherwise. For nodes holding an NBETreeNode, the renderer
 * shows the node's icon through one reused composite icon, greys out dimmed nodes, and flags a
 * node marked as last selected. The flag is set while the cell is configured and read in paint,
 * which then draws a light gray outline around the label.
 */
package vrts.nbe;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.SwingTreeNode;

public class NBETreeCellRenderer extends DefaultTreeCellRenderer 
{
    CompositeIcon reusableIcon = new CompositeIcon();
    boolean lastSelectedNode = false;

    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) 
    {
        // The colors are set before the super call because that call picks the text color of a
        // selected cell from them.
        if (!tree.hasFocus())
        {
            // tree should only have one node selected at a time and that
            // node should be remembered and re-highlighted if the tree
            // loses focus
            setBackgroundSelectionColor( Color.lightGray );
            setTextSelectionColor( Color.black );
        }
        else
        {
            setBackgroundSelectionColor( UIManager.getColor( "Tree.selectionBackground" ) );
            setTextSelectionColor( UIManager.getColor("Tree.selectionForeground") );
        }

        Component c = super.getTreeCellRendererComponent(tree, 
                                                         value, 
                                                         sel, 
                                                         expanded, 
                                                         leaf, 
                                                         row,
                                                         hasFocus);

        // Reset first because this one renderer serves every row. A value that is not an
        // NBETreeNode throws before the flag is assigned, and without the reset it would inherit
        // the previous row's outline.
        lastSelectedNode = false;
        try{ // nodes of other types throw here and are rendered as is
            NBETreeNode node = (NBETreeNode)((DefaultMutableTreeNode)value).getUserObject();

            // A focused or selected cell already shows its highlight, so only an unselected cell
            // can get the outline.
            if (hasFocus || sel)
            {
                lastSelectedNode = false;
            }
            else
            {
                lastSelectedNode = node.getWasLastSelectedNode();
            }

            ImageIcon icon = node.getImageIcon();

            // When the node has no icon, the one chosen by the super call stays.
            if (icon != null) {
                // reuse composite icon object in order to save memory and time
                reusableIcon.setFirstIcon(icon);
                setIcon(reusableIcon);
            }

            if (((SwingTreeNode)node).isDimmed())
                setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);
        }
        catch( Exception  e)
        {
        }

        return c;
    }

     
    /**
     * Gives the x offset where the label text starts: icon width plus the icon-text gap minus one,
     * with that gap part floored at zero. A 16-pixel icon and a gap of 4 give 19. With no icon or
     * no text the offset is 0.
     */
    private int getStartOfLabel()
    {
        Icon icon = getIcon(); 
        String label = this.getText();

        if( icon != null && label != null )
            return icon.getIconWidth() + Math.max( 0, getIconTextGap() - 1 );
        else
            return 0;
    }


    public void paint(Graphics g)
    {
        super.paint(g);

        int startOfLabel = getStartOfLabel();

        if ( lastSelectedNode )
        {
            g.setColor( Color.lightGray );
            // The minus ones keep the rectangle inside the cell. A cell 100 wide with a label
            // starting at 19 gives an outline at x 19 that is 80 wide.
            g.drawRect(startOfLabel, 0, getWidth() - 1 - startOfLabel, getHeight() - 1);
        }
    }
}
