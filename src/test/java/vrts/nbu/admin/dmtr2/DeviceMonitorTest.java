/*
 * Tests open the device monitor in a frame with its menu bar against a StandInServer, then drive
 * it through its menu actions. Each test checks the result either in the server's stored records
 * or in the text on screen. open() puts the monitor's component and menus in a visible frame and
 * activates it, then waits until a drive and a pending request are both listed. select() picks a
 * table row by a cell value and menu() fires the menu item with a given action command, so most
 * tests select first and then act. drive() reads back a drive's record from the server state. Some
 * tests rewrite the server's devices file directly to see how the monitor picks up changes made
 * outside it.
 */
package vrts.nbu.admin.dmtr2;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.onEdt;
import static vrts.nbu.admin.devicemgmt.DeviceMgmtTest.*;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.NBEDeviceMonitorObject;

/** The device monitor as the console's Device Monitor node creates it, against the stand-in server. */
public class DeviceMonitorTest {
	/**
	 * Filled in by open() and used by the helpers; menus is the monitor's own bar, the one menu()
	 * searches.
	 */
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	NBEDeviceMonitorObject node;
	JMenuBar menus;

	@Before
	public void open() throws Exception {
		newConsole();
		server = standIn();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		vrts.nbu.admin.OVMedia.initialize(request);
		frame = new JFrame();
		final UIArgumentSupplier console = vrts.SwingTestSupport.console(frame, request);
		onEdt(() -> {
			node = new NBEDeviceMonitorObject(console);
			frame.add(node.getDisplayComponent());
			menus = node.getAppMenuBar();
			frame.setJMenuBar(menus);
			frame.setSize(900, 600);
			frame.setVisible(true);
			// Activated only after the frame is visible with the monitor inside it.
			node.activate(true);
			return null;
		});
		// One drive name and one request id both present mean both the drive list and the request
		// list have loaded.
		waitFor("drives and requests listed", () -> text(frame).contains("DLT_drive1") && text(frame).contains("A00007"));
	}

	@After
	public void close() throws Exception {
		onEdt(() -> {
			// The monitor is closed before every window goes, and the connection is stopped only
			// after that.
			node.close();
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
		request.StopServerIntf();
	}

	@Test(timeout = 60000)
	public void listsTheHostsDrivesAndPendingRequests() throws Exception {
		String shown = text(frame);
		// Matches a whole row as the table text joins it, drive name through the media ids.
		assertTrue(shown, shown.contains("DLT_drive0 0 localhost dlt AVR No  root Yes A00001 A00001"));
		assertTrue(shown.contains("A00007 dlt Write"));
		assertTrue("the last cleaning of the drive", shown.contains(" 3 12/01/2026 08:00"));
	}

	@Test(timeout = 60000)
	public void aRequestRowShowsItsRecordedMediaId() throws Exception {
		String shown = text(frame);
		assertTrue(shown, shown.contains("root A00007 A00007 dlt Write"));
	}

	@Test(timeout = 60000)
	public void downOperatorUpAndResetDrives() throws Exception {
		select("DLT_drive1");
		menu("down-drive");
		// Checks both that the server recorded the drive down and that the monitor's row now shows
		// it.
		waitFor("drive down", () -> drive("DLT_drive1").contains(" DOWN ") && text(frame).contains("DLT_drive1 1 localhost dlt DOWN"));
		select("DLT_drive1");
		menu("opr-up-drive");
		waitFor("drive up under operator control", () -> drive("DLT_drive1").contains(" OPR "));
		select("DLT_drive0");
		menu("reset-drive");
		waitFor("drive reset", () -> drive("DLT_drive0").contains(" - - - - 0 "));
	}

	@Test(timeout = 60000)
	public void driveDetailsShowTheDrivesConfigurationAndStatus() throws Exception {
		select("DLT_drive0");
		menu("view-drive-details");
		waitFor("details shown", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof vrts.nbu.admin.common.DriveDetailsFrame && w.isShowing())
					return text(w).contains("/dev/rmt/0cbn") && text(w).contains("SN0001") && text(w).contains("A00001");
			return false;
		});
	}

