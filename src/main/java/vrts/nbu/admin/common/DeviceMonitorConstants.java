/*
 * Holds shared constants for the device monitor: AWT insets and cursors, the action command
 * strings for drive and request operations, and integer drive property keys grouped into
 * contiguous ranges. DriveDetailsFrame takes its wait and default cursors from here.
 * DriveDetailsChangeEvent checks that property keys fall in zero to NUM_PROPERTIES minus one.
 */
package vrts.nbu.admin.common;

import java.awt.Cursor;
import java.awt.Insets;

/** Constants used by the DeviceMonitor package.
 */
public interface DeviceMonitorConstants extends ApplicationConstants {

	public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);
	public static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final int MAXLENGTH_DRIVE_COMMENT = 26;

	/**
	 * Each action command is a distinct string, so comparisons on these names with equals can tell
	 * the operations apart.
	 */
	public static final String ASSIGN_REQUEST = "assign-request";
	public static final String DENY_REQUEST = "deny-request";
	public static final String RESUBMIT_REQUEST = "resubmit-request";
	public static final String DISPLAY_PENDING_ACTION = "display-pending-action";
	public static final String RESET_DRIVE = "reset-drive";
	public static final String AVR_UP_DRIVE = "avr-up-drive";
	public static final String AVR_UP_EACH_DRIVE_INSTANCE = "avr-up-each-drive-instance";
	public static final String OPR_UP_DRIVE = "opr-up-drive";
	public static final String DOWN_DRIVE = "down-drive";
	public static final String DOWN_EACH_DRIVE_INSTANCE = "down-each-drive-instance";
	public static final String ADD_DRIVE_COMMENT = "add-drive-comment";
	public static final String VIEW_DA_SUMMARY = "view-DA-summary";
	public static final String VIEW_SHARED_DRIVE_STATUS = "view-drive-status";
	public static final String VIEW_DRIVE_DETAILS = "view-drive-details";
	public static final String DRIVE_DISPLAY = "drive-display";
	public static final String REQUEST_DISPLAY = "request-display";

	/** This enumerates the valid drive property keys.
	 */
	public static final int DRIVE_NAME = 0;
	/**
	 * Keys run without gaps from zero, so they can be used directly as indexes into an array of
	 * NUM_PROPERTIES entries.
	 */
	public static final int DEVICE_HOST = 1;
	public static final int IS_SHARED_DRIVE = 2;
	public static final int DRIVE_TYPE = 3;
	public static final int DRIVE_INDEX = 4;
	public static final int VM_DB_HOST = 5;
	public static final int DRIVE_PATH = 6;
	public static final int DRIVE_COMMENT = 7;
	public static final int CLEANING_FREQUENCY = 8;
	public static final int WORLD_WIDE_ID = 9;
	public static final int SERIAL_NUMBER = 10;
	public static final int INQUIRY_INFO = 11;
	public static final int VOLUME_HEADER_PATH = 12;
	public static final int ROBOT_TYPE = 13;
	public static final int ROBOT_NUMBER = 14;
	public static final int ROBOT_DRIVE_NUMBER = 15;
	public static final int ACS = 16;
	public static final int LSM = 17;
	public static final int ACS_PANEL = 18;
	public static final int ACS_DRIVE = 19;
	public static final int TLM_TLH_VENDOR_DRIVE_NAME = 20;
	public static final int CONTROL = 21;
	public static final int USER = 22;
	public static final int EXTERNAL_MEDIA_ID = 23;
	public static final int RECORDED_MEDIA_ID = 24;
	public static final int LABEL = 25;
	public static final int REQUEST_ID = 26;
	public static final int LAST_TIME_CLEANED = 27;
	public static final int WRITABLE = 28;
	public static final int ASSIGNED_HOST = 29;
	/**
	 * DevMonRefreshDefinition implements this interface and declares its own String constant of
	 * the same name, which hides this int inside that class.
	 */
	public static final int SHARING_HOSTS_STATUS = 30;
	/**
	 * The count of keys rather than a key itself; it is one past the last valid key.
	 */
	public static final int NUM_PROPERTIES = 31;

	/**
	 * Each range is inclusive: general keys 0 to 12, robot keys 13 to 15, ACS keys 16 to 19,
	 * TLM/TLH only key 20, and device monitor keys 21 to 29. Key 30 lies outside every range.
	 */
	public static final int FIRST_GENERAL_PROPERTY = DRIVE_NAME;
	public static final int LAST_GENERAL_PROPERTY = VOLUME_HEADER_PATH;
	public static final int FIRST_ROBOT_PROPERTY = ROBOT_TYPE;
	public static final int LAST_ROBOT_PROPERTY = ROBOT_DRIVE_NUMBER;
	public static final int FIRST_ACS_PROPERTY = ACS;
	public static final int LAST_ACS_PROPERTY = ACS_DRIVE;
	public static final int FIRST_TLM_TLH_PROPERTY = TLM_TLH_VENDOR_DRIVE_NAME;
	public static final int LAST_TLM_TLH_PROPERTY = TLM_TLH_VENDOR_DRIVE_NAME;
	public static final int FIRST_DEVICE_MON_PROPERTY = CONTROL;
	public static final int LAST_DEVICE_MON_PROPERTY = ASSIGNED_HOST;

	/**
	 * These index property sets, not properties; their values 0 to 2 overlap DRIVE_NAME,
	 * DEVICE_HOST and IS_SHARED_DRIVE, so the two groups must not be mixed.
	 */
	public static final int ROBOT_PROPERTIES = 0;
	public static final int ACS_PROPERTIES = 1;
	public static final int TLM_TLH_PROPERTIES = 2;
	public static final int NUM_PROPERTY_SETS = 3;

}
