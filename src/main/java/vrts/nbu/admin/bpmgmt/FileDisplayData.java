package vrts.nbu.admin.bpmgmt;

/**
 * Interface for data elements that can be displayed in a collection view (e.g.
 * the detail view). This design should be improved. The purpose of this
 * interface is to augment <code>BackupPolicyDisplayData</code> with an
 * interface for displaying the node as a column in a table. It may better to
 * refactor the code so that <code>BackupPolicyDisplayData</code> is both
 * necessary and sufficient for this function. For example, the detail view,
 * which is only interested in displaying a column status table, could query the
 * <code>BackupPolicyDisplayData</code> interface for information indicating
 * that the element does not need a table to be displayed. A similar thing could
 * be done for <code>BackupPoliciesDisplayPanel</code>.
 */
public interface FileDisplayData extends BackupPolicyDisplayData {
}
