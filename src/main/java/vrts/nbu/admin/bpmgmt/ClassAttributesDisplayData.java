/*
 * Adds no members; only narrows BackupPolicyDisplayData to a distinct type.
 */
package vrts.nbu.admin.bpmgmt;

public interface ClassAttributesDisplayData
        extends BackupPolicyDisplayData {
}
