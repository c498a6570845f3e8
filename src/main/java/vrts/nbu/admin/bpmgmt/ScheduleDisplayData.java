/*
 * Marker interface for schedule display data; it adds no methods.
 */
package vrts.nbu.admin.bpmgmt;

public interface ScheduleDisplayData extends BackupPolicyDisplayData {
}
