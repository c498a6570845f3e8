// Replacement written from the program's calls: a table cell renderer for dates without the time of day.
package vrts.common.utilities;

import java.text.DateFormat;

public class TableCellDateRenderer extends SwingTableDateCellRenderer {
	public TableCellDateRenderer() {
		format = DateFormat.getDateInstance(DateFormat.SHORT);
	}
}
