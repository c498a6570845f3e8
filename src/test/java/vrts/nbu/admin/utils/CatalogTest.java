/*
 * Drives the catalog node's Swing panel against a server started in-process, and checks each
 * outcome twice: in the search and results tables and in the records the server keeps in its state
 * files. JUnit runs open() before every test, so each test gets its own server, request, frame and
 * activated node, and close() deactivates the node before closing the request and the server.
 * Actions that open a dialog are mostly started with invokeLater, so the test thread stays free to
 * find that dialog and press its buttons. The helpers search, select, rows, cell and ids work on
 * the search table, while image and log read the server's catalog records and its /tmp logs.
 */
package vrts.nbu.admin.utils;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.SwingTestSupport;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBEImageObject;

/** The catalog node (search, verify, duplicate, import, expire, primary copy, results) against the stand-in. */
public class CatalogTest extends SwingTestSupport {
	/**
	 * Started afresh by open() for each test; its state object is both read and rewritten by the
	 * tests to set up and check the catalog.
	 */
	StandInServer server;
	/**
	 * Logged in as admin against the in-process server's port, and closed together with the server
	 * in close().
	 */
	ServerRequest request;
	JFrame frame;
	/**
	 * Null until open() has run its event-thread block; close() checks for this before
	 * deactivating.
	 */
	NBEImageObject node;
	/**
	 * The node's display component, cast to ImagesMain because the tests reach straight into its
	 * fields, actions and tabs.
	 */
	ImagesMain main;

	@Before
	public void open() throws Exception {
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		frame = new JFrame();
		// The console is built on the test thread; the node itself is created inside the onEdt
		// block below.
		UIArgumentSupplierAdapter console = console(frame, request);
		onEdt(() -> {
			node = new NBEImageObject(console);
			main = (ImagesMain) node.getDisplayComponent();
			frame.add(main);
			frame.setSize(900, 650);
			frame.setVisible(true);
			// Activation comes after the frame is shown and before the search date is set.
			node.activate(true);
			// Gives every search in every test the same from-date, so the expected row counts do
			// not change between runs.
			main.searchImages.fromDTS.setDate(new Date(1160000000000L));
			return null;
		});
	}

	@After
	public void close() throws Exception {
		// Skipped when open() failed before the node was made, so the failure that open() reported
		// is not hidden by a NullPointerException.
		if (node != null)
			onEdt(() -> node.deactivate(true));
		closeAll(request, server);
	}

	@Test(timeout = 60000)
	public void searchListsTheImagesCopiesInTheWindow() throws Exception {
		// The policy list holds the All entry followed by the two sample policies, in that order.
		assertEquals("the policy list offers the sample policies", java.util.Arrays.asList(LocalizedStrings.LB_All_Policies, "daily_unix", "windows_files"),
				onEdt(() -> new ArrayList<Object>(main.searchImages.classnameData)));
		// search(0) leaves the first action chosen; with the from-date set in open() it finds
		// three images.
		search(0);
		assertEquals(3, rows());
		assertTrue(ids().contains("client1_1165568400"));
		onEdt(() -> {
			// Narrowing to the media1 client and an earlier to-date leaves that client's single
			// image as row 0.
			main.searchImages.clientHostnameChoice.setSelectedItem("media1");
			main.searchImages.toDTS.setDate(new Date(1165500000000L));
			return null;
		});
		search(0);
		assertEquals(1, rows());
		assertEquals("media1_1165485600", cell(0, 0));
		onEdt(() -> {
			// Moving the to-date earlier still leaves no image in range, and the search must end
			// quietly with an empty table.
			main.searchImages.toDTS.setDate(new Date(1165000000000L));
			return null;
		});
		search(0);
		assertEquals("no images (status 190) leaves the table empty", 0, rows());
		// Checks every window that is open, so a message dialog opened by any part of the search
		// fails the test.
		for (Window w : Window.getWindows())
			assertFalse("no message for status 190: " + w, w.isShowing() && w instanceof java.awt.Dialog);
	}

