/*
 * A table cell renderer for a schedule's retention period. It shows the node's period display
 * string but orders rows by each node's retention-period CollationKey, so sorting follows collator
 * rules rather than plain String ordering.
 */
package vrts.nbu.admin.bpmgmt;

class ScheduleRetentionPeriodRenderer extends TableDataCellRenderer {

//------------------------------------------------------------------------
//                 public member functions
//------------------------------------------------------------------------
    public ScheduleRetentionPeriodRenderer() {
    }


//------------------------------------------------------------------------
//                 protected member functions
//------------------------------------------------------------------------

protected String getStringValue(Object obj) {
    // The cast requires every cell value to be a ScheduleNode.
    ScheduleNode node = (ScheduleNode) obj;
    return node.getRetentionPeriodDisplayString();
}


//------------------------------------------------------------------------
//                 comparison
//------------------------------------------------------------------------
public int compare(Object o1, Object o2) {
    // Compare using retention period collation keys, not text
    ScheduleNode node1 = (ScheduleNode) o1;
    ScheduleNode node2 = (ScheduleNode) o2;
    // Both nodes supply their keys. CollationKey.compareTo returns a negative, zero or positive
    // result.
    java.text.CollationKey key1 = node1.getRetentionPeriodCollationKey();
    java.text.CollationKey key2 = node2.getRetentionPeriodCollationKey();
    // A null key on node1 throws NullPointerException.
    return key1.compareTo(key2);
}

}
