/*
 * Starts an image duplication from the selected images. actionPerformed validates the form and
 * opens a modal BackupCopyDestinationDialog. Its listener then reads the chosen per-copy
 * destinations and builds a bpduplicate command line. The handler writes the image IDs and a log
 * file on the server and runs the command in the background. The fields hold the latest dialog
 * choices and server packets and are shared with the inner listener.
 */
package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * This class handles Duplicate event.
 *
 */

class DuplicateEventHandler extends ImagesEventHandler implements ImagesConstants, NBUConstants, ActionListener
{


	String		logPath;
	ServerRequest	sr = null;
	ServerRequestPacket	srp = null;
	String[]	storageUnit = null;
	String[]	volumePool = null;
	boolean		preserveMPX = false;
	int		numCopies;
	/**
	 * Per-copy flags from the dialog: true means continue on failure.
	 */
	boolean[]	contFlag;
	int[] 		retLevel;
	int		primaryCopy;

	/**
	 * The dialog is kept as a field because the listener reads its result and selections after it
	 * is shown.
	 */
	BackupCopyDestinationDialog dupDlg;
	String		currentMaster;
	String[]	imageIDs = null;

	public DuplicateEventHandler(CommandArgumentSupplier source)
	{
		super(source);
	}



	public void actionPerformed(ActionEvent evt)
	{

		if (argSource == null){
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}
		sr = argSource.getServer();

		if (!argSource.validateFields())
			return;

		currentMaster = argSource.getCurrentServer();

		imageIDs = argSource.getSelectedImageIDs();
     		
		// The final argument 2 is passed to the dialog as shown; the dialog's own code defines
		// what it means.
		dupDlg = new BackupCopyDestinationDialog(argSource.getFrame(),
				LocalizedStrings.LB_Duplicate_Images_NB_Title,
				true,
				2);

		dupDlg.init(currentMaster, sr);
		dupDlg.addActionListener(new DupActionListener());
		dupDlg.setVisible(true);

	}

	class DupActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{

		    // The dialog reports 1 for cancel and 0 for OK; any other value does nothing.
		    int jResult= (dupDlg).getResult();
		    // 1 = cancel, 0 = OK
		    if (jResult==1)
			dupDlg.setVisible(false);
		
