package vrts.nbu.admin.bpmgmt;

/**
 * This abstract subclass of CompositeLeafNode provides an implementation of the
 * <B>protected boolean loadAllData(BackupPoliciesManager manager, BackupPoliciesView view)</B>
 * method in the CompositeLeafNode class.
 */
public abstract class MoMCompositeCollection extends CompositeLeafNode 
{
public MoMCompositeCollection(String labelString)
{
    super(labelString);
}

/**
 * Loads the grandchildren of the server collection through the manager.
 */
protected boolean loadAllData(BackupPoliciesManager manager, BackupPoliciesView view)
{
    // Loads the grandchildren of the server collection, not this node's children, and returns the
    // manager's result.
    return manager.loadGrandchildren(getServerCollection(), view);
}

}
