/*
 * Report cell that shows a numeric status code, carries a hyperlink event pointing to a
 * troubleshooting-guide entry for that code, and sorts by numeric value rather than text.
 */
package vrts.nbu.admin.reports;

import java.text.NumberFormat;

import vrts.reporter.ReporterURL;
import vrts.reporter.cell.AbstractCell;
import vrts.reporter.event.ReportHyperlinkEvent;

public class StatusCodeCell extends AbstractCell
{
    private static NumberFormat formattedInteger = NumberFormat.getInstance();

    /**
     * The code is appended to this base, so code 96 links to guide:TroubleShootingGuide?status=96.
     */
    private static final String baseURL = "guide:TroubleShootingGuide?status=";

    private static final String description = "Trouble Shooting Guide";

    private Integer statusCode;

    public StatusCodeCell(Object source, int statusCodeInt)
    {
	this(source, new Integer(statusCodeInt));
    }

    public StatusCodeCell(Object source, Integer statusCode)
    {
	super(statusCode,
	    new ReportHyperlinkEvent(source,
		new ReporterURL(baseURL + statusCode),
		description, null));
	setHorizontalAlignment(4);
	this.statusCode = statusCode;
    }

    /**
     * Shows label and code as one string, so label "Status " with 5 displays "Status 5"; unlike
     * the two-argument form it sets no alignment.
     */
    public StatusCodeCell(Object source, Integer statusCode, String label)
    {
	super(label + statusCode,
	    new ReportHyperlinkEvent(source,
		new ReporterURL(baseURL + statusCode),
		description, null));
	this.statusCode = statusCode;
    }

    /**
     * Return the string representation of the cell contents, given
     * the underlying object for the cell.
     */
    public String createDisplayText(Object object)
    {
	// Numbers use the shared default-locale NumberFormat, so 1234 may appear with a grouping
	// separator, as 1,234.
	if(object != null)
	{
	    if(object instanceof Number)
		return formattedInteger.format((Number)object);
	    else
		return object.toString();
	}

	return "*NULL*";
    }

    /**
     * Compares by the numeric status code.
     */
    public int compareTo(Object o)
    {
	// Both sides are compared as doubles; o may be another cell or a bare Number.
	Number a = statusCode;
	Number b = null;
	if(o instanceof StatusCodeCell) {
	    b = ((StatusCodeCell)o).statusCode;
	} else if(o instanceof Number) {
	    b = (Number)o;
        }

	if(b == null)
	    throw new ClassCastException("Cell object not StatusCodeCell or Number");

	double da = a.doubleValue();
	double db = b.doubleValue();
	return (da == db) ? 0 : ( (da > db) ? 1 : -1);
    }
}
