package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.VectorSorter;

public class BackupLotusRootNode
	extends
		BackupTreeNode
{
	public BackupLotusRootNode(
		String text,
		int type,
		BRTreeNodeArgSupplier argSupplier)
	{
		// The field keeps its own copy of the supplier, which isPC, createChildNode and
		// getSelectedObjects rely on.
		super(text, type, argSupplier);
		this.argSupplier = argSupplier;
		setSelectable(false);
	}

	public String getPath()
	{
		return "/";
	}


	/**
	 * The root's path is "/" whatever is passed to be appended.
	 */
	public String getPath(String appendToPath)
	{
		return "/";
	}

	public ImageIcon getImage()
	{
		return image;
	}


	public String getBackupType()
	{
		return LocalizedConstants.LAB_LOTUS_NOTES;
	}

	public String doBackup(Vector selObjs, int expirationDate)
	{
		return super.doBackup(
			selObjs,
			false,
			25,
			expirationDate,
			LocalizedConstants.LAB_LOTUS_NOTES);
	}

	/**
	 * The "Transaction Logs" entry always goes at index 0, ahead of the drives or the superclass
	 * entries, which shift up by one. The returned count includes it.
	 */
	protected int createNodeSTOArray(Object files[])
	{

		BackupFileObject dirEntry;

		// Create a node with the name of "Transaction Logs"- to get
		// T-Logs Backups.
		dirEntry		= new BackupDirectoryObject("", "Transaction Logs");
		dirEntry.m_rawModified = new Long( -1);
		dirEntry.m_fileSize		= null;
		dirEntry.setImage(
			new ImageIcon(LocalizedConstants.URL_TR_DIR_TRANS_LOGS));

		// On a PC the children are the drives, kept sorted
		if (argSupplier.isPC())
		{
			Vector sortedList = new Vector(files.length);
			// On a PC, files must be a String[], as built by loadData from getFixedDrives;
			// anything else fails the cast.
			String[] driveNames = (String[]) files;
			for (int i = 0; i < driveNames.length; i++)
			{
				BackupFileObject driveEntry = new BackupDriveObject("", driveNames[i]);
				// Drives whose m_valid is false are left out of the list.
				if (driveEntry.m_valid)
				{
					VectorSorter
						.addSortedElementByKey(sortedList, driveEntry, true, true);
				}
			}

			sortedList.trimToSize();
			stoArray = new SelectableTableObject[sortedList.size()];
			sortedList.copyInto(stoArray);
		}
		else
			super.createNodeSTOArray(files);

		SelectableTableObject[] nodeSTOArray =
			new SelectableTableObject[stoArray.length + 1];
		nodeSTOArray[0] = dirEntry;
		System.arraycopy(
			stoArray,
			0,
			nodeSTOArray,
			1,
			stoArray.length);
		stoArray = nodeSTOArray;

		return (stoArray == null ? 0 : stoArray.length);
	}

	protected ServerRequestPacket loadData(
		String path,
		Object argSupplier)
	{
		// The argSupplier parameter hides the field. isPC and getFixedDrives use the field, while
		// the superclass gets the parameter.
		ServerRequestPacket srp = null;

		/**
		 * If it is Windows PC: get fixed drive info. Else contact VNETD to load
		 * data
		 */
		if (this.argSupplier.isPC())
		{
			// On a PC no server request is made. The packet is filled locally and given status 0.
			srp = new ServerRequestPacket();
			srp.dataFromServer = this.argSupplier.getFixedDrives();
			srp.statusCode = 0;
		}
		else
			srp = super.loadData(path, argSupplier);

		return srp;
	} // End of loadData()


	/**
	 * @return either BackupPCRootNode or BRLotusTransLogs, otherwise the
	 *         node created by the superclass
	 */
	protected SelectableTreeNode createChildNode(SelectableTableObject dirEntry)
	{
		BRTreeNode newNode;

		if ( dirEntry instanceof BackupDriveObject )
			newNode = new BackupPCRootNode(
				dirEntry.getDisplayName(),
				FIXED_DRIVE,
				-1,
				argSupplier);	
		else if ( dirEntry.getDisplayName().equals("Transaction Logs") )
			newNode = new BRLotusTransLogs(
				"Transaction Logs",
				-1,
				argSupplier);
		else
			newNode = (BRTreeNode) super.createChildNode(dirEntry);

		return newNode;
	}// End of createChildNode()

	/***** Member variables *****/

	private static final int FIXED_DRIVE = 3;	// For PC Win

	protected static ImageIcon image;

	protected BRTreeNodeArgSupplier argSupplier = null;

	static
	{
		image = null;
		// If the icon cannot be built, image stays null and getImage returns null.
		try
		{
			image =
				new ImageIcon(LocalizedConstants.URL_TR_DIR_LOTUS_NOTES);
		}
		catch (Exception e)
		{
		}
	} // End of static


	/**
	 * @param selObjs A Vector with elements are String types containing the
	 *                selected paths in this node
	 */
	public void getSelectedObjects(Vector selObjs)
	{
		BRTreeNode treeNode;
		int sel, i;
		boolean isDir;

		for (i = 0; i < stoArray.length; i++)
		{
			sel			= stoArray[i].getSelectionState();
			treeNode	= null;
			isDir		= false;
			// treeNode is set only for containers, so only containers are searched below.
			if (stoArray[i].isContainer())
			{
				isDir		= true;
				treeNode	= (BRTreeNode) stoArray[i].getTreeNode();
			}

			// In state 2 the entry is recorded by its own path: a container by its tree node path,
			// a file by separator plus name. In any other state, only a container's children are
			// searched.
			if (sel == 2)
			{
				if (isDir)
					selObjs.addElement(treeNode.getPath());
				else
				{
					argSupplier.getOVConfigurationDialog();
					selObjs.addElement(
						new StringBuffer()
							.append(OVConfigurationDialog.getFileSeparator())
							.append(stoArray[i].getDisplayName())
							.toString());
				}
			}
			else if (isDir)
				treeNode.getSelectedObjects(selObjs);
		}
	} // End of getSelectedObjects()


} // End of class BackupLotusRootNode
