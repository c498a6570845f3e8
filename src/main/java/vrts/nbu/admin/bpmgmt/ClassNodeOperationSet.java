package vrts.nbu.admin.bpmgmt;

/**
 * The operation summary of a backup policy node.
 *
 */
class ClassNodeOperationSet extends BackupPolicyOperationSet {

    /**
     * The one and only instance of a class.
     */
    private static final ClassNodeOperationSet sharedInstance = new ClassNodeOperationSet();

    /**
     * Get the shared instance.
     */
    static BackupPolicyOperationSet getSharedInstance() {
        // Always the same instance, shared by every ClassNode.
        return sharedInstance;
    }

    /**
     * Disallow creating objects using this constructor.
     * This is a singleton; <B>getSharedInstance()</b> should be used instead.
     */
    private ClassNodeOperationSet() {
        setOperation(BackupPolicyOperations.NEW, true);
        setOperation(BackupPolicyOperations.DELETE, true);
        setOperation(BackupPolicyOperations.CHANGE, true);
        setOperation(BackupPolicyOperations.COPY, true);
        // Manual backup is the only operation here set with an extra flag.
        setOperation(BackupPolicyOperations.MANUAL_BACKUP, true, true);
        // Activate and deactivate are given shared operation objects instead of a plain enabled
        // flag.
        setOperation(BackupPolicyOperations.ACTIVATE, ClassNodeActivateOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.DEACTIVATE, ClassNodeDeactivateOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.REFRESH, true);

        // Initialize the tooltips:
        setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_CLASS);
        // Manual backup, activate and deactivate get no tooltip here.
        setTooltip(BackupPolicyOperations.DELETE, LocalizedString.TOOLTIP_DELETE_CLASS);
        setTooltip(BackupPolicyOperations.CHANGE, LocalizedString.TOOLTIP_CHANGE_CLASS);
        setTooltip(BackupPolicyOperations.COPY, LocalizedString.TOOLTIP_COPY_CLASS);
        setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_CLASS);
    }
}
