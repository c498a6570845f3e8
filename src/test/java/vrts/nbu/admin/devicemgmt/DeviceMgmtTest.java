/*
 * Exercises the Devices node through its menus, dialogs and wizards against one StandInServer
 * shared by all tests in the process and reset from sample files before each. Each test clears the
 * console's static caches by reflection, opens a fresh view, acts through menuLater, press, select
 * and type, then polls with waitFor until the server's state records or the text of showing
 * windows match. The static helpers walk container trees to find components, post clicks to the
 * event thread so modal dialogs do not block the test thread, and read Swing state inside onEdt.
 */
package vrts.nbu.admin.devicemgmt;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBEDeviceObject;
import vrts.nbu.admin.devicemgmt.mhdrives.DriveSharingHostDialog;
import vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveWizard;
import vrts.nbu.admin.devicemgmt.mhdrives.PanelE;

/** Device management as the console's Devices node creates it, with its dialogs and the shared drive wizard, against the stand-in server. */
public class DeviceMgmtTest {
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	NBEDeviceObject node;
	UIArgumentSupplier console;

	/**
	 * Static so later tests reuse the server that earlier views still hold connections to; close
	 * never stops it.
	 */
	static StandInServer shared;

	/**
	 * One stand-in for the device tests, since views of earlier tests go on using the connection
	 * they opened; each test starts from the sample state.
	 */
	public static StandInServer standIn() throws Exception {
		// Started on the first call only.
		if (shared == null)
			shared = StandInServer.startInProcess();
		// The sample directory comes from the standin.sample system property, defaulting to
		// stubs/state relative to the working directory; each regular file in it is written into
		// the server's state under its own name, subdirectories skipped, so each test begins from
		// the same records.
		java.io.File sample = new java.io.File(System.getProperty("standin.sample", "stubs/state"));
		for (java.io.File f : sample.listFiles())
			if (f.isFile())
				shared.state.write(shared.state.file(f.getName()), java.nio.file.Files.readAllLines(f.toPath()));
		return shared;
	}

	/** Forgets what an earlier test's console read from its server, as a new console process would. */
	public static void newConsole() throws Exception {
		// Loaded by name; its fields are static, read with get(null).
		Class cache = Class.forName("vrts.nbu.admin.icache.ICache");
		// Each named field may hold one map or an array of maps; the ternary wraps a single value
		// so both cases are cleared by the same loop.
		for (String name : new String[] {"tables", "hostnameHashtable_"}) {
			java.lang.reflect.Field f = cache.getDeclaredField(name);
			f.setAccessible(true);
			Object value = f.get(null);
			for (Object table : value instanceof Object[] ? (Object[]) value : new Object[] {value})
				((java.util.Map) table).clear();
		}
		java.lang.reflect.Field known = vrts.nbu.admin.icache.HostAgent.class.getDeclaredField("globalInfoTable_");
		known.setAccessible(true);
		((java.util.Map) known.get(null)).clear(); // nor which hosts' details it read
		// the shared drive wizard is made once a process, with the agents of the Devices view that made it
		java.lang.reflect.Field wizard = vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveAction.class.getDeclaredField("driveWizard");
		wizard.setAccessible(true);
		wizard.set(null, null);
	}

	@Before
	public void open() throws Exception {
		// Caches are cleared before the server is reset and the view opened, so nothing the new
		// view reads comes from an earlier test.
		newConsole();
		server = standIn();
		openView();
	}

	/** Opens the Devices node against the stand-in as the console does. */
	public void openView() throws Exception {
		// A new connection for each view; close stops its server interface but leaves the server
		// running.
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		vrts.nbu.admin.OVMedia.initialize(request);
		frame = new JFrame();
		console = new Console() {
			public Frame getFrame() { return frame; }
			public String getServerName() { return "localhost"; }
			public ServerRequest getServerRequest() { return request; }
		};
		// Built, added, shown and activated in one event-thread task; the test thread then waits
		// until the drive list shows DLT_drive1, taken as the sign the view has loaded.
		SwingUtilities.invokeLater(() -> {
			node = new NBEDeviceObject(console);
			frame.add(node.getDisplayComponent());
			node.getChildren();
			frame.setSize(900, 600);
			frame.setVisible(true);
			node.activate(true);
		});
		waitFor("drives listed", () -> text(frame).contains("DLT_drive1"));
	}

	/** The console's argument supplier also hears the views' node selections. */
	public static abstract class Console extends UIArgumentSupplierAdapter implements java.beans.PropertyChangeListener {
		public void propertyChange(java.beans.PropertyChangeEvent e) {
		}
	}

	@After
	public void close() throws Exception {
		// Windows are disposed and the connection stopped, while the shared server stays up for
		// the next test.
		vrts.SwingTestSupport.disposeAll();
		request.StopServerIntf();
	}

	@Test(timeout = 60000)
	public void listsDeviceHostsRobotsAndDrives() throws Exception {
		String shown = text(frame);
		// text joins table cells with spaces, so a whole row reads as one line of cells, here
		// DLT_drive0 through 1.
		assertTrue(shown, shown.contains("DLT_drive0 localhost DLT TLD 0 1"));
		assertTrue(shown.contains("HCART_drive2 media1 HCART NONE"));
	}

	@Test(timeout = 60000)
	public void aDriveStaysSelectedWhenItsHostsDetailsArrive() throws Exception {
		select(frame, "DLT_drive1");
		waitFor("the device host's details read", () -> text(frame).contains("/dev/rmt/1cbn"));
		DriveInfoTable drives = (DriveInfoTable) all(frame, DriveInfoTable.class).get(0);
		// The Delete item is found once and then polled; the test passes only when DLT_drive1 is
		// the first selected object and Delete is enabled at the same time.
		javax.swing.JMenuItem delete = onEdt(() -> find(node.getAppMenuBar(), "delete"));
		waitFor("DLT_drive1 still selected, Delete enabled", () -> onEdt(() -> drives.getSelectedObjects() != null
				&& ((vrts.nbu.admin.icache.DriveInfo) drives.getSelectedObjects()[0]).getDeviceName().equals("DLT_drive1") && delete.isEnabled()));
	}

