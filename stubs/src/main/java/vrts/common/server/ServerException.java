// Replacement written from the program's calls: a failure to reach or talk to the server.
package vrts.common.server;

import java.util.Locale;

public class ServerException extends Exception
{
	private final int errorCode;

	public ServerException(String message)
	{
		this(-1, message);
	}

	public ServerException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorMsg()
	{
		return getMessage() == null ? "" : getMessage();
	}

	/** The message; no translations ship, so the locale changes nothing. */
	public String getErrorMsg(Locale locale)
	{
		return getErrorMsg();
	}
}
