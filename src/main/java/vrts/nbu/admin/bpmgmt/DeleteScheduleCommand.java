package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

public class DeleteScheduleCommand extends ListSchedulesCommand
{

    /**
     * Construct.
     */
    DeleteScheduleCommand()
    {
    }

    /**
     * Get the command.
     * @return String
     * @param serverRequest <code>ServerRequest</code>
     */
    public String getCommand ( ServerRequest serverRequest )
    {
		// scheduleName is appended as given. With the default empty name the command ends in
		// "-delete ".
		String cmdPrefix =    getFullyQualifiedCommand(serverRequest) + " " +
                    			className +
                    			" -delete " + scheduleName;

		return cmdPrefix;
    }

    /**
     * Holds the name of the schedule to delete.
     * @serial String
     */
    public String scheduleName = "";
}
