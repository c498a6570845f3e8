// Replacement written from the program's calls: a read-only text that wraps at word ends, shown like a label.
package vrts.common.utilities;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/** setSize(width, 1) sets the width at which the text wraps. */
public class MultilineLabel extends JTextArea {

	public MultilineLabel() {
		this("", 0, 0);
	}

	public MultilineLabel(String text) {
		this(text, 0, 0);
	}

	public MultilineLabel(int rows, int columns) {
		this("", rows, columns);
	}

	public MultilineLabel(String text, int rows, int columns) {
		super(text, rows, columns);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(false);
		setFocusable(false);
		setBorder(null);
		setFont(UIManager.getFont("Label.font"));
		setForeground(UIManager.getColor("Label.foreground"));
		setDisabledTextColor(UIManager.getColor("Label.disabledForeground"));
	}
}
