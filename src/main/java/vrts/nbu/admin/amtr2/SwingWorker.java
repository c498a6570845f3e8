package vrts.nbu.admin.amtr2;

import vrts.common.utilities.Debug;

/**
 * Runs construct() once on its own named thread, started by start(). The data channels loop in
 * construct() until their interrupt() override tells them to stop.
 * getStatus() answers NOT_STARTED, RUNNING or FINISHED.
 */
public abstract class SwingWorker {
	static final int NOT_STARTED = 0, RUNNING = 1, FINISHED = 2;

	private final Thread thread;
	private volatile int status = NOT_STARTED;

	public SwingWorker(String name, boolean daemon) {
		thread = new Thread(new Runnable() {
			public void run() {
				status = RUNNING;
				Debug.println(SwingWorker.this, 8, "started " + thread.getName());
				try {
					construct();
				} finally {
					status = FINISHED;
					Debug.println(SwingWorker.this, 8, "finished " + thread.getName());
				}
			}
		}, name);
		thread.setDaemon(daemon);
	}

	/**
	 * The work, run on the worker thread; the result is not used.
	 */
	public abstract Object construct();

	public void start() {
		thread.start();
	}

	public void interrupt() {
		thread.interrupt();
	}

	public int getStatus() {
		return status;
	}
}
