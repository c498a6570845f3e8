/*
 * Shows one week of schedule windows in a graphic and, below it, a right-aligned row of buttons,
 * each driven by an action that edits a shared WeekModel. The graphic and the pane share the
 * model's selection, where a selected index is a day. Every edit saves an undo snapshot of the
 * whole week first and then changes the model. Each action listens to both the selection and the
 * model, and after every event it recomputes whether it is enabled from a predicate on this pane.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUConstants;

//Policy Management

/**
 * The week graphic of a schedule's start windows with the buttons that delete the selected
 * windows, clear all windows, duplicate the selected window to every day and undo the last of
 * these changes.
 */
public class ScheduleWindowGraphicPane extends JPanel implements NBUConstants, LocalizedString
{
	/**
	 * The debug level at which duplicateSelectedWindow traces the copied day, start and duration.
	 */
	public static int DEBUG_LEVEL = 16;

	/**
	 * Package-visible so that UndoAction can call undo and canUndo on it directly.
	 */
	ScheduleWindowModel dataModel = new WeekModel();
	private ScheduleWindowGraphic graphic;
	private ListSelectionModel selectionModel;

	public ScheduleWindowGraphicPane()
	{
		super(new BorderLayout(0, 5));
		graphic = new ScheduleWindowGraphic(dataModel);
		graphic.setWindowSelectionEnabled(true);
		// Taken from the graphic, not created here, so that clicks on the graphic and the enable
		// checks use the same selection.
		selectionModel = graphic.getSelectionModel();
		add(graphic, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		GraphicAction[] actions = {
			new DeleteSelectedWindowsAction(this, DELETE_BUTTON),
			new ClearWindowsAction(this, CLEAR_BUTTON),
			new DuplicateSelectedWindowAction(this, DUP_BUTTON),
			new UndoAction(this, UNDO_BUTTON)
		};
		for (int i = 0; i < actions.length; i++)
		{
			selectionModel.addListSelectionListener(actions[i]);
			dataModel.addScheduleWindowModelListener(actions[i]);
			// A null event sets each button's starting state before any selection or window
			// change. With an empty week, every predicate is false, so all four buttons start
			// disabled.
			actions[i].scheduleWindowChanged(null);
			buttons.add(new ActionImageButton(null, (String) actions[i].getValue(Action.NAME), actions[i]));
		}
		add(buttons, BorderLayout.SOUTH);
	}

	ListSelectionModel getSelectionModel()
	{
		return selectionModel;
	}

	void deleteSelectedWindows()
	{
		// The snapshot is taken once, before the loop, so one undo restores every window deleted
		// by this call.
		dataModel.updateUndoState();
		for (int i = 0; i < SCHEDULE_WINDOWS_PER_WEEK; i++)
		{
			if (selectionModel.isSelectedIndex(i))
			{
				// Each deletion fires its own WINDOW_CHANGED event, so listeners may be called
				// several times in one delete.
				dataModel.deleteWindow(i);
			}
		}
	}

	void clearWindows()
	{
		dataModel.updateUndoState();
		dataModel.clearWindows();
	}

	/**
	 * Copies the start and duration of the selected window to every other day.
	 */
	void duplicateSelectedWindow()
	{
		// The lead index is read without a range check. A lead of -1 would make the model's array
		// access throw, so this relies on the button being enabled only while isDuplicateAllowed
		// holds.
		int lead = selectionModel.getLeadSelectionIndex();
		long start = dataModel.getWindowStartTime(lead);
		long duration = dataModel.getWindowDuration(lead);
		if (Debug.doDebug(DEBUG_LEVEL))
		{
			Debug.println(this, DEBUG_LEVEL, "duplicateSelectedWindow(): day " + lead + ", " + start + ", " + duration);
		}
		dataModel.updateUndoState();
		long[] starts = new long[SCHEDULE_WINDOWS_PER_WEEK];
		long[] durations = new long[SCHEDULE_WINDOWS_PER_WEEK];
		// Every day, including the selected one, gets the same start and duration values.
		// setWindows then fires a single event for the whole week.
		java.util.Arrays.fill(starts, start);
		java.util.Arrays.fill(durations, duration);
		dataModel.setWindows(starts, durations);
	}

	boolean isDeleteAllowed()
	{
		for (int i = 0; i < SCHEDULE_WINDOWS_PER_WEEK; i++)
		{
			// A selected day whose window is already empty (duration 0) does not count, so delete
			// stays disabled when there is nothing to remove.
			if (selectionModel.isSelectedIndex(i) && dataModel.getWindowDuration(i) > 0)
			{
				return true;
			}
		}
		return false;
	}

	boolean isClearAllowed()
	{
		for (int i = 0; i < SCHEDULE_WINDOWS_PER_WEEK; i++)
		{
			if (dataModel.getWindowDuration(i) > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * One window must be selected, and it must fit in a day so that the copies do not overlap.
	 */
	boolean isDuplicateAllowed()
	{
		int lead = selectionModel.getLeadSelectionIndex();
		// min equals max only when exactly one index is selected. For example, selecting days 2
		// and 4 gives min 2 and max 4, so duplicate is refused.
		if (lead < 0 || selectionModel.getMinSelectionIndex() != selectionModel.getMaxSelectionIndex())
		{
			return false;
		}
		long duration = dataModel.getWindowDuration(lead);
		// A duration of exactly SECONDS_PER_DAY is accepted. Zero is refused because an empty
		// window has nothing to copy.
		return duration > 0 && duration <= SECONDS_PER_DAY;
	}

	/**
	 * An action of the pane, enabled again after each change of the selection or the windows.
	 */
	abstract class GraphicAction extends CommandAdapter
		implements ListSelectionListener, ScheduleWindowModelListener
	{
		/**
		 * Nested actions call this through pane.super, which supplies the enclosing pane that this
		 * inner class needs.
		 */
		GraphicAction(String title)
		{
			super(title);
		}
	}

	/**
	 * The windows of one week, one a day, with one saved state for undo and one for redo.
	 */
	static class WeekModel implements ScheduleWindowModel
	{
		/**
		 * Both arrays are indexed by day, from 0 to SCHEDULE_WINDOWS_PER_WEEK - 1. A day outside
		 * that range makes any accessor throw.
		 */
		private long[] starts = new long[SCHEDULE_WINDOWS_PER_WEEK];
		private long[] durations = new long[SCHEDULE_WINDOWS_PER_WEEK];
		/**
		 * Null until the first updateUndoState call, so canUndo is false for a fresh model.
		 */
		private long[] undoStarts = null;
		private long[] undoDurations = null;
		/**
		 * Starts as an all-zero week, so the redo getters return 0 until updateRedoState is
		 * called.
		 */
		private long[] redoStarts = (long[]) starts.clone();
		private long[] redoDurations = (long[]) durations.clone();
		private EventListenerList listeners = new EventListenerList();

		public long getWindowStartTime(int day)
		{
			return starts[day];
		}

		public long[] getWindowStartTimes()
		{
			// A copy is returned, so a caller cannot change the model without an event being
			// fired.
			return (long[]) starts.clone();
		}

		public void setWindowStartTime(long start, int day)
		{
			starts[day] = start;
			fire(ScheduleWindowModelEvent.WINDOW_CHANGED);
		}

		public long getWindowDuration(int day)
		{
			return durations[day];
		}

		public long[] getWindowDurations()
		{
			return (long[]) durations.clone();
		}

		public void setWindowDuration(long duration, int day)
		{
			durations[day] = duration;
			fire(ScheduleWindowModelEvent.WINDOW_CHANGED);
		}

		public void setWindows(long[] startTimes, long[] windowDurations)
		{
			for (int i = 0; i < SCHEDULE_WINDOWS_PER_WEEK; i++)
			{
				// Missing or short input counts as zero. For example, a three-element array sets
				// days 0 to 2 and clears the rest.
				starts[i] = (startTimes != null && i < startTimes.length) ? startTimes[i] : 0;
				durations[i] = (windowDurations != null && i < windowDurations.length) ? windowDurations[i] : 0;
			}
			fire(ScheduleWindowModelEvent.WINDOW_CHANGED);
		}

		public void setWindow(long start, long duration, int day)
		{
			starts[day] = start;
			durations[day] = duration;
			fire(ScheduleWindowModelEvent.WINDOW_CHANGED);
		}

		public void clearWindows()
		{
			setWindows(null, null);
		}

		public void deleteWindow(int day)
		{
			setWindow(0, 0, day);
		}

		public void updateUndoState()
		{
			undoStarts = (long[]) starts.clone();
			undoDurations = (long[]) durations.clone();
			// Fired right after the snapshot, while it still equals the current week, so canUndo
			// is false at this point. Undo becomes enabled on the WINDOW_CHANGED event that the
			// edit fires next.
			fire(ScheduleWindowModelEvent.UNDO_STATE_CHANGED);
		}

		public boolean canUndo()
		{
			// Undo is refused when the snapshot matches the current week, so an edit that changes
			// nothing leaves it disabled.
			return undoStarts != null
				&& !(java.util.Arrays.equals(undoStarts, starts) && java.util.Arrays.equals(undoDurations, durations));
		}

		public void undo()
		{
			if (canUndo())
			{
				long[] s = undoStarts, d = undoDurations;
				// The snapshot is cleared before setWindows fires, so the listeners see canUndo as
				// false. This keeps undo to a single level, and undoing saves no redo state.
				undoStarts = null;
				undoDurations = null;
				setWindows(s, d);
			}
		}

		public void updateRedoState()
		{
			// Unlike the undo snapshot, this fires no event.
			redoStarts = (long[]) starts.clone();
			redoDurations = (long[]) durations.clone();
		}

		public long getWindowStartTimeRedoState(int day)
		{
			return redoStarts[day];
		}

		public long getWindowDurationRedoState(int day)
		{
			return redoDurations[day];
		}

		public void addScheduleWindowModelListener(ScheduleWindowModelListener l)
		{
			listeners.add(ScheduleWindowModelListener.class, l);
		}

		public void removeScheduleWindowModelListener(ScheduleWindowModelListener l)
		{
			listeners.remove(ScheduleWindowModelListener.class, l);
		}

		private void fire(int type)
		{
			ScheduleWindowModelEvent event = new ScheduleWindowModelEvent(this, type);
			Object[] list = listeners.getListenerList();
			// The list holds class and listener pairs, so stepping by two from the end reads each
			// listener at the odd slot. The listener added last is notified first.
			for (int i = list.length - 2; i >= 0; i -= 2)
			{
				((ScheduleWindowModelListener) list[i + 1]).scheduleWindowChanged(event);
			}
		}
	}

	//------------------------------------------------------------------------
	//                 class DeleteSelectedWindowsAction
	//------------------------------------------------------------------------
	static class DeleteSelectedWindowsAction extends ScheduleWindowGraphicPane.GraphicAction {

		private final ScheduleWindowGraphicPane pane;

		DeleteSelectedWindowsAction(ScheduleWindowGraphicPane pane, String commandTitle) {
			// The qualified superclass call binds the inner GraphicAction to this pane.
			pane.super(commandTitle);
			this.pane = pane;
		}

		public void processCommand(ActionEvent e) {
			pane.deleteSelectedWindows();
		}

		/**
		* valueChanged
		*
		* Selection changes affect whether or not this command is allowed
		*/

		public void valueChanged(ListSelectionEvent e) {
			enableAction();
		}

		/**
		* scheduleWindowChanged(ScheduleWindowModelEvent)
		*
		* Window changes affect whether or not this command is allowed
		*/

		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
			enableAction();
		}

		private void enableAction() {
			// Both selection and window changes can alter the answer, so both events re-run the
			// same check.
			setEnabled(pane.isDeleteAllowed());
		}
	}

	//------------------------------------------------------------------------
	//                 class ClearWindowsAction
	//------------------------------------------------------------------------

	static class ClearWindowsAction extends ScheduleWindowGraphicPane.GraphicAction {

		private final ScheduleWindowGraphicPane pane;

		ClearWindowsAction(ScheduleWindowGraphicPane pane, String commandTitle) {
			pane.super(commandTitle);
			this.pane = pane;
		}

		public void processCommand(ActionEvent e) {
			pane.clearWindows();
		}

		public void valueChanged(ListSelectionEvent e) {
			enableAction();
		}

		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
			enableAction();
		}

		private void enableAction() {
			// Depends only on the windows; a selection event just repeats the same answer.
			setEnabled(pane.isClearAllowed());
		}

	}

	//------------------------------------------------------------------------
	//                 class DuplicateSelectedWindowAction
	//------------------------------------------------------------------------
	static class DuplicateSelectedWindowAction extends ScheduleWindowGraphicPane.GraphicAction {

		private final ScheduleWindowGraphicPane pane;

		DuplicateSelectedWindowAction(ScheduleWindowGraphicPane pane, String commandTitle) {
			pane.super(commandTitle);
			this.pane = pane;
		}

		public void processCommand(ActionEvent e) {
			pane.duplicateSelectedWindow();
		}

		public void valueChanged(ListSelectionEvent e) {
			enableAction();
		}

		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
			enableAction();
		}

		private void enableAction() {
			// Rechecked on each event, because a drag or a new selection can take the window past
			// a full day.
			setEnabled(pane.isDuplicateAllowed());
		}
	}

	//------------------------------------------------------------------------
	//                 class UndoAction
	//------------------------------------------------------------------------
	static class UndoAction extends ScheduleWindowGraphicPane.GraphicAction {

		private final ScheduleWindowGraphicPane pane;

		UndoAction(ScheduleWindowGraphicPane pane, String commandTitle) {
			pane.super(commandTitle);
			this.pane = pane;
		}

		public void processCommand(ActionEvent e) {
			// The pane is bypassed here and undo goes straight to the model. The model's event
			// then refreshes every action.
			pane.dataModel.undo();
		}

		public void valueChanged(ListSelectionEvent e) {
			enableAction();
		}

		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
			enableAction();
		}

		private void enableAction() {
			// The selection has no effect on this check; the button follows only the model's undo
			// state.
			setEnabled(pane.dataModel.canUndo());
		}    // enableAction

	}    // class UndoAction
}
