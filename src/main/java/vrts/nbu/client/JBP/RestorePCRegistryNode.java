package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * The PC Client Registry tree node
 */
public class RestorePCRegistryNode extends RestoreTreeNode {

    // Images
    protected static ImageIcon image = null;

    static {
        try {
            // If the icon fails to load, image stays null.
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_REGISTRY);
        } catch (Exception barf) {
        }
    }

    public RestorePCRegistryNode(String name, int iconType, RestoreTreeNodeArgSupplier argSupplier) {
        super(name, iconType, argSupplier);
    }

    /**
     * Is this a node that is below a registry key? Since this is the top
     * registry node, this is true
     * 
     * @return whether or not we're below a registry key
     */
    public boolean getIsARegistryKey() {
        // True for this node, and every child is a registry key node.
        return true;
    }

    /**
     * The image to display for the node.
     * 
     * @return The image that we use.
     */
    @Override
    public ImageIcon getImage() {
        return image;
    }

    @Override
    protected SelectableTreeNode createChildNode(SelectableTableObject ChildDDO) {
        // Every child becomes a registry key node named by its display name, whatever its type.
        return createChildNode(ChildDDO.getDisplayName());
    }

    @Override
    protected SelectableTreeNode createChildNode(String name) {
        return new RestoreRegistryKeyNode(name, argSupplier);
    }

}
