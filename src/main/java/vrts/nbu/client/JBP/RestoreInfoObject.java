package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * An object that stores information for a table like version database.
 * This object can be linked with other objects of its type to make
 * name value table of the structure:
 * <pre>
 *     FileA   date0
 *             date1
 *             date2
 *             date3
 *             ...
 * </pre>
 * 
 */
class RestoreInfoObject implements ClientConstants, SelectableTableObject, DDOProvider, LocalizedConstants {
    /**
     * Shared marker put in m_rawModified when the backup record reports a modification time of 0.
     */
    public static final Long notInit = new Long(-1);

    /**
     * Indexes into the parsedFile array given to the constructor. Only LENGTH through IN_IMAGE,
     * SIZE2, BTIME, MTIME and PATHLEN are read, so the array needs at least 18 entries.
     */
    public static int LENGTH_FIELD = 0;

    public static int GB_MASK_FFFF_FIELD = 1;

    public static int RAW_PART_SZ_FIELD = 2;

    public static int GB_SHIFT_16_FIELD = 3;

    public static int SIZE1_FIELD = 4;

    public static int FILENUM_FIELD = 5;

    public static int BLKNUM_FIELD = 6;

    public static int DEVICE_NUM_FIELD = 7;

    public static int IN_IMAGE_FIELD = 8;

    public static int MODE_FIELD = 9;

    public static int USERNAME_FIELD = 10;

    public static int GRPNAME_FIELD = 11;

    public static int SIZE2_FIELD = 12;

    public static int BTIME_FIELD = 13;

    public static int ATIME_FIELD = 14;

    public static int MTIME_FIELD = 15;

    public static int CTIME_FIELD = 16;

    public static int PATHLEN_FIELD = 17;

    public static int PATH_FIELD = 18;

    public String m_lengthField;

    public String m_gbMaskField;

    public String m_rawPartField;

    public String m_gbShiftField;

    public String m_fileSize;

    public FileSize m_displayFileSize;

    public String m_fileNumField;

    public String m_blkNumField;

    public String m_devNumField;

    public String m_inImageField;

    public String m_pathLength;

    public String m_fileName; // file name

    public String m_path; // path for this file

    public Long m_rawModified;

    public Long m_rawBackedUp;

    public long m_startDate;

    public long m_endDate;

    public int m_selectionState;

    public int m_fileType;

    protected boolean m_selectable = true;

    public boolean m_allowChange = true;

    RestoreInfoObject m_newerVersion = null;

    RestoreInfoObject m_olderVersion = null;

    RowHandle m_rowHandle = null;

    DirectoryDateObject m_DDO = null;

    CollationKey m_colKey;

    Object[] shortRowObjs = null;

    Object[] verboseRowObjs = null;

    private static final String SINGLE_QUOTE = "'";

    private static final String FILE_SEPARATOR = "/";

    protected ImageIcon image = null;

    /**
     * Construction method
     * 
     * @param parsedFile
     *            String array of the data for this file
     * @param fileName
     *            file name
     * @param pathName
     *            path name
     */
    public RestoreInfoObject(String[] parsedFile, String fileName, String pathName) {
        // parsedFile must hold at least 18 entries, or this throws ArrayIndexOutOfBoundsException.
        // The MTIME and BTIME entries must parse as a long, or a NumberFormatException is thrown.
        m_lengthField = parsedFile[LENGTH_FIELD];
        m_gbMaskField = parsedFile[GB_MASK_FFFF_FIELD];
        m_rawPartField = parsedFile[RAW_PART_SZ_FIELD];
        m_gbShiftField = parsedFile[GB_SHIFT_16_FIELD];
        // The size comes from SIZE2_FIELD, not SIZE1_FIELD, and the same string is passed on to
        // getRestoreInfo unchanged.
        m_fileSize = parsedFile[SIZE2_FIELD];
        m_displayFileSize = new FileSize(m_gbShiftField, m_fileSize, m_rawPartField);
        m_fileNumField = parsedFile[FILENUM_FIELD];
        m_blkNumField = parsedFile[BLKNUM_FIELD];
        m_devNumField = parsedFile[DEVICE_NUM_FIELD];
        m_inImageField = parsedFile[IN_IMAGE_FIELD];
        m_pathLength = parsedFile[PATHLEN_FIELD];
        m_fileName = fileName;
        m_path = pathName;
        m_rawModified = new Long(parsedFile[MTIME_FIELD]);
        // A zero modification time marks a file that does not exist. The time becomes notInit and
        // the size shows blank.
        if (m_rawModified.longValue() == 0) {
            m_rawModified = notInit;
            m_displayFileSize.displayValue = ""; // This is so that if the
                                                 // file doesn't exist, the
                                                 // Size field is the empty
                                                 // String, but NOT a 0
        }
        // Start and end dates both begin as the backup time. getRestoreInfo writes them as the
        // last two fields.
        m_rawBackedUp = new Long(parsedFile[BTIME_FIELD]);
        m_startDate = this.m_rawBackedUp.longValue();
        m_endDate = m_startDate;
    }

