/*
 * Tree node for an Exchange folder. Every child it creates, whether from a table object's display
 * name or from a plain label, is another folder node sharing the same argument supplier, so
 * folders nest to any depth.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreExchangeFolderNode extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_FOLDERS);
        }
        catch (Exception e) {}
    }

    public RestoreExchangeFolderNode(String text, RestoreTreeNodeArgSupplier argSupplier) {
        super(text, -1, argSupplier);
    }

    /**
     * Only the table object's display name is used.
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
