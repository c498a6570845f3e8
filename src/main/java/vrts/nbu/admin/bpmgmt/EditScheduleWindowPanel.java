package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.nbu.NBUHelpConstants;

/**
 * The Start Window tab of the schedule editor: the week graphic with its buttons, and the fields
 * that change the window of the selected day.
 */
public class EditScheduleWindowPanel extends JPanel implements EditScheduleTabPanel, NBUHelpConstants
{
	private ScheduleWindowGraphicPane graphicPane = new ScheduleWindowGraphicPane();
	private ScheduleWindowSelector selector = new ScheduleWindowSelector(graphicPane.dataModel, graphicPane.getSelectionModel());

	public EditScheduleWindowPanel()
	{
		super(new BorderLayout(0, 5));
		setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		add(graphicPane, BorderLayout.CENTER);
		add(selector, BorderLayout.SOUTH);
	}

	/**
	 * Shows the given windows, one a day from Sunday, and starts the undo history from them. The
	 * selector's fields answer their changes against the redo state, so the selector hears of the
	 * windows once that state holds them.
	 */
	void initializeWindows(long[] startTimes, long[] durations)
	{
		graphicPane.dataModel.removeScheduleWindowModelListener(selector);
		graphicPane.dataModel.setWindows(startTimes, durations);
		graphicPane.dataModel.updateRedoState();
		graphicPane.dataModel.addScheduleWindowModelListener(selector);
		selector.scheduleWindowChanged(null);
	}

	long[] getWindowStartTimes()
	{
		return graphicPane.dataModel.getWindowStartTimes();
	}

	long[] getWindowDurations()
	{
		return graphicPane.dataModel.getWindowDurations();
	}

	public String getHelpID()
	{
		return BPM_SCHEDULES_START_WINDOW_HELP;
	}

	public void tabToFront()
	{
		graphicPane.requestFocus();
	}
}
