// Replacement written from the program's calls: no local port of the configured window was free.
package vrts;

public class NoLocalPortsAvailableException extends Exception
{
	public NoLocalPortsAvailableException(String message)
	{
		super(message);
	}
}
