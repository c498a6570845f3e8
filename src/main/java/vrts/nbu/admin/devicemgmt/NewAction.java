/*
 * Routes a generic "new" command according to the current selection. A multihosted drive goes to
 * the multihosted drive action, any other drive goes to NewDriveAction, and a robot goes to
 * NewRobotAction. With no selection it returns at once; on every other path the wait cursor is
 * cleared after dispatch.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveAction;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

final class NewAction extends DeviceMgmtAction {

	private NewRobotAction		newRobotAction_;	
	private NewDriveAction		newDriveAction_;
	private MultihostedDriveAction		newMHDriveAction_;


	public NewAction(DeviceMgmtInf dmInf, 
					 NewRobotAction newRobotAction,
					 NewDriveAction newDriveAction,
					 MultihostedDriveAction newMHDriveAction) {
		super(dmInf);

		newRobotAction_ = newRobotAction;
		newDriveAction_	= newDriveAction;
		newMHDriveAction_= newMHDriveAction;
	}

	public void actionPerformed(ActionEvent evt) {
		this.doAction(evt);
	}

	public void doAction(ActionEvent evt) {

		// deviceMgmtInf_ must also implement BaseMgmtInterface, or this cast throws
		// ClassCastException.
		Object selObj = ((BaseMgmtInterface) super.deviceMgmtInf_).getSelectedObject();
		if (selObj == null) {
			this.debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
			return;
		}
		
		if (selObj instanceof DriveInfo){
			// The drive check comes before the robot check, and isMultihosted then picks between
			// the two drive actions.
			if(((DriveInfo) selObj).isMultihosted())
				newMHDriveAction_.actionPerformed(evt);
			else
				newDriveAction_.actionPerformed(evt);
		}
		else if (selObj instanceof RobotInfo) {
			newRobotAction_.actionPerformed(evt);
		}
		else {
			// new should not have been enabled when some other
			// class than drive, robot or standalone was selected.
			this.errorPrint("doAction(): ERROR!!! new should not be enabled => no drive, robot, or standalone devices selected.");
		}
		((BaseMgmtInterface) super.deviceMgmtInf_).setWaitCursor(false);
	}
}
