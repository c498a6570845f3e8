package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmtAction;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DriveAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Responsible for handling the following menu items:
 *
 *                               config-mh-drive
 *                               new-mh-drive
 *                               new
 *
 */
public final class   MultihostedDriveAction extends DeviceMgmtAction
{

    /*  An instance of MultihostedDriveWizard to be shared by all instances of MultihostedDriveAction.
         The wizard is created once and reused by hiding it and making it visible again.
    */
    private static MultihostedDriveWizard   driveWizard = null;


    /**
     * (Static data) The only lock that is shared in the entire JVM.
     * Only one instance of {@link MultihostedDriveWizard} should
     * be shared among all instances of <code>MultihostedDriveAction</code>.
     */

     private static Boolean dialogLock = new Boolean(true);

     private String            actionCode_   = null;
    private DeviceMonitorAgent  dma_    = null;
    private DriveAgent          driveAgent_ = null;
    private HostAgent           hostAgent_  = null;
    private UIArgumentSupplier  uiArgs_     = null;


    /**
     * Creates a <code>MultihostedDriveAction</code> instance.
     * Sets up this drive action class based on input params.
     * @param deviceMgmtInf The implementation of the <i> DeviceMgmtInf</i> interface.
     * @param dma The <i> DeviceMonitorAgent </i>.
     * @param hostAgent The current implementation of the HostAgent.
     * @param driveAgent The drive icache agent to be used by this action handler.
     * @param actionCode The action code for this handler.
     * @param uiArgs UIArgumentSupplier.
     *
     */
    public MultihostedDriveAction(DeviceMgmtInf deviceMgmtInf,
                                HostAgent hostAgent,
                                DeviceMonitorAgent dma,
                                DaemonAgent          daemonAgent,
                                DriveAgent driveAgent,
                                String actionCode,
                                UIArgumentSupplier      uiArgs)
     {
        //---- Call base class super() constructor.

        super(deviceMgmtInf, daemonAgent);

        //---- Set up member data in this class by input parameters.

        actionCode_   = actionCode;
        dma_          = dma;
        driveAgent_   = driveAgent;
        hostAgent_    = hostAgent;
        uiArgs_       = uiArgs;
    }

    /** Invoked when an ActionEvent occurs.
     * Calls the event handler <code> doAction() </code>.
     * @param ev The handled event; e.g. user-button press.
     */
    public void  actionPerformed(ActionEvent ev)
     { doAction (ev); }

    /** Handles the set of actions for the user menu item, allowing the drive wizard to be
     *  displayed in either new or configure mode.
     *  @param e The click event.
     */

