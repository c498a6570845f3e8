/*
 * Gathers compile-time constants for host properties: two delimiter strings, the string keys of
 * the attributes, a few format name strings, paired lower and upper integer bounds for numeric
 * attributes, node ids running 0 through 34, and feature ids 1 through 5. Nothing here holds state
 * or runs code. A class reads these either by qualifying them with the interface name or by
 * implementing the interface, which brings every name into its scope unqualified. Each field is a
 * String or int constant set from a literal, so the Java compiler copies its value into each class
 * that uses it; a changed value reaches such a class only once that class is recompiled as well.
 */
package vrts.nbu.admin.config;

/*
**	Global constants used for host properties.
*/ 

public interface HPConstants
{
      /**
       * A single tab character. It differs from DELIM_COMBINATION_PROPERTY below only by lacking
       * that constant's leading space, so the two strings are not equal and cannot stand in for
       * each other.
       */
      public static final String                DELIM_PROPERTY						= "\t";
      /**
       * Two characters, a space followed by a tab, in that order, so its length is 2 where
       * DELIM_PROPERTY has length 1.
       */
      public static final String                DELIM_COMBINATION_PROPERTY			= " \t";

      /*
    **  Attributes
    */ 
      public static final String                ATTR_SERVER							= "SERVER";
      /**
       * Each ATTR_ constant holds the exact key string, and the key is the value, not the field
       * name. Most values equal the field name without its ATTR_ prefix, but several below do not,
       * so search for the quoted string when tracing a key. Java string equality is
       * case-sensitive, so "KNOWN_MASTER" does not equal "known_master".
       */
      public static final String                ATTR_KNOWN_MASTER					= "KNOWN_MASTER";
      public static final String                ATTR_MASTER_OF_MASTERS				= "MASTER_OF_MASTERS";
      /**
       * The fields in an interface are public, static and final whether or not the modifiers are
       * written, so the modifiers on each line add nothing the language would not supply.
       */
      public static final String                ATTR_USEMAIL							= "USEMAIL";
      public static final String                ATTR_BPBACKUP_CLASS					= "BPBACKUP_CLASS";
      public static final String                ATTR_BPBACKUP_SCHED					= "BPBACKUP_SCHED";
      public static final String                ATTR_BPARCHIVE_CLASS				= "BPARCHIVE_CLASS";
      public static final String                ATTR_BPARCHIVE_SCHED				= "BPARCHIVE_SCHED";
      public static final String                ATTR_CLIENT_NAME						= "CLIENT_NAME";
      public static final String                ATTR_REQUIRED_INTERFACE				= "REQUIRED_INTERFACE";
      public static final String                ATTR_COMPRESS_SUFFIX				= "COMPRESS_SUFFIX";
      public static final String                ATTR_BELIEVE_MOUNTS					= "BELIEVE_MOUNTS";
      public static final String                ATTR_VERBOSE							= "VERBOSE";
      public static final String                ATTR_MEGABYTES_OF_MEMORY			= "MEGABYTES_OF_MEMORY";
      public static final String                ATTR_RESTORE_RETRIES				= "RESTORE_RETRIES";
      public static final String                ATTR_MUST_USE_LOCAL_DRIVE			= "MUST_USE_LOCAL_DRIVE";
      public static final String                ATTR_WAIT_IN_QUEUE					= "WAIT_IN_QUEUE";
      public static final String                ATTR_QUEUE_ON_ERROR					= "QUEUE_ON_ERROR";
      public static final String                ATTR_TIMEOUT_IN_QUEUE				= "TIMEOUT_IN_QUEUE";
      public static final String                ATTR_RE_READ_INTERVAL				= "RE_READ_INTERVAL";
      public static final String                ATTR_LOCKED_FILE_ACTION				= "LOCKED_FILE_ACTION";
      public static final String                ATTR_SLAVE_CONNECT_TIMEOUT			= "SLAVE_CONNECT_TIMEOUT";
      public static final String                ATTR_CLIENT_CONNECT_TIMEOUT			= "CLIENT_CONNECT_TIMEOUT";
      public static final String                ATTR_CLIENT_READ_TIMEOUT			= "CLIENT_READ_TIMEOUT";
      public static final String                ATTR_BPTM_QUERY_TIMEOUT				= "BPTM_QUERY_TIMEOUT";
      public static final String                ATTR_APOLLO_RESTORE_TIMEOUT			= "APOLLO_RESTORE_TIMEOUT";
      public static final String                ATTR_BPSTART_TIMEOUT				= "BPSTART_TIMEOUT";
      public static final String                ATTR_BPEND_TIMEOUT					= "BPEND_TIMEOUT";
      public static final String                ATTR_LIST_FILES_TIMEOUT				= "LIST_FILES_TIMEOUT";
      public static final String                ATTR_MAX_APOLLO_RESTORE_ARG_CHARS	= "MAX_APOLLO_RESTORE_ARG_CHARS";
      public static final String                ATTR_ALLOW_MEDIA_OVERWRITE			= "ALLOW_MEDIA_OVERWRITE";
      public static final String                ATTR_KEEP_DATABASE_COMM_FILE		= "KEEP_DATABASE_COMM_FILE";
      /**
       * The database home keys from here to NDMP_HOME share the _HOME suffix but are separate
       * strings. Code that tests for the suffix with endsWith would match all eight, while equals
       * matches only one.
       */
      public static final String                ATTR_ORACLE_HOME					= "ORACLE_HOME";
      public static final String                ATTR_INFORMIX_HOME					= "INFORMIX_HOME";
      public static final String                ATTR_SYBASE_HOME					= "SYBASE_HOME";
      public static final String                ATTR_EXCHANGE_HOME					= "EXCHANGE_HOME";
      public static final String                ATTR_SQL_SERVER_HOME				= "SQL_SERVER_HOME";
      public static final String                ATTR_SAP_HOME						= "SAP_HOME";
      public static final String                ATTR_DB2_HOME						= "DB2_HOME";
      public static final String                ATTR_NDMP_HOME						= "NDMP_HOME";
      public static final String                ATTR_MEDIA_ID_PREFIX				= "MEDIA_ID_PREFIX";
      /**
       * The three keys from here are longer than the column the others align to, which changes
       * only the spacing, not the values.
       */
      public static final String                ATTR_DISABLE_STANDALONE_DRIVE_EXTENSIONS = "DISABLE_STANDALONE_DRIVE_EXTENSIONS";
      public static final String                ATTR_ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA = "ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA";
      public static final String                ATTR_DISALLOW_BACKUPS_SPANNING_MEDIA = "DISALLOW_BACKUPS_SPANNING_MEDIA";
      public static final String                ATTR_MEDIA_REQUEST_DELAY			= "MEDIA_REQUEST_DELAY";
      public static final String                ATTR_MEDIA_UNMOUNT_DELAY			= "MEDIA_UNMOUNT_DELAY";
      public static final String                ATTR_MPX_RESTORE_DELAY				= "MPX_RESTORE_DELAY";
      public static final String                ATTR_DISABLE_JOB_LOGGING			= "DISABLE_JOB_LOGGING";
      public static final String                ATTR_DISALLOW_SERVER_FILE_WRITES	= "DISALLOW_SERVER_FILE_WRITES";
      public static final String                ATTR_DO_NOT_RESET_FILE_ACCESS_TIME	= "DO_NOT_RESET_FILE_ACCESS_TIME";
      public static final String                ATTR_USE_CTIME_FOR_INCREMENTALS		= "USE_CTIME_FOR_INCREMENTALS";
      public static final String                ATTR_BUSY_FILE_PROCESSING			= "BUSY_FILE_PROCESSING";
      public static final String                ATTR_BUSY_FILE_DIRECTORY			= "BUSY_FILE_DIRECTORY";
      public static final String                ATTR_BUSY_FILE_NOTIFY_USER			= "BUSY_FILE_NOTIFY_USER";
      public static final String                ATTR_BUSY_FILE_ACTION				= "BUSY_FILE_ACTION";
      public static final String                ATTR_LIMIT_BANDWIDTH				= "LIMIT_BANDWIDTH";
      public static final String                ATTR_INITIAL_BROWSE_SEARCH_LIMIT	= "INITIAL_BROWSE_SEARCH_LIMIT";
      public static final String                ATTR_ALLOW_NON_RESERVED_PORTS		= "ALLOW_NON_RESERVED_PORTS";
      public static final String                ATTR_CRYPT_KEYFILE					= "CRYPT_KEYFILE";
      public static final String                ATTR_CRYPT_LIBPATH					= "CRYPT_LIBPATH";
      public static final String                ATTR_CRYPT_OPTION					= "CRYPT_OPTION";
      public static final String                ATTR_CRYPT_STRENGTH					= "CRYPT_STRENGTH";
      public static final String                ATTR_DISALLOW_CLIENT_LIST_RESTORE	= "DISALLOW_CLIENT_LIST_RESTORE";
      public static final String                ATTR_DISALLOW_CLIENT_RESTORE		= "DISALLOW_CLIENT_RESTORE";
      public static final String                ATTR_ALLOW_BLOCK_INCREMENTALS		= "ALLOW_BLOCK_INCREMENTALS";
      public static final String                ATTR_FORCE_RESTORE_MEDIA_SERVER		= "FORCE_RESTORE_MEDIA_SERVER";
      public static final String                ATTR_FAILOVER_RESTORE_MEDIA_SERVERS	= "FAILOVER_RESTORE_MEDIA_SERVERS";
      public static final String                ATTR_ALLOW_NDMP						= "ALLOW_NDMP";
      public static final String                ATTR_ALLOW_ENCRYPTION				= "ALLOW_ENCRYPTION";
      public static final String                ATTR_ALLOW_FLASHBACKUP				= "ALLOW_FLASHBACKUP";
      public static final String                ATTR_NFS_ACCESS_TIMEOUT				= "NFS_ACCESS_TIMEOUT";
      public static final String                ATTR_USE_CTIME_FOR_DIRECTORY_INCRS	= "USE_CTIME_FOR_DIRECTORY_INCRS";
      public static final String                ATTR_AUTO_CORRECT_CLASS				= "AUTO_CORRECT_CLASS";
      public static final String                ATTR_SERVER_SENDS_MAIL				= "SERVER_SENDS_MAIL";
      /**
       * The value keeps mixed case, and so does the field name after ATTR_. Later keys such as
       * Clear_Archive_Bit_Incr_Wait, the OTM_ group and Include and Exclude follow the same
       * pattern, where the field name spells the value as written.
       */
      public static final String                ATTR_Debug_Database					= "Debug_Database";
      public static final String                ATTR_ALLOW_SPLIT_MIRROR				= "ALLOW_SPLIT_MIRROR";
      public static final String                ATTR_ALLOW_DISASTER_RECOVERY		= "ALLOW_DISASTER_RECOVERY";
      public static final String                ATTR_KEEP_LOGS_DAYS					= "KEEP_LOGS_DAYS";
      public static final String                ATTR_PREFERRED_GROUP				= "PREFERRED_GROUP";
      public static final String                ATTR_AUTHORIZE_SERVER				= "AUTHORIZE_SERVER";
      public static final String                ATTR_RANDOM_PORTS					= "RANDOM_PORTS";
      public static final String                ATTR_LOTUS_NOTES_PATH				= "LOTUS_NOTES_PATH";
      public static final String                ATTR_LOTUS_NOTES_INI				= "LOTUS_NOTES_INI";
      public static final String                ATTR_CLIENT_RESERVED_PORT_WINDOW	= "CLIENT_RESERVED_PORT_WINDOW";
      public static final String                ATTR_SERVER_RESERVED_PORT_WINDOW	= "SERVER_RESERVED_PORT_WINDOW";
      public static final String                ATTR_CLIENT_PORT_WINDOW				= "CLIENT_PORT_WINDOW";
      public static final String                ATTR_SERVER_PORT_WINDOW				= "SERVER_PORT_WINDOW";
      public static final String                ATTR_ALLOW_TPC						= "ALLOW_TPC";
      public static final String                ATTR_CONNECT_OPTIONS				= "CONNECT_OPTIONS";
      public static final String                ATTR_REQUEST_DELIVERY_TIMEOUT		= "REQUEST_DELIVERY_TIMEOUT";
      public static final String                ATTR_DISABLE_SCSI_RESERVE			= "DISABLE_SCSI_RESERVE";
      /**
       * "MEDIA_SERVER" contains "SERVER", the value of ATTR_SERVER, as a substring. A contains or
       * endsWith test for "SERVER" would therefore match both keys, and only an equals comparison
       * tells them apart.
       */
      public static final String                ATTR_MEDIA_SERVER					= "MEDIA_SERVER";
      public static final String                ATTR_BPRD_VERBOSE					= "BPRD_VERBOSE";
      public static final String                ATTR_BPDBM_VERBOSE					= "BPDBM_VERBOSE";
      public static final String                ATTR_BPSCHED_VERBOSE				= "BPSCHED_VERBOSE";
      public static final String                ATTR_BPBRM_VERBOSE					= "BPBRM_VERBOSE";
      public static final String                ATTR_BPTM_VERBOSE					= "BPTM_VERBOSE";
      public static final String                ATTR_BPDM_VERBOSE					= "BPDM_VERBOSE";
      /**
       * The value is "VAULT_VERBOSE", without the BP that the field name carries. The bounds
       * further down use the field's spelling, RANGE_MIN_ATTR_BPVAULT_VERBOSE, so a search for the
       * value will not find them.
       */
      public static final String                ATTR_BPVAULT_VERBOSE				= "VAULT_VERBOSE";
      public static final String                ATTR_KEEP_VAULT_SESSIONS_DAYS		= "KEEP_VAULT_SESSIONS_DAYS";
      public static final String                ATTR_ENABLE_PERFORMANCE_DATA_COLLECTION = "ENABLE_PERFORMANCE_DATA_COLLECTION";
      public static final String                ATTR_DASHBOARD_PORT_WINDOW			= "DASHBOARD_PORT_WINDOW";
      /**
       * The field name is all capitals but the value is mixed case, "Announce_DHCP_Interval". An
       * equals test against "ANNOUNCE_DHCP_INTERVAL" is false. The same holds for Port_BPCD,
       * Port_BPRD, Debug_Level and Debug_TCP on the next lines.
       */
      public static final String                ATTR_ANNOUNCE_DHCP_INTERVAL			= "Announce_DHCP_Interval";
      public static final String                ATTR_PORT_BPCD						= "Port_BPCD";
      public static final String                ATTR_PORT_BPRD						= "Port_BPRD";
      public static final String                ATTR_DEBUG_LEVEL					= "Debug_Level";
      public static final String                ATTR_DEBUG_TCP						= "Debug_TCP";
      public static final String                ATTR_EXCHANGE_MAILBOX				= "EXCHANGE_MAILBOX";
      public static final String                ATTR_Clear_Archive_Bit_Incr_Wait	= "Clear_Archive_Bit_Incr_Wait";
      public static final String                ATTR_Use_Archive_Bit				= "Use_Archive_Bit";
      public static final String                ATTR_Time_Overlap					= "Time_Overlap";
      public static final String                ATTR_Buffer_Size					= "Buffer_Size";
      public static final String                ATTR_Error_Messages_Max				= "Error_Messages_Max";
      public static final String                ATTR_User_Directed_Timeout			= "User_Directed_Timeout";
      public static final String                ATTR_Perform_Default_Search			= "Perform_Default_Search";
      public static final String                ATTR_OTM_Use						= "OTM_Use";
      public static final String                ATTR_OTM_Logging					= "OTM_Logging";
      public static final String                ATTR_OTM_Cache_File					= "OTM_Cache_File";
      public static final String                ATTR_OTM_Cache_Size_Init			= "OTM_Cache_Size_Init";
      public static final String                ATTR_OTM_Cache_Size_Max				= "OTM_Cache_Size_Max";
      public static final String                ATTR_OTM_Cache_Control				= "OTM_Cache_Control";
      public static final String                ATTR_OTM_Current					= "OTM_Current";
      public static final String                ATTR_OTM_Error_Control				= "OTM_Error_Control";
      public static final String                ATTR_OTM_Quiescent_Wait				= "OTM_Quiescent_Wait";
      public static final String                ATTR_OTM_Quiescent_Timeout			= "OTM_Quiescent_Timeout";
      public static final String                ATTR_OTM_Sync_Timeout				= "OTM_Sync_Timeout";
      public static final String                ATTR_Include						= "Include";
      public static final String                ATTR_Exclude						= "Exclude";
      public static final String                ATTR_Case_Sensitive_Exclude_List	= "Case_Sensitive_Exclude_List";
      /**
       * The five virus keys also pair upper-case field names with mixed-case values, for example
       * ATTR_VIRUS_BACKUP_SCAN holding "Virus_Backup_Scan".
       */
      public static final String                ATTR_VIRUS_BACKUP_SCAN				= "Virus_Backup_Scan";
      public static final String                ATTR_VIRUS_BACKUP_CLEAN				= "Virus_Backup_Clean";
      public static final String                ATTR_VIRUS_BACKUP_INFECTED			= "Virus_Backup_Infected";
      public static final String                ATTR_VIRUS_RESTORE_SCAN				= "Virus_Restore_Scan";
      public static final String                ATTR_VIRUS_RESTORE_CLEAN			= "Virus_Restore_Clean";
      public static final String                ATTR_NW_Uncompress					= "NW_Uncompress";
      public static final String                ATTR_NW_Migrated_Files				= "NW_Migrated_Files";
      public static final String                ATTR_API_ROLE_ENTRIES				= "API_ROLE_ENTRIES";
      /**
       * The value has a CA_ segment, "CLI_CA_CLIENT_ATTRIBUTES", that the field name
       * ATTR_CLI_CLIENT_ATTRIBUTES leaves out.
       */
      public static final String                ATTR_CLI_CLIENT_ATTRIBUTES			= "CLI_CA_CLIENT_ATTRIBUTES";
      /**
       * The keys from here through CLI_GA_MAX_MULTI_HOSTED_DRIVE share the CLI_GA_ prefix in their
       * values, except where the field name and the value part ways on the line marked below.
       */
      public static final String                ATTR_CLI_GA_EMAIL_ADDR				= "CLI_GA_EMAIL_ADDR";
      public static final String                ATTR_CLI_GA_MAX_JOBS				= "CLI_GA_MAX_JOBS";
      public static final String                ATTR_CLI_GA_WAKEUP_INTERVAL			= "CLI_GA_WAKEUP_INTERVAL";
      public static final String                ATTR_CLI_GA_MAX_BU_COPY				= "CLI_GA_MAX_BU_COPY";
      public static final String                ATTR_CLI_GA_SCH_BU_ATTEMPTS			= "CLI_GA_SCH_BU_ATTEMPTS";
      public static final String                ATTR_CLI_GA_SCH_BU_ATTEMPTS_PER		= "CLI_GA_SCH_BU_ATTEMPTS_PER";
      public static final String                ATTR_CLI_GA_STATUS_REP_INT			= "CLI_GA_STATUS_REP_INT";
      public static final String                ATTR_CLI_GA_RET_LOGS_DURATION		= "CLI_GA_RET_LOGS_DURATION";
      /**
       * The field name says ENFORCE_MEDIA_TIMEOUT_AFTER, but the value is
       * "CLI_GA_MEDIA_MNT_TIMEOUT". Its bounds further down follow the field name, not the value.
       */
      public static final String                ATTR_CLI_ENFORCE_MEDIA_TIMEOUT_AFTER= "CLI_GA_MEDIA_MNT_TIMEOUT";
      public static final String                ATTR_CLI_GA_COMP_CATALOG_TIME		= "CLI_GA_COMP_CATALOG_TIME";
      public static final String                ATTR_CLI_GA_KEEP_TIR_INFO			= "CLI_GA_KEEP_TIR_INFO";
      public static final String                ATTR_CLI_GA_MAX_MULTI_HOSTED_DRIVE	= "CLI_GA_MAX_MULTI_HOSTED_DRIVE";
      public static final String                ATTR_CLI_RL_RL						= "CLI_RL_RL";
      public static final String                ATTR_CLI_RL_MAX_SUPPORTED			= "CLI_RL_MAX_SUPPORTED";
    /*
    // Constants
    */ 
      public static final String                HPCONST_ANSI						= "ANSI";
      /**
       * The HPCONST_ string values do not always equal the field name after the prefix. AOSVS
       * holds "AOS/VS" with a slash, and BEMTF1 and RSMTF1 hold hyphenated forms.
       */
      public static final String                HPCONST_CPIO						= "CPIO";
      public static final String                HPCONST_TAR							= "TAR";
      public static final String                HPCONST_AOSVS						= "AOS/VS";
      public static final String                HPCONST_DBR							= "DBR";
      public static final String                HPCONST_MTF1						= "MTF1";
      public static final String                HPCONST_BEMTF1						= "BE-MTF1";
      public static final String                HPCONST_RSMTF1						= "RS-MTF1";
      /**
       * The only int among the HPCONST_ constants, set to 9. Its meaning is not visible here.
       */
      public static final int                   HPCONST_FIXED_RET_LEVEL				= 9;
      /**
       * 32767 equals Short.MAX_VALUE. None of the RANGE_MAX_ constants below refer to this field;
       * each repeats 32767 as its own literal. Editing this value therefore leaves all of those
       * bounds unchanged.
       */
      public static final int                   MAXIMUM_RANGE						= 32767;
      /**
       * From here on, each RANGE_MIN_X and RANGE_MAX_X pair gives the lower and upper bound for
       * one value. Counting both ends, restore retries span four values: 0, 1, 2 and 3.
       */
      public static final int                   RANGE_MIN_ATTR_RESTORE_RETRIES		= 0;
      public static final int                   RANGE_MAX_ATTR_RESTORE_RETRIES		= 3;
      /**
       * The general verbose bounds start at 0. The per-process verbose pairs near the end of the
       * block start at -1, so they admit one more value below.
       */
      public static final int                   RANGE_MIN_ATTR_VERBOSE				= 0;
      public static final int                   RANGE_MAX_ATTR_VERBOSE				= 5;
      public static final int                   RANGE_MIN_ATTR_MPX_RESTORE_DELAY	= 0;
      public static final int                   RANGE_MAX_ATTR_MPX_RESTORE_DELAY	= 600;
      /**
       * Unlike most pairs, the lower bound here is 10 rather than 0. Any value from 0 through 9
       * lies below it.
       */
      public static final int                   RANGE_MIN_ATTR_RE_READ_INTERVAL		= 10;
      public static final int                   RANGE_MAX_ATTR_RE_READ_INTERVAL		= 32767;
      /**
       * Counting both ends, 1 through 1440 gives 1440 values.
       */
      public static final int                   RANGE_MIN_ATTR_CLI_GA_WAKEUP_INTERVAL= 1;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_WAKEUP_INTERVAL= 1440;
      public static final int                   RANGE_MIN_ATTR_CLI_GA_MAX_JOBS		= 1;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_MAX_JOBS		= 32767;
      public static final int                   RANGE_MIN_ATTR_CLI_GA_SCH_BU_ATTEMPTS= 0;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_SCH_BU_ATTEMPTS= 32767;
      /**
       * The name ends in _HOURS while the matching attribute field is
       * ATTR_CLI_GA_SCH_BU_ATTEMPTS_PER. Search by both when linking them. The bounds run 1
       * through 24.
       */
      public static final int                   RANGE_MIN_ATTR_CLI_GA_SCH_BU_ATTEMPTS_HOURS = 1;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_SCH_BU_ATTEMPTS_HOURS = 24;
      /**
       * The lower bound is 2, so a value of 1 falls outside this pair even though most counts here
       * start at 0 or 1.
       */
      public static final int                   RANGE_MIN_ATTR_CLI_GA_MAX_BU_COPY	= 2;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_MAX_BU_COPY	= 10;
      public static final int                   RANGE_MIN_ATTR_CLI_GA_RET_LOGS_DURATION = 0;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_RET_LOGS_DURATION = 32767;
      public static final int                   RANGE_MIN_ATTR_CLI_GA_STATUS_REP_INT= 1;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_STATUS_REP_INT= 32767;
      public static final int                   RANGE_MIN_ATTR_CLI_GA_KEEP_TIR_INFO = 0;
      public static final int                   RANGE_MAX_ATTR_CLI_GA_KEEP_TIR_INFO = 32767;
      public static final int                   RANGE_MIN_ATTR_CLI_GA_COMP_CATALOG_TIME = 0;
      /**
       * The upper bound 24855 is below MAXIMUM_RANGE, unlike the neighboring pairs that stop at
       * 32767.
       */
      public static final int                   RANGE_MAX_ATTR_CLI_GA_COMP_CATALOG_TIME = 24855;
      public static final int                   RANGE_MIN_ATTR_KEEP_VAULT_SESSIONS_DAYS = 0;
      public static final int                   RANGE_MAX_ATTR_KEEP_VAULT_SESSIONS_DAYS = 32767;
      public static final int                   RANGE_MIN_ATTR_MEDIA_REQUEST_DELAY	= 0;
      public static final int                   RANGE_MAX_ATTR_MEDIA_REQUEST_DELAY	= 32767;
      public static final int                   RANGE_MIN_ATTR_MEDIA_UNMOUNT_DELAY	= 0;
      /**
       * The unmount delay stops at 1800, while the request delay just above goes up to 32767.
       */
      public static final int                   RANGE_MAX_ATTR_MEDIA_UNMOUNT_DELAY	= 1800;
      /**
       * The reserved windows span 0 through 1023, and the plain client and server windows below
       * span 1024 through 32767. The two meet at 1023 and 1024 with no gap and no overlap. The
       * dashboard window further down spans 0 through 32767 and so covers both.
       */
      public static final int                   RANGE_MIN_ATTR_CLIENT_RESERVED_PORT_WINDOW = 0;
      public static final int                   RANGE_MAX_ATTR_CLIENT_RESERVED_PORT_WINDOW = 1023;
      public static final int                   RANGE_MIN_ATTR_SERVER_RESERVED_PORT_WINDOW = 0;
      public static final int                   RANGE_MAX_ATTR_SERVER_RESERVED_PORT_WINDOW = 1023;
      /**
       * The lower bound 1024 is one past RANGE_MAX_ATTR_CLIENT_RESERVED_PORT_WINDOW, which is what
       * keeps these two windows from overlapping.
       */
      public static final int                   RANGE_MIN_ATTR_CLIENT_PORT_WINDOW	= 1024;
      public static final int                   RANGE_MAX_ATTR_CLIENT_PORT_WINDOW	= 32767;
      public static final int                   RANGE_MIN_ATTR_SERVER_PORT_WINDOW	= 1024;
      public static final int                   RANGE_MAX_ATTR_SERVER_PORT_WINDOW	= 32767;
      public static final int                   RANGE_MIN_ATTR_DASHBOARD_PORT_WINDOW= 0;
      public static final int                   RANGE_MAX_ATTR_DASHBOARD_PORT_WINDOW= 32767;
      public static final int                   RANGE_MIN_ATTR_LIMIT_BANDWIDTH		= 0;
      public static final int                   RANGE_MAX_ATTR_LIMIT_BANDWIDTH		= 32767;
      public static final int                   RANGE_MIN_ATTR_MAX_DATA_STREAMS		= 0;
      public static final int                   RANGE_MAX_ATTR_MAX_DATA_STREAMS		= 99;
      /**
       * The maximum is declared before the minimum here. Declaration order has no effect on the
       * values, and pairs are matched by name only.
       */
      public static final int                   RANGE_MAX_ATTR_DEBUG_LEVEL			= 2;
      public static final int                   RANGE_MIN_ATTR_DEBUG_LEVEL			= 0;
      public static final int                   RANGE_MAX_ATTR_DEBUG_TCP			= 3;
      public static final int                   RANGE_MIN_ATTR_DEBUG_TCP			= 0;
      public static final int                   RANGE_MIN_ATTR_CLIENT_CONNECT_TIMEOUT= 0;
      public static final int                   RANGE_MAX_ATTR_CLIENT_CONNECT_TIMEOUT= 32767;
      public static final int                   RANGE_MIN_ATTR_CLIENT_READ_TIMEOUT	= 0;
      public static final int                   RANGE_MAX_ATTR_CLIENT_READ_TIMEOUT	= 32767;
      public static final int                   RANGE_MIN_ATTR_BPSTART_TIMEOUT		= 0;
      public static final int                   RANGE_MAX_ATTR_BPSTART_TIMEOUT		= 32767;
      public static final int                   RANGE_MIN_ATTR_BPEND_TIMEOUT		= 0;
      public static final int                   RANGE_MAX_ATTR_BPEND_TIMEOUT		= 32767;
      /**
       * The lower bound is -1, one below the 0 the other timeouts use. Counting both ends, -1
       * through 32767 is 32769 values.
       */
      public static final int                   RANGE_MIN_ATTR_LIST_FILES_TIMEOUT	= -1;
      public static final int                   RANGE_MAX_ATTR_LIST_FILES_TIMEOUT	= 32767;
      /**
       * This name and several later ones, from CLEAR_ARCHIVE_BIT_INCR_WAIT to NFS_ACCESS_TIMEOUT,
       * drop the ATTR_ infix. Search for both forms when looking for a bound.
       */
      public static final int                   RANGE_MIN_SLAVE_CONNECT_TIMEOUT		= 0;
      public static final int                   RANGE_MAX_SLAVE_CONNECT_TIMEOUT		= 32767;
      /**
       * Like the list files timeout, this pair allows -1 as its lowest value.
       */
      public static final int                   RANGE_MIN_ATTR_INITIAL_BROWSE_SEARCH_LIMIT = -1;
      public static final int                   RANGE_MAX_ATTR_INITIAL_BROWSE_SEARCH_LIMIT = 32767;
      /**
       * The lower bound is 5, not 0, so values 0 through 4 lie below it.
       */
      public static final int                   RANGE_MIN_ATTR_CLI_ENFORCE_MEDIA_TIMEOUT_AFTER = 5;
      public static final int                   RANGE_MAX_ATTR_CLI_ENFORCE_MEDIA_TIMEOUT_AFTER = 32767;
      public static final int                   RANGE_MIN_ATTR_BPTM_QUERY_TIMEOUT	= 0;
      public static final int                   RANGE_MAX_ATTR_BPTM_QUERY_TIMEOUT	= 32767;
      /**
       * The lower bound is 60. The upper bound, 99999, is the only one in this interface above
       * MAXIMUM_RANGE, and it does not fit in a short although it fits easily in an int.
       */
      public static final int                   RANGE_MIN_ATTR_TIMEOUT_IN_QUEUE		= 60;
      public static final int                   RANGE_MAX_ATTR_TIMEOUT_IN_QUEUE		= 99999;
      /**
       * The init and max cache pairs have identical bounds. The constants by themselves do not
       * require the init value to be at most the max value.
       */
      public static final int                   RANGE_MIN_ATTR_OTM_CACHE_SIZE_INIT	= 10;
      public static final int                   RANGE_MAX_ATTR_OTM_CACHE_SIZE_INIT	= 32767;
      public static final int                   RANGE_MIN_ATTR_OTM_CACHE_SIZE_MAX	= 10;
      public static final int                   RANGE_MAX_ATTR_OTM_CACHE_SIZE_MAX	= 32767;
      public static final int                   RANGE_MIN_ATTR_OTM_CACHE_CONTROL	= 0;
      public static final int                   RANGE_MAX_ATTR_OTM_CACHE_CONTROL	= 32767;
      /**
       * The LEVEL in this name does not appear in the attribute string "OTM_Logging".
       */
      public static final int                   RANGE_MIN_ATTR_OTM_LOGGING_LEVEL	= 0;
      public static final int                   RANGE_MAX_ATTR_OTM_LOGGING_LEVEL	= 10;
      public static final int                   RANGE_MIN_ATTR_OTM_QUIESCENT_WAIT	= 1;
      public static final int                   RANGE_MAX_ATTR_OTM_QUIESCENT_WAIT	= 32767;
      public static final int                   RANGE_MIN_ATTR_OTM_QUIESCENT_TIMEOUT= 1;
      public static final int                   RANGE_MAX_ATTR_OTM_QUIESCENT_TIMEOUT= 32767;
      public static final int                   RANGE_MIN_ATTR_OTM_SYNC_TIMEOUT		= 0;
      public static final int                   RANGE_MAX_ATTR_OTM_SYNC_TIMEOUT		= 32767;
      /**
       * The BPCD and BPRD bounds are interleaved, with MIN BPCD, MAX BPRD, MIN BPRD and MAX BPCD.
       * All four minimums are 0 and both maximums are 32767, so mixing them up would give the same
       * numbers.
       */
      public static final int                   RANGE_MIN_ATTR_PORT_BPCD			= 0;
      public static final int                   RANGE_MAX_ATTR_PORT_BPRD			= 32767;
      public static final int                   RANGE_MIN_ATTR_PORT_BPRD			= 0;
      public static final int                   RANGE_MAX_ATTR_PORT_BPCD			= 32767;
      public static final int                   RANGE_MIN_ATTR_ANNOUNCE_DHCP_INTERVAL= 0;
      public static final int                   RANGE_MAX_ATTR_ANNOUNCE_DHCP_INTERVAL= 32767;
      /**
       * The lower bound 300 is the highest minimum among the pairs capped at 32767.
       */
      public static final int                   RANGE_MIN_CLEAR_ARCHIVE_BIT_INCR_WAIT = 300;
      public static final int                   RANGE_MAX_CLEAR_ARCHIVE_BIT_INCR_WAIT = 32767;
      public static final int                   RANGE_MIN_USER_DIRECTED_TIMEOUT		= 0;
      public static final int                   RANGE_MAX_USER_DIRECTED_TIMEOUT		= 32767;
      public static final int                   RANGE_MIN_TIME_OVERLAP				= 0;
      public static final int                   RANGE_MAX_TIME_OVERLAP				= 32767;
      public static final int                   RANGE_MIN_BUFFER_SIZE				= 0;
      public static final int                   RANGE_MAX_BUFFER_SIZE				= 32767;
      public static final int                   RANGE_MIN_ERROR_MESSAGES_MAX		= 0;
      public static final int                   RANGE_MAX_ERROR_MESSAGES_MAX		= 32767;
      public static final int                   RANGE_MIN_KEEPSTAT_DAYS_BAR			= 0;
      public static final int                   RANGE_MAX_KEEPSTAT_DAYS_BAR			= 32767;
      /**
       * Like the debug level pair, the maximum comes before the minimum here, which does not
       * change anything.
       */
      public static final int                   RANGE_MAX_APOLLO_RESTORE_TIMEOUT	= 32767;
      public static final int                   RANGE_MIN_APOLLO_RESTORE_TIMEOUT	= 0;
      /**
       * From here the modifiers read "final static" instead of "static final". The order is
       * immaterial in Java, and the values act the same.
       */
      public final static int                   RANGE_MAX_ATTR_MAX_APOLLO_RESTORE_ARG_CHARS = 26000;
      /**
       * Counting both ends, 1000 through 26000 is 25001 values.
       */
      public final static int                   RANGE_MIN_ATTR_MAX_APOLLO_RESTORE_ARG_CHARS = 1000;
      public final static int                   RANGE_MAX_NFS_ACCESS_TIMEOUT		= 32767;
      public final static int                   RANGE_MIN_NFS_ACCESS_TIMEOUT		= 0;
      /**
       * This name mixes case, BusyFileSettings_RetryCount, unlike the all-capitals RANGE_ names
       * around it.
       */
      public final static int                   RANGE_MIN_BusyFileSettings_RetryCount= 0;
      public final static int                   RANGE_MAX_BusyFileSettings_RetryCount= 32767;
      public final static int                   RANGE_MIN_ATTR_MEGABYTES_OF_MEMORY	= 0;
      public final static int                   RANGE_MAX_ATTR_MEGABYTES_OF_MEMORY	= 32767;
      /**
       * There are seven per-process verbose pairs, for BPRD, BPDBM, BPSCHED, BPBRM, BPTM, BPDM and
       * BPVAULT. Each runs from -1 to 5, which is seven values counting both ends.
       */
      public final static int                   RANGE_MIN_ATTR_BPRD_VERBOSE			= -1;
      public final static int                   RANGE_MAX_ATTR_BPRD_VERBOSE			= 5;
      public final static int                   RANGE_MIN_ATTR_BPDBM_VERBOSE		= -1;
      public final static int                   RANGE_MAX_ATTR_BPDBM_VERBOSE		= 5;
      public final static int                   RANGE_MIN_ATTR_BPSCHED_VERBOSE		= -1;
      public final static int                   RANGE_MAX_ATTR_BPSCHED_VERBOSE		= 5;
      public final static int                   RANGE_MIN_ATTR_BPBRM_VERBOSE		= -1;
      public final static int                   RANGE_MAX_ATTR_BPBRM_VERBOSE		= 5;
      public final static int                   RANGE_MIN_ATTR_BPTM_VERBOSE			= -1;
      public final static int                   RANGE_MAX_ATTR_BPTM_VERBOSE			= 5;
      public final static int                   RANGE_MIN_ATTR_BPDM_VERBOSE			= -1;
      public final static int                   RANGE_MAX_ATTR_BPDM_VERBOSE			= 5;
      /**
       * The pair follows the field name ATTR_BPVAULT_VERBOSE, whose key string is "VAULT_VERBOSE",
       * so the names here and the key differ.
       */
      public final static int                   RANGE_MIN_ATTR_BPVAULT_VERBOSE		= -1;
      public final static int                   RANGE_MAX_ATTR_BPVAULT_VERBOSE		= 5;
    /*
    //	Node IDs
    */ 
      public final static int                   NODE_ID_MIN							= 0;
      /**
       * NODE_ID_MIN on the line above and NODE_ID_ROOT are both 0. Each integer from 0 through 34
       * is used by exactly one node id, with no gaps or repeats.
       */
      public final static int                   NODE_ID_ROOT						= 0;
      public final static int                   NODE_ID_GLOBAL_NB_ATTRIBUTES		= 1;
      public final static int                   NODE_ID_UNIVERSAL_SETTINGS			= 2;
      public final static int                   NODE_ID_RETENTION_PERIODS			= 3;
      public final static int                   NODE_ID_SERVERS						= 4;
      public final static int                   NODE_ID_BANDWIDTH					= 5;
      public final static int                   NODE_ID_RESTORE_FAILOVER_MACHINES	= 6;
      public final static int                   NODE_ID_GENERAL_SERVER				= 7;
      public final static int                   NODE_ID_PORT_RANGES					= 8;
      public final static int                   NODE_ID_MEDIA						= 9;
      public final static int                   NODE_ID_TIMEOUTS					= 10;
      public final static int                   NODE_ID_CLIENT_ATTRIBUTES			= 11;
      public final static int                   NODE_ID_GDM							= 12;
      public final static int                   NODE_ID_UNIX_SERVER					= 13;
      /**
       * The modifier order switches to "static final" for the next three ids and then back again.
       * This changes nothing.
       */
      public static final int                   NODE_ID_ROLE_BASED_ACCESS			= 14;
      public static final int                   NODE_ID_NDMP_HOST_AUTHORIZATION		= 15;
      public static final int                   NODE_ID_CLIENT_NAME					= 16;
      public final static int                   NODE_ID_VIRUS_SCAN					= 17;
      public final static int                   NODE_ID_ENCRYPTION					= 18;
      public final static int                   NODE_ID_CLIENT_TIMEOUTS				= 19;
      public final static int                   NODE_ID_WINDOWS_CLIENT				= 20;
      public final static int                   NODE_ID_UNIX_CLIENT					= 21;
      public final static int                   NODE_ID_NETWARE_CLIENT				= 22;
      public final static int                   NODE_ID_FIREWALL					= 23;
      public final static int                   NODE_ID_LOGGING						= 24;
      public final static int                   NODE_ID_OTM							= 25;
      public final static int                   NODE_ID_WINDOWS_CLIENT_SETTINGS		= 26;
      public final static int                   NODE_ID_INCLUDE_EXCLUDE				= 27;
      public final static int                   NODE_ID_TROUBLE_SHOOTING			= 28;
      public final static int                   NODE_ID_NETWORK						= 29;
      public final static int                   NODE_ID_LOTUS_NOTES					= 30;
      public final static int                   NODE_ID_EXCHANGE					= 31;
      public final static int                   NODE_ID_UNIX_CLIENT_SETTINGS		= 32;
      public final static int                   NODE_ID_BUSY_FILE_SETTINGS			= 33;
      public final static int                   NODE_ID_NETWARE_CLIENT_SETTINGS		= 34;
      /**
       * Set by hand to 34, the same number as NODE_ID_NETWARE_CLIENT_SETTINGS, rather than derived
       * from it. Adding a node means raising this value too. Counting 0, the ids number 35, so a
       * table indexed by id needs NODE_ID_MAX + 1 = 35 slots.
       */
      public final static int                   NODE_ID_MAX							= 34;
    /*
    // Feature IDs
    */ 
      public final static int                   FID_INLINE_CLONING					= 1;
      public final static int                   FID_VAULT							= 2;
      public final static int                   FID_GDM								= 3;
      public final static int                   FID_NDMP							= 4;
      public final static int                   FID_CORE_FROZEN_IMAGES				= 5;
}
