/*
 * Builds the command line that lists policies in long form: the fully qualified command for the
 * request followed by -l.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

public class ListClassesCommand extends NetBackupAdminCommand
{
	public static String COMMAND = "bpcllist";

    public ListClassesCommand()
    {
        super(COMMAND);
    }

    /**
     * Returns the command line string, including arguments.
     */
    public String getCommand(ServerRequest request)
    {
        StringBuffer command = new StringBuffer(getFullyQualifiedCommand(request));
        command.append(" -l");

        return command.toString();
    }

}
