/*
 * Builds command lines for the vmoprcmd administration command, sends them through the inherited
 * sendToServer, and turns each reply into a ServerPacket result or an
 * NBUCommandExecutionException. getDrives and cleanDrive cover drive cleaning. The two
 * configureDrive methods cover drive configuration: one applies recorded property changes to a
 * single drive, the other works out per-host delete, add and update sets for a multihosted drive.
 * That second path relies on buildDevconfigString, deleteDrive, ensureRobotExists and
 * sendCommandToServer. Results travel through the inherited statusCode_, messages_ and exception_
 * fields, which the methods read and overwrite, and successful changes end with an
 * ICache.updateCache call for GLOBAL_INFO.
 */
package vrts.nbu.admin.icache;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.DeviceManagerConstants;

/**
 * Every command this agent sends starts with the quoted admin command path joined to vmoprcmd,
 * then -h and the target host, then a mode flag (-clean or -devconfig). Only the option text after
 * that flag goes through Util.getShellSafeString. The implemented interfaces supply the ERRORMSG_
 * and FMT_ message constants used unqualified below.
 */
public final class DriveAgent extends Agent implements LocalizedConstants, DeviceManagerConstants {

    //////////////////
    // Constants 

    private static final int DEVSTATUS_CONFIGURED = 0;
    /**
     * Both constants are matched against GlobalDeviceInfo.getConfigStatus() in
     * buildDevconfigCommand: 0 produces -enable, 1 produces -disable, and any other status adds no
     * option at all.
     */
    private static final int DEVSTATUS_PART_CONFIGURED = 1;

    /**
     * The TOKEN_ values serve as column indexes both into a tokenized reply line and into each row
     * getDrives returns, so each must stay below NUM_TOKENS_TPCLEAN.
     */
    public static int TOKEN_DEVICE_NAME = 0;
    public static int TOKEN_TYPE = 1;
    public static int TOKEN_MOUNT_TIME = 2;
    public static int TOKEN_FREQUENCY = 3;
    public static int TOKEN_LAST_CLEANED = 4;
    public static int TOKEN_COMMENT = 5;
    /**
     * A reply line is accepted only when it splits into exactly this many tokens; a line with 5 or
     * 7 tokens yields a null row instead of a partial one.
     */
    private static final int NUM_TOKENS_TPCLEAN = 6;


    //////////////////
    // Constructors


    public DriveAgent(UIArgumentSupplier supplier) {
        // Agent receives the argument supplier first, so the connection data is in place before
        // the agent-specific hook below runs.
        super(supplier);

        // The hook's body here is empty and the class is final, so this call currently changes
        // nothing.
        setArgumentSupplierAgentSpecific();
    }


    /** Sets Agent-specific connection info. */
    protected void setArgumentSupplierAgentSpecific() {}



    // Drive cleaning server command functions



    public ServerPacket getDrives(String serverName) {

        // drives stays null on both error paths and for an empty listing, so callers must treat
        // null objects as "no drives".
        String[][] drives = null;
        StringBuffer cmdline = new StringBuffer(400);
        ServerRequestPacket pkt;
        int lineIndex;


        // Build cmd line:

        cmdline.append("\"");
        // The directory and the command name sit inside one pair of quotes, so the path must
        // already end with a separator for the executable name to join correctly.
        cmdline.append(super.getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(serverName);
        cmdline.append(" -clean ");
        // Only the option text is made shell-safe, using the platform flag from isPC(); the server
        // name is appended to the buffer unchanged.
        cmdline.append(Util.getShellSafeString(" -L -java ", super.isPC()));


        // Perform command

        pkt = sendToServer(cmdline.toString());
        // The reply is logged before any checks, so a null packet also shows up in the debug
        // output.
        debugPrint("RECEIVED SERVER REPLY: " + pkt);

        // A null packet leaves messages_ untouched and reports the failure only through
        // statusCode_ = -1.
        if (pkt == null) {
            debugPrint("driveCleaning: ERROR - sendToServer returned null packet.");
            super.statusCode_ = -1;

        } else if (pkt.statusCode != 0) {
            // A non-zero server status is copied as is, and the message chosen below depends on
            // the host's release number.
            super.statusCode_ = pkt.statusCode;

            // Hosts older than release 400000 get a version message

            if (OVMedia.getReleaseNumber(serverName) < 400000) {
                // For hosts reporting a release number below 400000 (for example 350000), the
                // packet's own error text is replaced by a localized version message formatted
                // with the server name.
                int index = 0;
                super.messages_ = new String[1];
                super.messages_[index++] = Util.format(FMT_The_version_of_the_selected_host, serverName);
            }

            // just use the error message from packet

            else {
                // Newer hosts get the packet's errorMessage as the single message, even if it is
                // null.
                super.messages_ = new String[1];
                super.messages_[0] = pkt.errorMessage;
            }

        } else {

            // Extract drive list from pkt.dataFromServer:

            int listCount = (pkt.dataFromServer == null ? 0 : pkt.dataFromServer.length);
            // tokens is reused for every line, and each accepted line copies its values into a
            // fresh row.
            String[] tokens;


            // Allocate at least one row:

            drives = new String[Math.max(1, listCount)][];


            for (lineIndex = 0; lineIndex < listCount; lineIndex++) {


                String line = pkt.dataFromServer[lineIndex];
                debugPrint("Line[" + lineIndex + "]: " + line);

                // Blank lines are skipped without assigning their row, which keeps the null left
                // by array allocation.
                if (Util.isBlank(line))   // skip blank lines
                    continue;


                // The line is split by BaseInfo.tokenize with a limit argument of -1; the six
                // fields must come back in TOKEN_ order.
                tokens = BaseInfo.tokenize(line, -1);

                if ((tokens == null) || (tokens.length != NUM_TOKENS_TPCLEAN)) {

                    // Malformed lines are reported only at debug level 4, so the caller sees
                    // nothing but a null row in the result.
                    Debug.println(4, "getDrives(): ERROR - not enough tokens in LINE: " + line);
                    drives[lineIndex] = null;

                } else {
                    // Each accepted row is a new array of exactly NUM_TOKENS_TPCLEAN strings,
                    // indexed by the TOKEN_ constants.
                    drives[lineIndex] = new String[NUM_TOKENS_TPCLEAN];   // a row of object data

                    // The device name, last-cleaned and comment fields pass through
                    // BaseInfo.stripTilde, while type, mount time and frequency are copied
                    // unchanged.
                    drives[lineIndex][TOKEN_DEVICE_NAME] = BaseInfo.stripTilde(tokens[TOKEN_DEVICE_NAME]);

                    drives[lineIndex][TOKEN_TYPE] = tokens[TOKEN_TYPE];
                    drives[lineIndex][TOKEN_MOUNT_TIME] = tokens[TOKEN_MOUNT_TIME];
                    drives[lineIndex][TOKEN_FREQUENCY] = tokens[TOKEN_FREQUENCY];

                    drives[lineIndex][TOKEN_LAST_CLEANED] = BaseInfo.stripTilde(tokens[TOKEN_LAST_CLEANED]);
                    // dashToEmptyString runs before stripTilde, so a comment field that is just a
                    // dash becomes an empty string before tilde stripping.
                    drives[lineIndex][TOKEN_COMMENT] = BaseInfo.stripTilde(BaseInfo.dashToEmptyString(tokens[TOKEN_COMMENT]));
                }
            } // for (lineindex...

            // With no reply lines, the one-row placeholder is dropped so callers get null objects.
            // A reply made only of blank lines still returns a non-null array of null rows.
            if (listCount == 0)
                drives = null;
        }

        // This method writes the inherited status and message fields only on the failure branches,
        // and the packet carries them as they stand, with the parsed rows as its objects.
        return new ServerPacket(super.statusCode_, super.exception_, super.messages_, drives);
    }



    /**

       Cleans a drive using "vmoprcmd -clean".
           @param pServerAdr The address of the server maintaining the drive.
           @param pDriveSelect Selects the cleaning option (0 = -C, 1 = -F, 2 = -M).
           @param pDrvSelection The drive or media identifier passed to the option.
           @param pCleaningTimes The cleaning frequency used with option 1.
           @return A ServerPacket containing status, error messages, and no data.

    */
    public ServerPacket cleanDrive(String pServerAdr, int pDriveSelect, String pDrvSelection, int pCleaningTimes) {

        // Build command:
        StringBuffer tpcleanArgsBuff = new StringBuffer(400);
        // The prefix is the same as in getDrives; only the option text chosen in the switch
        // differs.
        tpcleanArgsBuff.append("\"");
        tpcleanArgsBuff.append(super.getNbVmAdminCmdPath());
        tpcleanArgsBuff.append("vmoprcmd\" -h ");
        tpcleanArgsBuff.append(pServerAdr);
        tpcleanArgsBuff.append(" -clean ");

        // Option 0 sends -C with the selection, 2 sends -M, and 1 sends -F with the selection and
        // the frequency. For example, "drv1" with 10 gives " -java -F drv1 10" before shell-safe
        // quoting.
        switch(pDriveSelect) {

          case 0:

            tpcleanArgsBuff.append(Util.getShellSafeString(" -java -C " + pDrvSelection, super.isPC()));
            break;

          case 1:

            tpcleanArgsBuff.append(Util.getShellSafeString( " -java -F " + pDrvSelection + " " +
                pCleaningTimes, super.isPC()));
            break;

          case 2:

            tpcleanArgsBuff.append(Util.getShellSafeString(" -java -M " + pDrvSelection, super.isPC()));
            break;

          // Any other selector appends nothing, so the command ends right after -clean with no
          // cleaning option.
          default:

            tpcleanArgsBuff.append(new String(""));
            break;
        }

        // Execute the cleaning command:

        ServerRequestPacket dataPacket = sendToServer(tpcleanArgsBuff.toString());

        // The reply is logged before the error checks, including when it is null.
        debugPrint("RECEIVED SERVER REPLY: " + dataPacket);


        // Error checking:

        if (dataPacket == null) {
            // set statusCode to something other than 0
            super.statusCode_ = -1;

        } else if (dataPacket.statusCode != 0) {
            // On failure, any lines the server returned take precedence as messages; otherwise the
            // packet's single errorMessage is wrapped into a one-element array.
            super.statusCode_ = dataPacket.statusCode;

            if (dataPacket.dataFromServer != null)
                super.messages_ = dataPacket.dataFromServer;
            else 
                super.messages_ = new String[]{dataPacket.errorMessage};
        }

        // Cleaning returns no objects; callers read only the status, exception and messages.
        return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);

    } // cleanDrive(...)



