/*
 * Deletes the selected robots, vaults or profiles after the user confirms them in a list dialog.
 * The source view (VLT_MGR, ROBOT or VAULT) and the type of the first selected object decide which
 * kinds may be deleted and how: robots by name through the VaultInfoAgent, vaults through the
 * first vault's parent robot, profiles through the first profile's parent vault. After a confirmed
 * delete the management view is rebuilt with initializeView.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;

public class DeleteAction extends VaultBaseAction implements VaultConstants, LocalizedConstants {

	public DeleteAction(VaultBaseMgmt controller, String actionType) {
		super(controller, actionType);
	}

	public void actionPerformed(ActionEvent e) {

		// Multi-selection first; when it is null or empty the single selected object stands in, so
		// namesList always has at least one slot.
		Object[] objectsList = vaultBaseMgmt_.getSelectedObjects();

		if (objectsList == null || objectsList.length == 0) {
			objectsList = new Object[1];
			objectsList[0] = vaultBaseMgmt_.getSelectedObject();
		}
		String[] namesList = new String[objectsList.length];
		DeleteConfirmationDialog dcd = null;
		int i = 0;

		// The first object's type picks the branch and every element is cast to that type, so a
		// mixed selection throws ClassCastException; unmatched sources or types do nothing.
		if (actionSourceType_.equals("VLT_MGR")) {
			if (objectsList[0] instanceof RobotInfo) {
				for (i = 0; i < namesList.length; i++)
					namesList[i] = ((RobotInfo) objectsList[i]).getRobotName();
				// The constructor ends by showing the dialog; its recorded choice is read on the
				// next line, and anything but OK leaves the robots untouched.
				dcd = new DeleteConfirmationDialog(this, vaultBaseMgmt_.getFrame(), ST_DELETE_ROBOT, namesList);

				if (dcd.getOptionChosen() == dcd.OK_CLICKED) {
					VaultInfoAgent vInfoAgent = vaultBaseMgmt_.getVaultInfoAgent();
					for (i = 0; i < namesList.length; i++) {
						vInfoAgent.deleteRobot(namesList[i]);
					}
					// Rebuilds the view once after all deletes, not per item.
					vaultBaseMgmt_.initializeView();
				}
			}
		} else if (actionSourceType_.equals("ROBOT")) {
			if (objectsList[0] instanceof RobotInfo) {
				for (i = 0; i < namesList.length; i++)
					namesList[i] = ((RobotInfo) objectsList[i]).getRobotName();
				dcd = new DeleteConfirmationDialog(this, vaultBaseMgmt_.getFrame(), ST_DELETE_ROBOT, namesList);

				if (dcd.getOptionChosen() == dcd.OK_CLICKED) {
					VaultInfoAgent vInfoAgent = vaultBaseMgmt_.getVaultInfoAgent();
					for (i = 0; i < namesList.length; i++) {
						vInfoAgent.deleteRobot(namesList[i]);
					}
					vaultBaseMgmt_.initializeView();
				}
			} else if (objectsList[0] instanceof VaultInfo) {
				for (i = 0; i < namesList.length; i++)
					namesList[i] = ((VaultInfo) objectsList[i]).getVaultName();
				dcd = new DeleteConfirmationDialog(this, vaultBaseMgmt_.getFrame(), ST_DELETE_VAULT, namesList);

				if (dcd.getOptionChosen() == dcd.OK_CLICKED) {
					// All names are deleted from the first vault's parent robot; e.g. vaults V1
					// and V2 selected give rInfo.deleteVault("V1") then deleteVault("V2") on that
					// one robot.
					RobotInfo rInfo = ((VaultInfo) objectsList[0]).getParent();
					for (i = 0; i < namesList.length; i++) {
						rInfo.deleteVault(namesList[i]);
					}
					vaultBaseMgmt_.initializeView();
				}
			}
		} else if (actionSourceType_.equals("VAULT")) {
			if (objectsList[0] instanceof VaultInfo) {
				for (i = 0; i < namesList.length; i++)
					namesList[i] = ((VaultInfo) objectsList[i]).getVaultName();
				dcd = new DeleteConfirmationDialog(this, vaultBaseMgmt_.getFrame(), ST_DELETE_VAULT, namesList);

				if (dcd.getOptionChosen() == dcd.OK_CLICKED) {
					RobotInfo rInfo = ((VaultInfo) objectsList[0]).getParent();
					for (i = 0; i < namesList.length; i++) {
						rInfo.deleteVault(namesList[i]);
					}
					vaultBaseMgmt_.initializeView();
				}
			} else if (objectsList[0] instanceof ProfileInfo) {
				for (i = 0; i < namesList.length; i++)
					namesList[i] = ((ProfileInfo) objectsList[i]).getProfileName();
				dcd = new DeleteConfirmationDialog(this, vaultBaseMgmt_.getFrame(), ST_DELETE_PROFILE, namesList);

				if (dcd.getOptionChosen() == dcd.OK_CLICKED) {
					// Profiles are removed by name from the first profile's parent vault, one call
					// per selected name.
					VaultInfo vInfo = ((ProfileInfo) objectsList[0]).getParent();
					for (i = 0; i < namesList.length; i++) {
						vInfo.deleteProfile(namesList[i]);
					}
					vaultBaseMgmt_.initializeView();
				}
			}
		}
	}
	/**
	 * Confirmation dialog listing the names to delete; callers read getOptionChosen after the
	 * constructor returns.
	 */
	static class DeleteConfirmationDialog extends CommonDialog implements VaultConstants,
	
	      LocalizedConstants, ActionListener{

		/**
		 * Possible values of optionChosen.
		 */
		public static final int OK_CLICKED = 1;
	    public static final int CANCEL_CLICKED = 2;
	    
	    int optionChosen; 
	    CommonImageButton okButton;
	    CommonImageButton cancelButton;
	    CommonLabel lbNames;
	    JList jlItems;
	    
		private final DeleteAction deleteAction;
	    
		public DeleteConfirmationDialog(DeleteAction deleteAction, Frame parent, String title, Object[] itemsList) {
			super(parent, true);
			
			this.deleteAction = deleteAction;
			// Defaults to cancel so any close without pressing OK counts as a refusal.
			optionChosen = CANCEL_CLICKED;
			setTitle(title);
	        lbNames = new CommonLabel(LBc_NAMES); 
	        
	        okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
	        okButton.addActionListener(this);
	        cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
	        cancelButton.addActionListener(this);
	        
	        jlItems = new JList(itemsList);
	        // The list is display-only; the user confirms the whole set, not single entries.
	        jlItems.setEnabled(false);
	        
	        JPanel tmpPanel = new JPanel(new GridLayout(2,1,0,5));
	        tmpPanel.add(okButton);
	        tmpPanel.add(cancelButton);
	        
	        JPanel buttonPanel = new JPanel();
	        buttonPanel.add(tmpPanel);
	        
	        JScrollPane sp = new JScrollPane(jlItems);
	        	        
	        JPanel mainPanel = new JPanel(new BorderLayout(10, 5));
	        mainPanel.setBorder(new EmptyBorder(10,10,10,10));
	        mainPanel.add(buttonPanel, BorderLayout.EAST);
	        mainPanel.add(sp, BorderLayout.CENTER);
	        mainPanel.add(lbNames, BorderLayout.NORTH);
	        
	        setContentPane(mainPanel);
	        okButton.addActionListener(this);
	        cancelButton.addActionListener(this);
	        
	        addWindowListener(new WindowAdapter() {
	            // Closing the window records a cancel before disposing.
	            public void windowClosing(WindowEvent e) {
	                optionChosen = CANCEL_CLICKED;
	                setVisible(false);
	                dispose();
	            }
	        });
	        
	        // Fixed size rather than pack, then centred on the parent.
	        this.setSize(260, 170);
	        
	        setDefaultButton(okButton);
	        this.setLocationRelativeTo(parent);
	        // Shown last, after all components and listeners are in place.
	        this.setVisible(true);
	    }
	    
	   
	    /**
	     * Shared by both buttons: records which one fired, then hides and disposes the dialog so
	     * the caller can read the choice.
	     */
	    public void actionPerformed(ActionEvent ae) {     
	        if (ae.getSource() == okButton) {
	            optionChosen = OK_CLICKED;
	        }
	        else if (ae.getSource() == cancelButton) {
	            optionChosen = CANCEL_CLICKED;
	        }
	        
	        setVisible(false);
	        dispose();
	    }
	    
	    public int getOptionChosen() {
	        return optionChosen;
	    }		


}
}
