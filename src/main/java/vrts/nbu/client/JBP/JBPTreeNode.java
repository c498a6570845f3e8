package vrts.nbu.client.JBP;

import java.text.CollationKey;

import javax.swing.ImageIcon;

import vrts.common.utilities.SwingTreeNode;

/**
 * Tree node carrying check state, table flag, drive type, registry flag and a collation key for
 * locale-aware sorting.
 */
public class JBPTreeNode extends SwingTreeNode 
implements LocalizedConstants, ClientConstants
{
	//~Instance fields *******************************************************************************

	// Selection status: DESELECT, PARTSELECT, SELECT.
	private int selState = 0;
	private boolean inTable = false;
	private boolean selectable = true;

	// Paths may be drives.
	private int driveType = -1;

	//This guy will return true if the node is a registry key in the
	//Windows Tree On Top
	private boolean isARegistryKey = false;
	/**
	 * Loaded once per class and shared by every node; returned by getImage.
	 */
	protected static ImageIcon fixed        = null;
	protected static ImageIcon registry_key = null;
	protected static ImageIcon exchangeFolder = null;
	protected static ImageIcon storageGroup   = null;
	
	//The country aware Collation Key for sorts, compares, etc.
	CollationKey m_colKey;	
	//~Static fields/initializers ********************************************************************

	static
	{
		registry_key =  new ImageIcon(LocalizedConstants.URL_TR_DIR_REG_KEY);
		fixed =  new ImageIcon(LocalizedConstants.URL_TR_DIR_DRIVE);
		exchangeFolder = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_FOLDERS);
		storageGroup = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
	}

	//~Methods ***************************************************************************************

	public void setSelState(int selState)
    {
        this.selState = selState;
    }

    public int getSelState()
    {
        return selState;
    }

	public void setInTable(boolean inTable)
	{
		this.inTable = inTable;
	}

	public boolean getInTable()
	{
		return inTable;
	}
    
    
    public void setDriveType( int type ) {
        this.driveType = type;
    }
    
    public int getDriveType() {
        return driveType;
    }
    
    public void setSelectable(boolean selectable)
    {
        this.selectable = selectable;
    }

    public boolean getSelectable()
    {
        return selectable;
    }

	/**
	 * Null until setKey is called.
	 */
	public CollationKey getKey()
	{
		return m_colKey;
	}
	
	public void setKey(CollationKey colKey)
	{
		m_colKey = colKey;
	}

    public void setIsARegistryKey(boolean isRegistryKey)
    {
		isARegistryKey = isRegistryKey;
	}

	public boolean getIsARegistryKey()
    {
        return isARegistryKey;
    }
	

    //
	// name: getImage()
	// description: Find the default icon for this item.
	// return: The icon for a registry key, fixed drive, Exchange folder
	//   or storage group, otherwise null.
	//
	//
	public ImageIcon getImage()
	{
		ImageIcon ret = null;

		// The registry flag wins over driveType. Drive types 3, 10 and 11 give fixed,
		// exchangeFolder and storageGroup. Any other value gives null, so the renderer falls back
		// to the file-type icon.
		if(isARegistryKey)
			ret =  registry_key;
		else
		if ( driveType == 3 ){
			ret = fixed;
		}
		else
		if ( driveType == 10 ) {
			ret = exchangeFolder;
		}
        else
		if ( driveType == 11 ) {
			ret = storageGroup;
		}
		
		return ret;
	}
	
	public String getNodeName()
	{
		String ret = getText();
		
		// Only driveType 10 names go through UnixToExchangeName; all others return the raw text.
		if ( driveType == 10 ) {
			ret = FileUtil.UnixToExchangeName(getText());
		}
		
		return ret;
	}
	
	/**
	 * Default node type; subclasses supply their own.
	 */
	public int getNodeType()
	{
		// -1 is the default type for nodes that do not override this.
		return -1;
	}
}
