package vrts.nbu.admin.common;

import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.CommonEventListenerList;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;

/**
 * Presents one drive's configuration, its status and the per-host status of a shared drive as 31
 * int-keyed properties (0-30) for display. ChangeListeners are told when any of the three sources
 * is replaced.
 */
public class DriveDetailsInfo implements ConfigInfoInf, DeviceMonitorConstants {

    // the data objects with which we are built
    private DriveInfo driveInfo_ = null;
    private DriveStatusInfo driveStatus_ = null;
    private String[][] sharingHostsStatus_ = null;

    // derived from driveInfo
    private DriveType driveType_ = null;
    private RobotType robotType_ = null;

    // event handling schtuff
    private CommonEventListenerList listenerList_ = new CommonEventListenerList();

    // the real host info for this drive/robot to which these objects "belong"
    private HostInfo hostInfo_ = null;

    // indicates if external types (Vendor & Robot) have been loaded so
    // getPropertyValue() will know if driveType_ has been initialized
    // or not
    private boolean externalTypesLoaded_ = true;

    // debug stuff
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    private static final String DEBUG_HEADER = "DMTR2.DriveDetailsInfo-> ";

    /**
     * default constructor made private so a concrete instance must be
     * built
     */
    private DriveDetailsInfo() {
	; // intentional no-op
    }

    /**
     * @param driveInfo object - A gui-specific DriveInfo object
     * containing the information for a given drive
     * @param driveStatusInfo object - A gui-specific object
     * containing status info for the same drive as the DriveInfo
     * object (if the args contain info for different drives,
     * @exception IllegalArgumentException is thrown from the
     * constructor
     */
    public DriveDetailsInfo(DriveInfo driveInfo, DriveStatusInfo driveStatusInfo) {
	// defer to the other constructor, passing null for the
	// sharingHostsStatus arg
	this(driveInfo, driveStatusInfo, null);
    }

    /**
     * @param driveInfo object - A gui-specific DriveInfo object
     * containing the information for a given drive
     * @param driveStatusInfo object - A gui-specific object
     * containing status info for the same drive as the DriveInfo
     * object (if the args contain info for different drives,
     * @exception IllegalArgumentException is thrown from the
     * constructor
     * @param sharingHostsStatus 2D-array containing, for each host
     * known to be sharing the drive, information about the status of
     * the drive on that host
     */
    public DriveDetailsInfo(DriveInfo driveInfo, DriveStatusInfo driveStatusInfo,
	    String[][] sharingHostsStatus) {
	driveInfo_ = driveInfo;
	driveStatus_ = driveStatusInfo;
	sharingHostsStatus_ = sharingHostsStatus;

	// A shared drive always gets a non-null, possibly empty, sharing array, so property 30 is
	// never null for it. driveInfo must already be non-null here, because this check runs before
	// validateArgs().
	if (((GlobalDeviceInfo) driveInfo_).isMultihosted() && sharingHostsStatus_ == null) {
	    debugPrint("<init>: WARNING - sharingHostsStatus arg is null");
	    sharingHostsStatus_ = new String[0][0];
	}

	// Throws IllegalArgumentException if either object is null, the drive has no host info, or the
	// two objects differ in drive name or index.
	validateArgs();
    }

    /**
     * @param propertyKey int - one of the predefined property key
     * constants
     * @return "DEBUG NAME" for the property key passed as arg
     */
    public static String getDebugNameS(int propertyKey) {
	String name = null;
	switch (propertyKey) {
	case 0:
	    name = "DRIVE_NAME";
	    break;
	case 1:
	    name = "DEVICE_HOST";
	    break;
	case 2:
	    name = "IS_SHARED_DRIVE";
	    break;
	case 3:
	    name = "DRIVE_TYPE";
	    break;
	case 4:
	    name = "DRIVE_INDEX";
	    break;
	case 5:
	    name = "VM_DB_HOST";
	    break;
	case 6:
	    name = "DRIVE_PATH";
	    break;
	case 7:
	    name = "DRIVE_COMMENT";
	    break;
	case 8:
	    name = "CLEANING_FREQUENCY";
	    break;
	case 9:
	    name = "WORLD_WIDE_ID";
	    break;
	case 10:
	    name = "SERIAL_NUMBER";
	    break;
	case 11:
	    name = "INQUIRY_INFO";
	    break;
	case 12:
	    name = "VOLUME_HEADER_PATH";
	    break;
	case 13:
	    name = "ROBOT_TYPE";
	    break;
	case 14:
	    name = "ROBOT_NUMBER";
	    break;
	case 15:
	    name = "ROBOT_DRIVE_NUMBER";
	    break;
	case 16:
	    name = "ACS";
	    break;
	case 17:
	    name = "LSM";
	    break;
	case 18:
	    name = "ACS_PANEL";
	    break;
	case 19:
	    name = "ACS_DRIVE";
	    break;
	case 20:
	    name = "TLM_TLH_VENDOR_DRIVE_NAME";
	    break;
	case 21:
	    name = "CONTROL";
	    break;
	case 22:
	    name = "USER";
	    break;
	case 23:
	    name = "EXTERNAL_MEDIA_ID";
	    break;
	case 24:
	    name = "RECORDED_MEDIA_ID";
	    break;
	case 25:
	    name = "LABEL";
	    break;
	case 26:
	    name = "REQUEST_ID";
	    break;
	case 27:
	    name = "LAST_TIME_CLEANED";
	    break;
	case 28:
	    name = "WRITABLE";
	    break;
	case 29:
	    name = "ASSIGNED_HOST";
	    break;
	case 30:
	    name = "SHARING_HOSTS_STATUS";
	    break;
	default:
	    name = "INVALID_PROPERTY_KEY: " + propertyKey;
	    break;
	}
	return name;
    }

