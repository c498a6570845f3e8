/*
 * Frequency column renderer: shows the calendar label for calendar schedules and the frequency
 * text otherwise.
 */
package vrts.nbu.admin.bpmgmt;

class ScheduleFrequencyRenderer extends TableDataCellRenderer
    implements LocalizedString {

    public ScheduleFrequencyRenderer() {
    }

    protected String getStringValue(Object obj) {
	String frequencyString;
	ScheduleNode node = (ScheduleNode) obj;
	if (node.isCalendarSelected()) {
	    frequencyString = CALENDAR_TABLE_COL_STRING;
	} else {
	    frequencyString = node.getFrequencyDisplayString();
	}

	return frequencyString;
    }

    public int compare(Object o1, Object o2) {
	// Sorting uses only the frequency collation keys, so calendar rows are ordered by their stored
	// frequency.
	return (((ScheduleNode) o1).getFrequencyCollationKey().
		    compareTo(((ScheduleNode) o2).getFrequencyCollationKey()));
    }
}
