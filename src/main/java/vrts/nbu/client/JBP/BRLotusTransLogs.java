/*
 * A backup-tree node for Lotus transaction logs that cannot be selected and shows one icon shared
 * by every instance, loaded once with the class.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * The Lotus transaction logs node of the backup tree.
 */
public class BRLotusTransLogs extends BackupTreeNode
{
	private static ImageIcon transLogs = null;

	static
	{
		// If loading the icon throws, the exception is dropped and getImage returns null.
		try
		{
			transLogs = new ImageIcon(LocalizedConstants.URL_TR_DIR_TRANS_LOGS);
		}
		catch (Exception barf)
		{
		}
	}

	public BRLotusTransLogs(String name, int iconType, BRTreeNodeArgSupplier argSupplier)
	{
		super(name, iconType, argSupplier);
		setSelectable(false);
	}

	public ImageIcon getImage()
	{
		return transLogs;
	}
}
