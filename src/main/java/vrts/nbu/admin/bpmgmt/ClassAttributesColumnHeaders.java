/*
 * Fills a header string array for the class attributes table once, at class load, placing each
 * localized label at its column offset from ClassAttributesModelConstants.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

class ClassAttributesColumnHeaders implements ClassAttributesModelConstants, LocalizedString {

    static final String[] array;
    static {
        // Sized by the constant column count, so every offset from 0 to the maximum minus one
        // needs an assignment below or its header stays null; a new column needs both an offset
        // and a line here.
        array = new String[MAX_CLASS_ATTRIBUTES_COLUMNS];

        array[NAME_OFFSET] = LocalizedString.HEADER_NAME;
        // The server column takes its label from MOM, not from LocalizedString.
        array[SERVER_OFFSET] = MOM.MOMMasterServerCH;
        array[CLASS_TYPE_OFFSET] = LocalizedString.HEADER_TYPE;
        array[STORAGE_UNIT_OFFSET] = LocalizedString.HEADER_STORAGE_UNIT;
        array[VOLUME_POOL_OFFSET] = LocalizedString.HEADER_VOLUME_POOL;
        array[MAX_JOBS_OFFSET] = LocalizedString.HEADER_JOBS_PER_CLASS;
        array[PRIORITY_OFFSET] = LocalizedString.HEADER_PRIORITY;

        array[ACTIVE_OFFSET] = LocalizedString.HEADER_ACTIVE;
        array[EFFECTIVE_OFFSET] = LocalizedString.HEADER_EFFECTIVE;
        array[COMPRESSION_OFFSET] = LocalizedString.HEADER_COMPRESSION;
        array[ENCRYPTION_OFFSET] = LocalizedString.HEADER_ENCRYPT;
        array[BLI_OFFSET] = LocalizedString.HEADER_BLOCK_INC;
        array[MULTIPLE_STREAMS_OFFSET] = LocalizedString.HEADER_CONCURRENT_DS;

        array[FOLLOW_NFS_OFFSET] = LocalizedString.HEADER_FOLLOW_NFS;
        array[CROSS_MT_PTS_OFFSET] = LocalizedString.HEADER_CROSS_MT_PTS;

        array[IFRFR_OFFSET] = LocalizedString.HEADER_IFRFR;
        array[TIR_OFFSET] = LocalizedString.HEADER_TIR;
        array[TIR_MOVE_DETECTION_OFFSET] = LocalizedString.HEADER_TIR_MOVE_DETECTION;

        array[IDR_OFFSET] = LocalizedString.HEADER_DISASTER_RECOVERY;
        array[FROZEN_IMAGE_OFFSET] = LocalizedString.HEADER_FROZEN_IMAGE;
        array[BACKUP_COPY_OFFSET] = LocalizedString.HEADER_BACKUP_COPY_METHOD;
        array[KEYWORD_PHRASE_OFFSET] = LocalizedString.HEADER_KEYWORD_PHRASE;
    }

    /**
     * Equals MAX_CLASS_ATTRIBUTES_COLUMNS, since the array length is fixed in the static block.
     */
    static int getColumnCount() {
        return array.length;
    }

}
