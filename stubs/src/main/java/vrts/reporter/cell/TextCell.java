// Replacement written from the program's calls: a data cell that shows a string.
package vrts.reporter.cell;

import vrts.reporter.event.ReportHyperlinkEvent;

public class TextCell extends AbstractCell
{
	public TextCell(String text)
	{
		super(text);
	}

	public TextCell(String text, ReportHyperlinkEvent hyperlink)
	{
		super(text, hyperlink);
	}
}
