/*
 * Opens the drive dialog for the selected, configured drive and applies its changes when the
 * dialog reports OK. One actionPerformed serves both steps. The change or change-drive command
 * fills and shows a reused dialog. The OK command sends the edit through performDriveOperation and
 * refreshes the display on success. The OK step works on driveDialog_, which only the change step
 * creates, so a change must come first.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import javax.swing.JOptionPane;

import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.MediaManagerInfo;

public final class ChangeDriveAction extends DriveAction
{
    public ChangeDriveAction(DeviceMgmtInf devMgmtInf,
                             HostAgent hostAgent,
                             DaemonAgent daemonAgent,
                             DeviceMonitorAgent devMonitorAgent) {
        super(devMgmtInf, hostAgent, daemonAgent, devMonitorAgent);
    }


    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("change-drive") ||
            e.getActionCommand().equals("change")) {
            Object[] selectedObjects = deviceMgmtInf_.getSelectedObjects();

            // Only the first selected object is used; anything else, or an empty selection, ends
            // the action with a missing-drive message.
            if ((selectedObjects == null) ||
                (selectedObjects.length < 1) ||
                selectedObjects[0] == null || 
                !(selectedObjects[0] instanceof DriveInfo)) {
                StringBuffer buff = new StringBuffer(300);
                buff.append("doAction(): BUG! There is no selected object/drive;");
                buff.append(" The menu item/button should not have been enabled.");
                buff.append(" aborting operation. ");
                debugPrint(buff.toString());
                displayInvalidInputMessage(LocalizedConstants.
                                           ERRORMSG_MISSING_DRIVE);
                return;
            }
            DriveInfo driveInfo = (DriveInfo)selectedObjects[0]; 

            // If the selected drive is not configured => bring up an error msg
            // and return.
            if (!driveInfo.isConfigured()) {
                String ma[] = new String[2];
                ma[0] = driveInfo.getDeviceName();
                ma[1] = driveInfo.getDeviceHostname();
                // The message is formatted with two arguments, the drive's device name and then
                // its host name.
                displayMMErrorMessage(DIALOG_TITLE,JOptionPane.ERROR_MESSAGE,
                                    Util.format(LocalizedConstants.
                                                ERRORMSG_PARTIALLY_CONFIGURED_DEVICE, ma));
                return;
            }            
            
            // If need complete host info => call setCompleteHostInfo() here
            // because the drive dialog is started non-modal. 
            if (!driveInfo.isInfoComplete()) {
                deviceMgmtInf_.setCompleteHostInfo(driveInfo.getDeviceHostname(), false);
            } 

            deviceMgmtInf_.setWaitCursor(true);

            // The dialog is built once and reused on later changes; hiding a visible one first
            // lets it be refilled before it is shown again.
            if (driveDialog_ == null) {
                driveDialog_= new DriveDialog(deviceMgmtInf_, 
                                              hostAgent_, false, this); // not modal
                
            }            
            
            if (driveDialog_.isVisible()) {
                driveDialog_.setVisible(false);
            }
    
            MediaManagerInfo mediaManagerInfo = deviceMgmtInf_.
                getMediaManagerInfo(false); 
            
            // This early return clears the wait cursor itself because it was turned on above; the
            // earlier returns happen before the cursor is set.
            if (mediaManagerInfo == null) {
                deviceMgmtInf_.setWaitCursor(false);
                StringBuffer buff = new StringBuffer(300);
                buff.append("doAction(): ERROR - selected drive does not ");
                buff.append("know it's media manager. Aborting operation.");
                debugPrint(buff.toString());      
                displayInvalidInputMessage(LocalizedConstants.
                                           ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }
            
            driveDialog_.initialize(mediaManagerInfo, driveInfo);
            // The wait cursor is cleared before the dialog is shown so it does not stay busy while
            // the user edits.
            deviceMgmtInf_.setWaitCursor(false); 
            driveDialog_.setVisible(true);

        } else if (e.getActionCommand().equals("OK")) {

            deviceMgmtInf_.setWaitCursor(true);

            // A zero result means the update succeeded; the dialog is then hidden and the display
            // refreshed with update types 2, 3 and 5. Any other result leaves the dialog open with
            // its entries.
            if (super.
                performDriveOperation(driveDialog_, UPDATE_DRIVE) == 0) {
                driveDialog_.setVisible(false);
                BitSet updateTypes = new BitSet(10);
                updateTypes.set(2);
                updateTypes.set(5);
                updateTypes.set(3);
                deviceMgmtInf_.refreshDisplay(updateTypes, true);
            }
        }
        // Runs for both commands and for any other command string, so the cursor ends up cleared
        // whichever branch ran.
        deviceMgmtInf_.setWaitCursor(false);
    }


}
