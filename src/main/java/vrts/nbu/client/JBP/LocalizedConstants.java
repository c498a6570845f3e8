/*
 * Supplies the texts, a font name, image paths, image URLs and one Image used by the backup,
 * archive and restore client, as fields of an interface that extends vrts.nbu.LocalizedConstants.
 * Each text and path comes from ResourceTranslator.translateDefaultBundle, called with a short key
 * and the English wording written beside it. Each image path is followed by a URL built from it
 * with Util.getURL. None of these fields is a compile-time constant, so the first read of any one
 * of them initializes the whole interface and runs every initializer here in textual order, ending
 * with the Image load.
 */
package vrts.nbu.client.JBP;

import java.awt.Image;
import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Language specific keys/messages for backup and restore program
 * Derive this class from any higher level localized constants
 */

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants
{
    /**
     * Being first in textual order, this lookup runs before every other initializer. If any
     * initializer in this interface throws, the first access to any field fails with
     * ExceptionInInitializerError and every later access fails with NoClassDefFoundError. So one
     * failing lookup or URL call makes every constant here unreachable, not only its own.
     */
    public static final String JBP_TITLE = ResourceTranslator.translateDefaultBundle("JnBClb_Title","Backup, Archive, and Restore");
    /**
     * Two spaces separate the two sentences in the English wording. The text has no line breaks of
     * its own.
     */
    public static final String JBP_TEXT =  ResourceTranslator.translateDefaultBundle("JnBClb__Text","You may backup, restore or archive your files on a specified UNIX Netbackup host.  To login, enter your username and password.");
    /**
     * "Dialog" is one of the AWT logical font names that every Java runtime maps to a real face.
     * Because the value also goes through the keyed lookup, the family can differ by lookup
     * result. If the value is given to java.awt.Font, an unknown family name gets a substitute
     * face rather than an error.
     */
    public static final String FNT_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBFNT___Def","Dialog");
    /**
     * Many English texts carry extra fields after a '|': "Backup...|B" has the single letter B
     * after the wording. Nothing in this interface splits these fields, so a looked-up value that
     * drops or adds a '|' changes the field count of the string as it stands.
     */
    public static final String BT_BACKUP = ResourceTranslator.translateDefaultBundle("JnBC__Backup","Backup...|B");
    /**
     * Three fields: the wording Search, the letter S, and the key name control S. The same control
     * S is the third field of MNe_Search_Backups, and MNe_Find carries control F. A change to one
     * of these key names should be checked against the other two.
     */
    public static final String BT_FIND_NOW = ResourceTranslator.translateDefaultBundle("JnBC__Search","Search|S|control S");
    /**
     * Same English as MN_Preview, "Preview|P", but under a separate key. The two fields can
     * therefore come back with different text.
     */
    public static final String BT_PREVIEW = ResourceTranslator.translateDefaultBundle("JnBC_Prievie","Preview|P");
    public static final String BT_REM_LIST = ResourceTranslator.translateDefaultBundle("JnBC__RemLst","Remove from list|R");
    public static final String BT_RESTORE = ResourceTranslator.translateDefaultBundle("JnBC_Restore","Restore...|S");
    /**
     * BT_RESTORE, BT_STARTBKP and BT_STARTRES all use the letter S after the '|', as does
     * BT_FIND_NOW.
     */
    public static final String BT_STARTBKP = ResourceTranslator.translateDefaultBundle("JnBC_StrtBkp","Start Backup|S");
    public static final String BT_STARTRES = ResourceTranslator.translateDefaultBundle("JnBC_StrtRes","Start Restore|S");
    public static final String BT_MAKECURRENT = ResourceTranslator.translateDefaultBundle("JnBC_MakeCur","Make Current|M");
    /**
     * Every MNe_ field in this interface ends its wording with "..." before the '|', and no MN_
     * field does. Keep that split when adding or renaming entries.
     */
    public static final String MNe_Find = ResourceTranslator.translateDefaultBundle("JnBClb__Find","Find...|F|control F");
    public static final String MNe_Search_Backups = ResourceTranslator.translateDefaultBundle("JnBCM.Search","Search Backups...|S|control S");
    public static final String MNe_OTA = ResourceTranslator.translateDefaultBundle("JnBClb___OTA","Administer Oracle Templates...|O");
    public static final String MN_Select_Restore_Type = ResourceTranslator.translateDefaultBundle("JnBCMNSeReTy","Select Restore Type|R");
    /**
     * Same English wording as the tooltip TT_Backup_History, but this entry adds the letter field
     * H and has its own key.
     */
    public static final String MN_Image_List = ResourceTranslator.translateDefaultBundle("JnBCMNImgLst","Use Backup History to set date range|H");
    public static final String MN_Preview = ResourceTranslator.translateDefaultBundle("JnBCMNPrevie","Preview|P");
    public static final String MN_Restore = ResourceTranslator.translateDefaultBundle("JnBCMNRestor","Restore|R");
    public static final String MN_Database = ResourceTranslator.translateDefaultBundle("JnBCMNDataba","Database|D");
    public static final String LAB_READ_LOG = ResourceTranslator.translateDefaultBundle("JnBLB__RdLog","Reading log data in:");
    /**
     * Six status texts whose keys run JnBCcrLB0001 through JnBCcrLB0006 in the order the fields
     * are declared.
     */
    public static final String CREAT_CONF = ResourceTranslator.translateDefaultBundle("JnBCcrLB0001","Creating Configuration Panel");
    public static final String CREAT_PROG = ResourceTranslator.translateDefaultBundle("JnBCcrLB0002","Creating Progress Panel");
    public static final String CREAT_BACK = ResourceTranslator.translateDefaultBundle("JnBCcrLB0003","Creating Backup Panel");
    public static final String CREAT_REST = ResourceTranslator.translateDefaultBundle("JnBCcrLB0004","Creating Restore Panel");
    public static final String CREAT_INIT = ResourceTranslator.translateDefaultBundle("JnBCcrLB0005","Initializing");
    public static final String CREAT_LAYO = ResourceTranslator.translateDefaultBundle("JnBCcrLB0006","Creating Layout");
    public static final String LAB_CONF = ResourceTranslator.translateDefaultBundle("JnBClbLB0101","Configuration");
    public static final String LAB_IMAGE_TABLE_TITLE = ResourceTranslator.translateDefaultBundle("JnBClbLB0102","Backup History");
    public static final String LAB_TPROG = ResourceTranslator.translateDefaultBundle("JnBClbLB0104","Task Progress");
    public static final String LAB_BACKUP = ResourceTranslator.translateDefaultBundle("JnBClbLB0105","Backup");
    public static final String LAB_RESTORE = ResourceTranslator.translateDefaultBundle("JnBClbLB0106","Restore");
    public static final String LAB_BACKUP_F = ResourceTranslator.translateDefaultBundle("JnBClbLB0107","Backup Files");
    public static final String LAB_RESTORE_F = ResourceTranslator.translateDefaultBundle("JnBClbLB0108","Restore Files");
    /**
     * Holds one placeholder in java.text.MessageFormat syntax. For example,
     * MessageFormat.format(LAB_BACKUP_L, "Full") yields "Files Marked for Full Backup".
     */
    public static final String LAB_BACKUP_L = ResourceTranslator.translateDefaultBundle("JnBClbLB0109","Files Marked for {0} Backup");
    public static final String LAB_RESTORE_TYPE = ResourceTranslator.translateDefaultBundle("JnBClbLB0110","Restore Type:");
    /**
     * This menu text and LAB_NORMAL_BACKUPS share the English "Normal Backups"; only this one
     * carries |N. The same pairing holds for MN_ARCHIVE and LAB_ARCHIVED_BACKUPS, MN_TIR and
     * LAB_TRUE_IMAGE_BACKUPS, MN_RAW_PART and LAB_RAW_PARTITION_BACKUPS, MN_BACKUPEXEC and
     * LAB_BE_BACKUPS, and MN_NB_BE and LAB_NORMAL_AND_BE_BACKUPS. Editing the wording of one
     * leaves its partner unchanged.
     */
    public static final String MN_NORMAL_BACKUP = ResourceTranslator.translateDefaultBundle("JnBClbLB0111","Normal Backups|N");
    public static final String LAB_START_DATE = ResourceTranslator.translateDefaultBundle("JnBClbLB0112","Start Date");
    /**
     * Each LABc_ text ends with a colon. For the two date pairs, the LABc_ key differs from its
     * LAB_ twin only by '.' where the twin has 'B': JnBClbL.0112 versus JnBClbLB0112.
     */
    public static final String LABc_START_DATE = ResourceTranslator.translateDefaultBundle("JnBClbL.0112","Start Date:");
    public static final String LAB_END_DATE = ResourceTranslator.translateDefaultBundle("JnBClbLB0113","End Date");
    public static final String LABc_END_DATE = ResourceTranslator.translateDefaultBundle("JnBClbL.0113","End Date:");
    /**
     * Two placeholders: {0} is the request number and {1} the backup kind.
     * MessageFormat.format(LAB_MULT_BACKUP_L, 2, "Full") gives "Request #2: Files Marked for Full
     * Backup". An Integer of 1234 would be rendered with grouping, for example "1,234" in an
     * English locale, by MessageFormat's default number format.
     */
    public static final String LAB_MULT_BACKUP_L = ResourceTranslator.translateDefaultBundle("JnBClbLB0114","Request #{0}: Files Marked for {1} Backup");
    public static final String LAB_FILES = ResourceTranslator.translateDefaultBundle("JnBClbLB0115","Contents of selected directory");
    public static final String LAB_DATE_RANGE = ResourceTranslator.translateDefaultBundle("JnBClbLB0116","Date Range");
    public static final String LAB_ARCHIVE = ResourceTranslator.translateDefaultBundle("JnBClbLB0117","Archive");
    /**
     * Lowercase plural forms. They are separate entries from the capitalized singular LAB_BACKUP
     * and LAB_ARCHIVE, so each case and number has its own key.
     */
    public static final String LAB_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBClbLB0118","backups");
    public static final String LAB_ARCHIVES = ResourceTranslator.translateDefaultBundle("JnBClbLB0119","archives");
    /**
     * In MessageFormat syntax the order of arguments is fixed by index, not by position in the
     * text. MessageFormat.format(DATE_RANGE_FMT, "start", "end") gives "start to end", and a
     * looked-up wording may place {1} before {0} without any change to callers' argument order.
     */
    public static final String DATE_RANGE_FMT = ResourceTranslator.translateDefaultBundle("JnBClbLB0120","{0} to {1}");
    public static final String SEARCHING_TITLE = ResourceTranslator.translateDefaultBundle("JnBClSrchTTL", "Searching");
    /**
     * One placeholder: MessageFormat.format(FIND_FMT, "x") gives "Searching for x".
     */
    public static final String FIND_FMT = ResourceTranslator.translateDefaultBundle("JnBClSrchMsg", "Searching for {0}");
    public static final String LAB_AND = ResourceTranslator.translateDefaultBundle("JnBClbLB0121","and:");
    public static final String LAB_SHOW = ResourceTranslator.translateDefaultBundle("JnBClbLB0122","Show");
    public static final String LAB_MEDIA_REQ = ResourceTranslator.translateDefaultBundle("JnBClbLB0123","Media required");
    public static final String LAB_RESTORE_MEDIA = ResourceTranslator.translateDefaultBundle("JnBClbLB0124","Media required for Restore");
    public static final String LAB_ARCHIVE_FILES = ResourceTranslator.translateDefaultBundle("JnBClbLB0125","Archive files (delete files after successful backup)");
    public static final String LAB_NO_MEDIA_REQ = ResourceTranslator.translateDefaultBundle("JnBClbLB0126","No media required for restore. Images are on disk.");
    public static final String LABc_KEYWORD = ResourceTranslator.translateDefaultBundle("JnBClbL.0127","Keyword Phrase:");
    public static final String LAB_NONE = ResourceTranslator.translateDefaultBundle("JnBClbLB0128","<none>");
    public static final String LABc_ENTER_NEW_KEYWORD = ResourceTranslator.translateDefaultBundle("JnBClbL.0129","New keyword phrase:");
    public static final String LAB_NORMAL_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBClbLB0130","Normal Backups");
    public static final String LAB_ARCHIVED_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBClbLB0131","Archived Backups");
    public static final String LAB_RAW_PARTITION_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBClbLB0132","Raw Partition Backups");
    public static final String LAB_TRUE_IMAGE_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBClbLB0133","True Image Backups");
    public static final String LAB_BE_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBClbLB0134","Backup Exec Backups");
    public static final String LAB_NORMAL_AND_BE_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBClbLB0135","Normal and Backup Exec Backups");
    /**
     * TAB_ texts have no trailing colon, while the matching LAB_ texts do. For example,
     * TAB_NBSERVER is "NetBackup server" and LAB_NBSERVER is "NetBackup server:". Likewise
     * TAB_DEST_CLIENT pairs with LAB_RESTTO.
     */
    public static final String TAB_CLIENT = ResourceTranslator.translateDefaultBundle("JnBClbLB0200","Source client/Policy type");
    public static final String LAB_CLIENT = ResourceTranslator.translateDefaultBundle("JnBClbLB0201","Source client:");
    /**
     * The dashes and spaces are part of the text itself.
     */
    public static final String LAB_DIR = ResourceTranslator.translateDefaultBundle("JnBClbLB0202","--- Directory ---");
    public static final String LAB_MSGBOX = ResourceTranslator.translateDefaultBundle("JnBClbLB0203","Message Box");
    public static final String LAB_READFS = ResourceTranslator.translateDefaultBundle("JnBClbLB0207","Reading Filesystem");
    public static final String LAB_DIRSTR = ResourceTranslator.translateDefaultBundle("JnBClbLB0208","Directory Structure");
    public static final String LAB_DIRECT = ResourceTranslator.translateDefaultBundle("JnBClbLB0211","Browse directory:");
    public static final String LAB_FILTER = ResourceTranslator.translateDefaultBundle("JnBClbLB0214","Filename filter:");
    /**
     * The numeric suffixes 2 to 9 only tell separate texts apart. LAB_READING7, LAB_READING8 and
     * LAB_READING9 are declared further down, between other labels.
     */
    public static final String LAB_READING = ResourceTranslator.translateDefaultBundle("JnBClbLB0215","Reading archive structure information");
    public static final String LAB_READING2 = ResourceTranslator.translateDefaultBundle("JnBClbLB0216","Reading archive information");
    public static final String LAB_READING3 = ResourceTranslator.translateDefaultBundle("JnBClbLB0217","Reading filesystem information");
    public static final String LAB_READING4 = ResourceTranslator.translateDefaultBundle("JnBClbLB0218","Reading filesystem directory information");
    public static final String LAB_READING5 = ResourceTranslator.translateDefaultBundle("JnBClbLB0219","Reading Backups Available");
    public static final String LAB_READING6 = ResourceTranslator.translateDefaultBundle("JnBClbLB0220","Reading Backup Information");
    /**
     * The menu text and LAB_MOST2 describe the same choice, and MN_SHOW_ALL pairs with LAB_ALL2 in
     * the same way. The menu forms carry a letter field; the descriptive sentences do not.
     */
    public static final String MN_SHOW_MOST_RECENT = ResourceTranslator.translateDefaultBundle("JnBClbLB0221","Show Most Recent Backup|M");
    public static final String LAB_MOST2 = ResourceTranslator.translateDefaultBundle("JnBClbLB0222","Show most recent backup in the specified date range.");
    public static final String MN_SHOW_ALL = ResourceTranslator.translateDefaultBundle("JnBClbLB0223","Show All Backups|A");
    public static final String LAB_ALL2 = ResourceTranslator.translateDefaultBundle("JnBClbLB0224","Show all backups in the specified date range.");
    /**
     * One of three restore-destination texts, with LAB_RESTSAME and LAB_RESTDIFF below, each under
     * its own key.
     */
    public static final String LAB_RESTALT = ResourceTranslator.translateDefaultBundle("JnBClbLB0225","Restore everything to a different location (maintaining existing structure).");
    public static final String LAB_OVEREX = ResourceTranslator.translateDefaultBundle("JnBClbLB0226","Overwrite existing files");
    /**
     * LAB_DESTDIR and LAB_NEWDEST both have the English "Destination" under different keys, and
     * LAB_DESTINATION adds a colon. Each of the three can be looked up to different text.
     */
    public static final String LAB_DESTDIR = ResourceTranslator.translateDefaultBundle("JnBClbLB0227","Destination");
    public static final String LAB_SPEC_SERVER_CLIENTS = ResourceTranslator.translateDefaultBundle("JnBClbLB0228","Specify NetBackup Machines");
    public static final String TT_SPEC_SERVER_CLIENTS = ResourceTranslator.translateDefaultBundle("JnBClbTT0228","Specify the machines to use for the backup or restore");
    public static final String LAB_CLIENT_NAME = ResourceTranslator.translateDefaultBundle("JnBClbTT0229","client name");
    public static final String LAB_AUTO = ResourceTranslator.translateDefaultBundle("JnBClbLB0230","Auto Refresh");
    public static final String LAB_FULL = ResourceTranslator.translateDefaultBundle("JnBClbLB0231","Full Contents");
    public static final String LAB_READING7 = ResourceTranslator.translateDefaultBundle("JnBClbLB0232","Reading log files");
    public static final String LAB_TASKPERF = ResourceTranslator.translateDefaultBundle("JnBClbLB0233","Tasks Performed");
    public static final String LAB_RESULTS = ResourceTranslator.translateDefaultBundle("JnBClbLB0234","Results of the Task Selected Above");
    /**
     * The unit, seconds, is written inside this label rather than kept as a separate entry, unlike
     * LAB_WAIT_TIME and LAB_WAIT_SECONDS.
     */
    public static final String LAB_RATE = ResourceTranslator.translateDefaultBundle("JnBClbLB0235","Rate (seconds):");
    public static final String LAB_INPROG = ResourceTranslator.translateDefaultBundle("JnBClbLB0236","In Progress");
    public static final String LAB_PARTIAL = ResourceTranslator.translateDefaultBundle("JnBClbLB0237","Partial Success");
    public static final String LAB_SUCCESS = ResourceTranslator.translateDefaultBundle("JnBClbLB0238","Successful");
    public static final String LAB_FAILED = ResourceTranslator.translateDefaultBundle("JnBClbLB0239","Failed");
    public static final String LAB_PROC_HIST_DATA = ResourceTranslator.translateDefaultBundle("JnBClbLB0240","Processing backup history:");
    public static final String LAB_LOADING_TABLE = ResourceTranslator.translateDefaultBundle("JnBClbLB0241","Loading table:");
    /**
     * A label that still carries a letter field, U, like the menu texts.
     */
    public static final String LAB_RESOLVE = ResourceTranslator.translateDefaultBundle("JnBClbLB0242","Use Actual Path if Browse Directory is Linked|U");
    public static final String LAB_READING8 = ResourceTranslator.translateDefaultBundle("JnBClbLB0243","Reading Java Configuration");
    public static final String LAB_READING9 = ResourceTranslator.translateDefaultBundle("JnBClbLB0244","Reading NetBackup Information");
    public static final String LAB_REGISTRY = ResourceTranslator.translateDefaultBundle("JnBCRegistry","Registry");
    public static final String LAB_NETWORK = ResourceTranslator.translateDefaultBundle("JnBC_Network","Network");
    public static final String LAB_CTYPE = ResourceTranslator.translateDefaultBundle("JnBClbLB0247","Type of client:");
    public static final String TAB_NBSERVER = ResourceTranslator.translateDefaultBundle("JnBClbLB0250","NetBackup server");
    public static final String TAB_DEST_CLIENT = ResourceTranslator.translateDefaultBundle("JnBClbLB0251","Destination client");
    public static final String LAB_NBSERVER = ResourceTranslator.translateDefaultBundle("JnBClbLB0253","NetBackup server:");
    public static final String LAB_RESTTO = ResourceTranslator.translateDefaultBundle("JnBClbLB0254","Destination client:");
    public static final String LAB_RESTSAME = ResourceTranslator.translateDefaultBundle("JnBClbLB0255","Restore everything to its original location.");
    public static final String LAB_RESTDIFF = ResourceTranslator.translateDefaultBundle("JnBClbLB0256","Restore individual directories and files to different locations.");
    public static final String LAB_ORIGINAL = ResourceTranslator.translateDefaultBundle("JnBClbLB0257","Source");
    public static final String LAB_NEWDEST = ResourceTranslator.translateDefaultBundle("JnBClbLB0258","Destination");
    public static final String LAB_SPEC_PART_SERVER = ResourceTranslator.translateDefaultBundle("JnBClbLB0259","Specify the absolute path for the NOTES.INI file associated with the server instance to be used:");
    public static final String LAB_RNSOFTLINK = ResourceTranslator.translateDefaultBundle("JnBClbLB0260","Rename soft links");
    public static final String LAB_RNHARDLINK = ResourceTranslator.translateDefaultBundle("JnBClbLB0261","Rename hard links");
    public static final String LAB_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBClbLB0262","Options");
    public static final String LAB_NCROSSMOUNTS = ResourceTranslator.translateDefaultBundle("JnBClbLB0263","Restore directories without crossing mount points");
    /**
     * The label and its unit word LAB_WAIT_SECONDS are separate entries, so each is looked up on
     * its own.
     */
    public static final String LAB_WAIT_TIME = ResourceTranslator.translateDefaultBundle("JnBClbLB0264","Time to wait for the database to go offline:");
    public static final String LAB_WAIT_SECONDS = ResourceTranslator.translateDefaultBundle("JnBClbLB0265","seconds");
    public static final String LAB_WAIT_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBClbLB0266","Wait until resources are available.");
    public static final String LAB_RECOVERY_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBClbLB0267","Recovery options");
    public static final String LAB_RETAIN_ORIGINAL_ID = ResourceTranslator.translateDefaultBundle("JnBClbLB0268","Retain original IDs.");
    public static final String LAB_POINT_IN_TIME = ResourceTranslator.translateDefaultBundle("JnBClbLB0269","Recover database to the specified point in time.");
    public static final String LAB_RECOVERY_TIME = ResourceTranslator.translateDefaultBundle("JnBClbLB0270","Recovery time:");
    public static final String LAB_NEW_REPLICA_ID = ResourceTranslator.translateDefaultBundle("JnBClbLB0271","Assign new database ID and replica ID.");
    public static final String LAB_NEW_DATABASE_ID = ResourceTranslator.translateDefaultBundle("JnBClbLB0272","Assign new database ID.");
    /**
     * Message and title for the same error, under consecutive keys 0280 and 0281.
     */
    public static final String LAB_DATE_ERROR = ResourceTranslator.translateDefaultBundle("JnBClbLB0280","Start date cannot be later than end date");
    public static final String LAB_DATE_ERROR_TITLE = ResourceTranslator.translateDefaultBundle("JnBClbLB0281","Date Range Error");
    public static final String LAB_DATABASE_IDENTIFICATION = ResourceTranslator.translateDefaultBundle("JnBClb_DB_ID","Database Identification");
    /**
     * Short headings without colons, as are the CH_ texts that follow.
     */
    public static final String LAB_NAME_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0301","Name");
    public static final String LAB_SIZE_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0302","Size");
    public static final String LAB_MOD_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0304","Modified");
    public static final String LAB_BDATE_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0305","Backup Date");
    public static final String LAB_PATH_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0306","Path");
    public static final String CH_Expires = ResourceTranslator.translateDefaultBundle("JnBCHExpires","Expires");
    /**
     * The unit KB sits inside the heading text with no space before the parenthesis.
     */
    public static final String CH_Size_KB = ResourceTranslator.translateDefaultBundle("JnBCHSize_KB","Size(KB)");
    public static final String CH_Schedule_Type = ResourceTranslator.translateDefaultBundle("JnBCHSchdTyp","Schedule Type");
    public static final String CH_Compressed = ResourceTranslator.translateDefaultBundle("JnBCHComprsd","Compressed");
    public static final String LAB_PFILE_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0314","Progress File");
    public static final String LAB_DATE_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0315","Date");
    public static final String LAB_TASK_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0316","Task");
    public static final String LAB_STAT_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0317","Status");
    public static final String LAB_MEDIA_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0318","Media ID");
    public static final String LAB_NO_LOST_RESTORE = ResourceTranslator.translateDefaultBundle("JnBClbLB0350","No loss restore (do not delete existing log files)");
    public static final String LAB_TEMP_LOG_LOCATION = ResourceTranslator.translateDefaultBundle("JnBClbLB0351","Temporary location for log and patch files:");
    public static final String LAB_COMMIT_AFTER_RESTORE = ResourceTranslator.translateDefaultBundle("JnBClbLB0352","Commit after restore completes");
    public static final String LAB_MOUNT_DB_AFTER_RESTORE = ResourceTranslator.translateDefaultBundle("JnBClbLB0353","Mount database after restore");
    /**
     * There is no space before the parenthesis: MessageFormat.format(LAB_CURRENT_FMT, "name")
     * gives "name(CURRENT)".
     */
    public static final String LAB_CURRENT_FMT = ResourceTranslator.translateDefaultBundle("JnBClbLB0355","{0}(CURRENT)");
    public static final String LAB_NEW_SERVER_NAMEc = ResourceTranslator.translateDefaultBundle("JnBClbLB0356","New server name:");
    public static final String LAB_SERVER_LISTc = ResourceTranslator.translateDefaultBundle("JnBClbLB0357","Server list:");
    public static final String LAB_NEW_CLIENT_NAMEc = ResourceTranslator.translateDefaultBundle("JnBClbLB0358","New client name:");
    public static final String LAB_CLIENT_LISTc = ResourceTranslator.translateDefaultBundle("JnBClbLB0359","Client list:");
    /**
     * Four characters: *, ?, [ and ], the metacharacters of shell-style glob patterns. The value
     * goes through the keyed lookup like the texts around it, so the set in force is whatever that
     * lookup returns.
     */
    public static final String CHARS_TO_ESCAPE = ResourceTranslator.translateDefaultBundle("JnBClbLB0360","*?[]");
    /**
     * ROOT_PC_1 and ROOT_PC_2 differ only in the case of the first letter and are kept as two
     * entries. A comparison against only one of them would see the other spelling as different.
     */
    public static final String ROOT_PC_1 = ResourceTranslator.translateDefaultBundle("JnBClbLB_RP1","administrator");
    public static final String ROOT_PC_2 = ResourceTranslator.translateDefaultBundle("JnBClbLB_RP2","Administrator");
    public static final String ROOT_UNIX = ResourceTranslator.translateDefaultBundle("JnBClbLB_RU1","root");
    /**
     * ARCH, FULL, INCR and USER match by name the image paths GF_ARCH, GF_FULL, GF_INCR and
     * GF_USER, and TR_ARCH, TR_FULL, TR_INCR and TR_USER, declared further down.
     */
    public static final String ARCH = ResourceTranslator.translateDefaultBundle("JnBClbLBArch","User Archive");
    public static final String FULL = ResourceTranslator.translateDefaultBundle("JnBClbLBFull","Full Backup");
    public static final String INCR = ResourceTranslator.translateDefaultBundle("JnBClbLBIncr","D/C Incremental");
    public static final String USER = ResourceTranslator.translateDefaultBundle("JnBClbLBUser","User Backup");
    /**
     * MARK and MARK_DISPLAYED share the letter M, and UNMARK and UNMARK_DISPLAYED share U.
     * UNMARKALL uses A.
     */
    public static final String MARK = ResourceTranslator.translateDefaultBundle("JnBClb__Mark","Mark Selected Files|M");
    public static final String MARK_DISPLAYED = ResourceTranslator.translateDefaultBundle("JnBClbMrkDsp","Mark Displayed Files|M");
    public static final String UNMARK_DISPLAYED = ResourceTranslator.translateDefaultBundle("JnBClbUMrkDp","Unmark Displayed Files|U");
    public static final String UNMARK = ResourceTranslator.translateDefaultBundle("JnBClbUnmark","Unmark Selected Files|U");
    public static final String UNMARKALL = ResourceTranslator.translateDefaultBundle("JnBClbUmrkAl","Unmark All|A");
    /**
     * Three fields: wording, the letter R, and the key name F5.
     */
    public static final String UPDATE = ResourceTranslator.translateDefaultBundle("JnBClbLBUpdt","Refresh|R|F5");
    public static final String UPDATE_TL = ResourceTranslator.translateDefaultBundle("JnBClbLBUpdT","Update Task List|U");
    public static final String LAB_BACKUP_KEY = ResourceTranslator.translateDefaultBundle("JnBClbBkpKey","Keyword phrase to associate with this backup or archive (optional):");
    public static final String LAB_RESTORE_KEY = ResourceTranslator.translateDefaultBundle("JnBClbRstKey", "Keyword phrase to search for (optional):");
    public static final String LAB_DEL_TRANS_LOGS = ResourceTranslator.translateDefaultBundle("JnBClbDelLog", "Delete existing transaction logs prior to restore");
    public static final String LAB_GENERAL = ResourceTranslator.translateDefaultBundle("JnBClbGenerl", "General");
    public static final String LAB_NORMAL = ResourceTranslator.translateDefaultBundle("JnBCl_Normal", "Normal");
    public static final String LAB_LOTUS_NOTES = ResourceTranslator.translateDefaultBundle("JnBCl__Lotus", "Lotus Notes");
    public static final String LAB_EXCHANGE = ResourceTranslator.translateDefaultBundle("JnBClbExchng", "Exchange");
    public static final String LAB_EXCHANGE_2000 = ResourceTranslator.translateDefaultBundle("JnBClbExch2K", "Exchange 2000");
    public static final String MN_ARCHIVE = ResourceTranslator.translateDefaultBundle("JnBCMNArchiv", "Archived Backups|A");
    public static final String MN_TIR = ResourceTranslator.translateDefaultBundle("JnBClbTIRBkp", "True Image Backups|T");
    public static final String MN_RAW_PART = ResourceTranslator.translateDefaultBundle("JnBClbRawBkp", "Raw Partition Backups|R");
    public static final String MN_BACKUPEXEC = ResourceTranslator.translateDefaultBundle("JnBClbBakExe", "Backup Exec Backups|B");
    public static final String MN_NB_BE = ResourceTranslator.translateDefaultBundle("JnBClb_NB_BE", "Normal and Backup Exec Backups|M");
    /**
     * A LAB_ field whose text carries the letter field P.
     */
    public static final String LAB_PREVIEW = ResourceTranslator.translateDefaultBundle("JnBClbPrevue", "Preview Media Required|P");
    public static final String LAB_CASE_INSEN = ResourceTranslator.translateDefaultBundle("JnBClbCaseIn", "Perform case insensitive search");
    public static final String LAB_NAMED = ResourceTranslator.translateDefaultBundle("JnBClb_Named", "File or directory name:");
    public static final String LAB_FIND_TITLE = ResourceTranslator.translateDefaultBundle("JnBCSrchTitl", "Search Backups");
    public static final String LAB_FILES_FOUND = ResourceTranslator.translateDefaultBundle("JnBCSrchRslt", "Results of Search");
    public static final String LAB_TRANS_LOGS = ResourceTranslator.translateDefaultBundle("JnBCTransLog", "Backup Transaction logs");
    public static final String LAB_UNKNOWN = ResourceTranslator.translateDefaultBundle("JnBClbUnknwn", "Unknown");
    public static final String LAB_SOURCE = ResourceTranslator.translateDefaultBundle("JnBClbSource", "Source:");
    public static final String LAB_DESTINATION = ResourceTranslator.translateDefaultBundle("JnBClbDestin", "Destination:");
    /**
     * The four destination entries use the letters H, D, A and R. Their dialog titles are the
     * Change_Dest_Title, Global_Change_Dest_Title and Add_Dest_Title texts further down.
     */
    public static final String MNe_Change_Destination = ResourceTranslator.translateDefaultBundle("JnBM.ChgDest", "Change Selected Destination(s)...|H");
    public static final String MNe_Global_Change_Destination = ResourceTranslator.translateDefaultBundle("JnBM.GblDest", "Change All Destinations...|D");
    public static final String MNe_Add_Destination = ResourceTranslator.translateDefaultBundle("JnBM.AddDest", "Add Destination...|A");
    public static final String MN_Remove_Destination = ResourceTranslator.translateDefaultBundle("JnBMNRemDest", "Remove Selected Destination(s)|R");
    public static final String MN_About_Client= ResourceTranslator.translateDefaultBundle("JnBMNAboutCl", "About NetBackup Client|A");
    public static final String Change_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCChgDstTl", "Change Selected Destinations");
    public static final String Global_Change_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCChgGblTl", "Change All Destinations");
    public static final String Add_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCAddDstTl", "Add Destination");
    public static final String Multiple_Requests_Required_Title = ResourceTranslator.translateDefaultBundle("JnBCMltReqTl", "Multiple Requests Required");
    public static final String Change_Keyword_Phrase_Title = ResourceTranslator.translateDefaultBundle("JnBCChgKeyTl", "Keyword Phrase");
    /**
     * The key JnBCMN.00000 and the key JnBCMN000000 of MN_Set_Date_Range differ only by a dot
     * versus a zero, so they are distinct keys.
     */
    public static final String MNe_Specify_NetBackup_Machines =  ResourceTranslator.translateDefaultBundle("JnBCMN.00000","Specify NetBackup Machines...|P");
    public static final String MNe_Set_Keyword = ResourceTranslator.translateDefaultBundle("JnBCMN.00001","Set Keyword...|K");
    public static final String MNe_Calendar = ResourceTranslator.translateDefaultBundle("JnBCMN.00002","Calendar...|C");
    public static final String MNe_Backup_History = ResourceTranslator.translateDefaultBundle("JnBCMN.00003","Backup History...|H");
    public static final String MN_Set_Date_Range = ResourceTranslator.translateDefaultBundle("JnBCMN000000","Set Date Range|D");
    /**
     * Tooltip texts, each under a JnBJBPTT_ key padded with one underscore to the same width.
     */
    public static final String TT_Update_Contents = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Upd", "Refresh the list for the selected directory");
    public static final String TT_Find = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Fnd", "Find items to restore");
    public static final String TT_Delete = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Dlt", "Delete progress file for the selected task(s) which have completed");
    public static final String TT_Calendar = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Cal", "Use calendar to set date range");
    public static final String TT_Backup_History = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Hst", "Use Backup History to set date range");
    public static final String TT_Keyword = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Key", "Enter new keyword phrase");
    public static final String ERR_UNEXP = ResourceTranslator.translateDefaultBundle("JnBCedER0001","Unexpected Error:");
    public static final String ERR_NBSERVER = ResourceTranslator.translateDefaultBundle("JnBCedER0008","NetBackup server must be specified.");
    public static final String ERR_SRC_CLNT = ResourceTranslator.translateDefaultBundle("JnBCedER0009","Source client must be specified.");
    public static final String ERR_DEST_CLNT = ResourceTranslator.translateDefaultBundle("JnBCedER0010","Destination client must be specified.");
    public static final String ERR_INV_SRC_PATH = ResourceTranslator.translateDefaultBundle("JnBCedER0011","Invalid Source pathname.");
    public static final String ERR_INV_DEST_PATH = ResourceTranslator.translateDefaultBundle("JnBCedER0012","Invalid Destination pathname.");
    public static final String ERR_NO_DEST_CHANGED = ResourceTranslator.translateDefaultBundle("JnBCedER0013","No Destinations were changed since none of the Sources matched the Source specified.");
    /**
     * FMT_ErrStat is not declared in this interface, so the simple name resolves to a field
     * inherited through vrts.nbu.LocalizedConstants. This field holds the same reference that
     * field has when this initializer runs.
     */
    public static final String ERR_EXIT_STATUS = FMT_ErrStat;  // not localized
    public static final String ERR_NONE_MATCH_FILTER = ResourceTranslator.translateDefaultBundle("JnBCedER0014","None of the files match the specified filter.");
    public static final String ERR_CLIENT_NAME_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBCedER0015","A client name is required.");
    public static final String ERR_INVALID_VICEP = ResourceTranslator.translateDefaultBundle("JnBCedER0016","Invalid vice partition name.");
    /**
     * The 22-character limit exists here only as words in the message; nothing in this interface
     * checks a length.
     */
    public static final String ERR_INVALID_VOLUME = ResourceTranslator.translateDefaultBundle("JnBCedER0017","A valid volume name is required. 22 characters is the maximum length.");
    /**
     * Unlike the texts with {n} placeholders, this one has none. If it were passed through
     * MessageFormat, the single quotes around vicep* would be read as quoting and removed from the
     * output.
     */
    public static final String ERR_VICEP_DEST_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBCedER0018","A valid destination path is required for all source entries which contain 'vicep*'.");
    /**
     * {0} is the client and {1} the server. MessageFormat.format(BPLIST_ERR, "c1", "s1") gives
     * "Unable to get data for client c1 from server s1.".
     */
    public static final String BPLIST_ERR = ResourceTranslator.translateDefaultBundle("JnBCedBP0000","Unable to get data for client {0} from server {1}.");
    /**
     * The \n escapes produce a blank line after the first sentence, then a question line, then
     * five items. Each item starts with a hyphen followed by two spaces.
     */
    public static final String BPLIST_UPDATE_NO_FILES = ResourceTranslator.translateDefaultBundle("JnBCedBP0001","There are no files matching the specified criteria.\n\nHave you specified the correct:\n-  Date range?\n-  Browse directory?\n-  Keyword?\n-  NetBackup server?\n-  Source client?");
    /**
     * {0} is the file name, {1} the client and {2} the server. The _WILD variant below takes the
     * same three arguments and says "matching" where this says "named".
     */
    public static final String BPLIST_FIND_NO_FILES = ResourceTranslator.translateDefaultBundle("JnBCedBP0002","No files named \"{0}\" were found for client {1} on server {2}.");
    public static final String BPLIST_FIND_NO_FILES_WILD = ResourceTranslator.translateDefaultBundle("JnBCedBP0003","No files matching \"{0}\" were found for client {1} on server {2}.");
    /**
     * There is a space after the \n, so the second line begins with a space.
     */
    public static final String ONLY_ONE_VERSION_MAY_BE_SELECTED = ResourceTranslator.translateDefaultBundle("JnBCedOneSel","A version of {0} has already been selected.\n It must be unselected before this version can be selected.");
    public static final String WRN_MULTIPLE_BACKUP_REQUESTS_REQ = ResourceTranslator.translateDefaultBundle("JnBCedWRN001","Multiple backup requests are required to satisfy this request:");
    /**
     * Same argument order as LAB_MULT_BACKUP_L: request number first, then backup kind.
     */
    public static final String WRN_MULT_REQUEST_FMT = ResourceTranslator.translateDefaultBundle("JnBCedFMT001","Request #{0} - {1} Backup");
    public static final String WRN_CONTINUE_QUESTION = ResourceTranslator.translateDefaultBundle("JnBCedQuestn","Do you wish to continue?");
    /**
     * {0} appears twice and both places take the same argument.
     * MessageFormat.format(OPERATION_INITIATED, "restore") gives "The restore was successfully
     * initiated." then a blank line, then "Do you want to view the progress of the restore?".
     * OPERATIONS_INITIATED is the plural form, with "were".
     */
    public static final String OPERATION_INITIATED = ResourceTranslator.translateDefaultBundle("JnBC__OpInit","The {0} was successfully initiated.\n\nDo you want to view the progress of the {0}?");
    public static final String OPERATIONS_INITIATED = ResourceTranslator.translateDefaultBundle("JnBC_OpsInit","The {0} were successfully initiated.\n\nDo you want to view the progress of the {0}?");
    /**
     * Each image is a path looked up by key, followed by a URL built from that path. The URL line
     * must stay after its path line, because reading a static field by simple name before its
     * declaration in an initializer is an illegal forward reference and will not compile.
     */
    public static final String GF_ARCH = ResourceTranslator.translateDefaultBundle("JnBC____Arch","vrts/nbu/images/ocarch.gif");
    public static final URL URL_GF_ARCH = Util.getURL(GF_ARCH);
    public static final String GF_FULL = ResourceTranslator.translateDefaultBundle("JnBC____Full","vrts/nbu/images/ocfull.gif");
    public static final URL URL_GF_FULL = Util.getURL(GF_FULL);
    public static final String GF_INCR = ResourceTranslator.translateDefaultBundle("JnBC____Incr","vrts/nbu/images/ocincr.gif");
    public static final URL URL_GF_INCR = Util.getURL(GF_INCR);
    public static final String GF_USER = ResourceTranslator.translateDefaultBundle("JnBC____User","vrts/nbu/images/ocuser.gif");
    public static final URL URL_GF_USER = Util.getURL(GF_USER);
    /**
     * Like every image path here, this has no leading slash and names a file under
     * vrts/nbu/images.
     */
    public static final String GF_NOTE_A = ResourceTranslator.translateDefaultBundle("JnBCa___Note","vrts/nbu/images/note-ani.gif");
    public static final URL URL_GF_NOTE_A = Util.getURL(GF_NOTE_A);
    /**
     * The tree images use keys beginning JjJ rather than JnB, and most of their file names end in
     * -16.gif.
     */
    public static final String TR_DIR_OPEN = ResourceTranslator.translateDefaultBundle("JjJTRDirOpen","vrts/nbu/images/cbdiropen.gif");
    public static final URL URL_TR_DIR_OPEN = Util.getURL(TR_DIR_OPEN);
    public static final String TR_DIR_CLOSED = ResourceTranslator.translateDefaultBundle("JjJTRDirShut","vrts/nbu/images/cbdirshut.gif");
    public static final URL URL_TR_DIR_CLOSED = Util.getURL(TR_DIR_CLOSED);
    public static final String TR_DIR_COMPUTER = ResourceTranslator.translateDefaultBundle("JjJTR_Comptr","vrts/nbu/images/computer-16.gif");
    public static final URL URL_TR_DIR_COMPUTER = Util.getURL(TR_DIR_COMPUTER);
    public static final String TR_DIR_NETWORK = ResourceTranslator.translateDefaultBundle("JjJTR_Netwrk","vrts/nbu/images/network-16.gif");
    public static final URL URL_TR_DIR_NETWORK = Util.getURL(TR_DIR_NETWORK);
    public static final String TR_DIR_REGISTRY = ResourceTranslator.translateDefaultBundle("JjJTR_Rgstry","vrts/nbu/images/registry-16.gif");
    public static final URL URL_TR_DIR_REGISTRY = Util.getURL(TR_DIR_REGISTRY);
    public static final String TR_DIR_REG_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_RegKey","vrts/nbu/images/key-16.gif");
    public static final URL URL_TR_DIR_REG_KEY = Util.getURL(TR_DIR_REG_KEY);
    public static final String TR_DIR_SYSSTATE = ResourceTranslator.translateDefaultBundle("JjJTR_SState","vrts/nbu/images/sysstate_16.gif");
    public static final URL URL_TR_DIR_SYSSTATE = Util.getURL(TR_DIR_SYSSTATE);
    public static final String TR_DIR_COMDB = ResourceTranslator.translateDefaultBundle("JjJTR__ComDb","vrts/nbu/images/comDB_16.gif");
    public static final URL URL_TR_DIR_COMDB = Util.getURL(TR_DIR_COMDB);
    public static final String TR_DIR_BOOTFILES = ResourceTranslator.translateDefaultBundle("JjJTR_BFiles","vrts/nbu/images/boot_files_16.gif");
    public static final URL URL_TR_DIR_BOOTFILES = Util.getURL(TR_DIR_BOOTFILES);
    public static final String TR_DIR_LOTUS_NOTES = ResourceTranslator.translateDefaultBundle("JjJTR__Lotus","vrts/nbu/images/lotusnotes-16.gif");
    public static final URL URL_TR_DIR_LOTUS_NOTES = Util.getURL(TR_DIR_LOTUS_NOTES);
    public static final String TR_DIR_TRANS_LOGS = ResourceTranslator.translateDefaultBundle("JjJTR_TrnLog","vrts/nbu/images/tlogs-16.gif");
    public static final URL URL_TR_DIR_TRANS_LOGS = Util.getURL(TR_DIR_TRANS_LOGS);
    public static final String TR_DIR_EXCHANGE_SERVER = ResourceTranslator.translateDefaultBundle("JjJTR_ExSrvr","vrts/nbu/images/exchserver-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_SERVER = Util.getURL(TR_DIR_EXCHANGE_SERVER);
    public static final String TR_DIR_EXCHANGE_2000_SERVER = ResourceTranslator.translateDefaultBundle("JjJTREx2KSrv","vrts/nbu/images/store-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_2000_SERVER = Util.getURL(TR_DIR_EXCHANGE_2000_SERVER);
    public static final String TR_DIR_EXCHANGE_MAILBOXES = ResourceTranslator.translateDefaultBundle("JjJTR_ExMbxs","vrts/nbu/images/mailboxes-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_MAILBOXES = Util.getURL(TR_DIR_EXCHANGE_MAILBOXES);
    public static final String TR_DIR_EXCHANGE_USERS = ResourceTranslator.translateDefaultBundle("JjJTR_ExUser","vrts/nbu/images/users-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_USERS = Util.getURL(TR_DIR_EXCHANGE_USERS);
    public static final String TR_DIR_EXCHANGE_FOLDERS = ResourceTranslator.translateDefaultBundle("JjJTR_ExFold","vrts/nbu/images/folders-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_FOLDERS = Util.getURL(TR_DIR_EXCHANGE_FOLDERS);
    public static final String TR_DIR_EXCHANGE_STORAGE_GROUPS = ResourceTranslator.translateDefaultBundle("JjJTRStorGrp","vrts/nbu/images/storage-group-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_STORAGE_GROUPS = Util.getURL(TR_DIR_EXCHANGE_STORAGE_GROUPS);
    public static final String TR_DIR_EXCHANGE_MESSAGE = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Msg","vrts/nbu/images/message-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_MESSAGE = Util.getURL(TR_DIR_EXCHANGE_MESSAGE);
    public static final String TR_DIR_EXCHANGE_INFO = ResourceTranslator.translateDefaultBundle("JjJTR_ExInfo","vrts/nbu/images/infostore-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_INFO = Util.getURL(TR_DIR_EXCHANGE_INFO);
    public static final String TR_DIR_EXCHANGE_DIRECTORY = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Dir","vrts/nbu/images/directory-16.gif");
    public static final URL URL_TR_DIR_EXCHANGE_DIRECTORY = Util.getURL(TR_DIR_EXCHANGE_DIRECTORY);
    public static final String TR_DIR_FLOPPY = ResourceTranslator.translateDefaultBundle("JjJTR_Floppy","vrts/nbu/images/floppy-16.gif");
    public static final URL URL_TR_DIR_FLOPPY = Util.getURL(TR_DIR_FLOPPY);
    public static final String TR_DIR_CDROM = ResourceTranslator.translateDefaultBundle("JjJTR__CDROM","vrts/nbu/images/cdrom-16.gif");
    public static final URL URL_TR_DIR_CDROM = Util.getURL(TR_DIR_CDROM);
    public static final String TR_DIR_DRIVE = ResourceTranslator.translateDefaultBundle("JjJTR__Drive","vrts/nbu/images/drive-16.gif");
    public static final URL URL_TR_DIR_DRIVE = Util.getURL(TR_DIR_DRIVE);
    public static final String TR_DIR_NET_DRIVE = ResourceTranslator.translateDefaultBundle("JjJTRNetDriv","vrts/nbu/images/netwrkdrive-16.gif");
    public static final URL URL_TR_DIR_NET_DRIVE = Util.getURL(TR_DIR_NET_DRIVE);
    public static final String TR_DIR_UNKNOWN_DRIVE = ResourceTranslator.translateDefaultBundle("JjJTRUnkwnDv","vrts/nbu/images/drive-unknown-16.gif");
    public static final URL URL_TR_DIR_UNKNOWN_DRIVE = Util.getURL(TR_DIR_UNKNOWN_DRIVE);
    /**
     * GF_FILLER and GF_DOT have GF names but keys in the JjJTR_ series like the tree images around
     * them.
     */
    public static final String GF_FILLER = ResourceTranslator.translateDefaultBundle("JjJTR_Filler","vrts/nbu/images/filler-16.gif");
    public static final URL URL_GF_FILLER = Util.getURL(GF_FILLER);
    public static final String GF_DOT = ResourceTranslator.translateDefaultBundle("JjJTR_SelDot","vrts/nbu/images/dot-16.gif");
    public static final URL URL_GF_DOT = Util.getURL(GF_DOT);
    public static final String TR_FILE_DEFAULT = ResourceTranslator.translateDefaultBundle("JjJTR_FilDef","vrts/nbu/images/cbfile.gif");
    public static final URL URL_TR_FILE_DEFAULT = Util.getURL(TR_FILE_DEFAULT);
    public static final String TR_NO_READ = ResourceTranslator.translateDefaultBundle("JjJTR_NoRead","vrts/nbu/images/cbnoen.gif");
    public static final URL URL_TR_NO_READ = Util.getURL(TR_NO_READ);
    public static final String TR_DOC = ResourceTranslator.translateDefaultBundle("JjJTR___dDoc","vrts/nbu/images/cbdoc.gif");
    public static final URL URL_TR_DOC = Util.getURL(TR_DOC);
    public static final String TR_DOC_JAVA = ResourceTranslator.translateDefaultBundle("JjJTR__dJava","vrts/nbu/images/cbjava.gif");
    public static final URL URL_TR_DOC_JAVA = Util.getURL(TR_DOC_JAVA);
    public static final String TR_DOC_CLASS = ResourceTranslator.translateDefaultBundle("JjJTR_dClass","vrts/nbu/images/cbjavac.gif");
    public static final URL URL_TR_DOC_CLASS = Util.getURL(TR_DOC_CLASS);
    public static final String TR_DOC_PROG = ResourceTranslator.translateDefaultBundle("JjJTR__dProg","vrts/nbu/images/cbprog.gif");
    public static final URL URL_TR_DOC_PROG = Util.getURL(TR_DOC_PROG);
    public static final String TR_DOC_HTML = ResourceTranslator.translateDefaultBundle("JjJTR_dWorld","vrts/nbu/images/cbwrld.gif");
    public static final URL URL_TR_DOC_HTML = Util.getURL(TR_DOC_HTML);
    public static final String TR_LINK = ResourceTranslator.translateDefaultBundle("JjJTR__dLink","vrts/nbu/images/cblink.gif");
    public static final URL URL_TR_LINK = Util.getURL(TR_LINK);
    public static final String TR_PICT = ResourceTranslator.translateDefaultBundle("JjJTR__dPict","vrts/nbu/images/cbpict.gif");
    public static final URL URL_TR_PICT = Util.getURL(TR_PICT);
    public static final String TR_USER = ResourceTranslator.translateDefaultBundle("JjJTR___User","vrts/nbu/images/cbuser.gif");
    public static final URL URL_TR_USER = Util.getURL(TR_USER);
    public static final String TR_FULL = ResourceTranslator.translateDefaultBundle("JjJTR___Full","vrts/nbu/images/cbfull.gif");
    public static final URL URL_TR_FULL = Util.getURL(TR_FULL);
    public static final String TR_STOP = ResourceTranslator.translateDefaultBundle("JjJTR___Stop","vrts/nbu/images/cbstop.gif");
    public static final URL URL_TR_STOP = Util.getURL(TR_STOP);
    public static final String TR_WAIT = ResourceTranslator.translateDefaultBundle("JjJTR___Wait","vrts/nbu/images/cbwait.gif");
    public static final URL URL_TR_WAIT = Util.getURL(TR_WAIT);
    public static final String TR_GO = ResourceTranslator.translateDefaultBundle("JjJTR_____Go","vrts/nbu/images/cbgo.gif");
    public static final URL URL_TR_GO = Util.getURL(TR_GO);
    public static final String TR_INCR = ResourceTranslator.translateDefaultBundle("JjJTR___Incr","vrts/nbu/images/cbincr.gif");
    public static final URL URL_TR_INCR = Util.getURL(TR_INCR);
    public static final String TR_ARCH = ResourceTranslator.translateDefaultBundle("JjJTR___Arch","vrts/nbu/images/cbarch.gif");
    public static final URL URL_TR_ARCH = Util.getURL(TR_ARCH);
    public static final String TR_GOSTOP = ResourceTranslator.translateDefaultBundle("JjJTR_GoStop","vrts/nbu/images/cbgostop.gif");
    public static final URL URL_TR_GOSTOP = Util.getURL(TR_GOSTOP);
    /**
     * The two paths and their keys differ only in the letter s or l, in both the field prefix and
     * the file name.
     */
    public static final String Gs_ADJUST_TZ = ResourceTranslator.translateDefaultBundle("JjJGsAdjstTZ","vrts/nbu/images/adjusttzs.gif");
    public static final URL URL_Gs_ADJUST_TZ = Util.getURL(Gs_ADJUST_TZ);
    public static final String Gl_ADJUST_TZ = ResourceTranslator.translateDefaultBundle("JjJGlAdjstTZ","vrts/nbu/images/adjusttzl.gif");
    public static final URL URL_Gl_ADJUST_TZ = Util.getURL(Gl_ADJUST_TZ);
    public static final String Gs_FIND = ResourceTranslator.translateDefaultBundle("JjJGs___Find","vrts/nbu/images/finds.gif");
    public static final URL URL_Gs_FIND = Util.getURL(Gs_FIND);
    /**
     * These two paths return to keys beginning JnB.
     */
    public static final String GF_IMAGE_LIST = ResourceTranslator.translateDefaultBundle("JnBGF_ImgLst","vrts/nbu/images/imagelist.gif");
    public static final URL URL_GF_IMAGE_LIST = Util.getURL(GF_IMAGE_LIST);
    public static final String GF_KEYWORD = ResourceTranslator.translateDefaultBundle("JnBGFKeyWord","vrts/nbu/images/keyword.gif");
    public static final URL URL_GF_KEYWORD = Util.getURL(GF_KEYWORD);
    public static final String Gs_BACKUP = ResourceTranslator.translateDefaultBundle("JjJGs_Backup","vrts/nbu/images/backup-16.gif");
    public static final URL URL_Gs_BACKUP = Util.getURL(Gs_BACKUP);
    public static final String Gs_RESTORE = ResourceTranslator.translateDefaultBundle("JjJGsRestore","vrts/nbu/images/restore-16.gif");
    public static final URL URL_Gs_RESTORE = Util.getURL(Gs_RESTORE);
    public static final String Gs_SHOWALL = ResourceTranslator.translateDefaultBundle("JjJGsShowAll","vrts/nbu/images/showall-16.gif");
    public static final URL URL_Gs_SHOWALL = Util.getURL(Gs_SHOWALL);
    public static final String Gs_SHOWLAST = ResourceTranslator.translateDefaultBundle("JjJGsShowLst","vrts/nbu/images/showlast-16.gif");
    public static final URL URL_Gs_SHOWLAST = Util.getURL(Gs_SHOWLAST);

    /**
     * The last initializer to run, so any image load here happens after every text and URL above.
     * vrts.LocalizedConstants is written out in full because inside this body the simple name
     * LocalizedConstants means this interface itself. The java.awt.Image import is used only by
     * this field.
     */
    public static final Image INFO_IMAGE = Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble);
}