    public void addChangeListener(ChangeListener listener) {
	listenerList_.add(ChangeListener.class, listener);
    }// end: addChangeListener()

    /**
     * @param propertyKey int - one of the predefined property key
     * constants
     * @return "DEBUG NAME" for the property key passed as arg
     */
    public String getDebugName(int propertyKey) {
	return getDebugNameS(propertyKey);
    }

    public DriveInfo getDriveInfo() {
	return driveInfo_;
    }

    public String getDriveName() {
	return (String) getPropertyValue(DRIVE_NAME);
    }

    public int getHostType() {
	return ((GlobalDeviceInfo) driveInfo_).getDeviceHostInfo().getHostType();
    }

    /**
     * @param propertyKey int - one of the predefined property key
     * constants
     * @return Object - the value of the property specified by the
     * property key
     * @exception IllegalArgumentException is thrown if the property
     * key is invalid
     */
    public Object getPropertyValue(int propertyKey) {
	Object prop = null;

	switch (propertyKey) {
	// drive info not dependent on external types
	case DRIVE_NAME:
	    prop = ((GlobalDeviceInfo) driveInfo_).getDeviceName();
	    break;
	case DEVICE_HOST:
	    prop = ((GlobalDeviceInfo) driveInfo_).getDeviceHostname();
	    break;
	case IS_SHARED_DRIVE:
	    prop = new Boolean(((GlobalDeviceInfo) driveInfo_).isMultihosted());
	    break;
	case DRIVE_INDEX:
	    prop = new Integer(driveInfo_.getDriveIndex());
	    break;
	case VM_DB_HOST:
	    prop = driveInfo_.getVolumeDatabaseHost();
	    break;
	case DRIVE_PATH:
	    prop = driveInfo_.getDrivePath();
	    break;
	case DRIVE_COMMENT:
	    prop = driveStatus_.getComment();
	    break;
	case CLEANING_FREQUENCY:
	    prop = new Integer(driveInfo_.getCleaningFrequency());
	    break;
	case WORLD_WIDE_ID:
	    prop = ((GlobalDeviceInfo) driveInfo_).getWorldWideName();
	    break;
	case SERIAL_NUMBER:
	    prop = ((GlobalDeviceInfo) driveInfo_).getSerialNumber();
	    break;
	case INQUIRY_INFO:
	    prop = ((GlobalDeviceInfo) driveInfo_).getInquiryString();
	    break;
	case VOLUME_HEADER_PATH:
	    prop = driveInfo_.getVhDriveName();
	    break;
	case ROBOT_NUMBER:
	    prop = ((GlobalDeviceInfo) driveInfo_).getRobotNumberString();
	    break;
	case ROBOT_DRIVE_NUMBER:
	    prop = ((GlobalDeviceInfo) driveInfo_).getRobotDriveNumberString();
	    break;
	case ACS:
	    prop = driveInfo_.getInfo2();
	    break;
	case LSM:
	    prop = driveInfo_.getInfo3();
	    break;
	case ACS_PANEL:
	    prop = driveInfo_.getInfo4();
	    break;
	case ACS_DRIVE:
	    prop = driveInfo_.getInfo5();
	    break;
	case TLM_TLH_VENDOR_DRIVE_NAME:
	    prop = ((GlobalDeviceInfo) driveInfo_).getVendorDriveName();
	    break;

	    // drive status info
	case CONTROL:
	    prop = driveStatus_.getControl();
	    break;
	case USER:
	    prop = driveStatus_.getUser();
	    break;
	case EXTERNAL_MEDIA_ID:
	    prop = driveStatus_.getEvsn();
	    break;
	case RECORDED_MEDIA_ID:
	    prop = driveStatus_.getRvsn();
	    break;
	case LABEL:
	    prop = driveStatus_.getLabel();
	    break;
	case REQUEST_ID:
	    prop = driveStatus_.getRequestID();
	    break;
	case LAST_TIME_CLEANED:
	    prop = driveStatus_.getCleaningDate();
	    break;
	case WRITABLE:
	    prop = driveStatus_.getWriteEnabled();
	    break;
	case ASSIGNED_HOST:
	    prop = driveStatus_.getMHAssignHost();
	    break;

	    // sharing host property follows
	case SHARING_HOSTS_STATUS:
	    prop = sharingHostsStatus_;
	    break;

	    // external types-dependent follows
	case DRIVE_TYPE:
	    // A cached DriveType is returned even after external types are marked unloaded. Only
	    // setDriveInfo() clears the cache, and only when the identifier changes.
	    if (driveType_ != null) {
		prop = driveType_;
	    } else {
		if (externalTypesLoaded_) {
		    driveType_ = driveInfo_.getDriveType();
		    prop = driveType_;
		} else {
		    // Without external types the raw identifier String is returned and not cached, so
		    // callers must accept either a DriveType or a String for key 3.
		    prop = ((GlobalDeviceInfo) driveInfo_).getDriveTypeIdentifier();
		}
	    }
	    break;
	case ROBOT_TYPE:
	    if (robotType_ != null) {
		prop = robotType_;
	    } else {
		if (externalTypesLoaded_) {
		    // The robot type is resolved per device host name as well as per identifier. As with
		    // key 3, callers get either a RobotType or a String.
		    robotType_ = RobotType.getRobotType(((GlobalDeviceInfo) driveInfo_).getDeviceHostname(),
			    ((GlobalDeviceInfo) driveInfo_).getRobotTypeIdentifier());
		    prop = robotType_;
		} else {
		    prop = ((GlobalDeviceInfo) driveInfo_).getRobotTypeIdentifier();
		}
	    }
	    break;
	default:
	    throw new IllegalArgumentException("ERROR - invalid propertyKey: " + propertyKey);
	}
	return prop;
    }

