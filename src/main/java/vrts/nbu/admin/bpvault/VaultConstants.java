/*
 * Holds the names, paths, command pieces and numbers that the vault admin screens share: XML tag
 * and attribute names for robots, vaults, profiles and reports, zero-based column indexes for the
 * data tables, install-relative file paths in Unix and NT forms, and character sets for name
 * checks. Because the interface extends FrameworkConstants, a class that implements it reaches
 * both sets of names without qualification. Most fields are compile-time constants, which Java
 * inlines into the classes that use them, so a changed value reaches those classes only when they
 * are recompiled.
 */
package vrts.nbu.admin.bpvault;

import vrts.common.utilities.framework.FrameworkConstants;

/**
 *  Constants used for BPVault UI
 */


public interface VaultConstants extends FrameworkConstants  {

    /** Default width of the Vault Screen's preferred display area */
    public static final int SCREEN_PREF_WIDTH = 850;

    /** Default height of the Vault Screen's preferred size */
    public static final int SCREEN_PREF_HEIGHT = 600;

    /** Default width of the Robot Screen's preferred display area */
    public static final int ROBOTDIALOG_PREF_WIDTH = 100;

    /** Default height of the Robot Screen's preferred display area */
    public static final int ROBOTDIALOG_PREF_HEIGHT = 350;

    // datadisplyer ID used for the Robots Table view
    public static final String ROBOTS_DISPLAYER = "Robots-display";

    // datadisplyer ID used for the Vaults Table view
    public static final String VAULTS_DISPLAYER = "Vaults-display";

    // datadisplyer ID used for the Profile Table view
    public static final String PROFILES_DISPLAYER = "Profile-display";


    /** Location of the XML file. */
    public static final String VAULT_XML_FILE = "db/vault/vault.xml";
    /**
     * The Unix path is relative with forward slashes, while this NT form starts with a backslash
     * and uses backslashes throughout, so the two forms are not interchangeable when joined to a
     * root directory.
     */
    public static final String VAULT_XML_FILE_NT = "\\db\\vault\\vault.xml";
    /**
     * The temporary path ends with a dot and the extension constant starts with one, so a prefix,
     * a middle part and the suffix join cleanly; for example this prefix plus "42" plus ".xml"
     * gives logs/user_ops/vault.temp.42.xml.
     */
    public static final String VAULT_TEMP_XML_FILE = "logs/user_ops/vault.temp.";
    /**
     * Same prefix in NT form, with a leading backslash like the other NT paths.
     */
    public static final String VAULT_TEMP_XML_FILE_NT = "\\logs\\user_ops\\vault.temp.";
    public static final String VAULT_XML_FILE_EXTENTION = ".xml";
    public static final int INT_CONSTANT = 53475824;

    /** Vault directory constants */
    public static final String VAULT_DIRECTORY = "db";
    /**
     * Unlike VAULT_DIRECTORY, this NT form carries a leading backslash.
     */
    public static final String VAULT_DIRECTORY_NT = "\\db";
    public static final String VAULT_DIRECTORY_NAME = " vault";
    /**
     * VAULT_MGR holds "VAULT_MGR" and is a different key from VLT_MGR further down, whose value is
     * "VLT_MGR".
     */
    public static final String VAULT_MGR = "VAULT_MGR";
    /**
     * The field name says properties but the stored key is "VAULT_PREFERENCES"; any lookup matches
     * on the value, not the field name.
     */
    public static final String VAULT_PROPERTIES = "VAULT_PREFERENCES";

    /** Default values for report destinations. */
    public static final String NOTIFICATION_EMAIL = "NotificationEmail";
    /**
     * These values are mixed-case attribute names for the default destinations, not e-mail
     * addresses themselves.
     */
    public static final String DEFAULT_REPORT_EMAIL = "DefaultReportEmail";

    /** Global Alias storage */
    public static final String ALIASES = "ALIASES";

