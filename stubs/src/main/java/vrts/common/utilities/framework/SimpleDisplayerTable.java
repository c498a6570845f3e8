// Replacement written from the program's calls: a BaseDisplayerTable whose subclass gives each row's cells.
package vrts.common.utilities.framework;

public abstract class SimpleDisplayerTable extends BaseDisplayerTable {
	public SimpleDisplayerTable(String name, int columns, boolean multipleSelection) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		super(name, null, columns, multipleSelection);
	}
}
