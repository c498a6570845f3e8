/*
 * Represents one drive as a tree node: the constructor picks a drive icon once from the numeric
 * drive type, and getPath turns the node's text into a drive root path. The drive type is stored
 * apart from the node type passed to the superclass.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BackupPCRootNode
	extends
		BackupTreeNode
{
	/**
	 * @param driveType 2 removable, 3 fixed, 4 remote, 5 CD-ROM,
	 *                  10 Exchange store; anything else is an unknown drive
	 */
	public BackupPCRootNode(
		String drivesName,
		int driveType,
		int nodeType,
		BRTreeNodeArgSupplier argSupplier)
	{
		super(drivesName, nodeType, argSupplier);
		this.driveType = driveType;

		// set up the image
		switch (driveType)
		{
			case 3 :
				driveImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_DRIVE);
				break;

			case 5 :
				driveImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_CDROM);
				break;

			case 4 :
				driveImage =
					new ImageIcon(LocalizedConstants.URL_TR_DIR_NET_DRIVE);
				break;

			case 10 :
				driveImage =
					new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_FOLDERS);
				break;

			case 2 :
				driveImage =
					new ImageIcon(LocalizedConstants.URL_TR_DIR_FLOPPY);
				break;
				
			// Any code not listed above, such as 1 or 6, gets the unknown-drive icon.
			default :
				driveImage =
					new ImageIcon(
						LocalizedConstants.URL_TR_DIR_UNKNOWN_DRIVE);
				break;
		}

	}

	public String getPath()
	{
		String path;
		argSupplier.getOVConfigurationDialog();
		String fileSep					= OVConfigurationDialog.getFileSeparator();
		StringBuffer path_StringBuffer	= new StringBuffer();
		path = getText();
		// The text is used as the drive letter, so a node named "C" yields "C:\".
		path_StringBuffer.append( path + ":\\" );
		return path_StringBuffer.toString();
	}


	public void setDriveType(int type)
	{
		// Only the stored type changes; the icon chosen in the constructor stays the same.
		driveType = type;
	}

	public int getDriveType()
	{
		return driveType;
	}
	
	public ImageIcon getImage()
	{
		return driveImage;
	}

	/***** Member Variables *****/
	protected ImageIcon driveImage	= null;

	private int driveType			= -1;
}
