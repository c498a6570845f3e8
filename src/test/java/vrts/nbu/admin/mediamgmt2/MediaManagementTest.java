/*
 * Drives the media management node of the console through Swing against a fresh in-process server
 * for each test, then checks both the table the console shows and the records in the server's
 * files. open starts the server, clears the console's static caches, builds the media node into a
 * frame and waits until all 8 starting volumes are listed. Tests pick rows, click menu items by
 * action command, fill dialog fields they reach by reflection, and press OK. The click and the OK
 * are posted for later so that a modal dialog does not block the test thread. Each test then polls
 * with waitFor until the table or the server's records change. The volume helper splits one server
 * record into fields, and index 1 holds the media ID, 3 the media type, 4 the barcode, 7 the robot
 * type, 9 the slot, 11 the group, 16 the maximum mounts, 17 the cleanings and 30 the description.
 */
package vrts.nbu.admin.mediamgmt2;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.*;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.NBEMediaObject;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

/** Media management as the console's media node creates it, against the stand-in server. */
public class MediaManagementTest
{
	/**
	 * Set again in open before each test, so no test sees a server that an earlier test changed.
	 */
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	UIArgumentSupplier console;
	NBEMediaObject node;
	VolumeTable table;

	@Before
	public void open() throws Exception
	{
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		OVMedia.initialize(request);
		// each test has a fresh server: forget what the console cached from the last one
		Field cache = vrts.nbu.admin.icache.ICache.class.getDeclaredField("tables");
		cache.setAccessible(true);
		// The static field "tables" holds an array of maps, so get(null) reads it with no
		// instance, and clearing each map in place drops volumes cached from the previous test's
		// server.
		for (java.util.Map<?, ?> table : (java.util.Map<?, ?>[]) cache.get(null))
			table.clear();
		frame = new JFrame();
		console = console(frame, request);
		onEdt(() -> {
			node = new NBEMediaObject(console);
			frame.add(node.getDisplayComponent());
			frame.setJMenuBar(node.getAppMenuBar());
			frame.setSize(900, 600);
			frame.setVisible(true);
			node.activate(true);
			// Finds the first VolumeTable in the node's display; select, volumeRow and the
			// row-count waits all read this table.
			table = all(frame.getContentPane(), VolumeTable.class).get(0);
			return null;
		});
		// Eight is the number of volume records the server starts with; later tests compare counts
		// against it, for example 7 after one deletion.
		waitFor("volumes listed", () -> table.getRowCount() == 8);
	}

	@After
	public void close() throws Exception
	{
		closeAll(request, server);
	}

	@Test(timeout = 60000)
	public void listsTheVolumes() throws Exception
	{
		VolumeInfo v = volumeRow("A00021");
		assertEquals("TLD", v.getRobotType());
		assertEquals("5", v.getRobotSlot());
		assertEquals("Scratch", v.getVolumePool());
		assertEquals("new tape", v.getDescription());
		// A volume outside any robot shows an empty robot number, not "-" as in its record.
		assertEquals("", volumeRow("S00001").getRobotNumber());
	}

	@Test(timeout = 60000)
	public void addsVolumesNamedByTheMediaIDStyle() throws Exception
	{
		menu("new-volume");
		NewVolumeDialog d = window(NewVolumeDialog.class);
		onEdt(() -> {
			mediaType(d, "hcart");
			((vrts.common.utilities.CommonNumberSpinner) field(d, "nVolumesSpinner_")).setCurrentValue(2);
			((javax.swing.JComboBox) field(d, "mediaIDStyleChoice_")).setSelectedIndex(1);
			((javax.swing.JTextField) field(d, "firstMediaIDTextField_")).setText("H00099");
			return null;
		});
		ok(d);
		String results = text(window(vrts.common.utilities.AttentionDialog.class));
		assertTrue(results, results.contains("H00099") && results.contains("H00100"));
		waitFor("H00100 listed", () -> volumeRow("H00100") != null);
		// Both volumes are added outside any robot, so the robot type field is NONE.
		assertEquals("NONE", volume("H00099")[7]);
		assertEquals("hcart", volume("H00100")[3]);
	}

	@Test(timeout = 60000)
	public void changesTheDescriptionOfTheSelectedVolumes() throws Exception
	{
		select("A00021", "S00001");
		menu("change");
		ChangeVolumeDialog d = window(ChangeVolumeDialog.class);
		javax.swing.JTextField description = (javax.swing.JTextField) field(d, "descriptionTextField_");
		onEdt(() -> {
			((javax.swing.JRadioButton[]) field(d, "cboxDesc_"))[1].doClick();
			description.setText("offsite set");
			return null;
		});
		assertTrue("choosing a new description enables its field", onEdt(description::isEnabled));
		ok(d);
		waitFor("descriptions changed", () -> "offsite set".equals(volumeRow("S00001").getDescription()));
		// The description is field 30, the last part of the split, so "offsite set" stays whole;
		// A00010 was not selected and keeps "-".
		assertEquals("offsite set", volume("A00021")[30]);
		assertEquals("-", volume("A00010")[30]);
	}

