package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

//Convenient superclass which defines start of a Command that uses vm command.
abstract class VolmgrCommand extends Command
{
	public VolmgrCommand(String command)
	{
		super(command);
	}
	
	/**
	 * Commands of this kind run from the server's volmgr bin path.
	 */
	String getCommandDirectory(ServerRequest serverRequest) 
	{ 
		return serverRequest.getVolmgrBinPath(); 
	}
}
