// Replacement written from the program's calls: a hyperlink in a report cell (its URL and description).
package vrts.reporter.event;

import java.util.EventObject;

import vrts.reporter.ReporterURL;
import vrts.reporter.property.PropertySet;

public class ReportHyperlinkEvent extends EventObject
{
	private final ReporterURL url;
	private final String hyperlinkType;

	/** The property set carries extra link data; no reader of it exists, so it is not kept. */
	public ReportHyperlinkEvent(Object source, ReporterURL url, String hyperlinkType, PropertySet properties)
	{
		super(source);
		this.url = url;
		this.hyperlinkType = hyperlinkType;
	}

	public ReporterURL getURL()
	{
		return url;
	}

	/** The link's description, shown as the cell's tooltip. */
	public String getHyperlinkType()
	{
		return hyperlinkType;
	}
}
