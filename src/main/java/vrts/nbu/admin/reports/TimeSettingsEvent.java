/*
 * Action event carrying a dialog's committed time settings: whether the end time is the current
 * time, an end date, and a span split into hour, day, month and year counts.
 */
package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.util.Date;

public class TimeSettingsEvent extends ActionEvent
{
    private Date date = null;
    private int hours = 00;
    private int days = 00;
    private int monthes = 00;
    private int years = 00;
    private boolean cType = false;

    public TimeSettingsEvent(Object obj, boolean isCurrentTime, Date _date, int _hours, int _days, int _monthes, int _years)
    {
        super(obj, ACTION_PERFORMED, "Time Settings");
        cType   = isCurrentTime;
        date    = _date;
        hours   = _hours;
        days    = _days;
        monthes = _monthes;
        years   = _years;
    } 

    /**
     * Overwrites every field at once, with the same meaning as the constructor arguments.
     */
    public void setTime(boolean isCurrentTime, Date _date, int _hours, int _days, int _monthes, int _years)
    {
        cType   = isCurrentTime;
        date    = _date;
        hours   = _hours;
        days    = _days;
        monthes = _monthes;
        years   = _years;
    }

    /**
     * True when the end time is the current time rather than the stored date.
     */
    public boolean getType()
    {
	return cType;
    }

    public Date getDate()
    {
	return date;
    }

    public int getHours()
    {
	return hours;
    }

    public int getDays()
    {
	return days;
    }

    public int getMonthes()
    {
	return monthes;
    }

    public int getYears()
    {
	return years;
    }
}
