/*
 * Record tags and expected field counts for reading the line-based output of the policy commands.
 * Names ending in an underscore hold the same tag followed by one space. Each NUMBER_OF_ELEMENTS
 * value gives the field count expected for its record type.
 */
package vrts.nbu.admin.bpmgmt;

public interface CommandConstants
{
    public static final String NULL_POINTER               = "*NULL*";

    public static final String CLASS_KEY                  = "CLASS";
    public static final String CLASS_KEY_                 = CLASS_KEY + " ";
    public static final String INFO_KEY                   = "INFO";
    public static final String INFO_KEY_                  = INFO_KEY + " ";
    /**
     * Equal to the revision 0 count.
     */
    public static final int INFO_NUMBER_OF_ELEMENTS       = 17;
    public static final int INFO_NUMBER_OF_ELEMENTS_REV0  = 17;
    /**
     * Revision 1 INFO records carry one field more than revision 0: 17 + 1 = 18.
     */
    public static final int INFO_NUMBER_OF_ELEMENTS_REV1  = INFO_NUMBER_OF_ELEMENTS_REV0 + 1;
    public static final String BCMD_KEY                   = "BCMD";
    public static final String RCMD_KEY                   = "RCMD";
    public static final String KEY_KEY                    = "KEY";
    public static final String KEY_KEY_                   = KEY_KEY + " ";
    public static final String NAMES_KEY                  = "NAMES";
    public static final String STORAGE_UNIT_GROUPS_TAG    = "__GROUPS__";
    public static final String RES_KEY                    = "RES";
    public static final int RES_NUMBER_OF_ELEMENTS        = 10;
    public static final String POOL_KEY                   = "POOL";
    public static final int POOL_NUMBER_OF_ELEMENTS       = 10;
    public static final String FOE_KEY                    = "FOE";

    /**
     * A prefix shared by SCHED and by every SCHED tag below.
     */
    public static final String SCHED_KEY_START            = "SCH";
    /**
     * Every schedule tag below also begins with SCHED, so checking only that a line starts with
     * SCHED matches all of them; the trailing-space form SCHED_KEY_ separates the plain record.
     */
    public static final String SCHED_KEY                  = "SCHED";
    public static final String SCHED_KEY_                 = SCHED_KEY + " ";
    public static final int SCHED_NUMBER_OF_ELEMENTS      = 15;
    public static final String SCHEDCALENDAR_KEY          = "SCHEDCALENDAR";
    public static final String SCHEDCALENDAR_RETRIES      = "RETRIES";
    public static final String SCHEDCALIDATES_KEY         = "SCHEDCALIDATES";
    public static final String SCHEDCALDAYOWEEK_KEY       = "SCHEDCALDAYOWEEK";
    public static final String SCHEDCALDAYOMONTH_KEY      = "SCHEDCALDAYOMONTH";
    public static final String SCHEDCALEDATES_KEY         = "SCHEDCALEDATES";
    public static final String SCHEDWIN_KEY               = "SCHEDWIN";
    public static final int SCHEDWIN_NUMBER_OF_ELEMENTS   = 14;
    public static final String SCHEDRES_KEY               = "SCHEDRES";
    public static final int SCHEDRES_NUMBER_OF_ELEMENTS   = 10;
    public static final String SCHEDPOOL_KEY              = "SCHEDPOOL";
    public static final int SCHEDPOOL_NUMBER_OF_ELEMENTS  = 10;
    public static final String SCHEDRL_KEY                = "SCHEDRL";
    public static final String SCHEDFOE_KEY               = "SCHEDFOE";

    public static final String CLIENT_KEY                 = "CLIENT";
    public static final String INCLUDE_KEY                = "INCLUDE";
    public static final String HOSTTYPE_KEY               = "HOSTTYPE";
    public static final int STULIST_NUMBER_OF_ELEMENTS    = 13;
    public static final int VOLPOOLLIST_NUMBER_OF_ELEMENTS= 5;  // "VOLPOOL" "LibraryVol" hex value ... spaces ...
    public static final int GETHOSTTYPE_NUMBER_OF_ELEMENTS= 2; // "HOSTTYPE" "value"
}
