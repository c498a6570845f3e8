/*
 * Dialog that copies the selected profile, under a new name, into a vault picked from the list of
 * vaults that share the source vault's parent. The constructor builds the widgets first and
 * initialize then fills them from the selection, so that order matters. On OK the chosen vault
 * name is mapped back to its VaultInfo, the name is validated, and the copy is passed to a new
 * ProfileDialog.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.CommonBaseDialog;

public class CopyProfileDialog extends CommonBaseDialog
    implements VaultConstants, LocalizedConstants {

    CommonLabel msgLabel_, profileCopyLabel_, vaultLabel_, newProfileLabel_;
    CommonTextField profileToCopy_, newProfileName_;
    LightComboBox vault_;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    /**
     * Every vault under the source vault's parent, in combo-box order; okButton_clicked maps the
     * chosen name back to its VaultInfo through this array.
     */
    VaultInfo vaultsArray_[] = null;
    /**
     * Profile being copied, taken from the current selection in initialize.
     */
    ProfileInfo profileInfo_ = null;

    public CopyProfileDialog(String dialogName,
                             VaultBaseMgmt vaultBaseMgmt){

        super(vaultBaseMgmt.getFrame(), dialogName);

        vaultBaseMgmt_ = vaultBaseMgmt;

        addComponents();
        initialize();
    }

    private void addComponents() {

        setLayout(new BorderLayout());

        JPanel panel = createButtonPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        JPanel p1 = new JPanel();
        // Empty 80-pixel-wide spacer appended after the standard buttons in the bottom panel.
        p1.setPreferredSize(new Dimension(80, 1));
        panel.add(p1);
        add(panel, BorderLayout.SOUTH);

        setDefaultButton(getButton("OK"));

        msgLabel_ = new CommonLabel(LB_COPY_PROFILE_MSG);
        CompoundBorder cb = BorderFactory.createCompoundBorder(BorderFactory.
            createEtchedBorder(), BorderFactory.createEmptyBorder(3, 3 ,3 ,3));
        msgLabel_.setBorder(cb);
        profileCopyLabel_ = new CommonLabel(LBc_PROFILE_TO_COPY);
        profileToCopy_ = new CommonTextField(50);
        profileToCopy_.setMargin(new Insets(2, 3, 2, 3));
        // Shows the source profile name for reference only; its text is never read back.
        profileToCopy_.setEnabled(false);
        vaultLabel_ = new CommonLabel(LBc_VAULT);
        vault_ = new LightComboBox();
        newProfileLabel_ = new CommonLabel(LBc_NEW_PROFILE);
        newProfileName_ = new CommonTextField(50);
        // New names are capped at 128 characters and filtered by the vault character rules, with a
        // separate set for the first character.
        newProfileName_.setMaximumLength(128);
        newProfileName_.addValidator(new CharValidator(VaultConstants.VALID_CHAR_STRING,
                        VaultConstants.VALID_FIRST_CHAR_STRING));
        newProfileName_.setMargin(new Insets(2, 3, 2, 3));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new StackLayout(1));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(msgLabel_, "Top Wide");
        mainPanel.add(profileCopyLabel_, "Top Left");
        mainPanel.add(profileToCopy_, "Top Wide");
        mainPanel.add(Box.createRigidArea(new Dimension(1, 3)));
        mainPanel.add(vaultLabel_, "Top Left");
        mainPanel.add(vault_, "Top Wide");
        mainPanel.add(Box.createRigidArea(new Dimension(1, 3)));
        mainPanel.add(newProfileLabel_, "Top Left");
        mainPanel.add(newProfileName_, "Top Wide");

        add(mainPanel, BorderLayout.CENTER);
        pack();
    }

    private void initialize() {
        // Casts without checking, so the selection must be a ProfileInfo; CopyAction opens this
        // dialog only in that case.
        profileInfo_ = (ProfileInfo)vaultBaseMgmt_.getSelectedObject();
        String profileName = profileInfo_.getProfileName();
        profileToCopy_.setText(profileName);

        VaultInfo pParent = profileInfo_.getParent();
        String vaultName = pParent.getVaultName();
        // The source vault's parent holds the vault list, so the combo offers every sibling vault
        // including the current one, which is preselected below.
        vaultsArray_ = pParent.getParent().getVaultInfo();
        for (int i=0; i<vaultsArray_.length; i++) {
            vault_.addItem(vaultsArray_[i].getVaultName());
        }
        vault_.setSelectedItem(vaultName);
        newProfileName_.setText(ST_DEFAULT_PROFILE_NAME);
    }


    private boolean ValidateDialog(String newProfileName, VaultInfo vault) {
        // Uniqueness is checked against the chosen target vault; a duplicate fails before the
        // empty-name test runs.
        if (!vault.isProfileUnique(newProfileName)) {
            displayErrorMessage(ST_PROFILE_ALREADY_EXISTS);
            return false;
        }

        if (newProfileName.equals("")) {
            displayErrorMessage(STc_EMPTY_FIELD_MSG +
                                LBc_NEW_PROFILE);
            return false;
        }
        return true;
    }


    public void okButton_clicked() {
        // Trimmed, so a name of only spaces reaches ValidateDialog as empty and fails one of its
        // checks.
        String newProfileName = newProfileName_.getText().trim();
        String selectedVaultName = (String)vault_.getSelectedItem();
        VaultInfo pVault = null;
        // Linear search by display name; the loop does not break, so if two vaults shared a name
        // the last one would win.
        for (int i=0; i<vaultsArray_.length; i++) {
             if (selectedVaultName.equals(vaultsArray_[i].getVaultName()))
                 pVault = vaultsArray_[i];
        }

        if (ValidateDialog(newProfileName, pVault) == false)
            return;
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The copy is built for the target vault and handed to a new ProfileDialog.
        ProfileInfo newProfile = profileInfo_.copyProfileInfo(newProfileName, pVault);

        BaseDialog BD = new ProfileDialog(vaultBaseMgmt_, pVault, newProfile);
        
        // Hide this dialog; show the profile dialog only if the
        // load of vault data was not interrupted.
        setVisible(false);
        // If loading vault data was interrupted the profile dialog is skipped, leaving both
        // dialogs hidden.
        if (!(vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()))
         BD.setVisible(true);
    }
    

    /**
     * Method to handle the actions for the help button of the dialog.
     */
    public void helpButton_clicked() {
      // Opens the help topic for this dialog, anchored to this dialog's window.
      Util.showHelpTopic(7,
          "HVIDD_COPY_PROFILE", true, Util.getWindow(this));
    }

}
