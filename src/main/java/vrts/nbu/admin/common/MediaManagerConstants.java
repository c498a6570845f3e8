package vrts.nbu.admin.common;

/**
 * Constants shared by implementing this interface; MediaIdGenerationPanel uses its action commands
 * and debug flags this way.
 */
public interface MediaManagerConstants extends ApplicationConstants
{
	int DIALOG_WIDTH_WIDE = 550; 
	int DIALOG_HEIGHT_WIDE = 150;
	int SCREEN_PREF_WIDTH = 850;
	int SCREEN_PREF_HEIGHT = 600;

	/**
	 * Status values overlap: CONFIGURED and ENABLED are both 0, so a stored status cannot tell
	 * them apart.
	 */
	int DEVSTATUS_CONFIGURED = 0;
	int DEVSTATUS_ENABLED = 0;
	int DEVSTATUS_PART_CONFIGURED = 1;
	/**
	 * DISABLED is the same value as PART_CONFIGURED (1), so comparisons treat the two as equal.
	 */
	int DEVSTATUS_DISABLED = DEVSTATUS_PART_CONFIGURED;
	int DEVSTATUS_UNUSABLE = 2;

	String LB_med_A = "A";
	String LB_med_B = "B";

	/**
	 * Volume count limits, 1 to 9999.
	 */
	int NVOLS_MIN = 1;
	int NVOLS_MAX = 9999;

	// -----------------------------------------------------------------------
	// Menu Actions
	// -----------------------------------------------------------------------

	String ACTIONS = "actions";
	String FILE = "file";
	String VIEW = "view";
	String OPTIONS = "options";

	String ABOUT_MM = "about-mm";
	String CHANGE_HOST = "change-host";
	String APPEND_HOST = "append-host";

	String NEW_WINDOW = "new-window";
	String EXIT = "exit";

	//delete actions
	String DELETE_DRIVE = "delete-drive";
	/**
	 * Action command strings. A listener can only tell actions apart by these strings, so every
	 * value must stay distinct.
	 */
	String DELETE_ROBOT = "delete-robot";
	String DELETE_VOLUME = "delete-volume";
	String DELETE_VOLUME_POOL = "delete-volume-pool";
	String DELETE_DEVICE_HOST = "delete-device-host";
	String DELETE_BARCODE_RULE = "delete-barcode-rule";
	/**
	 * The generation-rule commands do not share one spelling pattern ("delete-gen-rule",
	 * "change-gen-rule", "new-generation-rule"), and matching uses the exact value.
	 */
	String DELETE_GENERATION_RULE = "delete-gen-rule";
	String DELETE_VOLUME_GROUP = "delete-volume-group";

	//new actions
	String NEW_ROBOT = "new-robot";
	String NEW_DRIVE = "new-drive";
	String NEW_VOLUME = "new-volume";
	String NEW_VOLUME_POOL = "new-volume-pool";
	String NEW_BARCODE_RULE = "new-barcode-rule";
	String NEW_GENERATION_RULE = "new-generation-rule";
	String ADD_DEVICE_HOST = "add-device-host";

	//move actions
	String MOVE_VOLUME = "move-volume";
	String MOVE_VOLUME_GROUP = "move-volume-group";

	//change actions
	String CHANGE_DEVICE_HOST = "change-device-host";
	String CHANGE_DRIVE = "change-drive";
	String CHANGE_ROBOT = "change-robot";
	String CHANGE_VOLUME = "change-volume";
	String CHANGE_VOLUME_GROUP = "change-volume-group";
	String CHANGE_VOLUME_POOL = "change-volume-pool";
	String CHANGE_BARCODE_RULE = "change-barcode-rule";
	String CHANGE_GENERATION_RULE = "change-gen-rule";
	String CONFIGURE_MULTIHOSTED_DRIVE = "config-mh-drive";
	String NEW_MULTIHOSTED_DRIVE = "new-mh-drive";
	String CHANGE_STANDALONE_VOLUME_HOST = "change-standalone-volume-host";

	//refresh actions
	String REFRESH_MEDIA_MANAGER = "refresh-media-mgr";
	String REFRESH_DEVICE_HOST = "refresh-device-host";
	String EDIT_BARCODE_RULES = "edit-barcode-rules";

	//ACS library
	String EJECT = "eject";
	String INVENTORY_ROBOT = "inventory-robot";

	//search actions
	String FIND_ACTION = "find-action";
	String FIND_ALL = "find-all";

	String DRIVE_CLEANING = "drive-cleaning";
	
