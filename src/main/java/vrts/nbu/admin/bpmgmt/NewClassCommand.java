/*
 * Builds the bpclassnew command line, whose only argument is className passed through
 * Util.getShellSafeString.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class NewClassCommand extends ClassCommand {

    public static String COMMAND = "bpclassnew";

    public NewClassCommand () {
        super(COMMAND);
    }

    public String getCommand(ServerRequest pc)
    {
        String command = getFullyQualifiedCommand(pc) + " "+Util.getShellSafeString(className, pc.getPC());

        return command;
    }
}
