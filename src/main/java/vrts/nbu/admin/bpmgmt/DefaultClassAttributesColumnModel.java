/*
 * Maps the class-attribute columns of the data model to the columns of one table view, and
 * supplies the view's headers. The model has 22 columns and the view shows 21; the Server column
 * at model index 1 is hidden. All three tables are static, built once in the static initializer
 * and shared by every instance. The accessor methods return those same arrays rather than copies,
 * so a caller who writes into one changes it for every table that uses this model.
 */
package vrts.nbu.admin.bpmgmt;

/*
    Class: DefaultClassAttributesColumnModel
*/
class DefaultClassAttributesColumnModel
extends AbstractColumnModel
implements ClassAttributesModelConstants
{

    /* *****************************************
    *  *****    Constants - start
    ***************************************** */
    /*
        Visible columns; the model has one more (the Server column),
        which is not shown in this view.
    */
    static int NUMBER_OF_COLUMNS = 21;

    /**
     * Indexed by model column, so it needs 22 slots (NUMBER_OF_COLUMNS + 1) to cover the hidden
     * Server column; a value of -1 marks a column not shown.
     */
    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS + 1];
    /**
     * Indexed by view column (0 to 20); model index 1 never appears as a value, so no view column
     * reaches the Server data.
     */
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    /**
     * Indexed by view column and filled from ClassAttributesColumnHeaders.array using the matching
     * model index.
     */
    private static String[] columnHeaders;

    /**
     * From CLASS_TYPE onward each view offset is the model index minus one, because dropping
     * Server shifts later columns left; for example, compression is model 9 and view 8.
     */
    static final int NAME_VIEW_OFFSET = 0;
    /**
     * -1 is only a marker in modelToViewMap; using it to index viewToModelMap or columnHeaders
     * would throw ArrayIndexOutOfBoundsException.
     */
    static final int SERVER_VIEW_OFFSET = -1;
    static final int CLASS_TYPE_VIEW_OFFSET = 1;
    static final int STORAGE_UNIT_VIEW_OFFSET = 2;
    static final int VOLUME_POOL_VIEW_OFFSET = 3;
    static final int MAX_JOBS_VIEW_OFFSET = 4;
    static final int PRIORITY_VIEW_OFFSET = 5;
    static final int ACTIVE_VIEW_OFFSET = 6;
    static final int EFFECTIVE_VIEW_OFFSET = 7;
    static final int COMPRESSION_VIEW_OFFSET = 8;
    static final int ENCRYPTION_VIEW_OFFSET = 9;
    static final int BLI_VIEW_OFFSET = 10;
    static final int MULTIPLE_STREAMS_VIEW_OFFSET = 11;
    static final int FOLLOW_NFS_VIEW_OFFSET = 12;
    static final int CROSS_MT_PTS_VIEW_OFFSET = 13;
    static final int IFRFR_VIEW_OFFSET = 14;
    static final int TIR_VIEW_OFFSET = 15;
    static final int TIR_MOVE_DETECTION_VIEW_OFFSET = 16;
    static final int IDR_VIEW_OFFSET = 17;
    static final int FROZEN_IMAGE_VIEW_OFFSET = 18;
    static final int BACKUP_COPY_VIEW_OFFSET = 19;
    static final int KEYWORD_PHRASE_VIEW_OFFSET = 20;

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
            class data.
        */
        modelToViewMap[0] = NAME_VIEW_OFFSET;
        // Server, model column 1, maps to -1 and so has no view position.
        modelToViewMap[1] = SERVER_VIEW_OFFSET;
        modelToViewMap[2] = CLASS_TYPE_VIEW_OFFSET;
        modelToViewMap[3] = STORAGE_UNIT_VIEW_OFFSET;
        modelToViewMap[4] = VOLUME_POOL_VIEW_OFFSET;
        modelToViewMap[5] = MAX_JOBS_VIEW_OFFSET;
        modelToViewMap[6] = PRIORITY_VIEW_OFFSET;
        modelToViewMap[7] = ACTIVE_VIEW_OFFSET;
        modelToViewMap[8] = EFFECTIVE_VIEW_OFFSET;
        modelToViewMap[9] = COMPRESSION_VIEW_OFFSET;
        modelToViewMap[10] = ENCRYPTION_VIEW_OFFSET;
        modelToViewMap[11] = BLI_VIEW_OFFSET;
        modelToViewMap[12] = MULTIPLE_STREAMS_VIEW_OFFSET;
        modelToViewMap[13] = FOLLOW_NFS_VIEW_OFFSET;
        modelToViewMap[14] = CROSS_MT_PTS_VIEW_OFFSET;
        modelToViewMap[15] = IFRFR_VIEW_OFFSET;
        modelToViewMap[16] = TIR_VIEW_OFFSET;
        modelToViewMap[17] = TIR_MOVE_DETECTION_VIEW_OFFSET;
        modelToViewMap[18] = IDR_VIEW_OFFSET;
        modelToViewMap[19] = FROZEN_IMAGE_VIEW_OFFSET;
        modelToViewMap[20] = BACKUP_COPY_VIEW_OFFSET;
        modelToViewMap[21] = KEYWORD_PHRASE_VIEW_OFFSET;

        /*
            Build the table that converts the columns in the table
            to a particular index in the data model.
        */
        viewToModelMap[NAME_VIEW_OFFSET] = 0;
        // View column 1 maps to model column 2, skipping the hidden model column 1; each later
        // entry keeps that offset of one, ending with view 20 mapping to model 21.
        viewToModelMap[CLASS_TYPE_VIEW_OFFSET] = 2;
        viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = 3;
        viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = 4;
        viewToModelMap[MAX_JOBS_VIEW_OFFSET] = 5;
        viewToModelMap[PRIORITY_VIEW_OFFSET] = 6;
        viewToModelMap[ACTIVE_VIEW_OFFSET] = 7;
        viewToModelMap[EFFECTIVE_VIEW_OFFSET] = 8;
        viewToModelMap[COMPRESSION_VIEW_OFFSET] = 9;
        viewToModelMap[ENCRYPTION_VIEW_OFFSET] = 10;
        viewToModelMap[BLI_VIEW_OFFSET] = 11;
        viewToModelMap[MULTIPLE_STREAMS_VIEW_OFFSET] = 12;
        viewToModelMap[FOLLOW_NFS_VIEW_OFFSET] = 13;
        viewToModelMap[CROSS_MT_PTS_VIEW_OFFSET] = 14;
        viewToModelMap[IFRFR_VIEW_OFFSET] = 15;
        viewToModelMap[TIR_VIEW_OFFSET] = 16;
        viewToModelMap[TIR_MOVE_DETECTION_VIEW_OFFSET] = 17;
        viewToModelMap[IDR_VIEW_OFFSET] = 18;
        viewToModelMap[FROZEN_IMAGE_VIEW_OFFSET] = 19;
        viewToModelMap[BACKUP_COPY_VIEW_OFFSET] = 20;
        viewToModelMap[KEYWORD_PHRASE_VIEW_OFFSET] = 21;

        // Sized to the 21 visible columns, so there is no slot for a Server header.
        columnHeaders = new String[NUMBER_OF_COLUMNS];

        /*
            The Server header is skipped since that column is not
            shown in this view.
        */
        columnHeaders[NAME_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[0];
        // ClassAttributesColumnHeaders.array[1] is never read, because it belongs to the hidden
        // Server column.
        columnHeaders[CLASS_TYPE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[2];
        columnHeaders[STORAGE_UNIT_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[3];
        columnHeaders[VOLUME_POOL_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[4];
        columnHeaders[MAX_JOBS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[5];
        columnHeaders[PRIORITY_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[6];
        columnHeaders[ACTIVE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[7];
        columnHeaders[EFFECTIVE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[8];
        columnHeaders[COMPRESSION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[9];
        columnHeaders[ENCRYPTION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[10];
        columnHeaders[BLI_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[11];
        columnHeaders[MULTIPLE_STREAMS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[12];
        columnHeaders[FOLLOW_NFS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[13];
        columnHeaders[CROSS_MT_PTS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[14];
        columnHeaders[IFRFR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[15];
        columnHeaders[TIR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[16];
        columnHeaders[TIR_MOVE_DETECTION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[17];
        columnHeaders[IDR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[18];
        columnHeaders[FROZEN_IMAGE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[19];
        columnHeaders[BACKUP_COPY_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[20];
        // Reads model index 21, so ClassAttributesColumnHeaders.array must hold at least 22
        // entries or class initialization fails.
        columnHeaders[KEYWORD_PHRASE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[21];

    }


    /*
        getModelToViewMapper()

        Returns the model<--->view map
    */
    int[] getModelToViewMapper()
    {
        // Gives the caller the shared static table itself, 22 entries long, with -1 at model index
        // 1.
        return( modelToViewMap );

    }


    /*
        convertViewIndexToModel( int viewIndex )

        Returns the model column index given the view index.
    */
    int convertViewIndexToModel( int viewIndex )
    {
        // No bounds check is made; a viewIndex outside 0..20, including the -1 hidden marker,
        // throws ArrayIndexOutOfBoundsException.
        return( viewToModelMap[viewIndex] );

    }


    /*
        getNumberOfColumns()
    */
    int getNumberOfColumns()
    {
        // Reports the visible count of 21, one fewer than the model's column count.
        return( NUMBER_OF_COLUMNS );

    }


    /*
        Returns an array of the column headers.
    */
    String[] getColumnHeaders()
    {
        // Returns the shared 21-entry array, in view order.
        return( columnHeaders );
    }


}