	@Test(timeout = 60000)
	public void changesTheVolumeGroupOfAVolume() throws Exception
	{
		select("S00002");
		menu("change-volume-group");
		ChangeVolumeGroupDialog d = window(ChangeVolumeGroupDialog.class);
		onEdt(() -> {
			javax.swing.JComboBox groups = (javax.swing.JComboBox) field(d, "volumeGroupChoice_");
			// A combo box that is not editable ignores setSelectedItem for an item that is not in
			// its list, so it is made editable to take a group name.
			groups.setEditable(true);
			groups.setSelectedItem("SPARE_HCART");
			return null;
		});
		ok(d);
		waitFor("group changed", () -> "SPARE_HCART".equals(volumeRow("S00002").getVolumeGroup()));
		// S00001 was not selected, so its group stays as it was.
		assertEquals("NONROB_HCART", volume("S00001")[11]);
	}

	@Test(timeout = 60000)
	public void deletesTheSelectedVolume() throws Exception
	{
		select("S00002");
		menu("delete");
		ok(window(DeleteVolumeDialog.class));
		waitFor("S00002 gone", () -> volumeRow("S00002") == null);
		assertNull(volume("S00002"));
		assertEquals(7, server.state.records("volumes").size());
	}

	@Test(timeout = 60000)
	public void rescanReadsTheBarcodeInTheVolumesSlot() throws Exception
	{
		// The record starts with no barcode; after the rescan the barcode read from the volume's
		// slot equals its media ID.
		assertEquals("-", volume("A00021")[4]);
		select("A00021");
		menu("rescan-update-barcodes");
		ok(window(RescanBarcodesDialog.class));
		waitFor("barcode read", () -> "A00021".equals(volume("A00021")[4]));
	}

	@Test(timeout = 60000)
	public void movesAVolumeOutOfTheRobot() throws Exception
	{
		select("A00010");
		menu("move");
		MoveVolumeDialog d = window(MoveVolumeDialog.class);
		onEdt(() -> {
			((javax.swing.JCheckBox) field(field(d, "volumeLocationPanel_"), "inRobotCheckbox_")).doClick();
			((javax.swing.JCheckBox) field(d, "ejectCheckbox_")).setSelected(false);
			return null;
		});
		ok(d);
		waitFor("A00010 standalone", () -> "".equals(volumeRow("A00010").getRobotNumber()));
		assertEquals("NONE", volume("A00010")[7]);
		// Once out of the robot the volume has robot type NONE and no slot.
		assertEquals("-", volume("A00010")[9]);
	}

	@Test(timeout = 60000)
	public void moveDialogFitsTheScreen() throws Exception
	{
		select("A00010");
		menu("move");
		MoveVolumeDialog d = window(MoveVolumeDialog.class);
		assertTrue(d.getSize().toString(), d.getWidth() <= 1280 && d.getHeight() <= 1024);
	}

	@Test(timeout = 60000)
	public void movesAVolumeIntoTheRobotThroughTheMediaAccessPort() throws Exception
	{
		select("S00001");
		menu("move");
		MoveVolumeDialog d = window(MoveVolumeDialog.class);
		onEdt(() -> {
			((javax.swing.JCheckBox) field(field(d, "volumeLocationPanel_"), "inRobotCheckbox_")).doClick();
			((vrts.common.utilities.CommonNumberSpinner) field(d, "firstSlotNumberSpinner_")).setCurrentValue(20);
			((javax.swing.JCheckBox) field(d, "injectCheckbox_")).setSelected(true);
			return null;
		});
		ok(d);
		IEDialog inject = window(IEDialog.class);
		ok(inject);
		javax.swing.JTextArea results = (javax.swing.JTextArea) field(inject, "textArea_");
		waitFor("inject reported", () -> results.getText().contains("Injected media ID S00001"));
		// Cancel on the inject dialog must close it and the move dialog too, and only after that
		// does the table show the new slot.
		SwingUtilities.invokeLater(() -> inject.getButton("Cancel").doClick());
		waitFor("both dialogs closed", () -> !inject.isShowing() && !d.isShowing());
		waitFor("S00001 in slot 20", () -> "20".equals(volumeRow("S00001").getRobotSlot()));
	}

