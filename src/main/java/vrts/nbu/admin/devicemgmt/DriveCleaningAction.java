/*
 * Handles drive cleaning commands from the device management window. A "drive-cleaning" event
 * works out the media server host and drive from the current selection, loads that host's drives
 * through the drive agent and shows one reused cleaning dialog. That dialog's OK and APPLY events
 * send its operation, drive and frequency through the same agent and report the server reply. The
 * host and selected drive are worked out again from the selection on every event, so they follow
 * the selection, not the dialog.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceManagerConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * action class
 */
public final class DriveCleaningAction extends CommonBaseAction
	implements VMConstants, LocalizedConstants, DeviceManagerConstants {

	String command_ = null;
	DataDisplayer dataDisplayer_ = null;
	String dataDisplayerName_;
	HostAgent hostAgent_;
	DriveAgent driveCleaningAgent_;
	DeviceMgmtInf deviceMgmtInf_;
	/**
	 * Created on the first "drive-cleaning" event and reused after that; OK and APPLY read from
	 * it, so they need that event to have run first.
	 */
	DriveCleaningDialog driveCleaningDialog_ = null;

	public DriveCleaningAction(DeviceMgmtInf deviceMgmtInf,
		HostAgent hostAgent,
		DriveAgent driveCleaningAgent) {
		super(deviceMgmtInf);
		deviceMgmtInf_ = deviceMgmtInf;
		hostAgent_ = hostAgent;
		driveCleaningAgent_ = driveCleaningAgent;

	}

	/**
	 * The name is read from the argument at once, so a null displayer throws here.
	 */
	public void addDataDisplayer(DataDisplayer newDataDisplayer) {
		dataDisplayer_ = newDataDisplayer;
		dataDisplayerName_ = newDataDisplayer.getDataDisplayerName();
	}

	/**
	 * Called when a component with this action listener fires an ActionEvent.
	 * (e.g. buttons, menu items, etc)
	 *
	 * @param e the ActionEvent caused by a component
	 */
	public void actionPerformed(ActionEvent e) {
		ServerPacket packet = null;

		String selMediaManager = null;
		String selectedDrive = null;
		String[][] drives = null;

		String command = e.getActionCommand();

		Object obj = deviceMgmtInf_.getSelectedObject();
		// A selected drive or robot gives its own device host, and only a drive also gives a drive
		// name; otherwise the host comes from the selected media manager and the drive stays null.
		if (obj instanceof GlobalDeviceInfo) {
			//previous command was from Drive/Robot...
			selMediaManager = ((GlobalDeviceInfo) obj).getDeviceHostname();
			if (obj instanceof DriveInfo) {
				selectedDrive = ((GlobalDeviceInfo) obj).getDeviceName();
			}
		} else {
			//previous command was from Media manager...
			MediaManagerInfo mediaManager = null;
			mediaManager = deviceMgmtInf_.getSelectedMediaManagerInfo(true);
			if (mediaManager != null) {
				selMediaManager = mediaManager.getHostname();
			}

		}

		if (command.equals("drive-cleaning")) {
			command_ = command;

			if (driveCleaningDialog_ == null) {
				driveCleaningDialog_ = new DriveCleaningDialog(
					deviceMgmtInf_.getFrame(), this);
			}

			ServerPacket driveInfo
				= driveCleaningAgent_.getDrives(selMediaManager);

			// On a nonzero status the drive list stays null, and the dialog is still initialized
			// and shown with it.
			if (driveInfo.getStatusCode() == 0) {
				drives = (String[][]) driveInfo.getObjects();
			}

			// The dialog's own refresh keeps the drive chosen in it.
			driveCleaningDialog_.initialize(selMediaManager,
				e.getSource() == driveCleaningDialog_ ? driveCleaningDialog_.getDriveName() : selectedDrive, drives);

			driveCleaningDialog_.setVisible(true);
		} else if (command.equals("OK") || command.equals("APPLY")) {
			Exception exep = null;
			// Any exception from reading the dialog or from the agent is kept and shown in place
			// of a server reply, and the method then returns, so the dialog stays open and is not
			// refreshed.
			try {
				int operation = driveCleaningDialog_.getOperation();
				String drive = driveCleaningDialog_.getDriveName();
				int freq = driveCleaningDialog_.getFrequency();
				packet = driveCleaningAgent_.cleanDrive(
					selMediaManager, operation, drive, freq);

			} catch (Exception exp) {
				exep = exp;
			}

			// Display errors or messages from the server
			CommonBaseDialog commonBaseDialog = (CommonBaseDialog) e.getSource();
			if (exep != null) {
				try {
					commonBaseDialog.displayErrorMessage(
						exep.getMessage());
				} catch (ClassCastException ce) {
					displayMMErrorMessage(DG_DRIVE_CLEANING,
						4,
						exep.getMessage());
				}
				return;
			}

			if (packet.getStatusCode() != 0) {
				//error ocuured...
				displayMMErrorMessage(DG_DRIVE_CLEANING, packet);
			} else if (packet.getMessages() != null) {
				//success!
				commonBaseDialog.displayInfoMessage(packet.getMessages());
			}

			if (command.equals("OK")) {
				driveCleaningDialog_.setVisible(false);
			} else if (command.equals("APPLY")) {
				// APPLY keeps the dialog open and reloads the drive list so it shows the state
				// after cleaning; it passes the drive from the selection, not the one chosen in
				// the dialog.
				ServerPacket driveInfo
					= driveCleaningAgent_.getDrives(
					selMediaManager);

				if (driveInfo.getStatusCode() == 0) {
					drives = (String[][]) driveInfo.getObjects();
				}

				driveCleaningDialog_.initialize(selMediaManager,
					selectedDrive, drives);
			}
		}
	}
}
