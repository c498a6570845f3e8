package vrts.nbu.admin.icache;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.ApplicationConstants;

/**
 * HostAgent.java<br>
 * The class HostAgent is responsible for interfacing with the server for
 * host, global device database and device allocation information.
 */
public final class HostAgent extends Agent implements LocalizedConstants, ApplicationConstants, VMConstants {

    /**
     * Reply keywords are matched with startsWith on trimmed lines, so any line beginning with
     * these letters matches.
     */
    private static final String INITIAL_SAVDBHOST = "SAVDBHOST";
    private static final String INITIAL_DEVICEHOST = "DEVICEHOST";
    private static final String INITIAL_ROBOT = "ROBOT";
    private static final String INITIAL_HOSTTYPE_TOKEN = "HOSTTYPE";
    public static final String INITIAL_MMRELVERSION_TOKEN = "MMRELVERSION";
    private static final String INITIAL_DEVVOLGROUP = "DEVVOLGROUP";
    private static final String INITIAL_GDBHOST = "GDBHOST";

    private final int ERROR_UNRECOGNIZED_OPTION = 4;
    /**
     * Appended as-is between quoted arguments, so the surrounding spaces separate the option from
     * its neighbours. addOrDeleteGlobalHostInfo compares with equals, so the spaces must match
     * exactly.
     */
    public static final String DELETE_HOST = " -delete_host ";
    public static final String ADD_HOST = " -add_host ";

    // key is String server name; value is GlobalInfo instance
    private static Hashtable globalInfoTable_ = new Hashtable();
    /**
     * Fallback monitor for setHostInfoDevices when no GlobalInfo exists. It is static, so every
     * agent and server shares it.
     */
    private static Object lockObject_ = new Object();

    public HostAgent(UIArgumentSupplier argumentSupplier) {

        super(argumentSupplier);
        super.debugHeader_ = "ICACHE.HostAgent-> ";
        setArgumentSupplierAgentSpecific();

        // Declares an association between the server name & GlobalInfo obj.
        // If entry for this server hasn't
        // already been made, put in entry with a new GlobalInfo instance.
        synchronized (globalInfoTable_) {
            // Agents for the same server share one GlobalInfo. The check and put run under the
            // table's lock, so two constructors cannot each install their own.
            if (globalInfoTable_.get(super.serverName_) == null) {
                globalInfoTable_.put(super.serverName_, new GlobalInfo());
            }
        }
    }

    protected void setArgumentSupplierAgentSpecific() {
        // nothing agent specific to set up
    }

    public ServerPacket getGlobalDBHost(String serverName, boolean refreshData) {
        return getGlobalDBHost(serverName, refreshData, true);
    }

    public ServerPacket getGlobalDBHost(String serverName, boolean refreshData, boolean showStatus) {

        if (Util.isBlank(serverName)) {
            errorPrint("getGlobalDBHost(): ERROR - null/blank hostname arg");
            return null;
        }

        // Evaluated once, so the tag strings are only built when level 8 debugging is on.
        boolean debugOn = Debug.doDebug(8);
        String debugMsgTag = "";
        if (debugOn) {
            debugMsgTag = new StringBuffer().append("getGlobalDBHost(")
                .append(serverName).append(",").append(refreshData)
                .append("): ").toString();
        }

        // Slot 21 holds the vmglob -get_gdbhost reply for serverName; refreshData is passed
        // through to the lookup.
        ServerPacket cPacket = ICache.getCachedData(ICache.GLOBAL_DATABASE_HOST, serverName, refreshData);
        if (cPacket != null) {
            if (debugOn) {
                debugPrint(new StringBuffer().append(debugMsgTag)
                    .append("returning cached data; packet: ")
                    .append(cPacket).toString());
            }
            return cPacket;
        }

        String[] messages = null;
        // executeVmglobCommand passes false to fetch this without showing a status message.
        if (showStatus) {
            // Show user that we are working on the request
            super.argumentSupplier_.showStatus(Util.format(FMT_Retrieving_GDB_hostname, serverName));
        }
        try {
            StringBuffer cmd = new StringBuffer(200);
            // The command path and program name share one pair of quotes, so the path may contain
            // spaces and must end with a separator.
            cmd.append('\"');
            cmd.append(getNbVmAdminCmdPath());
            cmd.append("vmglob\" -h ");
            cmd.append(shellArg(serverName));
            cmd.append(" -get_gdbhost ");
            if (debugOn) {
                debugPrint(new StringBuffer().append(debugMsgTag)
                    .append("cmd = ").append(cmd).toString());
            }
            // A null reply makes the next line throw, and the catch reports it as status -1 with
            // the exception kept.
            ServerRequestPacket packet = sendToServer(cmd.toString());
            if (debugOn) {
                debugPrint(new StringBuffer().append(debugMsgTag)
                    .append("RECEIVED SERVER REPLY: ").append(packet)
                    .toString());
            }
            super.statusCode_ = packet.statusCode;
            if (super.statusCode_ == 0) {
                // On success the reply lines become the packet's objects; executeVmglobCommand
                // reads the host name from the first one.
                messages = packet.dataFromServer;
            }
            else {
                super.messages_ = new String[] { packet.errorMessage };
            }
        } catch (Exception ex) {
            super.exception_ = ex;
            super.statusCode_ = -1;
        }

        // The packet carries the agent's statusCode_, exception_ and messages_ fields, which
        // persist between calls on this agent.
        ServerPacket sPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, messages);
        if (debugOn) {
            debugPrint(new StringBuffer().append(debugMsgTag)
                .append("packet: ").append(sPacket).toString());
        }

        // Put newly acquired data into cache if successfully retrieved.
        if (super.statusCode_ == 0) {
            // Only successful replies are cached, so a failure is retried on the next call.
            ICache.updateCache(ICache.GLOBAL_DATABASE_HOST, serverName, sPacket);
        }
        // Cleared even after a failure, since the catch does not return early.
        if (showStatus) {
            // remove the status message
            super.argumentSupplier_.showStatus("");
        }