	String START_RESTART_DAEMON = "start-restart-daemon";
	String DEVICE_CONFIG_WIZARD = "device-config-wizard";

	String START = "start";
	String STOP = "stop";
	String CLOSE = "close";
	String CLEAR = "clear";

	String ACS_OPTIONS = "acs-options";
	String UPDATE_OPTIONS = "update-options";
	String MEDIA_MAPPINGS = "media-mappings";
	String SYNC_GLOBAL_DB = "sync_global_db";

	// inventory robot actions
	String INVENTORY_SHOW_CONTENTS = "show-robot-contents";
	String INVENTORY_COMPARE_CONTENTS = "compare-robot-contents";
	String INVENTORY_PREVIEW_UPDATE = "preview-robot-update";
	String INVENTORY_PERFORM_UPDATE = "perform-robot-update";

	// -----------------------------------------------------------------------
	// NetNodes Types
	// -----------------------------------------------------------------------
	String MEDIA_MGMT = "media-mgmt";
	String MASTER_OF_MASTERS = "mom";
	String TREE = "tree";
	String MOM_TABLE = "mom-table";
	String VOLUME_TABLE = "volume-table";
	String MEDIA_MANAGER = "media-manager";
	String MASTER_SERVER = "master-server";

	String DEVICE_HOST = "device-host";
	String DEVICE_HOSTS = "device-hosts";
	String ROBOTIC = "robotic";
	String NON_ROBOTIC = "non-robotic";

	String VOLUME_POOL = "volume-pool";
	String VOLUME_POOLS = "volume-pools";
	String VOLUME = "volume";
	String VOLUME_GROUP = "volume-group"; //Used for volume tables
	String VOLUME_GROUPS = "volume-groups";
	String TAPE_DRIVE = "tape-drive";
	String TAPE_DRIVES = "tape-drives";
	String OPTICAL_DRIVE = "optical-drive";
	String OPTICAL_DRIVES = "optical-drives";

	String BLOCKED_ROBOTIC = "blocked-robotic";
	String BLOCKED_NON_ROBOTIC = "blocked-non-robotic";
	String BLOCKED_TAPE_DRIVE = "blocked-tape-drive";
	String BLOCKED_TAPE_DRIVES = "blocked-tape-drives";
	String BLOCKED_OPTICAL_DRIVE = "blocked-optical-drive";
	String BLOCKED_OPTICAL_DRIVES = "blocked-optical-drives";

	// -----------------------------------------------------------------------
	// Node Names (select via the "name" parameter values to the
	// navigator node add)
	// -----------------------------------------------------------------------
	String ALL_DEVICE_HOSTS = "all-device-hosts";
	String IGNORE_HOST = "ignore-host";
	String RECOGNIZE_HOST = "recognize-host";
	String SHOW_ALL_VOLUME_COLUMNS = "show-all-volume-columns";
	String RESCAN_UPDATE_BARCODES = "rescan-update-barcodes";
	String VOLUME_DATABASE_HOST = "volume-database-host";
	String INVALID_INPUT = "invalid-input";

	String MOM_OBJECT = "MOM-object";
	// -----------------------------------------------------------------------
	// Misc
	// -----------------------------------------------------------------------
	Integer CHANGE_NAME = new Integer(1);
	/**
	 * Each new Integer is a distinct object, so == matches only these same instances, never
	 * another Integer of equal value.
	 */
	Integer CHANGE_ROBOT_DRIVE_NUMBER = new Integer(2);
	Integer CHANGE_ROBOT_NUMBER = new Integer(3);

