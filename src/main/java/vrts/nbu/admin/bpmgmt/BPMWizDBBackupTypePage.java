package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.MultilineLabel;
import vrts.nbu.ScheduleTypeStrings;

/**
 * A BPMWizPanel that allows a policy administrator to create simple backup 
 * policies for DB class policies.
 *
 * @see vrts.nbu.admin.bpmgmt.BPMWizAbstractFileSelector
 */

public class BPMWizDBBackupTypePage extends BPMWizAbstractBackupType
	implements BPMWizAbstractFileSelector {
	private JCheckBox   fullBackupCheckbox = new JCheckBox(
						ScheduleTypeStrings.DB_AUTO_FULL_BACKUP);  // Checkbox for enabling full backups
	private JCheckBox   differentialBackupCheckbox = new JCheckBox(
						ScheduleTypeStrings.DB_AUTO_DIFF_INCR_BACKUP);	 // Checkbox for enabling differential backups
	private JCheckBox   cumulativeBackupCheckbox = new JCheckBox(
						ScheduleTypeStrings.DB_AUTO_CUMULATIVE_INCR_BACKUP); // Checkbox for enabling cumulative backups
	private DefaultTextField path = new DefaultTextField();
	private MultilineLabel scriptPathInstructions;
	private MultilineLabel moreInfo;
	
/**
 * Constructor for this backup type wizard panel
 */
public BPMWizDBBackupTypePage (BackupPoliciesWizard wizard) {               
	// Page for database policies. It offers full, differential and cumulative automatic schedules
	// plus a script path. The second and third schedules and the path are usable only while full
	// is checked.
	super(6, wizard);

	int				width = getPreferredTextWidth();              
	int				position;
	Insets			insets;
	
    /*
     * Create and layout this panel
     */
	 
	// Add the header
	position = addHeader(LocalizedString.WIZ_BACKUP_TYPE_HEADER,
					LocalizedString.WIZ_DB_BACKUP_TYPE_SUB_HEADER);

	insets = new Insets(0, 0, 0, 0);
	insets.top = 10;
	insets.bottom = 0;	
	insets.left = 10;
	insets.right = 10;
	
	addTo(this, new JLabel(
		LocalizedString.WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES), 0, position++, 
		1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 
		GridBagConstraints.HORIZONTAL, insets, 0);
		
    // The checkboxes get a tighter top inset (3) than the label above them (10), so they read as
    // one group.
    insets.top = 3;		
	addTo(this, fullBackupCheckbox, 0, position++, 1, 1, 0.0, 0.0, 
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
		
	addTo(this, differentialBackupCheckbox, 0, position++, 1, 1, 0.0, 0.0, 
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
		
	addTo(this, cumulativeBackupCheckbox, 0, position++, 1, 1, 0.0, 0.0, 
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
		
	// Stuff extra vertical space into this panel
	addTo(this, Box.createVerticalGlue(),0, position++, insets);
	
	// Add path selection widget
	insets.top = 5;		
	scriptPathInstructions = new MultilineLabel(
		LocalizedString.WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH);
	scriptPathInstructions.setSize(width, 1);
	addTo(this, scriptPathInstructions, 0, position++, 1, 1, 0.0, 0.0, 
	GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets, 0);
	
	insets.top = 3;
	addTo(this, path, 0, position++, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, 
		GridBagConstraints.BOTH, insets, 0);
		
	// Add more help text
	insets.top = 10;
	insets.bottom = 20;	
	
	moreInfo = new MultilineLabel(
		LocalizedString.WIZ_DB_BACKUP_TYPE_MORE_INFO);
	moreInfo.setSize(width, 1);
	// This is the last row, so position is not advanced.
	addTo(this, moreInfo, 0, position, 1, 1, 0.0, 0.0, 
		GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);			


	// Handle full backup checkbox selections
	fullBackupCheckbox.addActionListener(new ActionListener() {
		public void actionPerformed (ActionEvent e) {
			// Only the full checkbox has a listener, because the other two checkboxes and the path
			// depend on it.
			processFullBackupCheckboxStateChange();
		}
	});
	
}

/**
 * Initialize the page. Perform any housekeeping that happens every time the Wizard runs.
 */
void initializePage(String batch, ClassCollection classCollection) {

	// The superclass is initialized first, then every checkbox and the path are cleared for the
	// new run.
	super.initializePage(batch, classCollection);
		
	// Make sure all the checkboxes are unchecked
	fullBackupCheckbox.setSelected(false);
	differentialBackupCheckbox.setSelected(false);
	cumulativeBackupCheckbox.setSelected(false);
	path.setText("");
	
}
	
/**
 * Initialize the panel controls. The schedule checkboxes are labeled and shown
 * based on the type of class.
 */
void initializeWidgets() {

	// Visibility must be set before the state change below, because enableCheckbox never enables a
	// hidden checkbox.
	initializeFull();		// Initialize the checkboxes based on the class type
	initializeDifferential();
	initializeCumulative();

	// With full unchecked, the differential and cumulative checkboxes and the script path start
	// disabled and cleared.
	fullBackupCheckbox.setSelected(false);	// Enforce required behavior of other controls
	processFullBackupCheckboxStateChange();
	
}
	
/**
 * Reset this page by clearing the script path.
 */
void resetPage(String type) {

	path.setText("");
	
}
	
/**
 * Return the state of the full backup checkbox (selected or not selected)
 * @return true if the full backup checkbox is selected
*/
boolean isFullBackupSelected () {
	boolean selected = false;
	// A hidden or disabled checkbox reports false even if its selected flag is still set.
	if (fullBackupCheckbox.isVisible() && fullBackupCheckbox.isEnabled()) {
		selected = fullBackupCheckbox.isSelected();
	}
	
	return selected;
	
}
	
/**
 * Return the state of the differential backup checkbox (selected or not selected)
 * @return true if the differential backup checkbox is selected
*/
boolean isDifferentialBackupSelected () {
	boolean selected = false;
	// Same rule as for full: a hidden or disabled checkbox counts as unselected.
	if (differentialBackupCheckbox.isVisible() && differentialBackupCheckbox.isEnabled()) {
		selected = differentialBackupCheckbox.isSelected();
	}
	
	return selected;
	
}
	
/**
 * Return the state of the cumulative backup checkbox (selected or not selected)
 * @return true if the cumulative backup checkbox is selected
*/
boolean isCumulativeBackupSelected () {
	boolean	selected = false;
	// Same rule as for full: a hidden or disabled checkbox counts as unselected.
	if (cumulativeBackupCheckbox.isVisible() && cumulativeBackupCheckbox.isEnabled()) {
		selected = cumulativeBackupCheckbox.isSelected();
	}
	
	return selected;
	
}

/**
 * Initialize a checkbox control by setting the label and the visibility.
 * @param checkbox the checkbox control
 * @param visible the flag indicating whether the checkbox should be visible
 * @param scheduleType the schedule type identifier associated with this checkbox
*/
private void initializeCheckbox (JCheckBox checkbox, boolean visible, int scheduleType) {
	String scheduleTypeString;
	
	// The label is replaced only when the checkbox is shown; a hidden one keeps its old text.
	checkbox.setVisible(visible);
	if (visible) {
		scheduleTypeString = ScheduleTypeStrings.getScheduleTypeString(scheduleType, 
			wizard.getClassType());
		checkbox.setText(scheduleTypeString);
	}
	// Visibility and label width change the layout, so the panel is laid out again.
	checkbox.invalidate();
	validate();
		
}

/**
 * Initialize the full checkbox by setting the label and the visibility.
*/
private void initializeFull () {
	initializeCheckbox(fullBackupCheckbox, enableFull, 0);
	
}

/**
 * Initialize the differential checkbox by setting the label and the visibility.
*/
private void initializeDifferential () {
	initializeCheckbox(differentialBackupCheckbox, enableDifferential, 1);
	
}

/**
 * Initialize the cumulative checkbox by setting the label and the visibility.
*/
private void initializeCumulative () {
	initializeCheckbox(cumulativeBackupCheckbox, enableCumulative, 4);
	
}

/**
 * Enable or disable the differential checkbox control. Only enable the checkbox if the
 * class type supports differential backups.
 * @param enabled - enable the checkbox control
*/
private void enableDifferential (boolean enabled) {
	// Needs both the full checkbox state and class-type support for differential.
	enableCheckbox(differentialBackupCheckbox, enabled && enableDifferential);

}

/**
 * Enable or disable the cumulative checkbox control. Only enable the checkbox if the
 * class type supports cumulative backups.
 * @param enabled - enable the checkbox control
*/
private void enableCumulative (boolean enabled) {
	enableCheckbox(cumulativeBackupCheckbox, enabled && enableCumulative);
	
}

/**
 * Enable or disable a checkbox control. If the control is being disabled, make sure that
 * the control is not selected
 * @param enabled enables the control if true
 */
private void enableCheckbox (JCheckBox checkbox, boolean enabled) {
	boolean	actual = enabled;
	// A hidden checkbox is always forced off, whatever the caller asked for.
	if (checkbox.isVisible() == false) {
		actual = false;
	}
	if (actual == false) {
		// A disabled checkbox is also cleared, so it cannot carry a stale selection into the
		// policy.
		checkbox.setSelected(false);
	}
	checkbox.setEnabled(actual);
}

/**
 * Changes the enabled state of the related script path components of the page.
 * @param enabled enables the components if <code>true</code>
 */
private void enableScriptPath (boolean enabled) {
	path.setEnabled(enabled);
	// Made non-editable as well as disabled, so no text can be typed while full is off.
	path.setEditable(enabled);
	scriptPathInstructions.setEnabled(enabled);
	moreInfo.setEnabled(enabled);
}

/**
 * Process a state change in the Full checkbox. The related controls
 * are enabled or disabled based on the current state of the full
 * checkbox.
 */	
private void processFullBackupCheckboxStateChange () {
	// Unchecking full disables and clears differential and cumulative, and disables the script
	// path.
	boolean enabled = fullBackupCheckbox.isSelected();
	enableDifferential(enabled);
	enableCumulative(enabled);	
	enableScriptPath(enabled);
}

/**
 * Returns an array containing the absolute paths of all files the user has
 * selected
 * @return a String array containing absolute paths of the selected files
 */
public String[] getAbsolutePaths () {
	// A missing or blank path gives an empty array; for example "  /x/run.sh " gives
	// {"/x/run.sh"}.
	String [] retVal = new String[0];
	String text = path.getText();
	if (text != null) {
		text = text.trim();
		if (text.length() > 0) {
			retVal = new String[1];
			retVal[0] = text;
		}
	}
	return retVal;
}


}