    /** Strings used to identify a robot tag. */
    public static final String ROBOT_TAG = "ROBOT";
    /**
     * ROBOT_NAME, VAULT_NAME, PROFILE_NAME and REPORT_NAME all hold "Name", so by value alone the
     * attribute is told apart only by the tag it sits under.
     */
    public static final String ROBOT_NAME = "Name";
    public static final String ROBOT_TYPE = "RobotType";
    public static final String ROBOT_NUMBER = "RobotNumber";
    public static final String ROBOT_CONTROL_HOST = "RoboticControlHost";
    public static final String ROBOT_VOLDB_HOST = "VolDbHost";

    /** Strings used to identify a vault tag. */
    public static final String VAULT_TAG = "VAULT";
    public static final String VAULT_NAME = "Name";
    public static final String VAULT_VENDOR = "Vendor";
    public static final String VAULT_SEED = "VaultSeed";
    public static final String VAULT_ROBOT_VOLUME_GROUP = "RobotVolumeGroup";
    public static final String VAULT_OFFSITE_VOLUME_GROUP = "OffsiteVolumeGroup";

    /** Strings used to identify a profile tag. */
    public static final String PROFILE_TAG = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String SELECTION_TAG = "SELECTION";
    public static final String START_DAY = "StartDay";
    public static final String START_HOUR = "StartHour";
    public static final String END_DAY = "EndDay";
    public static final String END_HOUR = "EndHour";
    public static final String BACKUP_TYPE = "BackupType";
    public static final String CLASS_OPTION = "ClassOption";
    public static final String SOURCE_VOL_GRP = "SourceVolumeGroup";
    public static final String CLIENT_TAG = "CLIENT";
    public static final String MEDIA_SERVER_TAG = "MEDIA_SERVER";
    public static final String CLASS_TAG = "CLASS";
    public static final String SCHEDULE_TAG = "SCHEDULE";
    public static final String DUPLICATION_TAG = "DUPLICATION";
    public static final String SKIP = "Skip";
    public static final String SHARED_ROBOTS = "SharedRobots";
    public static final String MULTIPLEX = "Multiplex";
    public static final String DELETE_HOURS = "DeleteHours";

    /** Strings used for the section of profile for duplication items. */
    public static final String DUPLICATION_ITEM_TAG = "DUPLICATION_ITEM";
    /**
     * The stored attribute for READ_SERVER is "AltReadHost", which does not follow from the field
     * name.
     */
    public static final String BACKUP_SERVER = "BackupServer";
    public static final String READ_SERVER = "AltReadHost";
    public static final String READ_DRIVES = "ReadDrives";
    public static final String WRITE_DRIVES = "WriteDrives";

    /** Strings used to identify primary section of profile for duplication
        items. */
    public static final String PRIMARY_COPY = "Primary";
    public static final String COPY_TAG = "COPY";
    public static final String STORAGE_UNIT = "StgUnit";
    public static final String VOLUME_POOL = "VolPool";
    /**
     * COPY_RETENTION and CATALOG_RETENTION share the value "Retention"; which one is meant is
     * known only from the section being read.
     */
    public static final String COPY_RETENTION = "Retention";
    public static final String FAIL = "Fail";

    /** Strings used to identify catalog backup section of profile for
        duplication items. */
    public static final String CATALOG_BACKUP_TAG = "CATALOG_BACKUP";
    /**
     * MEDIA_SERVER ("MediaServer"), MEDIA_SERVER_TAG ("MEDIA_SERVER") and MEDIA_SERVERS
     * ("MEDIA_SERVERS") differ only by case or a trailing S, and String.equals is case-sensitive,
     * so using one in place of another makes a match fail.
     */
    public static final String MEDIA_SERVER = "MediaServer";
    public static final String CATALOG_VOL_POOL = "CatalogVolumePool";
    public static final String CATALOG_RETENTION = "Retention";
    public static final String NUMCOPIES = "NumCopies";
    public static final String PATH_TAG = "PATH";
    /**
     * The field is named as a tag but holds the mixed-case "BackupPolicy", unlike the upper-case
     * tag values around it.
     */
    public static final String CATALOG_POLICY_TAG = "BackupPolicy";
    public static final String EJECT_TAG = "EJECT";
    public static final String EJECT_MODE = "EjectMode";
    public static final String SUSPEND = "Suspend";
    public static final String START = "Start";
    public static final String END = "End";
    public static final String POOL_TAG = "POOL";

