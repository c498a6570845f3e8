package vrts.nbu.admin.bpmgmt;

/**
 * Column model for the client list.
 */
class DialogClientListColumnModel
    extends AbstractColumnModel
    implements ClientListModelConstants
{
    /** Constant indicating the name column. */
    static final int NAME_VIEW_OFFSET = 0;

    /** Constant indicating the Hardware column. */
    static final int HARDWARE_VIEW_OFFSET = 1;

    /** Constant indicating the Operating System column. */
    static final int OS_VIEW_OFFSET = 2;
    /** Constant indicating the class column (hidden). */
    static final int CLASS_VIEW_OFFSET = -1;
    /** Constant indicating the server column (hidden). */
    static final int SERVER_VIEW_OFFSET = -1;


    /**
     * The number of columns.
     */
    static int NUMBER_OF_COLUMNS = 3;

    /**
     * Mapping of model to view coordinates; -1 marks a hidden column.
     */
    private static int[] modelToViewMap = new int[5];

    /**
     * Mapping of view to model coordinates - see modelToViewMap
     */
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    /**
     * The column headers.
     */
    private static String[] columnHeaders = new String[NUMBER_OF_COLUMNS];

    /**
     * The model has five columns but the view shows three. Model columns 3 and 4 (class and
     * server) map to -1. Both maps and columnHeaders must change together with NUMBER_OF_COLUMNS.
     */
    static
    {
	    // General component structure
	    modelToViewMap[0] = NAME_VIEW_OFFSET;
	    modelToViewMap[1] = HARDWARE_VIEW_OFFSET;
	    modelToViewMap[2] = OS_VIEW_OFFSET;

        // Hidden columns
        modelToViewMap[3] = -1;
        // -1 keeps a model column out of the view.
        modelToViewMap[4] = -1;

        // View coordinates to model coordinates
        viewToModelMap[NAME_VIEW_OFFSET] = 0;
        // viewToModelMap inverts the visible entries: view 1 gives model 1, and model 1 gives view
        // 1.
        viewToModelMap[HARDWARE_VIEW_OFFSET] = 1;
        viewToModelMap[OS_VIEW_OFFSET] = 2;

        // Column headers
        columnHeaders[NAME_VIEW_OFFSET] =
            ClientListColumnHeaders.array[0];
        // Each header is stored by its view offset and read by its model column.
        columnHeaders[HARDWARE_VIEW_OFFSET] =
            ClientListColumnHeaders.array[1];
        columnHeaders[OS_VIEW_OFFSET] =
            ClientListColumnHeaders.array[2];
    }
    
    /**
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
        // viewIndex must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        return viewToModelMap[viewIndex];
    }
                                
    /**
     * @return The number of columns.
     */
    int getNumberOfColumns()
    {
        return NUMBER_OF_COLUMNS;
    }

    /**
     * @return String[] The column headers.
     */
    String[] getColumnHeaders()
    {
        return columnHeaders;
    }
}
