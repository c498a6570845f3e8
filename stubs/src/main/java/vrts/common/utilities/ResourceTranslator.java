// Replacement written from the program's calls: text look-up and date/time formatting of the console.
package vrts.common.utilities;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * No translated bundle ships, so each look-up answers its default text. Texts keep the
 * "text|M" shape of the callers (M, a letter of the text, is the mnemonic).
 */
public class ResourceTranslator
{
	public static final String FIRST_TIME_SEPARATOR = ":";

	private static final String DATE = "MM/dd/yyyy";
	private static final String TIME = "HH:mm:ss";

	public static String translateDefaultBundle(String key, String defaultText)
	{
		return defaultText;
	}

	/** The default text with {0}, {1}, ... replaced by the arguments. */
	public static String translateDefaultBundle(String key, String defaultText, String[] args)
	{
		return MessageFormat.format(translateDefaultBundle(key, defaultText), (Object[]) args);
	}

	public static String translateDefaultBundle(String key, String defaultText, String arg)
	{
		return translateDefaultBundle(key, defaultText, new String[] { arg });
	}

	public static SimpleDateFormat getDateTimeFormatter()
	{
		return new SimpleDateFormat(DATE + " " + TIME);
	}

	public static DateFormat getDateFormatter()
	{
		return new SimpleDateFormat(DATE);
	}

	public static String formatDateTime()
	{
		return formatDateTime(new Date());
	}

	public static String formatDateTime(Date date)
	{
		return getDateTimeFormatter().format(date);
	}

	public static String formatDateTime(Date date, TimeZone zone)
	{
		DateFormat f = getDateTimeFormatter();
		f.setTimeZone(zone);
		return f.format(date);
	}

	public static String formatDate(Date date)
	{
		return getDateFormatter().format(date);
	}

	/** A time of day given in seconds after midnight, e.g. 3661 gives "01:01:01". */
	public static String formatTime(long seconds)
	{
		long s = ((seconds % 86400) + 86400) % 86400;
		return pad(s / 3600) + FIRST_TIME_SEPARATOR + pad(s / 60 % 60) + FIRST_TIME_SEPARATOR + pad(s % 60);
	}

	private static String pad(long n)
	{
		return (n < 10 ? "0" : "") + n;
	}

	/** Seconds after midnight of "H:mm" or "H:mm:ss"; seconds are refused unless allowed. */
	public static long parseTimeToSeconds(String text, boolean allowSeconds) throws ParseException
	{
		String[] parts = (text == null ? "" : text.trim()).split(FIRST_TIME_SEPARATOR, -1);
		if (parts.length < 2 || parts.length > (allowSeconds ? 3 : 2))
			throw new ParseException("Invalid time: " + text, 0);
		long total = 0;
		int[] limits = { 24, 60, 60 };
		for (int i = 0; i < parts.length; i++) {
			int v;
			try {
				v = Integer.parseInt(parts[i]);
			} catch (NumberFormatException e) {
				throw new ParseException("Invalid time: " + text, i);
			}
			if (v < 0 || v >= limits[i])
				throw new ParseException("Invalid time: " + text, i);
			total += v * (i == 0 ? 3600L : i == 1 ? 60L : 1L);
		}
		return total;
	}

	private static Calendar parse(String pattern, String text) throws ParseException
	{
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setLenient(false);
		Calendar c = Calendar.getInstance();
		c.setTime(f.parse(text == null ? "" : text.trim()));
		return c;
	}

	public static Calendar parseDate(String text) throws ParseException
	{
		return parse(DATE, text);
	}

	public static Calendar parseDateTime(String text) throws ParseException
	{
		return parse(DATE + " " + TIME, text);
	}

	public static Calendar parseDateTime(String date, String time) throws ParseException
	{
		return parseDateTime(date.trim() + " " + time.trim());
	}

	public static int getFirstDayOfWeek()
	{
		return Calendar.getInstance().getFirstDayOfWeek();
	}
}
