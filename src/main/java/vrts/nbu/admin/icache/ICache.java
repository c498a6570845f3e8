/*
 * Keeps a static cache of server responses, one Hashtable per object type ID from 0 to 21. Entries
 * are keyed by a host key from hostnameHashtable_, normally the resolved IP address string, so
 * names resolving to the same address share entries. Only updateCache with a packet creates a host
 * key; reads and dirty-marking use existing keys, so they miss or do nothing for a host never
 * stored. Dirty entries are dropped on the next read.
 */
package vrts.nbu.admin.icache;

import java.net.InetAddress;
import java.util.Hashtable;

import vrts.common.utilities.Debug;

public final class ICache
{
    public static final int STORAGE_UNIT = 0;
    public static final int MASTER_SERVER_INFO = 1;
    public static final int NB_CONF_INFO = 2;
    public static final int VOLUME_INFO = 3;
    public static final int DA_HOST = 4;
    public static final int DA_HOST_INFO = 5;
    public static final int DA_DRIVE_INFO = 6;
    public static final int HOST_INFO = 7;
    public static final int DEVICE_MONITOR = 8;
    public static final int MEDIA_MANAGER = 9;
    public static final int ROBOTS = 10;
    public static final int STORAGE_UNIT_TYPE= 11;
    public static final int RAW_NB_ATTRIBUTES = 12;
    public static final int GLOBAL_ATTRIBUTES = 13;
    public static final int GLOBAL_INFO = 14;
    public static final int STORAGE_UNIT_GRPS = 15;
    public static final int STORAGE_UNIT_DATA = 16;
    public static final int HOST_GENDER_INFO = 17;
    public static final int CONFIG_INFO = 18;
    public static final int RBS_PRIVILEGES_INFO = 19;
    public static final int RBS_ROLES_INFO = 20;
    public static final int GLOBAL_DATABASE_HOST = 21;

    /**
     * Sizes the tables array; a type ID outside 0..21 is turned into InvalidObjectTypeIDException.
     */
    private static final int NUMBER_OBJECT_TYPES = 22;

    /**
     * When false, every key lookup returns null, so reads always miss and updates store nothing.
     */
    private static boolean isCacheUsed_ = true;

    private static Hashtable hostnameHashtable_ = new Hashtable(20);

    /**
     * When true, the hostname itself is the key and no DNS lookup occurs.
     */
    private static boolean testingICache_ = false;


	private static Hashtable[] tables = new Hashtable[NUMBER_OBJECT_TYPES];

    
     static
     {

        try
        {
            for (int index = 0; index < tables.length; index++)
            {
                tables[index] = new Hashtable(20);
            }   // for
        }
        catch (Exception e)
        {
            e.printStackTrace(Debug.out);
        }
        	
     }


    /**
     * With fdelete, removes this type's entry, then returns null.
     * A dirty entry is removed on read and reported as a miss.
     */
    protected static ServerPacket getCachedData(int objectType,
                                                String hostname,
                                                boolean fdelete)
    {
        ServerPacket response = null;
        Hashtable hashtable;

		CacheEntry cEntry = null;
        try
        {
            hashtable = tables[objectType];
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw new InvalidObjectTypeIDException(objectType);
        }

        
	String hostKey = getHostnameKey(hostname);

        // Removes only this type's entry; the hostname mapping stays, unlike the private overload.
        if (fdelete)	// delete the cached Info
        {
            if (hostKey != null)
            {
                hashtable.remove(hostKey);
            }
            return (ServerPacket)null;
        }

        if (hostKey != null)
        {
	            cEntry = (CacheEntry)hashtable.get(hostKey);
        }

        if (cEntry != null)
        {
            if (!cEntry.isDirty()) // don't return dirty cache Info
            {
                response = cEntry.getServerPacket();
            }
            else
            {
                // Remove dirty entry
                hashtable.remove(hostKey);
            }
        }

        return response;
    }


    /**
     * Has a side effect: a dirty entry found here is removed, so a following read also misses.
     */
    public static boolean serverCallNeeded(int objectTypeID, String hostname)
    {
        if (ICache.getCachedData(objectTypeID, hostname, false) == null)
        {
            return true;
        }

        return false;
    }




    protected static void updateCache(int objectType,
                                      String hostname,
                                      ServerPacket packet)
    {
        Hashtable hashtable;
        CacheEntry cEntry;

	// Resolution runs before the type check, so an unresolvable host returns silently, caches
	// nothing and never validates objectType.
	String hostKey = addHostnameKey(hostname);

        if (hostKey == null)
        {
            return;
        }

        cEntry = new CacheEntry(objectType, packet);

        try
        {
            hashtable = tables[objectType];
            hashtable.put(hostKey, cEntry);
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw new InvalidObjectTypeIDException(objectType);
        }

    }


    /**
     * Only flags an entry already present; with no key or no entry for this type nothing changes,
     * so data not yet cached cannot be pre-marked.
     */
    protected static void updateCache(int objectType,
                                       String hostname,
                                       boolean beDirty)
    {
        Hashtable hashtable;

	String hostKey = getHostnameKey(hostname);
		CacheEntry cEntry;

        if (hostKey == null)
        {
            return;
        }

        try
        {
            hashtable = tables[objectType];
            cEntry = (CacheEntry)hashtable.get(hostKey);
            if (cEntry != null)
            {
                cEntry.setDirty(beDirty);
            }
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw new InvalidObjectTypeIDException(objectType);
        }
    }


	// if there is valid cache for this hashtable return the data
	// of the entry relavant to this host name or return null and
	// remove entry.
	private static ServerPacket getCachedData(String hostname,
																				 boolean fdelete, Hashtable hashtable)
	{
		ServerPacket response = null;

		CacheEntry cEntry = null;

		String hostKey = getHostnameKey(hostname);

		if (fdelete)
		{
			if (hostKey != null)
			{
				hashtable.remove(hostKey);
			}
			// Also forgets the mapping, so the next store for this host resolves the name again.
			removeHostnameKey(hostname);
			return (ServerPacket)null;
		}

		if (hostKey != null)
			cEntry = (CacheEntry)hashtable.get(hostKey);

		if (cEntry != null)
		{
			if (!cEntry.isDirty()) // don't return dirty cache Info
				response = cEntry.getServerPacket();
			else
				// Remove dirty entry
				hashtable.remove(hostKey);
		}

		return response;
	}


    private static String getHostnameKey(String hostname)
    {
        String hnKey;
		
        if (!isCacheUsed_)
        {
            return (String)null;
        }
		

        hnKey = (String)hostnameHashtable_.get(hostname);

        return hnKey;
        
    }


    private static String addHostnameKey(String hostname)
    {
        String hnKey;
		
        if (!isCacheUsed_)
        {
            return (String)null;
        }
		

        hnKey = (String)hostnameHashtable_.get(hostname);

        // The first store for a name resolves it and records name to address; later calls reuse
        // that without DNS. A failed lookup records nothing, so the next call retries.
        if (hnKey == null)
        {
            try
            {
	    	if( testingICache_ )
        	   hnKey = hostname;

		    else
            	    hnKey = InetAddress.getByName(hostname).getHostAddress();
            hostnameHashtable_.put(hostname, hnKey);
            }
            catch (Exception e)
            {
                hnKey = (String)null;
            }
        }

        return hnKey;
        
    }


    private static void removeHostnameKey(String hostname)
    {
        hostnameHashtable_.remove(hostname);
    }

}   // class vrts.nbu.admin.icache.ICache
