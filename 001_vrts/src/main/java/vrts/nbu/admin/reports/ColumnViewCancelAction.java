package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the dialog without calling updateViewModel or updateSortModel.
 */
class ColumnViewCancelAction implements ActionListener
{

	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewCancelAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.hide();
	}

}
