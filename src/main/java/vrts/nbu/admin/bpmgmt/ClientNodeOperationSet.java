/*
 * Defines the operations offered on a client node as one shared object built eagerly when the
 * class loads. The private constructor fills it in, and callers reach it only through
 * getSharedInstance.
 */
package vrts.nbu.admin.bpmgmt;

/*
    Class: ClientNodeOperationSet

    This class implements the default operation set associated with 
    a client node.

*/
class ClientNodeOperationSet 
extends EndNodeOperationSet 
{
    private static final ClientNodeOperationSet sharedInstance = new ClientNodeOperationSet();

    static BackupPolicyOperationSet getSharedInstance() 
    {
       return sharedInstance;
    }
	
    /*
	Prevent instantiation
        */
    private ClientNodeOperationSet() 
    {
	// NEW, CHANGE_PROPERTIES and INSTALL_SOFTWARE get shared operation objects. DELETE and CHANGE
	// use the two-flag form, and only NEW, DELETE and CHANGE get client-specific tooltips.
	setOperation( BackupPolicyOperations.NEW, ClientNewOperation.getSharedInstance() );
	setOperation( BackupPolicyOperations.DELETE, true, true );
	setOperation( BackupPolicyOperations.CHANGE, true, true );
	setOperation( BackupPolicyOperations.CHANGE_PROPERTIES, ClientNodeChangePropertiesOperation.getSharedInstance() );
        setOperation( BackupPolicyOperations.INSTALL_SOFTWARE, ClientNodeInstallOperation.getSharedInstance() );                                          
	setTooltip( BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_CLIENT );
	setTooltip( BackupPolicyOperations.DELETE, LocalizedString.TOOLTIP_DELETE_CLIENT );
	setTooltip( BackupPolicyOperations.CHANGE, LocalizedString.TOOLTIP_CHANGE_CLIENT );
    }
}
