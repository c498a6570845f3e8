package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnViewApplyAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewApplyAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The view model is updated before rePopulate so the report is rebuilt with the new view
		// settings.
		dialog.updateViewModel();
		dialog.hide();
		((NBReports)dialog.reports.displayManager.getReport()).rePopulate();
	}

}