    public RestoreInfoObject() {
        // Default constructor
    }

    /**
     * Add a new version. This item will be inserted into a doubly linked list
     * ordered by date. Newer items will come first. If this version already
     * exists, it isn't added.
     */
    public RestoreInfoObject addVersion(RestoreInfoObject newVersion) {
        // newVersion is the head of the existing list of versions.
        // this takes over its collation key.
        //
        // If this is newer than the head, it becomes the new head;
        // otherwise follow the list of versions, looking for
        // either this version, or a place where this version should
        // be inserted, or a place for this version to be appended
        RestoreInfoObject returnObj = newVersion;
        // Every version shares the head's collation key, so the whole chain sorts as one entry.
        this.m_colKey = newVersion.m_colKey;
        // Only a strictly newer time replaces the head. An equal time falls through to the walk
        // below.
        if (newVersion.m_rawBackedUp.longValue() < this.m_rawBackedUp.longValue()) {
            // This becomes the new head, so the caller must take the returned object as the list's
            // head.
            returnObj = this;
            // insert the newVersion after this
            this.m_olderVersion = newVersion;
            newVersion.m_newerVersion = this;
        } else {
            boolean foundInsertionSpot = false;
            RestoreInfoObject prevVersion = newVersion;
            // The list runs newest to oldest through m_olderVersion, so the walk stops at the
            // first older entry.
            while (!prevVersion.m_rawBackedUp.equals(this.m_rawBackedUp) && prevVersion.m_olderVersion != null) {
                prevVersion = prevVersion.m_olderVersion;
                if (prevVersion.m_rawBackedUp.equals(this.m_rawBackedUp)) {
                    // we found this same restoreInfoObj
                    break;
                } else if (prevVersion.m_rawBackedUp.longValue() < this.m_rawBackedUp.longValue()) {
                    // this object is newer than prevVersion
                    // insert this before prevVersion
                    this.m_newerVersion = prevVersion.m_newerVersion;
                    this.m_olderVersion = prevVersion;
                    prevVersion.m_newerVersion.m_olderVersion = this;
                    prevVersion.m_newerVersion = this;
                    foundInsertionSpot = true;
                    break;
                }
            }
            // A matching backup time means this version is already listed. This object is not
            // linked in, and it is dropped from its DDO.
            if (prevVersion.m_rawBackedUp.equals(this.m_rawBackedUp)) {
                // this version already exists; remove this object
                // from its DDO.
                if (this.m_DDO != null) {
                    this.m_DDO.removeElement(this);
                    this.m_DDO = null;
                }
            } else if (!foundInsertionSpot) {
                // this is older than every object we found in the list.
                // append it.
                prevVersion.m_olderVersion = this;
                this.m_newerVersion = prevVersion;
            }
        }
        // Returns the head, which is either this or the head passed in. A duplicate leaves the
        // head unchanged.
        return returnObj;
    }

    /**
     * Beginning. This gets the object with the latest date.
     */
    @Override
    public SelectableTableObject getFirst() {
        // Walks the newer links up to the head, which is the newest version.
        RestoreInfoObject newVersion = this;
        while (newVersion.m_newerVersion != null) {
            newVersion = newVersion.m_newerVersion;
        }
        return newVersion;
    }

