/*
 * Drives the launcher applet end to end. Each test starts an in-process server, loads a named
 * scenario into it with configure, and starts the applet through AppletHost with
 * HostName=localhost. It then logs in as admin, opens applications from the Start menu, the
 * assistant or the launch image, and waits for their windows. The helpers keep the order a login
 * needs: one attention dialog is answered, then the assistant window appears and must finish
 * loading before it is disposed. Windows are found by title among the showing LaunchFrame
 * instances, and each test stops the server in a finally block.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.reporter.Reporter;
import vrts.reporter.cell.AbstractCell;

import standin.AppletHost;
import standin.StandInServer;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.nbu.GettingStartedWizard;
import vrts.nbu.PanelStep1;
import vrts.nbu.PanelStep2;
import vrts.nbu.admin.bpmgmt.BackupPoliciesPanel;
import vrts.nbu.admin.bpmgmt.ClassCollection;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

/** The launcher applet started by the README's host example, against the stand-in server. */
public class LaunchTest
{
	/**
	 * Logs in by hand and checks the first seven Start menu items. Only items 2, 3 and 4
	 * (policies, client, reports) are enabled, which matches the attention message about
	 * unauthorized applications.
	 */
	@Test(timeout = 120000)
	public void hostExampleLogsInShowsTheSevenButtonsAndOpensPolicies() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			configure(server, "launch-home");

			AppletHost.main(new String[] {"HostName=localhost"});
			// AppletHost.main has created and started the launcher, so AppContext.getApplet
			// returns it here.
			Launch launch = (Launch) AppContext.getApplet();
			JFrame frame = (JFrame) Util.getFrame(launch);
			onEdt(() -> {
				List<JTextField> fields = all(launch.getContentPane(), JTextField.class);
				// The first field is filled from the HostName parameter; the second and third take
				// user and password.
				assertEquals("localhost", fields.get(0).getText());
				fields.get(1).setText("admin");
				fields.get(2).setText("admin");
				return null;
			});
			// Posted with invokeLater rather than onEdt, so this thread stays free to answer the
			// attention dialog that the click leads to.
			SwingUtilities.invokeLater(() -> frame.getRootPane().getDefaultButton().doClick());
			// the applications without an initializer are not offered: the launcher says so
			assertEquals(LocalizedConstants.ERR_Some_unauthorized.trim(), answerAttention());
			onEdt(loadedAssistant()::dispose);

			// The launch image is found by its nested class name ending in $AppCanvas; the lambda
			// yields null if no such component exists.
			Component canvas = onEdt(() -> {
				for (Component c : all(launch.getContentPane(), Component.class))
					if (c.getClass().getName().endsWith("$AppCanvas"))
						return c;
				return null;
			});
			onEdt(() -> {
				assertEquals(new Dimension(470, 350), canvas.getPreferredSize());
				JMenu start = all(launch.getContentPane(), JMenuBar.class).get(0).getMenu(0);
				String[] names = new String[7];
				boolean[] enabled = new boolean[7];
				for (int i = 0; i < 7; i++) {
					names[i] = start.getItem(i).getText();
					enabled[i] = start.getItem(i).isEnabled();
				}
				assertEquals(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management, names[2]);
				assertEquals(LocalizedConstants.MN_BAR, names[3]);
				assertEquals(vrts.nbu.LocalizedConstants.ST_Reports, names[4]);
				// Traced against the names checked above: index 2 is policies, 3 the client, 4
				// reports; 0, 1, 5 and 6 are disabled for this scenario.
				assertArrayEquals(new boolean[] {false, false, true, true, true, false, false}, enabled);
				return null;
			});

			// the client and the reports from the Start menu
			for (String app : new String[] {LocalizedConstants.MN_BAR, vrts.nbu.LocalizedConstants.ST_Reports}) {
				// Each started application opens its own LaunchFrame titled with its name.
				// Disposing it keeps later title searches from matching a stale window.
				launch.startApp(app);
				onEdt(frame(app)::dispose);
			}

