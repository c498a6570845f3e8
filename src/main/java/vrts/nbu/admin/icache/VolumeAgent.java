package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.VolumeGroupNameValidator;

public final class VolumeAgent extends Agent implements VMConstants,
                                                  LocalizedConstants,
                                                  MediaManagerConstants {
    
    /**
     * A unique ID is assigned to each type of data being cached.
     */
    private final static int ID = 3;

    private VSNValidator vsnValidator_;
    private VolumeGroupNameValidator volumeGroupNameValidator_;
    
    public VolumeAgent(UIArgumentSupplier masterArgumentSupplier) {

        super(masterArgumentSupplier);

        this.setArgumentSupplierAgentSpecific();
        super.debugHeader_ = "ICACHE." + "VolumeAgent" + "-> ";
    }

    protected void setArgumentSupplierAgentSpecific() {
        
        vsnValidator_ = new VSNValidator();
        volumeGroupNameValidator_ = new VolumeGroupNameValidator();
        
        this.createMasterServerAgent();
    }
    
    /**
     *  Checks if the volume list for the specified volume database host is cached.
     *
     *  @param   volDBHost  Name of the volume database host for which we wish to check the cache.
     *  @return  true if the volume list for the specified host is cached.
     */
    public boolean isVolumeListCached(String volDBHost) {
        
        boolean cached = ICache.getCachedData(ID, volDBHost, false) != null;

        if (Debug.doDebug(8)) {
            
            this.debugPrint("isCached(): " + "cached = " + cached);
        }
        
        return cached;
    }
        
    /**
     *  Gets a list of all volumes on the master server.  If refresh is false
     *  and cached data currently exists, the cached results are returned
     *  to the client.
     *  
     *  @return  See the Agent class documentation.
     *  @see     Agent
     */    
    public ServerPacket getVolumeList(boolean refresh) {

        return this.getVolumeList(super.serverName_, refresh);
    }

    /**
     *  Gets a list of all volumes.
     *  Arguments: volDBHost   - Name of the volume database host.
     *             refresh     - Set this to true if you want the cached data refreshed.
     *             
     *  Usage samples:
     *                   agent.getVolumeList("hostname", false); // return cached data
     */
    public ServerPacket getVolumeList(String volDBHost,
                                      boolean refresh) {

        return this.getVolumeList(volDBHost, 
                                  (Integer) null,            // robotNumber,
                                  (RobotType) null,          // robotType,
                                  refresh);
    }
        
    /**
     *  Gets a list of volumes, optionally restricted to the specified
     *  robot number or robot type.
     *  @param   volDBHost   - Name of the volume database host.  
     *  @param   robotNumber - a robot number.  This method only displays
     *                         volume information for volumes in this robot.
     *                         Must be null if robotType is non-null.
     *  @param   robotType   - a RobotType.  This method only displays
     *                         volume information for volumes in this robot.
     *                         Must be null if robotNumber is non-null.
     *  @param   refresh     - a boolean indicating whether the data should
     *                         be refreshed (true) or if cached data should
     *                         be used (false)
     *  @return  If successful, a ServerPacket whose dataFromServer field contains
     *           a non-null array of VolumeInfo objects (possibly 0-length).
     *           If unsuccessful, the dataFromServer field is null.
     */
    private ServerPacket getVolumeList(String volDBHost,
                                       Integer robotNumber, 
                                       RobotType robotType, 
                                       boolean refresh) {

        final boolean doDebug = Debug.doDebug(8);

        // Validate method parameters...

        if (robotNumber != null && robotType != null) {

            final String msg = "robotNumber and robotType args are both non-null";
            throw new IllegalArgumentException(msg);
        }

        
        // If a robot number or robot type is specified, we must refresh the cache,
        // because the cached data (if any) is identified only by
        // the name of the volume database host (volDBHost).

        if (refresh || robotNumber != null || robotType != null) {

            refresh = true;
        }        
        

        if (doDebug) {

            this.debugPrint("getVolumeList(): "    +
                            "volDBHost = "         + volDBHost + ", " +
                            "robotNumber = "       + robotNumber + ", " +
                            "robotType = "         + ((robotType == null) ? "null" : robotType.getDisplayName()) + ", " +
                            "refresh = "           + refresh);
        }

        
        // Use cached data for this host if available.
        
        ServerPacket serverPacket = ICache.getCachedData(ID, volDBHost, refresh);
        
        if (doDebug) {

            this.debugPrint("getVolumeList(): " +
                                "serverPacket = " + serverPacket);

        }

        if (serverPacket != null) {

            return serverPacket;
        }
                        
        VolumeInfo[] volumeInfo = null;
        String cmdline = this.getVolumeListCommand(volDBHost, robotNumber, robotType);
        ServerRequestPacket packet;

        this.debugPrint("getVolumeList(): " + "thread = " + Thread.currentThread().getName() + ", executing vmquery command for " + volDBHost);
        packet = this.sendToServer(cmdline);
        this.debugPrint("getVolumeList(): " + "DONE executing vmquery command for "            + volDBHost);

        if (packet == null) {
                    
            super.statusCode_ = -1;

            if (Debug.doDebug(4)) {

                this.errorPrint("getVolumeList(): Null packet");
            }
        }
        else if (packet.statusCode != 0) {
                    
            super.statusCode_ = packet.statusCode;
            super.messages_   = packet.dataFromServer;
        }
        else {
                              
            volumeInfo = this.parseVolumeInfo(packet.dataFromServer);
        
            if (volumeInfo != null) {

                for (int kdx = 0; kdx < volumeInfo.length; kdx++) {

                    volumeInfo[kdx].setMediaManagerHostname(volDBHost);
                }            
            }                
            else {
                // Make sure we don't return null
                volumeInfo = new VolumeInfo[0];
            }                    
        }

        ServerPacket returnPacket = new ServerPacket(super.statusCode_, 
                                                     super.exception_, 
                                                     super.messages_, 
                                                     volumeInfo);

        // If we were successful and the list is unfiltered, cache the data.
        if (super.statusCode_ == 0 && robotNumber == null && robotType == null) {
            
            ICache.updateCache(ID, volDBHost, returnPacket);
        }

        return returnPacket;
    }

    /**
     * Gets the volume list for the specified robot from the robot's
     * volume database host.  The cache is always refreshed.
     */
    public ServerPacket getVolumeList(RobotInfo robot) {
                
        if (robot == null) {

            throw new IllegalArgumentException("robot arg is null");
        }

        return this.getVolumeList(((GlobalDeviceInfo) robot).getVolumeDatabaseHost(),
                                  new Integer(((GlobalDeviceInfo) robot).getRobotNumber()),
                                  null,
                                  true);
    }        
    
    
    /**
     *  Gets a list of all volumes that are known to be standalone 
     *  volumes.
     *  @param   volDBHost   - Name of the volume database host.
     *  @return  See getVolumeList(volDBHost,robotNumber,robotType,refresh) for details,
     *           or null if the non-robotic type could not be determined.
     */
    public ServerPacket getStandaloneVolumeList(String volDBHost) {
        
        RobotType nonRoboticRobotType = RobotType.getNonRoboticType();

        if (nonRoboticRobotType == null) {

            // we weren't able to determine the non-robotic type from the
            // robot type info, so check the built-in fail-safe defaults.
                    
            RobotType[] rtArray = RobotType.getFailSafeDefaultInfo();

            for (int indx = 0; indx < rtArray.length; indx++) {
                if (rtArray[indx].getOrdinal() == 0) {
                    nonRoboticRobotType = rtArray[indx];
                    break;
                }
            }
        }
        
        if (nonRoboticRobotType == null) {

            this.errorPrint("getStandaloneVolumeList(): " +
                            "ERROR - couldn't find non-robotic type in fail-safe robot type list");
            return null;
        }
            
        return this.getVolumeList(volDBHost,
                                  (Integer) null,   // no robot...standalone volumes
                                  nonRoboticRobotType,
                                  true);
    }

    /**
     *  Rescan the barcodes for the specified volumes.
     *  @param   volDBHost   - Name of the volume database host.  
     *  @param   barCodeArg  - a string containing volume barcodes.  
     *           These should be space separated and enclosed in double quotes.
     *           This string will be verbatim on the vmquery command line.
     *  @return  See the Agent class documentation.
     *  @see     Agent
     */        
    public ServerPacket rescanBarCodes(String volDBHost,
                                       String barCodeArg) {

        ServerRequestPacket packet    = null;
        ServerPacket returnPacket       = null;
            
        StringBuffer buffer = new StringBuffer(200);
        buffer.append('"');
        buffer.append(super.getNbVmAdminCmdPath());
        buffer.append("vmquery\" -h "); 
        buffer.append(volDBHost); 
        buffer.append(" -vubc ");
        buffer.append(barCodeArg);
        
        packet = this.sendToServer(buffer.toString());

        if (packet == null) {

            super.statusCode_ = -1;

            if (Debug.doDebug(4)) {

                this.errorPrint("rescanBarCodes(): Null packet");
            }
        }
        else {
                    
            super.statusCode_ = packet.statusCode;
            super.messages_   = packet.dataFromServer;
        }

        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_,
                                        null);
        return returnPacket;
        
    }
    
    /**
     *  Adds a new volume or volumes.
     */
    public ServerPacket addVolumes(VolumeAgentInfo volAgentInfo) 
        throws IllegalArgumentException {
        return this.addVolumes(super.serverName_, volAgentInfo);
    }
    
    /**
     *  Adds a new volume or volumes.
     *  Arguments: volAgentInfo - A VolumeAgentInfo object describing the
     *                                   volume(s), robot, and 'optical' params
     *                                   to be used.
     *             volDBHost  - the host which maintains the volume database.     
     *  
     *  Usage samples:
     *                       agent.addVolumes(volDBHost, volAgentInfo);
     */
    public ServerPacket addVolumes(String volDBHost,
                                   VolumeAgentInfo volAgentInfo) 
                                            throws IllegalArgumentException {
            
        String[] cmdline  = null;
        ServerRequestPacket packet      = null;
        ServerPacket returnPacket = null;
        boolean doDebug        = Debug.doDebug(8);

        if (doDebug) {

            debugPrint("addVolumes(): " + 
                       "volDBHost = " + volDBHost);
        }

        cmdline = addVolumeCommand(volAgentInfo, volDBHost);
                

        packet = this.sendToServer(cmdline, true);

        if (doDebug) {
                    
            debugPrint("addVolumes(): " +
                       "RECEIVED FROM SERVER: " + packet);
        }

        if (packet == null) {

            super.statusCode_ = -1;

            if (Debug.doDebug(4)) {

                this.errorPrint("addVolumes(): ERROR - Null packet");
            }
        }
        else {

            super.statusCode_ = packet.statusCode;

            // If multiple commands are involved, the status of the
            // commands is not treated as a failure.
                    
            if (cmdline.length > 1) {
                super.statusCode_ = 0;
            }                    

            super.messages_   = packet.dataFromServer;
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);

        if (super.statusCode_ == 0) {

            // Update the cached data for the volume database host
            // with an asynchronous refresh.
            ICache.updateCache(ID, 
                               volDBHost, 
                               true);
            ICache.updateCache(ICache.MEDIA_MANAGER, 
                               volDBHost, 
                               true);
        }
                    
        return returnPacket;
    }

    /**
     *  Moves a volume or volumes.
     */
    
    public ServerPacket moveVolumes(VolumeAgentInfo volumeAgentInfo)
        throws IllegalArgumentException {

        ServerRequestPacket packet      = null;
        ServerPacket returnPacket = null;

        // Create the array of commands...

        String[] cmdline = this.moveVolumeCommand(volumeAgentInfo);
                
        packet = this.sendToServer(cmdline, true);

        if (packet == null) {

            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                this.errorPrint("addVolume(): Null packet");
            }
        }
        else {

            super.statusCode_ = packet.statusCode;

            // If multiple commands are involved, the status of the
            // commands is not treated as a failure.
                    
            if (cmdline.length > 1) {
                super.statusCode_ = 0;
            }

            super.messages_   = packet.dataFromServer;
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);

        if (super.statusCode_ == 0) {

            // Update the cached data for this media server
            // with an asynchronous refresh.
            ICache.updateCache(ID, 
                               super.serverName_, 
                               true);
            ICache.updateCache(ICache.MEDIA_MANAGER, 
                               super.serverName_, 
                               true);
        }
                    
        return returnPacket;
    }

    /**
     *  Changes a volume or volumes.
     */
    
    public ServerPacket changeVolumes(VolumeAgentInfo volumeAgentInfo) {
        ServerRequestPacket packet = null;
        ServerPacket returnPacket = null;
        String [] cmdline = this.changeVolumeCommand(volumeAgentInfo);

        if (cmdline == null)  {
            this.debugPrint("execute(): null cmdline[]; apparently none of the changes applied to the volumes...perhaps the " +
                            "change only applied to cleaning tapes and none of the volumes were cleaning tapes.  ");
        }
        else {
                    
            packet = this.sendToServer(cmdline, true);

            if (packet == null) {

                super.statusCode_ = -1;
                if (Debug.doDebug(4)) {
                    this.errorPrint("changeVolume(): Null packet");
                }
            }
            else {
                super.statusCode_ = packet.statusCode;
                super.messages_   = packet.dataFromServer;
            }
                        
            if (super.statusCode_ == 0) {

                // Update the cache with an asynchronous refresh.
                ICache.updateCache(ID, 
                                   super.serverName_, 
                                   true);
            }
        }
                    
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);
        return returnPacket;
    }

    /**
     *  Changes a volume's group.
     */
    
    public ServerPacket changeVolumeGroup(VolumeAgentInfo volumeAgentInfo) {

        ServerRequestPacket packet = null;
        ServerPacket returnPacket = null;

        // Create the array of commands...
        String [] cmdline = this.changeVolumeGroupCommand(volumeAgentInfo);

        packet = this.sendToServer(cmdline, true);

        if (packet == null) {

            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                this.errorPrint("changeVolume(): Null packet");
            }
        }
        else {
            super.statusCode_ = packet.statusCode;
            super.messages_   = packet.dataFromServer;
        }
                

        if (super.statusCode_ == 0) {

            // Update the cache with an asynchronous refresh.
            ICache.updateCache(ID, 
                               super.serverName_, 
                               true);
            ICache.updateCache(ICache.MEDIA_MANAGER, 
                               super.serverName_, 
                               true);
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);
        return returnPacket;
    }
                

    /**
     * 
     * Adds or changes a volume pool.
     */
    
    public ServerPacket volumePool(String op, VolumeAgentInfo volumeAgentInfo) {
        ServerRequestPacket packet = null;
        ServerPacket returnPacket = null;

        // Create the volume pool command...
        String [] cmdline = this.createVolumePoolCommand(op, volumeAgentInfo);

        packet = this.sendToServer(cmdline[0], true);

        if (packet == null) {

            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {
                this.errorPrint("changeVolume(): Null packet");
            }
        }
        else {
            super.statusCode_ = packet.statusCode;
            super.messages_   = packet.dataFromServer;
            
            
            // Try running the scratch volume pool change command if necessary.
            if ((super.statusCode_ == 0) && cmdline.length > 1) {
                packet = this.sendToServer(cmdline[1], true);
                if (packet == null) {
                    super.statusCode_ = -1;
                    if (Debug.doDebug(4)) {
                        this.errorPrint("changeVolume(): Null packet");
                    }
                }
                else {
                    super.statusCode_ = packet.statusCode;
                    super.messages_   = packet.dataFromServer;
                }
            }
        }
                
        if (super.statusCode_ == 0) {

            // Update the cache
            ICache.updateCache(ID, 
                               super.serverName_, 
                               true);
            ICache.updateCache(ICache.MEDIA_MANAGER, 
                               super.serverName_, 
                               true);
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);
        return returnPacket;
    }

    /**
     *  Deletes a volume from the database using the vmdelete cmd.
     */
    
    public ServerPacket deleteVolumes(VolumeInfo[] volumeInfoArray) {
        return this.deleteVolumes(super.serverName_, volumeInfoArray);
    }
    
    /**
     *  Deletes a set of volumes from the database 
     *  using the vmdelete cmd.
     */
    
    public ServerPacket deleteVolumes(String volDBHost,
                                      VolumeInfo[] volumeInfoArray) {


        ServerRequestPacket packet      = null;
        ServerPacket returnPacket = null;

        // Create the array of commands...
        String [] cmdline = this.deleteVolumeCommand(volDBHost, volumeInfoArray);

        packet = this.sendToServer(cmdline, true);

        if (packet == null) {

            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {

                this.errorPrint("deleteVolumes(): ERROR - Null packet");
            }
        }
        else {

            super.statusCode_ = packet.statusCode;
            super.messages_   = packet.dataFromServer;
        }
        
        if (super.statusCode_ == 0) {

            // Update the cache with an asynchronous refresh.
            ICache.updateCache(ID, 
                               volDBHost, 
                               true);
            ICache.updateCache(ICache.MEDIA_MANAGER, 
                               volDBHost, 
                               true);
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);
        return returnPacket;        
    }

    /**
     *  Deletes a volume group from the database using the vmdelete cmd.
     */
    public ServerPacket deleteVolumeGroups(VolumeGroupInfo[] groups) {
        ServerRequestPacket packet      = null;
        ServerPacket returnPacket = null;

        // Create the array of commands...
        String[] cmdline = this.deleteVolumeGroupCommand(groups);

        packet = this.sendToServer(cmdline, true);

        if (packet == null) {

            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {

                this.errorPrint("deleteVolumeGroups(): Null packet");
            }

        }
        else {

            super.statusCode_ = packet.statusCode;
            super.messages_   = packet.dataFromServer;
        }

        
        if (super.statusCode_ == 0) {

            // Update the cache with an asynchronous refresh.
            ICache.updateCache(ID, 
                               super.serverName_, 
                               true);
            ICache.updateCache(ICache.MEDIA_MANAGER, 
                               super.serverName_, 
                               true);
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);

        return returnPacket;        
    }

    /**
     *  Deletes a volume pool from the database using the vmpool cmd.
     */
    
    public ServerPacket deleteVolumePools(VolumePoolInfo[] volumePools) {
        ServerRequestPacket packet      = null;
        ServerPacket returnPacket = null;

        // Create the array of commands...
        String [] cmdline = this.deleteVolumePoolCommand(volumePools);

        packet = this.sendToServer(cmdline, true);

        if (packet == null) {

            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {

                this.errorPrint("deleteVolumePools(): Null packet");
            }

        }
        else {

            super.statusCode_ = packet.statusCode;
            super.messages_   = packet.dataFromServer;
        }

        if (super.statusCode_ == 0) {

            // Update the cache with an asynchronous refresh.
            ICache.updateCache(ID, 
                               super.serverName_, 
                               true);
            ICache.updateCache(ICache.MEDIA_MANAGER, 
                               super.serverName_, 
                               true);
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);

        return returnPacket;                
    }
    
    /**
     *  Moves a volume group to a new destination using the vmchange cmd.
     */
    
    public ServerPacket moveVolumeGroup(VolumeAgentInfo volumeInfo)
                                            throws IllegalArgumentException {
        ServerRequestPacket packet      = null;
        ServerPacket returnPacket = null;

        String cmdline = this.moveVolumeGroupCommand(volumeInfo);
        
        packet = this.sendToServer(cmdline, true);

        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug(4)) {

                this.errorPrint("deleteVolume(): Null packet");
            }
        }
        else {
                    super.statusCode_ = packet.statusCode;
                    super.messages_   = packet.dataFromServer;
        }
                
        returnPacket = new ServerPacket(super.statusCode_, 
                                        super.exception_, 
                                        super.messages_, 
                                        null);

        return returnPacket;
    }

    /**
     *  Builds the vmquery command line which lists the volumes.
     */
    private String getVolumeListCommand(String volDBHost,
                                        Integer robotNumber,
                                        RobotType robotType) {


        StringBuffer buffer = new StringBuffer(200);
        buffer.append('"');
        buffer.append(super.getNbVmAdminCmdPath());
        buffer.append("vmquery\" ");
        buffer.append(" -h "      + volDBHost);
        buffer.append(" -j ");        
        if (robotNumber != null) {
            buffer.append(" -rn ");
            buffer.append(robotNumber);
        }
        else if (robotType != null) {
            buffer.append(" -rt ");
            buffer.append(robotType.getCommandIdentifier());
        }
        else {
            buffer.append(" -a ");        
        }
        if (Debug.doDebug(8)) {

            this.debugPrint("getVolumeListCommand(): " +
                            "cmdline = "     + buffer);
        }

        return buffer.toString();

    }
    
    
    /**
     *  Parses the vmquery -j output, one volume a line.
     */
    private VolumeInfo[] parseVolumeInfo(String[] lines) {

        Vector volumes = new Vector();
        for (int i = 0; lines != null && i < lines.length; i++) {
            if (lines[i] != null && lines[i].startsWith(VolumeInfo.INITIAL_VMQUERY_TOKEN)) {
                volumes.addElement(new VolumeInfo(lines[i]));
            }
            else if (!Util.isBlank(lines[i]) && Debug.doDebug(8)) {
                this.debugPrint("parseVolumeInfo(): skipping line: " + lines[i]);
            }
        }
        VolumeInfo[] volumeInfo = new VolumeInfo[volumes.size()];
        volumes.copyInto(volumeInfo);
        return volumeInfo;
    }

    /**
     *  Starts a volume manager command line: "<path>program" -h host
     */
    private StringBuffer vmCommand(String program, String volDBHost) {
        StringBuffer buffer = new StringBuffer(200);
        buffer.append('"');
        buffer.append(super.getNbVmAdminCmdPath());
        buffer.append(program);
        buffer.append("\" -h ");
        buffer.append(volDBHost);
        return buffer;
    }

    /**
     *  Appends the residence options of a robot, or those of a standalone volume.
     */
    private void appendResidence(StringBuffer buffer, RobotInfo robot) {
        if (robot == null) {
            buffer.append(" -rt none");
        }
        else {
            GlobalDeviceInfo device = (GlobalDeviceInfo) robot;
            buffer.append(" -rt ").append(device.getRobotTypeIdentifier());
            buffer.append(" -rn ").append(device.getRobotNumber());
            buffer.append(" -rh ").append(robot.getRobotHost());
        }
    }

    private String[] toArray(Vector commands) {
        String[] cmdline = new String[commands.size()];
        commands.copyInto(cmdline);
        if (Debug.doDebug(8)) {
            for (int i = 0; i < cmdline.length; i++) {
                this.debugPrint("cmdline[" + i + "] = " + cmdline[i]);
            }
        }
        return cmdline;
    }

    private String checkVolumeGroup(String volumeGroup) {
        String group = Util.nullToEmptyString(volumeGroup).trim();
        if (group.length() > 0 && !volumeGroupNameValidator_.isValid(group)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_GROUP);
        }
        return group;
    }

    /**
     *  Creates the cmdline array for the volumes to be added: one vmadd a volume.
     *  More than one volume (or a platter side style) takes the media ID naming
     *  style: the first media ID's prefix stays, its digits count up.
     */
    private String[] addVolumeCommand(VolumeAgentInfo info, String volDBHost)
                                            throws IllegalArgumentException {

        int count = info.getNumberOfVolumes();
        MediaType mediaType = info.getMediaType();
        RobotInfo robot = info.getRobot();
        String firstID = Util.nullToEmptyString(info.getFirstMediaID()).trim();
        String description = Util.nullToEmptyString(info.getDescription());
        String group = checkVolumeGroup(info.getVolumeGroup());
        int style = info.getMediaIDStyle();

        if (count < NVOLS_MIN || count > NVOLS_MAX) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
        }
        if (mediaType == null) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIATYPE);
        }
        if (info.getVolumePoolNumber() == null) {
            throw new IllegalArgumentException(ERRORMSG_NO_VOLUME_POOL_SELECTED);
        }
        if (description.length() > 25) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH);
        }
        if (!vsnValidator_.isValid(firstID)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_MEDIA_ID);
        }

        // Styles 0-4: that many characters, then 6 - style digits; styles 5-9 (optical):
        // style - 5 characters, 10 - style digits and the platter side.
        boolean platters = style >= 5;
        int prefixLength = style % 5;
        int digits = (platters ? 5 : 6) - prefixLength;
        long firstNumber = 0;
        if (count > 1 || platters) {
            if (style < 0) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_MEDIA_ID_STYLE);
            }
            try {
                firstNumber = Long.parseLong(firstID.substring(prefixLength, prefixLength + digits));
            }
            catch (RuntimeException e) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
            }
            if (firstNumber + count > Math.pow(10, digits)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
            }
        }

        Vector commands = new Vector();
        Vector mediaIDs = new Vector();
        Integer firstSlot = info.getFirstSlotNumber();
        String[] sides = platters ? new String[] {LB_med_A, LB_med_B} : new String[] {null};
        for (int i = 0; i < count; i++) {
            String id = firstID;
            if (count > 1 || platters) {
                String number = "000000" + (firstNumber + i);
                id = firstID.substring(0, prefixLength) + number.substring(number.length() - digits);
            }
            for (int side = 0; side < sides.length; side++) {
                StringBuffer buffer = vmCommand("vmadd", volDBHost);
                buffer.append(" -m ").append(platters ? id + sides[side] : id);
                buffer.append(" -mt ").append(mediaType.getCommandIdentifier());
                appendResidence(buffer, robot);
                if (robot != null && firstSlot != null) {
                    buffer.append(" -rc1 ").append(firstSlot.intValue() + i);
                }
                if (platters) {
                    buffer.append(" -rc2 ").append(sides[side]);
                    buffer.append(" -op ").append(id).append(sides[1 - side]);
                }
                else if (!Util.isBlank(info.getPartnerMediaID())) {
                    buffer.append(" -op ").append(info.getPartnerMediaID().trim());
                }
                buffer.append(" -p ").append(info.getVolumePoolNumber());
                buffer.append(mediaType.isCleaningTape() ? " -n " : " -mm ").append(info.getMMountsCCount());
                if (group.length() > 0) {
                    buffer.append(" -v ").append(group);
                }
                if (description.length() > 0) {
                    buffer.append(" -d ").append(Util.getShellSafeString(description, isPC()));
                }
                commands.addElement(buffer.toString());
                mediaIDs.addElement(platters ? id + sides[side] : id);
            }
        }

        // Robots with a barcode reader read the new volumes' barcodes.
        if (info.getUpdateBarcodes() && robot != null && robot.getRobotType() != null
            && robot.getRobotType().hasBarcodeReader()) {
            for (int i = 0; i < mediaIDs.size(); i++) {
                commands.addElement(vmCommand("vmquery", volDBHost).append(" -vubc ").append(mediaIDs.elementAt(i)).toString());
            }
        }
        return toArray(commands);
    }

    /**
     *  Creates the cmdline array that moves each volume to the new robot (or
     *  standalone), slot and volume group.
     */
    private String[] moveVolumeCommand(VolumeAgentInfo info) throws IllegalArgumentException {

        VolumeInfo[] volumes = info.getVolumes();
        String group = checkVolumeGroup(info.getNewVolumeGroup());
        Integer firstSlot = info.getFirstSlotNumber();
        Vector commands = new Vector();

        for (int i = 0; volumes != null && i < volumes.length; i++) {
            StringBuffer buffer = vmCommand("vmchange", super.serverName_);
            buffer.append(" -res -m ").append(volumes[i].getMediaID());
            buffer.append(" -mt ").append(volumes[i].getMediaTypeIdentifier());
            appendResidence(buffer, info.getNewRobotInfo());
            if (info.getNewRobotInfo() != null && firstSlot != null) {
                buffer.append(" -rc1 ").append(firstSlot.intValue() + i);
            }
            buffer.append(" -v ").append(group.length() > 0 ? group : "---");
            commands.addElement(buffer.toString());
        }
        return toArray(commands);
    }

    /**
     *  Creates the cmdline array with one vmchange for each attribute to change on
     *  each volume, or null when none applies.  A cleaning count only applies to
     *  cleaning tapes, maximum mounts only to the others.
     */
    private String[] changeVolumeCommand(VolumeAgentInfo info) {

        VolumeInfo[] volumes = info.getVolumes();
        String description = info.getNewDescription();
        Long expiration = info.getNewExpirationDate();
        Vector commands = new Vector();

        if (description != null && description.length() > 25) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH);
        }
        for (int i = 0; volumes != null && i < volumes.length; i++) {
            String media = " -m " + volumes[i].getMediaID();
            boolean cleaning = MediaType.isCleaningTape(volumes[i].getMediaTypeName());
            if (description != null) {
                commands.addElement(vmCommand("vmchange", super.serverName_).append(media)
                                    .append(" -d ").append(Util.getShellSafeString(description, isPC())).toString());
            }
            if (info.getNewVolumePoolNumber() != null) {
                commands.addElement(vmCommand("vmchange", super.serverName_).append(" -p ")
                                    .append(info.getNewVolumePoolNumber()).append(media).toString());
            }
            if (info.getNewCleaningCount() != null && cleaning) {
                commands.addElement(vmCommand("vmchange", super.serverName_).append(media)
                                    .append(" -n ").append(info.getNewCleaningCount()).toString());
            }
            if (info.getNewMaximumMounts() != null && !cleaning) {
                commands.addElement(vmCommand("vmchange", super.serverName_).append(media)
                                    .append(" -maxmounts ").append(info.getNewMaximumMounts()).toString());
            }
            if (expiration != null) {
                String date = expiration.longValue() == 0 ? "0"
                    : '"' + new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                            .format(new java.util.Date(expiration.longValue() * 1000)) + '"';
                commands.addElement(vmCommand("vmchange", super.serverName_).append(media)
                                    .append(" -exp ").append(date).toString());
            }
        }
        return commands.isEmpty() ? null : toArray(commands);
    }

    /**
     *  Creates the cmdline array that puts each volume in the new volume group.
     */
    private String[] changeVolumeGroupCommand(VolumeAgentInfo info) {

        VolumeInfo[] volumes = info.getVolumes();
        String group = checkVolumeGroup(info.getNewVolumeGroup());
        Vector commands = new Vector();

        for (int i = 0; volumes != null && i < volumes.length; i++) {
            commands.addElement(vmCommand("vmchange", super.serverName_)
                                .append(" -new_v ").append(group.length() > 0 ? group : "---")
                                .append(" -m ").append(volumes[i].getMediaID()).toString());
        }
        return toArray(commands);
    }

    /**
     *  Creates the vmpool command that adds ("new-volume-pool") or changes a pool,
     *  followed by the one that sets or unsets it as the scratch pool when asked.
     */
    private String[] createVolumePoolCommand(String op, VolumeAgentInfo info) {

        String name = info.getVolumePoolName();
        String description = Util.getShellSafeString(Util.nullToEmptyString(info.getDescription()), isPC());
        String host = Util.isBlank(info.getHostAccess()) ? "ANYHOST" : info.getHostAccess();
        Vector commands = new Vector();

        StringBuffer buffer = vmCommand("vmpool", super.serverName_);
        if (NEW_VOLUME_POOL.equals(op)) {
            buffer.append(" -add ").append(name).append(' ').append(description);
            buffer.append(' ').append(host).append(" -1 -1");
        }
        else {
            buffer.append(" -change ").append(name).append(" -description ").append(description);
            buffer.append(" -host ").append(host);
        }
        commands.addElement(buffer.toString());

        if (info.isScratchPool() != null) {
            commands.addElement(vmCommand("vmpool", super.serverName_)
                                .append(info.isScratchPool().booleanValue() ? " -set_scratch " : " -unset_scratch ")
                                .append(name).toString());
        }
        return toArray(commands);
    }

    /**
     *  Creates the cmdline array with one vmdelete a volume.
     */
    private String[] deleteVolumeCommand(String volDBHost, VolumeInfo[] volumes) {

        Vector commands = new Vector();
        for (int i = 0; volumes != null && i < volumes.length; i++) {
            commands.addElement(vmCommand("vmdelete", volDBHost).append(" -m ")
                                .append(volumes[i].getMediaID()).toString());
        }
        return toArray(commands);
    }

    /**
     *  Creates the cmdline array with one vmdelete a volume group.
     */
    private String[] deleteVolumeGroupCommand(VolumeGroupInfo[] groups) {

        Vector commands = new Vector();
        for (int i = 0; groups != null && i < groups.length; i++) {
            commands.addElement(vmCommand("vmdelete", super.serverName_).append(" -v ")
                                .append(groups[i].getVolumeGroupName()).toString());
        }
        return toArray(commands);
    }

    /**
     *  Creates the cmdline array with one vmpool -delete a pool.
     */
    private String[] deleteVolumePoolCommand(VolumePoolInfo[] pools) {

        Vector commands = new Vector();
        for (int i = 0; pools != null && i < pools.length; i++) {
            commands.addElement(vmCommand("vmpool", super.serverName_).append(" -delete ")
                                .append(pools[i].getVolumePoolName()).toString());
        }
        return toArray(commands);
    }

    /**
     *  Creates the vmchange command that moves a whole volume group to a robot,
     *  or to standalone when no robot is given.
     */
    private String moveVolumeGroupCommand(VolumeAgentInfo info) throws IllegalArgumentException {

        String group = checkVolumeGroup(info.getNewVolumeGroup());
        if (group.length() == 0) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_VOLUME_GROUP);
        }
        StringBuffer buffer = vmCommand("vmchange", super.serverName_);
        buffer.append(" -vg_res -v ").append(group);
        appendResidence(buffer, info.getNewRobotInfo());
        return buffer.toString();
    }
}
