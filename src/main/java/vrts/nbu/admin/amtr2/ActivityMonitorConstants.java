package vrts.nbu.admin.amtr2;

interface ActivityMonitorConstants
{
    //
    // Server error codes
    //
    int CANNOT_CONNECT_ERR = 25;

    int    INVALID_SERVER_ERR              = 37;
    int    NOT_ALLOWED_ACCESS_ERR          = 46;
    int    HOST_UNREACHABLE_ERR            = 47;

    //
    // Size Constants
    //
    int    SMALL = 1;
    int    MEDIUM = 2;
    int    LARGE = 3;

    //
    // Misc constants
    //
    int    CASCADE_MAX                     = 16;  // Max number of Frames to
                                                  // cascade

    int    CASCADE_STARTING_OFFSET         = 20;  // Pixels to offset the 1st
                                                  // cascaded frame from the
                                                  // center

    int    HORIZONTAL_CASCADE_OFFSET       = 10; // Amount of horizontal
                                                  // skew between each 
                                                  // cascaded Frame
    int    VERTICAL_CASCADE_OFFSET         = 30; // Amount of vertical skew 
                                                  // between each cascaded Frame

    //
    // Special suffixes for resources
    //
    String IMAGE_SUFFIX                    = "-gif";
    String IMAGE_SM_SUFFIX                 = "-sm_gif";
    String IMAGE_LG_SUFFIX                 = "-lg_gif";
    String TOOLTIP_SUFFIX                  = "-tooltip";
    

    //
    // Activity Monitor specific constants
    //
    
    // End marker in the job data; error output follows it.
    
    String DATA_ERROR_INDICATOR = "###EnD";
    
    // The maximum number of servers that may be monitored during a
    // select all on the Servers panel in the Activity Monitor options dialog.
    
    int SERVERS_MAX_ALLOWED          = 1024;
    
    // The maximum number of characters allowed in the command that lists
    // the servers for which job data is obtained.
    
    int    COMMAND_LENGTH_MAX_ALLOWED      = 92000;    
        
    // tab names
    
    String JOBS_TAB_UNFILTERED     = "jobs-unfiltered"; 
    String JOBS_TAB_FILTERED       = "jobs-filtered";
  
    String PROCESSES_TAB_LABEL     = "processes";
    String DAEMONS_TAB_LABEL       = "daemons";
    
    
    //  
    // The following constants are used as keys for HashTable lookups 
    // of various strings.  Since they are key strings, the values need
    // not be well-formed.
    //
    // The following constants pertain to menu items.
    //
    String ACTIONS                        = "actions";
    String AUTOREFINVERT                  = "autorefinvert";
    String CANCEL_ALL_BACKUPS             = "cancel-all-backups";
    String CANCEL_JOB                     = "cancel-job";
    String DELETE                         = "delete";
    String DETAILS                        = "details";
    String EDIT                           = "edit";
    String FILE                           = "file";
    String HELP                           = "help";
    String HELP_TOPICS                    = "help-topics";
    String OPTIONS                        = "options";
    String REDISPLAY_DATA_FLTR            = "redisplay-data-fltr";
    String REFRESH                        = "refresh";
    String SAVE                           = "save";
    String SAVE_AS                        = "save-as";
    String SELECT_ALL                     = "select-all";
    String SET_FILTER                     = "set-filter";
    String START_AUTO_REFRESH             = "start-auto-refresh";
    String START_DAEMON                   = "start-daemon";
    String STATUS_BAR                     = "status-bar";
    String STOP_AUTO_REFRESH              = "stop-auto-refresh";
    String STOP_DAEMON                    = "stop-daemon";
    String TROUBLESHOOTER                 = "troubleshooter";
    String VIEW                           = "view";

    // Menu Bar constants
    String MAIN_TOOLBAR                   = "main-toolbar";
    
    //
    // The following constants are used as keys to lookup labels in the 
    // mapping tables below.
    //


    //
    // New Jobs Tab Text
    //
  
    String QUEUED                               = "queued";
    String ACTIVE                               = "active";
    String DONE                                 = "done";
    String REQUEUED                             = "requeued";
    String TOTAL                                = "total";
    //
    // Text for Master Server Combo Box
    //
    String MASTER_SERVER                         = "server";


    //-----------------------------------------------------------------------
    // Job State Text

    String JOB_STATE_QUEUED          = "job_state_queued";
    String JOB_STATE_ACTIVE          = "job_state_active";
    String JOB_STATE_REQUEUED        = "job_state_requeued";
    String JOB_STATE_DONE            = "job_state_done";
    String JOB_STATE_UNKNOWN         = "job_state_unknown";

    //------------------------------------------------------------------------
    // Process detail labels.


    String PROC_DETAIL_COMMAND_LABEL         = "proc-detail-command-label";
    String PROC_DETAIL_NAME_LABEL            = "proc-detail-name-label";
    String PROC_DETAIL_PARENT_PID_LABEL      = "proc-detail-parent_pid-label";
    String PROC_DETAIL_PID_LABEL             = "proc-detail-pid-label";
    String PROC_DETAIL_PRIORITY_LABEL        = "proc-detail-priority-label";
    String PROC_DETAIL_PROCESSOR_TIME_LABEL  = "proc-detail-processor_time-label";
    String PROC_DETAIL_SIZE_LABEL            = "proc-detail-size-label";
    String PROC_DETAIL_START_TIME_LABEL      = "proc-detail-start-time-label";
    String PROC_DETAIL_USER_LABEL            = "proc-detail-user-label";
    String PROC_DETAIL_WORKING_SET_LABEL     = "proc-detail-working-set-label";
    //-----------------------------------------------------------------------
    // Daemon detail labels.

    String DAEMON_DETAIL_COMMAND_LABEL        = "daemon-detail-command-label";
    String DAEMON_DETAIL_NAME_LABEL           = "daemon-detail-name-label";
    String DAEMON_DETAIL_PARENT_PID_LABEL     = "daemon-detail-parent_pid-label";
    String DAEMON_DETAIL_PID_LABEL            = "daemon-detail-pid-label";
    String DAEMON_DETAIL_PRIORITY_LABEL       = "daemon-detail-priority-label";
    String DAEMON_DETAIL_PROCESSOR_TIME_LABEL = "daemon-detail-processor_time-label";
    String DAEMON_DETAIL_SIZE_LABEL           = "daemon-detail-size-label";
    String DAEMON_DETAIL_START_TIME_LABEL     = "daemon-detail-start-time-label";
    String DAEMON_DETAIL_STATUS_LABEL         = "daemon-detail-status-label";
    String DAEMON_DETAIL_USER_LABEL           = "daemon-detail-user-label";
    String DAEMON_DETAIL_WORKING_SET_LABEL    = "daemon-detail-working-set-label";

    //-----------------------------------------------------------------------
    // Options dialog labels.

