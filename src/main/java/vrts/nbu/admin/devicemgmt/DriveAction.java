package vrts.nbu.admin.devicemgmt;

import javax.swing.JComponent;
import javax.swing.JDialog;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ACSOptions;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Turns DriveDialog input into a single drive add or update command, sends it to the dialog's host
 * through dma_, and on success offers to restart the device daemon there.
 */
public abstract class DriveAction extends DeviceMgmtAction {

	// Reference to DriveDialog (used to access input from the dialog)
	protected DriveDialog driveDialog_ = null;

	// Convenience values that represent an add or update operation
	protected static int ADD_DRIVE = 1;
	/**
	 * performDriveOperation accepts only these two values (1 and 2) and rejects any other type
	 * with a return of 1.
	 */
	protected static int UPDATE_DRIVE = 2;	

	// DeviceMonitorAgent for sending commands to the media server
	protected DeviceMonitorAgent dma_ = null;

	// HostAgent for retrieving information from the DeviceConfiguration
	protected HostAgent hostAgent_ = null;

	public DriveAction(DeviceMgmtInf dmi, HostAgent hostAgent,
		DaemonAgent daemonAgent, DeviceMonitorAgent dma) {
		super(dmi, daemonAgent);
		dma_ = dma;
		hostAgent_ = hostAgent;
	}

	/**
	 * Performs a add drive operation.
	 *
	 * @param driveDialog a reference to the containing
	 * dialog. Used to retrieve the selected options from the
	 * dialog.
	 * @return int 1 if operation failed, 0 otherwise
	 */
	public int addDrive(DriveDialog driveDialog) {
		return performDriveOperation(driveDialog, ADD_DRIVE);
	}

	/**
	 * Performs an update drive operation.
	 *
	 * @param driveDialog a reference to the containing
	 * dialog. Used to retrieve the selected options from the
	 * dialog.
	 * @return int 1 if operation failed, 0 otherwise
	 */
	public int updateDrive(DriveDialog driveDialog) {
		return performDriveOperation(driveDialog, UPDATE_DRIVE);
	}

	/**
	 * Performs a add or update drive operation.
	 *
	 * @param linkDrDialog a reference to the containing
	 * dialog. Used to retrieve the selected options from the
	 * dialog.
	 * @param type an integer indicating whether the operation
	 * to be performed is an add or update operation
	 * @return int 1 if operation failed, 0 otherwise
	 */
	protected int performDriveOperation(DriveDialog linkDrDialog, int type) {
		if (linkDrDialog == null) {
			debugPrint("performDriveOperation(): "
				+ "ERROR - null DriveDialog; aborting operation.");
			return 1;
		}
		// Unknown types fail here, before the wait cursor is set, so no cursor reset is needed on
		// this path.
		if ((type != ADD_DRIVE) && (type != UPDATE_DRIVE)) {

			debugPrint("performDriveOperation"
				+ "(ArgumentSupplier, int type): "
				+ "ERROR -  Invalid operation type: "
				+ type + " Aborting operation.");
			return 1;
		}

		// From here on, every return path switches the wait cursor back off first, so the dialog
		// never stays busy after an error.
		linkDrDialog.setWaitCursor(true);

		// Build command from dialog input; if operation can't
		// be performed due to bad input, display an error
		// and return
		String addCommand = null;

		try {
			// Bad input shows up only as an IllegalArgumentException, and its message is shown to
			// the user as is, so it must be localized text.
			addCommand = buildCommand(linkDrDialog, type);
		} catch (IllegalArgumentException e) {
			displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT,
				0, e.getMessage());
			linkDrDialog.setWaitCursor(false);
			return 1;
		}

		// Send device command message to server
		ServerPacket reply
			= dma_.performDriveAction(
			linkDrDialog.getHostInfo().getHostname(), addCommand);

		debugPrint("RECEIVED SERVER REPLY: " + reply);

