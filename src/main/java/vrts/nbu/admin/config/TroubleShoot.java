/*
 * Shows two debug-level spinners, one general and one TCP, and moves their values between the HPD
 * property store and the spinners. refreshPanel reads the first host's values into the spinners,
 * and blanks a spinner when HPD.isPropertySame reports false for its property.
 * updateChangedProperties writes each non-blank spinner value to every host. The reset methods
 * restore saved or default values for all hosts. getMyDisplayComponent must run before
 * refreshPanel or updateChangedProperties, because it creates the spinners and labels they use.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;

class TroubleShoot extends ConfigObject implements LocalizedConstants {

	JPanel	displayComponent;

	String  title = SS_Troub_Shoot;

	AutoNumberSpinner   ansGenLevel,
						ansTcpLevel;

	CommonLabel			clGenLevel,
						clTcpLevel;
	// First host name, plain and with a trailing dot
	String	hName, hNameDot;

	String getDisplayName() { return title; }

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_TroubleShooting);
	}

	protected JPanel getMyDisplayComponent() {

		Insets	insets = new Insets(5, 5, 5, 5);

		clGenLevel = new CommonLabel(LB_Gen_Level);
		clTcpLevel = new CommonLabel(LB_Tcp_Level);

		ansGenLevel = new AutoNumberSpinner(5, 0, 0, 2);
		ansTcpLevel = new AutoNumberSpinner(5, 0, 0, 3);

		JPanel p = new JPanel(new GridBagLayout());

		GUIHelper.addTo(p, clGenLevel, 0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets, 0, 0);

		GUIHelper.addTo(p, ansGenLevel, 1, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets, 0, 0);

		GUIHelper.addTo(p, clTcpLevel, 0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets, 0, 0);

		GUIHelper.addTo(p, ansTcpLevel, 1, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets, 0, 0);

		return p;
	}

	protected void refreshPanel(boolean full_refresh) {

		String hostName = HPD.getFirstHostName();
		String hostNameDot = hostName + ".";

		hName = hostName;
		hNameDot = hostNameDot;

		// A partial refresh reloads only the spinner that had focus last; the early return below
		// then skips the TCP block, so unsaved TCP edits stay as they are.
		if (full_refresh || lastFocus == ansGenLevel) {

			try {
				// The first host's value is shown only when isPropertySame is true. Otherwise the
				// spinner is blanked, and updateChangedProperties treats a blank spinner as "not
				// set".
				if (HPD.isPropertySame("Debug_Level")) {
					ansGenLevel.setAllowBlank(false);

					int iDLevel = Integer.parseInt(HPD.getProperty(hostNameDot +
											"Debug_Level"));
					ansGenLevel.setCurrentValue(iDLevel);
				} else {
					ansGenLevel.setAllowBlank(true);
					ansGenLevel.setBlank();
				}
			} catch (NumberFormatException nfe) {
				try {
					int iDLevel = Integer.parseInt(HPD.getDefaultProperty
									("Debug_Level"));
					ansGenLevel.setCurrentValue(iDLevel);
				} catch (NumberFormatException nfnbue) {
					ansGenLevel.setCurrentValue(0);
				}
			}

			if (!full_refresh) return;
		}

		// Same steps as the general level, applied to Debug_TCP.
		if (full_refresh || lastFocus == ansTcpLevel) {
			try {
				if (HPD.isPropertySame("Debug_TCP")) {
					ansTcpLevel.setAllowBlank(false);

					int iDLevel = Integer.parseInt(HPD.getProperty(hostNameDot +
											"Debug_TCP"));
					ansTcpLevel.setCurrentValue(iDLevel);
				} else {
					ansTcpLevel.setAllowBlank(true);
					ansTcpLevel.setBlank();
				}
			} catch (NumberFormatException nfe) {
				try {
					int iDLevel = Integer.parseInt(HPD.getDefaultProperty
											("Debug_TCP"));
					ansTcpLevel.setCurrentValue(iDLevel);
				} catch (NumberFormatException nfnbue) {
					ansTcpLevel.setCurrentValue(0);
				}
			}

			if (!full_refresh) return; 
		}
	}

	protected String updateChangedProperties() {

		// No validation is required here. These components accept only
		// integers.

		// Values are set for every host in the list.

		if (ansGenLevel.isBlank())
			;	// Do nothing! Because this was NOT set.
		else {
			// The value is written as a decimal string to every host; for example, 3 becomes "3".
			int iDV = ansGenLevel.getCurrentValue();

			HPD.setPropertyForAllHosts("Debug_Level", iDV + "");
		}

		if (ansTcpLevel.isBlank())
			;	// Do nothing! Because this was NOT set.
		else {
			int iDV = ansTcpLevel.getCurrentValue();

			HPD.setPropertyForAllHosts("Debug_TCP", iDV + "");
		}

		return null;
	}

	protected void resetToSaved() {

		// Only the property whose spinner had focus last is reset. If neither spinner had focus,
		// nothing is reset.
		if (lastFocus == ansGenLevel) {
			HPD.resetPropertyForAllHosts("Debug_Level");
		} else if (lastFocus == ansTcpLevel)
			HPD.resetPropertyForAllHosts("Debug_TCP");
	}

	protected void resetAllToSaved() {
	
		HPD.resetPropertyForAllHosts("Debug_Level");
		HPD.resetPropertyForAllHosts("Debug_TCP");
	}

	protected void resetToDefaults() {
		// Defaults are restored for both properties on all hosts, whichever spinner has focus.
		HPD.resetToDefaultForAllHosts("Debug_Level");
		HPD.resetToDefaultForAllHosts("Debug_TCP");
	}

	protected int getNodeID() { return 28; }
}

// END OF FILE
