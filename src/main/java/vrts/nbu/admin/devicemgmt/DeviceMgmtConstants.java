/*
 * Collects the constants shared by the device management screens: column indices for the drive,
 * robot and host tables, names for menu items and buttons, and pixel insets for dialog layout.
 * Classes that implement it get these names without qualification, along with those from
 * MediaManagerConstants, and DeviceMgmtAction above takes them in that way. Each table's indices
 * run from 0 to one less than its NUM_ count. Adding a column therefore means adding the next
 * index and raising the matching count together.
 */
package vrts.nbu.admin.devicemgmt;

import vrts.nbu.admin.common.MediaManagerConstants;

public interface DeviceMgmtConstants extends MediaManagerConstants {

	/**
	 * The number of columns in the table that shows drives attached to hosts.
	 */
	public static final int NUM_DRIVE_COLUMNS     = 26;
	/**
	 * Drive indices are zero-based with no gaps. Drive name at 0 through drive index at 25 gives
	 * exactly the 26 columns that NUM_DRIVE_COLUMNS declares.
	 */
	public static final int DI_COL_DRIVE_NAME          = 0;
	public static final int DI_COL_DEVICE_HOST         = 1;
	public static final int DI_COL_DRIVE_TYPE          = 2;
	public static final int DI_COL_ROBOT_TYPE          = 3;
	public static final int DI_COL_ROBOT_NUMBER        = 4;
	public static final int DI_COL_ROBOT_DRIVE_NUMBER  = 5;
	public static final int DI_COL_VENDOR_DRIVE_NAME   = 6;
	public static final int DI_COL_ACS                 = 7;
	public static final int DI_COL_LSM                 = 8;
	public static final int DI_COL_ACS_PANEL           = 9;
	public static final int DI_COL_ACS_DRIVE           = 10;
	public static final int DI_COL_DRIVE_PATH          = 11;
	public static final int DI_COL_SERIAL_NUMBER       = 12;
	public static final int DI_COL_WORLD_WIDE_ID       = 13;
	public static final int DI_COL_SHARED              = 14;
	public static final int DI_COL_DRIVE_STATUS        = 15;
	public static final int DI_COL_PORT                = 16;
	public static final int DI_COL_BUS                 = 17;
	public static final int DI_COL_TARGET              = 18;
	public static final int DI_COL_LUN                 = 19;
	public static final int DI_COL_CLEANING_FREQUENCY  = 20;
	public static final int DI_COL_VOLUME_HEADER       = 21;
	public static final int DI_COL_DRIVE_COMMENTS      = 22;
	public static final int DI_COL_INQUIRY_INFORMATION = 23;
	public static final int DI_COL_NDMP_HOST           = 24;
	/**
	 * This is the last drive column. A new column would take index 26, and NUM_DRIVE_COLUMNS would
	 * have to become 27.
	 */
	public static final int DI_COL_DRIVE_INDEX         = 25;

	/**
	 * The number of columns in the table that shows robots.
	 */
	public static final int NUM_ROBOT_COLUMNS      = 13;
	/**
	 * Robot indices run from 0 to 12, matching NUM_ROBOT_COLUMNS of 13. The port, bus, target, LUN
	 * and inquiry columns mirror the drive table's, but at different index numbers.
	 */
	public static final int RI_COL_ROBOT_NAME		= 0;
	public static final int RI_COL_DEVICE_HOST		= 1;
	public static final int RI_COL_ROBOT_TYPE		= 2;
	public static final int RI_COL_ROBOT_NUMBER		= 3;
	public static final int RI_COL_VOLUME_DB_HOST	= 4;
	public static final int RI_COL_SERIAL_NUMBER	= 5;
	public static final int RI_COL_DEVICE_PATH   	= 6;
	public static final int RI_COL_CONTROL_HOST		= 7;
	public static final int RI_COL_PORT             = 8;
	public static final int RI_COL_BUS              = 9;
	public static final int RI_COL_TARGET           = 10;
	public static final int RI_COL_LUN              = 11;
	public static final int RI_COL_INQUIRY_INFORMATION = 12;
    
	
	/**
	 * The number of columns in the table that shows hosts/media servers.
	 * Columns are 'Host Name', 'Connection Status', 'Stand Alone Volume Database', 'Version'.
	 */
	public static final int NUM_HOST_COLUMNS        =  4;
	/**
	 * Host indices 0 to 3 follow the column order given in the NUM_HOST_COLUMNS comment.
	 */
	public static final int HI_COL_HOST_NAME        =  0;
	public static final int HI_COL_CON_STATUS       =  1;
	public static final int HI_COL_STANDALONE_VOL_DB=  2;
	public static final int HI_COL_VERSION          =  3;


   //========================================================================
   // Menu item and button names.
   //========================================================================
   public static String ZOOM_IN                = "zoom-in";
   /**
    * Each of the eight values is a distinct string, so code that compares against them can tell
    * these actions apart.
    */
   public static String ZOOM_OUT               = "zoom-out";
   public static String FIT_TO_WINDOW          = "fit-to-window";
   public static String DISPLAY_OVERVIEW       = "display-overview";
   public static String FIND                   = "find";
   public static String EXPAND_COLLAPSE_ROBOT  = "expand-collapse-robot";
   public static String EXPAND_ALL_ROBOTS      = "expand-all-robots";
   public static String COLLAPSE_ALL_ROBOTS    = "collapse-all-robots";
   
   
   //========================================================================
   // Insets used for various Dialogs
   //========================================================================
   // Spacings in pixels
   public static final int INSET1 = 5;
   /**
    * The insets grow from 5 to 20 pixels in steps of 3 or 4, giving five graded spacing levels.
    */
   public static final int INSET2 = 8;
   public static final int INSET3 = 12;
   public static final int INSET4 = 16;
   public static final int INSET5 = 20;
}
