package vrts.nbu.admin.icache;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.SCSIInfo;

/**
 * This is the abstract base for a device record built from either tpconfig tokens at fixed
 * positions 2 through 20 or autoconf tokens at the TOKEN_ indexes. Subclasses supply the display
 * name, change history and SCSI info.
 */
public abstract class GlobalDeviceInfo extends BaseInfo implements LocalizedConstants {
	
	/**
	 * Constants denoting device configuration status.
	 */
	private static final int DEVSTATUS_CONFIGURED = 0;
	private static final int DEVSTATUS_PART_CONFIGURED = 1;
	
	/**
	 * Constant for required action.
	 */
	public static final int NO_ACTION_REQUIRED = 0; 

	/**
	 * Constants used in parsing autoconfiguration commands' output.
	 */
	public static final int TOKEN_OUTPUT_VERSION = 0;
	/**
	 * These are positions in the autoconf token array read by parseOutput(String[], String) and
	 * printAutoconfigOutput; changing one changes which token each field receives.
	 */
	public static final int TOKEN_NAME = 1;
	public static final int TOKEN_INQUIRY_STRING = 2;
	public static final int TOKEN_PATH = 3;
	public static final int TOKEN_NTCOORD = 4;
	public static final int TOKEN_DEV_TYPE = 5;
	public static final int TOKEN_CONFIG_STATUS = 6;
	public static final int TOKEN_ROBOT_NUMBER = 7;
	public static final int TOKEN_ROBOT_DRIVE_NUMBER = 8;
	public static final int TOKEN_ROBOT_TYPE = 9;
	public static final int TOKEN_DRIVE_TYPE = 10;
	public static final int TOKEN_NUM_SLOTS = 11;
	public static final int TOKEN_NUM_DRIVE_SLOTS = 12;
	public static final int TOKEN_NUM_MAIL_SLOTS = 13;
	public static final int TOKEN_SERIAL_NUMBER = 14;
	public static final int TOKEN_WWN = 15;
	public static final int TOKEN_SCSI_VERSION = 16;
	public static final int TOKEN_REASON = 17;
	public static final int TOKEN_MULTIHOSTED = 18;
	public static final int TOKEN_VMHOST = 19;
	public static final int TOKEN_ROBOT_CONTROL_HOST = 20;
	public static final int TOKEN_DEVICE_HOST = 21;
	public static final int TOKEN_REQUIRED = 22;
	public static final int TOKEN_VENDOR_DRIVE_NAME = 23;
	public static final int TOKEN_VH_DEVICE_NAME = 24;
	public static final int TOKEN_DEVICE_FLAGS = 25;
	
	/**
	 * The strings passed in the autoconf output to indicate that not all the
	 * information for a device is available.
	 */
	private final String PART_CONFIG_ROBOT = "PCR";
	private final String PART_CONFIG_DRIVE = "pcd";
	
    /**
     * The device name.
     */
	private String deviceName_ = "";

	/**
	 * The device serial number
	 */
	private String deviceSerialNumber_ = "";
	
	/**
	 * The name of the host that "owns" the device.
	 */
	private String deviceHostname_ = "";
	
	/**
	 * The name of the host that has responsibility for the volume database for
	 * a device.
	 */
	private String vmdbHostname_ = ""; 

	/**
	 * The robot number string. This is from the autoconf output.
	 */
	protected String robotNumberString_ = "";
	
	/**
	 * The robot drive number. This is only the physical drive number on the
	 * robot.
	 */
	protected String robotDriveNumber_ = "";
	
	/**
	 * The string identifying the robot type.
	 */
	protected String robotTypeIdentifier_ = "";
	
	/**
	 * The string identifying the drive type.
	 */
	protected String driveTypeIdentifier_ = "";
	
	/**
	 * The result of the fetching host info on deviceHostname_.
	 */
	protected HostInfo deviceHostInfo_ = null;	
	
	/**
	 * The device's flags from the tpconfig commands.
	 */
	private String flags_ = "";
	
	/**
	 * The device's world-wide name.
	 */
	private String worldWideName_ = "";
	
	/**
	 * The device's world-wide name type.
	 */
	private String worldWideNameType_ = "";
	
	/**
	 * The device's inquiry string.
	 */
	private String inquiryString_ = "";
		
	/**
	 * The name of the library to which this device belongs.
	 */
	private String libraryName_ = "";
	
	/**
	 * The name of the drive as defined by the vendor of the robot (NetBackup
	 * drive name in tpautoconfig)
	 */
	private String vendorDriveName_ = "";
	
	/**
	 * The name of the host that communicates with this device's robot. On
	 * multihosted (SSO) systems, any host can control any autodetected device,
	 * including drives. The host that can control a given device is usually
	 * the one that communicates with the parent robot.
	 */
	private String robotControlHostname_ = "";
	
	// ACS specific storage
	private String acsACS_ = "";
	private String acsLSM_ = "";
	private String acsPanel_ = "";
	private String acsDrive_ = "";
    				
	/**
	 * A convenience reference to the robot number.
	 * Use the setRobotNumber() or getRobotNumber() methods to access.
	 */
	private Integer robotNumber_ = null;

	/**
	 * The SCSI version of the device. Not all devices will have valid data
	 * for this field.
	 */
	private String scsiVersion_ = null;
	
	/**
	 * Indicates whether this device is multihosted (SSO).
	 */
	protected boolean multihosted_ = false;
	
