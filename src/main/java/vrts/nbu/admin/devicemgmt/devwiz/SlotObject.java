package vrts.nbu.admin.devicemgmt.devwiz;

import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeUserObject;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Tree node object for one drive slot of a robot. The slot can hold a drive, be empty, or stand
 * for a drive attached through another host.
 */
public class SlotObject implements CommonTreeUserObject, DeviceMgmtConstants, LocalizedConstants {
	private final int slotNumber_;
	private DriveInfo drive_ = null;
	private CommonTreeNode node_ = null;
	private final RobotInfo robot_;
	private final boolean robotic_;
	private boolean remotelyAttachedDrive_ = false;

	private SlotObject() {
		robot_ = null;
		drive_ = null;
		slotNumber_ = 0;
		robotic_ = false;
	}

	/**
	 * Creates a SlotObject for a drive slot of the given robot.
	 * Its 'slot' param indicates the virtual slot number.
	 * A null robot is not allowed.
	 */
	public SlotObject(RobotInfo robot, DriveInfo drive, int slot) {
		robot_ = robot;
		drive_ = drive;
		slotNumber_ = slot;
		robotic_ = true;

		if (robot_ == null) {
			throw new IllegalArgumentException("<init>: ERROR - null RobotInfo arg not allowed");
		}

		//We have a remotely attached drive if the robot is serialized and
		//there isn't a drive in this slot.
		if (drive_ == null && robot_.isSerialized()) {
			// Set once at construction. setDrive() does not change it; only
			// setRemotelyAttachedDrive() does.
			remotelyAttachedDrive_ = true;
		}
	}

	/** Sets the drive in this slot.
	 * @param drive the drive newly added to us.
	 */
	public void setDrive(DriveInfo drive) {
		drive_ = drive;
	}

	/** We don't allow setText() */
	public void setText(String newName) {
	}

	/**
	 * Returns this drive's virtual slot number.
	 */
	public int getAddress() {
		return slotNumber_;
	}

	public boolean isRemotelyAttachedDrive() {
		return remotelyAttachedDrive_;
	}

	public String getText() {
		return getDisplayName();
	}

	/**
	 * With a drive: the slot number when the robot has slot numbers (slot 3 formats
	 * FMT_Drive_numArg with "3"), otherwise the vendor drive name. Then comes a space and the
	 * drive's display name. Without a drive, one of four texts is chosen by slot-number support
	 * and the remote flag.
	 */
	public String getDisplayName() {
		StringBuffer buf = new StringBuffer(200);
		Object[] data = null;
		boolean hasSlotNumbers = robot_.hasSlotNumbers();

		if (drive_ != null) {
			if (hasSlotNumbers) {
				buf.append(Util.format(FMT_Drive_numArg, Integer.toString(slotNumber_)));
			} else if (drive_ != null) {
				buf.append(drive_.getVendorDriveName());
			}
			buf.append(" ");

			buf.append(ConfigTree.getDisplayName(drive_));
		} //*** if drive in this slot
		else if (hasSlotNumbers) {
			buf.append(Util.format(remotelyAttachedDrive_ ? TR_remotely_attached_drive_with_slot_number
				: TR_unused_drive_slot, new Integer(slotNumber_)));
		} //*** else if no drive attached and software supports slot numbers
		else {
			buf.append(remotelyAttachedDrive_ ? TR_remotely_attached_drive_no_slot_number
				: TR_unused_drive_bay);
		} //*** else if no drive attached and software doesn't support slot numbers

		return buf.toString();
	} //*** getDisplayName()

	/**
	 * @return the drive object in this slot, possibly null.
	 */
	public DriveInfo getDrive() {
		return drive_;
	}

	/**
	 * @return the RobotInfo.  Won't be null.
	 */
	public RobotInfo getRobot() {
		return robot_;
	}

	public String toString() {
		// Non-localized summary, e.g. "SLOT(3) <empty>" for an empty slot 3.
		return "SLOT(" + slotNumber_ + ") " + (drive_ == null ? "<empty>" : ConfigTree.getDisplayName(drive_));
	} //*** toString()

	public String toString(boolean skipLocalizedStrings) {
		return "SLOT(" + slotNumber_ + ") " + (drive_ == null ? "<empty>" : drive_.toString(skipLocalizedStrings));
	} //*** toString()

	/**
	 * Sets the tree node that holds this object.
	 * @param node The CommonTreeNode that holds us.
	 */
	public void setCommonTreeNode(CommonTreeNode node) {
		node_ = node;
	}

	/**
	 * Fetches the tree node that holds this object.
	 * @return The CommonTreeNode that holds us.
	 */
	public CommonTreeNode getCommonTreeNode() {
		return node_;
	}

	public void setRemotelyAttachedDrive(boolean remotelyAttached) {
		remotelyAttachedDrive_ = remotelyAttached;
	}
} //*** class SlotObject
