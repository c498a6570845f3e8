package vrts.nbu.admin.bpmgmt;

/**
 * Base for tree nodes representing objects that are end points in the tree.
 */

public abstract class BackupPolicyEndNode extends BackupPolicyNode implements TableDataObject {
	
public BackupPolicyEndNode() {
	initialize();
}

public BackupPolicyEndNode(String name) {
	super(name);
	initialize();
}

private void initialize() {
}

/**
 * The table row label is the node's string form.
 */
public String getRowLabel() {
	return toString();
}
public abstract Object[] getContentColumns(AbstractColumnModel columnModel);
}
