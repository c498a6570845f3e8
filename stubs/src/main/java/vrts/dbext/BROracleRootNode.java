// Replacement written from the program's calls: plain stand-in for another product's database node in the backup and restore trees; it has no children.
package vrts.dbext;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;

public class BROracleRootNode extends BRTreeNode {
	public BROracleRootNode(String name, int type, BRTreeNodeArgSupplier argSupplier) {
		super(name, type, argSupplier);
	}

	/** Lists nothing and asks the server nothing; a click shows an empty table. */
	public void loadNode() {
		stoArray = new SelectableTableObject[0];
		loaded = true;
		if (!m_expansionLoad)
			loadInTable();
	}

	/** Nothing to load. */
	public boolean doUpdate() {
		return false;
	}
}
