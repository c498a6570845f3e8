// Replacement written from the program's calls: formats a number of seconds as hours:minutes:seconds.
package vrts.common.utilities;

public class HourFormat
{
	private static final HourFormat instance = new HourFormat();

	public static HourFormat getHourInstance()
	{
		return instance;
	}

	/** e.g. 3725 gives "1:02:05"; hours are not limited to a day. */
	public String format(long seconds)
	{
		String sign = seconds < 0 ? "-" : "";
		long s = Math.abs(seconds);
		return sign + s / 3600 + ":" + two(s / 60 % 60) + ":" + two(s % 60);
	}

	private static String two(long n)
	{
		return (n < 10 ? "0" : "") + n;
	}
}
