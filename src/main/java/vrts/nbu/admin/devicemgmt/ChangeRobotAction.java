/*
 * Shows the robot dialog for the selected robot and commits its edits when the dialog reports OK.
 * The change or change-robot command goes through showDialog. showDialog checks the selection,
 * fetches the media manager for the robot's host and fills the dialog obtained from getDialog. The
 * OK command fetches the dialog through getDialog again and runs execute on it. The wait cursor is
 * set while work runs and cleared on each path that set it.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import javax.swing.JOptionPane;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotAgent;
import vrts.nbu.admin.icache.RobotInfo;

public final class ChangeRobotAction extends RobotAction
{

    public ChangeRobotAction(DeviceMgmtInf devMgmtInf,
                      HostAgent hostAgent,
                      DaemonAgent daemonAgent,
                      RobotAgent robotAgent) {
        super(devMgmtInf, hostAgent, daemonAgent, robotAgent);
        // Gives the inherited hostnameValidator field a fresh validator for every instance.
        this.hostnameValidator = new HostnameValidator();
    }




    public void addDataDisplayer(DataDisplayer displayer) {}


    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("change-robot") ||
            e.getActionCommand().equals("change")) {
            showDialog(e);
        } else if (e.getActionCommand().equals("OK")) {

            // Initialize variables
            int operType = 0;
            RobotDialog theDialog =
                getDialog(deviceMgmtInf_, hostAgent_);
                        
              
            HostInfo hostInfo  = theDialog.getHostInfo();            
            int hostType       = (hostInfo == null) ?  
                                  99 : hostInfo.getHostType();

            try {
                deviceMgmtInf_.setWaitCursor(true); 

                // Operation code 2 is passed to execute; a zero return means success, after which
                // the dialog is hidden and the display refreshed with update types 3 and 5. A
                // non-zero return leaves the dialog open.
                if (super.execute(theDialog, 2) == 0) {
                    theDialog.setVisible(false);
                    BitSet updateTypes = new BitSet(10);
                    updateTypes.set(3);
                    updateTypes.set(5);
                    deviceMgmtInf_.refreshDisplay(updateTypes, true);                    
                }
            } catch (Exception exc) {
                exc.printStackTrace(Debug.out);
                debugPrint("okButton_clicked(): ERROR - Untrapped exception.");
            } finally {
                deviceMgmtInf_.setWaitCursor(false);
            }
        }
    }


    private void showDialog(ActionEvent e) {
        Object devInfo = deviceMgmtInf_.getSelectedObject();
        // Anything other than a RobotInfo, including no selection, falls to the else branch, which
        // reports a missing robot.
        if (devInfo != null && (devInfo instanceof RobotInfo)) {
            RobotInfo robotInfo = (RobotInfo) devInfo;
            // If the robot is selected and it's not
            // configured => bring up an error msg
            // and return.
            if (!robotInfo.isConfigured()) {
                // The error message takes the robot's device name and host name as its two
                // arguments.
                String ma[] = new String[2];
                ma[0] = robotInfo.getDeviceName();
                ma[1] = robotInfo.getDeviceHostname();

                displayMMErrorMessage(DIALOG_TITLE, JOptionPane.ERROR_MESSAGE,
                                            Util.format(LocalizedConstants.
                                            ERRORMSG_PARTIALLY_CONFIGURED_DEVICE, ma));
                return;
            }

                deviceMgmtInf_.setWaitCursor(true);
                RobotDialog theDialog =
                    getDialog(deviceMgmtInf_, hostAgent_);

                if (theDialog == null) {
                    errorPrint("doAction(): ERROR - getDialog() " +
                               "returned null.");
                    deviceMgmtInf_.setWaitCursor(false);
                    return;
                }

                // The dialog is reset with null before the visibility check and is filled with
                // real data only once the media manager is known.
                theDialog.initialize(null);

                // Hide the dialog if it is already visible:
                if (theDialog.isVisible()) {
                    theDialog.setVisible(false);
                }

                // The media manager is looked up by the robot's own device host.
                MediaManagerInfo mediaManagerInfo = deviceMgmtInf_.
                    getMediaManagerInfo(robotInfo.
                                        getDeviceHostname(),
                                        false);            
                if (mediaManagerInfo == null) {
                    deviceMgmtInf_.setWaitCursor(false);
                    debugPrint("doAction(): ERROR - selected " +
                               "robotic device " +
                               "does not know it's media manager.");

                    displayMMErrorMessage(DIALOG_TITLE,
                                          JOptionPane.ERROR_MESSAGE,
                                          LocalizedConstants.
                                          ERRORMSG_MISSING_MEDIA_MANAGER);
                    return;
                }

                // If there is missing HostInfo, try to be smart and
                // find it:
                if (!robotInfo.isInfoComplete()) {
                    // Host info is completed only for a robot whose info is incomplete, and this
                    // happens before the dialog is filled with the robot's data.
                    deviceMgmtInf_.setCompleteHostInfo(robotInfo.
                                                       getDeviceHostname(), 
                                                       false, 
                                                       false);  
                }
                
                theDialog.initialize(mediaManagerInfo, robotInfo);
                // The wait cursor is cleared before setVisible so it does not stay busy while the
                // dialog is up.
                deviceMgmtInf_.setWaitCursor(false);
                theDialog.setVisible(true);

            } else {  
            debugPrint("doAction(): WARNING - no selected objects/robot; " +
                       "aborting operation.");
            debugPrint("doAction: MUST REFINE " +
                       "resetMenuAndToolBarWidgets()  this " +
                       "menu item / button should never have been enabled");

            displayMMErrorMessage(DIALOG_TITLE,
                                  JOptionPane.ERROR_MESSAGE,
                                  LocalizedConstants.ERRORMSG_MISSING_ROBOT);
        }
    }


}
