package vrts.nbu.admin.devicemgmt;

import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JDialog;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Shared base for robot actions: validates the robot dialog, builds the device arguments and sends
 * the create/update request.
 */
public abstract class RobotAction extends DeviceMgmtAction {
    /**
     * This is used to determine if the value entered is valid.
     */
    protected HostnameValidator hostnameValidator;

    protected static Stack dialogCache = new Stack();

    /**
     * The interface to the database
     */
    protected RobotAgent robotAgent_ = null;

    /**
     * The interface to the database
     */
    protected HostAgent hostAgent_ = null;

    /**
     * The robot dialog
     */
    private RobotDialog robotDialog_ = null;

    /**
     * Constructor
     *
     * @param deviceMgmtInf    a handle to a DeviceMgmtInf
     * @param hostAgent        reference to host agent
     * @param daemonAgent      reference to daemon agent
     * @param robotAgent       reference to robot agent
     */
    public RobotAction( DeviceMgmtInf deviceMgmtInf,
                        HostAgent     hostAgent,
                        DaemonAgent   daemonAgent,
                        RobotAgent    robotAgent )
    {
        super( deviceMgmtInf, daemonAgent );
        hostnameValidator = new HostnameValidator();
        robotAgent_ = robotAgent;
        hostAgent_ = hostAgent;
    }

    public void addDataDisplayer(final DataDisplayer displayer) {
    }
    /**
     * Gets a handle to the Robot dialog.
     *
     * @param deviceMgmtInf    reference to DeviceMgmtInf
     * @param hostAgent        reference to host agent
     * @return                 reference to dialog
     */
    protected synchronized RobotDialog getDialog( DeviceMgmtInf deviceMgmtInf, HostAgent hostAgent )
    {
        // Creates one dialog per action instance on first use. The arguments matter only on that
        // first call; later calls return the cached dialog whatever is passed.
        if( robotDialog_ == null )
        {
            robotDialog_ = new RobotDialog( deviceMgmtInf,
                                            hostAgent,
                                            false, // MODELESS
                                            this,
                                            robotAgent_ );
        }

        return robotDialog_;
    }

    /**
     * Invoked when the user presses the ok button in the RobotDialog
     * dialog. Validates the dialog input and sends the add or update
     * robot request to the server.
     *
     * @param dialog    the robot dialog
     * @param addOrUpdate  add or update operation code
     * @return          0 if success, else 1
     */
    protected int execute( RobotDialog dialog, int addOrUpdate )
    {
        // Each check returns 1 after showing a message, so the order of checks decides which
        // problem the user sees first. A null dialog fails without a message.
        if( dialog == null )
        {
            debugPrint( "addRobot(RobotArgumentSupplier): ERROR - null dialog" );
            return 1;
        }

        HostInfo hostInfo = dialog.getHostInfo();

        if( (hostInfo == null) || Util.isBlank( hostInfo.getHostname() ) )
        {
            displayInvalidInputMessage( LocalizedConstants.ERRORMSG_MISSING_DEVICE_HOST );
            return 1;
        }

        RobotType robotType = dialog.getRobotType();
        if( (robotType == null) || Util.isBlank( robotType.getIdentifier() ) )
        {
            displayInvalidInputMessage( LocalizedConstants.ERRORMSG_MISSING_ROBOTTYPE );
            return 1;
        }

        // Validate the volume database host.
        //
        String volumeDatabaseHost = dialog.getVolumeDatabaseHost();

        // A blank host gets the "missing" message; a non-blank host is then checked for a valid
        // hostname.
        if( Util.isBlank( volumeDatabaseHost ) )
        {
            displayInvalidInputMessage( LocalizedConstants.ERRORMSG_MISSING_VOL_DBHOST );
            return 1;
        }
        else if( hostnameValidator.isValid( volumeDatabaseHost ) == false )
        {
            displayInvalidInputMessage( MMLocalizedConstants.ERRORMSG_INVALID_VOL_DBHOST );
            return 1;
        }

        // Get the robot number.
        //
        int robotNumber = dialog.getRobotNumber();

        debugPrint( "  ARGUMENTS:" );
        debugPrint( "  hostInfo="+hostInfo.getHostname() );
        debugPrint( "   robotType="+robotType );
        debugPrint( " robotNumber="+robotNumber );
        debugPrint( "      vdbHost="+volumeDatabaseHost );

        // Generate the --device string.
        //
        String devArgs = null;

        try
        {
            // Validation problems arrive as IllegalArgumentException, whose message is the
            // localized text shown to the user.
            devArgs = buildDeviceArguments( dialog );
        }
        catch (IllegalArgumentException e)
        {
            displayInvalidInputMessage( e.getMessage() );
            return 1;
        }

        ServerPacket serverReply = null;

        deviceMgmtInf_.setWaitCursor( true );
        // The request blocks until the server replies. The cursor is cleared before any message
        // dialog appears.
        serverReply = robotAgent_.createUpdateRobot(
                                          addOrUpdate,
                                          robotNumber,
                                          robotType.getIdentifier(),
                                          devArgs,
                                          volumeDatabaseHost,
                                          hostInfo.getHostname() );

        deviceMgmtInf_.setWaitCursor( false );
        debugPrint( "RECEIVED SERVER REPLY: "+serverReply );

        // A null reply fails without a message.
        if( serverReply == null )
        {
            return 1;
        }

        // A diagnosis from getErrorDiagnosis is preferred; without one, the raw packet error is
        // shown.
        if( serverReply.getStatusCode() != 0 )
        {
            // Determine if this tries to explain things a little bit.
            String[] err = getErrorDiagnosis( serverReply );

            if( err != null )
            {
                displayMMErrorMessage( super.DIALOG_TITLE,
                                       serverReply.getStatusCode(),
                                       err );
            }
            else
            {
                displayPacketError( serverReply );
            }
            return 1;
        }


        // Ask whether the LTI daemon on the device host should be restarted.
        if( askRestartLTIDaemon( hostInfo.getHostname() ) )
        {
            // Allow the dialog to redraw before we indicate the WAIT_CURSOR
            // to prevent a 'disable-looking' dialog from being painted.
            JComponent jcomp = ( JComponent )
                               (( JDialog ) dialog).getContentPane();
            // The casts below require the dialog to be both a JDialog and a BaseDialog.
            jcomp.paintImmediately( jcomp.getBounds() );

            (( BaseDialog ) dialog).setWaitCursor( true );
            // The restart runs only after the robot was saved and the user agreed. Its outcome
            // does not change the return value of 0.
            super.daemonAgent_.restartDaemon( hostInfo.getHostname() );
            (( BaseDialog ) dialog).setWaitCursor( false );
        }

        return 0;
    } // execute

