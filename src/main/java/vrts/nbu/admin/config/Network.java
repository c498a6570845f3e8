/*
 * Builds a panel of three numeric spinners and keeps them in step with three per-host properties
 * held by HPD. getMyDisplayComponent must run first, because refreshPanel and
 * updateChangedProperties use the spinner fields it creates. refreshPanel fills a spinner when all
 * hosts agree and blanks it when they differ, and falls back to the default, then to 0, on
 * unparsable text. updateChangedProperties writes every non-blank spinner to all hosts, while the
 * reset methods restore one property for the focused spinner or all three properties.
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

class Network extends ConfigObject 
	implements LocalizedConstants 
{

    JPanel displayComponent;
    String title = LocalizedConstants.SS_Network;
    AutoNumberSpinner ansCSPort;
    AutoNumberSpinner ansRSPort;
    AutoNumberSpinner ansDHCP;
    CommonLabel clCSPort;
    CommonLabel clRSPort;
    CommonLabel clDHCP;
	String hName, hNameDot;

    String getDisplayName() {
	return title;
    }

    ImageIcon getImageIcon() {
	return new ImageIcon(LocalizedConstants.URL_GF_Network);
    }

    protected JPanel getMyDisplayComponent() {
	// i3 leaves a 15-pixel gap under each spinner to separate the pairs, and i4 adds 25 pixels to
	// the right of each label.
	Insets i1 = new Insets(5, 5, 5, 5);
	Insets i2 = new Insets(0, 5, 0, 5);
	Insets i3 = new Insets(0, 0, 15, 0);
	Insets i4 = new Insets(0, 0, 0, 25);
	clCSPort = new CommonLabel(LocalizedConstants.LB_BPCD);
	clRSPort = new CommonLabel(LocalizedConstants.LB_BPRD);
	clDHCP = new CommonLabel(LocalizedConstants.LB_Announce_DHCP);
	ansCSPort = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
	ansRSPort = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
	ansDHCP = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);

	JPanel jp = new JPanel(new GridBagLayout());
        // Labels sit in the even rows 0, 2 and 4, with each spinner directly under its label in
        // rows 1, 3 and 5. Labels fill their cells (BOTH), while spinners keep their preferred
        // size (NONE).
        GUIHelper.addTo(jp, clCSPort, 0, 0, 1, 1,
                        0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        i4, 0, 0);

	GUIHelper.addTo(jp, ansCSPort, 0, 1, 1, 1,
                        0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        i3, 0, 0);
        GUIHelper.addTo(jp, clRSPort, 0, 2, 1, 1,
                        0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        i4, 0, 0);

	GUIHelper.addTo(jp, ansRSPort, 0, 3, 1, 1,
                        0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        i3, 0, 0);
         GUIHelper.addTo(jp, clDHCP, 0, 4, 1, 1,
                        0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        i4, 0, 0);

	GUIHelper.addTo(jp, ansDHCP, 0, 5, 1, 1,
                        0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        i3, 0, 0);
	return jp;

    }


    protected void refreshPanel(boolean forceReset) {
		// Keys are host-prefixed: for a first host "alpha", the key read is "alpha.Port_BPCD".
		// That host's value is shown only when isPropertySame reports agreement.
		hName = HPD.getFirstHostName();
		hNameDot = hName + ".";

		// With forceReset all three spinners are refreshed; otherwise only the spinner equal to
		// lastFocus is refreshed, followed by an early return.
		if (forceReset || lastFocus == ansCSPort) {
    		try {
				if (HPD.isPropertySame("Port_BPCD")) {
					ansCSPort.setAllowBlank(false);
					ansCSPort.setCurrentValue(Integer.parseInt(HPD.getProperty(hNameDot+"Port_BPCD")));
    			} else {
					ansCSPort.setAllowBlank(true);
					// A blank spinner marks differing host values and is skipped by
					// updateChangedProperties.
					ansCSPort.setBlank();
				}
			} catch (NumberFormatException nfe1) {
				try {
					ansCSPort.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("Port_BPCD")));
				} catch (NumberFormatException nfe2) {
					ansCSPort.setCurrentValue(0);
				}
			}
			if (!forceReset) {
				return;
			}
    	}

    	if (forceReset || lastFocus == ansRSPort) {
			try {
				if (HPD.isPropertySame("Port_BPRD")) {
					ansRSPort.setAllowBlank(false);
					ansRSPort.setCurrentValue(Integer.parseInt(HPD.getProperty(hNameDot+"Port_BPRD")));
				} else {
					ansRSPort.setAllowBlank(true);
					ansRSPort.setBlank();
				}
			} catch (NumberFormatException nfe1) {
				try {
					ansRSPort.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("Port_BPRD")));
				} catch (NumberFormatException nfe2) {
					ansRSPort.setCurrentValue(0);
				}
			}
			if (!forceReset) {
				return;
			}
    	}

    	if (forceReset || lastFocus == ansDHCP) {
			try {
				if (HPD.isPropertySame("Announce_DHCP_Interval")) {
					ansDHCP.setAllowBlank(false);
					ansDHCP.setCurrentValue(Integer.parseInt(HPD.getProperty(hNameDot+"Announce_DHCP_Interval")));
				} else {
					ansDHCP.setAllowBlank(true);
					ansDHCP.setBlank();
				}
			} catch (NumberFormatException nfe1) {
				try {
					ansDHCP.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("Announce_DHCP_Interval")));
				} catch (NumberFormatException nfe2) {
					ansDHCP.setCurrentValue(0);
				}
			}
			if (!forceReset) {
				return;
			}
    	}
    }

    protected  String updateChangedProperties() {
		int intValue = 0;
    	// Blank spinners are skipped, so hosts with differing values are not overwritten; each
    	// written value becomes decimal text, e.g. 13782 becomes "13782".
    	if (!ansCSPort.isBlank()) {
	    	intValue = ansCSPort.getCurrentValue();
		    HPD.setPropertyForAllHosts("Port_BPCD", intValue+"");
    	}
    	if (!ansRSPort.isBlank()) {
	    	intValue = ansRSPort.getCurrentValue();
		    HPD.setPropertyForAllHosts("Port_BPRD", intValue+"");
    	}
    	if (!ansDHCP.isBlank()) {
		    intValue = ansDHCP.getCurrentValue();
		    HPD.setPropertyForAllHosts("Announce_DHCP_Interval", intValue+"");
    	}
	    // The method always returns null after the writes.
	    return null;
    }

    protected void resetToSaved() {
	// Only the property tied to the focused spinner is restored; if no spinner matches lastFocus,
	// nothing happens.
	if (lastFocus == ansCSPort) {
	    HPD.resetPropertyForAllHosts("Port_BPCD");
	} else if (lastFocus == ansRSPort) {
	    HPD.resetPropertyForAllHosts("Port_BPRD");
	} else if (lastFocus == ansDHCP) {
	    HPD.resetPropertyForAllHosts("Announce_DHCP_Interval");
	}
    }

    protected void resetAllToSaved() {
	HPD.resetPropertyForAllHosts("Port_BPCD");
	HPD.resetPropertyForAllHosts("Port_BPRD");
	HPD.resetPropertyForAllHosts("Announce_DHCP_Interval");
    }
    
    protected void resetToDefaults() {
	// Unlike resetAllToSaved, these calls go to resetToDefaultForAllHosts for all three
	// properties.
	HPD.resetToDefaultForAllHosts("Port_BPCD");
	HPD.resetToDefaultForAllHosts("Port_BPRD");
	HPD.resetToDefaultForAllHosts("Announce_DHCP_Interval");
    }

    protected int getNodeID() {
	return 29;
    }
}
