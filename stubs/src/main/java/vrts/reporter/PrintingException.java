// Replacement written from the program's calls: a report could not be printed.
package vrts.reporter;

public class PrintingException extends Exception
{
	public PrintingException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
