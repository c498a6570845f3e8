package vrts.nbu.admin.bpvault;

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
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEMain;
import vrts.nbe.NBEVaultObject;

/** The vault tools as the console's Vault node creates them, against the stand-in server. */
public class VaultTest {
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	NBEVaultObject node;

	@Before
	public void open() throws Exception {
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		vrts.nbu.admin.OVMedia.initialize(request);
		frame = new JFrame();
		onEdt(() -> {
			NBEMain console = new NBEMain(request, "localhost", true);
			console.setFrame(frame);
			node = new NBEVaultObject(console);
			frame.add(node.getDisplayComponent());
			frame.setJMenuBar(node.getAppMenuBar());
			frame.setSize(900, 600);
			frame.setVisible(true);
			node.activate(true);
			return null;
		});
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

	@Test(timeout = 60000)
	public void listsRobotsVaultsAndProfiles() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		assertTrue(text(frame).contains("robot0"));
		UIObject robot = onEdt(() -> node.getChildren()[0]);
		UIObject vault = onEdt(() -> robot.getChildren()[0]);
		assertEquals("offsite1", vault.getDisplayName());
		Container profiles = onEdt(() -> {
			vault.activate(true);
			return (Container) vault.getDisplayComponent();
		});
		waitFor("profiles listed", () -> rows(profiles) == 1);
		assertTrue(text(profiles).contains("weekly"));
	}

