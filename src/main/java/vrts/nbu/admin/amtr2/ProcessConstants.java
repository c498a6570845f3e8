package vrts.nbu.admin.amtr2;

/**
 * This interface contains the constants and data names for the
 * process and daemon tables.
 *
 */
public interface ProcessConstants
{

    //------------------------------ Process Table Columns ----------------------------------//

    /**
     * The number of columns we display in our table.
     */
    public static final int PROCESS_COLUMN_COUNT = 5;
    /**
     * Items 0 to 4 are the displayed columns. Items 5 to 8 are held in the data beyond
     * PROCESS_COLUMN_COUNT.
     */
    public static final int PROCESS_ITEM_COUNT = 9;

    /* Model column indices */
    public static final int PROCESS_NAME            = 0;
    public static final int PROCESS_PID             = 1;
    public static final int PROCESS_PROCESSOR_TIME  = 2;
    public static final int PROCESS_SIZE            = 3;
    public static final int PROCESS_START_TIME      = 4;

    /**
     * These indices are at or above PROCESS_COLUMN_COUNT, so they are stored but are not among the
     * displayed columns.
     */
    public static final int PROCESS_COMMAND         = 5;
    public static final int PROCESS_USER            = 6;
    public static final int PROCESS_PRIORITY        = 7;
    public static final int PROCESS_PARENT_PID      = 8;

    //------------------------------ Daemon Table Columns ----------------------------------//

    /**
     * The number of columns we display in our table.
     */
    public static final int DAEMON_COLUMN_COUNT = 6;
    /**
     * Items 0 to 5 are displayed and 6 to 9 are stored only. STATUS at index 1 shifts every later
     * index by one compared with the process table.
     */
    public static final int DAEMON_ITEM_COUNT = 10;

    /* Model column indices */
    public static final int DAEMON_NAME             = 0;
    public static final int DAEMON_STATUS           = 1;
    public static final int DAEMON_PID              = 2;
    public static final int DAEMON_PROCESSOR_TIME   = 3;
    public static final int DAEMON_SIZE             = 4;
    public static final int DAEMON_START_TIME       = 5;

    public static final int DAEMON_COMMAND          = 6;
    public static final int DAEMON_USER             = 7;
    public static final int DAEMON_PRIORITY         = 8;
    public static final int DAEMON_PARENT_PID       = 9;



    /**
     * Platform-specific names of daemon processes
     */

    public static final String[] UNIX_DAEMON_NAMES = { "bpdbm", "bprd",
                                                      "ltid", "vmd"};

    /**
     * This list matches the Unix list plus bpinetd. Both lists are in alphabetical order.
     */
    public static final String[] WINDOWS_SERVICE_NAMES = { "bpdbm", "bpinetd",
                                                          "bprd", "ltid",
                                                          "vmd"};


}
