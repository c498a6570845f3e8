// Replacement written from the program's calls: the Swing table that CommonTable.getInstance() hands out.
package vrts.common.utilities;

public class SwingTable extends CommonTable {
	public SwingTable() {
		super();
	}
}