    String APPLY_CHANGES_TITLE       = "apply-changes-title";
    String APPLY_CHANGES_WARNING_TEXT = "apply-changes-warning";
    String AUTO_REFRESH_TITLE_LABEL  = "auto-refresh-title-label";
    String AUTO_REFRESH_LABEL        = "auto-refresh-label";
    String COMMENT_LABEL             = "comments-label";
    String CONFIRMATIONS_TITLE_LABEL = "confirmations-title-label";
    String CONFIRMATIONS_LABEL       = "confirmations-label";
    String CONFIRM_JOB_DELETIONS_LABEL
                                     = "confirm-job-deletions-label";
    String CONFIRM_JOB_CANCELLATIONS_LABEL
                                     = "confirm-job-cancellations-label";
    String CONFIRM_STOP_DAEMONS_LABEL
                                     = "confirm-stop-daemons-label";


    //  
    // Labels for buttons in dialog boxes and Frames.
    //
    
    String BUTTON_APPLY
                                                = "button-apply";
    String BUTTON_CANCEL
                                                = "button-cancel";
    String BUTTON_CANCEL_JOB
                                                = CANCEL_JOB;
    String BUTTON_CLOSE
                                                = "button-close";
    String BUTTON_CLOSE_O
                                                = "button-close-o";
    String BUTTON_DELETE                      
                                                = DELETE;
    String BUTTON_NO
                                                = "button-no";
    String BUTTON_RESET
                                                = "button-reset";
    String BUTTON_RESET_TO_ACTIVE
                                                = "button-reset-to-active";
    String BUTTON_RESET_TO_DEFAULTS
                                                = "button-reset-to-defaults";
    String BUTTON_START_DAEMON                  = START_DAEMON;
    
    String BUTTON_STOP_DAEMON                   = STOP_DAEMON; 
    String BUTTON_TROUBLESHOOTER                = TROUBLESHOOTER;
    String BUTTON_YES
                                                = "button-yes";

    String HIDE_LABEL                = "hide-label";
    String SECONDS_LABEL           = "seconds-label";

    //-----------------------------------------------------------------------
    // Filter labels.


    int    UNFILTERED = 0;
    
    String AFTER_LABEL            = "after-label";
    String BEFORE_LABEL           = "before-label";
    String CONTAINS_LABEL         = "contains-label";
    String EXACT_MATCH_LABEL      = "exact-match-label";
    String GREATER_LABEL          = "greater-label";
    String LESS_LABEL             = "less-label";
    String LONGER_LABEL           = "longer-label";
    String NOT_CONTAINS_LABEL     = "not-contains-label";
    String NOT_EXACT_MATCH_LABEL  = "not-exact-match-label";
    String REGULAR_EXPRESSION_LABEL 
                                  = "regular-expression-label";
    String SHORTER_LABEL          = "shorter-label";
    String UNFILTERED_LABEL       = "unfiltered-label";

    //------------------------------------------------------------------------
    // Troubleshooter labels.
 
    String TS_PR_LABEL                    = "ts-pr-label"; 
    String TS_JOB_ERROR_LABEL             = "ts-joberr-label";
    String TS_JOB_OK_LABEL                = "ts-jobok-label";
    String TS_JOB_PARTOK_LABEL            = "ts-jobpartok-label";
    String TS_RECOMMEND_LABEL             = "ts-recommend-label";
    String TS_OTHER_RES_LABEL             = "ts-other-res-label";
    String TS_FURTHERDIAG_LABEL           = "ts-furtherdiag-label";
    String TS_FROM_ORIG_SRVR_LABEL        = "ts-fromorigsrvr-label";
    String TS_UNIX_LABEL                  = "ts-unix-label";
    String TS_WINDOWSNT_LABEL             = "ts-windowsnt-label";
    String TS_CONTEXT_LABEL               = "ts-context-label";
    
    //-----------------------------------------------------------------------
    // Miscellaneous labels.
    //
    
    String SAD_PR_LABEL           = "sad-pr-label";
  
    //
    // The following message keys are used for various messages displayed
    // to the user.
    //

    String AUTO_REFRESH_DISABLED_MESSAGE 
                                               = "auto-refresh-disabled-msg";
    String AUTO_REFRESH_IN_PROGRESS_MESSAGE 
                                               = "auto-refresh-in-progress-msg";
    String BACKUPEXEC_NOT_SUPPORTED
                                               = "backupexec-not-supported";
                                               
    String NO_STATUS_DESCRIPTION_MESSAGE
                                               = "no-trouble-shooting-info";
    String BPDBJOBS_DIED
                                               = "bpdbjobs-died";
    String CANCEL_JOB_INFO_MESSAGE
                                               = "cancel-info-message";
    String DAEMON_TERMINATED_MESSAGE
                                               = "daemon-terminated-message";
    String ERROR_STARTING_DAEMON_MESSAGE
                                               = "unable-to-start-daemon-message";
    String ERROR_STOPPING_DAEMON_MESSAGE
                                               = "unable-to-stop-daemon-message";
    String GENERIC_SAVE_ERROR_MESSAGE
                                               = "generic-save-error-message";
    String GENERIC_STATUS_MESSAGE
                                               = "generic-status-message";
    String IGNORE_IGNORED_MESSAGE
                                               = "ignore-ignored-message";
    String INVALID_TIME                        = "invalid-time";
    String MALFORMED_DATE_TIME                 = "malformed-date-time";
    String MALFORMED_INT                       = "malformed-int";
    String MALFORMED_RE                        = "malformed-re";
    String MOM_MERROR_MESSAGE
                                               = "mom-merror-msg";
    String MSERVER_MERROR_MESSAGE
                                               = "mserver-merror-message";
    String NO_DATA_TO_SAVE_MESSAGE
                                               = "no-data-to-save-msg";
    String NO_IP_ADDRESS_MESSAGE_1
                                               = "no-ip-address-msg-1";
    String NO_IP_ADDRESS_MESSAGE_2
                                               = "no-ip-address-msg-2";
    String NO_KNOWN_SERVER_MESSAGE
                                               = "no-known-server-msg";
    String NO_LOCAL_PORT_MESSAGE
                                               = "no-local-port-msg";
    String NO_NBU_RELEASE_MESSAGE              
                                               = "no-nbu-release-msg";
    String OUT_OF_MEMORY_MESSAGE               
                                               = "out-of-memory-msg";
    String PROCESS_TERMINATED_MESSAGE
                                               = "process-terminated-message";
    String STOP_DAEMON_CONFIRMATION_MESSAGE
                                               = "stop-daemon-confirmation-message";
    
    String TS_OTHER_RESOURCES
                                               = "ts-other-resources";

    String UNABLE_TO_CONNECT_MESSAGE
                                               = "unable-to-connect-msg";
    String UNABLE_TO_CREATE_MESSAGE            
                                               = "unable-to-create-msg";
    String UNABLE_TO_CREATE_TABLE_MESSAGE
                                               = "unable-to-create-table-message";
    String UNABLE_TO_GET_DAEMON_DATA_MESSAGE
                                               = "unable-to-get-daemon-data-message";
    String UNABLE_TO_GET_PROCESS_DATA_MESSAGE
                                               = "unable-to-get-process-data-message";

    String CANCEL_JOB_CONFIRMATION_MESSAGE
                                               = "cancel-job-confirmation-message";
    String CANCEL_ALLJOBS_CONFIRMATION_MESSAGE
                                               = "cancel-alljobs-confirmation-message";
    String DELETE_JOB_CONFIRMATION_MESSAGE
                                               = "delete-job-confirmation-message";

