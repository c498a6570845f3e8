/*
 * Runs commands and directory listings on a NetBackup server through one ServerRequest and builds
 * install paths from the base path sent at logon. The constructor logs on and keeps the base path
 * and file separator from the reply. Each path getter appends one directory to the previous
 * getter's result (base, netbackup, bin, admincmd) and caches it. Command and listing calls turn a
 * non-zero status into NBUCommandExecutionException and clear the packet's data array after use.
 */
package vrts.nbu;

import java.io.File;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

public class NBUCommandExecutor {
    public static int DEBUG_LEVEL = 8;

    private ServerRequest serverRequest = null;

    private String basePath = null;
    private String netBackupPath = null;
    private String binPath = null;
    private String adminPath = null;
    private String fileSeparator = null;
    /**
     * Holds the packet from the latest request; its data array is cleared after each call, so only
     * the status and message stay readable.
     */
    protected ServerRequestPacket serverPacket = null;

    /**
     * Leaves every field null, so the path getters fall back to their defaults.
     */
    protected NBUCommandExecutor() {}

    public NBUCommandExecutor(ServerRequest serverRequest)
	    throws ServerException, NBUCommandExecutionException {
	this.serverRequest = serverRequest;
	this.serverPacket = serverRequest.Logon();

	try {
	    if (serverPacket.statusCode != 0) {
		String message = "server logon failed, status code " + serverPacket.statusCode + ": "
			+ serverPacket.errorMessage;
		errorPrintln(message);
		throw new NBUCommandExecutionException(serverPacket, message);
	    }

	    // Reply index 0 is the base path and index 2 the file separator; index 1 is not read.
	    this.basePath = serverPacket.dataFromServer[0];
	    this.fileSeparator = serverPacket.dataFromServer[2];
	} finally {
	    // purge array
	    serverPacket.dataFromServer = null;
	}
    }

    public String getBasePath() {
	// Reached only when logon supplied no base path; the fallback is "/usr/openv" plus the
	// separator, e.g. "/usr/openv/". A path from the server is kept as sent, and the later getters
	// append to it directly.
	if (basePath == null) {
	    basePath = "/usr/openv";

	    if (!basePath.endsWith(getFileSeparator()))
		basePath += getFileSeparator();
	}

	return basePath;
    }

    public String getNetBackupPath() {
	if (netBackupPath == null)
	    netBackupPath = getBasePath() + "netbackup" + getFileSeparator();

	return netBackupPath;
    }

    public String getBinPath() {
	if (binPath == null)
	    binPath = getNetBackupPath() + "bin" + getFileSeparator();

	return binPath;
    }

    public String getAdmincmdPath() {
	if (adminPath == null)
	    adminPath = getBinPath() + "admincmd" + getFileSeparator();

	return adminPath;
    }

    /**
     * Falls back to the local JVM separator when the server supplied none.
     */
    public String getFileSeparator() {
	if (fileSeparator == null)
	    fileSeparator = File.separator;

	return fileSeparator;
    }

    public String[] execCommand(String command) throws ServerException, NBUCommandExecutionException {
	return execCommand(command, true);
    }

    /**
     * With returnDataOutput false the result is an empty array even on success. A non-zero status
     * throws with the packet attached, and a ServerException is logged and then rethrown
     * unchanged.
     */
    public String[] execCommand(String command, boolean returnDataOutput) throws ServerException,
	    NBUCommandExecutionException {

	String[] dataFromServer = new String[0];

	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "executing command: " + command);

	try {
	    serverPacket = serverRequest.execCommand(command, returnDataOutput);

	    if (serverPacket.statusCode != 0)
		throw new NBUCommandExecutionException(serverPacket);

	    if (returnDataOutput)
		dataFromServer = serverPacket.dataFromServer;

	    // purge array
	    serverPacket.dataFromServer = null;

	    return dataFromServer;
	} catch (ServerException se) {
	    String message = "execCommand(): ServerRequest.execCommand() failed due to ServerException: ("
		    + se.getErrorCode() + ")" + se.getErrorMsg();
	    errorPrintln(message);
	    throw se;
	}
    }

    public String[] getDirectoryList(String path) throws ServerException,
	    NBUCommandExecutionException {
	String[] dataFromServer = new String[0];

	try {
	    serverPacket = serverRequest.getDirectoryList(path, true);

	    // The inner finally clears the data array only after the return value is read, so the
	    // caller still gets the listing.
	    try {
		if (serverPacket.statusCode != 0)
		    throw new NBUCommandExecutionException(serverPacket);

		return serverPacket.dataFromServer;
	    } finally {
		// purge array
		serverPacket.dataFromServer = null;
	    }
	} catch (ServerException se) {
	    String message = "getDirectoryList(): ServerRequest.getDirectoryList() failed due to ServerException: ("
		    + se.getErrorCode() + ")" + se.getErrorMsg();
	    errorPrintln(message);
	    throw se;
	}
    }

    protected void errorPrintln(String message) {
	String className = getClass().getName();
	message = className + "-> " + message;
	// Errors go to standard output rather than Debug, so they print whatever the debug level is.
	System.out.println(message);
    }

    protected static void debugPrintln(int debugLvl, String message) {
	// Resolves this class once, caches it and logs under its name.
	debugPrintln(nbuCommandExecutorClass == null ? (nbuCommandExecutorClass = classForName("vrts.nbu.NBUCommandExecutor"))
		: nbuCommandExecutorClass, debugLvl, message);
    }

    protected static void debugPrintln(Object owner, int debugLvl, String message) {
	debugPrintln(owner.getClass(), debugLvl, message);
    }

    protected static void debugPrintln(Class ownersClass, int debugLvl, String message) {
	String className = ownersClass.getName();
	message = className + "-> " + message;
	Debug.println(debugLvl, message);
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    static Class nbuCommandExecutorClass;
}
