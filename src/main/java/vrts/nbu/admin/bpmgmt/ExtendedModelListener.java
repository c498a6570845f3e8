package vrts.nbu.admin.bpmgmt;

/**
 * A <code>ModelListener</code> that is also told when a server's class collection is excluded.
 */
public interface ExtendedModelListener extends ModelListener
{
	public void classCollectionExcluded(BackupPoliciesModelEvent e);
}
