package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.RobotAgent;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * <CODE>DeleteRobotAction</CODE> is the action which executes the
 * "Delete Robot" Device Management menu command.
 */

public final class DeleteRobotAction extends RobotAction
{


/**
	 * Creates a new instance of DeleteRobotAction.
	 * 
	 * @param deviceMgmtInf
	 *            the originator of the actions; the actions will use the
	 *            information from this class to attempt to provide a user
	 *            display.
	 * @param dma
	 *            the host agent which exchanges data with the server daemon.
	 * @param daemonAgent
	 *            the daemon agent which handles special daemon non-query
	 *            commands, such as daemon restart.
	 * @param robotAgent
	 *            the robot agent which performs the robot delete requests.
	 */


	public DeleteRobotAction(DeviceMgmtInf deviceMgmtInf, HostAgent dma, DaemonAgent daemonAgent, RobotAgent robotAgent)
	{		
		// base class constructor, performs basic initializations
		super(deviceMgmtInf, dma, daemonAgent, robotAgent);

		// Grouping below uses the static isSameHost, not this instance.
		this.hostnameValidator = new HostnameValidator();

	}
	//----------------------------------------------------------------------------
	
	/**
	 * Does nothing; this action does not register data displayers.
	 * 
	 * @param displayerToAdd
	 *            the data displayer (ignored).
	 */
	//------------------------------------------------------------------------
	public void addDataDisplayer(DataDisplayer displayerToAdd)
	{
	}

	//----------------------------------------------------------------------------

