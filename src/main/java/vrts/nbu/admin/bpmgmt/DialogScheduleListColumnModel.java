package vrts.nbu.admin.bpmgmt;

/**
 * The column model for the schedule dialog list.
 *
 */
class DialogScheduleListColumnModel
    extends AbstractColumnModel
    implements ScheduleListModelConstants
{
    /** Constant indicating the schedule name column. */
    static final int NAME_VIEW_OFFSET = 0;
    /** Constant indicating the schedule type column. */
    static final int SCHEDULE_TYPE_VIEW_OFFSET = 1;
    /** Constant indicating the retention period column. */
    static final int RETENTION_PERIOD_VIEW_OFFSET = 2;
    /** Constant indicating the retention level column. */
    static final int RETENTION_LEVEL_VIEW_OFFSET = 3;
    /** Constant indicating the frequency column. */
    static final int FREQUENCY_VIEW_OFFSET = 4;
    /** Constant indicating the max mpx column. */
    static final int MAX_MPX_VIEW_OFFSET = 5;
    /** Constant indicating the storage unit column. */
    static final int STORAGE_UNIT_VIEW_OFFSET = 6;
    /** Constant indicating the volume pool column. */
    static final int VOLUME_POOL_VIEW_OFFSET = 7;

    /** Constant indicating the class column (hidden). */
    static final int CLASS_VIEW_OFFSET = -1;
    /** Constant indicating the server column (hidden). */
    static final int SERVER_VIEW_OFFSET = -1;

    /**
     * The number of columns.
     */
    static int NUMBER_OF_COLUMNS = 8;

    /**
     * Mapping of model to view coordinates; -1 marks a hidden column.
     */
    private static int[] modelToViewMap = new int[10];

    /**
     * Mapping of view to model coordinates - see modelToViewMap
     */
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
    
    /**
     * The column headers.
     */
    private static String[] columnHeaders = new String[NUMBER_OF_COLUMNS];

    /**
     * The model has ten columns and the view shows eight. Model columns 0 to 7 map to the same
     * view index, and 8 and 9 (class and server) are hidden.
     */
    static
    {
        // General component structure
        modelToViewMap[0] = NAME_VIEW_OFFSET;
        modelToViewMap[1] = SCHEDULE_TYPE_VIEW_OFFSET;
        modelToViewMap[2] = RETENTION_PERIOD_VIEW_OFFSET;
        modelToViewMap[3] = RETENTION_LEVEL_VIEW_OFFSET;
        modelToViewMap[4] = FREQUENCY_VIEW_OFFSET; 
        modelToViewMap[5] = MAX_MPX_VIEW_OFFSET;
        modelToViewMap[6] = STORAGE_UNIT_VIEW_OFFSET;
        modelToViewMap[7] = VOLUME_POOL_VIEW_OFFSET;

        // Hidden columns
        modelToViewMap[8] = -1;
        // -1 keeps a model column out of the view.
        modelToViewMap[9] = -1;

        // View coordinates to model coordinates
        viewToModelMap[NAME_VIEW_OFFSET] = 0;
        // This must stay the inverse of modelToViewMap for every visible column. For example, view
        // 5 gives model 5 (max mpx) and model 5 gives view 5.
        viewToModelMap[SCHEDULE_TYPE_VIEW_OFFSET] = 1;
        viewToModelMap[RETENTION_PERIOD_VIEW_OFFSET] = 2;
        viewToModelMap[RETENTION_LEVEL_VIEW_OFFSET] = 3;
        viewToModelMap[FREQUENCY_VIEW_OFFSET] = 4; 
        viewToModelMap[MAX_MPX_VIEW_OFFSET] = 5;
        viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = 6;
        viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = 7;

        // Column headers
        columnHeaders[NAME_VIEW_OFFSET] =
            ScheduleListColumnHeaders.array[0];
        // Each header is stored by its view offset and read by its model column.
        columnHeaders[SCHEDULE_TYPE_VIEW_OFFSET] =
            ScheduleListColumnHeaders.array[1];
        columnHeaders[RETENTION_PERIOD_VIEW_OFFSET] =
            ScheduleListColumnHeaders.array[2];
        columnHeaders[RETENTION_LEVEL_VIEW_OFFSET] =
            ScheduleListColumnHeaders.array[3];
        columnHeaders[FREQUENCY_VIEW_OFFSET] =
            ScheduleListColumnHeaders.array[4];
        columnHeaders[MAX_MPX_VIEW_OFFSET] = 
            ScheduleListColumnHeaders.array[5];
        columnHeaders[STORAGE_UNIT_VIEW_OFFSET] =
            ScheduleListColumnHeaders.array[6];
        columnHeaders[VOLUME_POOL_VIEW_OFFSET] = 
            ScheduleListColumnHeaders.array[7];
    }
    
    /**
     * The model to view coordinates mapper.
     * @return int[] The mapper.
     */
    int[] getModelToViewMapper()
    {
        // Returns the shared static array, so a caller's changes reach every instance.
        return modelToViewMap;
    }
    
    /**
     * @return int The model column for the view index column.
     * @param viewIndex int The view index column.
     */
    int convertViewIndexToModel(int viewIndex)
    {
        // viewIndex must be 0 to 7; any other value throws ArrayIndexOutOfBoundsException.
        return viewToModelMap[viewIndex];
    }
    
    /**
     * @return The number of columns.
     */
    int getNumberOfColumns()
    {
        // The arrays were sized from this value when the class loaded, so assigning a new value
        // later does not resize them.
        return NUMBER_OF_COLUMNS;
    }

    /**
     * @return The column headers.
     */
    String[] getColumnHeaders()
    {
        return columnHeaders;
    }
}
