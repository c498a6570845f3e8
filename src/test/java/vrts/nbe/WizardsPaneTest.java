package vrts.nbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.SwingTestSupport.*;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import standin.StandInServer;
import vrts.common.utilities.PersistenceService;
import vrts.nbu.GettingStartedWizard;
import vrts.nbu.NBEAssistant;
import vrts.nbu.NBEAssistantConstants;
import vrts.nbu.PanelEnd;
import vrts.nbu.PanelStep1;
import vrts.nbu.PanelStep2;
import vrts.nbu.PanelStep4End;
import vrts.nbu.admin.bpmgmt.BackupPoliciesWizard;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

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
			// Login counts as finished only once the main panel exists and sits directly in the
			// console's content pane.
			waitFor("the main panel", () -> console.nbeMain != null && console.nbeMain.getParent() == console.getContentPane());

			// the server's own node shows the wizards pane
			onEdt(() -> {
				console.nbeMain.getTree().selectNode(console.nbeMain.getTree().getRoot());
				return null;
			});
			waitFor("the wizards pane", () -> all(console, NBEAssistant.class).size() == 1);
			// The first JButton in the pane's component order is the Getting Started button.
			JButton gettingStarted = onEdt(() -> all(all(console, NBEAssistant.class).get(0), JButton.class).get(0));
			onEdt(() -> {
				assertTrue(gettingStarted.isEnabled());
				return null;
			});
			// The click is queued instead of run through onEdt so the test thread does not wait on
			// it; window() then waits until the GettingStartedWizard is up.
			SwingUtilities.invokeLater(gettingStarted::doClick);
			GettingStartedWizard wizard = window(GettingStartedWizard.class);

			// past the introduction, step 1 hands on to the device configuration wizard
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			waitFor("step 1", () -> wizard.getCurrentPanel() instanceof PanelStep1);
			// its footer text, two paragraphs, is shown whole
			waitFor("the footer shown whole", () -> {
				for (JComponent c : all(wizard.getCurrentPanel(), JComponent.class)) {
					// Components that are neither labels nor text components give no text to
					// match.
					String text = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextComponent ? ((JTextComponent) c).getText() : "";
					if (text.endsWith(vrts.nbu.LocalizedConstants.LB_PanelIntro2_0))
						return c.getWidth() >= c.getPreferredSize().width && c.getHeight() >= c.getPreferredSize().height;
				}
				// No footer has been found yet, so the wait goes on.
				return false;
			});
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			DeviceConfigWizard devices = window(DeviceConfigWizard.class);
			// While the device wizard is open, the Getting Started wizard stays on step 1 and
			// reports itself busy.
			onEdt(() -> {
				assertTrue(wizard.isBusy());
				assertEquals(PanelStep1.class, wizard.getCurrentPanel().getClass());
				return null;
			});
			// when the device wizard closes, a storage unit on the server lets the wizard go on to step 2
			SwingUtilities.invokeLater(devices::cancelButton_clicked);
			// The wizard moves on only after the device wizard closes, and must both reach step 2
			// and drop its busy state.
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

	@Test(timeout = 120000)
	public void thePaneStartsWizardsAgainAfterThePolicyWizard() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			NBEAssistant pane = pane(server);
			// NBEAssistantConstants values serve as indexes into the pane's buttons, so
			// CLASS_CONFIG picks the button that opens the policy wizard.
			SwingUtilities.invokeLater(wizardButton(pane, NBEAssistantConstants.CLASS_CONFIG)::doClick);
			BackupPoliciesWizard policies = window(BackupPoliciesWizard.class);
			SwingUtilities.invokeLater(policies::cancelButton_clicked);
			// The next click waits until the policy wizard has stopped showing, so what is checked
			// is that the pane accepts a new wizard once the first is gone.
			waitFor("the policy wizard closed", () -> !policies.isShowing());
			SwingUtilities.invokeLater(wizardButton(pane, NBEAssistantConstants.GETTING_STARTED)::doClick);
			// The test passes once window() finds the Getting Started wizard opened after the
			// policy wizard.
			window(GettingStartedWizard.class);
		} finally {
			disposeAll();
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void installationTestTellsWhyItCannotRunAfterACancelledPolicyWizardAndLetsTheUserGoOn() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			SwingUtilities.invokeLater(wizardButton(pane(server), NBEAssistantConstants.GETTING_STARTED)::doClick);
			GettingStartedWizard wizard = window(GettingStartedWizard.class);
			// Shows wizard panel 4 directly, skipping the earlier steps; its Next opens the policy
			// wizard.
			onEdt(() -> wizard.showWizardPanel(4, null));
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			BackupPoliciesWizard policies = window(BackupPoliciesWizard.class);
			SwingUtilities.invokeLater(policies::cancelButton_clicked);
			// Cancelling the policy wizard still ends step 4, on PanelStep4End with the wizard no
			// longer busy.
			waitFor("step 4 ended", () -> wizard.getCurrentPanel() instanceof PanelStep4End && !wizard.isBusy());
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			// Next from there brings up an attention message; answerAttention returns its text,
			// which must say why the installation test cannot run.
			String message = answerAttention();
			assertTrue(message, message.contains("Installation Test is disabled"));
			// After that message, Next still reaches the last page.
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			waitFor("the last page", () -> wizard.getCurrentPanel() instanceof PanelEnd);
		} finally {
			disposeAll();
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void aWizardStartedAgainOpensAtItsFirstPage() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			NBEAssistant pane = pane(server);
			SwingUtilities.invokeLater(wizardButton(pane, NBEAssistantConstants.VOLUME_CONFIG)::doClick);
			VolumeConfigWizard wizard = window(VolumeConfigWizard.class);
			waitFor("the first page", () -> wizard.getCurrentPanel() == wizard.getPanel(0));
			SwingUtilities.invokeLater(wizard::nextButton_clicked);
			// Page 1 counts as ready only once its first combo box has items, the robots read from
			// the server.
			waitFor("the robots listed on the next page", () -> wizard.getCurrentPanel() == wizard.getPanel(1)
				&& all(wizard.getCurrentPanel(), javax.swing.JComboBox.class).get(0).getItemCount() > 0);
			SwingUtilities.invokeLater(wizard::cancelButton_clicked);
			// Cancelling must both hide the wizard and enable its button again before a second
			// click can start it.
			waitFor("the pane free again", () -> !wizard.isShowing() && wizardButton(pane, NBEAssistantConstants.VOLUME_CONFIG).isEnabled());
			SwingUtilities.invokeLater(wizardButton(pane, NBEAssistantConstants.VOLUME_CONFIG)::doClick);
			// The same VolumeConfigWizard object is shown again, so the check is that reopening
			// takes it from page 1 back to page 0.
			waitFor("the first page again", () -> wizard.isShowing() && wizard.getCurrentPanel() == wizard.getPanel(0));
		} finally {
			disposeAll();
			server.stop();
		}
	}

	/** Logs in to the stand-in and shows the wizards pane of the server's own node. */
	static NBEAssistant pane(StandInServer server) throws Exception
	{
		// Same setup as the first test: the wizards-home scenario, login as admin on localhost,
		// then the root node selected.
		configure(server, "wizards-home");
		PersistenceService.open("vrts.nbe.AdminConsole");
		AdminConsole console = AdminConsoleTest.open();
		AdminConsoleTest.logIn(console, "localhost", "admin", "admin");
		waitFor("the main panel", () -> console.nbeMain != null && console.nbeMain.getParent() == console.getContentPane());
		onEdt(() -> console.nbeMain.getTree().selectNode(console.nbeMain.getTree().getRoot()));
		waitFor("the wizards pane", () -> all(console, NBEAssistant.class).size() == 1);
		return onEdt(() -> all(console, NBEAssistant.class).get(0));
	}

	/**
	 * Returns the button at the given index in the pane's component order; the
	 * NBEAssistantConstants values passed in are used as these indexes.
	 */
	static JButton wizardButton(NBEAssistant pane, int wizard) throws Exception
	{
		return onEdt(() -> all(pane, JButton.class).get(wizard));
	}
}
