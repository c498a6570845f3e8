package vrts.nbu.admin.bpmgmt;

/**
 * Event sent by a <code>BackupPoliciesModel</code> to its listeners. It names the parent node,
 * the nodes concerned and, for insertions, the sibling the nodes were inserted before.
 */
public class BackupPoliciesModelEvent
{
	public BackupPolicyParentNode parent = null;
	public BackupPolicyNode[] nodes = null;
	public BackupPolicyNode sibling = null;

	public BackupPoliciesModelEvent()
	{
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer("BackupPoliciesModelEvent[parent=");
		sb.append(parent).append(", nodes=");
		if (nodes == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append('{');
			for (int i = 0; i < nodes.length; i++)
			{
				sb.append(i > 0 ? ", " : "").append(nodes[i]);
			}
			sb.append('}');
		}
		return sb.append(", sibling=").append(sibling).append(']').toString();
	}
}
