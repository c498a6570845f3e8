package vrts.nbu.admin.reports;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ColumnViewWindowCloseListener extends WindowAdapter
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewWindowCloseListener(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Closing the window acts like Cancel and hides without applying changes.
	 */
	public void windowClosing(WindowEvent e)
	{
		dialog.hide();
	}
}
