package vrts.nbu.admin.bpvault;

import java.awt.event.ActionEvent;

public class NewAction extends VaultBaseAction implements VaultConstants, LocalizedConstants
{
    public NewAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType)
    {
        super(vaultBaseMgmt, actionSourceType);
    }

    public void  actionPerformed(ActionEvent e)
    {
      // "VLT_MGR" implies that the originating action request is from vault manager. 
      // So, a dialog for a new robot is opened.
      if (actionSourceType_.equals("VLT_MGR"))
      {
          vaultBaseMgmt_.getSelectedObject();
          RobotDialog robotDialog = new RobotDialog(LocalizedConstants.ST_NEW_ROBOT, vaultBaseMgmt_, "new");
          // The dialog is always built, but it is shown only if the data load was not interrupted.
          if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
          {
              robotDialog.setVisible(true);
          }
      }

      // "ROBOT" implies that the originating action request is from a robot. 
      // So, a dialog for a new vault is opened. 
      if( actionSourceType_.equals("ROBOT"))
      {
          vaultBaseMgmt_.getSelectedObject();
          VaultDialog vaultDialog = new VaultDialog (LocalizedConstants.ST_NEW_VAULT, vaultBaseMgmt_, "new");
          if( !vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
          {
              vaultDialog.setVisible(true);
          }
      }
      
      // "VAULT" implies that the originating action request is from a vault. 
      // So, a dialog for a new profile is opened. 
      if ( actionSourceType_.equals("VAULT"))
      {
          // Unlike the robot and vault cases, the profile dialog is shown without checking whether
          // the load was interrupted.
          vaultBaseMgmt_.getSelectedObject();
          ProfileNameDialog profileDialog = new ProfileNameDialog(LocalizedConstants.ST_NEW_PROFILE, vaultBaseMgmt_, "new");
          profileDialog.setVisible(true);
      }
    }
}
