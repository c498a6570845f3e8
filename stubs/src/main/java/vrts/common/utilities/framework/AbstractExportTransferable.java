// Replacement written from the program's calls: exported text offered as a Reader in the default text flavor.
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;

public abstract class AbstractExportTransferable implements Transferable {
	private static final DataFlavor TEXT = new DataFlavor("text/plain; class=java.io.Reader", "Text");

	public static DataFlavor getDefaultTextDataFlavor() {
		return TEXT;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { TEXT };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return TEXT.equals(flavor);
	}

	/** The text of any transferable: its default text flavor read out, or else its string flavor. */
	public static String getText(Transferable t) throws UnsupportedFlavorException, IOException {
		if (!t.isDataFlavorSupported(TEXT))
			return (String)t.getTransferData(DataFlavor.stringFlavor);
		Object data = t.getTransferData(TEXT);
		if (!(data instanceof Reader))
			return String.valueOf(data);
		StringBuffer text = new StringBuffer();
		char[] buf = new char[4096];
		for (int n; (n = ((Reader)data).read(buf)) > 0; )
			text.append(buf, 0, n);
		return text.toString();
	}
}
