/*
 * Builds the activity monitor the way its console tree node does: an NBEMonitorObject inside a
 * plain JFrame, connected to an in-process server through a ServerRequest. It then checks the
 * jobs, daemons and processes tabs. Before each test, open stores options in PersistenceVendor
 * that turn auto refresh on with rate 1, turn the cancel, delete and stop checks off and disable
 * filtering. It then waits for the scenario's six jobs; close closes the node, then the request
 * and server. Tests change the server's records through server.state and wait for a refresh to
 * show them. They act through menu items whose Action is an instance of a given ActivityMonitor
 * action class.
 */
package vrts.nbu.admin.amtr2;

import static org.junit.Assert.*;
import static vrts.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.PersistenceHash;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.NBEMonitorObject;

/** The activity monitor as the console's tree node creates it, against the stand-in server. */
public class ActivityMonitorTest {
	/**
	 * Indices of the monitor's tabs in its first JTabbedPane.
	 */
	static final int JOBS = 0, DAEMONS = 1, PROCESSES = 2;

	/**
	 * Set anew by open before each test and released by close after it.
	 */
	StandInServer server;
	ServerRequest request;
	JFrame frame;
	NBEMonitorObject node;
	JMenuBar menus;

	@Before
	public void open() throws Exception {
		server = StandInServer.startInProcess();
		PersistenceHash options = PersistenceVendor.getOptions();
		options.put("autoRefresh", Boolean.TRUE);
		options.put("refreshRate", new Integer(1));
		for (String check : new String[] {"cancelCheck", "deleteCheck", "stopCheck"})
			options.put(check, Boolean.FALSE);
		PersistenceHash filters = PersistenceVendor.getFilters();
		filters.put("active", Boolean.FALSE);
		// Zeroes the stored filter-type array in place, so the options object itself holds the
		// change.
		Arrays.fill((int[]) filters.get("filterType"), 0);
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		frame = new JFrame();
		// Built outside the EDT task and captured by it; the node must be created on the EDT.
		final UIArgumentSupplier console = console(frame, request);
		onEdt(() -> {
			node = new NBEMonitorObject(console);
			frame.add(node.getDisplayComponent());
			menus = node.getAppMenuBar();
			frame.setJMenuBar(menus);
			frame.setSize(900, 600);
			frame.setVisible(true);
			// Activation starts the listing from the server; open then waits for all six jobs
			// before any test runs.
			node.activate(true);
			return null;
		});
		waitFor("jobs listed", () -> rows(JOBS) == 6);
	}

	@After
	public void close() throws Exception {
		onEdt(node::close);
		closeAll(request, server);
	}

	@Test
	public void listsJobsAndRefreshesThemAutomatically() throws Exception {
		// Column indices are model columns, since cell converts the view row to the model row.
		assertEquals("daily_unix", cell(JOBS, "1", 4));
		assertEquals("client1", cell(JOBS, "3", 6));
		List<String> jobs = server.state.read("jobs");
		// Job 7 is a copy of the last record, job 6, with its leading id changed; job 4's record
		// is removed.
		jobs.add(jobs.get(jobs.size() - 1).replaceFirst("^6,", "7,"));
		jobs.removeIf(line -> line.startsWith("4,"));
		server.state.write(server.state.file("jobs"), jobs);
		waitFor("job 7 added and job 4 gone", () -> row(JOBS, "7") >= 0 && row(JOBS, "4") < 0);
	}

