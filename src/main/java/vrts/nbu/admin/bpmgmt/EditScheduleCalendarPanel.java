/*
 * Shows a calendar scheduling component as an edit-schedule tab: the constructor creates the
 * component, and setSchedule hands it the schedule to display, doing nothing to the view if the
 * component could not be created.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import vrts.nbu.NBUHelpConstants;
import vrts.schedulingservice.schedui.JSchedule;
import vrts.schedulingservice.schedui.Schedule;
import vrts.schedulingservice.schedui.nbu.JCalendarSchedulePanel;

/**
 * Class EditScheduleCalendarPanel
 */
public class EditScheduleCalendarPanel
    extends JPanel
    implements EditScheduleTabPanel, NBUHelpConstants
{
    private JCalendarSchedulePanel calendarPanel;
    private Schedule sigSchedule;
	
    public EditScheduleCalendarPanel()
    {
        setLayout(new BorderLayout());
		
	// If the calendar component cannot be loaded, the error is printed and the panel is left
	// empty.
	try
	{
	    calendarPanel = new JCalendarSchedulePanel();
	    add("Center", calendarPanel);
	}
	catch(UnsatisfiedLinkError ule)
	{
	    ule.printStackTrace();
	}	
	catch(NoClassDefFoundError ncdfe)
	{
	    ncdfe.printStackTrace();
	}
    }
    
    void setSchedule(Schedule schedule)
    {
	sigSchedule = schedule;
	
	// calendarPanel stays null when construction caught a loading error, so the schedule is only
	// stored.
	if (calendarPanel != null)
	{
	    // The schedule must be a JSchedule, or this cast throws ClassCastException.
	    calendarPanel.SetSchedule((JSchedule) sigSchedule);
	}
    }

    public String getHelpID()
    {
        return "BPMSchedulesCalendarHelp";
    }

    public void tabToFront()
    {
    }

}
