package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * Extended by classes whose instances represent a Netbackup/MediaManager command.
 * <br>
 * The information: statusCode, list of messages, and data objects are accessed
 * through a ServerPacket. The execCommand() method is where this info is best set.
 */
public abstract class Command {

// Default debug level
protected static final int DEFAULT_DEBUG_LEVEL = 16;

// Additional debugging for timing diagnostics
private static final int TIMING_DEBUG_LEVEL = 64;

// Debug message header
private String debugHeader_ = "ICACHE.Command-> ";

// Command string including simple command name (e.g. bpimagelist NOT full path)
private String simpleCommand_ = "";

// Package-private empty Command constructor
Command()
{
	;
}

/**
 * Command constructor.
 * @simpleCommand String specifying command name without full path.
 */
public Command(String simpleCommand) {
	super();
	simpleCommand_ = simpleCommand;
}

/**
 * Command constructor with a debug header.
 * @simpleCommand String specifying command name without full path.
 * @debugHeader Prefix for trace output.
 */
public Command(String simpleCommand, String debugHeader) {
	super();
	simpleCommand_ = simpleCommand;
	debugHeader_ = debugHeader;
}

/**
 * The central method that implements the querying of information from the
 * backup server.
 * <br>
 * Output lines from the command are stored and returned in a ServerPacket.
 * @param serverRequest Object that allows this master server to
 * launch commands and collect their output
 * @param serverName String specifying the master server being queried.
 * @param returnOutput boolean which is true means store output (not all commands need
 * care about it).
 * @return ServerPacket that stores errors and command output
 */
public ServerPacket execCommand(ServerRequest serverRequest, String serverName,
boolean returnOutput) {
	boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	String errorMessage = null;
	Exception exception = null;
	String output[] = null;
	// Stays -1 when the command throws or the thread was interrupted, so the packet then reports
	// failure.
	int statusCode = -1;

	// for timing diagnostics
	if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
		debugPrint(TIMING_DEBUG_LEVEL, "execCommand(): start");
	}
    try {
		// Always the -M form when serverName is not null.
		String command = getMoMCommandString(serverRequest, serverName);
		if (doDebug) {
			debugPrint("execCommand(): executing command: " + command);
		}
		ServerRequestPacket srPacket = serverRequest.execCommand(command, returnOutput);

		if (doDebug) {
			debugPrint("execCommand(): ServerRequestPacket: " + srPacket);
		}

		// if this thread was interrupted then stop the computation
		if (Thread.currentThread().isInterrupted()) {
			exception = new InterruptedException();
		}
		else {
			// log status
			if (doDebug && srPacket.statusCode != 0) {
				debugPrint("execCommand(): detected error status code " + srPacket.statusCode);
				debugPrint("command in error was " + command);
			}

			// extract info
			if (returnOutput) {
				// Output is only kept when requested.
				output = srPacket.dataFromServer;
			}
			statusCode = srPacket.statusCode;
			errorMessage = srPacket.errorMessage;

			// auto-cleanup
			srPacket.dataFromServer = null;
		}
	}
    catch (Exception e) {
		exception = e;
		// this point only reached if method error occurred
		if (doDebug) {
			e.printStackTrace(Debug.out);
		}
	}

	// assemble the return value
	ServerPacket serverPacket = getServerPacket(serverName, statusCode,
													exception, errorMessage, output);

	if (doDebug) {
		debugPrint("execCommand(): packet = " + serverPacket);
	}

	// for timing diagnostics
	if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
		debugPrint(TIMING_DEBUG_LEVEL, "execCommand(): end");
	}
	return serverPacket;
}

/**
 * Returns basic Command Name preceeded by its fully-qualified
 * directory path with quote characters around the entire thing.
 * <br> i.e. returns "/usr/openv/netbackup/bin/admincmd/bpimagelist"
 * @return String that represents full path to a comamnd.
 */
