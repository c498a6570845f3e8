/*
 * Operation adapter for the CHANGE command, with its label and icon, that forwards a click to the
 * first node the consumer supplies.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

class ChangeAdapter
    extends OperationAdapter 
    implements LocalizedString, Icons {

    ChangeAdapter(OperationConsumer consumer) {
	this(LocalizedString.CHANGE_BUTTON, consumer);
    }
    
    ChangeAdapter(String changeLabel, OperationConsumer consumer) {
	super(changeLabel,
	      Icons.CHANGES_ICON,
	      BackupPolicyOperations.CHANGE,
	      consumer);
    }

    /**
     * Actually process the user's command.
     */
    public void processCommand(ActionEvent event) { 

	BackupPolicyNode[] nodes = super.consumer.getOperationNodes
	    (event, BackupPolicyOperations.CHANGE);
	// A null or empty node array does nothing; otherwise the first node handles the change for all
	// of the nodes.
	if (nodes != null && nodes.length > 0) {
	    nodes[0].change(super.consumer.getManager(), 
			    nodes, 
			    super.consumer.getView());
	}
    }
}