	/**
	 * Indicates whether this device is in charge of a fast rax device.
	 */
    private boolean fastraxFlag_ = false;	
	
    /**
     * Indicates whether the device has an NDMP robot hanging off of it (in
     * charge of it).
     */
    private boolean ndmpRobotFlag_ = false;

    /**
     * Indicates whether the device has a remote robot hanging off of it (in
     * charge of it)
     */
    private boolean remoteRobotFlag_ = false;
    
   	/**
   	 * The status of this drive.
	 * Use the isInfoComplete method to access.
   	 */
	protected boolean infoComplete_ = false;

	/**
	 * Drive information for this device.
	 */
	private Vector driveInfoVector_ = new Vector(10);
	
	/**
	 * Indicates whether the device has been detected completely.
	 */
	private boolean fullyConfigured_ = true;
	
	/**
	 * The current status of the configuration of this device.
	 * Use the getConfigStatus or setConfigStatus methods to access.
	 */
	private int configStatus_ = DEVSTATUS_CONFIGURED;
	
	/**
	 * Used to indicate a device will be unusable for two main reasons: either 
	 * the device has no identifier (serial number) or the device's path can
	 * not be found in the device hierarchy (or the device configuration).
	 * Whenever the unusable flag is set, the reason string is null.
	 * Use getUnusableFlag or setUnusableFlag methods to access.
	 */
	private long unusableFlag_ = 0;
	
	/**
	 * The reason string for a device that is unusable.
	 * Use the getReasonString() or setReasonString() methods to access. 
	 * In general, this field will be invalidated whenever the unusable 
	 * flag is set or cleared. Also, once the reason string is set, that
	 * means the device is unusable for some reason. Various GUIs rely on
	 * this to set the icons of the device properly.
	 */
	private String reasonString_ = null;

	/**
	 * Indicates that some administration action is required to make a device
	 * usable. If the value is zero, no action is necessary. Once this
	 * field has been non-zero, setReasonString() code MUST be invoked in
	 * order to create a displayable error message. The displayed reason string
	 * usually includes specifics about what needs to be done. This is from the
	 * autoconf output.
	 */
	private int requiredAction_ = NO_ACTION_REQUIRED;
	
	/**
	 * The default constructor.
	 *
	 */
	public GlobalDeviceInfo() {
		super.debugHeader_ = "GlobalDeviceInfo-> ";
	}

	/**
	 * 
	 * @param robotOutput
	 */
	public GlobalDeviceInfo(String[] robotOutput) {
		this();
		
		// Only null or empty input is rejected. parseOutput(String[]) reads indexes 2 through 20,
		// so an array shorter than 21 tokens throws ArrayIndexOutOfBoundsException. On rejection
		// all fields keep their defaults.
		if ( robotOutput == null || robotOutput.length < 1 ) {
			errorPrint("CONSTRUCTOR ERROR - null or empty robot info");
			return;
		}
		parseOutput(robotOutput);
		
		// Device was not created from autoconf info
		infoComplete_ = false;
	}
	
	/**
	 * Parse output string tokens from the tpconfig command.
	 * @param	output		String tokens from the tpconfig command. These
	 *						are build in GlobalDeviceCache and GlobalRobotCache.
	 */
	private void parseOutput(final String[] output) {
		// Warning! Magic numbers... These are the OV tpconfig command output
		// fields (tokens).
		deviceName_ = output[2];
	
		// The tpconfig layout is positional: name at 2, serial at 3, device host at 4 and volume
		// database host at 5. Positions 0 and 1 are not read.
		deviceSerialNumber_ = dashToEmptyString(output[3]);

		deviceHostname_ = output[4];
		vmdbHostname_ = dashToEmptyString(output[5]);
		
		robotNumberString_ = negativeOneToEmptyString(output[6]);
		robotDriveNumber_ = negativeOneToEmptyString(output[7]);
		robotTypeIdentifier_ = output[8];
		driveTypeIdentifier_ = dashToEmptyString(output[9]);
		flags_ = output[10];

		worldWideName_ = dashToEmptyString(output[11]);
		worldWideNameType_ = negativeOneToEmptyString(output[12]);
		inquiryString_ = parseString(output[13]);
		libraryName_ = dashToEmptyString(output[14]);
		
		vendorDriveName_ = dashToEmptyString(output[15]);
		
		robotControlHostname_ = dashToEmptyString(output[16]);
		
		// ACS specific fields
		acsACS_ = negativeOneToEmptyString(output[17]);
		acsLSM_ = negativeOneToEmptyString(output[18]);
		acsPanel_ = negativeOneToEmptyString(output[19]);
		acsDrive_ = negativeOneToEmptyString(output[20]);
		
		//
		// Process flags value. Look for SSO, FastRax, NDMP, and Remote
		// 
		Integer flags = Integer.decode(flags_);
		// flags_ must be decimal, "0x" or "#" hex, or leading-zero octal text, because
		// Integer.decode throws NumberFormatException on anything else and that escapes the
		// constructor. Bits 0x2000, 0x8000, 0x10000 and 0x80000 set multihosted, fastrax, NDMP
		// robot and remote robot; for example "0x12000" sets multihosted and NDMP. These flags are
		// only ever switched on here, never cleared.
		if ( (flags.intValue() & 0x2000) > 0 ) {
			multihosted_ = true;
		}	
		if ( (flags.intValue() & 0x8000) > 0 ) {
			fastraxFlag_ = true;
		}
		if ( (flags.intValue() & 0x10000) > 0 ) {
			ndmpRobotFlag_ = true;
		}
		if ( (flags.intValue() & 0x80000) > 0 ) {
			remoteRobotFlag_ = true;
		}		
		
		// Check whether configuration is complete! If the type tokens contain
		// the partial configuration markers, we know it's incomplete.
		fullyConfigured_ = true;
		// A blank drive type means the tokens describe a robot, so only the robot type is checked
		// for the partial marker; otherwise only the drive type is checked. Both comparisons
		// ignore case, so "pcr" or "PCD" also count.
		if ( Util.isBlank(driveTypeIdentifier_) ) {
			// May be a robot, so we check the robot type token.
			if ( robotTypeIdentifier_.equalsIgnoreCase(PART_CONFIG_ROBOT) ) {
				fullyConfigured_ = false;
			}
		}
		else {
			// May be a drive
			if ( driveTypeIdentifier_.equalsIgnoreCase(PART_CONFIG_DRIVE) ) {
				fullyConfigured_ = false;
			}
		}
	}

