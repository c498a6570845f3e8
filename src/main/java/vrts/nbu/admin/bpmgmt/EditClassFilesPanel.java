package vrts.nbu.admin.bpmgmt;

import vrts.nbu.NBUHelpConstants;

public class EditClassFilesPanel
  extends EditClassElementsPanel
  implements LocalizedString, NBUHelpConstants
{

	/** Accepts the EditClassDialog parent reference, so that
	 *  notifications from the parent can be fed to this view
	 */
	public EditClassFilesPanel(EditClassDialog dialog) {
	  // Table tab for the class's file list.
	  super(dialog, new DialogFileListColumnModel());
	  
	  OperationAdapter newAction = new NewAdapter(this);
	  OperationAdapter insertAction = new InsertAdapter(this);
	  OperationAdapter deleteAction = new DeleteAdapter(this);
	  OperationAdapter changeAction = new ChangeAdapter(this);

	  OperationAdapter[] buttonInfo = {
	    newAction,
	    insertAction,
	    deleteAction,
	    changeAction
	  };	  	    	
	  // Four buttons on one row: New, Insert, Delete, Change.
	  setActions(buttonInfo);
	  registerDoubleClickAction(changeAction);	
	  // Sorting is switched off so rows keep the collection's order, which Insert positions
	  // against.
	  table.setSortable(false);
	}

	/**
	 * Returns the file collection of the class node
	 */
	BackupPolicyLeafNode getParentNode() {
		// classNode must already be set. EditClassDialog.show sets it before selecting this tab.
		return dialog.classNode.getFiles();
	}

	public String getHelpID() {
		return "BPMFilesTabHelp";
	}

}
