package vrts.nbu.admin.icache;

import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * Runs device discovery and device database backup commands for a media server. Both can be
 * simulated through static flags that are shared by all instances.
 */
public class DeviceDiscoveryAgent extends Agent implements LocalizedConstants {

    //
    // STATIC DATA MEMBERS
    //
    
    private static final String DEBUG_HEADER = "ICACHE.DeviceDiscoveryAgent-> ";
    
    /** timeout for blocking command requests: 24 hours, or
     *  86,400 seconds.
     */
    private static final int TIMEOUT_VALUE = 24 * 60 * 60;
    
    // simulate what autodiscovery operations are going on
    // 0 - no simulation
    // 1 - device discovery simulation
    // 2 - full simulation
    private static int simulateAutoDiscovery_ = 0;     
    
    // If true, simulate all auto discovery operations
    // If false, only simulate the device discovery commands
    private static boolean completeSimulation_ = false;
    
    // dummy device data returned when we're performing auto discovery
    // simulation
    private static DriveType[] dummyDriveTypes_;
    private static RobotType[] dummyRobotTypes_;
    
    // set once a retry of loading the external types of the server
    // has been made
    private boolean defaultExtTypesLoadAttempted_ = false;

    //
    // PRIVATE DATA
    //

    // command objects used by this object
    private DeviceDatabaseBackupCommand deviceDBBackupCommand_ = null;
    private DeviceDiscoveryCommand discoveryCommand_ = null;
        
     
    // The number of tokens to expect back from the device discovery
    // command for each line in its output.
    public static int NUM_TOKENS_DEV_DISCOVER = 22;
    
    
    //
    // CONSTRUCTOR
    //

    /** Basic constructor for a DeviceDiscoveryAgent
     */
    public DeviceDiscoveryAgent( UIArgumentSupplier argumentSupplier ) {
        super( argumentSupplier );
        // Set after the superclass constructor so that the agent's messages carry this class's
        // header.
        super.debugHeader_ = DEBUG_HEADER;
    } // end of DeviceDiscoveryAgent(UIArgumentSupplier) constructor
    
    
    //
    // PUBLIC METHODS
    //
    
    /** returns true if on-line device discovery, etc., is being simulated
     */
    public static boolean isSimulating() {
        // Any nonzero level counts as simulating, including values outside 0 to 2.
        return (simulateAutoDiscovery_ != 0);
    } // end of isSimulating() method
    