    /*
     * Get Next. This returns the next older version.
     */
    @Override
    public SelectableTableObject getNext() {
        return (this.m_olderVersion);
    }

    /**
     * Get the row handle.
     */
    @Override
    public RowHandle getRowHandle() {
        return m_rowHandle;
    }

    /**
     * Set the row handle.
     */
    @Override
    public void setRowHandle(RowHandle rowHandle) {
        m_rowHandle = rowHandle;
    }

    /**
     * Makes a copy of this object.
     */
    RestoreInfoObject makeCopy() {
        // Copies the data fields only. Version links, DDO, row handle, selection state,
        // m_displayFileSize and the cached row arrays stay unset in the copy.
        RestoreInfoObject returnObj = new RestoreInfoObject();
        returnObj.m_lengthField = this.m_lengthField;
        returnObj.m_gbMaskField = this.m_gbMaskField;
        returnObj.m_rawPartField = this.m_rawPartField;
        returnObj.m_gbShiftField = this.m_gbShiftField;
        returnObj.m_fileSize = this.m_fileSize;
        returnObj.m_fileNumField = this.m_fileNumField;
        returnObj.m_blkNumField = this.m_blkNumField;
        returnObj.m_devNumField = this.m_devNumField;
        returnObj.m_inImageField = this.m_inImageField;
        returnObj.m_fileName = this.m_fileName;
        returnObj.m_path = this.m_path;
        returnObj.m_pathLength = this.m_pathLength;
        returnObj.m_rawModified = this.m_rawModified;
        returnObj.m_rawBackedUp = this.m_rawBackedUp;
        returnObj.m_startDate = this.m_startDate;
        returnObj.m_endDate = this.m_endDate;
        returnObj.m_colKey = this.m_colKey;
        returnObj.m_fileType = this.m_fileType;
        return returnObj;
    }

    /**
     * Builds the restore info for this file, escaping the value when this is
     * not a RestoreFileObject
     */
    public String getRestoreInfo(String value) {
        // Fields are joined by single spaces: length, mask, raw part, shift, size, file number,
        // block, device, in-image, path length, path, start and end.
        StringBuffer escapedBuf = null;
        int numCharsEscaped = 0;
        if (!(this instanceof RestoreFileObject)) {
            // Escape the file name characters for expert mode
            StringTokenizer parser = new StringTokenizer(value, CHARS_TO_ESCAPE, true);
            escapedBuf = new StringBuffer();
            while (parser.hasMoreTokens()) {
                String s = parser.nextToken();
                if (CHARS_TO_ESCAPE.indexOf(s) >= 0) {
                    escapedBuf.append("\\");
                    ++numCharsEscaped;
                }
                escapedBuf.append(s);
            }
        }
        StringBuffer sbuf = new StringBuffer(80);
        sbuf.append(m_lengthField);
        sbuf.append(" ");
        sbuf.append(m_gbMaskField);
        sbuf.append(" ");
        sbuf.append(m_rawPartField);
        sbuf.append(" ");
        sbuf.append(m_gbShiftField);
        sbuf.append(" ");
        sbuf.append(m_fileSize);
        sbuf.append(" ");
        sbuf.append(m_fileNumField);
        sbuf.append(" ");
        sbuf.append(m_blkNumField);
        sbuf.append(" ");
        sbuf.append(m_devNumField);
        sbuf.append(" ");
        sbuf.append(m_inImageField);
        sbuf.append(" ");
        // Each added backslash raises the path length. Example: a length of "10" with two
        // characters escaped is written as 12. The value "10" must parse as an int.
        if (numCharsEscaped > 0) {
            sbuf.append(String.valueOf(Integer.valueOf(m_pathLength).intValue() + numCharsEscaped));
            sbuf.append(" ");
            sbuf.append(escapedBuf.toString());
        } else {
            // A RestoreFileObject, or a value with nothing to escape, is written with its original
            // length and text.
            sbuf.append(m_pathLength);
            sbuf.append(" ");
            sbuf.append(value);
        }
        sbuf.append(" ");
        sbuf.append(m_startDate);
        sbuf.append(" ");
        sbuf.append(m_endDate);
        return sbuf.toString();
    }

