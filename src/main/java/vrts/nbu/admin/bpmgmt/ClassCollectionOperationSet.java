/*
 * Singleton table that binds each action available on a master server node to the operation object
 * that runs it. It also sets tooltips for the new-class and refresh actions.
 */
package vrts.nbu.admin.bpmgmt;

class ClassCollectionOperationSet extends BackupPolicyOperationSet {

    private static final ClassCollectionOperationSet sharedInstance = new ClassCollectionOperationSet();

    static BackupPolicyOperationSet getSharedInstance() {
        return sharedInstance;
    }

    private ClassCollectionOperationSet() {
        // set operations
        setOperation(BackupPolicyOperations.NEW, ClassCollectionOperation
                .getSharedInstance());
        // NEW above and MANUAL_BACKUP here share the same ClassCollectionOperation instance.
        setOperation(BackupPolicyOperations.MANUAL_BACKUP,
                ClassCollectionOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.REFRESH,
                ClassCollectionRefreshOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.EXCLUDE,
                ClassCollectionExcludeOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.INCLUDE,
                ClassCollectionIncludeOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.INSTALL_SOFTWARE,
                ClassCollectionInstallOperation.getSharedInstance());

        // set tooltips
        setTooltip(BackupPolicyOperations.NEW,
                LocalizedString.TOOLTIP_NEW_CLASS);
        // Only NEW and REFRESH get tooltips here, and the other actions get none.
        setTooltip(BackupPolicyOperations.REFRESH,
                LocalizedString.TOOLTIP_REFRESH_MASTER_SERVER);
    }
}