	public GlobalDeviceInfo(String[] deviceOutput, String deviceHost) {
		this();
		
		// Only null or empty input is rejected. The device type at index 5 is read first, and a
		// valid type then leads to reads up to TOKEN_DEVICE_FLAGS, so such a line needs at least
		// 26 tokens or an ArrayIndexOutOfBoundsException is thrown.
		if ( deviceOutput == null || deviceOutput.length < 1 ) {
			errorPrint("CONSTRUCTOR ERROR - null or empty device info");
			return;
		}
		parseOutput(deviceOutput, deviceHost);
		infoComplete_ = false;
	}	
	
	/**
	 * Parse functionality for GlobalDeviceInfo objects created by the autoconf
	 * commands. For more information, please see the
	 * GlobalDeviceInfo.parseOutput(String[] output) message. For information
	 * about the format of the device string the autoconfig command produces,
	 * please see the TOKEN_ fields in this class.
	 * @param	output	The output string tokens from the autoconf command.
	 * @param	host	The host the autoconf command was run against.
	 * @see		GlobalDeviceInfo::parseOutput
	 */
	private void parseOutput(final String[] output, String host) {
		// Type 0 is a robot and 1 is a drive. The -1 fallback for an unparsable token is neither,
		// and parsing then stops with every field at its default.
		int type = parseInt(output[TOKEN_DEV_TYPE], -1);
		boolean isRobot = (type == 0);
		boolean isDrive = (type == 1);

		// Debugging code for autoconfig stuff!
		if ( Debug.doDebug(8) ) {
			debugPrint("parseOutput(): hostname = " + host 
					+ "isRobot = " + isRobot + ", isDrive = " + isDrive
					+ ", type = " + 
					(type == 1 ? "drive" : (type == 0 ? "robot" : ("invalid: " + type))));
		}
        
		// Make sure we found a valid device type! This should not happen.
		if ( !isRobot && !isDrive ) {
			errorPrint("parseOutput(String[],String): ERROR - invalid device type token: " + output[TOKEN_DEV_TYPE]);
			return;
		}
	
		printAutoconfigOutput(output);
		
		//
		// Get the common device data fields out
		//
		flags_ = output[TOKEN_DEVICE_FLAGS];
		deviceName_ = output[TOKEN_NAME];

		// Use parse serial number because some things do not return '-' when
		// empty, they return '?'!
		deviceSerialNumber_ = parseSerialNumber(output[TOKEN_SERIAL_NUMBER]);
			
		// Use parse world wide name. Because of the old device code, the value
		// may be '?' or '-'.
		worldWideName_ = parseWWName(output[TOKEN_WWN]);
    	
		// Inquiry string; '-' means there is none.
		inquiryString_ = parseInquiry(output[TOKEN_INQUIRY_STRING]);

		// Only the autoconf path sets scsiVersion_; devices built from tpconfig tokens keep null
		// unless setScsiVersion is called.
		scsiVersion_ = parseSCSIVersion(output[TOKEN_SCSI_VERSION]);	
		
		// For failed devices, this is the configuration status
		configStatus_ = parseInt(output[TOKEN_CONFIG_STATUS], DEVSTATUS_CONFIGURED);
		
		// Find out if device needs some administration action before it will be
		// usable.
		requiredAction_ = parseInt(output[TOKEN_REQUIRED], NO_ACTION_REQUIRED);
		
		// Flags describing why the device is unusable
		setUnusableFlag(parseLong(output[TOKEN_REASON], 0));
		
		// Fetch special flags for fastrax processing
		setFastraxFlag(parseLong(output[TOKEN_DEVICE_FLAGS], 0));
		
		// This field is extracted from the output and defaulted to the "host"
		// argument passed in via the command. However there are cases where it
		// needs to be different.
		String fetchedHost = output[TOKEN_DEVICE_HOST];
		// "-" means the output named no device host, so the host the command was run against is
		// used instead.
		if (fetchedHost.equals("-")) {
			deviceHostname_ = host;
		} else {
			deviceHostname_ = fetchedHost;
		}
					
    	//
		// Adjust for robot-only fields and drive fields
		//
		if ( isRobot ) {
			robotControlHostname_ = dashToEmptyString(output[TOKEN_ROBOT_CONTROL_HOST]);
			vmdbHostname_ = dashToEmptyString(output[TOKEN_VMHOST]);
		}
		else {
		    vendorDriveName_ = dashToEmptyString(output[TOKEN_VENDOR_DRIVE_NAME]);
		}
	}
    	
