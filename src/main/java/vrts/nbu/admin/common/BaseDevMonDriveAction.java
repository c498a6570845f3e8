package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Base for device monitor actions that act on the selected drives. Subclasses supply
 * doDriveAction(). actionPerformed() runs it once per drive, gathers the failures into one error
 * display, then notifies listeners.
 */
public abstract class BaseDevMonDriveAction
extends CommonBaseAction
implements DeviceMonitorConstants, LocalizedConstants
{
    //******** Member variables *******//
    protected UIArgumentSupplier uiArgSupplier_ = null;
    protected DeviceMonitorMgmtInf devMonMgmt_ = null;
    private BaseInfoLoader baseInfoLoader_ = null;
    private DeviceMonitorAgent devMonAgent_ = null;
    protected Boolean mainServerIsBackupExec_ = null;
    private boolean globalInfoRetrieved_ = false;
    private HostAgent hostAgent_ = null;

    //******** Constants *******//
    protected static final int DEFAULT_DEBUG_LEVEL = 8;


    //******** Constructors *******//
    public BaseDevMonDriveAction(UIArgumentSupplier uiArgSupplier,
                                 DeviceMonitorMgmtInf devMonMgmt) {
        super(devMonMgmt);

        super.debugHeader_ = "ADMIN.COMMON.BaseDevMonDriveAction-> ";

        uiArgSupplier_ = uiArgSupplier;
        devMonMgmt_ = devMonMgmt;
    }


    //******** Abstract methods *******//
    /**
     *  Perform an action on a drive.
     *  @arg command - actionCommand of the triggering event
     *  @arg driveStatusInfo - drive status info for drive to act on
     *  @arg doDebug - whether debug output is enabled
     *  @return ServerPacket - result of the action, or null
     */
    protected abstract ServerPacket doDriveAction(String command,
                                                  DriveStatusInfo driveStatusInfo,
                                                  boolean doDebug);
    //******** Display interface *******//
    /** Dummy method to satisfy interface but not used for this. */
    public void addDataDisplayer(DataDisplayer dataDisplayer) {
    }


    //******** Event action *******//
    public void actionPerformed(ActionEvent e) {
        // Counts failed drives, including those marked failed after a status-70 stop.
        int numErrors = 0;
        setWaitCursor(true);

        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        String command = e.getActionCommand();
        DriveStatusInfo[] driveStatusInfo = devMonMgmt_.getSelectedDriveStatusInfo();
        debugPrint("actionPerformed(): actionCommand = " + command
            + ", selected drives = " + driveStatusInfo);

        // An empty or null selection only logs the problem. No dialog is shown and no listener is
        // notified, but the cursor must still be reset before returning.
        if (driveStatusInfo == null || driveStatusInfo.length == 0) {
            errorPrint("actionPerformed(): ERROR - no selected drives");
            setWaitCursor(false);
            return;
        }

        // Both arrays are indexed like the selection. A slot stays null for a null drive entry, a
        // null packet or a successful drive. failedItems[i] always names the drive whose packet is
        // serverPacket[i].
        ServerPacket[] serverPacket = new ServerPacket[driveStatusInfo.length];
        String[] failedItems = new String[driveStatusInfo.length];

        //******** Perform the action *******//
        for (int i = 0; i < driveStatusInfo.length; i++) {
            DriveStatusInfo driveInfo = driveStatusInfo[i];
            if (driveInfo == null)
                continue;

            serverPacket[i] = doDriveAction(command, driveInfo, doDebug);

            if (doDebug)
                debugPrint("actionPerformed(): drive = " + driveInfo.getDriveName()
                    + ", packet: " + serverPacket[i]);

            // A null packet from doDriveAction() counts as neither success nor failure, and no
            // error is shown for it.
            if (serverPacket[i] == null)
                continue;
            int status = serverPacket[i].getStatusCode();
              if (status != 0) {
                  ++numErrors;
                  failedItems[i] = driveInfo.getDriveName();
                  // A status of 70 ends the whole batch. Every later non-null slot gets this same
                  // packet object and its drive name, and each one adds to numErrors, so the error
                  // display lists every drive that was not attempted.
                  if (status == 70) {
                    // If we get this error, none of the others are going to succeed
                    // either.  So don't bother trying.  Just post the error message
                    // for the rest and get out of here.
                    for (int j = i + 1; j < driveStatusInfo.length; j++) {
                      if (driveStatusInfo[j] == null)
                          continue;
                      serverPacket[j] = serverPacket[i];
                      ++numErrors;
                      failedItems[j] = driveStatusInfo[j].getDriveName();
                    }
                    break;
                  }
              }
        }

        //******** Display errors *******//
        if (numErrors > 0) {
            // With one selected drive, any error must be in slot 0, so the single-packet dialog is
            // used. Otherwise the multi-item display gets the parallel name and packet arrays.
            if (driveStatusInfo.length == 1)
                displayMMErrorMessage(devMonMgmt_.getDialogTitle(), serverPacket[0]);
            else // multiple drives, multiple packets
                displayMMErrorMessages(LocalizedConstants.CH_Drive,
                    1, failedItems, serverPacket);
        }

        setWaitCursor(false);

        //******** Notify listeners *******//
        if (!command.equals("view-drive-details")) {
            ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                    command);
            actionListeners_.actionPerformed(event);
        }
    }

    //******** Display error message *******//
    /**
     *  Displays an error message.
     */
    protected void displayErrorMessage(String text) {
        displayErrorMessage(((BaseMgmtInterface)devMonMgmt_).getFrame(), text);
    }

    /**
     *  Displays an error message over the given parent, using the
     *  dialog title.
     */
    protected void displayErrorMessage(Component parent, String text)
    {
        AttentionDialog.showMessageDialog(
            parent, text, devMonMgmt_.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
    }


    //******** Display MMErrorMessage *******//
    /** When an error message has been received from the media manager */
    protected void displayMMErrorMessage(ServerPacket serverPacket)
    {
        displayMMErrorMessage(devMonMgmt_.getDialogTitle(), serverPacket);
    }

    /**
     *  Displays a media manager error message over the given parent,
     *  using the dialog title.
     */
    protected void displayMMErrorMessage(Component parent, ServerPacket serverPacket)
    {
        CommonBaseDialog.displayMMErrorMessage(parent, devMonMgmt_.getDialogTitle(), serverPacket);
    }

    /**
     *  Displays media manager error messages for several items over the
     *  main frame, using the dialog title.
     */
    protected void displayMMErrorMessages(String headingDataDescription,
                                          int resultDisplayMode,
                                          String[] descriptions,
                                          ServerPacket[] serverPacket) {
        CommonBaseDialog.displayMMErrorMessages(
            ((BaseMgmtInterface)devMonMgmt_).getFrame(), devMonMgmt_.getDialogTitle(),
            headingDataDescription, resultDisplayMode, descriptions, serverPacket);
    }


    //******** MM base info access stuff *******//

    /**
     *  Gets a packet with the requested base info from the server.
     *  Returns null if loading was interrupted.
     */
    protected ServerPacket getBaseInfoPacket(Window topWindow,     // initial window
                                             String infoId,
                                             String device,
                                             boolean refresh,
                                             boolean getCompleteHostMachineInfo)
    {
        boolean isInterrupted = false;
        boolean errorOccurred = false;
        ServerPacket packet = null;
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        // A null topWindow falls back to the supplier's frame. The cursor calls below need a
        // non-null window.
        Window window = topWindow != null ? topWindow : argumentSupplier_.getFrame();

        //******** Special case - PDServer stores global info and reuses it *******//
        if (!refresh && globalInfoRetrieved_ && infoId.equals("global_device_info")) {
            Cursor oldCursor = window.getCursor();
            window.setCursor(DeviceMonitorConstants.WAIT_CURSOR);

            //******** Access server method *******//
            packet = getHostAgent().getGlobalInfo(false);

            //******** Check for error condition *******//
            errorOccurred = isError(packet);
            if (errorOccurred && getCompleteHostMachineInfo)
                displayMMErrorMessage(packet);

            window.setCursor(oldCursor);

        } else {
            BaseInfoLoader infoLoader = getBaseInfoLoader();
            BaseInfo baseInfo = infoLoader.getBaseInfoObject(window, infoId, device,
                refresh, getCompleteHostMachineInfo, true);
            errorOccurred = infoLoader.getErrorOccurred();
            isInterrupted = infoLoader.isLoadInterrupted();

            //******** Special case - PDServer stores global info and reuses it *******//
            if (infoId.equals("global_device_info"))
                globalInfoRetrieved_ = baseInfo != null;

            packet = infoLoader.getServerPacket();
        }

        if (doDebug)
            debugPrint("getBaseInfoPacket(): interrupted = " + isInterrupted
                    + ", error = " + errorOccurred
                    + ", packet = " + packet);

        // An interrupted load gives null. isError() also counts null as an error, so callers that
        // only use isError() cannot tell the two cases apart.
        return isInterrupted ? null : packet;
    }

    /**
     *  Get a base info loader that can be used to retrieve the
     *  latest host, robot, external robot, and drive info.
     */
    protected BaseInfoLoader getBaseInfoLoader() {
        // Created once and reused. Its getErrorOccurred(), isLoadInterrupted() and
        // getServerPacket() describe the most recent load made through this action. The casts
        // require devMonMgmt_ to also implement BaseMgmtInterface and AgentProvider.
        if (baseInfoLoader_ == null) {
            baseInfoLoader_ = new BaseInfoLoader(uiArgSupplier_,
                    ((BaseMgmtInterface)devMonMgmt_).getFrame(), (ServerDataLoaderListener)null,
                    (AgentProvider)devMonMgmt_, devMonMgmt_.getDialogTitle());
        }
        return baseInfoLoader_;
    }

    /**
     *  Get and return complete drive info for the drive
     *  indicated in the DriveInfo arg.
     *
     *  @arg driveInfo - DriveInfo object to complete
     *
     *  @return ServerPacket with DriveInfo, error packet, or null if interrupted
     */
    protected ServerPacket getCompleteDriveInfo(Window window,
                                                DriveInfo driveInfo,
                                                boolean refresh,
                                                boolean doPopupDialog) {
        if (window == null || driveInfo == null) {
            errorPrint("getCompleteDriveInfo(): ERROR - null Window or DriveInfo arg");
            return null;
        }

        DriveInfo completeInfo = null;
        String host = devMonMgmt_.getCurrentDeviceHost();

        // An entry that is already complete is reused without a server call unless refresh is set.
        // Return contract: null if interrupted or still incomplete, the loader's packet on error,
        // otherwise a status-0 packet holding one DriveInfo.
        if (!refresh && ((GlobalDeviceInfo)driveInfo).isInfoComplete()) {
            completeInfo = driveInfo;

        } else {
            BaseInfoLoader infoLoader = getBaseInfoLoader();
            completeInfo = (DriveInfo)infoLoader.getCompleteDeviceInfo(window, driveInfo, refresh, doPopupDialog, true);

            if (Debug.doDebug(8))
                debugPrint("getCompleteDriveInfo(): drive = " + ((GlobalDeviceInfo)driveInfo).getDeviceName()
                    + ", interrupted = " + infoLoader.isLoadInterrupted()
                    + ", error = " + infoLoader.getErrorOccurred());

            if (infoLoader.isLoadInterrupted())
                return null;
            else if (infoLoader.getErrorOccurred())
                return infoLoader.getServerPacket();

            else if (!((GlobalDeviceInfo)completeInfo).isInfoComplete()) {
                errorPrint("getCompleteDriveInfo(): ERROR - unable to get complete drive info; host = " + host
                         + ", drive name = " + ((GlobalDeviceInfo)driveInfo).getDeviceName()
                         + ", host info is incomplete");
                return null;
            }
        }

        return new ServerPacket(0, null, null,
            new DriveInfo[] { completeInfo });
    }

    /**
     *  Get agent object or create one if the provider has not been set.
     *  @return DeviceMonitorAgent
     */
    protected DeviceMonitorAgent getDevMonAgent() {
        // The agent is cached after the first call, so a provider set later is ignored. Index 0 of
        // the provider is cast to DeviceMonitorAgent; if there is no provider or it returns null,
        // a new agent is built.
        if (devMonAgent_ == null) {
            AgentProvider agentProvider = devMonMgmt_.getAgentProvider();
            if (agentProvider != null)
                devMonAgent_ = (DeviceMonitorAgent)agentProvider.getAgent(0);

            // PROVIDED AGENT IS NULL:
            if (devMonAgent_ == null)
                devMonAgent_ = new DeviceMonitorAgent(uiArgSupplier_);
        }
        return devMonAgent_;
    }


    //******** Methods to access drive info *******//
    /**
     *  Use contents of DriveStatusInfo object to retrieve remaining
     *  drive info by sending a request to the server.
     *
     *  @param window - initial window; must be non-null
     *  @param driveStatusInfo - DriveStatusInfo object
     *  @return DriveInfo object or null if data loading interrupted or failed
     */
    protected DriveInfo getDriveInfo(Window window,
                                     DriveStatusInfo driveStatusInfo,
                                     boolean refresh,
                                     boolean doGetCompleteHostMachineInfo) {
        if (driveStatusInfo == null)
            return null;

        ServerPacket packet = getDriveInfoPacket(window, driveStatusInfo.getDriveName(),
                                                    refresh, doGetCompleteHostMachineInfo, true);
        // Every success packet on this path carries the DriveInfo as element 0. A popup is always
        // allowed here.
        if (!isError(packet))
            return (DriveInfo)packet.getObjects()[0];
        else
            return null;
    }

    protected ServerPacket getDriveInfoPacket(Window window,
                                              String driveName,
                                              boolean refresh,
                                              boolean doGetCompleteHostMachineInfo,
                                              boolean doPopupDialog) {
        if (window == null || Util.isBlank(driveName)) {
            errorPrint("getDriveInfoPacket(): ERROR - null Window or String arg");
            return null;
        }

        //******** Process the cached global data to look up the drive info *******//
        ServerPacket packet = getGlobalInfoPacket(window, refresh, doPopupDialog);
        if (isError(packet))
            return packet;

        GlobalInfo globalInfo = (GlobalInfo)packet.getObjects()[0];
        if (globalInfo == null) {
            errorPrint("getDriveInfoPacket(): ERROR - globalInfo is null");
            return null;
        }

        String host = devMonMgmt_.getCurrentDeviceHost();
        DriveInfo driveInfo = globalInfo.getDriveInfo(driveName, host);
        // A missing drive triggers exactly one retry with refresh set. The retry cannot recurse
        // again, because refresh is then true.
        if (driveInfo == null) {
            if (!refresh) {
                debugPrint("getDriveInfoPacket(): globalInfo.getDriveInfo() returned null; host = " + host
                    + ", drive name = " + driveName + "; attempting to refresh");

                return getDriveInfoPacket(window, driveName, true, doGetCompleteHostMachineInfo, doPopupDialog);

            } else {
                errorPrint("getDriveInfoPacket(): ERROR - globalInfo.getDriveInfo() returned null; refresh = true, host = " + host
                    + ", drive name = " + driveName);

                String errorMsg = Util.format(ERRORMSG_DRIVE_NOT_FOUND_IN_DB, driveName);
                if (doPopupDialog)
                    displayErrorMessage(errorMsg);
                // Status -1 with the message text, so callers following the isError() path still
                // get a non-null packet to display.
                return new ServerPacket(-1, null, new String[] { errorMsg }, null);
            }

        } else {
            //******** Get complete device/host info *******//
            if (doGetCompleteHostMachineInfo) {
                if (Debug.doDebug(8))
                    debugPrint("getDriveInfoPacket(): driveName = " + driveName + ", refresh = " + refresh
                        + ", completeHostInfo = " + doGetCompleteHostMachineInfo
                        + ", driveInfo.isInfoComplete() = " + ((GlobalDeviceInfo)driveInfo).isInfoComplete());
                packet = getCompleteDriveInfo(window, driveInfo, refresh, doPopupDialog);
                return packet;
            }
        }
        return driveInfo != null ? new ServerPacket(0, null, null, new DriveInfo[] { driveInfo}) : null;
    }

    /** 
     *  Get the GlobalInfo packet.
     *  Returns null if the main server is Backup Exec.
     */
    protected ServerPacket getGlobalInfoPacket(Window window,
                                               boolean refresh,
                                               boolean getCompleteHostMachineInfo) {
        // Looked up once per action and kept, including a false result from a failed lookup, which
        // is never retried.
        if (mainServerIsBackupExec_ == null) {
            mainServerIsBackupExec_ = new Boolean(isBackupExec(uiArgSupplier_.getServerName()));
        }
        if ((mainServerIsBackupExec_ != null) && mainServerIsBackupExec_.equals(Boolean.TRUE)) {
            return null;
        } else {
            return getBaseInfoPacket(window, "global_device_info", null, refresh, getCompleteHostMachineInfo);
        }
    }

    /**
     *  Get agent object or create one if the provider has not been set.
     *  @return HostAgent
     */
    protected HostAgent getHostAgent() {
        // Same lazy scheme as getDevMonAgent(), but it uses provider index 1 cast to HostAgent.
        if (hostAgent_ == null) {
            AgentProvider agentProvider = devMonMgmt_.getAgentProvider();
            if( agentProvider != null )
                hostAgent_ = (HostAgent)agentProvider.getAgent(1);

            // PROVIDED AGENT IS NULL:
            if (hostAgent_ == null)
                hostAgent_ = new HostAgent(uiArgSupplier_);
        }
        return hostAgent_;
    }

    /**
     *  Retrieve cached gender info from the server to see if the indicated
     *  server is Backup Exec.
     */
    protected boolean isBackupExec(String serverName) {
        ServerPacket packet = null;

        //******** Get gender info for the server *******//
        packet = getBaseInfoPacket(null, "host_gender", serverName, false, false);

        //******** Check for error condition *******//
        if (!isNBUError(packet)) {
            Object[] objects = packet.getObjects();
            // Anything other than exactly one object is treated as "not Backup Exec".
            if (objects != null && objects.length == 1) {
                HostGenderInfo genderInfo = (HostGenderInfo)objects[0];
                return genderInfo.isBackupExec();
            }
        }
        return false;
    }

    /**
     *  Returns true if the packet is null, has an exception, or has a nonzero status code.
     */
    protected boolean isError(ServerPacket packet) {
        return isError(packet, 0);
    }
    /**
     * Applies the same test as isError(packet), with 0 as the only good status.
     */
    protected boolean isNBUError(ServerPacket packet) {
        return isError(packet, 0);
    }
    /**
     *  Returns true if the packet is null, has an exception, or has a status
     *  code other than nonErrorStatus.
     *  @param packet
     *  @param nonErrorStatus - status code to be considered non-errored
     */
    protected boolean isError(ServerPacket packet, int nonErrorStatus) {
        // Null is tested first so the later calls never dereference a null packet.
        if (packet == null
                || packet.getException() != null
                || packet.getStatusCode() != nonErrorStatus)
            return true;
        else
            return false;
    }

}