    /** Applies the changed drive properties on the drive's device host. */

    public ServerPacket configureDrive(DriveInfo drive, PropertyChangeHistory propChange)
        throws IllegalArgumentException {

        // Returns null rather than a packet when either argument is missing, so callers must check
        // for null before reading a status.
        if (drive == null || propChange == null)
            return null;


        // pass the drive's host
        String cmdline = buildDevconfigCommand(((GlobalDeviceInfo)drive).getDeviceHostname(), drive, propChange);
        // The status is preset to -1 and the messages are cleared after the command is built, so a
        // null reply reports -1 without stale messages. buildDevconfigCommand may already have
        // thrown IllegalArgumentException before this point.
        super.statusCode_ = -1;
        super.messages_ = null;

        // Drive and command line are logged only at debug level 8 or higher.
        if (Debug.doDebug(8)) {
            debugPrint("configureDrive(): drive = " + drive);
            debugPrint("configureDrive(): cmdline = " + cmdline);
        }

        // In simulation mode only log the command line
        if (DeviceDiscoveryAgent.isSimulating()) {
            // In simulation mode the same two lines are printed at level -1 only when the level-8
            // block above did not print them, and a zero-status packet is returned without sending
            // anything or touching the cache.
            if (!Debug.doDebug(8)) {
                debugPrint(-1,"configureDrive(): drive = " + drive);
                debugPrint(-1,"configureDrive(): cmdline: " + cmdline);
            }
            return new ServerPacket(0,(Exception)null,(String[])null,(Object[])null);
        }


        // The command goes straight to sendToServer rather than sendCommandToServer, so a failure
        // comes back as a status, not an exception.
        ServerRequestPacket pkt = sendToServer(cmdline);

        // A null packet keeps the preset -1 status and only logs, and only when debug level 4 is
        // on.
        if (pkt == null) {
            if (Debug.doDebug(4))
                errorPrint("configureDrive(DriveInfo,PropertyChangeHistory): ERROR - null packet");
        } else {
            // A zero status refreshes the GLOBAL_INFO cache keyed by this agent's serverName_, not
            // by the drive's device host. A non-zero status returns the packet's errorMessage
            // instead.
            super.statusCode_ = pkt.statusCode;
            if (super.statusCode_ != 0)
                super.messages_ = new String[]{pkt.errorMessage};
            else
                ICache.updateCache(ICache.GLOBAL_INFO, super.serverName_, true);
        }

        // The exception slot is always null in the returned packet, even though the inherited
        // exception_ may be set.
        return new ServerPacket(super.statusCode_, null, super.messages_, null);
    }