    String BPJOBD_CONNECTION_LOST_MESSAGE
                                               = "bpjobd-connection-lost-message";

    String OPTIONS_TITLE                       = "options-title";
    String JOB_DETAILS_TITLE          = "job-details-title";
    String PROCESS_DETAILS_TITLE         = "proc-details-title";
    String DAEMON_DETAILS_TITLE      = "daemon-details-title";
    String JOB_TROUBLESHOOTER_TITLE     = "job-troubleshooter-title";
    String FILTERS_TITLE                  = "filters-title";
    String WARNING_TITLE                  = "warning-title";
    
    //------------------------------------------------------------------------
    //
    //    Tab Names that appear within the Job Details Frame
    //
    String TAB_NAME_JOB_OVERVIEW      = "tab_-ame-job-overview";

    String TAB_NAME_DETAILED_STATUS  = "tab-name-detailed-status";

    //
    // Job Details Frame labels
    //
    String JOB_INFO_LABEL                 = "job-info-label";
    String JOB_STATUS_LIST_LABEL          = "job-status-list-label";
    String JOB_FILE_LIST_LABEL            = "file-list-label";
    String JOB_FILE_LIST_UNDERSCORE_LABEL = "file-list-underscore-label";
    String JOB_RETENTION_LABEL            = "retention-label";
    String TRY_NUMBER_LABEL               = "try-number-label";
    String TRY_JOB_PID_LABEL              = "try-job-pid-label";
    String TRY_STARTED_LABEL              = "try-started-label";
    String TRY_STORAGE_UNIT_LABEL         = "try-storage-unit-label";
    String TRY_ELAPSED_LABEL              = "try-elapsed-label";
    String TRY_MEDIA_SERVER_LABEL         = "try-media-server-label";
    String TRY_ENDED_LABEL                = "try-ended-label";
    String TRY_KBYTES_WRITTEN_LABEL       = "try-kbytes-written-label";
    String TRY_FILES_WRITTEN_LABEL        = "try-files-written-label";
    String TRY_KBYTES_PER_SECOND_LABEL    = "try-kbytes-per-second-label";
    String TRY_START_TIME_LABEL           = "try-start-time";
    String TRY_ELAPSED_TIME_LABEL         = "try-elapsed-time";
    String TRY_END_TIME_LABEL             = "try-end-time";
    String TRY_SESSION_ID_LABEL           = "try-session-id";
    String TRY_MEDIA_TO_EJECT_LABEL       = "try-media_to_eject";

    //
    // Detailed status list keys
    //
    String BEGIN_OPERATION                = "begin-operation";
    String BEGIN_READING                  = "begin-reading";
    String BEGIN_WRITING                  = "begin-writing";
    String CONNECTED                      = "connected";
    String CONNECTING                     = "connecting";
    String DESTINATION_MEDIA_SERVER       = "destination-media-server";
    String DESTINATION_STORAGE_UNIT       = "destination-storage-unit";
    String END_OPERATION                  = "end-operation";
    String END_READING                    = "end-reading";
    String END_WRITING                    = "end-writing";
    String END_WRITING_NO_TIME            = "end-writing-no-time";
    String ENDED                          = "ended";
    String MEDIA_ID_NEEDED                = "media-id-needed";
    String MOUNTED                        = "mounted";
    String MOUNTING                       = "mounting";
    String NUMBER_OF_IMAGES_REQUIRED      = "number-of-images-required";
    String NUMBER_OF_TAPES_TO_EJECT       = "number-of_tapes-to-eject";
    String OPERATION_ARCHIVE              = "operation-archive";
    String OPERATION_BACKUP               = "operation-backup";
    String OPERATION_DB_BACKUP            = "operation-db-backup";
    String OPERATION_DUPLICATE            = "operation-duplicate";
    String OPERATION_IMPORT               = "operation-import";
    String OPERATION_RESTORE              = "operation-restore";
    String OPERATION_VAULT                = "operation-vault";
    String OPERATION_VERIFY               = "operation-verify";
    String POSITIONED                     = "positioned";
    String POSITIONING                    = "positioning";
    String RESTORED_FROM_IMAGE            = "restored-from-image";
    String RESTORING_FROM_IMAGE           = "restoring-from-image";
    String SOURCE_MEDIA_SERVER            = "source-media-server";
    String SOURCE_STORAGE_UNIT            = "source-storage-unit";
    String STARTED                        = "started";
    String STATUS                         = "status";

    //
    // Job information keys
    //
    String JOB_CLASS_LABEL                = "job-class-label";
    String JOB_SCHEDULE_LABEL             = "job-schedule-label";
    String JOB_SCHEDULE_TYPE_LABEL        = "job-schedule-type-label";
    String JOB_PRIORITY_LABEL             = "job-priority-label";
    String JOB_OWNER_LABEL                = "job-owner-label";
    String JOB_GROUP_LABEL                = "job-group-label";
    String JOB_MASTER_SERVER_LABEL        = "job-master_server-label";
    String JOB_COMPRESSION_LABEL          = "job-compression-label";
    String JOB_PERCENT_COMPLETE_LABEL     = "job-percent-complete-label";
    
    // tab presentation text stuff 
    char FILES_FILE_KEY_EMPTY            = '\u0000';

    String FILES_FILE_KEY_TRUNCATED      = new String("...");
   
    String NONE = "text-none";
    String YES = "text-yes";
    String NO = "text-no";
    String WindowsNT = "text-windowsnt";
    String MASTER_OF_MASTERS   = "master-of-masters-label";
    String MASTER  = "master-table-title";

    // Daemon status text
    String DAEMON_STATUS_RUNNING = "daemon-status-running";

    String DAEMON_STATUS_STOPPED = "daemon-status-stopped";
    
    // Display text
    
    String DISPLAY                 = "text-display";
    String TOOL_BAR                = "text-tool-bar";
    String FILE_LIST_TRUNCATED     = "file-list-truncated";
    
    // job type and subtype text
    
    String BACKUP              = "backup";
    String ARCHIVE             = "archive";
    String RESTORE             = "restore";
    String VERIFY              = "verify";
    String DUPLICATE           = "duplicate";
    String IMPORT              = "import";
    String DB_BACKUP           = "db-backup";
    String VAULT               = "vault";
    String JOB_SUBTYPE_IMMEDIATE        = "job-subtype-immediate";
    String JOB_SUBTYPE_SCHEDULED        = "job-subtype-scheduled";
    String JOB_SUBTYPE_USER_DIRECTED    = "job-subtype-user-directed";
    
    // key, resource key, default text
    String [][] TAB_LABEL_MAPPING  
                = {{JOBS_TAB_UNFILTERED, "JnBamtJobUnf", "Jobs"},
                   {JOBS_TAB_FILTERED, "JnBamtJobFil", "Jobs (Custom Filters Applied)"},
                   {DAEMONS_TAB_LABEL, "JnBamtTabDae", "Daemons"},
                   {PROCESSES_TAB_LABEL, "JnBamtTabPro", "Processes"}};
  
