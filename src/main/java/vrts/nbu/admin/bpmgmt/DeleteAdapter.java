package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;

/*
	Class: DeleteAdapter

	This class wraps up the actions and state associated with 
	deleting a backup policies' node.
*/
class DeleteAdapter 
extends OperationAdapter
implements LocalizedString, Icons 
{
	/*
		Constructor
	*/
	DeleteAdapter( OperationConsumer caller )
	{
		super( 	LocalizedString.DELETE_BUTTON, 
			Icons.DELETES_ICON, 
			BackupPolicyOperations.DELETE, 
			caller );
	}

	/*
		Implementation from parent class
	*/
	public void processCommand( ActionEvent e )
	{
        	// May be null or empty, and then nothing is deleted.
        	BackupPolicyNode[] selectedNodes = consumer.getOperationNodes( e, BackupPolicyOperations.DELETE );
		
		if ( selectedNodes != null && selectedNodes.length > 0 ) 
		{
                        // The first node's delete() handles the whole selection, so its type
                        // decides how every selected node is deleted.
                        selectedNodes[0].delete(consumer.getManager(), selectedNodes, consumer.getView());
		}
	}
}
