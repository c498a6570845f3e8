package vrts.nbu.admin.bpmgmt;

/*
    Class: DefaultScheduleListColumnModel
*/
class DefaultScheduleListColumnModel
extends AbstractColumnModel
implements ScheduleListModelConstants
{

    /* *****************************************
    *  *****    Constants - start
    ***************************************** */
    /*
        Visible columns; the model has one more (the Server column),
        which is not shown in this view.
    */
    static int NUMBER_OF_COLUMNS = 9;

    /**
     * The model has 10 columns, 0 to 9, with Server last at 9.
     */
    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS + 1];
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    private static String[] columnHeaders;

    static final int NAME_VIEW_OFFSET = 0;
    static final int SCHEDULE_TYPE_VIEW_OFFSET = 1;
    static final int RETENTION_PERIOD_VIEW_OFFSET = 2;
    static final int RETENTION_LEVEL_VIEW_OFFSET = 3;
    static final int FREQUENCY_VIEW_OFFSET = 4;
    static final int MAX_MPX_VIEW_OFFSET = 5;
    static final int STORAGE_UNIT_VIEW_OFFSET = 6;
    static final int VOLUME_POOL_VIEW_OFFSET = 7;
    static final int CLASS_VIEW_OFFSET = 8;
    /**
     * -1 marks the Server column as hidden; it is never used as an index into viewToModelMap.
     */
    static final int SERVER_VIEW_OFFSET = -1;

    /* *****************************************
    *  *****    Constants - end
    ***************************************** */

    /*
        Static initializer, build the model<--->view tables,
    */
    static
    {
        /*
            Build the table that converts the columns in the data model
            to a particular index in the table.  If the index is -1,
            then that column is *NOT* visible for this table view of the
            schedule data.
        */
        modelToViewMap[0] = NAME_VIEW_OFFSET;
        modelToViewMap[1] = SCHEDULE_TYPE_VIEW_OFFSET;
        modelToViewMap[2] = RETENTION_PERIOD_VIEW_OFFSET;
        modelToViewMap[3] = RETENTION_LEVEL_VIEW_OFFSET;
        modelToViewMap[4] = FREQUENCY_VIEW_OFFSET;
        modelToViewMap[5] = MAX_MPX_VIEW_OFFSET;
        modelToViewMap[6] = STORAGE_UNIT_VIEW_OFFSET;
        modelToViewMap[7] = VOLUME_POOL_VIEW_OFFSET;
        modelToViewMap[8] = CLASS_VIEW_OFFSET;
        // Server is the last model column, so every visible column keeps its own index. In the
        // class attributes model, Server is model 1 and the later columns shift by one.
        modelToViewMap[9] = SERVER_VIEW_OFFSET;

        /*
            Build the table that converts the columns in the table
            to a particular index in the data model.
        */
        viewToModelMap[NAME_VIEW_OFFSET] = 0;
        // Identity mapping for views 0 to 8.
        viewToModelMap[SCHEDULE_TYPE_VIEW_OFFSET] = 1;
        viewToModelMap[RETENTION_PERIOD_VIEW_OFFSET] = 2;
        viewToModelMap[RETENTION_LEVEL_VIEW_OFFSET] = 3;
        viewToModelMap[FREQUENCY_VIEW_OFFSET] = 4;
        viewToModelMap[MAX_MPX_VIEW_OFFSET] = 5;
        viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = 6;
        viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = 7;
        viewToModelMap[CLASS_VIEW_OFFSET] = 8;


        // Nine headers; ScheduleListColumnHeaders.array[9] is not read.
        columnHeaders = new String[NUMBER_OF_COLUMNS];

        columnHeaders[NAME_VIEW_OFFSET] = ScheduleListColumnHeaders.array[0];
        columnHeaders[SCHEDULE_TYPE_VIEW_OFFSET] = ScheduleListColumnHeaders.array[1];
        columnHeaders[RETENTION_PERIOD_VIEW_OFFSET] = ScheduleListColumnHeaders.array[2];
        columnHeaders[RETENTION_LEVEL_VIEW_OFFSET] = ScheduleListColumnHeaders.array[3];
        columnHeaders[FREQUENCY_VIEW_OFFSET] = ScheduleListColumnHeaders.array[4];
        columnHeaders[MAX_MPX_VIEW_OFFSET] = ScheduleListColumnHeaders.array[5];
        columnHeaders[STORAGE_UNIT_VIEW_OFFSET] = ScheduleListColumnHeaders.array[6];
        columnHeaders[VOLUME_POOL_VIEW_OFFSET] = ScheduleListColumnHeaders.array[7];
        columnHeaders[CLASS_VIEW_OFFSET] = ScheduleListColumnHeaders.array[8];
    }


    /*
        getModelToViewMapper()

        Returns the model<--->view map
    */
    int[] getModelToViewMapper()
    {
        // Hands out the shared static array itself; any write by a caller changes the mapping for
        // every instance.
        return( modelToViewMap );

    }


    /*
        convertViewIndexToModel( int viewIndex )

        Returns the model column index given the view index.
    */
    int convertViewIndexToModel( int viewIndex )
    {
        // viewIndex must be 0 to 8; anything else throws ArrayIndexOutOfBoundsException.
        return( viewToModelMap[viewIndex] );

    }


    /*
        getNumberOfColumns()
    */
    int getNumberOfColumns()
    {
        return( NUMBER_OF_COLUMNS );

    }


    /*
        Returns an array of the column headers.
    */
    String[] getColumnHeaders()
    {
        return( columnHeaders );
    }


}