    /**
     * Get a string form
     */
    @Override
    public String toString() {
        return m_fileName;
    }

    /**
     * Get the collation key. Used for sorted
     */
    @Override
    public CollationKey getKey() {
        return m_colKey;
    }

    /**
     * Set the collation key. Used for sorted
     */
    public void setKey(CollationKey value) {
        m_colKey = value;
    }

    /**
     * Get the selection state for the check box that appears next to the text.
     */
    @Override
    public int getSelectionState() {
        return m_selectionState;
    }

    /**
     * Set the selection state for the check box that appears next to the text.
     */
    @Override
    public void setSelectionState(int state) {
        m_selectionState = state;
    }

    /**
     * Get the file type for the file represented by this RestoreInfoObject.
     * 
     * @return - -1, the file type is unknown here
     */
    public int getFileType() {
        return -1;
    }

    /**
     * Is this status you can choose.
     */
    @Override
    public boolean isSelectable() {
        return m_selectable;
    }

    /**
     * Is this status you can choose.
     */
    @Override
    public void setSelectable(boolean value) {
        m_selectable = value;
    }

    /**
     * Get the image to display.
     */
    @Override
    public ImageIcon getImage() {
        return null;
    }

    /**
     * Set the image to display.
     */
    @Override
    public void setImage(ImageIcon value) {
        image = value;
    }

    /**
     * Get the tree node that is paired with the DDO.
     */
    @Override
    public SelectableTreeNode getTreeNode() {
        return null;
    }

    /**
     * Set the tree node.
     */
    @Override
    public void setTreeNode(SelectableTreeNode value) {
        return;
    }

    /**
     * Get the row objects.
     */
    @Override
    public Object[] getRowObjects(boolean displayAllVersions) {
        // Short rows are built once and cached, so later changes to the dates or size are not
        // reflected. The verbose rows are returned as stored, which may be null.
        Object[] rowObjs = null;
        if (displayAllVersions) {
            if (verboseRowObjs == null) {
                // verbose rows are not built here
            }
            rowObjs = verboseRowObjs;
        } else {
            if (shortRowObjs == null) {
                // Column order: the object itself (shown through toString), backup time, display
                // size, modification time.
                shortRowObjs = new Object[4];
                shortRowObjs[0] = this;
                shortRowObjs[1] = m_rawBackedUp;
                shortRowObjs[2] = m_displayFileSize;
                shortRowObjs[3] = m_rawModified;
            }
            rowObjs = shortRowObjs;
        }
        return rowObjs;
    }

    /**
     * Is it a container.
     */
    @Override
    public boolean isContainer() {
        return false;
    }

    /**
     * The best of this is just the display name.
     */
    @Override
    public String getDisplayName() {
        return m_fileName;
    }

    /**
     * Set the display name
     */
    @Override
    public void setDisplayName(String value) {
        m_fileName = value;
    }

    /**
     * Builds the full pathname for this object from the path and the file
     * name.
     * 
     * @return The full path to this object.
     */
    public String getFullPath() {
        // Plain concatenation, so m_path must already end with a separator.
        StringBuffer pathName = new StringBuffer();
        pathName.append(m_path);
        pathName.append(m_fileName);
        return pathName.toString();
    }

    /**
     * Retrieve the file name, less the path
     */
    public String getFileName() {
        return m_fileName;
    }

    /**
     * Returns the cached directory date object for this file. There is no
     * guarantee that you'll actually find a DDO attached to a particular file.
     * 
     * @return The directory date object that represents the folder that this
     *         file resides in on the restore media.
     */
    public DirectoryDateObject getDDO() {
        return this.m_DDO;
    }

    /**
     * Returns the selection state of the directory date object for this file.
     * 
     * @return The restore state of the DDO associated with this file, if one
     *         exists, or 0 otherwise.
     */
    public int getDDOState() {
        // Returns 0 when no DDO is attached. The DDO is read through its RestoreInfoObject
        // selection state.
        int returnState = 0;
        if (this instanceof DDOProvider && this.getDDO() != null) {
            returnState = (((RestoreInfoObject) this.getDDO())).getSelectionState();
        }
        return returnState;
    }
}
