package vrts.nbu.admin;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.Serializable;
import java.text.MessageFormat;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.PropertySheetObject;
import vrts.nbu.VMConstants;

/**
 * This class represents a robot in the 'media-management layer'.
 * <p>
 * An instance of this class may be configured or unconfigured - this is
 * what "media-management layer" means; the robot may or may not be configured
 * in the media manager database.
 * <p>
 * The media manager and external process know robots by their number or by their
 * path or by SCSI variables. This class represents the information
 * for - and interfaces to - the media management database.
 * <p>
 * The usual <i>initial token</i> for vmoprcmd output is "robot".
 *
 */
public final class RobotInfo implements Serializable, Cloneable, VMConstants, MMLocalizedConstants, PropertySheetObject   {

    // C-like field declarations (no set/get methods required here)

    /** The number of this robot.  Must be unique among robots.
     */
    public String robotNumber;

    /** Robot's type (string identifier as used on a vmoprcmd command line).
     *
     */
    public String type;

    /** The name of the remote host controlling this robot (if any).
     *
     */
    public String host;

    /** The name of the host whose media management database represents this robot.
     *
     */
    public String vmhost;

    /** The path (filename in filesystem) of the file representing the robot.
     */
    public String apath;

    /** For remote hosts, the port (in the service name) of the robot.
     */
    public int port;

    /** The actual SCSI bus to which the robot is connected.
     *
     */
    public int bus;

    /** The SCSI target.
     * <p>For remote systems (hosts), this is really the (number of the) address in the service name.
     */
    public int target;

    /** The SCSI LUN (lun=Logical Unit Number, usually zero or -1).
     *
     */
    public int lun;

    /** The robot's SCSI inquiry string - if set (length > 0) then the media manager can access
     *  the robot via this inquiry string (which encodes the mapping to the actual location).
     * 
     */
    public String inquiryString;

    /** The robot's serial number (usually an empty String)
     */
    public String serialNumber;

    /** The robot's world wide name (usually an empty String).
     */
    public String wwname;

    /** The SCSI version (usually an empty String)
     */
    public String scsiVersion;

    /** The robot's "configuration status" as returned by the server.
     * A value of zero means the robot is enabled.
     *
     */
    public int configStatus;

    /** The robot's number of mail slots (0 if robot does not support a mail slot).
     *
     */
    public int numMailSlots;

    /** The robot's number of slots. Usually does not include the mail slot - see numMailSlots.
     * @see #numMailSlots
     */
    public int numSlots;

    /** The robot's required_action (see VM_OPER_RQACT_xxx).
     */
    public int required_action;

    /** The robot's update_host.
     */
    public String update_host;

    /** The length of the drives array.
     */
    public int numDriveSlots;

    /** The reasons the robot is 'too risky' for the tape library shared package to configure it.
     * If the flag value is zero(0) then all the shared storage configuration "requirements" are met.
     *
     */
    public long unusableFlag;

    /** An array of device names (usually paths).
     */
    private Object[] drives = null;

    /** A translated inquiry string.
     */
    private String inquiryDisplayName;

    /** Specifies the device host where the robot is configured.
     */
    public String deviceHost;

    /** For change tracking and undo.
     */
    public PropertyChangeHistory changeHistory = new PropertyChangeHistory();

    /** Cached robot type, looked up lazily from the device host and type string.
     */
    private RobotType robotType = null;

    /**
     * Six leading tokens are read: the initial token plus number, type, host, vmhost and path.
     * This count is only reported in the error message.
     */
    private static final int NUM_VMOPRCMD_TOKENS = 6;
    public static final String INITIAL_VMOPRCMD_TOKEN = "robot";
    public static final String INITIAL_VMINITLISTS_TOKEN = "ROBOT";

    public static final int PROPERTY_ROBOT_NUMBER = 0;
    public static final int PROPERTY_ROBOT_TYPE = 1;
    public static final int PROPERTY_DEVICE_HOST = 2;
    public static final int PROPERTY_ROBOT_CONTROL_HOST = 3;
    public static final int PROPERTY_NUM_DRIVES = 4;
    public static final int PROPERTY_PATH = 5;
    public static final int PROPERTY_VOL_DB_HOST = 6;
    public static final int PROPERTY_ENABLED = 7;
    public static final int NUM_PROPERTIES = 8;
    
