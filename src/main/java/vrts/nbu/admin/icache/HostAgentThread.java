package vrts.nbu.admin.icache;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.common.DeviceMgmtInf;

/**
 * Thread that completes the information of a device host away from the
 * caller's thread, then tells its listener.
 */
public class HostAgentThread extends Thread {

    /**
     * Operation bit: complete the host's information.
     */
    public static final int COMPLETE_HOST_INFO = 1;

    /**
     * Result bit: the host's devices were synchronized with the global device
     * database, so all device data must be read again.
     */
    public static final int DEVICES_CHANGED = 2;

    private DeviceMgmtInf deviceMgmt_;
    private HATListener listener_;
    private int operation_;
    private HostInfo hostInfo_;
    private boolean refresh_;

    /**
     * @param deviceMgmt the device management that does the work
     * @param listener told when the work is complete
     * @param operation the operation bits
     * @param hostInfo the host
     * @param refresh if true, the host's data is read from the server again
     */
    public HostAgentThread(DeviceMgmtInf deviceMgmt, HATListener listener, int operation,
            HostInfo hostInfo, boolean refresh) {
        super("HostAgentThread " + hostInfo.getHostname());
        deviceMgmt_ = deviceMgmt;
        listener_ = listener;
        operation_ = operation;
        hostInfo_ = hostInfo;
        refresh_ = refresh;
    }

    public void run() {
        int done = operation_;
        try {
            if ((operation_ & COMPLETE_HOST_INFO) != 0
                    && deviceMgmt_.setCompleteHostInfo(hostInfo_, refresh_)) {
                done |= DEVICES_CHANGED;
            }
        } catch (Exception e) {
            Debug.println(3, "vrts.nbu.admin.icache.HostAgentThread-> run(): ERROR - " + e, true);
            if (Debug.doDebug(3)) {
                e.printStackTrace(Debug.out);
            }
        }
        if (listener_ != null) {
            listener_.complete(new HATEvent(done, hostInfo_));
        }
    }
}
