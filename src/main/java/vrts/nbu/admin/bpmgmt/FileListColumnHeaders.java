/*
 * Fills the file-list column titles into an array indexed by the FileListModelConstants offsets.
 * The model constants then share that array as gdmHeaders.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

class FileListColumnHeaders implements FileListModelConstants,
        LocalizedString {
    static final String[] array;

    static int getColumnCount() {
        return array.length;
    }

    static {
        // Sized by MAX_FILE_LIST_COLUMNS, so each offset from 0 to 2 gets one title.
        array = new String[MAX_FILE_LIST_COLUMNS];
        array[ABS_PATH_OFFSET] = LocalizedString.HEADER_ABS_PATH;
        array[SERVER_OFFSET] = MOM.MOMMasterServerCH;
        array[CLASS_OFFSET] = LocalizedString.HEADER_CLASS;
    }
}
