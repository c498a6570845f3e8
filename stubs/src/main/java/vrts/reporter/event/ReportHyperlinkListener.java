// Replacement written from the program's calls: receives the report hyperlinks that a user follows.
package vrts.reporter.event;

import java.util.EventListener;

public interface ReportHyperlinkListener extends EventListener
{
	void reportHyperlinkActivated(ReportHyperlinkEvent e);
}
