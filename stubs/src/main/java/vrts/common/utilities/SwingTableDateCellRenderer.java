// Replacement written from the program's calls: a table cell renderer that shows dates (a Date, or a Long of seconds since 1970) in the local format.
package vrts.common.utilities;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTable;

public class SwingTableDateCellRenderer extends SwingTableCellRenderer {
	protected DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

	protected void setValue(JTable table, Object value, int row, int viewColumn, int modelColumn) {
		if (value instanceof Date)
			setText(format.format((Date)value));
		else if (value instanceof Long)
			setText(format.format(new Date(((Long)value).longValue() * 1000L)));
		else
			super.setValue(table, value, row, viewColumn, modelColumn);
	}
}