    String [][] ACTIVITY_COLUMN_NAMES
                = {{"JnBamtJB__Id", "Job Id"},
                   {"JnBamtJBType", "Type"},
                   {"JnBamtJBStte", "State"},
                   {"JnBamtJBStat", "Status"},
                   {"JnBamtJBClas", "Policy"},
                   {"JnBamtJBSchd", "Schedule"},
                   {"JnBamtJBClnt", "Client"},
                   {"JnBamtJBMdSr", "Media Server"},
                   {"JnBamtJBStrt", "Start Time"},
                   {"JnBamtJBElap", "Elapsed Time"},
                   {"JnBamtJBEnde", "End Time"},
                   {"JnBamtJBStUn", "Storage Unit"},
                   {"JnBamtJB_Try", "Attempt"},
                   {"JnBamtJBOper", "Operation"},
                   {"JnBamtJBKByt", "Kilobytes"},
                   {"JnBamtJBFils", "Files"},
                   {"JnBamtJBPNme", "Pathname"},
                   {"JnBamtJBVDev", "Device"},
                   {"JnBamtJBVNme", "Vault"},
                   {"JnBamtJBVPrf", "Profile"},
                   {"JnBamtJBPcCm", "% Complete (Estimated)"},
                   {"JnBamtJB_PID", "Job PID"},
                   {"JnBamtJBOwnr", "Owner"},
                   {"JnBamtJBCopy", "Copy"},
                   {"JnBamtJBParn", "Parent"},
                   {"JnBamtJBMstr", "Master"}};

    String [][] JOB_FIELD_LABELS // Do not delete the null tuples
                = {{"JnBamtFL__Id", "Job ID:"},
                   {"JnBamtFLType", "Job type:"},
                   {"JnBamtFLStte", "Job state:"},
                   {"JnBamtFLStat", "Status:"},
                   {"JnBamtFLClas", "Policy:"},
                   {"JnBamtFLSchd", "Schedule:"},
                   {"JnBamtFLClnt", "Client:"},
                   {"JnBamtFLMdSr", "Media Server:"},
                   {"JnBamtFLStrt", "Start time:"},
                   {"JnBamtFLElap", "Elapsed time:"},
                   {"JnBamtFLEnde", "End time:"},
                   {"JnBamtFLStUn", "Storage unit:"},
                   {"JnBamtFL_Try", "Attempt:"},
                   {"JnBamtFLOper", "Operation:"},
                   {"JnBamtFLKByt", "Kilobytes:"},
                   {"JnBamtFLFils", "Files:"},
                   {"JnBamtFLPNme", "Pathname:"},
                   {"JnBamtFLPcCm", "Percent complete:"},
                   {"JnBamtFL_PID", "Job PID:"},
                   {"JnBamtFLOwnr", "Owner:"},
                   {null, null},
                   {"JnBamtFLClTp", "Policy type:"},
                   {"JnBamtFLSchT", "Schedule type:"},
                   {"JnBamtFLPrrt", "Priority:"},
                   {"JnBamtFL_Grp", "Group:"},
                   {"JnBamtFLMSrv", "Master server:"},
                   {null, null},
                   {null, null},
                   {"JnBamtFLCmpr", "Compression:"},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {null, null},
                   {"JnBamtFLVDev", "Device"},
                   {"JnBamtFLVNme", "Vault"},
                   {"JnBamtFLVPrf", "Profile"},
                   {"JnBamtFLVSes", "Session ID"},
                   {"JnBamtFLVEjc", "Media to Eject"},
                   {"JnBamtFLBkTp", "Backup type:"},
                   {"JnBamtFLRsTp", "Restore type:"},
                   {"JnBamtFLArTp", "Archive type:"}};

    String [] [] JOB_OPERATION_TEXT // Operation column cell text of the jobs
                = {{"JnBamt_MOUNT", "Mounting"},
                   {"JnBamt_POSIT", "Positioning"},
                   {"JnBamt__CONN", "Connecting"},
                   {"JnBamt_WRITE", "Writing"},
                   {"JnBamt__INIT", "Choosing Images"},
                   {"JnBamt_DUPIM", "Duplicating Images"},
                   {"JnBamt_DUPCM", "Choosing Media"},
                   {"JnBamt_BKCAT", "Catalog Backup"},
                   {"JnBamt_EJRPT", "Eject and Report"},
                   {"JnBamt__COMP", "Done"}};

    String [][] PROC_COLUMN_HEADER_NAMES
                = {{"JnBamtPRname", "Process", "1"},
                   {"JnBamtPR_pid", "PID", "2"},
                   {"JnBamtPRtime", "Total Processor Time", "3"},
                   {"JnBamtPRsize", "Process Size", "4"},
                   {"JnBamtPRstrt", "Start Time", "5"},
                   {"JnBamtPRwset", "Working Set", "4"}}; 

    String [][] DAEMON_COLUMN_HEADER_NAMES
                = {{"JnBamtDAname", "Daemon", "1"},
                   {"JnBamtDAstat", "Status", "2"},
                   {"JnBamtDA_pid", "PID", "3"},
                   {"JnBamtDAtime", "Total Processor Time", "4"},
                   {"JnBamtDAsize", "Process Size", "5"},
                   {"JnBamtDAstrt", "Start Time", "6"},
                   {"JnBamtDAwset", "Working Set", "6"}}; 

    String [][] PROC_DETAIL_LABEL_NAMES
                = {
                   {PROC_DETAIL_NAME_LABEL,  "JnBamtprname", "Process name"},
                   {PROC_DETAIL_COMMAND_LABEL, "JnBamtpr_cmd", "Process command"},
                   {PROC_DETAIL_USER_LABEL,  "JnBamtprunam", "User name"},
                   {PROC_DETAIL_PRIORITY_LABEL, "JnBamtprprty", "Priority" },
                   {PROC_DETAIL_PID_LABEL, "JnBamtpr_pid", "Process ID"},
                   {PROC_DETAIL_PARENT_PID_LABEL, "JnBamtprppid", "Parent process ID"},
                   {PROC_DETAIL_PROCESSOR_TIME_LABEL,  "JnBamtprprti", "Total processor time" },
                   {PROC_DETAIL_SIZE_LABEL, "JnBamtprsize", "Process size"},
                   {PROC_DETAIL_WORKING_SET_LABEL, "JnBamtprwset", "Working set"},
                   {PROC_DETAIL_START_TIME_LABEL,  "JnBamtprstrt", "Start time"}};

    String [][] DAEMON_DETAIL_LABEL_NAMES
                = {
                   {DAEMON_DETAIL_NAME_LABEL,  "JnBamtDaname", "Daemon name"},
                   {DAEMON_DETAIL_STATUS_LABEL, "JnBamtDastat", "Status"},
                   {DAEMON_DETAIL_COMMAND_LABEL, "JnBamtDa_cmd", "Daemon command"},
                   {DAEMON_DETAIL_USER_LABEL,  "JnBamtDaunam", "User name"},
                   {DAEMON_DETAIL_PRIORITY_LABEL, "JnBamtDaprty", "Priority" },
                   {DAEMON_DETAIL_PID_LABEL, "JnBamtDa_pid", "Process ID"},
                   {DAEMON_DETAIL_PARENT_PID_LABEL, "JnBamtDappid", "Parent process ID"},
                   {DAEMON_DETAIL_PROCESSOR_TIME_LABEL,  "JnBamtDaeprt", "Total processor time" },
                   {DAEMON_DETAIL_SIZE_LABEL, "JnBamtDasize", "Process size"},
                   {DAEMON_DETAIL_WORKING_SET_LABEL, "JnBamtDawset", "Working set"},
                   {DAEMON_DETAIL_START_TIME_LABEL,  "JnBamtDastrt", "Start time"}}; 

