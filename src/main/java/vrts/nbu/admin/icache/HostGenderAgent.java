/*
 * Fetches a host's gender information through a server request and caches successful results in
 * ICache under HOST_GENDER_INFO, keyed by host. getHostGenderInfo asks the cache first. On a miss
 * it calls bpcdGetNBHostInfo and turns the reply into a ServerPacket holding either one
 * HostGenderInfo or a status code and message, recording the status in the inherited statusCode_.
 * Only status 0 results are cached, so failures are fetched again on the next call.
 */
package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class HostGenderAgent extends MSDataAgent implements LocalizedConstants {
    public HostGenderAgent(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier, "ICACHE.HostGenderAgent-> ");
        setArgumentSupplierAgentSpecific();
    }

    /**
     * Empty hook run by the constructor; subclasses can override it to adjust the argument
     * supplier.
     */
    protected void setArgumentSupplierAgentSpecific() {
    }

    /**
     * Uses the inherited serverName_ as the host.
     */
    public ServerPacket getHostGenderInfo(boolean update) {
        return getHostGenderInfo(this.serverName_, update);
    }

    /**
     * The update flag is passed straight to ICache.getCachedData, and any non-null packet it
     * returns is handed back without a server request from this method.
     */
    public ServerPacket getHostGenderInfo(String host, boolean update) {
        boolean isDebugOn = Debug.doDebug(8);
        ServerPacket packet = ICache.getCachedData(ICache.HOST_GENDER_INFO, host, update);
        if (packet != null) {
            if (isDebugOn) {
                debugPrint(new StringBuffer().append("getHostGenderInfo(").append(host).append(",").append(update).append("): returning cached packet").toString());
                return packet;
            }
            return packet;
        }
        if (isDebugOn) {
            debugPrint(new StringBuffer().append("getHostGenderInfo(").append(host).append(",").append(update).append("): getting fresh data from the host").toString());
        }
        try {
            HostGenderInfo hostGenderInfo = null;
            String errorMessage = null;
            ServerRequest serverRequest = getServerRequest();
            ServerRequestPacket srPacket = serverRequest.bpcdGetNBHostInfo(host);
            this.statusCode_ = srPacket.statusCode;
            // A reply with no data lines is reported as status 232 with the protocol error
            // message, replacing whatever status the server sent.
            if (srPacket.dataFromServer.length != 0) {
                if (this.statusCode_ == 0) {
                    try {
                        // Only the first data line is parsed; if HostGenderInfo rejects it with
                        // IllegalArgumentException, the result becomes status 232, as for an empty
                        // reply.
                        hostGenderInfo = new HostGenderInfo(host, srPacket.dataFromServer[0]);
                    } catch (IllegalArgumentException ex) {
                        this.statusCode_ = 232;
                        errorMessage = vrts.nbu.LocalizedConstants.ER_ProtocolError;
                    }
                } else if (isHostUnreachable(this.statusCode_)) {
                    // For statuses 37, 46 and 59, the message is built from both the requested
                    // host and the host the request went to, instead of the server's own text.
                    String host2 = serverRequest.getHost();
                    String[] args = {host, host2};
                    errorMessage = Util.format(vrts.nbu.LocalizedConstants.FMT_Connection_Requested_by_Invalid_server, args);
                } else {
                    errorMessage = srPacket.errorMessage;
                }
            } else {
                this.statusCode_ = 232;
                errorMessage = vrts.nbu.LocalizedConstants.ER_ProtocolError;
            }
            if (this.statusCode_ == 0) {
                if (isDebugOn) {
                    debugPrint(new StringBuffer().append("getHostGenderInfo(").append(host).append(",").append(update).append("): data successfully loaded").toString());
                }
                // The successful packet carries the single HostGenderInfo and is stored in the
                // cache for this host.
                packet = new ServerPacket(0, null, (String[]) null, new HostGenderInfo[]{hostGenderInfo});
                ICache.updateCache(ICache.HOST_GENDER_INFO, host, packet);
            } else {
                if (isDebugOn) {
                    debugPrint(new StringBuffer().append("getHostGenderInfo(").append(host).append(",").append(update).append("(): error getting data; status code = ").append(this.statusCode_).append(", error message = ").append(errorMessage).toString());
                }
                // Error packets carry the status and one message and are not cached.
                packet = new ServerPacket(this.statusCode_, null, new String[]{errorMessage}, (Object[]) null);
            }
        } catch (Exception ex2) {
            if (isDebugOn) {
                debugPrint(new StringBuffer().append("getHostGenderInfo(").append(host).append(",").append(update).append("(): exception thrown while getting data; ").append(ex2).toString());
            }
            // Any exception becomes status -1, with the exception kept in the packet, so callers
            // receive a packet instead of a throw.
            packet = new ServerPacket(-1, ex2, (String[]) null, (Object[]) null);
        }
        if (isDebugOn) {
            debugPrint(new StringBuffer().append("getHostGenderInfo(").append(host).append(",").append(update).append("): packet: ").append(packet).toString());
        }
        return packet;
    }

    @Override
    public ServerPacket getMSDataObjects(boolean update) {
        return getHostGenderInfo(update);
    }

    /**
     * A blank name logs an error and reports false; otherwise the cache is asked with update
     * false, and any packet returned counts as cached.
     */
    public boolean isHostGenderCached(String server) {
        boolean gendercache = false;
        if (Util.isBlank(server)) {
            errorPrint("isHostGenderCached(): ERROR - null/blank hostname arg");
            return false;
        }
        ServerPacket ncPacket = ICache.getCachedData(ICache.HOST_GENDER_INFO, server, false);
        if (ncPacket != null) {
            if (Debug.doDebug(8)) {
                debugPrint(new StringBuffer().append("isHostGenderCached(").append(server).append("): data is cached; packet: ").append(ncPacket).toString());
            }
            gendercache = true;
        }
        return gendercache;
    }

    private boolean isHostUnreachable(int statusCode) {
        // The three status codes that select the two-host message in getHostGenderInfo.
        return statusCode == 37 || statusCode == 46 || statusCode == 59;
    }
}