    /** Given a list of tape drives and robots, this method matches the robotic
     *  drives to their corresponding robots.
     *
     *  The elements of the passed arrays: non-robotic drives and robots, in
     *  particular, are set to null to indicate that they have been matched
     *  or sorted into their correct lists.
     *
     *  @param drives - the array of drives to be matched to their robots.
     *  @param robots - the array of robots to which to match the drives.
     *
     *  @return a Vector containing the resulting standalone drives and robots.
     */
    public static Vector matchRoboticDrives( DriveInfo[] drives, 
                                             RobotInfo[] robots ) {
        final boolean DO_DEBUG = Debug.doDebug(8);
        
        final int numDrives = (drives == null ? 0 : drives.length );
        final int numRobots = (robots == null ? 0 : robots.length );
        
        Vector combined = new Vector(Math.max(numDrives,20));
        
        // put all standalone drives into the vector
        for( int i = 0; i < numDrives; i++ ) {
            // The first pass removes every standalone drive by nulling it. This leaves only
            // robotic drives for the robot loop.
            if( drives[i] == null ) continue;
            
            String ttype = drives[i].getRobotTypeIdentifier();
            // A blank robot type always means standalone. A "tlh" drive is always robotic even
            // without a drive number. Any other robot type is standalone only when its robot drive
            // number is blank.
            boolean isStandalone;
            if( Util.isBlank(ttype) ) {
                isStandalone = true;
            }
            else {
                if( ttype.equalsIgnoreCase("tlh") ) {
                    isStandalone = false;
                }
                else {
                    isStandalone = Util.isBlank(drives[i].getRobotDriveNumberString());
                }
            }
            
            if( isStandalone ) {
                if( DO_DEBUG ) {
                    sDebugPrint("matchRoboticDrives(): standalone drive: " +
                                ((GlobalDeviceInfo)drives[i]).getDeviceName());
                }
                combined.addElement(drives[i]);
                drives[i] = null;
            }                        
        } // end of loop to put standalone drives in vector
        
        // match and put all robotic drives and robots in the 
        // vector, plus any remaining drives
        for( int i = 0; i < numRobots; i++ ) {
            RobotInfo rinfo = robots[i];
            if( rinfo == null ) continue;
            
            // A drive goes to the first robot with the same robot number. Once matched it is
            // nulled, so a later robot with that number cannot claim it.
            for( int d = 0; d < numDrives; d++ ) {
                DriveInfo dinfo = drives[d];
                if( dinfo == null ) continue;                
                
                if( ((GlobalDeviceInfo)dinfo).getRobotNumber() ==
                    ((GlobalDeviceInfo)rinfo).getRobotNumber() ) {
                    if( DO_DEBUG ) {
                        sDebugPrint("matchRoboticDrives(): matched drive to robot: "
                                    + "drive = " + 
                                    ((GlobalDeviceInfo)dinfo).getDeviceName() 
                                    + ", robot = " + rinfo.getDisplayName() ); }
                        // The drive also takes the robot's volume database host, so drive and
                        // robot agree on it.
                        dinfo.setRobotInfo( rinfo );
                        // also, copy over the vmhost name to the drive
                        // object
                        ((GlobalDeviceInfo)dinfo).setVolumeDatabaseHost(
                            ((GlobalDeviceInfo)rinfo).
                            getVolumeDatabaseHost() );
                        rinfo.addDrive( dinfo );
                        drives[d] = null;                                        
                    } // end of matching drive with its robot
                } // end of drive loop
                // Every robot is added, even one with no drives. It is added after its drives have
                // been attached to it.
                combined.addElement(rinfo);
                robots[i] = null;
            } // end of robot loop
            
            // put any remaining and unmatched drives
            // into the vector.
            for( int i = 0; i < numDrives; i++ ) {
                if( drives[i] != null ) {
                    sErrorPrint("matchRoboticDrives(): ERROR - unmatched robotic drive : " +
                                drives[i]);
                    combined.addElement(drives[i]);
                }
            } // end of loop to find remaining drives
            
            // put any unsorted robots into array
            for( int i = 0; i < numRobots; i++ ) {
                if( robots[i] != null ) {
                    sErrorPrint("matchRoboticDrives(): ERROR - unsorted robot : " +
                                robots[i]);
                    combined.addElement(robots[i]);
                }
            } // end of loop to find any unsorted robots        
            return combined;
        } // end of matchRoboticDrives() method

        /** Sets whether to do a complete simulation, including the getting
         *  of the DriveTypes and RobotTypes lists, or to only simulate
         *  the retrieval of the devices.
         *  @param completeSim - if true, simulate all auto-discovery operations,
         *  	if false, only simulate the device discovery on-line command.
         */
        public static void setCompleteSimulation( boolean completeSim  ) {
            // A complete simulation needs some simulation level, so level 0 is raised to 1. A
            // level already set is left alone. Passing false never changes the level.
            if( completeSim ) {
                if( simulateAutoDiscovery_ == 0 ) {
                    simulateAutoDiscovery_ = 1;
                } 
                
                // The fail-safe default types stand in for the lists a complete simulation does
                // not fetch from the server.
                dummyDriveTypes_ = DriveType.getFailSafeDefaultInfo();
                dummyRobotTypes_ = RobotType.getFailSafeDefaultInfo();                
            } // end of if should do complete simulation
            
            completeSimulation_ = completeSim;
        } // end of setCompleteSimulation( boolean ) method
        
