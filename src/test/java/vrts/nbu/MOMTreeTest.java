package vrts.nbu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.SwingTestSupport.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.MOMTreeHost;
import standin.StandInServer;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchFrame;
import vrts.nbu.admin.LaunchTest;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModel;
import vrts.nbu.admin.bpmgmt.ClassCollection;

/** The multi-master tree: its popup recognizes, ignores, refreshes and appends master servers through its listener. */
public class MOMTreeTest
{
	/**
	 * tree and realTree are set on the event thread by each test; popup() sends its mouse event to
	 * realTree, the JTree inside the MOMTree.
	 */
	private MOMTree tree;
	private JTree realTree;
	/**
	 * The listener's callbacks in order, each as "selected", "recognize", "ignore", "refresh" or
	 * "append" with the node's user object.
	 */
	private final List<String> calls = new ArrayList<String>();

	/** Opens the tree's popup as a right click does; its items are recognize, ignore, refresh and append. */
	private List<JMenuItem> popup()
	{
		// A button-3 press at (5, 5) with the popup-trigger flag set, so the tree reacts as to a
		// right click without a real mouse.
		realTree.dispatchEvent(new MouseEvent(realTree, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		// A popup may sit in a window's layered pane or in a window of its own, so every showing
		// window is searched. Each showing menu is hidden after its items are taken, so the next
		// call finds only the new popup.
		for (Window w : Window.getWindows())
			for (JPopupMenu menu : w.isShowing() ? all(w, JPopupMenu.class) : new ArrayList<JPopupMenu>())
				if (menu.isShowing()) {
					items.addAll(all(menu, JMenuItem.class));
					menu.setVisible(false);
				}
		return items;
	}

	/**
	 * One flag per item, in the popup's order, so a whole popup state compares against a list such
	 * as [false, true, true, false].
	 */
	private static List<Boolean> enabled(List<JMenuItem> items)
	{
		List<Boolean> out = new ArrayList<Boolean>();
		for (JMenuItem item : items)
			out.add(item.isEnabled());
		return out;
	}

	@Test(timeout = 60000)
	public void thePopupRecognizesIgnoresRefreshesAndAppendsServers() throws Exception
	{
		// Everything runs in one invokeAndWait, so changes the listener makes are complete before
		// each following assertion.
		SwingUtilities.invokeAndWait(() -> {
			tree = new MOMTree("mars", new String[] {"mars", "venus"});
			tree.addTreeListener(new MOMTreeListener() {
				public void treeNodeSelected(CommonTreeNode node) {
					calls.add("selected " + node.getUserObject());
				}
				public void setNodeRecognition(CommonTreeNode node, boolean recognize) {
					calls.add((recognize ? "recognize " : "ignore ") + node.getUserObject());
					// The tree does not change recognition by itself; this listener applies it,
					// and that is what the later isNodeEnabled checks see.
					tree.setNodeEnabled((String) node.getUserObject(), recognize);
				}
				public void refreshNode(CommonTreeNode node) {
					calls.add("refresh " + node.getUserObject());
				}
				public void appendNode() {
					calls.add("append");
					// Likewise the append item adds pluto only because this listener does so.
					tree.addMasterServer("pluto");
				}
			});
			JFrame frame = new JFrame();
			frame.add(tree);
			frame.setSize(300, 300);
			frame.setVisible(true);
			// The MOMTree's first child is a CommonTree; its real JTree is the component the mouse
			// event must reach.
			realTree = ((CommonTree) tree.getComponent(0)).getRealTree();

			tree.selectNode("venus");
			List<JMenuItem> items = popup();
			// With recognized server venus selected, recognize and append are off while ignore and
			// refresh are on.
			assertEquals(List.of(false, true, true, false), enabled(items));
			items.get(1).doClick();
			assertFalse(tree.isNodeEnabled("venus"));
			// Once venus is ignored only recognize is on; refresh is off too.
			assertEquals(List.of(true, false, false, false), enabled(popup()));
			popup().get(0).doClick();
			assertTrue(tree.isNodeEnabled("venus"));
			popup().get(2).doClick();

			// The root, labelled from the local server mars, allows only refresh and append;
			// selecting it is recorded as MOMTree.ROOT.
			tree.selectNode(MOM.getRootText("mars"));
			items = popup();
			assertEquals(List.of(false, false, true, true), enabled(items));
			items.get(3).doClick();
			assertEquals(List.of("selected venus", "ignore venus", "recognize venus", "refresh venus",
					"selected " + MOMTree.ROOT, "append"), calls);
			// The recognized servers are mars and venus from the constructor plus the appended
			// pluto, in that order.
			assertArrayEquals(new String[] {"mars", "venus", "pluto"}, tree.getRecognizedServers());
			// Lookup by name matches the appended pluto despite the different case and the added
			// domain.
			assertTrue(tree.masterServerExists("PLUTO.example.com"));

			// Reloading replaces the whole server list instead of adding to it.
			tree.reloadMasterServers(new String[] {"saturn"});
			assertArrayEquals(new String[] {"saturn"}, tree.getRecognizedServers());
			// a server appended to an emptied tree comes before the all-servers node
			tree.reloadMasterServers(new String[0]);
			tree.addMasterServer("pluto");
			assertArrayEquals(new String[] {"pluto"}, tree.getRecognizedServers());
			assertEquals("pluto", ((CommonTree) tree.getComponent(0)).getRoot().getFirstChild().getUserObject());
			frame.dispose();
		});
	}

	@Test(timeout = 60000)
	public void theHostExampleAnswersTheTreeAgainstTheStandIn() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			configure(server, "mom-host");
			MOMTreeHost.main(new String[] {"admin", "admin", "localhost", "mars"});
			JFrame frame = window(JFrame.class);
			onEdt(() -> {
				tree = all(frame, MOMTree.class).get(0);
				realTree = ((CommonTree) tree.getComponent(0)).getRealTree();
				tree.selectNode("localhost");
				assertTrue(text(frame).contains("localhost: " + LocalizedConstants.ST_NetBackup_DataCenter + " 4.5"));
				tree.selectNode("mars");
				assertTrue(text(frame).contains("mars: host is not known"));
				// Ignores mars through the popup's second item, so mars drops out of the
				// recognized servers checked below.
				popup().get(1).doClick();
				tree.selectNode(MOM.getRootText("localhost"));
				// The append item opens a dialog, so its click is deferred with later and this
				// block returns before the dialog is awaited.
				later(() -> popup().get(3).doClick());
				return null;
			});
			JDialog append = window(JDialog.class);
			onEdt(() -> {
				all(append, JTextField.class).get(0).setText("media1");
				button(append, "OK").doClick();
				return null;
			});
			waitFor("media1 appended", () -> tree.masterServerExists("media1"));
			onEdt(() -> {
				// mars was ignored, so the recognized servers are localhost and the appended
				// media1.
				assertArrayEquals(new String[] {"localhost", "media1"}, tree.getRecognizedServers());
				tree.selectNode("localhost");
				// refreshing all asks about each recognized server, media1 last
				tree.selectNode(MOM.getAllServersText());
				// Refresh, the third item, on the all-servers node must bring media1's answer into
				// the frame text.
				popup().get(2).doClick();
				assertTrue(text(frame).contains("media1: " + LocalizedConstants.ST_NetBackup_DataCenter));
				return null;
			});
		} finally {
			disposeAll();
			server.stop();
		}
	}