    //
    //
    //  Misc. Constructors
    //
    //
    
    public RobotInfo() {
		init();
    }

    /** Construct a robot copy from the given robot.
     *
     */
    public RobotInfo(RobotInfo srcRobot) {
		// A null source gives the same defaults as the no-arg constructor.
		if (srcRobot==null) {
		    init();
		    return;
		}
	   	// Only the fields listed here are copied. init() is not called, so configStatus, numSlots,
	   	// required_action and the like stay at Java defaults (zero or null), drives stays null and
	   	// changeHistory is a new instance.
	   	robotNumber  	= srcRobot.robotNumber;
		type         	= srcRobot.type;
		host         	= srcRobot.host;
		vmhost       	= srcRobot.vmhost;
		apath        	= srcRobot.apath;
		deviceHost   	= srcRobot.deviceHost;
		// The cached RobotType reference is shared with the source robot, not looked up again.
		robotType 	= srcRobot.robotType; 
		port         	= srcRobot.port;
		lun          	= srcRobot.lun;
		target       	= srcRobot.target;
		bus          	= srcRobot.bus;
		numMailSlots 	= srcRobot.numMailSlots;
		numSlots     	= srcRobot.numSlots;
		serialNumber 	= srcRobot.serialNumber;
		unusableFlag	= srcRobot.unusableFlag;
		wwname       	= srcRobot.wwname;
		numDriveSlots  	= srcRobot.numDriveSlots;
		inquiryString  	= srcRobot.inquiryString;
    }
    //
    //  
    // Robot attribute support
    //
    //
    
    /** Create a robot from the given output of <i>vmquery</i>.
     *
     *  @param  cmdlineOutput  A String of tokens (single white space separated) like those returned (on an output line) by vmquery.
     *  @param  deviceHost     The device host to which the vmquery was sent.
     */
    public RobotInfo(String deviceHost, String cmdlineOutput) {
		// Defaults are set first so every early return leaves a usable robot with SCSI values at
		// -1.
		init();
		if (cmdlineOutput==null) {
		    errorPrint("CONSTRUCTOR ERROR - null cmdline_output string ");
		    return;
		}
		String tok_output[] = OVMedia.tokenize(cmdlineOutput);
		if (tok_output==null) {
		    errorPrint("CONSTRUCTOR ERROR - cmdline_output does not tokenize.  WARNING - fields not initialized.");
		    return;
		}
		try {
		    // Both spellings of the initial token are accepted. A "-" token becomes an empty
		    // field.
		    if (tok_output[0].equals(INITIAL_VMOPRCMD_TOKEN) || tok_output[0].equals(INITIAL_VMINITLISTS_TOKEN) ) {
			this.robotNumber = dashToEmptyString(tok_output[1]);
			this.type        = dashToEmptyString(tok_output[2]);
			this.host        = dashToEmptyString(tok_output[3]);
			this.vmhost      = dashToEmptyString(tok_output[4]);
			this.apath       = dashToEmptyString(tok_output[5]);
		    }
		    else {
			errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `"+INITIAL_VMOPRCMD_TOKEN+"' or `"+INITIAL_VMINITLISTS_TOKEN+"'");
			// The wrong-token path returns before deviceHost is set, so it stays "".
			return;
		    }
		}
		catch(ArrayIndexOutOfBoundsException e) {
		    e.printStackTrace(Debug.out);
		    errorPrint("CONSTRUCTOR ERROR - cmdline_output  does not have expected number of tokens.  #tokens="+tok_output.length+" #expected="+NUM_VMOPRCMD_TOKENS+" cmdline_output="+cmdlineOutput);
		}
		
		//  SCSI port, bus, target and lun follow the first six tokens
		if (10<=tok_output.length) {
		    try {
			port      = parseInt(tok_output[6],-1);
			bus       = parseInt(tok_output[7],-1);
			target    = parseInt(tok_output[8],-1);
			lun       = parseInt(tok_output[9],-1);
		    }
		    catch(ArrayIndexOutOfBoundsException e) {
			e.printStackTrace(Debug.out);
			errorPrint("CONSTRUCTOR ERROR - Unable to parse SCSI values. #tokens: "+tok_output.length+" cmdline output: "+cmdlineOutput);
		    }
		}
	   
		//  the inquiry string follows the SCSI values
		if (11<=tok_output.length) {
		    try {
			inquiryString      = parseInquiry(tok_output[10]);
		    }
		    catch(ArrayIndexOutOfBoundsException e) {
			e.printStackTrace(Debug.out);
			errorPrint("CONSTRUCTOR ERROR - Unable to parse inquiry string. #tokens: "+tok_output.length+" cmdline output: "+cmdlineOutput);
		    }
		}
		
		this.deviceHost = deviceHost;
    }

