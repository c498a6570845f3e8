package vrts.nbu.admin.common;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.RecurrenceEvent;
import vrts.common.utilities.multitask.RecurrenceListener;
import vrts.nbu.MOM;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DeviceMonitorInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Implements many of the actions that the user can perform on a device monitor drive.
 */
public class DevMonDriveAction
    extends BaseDevMonDriveAction
    implements RecurrenceListener, LocalizedConstants
{
    // Indexes of the fields in each row of the sharing hosts status data
    private static final int CONTROL_FIELD_INDEX = 0;
    /**
     * Each hosts status row holds the control state at index 0 and the hostname at index 1.
     */
    private static final int HOST_FIELD_INDEX = 1;

    private DevMonAutoRefresher autoRefresher_;

    private DataLoader dataLoader_ = null;

    // Used to display drive details: "view-drive-details"
    private DriveDetailsFrame driveDetailsDlg_ = null;

    // Implements "add-drive-comment": UI is used to get the user's comment
    private InputTextDialog getCommentDialog_ = null;

    // The updater that is used to display hosts status when auto-refresh occurs
    private GUIUpdater hostsStatusUpdater_ = null;

    // The updater that is used to display drive properties when auto-refresh occurs
    private GUIUpdater propertiesUpdater_ = null;

    // Refresh definition for auto-refresh
    private DevMonRefreshDefinition refreshDef_ = null;

    // Specify the type of data during data loading
    private static final String SHARING_HOSTS_STATUS = "sharing_hosts";

    // Constructors
    public DevMonDriveAction(UIArgumentSupplier inUiArgSupplier, DeviceMonitorMgmtInf mgmtInf, DevMonAutoRefresher autoRefresher)
    {
        super(inUiArgSupplier, mgmtInf);
        debugHeader_ = "DMTR2.DevMonDriveAction-> ";

        autoRefresher_ = autoRefresher;
        // The refresher may be null. Every auto-refresh method checks for this and then does
        // nothing.
        if(autoRefresher_ != null)
            autoRefresher_.addRecurrenceListener(this);
    }

    public void cleanup()
    {
        // Hiding the dialog also clears auto-refresh, but it does nothing when the dialog was
        // never created.
        setDriveDetailsDlgVisible(false);
        // For that case the refresh is cleared explicitly as well.
        setAutoRefreshDriveProperties((DriveInfo)null);
    }

    /**
     * Return the name of the drive that is currently displayed or an empty String if no
     * drive is displayed. 
     */
    public String getDisplayedDriveName()
    {
        //if the details dialog is displayed return the name of the current drive.
        String driveName = "";
        // An empty string is returned whenever the dialog is absent or hidden, even if it still
        // holds a drive.
        if(driveDetailsDlg_ != null && driveDetailsDlg_.isVisible())
            driveName = driveDetailsDlg_.getDriveName();

        return driveName;
    }

    // Implements RecurrenceListener
    public void recurrenceActivityFinished(long activityID)
    {
    }

    /**
     * Called when a recurrence event finishes; updates the details dlg with the refreshed data. 
     */
    public void recurrenceEventFinished(RecurrenceEvent re)
    {
        // Refresh results that arrive while the dialog is hidden are discarded.
        if(driveDetailsDlg_ != null && driveDetailsDlg_.isVisible()) {
            try {
                boolean doDebug = Debug.doDebug(8);
                DevMonRefreshDefinition def = (DevMonRefreshDefinition)re.getDefinition();
                String type = def.getType();

                if(doDebug)
                    debugPrint("recurrenceEventFinished(): definition = " + def);

                // Only properties and hosts refresh types update this dialog; all other types are
                // ignored here.
                if(!type.equals("properties") && !type.equals("hosts"))
                    return;

                ServerPacket packet = (ServerPacket)re.getResult();
                if(doDebug)
                    debugPrint("recurrenceEventFinished(): packet: " + packet);

                // Log errors
                if(isError(packet)) {
                    // Errors are only written to debug output, and the dialog stays open.
                    if(packet != null && doDebug) {
                        String errorMsg = "recurrenceEventFinished(): ";
                        if(packet.getException() != null)
                            errorMsg += "exception thrown while refreshing: ";
                        else
                            errorMsg += "error while refreshing: " + packet.getCompressedMessages();
                        debugPrint(errorMsg);
                        if(packet.getException() != null)
                            packet.getException().printStackTrace(Debug.out);
                    }

                    // Do not remove the details dlg for general errors.
                } else {
                    // Update the GUI
                    updateGUILater(def, packet.getObjects());
                }
            }
            catch(Exception e) {
                // Any exception is logged and stops here, so it does not propagate back to the
                // refresher.
                debugPrint("recurrenceEventFinished(): ERROR - exception while refreshing data for " + re);
                e.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Display the properties and sharing hosts status for the specified drive. This method does
     * nothing if the drive details dlg is not visible. The dlg is hidden if the displayed drive
     * cannot be found or its properties cannot be loaded.
     */
    public void updateDriveDetails(DeviceMonitorInfo devInfo, boolean refreshDriveProps, boolean refreshHostStatus)
    {
        // Return immediately if the drive details dlg is not visible.
        if(driveDetailsDlg_ == null || !driveDetailsDlg_.isVisible())
            return;

        // This starts true and is cleared only when the displayed drive is found in the new status
        // data. A null devInfo, an empty status array or a missing drive all hide the dialog.
        boolean errorOccurred = true;
        String driveName = driveDetailsDlg_.getDriveName();
        boolean doDebug = Debug.doDebug(8);

        if(doDebug)
            debugPrint("updateDriveDetails(): info = " + devInfo + ", refreshProperties = " + refreshDriveProps +
                       ", refreshStatusOnEveryHost = " + refreshHostStatus);

        if(devInfo != null) {
            DriveStatusInfo[] statusInfo = devInfo.getDriveStatus();

            if(doDebug)
                debugPrint("updateDriveDetails(): statusInfo = " + statusInfo);

            if(statusInfo != null && statusInfo.length > 0) {
                DriveStatusInfo driveStatus = null;
                for(int i = 0; i < statusInfo.length; i++) {
                    // The first status entry whose name matches the displayed drive is used.
                    if(statusInfo[i].getDriveName().equals(driveName)) {
                        driveStatus = statusInfo[i];
                        break;
                    }
                }

                if(Debug.doDebug(8))
                    debugPrint("updateDriveDetails(): new status: " + driveStatus);

                if(driveStatus != null) {
                    driveDetailsDlg_.setDriveStatus(driveStatus);
                    errorOccurred = false;

                    if(refreshDriveProps) {
                        DriveInfo driveInfo = getDriveInfo(driveStatus, true);
                        if(driveInfo == null)
                            errorOccurred = true;
                        else {
                            driveDetailsDlg_.setDriveInfo(driveInfo);
                        }
                    }

                    // This uses the dialog's drive info, which is either the info just loaded or
                    // the info kept from the previous load.
                    if(!errorOccurred && refreshHostStatus) {
                        DriveInfo driveInfo = driveDetailsDlg_.getDriveInfo();
                        // For a drive that is not multihosted, the sharing hosts status shown in
                        // the dialog is left untouched.
                        if(driveInfo.isMultihosted()) {
                            String[][] sharingHostsStatus = getSharingHostsStatus(driveName, driveInfo);
                            driveDetailsDlg_.setSharingHostsStatus(sharingHostsStatus);
                        }
                    }
                }
            }
        }

        if(errorOccurred)
            setDriveDetailsDlgVisible(false);
    }

    /**
     * Perform a drive action that is requested by the user.
     */
    protected ServerPacket doDriveAction(String action, DriveStatusInfo driveStatus, boolean multihostResults)
    {
        // View drive details and a cancelled comment both return null.
        ServerPacket packet = null;

        // View drive details
        if(action.equals("view-drive-details"))
            showDriveDetails(driveStatus, false);

        // Others
        else {
            String devHost = devMonMgmt_.getCurrentDeviceHost();
            int driveIndex = driveStatus.getDriveIndex();

            // Add drive comment
            if(action.equals("add-drive-comment"))
                packet = updateDriveComment(driveStatus, devHost, driveIndex);

            // Other drive actions are performed by the device monitor agent
            else
                packet = getDevMonAgent().performDriveAction(action, devHost, driveIndex);
        }

        return packet;
    }

    /**
     * Get additional info for the specified drive.
     */
    protected DriveInfo getDriveInfo(DriveStatusInfo driveStatus, boolean loadInterrupt)
    {
        // The parent window is the details dialog when it is visible, otherwise the main frame.
        return getDriveInfo(getVisibleWindow(), driveStatus, loadInterrupt, true);
    }

    private void debugPrint(int level, String msg)
    {
        Debug.println(level, debugHeader_ + msg);
    }

    private void displayDriveDetailsErrorMessage(String driveName, String reason)
    {
        displayErrorMessage(getDriveDetailsErrorMessage(driveName, reason));
    }

    private DataLoader getDataLoader()
    {
        // A single loader is shared. It keeps per-query state (driveName_, driveInfo_), so its
        // queries run one at a time.
        if(dataLoader_ == null)
            dataLoader_ = new DataLoader(this);
        return dataLoader_;
    }

    private String getDriveDetailsErrorMessage(String driveName, String reason)
    {
        // Format arguments are the drive name first, then the reason.
        String[] args = new String[2];
        args[0] = driveName;
        args[1] = reason;
        return Util.format(LocalizedConstants.ERRORMSG_CANT_DISPLAY_DRV_DETAILS, args);
    }

    /**
     * Get additional drive info, sharing hosts status and the external types data and use them to
     * create a DriveDetailsInfo instance. Return the newly created DriveDetailsInfo instance or
     * null if an error occurred or if the operation was cancelled by the user.
     */
    private DriveDetailsInfo createDetails(DriveStatusInfo driveStatus, String driveName, boolean loadInterrupt)
    {
        boolean doDebug = Debug.doDebug(8);
        String[][] sharingHostsStatus = null;
        DriveInfo driveInfo = getDriveInfo(driveStatus, loadInterrupt);

        if(doDebug)
            debugPrint("createDetails(): driveName = " + driveName + ", is shared? " +
                       driveStatus.isMultihosted() + ", driveInfo = " + driveInfo);

        if(driveInfo == null)
            return null;

        // The sharing decision uses the status data, not the freshly loaded drive info.
        if(driveStatus.isMultihosted())
            sharingHostsStatus = getSharingHostsStatus(driveName, driveInfo);

        DriveDetailsInfo driveDetails = null;
        try {
            driveDetails = new DriveDetailsInfo(driveInfo, driveStatus, sharingHostsStatus);

            String devHost = devMonMgmt_.getCurrentDeviceHost();
            // External types are loaded once per device host. A failed or interrupted load does
            // not abort the details; it only sets the flag to false.
            boolean isLoaded = OVMedia.isExternalTypesLoaded(devHost);
            if(!isLoaded) {
                ServerDataLoader loader = getDataLoader();
                loader.getServerDataPacket(getVisibleWindow(), "external_types", devHost, false, false, true);
                // The flag is false if the load errored or was interrupted.
                isLoaded = !(loader.getErrorOccurred() || loader.isLoadInterrupted());
            }
            driveDetails.setExternalTypesLoaded(isLoaded);
        }
        catch(IllegalArgumentException iae) {
            // An IllegalArgumentException here hides the dialog and returns null, the same result
            // as a failed load.
            iae.printStackTrace(Debug.out);
            setDriveDetailsDlgVisible(false);
            return null;
        }

        return driveDetails;
    }

    /**
     * Get server data: hostname and MM control for each host that can access the
     * specified drive.
     */
    private String[][] getSharingHostsStatus(String driveName, DriveInfo driveInfo)
    {
        return getDataLoader().getSharingHostsStatus(driveName, driveInfo);
    }

    /**
     * Return a window that is suitable to use as the parent window.
     */
    private Window getVisibleWindow()
    {
        Window window = null;

        // If the details dialog is visible then use it as the parent window
        if(driveDetailsDlg_ != null && driveDetailsDlg_.isVisible())
            window = (Window)driveDetailsDlg_;

        // Use the main window of this application
        else
            window = ((BaseMgmtInterface)devMonMgmt_).getFrame();

        return window;
    }

    /**
     * Return TRUE if the GDB host of the device host is different from the GDB host of the master
     * server. Return FALSE if they are the same. Return NULL if cannot be sure
     * (e.g. if an error occurs or if the operation is cancelled by the user) 
     */
    private Boolean isMismatchedGlobalDBHost(String driveName, String devHost, boolean loadInterrupt)
    {
        String masterServer = uiArgSupplier_.getServerName();
        Window window = getVisibleWindow();
        Cursor origCursor = window.getCursor();

        window.setCursor(DeviceMonitorConstants.WAIT_CURSOR);
        // Hosts that match by name, ignoring case, or that resolve to the same machine are treated
        // as sharing one global DB; the method then returns FALSE without querying either host.
        if(!devHost.equalsIgnoreCase(masterServer) && !HostnameValidator.isSameHost(devHost, masterServer)) {

            window.setCursor(origCursor);

            DataLoader loader = getDataLoader();
            // Two separate queries are made, the master server first and the device host second.
            // Either one can be interrupted or fail, and in both cases the result is null, meaning
            // "cannot be sure".
            String mmGDBHost = loader.getGlobalDatabaseHost(driveName, masterServer, loadInterrupt);
            if(loader.isLoadInterrupted()) {
                window.setCursor(origCursor);
                return null;
            }
            if(loader.getErrorOccurred()) {
                debugPrint("isMismatchedGlobalDBHost(): unable to determine the global DB host for " + masterServer);
                window.setCursor(origCursor);
                return null;
            }

            String devGDBHost = loader.getGlobalDatabaseHost(driveName, devHost, loadInterrupt);
            if(loader.isLoadInterrupted()) {
                window.setCursor(origCursor);
                return null;
            }
            if(loader.getErrorOccurred()) {
                debugPrint("isMismatchedGlobalDBHost(): unable to determine the global DB host for " + devHost);
                window.setCursor(origCursor);
                return null;
            }

            boolean areHostsTheSame = false;
            // A case-insensitive name match is tried first; host resolution is used only when the
            // names differ.
            if(mmGDBHost.equalsIgnoreCase(devGDBHost))
                areHostsTheSame = true;
            else
                areHostsTheSame = HostnameValidator.isSameHost(mmGDBHost, devGDBHost);

            if(Debug.doDebug(8))
                debugPrint("isMismatchedGlobalDBHost(): mediaManagerGDBHost = " + mmGDBHost +
                           ", devHostGDBHost = " + devGDBHost + ", is mismatched = " + !areHostsTheSame);

            window.setCursor(origCursor);
            // TRUE means mismatched, so the sense is the inverse of areHostsTheSame.
            return areHostsTheSame ? Boolean.FALSE : Boolean.TRUE;
        }

        window.setCursor(origCursor);
        return Boolean.FALSE;
    }

    /**
     * Print the specified hosts status data to the debug output.
     */
    private void printSharingHostsStatus(String methodName, String[][] hostsStatus, int level)
    {
        // Rows are formatted only when this debug level is enabled.
        if(!Debug.doDebug(level))
            return;

        debugPrint(level, methodName + "(): sharing hosts status: " + ((hostsStatus != null && hostsStatus.length != 0) ? "" : "empty"));

        if(hostsStatus == null)
            return;

        // A row with fewer than two fields throws; the exception is logged and the remaining rows
        // still print.
        for(int i = 0; i < hostsStatus.length; i++) {
            try {
                String hostName = hostsStatus[i][HOST_FIELD_INDEX];
                String mmStatus = hostsStatus[i][CONTROL_FIELD_INDEX];
                debugPrint(level, "\t\thostname = " + hostName + "\t\tcontrol = " + mmStatus);
            }
            catch(Exception e) {
                e.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Updates the drive properties in the GUI. This is executed after the drive's
     * properties are refreshed for the detail dialog.
     */
    private void processDrivePropertiesUpdated(Object[] objects)
    {
        String methodName = "processDrivePropertiesUpdated(): ";
        boolean doDebug = Debug.doDebug(8);

        if(objects == null || objects.length == 0) {
            errorPrint(methodName + "ERROR - objects is null or empty");
            return;
        }

        if(doDebug) {
            debugPrint(methodName + "objects:");
            for(int i = 0; i < objects.length; i++)
                debugPrint("\t\t" + objects[i]);
        }

        // Update the detail dialog info
        DriveDetailsInfo details = driveDetailsDlg_.getDetails();
        // The sharing state is captured before the drive info is replaced, so that a change in
        // either direction can be detected.
        boolean oldSharingState = details.isShared();

        // The first object in the packet is expected to be the refreshed DriveInfo.
        DriveInfo driveInfo = (DriveInfo)objects[0];
        details.setDriveInfo(driveInfo);

        boolean newSharingState = details.isShared();

        if(doDebug)
            debugPrint(methodName + "was shared = " + oldSharingState + ", is shared = " + newSharingState +
                       ", drive info = " + driveInfo);

        // If the sharing state changed then change the refresh definition for the sharing hosts status
        if(autoRefresher_ != null && oldSharingState != newSharingState) {
            if(newSharingState)
                setAutoRefreshHostsStatus(driveInfo);
            else
                setAutoRefreshHostsStatus((DriveInfo)null);
        }
    }

    /**
     * Updates the sharing hosts status in the GUI. This is executed after the sharing
     * hosts status is refreshed.
     */
    private void processHostsStatusUpdated(Object[] result)
    {
        String[][] hostsStatus = null;
        String methodName = "processHostsStatusUpdated(): ";

        // A null or empty result still reaches setSharingHostsStatus below, which clears the
        // status with null.
        if(result == null || result.length == 0)
            debugPrint(methodName + "WARNING - objects is null or empty");
        else {
            // This cast succeeds only when the runtime type of the packet's array is String[][].
            hostsStatus = (String[][])result;
            if(Debug.doDebug(8))
                printSharingHostsStatus("processHostsStatusUpdated", hostsStatus, 8);
        }

        DriveDetailsInfo details = driveDetailsDlg_.getDetails();
        GlobalDeviceInfo driveInfo = details.getDriveInfo();
        // Status for a drive that is not multihosted is not stored.
        if(!driveInfo.isMultihosted()) {
            debugPrint(methodName + "WARNING - current drive is not multihosted: " + driveInfo);
            return;
        }

        // Update the detail dialog info
        details.setSharingHostsStatus(hostsStatus);
    }

    /**
     * Displays or hides the drive details dlg. This method does nothing if
     * the drive details dlg is null.
     */
    private void setDriveDetailsDlgVisible(boolean visible)
    {
        boolean doDebug = Debug.doDebug(8);
        if(driveDetailsDlg_ == null)
            return;

        // Display debug info
        if(doDebug)
            debugPrint("setDriveDetailsDlgVisible(" + visible + "): " + "driveDetailsDlg_.isVisible() = " + driveDetailsDlg_.isVisible());

        // Hide the details dlg
        if(!visible) {
            // Auto-refresh is cleared before the dialog is hidden, so no new refresh is scheduled
            // for a hidden dialog.
            setAutoRefreshDriveProperties((DriveInfo)null);
            if(driveDetailsDlg_.isVisible())
                driveDetailsDlg_.setVisible(false);
        }

        // Display the details dlg
        else {
            // Display the dlg if it is not already visible
            if(!driveDetailsDlg_.isVisible())
                driveDetailsDlg_.setVisible(true);

            // Otherwise bring it to the front and request the focus
            else {
                driveDetailsDlg_.toFront();
                driveDetailsDlg_.requestFocus();
            }

            // After showing the dialog, the refresh is pointed at the drive it now displays.
            setAutoRefreshDriveProperties(driveDetailsDlg_.getDriveInfo());
        }
    }

    /**
     * Set the drive whose properties are automatically refreshed periodically.
     * The driveInfo instance contains the properties of the specified drive.
     * If the drive is multihosted then the sharing hosts status is also set to
     * be automatically refreshed.
     */
    final void setAutoRefreshDriveProperties(DriveInfo driveInfo)
    {
        if(autoRefresher_ == null)
            return;

        // Set the properties refresh info
        String devHost = driveInfo == null ? null : ((GlobalDeviceInfo)driveInfo).getDeviceHostname();
        String driveName = driveInfo == null ? null : ((GlobalDeviceInfo)driveInfo).getDeviceName();
        boolean isShared = driveInfo != null && ((GlobalDeviceInfo)driveInfo).isMultihosted() ? true : false;
        // A null host and drive name clear the properties refresh.
        autoRefresher_.setAutoRefreshDriveProperties(devHost, driveName);

        // Set the sharing hosts status
        if(isShared)
            setAutoRefreshHostsStatus(devHost, driveName);
        else
            setAutoRefreshHostsStatus((String)null, (String)null);
    }

    private void setAutoRefreshHostsStatus(DriveInfo driveInfo)
    {
        if(driveInfo == null)
            setAutoRefreshHostsStatus((String)null, (String)null);
        else
            setAutoRefreshHostsStatus(((GlobalDeviceInfo)driveInfo).getDeviceHostname(),
                                      ((GlobalDeviceInfo)driveInfo).getDeviceName());
    }

    /**
     * Specify the drive whose sharing hosts status is to be automatically refreshed.
     */
    private void setAutoRefreshHostsStatus(String devHost, String driveName)
    {
        if(autoRefresher_ != null)
            autoRefresher_.setAutoRefreshHostsStatus(devHost, driveName);
    }

    /**
     * Display the drive details dialog for the specified drive. If the details of this drive
     * are already displayed and loadInterrupt is false then only the drive status is updated.
     */
    private void showDriveDetails(DriveStatusInfo driveStatus, boolean loadInterrupt)
    {
        boolean doDebug = Debug.doDebug(8);
        if(driveStatus == null) {
            errorPrint("showDriveDetails(): ERROR - null driveStatus");
            return;
        }

        String driveName = driveStatus.getDriveName();
        String devHost = devMonMgmt_.getCurrentDeviceHost();

        // Just update the drive status data if the details for the specified drive
        // are already displayed.
        if(!loadInterrupt && driveDetailsDlg_ != null && driveDetailsDlg_.isVisible() &&
           driveName.equals(driveDetailsDlg_.getDriveName())) {
            // This applies to the same drive when no forced reload is requested: only the status
            // is replaced, with no server queries.
            if(doDebug)
                debugPrint("showDriveDetails(): already displaying " + driveName + "; setting status and returning");
            DriveDetailsInfo details = driveDetailsDlg_.getDetails();
            details.setDriveStatus(driveStatus);
            driveDetailsDlg_.toFront();
            driveDetailsDlg_.requestFocus();
            return;
        }

        // Do not display the details for BE devices. Remove the details for the old drive if it
        // is currently displayed
        if(isBackupExec(devHost)) {
            if(doDebug)
                debugPrint("showDriveDetails(): " + devHost + " is Backup Exec; not showing drive details");

            setDriveDetailsDlgVisible(false);
            displayDriveDetailsErrorMessage(driveName, MOM.BENotSupportedStatus);
            return;
        }

        // Do not display the details if the GDB host of the device host is different from the GDB host of the master
        // server. Remove the details for the old drive if it is currently displayed.
        Boolean mismatched = isMismatchedGlobalDBHost(driveName, devHost, loadInterrupt);
        // When it cannot be determined, the dialog is left exactly as it was.
        if(mismatched == null)
            return;
        else if(mismatched.equals(Boolean.TRUE)) {
            setDriveDetailsDlgVisible(false);
            // Format arguments are the device host first, then the master server.
            String[] args = new String[2];
            args[0] = devHost;
            args[1] = uiArgSupplier_.getServerName();
            displayDriveDetailsErrorMessage(driveName, Util.format(LocalizedConstants.ERRORMSG_MISMATCHED_GDBHOST, args));
            return;
        }

        // Create the details dlg if it does not already exist
        if(driveDetailsDlg_ == null) {
            // The dialog is created once and reused for every drive, so the close listener is
            // added only once.
            driveDetailsDlg_ = new DriveDetailsFrame(uiArgSupplier_);

            // Remove the auto-refresh definition when the dlg is manually closed
            driveDetailsDlg_.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent evt)
                    {
                        if(doDebug)
                            debugPrint("windowClosing(): e = " + evt);
                        // Closing the window clears both the properties refresh and the hosts
                        // status refresh.
                        setAutoRefreshDriveProperties((DriveInfo)null);
                    }
                });
        }

        // Create the new details object
        DriveDetailsInfo details = createDetails(driveStatus, driveName, loadInterrupt);
        // On failure or cancel, the dialog keeps whatever it showed before.
        if(details == null)
            return;

        // Update the dialog with the new details
        driveDetailsDlg_.setDetails(details);
        setDriveDetailsDlgVisible(true);
    }

    /**
     * Display the drive comment dlg for the specified drive and add the comment entered
     * by the user. Return null if the user does not confirm the dialog.
     */
    private ServerPacket updateDriveComment(DriveStatusInfo driveStatus, String devHost, int driveIndex)
    {
        String title = Util.format(LocalizedConstants.FMT_Drive_nameArg, driveStatus.getDisplayName());
        // The dialog and its 26-character input limit are set up only once; the title is updated
        // on every call.
        if(getCommentDialog_ == null) {
            getCommentDialog_ = new InputTextDialog(((BaseMgmtInterface)devMonMgmt_).getFrame(), title , LocalizedConstants.LBc_Enter_drive_comment);
            getCommentDialog_.getTextField().setMaximumLength(MAXLENGTH_DRIVE_COMMENT);
        }
        // The previous comment is cleared before each display.
        getCommentDialog_.setInputText("");
        getCommentDialog_.setTitle(title);
        getCommentDialog_.requestInputFocus();
        getCommentDialog_.setVisible(true);

        ServerPacket packet = null;
        // A result of 0 means the user confirmed. The result is read right after setVisible
        // returns.
        if(getCommentDialog_.getResult() == 0) {
            String comment = getCommentDialog_.getInputText();
            packet = getDevMonAgent().performDriveAction("add-drive-comment",
                                                         devHost, driveIndex, comment);
        }

        return packet;
    }

    /**
     * Update the GUI of the details dlg only if it is currently visible.
     * Some recurrence events may be obsolete so we need to check the
     * name of the drive that belongs to the refresh definition.
     *
     * The run() method of the GUI updater is executed on the EventDispatcher
     * thread via invokeLater.
     */
    private void updateGUILater(DevMonRefreshDefinition def, Object[] result)
    {
        // Sanity check
        if(def == null)
            return;

        // There is one updater per refresh type, and it is reused. A run that is queued but has
        // not executed yet will see the newest objects and definition.
        GUIUpdater guiUpdater = null;
        String type = def.getType();

        // Create the updater object that is appropriate for this type of refresh
        if(type.equals("properties")) {

            // Create the updater object if it does not already exist
            if(propertiesUpdater_ == null)
                propertiesUpdater_ = new GUIUpdater(type);
            guiUpdater = propertiesUpdater_;
        }

        else if(type.equals("hosts")) {

            // Create the updater object if it does not already exist
            if(hostsStatusUpdater_ == null)
                hostsStatusUpdater_ = new GUIUpdater(type);
            guiUpdater = hostsStatusUpdater_;
        }

        // Update the GUI under the EventDispatcher thread
        if(guiUpdater != null) {
            // Both fields are set before queuing, and run() reads them on the event thread.
            guiUpdater.objects = result;
            guiUpdater.definition = def;
            CommonUtil.invokeLater(guiUpdater);
        }
    }

    class GUIUpdater implements Runnable
    {
        public Object[] objects = null;
        public DevMonRefreshDefinition definition = null;
        private final String type_;

        public GUIUpdater(String type)
        {
            type_ = type;
        }

        /**
         * Updates the GUI under the EventDispatcher thread.
         */
        public void run()
        {
            // Sanity check
            if(definition == null)
                return;

            // Terminate the refresh if the dialog is not visible now
            if(!driveDetailsDlg_.isVisible()) {
                if(Debug.doDebug(8))
                    debugPrint("run(): the details dlg is no longer visible");
                return;
            }

            // Ignore obsolete events
            String displayedDriveName = driveDetailsDlg_.getDriveName();
            // A refresh definition for a different drive belongs to a drive that is no longer
            // displayed, so its data is dropped.
            if(!definition.getDriveName().equals(displayedDriveName)) {
                if(Debug.doDebug(8))
                    debugPrint("run(): obsolete recurrence event: event drive name = " + definition.getDriveName() +
                               ", current drive name = " + displayedDriveName);
                return;
            }

            // Update the host status
            if(type_.equals("hosts"))
                processHostsStatusUpdated(objects);

            // Update the drive properties
            else if(type_.equals("properties"))
                processDrivePropertiesUpdated(objects);
        }
    }

    /**
     * Loads the global DB host and the sharing hosts status data that are
     * needed to display the drive details.
     */
    static class DataLoader extends ServerDataLoader
    {
        // The drive that the current query is for
        private DriveInfo driveInfo_;
        /**
         * The drive name is kept so that error messages can name the drive.
         */
        private String driveName_;

        private final DevMonDriveAction outer;

        /**
         * Initializes member data.
         */
        public DataLoader(DevMonDriveAction outer)
        {
            // No loader listener is passed; results are read directly after each
            // getServerDataPacket call.
            super(outer.uiArgSupplier_, ((BaseMgmtInterface)(outer.devMonMgmt_)).getFrame(),
                  (ServerDataLoaderListener)null, (AgentProvider)outer.devMonMgmt_,
                  outer.devMonMgmt_.getDialogTitle());

            this.outer = outer;
            driveInfo_ = null;
            // This stays non-null until a query sets it.
            driveName_ = "";
        }

        /**
         * Get the global DB host of the specified host. Return null if an error
         * occurred or the load was interrupted.
         */
        public String getGlobalDatabaseHost(String driveName, String host, boolean loadInterrupt)
        {
            // The drive name is stored before the query so that error messages built during the
            // load can use it.
            driveName_ = driveName;
            ServerPacket packet = getServerDataPacket(outer.getVisibleWindow(), "global_db_host",
                                                      host, loadInterrupt, true, true);

            if(getErrorOccurred() || isLoadInterrupted())
                return null;

            // The first packet object is the global DB host name.
            return (String)packet.getObjects()[0];
        }

        /**
         * Get sharing hosts: for each host the hostname and MM control state is stored.
         */
        public String[][] getSharingHostsStatus(String driveName, DriveInfo driveInfo)
        {
            // These must be set before the load, because loadServerPacket and getErrorMessage read
            // them.
            driveInfo_ = driveInfo;
            driveName_ = driveName;
            // The query goes to the drive's volume database host and can always be interrupted.
            ServerPacket packet = getServerDataPacket(outer.getVisibleWindow(), SHARING_HOSTS_STATUS,
                                                      driveInfo_.getVolumeDatabaseHost(), true, true, true);

            if(Debug.doDebug(8))
                outer.debugPrint("getSharingHostsStatus(): driveName = " + driveName + ", packet: " + packet);

            String[][] hostStatusData = null;
            if(!(getErrorOccurred() || isLoadInterrupted()))
                hostStatusData = (String[][])packet.getObjects();

            // Just in case the instance is null
            if(hostStatusData == null)
                hostStatusData = new String[0][0];

            // Rows are printed at debug level 16, above the level 8 used elsewhere.
            outer.printSharingHostsStatus("getSharingHostsStatus", hostStatusData, 16);
            return hostStatusData;
        }

        /**
         * Load server data into a ServerPacket instance. The sharing hosts status
         * is loaded by the device monitor agent; other types are loaded by the superclass.
         */
        protected ServerPacket loadServerPacket(AgentIntf agent, String host, boolean useCache)
        {
            // Get the host status data if this is a sharing hosts status request
            ServerPacket packet = null;
            if(getType().equals(SHARING_HOSTS_STATUS)) {
                if(driveInfo_ == null) {
                    // Without drive info the request cannot be built, so it is flagged as an error
                    // and a null packet is returned.
                    setErrorOccurred(true);
                    errorPrint("loadServerPacket(): ERROR - driveInfo_ is null");
                } else {
                    packet = ((DeviceMonitorAgent)agent).getSharingHostsStatus(driveInfo_);
                }
            }

            // Pass the call to the superclass
            else
                packet = super.loadServerPacket(agent, host, useCache);

            return packet;
        }

        protected String getDriveDetailsErrorMessage(String reason)
        {
            return outer.getDriveDetailsErrorMessage(driveName_, reason);
        }

        /**
         * Return a message describing the error, or null if the packet or the
         * drive name is missing for the sharing hosts and global DB host types.
         */
        protected String getErrorMessage(String errorMessage, ServerPacket packet)
        {
            String errMsg = null;
            String type = getType();

            // Handle sharing hosts status errors
            if(type.equals(SHARING_HOSTS_STATUS)) {
                // Returning null here means no message is produced for this error.
                if(packet == null || driveName_ == null) {
                    errorPrint("getErrorMessage(): ERROR - packet or driveName_ is null; driveName_ = " + driveName_ + ", packet: " + packet);
                    return errMsg;
                }

                String msg = packet.getLocalizedMMErrorMessage();
                String[] args = new String[2];
                args[0] = driveName_;
                args[1] = msg;
                errMsg = Util.format(LocalizedConstants.ERRORMSG_SHARING_HOSTS_STATUS, args);
            }

            // Handle GDB host errors
            else if(type.equals("global_db_host")) {

                if(packet == null || driveName_ == null) {
                    errorPrint("getErrorMessage(): ERROR - packet or driveName_ is null; driveName_ = " + driveName_ + ", packet: " + packet);
                    return errMsg;
                }

                String msg = packet.getLocalizedMMErrorMessage();
                String[] args = new String[2];
                // The GDB error text is wrapped in the general "cannot display drive details"
                // message for the current drive.
                args[0] = errorMessage;
                args[1] = msg;
                errMsg = Util.format(LocalizedConstants.ERRORMSG_UNABLE_TO_GET_GDBHOST, args);
                errMsg = getDriveDetailsErrorMessage(errMsg);
            }

            // Use the superclass error message
            else
                errMsg = super.getErrorMessage(errorMessage, packet);

            return errMsg;
        }

        /**
         * Get the agent that is used to query the specified type of data.
         */
        protected AgentIntf getAgent(String type)
        {
            // Get the MM agent for sharing hosts queries
            AgentIntf agent = null;
            // Sharing hosts queries always use agent 0.
            if(type.equals(SHARING_HOSTS_STATUS))
                agent = getAgent(0);

            // Use the superclass to get other types of agents
            else
                agent = super.getAgent(type);

            return agent;
        }

        /**
         * Return a boolean indicating whether or not the agent for the specified
         * type of data is a Media Manager agent.
         */
        protected boolean isMMType(String type)
        {
            boolean isMMType = false;

            // Handle Media Manager agents
            if(type.equals(SHARING_HOSTS_STATUS))
                isMMType = true;

            // Use the superclass to handle other agents
            else
                isMMType = super.isMMType(type);

            return isMMType;
        }
    }
}
