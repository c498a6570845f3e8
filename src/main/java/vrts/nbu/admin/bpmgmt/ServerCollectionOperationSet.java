/*
 * Builds the single operation set that the ServerCollection constructor installs. It binds New and
 * Refresh to their shared instances and gives Refresh a tooltip for the server root.
 */
package vrts.nbu.admin.bpmgmt;

class ServerCollectionOperationSet extends BackupPolicyOperationSet {
	
    private static final ServerCollectionOperationSet sharedInstance =
        new ServerCollectionOperationSet() ;

    static BackupPolicyOperationSet getSharedInstance() {
        return sharedInstance ;
    }

    private ServerCollectionOperationSet() {
    	setOperation(BackupPolicyOperations.NEW, ServerCollectionNewOperation.getSharedInstance()) ;
      	setOperation(BackupPolicyOperations.REFRESH, ServerCollectionRefreshOperation.getSharedInstance()) ;
    	setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_MOM_SERVER) ;
    }
	
}
