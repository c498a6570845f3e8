/*
 * Runs one of two shared-drive commands on a multihosted drive: avr-up-each-drive-instance or
 * down-each-drive-instance. doDriveAction first checks the command, that a drive status is present
 * and that the drive is multihosted. It then fetches the drive's DriveInfo, and for a drive that
 * is not robotic and whose info is incomplete, it fetches the complete info before passing it to
 * the device monitor agent. A failed local check is logged and returns null, while an error packet
 * from either fetch is returned unchanged so the caller can report it.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.BaseDevMonDriveAction;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.ServerPacket;

class SharedDriveAction extends BaseDevMonDriveAction {
	public SharedDriveAction(UIArgumentSupplier argumentSupplier,
			DeviceMonitorMgmtI devMonMgmt) {
		super(argumentSupplier, devMonMgmt);
		debugHeader_ = "DMTR2.SharedDriveAction-> ";
	}

	protected ServerPacket doDriveAction(String actionCommand,
			DriveStatusInfo driveStatus, boolean debug) {
		DriveInfo driveInfo;

		// Any command other than the two shared-drive commands is logged and refused here, before
		// any server call is made.
		if (!(actionCommand.equals("avr-up-each-drive-instance")) && !(actionCommand.equals("down-each-drive-instance"))) {
			errorPrint("doDriveAction(): ERROR - invalid action command: "
					+ actionCommand);
			return null;
		}

		if (driveStatus == null) {
			errorPrint("doDriveAction(): ERROR - driveStatus is null");
			return null;
		}

		// if the device is not multihost capable -- just return
		if (!driveStatus.isMultihosted()) {
			errorPrint("doDriveAction(): ERROR - selected drive is not shared: " + driveStatus.getDriveName());
			return null;
		}

		// get the DriveInfo object for the drive
		ServerPacket driveInfoPkt = getDriveInfoPacket(
				devMonMgmt_.getFrame(),
				driveStatus.getDriveName(),
				false,
				false, false
		);

		if (debug)
			debugPrint("doDriveAction(): drive = " + driveStatus.getDriveName() + ", drive info packet: " + driveInfoPkt);

		// An error packet from the first fetch is returned as is, so the caller sees the server's
		// status.
		if (isError(driveInfoPkt))
			return driveInfoPkt;

		// The DriveInfo is taken from the first object of the packet.
		driveInfo = (DriveInfo) driveInfoPkt.getObjects()[0];
		if (driveInfo == null) {
			errorPrint("doDriveAction(): ERROR - driveInfo is null");
			return null;
		}
		if (debug)
			debugPrint("doDriveAction(): drive = " + driveStatus.getDriveName() + ", robotic = " + driveInfo.isRobotic()
					+ ", info complete = " + driveInfo.isInfoComplete());

		// If this is not a robotic drive and the info is not complete then
		// we will need to get the complete info.
		if (!driveInfo.isRobotic() && !driveInfo.isInfoComplete()) {

			ServerPacket completeDriveInfoPkt = getCompleteDriveInfo(
					devMonMgmt_.getFrame(),
					driveInfo,
					false,
					false);
			if (debug)
				debugPrint("doDriveAction(): drive = " + driveStatus.getDriveName() + ", complete info packet: "
						+ completeDriveInfoPkt);

			// A missing packet gives null, while a packet with a nonzero status is returned so the
			// caller can show the server error.
			if (completeDriveInfoPkt == null)
				return null;

			if (completeDriveInfoPkt.getStatusCode() != 0)
				return completeDriveInfoPkt;

			// get the driveInfo
			driveInfo = (DriveInfo) completeDriveInfoPkt.getObjects()[0];
			if (driveInfo == null) {
				errorPrint("doDriveAction(): ERROR - driveInfo is null");
				return null;
			}
		}

		// Only reached once the DriveInfo is known to be complete or to belong to a robotic drive.
		return getDevMonAgent().performSharedDriveAction(actionCommand, driveInfo);
	}
}
