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
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 *  Wizard panel for the Multihosted Devices wizard.  Informational.  Asks user
 *  if they want to configure the specified drive, or if they want to update an
 *  existing.
 */
public class PanelB extends MHDWizardPanel {

    protected MultilineRadioButton radioButton1;
    protected MultilineRadioButton radioButton2;
    protected MultilineRadioButton radioButton3;
    protected ButtonGroup          checkboxGroup;
    protected MultilineLabel       label0;
    protected DriveInfo            drive;
    
    public PanelB(
        DefaultWizardPanelArgSupplier supplier, DeviceMgmtInf deviceMgmtInf) {
        super(MHD_WIZARD_PANEL_B,
            supplier,
            LocalizedConstants.LB_PanelB_header,
            LocalizedConstants.LB_PanelB_subheader,
            true, deviceMgmtInf);
        super.debugHeader = "MM.mhdrives.PanelB";
    }
    

    protected Component createMainPanel() {
        Container jp = new JPanel();
            
        // Empty name and host fill the format slots until initialize() has a drive; initialize()
        // replaces both button texts.
        String[] devHost = {"", ""};
        String radio2 = Util.format(
            LocalizedConstants.FMT_PanelB_2,
            devHost
        );
        String radio3 = Util.format(
            LocalizedConstants.FMT_PanelB_3,
            devHost
        );
        radioButton1 = new MultilineRadioButton(
            LocalizedConstants.LB_PanelB_1, true);
        radioButton2 = new MultilineRadioButton(radio2, false);        
        radioButton3 = new MultilineRadioButton(radio3, false);
        
        // Grouping makes the three buttons mutually exclusive.
        checkboxGroup = new ButtonGroup();
        checkboxGroup.add(radioButton1);
        checkboxGroup.add(radioButton2);
        checkboxGroup.add(radioButton3);
        
        // Must set the size so that the text will know how to wrap.
        radioButton1.setSize(WIDE_TEXT_WIDTH, 1);
        radioButton2.setSize(WIDE_TEXT_WIDTH, 1);
        radioButton3.setSize(WIDE_TEXT_WIDTH, 1);
        
        label0 = new MultilineLabel(LocalizedConstants.LB_PanelB_0);
        label0.setSize(WIDE_TEXT_WIDTH, 1);
        
        jp.setLayout(new GridBagLayout());
        // The label gets no horizontal weight, and the buttons get all the spare width.
        constrain(label0, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
             new Insets(0, 0, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(radioButton1, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);

        constrain(radioButton2, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        
        // Only the last row takes extra vertical space and the rest of the grid, which keeps the
        // label and the other buttons packed at the top.
        constrain(radioButton3, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 1.0, 1.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        
        return jp;
    }


    /** 
     *  Initializes the panel.  The input parameter is the DriveInfo object of
     *  the drive just configured.
     *  
     */
    public void initialize(Object argument) {
        // Runs only on the first display, so returning to this panel keeps the user's choice and
        // the texts built from the first drive.
        if (firstTimeShown) {
            radioButton1.setSelected(true);
            String devName = "";
            String devHost = "";
            
            // Put a local copy of the incoming DriveInfo, and also make a copy
            // using the set method
            if ((argument != null) && (argument instanceof DriveInfo)) {
                drive = (DriveInfo) argument;
                debugPrint(
                    "initialize(DriveInfo):  " +
                    drive.toString(true)
                );
                setBeforeDrive(drive);
                devName = drive.getDisplayName();
                // The argument must also be a GlobalDeviceInfo; any other DriveInfo makes this
                // cast throw ClassCastException.
                devHost = drive.getDeviceHostname();
            }
            else {
                errorPrint(
                    "initialize(): ERROR - invalid or null " +
                    "DriveInfo argument: " + argument
                );
                // With no usable drive, the texts below are formatted with an empty name and host,
                // and getNextArgument() sends null.
                setBeforeDrive(null);
                drive = null;
            }
            // Same two-slot layout as the placeholder array in createMainPanel(): name first, host
            // second.
            String[] devHost2 = {devName, devHost};
            String radio2 = Util.format(
                LocalizedConstants.FMT_PanelB_2,
                devHost2
            );
            radioButton2.setText(radio2);
            String radio3 = Util.format(
                LocalizedConstants.FMT_PanelB_3,
                devHost2
            );
            radioButton3.setText(radio3);
            firstTimeShown = false;
        }
    }


    /**
     *  Gets the number of the next panel in sequence.
     *  
     */
    public int getNextPanel() {
        // The first two choices go to panel 3 and the third goes to panel 2. The button group
        // keeps exactly one selected, so these branches cover every case.
        if (radioButton1.isSelected() || radioButton2.isSelected()) {
            return MHD_WIZARD_PANEL_D;
        }
        else {
            return MHD_WIZARD_PANEL_C;
        }
    }


    /**
     *  Gets the number of the previous panel.  Since this is the first panel,
     *  allow all panels before it.
     *  
     */
    public int getPreviousPanel() {
        return -1;
    }


    /**
     *  Gets the argument to pass to the next panel.  If R3 or R2 is selected,
     *  pass a MultihostedDriveInfo copy of the drive just used.  Must use a
     *  copy in order for the following panel to change the copy without
     *  affecting the original.
     * 
     */
    public Object getNextArgument() {
        Object arg = null;
        
        if (radioButton1.isSelected()) {
            // Empty incoming DriveInfo showing that this is a regular add,
            // setting empty DriveInfo object not needed
            arg = null;
            // A plain add carries no before-drive, so clear any drive left over from initialize().
            setBeforeDrive(null);
        }
            
        else if (drive == null) {
            errorPrint(
                "getNextArgument(): ERROR - null DriveInfo object."
            );
            arg = null;
        }
        
        else {
            // Set the drive that was added to be the beforeDrive.  If the
            // values change, the following panel must notify admin
            // console to update them.
            setBeforeDrive(drive);
            // The next panel edits this copy, and beforeDrive still refers to the unchanged drive
            // for comparison.
            MultihostedDriveInfo dmvi = new MultihostedDriveInfo(drive);
            dmvi.setHostListRetrieved(true);
            arg = dmvi;
        }
        
        return arg;
    }


    /**
     * Standalone display with a null DeviceMgmtInf. initialize() is never called, so the second
     * and third buttons show the empty-placeholder texts.
     */
    public static void main(String args[]) {
        CommonUIFactory.setUIDefaults();
        Debug.debugLevel = 9;
        
        DefaultWizardPanelArgSupplier supplier;
        supplier = new DefaultWizardPanelArgSupplier() {
        
            public int getPreferredPanelWidth() {
                return 200;
            }
            public boolean isWizardUsingCommonImage() {
                return false;
            }
            public void clickCancelButton() {
            }
        };
        
        PanelB panel = new PanelB(supplier, null);
        Frame w = new Frame("Testing PanelB");
        w.setSize(MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
        w.setLayout(new BorderLayout());
        w.add(panel, BorderLayout.CENTER);
        w.setLocation(200,200);
        w.setVisible(true);
    }

}
