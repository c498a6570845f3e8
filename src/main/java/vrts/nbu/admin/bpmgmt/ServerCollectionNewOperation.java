/*
 * Provides one shared New operation. It is enabled only when the base check passes, exactly one
 * node is selected, and the target is that node's parent.
 */
package vrts.nbu.admin.bpmgmt;

/**
 *	ServerCollectionNewOperation implementation
 *
 */
class ServerCollectionNewOperation extends BackupPolicyOperation {
	
    private static final ServerCollectionNewOperation sharedInstance =
        new ServerCollectionNewOperation() ;

    static ServerCollectionNewOperation getSharedInstance() {
        return sharedInstance ;
    }

    private ServerCollectionNewOperation() {
        super(true) ;
    }
    
    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode targetNode) {
    	
		boolean result = super.isEnabled(selectedNodes, targetNode) ;
		
		if (result) {
			
			result = false ; // until it's decided that it can indeed be enabled
			
			// An empty selection or one with two or more nodes leaves the result false, even when
			// the base check passed.
			if (selectedNodes.length == 1) {
					
		    	if (targetNode.equals(selectedNodes[0].getParent())) {
					result = true ;
		    	}
			}
		}
		
		return result ;
    	
    }
}
