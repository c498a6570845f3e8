/*
 * Exercises storage unit and storage unit group management through NBEStorageObject and its first
 * child NBEStorageGroupsObject, each laid into a visible JFrame with that node's own menu bar.
 * Each test gets a new in-process server and logged-on request from open, which builds the units
 * view on the event thread, refreshes it and waits for three table rows; close tears both down
 * through closeAll. Commands are reached through menu items found by command name, dialogs are
 * filled inside onEdt tasks, and their buttons are clicked through later. Results are checked
 * against the server's storage_units records, read through unit and group.
 */
package vrts.nbu.admin.sumgmt2;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.resettable.ResettableTextField;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBEStorageGroupsObject;
import vrts.nbe.NBEStorageObject;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.icache.SUChangerModel;
import vrts.nbu.admin.icache.StorageUnitType;

/**
 * Storage units and groups through the console's storage unit nodes (NBEStorageObject and its
 * NBEStorageGroupsObject child), against the stand-in server.
 */
public class StorageUnitMgmtTest {
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	/**
	 * The tree is the CommonTree singleton, shared with whatever else uses it.
	 */
	CommonTree tree = CommonTree.getInstance();
	NBEStorageObject units;
	NBEStorageGroupsObject groupsNode;
	Container groupsView;
	/**
	 * An inner class, so its getters read this test's frame and request at call time, after open
	 * has set them.
	 */
	Console console = new Console();

	/** The console's part: its frame, server, tree, and the tree updates that the groups node asks for. */
	class Console extends UIArgumentSupplierAdapter implements PropertyChangeListener, NBUApplicationLauncher {
		public Frame getFrame() { return frame; }
		public String getServerName() { return "localhost"; }
		public ServerRequest getServerRequest() { return request; }
		public CommonTree getTree() { return tree; }
		/**
		 * Every application counts as authorized; the property change and start-app callbacks do
		 * nothing.
		 */
		public boolean isAppAuthorized(int app) { return true; }
		public void propertyChange(PropertyChangeEvent e) { }
		public void startApp(String name) { }
	}

	@Before
	public void open() throws Exception {
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		// OVMedia is given the request before any node is built.
		vrts.nbu.admin.OVMedia.initialize(request);
		frame = new JFrame();
		// The units node, its frame and its menus are built, and the first refresh is clicked, all
		// in one event-thread task.
		onEdt(() -> {
			units = new NBEStorageObject(console);
			frame.add(units.getDisplayComponent());
			frame.setJMenuBar(units.getAppMenuBar());
			frame.setSize(900, 600);
			frame.setVisible(true);
			units.activate(true);
			// The groups node is the units node's first child; its view is built now but is laid
			// into the frame only by showGroups.
			groupsNode = (NBEStorageGroupsObject) units.getChildren()[0];
			groupsView = (Container) groupsNode.getDisplayComponent();
			// the views keep what they read per server name: read this server's state
			item("refresh").doClick();
			return null;
		});
		// The units table lists three units once the refresh has loaded.
		waitFor("units listed", () -> rows(frame) == 3);
	}

	@After
	public void close() throws Exception {
		closeAll(request, server);
	}

	/** Shows the groups node's view, with its menus, as the console does when the node is selected. */
	void showGroups() throws Exception {
		// The frame's content and menu bar are swapped to the groups view before the refresh, so
		// item finds the groups node's own refresh command.
		onEdt(() -> {
			groupsNode.activate(true);
			frame.getContentPane().removeAll();
			frame.add(groupsView);
			frame.setJMenuBar(groupsNode.getAppMenuBar());
			frame.validate();
			return null;
		});
		onEdt(() -> {
			item("refresh").doClick();
			return null;
		});
		waitFor("groups listed", () -> rows(groupsView) == 2);
	}

