package vrts.nbu.admin.common;

import java.awt.Window;
import java.util.BitSet;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Loads base objects from the server for the specified host.  It is the 
 * responsibility of the caller to cache the data if appropriate.
 */

public class BaseInfoLoader extends ServerDataLoader {
    
    /**
     * These two types are handled in this class rather than the superclass. Both go through
     * getAgent(1) and loadHostInfo(); any other type, such as "global_device_info", is left to the
     * superclass.
     */
    public static final String DEVICE_HOST_INFO = "device_host_info";
    public static final String COMPLETE_DEVICE_INFO = "complete_device_info";
    
    private static final String DEBUG_HEADER= "ADMIN.COMMON.BaseInfoLoader-> ";
    private static final int DEBUG_LEVEL_HIGH = 16;

    /**
     * Non-null only while getCompleteDeviceInfo(Window, ...) is running. The private
     * getCompleteDeviceInfo() reads it to choose a drive or robot lookup.
     */
    private GlobalDeviceInfo deviceInfo_ = null;
    /**
     * Result of the most recent load. It is cleared at the start of every getServerDataPacket()
     * call and filled only when that load succeeds.
     */
    private BaseInfo [] info_ = null;
    
    public BaseInfoLoader(UIArgumentSupplier supplier, Window parent, String type) {
        this(supplier, parent, (ServerDataLoaderListener)null, type);
    }
    public BaseInfoLoader(UIArgumentSupplier supplier, Window parent, 
                    ServerDataLoaderListener loadListener, String type) {
        this(supplier, parent, loadListener, (AgentProvider)null, type);
    }
    public BaseInfoLoader(UIArgumentSupplier supplier, Window parent, 
                 ServerDataLoaderListener loadListener, 
                 AgentProvider agentProvider, String type) {
        super(supplier, parent, loadListener, agentProvider, type);
        super.debugHeader_ = DEBUG_HEADER;
    }
    
    /************ public methods ****************/
    
    public BaseInfo getBaseInfoObject(String type, String hostName, 
                    boolean refresh, boolean silent, boolean multiThread) {
        
        return getBaseInfoObject(getDefaultParent(), type, hostName, 
                        refresh, silent, multiThread);
    }
    
    public BaseInfo getBaseInfoObject(Window parent, String type, String hostName, 
                    boolean refresh, boolean silent, boolean multiThread) {

        BaseInfo [] objs = getBaseInfoObjects(parent, type, hostName, 
                                   refresh, silent, multiThread);
        // Returns null when nothing was loaded; otherwise returns the first object.
        return isEmpty(objs) ? null : objs[0];
    }
    
    public BaseInfo [] getBaseInfoObjects(String type, String hostName, boolean refresh, 
                    boolean silent, boolean multiThread) {
        
      return getBaseInfoObjects(getDefaultParent(), type, hostName, 
                     refresh, silent, multiThread);
    }
    
    public BaseInfo [] getBaseInfoObjects(Window parent, String type, String hostName, boolean refresh, boolean silent, boolean multiThread) {
        
        // The load fills info_ as a side effect, so the packet itself is not returned.
        getServerDataPacket(parent, type, hostName, refresh, silent, multiThread);
        return info_;
    }
    
    /**
     * Returns the already loaded base info object, or null if no base info
     * object has been loaded or the last load failed or was interrupted.
     * @return The first loaded BaseInfo object, if any.
     */
    public BaseInfo getLoadedBaseInfoObject() {
        
        BaseInfo [] objs = getLoadedBaseInfoObjects();
        return (objs != null && objs.length > 0) ? objs[0] : null;
    }
    
    /**
     * Returns the already loaded base info object array, or null if the
     * last load failed or was interrupted.
     * @return The loaded BaseInfo objects.
     */
    public BaseInfo [] getLoadedBaseInfoObjects() {
        
        // Returns null after an error or interruption, even if info_ still holds objects.
        return getErrorOccurred() || isLoadInterrupted()
               ? null : info_;
    }

