package vrts.nbu.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUCommandExecutor;
import vrts.nbu.admin.configure.RetentionPeriodsCommand;

/**
    Data structure and parser for the retention level list entity.
*/

public class RetentionLevelList extends NBUCommandExecutor {
    /**
     * Cache of one list per server name. The refresh code replaces an entry by removing it and
     * putting a new one, and holds the lock on this table while doing so.
     */
    private static Hashtable instanceHash = new Hashtable();
    private static Hashtable listenerHash = new Hashtable();
    private static final String COMMAND = "bpretlevel";
    private static final int DEBUG_LEVEL = 536870912;
    String retLevelListCommand = null;
    /**
     * Indexed by retention level number, so a level's item sits at the position equal to its
     * level. It starts empty, so the level count is 0 until the command output is parsed.
     */
    private RetentionLevelListItem retentionLevels[] = new RetentionLevelListItem[0];
    /**
     * Holds the same item objects as retentionLevels, sorted by seconds and then by period.
     * Positions here are list indexes, not level numbers.
     */
    private Vector retentionLevelList = new Vector();

    /**
     * Runs the refresh on a worker thread so the caller does not wait for the command. The new
     * list reaches callers through the cache, not through the value construct returns.
     */
    static void scheduleRefreshRetentionLevelList(final ServerRequest request, final String serverName)
    {
        CommonWorkerHack worker = new CommonWorkerHack() {
            public Object construct() 
            {
                RetentionLevelList list = null;
                try {
                    list = RetentionLevelList.refreshRetentionLevelList(request, serverName);
                } catch (ServerException e) {
                } catch (NBUCommandExecutionException e) {
                }
                return list;
            }
        };
        worker.start();
    }
    
    private RetentionLevelList(ServerRequest request, String serverName)
        throws ServerException, NBUCommandExecutionException
    {
        super(request);
    }
    

    private void initialize(String serverName) throws ServerException, NBUCommandExecutionException { 
        // The command runs only when the connection reported status 0. Otherwise the list stays
        // empty.
        if (serverPacket.statusCode == 0) {
            processResults(execCommand(getListCommand(serverName), true));
        } 
    }

    /**
       Retrieves an instance of the class for the given server name.
       @param serverRequest the serverRequest to use to connect to the server.
       @param serverName the name of the server to be queried.
       @return an instance of the class corresponding to the given name.
    */

