/*
 * Single shared set of operations for the schedules node: new, change, refresh and manual backup
 * are enabled, and only new and refresh get tooltips.
 */
package vrts.nbu.admin.bpmgmt;

class ScheduleCollectionOperationSet extends BackupPolicyOperationSet {
    private static final ScheduleCollectionOperationSet sharedInstance =
	new ScheduleCollectionOperationSet();

    static BackupPolicyOperationSet getSharedInstance() {
	return sharedInstance;
    }

    /**
     * Private, so getSharedInstance is the only way to obtain the set.
     */
    private ScheduleCollectionOperationSet() {
	setOperation(BackupPolicyOperations.NEW, true, true);
	setOperation(BackupPolicyOperations.CHANGE, true);
	setOperation(BackupPolicyOperations.REFRESH, true);
	setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);

	setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_SCHEDULE);
	setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_SCHEDULES);
    }
}
