package vrts.nbu.admin.bpvault;

import java.util.List;

import org.jdom.Element;

/**
 * Holds one DUPLICATION_ITEM element with its server, drive and primary attributes and COPY
 * children; the fields mirror the element.
 */
class DuplicationItemInfo implements VaultConstants, LocalizedConstants {

    private String backupServer_ = "";
    private String readServer_ = "";
    private String readDrives_ = "";
    private String writeDrives_ = "";
    private String primary_ = "";
    private CopyInfo[] copyInfo_ = null;
    private Element duplicationItemElement_ = null;


    //Creates a DuplicationItemInfo by using the contents of element.
    DuplicationItemInfo(Element DuplicationItemElement) {
        duplicationItemElement_ = DuplicationItemElement;

        backupServer_ = duplicationItemElement_.getAttributeValue("BackupServer");
        // The read server is stored under the AltReadHost attribute name.
        readServer_ = duplicationItemElement_.getAttributeValue("AltReadHost");
        readDrives_ = duplicationItemElement_.getAttributeValue("ReadDrives");
        writeDrives_ = duplicationItemElement_.getAttributeValue("WriteDrives");
        primary_ = duplicationItemElement_.getAttributeValue("Primary");

        // Must run after the element is stored, because it reads the COPY children from that
        // element.
        createCopyInfo();
    }

    //Creates a DuplicationItemInfo and its element from the given values and copies
    DuplicationItemInfo(String backupServer, String readServer, String readDrives,
                        String writeDrives, String primary, CopyInfo[] copyInfo) {
        Element copy = null;
        duplicationItemElement_ = new Element("DUPLICATION_ITEM");
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("BackupServer", backupServer);
        backupServer_ = backupServer;
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("AltReadHost", readServer);
        readServer_ = readServer;
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("ReadDrives", readDrives);
        readDrives_ = readDrives;
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("WriteDrives", writeDrives);
        writeDrives_ = writeDrives;
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("Primary", primary);
        primary_ = primary;

        // The given copies' own elements are added as children, so this item and the CopyInfo
        // objects share them.
        for (int i=0; i<copyInfo.length; i++) {
            copy = copyInfo[i].getCopyElement();
            duplicationItemElement_.addContent(copy);
        }

        copyInfo_ = copyInfo;
    }

    // Creates the copyInfo array.
    private void createCopyInfo() {
        // With no COPY children, copyInfo_ stays null rather than becoming an empty array.
        List list = duplicationItemElement_.getChildren("COPY");
        if (!list.isEmpty() ) {
		    copyInfo_ = new CopyInfo[list.size()];
		    int i = 0;
		    for (i=0; i < (list.size()); i++) {
                Element copyElement = (Element)list.get(i);
                copyInfo_[i] = new CopyInfo(copyElement);
            }
		}
    }


    // returns the Element for this Item
    Element getDuplicationItemElement() {
        return duplicationItemElement_;
    }

    // get the backup server.
    String getBackupServer() {
        return backupServer_;
    }

    // set the backup server.
    void setBackupServer(String bs) {
        backupServer_ = bs;
        // Removing first keeps a single BackupServer attribute that equals the field; the other
        // setters do the same for their attributes.
        duplicationItemElement_.removeAttribute("BackupServer");
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("BackupServer", backupServer_);
    }

    // get the read server.
    String getReadServer() {
        return readServer_;
    }

    // set the Read server.
    void setReadServer(String rs) {
        readServer_ = rs;
        duplicationItemElement_.removeAttribute("AltReadHost");
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("AltReadHost", readServer_);
    }

    // get the read Drives.
    String getReadDrives() {
        return readDrives_;
    }

    // set the read Drives
    void setReadDrives(String rd) {
        readDrives_ = rd;
        duplicationItemElement_.removeAttribute("ReadDrives");
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("ReadDrives", readDrives_);
    }

    // get the write Drives.
    String getWriteDrives() {
        return writeDrives_;
    }

    // set the write Drives.
    void setWriteDrives(String wd) {
        writeDrives_ = wd;
        duplicationItemElement_.removeAttribute("WriteDrives");
        duplicationItemElement_ =
            duplicationItemElement_.addAttribute("WriteDrives", writeDrives_);
    }

    // gets the Primary attribute.
    String getPrimary() {
        return primary_;
    }

    // get the Copy Info object
    CopyInfo[] getCopyInfo() {
        return copyInfo_;
    }

    // get the storage unit label.
    String getStgUnit() {
        // Exactly one copy returns its value; otherwise the result is ST_MULTIPLE, for example
        // with two copies or an empty array passed to the constructor.
        if (copyInfo_ != null && copyInfo_.length == 1)
            return copyInfo_[0].getStgUnit();
        else 
            return ST_MULTIPLE;
    }

    // gets the volume pool of this item
    String getVolPool() {
        // Follows the same one-copy rule as getStgUnit.
        if (copyInfo_ != null && copyInfo_.length == 1)
            return copyInfo_[0].getVolPool();
        else 
            return ST_MULTIPLE;
    }
    // gets the retention level of this item
    String getRetention() {
        if (copyInfo_ != null && copyInfo_.length == 1)
            return copyInfo_[0].getRetention();
        else 
            return ST_MULTIPLE;
    }

    // gets the number of copies.
    int getNumCopies() {
        return (copyInfo_ == null) ? 0 : copyInfo_.length;
    }


}
