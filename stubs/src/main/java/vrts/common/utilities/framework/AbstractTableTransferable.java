// Replacement written from the program's calls: a table exported as text, a title line, a header line and one tab separated line a row.
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

public abstract class AbstractTableTransferable extends AbstractExportTransferable {
	public abstract String getTitle();
	public abstract int getColumnCount();
	public abstract String getColumnName(int viewIndex);
	public abstract int getRowCount();
	public abstract String getStringValueAt(int row, int viewIndex);
	/** The rows to export; none selected exports them all. */
	public abstract int[] getSelectedRows();

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		StringBuffer text = new StringBuffer("\n").append(getTitle()).append('\n');
		for (int c = 0; c < getColumnCount(); c++)
			text.append(c > 0 ? "\t" : "").append(getColumnName(c));
		text.append('\n');
		int[] rows = getSelectedRows();
		int count = rows == null || rows.length == 0 ? getRowCount() : rows.length;
		for (int i = 0; i < count; i++) {
			int row = rows == null || rows.length == 0 ? i : rows[i];
			for (int c = 0; c < getColumnCount(); c++) {
				String value = getStringValueAt(row, c);
				text.append(c > 0 ? "\t" : "").append(value == null ? "" : value);
			}
			text.append('\n');
		}
		return new StringReader(text.toString());
	}
}