    // key, image size, resource key, image path
   String [][] GIF_MAPPING
               = {
                  {SAVE,  String.valueOf(SMALL), "JjJGFs____Sv", "vrts/nbu/images/saves.gif"},
                  {SAVE,  String.valueOf(LARGE), "JjJGFl____Sv", "vrts/nbu/images/savel.gif"},
                  {REFRESH,  String.valueOf(SMALL), "JjJGFs_Refre", "vrts/nbu/images/refreshs.gif"},
                  {REFRESH,  String.valueOf(LARGE), "JjJGFl_Refre", "vrts/nbu/images/refreshl.gif"},
                  {HELP,  String.valueOf(SMALL), "JnBGs___Help", "vrts/nbu/images/help_topics_16.gif"},
                  {HELP,  String.valueOf(LARGE), "JnBGl___Help", "vrts/nbu/images/help_topics_32.gif"},};
    
    // Button label mappings
    
    String [][] BUTTON_LABEL_MAPPING
                = { 
                      
                   {HELP, "JjJBT___Help", "Help|H"},
                   {REFRESH, "JjJBTRefresh", "Refresh|R"},
                   {BUTTON_YES, "JjJBT____Yes", "Yes|Y"},
                   {BUTTON_NO, "JjJBT_____No", "No|N"},
                   {BUTTON_CANCEL, "JjJBT_Cancel", "Cancel|C"},
                   {BUTTON_CLOSE, "JjJBTAMClose", "Close|C"},
                   {BUTTON_CLOSE_O, "JjJBTAMClosO", "Close|O"},
                   {BUTTON_DELETE, "JjJBT_Delete", "Delete|D"},
                   {BUTTON_APPLY, "JjJBT__Apply", "Apply|A"},
                   {BUTTON_RESET, "JjJBT__Reset", "Reset|R"},
                   {BUTTON_RESET_TO_ACTIVE, "JjJBTResTAct", "Reset to Active|R"},
                   {BUTTON_RESET_TO_DEFAULTS, "JjJBTResTDef", "Reset to Defaults|D"},
                   {BUTTON_TROUBLESHOOTER, "JjJBTTrblsht", "Troubleshooter|T"},
                   {BUTTON_CANCEL_JOB, "JnBamt_CancJ", "Cancel Job|C"},
                   {BUTTON_STOP_DAEMON, "JnBamt_StopD", "Stop|T"},
                   {BUTTON_START_DAEMON, "JnBamt_StrtD", "Start|S"},
                  };

    String [][] MENU_ITEM_MAPPING
    = {
                   {ACTIONS, "JjJMNActions", "Actions|A"},
                   {FILE, "JjJMNam_File", "File|F"},
                   {EDIT, "JjJMNam_Edit", "Edit|E"},
                   {VIEW, "JjJMNam_View", "View|V"},
                   {HELP, "JjJMNam_Help", "Help|H"},
                   {SAVE, "JjJMNam_Save", "Save|S|control S"},
                   {SAVE_AS, "JjJM.Save_As", "Save As...|E"},
                   {DELETE, "JjJMN_Delete", "Delete|D|DELETE"},
                   {CANCEL_JOB, "JnBM_CancelJ", "Cancel Job|C"},
                   {CANCEL_ALL_BACKUPS, "JnBKillAllJo", "Cancel All Jobs|A"},
                   {STOP_DAEMON, "JnBM___StopD", "Stop Daemon|S"},
                   {START_DAEMON, "JnBM__StartD", "Start Daemon|T"},
                   {SELECT_ALL, "JnBam_SelAll", "Select All|A|control A"},
                   {STATUS_BAR, "JnBam_Sttbar", "Status Bar|S"},
                   {DETAILS, "JnBam_Detail", "Details|D"},
                   {REFRESH, "JjJMNRefresh", "Refresh|R|F5"},
                    {OPTIONS, "JjJM.__Optns", "Options...|O"},
                   
                   {SET_FILTER, "JjJMNSetFltr", "Filter Jobs...|F"},
                   {HELP_TOPICS, "JjJM.H_Topic", "Help Topics|H|F1"},
                   {TROUBLESHOOTER, "JjJMNTrblsht", "Troubleshooter...|T"},
                   {REDISPLAY_DATA_FLTR, "JjJMNRedisfl", "Redisplay Data|R"},};

    // Tool tip mappings.

    String [][] TOOL_TIP_MAPPING
        = {
                  {REFRESH, "JnBamtTT_Ref", "Refresh Display"},
                  {SAVE, "JnBamtTT_Sav", "Save"},
                  {HELP, "JnBamtTTHelp", "Help"},
                  {START_AUTO_REFRESH, "JnBamtTTStar", "Start Auto Refresh"},
                  {STOP_AUTO_REFRESH, "JnBamtTTStop", "Stop Auto Refresh"},};

    String [][] STATUS_BAR_FIELD_MAPPING
        = {
                  {QUEUED, "JnBamtQueued", "Queued:{0}"},
                  {ACTIVE, "JnBamtActive", "Active:{0}"},
                  {DONE, "JnBamt__Done", "Done:{0}"},
                  {REQUEUED, "JnBamtRequed", "Requeued:{0}"},
                  {TOTAL, "JnBamt_Total", "Total:{0}"},
                  {MASTER_SERVER, "JnBamtServer", "Master Server:{0}"},
                  };
    
    String [][] SERVER_ACCESS_TAB_LABELS_MAPPING
        = {
                  {COMMENT_LABEL, "JnBamtCommnt", "If there are a large number of jobs (e.g. 500 or more), the refresh rate must be sufficiently long (10 seconds or more) to allow job data to be refreshed."},
                  {APPLY_CHANGES_WARNING_TEXT,  "JnBamtAppWrn", "Do you want to apply the changes you made to Activity Monitor Options?"},
                  {APPLY_CHANGES_TITLE, "JnBamtAppTit", "Activity Monitor Warning"},
                  {AUTO_REFRESH_LABEL, "JnBamtAutoRf", "Auto refresh: "},
                  {AUTO_REFRESH_TITLE_LABEL, "JnBamtAutoRT", " Auto Refresh "},
                  {CONFIRMATIONS_TITLE_LABEL, "JnBamtConTit", " Confirmations "},
                  {CONFIRM_JOB_DELETIONS_LABEL, "JnBamtConfJD", "Confirm job deletions"},
                  {CONFIRM_JOB_CANCELLATIONS_LABEL, "JnBamtConfJC", "Confirm job cancellations"},
                  {CONFIRM_STOP_DAEMONS_LABEL, "JnBamtConfSD", "Confirm stop daemons"},
                  {SECONDS_LABEL, "JnBamtSecnds", "Rate: (seconds)"}
                  };

