package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;

/**
 * Class is responsible for handling the invoking of
 * the InstallSoftwareWizard.
 *
 */
class InstallSoftwareAdapter extends OperationAdapter
                             implements LocalizedString {
    /**
     * constructor
     * @param c operation consumer
     */
    InstallSoftwareAdapter(OperationConsumer c) {
        // Same as the other adapters but with no icon. INSTALL_SOFTWARE is also the operation code
        // used to fetch the nodes.
        super(INSTALL_SOFTWARE_BUTTON,
              BackupPolicyOperations.INSTALL_SOFTWARE,
              c);
    }

    /**
     * process install software action
     * @param e action event
     */
    public void processCommand(ActionEvent e) {

        // Check the level first so the message string is only built when debugging is on.
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) {
            Debug.println(this,
                          OPERATION_ADAPTER_DEBUG_LEVEL,
                          "processCommand: " + e);
        }

        // A null or empty result means no selection, so nothing happens. Otherwise the first node
        // receives the full array and starts the install for every node in it.
        BackupPolicyNode[] nodes = super.consumer.getOperationNodes(e,
            BackupPolicyOperations.INSTALL_SOFTWARE);

        // nodes.length->number of selected nodes
        if (nodes != null  &&  nodes.length > 0) {
            /**
             * There can be many selected nodes but we
             * will install software to all of them, so grab
             * the first one to do the work
             */
            nodes[0].installSoftware(super.consumer.getManager(),
                                     nodes,
                                     super.consumer.getView());
        }
    }
}
