/*
 * Decides, through one shared instance, whether activation is enabled. After the base check, the
 * prototype node must have attributes and they must not be active; a node without attributes is
 * never enabled.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * Activation is offered for a policy that is not active.
 */
class ClassNodeActivateOperation extends BackupPolicyOperation {

    /**
     * The constructor is private, so this is the only instance that exists.
     */
    private static final ClassNodeActivateOperation sharedInstance = new ClassNodeActivateOperation();

    static ClassNodeActivateOperation getSharedInstance() {
        return sharedInstance;
    }

    private ClassNodeActivateOperation() {
        super(true);
    }

    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode protoNode) {
        boolean enabled = super.isEnabled(selectedNodes, protoNode);
        if (enabled) {
            AttributesNode attributes = protoNode.getAttributes();
            // This is the exact negation of the deactivate test, so when attributes exist, exactly
            // one of the two operations passes this step.
            enabled = (attributes != null) && !attributes.getActive();
        }
        return enabled;
    }
}
