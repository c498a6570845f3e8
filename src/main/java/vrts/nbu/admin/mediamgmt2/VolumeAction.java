/*
 * Turns volume, volume-group and volume-pool commands from the media management UI into dialogs,
 * then turns those dialogs' OK, APPLY and CANCEL events back into calls on the volume, host and
 * eject agents. actionPerformed works in two phases. A command such as "new", "move" or "delete"
 * resolves the current selection, opens a cached dialog filled with fresh server data, and records
 * the command in command_. A later OK or APPLY from that dialog reads command_ and actionType_ to
 * pick the agent call, shows the returned ServerPacket messages, hides dialogs and asks the
 * interface to refresh. The selection comes either from the attached DataDisplayer or from a
 * static tree object shared by all instances, and the eject methods at the end drive a
 * multiple-eject session and feed its progress to the EjectMultipleDialog.
 */
package vrts.nbu.admin.mediamgmt2;

import java.util.BitSet;
import java.util.Vector;

import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.EjectAgent;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeAgent;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

/**
 * Constants such as DG_Media_and_Device_Management_NetBackup and the ERRORMSG_ keys are used
 * unqualified throughout the class.
 */
public final class VolumeAction
        extends vrts.nbu.admin.common.CommonBaseAction
        implements vrts.nbu.VMConstants,
        vrts.nbu.admin.mediamgmt2.LocalizedConstants,
        vrts.nbu.admin.mediamgmt2.EjectMultipleInf,
        vrts.nbu.admin.common.MediaManagerConstants {

    /**
     * Holds the command whose dialog was opened last. It must already be set when OK, APPLY or
     * CANCEL arrives, because those branches call command_.equals and route their work by its
     * value.
     */
    String command_ = null;

    /**
     * Source of the selected rows. When it is null, no selection arrays are built and actionType_
     * keeps its previous value.
     */
    DataDisplayer dataDisplayer_ = null;
    /**
     * Read once in addDataDisplayer. Its value chooses actionType_ at the start of each
     * actionPerformed.
     */
    String dataDisplayerName_;
    /**
     * Dialogs are created lazily on first use and then kept, so later commands reinitialize the
     * same instance. The success handling in actionPerformed checks which of these are non-null.
     */
    NewVolumeDialog newDialog_ = null;
    VolumePoolDialog volumePoolDialog_ = null;
    MoveVolumeDialog moveDialog_ = null;
    ChangeVolumeDialog changeDialog_ = null;
    ChangeVolumeGroupDialog changeGroupDialog_ = null;
    DeleteVolumeDialog deleteVolumeDialog_ = null;
    DeleteDialog deleteDialog_ = null;
    MoveVolumeGroupDialog moveVolumeGroupDialog_ = null;
    IEDialog ieDialog_ = null;
    EjectMultipleDialog ejectMultipleDialog_ = null;

    /**
     * Any of these may be null, depending on which constructor was used, and each command path
     * needs only some of them. Every dialog-opening command except eject calls hostAgent_,
     * confirms mostly call volumeAgent_, and the eject and inject paths call ejectAgent_.
     */
    VolumeAgent volumeAgent_;
    HostAgent hostAgent_;
    EjectAgent ejectAgent_;
    DeviceMgmtInf deviceMgmtInf_;

    /**
     * Chooses between the multi-volume EjectMultipleDialog and the single-volume IEDialog when
     * "eject" arrives. CANCEL also checks it to decide whether to refresh.
     */
    boolean isMultipleEject_ = false;


    /**
     * Static, so it is shared by every VolumeAction. A volume group or pool stored here overrides
     * the displayer's selection and forces actionType_; when it is null, the displayer's selected
     * rows are used.
     */
    static BaseInfo treeInfoObject_ = null;

    // selection type
    private final int VOLUME_TYPE_ = 0;
    private final int VOLUME_GROUP_TYPE_ = 1;
    private final int VOLUME_POOL_TYPE_ = 2;
    /**
     * Recomputed at the start of every actionPerformed, OK and APPLY events included, from the
     * displayer name and the tree object. The confirm step therefore relies on both being
     * unchanged since the dialog was opened.
     */
    private int actionType_ = VOLUME_TYPE_;

    private vrts.common.utilities.VSNValidator vsnValidator_;
    private vrts.nbu.admin.common.VolumeGroupNameValidator volumeGroupNameValidator_;
    // maximum number of message lines shown in a short message dialog
    private static final int MAX_LINES_SHORT_ERROR_MSG = 10;


    /**
     * Each shorter constructor delegates to the four-argument one and passes null for the agents
     * it omits.
     */
    public VolumeAction(vrts.nbu.admin.common.DeviceMgmtInf deviceMgmtInf,
            vrts.nbu.admin.icache.VolumeAgent volumeAgent) {

        this (deviceMgmtInf, volumeAgent, null, null);
    } // end constructor


    public VolumeAction(vrts.nbu.admin.common.DeviceMgmtInf deviceMgmtInf,
            vrts.nbu.admin.icache.VolumeAgent volumeAgent,
            vrts.nbu.admin.icache.EjectAgent ejectAgent) {

        this(deviceMgmtInf, volumeAgent, null, ejectAgent);
    } // end constructor


    public VolumeAction(vrts.nbu.admin.common.DeviceMgmtInf deviceMgmtInf,
            vrts.nbu.admin.icache.EjectAgent ejectAgent) {

        this(deviceMgmtInf, null, null, ejectAgent);
    } // end constructor


    public VolumeAction(vrts.nbu.admin.common.DeviceMgmtInf deviceMgmtInf,
            vrts.nbu.admin.icache.HostAgent hostAgent,
            vrts.nbu.admin.icache.EjectAgent ejectAgent) {

        this(deviceMgmtInf, null, hostAgent, ejectAgent);
    } // end constructor


    public VolumeAction(DeviceMgmtInf deviceMgmtInf,
            VolumeAgent volumeAgent,
            HostAgent hostAgent) {

        this(deviceMgmtInf, volumeAgent, hostAgent, null);
    } // end constructor


    /**
     * Stores the agents as given, nulls included. The same DeviceMgmtInf goes to super and is also
     * kept as deviceMgmtInf_, which is cast to BaseMgmtInterface for the frame, the wait cursor
     * and display refreshes.
     */
    public
    VolumeAction(
            DeviceMgmtInf aDeviceMgmtInf,
            VolumeAgent aVolumeAgent,
            HostAgent aHostAgent,
            EjectAgent aEjectAgent) {

        super(aDeviceMgmtInf);
        this.deviceMgmtInf_ = aDeviceMgmtInf;
        this.volumeAgent_ = aVolumeAgent;
        this.hostAgent_ = aHostAgent;
        this.ejectAgent_ = aEjectAgent;

        vsnValidator_ = new vrts.common.utilities.VSNValidator();
        volumeGroupNameValidator_ = new vrts.nbu.admin.common.VolumeGroupNameValidator();

    } // end constructor


    /**
     * The name is cached here, so later selection typing uses the name this displayer had when it
     * was attached. A null argument throws when its name is read.
     */
    public void addDataDisplayer(DataDisplayer list) {
        dataDisplayer_ = list;
        dataDisplayerName_ = list.getDataDisplayerName();
    }


    /**
     * Affects all instances at once. Passing null makes each instance fall back to the rows
     * selected in its displayer.
     */
    public static void setTreeInfoObject(BaseInfo obj) {
        treeInfoObject_ = obj;
    }


    /**
     * The implementation of the ActionListener interface.
     * Performs the designated action for the designated command.
     * <br> In principle, this method implements what should be done
     *      when a user performs an action on a JComponent.
     * @param ae     the event to be processed
     */
    public void actionPerformed(java.awt.event.ActionEvent ae) {
        // The raw command is rewritten below into a type-specific command, so the same menu entry
        // opens different dialogs depending on the kind of object selected.
        String actionCommand = ae.getActionCommand();

        // At most one of these arrays is filled, the one matching actionType_; the others stay
        // null.
        VolumeInfo[] selectedVolumes = null;
        VolumeGroupInfo[] selectedVolumeGroups = null;
        VolumePoolInfo[] selectedVolumePools = null;

        ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(true);

        // Maps the displayer name to a selection type. An unrecognised name leaves actionType_ as
        // it was after the previous event.
        if (dataDisplayer_ != null) {
            if (dataDisplayerName_.equals("volume-display")) {
                actionType_ = VOLUME_TYPE_;
            } // end if, constants
            else if (dataDisplayerName_.equals("volume-group-display")) {
                actionType_ = VOLUME_GROUP_TYPE_;
            } // end else if, constants
            else if (dataDisplayerName_.equals("volume-pool-display")) {
                actionType_ = VOLUME_POOL_TYPE_;
            } // end else if, constants
        } // end if

        // With no tree object, every selected row is cast to the type chosen above. The displayer
        // must therefore hold only that kind of row, or the cast throws ClassCastException.
        if (dataDisplayer_ != null) {
            if (treeInfoObject_ == null) {
                Object[] obj = dataDisplayer_.getSelectedObjects();
                // A null selection leaves all three arrays null.
                if (null != obj) {
                    if (actionType_ == VOLUME_TYPE_) {
                        selectedVolumes = new VolumeInfo[obj.length];
                        for (int i = 0; i < obj.length; i++) {
                            selectedVolumes[i] = ((VolumeInfo) obj[i]);
                        } // end for
                    } // end if
                    else if (actionType_ == VOLUME_GROUP_TYPE_) {
                        selectedVolumeGroups = new VolumeGroupInfo[obj.length];
                        for (int i = 0; i < obj.length; i++) {
                            selectedVolumeGroups[i] = ((VolumeGroupInfo) obj[i]);
                        } // end for
                    } // end else if, actionType_
                    else if (actionType_ == VOLUME_POOL_TYPE_) {
                        selectedVolumePools = new VolumePoolInfo[obj.length];
                        for (int i = 0; i < obj.length; i++) {
                            selectedVolumePools[i] = ((VolumePoolInfo) obj[i]);
                        } // end for
                    } // end else if, actionType_
                } // end if, obj null
            } // end if, treeInfoObject_ null
            else if (treeInfoObject_ instanceof VolumeGroupInfo) {
                // The tree object is used only when it is a group or a pool. Any other tree object
                // leaves all arrays null and keeps the type taken from the displayer name.
                selectedVolumeGroups = new VolumeGroupInfo[1];
                // the tree selection is used as the only selected volume group
                selectedVolumeGroups[0] = ((VolumeGroupInfo) treeInfoObject_);
                // The tree choice overrides the type derived from the displayer name.
                actionType_ = VOLUME_GROUP_TYPE_;
            } // end else if, treeInfoObject_
            else if (treeInfoObject_ instanceof VolumePoolInfo) {
                selectedVolumePools = new VolumePoolInfo[1];
                // the tree selection is used as the only selected volume pool
                selectedVolumePools[0] = ((VolumePoolInfo) treeInfoObject_);
                actionType_ = VOLUME_POOL_TYPE_;
            } // end else if, treeInfoObject_
        } // end if, dataDisplayer_ not null

        // Example: "move" becomes "move-volume" for volumes and "move-volume-group" for groups,
        // while for pools it stays "move" and matches no branch below. "change-volume" and
        // "change-volume-pool" fold into the shared "change" branch, which splits again by
        // actionType_.
        if (actionType_ == VOLUME_TYPE_) {
            if (actionCommand.equals("new"))
                actionCommand = "new-volume";
            if (actionCommand.equals("change-volume"))
                actionCommand = "change";
            if (actionCommand.equals("move"))
                actionCommand = "move-volume";
        } // end if, action type is volume
        else if (actionType_ == VOLUME_GROUP_TYPE_) {
            if (actionCommand.equals("change"))
                actionCommand = "change-volume-group";
            if (actionCommand.equals("move"))
                actionCommand = "move-volume-group";
        } // end else if, action type is volume group
        else if (actionType_ == VOLUME_POOL_TYPE_) {
            if (actionCommand.equals("new"))
                actionCommand = "new-volume-pool";
            if (actionCommand.equals("change-volume-pool"))
                actionCommand = "change";
        } // end else if, action type is volume pool

        // Fetch mediaServer information
        MediaManagerInfo mediaServer = null;
        // Only dialog-opening commands fetch the media server. On a non-zero status, mediaServer
        // stays null and is passed to the dialog as it is.
        if (actionCommand.equals("new-volume")
                || actionCommand.equals("new-volume-pool")
                || actionCommand.equals("move-volume")
                || actionCommand.equals("move-volume-group")
                || actionCommand.equals("delete")
                || actionCommand.equals("change")
                || actionCommand.equals("change-volume-group")) {
            // hostAgent_ must be non-null for every command listed above.
            ServerPacket serverPacket = hostAgent_.getMediaManagerInfo(true);
            if (serverPacket.getStatusCode() == 0) {
                mediaServer = (MediaManagerInfo) serverPacket.getObjects()[0];
            } // end if, status
        } // end if

        GlobalInfo globalInfo = null;
        HostInfo[] hostList = null;
        // The new and move dialogs also need the host list, which comes from the global info.
        if (actionCommand.equals("new-volume")
                || actionCommand.equals("move-volume-group")
                || actionCommand.equals("move-volume")) {
            globalInfo = deviceMgmtInf_.getGlobalInfo(false);
            if (globalInfo == null) {
                // Display UI message for not being able to populate original globalInfo.
                displayNBUErrorMessage(LocalizedConstants.DG_Media_and_Device_Management_NetBackup,
                        25,
                        vrts.nbu.admin.LocalizedConstants.ERRORMSG_GLOBAL_DATABASE_HOST_NOT_RESPONDING);
                // The command is abandoned before command_ is touched, so the command of any
                // dialog already open stays recorded.
                return;
            } // end if
            hostList = globalInfo.getHostInfo();
        } // end if, new or move command

        // Each opening branch follows the same order: record command_, build the dialog once,
        // initialize it, clear the wait cursor, then show it. The cursor is cleared before
        // setVisible so that it is off while the dialog is shown.
        if (actionCommand.equals("new-volume")) {
            command_ = actionCommand;
            if (newDialog_ == null) {
                newDialog_ = new NewVolumeDialog(deviceMgmtInf_,
                        ((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
            }
            // initialize runs on every open, so a reused dialog is refilled with the current media
            // server and host list.
            newDialog_.initialize(mediaServer, hostList);
            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
            newDialog_.setVisible(true);

        } // end if, new-volume

        else if (actionCommand.equals("new-volume-pool")) {
            command_ = actionCommand;
            // The same VolumePoolDialog serves both a new pool and a change to a pool. A new pool
            // uses the one-argument initialize, and an existing pool is passed as the second
            // argument.
            if (volumePoolDialog_ == null) {
                volumePoolDialog_ = new VolumePoolDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
            }
            volumePoolDialog_.initialize(mediaServer);
            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
            volumePoolDialog_.setVisible(true);

        } // end else if, new-volume-pool

        else if (actionCommand.equals("change")) {
            command_ = actionCommand;
            if (actionType_ == VOLUME_TYPE_) {
                if (changeDialog_ == null) {
                    changeDialog_ = new ChangeVolumeDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
                }
                changeDialog_.initialize(mediaServer, selectedVolumes);
                ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
                changeDialog_.setVisible(true);
            } // end if, actionType_ is volume
            else if (actionType_ == VOLUME_POOL_TYPE_) {
                // Changing a pool works on a single pool. More than one selected pool shows error
                // 144 and no dialog is opened.
                if (selectedVolumePools.length > 1) {
                    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                            144,
                            ERRORMSG_TOO_MANY_SELECTIONS);
                    return;
                } // end if, > 1 item selected
                if (volumePoolDialog_ == null) {
                    volumePoolDialog_ = new VolumePoolDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
                }
                // Only the first, and here the only, selected pool is passed.
                volumePoolDialog_.initialize(mediaServer, selectedVolumePools[0]);
                ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
                volumePoolDialog_.setVisible(true);
            } // end else if, actionType_ is volume pool
        } // end else if, change


        else if (actionCommand.equals("move-volume")) {
            command_ = actionCommand;
            if (moveDialog_ == null) {
                moveDialog_ = new MoveVolumeDialog(deviceMgmtInf_,
                        ((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
            }
            // Moving volumes takes the whole volume selection, plus the host list fetched above.
            moveDialog_.initialize(mediaServer, hostList, selectedVolumes);
            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
            moveDialog_.setVisible(true);

        } // end else if, move-volume


        else if (actionCommand.equals("delete")) {
            command_ = actionCommand;
            // Volume deletion has its own dialog. Groups and pools share deleteDialog_, which is
            // initialized with whichever array matches actionType_.
            if (actionType_ == VOLUME_TYPE_) {
                if (deleteVolumeDialog_ == null) {
                    deleteVolumeDialog_ = new DeleteVolumeDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
                }
                deleteVolumeDialog_.initialize(mediaServer, selectedVolumes);
                ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
                deleteVolumeDialog_.setVisible(true);
            } // end if, actionType_ is volume
            else if (actionType_ == VOLUME_GROUP_TYPE_) {
                if (deleteDialog_ == null) {
                    deleteDialog_ = new DeleteDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
                }
                deleteDialog_.initialize(mediaServer, selectedVolumeGroups);
                ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
                deleteDialog_.setVisible(true);
            } // end else if, actionType_ is volume group
            else if (actionType_ == VOLUME_POOL_TYPE_) {
                if (deleteDialog_ == null) {
                    deleteDialog_ = new DeleteDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
                }
                deleteDialog_.initialize(mediaServer, selectedVolumePools);
                ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
                deleteDialog_.setVisible(true);
            } // end else if, actionType_ is volume pool

        } // end else if, delete


        else if (actionCommand.equals("change-volume-group")) {
            command_ = actionCommand;
            if (changeGroupDialog_ == null) {
                changeGroupDialog_ = new ChangeVolumeGroupDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
            }
            changeGroupDialog_.initialize(mediaServer, selectedVolumes);
            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
            changeGroupDialog_.setVisible(true);

        } // end else if, change-volume-group


        else if (actionCommand.equals("move-volume-group")) {
            command_ = actionCommand;
            // A volume group is moved one at a time; the single selected group is passed to the
            // dialog.
            if (selectedVolumeGroups.length > 1) {
                displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                        144,
                        ERRORMSG_TOO_MANY_SELECTIONS);
                return;
            } // end if, > 1 volume group selected
            if (moveVolumeGroupDialog_ == null) {
                moveVolumeGroupDialog_ = new MoveVolumeGroupDialog(deviceMgmtInf_,
                        ((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
            }
            moveVolumeGroupDialog_.initialize(mediaServer, hostList, selectedVolumeGroups[0]);
            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
            moveVolumeGroupDialog_.setVisible(true);

        } // end else if, move-volume-group


        else if (actionCommand.equals("eject")) {
            command_ = actionCommand;

            // A multiple eject opens a session on the eject agent before the dialog is shown. The
            // single-volume path only opens IEDialog and performs the eject on OK.
            if (isMultipleEject_) {
                // Clearing the field first means a new EjectMultipleDialog is built for every
                // multiple eject, unlike the other dialogs, which are reused.
                ejectMultipleDialog_ = null;

                if (ejectMultipleDialog_ == null) {
                    ejectMultipleDialog_ = new EjectMultipleDialog(
                            this, ((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
                } // end if, dialog null

                // Process multiple volume eject.
                ServerPacket servPacket = null;
                try {
                    globalInfo = deviceMgmtInf_.getGlobalInfo(false);
                    // The robot of the first selected volume decides the device host for the whole
                    // eject. The lookup first tries that robot number together with the master
                    // server name, then falls back to the robot number alone.
                    GlobalDeviceInfo deviceInfo =
                            globalInfo.getRobotInfo(selectedVolumes[0].getRobotNumber(),
                            ((Agent) hostAgent_).getMasterServerName());
                    if (null == deviceInfo) {
                        deviceInfo = globalInfo.getRobotInfo(selectedVolumes[0].getRobotNumber());
                    }
                    // Only IllegalArgumentException is caught here; its message is shown with
                    // status 144 and no dialog opens.
                    servPacket = ejectAgent_.initializeMultipleEject(selectedVolumes, deviceInfo.getDeviceHostname());
                } // end try
                catch (IllegalArgumentException ia) {
                    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                            144,
                            ia.getMessage());
                    return;  // exit if can't intialize eject action
                } // end catch
                VolumeAgentInfo[] tmp = (VolumeAgentInfo[]) servPacket.getObjects();

                // Only the first VolumeAgentInfo in the initialization packet is passed to the
                // dialog.
                ejectMultipleDialog_.initialize(mediaServer, tmp[0]);

                ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
                ejectMultipleDialog_.setVisible(true);
            } // end if, isMultipleEject_
            else {
                // The single-volume eject path accepts one volume; a larger selection shows error
                // 144 and no dialog is opened.
                if (selectedVolumes.length > 1) {
                    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                            144,
                            ERRORMSG_TOO_MANY_SELECTIONS);
                    return;
                } // end if

                if (ieDialog_ == null) {
                    ieDialog_ = new IEDialog(((BaseMgmtInterface) deviceMgmtInf_).getFrame(), this);
                }
                ieDialog_.initializeEject(selectedVolumes);
                ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
                ieDialog_.setVisible(true);
            } // end else
        } // end else if, eject


        else if (actionCommand.equals("OK") || actionCommand.equals("APPLY")) {
            // Confirm phase: command_ and actionType_, both left by the opening call, pick the
            // agent call. The result lands in serverPacket, or in errorException for the calls
            // wrapped in try, and both are reported together further down.
            ServerPacket serverPacket = null;
            String[] errorMessages = null;
            VolumeAgentInfo volumeAgentInfo = null;
            Throwable errorException = null;

            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(true);
            if (command_.equals("new-volume")) {

                volumeAgentInfo = newDialog_.getNewVolumeInfo();

                // inject the volume if requested
                if (newDialog_.getPerformInject() == true) {
                    // Inject path: the dialog stays open, only its text area shows the inject
                    // result, and returning here skips the shared reporting and refresh. After a
                    // successful add, the success handling below calls setPerformInject(true) on
                    // this dialog.
                    volumeAgentInfo.setSeconds(newDialog_.getSeconds());
                    ServerPacket locationPacket = ejectAgent_.injectVolume(volumeAgentInfo);
                    newDialog_.setText(locationPacket.getMessages());
                    return;
                } // end if, perform inject
                // otherwise add the volume
                else {
                    try {
                        // A failure from addVolumes is kept in errorException and shown through
                        // the source dialog below.
                        serverPacket = volumeAgent_.addVolumes(volumeAgentInfo);
                    } catch (Exception e) {
                        errorException = e;
                    } // end catch
                } // end else


            } // end if, new volume

            else if (command_.equals("new-volume-pool")) {
                volumeAgentInfo = volumePoolDialog_.getVolumePoolInfo();
                // New and changed pools use the same volumePool call, told apart by its first
                // argument.
                serverPacket = volumeAgent_.volumePool("new-volume-pool", volumeAgentInfo);

            } // end else if, new-volume-pool

            else if (command_.equals("change")) {
                if (actionType_ == VOLUME_TYPE_) {
                    volumeAgentInfo = changeDialog_.getChangeVolumeInfo();
                    serverPacket = volumeAgent_.changeVolumes(volumeAgentInfo);
                } // end if, actionType_ is volume
                else if (actionType_ == VOLUME_POOL_TYPE_) {
                    volumeAgentInfo = volumePoolDialog_.getVolumePoolInfo();
                    serverPacket = volumeAgent_.volumePool("change-volume-pool",
                            volumeAgentInfo);
                } // end else if, actionType_ is volume pool

            } // end else if, change

            else if (command_.equals("move-volume")) {
                volumeAgentInfo = moveDialog_.getMoveVolumeInfo();

                // When the move dialog reports its operation complete, it is hidden and a
                // ServerPacket with status 0 and null messages is built, so the shared success
                // handling runs. Its null messages then skip the info popup in the move-dialog
                // branch.
                if (moveDialog_.isOperationComplete()) {
                    moveDialog_.setVisible(false);
                    serverPacket = new ServerPacket(0, null, null, null);
                } else {
                    // Inject and eject requests go straight to the eject agent and only update the
                    // move dialog's text. Returning skips result reporting and refresh.
                    if (volumeAgentInfo.injectVolumeIntoRobot()) {
                        try {
                            ServerPacket locationPacket = ejectAgent_.injectVolume(volumeAgentInfo);
                            moveDialog_.setText(locationPacket.getMessages());
                        } catch (Exception e) {
                            moveDialog_.setText(new String[]{e.getMessage()});
                        } // end catch
                        return;
                    } // end if, inject move in progress
                    else if (volumeAgentInfo.ejectVolumeFromRobot()) {
                        ServerPacket locationPacket = ejectAgent_.ejectVolume(volumeAgentInfo);
                        moveDialog_.setText(locationPacket.getMessages());
                        return;
                    } // end else if, eject the volume
                    else {
                        try {
                            serverPacket = volumeAgent_.moveVolumes(volumeAgentInfo);
                        } catch (Exception e) {
                            errorException = e;
                        } // end catch
                    } // end else, no inject or eject
                } // end else, operation not complete
            } // end else if, move-volume

            else if (command_.equals("change-volume-group")) {
                volumeAgentInfo = changeGroupDialog_.getChangeVolumeGroupInfo();
                serverPacket = volumeAgent_.changeVolumeGroup(volumeAgentInfo);

            } // end else if, change-volume-group

            else if (command_.equals("move-volume-group")) {
                volumeAgentInfo = moveVolumeGroupDialog_.getMoveVolumeGroupInfo();

                try {
                    serverPacket = volumeAgent_.moveVolumeGroup(volumeAgentInfo);
                } catch (Exception e) {
                    errorException = e;
                } // end catch
            } // end else if, move-volume-group

            else if (command_.equals("delete")) {
                if (actionType_ == VOLUME_TYPE_) {
                    // The list to delete is read back from the dialog, not from the selection
                    // arrays, which are rebuilt on every event, this OK included.
                    VolumeInfo[] deleteList = deleteVolumeDialog_.getVolumeList();
                    serverPacket = volumeAgent_.deleteVolumes(deleteList);
                } // end if, actionType_ is volume
                else if (actionType_ == VOLUME_GROUP_TYPE_) {
                    VolumeGroupInfo[] deleteList = deleteDialog_.getVolumeGroupList();
                    serverPacket = volumeAgent_.deleteVolumeGroups(deleteList);
                } // end else if, actionType_ is volume group
                else if (actionType_ == VOLUME_POOL_TYPE_) {
                    VolumePoolInfo[] deleteList = deleteDialog_.getVolumePoolList();
                    serverPacket = volumeAgent_.deleteVolumePools(deleteList);
                } // end else if, actionType_ is volume pool

            } // end else if, delete

            else if (command_.equals("eject")) {
                // A single-volume eject reports straight into IEDialog and refreshes only bits 4
                // and 7, then returns before the shared reporting below.
                volumeAgentInfo = ieDialog_.getEjectInfo();
                serverPacket = ejectAgent_.ejectVolume(volumeAgentInfo);
                ieDialog_.updateText(serverPacket.getMessages());
                BitSet iconsType = new BitSet();
                iconsType.set(4);
                iconsType.set(7);
                ((BaseMgmtInterface) deviceMgmtInf_).refreshDisplay(iconsType, true);
                return;
            } // end else if, eject
            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
            // The event source is cast to CommonBaseDialog, so messages appear over the dialog
            // that sent OK or APPLY.
            vrts.nbu.admin.common.CommonBaseDialog srcDialog = (vrts.nbu.admin.common.CommonBaseDialog) ae.getSource();
            // A stored exception ends processing: its message is shown, or the default message
            // when it is blank. No dialog is hidden and nothing is refreshed.
            if (errorException != null) {
                try {
                    String errorMessage = errorException.getMessage();
                    srcDialog.displayErrorMessage(vrts.common.utilities.Util.isBlank(errorMessage)
                            ? vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT : errorMessage);
                    // A blank message also prints the stack trace, because the default text shown
                    // to the user carries no detail.
                    if (vrts.common.utilities.Util.isBlank(errorMessage)) {
                        errorException.printStackTrace();
                    }
                } // end try
                catch (ClassCastException ce) {
                    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                            144,
                            errorException.getMessage());
                }
                return;
            } // end if errorException

            int statusCode = serverPacket.getStatusCode();
            if (statusCode == 0) {
                // Apart from the new-volume branch, the success branches test whether each dialog
                // has ever been created, not which command ran. Dialogs are kept once built, so any
                // dialog opened earlier on this instance is also handled and hidden here.
                if (newDialog_ != null && command_.equals("new-volume")) {
                    // Sets the dialog's perform-inject flag; the new-volume confirm branch checks
                    // getPerformInject before adding.
                    newDialog_.setPerformInject(true);
                    errorMessages = serverPacket.getMessages();

                    // Example: 12 message lines exceed MAX_LINES_SHORT_ERROR_MSG (10) and go to
                    // the long dialog titled LB_Operation_results, while 10 lines or fewer use the
                    // short info message.
                    if (errorMessages.length > MAX_LINES_SHORT_ERROR_MSG) {
                        srcDialog.displayLongInfoMessage(
                                LB_Operation_results, errorMessages);
                    } // end if, > 10 lines  
                    else {
                        srcDialog.displayInfoMessage(errorMessages);
                    } // end else, <= 10 lines

                    // for optical media, show the tpformat messages as a warning
                    if (volumeAgentInfo.getMediaType().isOptical()) {
                        boolean containsTFormatMessage = false;
                        Vector warningMessages = new Vector();

                        for (int i = 0; i < errorMessages.length; i++) {
                            if (errorMessages[i].startsWith("tpformat:")) {
                                containsTFormatMessage = true;
                                warningMessages.addElement(errorMessages[i]);
                            }
                        }

                        if (containsTFormatMessage) {
                            // The extra slot holds the warning header at index 0, which shifts
                            // each tpformat line up by one.
                            String[] finalWarningMessages = new String[warningMessages.size() + 1];
                            finalWarningMessages[0] = new String(ERRORMSG_TPFORMAT_WARNING);
                            for (int i = 0; i < warningMessages.size(); i++) {
                                finalWarningMessages[i + 1] = (String) warningMessages.elementAt(i);
                            }
                            srcDialog.displayInfoMessage(finalWarningMessages);
                        }
                    }

                    // Only OK closes the new-volume dialog; APPLY leaves it open for another
                    // entry.
                    if (actionCommand.equals("OK")) {
                        newDialog_.setVisible(false);
                    }
                } // end if, new dialog
                if (moveDialog_ != null) {
                    // Messages are shown only when present; the packet built for a completed move
                    // has none.
                    if (serverPacket.getMessages() != null) {
                        srcDialog.displayInfoMessage(serverPacket.getMessages());
                    }
                    moveDialog_.setVisible(false);
                } // end if, move dialog
                if (changeDialog_ != null) {
                    changeDialog_.setVisible(false);
                } // end if, change dialog
                if (changeGroupDialog_ != null) {
                    changeGroupDialog_.setVisible(false);
                } // end if, change group dialog
                if (moveVolumeGroupDialog_ != null) {
                    moveVolumeGroupDialog_.setVisible(false);
                } // end if, move volume group dialog
                if (volumePoolDialog_ != null) {
                    volumePoolDialog_.setVisible(false);
                } // end if, volume pool dialog
            } //  end if, status 0
            else {
                // Failures use the same 10-line threshold. Short lists go to displayMMErrorMessage
                // with the status code, and long ones go to the long info dialog, which is not
                // given the code.
                try {
                    errorMessages = serverPacket.getMessages();

                    if (errorMessages.length > MAX_LINES_SHORT_ERROR_MSG) {
                        srcDialog.displayLongInfoMessage(
                                LB_Operation_results, errorMessages);
                    } // end if, > 10 lines  
                    else {
                        srcDialog.displayMMErrorMessage(statusCode,
                                serverPacket.getMessages());
                    } // end else, <= 10 lines

                } // end try
                catch (ClassCastException ce) {
                    // If the dialog call throws ClassCastException, the same status and messages
                    // are shown through this class instead.
                    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                            statusCode,
                            serverPacket.getMessages());
                }
            } // end else, status other than 0

            // Delete dialogs are handled after the status split and on both outcomes. Success
            // shows any messages, and the dialog is hidden either way, whereas the dialogs above
            // are hidden only on status 0.
            if (deleteVolumeDialog_ != null) {
                if (statusCode == 0) {
                    if (serverPacket.getMessages() != null) {
                        errorMessages = serverPacket.getMessages();

                        if (errorMessages.length > MAX_LINES_SHORT_ERROR_MSG) {
                            srcDialog.displayLongInfoMessage(
                                    LB_Operation_results, errorMessages);
                        } // end if, > 10 lines  
                        else {
                            srcDialog.displayInfoMessage(errorMessages);
                        } // end else, <= 10 lines

                    } // end if, not null
                } // end if, status 0
                deleteVolumeDialog_.setVisible(false);
            } // end if, deleteVolumeDialog_

            if (deleteDialog_ != null) {
                if (statusCode == 0) {
                    if (serverPacket.getMessages() != null) {
                        errorMessages = serverPacket.getMessages();

                        if (errorMessages.length > MAX_LINES_SHORT_ERROR_MSG) {
                            srcDialog.displayLongInfoMessage(
                                    LB_Operation_results, errorMessages);
                        } // end if, > 10 lines  
                        else {
                            srcDialog.displayInfoMessage(errorMessages);
                        } // end else, <= 10 lines

                    } // end if, not null
                } // end if, status 0
                deleteDialog_.setVisible(false);
            } // end if, deleteDialog_

            // Bits 4, 7 and 8 are requested after each confirm that reaches this point, and bit 9
            // is added for the commands listed below.
            BitSet iconsType = new BitSet();
            iconsType.set(4);
            iconsType.set(7);
            iconsType.set(8);

            if (command_.equals("new-volume")
                    || command_.equals("new-volume-pool")
                    || command_.equals("delete")
                    || command_.equals("change")
                    || command_.equals("change-volume-group")
                    || command_.equals("move-volume-group")
                    || command_.equals("move-volume")) {
                iconsType.set(9);
            } // end if, command_
            ((BaseMgmtInterface) deviceMgmtInf_).refreshDisplay(iconsType, true);

        } // end else if, "OK" or "APPLY"

        else if (actionCommand.equals("CANCEL")) {
            ((BaseMgmtInterface) deviceMgmtInf_).setWaitCursor(false);
            // Cancel refreshes only after a multiple eject, using bits 4, 7 and 9. Any other
            // cancel just clears the wait cursor.
            if (command_.equals("eject") && isMultipleEject_) {
                // User has cancelled out of multiple-volume eject operation:
                // refresh display
                BitSet iconsType = new BitSet();
                iconsType.set(4);
                iconsType.set(7);
                iconsType.set(9);

                ((BaseMgmtInterface) deviceMgmtInf_).refreshDisplay(iconsType, true);
            }
        } // end else if, "CANCEL"

    } // end actionPerformed()


    /**
     * Must be set before the "eject" event to choose the dialog. The value stays set for later
     * ejects and for the CANCEL check.
     */
    protected void setMultipleEject(boolean multipleEjectFlag) {
        isMultipleEject_ = multipleEjectFlag;
    } // end setMultipleEject


    /**
     * Starts the prepared multiple eject with a null shutting-down flag.
     */
    public boolean ejectAction() {
        return ejectAction(null);
    } // end ejectAction with no args


    /**
     * Returns true only when the agent reports that the eject started. An exception shows status
     * 144 and returns false, and a null packet returns false silently. If the first volume's eject
     * flag is false, its errors go to ejectMultipleDialog_, which must already exist from an
     * earlier multiple "eject" event.
     */
    public boolean ejectAction(String shuttingDownFlag) {
        ServerPacket serverPacket = null;

        try {
            serverPacket = ejectAgent_.ejectAction(shuttingDownFlag);
        } catch (Exception ex) {
            displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                    144,
                    ex.getMessage());
            return false;
        } // end catch
        if (serverPacket == null) {
            return false;
        } // end if, no packet
        VolumeAgentInfo[] lastVolumes = (VolumeAgentInfo[]) serverPacket.getObjects();

        // Eject has not started: show the errors in the dialog, then return
        if (lastVolumes[0].getEjectBoolean() == false) {
            // Only the errors are passed: the four nulls fill the names, locations, status and
            // caps positions used by pollingAction, and false marks the job as not started.
            ejectMultipleDialog_.updateEjectStatus(null, null, null, null, lastVolumes[0].getErrors(), false);
            return false;
        } // end if, job never started

        return true;

    } // end ejectAction


    /**
     * Fetches the latest eject progress and forwards each returned VolumeAgentInfo to the dialog
     * in order, one updateEjectStatus call per entry. An agent exception shows status 144 and
     * leaves the dialog unchanged.
     */
    public void pollingAction() {
        ServerPacket serverPacket = null;

        try {
            serverPacket = ejectAgent_.pollingAction();
        } catch (Exception ex) {
            displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                    144,
                    ex.getMessage());
            return;
        } // end catch

        VolumeAgentInfo[] lastVolumes = (VolumeAgentInfo[]) serverPacket.getObjects();
        for (int i = 0; i < lastVolumes.length; ++i) {
            ejectMultipleDialog_.updateEjectStatus(
                    lastVolumes[i].getVolumeNames(),
                    lastVolumes[i].getLocations(),
                    lastVolumes[i].getStatus(),
                    lastVolumes[i].getCaps(),
                    lastVolumes[i].getErrors(),
                    lastVolumes[i].getEjectBoolean());
        } // end for
    } // end pollingAction


    /**
     * An agent exception reports status 144, and a non-zero packet status is shown with the
     * packet's own code and messages. Status 0 shows nothing, and the dialog is not updated here.
     */
    public void continueAction() {
        ServerPacket serverPacket = null;

        try {
            serverPacket = ejectAgent_.continueAction();
        } catch (Exception ex) {
            displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                    144,
                    ex.getMessage());
            return;
        } // end catch
        if (serverPacket.getStatusCode() != 0) {
            displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                    serverPacket.getStatusCode(),
                    serverPacket.getMessages());
        } // end if, error
    } // end continueAction


    /**
     * Reports errors the same way as continueAction: an exception gives status 144, and a non-zero
     * packet shows its own code. Nothing is refreshed.
     */
    public void abortAction() {
        ServerPacket serverPacket = null;

        try {
            serverPacket = ejectAgent_.abortAction();
        } catch (Exception ex) {
            displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                    144,
                    ex.getMessage());
            return;
        } // end catch
        if (serverPacket.getStatusCode() != 0) {
            displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                    serverPacket.getStatusCode(),
                    serverPacket.getMessages());
        } // end if, error
    } // end abortAction


    /**
     * The agent's return value is not read; only a thrown exception is reported, with status 144.
     */
    public void completeRequestAction() {

        try {
            ejectAgent_.completeRequestAction();
        } catch (Exception ex) {
            displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
                    144,
                    ex.getMessage());
            return;
        } // end catch

    } // end completeRequestAction
} // end VolumeAction class
