// Replacement written from the program's calls: a list selection model that never selects anything.
package vrts.common.utilities;

public class ListNoSelectionModel extends javax.swing.DefaultListSelectionModel {
	public void setSelectionInterval(int from, int to) {
	}

	public void addSelectionInterval(int from, int to) {
	}
}
