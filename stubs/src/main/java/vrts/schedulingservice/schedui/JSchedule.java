// Replacement written from the program's calls: the schedule that the calendar editor panel edits.
package vrts.schedulingservice.schedui;

public class JSchedule extends Schedule {
	public JSchedule() throws SchedCreateErrException {
	}
}
