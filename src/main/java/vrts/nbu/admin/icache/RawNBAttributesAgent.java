/*
 * Returns the raw server attributes reported by bpclvalid for a server, through
 * RawNBAttributesCommand. The result is cached in ICache under ID 12, and a cached packet is
 * returned when available. A fetched packet is stored only when its status code is 0.
 */
package vrts.nbu.admin.icache;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class RawNBAttributesAgent extends Agent implements LocalizedConstants {

    public static final int ID = 12;

    // the command
    private RawNBAttributesCommand command_;

    public RawNBAttributesAgent(UIArgumentSupplier ags) {
        super(ags);

        command_ = new RawNBAttributesCommand();
        debugHeader_ = "ICACHE.RawNBAttributesAgent-> ";
    }

    public ServerPacket getRawNBAttributes(boolean refresh) {
        return getRawNBAttributes(serverName_, refresh);
    }

    public ServerPacket getRawNBAttributes(String serverName, boolean refresh) {

        boolean debugFlag = Debug.doDebug(8);

        // A cache hit skips both the command and the status-bar messages.
        ServerPacket packet = ICache.getCachedData(ID, serverName, refresh);

        if (packet != null) {

            if (Debug.doDebug(8)) {
                debugPrint("getRawNBAttributes(" + refresh + "): "
                        + "returning cached data");
            }

            return packet;
        }

        if (debugFlag) {
            debugPrint("getRawNBAttributes(" + refresh + "): executing bpclvalid for "
                    + "server " + serverName);
        }

        argumentSupplier_.showStatus(LB_Status_Retrieving_ServerAttributes);

        // executing command
        packet = command_.execCommand(getServerRequest(),
                serverName, true);

        // Failed runs are not cached, so a later call runs the command again.
        if (packet.getStatusCode() == 0) {
            ICache.updateCache(ID, serverName, packet);
        }

        argumentSupplier_.showStatus("");

        return packet;
    }

    public synchronized void reconnect() {
        // A single space replaces any status text before the base reconnect runs.
        argumentSupplier_.showStatus(" ");

        if (Debug.doDebug(4)) {
            debugPrint(4, "reconnect(): reconnecting to the server");
        }

        super.reconnect();
    }

    protected void setArgumentSupplierAgentSpecific() {
    }
}
