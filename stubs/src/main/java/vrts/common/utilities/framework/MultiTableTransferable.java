// Replacement written from the program's calls: the texts of several tables, one after another.
package vrts.common.utilities.framework;

public class MultiTableTransferable extends MultiExportTransferable {
	public MultiTableTransferable(AbstractTableTransferable[] tables) {
		super(tables);
	}
}
