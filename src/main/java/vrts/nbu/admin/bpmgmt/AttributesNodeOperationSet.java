package vrts.nbu.admin.bpmgmt;

/*******************************************************************************
 * This class contains the set of operations available on Attributes
 * objects.
 *
 ******************************************************************************/
class AttributesNodeOperationSet extends BackupPolicyOperationSet {
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // Constants.
    
    /***************************************************************************
     * The one instance of this class, implementing the singleton design
     * pattern.  This instance is created when the jvm loads the class file
     * for this class.
     *
     * @see AttributesNodeOperationSet#getSharedInstance()
     **************************************************************************/
    private static final AttributesNodeOperationSet sharedInstance =
	    new AttributesNodeOperationSet();
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // Behaviors.
    
    /***************************************************************************
     * Get the single instance of this class.
     *
     * @return	The shared instance of this class.
     **************************************************************************/
    static BackupPolicyOperationSet getSharedInstance() {
	// Every caller gets the same object, so operations set on it apply to all attributes nodes.
	return sharedInstance;
    }
    
    /***************************************************************************
     * Create the operation set for Attributes objects.
     * It sets the following operations:
     * <ul>
     * <li><code>CHANGE</code>.
     * <li><code>REFRESH</code>.
     * <li><code>MANUAL_BACKUP</code>.
     * <li><code>ACTIVATE</code>.
     * <li><code>DEACTIVATE</code>.
     * </ul>
     **************************************************************************/
    private AttributesNodeOperationSet() {
	// Set the operations that are defined.
	setOperation(BackupPolicyOperations.CHANGE, true);
	// REFRESH and MANUAL_BACKUP are enabled as plain flags, like CHANGE.
	setOperation(BackupPolicyOperations.REFRESH, true);
	setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);
	// ACTIVATE and DEACTIVATE get the shared ClassNodeActivateOperation and
	// ClassNodeDeactivateOperation instances instead of a plain flag.
	setOperation(BackupPolicyOperations.ACTIVATE, ClassNodeActivateOperation.getSharedInstance());
	setOperation(BackupPolicyOperations.DEACTIVATE, ClassNodeDeactivateOperation.getSharedInstance());
	//add tooltip for change and refresh operation
	setTooltip(BackupPolicyOperations.CHANGE,LocalizedString.TOOLTIP_CHANGE_ATTRIBUTES);
	// Only CHANGE and REFRESH get tooltips; the other three operations have none set here.
	setTooltip(BackupPolicyOperations.REFRESH,LocalizedString.TOOLTIP_REFRESH_ATTRIBUTES);
    }
}
