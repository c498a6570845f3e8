package vrts.nbu.admin.mediamgmt2;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonBaseMgmtInf;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * Base for media management actions. It runs each invocation of an action one at a time, and it
 * provides the shared error and yes/no dialogs. It also splits server output on the "###EnD"
 * delimiter.
 */
public abstract class MediaMgmtAction extends CommonBaseAction implements LocalizedConstants, MediaManagerMgmtConstants, VMConstants {
	protected String actionCode_;

	protected Frame frame;
	
	protected int DIALOG_WIDTH_WIDE = 400;
	protected int DIALOG_HEIGHT_WIDE = 150;
	
	// The following is the maximum number of lines that should be displayed in a 'short' message
	protected static final int MAX_LINES_SHORT_ERROR_MSG = 7;
	
	protected static final int MAX_CHARS_SHORT_ERROR_MSG = 1000;
	
	/** The number of characters to whack off when stripping sort prefixes.
	 */
	private int SORT_PREFIX_LENGTH = 10;

	protected static String DIALOG_TITLE = LocalizedConstants.DG_MEDIA_MGMT;

	public static String DIALOG_TITLE_INVALID_INPUT = LocalizedConstants.DG_INVALID_INPUT;

public MediaMgmtAction(CommonBaseMgmtInf logic) {
    super(logic);
}

	/** Performs the 'actionPerformed' one invocation at a time for this
	 *  action. Classes extending MediaMgmtAction should implement 'doAction'.
	 *  @see #doAction
	 *  @param ae The action event.
	 */
	public void actionPerformed( ActionEvent ae ) {
		// Prevent 2nd & 3rd & whatever invocations of this action until
		// the current invocation is complete:
		if ( !setBusy(true) ) {
			// setBusy(true) returned false, so no invocation was running, and this call has now
			// claimed the busy flag itself.
			try {
				// Exceptions from doAction are logged and swallowed, so the setBusy(false) below
				// still runs and the action can be used again.
				doAction(ae);
			} catch (Exception e) {
				e.printStackTrace(Debug.out);
				debugPrint("actionPerformed(): Exception occurred in doAction() method.");
			}
			setBusy(false);
		} // End If-block to prevent 2nd & 3rd & whatever invocations of this action until
		else {
			// A blocked invocation only beeps. The event is dropped, not queued for later.
			beep();
			debugPrint("actionPerformed(): Blocking 2nd/3rd/... invocation");
		}
	} // End method actionPerformed
	

	/** Performs this action.
	 *  @param ae The ActionEvent that caused this method to be invoked.
	 */	
	public void doAction( ActionEvent ae ) {
	} // End method doAction(ActionEvent)


    /**
     * Guarded by busyLock. Only setBusy reads or writes it.
     */
    private boolean busyState = false;
    private Object busyLock = new Object();
    /** Sets the busy state of this action.
     *  @return The previous value of the busyState variable.
     */
    private boolean setBusy(boolean newState) {
    	// Reading the old state and setting the new one happen under one lock. This way two
    	// threads can never both see "not busy" and both run doAction.
    	synchronized(busyLock) {
    		boolean oldState = busyState;
    		busyState = newState;
    		return oldState;
    	}
    } // End boolean setBusy(boolean)
    
   	private void beep() {
		// Any failure to get the toolkit or to beep is ignored, because the beep is only a hint to
		// the user.
		try {
			java.awt.Toolkit.getDefaultToolkit().beep();
		} catch ( Exception | java.awt.AWTError e ) {
		}
	} // End private method beep()
	
	// ---------------------------
	
