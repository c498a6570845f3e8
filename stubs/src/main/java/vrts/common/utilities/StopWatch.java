// Replacement written from the program's calls: named timers for start-up statistics.
package vrts.common.utilities;

import java.util.Hashtable;

public class StopWatch
{
	private static final Hashtable starts = new Hashtable();

	public static void start(String name)
	{
		starts.put(name, Long.valueOf(System.currentTimeMillis()));
	}

	/** Milliseconds since start(name); 0 when it was not started. */
	public static long stop(String name)
	{
		Long t = (Long) starts.remove(name);
		return t == null ? 0 : System.currentTimeMillis() - t.longValue();
	}

	/** e.g. 61500 gives "1 min 1.500 sec". */
	public static String elapsedToString(long millis)
	{
		long min = millis / 60000;
		String sec = (millis % 60000) / 1000 + "." + String.valueOf(1000 + millis % 1000).substring(1) + " sec";
		return min > 0 ? min + " min " + sec : sec;
	}
}