    String [][] FILTER_TYPE_LABELS_MAPPING
        = {
                  {UNFILTERED_LABEL, "JnBamtFlUnfl", "Unfiltered"},
                  {EXACT_MATCH_LABEL, "JnBamtFlExMa", "Equals"},
                  {NOT_EXACT_MATCH_LABEL, "JnBamtFlNxMa", "Does NOT equal"},
                  {CONTAINS_LABEL, "JnBamtFlCont", "Contains"},
                  {NOT_CONTAINS_LABEL, "JnBamtFlNCon", "Does NOT contain"},
                  {REGULAR_EXPRESSION_LABEL, "JnBamtFlRegX", "Matches regular expression"},
                  {AFTER_LABEL, "JnBamtFlAftr", "After MM/DD/YYYY HH:MM:SS"},
                  {BEFORE_LABEL, "JnBamtFlBfor", "Before MM/DD/YYYY HH:MM:SS"},
                  {LONGER_LABEL, "JnBamtFlLngr", "Longer than HH:MM:SS"},
                  {SHORTER_LABEL, "JnBamtFlShrt", "Shorter than HH:MM:SS"},
                  {GREATER_LABEL, "JnBamtFlGrtr", "Greater than"},
                  {LESS_LABEL, "JnBamtFlLess", "Less than"},
                  {HIDE_LABEL, "JnBamtFlHidC", "Hide"},};

    String [][] MESSAGE_MAPPING
        = {
                  {AUTO_REFRESH_IN_PROGRESS_MESSAGE, "JnBamtarfsip", 
                    "This operation could not be performed because an automatic refresh is in progress.  Click the auto refresh icon on right side of the tool bar to stop automatic refresh."}, 
                  {MALFORMED_RE, "JnBamtMalfRE",
                        "Malformed Regular Expression specified in \"{0}\" filter:\n{1}.  {2}"},
                  {MALFORMED_DATE_TIME, "JnBamtMalfDt", 
                     "Malformed Date-Time specified in \"{0}\" filter:\n{1}   {2}  {3}"},                 
                  {INVALID_TIME, "JnBamtInvTim", 
                       "Invalid time value. {0}"},
                  {MALFORMED_INT, "JnBamtMalfIn", 
                      "Malformed Integer specified in \"{0}\" filter:\n{1}"},
                  {AUTO_REFRESH_DISABLED_MESSAGE, "JnBamtarfstp",
                        "Auto Refresh will be turned off due to the following server problem: "},
                  {UNABLE_TO_CONNECT_MESSAGE, "JnBamtNoCnct",
                        "Unable to access {0}"},
                  {UNABLE_TO_CREATE_MESSAGE, "JnBamtNoCrte",
                        "Internal Error. Unable to create Activity Monitor {0}."},                  
                  {NO_NBU_RELEASE_MESSAGE, "JnBamtNoNbRl",
                        "Unable to determine NBU release on {0} due to the following error:\n\n{1}"},
                  {MOM_MERROR_MESSAGE, "JnBamtMomErr",
                        "Unable to access {0} - {1}.\nstatus code {2}"},
                  {MSERVER_MERROR_MESSAGE, "JnBamtSvrErr",
                        "Unable to access {0} due to the following error\n\n{1}"},
                  {NO_DATA_TO_SAVE_MESSAGE, "JnBamtNoData",
                        "No data to save. (Job data to be saved must be displayed in the right panel.)"},
                  {GENERIC_SAVE_ERROR_MESSAGE, "JnBamtGSvErr",
                        "Save failed with error code: "},
                  {GENERIC_STATUS_MESSAGE, "JnBamtGStMsg",
                        "Status Code {0} from Server {1} \n\n(No Error Message)"},
                  {CANCEL_JOB_INFO_MESSAGE, "JnBamtCanMsg",
                        "The request to cancel the job(s) has been sent but it may take awhile for the cancellation to complete.\n\nJob status will be updated when the data is refreshed."},
                  {IGNORE_IGNORED_MESSAGE, "JnBamtIgIMsg",
                        " Server {0} is ignored - access not allowed."},
                  {OUT_OF_MEMORY_MESSAGE, "JnBamtOutMem",
                        "Insufficient Memory available in the Java Virtual Machine for processing. (The NetBackupJava Release Notes describe how to increase available memory) "}, 
                  {BPDBJOBS_DIED, "JnBamtBpDied",
                         "Incomplete data from Server {0}.\nTry refreshing the data. If error persists check for problems on Server."},  
                  {BACKUPEXEC_NOT_SUPPORTED, "JnBamtBENoDo",
                         "This function does not currently support Backup Exec servers."},
                  {NO_STATUS_DESCRIPTION_MESSAGE, "JnBamtNo_TSI",
                        "Description unavailable for status "},                          
                  {TS_OTHER_RESOURCES, "JnBamtOthRes",
                         "\nThis is the end of the Troubleshooting Wizard. If this has not helped you to solve the problem, check the Examplecorp website for NetBackup TechNotes. Go to\n   http://support.examplecorp.example/index.htm\nselect \"NetBackup\" then select \"knowledge base\" and enter a search phrase or keyword.\n "},
                  {NO_KNOWN_SERVER_MESSAGE, "JnBamtNoKnSv",
                        "No known server named {0}"},
                  {NO_IP_ADDRESS_MESSAGE_1, "JnBamtNoIpA1",
                        "Unable to obtain IP address for {0} (Inform your system administrator.)\n Displayed job information for {0} may be incorrect."},
                  {NO_IP_ADDRESS_MESSAGE_2, "JnBamtNoIpA2",
                        "Unable to obtain IP address for {0} (Inform your system administrator.)"},
                  {NO_LOCAL_PORT_MESSAGE, "JnBamtNoLPrt", 
                        "Unable to obtain a local port for connecting to {0}. {1}. (Inform your system administrator.)"},
                  {PROCESS_TERMINATED_MESSAGE, "JnBamt_WarnP",
                        "Process {0} has terminated."},
                  {DAEMON_TERMINATED_MESSAGE, "JnBamt_WarnD",
                        "Daemon {0} has terminated."},
                  {STOP_DAEMON_CONFIRMATION_MESSAGE, "JnBamt_StopC",
                        "Are you sure you want to stop the daemon?"},
                  {UNABLE_TO_GET_PROCESS_DATA_MESSAGE, "JnBamtNoProD",
                        "Unable to get process data from {0}"},
                  {UNABLE_TO_GET_DAEMON_DATA_MESSAGE, "JnBamtNoDaeD",
                        "Unable to get daemon data from {0}"},
                  {UNABLE_TO_CREATE_TABLE_MESSAGE, "JnBamtNoTabl",
                        "Unable to create table for the {0} tab."},
                  {ERROR_STARTING_DAEMON_MESSAGE, "JnBamtNoStrt",
                        "Error starting daemon {0} on {1} - {2}"},
                  {ERROR_STOPPING_DAEMON_MESSAGE, "JnBamtNoStop",
                        "Error stopping daemon {0} on {1} - {2}"},
                  {CANCEL_JOB_CONFIRMATION_MESSAGE, "JnBamtCanSJC",
                         "Are you sure you want to cancel the selected job(s)?"},
                  {CANCEL_ALLJOBS_CONFIRMATION_MESSAGE, "JnBamtCanAJC",
                             "Are you sure you want to cancel all jobs?"},
                  {DELETE_JOB_CONFIRMATION_MESSAGE, "JnBamtDelSJC",
                              "Are you sure you want to delete the selected job(s)?"},
                  {BPJOBD_CONNECTION_LOST_MESSAGE, "JnBamtJobdDn",
                                      "The connection to server {0} was broken.  Please leave Activity Monitor, resolve the problem and then re-enter Activity Monitor."},
             };

