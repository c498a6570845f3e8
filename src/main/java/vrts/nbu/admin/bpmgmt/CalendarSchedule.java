/*
 * Schedule built on JPSchedule that starts with no days of the week and reads and writes include
 * dates, exclude dates, weekdays and days of the month.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Date;

import vrts.schedulingservice.schedui.JPSchedule;
import vrts.schedulingservice.schedui.SchedCreateErrException;
import vrts.schedulingservice.schedui.nbu.ScheduleBulkData;

public class CalendarSchedule 
    extends JPSchedule {

    public CalendarSchedule() throws SchedCreateErrException {	
	super("{00000000-0000-0000-0000-000000000000}");
	ClearDayOfWeekList();
    }

    /**
     * Include and exclude dates come from the same ScheduleBulkData call, told apart by its second
     * argument.
     */
    public Date[] getIncludeDates() {
	return ScheduleBulkData.GetSpecificDateList(this, 
						    (short) 1);
    }
    /**
     * Every setter writes through SigScheduleUI, while the getters read through ScheduleBulkData.
     */
    public void setIncludeDates(Date[] includes) {
	SigScheduleUI.setIncludeDates(this, includes);
    }

    public Date[] getExcludeDates() {
	return ScheduleBulkData.GetSpecificDateList(this, 
						    (short) 2);
    }
    public void setExcludeDates(Date[] excludes) {
	SigScheduleUI.setExcludeDates(this, excludes);
    }

    public short[] getDaysOfWeek() {
	return ScheduleBulkData.GetDayOfWeekList(this);
    }
    public void setDaysOfWeek(short[] days) {
	SigScheduleUI.setDaysOfWeek(this, days);
    }

    public int[] getDaysOfMonth() {
	return ScheduleBulkData.GetDateOfMonthList(this);
    }
    public void setDaysOfMonth(int[] days) {
	SigScheduleUI.setDaysOfMonth(this, days);
    }
}
