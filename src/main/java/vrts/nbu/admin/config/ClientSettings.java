package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
*  The class for displaying and configuring
*  Client Settings.
* 
*/
class ClientSettings extends ConfigObject implements LocalizedConstants {
	/**
	 * Panel for eight client settings. Each is stored per host and edited as one value for all
	 * hosts. Every property key appears in refreshPanel, updateChangedProperties, resetToSaved,
	 * resetAllToSaved and resetToDefaults, so a new setting has to be added to all five.
	 */
	JPanel displayComponent; // panel

	String title = SS_Client_Sets; // display panel name

	// CommonLabel components
	CommonLabel clSec;

	CommonLabel clWaitTime;

	CommonLabel clSec2;

	CommonLabel clDays;

	CommonLabel clMsgs;

	CommonLabel clKB;

	CommonLabel clMin;

	CommonLabel clTimeOverlap;

	CommonLabel clCommBufSize;

	CommonLabel clMaxErrors1;

	CommonLabel clKeepStat1;

	CommonLabel clUserDirTimeOuts;

	CommonLabel clKeepStat2;

	CommonLabel clMaxErrors2;

	// AutoNumberSpinner components
	AutoNumberSpinner ansWaitTime;

	AutoNumberSpinner ansTimeOverlap;

	AutoNumberSpinner ansCommBufSize;

	AutoNumberSpinner ansMaxErrors;

	AutoNumberSpinner ansKeepStat;

	AutoNumberSpinner ansUserDirTimeOuts;

	// TriStateCheckBox components
	TriStateCheckBox tcbPerInc;

	TriStateCheckBox tcbPerDefSearch;