    String [] [] FRAME_TITLE_MAPPING
               = {
                      {OPTIONS_TITLE, "JnBamtOptTtl", "Activity Monitor Options"},
                      {JOB_TROUBLESHOOTER_TITLE, "JnBamtJTWTtl", "Job Troubleshooting Wizard: {0}"},
                      {FILTERS_TITLE, "JnBamtFltTtl", "Job Filters"},
                      {JOB_DETAILS_TITLE, "JnBamtJdtTtl", "Job Details: {0}"},
                      {PROCESS_DETAILS_TITLE, "JnBamtProTtl", "Process Details: {0}"},
                      {DAEMON_DETAILS_TITLE, "JnBamtDaeTtl", "Daemon Details: {0}"},
                      {WARNING_TITLE, "JnBamt__Warn", "WARNING"},                  
                  };
    
    String [][] JOB_DETAILS_MAPPING
                 = {
                           {TAB_NAME_JOB_OVERVIEW,"JnBamtJbOvrv", "Job Overview"},
                           {TAB_NAME_DETAILED_STATUS, "JnBamtDtlStt", "Detailed Status"},
                           {"job-info-label","JnBamtJbInfo", "Job information:"},
                           {"job-status-list-label", "JnBamtJbStus", "Status (per attempt):"},
                           {"file-list-label", "JnBamtFleLst", "File List:"},
                           {"file-list-underscore-label", "JnBamtFLLstU", "----------"},
                           {"retention-label", "JnBamtJbRetn", "Retention:"},
                           {"try-number-label", "JnBamtTryPnl", "Attempt:"},                    
                           {"try-job-pid-label", "JnBamtTryPid", "Job PID:"},
                           {"try-storage-unit-label", "JnBamtTryStU", "Storage unit:"},
                           {"try-media-server-label", "JnBamtTryMsr", "Media server:"},                   
                           {"try-kbytes-written-label", "JnBamtTryKBW", "KB written:"},
                           {"try-kbytes-per-second-label", "JnBamtTryKBS", "KB per second:"},
                           {"try-files-written-label", "JnBamtTryFLW", "Files written:"},
                           {"try-started-label","JnBamtTryStr", "Attempt started:"},
                           {"try-elapsed-label", "JnBamtTryElp", "Attempt elapsed:"},
                           {"try-ended-label", "JnBamtTryEnd", "Attempt ended:"},
                           {TRY_SESSION_ID_LABEL, "JnBamtTrySID", "Session ID:"},
                           {TRY_MEDIA_TO_EJECT_LABEL, "JnBamtTryMTE", "Media to eject:"},
             };
    
    // Detailed status list entries
    String [][] JOB_DETAILS_STATUS_LIST_MAPPING
                = {
                  {CONNECTING, "JnBamtDsCncg", "{0} - connecting"},
                  {CONNECTED, "JnBamtDsCncd", "{0} - connected; connect time: {1}"},
                  {MOUNTING, "JnBamtDsMntg", "{0} - mounting {1}"},
                  {MOUNTED, "JnBamtDsMntd", "{0} - mounted; mount time: {1}"},
                  {POSITIONING, "JnBamtDsPsng", "{0} - positioning {1} to file {2}"},
                  {POSITIONED, "JnBamtDsPsnd", "{0} - positioned; position time: {1}"},
                  {BEGIN_WRITING, "JnBamtDsBgWr", "{0} - begin writing"},
                  {END_WRITING, "JnBamtDsEnWr", "{0} - end writing; write time: {1}"},
                  {END_WRITING_NO_TIME, "JnBamtDsEnRN", "{0} - end writing"},
                  {BEGIN_READING, "JnBamtDsBRea", "{0} - begin reading"},
                  {END_READING, "JnBamtDsERea", "{0} - end reading; read time: {1}"},
                  {RESTORING_FROM_IMAGE, "JnBamtDsBRFI", "{0} - restoring from image {1}"},
                  {RESTORED_FROM_IMAGE, "JnBamtDsERFI", "{0} - restored from image {1}; restore time: {2}"},
                  {BEGIN_OPERATION, "JnBamtDsBOpe", "{0} - begin {1} operation"},
                  {END_OPERATION, "JnBamtDsEOpe", "{0} - end {1} operation; operation time {2}"},
                  {MEDIA_ID_NEEDED, "JnBamtDsMedI", "{0} - media needed: {1}"},
                  {NUMBER_OF_IMAGES_REQUIRED, "JnBamtDsNOIR", "{0} - number of images required: {1}"},
                  };
    
    String [][] JOB_INFO_MAPPING
                = {
                   {JOB_CLASS_LABEL, "JnBamtJbClss", "Policy: {0}"},
                   {JOB_SCHEDULE_LABEL, "JnBamtJbSchd", "Schedule: {0}"},
                   {JOB_SCHEDULE_TYPE_LABEL, "JnBamtJbSchT", "Schedule Type: {0}"},
                   {JOB_PRIORITY_LABEL, "JnBamtJbPrty", "Priority: {0}"},
                   {JOB_OWNER_LABEL, "JnBamtJbOwnr", "Owner: {0}"},
                   {JOB_GROUP_LABEL, "JnBamtJbGrup", "Group: {0}"},
                   {JOB_MASTER_SERVER_LABEL, "JnBamtJbMsSr", "Master Server: {0}"},
                   {JOB_COMPRESSION_LABEL, "JnBamtJbCmpr", "Compression: {0}"},
                   {JOB_PERCENT_COMPLETE_LABEL, "JnBamtJbPctC", "{0}%"},
                   {TS_PR_LABEL, "JnBtsCanDo4U", 
                           "\nThe Troubleshooting Wizard will help you identify why a backup (or restore) job failed and offer suggestions for corrective actions.\n\n"},                            
                   {TS_JOB_ERROR_LABEL, "JnBtsJobnErr",
                           "An error code of {0} indicates that job # {1} failed because:"},
                   {TS_JOB_OK_LABEL, "JnBtsJobnAOK",
                   "An error code of {0} indicates that job # {1} succeeded:"},
                   {TS_JOB_PARTOK_LABEL, "JnBtsJobnPOK",
                           "An error code of {0} indicates that job # {1} partially succeeded:"},
                   {TS_RECOMMEND_LABEL, "JnBtsRecomnd",
                          "\nRecommendation(s):\n"},
                   {TS_OTHER_RES_LABEL, "JnBtsOthrRes",
                           "\nOther Resources:\n"},
                   {TS_FURTHERDIAG_LABEL, "JnBtsFurDiag",
                          "\nClick Next for further diagnosis and suggestions for correcting the problem.\n"},
                   {TS_FROM_ORIG_SRVR_LABEL, "JnBtsOrgSrvr", "(Originating Server)"},
                   {TS_UNIX_LABEL, "JnBtsUnixSvr", "Unix {0}"},
                   {TS_WINDOWSNT_LABEL, "JnBtsWNTSrvr","Windows {0}"},
                   {TS_CONTEXT_LABEL, "JnBtsContext", "Context of Messages"},               
    };
//--------- Activity Monitor string label constants.

