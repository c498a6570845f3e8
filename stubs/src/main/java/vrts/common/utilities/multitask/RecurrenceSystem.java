// Replacement written from the program's calls: repeats a set of operations at an interval.
package vrts.common.utilities.multitask;

import java.util.Vector;

/**
 * While started, runs every added definition through the executor once per interval, with up to
 * the given number of worker threads, and tells the listener of each result and of each round.
 */
public class RecurrenceSystem
{
	private final RecurrenceListener listener;
	private final OperationExecutor executor;
	private final int threads;
	private final long originalInterval;
	private long interval;
	private final Vector definitions = new Vector();
	private Thread loop;

	public RecurrenceSystem(RecurrenceListener listener, long interval, OperationExecutor executor, int threads)
	{
		this.listener = listener;
		this.executor = executor;
		this.threads = Math.max(1, threads);
		this.originalInterval = interval;
		this.interval = interval;
	}

	public void add(Object definition)
	{
		if (!definitions.contains(definition))
			definitions.addElement(definition);
	}

	public void remove(Object definition)
	{
		definitions.removeElement(definition);
	}

	public synchronized long getCurrentInterval()
	{
		return interval;
	}

	public long getOriginalInterval()
	{
		return originalInterval;
	}

	public synchronized void setInterval(long millis)
	{
		if (millis <= 0)
			throw new IllegalArgumentException("interval must be positive: " + millis);
		interval = millis;
		notifyAll();	// the next round runs now
	}

	/** Runs the next round now; the interval then counts from its end. */
	public synchronized void resetInterval()
	{
		notifyAll();
	}

	public synchronized boolean isRunning()
	{
		return loop != null;
	}

	public synchronized void start()
	{
		if (loop != null)
			return;
		loop = new Thread("RecurrenceSystem") {
			public void run() {
				loop(this);
			}
		};
		loop.setDaemon(true);
		loop.start();
	}

	public synchronized void stop()
	{
		if (loop != null)
			loop.interrupt();
		loop = null;
		notifyAll();
	}

	private void loop(Thread self)
	{
		while (true) {
			synchronized (this) {
				if (loop != self)
					return;
				try {
					wait(interval);
				} catch (InterruptedException e) {
					return;
				}
				if (loop != self)
					return;
			}
			runRound();
		}
	}

	private void runRound()
	{
		long begin = System.currentTimeMillis();
		final Vector work = new Vector(definitions);
		Thread[] workers = new Thread[Math.min(threads, work.size())];
		for (int i = 0; i < workers.length; i++) {
			final OperationExecutor ex = (i == 0) ? executor : executor.cloneIt();
			workers[i] = new Thread() {
				public void run() {
					for (Object def; (def = next(work)) != null; ) {
						Object result = ex.execute((OperationDefinition) def);
						listener.recurrenceEventFinished(new RecurrenceEvent(RecurrenceSystem.this, def, result));
					}
				}
			};
			workers[i].start();
		}
		for (int i = 0; i < workers.length; i++) {
			try {
				workers[i].join();
			} catch (InterruptedException e) {
				return;
			}
		}
		listener.recurrenceActivityFinished(System.currentTimeMillis() - begin);
	}

	private static Object next(Vector work)
	{
		synchronized (work) {
			return work.isEmpty() ? null : work.remove(0);
		}
	}
}