	@Test(timeout = 60000)
	public void closingResetsTheSearchOnTheEventThread() throws Exception {
		search(0);
		// Copy-on-write because the listener adds to it from whichever thread fires the event,
		// while the assertion reads it on the test thread.
		List<Boolean> onEventThread = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
		onEdt(() -> {
			main.searchImages.clientHostnameChoice.setSelectedItem("media1");
			// Records, for each action event fired after this point, whether it came on the event
			// thread.
			main.searchImages.clientHostnameChoice.addActionListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
			// close() is called on the event thread, yet the reset it starts may finish later,
			// which is why the state is awaited below.
			main.searchImages.close();
			return null;
		});
		// The reset must both empty the table and put the client choice back on its first entry.
		waitFor("the search reset", () -> rows() == 0 && main.searchImages.clientHostnameChoice.getSelectedIndex() == 0);
		// Exactly one action event fired during the reset, and it fired on the event thread.
		assertEquals(java.util.Arrays.asList(true), onEventThread);
	}

	@Test(timeout = 60000)
	public void thePathnameListOffersEachUnitsPathOnceInOrder() throws Exception {
		// Copied into a new list because elements are inserted at index 0 before the file is
		// written back.
		List<String> units = new ArrayList<String>(server.state.read("storage_units"));
		// This unit uses /backups/disk1, a path that the expected list below shows only once.
		units.add(0, "disk2;0;media1;0;-1;0;3;1;/backups/disk1;1;1;2000;*NULL*");
		// Inserted last at index 0, so the zone unit is now first in the file; the expected list
		// still puts /backups/disk1 ahead of it.
		units.add(0, "disk3;0;localhost;0;-1;0;3;1;/backups/zone;1;1;2000;*NULL*");
		server.state.write(server.state.file("storage_units"), units);
		onEdt(() -> {
			// Re-reads the storage units so the rewritten file reaches the pathname list.
			main.searchImages.initializeView();
			return null;
		});
		// Each path is expected wrapped in double quotes, after the All entry.
		assertEquals(java.util.Arrays.asList(LocalizedStrings.LB_All, "\"/backups/disk1\"", "\"/backups/zone\""),
				onEdt(() -> new ArrayList<Object>(main.searchImages.pathnameData)));
	}

	@Test(timeout = 60000)
	public void verifyRunsInTheBackgroundAndItsLogShowsInTheResults() throws Exception {
		search(0);
		select("client1_1165568400");
		// invokeLater, because the action opens a confirmation dialog that the test thread must
		// then press.
		SwingUtilities.invokeLater(() -> main.verifyAction.actionPerformed(click()));
		press(ImagesEventHandler.ConfirmationDialog.class, "OK");
		// Waits until exactly one /tmp file ending in Ver.log contains the completion line.
		String log = log("Ver.log", "Verify completed");
		assertTrue(log, log.contains("bpverify") && log.contains("-Bidfile"));
		assertTrue(log, log.contains("Verified client1_1165568400 copy 1"));
		// The other client1 image was not selected, so it must not appear in the verify log.
		assertFalse(log, log.contains("client1_1165482000"));

		onEdt(() -> {
			// Tab 1 of the pane holds the results, whose log table lists the verify run.
			main.pane.setSelectedIndex(1);
			return null;
		});
		waitFor("log listed", () -> onEdt(() -> main.resultsImages.logTable.getRowCount()) == 1);
		onEdt(() -> {
			// With the log row in place, full view fills resultsText with that log's text.
			main.fullViewAction.actionPerformed(click());
			return null;
		});
		assertTrue(onEdt(() -> main.resultsImages.resultsText.getText()).contains("Verified client1_1165568400"));
	}


	@Test(timeout = 60000)
	public void theResultsShowTheTextOfTheLogSelected() throws Exception {
		// Creates the server's /tmp in the state tree, because the log is written there by hand.
		server.state.serverFile("/tmp").mkdirs();
		// The log's second line is a time in milliseconds; the log table's second column is
		// expected to show it formatted.
		server.state.write(server.state.serverFile("/tmp/jbp1Ver.log"), java.util.Arrays.asList(
				"bpverify -Bidfile /tmp/jbp1", "1700000000000", " ", "Verify started", "Verified client1_1165568400 copy 1", "Verify completed"));
		onEdt(() -> {
			main.pane.setSelectedIndex(1);
			return null;
		});
		waitFor("the log shown", () -> main.resultsImages.resultsText.getText().contains("Verify completed"));
		// Compares against ResourceTranslator's own formatting, so the check holds whatever locale
		// the test runs in.
		assertEquals(ResourceTranslator.formatDateTime(new Date(1700000000000L)), onEdt(() -> main.resultsImages.logTable.getValueAt(0, 1)));
	}

