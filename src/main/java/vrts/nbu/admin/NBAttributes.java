/*
 * Caches, per server name, the class attribute rules and global attributes read from a master
 * server. getInstance returns the cached object for a server or calls refreshNBAttributes. That
 * method drops the old entry, copies the caller's ServerRequest, builds and initializes a new
 * instance over the copy, stops the copy and stores the result. initialize runs
 * ClassAttributeRulesCommand only when the base executor's packet status is 0 and turns a nonzero
 * command return code into NBUCommandExecutionException. The thread's interrupt flag is checked
 * between steps and raised as InterruptedException.
 */
package vrts.nbu.admin;

import java.util.Hashtable;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUCommandExecutor;
import vrts.nbu.admin.bpmgmt.ClassAttributeRules;
import vrts.nbu.admin.bpmgmt.ClassAttributeRulesCommand;
import vrts.nbu.admin.bpmgmt.CommandOutputException;

public class NBAttributes extends NBUCommandExecutor {

    /**
     * Debug.doDebug level that gates every trace line in this class.
     */
    public static final int DEBUG_LEVEL = 536870912;

    /**
     * Filled by initialize; it stays null when the packet status is nonzero, and globals stays
     * null as well when processResults returns null.
     */
    public ClassAttributeRules classRules = null;

    public GlobalAttributes globals = null;

    /**
     * Maps a server name to its NBAttributes; entries are added only by refreshNBAttributes and
     * removed by clearNBAttributes.
     */
    private static Hashtable instanceHash = new Hashtable();


    public static NBAttributes getInstance( ServerRequest mySrvReq, String srvName)
        throws ServerException,
                NBUCommandExecutionException,
                NBUCommandOutputException,
                java.lang.InterruptedException {

        NBAttributes nbAtts = (NBAttributes)instanceHash.get(srvName);

        if ( nbAtts == null ) {
            // isInterrupted reads the flag without clearing it, so later checks see the same
            // interrupt.
            if( Thread.currentThread().isInterrupted()) {
                throw new java.lang.InterruptedException();
            }

            if ( Debug.doDebug( DEBUG_LEVEL )) {
                // attributesClass is loaded on first use and reused for later trace calls.
                debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                "getInstance(): getting new instance of " +
                        "NBAttributes for " + srvName);
            }

            nbAtts = refreshNBAttributes( mySrvReq, srvName);
        } // if ( nbAtts == null )

