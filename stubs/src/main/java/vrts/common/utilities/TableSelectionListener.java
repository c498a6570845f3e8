// Replacement written from the program's calls: listener interface.
package vrts.common.utilities;

public interface TableSelectionListener {
	void selectionChanged();
}