	@Test
	public void aJobThatStartsShowsItsElapsedTimeAndPercentOfALargeBackup() throws Exception {
		List<String> jobs = server.state.read("jobs");
		// Job records are comma-separated fields: field 0 is the id, field 2 the state and field 3
		// the status.
		String[] job = job("2");
		job[0] = "7";
		// State 0 adds job 7 as queued, with no start time and no written or expected size.
		job[2] = "0";
		job[8] = job[9] = job[14] = job[17] = job[29] = "0";
		jobs.add(String.join(",", job));
		server.state.write(server.state.file("jobs"), jobs);
		waitFor("job 7 queued", () -> row(JOBS, "7") >= 0);
		job[2] = "1";
		// State 1 with a start time 100 seconds before now in epoch seconds, 30,000,000 of
		// 60,000,000 KB written.
		job[8] = String.valueOf(System.currentTimeMillis() / 1000 - 100);
		job[14] = "30000000";
		job[29] = "60000000";
		jobs.set(jobs.size() - 1, String.join(",", job));
		server.state.write(server.state.file("jobs"), jobs);
		// 30,000,000 of 60,000,000 KB written; the start time came only with the update
		waitFor("job 7 half done", () -> "50%".equals(cell(JOBS, "7", 20)));
		// Column 9 holds the elapsed time, computed from the start time sent with the update.
		assertFalse("elapsed time shown", cell(JOBS, "7", 9).isEmpty());
	}

	@Test
	public void detailsShowTheJobsTries() throws Exception {
		select(JOBS, "5");
		click(ActivityMonitor.DisplayDetailsAction.class);
		Window details = window(JobDetailsFrame.class);
		waitFor("details text", () -> text(details).contains("no media available"));
		assertTrue(text(details).contains("(96) no new media could be assigned"));
	}

	@Test
	public void detailsLabelABackupsSubtypeAndAVaultJobsFields() throws Exception {
		select(JOBS, "2");
		click(ActivityMonitor.DisplayDetailsAction.class);
		Window backup = window(JobDetailsFrame.class);
		waitFor("backup details", () -> text(backup).contains("Backup type:\nScheduled\n"));
		onEdt(backup::dispose);
		select(JOBS, "6");
		click(ActivityMonitor.DisplayDetailsAction.class);
		Window vault = window(JobDetailsFrame.class);
		// Labels and values appear on separate lines in the details text, so each pair is matched
		// with its newline.
		waitFor("vault details", () -> text(vault).contains("Device\nrobot_0\nVault\noffsite\nProfile\nweekly\n"));
	}

	@Test
	public void detailsPlaceEachLabelAboveItsOwnList() throws Exception {
		select(JOBS, "1");
		click(ActivityMonitor.DisplayDetailsAction.class);
		Window details = window(JobDetailsFrame.class);
		waitFor("details text", () -> text(details).contains("the operation completed without errors"));
		// Finds the card holding the File List label. Its first label and scroll pane belong to
		// the file list, the second pair to the status.
		int[] y = onEdt(() -> {
			Container card = null;
			for (JLabel l : all(details, JLabel.class))
				if ("File List:".equals(l.getText()))
					card = l.getParent();
			List<JLabel> labels = all(card, JLabel.class);
			List<JScrollPane> panes = all(card, JScrollPane.class);
			assertEquals("Status:", labels.get(1).getText());
			return new int[] {labels.get(0).getY(), panes.get(0).getY(), labels.get(1).getY(), panes.get(1).getY()};
		});
		// Top edges must strictly increase: label, its list, next label, its list.
		assertTrue(Arrays.toString(y), y[0] < y[1] && y[1] < y[2] && y[2] < y[3]);
	}

	@Test
	public void closedDetailsNoLongerFollowTheJob() throws Exception {
		select(JOBS, "2");
		click(ActivityMonitor.DisplayDetailsAction.class);
		Window details = window(JobDetailsFrame.class);
		waitFor("details shown", () -> text(details).contains("Active"));
		onEdt(details::dispose);
		String[] job = job("2");
		// State 3 with status 0 shows as Done in column 2.
		job[2] = "3";
		job[3] = "0";
		List<String> jobs = server.state.read("jobs");
		jobs.replaceAll(line -> line.startsWith("2,") ? String.join(",", job) : line);
		server.state.write(server.state.file("jobs"), jobs);
		waitFor("job 2 done", () -> "Done".equals(cell(JOBS, "2", 2)));
		// The frame was disposed before the record changed, so its text must still lack Done.
		assertFalse("the closed frame is not updated", text(details).contains("Done"));
	}

