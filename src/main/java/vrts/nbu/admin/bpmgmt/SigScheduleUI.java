/*
 * Sets up the native scheduling library and converts between schedule lists and plain arrays.
 * initialize sets up localization and loads the JNI library once. createJSchedule calls it before
 * building a JNICalendarSchedule. The set methods clear a schedule list and refill it from an
 * array. The are*Equal methods walk the schedule's entries in order and compare them with the
 * array. Both sides treat a null array as empty. Day-of-week values pack a day index in the low
 * bits and a week index in the high byte.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Calendar;
import java.util.Date;

import vrts.common.utilities.Debug;
import vrts.schedulingservice.schedui.SchedCreateErrException;
import vrts.schedulingservice.schedui.Schedule;
import vrts.schedulingservice.schedui.nbu.JNBSchedUILocalization;
import vrts.schedulingservice.schedui.nbu.JSchedUISummaryPanel;

public class SigScheduleUI{

    /**
     * Base name of the native library; when debug output is on, initialize first tries this name
     * with a "D" suffix.
     */
    private static final String SCHED_LIBRARY_NAME="SigScheduleJNI250";
    private static final String I18N_BUNDLE_DIRECTORY= "vrts";
    /**
     * Set at the start of initialize, so the setup runs at most once, and later calls skip it
     * whatever the first attempt did.
     */
    private static boolean initialized = false;

    /**
     * Debug level for messages from SigScheduleUI
     */
    public static int SIG_DEBUG_LEVEL = 1073741824;

    public static void initialize()
    {
        // Runs once per class load; any caller that may reach native code must call this first.
        if (!initialized) {

            initialized = true;

            // First, establish the Java localized string retrieval for Scheduling UI.
            JNBSchedUILocalization jlocalization = new JNBSchedUILocalization();
            jlocalization.setResourceBundleLocation(I18N_BUNDLE_DIRECTORY);

            //  Next, load the C library into memory.
            if (Debug.doDebug(SIG_DEBUG_LEVEL))
            {
                // The suffixed library is only tried while the SIG_DEBUG_LEVEL debug level is
                // active; if it throws any Error, the plain library is loaded instead.
                try {
                    // First try the debug library.
                    loadLibrary(SCHED_LIBRARY_NAME + "D");
                } catch (Error e) {
                    // If this fails then load the free library.
                    loadLibrary(SCHED_LIBRARY_NAME);
                }
            }
            else
            {
                loadLibrary(SCHED_LIBRARY_NAME);
            }
        }
    }

    /**
     * Logs the outcome and rethrows any load Error, so the fallback in initialize can react to it.
     */
    private static void loadLibrary(String libraryName)
    {
        try {
            System.loadLibrary(libraryName);
            System.out.println(libraryName + " loaded");
        } catch (Error e) {
            System.out.println("Error loading " + libraryName);
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns null rather than throwing when the native library, a class or the schedule
     * constructor fails; each failure is printed. The outer catches cover link and class errors
     * raised by initialize.
     */
    public static JNICalendarSchedule createJSchedule()
    {
        JNICalendarSchedule schedule = null;

        try {
            initialize();

            try {
                schedule = new JNICalendarSchedule();
            } catch (SchedCreateErrException sce) {
                System.out.println("Exception creating JNICalendarSchedule:");
                sce.printStackTrace();
            } catch (Error e) {
                System.out.println("Error creating JNICalendarSchedule:");
                e.printStackTrace();
            }
        } catch (UnsatisfiedLinkError e) { e.printStackTrace(); }
        catch (NoClassDefFoundError e) { e.printStackTrace(); }

        return schedule;
    }

    public static void notifyJScheduleChanged()
    {
        JSchedUISummaryPanel.incrementChangeCounterExternally();
    }

    /**
     * Keeps the low four bits only; for example 0x0203 gives day 3.
     */
    public static byte extractDayIndex(short dayOfWeek)
    {
        return (byte)(dayOfWeek & 0x000F);
    }

    /**
     * Takes the high byte as the week; for example 0x0203 gives week 2.
     */
    public static byte extractWeekIndex(short dayOfWeek)
    {
        return (byte)(dayOfWeek >> 8);
    }

    /**
     * Shared by every comparison call, which sets its time before each read.
     */
    private static final Calendar calendar = Calendar.getInstance();

    public static void setIncludeDates(Schedule schedule, Date[] dates)
    {
        setSpecificDates(schedule, dates, (short) 1);
    }

    public static void setExcludeDates(Schedule schedule, Date[] dates)
    {
        setSpecificDates(schedule, dates, (short) 2);
    }

    /**
     * The existing list is always cleared, so the array replaces it, and a null array leaves it
     * empty. whichDates is 1 for include dates and 2 for exclude dates, as the wrappers above
     * pass.
     */
    public static void setSpecificDates(Schedule schedule,
                                        Date[] dates, short whichDates) {
        schedule.ClearSpecificDateList(whichDates);
        if(dates!=null){
            for (Date date: dates) {
                schedule.AddSpecificDate(whichDates, date);
            }
        }
    }

    /**
     * Each short is split into day and week indexes, for example 0x0104 adds day 4 of week 1.
     */
    public static void setDaysOfWeek(Schedule schedule, short[] daysOfWeek)
    {
        schedule.ClearDayOfWeekList();
        if(daysOfWeek!=null){
            for (short day: daysOfWeek) {
                schedule.AddDayOfWeek(extractDayIndex(day), extractWeekIndex(day));
            }
        }
    }

    public static void setDaysOfMonth(Schedule schedule, int[] daysOfMonth)
    {
        schedule.ClearDateOfMonthList();
        if (daysOfMonth!=null) {
            for (int day: daysOfMonth) {
                schedule.AddDateOfMonth((short)day);
            }
        }
    }


    public static boolean areIncludeDatesEqual(Schedule schedule, Date[] includeDates)
    {
        return areSpecificDatesEqual(schedule, includeDates, (short) 1);

    }

    public static boolean areExcludeDatesEqual(Schedule schedule, Date[] excludeDates)
    {
        return areSpecificDatesEqual(schedule, excludeDates, (short) 2);
    }

    /**
     * Dates match only when the count and the order agree. Each pair is compared by year and day
     * of year, so the time of day is ignored. For example, two dates on the same day at 9:00 and
     * 17:00 count as equal.
     */
    public static boolean areSpecificDatesEqual(Schedule schedule, Date[] dates,
                                                short whichDates)
    {
        boolean result = false;

    	boolean debug = Debug.doDebug(8192);
        if (debug) Debug.println(SigScheduleUI.class, 8192, "areSpecificDatesEqual(): start");
        try {
	    long count = schedule.GetSpecificDatesCount(whichDates);
	    // A null array counts as length 0, so it matches an empty schedule list.
	    if (count == (dates == null ? 0 : dates.length)) {
		for (int i = 0; i < count; i++) {
		    calendar.setTime(schedule.GetSpecificDate(whichDates, i));
		    int year = calendar.get(Calendar.YEAR);
		    int day = calendar.get(Calendar.DAY_OF_YEAR);

		    calendar.setTime(dates[i]);
		    int day2 = calendar.get(Calendar.DAY_OF_YEAR);

		    if (day != day2) {
			return false;
		    } else {
			// to days are equal, now must check year
			int year2 = calendar.get(Calendar.YEAR);
			if (year != year2) {
			    return false;
			}
		    }
		}
		return true;
	    } else {
		result = false;
	    }

        } finally {
            if (debug) Debug.println(SigScheduleUI.class, 8192, "areSpecificDatesEqual(): end");
        }
	return result;
    }

    public static boolean areDaysOfWeekEqual(Schedule schedule, short[] daysOfWeek)
    {
        boolean result = false;

    	boolean debug = Debug.doDebug(8192);
        if (debug) Debug.println(SigScheduleUI.class, 8192, "areDaysOfWeekEqual(): start");
        try {
	    int count = (daysOfWeek==null) ? 0 : daysOfWeek.length;
	    // With no expected entries, the loop still runs, so any set day fails the check. With
	    // entries expected, day-of-week mode must be enabled.
	    if (schedule.IsDayOfWeekEnabled() || count <= 0) {
		int actualIndex = 0;
		// Scans weeks 0 to 4 and days 0 to 6, so the array must be sorted by week, then by day.
		// For example, {0x0001, 0x0102} expects day 1 of week 0, then day 2 of week 1.
		for (byte weekIndex = 0; weekIndex < 5; ++weekIndex) {
		    for (byte dayIndex = 0;
			 dayIndex < 7; ++dayIndex) {
			if (schedule.GetDayOfWeek(dayIndex, weekIndex)) {
			    if (daysOfWeek != null && actualIndex < daysOfWeek.length) {
				byte existingDayIndex = extractDayIndex(daysOfWeek[actualIndex]);
				byte existingWeekIndex = extractWeekIndex(daysOfWeek[actualIndex]);
				if (existingDayIndex != dayIndex ||
				    existingWeekIndex != weekIndex) {
				    return false;
				}
				++actualIndex;
			    } else {
				// The schedule has more set days than the array provides.
				return false;
			    }
			}
		    }
		}
		// The counts must also agree, so extra array entries the schedule lacks make the result
		// false.
		if (actualIndex == count) {
		    result = true;
		} else {
		    result = false;
		}

	    } else {
		result = false;
	    }
        } finally {
            if (debug) Debug.println(SigScheduleUI.class, 8192, "areDaysOfWeekEqual(): end");
        }
	return result;
    }

    public static boolean areDaysOfMonthEqual(Schedule schedule, int[] daysOfMonth)
    {
        boolean result = false;

        boolean debug = Debug.doDebug(8192);
        if (debug) Debug.println(SigScheduleUI.class, 8192, "areDaysOfMonthEqual(): start");
        try {
	    int count = (daysOfMonth==null) ? 0 : daysOfMonth.length;
	    int actualIndex = 0;
	    short maxMonthDays = schedule.GetDateOfMonthCount();
	    // Each set position in the schedule must equal the next array value in turn, so the array
	    // must list positions in ascending order.
	    for (short whichDay = 0; whichDay < maxMonthDays; ++ whichDay) {
		if (schedule.GetDateOfMonth(whichDay)) {
		    if (actualIndex < count) {
			if (whichDay == daysOfMonth[actualIndex]) {
			    ++actualIndex;
			} else {
			    return false;
			}
		    } else {
			return false;
		    }
		}
	    }
	    if (actualIndex == count) {
		result = true;
	    } else {
		result = false;
	    }

        } finally {
            if (debug) Debug.println(SigScheduleUI.class, 8192, "areDaysOfMonthEqual(): end");
        }
	return result;
    }
}
