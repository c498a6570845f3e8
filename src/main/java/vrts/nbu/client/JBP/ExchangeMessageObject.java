/*
 * Represents an Exchange message in a restore listing. It splits a trailing angle-bracket key off
 * the catalog name, so the name and the key are held apart and are joined again only when a full
 * path or file name is requested.
 */
package vrts.nbu.client.JBP;

public class ExchangeMessageObject extends RestoreFileObject {
    public String m_exchangeKey = null;

    public ExchangeMessageObject(String[] imageLinePartsList,
        String imageLine, String volume, DirectoryDateObject dirDateObject) {
        super(imageLinePartsList, imageLine, volume, dirDateObject);
		m_fileType = MESSAGE_IMAGE;
        // Example: "Subject<ABC>" gives m_exchangeKey "<ABC>" and m_fileName "Subject"; a name
        // that starts with "<" has pos 0 and is left whole with no key.
        if (m_fileName.endsWith(">")) {
            int pos = m_fileName.lastIndexOf("<");
            if (pos > 0) {
                m_exchangeKey = m_fileName.substring(pos);
                m_fileName = m_fileName.substring(0, pos);
            }
        }
    }

    private ExchangeMessageObject() {
    }

    RestoreFileObject makePlaceHolder() {
        RestoreFileObject placeHolder = new ExchangeMessageObject();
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
        placeHolder.m_fileType = m_fileType;
        ((ExchangeMessageObject) placeHolder).m_exchangeKey = m_exchangeKey;
        return placeHolder;
    }

    public int getFileType() {
        // When passed to FileUtil.getImageForFileType, 10 selects the slot that holds the exchange
        // message icon.
        return 10;
    }

    private String fullPath = null;

    public String getFullPath() {
        // The result is built once and cached, so later changes to m_path, m_fileName or
        // m_exchangeKey are not reflected. Example: path "/a/", name "Subject" and key "<ABC>"
        // give "/a/Subject<ABC>".
        if(null == fullPath) {
            if(null != m_exchangeKey) {
                fullPath = new StringBuffer()
                .append(m_path)
                .append(m_fileName)
                .append(m_exchangeKey).toString();
            } else {
                fullPath = new StringBuffer()
                .append(m_path)
                .append(m_fileName).toString();
            }
        }
        return fullPath;
    }

    private String fileName = null;

    public String getFileName() {
        if(null == fileName) {
            if(null != m_exchangeKey) {
                fileName = new StringBuffer()
                .append(m_fileName)
                .append(m_exchangeKey).toString();
            } else {
                    fileName = m_fileName;
            }
        }
        return fileName;
    }

	/**
	 * Uses m_fileName without the key, so the displayed name leaves out "<...>".
	 */
	public String toString() {
    	return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