	@Test(timeout = 60000)
	public void deleteADrive() throws Exception {
		// selectRead waits for the host's details, so the menu acts on a row whose details are
		// loaded.
		selectRead("DLT_drive1", "/dev/rmt/1cbn");
		menuLater(onEdt(() -> node.getAppMenuBar()), "delete");
		press("Yes");
		press("No"); // the media daemon is not restarted
		// Both the server's device records and the tables shown must lose the drive.
		waitFor("drive deleted", () -> !drives(server).contains("DLT_drive1") && !text(frame).contains("DLT_drive1"));
	}

	@Test(timeout = 60000)
	public void deleteARobot() throws Exception {
		tab(frame, "Robots");
		selectRead("tld(0)", "/dev/sg/c0t0l0");
		menuLater(onEdt(() -> node.getAppMenuBar()), "delete");
		press("Yes");
		waitFor("robot deleted", () -> !String.join("\n", server.state.records("devices")).contains("robot localhost 0 tld"));
	}

	@Test(timeout = 60000)
	public void addADeviceHost() throws Exception {
		// The input dialog's field is set directly, then OK adds client1; its device_hosts record
		// is compared whole.
		menuLater(onEdt(() -> node.getAppMenuBar()), "add-device-host");
		Window dialog = showing(vrts.common.utilities.InputTextDialog.class);
		onEdt(() -> ((vrts.common.utilities.InputTextDialog) dialog).getTextField().setText("client1"));
		press("OK");
		waitFor("host added", () -> server.state.records("device_hosts").contains("client1 localhost client1 UP"));
		// a host without devices stays out of the global device database
		waitFor("no devices told", () -> text(showing(vrts.common.utilities.AttentionDialog.class)).contains("no devices defined on client1"));
	}

	@Test(timeout = 60000)
	public void removeADeviceHost() throws Exception {
		tab(frame, "Hosts");
		selectRead("media1", "media1 Connected");
		menuLater(onEdt(() -> node.getAppMenuBar()), "delete-device-host");
		press("Yes");
		waitFor("host's devices removed", () -> !String.join("\n", server.state.records("devices")).contains(" media1 "));
	}

	@Test(timeout = 60000)
	public void changeTheStandaloneVolumeDatabaseHost() throws Exception {
		tab(frame, "Hosts");
		selectRead("media1", "media1 Connected");
		menuLater(onEdt(() -> node.getAppMenuBar()), "change-device-host");
		Window dialog = showing(ChangeStandaloneVolumeHostDialog.class);
		onEdt(() -> {
			JTextComponent field = (JTextComponent) all(dialog, vrts.common.utilities.CommonTextField.class).get(0);
			field.selectAll();
			field.replaceSelection("localhost"); // as typed
			return null;
		});
		press("OK");
		press("No"); // the media daemon is not restarted
		// The whole record is compared, so every field of media1's line must match.
		waitFor("host changed", () -> server.state.records("device_hosts").contains("media1 localhost localhost UP"));
	}

	@Test(timeout = 60000)
	public void findAHostInTheTopology() throws Exception {
		// Of the topology component's focus listeners, the TSTopologySelectState one holds the
		// focused node; its private focusedNode field and TSDevice's getInfo are then read by
		// reflection.
		Object[] topology = java.util.Arrays.stream(findInTopology("media1").getFocusListeners())
				.filter(l -> l instanceof vrts.nbu.admin.common.topology.TSTopologySelectState).toArray();
		java.lang.reflect.Field focused = topology[0].getClass().getDeclaredField("focusedNode");
		focused.setAccessible(true);
		java.lang.reflect.Method info = Class.forName("vrts.nbu.admin.common.topology.TSDevice").getMethod("getInfo");
		info.setAccessible(true);
		// Polled until the focused node's host info names media1.
		waitFor("media1 focused", () -> onEdt(() -> focused.get(topology[0]) != null
				&& "media1".equals(((vrts.nbu.admin.icache.HostInfo) info.invoke(focused.get(topology[0]))).getHostname())));
	}

	@Test(timeout = 60000)
	public void driveCleaningResetsTheMountTime() throws Exception {
		menuLater(onEdt(() -> node.getAppMenuBar()), "drive-cleaning");
		Window dialog = showing(DriveCleaningDialog.class);
		// The drive's cleaning row must show before it can be selected.
		waitFor("cleaning information", () -> text(dialog).contains("DLT_drive0 dlt 12 100 12/01/2026 08:00"));
		select(dialog, "DLT_drive0");
		press("Reset Mount Time");
		press("OK");
		// The expected text is searched for in all device records joined by newlines.
		waitFor("mount time reset", () -> String.join("\n", server.state.records("devices")).contains("/dev/rmt/0cbn AVR 100 0 12/01/2026~08:00"));
	}

	@Test(timeout = 60000)
	public void driveCleaningRefreshAfterApplyKeepsTheChoiceMadeSince() throws Exception {
		menuLater(onEdt(() -> node.getAppMenuBar()), "drive-cleaning");
		DriveCleaningDialog dialog = (DriveCleaningDialog) showing(DriveCleaningDialog.class);
		waitFor("cleaning information", () -> text(dialog).contains("DLT_drive0 dlt 12 100 12/01/2026 08:00"));
		select(dialog, "DLT_drive0");
		press("Reset Mount Time");
		press("Apply");
		waitFor("mount time reset", () -> String.join("\n", server.state.records("devices")).contains("/dev/rmt/0cbn AVR 100 0 12/01/2026~08:00"));
		// Apply keeps the dialog open and reloads it; the reloaded row shows 0 after dlt, where it
		// showed 12.
		waitFor("reloaded", () -> text(dialog).contains("DLT_drive0 dlt 0 100"));
		select(dialog, "DLT_drive1");
		press("Change Cleaning Frequency");
		// getOperation reporting 1 marks the button press as handled.
		waitFor("frequency chosen", () -> onEdt(() -> dialog.getOperation() == 1));
		onEdt(() -> {
			((CommonNumberSpinner) all(dialog, CommonNumberSpinner.class).get(0)).setCurrentValue(50);
			// the refresh that Apply started, 30 seconds on
			java.lang.reflect.Field timer = DriveCleaningDialog.class.getDeclaredField("timer_");
			timer.setAccessible(true);
			javax.swing.Timer t = (javax.swing.Timer) timer.get(dialog);
			// Each action listener of the private timer_ is called directly with an
			// ACTION_PERFORMED event, so the refresh runs now on the event thread, right after the
			// new frequency is set.
			for (java.awt.event.ActionListener l : t.getActionListeners())
				l.actionPerformed(new java.awt.event.ActionEvent(t, java.awt.event.ActionEvent.ACTION_PERFORMED, null));
			return null;
		});
		// The refresh must keep the choice made after Apply: DLT_drive1, operation 1 and frequency
		// 50, not the values reloaded before.
		assertEquals("DLT_drive1 1 50", onEdt(() -> dialog.getDriveName() + " " + dialog.getOperation() + " " + dialog.getFrequency()));
		press("OK");
		waitFor("frequency changed", () -> String.join("\n", server.state.records("devices")).contains("/dev/rmt/1cbn AVR 50 0 "));
	}

