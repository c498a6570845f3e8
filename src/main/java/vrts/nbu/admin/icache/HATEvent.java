package vrts.nbu.admin.icache;

/**
 * Sent by a HostAgentThread when its work is complete. The operation holds
 * the bits of the work done: HostAgentThread.COMPLETE_HOST_INFO, and
 * HostAgentThread.DEVICES_CHANGED when the devices of the host were
 * synchronized with the global device database, so that all device data
 * must be read again.
 */
public class HATEvent {

    private int operation_;
    private HostInfo hostInfo_;

    public HATEvent(int operation, HostInfo hostInfo) {
        operation_ = operation;
        hostInfo_ = hostInfo;
    }

    public int getOperation() {
        return operation_;
    }

    public HostInfo getHostInfo() {
        return hostInfo_;
    }
}
