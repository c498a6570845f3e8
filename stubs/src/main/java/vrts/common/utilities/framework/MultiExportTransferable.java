// Replacement written from the program's calls: the texts of several transferables, one after another.
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

public class MultiExportTransferable extends AbstractExportTransferable {
	private final Transferable[] parts;

	public MultiExportTransferable(Transferable[] parts) {
		this.parts = parts;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < parts.length; i++)
			if (parts[i] != null)
				text.append(getText(parts[i]));
		return new StringReader(text.toString());
	}
}
