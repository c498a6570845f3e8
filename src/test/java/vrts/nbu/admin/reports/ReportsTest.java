/*
 * Exercises the console's Reports node against an in-process server that one class-wide setup
 * starts, logs on to once and wraps in a console adapter built around a shared JFrame and the
 * CommonTree singleton. Before each test a fresh NBEReportObject is built, and its ReportsMain is
 * what every test works through. Most tests go through run, which activates a child report by
 * index, lets a Consumer fill its QueryPanel, clicks Run on the event thread and polls for the
 * load thread to end before reading the first tabular model. Other tests drive the troubleshooting
 * guide, the column layout and sort dialogs, the time settings dialog, and the page layout at
 * narrow frame sizes. Any test that changes a server state file or the frame's content puts it
 * back in a finally block.
 */
package vrts.nbu.admin.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.SwingTestSupport.all;
import static vrts.SwingTestSupport.answerAttention;
import static vrts.SwingTestSupport.later;
import static vrts.SwingTestSupport.onEdt;
import static vrts.SwingTestSupport.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEReportObject;
import vrts.reporter.Reporter;
import vrts.reporter.cell.AbstractCell;

/**
 * Each report run from its node under the Reports node, as the console builds it, against the
 * stand-in server's sample state (its jobs, error log, images and media are of December 2006).
 */
