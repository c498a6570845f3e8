// Replacement written from the program's calls: a single click on a table row.
package vrts.common.utilities;

import java.util.EventObject;

public class RowClickedEvent extends EventObject {
	private int row, column, x;

	/** x is measured from the left edge of the clicked cell. */
	public RowClickedEvent(Object source, int row, int column, int x) {
		super(source);
		this.row = row;
		this.column = column;
		this.x = x;
	}

	public int getRow() { return row; }
	public int getColumn() { return column; }
	public int getX() { return x; }
}
