package vrts.nbu.admin.bpmgmt;

/**
 * Base for tree nodes representing objects that are leaves in the tree.
 */

abstract public class BackupPolicyLeafNode
		extends BackupPolicyParentNode {

public BackupPolicyLeafNode() {
	initialize();
}

public BackupPolicyLeafNode(String name) {
	super(name);
	initialize();
}

private void initialize() {
}

/**
 * Leaf nodes allow several to be selected at once.
 */
public boolean isMultipleSelectionAllowed() {
	return true;
}

}