    /**
     * Gets the complete DeviceHost info for the specified host, using the
     * default parent window. The info may 
     * be retrieved in a background thread and the load can be interrupted.
     * @param hostName the host to get the info for
     * @param refresh whether to refresh or use cached data, if available
     * @param silent if true do not show error messages to the user
     * @param useThreads whether the load should be run in a background thread
     * @return the complete info for the specified host, or null if not available
     */
    public HostInfo getCompleteDeviceHostInfo(String hostName, 
                    boolean refresh, boolean silent, boolean useThreads) {
        return getCompleteDeviceHostInfo(getDefaultParent(), hostName, 
                                         refresh, silent, useThreads);
    }
    /**
     * Gets the complete DeviceHost info for the specified host.  
     * This method allows a Window parent to be specified so that this 
     * method can synchronously handle dialogs and messages. The info may 
     * be retrieved in a background thread and the load can be interrupted.
     * @param parent The parent Window for  synchronously handling messages and
     * dialogs.
     * @param hostName the host to get the info for
     * @param refresh whether to refresh or use cached data, if available
     * @param silent if true do not show error messages to the user
     * @param useThreads whether the load should be run in a background thread
     * @return the complete info for the specified host, or null if not available
     */
    public HostInfo getCompleteDeviceHostInfo(Window parent, String hostName, 
                    boolean refresh, boolean silent, boolean useThreads) {
        return (HostInfo) getBaseInfoObject(parent, DEVICE_HOST_INFO, hostName, 
                        refresh, silent, useThreads);
    }

    /**
     * Gets the complete device info for the specified GlobalDeviceInfo
     * object.  This method allows a Window parent to be specified 
     * so that this 
     * method can synchronously handle dialogs and messages. If the current 
     * <code>GlobalDeviceInfo</code> is already complete and refresh is 
     * false, the current object is returned.  Otherwise, the info may be 
     * retrieved in a background thread and the load can be interrupted.
     * @param parent The parent Window for  synchronously handling messages and
     * dialogs.
     * @param globalDeviceInfo the current GlobalDeviceInfo
     * @param refresh whether to refresh or use cached data, if available
     * @param silent if true do not show error messages to the user
     * @param useThreads whether the load should be run in a background thread
     * @return the complete info for the specified device, or null if not available
     */
    public GlobalDeviceInfo getCompleteDeviceInfo(Window parent, 
                 GlobalDeviceInfo globalDeviceInfo, 
                 boolean refresh, boolean silent, boolean useThreads) {
        
        // Shortcut with no server call: complete info with no refresh returns the argument itself.
        // globalDeviceInfo must not be null.
        if (!refresh && globalDeviceInfo.isInfoComplete()) {
            return globalDeviceInfo;
        }
        // Must be set before the load, because loadHostInfo() uses it to pick the device to look
        // up. It is cleared once the load returns.
        deviceInfo_ = globalDeviceInfo;
        GlobalDeviceInfo info = (GlobalDeviceInfo) getBaseInfoObject(parent, COMPLETE_DEVICE_INFO,
                                deviceInfo_.getDeviceHostname(), refresh, silent, useThreads);
        deviceInfo_ = null;
        return info;
    }
    
    
    public GlobalInfo getGlobalInfo(boolean refresh, boolean silent, boolean useThreads) {
        
        return getGlobalInfo(getDefaultParent(), refresh, silent, useThreads);
    }
    
    public GlobalInfo getGlobalInfo(Window parent, boolean refresh, boolean silent, boolean useThreads) {
        
        // This type is not one of this class's own types, so the superclass loads it, using the
        // server name as the host.
        return (GlobalInfo) getBaseInfoObject(parent, "global_device_info", 
                                              getArgSupplier().getServerName(), 
                                              refresh, silent, useThreads);
    }

    /**
     * Loads the complete DeviceHost info for the specified host without 
     * returning it, using the default parent window. This can be useful
     * for updating host's cached info in a background thread while
     * displaying current info from the cache in a window
     * @param hostName the host to get the info for
     * @param refresh whether to refresh or use cached data, if available
     * @param silent if true do not show error messages to the user
     * @param useThreads whether the load should be run in a background thread
     */
    public void setCompleteDeviceHostInfo(String hostName, 
                    boolean refresh, boolean silent, boolean useThreads) {
        setCompleteDeviceHostInfo(getDefaultParent(), hostName, refresh, silent, 
                           useThreads);
    }
    /**
     * Loads the complete DeviceHost info for the specified host without 
     * returning it. This can be useful
     * for updating host's cached info in a background thread while
     * displaying current info from the cache in a window
     * @param parent The parent Window for  synchronously handling messages and
     * dialogs.
     * @param hostName the host to get the info for
     * @param refresh whether to refresh or use cached data, if available
     * @param silent if true do not show error messages to the user
     * @param useThreads whether the load should be run in a background thread
     */
    public void setCompleteDeviceHostInfo(Window parent, String hostName, 
                    boolean refresh, boolean silent, boolean useThreads) {
        // The result is discarded; the call is made only to load or refresh the host's info.
        getCompleteDeviceHostInfo(parent, hostName, refresh, silent, useThreads);
    }

    
    /************ protected and private methods ***********/
    
