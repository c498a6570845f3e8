package vrts.nbu.admin.bpmgmt;

public abstract class BackupPolicyTabPanelNode extends BackupPolicyLeafNode
{
      public BackupPolicyTabPanelNode() {
	  super();
      }
  
      public BackupPolicyTabPanelNode(String text) {
	  super(text);
      }

      /**
       * Ignores nodes and bypassValidation: always opens the class change through the manager with
       * this tab node.
       */
      public void change(BackupPoliciesManager manager,
			 BackupPolicyNode[] nodes,
			 BackupPoliciesView view, 
			 boolean bypassValidation) {
	  manager.changeClass(this, view);
      }

      /* Override this in derived classes */
      public void editClass(EditClassDialog classDialog) {

      }

      /** Returns the tab panel for the given dialog */
      abstract EditClassTabPanel getTabPanel(EditClassDialog editClassDialog);
      
}
