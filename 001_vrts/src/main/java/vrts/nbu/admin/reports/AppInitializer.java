package vrts.nbu.admin.reports;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JPanel;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

/**
 * Opens the reports from the launcher in a window of its own, showing the report page first,
 * for the server that the launcher logged in to.
 */
public class AppInitializer extends AbstractAppInitializer
{
	public LaunchApp createLaunchApp(final Launch launch, final ServerRequest serverRequest)
	{
		JPanel pane = new JPanel(new BorderLayout());
		// The window comes first: the reports listen to it and open their dialogs over it.
		final LaunchApp app = new LaunchApp(launch, vrts.nbu.LocalizedConstants.ST_Reports, pane,
			780, 560, vrts.LocalizedConstants.URL_GF_IconREPORTS);
		ReportsMain reports = new ReportsMain(new UIArgumentSupplierAdapter()
		{
			public Frame getFrame()
			{
				return app.getFrame();
			}

			public ServerRequest getServerRequest()
			{
				return serverRequest;
			}

			public String getServerName()
			{
				return serverRequest.getHost();
			}

			public void showStatus(String status)
			{
				launch.showStatus(status);
			}
		});
		JPanel bars = new JPanel(new BorderLayout());
		bars.add(reports.getMBar(), BorderLayout.NORTH);
		bars.add(reports.getTBar(), BorderLayout.SOUTH);
		pane.add(bars, BorderLayout.NORTH);
		pane.add(reports.getdisplayPane(), BorderLayout.CENTER);
		reports.reportPageActivate();
		pane.revalidate();
		return app;
	}
}
