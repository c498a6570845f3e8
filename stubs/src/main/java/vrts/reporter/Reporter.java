// Replacement written from the program's calls: routes followed report hyperlinks to the listener of their URL scheme.
package vrts.reporter;

import java.util.Hashtable;

import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

public class Reporter
{
	private static final Hashtable<String, ReportHyperlinkListener> listeners =
		new Hashtable<String, ReportHyperlinkListener>();

	private Reporter()
	{
	}

	/** Replaces the scheme's listener; null removes it. */
	public static void setHyperlinkListener(String scheme, ReportHyperlinkListener listener)
	{
		if (listener == null)
			listeners.remove(scheme);
		else
			listeners.put(scheme, listener);
	}

	/** Hands the link to its scheme's listener; a scheme without one is ignored. */
	public static void fireHyperlink(ReportHyperlinkEvent e)
	{
		ReportHyperlinkListener listener = listeners.get(e.getURL().getScheme());
		if (listener != null)
			listener.reportHyperlinkActivated(e);
	}
}
