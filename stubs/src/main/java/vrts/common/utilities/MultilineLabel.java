// Replacement written from the program's calls: a read-only text that wraps at word ends, shown like a label.
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.View;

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

	/** The text wrapped at its columns' width, else at the width it has (given by setSize), however low; at least its rows high. */
	public Dimension getPreferredSize() {
		Insets i = getInsets();
		int width = getColumns() > 0 ? getColumns() * getColumnWidth() + i.left + i.right : getWidth();
		if (width <= i.left + i.right)
			return super.getPreferredSize();
		View root = getUI().getRootView(this);
		root.setSize(width - i.left - i.right, Integer.MAX_VALUE);
		int height = Math.max((int) root.getPreferredSpan(View.Y_AXIS), getRows() * getRowHeight());
		return new Dimension(width, height + i.top + i.bottom);
	}
}
