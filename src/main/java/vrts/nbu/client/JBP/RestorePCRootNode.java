/*
 * Shows one drive as a tree root. The constructor picks the drive's icon once from its type: 2, 3,
 * 4, 5 and 10 each map to their own icon, and any other value, including -1, gets the
 * unknown-drive icon. getPath builds the node's path from its text alone.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * Tree root for one drive. The drive type passed in picks the icon and is what getDriveType
 * returns.
 */
public class RestorePCRootNode extends RestoreTreeNode {

    private int driveType = -1;
    protected ImageIcon driveImage = null;

    public RestorePCRootNode(String text, int driveType, int fileType,
	    RestoreTreeNodeArgSupplier argSupplier) {
	super(text, fileType, argSupplier);
	this.driveType = driveType;

	switch (driveType) {
	case 2:
	    driveImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_FLOPPY);
	    break;
	case 3:
	    driveImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_DRIVE);
	    break;
	case 4:
	    driveImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_NET_DRIVE);
	    break;
	case 5:
	    driveImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_CDROM);
	    break;
	case 10:
	    driveImage = new ImageIcon(
		    LocalizedConstants.URL_TR_DIR_EXCHANGE_FOLDERS);
	    break;
	default:
	    driveImage = new ImageIcon(
		    LocalizedConstants.URL_TR_DIR_UNKNOWN_DRIVE);
	}
    }

    /**
     * The path is the node text wrapped in slashes, so text "C:" gives "/C:/".
     */
    public String getPath() {
	argSupplier.getOVConfigurationDialog();
	OVConfigurationDialog.getFileSeparator();

	StringBuffer nodePath = new StringBuffer();
	nodePath.append("/" + getText() + "/");
	return nodePath.toString();
    }

    /**
     * Only the stored type changes here; the icon chosen in the constructor stays as it was.
     */
    public void setDriveType(int type) {
	driveType = type;
    }

    public int getDriveType() {
	return driveType;
    }

    public ImageIcon getImage() {
	return driveImage;
    }
}