    /**
     * Turns the keys recorded in propChange into -devconfig -update options for the drive on
     * theDeviceAdr, emitting each property group at most once, in the order the keys are
     * enumerated.
     */
    private String buildDevconfigCommand(String theDeviceAdr, DriveInfo drive,
            PropertyChangeHistory propChange) throws IllegalArgumentException {

        // ERROR CHECKING

        if (Util.isBlank(theDeviceAdr)) {
            // A blank device host is rejected before any other check, so even an empty change set
            // throws here.
            throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
        }

        // With no drive or no recorded changes the result is an empty string rather than a
        // command, and configureDrive passes that on as is.
        if (drive == null || propChange == null || propChange.isEmpty()) {
            // then nothing to do
            return "";
        }

        // 99 is the fallback when the host-type cache is empty; it differs from 11, so the
        // -drstatus UP option below is still added in that case.
        int hostType = 99;
        try {
            hostType = OVMedia.getHostType(theDeviceAdr);
        } catch (EmptyCacheException ece) {
            errorPrint("buildDevconfigCommand(): ERROR - unable to get hosttype");
        }

        // The drive is identified by its name before the change: the original value stored under
        // "driveAsciiName", then under index 0, and only then the current name. A rename from drv1
        // to drv2 therefore gives -asciiname drv1 here and -newasciiname drv2 later.
        String driveAsciiName = (String)propChange.getOriginalValue("driveAsciiName");
        if (driveAsciiName == null) {
            driveAsciiName = (String)propChange.getOriginalValue(0);
        }
        if (driveAsciiName == null) {
            driveAsciiName = drive.getDriveName();
        }

        StringBuffer cmdline = new StringBuffer(400);
        cmdline.append(" -update -drive -asciiname ").append(driveAsciiName);


        // The same property group can be recorded under several keys ("configStatus" and "6", or
        // any of the four robot keys), so these flags keep each group's options from being
        // appended twice.
        boolean newNameDone = false;
        boolean robotLocationDone = false;
        boolean configStatusDone = false;

        // Options are appended in the order propChange enumerates its keys, so their order in the
        // command is not fixed.
        Enumeration keys = propChange.keys();
        while (keys.hasMoreElements()) {

            String key = (String)keys.nextElement();


            // Index 6 written as the string "6" is accepted as an alternative key for the
            // configuration status.
            if (key.equals("configStatus") ||
                    key.equals(Integer.toString(6))) {

                if (configStatusDone)
                    continue;

                // The cast assumes every DriveInfo passed here is also a GlobalDeviceInfo; any
                // other type fails with a ClassCastException.
                GlobalDeviceInfo gHack = (GlobalDeviceInfo)drive;
                switch (gHack.getConfigStatus()) {
                    case DEVSTATUS_CONFIGURED:
                        // A fully configured drive is enabled, and it is also marked UP unless the
                        // host type is 11.
                        cmdline.append(" -enable ");
                        if (hostType != 11)
                            cmdline.append(" -drstatus UP ");
                        break;

                    case DEVSTATUS_PART_CONFIGURED:
                        cmdline.append(" -disable ");
                        break;

                    default:
                        break;
                }
                configStatusDone = true;
            }

            //
            //  Robot location
            //

            else if (key.equals("residence") ||
                    key.equals("robotType") ||
                    key.equals("robotNumber") ||
                    key.equals("robotDriveNumber")) {


                if (robotLocationDone)
                    continue;

                // A drive without robot information is sent as a standalone drive.
                RobotInfo robot = drive.getRobotInfo();
                if (robot == null) {
                    cmdline.append(" -robtype none ");
                }

                else {

                    // The control host, taken from the robot's device hostname, is used only for
                    // the release-number check below.
                    String robType = ((GlobalDeviceInfo)robot).getRobotTypeIdentifier();
                    String controlHost = ((GlobalDeviceInfo)robot).getDeviceHostname(); // == control host

                    cmdline.append(" -robot ").append(((GlobalDeviceInfo)robot).getRobotNumberString());
                    cmdline.append(" -robtype ").append(robType);

                    // Robots with slot numbers require a robot drive number; a blank one throws
                    // before any command is sent.
                    if (robot.hasSlotNumbers()) {
                        if (Util.isBlank(((GlobalDeviceInfo)drive).getRobotDriveNumberString())) {
                            throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
                        }
                        cmdline.append(" -robdrnum ").append(((GlobalDeviceInfo)drive).getRobotDriveNumberString());
                    } else {

                        // add VendorDrvName flag if robot type is IBM(=tlh) or DAS(=tlm)
                        // and control host release >= 450000

                        if (OVMedia.getReleaseNumber(controlHost) >= 450000) {
                            // Only when the control host's release is at least 450000 and the
                            // robot type is tlh or tlm is a vendor drive name required. On older
                            // releases these types get neither -robdrnum nor -VendorDrvName.
                            if (robType.equalsIgnoreCase("tlh") || robType.equalsIgnoreCase("tlm")) {


                                String vendorDriveName = ((GlobalDeviceInfo)drive).getVendorDriveName();
                                if (Debug.doDebug(8))
                                    debugPrint("buildDevconfigCommand(): vendorDriveName = " + vendorDriveName);
                                if (Util.isBlank(vendorDriveName)) {

                                    // The message depends on the type: tlh and tlm each have their
                                    // own invalid-name message.
                                    String msg = ((robType.equalsIgnoreCase("tlh")) ? ERRORMSG_INVALID_IBM_DEVICE_NAME : ERRORMSG_INVALID_DAS_DRIVE_NAME);
                                    throw new IllegalArgumentException(msg);


                                }


                                // The vendor drive name is appended unquoted at this point;
                                // quoting for the shell happens once, when the wrapper is built.
                                cmdline.append(" -VendorDrvName ").append(vendorDriveName);

                            }
                        }
                    }
                }
                robotLocationDone = true;
            }


            //
            // Rename drive

            else if (key.equals("driveAsciiName") ||
                    key.equals(Integer.toString(0))) {

                if (newNameDone)
                    continue;

                // The new name is the drive's current name, checked with DefaultLabelValidator; a
                // blank or invalid name throws instead of being sent.
                String driveName = drive.getDriveName();
                CharValidator validator = new DefaultLabelValidator();

                if (Util.isBlank(driveName) || !validator.isValid(driveName))
                    throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);

                cmdline.append(" -newasciiname ").append(driveName);
                newNameDone = true;
            }
            else if (key.equals("driveType") && drive.getDriveType() != null) {
                // When the key is driveType but the type is null, the combined condition fails and
                // the key falls through to the unhandled-key log below.
                DriveType drvType = drive.getDriveType();
                cmdline.append(" -type ").append(drvType.getIdentifier());
            }
            else if (key.equals("multihosted")) {
                // The current flag is sent as yes or no regardless of what the original value was.
                cmdline.append(" -multihost ").append(((GlobalDeviceInfo)drive).isMultihosted()? "yes":"no");
            }
            else {
                // An unrecognized key is only logged; the command is still built and sent without
                // that change.
                errorPrint("buildDevconfigCommand(): ADD CODE - property change not handled yet: " + key);
            }
        }

        // The whole option string is made shell-safe as one unit, after the quoted command path
        // and the device host.
        StringBuffer wrapper = new StringBuffer(300);