        /** Sets the auto discovery simulation state
         *
         *  @param simulationLevel - one of the following values:<br>
         *  <ol start="0">
         *    <li>no simulation
         *    <li>device discovery simulation
         *    <li>full auto discovery session simulation
         *  </ol>
         */
        public static void setDeviceDiscovery( int simulationLevel ) {
            switch( simulationLevel ) {
                case 0:
                    simulateAutoDiscovery_ = 0;
                    break;
                case 1:
                    System.out.println( "==========================================================" );
                    System.out.println( "ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE YOU HAVE" );
                    System.out.println( " A `dummy.tpautoconf' and/or <hostname>.tpautoconf FILE IN" );
                    System.out.println( " THE CURRENT DIRECTORY." );
                    System.out.println( "==========================================================" );
                    
                    simulateAutoDiscovery_ = simulationLevel;
                    break;
                case 2:
                // Any level other than 0 or 1 is stored as given, and it acts as a full
                // simulation. For example, 7 stays 7 and isSimulating() returns true.
                default:
                    if( simulationLevel != 2 ) {
                        sDebugPrint("setDeviceDiscovery(" + simulationLevel + 
                                    "): WARNING - unknown simulation level; " +
                                    "Going to full simulation");
                    }
                    System.out.println( "==========================================================" );
                    System.out.println( "ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST" );
                    System.out.println( " YOU ARE CONNECTING TO WHEN TESTING THE DEVICE " );
                    System.out.println( " CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???" );
                    System.out.println( "==========================================================" );
                    simulateAutoDiscovery_ = simulationLevel;
                    break;
            } // end of switch               
        } // end of setDeviceDiscovery( simulationLevel ) method
                
        /** Backs up the global device database of the specified host.
         *
         *	@param hostname - the name of the host to backup.
         *  @return a ServerPacket with the status and exception of the 
         *  request.
         */
        public ServerPacket backupGlobalDatabase( String hostname ) {
            return performDBBackupOperation(hostname,true,"backup_DB");
        } // end of backupGlobaldatabase( hostname )
    
    
        /** Backs up the local device configuration database for the
         *  devhost specified.
         *
         *  @param hostname - the hostname of the devhost whose local
         *  	device configuration database is to be backed up.
         */
        public ServerPacket backupLocalDatabase( String hostname ) {
            return performDBBackupOperation(hostname,false,"backup_DB");
        }// end of backupLocalDatabase( hostname )    

