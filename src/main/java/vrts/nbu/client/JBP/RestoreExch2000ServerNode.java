/*
 * Tree node for an Exchange 2000 server whose children are storage-group nodes. Whenever
 * selections are gathered or extra selection processing runs, it tells the shared argument
 * supplier whether this node has a non-zero selection state, so later steps know an Exchange 2000
 * restore is involved.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreExch2000ServerNode extends RestoreTreeNode {
    protected static ImageIcon image = null;

    static {
        try {
           image = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_2000_SERVER);
        }
        catch (Exception e) {}
    }

    public RestoreExch2000ServerNode(String label, RestoreTreeNodeArgSupplier argSupplier) {
        super(label, -1, argSupplier);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject to) {
        return createChildNode(to.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String label) {
        return new RestoreExch2000StorageGrpNode(label, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }

    public void getSelectedObjects(Vector v, DirectoryDateObject DDO) {
        // The flag is set before delegating, so the supplier's state is current while the base
        // class collects selections.
        argSupplier.setDoingExchange2K(getSelectionState() != 0);
        super.getSelectedObjects(v, DDO);
    }

    public void extraSelectionProcessing() {
        argSupplier.setDoingExchange2K(getSelectionState() != 0);
    }
}
