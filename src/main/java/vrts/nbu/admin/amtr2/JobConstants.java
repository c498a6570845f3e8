/*
 * Gathers the integer codes shared by the job monitor: job states, types and subtypes, UI field
 * ids, and tables that tie the model's 26 columns to field ids and default visibility.
 * DefaultJobTableModel implements this interface and takes MAX_COLUMNS as its column count. It
 * switches on the STATE_ values in updateStateCounters to keep its queued, active, requeued and
 * done counts, and STATE_UNKNOWN is counted in none of them. The arrays are parallel by position:
 * entry n of columnToFieldCode and of DEFAULT_HIDDEN_JOB_COLUMNS describes column n, so their
 * order and length must stay in step with MAX_COLUMNS. JOB_STATE_STRING is filled by
 * StringLocalizer calls when the interface is initialized, not on each use.
 */
package vrts.nbu.admin.amtr2;

/**
 * Contains job-related constants in one place. Any other classes referring
 * to the constants should implement this interface, or specify the required
 * constants as static variables using the values found here.
 **/
public interface JobConstants {
    // Job state information
    public static final int JOB_STATE_COUNT = 4;
    
    /**
     * Equal to STATE_QUEUED; together with JOB_STATE_COUNT of 4 it bounds the valid states to 0
     * through 3, which are also the indexes into JOB_STATE_STRING.
     */
    public static final int STATE_MINIMUM_VALID = 0;
    // Job state values
    public static final int STATE_QUEUED =    0; 
    public static final int STATE_ACTIVE =    1; 
    /**
     * Requeued is 2 and done is 3, so JOB_STATE_STRING lists requeued before done; changing a
     * state value means reordering that array to match, or a label would show under the wrong
     * state.
     */
    public static final int STATE_REQUEUED =  2;
    public static final int STATE_DONE =      3;
    /**
     * Sentinel outside the valid range. DefaultJobTableModel skips counting a job in this state in
     * addJob and insertJob, and leaves the counters alone in updateJob when the new data carries
     * it. The default branch of updateStateCounters ignores it. Being negative, it must never
     * index JOB_STATE_STRING.
     */
    public static final int STATE_UNKNOWN =   Integer.MIN_VALUE;
    /**
     * Indexed by state value, so STATE_REQUEUED (2) picks the third label; the four entries match
     * JOB_STATE_COUNT.
     */
    public final static String JOB_STATE_STRING [] = {
        StringLocalizer.localizeJobStateText("job_state_queued"),
        StringLocalizer.localizeJobStateText("job_state_active"),
        StringLocalizer.localizeJobStateText("job_state_requeued"),
        StringLocalizer.localizeJobStateText("job_state_done")
    };

    // Job type information
    public static final int JOB_TYPE_COUNT = 8;

    // Job type values
    public static final int TYPE_BACKUP =    0;
    /**
     * Type values run from 0 to 7 with no gaps, so JOB_TYPE_COUNT of 8 is both the number of types
     * and one past the highest value.
     */
    public static final int TYPE_ARCHIVE =   1;
    public static final int TYPE_RESTORE =   2;
    public static final int TYPE_VERIFY =    3;
    public static final int TYPE_DUPLICATE = 4;
    public static final int TYPE_IMPORT =    5;
    public static final int TYPE_DB_BACKUP = 6;
    public static final int TYPE_VAULT =     7;

    // Job subtype values
    public static final int SUBTYPE_IMMEDIATE = 0;
    /**
     * Subtypes run from 0 to 2; unlike states and types there is no count constant for them.
     */
    public static final int SUBTYPE_SCHEDULED = 1;
    public static final int SUBTYPE_USER_DIRECTED = 2;


    // =========================================================================
    // Job Detail and List Information 
    // =========================================================================
    public static final int MAX_COLUMNS = 26;
    /**
     * One more than the highest field id below, FC_JOB_ARCHIVE_TYPE at 55. JOB_DAEMON_CODE_MAPPING
     * follows a separate order: it holds 57 names and its entry 1 is Version, while field id 1 is
     * FC_JOB_TYPE.
     */
    public static final int MAX_FIELD_ID = 56;

