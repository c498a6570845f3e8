// Replacement written from the program's calls: debug tracing by level.
package vrts.common.utilities;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A message of level n is printed when n <= debugLevel; level -1 (errors) always prints, as the
 * default level is 0.
 */
public class Debug
{
	public static int debugLevel = 0;
	public static int debugMask = 0;
	public static boolean debugOn = false;
	public static boolean useTimeStamp = false;
	public static boolean printCmds = false;
	public static PrintStream out = System.out;

	public static boolean doDebug(int level)
	{
		return level <= debugLevel;
	}

	/** header false continues the line begun by an earlier print, without time stamp. */
	public static synchronized void print(int level, String text, boolean header)
	{
		if (!doDebug(level))
			return;
		if (header && useTimeStamp)
			out.print(new SimpleDateFormat("HH:mm:ss.SSS ").format(new Date()));
		out.print(text);
		out.flush();
	}

	public static void print(int level, String text)
	{
		print(level, text, true);
	}

	public static void println(int level, String text, boolean header)
	{
		print(level, text + System.getProperty("line.separator"), header);
	}

	public static void println(int level, String text)
	{
		println(level, text, true);
	}

	/** Printed when debugging is switched on at all. */
	public static void println(String text, boolean header)
	{
		if (debugOn || debugLevel > 0)
			println(-1, text, header);
	}

	public static void println(String text)
	{
		println(text, true);
	}

	/** The source object's class name leads the line. */
	public static void println(Object source, int level, String text)
	{
		if (doDebug(level)) {
			Class c = (source instanceof Class) ? (Class) source : (source == null ? null : source.getClass());
			println(level, (c == null ? "" : c.getName() + ": ") + text);
		}
	}
}
