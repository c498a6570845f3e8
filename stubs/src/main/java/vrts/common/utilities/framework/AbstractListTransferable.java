// Replacement written from the program's calls: a list exported as text, a title line and one line an element.
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

public abstract class AbstractListTransferable extends AbstractExportTransferable {
	public abstract String getTitle();
	public abstract int getSize();
	public abstract String getStringElementAt(int index);
	/** The elements to export; null or none selected exports them all. */
	public abstract int[] getSelectedIndices();

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		StringBuffer text = new StringBuffer("\n").append(getTitle()).append('\n');
		int[] indices = getSelectedIndices();
		int count = indices == null || indices.length == 0 ? getSize() : indices.length;
		for (int i = 0; i < count; i++)
			text.append("  ").append(getStringElementAt(indices == null || indices.length == 0 ? i : indices[i])).append('\n');
		return new StringReader(text.toString());
	}
}
