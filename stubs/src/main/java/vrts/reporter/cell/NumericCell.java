// Replacement written from the program's calls: a right-aligned data cell that shows a formatted number.
package vrts.reporter.cell;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

import vrts.reporter.event.ReportHyperlinkEvent;

public class NumericCell extends AbstractCell
{
	/** Shared by all numeric cells. */
	protected static NumberFormat numberFormat = NumberFormat.getInstance();

	public NumericCell(Number number)
	{
		this(number, null, SwingConstants.RIGHT);
	}

	public NumericCell(Number number, ReportHyperlinkEvent hyperlink, int alignment)
	{
		super(number, hyperlink, alignment);
	}

	public String createDisplayText(Object object)
	{
		return object instanceof Number ? numberFormat.format(object) : super.createDisplayText(object);
	}
}
