/*
 * Extends the shared tree node with an optional icon and a flag marking the node as last selected.
 * Both are plain fields that the cell renderer reads when drawing.
 */
package vrts.nbe;

import javax.swing.ImageIcon;

import vrts.common.utilities.SwingTreeNode;

public class NBETreeNode extends SwingTreeNode
{
    private ImageIcon imageIcon = null;
    private boolean lastNodeSelected = false;

    public ImageIcon getImageIcon()
    {
        return imageIcon;
    }

    public void setImageIcon( ImageIcon imageIcon )
    {
        this.imageIcon = imageIcon;
    }
 

    public boolean getWasLastSelectedNode()
    {
        return lastNodeSelected;
    }
    
    public void setWasLastSelectedNode( boolean value )
    {
        lastNodeSelected = value;
    }
}
