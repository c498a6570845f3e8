package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 *  The PanelEnd panel shown at the end of the Volume Wizard.
 *
 */
class PanelEnd
    extends VolumeWizardPanel
    implements ExecuteWizardPanel {

    private static final int LEFT_INSET = 20;

    CommonImageButton button_;


    // ctor
    public PanelEnd(ActionListener actionListener) {

        super(6,
              LocalizedConstants.LB_MedPanelEnd_Title,
              null,
              LocalizedConstants.LB_MedPanelEnd_Text,
              -1,
              null,
              vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish,
              true);
        debugHeader_ = "VOLWIZ.PanelEnd-> ";

        // add the button panel to the main panel
        JPanel panel = createButtonPanel(actionListener);
        setBody(panel);
    }

    @Override
    public boolean canFinishHere() {
        return true;
    }


    // nothing to clean up
    @Override
    public void cleanup() {
        return;
    }


    // when coming from panel 5, there is no previous panel to go back to
    @Override
    public int getPreviousPanel() {
        int previous = super.getPreviousPanel();

        // Returning -1 means there is no previous panel. Any other predecessor is returned
        // unchanged.
        if (previous == 5)
            previous = -1;

        return previous;
    }


    // implements ExecuteWizardPanel interface
    // nothing to execute here
    public boolean nextClicked() {
        // Always false, so Next is never accepted here. The user leaves through Finish, which
        // canFinishHere allows.
        return false;
    }


    // implements ExecuteWizardPanel interface
    // nothing to execute here
    public boolean startExecution() {
        // request focus, then make the button the default button
        button_.requestFocus();
        // button_ is created in the constructor through createButtonPanel, so it is already set
        // when execution starts.
        setDefaultButton(button_);

        return true;
    }


    // builds the button panel and returns it
    private JPanel createButtonPanel(ActionListener actionListener) {
        JPanel panel = new JPanel(new GridBagLayout());

        // initialize the button
        button_ = new CommonImageButton(LocalizedConstants.LB_MedPanelEnd_0);
        // Pressing the button only runs the caller's listener; this panel adds no handling of its
        // own.
        button_.addActionListener(actionListener);

        // add the button to the panel
        constrain(button_, panel,
            GridBagConstraints.CENTER, 0,
            new Insets(0, LEFT_INSET, 0, 0),
            1.0, 1.0, 0, 0);
        return panel;
    }

}       // end of PanelEnd class