	/** For now, this does nothing. It will be implemented by subclasses
	 *  so they can clean up any dialog that may need manual disposing.
	 */
	public void closeDialogs() {
	
	} // End public method closeDialogs()
	
	
	/** Displays the output of the producer in an error dialog.
	 *  @param op The ServerPacket that was returned from the producer.
	 *	@param doMulti Set to 'False' to display only the first message and the error
	 *				   code or 'True' to display all of the messages.
	 */
	protected void displayPacketError( ServerPacket op, boolean doMulti ) 
	{		
		// A null packet shows nothing.
		if ( op == null ) {
			return;
		}
		
		String txt = "";

		int code = op.getStatusCode();
		debugPrint("PACKET STATUS CODE INDICATED FAILURE");
		debugPrint("  ERROR MESSAGE:  " + op.getMessages());
		debugPrint("  STATUS CODE: " + code);
				String[] msg = op.getMessages();
				if ( doMulti ) {				
					// All non-blank lines are joined, each followed by a newline, and the "###EnD"
					// delimiters are left out.
					for (int ii = 0 ; msg != null && ii < msg.length; ii++)
					{
						if (msg[ii] != null && 0 < msg[ii].length()) {
							if ( !msg[ii].equals("###EnD") ) {
								txt += msg[ii] + "\n";
							}
						}
					}
				} else {
					// Only get the first message, which SHOULD be short:
					txt = (msg == null || msg.length < 1) ? "" : msg[0];
				}
				String msgstr; // first replaceable parm is the message, second is the number
				// Status codes 500 to 599 use FMT_ErrStat and every other code uses FMT_MMErrStat.
				// Both patterns take the text as {0} and the code as {1}.
				if(code >= 500 && code < 600 ) {
					msgstr = vrts.nbu.LocalizedConstants.FMT_ErrStat;
				}
				else {
					msgstr = vrts.nbu.LocalizedConstants.FMT_MMErrStat;
				}
				// Covers the single-message path too. A null or blank first message is shown as
				// the default error text, never as an empty dialog.
				if ( Util.isBlank(txt) ) {
					debugPrint("ServerRequest.getLocalizedSeMsg(...) returned null");
					txt = vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT;
				}
				// If the pattern uses a plain {1}, MessageFormat formats the Integer with the
				// locale's number grouping. For example, 1234 may appear as "1,234".
				Object msgArgs[] = {txt, new Integer(code)};
				String fmtMsg =  MessageFormat.format(msgstr, msgArgs);
				this.displayErrorMessage( fmtMsg );		
	} // End displayPacketError(ServerPacket,boolean)
	
	
	/** Sets the parent frame to use as the parent frame of various AttentionDialogs that may show.
	 */
	public void setParentFrame( Frame frm )
	{
		frame = frm;
	}
	
	
	/** If the parent frame is not set, this will try to get it from the argument supplier. If all else fails,
	 *  this returns null.
	 */
	private Frame getParentFrame()
	{
		// The supplier's frame is cached on first use and kept until setParentFrame replaces it.
		// The result is null if neither source has a frame.
		if ( frame == null && argumentSupplier_ != null )
			frame = argumentSupplier_.getFrame();	
		return frame;
	}
	
	protected void displayPacketError( ServerPacket op ) {
		displayPacketError(op, false);
	}
	
	
	
	/**
	 * These are static, so all actions share them. Each is built once, with the parent frame of
	 * whichever action first needed it. Its listener also refers to that first action.
	 */
	static private AttentionDialog serverDownDialog = null;
	static private AttentionDialog defaultErrorDialog = null;

	/** Displays the default error dialog message.
	 */
	protected void displayDefaultErrorDialog()
	{
		// Only instantiate it once:
		if ( defaultErrorDialog == null )
		{
			// Later calls reuse this dialog even if the parent frame has changed since.
			defaultErrorDialog = new AttentionDialog( getParentFrame(), vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT, DIALOG_TITLE );
		    defaultErrorDialog.addWindowListener( new AttentionDialogListener(this) );
	        AttentionDialog.resizeDialog( defaultErrorDialog );
		}
		debugPrint("displayDefaultErrorDialog(): ");
		defaultErrorDialog.setVisible( true );
	} // End protected method displayDefaultErrorDialog()
	
	
	/** Displays the server down error dialog message.
	 */
	protected void displayServerDownDialog()
	{
		if ( serverDownDialog == null )
		{
		  serverDownDialog = new AttentionDialog(getParentFrame(), LocalizedConstants.ERRORMSG_SERVER_DOWN, DIALOG_TITLE);
		  serverDownDialog.addWindowListener( new AttentionDialogListener(this) );
		  AttentionDialog.resizeDialog( serverDownDialog );
		}
		debugPrint("displayServerDownDialog(): ");
		serverDownDialog.setVisible( true );
	} // End protected method displayServerDownDialog()
	
	
	/** This is a custom window listener for the AttentionDialogs shown by this action.
	 *  It hides the dialog when the dialog loses focus to another window.
	 */
	static class AttentionDialogListener extends java.awt.event.WindowAdapter
	{
	   	private Window window;
		/**
		 * Each dialog gets its own listener. The window field is overwritten on every deactivation
		 * event.
		 */
		private final MediaMgmtAction owner;

