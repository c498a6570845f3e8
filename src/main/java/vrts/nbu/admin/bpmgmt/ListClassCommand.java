/*
 * Lists the configuration of the single policy named by className. ClassConfigurationParser turns
 * that output into an AttributesNode, using the three supplied element commands for schedules,
 * includes and clients.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

public class ListClassCommand extends ClassCommand
{
	public static String COMMAND = "bpcllist";

    private static ListClassCommand singleton = new ListClassCommand();

    static ListClassCommand singleton()
    {
        return singleton;
    }

    public ListClassCommand()
    {
        super(COMMAND);
    }

    public String getCommand(ServerRequest request)
    {
        StringBuffer command = new StringBuffer(getFullyQualifiedCommand(request));
        command.append(" ");
        command.append(className);
        command.append(" -l");

        return command.toString();
    }

    public AttributesNode processResults(ListSchedulesCommand listSchedules,
                                         ListIncludesCommand listIncludes,
                                         ListClientsCommand listClients)
        throws CommandOutputException
    {
        AttributesNode an = ClassConfigurationParser.parse(result, listSchedules, listIncludes, listClients);
        // The raw lines are dropped once parsed, so the output has to be fetched again before
        // another call.
        result = null;
        return an;
    }
}
