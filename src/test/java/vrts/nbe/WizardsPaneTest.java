package vrts.nbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.StandInServer;
import vrts.common.utilities.PersistenceService;
import vrts.nbu.GettingStartedWizard;
import vrts.nbu.NBEAssistant;
import vrts.nbu.PanelStep1;
import vrts.nbu.PanelStep2;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;

/** The console's wizards pane against the stand-in server: the Getting Started wizard and what it hands on to. */
public class WizardsPaneTest
{
	@Test(timeout = 120000)
	public void gettingStartedOpensAndHandsOnToTheDeviceWizard() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			File home = Files.createTempDirectory("wizards-home").toFile();
			System.setProperty("user.home", home.getPath());
			File conf = new File(home, "nbj.conf");
			Files.write(conf.toPath(), Arrays.asList("SERVER_HOST = localhost", "BPJAVA_PORT = " + server.getPort()));
			System.setProperty("vrts.nbj.conf", conf.getPath());
			PersistenceService.open("vrts.nbe.AdminConsole");
			AdminConsole console = onEdt(() -> {
				AdminConsole frame = new AdminConsole();
				frame.setVisible(true);
				return frame;
			});
			waitFor("the login panel", () -> all(console.loginPanel, JTextField.class).size() == 3);
			onEdt(() -> {
				List<JTextField> fields = all(console.loginPanel, JTextField.class);
				fields.get(0).setText("localhost");
				fields.get(1).setText("admin");
				fields.get(2).setText("admin");
				return null;
			});
			SwingUtilities.invokeLater(() -> console.getRootPane().getDefaultButton().doClick());
			waitFor("the main panel", () -> console.nbeMain != null && console.nbeMain.getParent() == console.getContentPane());

			// the server's own node shows the wizards pane
			onEdt(() -> {
				console.nbeMain.getTree().selectNode(console.nbeMain.getTree().getRoot());
				return null;
			});
			waitFor("the wizards pane", () -> all(console, NBEAssistant.class).size() == 1);
			JButton gettingStarted = onEdt(() -> all(all(console, NBEAssistant.class).get(0), JButton.class).get(0));
			onEdt(() -> {
				assertTrue(gettingStarted.isEnabled());
				return null;
			});
			SwingUtilities.invokeLater(gettingStarted::doClick);
			GettingStartedWizard wizard = window(GettingStartedWizard.class);

			// past the introduction, step 1 hands on to the device configuration wizard
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			waitFor("step 1", () -> wizard.getCurrentPanel() instanceof PanelStep1);
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			DeviceConfigWizard devices = window(DeviceConfigWizard.class);
			onEdt(() -> {
				assertTrue(wizard.isBusy());
				assertEquals(PanelStep1.class, wizard.getCurrentPanel().getClass());
				return null;
			});
			// when the device wizard closes, a storage unit on the server lets the wizard go on to step 2
			SwingUtilities.invokeLater(devices::cancelButton_clicked);
			waitFor("step 2", () -> wizard.getCurrentPanel() instanceof PanelStep2 && !wizard.isBusy());
			onEdt(() -> {
				wizard.dispose();
				console.dispose();
				return null;
			});
		} finally {
			server.stop();
		}
	}

	static <T> T onEdt(Callable<T> c) throws Exception
	{
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception
	{
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(100))
			if (onEdt(condition))
				return;
		throw new AssertionError("timed out waiting for " + what);
	}

	static <T extends Window> T window(Class<T> type) throws Exception
	{
		AtomicReference<T> found = new AtomicReference<T>();
		waitFor(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found.set(type.cast(w));
			return found.get() != null;
		});
		return found.get();
	}

	static <T> List<T> all(Container c, Class<T> type)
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
}
