package vrts.nbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static vrts.SwingTestSupport.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.licensing.LicenseKeyDialog;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.MOM;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.bpmgmt.BackupPoliciesPanel;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;

/** The administration console from its start (login panel, login, the shell's jobs) against the stand-in server. */
public class AdminConsoleTest
{
	/**
	 * This store is opened before any console starts. The change-server test closes and reopens it
	 * to read back what was written.
	 */
	private static final String STORE = "vrts.nbe.AdminConsole";
	private static StandInServer server;
	/** The settings the run had before, put back at the end. */
	private static String userHome, nbjConf;
	/** Logged in as admin at the start; the shell jobs run in it. */
	private static AdminConsole console;

	@BeforeClass
	public static void startServerAndLogIn() throws Exception
	{
		server = StandInServer.startInProcess();
		userHome = System.getProperty("user.home");
		nbjConf = System.getProperty("vrts.nbj.conf");
		File home = Files.createTempDirectory("console-home").toFile();
		System.setProperty("user.home", home.getPath());
		File conf = new File(home, "nbj.conf");
		List<String> settings = new ArrayList<String>();
		for (String line : Files.readAllLines(new File("src/main/resources/nbj.conf").toPath()))
			settings.add(line.startsWith("BPJAVA_PORT") ? "BPJAVA_PORT = " + server.getPort() : line);
		Files.write(conf.toPath(), settings);
		System.setProperty("vrts.nbj.conf", conf.getPath());
		PersistenceService.open(STORE);
		console = open();
		logIn(console, "localhost", "admin", "admin");
		// Login is done only once the main panel has become the content pane's child, replacing
		// the login panel.
		waitFor("the main panel", () -> console.nbeMain != null && console.nbeMain.getParent() == console.getContentPane());
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop();
		System.setProperty("user.home", userHome);
		// System.setProperty throws on a null value, so a setting that was absent before is
		// cleared instead of being set.
		if (nbjConf == null)
			System.clearProperty("vrts.nbj.conf");
		else
			System.setProperty("vrts.nbj.conf", nbjConf);
	}

	// ---- driving the windows as a user does