    static public RetentionLevelList getInstance(final ServerRequest serverRequest, final String serverName) 
        throws ServerException, NBUCommandExecutionException 
    {
        // On a cache miss this builds the list and, once per server, registers a listener, so later
        // retention period changes for this server trigger a background refresh.
        RetentionLevelList retList = (RetentionLevelList)instanceHash.get(serverName);
        if (retList == null) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "getInstance(): getting new instance of RetentionLevelList for " + serverName);
            }
            retList = refreshRetentionLevelList(serverRequest, serverName);
            // if the retention levels for this server are refreshed, then refresh the list of retention levels too
            if (listenerHash.put(serverName, serverName) == null) {
            RetentionPeriodsCommand.addActionListener(
                                                      new ActionListener() {
                                                          public void actionPerformed(ActionEvent e) {
                                                              scheduleRefreshRetentionLevelList(serverRequest, serverName);
                                                          }
                                                      },
                                                      serverName);
            }
        }
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "returning RetentionLevelList: " + retList);
        }
        return retList;
    }

    /**
       Retrieves an instance of this class for the host of the supplied ServerRequest.
       @param request the ServerRequest object to use for connecting to the server.
       @return an instance of this class containing the retention level list data for the requested server.
    */
    static public RetentionLevelList getInstance(final ServerRequest request) 
        throws ServerException, NBUCommandExecutionException 
    {
        // The request's host name is used as the cache key.
        return getInstance(request, request.getHost());
   }

    static public RetentionLevelList refreshRetentionLevelList(final ServerRequest request,
                                                               final String serverName)
        throws ServerException, NBUCommandExecutionException
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "refreshRetentionLevelList(): ServerRequest = " + request + ", server name = " + serverName);
        }
        // The old entry is removed before the query runs. Until the new list is put back,
        // getListByServerName returns null for this server rather than stale data.
        synchronized(instanceHash) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "refreshRetentionLevelList(): instanceHash contents before refresh: " + instanceHash);
            }
            instanceHash.remove(serverName);
        }
        // build a separate ServerRequest from the settings of the one passed in; it is stopped after the query
        ServerRequest newRequest = new ServerRequest(AppContext.getApplet(),
                                                     request.getUser(), request.getPassword(), request.getHost(),
                                                     request.getMSPort(), request.getOptions());
        RetentionLevelList retList;
        try {
            retList = new RetentionLevelList(newRequest, serverName);
            retList.initialize(serverName);
        } finally {
            // The separate request is stopped once the command output has been parsed or the
            // query has failed, before the list is cached.
            newRequest.StopServerIntf();
        }
        synchronized (instanceHash) {
            // This replaces whatever entry exists for the server, including one put there by
            // another refresh that finished first.
            instanceHash.put(serverName, retList);
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "refreshRetentionLevelList(): instanceHash contents after refresh: " + instanceHash);
            }
        }
        return retList;
    }

    /**
     * Returns null if no list was ever fetched for this server or a refresh is under way.
     */
    static public RetentionLevelList getListByServerName(final String serverName) 
    {
        return (RetentionLevelList)instanceHash.get(serverName);
    }
    
    /**
     * The argument is a retention level number, not a position in the sorted list.
     */
    public String getRetentionLevelString(int retLevel) 
    {
        return retentionLevels[retLevel].toString();
    }

    public Enumeration listRetentionLevelItems() 
    {
        return (retentionLevelList.elements());
    }
    

    /**
     * Yields the display strings in sorted order and throws NoSuchElementException once they are
     * exhausted.
     */
    public Enumeration listRetentionLevels() 
    {
        return new Enumeration() {
            int index = 0;
            public boolean hasMoreElements() {
                return index < retentionLevelList.size();
            }

            public Object nextElement() {
                String retLevelString = null;
                if (index < retentionLevelList.size()) {
                    retLevelString = ((RetentionLevelListItem)retentionLevelList.elementAt(index)).retLevelString;
                    index++;
                } else {
                    throw new NoSuchElementException();
                }
                return retLevelString;
            }
        };
    }

    /**
     * The argument is a position in the sorted list.
     */
    public String getRetentionLevelStringFromList(int index) {
        return retentionLevelList.elementAt(index).toString();
    }

    public int getRetentionLevelFromList(int index) {
        return ((RetentionLevelListItem)retentionLevelList.elementAt(index)).retLevel;
    }

    /**
     * The sorted list holds the same objects as the array, and the item class does not override
     * equals, so indexOf matches by identity. It returns -1 if no item is found.
     */
    public int getRetentionListIndexForLevel(int level) {
        RetentionLevelListItem item = retentionLevels[level];
        return retentionLevelList.indexOf(item);
    }
    
    public RetentionLevelListItem getRetentionLevelListItem(int retLevel) 
    {
        // Hands out a copy so callers can change its public fields without altering the cached
        // item.
        return retentionLevels[retLevel].copyOf();
    }

    public int getNumberOfRetentionLevels() 
    {
        return retentionLevels.length;
    }

    private String getListCommand(String serverName) 
    {
        if (retLevelListCommand == null) {
            // The command is built once per instance and then reused. Quoting the path keeps it a
            // single argument if it contains spaces. The result has the form "<admincmd
            // path>bpretlevel" -j -M <serverName>.
            retLevelListCommand = "\"" + getAdmincmdPath() + COMMAND + "\"" + " -j -M " + serverName;
        }
        return retLevelListCommand;
    }

    private void processResults(String[] results)
	throws NBUCommandExecutionException
	{
	    // The array is sized to the line count and each item is stored at its level number. For
	    // example, 25 lines must carry levels 0 to 24; a higher level number throws and is
	    // reported as a parse failure.
	    retentionLevels = new RetentionLevelListItem[results.length];
	    RetentionLevelListItem item = null;
	    for (int i = 0; i < results.length; i++) {
		try {
		    item = new RetentionLevelListItem(results[i]);
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(this, DEBUG_LEVEL, "processResults(): item = " + item);
		    }
		    retentionLevels[item.retLevel] = item;
                    addToList(item);
		} catch (Exception e) {
		    // Unexpected
		    throw new NBUCommandExecutionException(
                                                           serverPacket,
                                                           "failure parsing command output: " + e);
		}
	    }
	}
    

    // Keeps the list ordered by number of seconds, then by period.
    private void addToList(RetentionLevelListItem item) {
        int i;
        
        // The scan stops at the first item strictly greater than the new one, so items with equal
        // seconds and period keep their input order.
        for (i = 0; i < retentionLevelList.size(); i++) {
            RetentionLevelListItem curItem = (RetentionLevelListItem)retentionLevelList.elementAt(i);
            if ((item.seconds < curItem.seconds) ||
                (((item.seconds == curItem.seconds) &&
                  (item.period < curItem.period)))) {
                break;
            }
        }

        // If no larger item was found, the new item goes at the end.
        if (i == retentionLevelList.size()) {
            retentionLevelList.addElement(item);
        } else {
            retentionLevelList.insertElementAt(item, i);
        }
    }

}
