/*
 * Column model for file lists, with three columns, the identity map and the shared headers array
 * from FileListModelConstants.
 */
package vrts.nbu.admin.bpmgmt;

class GDMFileListColumnModel extends AbstractColumnModel implements
        FileListModelConstants {
    int[] getModelToViewMapper() {
        return gdmModelToViewMap;
    }

    int getNumberOfColumns() {
        return MAX_FILE_LIST_COLUMNS;
    }

    String[] getColumnHeaders() {
        return gdmHeaders;
    }
}
