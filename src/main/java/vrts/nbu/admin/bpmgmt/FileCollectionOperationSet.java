/*
 * Builds once the shared table of operations and tooltips for FileCollection nodes, which the
 * FileCollection constructor attaches. NEW, CHANGE, REFRESH and MANUAL_BACKUP are plain flags.
 * INSERT is given the FileCollectionInsertOperation object so that its parent-match rule decides
 * enablement.
 */
package vrts.nbu.admin.bpmgmt;

class FileCollectionOperationSet extends BackupPolicyOperationSet {
    private static final FileCollectionOperationSet sharedInstance =
            new FileCollectionOperationSet();

    static BackupPolicyOperationSet getSharedInstance() {
        return sharedInstance;
    }

    // private stuff

    private FileCollectionOperationSet() {
        // all operations defined for this type
        setOperation(BackupPolicyOperations.NEW, true, true); // use defaults
        setOperation(BackupPolicyOperations.CHANGE, true); // also toolbar
        setOperation(BackupPolicyOperations.INSERT,
                FileCollectionInsertOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.REFRESH, true); // also toolbar
        setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);

        // also define any tooltips
        setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_FILE);
        // Only NEW and REFRESH receive tooltips here.
        setTooltip(BackupPolicyOperations.REFRESH,
                LocalizedString.TOOLTIP_REFRESH_FILES);
    }
}