public String getFullyQualifiedCmdString(ServerRequest serverRequest) {
	// Quoted so a directory containing spaces stays one argument. The directory must end with a
	// separator, because the name is appended directly.
	return "\"" + getCommandDirectory(serverRequest) + simpleCommand_ + "\"";
}

/**
 * Assemble a command string that can be sent to the backup server by combining
 * a specified command with a reference to the master server that should handle
 * it.
 * @param moMCommand boolean true means reference should be MoM-aware.
 * @param serverRequest Object that allows a master server
 *   to launch commands and collect their output.
 * @param serverName Name of the server for which this command is directed.
 * @return String Command string with pertinent media manager options added.
 */
protected String getCommandString(boolean moMCommand, ServerRequest serverRequest,
															String serverName) {

	// combine full generic command line with and the server we're interested in
	String commandString = getCommandString(serverRequest, serverName);

	// Appends " -M " plus the server name, for example " -M hostA", only when a name is given.
	if (serverName != null) {
		commandString += getMoMOption(true, serverName);
	}
	return commandString;
}

/**
 * Returns the command's path.
 * @param serverRequest ServerRequest object with admincmd information.
 * @return String which is the path to the directory.
 */
protected abstract String getCommandDirectory(ServerRequest serverRequest);

/**
 * Returns the command's entire command line including arguments.
 * @param serverRequest ServerRequest object with admincmd information.
 * @param serverName Name of server object refers to.
 * @return String command line pointed to by Command instance.
 */
protected abstract String getCommandString(ServerRequest serverRequest, String serverName);

/**
 * Assemble a command string that can be sent to the backup server by combining
 * a specified command with a reference to the master server that should handle
 * it.
 * @param NetBackupIntf.ServerRequest serverRequest Object that allows a master
 * 							server to launch commands and collect their output
 * @param String serverName Name of the server for which this command is directed
 * @return Command string that can be sent to backup server
 */
protected String getMoMCommandString(ServerRequest serverRequest, String serverName) {
	return getCommandString(true, serverRequest, serverName);
}

/**
 * Returns a string identifying the master server a remote process is connecting
 * to.  The returned string can then be plugged into a command.
 * @param useMoMOption boolean The caller can specify whether to return this
 * command reference, which might be ignored by commands that execute MoM reference logic
 * @param serverName String identifying target server.
 * @return String that can plugged directly into command.
 */
protected String getMoMOption(boolean useMoMOption, String serverName) {
	String optionString = "";

	if (useMoMOption) {
		// The leading space lets this be appended straight onto a command line.
		optionString = " -M " + serverName;
	}
	return optionString;
}

/** Convenience method to format String arguments. */
static String format(String format, String arg) {
	// A null argument is formatted as an empty string.
	return Util.format(format, arg == null ? "" : arg);
}

/**
 * Prints a debug statement with the default debug level.
 * @param value Debug statement.
 */
void debugPrint(String value) {
    debugPrint(DEFAULT_DEBUG_LEVEL, value);
}

/**
 * Prints a debug statement with a specified debug level.
 * @param level Debug level.
 * @param value Debug statement.
 */
void debugPrint(int level, String value) {
	Debug.println(level, debugHeader_ + value, true);
}

/**
 * Displays error messages with high-priority setting.
 */
void errorPrint(String value) {
	debugPrint(-1, value);
}

/** Constructs an intelligent ServerPacket filled with a common set of values. */
ServerPacket getServerPacket(String serverName, int statusCode,
						Exception exception, String errorMessage, String[] dataFromServer) {
	// The error message becomes the only message, even when it is null.
	return new ServerPacket(statusCode,
										exception, new String[] { errorMessage }, dataFromServer);
}

/** Prints a formatted exception and then throws it. */
void throwNBUCommandOutputException(String value)
													throws NBUCommandOutputException {
	// Logged before throwing, so the text is recorded even if the caller swallows the exception.
	errorPrint(value);
	throw new NBUCommandOutputException(value);
}
}
