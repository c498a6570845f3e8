package vrts.nbu.admin.bpmgmt;

/**
 * Thrown when the output of a command cannot be read.
 */
public class CommandOutputException extends Exception
{
	public CommandOutputException()
	{
		super();
	}

	public CommandOutputException(String message)
	{
		super(message);
	}
}
