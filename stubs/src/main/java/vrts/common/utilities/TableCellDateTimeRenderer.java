// Replacement written from the program's calls: a table cell renderer for dates with their time of day.
package vrts.common.utilities;

import java.util.TimeZone;

public class TableCellDateTimeRenderer extends SwingTableDateCellRenderer {
	/** Shows the dates in the time zone that is now the default. */
	public void timezoneChanged() {
		format.setTimeZone(TimeZone.getDefault());
	}
}