    String [][] MISCELLANEOUS_TEXT
              = {
                     {NONE, "JnBamt__none", "None"},
                     {YES, "JnBamt___yes", "Yes"},
                     {NO, "JnBamt____no", "No"},           
                     {WindowsNT, "JnBamt_WinNT", "WindowsNT"},                             
                     {SAD_PR_LABEL, "JnBSADPrpLbl", "job activity data"},    
                     {DAEMON_STATUS_RUNNING, "JnBamtDa_Run", "Running"},
                     {DAEMON_STATUS_STOPPED, "JnBamtDaStop", "Stopped"},
                     {DISPLAY, "JnBamtDispla", "display"},
                     {TOOL_BAR, "JnBamtToolBa", "tool bar"},
                     {FILE_LIST_TRUNCATED, "JnBamFile_LT", "File List Truncated"},
    };
    
    // key, resource key, default text
    String [][] JOB_STATE_TEXT
               = {
                     {JOB_STATE_QUEUED, "JnBamt_JSt00", "Queued"},
                     {JOB_STATE_ACTIVE, "JnBamt_JSt01", "Active"},
                     {JOB_STATE_REQUEUED, "JnBamt_JSt02", "Requeued"},
                     {JOB_STATE_DONE, "JnBamt_JSt03", "Done"},
                     {JOB_STATE_UNKNOWN, "JnBamt_JSt04", "Unknown"},};
// key, resource key, default text
    String [][] JOB_TYPE_TEXT
        = {
                  {BACKUP, "JnBamt_JTp00", "Backup"},
                  {ARCHIVE, "JnBamt_JTp01", "Archive"},
                  {RESTORE, "JnBamt_JTp02", "Restore"},
                  {VERIFY, "JnBamt_JTp03", "Verify"},
                  {DUPLICATE, "JnBamt_JTp04", "Duplicate"},
                  {IMPORT, "JnBamt_JTp05", "Import"},
                  {DB_BACKUP, "JnBamt_JTp06", "DB Backup"},
                  {VAULT, "JnBamt_JTp07", "Vault"},};
    
    String [][] JOB_SUBTYPE_TEXT
        = {
                  {JOB_SUBTYPE_IMMEDIATE, "JnBamt_JSu00", "Immediate"},
                  {JOB_SUBTYPE_SCHEDULED, "JnBamt_JSu01", "Scheduled"},
                  {JOB_SUBTYPE_USER_DIRECTED, "JnBamt_JSu02", "User-Directed"},};
    
    String [][] OPERATION_TEXT
        = {
                  {"operation-backup", "JnBamtOpBacU", "backup"},
                  {"operation-archive", "JnBamtOpArch", "archive"},
                  {"operation-restore", "JnBamtOpRest", "restore"},
                  {"operation-verify", "JnBamtOpVeri", "verify"},
                  {"operation-duplicate", "JnBamtOpDupl", "duplicate"},
                  {"operation-import", "JnBamtOpImpo", "import"},
                  {"operation-db-backup", "JnBamtOPDBBa", "DB backup"},
                  {"operation-vault", "JnBamtOPValt", "vault"},}; 
 
    //
    // The following constants are Keys for Entries in the Try_File
    //
    
    String  TRY_FILE_KEY_ACTIVE_PID      = new String("ActivePid");

    String  TRY_FILE_KEY_BEGIN_OPERATION = new String("BEGIN_OPERATION");   
    
    String  TRY_FILE_KEY_BEGIN_READING   = new String("BEGIN_READING");

    String  TRY_FILE_KEY_BEGIN_WRITING   = new String("BEGIN_WRITING");

    String  TRY_FILE_KEY_CONNECTED       = new String("CONNECTED");

    String  TRY_FILE_KEY_CONNECTING      = new String("CONNECT");

    String  TRY_FILE_KEY_DESTINATION_MEDIA_SERVER
                                         = new String("DestMediaServer");    
   
    String  TRY_FILE_KEY_DESTINATION_STORAGE_UNIT 
                                         = new String("DestStorageUnit");
    String TRY_FILE_KEY_END_OPERATION = new String("END_OPERATION");

    String TRY_FILE_KEY_END_READING = new String("END_READING");

    String TRY_FILE_KEY_END_WRITING = new String("END_WRITING");

    String TRY_FILE_KEY_ENDED = new String("Ended");

    String TRY_FILE_KEY_FILES = new String("Files");

    String TRY_FILE_KEY_KBYTES_PER_SECOND = new String("KbPerSec");
    
    String TRY_FILE_KEY_KILOBYTES = new String("Kilobytes");

    String TRY_FILE_KEY_MEDIA_ID_NEEDED = new String("MEDIA_ID_NEEDED");

    String TRY_FILE_KEY_MOUNTED = new String("MOUNTED");

    String TRY_FILE_KEY_MOUNTING = new String("MOUNTING");

    String TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED 
                                 = new String("NUMBER_OF_IMAGES_REQUIRED");

    String TRY_FILE_KEY_NUMBER_OF_TAPES_TO_EJECT
                                 = new String("NumTapesToEject");

    String TRY_FILE_KEY_OPERATION_BACKUPDB = new String("BACKUPDB");

    String TRY_FILE_KEY_OPERATION_DUPLICATE = new String("DUPLICATE");

    String TRY_FILE_KEY_OPERATION_RESTORE = new String("RESTORE");

    String TRY_FILE_KEY_OPERATION_VAULT = new String("VAULT");

    String TRY_FILE_KEY_OPERATION_VERIFY = new String("VERIFY");    

    String TRY_FILE_KEY_POSITIONED = new String("POSITIONED");

    String TRY_FILE_KEY_POSITIONING = new String("POSITIONING");    
    
    String TRY_FILE_KEY_RESTORED_FROM_IMAGE = new String("RESTORED_FROM_IMAGE");
    
    String TRY_FILE_KEY_RESTORING_FROM_IMAGE = new String("RESTORING_FROM_IMAGE");

    String TRY_FILE_KEY_SESSION_ID = new String("SessionID");
    
    String TRY_FILE_KEY_SOURCE_MEDIA_SERVER = new String("SrcMediaServer");

    String TRY_FILE_KEY_SOURCE_STORAGE_UNIT = new String("SrcStorageUnit");    
    
    String TRY_FILE_KEY_STARTED = new String("Started");

    String TRY_FILE_KEY_STATUS = new String("Status");

    String TRY_FILE_KEY_TRY = new String("Try");
}
