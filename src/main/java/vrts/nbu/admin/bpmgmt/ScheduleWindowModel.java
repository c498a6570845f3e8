package vrts.nbu.admin.bpmgmt;

/**
 * Holds per-day windows numbered by day. The graphic treats start times as seconds into the
 * window's own day and a zero duration as no window.
 */
public
interface ScheduleWindowModel {

// Get and Set values for the model

    public abstract long getWindowStartTime(int windowNumber);

    public abstract long[] getWindowStartTimes();

    /**
     * In the setters the value comes before the window number, unlike the getters.
     */
    public abstract void setWindowStartTime(long start, int windowNumber);

    public abstract long getWindowDuration(int windowNumber);

    public abstract long[] getWindowDurations();

    public abstract void setWindowDuration(long duration, int windowNumber);

    public abstract void setWindows(long[] startTimes, long[] durations);

    public abstract void setWindow(long start, long duration, int windowNumber);

    public abstract void clearWindows();

    public abstract void deleteWindow(int index);

    public abstract void updateUndoState();

    public abstract boolean canUndo();

    public abstract void undo();

// RedoState getters are used by others to get the redo state info. The
// model keeps two states (Undo State and Redo State).

    public abstract void updateRedoState();

    /**
     * The redo-state getters take the same window numbers as the live getters.
     */
    public abstract long getWindowStartTimeRedoState(int windowNumber);

    public abstract long getWindowDurationRedoState(int windowNumber);

// Listener management

    public abstract void addScheduleWindowModelListener(
            ScheduleWindowModelListener l);

    public abstract void removeScheduleWindowModelListener(
            ScheduleWindowModelListener l);
}
