/*
 * Executes the refresh definitions handed to it by the recurrence system. execute dispatches on
 * the definition's type to fetch a host's device-monitor info, one drive's complete information,
 * or the status of the hosts sharing a drive. Each instance creates its own DeviceMonitorAgent and
 * HostAgent for these fetches. Drive results come back as ServerPackets with status 0 on success
 * and -1 on failure. Before each fetch, a localized refreshing message naming the host is shown on
 * the status bar through StatusWorker. cloneIt makes copies with their own agents and a new
 * numeric id.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.OperationDefinition;
import vrts.common.utilities.multitask.OperationExecutor;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.ServerPacket;

public class DevMonDataRetriever implements OperationExecutor, DeviceMonitorConstants, LocalizedConstants {
    /**
     * Shows status text on the event dispatch thread: directly if already there, otherwise through
     * a queued run. A queued run reads status when it executes, so it shows the most recent text.
     */
    class StatusWorker implements Runnable {
        private String status;

        public void run() {
            uiArgSupplier_.showStatus(status);
        }

        public void showStatus(String text) {
            status = text;
            if (CommonUtil.isEventDispatchThread())
                run();
            else
                try {
                    CommonUtil.invokeLater(this);
                } catch (Exception exception) {
                    exception.printStackTrace(Debug.out);
                }
        }
    }

    public static final int DEBUG_AUTOREFRESH = 8;
    private static final boolean varyExecutionTime_ = true;
    /**
     * Shared by every instance, so each new retriever, including a clone, gets the next id.
     */
    private static int idCounter_ = 0;
    private final int id_;
    private DeviceMonitorAgent devMonAgent_;
    private HostAgent hostAgent_;
    private StatusWorker statusWorker_;
    private String string_;
    private UIArgumentSupplier uiArgSupplier_;

    public DevMonDataRetriever(UIArgumentSupplier uiargumentsupplier) {
        statusWorker_ = new StatusWorker();
        string_ = null;
        id_ = ++idCounter_;
        uiArgSupplier_ = uiargumentsupplier;
        devMonAgent_ = new DeviceMonitorAgent(uiargumentsupplier);
        hostAgent_ = new HostAgent(uiargumentsupplier);
    }

    /**
     * Returns null for a null definition. Otherwise it shows the refreshing message and returns
     * whatever the device monitor agent gives for the host, called with true.
     */
    private Object getFreshDriveStatusInfo(DevMonRefreshDefinition devmonrefreshdefinition) {
        if (devmonrefreshdefinition == null) {
            errorPrint("getFreshDriveStatusInfo(): ERROR - null DevMonRefreshDefinition");
            return null;
        }
        String host = devmonrefreshdefinition.getHostname();
        statusWorker_.showStatus(Util.format(LocalizedConstants.FMT_Refreshing_hostArg, host));
        return devMonAgent_.getDeviceMonitorInfo(host, true);
    }

    /**
     * On success, returns a status-0 packet whose objects[0] is the DriveInfo. An error packet
     * from the host agent is returned unchanged. Any other failure gives a status -1 packet. Host
     * info is reloaded when refresh is requested or when the cached drive info is incomplete.
     */
    private ServerPacket getDriveInfo(String hostname, String driveName, boolean refresh) {
        String prefix = new StringBuffer().append("getDriveInfo(").append(hostname).append(",").append(driveName).append(",").append(refresh).append("): ").toString();
        ServerPacket serverpacket = hostAgent_.getGlobalInfo(refresh);
        if (Debug.doDebug(8))
            debugPrint(new StringBuffer().append(prefix).append("packet (GlobalInfo): ").append(serverpacket).toString());
        if (isError(serverpacket))
            return serverpacket;
        // The GlobalInfo is expected as the first object of a packet that passed isError.
        GlobalInfo globalinfo = (GlobalInfo) serverpacket.getObjects()[0];
        if (globalinfo == null) {
            errorPrint(new StringBuffer().append(prefix).append("ERROR - null GlobalInfo").toString());
            return new ServerPacket(-1, (Exception) null, (String[]) null, null);
        }
        DriveInfo driveinfo = globalinfo.getDriveInfo(driveName, hostname);
        if (driveinfo == null) {
            debugPrint(new StringBuffer().append(prefix).append("WARNING - unable to get drive info; host = ").append(hostname).append(", drive name = ").append(driveName).toString());
            return new ServerPacket(-1, (Exception) null, (String[]) null, null);
        }
        // reload the host info and look the drive up again
        if (refresh || !((GlobalDeviceInfo) driveinfo).isInfoComplete()) {
            serverpacket = hostAgent_.setHostInfo(hostname, refresh);
            if (Debug.doDebug(8))
                debugPrint(new StringBuffer().append(prefix).append("packet (HostInfo): ").append(serverpacket).toString());
            if (isError(serverpacket))
                return serverpacket;
            driveinfo = globalinfo.getDriveInfo(driveName, hostname);
            if (driveinfo == null) {
                debugPrint(new StringBuffer().append(prefix).append("WARNING - unable to get drive info; host = ").append(hostname).append(", drive name = ").append(driveName).toString());
                return new ServerPacket(-1, (Exception) null, (String[]) null, null);
            }
        }
        // Only this incomplete-after-reload case carries an Exception with the message; the other
        // -1 packets have none.
        if (!((GlobalDeviceInfo) driveinfo).isInfoComplete()) {
            String error = new StringBuffer().append("getDriveInfo(): ERROR - unable to get drive info; host = ").append(hostname).append(", drive name = ").append(driveName).toString();
            errorPrint(error);
            return new ServerPacket(-1, new Exception(error), (String[]) null, null);
        } else {
            return new ServerPacket(0, (Exception) null, (String[]) null, new DriveInfo[]{
                        driveinfo
                    });
        }
    }

    /**
     * Validates the definition, then calls getDriveInfo with refresh true, so host info is
     * reloaded on every properties cycle.
     */
    private Object getFreshDriveProperties(DevMonRefreshDefinition devmonrefreshdefinition) {
        if (devmonrefreshdefinition == null) {
            errorPrint("getFreshDriveProperties(): ERROR - null DevMonRefreshDefinition");
            return null;
        }
        String host = devmonrefreshdefinition.getHostname();
        String drive = devmonrefreshdefinition.getDriveName();
        if (Util.isBlank(host)) {
            errorPrint("getFreshDriveProperties(): ERROR - null or blank hostname");
            return null;
        }
        if (Util.isBlank(drive)) {
            errorPrint("getFreshDriveProperties(): ERROR - null driveName");
            return null;
        } else {
            statusWorker_.showStatus(Util.format(LocalizedConstants.FMT_Refreshing_hostArg, host));
            return getDriveInfo(host, drive, true);
        }
    }

    /**
     * Uses getDriveInfo with refresh false, so cached global info is reused unless the drive's
     * info is incomplete. A drive that is not multihosted yields a status-0 packet holding an
     * empty String[0][0] instead of an error. An error packet from the lookup is returned as is.
     */
    private Object getFreshHostsStatus(DevMonRefreshDefinition devmonrefreshdefinition) {
        if (devmonrefreshdefinition == null) {
            errorPrint("getFreshHostsStatus(): ERROR - null DevMonRefreshDefinition");
            return null;
        }
        String host = devmonrefreshdefinition.getHostname();
        String drive = devmonrefreshdefinition.getDriveName();
        if (Util.isBlank(host)) {
            errorPrint("getFreshDriveDetails(): ERROR - null or blank hostname");
            return null;
        }
        if (Util.isBlank(drive)) {
            errorPrint("getFreshDriveDetails(): ERROR - null driveName");
            return null;
        }
        statusWorker_.showStatus(Util.format(LocalizedConstants.FMT_Refreshing_hostArg, host));
        ServerPacket serverpacket = getDriveInfo(host, drive, false);
        if (!isError(serverpacket)) {
            DriveInfo driveinfo = (DriveInfo) serverpacket.getObjects()[0];
            if (!((GlobalDeviceInfo) driveinfo).isMultihosted()) {
                debugPrint(new StringBuffer().append("getFreshDriveDetails(): WARNING - drive is not shared; returning empty status info: ").append(driveinfo).toString());
                serverpacket = new ServerPacket(0, (Exception) null, (String[]) null, new String[0][0]);
            } else {
                serverpacket = devMonAgent_.getSharingHostsStatus(driveinfo);
            }
        }
        if (Debug.doDebug(8))
            debugPrint(new StringBuffer().append("getFreshDriveDetails(): packet: ").append(serverpacket).toString());
        return serverpacket;
    }

    /**
     * A packet counts as failed if it is null, carries an exception, or has any nonzero status
     * code.
     */
    private boolean isError(ServerPacket serverpacket) {
        return serverpacket == null || serverpacket.getException() != null || serverpacket.getStatusCode() != 0;
    }

    /**
     * A null definition or a non-DevMonRefreshDefinition returns plain null, not a packet. An
     * unknown type string throws inside the try, and is caught there with any fetch exception, so
     * the caller gets a -1 packet holding that exception.
     */
    public Object execute(OperationDefinition operationdefinition) {
        if (operationdefinition == null || !(operationdefinition instanceof DevMonRefreshDefinition)) {
            errorPrint("execute(): ERROR - null or unknown OperationDefinition");
            return null;
        }
        DevMonRefreshDefinition devmonrefreshdefinition = (DevMonRefreshDefinition) operationdefinition;
        String type = devmonrefreshdefinition.getType();
        try {
            if (type.equals("hosts"))
                return getFreshHostsStatus(devmonrefreshdefinition);
            if (type.equals("status"))
                return getFreshDriveStatusInfo(devmonrefreshdefinition);
            if (type.equals("properties"))
                return getFreshDriveProperties(devmonrefreshdefinition);
            String error = new StringBuffer().append("execute(): ERROR - invalid mode: ").append(type).toString();
            errorPrint(error);
            throw new IllegalArgumentException(error);
        } catch (Exception exception) {
            return new ServerPacket(-1, exception, (String[]) null, null);
        }
    }

    /**
     * Fetches nothing: it sleeps a random 0 to 999 ms, ignores interruption, and returns 0.
     */
    public Object executePseudo(OperationDefinition operationdefinition) {
        try {
            int i = 5000;
            int sleepTime = (int) (Math.random() * 1000.0);
            debugPrint(new StringBuffer().append("DevMonDataRetriever: EXECUTING ").append(operationdefinition).append(" for ").append(sleepTime).append(" ms...").toString());
            Thread thread = Thread.currentThread();
            thread.sleep(sleepTime);
        } catch (InterruptedException interruptedexception) {
        }
        return new Integer(0);
    }

    /**
     * The copy shares the UI supplier but gets a new id and its own agents.
     */
    public OperationExecutor cloneIt() {
        return new DevMonDataRetriever(uiArgSupplier_);
    }

    /**
     * Built once and cached, for example "3-DevMonDataRetriever" for the third instance created.
     */
    public String toString() {
        if (string_ == null)
            string_ = new StringBuffer().append(id_).append("-DevMonDataRetriever").toString();
        return string_;
    }

    /**
     * Errors print at debug level 4, and ordinary traces at level 8.
     */
    private void errorPrint(String s) {
        Debug.println(4, new StringBuffer().append("DMTR.DevMonDataRetriever-> ").append(s).toString());
    }

    private void debugPrint(String s) {
        Debug.println(8, new StringBuffer().append("DMTR.DevMonDataRetriever-> ").append(s).toString());
    }
}