    /**
     * A null or blank value gives "". Otherwise every '~' becomes a blank, e.g. "A~~B" gives "A
     * B".
     */
    private String stripTilde(String s) {
    	if (isBlank(s))
    		return "";
    	else
    		return s.replace('~',' ');
    }
    
    private String parseInquiry(String value) {
    	return stripTilde(dashToEmptyString(value));
    }
    
    /**
     * Null, blank or unparsable input gives defval. Integer.parseInt does not trim, so " 5" gives
     * defval, and "-" also gives defval.
     */
    private int parseInt(String s, int defval) {
    	if (isBlank(s)) return defval;
    	try {
    		return Integer.parseInt(s);
    	}
    	catch(NumberFormatException e) {
    		return defval;
    	}
    }
    
    /** Represent the given 'dash' string as an empty string (if it's a dash,
     *  else return given string).  Assumes value is never null.
     */
    protected String dashToEmptyString(String value) {
		// A null value throws NullPointerException.
		return value.equals("-") ? "" : value;
    }
    
    public String getRobotNumber() { 
    	return robotNumber; 
    }
    
    public String getDatabaseHost() { return getVolumeDatabaseHost(); }
    
    public String getVolumeDatabaseHost() { return vmhost; }

    /**
     * The array grows to driveNum+1 and keeps its old entries. Skipped indexes stay null, e.g.
     * length 3 then setDrive(x,5) gives length 6 with 3 and 4 null. numDriveSlots is not updated
     * here.
     */
    public void    setDrive(Object driveName, int driveNum) {
		if (driveNum<0) {
		    errorPrint("setDrive(): ERROR - negative drive element address: "+driveNum);
		    return;
		}
		errorPrint("setDrive(address="+driveNum+" ): "+driveName);
		if (drives==null) {
		    drives = new Object[driveNum+1];
		    drives[driveNum] = driveName;
		    return;
		}
		if (drives.length<=driveNum) {  //  extend array if required
		    Object array[] = drives;  //  drives=old array
		    int size = drives.length;
		    drives = new Object[driveNum+1];
		    for (int i=0;i<size;i++) {
			drives[i] = array[i];
		    }
		}
		drives[driveNum] = driveName;
    }

    /**
     * Returns the internal array, or null if no drive has been set.
     */
    public Object[] getDrives() { return drives; }

    public String getDeviceHost() { 
		if (deviceHost == null)
		    return null;
		return deviceHost.trim();
    }
    
    /**
     * Return the robot path (apath) for this robot or null if there isn't one.
     */
    public String getRobotPath() { return apath; }

    /**
     * Return the control host for the robot - the remote host controlling the robot, if any.
     */
    public String getControlHost() { return host; }

    public int getSCSIport()   { return port; }
    public int getSCSItarget() { return target; }
    public int getSCSIlun()    { return lun; }
    public int getSCSIbus()    { return bus; }

    /**
     * Return this robot's SCSI info wrapped neatly inside a SCSIInfo object.
     */
    public SCSIInfo getSCSIInfo() { 
        return new SCSIInfo(inquiryString,serialNumber,wwname,scsiVersion,port,bus,target,lun);
    }
    
