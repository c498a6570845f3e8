/*
 * Tree node for the Exchange directory that overrides only its icon, reusing the mailbox icon; a
 * loading failure leaves it null.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreExchangeDirectoryNode extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_MAILBOXES);
        }
        catch (Exception e) {}
    }

    public RestoreExchangeDirectoryNode(String label, RestoreTreeNodeArgSupplier argSupplier) {
        super(label, -1, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }
}
