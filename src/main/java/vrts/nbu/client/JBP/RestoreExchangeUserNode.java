/*
 * Tree node for an Exchange user whose children are folder nodes. Each child is created from a
 * table object's display name or from a label and shares this node's argument supplier; below
 * them, folders nest further.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreExchangeUserNode  extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_USERS);
        }
        catch (Exception e) {}
    }

    public RestoreExchangeUserNode(String text, RestoreTreeNodeArgSupplier argSupplier) {
        super(text, -1, argSupplier);
    }

    /**
     * The table object contributes only its display name.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject to) {
        return createChildNode(to.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String fileName) {
        return new RestoreExchangeFolderNode(fileName, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }
}
