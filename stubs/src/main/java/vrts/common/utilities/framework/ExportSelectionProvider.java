// Replacement written from the program's calls: the window that names what Export writes out.
package vrts.common.utilities.framework;

public interface ExportSelectionProvider {
	Object getExportSelection();
}
