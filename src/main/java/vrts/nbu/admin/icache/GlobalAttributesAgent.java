package vrts.nbu.admin.icache;

import java.io.IOException;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * Builds a single GlobalAttributes object from the raw bpclvalid output, cached under ID per
 * server.
 */
public class GlobalAttributesAgent implements MSDataAgentI, LocalizedConstants {

    // id is used to reference the object in this agent and the cache
    public static final int ID = 13;

    // debugging
    private static final String DEBUG_HEADER = "ICACHE.GlobalAttributesAgent-> ";

    // supplies implementation of BPCLVALID command
    private RawNBAttributesAgent rawAgent_ = null;

    private UIArgumentSupplier argumentSupplier_;

    // variables used for error reporting
    private Exception exception_ = null;

    private String[] messages_ = null;

    private int statusCode_;

    // the name of the server
    private final String serverName_;

    private GlobalAttributesAgent globalsAgent_ = null;

    private boolean validTypes_[] = null;

    // constructor
    public GlobalAttributesAgent(UIArgumentSupplier argumentSupplier) {
	// save argument supplier;
	argumentSupplier_ = argumentSupplier;

	// save the server name
	serverName_ = argumentSupplier.getServerName();
    }

    public ServerPacket getMSDataObjects(boolean ignoreCache) {
	return getGlobalAttributes(serverName_, ignoreCache);
    }

    // public methods
    public ServerPacket getGlobalAttributes(boolean ignoreCache) {
	return getGlobalAttributes(serverName_, ignoreCache);
    }

    public ServerPacket getGlobalAttributes(String server,
	    boolean ignoreCache) {
	Debug.doDebug(8);

	// A non-null packet is returned as is. Null means there is nothing usable for this server and
	// it must be fetched.
	ServerPacket serverPacket = ICache.getCachedData(ID, server,
		ignoreCache);

	if (serverPacket != null) {
	    // either from cache or ignore update, either way, this is what we
	    // return...
	    if (Debug.doDebug(8)) {
		debugPrint("getGlobalAttributes(" + ignoreCache
			    + "): returning cached data");
	    }
	} else {

	    // Locking on this makes sure only one raw agent is ever created, and it pairs with the
	    // synchronized reconnect(). The fetch itself runs outside the lock.
	    synchronized (this) {
		// Get the rawAgent if it hasn't been retrieved yet
		if (rawAgent_ == null) {
		    rawAgent_ = new RawNBAttributesAgent(argumentSupplier_);
		}
	    }

	    // Get the raw NB attributes
	    ServerPacket rawPacket = rawAgent_.getRawNBAttributes(server,
		    ignoreCache);
	    // No exception so process the output into GlobalAttributes objects
	    if (rawPacket.getStatusCode() == 0) {
		// Raw output is parsed and cached only when the raw fetch reports status 0.
		serverPacket = getServerPacket(server, (String[]) rawPacket
			.getObjects());
		// update the cache
		if (serverPacket.getStatusCode() == 0) {
		    ICache.updateCache(ID, server, serverPacket);
		}
	    } else {
		// there was an exception retrieving the raw NB attributes,
		// pass it on
		serverPacket = new ServerPacket(rawPacket.getStatusCode(),
			rawPacket.getException(), rawPacket.getMessages(),
			(Object[]) null /* To resolve ambiguity */);
	    }
	}

	// return the server packets
	return serverPacket;
    }

    public synchronized void reconnect() {
	// Before the first fetch there is no raw agent, so this does nothing.
	if (rawAgent_ != null) {
	    rawAgent_.reconnect();
	}
    }

    // debugging methods
    private void debugPrint(String message) {
	Debug.println(8, DEBUG_HEADER + message, true);
    }

    private void debugPrint(int level, String message) {
	Debug.println(level, DEBUG_HEADER + message, true);
    }

    private void errorPrint(String message) {
	// regular debug print
	debugPrint(-1, message);

    }

    private ServerPacket getServerPacket(String server, String[] lines) {
	int status = 0;
	Exception exception = null;
	String message = null;
	GlobalAttributes[] globalAttributes = null;

	try {
	    // parse the globals attributes from the output
	    if (Debug.doDebug(8)) {
		debugPrint("getServerPacket(String[]): processing string output");
	    }
	    GlobalAttributes globals = getGlobals(lines);
	    // On success the packet always holds exactly one GlobalAttributes. On failure the objects
	    // are null.
	    globalAttributes = new GlobalAttributes[] { globals };
	} catch (Exception e) {
	    exception = e;
	    String msg = e.getMessage(); // command output if applicable
	    if (e instanceof NBUCommandOutputException) {
		status = -1;
		// the exception contains all the information we need to make
		// the message
		if (Util.isBlank(msg)
			&& status == 25) {
		    message = vrts.nbu.LocalizedConstants.LB_CANNOT_CONNECT_ON_SOCKET_MSG;
		} else {
		    // The exception message is used as a format pattern, with the server name as its
		    // argument.
		    message = Util.format(msg, server);
		}
	    } else {
		// Only unexpected exception types get a stack trace. Command output errors also get
		// status -1.
		status = -1;
		message = vrts.nbu.LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
		// print exception stack trace only for unknown, unexpected
		// errors handle with a generic message.
		e.printStackTrace(Debug.out);
	    }
	    errorPrint("getServerPacket(): ERROR - "
		    + e.getClass().getName()
		    + " while getting Class_att_defs info: " + message);
	}

	// return results
	return new ServerPacket(status, exception, new String[] { message },
		globalAttributes);
    }

    private GlobalAttributes getGlobals(String[] lines) throws NBUCommandOutputException {
        GlobalAttributes globals = null;
        char separator = '|';

        // Lines are scanned in order, and only the first GLOBALS line is parsed.
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.startsWith("SEP=")) {
                separator = line.charAt("SEP=".length());
                continue;
            } else if (line.startsWith("GLOBALS")) {
                try {
                    globals = new GlobalAttributes(new ParameterList(line));
                } catch (IOException e) {
                    // A parse failure becomes a command output error that carries the offending
                    // line.
                    throwNBUCommandOutputException("IOException: " + line);
                }
                break;
            }
        }

        // An empty array, or output with no GLOBALS line, is reported as unexpected output.
        if(globals == null) {
            throwCommandOutputException("bpclvalid did not contain GLOBALS data");
        }
        
        if (Debug.doDebug(8)) {
            debugPrint("getGlobals(): globals: " + globals);
        }

        return globals;
    }

    /**
     * Throws a command output exception. This exception will contain a more
     * detailed explanation of the problem.
     */
    private void throwCommandOutputException(String problem)
	    throws NBUCommandOutputException {
	// The format arguments are the command name first, then the problem text.
	String[] params = new String[2];
	params[0] = "bpclvalid";
	params[1] = problem;
	throwNBUCommandOutputException(Util.format(vrts.nbu.LocalizedConstants.ERR_Unexpected_output,
		params));
    }

    /**
     * Throws a command output exception
     */
    private void throwNBUCommandOutputException(String message)
	    throws NBUCommandOutputException {
	errorPrint(message);
	throw new NBUCommandOutputException(message);
    }

}
