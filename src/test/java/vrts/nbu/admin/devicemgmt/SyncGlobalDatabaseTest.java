package vrts.nbu.admin.devicemgmt;

import static vrts.SwingTestSupport.onEdt;
import static vrts.nbu.admin.devicemgmt.DeviceMgmtTest.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import standin.StandInServer;

/** Synchronizing a device host with the global device database, from the console's Devices node. */
public class SyncGlobalDatabaseTest {
	DeviceMgmtTest console = new DeviceMgmtTest();

	@After
	public void close() throws Exception {
		console.close();
	}

	@Test(timeout = 90000)
	public void syncPointsTheHostAtTheMastersGlobalDatabase() throws Exception {
		newConsole();
		StandInServer server = console.server = standIn();
		List<String> hosts = server.state.read("device_hosts");
		hosts.replaceAll(line -> line.equals("media1 localhost media1 UP") ? "media1 media1 media1 UP" : line);
		server.state.write(server.state.file("device_hosts"), hosts);
		console.openView();
		JFrame frame = console.frame;
		// the user finds media1 in the topology and selects it with the space key
		Component graph = console.findInTopology("media1");
		onEdt(() -> graph.dispatchEvent(new KeyEvent(graph, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ')));
		// reading the host's details finds the other global device database host and asks first
		press("No");
		press("OK");
		tab(frame, "Hosts");
		waitFor("the host's details read", () -> text(frame).contains("media1 Connected"));
		menuLater(onEdt(() -> console.node.getAppMenuBar()), "sync_global_db");
		boolean[] reloaded = new boolean[1];
		java.awt.event.AWTEventListener loads = e -> reloaded[0] |= e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED
				&& e.getSource() instanceof vrts.nbu.admin.LoadInProgressMessage;
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(loads, java.awt.AWTEvent.WINDOW_EVENT_MASK);
		press("Yes");
		waitFor("global database host set", () -> server.state.records("device_hosts").contains("media1 localhost media1 UP"));
		// the view reads the server again, shows no error and answers afterwards
		waitFor("view refreshed", () -> onEdt(() -> reloaded[0] && java.util.Arrays.stream(Window.getWindows())
				.noneMatch(w -> w instanceof java.awt.Dialog && w.isShowing()) && text(frame).contains("media1 Connected")));
		java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(loads);
	}
}
