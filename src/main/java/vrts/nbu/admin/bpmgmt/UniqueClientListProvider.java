/*
 * Supplies a list of unique clients for a policy collection and view.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Vector;

//Policy Management

public interface UniqueClientListProvider 
{
	Vector getUniqueClientList(ClassCollection classes, BackupPoliciesView view);
}
