/*
 * Represents one directory entry in an Exchange restore tree, with boolean kind flags that pick
 * its icon. Icons are loaded once into static fields when the class initializes. getImage prefers
 * the icon of an attached tree node and falls back to the flags only when no node is set.
 * makeRestoreObject and makePlaceHolder each build a fresh instance by copying the catalog fields
 * one by one, and only makePlaceHolder also copies the kind flags.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

class ExchangeDirectoryObject extends RestoreDirectoryObject {

	/**
	 * Kind flags read by getImage: when several are set, the first one in getImage's test order
	 * wins, and m_Exchange2000 only changes the server and folders choices.
	 */
	public boolean m_ExchangeServer = false;
    public boolean m_ExchangeInfo = false;
    public boolean m_ExchangeDirectory = false;
    public boolean m_ExchangeMailboxes = false;
    public boolean m_ExchangeUsers = false;
    public boolean m_ExchangeFolders = false;
	public boolean m_Exchange2000 = false;

    private static ImageIcon exchangeServer = null;
	private static ImageIcon exchange2000Server = null;
    private static ImageIcon exchangeInfo = null;
    private static ImageIcon exchangeDirectory = null;
    private static ImageIcon exchangeMailboxes = null;
    private static ImageIcon exchangeUsers = null;
    private static ImageIcon exchangeFolders = null;
	private static ImageIcon storageGroups = null;

    static {
        // One try covers every load, so if a constructor throws, that icon and all icons after it
        // stay null, and getImage then returns null for those kinds.
        try {
            exchangeServer = new
				ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_SERVER);
			exchange2000Server = new
                ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_2000_SERVER);
            exchangeInfo = new
                ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_INFO);
            exchangeDirectory = new
                ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_DIRECTORY);
            exchangeMailboxes = new
                ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_MAILBOXES);
            exchangeUsers = new
                ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_USERS);
            exchangeFolders = new
                ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_FOLDERS);
			storageGroups = new
                ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } catch(Exception e) {
        }
    }

    public ExchangeDirectoryObject(String[] imageLinePartsList,
        String imageLine, String volume, DirectoryDateObject dirDateObject) {
        super(imageLinePartsList, imageLine, volume, dirDateObject);
    }

    public ExchangeDirectoryObject(String name, int date,
        RestoreTreeNode treeNode) {
        super(name, date, treeNode);
    }

    /**
     * Called only by makeRestoreObject, which sets the fields itself rather than going through the
     * parsing constructors.
     */
    private ExchangeDirectoryObject() {
    }

    public static RestoreDirectoryObject makeRestoreObject(
        RestoreInfoObject restoreObject) {
        ExchangeDirectoryObject placeHolder = new ExchangeDirectoryObject();
        // Clone RestoreInfoObject
        placeHolder.m_olderVersion = null;
        placeHolder.m_newerVersion = null;
        placeHolder.m_lengthField = restoreObject.m_lengthField;
        placeHolder.m_gbMaskField = restoreObject.m_gbMaskField;
        placeHolder.m_rawPartField = restoreObject.m_rawPartField;
        placeHolder.m_gbShiftField = restoreObject.m_gbShiftField;
        placeHolder.m_fileSize = restoreObject.m_fileSize;
        placeHolder.m_fileNumField = restoreObject.m_fileNumField;
        placeHolder.m_blkNumField = restoreObject.m_blkNumField;
        placeHolder.m_devNumField = restoreObject.m_devNumField;
        placeHolder.m_inImageField = restoreObject.m_inImageField;
        placeHolder.m_fileName = restoreObject.m_fileName;
        placeHolder.m_path = restoreObject.m_path;
        placeHolder.m_pathLength = restoreObject.m_pathLength;
        placeHolder.m_rawModified = restoreObject.m_rawModified;
        placeHolder.m_rawBackedUp = restoreObject.m_rawBackedUp;
        placeHolder.m_startDate = restoreObject.m_startDate;
        placeHolder.m_endDate = restoreObject.m_endDate;
        placeHolder.m_colKey = restoreObject.m_colKey;
        placeHolder.m_fileType = restoreObject.m_fileType;
        // The kind flags stay false here, so getImage returns null for this object unless a tree
        // node is attached or a caller sets a flag afterwards.
        return placeHolder;
    }

    RestoreDirectoryObject makePlaceHolder() {
        // The constructor is given the name, a zero date and the same tree node; the assignments
        // below then overwrite the catalog fields, the name included, with this object's values.
        RestoreDirectoryObject placeHolder =
            new ExchangeDirectoryObject(m_fileName, 0, super.m_treeNode);
        // Clone RestoreInfoObject
        placeHolder.m_olderVersion = null;
        placeHolder.m_newerVersion = null;
        placeHolder.m_lengthField = m_lengthField;
        placeHolder.m_gbMaskField = m_gbMaskField;
        placeHolder.m_rawPartField = m_rawPartField;
        placeHolder.m_gbShiftField = m_gbShiftField;
        placeHolder.m_fileSize = m_fileSize;
        placeHolder.m_fileNumField = m_fileNumField;
        placeHolder.m_blkNumField = m_blkNumField;
        placeHolder.m_devNumField = m_devNumField;
        placeHolder.m_inImageField = m_inImageField;
        placeHolder.m_fileName = m_fileName;
        placeHolder.m_path = m_path;
        placeHolder.m_pathLength = m_pathLength;
        placeHolder.m_rawModified = m_rawModified;
        placeHolder.m_rawBackedUp = m_rawBackedUp;
        placeHolder.m_startDate = m_startDate;
        placeHolder.m_endDate = m_endDate;
        placeHolder.m_colKey = m_colKey;
        // After this last catalog field the kind flags are copied as well, unlike in
        // makeRestoreObject, so the placeholder keeps this object's icon choice; the casts hold
        // because placeHolder was just built as an ExchangeDirectoryObject.
        placeHolder.m_fileType = m_fileType;
        ((ExchangeDirectoryObject) placeHolder).m_ExchangeServer =
            m_ExchangeServer;
        ((ExchangeDirectoryObject) placeHolder).m_ExchangeInfo =
            m_ExchangeInfo;
        ((ExchangeDirectoryObject) placeHolder).m_ExchangeDirectory =
            m_ExchangeDirectory;
        ((ExchangeDirectoryObject) placeHolder).m_ExchangeMailboxes =
            m_ExchangeMailboxes;
        ((ExchangeDirectoryObject) placeHolder).m_ExchangeUsers =
            m_ExchangeUsers;
        ((ExchangeDirectoryObject) placeHolder).m_ExchangeFolders =
            m_ExchangeFolders;
        ((ExchangeDirectoryObject) placeHolder).m_Exchange2000 =
            m_Exchange2000;
        return placeHolder;
    }

    public ImageIcon getImage() {
        ImageIcon icon = null;

        // An attached tree node's icon overrides every flag.
        if (super.m_treeNode != null) {
    	    icon = ((BRTreeNode) super.m_treeNode).getImage();
        } else {
            // Example: with m_ExchangeServer and m_Exchange2000 set the result is
            // exchange2000Server, and m_ExchangeFolders with m_Exchange2000 gives storageGroups;
            // with no flag set, icon stays null.
            if (m_ExchangeServer) {
				if (m_Exchange2000) {
		    		icon = exchange2000Server;
				} else {
		    		icon = exchangeServer;
				}
            } else if (m_ExchangeInfo) {
				icon = exchangeInfo;
            } else if (m_ExchangeDirectory) {
				icon = exchangeDirectory;
            } else if (m_ExchangeMailboxes) {
				icon = exchangeMailboxes;
            } else if (m_ExchangeUsers) {
				icon = exchangeUsers;
            } else if (m_ExchangeFolders) {
				if (m_Exchange2000) {
		    		icon = storageGroups;
				} else {
		    		icon = exchangeFolders;
				}
            }
        }
        return icon;
    }

    /**
     * ExchangeToUnixName turns ~0, ~1 and ~2 into ~, / and \, so "a~1b" displays as "a/b".
     */
    public String toString() {
    	return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