	//
	//
	// Abstract methods.
	//
	//
	
	
	/**
	 * Used to derive the localized name of the device. This is used in storing
	 * by case title and in the client machine's name space. For drives, it
	 * uses the concatenation of vendor drive name (if known) and name.
	 */
	public abstract String getDisplayName();
	
    public String getDeviceName () {
        return deviceName_;
    }

	public abstract PropertyChangeHistory getChangeHistory();
	
	/**
	 * Loads and returns SCSI info for this device. If SCSI data is not loaded
	 * into the object, it is loaded from the master server host specified.
	 * @return	the SCSI Info for this device. Will be null if no SCSI data has
	 * 			has been loaded.
	 * @see		GlobalDeviceInfo::getSCSIInfo()
	 * @see		vrts.nbu.admin.SCSIInfo
	 */
	public abstract SCSIInfo getSCSIInfo();
	
	/**
	 * Sets whether this device is enabled/disabled. Note that this setting
	 * may be overriden by ancestors of this device (i.e. library!)
	 */
	public void setConfigStatus(final int status) {
		configStatus_ = status;
	}
		
	/**
	 * Sets the serial number of this device.
	 */
	public void setSerialNumber(final String serialNum) {
		deviceSerialNumber_ = serialNum;
	}
	
	public String getSerialNumber() {
		return deviceSerialNumber_;
	}

	public String getDeviceHostname() {
		return deviceHostname_;
	}

	public void setDeviceHostname(String hostname) {
		deviceHostname_ = hostname;
	}

	public void setRobotNumber(final String robotNumber) {
		robotNumberString_ = robotNumber;
	}
	
	public void setRobotDriveNumber(final String robotDriveNum) {
		robotDriveNumber_ = robotDriveNum;
	}
	
	public void setRobotTypeIdentifier(final String typeID) {
		robotTypeIdentifier_ = typeID;
	}
	
	public void setUnusableFlag(final long flag) {
		// Clearing reasonString_ makes the reason get rebuilt for the new flag. Because a non-null
		// reason string marks a device unusable for display, this also drops that state when the
		// flag becomes 0.
		unusableFlag_ = flag;
		reasonString_ = null;
	}
	
    /**
     * Sets the flag's state to indicate whether this device is in charge of 
     * FastRax devices.
     * @param   flags       The flag value returned in the autoconf output.
     */
    public void setFastraxFlag(final long flags) {
		// Only bit 0x08 matters, and it can only turn fastraxFlag_ on; a value without the bit
		// leaves an earlier true in place. In the autoconf path the TOKEN_DEVICE_FLAGS text
		// arrives through parseLong, which reads decimal only, so "8" sets the flag while "0x8"
		// gives 0.
		if ( (flags & 0x08) > 0 ) {
			fastraxFlag_ = true;
		}
    }
    
	/**
	 * Gets the volume database host for this device: the host that will
	 * "do the database work".
	 *
	 */
	public String getVolumeDatabaseHost() {
		return vmdbHostname_;
	}

	public int getRequiredAction() {
		return requiredAction_;	
	}
	
	/**
	 * Returns the robot number as a string; getRobotNumber() returns it as an int.
	 */
	public String getRobotNumberString() {
		return robotNumberString_;
	}

	/**
	 * Sets the current robotNumber_ value to the specified one. 
	 */
	public void setRobotNumber(final int robotNum) {
		// This replaces the cached value read by getRobotNumber without touching
		// robotNumberString_, so the two can disagree.
		robotNumber_ = new Integer(robotNum);
	}
	
	/**
	 * Gets the robot number for this device. Robot drives need it to get drive
	 * info for the "case title" and a real robot needs it in order to compute
	 * the "next" robot number for added robots.<br><br> 
	 * <strong>Note:</strong>
	 * it computes the robot number <strong>only</strong> when needed; it may
	 * then be parsed from a string into an integer. If this still fails, -1 is
	 * returned.
	 * @return	the robot number for this device (-1 means undef).
	 */
	public int getRobotNumber() {
		if ( robotNumber_ == null ) {
			try {
				// The result is cached. Once robotNumber_ is set, a later setRobotNumber(String)
				// does not change what this returns; only setRobotNumber(int) replaces it. An
				// empty or non-numeric string caches -1.
				robotNumber_ = new Integer(robotNumberString_);
			} catch ( Exception e ) {
				robotNumber_ = new Integer(-1);
			}
		}
		return robotNumber_.intValue();
	}
	
	/**
	 * Return the robot drive number for this device as a String. If the device
	 * number is -1, this returns the empty string.
	 * @return	the drive number of this device on the robot. Can be an empty
	 *			string if the drive number is -1.
	 * @see		GlobalDeviceInfo::getRobotDriveNumber
	 */
	public String getRobotDriveNumberString() {
		return robotDriveNumber_;
	}
	
	/**
	 * Get the robot-drive-index for this robot drive. This returns -1
	 * if it can't parse it.
	 */
	public int getRobotDriveNumber() {
		try {
			// Empty or non-numeric text gives -1. Unlike getRobotNumber, nothing is cached, so the
			// string is parsed on every call.
			return Integer.parseInt(robotDriveNumber_);
		}
		catch (Exception pe) {}
		return -1;
	}
	