	private static AbstractButton button(Container c, String text)
	{
		// Searches every descendant button for an exact text match, and fails the test if none has
		// it.
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	static AdminConsole open() throws Exception
	{
		AdminConsole c = onEdt(() -> {
			AdminConsole frame = new AdminConsole();
			frame.setVisible(true);
			return frame;
		});
		// The login panel is ready once it holds exactly one password field.
		waitFor("the login panel", () -> all(c.loginPanel, JPasswordField.class).size() == 1);
		return c;
	}

	/** Fills the login panel's fields and presses its Login button (the frame's default button). */
	static void logIn(AdminConsole c, String host, String user, String password) throws Exception
	{
		onEdt(() -> {
			// The first three text fields are host, user and password. A JPasswordField is a
			// JTextField, so it is found as the third.
			List<JTextField> fields = all(c.loginPanel, JTextField.class);
			fields.get(0).setText(host);
			fields.get(1).setText(user);
			fields.get(2).setText(password);
		});
		// The click is queued rather than awaited, because a failed login opens a modal message
		// that the caller answers.
		later(() -> c.getRootPane().getDefaultButton().doClick());
	}

	private static List<String> children(CommonTreeNode node)
	{
		List<String> names = new ArrayList<String>();
		// Walks the child chain by next sibling and collects each child's display text.
		for (CommonTreeNode child = node.getFirstChild(); child != null; child = child.getNextSibling())
			names.add(child.getText());
		return names;
	}

	private static CommonTreeNode child(CommonTreeNode node, String name)
	{
		for (CommonTreeNode child = node.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getText().equals(name))
				return child;
		throw new AssertionError("no node " + name + " under " + node.getText());
	}

	private static UIObject root(NBEMain main)
	{
		return (UIObject) main.getTree().getRoot().getUserObject();
	}

	// ---- login and the first screen

	@Test(timeout = 60000)
	public void loginReplacesTheLoginPanelWithTheServerTree() throws Exception
	{
		AdminConsole c = open();
		logIn(c, "localhost", "admin", "admin");
		waitFor("the main panel", () -> c.nbeMain != null);
		onEdt(() -> {
			NBEMain main = c.nbeMain;
			// After login the content pane holds the status panel and no longer the login panel.
			// The root is the master server, type 0, shown as "localhost (" followed by the
			// master-server label and ")".
			assertFalse(Arrays.asList(c.getContentPane().getComponents()).contains(c.loginPanel));
			assertSame(main.getStatusPanel().getParent(), c.getContentPane());
			assertTrue(root(main) instanceof NBEServerComponent);
			assertEquals(0, main.getServerType());
			assertEquals("localhost (" + LocalizedConstants.LB_Master_Server + ")", root(main).getDisplayName());
			List<String> tools = children(main.getTree().getRoot());
			assertTrue(tools.toString(), tools.containsAll(Arrays.asList(LocalizedConstants.TR_Backup_Archive_and_Restore,
					LocalizedConstants.TR_Activity_Monitor, LocalizedConstants.TR_NB_MGMT,
					LocalizedConstants.TR_MEDIA_MGMT, vrts.nbu.admin.bpvault.LocalizedConstants.TR_Vault_Mgr)));
			assertEquals(main.getDefaultApplicationTitle(), c.getTitle());
			assertEquals(5, c.JMenuBar1.getMenuCount());
			c.dispose();
		});
		// the role check found an administrator, so the multi-master and media information were read
		assertEquals(0, MOM.getInitStatus());
		assertTrue(MOM.isDC() && MOM.isEvaluation());
		assertEquals(2000000000L, MOM.getSoftwareExpiration());
		assertEquals(vrts.LocalizedConstants.GF_nbuDCBannerEval, System.getProperty("vrts.common.utilities.BANNER_PATH"));
		assertTrue(OVMedia.isCacheLoaded());
	}

	@Test(timeout = 60000)
	public void wrongPasswordAndEmptyHostAreRefusedWithTheConsolesMessages() throws Exception
	{
		AdminConsole c = open();
		// the login window opens 180 pixels in from the screen's corner
		assertEquals(new java.awt.Point(180, 180), onEdt(() -> c.getLocation()));
		// A wrong password shows the login error filled with code 503 and the server's text. An
		// empty host shows the invalid-host message. After both, the console stays on its login
		// panel.
		logIn(c, "localhost", "admin", "guess");
		assertEquals(Util.format(vrts.nbu.LocalizedConstants.ERR_Unable_to_login,
				new String[] {"503", "invalid user name or password"}), answerAttention());
		logIn(c, "", "admin", "admin");
		assertEquals(vrts.nbu.LocalizedConstants.LB_Host_invalid, answerAttention());
		onEdt(() -> {
			assertNull(c.nbeMain);
			assertTrue(Arrays.asList(c.getContentPane().getComponents()).contains(c.loginPanel));
			c.dispose();
		});
	}

	@Test(timeout = 60000)
	public void aClientLoginShowsBackupArchiveAndRestoreAsTheRoot() throws Exception
	{
		// the privileges read for a server are kept for the whole run, as they are in a console
		readPrivilegesAs("jdoe");
		try {
			AdminConsole c = open();
			logIn(c, "localhost", "jdoe", "jdoe");
			waitFor("the main panel", () -> c.nbeMain != null);
			onEdt(() -> {
				// A client login gets the restore object as its root and server type 2, and
				// changing server is disabled.
				assertTrue(root(c.nbeMain) instanceof NBERestoreObject);
				assertEquals(2, c.nbeMain.getServerType());
				assertFalse(c.nbeMain.changeServerMenuItem_.isEnabled());
				c.dispose();
			});
		} finally {
			// The admin privileges are read again so that later tests keep the administrator's
			// view.
			readPrivilegesAs("admin");
		}
	}

	private static void readPrivilegesAs(String user) throws Exception
	{
		ServerRequest request = new ServerRequest(user, user, "localhost", server.getPort());
		request.Logon();
		// Logs on with a direct server request, reads the privileges for localhost through the
		// role agent, then stops the connection.
		new RoleBasedSecurityAgent(new AdminConsole.MyUIArgumentSupplier(null, request)).getPrivileges("localhost", true);
		request.StopServerIntf();
	}

	// ---- the shell's jobs

	@Test(timeout = 90000)
	public void changeServerRebuildsTheTreeAndKeepsTheServerNames() throws Exception
	{
		AdminConsole c = open();
		logIn(c, "localhost", "admin", "admin");
		waitFor("the main panel", () -> c.nbeMain != null);
		NBEMain main = c.nbeMain;
		// The change-server dialog is modal, so it is opened with later and found with window.
		later(() -> main.changeServerMenuItem_.doClick());
		NBEChangeServerDlg dialog = window(NBEChangeServerDlg.class);
		onEdt(() -> {
			dialog.serverNameTF_.setText("media1");
			dialog.okButton_.doClick();
		});
		// The tree is rebuilt for the media server, type 1. Its root names media1, it has media
		// management but not policy management, and the title names media1.
		waitFor("the media server's tree", () -> root(main).getDisplayName().startsWith("media1"));
		onEdt(() -> {
			assertEquals(1, main.getServerType());
			List<String> tools = children(main.getTree().getRoot());
			assertFalse(tools.contains(LocalizedConstants.TR_NB_MGMT));
			assertTrue(tools.contains(LocalizedConstants.TR_MEDIA_MGMT));
			assertTrue(c.getTitle().contains("media1"));
		});
		// the names used are kept in the store when it is written
		PersistenceService.close();
		PersistenceService.open(STORE);
		// Server names are stored joined by bars, each followed by one.
		assertEquals("localhost|media1|",
				PersistenceService.getPersistentData("NBEServerList").peGetChild("Servers").peGetValue());

		// an unknown host is refused and the tree stays
		later(() -> main.changeServerMenuItem_.doClick());
		// The dialog found here is not stored. The steps below use the first one, so the same
		// dialog instance comes back each time.
		window(NBEChangeServerDlg.class);
		onEdt(() -> {
			dialog.serverNameTF_.setText("nowhere");
			dialog.okButton_.doClick();
		});
		assertTrue(answerAttention().contains("nowhere"));
		onEdt(() -> assertTrue(root(main).getDisplayName().startsWith("media1")));

		// a name with a space is refused, and closing the dialog then cancels the change
		later(() -> main.changeServerMenuItem_.doClick());
		window(NBEChangeServerDlg.class);
		onEdt(() -> dialog.serverNameTF_.setText("media 1"));
		// The OK click goes through later, as the refusal opens a modal message that
		// answerAttention dismisses. Closing the window afterwards sets the dialog's status to
		// CANCEL.
		later(() -> dialog.okButton_.doClick());
		answerAttention();
		onEdt(() -> {
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			assertEquals(NBEChangeServerDlg.CANCEL, dialog.getStatus());
		});
		onEdt(() -> c.dispose());
	}

	@Test(timeout = 60000)
	public void newWindowShowsTheSelectedNodeInAFrameOfItsOwn() throws Exception
	{
		NBEMain main = console.nbeMain;
		onEdt(() -> {
			// With the root selected, the new frame shows the same server in a tree of its own,
			// with its own root object and tool nodes the main tree also has. Closing it lowers
			// the window count by one and disposes the frame.
			main.getTree().selectNode(main.getTree().getRoot());
		});
		later(() -> main.newWindowMenuItem_.doClick());
		NBEFrame frame = window(NBEFrame.class);
		waitFor("the new window's tree", () -> frame.nbeMain.getTree().getRoot() != null);
		onEdt(() -> {
			assertTrue(root(frame.nbeMain) instanceof NBEServerComponent);
			assertTrue(root(frame.nbeMain) != root(main));
			List<String> tools = children(frame.nbeMain.getTree().getRoot());
			assertTrue(tools.contains(LocalizedConstants.TR_NB_MGMT));
			assertTrue(children(main.getTree().getRoot()).containsAll(tools));
			assertEquals(main.getServerName(), frame.nbeMain.getServerName());
			int windows = NBEMain.getWindowCount();
			frame.nbeMain.closeWindow();
			assertEquals(windows - 1, NBEMain.getWindowCount());
			assertFalse(frame.isDisplayable());
		});
	}

	@Test(timeout = 60000)
	public void backForwardUpAndHidingTheTreeAndToolBar() throws Exception
	{
		NBEMain main = console.nbeMain;
		onEdt(() -> {
			CommonTreeNode top = main.getTree().getRoot();
			CommonTreeNode policies = child(top, LocalizedConstants.TR_NB_MGMT);
			CommonTreeNode media = child(top, LocalizedConstants.TR_MEDIA_MGMT);
			// The selection history runs top, policies, media. Back goes to policies and Forward
			// to media, after which Forward is disabled. The folder button goes up to top, media's
			// parent.
			main.getTree().selectNode(top);
			main.getTree().selectNode(policies);
			main.getTree().selectNode(media);
			main.leftArrowButton_.doClick();
			assertSame(policies, main.getTree().getSelectedNode());
			assertTrue(main.rightArrowButton_.isEnabled());
			main.rightArrowButton_.doClick();
			assertSame(media, main.getTree().getSelectedNode());
			assertFalse(main.rightArrowButton_.isEnabled());
			main.folderButton_.doClick();
			assertSame(top, main.getTree().getSelectedNode());

			// Collapsing removes the tree from the split pane and unchecks Show Tree, and checking
			// it puts the tree back. Show Tool Bars hides and shows the bar that holds the arrow
			// buttons.
			main.collapseButton_.doClick();
			assertNull(main.JSplitPane1_.getLeftComponent());
			assertFalse(main.showTree_.getState());
			main.showTree_.doClick();
			assertSame(main.getTree(), main.JSplitPane1_.getLeftComponent());

			main.showToolBars_.doClick();
			assertFalse(main.leftArrowButton_.getParent().isVisible());
			main.showToolBars_.doClick();
			assertTrue(main.leftArrowButton_.getParent().isVisible());
		});
	}

	@Test(timeout = 60000)
	public void helpTopicsTellsThatTheTopicsPageIsNotInstalled() throws Exception
	{
		NBEMain main = console.nbeMain;
		onEdt(() -> main.getTree().selectNode(main.getTree().getRoot()));
		later(() -> main.helpTopicsMenuItem_.doClick());
		assertEquals("No help page is installed for the topic Help.", answerAttention());
	}

	@Test(timeout = 60000)
	public void exportWritesTheShownListToTheChosenFile() throws Exception
	{
		NBEMain main = console.nbeMain;
		// The file is written in the temporary home set up for the run.
		File file = new File(System.getProperty("user.home"), "storage-units.txt");
		later(() -> {
			// Expands policy management and selects storage-unit management, then waits until the
			// export selection is a storage object and Export is enabled.
			CommonTreeNode management = child(main.getTree().getRoot(), LocalizedConstants.TR_NB_MGMT);
			main.getTree().expandNode(management);
			main.getTree().selectNode(child(management, LocalizedConstants.TR_Storage_Unit_Management));
		});
		waitFor("the storage units", () -> main.getExportSelection() instanceof NBEStorageObject && main.exportMenuItem_.isEnabled());
		later(() -> main.exportMenuItem_.doClick());
		AtomicReference<JFileChooser> shown = new AtomicReference<JFileChooser>();
		waitFor("the file chooser", () -> {
			// Looks through every showing dialog for a file chooser, and keeps the last one found.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (JFileChooser c : all(((JDialog) w).getContentPane(), JFileChooser.class))
						shown.set(c);
			return shown.get() != null;
		});
		JFileChooser chooser = shown.get();
		onEdt(() -> {
			// approveSelection acts as the chooser's approve button and returns the chosen file to
			// the export.
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		waitFor("the exported file", () -> file.length() > 0);
		String exported = new String(Files.readAllBytes(file.toPath()));
		assertTrue(exported, exported.contains("localhost-tld-0") && exported.contains("disk1"));
	}

	@Test(timeout = 60000)
	public void theChosenTimeZoneIsUsedAndKeptForTheNextStart() throws Exception
	{
		TimeZone before = TimeZone.getDefault();
		try {
			later(() -> console.nbeMain.adjustTimezoneMenuItem_.doClick());
			AdjustTZDlg dialog = window(AdjustTZDlg.class);
			onEdt(() -> {
				// Radio button 1 picks another zone and combo box 0 lists the zones; OK then
				// applies Asia/Tokyo.
				all(dialog.getContentPane(), JRadioButton.class).get(1).doClick();
				all(dialog.getContentPane(), JComboBox.class).get(0).setSelectedItem("Asia/Tokyo");
				button(dialog.getContentPane(), "OK").doClick();
			});
			assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
			// The default is reset before a new console is built, so Tokyo showing again proves
			// the constructor applied the kept zone. The finally block deletes the kept file from
			// the temporary home.
			TimeZone.setDefault(before);
			AdminConsole next = onEdt(() -> new AdminConsole());
			assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
			onEdt(() -> next.dispose());
		} finally {
			TimeZone.setDefault(before);
			new File(System.getProperty("user.home"), ".nbjtimezone").delete();
		}
	}

	@Test(timeout = 60000)
	public void aboutShowsTheVersionAndTheServersExpiry() throws Exception
	{
		later(() -> console.nbeMain.helpAboutMenuItem_.doClick());
		vrts.AboutDialog about = window(vrts.AboutDialog.class);
		String shown = onEdt(() -> textOf(about.getContentPane()));
		onEdt(() -> about.setVisible(false));
		assertTrue(shown, shown.contains("4.5GA"));
		// The expiry is 2000000000 seconds, the same value MOM reported at login, times 1000 for
		// Date's milliseconds, shown in Date's own text form.
		assertTrue(shown, shown.contains("Expiration date: " + new Date(2000000000L * 1000)));
	}

	@Test(timeout = 60000)
	public void licenseKeysAreRefusedByTheServer() throws Exception
	{
		later(() -> console.nbeMain.licenseKeyMenuItem_.doClick());
		LicenseKeyDialog dialog = window(LicenseKeyDialog.class);
		onEdt(() -> {
			all(dialog.getContentPane(), JTextField.class).get(0).setText("ABCD-EFGH-IJKL");
			// The Add click is queued inside the event-thread step, because the server's refusal
			// comes back in a modal message.
			later(() -> button(dialog.getContentPane(), "Add").doClick());
		});
		assertTrue(answerAttention().contains("refused"));
		onEdt(() -> dialog.setVisible(false));
	}
	@Test(timeout = 120000)
	public void everyNodeOpensItsToolsPanel() throws Exception
	{
		NBEMain main = console.nbeMain;
		// A breadth-first walk: nodes grows while the loop reads it, so the children of each
		// visited node are appended and visited later. The loop ends when no node adds children.
		List<CommonTreeNode> nodes = new ArrayList<CommonTreeNode>();
		nodes.add(onEdt(() -> main.getTree().getRoot()));
		List<String> failed = new ArrayList<String>();
		for (int i = 0; i < nodes.size(); i++) {
			CommonTreeNode node = nodes.get(i);
			later(() -> {
				main.getTree().selectNode(node);
				main.getTree().expandNode(node);
			});
			// A node counts as opened once it is selected and either its user object is the export
			// selection or the error panel names it.
			waitFor("the panel of " + node.getText(), () -> main.getTree().getSelectedNode() == node
					&& (main.getExportSelection() == node.getUserObject() || failedToOpen(main, node)));
			onEdt(() -> {
				if (failedToOpen(main, node))
					failed.add(node.getText());
				for (CommonTreeNode child = node.getFirstChild(); child != null; child = child.getNextSibling())
					nodes.add(child);
			});
		}
		// Failures are gathered, not asserted one by one, so one run lists every node whose panel
		// failed.
		assertEquals(nodes.size() + " nodes", new ArrayList<String>(), failed);
	}

	@Test(timeout = 60000)
	public void thePolicyTreeOpensAtTheWidthThePoliciesPanelAsks() throws Exception
	{
		NBEMain main = console.nbeMain;
		// Takes the first child under policy management whose user object is a policy object.
		CommonTreeNode policies = onEdt(() -> {
			for (CommonTreeNode n = child(main.getTree().getRoot(), LocalizedConstants.TR_NB_MGMT).getFirstChild(); ; n = n.getNextSibling())
				if (n.getUserObject() instanceof NBEPolicyObject)
					return n;
		});
		later(() -> main.getTree().selectNode(policies));
		// The width is read only once the policies panel is showing and the split pane has been
		// validated; before that the tree may not yet be laid out.
		waitFor("the policies panel", () -> main.JSplitPane1_.getRightComponent() instanceof BackupPoliciesPanel
				&& main.JSplitPane1_.getRightComponent().isShowing() && main.JSplitPane1_.isValid());
		onEdt(() -> assertEquals(BackupPoliciesPanel.TREE_WIDTH,
				all((Container) main.JSplitPane1_.getRightComponent(), CommonTree.class).get(0).getWidth()));
	}

	/** The window shows its error panel for the node. */
	private static boolean failedToOpen(NBEMain main, CommonTreeNode node)
	{
		// True only while the error panel is the right-hand component and one of its labels
		// contains the node's text.
		if (main.displayErrorPanel == null || main.JSplitPane1_.getRightComponent() != main.displayErrorPanel)
			return false;
		for (JLabel label : all(main.displayErrorPanel, JLabel.class))
			if (label.getText() != null && label.getText().contains(node.getText()))
				return true;
		return false;
	}
}