	@Test(timeout = 60000)
	public void inventoryUpdatesTheVolumesFromTheRobot() throws Exception {
		Window dialog = inventory("tld 0 6 A00030");
		// A volume record for A00030 in slot 6 of TLD 0 on localhost must appear, and the results
		// must report the add.
		waitFor("volume added", () -> server.state.records("volumes").stream().anyMatch(v -> v.startsWith("VOLUME3.2 A00030 ") && v.contains(" localhost TLD 0 6 ")));
		waitFor("results shown", () -> text(dialog).contains("Add volume A00030 to slot 6"));
	}

	@Test(timeout = 60000)
	public void inventoryNamesAndTypesNewVolumesByTheRules() throws Exception {
		// Three new slots, with a barcode, a longer barcode and none, each checked below against
		// its own expected record.
		Window dialog = inventory("tld 0 6 A00030", "tld 0 7 A00031L1", "tld 0 8");
		waitFor("results shown", () -> text(dialog).contains("Volume database updated."));
		String volumes = String.join("\n", server.state.records("volumes"));
		// the default media type and pool leave them to the barcode rules
		assertTrue(volumes, volumes.contains("VOLUME3.2 A00030 - dlt A00030 - localhost TLD 0 6 - 000_00000_TLD NetBackup 1 "));
		assertTrue(volumes, volumes.contains("VOLUME3.2 N00031 - dlt A00031L1 ")); // the generation rule of robot 0 and 8 characters
		assertTrue(volumes, volumes.contains("VOLUME3.2 NV0000 - dlt - - localhost TLD 0 8 - 000_00000_TLD None 0 ")); // the last prefix
	}

	@Test(timeout = 60000)
	public void inventoryRefusesAGeneratedMediaIdThatIsTaken() throws Exception {
		java.util.List<String> volumes = server.state.read("volumes");
		// Renaming S00002 to N00000 makes the ID that the rule generates already taken.
		volumes.replaceAll(line -> line.replace("VOLUME3.2 S00002 ", "VOLUME3.2 N00000 "));
		server.state.write(server.state.file("volumes"), volumes);
		Window dialog = inventory("tld 0 8 C0000088"); // the generation rule of robot 0 makes N00000
		waitFor("refused", () -> text(dialog).contains("media ID not unique in database: N00000"));
		// The volumes read afterwards must equal the list written before, so the refused inventory
		// changes no record.
		assertEquals(volumes, server.state.read("volumes"));
	}

	@Test(timeout = 60000)
	public void inventoryMakesARemovedTapeNonRoboticInTheNamedGroup() throws Exception {
		java.util.List<String> slots = server.state.read("slots");
		// Removing A00021's slot line makes the tape leave the robot.
		slots.remove("tld 0 5 A00021");
		server.state.write(server.state.file("slots"), slots);
		Window dialog = inventoryDialog();
		press("<html><div style='width:379'>Perform volume");
		tab(dialog, vrts.nbu.admin.common.LocalizedConstants.DG_UPDATE_OPTIONS);
		// The removed-media group box is told apart by having more than two items with
		// LB_NO_VOLUME_GROUP at index 2; typing OFFSITE_DLT into its editor names the group.
		// Polled until the tab has built it.
		waitFor("the group for media removed named", () -> onEdt(() -> {
			for (Component box : all(dialog, JComboBox.class))
				if (((JComboBox) box).getItemCount() > 2 && vrts.nbu.admin.common.LocalizedConstants.LB_NO_VOLUME_GROUP.equals(((JComboBox) box).getItemAt(2))) {
					((JComboBox) box).getEditor().setItem("OFFSITE_DLT");
					return true;
				}
			return false;
		}));
		tab(dialog, vrts.nbu.admin.common.LocalizedConstants.DG_ROBOT_INVENTORY);
		press("Start");
		waitFor("results shown", () -> text(dialog).contains("Remove volume A00021 from slot 5 to volume group OFFSITE_DLT"));
		assertTrue(server.state.records("volumes").contains(
				"VOLUME3.2 A00021 - dlt - - - NONE - - - OFFSITE_DLT Scratch 3 - 0 0 0 1164000000 0 0 0 0 - - 0 0 - - 1 new tape"));
	}

