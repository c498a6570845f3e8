/*
 * Decides, through one shared instance, whether this operation is enabled for a selection. After
 * the base check, the prototype node, taken as a ClassCollection, must be loaded and must report
 * that software install is supported.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * Client software can be installed from a loaded server that supports it.
 */
class ClassCollectionInstallOperation extends BackupPolicyOperation {

    /**
     * The constructor is private, so this is the only instance that exists.
     */
    private static final ClassCollectionInstallOperation sharedInstance = new ClassCollectionInstallOperation();

    static ClassCollectionInstallOperation getSharedInstance() {
        return sharedInstance;
    }

    private ClassCollectionInstallOperation() {
        super(true);
    }

    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode protoNode) {
        boolean enabled = super.isEnabled(selectedNodes, protoNode);
        if (enabled) {
            // The cast assumes the prototype node is a ClassCollection; any other node type throws
            // ClassCastException here.
            ClassCollection collection = (ClassCollection) protoNode;
            // The && short-circuits, so install support is not queried for a collection that is
            // not loaded.
            enabled = collection.isLoaded() && collection.isSoftwareInstallSupported();
        }
        return enabled;
    }
}
