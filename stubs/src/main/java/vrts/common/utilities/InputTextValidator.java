// Replacement written from the program's calls: checks typed characters and whole texts of a text field.
package vrts.common.utilities;

public interface InputTextValidator
{
	boolean isValid(String text);

	boolean isValid(char c);
}
