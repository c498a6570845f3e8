/*
 * Tree node for Exchange mailboxes whose children are user nodes. Each child is built from a table
 * object's display name or from a label and shares this node's argument supplier. It uses the same
 * mailbox icon as the directory node.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreExchangeMailboxNode extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_MAILBOXES);
        }
        catch (Exception e) {}
    }

    public RestoreExchangeMailboxNode(String filename, RestoreTreeNodeArgSupplier argSupplier) {
        super(filename, -1, argSupplier);
    }

    /**
     * Only the display name is passed on.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject to) {
        return createChildNode(to.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String filename) {
        return new RestoreExchangeUserNode(filename, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }
}
