/*
 * Runs the bpclvalid command at revision 3 and turns its whole output into one ClassAttributeRules
 * object rather than per-line CommandOutput items, so the line-by-line paths inherited from
 * Command are switched off here. execCommand must store results before processResults, since
 * parsing reads the result array and an empty one fails for lack of GLOBALS data.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

import vrts.common.server.ServerRequest;

public class ClassAttributeRulesCommand extends NetBackupAdminCommand
				        implements LocalizedString
{
    public static int DEBUG_LEVEL = 8;

    private static int REVISION = 3;
    public static String COMMAND = "bpclvalid";

    public ClassAttributeRulesCommand()
    {
	super(COMMAND);
	// Starts at -1 rather than the base default of 0; execCommand replaces it with the server
	// status code.
	returnCode = -1;
    }

    public String getCommand(ServerRequest server)
    {
	String command = getFullyQualifiedCommand(server);
	// The result is the quoted full path of bpclvalid followed by " -r 3".
	return command + " -r " + REVISION;
    } // getCommand

    CommandOutput getCommandOutputInstance(String outputLine)
    {
	// Never used for this command
	return null;
    } // getCommandOutputInstance

    public Enumeration getResults()
    {
	return null; // doesn't work for this command
    } // getResults

    public ClassAttributeRules processResults() throws CommandOutputException
    {
	return new ClassAttributeRules(this, REVISION);
    }

    void throwCommandOutputException(String message)
				throws CommandOutputException
    {
	String args[] = { COMMAND, message };
	// Puts the command name and the raw message into the localized unexpected-output text before
	// the base class logs and throws it.
	String outMsg = format(LocalizedString.UNEXPECTED_OUTPUT_MSG, args);
	super.throwCommandOutputException(outMsg);
    }

} // ClassAttributeRulesCommand