	@Test(timeout = 60000)
	public void listsUnitsAndGroups() throws Exception {
		assertTrue(tableText(frame).contains("localhost-tld-0"));
		assertTrue(tableText(frame).contains("media1-hcart"));
		showGroups();
		assertTrue(tableText(groupsView).contains("all_units"));
		// The groups node has one child per listed group, two here.
		assertEquals(2, onEdt(() -> groupsNode.getChildren().length).intValue());
	}

	@Test(timeout = 60000)
	public void newChangeCopyAndDeleteAUnit() throws Exception {
		SUChangerPanel panel = unitDialog("new_su");
		onEdt(() -> {
			((JComboBox) panel.getControl(1)).setSelectedIndex(0);
			return null;
		});
		// The test waits until the model reports type 0 before filling the name, path and media
		// server.
		waitFor("disk type taken", () -> ((StorageUnitType) panel.getModel().getCurrentValue(1)).getSUType_int() == 0);
		onEdt(() -> {
			((JTextComponent) panel.getControl(0)).setText("disk2");
			((JTextComponent) panel.getControl(8)).setText("/backups/disk2");
			((JComboBox) panel.getControl(3)).setSelectedItem("media1");
			return null;
		});
		ok(panel);
		waitFor("disk2 added", () -> unit("disk2") != null);
		// In a unit record, field 1 holds the type and field 2 the media server.
		assertEquals("0;media1", unit("disk2")[1] + ";" + unit("disk2")[2]);
		waitFor("disk2 listed", () -> rows(frame) == 4);

		select(frame, "disk1");
		SUChangerPanel change = unitDialog("change");
		onEdt(() -> {
			((JSpinner) all((Container) change.getControl(10), JSpinner.class).get(0)).setValue(5);
			return null;
		});
		ok(change);
		// Raising control 10's spinner of disk1 to 5 shows up as field 6 of its record.
		waitFor("disk1 changed", () -> "5".equals(unit("disk1")[6]));

		select(frame, "localhost-tld-0");
		SUChangerPanel copy = unitDialog("copy");
		onEdt(() -> {
			// typed as the user types it, a character at a time
			JTextComponent name = (JTextComponent) copy.getControl(0);
			name.selectAll();
			for (char c : "tld-copy".toCharArray())
				name.replaceSelection(String.valueOf(c));
			return null;
		});
		ok(copy);
		waitFor("copy added", () -> unit("tld-copy") != null);
		// The copied record equals the original's with only the name changed.
		assertEquals(String.join(";", unit("localhost-tld-0")).replace("localhost-tld-0", "tld-copy"), String.join(";", unit("tld-copy")));

		select(frame, "media1-hcart");
		// Delete opens a DeleteSUItemDialog, whose OK removes the unit's record.
		later(item("delete")::doClick);
		later(button(window(DeleteSUItemDialog.class), "OK")::doClick);
		waitFor("media1-hcart deleted", () -> unit("media1-hcart") == null);
	}

	@Test(timeout = 60000)
	public void withNoDriveLimitAServerTakesMoreThan256Drives() throws Exception {
		// localhost-tld-0 has 2 drives on localhost; a copy with 255 more passes 256 on the server
		select(frame, "localhost-tld-0");
		SUChangerPanel copy = unitDialog("copy");
		onEdt(() -> {
			JTextComponent name = (JTextComponent) copy.getControl(0);
			name.selectAll();
			for (char c : "tld-more".toCharArray())
				name.replaceSelection(String.valueOf(c));
			((JSpinner) all((Container) copy.getControl(9), JSpinner.class).get(0)).setValue(255);
			return null;
		});
		ok(copy);
		// Returns the text of any showing AttentionDialog, or null when none is showing.
		Callable<String> refusal = () -> {
			for (Window w : Window.getWindows())
				if (w instanceof AttentionDialog && w.isShowing())
					return textOf(w);
			return null;
		};
		// The test waits for either outcome, so a refusal is seen at once rather than when the
		// wait times out.
		waitFor("copy added or refused", () -> unit("tld-more") != null || refusal.call() != null);
		assertNull(refusal.call());
		// The copy keeps its 255 drives in field 6.
		assertEquals("255", unit("tld-more")[6]);
	}

