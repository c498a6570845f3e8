// Replacement written from the program's calls: follows the hyperlink of a table cell that is clicked.
package vrts.reporter.cell;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import vrts.reporter.Reporter;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

public class DefaultHyperlinkActivator extends MouseAdapter
{
	private final JTable table;
	private final EventListenerList listeners = new EventListenerList();

	public DefaultHyperlinkActivator(JTable table)
	{
		this.table = table;
		table.addMouseListener(this);
	}

	public void addReportHyperlinkListener(ReportHyperlinkListener l)
	{
		listeners.add(ReportHyperlinkListener.class, l);
	}

	public void removeReportHyperlinkListener(ReportHyperlinkListener l)
	{
		listeners.remove(ReportHyperlinkListener.class, l);
	}

	/** A single left click on a linked cell tells this table's listeners, then the listener of the link's scheme. */
	public void mouseClicked(MouseEvent e)
	{
		int row = table.rowAtPoint(e.getPoint()), column = table.columnAtPoint(e.getPoint());
		if (e.getClickCount() != 1 || !SwingUtilities.isLeftMouseButton(e) || row < 0 || column < 0)
			return;
		Object value = table.getValueAt(row, column);
		ReportHyperlinkEvent link = value instanceof AbstractCell ? ((AbstractCell)value).getHyperlinkEvent() : null;
		if (link == null)
			return;
		for (ReportHyperlinkListener l : listeners.getListeners(ReportHyperlinkListener.class))
			l.reportHyperlinkActivated(link);
		Reporter.fireHyperlink(link);
	}
}