    /**
     * Builds a "device arguments" string, suitable for passing
     * through the daemon to the device configuration command.
     * This relies on "dialog" for its information.
     *
     * @param dialog   reference to robot dialog
     * @return         device argument string
     * @exception      IllegalArgumentException if insufficient/invalid
     *                 values provided in dialog
     *
     */
    protected String buildDeviceArguments( RobotDialog dialog )
        throws IllegalArgumentException
    {
        HostInfo hostInfo = dialog.getHostInfo();

        if( hostInfo == null )
        {
            throw new IllegalArgumentException( LocalizedConstants.ERRORMSG_MISSING_DEVICE_HOST );
        }

        // The platform code chooses between a robot path and a SCSI address below.
        int deviceHostPlatform = hostInfo.getHostType();

        // A null control host becomes "" so the length check below cannot fail on null.
        String controlHostname =
                Util.nullToEmptyString( dialog.getControlHost() ).trim();
        String robotPath = null;
        RobotType robotType = null;

        robotType = dialog.getRobotType();

        debugPrint( "buildDeviceArguments() dialog.isRobotControlAttachedToDeviceHost()="
                    + dialog.isRobotControlAttachedToHost() );

        //
        // Host type 11 uses a SCSI address unless a robot path is needed.
        //

        StringBuffer argBuf = new StringBuffer( 200 );

        // Path or SCSI options are added only when robot control is attached to the device host;
        // otherwise neither is emitted.
        if( dialog.isRobotControlAttachedToHost() )
        {
            if( (deviceHostPlatform != 11) ||
                dialog.isRobotPathNeeded() )
            {
                robotPath = dialog.getRobotPath();

                if( Util.isBlank( robotPath ) )
                {
                    // When the NDMP hostname is blank, the message names the NDMP host field
                    // rather than the path field.
                    String fieldDescription = dialog.isNDMPHostnameBlank() ?
                                                  LocalizedConstants.LB_NDMP_host_name :
                                                  getRobotPathLabel( robotType );
                    String errMesg = getMissingInputMessage( fieldDescription );
                    throw new
                    IllegalArgumentException( errMesg );
                }
                else if( invalidPath( robotPath.trim() ) )
                {
                    String errMesg = getInvalidInputMessage( getRobotPathLabel( robotType ) );
                    throw new
                    IllegalArgumentException( errMesg );
                }
                else
                {
                    // built-robpath
                    argBuf.append( " -robpath " );
                    argBuf.append( robotPath );
                }
            }
            else
            {
                // All four SCSI values are required. If both port and bus are missing, the general
                // invalid-robot message is used instead of a field-specific one.
                Integer port = dialog.getPortNumber();
                Integer bus = dialog.getBusNumber();
                Integer trg = dialog.getTargetNumber();
                Integer lun = dialog.getLUNNumber();

                // Make sure complete SCSI-address entered.
                if( (port == null) && (bus == null) )
                {
                    throw new
                    IllegalArgumentException( LocalizedConstants.ERRORMSG_INVALID_ROBOT );
                }
                else if( port == null )
                {
                    throw new
                    IllegalArgumentException( LocalizedConstants.ERRORMSG_MISSING_SCSI_PORT );
                }
                else if( bus == null )
                {
                    throw new
                    IllegalArgumentException( LocalizedConstants.ERRORMSG_MISSING_SCSI_BUS );
                }
                else if( trg == null )
                {
                    throw new
                    IllegalArgumentException( LocalizedConstants.ERRORMSG_MISSING_SCSI_TARGET );
                }
                else if( lun == null )
                {
                    throw new
                    IllegalArgumentException( LocalizedConstants.ERRORMSG_MISSING_SCSI_LUN );
                }
                else
                {
                    // Example: port 0, bus 1, target 3, lun 0 give " -port 0 -bus 1 -target 3 -lun
                    // 0".
                    argBuf.append( " -port " );
                    argBuf.append( port );
                    argBuf.append( " -bus " );
                    argBuf.append( bus );
                    argBuf.append( " -target " );
                    argBuf.append( trg );
                    argBuf.append( " -lun " );
                    argBuf.append( lun );
                }
            }
        }

        // Make sure we at least have some device-type set.
        //
        if( robotType == null )
        {
            // Checked here, before getIdentifier is called on the type below.
            throw new
            IllegalArgumentException( LocalizedConstants.ERRORMSG_MISSING_ROBOTTYPE );
        }

        String robType = Util.nullToEmptyString( robotType.getIdentifier() ).trim();

        // && binds tighter than ||. A control host is required for any LAN robot, or for a tld,
        // tl8, lmf or tlh robot whose control is not attached to the device host.
        if( robotType.isLANRobot() || !dialog.isRobotControlAttachedToHost() &&
            (
                (robType.equals( "tld" )) ||
                (robType.equals( "tl8" )) ||
                (robType.equals( "lmf" )) ||
                (robType.equals( "tlh" ))
            )
        )
        {

            // Check controlHost-name only if put on a LAN.

            if( controlHostname.length() < 1 )
            {
                String fieldDesc = getControlHostLabel( robotType );
                String errMesg = getMissingInputMessage( fieldDesc );
                throw new
                IllegalArgumentException( errMesg );
            }
            else if( !new HostnameValidator().isValid( controlHostname ) )
            {
                String errMesg = getInvalidInputMessage( getControlHostLabel( robotType ) );
                throw new
                IllegalArgumentException( errMesg );
            }
            else
            {
                // Example: path "/dev/r0" with control host "ctl1" yields " -robpath /dev/r0
                // -cntlhost ctl1".
                argBuf.append( " -cntlhost " );
                argBuf.append( controlHostname );
            }
        }

        // Every option starts with a space. The result is "" when no option applies.
        return argBuf.toString();
    } // buildDeviceArguments


