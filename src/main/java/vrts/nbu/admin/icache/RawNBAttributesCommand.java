/*
 * Names the server command bpclvalid and adds a revision flag to it. The fully qualified path
 * comes from the base class, whose command directory, in NBAdminCommand, is the server request's
 * admin command path.
 */
package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequest;

/* Builds the bpclvalid command line.
 */
class RawNBAttributesCommand extends NBAdminCommand {

    public static final String SIMPLE_COMMAND_NAME = "bpclvalid";

    private static final String COMMAND_DEBUG_HEADER = "ICACHE.RawNBAttributesCommand-> ";
    private static final int DEFAULT_DEBUG_LEVEL = 0x20000000;
    // revision passed with "-r"
    private static final int REVISION = 3;

    public RawNBAttributesCommand() {
        super(SIMPLE_COMMAND_NAME, COMMAND_DEBUG_HEADER);
    }

    public String getCommandString(ServerRequest serverRequest, String serverName) {
        // The result is the fully qualified command followed by " -r 3".
        return getFullyQualifiedCmdString(serverRequest) + " -r " + REVISION;
    }
}
