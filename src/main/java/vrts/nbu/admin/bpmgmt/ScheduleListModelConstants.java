/*
 * Column offsets 0 to 9 for the schedule list, their count, a model-to-view map and the header
 * array.
 */
package vrts.nbu.admin.bpmgmt;

public interface ScheduleListModelConstants {

    public static final int NAME_OFFSET = 0;
    public static final int SCHEDULE_TYPE_OFFSET = 1;
    public static final int RETENTION_PERIOD_OFFSET = 2;
    public static final int RETENTION_LEVEL_OFFSET = 3;
    public static final int FREQUENCY_OFFSET = 4;
    public static final int MAX_MPX_OFFSET = 5;
    public static final int STORAGE_UNIT_OFFSET = 6;
    public static final int VOLUME_POOL_OFFSET = 7;
    public static final int CLASS_OFFSET = 8;
    public static final int SERVER_OFFSET = 9;

    public static final int MAX_SCHEDULE_LIST_COLUMNS = 10;

    /**
     * Identity map: each model column shows at the same view position, for example column 4 at
     * position 4.
     */
    static final int[] gdmModelToViewMap = {
	    NAME_OFFSET,
	    SCHEDULE_TYPE_OFFSET,
	    RETENTION_PERIOD_OFFSET,
	    RETENTION_LEVEL_OFFSET,
	    FREQUENCY_OFFSET,
	    MAX_MPX_OFFSET,
	    STORAGE_UNIT_OFFSET,
	    VOLUME_POOL_OFFSET,
	    CLASS_OFFSET,
	    SERVER_OFFSET 
    };
    /**
     * Refers to the same array as the header class rather than a copy, so a change to one shows in
     * the other.
     */
    static final String[] gdmHeaders =
        ScheduleListColumnHeaders.array;
}