	@Test(timeout = 60000)
	public void refusesAVolumePoolWithoutAName() throws Exception
	{
		menu("new-volume-pool");
		ok(window(VolumePoolDialog.class));
		String error = text(window(vrts.common.utilities.AttentionDialog.class));
		assertTrue(error, error.contains(LocalizedConstants.ERRORMSG_INVALID_VOLUME_POOLNAME));
		// The pool count is unchanged, so the nameless pool was never sent to the server.
		assertEquals(5, server.state.records("pools").size());
	}

	@Test(timeout = 60000)
	public void addsAndDeletesAVolumePool() throws Exception
	{
		vrts.common.utilities.framework.BaseDisplayerTable pools = addPool("Weekly", "weekly tapes");
		// The description takes up the rest of the record, after the fields that come before it.
		assertTrue(server.state.records("pools").contains("VOLPOOL Weekly 4 ANYHOST -1 -1 weekly tapes"));
		onEdt(() -> {
			pools.getTable().getTable().setRowSelectionInterval(row(pools, "Weekly"), row(pools, "Weekly"));
			return null;
		});
		menu("delete");
		ok(window(DeleteDialog.class));
		waitFor("Weekly gone", () -> row(pools, "Weekly") < 0);
		assertFalse(String.join("\n", server.state.records("pools")).contains("Weekly"));
	}

	@Test(timeout = 60000)
	public void aPoolWithoutDescriptionKeepsItsFieldsAndAShortCommandIsRefused() throws Exception
	{
		addPool("Weekly", "");
		// An empty description is stored as "-", which keeps the record's field count the same as
		// for a pool with a description.
		assertTrue(server.state.records("pools").contains("VOLPOOL Weekly 4 ANYHOST -1 -1 -"));
		// A raw add command without the remaining fields is expected to fail with status 20.
		assertEquals(20, request.execCommand("vmpool -h localhost -add Monthly", true).statusCode);
	}

	@Test(timeout = 60000)
	public void newOnAPoolInTheTreeAddsAPoolAfterTheNewVolumesDialogWasCancelled() throws Exception
	{
		menu("new");
		NewVolumeDialog volumes = window(NewVolumeDialog.class);
		// Cancelling the New Volumes dialog opened from the node must not stop the later "new" on
		// a pool from opening the pool dialog.
		SwingUtilities.invokeLater(() -> volumes.getButton("Cancel").doClick());
		waitFor("new volumes dialog closed", () -> !volumes.isShowing());
		try {
			// the console selects the pool under the media node: it shows the node's own volume view
			onEdt(() -> {
				// The first child of the node's first child is a pool in the tree, and it takes
				// the place of the node's display in the frame.
				vrts.common.utilities.framework.UIObject pool = node.getChildren()[0].getChildren()[0];
				frame.getContentPane().removeAll();
				frame.add(pool.getDisplayComponent());
				frame.setJMenuBar(pool.getAppMenuBar());
				pool.activate(true);
				pool.doAction(1);
				frame.validate();
				return null;
			});
			menu("new");
			VolumePoolDialog d = window(VolumePoolDialog.class);
			onEdt(() -> {
				((javax.swing.JTextField) field(d, "poolnameTextField_")).setText("Weekly");
				return null;
			});
			ok(d);
			waitFor("pool dialog closed", () -> !d.isShowing());
			assertTrue(String.join("\n", server.state.records("pools")).contains("VOLPOOL Weekly "));
		} finally {
			// VolumeAction keeps the tree selection in a static field, so it is cleared even on
			// failure, or later tests would start with a pool selected.
			VolumeAction.setTreeInfoObject(null);
		}
	}

	/** Adds a pool through the New Volume Pool dialog; answers the pools table, which lists it. */
	vrts.common.utilities.framework.BaseDisplayerTable addPool(String name, String description) throws Exception
	{
		vrts.common.utilities.framework.BaseDisplayerTable pools = view(0);
		// The pools view must list its 4 rows before the new pool is added, so the later row
		// lookup sees the new row appear.
		waitFor("pools listed", () -> pools.getRowCount() == 4);
		menu("new-volume-pool");
		VolumePoolDialog d = window(VolumePoolDialog.class);
		onEdt(() -> {
			((javax.swing.JTextField) field(d, "poolnameTextField_")).setText(name);
			((javax.swing.JTextField) field(d, "descriptionTextField_")).setText(description);
			return null;
		});
		ok(d);
		waitFor(name + " listed", () -> row(pools, name) >= 0);
		return pools;
	}

