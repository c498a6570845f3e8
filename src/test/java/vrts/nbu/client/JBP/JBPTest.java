/*
 * Starts the backup, archive and restore client through UserConsole.main against a server started
 * in-process, logs in through its form, and checks backup, archive, restore, browsing, search,
 * history, task progress and machine settings against the files in the server's state tree. Each
 * test writes a temporary configuration that points at the server's port and sets user.dir to the
 * test user's home; stop() disposes every window, stops the server and puts user.dir back. Most
 * tests first make a backup directly with backUp, then log in, because the panels read the
 * server's images at login. Dialogs are opened with invokeLater or later and then found with
 * window, so the test thread can answer them.
 */
package vrts.nbu.client.JBP;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import standin.StandInServer;
import vrts.common.utilities.CommonTable;
import vrts.nbe.UserConsole;

/** The backup, archive and restore client as UserConsole starts it, against the stand-in server. */
public class JBPTest {
	/**
	 * Every test may take up to 120 seconds, since most log in and make backups.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	/**
	 * Saved once when the class loads, so stop() can put user.dir back after a test has changed
	 * it.
	 */
	static final String directory = System.getProperty("user.dir");
	StandInServer server;
	UserConsole console;
	JBP jbp;

	@Before
	public void start() throws Exception {
		server = StandInServer.startInProcess();
		// Deleted when the JVM exits; vrts.nbj.conf points the client at it.
		File conf = File.createTempFile("nbj", ".conf");
		conf.deleteOnExit();
		// Server and client are both localhost, with the in-process server's port as BPJAVA_PORT.
		Files.write(conf.toPath(), Arrays.asList("SERVER_HOST = localhost", "CLIENT_HOST = localhost",
				"BPJAVA_PORT = " + server.getPort(), "VNETD_PORT = 13724", "CLIENT_PORT_WINDOW = 0 0"));
		System.setProperty("vrts.nbj.conf", conf.getPath());
		// The client starts where it was started from when the server is on the same machine.
		System.setProperty("user.dir", "/home/jdoe");
		onEdt(() -> {
			// Runs on the event thread; the console is the showing UserConsole frame that main
			// leaves behind.
			UserConsole.main(new String[0]);
			for (Frame f : Frame.getFrames())
				if (f instanceof UserConsole && f.isShowing())
					console = (UserConsole) f;
			return null;
		});
	}

	@After
	public void stop() throws Exception {
		disposeAll();
		server.stop();
		// Restores user.dir, which start() and some tests change, before the next test runs.
		System.setProperty("user.dir", directory);
	}