	/** Opens Backup Policy Management in multiple-master mode and appends media1 to the tree. */
	private static LaunchFrame policiesWithMedia1(StandInServer server) throws Exception
	{
		configure(server, "mom-policies");
		List<String> globals = server.state.read("globals");
		globals.replaceAll(line -> line.replace("MOMOK=0", "MOMOK=1"));
		server.state.write(server.state.file("globals"), globals);
		Launch launch = LaunchTest.logIn();
		launch.startApp(LocalizedConstants.ST_Backup_Policy_Management);
		LaunchFrame policies = LaunchTest.frame(LocalizedConstants.ST_Backup_Policy_Management);
		CommonTree policyTree = onEdt(() -> all(policies, CommonTree.class).get(0));
		// The policy tree's root holds one node per master server; at first the only one is
		// localhost.
		waitFor("the master of masters", () -> policyTree.getRoot() != null && policyTree.getRoot().getChildCount() == 1);
		onEdt(() -> policyTree.expandNode(policyTree.getRoot().getFirstChild()));
		waitFor("localhost read", () -> ((ClassCollection) policyTree.getRoot().getFirstChild().getUserObject()).isLoaded());
		onEdt(() -> {
			policyTree.selectNode(policyTree.getRoot());
			// The menu item opens an input dialog, so its click is deferred with later; the dialog
			// is then found with window().
			later(menuItem(all(policies, JMenuBar.class).get(0), "Append Master Server...")::doClick);
		});
		InputTextDialog input = window(InputTextDialog.class);
		onEdt(() -> { input.setInputText("media1"); later(button(input, "OK")::doClick); return null; });
		// The append is done when the root has a second master node, media1.
		waitFor("media1 appended", () -> policyTree.getRoot().getChildCount() == 2);
		return policies;
	}