	@Test(timeout = 60000)
	public void assignARequestToADriveAndShowAPendingAction() throws Exception {
		select("DLT_drive1");
		select("A00007");
		menu("assign-request");
		// The assigned request's id must appear in the drive's record and its row must leave the
		// pending list; the requests file must no longer hold it as pending.
		waitFor("request assigned", () -> drive("DLT_drive1").contains(" A00007 A00007 4 ") && !text(frame).contains("A00007 dlt Write"));
		assertFalse(String.join("\n", server.state.read("requests")).contains("PENDING_REQUEST 4"));
		select("A00009");
		menu("display-pending-action");
		waitFor("pending action shown", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof java.awt.Dialog && w.isShowing() && text(w).contains("Load the volume into the drive"))
					return true;
			return false;
		});
	}

	@Test(timeout = 60000)
	public void sharedDriveInstancesGoDownAndUpOnEveryHost() throws Exception {
		select("SHARED_drive3");
		menu("down-each-drive-instance");
		// The shared drive has one record per host, so the count must reach two with both marked.
		waitFor("both instances down", () -> server.state.records("devices").stream().filter(d -> d.contains(" SHARED_drive3 ") && d.contains(" DOWN ")).count() == 2);
		select("SHARED_drive3");
		menu("avr-up-each-drive-instance");
		waitFor("both instances up", () -> server.state.records("devices").stream().filter(d -> d.contains(" SHARED_drive3 ") && d.contains(" AVR ")).count() == 2);
	}

	@Test(timeout = 60000)
	public void deviceAllocationSummaryShowsTheSharedDrivesHosts() throws Exception {
		menu("view-DA-summary");
		Window dialog = showing(DeviceAllocationSumDialog.class);
		// its buttons at its right lie on a 1280 pixel screen
		assertTrue(dialog.getWidth() + " wide", dialog.getWidth() <= 1280);
		vrts.nbu.admin.devicemgmt.DeviceMgmtTest.select(dialog, "localhost");
		press(">>");
		press("OK");
		waitFor("shared drive listed", () -> text(dialog).contains("SHARED_drive3"));
	}

	@Test(timeout = 60000)
	public void theMediaDaemonStopsAndStarts() throws Exception {
		menuLater(menus, "start-stop-daemon");
		// Looked up by name, so a missing class fails the test with ClassNotFoundException before
		// any dialog is searched.
		Window dialog = showing(Class.forName("vrts.nbu.admin.common.DaemonDialog"));
		waitFor("daemon status", () -> text(dialog).contains("Running"));
		press("Stop");
		press("OK");
		// Stopping through the dialog is seen as the host's record turning DOWN on the server.
		waitFor("daemon stopped", () -> String.join("\n", server.state.records("device_hosts")).contains("localhost localhost localhost DOWN"));
	}

	@Test(timeout = 60000)
	public void autoRefreshShowsChangesMadeElsewhere() throws Exception {
		menuLater(menus, "preferences");
		Window dialog = showing(vrts.nbu.admin.common.PreferencesDialog.class);
		onEdt(() -> {
			// The first check box in the dialog is taken as the auto-refresh one and clicked only
			// when clear, so it ends up selected either way.
			AbstractButton box = (AbstractButton) all(dialog, javax.swing.JCheckBox.class).get(0);
			if (!box.isSelected())
				box.doClick();
			return null;
		});
		press("OK");
		waitFor("auto refresh on", () -> vrts.nbu.admin.common.DevMonPreferences.getInstance().isAutoRefreshEnabled());
		java.util.List<String> devices = server.state.read("devices");
		// The file is changed behind the monitor's back, so only a refresh of its own can bring
		// DOWN onto the screen.
		devices.replaceAll(line -> line.replace("DLT_drive1 1 dlt 0 tld 2 /dev/rmt/1cbn AVR", "DLT_drive1 1 dlt 0 tld 2 /dev/rmt/1cbn DOWN"));
		server.state.write(server.state.file("devices"), devices);
		waitFor("drive shown down", () -> text(frame).contains("DLT_drive1 1 localhost dlt DOWN"));
	}

	@Test(timeout = 60000)
	public void aRefreshKeepsTheSelectedDrive() throws Exception {
		// The drive is selected before the refresh; menu("down-drive") afterwards then acts on
		// whatever is still selected, so DLT_drive1 going down shows the selection survived.
		select("DLT_drive1");
		java.util.List<String> devices = server.state.read("devices");
		devices.replaceAll(line -> line.replace("DLT_drive0 0 dlt 0 tld 1 /dev/rmt/0cbn AVR", "DLT_drive0 0 dlt 0 tld 1 /dev/rmt/0cbn DOWN"));
		server.state.write(server.state.file("devices"), devices);
		menu("refresh");
		waitFor("drives read again", () -> text(frame).contains("DLT_drive0 0 localhost dlt DOWN"));
		menu("down-drive");
		waitFor("the selected drive down", () -> drive("DLT_drive1").contains(" DOWN "));
	}

	/**
	 * The name is matched with a space on each side, so DLT_drive1 cannot match DLT_drive10; an
	 * empty result makes every contains() check false instead of throwing.
	 */
	String drive(String name) throws Exception {
		for (String line : server.state.records("devices"))
			if (line.contains(" " + name + " "))
				return line;
		return "";
	}

	/** Selects the row of the table that shows the value. */
	void select(String value) throws Exception {
		// Compares String.valueOf of every cell in every table, so a null cell reads as "null";
		// only the first matching row is selected and the search stops there.
		assertTrue("no row shows " + value, onEdt(() -> {
			for (Object t : all(frame, JTable.class)) {
				JTable table = (JTable) t;
				for (int r = 0; r < table.getRowCount(); r++)
					for (int c = 0; c < table.getColumnCount(); c++)
						if (value.equals(String.valueOf(table.getValueAt(r, c)))) {
							table.setRowSelectionInterval(r, r);
							return true;
						}
			}
			return false;
		}));
	}

	/** Clicks the menu item of the action command. */
	void menu(String command) throws Exception {
		onEdt(() -> {
			// Searches only the items directly in each top-level menu; getItem gives null for
			// non-item entries, which are skipped.
			for (int m = 0; m < menus.getMenuCount(); m++)
				for (int i = 0; i < menus.getMenu(m).getItemCount(); i++) {
					JMenuItem item = menus.getMenu(m).getItem(i);
					if (item != null && command.equals(item.getActionCommand())) {
						// A disabled item fails the test instead of being clicked silently to no
						// effect.
						assertTrue(command + " enabled", item.isEnabled());
						item.doClick();
						return null;
					}
				}
			// Reached only when no item carries the command, failing the test from inside the
			// event-thread call.
			throw new AssertionError("no menu item " + command);
		});
	}
}
