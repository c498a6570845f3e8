package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Deletes the selected drives, sending one confirmation and one server request for each distinct
 * device host.
 */
public final class DeleteDriveAction extends DriveAction
{


/**
 * Creates a new instance of DeleteDriveAction.
 * 
 * @param deviceMgmtInf
 *            the originator of the actions; the actions will use the
 *            information from this class to attempt to provide a user
 *            display.
 * @param dma
 *            the host agent which exchanges data with the server daemon.
 * @param daemonAgent
 *            the daemon agent which handles special daemon non-query commands,
 *            such as daemon restart.
 * @param deviceMonitorAgent
 *            the device monitor agent.
 *  
 */
public DeleteDriveAction(DeviceMgmtInf deviceMgmtInf, HostAgent dma,  DaemonAgent daemonAgent, DeviceMonitorAgent deviceMonitorAgent)
{
	// base class constructor, performs basic initializations
	super(deviceMgmtInf, dma, daemonAgent, deviceMonitorAgent);
}

// javadoc inherited
public void actionPerformed(ActionEvent event)
{
	Object[] selectedDrives =
		deviceMgmtInf_.getSelectedObjects();
	// The selection is cast wholesale to DriveInfo[] below, so its runtime type must be
	// DriveInfo[]. An Object[] holding drives would throw ClassCastException.
	int length = selectedDrives.length;
	boolean pollCurrentDrives = false;

	if (length < 1)
	{
		// this should never occur
		return;
	}

	// refresh vector and flags
	boolean anyNewDevicesAdded = false; // track if any delete request succeeded
	boolean needToRefreshRoboticDrives = false; // track if need to refresh
	// robot

	DriveInfo[] drives = (DriveInfo[])selectedDrives;

	// delete all of the selected drives

	// group drives into "device groups" for deletion
	Vector deviceHostnamesVector = new Vector(10);
	boolean isMember = false;
	// First pass: collect distinct device hosts using isSameHost rather than equals. The first
	// spelling seen represents the group. For example, drives on A, B and A give the groups [A,
	// B].
	for (int i = 0; i < length; i++)
	{
		// reset isMember flag
		isMember = false;

		String myDeviceHostname = drives[i].getDeviceHostname();
		int numberDeviceGroups = deviceHostnamesVector.size();
		for (int g = 0; g < numberDeviceGroups; g++)
		{
			// check if equal
			String myOriginalDeviceHostname =
				(String)deviceHostnamesVector.get(g);
			if (HostnameValidator.isSameHost(myOriginalDeviceHostname,
				myDeviceHostname))
			{
				isMember = true;
				break;
			}
		}

		if (!isMember)
		{
			// first device group member
			deviceHostnamesVector.add(myDeviceHostname);
		}
	}

	int numberDeviceGroups = deviceHostnamesVector.size();
	// These arrays are parallel and indexed by group number.
	String[] deviceHostnames = new String[numberDeviceGroups];
	deviceHostnamesVector.copyInto(deviceHostnames);
	StringBuffer[] driveIndicesBuffers = new StringBuffer[numberDeviceGroups];
	StringBuffer[] warningsBuffers = new StringBuffer[numberDeviceGroups];
	for (int i = 0; i < numberDeviceGroups; i++)
	{
		driveIndicesBuffers[i] = new StringBuffer(20);
		warningsBuffers[i] = new StringBuffer(20);
	}

	// This array is reused for every drive. All three entries are overwritten before each format
	// call.
	String[] formatArgs = new String[3];

	// Second pass: each drive's index is appended to its group's colon-separated list, and its
	// warning line is appended to the group's warning. For example, indices 0 and 3 on one host
	// give "0:3".
	for (int i = 0; i < length; i++)
	{
		// based on selected drive, decide what arguments to supply
		// and what to be combined in warning message
		String myDeviceHostname = drives[i].getDeviceHostname();
		boolean isRobotic = drives[i].isRobotic();

		if (isRobotic)
		{
			needToRefreshRoboticDrives = true;
		}

		// The host is marked incomplete whether or not its delete later succeeds or is cancelled.
		if (!drives[i].isInfoComplete())
		{
			// drive info is incomplete, so mark the device host info
			// as incomplete as well
			deviceMgmtInf_.setCompleteHostInfo(myDeviceHostname, false);
		}

		// determine group to which current device belongs
		for (int g = 0; g < numberDeviceGroups; g++)
		{
			// see if the current device belongs to the current group
			String myCurrentDeviceHostname = deviceHostnames[g];
			if (HostnameValidator.isSameHost(myCurrentDeviceHostname,
				myDeviceHostname))
			{
				// Yes, it's the case, append index
				if (driveIndicesBuffers[g].length() == 0)
				{
					// first, just append index
					driveIndicesBuffers[g].append(drives[i]
						.getDriveIndexString());
				}
				else
				{
					// append separator followed by index
					driveIndicesBuffers[g].append(
						new StringBuffer().append(":").append(
							drives[i].getDriveIndexString()).toString());
				}

				// get warning message and format
				if (drives[i].getDriveType() == null)
				{
					// drive type not relevant, use id
					formatArgs[0] =
						Util.nullToEmptyString(((GlobalDeviceInfo)drives[i])
							.getDriveTypeIdentifier().toUpperCase());

				}
				else
				{
					formatArgs[0] =
						Util.nullToEmptyString(
							drives[i].getDriveType().getDisplayName());
				}

				formatArgs[1] =
					Util.nullToEmptyString(drives[i].getDriveName());
				formatArgs[2] =
					Util.nullToEmptyString(drives[i].getDeviceHostname());

				String currentDeviceWarning =
					Util.format(LocalizedConstants.FMT_question_Delete_drive,
						formatArgs);

				// append warning to group's warning, followed by newline
				warningsBuffers[g].append(
					new StringBuffer().append(currentDeviceWarning)
						.append("\n").toString());
			}
		}
	}

	// now loop through each of the device groups, containing device
	// hostname/list of
	// devices to be deleted with this call to the server daemon
	for (int g = 0; g < numberDeviceGroups; g++)
	{
		debugPrint("deleteDrives(): delete drive index #s "
			+ driveIndicesBuffers[g].toString() + " from device host "
			+ deviceHostnames[g]);

		// Each group gets its own confirmation and request, so cancelling one host does not stop
		// the others.
		boolean deleteRequestSucceeded =
			(deleteDrive(deviceHostnames[g],
				// drive indices to delete
				driveIndicesBuffers[g].toString(),
				// warning message
				warningsBuffers[g].toString(),
				// show warning
				true,
				// testForDaemonStop
				true) == 0);

		// deleteDrive returns 0 for any reply it receives, even one with a nonzero status. This
		// flag therefore means that some request was answered.
		if (deleteRequestSucceeded)
		{
			// if deleted, need to refresh the display
			anyNewDevicesAdded = true;
		}
	}

	if (anyNewDevicesAdded)
	{
		// Bit 2 is set whenever any group was answered. Bit 3 is set only if at least one selected
		// drive was robotic.
		BitSet refreshObjectMask = new BitSet(10);
		refreshObjectMask.set(2);
		if (needToRefreshRoboticDrives)
		{
			refreshObjectMask.set(3);
		}
		deviceMgmtInf_.refreshDisplay(
			refreshObjectMask, true);
	}

}


/**
 * Delete the drives from the vmdb of the device host. The method displays a
 * warning message in a popup dialog, displays an error message if the result
 * packet is not successful, and potentially offers to restart the LTI daemon.
 * 
 * @param deviceHostname
 *            the host from which to delete the drives.
 * @param indicesString
 *            the drive indices to delete, separated by ":".
 * @param warning
 *            the warning message to display.
 * @param showWarningMessage
 *            whether to ask the user before deleting.
 * @param testForDaemonStop
 *            whether to offer restarting the LTI daemon.
 * @return 0 == Success 1 == Failure
 */
private int deleteDrive(String deviceHostname, String indicesString,
		String warning, boolean showWarningMessage,
		boolean testForDaemonStop)
{

	// test for wrong parameters
	if (Util.isBlank(deviceHostname))
	{
		// A blank host fails before any dialog is shown or request is sent.
		debugPrint("deleteDrive(): ERROR - "
			+ "null/blank device hostname; aborting operation.");
		return 1;
	}

	// for now, show warning but let user say no
	// display warning message, followed by error messages returned by
	// command
	if (showWarningMessage && !proceedWithDelete(warning))
	{
		// When showWarningMessage is false, the delete goes ahead without asking.
		debugPrint("deleteDrive(): User canceled delete operation.");
		return 1;
	}

	// delete the drive
	deviceMgmtInf_.setWaitCursor(true);

	// delete info from vmdb
	ServerPacket deleteReply =
		super.dma_.deleteDriveInfo(deviceHostname, indicesString);

	deviceMgmtInf_.setWaitCursor(false);

	// display any error dialog
	debugPrint("RECEIVED SERVER REPLY: " + deleteReply);
	// A null reply fails without an error dialog and without the daemon restart offer. The wait
	// cursor was already cleared above.
	if (deleteReply == null)
	{
		return 1;
	}
	String[] errorStrings = getErrorDiagnosis(deleteReply);

	// if not successful
	if (deleteReply.getStatusCode() != 0)
	{
		// Diagnosis text, when present, takes precedence over the generic packet error.
		if (errorStrings != null)
		{
			// if has error dialog text
			displayErrorMessage(errorStrings);
		}
		else
		{
			displayPacketError(deleteReply);
		}
	}

	// test if need to restart daemon
	if (testForDaemonStop && askRestartLTIDaemon(deviceHostname))
	{
		// yes it is the case, then restart the LTI daemon with the
		// following method call
		deviceMgmtInf_.setWaitCursor(true);
		// The restart offer is made whether or not the status code was zero.
		daemonAgent_.restartDaemon(deviceHostname);
		deviceMgmtInf_.setWaitCursor(false);
	}

	return 0;
}


/**
 * Displays the warning message in a modal dialog and awaits input from the
 * user. If the user answers yes, then the method returns true. Otherwise
 * the method returns false and the calling method then knows to abort the
 * delete operation.
 * 
 * @param warning
 *            the text to display in the warning dialog.
 * @return true - proceed with deleting the drive false - STOP DELETE DRIVE
 *         OPERATION
 */
private boolean proceedWithDelete(String warning)
{
	// test for wrong parameters
	if (Util.isBlank(warning))
	{
		// A blank warning counts as a No answer, so the delete is aborted.
		return false;
	}

	// display the warning message and get response from user
	boolean deleteDrive = displayYesNoMessage(warning);

	if (!deleteDrive)
	{
		debugPrint("proceedWithDelete(): User canceled delete operation.");
		// user cancelled delete operation
		return false;
	}

	return true;
}
}
