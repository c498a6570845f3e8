package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

/**
 * <P>This abstract subclass of Command indicates to its subclasses which
 * directory path they should be run out of.  There is a method associated
 * with ServerRequest object that determines the correct path to the
 * netbackup admin commands.
 */
abstract class NetBackupAdminCommand extends Command { 

    public NetBackupAdminCommand(String command) {
        super(command);
    }

    String getCommandDirectory(ServerRequest pc) {
        // Admin commands are run from the admin command path supplied by the ServerRequest.
        return pc.getNBAdmincmdPath();
    }
}