        return sPacket;
    }

    public ServerPacket setGlobalDBHost(String serverName, String gdbHost) {

        // Both names are required; null is returned without touching the agent's status fields.
        if (Util.isBlank(serverName) || Util.isBlank(gdbHost)) {
            errorPrint(new StringBuffer().append("setGlobalDBHost(")
                .append(serverName).append(",").append(gdbHost)
                .append("): ERROR - null/blank hostname or gdbhost arg")
                .toString());
            return null;
        }

        boolean debugOn = Debug.doDebug(8);
        String debugMsgTag = "";
        if (debugOn) {
            debugMsgTag = new StringBuffer().append("setGlobalDBHost(")
                .append(serverName).append(",").append(gdbHost)
                .append("): ").toString();
        }

        try {
            StringBuffer cmd = new StringBuffer(200);
            cmd.append('\"');
            cmd.append(getNbVmAdminCmdPath());
            cmd.append("vmglob\" -h ");
            cmd.append(shellArg(serverName));
            cmd.append(" -set_gdbhost ");
            cmd.append(shellArg(gdbHost));
            if (debugOn) {
                debugPrint(new StringBuffer().append(debugMsgTag)
                    .append("cmd = ").append(cmd).toString());
            }
            ServerRequestPacket packet = sendToServer(cmd.toString());
            HostInfo hostInfo = null;
            // The HostInfo for serverName in its own GlobalInfo is updated too. Either may be
            // absent, in which case only the server is changed.
            GlobalInfo gInfo = getGlobalInfo(serverName);
            if (gInfo != null) {
                hostInfo = gInfo.getHostInfo(serverName);
            }
            if (packet == null) {
                super.statusCode_ = -1;
                if (hostInfo != null) {
                    hostInfo.setInfoComplete(false);
                }
                errorPrint(new StringBuffer().append("setGlobalDBHost(")
                    .append(serverName).append(",").append(gdbHost)
                    .append("): ERROR - null packet").toString());
            }
            else {
                if (debugOn) {
                    debugPrint(new StringBuffer().append(debugMsgTag)
                        .append("RECEIVED SERVER REPLY: ").append(packet)
                        .toString());
                }
                super.statusCode_ = packet.statusCode;
                if (super.statusCode_ == 0) {
                    super.messages_ = packet.dataFromServer;
                }
                else {
                    super.messages_ = new String[] { packet.errorMessage };
                }
                if (hostInfo != null) {
                    hostInfo.setGlobalDatabaseHost(gdbHost);
                }
            }
        } catch (Exception ex) {
            super.exception_ = ex;
            super.statusCode_ = -1;
            ex.printStackTrace(Debug.out);
        }

        // Invalidate the cached global db host and global info
        ICache.updateCache(ICache.GLOBAL_DATABASE_HOST, serverName, true);
        // These run after success and failure alike, so the next getGlobalDBHost and getGlobalInfo
        // calls go back to the server.
        ICache.updateCache(ICache.GLOBAL_INFO, serverName, true);

        ServerPacket sPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
        if (debugOn) {
            debugPrint(new StringBuffer().append(debugMsgTag)
                .append("packet: ").append(sPacket).toString());
        }

        return sPacket;
    }

    public boolean isGlobalDBHostCached(String serverName) {

        if (Util.isBlank(serverName)) {
            errorPrint("isGlobalDBHostCached(): ERROR - null/blank hostname arg");
            return false;
        }

        // This method sends no command; it only reports whether a reply is cached.
        ServerPacket cPacket = ICache.getCachedData(ICache.GLOBAL_DATABASE_HOST, serverName, false);
        if (cPacket != null) {
            if (Debug.doDebug(8)) {
                debugPrint(new StringBuffer().append("isGlobalDBHostCached(")
                    .append(serverName)
                    .append("): data is cached; packet: ")
                    .append(cPacket).toString());
            }
            return true;
        }
        return false;
    }

    public ServerPacket setHostInfo(String deviceHost, boolean synchronize) {

        // We need to know the set of robots and devices managed on this host.
        return executeVminitlistsCommand(deviceHost, 7);
    }

    /**
     * getHostInfo() gets Host Info ...
     * @param deviceHost Name of host server to query
     * @param synchronize Device Sync
     * @return ServerPacket object
     */
    public ServerPacket getHostInfo(String deviceHost, boolean synchronize) {

        // This is a fresh HostInfo, not the one stored in GlobalInfo, so the shared entry is left
        // untouched. External attributes are not refreshed, no global database dialog is shown,
        // and only host-level lines apply. The unresolved-device list of the inner packet is
        // dropped in favour of this HostInfo.
        HostInfo hostInfo = new HostInfo(deviceHost);
        ServerPacket sPacket = executeVminitlistsCommand(super.serverName_,
            deviceHost, 7, hostInfo,
            getGlobalInfo(deviceHost), false, false);

        return new ServerPacket(sPacket.getStatusCode(),
            sPacket.getException(), sPacket.getMessages(), new HostInfo[] { hostInfo });
    }

    /**
     * setHostType() sets HostType based on host info info
     * @param hostInfo host info
     * @return ServerPacket object
     */
    public ServerPacket setHostType(HostInfo hostInfo) {

        // Passing the HostInfo limits parsing to host-level lines. The agent's server is queried
        // with -devhost set to the HostInfo's hostname.
        return executeVminitlistsCommand(hostInfo, 7);
    }

    /**
     * If option is ADD_HOST, adds hostname to the global info and
     * synchronizes it with the global device database; otherwise
     * executes 'vmglob -h serverName -delete -devhost hostname' and
     * returns the results.
     */
    public ServerPacket addOrDeleteGlobalHostInfo(String serverName, String hostname, String option) {

        ServerPacket sPacket = null;
        GlobalInfo gInfo = null;
        gInfo = getGlobalInfo();

        // Any option other than ADD_HOST, DELETE_HOST included, takes the delete path; a null
        // option throws.
        if (option.equals(ADD_HOST)) {
            // The new entry is synchronized with odr set, so its devices are reloaded first and
            // the result packet comes from synchronizeGlobalDatabase.
            gInfo.addHostInfo(new HostInfo(hostname));
            sPacket = synchronizeGlobalDatabase(gInfo.getHostInfo(hostname), true);
        }
        else {
            // The host must already be in this server's GlobalInfo, and its robot and drive counts
            // are read before the delete. Example: 0 robots and 0 drives turn a server status of 0
            // into 1, with the no-devices message first.
            HostInfo hInfo = gInfo.getHostInfo(hostname);
            RobotInfo[] rInfo = hInfo.getRobotInfo();
            DriveInfo[] dInfo = hInfo.getAllDriveInfo();
            int numberOfGlobalDevicesOnServer = rInfo.length + dInfo.length;
            StringBuffer cmd = new StringBuffer(200);
            cmd.append('\"');
            cmd.append(getNbVmAdminCmdPath());
            cmd.append("vmglob\" -h ");
            cmd.append(shellArg(super.serverName_));
            cmd.append(" -delete -devhost ");
            cmd.append(shellArg(hostname));
            ServerRequestPacket packet = sendToServer(cmd.toString());
            if (packet == null) {
                super.statusCode_ = -1;
                if (Debug.doDebug(4)) {
                    errorPrint("addOrDeleteHostInfo(): Null packet");
                }
            }
            else {
                super.statusCode_ = packet.statusCode;
                if (numberOfGlobalDevicesOnServer == 0) {
                    if (super.statusCode_ == 0) {
                        super.statusCode_ = 1;
                    }
                    super.messages_ = new String[] { ERRORMSG_NO_DEVICES_ARE_DEFINED, packet.errorMessage };
                }
                else {
                    super.messages_ = new String[] { packet.errorMessage };
                }
            }
        }
        if (sPacket == null) {
            sPacket = new ServerPacket(super.statusCode_, super.exception_,
                    super.messages_, null);
        }
        return sPacket;
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * EFFECTS: executes the 'vmquery -h hostname option deviceHost' command,
     *   where option is either ADD_HOST or DELETE_HOST, and
     *   returns the results
     */
    public ServerPacket addOrDeleteHostInfo(String hostname, String deviceHost, String option) {

        StringBuffer cmd = new StringBuffer(200);
        cmd.append('\"');
        cmd.append(getNbVmAdminCmdPath());
        cmd.append("vmquery\" -h ");
        cmd.append(shellArg(hostname));
        // option is appended unquoted; ADD_HOST and DELETE_HOST supply the spaces around it.
        cmd.append(option);
        cmd.append(shellArg(deviceHost));
        ServerRequestPacket packet = sendToServer(cmd.toString());
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteHostInfo(): Null packet");
            }
        }
        else {
            super.statusCode_ = packet.statusCode;
            super.messages_ = new String[] { packet.errorMessage };
        }

        // Update cache
        ICache.updateCache(ICache.GLOBAL_INFO, super.serverName_, true);
        return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
    }

    public ServerPacket getMediaManagerInfo(boolean refresh) {
        return getMediaManagerInfo(super.serverName_, refresh);
    }

    /**
     * getMediaManagerInfo() gets Media Manager Info ...
     * @param mediaHost Name of media host server to get Media Man info for
     * @param refresh boolean indicating whether to refresh with fresh data from server
     * @return ServerPacket object
     */
    public ServerPacket getMediaManagerInfo(String mediaHost, boolean refresh) {

        if (Util.isBlank(mediaHost)) {
            errorPrint("getMediaManagerInfo(): ERROR - null/empty argument.");
            return null;
        }

        // Slot 9 holds MediaManagerInfo per media host; createMediaManagerInfo fills it after a
        // successful reply.
        ServerPacket sPacket = ICache.getCachedData(ICache.MEDIA_MANAGER, mediaHost, refresh);
        if (sPacket != null) {
            return sPacket;
        }
        return executeVminitlistsCommand(mediaHost);
    }

    /**
     * executeVminitlistsCommand() retrieves the media manager info of mediaHost
     * @param mediaHost String name of media host server
     * @return ServerPacket object
     */
    private ServerPacket executeVminitlistsCommand(String mediaHost) {
        return executeVminitlistsCommand(mediaHost, null, 9, null);
    }

    /**
     * executeVminitlistsCommand() retrieves data for HostInfo hinfo
     * @param hinfo HostInfo object
     * @param datatype int for data type: host info (7) or
     * media manager info (9)
     * @return ServerPacket object
     */
    private ServerPacket executeVminitlistsCommand(HostInfo hinfo, int datatype) {
        return executeVminitlistsCommand(super.serverName_, null, datatype, hinfo);
    }

    /**
     * executeVminitlistsCommand() retrieves data for deviceHost
     * @param deviceHost String name of device host server
     * @param datatype int for data type: host info (7) or
     * media manager info (9)
     * @return ServerPacket object
     */
    private ServerPacket executeVminitlistsCommand(String deviceHost, int datatype) {
        return executeVminitlistsCommand(super.serverName_, deviceHost, datatype, null);
    }

    /**
     * executeVminitlistsCommand() executes the command "vminitlists -h ..."
     * using Agent.sendToServer() Command is sent with the script name,
     * the hostname and the vminitlists command.
     * @param mediaHost String name of media host server
     * @param deviceHost String name of device host server
     * @param datatype int for data type: host info (7) or
     * media manager info (9)
     * @param hostInfo HostInfo object
     * @return ServerPacket object
     */
    private ServerPacket executeVminitlistsCommand(String mediaHost, String deviceHost, int datatype, HostInfo hostInfo) {
        // These overloads use the GlobalInfo of this agent's server, refresh external attributes
        // and run the global database host check.
        return executeVminitlistsCommand(mediaHost, deviceHost, datatype,
            hostInfo, getGlobalInfo(), true, true);
    }

    /**
     * executeVminitlistsCommand() executes the command "vminitlists -h ..."
     * using Agent.sendToServer() Command is sent with the script name,
     * the hostname and the vminitlists command and the javalist flag.
     * @param mediaHost String name of media host server
     * @param deviceHost String name of device host server
     * @param datatype int for data type: host info (7) or
     * media manager info (9)
     * @param hostInfo HostInfo object
     * @param gInfo GlobalInfo object
     * @param refreshAttributes boolean indicating whether to refresh the external attributes
     * @param checkGDBHost Check Global Device Host
     * @return ServerPacket object
     */
    private ServerPacket executeVminitlistsCommand(String mediaHost, String deviceHost, int datatype, HostInfo hostInfo,
            GlobalInfo gInfo, boolean refreshAttributes, boolean checkGDBHost) {

        // An empty attribute table is not an error; the vminitlists command is sent regardless.
        try {
            // Only refresh the external attributes when requested.
            if (refreshAttributes) {
                OVMedia.getExternalAttributes(mediaHost);
            }
        } catch (EmptyCacheException ex) {
            // table must be empty.. no big deal..
        }
        StringBuffer cmd = new StringBuffer(30);
        cmd.append('\"');
        cmd.append(getNbVmAdminCmdPath());
        cmd.append(new StringBuffer().append("vminitlists\" -h ")
            .append(shellArg(mediaHost)).append(" -javalist ").toString());
        // Datatype 9 lists media manager data for mediaHost. Datatype 7 lists one device host,
        // named from hostInfo when given and from deviceHost otherwise. Any other value returns
        // null before a command is sent.
        if (datatype == 9) {
            cmd.append(" -verbose ");
            cmd.append(" -b ");
        }
        else if (datatype == 7) {
            cmd.append(" -devhost ");
            if (hostInfo == null) {
                cmd.append(shellArg(deviceHost));
            }
            else {
                cmd.append(shellArg(hostInfo.getHostname()));
            }
        }
        else {
            // Should never happen!
            if (Debug.doDebug(4)) {
                errorPrint("executeVminitlistsCommand(): Unknown data type.");
            }
            return null;
        }
        ServerRequestPacket packet = sendToServer(cmd.toString());
        debugPrint(new StringBuffer().append("RECEIVED SERVER REPLY: ")
            .append(packet).toString());
        // Hand off data to the HostInfo Object
        ServerPacket sPacket = null;
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getMediaManagerInfo(): Null packet");
            }
        }
        else {
            // A blank server error text is replaced by ERRORMSG_DEFAULT, so callers always have a
            // message to show.
            if (packet.statusCode != 0) {
                super.statusCode_ = packet.statusCode;
                super.messages_ = new String[] { Util.isBlank(packet.errorMessage) ? ERRORMSG_DEFAULT : packet.errorMessage };
            }
            else {
                if (datatype == 9) {
                    sPacket = createMediaManagerInfo(mediaHost, packet);
                }
                else if (datatype == 7) {
                    sPacket = setHostInfoDevices(deviceHost, packet, hostInfo,
                        gInfo, checkGDBHost);
                }
            }
        }

        // Failures, and a null from createMediaManagerInfo, fall back to a packet built from the
        // agent's status fields.
        if (sPacket == null) {
            sPacket = new ServerPacket(super.statusCode_, super.exception_,
                    super.messages_, null);
        }
        return sPacket;
    }

    /**
     * setHostInfoDevices() for parsing retrieved info
     * @param deviceHost  String name of device host server
     * @param packet  ServerRequestPacket object
     * @param hinfo HostInfo object
     * @param gInfo GlobalInfo object
     * @param checkGDBHost Check Global Device Host
     * @return ServerPacket object
     */
    private ServerPacket setHostInfoDevices(String deviceHost, ServerRequestPacket packet, HostInfo hinfo, GlobalInfo gInfo, boolean checkGDBHost) {

        Vector unrSubNames = new Vector(10);
        int hostStatus = 0;
        Object SYNCH_OBJECT = gInfo;

        // We should synchronize even in the slim chance that the global info
        // object is null.
        if (SYNCH_OBJECT == null) {
            SYNCH_OBJECT = lockObject_;
        }
        // Locks the GlobalInfo shared by every agent for this server, so parsing cannot interleave
        // with a vmglob refresh or a sync on the same object. getHostInfo looks GlobalInfo up by
        // the device host, which has a table entry only if an agent was constructed for that name.
        // When there is none, the static lockObject_ is used instead, and that one monitor
        // serializes all such calls across agents and servers.
        synchronized (SYNCH_OBJECT) {
            boolean getAllData = false;
            // With no HostInfo passed in, the entry is taken from gInfo and ROBOT and DRIVE lines
            // are applied as well; gInfo must then be non-null and already hold deviceHost. With a
            // HostInfo passed in, only host-level lines are parsed and device lines are skipped.
            if (hinfo == null) {
                hinfo = gInfo.getHostInfo(deviceHost);
                getAllData = true;
            }

            // During a device synch operation, we'll rebuild this from scratch.
            hinfo.setVolumeDatabaseHost(false);
            String lineStr = null;
            String[] devInfo = null;
            for (int i = 0; i < packet.dataFromServer.length; i++) {
                // Use trim()...drop leading & trailing whitespace.
                lineStr = packet.dataFromServer[i];
                if (lineStr != null) {
                    lineStr = lineStr.trim();
                    // tokenize returns null for a blank line, but no branch below matches a blank
                    // line, so devInfo is only indexed when it holds tokens.
                    devInfo = tokenize(lineStr);
                    // First token of packet data describes type of data
                    // expected.
                    if (lineStr.startsWith(INITIAL_HOSTTYPE_TOKEN)) {
                        // The second token must be a decimal integer; otherwise new Integer throws
                        // NumberFormatException, which is not caught here.
                        hinfo.setHostType(new Integer(devInfo[1]));
                    }
                    else if (lineStr.startsWith(INITIAL_MMRELVERSION_TOKEN)) {
                        String mmTypeClientStr = null;
                        // A version line may lack its string and number tokens. Missing ones are
                        // stored as null, so values from an earlier reply are cleared.
                        if (devInfo.length > 1) {
                            mmTypeClientStr = devInfo[1];
                        }
                        hinfo.setMMReleaseVersion(mmTypeClientStr);
                        if (devInfo.length > 2) {
                            hinfo.setMMReleaseVersionNumber(devInfo[2]);
                        }
                        else {
                            hinfo.setMMReleaseVersionNumber(null);
                        }
                    }
                    else if (getAllData && (lineStr.startsWith(INITIAL_ROBOT))) {
                        RobotInfo rInfo = null;

                        // The second token is the robot key looked up on deviceHost. A robot
                        // missing from gInfo is only recorded by label and returned in the
                        // packet's objects.
                        rInfo = gInfo.getRobotInfo(devInfo[1], deviceHost);
                        if (rInfo == null) {
                            debugPrint(new StringBuffer().append("Could not find robot ")
                                .append(devInfo[1]).append(" on ")
                                .append(deviceHost).toString());
                            // Remember the robot that could not be found.
                            unrSubNames.add(new StringBuffer().append(vrts.nbu.LocalizedConstants.LB_Robot)
                                .append(" ").append(devInfo[1]).toString());
                        }
                        else {
                            // Initialize info..
                            rInfo.initialize(lineStr);
                        }
                    }
                    else if (getAllData && (lineStr.startsWith("DRIVE"))) {
                        DriveInfo dInfo = null;
                        // Drive lines need at least eight tokens: the fourth is the drive name
                        // used for lookup and the eighth is only logged.
                        dInfo = gInfo.getDriveInfo(devInfo[3], deviceHost);
                        if (dInfo == null) {
                            debugPrint(new StringBuffer()
                                .append("Could not find drive ")
                                .append(devInfo[3]).append(" on ")
                                .append(deviceHost).append(" num = ")
                                .append(devInfo[7]).toString());
                            // Remember the drive that could not be found.
                            unrSubNames.add(new StringBuffer().append(vrts.nbu.LocalizedConstants.LB_Drive)
                                .append(" ").append(devInfo[3]).toString());
                        }
                        else {
                            // Initialize info..
                            dInfo.initialize(lineStr);
                        }
                    }
                    else if (lineStr.startsWith(INITIAL_DEVVOLGROUP)) {
                        hinfo.setVolumeDatabaseHost(true);
                    }
                    else if (lineStr.startsWith(INITIAL_DEVICEHOST)) {
                        // Only take the status if the line carries it
                        if (devInfo.length == 4) {
                            // Example: "DEVICEHOST a b 7" has four tokens, so status 7 is stored.
                            // A three-token line leaves the previous status in place.
                            hinfo.setStatus(new Integer(devInfo[3]));
                        }
                    }
                    else if (lineStr.startsWith(INITIAL_SAVDBHOST)) {
                        hinfo.setVolDBHost(devInfo[1]);
                    }
                    else if (lineStr.startsWith(INITIAL_GDBHOST)) {
                        hinfo.setGlobalDatabaseHost(devInfo[1]);
                    }
                } // end if (lineStr != null)
            } // end for loop

            // Status 0 marks the info complete. Any other status replaces the agent messages with
            // its localized text. Status 7 is marked complete as well, despite the message.
            if (hinfo.getStatus() == 0) {
                hinfo.setInfoComplete(true);
            }
            else {

                super.messages_ = new String[] {
                    localizeStatusErrorMsg(hinfo.getStatus(), deviceHost)
                };
                if (hinfo.getStatus() == 7) {
                    hinfo.setInfoComplete(true);
                }
            }

            hostStatus = hinfo.getStatus();
            // Offer to point the host at the master's global db host if they differ
            // (70: could not connect to host).
            if (checkGDBHost) {
                // The comparison with the master's global device database host is skipped for an
                // unreachable host (70) and for versions below 450000. A yes answer sends vmglob
                // -set_gdbhost, and that reply's status becomes the result. A no answer gives -1
                // with a warning and leaves the info incomplete.
                if ((hostStatus != 70)
                        && (hinfo.getMMReleaseVersionNumber() >= 450000)) {
                    if (!HostnameValidator.isSameHost(hinfo.getGlobalDatabaseHost(),
                            gInfo.getGlobalDatabaseHost())) {
                        String message = Util.format(FMT_The_Global_Device_Database_for,
                            hinfo.getHostname());
                        // This waits for the user's answer while the GlobalInfo lock is held, so
                        // other threads needing the same GlobalInfo wait too.
                        boolean userRequested = BaseDialog.displayYesNoMessage(
                                super.argumentSupplier_.getFrame(), MMLocalizedConstants.DG_Global_Device_Database, message);
                        if (userRequested) {
                            // Inform the server of the master's global db host.
                            StringBuffer cmd = new StringBuffer(200);
                            cmd.append('\"');
                            cmd.append(getNbVmAdminCmdPath());
                            cmd.append("vmglob\" -h ");
                            cmd.append(shellArg(hinfo.getHostname()));
                            cmd.append(" -set_gdbhost ");
                            cmd.append(shellArg(gInfo.getGlobalDatabaseHost()));
                            ServerRequestPacket mgrPacket = sendToServer(cmd.toString());
                            if (mgrPacket == null) {
                                hostStatus = -1;
                                hinfo.setInfoComplete(false);
                                if (Debug.doDebug(4)) {
                                    errorPrint("setHostInfoDevices(): Null packet");
                                }
                            }
                            else {
                                hostStatus = mgrPacket.statusCode;
                                super.messages_ = new String[] {
                                    mgrPacket.errorMessage
                                };
                                // Mirrors the change locally, so later isSameHost checks against
                                // the master's host match without another query.
                                hinfo.setGlobalDatabaseHost(gInfo.getGlobalDatabaseHost());
                            }
                        }
                        else {
                            hostStatus = -1;
                            super.messages_ = new String[] {
                                Util.format(
                                    FMT_Warning_Failure_to_update,
                                    hinfo.getHostname())
                            };
                            hinfo.setInfoComplete(false);
                        }
                    }
                }
            }
        } // end synchronized

        // This runs outside the lock and regardless of checkGDBHost. Any host not reporting 70
        // whose version is below 450000 is reported as 146, overwriting the status and message set
        // above. Example: a host reporting 400000 returns 146 even when its reply status was 0.
        if ((hostStatus != 70)
                && (hinfo.getMMReleaseVersionNumber() < 450000)) {
            hostStatus = 146;
            super.messages_ = new String[] {
                Util.format(FMT_The_version_of_NetBackup, hinfo.getHostname())
            };
        }

        String[] missingSubstances = null;
        // The objects are the labels of robots and drives not found in gInfo, or null when every
        // device line matched; synchronizeGlobalDatabase tests for that null.
        if (unrSubNames.size() > 0) {
            missingSubstances = new String[unrSubNames.size()];
            unrSubNames.copyInto(missingSubstances);
        }
        return new ServerPacket(hostStatus, super.exception_,
                super.messages_, missingSubstances);
    }

    /**
     * createMediaManagerInfo() for parsing list data and putting
     * into MediaManagerInfo objects
     * @param mediaHost name of media host server
     * @param packet ServerRequestPacket object
     * @return ServerPacket object for setting data
     */
    private ServerPacket createMediaManagerInfo(String mediaHost, ServerRequestPacket packet) {

        // Can't make the mediaInfoObj if no hostname given.
        if (Util.isBlank(mediaHost)) {
            return null;
        }

        // Nothing to parse.
        if (packet == null) {
            return null;
        }

        Vector pGroups = new Vector(10);
        Vector iGroups = new Vector(10);

        String lineStr = null;
        // Defaults kept when the reply has no HOSTTYPE or MMRELVERSION line: -1 and the empty
        // string.
        int hostType = -1;
        String version = "";
        String[] devInfo = null;
        for (int i = 0; i < packet.dataFromServer.length; i++) {
            // Use trim()...drop leading & trailing whitespace.
            lineStr = packet.dataFromServer[i];
            if (lineStr != null) {
                lineStr = lineStr.trim();
                if (lineStr.startsWith("VOLGROUP")) {
                    iGroups.addElement(new VolumeGroupInfo(lineStr));
                }
                else if (lineStr.startsWith("VOLPOOL")) {
                    pGroups.addElement(new VolumePoolInfo(lineStr));
                }
                else if (lineStr.startsWith(INITIAL_HOSTTYPE_TOKEN)) {
                    devInfo = tokenize(lineStr);
                    // The second token must be a decimal integer or NumberFormatException is
                    // thrown.
                    hostType = new Integer(devInfo[1]).intValue();
                }
                else if (lineStr.startsWith(INITIAL_MMRELVERSION_TOKEN)) {
                    devInfo = tokenize(lineStr);
                    // Version lines here need at least two tokens.
                    version = devInfo[1];
                }
            }
        }

        // Transform vectors into arrays
        VolumePoolInfo[] vpInfo = null;
        VolumeGroupInfo[] vgInfo = null;
        // Empty arrays rather than null, so MediaManagerInfo and the scratch loop can iterate
        // without checks.
        if (pGroups.size() > 0) {
            vpInfo = new VolumePoolInfo[pGroups.size()];
            pGroups.copyInto(vpInfo);
        }
        else {
            vpInfo = new VolumePoolInfo[0];
        }

        if (iGroups.size() > 0) {
            vgInfo = new VolumeGroupInfo[iGroups.size()];
            iGroups.copyInto(vgInfo);
        }
        else {
            vgInfo = new VolumeGroupInfo[0];
        }

        // Now determine which pool is the scratch pool.
        String scrCommand = new StringBuffer().append("\"").append(getNbVmAdminCmdPath())
            .append("vmpool").append("\" -h ").append(shellArg(mediaHost))
            .append(" -listscratch ").toString();
        ServerRequestPacket response = sendToServer(scrCommand);
        // The scratch pool name is taken from the third reply line (index 2), so at least three
        // lines are needed. If this command fails or the name matches no VOLPOOL entry, no pool is
        // flagged and the result status is unaffected.
        if ((response != null) && (response.statusCode == 0) && (response.dataFromServer.length > 2)) {
            String scrPoolname = response.dataFromServer[2].trim();
            for (int i = 0; i < vpInfo.length; i++) {
                if (vpInfo[i].getVolumePoolName().equals(scrPoolname)) {
                    vpInfo[i].isScratchPool(true);
                    break;
                }
            }
        }

        MediaManagerInfo mInfo = new MediaManagerInfo(mediaHost, vpInfo,
                vgInfo, hostType, version, packet.statusCode);
        // Status is 0 here, since this method runs only for a reply whose status was 0.
        mInfo.setStatus(0);

        ServerPacket sPacket = new ServerPacket(super.statusCode_,
                super.exception_, super.messages_,
                new MediaManagerInfo[] { mInfo });

        // Put newly acquired data into cache.
        ICache.updateCache(ICache.MEDIA_MANAGER, mediaHost, sPacket);

        return sPacket;

    }

    /**
     * getGlobalInfo() gets Global Info ...
     */
    public ServerPacket getGlobalInfo(boolean refresh) {

        // Return cached data if available.
        ServerPacket sPacket = ICache.getCachedData(ICache.GLOBAL_INFO, super.serverName_, refresh);
        if (sPacket != null) {
            return sPacket;
        }

        // Slot 14 caches the vmglob -listall result for this agent's server.
        GlobalInfo gInfo = getGlobalInfo();
        HostInfo[] hInfo = null;
        // The host array is captured before executeVmglobCommand reinitializes this same
        // GlobalInfo, so it records completeness and status from before the refresh. Monitors are
        // reentrant: executeVmglobCommand and setHostInfo lock this object again without blocking.
        synchronized (gInfo) {
            hInfo = gInfo.getHostInfo();

            // We need to know which hosts managed by the global db host.
            sPacket = executeVmglobCommand(super.serverName_);

            // Update cache
            if (sPacket.getStatusCode() == 0) {
                ICache.updateCache(ICache.GLOBAL_INFO, super.serverName_, sPacket);
                if (hInfo != null) {
                    // Each host that was complete before and is still listed is reloaded through
                    // setHostInfo. A host that was unreachable (70) before keeps that status on
                    // its current entry.
                    for (int i = 0; i < hInfo.length; i++) {
                        String hName = hInfo[i].getHostname();
                        HostInfo hi = gInfo.getHostInfo(hName);
                        if (hInfo[i].isInfoComplete() && hi != null) {
                            setHostInfo(hName, true);
                        }
                        // 70: could not connect to host
                        if (hInfo[i].getStatus() == 70) {
                            if (hi != null) {
                                hi.setStatus(70);
                            }
                        }
                    }
                }
            }
        }
        return sPacket;
    }

    /**
     * executeVmglobCommand() executes the command "vmglob -h ..."
     * using Agent.sendToServer() Command is sent with the script name,
     * the hostname and the vmglob command and the java flag.
     * @param mediaHost name of media host server
     */
    private ServerPacket executeVmglobCommand(String mediaHost) {

        try {
            OVMedia.getExternalAttributes(mediaHost);
        } catch (EmptyCacheException ex) {
            // table must be empty.. no big deal..
        }
        StringBuffer cmd = new StringBuffer(30);
        cmd.append('\"');
        cmd.append(getNbVmAdminCmdPath());
        cmd.append(new StringBuffer().append("vmglob\" -h ")
            .append(shellArg(mediaHost)).append(" -listall -java ").toString());
        ServerRequestPacket packet = sendToServer(cmd.toString());
        debugPrint(new StringBuffer().append("RECEIVED SERVER REPLY: ")
            .append(packet).toString());
        // Hand off data to the GlobalInfo Object
        ServerPacket sPacket = null;
        GlobalInfo[] gInfo = null;
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getGlobalInfo(): Null packet");
            }
        }
        else if (packet.statusCode != 0) {
            super.statusCode_ = packet.statusCode;
            super.messages_ = new String[] {
                Util.isBlank(packet.errorMessage) ? ERRORMSG_DEFAULT : packet.errorMessage
            };
        }
        else {
            // This is the same GlobalInfo instance held in the static table. initialize therefore
            // updates what every agent for this server sees, and the packet returns that shared
            // instance.
            GlobalInfo tmpInfo = getGlobalInfo();

            synchronized (tmpInfo) {
                tmpInfo.setMasterServerName(getMasterServerName());
                tmpInfo.initialize(packet.dataFromServer);
                gInfo = new GlobalInfo[1];
                gInfo[0] = tmpInfo;

                // Get global db host
                ServerPacket tmpPacket = getGlobalDBHost(mediaHost, true, false);
                if (((tmpPacket != null) && (tmpPacket.getException() == null))
                        && (tmpPacket.getStatusCode() == 0)) {
                    tmpInfo.setGlobalDatabaseHost((String) tmpPacket.getObjects()[0]);
                }
                //  Fill in the error information..
                else {
                    super.statusCode_ = tmpPacket.getStatusCode();
                    super.exception_ = tmpPacket.getException();
                    super.messages_ = tmpPacket.getMessages();
                    if ((super.messages_ == null) || (super.messages_.length == 0) || Util.isBlank(super.messages_[0])) {
                        super.messages_ = new String[] {
                            LocalizedConstants.ERRORMSG_DEFAULT
                        };
                    }
                }
            }
        }
        if (sPacket == null) {
            sPacket = new ServerPacket(super.statusCode_, super.exception_,
                    super.messages_, gInfo);
        }
        return sPacket;
    }

    /**
     * getRobots() gets Robots for this server
     * @return ServerPacket object containing robot info
     */
    public ServerPacket getRobots(boolean refresh) {

        ServerPacket sPacket = ICache.getCachedData(ICache.ROBOTS, super.serverName_, refresh);

        // Data is already in cache, no need to send a server request.
        if (sPacket != null) {
            return sPacket;
        }

        RobotInfo[] rInfo = null;

        // Get all robots from the host indicated
        StringBuffer cmd = new StringBuffer(200);
        cmd.append(new StringBuffer().append("\"").append(getNbVmAdminCmdPath()).toString());
        // No -devhost, so the reply covers the whole server; only ROBOT lines are kept.
        cmd.append("vminitlists\" -h ");
        cmd.append(shellArg(super.serverName_));
        cmd.append(" -javalist ");
        ServerRequestPacket packet = null;
        packet = sendToServer(cmd.toString());
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getRobots(): Null packet");
            }
        }
        else if (packet.statusCode == 0) {
            Vector robInfos = new Vector();
            int numRobs = packet != null ? packet.dataFromServer.length : 0;

            for (int i = 0; i < numRobs; i++) {
                // Use trim()...drop leading & trailing whitespace.
                String lineStr = packet.dataFromServer[i];
                if (lineStr != null) {
                    lineStr = lineStr.trim();
                    if (lineStr.startsWith(INITIAL_ROBOT)) {
                        robInfos.addElement(lineStr);
                    }
                }
            }

            // An empty array rather than null when the reply had no ROBOT lines; rInfo stays null
            // after a failure.
            rInfo = new RobotInfo[robInfos.size()];

            for (int i = 0; i < rInfo.length; i++) {
                // Each RobotInfo is tagged with this agent's server name.
                rInfo[i] = new RobotInfo(super.serverName_, (String) robInfos.elementAt(i));
            }
        }
        else {
            super.statusCode_ = packet.statusCode;
            super.messages_ = new String[] { packet.errorMessage };
        }
        ServerPacket theServerPacket = new ServerPacket(super.statusCode_,
                super.exception_, super.messages_, rInfo);

        // Put newly acquired data into cache if successfully retrieved.
        if (super.statusCode_ == 0) {
            ICache.updateCache(ICache.ROBOTS, super.serverName_, theServerPacket);
        }

        // Return the packet.
        return theServerPacket;
    }

    /**
     * getDAHost gets device allocation host for this server
     * @param refresh - refresh with new info from server
     * @param driveStatusInfo info for drive
     * @return ServerPacket object containing device allocation host info
     */
    public ServerPacket getDAHost(DriveStatusInfo driveStatusInfo, boolean refresh) {

        ServerPacket sPacket = ICache.getCachedData(ICache.DA_HOST, super.serverName_, refresh);

        // Data is already in cache, no need to send a server request.
        if (sPacket != null) {
            return sPacket;
        }

        // Only multihosted drives have a device allocation host to look up; other drives get null,
        // not a packet.
        if (driveStatusInfo == null || !driveStatusInfo.isMultihosted()) {
            return null;
        }

        // --------------------
        // configure command
        // --------------------
        String debugLabel = new StringBuffer().append("getDAHost(").append(driveStatusInfo.getDisplayName()).append("): ").toString();
        String controlHostname = driveStatusInfo.getControlHostname();
        if (Util.isBlank(controlHostname)) {
            if (Debug.doDebug(8)) {
                debugPrint(new StringBuffer().append(debugLabel)
                    .append("ERROR - Drive obj has null/blank device hostname")
                    .toString());
            }
            return null;
        }

        StringBuffer cmd = new StringBuffer(200);
        cmd.append(new StringBuffer().append("\"").append(getNbVmAdminCmdPath()).toString());
        // There is no -h here; the device host is given only through -devhost.
        cmd.append("vminitlists\" -javalist -devhost ");
        cmd.append(shellArg(controlHostname));

        // --------------------
        // execute command
        // --------------------
        String deviceAllocationHostName = null;
        ServerRequestPacket packet = sendToServer(cmd.toString());
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getDAHost(): Null packet");
            }
        }
        else if (packet.statusCode == 0) {

            // --------------------
            // check packet's returned data
            // --------------------
            String[] data = packet.dataFromServer;
            // For an empty reply, a packet without objects is returned and nothing is cached.
            if (data == null || data.length < 1) {
                if (Debug.doDebug(8)) {
                    debugPrint(new StringBuffer().append(debugLabel)
                        .append("WARNING - empty packet data; ")
                        .append("unable to retrieve mhdrive's D.A. host")
                        .toString());
                }
                return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
            }
            int numLines = data.length;
            // Holds the drive's robot number; a blank value marks a standalone drive.
            String driveSerialNumber = Util.nullToEmptyString(driveStatusInfo.getRobotNumber());
            String driveRobotType = Util.nullToEmptyString(driveStatusInfo.getRobotType());
            boolean driveIsInRobot = !Util.isBlank(driveSerialNumber);
            if (Debug.doDebug(8)) {
                debugPrint(new StringBuffer().append("DRIVE: Robotic? ")
                    .append(driveIsInRobot ? "YES" : "NO").append("   ")
                    .append(driveStatusInfo.toString(true)).toString());
            }

            // --------------------
            // parse data lines
            // --------------------
            for (int i = 0; i < numLines; i++) {
                // Lines are not trimmed here, unlike the other parsers, so a keyword must start at
                // the first character.
                if (Util.isBlank(data[i])) {
                    continue;
                }
                if (data[i].startsWith(INITIAL_SAVDBHOST)) {
                    // line that specifies the standalone volume host
                    if (Debug.doDebug(8)) {
                        debugPrint(new StringBuffer().append(" !!  line #")
                            .append(i).append(": ").append(data[i]).toString());
                    }
                    // Standalone drives take the second token of the SAVDBHOST line; if several
                    // such lines appear, the last wins.
                    if (!driveIsInRobot) {
                        // stand alone drive; assign SAVDBHOST
                        String tokens[] = tokenize(data[i]);
                        if (Debug.doDebug(8)) {
                            debugPrint(new StringBuffer().append(" !!  line #")
                                .append(i).append(": ").append(data[i])
                                .toString());
                        }
                        deviceAllocationHostName = tokens[1];
                        if (Debug.doDebug(8)) {
                            debugPrint(new StringBuffer().append("Returning standalone volume host: ")
                                .append(deviceAllocationHostName)
                                .append(" ").append(tokens[1]).toString());
                        }
                    }
                }
                else if (data[i].startsWith(INITIAL_ROBOT)) {
                    // line that gives info for a robot
                    if (Debug.doDebug(8)) {
                        debugPrint(new StringBuffer().append(" !!  line #")
                            .append(i).append(": ").append(data[i]).toString());
                    }
                    if (driveIsInRobot) {
                        RobotInfo robotInfo = new RobotInfo(controlHostname, data[i]);
                        if (Debug.doDebug(8)) {
                            debugPrint(new StringBuffer().append("rnumber=")
                                .append(robotInfo.getRobotNumber())
                                .append(";").toString());
                            debugPrint(new StringBuffer().append("rtype=")
                                .append(robotInfo.getRobotTypeIdentifier())
                                .append(";").toString());
                        }
                        // A robot matches when its number string equals the drive's robot number
                        // and its type identifier equals the drive's robot type, ignoring case. A
                        // later matching robot overwrites an earlier one.
                        if (driveSerialNumber.equals(robotInfo.getRobotNumberString())) {
                            if (robotInfo.getRobotTypeIdentifier().equalsIgnoreCase(driveRobotType)) {
                                // robot match; assign robot's volume database
                                // host
                                deviceAllocationHostName = robotInfo.getVolumeDatabaseHost();
                            }
                        }
                    }
                }
            }
        }
        else {
            super.statusCode_ = packet.statusCode;
            super.messages_ = new String[] { packet.errorMessage };
            if (Debug.doDebug(8)) {
                debugPrint("PACKET STATUS CODE INDICATED FAILURE");
                debugPrint(new StringBuffer().append(debugLabel)
                    .append("WARNING - unable to retrieve mhdrive's D.A. host").toString());
            }
        }

        // When nothing matched, the single object is null, and that answer is still cached on
        // success.
        ServerPacket theServerPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, new String[] { deviceAllocationHostName });

        // Put newly acquired data into cache if successfully retrieved.
        if (super.statusCode_ == 0) {
            ICache.updateCache(ICache.DA_HOST, super.serverName_, theServerPacket);
        }

        // Return the packet.
        return theServerPacket;
    }

    /**
     * getDAHostInfo() gets Device Allocation Host Info
     * @param hostname the name of the host
     * @param refresh - refresh with new info from server
     * @return ServerPacket object
     */
    public ServerPacket getDAHostInfo(String hostname, boolean refresh) {

        ServerPacket sPacket = ICache.getCachedData(ICache.DA_HOST_INFO, super.serverName_, refresh);

        // Data is already in cache, no need to send a server request.
        if (sPacket != null) {
            return sPacket;
        }

        String[] daHost = null;

        StringBuffer cmd = new StringBuffer(200);
        cmd.append(new StringBuffer().append("\"").append(getNbVmAdminCmdPath()).toString());
        cmd.append("vmdareq\" -java -h ");
        cmd.append(shellArg(hostname));
        cmd.append(" -hostinfo -a ");
        ServerRequestPacket packet = sendToServer(cmd.toString());
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getDAHostInfo(): Null packet");
            }
        }
        else if (packet.statusCode != 0) {
            super.statusCode_ = packet.statusCode;
            super.messages_ = new String[] { packet.errorMessage };
        }
        else {
            // The raw reply lines are returned; an empty reply still counts as success and is
            // cached.
            daHost = packet.dataFromServer;
            if ((daHost == null) || (daHost.length < 1)) {
                debugPrint(new StringBuffer().append("loadData(): no DA_HOST_INFO data for host ")
                    .append(hostname).toString());
            }
        }
        ServerPacket theServerPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, daHost);

        // Put newly acquired data into cache if successfully retrieved.
        if (super.statusCode_ == 0) {
            ICache.updateCache(ICache.DA_HOST_INFO, super.serverName_, theServerPacket);
        }

        // Return the packet.
        return theServerPacket;
    }

    /**
     * getDADriveInfo() gets Device Allocation Drive Info
     * @param hostname the name of the host
     * @param refresh - refresh with new info from server
     * @return ServerPacket object
     */
    public ServerPacket getDADriveInfo(String hostname, boolean refresh) {

        ServerPacket sPacket = ICache.getCachedData(ICache.DA_DRIVE_INFO, super.serverName_, refresh);

        // Data is already in cache, no need to send a server request.
        if (sPacket != null) {
            return sPacket;
        }

        String[] daInfo = null;

        StringBuffer cmd = new StringBuffer(200);
        cmd.append(new StringBuffer().append("\"").append(getNbVmAdminCmdPath()).toString());
        cmd.append("vmdareq\" -java -h ");
        cmd.append(shellArg(hostname));
        ServerRequestPacket packet = sendToServer(cmd.toString());
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getDADriveInfo(): Null packet");
            }
        }
        else if (packet.statusCode != 0) {
            super.statusCode_ = packet.statusCode;
            super.messages_ = new String[] { packet.errorMessage };
        }
        else {
            // The raw reply lines are returned; an empty reply still counts as success and is
            // cached.
            daInfo = packet.dataFromServer;
            if ((daInfo == null) || (daInfo.length < 1)) {
                debugPrint(new StringBuffer().append("loadData(): no DA_DRIVE_INFO data for host ")
                    .append(hostname).toString());
            }
        }
        ServerPacket theServerPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, daInfo);

        // Put newly acquired data into cache if successfully retrieved.
        if (super.statusCode_ == 0) {
            ICache.updateCache(ICache.DA_DRIVE_INFO, super.serverName_, theServerPacket);
        }

        // Return the packet.
        return theServerPacket;
    }

    /** Create an array of tokens from a String */
    private String[] tokenize(String stuff) {

        // Blank input gives null, not an empty array. StringTokenizer's default whitespace set is
        // used, so runs of spaces or tabs count as one separator. Example: "DEVICEHOST a b 7"
        // gives four tokens.
        if (Util.isBlank(stuff)) {
            return null;
        }

        // return array length equal to number of tokens
        StringTokenizer stoke = new StringTokenizer(stuff);
        String[] retArr = new String[stoke.countTokens()];
        int i = 0;
        while (stoke.hasMoreElements()) {
            retArr[i] = stoke.nextToken();
            i++;
        }

        return retArr;
    }

    /** Quote a single command argument for the server's shell */
    private String shellArg(String value) {
        if (value == null) {
            return null;
        }
        // Quoting follows the server platform reported by isPC(); null is passed through
        // unchanged.
        return Util.getShellSafeString(value, isPC());
    }

    public String localizeStatusErrorMsg(int statusCode, String deviceHost) {

        String localizedMessage = "";
        // Covers 7, 70 and 126. Any other code is logged and yields LB_Unknown, so the result is
        // never the empty initial value.
        switch (statusCode) {

            case 7:
                localizedMessage = Util.format(MMLocalizedConstants.FMT_Media_Manager_device_daemon_is_not_active_on_hostArg, deviceHost);
                break;
            case 70:
                localizedMessage = Util.format(MMLocalizedConstants.FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc, deviceHost);
                break;
            case 126: //auth not accepted
                localizedMessage = Util.format(MMLocalizedConstants.FMT_Not_authorized_to_connect_to_vmd_on_host, deviceHost);
                break;
            default:
                errorPrint(new StringBuffer().append("localizeStatusErrorMsg(status=")
                    .append(statusCode)
                    .append("): ERROR - unknown & unhandled status").toString());
                localizedMessage = MMLocalizedConstants.LB_Unknown;
        }
        return localizedMessage;
    }

    public ServerPacket changeStandaloneVolumeHost(String deviceHost, String savHost) {

        if (Util.isBlank(deviceHost)) {
            debugPrint("changeStandaloneVolumeHost(): ERROR -  null/blank device host. Aborting operation");
            return null;
        }
        // Names with inner whitespace are rejected; the check uses the trimmed name.
        String trimmedHostname = deviceHost.trim();
        if (Util.containsWhitespace(trimmedHostname)) {
            debugPrint(new StringBuffer().append("changeStandaloneVolumeHost(): ERROR  device hostname is invalid because it contains white space [")
                .append(deviceHost).append("]  Aborting operation.").toString());
            return null;
        }

        // perform the operation
        StringBuffer args = new StringBuffer();
        // savHost goes in unquoted here; the whole " -savmhost savHost" text is then quoted as one
        // argument to -devconfig.
        args.append(new StringBuffer().append(" -savmhost ").append(savHost).toString());

        StringBuffer cmd = new StringBuffer(200);
        cmd.append('\"');
        cmd.append(getNbVmAdminCmdPath());
        cmd.append("vmoprcmd\" -h ");
        cmd.append(shellArg(deviceHost));
        cmd.append(" -devconfig ");
        cmd.append(Util.getShellSafeString(args.toString(), isPC()));

        ServerRequestPacket packet = sendToServer(cmd.toString());
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("changeStandaloneVolumeHost(): Null packet");
            }
        }
        else {
            super.statusCode_ = packet.statusCode;
            // Reply lines are taken as messages for success and failure alike.
            super.messages_ = packet.dataFromServer;
        }

        return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
    }

    /**
     * Synchronizes the device host with the stored global device database:
     *   performs a 'vmoprcmd -autoconfig -sync' on the device host to
     *   sync the local device database with the rest of the devices in
     *   the global device database.
     */
    public ServerPacket synchronizeGlobalDatabase(HostInfo info) {
        // Without odr, the host's devices are not reloaded and the no-devices check is skipped.
        // The stored status, version and global database host of info must already be current.
        return synchronizeGlobalDatabase(info, false);
    }

    private ServerPacket synchronizeGlobalDatabase(HostInfo info, boolean odr) {

        ServerPacket sPacket = null;
        boolean needToSyncFirst = false;
        GlobalInfo gInfo = getGlobalInfo();
        // All checks and the sync run under this server's GlobalInfo lock; setHostInfo re-enters
        // it.
        synchronized (gInfo) {
            boolean devicesExist = false;
            Object[] obj = null;
            String deviceHost = info.getHostname();

            // Refresh the host's device info first when requested.
            if (odr) {
                // With odr, the device info is reloaded first, and an unreachable host (70)
                // returns that packet at once. The objects of the reload are the unresolved device
                // labels, or null when every device line was matched. The reload already offers
                // the global database host change. When info is the entry stored in gInfo, as on
                // the add path, accepting there makes the check below find the hosts equal.
                sPacket = setHostInfo(deviceHost, false);
                if (sPacket.getStatusCode() == 70) {
                    return sPacket;
                }
                obj = sPacket.getObjects();
                sPacket = null;
            }

            // Make an error message for user if the host is down.
            if (info.getStatus() == 70) {
                super.statusCode_ = 70;
                super.messages_ = new String[] { localizeStatusErrorMsg(info.getStatus(), deviceHost) };
            }
            else if (info.getMMReleaseVersionNumber() < 450000) {
                super.statusCode_ = 146;
                super.messages_ = new String[] { Util.format(FMT_The_version_of_NetBackup, deviceHost) };
            }
            else {
                if (odr) {
                    // Check if we have any devices at all on the local host!
                    devicesExist = false;
                    if (info.getRobotInfo().length > 0 || info.getAllDriveInfo().length > 0) {
                        devicesExist = true;
                    }
                }
                // Status 4 is given only when the reload matched every device line and info lists
                // no robots or drives.
                if (odr && (obj == null) && !devicesExist) {
                    super.statusCode_ = 4;
                    super.messages_ = new String[] {
                        Util.format(FMT_There_are_no_devices_defined, deviceHost)
                    };
                }
                else if (HostnameValidator.isSameHost(info.getGlobalDatabaseHost(),
                        gInfo.getGlobalDatabaseHost())) {
                    // With the same global database host, the sync runs directly. Otherwise the
                    // user is asked, and the sync runs only if vmglob -set_gdbhost then returns 0.
                    needToSyncFirst = true;
                }
                else {
                    needToSyncFirst = false;
                    String message = Util.format(FMT_The_Global_Device_Database_for,
                        deviceHost);
                    boolean userRequested = BaseDialog.displayYesNoMessage(
                            super.argumentSupplier_.getFrame(), MMLocalizedConstants.DG_Global_Device_Database, message);

                    if (userRequested) {
                        // Inform the server of the master's global db host.
                        StringBuffer cmd = new StringBuffer(200);
                        cmd.append('\"');
                        cmd.append(getNbVmAdminCmdPath());
                        cmd.append("vmglob\" -h ");
                        cmd.append(shellArg(info.getHostname()));
                        cmd.append(" -set_gdbhost ");
                        cmd.append(shellArg(gInfo.getGlobalDatabaseHost()));
                        ServerRequestPacket packet = sendToServer(cmd.toString());
                        if (packet == null) {
                            super.statusCode_ = -1;
                            if (Debug.doDebug(4)) {
                                errorPrint("addOrDeleteGlobalHostInfo(): Null packet");
                            }
                        }
                        else {
                            super.statusCode_ = packet.statusCode;
                            super.messages_ = new String[] {
                                packet.errorMessage
                            };
                            if (super.statusCode_ == 0) {
                                needToSyncFirst = true;
                            }
                        }
                    }

                } // need to update global db host dialog
            } // end else cannot connect to host.

            if (needToSyncFirst) {

                StringBuffer cmd = new StringBuffer(30);
                cmd.append('\"');
                cmd.append(getNbVmAdminCmdPath());
                cmd.append("vmoprcmd\" -h ");
                cmd.append(shellArg(deviceHost));
                cmd.append(" -autoconfig ");
                // " -sync " is quoted as one argument after -autoconfig.
                cmd.append(Util.getShellSafeString(" -sync ", isPC()));
                ServerRequestPacket packet = sendToServer(cmd.toString());
                debugPrint(new StringBuffer().append("RECEIVED SERVER REPLY: ")
                    .append(packet).toString());
                if (packet == null) {
                    super.statusCode_ = -1;
                    if (Debug.doDebug(4)) {
                        errorPrint("synchronizeGlobalDatabase(): Null packet");
                    }
                }
                else if (packet.statusCode != 0) {
                    super.statusCode_ = packet.statusCode;
                    String errMess = Util.isBlank(packet.errorMessage) ? ERRORMSG_DEFAULT : packet.errorMessage;
                    // Status 5 adds ERRORMSG_DEV_SYNC_FAILED after the server text. Any failed
                    // sync marks info incomplete.
                    if (super.statusCode_ == 5) {
                        super.messages_ = new String[] { errMess, ERRORMSG_DEV_SYNC_FAILED };
                    }
                    else {
                        super.messages_ = new String[] { errMess };
                    }
                    info.setInfoComplete(false);
                }
            }
        } // end synchronize

        // Every path builds the packet from the agent's status fields, except the early return for
        // status 70.
        if (sPacket == null) {
            sPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
        }
        return sPacket;
    }

    private GlobalInfo getGlobalInfo() {
        return getGlobalInfo(super.serverName_);
    }

    private GlobalInfo getGlobalInfo(String serverName) {
        // Returns null for a server name no HostAgent has been constructed for.
        return (GlobalInfo) globalInfoTable_.get(serverName);
    }

}
