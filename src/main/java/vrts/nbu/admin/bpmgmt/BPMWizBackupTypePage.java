/*
 * Builds the wizard page where the user picks full, incremental and user backups, and keeps each
 * control's enabled state in line with the schedule types the current policy rule supports. The
 * base class calls initializeWidgets whenever those supported types change. That call clears every
 * selection and disables the incremental controls. Checking Full enables the Incremental checkbox,
 * which enables the differential and cumulative radio buttons. The is*Selected queries report a
 * choice only while its control is enabled, so an option that is disabled but still selected reads
 * as false.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import vrts.common.utilities.MultilineLabel;
import vrts.nbu.ScheduleTypeStrings;

public class BPMWizBackupTypePage extends BPMWizAbstractBackupType {
	static final int INDENT = 35;

	private JCheckBox	fullBackupCheckbox;
	private JCheckBox	incrementalBackupCheckbox;
	private ButtonGroup	incrementalGroup;
	private JRadioButton	differentialBackupCheckbox;
	private JRadioButton	cumulativeBackupCheckbox;
	private JCheckBox	userBackupCheckbox;	
	
	private MultilineLabel fullBackupDescription;
	private MultilineLabel incrementalBackupDescription;
	private MultilineLabel userBackupDescription;	



	public BPMWizBackupTypePage(BackupPoliciesWizard wizard) {
	    // Passes 5 as this page's pageNumber to the base wizard page.
	    super(5, wizard);

		fullBackupCheckbox        = new JCheckBox( ScheduleTypeStrings.FULL_BACKUP );
		incrementalBackupCheckbox = new JCheckBox( LocalizedString.INCREMENTAL_BACKUP_LABEL );
		incrementalGroup = new ButtonGroup();
		differentialBackupCheckbox = new JRadioButton( LocalizedString.WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL, false );
		cumulativeBackupCheckbox = new JRadioButton( LocalizedString.WIZ_BACKUP_TYPE_CUMULATIVE_LABEL, false );
		userBackupCheckbox        = new JCheckBox( ScheduleTypeStrings.USER_BACKUP );

		// Each MultilineLabel is sized to this width so it wraps; i is the next free grid row
		// below the header and rises by one per component added.
		int labelWidth = getPreferredTextWidth();
		int i = addHeader( LocalizedString.WIZ_BACKUP_TYPE_HEADER,
				   LocalizedString.WIZ_BACKUP_TYPE_SUB_HEADER );

		// One Insets object is reused for every row, so each block sets all the fields it needs
		// before calling addTo: 10 on the left for checkboxes, INDENT for the indented
		// descriptions.
		Insets insets = new Insets( 0, 0, 0, 0 );
		insets.top    = 10;
		insets.bottom = 0;
		insets.left   = 10;
		insets.right  = 10;
		addTo(this, fullBackupCheckbox, 0, i++, 1, 1, 0.0, 1.0, 
		      GridBagConstraints.WEST, 0, insets, 0);

		insets.top    = 3;
		insets.left   = INDENT;
		insets.right  = INDENT;
		fullBackupDescription = new MultilineLabel(LocalizedString.WIZ_BACKUP_TYPE_FULL_BACKUP_DESC);
		fullBackupDescription.setSize( labelWidth, 1 );
		addTo(this, fullBackupDescription, 0, i++, 1, 1, 1.0, 1.0, 
		      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
		      insets, 0);

		insets.top    = 5;
		insets.left   = 10;
		insets.right  = 10;
		addTo(this, incrementalBackupCheckbox, 0, i++, 1, 1, 0.0, 1.0, 
		      GridBagConstraints.WEST, 0, insets, 0);

		insets.top    = 3;
		insets.left   = INDENT;
		insets.right  = INDENT;
		incrementalBackupDescription = new MultilineLabel(LocalizedString.WIZ_BACKUP_TYPE_INCR_BACKUP_DESC);
		incrementalBackupDescription.setSize( labelWidth, 1 );
		addTo(this, incrementalBackupDescription, 0, i++, 1, 1, 1.0, 1.0, 
		      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
		      insets, 0);

		// Grouping the two radio buttons makes differential and cumulative exclusive. They are
		// placed with the indented insets still set from the description above.
		incrementalGroup.add( differentialBackupCheckbox );
		incrementalGroup.add( cumulativeBackupCheckbox );
		
		addTo( this, differentialBackupCheckbox, 0, i++, 1, 1, 0.0, 1.0, 
		       GridBagConstraints.WEST, 0, insets, 0);
		addTo( this, cumulativeBackupCheckbox, 0, i++, 1, 1, 0.0, 1.0,
		       GridBagConstraints.WEST, 0, insets, 0);

		insets.top    = 5;
		insets.left   = 10;
		insets.right  = 10;
		addTo(this, userBackupCheckbox, 0, i++, 1, 1, 0.0, 1.0, 
		      GridBagConstraints.WEST, 0, insets, 0);

		insets.top    = 3;
		// Only the last row gets a bottom inset, which pads the page below the user backup
		// description.
		insets.bottom = 20;
		insets.left   = INDENT;
		insets.right  = INDENT;
		userBackupDescription = new MultilineLabel(LocalizedString.WIZ_BACKUP_TYPE_USER_BACKUP_DESC);
		userBackupDescription.setSize( labelWidth, 1 );
		addTo(this, userBackupDescription, 0, i++, 1, 1, 1.0, 1.0, 
		      GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, 
		      insets, 0);

		// Only the Full and Incremental checkboxes drive the enable cascade; the user checkbox has
		// no listener and depends only on the rule.
		fullBackupCheckbox.addActionListener
			( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					processFullBackupCheckboxEvent();
				}
			} );

		incrementalBackupCheckbox.addActionListener
			( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					processIncrementalBackupCheckboxEvent();
				}
			} );


	}

	int getIndent() { return INDENT; }


	/**
	 * Resets to a state with nothing checked: Full and User are enabled only if the rule supports
	 * them, and the incremental controls stay disabled until Full is checked.
	 */
	void initializeWidgets() {
		fullBackupCheckbox.setSelected( false );
		userBackupCheckbox.setSelected( false );
		incrementalBackupCheckbox.setSelected( false );
		enableIncremental( false );
		enableIncrementalOptions( false );
		enableFull( true );
		enableUser( true );
	}


	/**
	 * method isFullBackupSelected
	 * Return true if the user has selected this option.
	 * @return boolean
	 */
	boolean isFullBackupSelected() {
		boolean selected = false;
		if( fullBackupCheckbox.isEnabled() ) {
			selected = fullBackupCheckbox.isSelected();
		}
		return selected;
	}

	boolean isDifferentialBackupSelected() {
		boolean selected = false;
		if( differentialBackupCheckbox.isEnabled() ) {
			selected = differentialBackupCheckbox.isSelected();
		}
		return selected;
	}
	
	boolean isCumulativeBackupSelected() {
		boolean selected = false;
		if( cumulativeBackupCheckbox.isEnabled() ) {
			selected = cumulativeBackupCheckbox.isSelected();
		}
		return selected;
	}
	
	
	/**
	 * method isUserBackupSelected
	 * Return true if the user has selected this option.
	 * @return boolean
	 */
	boolean isUserBackupSelected() {
		boolean selected = false;
		if( userBackupCheckbox.isEnabled() ) {
			selected = userBackupCheckbox.isSelected();
		}
		return selected;
	}



	/**
	 * The base call clears the cached rule and support flags, so the next initialize with a
	 * non-null rule counts as a change and rebuilds the widgets.
	 */
	void initializePage(String className, ClassCollection classCollection) {
		super.initializePage( className, classCollection );
		fullBackupCheckbox.setSelected( false );
		incrementalBackupCheckbox.setSelected( false );
		differentialBackupCheckbox.setSelected( false );
		cumulativeBackupCheckbox.setSelected( false );
		userBackupCheckbox.setSelected( false );
	}

	/**
	 * method enableFull
	 */
	private void enableFull( boolean value ) {
		// Enabling needs both the request and rule support, e.g. value true with enableFull false
		// leaves the checkbox disabled.
		boolean trueValue = value && enableFull;
		fullBackupCheckbox.setEnabled( trueValue );
		fullBackupDescription.setEnabled( trueValue );
	}

	/**
	 * method enableIncremental
	 */
	private void enableIncremental( boolean value ) {
		// Incremental is available when at least one incremental type is supported. Disabling it
		// also unchecks it, so a later re-enable starts unchecked.
		boolean trueValue = value && (enableDifferential || enableCumulative);
		if( !trueValue ) {
			incrementalBackupCheckbox.setSelected( false );
		}
		incrementalBackupCheckbox.setEnabled( trueValue );
		incrementalBackupDescription.setEnabled( trueValue );
	}

	/**
	 * method enableUser
	 */
	private void enableUser( boolean value ) {
		boolean trueValue = value && enableUser;
		userBackupCheckbox.setEnabled( trueValue );
		userBackupDescription.setEnabled( trueValue );
	}
	
	/**
	 * method enableIncrementalOptions
	 */
	private void enableIncrementalOptions( boolean value ) {
		if ( value == false )
			incrementalGroup.setSelected(null, true);

		// Each radio button additionally requires its own type to be supported by the rule.
		differentialBackupCheckbox.setEnabled( value && enableDifferential );
		cumulativeBackupCheckbox.setEnabled( value && enableCumulative );
		
		// Preselects differential whenever it is enabled. If only cumulative is supported, no
		// button is preselected.
		if ( differentialBackupCheckbox.isEnabled() )
			incrementalGroup.setSelected( differentialBackupCheckbox.getModel(), true );
	}

	/**
	 * Unchecking Full first disables the radio buttons, then disables and unchecks Incremental.
	 * Checking Full only enables Incremental, and the options wait for the Incremental checkbox.
	 */
	private void processFullBackupCheckboxEvent()
	{
		boolean value = fullBackupCheckbox.isSelected();
		if( !value ) {
			enableIncrementalOptions( false );
		}

		enableIncremental( value );


	}

	private void processIncrementalBackupCheckboxEvent() {
		boolean value = incrementalBackupCheckbox.isSelected();
		enableIncrementalOptions( value );

	}
}
