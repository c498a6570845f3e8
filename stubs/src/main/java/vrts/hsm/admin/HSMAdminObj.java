// Replacement written from the program's calls: plain stand-in for the storage migrator's administration node, another program's tool; it takes its place in the console tree.
package vrts.hsm.admin;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class HSMAdminObj extends ToolNode {
	public HSMAdminObj(UIArgumentSupplier argumentSupplier, boolean readOnly) {
		super(argumentSupplier, "TR_HSMAdminObj", "HSM Administration");
	}

	public UIObject makeCopy(UIArgumentSupplier argumentSupplier) {
		return new HSMAdminObj(argumentSupplier, false);
	}
}
