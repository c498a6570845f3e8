/*
 * Holds one host name and its checked flag; the same object serves as an element of the wizard
 * data's list and as a table row.
 */
package vrts.nbu.admin.common;

public class CrawlTableEntry {
    private String hostName_;
    private boolean selected_ = false;

    public CrawlTableEntry(String hostName) {
        hostName_ = hostName;
    }

    public String getHostname() {
        return (hostName_);
    }

    public boolean isSelected() {
        return (selected_);
    }

    public void setSelected(boolean b) {
        selected_ = b;
    }
}
