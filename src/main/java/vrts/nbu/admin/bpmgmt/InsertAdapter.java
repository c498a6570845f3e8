package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;

/**
 * Class is responsible for handling reactions for the insert button clicks
 *
 */
class InsertAdapter extends OperationAdapter
                    implements LocalizedString,
                               Icons {
    /**
     * constructor
     * @param c operation consumer
     */
    InsertAdapter(OperationConsumer c) {
        // The label, icon and operation code are handed to OperationAdapter; the consumer is later
        // used to fetch the nodes, manager and view.
        super(INSERT_BUTTON,
              INSERTS_ICON,
              BackupPolicyOperations.INSERT,
              c);
    }

    /**
     * process insert action
     * @param e action event
     */
    public void processCommand(ActionEvent e) {

        // Check the level first so the message string is only built when debugging is on.
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) {
            Debug.println(this,
                          OPERATION_ADAPTER_DEBUG_LEVEL,
                          "processCommand: " + e);
        }

        // A null or empty result means nothing is selected and the click does nothing. Otherwise
        // the whole array goes to the first node, which inserts for all of them.
        BackupPolicyNode[] nodes = super.consumer.getOperationNodes(e,
            BackupPolicyOperations.INSERT);

        // nodes.length->number of selected nodes
        if (nodes != null && nodes.length > 0)  {
            /**
             * There can be many selected nodes but we
             * will insert by all of them, so grab
             * the first one to do the work
             */
            nodes[0].insert(super.consumer.getManager(),
                            nodes,
                            super.consumer.getView());
        }
    }
}
