/*
 * Tests run the device configuration wizard in a Swing frame against a StandInServer, moving it
 * forward page by page the way a user clicking Next would. open() connects a ServerRequest to the
 * server's port, builds the console, creates the wizard on the event thread and starts it. It then
 * blocks until the wizard is showing, so every test begins on the first page. Each test moves on
 * through next(), which waits for an enabled Next button and then for the page to change.
 * toTheDeviceTree() chains those steps through the host scan.
 */
package vrts.nbu.admin.devicemgmt;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.onEdt;
import static vrts.nbu.admin.devicemgmt.DeviceMgmtTest.*;


import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;

/** The device configuration wizard as the wizards pane starts it, against the stand-in server. */
public class DeviceWizardTest {
	/**
	 * Set afresh by open() before each test and released by close() after it, so no test sees
	 * another's wizard or connection.
	 */
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	DeviceConfigWizard wizard;

	@Before
	public void open() throws Exception {
		newConsole();
		server = standIn();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		// Initialized with the same request the console is given, before any console or wizard is
		// built on it.
		vrts.nbu.admin.OVMedia.initialize(request);
		frame = new JFrame();
		final UIArgumentSupplier console = vrts.SwingTestSupport.console(frame, request);
		wizard = onEdt(() -> DeviceConfigWizard.getInstance(console));
		// Queued rather than run through onEdt, so open() does not block on the start call itself
		// and instead polls below until the wizard is showing.
		SwingUtilities.invokeLater(() -> wizard.startChildOperation(null, 0));
		waitFor("wizard shown", () -> wizard.isShowing());
	}

	@After
	public void close() throws Exception {
		vrts.SwingTestSupport.disposeAll();
		// Run after the windows are disposed, so nothing on screen is still using the connection
		// when it closes.
		request.StopServerIntf();
	}

	@Test(timeout = 90000)
	public void scanFindsEachHostsDevicesForReview() throws Exception {
		next();
		assertTrue(text(wizard).contains("Device Hosts"));
		next();
		// The scan runs after this page appears, so the per-host results are read only once
		// "completed" shows.
		waitFor("scan done", () -> text(wizard).contains("completed"));
		assertTrue(text(wizard), text(wizard).contains("localhost: Detected 3 tape drive(s) and 1 robot(s)."));
		assertTrue(text(wizard).contains("media1: Detected 3 tape drive(s)."));
		next();
		// Moving past the scan results lists each device with its host and configured state, and
		// both hosts' rows must be there.
		waitFor("devices listed for review", () -> text(wizard).contains("IBM 3590 media1 Unconfigured"));
		assertTrue(text(wizard).contains("STK L20 localhost Configured"));
	}

	@Test(timeout = 90000)
	public void finishesWithTheDrivesInTheirRobot() throws Exception {
		javax.swing.JTree t = toTheDeviceTree();
		String tree = onEdt(() -> {
			StringBuilder rows = new StringBuilder();
			for (int i = 0; i < t.getRowCount(); i++)
				rows.append(t.getPathForRow(i).getLastPathComponent()).append('\n');
			return rows.toString();
		});
		// Rows come in display order, so the drive row coming before the Standalone Drives row
		// means the drive is not listed among the standalone ones.
		assertTrue(tree, tree.indexOf("DLT_drive1") < tree.indexOf("Standalone Drives"));
		next();
		waitFor("configuration updated", () -> text(wizard).contains("Update completed."));
	}

	@Test(timeout = 90000)
	public void enablingTheDriveTheScanFoundAddsIt() throws Exception {
		javax.swing.JTree t = toTheDeviceTree();
		onEdt(() -> {
			for (int i = 0; i < t.getRowCount(); i++)
				if (String.valueOf(t.getPathForRow(i).getLastPathComponent()).contains("HCART_drive4")) {
					t.setSelectionRow(i);
					java.awt.Rectangle r = t.getRowBounds(i); // a click on its check box
					// Queued, so the click reaches the tree after the selection set in this pass
					// is in place; a point two pixels inside the row's corner lands on the check
					// box.
					SwingUtilities.invokeLater(() -> t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED,
							System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false)));
				}
			return null;
		});
		next();
		waitFor("configuration updated", () -> text(wizard).contains("Update completed."));
		// The failure message lists the drives the server holds, and the whole record must match
		// field for field.
		assertTrue(drives(server), server.state.records("devices").contains(
				"drive media1 HCART_drive4 2 hcart - - - /dev/rmt/3cbn AVR 0 0 - 0x0 SN0004 IBM~3590 - - - - 0 - -"));
	}

	@Test(timeout = 90000)
	public void storageUnitsPageShowsItsSubheadingWhole() throws Exception {
		toTheDeviceTree();
		next();
		waitFor("configuration updated", () -> text(wizard).contains("Update completed."));
		next();
		// Looks for the component whose label or text equals the subheading; it passes only when
		// that component is showing and no smaller than its preferred size either way, so clipped
		// text keeps it waiting.
		waitFor("the subheading shown whole", () -> onEdt(() -> {
			for (Object o : all(wizard, JComponent.class)) {
				JComponent c = (JComponent) o;
				String t = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextComponent ? ((JTextComponent) c).getText() : "";
				if (LocalizedConstants.LB_StunitPage_1.equals(t))
					return c.isShowing() && c.getWidth() >= c.getPreferredSize().width && c.getHeight() >= c.getPreferredSize().height;
			}
			// Not found yet, so the wait polls again.
			return false;
		}));
	}

	/** Scans the hosts and goes on to the page with the tree of the devices to configure. */
	javax.swing.JTree toTheDeviceTree() throws Exception {
		// The first Next reaches the host page and the second starts the scan; two more after it
		// land on the page holding the device tree, the first JTree found.
		next();
		next();
		waitFor("scan done", () -> text(wizard).contains("completed"));
		next();
		next();
		return onEdt(() -> (javax.swing.JTree) all(wizard, javax.swing.JTree.class).get(0));
	}

	/** Clicks Next once it is enabled and waits for the next page. */
	void next() throws Exception {
		// Captured before the click so the last wait can tell, by identity, that a different panel
		// became current.
		Object page = onEdt(() -> wizard.getCurrentPanel());
		waitFor("Next enabled", () -> onEdt(() -> {
			for (Object b : all(wizard, AbstractButton.class))
				if ("Next >".equals(((AbstractButton) b).getText()) && ((AbstractButton) b).isEnabled() && ((AbstractButton) b).isShowing()) {
					// The click is queued, not done inside this pass, so the check returns at once
					// and the page change is awaited separately.
					SwingUtilities.invokeLater(((AbstractButton) b)::doClick);
					return true;
				}
			return false;
		}));
		waitFor("next page", () -> onEdt(() -> wizard.getCurrentPanel() != page));
	}
}
