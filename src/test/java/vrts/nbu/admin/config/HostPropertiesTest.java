/*
 * Exercises the Host Properties node against an in-process server. It covers its host lists, the
 * properties dialog pages, export and the frozen image client dialog, and checks what each save
 * leaves in the server's files and records. A test opens a child view with show, selects a host
 * row, and opens its properties through the node's first toolbar button. It then picks a page in
 * the dialog's tree by node id, changes controls on the event thread, confirms, and reads the
 * server state.
 */
package vrts.nbu.admin.config;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBEHostPropertiesObject;

/** The Host Properties node (host lists, the properties dialog, export, frozen-image client) against the stand-in. */
public class HostPropertiesTest {
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	NBEHostPropertiesObject node;

	@Before
	public void open() throws Exception {
		// Each test gets its own server, which close shuts down afterward.
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		frame = new JFrame();
		UIArgumentSupplierAdapter console = console(frame, request);
		onEdt(() -> {
			node = new NBEHostPropertiesObject(console);
			// Children are created before any view is shown, so show and properties can index
			// them.
			node.getChildren();
			frame.setSize(800, 500);
			frame.setVisible(true);
			return null;
		});
	}

	@After
	public void close() throws Exception {
		closeAll(request, server);
	}

	/** Shows the node's child view i and answers its host table. */
	JTable show(int child) throws Exception {
		return onEdt(() -> {
			// Child -1 shows the node's own view, the list of all hosts. Going by the tests, index
			// 0 holds the master, 1 media servers and 2 clients.
			Component view = child < 0 ? node.getDisplayComponent() : node.getChildren()[child].getDisplayComponent();
			frame.getContentPane().removeAll();
			frame.add(view);
			frame.validate();
			return table((Container) view);
		});
	}

	/**
	 * Joins each row's host name and host kind, columns 0 and 1, as host/kind.
	 */
	static List<String> hosts(JTable t) throws Exception {
		return onEdt(() -> {
			List<String> out = new ArrayList<String>();
			for (int r = 0; r < t.getRowCount(); r++)
				out.add(t.getValueAt(r, 0) + "/" + t.getValueAt(r, 1));
			return out;
		});
	}

	@Test(timeout = 90000)
	public void listsTheHostsOfEachKindAndOpensTheirProperties() throws Exception {
		List<String> all = hosts(show(-1));
		assertTrue(all.toString(), all.contains("localhost/Master Servers"));
		assertTrue(all.toString(), all.contains("media1/Media Servers"));
		assertTrue(all.toString(), all.contains("client1/Clients"));
		// The view at child 1 must not include client hosts.
		assertFalse(all.toString(), hosts(show(1)).contains("client1/Clients"));
		Window hpd = properties(2, "client1", HPConstants.NODE_ID_UNIX_CLIENT_SETTINGS);
		assertTrue(onEdt(() -> ((java.awt.Dialog) hpd).getTitle()).contains("client1"));
		press(hpd, "Cancel");
	}

	@Test(timeout = 90000)
	public void serversShowTheirOperatingSystemAndMachineType() throws Exception {
		JTable t = show(-1);
		List<String> rows = onEdt(() -> {
			List<String> out = new ArrayList<String>();
			for (int r = 0; r < t.getRowCount(); r++)
				out.add(t.getValueAt(r, 0) + "/" + t.getValueAt(r, 2) + "/" + t.getValueAt(r, 3));
			return out;
		});
		assertTrue(rows.toString(), rows.contains("media1/Solaris9/UNIX"));
		// The master host comes first in the list.
		assertEquals(rows.toString(), "localhost/Solaris9/UNIX", rows.get(0));
	}

