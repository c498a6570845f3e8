package vrts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;

/** The Swing helpers the tests share: the event thread, waiting, and finding windows, components, buttons and texts. */
public class SwingTestSupport
{
	/** Runs the work on the event thread (at once when already on it) and answers its result. */
	public static <T> T onEdt(Callable<T> work) throws Exception
	{
		if (SwingUtilities.isEventDispatchThread())
			return work.call();
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	public static void onEdt(Runnable work) throws Exception
	{
		onEdt(() -> {
			work.run();
			return null;
		});
	}

	/** Runs an action whose window may block the event thread with a modal dialog. */
	public static void later(Runnable work)
	{
		SwingUtilities.invokeLater(work);
	}

	/** Waits up to a minute for the condition, checked on the event thread. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception
	{
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(50))
			if (Boolean.TRUE.equals(onEdt(condition)))
				return;
		throw new AssertionError("timed out waiting for " + what + "; dialogs shown: " + onEdt(SwingTestSupport::dialogTexts));
	}

	/** Waits for a shown window of the type. */
	public static <T extends Window> T window(Class<T> type) throws Exception
	{
		AtomicReference<T> found = new AtomicReference<T>();
		waitFor(type.getSimpleName() + " shown", () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found.set(type.cast(w));
			return found.get() != null;
		});
		return found.get();
	}

	/** The components of the type inside the container, at any depth. */
	public static <T> List<T> all(Container c, Class<? extends T> type)
	{
		List<T> out = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				out.add(type.cast(child));
			if (child instanceof Container)
				out.addAll(all((Container) child, type));
		}
		return out;
	}

	/** The first button whose text starts with the label. */
	public static AbstractButton button(Container c, String label) throws Exception
	{
		return onEdt(() -> {
			for (AbstractButton b : all(c, AbstractButton.class))
				if (b.getText() != null && b.getText().startsWith(label))
					return b;
			throw new AssertionError("no button " + label + " in " + c);
		});
	}

	/** Presses the window's button of the label (later: it may open a modal dialog) and waits for the window to close. */
	public static void press(Window w, String label) throws Exception
	{
		AbstractButton button = button(w, label);
		later(button::doClick);
		waitFor(label + " closing " + w.getClass().getSimpleName(), () -> !w.isShowing());
	}

	/** All text that labels, text components, lists and tables in the container show. */
	public static String text(Container w) throws Exception
	{
		return onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (Component c : all(w, Component.class)) {
				if (c instanceof JLabel)
					s.append(((JLabel) c).getText()).append('\n');
				else if (c instanceof JTextComponent)
					s.append(((JTextComponent) c).getText()).append('\n');
				else if (c instanceof JList)
					for (int i = 0; i < ((JList) c).getModel().getSize(); i++)
						s.append(((JList) c).getModel().getElementAt(i)).append('\n');
				else if (c instanceof JTable)
					for (int r = 0; r < ((JTable) c).getRowCount(); r++)
						for (int col = 0; col < ((JTable) c).getColumnCount(); col++)
							s.append(((JTable) c).getValueAt(r, col)).append('\n');
			}
			return s.toString();
		});
	}

	/** The first table in the container. */
	public static JTable table(Container c)
	{
		return all(c, JTable.class).get(0);
	}

	/** The row count of the container's first table. */
	public static int rows(Container c) throws Exception
	{
		return onEdt(() -> table(c).getRowCount());
	}

	/** The cells of the container's tables, one a line. */
	public static String tableText(Container c) throws Exception
	{
		return onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (JTable t : all(c, JTable.class))
				for (int r = 0; r < t.getRowCount(); r++)
					for (int col = 0; col < t.getColumnCount(); col++)
						s.append(t.getValueAt(r, col)).append('\n');
			return s.toString();
		});
	}

	/** The menu item (not a menu) of the action command at any depth of the menu, or null. */
	public static JMenuItem menuItem(MenuElement menu, String command)
	{
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem && !(e instanceof JMenu) && command.equals(((JMenuItem) e).getActionCommand()))
				return (JMenuItem) e;
			JMenuItem found = menuItem(e, command);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The texts of the container's text components, one a line. */
	public static String textOf(Container c)
	{
		StringBuilder sb = new StringBuilder();
		for (JTextComponent t : all(c, JTextComponent.class))
			sb.append(t.getText()).append('\n');
		return sb.toString().trim();
	}

	static List<String> dialogTexts()
	{
		List<String> out = new ArrayList<String>();
		for (Window w : Window.getWindows())
			if (w instanceof AttentionDialog && w.isShowing())
				out.add(textOf(w));
		return out;
	}

	/** Reads the message of the attention dialog shown and presses its button. */
	public static String answerAttention() throws Exception
	{
		AttentionDialog d = window(AttentionDialog.class);
		return onEdt(() -> {
			String message = textOf(d.getContentPane());
			all(d.getContentPane(), AbstractButton.class).get(0).doClick();
			return message;
		});
	}

	/** Makes a fresh home with an nbj.conf that points at the stand-in server, and has the program read it. */
	public static void configure(StandInServer server, String home) throws Exception
	{
		File dir = Files.createTempDirectory(home).toFile();
		System.setProperty("user.home", dir.getPath());
		File conf = new File(dir, "nbj.conf");
		Files.write(conf.toPath(), Arrays.asList("SERVER_HOST = localhost", "BPJAVA_PORT = " + server.getPort()));
		System.setProperty("vrts.nbj.conf", conf.getPath());
	}

	public static void disposeAll() throws Exception
	{
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/**
	 * Closes the windows and lets a load that the test started finish against the server (up to
	 * ten seconds), then closes the session with the stand-in server and the server.
	 */
	public static void closeAll(ServerRequest request, StandInServer server) throws Exception
	{
		disposeAll();
		for (long end = System.currentTimeMillis() + 10000; loading() && System.currentTimeMillis() < end; Thread.sleep(50))
			disposeAll();
		request.StopServerIntf();
		server.stop();
	}

	/** Whether one of the program's load workers is still running. */
	static boolean loading()
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("vrts.nbu.admin.LoadWorker"))
				return true;
		return false;
	}

	/** The console as a node's window sees it: its frame, the server's name and the server's request. */
	public static UIArgumentSupplierAdapter console(java.awt.Frame frame, ServerRequest request)
	{
		return new UIArgumentSupplierAdapter() {
			public java.awt.Frame getFrame() { return frame; }
			public String getServerName() { return "localhost"; }
			public ServerRequest getServerRequest() { return request; }
		};
	}
}
