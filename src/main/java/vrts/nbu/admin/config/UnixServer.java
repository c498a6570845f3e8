/*
 * Builds a settings panel of three numeric spinners, each with a label above it and a unit label
 * beside it, and moves their values between the panel and the HPD property store.
 * getMyDisplayComponent creates the labels and spinners, so it must run before refreshPanel,
 * updateChangedProperties or resetToSaved use them. refreshPanel loads each spinner from the first
 * host's prefixed property, or blanks it when isPropertySame returns false.
 * updateChangedProperties writes every non-blank spinner to all hosts. The reset methods act on
 * the store, either for the spinner that last had focus or for all three keys.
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

class UnixServer extends ConfigObject implements LocalizedConstants {
	JPanel displayComponent;
	CommonLabel clApolloRestoreTimeout, clMaxRestoreChars, clNFSAccessTimeout;
	CommonLabel clChars, clSeconds, clSeconds1;
	/**
	 * These spinners stay null until getMyDisplayComponent runs; refreshPanel,
	 * updateChangedProperties and resetToSaved read them or compare them with lastFocus.
	 */
	AutoNumberSpinner ansApolloRestoreTimeout, ansMaxRestoreChars,
			ansNFSAccessTimeout;

	String title;

	UnixServer() {

		title = SS_UnixServer;

	}

	// Methods overridden from ConfigObject
	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_UnixServer);
	}

	protected JPanel getMyDisplayComponent() {

		// Create the labels.
		clApolloRestoreTimeout = new CommonLabel(LB_Apollo_restore_timeout);
		clMaxRestoreChars = new CommonLabel(LB_Maximum_restore);
		clNFSAccessTimeout = new CommonLabel(LB_NFS_access_timeout);
		clChars = new CommonLabel(LB_chars);
		clSeconds = new CommonLabel(LB_sec);
		clSeconds1 = new CommonLabel(LB_sec);

		ansApolloRestoreTimeout = new AutoNumberSpinner(5, 0, 0, 32767);
		ansMaxRestoreChars = new AutoNumberSpinner(5, 0, 1000, 26000);
		ansNFSAccessTimeout = new AutoNumberSpinner(5, 0, 0, 32767);

		// Insets are (top, left, bottom, right): 15 below each spinner row separates one setting
		// from the next, 5 puts a gap between a spinner and its unit label, and each top label
		// gets 5 on its right.
		Insets SpinnerSpacing = new Insets(0, 0, 15, 0);
		Insets UnitSpacing = new Insets(0, 5, 15, 0);
		Insets ZeroInset = new Insets(0, 0, 0, 5);

		JPanel jp = new JPanel(new GridBagLayout());

		// Apollo restore timeout
		int yval = 0;
		int xval = 0;
		GUIHelper.addTo(jp, clApolloRestoreTimeout, xval, yval, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, ZeroInset, 0,
				0);

		// A nested panel keeps the spinner and its unit label side by side in a single cell of the
		// outer grid, at columns 0 and 1 of its own grid.
		JPanel innerRestorePanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(innerRestorePanel, ansApolloRestoreTimeout, 0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				SpinnerSpacing, 0, 0);
		GUIHelper.addTo(innerRestorePanel, clSeconds, 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, UnitSpacing,
				0, 0);
		// Put the spinner panel below the label.
		yval++;
		GUIHelper.addTo(jp, innerRestorePanel, xval, yval, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, 0, 0, 0), 0, 0);

		// Maximum restore argument length
		xval = 0;
		yval++;
		GUIHelper.addTo(jp, clMaxRestoreChars, xval, yval, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, ZeroInset, 0,
				0);

		JPanel innerRestoreCharsPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(innerRestoreCharsPanel, ansMaxRestoreChars, 0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				SpinnerSpacing, 0, 0);
		GUIHelper.addTo(innerRestoreCharsPanel, clChars, 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, UnitSpacing,
				0, 0);
		// Put the spinner panel below the label.
		yval++;
		GUIHelper.addTo(jp, innerRestoreCharsPanel, xval, yval, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, 0, 0, 0), 0, 0);

		// NFS access timeout
		xval = 0;
		yval++;
		GUIHelper.addTo(jp, clNFSAccessTimeout, xval, yval, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, ZeroInset, 0,
				0);

		JPanel innerNFSAccessPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(innerNFSAccessPanel, ansNFSAccessTimeout, 0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				SpinnerSpacing, 0, 0);
		GUIHelper.addTo(innerNFSAccessPanel, clSeconds1, 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, UnitSpacing,
				0, 0);
		// Put the spinner panel below the label.
		yval++;
		GUIHelper.addTo(jp, innerNFSAccessPanel, xval, yval, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0);

		return jp;
	}

	protected void refreshPanel(boolean clear) {

		// Values are read under a host-qualified key: for a first host named "alpha" the key is
		// "alpha.NFS_ACCESS_TIMEOUT".
		String currentInstance = HPD.getFirstHostName();
		String prefix = currentInstance + ".";

		int currentValue = 0;

		// Apollo Restore timeout

		if (clear || lastFocus == ansApolloRestoreTimeout) {
			try {
				// When the property is the same, the spinner may not be blank and shows the parsed
				// value; otherwise it is allowed blank and is cleared.
				if (HPD.isPropertySame("APOLLO_RESTORE_TIMEOUT")) {
					ansApolloRestoreTimeout.setAllowBlank(false);
					ansApolloRestoreTimeout.setCurrentValue(Integer.parseInt(HPD
							.getProperty(prefix + "APOLLO_RESTORE_TIMEOUT")));
				} else {
					ansApolloRestoreTimeout.setAllowBlank(true);
					ansApolloRestoreTimeout.setBlank();
				}
			} catch (NumberFormatException e) {
				int defaultValue = Integer.parseInt(HPD
						.getDefaultProperty("APOLLO_RESTORE_TIMEOUT"));
				ansApolloRestoreTimeout.setCurrentValue(defaultValue);
			}
		}

		// Max Apollo
		if (clear || lastFocus == ansMaxRestoreChars) {
			try {
				if (HPD.isPropertySame("MAX_APOLLO_RESTORE_ARG_CHARS")) {
					ansMaxRestoreChars.setAllowBlank(false);
					ansMaxRestoreChars
							.setCurrentValue(Integer.parseInt(HPD
									.getProperty(prefix
											+ "MAX_APOLLO_RESTORE_ARG_CHARS")));
				} else {
					ansMaxRestoreChars.setAllowBlank(true);
					ansMaxRestoreChars.setBlank();
				}
			} catch (NumberFormatException e) {
				int defaultValue = Integer.parseInt(HPD
						.getDefaultProperty("MAX_APOLLO_RESTORE_ARG_CHARS"));
				ansMaxRestoreChars.setCurrentValue(defaultValue);
			}
		}

		if (clear || lastFocus == ansNFSAccessTimeout) {
			// NFS access timeout
			try {
				if (HPD.isPropertySame("NFS_ACCESS_TIMEOUT")) {
					ansNFSAccessTimeout.setAllowBlank(false);
					ansNFSAccessTimeout
							.setCurrentValue(Integer.parseInt(HPD
									.getProperty(prefix
											+ "NFS_ACCESS_TIMEOUT")));
				} else {
					ansNFSAccessTimeout.setAllowBlank(true);
					ansNFSAccessTimeout.setBlank();
				}
			} catch (NumberFormatException e) {
				int defaultValue = Integer.parseInt(HPD
						.getDefaultProperty("NFS_ACCESS_TIMEOUT"));
				ansNFSAccessTimeout.setCurrentValue(defaultValue);
			}
		}
	}

	/**
	 * Each non-blank spinner is written to every host. A blank spinner, which refreshPanel leaves
	 * when isPropertySame returns false, makes no write, so its property is not set. The method
	 * always returns null.
	 */
	String updateChangedProperties() {

		String errMsg = null;
		int currentValue = 0;

		if (!ansApolloRestoreTimeout.isBlank()) {

			currentValue = ansApolloRestoreTimeout.getCurrentValue();

			// Appending "" turns the int into its decimal text, so 300 is stored as "300".
			HPD.setPropertyForAllHosts("APOLLO_RESTORE_TIMEOUT", currentValue
					+ "");
		}

		if (!ansMaxRestoreChars.isBlank()) {

			currentValue = ansMaxRestoreChars.getCurrentValue();

			HPD.setPropertyForAllHosts("MAX_APOLLO_RESTORE_ARG_CHARS",
					currentValue + "");

		}

		if (!ansNFSAccessTimeout.isBlank()) {

			currentValue = ansNFSAccessTimeout.getCurrentValue();
			HPD.setPropertyForAllHosts("NFS_ACCESS_TIMEOUT", currentValue
					+ "");
		}

		return null; // no errors
	}

	protected void resetToSaved() {

		// Only the focused spinner's key is reset; if lastFocus is none of the three spinners,
		// nothing happens.
		if (lastFocus == ansApolloRestoreTimeout) {
			HPD.resetPropertyForAllHosts("APOLLO_RESTORE_TIMEOUT");
		} else if (lastFocus == ansMaxRestoreChars) {
			HPD.resetPropertyForAllHosts("MAX_APOLLO_RESTORE_ARG_CHARS");
		} else if (lastFocus == ansNFSAccessTimeout) {
			HPD.resetPropertyForAllHosts("NFS_ACCESS_TIMEOUT");
		}
	}

	/**
	 * All three keys are reset to their saved values, whatever has focus.
	 */
	protected void resetAllToSaved() {

		HPD.resetPropertyForAllHosts("APOLLO_RESTORE_TIMEOUT");
		HPD.resetPropertyForAllHosts("MAX_APOLLO_RESTORE_ARG_CHARS");
		HPD.resetPropertyForAllHosts("NFS_ACCESS_TIMEOUT");
	}

	/**
	 * All three keys go to their defaults for every host, which resetToDefaultForAllHosts does per
	 * key.
	 */
	protected void resetToDefaults() {

		HPD.resetToDefaultForAllHosts("APOLLO_RESTORE_TIMEOUT");
		HPD.resetToDefaultForAllHosts("MAX_APOLLO_RESTORE_ARG_CHARS");
		HPD.resetToDefaultForAllHosts("NFS_ACCESS_TIMEOUT");
	}

	protected int getNodeID() {
		return 13;
	}

}
