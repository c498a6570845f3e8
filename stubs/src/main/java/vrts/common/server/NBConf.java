// Replacement written from the program's calls: the configuration of a server read through a command.
package vrts.common.server;

/** Runs a configuration command on the server and keeps its reply. */
public class NBConf
{
	private final ServerRequest serverRequest;
	private ServerRequestPacket packet = new ServerRequestPacket();

	public NBConf(ServerRequest serverRequest)
	{
		this.serverRequest = serverRequest;
	}

	/** Runs the command line and answers its status; a failed connection answers its error code. */
	public int getConfData(String commandLine)
	{
		try {
			packet = serverRequest.execCommand(commandLine, true);
		} catch (ServerException e) {
			packet = new ServerRequestPacket();
			packet.statusCode = e.getErrorCode();
			packet.errorMessage = e.getErrorMsg();
		}
		return packet.statusCode;
	}

	public ServerRequestPacket getSRP()
	{
		return packet;
	}
}
