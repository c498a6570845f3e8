// Replacement written from the program's calls: PersistenceService used while it is not open.
package vrts.common.utilities;

public class PersistenceStateException extends Exception
{
	public PersistenceStateException(String message)
	{
		super(message);
	}
}
