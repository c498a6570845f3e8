/*
 * Routes a generic change command to the change action that matches the type of the object
 * currently selected in device management: multihosted drive, drive, robot or host. The same event
 * is forwarded unchanged, so the target action sees the original command string.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveAction;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

final class ChangeAction extends DeviceMgmtAction
{
    /**
     * The four delegates are supplied by the constructor and never replaced.
     */
    private ChangeRobotAction changeRobotAction_;
    private ChangeDriveAction changeDriveAction_;
    private ChangeHostAction changeHostAction_; 
    private MultihostedDriveAction changeMHDriveAction_; 


    public ChangeAction(DeviceMgmtInf deviceMgmtInf,
                        ChangeRobotAction changeRobotAction,
                        ChangeDriveAction changeDriveAction,
                        ChangeHostAction changeHostAction,
                        MultihostedDriveAction changeMHDriveAction)  {
        super(deviceMgmtInf);
        changeRobotAction_ = changeRobotAction;
        changeDriveAction_ = changeDriveAction;
        changeHostAction_ = changeHostAction;
	this.changeMHDriveAction_ = changeMHDriveAction;
    }




    public void actionPerformed(ActionEvent e) {
        doAction(e);
    }


    /**
     * Forwards the event to the change action matching the selected object.
     */
    public void doAction(ActionEvent e) {
        Object devInfo = deviceMgmtInf_.getSelectedObject();

        if (devInfo == null) {
            debugPrint("doAction(): WARNING - no selected objects; " +
                       "aborting operation.");
            return;     
        }

	// The multihosted drive test comes first, so such an object reaches its own action even if it
	// would also pass a later instanceof test.
	if (devInfo instanceof MultihostedDriveInfo) {
	    changeMHDriveAction_.actionPerformed(e);
	} else if (devInfo instanceof DriveInfo) {
            changeDriveAction_.actionPerformed(e);
        } else if (devInfo instanceof RobotInfo) {
            changeRobotAction_.actionPerformed(e);
        } else if (devInfo instanceof HostInfo) {
            changeHostAction_.actionPerformed(e);
        } else {
            errorPrint("doAction(): ERROR!!! change should not be enabled => " 
                       + "no drive, robot, or standalone devices selected.");        
        }

        // Reached after any delegate returns and after an unknown type; a null selection returns
        // above without touching the cursor.
        deviceMgmtInf_.setWaitCursor(false);
    }

}
