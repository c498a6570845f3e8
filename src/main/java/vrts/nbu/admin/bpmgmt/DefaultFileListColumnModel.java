package vrts.nbu.admin.bpmgmt;

/*
    Class: DefaultFileListColumnModel
*/
class DefaultFileListColumnModel
extends AbstractColumnModel
implements FileListModelConstants
{

    /* *****************************************
    *  *****    Constants - start
    ***************************************** */
    static int NUMBER_OF_COLUMNS = 2;

    /**
     * The model has 3 columns: 0 is the path, 1 the class, 2 the server. The view shows the first
     * two.
     */
    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS + 1];
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    private static String[] columnHeaders;

    static final int ABS_PATH_VIEW_OFFSET = 0;

    /**
     * -1 marks the Server column as hidden; it is never used as an index.
     */
    static final int SERVER_VIEW_OFFSET = -1;

    static final int CLASS_VIEW_OFFSET = 1;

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
            file data.
        */
        modelToViewMap[0] = ABS_PATH_VIEW_OFFSET;
        // The assignments are keyed by index, so their order does not matter. Model 2 (Server) is
        // hidden.
        modelToViewMap[2] = SERVER_VIEW_OFFSET;
        modelToViewMap[1] = CLASS_VIEW_OFFSET;

        /*
            Build the table that converts the columns in the table
            to a particular index in the data model.
        */
        viewToModelMap[ABS_PATH_VIEW_OFFSET] = 0;
        // View 1 maps to model 1; with Server last, the mapping is the identity.
        viewToModelMap[CLASS_VIEW_OFFSET] = 1;


        columnHeaders = new String[NUMBER_OF_COLUMNS];

        columnHeaders[ABS_PATH_VIEW_OFFSET] = FileListColumnHeaders.array[0];
        columnHeaders[CLASS_VIEW_OFFSET] = FileListColumnHeaders.array[1];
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
        // viewIndex must be 0 or 1; anything else throws ArrayIndexOutOfBoundsException.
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