    public void doAction(ActionEvent e)
    {
        // Returns before the wait cursor is set, so there is nothing to reset here.
        if (actionCode_ == null)
        {
            debugPrint ("doAction(): ERROR - null actionCode_");
            return;
        }

        debugPrint ("doAction(): actionCode_: " + actionCode_);

        // Every branch below must turn the wait cursor off, including the early return on a
        // partial configuration.
        deviceMgmtInf_.setWaitCursor(true);

        Object[] selectedObjects = deviceMgmtInf_.getSelectedObjects();
        // Both wizard branches call getHostname on this without a null check, so a media manager
        // must be selected for these action codes.
        MediaManagerInfo  mediaManagerInfo = deviceMgmtInf_.getSelectedMediaManagerInfo(false);

        //---- "new-mh-drive" or "new"
        if (actionCode_.equals("new-mh-drive") || actionCode_.equals("new"))
        {

            // The wizard is built lazily, once, under the shared lock. Later actions reuse it with
            // the agents of whichever action created it, and it is reinitialized with the current
            // host before every showing.
            synchronized(dialogLock)
            {
                if (driveWizard == null)
                    driveWizard =  new MultihostedDriveWizard(deviceMgmtInf_,
                                                    hostAgent_,
                                                    driveAgent_,
                                                    daemonAgent_,
                                                    uiArgs_);
                // Reinitialize wizard before each use.
                driveWizard.initialize( mediaManagerInfo.getHostname());

                 // Cleared before the wizard is shown, so the cursor is not left busy while it is
                 // open.
                 driveWizard.showWizardPanel(3, null) ;

                // Make mouse non-busy
                deviceMgmtInf_.setWaitCursor(false);
                // Show dialog to user
                driveWizard.setVisible(true);

            }
        }
        //----
        //----
        //---- "config-mh-drive"
        else if (actionCode_.equals("config-mh-drive"))
        {
            // This uses the same lazy creation and per-use reinitialization as the new-drive
            // branch.
            synchronized(dialogLock)
            {
                if (driveWizard == null)
                    driveWizard =  new MultihostedDriveWizard(deviceMgmtInf_,
                                                    hostAgent_,
                                                    driveAgent_,
                                                    daemonAgent_,
                                                    uiArgs_);
                // Reinitialize wizard before each use.
                driveWizard.initialize(mediaManagerInfo.getHostname());

                // Navigate to appropriate panel
                if(    selectedObjects == null
                    || selectedObjects.length < 1
                    || selectedObjects[0] == null
                    || !(selectedObjects[0] instanceof DriveInfo))
                {
                    //
                    // Unable to find selected objects - show the first panel by default
                    //
                     driveWizard.showWizardPanel(0, null) ;
                }
                else
                {
                    // Reached only when the first selected object is a DriveInfo. A null, empty or
                    // other selection shows panel 0 with no drive.
                    DriveInfo    selectedDrive = (DriveInfo)selectedObjects[0];

                    //
                    //  Acquire the latest drive information stored in the host agent.
                    //
                    ServerPacket    allInfoPacket = hostAgent_.getGlobalInfo(false);
                    ServerPacket    driveInfoPacket = null;
                    GlobalInfo            globalInfo = null;
                    if ( allInfoPacket != null
                        && allInfoPacket.getStatusCode() == 0)
                    {
                        Object[] infoObjects =  allInfoPacket.getObjects();
                         // When the status code is 0, the first packet object is taken to be the
                         // GlobalInfo.
                         globalInfo = (GlobalInfo)infoObjects[0];
                        driveInfoPacket = null;
                        // If the packet is null, has a non-zero status, or does not know this
                        // device name, selectedDrive stays the object from the selection.
                        DriveInfo  driveInfo = globalInfo.getDriveInfo(selectedDrive.getDeviceName());
                        if (driveInfo != null)
                            selectedDrive = driveInfo;
                    }

                    // A partly configured shared drive stops here with an error. The wizard is not
                    // shown, so the cursor must be reset before returning.
                    if (!selectedDrive.isAllDrivesConfigured())
                    {
                        String  messageArgs[] =
                            { selectedDrive.getDeviceName(),
                             selectedDrive.getDeviceHostname()
                            };

                        displayMMErrorMessage(DIALOG_TITLE,
                                        0,
                                        Util.format(LocalizedConstants.ERRORMSG_PARTIAL_CONFIG_SHARED_DRIVE,
                                                  messageArgs));
                        deviceMgmtInf_.setWaitCursor(false);
                        return;
                    }
                    // Order matters: a full MultihostedDriveInfo goes to panel 6, while a plain
                    // DriveInfo flagged as multihosted falls through to panel 1, like a standalone
                    // drive.
                    if (selectedDrive instanceof MultihostedDriveInfo)
                    {
                        driveWizard.showWizardPanel(6,
                                                              (Object)((MultihostedDriveInfo)selectedDrive) );
                    }
                     //----- If it's a MHDrive but it's not of type MultihostedDriveInfo, treat it as a simple drive
                    else if (selectedDrive.isMultihosted())
                    {
                        errorPrint("ERROR - DriveInfo object selected, but it's multihosted and  NOT a MultihostedDriveInfo object.");
                        driveWizard.showWizardPanel(1,  selectedDrive);
                    }
                    //----
                    else
                    {
                        // A robotic drive reaches panel 1 only if its robot info and type exist
                        // and the type supports drive sharing. Otherwise panel 0 opens with no
                        // drive.
                        if (selectedDrive.isRobotic())
                        {
                             //Ensure that library is of a MH capable library type.
                            if (    selectedDrive.getRobotInfo() != null
                                &&  selectedDrive.getRobotInfo().getRobotType() != null
                                && selectedDrive.getRobotInfo().getRobotType().isValidDriveSharingType())
                            {
                                // Configure the drive.
                                driveWizard.showWizardPanel(
                                                                    1,
                                                                    selectedDrive);
                            }
                            else
                            {
                                // No robot or not a drive sharing library type.
                                driveWizard.showWizardPanel(0,
                                                                    null) ;
                            }
                        }
                        else
                        {
                              // A non-robotic, non-multihosted drive always opens on panel 1 with
                              // that drive.
                              driveWizard.showWizardPanel(1,
                                                                   selectedDrive);
                        }

                    }
                }

                // Make mouse non-busy
                deviceMgmtInf_.setWaitCursor(false);
                // Show dialog to user
                driveWizard.setVisible(true);

            }

        }
        //----
        else
        {
            // An unrecognised action code only resets the cursor, and no wizard is created or
            // shown.
            debugPrint ("doAction(): WARNING - no actionCode_");
            deviceMgmtInf_.setWaitCursor(false);
        }

    }



}
