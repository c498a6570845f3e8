package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Modal dialog that edits one class node in four tabs: attributes, schedules, files and clients.
 * It listens to the node's model so that added, inserted or removed end nodes show up in the
 * matching table tab.
 */
public class EditClassDialog extends AbstractAttributesEditorDialog implements AttributesEditor, ChangeListener, vrts.nbu.admin.bpmgmt.ModelListener, BackupPoliciesView 
{
    
    // debug support
    
    public static int DEBUG_LEVEL = 0x10;

    // end debug support
    
    private static int minimumWidth = 485;
    private static int minimumHeight = 400;
    
    /**
     * Created in the field initializer, so it exists before the constructor runs. Its
     * setSelectedIndex override calls back into this dialog, so the tab panels must be assigned
     * before the first addTab.
     */
    private ExtendedTabbedPane tabbedPane = new ExtendedTabbedPane(this);
    private EditAttributesPanel attributesPanel;
    private EditClassSchedulesPanel schedulesPanel;
    private EditClassClientsPanel clientsPanel;
    private EditClassFilesPanel filesPanel;

    private BackupPoliciesManager manager = null;
    private AttributesEditorAgent attributesEditorAgent = null;
    private BackupPoliciesView parentView = null;

    ClassNode classNode = null;
    BackupPoliciesModel dataModel = null;
    private CommonImageButton applyButton;
    private AttentionDialog attributesConfirmationDialog = null;