		/** Constructor sets the parent.
		 */
		public AttentionDialogListener( MediaMgmtAction thisMMAction ) {
			super();
			owner = thisMMAction;
		} // End CONSTRUCTOR			
		
		
		/** Called whenever a window is deactivated.
		 *  @param e The window event that caused this method to be invoked.
		 *  @see java.awt.event.WindowEvent
		 */
		 public void windowDeactivated(java.awt.event.WindowEvent e) {
		 	// The dialog is hidden whenever it stops being the active window, for example when the
		 	// user switches to another window.
		 	window = e.getWindow(); 
		 	if (window == null) return;
		 	else {
				debugPrint("windowDeactivated(): window lost focus, so hide it.");
		     	try {
		        	window.setVisible(false);
		     	} catch (Exception ex) {
		     		ex.printStackTrace(Debug.out);
		     	}
		 	} // End Else-block
		 } // End method windowDeactivated(java.awt.event.WindowEvent)
		 
		private void debugPrint( String s ) {
			// Written at debug level 8.
			Debug.println( 8, "MM.AttentionDialogListener-> " + s, true );
		}
	} // End class AttentionDialogListener extends java.awt.event.WindowAdapter



	/** Generic error message dialog.
	 *  @param frm The parent frame to use as owner for the dialog. THIS ISN'T ALWAYS THE PARENT FRAME.
	 *  @param t The dialog box title.
	 *  @param msg The error message to be displayed.
	 *  @param img The image to show in the dialog, or null.
	 */
	public void displayErrorMessage( Frame frm, String t, String msg, Image img ) 
	{	
		// Messages over 1000 characters go to the scrolling dialog before the frame is checked. A
		// long message is therefore shown even when frm is null.
		if ( !Util.isBlank(msg) && MAX_CHARS_SHORT_ERROR_MSG < msg.length() ) {
			displayLongErrorMessage(t, "   ", msg);
			return;
		}
		
		// A short message with no owner frame is only logged, not shown.
		if ( frm == null ) {
			errorPrint( "displayErrorMessage(): ERROR - null frame arg." );
			return;
		}
		String title = Util.isBlank(t) ? DIALOG_TITLE : t;
		String text = Util.isBlank(msg) ? vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT : msg;
		      
		// Unlike the cached static dialogs, a new dialog is built for each call and is disposed as
		// soon as setVisible returns.
		AttentionDialog dlg = new AttentionDialog( frm, text, title );
		if ( img != null )
		  dlg.setImage( img );
		
        AttentionDialog.resizeDialog( dlg );
         
		errorPrint("displayErrorMessage():  " + msg);       
        dlg.addWindowListener( new AttentionDialogListener(this) );
		dlg.setVisible( true );
		dlg.dispose();
		dlg = null;
	} // End public method displayErrorMessage(Frame,String,String,Image)
	
	
	/** Generic error message dialog.
	 *  @param frm The parent frame to use as owner for the dialog. THIS ISN'T ALWAYS THE PARENT FRAME.
	 *  @param t The dialog box title.
	 *  @param msg The error message to be displayed.
	 */
	protected void displayErrorMessage( Frame frm, String t, String msg ) 
	{		
		displayErrorMessage( frm, t, msg, null );
	}
	
	
	/** Displays an error message with the specified message and title.
	 *  @param title The title of the error dialog.
	 *  @param msg The message in the error dialog.
	 */
	protected void displayErrorMessage(String title, String msg ) {
		displayErrorMessage( getParentFrame(), title, msg, (Image)null);
	} // End protected method displayErrorMessage(String,String)


	/** Displays an error message with the specified message, title, and image.
	 *  @param title The title of the error dialog.
	 *  @param msg The message in the error dialog.
	 *  @param img The image to use (must be 50,50 size for best results).
	 */
	protected void displayErrorMessage( String title, String msg, Image img ) {
		displayErrorMessage( getParentFrame(), title, msg, img);
	} // End protected method displayErrorMessage(String,String,Image)
	
	
	/** Displays an error message with the specified message. The
	 *  dialog title is set to the default dialog title. The image is not used.
	 *  @param msg The message in the error dialog.
	 *  @param img Not used.
	 */
	protected void displayErrorMessage( String msg, Image img ) {
		// The img argument is ignored, and no image is shown.
		displayErrorMessage(getParentFrame(), DIALOG_TITLE, msg, (Image)null);
	} // End protected method displayErrorMessage(String,Image)
	

