package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnViewOkAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewOkAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Same steps as Apply: the model is updated before rePopulate so the report shows the new
		// view.
		dialog.updateViewModel();
		dialog.hide();
		((NBReports)dialog.reports.displayManager.getReport()).rePopulate();
	}

}
