package vrts.nbu.admin.icache;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;

/**
 * Provides a common base for the other *Agent classes that fetch and manage NetBackup
 * data.
 */
public abstract class Agent
    implements VMConstants, FrameworkConstants, AgentIntf {

    // Controls information debug level
    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    // Information debug header
    protected String debugHeader_ = "ICACHE.Agent-> ";

    UIArgumentSupplier   argumentSupplier_;
    private MasterServerAgent masterServerAgent_ = null;
    private ServerRequest     serverRequest_;
    private boolean IS_PC;

    // Login server name
    static String loginServerName_ = null;

    // Name of master server
    String serverName_;

    // Path to NetBackup admin commands
    protected String NBVM_HOME = "/usr/openv/";
    /**
     * Defaults only. getNewServerRequest replaces both paths with the values the server request
     * reports, so read them through the getters below.
     */
    private String NB_ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd";
    private String NBVM_ADMINCMD_PATH = "/usr/openv/volmgr/bin/";

    // Number of characters used to pad command output line number for sorting
    private int SORT_PREFIX_LENGTH = 10;

    /**
     * These hold the outcome of the last sendToServer call and are reset when it starts.
     * Subclasses read them, and may overwrite them, after the call to build their ServerPacket.
     */
    int statusCode_ = 0;
    Exception exception_ = null;
    String[] messages_ = null;

    /**
     * Constructor.
     * <p>
     *
     * @param theSupplier UIArgumentSupplier gives a reference to the supplier
     * of UI specific resources.
     */
    public Agent(UIArgumentSupplier theSupplier) {
        setArgumentSupplierForAgent(theSupplier);
    }

    /** Sets the master server agent via the argument supplier. */
    private void setArgumentSupplierForAgent(UIArgumentSupplier theSupplier) {
        argumentSupplier_ = theSupplier;

        // set the server name
        serverName_ = theSupplier.getServerName();

        // the first *Agent to get constructed should initialize
        // this value for everyone else to see
        if (loginServerName_ == null) {
            // This is static and set once. The first agent built fixes the login server name, and
            // later agents with other suppliers do not change it.
            loginServerName_ = theSupplier.getServerName();
        }
    }

    private ServerRequest getNewServerRequest() {
        ServerRequest sr = null;

        try {
            // Each agent keeps the request returned by cloneMe, not the supplier's own request.
            // The paths and PC flag come from it. On failure they keep their earlier values and
            // null is returned.
            sr = argumentSupplier_.getServerRequest().cloneMe();
            NB_ADMINCMD_PATH = sr.getNBAdmincmdPath();
            NBVM_ADMINCMD_PATH = sr.getVolmgrBinPath();
            IS_PC = sr.getPC();
        }

        catch (Exception e) {
             errorPrint("getNewServerRequest(): ERROR - exception thrown while getting new server request");
             e.printStackTrace(Debug.out);

             // Display exception information in alert dialog
             final Exception exception = e;
             // The final copy lets the anonymous Runnable use the exception. The dialog is queued
             // through invokeLater rather than shown from this call.
             CommonUtil.invokeLater(new Runnable() {
             public void run() {
							AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(),
							exception.getMessage());
              }
             });
        }

        return sr;
    }

    // Returns the path to NetBackup admin commands
    protected String getNbAdminCmdPath() {
        // Paths and IS_PC are only filled in by fetching a request, so fetch one first. If that
        // fails, the defaults are returned and the next call tries again.
        if (serverRequest_ == null) {
            getServerRequest();
        }
        return NB_ADMINCMD_PATH;
    }

    // Returns the path to Media Manager admin commands
    protected String getNbVmAdminCmdPath() {
        if (serverRequest_ == null) {
            getServerRequest();
        }
        return NBVM_ADMINCMD_PATH;
    }

    /** Indicates if the server is a Windows PC. */
    protected boolean isPC() {
        if (serverRequest_ == null) {
            getServerRequest();
        }
        return IS_PC;
    }

    /**
     * Sends a command to reconnect.
     */
    public void reconnect() {
    	// Stopping and dropping the request makes the next getServerRequest build a fresh one,
    	// which also refreshes the paths and PC flag.
    	if (serverRequest_ != null) {
    		serverRequest_.StopServerIntf();
    		serverRequest_ = null;
    	}

    	if (masterServerAgent_ != null) {
    		masterServerAgent_.reconnect();
    	}
    }

    /** Gets the ServerRequest for server queries by this common.icache.Agent. */
    public ServerRequest getServerRequest() {
        if (serverRequest_ == null) {
            // Stays null when creating the request failed. Callers then get null, and each later
            // call retries.
            serverRequest_ = getNewServerRequest();
        }
        return serverRequest_;
    }

    /** Gets the name of the master server. */
    public String getMasterServerName() {
        return serverName_;
    }

    /** Sets the arguments needed for the agent-specific class. */
    protected abstract void setArgumentSupplierAgentSpecific();

    /** Creates the MasterServerAgent. */
    public void createMasterServerAgent() {
        masterServerAgent_ = new MasterServerAgent(argumentSupplier_);
    }

	/**
	 * Sends a single command to the server. The "processOutput" parameter
	 * is false in this method.
     * @param cmdLine Command to send
     * @return NetBackupIntf.ServerRequestPacket Results from backup server
     */
    protected ServerRequestPacket sendToServer(String cmdLine) {
        return sendToServer(cmdLine, false);
    }

	/**
	 * Sends a single command to the server.
     * @param cmdLine Command to send
     * @return NetBackupIntf.ServerRequestPacket Results from backup server
     */
    protected ServerRequestPacket sendToServer(String cmdLine,
      boolean processOutput) {
        String[] cmds = new String[1];
        cmds[0] = cmdLine;
        return sendToServer(cmds, processOutput);
    }

   /**
	 * Sends a series of commands to the server.  The "processOutput" parameter
	 * is false in this method.
     * @param cmdLines Commands to send.
     * @return NetBackupIntf.ServerRequestPacket Results from backup server
     */
    protected ServerRequestPacket sendToServer(String[] cmdLines) {
        return sendToServer(cmdLines, false);
    }

   /**
	 * Sends a series of commands to the server.
     * @param cmdLines Commands to send.
     * @param processOutput Flag to execute additional post-NetBackup admincmd
     * output processing to sort and remove duplicate output.
     * @return NetBackupIntf.ServerRequestPacket Results from backup server
     */
    protected ServerRequestPacket sendToServer(String[] cmdLines,
    boolean processOutput) {
        ServerRequestPacket srPacket = null;

        // initialize values for a packet describing a failure
        statusCode_ = 0;
        exception_ = null;
        messages_ = null;

        try {
            // One command goes through the String overload and several through the array overload;
            // both ask for output. A null request from getServerRequest lands in the catch below
            // as a NullPointerException.
            if (cmdLines.length == 1) {
                srPacket = getServerRequest().execCommand(cmdLines[0], true);
            }
            else {
                srPacket = getServerRequest().execCommand(cmdLines, true);
            }
        }

        catch (Exception e3) {
            // On failure only exception_ is set and statusCode_ stays 0, so callers must test for
            // a null packet.
            exception_ = e3;
            srPacket = null;
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServer(): Unable to exec command:" +
										cmdLines);
                debugPrint("  ERROR - " + e3);
            }
        }

        // post-processing of the server output to remove duplicates and put in
        // same order as command entered
        if (srPacket != null && processOutput) {
            // This only runs on request. The result may be null when the output holds no non-blank
            // block.
            srPacket.dataFromServer = getProcessedOutput(
													srPacket.dataFromServer);
        }

        return srPacket;
    }

    // Subclass can override
    public MasterServerInfo getMasterServerInfo(boolean refresh) {
        return this.getMasterServerInfo(refresh, (BitSet) null);
    }

    // Subclass can override
    public MasterServerInfo getMasterServerInfo(boolean refresh,
     BitSet dataTypesRefresh) {
        boolean error = false;
        MasterServerInfo mserverInfo = null;

        // avoid a NullPointer Exception
        if (masterServerAgent_ == null) {
            // masterServerAgent_ is null until createMasterServerAgent has run.
            return null;
        }

        // fetch the ServerPacket
        ServerPacket srPacket = masterServerAgent_.getMasterServerInfoPacket(
		refresh, dataTypesRefresh);

        // validate, then extract the MasterServerInfo object
        if (srPacket.getStatusCode() == 0 && srPacket.getException() == null) {
            // Messages are indexed by data type: a non-blank entry i marks a failed fetch of type
            // i. It only counts if type i was asked for, or if no BitSet was given.
            String errors[] = srPacket.getMessages();

            for (int i = 0; i < errors.length; i++) {
                if ((dataTypesRefresh == null || dataTypesRefresh.get(i) == true) &&
                 Util.isBlank(errors[i]) == false) {
                    if (Debug.doDebug(4)) {
                        debugPrint(4,
                          "getMasterServerInfo(boolean,BitSet): WARNING - Error retrieving data of type " +
                          MasterServerAgent.getDataTypeString(i) + ", error = " +
                          errors[i]);
                    }
                    error = true;
                }
            }
        }

        else {
            error = true;
            if (Debug.doDebug(4)) {
                debugPrint(4,
                  "getMasterServerInfo(): WARNING - Could not set MasterServerInfo; packet = " +
                  srPacket);
            }
        }

        if (error == false) {
            // Any counted error gives null even if other types loaded. On success the first object
            // is the MasterServerInfo.
            mserverInfo = (MasterServerInfo) srPacket.getObjects()[0];
        }

        return mserverInfo;
    }

    /**
     * Returns the name of the server that issued the command. This is
     * sometimes a remote media server to which the UI has logged in,
     * or the master server if the NetBackup GUI is run on it.
     */
    public String getLoginServerName() {
        return loginServerName_;
    }

    /**
     * Cleans up duplicate lines and puts any output received into the same
     * order as the way the commands were issued to the backup server.
     */
    private String[] getProcessedOutput(String[] origData) {
        // Output arrives as lines, with blocks ended by a "###EnD" line. Blank lines are dropped
        // and a block's lines are joined with newlines. Each block is keyed by its text, so
        // identical blocks keep one copy, ranked by the index of their last ###EnD line because
        // put overwrites. For example, {"a","b","###EnD","c","###EnD"} gives "000000002#" plus the
        // a/b block and "000000004#c", returned as the a/b block then "c".
        String data = "";
        String tempData = "";

        // Keeps track of the processed data lines and made unique
        // with a high-order unique sort prefx
        Hashtable hash = new Hashtable(10);

        // Keep track of the command lines so output can be sorted in the
        // order the lines were sent
        Vector sortedLines = new Vector(20);

        // Keeps track of the line number in sent order
        int i;

        if (origData == null) {
            return null;
        }

        for (i = 0; i < origData.length; i++) {
            tempData = origData[i];
            debugPrint("getProcessedOutput(): IN line #" + i + "  " + tempData);
            if (tempData == null || tempData.trim().length() < 1) {
                continue;
            }

            // End of data for single command
            if (tempData.equals("###EnD")) {
                if (0 < data.trim().length()) {
                    // keep track of sort order of server output
                    sortedLines.addElement(data);

                    // The line number is prefixed to the data string to
                    // sort for printing back to user after data collection
                    // The fact that a line is held to he hash guarantees
                    // there are no duplicates.
                    hash.put(data, getSortPrefix(i) + data);
                }
                data = "";
            }
            else {
                // The first line starts a block without a leading newline.
                data += ((data.trim().length() < 1) ? "" : "\n") + tempData;
            }
        }

        // ensure the last line is recorded (should have been caught by the EnD
        // trapping in the loop)
        if (data != null && 0 < data.trim().length()) {
            // A trailing block with no ###EnD is ranked with origData.length, after every
            // terminated block.
            hash.put(data, getSortPrefix(i) + data);
        }

        if (hash.size() < 1) {
            // Returns null, not an empty array, when no block had text.
            return null;
        }

        // put the output back into the order the commands were sent
        Vector sortedLines2 = new Vector(hash.size());
        Enumeration e = hash.elements();
        while (e.hasMoreElements()) {
            // The zero padding makes text order follow index order, so "000000004#" comes before
            // "000000012#".
            VectorSorter.addSortedElement(sortedLines2,
              (String) e.nextElement(), true);
        }
        sortedLines = sortedLines2;

        String[] handleTheData = new String[sortedLines.size()];
        sortedLines.copyInto(handleTheData);
        for (i = 0; i < handleTheData.length; i++) {
            handleTheData[i] = stripSortPrefix(handleTheData[i]);
            debugPrint("getProcessedOutput(): OUT line #" + i + " " +
							handleTheData[i]);
        }
        return handleTheData;
    }

    /**
     * Create hash key prefix that allows for specific natural string ordering.
     * The value is zero-padded, followed by '#', and cut to its last
     * SORT_PREFIX_LENGTH characters.
     * So if SORT_PREFIX_LENGTH=10 and the argument value is 6 then "000000006#" is returned.
     * @param value int value, e.g. 6
     * @return String prefix
     */
    private String getSortPrefix(int value) {
        String retval;

        // make sorting predictable and in order
        retval = "0000000000000" + Integer.toString(value) + "#"; // '#' sorts higher than digits
        // Keeps the last 10 characters: nine digits and '#'. Indexes above 999999999 lose their
        // leading digits.
        return retval.substring(retval.length() - SORT_PREFIX_LENGTH,
          retval.length());
    }

    /** Removes the prefix added to line of text. */
    private String stripSortPrefix(String value) {
        String retval;

        if (value == null) {
            return null;
        }

        try {
            // Every value built by getProcessedOutput carries the prefix. A string shorter than
            // the prefix is returned unchanged.
            retval = value.substring(SORT_PREFIX_LENGTH, value.length());
        }

        catch (Exception indexOutOfBounds) {
            retval = value;
        }

        return retval;
    }

		/**
		 * Prints a debug statement with the error debug level.
		 * @param value Debug statement.
		 */
    protected void errorPrint(String value) {
        Debug.println(4, debugHeader_ + value, true);
    }

		/**
		 * Prints a debug statement with the default debug level.
		 * @param value Debug statement.
		 */
    protected void debugPrint(String value) {
        Debug.println(8, debugHeader_ + value, true);
    }

		/**
		 * Prints a debug statement with a specified debug level.
		 * @param value Debug statement.
		 * @param level Debug level.
		 */
    protected void debugPrint(int level, String value) {
        Debug.println(level, debugHeader_ + value, true);
    }
}
