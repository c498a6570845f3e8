package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * The boot files tree node
 */
public class RestorePCBootFilesNode extends RestoreTreeNode {

    private static ImageIcon image = null;

    static {
        try {
            // If the icon fails to load, image stays null and getImage returns null.
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_BOOTFILES);
        } catch (Exception barf) {
        }
    }

    public RestorePCBootFilesNode(String name, int iconType, RestoreTreeNodeArgSupplier support) {
        super(name, iconType, support);
        // Stores the same supplier that the superclass constructor was given.
        this.argSupplier = support;
    }

    /**
     * Is this a node that is below a registry key?
     * 
     * @return whether or not we're below a registry key
     */
    public boolean getIsARegistryKey() {
        // Boot files are never treated as part of the registry.
        return false;
    }

    /**
     * The image for this node
     */
    @Override
    public ImageIcon getImage() {
        return image;
    }
}
