package vrts.nbu.admin.bpvault;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.configure.NBSyncData;
import vrts.nbu.admin.icache.ConfigAgent;
import vrts.nbu.admin.icache.ConfigInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.utils.NBData;

/**
 * Handles data being retrieved from the server
 * Provides this cached data to the Vault dialogs
 */
public class VaultDataManager implements LocalizedConstants, FrameworkConstants {

    private UIArgumentSupplier uiArgSup;
    /**
     * sr is the working clone used by every fetch. srOriginal is kept only for making new clones.
     */
    private ServerRequest srOriginal, sr;
    /**
     * srp and sp are shared scratch results, overwritten by each fetch, so only one load may run
     * at a time.
     */
    private ServerRequestPacket srp;
    private ServerPacket sp;

    // whatData
    public static final int MEDIA_SERVERS = 0;
    public static final int CATALOG_MEDIA_SERVERS = 1;
    public static final int STORAGE_UNITS = 2;
    public static final int CONDENSED_ROBOT_INFO = 3;
    public static final int ROBOT_NAMES = 4;
    public static final int POLICIES = 5;
    public static final int SCHEDULES = 6;
    public static final int CLIENTS = 7;
    public static final int VOLUME_GROUPS = 8;
    public static final int VOLUME_POOLS = 9;
    public static final int VM_POOLS_FROM_SU = 10;
    public static final int RET_LEVEL_LIST = 11;
    public static final int MAX_COPIES = 12;
    public static final int CATALOG_PATHS = 13;
    public static final int GENDER_INFO = 14;
    public static final int ROBOT_MAPS = 15;
    public static final int VAULT_XML = 16;

    // hasMAPs
    public static final int MAPS_PRESENT = 0;
    public static final int MAPS_ABSENT = 1;
    public static final int ERROR_OCCURRED = -1;

    private String[] mediaServers, catalogMediaServers, storageUnits,
        diskStorageUnits, robotNames, policies, schedules, clients,
        paths;
    private Integer maxCopies;
    private RetentionLevelList rlList;
    private HostAgent hostAgent;
    private GlobalInfo globalInfo;
    private StorageUnitAgent storageUnitAgent;
    private VolumePoolInfo[] volumePoolInfos;
    private StorageUnitInfo[] storageUnitInfos;
    private vrts.nbu.admin.icache.RobotInfo[] condensedRobotInfos;
    private HostGenderInfo hostGenderInfo;
    // hashtables used for lists which must be cached separately by a certain "key"
    // most individual dialogs should cache from these,
    // keeping the alnBpvault cachedData to a minimum
    private Hashtable
        hashSUVMPool = new Hashtable(), // key = SU name
        hashMMInfo = new Hashtable(), // key = host name
        hashMAPs = new Hashtable(),
        hashHasMAPs = new Hashtable(); // key = robot number

    private int whatData, errorCode;
    private Exception exception;
    private boolean forceRefresh;
    /**
     * Each row is {Integer whatData code, argument or null}.
     */
    private Object[][] whatToCache;
    private boolean alreadyCached,
        loadInterrupted; // for cacheCommonData thread
    private LoadInProgressMessage loadMessage;
    private VaultLoadIPWorker loadWorker;

    private static final int DEFAULT_DEBUG_LEVEL = 8;
    private static String debugHeader_ = "bpvault.VaultDataManager-> ";

    /**
     * @param uiArgSup reference to the {@link UIArgumentSupplier}
     */
    public VaultDataManager(UIArgumentSupplier uiArgSup) {
        this.uiArgSup = uiArgSup;
        srOriginal = uiArgSup.getServerRequest();
        try {
            debugPrint(DEFAULT_DEBUG_LEVEL, "Cloning SR for the first time");
            sr = srOriginal.cloneMe();
        } catch (ServerException e) {
            // If the first clone fails, sr stays null and the application is closed.
            AttentionDialog.showMessageDialog(uiArgSup.getFrame(),
                e.getErrorMsg(), ST_ERROR_FatalError,
                0);
            stopApp();
        }
        loadWorker = new VaultLoadIPWorker();
    }

    /**
     * If the data fetch process is interrupted during the fetch process,
     * the thread should invoke this to stop and clear the server request,
     * clone a new one
     * <p>If there is an error while cloning this, a fatal error will occur and the application will exit
     */
    public synchronized void reInitSR() {
        try {
            debugPrint(DEFAULT_DEBUG_LEVEL, "Stopping ServerIntf");
            // The old server agent is stopped before the new clone replaces sr. If cloning fails,
            // sr still refers to the stopped request and the application is closed.
            sr.StopServerIntf(); // terminate server agent prior to new ServerRequest clone
            debugPrint(DEFAULT_DEBUG_LEVEL, "Cloning SR");
            sr = srOriginal.cloneMe();
        } catch (ServerException e) {
            AttentionDialog.showMessageDialog(uiArgSup.getFrame(),
                e.getErrorMsg(), ST_ERROR_FatalError,
                0);
            stopApp();
        }
    }

    /**
     * If there is a fatal server error, this will send the WindowEvent that this
     * frame has been closed to the Main Window (so that the application will exit)
     */
    public void stopApp() {
        Frame f = uiArgSup.getFrame();
        // Sending WINDOW_CLOSING to the main frame lets its close handling end the application.
        f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    }

