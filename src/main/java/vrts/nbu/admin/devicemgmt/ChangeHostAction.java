/*
 * Changes the volume database host used by the standalone volumes of the selected host. The change
 * command records the selected host name in deviceHost_, completes its host info if needed, and
 * shows a reused dialog seeded with the current volume database host. The OK command validates the
 * typed name and sends the change through the host agent. On success it offers to restart a
 * daemon, refreshes the display and hides the dialog. deviceHost_ is the state shared between the
 * two commands, so OK acts on the host chosen by the latest change.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.ServerPacket;

public final class ChangeHostAction extends DeviceMgmtAction
{
    /**
     * Created on first use and kept for later changes.
     */
    private ChangeStandaloneVolumeHostDialog changeStandaloneHostDialog_ = null;
    
    private HostAgent hostAgent_ = null;
    /**
     * Set only by the change command and read by the OK command.
     */
    private String deviceHost_=null;
    
   
    public ChangeHostAction(DeviceMgmtInf devMgmtInf,
                            HostAgent hostAgent,
                            DaemonAgent daemonAgent) {        

        super(devMgmtInf, daemonAgent);
        hostAgent_ = hostAgent;
    }



    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals("change-device-host") || 
            event.getActionCommand().equals("change")) {

            Object[] selectedObjs = deviceMgmtInf_.getSelectedObjects();

            // A bad or empty selection only logs and returns; unlike the drive and robot actions,
            // no message is shown to the user.
            if ((selectedObjs == null) ||
                (selectedObjs.length < 1) ||
                selectedObjs[0] == null || 
                !(selectedObjs[0] instanceof HostInfo)) {
                StringBuffer buff = new StringBuffer(300);
                buff.append("doAction(): BUG! There is no selected object/host;");
                buff.append(" The menu item/button should not have been enabled.");
                buff.append(" aborting operation. ");
                debugPrint(buff.toString());
                return;
            }
            
            HostInfo hostInfo = (HostInfo)selectedObjs[0];             
            
            deviceHost_ = hostInfo.getHostname();

            // If need complete host info => call setCompleteHostInfo() here
            // because the dialog is started non-modal. 
            if (!hostInfo.isInfoComplete()) {
                deviceMgmtInf_.setCompleteHostInfo(deviceHost_, false);
            } 
            
            deviceMgmtInf_.setWaitCursor(true);
            
            if (changeStandaloneHostDialog_ == null) { 
                changeStandaloneHostDialog_= 
                  new ChangeStandaloneVolumeHostDialog(deviceMgmtInf_, true,this);
            }

            debugPrint("doAction(): Change standalone volumes' host"); 

            if (changeStandaloneHostDialog_.isVisible()) { 
                changeStandaloneHostDialog_.setVisible(false);
            }                     
 
            // The dialog gets the media manager info, the device host and that host's current
            // volume database host.
            changeStandaloneHostDialog_.initialize(deviceMgmtInf_.
                                                   getMediaManagerInfo(false),
                                                 deviceHost_, 
                                                 hostInfo.getVolDBHost());                      
            changeStandaloneHostDialog_.setVisible(true);
            deviceMgmtInf_.setWaitCursor(false);

            
        } else if (event.getActionCommand().equals("OK")) {
            this.setWaitCursor(true);
            ServerPacket packet; 
            BitSet updateTypes;
            
            String newHostname = changeStandaloneHostDialog_.getHostTextString();
            // A null entry becomes empty and surrounding blanks are dropped before checking, so "
            // hostA " is sent as "hostA", while an empty or blank entry is refused.
            newHostname = Util.nullToEmptyString(newHostname).trim();
            if (newHostname.length() < 1 || 
                !(new HostnameValidator().isValid(newHostname)) ) {
                debugPrint("changeStandaloneVolumeHost() - ERROR " + 
                             " null/empty/invalid volume database host. Aborting operation");
                // On a bad name the dialog stays open so the user can correct the entry.
                displayErrorMessage(LocalizedConstants.
                                    ERRORMSG_INVALID_HOSTNAME);
                this.setWaitCursor(false);
                return;
            } else {
                packet = hostAgent_.changeStandaloneVolumeHost(deviceHost_, newHostname);
            }

            this.setWaitCursor(false);
            // Status 0 means success; any other status shows the packet's error and leaves the
            // dialog open.
            if (packet.getStatusCode() == 0) {
                // The daemon is restarted on the device host only if the user agrees, and that
                // host's info is then reloaded.
                if (askRestartLTIDaemon(deviceHost_)) {
                    daemonAgent_.restartDaemon(deviceHost_);    
                    deviceMgmtInf_.setCompleteHostInfo(deviceHost_, false);
                }
                updateTypes = new BitSet(10);
                updateTypes.set(5);
                deviceMgmtInf_.refreshDisplay(updateTypes,false);
                changeStandaloneHostDialog_.setVisible(false);
            } else {
                displayMMErrorMessage(DIALOG_TITLE, packet);
            }

            this.setWaitCursor(false);

        }
    }


}
