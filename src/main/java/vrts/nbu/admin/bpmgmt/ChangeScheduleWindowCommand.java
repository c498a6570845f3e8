package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * Sets the backup windows of a schedule:
 * <pre>
 * bpclschedwin polname schedname -0 start duration [-1 start duration] ...
 * </pre>
 */
public class ChangeScheduleWindowCommand extends ClassCommand {

    public static String COMMAND = "bpclschedwin";

    String scheduleName = "";

    /** Backup window start times, one per window index. */
    public long[] startTimes;
    /** Backup window durations, one per window index. */
    public long[] durations;

    ChangeScheduleWindowCommand() {
        super(COMMAND);
    }

    public String getCommand(ServerRequest request) {
        StringBuffer windows = new StringBuffer();
        // durations must have at least as many entries as startTimes. Window i is written as "-i
        // start duration", so {3600} and {7200} give "-0 3600 7200".
        for (int i = 0; i < startTimes.length; i++) {
            windows = windows.append("-" + i + " " + startTimes[i] + " " + durations[i] + " ");
        }
        boolean isUNIX = request.getPC();
        // trim() removes the space left after the last window.
        return getFullyQualifiedCommand(request) + " " +
                Util.getShellSafeString(className, isUNIX) + " " +
                Util.getShellSafeString(scheduleName, isUNIX) + " " +
                windows.toString().trim();
    }
}
