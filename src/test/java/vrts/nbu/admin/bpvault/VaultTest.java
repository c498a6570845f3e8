/*
 * Drives the vault node's Swing views and dialogs against an in-process server that records
 * sessions and keeps the vault configuration file. Each test gets its own server, console and
 * vault node, built on the event thread into one visible frame. Tests select rows, trigger menu
 * items by their command through clickLater, find the dialogs those items open with window, and
 * fill them on the event thread. They then poll with waitFor until table rows or the server's
 * vault XML show the expected result.
 */
package vrts.nbu.admin.bpvault;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEMain;
import vrts.nbe.NBEVaultObject;

/** The vault tools as the console's Vault node creates them, against the stand-in server. */
public class VaultTest {
	/**
	 * A new server is started in open for every test and shut down in close.
	 */
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	NBEVaultObject node;

	@Before
	public void open() throws Exception {
		server = StandInServer.startInProcess();
		// The request connects as admin to the server's port on localhost and is shared by every
		// console a test builds.
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		vrts.nbu.admin.OVMedia.initialize(request);
		frame = new JFrame();
		// The frame's contents and menus are built on the event thread; onEdt hands back the
		// lambda's value, null here.
		onEdt(() -> {
			NBEMain console = new NBEMain(request, "localhost", true);
			console.setFrame(frame);
			node = new NBEVaultObject(console);
			frame.add(node.getDisplayComponent());
			frame.setJMenuBar(node.getAppMenuBar());
			frame.setSize(900, 600);
			frame.setVisible(true);
			// Activating the node fills its robot table; every test first waits for that table to
			// show one row.
			node.activate(true);
			return null;
		});
	}

	@After
	public void close() throws Exception {
		closeAll(request, server);
	}

	@Test(timeout = 60000)
	public void listsRobotsVaultsAndProfiles() throws Exception {
		// The robot table fills after activation, so the test polls until it shows its single row.
		waitFor("robots listed", () -> rows(frame) == 1);
		assertTrue(tableText(frame).contains("robot0"));
		// Node children are read on the event thread: the first robot, then that robot's first
		// vault.
		UIObject robot = onEdt(() -> node.getChildren()[0]);
		UIObject vault = onEdt(() -> robot.getChildren()[0]);
		assertEquals("offsite1", vault.getDisplayName());
		Container profiles = onEdt(() -> {
			// The vault's profile view is read only after the vault is activated.
			vault.activate(true);
			return (Container) vault.getDisplayComponent();
		});
		waitFor("profiles listed", () -> rows(profiles) == 1);
		assertTrue(tableText(profiles).contains("weekly"));
	}