		    if(jResult==0)
		    {

			// The first element of the returned array is whether the user confirmed; if not, the
			// dialog stays open.
			boolean[] yesNo = showConfirmationDialog(DUPLICATE_SCREEN, true);
			if (!yesNo[0])
				return;

			storageUnit = dupDlg.getSelectedStorageUnits();
			volumePool = dupDlg.getSelectedVolumePools();
			preserveMPX = dupDlg.getPreserveMultiplexing();
			numCopies = dupDlg.getNumberOfCopies();
			contFlag = dupDlg.getContinueOnFailure();
			retLevel = dupDlg.getSelectedRetentionLevels();
			primaryCopy = dupDlg.getPrimaryCopy();

			Cursor origCursor = Util.setFrameWaitCursor(
				argSource.getFrame());

			// The executable path is quoted so that an install path with spaces stays one
			// argument.
			String dupCmd = "\"" + argSource.getNBAdmincmdPath()
				+ argSource.getFileSeparator() + "bpduplicate\"";

			// get the command line options from command builder
			dupCmd += CommandBuilder.buildCommand(argSource,
				LocalizedStrings.LB_All);

			dupCmd += " -M ";
			dupCmd += currentMaster;

			dupCmd += " -number_copies ";

			dupCmd += numCopies;

			if (storageUnit != null) {
				dupCmd += " -dstunit ";

				// Each per-copy list needs at least numCopies entries. For example, with 2 copies
				// and units {"su1", null}, this appends " -dstunit su1,*NULL*". A null volume pool
				// becomes NB_duplicates in the same way.
				for (int i = 0; i < numCopies; i++) {
					dupCmd += (null != storageUnit[i]) ? storageUnit[i] : "*NULL*";
					if (i < numCopies - 1)
   						dupCmd += ",";
				}
			}

			if (volumePool != null) {
				dupCmd += " -dp ";

				for (int i = 0; i < numCopies; i++) {
					dupCmd += (null != volumePool[i]) ? volumePool[i] : "NB_duplicates";
					if (i < numCopies - 1)
						dupCmd += ",";
				}
			}

			if (contFlag != null) {
				dupCmd += " -fail_on_error ";

				for (int i = 0; i < numCopies; i++) {
					// Continue on failure maps to fail_on_error 0; for example, flags {true,
					// false} give " -fail_on_error 0,1".
					dupCmd += contFlag[i] ? "0" : "1";  // sense is reversed
					if (i < numCopies - 1) 
						dupCmd += ",";

				}
			}

			if (retLevel != null) {
				dupCmd += " -rl ";
				
				for (int i = 0; i < numCopies; i++) {
					dupCmd += retLevel[i];
					if (i < numCopies - 1)
						dupCmd += ",";
				}
			}


			if (preserveMPX)
				dupCmd += " -mpx";

			// Primary copy 0 adds no -set_primary option.
			if (primaryCopy != 0) 
				dupCmd += " -set_primary " + primaryCopy;

	
			logPath = LogFile.getLogPath(sr) + "Dup.log"; 
			dupCmd += " -L ";
			dupCmd += "\"" + logPath + "\"";

			if (imageIDs != null) {
				try {
		
					// The selected IDs are written to a file on the server, and the command gets
					// that file's path through -Bidfile instead of listing each ID.
					srp = sr.writeFile(imageIDs);
					if(srp.statusCode != 0) {
						Util.setFrameCursor(origCursor,
							argSource.getFrame());
						errHandler.execCommandError(srp);
						return;
					}
					// pass the written id file to the command
					dupCmd += " -Bidfile ";
					dupCmd += "\"" + srp.dataFromServer[0] + "\"";
				} 
				catch(ServerException e) {
					Util.setFrameCursor(origCursor,
						argSource.getFrame());
					errHandler.serverException(e);
					return;
				}
			}

			try {

				// Creates the log file with placeholder content so that its attributes can be read
				// next.
				srp = sr.writeFile(logPath, new String[] {"dummy"});
				if(srp.statusCode != 0) {
					Util.setFrameCursor(origCursor,
						argSource.getFrame());
					String errorMessage = srp.errorMessage;
					errHandler.showMessage(errorMessage,
						LocalizedConstants.BT_Duplicate);
					return;
				}

				String storageUnitGroupName = LocalizedStrings.LB_Unknown;
				ServerRequestPacket attrPacket = sr.getFileAttr(logPath);
				if (attrPacket.statusCode == 0) {
					IndexedString iString =
						new IndexedString(attrPacket.dataFromServer[0]);

					// The log is rewritten only when the attribute string has exactly 6 elements.
					// It then holds the command line, the element at index 4 and a blank line.
					// Otherwise it keeps the placeholder and the name stays LB_Unknown.
					if(iString.getNumberOfElements() == 6) {

						storageUnitGroupName =
							iString.getStringAtIndex(4);


						srp = sr.writeFile(logPath, 
							new String[] {dupCmd, storageUnitGroupName, " "});
					}
				}
			}
			catch(ServerException e) {
				Util.setFrameCursor(origCursor,
					argSource.getFrame());
				errHandler.serverException(e);
				return;
			}	

			// Appended after the log is written, so the logged command has no -fork.
			dupCmd += " -fork";

			System.out.println(dupCmd);

			if (sr != null) {
			    try {
				ServerRequestPacket execPacket = sr.execInBackground(dupCmd);
				showCommandStatus(execPacket.statusCode == 0,
					execPacket.errorMessage);
			    } catch (ServerException yse) {
				errHandler.serverException(yse);
			    }

			}

			// The wait cursor is restored on this path and on every error return after it was set.
			Util.setFrameCursor(origCursor, argSource.getFrame());	

			dupDlg.setVisible(false);

		    }
		}
	}
}