	@Test
	public void cancelEndsTheJobAndCancelAllTheRest() throws Exception {
		select(JOBS, "2");
		assertFalse("a done job cannot be cancelled", enabled(ActivityMonitor.DeleteAction.class));
		// Posted with clickLater because cancelling shows an attention dialog, which is then
		// disposed without pressing any of its buttons.
		clickLater(ActivityMonitor.CancelJobAction.class);
		window(vrts.common.utilities.AttentionDialog.class).dispose();
		// Column 3 shows the job's status; 150 is the cancelled status.
		waitFor("job 2 cancelled", () -> "150".equals(cell(JOBS, "2", 3)));
		select(JOBS, "2");
		click(ActivityMonitor.DisplayDetailsAction.class);
		Window details = window(JobDetailsFrame.class);
		waitFor("the attempt's status", () -> text(details).contains("1: (150) the job was cancelled by an administrator"));
		// The details show ??? for an attempt whose end time is unknown.
		assertFalse("the attempt's end time is known", text(details).contains("???"));
		// Read from the server's record: job 4 starts in state 0 and after Cancel All has state 3
		// and status 150.
		assertEquals("0", field(job("4"), 2));
		click(ActivityMonitor.CancelAllJobsAction.class);
		waitFor("job 4 cancelled", () -> "3".equals(field(job("4"), 2)));
		assertEquals("150", field(job("4"), 3));
	}

	@Test
	public void deleteRemovesDoneJobsOnly() throws Exception {
		select(JOBS, "2");
		assertFalse(enabled(ActivityMonitor.DeleteAction.class));
		// Jobs 1 and 3 are selected together; deleting both leaves four of the six rows, and job
		// 1's record is gone from the server.
		select(JOBS, "1", "3");
		click(ActivityMonitor.DeleteAction.class);
		waitFor("jobs 1 and 3 gone", () -> row(JOBS, "1") < 0 && row(JOBS, "3") < 0);
		assertNull(job("1"));
		assertEquals(4, rows(JOBS));
	}

	@Test
	public void regularExpressionFilterKeepsMatchingJobs() throws Exception {
		click(ActivityMonitor.SetFilterAction.class);
		Window dialog = window(JobFilterDialog.class);
		onEdt(() -> {
			((JComboBox) all(dialog, JComboBox.class).get(JobConstants.FC_JOB_CLIENT)).setSelectedIndex(5);
			((JTextComponent) all(dialog, JTextComponent.class).get(JobConstants.FC_JOB_CLIENT)).setText("client\\d");
			return null;
		});
		button(dialog, "Apply").doClick();
		// jobs 1 and 3 match; job 4 has no client and is kept
		waitFor("jobs of client1 only", () -> rows(JOBS) == 3);
		assertTrue(row(JOBS, "2") < 0 && row(JOBS, "4") >= 0);
	}

	@Test
	public void optionsTurnAutoRefreshOff() throws Exception {
		click(ActivityMonitor.SetOptionsAction.class);
		Window dialog = window(OptionsDialog.class);
		// Every check box is cleared, auto refresh included; Apply stores the options and Close
		// then closes the dialog.
		List<Component> boxes = all(dialog, javax.swing.JCheckBox.class);
		onEdt(() -> {
			for (Component box : boxes)
				((AbstractButton) box).setSelected(false);
			return null;
		});
		button(dialog, "Apply").doClick();
		button(dialog, "Close").doClick();
		assertEquals(Boolean.FALSE, PersistenceVendor.getOptions().get("autoRefresh"));
		// The first sleep lets a refresh that is under way pass before job 6's record is removed.
		// The second gives an automatic refresh time to run, so job 6 still listed shows that none
		// did.
		Thread.sleep(1500);
		List<String> jobs = server.state.read("jobs");
		jobs.removeIf(line -> line.startsWith("6,"));
		server.state.write(server.state.file("jobs"), jobs);
		Thread.sleep(2500);
		assertTrue("no automatic refresh", row(JOBS, "6") >= 0);
		click(ActivityMonitor.RefreshAction.class);
		waitFor("job 6 gone after a manual refresh", () -> row(JOBS, "6") < 0);
	}