        if ( Debug.doDebug( DEBUG_LEVEL )) {
            debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                    "returning NBAttributes: " + nbAtts);
        }

        return nbAtts;
    } // public static NBAttributes getInstance( ServerRequest, String)



    public static NBAttributes refreshNBAttributes( ServerRequest mySrvReq, String srvName)
        throws ServerException,
                NBUCommandExecutionException,
                NBUCommandOutputException,
                java.lang.InterruptedException {

        NBAttributes nbAtts = null;

        if ( Debug.doDebug( DEBUG_LEVEL )) {
            debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                    "refreshNBAttributes(): ServerRequest = " + mySrvReq + ", server name = " + srvName);
            debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                    "refreshNBAttributes(): instanceHash contents before refresh: " + instanceHash);
        } // if ( Debug.doDebug( DEBUG_LEVEL ))

        ServerRequest srvReq = null;

        // Removing first means a failed refresh leaves no stale entry, and the next getInstance
        // fetches again.
        clearNBAttributes(srvName);

        // work on a copy of the ServerRequest; the copy is stopped when done
        srvReq = new ServerRequest(AppContext.getApplet(),
                                    mySrvReq.getUser(), mySrvReq.getPassword(), mySrvReq.getHost(),
                                    mySrvReq.getMSPort(), mySrvReq.getOptions());

        try {
            if( Thread.currentThread().isInterrupted()) {
                throw new java.lang.InterruptedException();
            }

            nbAtts = new NBAttributes( srvReq);
            nbAtts.initialize( srvReq, srvName);
        } catch (CommandOutputException coe) {
            // Only CommandOutputException is rewrapped; other exceptions propagate unchanged after
            // the finally block.
            throw new NBUCommandOutputException( coe.getMessage());
        } finally {
            // Runs on success and on failure, so the copied request's server interface is always
            // stopped.
            srvReq.StopServerIntf();
        }

        synchronized (instanceHash) {
            if ( nbAtts != null ) {
                // Replaces any entry stored for this server since it was cleared above.
                instanceHash.put(srvName, nbAtts);

                if ( Debug.doDebug( DEBUG_LEVEL )) {
                    debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                        "refreshNBAttributes(): instanceHash contents " +
                        "after refresh: " + instanceHash);
                } // if ( Debug.doDebug( DEBUG_LEVEL ))

            }
        } // synchronized (instanceHash)

        return nbAtts;
    } // public static NBAttributes refreshNBAttributes( ServerRequest, String)


    /**
     * Locks instanceHash so removal cannot interleave with the store in refreshNBAttributes.
     */
    public static void clearNBAttributes( String srvName) {
        synchronized (instanceHash) {
            if ( Debug.doDebug( DEBUG_LEVEL )) {
                debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
        "clearNBAttributes(): removing " + srvName + " from attributes cache");
            }

            instanceHash.remove(srvName);
        } // synchronized (instanceHash)
    } // public static void clearNBAttributes( String)


    private NBAttributes( ServerRequest srvReq)
        throws ServerException,
                NBUCommandExecutionException {
        super( srvReq);

        if ( Debug.doDebug( DEBUG_LEVEL )) {
            debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                    "NBAttributes(): " + srvReq);
        } // if ( Debug.doDebug( DEBUG_LEVEL ))
    } // NBAttributes( ServerRequest)


    /**
     * Reads the rules through srvReq; srvName selects the server the command targets.
     */
    private void initialize( ServerRequest srvReq, String srvName)
        throws ServerException,
                NBUCommandExecutionException,
                CommandOutputException,
                java.lang.InterruptedException,
                NBUCommandOutputException {

        if ( Debug.doDebug( DEBUG_LEVEL )) {
            debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                    "initialize(): " + srvReq + " " + srvName);
        } // if ( Debug.doDebug( DEBUG_LEVEL ))

        if( Thread.currentThread().isInterrupted()) {
            throw new java.lang.InterruptedException();
        }

        // we didn't get a failure on the ServerRequest. Continue with getting
        // class attribute rules
        if (serverPacket.statusCode == 0) {
            if ( Debug.doDebug( DEBUG_LEVEL ))
                debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
                        "NBAttributes(): creating " +
                        "ClassAttributeRulesCommand instance");

            // retrieve class attribute rules
            ClassAttributeRulesCommand crc = new ClassAttributeRulesCommand();
            crc.serverName = srvName;
            crc.execCommand(srvReq, true);

            if( Thread.currentThread().isInterrupted()) {
                throw new java.lang.InterruptedException();
            }

            // The exception starts from serverPacket, then its status and message are replaced
            // with the command's own return code and error text.
            if (crc.returnCode != 0) {
                NBUCommandExecutionException nbuce = new NBUCommandExecutionException(serverPacket);
                nbuce.statusCode = crc.returnCode;
                nbuce.errorMessage = crc.commandErrorMessage;
                throw nbuce;
            }

            if ( Debug.doDebug( DEBUG_LEVEL )) {
                debugPrintln( attributesClass == null ? (attributesClass = loadClass("vrts.nbu.admin.NBAttributes")) : attributesClass, DEBUG_LEVEL,
          "NBAttributes(): processing results of ClassAttributeRulesCommand");
            } // if ( Debug.doDebug( DEBUG_LEVEL ))

            // The parsed rules become the instance's classRules; getRules and getGlobals return
            // these fields.
            classRules = crc.processResults();

            if (classRules != null) {
                globals = classRules.getGlobals();
            } // if (classRules != null)
        } // if (serverPacket.statusCode == 0)

    } // initialize( ServerRequest, String)


    /**
     * Builds a quoted command path so it works with spaces in it; for admin path "/x/" and server
     * "m1" the result is "\"/x/bpclvalid\" -g -M m1".
     */
    private String getGlobalAttributesCommand( String srvName) {
        StringBuffer sb = new StringBuffer();
        String adminCmdPath = getAdmincmdPath();

        sb.append("\"");
        sb.append(adminCmdPath);
        sb.append("bpclvalid\" -g -M ");
        sb.append(srvName);
        return( sb.toString());
    } // private String getGlobalAttributesCommand( String)


    /**
    * Get the global attributes
    * @return GlobalAttributes The GlobalAttributes object for this server
    ****************************************************************************/

    public GlobalAttributes getGlobals() {
        return globals;
    }


    /**
    * Get the Rules
    * @return ClassAttributeRules The ClassAttributeRules object for this server
    ****************************************************************************/

    public ClassAttributeRules getRules() {
        return classRules;
    }



	/**
	 * Cached Class object that is passed to debugPrintln as the trace source.
	 */
	static Class attributesClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * callers' inline expressions need no try block.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} // public class NBAttributes extends NBUCommandExecutor
