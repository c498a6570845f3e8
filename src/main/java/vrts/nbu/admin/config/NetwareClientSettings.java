/*
 * Builds a settings panel with two tri-state check boxes and a day-count spinner, and keeps it in
 * step with three per-host properties held by HPD. getMyDisplayComponent creates the controls, so
 * it must run before refreshPanel or updateChangedProperties, which use those same fields.
 * refreshPanel shows a value when all hosts agree, and a mixed box or blank spinner when they
 * differ. updateChangedProperties writes back only controls that are neither mixed nor blank, so
 * hosts that differ keep their own values, while the reset methods pass restore work to HPD.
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
import vrts.common.utilities.TriStateCheckBox;

class NetwareClientSettings extends ConfigObject {
    JPanel displayComponent;
    String title = LocalizedConstants.SS_Client_Sets;
    TriStateCheckBox tcbUncompress;
    TriStateCheckBox tcbBackupMigrated;
    CommonLabel clKeepStat1;
    CommonLabel clKeepStat2;
    CommonLabel clDays;
    AutoNumberSpinner ansKeepStat;
	String hName, hNameDot;

    protected int getNodeID() {
	return 34;
    }

    String getDisplayName() {
	return title;
    }

    ImageIcon getImageIcon() { 
	return new ImageIcon(LocalizedConstants.URL_GF_ClientSettings);
    }

    protected JPanel getMyDisplayComponent() {
	tcbUncompress = new TriStateCheckBox(LocalizedConstants.
					     BT_Uncompressfilesbeforebackingup);
	tcbBackupMigrated = new TriStateCheckBox(LocalizedConstants.
						 BT_Backupmigratedfiles);
	clKeepStat1 = new CommonLabel(LocalizedConstants.LB_Keep_Status);
	clKeepStat2 = new CommonLabel(LocalizedConstants.LB_Backups);
	clDays = new CommonLabel(LocalizedConstants.LB_Days);
	ansKeepStat = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);

	// Rows 0 and 1 hold the check boxes, rows 2 and 3 the two label lines, and row 4 a nested
	// panel; every cell anchors WEST with no fill.
	JPanel jp = new JPanel(new GridBagLayout());
	

	GUIHelper.addTo(jp, tcbBackupMigrated, 0, 0, 1, 1,
			0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5, 5, 5, 5), 0, 0);

	GUIHelper.addTo(jp, tcbUncompress, 0, 1, 1, 1,
			0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5, 5, 5, 5), 0, 0);

	// The 20-pixel top inset sets the keep-status group apart from the check boxes, and the
	// 15-pixel left inset indents it.
	GUIHelper.addTo(jp, clKeepStat1, 0, 2, 1, 1,
			0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(20, 15, 0, 5), 0, 0);

	GUIHelper.addTo(jp, clKeepStat2, 0, 3, 1, 1,
			0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 15, 5, 5), 0, 0);

	// The nested grid puts the spinner in column 0 and the days label in column 1 of a single row,
	// so the pair sits together in row 4 of jp.
	JPanel tempJp= new JPanel(new GridBagLayout());

	GUIHelper.addTo(tempJp, ansKeepStat, 0, 1, 1, 1,
			0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 15, 5, 5), 0, 0);

	GUIHelper.addTo(tempJp, clDays, 1, 1, 1, 1,
			0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 5, 5, 5), 0, 0);

	GUIHelper.addTo(jp, tempJp, 0, 4, 1, 1,
			0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0);

	return jp;
    }

    protected void refreshPanel(boolean forceReset) {
		// Keys are host-prefixed: for a first host "alpha", hNameDot is "alpha." and the key read
		// is "alpha.NW_Uncompress". That one host's value is shown only when isPropertySame holds.
		hName = HPD.getFirstHostName();
		hNameDot = hName + ".";

    	// With forceReset every control is refreshed in turn; otherwise only the control equal to
    	// lastFocus is refreshed, and the method returns right after it.
    	if (forceReset || lastFocus == tcbUncompress) {
    		if (HPD.isPropertySame("NW_Uncompress")) {
    			tcbUncompress.setTriStateBehavior(false);
    			// The box is checked only when the stored text equals YES exactly, because
    			// String.equals is case-sensitive.
    			tcbUncompress.setSelected(HPD.getProperty(hNameDot + "NW_Uncompress").equals("YES"));
    		} else {
    			tcbUncompress.setTriStateBehavior(true);
    			// State 1 is the mixed state, which updateChangedProperties skips, so the
    			// differing host values are not overwritten.
    			tcbUncompress.setState(1);
			}
			if (!forceReset) {
				return;
			}
    	}

    	if (forceReset || lastFocus == tcbBackupMigrated) {
    		if (HPD.isPropertySame("NW_Migrated_Files")) {
    			tcbBackupMigrated.setTriStateBehavior(false);
    			tcbBackupMigrated.setSelected(HPD.getProperty(hNameDot + "NW_Migrated_Files").equals("YES"));
    		} else {
    			tcbBackupMigrated.setTriStateBehavior(true);
    			tcbBackupMigrated.setState(1);
			}
			if (!forceReset) {
				return;
			}
    	}

    	if (forceReset || lastFocus == ansKeepStat) {
			try {
				if (HPD.isPropertySame("KEEP_LOGS_DAYS")) {
					ansKeepStat.setAllowBlank(false);
					ansKeepStat.setCurrentValue(Integer.parseInt(HPD.getProperty(hNameDot + "KEEP_LOGS_DAYS")));
				} else {
					// Blank stands for differing values, and a blank spinner is not written back.
					ansKeepStat.setAllowBlank(true);
					ansKeepStat.setBlank();
				}
			} catch (NumberFormatException nfe) {
				// Integer.parseInt rejected the stored text, so the default is parsed instead; a
				// non-numeric default is not caught here and propagates.
				ansKeepStat.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty("KEEP_LOGS_DAYS")));
			}
			if (!forceReset) {
				return;
			}
    	}
    }

    public String updateChangedProperties() {
		int intValue = 0;
    	// A box left in state 1 (mixed) is not written, so each host keeps its own value.
    	if (tcbUncompress.getState() != 1) {
    		HPD.setPropertyForAllHosts("NW_Uncompress",
    		                ConfigObject.getYesNo(tcbUncompress.isSelected()));
    	}
    	if (tcbBackupMigrated.getState() != 1) {
    		HPD.setPropertyForAllHosts("NW_Migrated_Files",
    				        ConfigObject.getYesNo(tcbBackupMigrated.isSelected()));
    	}
    	if (!ansKeepStat.isBlank()) {
    	    intValue = ansKeepStat.getCurrentValue();
    	    // The value is written as decimal text: 7 becomes "7".
    	    HPD.setPropertyForAllHosts("KEEP_LOGS_DAYS", intValue+"");
    	}
	    return null;
    }

    protected void resetToSaved() {
	// Only the property tied to the focused control is restored; if no control matches, nothing
	// happens.
	if (lastFocus == tcbUncompress) {
	    HPD.resetPropertyForAllHosts("NW_Uncompress");
	} else if (lastFocus == tcbBackupMigrated) {
	    HPD.resetPropertyForAllHosts("NW_Migrated_Files");
	} else if (lastFocus == ansKeepStat) {
	    HPD.resetPropertyForAllHosts("KEEP_LOGS_DAYS");
	}
    }

    protected void resetAllToSaved() {
	HPD.resetPropertyForAllHosts("NW_Uncompress");
	HPD.resetPropertyForAllHosts("NW_Migrated_Files");
	HPD.resetPropertyForAllHosts("KEEP_LOGS_DAYS");
    }
    
    protected void resetToDefaults() {
	HPD.resetToDefaultForAllHosts("NW_Uncompress");
	HPD.resetToDefaultForAllHosts("NW_Migrated_Files");
	HPD.resetToDefaultForAllHosts("KEEP_LOGS_DAYS");
    }
}