    /**
     * Returns the appropriate robot path label, based on the given robot type.
     *
     * @param robotType  reference to robot type
     * @return           label
     */
    protected static String getRobotPathLabel( RobotType robotType )
    {
        String robotPathLabel = null;

        // Only "tlh" uses the library-name label; a non-null type must have a non-null identifier.
        if( (robotType != null) && robotType.getIdentifier().equals( "tlh" ) )
        {
            robotPathLabel = MMLocalizedConstants.LB_Library_name;
        }
        else
        {
            robotPathLabel = MMLocalizedConstants.LB_Robotic_device_file;
        }

        return robotPathLabel;
    } // getRobotPathLabel


    /**
     * Returns the appropriate control host label, based on the given robot type.
     *
     * @param robotType  reference to robot type
     * @return           label
     */
    protected static String getControlHostLabel( RobotType robotType )
    {
        // A null type falls back to the generic label.
        if( robotType == null )
        {
            // make sure not null
            return MMLocalizedConstants.LB_Robot_control_host;
        }

        String rbType = robotType.getIdentifier();
        // "acs" and "tlm" get their own labels; every other type uses the generic one.
        if( rbType.equals( "acs" ) )
        {
            return MMLocalizedConstants.LB_ACSLS_host;
        }
        else if( rbType.equals( "tlm" ) )
        {
            return MMLocalizedConstants.LB_DAS_server;
        }
        return MMLocalizedConstants.LB_Robot_control_host;
    } // getControlHostLabel


    /**
     * Static forms for callers without an instance. Both use the same message prefix, at different
     * debug levels.
     */
    protected static void staticErrorPrint( String str )
    {
        Debug.println( 4, "MM." + "RobotAction-> " + str, true );
    }


    protected static void staticDebugPrint( String str )
    {
        Debug.println( 8, "MM." + "RobotAction-> " + str, true );
    }

}