    /**
     * @return ConfigTypeInf - the configuration type for this config
     * info object; null if the config info type is undefined
     */
    public ConfigTypeInf getType() {
	// Always null; this object has no config type.
	return null;
    }

    /**
     * @return true if drive is an ACS robot drive; false otherwise
     */
    public boolean isACS() {
	// A non-robotic drive is never ACS. The identifier match is case-sensitive, unlike the cache
	// check in setDriveInfo().
	boolean bIsACS = false;
	if (isRobotic()) {
	    String acsIdentifier = RobotType.getCommandIdentifier(1);
	    bIsACS = ((GlobalDeviceInfo) driveInfo_).getRobotTypeIdentifier().equals(acsIdentifier);
	}
	return bIsACS;
    }// end: isACS()

    /**
     * @return true if drive is robotic; false otherwise
     */
    public boolean isRobotic() {
	return driveInfo_.isRobotic();
    }// end: isRobotic()

    /**
     * @return true if drive is shared; false otherwise
     */
    public boolean isShared() {
	return ((GlobalDeviceInfo) driveInfo_).isMultihosted();
    }// end: isShared()

    /**
     * @return true if drive is a TLH drive; false otherwise
     */
    public boolean isTLH() {
	// Same rule as isACS(), using the identifier for command index 12.
	boolean bIsTLH = false;
	if (isRobotic()) {
	    String tlhIdentifier = RobotType.getCommandIdentifier(12);
	    bIsTLH = ((GlobalDeviceInfo) driveInfo_).getRobotTypeIdentifier().equals(tlhIdentifier);
	}
	return bIsTLH;
    }// end: isTLH()

    /**
     * @return true if drive is a TLM drive; false otherwise
     */
    public boolean isTLM() {
	// Same rule as isACS(), using the identifier for command index 13.
	boolean bIsTLM = false;
	if (isRobotic()) {
	    String tlmIdentifier = RobotType.getCommandIdentifier(13);
	    bIsTLM = ((GlobalDeviceInfo) driveInfo_).getRobotTypeIdentifier().equals(tlmIdentifier);
	}
	return bIsTLM;
    }// end: isTLM()

