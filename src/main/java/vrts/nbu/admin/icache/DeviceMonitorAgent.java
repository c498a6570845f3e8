package vrts.nbu.admin.icache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.common.DeviceMonitorConstants;

/**
 * Device Monitor Agent.
 */

public final class DeviceMonitorAgent
    extends Agent
    implements   DeviceMonitorConstants
{

    /**
      * Field in which the SSO control (the first of two characters)
      * is displayed.
      */
    public static final int CONTROL_FIELD_INDEX = 0;
    
    /**
      * Field in which the host name of the device host is displayed.
      */
    public static final int HOST_FIELD_INDEX = 1;

    /**
      * Index of the drive name field in each of the tokens parsed from
      * a line normally displayed by the 'vmoprcmd SSOdisplay drive-name'
      * command line.
      */
    private static final int    SSO_DISPLAY_DRIVE_NAME_FIELD        = 0;

    /*
     * Index of the SSO control field in each of the tokens parsed from
     * a line normally displayed by the 'vmoprcmd SSOdisplay drive-name'
     * command line.
     */
    private static final int    SSO_DISPLAY_CONTROL_FIELD           = 1;

    /*
     * Index of the Device Host Name field in each of the tokens parsed from
     * a line normally displayed by the 'vmoprcmd SSOdisplay drive-name'
     * command line.
     */
    private static final int    SSO_DISPLAY_DEVICE_HOST_NAME_FIELD  = 2;

    /**
      * Expected number of tokens in each line in output normally
      * displayed by a 'vmoprcmd SSOdisplay drive-name' command.
      */
    private static final int    SSO_DISPLAY_NUM_EXPECTED_TOKENS     = 3;

    private final           Date                dateOfVMS_          = new Date();

    private final           SimpleDateFormat    dateFormat_         = new SimpleDateFormat("HH:mm:ss:SS");

    private static final    Object              lockObject_         = new Object();

    private static final    Hashtable           lockTable_          = new Hashtable( 10);
    
    private                 VolumeAgent         volumeAgent_        = null;

    /**
     * Creates a new Device Monitor agent that talks to the specified server.
     */
    public DeviceMonitorAgent( UIArgumentSupplier argSupplier) {
        super( argSupplier);
        super.debugHeader_ = "DeviceMonitorAgent-> ";
        setArgumentSupplierAgentSpecific();
    }

    protected void setArgumentSupplierAgentSpecific() {
    }

    /**
     * Gets the Device Monitor information from the server connected to by
     * this agent.
     */
    public ServerPacket getDeviceMonitorInfo(boolean useCache) {
        return getDeviceMonitorInfo( super.serverName_, useCache);
    }

    /**
     * Gets the Device Monitor information from the specified device host.
     *
     * @return The ServerPacket which contains the DeviceMonitorInfo object
     *              in the getObjects() attribute.  If the status code
     *              corresponding to the DeviceMonitorInfo object is non-zero,
     *              then the DeviceMonitorInfo object will be a "shell" object
     *              -- its fields will not be defined.
     */
    public ServerPacket getDeviceMonitorInfo( String devHost, boolean useCache) {
        boolean debug = Debug.doDebug( 8);

        // If a non-null value is returned, then use it.
        ServerPacket svrPacket = ICache.getCachedData( ICache.DEVICE_MONITOR, devHost, useCache);
        // On a cache hit the agent's statusCode_, messages_ and exception_ are left untouched.
        if (svrPacket != null) {
            return svrPacket;
        }

        StringBuffer cmdLine = new StringBuffer( 200);
        Vector drivesVector = new Vector();

        // The path is joined directly to "vmoprcmd", so getNbVmAdminCmdPath must end with a
        // separator. The opening and closing quotes keep a path containing spaces together as one
        // argument.
        cmdLine.append( "\"" + getNbVmAdminCmdPath());
        cmdLine.append( "vmoprcmd\" -h ");
        // The host name is escaped for the server's shell, so a name containing blanks or quotes
        // stays a single argument.
        cmdLine.append( Util.getShellSafeString( devHost, isPC()));
        cmdLine.append( " -xdraw");
        ServerRequestPacket packet = null;

        DeviceMonitorInfo dmInfo = null;
        if (debug)
            debugPrint( "getDeviceMonitorInfo(): thread = " + Thread.currentThread().getName() +
                        ", devHost = " + devHost + ", " + "executing vmoprcmd -xdraw");
        packet = sendToServer( cmdLine.toString());
        if (debug)
            debugPrint( "getDeviceMonitorInfo(): thread = " + Thread.currentThread().getName() +
                        ", devHost = " + devHost + ", " + "RECEIVED SERVER REPLY: " + packet);

        // There are three outcomes. A null reply leaves dmInfo null and sets status -1. A nonzero
        // status yields a "shell" object with no fields. A zero status yields a parsed object.
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug( 4)) {
                errorPrint( "getDeviceMonitorInfo(): ERROR - Null packet");
            }

        } else if (packet.statusCode != 0) {
            // Can occur for different reasons, such as invalid devHost or
            // no drives configured on the device host.
            super.statusCode_ = packet.statusCode;
            String[] messages = { packet.errorMessage };
            super.messages_ = messages;
            // Return a "shell" DeviceMonitorInfo object for the device host.
            dmInfo = new DeviceMonitorInfo( devHost);

        } else {
            // Status is success; parse the output.
            dmInfo = parseOutput( devHost, packet);
        }
        // This array always has exactly one element. The element is null when no reply arrived.
        DeviceMonitorInfo[] argDMInfoArray = { dmInfo };

        // The packet contains a DeviceMonitorInfo object corresponding to a
        // device host.
        ServerPacket svrPkt = new ServerPacket( super.statusCode_, super.exception_, 
                                super.messages_, argDMInfoArray);
        if (super.statusCode_ == 0) {
            // The cache is updated before the volume descriptions are filled in.
            // setVolumeDescriptions changes the RequestInfo objects held by this same dmInfo,
            // which the packet already references.
            ICache.updateCache( ICache.DEVICE_MONITOR, devHost, svrPkt);
            
            if(dmInfo!= null && !isEmpty(dmInfo.getRequests()))
            {
                  try
                  {                  
                    // This makes another server round trip through a VolumeAgent. It is skipped
                    // when there are no pending requests.
                    setVolumeDescriptions(dmInfo);
                  }
                  catch(Exception e)
                  {
                     // A failure while adding descriptions is only printed. The packet is still
                     // returned with its original status, and its requests have no volume
                     // descriptions.
                     e.printStackTrace(Debug.out);
                  
                  }     
            }
            
        }
        return svrPkt;
    }

    /* =============== User actions to which to respond ============== */

    /**
     * Performs the specified action (request) on the specified pending request
     * to the single server connected to by this agent.
     * The agent must have been connected to the device host to which this
     * request applies.
     *
     * @param  reqId    This is the id of the request to act upon.
     */
    public ServerPacket performRequestAction( String action, int reqId) {
        // A driveId of -1 marks "no drive". It is written into the command only for
        // "assign-request".
        return performRequestAction( action, super.serverName_, reqId, -1);
    }

    /**
     * Performs the specified action (request) on the specified device host
     * and pending request.
     *
     * @param devHost   This is the name of the device host on which the
     *                  drive is configured.
     * @param reqId     This is the id of the request to act upon.
     */
    public ServerPacket performRequestAction( String action, String devHost, int reqId) {
        return performRequestAction( action, devHost, reqId, -1);
    }

    /**
     * Performs the specified action (request) on the specified pending request
     * to the single server connected to by this agent.
     * The agent must have been connected to the device host to which this
     * request applies.
     *
     * @param  reqId    This is the id of the request to act upon.
     * @param  driveId  This is the id of the drive to use on the assign-request
     *                  action.
     */
    public ServerPacket performRequestAction( String action, int reqId, int driveId) {
        return performRequestAction( action, super.serverName_, reqId, driveId);
    }

    /**
     * Performs the specified action (request) on the specified device host
     * and pending request.
     *
     * @param devHost   This is the name of the device host on which the
     *                  drive is configured.
     * @param reqId     This is the id of the request to act upon.
     * @param driveId   This is the id of the drive to use on the assign-request
     *                  action.
     */
    public ServerPacket performRequestAction( String action, String devHost, 
                                                int reqId, int driveId) {

        StringBuffer cmdLine = new StringBuffer( 200);

        cmdLine.append( "\"" + getNbVmAdminCmdPath());
        cmdLine.append( "vmoprcmd\" -h ");
        cmdLine.append( Util.getShellSafeString( devHost, isPC()));
        
        // The drive id comes before the request id for -assign. An action string not listed here
        // adds no option, so the command is sent with only the host.
        if (action.equals("assign-request")) {
            cmdLine.append( " -assign ");
            cmdLine.append( driveId);
            cmdLine.append( " ");
            cmdLine.append( reqId);
        } else if (action.equals("deny-request")) {
            cmdLine.append( " -deny ");
            cmdLine.append( reqId);
        } else if (action.equals("resubmit-request")) {
            cmdLine.append( " -resubmit ");
            cmdLine.append( reqId);
        } else if (action.equals("display-pending-action")) {
            cmdLine.append( " -xdpa ");
            cmdLine.append( reqId);
        }
        ServerRequestPacket packet = null;

        packet = sendToServer( cmdLine.toString());
        if (Debug.doDebug( 8))
            debugPrint( 8,
                        "performDriveAction(): RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug( 4)) {
                errorPrint( "performRequestAction(): Null packet");
            }

        } else {
            // No parsing of results is done.
            super.statusCode_ = packet.statusCode;
            if (super.statusCode_ == 0) {
                // On success the messages are the raw output lines of the command, and they are
                // not parsed.
                super.messages_ = packet.dataFromServer;
            } else {
                String[] messages = { packet.errorMessage };
                super.messages_ = messages;
            }
        }
        // The information displayed by the specified command (vmoprcmd ...) 
        // is NOT available here.
        // Return ServerPacket with no objects.
        return new ServerPacket( super.statusCode_, super.exception_, 
                                super.messages_, (Object[])null);
    }

    /**
     * Displays the specified pending request to the single server connected
     * to by this agent.
     *
     * @param  reqId    This is the id of the request to act upon.
     */
    public ServerPacket displayPendingAction( int reqId) {
        return displayPendingAction( super.serverName_, reqId);
    }

    /**
     * Displays the specified pending request on the specified device host.
     *
     * @param  reqId    This is the id of the request to act upon.
     */
    public ServerPacket displayPendingAction( String devHost, int reqId) {

        StringBuffer cmdLine = new StringBuffer( 200);

        // This builds the same command as performRequestAction with "display-pending-action".
        cmdLine.append( "\"" + getNbVmAdminCmdPath() + "vmoprcmd\" -h ");
        cmdLine.append( Util.getShellSafeString( devHost, isPC()));
        cmdLine.append( " -xdpa ");
        cmdLine.append( reqId);
        ServerRequestPacket packet = null;

        packet = sendToServer( cmdLine.toString());
        if (Debug.doDebug( 8))
            debugPrint( 8,
                        "performDriveAction(): RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug( 4)) {
                errorPrint( "displayPendingAction(): Null packet");
            }

        } else {
            // No parsing of results is done.
            super.statusCode_ = packet.statusCode;
            if (super.statusCode_ == 0) {
                super.messages_ = packet.dataFromServer;
            } else {
                String[] messages = { packet.errorMessage };
                super.messages_ = messages;
            }
        }
        // The information displayed by the specified command (vmoprcmd ...) 
        // is NOT available here.
        // Return ServerPacket with no objects.
        return new ServerPacket( super.statusCode_, super.exception_, 
                                super.messages_, (Object[])null);
    }

    /**
     * Deletes the configuration information on all instances of the specified drive
     * from the specified device host.
     *
     * @param  devHost          This is the name of the device host on which this
     *                          action is to be performed.
     * @param  driveName        This is the name of the drive for which to delete the
     *                          information.
     */
    public ServerPacket deleteDriveInfo( String devHost, String driveName) {
        // The option flags and the drive name are escaped together as one string.
        // performDriveAction(String, String) does the same with its action argument.
        String shellSafeDriveName = Util.getShellSafeString( " -multiple_delete -drive " + driveName, isPC());
        
        StringBuffer cmdLine = new StringBuffer( 200);
        cmdLine.append( "\"" + getNbVmAdminCmdPath() + "vmoprcmd\" -h ");
        cmdLine.append( Util.getShellSafeString( devHost, isPC()));
        cmdLine.append( " -devconfig ");
        cmdLine.append( shellSafeDriveName );
        
        ServerRequestPacket packet = null;

        packet = sendToServer( cmdLine.toString());
        if (Debug.doDebug( 8))
            debugPrint( 8, "performDriveAction(): RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug( 4)) {
                errorPrint( "deleteDriveInfo(): Null packet");
            }

        } else {
            // No parsing of results is done.
            super.statusCode_ = packet.statusCode;
            if (super.statusCode_ == 0) {
                super.messages_ = packet.dataFromServer;
            } else {
                String[] messages = { packet.errorMessage };
                super.messages_ = messages;
            }
        }
        if (super.statusCode_ == 0) {
            // Only a successful change touches the cache entry for this agent's server.
            ICache.updateCache( ICache.GLOBAL_INFO, super.serverName_, true);
        }  	
        // The information displayed by the specified command (vmoprcmd ...) 
        // is NOT available here.
        // Return ServerPacket with no objects.
        return new ServerPacket( super.statusCode_, super.exception_, 
                                super.messages_, (Object[])null);
    }
    
    /**
     * Performs the specified device configuration action on the specified
     * device host.
     *
     * @param  devHost          This is the name of the device host on which this
     *                          action is to be performed.
     * @param  action           This is the -devconfig argument string to be passed.
     */
    public ServerPacket performDriveAction( String devHost, String action) {

        StringBuffer cmdLine = new StringBuffer( 300);

        cmdLine.append( "\"" + getNbVmAdminCmdPath() + "vmoprcmd\" -h ");
        cmdLine.append( Util.getShellSafeString( devHost, isPC()));
        cmdLine.append( " -devconfig ");
        // The whole -devconfig argument string is escaped as a single unit. Callers pass the
        // options and their values in one string.
        cmdLine.append( Util.getShellSafeString( action, isPC()));
        ServerRequestPacket packet = null;
        packet = sendToServer( cmdLine.toString());
        if (Debug.doDebug( 8))
            debugPrint( 8,
                        "performDriveAction(): RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug( 4)) {
                errorPrint( "performDriveAction1(): Null packet");
            }

        } else {
            // No parsing of results is done.
            super.statusCode_ = packet.statusCode;
            if (super.statusCode_ == 0) {
                super.messages_ = packet.dataFromServer;
            } else {
                String[] messages = { packet.errorMessage };
                super.messages_ = messages;
            }
        }

		if (super.statusCode_ == 0) {
			ICache.updateCache( ICache.GLOBAL_INFO, super.serverName_, true);
		}
        // The information displayed by the specified command (vmoprcmd ...) 
        // is NOT available here.
        // Return ServerPacket with no objects.
        return new ServerPacket( super.statusCode_, super.exception_, 
                                super.messages_, (Object[])null);
    }

    /**
     * Note that the driveIndex may be different on different servers.
     */
    public ServerPacket performDriveAction( String action, int driveId) {
        return performDriveAction( action, driveId, (String)null);
    }

    /**
     * Note that the driveIndex may be different on different servers.
     */
    public ServerPacket performDriveAction( String action, String devHost, int driveId) {
        // The comment is null here. It is used only by "add-drive-comment".
        return performDriveAction( action, devHost, driveId, (String)null);
    }

    /**
     * Performs the specified action (reset, up, etc.) on the specified drive
     * to the server connected to by this agent.
     * Note that the driveIndex may be different on different servers.
     */
    public ServerPacket performDriveAction( String action, int driveId, String comment) {
        return performDriveAction( action, super.serverName_, driveId, comment);
    }

    /**
     * Performs the specified action (reset, up, etc.) on the specified device host
     * and drive.
     * Note that the driveIndex may be different on different servers.
     */
    public ServerPacket performDriveAction( String action, String devHost, int driveId, String comment) {

        StringBuffer cmdLine = new StringBuffer( 200);

        cmdLine.append( "\"" + getNbVmAdminCmdPath() + "vmoprcmd\" -h ");
        cmdLine.append( Util.getShellSafeString( devHost, isPC()));
        // Each action maps to one vmoprcmd option followed by the drive id. An unlisted action
        // adds nothing after the host.
        if (action.equals("avr-up-drive")) {
            cmdLine.append( " -up ");
            cmdLine.append( driveId);
        } else if (action.equals("opr-up-drive")) {
            cmdLine.append( " -upopr ");
            cmdLine.append( driveId);
        } else if (action.equals("down-drive")) {
            cmdLine.append( " -down ");
            cmdLine.append( driveId);
        } else if (action.equals("reset-drive")) {
            cmdLine.append( " -reset ");
            cmdLine.append( driveId);
        } else if (action.equals("add-drive-comment")) {
            cmdLine.append( " -comment ");
            cmdLine.append( driveId);
			// The comment is escaped separately from the drive id, so blanks inside it do not
			// split it into several arguments.
			cmdLine.append( " " + Util.getShellSafeString( comment, isPC())); 
        }

        if (Debug.doDebug( 8))
            debugPrint( "performDriveAction2(): cmdline: " + cmdLine);

        ServerRequestPacket packet = null;
        packet = sendToServer( cmdLine.toString());
        if (Debug.doDebug( 8))
            debugPrint( 8,
                        "performDriveAction(): RECEIVED SERVER REPLY: " + packet);
		
        if (packet == null) {
            super.statusCode_ = -1;
            if (Debug.doDebug( 4)) {
                errorPrint( "performDriveAction2(): Null packet");
            }

        } else {
            super.statusCode_ = packet.statusCode;
            if (super.statusCode_ == 0) {
                super.messages_ = packet.dataFromServer;
            } else {
                String[] messages = { packet.errorMessage };
                super.messages_ = messages;
            }
        }
        // The information displayed by the specified command (vmoprcmd ...) is NOT available here.
        // Return ServerPacket with no objects.
        return new ServerPacket( super.statusCode_, super.exception_, 
                                super.messages_, (Object[])null);
    }

    /**
     * Gets the status of sharing hosts.
     *
     * @return array of two-element arrays; each element contains the following:
     *          - two-character control
     *          - sharing host name
     */
    public ServerPacket getSharingHostsStatus( DriveInfo driveInfo) {
        return doAction( "view-drive-status", driveInfo);
    }

    /**
     * Performs the specified action on a shared drive.
     *
     * @param action    should be one of the following values:
     *                      "avr-up-each-drive-instance"
     *                      "down-each-drive-instance"
     */
    public ServerPacket performSharedDriveAction( String action, DriveInfo driveInfo) {
        // Only the two up/down actions are accepted here. "view-drive-status" is reached through
        // getSharingHostsStatus.
        if ((!action.equals("avr-up-each-drive-instance"))
            && (!action.equals("down-each-drive-instance"))) {
            throw new IllegalArgumentException("Invalid action argument; action = <" + action + ">");
        }
        return doAction( action, driveInfo);
    }

    /* --------------------------- private methods ----------------------- */

   /**
    * Checks for empty array.
   */
   private static boolean isEmpty(Object[] param )
   {
      return (param== null || param.length==0);     
   }

    /**
     * Performs the specified device action ("avr-up-each-drive-instance",
     * "down-each-drive-instance", "view-drive-status") on the specified driveInfo object.
     * The specified device is assumed to be a shared device; if driveInfo.isMultihosted()
     * is false, then an error message is displayed.
     *
     * @return  ServerPacket with data from the server.  If action argument is
     *          "view-drive-status", then the information will be in the
     *          getObjects() attribute, and it will consist of an array of
     *          two-element arrays containing the following:
     *              [0]:  Two-character control
     *              [1]:  Device host name
     */
    private ServerPacket doAction( String action, DriveInfo driveInfo) {
        boolean debug = Debug.doDebug( 8);
        String debugHeader = "";
        if (debug)
            debugHeader = "doAction(" + action + "," + ((GlobalDeviceInfo)driveInfo).getDeviceName() + "): ";
        // The agent state is reset to a failure default first. Otherwise values left over from an
        // earlier call would end up in the packet built at the end.
        super.messages_ = null;
        String[][] objects = null;
        super.exception_ = null;
        super.statusCode_ = -1;

        // check if arguments are correct
        if (driveInfo == null) {
            throw new IllegalArgumentException("DriveInfo argument is null");
        }
        // A drive that is not shared gets a status -1 packet with no messages. The agent's
        // statusCode_ is already -1 from the reset.
        if (((GlobalDeviceInfo)driveInfo).isMultihosted() == false) {
            errorPrint( "doAction(" + action + "," 
                        + ((GlobalDeviceInfo)driveInfo).getDeviceName() + "): ERROR - drive info is not shared");
            return new ServerPacket( -1, (Exception)null,
                            (String[])null, (Object[])null);
        }

        // The command goes to the drive's volume database host, not to the agent's own server.
        String devHost = driveInfo.getVolumeDatabaseHost();
        try {
            String deviceName = driveInfo.getDriveName();
            if (Util.isBlank( devHost)) {
                errorPrint("doAction(" + action + "," 
                            + ((GlobalDeviceInfo)driveInfo).getDeviceName() + "): ERROR - " 
                            + "drive info is not complete; getVolumeDatabaseHost returned blank" );
                // This path returns null rather than a packet, so callers must check for null.
                return null;
            }
            if (debug)
                debugPrint( debugHeader + "contacting the server");

            StringBuffer cmdLine = new StringBuffer( 200);

            cmdLine.append( "\"" + getNbVmAdminCmdPath() + "vmoprcmd\" ");

            // Send request to the volume database host of the drive.
            cmdLine.append("-h ");
            cmdLine.append( Util.getShellSafeString( devHost, isPC()));
            if (action.equals("avr-up-each-drive-instance")) {
                cmdLine.append( " -SSOupbyname ");
            } else if (action.equals("down-each-drive-instance")) {
                cmdLine.append( " -SSOdownbyname ");
            } else if (action.equals("view-drive-status")) {
                cmdLine.append( " -SSOdisplay ");
            } else {
                // This exception is thrown inside the try block. It is caught below and becomes
                // status -1 with the exception stored, so it never reaches the caller.
                throw new IllegalArgumentException( "Invalid action argument; action = <" + action + ">");
            }
            cmdLine.append( Util.getShellSafeString( deviceName, isPC()));

            if (debug)
                debugPrint( debugHeader + "cmdline: " + cmdLine);

            ServerRequestPacket srvRequestPacket = sendToServer( cmdLine.toString());
            if (Debug.doDebug( 8))
                debugPrint( 8,
                            "doAction(): RECEIVED SERVER REPLY: " + srvRequestPacket);

            if (srvRequestPacket == null) {
                super.statusCode_ = -1;
                errorPrint( "doAction(): ERROR - Null packet");

            } else {
                super.statusCode_ = srvRequestPacket.statusCode;
                if (super.statusCode_ != 0) {
                    String[] messages = { srvRequestPacket.errorMessage };
                    super.messages_ = messages;
                } else {
                    if (action.equals("view-drive-status")) {
                        try {
                            // Malformed -SSOdisplay output becomes status -1, with the parser's
                            // message as the only message.
                            objects = parseSharedDriveStatusOutput( srvRequestPacket.dataFromServer, cmdLine.toString());
                        } catch (NBUCommandOutputException cmdOut) {
                            super.statusCode_ = -1;
                            String[] messages = { cmdOut.getMessage() };
                            super.messages_ = messages;
                        }

                    } else {
                        super.messages_ = srvRequestPacket.dataFromServer;
                    }
                }
            }

        } catch (Exception ex) {
            super.statusCode_ = -1;
            super.exception_ = ex;
            super.messages_ = null;
            objects = null;
        }
        ServerPacket returnPacket = new ServerPacket( super.statusCode_, super.exception_, 
                                                super.messages_, (Object[])objects);
        // After a successful up or down, the cached entries are marked stale. This applies to the
        // agent's server and, when it is a different host (case-insensitive), to the volume
        // database host. A plain status view changes nothing, so it leaves the cache alone.
        if ((super.statusCode_ == 0) 
            && (!action.equals("view-drive-status"))) {
            ICache.updateCache( ICache.DEVICE_MONITOR, super.serverName_, true);

            // Ask the devHost to update the drive's state too.
            // Otherwise, the user may not see a change in a drive's state immediately.
            if (!super.serverName_.equalsIgnoreCase( devHost)) {
                ICache.updateCache( ICache.DEVICE_MONITOR, devHost, true);
            }
        }
        return returnPacket;
    }

    private String getCurrentTimeString() {
        // One Date and one SimpleDateFormat are reused for each agent. SimpleDateFormat is not
        // synchronized, and these timestamps appear only in debug output. For example, 9:05:03
        // with 7 ms formats as "09:05:03:07".
        dateOfVMS_.setTime( System.currentTimeMillis());
        return dateFormat_.format( dateOfVMS_);
    }

    /**
     * Parses the output from the specified packet.
     * 
     * @param devHost   This is the name of the device host queried for
     *                  device monitor information.
     * @param packet    This contains the information generated by the
     *                  command.
     */
    private DeviceMonitorInfo parseOutput( String devHost, ServerRequestPacket packet) {

        DeviceMonitorInfo dmInfo = new DeviceMonitorInfo( devHost);

        // Save status code in the single DeviceMonitorInfo object, so that
        // calling code knows the status code for this device host.
        dmInfo.setStatus( packet.statusCode);

        // A null data array counts as zero lines. The result is an object with no drives and no
        // requests.
        int len = (packet.dataFromServer == null ? 0 : packet.dataFromServer.length);
        String line;
        // Each line contains one drive's status.
        for (int index = 0; index < len; index++) {
            // Null lines are skipped so that one gap does not stop the rest of the output from
            // being read.
            if (packet.dataFromServer[index] == null) {
                if (Debug.doDebug( 4)) {
                    debugPrint( "parseOutput(): WARNING -  packet.dataFromServer[" + index + "] is null");
                }
                continue;
            }
            line = packet.dataFromServer[index];
            // DRIVESTATUS indicates drive information was returned.
            if (line.startsWith( "DRIVESTATUS") 
                || line.startsWith( "DRIVESTATUS3.2")) {
                dmInfo.addDriveStatus( new DriveStatusInfo( devHost, line));
            }

            // PENDING_REQUEST indicates request information was returned.
            // PENDING_ACTION indicates pending information was returned.
            if (line.startsWith( "PENDING_REQUEST") 
                || line.startsWith( "PENDING_ACTION")) {
                // Each request is created with its parent dmInfo.
                dmInfo.addRequest( new RequestInfo( dmInfo, line));
            }
        }
        if (packet.statusCode == 0) {
            // Need to update Admin server's Device Utilization table.
        }
        return dmInfo;
    }

