package vrts.nbu.admin.reports;

import vrts.common.utilities.Debug;
import vrts.reporter.ReportCatalog;
import vrts.reporter.ReportHyperlinkSelector;
import vrts.reporter.ReportProperties;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.property.PropertySet;

/**
 * Handles links that open the troubleshooting guide and, when parameters are present, look up a
 * status code.
 */
class TSGuideHyperlinkSelector extends ReportHyperlinkSelector
{
	private final ReportsMain reports;

	TSGuideHyperlinkSelector(ReportsMain reports,
		ReportCatalog catalog)
	{
		super(catalog);
		this.reports = reports;
	}

	/**
	* We have to overwrite this method in order to show the TS Guide.
	*
	* @param e	the report hyperlink event
	*
	*/
	protected ReportProperties getReport(ReportHyperlinkEvent e)
	{
		PropertySet params = e.getURL().getParameters();
		// Stays null when the link has no parameters, and no lookup runs then.
		Integer status = null;

		TroubleShootingGuide tsG = reports.getTSGuide();
		tsG.setTSDefaultButton(1);

		// The guide is shown before the status is parsed, so it stays visible even when parsing
		// throws.
		tsG.setVisible(true);

		if (params != null)
		{
			String statBuf = (String)params.getProperty("status");

			// A missing or non-numeric "status" such as "12a" ends in a NumberFormatException with
			// a fixed message.
			try
			{
				status = new Integer(Integer.parseInt(statBuf));
			}
			catch (NumberFormatException nfe)
			{
				throw new NumberFormatException("Status code must be an integer");
			}
		}
		else
		{
			Debug.println(4, "Reports: No ReportProperty found for hyperlink event");
		}

		// Kick off a search if parameters were given
		if (params != null)
			tsG.executeLookup(status);

		// The link is handled here, so no report is returned
		return (ReportProperties)null;
	}
}