	@Test(timeout = 60000)
	public void rescanLeavesTheBarcodeOfAVolumeNotInARobot() throws Exception
	{
		List<String> volumes = server.state.read("volumes");
		// Gives S00001 the barcode S00001 in the server's record, so the rescan has a barcode that
		// it must leave alone.
		volumes.replaceAll(v -> v.replace("VOLUME3.2 S00001 - hcart - ", "VOLUME3.2 S00001 - hcart S00001 "));
		server.state.write(server.state.file("volumes"), volumes);
		select("S00001");
		menu("rescan-update-barcodes");
		RescanBarcodesDialog d = window(RescanBarcodesDialog.class);
		ok(d);
		javax.swing.JTextArea output = (javax.swing.JTextArea) field(d, "outputTextArea_");
		waitFor("answered", () -> output.getText().contains("S00001: volume is not in a robot"));
		// The rescan reports that the volume is not in a robot and leaves the stored barcode as it
		// was.
		assertEquals("S00001", volume("S00001")[4]);
	}

	@Test(timeout = 60000)
	public void findSelectsTheVolumesThatMatch() throws Exception
	{
		menu("find-action");
		SearchDialog d = window(SearchDialog.class);
		onEdt(() -> {
			((javax.swing.JTable) field(d, "sTable_")).setValueAt("A0001", 0, 0);
			((javax.swing.AbstractButton) field(d, "findButton_")).doClick();
			return null;
		});
		waitFor("matches selected", () -> table.getSelectedObjects().length == 2);
		List<String> found = new ArrayList<String>();
		for (Object v : onEdt(table::getSelectedObjects))
			found.add(((VolumeInfo) v).getMediaID());
		assertEquals(java.util.Arrays.asList("A00010", "A00012"), found);
	}

	@Test(timeout = 60000)
	public void wizardCreatesVolumesForAStandaloneDriveType() throws Exception
	{
		// The wizard is built on the event thread through getInstance and is started and moved on
		// with events posted for later, so its modal steps do not block the test.
		VolumeConfigWizard wizard = onEdt(() -> VolumeConfigWizard.getInstance(console));
		SwingUtilities.invokeLater(wizard::startChildOperation);
		waitFor("the wizard", wizard::isShowing);
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		waitFor("devices listed", () -> devices(wizard, 1) > 0);
		// button polls until a showing button with exactly this label exists, since the panel
		// fills its lists from the server.
		javax.swing.AbstractButton standalone = button(wizard, LocalizedConstants.LB_Choice_A_type_of_SA_drive);
		onEdt(() -> {
			standalone.doClick();
			return null;
		});
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		// Panel 5 is where the standalone drive type is chosen; the first spinner on it gets the
		// number of volumes, 2.
		waitFor("the standalone panel", () -> wizard.getCurrentPanel().getID() == 5);
		onEdt(() -> {
			all(wizard.getCurrentPanel(), vrts.common.utilities.CommonNumberSpinner.class).get(0).setCurrentValue(2);
			return null;
		});
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		Window resultsBox = window(vrts.common.utilities.ScrolledMessageDialog.class);
		String results = text(resultsBox);
		// the box shows all its lines, not the one row it was made with
		javax.swing.JTextArea lines = all(resultsBox, javax.swing.JTextArea.class).get(0);
		// Waits until the visible height of the text area reaches its preferred height, so all
		// result lines fit in the box.
		waitFor("the box showing its lines: " + results, () -> lines.getVisibleRect().height >= lines.getPreferredSize().height);
		// the drive type takes no other media type, DEFAULT neither
		waitFor("the end panel", () -> wizard.getCurrentPanel().getID() == 6);
		List<String> added = new ArrayList<String>();
		// New volumes are the hcart records that are not the starting S0000x ones; the media ID is
		// the second space-separated token.
		for (String line : server.state.records("volumes"))
			if (line.contains(" hcart ") && !line.contains(" S0000"))
				added.add(line.split(" ")[1]);
		assertEquals(2, added.size());
		assertTrue(results, results.contains(added.get(0)) && results.contains(added.get(1)));
		// The volumes are added for a standalone drive type, so they have no robot.
		assertEquals("NONE", volume(added.get(1))[7]);
		onEdt(() -> {
			wizard.finishButton_clicked();
			return null;
		});
		assertFalse(onEdt(wizard::isShowing));
	}

	@Test(timeout = 60000)
	public void injectsANewVolumeThroughTheMediaAccessPort() throws Exception
	{
		newRobotVolumeD00020(true);
		// text reads the dialog and disposes it; the inject dialog is expected to open after it.
		assertTrue(text(window(vrts.common.utilities.AttentionDialog.class)).contains("D00020"));
		IEDialog inject = window(IEDialog.class);
		ok(inject);
		javax.swing.JTextArea results = (javax.swing.JTextArea) field(inject, "textArea_");
		waitFor("inject reported", () -> results.getText().contains("Injected media ID D00020"));
		assertEquals("20", volume("D00020")[9]);
		assertEquals("TLD", volume("D00020")[7]);
		// The server's slot table now holds D00020 in slot 20 of robot tld 0.
		assertTrue(server.state.records("slots").contains("tld 0 20 D00020"));
	}

