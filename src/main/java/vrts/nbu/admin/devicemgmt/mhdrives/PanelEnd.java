package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 *  Final wizard panel of the multi-hosted drive wizard. Lets the user choose
 *  whether to run a configuration analysis and whether to restart daemons.
 */
public class PanelEnd extends MHDWizardPanel {

    protected MultilineLabel label1; // text above ckbx0
    protected MultilineLabel label2; // text above ckbx1
    protected MultilineCheckBox checkbox0;
    protected MultilineCheckBox checkbox1;

    /**
     *  Constructs the final panel of the wizard.
     *  @param supplier DefaultWizardPanelArgSupplier
     *  @param devMgmt DeviceMgmtIf
     */
    public PanelEnd(DefaultWizardPanelArgSupplier supplier, DeviceMgmtInf devMgmt) {
        super(MHD_WIZARD_PANEL_END, supplier, LocalizedConstants.LB_PanelEnd_header, (String) null,
        // subtitle
                false, // not first panel
                devMgmt);

        super.debugHeader = "MM.mhdrives.PanelEnd";
    }

    /**
     *  Create and return the main panel. The main panel contains the two
     *  descriptive labels and their checkboxes.
     *  @return  Component the main panel.
     */
    protected Component createMainPanel() {

        Container mainPanel = new JPanel();

        checkbox0 = new MultilineCheckBox(LocalizedConstants.LB_PanelEnd_chk1, true);
        checkbox1 = new MultilineCheckBox(LocalizedConstants.LB_PanelEnd_chk2, true);

        label1 = new MultilineLabel(LocalizedConstants.LB_PanelEnd_1);
        label2 = new MultilineLabel(LocalizedConstants.LB_PanelEnd_2);

        // All four components share this width so their text wraps to the same column edge.
        int lWidth = WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH;
        checkbox0.setSize(lWidth, 1);
        checkbox1.setSize(lWidth, 1);
        label1.setSize(lWidth, 1);
        label2.setSize(lWidth, 1);

        mainPanel.setLayout(new GridBagLayout());

        MHDWizardPanel.constrain(label1, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 1.0, 0.0, 0, 1);
        MHDWizardPanel.constrain(checkbox0, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 1.0, 0.0, 0, 1);
        // The larger top inset visually separates the second label and checkbox pair from the
        // first.
        MHDWizardPanel.constrain(label2, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(16, 0, 0, 0), 1.0, 0.0, 0, 1);
        // Only the last row has a vertical weight, so it takes all spare height and the rows above
        // stay packed at the top.
        MHDWizardPanel.constrain(checkbox1, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 1.0, 1.0, 0, 0);

        return mainPanel;
    }

    /**
     * Initializes this panel.
     * @param o Object to use to initialize panel.
     */
    public void initialize(Object o) {

        // A bad argument is replaced by an empty MultihostedDriveInfo so that getNextArgument
        // never returns null. On that path the checkboxes keep whatever state they already had.
        if (o == null) {
            super.debugPrint("initialize(): ERROR - null argument.");
            super.mhDrive_ = new MultihostedDriveInfo();
        } else if (!(o instanceof MultihostedDriveInfo)) {
            super.debugPrint("initialize(): ERROR - argument is not a MultihostedDriveInfo obj: " + o);
            super.mhDrive_ = new MultihostedDriveInfo();
        } else {
            super.mhDrive_ = (MultihostedDriveInfo) o;
            super.debugPrint("initialize(): " + super.mhDrive_.toString(true));

            // Both boxes are re-checked on every valid initialize, so coming back to this panel
            // resets any earlier unchecking to the default of yes.
            checkbox0.setSelected(true);
            checkbox1.setSelected(true);
        }

    }

    /**
     * Returns the argument to supply to the next panel.
     *
     * @return  MultihostedDriveInfo - the current drive information.
     */
    public Object getNextArgument() {
        return (Object) super.mhDrive_;
    }

    /**
     * This panel cannot have a next panel.
     */
    public int getNextPanel() {
        // -1 marks that there is no next panel; the wizard ends via canFinishHere.
        return -1;
    }

    /**
     * Returns the previous panel number.
     *
     * @return  int  the previous panel number.
     */
    public int getPreviousPanel() {
        // Back always goes to panel 2, whatever path led here.
        return (MHD_WIZARD_PANEL_C);
    }

    /**
     * This panel can finish.
     *
     * @return  boolean  true - this panel can allow the wizard to finish from
     * this panel.
     */
    public boolean canFinishHere() {
        return (true);
    }

    /**
     * Indicates whether a configuration analysis should be done.
     * Use the checkbox state to determine this answer.
     * @return boolean  TRUE = analysis should be done.
     */
    public boolean doConfigurationAnalysis() {
        // Valid only after createMainPanel has built the checkboxes; before that this field is
        // null and the call throws.
        return checkbox0.isSelected();
    }

    /**
     * Indicates whether daemons should be restarted.
     * Use the checkbox state to determine this answer.
     * @return boolean  TRUE = daemons should be restarted.
     */
    public boolean restartDaemons() {
        // Same precondition as doConfigurationAnalysis: createMainPanel must have run first.
        return checkbox1.isSelected();
    }

    /**
     * Main method used to show panel (for dev use only).
     * @param args String[]
     */
    public static void main(String[] args) {

        CommonUIFactory.setUIDefaults();

        Debug.debugLevel = 9;

        // The test supplier is a minimal stub and devMgmt is passed as null, so only the layout
        // can be checked here.
        PanelEnd panel = new PanelEnd(new DefaultWizardPanelArgSupplier() {
            public int getPreferredPanelWidth() {
                return 200;
            }

            public boolean isWizardUsingCommonImage() {
                return false;
            }

            public void clickCancelButton() {

            }
        }, null);

        Frame frm = new Frame("Testing PanelEnd");
        frm.setSize(MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
        frm.setLayout(new java.awt.BorderLayout());
        frm.add(panel, BorderLayout.CENTER);
        frm.setLocation(200, 200);
        frm.setVisible(true);

    }
}
