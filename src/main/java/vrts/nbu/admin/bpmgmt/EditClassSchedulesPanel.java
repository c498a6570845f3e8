package vrts.nbu.admin.bpmgmt;

import vrts.nbu.NBUHelpConstants;

public class EditClassSchedulesPanel
  extends EditClassElementsPanel
  implements LocalizedString, NBUHelpConstants {

	/** Accepts the EditClassDialog parent reference, so that
	 *  notifications from the parent can be fed to this view
	 */
	public EditClassSchedulesPanel(EditClassDialog dialog) {
	  // Table tab for the class's schedules. It has no Insert action.
	  super(dialog, new DialogScheduleListColumnModel());
	  
	  OperationAdapter newAction = new NewAdapter(this);
	  OperationAdapter deleteAction = new DeleteAdapter(this);
	  OperationAdapter changeAction = new ChangeAdapter(this);

	  OperationAdapter[] buttonInfo = {
	    newAction,
	    deleteAction,
	    changeAction,
	  };	  	    	
	  setActions(buttonInfo);
	  // Double-clicking a row acts like the Change button.
	  registerDoubleClickAction(changeAction);
	}

	/**
	 * Returns the schedule collection of the class node
	 */
	BackupPolicyLeafNode getParentNode() {
		// classNode must already be set. EditClassDialog.show sets it before selecting this tab.
		return dialog.classNode.getSchedules();
	}

	public String getHelpID() {
		return "BPMSchedulesTabHelp";
	}
}
