package vrts.nbu.admin.bpmgmt;

/**
 * Provides a set of AttributeKeys that uniquely identify Attributes
 */
class AttributeKey {
    // add new attributes here with new/unique values
    static final AttributeKey
        CLASS_TYPE = new AttributeKey( 0),
        STORAGE_UNIT = new AttributeKey( 1),
        VOLUME_POOL = new AttributeKey( 2),
        MAX_JOBS = new AttributeKey( 3),
        PRIORITY = new AttributeKey( 4),
        KEYWORD_PHRASE = new AttributeKey( 5),
        ACTIVE = new AttributeKey( 6),
        FOLLOW_NFS = new AttributeKey( 7),
        CROSS_MT_PTS = new AttributeKey( 8),
        TIR = new AttributeKey( 9),
        TIR_MOVE_DETECT = new AttributeKey( 10),
        COMPRESSION = new AttributeKey( 11),
        ENCRYPTION = new AttributeKey( 12),
        BLI = new AttributeKey( 13),
        IFRFR = new AttributeKey( 14),
        MULTISTREAM = new AttributeKey( 15),
        IDR = new AttributeKey( 16),
        FROZEN_IMAGE = new AttributeKey( 17),
        OFFHOST_COPY = new AttributeKey( 18);
        // note: MAX_ATTRIBUTES must be increased when more are added
    static final int MAX_ATTRIBUTES = 19;

    /**
     * Doubles as the row index into AttributeDependencies.dependencies, so it must stay unique and
     * below MAX_ATTRIBUTES.
     */
    int key;

    /**
     * Both constructors are private, so the constants above are the only instances.
     */
    private AttributeKey() {
    }

    /**
     * @param key an int uniquely identifying the attribute
     */
    private AttributeKey(int key) {
        this.key = key;
    }

    /**
     * equals is not overridden. Because each value has one instance, identity comparison matches
     * key comparison.
     */
    public int hashCode() {
        return key;
    }
}
