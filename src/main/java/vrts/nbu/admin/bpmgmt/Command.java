/*
 * Abstract base for a command run on a server through ServerRequest: subclasses supply the command
 * directory and command line and map each output line to a CommandOutput. execCommand builds the
 * line, adds " -M serverName" when serverName is set, runs it, and keeps the status code, output
 * lines and error message in public fields. getResults then walks the stored lines, converting
 * each one only when it is requested. doCleanup clears the server name and results afterward.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUConstants;

public abstract class Command extends BackupPolicyObject
			      implements CommandConstants, NBUConstants
{
    private String command = "";
    public static int HI_PRI_DEBUG_LEVEL  = BackupPoliciesConstants.HIGH_PRI_DEBUG_LEVEL;
    public static int TIMING_DEBUG_LEVEL  = 8192;
    public String serverName = null;
    public String[] result = new String[0];  // by default, empty array
    public int returnCode = 0;
    public String commandErrorMessage = BLANK_STRING;

    Command()
    {
    }

    public Command(String command) {
	this.command = command;
    }

    public String getFullyQualifiedCommand(ServerRequest server) {
	// No separator is added between directory and name, so the directory must end with one; the
	// quotes keep a path with spaces as one argument, e.g. /opt/bin/ and bpclvalid give
	// "/opt/bin/bpclvalid".
	return "\"" + getCommandDirectory(server) + command + "\"";
    }

    abstract String getCommandDirectory(ServerRequest server);
    public abstract String getCommand(ServerRequest server);
    protected String getMoMCommand(ServerRequest server)
	{ return getCommand(true, server); }
    protected String getCommand(boolean includeMoM, ServerRequest server)
    {
	// Add MoM switches
	String commandString = getCommand(server);
	// Only serverName decides whether the -M switch is added.
	if (serverName != null)
	{
	    commandString += getMoMOption(true);
	}
	return commandString;
    } // getCommand

    /**
     * @return String  the MoM option for the server, or an empty
     *                 string if it is not to be included.
     */
    protected String getMoMOption(boolean includeMoM) {
	String mom = BLANK_STRING;
	if (includeMoM)
	{
	    mom = " -M " + serverName;
	}
	return mom;
    }

    public Enumeration getResults() {
	return new ResultEnumeration();
    }

    // *** Inner class ***
    class ResultEnumeration implements Enumeration
    {
	int index = 0;

	public boolean hasMoreElements() {
	    // A null result, as left by doCleanup, reads as empty rather than failing.
	    boolean hasElements = (result != null && index < result.length);
	    if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL))
	    {
		debugPrintln(HIGH_PRI_DEBUG_LEVEL, "Command.Enumeration#hasMoreElements(): " + hasElements);
	    }
	    return hasElements;
	}

	public Object nextElement()  throws java.util.NoSuchElementException {
	    String elemString = null;
	    CommandOutput elem = null;

	    if (result != null && index < result.length)
	    {
		// The index advances before conversion, so a line whose conversion throws is passed over
		// on the next call.
		elemString = result[index++];
		// Subclasses override this to parse the line; ClassAttributeRulesCommand returns null
		// here, so its elements would all be null.
		elem = getCommandOutputInstance(elemString);
		if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL))
		{
		    debugPrintln(HIGH_PRI_DEBUG_LEVEL, "Command.Enumeration#nextElement(): " + elem);
		}
		return elem;
	    } // if
	    else
	    {
		throw new java.util.NoSuchElementException();
	    } // else
	} // nextElement
    } // class ResultEnumeration

    CommandOutput getCommandOutputInstance(String outputLine) {
	return new CommandOutput(outputLine);
    }

    void throwCommandOutputException(String message)
				throws CommandOutputException {
	this.errorPrintln(message);
	throw new CommandOutputException(message);
    }

    public void execCommand(ServerRequest server, boolean storeResult)
				throws ServerException
    {
	// NOTE: The server name may be needed for the MoM command;
	//       this is determined by the "getMoMCommand(ServerRequest)" method
	if (Debug.doDebug(TIMING_DEBUG_LEVEL))
	{
	    debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): start");
	}
	
	String commandStr = getMoMCommand(server);
	
	if (Debug.doDebug(HI_PRI_DEBUG_LEVEL))
	{
	    debugPrintln(HI_PRI_DEBUG_LEVEL, "executing command: " +
					     commandStr);
	}
	
	ServerRequestPacket packet = server.execCommand(commandStr,
							storeResult);
	// The status code is recorded whether or not results are stored.
	returnCode = packet.statusCode;
	if (storeResult)
	{
	    // With storeResult false, result keeps its previous value, which is an empty array for a
	    // fresh command.
	    result = packet.dataFromServer;
	}
	// Only the packet's reference is cleared; when results were stored, result still points to the
	// same array.
	packet.dataFromServer = null;  // free up memory
	if (packet.statusCode != 0)
	{
	    debugPrintln(HI_PRI_DEBUG_LEVEL, "execCommand(): detected error status code " +
				packet.statusCode);
	    debugPrintln(HI_PRI_DEBUG_LEVEL, "command in error was " +
				commandStr);
	    // Set only for a nonzero status; a later successful run does not clear it.
	    commandErrorMessage = packet.errorMessage;
	}

	if (Debug.doDebug(TIMING_DEBUG_LEVEL))
	{
	    debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): end");
	}
    }
    
    public void doCleanup()
    {
	serverName = null;
	// Afterwards getResults yields nothing, since the enumeration treats a null result as empty.
	result = null;
    }
} // Command