	/**
	 * Get the robot type identifier for this device. This function returns
	 * a lowercase string of the identifier.
	 * @return	the robot type identifier for this device.
	 */
	public String getRobotTypeIdentifier() {
		// The value is lowercased on read only; the stored value keeps its case, and the
		// partial-configuration test ignores case anyway.
		return robotTypeIdentifier_.toLowerCase();
	}
	
	/**
	 * Get the drive type identifier for this device string. The string might be
	 * a '-', "scd", or a real type (usually "hcart" for robot drives or "hcd"
	 * for stand-alones).
	 * @return	the drive type of this device (or type neutral entities). This
	 *			string may be empty (if robot) or a hyphen or hcart...
	 */
	public String getDriveTypeIdentifier() {
		// Note: some things (like grid stand-alones) report "scd" for the drive
		// type (DRIVE_TYPE) field!
		return driveTypeIdentifier_;
	}

	public void setFlags(final String flags) {
		flags_ = flags;
	}
	
	public String getFlags() {
		return flags_;
	}
	
	public void setWorldWideName(final String wwn) {
		worldWideName_ = wwn;
	}
	
	public String getWorldWideName() {
		return worldWideName_;
	}
	
	public void setWorldWideNameType(final String type) {
		worldWideNameType_ = type;
	}
	
	public String getWorldWideNameType() {
		return worldWideNameType_;
	}
	
	/**
	 * Returns the device's inquiry string, or an empty string if there is none.
	 * @return	the inquiry string for the device as reported by OV.
	 */
	public String getInquiryString() {
		return inquiryString_;
	}
	
	public String getLibraryName() {
		return libraryName_;
	}
	
	public void setLibraryName(final String name) {
		libraryName_ = name;
	}
	
	public String getVendorDriveName() {
		return vendorDriveName_;
	}
	
	public void setVendorDriveName(final String name) {
		vendorDriveName_ = name;
	}
	
	public String getRobotControlHostname() {
		return robotControlHostname_;
	}
	
	public void setRobotControlHostname(final String hostname) {
		robotControlHostname_ = hostname;
	}
	
	//
	//
	// ACS specific accessors
	//
	//
	
	public String getACS() {
		return this.acsACS_;
	}
	
	public void setACS(final String acsACS) {
		this.acsACS_ = acsACS;
	}
	
	public String getLSM() {
		return this.acsLSM_;
	}
	
	public void setLSM(final String acsLSM) {
		this.acsLSM_ = acsLSM;
	}
	
	public String getACSPanel() {
		return this.acsPanel_;
	}
	
	public void setACSPanel(final String acsPanel) {
		this.acsPanel_ = acsPanel;
	}
	
	public String getACSDrive() {
		return this.acsDrive_;
	}
	
	public void setACSDrive(final String acsDrive) {
		this.acsDrive_ = acsDrive;
	}
	
	//
	// Common accessor
	//
	
	public long getUnusableFlag() {
		return unusableFlag_;
	}

	/**
	 * Returns the configuration status of this device. Configuration status is
	 * returned as a constant for the status of the device: DEVSTATUS_CONFIGURED
	 * (enabled) or DEVSTATUS_PART_CONFIGURED (disabled). Clients should test
	 * the integer against these values to determine if the device is in service
	 * or not.
	 * @return	A numerical device enable status constant.
     * @see		GlobalDeviceInfo::DEVSTATUS_CONFIGURED 
	 */
	public int getConfigStatus() {
		return configStatus_;
	}
	
	/**
	 * Gets the SCSI command level this device supports, or null if there is not
	 * one.
	 * @return	the SCSI level (i.e. version) this device supports
	 */
	public String getScsiVersion() {
		return scsiVersion_;
	}
	
	/**
	 * Sets the host info for this device.
	 */
	public void setDeviceHostInfo(HostInfo info) {
		deviceHostInfo_ = info;
	}
	
	/**
	 * Access the host info for this device; null until it has been set.
	 */
	public HostInfo getDeviceHostInfo() {
		return deviceHostInfo_;
	}	
	
	/**
	 * Retrieves the unusability reasons for the unusability flag.
	 */
	public String getUnusabilityReasons() {
		// Zero means usable, so no lookup is made and an empty string, not null, is returned.
		if ( unusableFlag_ == 0L ) {
			return "";
		}

		// TP stuff has its own query method in vrts.nbu.admin.OVMedia.
		return OVMedia.getTPAutoconfReasons(unusableFlag_);
	}
	
	/**
	 * Note, disabled is equivalent of not defined.
	 * @return	whether this device is in enabled state or not.
	 */
	public boolean isEnabled() {
		// Only DEVSTATUS_CONFIGURED counts as enabled, so any other status taken from the autoconf
		// output reads as disabled, not just DEVSTATUS_PART_CONFIGURED.
		return (getConfigStatus() == DEVSTATUS_CONFIGURED);
	}
	
	/**
	 * Sets this devices status to enabled if the argument is true, disabled
	 * otherwise.
	 * @param	enabled		indicates which state to configure this device to.
	 * @see		GlobalDeviceInfo::setConfigStatus
	 */
	public void setEnabled(boolean enabled) {
		if (enabled) { 
			setConfigStatus(DEVSTATUS_CONFIGURED); 
		} else { 
			// Disabling stores DEVSTATUS_PART_CONFIGURED; there is no separate disabled value.
			setConfigStatus(DEVSTATUS_PART_CONFIGURED); 
		}
	}

