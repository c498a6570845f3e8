// Replacement written from the program's calls: accepts media IDs (one to six letters or digits).
package vrts.common.utilities;

public class VSNValidator implements InputTextValidator
{
	public boolean isValid(char c)
	{
		return c < 128 && Character.isLetterOrDigit(c);
	}

	public boolean isValid(String text)
	{
		if (text == null || text.length() < 1 || text.length() > 6)
			return false;
		for (int i = 0; i < text.length(); i++) {
			if (!isValid(text.charAt(i)))
				return false;
		}
		return true;
	}
}