    /**
     * Returns true iff the server controls this robot - not the robot's controlling host.
     */
    public boolean isControlledLocally() {
		// The checks run in order. A path wins, then a set port (-1 means unset), then a control
		// host. Reordering changes the result when several are set.
		if (!isBlank(apath))  //  if there is a path then server controls it
		    return true;
		if ( port!=(-1) ) {
		    return true;
		}
		if (!isBlank(host))
		    return false;
		errorPrint("isControlledLocally(): ERROR - Unable to determine control. The apath, port and control host have incompatible values.");    
		return false;
    }
    
    /** Modify the control info to use the given remote control host.
     * In other words, make control "remote".
     * 
     *  <p>
     *  WARNING - this modifies apath, port, bus, target and lun.
     */
    public void setControlRemote(String controlHost) {
		// Afterwards apath is null, not "", so getRobotPath() can return null.
		// isControlledLocally() returns false when controlHost is not blank.
		this.apath  	= null;
		this.bus    	= (-1);
		this.target 	= (-1);
		this.port   	= (-1);
		this.lun    	= (-1);
		this.host       = controlHost;
    }

    /** Get the name of the host (server, usually) used to configure this robot.
     * Usually this is the control host (which is a server, too) for remotely controlled robots.
     * <p>
     * For acs and tlm robots this method returns the "none" host.
     * 
     */
    public String getRobotHost() {
		// "none" is a literal host name here. Each identifier call may log a warning when the type
		// lookup fails.
		if ( getRobotTypeIdentifier().equals("acs") || getRobotTypeIdentifier().equals("tlm"))
		    return "none";
		return getRobotHostDisplayName(); 
    }
    
    public String getRobotHostDisplayName() {
		String robotTypeID = getRobotTypeIdentifier();
		// Only tld, tl8 and tlh robots without a path show the control host. All others show the
		// device host. The result is never null.
		if ((robotTypeID.equals("tld")||robotTypeID.equals("tl8")||robotTypeID.equals("tlh"))  &&  isBlank(apath))
		    return nullToEmptyString(host);
		return nullToEmptyString(deviceHost);
    }

    /**
     * E.g. type "TLD", number "0", host "h1" gives "TLD(0) - h1". With a blank host the suffix is
     * omitted.
     */
    public String getDisplayName() {
		StringBuffer buf = new StringBuffer(30);
		buf.append(type);
		buf.append("(");
		buf.append(robotNumber);
		buf.append(")");
	
		String host = getRobotHostDisplayName();
		if (!isBlank(host)) {
		    buf.append(" - ");
		    buf.append(host);
		}
	
		return buf.toString();
    }
    
    /** Gets a 'display name' derived from the SCSI inquiry string.
     *  Runs of white space in the inquiry string are collapsed to a single blank.
     * 
     */
    public String getInquiryDisplayName() {
		// The result is cached. Later changes to inquiryString or robotNumber are not reflected
		// until init() resets it.
		if (!isBlank(inquiryDisplayName))
		    return inquiryDisplayName;
	
		StringBuffer robot_name = new StringBuffer(30);
		String v[] = new String[2];
		v[0] = nullToEmptyString(inquiryString);
		int len = v[0].length();
		StringBuffer buffer = new StringBuffer(10+len);
		boolean lastCharWasWhiteSpace = false;
		try {
		    // Each run of whitespace becomes one blank and is not trimmed, e.g. " A \t B" gives "
		    // A B".
		    for (int i=0; i<len ; i++) {
			char ch = v[0].charAt(i);
			if ( Character.isWhitespace(ch)) {
			    if (lastCharWasWhiteSpace)
				continue;
			    lastCharWasWhiteSpace = true;
			    buffer.append(" ");
			}
			else {   //  normal character
			    lastCharWasWhiteSpace = false;
			    buffer.append(ch);
			}
		    }
		    v[0] = buffer.toString();
		}
		catch(StringIndexOutOfBoundsException e) {
		    ;
		}    //  no problem; do not alter string
		v[1] = nullToEmptyString(robotNumber);
		// Argument 0 is the collapsed inquiry string and argument 1 is the robot number.
		inquiryDisplayName = MessageFormat.format(MMLocalizedConstants.FMT_robot_display_name1, v);
		return inquiryDisplayName;
    }

    public String getInquiryString()     { return inquiryString; }
    