    /** Strings used to identify a report's tag. */
    public static final String REPORTS_TAG = "REPORTS";
    public static final String MODE = "Mode";
    public static final String REPORT_TAG = "REPORT";
    public static final String REPORT_NAME = "Name";
    public static final String REPORT_TITLE = "Title";
    public static final String REPORT_OPTION = "Option";
    /**
     * The initializer is split over two lines but is still the single constant "DESTINATIONS".
     */
    public static final String REPORT_DESTINATION_TAG =
        "DESTINATIONS";
    public static final String REPORT_FILE = "File";
    public static final String REPORT_PRINTER = "Printer";
    public static final String REPORT_EMAIL = "Email";
    public static final String REPORT_HEADER_TAG = "REPORT_HEADER";
    public static final String INCLUDE = "Include";
    public static final String EXCLUDE = "Exclude";
    public static final String ALL = "All";

    /** Strings used to identify the page selection */
    public static final String AUTO = "Auto";
    /**
     * AUTO and MANUAL are mixed case while YES and NO are upper case; "yes".equals(YES) returns
     * false.
     */
    public static final String MANUAL = "Manual";
    public static final String YES = "YES";
    public static final String NO = "NO";

    /** Strings used for report page */
    public static final String FIRSTREPORT = "1";
    /**
     * The page numbers are strings, so they must be compared with equals rather than numerically;
     * sorted as strings, "10", "11" and "12" come before "2".
     */
    public static final String SECONDREPORT = "2";
    public static final String THIRDREPORT = "3";
    public static final String FOURTHREPORT = "4";
    public static final String FIFTHREPORT = "5";
    public static final String SIXTHREPORT = "6";
    public static final String SEVENTHREPORT = "7";
    public static final String EIGHTREPORT = "8";
    public static final String NINETHREPORT = "9";
    public static final String TENTHREPORT = "10";
    public static final String ELEVENTHREPORT = "11";
    public static final String TWELTHREPORT = "12";

    /** Robot attributes/statistics table column definitions */
    public static final int ROBOT_TABLE_NUM_COLUMNS = 5;
    /**
     * Column indexes start at 0 and run without gaps up to ROBOT_TABLE_NUM_COLUMNS minus one, here
     * 0 to 4; adding a column means raising the count as well.
     */
    public static final int COL_ROBOT_NAME = 0;
    public static final int COL_ROBOT_TYPE = 1;
    public static final int COL_ROBOT_NUMBER = 2;
    public static final int COL_ROBOT_VOLDB_HOST = 3;
    public static final int COL_ROBOT_CTRL_HOST = 4;

    /** Vault attributes/statistics table column definitions */
    public static final int VAULT_TABLE_NUM_COLUMNS = 5;
    public static final int COL_VAULT_NAME = 0;
    public static final int COL_VAULT_VENDOR = 1;
    public static final int COL_VAULT_SEED = 2;
    public static final int COL_VAULT_VOLUME_GROUP = 3;
    /**
     * Despite its prefix this is the fifth column of the vault table, index 4, the last one under
     * VAULT_TABLE_NUM_COLUMNS of 5.
     */
    public static final int COL_ROBOT_VOLUME_GROUP = 4;

    /** Profile attributes/statistics table column definitions */
    public static final int PROFILE_TABLE_NUM_COLUMNS = 8;
    /**
     * Eight profile columns, 0 through 7, match PROFILE_TABLE_NUM_COLUMNS.
     */
    public static final int COL_PROFILE_NAME = 0;
    public static final int COL_BACKUP_TYPE = 1;
    public static final int COL_SOURCE_VOLUME_GROUP = 2;
    public static final int COL_CLIENTS = 3;
    public static final int COL_MEDIA_SERVERS = 4;
    public static final int COL_BACKUP_POLICIES = 5;
    public static final int COL_SCHEDULES = 6;
    public static final int COL_VOLUME_POOLS = 7;