	// -----------------------------------------------------------------------
	// AddMasterServer/Refresh error codes
	// -----------------------------------------------------------------------
	/** Default error */
	int ERROR_DEFAULT = -1;
	/** Unknown error */
	int ERROR_UNKNOWN = -2;
	/** Successful except some of the nodes were not loaded. */
	int ERROR_INCOMPLETE_REFRESH = -3;
	/** The host could not be found */
	int ERROR_NO_HOST = -4;
	/** The nb.vxd helper daemon isn't started. */
	int ERROR_SERVER_DOWN = -5;
	/** The host is blank */
	int ERROR_BLANK_HOSTNAME = -6;
	/** No volume was selected */
	int ERROR_NO_VOLUME_SELECTED = -7;
	/** Media and device configuration info is not set. */
	int ERROR_DEVICEHOST_INFO_INCOMPLETE = -8;
	/** Missing some required information. */
	int ERROR_INVALID_INPUT = -9;
	/** Missing media ID */
	int ERROR_MISSING_MEDIA_ID = -10;
	/** Media ID must be unique. */
	int ERROR_INVALID_MEDIA_ID = -11;
	/** Media ID must be between X and Y characters long. */
	int ERROR_INVALID_MEDIA_ID_LENGTH = -12;
	/** This media ID style already exists. */
	int ERROR_INVALID_MEDIA_ID_STYLE = -13;
	/** The volume pool name is invalid. */
	int ERROR_INVALID_VOLUME_POOLNAME = -14;
	/** The volume group name already exists. */
	int ERROR_INVALID_VOLUME_GROUP = -15;
	/** The expiration date is invalid. */
	int ERROR_INVALID_EXPIRATION_DATE = -16;
	/** The number of volumes is invalid. */
	int ERROR_INVALID_NVOLUMES = -17;
	/** The host is invalid */
	int ERROR_INVALID_HOSTNAME = -18;
	/** The drive type already exists or hasn't been defined. */
	int ERROR_INVALID_DRIVETYPE = -19;
	/** The drive type must be defined first. */
	int ERROR_MISSING_DRIVETYPE = -20;
	/** The device host must be defined first. */
	int ERROR_MISSING_DEVICE_HOST = -21;
	/** Missing the drive name. */
	int ERROR_MISSING_DRIVE_NAME = -22;
	/** Missing the VH drive name. */
	int ERROR_MISSING_VH_DRIVE_NAME = -23;
	/** The VH drive name already exists. */
	int ERROR_INVALID_VH_DRIVE_NAME = -24;
	/** The volume group name must be defined first. */
	int ERROR_MISSING_VOLUME_GROUP = -25;
	/** The robot type already exists or hasn't been defined. */
	int ERROR_INVALID_ROBOTTYPE = -26;
	/** The robot type must be defined first. */
	int ERROR_MISSING_ROBOTTYPE = -27;
	/** Missing the volume database host name. */
	int ERROR_MISSING_VOL_DBHOST = -28;
	/** The volume database host name already exists. */
	int ERROR_INVALID_VOL_DBHOST = -29;
	/** Missing the SCSI port number. */
	int ERROR_MISSING_SCSI_PORT = -30;
	/** Missing the SCSI bus number. */
	int ERROR_MISSING_SCSI_BUS = -31;
	/** Missing the SCSI target number. */
	int ERROR_MISSING_SCSI_TARGET = -32;
	/** Missing the SCSI LUN. */
	int ERROR_MISSING_SCSI_LUN = -33;
	/** The robot already exists. */
	int ERROR_INVALID_ROBOT = -34;
	/** The volume pool number is invalid. */
	int ERROR_INVALID_VOLUME_POOLNUMBER = -35;
	/** The robot number is invalid. */
	int ERROR_INVALID_ROBOTNUMBER = -36;
	/** The robot host name already exists. */
	int ERROR_INVALID_ROBOTHOST = -37;
	/** Missing the media type. */
	int ERROR_MISSING_MEDIATYPE = -38;
	/** Missing the robot name. */
	int ERROR_MISSING_ROBOT = -39;
	/** Invalid robot VM host name. */
	int ERROR_INVALID_ROBOTVMHOST = -40;
	/** Media ID prefix is invalid. */
	int ERROR_INVALID_MEDIA_ID_PREFIX = -41;
	/** Missing the robot drive number. */
	int ERROR_MISSING_ROBOT_DRIVE_NUMBER = -42;
	/** Description longer than XX characters. */
	int ERROR_INVALID_VOLUME_DESCRIPTION_LENGTH = -43;
	/** Description longer than XX characters. */
	int ERROR_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH = -44;
	/** Some volume information is missing. */
	int ERROR_VOLUME_DATA_INCOMPLETE = -45;
	/** Illegal tag &{0} in barcode rule. */
	int ERROR_INVALID_BARCODE_RULE_TAG = -46;
	/** Missing a media manager selection. */
	int ERROR_MISSING_MEDIA_MANAGER = -47;
	/** Missing a drive name. */
	int ERROR_MISSING_DRIVE = -48;
	/** Invalid host specified.  */
	int ERROR_INVALID_HOST = -49;