	/**
	 * Determine whether this device is a multihosted SSO device.
	 * @return	a boolean indicating whether this device is multihosted or not.
	 */
	public boolean isMultihosted() {
		return multihosted_;	
	}
	
	public void setMultihosted(boolean isMultihosted) {
		multihosted_ = isMultihosted;
	}
		
    public boolean isFastrax() {
        return fastraxFlag_;
    }
	
	/**
	 * Returns whether this robot has an NDMP robot attached to it. Note that
	 * this is not useful information for drives.
	 * @return	whether the NDMP flag is set
	 */
    public boolean hasNDMPRobotFlag() {
        return ndmpRobotFlag_;
    }
    
    /**
	 * Returns whether this robot has a REMOTE robot attached to it. Note that
	 * this is not useful information for drives.
	 * @return	whether the REMOTE flag is set
	 */
    public boolean hasRemoteRobotFlag() {
        return remoteRobotFlag_;
    }
		
	/**
	 * Set inquiryString_.
	 * @see		GlobalDeviceInfo::inquiryString_
	 */
	public void setInquiryString(String inq) {
		inquiryString_ = inq;
	}
	
	/**
	 * Establishes the volume manager daemon to process for this device.
	 * @see		GlobalDeviceInfo::vmdbHostname_ 
	 */
	public void setVolumeDatabaseHost(String vmdbHostname) {
		this.vmdbHostname_ = vmdbHostname;
	}
	
	/**
	 * Sets the device name for this device.
	 * @see		GlobalDeviceInfo::deviceName_ 
	 */
	public void setDeviceName(String name) {
		this.deviceName_ = name;
	}

	public String toString() {
		return toString(false, "\t");
	}

	public String toString(boolean verbose) {
		return toString(verbose, "\t");
	}
	
	/**
	 * Returns the string passed to OV trimmed of extra whitespace. This
	 * occurs when OV pads identifiers with repeated whitespace (like for
	 * vendor banana-software, which puts its vendor name in, then a bunch
	 * of spaces, and then the device identifier). They are replaced
	 * with a single space.
	 * @param	rawString	the original string from the tpconfig command
	 * @return	the original string with extra whitespace removed.
	 */
	protected String collapseWhitespace(String rawString) {
		// When Util.isBlank holds, "" is returned rather than a collapsed single space.
		if ( Util.isBlank(rawString) ) {
			return "";
		}
		
		try {
			StringCharacterIterator it = new StringCharacterIterator(rawString);

			StringBuffer result = new StringBuffer(rawString.length());
			boolean alreadyHasSpace = false;
			
			// Each run of whitespace becomes a single space, but the ends are not trimmed, so "
			// IBM   ULT  " becomes " IBM ULT ". The buffer is sized to the input because the
			// result is never longer.
			for ( char ch = it.first(); ch != CharacterIterator.DONE; ch = it.next() ) {
				if ( Character.isWhitespace(ch) ) {
					if ( !alreadyHasSpace ) {
						result.append(" ");
						alreadyHasSpace = true;
					}
				}
				else {
					alreadyHasSpace = false;
					result.append(ch);
				}
			}
			return result.toString();
		} catch ( Exception e ) {
			errorPrint("collapseWhitespace(): ERROR - while trimming inquiry string: " + rawString);
			e.printStackTrace(Debug.out);
		}
		// This is reached only when the iteration threw; the input is then returned unchanged.
		return rawString;
	}
	
	/**
	 * Sets the SCSI version for this device.
	 */
	protected void setScsiVersion(String scsiVersion) {
		scsiVersion_ = scsiVersion;	
	}
	