	@Test(timeout = 60000)
	public void duplicateMakesANewCopyOnTheChosenStorageUnit() throws Exception {
		search(1);
		select("media1_1165485600");
		SwingUtilities.invokeLater(() -> main.duplicateAction.actionPerformed(click()));
		// Blocks until the copy destination dialog is showing; dupDlg is set on the duplicate
		// handler by then.
		window(vrts.nbu.admin.BackupCopyDestinationDialog.class);
		onEdt(() -> {
			// Picks storage unit disk1 for copy index 0.
			main.duplicateEventHandler.dupDlg.setSelectedStorageUnit("disk1", 0);
			return null;
		});
		press(vrts.nbu.admin.BackupCopyDestinationDialog.class, "OK");
		// The destination dialog's OK is followed by a second, separate confirmation.
		press(ImagesEventHandler.ConfirmationDialog.class, "OK");
		log("Dup.log", "Duplicate completed");
		String images = String.join("\n", server.state.read("images"));
		// The new copy must appear as a FRAG record on /backups/disk1 for media1.
		assertTrue(images, images.contains("FRAG 2 1 20480 0 0 13 4 /backups/disk1 media1"));
		search(1);
		onEdt(() -> {
			// Index 2 of the copies choice filters the search, and after the duplicate only the
			// media1 image passes that filter.
			main.searchImages.copiesChoice.setSelectedIndex(2);
			return null;
		});
		search(1);
		assertEquals(java.util.Arrays.asList("media1_1165485600"), ids());
	}

	@Test(timeout = 60000)
	public void duplicateOpensItsDialogWhenTheServerHasNoStorageUnit() throws Exception {
		List<String> units = server.state.read("storage_units");
		// the storage unit list is cached per server name, so it is fetched again around the change
		vrts.nbu.admin.icache.StorageUnitAgent agent = new vrts.nbu.admin.icache.StorageUnitAgent(console(frame, request));
		// Leaves a single __GROUPS__ line, so the server lists no storage unit at all.
		server.state.write(server.state.file("storage_units"), java.util.Arrays.asList("__GROUPS__"));
		// Refreshes the agent's cached list, because it is cached per server name.
		agent.getStorageUnitList(true);
		try {
			search(1);
			select("media1_1165485600");
			SwingUtilities.invokeLater(() -> main.duplicateAction.actionPerformed(click()));
			window(vrts.nbu.admin.BackupCopyDestinationDialog.class);
			// With no unit to offer, the dialog still opens and shows an empty selection for copy
			// 0.
			assertEquals("", onEdt(() -> main.duplicateEventHandler.dupDlg.getSelectedStorageUnit(0)));
		} finally {
			// Restores the file and refreshes the cache in finally, so a failing assertion does
			// not leave the cached list empty.
			server.state.write(server.state.file("storage_units"), units);
			agent.getStorageUnitList(true);
		}
	}

	@Test(timeout = 60000)
	public void setPrimaryMakesTheSelectedCopyThePrimaryOne() throws Exception {
		List<String> images = server.state.read("images");
		// Adds a FRAG record for copy 2 to the images file, so the client1 image has a second copy
		// to promote.
		images.add("FRAG 2 1 204800 0 0 0 1 /backups/disk1 media1 65536 2 1165569012 0 0 0 1166778000 0 1");
		server.state.write(server.state.file("images"), images);
		search(0);
		onEdt(() -> {
			// The copies choice at index 2, together with the added copy, leaves the client1 image
			// as the only row.
			main.searchImages.copiesChoice.setSelectedIndex(2);
			return null;
		});
		search(0);
		select("client1_1165568400");
		// The primary action is enabled once a copy row is selected.
		assertTrue(onEdt(() -> main.primaryAction.isEnabled()));
		SwingUtilities.invokeLater(() -> main.primaryAction.actionPerformed(click()));
		// Word 27 of the image's IMAGE record must read 2 once the change reaches the server's
		// catalog.
		waitFor("copy 2 primary", () -> image("client1_1165568400")[27].equals("2"));
		// Column 7 of the refreshed row must then read Yes.
		waitFor("row shows it", () -> rows() == 1 && cell(0, 7).equals(vrts.LocalizedConstants.LB_Yes));
	}