    // Field ids used in the UI; some of these ids are associated to
    // particular columns (see columnToFieldCode)
    public static final int FC_JOB_ID = 0;
    /**
     * Columns 0 to 16 map to the field id with the same number; from column 17 on the two diverge.
     * For example, column 17 gives FC_JOB_VAULTDEVICE (48) and column 20 gives
     * FC_JOB_PERCENT_COMPLETED (17).
     */
    public static final int FC_JOB_TYPE = 1;
    public static final int FC_JOB_STATE = 2;
    public static final int FC_JOB_STATUS = 3;
    public static final int FC_JOB_CLASS = 4;
    public static final int FC_JOB_SCHEDULE = 5;
    public static final int FC_JOB_CLIENT = 6;
    public static final int FC_JOB_SERVER = 7;
    public static final int FC_JOB_STARTED = 8;
    public static final int FC_JOB_ELAPSED = 9;
    public static final int FC_JOB_ENDED = 10;
    public static final int FC_JOB_STORAGE_UNIT = 11;
    public static final int FC_JOB_TRY = 12;
    public static final int FC_JOB_OPERATION = 13;
    public static final int FC_JOB_KBYTES = 14;
    public static final int FC_JOB_FILES = 15;
    public static final int FC_JOB_PATHNAME = 16;
    public static final int FC_JOB_PERCENT_COMPLETED = 17;
    public static final int FC_JOB_PID = 18;
    public static final int FC_JOB_OWNER = 19;
    /**
     * Field ids 20 to 24 have no entry in columnToFieldCode, so no table column shows them.
     */
    public static final int FC_JOB_SUBTYPE = 20;
    public static final int FC_JOB_CLASS_TYPE =21;
    public static final int FC_JOB_SCHEDULE_TYPE = 22;
    public static final int FC_JOB_PRIORITY = 23;
    public static final int FC_JOB_GROUP = 24;
    /**
     * Field 25 is also the last column, 25, and like columns 20 to 24 it is hidden by default in
     * DEFAULT_HIDDEN_JOB_COLUMNS.
     */
    public static final int FC_JOB_MASTER_SERVER = 25;
    /**
     * Ids 26 through 44, and 47 and 51 through 55 further down, are not reached from any column in
     * columnToFieldCode.
     */
    public static final int FC_JOB_RETENTION_UNITS = 26;
    public static final int FC_JOB_RETENTION_PERIOD = 27;
    public static final int FC_JOB_COMPRESSION = 28;
    public static final int FC_JOB_KBYTES_LAST_WRITTEN = 29;
    public static final int FC_JOB_FILES_LAST_WRITTEN = 30;
    public static final int FC_JOB_FILE_ENTRIES = 31;
    public static final int FC_JOB_FILE_ENTRY = 32;
    public static final int FC_JOB_TRY_ENTRIES = 33;
    public static final int FC_JOB_TRY_PID = 34;
    public static final int FC_JOB_TRY_STORAGE_UNIT = 35;
    public static final int FC_JOB_TRY_SERVER = 36;
    public static final int FC_JOB_TRY_STARTED = 37;
    public static final int FC_JOB_TRY_ELAPSED = 38;
    public static final int FC_JOB_TRY_ENDED = 39;
    public static final int FC_JOB_TRY_STATUS = 40;
    public static final int FC_JOB_TRY_STATUS_DESCRIPTION = 41;
    public static final int FC_JOB_TRY_STATUS_ENTRIES = 42;
    public static final int FC_JOB_TRY_KBYTES_WRITTEN = 43;
    public static final int FC_JOB_TRY_FILES_WRITTEN = 44;
    /**
     * Tape copy number and parent job appear as columns 23 and 24, both hidden by default.
     */
    public static final int FC_JOB_TAPECOPYNUM = 45;
    public static final int FC_JOB_PARENTJOB = 46;
    public static final int FC_JOB_KBPERSEC = 47;
    /**
     * These three vault fields fill columns 17 to 19, which are shown by default, and that pushes
     * percent completed to column 20.
     */
    public static final int FC_JOB_VAULTDEVICE = 48;
    public static final int FC_JOB_VAULTNAME = 49;
    public static final int FC_JOB_VAULTPROFILE = 50;
    public static final int FC_JOB_VAULTSESSID = 51;
    public static final int FC_JOB_VAULTEJECTCNT = 52;
    public static final int FC_JOB_BACKUP_TYPE =53;
    public static final int FC_JOB_RESTORE_TYPE =54;
    public static final int FC_JOB_ARCHIVE_TYPE =55;


