/*
 * Decides whether refresh is offered for a master server node. The base checks must pass and the
 * server must be loaded. Under NBE or outside MOM mode, a server whose load failed also qualifies.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

class ClassCollectionRefreshOperation extends BackupPolicyOperation {

    private static final ClassCollectionRefreshOperation sharedInstance = new ClassCollectionRefreshOperation();

    static ClassCollectionRefreshOperation getSharedInstance() {
        return sharedInstance;
    }

    private ClassCollectionRefreshOperation() {
        super(true);
    }

    public boolean isEnabled(BackupPolicyNode[] selectedNode,
            BackupPolicyNode protoNode) {
        boolean enabled = super.isEnabled(selectedNode, protoNode);
        if (enabled) {
            // protoNode must be a ClassCollection, and any other node type throws
            // ClassCastException.
            enabled = ((ClassCollection) protoNode).isLoaded();
            if (!enabled && (BackupPoliciesManager.isNBE() || !MOM.isMOM()))
                enabled = ((ClassCollection) protoNode).getLoadFailed();
        }
        return enabled;
    }
}
