package vrts.nbu.admin.bpmgmt;

import java.util.Date;

import vrts.schedulingservice.schedui.JSchedule;
import vrts.schedulingservice.schedui.SchedCreateErrException;
import vrts.schedulingservice.schedui.nbu.ScheduleBulkData;

/**
 * Calendar schedule whose dates are read and written through JNI.
 */
public class JNICalendarSchedule extends JSchedule
{
    /**
     * default constructor.
     */
    public JNICalendarSchedule() throws SchedCreateErrException
    {
        // Start with no weekdays selected, so a new calendar schedule selects only what callers
        // set later.
        super();
        ClearDayOfWeekList();
    }
    
    /**
     * get the list of include dates in a schedule (directly from jni).
     */
    public Date[] getIncludeDates()
    {
        // Each call reads from the native side; selector 1 picks the include list, as 2 picks the
        // exclude list below.
        return (ScheduleBulkData.GetSpecificDateList(this, 
                                                     (short) 1));
                                                     
    }
    
    /**
     * set the list of include dates for a schedule (directly from jni).
     */
    public void setIncludeDates(Date[] dates)
    {
        SigScheduleUI.setIncludeDates(this, dates);
    }
    
    /**
     * get the list of exclude dates in a schedule (directly from jni).
     */
    public Date[] getExcludeDates()
    {
        return (ScheduleBulkData.GetSpecificDateList(this, 
                                                     (short) 2));
                                                     
    }
    
    /**
     * set the list of exclude dates for a schedule (directly from jni).
     */
    public void setExcludeDates(Date[] dates)
    {
        SigScheduleUI.setExcludeDates(this, dates);
    }
    
    /**
     * get the list of days of month in a schedule (directly from jni).
     */
    public int[] getDaysOfMonth()
    {
        return (ScheduleBulkData.GetDateOfMonthList(this));
    }
    
    /**
     * set the list of days of month for a schedule (directly from jni).
     */
    public void setDaysOfMonth(int[] daysOfMonth)
    {
        SigScheduleUI.setDaysOfMonth(this, daysOfMonth);
    }
    
    /**
     * Get the selected days of the week from the JNI.
     */
    public short[] getDaysOfWeek()
    {
        return (ScheduleBulkData.GetDayOfWeekList(this));
    }


    /**
     * Set days of the week in the JNI.
     */
    public void setDaysOfWeek(short[] daysOfWeek)
    {
        SigScheduleUI.setDaysOfWeek(this, daysOfWeek); 
    }    
    
    /**
     * Copies include dates, days of month and days of week from another schedule.
     */
    public void copyCalendarDates(JNICalendarSchedule theSchedule)
    {
        // Exclude dates are not copied; this schedule keeps its own. Each value is read from the
        // source before it is written here.
        setIncludeDates(theSchedule.getIncludeDates());
        setDaysOfMonth(theSchedule.getDaysOfMonth());
        setDaysOfWeek(theSchedule.getDaysOfWeek());
    }
}