    public String getRobotTypeIdentifier() {
		// Falls back to the raw type, lowercased and trimmed, e.g. " TLD " gives "tld".
		String id = (getRobotType()!=null) ? nullToEmptyString(getRobotType().getIdentifier()) : "";
		if (id.length() < 1) {
		    errorPrint("getRobotTypeIdentifier() - WARNING - returning the robot type identifier as returned by vmquery...this may not be the identifier that works, i.e., may be uppercase.");
		    return nullToEmptyString(type).toLowerCase().trim();
		}
	
		return id;
    }

    public RobotType getRobotType() {
		// Lookup runs only while the cache is null. A failed lookup leaves it null, so the next
		// call retries. Changing deviceHost or type does not clear it.
		if (robotType == null) {
		    try {
				robotType = OVMedia.getRobotType(deviceHost, type);
		    } catch(EmptyCacheException e) {}
		}
		return robotType;
    }

    public void setRobotType(int rtype) {
  		// Cleared first so the next getRobotType() looks up the new type. If the name lookup
  		// fails, type keeps its old value but the cache stays cleared.
  		robotType = null;
  		try {
		    type = RobotType.getDisplayName(rtype);
		} catch(EmptyCacheException e) {}
    }

    /** Initialize the fields to null/zero/empty String. */
    private void  init() {
		robotNumber 	= "";
		type    		= "";
		host			= "";
		vmhost			= "";
		apath			= "";
		deviceHost 		= "";
		inquiryString 	= "";
		serialNumber  	= "";
		robotType 		= null;
		port            = (-1);
		bus             = (-1);
		target     		= (-1);
		lun             = (-1);
		// Any nonzero configStatus means disabled.
		configStatus = 0;    //  assume robot is enabled by default
		wwname = "";
		inquiryDisplayName = null;
		numMailSlots = 0;
		numSlots = 0;
		numDriveSlots = 0;
		unusableFlag = 0L;
		required_action = 0;
		update_host = "";
    }

    //
    //
    //  Property sheet support
    //
    //
    
    /** Specifies how many properties this object has.
     *
     */
    public int getNumberProperties() { return NUM_PROPERTIES; }
    
    public String     getPropertySheetTabName       (                       ) { return CH_Robot_Properties            ; }
    /**
     * Indexes 0..7 must match the PROPERTY_* constants and NUM_PROPERTIES. Other indexes log and
     * return two blanks.
     */
    public String     getPropertyLabel              ( int ndx               ) { switch(ndx) {case 0: return LBc_Robot_number                             ; case 1: return LBc_Robot_type                       ; case 2: return LBc_Device_host               ; case 3: return LBc_Robot_control_host         ; case 4: return LBc_nDrives                          ; case 5: return LBc_Robotic_device_file               ; case 6: return LBc_Volume_database_host              ; case 7: return LBc_Enabled                     ;}  errorPrint("getPropertyLabel("+ndx+"): WARNING - not handled"  );                  return "  "        ; }
    public Object     getPropertyValue              ( int ndx               ) { switch(ndx) {case 0: return robotNumber                             ; case 1: return getRobotType()                       ; case 2: return deviceHost                    ; case 3: return host                           ; case 4: return Integer.toString(numDriveSlots)       ; case 5: return apath                                 ; case 6: return vmhost                                ; case 7: return isEnabled()?vrts.LocalizedConstants.LB_Yes:vrts.LocalizedConstants.LB_No                        ;} errorPrint("getPropertyValue("+ndx+"): WARNING - not handled" ); return "  "        ; }

    private RobotTypeEditor robotTypeEditor = null;
    public PropertyEditor      getPropertyEditor    (int ndx) { switch(ndx) {
    // Built once from the current control host and reused, even if host changes later.
    case PROPERTY_ROBOT_TYPE:  if (robotTypeEditor==null) { robotTypeEditor = new RobotTypeEditor(host);} return robotTypeEditor;
    default: return null;
    } }

    public PropertyDescriptor  getPropertyDescriptor(int ndx) { switch(ndx) {
    default: return null;
    } }
    
    public boolean   isEnabled() { return configStatus==0; }
    
    public void      setEnabled(boolean flag) {
    	// setEnabled(false) always writes 1, though isEnabled() treats any nonzero value as
    	// disabled.
    	configStatus = flag ? 0 : 1;
    }
    
