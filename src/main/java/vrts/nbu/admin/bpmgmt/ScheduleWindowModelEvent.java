/*
 * An event object for schedule window model changes that carries its source and an integer type
 * code, WINDOW_CHANGED unless given otherwise.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.EventObject;

public
class ScheduleWindowModelEvent extends EventObject {

    /**
     * These are the two type codes a listener can receive.
     */
    public static final int WINDOW_CHANGED = 0;
    public static final int UNDO_STATE_CHANGED = 1;

// Instance variables

    private int type;

/* ScheduleWindowModelEvent(Object)
*/
    public ScheduleWindowModelEvent(Object source) {
        // This constructor defaults the type to WINDOW_CHANGED.
        this(source, WINDOW_CHANGED);
    } // ScheduleWindowModelEvent(Object)

/* ScheduleWindowModelEvent(Object, int)
*/
    public ScheduleWindowModelEvent(Object source, int type) {
        super(source);
        this.type = type;
    } // ScheduleWindowModelEvent(Object, int)


}    // class ScheduleWindowModelEvent
