/*
 * Defines the column layout of the class attributes table: each offset is one past the previous,
 * so declaration order fixes the numbers, from NAME at 0 to KEYWORD_PHRASE at 21, with
 * MAX_CLASS_ATTRIBUTES_COLUMNS at 22. The header array and the model-to-view map are indexed by
 * these offsets.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * Column offsets of the class attributes table and its headers.
 */
public interface ClassAttributesModelConstants {
    // column offsets
    public static final int NAME_OFFSET = 0;
    /**
     * Inserting a constant in the middle shifts every later offset by one, which moves the
     * matching header slots as well.
     */
    public static final int SERVER_OFFSET = NAME_OFFSET + 1;
    public static final int CLASS_TYPE_OFFSET = SERVER_OFFSET + 1;
    public static final int STORAGE_UNIT_OFFSET = CLASS_TYPE_OFFSET + 1;
    public static final int VOLUME_POOL_OFFSET = STORAGE_UNIT_OFFSET + 1;
    public static final int MAX_JOBS_OFFSET = VOLUME_POOL_OFFSET + 1;
    public static final int PRIORITY_OFFSET = MAX_JOBS_OFFSET + 1;

    public static final int ACTIVE_OFFSET = PRIORITY_OFFSET + 1;
    public static final int EFFECTIVE_OFFSET = ACTIVE_OFFSET + 1;
    public static final int COMPRESSION_OFFSET = EFFECTIVE_OFFSET + 1;
    public static final int ENCRYPTION_OFFSET = COMPRESSION_OFFSET + 1;
    public static final int BLI_OFFSET = ENCRYPTION_OFFSET + 1;
    public static final int MULTIPLE_STREAMS_OFFSET = BLI_OFFSET + 1;

    public static final int FOLLOW_NFS_OFFSET = MULTIPLE_STREAMS_OFFSET + 1;
    public static final int CROSS_MT_PTS_OFFSET = FOLLOW_NFS_OFFSET + 1;

    public static final int IFRFR_OFFSET = CROSS_MT_PTS_OFFSET + 1;
    public static final int TIR_OFFSET = IFRFR_OFFSET + 1;
    public static final int TIR_MOVE_DETECTION_OFFSET = TIR_OFFSET + 1;

    public static final int IDR_OFFSET = TIR_MOVE_DETECTION_OFFSET + 1;
    public static final int FROZEN_IMAGE_OFFSET = IDR_OFFSET + 1;
    public static final int BACKUP_COPY_OFFSET = FROZEN_IMAGE_OFFSET + 1;
    public static final int KEYWORD_PHRASE_OFFSET = BACKUP_COPY_OFFSET + 1;

    /**
     * Used as the header array length, so it must stay one past the last offset.
     */
    public static final int MAX_CLASS_ATTRIBUTES_COLUMNS = KEYWORD_PHRASE_OFFSET + 1;

    /**
     * Entry i holds offset i for all 22 columns, so the map is an identity mapping in declaration
     * order.
     */
    public static final int[] gdmModelToViewMap = new int[] {
            NAME_OFFSET, SERVER_OFFSET, CLASS_TYPE_OFFSET,
            STORAGE_UNIT_OFFSET, VOLUME_POOL_OFFSET, MAX_JOBS_OFFSET,
            PRIORITY_OFFSET, ACTIVE_OFFSET, EFFECTIVE_OFFSET,
            COMPRESSION_OFFSET, ENCRYPTION_OFFSET, BLI_OFFSET,
            MULTIPLE_STREAMS_OFFSET,
            FOLLOW_NFS_OFFSET, CROSS_MT_PTS_OFFSET, IFRFR_OFFSET,
            TIR_OFFSET, TIR_MOVE_DETECTION_OFFSET, IDR_OFFSET,
            FROZEN_IMAGE_OFFSET, BACKUP_COPY_OFFSET,
            KEYWORD_PHRASE_OFFSET };

    /**
     * Refers to the same array built in ClassAttributesColumnHeaders, not a copy, so both names
     * see the same header strings.
     */
    public static final String[] gdmHeaders = ClassAttributesColumnHeaders.array;
}