    /** Profile duplication statistics table column definitions */
    public static final int RESOURCES_TABLE_NUM_COLUMNS = 6;
    /**
     * Six resource columns, 0 through 5, match RESOURCES_TABLE_NUM_COLUMNS.
     */
    public static final int COL_BACKUP_SERVER = 0;
    public static final int COL_READ_SERVER = 1;
    public static final int COL_READ_DRIVES = 2;
    public static final int COL_STORAGE_UNIT = 3;
    public static final int COL_WRITE_DRIVES = 4;
    public static final int COL_VOLUME_POOL = 5;

    //////////////////////////////////////////////////////////////////
    //             Vault Application constants.
    //////////////////////////////////////////////////////////////////
    public final static String VLT_MGR    = "VLT_MGR";


    //////////////////////////////////////////////////////////////////
    //                  Supported Category objects
    //////////////////////////////////////////////////////////////////
    public final static String ROBOT            = "ROBOT";
    /**
     * These category values equal ROBOT_TAG, VAULT_TAG and PROFILE_TAG, so an equals test cannot
     * tell a category name from the tag of the same name.
     */
    public final static String VAULT            = "VAULT";
    public final static String PROFILE          = "PROFILE";


    //////////////////////////////////////////////////////////////////
    //                  Additional Attribute objects
    //////////////////////////////////////////////////////////////////
    public final static String PROPERTIES       = "PROPERTIES";


    //////////////////////////////////////////////////////////////////
    //                  Vault RequestTypes
    //////////////////////////////////////////////////////////////////
    public final static String START_SESSION    = "START_SESSION";


    //////////////////////////////////////////////////////////////////
    //                  Non-Vault RequestTypes
    //////////////////////////////////////////////////////////////////
    public final static String POLICIES           = "POLICIES";
    /**
     * These request type values are upper case with underscores, unlike the mixed-case attribute
     * names above, even where the meaning overlaps, as with POLICIES and CATALOG_POLICY_TAG.
     */
    public final static String CLIENTS            = "CLIENTS";
    public final static String MEDIA_SERVERS      = "MEDIA_SERVERS";
    public final static String SCHEDULES          = "SCHEDULES";
    public final static String VOLUME_POOLS       = "VOLUME_POOLS";


    //////////////////////////////////////////////////////////////////
    //                  Miscellaneous Constants
    //////////////////////////////////////////////////////////////////

    /* String to search for error message when file not found */
    public final static String NO_XML_FILE_FOUND = "No such file or directory";

    /* Path of the binary */
    public final static String REMOVE_PATH = "bin/admincmd/";
    /**
     * REMOVE_PATH ends with a separator but REMOVE_PATH_NT does not, so joining a program name to
     * the NT form needs SLASH_NT between them, for example "\\bin" + "\\" + "vltrun.exe ".
     */
    public final static String REMOVE_PATH_NT = "\\bin";
    /**
     * BPRSH and both vltrun names end with a space, so the next argument can be appended directly;
     * FORK_N_FORGET instead begins with its own space.
     */
    public final static String BPRSH = "bprsh ";
    public final static String VAULTRUN_UNIX = "vltrun ";
    public final static String VAULTRUN_NT = "vltrun.exe ";
    public final static String SLASH_NT = "\\";
    public final static String SLASH_UNIX = "/";

    /* Fork and forget string */
    public final static String FORK_N_FORGET  = " -FF";

    /**
     * Built with new String, so unlike the literals above this is not a compile-time constant and
     * is not inlined into other classes, and an == test against an equal literal is false. A
     * character belongs to the set, which covers letters, digits, '.', '-', '+' and '_', when
     * indexOf on this string returns 0 or more.
     */
    public static final String VALID_CHAR_STRING = new String( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-+_" );

   /**
    * Same set minus '-', so checked against these two sets "a-b" passes while "-ab" fails at its
    * first character.
    */
   public static final String VALID_FIRST_CHAR_STRING =new String( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.+_" );
}
