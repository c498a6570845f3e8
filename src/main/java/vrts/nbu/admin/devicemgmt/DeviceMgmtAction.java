package vrts.nbu.admin.devicemgmt;

import java.awt.AWTError;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeInfo;

public abstract class DeviceMgmtAction extends CommonBaseAction implements DeviceMgmtConstants, LocalizedConstants, VMConstants {
    //--------------------------------------------------------------------------------
	/**
	 * The frame that should be the parent of the error dialogs.
	 */
	protected Frame frame;
	
	protected int DIALOG_WIDTH_WIDE  = 400;
	protected int DIALOG_HEIGHT_WIDE = 150;

	/**
	 * These thresholds send long error text to a scrolled dialog: more than 7 lines, or more than
	 * 1000 characters.
	 */
	protected static final int MAX_LINES_SHORT_ERROR_MSG = 7;
	protected static final int MAX_CHARS_SHORT_ERROR_MSG = 1000;
		
	
	//--------------------------------------------------------------------------------
	private int SORT_PREFIX_LENGTH = 10;

	protected DaemonAgent daemonAgent_ = null;

	/**
	 * The DeviceMgmtInf iface to which this DeviceMgmtAction belongs.
	 */
	protected DeviceMgmtInf deviceMgmtInf_ = null;

	protected DataDisplayer dataDisplayer_ = null;

	/**
	 * This is used as the title in most of the error dialogs displayed in Device Mgmt.
	 */
	protected static String DIALOG_TITLE = LocalizedConstants.DG_MEDIA_MGMT ;
	public static String DIALOG_TITLE_INVALID_INPUT = vrts.LocalizedConstants.ST_Invalid_Input;

	/**
	 * The error dialog presented when the media server is down.
	 */
	private static AttentionDialog serverDownDialog    = null;         

	/**
	 * This is the dialog that gets displayed when we don't know why a server packet 
	 * failed and we can't think of a better error message to present.
	 */
	private static AttentionDialog defaultErrorDialog ;

	public static String USERNAME = null;
	public static String PASSWORD = null;
	public static String HOST = null;
	public static int MS_PORT = 0;
	public static int OPTIONS = 0;
	public static boolean IS_PC = false;

	//-------------------------------------------------------------------------
	//========================================================================
	//  CONSTRUCTOR
	//========================================================================

	/**
	 * Constructor
	 */
	public DeviceMgmtAction ( DeviceMgmtInf deviceMgmtInf ) {    
		super(deviceMgmtInf);
		deviceMgmtInf_ = deviceMgmtInf;
	}    

	/**
	 * @param deviceMgmtInf  The iface to which this DeviceMgmtAction belongs.
	 * @param daemonAgent The daemonAgent.
	 */
	public DeviceMgmtAction ( DeviceMgmtInf deviceMgmtInf, DaemonAgent daemonAgent ) {
		super(deviceMgmtInf);

		daemonAgent_ = daemonAgent;
		deviceMgmtInf_ = deviceMgmtInf;
	}    

	/////////////////////////////////////////////////////////////////////////
	//  Action Handlers:                                             
	/////////////////////////////////////////////////////////////////////////

	public void addDataDisplayer ( DataDisplayer dataDisplayer ) {
		dataDisplayer_ = dataDisplayer;
	}

	/**
	 * @param e An ActionEvent containing information about the action to be performed.
	 */
	public void doAction( ActionEvent e){        
	}

	//--------------------------------------------------------------------------------

	/**
	 * Busy flag, guarded by busyLock.
	 */
	private boolean busyState = false;
	private Object  busyLock  = new Object();

	/**
	 * @param newState  The new value of the busy flag.
	 *
	 * @return  The value of the busy flag before the change.
	 */
	private boolean setBusy ( boolean newState ) {
		// Test-and-set under busyLock. A false return from setBusy(true) means this caller is the
		// one that set the flag.
		synchronized ( busyLock ) {
			boolean prevState = busyState;
			busyState = newState;
			return prevState;
		}
	}

	//--------------------------------------------------------------------------------

	private void beep () {
		// AWTError is an Error, not an Exception, so it needs its own catch. Both are ignored so
		// that a missing beep never interrupts the caller.
		try {
			Toolkit.getDefaultToolkit().beep();
		} catch ( Exception ex ) {
		} catch ( AWTError err ) {
		}
	}


	//--------------------------------------------------------------------------------