	@Test(timeout = 90000)
	public void frozenImageParameterRowPickedIsEdited() throws Exception {
		Window dlg = frozenImageDialog();
		JTable[] tables = new JTable[2];
		waitFor("the source listed", () -> {
			for (Component t : all(dlg, JTable.class))
				tables[t.getClass().getSimpleName().equals("ParamsTable") ? 1 : 0] = (JTable) t;
			return tables[0].getRowCount() > 0;
		});
		JTable params = tables[1];
		onEdt(() -> {
			tables[0].changeSelection(0, 0, false, false);
			javax.swing.JComboBox methods = (javax.swing.JComboBox) all(dlg, javax.swing.JComboBox.class).get(1);
			for (int i = 0; i < methods.getItemCount(); i++)
				if (String.valueOf(methods.getItemAt(i)).contains("mirror"))
					methods.setSelectedIndex(i);
			// Picks the method whose name contains mirror, then starts editing row 0, column 2 of
			// the parameters.
			params.changeSelection(0, 2, false, false);
			params.editCellAt(0, 2);
			return null;
		});
		java.awt.Robot robot = new java.awt.Robot();
		robot.waitForIdle();
		// Runs the table's DownAction while a cell is being edited; editing must follow to row 1
		// instead of stopping.
		onEdt(() -> params.getActionMap().get("DownAction").actionPerformed(null));
		robot.waitForIdle();
		assertEquals(1, (int) onEdt(params::getEditingRow));
	}

	/** Opens the properties of the host in the child view and shows the page of the node id. */
	Window properties(int child, String host, int nodeId) throws Exception {
		JTable table = show(child);
		// Rows are matched as host/kind, taking the kind from the child view's display name.
		int row = hosts(table).indexOf(host + "/" + onEdt(() -> node.getChildren()[child].getDisplayName()));
		onEdt(() -> {
			table.setRowSelectionInterval(row, row);
			return null;
		});
		// The node's first toolbar button opens the properties of the selected host.
		SwingUtilities.invokeLater(() -> ((AbstractButton) all(((javax.swing.JToolBar) node.getAppToolBar()), AbstractButton.class).get(0)).doClick());
		Window hpd = window(HPD.class);
		onEdt(() -> {
			CommonTree tree = (CommonTree) all(hpd, CommonTree.class).get(0);
			// Shows the dialog page whose node id is given by selecting its node in the dialog's
			// tree.
			tree.selectNode(HPD.getNodeFromID(tree.getRoot(), nodeId));
			return null;
		});
		return hpd;
	}

	/**
	 * Returns the first component of the type whose button text matches; with a null text, the
	 * first one found. A non-null text is read through AbstractButton, so it suits button types
	 * only. The AssertionError is thrown on the event thread when nothing matches.
	 */
	static <T> T find(Window w, Class<T> type, String text) throws Exception {
		return onEdt(() -> {
			for (T c : all(w, type))
				if (text == null || text.equals(((AbstractButton) c).getText()))
					return c;
			throw new AssertionError("no " + type.getSimpleName() + " " + text);
		});
	}

	/**
	 * Waits for an input dialog of the type, enters the text and confirms it.
	 */
	static void enter(Class type, String text) throws Exception {
		Window dlg = window(type);
		onEdt(() -> {
			((InputTextDialog) dlg).setInputText(text);
			return null;
		});
		press(dlg, "OK");
	}

	@Test(timeout = 90000)
	public void busyFileSettingsAreSavedToTheClientsConfiguration() throws Exception {
		Window hpd = properties(2, "client1", HPConstants.NODE_ID_BUSY_FILE_SETTINGS);
		TriStateCheckBox process = find(hpd, TriStateCheckBox.class, "Process busy files");
		onEdt(() -> {
			// Clicking the tri-state box turns busy file processing on. The first two text fields
			// take the busy file directory and the user to notify.
			process.doClick();
			List<Component> fields = all(hpd, CommonTextField.class);
			((CommonTextField) fields.get(0)).setText("/var/busy");
			((CommonTextField) fields.get(1)).setText("ops");
			return null;
		});
		AbstractButton add = find(hpd, AbstractButton.class, "New...");
		SwingUtilities.invokeLater(() -> add.doClick());
		enter(InputTextDialog.class, "/data/db");
		onEdt(() -> {
			// Chooses retry for the action after the first path is added.
			find(hpd, AbstractButton.class, "Retry the backup").doClick();
			return null;
		});
		SwingUtilities.invokeLater(() -> add.doClick());
		enter(InputTextDialog.class, "/data/log");
		press(hpd, "OK");
		List<String> conf = server.state.read("hostconf/client1.conf");
		assertTrue(conf.toString(), conf.contains("BUSY_FILE_PROCESSING = YES"));
		assertTrue(conf.toString(), conf.contains("BUSY_FILE_DIRECTORY = /var/busy"));
		assertTrue(conf.toString(), conf.contains("BUSY_FILE_NOTIFY_USER = ops"));
		// Both added paths are saved with REPEAT 1.
		assertTrue(conf.toString(), conf.contains("BUSY_FILE_ACTION = /data/db REPEAT 1"));
		assertTrue(conf.toString(), conf.contains("BUSY_FILE_ACTION = /data/log REPEAT 1"));
	}