/**
 * Parses the specified output from an -SSOdisplay <drive-name> command.
 * The first line is skipped; each following line is expected to contain
 * the drive name, its control and its device host name.
 **/
    private String[][] parseSharedDriveStatusOutput( String[] lines, String cmdLine) 
            throws NBUCommandOutputException {
        // Output with only the header line, or with no lines at all, gives an empty array rather
        // than null.
        if ((lines == null) || (lines.length < 2)) {
            // A nil-length array is returned instead.
            return new String[0][0];
        }
        String line, token;
        String control = "", hostName = "";
        int index = 0;
        // Row i comes from lines[i + 1]. For example, 4 input lines give 3 rows.
        int linesLen = lines.length - 1;	// don't examine first line
        String[][] objects = new String[linesLen][2];
        // Each line contains the shared drive name, its control, and its host name.
        for (int linesIdx = 0; linesIdx < linesLen; linesIdx++) {
            control = "";
            hostName = "";
            index = 0;
            line = lines[linesIdx + 1];	// don't examine first line
            StringTokenizer strTok = new StringTokenizer( line);
            int numTokens = strTok.countTokens();
            // A line with any number of whitespace-separated tokens other than 3 aborts the whole
            // parse, and no partial rows are returned. This includes a blank line, which has 0
            // tokens.
            if (numTokens != SSO_DISPLAY_NUM_EXPECTED_TOKENS) {
                    errorPrint("parseSharedDriveStatusOutput(): ERROR - "
                                + "#expected tokens = " + SSO_DISPLAY_NUM_EXPECTED_TOKENS 
                                + ", #tokens in line "
                                + linesIdx + " = " + numTokens
                                + ", line:\n\t" + line);
                String message = Util.format(vrts.nbu.LocalizedConstants.ERR_Unexpected_output,
                                        new String[] { cmdLine.toString(), line });
                throw new NBUCommandOutputException( message);
            }
            // Token 0 is the drive name and is not kept. Only the control and the host name go
            // into the row.
            while ((index < SSO_DISPLAY_NUM_EXPECTED_TOKENS) && (strTok.hasMoreTokens())) {
                token = strTok.nextToken();
                switch (index) {
                case SSO_DISPLAY_CONTROL_FIELD:
                    control = token;
                    break;
                case SSO_DISPLAY_DEVICE_HOST_NAME_FIELD:
                    hostName = token;
                    break;
                default:
                    break;
                }
                index++;
            }
            // Column 0 holds the control and column 1 holds the host. For example, the line "drvA
            // c1 hostB" gives {"c1", "hostB"}.
            objects[linesIdx][CONTROL_FIELD_INDEX] = control;
            objects[linesIdx][HOST_FIELD_INDEX] = hostName;
        }
        return objects;
    }

  /* Set Volume Description on basis of volume media ID
     */
    private void setVolumeDescriptions(DeviceMonitorInfo dmInfo)
    {
          String debugHeader = null;
          boolean debug = Debug.doDebug(8);
          String serverName = dmInfo.getHostname();
          // The VolumeAgent is created on first use with the same argument supplier. It is then
          // reused by later calls on this agent.
          if(volumeAgent_==null)
          {
          volumeAgent_= new VolumeAgent(super.argumentSupplier_);
          }
          // The lock is chosen by host name and shared across all agents through the static table.
          // Only one thread at a time fetches the volume list for a given host.
          Object volLockObject = getLockObject(serverName);
          if (debug) {
              debugHeader = "setVolumeDescriptions(" + serverName + "): " +
                                "thread = " + Thread.currentThread().getName() +
                                "; ";
              debugPrint(debugHeader + "before synchronized (" + getCurrentTimeString() + ")");
          }
          ServerPacket spkt = null;
          // Only the volume fetch is held under the lock. The matching below runs outside it.
          synchronized (volLockObject) {
              if (debug)
                  debugPrint(debugHeader + "BEFORE getting volumes (" + getCurrentTimeString() + ")");
              spkt = volumeAgent_.getVolumeList(false);
              if (debug)
                  debugPrint(debugHeader + "AFTER getting volumes (" + getCurrentTimeString() + ")");
          }
          // A missing or failed volume list is only logged, and the requests keep no description.
          if (spkt == null) {
              errorPrint("setVolumeDescriptions(): " + "WARNING - Null packet from volume agent");
  
          } else if (spkt.getStatusCode() != 0) {
              errorPrint("setVolumeDescriptions(): " + "WARNING - volume agent returned packet with status code " + 
                                    spkt.getStatusCode());
  
          } else {
              // Go through the volume list and update volume description
              // on pending requests that have a volume id.
              VolumeInfo[] volInfoArray = (VolumeInfo[])spkt.getObjects();
              
              RequestInfo[] requestInfoArray = dmInfo.getRequests();              
              
              // Do nothing if either list is null or empty.
              if (isEmpty(volInfoArray)|| isEmpty(requestInfoArray))
                  return;
              // Convert to vector since there is no fixed efficient way to
              // remove items from an array.
              Vector vec = new Vector( requestInfoArray.length);
              for (int index = 0; index < requestInfoArray.length; index++) {
                  vec.add( requestInfoArray[index]);
              }
              // Go through each volume.
              VolumeInfo volInfo;
              String mediaID;
              // Each volume fills only the first remaining request whose rvsn equals its media ID.
              // For example, two requests for "A" and one volume "A" leave the second request
              // without a description.
              for (int index = 0; index < volInfoArray.length && vec.size() > 0; index++) {
                  volInfo = volInfoArray[index];

                  if (volInfo == null) {
                      continue;
                  }
                  mediaID = volInfo.getMediaID();
                  // Find first element in vec that matches this mediaID.
                  RequestInfo reqInfo;
                  for (int mypos = 0; mypos < vec.size(); mypos++) {
                      reqInfo = (RequestInfo)vec.get(mypos);

                      if (mediaID.equals(reqInfo.getRvsn())) {
                          // Found a match.
                          reqInfo.setVolumeDescription( volInfo.getDescription());
                          vec.remove( mypos);
                          break;   // exit this inner loop
                      }
                  }
              }
          }
          if (debug)
              debugPrint(debugHeader + "DONE");
      }

    /**
     * Returns a single shared lock object per server name. Entries are added and never removed by
     * this class, so the table grows by one for each distinct name. The names are compared
     * case-sensitively.
     */
    private Object getLockObject(String serverName) {

		boolean debug = Debug.doDebug(8);
		// synchronize on the server name so the code below can
		//  be called by multiple threads simultaneously, but only
		//  one thread is in the volume information fixup code
		//  for the serverName.
		if (debug)
			debugPrint("getLock(" + serverName + "): trying");

		Object serverNameLockObject;
		// The lookup and the insert happen under one lock. Two threads asking for the same name
		// therefore always receive the same object.
		synchronized(lockTable_) {
			// Hashtable rejects a null key, so serverName must not be null.
			serverNameLockObject  = lockTable_.get(serverName);

			if (serverNameLockObject == null) {
				serverNameLockObject = new Object();
				lockTable_.put(serverName, serverNameLockObject);
			}
		}
		if (debug)
			debugPrint("getLock(" + serverName + "): got lock");

		return serverNameLockObject;
    }
    
}
