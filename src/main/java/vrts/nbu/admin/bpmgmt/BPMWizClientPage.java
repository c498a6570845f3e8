package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.HardwareOSList;

/**
 * Wizard page for building the client list of the new policy. Clients are held in a
 * ClientCollection and shown in a table, and the table rows must stay in step with that collection
 * and with the wizard's client counter.
 */
public class BPMWizClientPage extends BackupPoliciesWizardPage implements BackupPolicyDialogConstants {
	private EditClientDialog	 addClientDialog = null;	 // Dialog used for adding new clients
	private EditClientDialog	 changeClientDialog = null;	 // Dialog used for changing existing clients
	TableManager				 clientTable = null;		 // Client selection table
	private ClientCollection	 list = null;				 // Client list
	
	// Table buttons
	private CommonImageButton addButton;

	private CommonImageButton changeButton;
	
	private CommonImageButton deleteButton;
		
	
	/**
	 *  Constructor
	 */
	public BPMWizClientPage (BackupPoliciesWizard wizard) {
		super(2, wizard);
		
		int				width = getPreferredTextWidth();
		int				position = 0;
		MultilineLabel	headerText;
		Insets			insets;
		
		// Add the header
		position = addHeader(LocalizedString.WIZ_CLIENT_HEADER, LocalizedString.WIZ_CLIENT_SUB_HEADER);
		
		// Setup spacing
		insets = new Insets(0, 0, 0, 0);
		insets.top = 10;
		insets.bottom = 0;	
		insets.left = 10;
		insets.right = 10;
		
		// Paragraph 1 of help text
		headerText = new MultilineLabel(LocalizedString.WIZ_CLIENT_P1);	
		headerText.setSize(width, 1);
		addTo(this, headerText, 0, position++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
				
		// Paragraph 2 of help text 
		insets.top = 15;
		insets.bottom = 0;
		headerText = new MultilineLabel(LocalizedString.WIZ_CLIENT_P2);
		headerText.setSize(width, 1);
		addTo(this, headerText, 0, position++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
		
		// Setup table
		insets.bottom = 20;
		try {
			
			clientTable = new TableManager(new DialogClientListColumnModel(), true);
			CommonTable table = clientTable.getTable();		
			int columnCount = table.getColumnCount();
			for (int i = 0 ; i < columnCount; i++) {
				table.setColumnHeaderAlignment(i, 1, 5);
			}
				
			clientTable.addItemListener(new ItemListener() {
						public void itemStateChanged (ItemEvent event) {
							processTableSelectionEvent(event);
						}
					});
		
			// Add table and buttons
			CommonImageButton[] buttons = createButtons(clientTable);
			// Weights of 5.0, against 0.0 for the help labels, give the table and its buttons all
			// the spare space.
			addTo(this, clientTable, buttons, 0, position++, 1, 1, 5.0, 5.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets);
			
		} catch (Exception e) {}
		
	}


	/**
	 * Overridden from java.awt.Component
	 *
	 */
	public void addNotify () {
		// The add and change dialogs exist only after this runs, so initializePage, resetPage and
		// setHardwareOSList depend on addNotify having been called first. Another call makes new
		// dialogs and replaces the references.
		super.addNotify();

		// Create dialogs
		addClientDialog = EditClientDialog.getWizardAddClientDialog(wizard);
		addClientDialog.setResizable(false);
		changeClientDialog = EditClientDialog.getWizardChangeClientDialog(wizard);
		changeClientDialog.setResizable(false);
		
		// Add listeners
		addClientDialog.addActionListener(
			new ButtonAdapter() {
				public void buttonClicked (ActionEvent e) {
					processAddClientResults();
				}
			}
		);
		
		changeClientDialog.addActionListener(
			new ButtonAdapter() {
				public void buttonClicked (ActionEvent e) {					
					processChangeClientResults();
				}
			}
		);
	}
	
	
	/**
	 * Returns the clients added on this page
	 *
	 */
	ClientNode[] getClients () {
		// Valid only after initializePage or resetPage; cleanupPage sets the list to null.
		return ClientNode.castNodeArray(list.getChildren());
	}


	/**
	 * Clears the table and client list and resets the add client dialog
	 *
	 */
	private void doInitialization () {
		// Clearing the name means the add dialog opens blank on each run of the wizard.
		clientTable.removeAllRows();
		list = new ClientCollection();
		addClientDialog.setClientName("");
	}
	
	
	/**
	 * Overridden from vrts.nbu.admin.bpmgmt.BackupPoliciesWizardPage
	 *
	 */
	 void initializePage (String className, ClassCollection classCollection) {
		doInitialization();
		setHardwareOSList(classCollection.getHardwareOSList());
	}
	
	
	/**
	 * Overridden from vrts.nbu.admin.bpmgmt.BackupPoliciesWizardPage
	 *
	 */
	 void resetPage (String className) {
		doInitialization();
	}
	
	
	/**
	 * Overridden from vrts.nbu.admin.bpmgmt.BackupPoliciesWizardPage
	 *
	 */
	 void cleanupPage () {
		// Until the next initializePage or resetPage, anything that reads the list (getClients,
		// add, change) has no collection to work with.
		list = null;
		clientTable.removeAllRows();
	}
	
	
	/**
	 * Set up the lists for the H/W and OS columns in the add and change client dialogs
	 *		
	 */
	private void setHardwareOSList (HardwareOSList list) {
		addClientDialog.setHardwareOSList(list);
		changeClientDialog.setHardwareOSList(list);
	}
	
	
	/**
	 * Handle an ItemEvent from the client table
	 *		
	 */
	private void processTableSelectionEvent (ItemEvent e) {
		// 702: double click on a table row
		if (e.getID() == 702) {
			// Nothing happens unless exactly one row is selected; changeAction checks this.
			changeAction();
		}	
	}
	
	
	/**
	 * Create the buttons for this panel
	 *
	 * @return CommonImageButton[]
	 * 
	 */
	private CommonImageButton[] createButtons (TableManager manager) {
		addButton = createAddButton(manager,
					new ButtonAdapter() {
						public void buttonClicked (ActionEvent e) {
							addAction();
						}
					}
		);
		
		changeButton = createChangeButton(manager,
					new ButtonAdapter() {
						public void buttonClicked (ActionEvent e) {
							changeAction();
						}
					}
		);
		
		deleteButton = createDeleteButton(manager,
					new ButtonAdapter() {
						public void buttonClicked (ActionEvent e) {
							deleteAction();
						}
					}
		);
		
		CommonImageButton[] buttons = new CommonImageButton[3];
		buttons[0] = addButton;
		buttons[1] = changeButton;
		buttons[2] = deleteButton;

		return buttons;
	}
	
	
	/**
	 * Action for the add button. Launches the add client dialog.
	 *
	 */
	private void addAction () {
		// The title is formatted with the policy name each time the dialog opens, so it follows
		// name changes made on earlier pages.
		addClientDialog.setTitle(Util.format(LocalizedString.ADD_CLIENT_TITLE, new String[]{wizard.getClassName()}));
		addClientDialog.setVisible(true);
	}


	/**
	 * Action for the change button. Launches the change client dialog.
	 *
	 */
	private void changeAction () {
		Object[] selected = clientTable.getSelectedObjects();
		// Zero or several selected rows are ignored, because the dialog edits one client.
		if (selected.length == 1) {
			changeClientDialog.setTitle(Util.format(LocalizedString.CHANGE_CLIENT_TITLE, new String[]{wizard.getClassName()}));
			ClientNode client = (ClientNode)selected[0];
			// The dialog starts with the client's current values, so an unchanged OK keeps them.
			changeClientDialog.setClientName(client.toString());
			changeClientDialog.setSelectedHardwareOS(client.getHardware(), client.getOS());
			changeClientDialog.setVisible(true);
		}
	}
	
	
	/**
	 * Action for the delete button. Delete any selected clients.
	 *
	 */
	private void deleteAction () {
		Object[] selected = clientTable.getSelectedObjects();
		// Each client is removed from the collection, the table and the wizard-wide counter, so
		// the three stay in step. The counter is keyed by the client name.
		for (int i = 0 ; i < selected.length ; i++) {
			ClientNode clientNode = (ClientNode) selected[i];
			clientNode.removeFromParent();
			clientTable.removeRow(clientNode);
			wizard.clientCounter.deleteClient(clientNode.toString());
		}

	}
	
	
	/**
	 * Process Add Client dialog results. For 'Ok' (0) or 'Ok, add more' (3),
	 * create the new client; the dialog is closed only for 'Ok'. For any other
	 * result, just exit the dialog.
	 *
	 */
	private void processAddClientResults () {
		int dialogResult = addClientDialog.getResult();
			if (dialogResult == 0 || dialogResult == 3) {
				Cursor old = addClientDialog.getCursor();
				((Window)addClientDialog).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
				try {
					// Throws NodeNameException before anything is built. On failure nothing is
					// added and the dialog stays open with the entered name, so the user can
					// correct it.
					addClientDialog.validateClientName(list, wizard.clientCounter);
			
					// Add the new client to the table	
					String strippedName = (addClientDialog.getClientName()).trim();					
					ClientNode client = new ClientNode(strippedName);
					client.setHardware(addClientDialog.getHardware());
					client.setOS(addClientDialog.getOS());				
					// Adding to the collection and then appending to the table keeps both in the
					// same order.
					client.addToParent(list, null);
					clientTable.addLastRow(client);
					clientTable.getTable().autoAdjust();
					// Cleared so that after 'Ok, add more' the next entry starts empty.
					addClientDialog.setClientName("");
					
					if (dialogResult == 0) {
						addClientDialog.setVisible(false);
						((Component)clientTable.getTable()).repaint();		
					} else {
						// Result 3 keeps the dialog open for another client.
						addClientDialog.requestClientNameFocus();
					}
										
				} catch (NodeNameException e) {
					// Problem with node string, prompt user			
					wizard.showErrorMessage(addClientDialog, e.getMessage());
				}
			
				((Window)addClientDialog).setCursor(old);
			
			} else {
			// Any other result closes the dialog without adding a client.
			addClientDialog.setVisible(false);
			((Component)clientTable.getTable()).repaint();
		}
	}


	/**
	 * Process Change Client dialog results. If the result is 'OK', verify the
	 * updated client and make the changes. Otherwise, just exit the dialog.
	 *
	 */
	private void processChangeClientResults () {
		int dialogResult = changeClientDialog.getResult();
		if (dialogResult == 0) {
			// Uses the row that was selected when the dialog opened; changeAction opened it only
			// for exactly one selection.
			ClientNode client = (ClientNode)(clientTable.getSelectedObjects())[0];
			Cursor old = changeClientDialog.getCursor();
			((Window) changeClientDialog).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			try {
				// Throws before any field is changed, so a rejected name leaves the client
				// unchanged and the dialog open.
				changeClientDialog.validateClientName(list, client, wizard.clientCounter);
                String strippedName = (changeClientDialog.getClientName()).trim();
				client.setNodeString(strippedName);
				client.setHardware(changeClientDialog.getHardware());
				client.setOS(changeClientDialog.getOS());
				// Fired after all three setters, so table listeners see the new name, hardware and
				// OS together.
				client.fireNodeChanged();
				// Closes only on success; the catch below keeps the dialog open.
				changeClientDialog.setVisible(false);
			} catch (NodeNameException e) {
				// Name collision, prompt user			
				wizard.showErrorMessage(changeClientDialog, e.getMessage());
			}
			
			((Window)changeClientDialog).setCursor(old);
		
		} else {
			changeClientDialog.setVisible(false);
		}
	}

	/**
	 * Returns the index of the next panel
	 * Overridden from vrts.nbu.admin.bpmgmt.BackupPoliciesWizardPage
	 */
	public int getNextPanel() {

		return wizard.getFilePageIndex();
	}

}
