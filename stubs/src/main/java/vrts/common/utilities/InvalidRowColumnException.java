// Replacement written from the program's calls: a table row or column that does not exist.
package vrts.common.utilities;

public class InvalidRowColumnException extends Exception
{
}
