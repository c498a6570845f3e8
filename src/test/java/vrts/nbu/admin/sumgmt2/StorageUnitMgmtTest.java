package vrts.nbu.admin.sumgmt2;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.onEdt;

import java.awt.Component;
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
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.MenuElement;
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
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.SUChangerModel;

/**
 * Storage units and groups through the console's storage unit nodes (NBEStorageObject and its
 * NBEStorageGroupsObject child), against the stand-in server.
 */
public class StorageUnitMgmtTest {
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	CommonTree tree = CommonTree.getInstance();
	NBEStorageObject units;
	NBEStorageGroupsObject groupsNode;
	Container groupsView;

	/** The console's part: its frame, server, tree, and the tree updates that the groups node asks for. */
	class Console extends UIArgumentSupplierAdapter implements PropertyChangeListener {
		public Frame getFrame() { return frame; }
		public String getServerName() { return "localhost"; }
		public ServerRequest getServerRequest() { return request; }
		public CommonTree getTree() { return tree; }
		public boolean isAppAuthorized(int app) { return true; }
		public void propertyChange(PropertyChangeEvent e) { }
	}

	@Before
	public void open() throws Exception {
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		vrts.nbu.admin.OVMedia.initialize(request);
		frame = new JFrame();
		Console console = new Console();
		onEdt(() -> {
			units = new NBEStorageObject(console);
			frame.add(units.getDisplayComponent());
			frame.setJMenuBar(units.getAppMenuBar());
			frame.setSize(900, 600);
			frame.setVisible(true);
			units.activate(true);
			groupsNode = (NBEStorageGroupsObject) units.getChildren()[0];
			groupsView = (Container) groupsNode.getDisplayComponent();
			// the views keep what they read per server name: read this server's state
			item("refresh").doClick();
			return null;
		});
		waitFor("units listed", () -> rows(frame) == 3);
	}