	@Test(timeout = 90000)
	public void masterGlobalAttributesAreSavedWithBpconfig() throws Exception {
		Window hpd = properties(0, "localhost", HPConstants.NODE_ID_GLOBAL_NB_ATTRIBUTES);
		onEdt(() -> {
			// The page is reached through HPD.getSelectedNode, which holds the page picked in the
			// tree.
			GlobalAttributes page = (GlobalAttributes) HPD.getSelectedNode();
			page.ansMaxJobs.setCurrentValue(7);
			page.ctfEMail.setText("ops@example.org");
			return null;
		});
		AbstractButton ok = find(hpd, AbstractButton.class, "OK");
		SwingUtilities.invokeLater(() -> ok.doClick());
		// Saving the master opens a notice whose title starts with Restart; the dialog closes only
		// after that notice is answered.
		Window restart = window(vrts.common.utilities.AttentionDialog.class);
		assertTrue(onEdt(() -> ((java.awt.Dialog) restart).getTitle()), onEdt(() -> ((java.awt.Dialog) restart).getTitle()).startsWith("Restart"));
		press(restart, "OK");
		waitFor("properties closed", () -> !hpd.isShowing());
		// The first bpconfig record keeps the address in field 0 and the max jobs value in field
		// 3.
		String[] fields = server.state.records("bpconfig").get(0).split(" ");
		assertEquals("ops@example.org", fields[0]);
		assertEquals("7", fields[3]);
	}

	/** Presses OK on the master's properties and answers the restart notice. */
	static void saveMaster(Window hpd) throws Exception {
		AbstractButton ok = find(hpd, AbstractButton.class, "OK");
		SwingUtilities.invokeLater(() -> ok.doClick());
		press(window(vrts.common.utilities.AttentionDialog.class), "OK");
		waitFor("properties closed", () -> !hpd.isShowing());
	}

	/** A client saved, then the master: the master's restart notice names only the master. */
	@Test(timeout = 90000)
	public void restartNoticeNamesOnlyTheHostsChangedSinceTheLastOk() throws Exception {
		Window hpd = properties(2, "client1", HPConstants.NODE_ID_BUSY_FILE_SETTINGS);
		TriStateCheckBox process = find(hpd, TriStateCheckBox.class, "Process busy files");
		onEdt(() -> {
			process.doClick();
			return null;
		});
		// The client is saved on its own first, so only the master is changed when the second OK
		// is pressed.
		press(hpd, "OK");
		properties(0, "localhost", HPConstants.NODE_ID_GLOBAL_NB_ATTRIBUTES);
		onEdt(() -> {
			((GlobalAttributes) HPD.getSelectedNode()).ansMaxJobs.setCurrentValue(7);
			return null;
		});
		AbstractButton ok = find(hpd, AbstractButton.class, "OK");
		SwingUtilities.invokeLater(() -> ok.doClick());
		String notice = answerAttention();
		assertTrue(notice, notice.contains("localhost have changed"));
		assertFalse(notice, notice.contains("client1"));
	}

	/** A server with no client database yet opens, and its first client is saved. */
	@Test(timeout = 90000)
	public void firstClientAttributesAreSavedToAnEmptyClientDatabase() throws Exception {
		// An empty client attributes file is used to check that the page opens and saves with no
		// stored clients.
		server.state.write(server.state.file("client_attributes"), new ArrayList<String>());
		Window hpd = properties(0, "localhost", HPConstants.NODE_ID_CLIENT_ATTRIBUTES);
		Container page = onEdt(() -> ((ConfigObject) HPD.getSelectedNode()).displayComponent);
		AbstractButton add = button(page, "New...");
		SwingUtilities.invokeLater(() -> add.doClick());
		enter(InputTextDialog.class, "alpha");
		onEdt(() -> {
			((vrts.common.utilities.AutoNumberSpinner) all(page, vrts.common.utilities.AutoNumberSpinner.class).get(0)).setCurrentValue(7);
			return null;
		});
		saveMaster(hpd);
		// The new client alpha is saved with 7, the spinner's value, as the sixth value of its
		// record.
		assertEquals("[alpha 0 0 0 0 7 0]", server.state.records("client_attributes").toString());
	}

