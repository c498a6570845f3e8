/*
 * Builds a bpimport command line for the selected images and starts it on the server in the
 * background when the import action fires. actionPerformed first checks the argument supplier, its
 * field validation and the confirmation dialog. It then appends options to one string in this
 * order: the quoted admin command path, the arguments from CommandBuilder, -M, -L, an optional
 * -Bidfile, an optional -server, an optional -l, and finally -fork. Before running the command, it
 * writes a placeholder line into the log file and may then write the command into it. After the
 * wait cursor is set, every return path restores the original cursor.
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
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * This class implements the listener interfaces for the Import operation.
 */

class ImportEventHandler extends ImagesEventHandler implements
ActionListener {

    public ImportEventHandler(CommandArgumentSupplier caSupplier) {
        super(caSupplier);
    }

    public void actionPerformed(ActionEvent e) {
        String commandString;
        String errorMessage;
        ServerRequest serverReq;
        ServerRequestPacket pkt;
        boolean result;

        serverReq = null;
        errorMessage = null;

        if (argSource == null) {
            debugPrint("WARNING: CommandArgumentSupplier is null");
            return;
        }
        serverReq = argSource.getServer();
        if (argSource.validateFields() == false){
            return;
        }

        // Element 0 of the result tells whether the user confirmed the import; element 1 tells
        // whether to add the -l option further down.
        boolean[] importOptions = showConfirmationDialog(ImagesConstants.IMPORT_SCREEN,true);
        if (importOptions[0] == false) {
            return;
        }

        final String allStr =
                    LocalizedStrings.LB_All;
        String logFile = null;
        String pathToLogFile = null;

        String mediaHost = null;
        String currentServer = argSource.getCurrentServer();
        argSource.getSelectedImageInfos();
        String[] imageIDs = argSource.getSelectedImageIDs();

        // set the wait cursor
        Cursor origCursor = Util.setFrameWaitCursor(argSource.getFrame());

        // Start building the command
        StringBuffer sb = new StringBuffer();

        final String command1 = "bpimport";
        // The executable path is quoted so that a directory containing spaces stays one argument.
        // For example, "/usr/openv/netbackup/bin/admincmd" with separator "/" becomes
        // "/usr/openv/netbackup/bin/admincmd/bpimport" wrapped in quotes.
        sb.append("\"");
        sb.append(argSource.getNBAdmincmdPath());
        sb.append(argSource.getFileSeparator());
        sb.append(command1);
        sb.append("\"");
        commandString = sb.toString();

        // Adding arguments
        commandString =
        commandString + CommandBuilder.buildCommand(argSource, allStr);

        sb = new StringBuffer();
        sb.append(commandString);
        sb.append(" -M ");
        sb.append(currentServer);
        commandString = sb.toString();

        // We need to redirect output to a log file
        sb = new StringBuffer();
        // The server's log directory plus the fixed name Imp2.log gives the path that is passed to
        // -L here and written to below.
        sb.append(LogFile.getLogPath(serverReq));
        sb.append("Imp2.log");
        pathToLogFile = sb.toString();
        logFile = pathToLogFile;

        sb = new StringBuffer();
        sb.append(commandString);
        sb.append(" -L ");
        sb.append("\"");
        sb.append(pathToLogFile);
        sb.append("\"");
        commandString = sb.toString();

        // Add bidfile option after -L arg
        if (imageIDs != null) {
            try {
                // The selected image IDs are written to a file on the server, and the first data
                // item returned is quoted as the -Bidfile value. A nonzero status aborts the
                // action before anything runs.
                pkt = serverReq.writeFile(imageIDs);
                if (pkt.statusCode != 0) {
                    Util.setFrameCursor(origCursor, argSource.getFrame());
                    errHandler.execCommandError(pkt);
                    return;
                }
                sb = new StringBuffer();
                sb.append(commandString);
                sb.append(" -Bidfile ");
                sb.append("\"");
                sb.append(pkt.dataFromServer[0]);
                sb.append("\"");
                commandString = sb.toString();
            }
            catch (ServerException sex) {
                Util.setFrameCursor(origCursor, argSource.getFrame());
                errHandler.serverException(sex);
                return;
            }
        }

        mediaHost = argSource.getMediaHostname();

        // set mediahost as the server
        if ((mediaHost != null) &&
            !mediaHost.equalsIgnoreCase(allStr)) {
                sb = new StringBuffer();
                sb.append(commandString);
                sb.append(" -server ");
                commandString = sb.toString();
                commandString = commandString + mediaHost;
        }


        /*
         * Add the -l option if it was chosen in the confirmation dialog
         */
        if (importOptions[1] == true) {
            sb = new StringBuffer();
            sb.append(commandString);
            sb.append(" -l");
            commandString = sb.toString();
        }

        // create a dummy dest file anyway
        try {
            String temp[] = new String[1];
            temp[0] = "dummy";
            // The log file is first given a single "dummy" line. If that write fails, the user
            // sees the server's message and the import is not started.
            pkt = serverReq.writeFile(logFile,temp);
            if (pkt.statusCode != 0) {
                Util.setFrameCursor(origCursor, argSource.getFrame());
                errorMessage = pkt.errorMessage;
                errHandler.showMessage(
                errorMessage, LocalizedConstants.BT_Import);
                return;
            }

            String SDB = LocalizedStrings.LB_Unknown;
            // Write the command and a file attribute of the log file into the log file
            pkt = serverReq.getFileAttr(logFile);
            if (pkt.statusCode == 0) {
                IndexedString attrs =
                new IndexedString(pkt.dataFromServer[0]);
                // The attribute string must split into exactly six elements; element 4 is recorded
                // along with the command. With any other count, the log keeps only the
                // placeholder.
                if (attrs.getNumberOfElements() == 6) {
                    SDB = attrs.getStringAtIndex(4);
                    String[] sdbBuf = new String[3];
                    sdbBuf[0] = commandString;
                    sdbBuf[1] = SDB;
                    sdbBuf[2] = " "; // delimiter
                    serverReq.writeFile(logFile,sdbBuf);
                }
            }
        }
        catch (ServerException sex) {
            Util.setFrameCursor(origCursor, argSource.getFrame());
            errHandler.serverException(sex);
            return;
        }

        // Run the command in the background
        sb = new StringBuffer();
        sb.append(commandString);
        // -fork is appended only after the command was written to the log, so the logged command
        // does not include it.
        sb.append(" -fork");
        commandString = sb.toString();

        /**
         * Execute the command.
         */
        if (serverReq != null) {

       	    try {
                pkt = serverReq.execInBackground(commandString);
                // Status 0 counts as success; the server's error message is passed along in either
                // case for display.
                result = (pkt.statusCode == 0 ? true : false);
                showCommandStatus(result, pkt.errorMessage);
            }
            catch (ServerException sex) {
                errHandler.serverException(sex);
            }
        }
        // Also reached after an execution exception, so the cursor is restored on that path too.
        Util.setFrameCursor(origCursor, argSource.getFrame());
    }
}