        /** Requests the media manager specified by the given hostname
         *  to perform on-line device discovery, returning the robots
         *  and tape drives it discovers.
         *
         *  @param hostname - the name of the devhost whose devices
         *		are to be detected.
         *  @return a ServerPacket with the status and exception of the 
         *  request. The data object in this packet is a Vector of the
         *  DriveInfo, RobotInfo and AutoConfigOperation objects
         *  detected on the host.
         */
        public ServerPacket getDevices( String hostname ) {
            ServerPacket packet = null;  // result value
            final boolean DO_DEBUG = Debug.doDebug(8);
                
	        // A blank hostname returns null, not an error packet, so callers must check for null.
	        if( Util.isBlank(hostname) ) {
	            errorPrint("getDevices(String): ERROR - null/blank hostname arg");
	            return null;
	        }  // end of null/blank hostname

                // create a command to execute on the back end server
                if( discoveryCommand_ == null ) {
                    discoveryCommand_ = new DeviceDiscoveryCommand();
                }
                discoveryCommand_.setDeviceHostname( hostname );
                discoveryCommand_.setDeviceDiscovery( simulateAutoDiscovery_ );
                discoveryCommand_.setTimeout( TIMEOUT_VALUE );                

                // execute the device discovery command
                debugPrint("getDevices(" + hostname + 
                    "): initiating device discovery");
                ICache.updateCache( ICache.GLOBAL_INFO, hostname, true );
                                    
                try {
                    ServerRequest server = null;
                    // When simulating, no server connection is made, and the command gets a null
                    // ServerRequest.
                    if( !isSimulating() ) {
                        server = getServerRequest();
                    }
                    // A null packet returns null to the caller. A thrown exception is instead
                    // turned into a status -1 packet carrying the exception.
                    packet = discoveryCommand_.execCommand(server,
                                            super.argumentSupplier_.getServerName(),true);
                    if( packet == null ) {
                        errorPrint("getDevices(): ERROR - discoveryCommand_.execCommand returned null packet.");
                        return null;
                    }                    
                } // end of try block
                catch( Exception e ) {
                    if( Debug.doDebug(8) ) {
                        debugPrint( "getDevices(): exception thrown:" );
                        e.printStackTrace( Debug.out );
                    }
                    packet = new ServerPacket( -1, e, (String[])null, (Object[])null );
                } // end of catching any exceptions 
            
                // if the command was successful, lets assemble 
                // the devices that were retrieved.
                if( packet.getStatusCode() == 0 &&
                    packet.getException() == null ) {                    
                    // get the media manager map of external types
                    // make sure the external types have been loaded.
                    ExternalTypes extTypes = 
                        OVMedia.getExternalTypes( hostname,
                                                  true );
                    boolean tLoaded = ((extTypes != null ) && extTypes.isCacheLoaded());
                    if( DO_DEBUG ){
                        debugPrint( "getDevices(" + hostname + "): types loaded for " +
                                hostname + " = " +
                                tLoaded );
                    }
                    if( !tLoaded ) {
                        // try once to load the external types of the server
                        if( !defaultExtTypesLoadAttempted_ ) {
                            defaultExtTypesLoadAttempted_ = true;
                            if( DO_DEBUG ) {
                                debugPrint("getDevices(): retrying to load types for " +
                                        super.argumentSupplier_.getServerName());
                            } // end of debugging
                            OVMedia.getExternalTypes( super.argumentSupplier_.getServerName(),
                                                      true);
                        } // end of if no retry attempted yet
                    } // end of reloading types for media server
                    
                    // prescreen the input lines from the on-line device discovery
                    String[] lines = (String[])packet.getObjects();
                    int numLines = (lines == null ? 0 : lines.length );
                    
                    // create arrays to hold the tape drives, robots
                    // and auto configuration operations.
                    DriveInfo[]
                        drives = new DriveInfo[Math.max(1,numLines)];
                    
                    RobotInfo[] robots = new RobotInfo[Math.max(1,numLines)];
                    
                    AutoConfigOperation[]
                        autoConfOp = new AutoConfigOperation[Math.max(1,numLines)];
                    
                    for( int i = 0; i < numLines; i++ ) {
                        String tLine = lines[i];
                        if( Util.isBlank(tLine) ) continue;
                        
                        // With -1 the switch to newline delimiters never happens, so every token
                        // is split on whitespace. Each line yields at most one object, stored at
                        // that line's own index.
                        String[] tTokens = tokenize( tLine, -1 );
                        if( tTokens != null && tTokens.length >= NUM_TOKENS_DEV_DISCOVER ) {
                            // Field 5 gives the kind of line: 0 is a robot, 1 is a drive, 2 is an
                            // auto configuration operation. A missing or non-numeric field becomes
                            // -1 and falls to the error branch.
                            int deviceKind = parseInt(tTokens[5],-1);
                            if( deviceKind == 2 ) {
                                // found an auto config operation string: build its
                                // object
                                autoConfOp[i] = new AutoConfigOperation( parseInt((tTokens.length > 22 ? tTokens[22] : null),0), tTokens[21]);
                            } // auto configuration operation
                            else if( deviceKind == 0 ) {
                                robots[i] = parseRobot(tTokens,hostname);
                            } // found a robot   
                            else if( deviceKind == 1 ) {
                                drives[i] = parseDrive(tTokens,hostname);
                            } // found a drive
                            else {
                                errorPrint("getDevices(): ERROR - unknown value (" + tTokens[5] + ")" +
                                        " for field #" + 5 + " indicating if robot or drive " +
                                        "\nLINE: " + tLine );
                            }
                        } // we got a good set of tokens to build the tape drive
                        else {
                            errorPrint("getDevices(): ERROR - not enough tokens in LINE: " + tLine );
                        }  // not enough tokens from line
                    } // end of loop to build tape drives from tokens
                    
                    // all devices from LINES are built. Lets put them together
                    // into one vector.
                    Vector allItems = new Vector(numLines); 
                    // first put in all the drives and robots
                    for( int i = 0; i < numLines; i++ ) {
                        if( drives[i] != null ) {
                            allItems.addElement(drives[i]);
                        }
                        if( robots[i] != null ) {
                            allItems.addElement(robots[i]);
                        }
                    } // end of loop to combine drives and robots
                    
                    // add in all the autoConfOps
                    for( int i = 0; i < numLines; i++ ) {
                        if( autoConfOp[i] != null ) {
                            allItems.addElement(autoConfOp[i]);
                        }
                    }
                    
                    // record the fact that we've updated the device info. from
                    // this media server.
                    ICache.updateCache( ICache.GLOBAL_INFO, super.serverName_, true );
                    // On success the raw output lines are replaced. The packet's only data object
                    // is the Vector of built items.
                    packet = new ServerPacket( 0, (Exception)null, (String[])null, new Object[] {allItems } );
                } // end of if building list of devices
                return packet;
	} // end of getDevices( hostname ) method
	
