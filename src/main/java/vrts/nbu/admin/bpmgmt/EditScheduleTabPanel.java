package vrts.nbu.admin.bpmgmt;

/**
 * A tab of the schedule editor.
 */
interface EditScheduleTabPanel
{
	String getHelpID();

	void tabToFront();
}
