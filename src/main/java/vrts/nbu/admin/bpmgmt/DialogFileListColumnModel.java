package vrts.nbu.admin.bpmgmt;

/**
 * Column model for the file list.
 */
class DialogFileListColumnModel
    extends AbstractColumnModel
    implements FileListModelConstants
{
    /** Constant indicating the absolute path column. */
    static final int     ABS_PATH_VIEW_OFFSET =     0;
    /** Constant indicating the class column (hidden). */
    static final int     CLASS_VIEW_OFFSET =        -1;
    /** Constant indicating the server column (hidden). */
    static final int     SERVER_VIEW_OFFSET =        -1;


    /**
     * The number of columns.
     */
    static int NUMBER_OF_COLUMNS = 1;

    /**
     * Mapping of model to view coordinates; -1 marks a hidden column.
     */
    private static int[] modelToViewMap = new int[3];

    /**
     * Mapping of view to model coordinates - see modelToViewMap
     */
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    /**
     * The column headers.
     */
    private static String[] columnHeaders = new String[NUMBER_OF_COLUMNS];
    
    /**
     * Of the three model columns, only model column 0 (the absolute path) is visible.
     */
    static
    {
	// General component structure
	    modelToViewMap[0] = ABS_PATH_VIEW_OFFSET;
	    
        // Hidden columns
        modelToViewMap[2] = -1;
        // The order of these two hidden entries does not matter.
        modelToViewMap[1] = -1;

        // View coordinates to model coordinates
        viewToModelMap[ABS_PATH_VIEW_OFFSET] = 0;

        // Column headers
        columnHeaders[ABS_PATH_VIEW_OFFSET] =
            FileListColumnHeaders.array[0];
    }
    
    /**
     * @return int[] the mapper.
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
        // Only viewIndex 0 is valid; any other value throws ArrayIndexOutOfBoundsException.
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
     * @return The column headers.
     */
    String[] getColumnHeaders()
    {
        return columnHeaders;
    }
}
