package vrts.nbu.admin.devicemgmt.devwiz;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelEditor;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.devicemgmt.DriveTypeEditor;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;


/**
 * This class wraps a DriveInfo object and provides a PropertySheetObject interface.
 */ 
class DrivePropertySheetObject implements LocalizedConstants, MMLocalizedConstants,
    DevicePropertySheetObject {

    /**
     * These are the index keys for the label, value, editor and descriptor switches. The numbers
     * do not follow declaration order; the drive path is 7 and is declared after the device host
     * (2).
     */
    public static final int PROPERTY_NAME = 0;
    public static final int PROPERTY_DRIVE_TYPE = 1;
    public static final int PROPERTY_DRIVE_PATH = 7;
    public static final int PROPERTY_DEVICE_HOST = 2;
    public static final int PROPERTY_ROBOT = 3;
    public static final int PROPERTY_ROBOT_DRIVE_ID = 4;
    public static final int PROPERTY_MULTIHOSTED = 5;
    public static final int PROPERTY_ENABLED = 6;
    public static final int PROPERTY_VOL_HEADER_DEVICE_PATH = 8;
    /**
     * This is the same debug level that DiskStunitPage checks with Debug.doDebug(4).
     */
    private static final int DEBUG_DEVICE_WIZARD = 4;

    private DriveInfo drive_;
    private String currentServer_;
    private DriveTypeEditor driveTypeEditor_ = null;
    
    
    /**
     * Construction without a drive is not allowed.
     */
    private DrivePropertySheetObject() {
        ;
    }

    /**
     * Construct a PropertySheetObject from the supplied DriveInfo instance.
     *
     * @see DriveInfo
     * @param coreDevice DriveInfo interaction
     * @param currentServer String
     */
    public DrivePropertySheetObject(DriveInfo coreDevice, String currentServer) {
        // A null drive is logged but still stored. The accessors that check drive_ then return
        // placeholders or null.
        if (coreDevice == null) {
            errorPrint("<init>: ERROR - DriveInfo argument is null");
        }
        drive_ = coreDevice;
        currentServer_ = currentServer;
    }

    /**
     * @return String the drive's label.
     */
    public String getDisplayName() {
        if (drive_ == null) {
            errorPrint("getDisplayName(): ERROR - drive is null");
            // Two blanks are returned as a placeholder name.
            return "  ";
        }
        return drive_.getDisplayName();
    }

    /**
     * @return GlobalDeviceInfo
     */
    public GlobalDeviceInfo getDevice() {
        return drive_;
    }

    /**
     * @return DriveInfo
     */
    public DriveInfo getDrive() {
        return drive_;
    }


    /**
     * @return int the number of property values the supplied drive
     * has.
     */
    public int getNumberProperties() {
        return drive_.getNumberProperties();
    }

    /**
     * @return String The label for the property tab.
     */
    public String getPropertySheetTabName() {
        return CH_Drive_Properties;
    }

    /**
     * Returns the label for the property identified by index.
     *
     * @param index an index that identifies a property of the drive,
     * one of the PROPERTY_ constants.
     *
     * @return String the string of the label that goes with the property.
     */
    public String getPropertyLabel(int index) {

        if (drive_ == null) {
            errorPrint("getPropertyValue(): ERROR - drive is null");
            return " ";
        }
        // Each case here must match the same index in getPropertyValue, so that every label fits
        // its value.
        switch (index) {
        case PROPERTY_NAME:
            return LBc_Drive_name;

        case PROPERTY_DRIVE_TYPE:
            return LBc_Drive_type;

        case PROPERTY_DEVICE_HOST:
            return LBc_Device_host;

        case PROPERTY_ROBOT:
            return vrts.nbu.LocalizedConstants.LBc_Robot;

        case PROPERTY_ROBOT_DRIVE_ID:
            // The label follows the same rule as the value. With no robot, or a robot with slot
            // numbers, the drive number is shown. Without slot numbers, a tlh or tlm robot (case
            // ignored) shows the vendor drive name. Any other robot gives "".
            RobotInfo robotInfo = drive_.getRobotInfo();
            if (robotInfo == null || robotInfo.hasSlotNumbers()) {
                return vrts.nbu.LocalizedConstants.LBc_Robot_drive_number;
            }
            String robotTypeName = (drive_.getRobotTypeIdentifier());
            // We get here only if the robot has no slot numbers
            if (!Util.isBlank(robotTypeName)
                && (robotTypeName.equalsIgnoreCase("tlh")
                    || robotTypeName.equalsIgnoreCase("tlm"))) {
                return LocalizedConstants.LBc_Vendor_drive_name;
            }
            return "";

        case PROPERTY_MULTIHOSTED:
            return vrts.nbu.admin.icache.LocalizedConstants.LBc_Multihosted;

        case PROPERTY_ENABLED:
            return LBc_Enabled;

        case PROPERTY_DRIVE_PATH:
            // Optical drives label this path as a character device path.
            return ((drive_.isOptical()
                ? LocalizedConstants.LBc_Character_device_path
                : LocalizedConstants.LBc_Drive_path));

        // The volume header path exists only for optical drives. Others log an error and get an
        // empty label.
        case PROPERTY_VOL_HEADER_DEVICE_PATH:
            if (!drive_.isOptical()) {
                errorPrint("getPropertyLabel(): ERROR - the " +
                    "PROPERTY_VOL_HEADER_DEVICE_PATH property is not supported " +
                    "for non-optical drives; drive: " + drive_);
                return "";
            } else {
                return LocalizedConstants.LBc_Volume_header_device_path;
            }

        // An unknown index is logged and gets a blank placeholder.
        default:
            errorPrint("getPropertyLabel(" + index +
                "): WARNING - not handled");
            return "  ";
        } // switch
    } // getPropertyLabel

    /**
     * Returns the value of the property identified by index.
     *
     * @param index an index that identifies a property of the drive,
     * one of the PROPERTY_ constants.
     *
     * @return Object the value of the property.
     */
    public Object getPropertyValue(int index) {

        if (drive_ == null) {
            errorPrint("getPropertyValue(): ERROR - drive is null");
            return " ";
        } 
        switch (index) {
        case PROPERTY_NAME:
            return drive_.getDriveAsciiName();

        case PROPERTY_DRIVE_TYPE:
            return drive_.getDriveType();

        case PROPERTY_DEVICE_HOST:
            return (drive_.getDeviceHostname());

        case PROPERTY_ROBOT:
            return drive_.getResidence();

        case PROPERTY_ROBOT_DRIVE_ID:
            RobotInfo robotInfo = drive_.getRobotInfo();
            // The robot checks below must stay the same as in getPropertyLabel.
            if (robotInfo == null || robotInfo.hasSlotNumbers()) {
                return (drive_.getRobotDriveNumberString());
            }
            String robotTypeName = (drive_.getRobotTypeIdentifier());
            // We get here only if the robot has no slot numbers
            if (!Util.isBlank(robotTypeName)
                && (robotTypeName.equalsIgnoreCase("tlh")
                    || robotTypeName.equalsIgnoreCase("tlm"))) {
                return (drive_.getVendorDriveName());
            }
            return "";

        case PROPERTY_MULTIHOSTED:
            return drive_.isMultihosted()
                ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
            
        case PROPERTY_ENABLED:
            return drive_.isEnabled() 
                ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
            
        case PROPERTY_DRIVE_PATH:
            return drive_.getDrivePath();

        case PROPERTY_VOL_HEADER_DEVICE_PATH:
            if (!drive_.isOptical()) {
                errorPrint("getPropertyValue(): ERROR - the " +
                    "PROPERTY_VOL_HEADER_DEVICE_PATH property is not supported " +
                    "for non-optical drives; drive: " + drive_);
                return "";
            } else {
                return drive_.getVhDriveName();
            }

        default:
            errorPrint("getPropertyValue(" + index +
                "): WARNING - not handled");
            return "  ";
        } // switch
    } // getPropertyValue

    /**
     * Returns the PropertyEditor for the property identified by index.
     * If you return null no property can be edited.
     *
     * @param index one of the PROPERTY_ constants.
     *
     * @return PropertyEditor the editor used to edit the selected property.
     */
    public PropertyEditor getPropertyEditor(int index) {

        if (drive_ == null) {
            errorPrint("getPropertyEditor(): ERROR - drive is null");
            return null;
        }
        // Multihosted drives are read-only: they get no editor here and no descriptor below.
        if (drive_.isMultihosted()) {
            return null;
        }

        switch(index) {

        case PROPERTY_NAME:
            return new DefaultLabelEditor();

        case PROPERTY_DRIVE_TYPE:
            // The editor is built once and reused. It stays bound to the device host and server it
            // was first built with.
            if (driveTypeEditor_ == null) {
                driveTypeEditor_ = new DriveTypeEditor(
                    drive_.getDeviceHostname(), currentServer_);
            }
            return driveTypeEditor_;

        } // switch


        // Every property other than name and drive type is read-only.
        return null;
    } // getPropertyEditor

    /**
     * Here is where one can put code that extends the introspection
     * behaviour of the inspector window. For example , changing a property's
     * visibility status, putting up a custom property editor.
     *
     * @return PropertyDescriptor
     *
     */

    public PropertyDescriptor getPropertyDescriptor(int index) {

        if (drive_ == null) {
            errorPrint("getPropertyEditor(): ERROR - drive is null");
            return null;
        }
        if (drive_.isMultihosted()) {
            return null;
        }

        switch(index) {

        case PROPERTY_NAME:
            PropertyDescriptor pd = null;
            try {
                // This descriptor has no read or write method. If introspection fails, null is
                // returned and the stack trace is printed only at the wizard debug level.
                pd = new PropertyDescriptor("driveAsciiName", null, null);
            } catch(IntrospectionException ex) {
                if(Debug.doDebug(DEBUG_DEVICE_WIZARD)) {
                    ex.printStackTrace(Debug.out);
                }
            }
            return pd;

        default:
            return null;

        } // switch
    }

    /**
     * print a debugging message
     */
    private void debugPrint(String str) {
        // Debug messages print only at level DEBUG_DEVICE_WIZARD.
        Debug.println(DEBUG_DEVICE_WIZARD, "DEVWIZ.DrivePropertySheetObject-> " + str);
    }

    /**
     * print a simple error message
     */
    private void errorPrint(String str) {
        Debug.println(-1, "DEVWIZ.DrivePropertySheetObject-> " + str);
    }


} // DrivePropertySheetObject