	@Test(timeout = 60000)
	public void newChangeAndDeleteAGroup() throws Exception {
		showGroups();
		later(item("new")::doClick);
		// In the group dialog, the first ResettableTextField takes the name, list 1 holds the
		// units available to add and list 0 the members.
		Window dialog = window(StorageUnitGroupDialog.class);
		onEdt(() -> {
			((JTextComponent) all(dialog, ResettableTextField.class).get(0)).setText("disks");
			((JList) all(dialog, JList.class).get(1)).setSelectedValue(unitInfo(dialog, "disk1"), false);
			button(dialog, "Add").doClick();
			return null;
		});
		later(button(dialog, "OK")::doClick);
		waitFor("group added", () -> group("disks") != null);
		// Group records are space-separated: the name followed by its members.
		assertEquals("disks disk1", group("disks"));
		waitFor("disks listed", () -> rows(groupsView) == 3);

		// the console shows the groups view with the groups node and its group nodes in the tree
		onEdt(() -> {
			CommonTreeNode node = CommonTreeNode.getInstance(groupsNode);
			tree.add(node);
			tree.selectNode(node);
			groupsNode.getChildren();
			return null;
		});
		select(groupsView, "tape_group");
		later(item("change")::doClick);
		Window change = window(StorageUnitGroupDialog.class);
		onEdt(() -> {
			((JList) all(change, JList.class).get(0)).setSelectedIndex(0);
			button(change, "Remove").doClick();
			return null;
		});
		later(button(change, "OK")::doClick);
		waitFor("group changed", () -> "tape_group media1-hcart".equals(group("tape_group")));
		// The groups table, read cell by cell, shows the group's new member count and member.
		waitFor("change shown", () -> tableText(groupsView).contains("tape_group\n1\nmedia1-hcart\n"));

		select(groupsView, "disks");
		later(item("delete")::doClick);
		later(button(window(DeleteSUItemDialog.class), "OK")::doClick);
		waitFor("group deleted", () -> group("disks") == null);
	}

	@Test(timeout = 60000)
	public void showingAGroupOffersToRemoveItsInvalidMembers() throws Exception {
		onEdt(() -> {
			// Child 0 of the groups node is all_units, which is added to the tree and selected
			// before activation.
			UIObject allUnits = groupsNode.getChildren()[0];
			assertEquals("all_units", allUnits.getDisplayName());
			CommonTreeNode node = CommonTreeNode.getInstance(allUnits);
			tree.add(node);
			tree.selectNode(node);
			allUnits.activate(true);
			return null;
		});
		Window dialog = window(DeleteInvalidMembersDialog.class);
		// Activating the group opens a dialog that lists its invalid member, retired-stu.
		assertTrue(tableText(dialog).contains("retired-stu"));
		// the warning's lines break where its text does: the dialog fits the screen
		assertTrue(onEdt(() -> dialog.getWidth()) < 1000);
		// The units table keeps its three rows while the dialog is open.
		assertEquals(3, rows(frame));
		later(button(dialog, "OK")::doClick);
		// OK drops retired-stu and keeps the group's valid members.
		waitFor("invalid member removed", () -> "all_units disk1 localhost-tld-0".equals(group("all_units")));
	}

