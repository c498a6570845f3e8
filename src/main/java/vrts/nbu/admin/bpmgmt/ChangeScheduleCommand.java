package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/*
 * Changes a schedule of a policy:
 *
 * bpclschedrep polname schedname [schedule options]
 */
public class ChangeScheduleCommand extends AddScheduleCommand {

    public static String COMMAND = "bpclschedrep";

    ChangeScheduleCommand() {
        super(COMMAND);
    }

    public String getCommand(ServerRequest request) {
        boolean isUNIX = request.getPC();
        return getFullyQualifiedCommand(request) +
                " " + Util.getShellSafeString(className, isUNIX) +
                " " + Util.getShellSafeString(scheduleName, isUNIX) +
                " " + getScheduleOptions(request);

    }

    /*
     * Returns the calendar clear options passed to bpclschedrep.
     */
    String getCalendarClearOptions() {
        return " -ci -ce -cw -cd";
    }

    /*
     * Set the copy count option using the node's current copy count.
     */
    public void setCopyCountOption(ScheduleNode node, int _new) {
        // A null node logs a warning and leaves the copy count as it was.
        if (node != null) {
            setCopyCountOption(node.getCopyCount(), _new);
        } else {
            errorPrintln("Warning, logic error: setCopyCountOption() called" +
                    " with a null ScheduleNode");
        }

    }

    /*
     * Set the copy count option, or clear it if both the current and the new
     * count are below 1.
     */
    public void setCopyCountOption(int current, int _new) {
        // The threshold here is 1, not the parent's 2. Current 1 and new 1 sends 1; only 0 and 0
        // (or below) clears it.
        Integer count = null;

        if (_new >= 1 || current >= 1) {
            count = new Integer(_new);
        }
        // Goes through the Integer setter so the inherited field is set in one place.
        setCopyCountOption(count);
    }

}
