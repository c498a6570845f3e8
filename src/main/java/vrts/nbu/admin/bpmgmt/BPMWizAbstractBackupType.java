package vrts.nbu.admin.bpmgmt;

import vrts.nbu.NBUConstants;

public abstract class BPMWizAbstractBackupType extends BackupPoliciesWizardPage
				        implements NBUConstants {
	boolean enableFull = false;
	boolean enableDifferential = false;
	boolean enableCumulative = false;
	boolean enableUser = false;
	
	ClassAttributeRule oldRule = null;;
	
	public BPMWizAbstractBackupType(int pageNumber, BackupPoliciesWizard wizard) {
	    super(pageNumber, wizard);
	}


	void initializePage(String className, ClassCollection classCollection) {
		oldRule = null;
		enableFull = false;
		enableDifferential = false;
		enableCumulative = false;
		enableUser = false;
	}


	public void initialize( Object o ) {
		ClassAttributeRule thisRule
			= super.wizard.getClassAttributeRule();

		// Rules are re-read only when the wizard holds a different rule than last time;
		// initializePage clears oldRule so the next call always re-reads.
		if( (thisRule == null) ? (oldRule != null) : !thisRule.equals( oldRule ) ) {
			oldRule        = thisRule;

			// Locals shadow the fields so the new support flags can be compared with the current
			// ones before overwriting.
			boolean enableFull = false;
			boolean enableUser = false;
			boolean enableDifferential = false;
			boolean enableCumulative = false;
			if( thisRule != null ) {
				// Indices read: 0 full, 1 differential, 2 user, 4 cumulative.
				enableFull	          = thisRule.supportedSchedTypes[0];
				enableUser	          = thisRule.supportedSchedTypes[2];
				enableDifferential = thisRule.supportedSchedTypes[1];
				enableCumulative   = thisRule.supportedSchedTypes[4]; 
			}

			// Widgets are reset only when a support flag changes, so a new rule with the same
			// flags keeps the user's selections.
			if( (enableFull != this.enableFull) || (enableUser != this.enableUser)
				|| (enableDifferential != this.enableDifferential)
				|| (enableCumulative != this.enableCumulative) )
			{
				this.enableFull    = enableFull;
				this.enableUser    = enableUser;
				this.enableDifferential = enableDifferential;
				this.enableCumulative = enableCumulative;

				initializeWidgets();
			}
		}
	}

	/**
	 * method intializeWidgets
	 * Make sure radio buttons are in the correct state.
	 */
	abstract void initializeWidgets();


	/**
	 * method isFullBackupSelected
	 * Return true if the user has selected this option.
	 * @return boolean
	 */
	boolean isFullBackupSelected() {
		return false;
	}

	/**
	 * method isDifferentialBackupSelected
	 * Return true if the user has selected this option.
	 * @return boolean
	 */
	boolean isDifferentialBackupSelected() {
		return false;
	}

	/**
	 * method isCumulativeBackupSelected
	 * Return true if the user has selected this option.
	 * @return boolean
	 */
	boolean isCumulativeBackupSelected() {
		return false;
	}
	
	/**
	 * method isUserBackupSelected
	 * Return true if the user has selected this option.
	 * @return boolean
	 */
	boolean isUserBackupSelected() {
		return false;
	}

	/**
	 * method getNextPanel
	 * return the id of the page that will be displayed next.
	 * @return int
	 */
	public int getNextPanel() {
		return 7;
	}
}
