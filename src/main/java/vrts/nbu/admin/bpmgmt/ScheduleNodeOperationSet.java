/*
 * A single shared operation set for schedule nodes, created once when the class loads and handed
 * out through getSharedInstance. Its constructor turns on the NEW, DELETE, CHANGE and COPY
 * operations and gives each one a schedule-specific tooltip.
 */
package vrts.nbu.admin.bpmgmt;

//------------------------------------------------------------------------
//                 class ScheduleNodeOperationSet
//------------------------------------------------------------------------
class ScheduleNodeOperationSet extends EndNodeOperationSet {

//------------------------------------------------------------------------
//                 private static data
//------------------------------------------------------------------------
private static final ScheduleNodeOperationSet sharedInstance =
    new ScheduleNodeOperationSet();

//------------------------------------------------------------------------
//                 static member functions
//------------------------------------------------------------------------
static BackupPolicyOperationSet getSharedInstance() {
    // The constructor is private, so this class-load instance is the only one there is, and every
    // caller gets that same object.
    return sharedInstance;
}

//------------------------------------------------------------------------
//                 private constructor
//------------------------------------------------------------------------
private ScheduleNodeOperationSet() {
    // The second flag is true for NEW and DELETE but false for CHANGE and COPY. This is the only
    // difference between the four operations.
    setOperation(BackupPolicyOperations.NEW, true, true);
    setOperation(BackupPolicyOperations.DELETE, true, true);
    setOperation(BackupPolicyOperations.CHANGE, true, false);
    setOperation(BackupPolicyOperations.COPY, true, false);

    // Each tooltip is keyed by the same operation constant that was enabled above.
    setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_SCHEDULE);
    setTooltip(BackupPolicyOperations.DELETE, LocalizedString.TOOLTIP_DELETE_SCHEDULE);
    setTooltip(BackupPolicyOperations.CHANGE, LocalizedString.TOOLTIP_CHANGE_SCHEDULE);
    setTooltip(BackupPolicyOperations.COPY, LocalizedString.TOOLTIP_COPY_SCHEDULE);
}

}