    /**
    * Prints to Debug if the debug level is high enough
    */
    protected static void debugPrint(String str) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_+str, true);
    }

    /**
    * Prints to Debug if the debug level is high enough
    */
    protected static void debugPrint(int debugLevel, String str) {
        Debug.println(debugLevel, debugHeader_+str, true);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /////////////////////// P U B L I C   G E T   M E T H O D S ////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the list of media servers for this master server.
     * @param forceRefresh force a refresh of the data?
     * @return list of media server names; can be <CODE>null</CODE>
     */
    public String[] getMediaServers(boolean forceRefresh) {
        // The flag is reset on every request so an earlier interruption does not block this one.
        loadInterrupted = false;
        String dispTxt = "returning mediaServers from ";
        if (forceRefresh || mediaServers == null)
            getData(MEDIA_SERVERS, forceRefresh, null); // load Media Servers
        else
            debugPrint(dispTxt+"cache");
        return mediaServers;
    }

    /**
     * Returns the list of media servers for this master server, filtered to include
     * only the ones which have catalogable units available.
     * @param forceRefresh force a refresh of the data?
     * @return list of media server names; can be <CODE>null</CODE>
     * @param robotInfo the robot whose number and type the storage units must match
     */
    public String[] getCatalogMediaServers(boolean forceRefresh, RobotInfo robotInfo) {
        loadInterrupted = false;
        //note: storageUnitInfos must also be refreshed
        if (forceRefresh || storageUnitInfos == null)
            getData(CATALOG_MEDIA_SERVERS, forceRefresh, null); // load Media Servers
        else
            debugPrint("returning catalogMediaServers from cache");
        // The filter runs on every call over the cached storage units, so different robots can
        // share one fetch. robotInfo must be non-null whenever any storage units are cached.
        filterCatalogMediaServers(robotInfo);
        return catalogMediaServers;
    } // getCatalogMediaServers()

    /**
     * Returns the list of storage units for this master server.
     * @param forceRefresh force a refresh of the data?
     * @return list of storage units; can be <CODE>null</CODE>
     */
    public String[] getStorageUnits(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || storageUnits == null)
            getData(STORAGE_UNITS, forceRefresh, null); // load Storage Units
        else
            debugPrint("returning storageUnits from cache");
        return storageUnits;
    }

    /**
     * Returns the media server of a Storage Unit for this master server:
     * gets the Storage Unit information and returns the media server name of found match
     * @param forceRefresh force a refresh of the data?
     * @param suName the name of the storage unit to search for
     * @return media server name or <CODE>null</CODE>
     */
    public String getSUMediaServer(boolean forceRefresh, String suName) {
        loadInterrupted = false;
        String dispTxt = "returning SU Media Server from ";
        if (forceRefresh || storageUnitInfos == null)
            getData(STORAGE_UNITS, forceRefresh, null); // load Storage Units
        else
            debugPrint(dispTxt+"cache");
        if (storageUnitInfos != null)
            for (int i = 0; i < storageUnitInfos.length; i++)
                if (suName.equals(storageUnitInfos[i].getDisplayValue(0)))
                    return storageUnitInfos[i].getMediaServerName();
        return null;
    }

    /**
     * Returns the list of disk storage units for this master server.
     * @param forceRefresh force a refresh of the data?
     * @return list of disk storage units; can be <CODE>null</CODE>
     */
    public String[] getDiskStorageUnits(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || diskStorageUnits == null)
            getData(STORAGE_UNITS, forceRefresh, null); // load Storage Units
        else
            debugPrint("returning diskStorageUnits from cache");
        return diskStorageUnits;
    }

    /**
     * Returns the list of client machines that have backed up to this master server
     * @param forceRefresh force a refresh of the data?
     * @return list of client names; can be <CODE>null</CODE>
     */
    public String[] getClients(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || clients == null)
            getData(CLIENTS, forceRefresh, null); // load Clients
        else
            debugPrint("returning clients from cache");
        return clients;
    }

    /**
     * Returns the list of policies that have backed up to this master server
     * @param forceRefresh force a refresh of the data?
     * @return list of policy names; can be <CODE>null</CODE>
     */
    public String[] getPolicies(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || policies == null)
            getData(POLICIES, forceRefresh, null); // load policies
        else
            debugPrint("returning policies from cache");
        return policies;
    }

    /**
     * Returns the list of RobotInfo objects, with condensed info
     * @param forceRefresh force a refresh of the data?
     * @return the RobotInfo array
     */
    public vrts.nbu.admin.icache.RobotInfo[] getCondensedRobotInfo(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || condensedRobotInfos == null)
            getData(CONDENSED_ROBOT_INFO, forceRefresh, null); // load condensed robot info
        else
            debugPrint("returning condensed RobotInfos from cache");
        return condensedRobotInfos;
    }

    /**
     * Indicates whether this robot has MAPs or not
     * @param forceRefresh force a refresh of the data?
     * @param robotNumber the number of the robot
     * @return MAPS_PRESENT, MAPS_ABSENT or ERROR_OCCURRED
     */
    public int hasMAPs(boolean forceRefresh, String robotNumber) {
        loadInterrupted = false;
        // robotNumber must be a decimal integer; otherwise the Integer constructor throws
        // NumberFormatException.
        Integer robotNumberObj = new Integer(robotNumber);
        // The cache test uses hashHasMAPs, while getMAPsForRobot uses hashMAPs. Both are filled
        // and cleared together.
        if ( forceRefresh || !hashHasMAPs.containsKey(robotNumberObj))
            getData(ROBOT_MAPS, forceRefresh, robotNumberObj); // load MAPs data
        else
            debugPrint("returning MAPsExist from cache");
        Integer hasMAPsObj = (Integer) hashHasMAPs.get(robotNumberObj);
        // -1 here equals ERROR_OCCURRED and covers both a failed and an unfinished fetch.
        return hasMAPsObj == null ? -1 : hasMAPsObj.intValue();
    }

    /**
     * Returns the number of MAPs for a given robot, or -1
     * @param forceRefresh force a refresh of the data?
     * @param robotNumber the number of the robot
     * @return the number of MAPs or -1
     */
    public int getMAPsForRobot(boolean forceRefresh, String robotNumber) {
        loadInterrupted = false;
        Integer robotNumberObj = new Integer(robotNumber);
        if ( forceRefresh || !hashMAPs.containsKey(robotNumberObj))
            getData(ROBOT_MAPS, forceRefresh, robotNumberObj); // load MAPs data
        else
            debugPrint("returning MAPs from cache");
        Integer mapsObj = (Integer) hashMAPs.get(robotNumberObj);
        return mapsObj == null ? -1 : mapsObj.intValue();
    }

    /**
     * Finds and returns the Media Manager Info that corresponds to the Robot given by hostname,
     * from the separately cached data.
     * @param robotHostname the robot's host name
     */
    private MediaManagerInfo findMMInfo(String robotHostname) {
        if (globalInfo == null) // should never get here
            return null;

        // This is a two-step lookup: the robot by host name in globalInfo, then its volume
        // database host in hashMMInfo. An unknown robot also shows an error dialog.
        GlobalDeviceInfo globalDeviceInfo = globalInfo.getRobotInfo(robotHostname);
        MediaManagerInfo mediaManagerInfo = null;
        if (globalDeviceInfo == null) {
            displayErrorMessage(Util.format(FMT_ERROR_ROBOT_NOT_FOUND, robotHostname));
        } else {
            String mediaServerName = globalDeviceInfo.getVolumeDatabaseHost();
            mediaManagerInfo = (MediaManagerInfo) hashMMInfo.get(mediaServerName);
        }
        return mediaManagerInfo;
    }

    /**
     * Returns the list of volume group names on this master server.
     * @param forceRefresh force a refresh of the data?
     * @param robotHostname the robot's host name
     * @return list of volume group names; can be <CODE>null</CODE>
     */
    public String[] getVolumeGroups(boolean forceRefresh, String robotHostname) {
        loadInterrupted = false;
        // An empty table is the cache test. If every media server failed, the table stays empty
        // and each call loads again.
        if (forceRefresh || hashMMInfo.isEmpty())
            getData(VOLUME_GROUPS, forceRefresh, null);  // load Volume Groups
        else
            debugPrint("returning volume groups from cache");
        // An interrupted load has cleared globalInfo or hashMMInfo, so there is nothing to look
        // up.
        if (loadInterrupted)
            return null;

        // find corresponding MediaManagerInfo object
        MediaManagerInfo mediaManagerInfo = findMMInfo(robotHostname);
        if (mediaManagerInfo == null) {
            debugPrint("getVolumeGroups: mediaManagerInfo was found null");
            return null;
        }
        VolumeGroupInfo[] volumeGroupInfos = mediaManagerInfo.getVolumeGroups();
        if (volumeGroupInfos == null || volumeGroupInfos.length == 0)
            return null;

        // create String[] from names of VolumeGroupInfos
        String[] volumeGroupNames = new String[volumeGroupInfos.length];
        for (int i = 0; i < volumeGroupInfos.length; i++) {
            volumeGroupNames[i] = volumeGroupInfos[i].getVolumeGroupName();
        }
        return volumeGroupNames;
    }

    /**
     * Returns the list of volume groups associated with a robot, on this master server.
     * @param forceRefresh force a refresh of the data?
     * @param volGroupHostname the volume groups's host name
     * @return list of volume group names; can be <CODE>null</CODE>
     */
    public String[] getFilteredVolumeGroups(boolean forceRefresh, String volGroupHostname) {
        loadInterrupted = false;
        if (forceRefresh || hashMMInfo.isEmpty())
            getData(VOLUME_GROUPS, forceRefresh, null);  // load Volume Groups
        else
            debugPrint("returning filtered volume groups from cache");
        if (loadInterrupted)
            return null;

        // find corresponding MediaManagerInfo object
        MediaManagerInfo mediaManagerInfo = findMMInfo(volGroupHostname);
        if (mediaManagerInfo == null) {
            debugPrint("getFilteredVolumeGroups: mediaManagerInfo was found null");
            return null;
        }
        VolumeGroupInfo[] volumeGroupInfos = mediaManagerInfo.getVolumeGroups();
        if (volumeGroupInfos == null || volumeGroupInfos.length == 0)
            return null;

        // create String[] from names of VolumeGroupInfos which are on the same robot
        Vector filteredGroupNamesVector = new Vector(volumeGroupInfos.length);
        for (int i = 0; i < volumeGroupInfos.length; i++) {
            // Only groups whose robot number string equals the argument are kept. Null, not an
            // empty array, is returned when none match.
            if (volGroupHostname.equals(volumeGroupInfos[i].getRobotNumber()))
                filteredGroupNamesVector.add(volumeGroupInfos[i].getVolumeGroupName());
        }
        String[] volumeGroupNames = null;
        if (filteredGroupNamesVector.size() > 0) {
            volumeGroupNames = new String[filteredGroupNamesVector.size()];
            filteredGroupNamesVector.toArray(volumeGroupNames);
        }
        return volumeGroupNames;
    }

    /**
     * Returns the list of volume pools on this master server.
     * @param forceRefresh force a refresh of the data?
     * @param robotHostname the robot's host name
     * @return list of volume pool names; can be <CODE>null</CODE>
     */
    public String[] getVolumePools(boolean forceRefresh, String robotHostname) {
        loadInterrupted = false;
        if (forceRefresh || hashMMInfo.isEmpty())
            getData(VOLUME_POOLS, forceRefresh, null); // load Volume Pools
        else
            debugPrint("returning volume pools from cache");
        if (loadInterrupted)
            return null;

        // find corresponding MediaManagerInfo object
        MediaManagerInfo mediaManagerInfo = findMMInfo(robotHostname);
        if (mediaManagerInfo == null) {
            debugPrint("getVolumePools: mediaManagerInfo was found null");
            return null;
        }
        VolumePoolInfo[] volumePoolInfos = mediaManagerInfo.getVolumePools();
        if (volumePoolInfos == null || volumePoolInfos.length == 0)
            return null;

        // create String[] from names of VolumePoolInfos
        String[] volumePoolNames = new String[volumePoolInfos.length-1];
        int j = 0;
        for (int i = 0; i < volumePoolInfos.length; i++) {
            if (volumePoolInfos[i].getPoolNumber() != 0) { // filter out NBU_POOL
                volumePoolNames[j++] = volumePoolInfos[i].getVolumePoolName();
            }
        }
        return volumePoolNames;
    }

    /**
     * Returns the list of volume pools on this master server, which are available to this specific
     * Storage Unit
     * @param forceRefresh force a refresh of the data?
     * @param storageUnitName the name of the Storage Unit
     * @return list of volume pool names; can be <CODE>null</CODE>
     */
    public String[] getVMPoolsFromSU(boolean forceRefresh, String storageUnitName) {
        loadInterrupted = false;
        String dispTxt = "returning VM pools for SU ";
        // A failed fetch stores an empty array, so it is not retried without forceRefresh. An
        // interrupted fetch removes the entry, so the next call retries.
        if (forceRefresh || !hashSUVMPool.containsKey(storageUnitName))
            getData(VM_POOLS_FROM_SU, forceRefresh, storageUnitName); // load Volume Pools for SU
        else
            debugPrint(dispTxt+storageUnitName+" from cache");
        return (String[]) hashSUVMPool.get(storageUnitName);
    }

    /**
     * Returns the list of valid Schedule names on this master server
     * @param forceRefresh force a refresh of the data?
     * @return list of schedule names; can be <CODE>null</CODE>
     */
    public String[] getSchedules(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || schedules == null)
            getData(SCHEDULES, forceRefresh, null); // load Schedules
        else
            debugPrint("returning schedules from cache");
        return schedules;
    }

    /**
     * Returns max number of copies
     * @param forceRefresh force a refresh of the data?
     * @return Integer max copies; can be <CODE>null</CODE>
     */
    public Integer getMaxCopies(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || maxCopies == null)
            getData(MAX_COPIES, forceRefresh, null); // load Max Copies
        else
            debugPrint("returning maxCopies from cache");
        return maxCopies;
    }

    /**
     * Returns the RetentionLevelList
     * @param forceRefresh force a refresh of the data?
     * @return RetentionLevelList object
     */
    public RetentionLevelList getRetentionLevelList(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || rlList == null)
            getData(RET_LEVEL_LIST, forceRefresh, null); // load Retention Levels
        else
            debugPrint("returning maxCopies from cache");
        return rlList;
    }

    /**
     * Returns the paths list
     * @param forceRefresh force a refresh of the data?
     * @return catalog path list; can be <CODE>null</CODE>
     */
    public String[] getCatalogPaths(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || paths == null)
            getData(CATALOG_PATHS, forceRefresh, null); // load Catalog Paths
        else
            debugPrint("returning catalogPaths from cache");
        return paths;
    }

    /**
     * Returns the HostGenderInfo
     * @param forceRefresh force a refresh of the data?
     * @return HostGenderInfo object
     */
    public HostGenderInfo getGenderInfo(boolean forceRefresh) {
        loadInterrupted = false;
        if (forceRefresh || hostGenderInfo == null)
            getData(GENDER_INFO, forceRefresh, null); // load Host Gender Info
        else
            debugPrint("returning hostGenderInfo from cache");
        return hostGenderInfo;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //////////////////////// LOADING DATA METHODS ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * Allows caching of any amount of data
     * (especially used to cache common Vault data, in prep for calling vaults)
     * @param whatToCache those are what to cache
     * @return <CODE>true<CODE> if caching was interrupted
     */
    public boolean cacheData(Object[][] whatToCache) {
        loadInterrupted = false;
        // Clearing forceRefresh makes the obtain helpers reuse any storage unit, global or media
        // manager data that is already cached.
        forceRefresh = false;
        exception = null;
        errorCode = 0;
        this.whatToCache = whatToCache;
        loadMessage = new LoadInProgressMessage(uiArgSup.getFrame(),
            true, true);
        loadMessage.startLoad(uiArgSup.getServerName(), this, loadWorker);
        ((Dialog) loadMessage).dispose();
        // The worker sets this flag during startLoad, so the value is read only after startLoad
        // has returned.
        return loadInterrupted;
    }

    /**
     * Calls cacheData with a default set of common data
     * to be cached in one overall load-in-progress message
     * @return <CODE>true<CODE> if caching was interrupted
     */
    public boolean cacheCommonData() {
        if (!alreadyCached) {
            // The flag is set before loading, so a second call returns false without loading
            // again, even if the first load was interrupted.
            alreadyCached = true;
            Object[][] commonData = {{new Integer(MEDIA_SERVERS), null},
                {new Integer(STORAGE_UNITS), null},
                {new Integer(POLICIES), null},
                {new Integer(SCHEDULES), null},
                {new Integer(CLIENTS), null},
                {new Integer(MAX_COPIES), null},
                {new Integer(RET_LEVEL_LIST), null},
                {new Integer(CATALOG_PATHS), null},
                {new Integer(VOLUME_GROUPS), null},
                {new Integer(VOLUME_POOLS), null},
                {new Integer(GENDER_INFO), null}};

            debugPrint("Caching common data...");
            return cacheData(commonData);
        } else
            return false;
    }

    /**
     * Calls the LoadInProgressMessage for getting the data.
     * This is mainly for non-cacheing purposes;
     * <P>Threaded data will be fetched via fetchData()
     */
    private void getData(int whatData, boolean forceRefresh, Object arg) {
        this.whatData = whatData;
        // The obtain helpers read this field, so a forced refresh also bypasses their own cached
        // storage unit, global and media manager data.
        this.forceRefresh = forceRefresh;
        exception = null;
        errorCode = 0;
        loadMessage = new LoadInProgressMessage(uiArgSup.getFrame(),
            true, true);

        // arg is the per-request key, a storage unit name or robot number, or null. fetchData
        // receives it through the worker's loadData.
        loadMessage.startLoad(uiArgSup.getServerName(), arg, loadWorker);
        ((Dialog) loadMessage).dispose();
    }

    /**
     * Used for fetching caching data
     */
    private void fetchCacheData() {
        for (int i = 0; i < whatToCache.length; i++) {
            // fetchData reads the whatData field, not a parameter, so it has to be set for each
            // row first. Each row is {Integer whatData, arg}.
            whatData = ((Integer) whatToCache[i][0]).intValue();
            fetchData(whatToCache[i][1]);
            // Loading stops at the first interruption. Later rows are left with whatever they held
            // before, and cacheData returns true.
            if (loadInterrupted)
                return;
        }
    }

    /**
     * Allows implementing classes to know whether the load was interrupted or not
     * @return <CODE>true<CODE> if caching was interrupted
     */
    public boolean getLoadInterrupted() {
        return loadInterrupted;
    }

    /**
     * For fetching of data; called by loadWorker
     */
    private void fetchData(Object arg) {
        switch (whatData) {
        case MEDIA_SERVERS:
            loadMessage.setLoadText(ST_GETTING_MEDIA_SERVERS);
            fetchMediaServers();
            break;
        case CATALOG_MEDIA_SERVERS:
            loadMessage.setLoadText(ST_GETTING_CATALOG_MEDIA_SERVERS);
            fetchCatalogMediaServers();
            break;
        case STORAGE_UNITS:
            loadMessage.setLoadText(ST_GETTING_STORAGE_UNITS);
            fetchStorageUnits();
            break;
        case CONDENSED_ROBOT_INFO:
            loadMessage.setLoadText(ST_GETTING_ROBOT_INFO);
            fetchCondensedRootInfo();
            break;
        case ROBOT_NAMES:
            // ROBOT_NAMES and VAULT_XML only update the message text; no data is fetched for them.
            loadMessage.setLoadText(ST_GETTING_ROBOT_NAMES);
            break;
        case POLICIES:
            loadMessage.setLoadText(ST_GETTING_POLICIES);
            fetchPolicies();
            break;
        case SCHEDULES:
            loadMessage.setLoadText(ST_GETTING_SCHEDULES);
            fetchSchedules();
            break;
        case CLIENTS:
            loadMessage.setLoadText(ST_GETTING_CLIENTS);
            fetchClients();
            break;
        case VOLUME_GROUPS:
            loadMessage.setLoadText(ST_GETTING_VOLUME_GROUPS);
            fetchVolumeGroups();
            break;
        case VOLUME_POOLS:
            loadMessage.setLoadText(ST_GETTING_VOLUME_POOLS);
            fetchVolumePools();
            break;
        case VM_POOLS_FROM_SU:
            loadMessage.setLoadText(Util.format(ST_GETTING_VM_POOLS_FROM_SU,
                arg));
            fetchVMPoolsFromSU((String) arg);
            break;
        case RET_LEVEL_LIST:
            loadMessage.setLoadText(ST_GETTING_RET_LEVELS);
            fetchRetentionLevelList();
            break;
        case MAX_COPIES:
            loadMessage.setLoadText(ST_GETTING_MAX_COPIES);
            fetchMaxCopies();
            break;
        case CATALOG_PATHS:
            loadMessage.setLoadText(ST_GETTING_CATALOG_PATHS);
            fetchCatalogPaths();
            break;
        case GENDER_INFO:
            loadMessage.setLoadText(ST_GETTING_GENDER_INFO);
            fetchGenderInfo();
            break;
        case ROBOT_MAPS:
            loadMessage.setLoadText(ST_GETTING_ROBOT_MAPS);
            fetchMAPsForRobot((Integer) arg);
            break;
        case VAULT_XML:
            loadMessage.setLoadText(ST_GETTING_VAULT_XML);
            break;
        default:
            // Unknown codes are only logged, at a higher debug level than normal progress.
            debugPrint(DEFAULT_DEBUG_LEVEL+8,
                "Unsupported data requested from VaultDataManager: "+whatData);
        }
    }

    // INVOKED THREADED METHODS: might be interrupted
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Get all Media Server names
     */
    private void fetchMediaServers() {
        debugPrint("fetching media servers");
        mediaServers = new NBData(uiArgSup, sr, uiArgSup.getFrame()).getMediaHostList();
        if (loadInterrupted)
            mediaServers = null;
        debugPrint("fetching media servers done:");
        debugPrintArray(mediaServers);
    }

    /**
     * Get all Media Server names having catalogable SUs,
     * for later filtering with respect to robotNumber and robotType
     */
    private void fetchCatalogMediaServers() {
        debugPrint("fetching catalog media servers");
        obtainStorageUnitInfos();
        if (loadInterrupted) {
            catalogMediaServers = null;
            debugPrint("fetching catalog media servers interrupted!!");
            return;
        }

        debugPrint("fetching catalog media servers done:");
        debugPrintArray(catalogMediaServers);
    }

    /**
     * Just filters out on the basis of robotInfo
     */
    private void filterCatalogMediaServers(RobotInfo robotInfo) {
        if (storageUnitInfos == null || storageUnitInfos.length == 0) {
            catalogMediaServers = null;
            return;
        }
        int robotNumber = robotInfo.getRobotNumber();
        String robotType = robotInfo.getRobotType();
        Vector catalogMediaServersVector = new Vector(storageUnitInfos.length);
        for (int i = 0; i < storageUnitInfos.length; i++) {
            StorageUnitInfo info = storageUnitInfos[i];
            Integer robotNumberInt = info.getRobotNumber();
            // A storage unit with no robot number never matches. Names are added through
            // VectorSorter, so the result is kept in sorted order.
            if (robotNumberInt != null && robotNumberInt.intValue() == robotNumber &&
                robotType.equals(info.getRobotTypeDisplayName(false)))
                    VectorSorter.addSortedElement(catalogMediaServersVector,
                        info.getMediaServerName(), true, false);
        }
        if (catalogMediaServersVector.size() > 0) {
            catalogMediaServers = new String[catalogMediaServersVector.size()];
            catalogMediaServersVector.toArray(catalogMediaServers);
        } else
            catalogMediaServers = null;
    }

    /**
     * Get all Storage Unit names that this master server has
     */
    private void fetchStorageUnits() {
        debugPrint("fetching storage units");
        obtainStorageUnitInfos();
        if (loadInterrupted) {
            storageUnits = null;
            diskStorageUnits = null;
            debugPrint("fetching storage units interrupted!!");
            return;
        }
        // With no storage unit data both lists become null, so the getters fetch again. When data
        // exists but a list has no entries, it becomes a zero-length array and is served from
        // cache.
        if (storageUnitInfos == null || storageUnitInfos.length == 0) {
            storageUnits = null;
            diskStorageUnits = null;
        } else {
            Vector suVector = new Vector(storageUnitInfos.length);
            Vector dsuVector = new Vector(storageUnitInfos.length);
            for (int i = 0; i < storageUnitInfos.length; i++)
                if(!storageUnitInfos[i].isDiskType())
                    suVector.add(storageUnitInfos[i].getDisplayValue(0));
                else // disk storage units go in their own list
                    dsuVector.add(storageUnitInfos[i].getDisplayValue(0));
            if (suVector.size() > 0) {
                storageUnits = new String[suVector.size()];
                suVector.toArray(storageUnits);
            } else
                storageUnits = new String[0];

            if (dsuVector.size() > 0) {
                diskStorageUnits = new String[dsuVector.size()];
                dsuVector.toArray(diskStorageUnits);
            } else
                diskStorageUnits = new String[0];
        }
        debugPrint("fetching storage units done.\nMM:");
        debugPrintArray(storageUnits);
        debugPrint("disk:");
        debugPrintArray(diskStorageUnits);
    }

    /**
     * Get all Client names that this master server has backed up
     */
    private void fetchClients() {
        debugPrint("fetching clients");
        clients = new NBData(uiArgSup, sr, uiArgSup.getFrame()).getClientList();
        if (loadInterrupted)
            clients = null;
        debugPrint("fetching clients done:");
        debugPrintArray(clients);
    }

    /**
     * Get all Policy names that this master server has backed up
     */
    private void fetchPolicies() {
        debugPrint("fetching policies");
        policies = new NBData(uiArgSup, sr, uiArgSup.getFrame()).getClassList();
        if (loadInterrupted)
            policies = null;
        debugPrint("fetching policies done:");
        debugPrintArray(policies);
    }

    /**
     * use existing RobotInfo from HWCache
     */
    private void fetchCondensedRootInfo() {
        debugPrint("fetching condensed robot info");
        obtainGlobalInfo();
        if (loadInterrupted) {
            condensedRobotInfos = null;
            return;
        }

        if (globalInfo == null) {
            condensedRobotInfos = null;
            debugPrint("fetchCondensedRootInfo(): globalInfo was found null");
            return;
        }

        condensedRobotInfos = globalInfo.getCondensedRobotInfo();
        debugPrint("fetching condensed robot info done!");
    }

    /**
     * get the volume group data (MediaManagerInfos) of all media servers
     */
    private void fetchVolumeGroups() {
        debugPrint("fetching volume groups");
        obtainGlobalInfo();
        if (loadInterrupted) {
            // globalInfo is cleared so the next request loads it again instead of reusing a
            // partial state.
            globalInfo = null;
            return;
        }

        if (globalInfo == null) {
            debugPrint("fetchVolumeGroups(): globalInfo was found null");
            return;
        }

        // obtain all the MediaManagerInfos from all the media servers
        obtainMediaManagerInfos();
        if (loadInterrupted) {
            hashMMInfo.clear();
            return;
        }

        debugPrint("fetching volume groups done:");
    }

    /**
     * get the volume pool data (MediaManagerInfos) of all media servers
     */
    private void fetchVolumePools() {
        debugPrint("fetching volume pools");
        obtainGlobalInfo();
        if (loadInterrupted) {
            globalInfo = null;
            return;
        }

        if (globalInfo == null) {
            debugPrint("fetchVolumePools(): globalInfo was found null");
            return;
        }

        // obtain all the MediaManagerInfos from all the media servers
        obtainMediaManagerInfos();
        if (loadInterrupted) {
            hashMMInfo.clear();
            return;
        }

        debugPrint("fetching volume pools done");
    }

    /**
     * get MAPs information for specified robot
     */
    private void fetchMAPsForRobot(Integer robotNumberObj) {
        debugPrint("fetching Robot Maps");
        obtainGlobalInfo();
        if (loadInterrupted) {
            globalInfo = null;
            return;
        }

        if (globalInfo == null) {
            debugPrint("fetchMAPsForRobot(): globalInfo was found null");
            return;
        }

        obtainRobotMAPs(robotNumberObj);
        if (loadInterrupted) {
            hashMAPs.clear();
            hashHasMAPs.clear();
            return;
        }

        debugPrint("fetching Robot Maps done:");
    }

    /**
     * Get the schedule names for this master server
     */
    private void fetchSchedules() {
        debugPrint("fetching schedules");
        // An exception is created only to print a stack trace showing a refetch of already loaded
        // schedules. Nothing is thrown.
        if (schedules != null)
            new NullPointerException().printStackTrace();
        try {
            // The command path is quoted so that an install path containing spaces stays one
            // argument.
            String command = "\""+sr.getNBAdmincmdPath()+sr.getFileSeparator()+"bpcllist\""+
                " -allclasses -l -M "+uiArgSup.getServerName();
            srp = sr.execCommand(command, true);
        } catch (ServerException e) {
            // Errors that arrive after an interruption are not shown, since stopping the server
            // request can itself make the call fail.
            if (!loadInterrupted)
                VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, e);
            schedules = null;
            return;
        }
        if (loadInterrupted) {
            schedules = null;
            debugPrint("fetching schedules interrupted!!");
            return;
        }

        if (srp.statusCode == 0) {
            Vector scheduleVector = new Vector();
            for(int i = 0; i < srp.dataFromServer.length; i++)
                if (srp.dataFromServer[i] != null && srp.dataFromServer[i].startsWith("SCHED ")) {
                    StringTokenizer listToken = new StringTokenizer(srp.dataFromServer[i]);
                    listToken.nextToken();  //skip first token
                    String tmpSchedule = listToken.nextToken();
                    VectorSorter.addSortedElement(scheduleVector, tmpSchedule, true, false);
                }
            schedules = new String[scheduleVector.size()];
            scheduleVector.toArray(schedules);
        } else {
            VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, srp);
            schedules = null;
        }
        debugPrint("fetching schedules done:");
        debugPrintArray(schedules);
    }

    /**
     * Get the list of VM Pools from a Storage Unit
     * @param suName the name of the Storage Unit
     */
    private void fetchVMPoolsFromSU(String suName) {
        debugPrint("fetching VM pools from SU: "+suName);
        try {
            srp = sr.getVmPoolListFromSU(suName, uiArgSup.getServerName());
            if (loadInterrupted) {
                hashSUVMPool.remove(suName);
                return;
            }
            if (srp.statusCode == 0) {
                String[] tmpPoolNumberNameArray = srp.dataFromServer;
                String[] poolNameArray = new String[tmpPoolNumberNameArray.length];
                for (int i = 0; i < tmpPoolNumberNameArray.length; i++) {
                    // Each line must hold at least three tokens; the third is taken as the pool
                    // name. Fewer tokens make nextToken throw NoSuchElementException.
                    StringTokenizer tokens = new StringTokenizer(tmpPoolNumberNameArray[i]);
                    tokens.nextToken(); // skip poolNumberToken
                    tokens.nextToken(); // skip nameToken
                    String poolNameToken = tokens.nextToken();
                    poolNameArray[i] = poolNameToken;
                }
                hashSUVMPool.put(suName, poolNameArray);
            } else {
                VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, srp);
                hashSUVMPool.put(suName, new String[0]); // invalidate volume pools hashtable for this su
            }
        } catch (ServerException e) {
            VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, e);
            hashSUVMPool.put(suName, new String[0]); // invalidate volume pools hashtable for this su
        }
        debugPrint("fetching VM pools from SU: "+suName+" done:");
        debugPrintArray((String[]) hashSUVMPool.get(suName));
    }

    /**
     * Get the max number of copies from the master configuration
     */
    private void fetchMaxCopies() {
        debugPrint("fetching maxCopies");
        sp = new ConfigAgent(uiArgSup).getConfigList(true);
        if (loadInterrupted) {
            maxCopies = null;
            debugPrint("fetching maxCopies interrupted!!");
            return;
        }
        Exception cfgConfigException = sp.getException();
        if (cfgConfigException == null && sp.getStatusCode() == 0) {
            // The first packet object is the ConfigInfo.
            ConfigInfo configInfo = (ConfigInfo) sp.getObjects()[0];
            maxCopies = new Integer(configInfo.getMaxBackupCopies());
        } else {
            VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, sp);
            maxCopies = null;
        }
        debugPrint("fetching maxCopies done:"+maxCopies);
    }

    /**
     * Get the RetentionLevelList
     */
    private void fetchRetentionLevelList() {
        debugPrint("fetching RetentionLevelList");
        try{
            rlList = RetentionLevelList.getInstance(sr, uiArgSup.getServerName());
        } catch (NBUCommandExecutionException e) {
            if (!loadInterrupted)
                CommonBaseDialog.displayNBUErrorMessage(uiArgSup.getFrame(),
                    uiArgSup.getFrame().getTitle(), e.statusCode,
                    new String[] { e.errorMessage });
            rlList = null;
            return;
        } catch (ServerException e) {
            if (!loadInterrupted)
                VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, e);
            rlList = null;
            return;
        }
        if (loadInterrupted)
            rlList = null;
        debugPrint("fetching RetentionLevelList done:"+rlList);
    }

    /**
     * Get the catalog paths
     */
    private void fetchCatalogPaths() {
        debugPrint("fetching catalog paths");
        NBSyncData nbSyncData = new NBSyncData(sr.getNBAdmincmdPath());
        try {
            srp = sr.execCommand(nbSyncData.getCmdLine(
                uiArgSup.getServerName()), true);
            if (loadInterrupted) {
                paths = null;
                return;
            }
            if (srp.statusCode != 0) {
                VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, srp);
                paths = null;
                return;
            }
            // The packet has to be copied in and processed before the include paths can be read.
            nbSyncData.copyPacket(srp);
            nbSyncData.processSyncData();
            paths = nbSyncData.getIncludePaths();
        } catch (ServerException e) {
            VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, e);
            paths = null;
            return;
        }
        debugPrint("fetching catalog paths done:");
        debugPrintArray(paths);
    }

    /**
     * Gets the host Gender information;
     * the packet contains only one object, a HostGenderInfo object
     */
    private void fetchGenderInfo() {
        debugPrint("fetching Gender information");
        sp = new HostGenderAgent(uiArgSup).getHostGenderInfo(true);
        if (loadInterrupted) {
            hostGenderInfo = null;
            return;
        }
        Exception hostGenderException = sp.getException();
        if (hostGenderException == null && sp.getStatusCode() == 0) {
            // The packet holds one object, the HostGenderInfo.
            hostGenderInfo = (HostGenderInfo) sp.getObjects()[0];
            debugPrint("fetching Gender information done:"+hostGenderInfo);
        } else {
            VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, sp);
            hostGenderInfo = null;
        }
    }

    // INCLUDED METHODS: do not need to be threaded because they are used in a threaded method
    ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * Obtains all Storage Unit information
     */
    private void obtainStorageUnitInfos() {
        // STORAGE_UNITS and CATALOG_MEDIA_SERVERS share this array, so loading one also fills the
        // other unless forceRefresh is set.
        if (forceRefresh || this.storageUnitInfos == null) {
            if (storageUnitAgent == null)
                storageUnitAgent = new StorageUnitAgent(uiArgSup);
            sp = storageUnitAgent.getStorageUnitList(true);
            if (loadInterrupted) {
                storageUnitInfos = null;
                return;
            }
            int statusCode = sp.getStatusCode();
            Exception exception = sp.getException();
            if (exception == null && statusCode == 0)
                this.storageUnitInfos = (StorageUnitInfo[]) sp.getObjects();
            else if (statusCode != 227) {
                VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, sp);
                storageUnitInfos = null;
            }
        }
    }

    /**
     * Obtains all GlobalInfo from HWcache
     */
    private void obtainGlobalInfo() {
        // A new HostAgent is created for every real fetch, and obtainMediaManagerInfos reuses it.
        // Since globalInfo is only set after hostAgent exists, hostAgent is non-null whenever
        // globalInfo is. On failure globalInfo keeps its previous value.
        if (forceRefresh || globalInfo == null) {
            hostAgent = new HostAgent(uiArgSup);
            sp = hostAgent.getGlobalInfo(true);
            if (loadInterrupted) {
                globalInfo = null;
                return;
            }
            if (sp.getStatusCode() != 0 || sp.getException() != null)
                VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, sp);
            else
                globalInfo = (GlobalInfo) sp.getObjects()[0];
        }
    }

    /**
     * Obtains all MediaManagerInfos from all the media servers in globalInfo
     */
    private void obtainMediaManagerInfos() {
        if (forceRefresh || hashMMInfo.isEmpty()) {
            if (globalInfo == null) {
                debugPrint("obtainMediaManagerInfos(): globalInfo was found null");
                hashMMInfo.clear();
                return;
            }

            vrts.nbu.admin.icache.RobotInfo[] robotInfos = globalInfo.getRobotInfo();
            if (robotInfos == null) {
                debugPrint("obtainMediaManagerInfos(): robotInfo was found null");
                hashMMInfo.clear();
                return;
            }

            for (int i = 0; i < robotInfos.length; i++) {
                // hashMMInfo is keyed by volume database host. Robots that share a host fetch and
                // store the same host's info again. A failure for one host is reported and the
                // loop goes on with the rest.
                String volDbHost = ((GlobalDeviceInfo) robotInfos[i]).getVolumeDatabaseHost();
                // forceRefresh is passed on here as well.
                sp = hostAgent.getMediaManagerInfo(volDbHost, forceRefresh);

                // If interrupted, the table is cleared, so the next request refetches instead of
                // reading a partial set of hosts.
                if (loadInterrupted) {
                    hashMMInfo.clear();
                    return;
                }

                if (sp.getStatusCode() == 0 && sp.getException() == null) {
                    MediaManagerInfo mmInfo = (MediaManagerInfo) sp.getObjects()[0];
                    hashMMInfo.put(volDbHost, mmInfo);
                } else
                    VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, sp);
            }
        }
    }

    /**
     * Obtains all MAPS information from this robot
     */
    private void obtainRobotMAPs(Integer robotNumberObj) {
        if (forceRefresh || !hashMAPs.containsKey(robotNumberObj)) {
            if (globalInfo == null) {
                debugPrint("obtainRobotMAPs(): globalInfo was found null");
                hashMAPs.clear();
                hashHasMAPs.clear();
                return;
            }

            vrts.nbu.admin.icache.RobotInfo[] robotInfos = globalInfo.getRobotInfo();
            if (robotInfos == null) {
                debugPrint("obtainRobotMAPs(): robotInfo was found null");
                hashMAPs.clear();
                hashHasMAPs.clear();
                return;
            }

            int intRobotNumber = robotNumberObj.intValue();
            // get corresponding robot name
            for (int i = 0; i < robotInfos.length; i++) {
                vrts.nbu.admin.icache.RobotInfo robotInfo = robotInfos[i];
                int robotNumber = ((GlobalDeviceInfo) robotInfo).getRobotNumber();
                // Only the first robot with this number is used. If no robot matches, nothing is
                // cached, so every later call for that number runs the load again and gets -1.
                if (robotNumber == intRobotNumber) {
                    String robotTypeToken = robotInfo.getRobotTypeDisplayName().toLowerCase();
                    if (robotTypeToken.equals("acs") || robotTypeToken.equals("tlh") ||
                        robotTypeToken.equals("tlm")) {
                        // For these robot types no command is run. The count is stored as -1, so
                        // getMAPsForRobot returns -1 even though hasMAPs reports MAPS_PRESENT.
                        hashMAPs.put(new Integer(robotNumber), new Integer(-1));
                        hashHasMAPs.put(new Integer(robotNumber), new Integer(MAPS_PRESENT));
                    } else if (robotTypeToken.equals("tld") || robotTypeToken.equals("tl8")) {
                        try {
                            String command = "\""+sr.getVolmgrBinPath()+sr.getFileSeparator()+"vmchange\" -res"+
                                " -robot_info -rn "+robotNumber+" -rt "+robotTypeToken+" -rh "+robotInfo.getRobotHost();
                            srp = sr.execCommand(command, true);
                        } catch (ServerException e) {
                            if (!loadInterrupted)
                                VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, e);
                            // Both MAP tables are cleared entirely, not just this robot's entry,
                            // so every robot's MAP data is fetched again on its next request.
                            hashMAPs.clear();
                            hashHasMAPs.clear();
                            return;
                        }
                        if (loadInterrupted) {
                            hashMAPs.clear();
                            hashHasMAPs.clear();
                            debugPrint("fetching MAPs interrupted!!");
                            return;
                        }

                        if (srp.statusCode == 0) {
                            StringTokenizer mapTokens = new StringTokenizer(srp.dataFromServer[0]);
                            // The map count is the seventh token, so more than 7 tokens are
                            // required before reading it. With 7 or fewer, nothing is cached for
                            // this robot, and hasMAPs and getMAPsForRobot return -1 until a later
                            // fetch succeeds.
                            if (mapTokens.countTokens() > 7) {
                                //skip first ###
                                mapTokens.nextToken();
                                //skip robot number
                                mapTokens.nextToken();
                                //skip robot type
                                mapTokens.nextToken();
                                //skip robot host
                                mapTokens.nextToken();
                                //skip maxvolumes
                                mapTokens.nextToken();
                                //skip empty volumes
                                mapTokens.nextToken();
                                //get # of maps
                                Integer mapsNumber = new Integer(mapTokens.nextToken());
                                hashMAPs.put(new Integer(robotNumber), mapsNumber);
                                hashHasMAPs.put(new Integer(robotNumber),
                                    mapsNumber.intValue() > 0 ? new Integer(MAPS_PRESENT) : new Integer(MAPS_ABSENT));
                            }
                        } else
                            VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), null, srp);
                    } else {
                        // Any other robot type is cached as having no MAPs, with an unknown count
                        // of -1.
                        hashMAPs.put(new Integer(robotNumber), new Integer(-1));
                        hashHasMAPs.put(new Integer(robotNumber), new Integer(MAPS_ABSENT));
                    }
                    break;
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// LOAD IN PROGRESS WORKER //////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    class VaultLoadIPWorker implements LoadInProgressWorker {
        public void finished() {}

        /**
        * Marks the load as interrupted and replaces the server request
        */
        public void interrupted() {
            debugPrint(DEFAULT_DEBUG_LEVEL + 8, "Interrupted!");
            // The flag is set before the server request is stopped. A fetch thread whose call
            // returns early because of the stop then sees the flag and discards its result instead
            // of reporting an error.
            loadInterrupted = true;
            reInitSR();
        }

        /**
         * Fetches the whole cache list when "arg" is this manager, otherwise the single requested data
         */
        public void loadData(String loadText, Object arg) {
            loadInterrupted = false;
            // cacheData passes the manager itself as the load argument, and that identity check is
            // what selects the whole cache list. getData must therefore never pass this manager as
            // its arg.
            if (arg == VaultDataManager.this)
                fetchCacheData();
            else
                fetchData(arg);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// DEBUG PRINT ////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    public static void debugPrintArray(Object[] strArray) {
        StringBuffer br = new StringBuffer();
        if (strArray == null)
            br.append("null array\n");
        else if (strArray.length == 0)
            br.append("zero-length array\n");
        else
            for (int i=0; i < strArray.length; i++) {
                br.append("["+i+"]:"+strArray[i]).append("\n");
            }
        // The buffer is never empty here, since every branch appends text.
        if (br.length() > 0)
            debugPrint(br.toString());
    }

    public void displayErrorMessage(String str) {
        AttentionDialog.showMessageDialog(uiArgSup.getFrame(), str, uiArgSup.getFrame().getTitle(), 0);
    }
}