	//javadoc inherited
	public void actionPerformed(ActionEvent event)
	{
		// get all of the selected robots
		Object[] selectedRobots = deviceMgmtInf_.getSelectedObjects();
		int length = selectedRobots.length;

		// test if any robots are selected
		if (length < 1)
		{
			// this should never occur
			return;
		}

		// Only the first element is checked. The cast below still needs the array's runtime type
		// to be RobotInfo[].
		if (!(selectedRobots[0] instanceof RobotInfo))
		{
			// Returns before any wait cursor change or refresh.
			debugPrint("deleteRobot(ArgumentSupplier, RobotInfo): ERROR - robot not selected");
			return;
		}

		RobotInfo[] robots = (RobotInfo[])selectedRobots;

		// delete all of the selected robots

		// group robots into "device groups" for deletion
		Vector deviceHostnamesVector = new Vector(10);
		boolean isMember;
		// First pass: collect distinct device hosts with isSameHost. The first spelling seen names
		// the group.
		for (int i = 0; i < length; i++)
		{
			// reset isMember flag
			isMember = false;

			String myDeviceHostname = robots[i].getDeviceHostname();
			int numberDeviceGroups = deviceHostnamesVector.size();
			for (int g = 0; g < numberDeviceGroups; g++)
			{
				// check if equal
				String myOriginalDeviceHostname = (String)deviceHostnamesVector.get(g);
				// if same host
				if (HostnameValidator.isSameHost(myOriginalDeviceHostname, myDeviceHostname))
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
		String[] deviceHostnames = new String[numberDeviceGroups];
		deviceHostnamesVector.copyInto(deviceHostnames);
		// These arrays are parallel and indexed by group number.
		StringBuffer[] robotNumbersBuffers = new StringBuffer[numberDeviceGroups];
		StringBuffer[] warningsBuffers = new StringBuffer[numberDeviceGroups];
		for (int i = 0; i < numberDeviceGroups; i++)
		{
			robotNumbersBuffers[i] = new StringBuffer(20);
			warningsBuffers[i] = new StringBuffer(20);
		}

		String[] formatArgs = new String[3];

		// Second pass: robot numbers for a host are joined with ":", so robots 1 and 4 on one host
		// give "1:4". One warning line per robot is appended to that host's warning.
		for (int i = 0; i < length; i++)
		{
			// based on selected robot, decide what robot arguments to supply
			// and what to be combined in warning message
			String myDeviceHostname = robots[i].getDeviceHostname();

			// now find which group it should be added to
			// determine group to which current robot belongs
			for (int g = 0; g < numberDeviceGroups; g++)
			{
				// see if the current robot belongs to the current group
				String myCurrentDeviceHostname = deviceHostnames[g];
				// if it's the case
				if (HostnameValidator.isSameHost(myCurrentDeviceHostname, myDeviceHostname))
				{
					// Yes, it's the case, append index
					if (robotNumbersBuffers[g].length() == 0)
					{
						// first, just append index
						robotNumbersBuffers[g].append(robots[i].getRobotNumberString());
					}
					else
					{
						// append separator followed by index
						robotNumbersBuffers[g].append((new StringBuffer()).append(":").append(robots[i].getRobotNumberString()).toString());
					}

					// get warning message and format
					formatArgs[0] = Util.nullToEmptyString(robots[i].getRobotTypeIdentifier().toUpperCase());
					// This array is reused for every robot. All three entries are overwritten
					// before each format call.
					formatArgs[1] = Util.nullToEmptyString(robots[i].getRobotNumberString());
					formatArgs[2] = Util.nullToEmptyString(robots[i].getDeviceHostname());

					String currentDeviceWarning =
						Util.format(
							LocalizedConstants.FMTq_Delete_robottypeArg_robot_index_numberArg_on_device_host_hostArg,
							formatArgs);

					// append warning to group's warning, followed by newline
					warningsBuffers[g].append((new StringBuffer()).append(currentDeviceWarning).append("\n").toString());
				}
			}
		}

		// now loop through each of the device groups, containing device
		// hostname/list of devices
		// to be deleted with this call to the server daemon
		for (int g = 0; g < numberDeviceGroups; g++)
		{
			// if cancelled, no deletion occurs for this group
			if (!proceedWithDelete(warningsBuffers[g].toString()))
			{
				// Cancelling skips only this host's group. The remaining groups are still asked.
				debugPrint("deleteRobot(): user cancelled delete operation.");
			}
			else
			{
				// delete the robot
				deviceMgmtInf_.setWaitCursor(true);

				// delete info from vmdb
				ServerPacket deleteRobotReply = robotAgent_.deleteRobot(robotNumbersBuffers[g].toString(), deviceHostnames[g]);

				deviceMgmtInf_.setWaitCursor(false);

				// display any error dialog
				String[] errorStrings = getErrorDiagnosis(deleteRobotReply);

				// if not successful
				if (deleteRobotReply.getStatusCode() != 0)
				{
					if (errorStrings != null)
					{
						// if has error dialog text
						displayMMErrorMessage(DeviceMgmtAction.DIALOG_TITLE, deleteRobotReply.getStatusCode(), errorStrings);
					}
					else
					{
						displayPacketError(deleteRobotReply);
					}
				}

				// further test if need to restart daemon
				if (askRestartLTIDaemon(deviceHostnames[g]))
				{
					// yes it is the case, then restart the LTI daemon with
					// the following method call
					deviceMgmtInf_.setWaitCursor(true);
					// Unlike the drive path, the restart offer is always made after an answered
					// request, whatever its status.
					daemonAgent_.restartDaemon(deviceHostnames[g]);
					deviceMgmtInf_.setWaitCursor(false);
				}
			}

		}
		
		// mark the device information to be refreshed
		BitSet refreshObjectMask = new BitSet(10);
		// The refresh runs with bits 3, 2 and 5 set even when every group was cancelled.
		refreshObjectMask.set(3);
		refreshObjectMask.set(2);
		refreshObjectMask.set(5);

		deviceMgmtInf_.refreshDisplay(refreshObjectMask, true);

	}


	/**
	 * Displays the warning message in a modal dialog and awaits input from
	 * the user.
	 * 
	 * @param warning
	 *            the text to display in the warning dialog.
	 * 
	 * @return true - proceed with deleting the robot false - STOP
	 *         THE DELETE OPERATION
	 */
	private boolean proceedWithDelete(String warning)
	{
		// test for wrong parameters
		if (Util.isBlank(warning))
		{
			// A blank warning counts as a No answer, so that group is skipped.
			return false;
		}

		// display the warning message and get response from user

		boolean deleteRobot = displayYesNoMessage(warning);

		if (!deleteRobot)
		{
			debugPrint("proceedWithDelete(): User canceled delete operation.");

			// user cancelled delete operation
			return false;
		}

		return true;
	}

	//---------------------------------------------------------------------------

}