	/** Displays an error message with the specified message and the
	 *  dialog title set to the default dialog title.
	 *  @param msg The message in the error dialog.
	 */
	public void displayErrorMessage( String msg ) {
		displayErrorMessage(getParentFrame(), DIALOG_TITLE, msg, (Image)null);
	} // End public method displayErrorMessage(String)

	
	/** Displays the messages in an error dialog.
	 *  @param msgs The messages to be displayed. If the length of the array exceeds 'MAX_LINES_SHORT_ERROR_MSG'
	 * 			   they are shown in a scrolling long message dialog.
	 */
	protected void displayErrorMessage( String[] msgs ) {
		displayErrorMessage( DIALOG_TITLE, msgs, (Image)null );
	} // End protected method displayErrorMessage(String[])
	

	/** Displays the messages in an error dialog.
	 *  @param msgs The messages to be displayed.
	 *  @param img The image to use (must be 50,50 size for best results).
	 */
	protected void displayErrorMessage( String[] msgs, Image img ) {
		displayErrorMessage( DIALOG_TITLE, msgs, img );
	} // End protected method displayErrorMessage(String[],Image)


	/** Displays the messages in an error dialog.
	 *  @param title The title to give the error dialog box..
	 *  @param msgs The messages to be displayed.
	 */
	protected void displayErrorMessage( String title, String[] msgs ) {
		displayErrorMessage( title, msgs, (Image)null );
	} // End protected method displayErrorMessage(String,String[])

    
    /** Displays the messages in an error dialog.
     *  @param title The title to give the error dialog box..
     *  @param msgs The messages to be displayed.
     *  @param img The image to use (must be 50,50 size for best results).
     */
    protected void displayErrorMessage( String title, String[] msgs, Image img )
    {
		// More than 7 entries goes to the scrolling dialog, which skips blank entries. For
		// example, 8 messages are scrolled, while 7 are joined here and keep their blank lines. A
		// joined text over 1000 characters still ends up scrolled via the String overload.
		if ( msgs != null && MAX_LINES_SHORT_ERROR_MSG < msgs.length ) {
			displayLongErrorMessage(title, "   ", msgs, (URL)null);
			return;
		}
    	// We're responsible for appending the messages together into one long string:
    	StringBuffer ret = new StringBuffer(msgs == null ? 0 : 100*msgs.length);    	
        // A null array gives an empty string, which is shown as the default error text. Every
        // message, including the last, is followed by a newline.
        for ( int ii = 0 ; msgs != null && ii < msgs.length ; ii++ ) {
        	ret.append( msgs[ii]);
        	ret.append( "\n" );        	
        }
		displayErrorMessage( getParentFrame(), title, ret.toString(), img );
    } // End protected method displayErrorMessage(String,String[],Image)
	
	
	/** Generic yesno dialog.
	 *  @param t The dialog box title.
	 *  @param msg The message to be displayed.
	 *  @return True if user clicked YES.
	 */
	protected boolean displayYesNoMessage(String t, String msg) {
        return displayYesNoMessage(t, msg, 0);
    }
    
    
	/** Generic yesno dialog.
	 *  @param t The dialog box title.
	 *  @param msg The message to be displayed.
     *  @param defaultButtonIndex The index of the button to be initially
     *         highlighted (0-based: 0,1,...).
	 *  @return True if user clicked YES.
	 */
	protected boolean displayYesNoMessage(String t, String msg, int defaultButtonIndex) {		
		
      AttentionDialog dlg = null;
	  // A blank message is never shown and counts as "No".
	  if (Util.isBlank(msg)) {
          debugPrint("displayYesNoMessage(): ERROR - null/blank message; returning false.");
          return false;
      }
      
      if (Util.isBlank(t)) {
          t = DIALOG_TITLE;
	  }
      
      // Dialogs are reused from this instance's stack. A reused dialog keeps the parent frame and
      // default button index it was created with. Only a newly built dialog gets
      // defaultButtonIndex.
      try {
        // NOTE: All the following just recycles objects that won't be disposed until this JVM dies:
        dlg = (AttentionDialog) yesNoDialogStack.pop();
        dlg.setText(msg);
        dlg.setTitle(t);
        // The size is reset to something small before resizeDialog, so the recycled dialog is
        // sized for the new text rather than the previous one.
        dlg.setSize(10,10); // yeah... we need to set -some- size
        AttentionDialog.resizeDialog( dlg );
      } catch (EmptyStackException ex) {
        // Fine.
      }

      if (dlg == null) {
          String[] buttonNames = new String[2];
          buttonNames[0] = vrts.LocalizedConstants.BT_Yes;
          buttonNames[1] = vrts.LocalizedConstants.BT_No;
          
		  dlg = new AttentionDialog( getParentFrame(), msg, buttonNames, t );
          dlg.setDefaultButtonIndex(defaultButtonIndex);
          AttentionDialog.resizeDialog( dlg );
      }
	  
  	  debugPrint("displayYesNoMessage(): " + msg);
      dlg.setVisible( true );  
      // Only index 0 ("Yes") counts as yes. Any other result, including the dialog being closed
      // some other way, is returned as false.
      int buttonClicked = dlg.getSelectedButtonIndex();
      // The dialog is pushed back after use. The stack only grows when a second yes/no dialog
      // opens while one from this action is still showing.
      yesNoDialogStack.push(dlg);
		     
	  if (buttonClicked == 0) {
        return true;
      } else {
        return false;
      }
      
	} // End protected method displayYesNoMessage(String,String,int)
    
