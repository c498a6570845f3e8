/*
 * Handles the change-properties operation by asking the consumer for the selected policy nodes and
 * letting the first node open the change for the whole selection.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;

class ChangePropertiesAdapter
        extends OperationAdapter
        implements LocalizedString {
    /////////////////////////////////////////////////
    // Constructor Methods
    /////////////////////////////////////////////////

    ChangePropertiesAdapter(OperationConsumer inConsumer) {
        super(LocalizedString.FROZEN_IMAGE_BUTTON, BackupPolicyOperations.CHANGE_PROPERTIES, inConsumer);
    }

    ////////////////////////////////////
    // ActionListener Interface Methods
    ////////////////////////////////////

    public void processCommand(ActionEvent event) {

        // Debug output is printed only when the adapter debug level is enabled.
        if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL)) {
            Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL,
                    "processCommand: " + event);
        }

        BackupPolicyNode[] nodes =
                super.consumer.getOperationNodes(event, BackupPolicyOperations.CHANGE_PROPERTIES);

        // With no selection nothing happens; the first node acts for all of them, receiving the
        // full array with the consumer's manager and view.
        if (nodes != null && nodes.length > 0) {
            BackupPolicyNode node = nodes[0];
            node.changeProperties(super.consumer.getManager(), nodes, super.consumer.getView());
        }
    }
}
