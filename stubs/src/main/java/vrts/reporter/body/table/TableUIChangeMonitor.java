// Replacement written from the program's calls: keeps a report table's renderers and grid right after a look-and-feel change.
package vrts.reporter.body.table;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

class TableUIChangeMonitor implements PropertyChangeListener
{
	private final JTable table;
	private final TableProperties properties;

	TableUIChangeMonitor(JTable table, TableProperties properties)
	{
		this.table = table;
		this.properties = properties;
	}

	void startMonitoring()
	{
		UIManager.addPropertyChangeListener(this);
	}

	void stopMonitoring()
	{
		UIManager.removePropertyChangeListener(this);
	}

	/** Renderers are not in the component tree, so they are updated here; the table's own UI resets the grid. */
	public void propertyChange(PropertyChangeEvent e)
	{
		if (!"lookAndFeel".equals(e.getPropertyName()))
			return;
		for (Enumeration<TableColumn> columns = table.getColumnModel().getColumns(); columns.hasMoreElements();)
		{
			Object renderer = columns.nextElement().getHeaderRenderer();
			if (renderer instanceof Component)
				SwingUtilities.updateComponentTreeUI((Component)renderer);
		}
		Object renderer = table.getDefaultRenderer(Object.class);
		if (renderer instanceof Component)
			SwingUtilities.updateComponentTreeUI((Component)renderer);
		if (properties != null)
			table.setShowGrid(properties.getShowGrid());
		table.getTableHeader().repaint();
		table.repaint();
	}
}
