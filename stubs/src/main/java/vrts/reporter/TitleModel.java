// Replacement written from the program's calls: a report's title area, a grid of text lines (line 0 is the title).
package vrts.reporter;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TitleModel
{
	private GridGeometry geometry = new GridGeometry(1, 1);
	private final Vector<Object> texts = new Vector<Object>();
	private final Vector<Font> fonts = new Vector<Font>();
	private final JPanel view = new JPanel();

	public void setGridGeometry(GridGeometry geometry)
	{
		this.geometry = geometry;
		refresh();
	}

	/** Cells beyond the grid are kept but not shown. */
	public void setText(int cell, Object text)
	{
		put(texts, cell, text);
		refresh();
	}

	public void setFont(int cell, Font font)
	{
		put(fonts, cell, font);
		refresh();
	}

	/** The text of a cell, "" when unset. */
	public String getText(int cell)
	{
		Object text = cell < texts.size() ? texts.get(cell) : null;
		return text == null ? "" : text.toString();
	}

	JComponent getView()
	{
		return view;
	}

	private static <T> void put(Vector<T> v, int index, T value)
	{
		if (v.size() <= index)
			v.setSize(index + 1);
		v.set(index, value);
	}

	private void refresh()
	{
		view.removeAll();
		view.setLayout(new GridLayout(geometry.rows, geometry.columns));
		view.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		for (int i = 0; i < geometry.rows * geometry.columns; i++)
		{
			JLabel label = new JLabel(getText(i));
			if (i < fonts.size() && fonts.get(i) != null)
				label.setFont(fonts.get(i));
			view.add(label);
		}
		view.revalidate();
		view.repaint();
	}
}
