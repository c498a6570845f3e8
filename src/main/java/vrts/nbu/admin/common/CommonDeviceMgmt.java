/*
 * Shared base for media and device management views that caches the master server's global device
 * information and fetches per-host and media manager data through a HostAgent. getGlobalInfo
 * either runs a GlobalInfoWorker under a load-in-progress message or, when no reload is needed and
 * nothing is cached, calls the agent directly; every host lookup here reads from that cached
 * GlobalInfo. setCompleteHostInfo runs a SetHostInfoWorker whose finished step collects hosts and
 * devices with missing entries and may open a GlobalDatabaseErrorDialog. That dialog's OK reaches
 * actionPerformed, which asks the server to synchronize and sets the flag setCompleteHostInfo
 * returns. Static helpers pick one of four preloaded drive icons from multihost status and from
 * whether the local host is the volume database host.
 */
package vrts.nbu.admin.common;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 *
 * Common code for all media and device management classes
 *
 */

public abstract class CommonDeviceMgmt
    extends CommonBaseMgmt
    implements ActionListener, DeviceMgmtInf, LocalizedConstants, VMConstants {

    /**
     * Drive icons are loaded once by the static initializer. The MH variants are chosen for
     * multihosted drives, and the VolDB variants when the local host matches the volume database
     * host.
     */
    public static Image imageMHDriveVolDB_;
    public static Image imageDriveVolDB_;
    public static Image imageMHDrive_;
    public static Image imageDrive_;

    /**
     * Every server call in this class goes through this agent, and its master server name keys
     * both the cache check and the local host lookup.
     */
    protected HostAgent hostAgent_ = null;
    /**
     * Created in SetHostInfoWorker.finished and read in actionPerformed to learn which host to
     * synchronize; it stays null until the first dialog is built.
     */
    private GlobalDatabaseErrorDialog globalDatabaseErrorDialog_; 
    /**
     * Cleared at the start of each uninterrupted host-info completion and set true only in
     * actionPerformed after OK; this is the value setCompleteHostInfo returns.
     */
    private boolean globalDatabaseSync_ = false;
    private HostGenderAgent hostGenderAgent_ = null;
    /**
     * Fetched lazily by isBackupExec on its first successful server call and then kept for later
     * calls without refresh.
     */
    private HostGenderInfo  hostGenderInfo_  = null;
    /**
     * Cache shared by getGlobalInfo and GlobalInfoWorker; null means not yet loaded, failed, or
     * interrupted.
     */
    private GlobalInfo globalInfo_ = null;

    static {
        imageMHDriveVolDB_ = Util.getImage(Util.getURL(GFs_MHdrive_server_vol_db_host));
        imageDriveVolDB_   = Util.getImage(Util.getURL(GFs_drive_server_vol_db_host));
        imageMHDrive_      = Util.getImage(Util.getURL(GFs_MHdrive_server_not_vol_db_host));
        imageDrive_        = Util.getImage(Util.getURL(GFs_drive_server_not_vol_db_host));
    }

    public CommonDeviceMgmt(UIArgumentSupplier uiArgSupplier, UIObject uiObject) {
        super(uiArgSupplier, uiObject);
        hostAgent_ = new HostAgent(argumentSupplier_);
        hostGenderAgent_ = new HostGenderAgent(argumentSupplier_);
    }


    /**
     * Returns the cached GlobalInfo. It reloads through a GlobalInfoWorker when refresh is
     * requested or ICache reports a server call is needed, and that worker writes globalInfo_
     * itself. Otherwise it fetches synchronously only if nothing is cached. On failure an error is
     * shown and null is returned.
     */
    public GlobalInfo getGlobalInfo(boolean refresh) {

        LoadInProgressWorker worker;
        LoadInProgressMessage loadInProgressMessage;
        boolean serverCallNeeded = false;

        // The fixed key 14 and the master server name are passed to ICache, and the answer decides
        // between the worker path and the cached path.
        serverCallNeeded = ICache.serverCallNeeded(
                                  14,
                                  hostAgent_.getMasterServerName());

        if (refresh || serverCallNeeded) {

            loadInProgressMessage = new LoadInProgressMessage(getFrame(), true, true);
            worker = new GlobalInfoWorker();
            // refresh is boxed because the worker interface takes an Object, and
            // GlobalInfoWorker.loadData unboxes it. The message is disposed once startLoad
            // returns, and globalInfo_ then holds whatever the worker left.
            loadInProgressMessage.startLoad(hostAgent_.getMasterServerName(), new Boolean(refresh), worker);

            loadInProgressMessage.dispose();
            loadInProgressMessage = null;
        } else {
            // On this branch refresh and serverCallNeeded are both false, so only a missing cache
            // causes the direct fetch; a cached value is returned unchanged.
            if (globalInfo_ == null && !serverCallNeeded) {

                ServerPacket packet = hostAgent_.getGlobalInfo(false);

                //if a legitimate error was returned by the showstatus call
                int status = packet.getStatusCode();

                // Status 0 means success, and the packet's first object is taken as the
                // GlobalInfo.
                if (status == 0) {

                    Object[] objs = packet.getObjects();

                    //there should only be a single object, the GlobalInfo object
                    globalInfo_ = (GlobalInfo)objs[0];

                } else {
                    //if the call had problems, we need to reset our global object
                    //and tell the user what when wrong with the call
                    String[] messages = packet.getMessages();
                    // For any nonzero status the server messages are shown under the global device
                    // database title, and the cache is cleared so callers receive null.
                    displayMMErrorMessage(DG_GLOBAL_DEVICE_DATABASE_ERROR, status, messages);
                    globalInfo_ = null;
                }
            }
        }

        return globalInfo_;
    }


    /**
     * Every overload delegates to the four-argument form, and those without displayLTIDMessage
     * default it to true.
     */
    public boolean setCompleteHostInfo(HostInfo hostInfo, boolean refresh) {
        return setCompleteHostInfo(hostInfo.getHostname(), refresh, true);
    }

    public boolean setCompleteHostInfo(HostInfo hostInfo, boolean refresh, boolean displayLTIDMessage) {
        return setCompleteHostInfo(hostInfo.getHostname(), refresh, displayLTIDMessage);
    }

    public boolean setCompleteHostInfo(String hostname, boolean refresh) {
        return setCompleteHostInfo(hostname, refresh, true);
    }

    /**
     * Runs a SetHostInfoWorker for the host and passes this object as the listener for any
     * GlobalDatabaseErrorDialog the worker opens. The result is globalDatabaseSync_, which the
     * worker clears and actionPerformed sets after the user confirms synchronization.
     */
    public boolean setCompleteHostInfo(String hostname, boolean refresh, boolean displayLTIDMessage) {
        LoadInProgressWorker worker;
        LoadInProgressMessage loadInProgressMessage;

        loadInProgressMessage = new LoadInProgressMessage(getFrame(), true, true);
        worker = new SetHostInfoWorker(hostname, refresh, displayLTIDMessage, (ActionListener)this);
        loadInProgressMessage.startLoad(hostname, null, worker);

        loadInProgressMessage.dispose();
        loadInProgressMessage = null;

        return globalDatabaseSync_;
    }

    /**
     * Sends the host type to the server with the wait cursor shown around the call. Status 7 is
     * reported only when displayLTIDMessage is true, and any other nonzero status always;
     * SetHostInfoWorker.finished applies the same rule.
     */
    public void setHostType(HostInfo hostInfo, boolean displayLTIDMessage) {

        int status = 0;
        ServerPacket packet = null;
        String[] messages = null;

        setWaitCursor(true);
        packet = hostAgent_.setHostType(hostInfo);
        setWaitCursor(false);

        status = packet.getStatusCode();
        messages = packet.getMessages();
        
        if (status != 0) {

            String hostName = hostInfo.getHostname();

            if (status == 7) {
                if (displayLTIDMessage) {
                    displayMMErrorMessage(hostName, status, messages);
                }
            } else {
                displayMMErrorMessage(hostName, status, messages);
            }
        }

    }

    /*
     * ActionListener interface methods, including helper methods 
     */

    /**
     * @param event ActionEvent object
     */

    public void actionPerformed(ActionEvent event) {

        // Only the OK command from a GlobalDatabaseErrorDialog is acted on. Other commands from
        // that dialog are ignored, and events from any other source go to the superclass.
        if (event.getSource() instanceof GlobalDatabaseErrorDialog) {
            if (event.getActionCommand().equals("OK")) {

                String hostName = globalDatabaseErrorDialog_.getDeviceHostname();
	        // Looked up without forcing a refresh; when global info is unavailable this is null,
	        // and that null is passed on to synchronizeGlobalDatabase.
	        HostInfo info = getHostInfo(hostName, false);

                //tell server to sync this host's volumes with all hosts in the 
                //global device database

                ServerPacket packet = hostAgent_.synchronizeGlobalDatabase(info);

                //report any exception from calling synchronizeGlobalDatabase
                int status = packet.getStatusCode();

                //if there was an exception from calling the server...

                if (status != 0) {

                    String[] messages = packet.getMessages();

                    displayMMErrorMessage(hostName, status, messages);
                }

                //hide dialog box.
                globalDatabaseErrorDialog_.setVisible(false);
                // The dialog is hidden and the flag set whether or not the synchronize call
                // reported an error.
                globalDatabaseSync_ = true;

            }
        } else {
            super.actionPerformed(event);
        }
    }

    /**
     * The three host lookups go through getGlobalInfo, so each one may trigger a server load and
     * returns null when global info could not be obtained.
     */
    public HostInfo[] getHostInfo(boolean refresh) {
        GlobalInfo global = getGlobalInfo(refresh);
        if (global != null) {
            return global.getHostInfo();
        }
        return null;    
    }

    public HostInfo getHostInfo(String hostname, boolean refresh) {
        GlobalInfo global = getGlobalInfo(refresh);
        if (global != null) {
            return global.getHostInfo(hostname);
        }
        return null;
    }

    public HostInfo getLocalHostInfo(boolean refresh) {
        GlobalInfo global = getGlobalInfo(refresh);
        if (global != null) {
            // The local host is taken to be the master server named by hostAgent_.
            return global.getHostInfo(hostAgent_.getMasterServerName());
        }
        return null;
    }

    /**
     * Unlike the host-name overload, a failure here is shown to the user with the master server
     * name as its subject.
     */
    public MediaManagerInfo getMediaManagerInfo(boolean refresh) {
        ServerPacket packet = hostAgent_.getMediaManagerInfo(refresh);
        int status = packet.getStatusCode();

        // if a legitimate error was returned by the showstatus call
        if (status == 0) {
            Object[] objs = packet.getObjects();

            // there should only be a single object
            return (MediaManagerInfo)objs[0];

        } else {
            // telll the user what when wrong with the call 
            String[] messages = packet.getMessages();
            displayMMErrorMessage(hostAgent_.getMasterServerName(), 
                                  status, messages);
            return null;
        }
    }

    /**
     * A nonzero status returns null without any message to the user.
     */
    public MediaManagerInfo getMediaManagerInfo(String hostName, 
                                                boolean refresh) {
        ServerPacket packet = hostAgent_.getMediaManagerInfo(hostName, refresh);
        if (packet.getStatusCode() == 0) {
            Object[] objs = packet.getObjects();

            // there should only be a single object
            return ((MediaManagerInfo)objs[0]);
        } 
        return null;
    } 


    /**
     * Uses the selected host when the selection is a HostInfo and the master server otherwise.
     * Both go through the silent overload, so errors yield null with no message.
     */
    public MediaManagerInfo getSelectedMediaManagerInfo(boolean refresh) {
        MediaManagerInfo mediaManagerInfo = null;
        Object selectedObject = getSelectedObject();

        //find out what was selected
        if (selectedObject instanceof HostInfo) {
            String hostName = ((HostInfo) selectedObject).getHostname();
            //get the database information
            mediaManagerInfo = getMediaManagerInfo(hostName, refresh);
        } else {
            String masterServerName = hostAgent_.getMasterServerName();
            mediaManagerInfo = getMediaManagerInfo(masterServerName, refresh);
        }
        return mediaManagerInfo;
    }

    /**
     * Returns false when local host info is missing or its status is -51. Otherwise the master
     * server's HostGenderInfo is fetched once and cached. A fetch with an exception or nonzero
     * status leaves the cache empty, so the call returns false and the next call retries.
     */
    public boolean isBackupExec() {
        String masterServer;
        HostInfo hostInfo;
        ServerPacket packet;

        hostInfo = getLocalHostInfo(false);

        if (hostInfo == null) {
            return false;
        }

        if (hostInfo.getStatus() == -51) {
            return false;
        }

        if (hostGenderInfo_ == null) {
            masterServer = hostAgent_.getMasterServerName();
            packet = hostGenderAgent_.getHostGenderInfo(masterServer, false);
	    if(packet.getException() == null && packet.getStatusCode() == 0)
            	hostGenderInfo_ = (HostGenderInfo)packet.getObjects()[0];
        }

	if(hostGenderInfo_ == null)
	   return false;
            
        return hostGenderInfo_.isBackupExec();
    }

    /** 
     * Returns the object associated with the currently selected tree node.
     */

    public final Object getSelectedTreeObject() {

        // Unwraps the four wrapper node types to their info objects; any other selection,
        // including null, gives null.
        Object selectedObject = super.getSelectedTreeObject();

        if (selectedObject instanceof HostWrapper) {
            return ((HostWrapper) selectedObject).getHostInfo();
        } else if (selectedObject instanceof RobotWrapper) {
            return ((RobotWrapper) selectedObject).getRobotInfo();
        } else if (selectedObject instanceof VolumePoolWrapper) {
            return ((VolumePoolWrapper) selectedObject).getVolumePoolInfo();
        } else if (selectedObject instanceof VolumeGroupWrapper) {
            return ((VolumeGroupWrapper) selectedObject).getVolumeGroupInfo();
        }

        return null;
    }

    /* Worker for retrieving global info from the server */

    private class GlobalInfoWorker
        implements LoadInProgressWorker {

        /**
         * Set by interrupted(). Once it is set, loadData discards the reply and finished clears
         * the cache.
         */
        private boolean interrupted_ = false;

        public GlobalInfoWorker () {
            
        }

        /**
         * Clears the cache before loading, so an error or an interruption leaves globalInfo_ null.
         */
        public void loadData(String masterServerName, Object refresh) {

            // reset to null so host list widgets redraw right away
            globalInfo_ = null;

            ServerPacket packet = hostAgent_.getGlobalInfo(((Boolean)refresh).booleanValue());

        
            if (!interrupted_) {

                // get status for later processing
                int status = packet.getStatusCode();
                if (status == 0) {
                    Object[] objs = packet.getObjects();

                    //there should only be a single object, the GlobalInfo object
                    globalInfo_ = (GlobalInfo)objs[0];
                
                } else {
                    String[] messages = packet.getMessages();
                    // No explicit reset is needed on this path because the cache was already
                    // cleared at the start of loadData.
                    displayMMErrorMessage(DG_GLOBAL_DEVICE_DATABASE_ERROR, status, messages);
                }
            }
        }

        public void interrupted() {
            interrupted_ = true;
            // Besides flagging the load, interrupted() reconnects hostAgent_, which every later
            // call in this class shares.
            hostAgent_.reconnect();
        }

        public void finished() {
            if (interrupted_) {
                // Cleared again in case loadData stored a result before the interruption was seen.
                globalInfo_ = null;
            }
        }

    }

    /* Worker to load host info from server */

    private class SetHostInfoWorker
    implements LoadInProgressWorker {

        /**
         * The constructor arguments are held for loadData and finished, which run later, and
         * packet_ carries the server reply from loadData to finished.
         */
        private boolean interrupted_ = false;
        private boolean refresh_ = false;
        private boolean displayLTIDMessage_ = false;
        private ServerPacket packet_ = null;
        private String hostname_ = null;
        private ActionListener actionListener_ = null;

        public SetHostInfoWorker(String h, boolean r, boolean ltid, ActionListener actionListener) {
            refresh_ = r;
            hostname_ = h;
            displayLTIDMessage_ = ltid;
            actionListener_ = actionListener;
        }

        /**
         * Resets interrupted_ before asking the server to complete the host's info, so a reused
         * worker starts clean.
         */
        public void loadData(String masterServerName, Object lock) {
            interrupted_ = false;
            packet_ = hostAgent_.setHostInfo(hostname_, refresh_);
        }

        public void interrupted() {
            interrupted_ = true;
            hostAgent_.reconnect();
        }

        /**
         * Acts only if the load was not interrupted. It reports the status as setHostType does,
         * then gathers one message per host missing from the global database and per robot or
         * drive whose info is incomplete.
         */
        public void finished() {
            if (!interrupted_) {
                Vector msgVector;
                
                msgVector = new Vector(10);
                // Cleared before any dialog can appear, so setCompleteHostInfo's result reflects
                // only a confirmation made during this load.
                globalDatabaseSync_ = false;
                
                int status = packet_.getStatusCode();
                String[] messages = packet_.getMessages();
                Object[] objs = packet_.getObjects();

                if (status != 0) {
                    if (status == 7) {
                        if (displayLTIDMessage_) {
                            displayMMErrorMessage(hostname_, status, messages);
                        }
                    } else {
                        displayMMErrorMessage(hostname_, status, messages);
                    }
                }
                
                if (objs != null) {
                    // the returned objects are the host names for which we did info completion
                    // and we did not find the host name in global device database
                    
                    for (int i = 0; i < objs.length; i++) {
                        // Each returned object is cast to String; for example, a returned "hostA"
                        // adds "hostA" followed by the missing-entry label.
                        msgVector.add((String)objs[i] + " " + LB_Global_Database_Entry_missing);
                    }
                }

                // Read from cached global info without refresh. If the host is absent, the
                // collected messages are dropped and no dialog is shown.
                HostInfo hostInfo = getHostInfo(hostname_, false);
                
                if (hostInfo == null) {
                    return;
                }
                
                RobotInfo robotInfo[] = hostInfo.getRobotInfo();
                
                for (int i = 0; i < robotInfo.length; i++) {
                    // Every robot and drive is cast to GlobalDeviceInfo. Each incomplete one adds
                    // a user message and a debug line naming the host.
                    if (((GlobalDeviceInfo)robotInfo[i]).isInfoComplete() == false) {
                        msgVector.add(vrts.nbu.LocalizedConstants.LB_Robot + " " + ((GlobalDeviceInfo)robotInfo[i]).getRobotNumber() + " " + LB_Device_Host_Entry_missing);
                        CommonDeviceMgmt.super.debugPrint("setHostInfo - Did not complete info for robot " + ((GlobalDeviceInfo)robotInfo[i]).getRobotNumber() + " on " + hostname_);
                    }
                }
                
                DriveInfo driveInfo[] = hostInfo.getAllDriveInfo();
                
                for (int i = 0; i < driveInfo.length; i++) {
                    if (((GlobalDeviceInfo)driveInfo[i]).isInfoComplete() == false) {
                        msgVector.add(vrts.nbu.LocalizedConstants.LB_Drive + " " + driveInfo[i].getDriveName() + " " + LB_Device_Host_Entry_missing);
                        CommonDeviceMgmt.super.debugPrint("setHostInfo - Did not complete info for drive " + driveInfo[i].getDriveName() + " on " + hostname_);
                    }
                }
                
                // No dialog appears when the host status is 70 or when no messages were collected.
                if (hostInfo.getStatus() != 70) {
                    if (msgVector.size() > 0) {
                        
                        String message[] = new String[msgVector.size()];
                        msgVector.copyInto(message);
                        
                        // kept as a member so actionPerformed can read the device host
                        globalDatabaseErrorDialog_ = new GlobalDatabaseErrorDialog(argumentSupplier_.getFrame(), actionListener_);
                        // The host name given here is what actionPerformed later reads back
                        // through getDeviceHostname.
                        globalDatabaseErrorDialog_.initialize(hostname_, message);
                        globalDatabaseErrorDialog_.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * These two overloads choose only between the VolDB icons by multihost status, without
     * comparing hosts; a null drive gives null.
     */
    public static Image getImage(DriveStatusInfo drive) {
        if (drive == null) {
            return null;
        }
        return getDriveImage(drive.isMultihosted());
    }

    public static Image getImage(DriveInfo drive) {
        if (drive == null) {
            return null;
        }
        return getDriveImage(drive.isMultihosted());
    }

    private static Image getDriveImage(boolean multihosted) {
        if (multihosted) {
            return imageMHDriveVolDB_;
        }
        return imageDriveVolDB_;
    }


    /**
     * Chooses among all four icons. For a robotic drive with robot info, the robot's volume
     * database host is compared with the local host; otherwise the drive's own is. A match selects
     * a VolDB icon, and multihosting selects an MH icon. For example, a multihosted standalone
     * drive whose volume database host differs from the local host gets imageMHDrive_.
     */
    public static Image getImage(DeviceMgmtInf deviceMgmt, DriveInfo drive) {
        if (drive == null || deviceMgmt == null) {
            return null;
        }

	// no local host info available
	if(deviceMgmt.getLocalHostInfo(false) == null)
		return null;

        if (drive.isRobotic() && drive.getRobotInfo() != null) {
            if (HostnameValidator.isSameHost(deviceMgmt.getLocalHostInfo(false).getHostname(),
                (((GlobalDeviceInfo)drive.getRobotInfo()).getVolumeDatabaseHost()))) {
                if (((GlobalDeviceInfo)drive).isMultihosted()) {
                    return imageMHDriveVolDB_;
                } else {
                    return imageDriveVolDB_;
                }
            } else {
                if (((GlobalDeviceInfo)drive).isMultihosted()) {
                    return imageMHDrive_;
                } else {
                    return imageDrive_;
                }
            }
        } else {
            if (HostnameValidator.isSameHost(deviceMgmt.getLocalHostInfo(false).getHostname(), drive.getVolumeDatabaseHost())) {
                if (((GlobalDeviceInfo)drive).isMultihosted()) {
                    return imageMHDriveVolDB_;
                } else {
                    return imageDriveVolDB_;
                }
            } else {
                if (((GlobalDeviceInfo)drive).isMultihosted()) {
                    return imageMHDrive_;
                } else {
                    return imageDrive_;
                }
            }
        }
    }

    public abstract Transferable getTransferable();

    public abstract CommonPopupMenu getPopupMenu(int selectedNodeType);

}