    protected static void sDebugPrint(int level, String msg) {
        Debug.println(level, DEBUG_HEADER + msg);
    }
    
    /**
     * The getAgent() method is overridden by subclasses to return the 
     * correct type of agent for a specific type of data to be loaded.
     * The type parameter is provided in case a class can handle more than
     * one type of data load and that the appropriate agent is returned
     * by this method for the specified data type.  If a subclass supports only 
     * one type of agent, then the type parameter can be ignored.
     * @param type The type of data to be loaded.  It is provided in case
     * one agent is needed for one type of data, and another type of agent
     * is needed for another type of data.
     * @return An appropriate agent of the specified type 
     */
    protected AgentIntf getAgent(String type) {
        // loadServerPacket() casts the agent for these two types to HostAgent, so this agent must
        // be returned for them.
        if (type.equals(DEVICE_HOST_INFO) || type.equals(COMPLETE_DEVICE_INFO)) {
            return getAgent(1);
        }
        return super.getAgent(type);
    }
    
    /**
     * The getServerDataPacket() method is called to actually get the 
     * ServerPacket so that the objects being retrieved may be reset as 
     * necessary.
     */
    protected ServerPacket getServerDataPacket(Window parent, String type, String hostName, 
                    boolean refresh, boolean silent, boolean useThreads, BitSet options) {
        
        // Clearing this first means a failed or interrupted load never hands back the previous
        // result.
        info_ = null;
        return super.getServerDataPacket(parent, type, hostName, 
                                         refresh, silent, useThreads, options);
    }
    
    protected boolean isMMType(String type) {
        // A null type is never an MM type; this also avoids calling equals() on null.
        if (type == null) {
            return false;
        }
        if (type.equals(DEVICE_HOST_INFO) || type.equals(COMPLETE_DEVICE_INFO)) {
            return true;
        }
        return super.isMMType(type);
    }

    protected ServerPacket loadServerPacket(AgentIntf agent, 
                                            String hostName, 
                                            boolean refresh) {
        ServerPacket packet = null;
        String type = getType();
        
        // The type comes from getType(), not from an argument, and must not be null.
        if (type.equals(DEVICE_HOST_INFO) || type.equals(COMPLETE_DEVICE_INFO)) {
            packet = loadHostInfo((HostAgent)agent, type, hostName, refresh);
        } else {
            packet = super.loadServerPacket(agent, hostName, refresh);
            // Objects are taken only on success. A packet whose objects are not a BaseInfo array
            // counts as a load error, and info_ stays null.
            if (!getErrorOccurred() && !isLoadInterrupted()) {
                try {
                    info_ = (BaseInfo[]) packet.getObjects();
                } catch (ClassCastException cce) {
                    errorPrint("loadServerPacket(): ERROR - server data " + 
                                    "is not in the form of a BaseInfo array; " 
                                + "packet.getObjects() returned: " 
                                + packet.getObjects());
                    setErrorOccurred(true);
                }
            }
        }
        // At most the first 10 objects are logged, to bound debug output.
        if (Debug.doDebug(DEBUG_LEVEL_HIGH)) {
            debugPrint(DEBUG_LEVEL_HIGH, "loadServerPacket(): interrupted = " + isLoadInterrupted() + 
                       ", error = " + getErrorOccurred() + 
                       ", # info objects: " + (info_ == null ? "null" : info_.length+""));
            if (info_ != null) {
                int max = Math.min(info_.length, 10);
                for (int i = 0; i < max; i++) {
                    debugPrint(DEBUG_LEVEL_HIGH, "\tinfo[" + i + "]:" + info_[i]);
                }
            }
        }
        return packet;
    }
    
    protected void setBaseInfoObjects(BaseInfo [] objs) {
        info_ = objs;
    }
    
