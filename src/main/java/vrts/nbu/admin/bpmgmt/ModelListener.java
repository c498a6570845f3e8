/*
 * Declares one callback for each kind of change to the model's tree of nodes: a new root, changed
 * nodes, each kind of collection or node added, parent and end nodes inserted or removed, and a
 * node's children removed. Each of the fifteen callbacks receives a BackupPoliciesModelEvent, and
 * an implementer must supply them all.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.EventListener;

/**
 * Listener for the changes of a <code>BackupPoliciesModel</code>.
 */
public interface ModelListener extends EventListener
{
	public void setRoot(BackupPoliciesModelEvent e);
	public void nodesChanged(BackupPoliciesModelEvent e);
	public void classCollectionAdded(BackupPoliciesModelEvent e);
	public void compositeNodeAdded(BackupPoliciesModelEvent e);
	public void classNodeAdded(BackupPoliciesModelEvent e);
	public void attributesNodeAdded(BackupPoliciesModelEvent e);
	public void scheduleCollectionAdded(BackupPoliciesModelEvent e);
	public void fileCollectionAdded(BackupPoliciesModelEvent e);
	public void clientCollectionAdded(BackupPoliciesModelEvent e);
	public void endNodesAdded(BackupPoliciesModelEvent e);
	public void parentNodesInserted(BackupPoliciesModelEvent e);
	public void endNodesInserted(BackupPoliciesModelEvent e);
	public void parentNodesRemoved(BackupPoliciesModelEvent e);
	public void endNodesRemoved(BackupPoliciesModelEvent e);
	public void nodeChildrenRemoved(BackupPoliciesModelEvent e);
}
