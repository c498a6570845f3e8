package vrts.nbu.admin.reports;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.reporter.Reporter;

/**
 * Every activation re-registers this window's listener, so the most recently activated reports
 * window receives "report" links.
 */
class ReportsWindowActivationListener extends WindowAdapter
 {
	 private final ReportsMain reports;

	 ReportsWindowActivationListener(ReportsMain main)
	 {
		 this.reports = main;
	 }

	 public void windowActivated(WindowEvent e)
	 {
		 // Route "report" hyperlinks to this window's listener
		 Reporter.setHyperlinkListener("report", reports.hyperls);
	 }
}
