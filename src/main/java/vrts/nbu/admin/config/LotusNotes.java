package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

/**
 * Class for Lotus Notes settings.
 *
 */
class LotusNotes extends ConfigObject implements LocalizedConstants {
    JPanel displayComponent;
    String title = SS_Lotus_Notes;
    CommonLabel clPath;
    CommonLabel clINIFile;
    CommonTextField	ctfPath;
    CommonTextField	ctfINIFile;

    CommonImageButton cbPath;
    CommonImageButton cbINIFile;

    // Separate choosers for the path and the INI file.
    private JFileChooser m_FileChooser = null;
    private JFileChooser INI_FileChooser = null;

    String hName;	// First host name to query against.
    String hNameDot;    // First host name plus "." to query against.

     /**
      * Node ID 30 is also the key under which MasterRootComponent.getHelpTable() maps this panel
      * to "ClientPropLotusNotes".
      */
     protected int getNodeID() {
	return 30;
    }

    String getDisplayName() {
	return title;
    }

    ImageIcon getImageIcon() {
	return new ImageIcon(URL_GF_LotusNotes);
    }

    /**
     * Builds new labels, fields and buttons on every call, but the two choosers are created once
     * and reused, so their last directory carries over between panels.
     */
    protected JPanel getMyDisplayComponent() {
        clPath = new CommonLabel(LB_Path);
        clINIFile = new CommonLabel(LB_INIFile);
	ctfPath = new CommonTextField("", 40);
	ctfINIFile = new CommonTextField("", 40);
	cbPath = new CommonImageButton(BT_ThreeDots);
	cbINIFile = new CommonImageButton(BT_ThreeDots);

	if (m_FileChooser == null)
	    m_FileChooser = new JFileChooser();
	// The path chooser accepts only directories, while the INI chooser accepts only files.
	m_FileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	cbPath.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		m_FileChooser.setDialogTitle(LB_Path);
		// Only an approved selection replaces the field text; a cancelled dialog leaves what was
		// typed.
		if (m_FileChooser.showOpenDialog(HPD.getInstance()) == JFileChooser.APPROVE_OPTION) {
			ctfPath.setText(m_FileChooser.getSelectedFile().getPath());
		}
	    }
	});
	if (INI_FileChooser == null)
	    INI_FileChooser = new JFileChooser();
	INI_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	cbINIFile.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		INI_FileChooser.setDialogTitle(LB_INIFile);
		if (INI_FileChooser.showOpenDialog(HPD.getInstance()) == JFileChooser.APPROVE_OPTION) {
			ctfINIFile.setText(INI_FileChooser.getSelectedFile().getPath());
		}
	    }
	});

	// Labels get no bottom inset so each sits tight above its field; fields get 10 below to
	// separate the Path pair from the INI pair.
	Insets aI = new Insets(5,5,0,5);
	Insets nI = new Insets(5,5,10,0);
	Insets bI = new Insets(5,0,10,5);
	JPanel displayComponent = new JPanel(new GridBagLayout());
	// Path.
        GUIHelper.addTo(displayComponent, clPath, 0,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,aI,0,0);
	GUIHelper.addTo(displayComponent, ctfPath, 0,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,nI,0,5);
	GUIHelper.addTo(displayComponent, cbPath, 1,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,bI,0,0);
	// INI File.
        GUIHelper.addTo(displayComponent, clINIFile, 0,2,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,aI,0,0);
	GUIHelper.addTo(displayComponent, ctfINIFile, 0,3,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,nI,0,5);
	GUIHelper.addTo(displayComponent, cbINIFile, 1,3,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,bI,0,0);
	return displayComponent;
    }


    /**
     * Refresh the panel with new properties.
     */
    protected void refreshPanel(boolean ignoreLastFocus) {

        // Values are read under the first host's key, e.g. host "alpha" gives
        // "alpha.LOTUS_NOTES_PATH".
        hName = HPD.getFirstHostName();
        hNameDot = new StringBuffer().
		append(hName).append(".").toString();

	// Path.
	if (ignoreLastFocus || lastFocus == ctfPath) {
	    // When the hosts disagree the field is shown blank rather than the first host's value.
	    if (HPD.isPropertySame("LOTUS_NOTES_PATH"))
		ctfPath.setText(HPD.getProperty(
				new StringBuffer().append(hNameDot).
				append("LOTUS_NOTES_PATH").
				toString()));
	    else
		ctfPath.setText("");
	    if (!ignoreLastFocus)
		return;
	}
	// INI File.
	if (ignoreLastFocus || lastFocus == ctfINIFile) {
	    if (HPD.isPropertySame("LOTUS_NOTES_INI"))
		ctfINIFile.setText(HPD.getProperty(
				    new StringBuffer().append(hNameDot).
				    append("LOTUS_NOTES_INI").
				    toString()));
	    else
		ctfINIFile.setText("");
	    if (!ignoreLastFocus)
		return;
	}
    }

    /**
     * Store any changes made in this panel into the properties.
     *
     */
    protected String updateChangedProperties() {
	// Path.
	String tmp = ctfPath.getText().trim();
	// A blank field is written only when all hosts already share one value; otherwise blank means
	// mixed values, and skipping the write keeps each host's own setting.
	if (tmp.length() == 0) {
            if (HPD.isPropertySame("LOTUS_NOTES_PATH"))
                HPD.setPropertyForAllHosts("LOTUS_NOTES_PATH", tmp);
	}
	else 
	HPD.setPropertyForAllHosts("LOTUS_NOTES_PATH", tmp);

	// INI File.
	tmp = ctfINIFile.getText().trim();
	if (tmp.length() == 0) {
            if (HPD.isPropertySame("LOTUS_NOTES_INI"))
                HPD.setPropertyForAllHosts("LOTUS_NOTES_INI", tmp);
	}
	else 
	HPD.setPropertyForAllHosts("LOTUS_NOTES_INI", tmp);

	// No error message to return.
	return null;
    }

    /**
     * Reset the last focused field to its saved value.
     */
    protected void resetToSaved() {
	// Resets only the last focused field's property; any other focus resets nothing.
	if (lastFocus == ctfPath)
	    // Path.
	    HPD.resetPropertyForAllHosts("LOTUS_NOTES_PATH");
	else if (lastFocus == ctfINIFile)
	    // INI File.
	    HPD.resetPropertyForAllHosts("LOTUS_NOTES_INI");
    }

    /**
     * Reset all of the values on the panel to their saved values.
     */
    protected void resetAllToSaved() {
	// Path.
	HPD.resetPropertyForAllHosts("LOTUS_NOTES_PATH");
	// INI File.
	HPD.resetPropertyForAllHosts("LOTUS_NOTES_INI");
    }

    /**
     * Reset the values on the panel to their default values.
     */
    protected void resetToDefaults() {
	// Path.
	HPD.resetToDefaultForAllHosts("LOTUS_NOTES_PATH");
	// INI File.
	HPD.resetToDefaultForAllHosts("LOTUS_NOTES_INI");
    }

    /* ------------------------- Handle focusGained ------------------------ */
    /**
     * Called when one of the objects on the panel that this list
     * is watching for gains focus.
     * @param event	The event object containing the info about this event.
     */
    public void focusGained(FocusEvent event) {
	// Base handling runs first so it happens even when status text is turned off.
	super.focusGained(event);
	if (!HPD.getShowStatusText()) return;

	Object o = event.getSource();
	String tmp = "";
	// Status text shows LB_DIFFERENT only for a blank field over differing host values, and is
	// cleared otherwise.
	if (o instanceof CommonTextField) {
	    // Path.
	    if (o == ctfPath) {
		if (ctfPath.getText().trim().length() == 0 &&
			!HPD.isPropertySame("LOTUS_NOTES_PATH"))
		    tmp = LB_DIFFERENT;
	    }
	    // INI File.
	    else if (o == ctfINIFile) {
		if (ctfINIFile.getText().trim().length() == 0 &&
			!HPD.isPropertySame("LOTUS_NOTES_INI"))
		    tmp = LB_DIFFERENT;
	    }

	    HPD.setStatusText(tmp);
	}
    }
}
