/*
 * Builds the bpadmbackup command line for the class in className, passing every value through
 * Util.getShellSafeString.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class ManualBackupCommand extends ClassCommand {

    public static String COMMAND = "bpadmbackup";
    public String scheduleName;
    public String hostName;
    public String serverName;

    public ManualBackupCommand() {
        super(COMMAND);
    }

    public String getCommand(ServerRequest pc)
    {
        String command = getFullyQualifiedCommand(pc) + " -i -c " + Util.getShellSafeString(className, pc.getPC());

        // Host, schedule and server are each optional; a null field leaves its flag out, so only
        // -i, -c and the class name are always present.
        if (hostName != null)
        {
            command += " -h " + Util.getShellSafeString(hostName, pc.getPC());
        }

        if (scheduleName != null)
        {
            command += " -s " + Util.getShellSafeString(scheduleName, pc.getPC());
        }

        if (serverName != null)
        {
            command += " -S " + Util.getShellSafeString(serverName, pc.getPC());
        }

        return command;
    }
}
