/*
 * Opens the vault properties dialog whenever the action fires; the event and the source type are
 * not consulted, and the result of getSelectedObject is discarded.
 */
package vrts.nbu.admin.bpvault;

import java.awt.event.ActionEvent;

public class OptionsAction extends VaultBaseAction implements VaultConstants, LocalizedConstants
{
    public OptionsAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType)
    {
        super(vaultBaseMgmt, actionSourceType);
    }
    
    public void  actionPerformed(ActionEvent e)
    {
         vaultBaseMgmt_.getSelectedObject();        
         VaultPropertiesDialog propDialog = new VaultPropertiesDialog(ST_VAULT_PROPERTIES,vaultBaseMgmt_);
         propDialog.setVisible(true);        
    }
}
