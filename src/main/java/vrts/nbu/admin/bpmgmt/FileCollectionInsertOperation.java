/*
 * Provides one shared insert operation for file-collection nodes. It is enabled only when the base
 * check passes and the drop target is the parent of the first selected node.
 */
package vrts.nbu.admin.bpmgmt;

class FileCollectionInsertOperation extends BackupPolicyOperation {
    private static final FileCollectionInsertOperation sharedInstance =
            new FileCollectionInsertOperation();

    static FileCollectionInsertOperation getSharedInstance() {
        return sharedInstance;
    }

    // private stuff

    private FileCollectionInsertOperation() {
        super(true, true);
    }

    public boolean isEnabled(BackupPolicyNode[] nodes, BackupPolicyNode target) {
        boolean result = super.isEnabled(nodes, target);
        if (result) {
            // Starts from false so that an empty selection, or a target that is not the parent of
            // nodes[0], disables the insert. Only the first node's parent is checked; with nodes
            // {a, b} and target equal to a's parent, the result is true whatever b's parent is.
            result = false; // normally we return not-enabled
            // if any of the following criteria is met.
            if (nodes.length > 0) {
                if (target.equals(nodes[0].getParent())) {
                    result = true;
                }
            }

        }
        return result;
    }
}
