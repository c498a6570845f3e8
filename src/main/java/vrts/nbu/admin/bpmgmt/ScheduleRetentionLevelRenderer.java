/*
 * A table cell renderer for a schedule's retention level. It shows the node's retention-level
 * display string right-aligned, but sorts rows by the number in the first retention slot, not by
 * the text.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.SwingConstants;

class ScheduleRetentionLevelRenderer extends TableDataCellRenderer {

//------------------------------------------------------------------------
//                 public member functions
//------------------------------------------------------------------------
    public ScheduleRetentionLevelRenderer() {
        //--------------------------------------------------------------------
        // Right justify the retention level
        //--------------------------------------------------------------------
        setHorizontalAlignment(SwingConstants.RIGHT);
    }


//------------------------------------------------------------------------
//                 protected member functions
//------------------------------------------------------------------------

protected String getStringValue(Object obj) {
    // Every cell value must be a ScheduleNode, or the cast throws ClassCastException.
    ScheduleNode node = (ScheduleNode) obj;
    return node.getRetentionLevelDisplayString();
}


//------------------------------------------------------------------------
//                 comparison
//------------------------------------------------------------------------
public int compare(Object o1, Object o2) {
    // Compare using retention levels, not text
    ScheduleNode node1 = (ScheduleNode) o1;
    ScheduleNode node2 = (ScheduleNode) o2;
    // Only element 0 of each node's retentions array takes part in sorting, so an empty array
    // throws ArrayIndexOutOfBoundsException.
    int retentionLevel1 = node1.getRetentions()[0];
    int retentionLevel2 = node2.getRetentions()[0];
    // Explicit comparisons keep the result at -1, 0 or 1. For example, levels 3 and 10 give -1.
    if (retentionLevel1 < retentionLevel2) {
        return -1;
    }
    if (retentionLevel1 > retentionLevel2) {
        return 1;
    }
    return 0;
}

}
