/*
 * Returns a server's NetBackup host configuration wrapped in a ServerPacket. The packet comes from
 * ICache under ID 2 when a cached one is available; otherwise the configuration is fetched through
 * the server request's getHostConfig and parsed into NBConfigurationInfo. Only successful fetches
 * are stored back in the cache, so failures are retried on the next call. The static
 * setCacheEntryDirty passes true for a server's entry to ICache.updateCache.
 */
package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

public final class NBConfigurationAgent extends MSDataAgent implements LocalizedConstants {

    public static final int ID = 2;

    private static final String DEBUG_HEADER = "ICACHE.NBConfigurationAgent-> ";
    private static final int DEFAULT_DEBUG_LEVEL = 8;

    public NBConfigurationAgent(UIArgumentSupplier ags) {
        super(ags, DEBUG_HEADER);
    }

    public static void setCacheEntryDirty(String serverName) {
        sDebugPrint("setCacheEntryDirty(): hostname = " + serverName);
        ICache.updateCache(ID, serverName, true);
    }

    public ServerPacket getMSDataObjects(boolean refresh) {
        return getNBConfiguration(serverName_, refresh);
    }

    public ServerPacket getNBConfiguration(boolean refresh) {
        return getNBConfiguration(serverName_, refresh);
    }

    public ServerPacket getNBConfiguration(String serverName, boolean refresh) {

        boolean debugFlag = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        // A non-null cached packet is returned at once, which skips the server request and the
        // status-bar messages.
        ServerPacket packet = ICache.getCachedData(ID, serverName, refresh);

        if (packet != null) {

            if (debugFlag) {
                debugPrint("getNBConfiguration(" + refresh + "): "
                        + "returning cached serverPacket");
            }

            return packet;
        }

        NBConfigurationInfo nbConf = null;
        // This stays -1 only when an exception is thrown. Otherwise it takes the request's own
        // status code.
        int statusCode = -1;
        String errorMessage = null;
        ServerRequestPacket req = null;
        Exception error = null;

        argumentSupplier_.showStatus(LB_Status_Retrieving_NetBackup_Configuration);

        try {

            if (debugFlag) {
                debugPrint("getNBConfiguration(" + refresh + "): creating new "
                        + "NBConfigurationInfo object for " + serverName);
            }

            req = getServerRequest().getHostConfig(serverName);

            // On a nonzero status nbConf stays null and the server's error message is carried in
            // the packet.
            if ((statusCode = req.statusCode) != 0) {
                errorMessage = req.errorMessage;
            } else {
                nbConf = new NBConfigurationInfo(req.dataFromServer);
            }
        } catch (Exception e) {
            statusCode = -1;
            errorPrint("getNBConfiguration(" + refresh + "): ERROR - "
                    + "Exception while getting configuration data: " + e.getMessage());

            if (debugFlag) {
                e.printStackTrace(Debug.out);
            }

            error = e;
            errorMessage = Util.format(FMT_EXCEPTION_IN_NBCONF_MSG, e.getMessage());
        }

        // A packet is built for both success and failure, holding one message (null on success)
        // and one object (null on failure).
        packet = new ServerPacket(statusCode, error,
                new String[]{errorMessage}, new Object[]{nbConf});

        if (debugFlag) {
            debugPrint("getNBConfiguration(" + refresh + "): packet: " + packet);

            // The full configuration is dumped only at the higher debug level 16, on top of level
            // 8.
            if (Debug.doDebug(16)) {
                debugPrint("getNBConfiguration(" + refresh + "): nbConf = " + nbConf);
            }
        }

        // Failed results are not cached, so the next call fetches again.
        if (statusCode == 0) {
            ICache.updateCache(ID, serverName, packet);
        }

        // This runs even after a caught exception, so the status line is always cleared before
        // returning a fresh packet.
        argumentSupplier_.showStatus("");

        return packet;
    }

    /**
     * Convenience method to determine whether this agent has
     * the cached value stored, or calling getNBConfiguration() will result
     * in a download from the host.
     */
    public boolean isCached() {

        // Passing false asks the cache without forcing a refresh, so this only reports whether an
        // entry exists.
        boolean isCached = (ICache.getCachedData(ID, serverName_, false) != null);

        if (Debug.doDebug(16)) {
            debugPrint("isCached(): serverName_ = " + serverName_ + ", cached = " + isCached);
        }

        return isCached;
    }

    public ServerPacket setNBConfigurationInfo(String configFile) {
        return null;
    }

    protected void setArgumentSupplierAgentSpecific() {
    }

    /*
     * static methods
     */
    private static void sDebugPrint(String dstr) {
        Debug.println(DEFAULT_DEBUG_LEVEL, DEBUG_HEADER + dstr, true);
    }
}
