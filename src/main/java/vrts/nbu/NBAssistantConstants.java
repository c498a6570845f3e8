package vrts.nbu;

/**
 * Constants shared by the assistant and its wizard buttons.
 */

public interface NBAssistantConstants extends LocalizedConstants, vrts.nbu.admin.LocalizedConstants {

  /* ====================== WIZARDS ======================  */

  // Obviously, need to start counting at zero.
  public static final int GETTING_STARTED = 0;
  /**
   * Wizard IDs run contiguously from 0.
   */
  public static final int DEVICE_CONFIG   = 1;
  public static final int VOLUME_CONFIG   = 2;
  public static final int CATALOG_BACKUP  = 3;
  /**
   * NUMBER_OF_WIZARDS must stay one above the highest ID. Adding a wizard with ID 5 means raising
   * it to 6.
   */
  public static final int CLASS_CONFIG    = 4;
  
  // This better equal the amount of Wizards asked for!
  public static final int NUMBER_OF_WIZARDS = 5;

  /**
   * At 100, this lies outside the wizard ID range 0 to 4.
   */
  public static final int ASSISTANT = 100;


  /* ====================== DEBUG ======================  */

  public static final int DEBUG_LOW       = 0x00000008;
  /**
   * Each level is a single bit: 8, 16, 32 and 128.
   */
  public static final int DEBUG_MED       = 0x00000010;
  public static final int DEBUG_HIGH      = 0x00000020;
  public static final int DEBUG_VERY_HIGH = 0x00000080;

  /* ====================== STANDARD ACTIONS ======================  */

  // Action command used by wizard buttons to start their child operation.
  public static final String START_CHILD_OPERATION  = "StartOp";
}