        /** Gets the global data base host information for the given
         *  global data base host.
         *
         *  @param gdBaseHost - the name of host whose global data base host we
         *       are interested in retrieving.
         *  @param masterServer - the name of the global data base host
         *       to set on the result.
         *  @return a ServerPacket with the status and exception of the 
         *  request. The data object in this packet is the GlobalInfo
         *  for the host specified.
         */
        public ServerPacket getGlobalInfo( String gdBaseHost,
                                           String masterServer ) {
            // assemble the command to send to the server
            StringBuffer command = new StringBuffer(30);
            
            // The opening quote is closed after the executable name. This keeps the whole command
            // path as one shell word even when it contains spaces.
            command.append( "\"" );
            command.append( getNbVmAdminCmdPath() );
            command.append( "vmglob\" -h " );
            // The host is passed through getShellSafeString so that a host name cannot split or
            // extend the command line.
            command.append( Util.getShellSafeString( gdBaseHost, isPC() ) );
            command.append( " -listall -java " );
                        
            ServerRequestPacket replyServer = sendToServer(command.toString());
            debugPrint("getGlobalInfo(): RECEIVED SERVER REPLY: " +
                replyServer );
                
            // retrieve the information from the server and put it into
            // global information objects.
            GlobalInfo[] globalInfos = null; // set of global information results to return
            
            if( replyServer == null ) {
                statusCode_ = -1;
                if( Debug.doDebug(4) ) {
                    errorPrint("getGlobalInfo(): ERROR - null packet");
                }
            } // end of if null packet from server
            else if( replyServer.statusCode != 0 ){ // we have a problem
                statusCode_ = replyServer.statusCode;
                messages_ = new String[] { replyServer.errorMessage};
            } // end of we have an error status code from server
            else { // build the global information result
                // The result is a one-element array, and it is null when the reply failed. The
                // master server name is set before initialize. The caller's global database host
                // is applied last.
                GlobalInfo globInfo = new GlobalInfo();
                globalInfos = new GlobalInfo[1];
                globalInfos[0] = globInfo;                
                
                // initialize the objects attributes.
                globInfo.setMasterServerName( getMasterServerName() ); 
                globInfo.initialize( replyServer.dataFromServer );
                globInfo.setGlobalDatabaseHost( masterServer );
            } // end of building results set

       
            // The status, exception and messages come from the agent's own fields, which the
            // branches above set.
            return new ServerPacket( statusCode_, exception_, messages_, globalInfos );
    } // end of getGlobalInfo( gdBaseHost ) method
    
        /** Removes the backup database configuration file for the
         *  global device database of the specified host.
         *  <p>
         *  @param hostname - the name of the host where the global
         *      device database backup configuration file is to be
         *      removed.
         */
        public ServerPacket removeGlobalDatabaseBackup( String hostname ) {
            return performDBBackupOperation(hostname,true,"remove_DB_backup");
        } // end of removeGlobalDatabaseBackup( String ) method
        
        /** Removes the backup database configuration file for the
         *  local device database of the specified host.
         *  <p>
         *  @param hostname - the name of the host where the local
         *      device database backup configuration file is to be
         *      removed.
         */
        public ServerPacket removeLocalDatabaseBackup( String hostname ) {
            return performDBBackupOperation(hostname,false,"remove_DB_backup");
        } // end of removeLocalDatabaseBackup( String ) method
        
        /** Restores the global device database backup of the specified host.
         *<p>
         *	@param hostname - the name of the host to restore.
         */
        public ServerPacket restoreGlobalDatabaseBackup( String hostname ) {
            return performDBBackupOperation(hostname,true,"restore_DB_backup");
        } // end of restoreGlobaldatabase( hostname ) method
    
        /** Restores the local device configuration database for the
         *  passed devhost.
         *
         *  @param hostname - the name of the devhost whose local
         *      device configuration database is to be restored.
         */
        public ServerPacket restoreLocalDatabaseBackup( String hostname ) {
            return performDBBackupOperation(hostname,false,"restore_DB_backup");
        }// end of restoreLocalDatabase( hostname ) method
        
