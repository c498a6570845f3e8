/*
 * Decides, through one shared instance, whether this operation is enabled for a selection. The
 * base class check must pass first; then MOM.isMOM() must hold and BackupPoliciesManager.isNBE()
 * must not.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

/**
 * A server of the multiple master view can be ignored while it is recognized.
 */
class ClassCollectionExcludeOperation extends BackupPolicyOperation {

    /**
     * The constructor is private, so this is the only instance and every caller gets it from
     * getSharedInstance.
     */
    private static final ClassCollectionExcludeOperation sharedInstance = new ClassCollectionExcludeOperation();

    static ClassCollectionExcludeOperation getSharedInstance() {
        return sharedInstance;
    }

    private ClassCollectionExcludeOperation() {
        super(true, true);
    }

    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode protoNode) {
        boolean enabled = super.isEnabled(selectedNodes, protoNode);
        if (enabled) {
            // Reached only when the base check passed, so a false from either call disables the
            // operation whatever the selection.
            enabled = MOM.isMOM() && !BackupPoliciesManager.isNBE();
        }
        return enabled;
    }
}
