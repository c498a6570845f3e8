// Replacement written from the program's calls: named values exported as text, a title line and one "name: value" line each.
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

public abstract class AbstractPropertyListTransferable extends AbstractExportTransferable {
	public abstract String getTitle();
	public abstract int getSize();
	public abstract String getStringKeyAt(int index);
	public abstract String getStringElementAt(int index);

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		StringBuffer text = new StringBuffer("\n").append(getTitle()).append('\n');
		for (int i = 0; i < getSize(); i++)
			text.append("  ").append(getStringKeyAt(i)).append(": ").append(getStringElementAt(i)).append('\n');
		return new StringReader(text.toString());
	}
}