    /** Initializes an instance with the given arguments.
     * 
     */
    public EditClassDialog(
	Frame aFrame,
	VolumePoolListProvider vpListProvider,
	BackupPoliciesManager aManager,
	AttributesEditorAgent theAttributesEditorAgent,
	BackupPoliciesView theView
      ) 
    {
	// Modal. The third argument is passed through unchanged.
	super(aFrame, /* modal */ true, 0);

	// initialize other fields
	manager = aManager;
	attributesEditorAgent = theAttributesEditorAgent;
	parentView = theView;

	//
	// Create the tabs and all the components -- tree, lists, etc -- for them
	//
  
	// Save the apply button for later.
	applyButton = addButton;
  
	// Create the tab panels
	attributesPanel = new EditAttributesPanel(this, vpListProvider);
	setEditor(attributesPanel);
	((vrts.nbu.admin.bpmgmt.ClassVariableEditPanel)attributesPanel).addChangeListener(
	    new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
		    // Keeps the Apply button in step with each edit made in the attributes panel.
		    attributesChanged();
		}
	    }
	    );
  
	schedulesPanel = new EditClassSchedulesPanel(this);
	clientsPanel = new EditClassClientsPanel(this);
	filesPanel = new EditClassFilesPanel(this);
  
	// Add the tabs
	JPanel tabPanel = new JPanel();
	tabPanel.setLayout(new BorderLayout());
	tabPanel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
	tabPanel.add(tabbedPane, BorderLayout.CENTER);
  
	// Insert icons and components for tabs
	tabbedPane.addTab(LocalizedString.TAB_ATTRIBUTES,
			  new ImageIcon(AttributesNode.smallImage),
			  attributesPanel);
  
	// Every tab component must implement EditClassTabPanel, because doCleanup,
	// processTabSelectionEvent and getHelpID cast tab components to it.
	tabbedPane.addTab(LocalizedString.TAB_SCHEDULES,
			  new ImageIcon(ScheduleCollection.smallImage),
			  schedulesPanel);
  
	tabbedPane.addTab(LocalizedString.TAB_FILES,
			  new ImageIcon(FileCollection.smallImage),
			  filesPanel);

	tabbedPane.addTab(LocalizedString.TAB_CLIENTS,
			  new ImageIcon(ClientCollection.smallImage),
			  clientsPanel);

	// add the tabbed pane to the change listener
	tabbedPane.addChangeListener(this);

	setPanel(tabPanel);
    }

  public int getMinimumWidth() {
      if (Debug.doDebug(DEBUG_LEVEL)) {
	  debugPrintln(DEBUG_LEVEL,
		       "getMinimumWidth(): returning " + minimumWidth);
      }
      return minimumWidth;
  }

    public int getMinimumHeight() {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(
		DEBUG_LEVEL,
		"getMinimumHeight(): returning " + minimumHeight
	      );
	}
	return minimumHeight;
    }  

    BackupPoliciesManager getManager() {
	return manager;
    }

    public Window getParentWindow() {
	return this;
    }

    public void selectNode(final BackupPolicyNode node) {
    }

    public void expandNode(final BackupPolicyNode node) {
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
	return parentView.getUIArgumentSupplier();
    }

    /** Changes the class node on which the dialog is currently operating. 
     * A value of <code>null</code> disconnects this dialog from the earlier node, if
     * any. */
    private void changeClassNode(ClassNode newClassNode) {
	// The listener is detached from the previous model first, so that model's events no longer
	// reach this dialog's tabs.
	if (dataModel != null) {
	    dataModel.removeModelListener(this);
	    dataModel = null;
	}
  
	classNode = newClassNode;
  
	if (newClassNode != null) {
	    // classNode is set before the model is fetched. The table tabs read dialog.classNode in
	    // getParentNode.
	    dataModel = ((BackupPolicyNode)newClassNode).getModel();
	    dataModel.addModelListener(this);
	}
    }
  
  /** Cleans up resources. */
  void doCleanup() {
      // Each tab is cleaned up before the dialog detaches from the model and before the base class
      // cleans up.
      int tabCount = tabbedPane.getTabCount();
      for (int iTab = 0; iTab < tabCount; ++iTab) {
	  EditClassTabPanel tabPanel = (EditClassTabPanel)tabbedPane.getComponentAt(iTab);
	  tabPanel.cleanupTab();
      }
      changeClassNode(null);
      super.doCleanup();
  }

    private void show(
    	Component component, BackupPolicyLeafNode node) 
    {
	// The class node must be set before a tab is selected, because preparing a table tab reads its
	// collection from classNode.
	changeClassNode(((BackupPolicyNode)node).getClassNode());
	// Deselecting first makes the next call a real selection change even when the same tab is
	// chosen again. The tab then goes through processTabSelectionEvent and its table is refreshed.
	// With index -1 there is no save prompt and no preparation.
	tabbedPane.setSelectedIndex( -1);
	tabbedPane.setSelectedComponent(component);
	setVisible(true);
    }
   
    void show(AttributesNode node) {
    	show(attributesPanel, node);
    }
  
    void show(ScheduleCollection node) {
    	show(schedulesPanel, node);
    }
  
    void show(FileCollection node) {
    	show(filesPanel, node);
    }
  
    void show(ClientCollection node) {
    	show(clientsPanel, node);
    }
  
    EditClassTabPanel getTabPanel(AttributesNode node) {
    	return attributesPanel;
    }
    
    EditClassTabPanel getTabPanel(ScheduleCollection node) {
    	return schedulesPanel;
    }
  
    EditClassTabPanel getTabPanel(FileCollection node) {
    	return filesPanel;
    }
    
    EditClassTabPanel getTabPanel(ClientCollection node) {
    	return clientsPanel;
    }

    /** Tabbed pane class which allows hooking tab selection changes. */
    private static class ExtendedTabbedPane extends CommonTabbedPane {

	private final EditClassDialog dialog;
	
	private ExtendedTabbedPane(final EditClassDialog dialog) {
	    super();
	    this.dialog = dialog;
	}

	/**
	 * A false result vetoes the change, and the previous tab stays selected.
	 */
	public void setSelectedIndex(int index) {
	    if (dialog.processTabSelectionEvent(index)) {
		super.setSelectedIndex(index);
	    }
	}
	
    }

    /**
     * The user is asked to save only when leaving the attributes tab for another tab, and only if
     * that panel is enabled and has changes. The switch is refused if the user answers Yes and
     * validation or saving fails. A target index of -1 is let through without preparing anything.
     */
    private boolean processTabSelectionEvent(final int index) {
	if ((index >= 0) && (tabbedPane.getSelectedComponent() == attributesPanel)
	    && (tabbedPane.getComponentAt(index) != attributesPanel)
	    && (attributesPanel.isEnabled()) && attributesPanel.haveAttributesChanged()) {
	    if (!conditionalSaveAttributes()) {
		return false;
	    }
	}
	if (index >= 0) {
	    EditClassTabPanel tabPanel = (EditClassTabPanel)tabbedPane.getComponentAt(index);
	    prepareTab(tabPanel);
	}
	return true;
    }

    private boolean conditionalSaveAttributes() {
	if (confirmSaveAttributes()) {
	    if (!validateInput()) {
		return false;
	    }
	    if (!saveAttributes()) {
			return false;
	    }
	} else {
		// Answering No discards the edits, so the attributes tab shows its last saved values.
		attributesPanel.restoreAttributes();
	}
	return true;
    }

    private boolean confirmSaveAttributes() {
	// Built on first use and reused afterwards.
	if (attributesConfirmationDialog == null) {
	    String[] buttons = new String[] {LocalizedString.YES_BUTTON, LocalizedString.NO_BUTTON};
	    attributesConfirmationDialog = new AttentionDialog(
		this,
		LocalizedString.CONFIRM_SAVE_ATTRIBUTES_MSG,
		buttons,
		LocalizedString.DIALOG_TITLE);
	    AttentionDialog.resizeDialog(attributesConfirmationDialog);
	}
	attributesConfirmationDialog.setVisible(true);
	JComponent contentPane = (JComponent) getContentPane();
	// Repaints the area the confirmation dialog covered before any save work starts.
	contentPane.paintImmediately(contentPane.getBounds());
	// Only button 0, the Yes button, counts as consent. Any other result is treated as No.
	return attributesConfirmationDialog.getSelectedButtonIndex() == 0;
    }

    boolean saveAttributes()
    {	
	// A false result means nothing was committed. Callers then keep the user on the attributes
	// tab.
	return attributesEditorAgent.commitChangedAttributes(
	  getAttributesNode(),
			this, 
			this,
			this
        );
    }

    /**
     * The button the base class creates as its add button becomes Apply here. The constructor
     * keeps it as applyButton.
     */
    CommonImageButton createAddButton()
    {
	return createApplyButton();
    }

    /**
     * The <code>stateChanged</code> is used to respond to
     * <code>ChangeEvent</code>'s being received from <code>tabbedPane</code>.
     *
     * @param e The change event arriving from the tabbed pane.
     **/
    public void stateChanged(ChangeEvent e) {
	// e is not used, and applyActionDone passes null.
	changeButtonOptions(tabbedPane.getSelectedComponent());
    }

    private void prepareTab(final EditClassTabPanel tabPanel) {
	tabPanel.showTab();
    }

    /**
     * Apply and OK are shown only on the attributes tab, and enabled only if that panel is
     * enabled. Apply additionally needs pending changes. Elsewhere Cancel/Close is the default
     * button.
     */
    private void changeButtonOptions(Component selectedComponent) {
	// what is the component in view ?
	boolean currentViewAttributes = false;
	if (selectedComponent == attributesPanel) {
	    currentViewAttributes = true;
	}
  
	// if read-only, turn off apply button
	boolean applyEnabled = attributesPanel.isEnabled() && currentViewAttributes;
  
	changeButtonState(applyButton, applyEnabled, currentViewAttributes);
    	changeButtonState(okButton, applyEnabled, currentViewAttributes);

	CommonImageButton newDefaultButton = cancelCloseButton; 

	if (currentViewAttributes && applyEnabled) {
	    // bring back default button to [OK]
	    newDefaultButton = okButton;
	    applyButton.setEnabled(haveAttributesChanged());
	}
  
	// [OK] or [Cancel/Close] gets to be default button (thereby excluding [Apply])
	primaryDefaultButton = newDefaultButton;
	setDefaultButton(primaryDefaultButton);

    	// if focus is not on the tabbed pane, request focus to primary default button
    	if (!tabbedPane.hasFocus()) {
    		// Focus is left alone while the user is on the tab headers, so keyboard tab navigation
    		// keeps working.
    		newDefaultButton.requestFocus();
    	}
    }

    private void changeButtonState(
	CommonImageButton button,
	boolean enabled,
	boolean visible) 
    {
	button.setEnabled(enabled);
	button.setVisible(visible);
    }

    /**
     * Refreshes the button states after an apply, then returns focus to OK if it is the default
     * button.
     */
    void applyActionDone() {
	stateChanged(null);
	if (okButton == primaryDefaultButton) {
	    okButton.requestFocus();
	}
    }

    private void attributesChanged() {
	// Edits are ignored while the dialog is hidden or another tab is showing. changeButtonOptions
	// sets Apply when the attributes tab is shown again.
	if (isVisible() && (tabbedPane.getSelectedComponent() == attributesPanel)
	    && attributesPanel.isEnabled()) {
	    applyButton.setEnabled(haveAttributesChanged());
	}
    }
  
    /**
     * parent.getTabPanel(this) picks this dialog's panel for that collection. The cast fails for
     * the attributes panel.
     */
    private void addNodesToView(
	BackupPolicyEndNode[] nodes, 
	BackupPolicyTabPanelNode parent)
    {
	((EditClassElementsPanel)parent.getTabPanel(this)).addNodes(nodes, parent);
    }

    private void insertNodesInView(
	BackupPolicyEndNode[] nodes, 
	BackupPolicyEndNode sibling, 
	BackupPolicyTabPanelNode parent)
    {
	((EditClassElementsPanel)parent.getTabPanel(this)).insertNodes(nodes, sibling, parent);
    }
  
    private void removeNodesFromView(
	BackupPolicyEndNode[] nodes, 
	BackupPolicyTabPanelNode parent)
    {
	((EditClassElementsPanel)parent.getTabPanel(this)).removeNodes(nodes, parent);
    }  
  
    /** Not required for processing; exists for interface conformance. */
    public void setRoot(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void nodesChanged(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void classCollectionAdded(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void compositeNodeAdded(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void classNodeAdded(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void attributesNodeAdded(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void scheduleCollectionAdded(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void fileCollectionAdded(BackupPoliciesModelEvent e) {
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void clientCollectionAdded(BackupPoliciesModelEvent e) {
    }
    
    /** End nodes of a tab panel node were added */
    public void endNodesAdded(BackupPoliciesModelEvent e) {
    	if (Debug.doDebug(DEBUG_LEVEL)) {
    	    debugPrintln(DEBUG_LEVEL,"endNodesAdded: " + e);
    	}
    	
    	// A ClassCastException from a wrong node type, or from a parent whose panel is not a table
    	// panel, makes the event count as not meant for this dialog.
    	try {
	    	addNodesToView(
	    	(BackupPolicyEndNode[])e.nodes,
	    	(BackupPolicyTabPanelNode)e.parent);
    	}
    	catch (ClassCastException cce) {
    		return;
    	}
    }

    /** Not required for processing; exists for interface conformance. */
    public void parentNodesInserted(BackupPoliciesModelEvent e) {
    }
    
    /** End nodes of a tab panel node were inserted */
    public void endNodesInserted(BackupPoliciesModelEvent e) {
    	if (Debug.doDebug(DEBUG_LEVEL)) {
    	    debugPrintln(DEBUG_LEVEL,"endNodesInserted: " + e);
    	}
    	
    	try {
	    	insertNodesInView(
	    		(BackupPolicyEndNode[])e.nodes,
	    		(BackupPolicyEndNode)e.sibling,
	        	(BackupPolicyTabPanelNode)e.parent);
    	}
    	catch (ClassCastException cce) {
    		return;
    	}
    }

    /** Not required for processing; exists for interface conformance. */
    public void parentNodesRemoved(BackupPoliciesModelEvent e) {
    }
    
    /** End nodes of a tab panel node were removed */
    public void endNodesRemoved(BackupPoliciesModelEvent e) {
    	if (Debug.doDebug(DEBUG_LEVEL)) {
    	    debugPrintln(DEBUG_LEVEL,"endNodesRemoved: " + e);
    	}
    	try {
	    	removeNodesFromView(
	    		(BackupPolicyEndNode[])e.nodes, 
	        	(BackupPolicyTabPanelNode)e.parent);
    	}
    	catch (ClassCastException cce) {
    		return;
    	}
    }
    
    /** Not required for processing; exists for interface conformance. */
    public void nodeChildrenRemoved(BackupPoliciesModelEvent e) {
    }

	/**
	 * Returns whether the attributes panel indicates that a
	 * frozen image validation is needed.
	 */
	boolean isFrozenImageValidationIndicated() {
		return attributesPanel.isFrozenImageValidationIndicated();
	}

	/**
	 * The help topic follows the currently selected tab.
	 */
	String getHelpID() {	
		EditClassTabPanel currentPanel = 
		    (EditClassTabPanel)tabbedPane.getSelectedComponent();
		return currentPanel.getHelpID();
	}
}