	@Test(timeout = 90000)
	public void infiniteAndExpireImmediatelyRetentionLevelsAreSaved() throws Exception {
		Window hpd = properties(0, "localhost", HPConstants.NODE_ID_RETENTION_PERIODS);
		onEdt(() -> {
			RetentionPeriods page = (RetentionPeriods) HPD.getSelectedNode();
			page.stRetLevel.setRowSelectionInterval(0, 0);
			page.lcUnits.setSelectedItem(LocalizedConstants.LB_Infinite);
			page.stRetLevel.setRowSelectionInterval(1, 1);
			page.lcUnits.setSelectedItem(LocalizedConstants.LB_ExpireImmd);
			return null;
		});
		saveMaster(hpd);
		List<String> levels = server.state.records("retention_levels");
		// Level 0 set to infinite and level 1 set to expire immediately are saved as these two
		// records.
		assertEquals("0 2147483647 -1 -1", levels.get(0));
		assertEquals("1 0 0 1", levels.get(1));
	}

	@Test(timeout = 90000)
	public void portWindowsThatBpConfDoesNotSetAreShownAndSaved() throws Exception {
		Window hpd = properties(0, "localhost", HPConstants.NODE_ID_PORT_RANGES);
		onEdt(() -> {
			PortRanges page = (PortRanges) HPD.getSelectedNode();
			// With no server port window in the configuration, the page shows 1025 as the lower
			// bound.
			assertEquals(1025, page.ansServerFrom.getCurrentValue());
			page.ansServerFrom.setCurrentValue(2000);
			return null;
		});
		saveMaster(hpd);
		// The saved line carries the new lower bound and 5000 as the upper bound.
		assertTrue(server.state.read(server.state.serverFile(standin.State.MASTER_BP_CONF)).contains("SERVER_PORT_WINDOW = 2000 5000"));
	}

	/** Stored busy file actions, with a blank in a name and a line of no known action. */
	@Test(timeout = 90000)
	public void busyFileActionsAreReadFromTheStoredValues() throws Exception {
		List<String> conf = server.state.read("hostconf/client1.conf");
		conf.add("BUSY_FILE_PROCESSING = YES");
		conf.add("BUSY_FILE_ACTION = /my files/a MAIL");
		conf.add("BUSY_FILE_ACTION = /b REPEAT 3");
		// The stored name /my files/a has a blank; ignore appears in lower case; RETRY is not a
		// known action.
		conf.add("BUSY_FILE_ACTION = /c ignore");
		conf.add("BUSY_FILE_ACTION = /d RETRY");
		server.state.write(server.state.file("hostconf/client1.conf"), conf);
		Window hpd = properties(2, "client1", HPConstants.NODE_ID_BUSY_FILE_SETTINGS);
		JTable files = onEdt(() -> table(hpd));
		// Three rows result: MAIL with no repeat count, REPEAT 3, and IGNORE in upper case. The
		// RETRY line gives no row.
		assertEquals("[/my files/a/MAIL/, /b/REPEAT/3, /c/IGNORE/]", onEdt(() -> {
			List<String> rows = new ArrayList<String>();
			for (int r = 0; r < files.getRowCount(); r++)
				rows.add(files.getValueAt(r, 0) + "/" + files.getValueAt(r, 1) + "/" + files.getValueAt(r, 2));
			return rows.toString();
		}));
		press(hpd, "Cancel");
	}

