package vrts.nbu.admin.icache;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.SCSIInfo;

/**
 * This class contains methods to store and retrieve data for drive records in
 * the Incore Database (ICDB)
 * <p>
 * 
 * @see vrts.nbu.admin.icache.GlobalDeviceInfo
 */
public class DriveInfo extends GlobalDeviceInfo
        implements LocalizedConstants, vrts.nbu.admin.LocalizedConstants {
    public static final int PROPERTY_NAME = 0;
    public static final int PROPERTY_DRIVE_TYPE = 1;
    public static final int PROPERTY_DEVICE_HOST = 2;
    public static final int PROPERTY_ROBOT = 3;
    public static final int PROPERTY_ROBOT_DRIVE_ID = 4;
    public static final int PROPERTY_MULTIHOSTED = 5;
    public static final int PROPERTY_ENABLED = 6;
    public static final int PROPERTY_DRIVE_PATH = 7;
    public static final int PROPERTY_VOL_HEADER_DEVICE_PATH = 8;

    private static final int DEVSTATUS_CONFIGURED = 0;
    private static final int DEVSTATUS_PART_CONFIGURED = 1;

    private boolean isRoboticDrive_ = false;
    private boolean isTapeAlertSupported_ = false;

    private String driveIndex_ = "";
    private String info2_ = "";
    private String info3_ = "";
    private String info4_ = "";
    private String info5_ = "";
    private String cleaningFrequency_ = "";
    private String status_ = "";
    private int port_ = -1;
    private int bus_ = -1;
    private int target_ = -1;
    private int lun_ = -1;
    private String driveAsciiName_ = "";
    private String drivePath_ = "";
    private String altDriveName_ = "";
    private String vhDriveName_ = "";
    private String comment_ = "";
    private String driveInfoInquiryString_ = "";

    private DriveType driveType_ = null;

    // pointer to the robot associated with this drive
    private RobotInfo robotInfo_ = null;

    private PropertyChangeHistory changeHistory_ = new PropertyChangeHistory();

    /**
     * These field counts include the leading DRIVE token: 3.1 lines use indexes 0 to 15, and 3.2
     * lines use 0 to 16.
     */
    private static final int NUM_VMINITLISTS_TOKENS_31 = 16;
    private static final int NUM_VMINITLISTS_TOKENS_32 = 17;

    public static final String INITIAL_VMINITLISTS_TOKEN = "DRIVE";

    /**
     * Constructor -- creates an empty DriveInfo object To fill the new object,
     * call initialize a vminitlists_output string.
     * 
     * @see initialize
     */
    public DriveInfo() {
        debugHeader_ = "ICACHE.DriveInfo-> ";
    }

    /**
     * Creates a drive from a string array of fields passed on to the
     * GlobalDeviceInfo constructor. The drive is robotic if a robot number is
     * present.
     */
    public DriveInfo(final String[] tokens) {
        super(tokens);
        debugHeader_ = "ICACHE.DriveInfo-> ";

        // Here only the robot number, as left by the superclass constructor, decides robotic
        // state.
        if (!Util.isBlank(robotNumberString_)) {
            isRoboticDrive_ = true;
        }

        // bit 4 of the flags marks TapeAlert support
        if ((Integer.decode(getFlags()).intValue() & 4) > 0) {
            // Integer.decode accepts decimal, 0x-prefixed hex and leading-zero octal, so flags
            // "0x6" give 6, and 6 & 4 is nonzero. Flags that do not decode throw
            // NumberFormatException out of this constructor.
            isTapeAlertSupported_ = true;
        }

    }

    /**
     * Creates a drive from the ICache loader fields. Fields read here:
     * <p>
     * 1 = drive ascii name <br>
     * 3 = device path <br>
     * 4 = port, bus, target, lun (separated by '~') <br>
     * 7 = robot number <br>
     * 8 = robot drive number <br>
     * 9 = robot type <br>
     * 10 = drive type/format id <br>
     * 18 = multihosted flag (non-zero = true) <br>
     * 24 = Vol header device name <br>
     */
    public DriveInfo(final String[] tokens, final String hostname,
            final String volumeHost) {
        super(tokens, hostname);
        debugHeader_ = "ICACHE.DriveInfo-> ";

        // Token-specific code
        vhDriveName_ = dashToEmptyString(tokens[24]);

        robotNumberString_ = parseNumber(tokens[7]);

        isRoboticDrive_ = !(Util.isBlank(robotNumberString_));

        robotDriveNumber_ = parseNumber(tokens[8]);

        multihosted_ = parseBoolean(tokens[18], false);
        // finish conversion of long reported paths to short paths
        drivePath_ = chopNTPath(tokens[3]);
        // Unlike field 24, the ascii name is stored as given, without dash conversion.
        driveAsciiName_ = tokens[1];

        int[] deviceCoords = parseNTcoord(tokens[4]);
        port_ = deviceCoords[0];
        bus_ = deviceCoords[1];
        target_ = deviceCoords[2];
        lun_ = deviceCoords[3];

        int driveTypeIndex_ = parseInt(tokens[10], -1);
        // The lookup is skipped when field 10 yields -1, which leaves driveType_ null for
        // getDriveType to try later.
        if (driveTypeIndex_ != -1) {
            try {
                driveType_ = OVMedia.getDriveType(getDeviceHostname(),
                        volumeHost, driveTypeIndex_);
                if (driveType_ != null) {
                    driveTypeIdentifier_ = driveType_.getIdentifier();
                }
            } catch (EmptyCacheException emptyEx) {
                // An empty media cache is not fatal; driveType_ simply stays null.
                if (Debug.doDebug(16)) {
                    emptyEx.printStackTrace(Debug.out);
                }
                debugPrint("<init>: WARNING - OVMedia cache is "
                        + "empty for this host.");
            }
        }

        int robotType_ = parseInt(tokens[9], 0);

        // A robot type of 0, whether read or defaulted, means no robot type, so the robot and
        // robot drive numbers are cleared.
        if (robotType_ != 0) {
            robotTypeIdentifier_ = RobotType.getDisplayName(robotType_)
                    .toLowerCase();
        } else {
            robotNumberString_ = "";
            robotDriveNumber_ = "";
            isRoboticDrive_ = false;
        }

        // bit 4 of the flags marks TapeAlert support
        if ((Integer.decode(getFlags()).intValue() & 4) > 0) {
            // This is the same test as in the array constructor: flags "12" give 12 & 4 = 4, so
            // TapeAlert is marked supported.
            isTapeAlertSupported_ = true;
        }

        if (Debug.doDebug(8)) {
            debugPrint("<init>: this: " + toString(true));
        }
    }

    /**
     * Constructor that creates a copy of the reference object.
     */
    public DriveInfo(final DriveInfo refObj) {
        // The change history and the associated drive list are not copied, so the copy starts with
        // its own empty ones. driveType_ and robotInfo_ end up as shared references.
        debugHeader_ = "ICACHE.DriveInfo-> ";
        isTapeAlertSupported_ = refObj.isTapeAlertSupported();
        infoComplete_ = refObj.isInfoComplete();
        multihosted_ = refObj.isMultihosted();
        driveAsciiName_ = refObj.getDriveAsciiName();
        // getDriveIndex and getCleaningFrequency return -1 for unknown values, so a blank source
        // field becomes the string "-1" in the copy rather than "".
        driveIndex_ = String.valueOf(refObj.getDriveIndex());
        driveType_ = refObj.getDriveType();
        robotNumberString_ = refObj.getRobotNumberString();
        robotDriveNumber_ = String.valueOf(refObj.getRobotDriveNumber());
        robotTypeIdentifier_ = refObj.getRobotTypeIdentifier();
        driveTypeIdentifier_ = refObj.getDriveTypeIdentifier();

        info2_ = refObj.getInfo2();
        info3_ = refObj.getInfo3();
        info4_ = refObj.getInfo4();
        info5_ = refObj.getInfo5();
        cleaningFrequency_ = String.valueOf(refObj.getCleaningFrequency());
        status_ = refObj.getStatus();
        drivePath_ = refObj.getDrivePath();
        altDriveName_ = refObj.getAltDriveName();
        vhDriveName_ = refObj.getVhDriveName();
        comment_ = refObj.getComment();
        driveInfoInquiryString_ = refObj.getDriveInfoInquiryString();

        this.setUnusableFlag(refObj.getUnusableFlag());
        port_ = refObj.getPort();
        lun_ = refObj.getLun();
        target_ = refObj.getTarget();
        bus_ = refObj.getBus();
        isRoboticDrive_ = refObj.isRobotic();
        robotInfo_ = refObj.getRobotInfo();
        setDeviceHostname(refObj.getDeviceHostname());
        setDeviceName(refObj.getDeviceName());
        setSerialNumber(refObj.getSerialNumber());
        setVolumeDatabaseHost(refObj.getVolumeDatabaseHost());
        setFlags(refObj.getFlags());

        setWorldWideName(refObj.getWorldWideName());
        setWorldWideNameType(refObj.getWorldWideNameType());
        setInquiryString(refObj.getInquiryString());
        setLibraryName(refObj.getLibraryName());
        setVendorDriveName(refObj.getVendorDriveName());
        // robotTypeIdentifier_ must already be copied above, because this setter keeps the value
        // only for tlh and tlm robots. For any other type it writes "" into info2_, so the
        // reference value is copied into info2_ again right after.
        setDriveInfoVendorDriveName(refObj.getDriveInfoVendorDriveName());
        info2_ = refObj.getInfo2();
        setRobotControlHostname(refObj.getRobotControlHostname());
        setACS(refObj.getACS());
        setLSM(refObj.getLSM());
        setACSPanel(refObj.getACSPanel());
        setACSDrive(refObj.getACSDrive());
        setRobotNumber(refObj.getRobotNumber());
        setScsiVersion(refObj.getScsiVersion());
        setConfigStatus(refObj.getConfigStatus());
        setUnusableFlag(refObj.getUnusableFlag());
        setReasonString(refObj.getReasonString());
        setRequiredAction(refObj.getRequiredAction());
        setDeviceHostInfo(refObj.getDeviceHostInfo());
        setConfigured(refObj.isConfigured());

    }

    /**
     * Creates and returns a SCSIInfo data object that contains all of the
     * information provided in the DriveInfo object
     * 
     * @return SCSIInfo object populated from fields in this DriveInfo object
     */
    public SCSIInfo getSCSIInfo() {
        // Coordinates are -1 when never set, as with the empty constructor.
        return new SCSIInfo(getInquiryString(), getSerialNumber(),
                getWorldWideName(), getScsiVersion(), port_, bus_, target_, lun_,
                isMultihosted());
    }

    /**
     * 
     * @return Alternative drive name
     */
    public String getDriveAsciiName() {
        return driveAsciiName_;
    }

    public int getBus() {
        return bus_;
    }

    public int getTarget() {
        return target_;
    }

    public int getLun() {
        return lun_;
    }

    public int getPort() {
        return port_;
    }

    /**
     * @return The change history cache
     */
    public PropertyChangeHistory getChangeHistory() {
        return changeHistory_;
    }

    /**
     * Sets a reference to the property change history cache
     */
    public void setChangeHistory(final PropertyChangeHistory chgHist) {
        // The given history is shared by reference.
        changeHistory_ = chgHist;
    }

    public String getComment() {
        return comment_;
    }

    public String getVhDriveName() {
        return vhDriveName_;
    }

    public String getAltDriveName() {
        return altDriveName_;
    }

    public String getStatus() {
        return status_;
    }

    public String getInfo5() {
        return info5_;
    }

    public String getInfo4() {
        return info4_;
    }

    public String getInfo3() {
        return info3_;
    }

    public String getInfo2() {
        return info2_;
    }

    public String getDriveInfoVendorDriveName() {
        // info2_ carries the vendor drive name only for tlh and tlm robots; for ACS drives it
        // holds the acs number. For every other robot type an empty string is reported.
        // robotTypeIdentifier_ must be non-null here.
        if (robotTypeIdentifier_.equalsIgnoreCase("tlh")
                || robotTypeIdentifier_.equalsIgnoreCase("tlm")) {
            return info2_;
        } else {
            return "";
        }
    }

    public void setDriveInfoVendorDriveName(String str) {
        if (robotTypeIdentifier_.equalsIgnoreCase("tlh")
                || robotTypeIdentifier_.equalsIgnoreCase("tlm")) {
            info2_ = str;
        } else {
            info2_ = "";
        }

    }

    /**
     * Fills this object from a vminitlists output line in 3.1 or 3.2 format.
     */
    public synchronized void initialize(final String vminitlists_output)
            throws IllegalArgumentException {
        if (vminitlists_output == null) {
            final String msg = "CONSTRUCTOR ERROR - null vminitlists_output string ";

            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        String[] tokens = tokenize(vminitlists_output,
                NUM_VMINITLISTS_TOKENS_32);

        if (tokens == null) {
            final String msg = "CONSTRUCTOR ERROR - vminitlists_output does not tokenize.  WARNING - fields not initialized.";

            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        try {
            // The first field is matched against DRIVE without regard to case.
            if (!tokens[0].equalsIgnoreCase(INITIAL_VMINITLISTS_TOKEN)) {
                final String msg = "CONSTRUCTOR ERROR - vminitlists_output does not begin with expected initial token `"
                        + INITIAL_VMINITLISTS_TOKEN + "\'";

                errorPrint(msg);
                throw new IllegalArgumentException(msg);
            }
            boolean is31Format = true;
            // The 3.2 layout puts the multihosted flag, always a single "0" or "1", in field 2,
            // where the 3.1 layout puts the drive type identifier. Any other value there,
            // including a number such as "2", selects the 3.1 parse.
            if (3 <= tokens.length && !Util.isBlank(tokens[2])
                    && tokens[2].length() == 1) {
                try {
                    final int value = Integer.parseInt(tokens[2]);
                    if (value == 1 || value == 0) {
                        is31Format = false;
                    }
                } catch (NumberFormatException nfExp) {
                    is31Format = true;
                }
            }
            // The line was first split for the 17-field 3.2 layout only to inspect field 2, so a
            // 3.1 line is split again for its 16 fields before parsing.
            if (is31Format) { // Pre-32 format
                tokens = tokenize(vminitlists_output,
                        NUM_VMINITLISTS_TOKENS_31);
                parse31Format(tokens, vminitlists_output);
            } else { // 3.2 format
                parse32Format(tokens, vminitlists_output);
            }
        } catch (ArrayIndexOutOfBoundsException bndExp) {
            final String msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of tokens.  #tokens="
                    + tokens.length + " vminitlists_output=" + vminitlists_output;

            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        // A drive is robotic exactly when the parsed robot number is non-empty.
        if (robotNumberString_.length() < 1) {
            isRoboticDrive_ = false;
        } else {
            isRoboticDrive_ = true;
        }

        // This is reached only when parsing succeeded, since every failure above throws before
        // infoComplete_ is set.
        infoComplete_ = true;
    } // initialize(String)

    private void parse31Format(final String[] tokens,
            final String vminitlists_output) throws IllegalArgumentException {

        String msg = "CONSTRUCTOR ERROR while parsing 3.1 format";

        try {
            // position==0 is the INITIAL_VMINITLISTS_TOKEN
            driveIndex_ = dashToEmptyString(tokens[1]);
            // The 3.1 layout has no multihosted flag or ascii name, so those fields keep their
            // current values.
            driveTypeIdentifier_ = dashToEmptyString(tokens[2]);
            robotNumberString_ = dashToEmptyString(tokens[3]);
            robotTypeIdentifier_ = dashToEmptyString(tokens[4]);
            robotDriveNumber_ = dashToEmptyString(tokens[5]);
            info2_ = dashToEmptyString(tokens[6]);
            info3_ = dashToEmptyString(tokens[7]);
            info4_ = dashToEmptyString(tokens[8]);
            info5_ = dashToEmptyString(tokens[9]);
            cleaningFrequency_ = dashToEmptyString(tokens[10]);
            status_ = dashToEmptyString(tokens[11]);
            drivePath_ = chopNTPath(dashToEmptyString(tokens[12]));
            altDriveName_ = chopNTPath(dashToEmptyString(tokens[13]));
            vhDriveName_ = dashToEmptyString(tokens[14]);
            comment_ = dashToEmptyString(tokens[15]);

        } catch (ArrayIndexOutOfBoundsException bndExp) {
            msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of tokens.  #tokens="
                    + tokens.length + " vminitlists_output=" + vminitlists_output;

            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }
    }

    private void parse32Format(final String[] tokens,
            final String vminitlists_output) throws IllegalArgumentException {

        String msg = "CONSTRUCTOR ERROR while parsing 3.1 format";

        try {
            // position==0 is the INITIAL_VMINITLISTS_TOKEN
            driveIndex_ = dashToEmptyString(tokens[1]);
            // initialize routes here only when field 2 is "0" or "1", so intToBoolean does not
            // throw on that path. Other input would throw IllegalArgumentException, which the
            // bounds catch below does not intercept.
            multihosted_ = intToBoolean(tokens[2]);
            driveAsciiName_ = dashToEmptyString(tokens[3]);
            driveTypeIdentifier_ = dashToEmptyString(tokens[4]);
            robotNumberString_ = dashToEmptyString(tokens[5]);
            robotTypeIdentifier_ = dashToEmptyString(tokens[6]);
            robotDriveNumber_ = dashToEmptyString(tokens[7]);
            info2_ = dashToEmptyString(tokens[8]);
            info3_ = dashToEmptyString(tokens[9]);
            info4_ = dashToEmptyString(tokens[10]);
            info5_ = dashToEmptyString(tokens[11]);
            cleaningFrequency_ = dashToEmptyString(tokens[12]);
            status_ = dashToEmptyString(tokens[13]);
            drivePath_ = chopNTPath(dashToEmptyString(tokens[14]));
            altDriveName_ = chopNTPath(dashToEmptyString(tokens[14]));
            vhDriveName_ = dashToEmptyString(tokens[15]);
            comment_ = dashToEmptyString(tokens[16]);
        } catch (ArrayIndexOutOfBoundsException bndExp) {
            if (Debug.doDebug(4)) {
                bndExp.printStackTrace(Debug.out);
            }
            debugPrint("\n" + toString(true) + "\n");
            msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of tokens.  #tokens="
                    + tokens.length + " vminitlists_output=" + vminitlists_output;
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }

    }

    public String getDrivePath() {
        return drivePath_;
    }

    private boolean intToBoolean(final String string)
            throws IllegalArgumentException {
        String msg = "intToBoolean(" + string
                + "): ERROR does not parse as a boolean";

        try {
            if (Util.isBlank(string))
                throw new IllegalArgumentException(msg);

            switch (Integer.parseInt(string)) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                throw new IllegalArgumentException(msg);
            }
        } catch (NumberFormatException nfExp) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * 
     * @return A reference to the RobotInfo object associated with this drive
     */
    public RobotInfo getRobotInfo() {
        return robotInfo_;
    }

    /**
     * 
     * @param robo
     *            A reference to the RobotInfo object associated with this
     *            drive.
     */
    public void setRobotInfo(final RobotInfo robo) {
        robotInfo_ = robo;

        // A null robot marks the drive standalone, which through setRobotic also clears its robot
        // numbers and info2_ to info5_.
        setRobotic(robotInfo_ != null);
    }

    /**
     * 
     * @param dtype
     *            The DriveType object that defines this drive
     */
    public void setDriveType(final DriveType dtype) {
        driveType_ = dtype;
    }

    /**
     * 
     * @param ascii
     *            Sets the alternative ascii name for the drive
     */
    public void setDriveAsciiName(final String ascii) {
        // null is stored as an empty string.
        driveAsciiName_ = Util.nullToEmptyString(ascii);
    }

    /**
     * 
     * @return TRUE if this is an optical drive
     */
    public boolean isOptical() {
        DriveType drvType = getDriveType();
        if (drvType != null) {
            return drvType.isOptical();
        } else {
            errorPrint("isOptical(): WARNING - unable to get DriveType object for identifier `"
                    + driveTypeIdentifier_ + "', so winging the answer.");

            // Without a DriveType, only the identifier "odisk", in any letter case, counts as
            // optical.
            if (driveTypeIdentifier_ == null) {
                return (false);
            } else if (driveTypeIdentifier_.equalsIgnoreCase("odisk")) {
                return (true);
            } else
                return (false);
        }
    }

    /**
     * 
     * @return Indicates if TapeAlert is supported or not for this drive
     */
    public boolean isTapeAlertSupported() {
        return isTapeAlertSupported_;
    } // isTapeAlertSupported()

    /**
     * 
     * @return A string describing the type of device that this object
     *         represents (TAPE DRIVE or OPTICAL DRIVE)
     */
    public String getObjectType() {

        return ((isOptical()) ? "OPTICAL DRIVE" : "TAPE DRIVE");
    }

    private String chopNTPath(final String nt_path) {

        // \\.\Tape0
        final String bkSlash = "\\";
        StringBuffer buf = new StringBuffer();

        buf.append(bkSlash).append(bkSlash).append(".");
        buf.append(bkSlash);
        String prefix = buf.toString();

        // The prefix is \\.\ so "\\.\Tape0" becomes "Tape0". Any other path, including one
        // starting "\\host\", is returned unchanged. nt_path must not be null.
        if (nt_path.startsWith(prefix)) {
            try {
                return (nt_path.substring(prefix.length()));
            } catch (Exception ignore) {
            }
        }
        return (nt_path);
    }

    /**
     * 
     * @return Preferred display name for the drive.
     */
    public String getDisplayName() {
        // With no device name set this falls back to the 3.1-style name. Otherwise it appends " -
        // " and the inquiry string when one is present.
        if (Util.isBlank(getDriveName())) {
            return get31DisplayName();
        } else {
            final String inqry = getInquiryString();
            if (Util.isBlank(inqry)) {
                return getDriveName();
            } else {
                return getDriveName() + " - " + inqry;
            }
        }
    }

    /**
     * 
     * @return The Inquiry String (the vendor and product-specific information
     *         provided back from the SCSI inquiry command).
     */
    public String getDriveInfoInquiryString() {
        final String devInqry = super.getInquiryString();
        // A mismatch is only logged; the vminitlists value is returned either way.
        if (!Util.isBlank(devInqry) && !Util.isBlank(driveInfoInquiryString_)
                && !devInqry.equals(driveInfoInquiryString_)) {
            errorPrint("getDriveInfoInquiryString(): ERROR - the global DB inquriy string "
                    + "is not the same as the vminitlists inquiry string; global: "
                    + devInqry
                    + ", vminitlists: "
                    + driveInfoInquiryString_);
        }

        return driveInfoInquiryString_;
    }

    // build presentation name
    private String get31DisplayName() {
        String preface = "";
        String open = "(";
        // A robotic non-ACS drive gets its robot drive number as a prefix, so drive number "2",
        // type "odisk" and device "Tape0" give "2-odisk (Tape0)". Standalone and ACS drives get
        // "odisk(Tape0)", with no space before the parenthesis.
        if (isRoboticDrive_ && !robotTypeIdentifier_.equalsIgnoreCase("acs")) {
            preface = (Util.isBlank(robotDriveNumber_) ? "" : robotDriveNumber_
                    .trim() + "-");
            open = " (";
        }

        StringBuffer displayName = new StringBuffer();
        displayName.append(preface).append(driveTypeIdentifier_);
        displayName.append(open).append(getDeviceName()).append(")");
        return (displayName.toString());
    }

    /**
     * @return The NetBackup drive device file name - e.g. the NT path or Unix
     *         device file name.
     */
    public String getDriveName() {
        return getDeviceName();
    }

    /**
     * @param drivename
     *            The NetBackup device file name (which may be a Unix device
     *            file path, the NT path, or any other string).
     */
    public void setDriveName(final String drivename) {
        setDeviceName(drivename);
    }

    /**
     * @return The device DriveType object for the drive
     */
    public DriveType getDriveType() {
        // The lookup runs lazily and its result is cached. If the media cache is empty, driveType_
        // stays null and the next call tries again.
        if (driveType_ == null) {
            try {
                driveType_ = OVMedia.getDriveType(getDeviceHostname(),
                        driveTypeIdentifier_);
            } catch (EmptyCacheException emptyEx) {
                if (Debug.doDebug(16)) {
                    emptyEx.printStackTrace(Debug.out);
                }
                debugPrint("getDriveType(): WARNING - OVMedia cache is "
                        + "empty for this host.");
            }
        }
        return driveType_;
    }

    /**
     * 
     * @param opt
     *            Sets the ACS options for the drive
     */
    public void setACSOptions(final ACSOptions opt) {
        // info2_ to info5_ hold the ACS acs, lsm, panel and drive numbers in that order. A null
        // opt clears all four.
        if (opt == null) {
            info2_ = "";
            info3_ = "";
            info4_ = "";
            info5_ = "";
        } else {
            info2_ = Integer.toString(opt.acs);
            info3_ = Integer.toString(opt.lsm);
            info4_ = Integer.toString(opt.panel);
            info5_ = Integer.toString(opt.drive);
        }
    }

    /**
     * 
     * @return ACS options for the drive
     */
    public ACSOptions getACSOptions() {
        // conditionally return the ACSOptions data for this drive
        if (isRobotic() && robotTypeIdentifier_ != null
                && robotTypeIdentifier_.equals("acs")) {
            // ACS options exist only for robotic drives whose robot type is exactly "acs"; unlike
            // get31DisplayName, this test is case-sensitive.
            int acsVal = 0;
            int lsmVal = 0;
            int panelVal = 0;
            int driveVal = 0;
            try {
                // Values parsed before a failing field are kept and the rest stay 0. So info2_="1"
                // with info3_="" yields acs 1, lsm 0, panel 0 and drive 0, and an options object
                // is still returned.
                acsVal = Integer.parseInt(info2_);
                lsmVal = Integer.parseInt(info3_);
                panelVal = Integer.parseInt(info4_);
                driveVal = Integer.parseInt(info5_);
            } // try
            catch (final NumberFormatException numFmtExp) {
                if (Debug.doDebug(8)) {
                    numFmtExp.printStackTrace(Debug.out);
                }
                final String errmsg = "getACSOptions(): ERROR - Unable to parse integer values:  "
                        + "acs="
                        + info2_
                        + " lsm="
                        + info3_
                        + " panel="
                        + info4_ + " drive=" + info5_;
                errorPrint(errmsg);
            } // catch(NumberFormatException)

            final ACSOptions options = new ACSOptions(acsVal, lsmVal, panelVal,
                    driveVal);
            return (options);
        } else {
            return (null);
        }

    }

    /**
     * @return The drive index (host/server relative) as specified within
     *         NetBackup, or -1 if unknown
     */
    public int getDriveIndex() {
        // A blank index before initialize completes gives -1 quietly. A blank or non-numeric index
        // afterwards also gives -1, but logs a debug message.
        if (Util.isBlank(driveIndex_) && !isInfoComplete()) {
            return (-1);
        }
        try {
            return (Integer.parseInt(Util.nullToEmptyString(driveIndex_)));
        } catch (Exception ex) {
            debugPrint("getDriveIndex() ERROR - unable to return int value from string = <"
                    + driveIndex_ + ">");
            return (-1);
        }
    }

    /**
     * @return A string representation of the drive index (host/server
     *         relative) as specified within NetBackup
     */
    public String getDriveIndexString() {
        return (driveIndex_);
    }

    /**
     * @return The cleaning frequency as specified with the NetBackup
     *         configuration, or -1 if unknown
     */
    public int getCleaningFrequency() {
        if (Util.isBlank(cleaningFrequency_)) {
            return (-1);
        }
        try {
            return (Integer.parseInt(cleaningFrequency_));
        } catch (Exception ex) {
            debugPrint("getCleaningFrequency() - ERROR - unable to parse integer "
                    + ("from string=" + cleaningFrequency_));
            return (-1);
        }

    }

    /**
     * @return Indicates if the drive is a part of a robotic library or if it is
     *         referred to as "standalone"
     */
    public boolean isRobotic() {
        return isRoboticDrive_;
    }

    /**
     * Sets robot drive state information.
     * 
     * @param isRobotic
     *            Indicates if this drive is installed in a robotic library
     */
    public void setRobotic(final boolean isRobotic) {
        isRoboticDrive_ = isRobotic;
        // Leaving a robot clears the robot numbers and info2_ to info5_, which hold either the ACS
        // options or the vendor drive name.
        if (!isRobotic) {
            robotNumberString_ = "";
            robotDriveNumber_ = "";
            // remove the ACS drive options
            info2_ = "";
            info3_ = "";
            info4_ = "";
            info5_ = "";
        }
    }

    /**
     * @return String interpretation for the sort ordering for the media's robot
     *         residency
     */
    public String getResidence() {
        if (isRobotic()) {
            // For example, robot number "1" with type "acs" gives the robot label, a space, then
            // "1-ACS".
            return (vrts.nbu.LocalizedConstants.LB_Robot + " "
                    + Util.nullToEmptyString(robotNumberString_)
                    + "-"
                    + (Util.nullToEmptyString(robotTypeIdentifier_)
                            .toUpperCase()));
        } else {
            return (MMLocalizedConstants.LB_Standalone);
        }
    }

    /**
     * Returns the volume database host: the robot's for a robotic drive,
     * otherwise the device host's; null if none is known.
     */
    public String getVolumeDatabaseHost() {
        // A robotic drive with no RobotInfo attached gives null. It does not fall back to the
        // device host.
        if (isRobotic()) {
            if (robotInfo_ != null) {
                return robotInfo_.getVolumeDatabaseHost();
            }
        } else if (deviceHostInfo_ != null) {
            return deviceHostInfo_.getVolDBHost();
        }
        // no config server for this device
        return null;
    }

    /**
     * Checks whether all bits of the mask are set in the unusable flag.
     */
    public boolean isSet(final long mask) {
        // All bits of mask must be set. A flag of 0x2003 with mask 0x2001 gives true, and with
        // mask 0x2004 gives false. A mask of 0 always gives true.
        return ((getUnusableFlag() & mask) == mask ? true : false);
    }

    /**
     * Indicates whether the drive should be used/displayed or not
     * 
     * @return TRUE, the drive should be used
     * 
     */
    public boolean isSerialized() {
        // This returns false when bit 8192 (0x2000) is set in the unusable flag, and true
        // otherwise.
        if (isSet(8192L)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns string describing unusability reasons; the reasons are computed
     * from the unusable flag and cached if not already set.
     */
    public String getUnusabilityReasons() {
        String retval = getReasonString();
        // null marks the reasons as not yet computed. Any other value, even an empty string, is
        // returned as cached, so after the unusable flag changes the reason string must be reset
        // before the text is recomputed.
        if (retval != null) {
            return retval;
        }

        retval = OVMedia.getTPAutoconfReasons(getUnusableFlag());
        setReasonString(retval);
        return (retval);
    }

    /**
     * Checks to see if this drive equals a passed BaseInfo object
     */
    public boolean equals(final BaseInfo info) {
        // This overloads rather than overrides Object.equals, so collections calling
        // equals(Object) do not use it. Two drives match on device name and device host name. info
        // must be a DriveInfo, or the cast throws ClassCastException.
        return (getDeviceName().equals(((DriveInfo) info).getDeviceName())
                && getDeviceHostname().equals(
                        ((DriveInfo) info).getDeviceHostname()));
    }

    public String toString() {
        return (toString(false));
    }

    public String toString(final boolean nice) {
        StringBuffer buff = new StringBuffer(400);
        String indent = "\t\t";
        String cr = "\n" + indent;
        String base_string = super.toString(nice, indent);

        if (!nice) {
            buff.append(base_string);
            buff.append(cr).append("driveAsciiName_ = ");
            buff.append(driveAsciiName_);
            buff.append(cr).append("driveIndex_ = ");
            buff.append(driveIndex_);
            return (buff.toString());
        }

        buff.append(base_string);
        buff.append(cr).append("driveIndex_ = ");
        buff.append(driveIndex_);
        buff.append(cr).append("driveAsciiName_ = ");
        buff.append(driveAsciiName_);
        buff.append(cr).append("info2_ = ");
        buff.append(info2_);
        buff.append(cr).append("info3_ = ");
        buff.append(info3_);
        buff.append(cr).append("info4_ = ");
        buff.append(info4_);
        buff.append(cr).append("info5_ = ");
        buff.append(info5_);
        // Only the nice form reaches this call, and getACSOptions may log a parse error through
        // errorPrint.
        final ACSOptions acsOpts = getACSOptions();
        if (acsOpts != null) {
            buff.append(cr).append("ACS Drive options = ");
            buff.append(acsOpts);
        }

        buff.append(cr).append("cleaningFrequency_ = ");
        buff.append(cleaningFrequency_);
        buff.append(cr).append("status_ = ");
        buff.append(status_);
        buff.append(cr).append("drivePath_ = ");
        buff.append(drivePath_);
        buff.append(cr).append("altDriveName_ = ");
        buff.append(altDriveName_);
        buff.append(cr).append("vhDriveName_ = ");
        buff.append(vhDriveName_);
        buff.append(cr).append("comment_ = ");
        buff.append(comment_);

        buff.append(cr).append("isTapeAlertSupported_ = ");
        buff.append(isTapeAlertSupported_);

        return (buff.toString());
    }

    /**
     * Checks whether this drive or any associated drive is configured.
     * 
     * @return TRUE, a drive is configured.
     */
    public boolean isDriveConfigured() {

        if (isConfigured()) {
            return true;
        }

        // With no associated drives the result equals isConfigured().
        DriveInfo[] infAry = getDriveInfoList();
        for (int i = 0; i < infAry.length; i++) {
            if (infAry[i].isConfigured()) {
                return true;
            }
        }
        return false;
    } // isDriveConfigured()

    /**
     * @return Indicates if this drive and all associated drives are
     *         configured.
     */
    public boolean isAllDrivesConfigured() {
        // With no associated drives the result equals isConfigured().
        if (!isConfigured()) {
            return false;
        }
        DriveInfo[] infAry = getDriveInfoList();
        for (int i = 0; i < infAry.length; i++) {
            if (!infAry[i].isConfigured()) {
                return false;
            }
        }
        return true;
    }

    Vector driveInfoVector_ = new Vector(10);

    /**
     * Adds an associated DriveInfo.
     */
    public void addDriveInfo(final DriveInfo dinfo) {
        driveInfoVector_.add(dinfo);
    }

    /**
     * @return the list of associated Drive Information
     */
    public DriveInfo[] getDriveInfoList() {
        // A new array is built on each call, so callers may change it without affecting the list,
        // though the DriveInfo elements are shared. An empty list gives a zero-length array, never
        // null.
        DriveInfo dinfoay[] = null; // array of DriveInfo to be returned
        if (driveInfoVector_.size() > 0) {
            dinfoay = new DriveInfo[driveInfoVector_.size()];
            driveInfoVector_.copyInto(dinfoay);
        } else {
            dinfoay = new DriveInfo[0];
        }
        return (dinfoay);
    } // getDriveInfoList()

    public int getNumberProperties() {
        // Property counts follow the PROPERTY_ indexes: 0 to 7 for tape drives, plus
        // PROPERTY_VOL_HEADER_DEVICE_PATH (8) for optical ones.
        if (isOptical()) {
            return 9;
        } else {
            return 8;
        }
    }

    /**
     * @param tvalue
     *            Input String
     * @param deflt
     *            Default boolean to return if String cannot be parsed
     * @return Boolean interpretation of string
     */
    private boolean parseBoolean(final String tvalue, final boolean deflt) {
        if (Util.isBlank(tvalue)) {
            return deflt;
        }
        try {
            // Any nonzero integer counts as true, so "2" and "-1" both give true. Non-numeric
            // input gives deflt.
            final int temp = Integer.parseInt(tvalue);
            if (temp == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
        }
        return deflt;
    }

    private int[] parseNTcoord(final String coords) {
        // Fields map in order to port, bus, target and lun, so "0~1~2~3" gives port 0, bus 1,
        // target 2 and lun 3. StringTokenizer skips empty fields, so "0~~2" gives port 0 and bus
        // 2.
        int[] coordsArray = new int[4];
        StringTokenizer tokenizer = new StringTokenizer(coords, "~");
        int index = 0;
        while (tokenizer.hasMoreElements()) {
            try {
                coordsArray[index] = Integer.parseInt(tokenizer
                        .nextToken());
            } catch (NumberFormatException nfExp) {
                // A field that does not parse leaves 0 in its slot, and missing trailing fields
                // also stay 0. Only NumberFormatException is caught here, and a fifth field would
                // index past the four-element array.
                nfExp.printStackTrace(Debug.out);
            }
            ++index;
        }
        return coordsArray;
    }

    /**
     * Utility method to convert dash content to empty string and return robot
     * number/drive number.
     */
    private String parseNumber(final String input) {

        if (Util.isBlank(input)) {
            return "";
        }

        // Blank, "-" and "?" all mean no number. Numbers are normalized through int, so "07"
        // becomes "7", while text that is not an int is returned as given.
        if (!input.equals("-") && !input.equals("?")) {
            try {
                return Integer.toString(Integer.parseInt(input));
            } catch (NumberFormatException nfExp) {
                return input;
            }
        } else {
            return "";
        }
    }
}