	@Test(timeout = 60000)
	public void expireRemovesTheImageFromTheCatalogAfterConfirmation() throws Exception {
		search(0);
		select("client1_1165482000");
		SwingUtilities.invokeLater(() -> main.expireAction.actionPerformed(click()));
		// Text after the first '|' in the constant is dropped to get the label; No must leave the
		// image in place.
		press(vrts.common.utilities.AttentionDialog.class, vrts.LocalizedConstants.BT_No.replaceAll("\\|.*", ""));
		// Gives a wrongly started expire some time to land before the check that the image still
		// exists.
		Thread.sleep(300);
		assertNotNull(image("client1_1165482000"));
		SwingUtilities.invokeLater(() -> main.expireAction.actionPerformed(click()));
		press(vrts.common.utilities.AttentionDialog.class, vrts.LocalizedConstants.BT_Yes.replaceAll("\\|.*", ""));
		waitFor("image expired", () -> image("client1_1165482000") == null);
		// Two of the three images from search(0) remain after the table is refreshed.
		waitFor("table refreshed", () -> rows() == 2);
	}


	@Test(timeout = 60000)
	public void expireFromTheActionsMenuItemSearchesTheTableAgain() throws Exception {
		search(0);
		select("client1_1165482000");
		// The menu item is found by its text in the panel's own menu bar.
		javax.swing.JMenuItem expire = onEdt(() -> menuItem(main.getMenuBar(), "Expire..."));
		assertEquals(java.awt.event.KeyEvent.VK_X, expire.getMnemonic());
		// Clicked later because the click opens a confirmation dialog that must be pressed from
		// this thread.
		later(expire::doClick);
		press(vrts.common.utilities.AttentionDialog.class, "Yes");
		// The row count falls to two only if the menu path searches the table again after
		// expiring.
		waitFor("table searched again", () -> rows() == 2);
	}

	@Test(timeout = 60000)
	public void expireConfirmationButtonsShowTheirTextAndTakeTheMnemonic() throws Exception {
		// Builds the same confirmation dialog the expire action shows, without showing or
		// answering it.
		vrts.common.utilities.AttentionDialog dialog = onEdt(() -> main.getConfirmationDialog(LocalizedStrings.LB_EXPIRE_IMAGE, LocalizedStrings.DG_EXPIRE_IMAGE));
		AbstractButton no = button(dialog, "No");
		assertEquals("No", no.getText());
		assertEquals(java.awt.event.KeyEvent.VK_N, no.getMnemonic());
	}

	@Test(timeout = 60000)
	public void importReadsTheMediumThenMovesTheChosenImageIntoTheCatalogWhereItVerifies() throws Exception {
		onEdt(() -> {
			// Action index 2 is chosen before phase 1 of the import starts.
			main.searchImages.actionChoice.setSelectedIndex(2);
			return null;
		});
		SwingUtilities.invokeLater(() -> main.import1Action.actionPerformed(click()));
		ImportPhase1Dialog phase1 = (ImportPhase1Dialog) window(ImportPhase1Dialog.class);
		onEdt(() -> {
			// Both the selected item and the editor's item are set, so the dialog gets media1
			// whichever one it reads.
			phase1.tfMediaID.setText("A00001");
			phase1.mediaHost.setSelectedItem("media1");
			phase1.mediaHost.getEditor().setItem("media1");
			return null;
		});
		press(ImportPhase1Dialog.class, "OK");
		press(ImagesEventHandler.ConfirmationDialog.class, "OK");
		String log = log("Imp1.log", "Import phase 1 completed");
		// The phase-1 log must hold the command's media ID and server arguments, quoted.
		assertTrue(log, log.contains("-create_db_info -id \"A00001\" -server \"media1\""));

		// search(2) lists the two images that phase 1 read from the medium.
		search(2);
		assertEquals(2, rows());
		select("client1_1164100000");
		SwingUtilities.invokeLater(() -> main.importAction.actionPerformed(click()));
		press(ImagesEventHandler.ConfirmationDialog.class, "OK");
		waitFor("imported", () -> image("client1_1164100000") != null);
		// Only the selected image is imported; the media1 image stays out of the catalog.
		assertNull(image("media1_1164186400"));
		search(2);
		// After the import, the search lists just the image that was not imported.
		assertEquals(java.util.Arrays.asList("media1_1164186400"), ids());

		search(0);
		select("client1_1164100000");
		SwingUtilities.invokeLater(() -> main.verifyAction.actionPerformed(click()));
		press(ImagesEventHandler.ConfirmationDialog.class, "OK");
		// Verifying the imported image succeeds only if phase 1 recorded the medium.
		assertTrue("phase 1 made the medium known", log("Ver.log", "Verify").contains("Verified client1_1164100000 copy 1"));
	}


