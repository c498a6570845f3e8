package vrts.nbe;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.PersistenceElement;
import vrts.common.utilities.PersistenceElementFactory;
import vrts.common.utilities.PersistenceEvent;
import vrts.common.utilities.PersistenceListener;
import vrts.common.utilities.PersistenceService;

/**
 * A static cache of known server names, kept in the persistent store.
 */
class NBEServerList 
{

    // A Vector of Server Names
    private static Vector serverList = null;

    /**
     * Guards init and every access to serverList from the public methods.
     */
    private static Object lockObject = new Object();
    private static boolean initialized = false;

    private static final String NAME =  "NBEServerList";
    private static final String PECHILD = "Servers";

    private static ServerListListener listener = new ServerListListener();

    /**
     * Callers must hold lockObject. initialized is set before reading, so a failed or missing read
     * is not retried and the list stays empty or partly filled. The listener is registered even
     * when nothing is stored.
     */
    private static void init()
    {
	if ( initialized == false ) {
	    initialized = true; 
	    serverList = new Vector();

	    try {
	    // Initialize the serverlist

	    // Add a PersistenceListener that will write out the
	    // server list when persistent data is written.
	    PersistenceService.addPersistenceListener(listener);
    
	    // Read Server List from Persistent Store
	    PersistenceElement pe = PersistenceService.getPersistentData(NAME);
    
	    if ( pe == null ) {
		return;
	    }
    
	    pe = pe.peGetChild(PECHILD);
    
	    String list = pe.peGetValue();
    
	    // Stored as names joined by "|". StringTokenizer skips empty tokens, so the trailing "|"
	    // written by the listener adds no empty name.
	    StringTokenizer st = new StringTokenizer(list, "|");
    
	    while ( st.hasMoreTokens() ) {
		serverList.addElement(st.nextToken());
	    }

	    } catch ( Exception e ) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * @return A Vector of Server Names
     */
    public static Vector getServerList()
    {
	synchronized(lockObject) {
	    
	    init();

	    // The cached Vector itself is returned, so changes made through it reach what is written
	    // out.
	    return (Vector) serverList;
	}
    }

    /**
     * Add a ServerName to the list of servers
     */
    public static void addServer(String name)
    {
	synchronized(lockObject) {
	    init();
	    // Duplicates are ignored.
	    if ( serverList.contains(name) == false ) {
		serverList.addElement(name);
	    }
	}
    }

    /**
     * Remove the Server from the list
     */
    public static void removeServer(Object name)
    {
	synchronized(lockObject) {
	    init();
	    serverList.removeElement(name);
	}
    }

    /**
     * Get the the name at the specified index
     */
    public static String serverAt(int index)
    {
	String name = null;
	synchronized(lockObject) {
	    init();
	    // An index out of range throws from elementAt.
	    name  = (String)serverList.elementAt(index);
	}
	return name;
    }

    private static class ServerListListener implements PersistenceListener 
    {

	// Only a write event (type 0) matters here: the list of
	// servers is written out, other events are ignored

	public void stateChanged(PersistenceEvent event)
	{
	    // Writes the list once and then unregisters, so later write events no longer reach this
	    // listener. For example, ["a","b"] is stored as "a|b|".
	    if ( event.getType() == 0 ) {
		// Write out any persistent data for this class        
		StringBuffer sb = new StringBuffer(128);
		for ( int i = 0; i < serverList.size(); i++ ) {
		    sb.append((String)serverList.elementAt(i));
		    sb.append("|");
		}
       
		PersistenceElement parent = PersistenceElementFactory.getInstance(NAME);
       
		PersistenceElement child = PersistenceElementFactory.getInstance(PECHILD);
		child.peSetValue(sb.toString());
		parent.peAddChild(child);
		PersistenceService.setPersistentData(parent);

		// Remove ourself as a listener
                PersistenceService.removePersistenceListener(listener);	
	    }
	}
    }
}
