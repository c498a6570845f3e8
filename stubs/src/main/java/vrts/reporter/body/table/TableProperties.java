// Replacement written from the program's calls: the properties of a report table (grid, sorting, resizing, columns).
package vrts.reporter.body.table;

import java.util.Arrays;

import javax.swing.JTable;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.util.RowHeight;

public class TableProperties extends DefaultPropertySet
{
	/** Names of the JTable resize modes, in the order of their values. */
	private static final String[] RESIZE_MODES =
		{ "Off", "NextColumn", "SubsequentColumns", "LastColumn", "AllColumns" };

	public boolean getShowGrid()
	{
		return getBoolean("showGrid", true);
	}

	public boolean getAllowSorting()
	{
		return getBoolean("allowSorting", true);
	}

	public boolean getAllowReordering()
	{
		return getBoolean("allowReordering", true);
	}

	/** Set as a JTable mode or its name; off when unset, so wide reports scroll sideways. */
	public int getAutoResizeMode()
	{
		Object mode = getProperty("autoResizeMode");
		int named = mode == null ? -1 : Arrays.asList(RESIZE_MODES).indexOf(mode.toString());
		return named != -1 ? named : mode instanceof Number ? ((Number)mode).intValue() : JTable.AUTO_RESIZE_OFF;
	}

	public RowHeight getRowHeight()
	{
		return (RowHeight)getProperty("rowHeight");
	}

	/** Model column indexes in view order. */
	public int[] getColumnOrder()
	{
		return (int[])getProperty("columnOrder");
	}

	/** Column 0 is kept under "Column", column n under "Column"+n; a missing one is created. */
	public ColumnProperties getColumnProperties(int column)
	{
		String key = column == 0 ? "Column" : "Column" + column;
		ColumnProperties properties = (ColumnProperties)getProperty(key);
		if (properties == null)
			setProperty(key, properties = new ColumnProperties());
		return properties;
	}
}
