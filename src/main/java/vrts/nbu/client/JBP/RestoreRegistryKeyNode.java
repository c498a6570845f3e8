/*
 * Represents one registry key in the restore tree. Every child it creates is again a key node, so
 * a whole subtree under a key uses this class and its single shared icon.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreRegistryKeyNode extends RestoreTreeNode {
    protected static ImageIcon image = null;
    static {
        // A failed icon load is ignored and leaves image null for every key node.
        try {
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_REG_KEY);
        } catch (Exception e) {
            ;
        }
    }

    public RestoreRegistryKeyNode(String text,
            RestoreTreeNodeArgSupplier argSupplier) {
        super(text, -1, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject rop) {
        return createChildNode(rop.getDisplayName());
    }

    /**
     * Every child, whatever its name, becomes another registry key node with file type -1.
     */
    protected SelectableTreeNode createChildNode(String text) {
        RestoreRegistryKeyNode newNode = new RestoreRegistryKeyNode(text,
                argSupplier);
        return newNode;
    }
}