	@Test(timeout = 60000)
	public void aRobotVolumeAddedWithoutAGroupAndTheVolumesInventoriedAfterItAreInTheRobotsGroup() throws Exception
	{
		newRobotVolumeD00020(false);
		text(window(vrts.common.utilities.AttentionDialog.class));
		// With the group left empty the volume is put in the robot's group, here 000_00000_TLD.
		assertEquals("000_00000_TLD", volume("D00020")[11]);
		List<String> slots = server.state.read("slots");
		// Puts a volume the server does not yet know into robot slot 6, so the inventory finds one
		// new volume.
		slots.add("tld 0 6 A00030");
		server.state.write(server.state.file("slots"), slots);
		menu("inventory-robot");
		// The option is found by the start of its HTML label text, so a change to the label's
		// markup breaks this lookup.
		vrts.nbu.admin.devicemgmt.DeviceMgmtTest.press("<html><div style='width:379'>Perform volume");
		vrts.nbu.admin.devicemgmt.DeviceMgmtTest.press("Start");
		waitFor("A00030 added", () -> volume("A00030") != null);
		assertEquals("000_00000_TLD", volume("A00030")[11]);
		vrts.nbu.admin.devicemgmt.DeviceMgmtTest.press("Close");
		waitFor("A00030 listed", () -> volumeRow("A00030") != null);
		// An inventoried volume is listed with an empty status owner.
		assertEquals("an inventoried volume is not assigned", "", volumeRow("A00030").getStatusOwner());
	}

	/** Adds DLT volume D00020 in slot 20 of the robot through the New Volumes dialog, its group left empty. */
	void newRobotVolumeD00020(boolean inject) throws Exception
	{
		menu("new-volume");
		NewVolumeDialog d = window(NewVolumeDialog.class);
		onEdt(() -> {
			mediaType(d, "dlt");
			((javax.swing.JCheckBox) field(field(d, "volumeLocationPanel_"), "inRobotCheckbox_")).doClick();
			((vrts.common.utilities.CommonNumberSpinner) field(d, "firstSlotNumberSpinner_")).setCurrentValue(20);
			((javax.swing.JTextField) field(d, "firstMediaIDTextField_")).setText("D00020");
			((javax.swing.JCheckBox) field(d, "injectCheckbox_")).setSelected(inject);
			return null;
		});
		ok(d);
	}

	@Test(timeout = 60000)
	public void addRefusesAFirstMediaIDWhoseDigitsTheStyleCannotCount() throws Exception
	{
		menu("new-volume");
		NewVolumeDialog d = window(NewVolumeDialog.class);
		onEdt(() -> {
			mediaType(d, "hcart");
			((vrts.common.utilities.CommonNumberSpinner) field(d, "nVolumesSpinner_")).setCurrentValue(3);
			((javax.swing.JComboBox) field(d, "mediaIDStyleChoice_")).setSelectedIndex(2);
			((javax.swing.JTextField) field(d, "firstMediaIDTextField_")).setText("HCX001");
			return null;
		});
		ok(d);
		String error = text(window(vrts.common.utilities.AttentionDialog.class));
		assertTrue(error, error.contains(vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_INVALID_FIRST_MEDIA_ID));
		// Still 8 records, so none of the three volumes reached the server.
		assertEquals(8, server.state.records("volumes").size());
	}

	@Test(timeout = 60000)
	public void cleaningsChangeOnlyOnCleaningTapesAndMaximumMountsOnlyOnTheRest() throws Exception
	{
		select("A00021", "CLN001");
		menu("change");
		ChangeVolumeDialog d = window(ChangeVolumeDialog.class);
		onEdt(() -> {
			((javax.swing.JRadioButton[]) field(d, "cboxCCount_"))[1].doClick();
			((vrts.common.utilities.CommonNumberSpinner) field(d, "spinnerCCount_")).setCurrentValue(5);
			((javax.swing.JRadioButton[]) field(d, "cboxMMounts_"))[2].doClick();
			((vrts.common.utilities.CommonNumberSpinner) field(d, "spinnerMMounts_")).setCurrentValue(100);
			return null;
		});
		ok(d);
		waitFor("changes made", () -> "5".equals(volume("CLN001")[17]));
		// The cleaning tape keeps 0 maximum mounts, and A00021 below keeps 0 cleanings.
		assertEquals("0", volume("CLN001")[16]);
		assertEquals("100", volume("A00021")[16]);
		assertEquals("0", volume("A00021")[17]);
	}