	@Test(timeout = 60000)
	public void configureCatalogBackupSavesTheScheduleAndPaths() throws Exception {
		SwingUtilities.invokeLater(() -> main.configCatBackupAction.actionPerformed(click()));
		waitFor("settings dialog", () -> main.configNBCatBackup != null && main.configNBCatBackup.isShowing());
		Window dialog = main.configNBCatBackup;
		// Waits until the dialog has loaded the stored paths, so the OK below does not save an
		// empty form.
		waitFor("settings loaded", () -> text(dialog).contains("/usr/openv/volmgr/database"));
		onEdt(() -> {
			// Clicks every button whose text begins with the "never" label, which is cut at the
			// first '|'.
			for (Component b : all(dialog, AbstractButton.class))
				if (String.valueOf(((AbstractButton) b).getText()).startsWith(vrts.nbu.admin.configure.LocalizedStrings.BACKUP_NEVER_STRING.replaceAll("\\|.*", "")))
					((AbstractButton) b).doClick();
			return null;
		});
		press(dialog, "OK");
		List<String> sync = server.state.records("catalog_backup");
		// The first catalog_backup record becomes SYNC 0 0 after the schedule change.
		assertEquals("SYNC 0 0", sync.get(0));
		// The second record keeps the server, the disk path and both catalog paths, which are
		// written without quotes.
		assertTrue(sync.get(1), sync.get(1).startsWith("SYNCSERV localhost *NULL* \"/backups/catalog\" 0 "));
		assertTrue(sync.get(1), sync.get(1).endsWith(" /usr/openv/netbackup/db /usr/openv/volmgr/database"));
	}

	@Test(timeout = 60000)
	public void aQuotedCatalogPathWithoutASpaceStaysOnePath() throws Exception {
		List<String> stored = server.state.read("catalog_backup");
		// Quotes the path that holds no space, to check that it is read back as one path.
		stored.replaceAll(line -> line.replace(" /usr/openv/netbackup/db ", " \"/usr/openv/netbackup/db\" "));
		server.state.write(server.state.file("catalog_backup"), stored);
		SwingUtilities.invokeLater(() -> main.configCatBackupAction.actionPerformed(click()));
		waitFor("settings dialog", () -> main.configNBCatBackup != null && main.configNBCatBackup.isShowing());
		waitFor("both paths read", () -> text(main.configNBCatBackup).contains("/usr/openv/volmgr/database"));
		press(main.configNBCatBackup, "OK");
		String sync = server.state.records("catalog_backup").get(1);
		// Saved again unquoted, and still followed by the second path.
		assertTrue(sync, sync.endsWith(" /usr/openv/netbackup/db /usr/openv/volmgr/database"));
	}


	@Test(timeout = 60000)
	public void theVolumeListShowsEachColumnOfItsRowsWhole() throws Exception {
		javax.swing.JList rows = openTheVolumeList();
		onEdt(() -> {
			// Checks the first row of the open list at the width that is visible in the popup.
			assertWhole(rows.getCellRenderer().getListCellRendererComponent(rows, rows.getModel().getElementAt(0), 0, false, false),
					rows.getVisibleRect().width);
			// the chosen volume in the box, beside its arrow
			volumeList.setSelectedIndex(0);
			// Index -1 asks the renderer for the box's own display; subtracting the height leaves
			// room for the arrow button.
			assertWhole(volumeList.getRenderer().getListCellRendererComponent(rows, null, -1, false, false),
					volumeList.getWidth() - volumeList.getHeight());
			return null;
		});
	}

