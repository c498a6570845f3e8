/*
 * Constants for the wizard assistant: wizard ids that index its per-wizard arrays, debug levels,
 * the button action command and server modes.
 */
package vrts.nbu;

/**
 * Constants used by NBEAssistant.
 */
public interface NBEAssistantConstants extends LocalizedConstants, vrts.nbu.admin.LocalizedConstants {

    public static final int GETTING_STARTED = 0;

    public static final int DEVICE_CONFIG = 1;

    public static final int VOLUME_CONFIG = 2;

    public static final int CATALOG_BACKUP = 3;

    public static final int CLASS_CONFIG = 4;

    /**
     * Sizes each per-wizard array, so every wizard id above must be distinct and below this value.
     */
    public static final int NUMBER_OF_WIZARDS = 5;

    public static final int ASSISTANT = 100;

    public static final int DEBUG_LOW = 8;

    public static final int DEBUG_MED = 16;

    public static final int DEBUG_HIGH = 32;

    public static final int DEBUG_VERY_HIGH = 128;

    public static final String START_CHILD_OPERATION = "StartOp";

    public static final int FULL_MODE = 0;

    /**
     * Disables the device and volume wizards.
     */
    public static final int NBM_MODE = 1;

    /**
     * Disables the catalog backup and policy wizards.
     */
    public static final int MDM_MODE = 2;
} // End of NBEAssistantConstants