    public String getUnusabilityReasons() {
    	// Zero means no reasons, so no lookup is made.
    	if (unusableFlag==0) return "";
    	return OVMedia.getTPAutoconfReasons(unusableFlag);
    }
    
    private boolean isSet(long flags, int testFlag) {
    	// True only when every bit of testFlag is set, e.g. flags 0x4001 with test 0x4000 gives
    	// true.
    	return (flags&testFlag)==testFlag;
    }
    
    public boolean isSerialized() {
    	// Returns false only when that bit of unusableFlag is set.
    	return !(isSet(unusableFlag,16384)); 
    }
    
    //
    //
    // Printing utilities
    //
    //
    
    public String toString() {
    	StringBuffer buf = new StringBuffer(100);
    	buf.append("`");
    	buf.append(getDisplayName());
    	buf.append("'");
	
    	buf.append(" host=");
    	buf.append(host);
    	buf.append(" vmhost=");
    	buf.append(vmhost);
    	buf.append(" apath=");
    	buf.append(apath);
    	buf.append(" deviceHost=");
    	buf.append(deviceHost);
    	buf.append(" bus=");
    	buf.append(bus);
    	buf.append(" target=");
    	buf.append(target);
    	buf.append(" port=");
    	buf.append(port);
    	buf.append(" lun=");
    	buf.append(lun);
    	buf.append(" ConfigStatus=");
    	buf.append(configStatus);
    	buf.append(" inquiry=");
    	buf.append(inquiryString);
    	return buf.toString();
    }
    
    public String toString(boolean verbose) {
    	// The short form omits the flags, slot counts and identifiers.
    	if (!verbose) return toString();
    	StringBuffer buf = new StringBuffer(300);
    	buf.append("`");
    	buf.append(getDisplayName());
    	buf.append("'");
    	final String cr = "\n ";
    	// Prints the cached RobotType, which may be null. No lookup is triggered.
    	buf.append(cr+"type=");             buf.append(robotType);
    	buf.append(cr+"host=");             buf.append(host);
		buf.append(cr+"vmhost=");           buf.append(vmhost);
		buf.append(cr+"apath=");            buf.append(apath);
		buf.append(cr+"deviceHost=");       buf.append(deviceHost);
		buf.append(cr+"bus=");              buf.append(bus);
		buf.append(cr+"target=");           buf.append(target);
		buf.append(cr+"port=");             buf.append(port);
		buf.append(cr+"lun=");              buf.append(lun);
		buf.append(cr+"ConfigStatus=");     buf.append(configStatus);
		buf.append(cr+"unusableFlag=");     buf.append(unusableFlag);
		buf.append(cr+"#driveSlots=");      buf.append(Integer.toString(numDriveSlots));
		buf.append(cr+"#slots=");           buf.append(Integer.toString(numSlots));
		buf.append(cr+"#mailSlots=");       buf.append(Integer.toString(numMailSlots));
		buf.append(cr+"serial#=");          buf.append(serialNumber);
		buf.append(cr+"WWname=");           buf.append(wwname);
		buf.append(cr+"inquiry=");          buf.append(inquiryString);
		buf.append(cr+"Required Action=");
		// Codes 1..3 print with update_host. Other nonzero values print as UNKNOWN-n.
		switch (required_action) {
		case 0: buf.append(""); break;
		case 1: buf.append("DELETE (update: "); buf.append(update_host); buf.append(")"); break;
		case 2: buf.append("ADD  (update: "); buf.append(update_host); buf.append(")"); break;
		case 3: buf.append("UPDATE (update: "); buf.append(update_host); buf.append(")"); break;
		default:
			buf.append("UNKNOWN-"+required_action);break;
		} 
    	return buf.toString();
    }

    private String nullToEmptyString(String s) { return (s==null) ? "" : s; }
    
    private boolean isBlank(String s) {
    	return (s==null)||(s.trim().length()<1);
    }
    
    /** Print the given error message to the debug stream.
     */
    private void  errorPrint(String msg) { Debug.println(5,"vrts.nbu.admin.RobotInfo-> "+msg,true);  } 

} /* end-public final class RobotInfo */
