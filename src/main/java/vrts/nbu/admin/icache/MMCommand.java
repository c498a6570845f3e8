package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequest;

/* Base class for the media manager commands; the class shouldn't be
 * instantiated directly. Instead, a subclass should be extended and used.
 */
public abstract class MMCommand extends Command {

    public MMCommand(String serverCommandName) {
        super(serverCommandName);
    }

    /**
     * Commands built on this class run from the media manager's command
     * directory given by the server request.
     */
    protected String getCommandDirectory(ServerRequest serverRequest) {
        return serverRequest.getVolmgrBinPath();
    }
}