        /** Synchronizes the global device database host of a
         *  media manager with the devhost we should be getting our
         *  global device database info from.
         */
        public ServerPacket syncGDBHost( String devhost, String gdbHost ) {
            final boolean    DO_DEBUG = Debug.doDebug(8);
            
            // Both hosts are required. A blank one returns null instead of a packet.
            if( Util.isBlank(devhost) ||
                Util.isBlank(gdbHost) ) {
                errorPrint("syncGDBHost(): ERROR - null/blank arg(s): devHost = " +
                    devhost + ", gdbHost = " + gdbHost );
                return null;
            } // end of null arg(s)
            
            try {
                if( isSimulating() ) {
                    return new ServerPacket( 0, (Exception)null, (String[])null, (Object[])null );
                } // end of if simulating
                else {  // online refresh
                    StringBuffer command = new StringBuffer(30);
                
                    command.append( "\"" );
                    command.append( getNbVmAdminCmdPath() );
                    command.append( "vmoprcmd\" -h " );
                    command.append( Util.getShellSafeString( devhost, isPC() ) );
                    command.append( " -autoconfig " );
                    command.append( " -sync " );
                    command.append( Util.getShellSafeString( gdbHost, isPC() ) );
                
                    ServerRequestPacket replyServer = sendToServer(command.toString());
                    debugPrint("syncGDBHost(): RECEIVED SERVER REPLY: " +
                        replyServer );
                    if( replyServer == null ) {
                        statusCode_ = -1;
                        errorPrint("syncGDBHost(): ERROR - Null ServerRequestPacket");
                    } // end of null packet
                    else if( replyServer.statusCode != 0 ){ // we have a problem
                        statusCode_ = replyServer.statusCode;
                        messages_ = new String[] { replyServer.errorMessage };
                    } // end of error status code from server
                    else {
                        // record the fact that we've resynced both the media server
                        // and our media manager
                        ICache.updateCache( ICache.GLOBAL_INFO,
                                            devhost, true );
                        ICache.updateCache( ICache.GLOBAL_INFO,
                                            gdbHost, true );
                    }
                } // end of online refresh
            } // end of try block
            catch( Exception e ) {
                statusCode_ = -1;
                exception_ = e;
            }           
            return new ServerPacket( statusCode_, exception_, messages_, null );
        } // end of syncGDBHost() method
    
    
    //
    // PROTECTED AND PRIVATE METHODS
    //

        protected void debugPrint( String msg ) {
            debugPrint(8,msg);
        }
   
        protected void debugPrint( int debugBits, String msg ) {
            Debug.println(debugBits, DEBUG_HEADER + msg,true );            
        } // end of debugPrint( msg ) method    

	protected void setArgumentSupplierAgentSpecific(){}
	
        private static void sDebugPrint( String message ) {
            sDebugPrint(8,message);
        } // end of sDebugPrint( message )
    
    
        private static void sDebugPrint( int debugBit, String message ) { 
            Debug.println(debugBit,DEBUG_HEADER + message,true);
        } // end of sDebugPrint( bit, message )
    
        private static void sErrorPrint( String message ) {
            // Errors are logged at debug bit 4 and ordinary messages at bit 8, so errors can be
            // shown without the routine output.
            sDebugPrint(4,message);
        } // sErrorPrint( message ) method
    
    private String chopNTPath( String pathToChop ) {
        String tmp = "\\";
        
        // The prefix is backslash, backslash, dot, backslash. For example, "\\.\Tape0" becomes
        // "Tape0", and paths without the prefix come back unchanged.
        String oneMatch = tmp + tmp + "." + tmp;
        
        if( pathToChop.startsWith(oneMatch) ) {
            try {
                pathToChop = pathToChop.substring(oneMatch.length());
            }
            catch( Exception e ) {
                e.printStackTrace( Debug.out );
            }
        } // end of case of match at beginning of path            
        
        return pathToChop;                                           
    } // end of chopNTPath( String ) method
    
    /**
     * Null and a lone "-" both give an empty string. Any other value, including "--" or " - ", is
     * returned as is.
     */
    private String dashToBlank( String str ) {
        if( str == null ) return "";
        
        if( str.equals("-") ) return "";
        return str;
    } // end of dashToBlank( String ) method

