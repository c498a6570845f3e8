package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.security.SecureRandom;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.VMangle;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * Handles phase 1 of an image import: shows the dialog and runs bpimport
 */
class Import1EventHandler extends ImagesEventHandler implements ActionListener, NBUConstants {

	public Import1EventHandler(CommandArgumentSupplier s) {
		super(s);
	}
	
	/** 
	 * given some parameteers retrieved from argSource, execute a command
	 * on the server
	 */
	public void actionPerformed(ActionEvent ev) {
		if (argSource == null) {
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}
		ImportPhase1Dialog dialogPanel = new ImportPhase1Dialog(argSource);

		dialogPanel.setVisible(argSource);
		// A status of -1 means the dialog was cancelled.
		if (dialogPanel.getStatus() == -1) {
			return;
		}

		// validate the controls
		if (dialogPanel.validateFields() == false) {
			return;
		}

		// Confirm the action to be cnducted
		boolean[] confirmBooleans = showConfirmationDialog(
				ImagesConstants.INITIATE_IMPORT_SCREEN, false);
		if (confirmBooleans[0] == false) {
			return;
		}

		// Generate the command string
		// Start with the path of the imagename
		String optionsStr = "\"" + dialogPanel.getNBAdmincmdPath()
				+ dialogPanel.getFileSeparator() + "bpimport\"" +
				" -create_db_info";

        ServerRequest myServer = dialogPanel.getServer();

		// additional options
		String mediaHost = dialogPanel.getMediaHost();

		String mediaID = dialogPanel.getMediaID();

		optionsStr += " -id ";
		// Host and media ID are trimmed, then quoted for the server's platform.
		optionsStr += quoteArg(mediaID.trim(), myServer.getPC());

		optionsStr += " -server ";
		optionsStr += quoteArg(mediaHost.trim(), myServer.getPC());

 		// Get the pathname to the log file
        String logFilePath = LogFile.getLogPath(myServer) + "Imp1.log";
		optionsStr += " -L ";
		optionsStr += "\"" + logFilePath + "\"";

		// A random 128-bit key, written in hex, mangles the password; both the mangled password
		// and the key are passed to bpimport.
		if (dialogPanel.isPasswordSelected()) {
			String password = dialogPanel.getPassword();
			BigInteger keyInt = new BigInteger(128, new SecureRandom());
			// toString(16) drops leading zeros, so the key can be shorter than 32 hex digits.
			String key = keyInt.toString(16);
			String encPasswd = VMangle.mangle("<PASSWORD_MANGLE_KEY>", key,
					password);
			optionsStr += " -epasswd ";
			optionsStr += encPasswd;
			optionsStr += " -key ";
			optionsStr += key;
		}


// Create the log file to contain the commandline
        try {
            // create the log file with anything (just to set the signature)
            String dummyLog[] = {"dummy"};
            // Writing a placeholder first creates the file, so its last-update time can be read
            // back before the real header is written.
            ServerRequestPacket ret = myServer.writeFile(logFilePath, dummyLog);
            
            if (ret.statusCode != 0) {      // create failed
                String errMsg = ret.errorMessage;
                super.errHandler.showMessage(errMsg, LocalizedConstants.BT_Import);
                return;
            }
            // write the options string
            String lastUpdateDate = LocalizedStrings.LB_Unknown;
        	ServerRequestPacket packet = myServer.getFileAttr(logFilePath);

            if (packet.statusCode == 0) {                       // 0==SUCCESS

                // get the attribute elements
                IndexedString attrNVPairs = new IndexedString(packet.dataFromServer[0]);

                // When the attribute string does not have the expected count, the log keeps only
                // the placeholder line.
                if (attrNVPairs.getNumberOfElements() == ImagesResults.NBR_FILE_ATTRS) {

                    lastUpdateDate = attrNVPairs.getStringAtIndex(ImagesResults.LAST_UPDATE_INDEX);   // this is a long date
                    // add a space to seperate the fn's and subsequent call adds
                    // another " "
                    String dataStr[] = {optionsStr, lastUpdateDate, " "};
                    myServer.writeFile(logFilePath, dataStr);
                }
            }
        } catch(ServerException ex) {
            super.errHandler.serverException(ex);
            return;
        }

	// Added after the log is written, so the recorded command line does not show -fork.
	optionsStr += " -fork";
	ServerRequestPacket packet;
		try {
			packet = myServer.execInBackground(optionsStr);
		}
		catch (ServerException e) {
                        super.errHandler.serverException(e);
			return;
		}
		showCommandStatus(packet.statusCode == 0, packet.errorMessage);
		return;
	}

	/**
	 * Wraps a value in double quotes so that the server command line
	 * treats it as a single literal argument.
	 */
	private static String quoteArg(String value, boolean pc) {
		StringBuffer sb = new StringBuffer("\"");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// On Windows a quote is doubled; elsewhere ", $, ` and \ get a backslash. ab"c becomes
			// "ab""c" on Windows and "ab\"c" elsewhere.
			if (pc) {
				if (c == '"') {
					sb.append('"');
				}
			}
			else if (c == '"' || c == '$' || c == '`' || c == '\\') {
				sb.append('\\');
			}
			sb.append(c);
		}
		sb.append('"');
		return sb.toString();
	}
}
