/*
 * Tests a report from loading through display. A small report subclass fills three job rows and a
 * DisplayManager shows them. Helpers then send synthetic mouse clicks to the table header and
 * cells to check sorting and hyperlink following. Other tests check model events and sorting
 * across data-set batches, check table properties applied to the rendered JTable, and check
 * catalog selection through report links and URL parsing. The "guide" hyperlink listener on
 * Reporter is static, so the first test clears it again in a finally block.
 */
package vrts.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

import org.junit.Test;

import vrts.nbu.admin.reports.StatusCodeCell;
import vrts.reporter.body.table.ColumnProperties;
import vrts.reporter.body.table.DefaultTableRenderer;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.cell.NumericCell;
import vrts.reporter.cell.TextCell;
import vrts.reporter.event.ReportHyperlinkEvent;

public class ReportTableTest {
	/** Rows: job, kilobytes, status code (a link to the troubleshooting guide). */
	public static class JobsReport extends Report {
		/**
		 * Setting batch update around clear and the adds groups the whole refill. The same row
		 * vector is refilled for each job, so it is emptied after every addRow.
		 */
		public boolean loadData() {
			bodyModel.setBatchUpdate(true);
			bodyModel.clear();
			Vector<Object> row = new Vector<Object>();
			// Each entry holds a job name, kilobytes and a status code. The codes 0, 150 and 96
			// become links, and 96 is checked after sorting.
			for (Object[] job : new Object[][] { { "a", 10, 0 }, { "b", 9, 150 }, { "c", 100, 96 } }) {
				row.add(new TextCell((String)job[0]));
				row.add(new NumericCell((Integer)job[1]));
				row.add(new StatusCodeCell(this, (Integer)job[2]));
				bodyModel.addRow(row);
				row.removeAllElements();
			}
			bodyModel.setBatchUpdate(false);
			return true;
		}
	}

	/**
	 * Index 1 of the display holds the scroll pane with the table, and index 0 holds the title
	 * container read in the first test.
	 */
	private static DefaultTableRenderer show(Report report) {
		DisplayManager display = new DisplayManager();
		display.setReport(report);
		assertSame(display, report.getDisplayManager());
		return (DefaultTableRenderer)((JScrollPane)display.getComponent(1)).getViewport().getView();
	}

	private static void clickHeader(JTable table, int column) {
		JTableHeader header = table.getTableHeader();
		// The cell rectangle of row 0 gives the column's x range, which the header shares.
		// Clicking 5 pixels in, at y 5, lands inside that column's heading.
		int x = table.getCellRect(0, column, true).x + 5;
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
	}