        private String dashToEmptyString( String str ) {
            if( str == null ) return "";
            if( str.equals("-") ) {
                str = "";
            }
            return str;
        } // end of dashToEmptyString( String ) method
        
        private ServerPacket executeVminitlistsCommand( String devhostName ) {
            StringBuffer    command = new StringBuffer(30);
            ServerPacket	result;
            String[]		objects = null;
            
            // assemble the command to send to the server
            
            command.append("\"");
            command.append( getNbVmAdminCmdPath() );
            command.append( "vminitlists\" -h " );
            // The request goes to the connected server named by -h, and asks about the devhost
            // given in the argument.
            command.append( Util.getShellSafeString( serverName_, isPC() ) );
            command.append( " -javalist " );
            command.append( " -devhost " );
            command.append( Util.getShellSafeString( devhostName, isPC() ) );
            
            
            ServerRequestPacket replyServer = sendToServer(command.toString());
            debugPrint("executeVminitlistsCommand(): RECEIVED SERVER REPLY: " +
                replyServer );
            if( replyServer == null ) {
                statusCode_ = -1;
                if( Debug.doDebug(4) ) {
                    errorPrint("getMediaManagerInfo(): ERROR - null packet");
                }
            } // end of if null packet from server
            else if( replyServer.statusCode != 0 ){ // we have a problem
                statusCode_ = replyServer.statusCode;
                messages_ = new String[] { replyServer.errorMessage};
            } // end of we have an error status code from server
            else { // take the data returned by the server
                objects = replyServer.dataFromServer;
            } // end of building results set
            // objects stays null unless the server returned status 0.
            result = new ServerPacket( statusCode_, exception_, messages_, objects );
            return result;
        } // end of executeVminitlistsCommand() method
    
    /** formats the given string as if a MessageFormat format.
     */
    private String format( String formatString, String[] args ) {
        // Blank format or null args give "". A malformed pattern returns the pattern itself,
        // unformatted.
        String result;			// return value
        
        // error checking
        if( Util.isBlank(formatString) || 
            args == null ) {
            debugPrint("format(): ERROR - null/blank arguments.");
            return "";
        }
        
        // perform formatting
        try {
            result = MessageFormat.format(formatString,args);
        }
        catch( Exception e ) {
            e.printStackTrace(Debug.out);
            debugPrint("format(): ERROR - problems formatting string: " + 
                formatString);
            result = formatString;
        }
        return result;
    } // end of format( formatString, args ) method     
    
    private DriveInfo parseDrive( String[] tokens, String hostname ) {
        DriveInfo driveInfo = new DriveInfo( tokens, hostname, 
                                             super.argumentSupplier_.getServerName() );
        // a multi-hosted drive is wrapped in a MultihostedDriveInfo
        if( ((GlobalDeviceInfo)driveInfo).isMultihosted() ) {
            MultihostedDriveInfo mhdInfo = new MultihostedDriveInfo( driveInfo );
            ((GlobalDeviceInfo)mhdInfo).setRequiredAction( ((GlobalDeviceInfo)driveInfo).getRequiredAction() );
            driveInfo = mhdInfo;
        }
        return driveInfo;
    } // end of parseDrive( tokens, hostname ) method
    
    /**
     * A blank or non-numeric string gives defVal. The range of the value is not checked.
     */
    private int parseInt( String numStr, int defVal ) {
        if( Util.isBlank(numStr) ) return defVal;
        
        try {
            return Integer.parseInt(numStr);
        }
        catch( NumberFormatException nfe ) {
            return defVal;
        }
    } // end of parseInt( numStr, defVal ) method
    
    private RobotInfo parseRobot( String[] tokens, String hostname ) {
        return new RobotInfo( tokens, hostname, 
                              super.argumentSupplier_.getServerName() );
    } // end of parseRobot( tokens, hostname ) method
    