	// -----------------------------------------------------------------------
	// Column Indices: MOM table
	// -----------------------------------------------------------------------
	int NUM_MOM_COLUMNS = 8;
	/**
	 * MOM table column indices. They run 0 to 7 and must stay in step with NUM_MOM_COLUMNS (8).
	 */
	int MOMCOL_MASTER_SERVER = 0;
	int MOMCOL_CONNECTION_STATUS = 1;
	int MOMCOL_NUM_VOLUMES = 2;
	int MOMCOL_NUM_DEVICE_HOSTS = 3;
	int MOMCOL_NUM_VOLUME_POOLS = 4;
	int MOMCOL_NUM_VOLUME_GROUPS = 5;
	int MOMCOL_HOST_TYPE = 6;
	int MOMCOL_NBU_VERSION = 7;

	// -----------------------------------------------------------------------
	// Column Indices: Volume table
	// -----------------------------------------------------------------------
	int NUM_VOLUME_COLUMNS = 26;
	/**
	 * Volume table column indices. They run 0 to 25, so adding a column means raising
	 * NUM_VOLUME_COLUMNS (26).
	 */
	int COL_MEDIA_ID = 0;
	int COL_BARCODE = 1;
	int COL_MEDIA_TYPE = 2;
	int COL_ROBOT_TYPE = 3;
	int COL_ROBOT_NUMBER = 4;
	int COL_ROBOT_HOST = 5;
	int COL_SLOT = 6;
	int COL_VOLUME_GROUP = 7;
	int COL_POOL = 8;
	int COL_NMOUNTS = 9;
	int COL_TIME_ASSIGNED = 10;
	int COL_STATUS = 11;
	int COL_SIDE_FACE = 12;
	int COL_PARTNER = 13;
	int COL_MAX_MOUNTS = 14;
	int COL_FIRST_MOUNT = 15;
	int COL_LAST_MOUNT = 16;
	int COL_EXPIRATION_DATE = 17;
	int COL_CLEANING_COUNT = 18;
	int COL_CREATED = 19;
	int COL_DESCRIPTION = 20;
	int COL_OFFSITE_LOC = 21;
	int COL_OFFSITE_SENT = 22;
	int COL_OFFSITE_RETURN = 23;
	int COL_OFFSITE_SLOT = 24;
	int COL_OFFSITE_SESS_ID = 25;

	// -----------------------------------------------------------------------
	// Column Indices: Volume Pool table
	// -----------------------------------------------------------------------
	int NUM_VOLUME_POOL_COLUMNS = 6;
	/**
	 * Indices 0 to 5, matching NUM_VOLUME_POOL_COLUMNS (6).
	 */
	int COL_VP_VOLUME_POOL = 0;
	int COL_VP_POOL_NUMBER = 1;
	int COL_VP_USER = 2;
	int COL_VP_HOST = 3;
	int COL_VP_GROUP = 4;
	int COL_VP_DESCRIPTION = 5;

	// -----------------------------------------------------------------------
	// Column Indices: Volume Group table
	// -----------------------------------------------------------------------
	int NUM_VOLUME_GROUP_COLUMNS = 6;
	/**
	 * Indices 0 to 5, matching NUM_VOLUME_GROUP_COLUMNS (6).
	 */
	int COL_VG_VOLUME_GROUP = 0;
	int COL_VG_MEDIA_TYPE = 1;
	int COL_VG_ROBOT_NUMBER = 2;
	int COL_VG_ROBOT_TYPE = 3;
	int COL_VG_ROBOT_HOST = 4;
	int COL_VG_COUNT = 5;

	// -----------------------------------------------------------------------
	// Column Indices: ChangeVolumesDialog table
	// -----------------------------------------------------------------------
	int CHANGEVOLUMESDIALOG_NUM_COLUMNS = 7;
	/**
	 * Indices 0 to 6, matching CHANGEVOLUMESDIALOG_NUM_COLUMNS (7).
	 */
	int CVCOL_MEDIA_ID = 0;
	int CVCOL_MEDIA_TYPE = 1;
	int CVCOL_DESCRIPTION = 2;
	int CVCOL_MAX_MOUNTS = 3;
	int CVCOL_EXPIRATION_DATE = 4;
	int CVCOL_POOL = 5;
	int CVCOL_CLEANING_COUNT = 6;

	// -----------------------------------------------------------------------
	// Column Indices: BarcodeRulesTable
	// -----------------------------------------------------------------------
	int NUM_COLUMNS_BARCODERULESTABLE = 6;
	/**
	 * Indices 0 to 5, matching NUM_COLUMNS_BARCODERULESTABLE (6).
	 */
	int BRCOL_BARCODE_TAG = 0;
	int BRCOL_MEDIA_TYPE = 1;
	int BRCOL_VOLUME_POOL = 2;
	int BRCOL_MAX_MOUNTS = 3;
	int BRCOL_MAX_CLEANINGS = 4;
	int BRCOL_DESCRIPTION = 5;

