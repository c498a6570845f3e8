package vrts.nbu.admin.bpmgmt;

/**
 * New policy and manual backup need the policies of the server to be loaded.
 */
class ClassCollectionOperation extends BackupPolicyOperation {

    private static final ClassCollectionOperation sharedInstance = new ClassCollectionOperation();

    static ClassCollectionOperation getSharedInstance() {
        return sharedInstance;
    }

    private ClassCollectionOperation() {
        super(true);
    }

    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode protoNode) {
        boolean enabled = super.isEnabled(selectedNodes, protoNode);
        if (enabled) {
            enabled = ((ClassCollection) protoNode).isLoaded();
        }
        return enabled;
    }
}