	@Test(timeout = 60000)
	public void unitRules() throws Exception {
		// a tape unit's fragment size may be unlimited ("0" on the server), a disk unit's may not
		assertTrue(SUChangerModel.isInfinityValid(12, 2));
		assertFalse(SUChangerModel.isInfinityValid(12, 0));
		assertFalse(SUChangerModel.isInfinityValid(10, 0));

		// a new unit starts as a media manager unit with unlimited fragments; disk brings its own limits
		SUChangerPanel panel = unitDialog("new_su");
		SUChangerModel model = (SUChangerModel) panel.getModel();
		// assertSame checks that the new unit's fragment size is the INFINITY_L instance itself.
		assertSame(StorageUnitConstants.INFINITY_L, model.getCurrentValue(12));
		onEdt(() -> {
			((JComboBox) panel.getControl(1)).setSelectedIndex(0);
			return null;
		});
		// Choosing disk sets field 12 to 2000 with a minimum of 20, sets field 2 to true and makes
		// field 4 not applicable.
		waitFor("disk limits", () -> Long.valueOf(2000).equals(model.getCurrentValue(12)));
		assertEquals(Integer.valueOf(20), model.getMinValue(12));
		assertEquals(Boolean.TRUE, model.getCurrentValue(2));
		assertFalse(model.isApplicable(4));

		// a name in use is refused
		onEdt(() -> {
			((JTextComponent) panel.getControl(0)).setText("disk1");
			((JTextComponent) panel.getControl(8)).setText("/backups/other");
			((JComboBox) panel.getControl(3)).setSelectedItem("media1");
			return null;
		});
		ok(panel);
		Window[] refusal = new Window[1];
		// The refusal is found by the text of any showing AttentionDialog that names disk1 as
		// already existing.
		waitFor("name refused", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof AttentionDialog && w.isShowing() && all(w, JTextComponent.class).stream()
						.anyMatch(t -> ((JTextComponent) t).getText().contains("\"disk1\" already exists")))
					refusal[0] = w;
			return refusal[0] != null;
		});
		onEdt(() -> {
			// The refusal is disposed and the unit dialog hidden, so no window stays open after
			// the test.
			refusal[0].dispose();
			SwingUtilities.getWindowAncestor(panel).setVisible(false);
			return null;
		});
		// The groups marker is still the fourth record, so the refused unit added no record.
		assertEquals(3, server.state.records("storage_units").indexOf("__GROUPS__"));

		// a copy starts with a name of its own and the original's settings
		select(frame, "disk1");
		SUChangerPanel copy = unitDialog("copy");
		assertEquals("Copy_of_disk1", onEdt(() -> ((JTextComponent) copy.getControl(0)).getText()));
		assertEquals("/backups/disk1", ((SUChangerModel) copy.getModel()).getCurrentValue(8));
	}

	@Test(timeout = 60000)
	public void theUnitTypeListHasNoBlankRowsAndThePickedTypeIsTaken() throws Exception {
		SUChangerPanel panel = unitDialog("new_su");
		JComboBox types = (JComboBox) panel.getControl(1);
		// Null items are kept as null, so a blank row would show in the list text; the expected
		// list has none.
		assertEquals("[0, 2, 3, 4]", onEdt(() -> {
			List<Object> listed = new ArrayList<Object>();
			for (int i = 0; i < types.getItemCount(); i++)
				listed.add(types.getItemAt(i) == null ? null : ((StorageUnitType) types.getItemAt(i)).getSUType_int());
			return listed.toString();
		}));
		onEdt(() -> {
			types.setSelectedIndex(3);
			((JComboBox) panel.getControl(3)).setSelectedItem("media1");
			return null;
		});
		// both choices wait in the event queue; the next task runs after them
		assertEquals("4 media1", onEdt(() -> ((StorageUnitType) panel.getModel().getCurrentValue(1)).getSUType_int()
				+ " " + panel.getModel().getCurrentValue(3)));
	}

	@Test(timeout = 90000)
	public void aUnitShowsItsTypeAfterTheCatalogWizardReloadedTheUnits() throws Exception {
		// The wizard is started through later, and window then waits for it to show.
		later(() -> NBCatalogConfigWizard.getInstance(console).startChildOperation("localhost", 100));
		NBCatalogConfigWizard wizard = window(NBCatalogConfigWizard.class);
		later(button(wizard, "Next")::doClick);
		// The page id is read on the event thread until the media server page, id 1, is current.
		waitFor("media server page", () -> onEdt(() -> wizard.getCurrentPanel().getID()) == 1);
		later(button(wizard, "Cancel")::doClick);
		select(frame, "localhost-tld-0");
		SUChangerPanel change = unitDialog("change");
		// After the wizard's cancel, the change dialog still names the unit's Media Manager type.
		assertTrue(String.valueOf(onEdt(() -> ((JComboBox) change.getControl(1)).getSelectedItem())).contains("Media Manager"));
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the storage unit dialog through the menu command; answers its property panel. */
	SUChangerPanel unitDialog(String command) throws Exception {
		later(item(command)::doClick);
		// The dialog is opened through its menu command; the first SUChangerPanel of the
		// StorageUnitDialog is returned.
		return (SUChangerPanel) all(window(StorageUnitDialog.class), SUChangerPanel.class).get(0);
	}

	static void ok(SUChangerPanel panel) throws Exception {
		// Clicks OK in the window that holds the panel.
		later(button(SwingUtilities.getWindowAncestor(panel), "OK")::doClick);
	}

	String[] unit(String label) throws Exception {
		// Unit records are ';'-separated, so the label plus ';' matches only a unit; null means no
		// such unit.
		for (String line : server.state.records("storage_units"))
			if (line.startsWith(label + ";"))
				return line.split(";");
		return null;
	}

	String group(String label) throws Exception {
		// Group records are space-separated; an exact match also finds a group that has no
		// members.
		for (String line : server.state.records("storage_units"))
			if (line.startsWith(label + " ") || line.equals(label))
				return line;
		return null;
	}

	static Object unitInfo(Window dialog, String label) {
		JList list = all(dialog, JList.class).get(1);
		// Matched by the text of each entry in list 1; a missing unit fails the test with an
		// AssertionError.
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (list.getModel().getElementAt(i).toString().contains(label))
				return list.getModel().getElementAt(i);
		throw new AssertionError("no unit " + label);
	}

	JMenuItem item(String command) throws Exception {
		return onEdt(() -> {
			// The item is looked up in the frame's current menu bar and must exist and be enabled.
			JMenuItem item = menuItem(frame.getJMenuBar(), command);
			assertNotNull("menu item " + command, item);
			assertTrue(command + " enabled", item.isEnabled());
			return item;
		});
	}

	/** The first shown button whose text starts with the label. */
	static AbstractButton button(Container c, String label) throws Exception {
		return onEdt(() -> {
			// Buttons are matched by prefix and must be showing, so a hidden dialog's button is
			// skipped.
			for (AbstractButton b : all(c, AbstractButton.class))
				if (b.getText() != null && b.getText().startsWith(label) && b.isShowing())
					return b;
			throw new AssertionError("no button " + label);
		});
	}

	/** Selects the row, again if a reload of the table clears it; waits off the event thread for a reload. */
	static void select(Container c, String first) throws Exception {
		// Counts as selected only when the selected row's first cell, trimmed, equals the label.
		Callable<Boolean> selected = () -> {
			JTable t = table(c);
			return t.getSelectedRow() >= 0 && String.valueOf(t.getValueAt(t.getSelectedRow(), 0)).trim().equals(first);
		};
		// Each pass selects the row on the event thread only if it is not already selected, waits
		// 300 ms for any reload, and checks again; after 20 s the test fails.
		for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(100)) {
			onEdt(() -> {
				JTable t = table(c);
				for (int r = 0; r < t.getRowCount(); r++)
					if (!selected.call() && String.valueOf(t.getValueAt(r, 0)).trim().equals(first))
						t.setRowSelectionInterval(r, r);
				return null;
			});
			Thread.sleep(300);
			if (onEdt(selected))
				return;
			if (System.currentTimeMillis() >= end)
				fail("timed out waiting for row " + first + " selected");
		}
	}
}
