package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonUtil;
import vrts.nbu.MOM;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

/**
 * Opens backup policy management from the launcher in a window of its own: the policies panel
 * with its own menu bar, tool bar and host panel, for the server that the launcher logged in to.
 */
public class AppInitializer extends AbstractAppInitializer
{
	public LaunchApp createLaunchApp(Launch launch, ServerRequest serverRequest)
	{
		BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance();
		if (manager.currentHostName == null)
		{
			manager.currentHostName = serverRequest.getHost();
		}
		final BackupPoliciesPanel panel = new BackupPoliciesPanel(manager,
			new ArgSupplier(manager, serverRequest, launch), MOM.isMOM(), false);
		LaunchApp app = new LaunchApp(launch, vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
			panel, 780, 560, vrts.LocalizedConstants.URL_GF_IconBPMGMT);
		panel.openModel();
		panel.setAppOpen(true);
		// The tree is filled on the event-dispatching thread.
		CommonUtil.invokeLater(new Runnable()
		{
			public void run()
			{
				panel.attachToModel();
				panel.loadModelData();
			}
		});
		return app;
	}
}
