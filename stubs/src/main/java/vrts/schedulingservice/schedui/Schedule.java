// Replacement written from the program's calls: a calendar schedule (specific include/exclude dates, days of week by week of month, days of month).
package vrts.schedulingservice.schedui;

import java.util.Date;
import java.util.Vector;

public class Schedule {
	/** Day indexes 0 to 30, and 31 for the last day of the month. */
	public static final short DATE_OF_MONTH_COUNT = 32;
	private final Vector[] specificDates = { new Vector(), new Vector(), new Vector() };
	private final boolean[][] daysOfWeek = new boolean[7][5];
	private final boolean[] datesOfMonth = new boolean[DATE_OF_MONTH_COUNT];

	/** whichDates 1 is the include list, 2 the exclude list. */
	public void ClearSpecificDateList(short whichDates) {
		specificDates[whichDates].removeAllElements();
	}

	public void AddSpecificDate(short whichDates, Date date) {
		specificDates[whichDates].addElement(date);
	}

	public long GetSpecificDatesCount(short whichDates) {
		return specificDates[whichDates].size();
	}

	public Date GetSpecificDate(short whichDates, int index) {
		return (Date)specificDates[whichDates].elementAt(index);
	}

	public void ClearDayOfWeekList() {
		for (int d = 0; d < 7; d++)
			for (int w = 0; w < 5; w++)
				daysOfWeek[d][w] = false;
	}

	/** day 0 to 6 (Sunday first), week 0 to 4 of the month. */
	public void AddDayOfWeek(byte day, byte week) {
		daysOfWeek[day][week] = true;
	}

	public boolean GetDayOfWeek(byte day, byte week) {
		return daysOfWeek[day][week];
	}

	/** True when any day of week is chosen. */
	public boolean IsDayOfWeekEnabled() {
		for (int d = 0; d < 7; d++)
			for (int w = 0; w < 5; w++)
				if (daysOfWeek[d][w])
					return true;
		return false;
	}

	public void ClearDateOfMonthList() {
		for (int i = 0; i < DATE_OF_MONTH_COUNT; i++)
			datesOfMonth[i] = false;
	}

	public void AddDateOfMonth(short day) {
		datesOfMonth[day] = true;
	}

	public boolean GetDateOfMonth(short day) {
		return datesOfMonth[day];
	}

	public short GetDateOfMonthCount() {
		return DATE_OF_MONTH_COUNT;
	}

	public void ResetAll() {
		ClearSpecificDateList((short)1);
		ClearSpecificDateList((short)2);
		ClearDayOfWeekList();
		ClearDateOfMonthList();
	}
}
