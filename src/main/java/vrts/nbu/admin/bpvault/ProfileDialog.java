/*
 * Builds a tabbed dialog for creating or changing a profile, with one panel each for search
 * criteria, duplication, catalog backup, eject and reports, each seeded from the matching part of
 * a ProfileInfo. Each constructor fixes the mode and the ProfileInfo before addComponents() builds
 * the panels, so validation and OK rely on panels that already exist. On OK, validateDialog()
 * checks the panels in tab order and then rules that span panels. If all pass, each panel's data
 * is copied into the ProfileInfo, which is added to or updated in the VaultInfo, and the owning
 * view is refreshed.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * This dialog is used to create or modify a profile. 
 *
 */

class ProfileDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    /**
     * Compared against "new" and "change" only; any other value leaves profileInfo_ unset by
     * initialize().
     */
    String mode_;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    CommonTabbedPane tabbedPane_;
    SelectionPanel selectionPanel_; 
    DuplicationPanel duplicationPanel_;
    CatalogBackupPanel catalogPanel_; 
    EjectPanel ejectPanel_;
    ReportsPanel reportsPanel_;
    String profileName_ = "";
    ProfileInfo profileInfo_;
    VaultInfo vi_;
    /**
     * These default to true and change only through the four-argument constructor; the panels are
     * built with a reference to this dialog, and the package-level getters below expose the flags.
     */
    private boolean skipDuplication_ = true;
    private boolean skipCatalog_ = true;
    private boolean skipEject_ = true;
    /**
     * Cleared when any panel reports bad data right after loading; the OK button is disabled at
     * the same moment.
     */
    boolean isDialogValid = true;

    /**
     * Constructor for a new or changed profile, depending on the mode
     * @param profileName holds the name of profile
     * @param vaultBaseMgmt this is the parent Panel
     */
    public ProfileDialog(String profileName, VaultBaseMgmt vaultBaseMgmt, String saveMode) {
        super(vaultBaseMgmt.getFrame(), profileName);
	this.mode_ = saveMode;
	vaultBaseMgmt_ = vaultBaseMgmt;
	profileName_ = profileName;
	// initialize() must come first, because addComponents() builds every panel from profileInfo_,
	// which initialize() sets according to the mode.
	initialize();
	addComponents();
    }

    public ProfileDialog(String profileName, VaultBaseMgmt vaultBaseMgmt, String saveMode, boolean b[]) {
        super(vaultBaseMgmt.getFrame(), profileName);
        this.mode_ = saveMode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        profileName_ = profileName;
	// The flags are set before the panels are built, so they are already in place when each panel
	// receives this dialog.
	setSkipFlags(b);
        initialize();
        addComponents();
    }


    /**
     * Constructor for New Profile
     * This ctor is used for creating a new profile. 
     * @param vaultBaseMgmt
     */
    public ProfileDialog(VaultBaseMgmt vaultBaseMgmt, VaultInfo vi, ProfileInfo profileInfo) {
        // Skips initialize() and uses the given ProfileInfo and VaultInfo directly, with the mode
        // fixed to "new"; profileInfo must be non-null because the super call reads its name.
        super(vaultBaseMgmt.getFrame(), profileInfo.getProfileName());
        this.mode_ = "new";
        vaultBaseMgmt_ = vaultBaseMgmt;
	profileName_ = profileInfo.getProfileName();
	profileInfo_ = profileInfo;
	vi_ = vi;
	addComponents(); 
    }

    protected void addComponents() {

	JPanel contentPane = (JPanel) getContentPane();

	tabbedPane_ = new CommonTabbedPane();

	// Building a panel may load data. After each of the first three panels, and again after the
	// last two, an interrupted load makes the method return before adding further tabs, checking
	// validity or laying out the dialog.
	VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager();
	selectionPanel_ = new SelectionPanel(this,vaultBaseMgmt_,
			profileInfo_.getProfileSelectionInfo());
	if (vdm.getLoadInterrupted()) {
		return;
	}
	tabbedPane_.addTab(LocalizedConstants.LB_SEARCH_CRITERIA, selectionPanel_);

	duplicationPanel_ = new DuplicationPanel(this,vaultBaseMgmt_,
			profileInfo_.getProfileDuplicationInfo());
	if (vdm.getLoadInterrupted()) {
		return;
	}
	tabbedPane_.addTab(LocalizedConstants.LB_DUPLICATION, duplicationPanel_);

	catalogPanel_ = new CatalogBackupPanel(this,vaultBaseMgmt_,
			profileInfo_.getProfileCatalogInfo());
	if (vdm.getLoadInterrupted()) {
		return;
	}
	tabbedPane_.addTab(LocalizedConstants.LB_CATALOG_BACKUP, catalogPanel_);

	ejectPanel_ = new EjectPanel(this,vaultBaseMgmt_,
			profileInfo_.getProfileEjectInfo());
	tabbedPane_.addTab(LocalizedConstants.LB_EJECT, ejectPanel_);

	reportsPanel_ = new ReportsPanel(this,vaultBaseMgmt_,
			profileInfo_.getProfileReportsInfo());
	tabbedPane_.addTab(LocalizedConstants.LB_REPORTS, reportsPanel_);

	if (vdm.getLoadInterrupted()) {
		return;
	}

	// right now we will disable the OK button if there are any errors..
	if (!selectionPanel_.isDataValid()
		|| !catalogPanel_.isDataValid()
		|| !duplicationPanel_.isDataValid()
		|| !ejectPanel_.isDataValid()
		|| !reportsPanel_.isDataValid()) {

			// One panel failing isDataValid() marks the whole dialog invalid; it is still laid out
			// and shown with the error, but it cannot be saved from the OK button.
			isDialogValid = false;
			//place the error message in the status area of dialog
			displayErrorMessage(LocalizedConstants.ST_ERROR_PROBLEM_LOADING_DATA);
			//disable the OK button
			((BaseDialog)this).getButton("OK").setEnabled(false);
	}
	
	// pack() sizes the dialog to the preferred sizes of the tabs and buttons, so it must run after
	// both are added.
	setLayout(new BorderLayout());

        JComponent buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tabbedPane_.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));


	this.add(buttonPanel, BorderLayout.SOUTH);
	this.setDefaultButton(this.getButton("OK"));
	this.add(tabbedPane_, BorderLayout.CENTER);
	this.pack();
    }
	

    /**
     * Reads the vault info and, depending on the mode, creates a new
     * profile info or takes the selected one for change.
     */	
    private void initialize() {
	// The cast requires the management object to be a VaultProfileMgmt; any other subtype throws
	// ClassCastException here.
	vi_ = ((VaultProfileMgmt)vaultBaseMgmt_).getVaultInfo();
	if (mode_.equals("new")) {
		profileInfo_ = new ProfileInfo(profileName_, vi_); 
	}
	if(mode_.equals("change")) {
		// Change mode edits the object selected in the view, which must be a ProfileInfo.
		profileInfo_ = (ProfileInfo)vaultBaseMgmt_.getSelectedObject();
	}
    }  //end initialize ()

    /**
     * Stops at the first failure and selects the failing tab; indexes 0 to 4 follow the addTab
     * order in addComponents(). Example: valid selection input with invalid duplication input
     * selects tab 1 and skips every later check.
     */
    private boolean validateDialog() {

	//first check if data is valid for each profile
	if (!selectionPanel_.isInputValid()) {
		tabbedPane_.setSelectedIndex(0);  // Profile Selection Panel
		return false;
	}
	if (!duplicationPanel_.isInputValid()) {
		tabbedPane_.setSelectedIndex(1); //Duplication Panel
		return false;
	}
	if (!catalogPanel_.isInputValid()) {
		tabbedPane_.setSelectedIndex(2);  // Catalog Backup Panel
		return false;
	}
	if (!ejectPanel_.isInputValid()) {
		tabbedPane_.setSelectedIndex(3);  // Eject Panel
		return false;
	}
	if (!reportsPanel_.isInputValid()) {
		tabbedPane_.setSelectedIndex(4);  // Reports Panel
		return false;
	}
		
	// Now check if duplication, catalog backup and eject are all skipped
	// if they are, there is nothing to do. We will alert the user of such
	// configuration.
	if ((duplicationPanel_.isSkiped() && catalogPanel_.isSkiped() && ejectPanel_.isSkiped())) {
		displayErrorMessage(ST_NO_STEP_CONFIGURED_MSG);
		return false;
	}

	if (!validatedVolumeGroup()) {
		return false;
	}

	if (!validateMediaServers()) {
		tabbedPane_.setSelectedIndex(1);  //Duplication Panel
		return false;
	}

	return true;
    } // end validateDialog()

	 /**
	  * Checks only when duplication is skipped: the source volume group from the selection tab
	  * must then be the default entry or equal the robot volume group in the VaultInfo. Otherwise
	  * a formatted error is shown and false is returned.
	  */
	 private boolean validatedVolumeGroup() {

		 if(duplicationPanel_.isSkiped()) {
			String srcVolumeGroup =  selectionPanel_.getSourceVolumeGroup();
			String volumeGroup = vi_.getRobotVolumeGroup();
			if( !srcVolumeGroup.equals(LocalizedConstants.ST_VOLUME_GROUPS_DEFAULT) ) {
				if(! srcVolumeGroup.equals(volumeGroup) ) {
					String msg[] = new String[4];
					msg[0] = vi_.getVaultName();
					msg[1] = volumeGroup;
					msg[2] = volumeGroup;
					msg[3] = LocalizedConstants.ST_VOLUME_GROUPS_DEFAULT;
					String fmtMsg = Util.format(FMT_SRE_VOL_GRP_VALIDATION_ERR, msg);
					displayErrorMessage(fmtMsg);
					return false;
				}
			}
		 }
		 return true;
	 }

	/**
	 * Collects each source media server that matches no duplication target server exactly.
	 * Example: sources {a, b} and targets {a} leave v = {b}, so the user's yes/no answer becomes
	 * the result; an empty v, a null list or a skipped duplication returns true.
	 */
	private boolean validateMediaServers() {
		if (!duplicationPanel_.isSkiped()) {
			String[] srcMediaServer =  selectionPanel_.getMediaServers();
			String[] targetMediaServer = duplicationPanel_.getMediaServers();

			if((srcMediaServer != null) && (targetMediaServer != null)) {
				boolean flag = false;
				Vector v = new Vector();
				for (int i = 0; i < srcMediaServer.length; i++) {
					for (int k = 0; k < targetMediaServer.length; k++) {
						if (srcMediaServer[i].equals(targetMediaServer[k])) {
							flag = true;
						}
					}
					if (flag == false) {
						v.add(srcMediaServer[i]);
					}
					// Reset for each source server so that an earlier match cannot hide a later
					// miss.
					flag = false;
				}

				if(v.size() >= 1) {
					boolean res = displayYesNoMessage(
									profileName_,
									ST_MEDIA_SERVER_VALIDATION1 +
									ST_MEDIA_SERVER_VALIDATION2);
					if(res == true) {
						return true;
					} else if (res == false) {
						return false;
					}
				}
			}
		}
		return true;
	} 

	///////////////////////////////////////////////////////////////////////////
    //
    //  Overridden methods from CommonBaseDialog
    //
    ///////////////////////////////////////////////////////////////////////////

    public void okButton_clicked() {
	   	  
	  // profileInfo_ is left untouched unless every check passes, and the dialog stays open for
	  // correction.
	  if(validateDialog() ) {
		    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		  	
			ProfileSelectionInfo pSelectionInfo = selectionPanel_.getProfileSelectionInfo();
			profileInfo_.addProfileSelectionInfo(pSelectionInfo);

			ProfileDuplicationInfo pDuplicationInfo = duplicationPanel_.getProfileDuplicationInfo();
			profileInfo_.addProfileDuplicationInfo(pDuplicationInfo);

			ProfileCatalogInfo pCatalogInfo = catalogPanel_.getProfileCatalogInfo();
			profileInfo_.addProfileCatalogInfo(pCatalogInfo);

			ProfileEjectInfo pEjectInfo = ejectPanel_.getProfileEjectInfo();
			profileInfo_.addProfileEjectInfo(pEjectInfo);

			ProfileReportsInfo pReportsInfo = reportsPanel_.getProfileReportsInfo();		
			profileInfo_.addProfileReportsInfo(pReportsInfo);

			if(mode_.equals("new")) {
				vi_.addNewProfile(profileInfo_);		
			}
		
			if(mode_.equals("change")) {
				profileInfo_.getProfileName();
				vi_.updateProfile(profileInfo_);
			}

			// The view is reinitialized after hiding so that its profile list shows the added or
			// changed profile.
			setVisible(false);
			vaultBaseMgmt_.initializeView();  // update profile list
	  }
    }  //end okButton_clicked()


    protected void helpButton_clicked() {

        // Any index outside 0 to 4, such as -1 with no tab selected, keeps the selection topic.
        int selectedIndex = ((JTabbedPane) tabbedPane_).getSelectedIndex();

        String helpTopic = "HVIDD_PROFILE_SELECTION";
	boolean showDefaultTopic = true;

        switch (selectedIndex) {
        case 0:
            helpTopic = "HVIDD_PROFILE_SELECTION";
	    showDefaultTopic = true;
            break;

        case 1:
            helpTopic = "HVIDD_PROFILE_DUPLICATION";
	    showDefaultTopic = true;
            break;

        case 2:
            helpTopic = "HVIDD_PROFILE_CATALOG";
	    showDefaultTopic = true;
            break;

        case 3:
            helpTopic = "HVIDD_PROFILE_EJECT";
	    showDefaultTopic = true;
            break;

        case 4:
            helpTopic = "HVIDD_PROFILE_REPORT";
	    showDefaultTopic = true;
            break;
        }

        Util.showHelpTopic(7, helpTopic, showDefaultTopic, Util.getWindow(this));
    }

    /**
     * b needs at least three entries, in the order duplication, catalog, eject; a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    private void setSkipFlags(boolean b[]) {
	skipDuplication_ = b[0];
	skipCatalog_ = b[1];
	skipEject_ = b[2];
    }

    boolean getSkipDuplication() {
	return skipDuplication_;
    }

    boolean getSkipCatalog() {
	return skipCatalog_;
    }

    boolean getSkipEject() {
	return skipEject_;
    }
}
