// Replacement written from the program's calls: installs the data cell renderer in a report table.
package vrts.reporter;

import javax.swing.JTable;

import vrts.reporter.cell.DefaultDataCellRenderer;

public class CellRendererFactory
{
	private CellRendererFactory()
	{
	}

	public static void installDefaultCellRenderers(JTable table)
	{
		table.setDefaultRenderer(Object.class, new DefaultDataCellRenderer());
	}
}
