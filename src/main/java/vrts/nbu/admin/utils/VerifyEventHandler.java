package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * The ActionListener for the Verify button.
 */

class VerifyEventHandler extends ImagesEventHandler implements ActionListener {

    /**
     * Creates the handler for the given argument supplier.
     */
    public VerifyEventHandler(CommandArgumentSupplier argSource) {
	super(argSource);
    }

    
    public void actionPerformed(ActionEvent e) {
	if (super.argSource == null) {
	    debugPrint("WARNING: CommandArgumentSupplier is null");
	    return;
	}
	ServerRequest sr = super.argSource.getServer();
	if (null == sr)
	    return;

	boolean argsAreValid = super.argSource.validateFields();
	if (argsAreValid == false)
	    return;
	// opts[0] is false when the user cancels; opts[1] requests verbose output (-l).
	boolean[] opts = showConfirmationDialog(ImagesConstants.VERIFY_SCREEN, true);
	if (opts[0] == false)
	    return;

	
	String inputBuffer = null;

	String temp = null;		
	String server = super.argSource.getCurrentServer();
	String[] selectedIDs = super.argSource.getSelectedImageIDs();
	
	// From here on every exit restores this cursor.
	Cursor c = Util.setFrameWaitCursor(super.argSource.getFrame());
	
	String verboseFlag = null;
		
	String nbadminCmd = "\"" + super.argSource.getNBAdmincmdPath() + 
	    super.argSource.getFileSeparator() + "bpverify\"";
	temp = CommandBuilder.buildCommand(super.argSource, LocalizedStrings.LB_All);
	temp = nbadminCmd + temp;
		
	// Get the list of selected images (if any) and save the List in a file
		
	// Just pick the current server this could be windows or unix

	temp= temp + " -M ";
	temp = temp + server;
	
	// Add the logfile specification
	// use the log directory
	String logdir = LogFile.getLogPath(sr);
	String logfileSpec = logdir + "Ver.log";
		
	// Append to command
	temp = temp + " -L ";
	temp = temp + "\"" + logfileSpec + "\"";
		
	nbadminCmd = temp;
	
	// A null selection means the search criteria alone pick the images. Otherwise the IDs are
	// written to a server file whose path comes back in dataFromServer[0] and is passed with
	// -Bidfile.
	if (null != selectedIDs) {
	    try {
		ServerRequestPacket packet = sr.writeFile(selectedIDs);
		if (packet.statusCode != 0) {
		    Util.setFrameCursor(c, super.argSource.getFrame());
		    super.errHandler.execCommandError(packet);
		    return;
		} else {
		    String tempFileSpec = packet.dataFromServer[0];
		    temp = " -Bidfile ";
		    temp = nbadminCmd + temp;
		    temp = temp + "\"" + tempFileSpec + "\"";
		    nbadminCmd = temp;
		}
	    }
	    catch (ServerException ex) {
		Util.setFrameCursor(c, super.argSource.getFrame());
		super.errHandler.serverException(ex);
		return;
	    }
	}

	// Now add the verbose flag if present
	if (opts[1] == true)
	    nbadminCmd = nbadminCmd + " -l";
	try {
	    // Clear out the LogFile
	    String data[] = new String[1];		// Write out placeholder data so that the file is cleared out
	    data[0] = "dummy";
	    ServerRequestPacket packet = null;

	    packet = sr.writeFile(logfileSpec, data);		
            if (packet.statusCode != 0) {
		Util.setFrameCursor(c, super.argSource.getFrame());
		// Cannot log to the file, so report the error and stop
		String strMsg = packet.errorMessage;
		super.errHandler.showMessage(strMsg, LocalizedConstants.BT_Verify);
		return ;

	    } else {
		// Add the command to the log
		String timeStamp = null;
		ServerRequestPacket attr;
		IndexedString info = null;
		
		String unknownMsg = LocalizedStrings.LB_Unknown;

		attr = sr.getFileAttr(logfileSpec);
		if (attr.statusCode == 0) {
		    info = new IndexedString(attr.dataFromServer[0]);
		    // The command is logged only when the attribute line has exactly six fields; otherwise
		    // verify still runs, unlogged. The status of the log write is not checked.
		    if (info.getNumberOfElements() == 6) {
			// Element 4 holds the file modification time
			timeStamp = info.getStringAtIndex(4);

			String[] fileData = new String[3];
			fileData[0] = nbadminCmd;
			fileData[1] = timeStamp;
			fileData[2] = " ";
			sr.writeFile(logfileSpec, fileData);
		    }
		}
		}
	    }
	catch (ServerException ex) {
	    Util.setFrameCursor(c,super.argSource.getFrame());
	    super.errHandler.serverException(ex);
	    return;
	}

	// Now add the -fork flag later
	nbadminCmd = nbadminCmd + " -fork";

	try {
	    ServerRequestPacket pkt = sr.execInBackground(nbadminCmd);
	    boolean status = (pkt.statusCode == 0);
	    String msg = pkt.errorMessage;
	    // Only the status of starting the background job is reported, not the verify result.
	    showCommandStatus(status, msg);
	}
	catch(ServerException ex) {
	    super.errHandler.serverException(ex);
	}
	Util.setFrameCursor(c, super.argSource.getFrame());
    }

}
