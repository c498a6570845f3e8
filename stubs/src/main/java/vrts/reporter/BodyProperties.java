// Replacement written from the program's calls: the properties of a report body (its table's properties).
package vrts.reporter;

import vrts.reporter.body.table.TableProperties;

public class BodyProperties
{
	private final TableProperties table = new TableProperties();

	/** A body has one table, at index 0. */
	public TableProperties getTableProperties(int index)
	{
		return table;
	}
}
