package vrts.nbu.admin.bpmgmt;

/**
 * Thrown by an editor whose input does not validate; the message is shown to the user.
 */
public class EditorInputException extends Exception
{
	public EditorInputException(String message)
	{
		super(message);
	}
}