    public void removeChangeListener(ChangeListener listener) {
	listenerList_.remove(ChangeListener.class, listener);
    }// end: removeChangeListener()

    /**
     * @param driveInfo object - A gui-specific DriveInfo object
     * containing the information for a given drive; side effect is
     * that the cached drive type is cleared if the drive type
     * identifier of the new DriveInfo object does not match the drive
     * type identifier of this object's driveInfo_; likewise for robot
     * type and robot type identifier. A change event is then fired.
     * @exception IllegalArgumentException is thrown if the DriveInfo
     * object passed as arg is incompatible with the underlying
     * DriveStatusInfo
     */
    public void setDriveInfo(DriveInfo driveInfo) {
	// The old object is kept so its type identifiers can be compared with the new ones below.
	GlobalDeviceInfo oldValue = driveInfo_;
	driveInfo_ = driveInfo;

	validateArgs();

	// The cached types are dropped only when the identifier differs ignoring case. The same
	// identifier in other letter case keeps the cached type.
	if (!oldValue.getRobotTypeIdentifier().equalsIgnoreCase(((GlobalDeviceInfo) driveInfo_).getRobotTypeIdentifier())) {
	    robotType_ = null;
	}
	if (!oldValue.getDriveTypeIdentifier().equalsIgnoreCase(((GlobalDeviceInfo) driveInfo_).getDriveTypeIdentifier())) {
	    driveType_ = null;
	}
	// Event id 0 makes the model re-read the drive properties 0-20.
	fireDriveDetailsChangeEvent(0);
    }

    public void setDriveStatus(DriveStatusInfo driveStatus) {
	// A null status or null comment counts as "", so going from null to "" is not a comment
	// change.
	String oldComment = (driveStatus_ == null ? "" : Util.nullToEmptyString(driveStatus_.getComment()));
	String newComment = (driveStatus == null ? "" : Util.nullToEmptyString(driveStatus.getComment()));
	boolean commentChanged = !oldComment.equals(newComment);
	// the comment is a drive property, so a changed comment updates all properties
	int eventType = (commentChanged ? 2 : 1);
	driveStatus_ = driveStatus;

	// A null status is rejected here, after the comparison above has already handled null.
	validateArgs();

	fireDriveDetailsChangeEvent(eventType);
    }// end: setDriveStatus()

    /**
     * Only affects keys 3 and 13 while their types are not cached; cached types are still
     * returned.
     */
    public void setExternalTypesLoaded(boolean externalTypesLoaded) {
	externalTypesLoaded_ = externalTypesLoaded;
    }

    /**
     * Only key 30 is writable. Other keys are logged and ignored, and a non-String[][] value for
     * key 30 is printed and ignored.
     */
    public void setPropertyValue(int propertyKey, Object newValue) {
	if (propertyKey != SHARING_HOSTS_STATUS) {
	    errorPrint("setPropertyValue(): ERROR - setting " + getDebugName(propertyKey)
		    + " not allowed; newValue = " + newValue);
	} else {
	    try {
		setSharingHostsStatus((String[][]) newValue);
	    } catch (ClassCastException cce) {
		cce.printStackTrace(Debug.out);
	    }
	}
    }

    /**
     * @param sharingHostsStatus 2D-array containing, for each host
     * known to be sharing the drive, information about the status of
     * the drive on that host
     */
    public void setSharingHostsStatus(String[][] sharingHostsStatus) {
	// The previous array goes into the event as its old value.
	String[][] oldValue = sharingHostsStatus_;
	sharingHostsStatus_ = sharingHostsStatus;

	// Sharing status is not validated, so null is accepted here even for a shared drive, unlike in
	// the constructor.
	validateArgs();

	// The model applies a single-property event only when its id is 1004; other ids are logged as
	// invalid.
	int changeType = 1004;
	debugPrint("setSharingHostsStatus(): firing an event");
	fireDriveDetailsChangeEvent(SHARING_HOSTS_STATUS, changeType, oldValue, sharingHostsStatus_);
    }// end: setSharingHostsStatus()

    public String toString() {
	return toString(false);
    }