	/** Resetting the case flag reloads the flag alone; the stored paths are kept and not saved away. */
	@Test(timeout = 90000)
	public void resettingTheCaseFlagKeepsTheIncludeExcludePaths() throws Exception {
		List<String> policies = server.state.read("policies");
		// Putting winclient1's CLIENT line just before the INCLUDE line adds it to that policy, so
		// it is listed among the clients.
		policies.add(policies.indexOf("INCLUDE C:\\Documents"), "CLIENT winclient1 PC WindowsNT");
		server.state.write(server.state.file("policies"), policies);
		server.state.write(server.state.file("hostconf/winclient1.conf"), java.util.Arrays.asList(
			"SERVER = localhost", "CLIENT_NAME = winclient1", "Exclude = C:\\temp"));
		Window hpd = properties(2, "winclient1", HPConstants.NODE_ID_INCLUDE_EXCLUDE);
		onEdt(() -> {
			IncludeExclude page = (IncludeExclude) HPD.getSelectedNode();
			TriStateCheckBox useCase = (TriStateCheckBox) all(page.displayComponent, TriStateCheckBox.class).get(0);
			// Passing focus loss from the case box before pressing reset makes reset apply to that
			// flag.
			page.focusLost(new java.awt.event.FocusEvent(useCase, java.awt.event.FocusEvent.FOCUS_LOST));
			ConfigObject.btn_reset.doClick();
			return null;
		});
		press(hpd, "OK");
		List<String> conf = server.state.read("hostconf/winclient1.conf");
		// The Exclude path written before the dialog opened is still in the file after OK.
		assertTrue(conf.toString(), conf.contains("Exclude = C:\\temp"));
	}

	@Test(timeout = 90000)
	public void exportWritesTheSelectedHostsProperties() throws Exception {
		JTable clients = show(2);
		int row = hosts(clients).indexOf("client1/Clients");
		onEdt(() -> {
			clients.setRowSelectionInterval(row, row);
			return null;
		});
		java.io.File file = java.io.File.createTempFile("hosts", ".txt");
		file.deleteOnExit();
		AbstractButton export = onEdt(() -> {
			// The first item of the node's first menu is the export command.
			for (Component c : all(node.getAppMenuBar().getMenu(0).getPopupMenu(), AbstractButton.class))
				return (AbstractButton) c;
			return null;
		});
		SwingUtilities.invokeLater(() -> export.doClick());
		enter(InputTextDialog.class, file.getPath());
		waitFor("export", () -> file.length() > 0);
		List<String> lines = java.nio.file.Files.readAllLines(file.toPath());
		// Exported lines carry each property prefixed with the host name and a dot.
		assertTrue(lines.toString(), lines.contains("client1.CLIENT_NAME = client1"));
		assertTrue(lines.toString(), lines.contains("client1.SERVER = localhost"));
	}

	/** Client1's frozen image configuration, opened from its host properties. */
	Window frozenImageDialog() throws Exception {
		// Opens client1's properties at node id 32, where the frozen image button is, and returns
		// the dialog that button opens.
		Window hpd = properties(2, "client1", 32);
		AbstractButton fi = find(hpd, AbstractButton.class, "Frozen Image Configuration...");
		SwingUtilities.invokeLater(() -> fi.doClick());
		return window(vrts.nbu.admin.configure.client.ConfigureFrozenImageClientDialog.class);
	}

	@Test(timeout = 90000)
	public void frozenImageClientShowsAndSavesItsSources() throws Exception {
		Window dlg = frozenImageDialog();
		JTable[] sources = new JTable[1];
		waitFor("sources", () -> onEdt(() -> {
			for (Component t : all(dlg, JTable.class))
				if (((JTable) t).getRowCount() > 0 && "/home".equals(((JTable) t).getValueAt(0, 0)))
					sources[0] = (JTable) t;
			return sources[0] != null;
		}));
		onEdt(() -> {
			sources[0].setRowSelectionInterval(0, 0);
			return null;
		});
		SwingUtilities.invokeLater(() -> {
			try {
				// The Delete click runs inside invokeLater, whose Runnable cannot throw the
				// checked exception that find declares, so the exception is caught there.
				find(dlg, AbstractButton.class, "Delete").doClick();
			} catch (Exception e) {
			}
		});
		// Delete asks for confirmation in an input dialog before the row goes.
		press(window(InputTextDialog.class), "OK");
		press(dlg, "OK");
		// After OK, the frozen image records no longer hold client1's /home source.
		assertFalse(server.state.read("frozen_images").toString(), String.join("\n", server.state.read("frozen_images")).contains("client1 /home"));
	}

}
