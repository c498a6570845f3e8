// Replacement written from the program's calls: listener interface.
package vrts.common.utilities;

public interface RowClickedListener {
	void processRowClickedEvent(RowClickedEvent event);
}
