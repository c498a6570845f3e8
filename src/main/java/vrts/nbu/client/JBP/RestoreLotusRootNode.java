package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * The root expert mode tree node for Lotus.
 */
public class RestoreLotusRootNode extends RestoreTreeNode {
    /**
     * Icon type given to the drive nodes created for BackupDriveObject children.
     */
    private static final int FIXED_DRIVE = 3;

    // Images
    protected static ImageIcon image = null;

    static {
        // If the icon fails to load, image stays null and getImage returns null.
        try {
            image = new ImageIcon(LocalizedConstants.URL_TR_DIR_LOTUS_NOTES);
        } catch (Exception barf) {
        }
    }

    public RestoreLotusRootNode(String name, int iconType, RestoreTreeNodeArgSupplier support) {
        super(name, iconType, support);
        setSelectable(false); // not selectable
    }

    public boolean getIsARegistryKey() {
        return false;
    }

    @Override
    public int getNodeType() {
        return LOTUS_NOTES_ROOT;
    }

    /**
     * The image to display for the node.
     * 
     * @return The image that we use.
     */
    @Override
    public ImageIcon getImage() {
        return image;
    }

    /**
     * Is this selectable.
     * 
     * @return whether or not we're selectable.
     */
    public boolean getSelectable() {
        return false;
    }

    /**
     * The path is a single slash.
     * 
     * @return the file path.
     */
    @Override
    public String getPath() {
        return "/";
    }

    @Override
    protected SelectableTreeNode createChildNode(SelectableTableObject ChildDDO) {
        RestoreTreeNode result;

        // Backup drives become PC drive nodes. Only the exact, case-sensitive name "Transaction
        // Logs" gets the transaction logs node.
        if (ChildDDO instanceof BackupDriveObject) {
            result = new RestorePCRootNode(ChildDDO.getDisplayName(), FIXED_DRIVE, -1, argSupplier);
        } else {
            if (ChildDDO.getDisplayName().equals("Transaction Logs")) {
                result = new RestoreLotusTransLogs("Transaction Logs", -1, argSupplier);
            } else {
                result = (RestoreTreeNode) super.createChildNode(ChildDDO);
            }
        }
        return result;

    }
}