	public void closeDialogs () {
	}

	//--------------------------------------------------------------------------------

	protected void displayPacketError ( ServerPacket packet ) {           
		if ( packet == null ) {
			return;
		}

		debugPrint("PACKET STATUS CODE INDICATED FAILURE");

		int sc = packet.getStatusCode();

			String errorMsg = "";
			
            String[] messages = packet.getMessages();
            // A null message array adds nothing. Blank entries and the "###EnD" block terminators
            // are dropped.
            for ( int i = 0;  messages != null && i < messages.length;  i++ ) {
                String msg = messages[i];
                if ( msg != null && 0 < msg.length() && ! msg.equals( "###EnD" ) ) {
                     errorMsg = errorMsg + msg + "\n";
                }
            }
		String formatStr = vrts.nbu.LocalizedConstants.FMT_MMErrStat;
		// Status codes 500 through 599 use FMT_ErrStat, and every other code uses FMT_MMErrStat.
		if ( 500 <= sc  && sc < 600 ) {
			formatStr = vrts.nbu.LocalizedConstants.FMT_ErrStat;
		}


		if ( Util.isBlank( errorMsg ) ) {                    
			debugPrint( "ServerRequest.getLocalizedSeMsg(...) returned null" );
			errorMsg = vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT;
		}

		displayInvalidInputMessage( MessageFormat.format( formatStr, new Object[] { errorMsg, new Integer(sc) } )  );
	}

	//--------------------------------------------------------------------------------

  public void setParentFrame ( Frame frame ) {
      this.frame = frame;
  }


	/**
	 * @return The best frame to use as the parent of the error dialogs.
	 */ 
	private Frame getParentFrame () {
    // The frame comes from the owning interface the first time it is needed and is cached after
    // that. deviceMgmtInf_ must then be a BaseMgmtInterface.
    if ( frame == null ) {
        if ( deviceMgmtInf_ != null ) {
        	frame = deviceMgmtInf_.getFrame();
        }
    }
    
    return frame;
	}
	
	//--------------------------------------------------------------------------------

	protected void displayDefaultErrorDialog () {           
		// This dialog is static and built once, so it keeps the parent frame and listener owner of
		// the first instance that shows it.
		if ( defaultErrorDialog == null ) {
			defaultErrorDialog = new AttentionDialog( getParentFrame(), vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT, DIALOG_TITLE );
			defaultErrorDialog.addWindowListener( new AttentionDialogListener(this) );
			AttentionDialog.resizeDialog( defaultErrorDialog );
		}

		debugPrint("displayDefaultErrorDialog(): ");
		defaultErrorDialog.setVisible( true );
	}




	//--------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------

