package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;

import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.MediaManagerInfo;

public class DeviceMgmtDialog extends GenericDialog implements VMConstants {
	
	protected MediaManagerInfo mediaManagerInfo_ = null;

	protected Dialog parentDialog_;
	
	//=== CONSTRUCTOR ============================================

	/**
	 * Constructor.
	 * 
	 * @param parent	The <code>DeviceMgmtInf</code> iface that owns this dialog.
	 * @param modal	Whether the dialog is modal.
	 * @param actionlistener	The action listener.
	 */
	public DeviceMgmtDialog( DeviceMgmtInf parent, boolean modal, ActionListener actionlistener ) {
		super( parent, modal, actionlistener );
	}

	protected void initialize ( MediaManagerInfo mediaManagerInfo ) {
		mediaManagerInfo_ = mediaManagerInfo;
	}
	
	//--------------------------------------------------------------------------------
	public void clearReferences() {
		// After this, both getSelectedMediaManager variants return null until initialize is called
		// again.
		mediaManagerInfo_ = null;
	}

	//--------------------------------------------------------------------------------

	public Frame getFrame() {
		return frame_;
	}

	// ---------------------------------------------------------------------

	public void setParentDialog ( Dialog dialog ) {
	    this.parentDialog_ = dialog;

        if ( this.parentDialog_ != null ) {        
            // Each call adds another closing listener. A dialog passed earlier keeps its listener,
            // so closing it still hides this dialog.
            this.parentDialog_.addWindowListener( new WindowAdapter() {
                public void windowClosing( WindowEvent e )  {
                    parentDialogClosing();
                }
            } );
          }
	}
	
	// ---------------------------------------------------------------------
	protected 	void okButton_clicked() {
		fireOkButtonClicked();
 	}
	//--------------------------------------------------------------------------------

	public void parentDialogClosing () { 
		debugPrint( "parentDialogClosing(): Closing this dialog in response." );
		setVisible( false );
	}
	
	//---------------------------------------------------------------------
	//  Over-riding the setVisible() method so that we can center the dialog 
	//  box over the parent dialog, centering it on the parent dialog instead of 
	//  the frame.
	//---------------------------------------------------------------------
	public void setVisible ( boolean doShow ) {
	    
        // Centering happens only when showing and when a parent dialog is set. Otherwise the
        // placement is left to GenericDialog.
        if ( parentDialog_ != null && doShow ) {
		     Dimension preferredSize = null;
		     int  thisWidth  = 0;
		     int  thisHeight = 0;
		     int	 parentWidth   =   0;
		     int  parentHeight  =   0;
		     int	  x, y;
		     

	        //---  Center this dialog over the parent dialog, centering it on the parent dialog.  ---/
	        Rectangle parentBounds = parentDialog_.getBounds();
 	        Rectangle bounds = this.getBounds();

		      // Get its preferred size.
	       preferredSize = this.getPreferredSize();

    
          // Before the first layout, the bounds are 0 wide or high, so the preferred size is used
          // instead. For example, a 600x400 parent at (100,100) and a 200x100 dialog give a
          // location of (300,250). A dialog larger than its parent gets an origin left of or above
          // the parent's.
          thisWidth  = ( bounds.width  == 0 ? preferredSize.width : bounds.width );
          thisHeight = ( bounds.height == 0 ? preferredSize.height : bounds.height );
	      parentWidth   =   parentBounds.width;
	      parentHeight  =   parentBounds.height;
	     
        x = parentBounds.x + ( parentWidth - thisWidth  ) / 2;
        y = parentBounds.y + ( parentHeight - thisHeight ) / 2;
    
        this.setLocation( x, y );
          
        debugPrint( "setVisible(true): Centering dialog over parent dialog:  "
	                    + "setLocation(" + x + ", " + y + ")" );
		}
	 
    	super.setVisible ( doShow );
    	
	}

	//--------------------------------------------------------------------------------

	/**
	 * @return The media manager passed to initialize(), or null if none.
	 */
	public MediaManagerInfo getSelectedMediaManager () {
		return mediaManagerInfo_;
	}

	/**
	 * @return The media manager passed to initialize(), or null if none.
	 */
	public MediaManagerInfo getSelectedMediaManager ( BitSet dialogOptions ) {
		// dialogOptions is ignored, and the result is the same as the no-argument version.
		debugPrint( "getSelectedMediaManager(BitSet): ERROR - the sub-dialogs should not be calling this version!!!!" );
		return mediaManagerInfo_;
	}	
	
	//--------------------------------------------------------------------------------

	protected void pause ( long milliseconds ) {
		try {
			Thread currentThread = Thread.currentThread();
			if ( currentThread == null ) {
				return;
			}
			// An interrupt ends the pause early and is only logged.
			Thread.sleep( milliseconds );

			debugPrint( "Pausing " + milliseconds + " milliseconds in thread `" 
				                         + currentThread.getName() + "'" );
		} catch ( InterruptedException ex ) {
			debugPrint( "pause(): GOT INTERRUPTED EXCEPTION." );
		} 
	}

	//--------------------------------------------------------------------------------

}