	private static void clickCell(JTable table, int row, int column) {
		Rectangle r = table.getCellRect(row, column, false);
		// Offsetting 2 pixels into the cell keeps the click off the grid border so it hits the
		// intended cell.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Values are joined with single spaces and the trailing space is trimmed, giving strings such
	 * as "a b c".
	 */
	private static String column(JTable table, int column) {
		StringBuilder s = new StringBuilder();
		for (int row = 0; row < table.getRowCount(); row++)
			s.append(table.getValueAt(row, column)).append(' ');
		return s.toString().trim();
	}

	@Test
	public void reportTableIsFilledSortedByHeaderClickAndFollowsLinks() {
		ReportProperties properties = new ReportProperties();
		properties.setProperty("className", JobsReport.class.getName());
		properties.setProperty("Title.text", "Jobs");
		Report report = new ReportFactory().createReport(properties);
		TableProperties tp = report.bodyModel.getProperties().getTableProperties(0);
		tp.getColumnProperties(0).setProperty("Heading", "Job");
		tp.getColumnProperties(1).setProperty("Heading", "Kilobytes");
		tp.getColumnProperties(2).setProperty("Heading", "Status");
		assertTrue(report.loadData());
		DefaultTableRenderer table = show(report);
		Container title = (Container)report.getDisplayManager().getComponent(0);
		assertEquals("Jobs", ((JLabel)title.getComponent(0)).getText());
		assertEquals("Kilobytes", table.getColumnName(1));
		assertEquals("a b c", column(table, 0));
		JLabel cell = (JLabel)table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
		assertEquals("10", cell.getText());
		assertEquals(SwingConstants.RIGHT, cell.getHorizontalAlignment());

		// The first click sorts kilobytes ascending, 9 10 100, so the jobs read b a c. The second
		// click reverses this to 100 10 9, so they read c a b.
		clickHeader(table, 1);
		assertEquals("9 10 100", column(table, 1));
		assertEquals("b a c", column(table, 0));
		clickHeader(table, 1);
		assertEquals("c a b", column(table, 0));

		final List<ReportHyperlinkEvent> followed = new ArrayList<ReportHyperlinkEvent>();
		Reporter.setHyperlinkListener("guide", e -> followed.add(e));
		try {
			// After the reverse sort, row 0 is job c. Its name cell is plain text and fires
			// nothing, while its status cell carries 96 in the link parameters.
			clickCell(table, 0, 0);
			assertTrue(followed.isEmpty());
			clickCell(table, 0, 2);
			assertEquals(1, followed.size());
			assertEquals("96", followed.get(0).getURL().getParameters().getProperty("status"));
		} finally {
			Reporter.setHyperlinkListener("guide", null);
		}
	}

	@Test
	public void columnsAfterTheXSeriesAreShownAnnouncedAfterTheBatchAndStaySorted() {
		// The report is built directly instead of through ReportFactory, so initialize must be
		// called before the body model is used.
		Report report = new JobsReport();
		report.initialize(new ReportProperties());
		TabularModel model = report.bodyModel.getTablularModel(0);
		// The counter is a one-element array so the lambda can change it.
		final int[] events = { 0 };
		model.addTableModelListener(e -> events[0]++);
		DataSet data = report.bodyModel.getDataSet(0);
		// Each batch sets an x column k1 to k3 and one shown column. After the first batch the
		// counter is 1, so the sort runs once. The expected total of 3 covers both batches and
		// that sort.
		for (String[] names : new String[][] { { "b", "a", "c" }, { "z", "y", "x" } }) {
			data.setBatchUpdate(true);
			data.clear();
			data.addColumn(new Vector<Object>(Arrays.asList("k1", "k2", "k3")));
			Vector<Object> cells = new Vector<Object>();
			for (String name : names)
				cells.add(new TextCell(name));
			data.addColumn(cells);
			data.setBatchUpdate(false);
			if (events[0] == 1)
				model.sortByColumn(0, true);
		}
		assertEquals(3, events[0]);
		assertEquals(1, model.getColumnCount());
		assertEquals("k1", ((Vector<?>)data.getXSeries()).get(0));
		assertTrue(model.isSorted());
		// The second batch, z y x, is still sorted ascending, so x comes first; it was row 2 of
		// the source data.
		assertEquals("x", model.getValueAt(0, 0).toString());
		assertEquals(2, ((vrts.reporter.util.AbstractTableModelDecorator)model).getSourceRow(0, 0));
	}

	@Test
	public void tablePropertiesSetAsTheReportsSetThemTakeEffect() {
		Report report = new JobsReport();
		report.initialize(new ReportProperties());
		TableProperties tp = report.bodyModel.getProperties().getTableProperties(0);
		// Values are set as strings and objects, the way report definitions supply them.
		tp.setProperty("showGrid", "false");
		tp.setProperty("autoResizeMode", "NextColumn");
		tp.getColumnProperties(0).setProperty("allowSorting", Boolean.FALSE);
		ColumnProperties size = new ColumnProperties();
		size.setProperty("Heading", "Size");
		// Column1 is replaced by a fresh ColumnProperties, so column 1 takes its heading from it.
		tp.setProperty("Column1", size);
		tp.setProperty("rowHeight", new vrts.reporter.util.RowHeight(2, 1));
		report.loadData();
		DefaultTableRenderer table = show(report);
		// twice the default height, however often the report is shown again
		int twice = 2 * new JTable().getRowHeight();
		assertEquals(twice, table.getRowHeight());
		report.getDisplayManager().setReport(report);
		assertEquals(twice, table.getRowHeight());
		assertFalse(table.getShowHorizontalLines());
		assertEquals(JTable.AUTO_RESIZE_NEXT_COLUMN, table.getAutoResizeMode());
		assertEquals("Size", table.getColumnName(1));
		// Column 0 has allowSorting false, so a header click must leave the model unsorted.
		clickHeader(table, 0);
		assertFalse(report.bodyModel.getTablularModel(0).isSorted());
	}

	@Test
	public void reportLinksSelectCatalogEntriesAndUrlsAreParsed() {
		// The anonymous subclass adds nothing to the abstract catalog.
		AbstractReportCatalog catalog = new AbstractReportCatalog() {};
		ReportProperties jobs = new ReportProperties();
		catalog.add(jobs, "Jobs", "Jobs", 0);
		final List<Object> selected = new ArrayList<Object>();
		catalog.addPropertyChangeListener(e -> selected.add(e.getNewValue()));
		ReportHyperlinkSelector selector = new ReportHyperlinkSelector(catalog);
		// report:Jobs names a catalog entry and publishes its properties as the new value.
		// report:Nothing matches no entry and must publish nothing.
		selector.reportHyperlinkActivated(new ReportHyperlinkEvent(this, new ReporterURL("report:Jobs"), "tip", null));
		selector.reportHyperlinkActivated(new ReportHyperlinkEvent(this, new ReporterURL("report:Nothing"), "tip", null));
		assertEquals(Arrays.asList((Object)jobs), selected);

		// The scheme comes before the colon, the target before '?', and the parameters from the
		// query. A bare key such as x maps to an empty string.
		ReporterURL url = new ReporterURL("guide:TroubleShootingGuide?status=150&x");
		assertEquals("guide", url.getScheme());
		assertEquals("TroubleShootingGuide", url.getTarget());
		assertEquals("", url.getParameters().getProperty("x"));
		// A URL without a query has null parameters rather than an empty set.
		assertNull(new ReporterURL("report:Jobs").getParameters());
		try {
			// A string with no scheme is rejected with IllegalArgumentException.
			new ReporterURL("Jobs");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