	@Test
	public void cancelInTheCloseQuestionKeepsTheOptionsAndTheirEdits() throws Exception {
		click(ActivityMonitor.SetOptionsAction.class);
		Window dialog = window(OptionsDialog.class);
		AbstractButton box = (AbstractButton) all(dialog, javax.swing.JCheckBox.class).get(0);
		// The box state before the click; after Cancel in the question the edit must remain, so
		// the box shows the opposite.
		boolean stored = onEdt(box::isSelected);
		onEdt(() -> box.doClick());
		later(button(dialog, "Close")::doClick);
		Window question = window(vrts.common.utilities.AttentionDialog.class);
		AbstractButton cancel = button(question, "Cancel");
		onEdt(() -> cancel.doClick());
		waitFor("the question closed", () -> !question.isShowing());
		assertTrue("the options stay open", onEdt(dialog::isShowing));
		assertEquals("the edit is kept", !stored, onEdt(box::isSelected));
		// the title bar's close asks the same question, once
		later(() -> dialog.dispatchEvent(new java.awt.event.WindowEvent(dialog, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Window again = window(vrts.common.utilities.AttentionDialog.class);
		AbstractButton cancelAgain = button(again, "Cancel");
		onEdt(() -> cancelAgain.doClick());
		waitFor("the question closed", () -> !again.isShowing());
		// Half a second for a second question to appear, if the close asked twice.
		Thread.sleep(500);
		assertTrue("asked once", onEdt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof vrts.common.utilities.AttentionDialog && w.isShowing())));
		assertTrue("the options stay open after the title bar's close", onEdt(dialog::isShowing));
		assertEquals("the edit is kept after the title bar's close", !stored, onEdt(box::isSelected));
	}

	@Test
	public void closingWithAutoRefreshOffEndsTheJobReader() throws Exception {
		// Stored options take effect in the monitor only after resetOptions, run on the EDT.
		PersistenceVendor.getOptions().put("autoRefresh", Boolean.FALSE);
		onEdt(() -> {
			((ActivityMonitor) all(frame, ActivityMonitor.class).get(0)).resetOptions();
			return null;
		});
		Thread.sleep(2500);
		onEdt(node::close);
		// The reader thread is found by its name; the test passes once no live thread carries it.
		waitFor("the job reader ended", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("bpjobd-reader")));
	}

	@Test
	public void optionsShowTheWholeRefreshRate() throws Exception {
		click(ActivityMonitor.SetOptionsAction.class);
		Window dialog = window(OptionsDialog.class);
		Component rate = all(dialog, vrts.common.utilities.CommonNumberSpinner.class).get(0);
		assertTrue(onEdt(() -> rate.getWidth() >= rate.getPreferredSize().width));
	}

	@Test
	public void optionsKeepATypedRateOnApply() throws Exception {
		click(ActivityMonitor.SetOptionsAction.class);
		Window dialog = window(OptionsDialog.class);
		// The spinner's own text editor; the typed 20 is not committed before Apply, which must
		// still store it.
		JTextComponent rate = all(all(dialog, vrts.common.utilities.CommonNumberSpinner.class).get(0), JTextComponent.class).get(0);
		onEdt(() -> {
			rate.selectAll();
			rate.replaceSelection("20");
		});
		button(dialog, "Apply").doClick();
		assertEquals(new Integer(20), PersistenceVendor.getOptions().get("refreshRate"));
	}