	@Test(timeout = 60000)
	public void theVolumesThatCannotBeOfferedAreToldOnlyOnTheListsFirstOpening() throws Exception {
		javax.swing.JList rows = openTheVolumeList();
		// Closes the popup on the event thread, then reopens it later so the test thread can watch
		// what happens.
		onEdt(() -> volumeList.setPopupVisible(false));
		SwingUtilities.invokeLater(() -> volumeList.setPopupVisible(true));
		// Ends when the list shows again or a message dialog appears, whichever comes first.
		waitFor("the list open again", () -> rows.isShowing() || told());
		// Reopening must not show the list of volumes that cannot be offered a second time.
		assertFalse("the errors told again", onEdt(() -> told()));
	}

	@Test(timeout = 60000)
	public void backUpTheCatalogNowWritesTheBackupToTheConfiguredDisk() throws Exception {
		// An error log in the catalog's db tree that the backup file written below must name.
		server.state.write(server.state.serverFile("/usr/openv/netbackup/db/error/log_1165564800"), java.util.Arrays.asList("entry"));
		SwingUtilities.invokeLater(() -> main.catBackupAction.actionPerformed(click()));
		press(vrts.nbu.admin.configure.BackupCatalogDialog.class, "OK");
		Window progress = window(vrts.nbu.admin.configure.BackupProgressDialog.class);
		// The second record gains the "/backups/catalog" path right after localhost once the
		// backup has run.
		waitFor("backup done", () -> server.state.records("catalog_backup").get(1).startsWith("SYNCSERV localhost \"/backups/catalog\" "));
		java.io.File[] written = server.state.serverFile("/backups/catalog").listFiles();
		// Exactly one file is written to the configured disk folder.
		assertEquals(1, written.length);
		assertTrue(written[0].getName().startsWith("catalog_backup_"));
		assertTrue(String.join("\n", server.state.read(written[0])).contains("/usr/openv/netbackup/db/error/log_1165564800"));
		// The progress dialog's first button is enabled only when the backup has finished.
		waitFor("success shown", () -> progress.isShowing() && onEdt(() -> all(progress, AbstractButton.class).get(0).isEnabled()));
	}

	// ---- helpers

	javax.swing.JComboBox volumeList;

	/** Opens the catalog backup settings, makes the second copy's media removable, opens its volume list and closes the box of volumes that cannot be offered: the rows of the list. */
	javax.swing.JList openTheVolumeList() throws Exception {
		SwingUtilities.invokeLater(() -> main.configCatBackupAction.actionPerformed(click()));
		waitFor("settings dialog", () -> main.configNBCatBackup != null && main.configNBCatBackup.isShowing());
		waitFor("settings loaded", () -> text(main.configNBCatBackup).contains("/backups/catalog"));
		// The third LightComboBox selects media manager; the volume box is the first combo of the
		// second media ID box.
		javax.swing.JComboBox list = volumeList = onEdt(() -> {
			((javax.swing.JComboBox) all(main.configNBCatBackup, vrts.common.utilities.LightComboBox.class).get(2)).setSelectedItem(vrts.nbu.admin.configure.LocalizedStrings.MEDIA_MANAGER_TEXT);
			return (javax.swing.JComboBox) all(all(main.configNBCatBackup, vrts.nbu.admin.configure.NBCatMediaIDOptionBox.class).get(1), javax.swing.JComboBox.class).get(0);
		});
		// Opened later because opening first shows the message about volumes that cannot be
		// offered.
		SwingUtilities.invokeLater(() -> list.setPopupVisible(true));
		press(vrts.common.utilities.ScrolledMessageDialog.class, "OK");
		// The basic UI's first accessible child is its popup, whose list holds the rows.
		javax.swing.JList rows = ((javax.swing.plaf.basic.ComboPopup) list.getUI().getAccessibleChild(list, 0)).getList();
		waitFor("the list open", () -> rows.isShowing());
		return rows;
	}

	/**
	 * True while any ScrolledMessageDialog is showing.
	 */
	static boolean told() {
		for (Window w : Window.getWindows())
			if (w instanceof vrts.common.utilities.ScrolledMessageDialog && w.isShowing())
				return true;
		return false;
	}