	@Test(timeout = 60000)
	public void inventoryGivesTapesMovedInTheRobotsGroupAndTheNamedGroupToTapesMovedWithin() throws Exception {
		// S00001 put in slot 17 moves into the robot and must land in group 000_00000_TLD.
		Window dialog = inventory("tld 0 17 S00001");
		waitFor("moved in", () -> server.state.records("volumes").stream().anyMatch(v -> v.startsWith("VOLUME3.2 S00001 ") && v.contains(" TLD 0 17 ")));
		assertTrue(server.state.records("volumes").stream().anyMatch(v -> v.startsWith("VOLUME3.2 S00001 ") && v.contains(" TLD 0 17 - 000_00000_TLD ")));
		java.util.List<String> slots = server.state.read("slots");
		// A00010 then moves from slot 2 to slot 15 within the robot, for a second run that names
		// IN_TLD9 as the group for moves within.
		slots.replaceAll(line -> line.replace("tld 0 2 A00010", "tld 0 15 A00010"));
		server.state.write(server.state.file("slots"), slots);
		tab(dialog, vrts.nbu.admin.common.LocalizedConstants.DG_UPDATE_OPTIONS);
		waitFor("the group for media moved in named", () -> onEdt(() -> {
			for (Component box : all(dialog, JComboBox.class))
				if (((JComboBox) box).getItemCount() > 2 && "000_00000_TLD".equals(((JComboBox) box).getItemAt(2))) {
					((JComboBox) box).getEditor().setItem("IN_TLD9");
					return true;
				}
			return false;
		}));
		tab(dialog, vrts.nbu.admin.common.LocalizedConstants.DG_ROBOT_INVENTORY);
		press("Start");
		waitFor("moved within into the named group", () -> server.state.records("volumes").stream()
				.anyMatch(v -> v.startsWith("VOLUME3.2 A00010 ") && v.contains(" TLD 0 15 - IN_TLD9 ")));
	}