	protected String toString(boolean verbose, String prefix) {
		StringBuffer strbuf = new StringBuffer(400);
		String prefixWithNewline = "\n" + prefix;
		
		//Start with GDI representation and localized name.
		strbuf.append("`" + getDisplayName() + "'");

		if ( verbose == false ) {
			// Abbreviated dump
			strbuf.append(prefixWithNewline + " deviceName_ = ");
    		strbuf.append(deviceName_);

    		strbuf.append(prefixWithNewline + " deviceHostname_ = ");
			strbuf.append(deviceHostname_);
    		strbuf.append(prefixWithNewline + " vmdbHostname_ = ");
			strbuf.append(vmdbHostname_);
    		strbuf.append(prefixWithNewline + " inquiryString_ = ");
			strbuf.append(inquiryString_);
			strbuf.append(prefixWithNewline + " robotNumberString_ = ");
			strbuf.append(robotNumberString_);
        	strbuf.append(prefixWithNewline + " robotTypeIdentifier_ = ");
        	strbuf.append(robotTypeIdentifier_);
        	strbuf.append(prefixWithNewline + " driveTypeIdentifier_ = ");
        	strbuf.append(driveTypeIdentifier_);
			strbuf.append(prefixWithNewline + " robotControlHostname_ = ");
			strbuf.append(robotControlHostname_);
        	strbuf.append(prefixWithNewline + " multihosted_ = ");
        	strbuf.append(multihosted_);
        	strbuf.append(prefixWithNewline + " infoComplete_ = ");
        	strbuf.append(infoComplete_);
		}
		else {
			// Verbose dump
			strbuf.append(prefixWithNewline + " deviceName_ = ");
			strbuf.append(deviceName_);
			strbuf.append(prefixWithNewline + " deviceSerialNumber_ = ");
			strbuf.append(deviceSerialNumber_);
			strbuf.append(prefixWithNewline + " deviceHostname_ = ");
			strbuf.append(deviceHostname_);
			strbuf.append(prefixWithNewline + " vmdbHostname_ = ");
			strbuf.append(vmdbHostname_);
			strbuf.append(prefixWithNewline + " robotNumberString_ = ");
			strbuf.append(robotNumberString_);
			strbuf.append(prefixWithNewline + " robotNumber_ = ");
			strbuf.append(robotNumber_);
			strbuf.append(prefixWithNewline + " robotDriveNumber_ = ");
			strbuf.append(robotDriveNumber_);
        	strbuf.append(prefixWithNewline + " robotTypeIdentifier_ = ");
        	strbuf.append(robotTypeIdentifier_);
        	strbuf.append(prefixWithNewline + " driveTypeIdentifier_ = ");
        	strbuf.append(driveTypeIdentifier_);
			strbuf.append(prefixWithNewline + " flags_ = ");
			strbuf.append(flags_);
			strbuf.append(prefixWithNewline + " worldWideName_ = ");
			strbuf.append(worldWideName_);
			strbuf.append(prefixWithNewline + " worldWideNameType_ = ");
			strbuf.append(worldWideNameType_);
			strbuf.append(prefixWithNewline + " inquiryString_ = ");
			strbuf.append(inquiryString_);
			strbuf.append(prefixWithNewline + " libraryName_ = ");
			strbuf.append(libraryName_);
			strbuf.append(prefixWithNewline + " vendorDriveName_ = ");
			strbuf.append(vendorDriveName_);
			strbuf.append(prefixWithNewline + " robotControlHostname_ = ");
			strbuf.append(robotControlHostname_);
			
			// ACS specific
			strbuf.append(prefixWithNewline + " acsACS_ = ");
			strbuf.append(acsACS_);
			strbuf.append(prefixWithNewline + " acsLSM_ = ");
			strbuf.append(acsLSM_);
			strbuf.append(prefixWithNewline + " acsPanel_ = ");
			strbuf.append(acsPanel_);
			strbuf.append(prefixWithNewline + " acsDrive_ = ");
			strbuf.append(acsDrive_);
			
        	strbuf.append(prefixWithNewline + " multihosted_ = ");
        	strbuf.append(multihosted_);
        	strbuf.append(prefixWithNewline + " infoComplete_ = ");
        	strbuf.append(infoComplete_);
        	strbuf.append(prefixWithNewline + " driveInfoVector_ = ");
        	strbuf.append(driveInfoVector_);
        	strbuf.append(prefixWithNewline + " configStatus_ = ");
        	strbuf.append(configStatus_);
        	strbuf.append(prefixWithNewline + " unusableFlag_ = ");
        	strbuf.append(unusableFlag_);
        	strbuf.append(prefixWithNewline + " reasonString_ = ");
        	strbuf.append(reasonString_);
        	strbuf.append(prefixWithNewline + " requiredAction_ = ");
        	strbuf.append(requiredAction_);
        	strbuf.append(prefixWithNewline + " fastraxFlag_ = ");
        	strbuf.append(fastraxFlag_);
        	strbuf.append(prefixWithNewline + " remoteRobotFlag_ = ");
        	strbuf.append(remoteRobotFlag_);
		}
		return strbuf.toString();
	}
	
	/**
	 * Access attribute for reason string.
	 * @see		GlobalDeviceInfo::reasonString_
	 */
	protected String getReasonString() {
		return reasonString_;
	}
	
	/**
	 * Sets the "reason string" for this device (this string only exists
	 * when a device is unusable, and describes why).
	 * @param	reason		the reason string that tells user why the device
	 * 						may not be used.
	 * @see		GlobalDeviceInfo::reasonString_
	 */
	protected void setReasonString(String reason) {
		// A non-null reason marks the device unusable for display regardless of unusableFlag_;
		// setUnusableFlag clears it again.
		reasonString_ = reason;
	}

	protected void setRequiredAction(int required) {
		requiredAction_ = required;
	}
	
	public boolean isInfoComplete() {
		return infoComplete_;
	}

	/**
	 * The autoconf parser never touches fullyConfigured_, so devices built from autoconf output
	 * report true unless setConfigured is called.
	 */
	public boolean isConfigured() {
		// If parsing the description string resulted in any indication the
		// data is incomplete, the flag will be false.
		return fullyConfigured_;
	}	
	
	protected void setConfigured( boolean configured ) {
		// Use this to override any autoconfig output flags
		fullyConfigured_ = configured;
	}
	
	private void debugPrint(int myDebugLevel, String msg) {
		Debug.println(myDebugLevel, "ICACHE.GlobalDeviceInfo-> " + msg);
	}
	
	private String parseInquiry(final String input) {
		final String result = stripTilde(input);
		// The dash test runs on the result of stripTilde, not on the raw token.
		if ( result.equals("-") ) {
			return "";
		}
		
		return result;
	}
	