	@Test(timeout = 60000)
	public void unlimitedMaximumMountsIsSentAsZeroWhateverTheSpinnerShows() throws Exception
	{
		List<String> volumes = server.state.read("volumes");
		// Gives A00021 a maximum of 50 mounts in field 16, so that a change to 0 can be told apart
		// from the record's old value.
		volumes.replaceAll(v -> v.replace("A00021 - dlt - - localhost TLD 0 5 - 000_00000_TLD Scratch 3 - 0 0 ",
				"A00021 - dlt - - localhost TLD 0 5 - 000_00000_TLD Scratch 3 - 0 50 "));
		server.state.write(server.state.file("volumes"), volumes);
		select("A00021");
		menu("change");
		ChangeVolumeDialog d = window(ChangeVolumeDialog.class);
		onEdt(() -> {
			javax.swing.JRadioButton[] mounts = (javax.swing.JRadioButton[]) field(d, "cboxMMounts_");
			mounts[2].doClick();
			((vrts.common.utilities.CommonNumberSpinner) field(d, "spinnerMMounts_")).setCurrentValue(100);
			// Radio 1 is chosen after the spinner was set to 100, and the test expects 0 to be
			// sent, not the 100 the spinner still shows.
			mounts[1].doClick();
			return null;
		});
		ok(d);
		// Waits for any change from 50 first, so a wrong value fails the assertion instead of
		// running into the timeout.
		waitFor("maximum mounts changed", () -> !"50".equals(volume("A00021")[16]));
		assertEquals("0", volume("A00021")[16]);
	}

	@Test(timeout = 60000)
	public void ejectsTheSelectedVolumesThroughTheMediaAccessPort() throws Exception
	{
		select("A00010", "A00012");
		menu("eject");
		EjectMultipleDialog d = window(EjectMultipleDialog.class);
		onEdt(() -> {
			d.ejectButton_.doClick();
			return null;
		});
		waitFor("ejected", () -> "NONE".equals(volume("A00010")[7]) && "NONE".equals(volume("A00012")[7]));
		// Waits for the dialog's eject timer to stop; the mail slots are then empty and slot 2 no
		// longer holds A00010.
		waitFor("eject verified", () -> !((javax.swing.Timer) field(d, "ejectTimer_")).isRunning());
		assertTrue(server.state.records("mailslots").isEmpty());
		assertFalse("the robot no longer holds it", server.state.records("slots").contains("tld 0 2 A00010"));
		// A00020 was not selected and stays in the robot.
		assertEquals("TLD", volume("A00020")[7]);
	}

	@Test(timeout = 90000)
	public void wizardInventoriesARobotAndConfiguresTheCleaningTapesMarked() throws Exception
	{
		List<String> slots = server.state.read("slots");
		// Adds a data tape and a cleaning tape to robot slots, so the wizard's inventory finds two
		// new volumes.
		slots.addAll(java.util.Arrays.asList("tld 0 6 A00030", "tld 0 11 CLN002"));
		server.state.write(server.state.file("slots"), slots);
		VolumeConfigWizard wizard = onEdt(() -> VolumeConfigWizard.getInstance(console));
		SwingUtilities.invokeLater(wizard::startChildOperation);
		waitFor("the wizard", wizard::isShowing);
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		waitFor("robots listed", () -> devices(wizard, 0) > 0);
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		waitFor("the inventory panel", () -> wizard.getCurrentPanel().getID() == 2);
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		// The current panel pointing to panel 4 next means the inventory found new volumes; CLN002
		// has just been added as a plain dlt.
		waitFor("inventory done, new volumes found", () -> wizard.getCurrentPanel().getNextPanel() == 4);
		assertEquals("dlt", volume("CLN002")[3]);
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		waitFor("the cleaning panel", () -> wizard.getCurrentPanel().getID() == 4);
		vrts.common.utilities.CommonTable marks = all(wizard.getCurrentPanel(), vrts.common.utilities.CommonTable.class).get(0);
		waitFor("new volumes listed", () -> marks.getRowCount() == 2);
		onEdt(() -> {
			javax.swing.JTable t = marks.getTable();
			for (int row = 0; row < t.getRowCount(); row++)
				if ("CLN002".equals(t.getValueAt(row, 1))) {
					java.awt.Rectangle cell = t.getCellRect(row, 0, true);
					// Sends a click two pixels inside the mark cell of CLN002's row, since the
					// mark column responds to mouse clicks.
					t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED,
							System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
				}
			return null;
		});
		waitFor("CLN002 marked", () -> "X".equals(marks.getTable().getValueAt(row(marks.getTable(), "CLN002"), 0)));
		SwingUtilities.invokeLater(wizard::nextButton_clicked);
		// Back on panel 3 with next panel 6, the cleaning inventory is done: CLN002 is now
		// dlt_clean and A00030 stays dlt.
		waitFor("cleaning inventory done", () -> wizard.getCurrentPanel().getID() == 3 && wizard.getCurrentPanel().getNextPanel() == 6);
		assertEquals("dlt_clean", volume("CLN002")[3]);
		assertEquals("dlt", volume("A00030")[3]);
		SwingUtilities.invokeLater(wizard::backButton_clicked);
		waitFor("back on the cleaning panel", () -> wizard.getCurrentPanel().getID() == 4);
	}

