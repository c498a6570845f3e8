/*
 * Builds once the shared operation table for FileNode entries, with DELETE, NEW, INSERT and CHANGE
 * and a tooltip for each. FileNode's constructor attaches it. Here INSERT uses plain flags rather
 * than the parent-match rule of the collection's insert.
 */
package vrts.nbu.admin.bpmgmt;

class FileNodeOperationSet extends EndNodeOperationSet {
    private static final FileNodeOperationSet sharedInstance = new FileNodeOperationSet();

    static BackupPolicyOperationSet getSharedInstance() {
        return sharedInstance;
    }

    // private stuff

    private FileNodeOperationSet() {
        // all operations defined for this type
        setOperation(BackupPolicyOperations.DELETE, true, true); // dflt,toolbr
        setOperation(BackupPolicyOperations.NEW, true, true); // use defaults
        setOperation(BackupPolicyOperations.INSERT, true, true); // use defaults
        setOperation(BackupPolicyOperations.CHANGE, true, false); // changeToolbr

        // also define any tooltips
        setTooltip(BackupPolicyOperations.DELETE,
                LocalizedString.TOOLTIP_DELETE_FILE);
        setTooltip(BackupPolicyOperations.INSERT,
                LocalizedString.TOOLTIP_INSERT_FILE);
        setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_FILE);
        setTooltip(BackupPolicyOperations.CHANGE,
                LocalizedString.TOOLTIP_CHANGE_FILE);
    }
}
