/*
 * Asks for a profile name in one of two modes. In "new" mode, three step checkboxes are added; OK
 * checks the name and its uniqueness, then opens ProfileDialog with the chosen steps. In "delete"
 * mode, the field is prefilled with the selected profile's name and locked; OK removes that
 * profile from VaultInfo and refreshes the view. Other modes get only a default name, and OK does
 * nothing in them.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.nbu.admin.common.CommonBaseDialog;

public class ProfileNameDialog extends CommonBaseDialog implements VaultConstants,
                        LocalizedConstants
{
    CommonLabel profileNameLabel_;
    CommonTextField profileName_;
    String mode_;
    JCheckBox duplication_ = null;
    JCheckBox catalog_ = null;
    JCheckBox eject_ = null;
    VaultBaseMgmt vaultBaseMgmt_;


    public ProfileNameDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode)
    {
        // The management object must also be a BaseMgmt; its frame becomes the dialog's owner.
        super(((BaseMgmt)vaultBaseMgmt).getFrame(), title);
        mode_ = mode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        // Components must exist before initialize, which writes into profileName_.
        addComponents();
        initialize();
    }

    private void addComponents()
    {
        this.setLayout(new BorderLayout());

        // ============= Button panel ===============
        JPanel buttonsPanel = createButtonPanel();

        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));

        // An 80-by-1 spacer widens the button row.
        JComponent buttonPanelSpacer = new JPanel();
        buttonPanelSpacer.setPreferredSize(new Dimension(80,1));
        buttonsPanel.add(buttonPanelSpacer);

        this.add(buttonsPanel, BorderLayout.SOUTH);
        // Pressing Enter triggers OK.
        this.setDefaultButton(getButton("OK"));

        // ========== Main dialog panel =========
        profileNameLabel_ = new CommonLabel(LBc_PROFILE_NAME);
        profileName_ = new CommonTextField(80);

        // Maximum length of a profile name
        profileName_.setMaximumLength(128);

        // Restrict the characters allowed in the profile name
        profileName_.addValidator(new CharValidator(VALID_CHAR_STRING, VALID_FIRST_CHAR_STRING));

        profileName_.setMargin(new Insets(2,3,2,3));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new StackLayout(1));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        mainPanel.add(profileNameLabel_, "Top Left");
        mainPanel.add(profileName_, "Top Wide");

        // The checkboxes exist only in "new" mode and stay null otherwise, so any code that reads
        // them must run only in that mode.
        if(mode_.equals("new"))
        {
            CommonLabel performSteps = new CommonLabel(LBc_PERFORM_STEPS);
            duplication_ = new JCheckBox(CB_DUPLICATION);
            catalog_ = new JCheckBox(CB_CATALOG);
            eject_ = new JCheckBox(CB_EJECT);

            Insets insets = new Insets(0,0,0,0);
            duplication_.setMargin(insets);
            catalog_.setMargin(insets);
            eject_.setMargin(insets);

            mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
            mainPanel.add(performSteps, "Top Left");
            mainPanel.add(duplication_, "Top Left");
            mainPanel.add(catalog_, "Top Left");
            mainPanel.add(eject_, "Top Left");
            // By default catalog and eject are on and duplication is off.
            catalog_.setSelected(true);
            eject_.setSelected(true);
        }

        this.add(mainPanel, BorderLayout.CENTER);
        // pack runs after every component is added, so the size fits the mode's contents.
        this.pack();
    }

    private void initialize()
    {
        if(mode_.equals("delete"))
        {
            // The current selection must be a ProfileInfo, or the cast fails.
            ProfileInfo profileInfo =
                       (ProfileInfo)vaultBaseMgmt_.getSelectedObject();
            profileName_.setText(profileInfo.getProfileName());
            profileName_.setEnabled(false);
        }
        else
        {
            profileName_.setText(ST_DEFAULT_PROFILE_NAME);
        }
    }

    // returns the skip status array for the steps
    private boolean[] getSkipStatus()
    {
        // Index 0 is duplication, 1 is catalog and 2 is eject. true means skip, the inverse of the
        // checkbox. With the defaults the array is {true, false, false}.
        boolean[] skipStatus = new boolean[3];
        if(duplication_.isSelected())
        {
            skipStatus[0] = false;
        }
        else
        {
            skipStatus[0] = true;
        }

        if(catalog_.isSelected())
        {
            skipStatus[1] = false;
        }
        else
        {
            skipStatus[1] = true;
        }

        if(eject_.isSelected())
        {
            skipStatus[2] = false;
        }
        else
        {
            skipStatus[2] = true;
        }
        return skipStatus;
    }

    public void okButton_clicked()
    {
        // The management object must be a VaultProfileMgmt here.
        VaultInfo vaultInfo = ((VaultProfileMgmt)vaultBaseMgmt_).getVaultInfo();

        if(mode_.equals("delete"))
        {
            // The disabled field still holds the selected profile's name, so that is the profile
            // deleted.
            vaultInfo.deleteProfile(profileName_.getText());
            this.setVisible(false);
            ((BaseMgmt)vaultBaseMgmt_).initializeView();
        }

        else if(mode_.equals("new"))
        {
            // Trimming makes "  P1 " count as "P1" for the checks and the new profile.
            String profileName = profileName_.getText().trim();
            // Any failed check shows an error and leaves this dialog open so the name can be
            // edited.
            if(isDialogValid(profileName))
            {
                if(vaultInfo.isProfileUnique(profileName))
                {
                    // The wait cursor is set before ProfileDialog is built.
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    // pass the skip status (duplication, catalog, eject)
                    // to control the initialization of the profile dialog
                    boolean[] skipStatus = getSkipStatus();
                    BaseDialog profileDialog = new ProfileDialog(profileName, vaultBaseMgmt_, mode_, skipStatus);
                    this.setVisible(false);
                    // ProfileDialog is shown only if the data manager reports that its load was
                    // not interrupted; otherwise both dialogs end up hidden.
                    if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                    {
                        profileDialog.setVisible(true);
                    }
                }
                else
                {
                    displayErrorMessage(ST_PROFILE_ALREADY_EXISTS);
                }
            }
          }
    }

    private boolean isDialogValid(String profileName)
    {
        // The name arrives trimmed, so an all-blank entry also counts as empty.
        if(profileName.equals(""))
        {
            displayErrorMessage(STc_EMPTY_FIELD_MSG + CH_Profile_Name);
            return false;
        }

        else if(!(duplication_.isSelected() ||
                catalog_.isSelected() ||
                eject_.isSelected()
                ))
        {
            // At least one of the three steps must be chosen; all three unchecked is refused.
            displayErrorMessage(ST_NO_STEP_CONFIGURED_MSG);
            return false;
        }

        return true;
    }

    public void helpButton_clicked()
    {
        if(mode_.equals("new"))
        {
            // Help is tied only to "new" mode; in other modes the button does nothing.
            Util.showHelpTopic(7, "HVIDD_NEW_PROFILE", true, Util.getWindow(this));
        }
    }
}
