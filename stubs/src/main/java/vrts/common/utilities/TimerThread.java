// Replacement written from the program's calls: a thread that runs runMethod() after each delay until stopped.
package vrts.common.utilities;

/** An interrupt cuts the current wait short (a new delay applies at once); stopTimer ends the loop. */
public abstract class TimerThread extends Thread
{
	private volatile int delay;
	private volatile boolean running;
	private volatile boolean stopped;

	public TimerThread(int delayMillis)
	{
		delay = delayMillis;
		setDaemon(true);
	}

	public abstract void runMethod() throws InterruptedException;

	public void setDelay(int delayMillis)
	{
		delay = delayMillis;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void stopTimer()
	{
		stopped = true;
	}

	public synchronized void start()
	{
		running = true;
		super.start();
	}

	public void run()
	{
		try {
			while (!stopped) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					continue;
				}
				if (!stopped)
					runMethod();
			}
		} catch (InterruptedException e) {
			// the work asked to end
		} finally {
			running = false;
		}
	}
}