	/** Fills the login form and presses Login; waits for the client's tabs. */
	void login(String user) throws Exception {
		onEdt(() -> {
			// The last two text components are taken as user name and password; both are set to
			// the user name.
			List<Component> fields = all(console, JTextComponent.class);
			((JTextComponent) fields.get(fields.size() - 2)).setText(user);
			((JTextComponent) fields.get(fields.size() - 1)).setText(user);
			return null;
		});
		// The click runs later so the test thread can wait for the client; the checked exception
		// is wrapped to fit the Runnable.
		SwingUtilities.invokeLater(() -> {
			try {
				button(console, "Log").doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The client counts as shown once a JBP is inside the console.
		waitFor("the client shown", () -> !all(console, JBP.class).isEmpty());
		jbp = (JBP) all(console, JBP.class).get(0);
	}

	@Test
	public void loginShowsTheClientsPanelsWithItsConfiguration() throws Exception {
		login("jdoe");
		// Three tabs for a user allowed both to back up and to restore.
		assertEquals(3, jbp.tabbedPane.getTabCount());
		assertEquals("localhost", info().getServerName());
		assertEquals("localhost", info().getSourceClient());
	}

	@Test
	public void backUpAMarkedFileMakesAnImageAndAJob() throws Exception {
		login("jdoe");
		backUpMarked("notes.txt", false).dispose();
		// lastImage gives the newest image record split into words; word 1 must be localhost and
		// word 11 must be 2.
		String[] image = lastImage();
		assertEquals("localhost", image[1]);
		assertEquals("2", image[11]);
		// The backed-up copy is stored under the image's ID in image_data, and the original file
		// stays in place.
		assertTrue(server.state.file("image_data/" + image[5] + "/home/jdoe/notes.txt").isFile());
		assertTrue(server.state.serverFile("/home/jdoe/notes.txt").isFile());
	}

	@Test
	public void closingTheBackupDialogAfterAnEarlierStartBacksNothingUp() throws Exception {
		login("jdoe");
		backUpMarked("notes.txt", false).dispose();
		// The record count before the second attempt, to show that closing the dialog adds none.
		int images = server.state.records("images").size();
		markRow(jbp.backupPanel.fileTable, "notes.txt");
		later(() -> jbp.backupPanel.m_backupButton.doClick());
		BackupDialog dialog = (BackupDialog) window(BackupDialog.class);
		// Closes through WINDOW_CLOSING, as the title bar would, rather than through a button.
		onEdt(() -> dialog.dispatchEvent(new java.awt.event.WindowEvent(dialog, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		waitFor("the dialog closed", () -> !dialog.isShowing());
		// An empty event-thread task lets work queued by the close finish before the checks.
		onEdt(() -> null);
		assertEquals(images, server.state.records("images").size());
		// Closing must not raise an attention dialog either.
		assertTrue(onEdt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof vrts.common.utilities.AttentionDialog && w.isShowing())));
	}

	/** A user allowed to back up but not to restore gets no restore panel; the Edit menu's marks still work. */
	@Test
	public void aBackupOnlyUserMarksTheDisplayedFilesAndBacksThemUp() throws Exception {
		// Grants the test user backup but not restore in auth.conf before login.
		Files.write(server.state.serverFile("/usr/openv/java/auth.conf").toPath(), Arrays.asList("jdoe JBP=BU"));
		login("jdoe");
		// Without restore rights, the client has no restore panel at all.
		assertNull(jbp.restorePanel);
		BackupPanel panel = jbp.backupPanel;
		open(panel.directoryTree.getTree(), "home", "jdoe");
		waitFor("the files of jdoe", () -> panel.fileTable.table.getRowCount() > 0);
		onEdt(() -> {
			// Mark, unmark, mark again: the files must end up marked and be backed up.
			jbp.MarkDispMI.doClick();
			jbp.UnmarkDispMI.doClick();
			jbp.MarkDispMI.doClick();
			return null;
		});
		later(() -> panel.m_backupButton.doClick());
		BackupDialog dialog = (BackupDialog) window(BackupDialog.class);
		later(() -> dialog.startButton.doClick());
		// The attention dialog is the one that offers the backup's progress; disposing it
		// declines.
		window(vrts.common.utilities.AttentionDialog.class).dispose();
		assertTrue(server.state.file("image_data/" + lastImage()[5] + "/home/jdoe/notes.txt").isFile());
	}

	@Test
	public void archiveRemovesTheFilesItBacksUp() throws Exception {
		login("jdoe");
		backUpMarked("notes.txt", true).dispose();
		// Word 11 of an archive's image record reads 3, where a plain backup gives 2.
		assertEquals("3", lastImage()[11]);
		// Archiving removes the source file on the server.
		assertFalse(server.state.serverFile("/home/jdoe/notes.txt").exists());
	}

	@Test
	public void restoreAMarkedFileToAnotherFolder() throws Exception {
		RestoreDialog dialog = restoreDialog();
		onEdt(() -> {
			// Restores the contents of the from folder into the to folder.
			dialog.m_altDirRB.setSelected(true);
			dialog.m_restoreFromTF.setText("/home/jdoe/");
			dialog.m_restoreToTF.setText("/home/jdoe/restored/");
			return null;
		});
		restore(dialog, "/home/jdoe/restored/notes.txt");
	}

	@Test
	public void restoreUnderANewNameLeavesTheFileThatIsThere() throws Exception {
		RestoreDialog dialog = restoreDialog();
		onEdt(() -> {
			// Restoring file by file lets the destination name be edited per row.
			dialog.m_altDirFileRB.setSelected(true);
			assertEquals("/home/jdoe/notes.txt", dialog.filesTable.getValueAt(0, 0));
			// Column 1 holds the destination path; column 0 keeps the original.
			dialog.filesTable.setValueAt("/home/jdoe/notes.old", 0, 1);
			return null;
		});
		restore(dialog, "/home/jdoe/notes.old");
	}

	/** Backs up notes.txt, changes it, logs in and opens the restore dialog on the backed-up file. */
	RestoreDialog restoreDialog() throws Exception {
		backUp("/home/jdoe/notes.txt");
		// The file is changed after its backup, so the restore can be told apart from the current
		// file.
		Files.write(server.state.serverFile("/home/jdoe/notes.txt").toPath(), Arrays.asList("changed"));
		login("jdoe");
		RestorePanel panel = browseBackups();
		SwingUtilities.invokeLater(() -> panel.m_restoreButton.doClick());
		return (RestoreDialog) window(RestoreDialog.class);
	}

	/** Starts the restore; the backed-up text comes back at the path and notes.txt keeps its change. */
	void restore(RestoreDialog dialog, String path) throws Exception {
		SwingUtilities.invokeLater(() -> dialog.m_startRestoreButton.doClick());
		window(vrts.common.utilities.AttentionDialog.class).dispose();
		File restored = server.state.serverFile(path);
		waitFor("the file restored", () -> restored.isFile());
		// The restored file holds the backed-up first line, and the original keeps its change.
		assertEquals("Meeting notes", Files.readAllLines(restored.toPath()).get(0));
		assertEquals("changed", Files.readAllLines(server.state.serverFile("/home/jdoe/notes.txt").toPath()).get(0));
	}

	@Test
	public void enterInTheBrowseFieldShowsThatDirectory() throws Exception {
		backUp("/home/jdoe/notes.txt");
		login("jdoe");
		RestorePanel panel = jbp.restorePanel;
		onEdt(() -> {
			panel.m_directoryTF.setText("/home/jdoe");
			// postActionEvent stands in for pressing Enter in the field.
			panel.m_directoryTF.postActionEvent();
			return null;
		});
		// Passes once notes.txt appears in the restore table and is marked.
		markRow(panel.restoreTable, "notes.txt");
	}

	@Test
	public void aFilterWithoutAWildcardShowsOrHidesTheFileItNames() throws Exception {
		backUp("/home/jdoe/projects");
		login("jdoe");
		RestorePanel panel = jbp.restorePanel;
		onEdt(() -> {
			// Update makes the panel read the backups before the tree is opened.
			panel.m_updateButton.doClick();
			return null;
		});
		open(panel.directoryTree.getTree(), "home", "jdoe", "projects");
		markRow(panel.restoreTable, "budget.csv");
		// A filter without a wildcard shows only the named file, and a leading ! hides it.
		assertEquals(Arrays.asList("plan.txt"), filtered(panel, "plan.txt"));
		assertEquals(Arrays.asList("budget.csv"), filtered(panel, "!plan.txt"));
	}

	/** The names that the restore table shows after the filter is entered. */
	List<String> filtered(RestorePanel panel, String filter) throws Exception {
		return onEdt(() -> {
			panel.m_filterTF.setText(filter);
			panel.m_filterTF.postActionEvent();
			List<String> names = new java.util.ArrayList<String>();
			for (int r = 0; r < panel.restoreTable.table.getRowCount(); r++)
				names.add(String.valueOf(panel.restoreTable.table.getValueAt(r, 0)));
			return names;
		});
	}

	@Test
	public void historyListsTheBackupAndADateRangeAfterItFindsNoFiles() throws Exception {
		backUp("/home/jdoe/notes.txt");
		login("jdoe");
		RestorePanel panel = jbp.restorePanel;
		// The history dialog opens from a click queued later, so window can find it.
		SwingUtilities.invokeLater(() -> panel.m_imageListBTN.doClick());
		ImageListDlg history = (ImageListDlg) window(ImageListDlg.class);
		// The backup is listed by its policy name, user_backups.
		waitFor("the backup listed", () -> text(history).contains("user_backups"));
		onEdt(() -> {
			history.setVisible(false);
			return null;
		});
		SwingUtilities.invokeLater(() -> panel.m_calendarBTN.doClick());
		JBPCalendarDlg calendar = (JBPCalendarDlg) window(JBPCalendarDlg.class);
		// A range from tomorrow to the day after holds no backup, so applying it reports that no
		// files match.
		long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
		onEdt(() -> {
			List<Component> days = all(calendar, pv.jfcx.JPVCalendar.class);
			((pv.jfcx.JPVCalendar) days.get(0)).setSelDate(new java.util.Date(tomorrow));
			((pv.jfcx.JPVCalendar) days.get(1)).setSelDate(new java.util.Date(tomorrow + 24 * 3600 * 1000L));
			calendar.okBTN.doClick();
			return null;
		});
		Window none = window(vrts.common.utilities.AttentionDialog.class);
		assertTrue(text(none).contains("no files matching"));
	}

	@Test
	public void theHistoryPreselectsTheBackupsInRangeAfterAShowingWithNone() throws Exception {
		backUp("/home/jdoe/notes.txt");
		login("jdoe");
		RestorePanel panel = jbp.restorePanel;
		long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
		// The future start comes first, then the past one; both ranges end two days from now.
		for (long start : new long[] { now + day, now - day }) {
			later(() -> panel.m_calendarBTN.doClick());
			JBPCalendarDlg calendar = (JBPCalendarDlg) window(JBPCalendarDlg.class);
			later(() -> {
				List<Component> days = all(calendar, pv.jfcx.JPVCalendar.class);
				((pv.jfcx.JPVCalendar) days.get(0)).setSelDate(new java.util.Date(start));
				((pv.jfcx.JPVCalendar) days.get(1)).setSelDate(new java.util.Date(now + 2 * day));
				calendar.okBTN.doClick();
			});
			// Only the future range finds no files and shows a message that has to be dismissed.
			if (start > now)
				window(vrts.common.utilities.AttentionDialog.class).dispose();
			later(() -> panel.m_imageListBTN.doClick());
			ImageListDlg history = (ImageListDlg) window(ImageListDlg.class);
			// The history always lists the one backup; the range only decides whether it is
			// preselected.
			waitFor("the backup listed", () -> rows(history) == 1);
			// OK is enabled only when the backup falls inside the range, which happens for the
			// past start.
			assertEquals(start < now, onEdt(() -> history.okBTN.isEnabled()));
			onEdt(() -> history.cancelBTN.doClick());
		}
	}

	@Test
	public void theCalendarsTimeFieldShowsTheWholeEndTime() throws Exception {
		login("jdoe");
		SwingUtilities.invokeLater(() -> jbp.restorePanel.m_calendarBTN.doClick());
		JBPCalendarDlg calendar = (JBPCalendarDlg) window(JBPCalendarDlg.class);
		onEdt(() -> {
			// Tab 1 shows the end time; validate lays it out so its width can be checked.
			calendar.tabPane.setSelectedIndex(1);
			calendar.validate();
			// The end time's text field is inside the second spin field.
			JTextField time = all(all(calendar, com.klg.jclass.field.JCSpinField.class).get(1), JTextField.class).get(0);
			assertEquals("23:59:59", time.getText());
			java.awt.Insets in = time.getInsets();
			// The whole of 23:59:59 fits inside the field, after its insets.
			assertTrue(time.getWidth() + " wide", time.getFontMetrics(time.getFont()).stringWidth("23:59:59") <= time.getWidth() - in.left - in.right);
			return null;
		});
	}

	@Test
	public void searchFindsTheBackedUpFileByItsName() throws Exception {
		backUp("/home/jdoe/projects");
		login("jdoe");
		SwingUtilities.invokeLater(() -> jbp.restorePanel.m_findFileButton.doClick());
		FindFilesDlg find = (FindFilesDlg) window(FindFilesDlg.class);
		onEdt(() -> {
			// An upper-case wildcard with case-insensitive matching finds plan.txt and not
			// budget.csv.
			find.fileToFindTF.setText("PLAN*");
			find.caseInsensitiveCB.setSelected(true);
			find.findBTN.doClick();
			return null;
		});
		waitFor("plan.txt found", () -> text(find).contains("plan.txt"));
		assertFalse(text(find).contains("budget.csv"));
	}

	@Test
	public void markingAFoundFolderAmongAllVersionsEnablesOk() throws Exception {
		backUp("/home/jdoe/projects");
		login("jdoe");
		// Shows every version before searching, so the found folder is marked among all versions.
		onEdt(() -> jbp.showAllMI.doClick());
		later(() -> jbp.restorePanel.m_findFileButton.doClick());
		FindFilesDlg find = (FindFilesDlg) window(FindFilesDlg.class);
		onEdt(() -> {
			find.fileToFindTF.setText("projects");
			find.findBTN.doClick();
			return null;
		});
		markRow((BaseTable) all(find, BaseTable.class).get(0), "projects");
		// Marking the folder found by the search enables OK.
		assertTrue(onEdt(() -> find.okBTN.isEnabled()));
	}

	@Test
	public void aLongerSecondNoFilesMessageShowsAllItsLines() throws Exception {
		backUp("/home/jdoe/projects");
		login("jdoe");
		later(() -> jbp.restorePanel.m_findFileButton.doClick());
		FindFilesDlg find = (FindFilesDlg) window(FindFilesDlg.class);
		// A short name first, then a 100-character one, so the second message is longer than the
		// first.
		for (String name : new String[] { "x", "x".repeat(100) }) {
			later(() -> {
				find.fileToFindTF.setText(name);
				find.findBTN.doClick();
			});
			vrts.common.utilities.AttentionDialog none = window(vrts.common.utilities.AttentionDialog.class);
			javax.swing.JTextArea message = all(none, javax.swing.JTextArea.class).get(0);
			// The message area is at least its preferred height, so no line of the longer message
			// is cut off.
			assertTrue(onEdt(() -> message.getText().contains(name + "\" were found") && message.getPreferredSize().height <= message.getHeight()));
			press(none, "OK");
		}
	}

	@Test
	public void aSearchTheHistoryABackupAndARestoreTellThatTheServerIsLost() throws Exception {
		backUp("/home/jdoe/notes.txt");
		login("jdoe");
		later(() -> jbp.tabbedPane.setSelectedComponent(jbp.backupPanel));
		open(jbp.backupPanel.directoryTree.getTree(), "home", "jdoe");
		markRow(jbp.backupPanel.fileTable, "notes.txt");
		RestorePanel panel = jbp.restorePanel;
		onEdt(() -> jbp.tabbedPane.setSelectedComponent(panel));
		browseBackups();
		// Stops the server after the panels have loaded, so the four actions below each meet a
		// lost server.
		server.stop();
		later(() -> panel.m_restoreButton.doClick());
		RestoreDialog restore = (RestoreDialog) window(RestoreDialog.class);
		later(() -> restore.m_startRestoreButton.doClick());
		// Each attention dialog must name the server, localhost.
		assertTrue(answerAttention().contains("localhost"));
		later(() -> panel.m_findFileButton.doClick());
		FindFilesDlg find = (FindFilesDlg) window(FindFilesDlg.class);
		later(() -> {
			find.fileToFindTF.setText("notes.txt");
			find.findBTN.doClick();
		});
		assertTrue(answerAttention().contains("localhost"));
		// Hidden instead of disposed, so the next action opens from the same panel.
		onEdt(() -> find.setVisible(false));
		later(() -> panel.m_imageListBTN.doClick());
		ImageListDlg history = (ImageListDlg) window(ImageListDlg.class);
		assertTrue(answerAttention().contains("localhost"));
		onEdt(() -> history.setVisible(false));
		onEdt(() -> jbp.tabbedPane.setSelectedComponent(jbp.backupPanel));
		later(() -> jbp.backupPanel.m_backupButton.doClick());
		BackupDialog dialog = (BackupDialog) window(BackupDialog.class);
		later(() -> dialog.startButton.doClick());
		assertTrue(answerAttention().contains("localhost"));
	}

	/** Only root on a server may preview the media. */
	@Test
	public void previewShowsTheMediaRequired() throws Exception {
		backUp("/home/jdoe/notes.txt");
		// Logs in as root, since preview is only offered to root.
		login("root");
		RestorePanel panel = browseBackups();
		SwingUtilities.invokeLater(() -> panel.m_previewButton.doClick());
		Window media = window(MediaRequiredDlg.class);
		// The media required dialog lists the medium the backup was written to.
		assertTrue(text(media).contains("A00010"));
	}

	@Test
	public void previewOfABackupTheServerNoLongerListsShowsItsError() throws Exception {
		backUp("/home/jdoe/notes.txt");
		login("root");
		RestorePanel panel = browseBackups();
		// Empties the images file after browsing, so the server no longer knows the backup.
		Files.write(server.state.file("images").toPath(), Arrays.asList());
		later(() -> panel.m_previewButton.doClick());
		assertTrue(text(window(vrts.common.utilities.AttentionDialog.class)).contains("no entity was found"));
	}

	@Test
	public void taskProgressShowsItsResultsInTheWindow() throws Exception {
		login("jdoe");
		ProgressPanel panel = jbp.progressPanel;
		// Selects the progress tab and validates the console before reading bounds.
		java.awt.Rectangle full = onEdt(() -> {
			jbp.tabbedPane.setSelectedComponent(panel);
			console.validate();
			// Converts the check box's bounds into the panel's coordinates.
			return SwingUtilities.convertRectangle(panel.fullContentsCB.getParent(), panel.fullContentsCB.getBounds(), panel);
		});
		// The check box ends inside the panel and the text area keeps a visible height.
		assertTrue(full + " in " + panel.getSize(), full.y + full.height <= panel.getHeight() && panel.textScrollPane.getHeight() > 0);
	}

	@Test
	public void taskProgressShowsTheFinishedBackupAndDeletesIt() throws Exception {
		backUp("/home/jdoe/notes.txt");
		login("jdoe");
		ProgressPanel panel = jbp.progressPanel;
		onEdt(() -> {
			jbp.tabbedPane.setSelectedComponent(panel);
			// Update lists the jobs from the user's jobs folder on the server.
			panel.updateButton.doClick();
			return null;
		});
		waitFor("the job listed", () -> panel.taskTable.table.getRowCount() == 1);
		onEdt(() -> {
			panel.taskTable.table.setRowSelectionInterval(0, 0);
			// Reading the selected task fills the panel's text with that job's log.
			panel.updateSelected(true);
			return null;
		});
		waitFor("the job's log", () -> text(panel).contains("successfully completed"));
		File jobs = server.state.serverFile("/usr/openv/netbackup/logs/user_ops/jdoe/jobs");
		// One job file exists before the delete.
		assertEquals(1, jobs.list().length);
		onEdt(() -> {
			panel.deleteButton.doClick();
			return null;
		});
		// Deleting removes the table row, the job file and the job's log.
		assertEquals(0, panel.taskTable.table.getRowCount());
		assertEquals(0, jobs.list().length);
		assertEquals(0, server.state.serverFile("/usr/openv/netbackup/logs/user_ops/jdoe/logs").list().length);
	}

	@Test
	public void taskProgressListsTheJobsBesideAFileWithASpaceInItsName() throws Exception {
		backUp("/home/jdoe/notes.txt");
		// A file whose name holds a space, placed beside the real job.
		Files.write(server.state.serverFile("/usr/openv/netbackup/logs/user_ops/jdoe/jobs/old jobs").toPath(), Arrays.asList("x"));
		login("jdoe");
		ProgressPanel panel = jbp.progressPanel;
		later(() -> {
			jbp.tabbedPane.setSelectedComponent(panel);
			panel.updateButton.doClick();
		});
		// Only the backup's job is listed; the file with the space leaves the listing intact.
		waitFor("the job listed", () -> panel.taskTable.table.getRowCount() == 1);
	}

	@Test
	public void viewingTheProgressOfANewBackupSelectsItFirst() throws Exception {
		backUp("/home/jdoe/notes.txt");
		Thread.sleep(1000); // the tasks are ordered by the second they started
		login("jdoe");
		// Yes on the attention dialog shows the new backup's progress.
		press(backUpMarked("notes.txt", false), "Yes");
		CommonTable tasks = jbp.progressPanel.taskTable.table;
		// Both tasks are listed and the newer one is selected first.
		waitFor("both tasks listed, the first selected", () -> tasks.getRowCount() == 2 && tasks.getSelectedRow() == 0);
		// Column 1 holds each task's start time as a Long; the first row is the later one.
		assertTrue((Long) tasks.getTable().getValueAt(0, 1) > (Long) tasks.getTable().getValueAt(1, 1));
	}

	@Test
	public void specifyMachinesMakesAnotherClientTheSource() throws Exception {
		login("jdoe");
		OVInfoPanel info = info();
		SwingUtilities.invokeLater(() -> info.changeBtn.doClick());
		ClientServerDlg dialog = (ClientServerDlg) window(ClientServerDlg.class);
		onEdt(() -> {
			// Tab 1 of the machines dialog holds the source clients.
			Container sources = (Container) ((JTabbedPane) all(dialog, JTabbedPane.class).get(0)).getComponentAt(1);
			((JTextComponent) all(sources, JTextComponent.class).get(0)).setText("client1");
			// Adds client1, makes it the source, then OKs the whole dialog.
			button(sources, "Add").doClick();
			button(sources, "Make").doClick();
			button(dialog, "OK").doClick();
			return null;
		});
		waitFor("client1 the source client", () -> "client1".equals(info.getSourceClient()));
		// The restore panel's configuration follows the new source client.
		assertEquals("client1", jbp.restorePanel.config.getClient());
	}

	@Test
	public void templateAdministrationOpensFromTheActionsMenu() throws Exception {
		login("jdoe");
		SwingUtilities.invokeLater(() -> jbp.OracleTemplateAdminMI.doClick());
		// The dialog opened from the Actions menu item is modal.
		assertTrue(window(vrts.dbext.OracleTemplateAdminDialog.class).isModal());
	}

	@Test
	public void backupPanelShowsWhenEachFileWasModifiedAsADate() throws Exception {
		login("jdoe");
		onEdt(() -> {
			jbp.tabbedPane.setSelectedComponent(jbp.backupPanel);
			return null;
		});
		open(jbp.backupPanel.directoryTree.getTree(), "home", "jdoe");
		markRow(jbp.backupPanel.fileTable, "notes.txt");
		javax.swing.JTable files = jbp.backupPanel.fileTable.table.getTable();
		// Reads the text that the renderer puts in column 2 of the selected row.
		String shown = onEdt(() -> ((javax.swing.JLabel) files.prepareRenderer(files.getCellRenderer(files.getSelectedRow(), 2), files.getSelectedRow(), 2)).getText());
		long modified = server.state.serverFile("/home/jdoe/notes.txt").lastModified();
		// Expected as a short date with a medium time, in the default locale.
		assertEquals(java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.MEDIUM).format(new java.util.Date(modified)), shown);
	}

	@Test
	public void theOracleNodeShowsNoRowsAndNoError() throws Exception {
		login("jdoe");
		BackupPanel panel = jbp.backupPanel;
		onEdt(() -> {
			jbp.tabbedPane.setSelectedComponent(panel);
			return null;
		});
		vrts.common.utilities.CommonTree tree = panel.directoryTree.getTree();
		open(tree, "home", "jdoe");
		waitFor("the files of jdoe", () -> panel.fileTable.table.getRowCount() > 0);
		// The root's next sibling is the other top node, whose table must be empty.
		later(() -> tree.selectNode(tree.getRoot().getNextSibling()));
		waitFor("the Oracle node's empty table", () -> panel.fileTable.table.getRowCount() == 0);
		// Selecting that node must show no attention dialog.
		assertTrue(onEdt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof vrts.common.utilities.AttentionDialog && w.isShowing())));
	}

	@Test
	public void focusGoesBackToThePreviousFolderAndForthAgain() throws Exception {
		login("jdoe");
		BackupPanel panel = jbp.backupPanel;
		onEdt(() -> {
			jbp.tabbedPane.setSelectedComponent(panel);
			return null;
		});
		// The tree must be built before open walks it.
		waitFor("the tree built", () -> panel.treeLoaded);
		BRTreeNode jdoe = open(panel.directoryTree.getTree(), "home", "jdoe");
		BRTreeNode home = (BRTreeNode) jdoe.getParent();
		waitFor("the files of jdoe", () -> jdoe.getInTable());
		// as a cancelled load does
		onEdt(() -> {
			// Selecting the previous folder again moves the table's files from one folder to the
			// other.
			panel.directoryTree.setFocusToPreviousSelection();
			return null;
		});
		waitFor("the files of home", () -> home.getInTable());
		assertFalse(jdoe.getInTable());
		onEdt(() -> {
			panel.directoryTree.setFocusToPreviousSelection();
			// Called a second time, it returns to the first folder.
			return null;
		});
		waitFor("the files of jdoe again", () -> jdoe.getInTable());
		assertFalse(home.getInTable());
	}

	@Test
	public void refreshingAFolderTheServerDoesNotListEndsWithItsStatus() throws Exception {
		// A home folder that the server does not list; login still begins there.
		System.setProperty("user.dir", "/home/nobody");
		login("jdoe");
		later(() -> jbp.tabbedPane.setSelectedComponent(jbp.backupPanel));
		// Showing the backup panel reports the missing folder by its path.
		assertTrue(answerAttention().contains("no such file or directory: /home/nobody/"));
		later(() -> jbp.RefreshMI.doClick());
		// Refreshing ends with the status number in the message.
		assertTrue(answerAttention().contains("(Status 2)"));
		// No load-in-progress message may remain open after the failure.
		assertFalse(onEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof vrts.nbu.admin.LoadInProgressMessage && w.isShowing())));
		assertEquals(0, (int) onEdt(() -> jbp.backupPanel.fileTable.table.getRowCount()));
	}

	@Test
	public void theLotusNotesRestoreShowsThePointInTimeCheckBox() throws Exception {
		// Backs up under policy type 25, which lotusNotes then makes the one shown.
		backUp(25, "/home/jdoe/projects");
		login("jdoe");
		lotusNotes();
		RestorePanel panel = jbp.restorePanel;
		later(() -> jbp.RefreshMI.doClick());
		// Marks the top folder, home, in the refreshed restore table.
		markRow(panel.restoreTable, "home");
		later(() -> panel.m_restoreButton.doClick());
		RestoreDialog dialog = (RestoreDialog) window(RestoreDialog.class);
		onEdt(() -> {
			dialog.tabPane.setSelectedComponent(dialog.notesPnl);
			dialog.validate();
			javax.swing.JCheckBox box = dialog.m_dbrecover_point_in_timeCB;
			// The check box's centre, converted into the panel's coordinates.
			java.awt.Point middle = SwingUtilities.convertPoint(box, box.getWidth() / 2, box.getHeight() / 2, dialog.notesPnl);
			// The deepest component at that point is the box itself, so nothing covers it.
			assertSame(box, SwingUtilities.getDeepestComponentAt(dialog.notesPnl, middle.x, middle.y));
			return null;
		});
	}

	@Test
	public void theBackupsListedAreThoseOfThePolicyType() throws Exception {
		backUp("/home/jdoe/notes.txt");
		// Two backups of different policy types; only the 25 one belongs to the type chosen below.
		backUp(25, "/home/jdoe/projects");
		login("jdoe");
		browseBackups();
		lotusNotes();
		later(() -> jbp.restorePanel.m_imageListBTN.doClick());
		ImageListDlg history = (ImageListDlg) window(ImageListDlg.class);
		waitFor("the backups listed", () -> rows(history) > 0);
		// The history lists only the backup of the chosen policy type.
		assertEquals(1, rows(history));
	}

	/** Picks the Lotus Notes policy type in the machines dialog. */
	void lotusNotes() throws Exception {
		later(() -> info().changeBtn.doClick());
		ClientServerDlg dialog = (ClientServerDlg) window(ClientServerDlg.class);
		onEdt(() -> {
			// Sets the policy type in the dialog and OKs it on the event thread.
			dialog.setClientType(vrts.nbu.LocalizedConstants.CTST_Lotus_Notes);
			button(dialog, "OK").doClick();
			return null;
		});
		// Waits until the info panel reports the new type.
		waitFor("the Lotus Notes policy type", () -> vrts.nbu.LocalizedConstants.CTST_Lotus_Notes.equals(info().getClientType()));
	}

	void backUp(String... paths) throws Exception {
		// Policy type 0 is used by the tests that pass none.
		backUp(0, paths);
	}

	/** A backup of the policy type made directly on the server, as the client sends it. */
	void backUp(int policyType, String... paths) throws Exception {
		vrts.common.server.ServerRequest request = new vrts.common.server.ServerRequest("jdoe", "jdoe", "localhost", server.getPort());
		request.Logon();
		// writeFile sends the paths to the server; the first data line is the name of the list
		// file it wrote.
		String list = request.writeFile(paths).dataFromServer[0];
		// The log is named after the list file, and the command must return status 0.
		assertEquals(0, request.execCommand("'/usr/openv/netbackup/bin/bpbackup' -S 'localhost' -h 'localhost' -t " + policyType + " -M -L '"
				+ list + ".log' -f '" + list + "'", false).statusCode);
		// Ends this session so that only the client's own session remains.
		request.StopServerIntf();
	}

	// ------------------------------------------------------------------ helpers

	/** Marks the file in the backup panel's folder and starts its backup, or archive; answers the dialog that offers its progress. */
	Window backUpMarked(String name, boolean archive) throws Exception {
		BackupPanel panel = jbp.backupPanel;
		onEdt(() -> {
			jbp.tabbedPane.setSelectedComponent(panel);
			return null;
		});
		open(panel.directoryTree.getTree(), "home", "jdoe");
		markRow(panel.fileTable, name);
		// Clicked later because the backup dialog is waited for on this thread.
		SwingUtilities.invokeLater(() -> panel.m_backupButton.doClick());
		BackupDialog dialog = (BackupDialog) window(BackupDialog.class);
		onEdt(() -> {
			// The archive box decides between a plain backup and an archive.
			dialog.m_archiveFiles.setSelected(archive);
			return null;
		});
		SwingUtilities.invokeLater(() -> dialog.startButton.doClick());
		// Returns the dialog offering progress, so the caller decides to dispose it or answer Yes.
		return window(vrts.common.utilities.AttentionDialog.class);
	}

	/** The restore panel showing the backed-up /home/jdoe with notes.txt marked. */
	RestorePanel browseBackups() throws Exception {
		RestorePanel panel = jbp.restorePanel;
		onEdt(() -> {
			// Update reads the backups before the tree is opened.
			panel.m_updateButton.doClick();
			return null;
		});
		open(panel.directoryTree.getTree(), "home", "jdoe");
		markRow(panel.restoreTable, "notes.txt");
		return panel;
	}

	OVInfoPanel info() {
		// The first info panel found inside the client.
		return (OVInfoPanel) all(jbp, OVInfoPanel.class).get(0);
	}

	String[] lastImage() throws Exception {
		List<String> lines = server.state.records("images");
		// The next-to-last record, which the tests read as the newest image's IMAGE line.
		return lines.get(lines.size() - 2).split(" ");
	}

	/** Expands the tree from "/" down the names and selects the last node. */
	static BRTreeNode open(vrts.common.utilities.CommonTree tree, String... names) throws Exception {
		// A one-element array, because the lambdas both read and move along the current node.
		BRTreeNode[] node = new BRTreeNode[1];
		// Waits until the tree has a root, then walks from it.
		waitFor("the tree's root", () -> (node[0] = (BRTreeNode) tree.getRoot()) != null);
		for (String name : names) {
			onEdt(() -> {
				// Selects each node before waiting, so the tree can list its children.
				tree.selectNode(node[0]);
				return null;
			});
			waitFor(name + " under " + node[0], () -> {
				for (int i = 0; i < node[0].getChildCount(); i++)
					if (name.equals(((BRTreeNode) node[0].getChildAt(i)).getText())) {
						// Moves down to the matching child, which ends this wait.
						node[0] = (BRTreeNode) node[0].getChildAt(i);
						return true;
					}
				return false;
			});
		}
		onEdt(() -> {
			// Selects the last node, whose files the tables then show.
			tree.selectNode(node[0]);
			return null;
		});
		return node[0];
	}

	/** Selects the row whose first column shows the name and marks it. */
	static void markRow(BaseTable files, String name) throws Exception {
		// Retries until the row appears, since the table fills after the tree selection.
		waitFor("row " + name, () -> {
			for (int r = 0; r < files.table.getRowCount(); r++)
				if (String.valueOf(files.table.getValueAt(r, 0)).equals(name)) {
					files.table.setRowSelectionInterval(r, r);
					// Sets mark state 2 on the selected row.
					files.setMarked(2);
					return true;
				}
			return false;
		});
	}

}