        wrapper.append("\"");
        wrapper.append(super.getNbVmAdminCmdPath());
        wrapper.append("vmoprcmd\" -h ");
        wrapper.append(theDeviceAdr);
        wrapper.append(" -devconfig ");
        wrapper.append(Util.getShellSafeString(cmdline.toString(), super.isPC()));
        return wrapper.toString();
    }



    /**
    Configures a multihosted drive.  The drive is deleted from hosts that no
    longer share it, added to new hosts, and updated on hosts whose
    configuration changed.

    @param origDrive the original drive configuration, or null when adding.
    @param newDrive the new multihosted drive configuration.
    @param o_hosts filled with the hosts whose configuration was changed; may be null.

    @throws NBUCommandExecutionException if configuring failed on any host.
    */

    public void configureDrive(DriveInfo origDrive, MultihostedDriveInfo newDrive,
                               Vector o_hosts)
        throws NBUCommandExecutionException, IllegalArgumentException {

        // A null new configuration returns silently, so callers get neither an exception nor any
        // hosts in o_hosts.
        if (newDrive == null) {
            errorPrint("configureDrive(MultihostedDriveInfo): WARNING - null argument");
            return;
        }

        // A substitute vector lets the loops below record hosts unconditionally, but the caller
        // never sees that list.
        if (o_hosts == null) {
            debugPrint("configureDrive(): WARNING - null vector argument; caller won't know which hosts need refreshing.");
            o_hosts = new Vector(10);
        }

        // addList holds the new sharing hosts and delList the original ones; entries are set to
        // null as they are matched or handled.
        DriveSharingHostInfo[] addList = newDrive.getDriveSharingHosts();
        DriveSharingHostInfo[] delList = null;

        if (origDrive != null) {

            // Handle either std or multihosted originals:

            if (origDrive instanceof MultihostedDriveInfo)
                delList = ((MultihostedDriveInfo)origDrive).getDriveSharingHosts();
            else {
                // A single-host original is turned into a one-element list of its device host and
                // drive path, so the same matching and delete logic applies to it.
                delList = new DriveSharingHostInfo[1];
                delList[0] = new DriveSharingHostInfo(((GlobalDeviceInfo)origDrive).getDeviceHostname(), origDrive.getDrivePath());
            }
        }

        // Each update comes from one matched original host, so delList.length bounds updCount;
        // with no original there is nothing to update.
        DriveSharingHostInfo[] updList  = 
            (delList == null ? null : new DriveSharingHostInfo[delList.length]);


        // Without hosts on either side there is no host to send a command to, so nothing happens
        // and o_hosts stays unchanged.
        if (addList == null && delList == null) {
            debugPrint("configureDrive(): both the original and new drive configurations have null host lists, therefore there's nowhere to configure anything.");
            return;
        }


        // Both option prefixes are built before any host is touched, so a missing name, type or
        // robot value throws IllegalArgumentException with no host changed.
        String delCmdPref = (origDrive == null ? null : buildDevconfigString(origDrive,newDrive));
        String addCmdPref = buildDevconfigString(null,newDrive);

        // Left unassigned here; it is always set just below.
        boolean basicAttrsDiffer;


        // determine if basic attribs have changed which are reflected in our cmdline

        if ((origDrive == null) || (!(origDrive instanceof MultihostedDriveInfo)))
            basicAttrsDiffer = true;
        else
            basicAttrsDiffer = areDifferent((MultihostedDriveInfo)origDrive,newDrive);


        // Hosts present in both lists are updated instead of deleted and added

        DriveType driveType = newDrive.getDriveType();

        // Position of the next free slot in updList, advanced once per host that needs an update.
        int updCount = 0;

        // Hosts found in both lists are nulled in both, so they are neither deleted nor added. For
        // old {A,B} and new {B,C}, B is updated if needed, A is deleted and C is added.
        if (delList != null) {

            for (int delListIndex=0; delListIndex<delList.length; delListIndex++) {
                if (delList[delListIndex] == null)
                    continue;
                if (addList != null) {
                    for (int addListIndex=0; addListIndex<addList.length; addListIndex++) {
                        if (addList[addListIndex] != null && addList[addListIndex].isSameHost(delList[delListIndex])) {

                            // The per-host option text (such as drive paths) is compared for the
                            // new drive type; a null original string never causes an update by
                            // itself.
                            String origDevconfig = delList[delListIndex].getDevconfigString(driveType);
                            String newDevconfig = addList[addListIndex].getDevconfigString(driveType);

                            // A change in name, type, robot or volume-database settings forces an
                            // update on every shared host, even when the per-host paths are equal.
                            if (basicAttrsDiffer) {
                                debugPrint("configureDrive(): basic attributes have changed;  must update host " + addList[addListIndex]);
                                updList[updCount++] = addList[addListIndex];
                            } else if (origDevconfig != null && !origDevconfig.equals(newDevconfig)) {
                                debugPrint("configureDrive(): drive path(s) changed;  must update host " + addList[addListIndex]);
                                updList[updCount++] = addList[addListIndex];
                            } else {
                                debugPrint("configureDrive(): configuration unchanged on host " + addList[addListIndex]);
                            }
                            // Nulling both entries removes this host from the add and delete
                            // passes, whether or not it was queued for update.
                            addList[addListIndex] = null;
                            delList[delListIndex] = null;
                        }
                    }
                }
            }
        }

        // Failures are collected rather than thrown, so every remaining host is still tried and
        // all errors are reported together at the end.
        StringBuffer err = new StringBuffer(500);

        // Delete all relevant drive paths

        if (delList != null) {
            // Hosts left in delList are no longer sharing the drive; each delete is sent
            // separately, and deleteDrive refreshes the cache after each success.
            for (int i=0; i<delList.length; i++) {
                if (delList[i] == null)
                    continue;

                String eachHost = delList[i].getHostname();

                if (Util.isBlank(eachHost))
                    errorPrint("configureDrive(): ERROR - DriveSharingHostInfo object in delList["+i+"] has null/blank hostname.");
                else {
                    debugPrint("configureDrive(): Delete drive config on " + eachHost);
                    try {
                        deleteDrive(eachHost, origDrive);
                        o_hosts.addElement(eachHost);
                    } catch (NBUCommandExecutionException e) {
                        // The message arguments are the host and the failed packet's errorMessage,
                        // formatted with Util.format.
                        String args[] = new String[2];
                        args[0] = eachHost;
                        args[1] = e.errorMessage;
                        err.append(Util.format(MMLocalizedConstants.FMT_DeleteDriveFailed, args));
                        err.append("\n");
                    }
                }
            }
        }

        // Add/configure drives on new hosts

        if (addList != null) {
            // Hosts left in addList are new sharing hosts and receive the full -add command.
            for (int i=0; i<addList.length; i++) {
                if (addList[i] == null)
                    continue;

                String eachHost = addList[i].getHostname();

                if (Util.isBlank(eachHost))
                    errorPrint("configureDrive(): ERROR - DriveSharingHostInfo object in addList["+i+"] has null/blank hostname.");
                else {

                    // The command is the shared -add prefix followed by this host's own option
                    // text for the new drive type, made shell-safe as a whole.
                    StringBuffer cmdLine = new StringBuffer(100+addCmdPref.length());
                    cmdLine.append("\"");
                    cmdLine.append(super.getNbVmAdminCmdPath());
                    cmdLine.append("vmoprcmd\" -h ");
                    cmdLine.append(eachHost);
                    cmdLine.append(" -devconfig ");
                    cmdLine.append(Util.getShellSafeString(addCmdPref + addList[i].getDevconfigString(newDrive.getDriveType()), super.isPC()));

                    debugPrint("configureDrive(): Add drive config on " + eachHost);

                    try {

                        // In the case of robotic drive, also send command to add robot, if necessary.

                        if (newDrive.isRobotic()) {
                            // The robot is ensured before the drive is added. If ensureRobotExists
                            // throws, the drive add for this host is skipped and the error is
                            // collected.
                            RobotInfo robot = newDrive.getRobotInfo();
                            if (robot != null)
                                ensureRobotExists(eachHost, robot);
                            else
                                errorPrint("configureDrive(): WARNING - robotic drive has null RobotInfo object. Unable to configure robot information on host "+eachHost);
                        }

                        // Add the drive.

                        sendCommandToServer(cmdLine.toString());
                        // A host is recorded only after both the robot check and the drive add
                        // succeed.
                        o_hosts.addElement(eachHost);

                    } catch (NBUCommandExecutionException e) {

                        String args[] = new String[2];
                        args[0] = eachHost;
                        args[1] = e.errorMessage;
                        err.append(Util.format(MMLocalizedConstants.FMT_Configure_drive_failed_on_hostArg1_reasonArg2, args));
                        err.append("\n");
                    }
                }
            }
        }

        // Update the configuration on hosts present in both lists

        if (updList != null) {
            // updList is non-null only when an original drive exists, so delCmdPref is set
            // whenever this loop runs.
            for (int i=0; i < updList.length; i++) {

                // skip if empty entry:
                if (updList[i] == null)
                    continue;


                String eachHost = updList[i].getHostname();

                if (Util.isBlank(eachHost))
                    errorPrint("configureDrive(): ERROR - DriveSharingHostInfo object in updList["+i+"] has null/blank hostname.");
                else {

                    // Same layout as the add command, but with the -update prefix built from the
                    // original and new configurations.
                    StringBuffer cmdLine = new StringBuffer(100+delCmdPref.length());
                    cmdLine.append("\"");
                    cmdLine.append(super.getNbVmAdminCmdPath());
                    cmdLine.append("vmoprcmd\" -h ");
                    cmdLine.append(eachHost);
                    cmdLine.append(" -devconfig ");
                    // This call uses the single-argument getShellSafeString, without the isPC()
                    // flag passed elsewhere.
                    cmdLine.append(Util.getShellSafeString(delCmdPref + updList[i].getDevconfigString(newDrive.getDriveType())));

                    debugPrint("configureDrive(): UPDATE drive config on " + eachHost);
                    // ensureRobotExists returns without doing anything when the robot info is
                    // null, so a robotic drive without robot data still gets its update sent.
                    try {

                        // In the case of robotic drive, also send command to add robot, if necessary.

                        if (newDrive.isRobotic())
                            ensureRobotExists(eachHost, newDrive.getRobotInfo());

                        // Send command line to update the configuration.
                        sendCommandToServer(cmdLine.toString());

                        o_hosts.addElement(eachHost);

                    } catch (NBUCommandExecutionException e) {

                        // Arguments are null-guarded, and the private format logs formatting
                        // errors instead of throwing them.
                        String args[] = new String[2];
                        args[0] = Util.nullToEmptyString(eachHost);
                        args[1] = Util.nullToEmptyString(e.getMessage());
                        err.append(format(MMLocalizedConstants.FMT_Configure_drive_failed_on_hostArg1_reasonArg2, args));
                        err.append("\n");
                    }
                }
            }
        }


        // Any collected failure becomes one exception with the messages joined by newlines. Hosts
        // that succeeded are still in o_hosts, and the final cache refresh is skipped.
        if (!Util.isBlank(err.toString())) {
            ServerRequestPacket srp = new ServerRequestPacket();
            srp.errorMessage = err.toString();
            throw new NBUCommandExecutionException(srp);
        }


        // Runs only when every host succeeded; deletions have already refreshed the cache one by
        // one.
        ICache.updateCache(ICache.GLOBAL_INFO, super.serverName_, true);
    }

    /**
     * The drive is named by ascii name, or by drive index when the name is blank. The cache is
     * refreshed after the command is sent, unless the server reports a failure.
     */
    public void deleteDrive(String masterServer, DriveInfo origDrive)
        throws IllegalArgumentException, NBUCommandExecutionException {


        // ERROR CHECKING

        if (Util.isBlank(masterServer)) {
            // The host is checked before the drive, so a call with both arguments missing reports
            // the blank host.
            errorPrint("deleteDrive(): ERROR - null/blank hostname argument.");
            throw new IllegalArgumentException(ERRORMSG_BLANK_HOSTNAME);
        }


        if (origDrive == null) {
            errorPrint("deleteDrive(): ERROR - null drive argument.");
            throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVE);
        }


        // The drive is removed with a -devconfig -delete command sent to the given host.
        StringBuffer cmd = new StringBuffer(200);
        cmd.append("\"");
        cmd.append(super.getNbVmAdminCmdPath());
        cmd.append("vmoprcmd\" -h ");
        cmd.append(masterServer);
        cmd.append(" -devconfig ");
        // A drive without a name is addressed by getDriveIndex() instead, as in " -delete -drive
        // -index 3".
        String asciiName = origDrive.getDriveName();
        if (Util.isBlank(asciiName))
            cmd.append(Util.getShellSafeString(" -delete -drive -index " + origDrive.getDriveIndex()));
        else
            cmd.append(Util.getShellSafeString(" -delete -drive -asciiname " + asciiName));

        // sendCommandToServer throws on a non-zero status, so the cache refresh runs only after
        // success or after a null reply.
        sendCommandToServer(cmd.toString());
        ICache.updateCache(ICache.GLOBAL_INFO, super.serverName_, true);
    }


   /**
    Builds the devconfig arguments for adding (origDrive == null) or
    updating a multihosted drive, including name, type and robot settings.

    @param origDrive The original drive configuration, or null for an add.
    @param newDrive The new multihosted drive configuration after user has made changes.
    @throws IllegalArgumentException if newDrive is null or required values are missing.
    */

    private String buildDevconfigString(DriveInfo origDrive,MultihostedDriveInfo newDrive)
        throws IllegalArgumentException {

        // A null configuration is reported with the missing-drive-name message.
        if (newDrive == null) {
            errorPrint("buildDevconfigString(): ERROR - null MultihostedDriveInfo argument.");
            throw new IllegalArgumentException(MMLocalizedConstants.ERRORMSG_MISSING_DRIVE_NAME);
        }

        // ERROR CHECKING

        String driveName = newDrive.getDriveName();

        // The name and the type are required in both add and update mode.
        if (Util.isBlank(driveName))
            throw new IllegalArgumentException(MMLocalizedConstants.ERRORMSG_MISSING_DRIVE_NAME);

        DriveType drvType = newDrive.getDriveType();
        if (drvType == null)
            throw new IllegalArgumentException("Drive type is unspecified");

        StringBuffer cmdLine = new StringBuffer(200);


        // The leading and trailing spaces keep the flags apart from the options appended next.
        String addOrUpdate;
        if (origDrive == null)
            addOrUpdate = " -add -drive ";
        else
            addOrUpdate = " -update -drive ";

        cmdLine.append(addOrUpdate);

        // On a rename the original name identifies the drive. With orig "drv1" and new "drv2" this
        // appends -asciiname drv1 -newasciiname drv2; otherwise only the new name is sent.
        if (origDrive != null && !driveName.equals(origDrive.getDriveName())) {
            cmdLine.append(" -asciiname ").append(origDrive.getDriveName());
            cmdLine.append(" -newasciiname ").append(driveName);
        }
        else {
            cmdLine.append(" -asciiname ").append(driveName);
        }


        // The type identifier is always sent, even when it did not change.
        cmdLine.append(" -type ").append(drvType.getIdentifier());

        // This builder is used only for multihosted drives, so the multihost flag is always yes.
        cmdLine.append(" -multihost yes ");



        // --- Next, Robot or Local Access? ---

        RobotInfo robot = newDrive.getRobotInfo();
        if (robot != null) {

            // The type comes from getRobotType(); -robot is appended before the blank check, but a
            // throw discards the whole buffer.
            String robType = robot.getRobotType().getIdentifier();
            cmdLine.append(" -robot ").append(((GlobalDeviceInfo)robot).getRobotNumberString());

            if (Util.isBlank(robType))
                throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOTTYPE);


            cmdLine.append(" -robtype ").append(robType);

            // acs robots take their position from ACSOptions (acs, lsm, panel, and drive sent as
            // -robdrnum), and missing options throw.
            if (robType.equalsIgnoreCase("acs")) {

                ACSOptions acsOpts = newDrive.getACSOptions();


                if (acsOpts == null)
                    throw new IllegalArgumentException(ERRORMSG_MISSING_ACS_OPTIONS);

                cmdLine.append(" -ACS ").append(acsOpts.acs);
                cmdLine.append(" -LSM ").append(acsOpts.lsm);
                cmdLine.append(" -PANEL ").append(acsOpts.panel);
                cmdLine.append(" -robdrnum ").append(acsOpts.drive);
            }

            // IBM(=tlh) and DAS(=tlm) robots on release >= 450000 use the vendor drive name

            else if (OVMedia.getReleaseNumber(((GlobalDeviceInfo)robot).getDeviceHostname()) >= 450000
                    && (robType.equalsIgnoreCase("tlh") || robType.equalsIgnoreCase("tlm"))) {

                // For tlh or tlm robots whose device host reports release 450000 or higher, the
                // vendor drive name replaces the robot drive number.
                String vendorDriveName = ((GlobalDeviceInfo)newDrive).getVendorDriveName();

                if (Util.isBlank(vendorDriveName)) {

                    String msg = ((robType.equalsIgnoreCase("tlh")) ? ERRORMSG_INVALID_IBM_DEVICE_NAME : ERRORMSG_INVALID_DAS_DRIVE_NAME);
                    throw new IllegalArgumentException(msg);


                }

                cmdLine.append(" -VendorDrvName ").append(vendorDriveName);
            }

            else {

                // All other robot types need a robot drive number; a blank one throws.
                String robDriveNum = ((GlobalDeviceInfo)newDrive).getRobotDriveNumberString();

                if (Util.isBlank(robDriveNum))
                    throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);

                cmdLine.append(" -robdrnum ").append(robDriveNum);
            }
        }

        // Standalone drive

        else {
            // Without robot info the drive is configured as standalone.
            cmdLine.append(" -robtype none ");
        }


        return cmdLine.toString();


    }


    // compare original multihosted info with new multihosted info
    // to see if fields for devconfig "-update" have changed.

    private boolean areDifferent(MultihostedDriveInfo orig,MultihostedDriveInfo mhdrive) {

        // Missing input counts as "different", which makes the caller update every shared host.
        if (orig == null || mhdrive == null) {
            debugPrint("areDifferent(): ERROR - null argument(s). returning true");
            return true;
        }

        debugPrint("areDifferent(): Comparing orig: " + orig.toString(true) + " \n NEW VERSION: " + mhdrive.toString(true));

        // Types are compared by ordinal; a missing type on either side counts as a change.
        DriveType driveType = orig.getDriveType();
        DriveType mhdriveType = mhdrive.getDriveType();

        if ((driveType == null) || (mhdriveType == null))
            return true;
        else if (driveType.getOrdinal() != mhdriveType.getOrdinal())
            return true;


        // Names are compared ignoring case, so renaming drv1 to DRV1 is not treated as a change
        // here.
        String origName = orig.getDriveName();
        String mhDriveName = mhdrive.getDriveName();

        // Compare drive names

        if (Util.isBlank(origName) || Util.isBlank(mhDriveName))
            return true;
        else if (!origName.equalsIgnoreCase(mhDriveName))
            return true;


        // Compare robot settings

        debugPrint("orig.isRobotic()=" +orig.isRobotic() + " mhdrive.isRobotic()=" + mhdrive.isRobotic());


        // A switch between robotic and standalone always counts as a change.
        if (mhdrive.isRobotic() != orig.isRobotic())
            return true;
        else if (mhdrive.isRobotic()) {


            // The robot fields are read from the drive objects themselves cast to
            // GlobalDeviceInfo, not from their RobotInfo.
            GlobalDeviceInfo origRobInf = (GlobalDeviceInfo)orig;
            GlobalDeviceInfo newRobInf = (GlobalDeviceInfo)mhdrive;

            // compare by robot number

            if (origRobInf.getRobotNumber() != newRobInf.getRobotNumber())
                return true;

            // compare robot type identifier

            else if ((Util.isBlank(origRobInf.getRobotTypeIdentifier())) ||
                (!origRobInf.getRobotTypeIdentifier().equalsIgnoreCase(newRobInf.getRobotTypeIdentifier())))
                return true;

            else if ((Util.isBlank(origRobInf.getRobotDriveNumberString())) ||
                (!origRobInf.getRobotDriveNumberString().equalsIgnoreCase(newRobInf.getRobotDriveNumberString())))
                return true;

            // if ACSOptions involved then compare them too

            ACSOptions origACSOpts = orig.getACSOptions();

            // ACS options are compared only when the original has them, using ACSOptions.equals.
            if (origACSOpts != null && !origACSOpts.equals(mhdrive.getACSOptions()))
                return true;
        }
        else if (Util.isBlank(orig.getVolumeDatabaseHost()) || Util.isBlank(mhdrive.getVolumeDatabaseHost()))
            return true;
        else if (!HostnameValidator.isSameHost(orig.getVolumeDatabaseHost(),mhdrive.getVolumeDatabaseHost()))
            return true;

        // Reached only when type, name and robot or volume-database settings all match. Per-host
        // drive paths are checked separately by the caller.
        return false;

    }


    /** Adds the robot to the given host unless a robot with the same number
      * already exists there.

      @throws NBUCommandExecutionException if a robot with the same number but
              a different type exists on the host, or adding the robot failed. */


    private void ensureRobotExists(String hstname, RobotInfo robot) 
        throws NBUCommandExecutionException {

        // Incomplete input is logged and returns normally, so the caller goes on to configure the
        // drive without the robot.
        if ((Util.isBlank(hstname)) || (robot == null) || (Util.isBlank(((GlobalDeviceInfo)robot).getRobotNumberString())) || ((GlobalDeviceInfo) robot).getRobotTypeIdentifier() == null) {

            // if there are any missing parms, can't continue, so return
            errorPrint("ensureRobotExists(): WARNING - invalid/incomplete arguments:  hostname=" + hstname + ", robot=" + robot);
            return;
        }


        // first, see if there is already a robot with this id on this host,
        // if not, send add-robot command.


        String robNumStr = ((GlobalDeviceInfo)robot).getRobotNumberString().trim();
        // robType is dereferenced below without a null check.
        RobotType robType = robot.getRobotType();

        RobotInfo[] hostRobots = null;
        int hostRobotCount = 0;

        // Global info is fetched through a new HostAgent built with this agent's argument
        // supplier, with false passed to getGlobalInfo.
        ServerPacket globalinfoPack = (new HostAgent(super.argumentSupplier_)).getGlobalInfo(false);

        // A failed or null lookup leaves hostRobots null, which counts as no robots, so the
        // add-robot command is attempted.
        if (globalinfoPack != null && globalinfoPack.getStatusCode() == 0) {
            // The first object in the packet is expected to be a GlobalInfo; a host missing from
            // it gets an empty robot array.
            HostInfo hinfo = ((GlobalInfo)globalinfoPack.getObjects()[0]).getHostInfo(hstname);
            if (hinfo != null)
                hostRobots = hinfo.getRobotInfo();
            else
                hostRobots = new RobotInfo[0];
        }


        hostRobotCount = (hostRobots == null) ? 0 : hostRobots.length;

        for(int i=0; i<hostRobotCount; i++) {

            // Null entries, and entries with no number or no type, are skipped, so they never
            // block an add.
            if (hostRobots[i] == null)
                continue;
            else if ((Util.isBlank(((GlobalDeviceInfo)hostRobots[i]).getRobotNumberString())) ||
                (hostRobots[i].getRobotType() == null)) {
                errorPrint("ensureRobotExists(): WARNING - OVMedia.getRobots() returned a robot w/ incomplete robot config data (number/type): " + hostRobots[i]);
                continue;
            }

            else {
                // Robot numbers are compared as trimmed strings, so " 0" and "0" match.
                if (robNumStr.equals(((GlobalDeviceInfo)hostRobots[i]).getRobotNumberString().trim())) {

                    // compare robot types

                    RobotType hostRobType = hostRobots[i].getRobotType();
                    // The host robot's type string comes from its RobotType when present,
                    // otherwise from the type identifier, and null becomes "".
                    String hostRobTypeStr = (hostRobType != null ? hostRobType.getIdentifier() :
                                             ((GlobalDeviceInfo) hostRobots[i]).getRobotTypeIdentifier());

                    // The empty-string fallback keeps the case-insensitive comparison below from
                    // receiving a null type.
                    hostRobTypeStr = (hostRobTypeStr == null ? "" : hostRobTypeStr);


                    // same robot number and type: robot already exists
                    if ((robType.getIdentifier().equalsIgnoreCase(hostRobTypeStr)))
                        return;
                    else {

                        // Another robot exists with the same number but a different type.

                        String[] args =
                            new String[]{ hostRobType != null ? ((GlobalDeviceInfo)hostRobots[i]).getRobotTypeIdentifier() : hostRobTypeStr, robNumStr };

                        // A number clash with another type is fatal. Requesting tld robot 0 where
                        // tl8 robot 0 exists throws with that type and number as message
                        // arguments.
                        String msg = Util.format(MMLocalizedConstants.FMT_typeArg1_robot_with_numberArg2_already_exists, args);

                        NBUCommandExecutionException ncee = null;
                        ServerRequestPacket srp = new ServerRequestPacket();

                        // The synthetic packet carries status -1 and the message, so the caller's
                        // catch can report it like a server failure.
                        srp.statusCode = -1;
                        srp.errorMessage = msg;
                        ncee = new NBUCommandExecutionException(srp, msg);
                        throw ncee;
                    }

                }

            }
        }


        // Reached only when no robot on the host has this number.
        debugPrint("ensureRobotExists(): "+ robType.getIdentifier() + " robot #" + robNumStr + " does not exist on "+hstname+"; sending add-robot cmd...");

        // The setters below are applied to the object returned by clone(), not to the robot passed
        // in.
        RobotInfo newRobot = (RobotInfo)((BaseInfo)robot).clone();

        // a locally controlled robot keeps its original device host as control host
        if (robot.isControlledLocally()) {
            // The order matters: the control host is taken from the device hostname before that
            // hostname is overwritten with the target host.
            newRobot.setControlHostname(((GlobalDeviceInfo)newRobot).getDeviceHostname());
        }

        ((GlobalDeviceInfo)newRobot).setDeviceHostname(hstname);


        // Build add robot command.  This can throw an illegal arg exception.

        try {

            // send command to add the robot

            ServerRequestPacket srp = sendToServer(buildAddRobotCommandline(hstname, newRobot).toString());

            // A null reply is only logged, and the method returns as if the add had succeeded.
            if (srp == null)
                errorPrint("ensureRobotExists(): ERROR - sendToServer returned null packet.");


            else if (srp.statusCode != 0) {
                debugPrint("ensureRobotExists(): add-robot cmdline failed.");
                throw new NBUCommandExecutionException(srp);
            }

        } catch (NBUCommandExecutionException ncee) {
            // Rethrowing here keeps server failures from being swallowed by the generic catch
            // below.
            throw ncee;

        } catch (IllegalArgumentException iae) {
            // An argument problem in building the add-robot command is logged and swallowed, so
            // the drive configuration continues without the robot.
            iae.printStackTrace(Debug.out);
            errorPrint("ensureRobotExists(): WARNING - possible bug in construction of the  RobotInfo configuration object; buildAddRobotCommandline() considers the RobotInfo arg invalid/incomplete: " + newRobot);

        } catch (Exception e) {
            // Any other failure is likewise only logged, with its stack trace written to
            // Debug.out.
            e.printStackTrace(Debug.out);

            errorPrint("ensureRobotExists(): WARNING - possible bug.  See stack trace.");
        }

    }


    /**
     * Returns "" for a blank pattern or null arguments, and returns the unformatted pattern if
     * Util.format throws.
     */
    private String format(String str, String[] args) {

        if (Util.isBlank(str) || args == null) {
            debugPrint("format(): ERROR - null/blank arguments.");
            return "";
        }

        String tmp = null;
        try {
            tmp = Util.format(str, args);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            debugPrint("format(): ERROR - problems formatting string: " +str);
            tmp = str;
        }
        return tmp;
    }


    /**

    Builds an add-robot command using the specified hostname and RobotInfo object.

    @throws IllegalArgumentException if the robot type or volume database host
               is missing, or the robot path or control host is missing/invalid.

         */

    private String buildAddRobotCommandline(String eachHost, RobotInfo robot) 
    throws IllegalArgumentException {

        // Blank input yields an empty command rather than an exception.
        if (Util.isBlank(eachHost) || robot == null) {
            errorPrint("buildAddRobotCommandline(): ERROR - null/blank args.");
            return "";
        }

        StringBuffer addRobotCmd;

        // number of robot in device database
        String robnum = ((GlobalDeviceInfo)robot).getRobotNumberString();

        // A missing type or a blank identifier throws before any host lookup.
        RobotType robType = robot.getRobotType();

        if (robType == null || Util.isBlank(robType.getIdentifier()))
            throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOTTYPE);


        // The volume database host is required for every add-robot command.
        String vhost = ((GlobalDeviceInfo)robot).getVolumeDatabaseHost();
        if (Util.isBlank(vhost))
            throw new IllegalArgumentException(ERRORMSG_MISSING_VOL_DBHOST);


        // 99 is used when the host type is unknown, and it selects the robot-path branch below
        // rather than the SCSI one.
        int hostType = 99;
        try {
            hostType = OVMedia.getHostType(eachHost);
        } catch (EmptyCacheException ece) {
            debugPrint("buildAddRobotCommandline(): WARNING - unable to determine "+eachHost+"'s host type.");
        }


        String robotType = robType.getIdentifier();

        addRobotCmd = new StringBuffer(200);


        // Number, type and volume database host are always sent, in this order.
        addRobotCmd.append(" -add -robot ").append(robnum).append(" -robtype ").append(robotType).append(" -vdbhost ").append(vhost);


        if (robot.isControlledLocally()) {

            // Locally controlled robots on host type 11 are addressed by SCSI port, bus, target
            // and LUN instead of a device path.
            if (hostType == 11) {
                addRobotCmd.append(" -port ").append(Integer.toString(robot.getSCSIport()));
                addRobotCmd.append(" -bus ").append(Integer.toString(robot.getSCSIbus()));
                addRobotCmd.append(" -target ").append(Integer.toString(robot.getSCSItarget()));
                addRobotCmd.append(" -lun ").append(Integer.toString(robot.getSCSIlun()));


            } else {

                // Every other locally controlled robot needs a path that is non-blank and free of
                // whitespace; the untrimmed value is what gets appended.
                String path = robot.getRobotPath();

                if (Util.isBlank(path)) {

                    String errmsg = getMissingInputMessage(getRobotPathLabel(robType));
                    throw new IllegalArgumentException(errmsg);

                }
                else if (invalidPath(path.trim())) {
                    // The label handed to the message depends on the robot type, as chosen by
                    // getRobotPathLabel.
                    String errmsg = getInvalidInputMessage(getRobotPathLabel(robType));
                    throw new IllegalArgumentException(errmsg);
                } 
                else
                    addRobotCmd.append(" -robpath ").append(path);

            }
        }


        // LAN robots and remotely controlled tld/tl8/tlh robots need a control host

        if (robType.isLANRobot() || (!robot.isControlledLocally() && (robotType.equals("tld")||robotType.equals("tl8")||robotType.equals("tlh")) )) {

            // LAN robots and remotely controlled tld, tl8 and tlh robots need the control host set.
            // The value appended is the robot's control host name.
            if (Util.isBlank(((GlobalDeviceInfo)robot).getRobotControlHostname())) {
                // A missing control host throws with a label chosen by robot type, for example the
                // DAS server label for tlm.
                String errmsg = getMissingInputMessage(getControlHostLabel(robType));
                throw new IllegalArgumentException(errmsg);
            }

            // The robot's control hostname is appended unquoted here; the whole option string is
            // made shell-safe when the wrapper is built.
            addRobotCmd.append(" -cntlhost ").append(((GlobalDeviceInfo)robot).getRobotControlHostname());
        }


        // The wrapper has the same layout as the other -devconfig commands, with the option string
        // made shell-safe using isPC().
        StringBuffer fullCmdLine = new StringBuffer(200+addRobotCmd.length());
        fullCmdLine.append("\"");
        fullCmdLine.append(super.getNbVmAdminCmdPath());
        fullCmdLine.append("vmoprcmd\" -h ");
        fullCmdLine.append(eachHost);
        fullCmdLine.append(" -devconfig ");
        fullCmdLine.append(Util.getShellSafeString(addRobotCmd.toString(), super.isPC()));

        debugPrint("buildAddRobotCommand(): config info : " + robot + "\n RETURNING: " + fullCmdLine);
        return fullCmdLine.toString();
    }

    /**
     * Null is invalid, and so is any interior whitespace after trimming: "/dev/sg 1" is rejected,
     * while " /dev/sg1 " passes.
     */
    private boolean invalidPath(String path) {
        if (path == null) return true;
        return Util.containsWhitespace(path.trim());
    }

    /**
     * tlh robots are labelled by library name and all others by robotic device file; the returned
     * string becomes the message argument.
     */
    private String getRobotPathLabel(RobotType rType) {
        if ((rType != null) && (rType.getIdentifier().equals("tlh")))
            return "LB_Library_name";
        return "LB_Robotic_device_file";
    }
    /**
     * acs and tlm have their own control-host labels; a null type or any other type gets the
     * generic robot-control-host label.
     */
    private String getControlHostLabel(RobotType rType) {
        if (rType == null)
            return "LB_Robot_control_host";
        String typeId = rType.getIdentifier();
        if (typeId.equals("acs"))
            return "LB_ACSLS_host";
        if (typeId.equals("tlm"))
            return "LB_DAS_server";
        return "LB_Robot_control_host";
    }
    /**
     * Wraps the label in the "is not specified" message through the single-argument format.
     */
    private String getMissingInputMessage(String argName) {
        return format(MMLocalizedConstants.FMT_arg_is_not_specified, argName);
    }
    /**
     * Wraps the label in the "is invalid" message through the single-argument format.
     */
    private String getInvalidInputMessage(String argName) {
        return format(MMLocalizedConstants.FMT_arg_is_invalid, argName);
    }
    /**
     * A null argument is formatted as an empty string; a null pattern logs and returns "".
     */
    private String format(String fmt, String arg) {
        if (fmt == null) {
            errorPrint("format(): ERROR - null fmt argment.");
            return "";
        }
        return Util.format(fmt, new String[]{ Util.nullToEmptyString(arg) });
    }
    /** Sends a command line to the server and returns the server's response packet.
     *
     * @throws NBUCommandExecutionException if the server returns a non-zero
     *         status or the request raised an exception.
     */

    private ServerRequestPacket sendCommandToServer(String cmdlineString) throws NBUCommandExecutionException {

        // A blank command is not sent and returns null, so callers cannot tell it apart from a
        // null reply.
        if (Util.isBlank(cmdlineString)) {
            errorPrint("sendToServer(): ERROR - null/blank cmdline");
            return null;
        }

        ServerRequestPacket pkt = null;

        // Send to server
        debugPrint(4,"SEND TO SERVER: " + cmdlineString);
        // The reply is logged at level 4 both before and after sending.
        pkt = sendToServer(cmdlineString);
        debugPrint(4,"RECEIVED FROM SERVER: " + pkt);

        // A null reply does not throw; only a non-null packet with a non-zero status does,
        // carrying its errorMessage.
        if (! (pkt == null || pkt.statusCode == 0))
            throw new NBUCommandExecutionException(pkt, pkt.errorMessage);

        // Even with status 0, any exception_ left on the agent is turned into an
        // NBUCommandExecutionException with status -1 and that exception's message.
        if (super.exception_ != null) {

            super.exception_.printStackTrace(Debug.out);

            ServerRequestPacket srp = new ServerRequestPacket();
            srp.statusCode = -1;
            srp.errorMessage = super.exception_.getMessage();

            throw new NBUCommandExecutionException(srp, srp.errorMessage);
        }

        // Return server's packet
        return pkt;
    }

};