	/** The profiles view of the first vault, shown with its menus as the console does when its node is selected. */
	Container profiles() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		UIObject vault = onEdt(() -> node.getChildren()[0].getChildren()[0]);
		Container view = onEdt(() -> {
			Container c = (Container) vault.getDisplayComponent();
			frame.getContentPane().removeAll();
			frame.add(c);
			frame.setJMenuBar(vault.getAppMenuBar());
			frame.validate();
			vault.activate(true);
			return c;
		});
		waitFor("profiles listed", () -> rows(view) == 1);
		onEdt(() -> {
			((JTable) all(view, JTable.class).get(0)).setRowSelectionInterval(0, 0);
			return null;
		});
		return view;
	}

	@Test(timeout = 60000)
	public void startsASessionOfTheSelectedProfile() throws Exception {
		profiles();
		clickLater("START_SESSION");
		waitFor("session recorded", () -> server.state.read("vault_sessions").size() == 1);
		assertTrue(server.state.read("vault_sessions").get(0).startsWith("1 0/offsite1/weekly "));
	}

	@Test(timeout = 90000)
	public void changesAProfile() throws Exception {
		profiles();
		clickLater("change");
		Window dialog = window(ProfileDialog.class);
		onEdt(() -> {
			for (Component t : all(dialog, JTextComponent.class))
				if ("8".equals(((JTextComponent) t).getText()))
					((JTextComponent) t).setText("9");
			return null;
		});
		AbstractButton ok = onEdt(() -> {
			for (Component b : all(dialog, AbstractButton.class))
				if ("OK".equals(((AbstractButton) b).getText()))
					return (AbstractButton) b;
			return null;
		});
		SwingUtilities.invokeLater(() -> ok.doClick());
		waitFor("profile written", () -> vaultXml().contains("<SELECTION StartDay=\"9\""));
		assertTrue(vaultXml().contains("<PROFILE Name=\"weekly\">"));
	}

	@Test(timeout = 90000)
	public void copiesAProfile() throws Exception {
		profiles();
		clickLater("copy");
		Window name = window(CopyProfileDialog.class);
		onEdt(() -> {
			List<Component> fields = all(name, JTextComponent.class);
			((JTextComponent) fields.get(fields.size() - 1)).setText("monthly");
			return null;
		});
		AbstractButton next = okButton(name);
		SwingUtilities.invokeLater(() -> next.doClick());
		Window dialog = window(ProfileDialog.class);
		AbstractButton ok = okButton(dialog);
		SwingUtilities.invokeLater(() -> ok.doClick());
		waitFor("copy written", () -> vaultXml().contains("<PROFILE Name=\"monthly\">"));
		assertTrue(vaultXml().contains("<PROFILE Name=\"weekly\">"));
	}

	@Test(timeout = 60000)
	public void addsAndDeletesAVault() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		UIObject robot = onEdt(() -> node.getChildren()[0]);
		Container vaults = onEdt(() -> {
			Container c = (Container) robot.getDisplayComponent();
			frame.getContentPane().removeAll();
			frame.add(c);
			frame.setJMenuBar(robot.getAppMenuBar());
			frame.validate();
			robot.activate(true);
			// the console tells a node that its tree node was selected
			robot.doAction(1);
			return c;
		});
		waitFor("vaults listed", () -> rows(vaults) == 1);
		clickLater("new");
		Window dialog = window(VaultDialog.class);
		onEdt(() -> {
			List<Component> fields = all(dialog, JTextComponent.class);
			((JTextComponent) fields.get(0)).setText("offsite2");
			((JTextComponent) fields.get(1)).setText("7");
			((JTextComponent) fields.get(2)).setText("Deep Store");
			((JTextComponent) fields.get(3)).setText("offsite_vg2");
			return null;
		});
		AbstractButton ok = okButton(dialog);
		SwingUtilities.invokeLater(() -> ok.doClick());
		waitFor("vault added", () -> vaultXml().contains("<VAULT Name=\"offsite2\" Vendor=\"Deep Store\" VaultSeed=\"7\" RobotVolumeGroup=\"000_00000_TLD\""));
		waitFor("vault listed", () -> rows(vaults) == 2);
		onEdt(() -> {
			JTable t = (JTable) all(vaults, JTable.class).get(0);
			for (int r = 0; r < t.getRowCount(); r++)
				if ("offsite2".equals(String.valueOf(t.getValueAt(r, 0)).trim()))
					t.setRowSelectionInterval(r, r);
			return null;
		});
		clickLater("delete");
		AbstractButton confirm = okButton(window(DeleteAction.DeleteConfirmationDialog.class));
		SwingUtilities.invokeLater(() -> confirm.doClick());
		waitFor("vault deleted", () -> !vaultXml().contains("offsite2"));
	}

	@Test(timeout = 60000)
	public void changesTheVaultProperties() throws Exception {
		waitFor("robots listed", () -> rows(frame) == 1);
		clickLater("PROPERTIES");
		Window dialog = window(VaultPropertiesDialog.class);
		onEdt(() -> {
			((JTextComponent) all(dialog, JTextComponent.class).get(0)).setText("ops@example.com");
			return null;
		});
		AbstractButton ok = okButton(dialog);
		SwingUtilities.invokeLater(() -> ok.doClick());
		waitFor("properties written", () -> vaultXml().contains("NotificationEmail=\"ops@example.com\""));
	}

	// ------------------------------------------------------------------ helpers

	static AbstractButton okButton(Window dialog) throws Exception {
		return onEdt(() -> {
			for (Component b : all(dialog, AbstractButton.class))
				if ("OK".equals(((AbstractButton) b).getText()))
					return (AbstractButton) b;
			return null;
		});
	}

	String vaultXml() throws Exception {
		return String.join("\n", server.state.read(server.state.serverFile("/usr/openv/netbackup/db/vault/vault.xml")));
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

	void clickLater(String command) throws Exception {
		JMenuItem item = onEdt(() -> item(frame.getJMenuBar(), command));
		assertNotNull("menu item " + command, item);
		waitFor(command + " enabled", () -> onEdt(() -> item.isEnabled()));
		SwingUtilities.invokeLater(() -> item.doClick());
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

	static int rows(Container c) throws Exception {
		return onEdt(() -> ((JTable) all(c, JTable.class).get(0)).getRowCount());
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
