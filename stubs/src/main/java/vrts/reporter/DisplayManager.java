// Replacement written from the program's calls: shows one report (title lines over its table) and prints it.
package vrts.reporter;

import java.awt.BorderLayout;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import vrts.reporter.body.table.DefaultTableRenderer;

public class DisplayManager extends JPanel
{
	private Report report;
	private final DefaultTableRenderer table = new DefaultTableRenderer() {
		public void tableChanged(TableModelEvent e)
		{
			super.tableChanged(e);
			// New columns of the shown model come without the report's header renderers and widths: set
			// the model again. A model being set (tModel still the old one) is set up by setModel itself;
			// one changed off the event thread is set up when its report is shown again on it, so that its
			// cells are not measured with the renderer that the event thread is painting with.
			if (e.getFirstRow() == TableModelEvent.HEADER_ROW && tModel != null && tModel == getModel()
				&& SwingUtilities.isEventDispatchThread())
				setModel(getModel());
		}
	};
	private final JScrollPane scroller = new JScrollPane(table);

	public DisplayManager()
	{
		super(new BorderLayout());
	}

	/** Shows the report, or nothing for null; the report it replaces no longer has a display. */
	public void setReport(Report newReport)
	{
		if (report != null && report != newReport)
			report.displayManager = null;
		report = newReport;
		removeAll();
		if (report != null)
		{
			report.displayManager = this;
			add(report.getTitleModel().getView(), BorderLayout.NORTH);
			table.setModel(report.getBodyModel().getTablularModel(0));
			add(scroller, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public Report getReport()
	{
		return report;
	}

	/**
	 * Prints the table through the JDK's printing, with the report title above each page and the page
	 * number below it.
	 */
	public void printReport(boolean showDialog, boolean fitWidth, boolean landscape) throws PrintingException
	{
		if (!table.isShowing())
		{
			table.setSize(table.getPreferredSize());
			table.getTableHeader().setSize(table.getTableHeader().getPreferredSize());
		}
		String title = report == null ? "" : report.getTitleModel().getText(0);
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat page = job.defaultPage();
		if (landscape)
			page.setOrientation(PageFormat.LANDSCAPE);
		job.setPrintable(table.getPrintable(fitWidth ? JTable.PrintMode.FIT_WIDTH : JTable.PrintMode.NORMAL,
			title.length() == 0 ? null : new MessageFormat("'" + title.replace("'", "''") + "'"),
			new MessageFormat("{0}")), page);
		try
		{
			if (!showDialog || job.printDialog())
				job.print();
		}
		catch (PrinterException e)
		{
			throw new PrintingException("The report could not be printed: " + e.getMessage(), e);
		}
	}
}
