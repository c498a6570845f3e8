// Replacement written from the program's calls: the configured local port window is not valid.
package vrts;

public class InvalidNBJavaClientPortWinException extends Exception
{
}
