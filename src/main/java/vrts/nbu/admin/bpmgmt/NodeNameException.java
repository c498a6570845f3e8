package vrts.nbu.admin.bpmgmt;

/**
 * Thrown when a node name is not valid. The invalid part of the name runs from
 * <code>invalidCharStart</code> to <code>invalidCharEnd</code>.
 */
public class NodeNameException extends Exception
{
	public int invalidCharStart = 0;
	public int invalidCharEnd = 0;

	public NodeNameException(String message)
	{
		super(message);
	}
}
