// Replacement written from the program's calls: runs construct() on a worker thread and finished() on the event thread.
package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CommonWorkerHack implements Runnable
{
	private Thread thread;
	private Object value;
	private final Object context;
	private ActionListener interruptAction;

	public CommonWorkerHack()
	{
		this(null, null);
	}

	/** context: the caller's context object; kept only for the subclass. */
	public CommonWorkerHack(Object context, Object unused)
	{
		this.context = context;
	}

	/** The work; runs on the worker thread. */
	public Object construct()
	{
		return null;
	}

	/** Runs on the event thread after construct(). */
	public void finished()
	{
	}

	/** Called when the work is interrupted. */
	public void interrupted()
	{
	}

	public void run()
	{
		Object v = construct();
		synchronized (this) {
			value = v;
		}
		CommonUtil.invokeLater(new Runnable() {
			public void run() {
				finished();
			}
		});
	}

	public synchronized void start()
	{
		if (thread == null) {
			thread = new Thread(this, getClass().getName());
			thread.start();
		}
	}

	public void interrupt()
	{
		Thread t;
		synchronized (this) {
			t = thread;
		}
		if (t != null)
			t.interrupt();
		interrupted();
	}

	/** Waits for construct() to end and answers its value. */
	public Object get()
	{
		Thread t;
		synchronized (this) {
			t = thread;
		}
		while (t != null && t.isAlive()) {
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		synchronized (this) {
			return value;
		}
	}

	/** A press of the button interrupts the work; the button is enabled while it is the handler. */
	public void setAsInterruptHandler(CommonImageButton button)
	{
		unsetAsInterruptHandler(button);
		interruptAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				interrupt();
			}
		};
		button.addActionListener(interruptAction);
		setEnabledLater(button, true);
	}

	public void unsetAsInterruptHandler(CommonImageButton button)
	{
		if (interruptAction != null) {
			button.removeActionListener(interruptAction);
			setEnabledLater(button, false);
		}
		interruptAction = null;
	}

	private static void setEnabledLater(final CommonImageButton button, final boolean enabled)
	{
		CommonUtil.invokeLater(new Runnable() {
			public void run() {
				button.setEnabled(enabled);
			}
		});
	}
}
