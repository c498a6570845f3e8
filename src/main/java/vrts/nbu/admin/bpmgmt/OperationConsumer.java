/*
 * Callback contract that an operation adapter relies on: it supplies the nodes an action applies
 * to for a given key, gives access to the manager and view, and receives forwarded property
 * changes.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import vrts.common.utilities.CommonAbstractAction;

public interface OperationConsumer {

    public BackupPolicyNode[] getOperationNodes(ActionEvent evt,
						OperationKey key);

    public BackupPoliciesManager getManager();

    public BackupPoliciesView getView();

    public void processOperationPropertyChangeEvent(PropertyChangeEvent pce, 
						    OperationKey key,
						    CommonAbstractAction action);

    public void triggerDoubleClickOperation(OperationKey key);
}