	@Test(timeout = 60000)
	public void refreshAfterTheStandaloneViewListsAllVolumes() throws Exception
	{
		vrts.common.utilities.framework.BaseDisplayerTable standalone = view(3);
		// The standalone view, child 3, lists only the 2 standalone volumes.
		waitFor("standalone volumes listed", () -> standalone.getRowCount() == 2);
		onEdt(() -> {
			frame.getContentPane().removeAll();
			frame.add(node.getDisplayComponent());
			frame.setJMenuBar(node.getAppMenuBar());
			node.activate(true);
			frame.validate();
			return null;
		});
		waitFor("all volumes listed", () -> table.getRowCount() == 8);
		List<String> volumes = server.state.read("volumes");
		// Copies the last record with S00002 changed to S00003, which adds a ninth volume behind
		// the console's back.
		volumes.add(volumes.get(volumes.size() - 1).replace("S00002", "S00003"));
		server.state.write(server.state.file("volumes"), volumes);
		menu("refresh");
		// After the filtered standalone view, a refresh of the node must list every volume, the
		// new one included.
		waitFor("all volumes listed again, the new one too", () -> table.getRowCount() == 9);
	}

	@Test(timeout = 60000)
	public void deletesAVolumeGroupWithItsVolumes() throws Exception
	{
		vrts.common.utilities.framework.BaseDisplayerTable groups = view(1);
		waitFor("groups listed", () -> row(groups, "NONROB_HCART") >= 0);
		onEdt(() -> {
			groups.getTable().getTable().setRowSelectionInterval(row(groups, "NONROB_HCART"), row(groups, "NONROB_HCART"));
			return null;
		});
		menu("delete");
		ok(window(DeleteDialog.class));
		waitFor("group gone", () -> row(groups, "NONROB_HCART") < 0);
		// Deleting the group also deletes its two volumes, S00001 and S00002, which leaves 6
		// records.
		assertNull(volume("S00001"));
		assertNull(volume("S00002"));
		assertEquals(6, server.state.records("volumes").size());
	}

	// ---- helpers

	/** The number of robots (list 0) or standalone drive types (list 1) on the wizard's devices panel. */
	static int devices(VolumeConfigWizard wizard, int list)
	{
		// Gives 0 while the wizard is not yet on panel 1, so a waitFor on it keeps polling.
		if (wizard.getCurrentPanel().getID() != 1)
			return 0;
		// The list-th combo box on the panel, in component order, holds the devices.
		return all(wizard.getCurrentPanel(), javax.swing.JComboBox.class).get(list).getItemCount();
	}

	/**
	 * Searches column 1 of a plain table, where the wizard's tables show the media ID; gives -1 if
	 * no row matches.
	 */
	static int row(javax.swing.JTable t, String mediaID)
	{
		for (int row = 0; row < t.getRowCount(); row++)
			if (mediaID.equals(t.getValueAt(row, 1)))
				return row;
		return -1;
	}

	static javax.swing.AbstractButton button(Container c, String text) throws Exception
	{
		// Polled inside waitFor; if more than one showing button matches, the last one found is
		// kept.
		AtomicReference<javax.swing.AbstractButton> found = new AtomicReference<javax.swing.AbstractButton>();
		waitFor("button " + text, () -> {
			for (javax.swing.AbstractButton b : all(c, javax.swing.AbstractButton.class))
				if (text.equals(b.getText()) && b.isShowing())
					found.set(b);
			return found.get() != null;
		});
		return found.get();
	}

