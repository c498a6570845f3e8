package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

/**
 *	ServerCollectionRefreshOperation implementation
 *
 */
class ServerCollectionRefreshOperation extends BackupPolicyOperation {
	
    private static final ServerCollectionRefreshOperation sharedInstance =
        new ServerCollectionRefreshOperation() ;

    static ServerCollectionRefreshOperation getSharedInstance() {
        return sharedInstance ;
    }

    private ServerCollectionRefreshOperation() {
        super(true) ;
    }
    
	/**
	 * Determine if this operation is enabled.
	 *
	 * @param selectedNodes - the array of selected nodes
	 * @param target - the node to be checked
     * @return true if at least one ClassCollection child of the target is enabled and loaded,
     * otherwise false.
	 */
    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode target) {
		boolean result = super.isEnabled(selectedNodes, target) ;
		
		if (result) {
			
			// The target must be a ServerCollection or the cast throws. Refresh is offered only
			// when some ClassCollection child is both enabled and loaded. The search stops at the
			// first match, and no children means disabled.
			result = false ; // until at least one class collection node is found
			
			Enumeration e = ((ServerCollection)target).children(ClassCollection.class) ;
			ClassCollection cc ;
			while(e.hasMoreElements()) {
				cc = (ClassCollection)e.nextElement() ;
				if (cc.isEnabled() && cc.isLoaded()) {
					result = true ;
					break ;
				}
			}
		}
		
		return result ;

    }
    
}
