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

	/**
	 * As wide as its columns, else as the width it has (given by setSize), else as a text area of
	 * no size; as high as the text wrapped at the width it has, else at its columns' width, else at
	 * its longest line's width but at most 33 columns, and at least its rows high.
	 */
	public Dimension getPreferredSize() {
		Insets i = getInsets();
		int width = getColumns() > 0 ? getColumns() * getColumnWidth() + i.left + i.right : getWidth();
		int wrap = getWidth() > i.left + i.right ? getWidth() : width;
		if (width <= i.left + i.right) {
			width = super.getPreferredSize().width;
			for (String line : getText().split("\n"))
				wrap = Math.max(wrap, Math.min(getFontMetrics(getFont()).stringWidth(line), 33 * getColumnWidth()) + i.left + i.right);
		}
		if (wrap <= i.left + i.right)
			return super.getPreferredSize();
		View root = getUI().getRootView(this);
		root.setSize(wrap - i.left - i.right, Integer.MAX_VALUE);
		int height = Math.max((int) root.getPreferredSpan(View.Y_AXIS), getRows() * getRowHeight());
		return new Dimension(width, height + i.top + i.bottom);
	}

	/** A layout that gives less than the preferred size leaves the whole text's height. */
	public Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();
		return new Dimension(d.width, Math.max(d.height, getPreferredSize().height));
	}

	/** A new width lays the container out again for the height that the text takes at it. */
	public void setBounds(int x, int y, int width, int height) {
		boolean resized = width != getWidth();
		super.setBounds(x, y, width, height);
		if (resized && getColumns() > 0)
			revalidate();
	}
}
