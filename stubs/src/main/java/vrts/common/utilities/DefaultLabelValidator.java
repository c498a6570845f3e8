// Replacement written from the program's calls: accepts names of letters, digits and . _ - +.
package vrts.common.utilities;

import java.text.ParsePosition;

public class DefaultLabelValidator extends CharValidator
{
	private static final String ALNUM =
		"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	public DefaultLabelValidator()
	{
		super(ALNUM + "._-+", ALNUM + "._+");
	}

	/**
	 * Checks from the position's index on; the position is moved to a bad character.
	 */
	public boolean isValid(String text, ParsePosition pos)
	{
		int bad = invalidAt(text, pos.getIndex());
		if (bad >= 0)
			pos.setIndex(bad);
		return bad < 0;
	}
}