    private Stack yesNoDialogStack = new Stack();
	
	
	/** Generic yesno dialog. The default dialog title is used.
	 *  @param msg The message to be displayed.
	 *  @return True if user clicked YES.
	 */
	protected boolean displayYesNoMessage(String msg) {
		return displayYesNoMessage(DIALOG_TITLE, msg);
	} // End protected method displayYesNoMessage(String)
	
	
	/** Generic long error message dialog. This is a scrolling text dialog box.
	 *  @param t The dialog box title (do not confuse with the parameter
	 *                 'altTitle').
	 *  @param altTitle The message title text to be displayed in the dialog.
	 *  @param msg The error message text to be added to the body.
	 *  @param url Not used.
	 */
	protected void displayLongErrorMessage(String t, String altTitle, String msg, URL url) {
		// The url argument is ignored, so this dialog never gets a help link.
		ScrolledMessageDialog errorMsgDialog = new ScrolledMessageDialog(getParentFrame(), altTitle );
		errorMsgDialog.setTitle(t);
		errorMsgDialog.appendText(msg);

        errorMsgDialog.addWindowListener( new AttentionDialogListener(this) );
        
			errorPrint("displayLongErrorMessage():  Summary = " + altTitle);
		    errorMsgDialog.setVisible(true);
		    errorMsgDialog.dispose();
		    errorMsgDialog = null;
	} // End protected method displayLongErrorMessage(String,String,String,URL)


	/** Generic long error message dialog. This is a scrolling text dialog box
	 *  with a 'Help' button to provide a link to more information in the help
	 *  (if specified).
	 *  @param title The dialog box title (do not confuse with the parameter
	 *                 'summary').
	 *  @param summary The message title text to be displayed in the dialog.
	 *  @param descs The error message text to be added to the body.
	 *  @param url The link to more information in the help system (or null if
	 *             none).
	 */
	protected void displayLongErrorMessage(String title, String summary, String[] descs, URL url ) {		
		// Blank entries are skipped. The text is built line by line, each line followed by a
		// newline.
		ScrolledMessageDialog errorMsgDialog;
        
        if (url != null) {
          errorMsgDialog = new ScrolledMessageDialog(getParentFrame(), summary, url);
        } else {
          errorMsgDialog = new ScrolledMessageDialog(getParentFrame(), summary);
        }

		errorMsgDialog.setTitle(title);

        // Add each non-blank line one at a time:
		for ( int ii = 0 ; ii < descs.length ; ii++ ) {
            if (!Util.isBlank(descs[ii])) {
              errorMsgDialog.appendText(descs[ii]);
              errorMsgDialog.appendText("\n");
            }
        }

        errorMsgDialog.addWindowListener( new AttentionDialogListener(this) );
        
			errorPrint("displayLongErrorMessage():  Summary = " + summary);
		    errorMsgDialog.setVisible(true);
		    errorMsgDialog.dispose();
		    errorMsgDialog = null;
	} // End protected method displayLongErrorMessage(String,String,String[],URL)
	
	
	/** Generic long error message dialog. This is a 
	 *  scrolling text dialog box.
	 *  @param title The dialog box title (do not confuse with the parameter
	 *               'summary').
	 *  @param summary The message title text to be displayed in the dialog.
	 *  @param desc The error message text to be added to the body.
	 */
	protected void displayLongErrorMessage(String title, String summary, String desc) {
		displayLongErrorMessage(title, summary, desc, (URL)null);
       } // End protected method displayLongErrorMessage(String,String,String)