		// A null reply returns failure without any message to the user.
		if (reply == null) {
			linkDrDialog.setWaitCursor(false);
			return 1;

		} else if (reply.getStatusCode() != 0) {
			// A known diagnosis is preferred; without one, the raw packet error is shown.
			String[] diagnosis = getErrorDiagnosis(reply);

			linkDrDialog.setWaitCursor(false);

			if (diagnosis != null) {
				// display specific error diagnosis
				displayMMErrorMessage(DIALOG_TITLE,
					reply.getStatusCode(), diagnosis);
			} else {
				// display unknown error diagnosis
				displayPacketError(reply);
			}
			return 1;

		} else {
			linkDrDialog.setWaitCursor(false);

			// Ask user whether to restart the device daemon
			// on the given host. Punt if user answers 'No'...
			String hostname = (linkDrDialog.getHostname() != null)
				? linkDrDialog.getHostname() : "";

			// The restart is offered only after a status 0 reply, and the result is 0 whether or
			// not the user agrees.
			if (askRestartLTIDaemon(hostname)) {
				// Paint ourselves immediately (to gray
				// out interface while we wait for server
				// reply
				JComponent cp
					= (JComponent) ((JDialog) linkDrDialog)
					.getContentPane();
				// The repaint is forced before the blocking restart call so the dialog shows its
				// updated state while it waits.
				cp.paintImmediately(cp.getBounds());
				linkDrDialog.setWaitCursor(true);
				super.daemonAgent_.restartDaemon(hostname);
				linkDrDialog.setWaitCursor(false);
			}
		}
		return 0;
	}

	/**
	 * Checks input in a fixed order and throws on the first problem, so the user sees only that
	 * one error. It returns null only for a null dialog. For example, an add with drive name drv1,
	 * type identifier hcart, no path names, no robot, no cleaning frequency and status up gives
	 * "-add -drive  -asciiname drv1 -type hcart -drstatus UP".
	 */
	private String buildCommand(DriveDialog driveDialog, int type)
		throws IllegalArgumentException {
		String newAsciiDriveName = null;
		String asciiDriveName = null;
		String errMsg = null;

		if (driveDialog == null) {
			return null;
		}

		//Get the drive/robot related information
		HostInfo hostInfo = driveDialog.getHostInfo();

		if (hostInfo == null || Util.isBlank(hostInfo.getHostname())) {
			throw new IllegalArgumentException(
				LocalizedConstants.ERRORMSG_MISSING_DEVICE_HOST);
		}
		DriveType typeInfo = driveDialog.getDriveType();
		if (typeInfo == null) {
			throw new IllegalArgumentException(
				LocalizedConstants.ERRORMSG_MISSING_DRIVETYPE);
		} else if (Util.isBlank(typeInfo.getIdentifier())) {
			throw new IllegalArgumentException(
				LocalizedConstants.ERRORMSG_INVALID_DRIVETYPE);
		}

		//get the drive name
		asciiDriveName = driveDialog.getAsciiDriveName();
		CharValidator validator = new DefaultLabelValidator();
		// An update needs the current drive name. The new name may be null, which means no rename,
		// but a blank new name is rejected.
		if (type == UPDATE_DRIVE) {
			if (Util.isBlank(asciiDriveName)) {
				throw new IllegalArgumentException(
					MMLocalizedConstants.ERRORMSG_MISSING_DRIVE_NAME);
			}
			newAsciiDriveName = driveDialog.getNewAsciiDriveName();

			if (newAsciiDriveName != null) {
				if (Util.isBlank(newAsciiDriveName)) {
					throw new IllegalArgumentException(
						MMLocalizedConstants.ERRORMSG_MISSING_DRIVE_NAME);
				}
			}
		}

		//Get the OS type for the selected host
		int hostType = hostInfo.getHostType();

		///////Check for the Drive Name validity////////
		String tmpDrivename = Util.nullToEmptyString(driveDialog.getDeviceName());
		// Path names are trimmed before they are checked, and the trimmed value is what goes into
		// the command.
		tmpDrivename = tmpDrivename.trim();

		// Each path name is required and sent only when the drive type declares it for this host
		// type. The alternate and VH names below follow the same rule.
		if (typeInfo.hasDriveName(hostType)) {
			String name = typeInfo.getDriveNameDisplayName(hostType);
			if (Util.isBlank(tmpDrivename)) {
				errMsg = getMissingInputMessage(name);
				throw new IllegalArgumentException(errMsg);
			}
			if (invalidPath(tmpDrivename)) {
				errMsg = getInvalidInputMessage(name);
				throw new IllegalArgumentException(errMsg);
			}
		}
		///////Check for the AltDrive Name validity////////
		String tmpAltDrivename = Util.nullToEmptyString(driveDialog.getAltDriveName());
		tmpAltDrivename = tmpAltDrivename.trim();

		if (typeInfo.hasAltDriveName(hostType)) {
			String name = typeInfo.getAltDriveNameDisplayName(hostType);
			if (tmpAltDrivename.length() < 1) {
				errMsg = getMissingInputMessage(name);
				throw new IllegalArgumentException(errMsg);
			}
			if (invalidPath(tmpAltDrivename)) {
				errMsg = getInvalidInputMessage(name);
				throw new IllegalArgumentException(errMsg);
			}
		}

		String asciiVHdrivename = Util.nullToEmptyString(driveDialog.getVHDriveName());
		asciiVHdrivename = asciiVHdrivename.trim();

		if (typeInfo.hasVHDriveName(hostType)) {
			if (asciiVHdrivename.length() < 1) {
				throw new IllegalArgumentException(
					LocalizedConstants.ERRORMSG_MISSING_VH_DRIVE_NAME);
			}
			if (invalidPath(asciiVHdrivename)) {
				throw new IllegalArgumentException(
					LocalizedConstants.ERRORMSG_INVALID_VH_DRIVE_NAME);
			}
		}

		ACSOptions acsOptions = driveDialog.getACSOptions();
		RobotInfo robot = driveDialog.getDriveLocation();
		Integer cleaningFrequency = driveDialog.getCleaningFrequency();
		String robotDriveNum = driveDialog.getRobotDriveNumber();
		boolean isUp = driveDialog.getDriveStatus();

		if (Debug.doDebug(8)) {
			StringBuffer acsText = new StringBuffer(300);
			acsText.append("  ARGUMENTS:");
			acsText.append("NEWasciidriveName=");
			acsText.append(newAsciiDriveName);
			acsText.append("   asciidriveName=");
			acsText.append(asciiDriveName);
			acsText.append("            robot=");
			acsText.append(robot);
			acsText.append(" robotDriveNumber=");
			acsText.append(robotDriveNum);
			acsText.append("       acsOptions=");
			acsText.append(acsOptions);
			acsText.append("        driveType=");
			acsText.append(typeInfo);
			acsText.append("        driveName=");
			acsText.append(tmpDrivename);
			acsText.append("     altDriveName=");
			acsText.append(tmpAltDrivename);
			acsText.append("      vhDriveName=");
			acsText.append(asciiVHdrivename);
			acsText.append("     cleaningFreq=");
			acsText.append(cleaningFrequency);
			acsText.append("       hostInfo=");
			acsText.append(hostInfo.getHostname());
			acsText.append("         hostType=");
			acsText.append(hostType);
			acsText.append("      driveStatus=");
			acsText.append((isUp) ? "UP" : "DOWN");
			debugPrint(acsText.toString());
		}

		StringBuffer message = new StringBuffer(400);

		message.append((type == ADD_DRIVE) ? "-add" : "-update");
		message.append(" -drive ");

		// The drive name characters are checked only after all path checks, so a path error is
		// reported before a drive name error.
		if (!Util.isBlank(asciiDriveName)) {
			if (!validator.isValid(asciiDriveName)) {
				throw new IllegalArgumentException(
					LocalizedConstants.ERRORMSG_INVALID_DRIVE_NAME);
			}
			message.append(" -asciiname ");
			message.append(asciiDriveName);
		}

		if (!Util.isBlank(newAsciiDriveName)) {
			if (!validator.isValid(newAsciiDriveName)) {
				throw new IllegalArgumentException(
					LocalizedConstants.ERRORMSG_INVALID_DRIVE_NAME);
			}
			message.append(" -newasciiname ");
			message.append(newAsciiDriveName);
		}
		message.append(" -type ");
		message.append(typeInfo.getIdentifier());
		if (typeInfo.hasDriveName(hostType)) {
			message.append(" -name ");
			message.append(tmpDrivename);
		}
		if (typeInfo.hasAltDriveName(hostType)) {
			message.append(" -altname ");
			message.append(tmpAltDrivename);
		}
		if (typeInfo.hasVHDriveName(hostType)) {
			message.append(" -vhname ");
			message.append(asciiVHdrivename);
		}
		// This host's release number decides below whether TLH and TLM drives are given by vendor
		// name.
		String hostname = driveDialog.getHostInfo().getHostname();

		if (robot != null) {
			String robotType = robot.getRobotType().getIdentifier();
			message.append(" -robot ");
			message.append(robot.getRobotNumber());
			message.append(" -robtype ");
			message.append(robotType);
			// For an ACS robot the drive position comes from acsOptions, which must be set, and
			// robotDriveNum is ignored.
			if (robotType.equalsIgnoreCase("acs")) {
				message.append(" -ACS ");
				message.append(acsOptions.acs);
				message.append(" -LSM ");
				message.append(acsOptions.lsm);
				message.append(" -PANEL ");
				message.append(acsOptions.panel);
				message.append(" -robdrnum ");
				message.append(acsOptions.drive);
			} else if ((OVMedia.getReleaseNumber(hostname) >= 450000)
				&& (robotType.equalsIgnoreCase("tlh") ||
				robotType.equalsIgnoreCase("tlm"))) {
				String vendorDrvName = driveDialog.getVendorDriveName();
				if (Util.isBlank(vendorDrvName)) {
					String locStr = "";
					if (robotType.equalsIgnoreCase("tlh")) {
						locStr = LocalizedConstants.ERRORMSG_INVALID_IBM_DEVICE_NAME;
					} else {
						locStr = LocalizedConstants.ERRORMSG_INVALID_DAS_DRIVE_NAME;
					}
					throw new IllegalArgumentException(locStr);
				}
				message.append(" -VendorDrvName ");
				message.append(vendorDrvName);
			} else {
				if (Util.isBlank(robotDriveNum)) {
					throw new IllegalArgumentException(
						LocalizedConstants.ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
				}
				message.append(" -robdrnum ");
				message.append(robotDriveNum);
			}
		} else if (type == UPDATE_DRIVE) {
			message.append(" -robtype none ");
		}
		if (cleaningFrequency != null) {
			message.append(" -cleanfreq ");
			message.append(cleaningFrequency);
		}
		// Hosts of type 11 never get a -drstatus option.
		if (hostType != 11) {
			message.append(" -drstatus ");
			message.append((isUp) ? "UP" : "DOWN");
		}
		return message.toString();
	}
}
