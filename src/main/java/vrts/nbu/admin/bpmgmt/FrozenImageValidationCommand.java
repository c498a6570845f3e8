/*
 * Builds the bpclient command line that asks for frozen-image validation of the policy named by
 * className. The single-argument getCommand yields an empty string, and the two-argument overload
 * builds the command.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

class FrozenImageValidationCommand extends ClassCommand {
    public static String COMMAND = "bpclient";

    public FrozenImageValidationCommand() {
        super(COMMAND);
    }

    public String getCommand(ServerRequest request) {
        return "";
    }

    protected String getCommand(boolean requiresPrompt, ServerRequest request) {
        // Produces the qualified command, then the MoM option, then " -policy <className>
        // -validate -fi", so className must be set before this runs.
        return getFullyQualifiedCommand(request) + getMoMOption(true)
                + " -policy " + className + " -validate -fi";
    }
}
