package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

/*
 * Class name: DeleteClassCommand
 *
 * This class is used to delete the class
 */
public class DeleteClassCommand extends ClassCommand
{

    /**
     * Read in the constructor, so changing it affects only instances created afterwards.
     */
    public static String COMMAND = "bpcldelete";

    public DeleteClassCommand()
    {
        super( COMMAND );
    }

    /*
     * Gets the command to run including all the arguments
     */
    public String getCommand(ServerRequest serverRequest)
    {
        // For className "X", this gives the fully qualified command followed by " X".
        return getFullyQualifiedCommand(serverRequest)+" "+className;
    }
}
