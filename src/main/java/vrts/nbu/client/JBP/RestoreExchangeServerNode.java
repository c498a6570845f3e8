/*
 * Tree node for an Exchange server that creates its two known children by exact label match:
 * "Directory" gives a directory node and "Information Store" gives an information-store node.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.Util;

public class RestoreExchangeServerNode extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_SERVER);
        }
        catch (Exception e) {}
    }

    public RestoreExchangeServerNode(String label, RestoreTreeNodeArgSupplier argSupplier) {
        super(label, -1, argSupplier);
        setImage(Util.getImage(LocalizedConstants.URL_TR_DIR_EXCHANGE_SERVER));
    }

    /**
     * The child is chosen from the table object's display name alone.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject to) {
        return createChildNode(to.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String label) {
        // Any other label, including one that differs only in case, leaves the child null, and
        // null is returned.
        SelectableTreeNode childNode = null;
        if (label.equals("Directory")) {
            childNode = new RestoreExchangeDirectoryNode(label, argSupplier);
        }
        else if (label.equals("Information Store")) {
            childNode = new RestoreExchangeInfoStoreNode(label, argSupplier);
        }
        return childNode;
    }

    public ImageIcon getImage() {
        return image;
    }
}
