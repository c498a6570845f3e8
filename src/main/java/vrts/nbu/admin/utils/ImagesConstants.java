/*
 * Shared constants for the image classes: resource key suffixes, action command names, results
 * table column indices, dialog screen ids and default install paths. Each class that implements
 * this interface gets the names unqualified.
 */
package vrts.nbu.admin.utils;

/**
 * Constants used in the image classes
 */

interface ImagesConstants
{

    /**
     * Suffixes for image and tooltip resource keys, including small, medium and large image
     * variants.
     */
    static final String IMAGE_SUFFIX = "-gif";
    static final String IMAGE_SM_SUFFIX = "-sm_gif";
    static final String IMAGE_MD_SUFFIX = "-md_gif";
    static final String IMAGE_LG_SUFFIX = "-lg_gif";
    static final String TOOLTIP_SUFFIX = "-tooltip";

    static final String ABOUT               = "about";
    static final String HELP            = "help";
    static final String EXIT            = "exit";
    static final String RESULTS         = "results";
    static final String SEARCH                      = "search";
    static final String VERIFY      = "verify";
    static final String IMPORT      = "import";
    static final String DUPLICATE           = "duplicate";
    static final String MEDIA_HOST = "media-host";
    static final String MEDIA_ID = "media-id";
    static final String CLASSNAME = "classname";
    static final String CLIENT_HOSTNAME = "client-hostname";
    static final String BACKUP_TYPE = "backup-type";
    static final String LOG_FILES = "log-files";
    static final String STORAGE_UNIT = "storage-unit";
    static final String VOLUME_POOL = "volume-pool";
    static final String SOURCE_COPY = "source-copy";


    // number of columns in results table (i.e. the # of "members" (data items/fields)
    // that a ImageInfo class object has)
    static final int NUM_COLUMNS = 8;

    // indices into the columns in the table model-derived table
    static final int COL_MASTER_SERVER      = -1;
    /**
     * COL_MASTER_SERVER is -1, outside 0 to NUM_COLUMNS - 1, so it names no column of the results
     * table.
     */
    static final int COL_IMAGE_ID           = 0;
    static final int COL_DATE               = 1;
    static final int COL_CLASS              = 2;
    static final int COL_SCHEDULE           = 3;
    static final int COL_MEDIA_SERVER       = 4;
    static final int COL_MEDIA_ID           = 5;
    static final int COL_COPY_NO            = 6;
    static final int COL_PRIMARY            = 7;

        /*
         * The dialog screen
         */
        static final int IMPORT_SCREEN = 1;
        /**
         * These ids, with IMPORT_SCREEN as 1, are the values that showConfirmationDialog compares
         * its which argument against.
         */
        static final int VERIFY_SCREEN = 2;
        static final int DUPLICATE_SCREEN = 3;
        static final int INITIATE_IMPORT_SCREEN = 4;

    /**
     * These defaults are Unix paths with a "/" separator. The volume manager default points at its
     * bin directory, not at the base directory.
     */
    static final String DEFAULT_BASEPATH =  "/usr/openv";
    static final String DEFAULT_NB_BASEPATH =  "/usr/openv/netbackup";
    static final String DEFAULT_VM_BASEPATH =  "/usr/openv/volmgr/bin";
    static final String DEFAULT_FILE_SEPARATOR = "/";

    /**
     * These are directory names, used without a separator.
     */
    static final String ADMINCMD = "admincmd";
    static final String LOGS = "logs";

    /**
     * Column indices for a second table. They reuse 0 to 2, which overlap COL_IMAGE_ID to
     * COL_CLASS, so they must be used with the right table.
     */
    static final int COL_OPERATION = 0;
    static final int COL_TIME_REQUESTED = 1;
    static final int COL_LAST_UPDATED = 2;
}
