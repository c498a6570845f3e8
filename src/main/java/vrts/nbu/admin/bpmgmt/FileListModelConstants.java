/*
 * Fixes the model index of each file-list column, maps model columns to view positions, and
 * exposes the column titles.
 */
package vrts.nbu.admin.bpmgmt;

public interface FileListModelConstants {
    public static final int ABS_PATH_OFFSET = 0;
    public static final int CLASS_OFFSET = 1;
    public static final int SERVER_OFFSET = 2;
    public static final int MAX_FILE_LIST_COLUMNS = 3;
    /**
     * Identity mapping: the model column at index i is shown at view position i.
     */
    public static final int[] gdmModelToViewMap = { ABS_PATH_OFFSET,
            CLASS_OFFSET, SERVER_OFFSET };
    /**
     * Refers to the same array object as FileListColumnHeaders.array, not a copy.
     */
    public static final String[] gdmHeaders = FileListColumnHeaders.array;
}
