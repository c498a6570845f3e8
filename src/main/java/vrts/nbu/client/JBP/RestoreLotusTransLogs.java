/*
 * Tree node for a transaction-log entry that shows a fixed icon, reports LOTUS_NOTES_TRANS_LOGS as
 * its type and cannot be selected; all other behaviour comes from RestoreTreeNode.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;

/**
 * The Lotus transaction logs tree node
 */
public class RestoreLotusTransLogs extends RestoreTreeNode {

    /**
     * Loaded once for the class; it stays null if building the icon throws, and getImage then
     * returns null.
     */
    private static ImageIcon transLogs = null;

    static {
        try {
            transLogs = new ImageIcon(LocalizedConstants.URL_TR_DIR_TRANS_LOGS);
        } catch (Exception barf) {
        }
    }

    public RestoreLotusTransLogs(String name, int iconType, RestoreTreeNodeArgSupplier support) {
        super(name, iconType, support);
        ((SelectableTreeNode) this).setSelectable(false);
    }

    @Override
    public int getNodeType() {
        return LOTUS_NOTES_TRANS_LOGS;
    }

    /**
     * The image for this node
     */
    @Override
    public ImageIcon getImage() {
        return transLogs;
    }

}
