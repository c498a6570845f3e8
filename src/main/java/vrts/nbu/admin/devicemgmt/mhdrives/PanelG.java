/*
 * A wizard step that shows a multihosted drive's name in a label and two mutually exclusive
 * radio-button choices, then routes the wizard to panel C or panel D depending on which is
 * selected. createMainPanel builds the controls with blank placeholder text. initialize later
 * fills in the text from the drive passed in, records that drive as the before drive and keeps a
 * clone of it as the working drive. getNextArgument hands that working drive to whichever panel
 * comes next. main shows the panel alone in a frame for testing.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

public class PanelG extends MHDWizardPanel {

//=========================================
// Data
//=========================================
    //=========================================
    // GUI Components

    protected MultilineRadioButton radioButton1;
    protected MultilineRadioButton radioButton2;
    /**
     * Grouping the two buttons keeps at most one selected at a time, which getNextPanel relies on
     * to choose a single route.
     */
    protected ButtonGroup checkboxGroup;

    protected MultilineLabel label0;

    //=========================================

//=========================================
// Constructor
//=========================================

    public PanelG(DefaultWizardPanelArgSupplier argSupplier, DeviceMgmtInf dmi) {
        // Registers this panel under the id MHD_WIZARD_PANEL_G, and getNextPanel returns that id
        // when neither choice is selected.
        super(MHD_WIZARD_PANEL_G, argSupplier, LocalizedConstants.LB_PanelG_header, LocalizedConstants.LB_PanelG_subheader, true, dmi);
        debugHeader = "MM.mhdrives.PanelG";
    }

//=========================================
// FormattedWizardPanel Methods
//=========================================
    protected Component createMainPanel() {
        Container myPanel = new JPanel();


        //=========================================
        // GUI Components

        String[] args = {""};
        String text;
        // The texts are formatted with an empty argument here because no drive is known yet;
        // initialize formats them again with the drive name.
        text = Util.format(LocalizedConstants.FMT_PanelG_1, args);
        label0 = new MultilineLabel(text);

        String c1 = Util.format(LocalizedConstants.FMT_PanelG_chk1, args);
        String c2 = Util.format(LocalizedConstants.FMT_PanelG_chk2, args);

        // The first choice starts selected, so the group has a selection from construction onward.
        radioButton1 = new MultilineRadioButton(c1, true);
        radioButton2 = new MultilineRadioButton(c2, false);
        checkboxGroup = new ButtonGroup();
        checkboxGroup.add(radioButton1);
        checkboxGroup.add(radioButton2);

        //=========================================
        // myPanel Layout

        myPanel.setLayout(new GridBagLayout());

        //=========================================

        constrain(label0         , myPanel,       // label 0
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0),  1.0, 0.0,
            0, 1);

        constrain(radioButton1, myPanel,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(8, 0, 0, 0), 1.0, 0.0,
            0, 1);

        constrain(radioButton2, myPanel,              
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(8, 0, 0, 0), 1.0, 1.0,
            0, 0);

        return myPanel;
    }

//=========================================
// LightWizardPanel Methods
//=========================================
    public void initialize(Object arg) {
        // Defaults to empty so the label and buttons can still be formatted when the argument is
        // missing or of the wrong type.
        String driveName = "";

        if ((arg != null) &&
            (arg instanceof MultihostedDriveInfo)) {
            MultihostedDriveInfo beforeDrive = (MultihostedDriveInfo)arg;

            // The incoming drive is kept as the before drive, and the panel works on a clone of
            // it, which getNextArgument passes on.
            setBeforeDrive(beforeDrive);
            mhDrive_ = (MultihostedDriveInfo)beforeDrive.clone();
            driveName = mhDrive_.getDriveName();
            debugPrint("initialize(): " + mhDrive_.toString(true));

        } else {
            debugPrint("initialize(): ERROR - invalid argument " +
                "(null or not MultihostedDriveInfo obj): " + arg);

            // On a bad argument the panel uses a fresh empty drive, so getNextArgument still
            // returns a non-null object, and the before drive is cleared.
            mhDrive_ = new MultihostedDriveInfo();
            setBeforeDrive(null);
        }

        // reset peripherals with new values
        radioButton1.setSelected(true);

        // Each call also resets the selection to the first choice and re-formats all three texts
        // with the drive name, so nothing from an earlier drive carries over.
        String[] args = {driveName};
        String t;
        t = Util.format(LocalizedConstants.FMT_PanelG_1, args);
        label0.setText(t);

        t = Util.format(LocalizedConstants.FMT_PanelG_chk1, args);
        radioButton1.setText(t);

        t = Util.format(LocalizedConstants.FMT_PanelG_chk2, args);
        radioButton2.setText(t);
        
    }

    public int getNextPanel() {
        int rc;

        // The first choice leads to panel C and the second to panel D.
        if (radioButton1.isSelected()) {
            rc = MHD_WIZARD_PANEL_C;

        } else if (radioButton2.isSelected()) {
            rc = MHD_WIZARD_PANEL_D;

        } else {
            errorPrint("getNextPanel(): ERROR - invalid state");
            // If neither button is selected, the error is logged and the panel's own id is
            // returned, which names this same panel.
            rc = id;
        }
        return rc;
    }

    public Object getNextArgument() {
        return mhDrive_;
    }

//=========================================
// Testing Methods
//=========================================

    public static void main(String[] args) {
        // Standalone test harness: it sets debug output to level 9, supplies a stub argument
        // supplier with a 200-pixel preferred width, and passes a null DeviceMgmtInf.
        CommonUIFactory.setUIDefaults();
        vrts.common.utilities.Debug.debugLevel = 9;
        DefaultWizardPanelArgSupplier panelSupplier = new DefaultWizardPanelArgSupplier() {
            public int getPreferredPanelWidth() {
                return 200;
            }
            public boolean isWizardUsingCommonImage() {
                return false;
            }
            public void clickCancelButton() {
            }
        };

        PanelG a = new PanelG(panelSupplier, null);
        Frame f = new Frame("Testing PanelG");
        f.setSize(MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
        f.setLayout(new BorderLayout());
        f.add(a, BorderLayout.CENTER);
        f.setLocation(200, 200);
        f.setVisible(true);
    }
}
