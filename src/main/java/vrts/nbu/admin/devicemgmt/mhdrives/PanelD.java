/*
 * Collects the name, drive type and optional robot host of a multihosted drive as one wizard step,
 * editing either an existing MultihostedDriveInfo or a new one. initialize fills the drive type
 * picklist from the media manager host, then loads the fields from its argument and resets the
 * one-time rename warning. Key and checkbox events re-run allFieldsFilled so the Next button
 * follows the fields, and getNextArgument writes the fields back into the same mhDrive_ object.
 * getDriveType maps a picklist position back into the driveTypes array by skipping optical entries
 * the same way driveTypeChoice_init does, so the two must change together.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 * Panel of the Multihosted Drive Wizard that collects the drive's name,
 * drive type and, for robotic drives, the robot's host.
 *
 */
public class PanelD extends MHDWizardPanel 
    implements KeyListener, ItemListener {
    
    /**
     * Both text fields are watched by this panel's keyPressed and keyReleased; hostTextField is
     * enabled only while robotCheckbox is checked.
     */
    protected CommonTextField driveNameTextField, hostTextField;
    protected LightComboBox driveTypeChoice;
    protected MultilineCheckBox robotCheckbox;
    protected MultilineLabel label0;
    protected CommonLabel label1, label2;
    /**
     * The full array as returned for the media manager host, optical entries included; it stays
     * null until a load succeeds, which makes initialize try the load again.
     */
    private DriveType[] driveTypes;
    /**
     * Name of the drive being edited; it is blank for a new drive, which keeps keyPressed from
     * showing the rename warning.
     */
    private String originalDriveName = "";
    /**
     * Set by the first showDialog call that allows the warning and cleared by initialize, so the
     * warning appears at most once per visit to the panel.
     */
    private boolean warnedNameChange = false;
    
    
    /**
     * Passes this panel's id, header texts, false and the DeviceMgmtInf to MHDWizardPanel;
     * debugHeader prefixes this panel's debug output.
     */
    public PanelD(DefaultWizardPanelArgSupplier wizard, DeviceMgmtInf dmi)  { 
        super(MHD_WIZARD_PANEL_D,
              wizard,
              LocalizedConstants.LB_PanelD_header,  LocalizedConstants.LB_PanelD_subheader,  
              false,
              dmi
        );
        debugHeader = "MM.mhdrives.PanelD";
    } //  ()
    
    
    /**
     * Builds the panel from top to bottom: intro text, drive name label and field, drive type
     * label and picklist, robot checkbox, then the robot host field. Only the widgets are created
     * here; their contents come from initialize.
     */
    protected Component createMainPanel() {   
        JPanel jp = new JPanel();
        
        label0 = new MultilineLabel(LocalizedConstants.LB_PanelD_0);
        label0.setSize(WIDE_TEXT_WIDTH+FormattedWizardPanel.IMAGE_WIDTH, 1);
        label1 = new CommonLabel(LocalizedConstants.LB_PanelD_1);
        label2 = new CommonLabel(LocalizedConstants.LB_PanelD_2);
        
        // Hook up event handlers:
        driveNameTextField = new CommonTextField(30);
        // Drive names are capped at 48 characters and limited to label characters by the field
        // itself, so getNextArgument takes the text as it is.
        driveNameTextField.setMaximumLength(48);
        driveNameTextField.allowLabelCharsOnly(true);    
        driveNameTextField.addKeyListener(this);
        hostTextField = new CommonTextField(30);
        hostTextField.addKeyListener(this);
        // The hostname validator checks the robot host as it is typed.
        hostTextField.addValidator(new HostnameValidator());
        hostTextField.addKeyListener(this);
        // Create check box, etc:
        robotCheckbox = new MultilineCheckBox(LocalizedConstants.LB_PanelD_3);
        robotCheckbox.addItemListener(this);
        robotCheckbox.setSize(WIDE_TEXT_WIDTH+FormattedWizardPanel.IMAGE_WIDTH, 
                              1);
        driveTypeChoice = new LightComboBox();
        // Not editable, so the selection is always one of the items added in driveTypeChoice_init.
        driveTypeChoice.setEditable(false);
        
        jp.setLayout(new GridBagLayout());        
        constrain(label0, jp, GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1.0, 
                  0.0, 0, 1);        
        constrain(label1,  jp,  GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 0.0, 
                  0.0, 0, 1);
        constrain(driveNameTextField, jp,  GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.NONE, 
                  new Insets(0,0,0,0),  0.0, 0.0, 0, 1);
        constrain(label2, jp,  GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 0.0, 
                  0.0, 0, 1);
        constrain(driveTypeChoice, jp,  GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.NONE, new Insets(0,0,0,0),  0.0, 0.0, 
                  0, 1);
        constrain(robotCheckbox, jp,  GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.NONE, new Insets(8,0,0,0),  0.0, 0.0, 
                  0, 1);
        constrain(hostTextField, jp,  GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.NONE, new Insets(0,0,0,0),  0.5, 1.0, 0, 
                  0);
        
        return jp;
        
    } //  createMainPanel()
    
    
    /**
     * Initialize the Driver Types picklist from the array of drive type.
     * Elements which have null values are shown as a blank item, and a
     * warning is printed to the log file. Optical drive types are skipped.
     *
     * If the array itself is null, a warning is emitted and the method
     * returns after clearing the picklist.
     *
     * @param   driveTypes array of DriveType objects
     */
    private void driveTypeChoice_init(DriveType[] driveTypes) {
        driveTypeChoice.removeAllItems();
        // Kept even when null, since getDriveType walks this array to turn a picklist position
        // into a DriveType.
        this.driveTypes = driveTypes;
        
        if (driveTypes == null) {
            errorPrint("driveTypeChoice_init():  WARNING - null "
                                    + "DriveType[] argument.");
            return;
        }            
        
        for (int i = 0; i < driveTypes.length; i++) {
            
            // A null entry still gets a blank item, so getDriveType() counts it as a shown
            // position.
            if (driveTypes[i] == null) {
                debugPrint("driveTypes_init(DriveType[]) - WARNING: index "
                               + i + " contains NULL object.");
                driveTypeChoice.addItem("  ");
            }
            else if (! driveTypes[i].isOptical()) {
                String s = driveTypes[i].getDisplayName();
                driveTypeChoice.addItem(s);
            }
            
        }
        
        // Presets the first entry so a drive type is selected; with an empty array nothing is
        // selected and getDriveType returns null.
        if (0 < driveTypes.length)
            driveTypeChoice.setSelectedIndex(0);
        
    }  //  driveTypeChoice_init
    
    
    /**
     * Obligatory method by LightWizardPanel.
     */
    public void initialize(Object arg) {
        warnedNameChange = false;
        
        // The picklist is loaded only while driveTypes is null; if the load threw or returned
        // null, the next initialize tries again.
        if (driveTypes == null) {
            debugPrint("initialize(): Initialize drive type picklist...");
            try {
                driveTypeChoice_init(OVMedia.getValidDriveTypes
                                    (mediaManagerHostname));
            }
            catch (Exception x) {
                x.printStackTrace(Debug.out);
                debugPrint("Unable to initialize the Drive Types picklist.");
            }        
        }
        
        // Cleared before the argument is examined, so a null or wrong-type argument leaves the
        // rename warning off.
        originalDriveName = "";
        
        // An existing drive: its name, type and robot host are copied into the fields.
        if (arg instanceof MultihostedDriveInfo) {
            mhDrive_ = (MultihostedDriveInfo) arg;
            debugPrint("initialize(MultihostedDriveInfo): " +
                       mhDrive_.toString(true));
            driveNameTextField.setText(mhDrive_.getDriveName());
            originalDriveName = mhDrive_.getDriveName();
            
            DriveType dt = mhDrive_.getDriveType();
            // When the drive's type cannot be found in the picklist, setDriveType only logs an
            // error.
            setDriveType(dt);
            
            GlobalDeviceInfo robot = mhDrive_.getRobotInfo();
            // A drive without robot info is shown as non-robotic, with the host field emptied and
            // disabled.
            if (robot == null) {
                robotCheckbox.setSelected(false);
                hostTextField.setEnabled( false );
                hostTextField.setText("");
            }
            else {
                debugPrint("initialize(): drive is in robot " + robot);
                robotCheckbox.setSelected(true);
                hostTextField.setEnabled( true );
                String robotHost = Util.nullToEmptyString(robot.getDeviceHostname());
                hostTextField.setText(robotHost);
                if (Util.isBlank(robotHost))
                    errorPrint("initialize(Argument): WARNING - "
                               + "unable to retrieve robot's device host;"
                               + " textfield will be blank.");
            }
        }
        else {
            // A null argument means a new drive: a fresh MultihostedDriveInfo is created with its
            // host list marked as retrieved and its new-drive flag set.
            if (arg == null) {
                // A new multihosted drive: clear all fields.
                debugPrint("initialize(NULL): "
                                       + "create brand new mh drive => clear all fields");
                hostTextField.setText("");
                robotCheckbox.setSelected(false);
                driveNameTextField.setText("");
                setEnabled(8102, false);
                setEnabled(8104, false);
                mhDrive_  = new MultihostedDriveInfo();
                mhDrive_.setHostListRetrieved(true);
                mhDrive_.setIsNewMultihostedDrive(true);
                setBeforeDrive(null);
            }
            else {
                // Any other argument type is only logged, so mhDrive_ and the fields keep what the
                // previous visit left.
                errorPrint("initialize(Argument): ERROR - arg is not of type "
                           + "Argument: " + arg);
            }
            
        }
        
        // Next button
        setEnabled(8102, allFieldsFilled());
        
    }     //  initialize()
    
    
    /**
     * Pick up components selections, install on mhDrive_ field, and return.
     * @return Object of type <tt>MultihostedDriveInfo</tt>
     */
    public Object getNextArgument() {        
        // EMPTY
        if (mhDrive_ == null) {
            debugPrint("getNextArgument():  ERROR - mhDrive_ field is null.");
            // Returns an empty MultihostedDriveInfo rather than null, so the next panel still
            // receives an object.
            return new MultihostedDriveInfo();
        }
        
        // NON-EMPTY
        mhDrive_.setDeviceName(driveNameTextField.getText());
        // The type comes from the picklist position and is null when nothing is selected.
        mhDrive_.setDriveType(getDriveType());
        
        // The host is stored only for a robotic drive; with the box unchecked the drive is marked
        // non-robotic and any text left in the host field is ignored.
        if (robotCheckbox.isSelected() == true) {
            mhDrive_.setWizardDeviceHostname(hostTextField.getText());    
        }
        else {
            mhDrive_.setRobotic(false);
        }
        
        // The same object that initialize received or created is passed on, now updated.
        return mhDrive_;
    } //  getNextArgument()
    
    /**
     * Robotic drives go on to panel 5; other drives go on to panel 4.
     * @return index of Next panel
     */
    public int getNextPanel() {
        if (robotCheckbox.isSelected()) {  // robotic drive
            return MHD_WIZARD_PANEL_F;
        }
        else {   // no robot
            return MHD_WIZARD_PANEL_E;
        }
    }
    
    
    /**
     * LightWizardPanel:  can finish here?  No...
     * @return false
     */
    public boolean canFinishHere() {
        return false;
    }
    
    
    /** 
     * @return the selected drive type, or null if none is selected
     */
    public DriveType getDriveType() {
        // A value of -1 means nothing is selected, and null is then returned.
        int selectedIndex = driveTypeChoice.getSelectedIndex();
        
        if (selectedIndex != -1) { 
            try {
                // Optical types are not listed, so the type is the one shown at that position.
                DriveType d = null;
                // Walks the array and counts only the entries that driveTypeChoice_init listed
                // (null or non-optical) until the count reaches the selected position. Example:
                // driveTypes {A, B optical, C} shows A and C; for index 1, i=0 gives A with shown
                // 0, i=1 skips B, i=2 gives C with shown 1, so C is returned. Selecting the blank
                // item of a null entry yields null.
                for (int i = 0, shown = -1; shown < selectedIndex; i++) {
                    if ((driveTypes[i] == null) || !driveTypes[i].isOptical()) {
                        d = driveTypes[i];
                        shown++;
                    }
                }
                debugPrint("getDriveType(): returning " + d);
                return d;
            }
            catch (Exception x) {
                x.printStackTrace(Debug.out);
                debugPrint("getDriveType() ERROR - no DriveType object at "
                                       + "index=" + selectedIndex);
            }
        }
        
        debugPrint("getDriveType(): returning NULL");
        return null;  
    } 
    
    
    /**
     * Selects the picklist entry by display name, then reads it back through getDriveType and
     * compares identifiers, logging an error if the selection did not take.
     */
    public void setDriveType(DriveType dt) {
        if (dt == null) {
            errorPrint("setDriveType(): ERROR null DriveType argument.");
            return;
        }
        debugPrint("setDriveType(" + dt.getDisplayName() + ")");
        driveTypeChoice.setSelectedItem(dt.getDisplayName());
        DriveType selected = getDriveType();
        if ((selected == null)  || !selected.getIdentifier().equals(dt.getIdentifier()))
            errorPrint("setDriveType(" + dt.getDisplayName() + "): "
                       + "ERROR - unable to select drive"
                       + " type in picklist.");
    } // setDriveType(DriveType)
    
    
    // KeyListener callbacks
    public void keyTyped(KeyEvent e) {
    }
    
    public void keyPressed(KeyEvent e) {
        /*
         * Once the user begins to edit a pre-existing drive name, warn 
         * them one time.
         */
        if (e.getComponent() == driveNameTextField) {
            
            // The && keeps showDialog from being called for a new drive, so the flag is not used
            // up; for an existing drive only the first key pressed in the name field shows the
            // warning.
            if ((! Util.isBlank(originalDriveName)) && showDialog(true)) {
                displayErrorMessage(LocalizedConstants.ERRORMSG_DRIVE_NAME_CHANGE_WARNING);
            }
            
        }
        
    } // keyPressed(KeyEvent)
    
    
    public void keyReleased(KeyEvent e) {
        // This enables or disables Next, and when enabling makes it the button that Enter presses.
        if (allFieldsFilled()) {
            // Next button
            setEnabled(8102, true);
            getRootPane().setDefaultButton(nextButton);
        }
        else {
            // Next button
            setEnabled(8102, false);
        }
    } // keyReleased()
    
    
    /**
     * Guards warnedNameChange so that the test and the set in showDialog happen as one step.
     */
    private Object warnNameChangeLock = new Object();
    
    /**
     * Returns true only for the first call with otherGoNogo true since the last initialize, and
     * sets the flag so that later calls return false.
     */
    private boolean showDialog(boolean otherGoNogo) {
        synchronized (warnNameChangeLock) {
            if (warnedNameChange) {       // another thread got to this first:
                return false;             //    show no dialog
            }
            if (otherGoNogo) {            // I am the first thread to get here
                warnedNameChange = true;  //    show the dialog
                return true;
            }
            // ELSE:
            return false;
        }             
    }
    
    
    /**
     * Return true if the drive name field is set, and if a robotic drive is
     * set, it has a host name selected.  Drive type must also be set.
     * @return true or false
     */
    private boolean allFieldsFilled() {
        // Checks the name, then the robot host, then the drive type, and returns false at the
        // first one missing; each call reads the picklist again through getDriveType.
        if ((Util.isBlank(driveNameTextField.getText()))) {
            debugPrint("allFieldsFilled(): null/blank drive name; "
                                    + "returning false");
            return false;
        }
        
        if (robotCheckbox.isSelected() && 
            (Util.isBlank(hostTextField.getText()))) {
            debugPrint("allFieldsFilled(): robotic drive, but null/blank "
                                    + "robot host name; returning false");
            return false;
        }

        
        if (getDriveType() == null){
            debugPrint("allFieldsFilled(): null drive type; returning false");
            return false;
        }

        
        return true;
    } // allFieldsFilled()
    
    /**
     * Only the robot checkbox is handled. Toggling it enables or disables the host field and
     * checks again whether Next may be enabled, since a robotic drive also needs a host.
     */
    public void itemStateChanged(ItemEvent e) {
        ItemSelectable eventSource = e.getItemSelectable();
        if (eventSource != null &&
            (eventSource == robotCheckbox)) {
            boolean state = robotCheckbox.isSelected();
            debugPrint("User " + (state ? "checked" : "unchecked") +
                               " the `The drive is in a robotic library' checkbox");
            // Host text is kept when the box is unchecked; getNextArgument ignores it in that
            // case.
            hostTextField.setEnabled( state );
            // Next button
            setEnabled(8102, allFieldsFilled());
        }
    } // itemStateChanged()
    
    
    /**
     * Shows the panel alone in a Frame for a visual check, with a stub wizard supplier and a null
     * DeviceMgmtInf.
     */
    public static void main(String[] args) {
        CommonUIFactory.setUIDefaults();
        Debug.debugLevel = 9;
        
        PanelD pc;
        Frame f;
        DefaultWizardPanelArgSupplier nonfunctioningWizard;
        
        nonfunctioningWizard = new DefaultWizardPanelArgSupplier() {
            public int getPreferredPanelWidth() {
                return 200;
            }
            
            public boolean isWizardUsingCommonImage() {
                return false;
            }
            
            public void clickCancelButton()  {
                // EMPTY
                return;
            }            
            
        };
        
        pc = new PanelD(nonfunctioningWizard, null);
        f = new Frame("Testing PanelD");
        f.setSize(650, 450);
        f.setLayout(new BorderLayout());
        f.add(pc, BorderLayout.CENTER);
        f.setLocation(200, 200);
        f.setVisible(true);
    } //main()
    
} // class PanelD
