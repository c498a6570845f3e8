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

        // If we were successful, cache the data.
        if (super.statusCode_ == 0) {
            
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
            ICache.updateCache(9, 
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
            ICache.updateCache(9, 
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
            ICache.updateCache(9, 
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
            ICache.updateCache(9, 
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
                               super.serverName_, 
                               true);
            ICache.updateCache(9, 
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
            ICache.updateCache(9, 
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
            ICache.updateCache(9, 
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
     *  Creates the cmdline array for the volumes to be added.
     */
    
    private String[] addVolumeCommand(VolAgentInfoHolder.Unused unused) {
        return null;
    }
}
