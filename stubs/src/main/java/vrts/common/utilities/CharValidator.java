// Replacement written from the program's calls: accepts texts made of a given set of characters.
package vrts.common.utilities;

public class CharValidator implements InputTextValidator
{
	protected String validChars;
	protected String validFirstChars;

	public CharValidator(String validChars)
	{
		this(validChars, validChars);
	}

	public CharValidator(String validChars, String validFirstChars)
	{
		this.validChars = validChars;
		this.validFirstChars = validFirstChars;
	}

	public boolean isValid(char c)
	{
		return validChars.indexOf(c) >= 0;
	}

	/** The text is not empty, each character is valid and the first one may start a text. */
	public boolean isValid(String text)
	{
		return isValid(text, true);
	}

	/** Each character is valid and the first one may start a text; a required text must also not be empty. */
	public boolean isValid(String text, boolean required)
	{
		return text != null && invalidAt(text, 0) < 0 && !(required && text.length() == 0);
	}

	/** The index of the first bad character from start on, or -1. */
	protected int invalidAt(String text, int start)
	{
		for (int i = start; i < text.length(); i++) {
			if ((i == 0 ? validFirstChars : validChars).indexOf(text.charAt(i)) < 0)
				return i;
		}
		return -1;
	}
}
