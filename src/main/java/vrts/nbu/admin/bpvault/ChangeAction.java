/*
 * Opens the change dialog that fits the selected object and the view this action was created for.
 * actionSourceType_ names the view, and the selected object's type chooses among the vault
 * properties, robot, vault and profile dialogs. Except for vault properties, each dialog is
 * constructed first and then shown only if the data manager reports no interrupted load.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseMgmt;

public class ChangeAction extends VaultBaseAction
					      implements VaultConstants, LocalizedConstants {
	
	public ChangeAction(VaultBaseMgmt vlt_Admn, String opt){
		super(vlt_Admn, opt);
	}
	
	public void actionPerformed (ActionEvent ae){
        // The three view checks are separate if statements, but the strings compared differ, so at
        // most one block runs per event; actionSourceType_ must not be null.
        if(super.actionSourceType_.equals("VLT_MGR"))
        {
            Object data = super.vaultBaseMgmt_.getSelectedObject();
			// The two instanceof tests are independent, so an object of neither type opens
			// nothing.
			if (data instanceof VaultInfoAgent) {
				BaseDialog vltPropDlg = new VaultPropertiesDialog(ST_VAULT_PROPERTIES, super.vaultBaseMgmt_);
				vltPropDlg.setVisible(true);
			}
			if(data instanceof RobotInfo) 
			{
				RobotDialog robotChangeDialog = new RobotDialog(ST_CHANGE_ROBOT, super.vaultBaseMgmt_,"change");
            	if (!super.vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                    robotChangeDialog.setVisible(true);
			}            
        }
        if(super.actionSourceType_.equals("ROBOT")) 
		{
			Object data = super.vaultBaseMgmt_.getSelectedObject();
			if(data instanceof RobotInfo) 
			{
				RobotDialog robotChangeDialog = new RobotDialog(ST_CHANGE_ROBOT, super.vaultBaseMgmt_,"change");
            	if (!super.vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                	robotChangeDialog.setVisible(true);
			} 
			if(data instanceof VaultInfo) 
			{
				BaseDialog vaultChangeDialog = new VaultDialog(ST_CHANGE_VAULT, super.vaultBaseMgmt_,"change");
            	if (!super.vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                    vaultChangeDialog.setVisible(true);
			}            
        }
		if(super.actionSourceType_.equals("VAULT")) {
        	Object data = super.vaultBaseMgmt_.getSelectedObject();
			if (data instanceof VaultInfo)
            {
		    	BaseDialog vaultChangeDialog = new VaultDialog(ST_CHANGE_VAULT, super.vaultBaseMgmt_,"change");
            	if (!super.vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                    vaultChangeDialog.setVisible(true);
		    }
            if (data instanceof ProfileInfo)
            {
				((BaseMgmt)super.vaultBaseMgmt_).getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            	String profileName_ = ((ProfileInfo)data).getProfileName();
		    	BaseDialog profileChangeDialog = new ProfileDialog(profileName_, super.vaultBaseMgmt_, "change");
				((BaseMgmt)super.vaultBaseMgmt_).getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            	if (!super.vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                    profileChangeDialog.setVisible(true);
            }			
        }
        
	}
	
}
