package vrts.nbu.admin.bpvault;

import org.jdom.Element;

/**
 * Holds one COPY element and its four attributes; the fields mirror the attributes read or written
 * at construction.
 */
class CopyInfo implements VaultConstants {

    private String stgUnit_ = "";
    private String volPool_ = "";
    private String retention_ = "";
    private String fail_ = "";
    private Element copyElement_ = null;


    //Creates a CopyInfo by using the contents of element.
    CopyInfo(Element copyElement) {
        copyElement_ = copyElement;
        // JDOM returns null for a missing attribute, so an absent one replaces the "" default with
        // null.
        stgUnit_ = copyElement_.getAttributeValue("StgUnit");
        volPool_ = copyElement_.getAttributeValue("VolPool");
        retention_ = copyElement_.getAttributeValue("Retention");
        fail_ = copyElement_.getAttributeValue("Fail");
    }

    //Creates a CopyInfo and its COPY element from the given values
    CopyInfo(String stgUnit, String volPool, String retention, String fail) {
        // The element is built here rather than passed in, so getCopyElement returns a new COPY
        // element that has no parent.
        copyElement_ = new Element("COPY");
        copyElement_ = copyElement_.addAttribute("StgUnit", stgUnit);
        stgUnit_ = stgUnit;
        copyElement_ = copyElement_.addAttribute("VolPool", volPool);
        volPool_ = volPool;
        copyElement_ = copyElement_.addAttribute("Retention", retention);
        retention_ = retention;
        copyElement_ = copyElement_.addAttribute("Fail" , fail);
        fail_ = fail;
    }

    // returns the Element for this copy
    Element getCopyElement() {
        return copyElement_;
    }

    // get the storage unit label.
    String getStgUnit() {
        return stgUnit_;
    }

    // gets the volume pool for this copy
    String getVolPool() {
        return volPool_;
    }
    // gets the retention level for this copy
    String getRetention() {
        return retention_;
    }
    // gets the fail attribute of this copy.
    String getFail() {
        return fail_;
    }
}
