package vrts.nbu.admin.bpmgmt;

import java.text.CollationKey;

/**
 * Specialized TableCellRenderer which provides class name
 * capabilities while performing regular data renderer tasks.
 */
class ClassNameTableCellRenderer extends TableDataCellRenderer {


    /**
     * Constructor.
     */
    public ClassNameTableCellRenderer() {
        super();
    }

    /**
     * Get a string representation of this object.
     */
    protected String getStringValue(Object value) {
        // The value must be a BackupPolicyNode, or the cast throws ClassCastException.
        return ((BackupPolicyNode) value).getClassName();
    }

    /**
     * Compare two nodes by the collation keys of their class names.
     * Missing keys compare as equal.
     */
    public int compare(Object node1, Object node2) {
        CollationKey key1 = ((BackupPolicyNode) node1).getClassNameCollationKey();
        CollationKey key2 = ((BackupPolicyNode) node2).getClassNameCollationKey();
        try {
            // A null key on either side throws NullPointerException here, which is turned into 0.
            // A node without a key therefore ties with every other node.
            return key1.compareTo(key2);
        } catch (NullPointerException npe) {
            return 0;
        }
    }
}
