/*
 * Right-aligned renderer for a schedule's max MPX, sorted numerically by its integer value.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.JLabel;

class ScheduleMaxMPXRenderer extends TableDataCellRenderer {

    public ScheduleMaxMPXRenderer() {
	setHorizontalAlignment(JLabel.RIGHT);
    }

    protected String getStringValue(Object obj) {
	return ((ScheduleNode) obj).getMaxMPXDisplayString();
    }

    public int compare(Object o1, Object o2) {
	int i1 = ((ScheduleNode) o1).getMaxMPX();
	int i2 = ((ScheduleNode) o2).getMaxMPX();

	// Explicit comparisons avoid the overflow that subtracting the two values could cause.
	if (i1 < i2) {
	    return -1;
	} else if (i1 > i2) {
	    return 1;
	} else {
	    return 0;
	}
    }
}
