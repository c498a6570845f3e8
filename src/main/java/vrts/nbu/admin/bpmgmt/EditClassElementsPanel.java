package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;

/**
 * Base for tabs that show a collection's end nodes in a table, with a row of action buttons and a
 * popup menu holding the same actions. Each action's enabled state follows the table selection.
 */
public abstract class EditClassElementsPanel
  extends JPanel
  implements EditClassTabPanel, BackupPoliciesConstants, OperationConsumer
{

  public static final int DEBUG_LEVEL = 0x10;
  JPanel tablePanel;
  JPanel buttonPanel;
  EditClassDialog dialog;
  TableManager table;
  CommonPopupMenu popup;
  /**
   * Each action given a button is registered here, so one tableSelection event reaches all of
   * them.
   */
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);
  
  private static final String TABLE_SELECTION_PROPERTY = "tableSelection";

  private EventDispatcher	doubleClickEventDispatcher = null;

  public EditClassElementsPanel(
    EditClassDialog aDialog,
    AbstractColumnModel columnModel) 
  {
    super();
    dialog = aDialog;
    setLayout(new BorderLayout());

    tablePanel = new JPanel();
    tablePanel.setLayout(new BorderLayout());
    tablePanel.setBorder( 
      new CompoundBorder(
        new EmptyBorder(10, 10, 10, 10),
        new BevelBorder(BevelBorder.LOWERED)
      )
    );
    add(BorderLayout.CENTER, tablePanel);
    
    // If the table cannot be built, the error is printed and the panel stays without a table.
    // setActions then does not arm the popup.
    try {
      table =
        new TableManager(
          columnModel,
          true // sortable;
        );
      table.addItemListener(
        new ItemListener() {
          public void itemStateChanged(ItemEvent e) {
            processTableSelectionEvent(e);
          }          
        }
      );
      tablePanel.add(BorderLayout.CENTER, table.getTable());
        
    } catch (Exception e) {
      System.out.println(this.getClass().getName() + 
        "-> Caught exception creating table: ");
      e.printStackTrace(System.out);
    }
  }

  void setActions(OperationAdapter[] actionArray) {
  	// All buttons go on a single row.
  	setActions(actionArray, actionArray.length);
  }
  	
  void setActions(OperationAdapter[] actionArray, int nominalButtonsPerRow) {
    int nbuttons = actionArray.length;
    
    JPanel buttonPanelHolder = new JPanel();
    buttonPanelHolder.setBorder(new EmptyBorder(0, 10, 10, 10));
    add(BorderLayout.SOUTH, buttonPanelHolder);
    buttonPanelHolder.setLayout(new BorderLayout());
    
    
    buttonPanel = new JPanel();
    GridLayout buttonPanelLayout = new GridLayout();
    buttonPanel.setLayout(buttonPanelLayout);
    buttonPanelLayout.setHgap(10);
    // The row count rounds up. For example, 5 buttons at 2 per row give 5/2 = 2 rows plus 1 for
    // the remainder, so 3 rows. Otherwise the default GridLayout keeps one row.
    if (nbuttons > nominalButtonsPerRow) {
    	int buttonRows = nbuttons/nominalButtonsPerRow;
    	if (nbuttons%nominalButtonsPerRow > 0) buttonRows++;
    	buttonPanelLayout.setRows(buttonRows);
    	buttonPanelLayout.setVgap(5);
    }
    
    // right justify the button panel
    buttonPanelHolder.add(BorderLayout.EAST, buttonPanel);
    
    // With no buttons the loop below does not run, so popup can stay null.
    if (nbuttons > 0) { 
    // only create the popup menu if there are buttons to put in it
      popup = new CommonPopupMenu();
    }

    for (int i = 0; i < actionArray.length; i++) {
      AbstractButton operationButton = getButton(actionArray[i]);
      // Every action starts disabled until the first selection event decides.
      actionArray[i].setEnabled(false);
      buttonPanel.add(operationButton);
      CommonMenuItem menuItem = getMenuItem(actionArray[i]); 
      popup.add(menuItem);
      
      // also add a listener to the button to hide the popup menu
      operationButton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            if (popup.isVisible()) {
              popup.setVisible(false);
            }            
          }
        }
      );
    }
    if (popup != null && table != null) {
      // a popup menu will be created only if there are buttons
      // to activate
      popup.armMouse(table.getTable());
    }
  }

  private CommonImageButton getButton(final OperationAdapter action) {
    CommonImageButton button = new CommonImageButton();
    button.setHorizontalAlignment(SwingConstants.LEADING);
    button.setHorizontalTextPosition(SwingConstants.TRAILING);
    button.setAction(action);
    addPanelPropertyChangeListener(action);
    return button;
  }
  
  private CommonMenuItem getMenuItem(final OperationAdapter action) {
    CommonMenuItem menuItem = new CommonMenuItem();
    menuItem.setAction(action);
    return menuItem;
  }
  
  /** Sets the action which is to be taken when a table row is double clicked. */
  void registerDoubleClickAction(final OperationAdapter action) {
    // Only a CHANGE action can become the double-click action. Any other value clears the
    // registration.
    if ((action != null) && (action.key == OperationKey.CHANGE)) {
        this.doubleClickEventDispatcher = new EventDispatcher(action);
    } else {
        this.doubleClickEventDispatcher = null;
    }
  }

  public void showTab() {
    updateTable();	
  }

  public void cleanupTab() {
	table.removeAllRows();
	if (popup != null && popup.isVisible()) {
	  popup.setVisible(false);
	}
  }

  public abstract String getHelpID();

  abstract BackupPolicyLeafNode getParentNode();

  void addNodes(BackupPolicyEndNode[] newNodes, BackupPolicyLeafNode parentNode) {
  	// Events for a different collection are ignored, for example one from a class that is no
  	// longer being edited.
  	if (!parentNode.equals(getParentNode())) return;

  	for (int i=0; i < newNodes.length; i++) {
  		table.addLastRow(newNodes[i]);
  	}
  	table.getTable().autoAdjust();
  	return;
  }

  void insertNodes(BackupPolicyEndNode[] newNodes, BackupPolicyEndNode nodeBefore, BackupPolicyLeafNode parentNode) {
  	if (!parentNode.equals(getParentNode())) return;

  	for (int i=0; i < newNodes.length; i++) {
  		table.insertRow(newNodes[i], nodeBefore);
  	}
  	table.getTable().autoAdjust();

  	return;
  }

  void removeNodes(BackupPolicyEndNode[] nodesToRemove, BackupPolicyLeafNode parentNode) {
  	if (!parentNode.equals(getParentNode())) return;
  	
  	for (int i=0; i < nodesToRemove.length; i++) {
  		table.removeRow(nodesToRemove[i]);
  	}

  	return;
  }

  private void addPanelPropertyChangeListener(PropertyChangeListener aListener) {
    this.changes.addPropertyChangeListener(aListener);
  }
  
  /** This method initiates the sequence of actions resulting from an
   * event received from the table element.
   * 
   * @param event The item event received from the table.
   */
  private void processTableSelectionEvent(ItemEvent event) {
    // Selection is published first, so the actions are re-evaluated before a double click acts on
    // them.
    fireTableSelectionChanged();
    // event id reported by the table for a double click
    if (event.getID() == 702) {
      processDoubleClick();
    }
  }
  
  private void fireTableSelectionChanged() {
  	changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
  }
  
  private void processDoubleClick() {
    BackupPolicyNode[] nodes = 
        getOperationNodes(
          (ActionEvent) null,
          OperationKey.CHANGE
        );
        
    // we are interested only in the first node, if any
    if ((nodes != null) && (nodes.length > 0)) {
      // Only the first selected node receives the double click.
      nodes[0].doubleClicked(this);
    }
  }

  /**
   * Rebuilds the table from the parent's display nodes. The selection event fired after clearing
   * lets the actions see an empty selection.
   */
  private void updateTable() {
  	BackupPolicyLeafNode parentNode = getParentNode();

  	// refresh the table
  	table.removeAllRows();

	    // update table selection
  	fireTableSelectionChanged();

  	// set multiple selection 
  	table.setMultipleSelectionAllowed(
  		parentNode.isMultipleSelectionAllowed()
  	);
    Enumeration existingNodes = ((BackupPolicyParentNode)parentNode).getDisplayNodes();

    while (existingNodes.hasMoreElements()) {
  		TableDataObject curNode = 
  			(TableDataObject)existingNodes.nextElement();
  		table.addLastRow(curNode);
  	}
    table.getTable().autoAdjust();
  }

  /** Callback method to update the specified operation, whenever an appropriate
   * property change event is received from this table panel.
   * 
   * @param event The event received from the table panel
   * @param key operation key for which the operation is to be updated
   * @param operation The operation to be updated. This is -not- the key,
   *    but rather the action.
   *
   */    
  public void processOperationPropertyChangeEvent(
    PropertyChangeEvent e, 
    OperationKey key,
    CommonAbstractAction operation)
  {
  	// the panel may be handling multiple operations,
  	// for which it may receive multiple event types
  	// so, trap only events we are interested in.
    if (e.getPropertyName().equals(TABLE_SELECTION_PROPERTY)) {
      
      // With nothing selected this holds only the parent for NEW, and is empty for any other key.
      // An empty array leaves the operation disabled.
      BackupPolicyNode[] operationNodes = 
          getOperationNodes((ActionEvent) null, key);
          
      boolean operationEnabled = false;          
      if (operationNodes.length > 0) {
        // The first node decides for the whole selection and is given all the selected nodes.
        operationEnabled = 
          operationNodes[0].
            operationSupported(
              key,
              operationNodes,
              getParentNode()
            );
      }

      operation.setEnabled(operationEnabled);
    }
  }

  public BackupPoliciesManager getManager() {
    return dialog.getManager();
  }
  
  /** Returns the view associated with this instance. 
   * 
   * @return The dialog owning this instance.
   * 
   */
  public BackupPoliciesView getView() {
    return (BackupPoliciesView) dialog;
  }
          
  /** Returns the nodes on which the specified operation key is to be performed.
   * 
   * These are the nodes selected in the table; if none are selected and the
   * key is <code>OperationKey.NEW</code>, the parent node is returned.
   * 
   * @param event The triggering event; not used.
   *    
   * @param key The operation key concerned.
   * 
   * @return An array of nodes on which the activity is to be performed. 
   */
  public BackupPolicyNode[] getOperationNodes(ActionEvent
    event, OperationKey key) 
  {
     // Every selected object must be a BackupPolicyNode, or arraycopy throws ArrayStoreException.
     // The result is never null, and it is empty when nothing is selected and the key is not NEW.
     Object[] selectedObjects = table.getSelectedObjects();
   
     BackupPolicyNode[] operationNodes = new BackupPolicyNode[selectedObjects.length];
   
     
     if (operationNodes.length > 0) {
      System.arraycopy(
        selectedObjects,
        0,
        operationNodes,
        0,
        operationNodes.length);
        
     } else if (key.equals(OperationKey.NEW)) {
       operationNodes = new BackupPolicyNode[1];
       operationNodes[0] = (BackupPolicyNode)getParentNode();
     }
     
   return operationNodes;
  }
  
  /**
   * Triggers operation identified in <CODE>key</CODE> to emulate a natural
   * double click. Useful when the driver of the double click action is an
   * event other than a genuine double click.
   */
  public void triggerDoubleClickOperation(final OperationKey key) {
  	// Does nothing unless a CHANGE action was registered and the key is CHANGE.
  	if (this.doubleClickEventDispatcher != null
  		&& (key == OperationKey.CHANGE)
  	) {
  	  this.doubleClickEventDispatcher.sendActionEvent();
  	}
  }

}