	private long parseLong(final String input, long defaultVal ) {
		// Blank or non-numeric text, including hex such as "0x10", yields defaultVal instead of
		// throwing.
		if ( Util.isBlank(input) ) {
			return defaultVal;
		}
		
		try {
			return Long.parseLong(input);
		} catch ( NumberFormatException e ) {
			return defaultVal;
		}
	}
	
	private String parseSCSIVersion(final String input) {
		if ( input == null ) {
			return "";
		}
		
		// "?" and "-" both show as the localized unknown text, and anything else is prefixed, so
		// "3" becomes "SCSI-3". Null gives "" rather than the unknown text.
		if ( input.equals("?") ||
			 input.equals("-") ) {
			return vrts.nbu.admin.MMLocalizedConstants.ST_unknown;			
		}
		return "SCSI-" + input;
	}
	
	private String parseSerialNumber(final String input) {
		if ( input == null ) {
			return "";
		}
		
		// "?" and "-" map to different localized texts, unknown and unprintable, so the two
		// placeholders stay distinguishable. Null gives "".
		if ( input.equals("?") ) {
			return vrts.nbu.admin.MMLocalizedConstants.ST_unknown;			
		}
		
		if ( input.equals("-") ) {
			return vrts.nbu.admin.MMLocalizedConstants.ST_unprintable;
		}
		
		return input;
	}
	
	
	private String parseWWName(final String input) {
		final String result = stripTilde(input);
		
		// Both placeholders mean there is no world-wide name, and both give "".
		if ( result.equals("?") ) {
			return "";
		}
		
		if ( result.equals("-") ) {
			return "";
		}
		
		return result;
	}
	
	private void printAutoconfigOutput(String[] output) {
		// Nothing is printed below debug level 16. An index past TOKEN_DEVICE_FLAGS is labelled
		// "!!UNKNOWN!!" rather than skipped.
		if ( !Debug.doDebug(16) ) {
			return;
		}
		
        debugPrint(16, "parseOutput(): output:");
        for ( int i = 0;i < output.length; i++ ) {
            String fieldName;
            switch ( i ) {
                case TOKEN_OUTPUT_VERSION:
                    fieldName = "TOKEN_OUTPUT_VERSION";
                    break;
                case TOKEN_NAME:
                    fieldName = "TOKEN_NAME";
                    break;
                case TOKEN_INQUIRY_STRING:
                    fieldName = "TOKEN_INQUIRY_STRING";
                    break;
                case TOKEN_PATH:
                    fieldName = "TOKEN_PATH";
                    break;                    
                case TOKEN_NTCOORD:
                    fieldName = "TOKEN_NTCOORD";
                    break;
                case TOKEN_DEV_TYPE:
                    fieldName = "TOKEN_DEV_TYPE";
                    break;
                case TOKEN_CONFIG_STATUS:
                    fieldName = "TOKEN_CONFIG_STATUS";
                    break;
                case TOKEN_ROBOT_NUMBER:
                    fieldName = "TOKEN_ROBOT_NUMBER";
                    break;
                case TOKEN_ROBOT_DRIVE_NUMBER:
                    fieldName = "TOKEN_ROBOT_DRIVE_NUMBER";
                    break;
                case TOKEN_ROBOT_TYPE:
                    fieldName = "TOKEN_ROBOT_TYPE";
                    break;
                case TOKEN_DRIVE_TYPE:
                    fieldName = "TOKEN_DRIVE_TYPE";
                    break;
                case TOKEN_NUM_SLOTS:
                    fieldName = "TOKEN_NUM_SLOTS";
                    break;
                case TOKEN_NUM_DRIVE_SLOTS:
                    fieldName = "TOKEN_NUM_DRIVE_SLOTS";
                    break;
                case TOKEN_NUM_MAIL_SLOTS:
                    fieldName = "TOKEN_NUM_MAIL_SLOTS";
                    break;
                case TOKEN_SERIAL_NUMBER:
                    fieldName = "TOKEN_SERIAL_NUMBER";
                    break;
                case TOKEN_WWN:
                    fieldName = "TOKEN_WWN";
                    break;
                case TOKEN_SCSI_VERSION:
                    fieldName = "TOKEN_SCSI_VERSION";
                    break;
                case TOKEN_REASON:
                    fieldName = "TOKEN_REASON";
                    break;
                case TOKEN_MULTIHOSTED:
                    fieldName = "TOKEN_MULTIHOSTED";
                    break;
                case TOKEN_VMHOST:
                    fieldName = "TOKEN_VMHOST";
                    break;
                case TOKEN_ROBOT_CONTROL_HOST:
                    fieldName = "TOKEN_ROBOT_CONTROL_HOST";
                    break;
               	case TOKEN_DEVICE_HOST:
                    fieldName = "TOKEN_DEVICE_HOST";
                    break;
               	case TOKEN_REQUIRED:
                    fieldName = "TOKEN_REQUIRED";
                    break;
               	case TOKEN_VENDOR_DRIVE_NAME:
                    fieldName = "TOKEN_VENDOR_DRIVE_NAME";
                    break;
               	case TOKEN_VH_DEVICE_NAME:
                    fieldName = "TOKEN_VH_DEVICE_NAME";
                    break;
                case TOKEN_DEVICE_FLAGS:
                    fieldName = "TOKEN_DEVICE_FLAGS";
                    break;
                default:
                    fieldName = "!!UNKNOWN!!";
            }
            debugPrint(16, "\toutput[" + fieldName + "] = \t" + output[i]);
        }
	}
	
}