	@Test(timeout = 60000)
	public void theRobotDialogFitsTheScreen() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		onEdt(() -> {
			table(frame).setRowSelectionInterval(0, 0);
			return null;
		});
		clickLater("change");
		Window dialog = window(RobotDialog.class);
		// its OK, Cancel and Help at its right lie on a 1280 pixel screen
		assertTrue(dialog.getWidth() + " wide", dialog.getWidth() <= 1280);
	}

	/** The profiles view of the first vault, shown with its menus as the console does when its node is selected. */
	Container profiles() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		UIObject vault = onEdt(() -> node.getChildren()[0].getChildren()[0]);
		// Shows the vault's view and menus in the frame, as selecting its tree node would, so the
		// menu lookups below find its items.
		Container view = onEdt(() -> show(vault));
		waitFor("profiles listed", () -> rows(view) == 1);
		onEdt(() -> {
			// Selecting the one profile row enables the session, change and copy items that the
			// callers trigger.
			table(view).setRowSelectionInterval(0, 0);
			return null;
		});
		return view;
	}

	@Test(timeout = 60000)
	public void startsASessionOfTheSelectedProfile() throws Exception {
		profiles();
		clickLater("START_SESSION");
		waitFor("session recorded", () -> server.state.read("vault_sessions").size() == 1);
		// After a leading value, the recorded line names robot 0, vault offsite1 and profile
		// weekly, separated by slashes.
		assertTrue(server.state.read("vault_sessions").get(0).startsWith("1 0/offsite1/weekly "));
	}

	@Test(timeout = 90000)
	public void changesAProfile() throws Exception {
		profiles();
		clickLater("change");
		Window dialog = window(ProfileDialog.class);
		onEdt(() -> {
			// Changes the one field holding 8; the written profile then shows StartDay 9.
			for (Component t : all(dialog, JTextComponent.class))
				if ("8".equals(((JTextComponent) t).getText()))
					((JTextComponent) t).setText("9");
			return null;
		});
		later(okButton(dialog)::doClick);
		waitFor("profile written", () -> vaultXml().contains("<SELECTION StartDay=\"9\""));
		assertTrue(vaultXml().contains("<PROFILE Name=\"weekly\">"));
	}

	@Test(timeout = 90000)
	public void copiesAProfile() throws Exception {
		profiles();
		clickLater("copy");
		// Copying first asks for the new name, taken from the dialog's last text field.
		Window name = window(CopyProfileDialog.class);
		onEdt(() -> {
			List<Component> fields = all(name, JTextComponent.class);
			((JTextComponent) fields.get(fields.size() - 1)).setText("monthly");
			return null;
		});
		later(okButton(name)::doClick);
		// After the name, a profile dialog opens for the copy and must be confirmed as well; the
		// original weekly profile has to survive.
		later(okButton(window(ProfileDialog.class))::doClick);
		waitFor("copy written", () -> vaultXml().contains("<PROFILE Name=\"monthly\">"));
		assertTrue(vaultXml().contains("<PROFILE Name=\"weekly\">"));
	}

	@Test(timeout = 60000)
	public void addsAndDeletesAVault() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		UIObject robot = onEdt(() -> node.getChildren()[0]);
		Container vaults = onEdt(() -> {
			Container c = show(robot);
			// the console tells a node that its tree node was selected
			robot.doAction(1);
			return c;
		});
		waitFor("vaults listed", () -> rows(vaults) == 1);
		clickLater("new");
		Window dialog = window(VaultDialog.class);
		onEdt(() -> {
			// The first three fields carry the name, seed and vendor, as the written VAULT element
			// shows.
			List<Component> fields = all(dialog, JTextComponent.class);
			((JTextComponent) fields.get(0)).setText("offsite2");
			((JTextComponent) fields.get(1)).setText("7");
			((JTextComponent) fields.get(2)).setText("Deep Store");
			((JTextComponent) fields.get(3)).setText("offsite_vg2");
			return null;
		});
		later(okButton(dialog)::doClick);
		waitFor("vault added", () -> vaultXml().contains("<VAULT Name=\"offsite2\" Vendor=\"Deep Store\" VaultSeed=\"7\" RobotVolumeGroup=\"000_00000_TLD\""));
		// Once the file holds the new vault, the vault table must list it as well, making two
		// rows.
		waitFor("vault listed", () -> rows(vaults) == 2);
		onEdt(() -> {
			JTable t = table(vaults);
			// The new vault's row is found by its trimmed first-column text rather than by
			// position.
			for (int r = 0; r < t.getRowCount(); r++)
				if ("offsite2".equals(String.valueOf(t.getValueAt(r, 0)).trim()))
					t.setRowSelectionInterval(r, r);
			return null;
		});
		clickLater("delete");
		// Delete asks for confirmation before the vault is removed from the file.
		later(okButton(window(DeleteAction.DeleteConfirmationDialog.class))::doClick);
		waitFor("vault deleted", () -> !vaultXml().contains("offsite2"));
	}

	@Test(timeout = 60000)
	public void changesTheVaultProperties() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		changeTheNotificationEmail();
	}

	@Test(timeout = 90000)
	public void aVaultFileUnreadableAtFirstIsSavedAfterARefresh() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		java.io.File file = server.state.serverFile("/usr/openv/netbackup/db/vault/vault.xml");
		List<String> config = server.state.read(file);
		// Leaving only an opening tag in the file makes it unreadable to the node built next.
		server.state.write(file, java.util.Arrays.asList("<VAULT_MGR>"));
		// A fresh console and vault node replace the frame's contents, so the node reads the
		// broken file on activation.
		later(() -> {
			NBEMain console = new NBEMain(request, "localhost", true);
			console.setFrame(frame);
			NBEVaultObject again = new NBEVaultObject(console);
			again.setTreeNode(vrts.common.utilities.CommonTreeNode.getInstance(again));
			frame.getContentPane().removeAll();
			frame.add(again.getDisplayComponent());
			frame.setJMenuBar(again.getAppMenuBar());
			frame.validate();
			again.activate(true);
		});
		// the node could not read the file; after a refresh reads it, a change is saved
		answerAttention();
		// The original lines go back, so the refresh can read them.
		server.state.write(file, config);
		clickLater("refresh");
		waitFor("robots listed again", () -> rows(frame) == 1);
		// The change is saved after the refresh, as it would be with no earlier read failure.
		changeTheNotificationEmail();
	}

	/**
	 * Opens the vault properties, sets the first text field to a notification address, confirms,
	 * and waits until the file carries that address.
	 */
	private void changeTheNotificationEmail() throws Exception {
		clickLater("PROPERTIES");
		Window dialog = window(VaultPropertiesDialog.class);
		onEdt(() -> {
			((JTextComponent) all(dialog, JTextComponent.class).get(0)).setText("ops@example.com");
			return null;
		});
		later(okButton(dialog)::doClick);
		waitFor("properties written", () -> vaultXml().contains("NotificationEmail=\"ops@example.com\""));
	}

	@Test(timeout = 60000)
	public void alternateMediaServerNamesShowTheirFieldAndButtons() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		clickLater("PROPERTIES");
		Window dialog = window(VaultPropertiesDialog.class);
		AltServerNamePanel names = onEdt(() -> all(dialog, AltServerNamePanel.class).get(0));
		// Brings the panel's tab to the front before its controls are measured.
		onEdt(() -> ((javax.swing.JTabbedPane) names.getParent()).setSelectedComponent(names));
		for (Component c : new Component[] { names.editField_, names.addButton_, names.deleteButton_, names.changeButton_ }) {
			// Each control's bounds, converted into the panel's coordinates, must lie within the
			// panel's own size.
			java.awt.Rectangle shown = onEdt(() -> javax.swing.SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), names));
			assertTrue(shown + " in " + names.getSize(), new java.awt.Rectangle(names.getSize()).contains(shown));
		}
	}

	// ------------------------------------------------------------------ helpers

	/** Shows the node's view with its menus, as the console does when the node is selected; on the event thread. */
	Container show(UIObject o) {
		Container c = (Container) o.getDisplayComponent();
		frame.getContentPane().removeAll();
		frame.add(c);
		frame.setJMenuBar(o.getAppMenuBar());
		frame.validate();
		o.activate(true);
		return c;
	}

	/**
	 * Returns the dialog's first button whose text is exactly OK, or null if it has none.
	 */
	static AbstractButton okButton(Window dialog) throws Exception {
		return onEdt(() -> {
			for (AbstractButton b : all(dialog, AbstractButton.class))
				if ("OK".equals(b.getText()))
					return b;
			return null;
		});
	}

	/**
	 * Joins the file's lines with newlines, so one contains check can match text anywhere in the
	 * file.
	 */
	String vaultXml() throws Exception {
		return String.join("\n", server.state.read(server.state.serverFile("/usr/openv/netbackup/db/vault/vault.xml")));
	}

	/**
	 * The item must exist, and the test waits until it is enabled; items can stay disabled until a
	 * listing loads or a row is selected.
	 */
	void clickLater(String command) throws Exception {
		JMenuItem item = onEdt(() -> menuItem(frame.getJMenuBar(), command));
		assertNotNull("menu item " + command, item);
		waitFor(command + " enabled", item::isEnabled);
		later(item::doClick);
	}
}
