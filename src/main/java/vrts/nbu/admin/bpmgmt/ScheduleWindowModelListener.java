package vrts.nbu.admin.bpmgmt;

import java.util.EventListener;

/**
 * ScheduleWindowGraphic repaints on every call, whatever the event type.
 */
public
interface ScheduleWindowModelListener
        extends EventListener {
    // Called when the schedule window model changes
    public void scheduleWindowChanged(ScheduleWindowModelEvent e);
}
