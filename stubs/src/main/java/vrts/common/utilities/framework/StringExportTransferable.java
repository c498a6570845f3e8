// Replacement written from the program's calls: a fixed text for export.
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.StringReader;

public class StringExportTransferable extends AbstractExportTransferable {
	private final String text;

	public StringExportTransferable(String text) {
		this.text = text;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return new StringReader(text);
	}
}