	/** Forgets the servers' answers that this VM holds from this test's server. */
	private static void forgetServers(StandInServer server) throws Exception
	{
		MOMServerInfo.clearServerInfoHash();
		BackupPoliciesModel.models.clear();
		NBAttributes.clearNBAttributes("localhost");
		NBAttributes.clearNBAttributes("media1");
		disposeAll();
		server.stop();
	}

	@Test(timeout = 120000)
	public void refreshOfTheMasterOfMastersInPoliciesKeepsAnAppendedServer() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			LaunchFrame policies = policiesWithMedia1(server);
			CommonTree policyTree = onEdt(() -> all(policies, CommonTree.class).get(0));
			// Refresh runs with the root still selected from policiesWithMedia1, so it refreshes
			// the master of masters.
			onEdt(() -> menuItem(all(policies, JMenuBar.class).get(0), "Refresh").doClick());
			// the tree and the servers table keep media1, read again
			waitFor("both servers read again", () -> {
				List<String> names = new ArrayList<String>();
				for (CommonTreeNode n = policyTree.getRoot().getFirstChild(); n != null; n = n.getNextSibling())
					if (((ClassCollection) n.getUserObject()).isLoaded())
						names.add(((ClassCollection) n.getUserObject()).getServerName());
				return names.equals(List.of("localhost", "media1"));
			});
			assertTrue(tableText(policies).contains("media1"));
		} finally {
			forgetServers(server);
		}
	}

	@Test(timeout = 120000)
	public void refreshOfTheMasterOfMastersInPoliciesLeavesAnIgnoredServerEmpty() throws Exception
	{
		StandInServer server = StandInServer.startInProcess();
		try {
			LaunchFrame policies = policiesWithMedia1(server);
			CommonTree policyTree = onEdt(() -> all(policies, CommonTree.class).get(0));
			JMenuBar menus = onEdt(() -> all(policies, JMenuBar.class).get(0));
			// media1 is the second child of the root, after localhost.
			CommonTreeNode media1 = onEdt(() -> policyTree.getRoot().getFirstChild().getNextSibling());
			// The collection is captured before the refresh so its state afterwards can be
			// checked.
			ClassCollection collection = (ClassCollection) media1.getUserObject();
			onEdt(() -> {
				policyTree.selectNode(media1);
				// media1 is ignored and then the root refreshed, all in one event-thread block.
				menuItem(menus, MOM.getIgnoreText()).doClick();
				policyTree.selectNode(policyTree.getRoot());
				menuItem(menus, "Refresh").doClick();
			});
			// Only localhost is awaited; media1, being ignored, is expected not to load at all.
			waitFor("localhost read again", () -> ((ClassCollection) policyTree.getRoot().getFirstChild().getUserObject()).isLoaded());
			// media1 stays ignored and empty
			onEdt(() -> assertEquals(List.of(false, false, 0),
					List.of(collection.isEnabled(), collection.isLoaded(), media1.getChildCount())));
		} finally {
			forgetServers(server);
		}
	}
}
