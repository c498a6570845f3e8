/*
 * Tree node for the Exchange information store that changes only its icon from the base node; the
 * icon stays null if loading fails.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreExchangeInfoStoreNode extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_INFO);
        }
        catch (Exception e) {}
    }
    public RestoreExchangeInfoStoreNode(String label, RestoreTreeNodeArgSupplier argSupplier) {
        super(label, -1, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }
}
