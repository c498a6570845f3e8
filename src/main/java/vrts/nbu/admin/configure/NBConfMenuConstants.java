package vrts.nbu.admin.configure;

/**
 * Constants shared by the configuration classes, such as debug levels.
 */

public interface NBConfMenuConstants {
    // Debug levels.
    final static int DEBUG_LEVEL_LOW = 1;
    final static int DEBUG_LEVEL_MEDIUM = 8;
    /**
     * Evaluates to 16; changing MEDIUM also moves HIGH.
     */
    final static int DEBUG_LEVEL_HIGH = DEBUG_LEVEL_MEDIUM * 2;
    final static int DEBUG_LEVEL_VERY_HIGH = 36;
}

/* end class NBConfMenuConstants */
