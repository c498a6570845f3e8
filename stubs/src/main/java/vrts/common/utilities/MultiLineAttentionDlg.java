// Replacement written from the program's calls: a message box whose message is given line by line.
package vrts.common.utilities;

import java.awt.Frame;

public class MultiLineAttentionDlg extends AttentionDialog {

	public MultiLineAttentionDlg(Frame owner, String[] lines, String[] labels, String title) {
		super(owner, String.join("\n", lines), labels, title);
		resizeDialog(this);
	}
}
