/*
 * Presents one robot as eight indexed properties for a property sheet: a caller asks for the
 * count, then gets a label, a value and, where there is one, an editor for each index. Each index
 * maps to one of the PROPERTY_ constants, and an unknown index is logged and answered with two
 * spaces instead of an exception. Only the robot type property has an editor: a RobotTypeEditor
 * built on first request and then reused. The robot and master server name come from the
 * constructor, and only getDisplayName checks the robot for null.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotTypeEditor;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Robot property sheet object
 */
class RobotPropertySheetObject implements LocalizedConstants, DevicePropertySheetObject {
	/**
	 * Indexes 0 through 7 are what callers pass to getPropertyLabel, getPropertyValue and
	 * getPropertyEditor, so NUM_PROPERTIES must stay one more than the highest index.
	 */
	public static final int PROPERTY_ROBOT_NUMBER = 0;
	public static final int PROPERTY_ROBOT_TYPE = 1;
	public static final int PROPERTY_DEVICE_HOST = 2;
	public static final int PROPERTY_ROBOT_CONTROL_HOST = 3;
	public static final int PROPERTY_NUM_DRIVES = 4;
	public static final int PROPERTY_PATH = 5;
	public static final int PROPERTY_VOL_DB_HOST = 6;
	public static final int PROPERTY_ENABLED = 7;
	//Add no new properties unless manually verifying the functionality
	//of every property in this and other Device Wizard property sheets.

	public static final int NUM_PROPERTIES = 8;

	/**
	 * Level handed to Debug.println by debugPrint; errorPrint passes -1 instead.
	 */
	private static final int DEBUG_DEVICE_WIZARD = 4;

	private String currentServer_;
	private RobotInfo robot_;
	private RobotTypeEditor robotTypeEditor_ = null;

	/**
	 * Private, so other classes must supply a robot and a server name.
	 */
	private RobotPropertySheetObject() {
		//use other constructor
	}

	public RobotPropertySheetObject(RobotInfo robot, String masterServerHostname) {
		super();

		// A null robot is only logged; construction still completes and stores null.
		if (robot == null) {
			errorPrint("<init>: ERROR - RobotInfo argument is null");
		}

		robot_ = robot;
		currentServer_ = masterServerHostname;
	} //*** constructor

	public GlobalDeviceInfo getDevice() {
		return (GlobalDeviceInfo) robot_;
	}

	public String getDisplayName() {
		if (robot_ == null) {
			errorPrint("getDisplayName(): ERROR - robot is null");
			return "  ";
		}
		return robot_.getDisplayName();
	}

	public RobotInfo getRobot() {
		return robot_;
	}

	public int getNumberProperties() {
		return NUM_PROPERTIES;
	}

	public String getPropertySheetTabName() {
		return MMLocalizedConstants.CH_Robot_Properties;
	}

	public String getPropertyLabel(int propertyNum) {
		switch (propertyNum) {
			case PROPERTY_ROBOT_NUMBER :
				return MMLocalizedConstants.LBc_Robot_number;
			case PROPERTY_ROBOT_TYPE :
				return MMLocalizedConstants.LBc_Robot_type;
			case PROPERTY_DEVICE_HOST :
				return MMLocalizedConstants.LBc_Device_host;
			case PROPERTY_ROBOT_CONTROL_HOST :
				return MMLocalizedConstants.LBc_Robot_control_host;
			case PROPERTY_NUM_DRIVES :
				return MMLocalizedConstants.LBc_Number_of_drives;
			case PROPERTY_PATH :
				{
					// The path row is labeled as a library name when the type identifier is "tlh"
					// in any letter case, and as a robotic device file for any other or null
					// identifier.
					String robotTypeIdentifier = robot_.getRobotTypeIdentifier();
					if (robotTypeIdentifier != null && robotTypeIdentifier.equalsIgnoreCase("tlh")) {
						return MMLocalizedConstants.LBc_Library_name;
					} else {
						return MMLocalizedConstants.LBc_Robotic_device_file;
					}
				}
			case PROPERTY_VOL_DB_HOST :
				return MMLocalizedConstants.LBc_Volume_database_host;
			case PROPERTY_ENABLED :
				return MMLocalizedConstants.LBc_Enabled;
			default :
				errorPrint("getPropertyLabel(" + propertyNum + "): WARNING - not handled");
				return "  ";
		} //*** switch
	} //*** getPropertyLabel(int)

	public Object getPropertyValue(int propertyNum) {
		switch (propertyNum) {
			case PROPERTY_ROBOT_NUMBER :
				return robot_.getRobotNumberString();
			case PROPERTY_ROBOT_TYPE :
				return robot_.getRobotType();
			case PROPERTY_DEVICE_HOST :
				return robot_.getDeviceHostname();
			case PROPERTY_ROBOT_CONTROL_HOST :
				return robot_.getRobotControlHostname();
			case PROPERTY_NUM_DRIVES :
				// The slot count is returned as text, so 12 becomes "12".
				return Integer.toString(robot_.getNumDriveSlots());
			case PROPERTY_PATH :
				return robot_.getRobotPath();
			case PROPERTY_VOL_DB_HOST :
				return robot_.getVolumeDatabaseHost();
			case PROPERTY_ENABLED :
				return (robot_.isEnabled() ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No);
			default :
				errorPrint("getPropertyValue(" + propertyNum + "): WARNING - not handled");
				return "  ";
		} //*** switch
	} //*** getPropertyValue(int)

	public PropertyEditor getPropertyEditor(int propertyNum) {
		switch (propertyNum) {
			case PROPERTY_ROBOT_TYPE :
				// The hosts are read only when the editor is first built, so later changes to the
				// robot's hosts do not reach an editor that already exists.
				if (robotTypeEditor_ == null) {
					//Use the robot control host, or the device host if
					//no robot control host is set.
					String robotControlHost = robot_.getRobotControlHostname();
					// If the control host is blank, for example "", the device host is used, so
					// the editor always gets a host from the robot.
					if (Util.isBlank(robotControlHost)) {
						robotControlHost = robot_.getDeviceHostname();
					}
					robotTypeEditor_ =
						new RobotTypeEditor(
							robotControlHost,
							currentServer_);
				} //*** if RobotTypeEditor hasn't yet been instantiated
				return robotTypeEditor_;
			default :
				return null;
		} //*** switch
	}

	public PropertyDescriptor getPropertyDescriptor(int propertyNum) {
		// No property has a descriptor, whatever index is passed.
		return null;
	} //*** getPropertyDescriptor(int)

	private void debugPrint(String msg) {
		Debug.println(DEBUG_DEVICE_WIZARD, "DEVWIZ.RobotPropertySheetObject-> " + msg);
	}

	private void errorPrint(String msg) {
		Debug.println(-1, "DEVWIZ.RobotPropertySheetObject-> " + msg);
	}
} //*** class RobotPropertySheetObject
