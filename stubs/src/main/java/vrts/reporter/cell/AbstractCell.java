// Replacement written from the program's calls: the base data cell (value, cached display text, look, hyperlink).
package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.util.Comparable;

public abstract class AbstractCell implements DataCell, Comparable
{
	protected Object dataObject;
	/** Display text; built from the object on first use when null. */
	protected String displayValue;
	private ReportHyperlinkEvent hyperlink;
	private int alignment;
	private Font font;
	private Icon icon;

	public AbstractCell()
	{
		this(null);
	}

	public AbstractCell(Object object)
	{
		this(object, null);
	}

	public AbstractCell(Object object, ReportHyperlinkEvent hyperlink)
	{
		this(object, hyperlink, SwingConstants.LEFT);
	}

	public AbstractCell(Object object, ReportHyperlinkEvent hyperlink, int alignment)
	{
		dataObject = object;
		this.hyperlink = hyperlink;
		this.alignment = alignment;
	}

	public Object getObject()
	{
		return dataObject;
	}

	public void setObject(Object object)
	{
		dataObject = object;
		displayValue = null;
	}

	/** The text shown for the given object. */
	public String createDisplayText(Object object)
	{
		return object == null ? "" : object.toString();
	}

	public String getText()
	{
		if (displayValue == null)
			displayValue = createDisplayText(getObject());
		return displayValue;
	}

	public String toString()
	{
		return getText();
	}

	/** The link this cell follows when clicked, or null. */
	public ReportHyperlinkEvent getHyperlinkEvent()
	{
		return hyperlink;
	}

	/** A linked cell's tip is the link's description. */
	public String getToolTipText()
	{
		return hyperlink == null ? null : hyperlink.getHyperlinkType();
	}

	public int getHorizontalAlignment()
	{
		return alignment;
	}

	public void setHorizontalAlignment(int alignment)
	{
		this.alignment = alignment;
	}

	public Font getFont()
	{
		return font;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	/** Null: the renderer's colours apply. */
	public Color getForeground()
	{
		return null;
	}

	public Color getBackground()
	{
		return null;
	}

	/**
	 * Numbers compare by value, dates by time, other values of one comparable class by their own
	 * order, anything else by display text. The other side may be a cell or a bare value.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compareTo(Object other)
	{
		Object a = getObject();
		Object b = other instanceof DataCell ? ((DataCell)other).getObject() : other;
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
		if (a instanceof Date && b instanceof Date)
			return ((Date)a).compareTo((Date)b);
		if (a instanceof java.lang.Comparable && b != null && a.getClass() == b.getClass())
			return ((java.lang.Comparable)a).compareTo(b);
		return getText().compareTo(other == null ? "" : other.toString());
	}
}
