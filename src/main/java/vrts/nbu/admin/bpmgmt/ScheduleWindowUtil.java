package vrts.nbu.admin.bpmgmt;

import vrts.nbu.NBUConstants;

public
class ScheduleWindowUtil implements NBUConstants // SECONDS_PER_DAY
{


    /**
    * Get the overlap in seconds for a window if it exceeds the window
    * that occurs for a given day of the week. For example, SUNDAY's
    * window would need to be split if it's start time is later than MONDAY's.
    *
    * @param ScheduleWindowModel model - the model from which to extract window, time, and
    *            duration information
    * @param int dayOfWeek - the current day: 0 = SUNDAY, 6 = SATURDAY. The
    *            overlap is actually over to the next day.
    * @param int dayToCheckOverlap - the next day of the week which is used to check for overlap.
    *            This should be the next day of the current one.
    * @param long seconds - the current windows start time which is what will be checked for overlap.
    *            This could be the start time from this week or another week.
    * @return long - number of seconds the overlap is over the end of the week and the start of
    *            the next week. Returns 0 if there is no overlap.
    **/
    public static long getWindowOverlap(ScheduleWindowModel model,
            int dayOfWeek,
            int dayToCheckOverlap,
            long currentWindowStartWeekTimeSeconds) {
        // Overlap stays 0 unless dayOfWeek has a window whose end passes the checked day's start;
        // ends that only touch do not count.
        long overlap = 0;

        if (model.getWindowDuration(dayOfWeek) > 0) {
            // The end in seconds from the week's start is the day's own start plus dayOfWeek whole
            // days plus the duration.
            long windowEndWeekTimeSeconds =
                    model.getWindowStartTime(dayOfWeek) +
                            (SECONDS_PER_DAY * dayOfWeek) +
                            model.getWindowDuration(dayOfWeek);

            // Handle the wrapped day of week value.
            if (dayToCheckOverlap < dayOfWeek) {
                // A checked day numbered below dayOfWeek lies in the following week, so it is
                // moved one week later; dayOfWeek 6 checking day 0 compares against day 0's start
                // after the week's end.
                dayToCheckOverlap += SCHEDULE_WINDOWS_PER_WEEK;
            }


            // currentWindowStartWeekTimeSeconds is added to the checked day's offset, so it must
            // be seconds into that day.
            long nextWindowStartWeekTimeSeconds =
                    dayToCheckOverlap * SECONDS_PER_DAY +
                            currentWindowStartWeekTimeSeconds;

            if (windowEndWeekTimeSeconds > nextWindowStartWeekTimeSeconds) {
                // Calculate the portion to nudge over to the
                // "next week" to handle the overlap.
                overlap = windowEndWeekTimeSeconds -
                        nextWindowStartWeekTimeSeconds;
            } // if
        } // if
        return overlap;
    }


    /**
    * Get the overlap in seconds for a window if it exceeds the window
    * that occurs for a given day of the week. For example, an existing
    * SUNDAY's window with duration beyond MONDAY's start could be nudged
    * over to the next week a portion since MONDAY's window is off limits.
    *
    * @param ScheduleWindowModel model - the model from which to extract window, time, and
    *            duration information
    * @param int dayOfWeek - the current day: 0 = SUNDAY, 6 = SATURDAY. The
    *            overlap is checked for the next day. NOTE: If there is no
    *            window set for this day, then the next window is checked for
    *            overlap.
    * @return long - number of seconds the overlap is over the end of the week and the start of
    *            the next week. Returns 0 if there is no overlap.
    **/
    public static long getWindowOverlap(ScheduleWindowModel model,
            int dayOfWeek,
            long durationWeekTimeSeconds) {
        // getWindowStartTime returns long, so this call resolves to the (model, int, long, long)
        // overload, because the int version needs an int third argument. The start passed is
        // seconds into dayOfWeek's day.
        return getWindowOverlap(model, dayOfWeek,
                model.getWindowStartTime(dayOfWeek),
                durationWeekTimeSeconds);
    }


    /**
    * Get the overlap in seconds for a window if it exceeds the window
    * that occurs for a given day of the week. For example, an existing
    * SUNDAY's window with duration beyond MONDAY's start could be nudged
    * over to the next week a portion since MONDAY's window is off limits.
    *
    * @param ScheduleWindowModel model - the model from which to extract window, time, and
    *            duration information
    * @param int dayOfWeek - the current day: 0 = SUNDAY, 6 = SATURDAY. The
    *            overlap is checked for the next day. NOTE: If there is no
    *            window set for this day, then the next window is checked for
    *            overlap.
    * @return long - number of seconds the overlap is over the end of the week and the start of
    *            the next week. Returns 0 if there is no overlap.
    **/
    public static long getWindowOverlap(ScheduleWindowModel model,
            int dayOfWeek,
            long startWeekTimeSeconds,
            long durationWeekTimeSeconds) {

        long overlap = 0;

        // Start and end are measured from the start of dayOfWeek's day, matching nextStartTime
        // below.
        long endTimeSeconds = startWeekTimeSeconds + durationWeekTimeSeconds;

        // Find out if the end time exceeds the next window's start time (which
        // may be more than one day away)

        int i = 1;
        boolean done = false;

        // Days are scanned forward from the day after dayOfWeek; when i equals
        // SCHEDULE_WINDOWS_PER_WEEK, the index returns to dayOfWeek one week on.
        while (i <= SCHEDULE_WINDOWS_PER_WEEK && !done) {
            // Get the day of the week. NOTE: that the additions are
            // done relative to the existing day. Therefore, we can't use
            // i directly since it always starts at one. So,
            // i + dayOfWeek must be done.
            int nextDay = (i + dayOfWeek) % SCHEDULE_WINDOWS_PER_WEEK;

            // Only the first day with a non-zero duration is compared, and the scan ends there
            // whether or not it overlaps.
            if (model.getWindowDuration(nextDay) != 0) {
                long nextStartTime =
                        model.getWindowStartTime(nextDay) + (SECONDS_PER_DAY * i);

                // With 86400-second days, dayOfWeek 2 starting at 72000 for 36000 seconds ends at
                // 108000. Day 3 starting at 3600 sits at 90000, so the overlap is 18000.
                if (endTimeSeconds > nextStartTime) {
                    // This end time goes into a window start. Therefore,
                    // the end time that should be used should stop where
                    // the window begins. This means the portion needs to
                    // be stored for adjusting the next week.
                    overlap = endTimeSeconds - nextStartTime;
                }

                done = true;
            }

            i++;
        }

        // Returns 0 when no day in the scan has a window or the first one found is not reached.
        return overlap;
    }


}