	@Test
	public void optionsShowTheWholeRefreshRateNote() throws Exception {
		click(ActivityMonitor.SetOptionsAction.class);
		Window dialog = window(OptionsDialog.class);
		JTextComponent note = all(dialog, vrts.common.utilities.MultilineLabel.class).get(0);
		// The bottom of the view rectangle at the document's end offset must fall within the
		// component's height, so the last line is not clipped.
		waitFor("the note's last line inside it", () -> note.modelToView2D(note.getDocument().getLength()).getMaxY() <= note.getHeight());
	}

	@Test
	public void saveAsWritesTheJobListOnTheServer() throws Exception {
		// Posted with clickLater because the save dialog blocks until closed.
		clickLater(ActivityMonitor.SaveAsAction.class);
		Window dialog = window(vrts.common.utilities.SaveAsDialog.class);
		onEdt(() -> {
			((JTextComponent) all(dialog, JTextComponent.class).get(0)).setText("/tmp/jobs.txt");
			return null;
		});
		button(dialog, "OK").doClick();
		// serverFile maps the server-side path to the local file that the server writes.
		File saved = server.state.serverFile("/tmp/jobs.txt");
		waitFor("file written", () -> saved.isFile());
		List<String> lines = Files.readAllLines(saved.toPath());
		// One line per listed job.
		assertEquals(6, lines.size());
		assertTrue(String.join("\n", lines).contains("daily_unix"));
		saved.delete();
		// Save reuses the name given to Save As, so the deleted file is written again.
		click(ActivityMonitor.SaveAction.class);
		waitFor("saved again under the same name", () -> saved.isFile());
	}

	@Test
	public void saveAsAppendsToAFileThatIsThere() throws Exception {
		File saved = server.state.serverFile("/tmp/jobs.txt");
		// A file with one line exists beforehand; Append keeps it first and adds the six job
		// lines, seven in all.
		server.state.write(saved, Arrays.asList("kept"));
		clickLater(ActivityMonitor.SaveAsAction.class);
		Window dialog = window(vrts.common.utilities.SaveAsDialog.class);
		onEdt(() -> {
			((JTextComponent) all(dialog, JTextComponent.class).get(0)).setText("/tmp/jobs.txt");
			button(dialog, "Append").doClick();
			return null;
		});
		button(dialog, "OK").doClick();
		waitFor("jobs appended", () -> Files.readAllLines(saved.toPath()).size() == 7);
		assertEquals("kept", Files.readAllLines(saved.toPath()).get(0));
	}

	@Test
	public void troubleshooterShowsTheGuideForTheJobsStatus() throws Exception {
		select(JOBS, "4");
		// A queued job has no status, so the troubleshooter item is disabled.
		assertFalse("a queued job has no status", enabled(ActivityMonitor.ShowTroubleShooterAction.class));
		select(JOBS, "3");
		click(ActivityMonitor.ShowTroubleShooterAction.class);
		Window guide = window(TroubleShootingDisplay.class);
		waitFor("guide text", () -> text(guide).contains("restore did not recover"));
		assertTrue(text(guide).contains("/usr/openv"));
	}

	@Test
	public void daemonsAreListedStartedAndStopped() throws Exception {
		tab(DAEMONS);
		waitFor("daemons listed", () -> rows(DAEMONS) == 4 && row(DAEMONS, "bprd") >= 0);
		select(DAEMONS, "ltid");
		assertFalse("ltid is not running", enabled(ActivityMonitor.StopDaemonAction.class));
		click(ActivityMonitor.StartDaemonAction.class);
		// Starting a daemon adds its path to the server's process records for localhost.
		waitFor("ltid started", () -> processes().contains("/usr/openv/volmgr/bin/ltid"));
		select(DAEMONS, "bprd");
		click(ActivityMonitor.DisplayDetailsAction.class);
		assertTrue(text(window(DaemonDetailsFrame.class)).contains("418"));
		click(ActivityMonitor.StopDaemonAction.class);
		// Waits until bprd's entry is gone from the process records.
		waitFor("bprd stopped", () -> !processes().contains("/bin/bprd|"));
	}