    // Map from column index in our model to the field description
    public static final int[] columnToFieldCode = new int[] {
        FC_JOB_ID,                      // JobName.JOB_ID
        FC_JOB_TYPE,                    // JobName.JOB_TYPE
        FC_JOB_STATE,                   // JobName.JOB_STATE
        FC_JOB_STATUS,                  // JobName.JOB_STATUS
        FC_JOB_CLASS,                   // JobName.JOB_CLASS
        FC_JOB_SCHEDULE,                // JobName.JOB_SCHEDULE
        FC_JOB_CLIENT,                  // JobName.JOB_CLIENT
        FC_JOB_SERVER,                  // JobName.JOB_SERVER
        FC_JOB_STARTED,                 // JobName.JOB_STARTED
        FC_JOB_ELAPSED,                 // JobName.JOB_ELAPSED
        FC_JOB_ENDED,                   // JobName.JOB_ENDED
        FC_JOB_STORAGE_UNIT,            // JobName.JOB_STORAGE_UNIT
        FC_JOB_TRY,                     // JobName.JOB_TRY
        FC_JOB_OPERATION,               // JobName.JOB_OPERATION
        FC_JOB_KBYTES,                  // JobName.JOB_KBYTES
        FC_JOB_FILES,                   // JobName.JOB_FILES
        FC_JOB_PATHNAME,                // JobName.JOB_PATHNAME
        FC_JOB_VAULTDEVICE,             // JobName.JOB_VAULTDEVICE
        FC_JOB_VAULTNAME,               // JobName.JOB_VAULTNAME
        FC_JOB_VAULTPROFILE,            // JobName.JOB_VAULTPROFILE
        FC_JOB_PERCENT_COMPLETED,       // JobName.JOB_COMPLETED
        FC_JOB_PID,                     // JobName.JOB_PID
        FC_JOB_OWNER,                   // JobName.JOB_OWNER
        FC_JOB_TAPECOPYNUM,             // JobName.JOB_TAPECOPYNUM
        FC_JOB_PARENTJOB,               // JobName.JOB_PARENTJOB
        FC_JOB_MASTER_SERVER            // JobName.JOB_MASTER_SERVER
    };


    /**
     * if this is true, the default column is not shown
     **/
    public static final boolean [] DEFAULT_HIDDEN_JOB_COLUMNS = new boolean []
    {
        false,      // JobName.JOB_ID
        false,      // JobName.JOB_TYPE
        false,      // JobName.JOB_STATE
        false,      // JobName.JOB_STATUS
        false,      // JobName.JOB_CLASS
        false,      // JobName.JOB_SCHEDULE
        false,      // JobName.JOB_CLIENT
        false,      // JobName.JOB_SERVER
        false,      // JobName.JOB_STARTED
        false,      // JobName.JOB_ELAPSED
        false,      // JobName.JOB_ENDED
        false,      // JobName.JOB_STORAGE_UNIT
        false,      // JobName.JOB_TRY
        false,      // JobName.JOB_OPERATION
        false,      // JobName.JOB_KBYTES
        false,      // JobName.JOB_FILES
        false,      // JobName.JOB_PATHNAME
        false,      // JobName.JOB_VAULTDEVICE
        false,      // JobName.JOB_VAULTNAME
        false,      // JobName.JOB_VAULTPROFILE
        true,       // JobName.JOB_COMPLETED
        true,       // JobName.JOB_PID
        true,       // JobName.JOB_OWNER
        true,       // JobName.JOB_TAPECOPYNUM
        true,       // JobName.JOB_PARENTJOB
        true        // JobName.JOB_MASTER_SERVER
    };

    // Display names for the job daemon's fields
    public static final String[] JOB_DAEMON_CODE_MAPPING = new String[] {  
        new String("Job ID"),
        new String("Version"),
        new String("Active PID"),
        new String("Main PID"),
        new String("Request PID"),
        new String("Parent job ID"),
        new String("Product"),
        new String("Job type"),
        new String("Backup type"),
        new String("Status"),
        new String("Policy"),
        new String("Policy type"),
        new String("Undefined"),
        new String("Schedule"),
        new String("Schedule type"),
        new String("Client"),
        new String("Priority"),
        new String("Owner"),
        new String("Group"),
        new String("Retention"),
        new String("Compression"),
        new String("Last backup"),
        new String("Job state"),
        new String("Operation"),
        new String("Undefined"),
        new String("Undefined"),
        new String("Stream number"),
        new String("Undefined"),
        new String("Storage Unit"),
        new String("Source media server"),
        new String("Source media ID"),
        new String("Destination storage unit"),
        new String("Destination media server"),
        new String("Destination media ID"),
        new String("Job started"),
        new String("Job ended"),
        new String("Attempt"),
        new String("Kilobytes"),
        new String("Files"),
        new String("Undefined"),
        new String("Undefined"),
        new String("Undefined"),
        new String("Last backup info"),
        new String("Kilobytes per second"),
        new String("Path name"),
        new String("Percent complete"),
        new String("Kilobytes written"),
        new String("Files written"),
        new String("Job version"),
        new String("Bit field"),
        new String("Vault tape copy number"),
        new String("Vault robot name"),
        new String("Vault name"),
        new String("Vault profile"),
        new String("Vault session ID"),
        new String("Vault tapes to eject"),
        new String("Active start")
    };
}