    /**
     * The short form only reports whether the sharing array is null. The detailed form prints each
     * host's row on its own line, with values separated by spaces.
     */
    public String toString(boolean detailed) {
	String thisStr = "";
	StringBuffer strBuf = new StringBuffer(400);
	strBuf.append("DriveDetailsInfo:").append("\n").append("\t");
	if (!detailed) {
	    strBuf.append("Drive Info: ").append(driveInfo_.getDisplayName());
	    strBuf.append("\n").append("\t");
	    strBuf.append("Drive Status Info: ").append(driveStatus_);
	    strBuf.append("\n").append("\t");
	    strBuf.append("Sharing Hosts Status: ");
	    if (sharingHostsStatus_ != null) {
		strBuf.append("NOT ");
	    }
	    strBuf.append("NULL").append("\n").append("\t");
	} else {
	    strBuf.append("Drive Info: ").append(driveInfo_).append("\n").append("\t");
	    strBuf.append("Drive Status Info: ");
	    strBuf.append(driveStatus_.toString(true)).append("\n").append("\t");
	    strBuf.append("Sharing Hosts Status: ");
	    if (sharingHostsStatus_ != null) {
		for (int i = 0; i < sharingHostsStatus_.length; i++) {
		    for (int j = 0; j < sharingHostsStatus_[i].length; j++) {
			strBuf.append(sharingHostsStatus_[i][j]).append(" ");
		    }
		    strBuf.append("\n").append("\t");
		}
	    } else {
		strBuf.append("NULL").append("\n").append("\t");
	    }
	}
	thisStr = strBuf.toString();
	return thisStr;
    }

    private static boolean isDrivePropertyKey(int propertyKey) {
	return (propertyKey >= FIRST_GENERAL_PROPERTY && propertyKey < FIRST_DEVICE_MON_PROPERTY);
    }

    private static boolean isDriveStatusPropertyKey(int propertyKey) {
	return (propertyKey >= FIRST_DEVICE_MON_PROPERTY && propertyKey < NUM_PROPERTIES);
    }

    private void debugPrint(int debugLevel, String msg) {
	Debug.println(debugLevel, DEBUG_HEADER + msg, true);
    }

    private void debugPrint(String msg) {
	debugPrint(DEFAULT_DEBUG_LEVEL, msg);
    }

    private void errorPrint(String msg) {
	debugPrint(-1, msg);
    }

    private void fireDriveDetailsChangeEvent(int propertyType) {
	fireDriveDetailsChangeEvent(new DriveDetailsChangeEvent(this, propertyType));
    }

    private void fireDriveDetailsChangeEvent(int propertyType, int changeType, Object oldValue, Object newValue) {
	DriveDetailsChangeEvent tce =
		new DriveDetailsChangeEvent(this, propertyType, oldValue, newValue);
	fireDriveDetailsChangeEvent(tce);
    }

    /**
     * Entries come in (class, listener) pairs, so i steps by 2 and i + 1 is the listener.
     * Listeners added last are notified first.
     */
    private void fireDriveDetailsChangeEvent(DriveDetailsChangeEvent tce) {
	// Guaranteed to return a non-null array
	Object[] listeners = listenerList_.getListenerList();

	// Process the listeners last to first, notifying
	// those that are interested in this event
	if (listeners != null && listeners.length >= 2) {
	    for (int i = listeners.length - 2; i >= 0; i -= 2) {
		if (listeners[i] == ChangeListener.class) {
		    ((ChangeListener) listeners[i + 1]).stateChanged(tce);
		}
	    }
	}
    }// end: fireDriveDetailsChangeEvent()

    /**
     * Validates the drive and drive status argument values
     *
     * @exception IllegalArgumentException is thrown if the
     * validation fails
     */
    private void validateArgs() {
	String exceptionReason = null;
	if (driveInfo_ == null) {
	    exceptionReason = "null DriveInfo argument not allowed";
	} else if (driveStatus_ == null) {
	    exceptionReason = "null DriveStatusInfo argument not allowed";
	} else if (((GlobalDeviceInfo) driveInfo_).getDeviceHostInfo() == null) {
	    exceptionReason =
		    "null return value from DriveInfo object's getDeviceHostInfo() method not allowed";
	} else if (!driveInfo_.getDriveName().equals(driveStatus_.getDriveName())
		|| driveInfo_.getDriveIndex() != driveStatus_.getDriveIndex()) {
	    exceptionReason = "the DriveInfo and DriveStatusInfo objects are incompatible";
	    errorPrint(exceptionReason + "\n" + driveInfo_.toString(true) + "\n"
		    + driveStatus_.toString(true));
	}
	if (exceptionReason != null) {
	    throw new IllegalArgumentException(exceptionReason);
	}
    }// end: validateArgs()
}