	@Test
	public void processesAreListedWithDetails() throws Exception {
		tab(PROCESSES);
		waitFor("processes listed", () -> rows(PROCESSES) == 6);
		select(PROCESSES, "bpjobd");
		click(ActivityMonitor.DisplayDetailsAction.class);
		Window details = window(ProcessDetailsFrame.class);
		assertTrue(text(details).contains("431"));
	}

	// ------------------------------------------------------------------ helpers

	String[] job(String id) throws Exception {
		// Reads the server's current job records. The -1 limit keeps trailing empty fields so
		// field indices stay fixed; null when no record has the id.
		for (String line : server.state.records("jobs"))
			if (line.startsWith(id + ","))
				return line.split(",", -1);
		return null;
	}

	static String field(String[] job, int i) {
		// Passes null through for a job whose record is gone.
		return job == null ? null : job[i];
	}

	String processes() throws Exception {
		return String.join("\n", server.state.read("processes/localhost"));
	}

	JTabbedPane tabs() {
		return (JTabbedPane) all(frame, JTabbedPane.class).get(0);
	}

	void tab(int index) throws Exception {
		onEdt(() -> {
			tabs().setSelectedIndex(index);
			return null;
		});
	}

	JTable table(int tab) {
		// The first JTable inside the tab's component, whether or not the tab is selected.
		return (JTable) all((Container) tabs().getComponentAt(tab), JTable.class).get(0);
	}

	int rows(int tab) throws Exception {
		return onEdt(() -> table(tab).getRowCount());
	}

	/** The row whose first column shows the text, or -1. */
	int row(int tab, String first) throws Exception {
		return onEdt(() -> {
			JTable t = table(tab);
			for (int r = 0; r < t.getRowCount(); r++)
				if (String.valueOf(t.getValueAt(r, 0)).trim().equals(first))
					return r;
			return -1;
		});
	}

	String cell(int tab, String first, int column) throws Exception {
		return onEdt(() -> {
			int r = row(tab, first);
			// The view row is converted to a model row because a sorted table may order its rows
			// differently.
			return r < 0 ? null : String.valueOf(table(tab).getModel().getValueAt(table(tab).convertRowIndexToModel(r), column)).trim();
		});
	}

	/**
	 * Selects the tab, waits until every requested row is listed, then replaces the selection with
	 * exactly those rows.
	 */
	void select(int tab, String... firsts) throws Exception {
		tab(tab);
		for (String first : firsts)
			waitFor("row " + first, () -> row(tab, first) >= 0);
		onEdt(() -> {
			JTable t = table(tab);
			t.clearSelection();
			for (String first : firsts) {
				int r = row(tab, first);
				t.addRowSelectionInterval(r, r);
			}
			return null;
		});
	}

	/**
	 * Items are matched by the class of their Action; getItem returns null for separators, which
	 * are skipped. No match fails the test.
	 */
	JMenuItem item(Class action) {
		for (int m = 0; m < menus.getMenuCount(); m++) {
			JMenu menu = menus.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && action.isInstance(menu.getItem(i).getAction()))
					return menu.getItem(i);
		}
		throw new AssertionError("no menu item for " + action.getSimpleName());
	}

	boolean enabled(Class action) throws Exception {
		return onEdt(() -> item(action).isEnabled());
	}

	void click(Class action) throws Exception {
		// Fails if the action is disabled; otherwise clicks on the EDT and waits for the click to
		// finish.
		assertTrue(action.getSimpleName() + " enabled", enabled(action));
		onEdt(() -> {
			item(action).doClick();
			return null;
		});
	}

	/** For an action that shows a modal dialog. */
	void clickLater(Class action) throws Exception {
		assertTrue(action.getSimpleName() + " enabled", enabled(action));
		// Does not wait, so the caller can handle the dialog the click opens.
		SwingUtilities.invokeLater(() -> item(action).doClick());
	}

}
