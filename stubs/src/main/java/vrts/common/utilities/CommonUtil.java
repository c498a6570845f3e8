// Replacement written from the program's calls: event-thread helpers.
package vrts.common.utilities;

import java.awt.EventQueue;

public class CommonUtil
{
	public static boolean isEventDispatchThread()
	{
		return EventQueue.isDispatchThread();
	}

	public static void invokeLater(Runnable r)
	{
		EventQueue.invokeLater(r);
	}

	/** Runs r on the event thread and waits; on that thread it runs at once. */
	public static void invokeAndWait(Runnable r) throws InterruptedException, java.lang.reflect.InvocationTargetException
	{
		if (EventQueue.isDispatchThread())
			r.run();
		else
			EventQueue.invokeAndWait(r);
	}
}
