package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
	This class provides functionality to respond to the "Set Primary" action event.
 */
class PrimaryEventHandler extends ImagesEventHandler implements ImagesConstants, ActionListener {
	
	ServerRequest 	sr = null;
	ServerRequestPacket srp = null;

	String currentMaster;
	LoadInProgressMessage loadPending;
	
	// Use a flag so that the worker knows when to interrupt loading.
	boolean interrupted = false;


	public PrimaryEventHandler(CommandArgumentSupplier cas) {
		super(cas);
	}

	public void actionPerformed(ActionEvent e) {

		if (argSource == null) {
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}
		
		sr = argSource.getServer();
		if (null == sr)
			return;
		
		if (argSource.validateFields()) {
			
			currentMaster = argSource.getCurrentServer();
			
			ImageInfo[] selected = argSource.getSelectedImageInfos();
			if (null == selected)
				return;
			
			loadPending = new LoadInProgressMessage(argSource.getFrame(), true, true, true);
			loadPending.setOperationTitle(LocalizedStrings.LB_Set_Primary);
			
			loadPending.setMaximum(selected.length);
			loadPending.startLoad(currentMaster, selected, new LoadInProgressWorker() {
				public void loadData(String server, Object payload) {
					interrupted = false;
					if (null != payload)
						doSetPrimary((ImageInfo[])payload);
				}
				
				public void interrupted() {
					interrupted = true;
				}
				
				public void finished() {
				}
			});   // End the startLoad initating call

			// No automatic refresh
			((Dialog)loadPending).dispose();
			
		}						
	}

	/**
	 * Method to perform the set Primary operation
	 * on each selected image until interrupted.
	 */
	private void doSetPrimary(ImageInfo[] selected) {
		if (null == selected)
			return;
		
		if (null == sr )
			return;
		// Change displayed cursor to WAIT cursor for long operation
		Cursor savedCursor = null;
		savedCursor = Util.setFrameWaitCursor(argSource.getFrame());

		for ( int i = 0 ; (i < selected.length) && !interrupted; i++ ) {
			// Create string to send to the server for this
			// operation

			loadPending.setPercentComplete(i);
			
			String tempCmd = "\"" + 
				argSource.getNBAdmincmdPath() + 
				argSource.getFileSeparator() + 
				"bpduplicate\""; 

			tempCmd += " -M "; 
			tempCmd += currentMaster;
			tempCmd += " -java -npc ";
			tempCmd += selected[i].copyNum;
			tempCmd += " -backupid ";
			tempCmd += selected[i].imageID;

			// Now execute the command

			try {
				ServerRequestPacket packet = sr.execCommand(tempCmd, true);
				// Handle errors
				if (packet.statusCode != 0) {
					showCommandStatus( false, packet.errorMessage);
				}
			} catch (ServerException e1) {
				errHandler.serverException( e1 );
			}
		}// end loop for setting a primary copy
		
		// Set Cursor back
		Util.setFrameCursor(savedCursor, argSource.getFrame());
	}    
}