       protected void displayErrorMessage(String title, String message)
       {
          // This one uses the inherited argumentSupplier_ frame, not getParentFrame().
          AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(), message, title,
                                            JOptionPane.ERROR_MESSAGE);
       }

	/**
	 * Display the "Media Server is down" error message.
	 */
	protected void displayServerDownDialog () {           
      	// Static and built once, like defaultErrorDialog, so it keeps the parent frame of the
      	// first caller.
      	if ( serverDownDialog == null ) {
			serverDownDialog = new AttentionDialog( getParentFrame(), LocalizedConstants.ERRORMSG_SERVER_DOWN, DIALOG_TITLE );
			serverDownDialog.addWindowListener( new AttentionDialogListener(this) );
			AttentionDialog.resizeDialog( serverDownDialog );
		}

		debugPrint("displayServerDownDialog(): ");
		serverDownDialog.setVisible( true );
	}

	//--------------------------------------------------------------------------------

	static class AttentionDialogListener extends  WindowAdapter {
		
      private Window window;
      private final DeviceMgmtAction deviceMgmtAction;

      public AttentionDialogListener(DeviceMgmtAction deviceMgmtAction_)
      {
         deviceMgmtAction = deviceMgmtAction_;
      }
      
		/**
		 * Any dialog using this listener is hidden as soon as it loses focus, so clicking
		 * elsewhere dismisses it.
		 */
		public void windowDeactivated ( WindowEvent event ) {
			window = event.getWindow();
			if ( window == null ) {
				return;
			}

			deviceMgmtAction.debugPrint( "windowDeactivated(): window lost focus, so hide it." );
			try {
				window.setVisible( false );

			} catch ( Exception ex ) {
			    ex.printStackTrace( Debug.out );
			} 

		}

	} 

	//--------------------------------------------------------------------------------

	/**
	 * @param title    The title of the new yes/no question dialog.
	 * @param message  A message to display as the body of the dialog. 
	 *                 The first button is the default button.
	 */
	protected boolean displayYesNoMessage ( String title, String message ) {
		return displayYesNoMessage( title, message, 0 );
	}

	/**
	 * @param title    The title of the new yes/no question dialog.
	 *
	 * @param message  A message to display as the body of the dialog. 
	 *                 By default, the buttons will say "Yes" and "No".
	 *
	 * @param defaultButtonIndex  Which button index to highlight and make the default button.
	 *                            @see AttentionDialog.setDefaultButtonIndex for details.
	 */
	protected boolean displayYesNoMessage ( String title, String message, int defaultButtonIndex ) {

		boolean yesNo = false;
		
		AttentionDialog attnDialog = null;		
		// A blank message returns false without showing anything.
		if ( Util.isBlank( message ) ) {
			debugPrint( "displayYesNoMessage(): ERROR - null/blank message; returning false." );
			return false;
		}

		if ( Util.isBlank(title) ) {
			title = DIALOG_TITLE;
		}    

		try {
			// Dialogs are reused through this per-instance stack. A reused dialog keeps the parent
			// frame and default button it was created with, so defaultButtonIndex only takes
			// effect on a new dialog.
			attnDialog = (AttentionDialog) yesNoDialogStack.pop();
			attnDialog.setText( message );               
			attnDialog.setTitle( title );
		} catch ( EmptyStackException ex ) {
		}

		if ( attnDialog == null ) {           
			String[] buttons = new String[2];
			buttons[0] = vrts.LocalizedConstants.BT_Yes;
			buttons[1] = vrts.LocalizedConstants.BT_No;

			attnDialog = new AttentionDialog( getParentFrame(), message, buttons, title );
			attnDialog.setDefaultButtonIndex( defaultButtonIndex );
			  
			AttentionDialog.resizeDialog( attnDialog );
		}

		debugPrint("displayYesNoMessage(): " + message);

		// The parent frame must be a JFrame, or this cast throws ClassCastException.
		JComponent contentPane = (JComponent) ((JFrame)getParentFrame()).getContentPane();

		attnDialog.pack();

		attnDialog.setVisible( true );
		// Repaints the frame right after the dialog closes, so the area it covered is redrawn
		// before the caller continues.
		contentPane.paintImmediately( contentPane.getBounds() );

		// The selection is read only after setVisible returns. Only button 0 ("Yes") counts as
		// true, and any other close gives false.
		int selectedIndex = attnDialog.getSelectedButtonIndex();
		yesNo = ( selectedIndex == 0 );

		yesNoDialogStack.push( attnDialog );
		
		return yesNo;
	}

	private Stack yesNoDialogStack = new Stack();

	/**
	 * @param message  A message to display as the body of the dialog. 
	 *                 The title will default to DIALOG_TITLE, and the buttons will 
	 *							 say "Yes" and "No".
	 *
	 */
	protected boolean displayYesNoMessage ( String message ) {
		return displayYesNoMessage( DIALOG_TITLE, message );
	}

	/**
	 * @param title    The title of the dialog. 
	 * @param summary  A one-line summary of this long scrolled message.
	 * @param message  The message to display in the scrolling list.
	 */
	protected void displayLongErrorMessage ( String title, String summary, String message ) {
	    displayLongErrorMessage( title, summary, message, (URL) null );
	}
	/**
	 * @param title    The title of the dialog. 
	 * @param summary  A one-line summary of this long scrolled message.
	 * @param message  The message to display in the scrolling list.
	 * @param helpUrl		Not used by this variant.
	 */
	protected void displayLongErrorMessage ( String title, String summary, String message, URL helpUrl ) {
		ScrolledMessageDialog scrollDialog = new ScrolledMessageDialog( getParentFrame(), summary );
		scrollDialog.setTitle( title );
		scrollDialog.appendText( message );
		scrollDialog.addWindowListener( new AttentionDialogListener(this) );
		errorPrint( "displayLongErrorMessage():  Summary = " + summary );

		scrollDialog.setVisible( true );
		
		// The dialog is disposed as soon as setVisible returns, so each call builds a fresh one.
		scrollDialog.dispose();
		scrollDialog = null;
	}
	
	
	protected void displayLongErrorMessage ( String title, String summary, String[] messages, URL helpUrl ) {
		ScrolledMessageDialog scrollDialog;
		if ( helpUrl != null ) {
			scrollDialog = new ScrolledMessageDialog( getParentFrame(), summary, helpUrl );
		} else {
			scrollDialog = new ScrolledMessageDialog( getParentFrame(), summary );
		}
		
		scrollDialog.setTitle( title );

		// messages must not be null. Blank entries are skipped, and each kept entry ends with a
		// newline.
		for ( int i = 0;  i < messages.length;  i++ ) {
			if ( ! Util.isBlank( messages[i] ) ) {
				scrollDialog.appendText( messages[i] );
				scrollDialog.appendText( "\n" );
			}
		}    
		scrollDialog.addWindowListener( new AttentionDialogListener(this) );
		errorPrint( "displayLongErrorMessage():  Summary = " + summary );

		scrollDialog.setVisible( true );
		
		scrollDialog.dispose();
		scrollDialog = null;
	}
	
	
	/**
	 * The title will be DIALOG_TITLE,  the summary will be a short blank string, and 
	 * the detailed messages will be presented in a scrolled list.
	 *
	 * @param messages  One of more messages to display in the scrolling list.
	 */
	protected void displayLongErrorMessage ( String[] messages ) {
		displayLongErrorMessage( DIALOG_TITLE, " ", messages, (URL) null );
	}

	protected void displayLongErrorMessage ( String[] messages, URL helpUrl ) {
		displayLongErrorMessage( DIALOG_TITLE, " ", messages, helpUrl );
	}
	
	/**
	 * The title will be DIALOG_TITLE, and 
	 * the detailed messages will be presented in a scrolled list.
	 *
	 * @param summary   A one-line summary of this long scrolled message.
	 * @param messages  One of more messages to display in the scrolling list.
	 */
	protected void displayLongErrorMessage ( String summary, String[] messages ) {
		displayLongErrorMessage( DIALOG_TITLE, summary, messages, (URL) null );
	}

	//--------------------------------------------------------------------------------

	/**
	 * This displays messages for "bad input" type errors, rather than critical server failures. 
	 */ 
	protected void displayInvalidInputMessage ( String message ) {
		displayErrorMessage( DIALOG_TITLE_INVALID_INPUT, message );
	}

	//--------------------------------------------------------------------------------

	/**
	 * Used to squish out duplicate message blocks contained in a server packet.
	 */
	public String[] getErrorDiagnosis ( ServerPacket errorPacket ) {
		// Message lines come in blocks, each closed by a "###EnD" line. Returns the distinct
		// non-blank blocks in packet order, or null when the message array is null or holds no
		// such block. errorPacket must not be null.
		Hashtable diagnosisHash = new Hashtable(10);
		Vector diagnosisVector  = new Vector(20);

		String block   = "";
		int i;

		if ( errorPacket.getMessages() == null ) {
			return null;
		}
		String[] messages = errorPacket.getMessages();

		for ( i = 0;  i < messages.length;  i++ ) {
			String msg = messages[i];

			debugPrint( "getErrorDiagnosis(): IN line #" + i + "  " + msg );

			if ( msg == null || msg.trim().length() < 1 ) {
				continue;
			}

			if ( msg.equals( "###EnD" ) ) {
				if ( 0 < block.trim().length() ) {
					diagnosisVector.addElement( block );
					// Blocks are keyed by their text, so a repeated block is kept once and takes
					// the position of its last occurrence. The value is the block behind a sort
					// prefix built from the index of its closing "###EnD" line.
					diagnosisHash.put( block, getSortPrefix(i) + block );   // save the position of this block for sorting
				}
				block = "";
				continue;
			}

			block = block + ( ( block.trim().length() < 1 ) ? "" : "\n" ) + msg;
		}

		// A trailing block with no "###EnD" gets index messages.length, so it always sorts after
		// every closed block.
		if ( block != null && 0 < block.trim().length() ) {
			diagnosisHash.put( block, getSortPrefix(i) + block );
		}

		if ( diagnosisHash.size() < 1 ) {
			return null;
		}

		Vector sortedVector = new Vector( diagnosisHash.size() );
		Enumeration elts = diagnosisHash.elements();
		while ( elts.hasMoreElements() ) {
			String sortKey = (String) elts.nextElement();
			VectorSorter.addSortedElement( sortedVector, sortKey, true );
		}

		String[] diagnosticMessages = new String[ sortedVector.size() ];
		sortedVector.copyInto( diagnosticMessages );

		for ( i = 0;  i < diagnosticMessages.length;  i++ ) {
			diagnosticMessages[i] = stripSortPrefix( diagnosticMessages[i] );

			debugPrint( "getErrorDiagnosis(): OUT line #" + i + " " + diagnosticMessages[i] );
		}

		return diagnosticMessages;
	}


	private String getSortPrefix ( int index ) {
		// Zero-pads the index to nine digits plus '#' so string order matches numeric order, e.g.
		// 3 gives "000000003#" and 42 gives "000000042#". Indexes of more than nine digits lose
		// their high digits.
		String prefix = "0000000000000" + Integer.toString(index) + "#";
		prefix = prefix.substring( prefix.length() - SORT_PREFIX_LENGTH );
		return prefix;
	}

	private String stripSortPrefix ( String alteredMsg ) {
		String originalMsg = null;
		try {
			// Removes exactly SORT_PREFIX_LENGTH characters. A shorter string comes back
			// unchanged.
			originalMsg = alteredMsg.substring( SORT_PREFIX_LENGTH );
		} catch ( Exception ex ) {
			originalMsg = alteredMsg;
		}

		return originalMsg;
	}


	//-------------------------------------------------------------------------
	// VolumeDb Utility Methods
	//-------------------------------------------------------------------------
	/**
	 * @param vInfos    The array of VolumeInfo objects to check.
	 * @return True if the array is empty OR every entry is null.
	 */
	protected boolean noVolumes ( VolumeInfo[] vInfos ) {
		// Null and zero-length arrays both count as having no volumes.
		if ( vInfos == null || vInfos.length < 1 ) {
			debugPrint( "noVolumes(VolumeInfo[]) - returning true because array is null." );
			return true;
		}

		for ( int i = 0;  i < vInfos.length;  i++ ) {
			if ( vInfos[i] != null ) {
				return false;
			}
		}
		debugPrint( "noVolumes(VolumeInfo[]) - returning true  because all entries in array were null." );
		return true;
	}



	//-------------------------------------------------------------------------

	/**
	 * @param hostname  The name of the host on which the device config has changed, and
	 *                  for which we need to restart the ltid daemon.
	 * 
	 * @return 'true' if they specify that they want to restart the ltid daemon, 'false' otherwise.
	 *
	 */
	public boolean askRestartLTIDaemon ( String hostname ) {
		// Returns false without asking when the host name or the formatted question is blank.
		if ( Util.isBlank(hostname) ) {
			debugPrint("askRestartLTIDDaemon(): ERROR - blank/null host name.");
			return false;
		}

		String question = Util.format( FMTq_device_config_changed_on_hostArg0_Restart_ltid, hostname );
		if ( Util.isBlank( question ) ) {        
			return false;
		}

		boolean answer = displayYesNoMessage( question );

		if ( ! answer ) {
			debugPrint( "askRestartLTIDaemon(" + hostname + "): "
			            + "User doesn't want to restart the ltid daemon.");
		}

		return answer;
	}


	//--------------------------------------------------------------------------------
	// Validation
	//--------------------------------------------------------------------------------
	/**
	 * @param path
	 *       A path that the user entered.
	 * @return 'true' if the path is null or contains whitespace, 'false' if it's okay.
	 */
	public static boolean invalidPath ( String path ) {
		if ( path == null ) {
			return true;
		}
		    
		// Leading and trailing whitespace is allowed, e.g. " /dev/x " passes and "/dev/a b" fails.
		path = path.trim();
		return Util.containsWhitespace( path );
	}

	
	//--------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------    
	/**
	 * @return A message saying that "<tt><strong>arg</strong></tt> is invalid".
	 */
	protected static String getInvalidInputMessage ( String arg ) {
		return Util.format( MMLocalizedConstants.FMT_arg_is_invalid, arg );
	}

	
	//--------------------------------------------------------------------------------    
	/**
	 * @return A message saying that "<tt><strong>arg</strong></tt> is not specified".
	 */
	protected static String getMissingInputMessage ( String arg ) {
		return Util.format( MMLocalizedConstants.FMT_arg_is_not_specified, arg );
	}

	
    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    public static String formatMessage ( ServerPacket packet ) {

       if ( packet == null ) {
            return "";
       }
     
       String formattedMsg = "";
       int sc = -1;
       try { 
            sc = packet.getStatusCode();
            // Only the first message is used. If formatting throws, the raw first message is
            // returned instead.
            String msg = packet.getMessages()[0];            
            String formatStr = vrts.nbu.LocalizedConstants.FMT_MMErrStat;
            if ( 500 <= sc  && sc < 600 ) {
                formatStr = vrts.nbu.LocalizedConstants.FMT_ErrStat;
            }
            formattedMsg = MessageFormat.format( formatStr, new Object[] { 
                                               (Util.isBlank( msg ) ? vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT : msg ),
                                               new Integer(sc) } );
                                               
       } catch ( Exception ex ) {
            String[] messages = packet.getMessages();
            if ( messages != null && 0 < messages.length ) {
                formattedMsg = messages[0];
            }
       }       
     
       return formattedMsg;     
    }
    
    
    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------    
	public void displayErrorMessage ( String[] messages ) {
	    displayErrorMessage( DIALOG_TITLE, messages, (Image) null );
    }
    
    /**
     * @param errorTitle     A title for the message dialog that will be created.
     * @param errorMessages  Messages to display to the user.
     * @param image          An optional image to display in the dialog.
     */
    public void displayErrorMessage ( String errorTitle, String[] errorMessages, Image image ) {
        
        // More than MAX_LINES_SHORT_ERROR_MSG lines, i.e. 8 or more, go to the scrolled dialog
        // with a blank summary.
        if ( errorMessages != null && MAX_LINES_SHORT_ERROR_MSG < errorMessages.length ) {
            displayLongErrorMessage( errorTitle, "   ", errorMessages, (URL) null );
            return;
        }
        
        int strLength = ( errorMessages == null ) ? 0 : 100 * errorMessages.length;
        StringBuffer msgBuffer = new StringBuffer( strLength );
        if ( errorMessages != null ) {
            for ( int i = 0;  i < errorMessages.length;  i++ ) {
     	        // StringBuffer appends a null entry as the text "null".
     	        msgBuffer.append( errorMessages[i] );
 	            msgBuffer.append( "\n" );  // new line
            }
        }
        
        String errorMessage = msgBuffer.toString();

		displayErrorMessage( getParentFrame(), errorTitle, errorMessage, image );
	}


	/**
	 * The title will be DIALOG_TITLE.
	 *
	 * @param errorMessage  A message to display to the user.
	 */
	public void displayErrorMessage ( String errorMessage ) {
		displayErrorMessage( getParentFrame(), DIALOG_TITLE, errorMessage, (Image) null );
	}

	
	/**
	 * @param parentFrame  The parent frame of the dialog.
	 * @param errorTitle  A title for the message dialog that will be created.
	 * @param errorMessage  A message to display to the user.
	 * @param image  An optional image to display in the dialog.
	 */
	public void displayErrorMessage ( Frame parentFrame,  String errorTitle, String errorMessage, Image image ) {
	    String message  = errorMessage;
	    
	    // This length check runs before the null-frame check, so a message longer than 1000
	    // characters is still shown in a scrolled dialog when parentFrame is null.
	    if ( ! Util.isBlank( message ) &&  MAX_CHARS_SHORT_ERROR_MSG < message.length() ) {
	        displayLongErrorMessage( errorTitle, "   ", message );
	        return;
	    }
	    
		// With no frame, the error is only logged and no dialog appears.
		if ( parentFrame == null ) {
			errorPrint( "displayErrorMessage(): ERROR - null frame arg." );
			return;
		}

		String title = DIALOG_TITLE;
		if ( ! Util.isBlank(errorTitle) ) {
			title = errorTitle;
		}

		if ( Util.isBlank(message) ) {
			message = vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT;
		} 
		
		final AttentionDialog attnDialog = new AttentionDialog( 
			parentFrame, message, title );

		if ( image != null ) {
			attnDialog.setImage( image );
		}

		AttentionDialog.resizeDialog( attnDialog );

		errorPrint( "displayErrorMessage():  " + errorMessage );
		attnDialog.addWindowListener( new AttentionDialogListener(this) );
		attnDialog.setVisible( true );
		
		attnDialog.dispose();
               final AttentionDialog nullDialog =null;                
	}


}