	/** Shows the media node's child i (0 pools, 1 groups) as the console does; answers its table. */
	vrts.common.utilities.framework.BaseDisplayerTable view(int child) throws Exception
	{
		// The frame shows one node at a time, so its contents and menu bar are replaced before the
		// child is activated.
		return onEdt(() -> {
			vrts.common.utilities.framework.UIObject o = node.getChildren()[child];
			frame.getContentPane().removeAll();
			frame.add(o.getDisplayComponent());
			frame.setJMenuBar(o.getAppMenuBar());
			o.activate(true);
			frame.validate();
			return all(frame.getContentPane(), vrts.common.utilities.framework.BaseDisplayerTable.class).get(0);
		});
	}

	/** The row whose first column shows the text, or -1. */
	static int row(vrts.common.utilities.framework.BaseDisplayerTable t, String text) throws Exception
	{
		return onEdt(() -> {
			for (int i = 0; i < t.getRowCount(); i++)
				if (text.equals(String.valueOf(t.getTable().getTable().getModel().getValueAt(i, 0))))
					return i;
			return -1;
		});
	}

	/** The volume's fields in the stand-in's database, or null. */
	String[] volume(String id) throws Exception
	{
		// Reads the records again on each call, so callers see the server's current state; the
		// 31-field limit keeps the description whole.
		for (String line : server.state.records("volumes")) {
			String[] v = line.trim().split("\\s+", 31);
			if (v[1].equals(id))
				return v;
		}
		return null;
	}

	void select(String... ids) throws Exception
	{
		onEdt(() -> {
			javax.swing.JTable t = table.getTable().getTable();
			// Clears the selection first, then adds each matching row; an ID that is not in the
			// table is skipped without error.
			t.clearSelection();
			for (String id : ids)
				for (int i = 0; i < table.getRowCount(); i++)
					if (((VolumeInfo) table.getObjectAtRow(i)).getMediaID().equals(id))
						t.addRowSelectionInterval(i, i);
			return null;
		});
	}

	/** Clicks the menu bar's item of the command (later: it may open a modal dialog). */
	void menu(String command) throws Exception
	{
		JMenuItem item = onEdt(() -> find(frame.getJMenuBar(), command));
		assertNotNull("menu item " + command, item);
		// Menu items may stay disabled until a selection or a load has finished, so the click
		// waits for the item to be enabled.
		waitFor(command + " enabled", item::isEnabled);
		// Posted for later, so a modal dialog the item opens does not block the test thread.
		SwingUtilities.invokeLater(item::doClick);
	}

	static JMenuItem find(MenuElement menu, String command)
	{
		for (MenuElement e : menu.getSubElements()) {
			// Searches depth-first through menus and submenus and gives the first item whose
			// action command matches, or null.
			if (e instanceof JMenuItem && command.equals(((JMenuItem) e).getActionCommand()))
				return (JMenuItem) e;
			JMenuItem inner = find(e, command);
			if (inner != null)
				return inner;
		}
		return null;
	}

	/** The texts of a window's text components; the window is closed. */
	static String text(Window w) throws Exception
	{
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (javax.swing.text.JTextComponent t : all(w, javax.swing.text.JTextComponent.class))
				sb.append(t.getText()).append('\n');
			for (javax.swing.JLabel l : all(w, javax.swing.JLabel.class))
				sb.append(l.getText()).append('\n');
			// Disposing the window lets the caller read an attention dialog and dismiss it in one
			// call.
			w.dispose();
			return sb.toString();
		});
	}

	/** Presses the dialog's OK button (later: its action may open a modal dialog). */
	static void ok(vrts.common.utilities.framework.BaseDialog d)
	{
		SwingUtilities.invokeLater(() -> d.getButton("OK").doClick());
	}

	static void mediaType(NewVolumeDialog d, String id) throws Exception
	{
		// The mediaTypes_ array lines up with the combo box indices, so the index of the matching
		// identifier is the one to select; null entries are skipped.
		vrts.nbu.admin.MediaType[] types = (vrts.nbu.admin.MediaType[]) field(d, "mediaTypes_");
		for (int i = 0; i < types.length; i++)
			if (types[i] != null && types[i].getIdentifier().equals(id))
				((javax.swing.JComboBox) field(d, "mediaTypeChoice_")).setSelectedIndex(i);
	}

	VolumeInfo volumeRow(String id) throws Exception
	{
		// Reads the console's table, not the server, so it reflects only what the console has
		// listed so far; gives null when absent.
		return onEdt(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				if (((VolumeInfo) table.getObjectAtRow(i)).getMediaID().equals(id))
					return (VolumeInfo) table.getObjectAtRow(i);
			return null;
		});
	}

	static Object field(Object o, String name) throws Exception
	{
		// Walks up the superclasses, so a private field that a dialog inherits is found too; the
		// first declaring class wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		// Only reached when no class in the chain declares the field.
		throw new NoSuchFieldException(name);
	}
}
