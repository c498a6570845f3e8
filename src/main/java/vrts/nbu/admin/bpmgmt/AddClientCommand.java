/*
 * Builds the command line that adds one client, with its hardware and operating system, to the
 * class named by the inherited className.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

//This class implements the command to add a client
public class AddClientCommand extends ListClientsCommand {

    /**
     * These start empty and are set directly by callers before getCommand is used.
     */
    public String hostName = "";
    public String hardware = "";
    public String os = "";

	AddClientCommand() {
		super();
	}

    public String getCommand(ServerRequest request) {
		// The public form always passes false, so the MoM option is built for the
		// non-specific-server case.
		return getCommand(false, request);
	}

	protected String getCommand(boolean mpmSpecificServer, ServerRequest request) {
        StringBuffer buf = new StringBuffer();
		buf.append(getFullyQualifiedCommand(request));
        buf.append(" ");
        buf.append(className);
        // Appended straight after the class name with no space, so any separator must come from
        // getMoMOption itself.
        buf.append(getMoMOption(mpmSpecificServer));
        buf.append(" ");
        buf.append("-add ");
        // The host name, hardware and os values all go through getShellSafeString.
        buf.append(Util.getShellSafeString(hostName, request.getPC()));
        buf.append(" ");
        buf.append(Util.getShellSafeString(hardware, request.getPC()));
        buf.append(" ");
        buf.append(Util.getShellSafeString(os, request.getPC()));
        return buf.toString();
    }
}
