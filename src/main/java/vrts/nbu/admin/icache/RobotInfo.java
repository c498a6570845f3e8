package vrts.nbu.admin.icache;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.SCSIInfo;

/**
 * RobotInfo = data object for robot caching.
 */

public final class RobotInfo extends GlobalDeviceInfo
	implements VMConstants, MMLocalizedConstants
{
	// field positions for the ROBOT command line output
	// field[0] = "ROBOT"
	// field[1] = robot number
	// field[2] = robot type
	// field[3] = robot control host
	// field[4] = volume database host
	// field[5] = robot path
	// field[6] = port
	// field[7] = bus
	// field[8] = target
	// field[9] = lun
	// field[10] = inquiry_info

	/** Property constant for ROBOT NUMBER property */
	public static final int PROPERTY_ROBOT_NUMBER = 0;

	/** Property constant for ROBOT TYPE property  */
	public static final int PROPERTY_ROBOT_TYPE = 1;

	/** Property constant for DEVICE HOST property */
	public static final int PROPERTY_DEVICE_HOST = 2;

	/** Property constant for ROBOT CONTROL HOST property */
	public static final int PROPERTY_ROBOT_CONTROL_HOST = 3;

	/** Property constant for NUMBER OF DRIVES property    */
	public static final int PROPERTY_NUM_DRIVES = 4;

	/** Property constant for PATH property   */
	public static final int PROPERTY_PATH = 5;

	/**
	 * Property constants run from 0 to 7 without gaps; NUM_PROPERTIES must stay one more than the
	 * highest.
	 */
	public static final int PROPERTY_VOL_DB_HOST = 6;

	/** Property constant for ENABLED property   */
	public static final int PROPERTY_ENABLED = 7;

	/** Number of available properties   */

	public static final int NUM_PROPERTIES = 8;

	private static final int DEVSTATUS_PART_CONFIGURED = 0x0001;

	private String controlHost_ = "";
	private String robotInfoVmdbHostname_ = "";

	private String apath_ = "";

	private int port_ = -1;
    private int bus_ = -1;
    private int target_ = -1;
    private int lun_ = -1;
    private String robotInfoInquiryString_ = "";

	private Vector driveInfoVector_ = new Vector(10);
	private String inquiryDisplayName_ = "";
	private RobotType robotType_ = null;
	/**
	 * This is the highest robot drive number seen by addDrive; it is used by getDriveCount.
	 */
	private int maxDriveNumber_ = 0;
	private int numMailSlots_ = 0;
	private int numSlots_ = 0;

	private vrts.common.utilities.PropertyChangeHistory changeHistory_ =
	    new vrts.common.utilities.PropertyChangeHistory();

	/**
	 * This is the count read from field 12 in the global device constructor; getDriveInfo(int)
	 * compares slot numbers against it.
	 */
	private int numDriveSlots_ = 0;

	/** Minimum number of tokens expected in the ROBOT command line output */
	private static final int NUM_VMOPRCMD_TOKENS = 6;

	/** First token of the ROBOT command line output */
	public static final String INITIAL_VMINITLISTS_TOKEN = "ROBOT";


	/**
	 *	Constructor
	 */
	public RobotInfo()
	{
	    super();
	}

	/** Instantiates an object and sets the basic vars from the responses
	    that come back from the robot database table
	    <p>
	    @param  robotData	An array of strings from a tokenized
	   						robotdb response.
	*/
	public RobotInfo(String [] robotData)
	{
	    super(robotData);
	}

	/**
	 * Constructor from a tokenized global device record.
	 */
	public RobotInfo(String robotData[], String configDBHost, String robotDatabaseHost)
	{
	    super(robotData, configDBHost);

	    // The robot number comes from field 7; field 1 is only compared with it, and a mismatch is
	    // logged at debug level without being rejected.
	    super.robotNumberString_ = robotData[7];
	    if (   !(robotData[7].equals(
		     robotData[1]))) {
		if (Debug.doDebug(8))
		    debugPrint("<init>: ERROR - the robot number is not the "+
			"same in both places where it appears:  "+
			"Field #"+1+"="+
			robotData[1]+
			" != "+
			" Field #"+7+"="+
			robotData[7]);
	    }

	    apath_ = BaseInfo.dashToEmptyString(
		robotData[3]);

	    // The slot counts use 1 as the default when the field does not parse.
	    numMailSlots_ = parseInt(
		robotData[13], 1);
	    numSlots_ = parseInt(
		robotData[11], 1);
	    numDriveSlots_ = parseInt(
		robotData[12], 1);

	    // Field 4 holds the SCSI coordinates as a "~"-separated string; see parseNTcoord.
	    int [] scsiCoord = parseNTcoord(robotData[4]);
	    setSCSIport(scsiCoord[0]);
	    setSCSIbus(scsiCoord[1]);
	    setSCSItarget(scsiCoord[2]);
	    setSCSIlun(scsiCoord[3]);

	    // When configured, field 9 is read with a default of 4 (TL4);
	    // for that value field 10 is used instead when it is set.
	    // When unconfigured, field 9 is used as is.

	    int val = -1;

	    // configuration status in global flags

	    if (getConfigStatus() == 1) {
		// When configured, field 9 falls back to 4 when unparseable, and a 4 from either source is
		// then replaced by field 10 if that parses. For example, field 9 "-" and field 10 "8" give
		// 8, while field 9 "6" ignores field 10.
		val = parseInt(robotData[9], 4);
		if (val == 4) {

		    int val2 = parseInt(robotData[10], -1);
		    if (val2 != -1) {
			val = val2;
		    }
		}

	    } else {
		val = parseInt(robotData[9], -1);
	    }

	    // A -1 here means no usable type was found, so robotTypeIdentifier_ and robotType_ keep
	    // whatever the superclass constructor left.
	    if (val != -1) {
		setRobotType(val, robotDatabaseHost);
	    }

	    if (Debug.doDebug(8))
		debugPrint("<init>: this: "+toString(true));

	}

	/**
	 * Constructor with robot number, device host and robot type.
	 */
	public RobotInfo(String robotNumberString, String deviceHost, String robotTypeInSymbol)
	{
	    // Only the number, host and type are known here, so the object is marked incomplete.
	    super.robotNumberString_ = robotNumberString;
	    setDeviceHostname(deviceHost);
	    super.robotTypeIdentifier_ = robotTypeInSymbol;
	    super.infoComplete_ = false;
	}


	/** Instantiate object from the ROBOT command line output.
	 *
	 *  @param	deviceHost The device host
	 *  @param	cmdlineOutput ROBOT output from the command line
	 */
	public RobotInfo(String deviceHost, String cmdlineOutput)
	{
		initialize(cmdlineOutput);
		setDeviceHostname(deviceHost);
	}

	/**
	 * Instantiate object from the ROBOT command line output.
	 *
	 * @param cmdlineOutput ROBOT output from the command line
	 */
	public RobotInfo(String cmdlineOutput)
	{
		initialize(cmdlineOutput);
	}

	/**
	 * Initialize this object from the ROBOT command line output.
	 *
	 * @param cmdlineOutput ROBOT output from the command line
	 */
	public synchronized void initialize(String cmdlineOutput)
	{
	    String[] tokens;

	    // Null or untokenizable input returns before infoComplete_ is set, so the object stays
	    // marked incomplete.
	    if (cmdlineOutput == null) {
		errorPrint("CONSTRUCTOR ERROR - null cmdline_output string ");
		return;
	    }

	    tokens = BaseInfo.tokenize(cmdlineOutput);
	    if (tokens == null) {
		errorPrint("CONSTRUCTOR ERROR - cmdline_output does not tokenize."+
			   "  WARNING - fields not initialized.");
		return;
	    }

	    // print an error if the initial token is not
	    // equal to "ROBOT"
	    try {
		// A first token other than "ROBOT" also returns early, leaving every field and
		// infoComplete_ unchanged.
		if (!tokens[0].equals("ROBOT")) {
		    errorPrint(
			"CONSTRUCTOR ERROR - output string does not "+
			"begin with expected initial token `ROBOT'");
		    return;
		}

		super.robotNumberString_ = BaseInfo.dashToEmptyString(tokens[1]);
		super.robotTypeIdentifier_ = BaseInfo.dashToEmptyString(tokens[2]);
		controlHost_ = BaseInfo.dashToEmptyString(tokens[3]);
		robotInfoVmdbHostname_ = BaseInfo.dashToEmptyString(tokens[4]);
		apath_ = BaseInfo.dashToEmptyString(tokens[5]);

	    } catch (ArrayIndexOutOfBoundsException e) {
		e.printStackTrace(Debug.out);
		errorPrint(
		    "CONSTRUCTOR ERROR - cmdline_output  does not have "+
		    "expected number of tokens.  #tokens="+tokens.length+
		    " #expected="+
		    NUM_VMOPRCMD_TOKENS+
		    " cmdline_output="+
		    cmdlineOutput);
	    } // end try

	    // SCSI info:  port, bus, target, lun.
	    //

	    if (NUM_VMOPRCMD_TOKENS + 4 <= tokens.length) {
		try {
		    port_ = parseInt(tokens[6], -1);
		    bus_ = parseInt(tokens[7], -1);
		    target_ = parseInt(tokens[8], -1);
		    lun_ = parseInt(tokens[9], -1);
		} catch (ArrayIndexOutOfBoundsException e) {
		    e.printStackTrace(Debug.out);
		    errorPrint(
			"CONSTRUCTOR ERROR - Unable to parse SCSI values. " +
			"#tokens: " + tokens.length + " cmdline output: " +
			cmdlineOutput);
				} // end try
	    }

	    // Parse out the inquiry info string
	    if(NUM_VMOPRCMD_TOKENS + 5 <= tokens.length) {
		try {
		    robotInfoInquiryString_ = parseString(tokens[10]);
		} catch(ArrayIndexOutOfBoundsException e) {
		    e.printStackTrace(Debug.out);
		    errorPrint(
			"CONSTRUCTOR ERROR - Unable to parse inquiry string. " +
			"#tokens: " + tokens.length + " cmdline output: " +
			cmdlineOutput);
		} // end try
	    }

	    // we are at the end of the vminitlists processing, so complete
	    // is true

	    super.infoComplete_ = true;
	}

	// -------------------------------------------------------------
	// get history changes
	// -------------------------------------------------------------

	public vrts.common.utilities.PropertyChangeHistory getChangeHistory()
	{
	    return changeHistory_;
	}

	public void setControlHostname(String host)
	{
		super.setRobotControlHostname(host);
		controlHost_ = host;
	}

	/**
	 * Sets the control host; a non-blank host clears the local
	 * path and SCSI coordinates.
	 */

	public void setControlRemote(String host)
	{
		super.setRobotControlHostname(host);
		controlHost_ = host;

		// Only a non-blank host clears the local connection data; the path becomes null rather
		// than "", so getRobotPath can return null afterwards.
		if (!Util.isBlank(controlHost_)) {
		    apath_ = null;
		    bus_ = -1;
		    target_ = -1;
		    port_ = -1;
		    lun_ = -1;
		}
	}

	/**
	 * Get the volume database host
	 *
	 * there are two places where the volume database host
	 * name is carried;  this in the RobotInfo object from
	 * vminitlists processing and in the global device data
	 * from database processing.  This method checks that
	 * there is agreement between the two sources when there
	 * is data in both sources
	 */

	public String getRobotInfoVolumeDatabaseHost()
	{
	    String globalVal = super.getVolumeDatabaseHost();

	    // A mismatch is only logged, and the comparison is skipped when either side is blank; the
	    // vminitlists value is always returned.
	    if (    (!Util.isBlank(globalVal))
		 && (!Util.isBlank(robotInfoVmdbHostname_))
		 && (!globalVal.equals(robotInfoVmdbHostname_))
	       )
	    {
		errorPrint("getRobotInfoVolumeDatabaseHost(): "+
		    "ERROR - the global DB vmdb host is not "+
		    "the same as the vminitlists vmdb host; global: "+
		    globalVal+", vminitlists: "+robotInfoVmdbHostname_);
	    }

	    return robotInfoVmdbHostname_;
	}

	public void setRobotPath(String path)
	{
		apath_ = path;
	}

	public String getRobotPath()
	{
		return apath_;
	}

	public void setSCSIport(int p)
	{
		port_ = p;
	}

	public int getSCSIport()
	{
		return port_;
	}

	public void setSCSItarget(int t)
	{
		target_ = t;
	}

	public int getSCSItarget()
	{
		return target_;
	}

	public void setSCSIlun(int l)
	{
		lun_ = l;
	}

	public int getSCSIlun()
	{
		return lun_;
	}

	public void setSCSIbus(int b)
	{
		bus_ = b;
	}

	public int getSCSIbus()
	{
		return bus_;
	}

	/* Return the SCSI info for this robot */
	public SCSIInfo getSCSIInfo()
	{
	    return new SCSIInfo(getInquiryString(),getSerialNumber(),
				getWorldWideName(),getScsiVersion(),
				port_, bus_, target_, lun_);
	}

	// GET ROBOT INFO INQUIRY STRING
	// Get the robot inquiry string gathered from vminitlists processing
	// (if applicable)
	//
	// If applicable, there are two places where robot inquiry
	// string is carried;  once in the RobotInfo object from
	// vminitlists processing and in the global device data
	// from database processing.  This method checks that
	// there is agreement between the two sources when there
	// is data in both sources;
	//
	// In this method, we return the vminitlists data.
	//
	public String getRobotInfoInquiryString()
	{
	    String val = super.getInquiryString();
	    // As with the volume database host, a mismatch is only logged and the vminitlists value is
	    // returned even when it is blank.
	    if (   (!Util.isBlank(val))
		&& (!Util.isBlank(robotInfoInquiryString_))
		&& (!val.equals(robotInfoInquiryString_)))
	    {
		errorPrint("getRobotInfoInquiryString(): "+
		    "ERROR - the global DB inquriy string is not "+
		    "the same as the vminitlists inquiry string; global: "+
		    val+", vminitlists: "+robotInfoInquiryString_);
	    }
	    return robotInfoInquiryString_;
	}

	// SET ROBOT INFO INQUIRY STRING
	public void setRobotInfoInquiryString(String inq)
	{
	    robotInfoInquiryString_ = inq;
	}

	/**
	 * Is the robot controlled locally or remotely.
	 */
	public boolean isControlledLocally()
	{
	    // A blank or null control host means local control.
	    if (Util.isBlank(getRobotControlHostname())) {
		return true;
	    } else {
		return false;
	    }
	}

	// is serialized
	// false when the unusable flag bit 16384 (no serialization) is set

	public boolean isSerialized()
	{
	    // All bits of the mask must be set; isSet compares the masked value with the whole mask.
	    if (   isSet(getUnusableFlag(),
		16384)) {
		return false;
	    }
	    return true;
	}

	public RobotType getRobotType()
	{
	    // A failed lookup leaves robotType_ null, so the lookup is retried on every call until the
	    // cache can answer.
	    if (robotType_ == null) {
		try {
		    robotType_ = OVMedia.getRobotType(getDeviceHostname(),
			super.robotTypeIdentifier_);
		} catch (EmptyCacheException ex) {
		}
	    }
	    return robotType_;
	}

	public String getRobotTypeDisplayName()
	{
	    return RobotType.getDisplayName(super.robotTypeIdentifier_);
	}

	public String getPrimaryRobotTypeDisplayName()
	{
	    // An unconfigured robot takes the type name of its first configured redundant connection,
	    // and falls back to its own type name when none is configured.
	    if (isConfigured()) {
		return getRobotTypeDisplayName();
	    }

	    RobotInfo[] rlist = getRobotInfoList();
	    for (int i = 0; i < rlist.length; i++) {
		if (rlist[i].isConfigured())
		{
		    return rlist[i].getRobotTypeDisplayName();
		}
	    }
	    return getRobotTypeDisplayName();
	}

	public String getFullRobotTypeDisplayName()
	{
	    return RobotType.getFullDisplayName(super.robotTypeIdentifier_);
	}


	/** e.g. tld(0), tl4(0)
	 */
	 public String getViewDisplayName()
	{
	    StringBuffer buf = new StringBuffer(30);
	    buf.append(super.robotTypeIdentifier_);
	    buf.append("(");
	    buf.append(super.robotNumberString_);
	    buf.append(")");
	    return buf.toString();
	}

	/** e.g. is this robot configured using any robot connection?
	 *
	 */

	public boolean isRobotConfigured()
	{
	    // True when this robot or any robot added through addRobotInfo is configured; with no
	    // added robots it depends on this robot alone.
	    if (isConfigured()) {
		return true;} else
	    {
		RobotInfo[] rlist = getRobotInfoList();
		for (int i = 0; i < rlist.length; i++) {
		    if (rlist[i].isConfigured()) {
			return true;}
		}
		return false;
	    }
	}


	/** View display name of this robot if configured, else of the
	 *  first configured robot connection.
	 */

	public String getPrimaryViewDisplayName()
	{
	    if (isConfigured()) {
		return getViewDisplayName();
	    } else {
		RobotInfo[] rlist = getRobotInfoList();
		for (int i = 0; i < rlist.length; i++) {
		    if (rlist[i].isConfigured()) {
			return rlist[i].getViewDisplayName();
		    }
		}
		return getViewDisplayName();
	    }
	}

	/** e.g. TLD(0) - host1, TL4(0) - host2
	 */

	public String getDisplayName()
	{
	    StringBuffer buf = new StringBuffer(30);
	    buf.append(Util.nullToEmptyString(super.robotTypeIdentifier_).toUpperCase());
	    buf.append("(");
	    buf.append(super.robotNumberString_);
	    buf.append(")");

	    String hostname = getRobotHostDisplayName();

	    if (!Util.isBlank(hostname)) {
		buf.append(" - ");
		buf.append(hostname);
	    }
	    return buf.toString();
	}

	/**
	 * Get the display name built from the inquiry string and
	 * the robot number.  The result is cached.
	 */
	public String getInquiryDisplayName()
	{
		// The name is cached only once it is non-blank; later changes to the inquiry string or
		// robot number are not reflected after that.
		if (Util.isBlank(inquiryDisplayName_)) {
	        String [] fmtParms = new String[2];
	        fmtParms[0] = collapseWhitespace(getInquiryString());
		    fmtParms[1] = Util.nullToEmptyString(super.robotNumberString_);
	        inquiryDisplayName_ = Util.format(
				MMLocalizedConstants.FMT_robot_display_name1, fmtParms);
		}
		return inquiryDisplayName_;
	}

	/**
	 * Returns the hostname
	 */
	public String getRobotHost()
	{
	    // These comparisons are case sensitive, unlike the tld/tl8/tlh test in
	    // getRobotHostDisplayName; "acs" and "tlm" robots always report "none".
	    if (   (!((GlobalDeviceInfo)this).getRobotTypeIdentifier().equals("acs"))
		&& !(((GlobalDeviceInfo)this).getRobotTypeIdentifier().equals("tlm")))
	    {
		return getRobotHostDisplayName();
	    } else {
		return "none";
	    }
	}

	/**
	 * Returns the best robot hostname to display
	 */

	public String getRobotHostDisplayName()
	{
 	    // The NDMP flag takes precedence over the robot type and control host checks below.
 	    if (((GlobalDeviceInfo)this).hasNDMPRobotFlag())
	    {


	    // NDMP robot.  return the device host name.

		return Util.nullToEmptyString(getDeviceHostname());
	    }


	    // tld, tl8 and tlh robots with a control host show the
	    // control host; all others show the DEVICE host

	    String t = ((GlobalDeviceInfo)this).getRobotTypeIdentifier();
	    if (   (   (t.equalsIgnoreCase("tld"))
		    || (t.equalsIgnoreCase("tl8"))
		    || (t.equalsIgnoreCase("tlh")))
		 && (!Util.isBlank(getRobotControlHostname())))
	    {
		return Util.nullToEmptyString(getRobotControlHostname());
	    }
	    return Util.nullToEmptyString(getDeviceHostname());
	}

	/**
	 * Set the robot type that is appropriate for this robot.
	 */
	public void setRobotType(RobotType robotType)
	{
	    if (robotType == null) {
		errorPrint("setRobotType(): ERROR - null RobotType arg");
		return;
	    }

	    robotType_ = robotType;
	    super.robotTypeIdentifier_ = robotType_.getIdentifier();
	}

	public void setRobotType(int robotTypeInt)
	{
	    // Both fields are cleared first so that an EmptyCacheException leaves an empty identifier
	    // and no stale RobotType.
	    robotType_ = null;
	    super.robotTypeIdentifier_ = "";

	    try {
		super.robotTypeIdentifier_ =
		    RobotType.getCommandIdentifier(robotTypeInt);
	    } catch (EmptyCacheException ex) {
		// do nothing
	    }
	}

	private void setRobotType(int robotType, String host)
	{
	    // The identifier is set before the OVMedia lookup; robotType_ is cleared first so no
	    // earlier type survives if the lookup throws.
	    robotType_ = null;
	    super.robotTypeIdentifier_ = RobotType.getCommandIdentifier(robotType);
	    robotType_ = OVMedia.getRobotType(getDeviceHostname(),
		host, robotType);
	}

	// Drive Info

	/**
	 * Add a drive that belongs to this robot.
	 */
	public void addDrive(DriveInfo drive)
	{
		driveInfoVector_.add(drive);
		// maxDriveNumber_ only grows; removeDrive does not lower it, so getDriveCount can stay
		// above the current number of drives.
		if (drive.getRobotDriveNumber() > maxDriveNumber_) {
		    maxDriveNumber_ = drive.getRobotDriveNumber();
		}
	}

	/**
	 * Remove a drive that belongs to this robot.
	 *
	 */
	public void removeDrive(DriveInfo drive)
	{
	    boolean dbg = Debug.doDebug(8);

	    boolean status = false;
	    DriveInfo tmp = null;

	    if (drive == null) {
		errorPrint("removeDrive(): ERROR - null driveInfo object");
		return;
	    }
	    if (dbg) {
		debugPrint("removeDrive(): drive: "+drive.getDisplayName());
	    }

	    // remove the drive by removing the object at
	    // the same position in the vector as driveInfo.
	    if (driveInfoVector_ != null) {
		int size = driveInfoVector_.size();
		// The match is by object identity, not equals, and only the first occurrence is removed.
		for (int i = 0; i < size && !status; i++) {
		    tmp = (DriveInfo)driveInfoVector_.get(i);

		    // search for the specific object we're now
		    // trying to delete

		    if (drive == tmp) {
			driveInfoVector_.remove(i);
			status = true;
		    }
		}
	    }

	    if (dbg) {
		debugPrint("removeDrive(): drive removed = "+
		    status+ ((tmp != null) ? (", drive = "+tmp) : ""));
	    }
	}

	/**
	 * Get an array of all the drives belonging to this robot.
	 */
	public DriveInfo [] getDriveInfo()
	{
	    // The result is a copy, so changes to the array do not affect this robot's drives.
	    if (driveInfoVector_.size() < 1) {
		return new DriveInfo[0];
	    }

	    DriveInfo [] result
		    = new DriveInfo[driveInfoVector_.size()];
	    driveInfoVector_.copyInto(result);
	    return result;
	}

	/**
	 * Given the drive slot number, retrieve the DriveInfo
	 */
	public DriveInfo getDriveInfo(int slotNum)
	{
	    // Types without slot numbers always give null, whatever slotNum is; valid slot numbers
	    // start at 1.
	    if (!hasSlotNumbers()) {
		return null;
	    }

	    if (slotNum < 1) {
		errorPrint(
		    "getDriveInfo(int): ERROR - invalid slot#: "+slotNum);
		return null;
	    }

	    DriveInfo driveInfo = null;
	    Enumeration drives = driveInfoVector_.elements();
	    while(drives.hasMoreElements()) {
		driveInfo = (DriveInfo)drives.nextElement();
		if (driveInfo.getRobotDriveNumber() == slotNum) {

		    if (Debug.doDebug(8))
		       debugPrint("getDriveInfo(): drive found "+
			   "in slot "+slotNum+": "+driveInfo.getDeviceName());

		    // A drive found above numDriveSlots_ is still returned; the mismatch is only reported
		    // as a warning.
		    if (slotNum > numDriveSlots_)
		    {
			debugPrint("getDriveInfo(int): WARNING -"+
			    " slot#("+slotNum+") > #drive slots("+
			    numDriveSlots_+")");
		    }

		    return driveInfo;
		}

	    }
	    if (slotNum > numDriveSlots_)
	    {
		errorPrint(
		    "getDriveInfo(int): ERROR - invalid slot #: "+
		    slotNum+", #drive slots = "+
		    numDriveSlots_);
	    }
	    else {
	        if (Debug.doDebug(8))
		   debugPrint("getDriveInfo(): no drive in slot "+slotNum);
	    }
	    return null;
	}

	/**
	 * Get a DriveInfo array of all the drive data
	 * belonging to this robot.  This includes all multi-hosted
	 * drive data, whereas the method getDriveInfo() only returns
	 * the drive data associated with this robot host.
	 */
	public DriveInfo [] getExpandedDriveInfo()
	{
	    Vector tempDriveInfoVector	= new Vector(10);
	    DriveInfo driveInfoTemp;

	    if (driveInfoVector_.size() < 1) {
		return new DriveInfo[0];
	    }

	    // Each multihosted drive is followed directly by the entries of its own drive list, so the
	    // result can be longer than driveInfoVector_.
	    for (int ii = 0; ii < driveInfoVector_.size(); ii++) {
		driveInfoTemp = (DriveInfo) driveInfoVector_.elementAt(ii);
		tempDriveInfoVector.add(driveInfoTemp);
		if (driveInfoTemp.isMultihosted()) {
		    DriveInfo [] driveInfoList = driveInfoTemp.getDriveInfoList();
		    for (int i = 0; i < driveInfoList.length; i++) {
			tempDriveInfoVector.add(driveInfoList[i]);
		    }
		}
	    }
	    DriveInfo [] result
		    = new DriveInfo[tempDriveInfoVector.size()];
	    tempDriveInfoVector.copyInto(result);
	    return result;
	}

	/**
	 * We can be getting the slot number or the number of drives...
	 * the best guess we have of the actual drive count is the
	 * vector size, if it's greater than the max of the slot
	 * numbers we got back.
	 */
	public int getDriveCount()
	{
	    int count = 0;
	    // The larger of the two is used. For example, 3 drives with a highest drive number of 5
	    // give 5, and 4 drives numbered up to 2 give 4.
	    if (driveInfoVector_.size() > maxDriveNumber_) {
		count = driveInfoVector_.size();
	    } else {
		count = maxDriveNumber_;
	    }
	    return count;
	}

	/** Get the number of drive slots
	 */
	public int getNumDriveSlots()
	{
	    return numDriveSlots_;
	}

	public boolean equals(BaseInfo other)
	{
	    // This overloads rather than overrides Object.equals, and a non-RobotInfo argument raises
	    // ClassCastException. Two robots match on the primary view name and the volume database
	    // host.
	    if (   (getPrimaryViewDisplayName().equals(
		   ((RobotInfo)other).getPrimaryViewDisplayName()))

		&& (getVolumeDatabaseHost().equals(
		    ((RobotInfo)other).getVolumeDatabaseHost()))
	    ) {
		return true;
	    } else {
		return false;
	    }
	}


	public boolean hasSlotNumbers()
	{
	    return RobotType.hasSlotNumbers(super.robotTypeIdentifier_);
	}

	public String toString()
	{
		return toString(false);
	}

	public String toString(boolean verbose)
	{
		StringBuffer str = new StringBuffer(400);

		String stringBase = super.toString(verbose);

		if (!verbose) {
			str.append(stringBase);
			str.append("\n\t robotType_ = ");
			str.append(robotType_);
			str.append("\n\t drive count = ");
			str.append(getDriveCount());
		} else {
			str.append(stringBase);
			str.append("\n\t controlHost_ = ");
			str.append(controlHost_);
			str.append("\n\t apath_ = ");
			str.append(apath_);
			str.append("\n\t port_ = ");
			str.append(port_);
			str.append("\n\t bus_ = ");
			str.append(bus_);
			str.append("\n\t target_ = ");
			str.append(target_);
			str.append("\n\t lun_ = ");
			str.append(lun_);
			str.append("\n\t driveInfoVector_ = ");
			str.append(driveInfoVector_);
			str.append("\n\t inquiryDisplayName_ = ");
			str.append(inquiryDisplayName_);
			str.append("\n\t robotType_ = ");
			str.append(robotType_);
			str.append("\n\t maxDriveNumber_ = ");
			str.append(maxDriveNumber_);
			str.append("\n\t numMailSlots_ = ");
			str.append(numMailSlots_);
			str.append("\n\t numSlots_ = ");
			str.append(numSlots_);
			str.append("\n\t numDriveSlots_ = ");
			str.append(numDriveSlots_);
			str.append("\n\t robotInfoVmdbHostname_ = ");
			str.append(robotInfoVmdbHostname_);
			str.append("\n\t robotInfoInquiryString_ = ");
			str.append(robotInfoInquiryString_);
		}
		return str.toString();
	}

	/**
	 * Robot info from redundant device hosts.
	 */
	Vector robotInfoVector_ = new Vector(10);
	public void	 	addRobotInfo(RobotInfo robotInfo)
	{
		robotInfoVector_.add(robotInfo);
	}
	public RobotInfo[]	getRobotInfoList()
	{
		RobotInfo [] list = null;
		// Callers always get a new array, empty rather than null when no redundant robot info has
		// been added.
		if (robotInfoVector_.size()>0) {
			list = new RobotInfo [robotInfoVector_.size()];
			robotInfoVector_.copyInto(list);
		} else {
			list = new RobotInfo[0];
		}
		return list;
	}

	/**
	 * Parse the NT coordinates string.
	 */
	protected int [] parseNTcoord(String coord)
	{
	    // Fields are separated by "~" and filled in port, bus, target, lun order; for example
	    // "2~0~5~1" gives {2, 0, 5, 1}. Missing or non-numeric fields stay 0, and the string must
	    // hold at most four fields.
	    int [] portBusTargetLun = new int[4];
	    StringTokenizer st = new StringTokenizer(coord, "~");
	    int i = 0;
	    while (st.hasMoreElements()){
		try {
		    portBusTargetLun[i] = Integer.parseInt(st.nextToken());
		} catch (NumberFormatException ne){
		    ne.printStackTrace(Debug.out);
		}
		i++;
	    }

	    return portBusTargetLun;

	}  // end parseNTcoord()

	private boolean isSet(long flags, int mask)
	{
		// Flags are widened to long, so only the low bits named in mask take part in the test.
		return (flags & mask) == mask;
	}

}  // end class RobotInfo
