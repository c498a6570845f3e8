// Replacement written from the program's calls: plain stand-in for the storage migrator's file browser node, another program's tool; it takes its place in the console tree.
package vrts.hsm.admin;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class HSMFileBrowserObj extends ToolNode {
	public HSMFileBrowserObj(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier, "TR_HSMFileBrowserObj", "HSM File Browser");
	}

	public UIObject makeCopy(UIArgumentSupplier argumentSupplier) {
		return new HSMFileBrowserObj(argumentSupplier);
	}
}