	/** Generic long error message dialog. This is a 
	 *  scrolling text dialog box.
	 *  @param msgs The error message text to be added to the body.
	 */
	protected void displayLongErrorMessage( String[] msgs ) {
		// A single space is used as the summary, so the dialog has no visible summary text.
		displayLongErrorMessage(DIALOG_TITLE, " ", msgs, (URL)null);
	} // End protected method displayLongErrorMessage(String[])

	
	/** Generic long error message dialog. This is a 
	 *  scrolling text dialog box with a 'Help' button to provide
	 *  a link to more information in the help (if specified).
	 *  @param msgs The error message text to be added to the body.
	 *  @param url The link to more information in the help system (or null if
	 *             none).
	 */
	protected void displayLongErrorMessage( String[] msgs, URL url ) {
		displayLongErrorMessage(DIALOG_TITLE, " ", msgs, url);
	} // End protected method displayLongErrorMessage(String[],URL)
	
	
	/** Generic long error message dialog, using the specified title as the summary text.
	 *  @param title The summary text to give to the dialog.
	 *  @param msgs The error message text to be added to the body.
	 */
	protected void displayLongErrorMessage(String title, String[] msgs) {
		// The title argument becomes the summary line. The dialog title is always DIALOG_TITLE.
		displayLongErrorMessage(DIALOG_TITLE, title, msgs, (URL)null);
	} // End protected method displayLongErrorMessage(String,String[])
	
	
	/** Displays the message in an error dialog titled as invalid input.
	 *  @param msg The message to be displayed.
	 */
	protected void displayInvalidInputMessage(String msg) {
		displayErrorMessage( DIALOG_TITLE_INVALID_INPUT, msg );
	} // End protected method displayInvalidInputMessage(String)
	// ------------------------------

	

	/** This will extract a list of unique error diagnosis outputs from the
	 *  server. Each entry in the list will be a multi-line output if the original 
	 *  input specifies it as such.
	 *
	 *  The server output consists of lines where each diagnosis is terminated
	 *  by the magic token '###EnD' (sans quotes in the output), for example:
	 *
	 *  1   First line output
	 *  2   Second line output
	 *  3   ###EnD
	 *  4   1st line of another diagnostic output
	 *  5   ###EnD
	 *
	 *  The lines of each diagnosis are joined with linefeeds, duplicate diagnoses
	 *  are eliminated, and the result is ordered by the position at which each
	 *  diagnosis was last found in the output.
	 *
	 *  @param sp The vrts.nbu.admin.icache.ServerPacket object that was returned
	 *         from the server for producing the diagnosis message.
	 *  @return The list of diagnosis messages, or null if none.
	 */
	public String[] getErrorDiagnosis(ServerPacket sp) {  
            // Keys are the joined diagnosis text. Values are that text with a position prefix.
            // Putting the same text again replaces the prefix, which is why a repeated diagnosis
            // sorts by its last occurrence. For example,
            // ["A","B","###EnD","C","###EnD","A","B","###EnD"] gives ["C", "A\nB"].
            Hashtable diags = new Hashtable(10);
            Vector combined = new Vector(20);
            
            String oneDiag = "";
            
            if ( sp.getMessages() == null)
              return null;

            String[] serverMsgs = sp.getMessages();
             
            int ii;
            for ( ii = 0; ii < serverMsgs.length ; ii++) {
                String thisLine = serverMsgs[ii];
      debugPrint("getErrorDiagnosis(): IN line #" + ii + "  " + thisLine);
                // Blank lines are skipped entirely. They neither end a diagnosis nor appear inside
                // one.
                if (thisLine == null || thisLine.trim().length() < 1) {
                  continue;
                }

                // Important: There must not be an trailing '\n' on the outgoing lines...
                
                if (thisLine.equals("###EnD")) {
                  // A delimiter with nothing collected before it is ignored.
                  if (0 < oneDiag.trim().length()) {
                    combined.addElement(oneDiag);
                    diags.put(oneDiag, getSortPrefix(ii) + oneDiag);
                  }
                  oneDiag = "";
                } else {
                  String sep = "";
                  if (oneDiag.trim().length() < 1) {
                      sep = "";
                  } else {
                      sep = "\n";
                  }
                // Lines are joined with "\n" and there is no trailing newline. Duplicates are
                // detected by exact text, so differences in spacing make two diagnoses distinct.
                thisLine = oneDiag + sep + thisLine;
                oneDiag = thisLine;
              }
            }
            
            // Add in the last one:
            if (oneDiag != null && 0 < oneDiag.trim().length()) {
              // Lines after the last delimiter still count. They get position serverMsgs.length,
              // so they sort after every delimited diagnosis.
              diags.put(oneDiag, getSortPrefix(ii) + oneDiag);
            }
            
            if (diags.size() < 1) {
              return null;
            }
            
            // We have to do it the hard way since each diagnosis can be multi-line, perhaps...
            
            Vector finalDiags = new Vector(diags.size());
            Enumeration em = diags.elements();
            String nextDiag = ">";
            while (em.hasMoreElements()) {
              nextDiag = (String) em.nextElement();
              // The zero-padded prefix makes plain string order the same as position order.
              VectorSorter.addSortedElement(finalDiags, nextDiag, true);
            }
            String[] ret = new String[finalDiags.size()];
            finalDiags.copyInto(ret);
            
            for (int jj = 0 ; jj < ret.length ; jj++) {
            	// Removes the 10-character prefix added by getSortPrefix.
            	ret[jj] = stripSortPrefix(ret[jj]);
debugPrint("getErrorDiagnosis(): OUT line #" + jj + " " + ret[jj]);
            }
			
            return ret;
	} // End public method getErrorDiagnosis(ServerPacket)
	
	
	/** Utility method to generate an n-digit sort prefix. You would use
	 *  this to make sure you can properly sort numeric list entries
	 *  using a String sort.
	 */
	private String getSortPrefix( int ind ) {
			// Pads with zeros, appends "#", and keeps the last 10 characters. For example, 2
			// becomes "000000002#". This gives 9 digits, so positions up to 999999999 keep their
			// order.
			final String ret = "0000000000000" + Integer.toString(ind) + "#";
			return ret.substring(ret.length()-SORT_PREFIX_LENGTH);
	} // End private method getSortPrefix(int)
	
	
	/** This removes a leading 'n' characters of text from the specified string.
	 *  As such, one would probably use the method 'getSortPrefix' in order
	 *  for this to be as useful as it is intended.
	 *  @param txt The string to strip a leading prefix from.
	 *  @return NULL if input is NULL, else input with a prefix stripped.
	 *  @see #getSortPrefix(int)
	 */
	private String stripSortPrefix( String txt ) {
		if ( txt == null ) {
			return null;
		}
		try {
			// A string shorter than the prefix length makes substring throw, and the string is
			// then returned unchanged.
			txt = txt.substring(SORT_PREFIX_LENGTH);  // 'SORT_PREFIX_LENGTH'-1 is the #digits in the prefix.
		} catch ( Exception e ) {
			// Just return the input string w/out doing anything.
		}
		return txt;
	} // End private method stripSortPrefix(String)


	
	// ------------------------------