    /**
     * The lookup is chosen by the runtime class of deviceInfo_: drives by device name, robots by
     * robot number string. Any other type, a null deviceInfo_ or an exception sets the error flag
     * and returns null. A lookup that itself returns null is returned as is, without setting the
     * flag.
     */
    private GlobalDeviceInfo getCompleteDeviceInfo(String hostName, GlobalInfo info) {
        try {
            if (deviceInfo_ instanceof DriveInfo) {
                return (GlobalDeviceInfo) info.getDriveInfo(
                                deviceInfo_.getDeviceName(), hostName);
            } else if (deviceInfo_ instanceof RobotInfo) {
                return (GlobalDeviceInfo) info.getRobotInfo(
                                deviceInfo_.getRobotNumberString(), hostName);
            }
            errorPrint("getCompleteDeviceInfo(" + hostName + "): ERROR - " +
                            "unknown GlobalDeviceInfo type: " + deviceInfo_);
        } catch (Exception e) {
            errorPrint("getCompleteDeviceInfo(" + hostName + "): ERROR - " +
                                   "unable to get complete info for " + 
                                   (deviceInfo_ == null ? "null" : deviceInfo_.getDeviceName()));
            e.printStackTrace(Debug.out);
        }
        setErrorOccurred(true);
        return null;
    }
    
    /**
     * Loads the global info first, then updates the host's info on the server only when a refresh
     * is requested or the cached host info is incomplete. The result is finally read from the
     * global info for the requested type.
     */
    private ServerPacket loadHostInfo(HostAgent agent, String type, 
                                      String hostName, boolean refresh) {
        ServerPacket packet = null;
        boolean error = false;
        GlobalInfo gInfo = null;
        
        // false: the global info is not refreshed here; the refresh flag applies only to the host
        // step below.
        packet = agent.getGlobalInfo(false);
        // Interruption is checked after each server call. An interrupted load drops the packet and
        // is not reported as an error.
        if (isLoadInterrupted()) {
            packet = null;
        } else {
            error = !isLoadSuccessful(packet, hostName, "global_device_info");
        }
        if (!error && !isLoadInterrupted()) {
            // Assumes a successful packet holds at least one object.
            gInfo =  (GlobalInfo) packet.getObjects()[0];
            if (gInfo == null) {
                errorPrint("loadHostInfo(" + hostName + "): ERROR - null globalInfo");
                error = true;
            } else {
                try {
                    HostInfo hostInfo = gInfo.getHostInfo(hostName);
                    if (doDebug_) {
                        debugPrint("loadHostInfo(" + hostName + "): refresh = " + refresh + 
                                ", hostInfo.isInfoComplete() = " + hostInfo.isInfoComplete());
                    }
                    // Cached host info that is complete is used unless a refresh is requested.
                    if ((refresh || !hostInfo.isInfoComplete()) && !isLoadInterrupted()) {
                        packet = agent.setHostInfo(hostName, refresh);
                        if (isLoadInterrupted()) {
                            packet = null;
                        } else {
                            error = !isLoadSuccessful(packet, hostName, DEVICE_HOST_INFO);
                        }
                    }
                } catch (Exception e) {
                    errorPrint("loadHostInfo(" + hostName + "): ERROR - " +
                                    "unable to retrieve host info");
                    e.printStackTrace(Debug.out);
                    // The exception is wrapped in a packet with a nonzero status so the check
                    // below flags it as an error.
                    packet = new ServerPacket(-1, 
                                               e, null, null);
                }
            }
        }
        // A null packet, any nonzero status or a carried exception marks an error, unless the load
        // was interrupted.
        if (!isLoadInterrupted()) {
            if (packet == null || packet.getStatusCode() != 0 
                || packet.getException() != null) {
                error = true;
            }
        }
        if (doDebug_) {
            debugPrint("loadHostInfo(" + hostName + "): type = " + type + 
                       ", interrupted = " + isLoadInterrupted() + 
                       ", error = " + error + ", packet: " + packet);
        }
        // info_ is set only after a successful, uninterrupted load, and only for the two types
        // known here.
        if (!error && !isLoadInterrupted()) {
            if (type.equals(DEVICE_HOST_INFO)) {
                info_ = new BaseInfo[] { gInfo.getHostInfo(hostName) };
            } else if (type.equals(COMPLETE_DEVICE_INFO)) {
                GlobalDeviceInfo info = getCompleteDeviceInfo(hostName, gInfo);
                // A failed device lookup returns null instead of the packet and leaves info_
                // empty.
                if (info == null) {
                    info_ = null;
                    return null;
                }
                info_ = new BaseInfo[] { info };
            }
        }
        return packet;
    }
}
