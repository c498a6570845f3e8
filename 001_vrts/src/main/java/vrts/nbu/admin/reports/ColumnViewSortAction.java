package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnViewSortAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewSortAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The sort choices are stored in the model first, so sortReportColumn runs after them.
		dialog.updateSortModel();
		dialog.reports.sortReportColumn();
		dialog.hide();
	}

}
