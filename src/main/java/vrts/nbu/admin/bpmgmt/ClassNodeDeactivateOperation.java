/*
 * Decides, through one shared instance, whether deactivation is enabled. After the base check, the
 * prototype node must have attributes and they must be active; a node without attributes is never
 * enabled.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * Deactivation is offered for a policy that is active.
 */
class ClassNodeDeactivateOperation extends BackupPolicyOperation {

    /**
     * The constructor is private, so this is the only instance that exists.
     */
    private static final ClassNodeDeactivateOperation sharedInstance = new ClassNodeDeactivateOperation();

    static ClassNodeDeactivateOperation getSharedInstance() {
        return sharedInstance;
    }

    private ClassNodeDeactivateOperation() {
        super(true);
    }

    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode protoNode) {
        boolean enabled = super.isEnabled(selectedNodes, protoNode);
        if (enabled) {
            AttributesNode attributes = protoNode.getAttributes();
            // Null attributes yield false rather than an exception; otherwise the result is the
            // active flag itself.
            enabled = (attributes != null) && attributes.getActive();
        }
        return enabled;
    }
}