	// -----------------------------------------------------------------------
	// Media ID generation styles (leading characters / digits / trailing characters)
	// -----------------------------------------------------------------------
	int CHAR0_DIGIT6 = 0;
	/**
	 * In every style the counts in the name add up to 6, which is MAXLENGTH_MEDIA_ID. For example,
	 * CHAR2_DIGIT3_CHAR1 means 2 + 3 + 1 = 6 and has value 7.
	 */
	int CHAR1_DIGIT5 = 1;
	int CHAR2_DIGIT4 = 2;
	int CHAR3_DIGIT3 = 3;
	int CHAR4_DIGIT2 = 4;
	/**
	 * Each trailing-character style is chained with + 1, so those styles take 5 to 9, directly
	 * after CHAR4_DIGIT2 (4). The values 0 to 9 run without gaps.
	 */
	int CHAR0_DIGIT5_CHAR1 = CHAR4_DIGIT2 + 1;
	int CHAR1_DIGIT4_CHAR1 = CHAR0_DIGIT5_CHAR1 + 1;
	int CHAR2_DIGIT3_CHAR1 = CHAR1_DIGIT4_CHAR1 + 1;
	int CHAR3_DIGIT2_CHAR1 = CHAR2_DIGIT3_CHAR1 + 1;
	int CHAR4_DIGIT1_CHAR1 = CHAR3_DIGIT2_CHAR1 + 1;

	// -----------------------------------------------------------------------
	// LabelOpticalMedia Dialog Return Values
	// -----------------------------------------------------------------------
	int LABEL_OPTICAL_MEDIA_YES = 0;
	int LABEL_OPTICAL_MEDIA_YES_ALL = 1;
	int LABEL_OPTICAL_MEDIA_NO = 2;

	// -----------------------------------------------------------------------
	// MHDriveConfiguredWizard Panel Indices
	// -----------------------------------------------------------------------
	int MHD_WIZARD_PANEL_A = 0;
	/**
	 * Each panel index is the previous one + 1, so inserting a panel shifts every later index.
	 * Panels A to H are 0 to 7, and END (8) is one past the last panel.
	 */
	int MHD_WIZARD_PANEL_B = MHD_WIZARD_PANEL_A + 1;
	int MHD_WIZARD_PANEL_C = MHD_WIZARD_PANEL_B + 1;
	int MHD_WIZARD_PANEL_D = MHD_WIZARD_PANEL_C + 1;
	int MHD_WIZARD_PANEL_E = MHD_WIZARD_PANEL_D + 1;
	int MHD_WIZARD_PANEL_F = MHD_WIZARD_PANEL_E + 1;
	int MHD_WIZARD_PANEL_G = MHD_WIZARD_PANEL_F + 1;
	int MHD_WIZARD_PANEL_H = MHD_WIZARD_PANEL_G + 1;
	int MHD_WIZARD_PANEL_END = MHD_WIZARD_PANEL_H + 1;

	// -----------------------------------------------------------------------
	// DeviceWizard Panel Indices
	// -----------------------------------------------------------------------
	int DEV_WIZARD_PANEL_INTRO = 1;
	/**
	 * This chain starts at 1, not 0, so INTRO to GDBHOST are 1 to 9 and END is 10.
	 */
	int DEV_WIZARD_PANEL_HOSTS = DEV_WIZARD_PANEL_INTRO + 1;
	int DEV_WIZARD_PANEL_SCAN = DEV_WIZARD_PANEL_HOSTS + 1;
	int DEV_WIZARD_PANEL_REVIEW = DEV_WIZARD_PANEL_SCAN + 1;
	int DEV_WIZARD_PANEL_TREE = DEV_WIZARD_PANEL_REVIEW + 1;
	int DEV_WIZARD_PANEL_PROGRESS = DEV_WIZARD_PANEL_TREE + 1;
	int DEV_WIZARD_PANEL_STUNIT = DEV_WIZARD_PANEL_PROGRESS + 1;
	int DEV_WIZARD_PANEL_DISKSTUNIT = DEV_WIZARD_PANEL_STUNIT + 1;
	int DEV_WIZARD_PANEL_GDBHOST = DEV_WIZARD_PANEL_DISKSTUNIT + 1;
	int DEV_WIZARD_PANEL_END = DEV_WIZARD_PANEL_GDBHOST + 1;