        /** This tells whether or not the array of VolumeInfo specified has
         *  information in it or not. Basically if it has at least one entry
         *  (entry is non-null) then this will return false, else true;
         *  @param vis The array of VolumeInfo objects to check.
         *  @return 'true' if all entries are null or the array is null, else 'false'.
         */
        protected boolean noVolumes(VolumeInfo[] vis)
        {
            // An empty array counts the same as a null one.
            if ( vis == null || vis.length < 1 )
            {
		debugPrint("noVolumes(VolumeInfo[]) - returning true because array is null.");
                return true;
            }
            for ( int ii = 0 ; ii < vis.length ; ii++ )
            {
                if ( vis[ii] != null )
                {
                    return false;
                }
            }
	    debugPrint("noVolumes(VolumeInfo[]) - returning true  because all entries in array were null.");
            return true;
        }
	
	
	/** Splits the specified output into where-ever the special delimiter string was placed
	 *  by the producer. NOTE: if the number of elements in the array would be less than
	 *  'minElements' then the returned array is sized up to 'minElements'. If 'sa' contains
	 *  more than 'minElements' then the returned array will be large enough to hold all elements.
	 *  @param sa The array to be split.
	 *  @param minElements The minimum number of elements to have -- you would use this,
	 *         for example, when you are certain that you have at least 'n' expected
	 *         results from some query. This way, it's possible to access the elements
	 *         w/out going beyond the array bounds, yet the returned array will be
	 *         correct.
	 *  @return The split array, or null if no delimiter was found.
	 */
	protected Vector[] splitOutput( String[] sa, int minElements ) {
		// For example, ["a","###EnD","b"] with minElements 3 gives [[a], [b], null]. The extra
		// slots are null, not empty vectors. Without any delimiter the result is null whatever
		// minElements is.
		final Vector outerVec = new Vector();
		Vector innerVec = new Vector();
		int cntr = 0;
		
		for ( int ii = 0 ; ii < sa.length ; ii++ ) {
			if (sa[ii].equals("###EnD")) {
				outerVec.addElement(innerVec);
				innerVec = new Vector();
				cntr++;
			}
			else {
				innerVec.addElement(sa[ii]);
			}
		}
		if (0 < outerVec.size() ) {  // If none, then null is returned.
			// The group after the last delimiter is always added, even if it is empty. For
			// example, ["a","###EnD"] gives [[a], []].
			outerVec.addElement(innerVec);
			
			// We need to return the -copy- containing the data -not- the original vector:
			Vector[] ret = new Vector[Math.max(minElements,outerVec.size())];
			// The returned array is new, but it holds the same Vector objects that were built
			// above.
			outerVec.copyInto(ret);
			return ret;
		}
		return null;
	} // End protected method splitOutput(String[],int)