			// the Start menu's assistant offers the policy wizard alone
			launch.startApp(LocalizedConstants.MN_Assistant);
			LaunchFrame assistant = loadedAssistant();
			onEdt(() -> {
				// loadedAssistant has already waited for button 4, the policy wizard, to be
				// enabled; the four before it stay disabled.
				for (int i = 0; i < 4; i++)
					assertFalse(all(assistant, JButton.class).get(i).isEnabled());
				assistant.dispose();
				return null;
			});

			// the policy button on the launch image
			onEdt(() -> {
				// A move, a press and a release at 380,100 on the image. The policies frame waited
				// for below shows that this point opens policy management.
				for (int id : new int[] {MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
					canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), 0, 380, 100, 1, false, MouseEvent.BUTTON1));
				return null;
			});
			LaunchFrame policies = frame(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management);
			// The root may still be null while the tree loads, so the walk starts only from an
			// existing root and follows sibling links.
			waitFor("the policies", () -> {
				List<String> names = new ArrayList<String>();
				for (CommonTree tree : all(policies, CommonTree.class))
					for (CommonTreeNode n = tree.getRoot() == null ? null : tree.getRoot().getFirstChild(); n != null; n = n.getNextSibling())
						names.add(n.toString());
				return names.contains("daily_unix") && all(policies, BackupPoliciesPanel.class).size() == 1;
			});
			onEdt(() -> {
				assertTrue(policies.getTitle().contains(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management));
				// frame is the launcher's own window; both are disposed here because this test has
				// no disposeAll in its finally block.
				frame.dispose();
				policies.dispose();
				return null;
			});
		} finally {
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void changeMasterServerRefusesAHostThatTheServerDoesNotKnow() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			configure(server, "launch-master");
			logIn().startApp(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management);
			LaunchFrame policies = frame(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management);
			CommonTree tree = onEdt(() -> all(policies, CommonTree.class).get(0));
			// The login server's scenario holds two policies, so two root children mean the first
			// load is done.
			waitFor("the policies", () -> tree.getRoot() != null && tree.getRoot().getChildCount() == 2);
			changeMasterServer(policies, "ghost");
			// The server's refusal arrives as an attention message with status 48 and the host
			// name at the end.
			assertTrue(answerAttention().endsWith("48: host is not known to the server: ghost"));
			// After the refusal the tree's root object names the unknown host as unconnected, with
			// no policies under it.
			ClassCollection ghost = (ClassCollection) onEdt(() -> tree.getRoot().getUserObject());
			assertEquals("ghost", ghost.getServerName());
			assertEquals(vrts.LocalizedConstants.ST_Unconnected, ghost.getConnectionStatus());
			assertEquals(0, (int) onEdt(() -> tree.getRoot().getChildCount()));
			// Switching back to localhost must reload the same two policies into the same tree.
			changeMasterServer(policies, "localhost");
			waitFor("the login server's policies again", () -> tree.getRoot().getChildCount() == 2);
		} finally {
			disposeAll();
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void theAssistantStartsTheVolumeAndDeviceWizardsForAUserAuthorizedForThem() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			configure(server, "launch-wizards");
			Launch launch = logIn();
			// closed, then offered again to a user authorized for media and storage units
			onEdt(() -> {
				// windowClosing is called directly with a null event to close the assistant. New
				// connection data is then handed over before it is started again.
				launch.assistant.windowClosing(null);
				launch.assistant.setConnectionData(new int[] {1, 1, 1}, launch.getServerRequest());
			});
			launch.startApp(LocalizedConstants.MN_Assistant);
			LaunchFrame assistant = loadedAssistant();
			// Among the assistant's buttons, index 2 starts the volume wizard and index 1 the
			// device wizard.
			waitFor("the volume wizard's button", () -> all(assistant, JButton.class).get(2).isEnabled());
			// Clicks are posted with later so this thread can wait for the wizard window that the
			// click opens.
			later(all(assistant, JButton.class).get(2)::doClick);
			VolumeConfigWizard volumes = window(VolumeConfigWizard.class);
			later(volumes::cancelButton_clicked);
			waitFor("the volume wizard closed", () -> !volumes.isShowing());
			later(all(assistant, JButton.class).get(1)::doClick);
			window(DeviceConfigWizard.class);
		} finally {
			disposeAll();
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void gettingStartedMadeForTheLauncherHandsOnToTheDeviceWizard() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			configure(server, "launch-getting-started");
			Launch launch = logIn();
			// as the assistant's loader makes it, and as its button starts it
			GettingStartedWizard wizard = GettingStartedWizard.getGettingStartedWizard(
				Util.getFrame(launch), launch, launch.getServerRequest());
			// Started the way the assistant's button starts it, for host localhost with 0 as
			// second argument.
			later(() -> wizard.startChildOperation("localhost", 0));
			window(GettingStartedWizard.class);
			// The first Next leads to PanelStep1; the second opens the device wizard.
			later(wizard::nextButton_clicked);
			waitFor("step 1", () -> wizard.getCurrentPanel() instanceof PanelStep1);
			later(wizard::nextButton_clicked);
			DeviceConfigWizard devices = window(DeviceConfigWizard.class);
			// a storage unit on the server lets the wizard go on when the device wizard closes
			later(devices::cancelButton_clicked);
			// isBusy must be false too, so the wizard has finished its work after the device
			// wizard closed.
			waitFor("step 2", () -> wizard.getCurrentPanel() instanceof PanelStep2 && !wizard.isBusy());
			// step 3 hands on to the catalog backup wizard
			onEdt(() -> wizard.showWizardPanel(3, null));
			later(wizard::nextButton_clicked);
			window(NBCatalogConfigWizard.class);
		} finally {
			disposeAll();
			server.stop();
		}
	}

	/**
	 * Opens the Change Master Server dialog from the frame's menu bar, types the host and presses
	 * OK. Both clicks are posted with later, so this method returns before any message that
	 * follows OK appears; callers wait for it themselves.
	 */
	private static void changeMasterServer(LaunchFrame policies, String host) throws Exception
	{
		later(() -> menuItem(all(policies, JMenuBar.class).get(0), "Change Master Server...").doClick());
		InputTextDialog input = window(InputTextDialog.class);
		onEdt(() -> { input.setInputText(host); later(button(input, "OK")::doClick); return null; });
	}

	/** Starts the host example and logs in as admin; answers the launcher. */
	public static Launch logIn() throws Exception
	{
		AppletHost.main(new String[] {"HostName=localhost"});
		return logIn((Launch) AppContext.getApplet());
	}

	/**
	 * Leaves the host field as filled from the HostName parameter and sets only user and password.
	 */
	private static Launch logIn(Launch launch) throws Exception
	{
		onEdt(() -> {
			List<JTextField> fields = all(launch.getContentPane(), JTextField.class);
			fields.get(1).setText("admin");
			fields.get(2).setText("admin");
			later(((JFrame) Util.getFrame(launch)).getRootPane().getDefaultButton()::doClick);
		});
		// The login's attention dialog is answered; its text is not checked here.
		answerAttention();
		// a first login shows the assistant, as its check box starts checked; it is closed once loaded
		onEdt(loadedAssistant()::dispose);
		return launch;
	}

	/** Waits for the assistant's window and for its load, which enables the policy wizard. */
	private static LaunchFrame loadedAssistant() throws Exception
	{
		LaunchFrame assistant = frame(vrts.nbu.LocalizedConstants.LB_ASST_TITLE);
		// Button 4, the policy wizard, is enabled only once the assistant has loaded.
		waitFor("the assistant's wizards", () -> all(assistant, JButton.class).get(4).isEnabled());
		return assistant;
	}

	/** Waits for the shown launcher window whose title names the application. */
	public static LaunchFrame frame(String app) throws Exception
	{
		// Filled only on the poll that finds a match, so get(0) is the first matching window in
		// Window.getWindows order. The match is a substring of the title.
		List<LaunchFrame> found = new ArrayList<LaunchFrame>();
		waitFor(app + " shown", () -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof LaunchFrame && w.isShowing() && ((LaunchFrame) w).getTitle().contains(app))
					found.add((LaunchFrame) w);
			return !found.isEmpty();
		});
		return found.get(0);
	}

	@Test(timeout = 120000)
	public void theClientOpensOnItsRestoreTabWithItsDefaultButton() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		List<Throwable> thrown = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		try {
			configure(server, "launch-client");
			Launch launch = logIn();
			// Installed after the login, so only exceptions thrown while the client opens are
			// collected; the previous handler is put back in finally.
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
			launch.startApp(LocalizedConstants.MN_BAR);
			LaunchFrame client = frame(LocalizedConstants.MN_BAR);
			waitFor("the restore tab's default button", () -> client.getRootPane().getDefaultButton() != null);
			onEdt(() -> {
				// Compared as text so that a failure shows the collected exceptions.
				assertEquals("[]", thrown.toString());
				JTabbedPane tabs = all(client, JTabbedPane.class).get(0);
				assertEquals(vrts.nbu.client.JBP.LocalizedConstants.LAB_RESTORE_F, tabs.getTitleAt(tabs.getSelectedIndex()));
				// The default button must lie inside the selected Restore tab, not elsewhere in
				// the frame.
				assertTrue(((java.awt.Container) tabs.getSelectedComponent()).isAncestorOf(client.getRootPane().getDefaultButton()));
				return null;
			});
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
			disposeAll();
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void reportsShowTheirNodesAndALinkOpensAndRunsItsReport() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			configure(server, "launch-reports");
			logIn().startApp(vrts.nbu.LocalizedConstants.ST_Reports);
			LaunchFrame reports = frame(vrts.nbu.LocalizedConstants.ST_Reports);
			// The report page is ready when its single table shows ten rows, one per report node.
			waitFor("the report page", () -> all(reports, JTable.class).size() == 1 && table(reports).getRowCount() == 10);
			CommonTree tree = onEdt(() -> all(reports, CommonTree.class).get(0));
			onEdt(() -> {
				assertEquals(10, tree.getRoot().getChildCount());
				// Row 4's first cell carries the hyperlink that selects the media lists node; Run
				// Report then lists three rows.
				Reporter.fireHyperlink(((AbstractCell) table(reports).getValueAt(4, 0)).getHyperlinkEvent());
				assertEquals(vrts.nbe.LocalizedConstants.TR_MediaLists, tree.getSelectedNode().getText());
				button(reports, "Run Report").doClick();
				return null;
			});
			waitFor("the media list", () -> rows(reports) == 3);
		} finally {
			disposeAll();
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void childVmModeOpensTheApplicationOverTheLaunchersSnapshot() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		Launch launch = null;
		try {
			configure(server, "launch-child");
			AppletHost.main(new String[] {"HostName=localhost", "SPAWN_NEW_VM=true"});
			launch = logIn((Launch) AppContext.getApplet());
			// Collects the launcher's snapshot files in the working directory by name prefix.
			// After sorting by path the last one is taken.
			File[] snapshots = new File(".").listFiles((dir, name) -> name.startsWith(Launch.SERIALIZED_LAUNCH_PATH));
			Arrays.sort(snapshots);
			// as startStub starts the child: the initializer class and the newest snapshot file
			System.setProperty("vrts.nbu.admin.LAUNCH_APP_NAME", "vrts.nbu.admin.bpmgmt.AppInitializer");
			System.setProperty("vrts.nbu.admin.LAUNCH_SERIAL_NAME", snapshots[snapshots.length - 1].getPath());
			// Runs AppStub in this VM, which reads the two properties set above, instead of
			// spawning a child process.
			AppletHost.main(new String[] {AppStub.class.getName()});
			LaunchFrame policies = frame(vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management);
			waitFor("the policies", () -> text(policies).contains("daily_unix"));
		} finally {
			// Null when setup failed before the login returned.
			if (launch != null)
				launch.destroy();
			disposeAll();
			server.stop();
		}
	}
}
