// Replacement written from the program's calls: draws a data cell (text, icon, font, colours, alignment; links in blue).
package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class DefaultDataCellRenderer extends JLabel implements TableCellRenderer
{
	private Color defaultForeground, defaultBackground;
	private DefaultDataCellRenderer printingVariant;

	public DefaultDataCellRenderer()
	{
		setOpaque(true);
		setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
	}

	/** Colours used where a cell sets none; null takes the table's. */
	public void setDefaultForeground(Color color)
	{
		defaultForeground = color;
	}

	public void setDefaultBackground(Color color)
	{
		defaultBackground = color;
	}

	public Font getDefaultFont()
	{
		return UIManager.getFont("Table.font");
	}

	/** A copy for printing: black on white. */
	protected DefaultDataCellRenderer createPrintingVariant()
	{
		DefaultDataCellRenderer variant = new DefaultDataCellRenderer();
		variant.setDefaultBackground(Color.white);
		variant.setDefaultForeground(Color.black);
		return variant;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		return getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column,
			table != null && table.isPaintingForPrint(), false);
	}

	/**
	 * While printing, the printing variant draws the cell. Row -1 is a column header, which takes the
	 * header's colours.
	 */
	protected Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column, boolean forPrinting, boolean iAmPrinter)
	{
		if (forPrinting && !iAmPrinter)
		{
			if (printingVariant == null)
				printingVariant = createPrintingVariant();
			return printingVariant.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column, true, true);
		}
		DataCell cell = value instanceof DataCell ? (DataCell)value : null;
		boolean link = cell instanceof AbstractCell && ((AbstractCell)cell).getHyperlinkEvent() != null;
		setText(cell != null ? cell.getText() : value == null ? "" : value.toString());
		setIcon(cell != null ? cell.getIcon() : null);
		setHorizontalAlignment(cell != null ? cell.getHorizontalAlignment() : SwingConstants.LEFT);
		setToolTipText(cell != null ? cell.getToolTipText() : null);
		setCursor(Cursor.getPredefinedCursor(link ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		Font font = cell != null ? cell.getFont() : null;
		setFont(font != null ? font : table != null ? table.getFont() : getDefaultFont());

		Color fg = cell != null ? cell.getForeground() : null;
		Color bg = cell != null ? cell.getBackground() : null;
		if (fg == null)
			fg = link ? Color.blue : defaultForeground != null ? defaultForeground
				: row < 0 ? UIManager.getColor("TableHeader.foreground") : table.getForeground();
		if (bg == null)
			bg = defaultBackground != null ? defaultBackground
				: row < 0 ? UIManager.getColor("TableHeader.background") : table.getBackground();
		if (isSelected && !forPrinting)
		{
			fg = table.getSelectionForeground();
			bg = table.getSelectionBackground();
		}
		setForeground(fg);
		setBackground(bg);
		return this;
	}
}
