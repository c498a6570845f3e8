/*
 * Lists the volume pools available to a storage unit and caches each list under the storage unit
 * name. When the cache has no entry, execCommand fetches the raw lines through a server library
 * call. processResults then keeps the pool-name field of each line and stores the resulting Vector
 * in the cache. Both methods look up the same key, so a later run for the same name skips the
 * server and returns the stored Vector until clearCache is called.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

/**
 * The class representing the vmpool command as well as parsing the
 * output and loading the internal structure
 */
public class ListVolumePoolsCommand extends VolmgrCommand
{
    /**
     * Cache key used by both execCommand and processResults; the empty default is itself a usable
     * key.
     */
    String storageUnitName="";
    /**
     * Command name
     */
    public static String COMMAND = "vmpool";
    /**
     * Zero-based field index of the pool name within each output line.
     */
    static int I_VOL_POOL_NAME          =2;
    private HashMap cache = new HashMap();

    public ListVolumePoolsCommand() {
        super(COMMAND);
    }

    // create command string
    public String getCommand(ServerRequest pc) {
        return getCommand(false, pc);
    }

    protected String getCommand(boolean isMoM, ServerRequest pc) {
        return  getFullyQualifiedCommand(pc) + getMoMOption(isMoM) + " " +
            " -listall -b";
    }

    protected String getMoMOption(boolean isMoM)
    {
        String momDependentHalf = "";
        if(isMoM)
        {
            // With serverName "srv" the option is " -h srv", so the full command ends in " -h srv
            // -listall -b".
            momDependentHalf = " -h "+serverName;
        }
        return momDependentHalf;
    }

    CommandOutput getCommandOutputInstance(String x) {
        return new IndexedString(x);
    }

    public void execCommand(ServerRequest pc, boolean keepResults)
            throws ServerException {

        ServerRequestPacket srp = null;
        String key = storageUnitName;
        Vector cachedVector = (Vector) cache.get(key);
        // On a cache hit no request is sent and result is left as it is; processResults then
        // returns the cached Vector for the same key.
        if (cachedVector != null) {
            // We've got our list from the cache
            returnCode = 0;
            return;
        }

        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): start");
        }
        if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                    "library call is: VM_GET_POOL_LIST_FROM_STUNIT");
        }
        srp = pc.getVmPoolListFromSU(storageUnitName, serverName);

        returnCode = srp.statusCode;

        // The raw lines are kept only on request, and the packet's copy is dropped either way.
        if (keepResults) {
            result =srp.dataFromServer;
        }
        srp.dataFromServer = null;

        if (srp.statusCode != 0) {
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                    "execCommand(): detected error status code "+srp.statusCode);
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                    "library call in error was VM_GET_POOL_LIST_FROM_STUNIT");
            commandErrorMessage = srp.errorMessage;
        }

        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): end");
        }
    }

    public Vector processResults()  throws CommandOutputException
    {
        String key = storageUnitName;
        Vector pools = (Vector) cache.get(key);
        if (pools!=null)
        {
            return pools;
        }
        pools = new Vector();

        try
        {
            Enumeration e = getResults(); // Get Enumeration
            IndexedString nextString;
            while (e.hasMoreElements())
            {
                nextString = (IndexedString) e.nextElement();
                int numElements = nextString.getNumberOfElements();
                // Lines with fewer than five fields are reported as unexpected output rather than
                // read for a pool name.
                if (numElements >= 5)
                {
                    pools.addElement(nextString.getStringAtIndex(I_VOL_POOL_NAME));
                }
                else
                {
                    throwCommandOutputException("Unexpected output from "+COMMAND+
                                                " command: "+nextString.getString());
                }
            }

            // The list is stored only after every line has been read, so a ClassCastException
            // leaves the key uncached and returns the pools read so far.
            cache.put(key, pools);
        }
        catch (ClassCastException e)
        {
            errorPrintln("processResults(): ClassCastException casting to IndexedString.");
            // This should ASSUREDLY NOT HAPPEN
        }

        return pools;
    }

    /**
     * Empties every cached list, so the next run for any storage unit queries the server again.
     */
    public void clearCache() {
        cache.clear();
    }
}
