/*
 * Contract for an editor that is loaded with a schedule's values and then read back. It covers
 * name, type, start times and durations, retention levels, and frequency or calendar mode. It also
 * covers include and exclude dates, days of week and month, MPX and copy destinations.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Date;

import vrts.nbu.admin.RetentionLevelList;

/**
 * Editor for the values of scheduled backups.
 */
public interface ScheduleEditor extends ClassVariableEditor {

    public void setClassVariables(ClassNode component);

    public void setScheduleName(String name);

    public void requestScheduleNameFocus();

    public String getScheduleName();

    public void setScheduleType(int scheduleType);
    
    public int getScheduleType();

    public void initializeScheduleTimes();

    /**
     * Start times and durations arrive as two arrays and are read back separately through the two
     * getters below.
     */
    public void setScheduleTimes(long[] startTimes, long[] duration);

    public long[] getScheduleStartTimes();

    public long[] getScheduleDurations();

    public int[] getRetentionLevels();

    public void setRetentionLevelList(RetentionLevelList retentionLevelList);

    public boolean isFrequencySelected();

    public long getFrequency();

    public void setFrequency(long frequency);

    public boolean isCalendarSelected();

    public void setCalendarSelected(boolean selected);

    public boolean isRetryAfterRundayAllowed();

    public void setRetryAfterRundayAllowed(boolean selected);

    /**
     * Each date or day getter has a matching query that reports whether that value changed in the
     * editor.
     */
    public boolean haveExcludeDatesChanged();
    public Date[] getExcludeDates();
    public boolean haveIncludeDatesChanged();
    public Date[] getIncludeDates();
    public boolean haveDaysOfWeekChanged();
    public short[] getDaysOfWeek();
    public boolean haveDaysOfMonthChanged();
    public int[] getDaysOfMonth();

    public void setExcludeDates(Date[] excludes);
    public void setIncludeDates(Date[] includes);
    public void setDaysOfWeek(short[] daysOfWeek);
    public void setDaysOfMonth(int[] daysOfMonth);

    public int getMPX();
    public void setMPX(int mpx);

    /**
     * Copy settings come as a count plus per-copy arrays of storage units, pools, retention levels
     * and enabled flags.
     */
    public void setCopyDestinationOptions(int numSUs,
					  String[] storageUnitNames,
					  String[] volumePoolNames,
					  int[] retentionLevels,
					  boolean[] altEnabledVector);

    public String getHelpID();
}
