package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * The Component classes tree node
 */
public class RestorePCComClassNode extends RestoreTreeNode {

    private static ImageIcon image = null;

    static {
        try {
            // If the icon fails to load, image stays null and getImage returns null.
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_COMDB);
        } catch (Exception barf) {
        }
    }

    public RestorePCComClassNode(String name, int iconType, RestoreTreeNodeArgSupplier argSupplier) {
        super(name, iconType, argSupplier);
        // Stores the same supplier that the superclass constructor was given.
        this.argSupplier = argSupplier;
    }

    /**
     * Is this a node that is below a registry key?
     * 
     * @return whether or not we're below a registry key
     */
    public boolean getIsARegistryKey() {
        // Component classes are not treated as registry keys.
        return false;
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
}
