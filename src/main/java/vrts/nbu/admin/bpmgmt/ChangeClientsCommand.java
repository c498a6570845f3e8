/*
 * Builds a client-modify command line for one policy, giving every listed host the same hardware
 * and OS values.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class ChangeClientsCommand extends ListClientsCommand {

    public String[] hostNames = null;
    public String hardware = "";
    public String os = "";

    ChangeClientsCommand() {
    }

    public String getCommand(ServerRequest request) {
        return getCommand(false, request);
    }

    protected String getCommand(boolean MoMMaster, ServerRequest request) {
        StringBuffer options = new StringBuffer();
        boolean isUNIX = request.getPC();

        // Each host adds its own -modify group, so hostNames must be non-null; trim drops the
        // trailing space.
        for (int i = 0; i < hostNames.length; i++) {
            options.append("-modify " + Util.getShellSafeString(hostNames[i], isUNIX) + " -hardware "
                    + Util.getShellSafeString(hardware, isUNIX) + " -os "
                    + Util.getShellSafeString(os, isUNIX) + " ");
        }

        // The MoM option sits between the policy name and the modify groups.
        return getFullyQualifiedCommand(request) + " " + Util.getShellSafeString(className, isUNIX)
                + getMoMOption(MoMMaster) + " " +
                options.toString().trim();
    }
}
