package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;

/*
 *  VaultDialog is the dialog that you pop up when you want to create
 *  a new vault in some robot or when you want to edit or delete
 *  the properties of a vault. The argument to the constructor decides
 *  which type of dialog will be displayed. The dialog then extracts
 *  the vault information from the object selected in the left panel
 *  by using selectedObject on VaultBaseMgmt and then populates the dialog.
 */


public class VaultDialog extends CommonBaseDialog implements VaultConstants,
LocalizedConstants {

	
	//keeps track of which type of dialog is being shown
	String mode_;

	CommonLabel vaultNameLabel_;
	CommonTextField vaultName_;

	CommonLabel vaultVendorLabel_;
	CommonTextField vaultVendor_;

	CommonLabel vaultRoboticLabel_;
	LightComboBox roboticVolGrp_;

	CommonLabel vaultOffsiteLabel_;
	CommonTextField offsiteVolGrp_;

	CommonLabel vaultSlotLabel_;
	CommonTextField offsiteSlotSeed_;

	// Used to get the vaultDataManager and loading status
	UIArgumentSupplier argumentSupplier_ = null;

	// Used to get the information of the vault selected
	VaultBaseMgmt vaultBaseMgmt_ = null;

	String vltName_;
	String vltVendor_;
	String vltOffsiteGrp_;
	String vltOffsiteSlot_;
	String oldVaultName_ = "";

	boolean isDialogValid = true;

	/**
	 * Constructor for the VaultDialog object
	 *
	 * @param title the title of the dialog
	 * @param mgmt the management object providing the selected object
	 * @param mode the type of dialog: "new", "change" or "delete"
	 */
	public VaultDialog(String title, VaultBaseMgmt mgmt, String mode) {

		// mgmt must also be a BaseMgmt, because its frame becomes the dialog's owner.
		super(((BaseMgmt)mgmt).getFrame(),title);

		mode_ = mode;
		argumentSupplier_ = mgmt.getUIArgumentSupplier();
		vaultBaseMgmt_ = mgmt;

		// Create the components, lay them out and initialize them
		addComponents();
		// This must run after addComponents, because it fills and enables the fields and buttons
		// created there.
		initialize();
	}

	/**
	 * Creates the components of the dialog and lays them out
	 */
	private void addComponents() {

		this.setLayout( new java.awt.BorderLayout());

		JPanel buttonPanel = createButtonPanel();
		buttonPanel.setBorder( BorderFactory.createEmptyBorder( 0, 10, 10, 10));

		JPanel spacer = new JPanel();
		// This invisible 150x1 panel keeps a minimum width in the button row.
		spacer.setPreferredSize( new Dimension( 150, 1));
		buttonPanel.add( spacer);

		this.add( buttonPanel, java.awt.BorderLayout.SOUTH);
		this.setDefaultButton( getButton( "OK"));

		vaultNameLabel_ = new CommonLabel( LocalizedConstants.LBc_VAULT_NAME);
		vaultName_= new CommonTextField( 50);
		// Vault and offsite group names are limited to 25 characters and to the valid character
		// set. The vault name also has its own set of valid first characters.
		vaultName_.setMaximumLength(25);
		vaultName_.addValidator(new CharValidator(VaultConstants.VALID_CHAR_STRING, VaultConstants.VALID_FIRST_CHAR_STRING));
		vaultName_.setMargin( new Insets(2, 3, 2, 3));

		vaultVendorLabel_ = new CommonLabel( LocalizedConstants.LBc_VAULT_VENDOR);
		vaultVendor_ = new CommonTextField( 50);
		vaultVendor_.setMaximumLength(128);
		vaultVendor_.setMargin( new Insets( 2, 3, 2, 3));

		vaultRoboticLabel_ = new CommonLabel( LocalizedConstants.LBc_RBT_VOLGRP);
		roboticVolGrp_ = new LightComboBox();

		vaultOffsiteLabel_ = new CommonLabel(LocalizedConstants.LBc_VAULT_VOLGRP);
		offsiteVolGrp_ = new CommonTextField( 50);
		offsiteVolGrp_.setMaximumLength(25);
		offsiteVolGrp_.addValidator(new CharValidator(VaultConstants.VALID_CHAR_STRING, VaultConstants.VALID_CHAR_STRING));
		offsiteVolGrp_.setMargin(new Insets(2, 3, 2, 3));

		vaultSlotLabel_ = new CommonLabel( LocalizedConstants.LBc_VAULT_SLOT_SEED);
		offsiteSlotSeed_ = new CommonTextField( 30);
		offsiteSlotSeed_.allowNumericOnly( true);
		offsiteSlotSeed_.setMargin( new Insets( 2, 3, 2, 3));

		JPanel leftPanel = new JPanel();
		leftPanel.setLayout( new StackLayout( 1));
		leftPanel.add( vaultNameLabel_, "Top Left");
		leftPanel.add( vaultName_, "Top Wide");
		leftPanel.add( Box.createRigidArea( new Dimension( 1, 3)));

		leftPanel.add( vaultRoboticLabel_, "Top Left");
		leftPanel.add( roboticVolGrp_, "Top Wide");
		leftPanel.add( Box.createRigidArea( new Dimension( 1, 3)));

		leftPanel.add( vaultSlotLabel_, "Top Left");
		leftPanel.add( offsiteSlotSeed_, "Top Left Width=90 ");

		JPanel rightPanel = new JPanel();
		rightPanel.setLayout( new StackLayout( 1));
		rightPanel.add( vaultVendorLabel_, "Top Left");
		rightPanel.add( vaultVendor_, "Top Wide");
		rightPanel.add( Box.createRigidArea( new Dimension( 1, 3)), "Top");

		rightPanel.add( vaultOffsiteLabel_, "Top Left");
		rightPanel.add( offsiteVolGrp_, "Top Wide");
		rightPanel.add( Box.createVerticalGlue());

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout( new GridLayout( 1, 2, 5, 0));
		mainPanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10));
		mainPanel.add( leftPanel);
		mainPanel.add( rightPanel);

		this.add( mainPanel, java.awt.BorderLayout.CENTER);
		// Packing after both panels are added sizes the dialog to the full layout.
		this.pack();

	}

	/**
	 * Loads the robotic volume groups and fills the fields according to mode_. If the group data
	 * is missing, it disables OK.
	 */
	private void initialize() {

		int i;

		// If delete is the mode, then this is the simplest of cases
		if ( mode_.equals( "delete") )
		{
			// Delete mode skips the volume group lookup entirely. The combo then holds only the
			// vault's own group, and isDialogValid stays true.
			initalizeDelete();
			return;
		}

		Object selObj = vaultBaseMgmt_.getSelectedObject();
		RobotInfo robotInfo = null;

		// Sometimes a robot will be selected to add a vault, whereas at other times,
		// a vault is selected to change its properties. The parent is different in both these cases
		if ( selObj instanceof VaultInfo)
			robotInfo = ((VaultInfo) selObj).getParent();
		else if ( selObj instanceof RobotInfo)
			robotInfo = (RobotInfo) selObj;

		// If the robot is not null, populate the robotic volume group
		if ( robotInfo != null ) {
			String robotNo = Integer.toString( robotInfo.getRobotNumber());
			VaultDataManager vaultDataManager_;
			vaultDataManager_ = vaultBaseMgmt_.getVaultDataManager();
			String rbtVolGrpArray[] = vaultDataManager_.getFilteredVolumeGroups( false, robotNo);

			// If we were interrupted above, the code below doesn't need to be executed.
			// This way we don't have to display any errors about not being able to get all the info
			if ( vaultDataManager_.getLoadInterrupted() == true)
				return;

			// A null or empty group list marks the dialog invalid, so the error is shown and OK is
			// disabled below. The fields are still filled in.
			if ( (rbtVolGrpArray == null) || (rbtVolGrpArray.length <= 0) )
				isDialogValid = false;
			else
				for ( i = 0; i < rbtVolGrpArray.length; i++ )
					roboticVolGrp_.addItem( rbtVolGrpArray[i]);
		}


		// populate the text fields with defaults for a new vault or with the selected vault's values
		if ( mode_.equals( "new") )
		{
			vaultName_.setText( ST_DEFAULT_VAULT_NAME);
			vaultVendor_.setText( ST_DEFAULT_VAULT_VENDOR);
			offsiteVolGrp_.setText( ST_DEFAULT_OFFSITE_GRP);
			offsiteSlotSeed_.setText( ST_DEFAULT_VAULT_SEED);
		}
		else if ( mode_.equals( "change") )
		{
			// Change mode requires the selected object to be a VaultInfo, or this cast throws.
			VaultInfo selVault = (VaultInfo) vaultBaseMgmt_.getSelectedObject();
			// The old name is kept so a rename can be told apart from an edit, and so the stored
			// vault can be found by the name it had before.
			oldVaultName_ = selVault.getVaultName();
			vaultName_.setText( oldVaultName_);
			vaultVendor_.setText( selVault.getVaultVendor());
			offsiteVolGrp_.setText( selVault.getOffsiteVolumeGroup());
			offsiteSlotSeed_.setText( selVault.getVaultSeed());

			String robVolGrp = selVault.getRobotVolumeGroup();


			// we need to set the right robotic volume group name in the combo box
			for ( i = 0; i< roboticVolGrp_.getItemCount(); i++)
				if ( robVolGrp.equals( (String) roboticVolGrp_.getItemAt( i) ) )
					roboticVolGrp_.setSelectedIndex( i);

		}

		if ( !isDialogValid) {
			displayErrorMessage( ST_ERROR_LOADING_VOLUME_GROUP_DATA);
			getButton( "OK").setEnabled( false);
		}

	}

	/**
	 * Validates the fields and creates, changes or deletes the vault
	 */
	public void okButton_clicked() {

		// First lets get the common fields. As they need to be syntax checked
		Object selObj = vaultBaseMgmt_.getSelectedObject();
		RobotInfo robotInfo = null;

		if ( selObj instanceof VaultInfo)
			robotInfo = ((VaultInfo) selObj).getParent();

		if ( selObj instanceof RobotInfo)
			robotInfo = (RobotInfo) selObj;

		String vltName = vaultName_.getText().trim();
		String vltVendor = vaultVendor_.getText().trim();
		String offsiteVolGrp = offsiteVolGrp_.getText().trim();
		String slotSeed = offsiteSlotSeed_.getText().trim();

		int slotId = 0;

		// if there's nothing in the offsite slot field
		if ( "".equals( slotSeed)) {
			displayErrorMessage( ST_ENTER_AN_INT);
			return;
		}
		try {
			slotId = Integer.parseInt( slotSeed);
		} catch( NumberFormatException e) {
			displayErrorMessage( ST_ENTER_AN_INT);
			return;
		}

		if ( slotId < 1) {
			displayErrorMessage( ST_INVALID_SLOT_ID);
			return;
		}


		/* if all's well so far, then we can get the rest of the text fields
		 *
		 * So, lets see the mode of this dialog, Check for the validity of the common field
		 * and then do the rest off processing
		 */


		if ( validateDialog( vltName, vltVendor, offsiteVolGrp, slotSeed) )
		{

			// if user wants to delete a vault
			if ( mode_.equals( "delete") )
			{
				// The name comes from the disabled field that initalizeDelete filled from the
				// selected vault.
				robotInfo.deleteVault( vltName) ;
				setVisible( false);
				vaultBaseMgmt_.initializeView();
				return;
			}

			// otherwise, let's get the robotic volume group
			String roboticVolGrp = (String) roboticVolGrp_.getSelectedItem();

			// This is a sticky thing. if there were no items in the list. then getselecteditem returns null. we don't want that
			if ( roboticVolGrp == null)
				roboticVolGrp = "";

			// if user wants to create a new vault and the vault name is unique,
			// then go ahead and do that
			if ( mode_.equals( "new") )
			{
				// When the name is not unique, nothing is created and the dialog stays open.
				if ( robotInfo.isVaultUnique( vltName) )
				{
					robotInfo.createNewVault(vltName, vltVendor, roboticVolGrp, offsiteVolGrp, slotSeed);
					setVisible( false);
					vaultBaseMgmt_.initializeView();
				}
			}

			// else this is the mode for changing the vault info
			else if ( mode_.equals( "change") )
			{
				// Uniqueness is checked only when the name was changed. An unchanged name goes
				// straight to changeVaultInfo.
				if ( !oldVaultName_.equals( vltName) )
				{
					if ( robotInfo.isVaultUnique( vltName) )
					{
						robotInfo.changeVaultInfo( oldVaultName_, vltName, vltVendor, roboticVolGrp, offsiteVolGrp, slotSeed);
						setVisible( false);
						vaultBaseMgmt_.initializeView();
					}
				}

				else
				{
					robotInfo.changeVaultInfo( oldVaultName_, vltName, vltVendor, roboticVolGrp, offsiteVolGrp, slotSeed);
					setVisible( false);
					vaultBaseMgmt_.initializeView();
				}
			}
		}


	}


	/**
	 * Fills the fields from the selected vault, which must be a VaultInfo, and disables them all
	 * so the user can only confirm.
	 */
	void initalizeDelete()
	{

		VaultInfo currVault = (VaultInfo) vaultBaseMgmt_.getSelectedObject();
		vaultName_.setText( currVault.getVaultName());
		vaultVendor_.setText( currVault.getVaultVendor());
		offsiteVolGrp_.setText( currVault.getOffsiteVolumeGroup());
		offsiteSlotSeed_.setText( currVault.getVaultSeed());

		roboticVolGrp_.addItem( currVault.getRobotVolumeGroup());
		roboticVolGrp_.setEnabled( false);

		vaultName_.setEnabled( false);
		vaultVendor_.setEnabled( false);
		offsiteVolGrp_.setEnabled( false);
		offsiteSlotSeed_.setEnabled( false);

		this.pack();

	}


	/**
	 * Returns true only when every required field is non-empty and the seed is all digits. A bad
	 * seed is reported on its own and returns at once, so no empty-field list is shown in that
	 * case.
	 */
	boolean validateDialog( String name, String vendor, String offsiteVG, String seed)
	{
		String rbtVolGrp;
		rbtVolGrp =  (String) roboticVolGrp_.getSelectedItem();

		// Empty fields are collected so they can be reported together in one message.
		Vector errVector = new Vector( 6);
		int errCount = 0;

		if ( name.equals( ""))
		{
			errVector.add( new String( CH_Vault_Name));
			errCount++;
		}

		if ( vendor.equals( ""))
		{
			errVector.add( new String( CH_Vault_Vendor));
			errCount++;
		}

		if ( ( rbtVolGrp == null) || ( rbtVolGrp.equals( "")) )
		{
			errVector.add( new String( CH_Robot_Volgrp));
			errCount++;
		}

		if ( offsiteVG.equals( ""))
		{
			errVector.add( new String( CH_Vault_Volgrp));
			errCount++;
		}

		if ( seed.equals( ""))
		{
			errVector.add( new String( CH_Vault_Seed));
			errCount++;

		}

		else
		{
			CharValidator cv = new CharValidator( "0123456789");
			if ( !cv.isValid( seed, true) ) {
				displayErrorMessage( ST_OFFSITE_SLOT_SEED_INVALID);
				return false;
			} else {
				if ( Integer.parseInt( seed) < 0) {
					displayErrorMessage( ST_OFFSITE_SLOT_SEED_INVALID);
					return false;
				}

			}
		}

		if ( errCount == 0) return true;

		// The singular or plural heading goes at index 0. For example, with name and vendor empty,
		// errCount is 2 and Vector.toString yields "[plural heading, name label, vendor label]".
		if ( errCount == 1)
			errVector.add ( 0, new String( STc_EMPTY_FIELD_MSG));
		else
			errVector.add ( 0, new String( STc_EMPTY_FIELDS_MSG));

		displayErrorMessage(  errVector.toString() );
		return false;
	}

	// Display the vault dialog help topic.
	public void helpButton_clicked()
	{
		Util.showHelpTopic(7, "HVIDD_VAULT",
				true, Util.getWindow( this));
	}

}
