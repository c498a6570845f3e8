// Replacement written from the program's calls: a tree node whose shown data can be exported.
package vrts.common.utilities.framework;

import java.awt.datatransfer.Transferable;

public interface Exportable {
	boolean isExportable();
	Transferable getTransferable();
}
