// Replacement written from the program's calls: the reply of one server request.
package vrts.common.server;

/**
 * Status, error text and output lines of one request. dataFromServer and errorMessage are never
 * null when the packet comes from ServerRequest.
 */
public class ServerRequestPacket
{
	public int statusCode = 0;
	public String[] dataFromServer = new String[0];
	public String errorMessage = "";
	public Object auxData = null;

	public ServerRequestPacket()
	{
	}

	public String toString()
	{
		return toString(false);
	}

	public String toString(boolean withData)
	{
		StringBuffer sb = new StringBuffer("ServerRequestPacket: status=").append(statusCode)
				.append(", error=").append(errorMessage).append(", lines=")
				.append(dataFromServer == null ? 0 : dataFromServer.length);
		if (auxData != null)
			sb.append(", aux=").append(auxData);
		if (withData && dataFromServer != null)
			for (int i = 0; i < dataFromServer.length; i++)
				sb.append("\n").append(dataFromServer[i]);
		return sb.toString();
	}
}
