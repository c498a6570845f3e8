// Replacement written from the program's calls: plain stand-in for the file system analyzer node, another program's tool; it takes its place in the console tree.
package vrts.common.fsanalyzer;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.hsm.admin.ToolNode;

public class FSAUIObject extends ToolNode {
	public FSAUIObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier, "TR_FSAUIObject", "File System Analyzer");
	}

	public UIObject makeCopy(UIArgumentSupplier argumentSupplier) {
		return new FSAUIObject(argumentSupplier);
	}
}