	/** These are valid path characters that are used for checking the path. */
	String VALID_PATH_CHARACTERS = 
		"ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
		"abcdefghijklmnopqrstuvwxyz" +
		"/0123456789.-_";

	/** Initial cleaning count for new cleaning volumes */
	int DEFAULT_INITIAL_CLEANING_COUNT = 100;
	/** Expiration date that actually means no expiration */
	String EXPIRATION_DATE_NEVER = "0";


	/** Max number of chars in a media ID. */
	int MAXLENGTH_MEDIA_ID = 6;

	/** MM Server WORKAROUND: Use new CLI options (with -api) when
	    calling bpstulist, tpautoconf, etc. */
	boolean USE_NEW_32_CLI_OPTIONS = true;
	/** bug workaround switch */
	boolean BUG_WORKAROUND1 = true;

	/** CommonTable has debugging that makes it too slow if this is on. */
	boolean USE_WORKAROUND_FOR_COMMONTABLE_BUG1 = true;
	/** CB on linux must use border, but cb on SPARC can't use
		cb.setLayout(new BorderLayout(0,0)); */
	boolean USE_WORKAROUND_FOR_COMMONBORDERPANEL_BUG1 = true;
	/**
	 * AWT bug: Motif: AWT PopupMenu cannot be shown when left button is pressed
	 * - When left button is pressed and hold, awtmenu.c on motif will anchor
	             widget somehow to popup position, use MotifBug workaround
	 */
	boolean USE_WORKAROUND_FOR_AWT_POPUP_BUG1 = true;
	/**
	 * Bug that Choice is unusable (because it pops up in strange
	   position).
	 */
	boolean USE_WORKAROUND_FOR_MOTIF_CHOICE = true;


	// -----------------------------------------------------------------------
	// Debug
	// -----------------------------------------------------------------------
	int DEBUG_TREE_NODE_OPERATIONS = 0x0010;
	/**
	 * Several debug flags share a value: TREE and CONSTRUCTOR are both 0x0008,
	 * TREE_NODE_OPERATIONS and INFO_METHODS are both 0x0010, and USER_OPERATIONS,
	 * COMMAND_EXECUTION and the wizard flags are all 0x0004. Flags with equal values cannot be
	 * turned on separately.
	 */
	int DEBUG_TREE = 0x0008;
	int DEBUG_LOCALIZER_ERROR = 0x0020;
	/**
	 * The localizer flags are aliases of DEBUG_LOCALIZER_ERROR (0x0020).
	 */
	int DEBUG_LOCALIZER = DEBUG_LOCALIZER_ERROR;
	int DEBUG_LOCALIZER_IMAGES = DEBUG_LOCALIZER_ERROR;
	int DEBUG_CONSTRUCTOR =                0x0008;
	int DEBUG_INFO_METHODS =               0x0010;
	int DEBUG_USER_OPERATIONS =            0x0004;
	int DEBUG_COMMAND_EXECUTION  =         0x0004;
	int DEBUG_DEVICE_DISCOVERY_EXECUTION = 0x0001;
	/*  multihosted drive wizard debug */
	int DEBUG_MHDRIVE_WIZARD = 0x0004;
	/*  device wizard status parser & discovery debug */
	int DEBUG_DEVICE_WIZARD = 0x0004;
	/* volume wizard debug */
	int DEBUG_VOLUME_WIZARD = 0x0004;
	/* optionally time how long it takes to make volume operation request */
	boolean MEASURE_VOLUME_LOAD_PERFORMANCE = false;

	/** -----------------------------------------------------------------------
	    Error Codes for Java MM */
	/**
	 * Unable to create connection to master-server
	 */
	int ERROR_MASTER_SERVER_INACCESSIBLE = 37;
	/**
	 * VMD daemon/service not started
	 */
	int ERROR_VMD_DAEMON_DOWN = 70;
	/** Magic name auto generated volume group */
	String AUTO_GENERATE_VOLUME_GROUP = "**********";
	/** Used by the repairDatabase Dialog to specify what the operation is */
	int SHOW_CONTENTS = 0x1;
	/**
	 * These operation codes are sequential, not bit flags. PREVIEW_UPDATE (0x3) equals
	 * SHOW_CONTENTS | COMPARE_CONTENTS, so they must not be combined or tested as masks.
	 */
	int COMPARE_CONTENTS = 0x2;
	int PREVIEW_UPDATE = 0x3;
	int PERFORM_UPDATE = 0x4;
}
