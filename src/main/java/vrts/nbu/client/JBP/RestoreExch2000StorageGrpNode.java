/*
 * Tree node for an Exchange 2000 storage group that differs from its base only by its icon, which
 * is null if loading failed.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreExch2000StorageGrpNode extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        }
        catch (Exception e) {}
    }

    public RestoreExch2000StorageGrpNode(String label, RestoreTreeNodeArgSupplier argSupplier) {
        super(label, -1, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }
}
