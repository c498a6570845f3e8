/*
 * Handles the NEW operation. On each action it asks the consumer for the target nodes, then has
 * the first node add a new child using the consumer's manager and view.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;

class NewAdapter extends OperationAdapter 
                 implements LocalizedString, Icons{
    NewAdapter(OperationConsumer target) {
        super(NEW_BUTTON, NEWS_ICON, BackupPolicyOperations.NEW, target);
    }

public void processCommand(ActionEvent e) {
    if(Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) {
        Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: "+e);
    }
    BackupPolicyNode[] nodes = consumer.getOperationNodes(e, BackupPolicyOperations.NEW);
    // A null or empty array does nothing; otherwise the whole array is passed along.
    if (nodes!=null && nodes.length>0)
        nodes[0].addNewChild(consumer.getManager(), nodes, consumer.getView());
}
} /*  END CLASS NEWADAPTER() ******************************************/
