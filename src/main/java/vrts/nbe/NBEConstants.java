package vrts.nbe;

/**
 * NBE-specific constants. These should not be used by any non-NBE code.
 */

interface NBEConstants
{
    /**
     * Debugging level for frequently used but less verbose messages.
     */
    static final int DEBUG_LEVEL_LOW = 4;

    /**
     * Debugging level that applies to most debugging messages.
     */
    static final int DEBUG_LEVEL_MEDIUM = 8;

    /**
     * Debugging level that contains messages showing the entry and exit points
     * of all states for an operation.
     */
    static final int DEBUG_LEVEL_HIGH = 16;
}
