// Replacement written from the program's calls: follows a "scheme:report name" link by selecting that report in a catalog.
package vrts.reporter;

import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

public class ReportHyperlinkSelector implements ReportHyperlinkListener
{
	private final ReportCatalog catalog;

	public ReportHyperlinkSelector(ReportCatalog catalog)
	{
		this.catalog = catalog;
	}

	public void reportHyperlinkActivated(ReportHyperlinkEvent e)
	{
		if (getReport(e) != null)
			catalog.selectReport(e.getURL().getTarget());
	}

	/** The catalog entry named by the link's target, or null. */
	protected ReportProperties getReport(ReportHyperlinkEvent e)
	{
		return catalog.getReport(e.getURL().getTarget());
	}
}
