/*
 * Models a restore-browser entry that is always a container, and picks its icon and selectability
 * from flags set when it is built. The four-argument constructor classifies the entry by name and
 * path as a network PC node, a registry key or a root drive. The three-argument constructor builds
 * a placeholder bound to a RestoreTreeNode. makeRestoreObject and makePlaceHolder copy the backup
 * metadata fields into a fresh object and leave its version links null. getImage prefers an
 * attached tree node's icon over all flags, and isSelectable refuses transaction-log entries.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;

class RestoreDirectoryObject extends RestoreInfoObject
                             implements LocalizedConstants
{
    /**
     * When non-null, getImage takes the icon from this node, cast to BRTreeNode, instead of using
     * the flags below.
     */
    public RestoreTreeNode m_treeNode=null;
    public boolean m_PCNode = false;
    private boolean m_isRegistryKey = false;
    private int m_driveType = -1;
    public boolean m_transLog = false;
    /**
     * Set true only by the placeholder constructor; the four-argument constructor sets it false.
     */
    public boolean m_placeHolder;
    /**
     * These icons are shared by all instances and loaded once in the static block below.
     */
    private static ImageIcon networkNodeImage = null;
    private static ImageIcon registry_key = null;
    private static ImageIcon fixedDrive = null;
    private static ImageIcon transLog = null;
    private static ImageIcon folderImage = null;


    static {
        // Any exception while loading is swallowed, so an icon that fails to load stays null and
        // getImage can then return null.
        try{
            folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
            networkNodeImage = new ImageIcon(URL_TR_DIR_COMPUTER);
            registry_key = new ImageIcon(URL_TR_DIR_REG_KEY);
            fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
            transLog = new ImageIcon(URL_TR_DIR_TRANS_LOGS);
        } catch (Exception e) {}
    }

    public RestoreDirectoryObject(String[] va, String name, String path, DirectoryDateObject DDO)
    {
        super(va,name,path);

        // A name starting with two backslashes marks a network PC node, and registry and drive
        // detection are skipped for it.
        if (name.startsWith("\\\\"))
        {
            m_fileName = name;
            m_path = path;
            m_PCNode = true;
        }
        else
        {
            // Registry keys are recognised only by these exact, case-sensitive path prefixes.
            if (path.startsWith("HKEY_LOCAL_MACHINE")
                || path.startsWith("HKEY_USERS")
                || path.startsWith("/Registry/"))
            {
                m_isRegistryKey = true;
            }
            else if (path.equals("/"))
            {
                // Only the exact path "/" gets drive type 3, which getImage maps to the
                // fixed-drive icon.
                m_driveType = 3;
            }
        }
        
        m_selectionState = 0;
        m_DDO = DDO;
        m_placeHolder = false;
    }

    public RestoreDirectoryObject(String name, int selectionState, RestoreTreeNode treeNode)
    {
        // The two leading backslashes are stripped from the stored name, and setSelectable later
        // ignores requests for this PC node.
        if (name.startsWith("\\\\"))
        {
            m_fileName = name.substring(2);
            m_selectable = false;
            m_PCNode = true;
        }
        else
        {
            m_fileName = name;
        }
        m_selectionState = selectionState;
        m_treeNode = treeNode;
        // A placeholder's backup time starts as notInit.
        m_rawBackedUp = notInit;
        m_placeHolder = true;
    }

    protected RestoreDirectoryObject() {}  // called by makeRestoreObject.

    /**
     * Turns any RestoreInfoObject into a directory entry by copying its metadata fields.
     * Classification flags keep their initial values: not a PC node, not a registry key, and drive
     * type -1. m_treeNode also stays null, because the no-argument constructor classifies nothing.
     */
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject object)
    {
        RestoreDirectoryObject pho = new RestoreDirectoryObject();
        // The copy is detached from any version chain.
        pho.m_olderVersion = null;
        pho.m_newerVersion = null;

        pho.m_lengthField = object.m_lengthField;
        pho.m_gbMaskField = object.m_gbMaskField;
        pho.m_rawPartField = object.m_rawPartField;
        pho.m_gbShiftField = object.m_gbShiftField;
        pho.m_fileSize = object.m_fileSize;
        pho.m_fileNumField = object.m_fileNumField;
        pho.m_blkNumField = object.m_blkNumField;
        pho.m_devNumField = object.m_devNumField;
        pho.m_inImageField = object.m_inImageField;
        pho.m_fileName = object.m_fileName;
        pho.m_path = object.m_path;
        pho.m_pathLength = object.m_pathLength;
        pho.m_rawModified = object.m_rawModified;
        pho.m_rawBackedUp = object.m_rawBackedUp;
        pho.m_startDate = object.m_startDate;
        pho.m_endDate = object.m_endDate;
        pho.m_colKey = object.m_colKey;
        pho.m_fileType = object.m_fileType;

        return pho;
    }

    RestoreDirectoryObject makePlaceHolder()
    {
        // The constructor strips a leading double backslash from m_fileName, but the field copy
        // below writes the full name back. For "\\host", the placeholder keeps m_fileName "\\host"
        // and stays flagged as an unselectable PC node.
        RestoreDirectoryObject pho = new RestoreDirectoryObject(m_fileName,0, m_treeNode);
        pho.m_olderVersion = null;
        pho.m_newerVersion = null;

        pho.m_lengthField = m_lengthField;
        pho.m_gbMaskField = m_gbMaskField;
        pho.m_rawPartField = m_rawPartField;
        pho.m_gbShiftField = m_gbShiftField;
        pho.m_fileSize = m_fileSize;
        pho.m_fileNumField = m_fileNumField;
        pho.m_blkNumField = m_blkNumField;
        pho.m_devNumField = m_devNumField;
        pho.m_inImageField = m_inImageField;
        pho.m_fileName = m_fileName;
        pho.m_path = m_path;
        pho.m_pathLength = m_pathLength;
        pho.m_rawModified = m_rawModified;
        pho.m_rawBackedUp = m_rawBackedUp;
        pho.m_startDate = m_startDate;
        pho.m_endDate = m_endDate;
        pho.m_colKey = m_colKey;
        pho.m_fileType = m_fileType;

        return pho;
    }


    /**
     * Every directory entry reports the fixed file type 9, whatever its contents.
     */
    public int getFileType()
    {
        return 9;
    }

    public void setSelectable(boolean selectable){
	    // Requests are ignored for PC nodes and whenever m_allowChange is false.
	    if ((!m_PCNode) && (m_allowChange))	    // PC nodes are always unselectable
	    {
    	    m_selectable = selectable;
	    }
	}

    public void setDriveType(int driveType){
	    m_driveType = driveType;
	}


    /**
     * Blanks the displayed size and resets the modified time to notInit.
     */
    public void showNoModified() {
        m_displayFileSize.setNoDisplayValue();
        m_rawModified = notInit;
    }


    public ImageIcon getImage(){

        // The order is: tree node icon, then network node, registry key, transaction log, drive
        // type 3, and last the folder icon. For example, a registry key whose drive type was later
        // set to 3 still shows the registry icon.
        ImageIcon rvalue = folderImage;
        if (m_treeNode != null)
        {
            rvalue = ((BRTreeNode)m_treeNode).getImage();
        }
        else if (m_PCNode)
        {
            rvalue = networkNodeImage;
        }
        else if (m_isRegistryKey)
        {
            rvalue = registry_key;
        }
        else if (m_transLog)
        {
            rvalue = transLog;
        }
        else if (m_driveType == 3)
        {
            rvalue = fixedDrive;
        }

        return rvalue;
    }

    public boolean isContainer()
    {
        return true;
    }

    public boolean isSelectable()
    {
        // Transaction-log entries are never selectable, whatever the base class decides.
        if ( m_transLog )
            return false;

        return super.isSelectable();
    }

    public void setTreeNode( SelectableTreeNode node )
    {
        // The node must be a RestoreTreeNode, or the cast throws ClassCastException.
        m_treeNode = (RestoreTreeNode) node;
    }

    public SelectableTreeNode getTreeNode()
    {
        return m_treeNode;
    }

    public boolean isRegistryKey() {
        return m_isRegistryKey;
    }

    public boolean isNetworkNode() {
        return m_PCNode;
    }
}
