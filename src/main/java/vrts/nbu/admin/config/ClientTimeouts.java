/*
 * Builds the panel for two timeout settings, LIST_FILES_TIMEOUT and CLIENT_READ_TIMEOUT, each
 * edited with a spinner beside a unit label. refreshPanel reads both values through HPD, using the
 * first host name as a key prefix, and blanks a spinner when HPD.isPropertySame is false.
 * updateChangedProperties writes every non-blank value back with HPD.setPropertyForAllHosts. The
 * base class's focus tracking picks which setting a single Reset restores. stateChanged swaps the
 * file browse unit label for LB_None when that value is -1.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;

class ClientTimeouts extends ConfigObject implements LocalizedConstants, ChangeListener {
    JPanel displayComponent;
    CommonLabel clFileBrowseTimeout, clClientReadTimeout, clSeconds1, clSeconds2;
    AutoNumberSpinner ansFileBrowseTimeout, ansClientReadTimeout;
    String title = SS_Timeout;

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_Timeouts);
    }

    protected JPanel getMyDisplayComponent() {
        clFileBrowseTimeout      = new CommonLabel(LB_Filebrowsetimeout);
        clClientReadTimeout      = new CommonLabel(LB_Clientreadtimeout);
        clSeconds1               = new CommonLabel(LB_sec);
        clSeconds2               = new CommonLabel(LB_sec);

        // The file browse spinner gets -1 where the read-timeout spinner gets 0, which leaves room
        // for the -1 value that stateChanged labels LB_None.
        ansFileBrowseTimeout     = new AutoNumberSpinner(5, 0, -1, 32767);
        ansClientReadTimeout     = new AutoNumberSpinner(5, 0, 0, 32767);

        // Only the file browse spinner is watched, because only its unit label depends on the
        // value.
        ansFileBrowseTimeout.addChangeListener(this);

	// These give a 15-pixel gap below each spinner row, a 5-pixel gap between a spinner and its
	// unit label, and 5 pixels to the right of each caption.
	Insets insTopRight       = new Insets(0,0,15,0);
	Insets insTopLeftRight   = new Insets(0,5,15,0);
	Insets insRight          = new Insets(0,0,0,5);
	JPanel outPanel          = new JPanel(new GridBagLayout());
	int columnCount          = 0, rowCount = 0;

	// Everything sits in column 0 of outPanel: the file browse caption at row 0, its spinner panel
	// at row 1, the read-timeout caption at row 2 and its spinner panel at row 3, with rowCount
	// pre-incremented before each later add.
	GUIHelper.addTo(outPanel, clFileBrowseTimeout,    columnCount++, rowCount  , 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insRight, 0, 0);
	JPanel inPanel1          = new JPanel(new GridBagLayout());
	GUIHelper.addTo(inPanel1, ansFileBrowseTimeout, 0, 0, 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insTopRight, 0, 0);
	GUIHelper.addTo(inPanel1, clSeconds1,           1, 0, 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insTopLeftRight, 0, 0);
	columnCount = 0;
	GUIHelper.addTo(outPanel, inPanel1,               columnCount++, ++rowCount, 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0);

	JPanel inPanel2          = new JPanel(new GridBagLayout());

	GUIHelper.addTo(outPanel, clClientReadTimeout,    columnCount = 0, ++rowCount, 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insRight, 0, 0);

	GUIHelper.addTo(inPanel2, ansClientReadTimeout,   0, 0, 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insTopRight, 0, 0);
	GUIHelper.addTo(inPanel2, clSeconds2,             1, 0, 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insTopLeftRight, 0, 0);

	GUIHelper.addTo(outPanel, inPanel2,               columnCount, ++rowCount, 1, 1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0);

	return outPanel;
    }

    protected int getNodeID() {
	return 19;
    }

    protected void refreshPanel(boolean refreshAll) {
	// Keys are read as host name, a dot, then the property name, so the values shown come from the
	// first host HPD returns.
	String master = HPD.getFirstHostName();
	master += ".";
	int prop = 0;

	// A full refresh reloads both spinners; a partial one, after Reset, reloads only the spinner
	// that last lost focus.
	if (refreshAll | super.lastFocus == ansFileBrowseTimeout) {
	    try {
		// When isPropertySame is false the spinner is allowed to go blank and is shown blank, so
		// no single host's value is displayed.
		if(HPD.isPropertySame("LIST_FILES_TIMEOUT")) {
		    ansFileBrowseTimeout.setAllowBlank(false);
		    String val = HPD.getProperty(master+"LIST_FILES_TIMEOUT");
		    prop = Integer.parseInt(val);
		    ansFileBrowseTimeout.setCurrentValue(prop);
		} else
		    {
			ansFileBrowseTimeout.setAllowBlank(true);
			ansFileBrowseTimeout.setBlank();
		    }
	    } catch(NumberFormatException e) {
		// A missing or non-numeric value makes parseInt throw, so the spinner falls back to -1
		// here and to 300 for the read timeout.
		ansFileBrowseTimeout.setCurrentValue(-1);
	    }
	}
	if (refreshAll | super.lastFocus == ansClientReadTimeout) {
	    try {
		if(HPD.isPropertySame("CLIENT_READ_TIMEOUT")) {
		    ansClientReadTimeout.setAllowBlank(false);
		    String val = HPD.getProperty(master+"CLIENT_READ_TIMEOUT");
		    prop = Integer.parseInt(val);
		    ansClientReadTimeout.setCurrentValue(prop);
		} else
		    {
			ansClientReadTimeout.setAllowBlank(true);
			ansClientReadTimeout.setBlank();
		    }
	    } catch(NumberFormatException e) {
		ansClientReadTimeout.setCurrentValue(300);
	    }
	}
	if (refreshAll) {
	    // Calling the listener directly keeps the seconds or None label in step with the value
	    // just loaded.
	    stateChanged(new ChangeEvent(ansFileBrowseTimeout));
	}
    }//refreshPanel

    public void stateChanged(ChangeEvent ce) {
	AutoNumberSpinner src = (AutoNumberSpinner)ce.getSource();
	int value = src.getCurrentValue();

	// A blank spinner leaves the label as it was.
	if (src == ansFileBrowseTimeout && !src.isBlank()) {
	    if (value == -1) {
		clSeconds1.setText(LB_None);
	    } else {
		clSeconds1.setText(LB_sec);
	    }
	}
    }

    String updateChangedProperties() {
	int value = 0;
	Object result = null;

	// Blank spinners are skipped, so nothing is written for a setting left blank.
	if( !ansFileBrowseTimeout.isBlank()) {
	    value = ansFileBrowseTimeout.getCurrentValue();
	    HPD.setPropertyForAllHosts("LIST_FILES_TIMEOUT", value + "");
	}

	if( !ansClientReadTimeout.isBlank()) {
	    value = ansClientReadTimeout.getCurrentValue();
	    HPD.setPropertyForAllHosts("CLIENT_READ_TIMEOUT", value + "");
	}
	// Always reports no errors, since the base class treats null as success.
	return null;
    }

    protected void resetToSaved() {
	// Restores only the setting whose spinner last lost focus; if focus was last on anything else,
	// nothing is restored.
	if(super.lastFocus == ansClientReadTimeout) {
	    HPD.resetPropertyForAllHosts("CLIENT_READ_TIMEOUT");
	} else if(super.lastFocus == ansFileBrowseTimeout) {
	    HPD.resetPropertyForAllHosts("LIST_FILES_TIMEOUT");
	}
    }

    protected void resetAllToSaved() {
	HPD.resetPropertyForAllHosts("CLIENT_READ_TIMEOUT");
	HPD.resetPropertyForAllHosts("LIST_FILES_TIMEOUT");
    }

    protected void resetToDefaults() {
	HPD.resetToDefaultForAllHosts("CLIENT_READ_TIMEOUT");
	HPD.resetToDefaultForAllHosts("LIST_FILES_TIMEOUT");
    }
}//ClientTimeouts