	/** Lays the rendered row out at the width and checks that each of its cells shows its text whole. */
	static void assertWhole(Component rendered, int width) {
		// Assumes the renderer returns a container whose children are all labels, one per column.
		java.awt.Container row = (java.awt.Container) rendered;
		// Sizing to the preferred height and the given width, then laying out, places each cell as
		// the list would.
		row.setSize(width, row.getPreferredSize().height);
		row.doLayout();
		for (Component c : row.getComponents()) {
			javax.swing.JLabel cell = (javax.swing.JLabel) c;
			int text = cell.getFontMetrics(cell.getFont()).stringWidth(cell.getText());
			// The text must fit inside its cell and must also end before the row's width.
			assertTrue(cell.getText() + " at " + cell.getBounds() + " in " + width, text <= cell.getWidth() && cell.getX() + text <= width);
		}
	}

	/**
	 * Changes the action and clears the table in one event-thread task, then clicks Search in a
	 * second one.
	 */
	void search(int action) throws Exception {
		onEdt(() -> {
			main.searchImages.actionChoice.setSelectedIndex(action);
			// Clearing first keeps rows from an earlier search out of the counts read afterwards.
			main.searchImages.table.removeRows();
			return null;
		});
		onEdt(() -> {
			main.searchImages.searchButton.doClick();
			return null;
		});
	}

	java.awt.event.ActionEvent click() {
		// Source is the panel and the command is "menu", which is all the action handlers tested
		// here receive.
		return new java.awt.event.ActionEvent(main, java.awt.event.ActionEvent.ACTION_PERFORMED, "menu");
	}

	int rows() throws Exception {
		return onEdt(() -> main.searchImages.table.getRowCount());
	}

	List<String> ids() throws Exception {
		List<String> ids = new ArrayList<String>();
		// rows() is read again on each pass, once per event-thread call.
		for (int r = 0; r < rows(); r++)
			ids.add(cell(r, 0));
		return ids;
	}

	String cell(int row, int column) throws Exception {
		// String.valueOf turns a null cell into the text "null" instead of throwing.
		return onEdt(() -> String.valueOf(main.searchImages.table.getValueAt(row, column)));
	}

	void select(String id) throws Exception {
		onEdt(() -> {
			JTable t = main.searchImages.table.getTable();
			for (int r = 0; r < t.getRowCount(); r++)
				if (id.equals(String.valueOf(t.getValueAt(r, 0))))
					t.addRowSelectionInterval(r, r);
			return null;
		});
	}

	/** The IMAGE line's words of the image in the state's catalog, or null. */
	String[] image(String id) throws Exception {
		// Splits on single spaces; word 5 of an IMAGE record is compared against the ID.
		for (String line : server.state.records("images"))
			if (line.startsWith("IMAGE ") && line.split(" ")[5].equals(id))
				return line.split(" ");
		return null;
	}

	/** The text of the one log whose name ends so, once it holds the text. */
	String log(String end, String text) throws Exception {
		// A one-element array, because the lambda cannot assign a local variable.
		String[] log = new String[1];
		waitFor(end + " holding " + text, () -> {
			List<java.io.File> found = logs(end);
			// Reads as empty while no file, or more than one, matches, so the wait goes on.
			log[0] = found.size() == 1 ? String.join("\n", server.state.read(found.get(0))) : "";
			return log[0].contains(text);
		});
		return log[0];
	}

	/** The state's files of the server's /tmp whose name ends so. */
	List<java.io.File> logs(String end) {
		List<java.io.File> out = new ArrayList<java.io.File>();
		java.io.File[] all = server.state.serverFile("/tmp").listFiles();
		// listFiles gives null while /tmp does not exist yet; that counts as no logs.
		for (java.io.File f : all == null ? new java.io.File[0] : all)
			if (f.getName().endsWith(end))
				out.add(f);
		return out;
	}

	/** Waits for a shown window of the type and presses its button. */
	public static void press(Class type, String label) throws Exception {
		press(window(type), label);
	}

	/** The text that the window's text components and tables show. */
	public static String text(Window w) throws Exception {
		// Collects every text component's text, and column 0 of every table row, one entry per
		// line.
		return onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (Component c : all(w, Component.class))
				if (c instanceof JTextComponent)
					s.append(((JTextComponent) c).getText()).append('\n');
				else if (c instanceof JTable)
					for (int r = 0; r < ((JTable) c).getRowCount(); r++)
						s.append(((JTable) c).getValueAt(r, 0)).append('\n');
			return s.toString();
		});
	}

}
