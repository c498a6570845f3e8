/*
 * Decides, through one shared instance, whether this operation is enabled for a selection. It
 * applies the same two tests as the exclude operation, and additionally requires that the
 * prototype node is not enabled.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

/**
 * An ignored server of the multiple master view can be recognized again.
 */
class ClassCollectionIncludeOperation extends BackupPolicyOperation {

    /**
     * The constructor is private, so this is the only instance that exists.
     */
    private static final ClassCollectionIncludeOperation sharedInstance = new ClassCollectionIncludeOperation();

    static ClassCollectionIncludeOperation getSharedInstance() {
        return sharedInstance;
    }

    private ClassCollectionIncludeOperation() {
        super(true, true, true);
    }

    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode protoNode) {
        boolean enabled = super.isEnabled(selectedNodes, protoNode);
        if (enabled) {
            // Unlike the exclude check, this one also reads protoNode.isEnabled(), so the
            // operation is offered only for a prototype node that is currently not enabled.
            enabled = MOM.isMOM() && !BackupPoliciesManager.isNBE() && !protoNode.isEnabled();
        }
        return enabled;
    }
}
