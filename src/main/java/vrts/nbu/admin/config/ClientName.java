package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;

/**
*  The class for displaying and configuring
*  Client Name.
* 
*/
class ClientName extends ConfigObject implements LocalizedConstants {
	/**
	 * Rows 0 to 2 hold the three warning lines across all four columns. The 50-pixel bottom inset
	 * under the last warning sets them apart from the name label and field in rows 3 and 4.
	 */
	private JPanel displayComponent; // panel

	private String title = SS_Client_Name; // display panel name

	private CommonLabel clWarning1; // warning label

	private CommonLabel clWarning2; // warning label

	private CommonLabel clWarning3; // warning label

	private CommonLabel clClientName; // client name label

	private CommonTextField ctfClientName; // client name field

	private String hName; // first host name

	private String hNameDot; // first host name and dot

	private HostnameValidator hv = new HostnameValidator();

	protected int getNodeID() {
		return 16;
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_ClientName);
	}

	protected JPanel getMyDisplayComponent() {
		Insets rightInset = new Insets(1, 5, 1, 5);
		Insets bottomNInset = new Insets(1, 5, 1, 20);
		// in pixel x/y
		Insets compInset = new Insets(1, 10, 5, 5);
		Insets defInset = new Insets(0, 1, 0, 1);
		JPanel panel = new JPanel(new GridBagLayout());
		clClientName = new CommonLabel(LB_ClientName);
		ctfClientName = new CommonTextField("", 30);
		clWarning1 = new CommonLabel(LB_Warning);
		clWarning2 = new CommonLabel(LB_Changing_Client_Name);
		clWarning3 = new CommonLabel(LB_Netbackup_Unusable);

		GUIHelper.addTo(panel, clWarning1, 0, 0, 4, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 20, 5), 0, 0);
		// ++++ Row 2
		GUIHelper.addTo(panel, clWarning2, 0, 1, 4, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(panel, clWarning3, 0, 2, 4, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 50, 5), 0, 0);
		GUIHelper.addTo(panel, clClientName, 0, 3, 4, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 1, 5), 0, 0);
		GUIHelper.addTo(panel, ctfClientName, 0, 4, 3, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 0), 0, 5);

		return panel;
	}

	protected void setBtnsState() {
		// enable the Reset Button
		btn_reset.setEnabled(true);
		// disable the ResetAll and Defaults Buttons
		btn_resetAll.setEnabled(false);
		btn_defaults.setEnabled(false);
	}

	protected void refreshPanel(boolean refreshNow) {
		// Get the First Host Name
		hName = HPD.getFirstHostName();
		// Per-host properties are keyed as host name, a dot, then the property. For first host
		// "alpha" the client name key is "alpha.CLIENT_NAME".
		hNameDot = hName + ".";

		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another componet.
		// it is OK to update without verifying that this component lost focus.
		if (refreshNow || lastFocus == ctfClientName) {
			// if client name is same in all hosts
			if (HPD.isPropertySame("CLIENT_NAME")) {
				ctfClientName.setText(HPD.getProperty(hNameDot + "CLIENT_NAME"));
			} else {
				// The hosts hold different names, so no single name can be shown and the field is
				// left empty.
				ctfClientName.setText("");
			}

			if (!refreshNow)
				return;
		}
	} // refreshPanel

	// check for valid client name
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		if (e.getSource() == ctfClientName) {
			String tempClName = ctfClientName.getText().trim();
			// An invalid entry is replaced by the first host's stored name. The error dialog is
			// then shown and focus is sent back to the field, so the user has to enter the name
			// again.
			if (!hv.isValid(tempClName)) {
				ctfClientName.setText(HPD.getProperty(HPD.getFirstHostName()
						+ "." + "CLIENT_NAME"));
				AttentionDialog dlg = null;

				dlg = new AttentionDialog(HPD.getInstance(),
						ERROR_Invalid_host_name_Please_enter_again,
						DG_InvalidClientName);
				dlg.setVisible(true);
				dlg.dispose();
				ctfClientName.requestFocus();
			}
		}
	}

	/**
	 * Commits the field to every host. Returns null on success. On an invalid name it restores the
	 * first host's stored name and returns the error message. An empty field is also what the
	 * panel shows when hosts differ. So an empty name is written only when all hosts already share
	 * one name; otherwise each host keeps its own.
	 */
	String updateChangedProperties() {
		String errMesg = null;
		String temp = ctfClientName.getText().trim();
		// Before committing the change, verify the name is valid
		if (!hv.isValid(temp)) {
			ctfClientName.setText(HPD.getProperty(HPD.getFirstHostName() + "."
					+ "CLIENT_NAME"));
			return ERROR_Invalid_host_name_Please_enter_again;
		}

		// if user blanked out the name
		if (temp.length() == 0) {
			// only blank it out when all hosts share the same client name
			if (HPD.isPropertySame("CLIENT_NAME"))
				HPD.setPropertyForAllHosts("CLIENT_NAME", temp);
		} else {
			// use this name for all hosts.
			HPD.setPropertyForAllHosts("CLIENT_NAME", temp);
		}
		return errMesg;
	}

	protected void resetToSaved() {
		// Only acts when this field had focus last; otherwise Reset leaves the client name alone.
		if (lastFocus == ctfClientName)
			HPD.resetPropertyForAllHosts("CLIENT_NAME");
	}

	protected void resetAllToSaved() {
		HPD.resetPropertyForAllHosts("CLIENT_NAME");
	}

	protected void resetToDefaults() {
		HPD.resetToDefaultForAllHosts("CLIENT_NAME");
	}
}
