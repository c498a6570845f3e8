package vrts.nbu;

import java.net.URL;

import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.Util;

/**
 * This class subclasses MultilineImageButton to provide a wizard button
 * that starts its associated child operation and can be frozen and
 * unfrozen.
 */

class NBAssistantButton extends MultilineImageButton implements LocalizedConstants, NBAssistantConstants 
{

  /**
   * @param childOperation  The ChildOperation that runs when you
   *                     press this button.
   * @param wizardID     The int ID of the wizard.
   * @param wizardTitle  The String that would uniquely identify this
   *                     ChildOperation or wizard to a user.
   */
  public NBAssistantButton(URL iconURL, String buttonTitle, String buttonID, int maxnLetters, int maxnLines, ChildOperation childOperation, int wizardID, String wizardTitle) {   
    // The icon is loaded from iconURL here; the remaining arguments pass straight to
    // MultilineImageButton.
    super(Util.getImage(iconURL), buttonTitle, buttonID, maxnLetters, maxnLines);   

    // Standardize the action command for child operation
    setActionCommand(START_CHILD_OPERATION);

    // Stuff for a ChildOperation
    this.childOperation = childOperation;
    this.ID = wizardID;
    title   = wizardTitle;

    // Show loading and running messages at the right times
    loadingMessage = Util.format(LocalizedConstants.FMT_Loading, title);
    // Both messages are formatted once from the title. Replacing the child operation later leaves
    // them unchanged.
    runningMessage = Util.format(LocalizedConstants.FMT_Running, title);

    // The border style is fixed at construction; freeze and unfreeze change only the border
    // visibility.
    setBorderStyle(3);
  }


  /* =================== WIZARD BUTTON ====================== */

  /**
   * Set the operation to start when this button is pushed.
   *
   * @param childOperation The ChildOperation object that does all the
   *                       work when this button is pressed.
   */

  public void setChildOperation( ChildOperation childOperation ) {
    // This may be null, in which case startChildOperation does nothing.
    this.childOperation = childOperation;
  }


  /**
   * Return the ChildOperation object that starts the child operation
   * when this button is pressed.
   *
   * @return the ChildOperation object that starts the child operation.
   */

  public ChildOperation getChildOperation() {
    return( childOperation );
  }


  /**
   * Return the String title of this wizard.
   *
   * @return the String title of this wizard
   */

  public String getChildOperationTitle() {
    return( title );
  }



  /**
   * Return the int ID of the wizard associated with this button.
   * 
   * @return the int ID of the wizard associated with this button
   */

  public int getID() {
    return( ID );
  }


  /**
   * Return the String loading message for this button.
   *
   * @return the String loading message for this button
   */

  public String getLoadingMessage() {
    return( loadingMessage );
  }


  /**
   * Return the String running message for this button.
   *
   * @return the String running message for this button
   */

  public String getRunningMessage() {
    return( runningMessage );
  }


  /* =================== WIZARD BUTTON UTILITIES ====================== */

  /**
   * Is this button frozen so it can't be pushed?
   *
   * @return true if this button is frozen, false otherwise.
   */

  public boolean isFrozen() {
    return( frozen );
  }


  /**
   * Keep track of the Object argument you are passed when this button
   * is pressed.
   *
   * @param operationArg Object that you got passed when this button
   *                     was pressed.
   */

  public void setOperationArg( Object operationArg ) {
    this.operationArg = operationArg;
  }
  

  /**
   * Start this button's associated child operation.
   *
   * @param requestObject The argument for the child operation that
   *                      you are about to start.
   * @param operationID   The int ID associated with this button.
   */

  public void startChildOperation( Object requestObject, int operationID ) {

    // Relay to the child operation
    if ( null != childOperation ) {
      // operationID is passed through unchanged and is not checked against this button's ID. Being
      // frozen does not block this call, so callers must check isFrozen themselves.
      childOperation.startChildOperation( requestObject, operationID );
    }
  }


  /**
   * Freeze this wizard button.
   *
   * @param keepBorder Whether to keep or hide the border 
   */

  protected void freeze( boolean keepBorder ) {
    // A second freeze while already frozen ignores keepBorder. To switch border modes, unfreeze
    // first.
    if ( !frozen ) {
      debugPrintln( "freeze(): keepBorder = " + keepBorder );
      frozen = true;

      if ( keepBorder ) {
        setBorderVisibility( 1 );
      } else {
        setBorderVisibility( 2 );        
      }
    }
  }

  
  /**
   * Unfreeze this wizard button.
   */

  protected void unfreeze() {
    if ( frozen ) {
      debugPrintln( "unfreeze():" );
      frozen = false;
      // Visibility is restored to the same value whichever border mode freeze used.
      setBorderVisibility( 0 );        
    }
  }



  /* =================== DEBUG ====================== */

  /**
   * Send debug messages only if the debugLevel is right.
   *
   * @param debugLevel The debug level of this message in increasing level of verbosity
   * @param message The message to print in the log.
   */

  private void debugPrintln( int debugLevel, String message ) {
    Debug.println( this, debugLevel, message );
  }


  /**
   * Send debug messages at the default debug level.
   *
   * @param message The message to print in the log.
   */

  private void debugPrintln( String message ) {
    // DEBUG_DEFAULT is 16, the same value as DEBUG_MED (0x10).
    Debug.println( this, DEBUG_DEFAULT, message );
  }



  /* =================== INSTANCE DATA ====================== */

  private static final int DEBUG_DEFAULT = 16;

  //Object to reference to start child operation.
  private ChildOperation childOperation;

  //Whether or not we can handle pushbuttons on this guy.
  private boolean frozen = false;
  
  //The int ID of the wizard.
  private int ID;

  //The message to display when this wizard is loading
  private String loadingMessage;

  // The Object arg you get to pass around when this button is pressed.
  private Object operationArg = null;

  //The message to display when this wizard is running.
  private String runningMessage;

  //An internationalized String of text that would prompt a user
  //for the wizard associated with this Button.
  private String title;
}
