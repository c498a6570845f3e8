package vrts.nbu.admin.icache;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.GlobalAttributes;

/**
 * The MasterServerAgent class is a user interface class for a group of objects
 * that retrieve various data about a master server and format the data in an
 * easy-to-use manner.
 *
 * The MasterServerAgent class retrieves data about a master server from
 * various sources, then formats the data as a MasterServerInfo object for easy
 * manipulation by users.
 *
 */

public final class MasterServerAgent
    implements LocalizedConstants, FrameworkConstants, AgentIntf {

//------------------------------- constants ------------------------------

    public static final int ID = 1;

    /**
     * These values serve three purposes at once: bit indexes in a dataTypeSet, indexes into
     * agents_, and indexes into the per-type messages array. NUM_DATA_TYPES must equal their
     * count. A new type also needs a case in getDataTypeString, isDataSet, getAgent and setData.
     */
    public static final int HOST_GENDER = 0;
    public static final int GLOBALS     = 1;
    public static final int NB_CONFIG   = 2;
    public static final int SU_TYPES    = 3;
    public static final int NUM_DATA_TYPES = 4;

    private static final int DEFAULT_DEBUG_LEVEL = 8;
    private static final String DEBUG_HEADER = "ICACHE.MasterServerAgent-> ";

//------------------------------ data members ----------------------------

    private static int instanceCount = 0;

    private final String serverName_;

    private int       statusCode_;
    private String[] messages_ = null;
    private Exception exception_ = null;

    private UIArgumentSupplier argumentSupplier_;
    private HostAgent deviceHostAgent_ = null;
    private StorageUnitAgent suAgent_ = null;
    private MSDataAgentI[] agents_ = new MSDataAgentI[NUM_DATA_TYPES];

    private StorageUnitListFilter suFilter_ = null; // collects the media
                                                    // servers of the
                                                    // storage units
    private VectorSorter vectorSorter_ = null;

//----------------------------- constructors and initializers ---------------

    /**
     * Constructs a new MasterServerAgent object from the specified
     * argument supplier.
     *
     * @param argumentSupplier The argument supplier from which this object
     *     retrieves data for the specified master server, such as the
     *     master server name.
     */
    public MasterServerAgent(UIArgumentSupplier argumentSupplier)
    {
        argumentSupplier_  = argumentSupplier;
        serverName_ = argumentSupplier.getServerName();
        // The count is used only in debug output.
        instanceCount++;

        debugPrint("<init>: instance count = " + instanceCount);
    }

    /**
     * Does nothing; all initialization is done in the constructor.
     */
    public void createMasterServerAgent()
    {
    }

//----------------------------------- Methods -------------------------------



// getMasterServerInfo

    /**
     * Returns a MasterServerInfo object representing this MasterServerAgent's
     * server.
     *
     * @return A MasterServerInfo object representing this MasterServerAgent's
     *     server.
     * @see #getMasterServerInfoPacket
     */
    public MasterServerInfo getMasterServerInfo(boolean refresh)
    {
        // A null set selects all four data types.
        return getMasterServerInfo(refresh, (BitSet) null);
    }

    /**
     * Returns a MasterServerInfo object representing this MasterServerAgent's
     * server.
     *
     * @param refresh If true, the MasterServerInfo object that is retrieved
     *     will contain current data.  If false, no data-refreshing will be
     *     performed, which may result in the object containing stale data.
     *     A refresh should be performed whenever the master server data has
     *     changed since the data was most-recently retrieved.
     * @param dataTypeSet BitSet object that indicates for which constant
     *     data types data should be retrieved.  The following constants are
     *     used to specify data in the BitSet:
     * <UL><LI>MasterServerAgent.HOST_GENDER</LI>
     * <LI>MasterServerAgent.GLOBALS</LI>
     * <LI>MasterServerAgent.NB_CONFIG</LI>
     * <LI>MasterServerAgent.SU_TYPES</LI></UL>
     *     If null, then all data types will be retrieved.
     * @return A MasterServerInfo object representing this MasterServerAgent's
     *     server.
     * @see #getMasterServerInfoPacket
     */
    public MasterServerInfo getMasterServerInfo(boolean refresh, BitSet dataTypeSet)
    {
        boolean hasErrors = false;
        MasterServerInfo masterServerInfo = null;

        ServerPacket masterServerInfoPacket =
                    getMasterServerInfoPacket(refresh, dataTypeSet);

        if ((masterServerInfoPacket.getStatusCode() != 0)
            || (masterServerInfoPacket.getException() != null))
        {
            hasErrors = true;
            if (Debug.doDebug(4))
            {
                debugPrint(4, "getMasterServerInfo(): WARNING - Could not set " +
                          "MasterServerInfo; packet = " + masterServerInfoPacket);
            }
        }
        else
        {
            String[] msgs = masterServerInfoPacket.getMessages();
            for (int i = 0; i < msgs.length; i++)
            {
                // Messages for types outside the requested set are ignored, so a stale failure of
                // an unrequested type does not fail this call.
                if (((dataTypeSet == null) || dataTypeSet.get(i))
                    && !Util.isBlank(msgs[i]))
                {
                    if (Debug.doDebug(4))
                    {
                        debugPrint(4, "getMasterServerInfo(boolean,BitSet): " +
                                  "WARNING - Error retrieving data of type " + getDataTypeString(i)
                                  + ", error = " + msgs[i]);
                    }
                    hasErrors = true;
                }
            }
        }

        if (!hasErrors)
        {
            // The object is returned only when no requested type has a message. A null result
            // therefore means failure, not "no data".
            masterServerInfo =
                        (MasterServerInfo) masterServerInfoPacket.getObjects()[0];
        }

        return masterServerInfo;
    }


    /**
     * Returns a ServerPacket containing a MasterServerInfo object as the one
     * object.  Any errors that occur in the MasterServerInfo object are
     * returned as messages in the packet.
     *
     * @param refresh If true, the MasterServerInfo object that is retrieved
     *     will contain current data.  If false, no data-refreshing will be
     *     performed, which may result in the object containing stale data.
     *     A refresh should be performed whenever the master server data has
     *     changed since the data was most-recently retrieved.
     * @return A ServerPacket containing a MasterServerInfo object as the one
     *     object.
     * @see #getMasterServerInfo(boolean)
     */
    public ServerPacket getMasterServerInfoPacket(boolean refresh)
    {
        // A null set selects all four data types.
        return getMasterServerInfoPacket(refresh, (BitSet) null);
    }

    /**
     * Returns a ServerPacket containing a MasterServerInfo object as the one
     * object.  Any errors that occur in the MasterServerInfo object are
     * returned as messages in the packet.
     *
     * @param refresh If true, the MasterServerInfo object that is retrieved
     *     will contain current data.  If false, no data-refreshing will be
     *     performed, which may result in the object containing stale data.
     *     A refresh should be performed whenever the master server data has
     *     changed since the data was most-recently retrieved.
     * @param dataTypeSet BitSet object that indicates for which constant
     *     data types data should be retrieved.  The following constants are
     *     used to specify data in the BitSet:
     * <UL><LI>MasterServerAgent.HOST_GENDER</LI>
     * <LI>MasterServerAgent.GLOBALS</LI>
     * <LI>MasterServerAgent.NB_CONFIG</LI>
     * <LI>MasterServerAgent.SU_TYPES</LI></UL>
     *     If null, then all data types will be retrieved.
     * @return A ServerPacket containing a MasterServerInfo object as the one
     *     object.
     * @see #getMasterServerInfo(boolean,BitSet)
     */
    public ServerPacket getMasterServerInfoPacket(boolean refresh, BitSet dataTypeSet)
    {
        // The debug level is read once, so message strings are built only when debugging is
        // enabled. msg stays empty otherwise.
        boolean isDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        String dataTypeStr;
        MasterServerInfo masterServerInfo = null;
        Object[] data;
        String[] allErrMsgs = null;
        ServerPacket msInfoPkt = null;
        String msg = "";

        if (isDebug)
        {
            msg = "getMasterServerInfoPacket(" + refresh + "): ";
        }

        // retrieve cached object, if it is cached
        ServerPacket cachedPkt = ICache.getCachedData(ID, serverName_, false);
        if (cachedPkt != null)
        {
            if (isDebug) {debugPrint(msg + "retrieved cached MS info for server "
                    + serverName_);
            }

            masterServerInfo = (MasterServerInfo)  cachedPkt.getObjects()[0];
            allErrMsgs = cachedPkt.getMessages();
        }

        // The fetch starts from the cached MasterServerInfo when there is one. Types not fetched
        // on this call keep whatever data they already had.
        if (masterServerInfo == null)
        {
            masterServerInfo = new MasterServerInfo(serverName_);
        }
        if (allErrMsgs == null)
        {
            allErrMsgs = new String[NUM_DATA_TYPES];
        }

        // set the data and affected error messages in MasterServerInfo object
        for (int i = 0; i < NUM_DATA_TYPES; i++)
        {
            // statusCode_ and messages_ are per-object scratch state shared with getServerData and
            // handleException. They are reset for each type so that one type's failure is not
            // charged to the next.
            statusCode_ = 0;
            messages_ = null;
            // Every slot is cleared, including types that are not requested or not refetched. So
            // any message taken from the cached packet is dropped, and a type skipped on this call
            // never reports an error. For example, a set holding only NB_CONFIG can leave a
            // message only at index 2.
            allErrMsgs[i] = null;

            try
            {
                // The server is contacted for a type only if it is requested and either refresh is
                // true or the data is not yet set. With refresh false and the data already
                // present, the existing value is kept untouched.
                if (((dataTypeSet == null) || (dataTypeSet.get(i)))
                    && (refresh || !isDataSet(i, masterServerInfo)))
                {
                    dataTypeStr = "";
                    if (isDebug)
                    {
                        dataTypeStr = getDataTypeString(i);
                        debugPrint(msg + "getting " + dataTypeStr
                                  + " data from server");
                    }


                    // retrieve data of this type and handle any errors:
                    data = getServerData(i, refresh, allErrMsgs, isDebug);
                    if (statusCode_ == 0)
                    {
                        setData(i, masterServerInfo, data);
                        // A fetch can succeed with status 0 yet deliver no usable object, for
                        // instance an empty objects array. setData then stores null, and this
                        // check still reports the type as failed with ERRORMSG_DEFAULT.
                        if (!isDataSet(i, masterServerInfo))
                        {
                            allErrMsgs[i] = ERRORMSG_DEFAULT;
                        }
                    }

                    if (isDebug)
                    {
                        debugPrint(msg + "allErrMsgs[" + dataTypeStr
                                   + "] = " + allErrMsgs[i]);
                    }
                }
            }
            catch (Exception e)
            {
                // An exception for one type is recorded in that type's slot, and the loop goes on
                // with the remaining types.
                handleException(e, i, allErrMsgs);
            }
        }

        // The packet status is always 0 with no exception, even when some types failed. Per-type
        // failures travel only in the messages array, indexed by data-type constant. Callers must
        // inspect the messages, as getMasterServerInfo and getMediaServerEntries do.
        msInfoPkt = new ServerPacket(0, (Exception) null, allErrMsgs,
                     new MasterServerInfo[] { masterServerInfo });

        // cache the new data
        ICache.updateCache(ID, serverName_, msInfoPkt);

        return msInfoPkt;
    }



// getMediaServerList

    /**
     * Returns a ServerPacket containing all of the media servers in this
     * domain among the device hosts and storage units in this domain.  The
     * list is an array of Strings.
     *
     * @param refresh If true, current data will be retrieved, else the data
     *     may be stale.
     * @return A ServerPacket containing all of the media servers in this
     *     domain among the storage units in this domain.
     */
    public ServerPacket getMediaServerList(boolean refresh)
    {
        StorageUnitAgent suAgent = getStorageUnitAgent();
        HostAgent hostAgent = getDeviceHostAgent();
        return getMediaServerList(refresh, suAgent, hostAgent);
    }

    /**
     * Returns a ServerPacket containing all of the media servers in this
     * domain among the device hosts and storage units in this domain.  The
     * list is an array of Strings.  This method enables the caller to pass
     * in the storage unit and host agents.  The caller should retain
     * references to the various agents passed to this method so that the
     * agent objects can be reconnected() as necessary.
     *
     * @param refresh If true, current data will be retrieved, else the data
     *     may be stale.
     * @param suAgent StorageUnitAgent object that is used to retrieve the
     *     storage units.
     * @param hostAgent HostAgent object that is used to retrieve the
     *     device hosts.
     * @return A ServerPacket containing all of the media servers in this
     *     domain among the storage units in this domain.
     */
    public ServerPacket getMediaServerList(boolean refresh,
                                           StorageUnitAgent suAgent,
                                           HostAgent hostAgent)
    {
        return getMediaServerList(refresh, suAgent, hostAgent, false);
    }

    /**
     * Returns a ServerPacket containing all of the media servers in this
     * domain among the device hosts and storage units in this domain.  If
     * includeConfiguredServers is true, the list contains all media servers
     * configured via bp.conf files as well.  The list is an array of Strings.
     * This method enables the caller to pass in the storage unit and host
     * agents.  The caller should retain references to the various agents
     * passed to this method so that the agent objects can be reconnected()
     * as necessary.
     *
     * @param refresh If true, current data will be retrieved, else the data
     *     may be stale.
     * @param suAgent StorageUnitAgent object that is used to retrieve the
     *     storage units.
     * @param hostAgent HostAgent object that is used to retrieve the
     *     device hosts.
     * @param includeConfiguredServers If true, the list also includes the
     *     media servers configured at this server (e.g., via bp.conf files).
     * @return A ServerPacket containing all of the media servers in this
     *     domain among the (specified) storage units in this domain.
     */
    public ServerPacket getMediaServerList(boolean refresh,
                                           StorageUnitAgent suAgent,
                                           HostAgent hostAgent,
                                           boolean includeConfiguredServers)
    {
        boolean isDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        boolean hasStorageUnits;
        boolean hasDeviceHosts;
        boolean hasConfiguredServers = false;
        String[] serverArray;
        StorageUnitInfo[] units;
        Vector mediaServers;
        Vector configuredMediaServers = null;
        String[] deviceHostnames;

        // get device hosts; on error return the error packet
        ServerPacket globalInfoPkt = getDeviceHostnames(refresh, hostAgent);
        if ((globalInfoPkt.getException() != null)
            || (globalInfoPkt.getStatusCode() != 0))
        {
            return globalInfoPkt;
        }

        // This cast relies on the objects array being the hostname array that getDeviceHostnames
        // packs into a fresh packet on success.
        deviceHostnames = (String[]) globalInfoPkt.getObjects();
        hasDeviceHosts = ((deviceHostnames != null)
                          && (deviceHostnames.length > 0));

        if (isDebug)
        {
            String msg = "getMediaServerList(): #device hosts = "
                         + ((hasDeviceHosts)
                            ? ("" + deviceHostnames.length)
                            : "0");
            debugPrint(msg);
            // Level 16 adds per-host listings on top of the summary counts.
            if (hasDeviceHosts && Debug.doDebug(16))
            {
                debugPrint("getMediaServerList(): device hosts:");
                for (int i = 0; i < deviceHostnames.length; i++)
                {
                    debugPrint("\t" + deviceHostnames[i]);
                }
            }
        }

        // get bp.conf servers
        if (includeConfiguredServers)
        {
            ServerPacket configurationInfoPkt;
            configurationInfoPkt = getMediaServerEntries(refresh);
            if ((configurationInfoPkt.getException() != null)
                || (configurationInfoPkt.getStatusCode() != 0))
            {
                return configurationInfoPkt;
            }

            MasterServerInfo masterServerInfo = (MasterServerInfo)
                          configurationInfoPkt.getObjects()[0];
            configuredMediaServers = masterServerInfo.getNBConfigurationDataOptionValues(
                                     "MEDIA_SERVER");

            // The configured-server vector is assumed non-null here; an empty vector counts as no
            // configured servers.
            hasConfiguredServers = (configuredMediaServers.size() != 0);
            if (isDebug)
            {
                String msg = "getMediaServerList(): #bp.conf servers = "
                             + ((hasConfiguredServers)
                                ? ("" + configuredMediaServers.size())
                                : "0");
                debugPrint(msg);
                if (hasConfiguredServers && Debug.doDebug(16))
                {
                    debugPrint("getMediaServerList(): bp.conf servers:");
                    for (int i = 0; i < configuredMediaServers.size(); i++)
                    {
                        debugPrint("\t" + configuredMediaServers.get(i));
                    }
                }
            }
        }

        // get storage unit servers; on error return the error packet
        globalInfoPkt = getStorageUnitList(refresh, suAgent);
        if ((globalInfoPkt.getException() != null)
            || (globalInfoPkt.getStatusCode() != 0))
        {
            return globalInfoPkt;
        }

        units = (StorageUnitInfo[]) globalInfoPkt.getObjects();
        // A null unit array is treated as zero storage units, so the filter and the counts below
        // never see null.
        if (units == null)
        {
            units = new StorageUnitInfo[0];
        }
        hasStorageUnits = (units.length > 0);

        // The filter is created once and reused, then reloaded with this call's units before it is
        // used.
        if (suFilter_ == null)
        {
            suFilter_ = new StorageUnitListFilter();
        }
        suFilter_.setStorageUnits(units);

        if (isDebug)
        {
            String msg = "getMediaServerList(): #storage units = "
                         + ((hasStorageUnits)
                            ? ("" + units.length)
                            : "0");
            debugPrint(msg);
            if (hasStorageUnits && Debug.doDebug(16))
            {
                debugPrint("getMediaServerList(): sto. unit media servers:");
                for (int i = 0; i < units.length; i++)
                {
                    // skip null entries
                    if (units[i] != null)
                    {
                        debugPrint("\t" + units[i].getMediaServerName());
                    }
                }
            }
        }

        // With no source at all, the result is an empty array, not null.
        if (!hasDeviceHosts && !hasStorageUnits
            && !hasConfiguredServers)
        {
            mediaServers = new Vector(0);
        }
        else
        {
            // only storage units: take their media servers as they are,
            // otherwise combine all of the lists
            if (!hasDeviceHosts && !hasConfiguredServers)
            {
                mediaServers = suFilter_.getMediaServerList(true);
            }
            else
            {
                // sort all of the hostnames together
                mediaServers = combineAndSortHostnames(deviceHostnames,
                                         suFilter_.getMediaServerList(false),
                                         configuredMediaServers);
            }
        }

        // now convert media server Vector into String array
        serverArray = new String[mediaServers.size()];
        mediaServers.toArray(serverArray);

        ServerPacket pkt;
        pkt = new ServerPacket(0, (Exception) null, (String[]) null, serverArray);

        if (isDebug)
        {
            debugPrint("getMediaServerList(): packet: " + pkt);

            if (Debug.doDebug(16))
            {
                Object[] objs = pkt.getObjects();

                boolean isEmpty = ((objs == null) || (objs.length == 0));
                String msg = "getMediaServerList(): media servers:"
                             + ((isEmpty) ? "none" : "");
                debugPrint(msg);

                if (!isEmpty)
                {
                    for (int i = 0; i < objs.length; i++)
                    {
                        debugPrint("\t" + objs[i]);
                    }
                }
            }
        }
        return pkt;
    }



// isCached

    /**
     * Returns true if all possible data in the cached MasterServerInfo object
     * is set, else it returns false.  Note:  The data may be set and still be
     * stale.
     *
     * @return True if all possible data in the cached MasterServerInfo object
     *     is set, else it returns false.
     * @see #isCached(BitSet)
     */
    public boolean isCached()
    {
        return isCached((BitSet) null);
    }

    /**
     * Returns true if all of the requested data in the cached MasterServerInfo
     * object is set, else it returns false.  Note:  The data may be set and
     * still be stale.
     *
     * @param dataTypeSet BitSet object that indicates for which constant
     *     data types data should be tested.  The following constants are
     *     used to specify data in the BitSet:
     * <UL><LI>MasterServerAgent.HOST_GENDER</LI>
     * <LI>MasterServerAgent.GLOBALS</LI>
     * <LI>MasterServerAgent.NB_CONFIG</LI>
     * <LI>MasterServerAgent.SU_TYPES</LI></UL>
     *     If null, then all data types will be tested.
     * @return True if all of the requested data in the cached MasterServerInfo
     *     object is set, else it returns false.
     * @see #isCached()
     */
    public boolean isCached(BitSet dataTypeSet)
    {
        boolean isDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        MasterServerInfo masterServerInfo = null;
        int j;

        ServerPacket pkt = ICache.getCachedData(ID,serverName_, false);
        if (pkt == null)
        {
            if (isDebug)
            {
                debugPrint("isCached(): MasterServerInfo is not cached");
            }
            return false;
        }

        if (isDebug)
        {
            debugPrint("isCached(): retrieved cached MS info");
        }

        // The cached packet must hold the MasterServerInfo as its first object; a null there
        // counts as not cached.
        masterServerInfo = (MasterServerInfo) pkt.getObjects()[0];
        if (masterServerInfo == null)
        {
            if (isDebug)
            {
                debugPrint("isCached(): serverPacket.getObjects()[0] is null");
            }
            return false;
        }

        // A null set means all types. The loop stops at the first requested type that is not set,
        // leaving j at that index for the debug message.
        for (j = 0; j < NUM_DATA_TYPES; j++)
        {
            if (((dataTypeSet == null) || (dataTypeSet.get(j)))
                && !isDataSet(j, masterServerInfo))
            {
                break;
            }
        }
        if (j < NUM_DATA_TYPES)
        {
            if (isDebug)
            {
                String msg = "isCached(): " + getDataTypeString(j)
                             + " is not cached";
                debugPrint(msg);
            }
            return false;
        }

        return true;
    }




// reconnect

    /**
     * Reconnects all of the agents used by this MasterServerAgent.
     */
    public synchronized void reconnect()
    {
        argumentSupplier_.showStatus(" ");

        // reconnect all of the MS data agents
        for (int i = 0; i < agents_.length; i++)
        {
            if (agents_[i] != null)
            {
                agents_[i].reconnect();
            }
        }

        // reconnect device host agent and storage unit agent
        if (deviceHostAgent_ != null)
        {
            deviceHostAgent_.reconnect();
        }

        if (suAgent_ != null)
        {
            suAgent_.reconnect();
        }
    }

    /**
     * Returns a String representation of the specified data type-constant.
     *
     * @param dataType Data type-constant to translate to a String.
     * @return A String representation of the specified data type-constant.
     */
    protected static String getDataTypeString(int dataType)
    {
        // Unknown values map to a marker string rather than throwing, so it is safe to use in
        // debug output for any int.
        switch (dataType)
        {
            case HOST_GENDER:
                return "HOST_GENDER";
            case GLOBALS:
                return "GLOBALS";
            case NB_CONFIG:
                return "NB_CONFIG";
            case SU_TYPES:
                return "SU_TYPES";
        }
        return "!!UNKNOWN!!";
    }

//----------------------------- private methods -------------------------------

    private Vector combineAndSortHostnames(String[] deviceHostnames,
                    Vector suHostnames, Vector configuredHostnames)
    {
        if (vectorSorter_ == null)
        {
            vectorSorter_ = new VectorSorter();
        }

        final int deviceHostCount = (deviceHostnames == null)
                                    ? 0
                                    : deviceHostnames.length;
        final int suHostCount = (suHostnames == null)
                                ? 0
                                : suHostnames.size();
        final int configHostCount = (configuredHostnames == null)
                                    ? 0
                                    : configuredHostnames.size();

        // create new Vector big enough for a safe maximum # of hostnames
        Vector combinedHostnames = new Vector(deviceHostCount
                                              + suHostCount
                                              + configHostCount);

        // sort all of the hosts together (because there might be overlap)
        if (deviceHostnames != null)
        {
            for (int i = 0; i < deviceHostnames.length; i++)
            {
                String hostname = deviceHostnames[i];
                // Null or blank names are skipped in all three sources, so they never reach the
                // sorted result.
                if (!Util.isBlank(hostname)) // just in case
                {
                    VectorSorter.addSortedElement(combinedHostnames,
                                                  hostname, true, false);
                }
            }
        }
        if (suHostnames != null)
        {
            for (Enumeration enumeration = suHostnames.elements();
                 enumeration.hasMoreElements(); )
            {
                String suHostname = (String) enumeration.nextElement();
                if (!Util.isBlank(suHostname)) // just in case
                {
                    VectorSorter.addSortedElement(combinedHostnames,
                                                  suHostname, true, false);
                }
            }
        }
        if (configuredHostnames != null)
        {
            for (Enumeration enumeration = configuredHostnames.elements();
                 enumeration.hasMoreElements(); )
            {
                String configuredHostname =
                                    (String) enumeration.nextElement();
                if (!Util.isBlank(configuredHostname)) // just in case
                {
                    VectorSorter.addSortedElement(combinedHostnames,
                                                  configuredHostname, true, false);
                }
            }
        }

        if (Debug.doDebug(16))
        {
            String msg = "combineAndSortHostnames(): #sorted hostnames = "
                         + combinedHostnames.size();
            debugPrint(msg);

            if (combinedHostnames.size() > 0)
            {
                debugPrint("combineAndSortHostnames(): sorted hostnames:");
                for (Enumeration enumeration = combinedHostnames.elements();
                     enumeration.hasMoreElements(); )
                {
                    Object obj = enumeration.nextElement();
                    debugPrint("\t" + obj);
                }
            }
        }

        return combinedHostnames;
    }

    private void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, DEBUG_HEADER + msg, true);
    }

    private void debugPrint(int level, String msg)
    {
        Debug.println(level, DEBUG_HEADER + msg, true);
    }

    private void errorPrint(String msg)
    {
        debugPrint(-1, msg);
    }

    /**
     * The agent is created on first use and reused afterwards, so reconnect can reach it.
     */
    private HostAgent getDeviceHostAgent()
    {
        if (deviceHostAgent_ == null)
        {
            deviceHostAgent_ = new HostAgent(argumentSupplier_);
        }
        return deviceHostAgent_;
    }

    private ServerPacket getDeviceHostnames(boolean refresh, HostAgent hostAgent)
    {
        // A null agent falls back to this object's own lazily created agent.
        if (hostAgent == null)
        {
            hostAgent = getDeviceHostAgent();
        }

        ServerPacket globalInfoPkt = hostAgent.getGlobalInfo(refresh);
        if (globalInfoPkt.getException() == null)
        {
            if (globalInfoPkt.getStatusCode() != 0)
            {
                final String errorMsg =
                            globalInfoPkt.getLocalizedMMErrorMessage();
                // A nonzero status is repackaged as status -1 with the localized message as the
                // only entry. A packet that carries an exception is passed through unchanged.
                globalInfoPkt = new ServerPacket(-1,
                                   (Exception) null,
                                   new String[] { errorMsg },
                                   (String[]) null);
            }
            else
            {
                Object[] objs = globalInfoPkt.getObjects();
                if ((objs == null) || (objs.length == 0) || (objs[0] == null))
                {
                    errorPrint("getDeviceHostnames(): " + "ERROR -- " +
                              "getObjects() is invalid: " + objs);
                    globalInfoPkt = new ServerPacket(-1,
                                       (Exception) null,
                                       new String[] { ERRORMSG_DEFAULT },
                                       (String[]) null);
                }
                else
                {
                    GlobalInfo globalInfo = (GlobalInfo) objs[0];
                    // On success the packet is rebuilt so that its objects are the hostnames
                    // themselves rather than the GlobalInfo.
                    globalInfoPkt = new ServerPacket(0, (Exception) null,
                                       (String[]) null, globalInfo.getHostnames());
                }
            }
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
        {
            debugPrint("getDeviceHostnames(): packet: " + globalInfoPkt);
        }

        return globalInfoPkt;
    }

    private ServerPacket getMediaServerEntries(boolean refresh)
    {
        boolean isDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // Only the configuration data is requested, so the other three types are neither fetched
        // nor tested for errors.
        BitSet optionsOfInterest = new BitSet(NUM_DATA_TYPES);
        optionsOfInterest.set(NB_CONFIG);
        ServerPacket packet = getMasterServerInfoPacket(refresh, optionsOfInterest);


        if (isDebug)
        {
            debugPrint("getMediaServerEntries(): packet: " + packet);
        }

        // The master info packet always carries status 0, so the NB_CONFIG message is turned into
        // a status -1 packet here. That is what lets getMediaServerList's status check stop on a
        // configuration failure.
        if ((packet.getException() == null) && (packet.getStatusCode() == 0))
        {
            String nbDataErrorMsg = packet.getMessages()[NB_CONFIG];
            // report an error retrieving the configuration data as failure
            if (!Util.isBlank(nbDataErrorMsg))
            {
                packet = new ServerPacket(-1,
                               (Exception) null, new String[] { nbDataErrorMsg },
                               (Object[]) null);
            }
        }

        return packet;
    }

    /**
     * The agent is created on first use and reused afterwards, so reconnect can reach it.
     */
    private StorageUnitAgent getStorageUnitAgent()
    {
        if (suAgent_ == null)
        {
            suAgent_ = new StorageUnitAgent(argumentSupplier_);
        }
        return suAgent_;
    }

    private ServerPacket getStorageUnitList(boolean refresh,
                                            StorageUnitAgent suAgent)
    {
        // A null agent falls back to this object's own lazily created agent.
        if (suAgent == null)
        {
            suAgent = getStorageUnitAgent();
        }

        ServerPacket suPkt = suAgent.getStorageUnitList(refresh);
        // Same convention as getDeviceHostnames: a nonzero status without an exception becomes a
        // -1 packet with one localized message, and exception packets pass through unchanged.
        if ((suPkt.getException() == null) && (suPkt.getStatusCode() != 0))
        {
            String errMsg = suPkt.getLocalizedNBUErrorMessage();
            suPkt = new ServerPacket(-1,
                                     (Exception) null, new String[] { errMsg },
                                     (StorageUnitInfo[]) null);
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
        {
            debugPrint("getStorageUnitList(): packet: " + suPkt);
        }

        return suPkt;
    }

    private void handleException(Exception e, int dataType,
                                 String[] allErrMsgs)
    {
        String errMsg = "";
        // print out the exception for debug-purposes, then just set the error
        // and report it
        e.printStackTrace(Debug.out);

        // pick up error from agents, if any
        if ((messages_ != null) && (messages_.length > 0))
        {
            errMsg = Util.nullToEmptyString(messages_[0]);
        }

        // last ditch effort to create error message
        if (Util.isBlank(errMsg))
        {
            errMsg = e.getMessage();
        }
        if (Util.isBlank(errMsg))
        {
            errMsg = ERRORMSG_DEFAULT;
        }
        // This writes only the failing type's slot; the other slots are left as they are.
        allErrMsgs[dataType] = errMsg;
    }

    private boolean isDataSet(int dataType, MasterServerInfo msInfo)
    {
        boolean dataIsSet = false;

        // treat SU Types differently here
        if (dataType == SU_TYPES)
        {
            return msInfo.isSUTypeDataSet();
        }

        Object dataObj = null;

        switch (dataType)
        {
            case HOST_GENDER:
                dataObj = msInfo.getHostGenderInfo();
                break;
            case GLOBALS:
                dataObj = msInfo.getGlobalAttributes();
                break;
            case NB_CONFIG:
                // NB_CONFIG counts as set only while the NBConfigurationAgent reports itself
                // cached. Otherwise it is treated as unset and refetched even without refresh.
                // This call also creates that agent if it does not exist yet.
                NBConfigurationAgent nbAgent =
                         (NBConfigurationAgent) getAgent(NB_CONFIG);
                if (nbAgent.isCached())
                {
                    dataObj = msInfo.getNBConfigurationData();
                }
                break;
            default:
                throw new IllegalArgumentException("invalid id: " + dataType);
        }

        dataIsSet = (dataObj != null);

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
        {
            String typeStr = getDataTypeString(dataType);
            debugPrint("isDataSet(): data type = " + typeStr
                       + ", set = " + dataIsSet);
        }

        return dataIsSet;

    }

    /**
     * Synchronized with reconnect, so agents are not created while reconnect walks the array. Each
     * agent is created once per type and kept, which makes it reachable by reconnect. dataType
     * must be 0 to NUM_DATA_TYPES - 1.
     */
    private synchronized MSDataAgentI getAgent(int dataType)
    {
        if (agents_[dataType] != null)
        {
            return agents_[dataType];
        }

        switch (dataType)
        {
            case HOST_GENDER:
                agents_[dataType] =
                         new HostGenderAgent(argumentSupplier_);
                break;
            case GLOBALS:
                agents_[dataType] =
                         new GlobalAttributesAgent(argumentSupplier_);
                break;
            case NB_CONFIG:
                agents_[dataType] =
                         new NBConfigurationAgent(argumentSupplier_);
                break;
            case SU_TYPES:
                agents_[dataType] =
                         new StorageUnitTypeAgent(argumentSupplier_);
                break;
            default:
                throw new IllegalArgumentException("invalid id: " + dataType);
        }

        return agents_[dataType];
    }

    private Object getDataObject(Object[] objs)
    {
        if ((objs == null) || (objs.length == 0))
        {
            return null;
        }
        return objs[0];
    }

    private Object[] getServerData(int dataType, boolean refresh,
                          String[] allErrMsgs, boolean isDebug)
    {
        Object[] data = null;
        String dataTypeStr = getDataTypeString(dataType);

        if (isDebug)
        {
            debugPrint("getServerData(): data type = " + dataTypeStr
                       + ", refresh = " + refresh);
        }

        MSDataAgentI agent = getAgent(dataType);
        ServerPacket pkt = agent.getMSDataObjects(refresh);

        if (isDebug)
        {
            debugPrint("getServerData(" + dataTypeStr + "): packet: "
                       + pkt);
        }

        if ((pkt.getException() == null) && (pkt.getStatusCode() == 0))
        {
            data = pkt.getObjects();
        }
        else
        {
            // A failed packet sets statusCode_ to -1 and records that type's localized message.
            // The caller then skips setData, and the type stays as it was.
            statusCode_ = -1;
            allErrMsgs[dataType] = pkt.getLocalizedNBUErrorMessage();
        }
        return data;
    }

    private void setData(int dataType, MasterServerInfo msInfo, Object[] data)
    {
        // treat SU Types differently here
        if (dataType == SU_TYPES)
        {
            msInfo.setValidSUTypes((StorageUnitType[]) data);
            return;
        }

        Object dataObj = getDataObject(data);
        switch (dataType)
        {
            case HOST_GENDER:
                msInfo.setHostGenderInfo((HostGenderInfo) dataObj);
                break;
            case GLOBALS:
                msInfo.setGlobalAttributes((GlobalAttributes) dataObj);
                break;
            case NB_CONFIG:
                msInfo.setNBConfigurationData((NBConfigurationInfo) dataObj);
                break;
            default:
                throw new IllegalArgumentException("invalid id: " + dataType);
        }
    }

}
