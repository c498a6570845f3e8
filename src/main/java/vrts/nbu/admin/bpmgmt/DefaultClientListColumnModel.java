package vrts.nbu.admin.bpmgmt;

/*
    Class: DefaultClientListColumnModel
*/
class DefaultClientListColumnModel
extends AbstractColumnModel
implements ClientListModelConstants
{

    /* *****************************************
    *  *****    Constants - start
    ***************************************** */
    static int NUMBER_OF_COLUMNS = 4;

    /**
     * The model has 5 columns, 0 to 4. Server is last, so view and model indices match for 0 to 3.
     */
    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS + 1];
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    private static String[] columnHeaders;

    static final int NAME_VIEW_OFFSET = 0;
    static final int HARDWARE_VIEW_OFFSET = 1;
    static final int OS_VIEW_OFFSET = 2;
    static final int CLASS_VIEW_OFFSET = 3;
    /**
     * -1 marks the Server column as hidden; it is never used as an index.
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
            client data.
        */
        modelToViewMap[0] = NAME_VIEW_OFFSET;
        modelToViewMap[1] = HARDWARE_VIEW_OFFSET;
        modelToViewMap[2] = OS_VIEW_OFFSET;
        modelToViewMap[3] = CLASS_VIEW_OFFSET;
        // Server is the last model column, so no other column shifts.
        modelToViewMap[4] = SERVER_VIEW_OFFSET;

        /*
            Build the table that converts the columns in the table
            to a particular index in the data model.
        */
        viewToModelMap[NAME_VIEW_OFFSET] = 0;
        // Identity mapping, since the only hidden column comes last.
        viewToModelMap[HARDWARE_VIEW_OFFSET] = 1;
        viewToModelMap[OS_VIEW_OFFSET] = 2;
        viewToModelMap[CLASS_VIEW_OFFSET] = 3;

        // Four headers; ClientListColumnHeaders.array[4] is not read.
        columnHeaders = new String[NUMBER_OF_COLUMNS];

        columnHeaders[NAME_VIEW_OFFSET] = ClientListColumnHeaders.array[0];
        columnHeaders[HARDWARE_VIEW_OFFSET] = ClientListColumnHeaders.array[1];
        columnHeaders[OS_VIEW_OFFSET] = ClientListColumnHeaders.array[2];
        columnHeaders[CLASS_VIEW_OFFSET] = ClientListColumnHeaders.array[3];

    }


    /*
        getModelToViewMapper()

        Returns the model<--->view map
    */
    int[] getModelToViewMapper()
    {
        return( modelToViewMap );

    }


    /*
        convertViewIndexToModel( int viewIndex )

        Returns the model column index given the view index.
    */
    int convertViewIndexToModel( int viewIndex )
    {
        // viewIndex must be 0 to 3; anything else throws ArrayIndexOutOfBoundsException.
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