    /**
     * doGlobal chooses the global device database over the local configuration database of the
     * host. Operation is passed through unchanged, as "backup_DB", "remove_DB_backup" or
     * "restore_DB_backup".
     */
    private ServerPacket performDBBackupOperation( String hostname,
                                                   boolean doGlobal,
                                                   String operation ) {
        final boolean DO_DEBUG = Debug.doDebug(8);
        ServerPacket result = null;			// return value
        
        if( DO_DEBUG ) {
            debugPrint("performDBBackupOperation(): hostname = " + 
                hostname + ", globalDB = " + doGlobal + 
                ", operation = " + operation);
        }
        
        if( Util.isBlank(hostname) ) {
	        errorPrint("performDBBackupOperation(String): ERROR - null/blank hostname arg");
	        return null;
	    } // end of null/blank hostname
        
        // if doing simulation, return successful result
        if( isSimulating() ) {
            try {
		        Thread theThread = Thread.currentThread();                        
                theThread.sleep( 500 );
            }
            catch( Exception e ) {
                e.printStackTrace( Debug.out );
            }
            return new ServerPacket(0,(Exception)null,(String[])null,(Object[])null);
        } // end of do what to when simulating
        
        // create the server request command object
        if( deviceDBBackupCommand_ == null ) {
            deviceDBBackupCommand_ = new DeviceDatabaseBackupCommand();
        }
        deviceDBBackupCommand_.initialize( hostname, 
                                           doGlobal, operation );
        
        // execute the request comand
        try {
            result = deviceDBBackupCommand_.execCommand( 
                    getServerRequest(),
                    argumentSupplier_.getServerName(), 
                    true );
            // A null packet from the command gives null to the caller. An exception gives a status
            // -1 packet.
            if( result == null ) {
                errorPrint( "performDBBackupOperation(): ERROR - deviceDBBackupCommand_.execCommand returned a null packet." );
                return null;
            }                    
        } // end of try block        
        catch( Exception e ) {
            if( Debug.doDebug(8) ) {
                debugPrint( "performDBBackupOperation(): exception thrown:" );
                e.printStackTrace( Debug.out );
            }
            result = new ServerPacket( -1, e, (String[])null, (Object[])null );
        } // end of catching any exceptions                                     
        
        return result;
    } // end of performDBBackupOperation( hostname, doGlobal, operation ) method
    
    /**
     * Unlike dashToBlank, a blank string of spaces also maps to "". A lone "?" maps to "" as well.
     */
    private String qmarkToBlank( String str ) {
        if( Util.isBlank(str) ) return "";

        if( str.equals("?") ) str = "";
        return str;
    } // end of qmarkToBlank( String ) method
    
    /**
     * Each tilde becomes a space, so "a~b" becomes "a b". A blank input gives "".
     */
    private String stripTilde( String str ) {
        if( Util.isBlank(str) ) return "";
        
        return str.replace('~',' ');
    } // end of stripTilde( String )
    
    private String[] tokenize(String line, int newlineToken) {
        Vector tmptkns = new Vector(10);	// vector holding temporary tokens 
        StringTokenizer tokanizer = new StringTokenizer(line);	//  object to parse tokens of line
        int i = 1;
        try {
            while( tokanizer.hasMoreElements() ) {
                // StringTokenizer.nextToken(String) also keeps the new delimiter for all later
                // tokens. So from token number newlineToken on, each token runs to the next
                // newline. Token numbering starts at 1.
                if( i == newlineToken ) {
                    tmptkns.addElement(tokanizer.nextToken("\n"));
                }
                else {
                    tmptkns.addElement(tokanizer.nextToken());
                }
                i++;
            }
        }
        catch( Exception e ) {
            e.printStackTrace( Debug.out );
        }
        String[] tkns = new String[tmptkns.size()];
        tmptkns.copyInto(tkns);
        return tkns;
    } // end of tokenize( line, newlineToken ) method
    
    //
    // INNER CLASSES
    //
    class GlobalDBHostEntry {
        String hostname;
        NBUCommandExecutionException exception = null;
        String globalDBHost;
        
        public GlobalDBHostEntry( String hostname, String globalDBHost ) {
            this.hostname = hostname;
            this.globalDBHost = globalDBHost;
            return;
        } // end of GlobalDBHostEntry( hostname, globalDBHost ) constructor
        
        public GlobalDBHostEntry( String hostname,
                                  NBUCommandExecutionException exception ) {
            this.hostname = hostname;
            this.exception = exception;
            globalDBHost = "";
            return;
        } // end of GlobalDBHostEntry( hostname, exception ) constructor
    } // end of GlobalDBHostEntry inner class    
} // end of DeviceDiscoveryAgent class
