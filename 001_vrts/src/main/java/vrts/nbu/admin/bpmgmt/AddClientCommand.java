package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

//This class implements the command to add a client
public class AddClientCommand extends ListClientsCommand {

    public String hostName = "";
    public String hardware = "";
    public String os = "";

	AddClientCommand() {
		super();
	}

    /**
     * Always builds the form with mpmSpecificServer set to false.
     */
    public String getCommand(ServerRequest request) {
		return getCommand(false, request);
	}

	/**
	 * Builds "<command> <className><MoM option> -add <host> <hardware> <os>".
	 */
	protected String getCommand(boolean mpmSpecificServer, ServerRequest request) {
        StringBuffer buf = new StringBuffer();
		buf.append(getFullyQualifiedCommand(request));
        buf.append(" ");
        buf.append(className);
        buf.append(getMoMOption(mpmSpecificServer));
        buf.append(" ");
        buf.append("-add ");
        // Only the host name goes through getShellSafeString. The hardware and os values are
        // appended as they are.
        buf.append(Util.getShellSafeString(hostName, request.getPC()));
        buf.append(" ");
        buf.append(hardware);
        buf.append(" ");
        buf.append(os);
        return buf.toString();
    }
}