	@After
	public void close() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
		request.StopServerIntf();
		server.stop();
	}

	/** Shows the groups node's view, with its menus, as the console does when the node is selected. */
	void showGroups() throws Exception {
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
		assertTrue(text(frame).contains("localhost-tld-0"));
		assertTrue(text(frame).contains("media1-hcart"));
		showGroups();
		assertTrue(text(groupsView).contains("all_units"));
		assertEquals(2, onEdt(() -> groupsNode.getChildren().length).intValue());
	}

	@Test(timeout = 60000)
	public void newChangeCopyAndDeleteAUnit() throws Exception {
		SUChangerPanel panel = unitDialog("new_su");
		onEdt(() -> {
			((JTextComponent) panel.getControl(0)).setText("disk2");
			((JComboBox) panel.getControl(1)).setSelectedIndex(0);
			((JTextComponent) panel.getControl(8)).setText("/backups/disk2");
			((JComboBox) panel.getControl(3)).setSelectedItem("media1");
			return null;
		});
		ok(panel);
		waitFor("disk2 added", () -> unit("disk2") != null);
		assertEquals("0;media1", unit("disk2")[1] + ";" + unit("disk2")[2]);
		waitFor("disk2 listed", () -> rows(frame) == 4);

		select(frame, "disk1");
		SUChangerPanel change = unitDialog("change");
		onEdt(() -> {
			((JSpinner) all((Container) change.getControl(10), JSpinner.class).get(0)).setValue(5);
			return null;
		});
		ok(change);
		waitFor("disk1 changed", () -> "5".equals(unit("disk1")[6]));

		select(frame, "localhost-tld-0");
		SUChangerPanel copy = unitDialog("copy");
		onEdt(() -> {
			((JTextComponent) copy.getControl(0)).setText("tld-copy");
			return null;
		});
		ok(copy);
		waitFor("copy added", () -> unit("tld-copy") != null);
		assertEquals(String.join(";", unit("localhost-tld-0")).replace("localhost-tld-0", "tld-copy"), String.join(";", unit("tld-copy")));

		select(frame, "media1-hcart");
		clickLater(item("delete"));
		clickLater(button(window(DeleteSUItemDialog.class), "OK"));
		waitFor("media1-hcart deleted", () -> unit("media1-hcart") == null);
	}

	@Test(timeout = 60000)
	public void newChangeAndDeleteAGroup() throws Exception {
		showGroups();
		clickLater(item("new"));
		Window dialog = window(StorageUnitGroupDialog.class);
		onEdt(() -> {
			((JTextComponent) all(dialog, ResettableTextField.class).get(0)).setText("disks");
			((JList) all(dialog, JList.class).get(1)).setSelectedValue(unitInfo(dialog, "disk1"), false);
			button(dialog, "Add").doClick();
			return null;
		});
		clickLater(button(dialog, "OK"));
		waitFor("group added", () -> group("disks") != null);
		assertEquals("disks disk1", group("disks"));
		waitFor("disks listed", () -> rows(groupsView) == 3);

		select(groupsView, "tape_group");
		clickLater(item("change"));
		Window change = window(StorageUnitGroupDialog.class);
		onEdt(() -> {
			((JList) all(change, JList.class).get(0)).setSelectedIndex(0);
			button(change, "Remove").doClick();
			return null;
		});
		clickLater(button(change, "OK"));
		waitFor("group changed", () -> "tape_group media1-hcart".equals(group("tape_group")));

		select(groupsView, "disks");
		clickLater(item("delete"));
		clickLater(button(window(DeleteSUItemDialog.class), "OK"));
		waitFor("group deleted", () -> group("disks") == null);
	}

	@Test(timeout = 60000)
	public void showingAGroupOffersToRemoveItsInvalidMembers() throws Exception {
		onEdt(() -> {
			UIObject allUnits = groupsNode.getChildren()[0];
			assertEquals("all_units", allUnits.getDisplayName());
			CommonTreeNode node = CommonTreeNode.getInstance(allUnits);
			tree.add(node);
			tree.selectNode(node);
			allUnits.activate(true);
			return null;
		});
		Window dialog = window(DeleteInvalidMembersDialog.class);
		assertTrue(text(dialog).contains("retired-stu"));
		assertEquals(3, rows(frame));
		clickLater(button(dialog, "OK"));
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
		assertSame(StorageUnitConstants.INFINITY_L, model.getCurrentValue(12));
		onEdt(() -> {
			((JComboBox) panel.getControl(1)).setSelectedIndex(0);
			return null;
		});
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
		waitFor("name refused", () -> onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof AttentionDialog && w.isShowing() && all(w, JTextComponent.class).stream()
						.anyMatch(t -> ((JTextComponent) t).getText().contains("\"disk1\" already exists")))
					refusal[0] = w;
			return refusal[0] != null;
		}));
		onEdt(() -> {
			refusal[0].dispose();
			SwingUtilities.getWindowAncestor(panel).setVisible(false);
			return null;
		});
		assertEquals(3, server.state.records("storage_units").indexOf("__GROUPS__"));

		// a copy starts with a name of its own and the original's settings
		select(frame, "disk1");
		SUChangerPanel copy = unitDialog("copy");
		assertEquals("Copy_of_disk1", onEdt(() -> ((JTextComponent) copy.getControl(0)).getText()));
		assertEquals("/backups/disk1", ((SUChangerModel) copy.getModel()).getCurrentValue(8));
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the storage unit dialog through the menu command; answers its property panel. */
	SUChangerPanel unitDialog(String command) throws Exception {
		clickLater(item(command));
		return (SUChangerPanel) all(window(StorageUnitDialog.class), SUChangerPanel.class).get(0);
	}

	static void ok(SUChangerPanel panel) throws Exception {
		clickLater(button(SwingUtilities.getWindowAncestor(panel), "OK"));
	}

	String[] unit(String label) throws Exception {
		for (String line : server.state.records("storage_units"))
			if (line.startsWith(label + ";"))
				return line.split(";");
		return null;
	}

	String group(String label) throws Exception {
		for (String line : server.state.records("storage_units"))
			if (line.startsWith(label + " ") || line.equals(label))
				return line;
		return null;
	}

	static Object unitInfo(Window dialog, String label) {
		JList list = (JList) all(dialog, JList.class).get(1);
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (list.getModel().getElementAt(i).toString().contains(label))
				return list.getModel().getElementAt(i);
		throw new AssertionError("no unit " + label);
	}

	JMenuItem item(String command) throws Exception {
		return onEdt(() -> {
			JMenuItem item = item(frame.getJMenuBar(), command);
			assertNotNull("menu item " + command, item);
			assertTrue(command + " enabled", item.isEnabled());
			return item;
		});
	}

	static JMenuItem item(MenuElement menu, String command) {
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem && !(e instanceof JMenu) && command.equals(((JMenuItem) e).getActionCommand()))
				return (JMenuItem) e;
			JMenuItem found = item(e, command);
			if (found != null)
				return found;
		}
		return null;
	}

	static void clickLater(AbstractButton button) {
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	static Window window(Class type) throws Exception {
		Window[] found = new Window[1];
		waitFor(type.getSimpleName() + " shown", () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return found[0];
	}

	static AbstractButton button(Container c, String label) throws Exception {
		return onEdt(() -> {
			for (Component b : all(c, AbstractButton.class))
				if (((AbstractButton) b).getText() != null && ((AbstractButton) b).getText().startsWith(label) && b.isShowing())
					return (AbstractButton) b;
			throw new AssertionError("no button " + label);
		});
	}

	static JTable table(Container c) {
		return (JTable) all(c, JTable.class).get(0);
	}

	static int rows(Container c) throws Exception {
		return onEdt(() -> table(c).getRowCount());
	}

	/** Selects the row, again if a reload of the table clears it. */
	static void select(Container c, String first) throws Exception {
		waitFor("row " + first + " selected", () -> {
			Callable<Boolean> selected = () -> {
				JTable t = table(c);
				return t.getSelectedRow() >= 0 && String.valueOf(t.getValueAt(t.getSelectedRow(), 0)).trim().equals(first);
			};
			onEdt(() -> {
				JTable t = table(c);
				for (int r = 0; r < t.getRowCount(); r++)
					if (!selected.call() && String.valueOf(t.getValueAt(r, 0)).trim().equals(first))
						t.setRowSelectionInterval(r, r);
				return null;
			});
			Thread.sleep(300);
			return onEdt(selected);
		});
	}

	static List<Component> all(Container c, Class type) {
		List<Component> out = new ArrayList<Component>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				out.add(child);
			if (child instanceof Container)
				out.addAll(all((Container) child, type));
		}
		return out;
	}

	static String text(Container c) throws Exception {
		return onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (Component t : all(c, JTable.class))
				for (int r = 0; r < ((JTable) t).getRowCount(); r++)
					for (int col = 0; col < ((JTable) t).getColumnCount(); col++)
						s.append(((JTable) t).getValueAt(r, col)).append('\n');
			return s.toString();
		});
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100))
			if (Boolean.TRUE.equals(condition.call()))
				return;
		fail("timed out waiting for " + what);
	}
}
