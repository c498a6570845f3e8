/*
 * Opens the copy-profile dialog when this action fires from the vault view while a profile is
 * selected; any other source or selection does nothing.
 */
package vrts.nbu.admin.bpvault;

import java.awt.event.ActionEvent;

import vrts.common.utilities.framework.BaseDialog;

public class CopyAction extends VaultBaseAction implements  VaultConstants, LocalizedConstants {

	public CopyAction(VaultBaseMgmt controller, String actionType) {
		super(controller, actionType);
	}

	public void actionPerformed(ActionEvent e) {
		if (actionSourceType_.equals("VAULT") && ((vaultBaseMgmt_.getSelectedObject()) instanceof ProfileInfo)) {
			BaseDialog BD = new CopyProfileDialog(ST_COPY_PROFILE, vaultBaseMgmt_);
			BD.setVisible(true);
		}
	}
}
