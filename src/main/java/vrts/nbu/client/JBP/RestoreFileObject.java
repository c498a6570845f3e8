package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreFileObject extends RestoreInfoObject {
    /**
     * These are Unix st_mode masks: the file-type field, the owner read bit and the symbolic-link
     * type.
     */
    private static final int S_IFMT   =   0xf000;       /* mask for file type */
    private static final int S_IREAD = 0x0100;          /* read permission, owner */
    private static final int S_IFLNK  = 0xa000;      /* symbolic link */

    public RestoreFileObject(String[] va, String name, String path, DirectoryDateObject DDO) {
        super(va,name,path);

        m_selectionState = 0;
        m_DDO = DDO;

        // The mode field must hold a decimal integer, or NumberFormatException is thrown. For
        // example, 41471 (0xA1FF) has the owner read bit set and type bits 0xA000, so it becomes
        // LINK_IMAGE.
        long mode = Long.parseLong(va[MODE_FIELD]);
        // NO_READ_IMAGE stays whenever the owner read bit is clear, whatever the file type is.
        m_fileType = NO_READ_IMAGE;

        if ((mode & S_IREAD) != 0) {
            if ((mode & S_IFMT) == S_IFLNK) {
                m_fileType = LINK_IMAGE;
            }
            else {
                m_fileType = -1;  // resolved later from the file name
            }
        }
    }

    protected RestoreFileObject() {}  // called by makePlaceHolder.

    /**
     * The copy omits m_DDO and selection state, and its version links are reset to null.
     */
    RestoreFileObject makePlaceHolder() {
        RestoreFileObject pho = new RestoreFileObject();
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

    public int getFileType()
    {
        // -1 means unresolved. The name-based lookup runs once and its result is cached.
        if (m_fileType == -1) {
            m_fileType = FileUtil.getFileType(m_fileName);
        }
        return m_fileType;
    }

    public ImageIcon getImage()
    {
        // The image is cached after the first lookup, so a later change to the file type does not
        // update it.
        if (image == null) {
            image = FileUtil.getImageForFileType(getFileType());
        }
        return image;
    }
}
