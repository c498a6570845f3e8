package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the dialog without updating the view or sort model.
 */
class ColumnViewDismissAction implements ActionListener
{
	private final ReportsMain.ColumnViewDialog dialog;

	ColumnViewDismissAction(ReportsMain.ColumnViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.hide();
	}

}