public class ReportsTest
{
	/**
	 * Shared by every test: it is started once in startServer and stopped once in stopServer.
	 */
	private static StandInServer server;
	/**
	 * One logged-on session; every console adapter in this class, including the second one built
	 * in the troubleshooter window test, returns this same request.
	 */
	private static ServerRequest request;
	/**
	 * Tests that lay the display pane into this frame hide it and empty its content pane
	 * afterwards, so the next test finds an empty frame.
	 */
	private static JFrame frame;
	private static UIArgumentSupplier console;
	/**
	 * Rebuilt by openReports before each test, together with main, so no report selection or
	 * layout is carried from one test to the next.
	 */
	private NBEReportObject reportsNode;
	private ReportsMain main;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Runs the server in this JVM; getPort gives the port that the request connects to.
		server = StandInServer.startInProcess();
		request = new ServerRequest("admin", "admin", "localhost", server.getPort());
		// Logs on once; the reports nodes of every test send their queries through this request.
		request.Logon();
		frame = new JFrame();
		final CommonTree tree = CommonTree.getInstance();
		// Supplies the frame, server name, request and tree; every other supplier method keeps the
		// adapter's default.
		console = new UIArgumentSupplierAdapter() {
			public Frame getFrame() { return frame; }
			public String getServerName() { return "localhost"; }
			public ServerRequest getServerRequest() { return request; }
			public CommonTree getTree() { return tree; }
		};
	}

	@AfterClass
	public static void stopServer()
	{
		// Tears down in reverse order of setup: the frame first, then the request's server
		// interface, then the server.
		frame.dispose();
		request.StopServerIntf();
		server.stop();
	}

	@Before
	public void openReports()
	{
		reportsNode = new NBEReportObject(console);
		// The children and the display component are built, as the console would build them,
		// before ReportsMain is read from the node.
		reportsNode.getChildren();
		reportsNode.getDisplayComponent();
		main = reportsNode.getReportsMain();
	}

	/** Selects the report's node, fills its query panel (end: now), runs it and answers its table. */
	private TableModel run(int node, Consumer<QueryPanel> query) throws Exception
	{
		// Activating a child makes it the display manager's current report, which is then cast to
		// NBReports to reach its query panel and load controls.
		reportsNode.getChildren()[node].activate(true);
		final NBReports report = (NBReports)main.displayManager.getReport();
		QueryPanel panel = report.getQueryPanel();
		// Per this method's doc comment, the flag makes the range end now; the Consumer then sets
		// the start or the filters.
		panel.setCheckBoxFlag(true);
		query.accept(panel);
		// Clicking on the event thread and waiting means the run has been clicked before the first
		// check for a load thread.
		CommonUtil.invokeAndWait(() -> report.m_LoadReport.getRunButton().doClick());
		// The condition starts true, so the body runs at least once; the loop sleeps 50 ms after
		// each pass and stops at the first pass that finds no load thread.
		for (boolean loading = true; loading; Thread.sleep(50)) {
			loading = loadWorker() != null;
			// the media contents report asks before it runs
			for (Window w : Window.getWindows())
				if (w instanceof AttentionDialog && w.isShowing())
					CommonUtil.invokeLater(() -> ((AbstractButton)all(w, AbstractButton.class).get(0)).doClick());
		}
		// An empty task run and waited for flushes the events queued before it, so the model is
		// read only after they have run.
		CommonUtil.invokeAndWait(() -> { });
		return report.getBodyModel().getTablularModel(0);
	}

	/** The running report load's thread, if any. */
	private static Thread loadWorker()
	{
		// Threads are matched by the suffix of their name; the first live one found is returned,
		// and null means no load is running.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().endsWith("LoadReport$LoadWorker") && t.isAlive())
				return t;
		return null;
	}

	private static Consumer<QueryPanel> since(long seconds)
	{
		// Seconds are multiplied by 1000 because Date takes milliseconds; since(0) starts the
		// window at the epoch, so it takes in all the sample data.
		return panel -> panel.setStartDate(new Date(seconds * 1000));
	}

	private static String text(TableModel table, int row, int column)
	{
		// String.valueOf makes a null cell the text "null" rather than throwing; trim drops
		// surrounding whitespace so comparisons ignore padding.
		return String.valueOf(table.getValueAt(row, column)).trim();
	}

	private static List<String> column(TableModel table, int column)
	{
		// Cells are collected in row order; an empty table gives an empty list, printed as "[]".
		List<String> cells = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++)
			cells.add(text(table, row, column));
		return cells;
	}

	private static void click(Container in, String text)
	{
		// Every button whose text matches is clicked, in the order that all returns them, not just
		// the first.
		for (Component c : all(in, AbstractButton.class))
			if (((AbstractButton)c).getText().equals(text))
				((AbstractButton)c).doClick();
	}

	@Test
	public void backupStatusListsFinishedBackupsOfTheWindowAndClient() throws Exception
	{
		// With the window starting at the epoch, both finished backups are listed; row 0 has
		// status 0 and policy daily_unix, and row 1 is the catalog job.
		TableModel table = run(0, since(0));
		assertEquals(2, table.getRowCount());
		assertEquals("1", text(table, 0, 0));
		assertEquals("0", text(table, 0, 1));
		assertEquals("daily_unix", text(table, 0, 5));
		assertEquals("the operation completed without errors", text(table, 0, 7));
		assertEquals("catalog", text(table, 1, 5));

		// andThen sets the start first and the client box second; filtering to client1 leaves one
		// row.
		table = run(0, since(0).andThen(panel -> panel.cbox2.setSelectedItem("client1")));
		assertEquals(1, table.getRowCount());
		// A start later than both backups leaves the table empty.
		table = run(0, since(1165569013));
		assertEquals(0, table.getRowCount());
	}

	@Test
	public void clientBackupsListTheImagesOfTheWindow() throws Exception
	{
		// A later start leaves one image, that of client1.
		TableModel table = run(1, since(1165500000));
		assertEquals(1, table.getRowCount());
		assertEquals("client1", text(table, 0, 0));
		assertEquals("daily_unix", text(table, 0, 2));
		assertEquals("full", text(table, 0, 5));
	}

	@Test
	public void problemsListWarningsAndWorse() throws Exception
	{
		TableModel table = run(2, since(0));
		assertEquals(4, table.getRowCount());
		// Column 3 holds the severity, listed in row order, and row 0 has 5 in column 4.
		assertEquals("[Warning, Warning, Error, Critical]", column(table, 3).toString());
		assertEquals("5", text(table, 0, 4));
	}

	@Test
	public void allLogEntriesOfOneJob() throws Exception
	{
		// The job id field is set to 1, so every row that comes back carries job 1 in column 4.
		TableModel table = run(3, since(0).andThen(panel -> panel.textField.setText("1")));
		assertEquals(3, table.getRowCount());
		assertEquals("[1, 1, 1]", column(table, 4).toString());
		assertEquals("mounted A00012 in drive 0", text(table, 1, 6));
		assertEquals("a message naming the policy keeps its text", "wrote backup id client1_1165568400 fragment 1 on A00012, 204800 Kbytes",
			text(table, 2, 6));
	}

	@Test
	public void mediaListsOfOneServer() throws Exception
	{
		// No start is set here; only the media server box is chosen.
		TableModel table = run(4, panel -> panel.cbox1.setSelectedItem("media1"));
		assertEquals("[A00010, A00012]", column(table, 0).toString());
		assertEquals("[2, 1]", column(table, 2).toString());
	}

	@Test
	public void mediaContentsListTheFragmentsOnAMedium() throws Exception
	{
		// This report shows an AttentionDialog before it runs, which the loop in run answers.
		TableModel table = run(5, panel -> panel.cbox2.setSelectedItem("A00010"));
		assertEquals("[A00010, A00010]", column(table, 0).toString());
		assertEquals("[client1_1165482000, media1_1165485600]", column(table, 2).toString());
	}

	@Test
	public void imagesOnMediaOfOneMedium() throws Exception
	{
		TableModel table = run(6, panel -> panel.cbox2.setSelectedItem("A00012"));
		assertEquals(1, table.getRowCount());
		assertEquals("client1_1165568400", text(table, 0, 0));
		assertEquals("A00012", text(table, 0, 14));
	}

	@Test
	public void imagesOnAllMediaKeepTheColumnsOfAnImageWithoutFragmentsAndAQuotedDiskPath() throws Exception
	{
		// The file's lines are kept so the finally block can write them back unchanged.
		List<String> images = server.state.read("images");
		List<String> more = new ArrayList<String>(images);
		// Two images share this record; the two %d fill the backup id suffix and a later field
		// with the same number, and only the second image gets a FRAG record.
		String image = "IMAGE client1 2 0 0 client1_%d daily_unix 0 0 0 full 0 1 %d 60 1166600000 0 0 1024 10"
			+ " 0 0 0 0 0 0 0 1 0 0 0 0 0 0 0 0 0 0 *NULL* 0 0 0 0 *NULL*";
		more.add(String.format(image, 1165300000, 1165300000));
		more.add(String.format(image, 1165400000, 1165400000));
		more.add("FRAG 1 1 1024 0 0 0 1 \"/backups/disk one/img\" media1 65536 0 1165400060 0 0 0 1166600000 0 1");
		server.state.write(server.state.file("images"), more);
		try {
			// Index 0 of the media box is chosen, and the rows come back ordered by backup id,
			// with the added images first.
			TableModel table = run(6, panel -> panel.cbox2.setSelectedIndex(0));
			assertEquals("[client1_1165300000, client1_1165400000, client1_1165482000, client1_1165568400, media1_1165485600]",
				column(table, 0).toString());
			// The image without fragments shows a blank retention period in row 0.
			assertEquals("retention periods", "[, 2 weeks, 2 weeks, 2 weeks, 1 weeks]", column(table, 4).toString());
			// Row 1 is the image whose FRAG path holds a space; it comes back whole and without
			// its quotes.
			assertEquals("/backups/disk one/img", text(table, 1, 14));
		} finally {
			server.state.write(server.state.file("images"), images);
		}
	}

	@Test
	public void mediaLogsListTheMediaEntries() throws Exception
	{
		// Column 5 lists the media log messages in row order.
		TableModel table = run(7, since(0));
		assertEquals("[no media available in pool DataStore STATUS 96, mounted A00012 in drive 0, "
			+ "mounted A00010 in drive 1]", column(table, 5).toString());
	}

	@Test
	public void mediaSummaryCountsAndListsTheMedia() throws Exception
	{
		// Verbose mode adds a line per medium under each server, all in column 0.
		TableModel table = run(8, panel -> panel.verbose.setSelected(true));
		List<String> lines = column(table, 0);
		assertTrue(lines.toString(), lines.contains("Number of Frozen Media: 1"));
		// The sixth line after media1's header is A00012's summary line.
		assertTrue(lines.toString(), lines.get(lines.indexOf("Server Host = media1") + 6).startsWith("A00012  Active  204800 KB"));
	}

	@Test
	public void mediaWrittenInTheWindow() throws Exception
	{
		TableModel table = run(9, since(0));
		assertEquals("[A00010, A00012]", column(table, 0).toString());
		assertEquals("[2, 1]", column(table, 3).toString());
	}

	@Test
	public void filterBoxesListTheServersHostsPoolsAndMedia() throws Exception
	{
		// boxes joins the items of both combo boxes; node 0 lists servers and clients, and node 5
		// lists servers and media.
		assertEquals("[<All Media Servers>, localhost, media1] [<All Clients>, client1, localhost]", boxes(0));
		assertEquals("[<All Media Servers>, localhost, media1] [A00010, A00012, A00020]", boxes(5));
		assertTrue(boxes(8), boxes(8).endsWith("[<All Volume Pools>, DataStore, NetBackup, None, Scratch]"));
	}

	/** The items of the query boxes of the report's node. */
	private String boxes(int node)
	{
		// Activation alone builds the query panel and fills its boxes; no report is run.
		reportsNode.getChildren()[node].activate(true);
		QueryPanel panel = ((NBReports)main.displayManager.getReport()).getQueryPanel();
		List<Object> first = new ArrayList<Object>(), second = new ArrayList<Object>();
		for (int i = 0; i < panel.cbox1.getItemCount(); i++)
			first.add(panel.cbox1.getItemAt(i));
		for (int i = 0; i < panel.cbox2.getItemCount(); i++)
			second.add(panel.cbox2.getItemAt(i));
		return first + " " + second;
	}

	@Test
	public void reportPageLinksSelectTheReportNodes() throws Exception
	{
		CommonTree tree = console.getTree();
		// Each child gets a tree node in the console tree, so that a link on the Reports page has
		// a node to select.
		for (UIObject node : reportsNode.getChildren()) {
			node.setTreeNode(CommonTreeNode.getInstance(node));
			tree.add(node.getTreeNode());
		}
		reportsNode.activate(true);
		// The Reports node's own page is a table with ten rows, one link per report; row 1 links
		// to child 1.
		TableModel page = main.displayManager.getReport().getBodyModel().getTablularModel(0);
		assertEquals(10, page.getRowCount());
		Reporter.fireHyperlink(((AbstractCell)page.getValueAt(1, 0)).getHyperlinkEvent());
		// The tree nodes are compared by identity, so the link must select the node made above.
		assertTrue(tree.getSelectedNode() == reportsNode.getChildren()[1].getTreeNode());
	}

	@Test
	public void statusCodeLinkOpensTheTroubleshooter() throws Exception
	{
		TableModel table = run(0, since(0));
		// The status code cell of row 1 (the catalog job) opens the guide, whose first text area
		// then holds that code's text.
		Reporter.fireHyperlink(((AbstractCell)table.getValueAt(1, 1)).getHyperlinkEvent());
		TroubleShootingGuide guide = main.getTSGuide();
		assertTrue(guide.isVisible());
		assertEquals("the operation completed only in part",
			((javax.swing.text.JTextComponent)all(guide.getContentPane(), javax.swing.JTextArea.class).get(0)).getText().trim());
		// The guide is hidden again so that later tests don't find it showing.
		guide.setVisible(false);
	}

	@Test
	public void statusCodeLinkOpensTheTroubleshooterOfTheWindowActivatedLast() throws Exception
	{
		TableModel table = run(0, since(0));
		JFrame otherFrame = new JFrame();
		CommonTree tree = console.getTree();
		// A second Reports node with its own frame and ReportsMain, sharing the request and tree,
		// so that two guides exist.
		NBEReportObject otherNode = new NBEReportObject(new UIArgumentSupplierAdapter() {
			public Frame getFrame() { return otherFrame; }
			public String getServerName() { return "localhost"; }
			public ServerRequest getServerRequest() { return request; }
			public CommonTree getTree() { return tree; }
		});
		otherNode.getChildren();
		otherNode.getDisplayComponent();
		try {
			// Dispatched on the event thread, this makes the shared frame the window activated
			// last before the link fires.
			CommonUtil.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED)));
			Reporter.fireHyperlink(((AbstractCell)table.getValueAt(1, 1)).getHyperlinkEvent());
			assertTrue(main.getTSGuide().isVisible());
			// Only the guide of the last activated window opens; the other node's guide stays
			// hidden.
			assertFalse(otherNode.getReportsMain().getTSGuide().isVisible());
		} finally {
			// Both guides are hidden and the extra frame is disposed even when an assertion fails.
			main.getTSGuide().setVisible(false);
			otherNode.getReportsMain().getTSGuide().setVisible(false);
			otherFrame.dispose();
		}
	}

	@Test
	public void troubleshooterLookupShowsTheExplanationAndTheAction() throws Exception
	{
		TroubleShootingGuide guide = main.getTSGuide();
		CommonUtil.invokeAndWait(() -> {
			((javax.swing.JTextField)all(guide.getContentPane(), javax.swing.JTextField.class).get(0)).setText("96");
			click(guide.getContentPane(), "Lookup Code");
		});
		List<javax.swing.JTextArea> areas = all(guide.getContentPane(), javax.swing.JTextArea.class);
		// Text area 1 holds the explanation and text area 2 the recommended action, the action set
		// off by newlines on both sides.
		assertEquals("The storage unit's volume pool had no usable volume left.", areas.get(1).getText());
		assertEquals("\nAdd volumes to the pool or free expired ones.\n", areas.get(2).getText());
	}

	@Test
	public void troubleshooterLookupOfACodeWithoutAnActionKeepsNothingOfTheCodeBefore() throws Exception
	{
		List<String> guideFile = server.state.read("troubleshooting");
		List<String> noAction = new ArrayList<String>(guideFile);
		// Appends an entry for code 7 made of a header, a title and an explanation, with no action
		// line.
		noAction.addAll(java.util.Arrays.asList("@ 7 *", "the file list could not be read", "The list named no file."));
		server.state.write(server.state.file("troubleshooting"), noAction);
		try {
			TroubleShootingGuide guide = main.getTSGuide();
			javax.swing.JTextField code = (javax.swing.JTextField)all(guide.getContentPane(), javax.swing.JTextField.class).get(0);
			CommonUtil.invokeAndWait(() -> {
				code.setText("96");
				click(guide.getContentPane(), "Lookup Code");
				code.setText("7");
				click(guide.getContentPane(), "Lookup Code");
			});
			List<javax.swing.JTextArea> areas = all(guide.getContentPane(), javax.swing.JTextArea.class);
			// Both areas are empty after the lookup of code 7, so neither keeps code 96's text.
			assertEquals("", areas.get(1).getText());
			assertEquals("", areas.get(2).getText());
		} finally {
			server.state.write(server.state.file("troubleshooting"), guideFile);
		}
	}

	@Test
	public void columnLayoutHidesAColumnAndSortOrdersTheRows() throws Exception
	{
		TableModel table = run(0, since(0));
		// False opens the column layout dialog and true opens the sort dialog; each is built on
		// main as an inner class.
		ReportsMain.ColumnViewDialog layout = main.new ColumnViewDialog(false);
		JTable columns = (JTable)all(layout.getContentPane(), JTable.class).get(0);
		// Row 5 of the layout table is the sixth report column, and its second column takes the
		// show/hide choice.
		columns.setValueAt(LocalizedConstants.SS_Hide, 5, 1);
		click(layout.getContentPane(), "OK");
		// The report had eight columns, since row 0 had a value in column 7; hiding one leaves
		// seven, and column 5 now holds the next column's values.
		assertEquals(7, table.getColumnCount());
		assertEquals("[full, ]", column(table, 5).toString());

		ReportsMain.ColumnViewDialog sort = main.new ColumnViewDialog(true);
		List<Component> boxes = all(sort.getContentPane(), JComboBox.class);
		((JComboBox)boxes.get(0)).setSelectedItem(LocalizedConstants.CH_Client);
		((JComboBox)boxes.get(1)).setSelectedItem(LocalizedConstants.LB_Decending);
		click(sort.getContentPane(), LocalizedConstants.CH_Sort);
		// Sorting by client in descending order puts localhost above client1.
		assertEquals("[localhost, client1]", column(table, 4).toString());
	}

	@Test
	public void eachReportSizesItsColumnsFromItsOwnCellsWhileOnScreen() throws Exception
	{
		frame.getContentPane().add(main.getdisplayPane());
		frame.setSize(1200, 600);
		frame.setVisible(true);
		// the shown table is painted all the while, as on screen
		javax.swing.Timer painter = new javax.swing.Timer(0, e -> {
			for (int i = 0; i < 10; i++)
				for (Component table : all(main.displayManager, JTable.class))
					((JTable)table).paintImmediately(((JTable)table).getVisibleRect());
		});
		painter.start();
		try {
			run(2, since(0));
			assertEquals("[Description]", widestColumns());
			ReportsMain.ColumnViewDialog layout = main.new ColumnViewDialog(false);
			JTable columns = (JTable)all(layout.getContentPane(), JTable.class).get(0);
			// Row 9 of the problems report's layout is shown, adding a column before the switch to
			// the next report.
			columns.setValueAt(LocalizedConstants.SS_Show, 9, 1);
			click(layout.getContentPane(), "OK");
			run(3, since(0));
			assertEquals("[Description]", widestColumns());
			// Going back to the problems report keeps Description as its only widest column.
			reportsNode.getChildren()[2].activate(true);
			assertEquals("[Description]", widestColumns());
		} finally {
			painter.stop();
			frame.setVisible(false);
			frame.getContentPane().removeAll();
		}
	}

	/** The shown report's columns that are as wide as a column is sized at most. */
	private String widestColumns() throws Exception
	{
		List<String> widest = new ArrayList<String>();
		// Columns are read on the event thread; a preferred width of at least 400 counts as the
		// most a column is sized to.
		CommonUtil.invokeAndWait(() -> {
			JTable table = (JTable)all(main.displayManager, JTable.class).get(0);
			for (int i = 0; i < table.getColumnCount(); i++)
				if (table.getColumnModel().getColumn(i).getPreferredWidth() >= 400)
					widest.add(table.getColumnName(i));
		});
		return widest.toString();
	}

	@Test
	public void queryPanelBuiltOnItsOwnRunsItsQueryAndRefusesABadClient() throws Exception
	{
		// The panel is built and driven on the event thread, with no node or ReportsMain around
		// it.
		QueryPanel panel = onEdt(() -> new QueryPanel(QueryPanel.BACKUPSTAT_N));
		List<QueryEvent> queries = new ArrayList<QueryEvent>();
		panel.addQueryListener(queries::add);
		// The models vector has four entries: the server list, the client list and two nulls.
		panel.setModels(new Vector(Arrays.asList(new String[] { "localhost" }, new String[] { "client1" }, null, null)));
		onEdt(() -> { panel.cbox1.setSelectedItem("localhost"); panel.cbox2.setSelectedItem("client1"); panel.runR.doClick(); });
		// A valid client gives exactly one QueryEvent, carrying that client.
		assertEquals(1, queries.size());
		assertEquals("client1", queries.get(0).getClient());
		onEdt(() -> { panel.cbox2.setSelectedItem("bad client!"); });
		// The click is queued with later, because it shows an AttentionDialog that answerAttention
		// then answers and whose text it returns.
		later(panel.runR::doClick);
		assertEquals(LocalizedConstants.ERROR_Error_invalid_client_name, answerAttention());
		// The refused client adds no QueryEvent.
		assertEquals(1, queries.size());
	}

	@Test
	public void setDefaultsShowsOkAndCancelInsideTheDialog() throws Exception
	{
		TimeSettingsDialog dialog = main.getTimeDialog();
		List<CommonImageButton> buttons = all(dialog.getContentPane(), CommonImageButton.class);
		assertEquals(2, buttons.size());
		for (CommonImageButton b : buttons)
			assertTrue(b.getText() + " " + b.getBounds(), dialog.getContentPane().getBounds().contains(
				SwingUtilities.convertRectangle(b.getParent(), b.getBounds(), dialog.getContentPane())));
	}

	@Test
	public void setDefaultsReachesEveryReportWithATimeRange() throws Exception
	{
		reportsNode.getChildren()[0].activate(true);
		QueryPanel statusOfBackups = ((NBReports)main.displayManager.getReport()).getQueryPanel();
		// Nodes 4 and 9 are activated too, so several reports have panels when the defaults
		// change.
		for (int node : new int[] { 4, 9 })
			reportsNode.getChildren()[node].activate(true);
		TimeSettingsDialog dialog = main.getTimeDialog();
		CommonUtil.invokeAndWait(() -> {
			((AutoNumberSpinner)all(dialog.getContentPane(), AutoNumberSpinner.class).get(0)).setCurrentValue(2);
			((JComboBox)all(dialog.getContentPane(), JComboBox.class).get(0)).setSelectedIndex(1);
			click(dialog.getContentPane(), "OK");
		});
		// The start-to-end span is divided by 86,400,000 ms, the length of a day, and rounded, so
		// node 0's panel comes out at a 2-day range.
		assertEquals(2, Math.round((statusOfBackups.getEndDate().getTime() - statusOfBackups.getStartDate().getTime()) / 86400000.0));
	}

	@Test
	public void setDefaultsCancelledAfterChoosingADateStillEndsAtTheCurrentTime() throws Exception
	{
		reportsNode.getChildren()[0].activate(true);
		QueryPanel statusOfBackups = ((NBReports)main.displayManager.getReport()).getQueryPanel();
		TimeSettingsDialog dialog = main.getTimeDialog();
		CommonUtil.invokeAndWait(() -> {
			((JRadioButton)all(dialog.getContentPane(), JRadioButton.class).get(0)).doClick();
			click(dialog.getContentPane(), "Cancel");
			click(dialog.getContentPane(), "OK");
		});
		// The end-now flag is still set after a cancelled date choice.
		assertTrue(statusOfBackups.getCheckBoxFlag());
	}

	@Test
	public void runAndStopReportCanBeScrolledToOnAPageAsNarrowAsAt800x600() throws Exception
	{
		frame.getContentPane().add(main.getdisplayPane());
		// 552 by 500 is the page size that the test names take as the page at 800x600.
		frame.setSize(552, 500);
		frame.setVisible(true);
		try {
			reportsNode.getChildren()[0].activate(true);
			LoadReport load = ((NBReports)main.displayManager.getReport()).m_LoadReport;
			for (CommonImageButton b : new CommonImageButton[] { load.getRunButton(), load.getStopButton() })
				assertEquals(b.getText() + " shown whole", "", onEdt(() -> {
					frame.validate();
					// The frame is validated before and after the scroll, and the button counts as
					// shown whole only when its visible rectangle equals its size.
					b.scrollRectToVisible(new Rectangle(b.getSize()));
					frame.validate();
					Rectangle shown = b.getVisibleRect();
					return shown.getSize().equals(b.getSize()) ? "" : shown + " of " + b.getSize();
				}));
		} finally {
			frame.setVisible(false);
			frame.getContentPane().removeAll();
		}
	}

	@Test
	public void jobIdFieldShowsWholeOnAPageAsNarrowAsAt800x600ScrolledOnlySideways() throws Exception
	{
		frame.getContentPane().add(main.getdisplayPane());
		frame.setSize(552, 500);
		frame.setVisible(true);
		try {
			reportsNode.getChildren()[0].activate(true);
			CommonTextField jobId = ((NBReports)main.displayManager.getReport()).getQueryPanel().textField;
			assertEquals("", onEdt(() -> {
				frame.validate();
				JScrollBar sideways = ((JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, jobId)).getHorizontalScrollBar();
				// The horizontal bar is scrolled to its maximum only; the field must then be
				// visible whole.
				sideways.setValue(sideways.getMaximum());
				Rectangle shown = jobId.getVisibleRect();
				return shown.getSize().equals(jobId.getSize()) ? "" : shown + " of " + jobId.getSize();
			}));
		} finally {
			frame.setVisible(false);
			frame.getContentPane().removeAll();
		}
	}

	@Test
	public void stopReportIsEnabledWhileAReportLoadsAndItsPressDropsTheLoad() throws Exception
	{
		reportsNode.getChildren()[0].activate(true);
		NBReports report = (NBReports)main.displayManager.getReport();
		report.getQueryPanel().setCheckBoxFlag(true);
		since(0).accept(report.getQueryPanel());
		CommonImageButton stop = report.m_LoadReport.getStopButton(), runReport = report.m_LoadReport.getRunButton();
		assertFalse(stop.isEnabled());
		// The event thread is captured so that its state can be watched while the stop runs.
		Thread edt = onEdt(Thread::currentThread);
		// the stand-in answers no command while its state is held
		synchronized (server.state) {
			CommonUtil.invokeAndWait(() -> report.m_LoadReport.getRunButton().doClick());
			waitFor("Stop Report enabled", stop::isEnabled);
			assertFalse("Run Report while the report loads", runReport.isEnabled());
			Thread worker = loadWorker();
			// Queued rather than waited for, since this thread still holds the monitor.
			CommonUtil.invokeLater(stop::doClick);
			// The loop waits until the worker has been interrupted and the event thread is no
			// longer RUNNABLE before releasing the monitor.
			while (!worker.isInterrupted() || edt.getState() == Thread.State.RUNNABLE)
				Thread.sleep(10);
		}
		// After the release, the test waits for the worker to end and then flushes the event queue
		// before checking the buttons.
		while (loadWorker() != null)
			Thread.sleep(50);
		CommonUtil.invokeAndWait(() -> { });
		assertFalse(stop.isEnabled());
		assertTrue(runReport.isEnabled());
		// The stopped load leaves the table with no rows.
		assertEquals(0, report.getBodyModel().getTablularModel(0).getRowCount());
	}
}