	@Test(timeout = 60000)
	public void aNewInventoryCommandTakesOverFromTheOneStillRunning() throws Exception {
		// started tells the test that the first command's worker is inside Starting; go releases
		// it.
		java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1), go = new java.util.concurrent.CountDownLatch(1);
		Thread[] first = new Thread[1];
		// StringBuffer because worker threads append while waitFor reads from the test thread.
		StringBuffer shown = new StringBuffer();
		vrts.nbu.SRTListener listener = new vrts.nbu.SRTListener() {
			public void Starting(vrts.nbu.ServerRequestThread srt) {
				// Only the first Starting call records its thread and blocks; later calls return
				// at once.
				if (first[0] != null)
					return;
				first[0] = Thread.currentThread(); // the first command's worker waits here until told to go on
				started.countDown();
				try {
					go.await();
				} catch (InterruptedException e) {
				}
			}
			public void AppendData(vrts.nbu.ServerRequestThread srt, String data) { shown.append(data); }
			public void Done(vrts.nbu.ServerRequestThread srt) { shown.append("Done\n"); }
		};
		// Built directly on the server's port, outside the view.
		vrts.nbu.ServerRequestThread thread = new vrts.nbu.ServerRequestThread(listener, "localhost", server.getPort(), "admin", "admin", 0, false);
		thread.execCommand("\"vmcheckxxx\" -rt tld -rn 0 -rh first -list", true);
		started.await();
		// Issued while the first command is still held in Starting.
		thread.execCommand("\"vmcheckxxx\" -rt tld -rn 0 -rh second -list", true);
		waitFor("the second command's output", () -> shown.toString().contains("on second") && shown.toString().endsWith("Done\n"));
		go.countDown();
		// Once released, the first worker must end within 10 seconds, and none of its output may
		// have been appended.
		first[0].join(10000);
		assertFalse("the first command's worker ended", first[0].isAlive());
		assertFalse(shown.toString(), shown.toString().contains("on first"));
	}

	/** Puts tapes in the robot's slots and starts a volume update inventory of robot tld(0). */
	Window inventory(String... slotLines) throws Exception {
		// The lines are appended to the server's slots before the dialog opens, so the inventory
		// sees them.
		java.util.List<String> slots = server.state.read("slots");
		slots.addAll(java.util.Arrays.asList(slotLines));
		server.state.write(server.state.file("slots"), slots);
		Window dialog = inventoryDialog();
		// press matches by prefix, so the start of the option's HTML text is enough.
		press("<html><div style='width:379'>Perform volume");
		press("Start");
		return dialog;
	}

	/** The robot inventory dialog of robot tld(0), opened from its row. */
	Window inventoryDialog() throws Exception {
		tab(frame, "Robots");
		selectRead("tld(0)", "/dev/sg/c0t0l0");
		menuLater(onEdt(() -> node.getAppMenuBar()), "inventory-robot");
		// Loaded by name, then found by waiting for a showing window of that class.
		return showing(Class.forName("vrts.nbu.admin.common.RobotInventoryDialog"));
	}

	@Test(timeout = 60000)
	public void mediaIdGenerationRulesAreOneForEachRobotAndBarcodeLength() throws Exception {
		Window dialog = inventoryDialog();
		tab(dialog, vrts.nbu.admin.common.LocalizedConstants.DG_MEDIA_ID_GENERATION);
		press("New");
		Window rule = showing(Class.forName("vrts.nbu.admin.common.MediaIdGenerationDialog"));
		onEdt(() -> {
			((CommonNumberSpinner) all(rule, CommonNumberSpinner.class).get(1)).setCurrentValue(6);
			((JTextField) all(rule, JTextField.class).get(all(rule, JTextField.class).size() - 1)).setText("1:2:3:4:5:6");
			return null;
		});
		click(rule, "OK");
		waitFor("a second rule of robot 0", () -> server.state.records("media_id_rules").contains("MEDIA_GENRULE - 0 6 1:2:3:4:5:6"));
		waitFor("rules listed", () -> text(dialog).contains("0 6 1:2:3:4:5:6"));
		// The row showing #N:2:3:4:5:6 is the existing 8 character rule; after it is deleted, the
		// new 6 character rule must remain.
		select(dialog, "#N:2:3:4:5:6");
		press("Delete");
		press("OK");
		waitFor("the 8 character rule deleted", () -> !String.join("\n", server.state.records("media_id_rules")).contains(" 0 8 "));
		assertTrue(server.state.records("media_id_rules").contains("MEDIA_GENRULE - 0 6 1:2:3:4:5:6"));
	}

	@Test(timeout = 60000)
	public void changeBarcodeRuleOpensOnTheRulesPoolAndKeepsIt() throws Exception {
		java.util.List<String> rules = server.state.read("barcode_rules");
		// A rule with pool Scratch is added, so the Change dialog must open on Scratch and keep it
		// when the first spinner changes to 50.
		rules.add("XT dlt Scratch 0 extra tapes");
		server.state.write(server.state.file("barcode_rules"), rules);
		Window dialog = inventoryDialog();
		tab(dialog, vrts.nbu.admin.common.LocalizedConstants.DG_BARCODE_RULES);
		waitFor("rules listed", () -> text(dialog).contains("extra tapes"));
		select(dialog, "XT");
		press("Change");
		Window rule = showing(Class.forName("vrts.nbu.admin.common.BarcodeRuleDialog"));
		assertEquals("Scratch", onEdt(() -> ((JComboBox) widget(rule, "Volume pool")).getSelectedItem()));
		onEdt(() -> {
			((CommonNumberSpinner) all(rule, CommonNumberSpinner.class).get(0)).setCurrentValue(50);
			return null;
		});
		click(rule, "OK");
		waitFor("maximum mounts changed", () -> server.state.records("barcode_rules").contains("XT dlt Scratch 50 extra tapes"));
	}

	@Test(timeout = 60000)
	public void mediaIdPrefixNoteIsShownOnce() throws Exception {
		Window dialog = inventoryDialog();
		tab(dialog, vrts.nbu.admin.common.LocalizedConstants.DG_UPDATE_OPTIONS);
		Container prefix = (Container) onEdt(() -> all(dialog, vrts.nbu.admin.common.MediaPrefixOptionBox.class).get(0));
		SwingUtilities.invokeLater(((AbstractButton) all(prefix, AbstractButton.class).get(0))::doClick);
		String note = text(showing(Class.forName("vrts.nbu.admin.common.MediaPrefixOptionBox$OptionDialog")));
		// Splitting on the sentence counts its occurrences: two pieces mean it appears once.
		assertEquals(note, 1, note.split("The default prefix is the last prefix").length - 1);
		assertTrue(note, note.contains("Currently the default prefix is NV."));
	}

	@Test(timeout = 60000)
	public void analyzeTheConfiguration() throws Exception {
		java.util.List<String> devices = server.state.read("devices");
		// Marking DLT_drive1 DOWN gives the analysis something to report.
		devices.replaceAll(line -> line.replace("DLT_drive1 1 dlt 0 tld 2 /dev/rmt/1cbn AVR", "DLT_drive1 1 dlt 0 tld 2 /dev/rmt/1cbn DOWN"));
		server.state.write(server.state.file("devices"), devices);
		menuLater(onEdt(() -> node.getAppMenuBar()), "analyze-config");
		Window wizard = showing(Class.forName("vrts.nbu.admin.common.CrawlWizard"));
		press("Next >");
		// Selects every row of the first showing table that has rows, then Mark Selected marks
		// them.
		waitFor("hosts offered", () -> onEdt(() -> {
			for (Object t : all(wizard, JTable.class))
				if (((JTable) t).isShowing() && ((JTable) t).getRowCount() > 0) {
					((JTable) t).selectAll();
					return true;
				}
			return false;
		}));
		press("Mark Selected");
		press("Next >");
		waitFor("analysis shown", () -> text(wizard).contains("drive DLT_drive1 is DOWN."));
		assertFalse("the welcome page shows", text(wizard).contains("Welcome"));
	}

	@Test(timeout = 90000)
	public void addARobotThatDiscoveryFound() throws Exception {
		java.util.List<String> found = server.state.read("discovered");
		// One discovered robot record is added so the browse dialog can list it.
		found.add("localhost 1 - ADIC~FastStor /dev/sg/c0t5l0 0~0~5~0 0 1 - - tld - 8 1 0 RB00099 - 3 - 0 localhost - localhost 0 - - 0x0");
		server.state.write(server.state.file("discovered"), found);
		menuLater(onEdt(() -> node.getAppMenuBar()), "new-robot");
		Window dialog = showing(RobotDialog.class);
		onEdt(() -> {
			// Picks the robot type whose item contains Tape Library DLT, sets the first spinner to
			// 1, and posts a click on the showing RobotDeviceOptionBox's browse button, so this
			// event-thread task ends before the modal option dialog opens.
			for (Object box : all(dialog, JComboBox.class))
				for (int i = 0; i < ((JComboBox) box).getItemCount(); i++)
					if (String.valueOf(((JComboBox) box).getItemAt(i)).contains("Tape Library DLT"))
						((JComboBox) box).setSelectedIndex(i);
			((CommonNumberSpinner) all(dialog, CommonNumberSpinner.class).get(0)).setCurrentValue(1);
			for (Object box : all(dialog, RobotDeviceOptionBox.class))
				if (((RobotDeviceOptionBox) box).isShowing()) // browse for the robotic device file
					SwingUtilities.invokeLater(((RobotDeviceOptionBox) box).browseButton_::doClick);
			return null;
		});
		Window devices = showing(RobotDeviceOptionBox.OptionDialog.class);
		waitFor("discovered robots listed", () -> text(devices).contains("/dev/sg/c0t5l0 ADIC FastStor RB00099"));
		select(devices, "/dev/sg/c0t5l0");
		click(devices, "OK");
		waitFor("device file chosen", () -> text(dialog).contains("/dev/sg/c0t5l0"));
		click(dialog, "OK");
		press("No"); // the media daemon is not restarted
		waitFor("robot added", () -> server.state.records("devices").contains("robot localhost 1 tld - localhost /dev/sg/c0t5l0 - -"));
	}

	@Test(timeout = 90000)
	public void changeTheVolumeDatabaseHostOfARobot() throws Exception {
		tab(frame, "Robots");
		selectRead("tld(0)", "/dev/sg/c0t0l0");
		menuLater(onEdt(() -> node.getAppMenuBar()), "change");
		Window dialog = showing(RobotDialog.class);
		waitFor("robot shown", () -> text(dialog).contains("/dev/sg/c0t0l0"));
		onEdt(() -> {
			for (Object box : all(dialog, JComboBox.class))
				if (((JComboBox) box).isEditable()) {
					((JComboBox) box).getEditor().setItem("media1");
					((JTextField) ((JComboBox) box).getEditor().getEditorComponent()).postActionEvent(); // typed, then Enter
				}
			return null;
		});
		click(dialog, "OK");
		press("No");
		// The whole robot record is compared, with media1 now in it.
		waitFor("robot changed", () -> server.state.records("devices").contains("robot localhost 0 tld - media1 /dev/sg/c0t0l0 RB00017 STK~L20"));
	}


	@Test(timeout = 90000)
	public void addAStandaloneDrive() throws Exception {
		menuLater(onEdt(() -> node.getAppMenuBar()), "new-drive");
		Window dialog = showing(DriveDialog.class);
		onEdt(() -> {
			((JTextComponent) widget(dialog, "Drive name:")).setText("NEW_drive4");
			((JComboBox) widget(dialog, "Drive type:")).setSelectedItem(" 1/2\" Cartridge (hcart)");
			((JTextComponent) widget(dialog, "No rewind device:")).setText("/dev/rmt/5cbn");
			return null;
		});
		press("OK");
		press("No"); // the media daemon is not restarted
		waitFor("drive added", () -> server.state.records("devices").stream()
				.anyMatch(d -> d.startsWith("drive localhost NEW_drive4 3 hcart - - - /dev/rmt/5cbn AVR")));
	}

	@Test(timeout = 90000)
	public void moveADriveIntoAnACSRobotWithItsACSOptions() throws Exception {
		List<String> devices = server.state.read("devices");
		// An ACS robot record is added and the view refreshed, so the drive dialog can offer it.
		devices.add("robot localhost 1 acs acsls1 localhost - - -");
		server.state.write(server.state.file("devices"), devices);
		menuLater(onEdt(() -> node.getAppMenuBar()), "refresh");
		tab(frame, "Robots");
		waitFor("the ACS robot listed", () -> text(frame).contains("acs(1)"));
		tab(frame, "Drives");
		selectRead("DLT_drive1", "/dev/rmt/1cbn");
		menuLater(onEdt(() -> node.getAppMenuBar()), "change");
		Window dialog = showing(DriveDialog.class);
		onEdt(() -> {
			((JComboBox) widget(dialog, "Robotic library:")).setSelectedItem("ACS(1) - localhost");
			return null;
		});
		press("ACS...");
		Window options = showing(ACSOptionsDialog.class);
		// Traced: Drive 4 appears after acs in the expected start, and ACS 1, LSM 2 and Panel 3
		// form the 1,2,3 near the end.
		onEdt(() -> {
			((CommonNumberSpinner) widget(options, "ACS:")).setCurrentValue(1);
			((CommonNumberSpinner) widget(options, "LSM:")).setCurrentValue(2);
			((CommonNumberSpinner) widget(options, "Panel:")).setCurrentValue(3);
			((CommonNumberSpinner) widget(options, "Drive:")).setCurrentValue(4);
			return null;
		});
		click(options, "OK");
		waitFor("options closed", () -> !options.isShowing());
		press("OK");
		press("No");
		waitFor("drive in the ACS robot", () -> server.state.records("devices").stream()
				.anyMatch(d -> d.startsWith("drive localhost DLT_drive1 1 dlt 1 acs 4 ") && d.endsWith(" 1,2,3 -")));
	}


	@Test(timeout = 90000)
	public void newSharedDriveOnTwoHosts() throws Exception {
		menuLater(onEdt(() -> node.getAppMenuBar()), "new-mh-drive");
		Window wizard = showing(MultihostedDriveWizard.class);
		type(wizard, 0, "SHARED_drive9");
		onEdt(() -> { // a type listed after the optical one, which the list leaves out
			// Compared after trimming, since list items may carry surrounding spaces.
			JComboBox types = (JComboBox) all(wizard, JComboBox.class).get(0);
			for (int i = 0; i < types.getItemCount(); i++)
				if (types.getItemAt(i).toString().trim().equals("DLT Cartridge (dlt)"))
					types.setSelectedIndex(i);
		});
		press("Next >");
		waitFor("volume database host page", () -> onEdt(() -> ((MultihostedDriveWizard) wizard).getCurrentPanel() instanceof PanelE));
		type(wizard, 0, "localhost");
		press("Next >");
		// Each host's path ends with its first letter: localhost gives /dev/rmt/9l and media1
		// gives /dev/rmt/9m, as the final pattern expects.
		for (String host : new String[] {"localhost", "media1"}) {
			press("Add");
			Window dialog = showing(DriveSharingHostDialog.class);
			type(dialog, 0, host);
			type(dialog, 1, "/dev/rmt/9" + host.charAt(0));
			press("OK");
			waitFor(host + " listed", () -> text(wizard).contains(host));
		}
		press("Next >");
		press("Finish");
		waitFor("drive shared by both hosts", () -> server.state.records("devices").stream()
				.filter(d -> d.matches("drive (localhost SHARED_drive9 \\d+ dlt .* /dev/rmt/9l|media1 SHARED_drive9 \\d+ dlt .* /dev/rmt/9m) AVR .* 0x2000 .*")).count() == 2);
		showing(Class.forName("vrts.nbu.admin.common.CrawlWizard")); // the analysis that the last page offers
		waitFor("drive listed", () -> text(frame).contains("SHARED_drive9 media1"));
	}

	@Test(timeout = 90000)
	public void removeAHostFromTheSharedDrive() throws Exception {
		selectRead("SHARED_drive3", "/dev/rmt/3cbn");
		menuLater(onEdt(() -> node.getAppMenuBar()), "config-mh-drive");
		Window wizard = showing(MultihostedDriveWizard.class);
		press("Next >");
		waitFor("sharing hosts listed", () -> text(wizard).contains("media1"));
		select(wizard, "media1");
		press("Remove");
		press("Next >");
		press("Finish");
		waitFor("media1 no longer shares the drive", () -> !String.join("\n", server.state.records("devices")).contains("media1 SHARED_drive3"));
		// The localhost line of the shared drive must remain with the same fields.
		assertTrue(String.join("\n", server.state.records("devices")).contains("drive localhost SHARED_drive3 2 hcart - - - /dev/rmt/3cbn AVR 0 0 - 0x2000"));
		showing(Class.forName("vrts.nbu.admin.common.CrawlWizard"));
	}

	@Test(timeout = 60000)
	public void reconfigurationChoicesShowWhole() throws Exception {
		selectRead("SHARED_drive3", "/dev/rmt/3cbn");
		menuLater(onEdt(() -> node.getAppMenuBar()), "config-mh-drive");
		Window wizard = showing(MultihostedDriveWizard.class);
		// Exactly two showing radio buttons must be at least their preferred width and height.
		waitFor("both choices as large as their text", () -> onEdt(() -> all(wizard, javax.swing.JRadioButton.class).stream()
				.filter(b -> b.isShowing() && b.getWidth() >= b.getPreferredSize().width && b.getHeight() >= b.getPreferredSize().height).count() == 2));
	}

	@Test(timeout = 60000)
	public void noNextAfterAHostOutsideTheGlobalDatabase() throws Exception {
		menuLater(onEdt(() -> node.getAppMenuBar()), "config-mh-drive");
		Window wizard = showing(MultihostedDriveWizard.class);
		onEdt(() -> ((AbstractButton) all(wizard, javax.swing.JRadioButton.class).stream().filter(Component::isShowing).skip(1).findFirst().get()).doClick()); // a drive on the host
		type(wizard, 0, "nosuchhost");
		press("Next >");
		press("OK"); // the host is not in the global database
		waitFor("the host's empty drive list", () -> text(wizard).contains("configured on device host nosuchhost"));
		// A showing Next > button must be disabled.
		assertTrue(onEdt(() -> all(wizard, AbstractButton.class).stream().anyMatch(b -> b.isShowing() && "Next >".equals(((AbstractButton) b).getText()) && !b.isEnabled())));
	}

	@Test(timeout = 90000)
	public void syncPointsTheHostAtTheMastersGlobalDatabase() throws Exception {
		close(); // a console opened while media1 keeps a global device database of its own
		newConsole();
		List<String> hosts = server.state.read("device_hosts");
		// media1's device host record is changed to name itself instead of localhost before the
		// view opens.
		hosts.replaceAll(line -> line.equals("media1 localhost media1 UP") ? "media1 media1 media1 UP" : line);
		server.state.write(server.state.file("device_hosts"), hosts);
		openView();
		// the user finds media1 in the topology and selects it with the space key
		Component graph = findInTopology("media1");
		// A space key press dispatched on the topology component selects the found host.
		onEdt(() -> graph.dispatchEvent(new KeyEvent(graph, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ')));
		// reading the host's details finds the other global device database host and asks first, on the screen
		waitFor("the question on the screen", () -> onEdt(() -> java.util.Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing()
				&& !all(w, javax.swing.JOptionPane.class).isEmpty() && w.getWidth() <= 1280)));
		press("No");
		press("OK");
		tab(frame, "Hosts");
		waitFor("the host's details read", () -> text(frame).contains("media1 Connected"));
		menuLater(onEdt(() -> node.getAppMenuBar()), "sync_global_db");
		boolean[] reloaded = new boolean[1];
		// Notes on the event thread whether a LoadInProgressMessage window opened; added just
		// before Yes, so only the load after the sync counts.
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
	/** Finds the host in the topology as the user does, and answers the component that shows the topology. */
	public Component findInTopology(String host) throws Exception {
		Component[] graph = new Component[1];
		// Each component with a TSTopologySelectState focus listener gets a FOCUS_GAINED event and
		// is stored in graph[0], so the last such one is returned.
		onEdt(() -> { // the user clicks into the topology
			for (Component c : all(frame, Component.class))
				for (java.awt.event.FocusListener l : c.getFocusListeners())
					if (l instanceof vrts.nbu.admin.common.topology.TSTopologySelectState)
						l.focusGained(new java.awt.event.FocusEvent(graph[0] = c, java.awt.event.FocusEvent.FOCUS_GAINED));
			return null;
		});
		menuLater(onEdt(() -> node.getAppMenuBar()), vrts.nbu.admin.common.LocalizedConstants.MN_FIND);
		Window dialog = showing(vrts.nbu.admin.common.topology.FindDialog.class);
		// Every combo box of the Find dialog is set to the host.
		onEdt(() -> all(dialog, javax.swing.JComboBox.class).forEach(box -> ((javax.swing.JComboBox) box).setSelectedItem(host)));
		press("Find");
		return graph[0];
	}

	public static Window showing(Class type) throws Exception {
		Window[] found = new Window[1];
		// Polls all windows; if several of the type show, the one latest in Window.getWindows is
		// kept.
		waitFor(type.getSimpleName() + " shown", () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return found[0];
	}

	/** Shows the tab whose title starts with the text. */
	public static void tab(Window w, String title) throws Exception {
		// The first tab, across all tabbed panes in container order, whose title starts with title
		// is selected.
		assertTrue("no tab " + title, onEdt(() -> {
			for (Object t : all(w, javax.swing.JTabbedPane.class))
				for (int i = 0; i < ((javax.swing.JTabbedPane) t).getTabCount(); i++)
					if (((javax.swing.JTabbedPane) t).getTitleAt(i).startsWith(title)) {
						((javax.swing.JTabbedPane) t).setSelectedIndex(i);
						return true;
					}
			return false;
		}));
	}

	/** The names of the drives in the stand-in's device configuration. */
	public static String drives(StandInServer server) throws Exception {
		StringBuilder names = new StringBuilder();
		// Third space-separated field of each line starting with drive: "drive localhost
		// NEW_drive4 3 ..." adds "NEW_drive4 ", each name followed by a space.
		for (String line : server.state.records("devices"))
			if (line.startsWith("drive "))
				names.append(line.split(" ")[2]).append(' ');
		return names.toString();
	}

	/** Clicks, once a dialog shows it enabled, the button whose text starts with the label. */
	public static void press(String label) throws Exception {
		// Looks only in showing dialogs for a showing, enabled button whose text starts with
		// label; because matching is by prefix, a label that begins another button's text can
		// click that button. The click is posted so a modal dialog it opens does not stop polling.
		waitFor("button " + label, () -> onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof java.awt.Dialog && w.isShowing())
					for (Object b : all(w, javax.swing.AbstractButton.class))
						if (((javax.swing.AbstractButton) b).getText() != null && ((javax.swing.AbstractButton) b).getText().startsWith(label)
								&& ((javax.swing.AbstractButton) b).isShowing() && ((javax.swing.AbstractButton) b).isEnabled()) {
							SwingUtilities.invokeLater(((javax.swing.AbstractButton) b)::doClick);
							return true;
						}
			return false;
		}));
	}

	/** Selects the row; a first selection reads the device host's details, then shows the lists again with the text. */
	public void selectRead(String value, String shown) throws Exception {
		// The second select puts the row back after the lists are shown again, so the menu acts on
		// it.
		select(frame, value);
		waitFor("the device host's details read", () -> text(frame).contains(shown));
		select(frame, value);
	}

	/** Selects the row of a table in the window that shows the value. */
	public static void select(Window w, String value) throws Exception {
		// Compares String.valueOf of every cell with value, so a null cell reads as null; the
		// first showing match selects that single row.
		assertTrue("no row shows " + value, onEdt(() -> {
			for (Object t : all(w, JTable.class)) {
				JTable table = (JTable) t;
				for (int r = 0; r < table.getRowCount(); r++)
					for (int c = 0; c < table.getColumnCount(); c++)
						if (table.isShowing() && value.equals(String.valueOf(table.getValueAt(r, c)))) {
							table.setRowSelectionInterval(r, r);
							return true;
						}
			}
			return false;
		}));
	}

	/** Clicks, once it is enabled and after this returns, the menu item of the action command. */
	public static void menuLater(javax.swing.MenuElement menu, String command) throws Exception {
		// Looked up once on the event thread; a missing command fails at once, a disabled one is
		// polled until enabled, and the click is posted so the test thread stays free while a
		// modal dialog is up.
		javax.swing.JMenuItem item = onEdt(() -> find(menu, command));
		assertNotNull("no menu item " + command, item);
		waitFor(command + " enabled", () -> onEdt(() -> item.isEnabled()));
		SwingUtilities.invokeLater(item::doClick);
	}

	/**
	 * Depth first through the sub elements, returning the first JMenuItem whose action command
	 * equals command, or null.
	 */
	static javax.swing.JMenuItem find(javax.swing.MenuElement menu, String command) {
		if (menu instanceof javax.swing.JMenuItem && command.equals(((javax.swing.JMenuItem) menu).getActionCommand()))
			return (javax.swing.JMenuItem) menu;
		for (javax.swing.MenuElement e : menu.getSubElements()) {
			javax.swing.JMenuItem found = find(e, command);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Depth first, each parent before its children; c itself is never listed, and Component.class
	 * returns every descendant.
	 */
	public static List<Component> all(Container c, Class type) {
		List<Component> out = new ArrayList<Component>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				out.add(child);
			if (child instanceof Container)
				out.addAll(all((Container) child, type));
		}
		return out;
	}

	/** All text that the labels, text components and tables showing in the window show. */
	public static String text(Window w) throws Exception {
		// A table row with cells A and 1 adds "A 1 " and a newline; a label with null text adds
		// null. Components not showing, such as those on hidden tabs, add nothing.
		return onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (Component c : all(w, Component.class)) {
				if (!c.isShowing())
					continue;
				if (c instanceof JLabel)
					s.append(((JLabel) c).getText()).append('\n');
				else if (c instanceof JTextComponent)
					s.append(((JTextComponent) c).getText()).append('\n');
				else if (c instanceof JTable)
					for (int r = 0; r < ((JTable) c).getRowCount(); r++) {
						for (int col = 0; col < ((JTable) c).getColumnCount(); col++)
							s.append(((JTable) c).getValueAt(r, col)).append(' ');
						s.append('\n');
					}
			}
			return s.toString();
		});
	}

	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Checks the condition, sleeping 100 ms between checks, until 20 seconds pass. Only
		// Boolean.TRUE ends the wait; false or null keep polling, and an exception from the
		// condition ends it at once.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100))
			if (Boolean.TRUE.equals(condition.call()))
				return;
		// On time-out the message carries each showing window's class name and text.
		StringBuilder shown = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				shown.append("\n--- ").append(w.getClass().getSimpleName()).append(":\n").append(text(w));
		fail("timed out waiting for " + what + shown);
	}

	/** Clicks the window's button of the label (two dialogs show at once here). */
	static void click(Window w, String label) throws Exception {
		onEdt(() -> {
			// Exact text match within this window only; every showing button with that text is
			// clicked, each in its own posted task.
			for (Object b : all(w, AbstractButton.class))
				if (label.equals(((AbstractButton) b).getText()) && ((AbstractButton) b).isShowing())
					SwingUtilities.invokeLater(((AbstractButton) b)::doClick);
			return null;
		});
	}

	/** The input beside the label that starts with the text. */
	static Component widget(Container c, String label) {
		// Returns the component at index 1 of the label's parent, so label and input must share a
		// container with the input second.
		for (Component l : all(c, JLabel.class))
			if (l.isShowing() && ((JLabel) l).getText() != null && ((JLabel) l).getText().startsWith(label))
				return l.getParent().getComponent(1);
		throw new AssertionError("no input labelled " + label);
	}

	/** Types the text into the n-th showing text field of the window, as a user does. */
	static void type(Window w, int n, String text) throws Exception {
		onEdt(() -> {
			int i = 0;
			for (Object c : all(w, JTextComponent.class))
				if (((JTextComponent) c).isShowing() && ((JTextComponent) c).isEditable() && i++ == n) {
					JTextComponent field = (JTextComponent) c;
					field.setText(text);
					// After setText, a KEY_RELEASED for 'a' goes straight to each key listener, so
					// code that reacts to typing sees the new text.
					java.awt.event.KeyEvent key = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED,
							System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_A, 'a');
					for (java.awt.event.KeyListener l : field.getKeyListeners())
						l.keyReleased(key);
				}
			return null;
		});
	}
}
