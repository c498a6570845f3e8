// Replacement written from the program's calls: counts the schedule changes made outside the calendar editor, which then shows the schedule again.
package vrts.schedulingservice.schedui.nbu;

import java.util.Vector;

public class JSchedUISummaryPanel {
	static int changeCounter = 0;
	static final Vector panels = new Vector();

	public static void incrementChangeCounterExternally() {
		changeCounter++;
		Object[] all = panels.toArray();
		for (int i = 0; i < all.length; i++)
			((JCalendarSchedulePanel)all[i]).showSchedule();
	}
}
