/*
 * Builds a command that only switches a policy between active and inactive, using the attributes
 * command's name through the inherited constructor.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class ClassActDeactCommand extends ClassAttributesCommand {
    public boolean active;

    public String getCommand(ServerRequest request) {
        return getFullyQualifiedCommand(request) + ' '
                + Util.getShellSafeString(className, request.getPC()) + " -modify " +
                (active ? "-active" : "-inactive");
    }
}
