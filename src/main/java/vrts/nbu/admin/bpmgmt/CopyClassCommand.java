package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

/*
 * Class name: CopyClassCommand
 *
 * This class is used to add a new class by copying from an existing one
 */
public class CopyClassCommand extends NewClassCommand
{
    
    /**
     * Must be set before getCommand(); if it is still null, the command ends in "-sameas null".
     */
    public String copiedClassName;
    
    /*
     * Gets the command to run including all the arguments
     */
    public String getCommand(ServerRequest serverRequest)
    {
        // Appended after the parent's command; copiedClassName "A" adds " -sameas A".
        return super.getCommand(serverRequest) + " -sameas " + copiedClassName;
    }
}