	protected int getNodeID() {
		return 26;
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_ClientSettings);
	}

	protected JPanel getMyDisplayComponent() {
		// instantiate CommonLabel Components

		clWaitTime = new CommonLabel(LB_Wait_Time);

		// instantiate AutoNumberSpinner Components

		ansWaitTime = new AutoNumberSpinner(5, 0, 300, 32767);
		ansTimeOverlap = new AutoNumberSpinner(5, 0, 0, 32767);
		ansCommBufSize = new AutoNumberSpinner(5, 0, 0, 32767);
		ansMaxErrors = new AutoNumberSpinner(5, 0, 0, 32767);
		ansKeepStat = new AutoNumberSpinner(5, 0, 0, 32767);
		ansUserDirTimeOuts = new AutoNumberSpinner(5, 0, 0, 32767);

		// instantiate TriStateCheckBox Components
		tcbPerInc = new TriStateCheckBox(BT_Perform_Incrementals);
		tcbPerDefSearch = new TriStateCheckBox(BT_Perform_Def_Search);

		clTimeOverlap = new CommonLabel(LB_Time_Overlap);
		clCommBufSize = new CommonLabel(LB_Comm_Buffer_Size);
		clMin = new CommonLabel(LB_Min);
		clSec2 = new CommonLabel(LB_Sec);
		clMaxErrors1 = new CommonLabel(LB_Max_Err);
		clMaxErrors2 = new CommonLabel(LB_For_Server);
		clKeepStat1 = new CommonLabel(LB_Keep_Status);
		clKeepStat2 = new CommonLabel(LB_Backups);
		clMsgs = new CommonLabel(LB_Messages);
		clDays = new CommonLabel(LB_Days);
		clKB = new CommonLabel(LB_KB);
		clUserDirTimeOuts = new CommonLabel(LB_UserDir_Timeouts);
		clSec = new CommonLabel(LB_Sec);

		// end component instantiation

		// set insets for components
		Insets leftInset = new Insets(0, 5, 0, 5);
		Insets bottomNInset = new Insets(0, 5, 15, 5); // used for line 2
		Insets bottomEInset = new Insets(0, 15, 0, 5); // add padding to the far
														// left
		Insets bottomEnInset = new Insets(0, 15, 15, 5); // add padding to the left
															// and bottom
		Insets compEnInset = new Insets(0, 5, 15, 5); // add padding to the
														// bottom
		Insets radBInset = new Insets(3, 15, 0, 5);
		Insets compInset = new Insets(0, 5, 0, 5); // add padding on the sides
		Insets nxtLnInset = new Insets(5, 5, 0, 5); // one line down
		Insets bottomNeInset = new Insets(1, 5, 1, 20); // in pixel x/y
		Insets compnInset = new Insets(1, 10, 5, 5); // in pixel
														// x/y
		Insets defInset = new Insets(0, 1, 0, 1); // thin border around the
													// groups

		// allow 0 as a value for the wait time
		long allowLongsArr[] = { 0 };
		ansWaitTime.setAllowedLongs(allowLongsArr);

		// set GridBagLayout for component
		JPanel panel = new JPanel(new GridBagLayout());

		// add components to component GridBagLayout and layout
		// top group (Archive Bit)
		JComponent panel2 = new JPanel(new GridBagLayout());
		panel2.setBorder(new TitledBorder(SS_Archive_Bit));

		// define the manager for 4 items

		// items for panel2 displays
		GUIHelper.addTo(panel2, clWaitTime, 0, 0, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				compInset, 80, 0);
		GUIHelper.addTo(panel2, ansWaitTime, 0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, compInset, 0,
				0);
		GUIHelper.addTo(panel2, clSec, 1, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, compInset, 0,
				0);
		GUIHelper.addTo(panel2, tcbPerInc, 0, 2, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				compInset, 90, 0);

		// bottom group	
		JPanel panel3 = new JPanel(new GridBagLayout());
		// add items to panel3
		GUIHelper.addTo(panel3, clTimeOverlap, 0, 0, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				compInset, 0, 0);
		GUIHelper.addTo(panel3, clCommBufSize, 2, 0, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomEInset, 0, 0);

		// Spinners sit in columns 0 and 2, with their unit labels in columns 1 and 3. The label
		// rows above each spinner span its pair of columns.
		GUIHelper.addTo(panel3, ansTimeOverlap, 0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomNInset, 0, 0);
		
		GUIHelper.addTo(panel3, clMin, 1, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomNInset, 0, 0);
		
		GUIHelper.addTo(panel3, ansCommBufSize, 2, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomEnInset, 0, 0);
		
		GUIHelper.addTo(panel3, clKB, 3, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomNInset, 0, 0);

		GUIHelper.addTo(panel3, clMaxErrors1, 0, 2, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				compInset, 0, 0);

		// The user-directed timeout label shares row 3 with the second max-errors line, so both
		// spinners line up on row 4.
		GUIHelper.addTo(panel3, clUserDirTimeOuts, 2, 3, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomEInset, 0, 0);
		
		GUIHelper.addTo(panel3, clMaxErrors2, 0, 3, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				compInset, 0, 0);

		GUIHelper.addTo(panel3, ansMaxErrors, 0, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomNInset, 0, 0);
		GUIHelper.addTo(panel3, clMsgs, 1, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomNInset, 0, 0);
		
		GUIHelper.addTo(panel3, ansUserDirTimeOuts, 2, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomEnInset, 0, 0);
		
		
        GUIHelper.addTo(panel3, clSec2, 3, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				bottomNInset, 0, 0);

		GUIHelper.addTo(panel3, clKeepStat1, 0, 5, 4, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				compInset, 0, 0);
		GUIHelper.addTo(panel3, clKeepStat2, 0, 6, 4, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				compInset, 0, 0);
		
		GUIHelper.addTo(panel3, ansKeepStat, 0, 7, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				compInset, 0, 0);
		GUIHelper.addTo(panel3, clDays, 1, 7, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				compInset, 0, 0);
		
		GUIHelper.addTo(panel3, tcbPerDefSearch, 0, 8, 4, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				nxtLnInset, 0, 0);

		// define the manager for panel
		GUIHelper.addTo(panel, panel2, 0, 0, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, defInset, 0,
				0);
		GUIHelper.addTo(panel, panel3, 0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, defInset, 0,
				0);

		return panel;
	}

	/**
	 * Every setting follows the same pattern. With refreshNow, every setting is reloaded.
	 * Otherwise only the block whose component had focus last runs, and it then returns, so a
	 * focus change touches at most one setting. A value that differs between hosts shows as a
	 * blank spinner or as a tri-state box in state 1.
	 */
	protected void refreshPanel(boolean refreshNow) {
		// get First host name
		String firstHostName = HPD.getFirstHostName();
		// Keys are host name, a dot, then the property. For host "alpha" the wait time key is
		// "alpha.Clear_Archive_Bit_Incr_Wait".
		String fHN = firstHostName + ".";

		// Clear_Archive_Bit_Incr_Wait/Clear Archive Bit
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another componet.
		// it is OK to update without verifying that this component lost focus.
		if (refreshNow || lastFocus == ansWaitTime) {
			try {
				if (HPD.isPropertySame("Clear_Archive_Bit_Incr_Wait")) {
					// Blank is permitted only in the mixed case; a value shared by all hosts is
					// always shown as a number.
					ansWaitTime.setAllowBlank(false);
					ansWaitTime.setCurrentValue(Integer.parseInt(HPD
							.getProperty(fHN + "Clear_Archive_Bit_Incr_Wait")));
				} else {
					ansWaitTime.setAllowBlank(true);
					ansWaitTime.setBlank();
				}
			} catch (NumberFormatException nfEx) {
				// A stored value that does not parse as an int falls back to the default. If the
				// default does not parse either, the exception is not caught and leaves
				// refreshPanel.
				ansWaitTime.setCurrentValue(Integer.parseInt(HPD
						.getDefaultProperty("Clear_Archive_Bit_Incr_Wait")));
			}
			if (!refreshNow)
				return;
		}

		// Use_Archive_Bit/Perform incr backups
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another
		// component. It is OK to update without verifying that this
		// component lost focus.
		if (refreshNow || lastFocus == tcbPerInc) {
			if (HPD.isPropertySame("Use_Archive_Bit")) {
				tcbPerInc.setTriStateBehavior(false);
				// Only the exact string "YES" checks the box. Any other value, including "yes",
				// shows it unchecked.
				tcbPerInc.setSelected(HPD.getProperty(fHN + "Use_Archive_Bit")
						.equals("YES"));
			} else {
				tcbPerInc.setTriStateBehavior(true);
				// State 1 marks the mixed case. While the box stays in it, updateChangedProperties
				// writes nothing for this setting.
				tcbPerInc.setState(1);
			}
			if (!refreshNow)
				return;
		}

		// Time_Overlap/Time Overlap
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another
		// component. It is OK to update without verifying that this
		// component lost focus.
		if (refreshNow || lastFocus == ansTimeOverlap) {
			try {
				if (HPD.isPropertySame("Time_Overlap")) {
					ansTimeOverlap.setAllowBlank(false);
					ansTimeOverlap.setCurrentValue(Integer.parseInt(HPD
							.getProperty(fHN + "Time_Overlap")));
				} else {
					ansTimeOverlap.setAllowBlank(true);
					ansTimeOverlap.setBlank();
				}
			} catch (NumberFormatException nfEx) {
				ansTimeOverlap.setCurrentValue(Integer.parseInt(HPD
						.getDefaultProperty("Time_Overlap")));
			}
			if (!refreshNow)
				return;
		}

		// Buffer_Size/Comm Buffer Size
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another
		// component. It is OK to update without verifying that this
		// component lost focus.
		if (refreshNow || lastFocus == ansCommBufSize) {
			try {
				if (HPD.isPropertySame("Buffer_Size")) {
					ansCommBufSize.setAllowBlank(false);
					ansCommBufSize.setCurrentValue(Integer.parseInt(HPD
							.getProperty(fHN + "Buffer_Size")));
				} else {
					ansCommBufSize.setAllowBlank(true);
					ansCommBufSize.setBlank();
				}
			} catch (NumberFormatException nfEx) {
				ansCommBufSize.setCurrentValue(Integer.parseInt(HPD
						.getDefaultProperty("Buffer_Size")));
			}
			if (!refreshNow)
				return;
		}

		// Error_Messages_Max/Max Err For Server
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another
		// component. It is OK to update without verifying that this
		// component lost focus.
		if (refreshNow || lastFocus == ansMaxErrors) {
			try {
				if (HPD.isPropertySame("Error_Messages_Max")) {
					ansMaxErrors.setAllowBlank(false);
					ansMaxErrors.setCurrentValue(Integer.parseInt(HPD
							.getProperty(fHN + "Error_Messages_Max")));
				} else {
					ansMaxErrors.setAllowBlank(true);
					ansMaxErrors.setBlank();
				}
			} catch (NumberFormatException nfEx) {
				ansMaxErrors.setCurrentValue(Integer.parseInt(HPD
						.getDefaultProperty("Error_Messages_Max")));
			}
			if (!refreshNow)
				return;
		}

		// KEEP_LOGS_DAYS/Backups
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another
		// component. It is OK to update without verifying that this
		// component lost focus.
		if (refreshNow || lastFocus == ansKeepStat) {
			try {
				if (HPD.isPropertySame("KEEP_LOGS_DAYS")) {
					ansKeepStat.setAllowBlank(false);
					ansKeepStat.setCurrentValue(Integer.parseInt(HPD.getProperty(fHN + "KEEP_LOGS_DAYS")));
				} else {
					ansKeepStat.setAllowBlank(true);
					ansKeepStat.setBlank();
				}
			} catch (NumberFormatException nfEx) {
				ansKeepStat.setCurrentValue(Integer.parseInt(HPD
						.getDefaultProperty("KEEP_LOGS_DAYS")));
			}
			if (!refreshNow)
				return;
		}

		// User_Directed_Timeout/User Directed Timeouts
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another
		// component. It is OK to update without verifying that this
		// component lost focus.
		if (refreshNow || lastFocus == ansUserDirTimeOuts) {
			try {
				if (HPD.isPropertySame("User_Directed_Timeout")) {
					ansUserDirTimeOuts.setAllowBlank(false);
					ansUserDirTimeOuts.setCurrentValue(Integer.parseInt(HPD.getProperty(fHN + "User_Directed_Timeout")));
				} else {
					ansUserDirTimeOuts.setAllowBlank(true);
					ansUserDirTimeOuts.setBlank();
				}
			} catch (NumberFormatException nfEx) {
				ansUserDirTimeOuts.setCurrentValue(Integer.parseInt(HPD
						.getDefaultProperty("User_Directed_Timeout")));
			}
			if (!refreshNow)
				return;
		}

		// Perform_Default_Search/Perform Default Search
		// update the display according to HPD
		// if this component is supposed to show latest properties or
		// if we are here as a result of a focus-lost on this component
		// Note: we can be here as a result of focus lost from another
		// component. It is OK to update without verifying that this
		// component lost focus.
		if (refreshNow || lastFocus == tcbPerDefSearch) {
			if (HPD.isPropertySame("Perform_Default_Search")) {
				tcbPerDefSearch.setTriStateBehavior(false);
				tcbPerDefSearch.setSelected(HPD.getProperty(fHN
						+ "Perform_Default_Search").equals("YES"));
			} else {
				tcbPerDefSearch.setTriStateBehavior(true);
				tcbPerDefSearch.setState(1);
			}
			if (!refreshNow)
				return;
		}
	} // refreshPanel

	/**
	 * Writes each edited setting to every host as a decimal string; a wait time of 300 is stored
	 * as "300". A blank spinner or a box in state 1 is skipped, so the hosts keep their own
	 * differing values. Always returns null, since this panel reports no input error.
	 */
	String updateChangedProperties() {
		int temp = 0;
		String errInput = null;
		if (!ansWaitTime.isBlank()) {
			temp = ansWaitTime.getCurrentValue();
			HPD.setPropertyForAllHosts("Clear_Archive_Bit_Incr_Wait", temp
					+ "");
		}

		if (tcbPerInc.getState() != 1)
			HPD.setPropertyForAllHosts("Use_Archive_Bit",
					getYesNo(tcbPerInc.isSelected()));

		if (!ansTimeOverlap.isBlank()) {
			temp = ansTimeOverlap.getCurrentValue();
			HPD.setPropertyForAllHosts("Time_Overlap", temp + "");
		}

		if (!ansCommBufSize.isBlank()) {
			temp = ansCommBufSize.getCurrentValue();
			HPD.setPropertyForAllHosts("Buffer_Size", temp + "");
		}

		if (!ansMaxErrors.isBlank()) {
			temp = ansMaxErrors.getCurrentValue();
			HPD.setPropertyForAllHosts("Error_Messages_Max", temp + "");
		}

		if (!ansKeepStat.isBlank()) {
			temp = ansKeepStat.getCurrentValue();
			HPD.setPropertyForAllHosts(
					"KEEP_LOGS_DAYS", temp + "");
		}

		if (!ansUserDirTimeOuts.isBlank()) {
			temp = ansUserDirTimeOuts.getCurrentValue();
			HPD.setPropertyForAllHosts("User_Directed_Timeout",
					temp + "");
		}

		if (tcbPerDefSearch.getState() != 1)
			HPD.setPropertyForAllHosts("Perform_Default_Search",
					getYesNo(tcbPerDefSearch.isSelected()));

		return errInput;
	}

	/**
	 * Resets only the setting whose component had focus last. If focus was on none of them,
	 * nothing is reset.
	 */
	protected void resetToSaved() {
		if (lastFocus == ansWaitTime) {
			HPD.resetPropertyForAllHosts("Clear_Archive_Bit_Incr_Wait");
		} else if (lastFocus == tcbPerInc) {
			HPD.resetPropertyForAllHosts("Use_Archive_Bit");
		} else if (lastFocus == ansTimeOverlap) {
			HPD.resetPropertyForAllHosts("Time_Overlap");
		} else if (lastFocus == ansCommBufSize) {
			HPD.resetPropertyForAllHosts("Buffer_Size");
		} else if (lastFocus == ansMaxErrors) {
			HPD.resetPropertyForAllHosts("Error_Messages_Max");
		} else if (lastFocus == ansKeepStat) {
			HPD.resetPropertyForAllHosts("KEEP_LOGS_DAYS");
		} else if (lastFocus == ansUserDirTimeOuts) {
			HPD.resetPropertyForAllHosts("User_Directed_Timeout");
		} else if (lastFocus == tcbPerDefSearch) {
			HPD.resetPropertyForAllHosts("Perform_Default_Search");
		}
	}

	/**
	 * Restores the saved value of all eight settings on every host, whatever had focus.
	 */
	protected void resetAllToSaved() {
		HPD.resetPropertyForAllHosts("Clear_Archive_Bit_Incr_Wait");
		HPD.resetPropertyForAllHosts("Use_Archive_Bit");
		HPD.resetPropertyForAllHosts("Time_Overlap");
		HPD.resetPropertyForAllHosts("Buffer_Size");
		HPD.resetPropertyForAllHosts("Error_Messages_Max");
		HPD.resetPropertyForAllHosts("KEEP_LOGS_DAYS");
		HPD.resetPropertyForAllHosts("User_Directed_Timeout");
		HPD.resetPropertyForAllHosts("Perform_Default_Search");
	}

	/**
	 * Sets all eight settings back to their defaults on every host.
	 */
	protected void resetToDefaults() {
		HPD.resetToDefaultForAllHosts("Clear_Archive_Bit_Incr_Wait");
		HPD.resetToDefaultForAllHosts("Use_Archive_Bit");
		HPD.resetToDefaultForAllHosts("Time_Overlap");
		HPD.resetToDefaultForAllHosts("Buffer_Size");
		HPD.resetToDefaultForAllHosts("Error_Messages_Max");
		HPD.resetToDefaultForAllHosts("KEEP_LOGS_DAYS");
		HPD.resetToDefaultForAllHosts("User_Directed_Timeout");
		HPD.resetToDefaultForAllHosts("Perform_Default_Search");
	}
}
