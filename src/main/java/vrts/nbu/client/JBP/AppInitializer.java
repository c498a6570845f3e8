package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JPanel;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

/**
 * Opens the backup, archive and restore client from the launcher in a window of its own, with
 * the client's menus above it, for the server that the launcher logged in to.
 */
public class AppInitializer extends AbstractAppInitializer
{
    public LaunchApp createLaunchApp(final Launch launch, final ServerRequest serverRequest)
    {
        final LaunchApp[] app = new LaunchApp[1];
        JBP jbp = new JBP(new UIArgumentSupplierAdapter()
        {
            public Frame getFrame()
            {
                return app[0] != null ? app[0].getFrame() : Util.getFrame(launch);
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

        // The client is in its frame before setData, whose queued panel selection needs its root pane.
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(jbp, BorderLayout.CENTER);
        app[0] = new LaunchApp(launch, LocalizedConstants.JBP_TITLE, pane, 780, 560,
                vrts.LocalizedConstants.URL_GF_IconCLIENT);
        jbp.setData(true, launch.getDebug());
        pane.add(jbp.getMenuBar(), BorderLayout.NORTH);
        pane.revalidate();
        jbp.setDefaultFocus();
        return app[0];
    }
}
