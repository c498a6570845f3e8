package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequest;

/* Base class for NetBackup Command; the class shouldn't be instantiated
 * directly. Instead, a subclass should be extended and used.
 */
public abstract class NBAdminCommand extends Command {

    public NBAdminCommand(String serverCommandName) {
        super(serverCommandName);
    }

    public NBAdminCommand(String serverCommandName, String debugHeader) {
        super(serverCommandName, debugHeader);
    }

    /**
     * Commands built on this class run from the admin command directory given by the server
     * request.
     */
    protected String getCommandDirectory(ServerRequest serverRequest) {
        return serverRequest.getNBAdmincmdPath();
    }
}