    /** This method asks whether or not to restart the ltid daemon.
     *  The server name must be specified so that it can be shown
     *  to the user in the question.
     *
     *  NOTE: 'hostname' must be the actual server with the changed
     *        device configuration and -not- the admin console.
     *
     * @return True if user presses 'Yes' (the default) else false.
     */
    public boolean askRestartLTIDaemon(String hostname)
    {
        String msg = "";
        boolean userSaidYes = true;

	if (Util.isBlank(hostname) )
	{
		debugPrint("askRestartLTIDDaemon(): ERROR - blank/null host name.");
		// A blank host name counts as "No", and the user is not asked.
		return false;
	}

        msg = format(LocalizedConstants.FMTq_device_config_changed_on_hostArg0_Restart_ltid,hostname);
        // If formatting yields a blank question, it counts as "No" and nothing is shown.
        if (Util.isBlank(msg)) {
          return false;
        }

        // The default button index is 0, so "Yes" is initially highlighted.
        userSaidYes = displayYesNoMessage(msg);

        if (! userSaidYes)
          debugPrint("askRestartLTIDaemon(" + hostname + "): User doesn't want to restart the ltid daemon.");
        return userSaidYes;
    }


    /** This returns 'true' if the path specified is null or contains whitespace
     *  after trimming its left and right ends, else 'false.'
     */
   public static boolean invalidPath(String path) {
        if (path == null) {
            return true;
        }
        // Only inner whitespace makes a path invalid. For example, "  /tmp/x  " is valid and
        // "/tmp/my dir" is not. An empty or all-blank path is valid.
        path = path.trim();
        return containsWhitespace(path);
    }


	/** This returns 'true' if the specified path contains whitespace, else 'false'.
	 */
	public static boolean containsWhitespace(String path)
	{
		// An empty string returns false.
		for (int ii = 0 ; ii < path.length() ; ii++)
		{
			if ( Character.isWhitespace(path.charAt(ii)) )
			{
				return true;
			}
		}
		return false;
    } // End public method containsWhitespace(String)
    

	
	protected static String getInvalidInputMessage( String arg ) {
		return Util.format(MMLocalizedConstants.FMT_arg_is_invalid,arg);
	} // End protected method getInvalidInputMessage(String)

	
	protected static String getMissingInputMessage( String arg ) {
		return Util.format(MMLocalizedConstants.FMT_arg_is_not_specified,arg);
	} // End protected method getMissingInputMessage(String)
	
	// --------------------
	
	
    protected String format( String cstr, String s1)
    {
    	return Util.format(cstr, s1);
    } // End protected method format(String, String)

	
	/** This method formats the first message and the status code of the packet into a
	 *  user message. If formatting fails, the first message of the packet is returned.
	 */
	public static String formatMessage(ServerPacket psp)
	{
		// A null packet gives an empty string.
		if ( psp == null )
		{
			return "";
		}
		final String[] msgs = psp.getMessages();
		final String first = (msgs == null || msgs.length < 1) ? null : msgs[0];
		try {
			// Always uses FMT_MMErrStat, whatever the status code, unlike displayPacketError. A
			// blank first message is replaced by the default error text.
			Object msgArgs[] = {(Util.isBlank(first)) ? vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT : first, new Integer(psp.getStatusCode())};		  		
			return MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_MMErrStat, msgArgs);
		} catch (Exception e) {
			staticDebugPrint("ERROR - problems formatting error message w/ status code.");
		}
		// If formatting throws, the raw first message is returned instead.
		return first;
	} // End public (static) method formatMessage(ServerPacket)
	
	private static void staticDebugPrint( String s ) {
		Debug.println( 8, "MM.MediaMgmtAction-> " + s, true );
	}

} // End abstract class vrts.nbu.admin.mediamgmt2.MediaMgmtAction
