// Replacement written from the program's calls: a schedule's lists read out as arrays.
package vrts.schedulingservice.schedui.nbu;

import java.util.Date;

import vrts.schedulingservice.schedui.Schedule;

public class ScheduleBulkData {
	public static Date[] GetSpecificDateList(Object schedule, short whichDates) {
		Schedule s = (Schedule)schedule;
		Date[] dates = new Date[(int)s.GetSpecificDatesCount(whichDates)];
		for (int i = 0; i < dates.length; i++)
			dates[i] = s.GetSpecificDate(whichDates, i);
		return dates;
	}

	/** Each chosen cell as (week << 8) | day, week by week. */
	public static short[] GetDayOfWeekList(Object schedule) {
		Schedule s = (Schedule)schedule;
		short[] days = new short[35];
		int n = 0;
		for (byte w = 0; w < 5; w++)
			for (byte d = 0; d < 7; d++)
				if (s.GetDayOfWeek(d, w))
					days[n++] = (short)((w << 8) | d);
		short[] result = new short[n];
		System.arraycopy(days, 0, result, 0, n);
		return result;
	}

	public static int[] GetDateOfMonthList(Object schedule) {
		Schedule s = (Schedule)schedule;
		int[] days = new int[s.GetDateOfMonthCount()];
		int n = 0;
		for (short d = 0; d < days.length; d++)
			if (s.GetDateOfMonth(d))
				days[n++] = d;
		int[] result = new int[n];
		System.arraycopy(days, 0, result, 0, n);
		return result;
	}
}
