package vrts.nbu.admin.dmtr2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Runs the assign, deny and resubmit request commands of the device monitor, then tells the
 * registered listeners that requests may have changed.
 */
final class RequestAction extends DeviceMonitorAction
		implements DeviceMonitorMgmtConstants, VMConstants, LocalizedConstants {
	public RequestAction(DeviceMonitorMgmtI devMonMgmt) {
		super(devMonMgmt);
		debugHeader_ = "DMTR2.RequestAction-> ";
	}

	/**
	 * Assign uses the drive selected in displayer 0 and the request selected in displayer 1. Deny
	 * and resubmit act on every request selected in displayer 1. Any other command only notifies
	 * the listeners.
	 */
	public void actionPerformed(ActionEvent e) {
		DataDisplayer danglingDataDisplayer = null;
		int numberOfRequestsHandled = 0;
		int driveIndex = -1;
		int requestId = -1;
		ServerPacket response = null;
		String actionCommand = e.getActionCommand();
		DeviceMonitorAgent devMonAgent = devMonMgmt_
				.getDeviceMonitorAgent();
		String sourceHost = ((DeviceMonitorMgmtInf) devMonMgmt_)
				.getCurrentDeviceHost();

		setWaitCursor(true);

		if (actionCommand.equals("assign-request")) {
			// assign request to the drive that is selected
			danglingDataDisplayer = getDataDisplayer(DRIVE_DISPLAY_INT);
			Object selectedDrive = danglingDataDisplayer.getSelectedObject();
			if (selectedDrive == null) {
				// issue error msg -- no drive selected
				setWaitCursor(false);
				AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(),
						ERRORMSG_NO_DRIVE_SELECTED,
						DG_Device_Monitor_NetBackup,
						JOptionPane.ERROR_MESSAGE);
				return;
			} else {
				// get the drive index
				driveIndex = (((DriveInfoTableRowWrapper) selectedDrive)
						.getDriveStatusInfo()).getDriveIndex();
			}

			// get the selected requestId.
			DataDisplayer dd = getDataDisplayer(REQUEST_DISPLAY_INT);
			Object obj = dd.getSelectedObject();
			// With no request selected, requestId stays -1 and is still sent with the drive index.
			if (obj != null) {
				// get the request ID
				requestId = ((RequestInfoTableRowWrapper) obj)
						.getRequestInfo().getRequestID();
			}

			response = devMonAgent.performRequestAction(actionCommand,
					sourceHost, requestId, driveIndex);

			// On error the method returns here, so the listeners are not notified after a failed
			// assign.
			if (response.getException() != null
					|| response.getStatusCode() != 0) {
				setWaitCursor(false);
				displayMMErrorMessage(DG_Device_Monitor_NetBackup, response);
				return;
			}

		} else if (actionCommand.equals("deny-request")
				|| actionCommand.equals("resubmit-request")) {
			// get all selected objects
			Object[] objs = getDataDisplayer(REQUEST_DISPLAY_INT).getSelectedObjects();

			// no requests selected
			if (objs == null || objs.length == 0) {
				setWaitCursor(false);
				return;
			}

			// Both arrays line up with objs. errorPkts keeps every response, but errorRequestIds
			// is filled only for failed requests.
			ServerPacket[] errorPkts = new ServerPacket[objs.length];
			String[] errorRequestIds = new String[objs.length];

			// loop through selected and submit request by request
			for (int i = 0; i < objs.length; i++) {
				// get the request ID
				requestId = ((RequestInfoTableRowWrapper) objs[i])
						.getRequestInfo().getRequestID();
				response = devMonAgent.performRequestAction(actionCommand,
						sourceHost, requestId);
				errorPkts[i] = response;
				if (response != null) {
					// if there is an error, count it;
					// the message will be delayed until
					// the end of processing all the requests

					int statusCode = response.getStatusCode();
					if (statusCode != 0) {
						// This counts failed requests, including those skipped after status 70.
						numberOfRequestsHandled++;
						errorRequestIds[i] = requestId + "";

						// Status 70 stops submission. The remaining selected requests are never
						// sent and are reported with this same packet. For example, with 5
						// selected and the third returning 70, requests 4 and 5 are skipped and
						// the count ends at 3.
						if (statusCode == ERROR_CANNOT_CONNECT_TO_VMD) {
							// stop processing: the remaining requests
							// are reported with this same error

							for (int j = i + 1; j < objs.length; j++) {

								errorPkts[j] = errorPkts[i];
								numberOfRequestsHandled++;
								requestId = ((RequestInfoTableRowWrapper) objs[j])
										.getRequestInfo().getRequestID();
								errorRequestIds[j] = requestId + "";
							}
							break;
						}
					}
				}
			}
			// if there were errors, display them

			if (numberOfRequestsHandled > 0) {
				// With a single selection, errorPkts[0] is the only packet there is.
				if (objs.length == 1)
					// a single request: display the simple message
					displayMMErrorMessage(DG_Device_Monitor_NetBackup,
							errorPkts[0]);
				else {
					CommonBaseDialog
							.displayMMErrorMessages(
									((BaseMgmtInterface) devMonMgmt_)
											.getFrame(),
									DG_Device_Monitor_NetBackup,
									CH_Request_ID,
									2,
									errorRequestIds, errorPkts);
				}
			}
		}
		// Listeners are also notified after deny or resubmit failures, so the view refreshes even
		// when some requests failed.
		setWaitCursor(false);
		// notify the listeners that some action has been performed on requests
		actionListeners_.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_FIRST,""));
	}
}
