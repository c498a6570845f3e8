package vrts.nbu.admin.bpmgmt;

/**
 * Provides AttributeKeys that an attribute depends on
 */

public class AttributeDependencies {

    /**
     * The dependencies table below is indexed by AttributeKey.key, so its rows must follow
     * AttributeKey order and its length must equal MAX_ATTRIBUTES (19). For example, row 13 is BLI
     * and holds fi_bc_ms_dependency. A null row means the attribute depends on nothing.
     */
    static private final AttributeKey[] fi_bc_dependency
        = { // attributes that enable/disable Frozen Image / Offhost copy
            AttributeKey.FROZEN_IMAGE,
            AttributeKey.OFFHOST_COPY
        };

    /**
     * This array serves TIR, COMPRESSION, ENCRYPTION and FROZEN_IMAGE, so changing its contents
     * changes all of them.
     */
    static private final AttributeKey[] bc_dependency
        = { // attributes that enable/disable Backup Copy stuff
            AttributeKey.OFFHOST_COPY
        };

    static private final AttributeKey[] fi_bc_ms_dependency
        = { // attributes that enable/disable Multistream stuff
            AttributeKey.FROZEN_IMAGE,
            AttributeKey.OFFHOST_COPY,
            AttributeKey.MULTISTREAM
        };

    static private final AttributeKey[] fi_bc_bli_dependency
        = { // attributes that enable/disable BLI stuff
            AttributeKey.FROZEN_IMAGE,
            AttributeKey.OFFHOST_COPY,
            AttributeKey.BLI
        };

    /**
     * for each attribute, a list of attribute dependencies. (i.e. the
     * attributes that an attribute depends on)
     */
    public static final AttributeKey[][] dependencies = {
        null, // CLASS_TYPE
        null, // STORAGE_UNIT
        null, // VOLUME_POOL
        null, // MAX_JOBS
        null, // PRIORITY
        null, // KEYWORD_PHRASE
        null, // ACTIVE
        fi_bc_dependency, // FOLLOW_NFS
        fi_bc_dependency, // CROSS_MT_PTS
        bc_dependency, // TIR
        null, // TIR_MOVE_DETECT
        bc_dependency, // COMPRESSION
        bc_dependency, // ENCRYPTION
        fi_bc_ms_dependency, // BLI
        null, // IFRFR
        fi_bc_bli_dependency, // MULTISTREAM
        null, // IDR
        bc_dependency, // FROZEN_IMAGE
        null // OFFHOST_COPY
    };
}
