package vrts.nbu.admin.common;

import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Action for starting, stopping and restarting the device daemon
 */

public final class	DaemonAction extends BaseMMAction	implements DaemonConstants	{


	private DaemonDialog daemonDialog_ = null;
	private DaemonAgent dmAgent_;
	private DeviceMgmtInf 		deviceMgmtInf_ = null;
	private DeviceMonitorMgmtInf	deviceMonMgmtInf_ = null;

	/**
	 * This is the constructor of the action class. Any arguments that are
	 * required should be passed in either through the	inArgSupplier, or
	 * another argument specific to this action.
	 *
	 * @param inArgSupplier the entity that provides all other arguments
	 * @param daemonAgent for initializing the DaemonAgent object
	 **/
	public DaemonAction(UIArgumentSupplier inArgSupplier, CommonBaseMgmtInf xMgmtInf, DaemonAgent daemonAgent)	{

		super(inArgSupplier, xMgmtInf);
		dmAgent_ = daemonAgent;

		// At most one of the two interfaces is kept. If xMgmtInf is neither, no host is
		// preselected and the first listed host is used.
		if (xMgmtInf instanceof DeviceMgmtInf) {
			deviceMgmtInf_ = (DeviceMgmtInf)xMgmtInf;
		} else if (xMgmtInf instanceof DeviceMonitorMgmtInf) {
			deviceMonMgmtInf_ = (DeviceMonitorMgmtInf)xMgmtInf;
		}

		debugHeader_ = "DaemonAction";
	}



	/**
	 * Empty method
	 **/
	public void				addDataDisplayer(DataDisplayer inDataDisplayer)		{
	}

	/**
	 * This is where this action does something & returns the result
	 *
	 * @param e the action event that resulted in this action being called
	 **/
	public void	actionPerformed(java.awt.event.ActionEvent e){

		Object		dataDisplayer = null;
		String		command = e.getActionCommand();

		if (command.equals("start-stop-daemon")) {
			// Set the cursor to the wait cursor
			argumentSupplier_.setWaitCursor(true);

			// The dialog is created once and reused. The OK, APPLY and refresh branches use it
			// without a check, because only this dialog fires those commands.
			if (daemonDialog_ == null) {
				daemonDialog_ = new DaemonDialog(argumentSupplier_.getFrame(), this);
			}

			String hostSelected = null;
			if (deviceMgmtInf_ != null) {
				Object obj = deviceMgmtInf_.getSelectedObject();

				if (obj instanceof GlobalDeviceInfo) {
					GlobalDeviceInfo gDev = (GlobalDeviceInfo)obj;
					hostSelected = gDev.getDeviceHostname();
				} else if (obj instanceof HostInfo) {
					HostInfo hostInfo = (HostInfo)obj;
					hostSelected = hostInfo.getHostname();
				}
			} else if (deviceMonMgmtInf_ != null) {
				hostSelected = deviceMonMgmtInf_.getCurrentDeviceHost();
			}

			String hostList[] = getAllDeviceHosts(hostSelected);

			// Some hosts like NDMP hosts do not have a Daemon running, they are
			// not host on which a devied *can* actually be found.
			if (!vrts.common.utilities.Util.isBlank(hostSelected)) {
				boolean isDeviceHost = false;

				for (int i = 0; i < hostList.length; i++) {
					// The match ignores case, so a host that differs only in case is not added
					// twice.
					if (hostSelected.equalsIgnoreCase(hostList[i])) {
						isDeviceHost = true;
						break;
					}
				}

				if (isDeviceHost == false) {
					// Add the host on which the Device resides so that the user knows
					// that the host is not supposed to have a Daemon running
					String list[] = new String[hostList.length + 1];
					list[0] = hostSelected;
					for (int i = 0; i < hostList.length; i++) {
						list[i+1] = hostList[i];
					}
					hostList = list;
				}
			} else {
				// hostList must hold at least one host here, because an empty array throws.
				hostSelected =  hostList[0];
			}

			daemonDialog_.initialize(hostList, hostSelected);

			// Restore the normal cursor
			argumentSupplier_.setWaitCursor(false);

			//Show the dialog
			daemonDialog_.setVisible(true);
		}
		else if( command.equals("OK") || command.equals("APPLY")  ) {
			// Set the cursor to the wait cursor
			argumentSupplier_.setWaitCursor(true);

			// op is 0 when no radio button is selected. Then no daemon call is made, but OK still
			// hides the dialog.
			int 	op = daemonDialog_.getSelectedOperation();
			boolean nsu = daemonDialog_.isNSUSelected();
			boolean ver = daemonDialog_.isVerboseSelected();
			int 	status = 0;

			if (op ==	 STOP) {
				// Stop the Daemon & display the confirmation message in the dialog
				ServerPacket packet = dmAgent_.stopLTIDDaemon(daemonDialog_.getSelectedHost());

				status = packet.getStatusCode();
				// Statuses 0, 7 and 21 are not reported as errors
				if (!(status == 0 || status == 7 || status == 21)) {
					displayMMErrorMessage(null, status, packet.getMessages());
					daemonDialog_.initialize(status);
				} else {
					// Show the daemon as stopped
					daemonDialog_.initialize(7);
				}
			}
			else if (op == START) {
				// Start the Daemon & display the status, if error occurs then display
				// error message.
				ServerPacket packet = dmAgent_.startLTIDDaemon(daemonDialog_.getSelectedHost(), nsu, ver);

				status = packet.getStatusCode();
				if (status != 0)
					displayMMErrorMessage(null, status, packet.getMessages());

				daemonDialog_.initialize(status);
			} else if (op == RESTART) {
				// Restart the Daemon & display the status, if error occurs then display
				// error message
				ServerPacket packet = dmAgent_.restartDaemon(daemonDialog_.getSelectedHost(), nsu, ver);

				status = packet.getStatusCode();
				// Status 7 is not reported as an error
				if (!(status == 0 || status == 7)) {
					displayMMErrorMessage(null, status, packet.getMessages());
				}

				// Status 7 is passed on unchanged, so the dialog shows the daemon as stopped.
				daemonDialog_.initialize(status);
			}

			// Hide the dialog only when OK is pressed
			if (command.equals("OK") && daemonDialog_ != null) {
				daemonDialog_.setVisible(false);
			}

			// Restore the normal cursor
			argumentSupplier_.setWaitCursor(false);
		}
		else if( command.equals("refresh")  ) {
			// Ping the daemon on the selected host and show its status
			ServerPacket  packet = dmAgent_.pingLTIDDaemon(daemonDialog_.getSelectedHost());

			daemonDialog_.initialize(packet.getStatusCode());
		}
	}

}
