// Replacement written from the program's calls: plain stand-in for another product's database agent, taken as installed with no templates.
package vrts.dbext;

import vrts.common.utilities.framework.UIArgumentSupplier;

public class OracleAgent {
	public static boolean installed(UIArgumentSupplier argumentSupplier) {
		return true;
	}
}
