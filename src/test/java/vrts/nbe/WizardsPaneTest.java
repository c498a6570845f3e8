package vrts.nbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.SwingTestSupport.*;

import javax.swing.JButton;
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
			configure(server, "wizards-home");
			PersistenceService.open("vrts.nbe.AdminConsole");
			AdminConsole console = AdminConsoleTest.open();
			AdminConsoleTest.logIn(console, "localhost", "admin", "admin");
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
}
