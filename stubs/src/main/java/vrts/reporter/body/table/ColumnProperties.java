// Replacement written from the program's calls: the properties of one report table column (heading, widths, sorting).
package vrts.reporter.body.table;

import vrts.reporter.property.DefaultPropertySet;

public class ColumnProperties extends DefaultPropertySet
{
	public boolean getAllowSorting()
	{
		return getBoolean("allowSorting", true);
	}

	/** -1 when unset. */
	public int getPreferredWidth()
	{
		return getInt("preferredWidth", -1);
	}

	public int getMinWidth()
	{
		return getInt("minWidth", -1);
	}

	public int getMaxWidth()
	{
		return getInt("maxWidth", -1);
	}
}
