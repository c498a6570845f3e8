package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.MediaManagerPanel;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.icache.ACSOptions;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Generic `add standalone drive' and `change drive' dialog class.
 */


final class DriveDialog extends DeviceMgmtDialog implements ItemListener {

    /**
     * Robot drive numbers start at 1. The maximum is lowered per robot type in
     * setRobotButtonTypeOptions.
     */
    private static final int DRIVENUMBER_MIN = 1;

    private static final int DRIVENUMBER_MAX = Integer.MAX_VALUE;

    private static final int DRIVENUMBER_INITVAL = 1;

    private static final int DRIVENUMBER_INCR = 1;

    private static final int DRIVENUMBER_WIDTH = 10;

    private static final int CLEANFREQ_INITVAL = 0;

    private static final int CLEANFREQ_INCR = 1;

    private static final int CLEANFREQ_WIDTH = 10;

    /**
     * The cleaning frequency spinner accepts 0 and above, so stored negatives are clamped when
     * loaded.
     */
    private static final int CLEANFREQ_MIN = 0;

    private static final int CLEANFREQ_MAX = Integer.MAX_VALUE;

    /**
     * Card names in robotDriveNumberPanel_ that switch between the spinner and the A/B checkboxes.
     */
    private static String ROBOT_DRIVE_NUMBER_NUMERIC = "robotDriveNumber-numeric";

    private static String ROBOT_DRIVE_NUMBER_AB = "robotDriveNumber-ab";

    private MediaManagerPanel mediaManagerPanel_;

    private DeviceHostPanel deviceHostPanel_ = null;

    private LightComboBox driveTypeChoice_;

    private LightComboBox robotChoice_;

    private CommonNumberSpinner robotDriveNumberSpinner_;

    private JCheckBox robotDriveACheckbox_;

    private JCheckBox robotDriveBCheckbox_;

    private CommonNumberSpinner cleanFreqSpinner_;

    private CommonTextField asciiDriveNameTextField_;

    private CommonTextField deviceNameTextField_;

    private CommonTextField altDriveNameTextField_;

    private CommonTextField vhDriveNameTextField_;

    private JCheckBox robotCheckbox_;

    private CommonRadioButton downRadioButton_;

    private CommonRadioButton upRadioButton_;

    private CommonImageButton optionButton_;

    private JPanel cleanFreqPanel_;

    private JPanel driveStatusPanel_;

    private JPanel altDriveNamePanel_;

    private JPanel vhDriveNamePanel_;

    private JPanel robotDriveNumberPanel_;

    private JLabel robotCheckboxLabel_;

    private JLabel robotLabel_;

    private JLabel robotDriveNumberLabel_;

    private JLabel deviceNameLabel_;

    private JLabel altDriveNameLabel_;

    private CardLayout altDriveNamePanelLayout_;

    private CardLayout vhDriveNamePanelLayout_;

    private CardLayout driveStatusPanelLayout_;

    private CardLayout cleanFreqLayout_;

    private CardLayout robotDriveNumberPanelLayout_;

    private boolean altDriveNameVisible_ = false;

    private boolean vhDriveNameVisible_ = false;

    private boolean cleanFreqVisible_ = false;

    private vrts.nbu.admin.icache.RobotInfo[] roboticLibrarys_ = null;

    private vrts.nbu.admin.icache.RobotInfo[] allRoboticLibrarys_ = null;

    private DriveType[] driveTypes_ = null;

    private RobotFilter robotFilter_ = null;

    /**
     * Holds "new-drive" or "change-drive". Other methods compare against these strings.
     */
    private String mode_ = "new-drive";

    private ACSOptionsDialog acsOptionsDialog_;

    /**
     * True shows the numeric spinner. False shows the A/B choice used by tc4 and tc8 robots.
     */
    private boolean robotDriveNumberIsNumeric_ = true;

    private boolean isDataCenter_ = true;

    /**
     * Null in add mode. In change mode it holds the drive's existing name.
     */
    private String origAsciiDriveName_ = null;

    /**
     * These values select what optionButtonClicked opens: the ACS dialog, or a name prompt for TLM
     * or TLH.
     */
    static final int TYPE_NONE = 0;

    static final int TYPE_ACS = 1;

    static final int TYPE_TLM = 2;

    static final int TYPE_TLH = 3;

    // no option button type until a robot has been checked
    int robotButtonType_ = TYPE_NONE;

    String vendorDriveName_ = "";

    /*
     * Main constructor.
     * 
     * @param deviceMgmtInf reference to the device management application.
     * @param hosts current central list of all device hosts
     * @param modal whether it is a modal dialog or not.
     */
    public DriveDialog(DeviceMgmtInf deviceMgmtInf, HostAgent hosts, boolean modal, ActionListener parent) {
        super(deviceMgmtInf, modal, parent);

        vrts.common.utilities.StopWatch.start("CONSTRUCTOR-DriveDialog");

        minHeight_ = 500;
        minWidth_ = 630;
        mode_ = "new-drive";
        // Insets are added so that minWidth_ and minHeight_ (630 x 500) describe the area inside
        // the frame.
        setSize(getInsets().left + getInsets().right + minWidth_,
                getInsets().top + getInsets().bottom + minHeight_);
        // reset calls acsOptionsDialog_.initialize(), so the options dialog must exist before
        // reset runs below.
        acsOptionsDialog_ = new ACSOptionsDialog(this);

        setLayout(new BorderLayout(8, 8));
        add(createButtonPanel(true, false), BorderLayout.SOUTH);
        // createMainPanel builds every widget that reset touches, so it must come before the reset
        // call.
        add(createMainPanel(hosts), BorderLayout.CENTER);

        addWindowListener(new DialogCloser());

        setTitle(LocalizedConstants.DG_NEW_DRIVE);

        // reset runs before pack, so the preferred size reflects the default visibility of the
        // cards and fields.
        reset();
        pack();

        vrts.common.utilities.StopWatch.stop("CONSTRUCTOR-DriveDialog");
    }

    /**
     * Initializes the GUI for add drive, best for add syntax check (from command line, etc.).
     * 
     * @param localMMHostInfo if there are multiple media manager hosts, this is the one that should be initially
     * displayed. If the value is null, the first Media Manager in the list is displayed.
     */
    public void initialize(MediaManagerInfo localMMHostInfo) {
        super.initialize(localMMHostInfo);

        origAsciiDriveName_ = null;

        // no global info, try to use the first in the MediaManagerPanel
        if (localMMHostInfo == null) {

            // At least the MediaManagerPanel should be set up
            mediaManagerPanel_.initialize(localMMHostInfo);
            deviceHostPanel_.initialize(localMMHostInfo);
            // A null argument only empties the panels and the robot picklist, then returns.
            // setVisible(false) relies on this to drop references to cached host data.
            robotChoiceInit(null);

            return;
        }

        // Reaching this point means add mode, even if the dialog was last used to change a drive.
        mode_ = "new-drive";
        setTitle(LocalizedConstants.DG_NEW_DRIVE);

        cleanFreqSpinner_.setCurrentValue(CLEANFREQ_INITVAL);

        mediaManagerPanel_.initialize(localMMHostInfo);

        vendorDriveName_ = "";

        //
        // Check if allowRemoteHosts is enabled on the local device host.
        //
        ExternalAttributes ext = ExternalAttributes.getDefaults();
        // External attributes are read only for a Media Manager whose status is 0. Otherwise, and
        // when the cache is empty, the defaults decide allowRemoteHosts.
        if (localMMHostInfo.getStatus() == 0)
        {
            try {
                ext = OVMedia.getExternalAttributes(localMMHostInfo.getHostname());
            }
            catch (EmptyCacheException e) {
                debugPrint("ERROR - unable to get ExternalAttributes");
            }
        }

        if (ext.allowRemoteHosts) {
            // Set dialog's total host list to contain a single
            // entry--the first Media Manager in the list.
            deviceHostPanel_.initialize(localMMHostInfo);

        }
        else {
            HostInfo localHostInfo = deviceMgmtInf_.getLocalHostInfo(false);

            // Just in case
            if (localHostInfo == null) {
                StringBuffer msg = new StringBuffer(200);

                msg.append("initialize(): WARNING - Media Manager ");
                msg.append(localMMHostInfo.getHostname());
                msg.append("'s list does not include the local ");
                msg.append("device host, and remote hosts are ");
                msg.append("restricted so only a permanent local ");
                msg.append("allowed.");
                debugPrint(msg.toString());

                // Still need to initialize the component so that
                // the hidden part is set up correctly, before
                // initializing it.
                localHostInfo = new HostInfo(localMMHostInfo.getHostname());
            }
            // With remote hosts disallowed, the panel is limited to the local device host. If
            // there is none, a HostInfo built from the Media Manager's hostname is used.
            deviceHostPanel_.initialize(localMMHostInfo, localHostInfo);
        }

        reset();
    }

    /**
     * Initializes the GUI for change drive.
     * 
     * @param localMMHostInfo if there are multiple media manager hosts, this is the one that should be initially
     * displayed. If the value is null, the first Media Manager in the list is displayed.
     * @param drive initial DriveInfo object to be displayed in this dialog.
     */
    public void initialize(MediaManagerInfo localMMHostInfo, DriveInfo drive) {
        // Need to set up the MediaManagerPanel and reset all other
        // settings
        mediaManagerPanel_.initialize(localMMHostInfo);
        // reset runs first, so any field this drive does not set keeps its default, and nothing is
        // left over from a previous drive.
        reset();

        // Add mode if a null drive selected
        if (drive == null) {
            debugPrint("initialize(DriveInfo=NULL) - ERROR null drive; " + "putting dialog in ADD_MODE");
            // A null drive falls back to add mode, using the same Media Manager.
            initialize(localMMHostInfo);
            return;
        }

        debugPrint("initialize(DriveInfo drive): Dialog displaying the drive: " + drive.toString(true));

        // drive != null
        mode_ = "change-drive";
        setTitle(LocalizedConstants.DG_CHANGE_DRIVE);

        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        if (globalInfo == null) {
            // This should not happen
            return;
        }

        HostInfo driveHost = globalInfo.getHostInfo(drive.getDeviceHostname());
        if (driveHost == null) {
            debugPrint("initialize(DriveInfo) ERROR -  drive.getHostInfo() " + "returned null HostInfo object");
        }
        // In change mode the device host is pinned to the drive's own host. If that host is not in
        // the global info, null is passed through after logging.
        deviceHostPanel_.initialize(localMMHostInfo, driveHost);

        DriveType driveType = drive.getDriveType();
        if (driveType != null) {
            // Select the chosen drive type
            driveTypeChoice_.setSelectedItem(driveType.getDisplayName());

            vhDriveNameSetVisible(driveType.isOptical());
        }

        // Need to keep track of the existing name
        origAsciiDriveName_ = drive.getDriveName();
        asciiDriveNameTextField_.setText(drive.getDriveName());

        int cleaningFrequency = drive.getCleaningFrequency();
        // The spinner's minimum is CLEANFREQ_MIN (0), so a negative stored value is shown as 0.
        // For example, -1 becomes 0.
        if (cleaningFrequency < 0) cleaningFrequency = 0;
        debugPrint("initialize(): Setting cleaning frequency to: " + cleaningFrequency);
        cleanFreqSpinner_.setCurrentValue(cleaningFrequency);

        deviceNameTextField_.setText(drive.getDrivePath());
        altDriveNameTextField_.setText(drive.getAltDriveName());
        vhDriveNameTextField_.setText(drive.getVhDriveName());

        // nullToEmptyString keeps toUpperCase from failing on a missing status. Any status other
        // than UP or DOWN is shown as Up.
        String status = Util.nullToEmptyString(drive.getStatus()).toUpperCase();

        if (status.equals("UP")) {
            upRadioButton_.setSelected(true);
        }
        else if (status.equals("DOWN")) {
            downRadioButton_.setSelected(true);

        }
        else {
            // What else can we do?
            upRadioButton_.setSelected(true);
        }

        // set the special name for TLM, TLH, etc
        vendorDriveName_ = drive.getInfo2();

        RobotInfo robot = drive.getRobotInfo();

        if (robot == null) {
            robotCheckbox_.setSelected(false);
            robotInfoSetEnabled(false);
        }
        else {
            robotCheckbox_.setSelected(true);

            debugPrint("BEGIN calling robotInfoSetEnabled(true)...");
            robotInfoSetEnabled(true);
            debugPrint("END calling robotInfoSetEnabled(true)...");
            //
            // We need drive type to set up the UI correctly
            //

            debugPrint("initialize(DriveInfo): updating based on drive " + "type: " + driveType);
            // driveTypeChanged rebuilds the robot picklist through a filter for this drive type.
            // It must run before robotChoiceSelect, because the search there is over the filtered
            // roboticLibrarys_, not over the host's full list.
            driveTypeChanged(driveType);

            // select the correct robot
            debugPrint("initialize(DriveInfo): Selecting robot: " + robot);
            robotChoiceSelect(robot);

            // need to set up the options for ACS
            ACSOptions acsOptions = drive.getACSOptions();
            if (acsOptions != null) {
                debugPrint("initialize(DriveInfo): Setting ACS drive options: " + acsOptions);

                acsOptionsDialog_.setACSOptions(acsOptions);
            }

            //
            // Set spinner and checkboxes
            //

            if (!Util.isBlank(drive.getRobotDriveNumberString())) {
                debugPrint("initialize(DriveInfo): Setting robot drive number to: " + drive.getRobotDriveNumber());
                // The A and B positions go to the checkboxes and any other value goes to the
                // spinner. If the spinner rejects the value, that is only logged.
                if (drive.getRobotDriveNumberString().equalsIgnoreCase("B")) robotDriveBCheckbox_.setSelected(true);
                else if (drive.getRobotDriveNumberString().equalsIgnoreCase("A")) robotDriveACheckbox_.setSelected(true);
                else {
                    try {
                        robotDriveNumberSpinner_.setCurrentValue(drive.getRobotDriveNumber());
                    }
                    catch (Exception e) {
                        debugPrint("initialize(DriveInfo): ERROR - invalid robot drive number: " + drive.getRobotDriveNumberString());
                    }
                }
            }

            //
            // Now, we can init the drive information according to the
            // robot
            //

            robotInfoInit();

        } // else: The robot != null...

        // initWidgets is called after the drive type is selected, as its own contract requires,
        // because visibility depends on that type.
        initWidgets();
    }

    /**
     * Selects the host specified as `host info' in this dialog.
     * 
     * @param hostInfo object for the should-be displayed host info
     */
    public void selectHostInfo(HostInfo hostInfo) {
        if (hostInfo == null) return;

        // In change mode the device host stays fixed to the drive's host.
        if (mode_.equals("change-drive")) {
            debugPrint("selectHostInfo(): ERROR - cannot select when " + "in CHANGE mode");
            return;
        }

        deviceHostPanel_.selectHostInfo(hostInfo);
    }

    /**
     * Overrides super version to clear memory references on disposal of the dialog.
     */
    public void setVisible(boolean b) {
        super.setVisible(b);

        // If dialog not visible, clear the references
        //
        if (b == false) {
            debugPrint("setVisible(false): Clearing memory references...");
            // Hiding the dialog resets it through the null-argument initialize, so no host or
            // robot data is kept between uses.
            initialize((MediaManagerInfo) null);
        }
    }

    private void reset() {
        deviceNameTextField_.setText("");
        altDriveNameTextField_.setText("");
        vhDriveNameTextField_.setText("");

        robotChoiceInit(null);

        asciiDriveNameTextField_.setText("");

        robotCheckbox_.setSelected(false);
        robotInfoSetEnabled(false);

        robotDriveNumberSpinner_.setCurrentValue(DRIVENUMBER_INITVAL);

        optionButton_.setEnabled(false);

        upRadioButton_.setSelected(true);

        vhDriveNameSetVisible(false);

        HostInfo localDirectlyConnectHost = getHostInfo();

        if (localDirectlyConnectHost != null) {
            // Must initialize the Drive Types Chooser box,
            // each time the device host is changed.
            try {
                // Valid drive types depend on the device host, so the list is reloaded on every
                // reset.
                driveTypeChoiceInit(OVMedia.getValidDriveTypes(localDirectlyConnectHost.getHostname()));

                try {
                    ExternalAttributes ext = OVMedia.getExternalAttributes(localDirectlyConnectHost.getHostname());

                    if (ext != null) {
                        isDataCenter_ = ext.isDC;
                    }

                }
                catch (EmptyCacheException e)
                {
                    // If the host's attributes are not cached, the drive type list is kept, and
                    // isDataCenter_ keeps its previous value.
                    debugPrint("Unable to determine if BS or DC");
                }
            }
            catch (Exception e) {
                // These two host status values are logged as an unreachable host. Any other
                // failure prints a stack trace.
                if (localDirectlyConnectHost.getStatus() == -51 || localDirectlyConnectHost.getStatus() == 70) {
                    debugPrint("reset(): Unable to contact host " + localDirectlyConnectHost.getHostname());
                }
                else {
                    e.printStackTrace(Debug.out);
                }

                // seems silly to reinitialize but it could be that the host
                // did have a valid drive types...

                driveTypeChoiceInit(null);
                debugPrint("Unable to initialize the Drive Types choice box.");
            }
        }

        acsOptionsDialog_.initialize();
    }

    /**
     * `ItemListener' interface implementation.
     */
    public void itemStateChanged(ItemEvent event) {
        // Let this be drivers choice item changed...
        if (event.getItemSelectable() == driveTypeChoice_) {
            driveTypeChanged();
        }
    }

    /**
     * Overriden BaseDialog class method; fires the OK action and restores the cursor.
     */
    public void okButton_clicked() {

        fireOkButtonClicked();

        // The wait cursor is cleared after the OK action has been fired.
        setWaitCursor(false);

        return;
    }

    /*
     * Overriden BaseDialog class abstract method.
     */
    public void helpButton_clicked() {
        int helpProductID = 2;

        // The help product ID is 0 for BS and 2 otherwise. The topic depends on whether a drive is
        // being added or changed.
        if (MOM.isBS()) helpProductID = 0;

        if (mode_.equals("change-drive")) Util.showHelpTopic(helpProductID, "MMDriveUpdateHelp", true, Util.getWindow(this));
        else Util.showHelpTopic(helpProductID, "MMDriveNewHelp", true, Util.getWindow(this));
    }

    /**
     * The `drive location' checkbox (robot versus standalone) state has changed.
     */
    public void driveLocationChecked() {
        debugPrint("driveLocationChecked()");

        // The checkbox state drives the whole robot section, including fetching robot data when it
        // is turned on.
        robotInfoSetEnabled(robotCheckbox_.isSelected());
    }

    /**
     * Changes the drive information UI based on the drive type specified.
     */
    public void driveTypeChanged() {
        DriveType driveType = getDriveType();
        driveTypeChanged(driveType);
    }

    /**
     * Changes the drive information UI based on the drive type specified.
     */
    public void driveTypeChanged(DriveType driveType) {
        // Use the DriveType object to init the correct robotics choice
        robotFilter_ = new RobotFilter();
        robotFilter_.driveType = driveType;

        debugPrint("driveTypeChanged(DriveType): new DriveType is " + driveType);

        // Do not change the robot selection if not specified.
        String oldSelectedItem = null;
        // The robot is remembered only when the drive is robotic. After the rebuild it is
        // reselected by display name.
        if (robotCheckbox_.isSelected()) oldSelectedItem = (String) robotChoice_.getSelectedItem();

        // rebuild the robot picklist with the new filter
        robotChoiceInit(allRoboticLibrarys_);

        initWidgets();

        // Re-select the robot, if specified
        if (robotChoice_.getItemCount() > 0 && oldSelectedItem != null) {
            // If this changes the selection, robotChoice_'s listener calls robotChoiceChanged.
            robotChoice_.setSelectedItem(oldSelectedItem);
        }

        invalidate();
        validate();
    }

    public void optionButtonClicked() {
        if (robotButtonType_ == TYPE_ACS) acsOptionsDialog_.setVisible(true);

        // TLM and TLH
        else if (robotButtonType_ == TYPE_TLM || robotButtonType_ == TYPE_TLH) {

            String title = null;
            if (robotButtonType_ == TYPE_TLH) title = LocalizedConstants.LBc_IBM_Device_Name;
            else title = LocalizedConstants.LBc_DAS_Drive_Name;

            String helpKey = null;
            InputTextDialog d = new InputTextDialog(this, LocalizedConstants.DG_DRIVE_NAME, title, true);
            d.setInputText(vendorDriveName_);
            d.setVisible(true);

            // Only a result of 0 accepts the typed name. Any other result keeps the previous
            // vendorDriveName_.
            if (d.getResult() == 0) {
                vendorDriveName_ = d.getInputText();
            }
        }
    }

    /**
     * `ItemListener' interface implementation for the DeviceHostPanel choice panel.
     */
    public void deviceHostChanged() {
        // First, start the hourglass running...
        if (isVisible()) setWaitCursor(true);

        // reset clears the fields and unchecks the robot checkbox, and reloads drive types for the
        // new host, before the robot list is rebuilt.
        reset();

        HostInfo deviceHostInfo = getHostInfo();
        if (deviceHostInfo == null) {
            errorPrint("deviceHostChanged() ERROR -  no device host " + "selected.");
            robotChoiceInit(null);
            if (isVisible()) setWaitCursor(false);
            return;
        }

        debugPrint("deviceHostChanged(): NEW: " + deviceHostInfo);

        // Robot data for this host has not been fetched yet
        if (robotCheckbox_.isSelected() && !deviceHostInfo.isInfoComplete()) {

            debugPrint("deviceHostChanged(): Need to query for robot " + "data on device host: " + deviceHostInfo.getHostname());

            // Robot data is fetched only when the host's info is incomplete. The main display is
            // then refreshed so it shows the fetched data.
            deviceMgmtInf_.setCompleteHostInfo(deviceHostInfo, false);

            // Now, re-sort and refresh the panels...
            BitSet refreshObjects = new BitSet(10);

            refreshObjects.set(1);
            deviceMgmtInf_.refreshDisplay(refreshObjects, false);
        }

        // re-initialize this according to the current state of the
        // checkbox
        robotChoiceInit(deviceHostInfo.getRobotInfo());
        initWidgets();

        invalidate();
        validate();

        // The wait cursor is restored on both exits, but only when it was set, which is while the
        // dialog is visible.
        if (isVisible()) setWaitCursor(false);
    }

    /*
     * Hides/displays the cleaning frequency spinner.
     */
    private void cleanFreqSetVisible(boolean visible) {

        String card = visible ? "show" : "hide";

        cleanFreqLayout_.show(cleanFreqPanel_, card);
        cleanFreqVisible_ = visible;
    }

    /*
     * Hides/displays the drive status radio button panel.
     */
    private void driveStatusSetVisible(boolean visible) {

        String card = visible ? "show" : "hide";

        driveStatusPanelLayout_.show(driveStatusPanel_, card);

    }

    /*
     * Hides/displays the alt drive path textfield.
     */
    private void altDriveNameSetVisible(boolean visible) {

        String card = visible ? "show" : "hide";

        altDriveNamePanelLayout_.show(altDriveNamePanel_, card);
        altDriveNameVisible_ = visible;
    }

    /*
     * Hides/displays the drive path textfield.
     */
    private void driveNameSetVisible(boolean visible) {
        deviceNameLabel_.setVisible(visible);
        deviceNameTextField_.setVisible(visible);
    }

    /*
     * Hides/displays the volume header textfield.
     */
    private void vhDriveNameSetVisible(boolean visible) {

        String card = visible ? "show" : "hide";

        vhDriveNamePanelLayout_.show(vhDriveNamePanel_, card);
        vhDriveNameVisible_ = visible;

    }

    public void robotChoiceChanged() {
        RobotInfo robotInfo = getRobot();
        if (robotInfo == null) {
            errorPrint("robotChoiceChanged() - ERROR - New robot is null");
            return;
        }
        debugPrint("robotChoiceChanged() NEW ROBOT= " + robotInfo);

        RobotType robotType = robotInfo.getRobotType();
        if (robotType == null) {
            errorPrint("robotChoiceChanged() - ERROR - Unable to get " + "RobotType for robot=" + robotInfo);
            return;
        }

        // If the drive is one of these, the spinner is not used at all.
        if (robotType.getIdentifier().equals("tc4") || robotType.getIdentifier().equals("tc8")) {
            robotDriveNumberPanelLayout_.show(robotDriveNumberPanel_, ROBOT_DRIVE_NUMBER_AB);
            robotDriveNumberIsNumeric_ = false;
        }
        else {
            robotDriveNumberPanelLayout_.show(robotDriveNumberPanel_, ROBOT_DRIVE_NUMBER_NUMERIC);
            robotDriveNumberIsNumeric_ = true;
        }

        setRobotButtonTypeOptions(robotType);
    }

    private void setRobotButtonTypeOptions(RobotType robotType) {
        // TLM and TLH options need release 450000 or later on the host
        boolean tlmTlhOK = false;
        // TLM and TLH get the option button only when the selected device host reports release
        // 450000 or later. ACS gets it on any release.
        if (OVMedia.getReleaseNumber(getHostname()) >= 450000) tlmTlhOK = true;

        if (robotType.getIdentifier().equals("acs")) {
            robotButtonType_ = TYPE_ACS;
            optionButton_.setEnabled(true);
            optionButton_.setText(LocalizedConstants.BTe_ACS);
            // ACS, TLM and TLH drives are placed through the option dialog, so the drive number
            // controls are turned off for them.
            robotDriveNumberSetEnabled(false);
        }

        // if it not acs, check for tlm
        else if (tlmTlhOK && robotType.getIdentifier().equals("tlm")) {
            robotButtonType_ = TYPE_TLM;
            optionButton_.setEnabled(true);
            optionButton_.setText(LocalizedConstants.BTe_TLM);
            robotDriveNumberSetEnabled(false);
        }

        // if it's not tlm, check for tlh
        else if (tlmTlhOK && robotType.getIdentifier().equals("tlh")) {
            robotButtonType_ = TYPE_TLH;
            optionButton_.setEnabled(true);

            robotDriveNumberSetEnabled(false);

            optionButton_.setText(LocalizedConstants.BTe_TLH);
        } else {
            // it isn't acs, tlm, or tlh so disable the option button
            robotButtonType_ = TYPE_NONE;

            optionButton_.setEnabled(false);
            robotDriveNumberSetEnabled(true);

            // Only robots without an option button get a per-type drive count. For example, a type
            // whose getMaxDrive() is 4 caps the spinner at 4.
            robotDriveNumberSpinner_.setMaximumValue(robotType != null ? robotType.getMaxDrive() : Integer.MAX_VALUE);
        }
    }

    /*
     * Disables/enables the drive number spinner.
     */
    private void robotDriveNumberSetEnabled(boolean enabled) {

        robotDriveNumberLabel_.setEnabled(enabled);
        robotDriveNumberSpinner_.setEnabled(enabled);
        robotDriveACheckbox_.setEnabled(enabled);
        robotDriveBCheckbox_.setEnabled(enabled);
    }

    /*
     * Disables/enables the robot choicebox.
     */
    private void robotChoiceSetEnabled(boolean enabled) {
        robotChoice_.setEnabled(enabled);
        robotLabel_.setEnabled(enabled);
    }

    /*
     * Disables/enables robot information section.
     */
    private void robotInfoSetEnabled(boolean enabled) {
        debugPrint("robotInfoSetEnabled(" + enabled + ")");

        if (enabled) {
            robotChoice_.setEnabled(true);

            HostInfo deviceHostInfo = getHostInfo();
            if (deviceHostInfo == null) {
                robotChoiceInit(null);
                // With no device host there is nothing to list, so the picklist is emptied and the
                // wait cursor is cleared.
                if (isVisible()) setWaitCursor(false);
            }
            else {
                if (!deviceHostInfo.isInfoComplete()) {
                    debugPrint("robotInfoSetEnabled(true): Need to query for " + "robot data on device host: " + deviceHostInfo.getHostname());
                    // fetch the data because we are
                    // robot enabled, and may need a picklist
                    deviceMgmtInf_.setCompleteHostInfo(deviceHostInfo, false, false);

                    // Now, re-sort and refresh the panels...
                    BitSet refreshObjects = new BitSet(10);

                    refreshObjects.set(1);
                    deviceMgmtInf_.refreshDisplay(refreshObjects, false);
                }
                robotChoiceInit(deviceHostInfo.getRobotInfo());
            }
            // robotInfoInit runs after the picklist is filled, because it reads the selected
            // robot.
            robotInfoInit();
        }
        else {
            robotDriveNumberSetEnabled(false);
            optionButton_.setEnabled(false);
            robotChoice_.setEnabled(false);
        }
    }

    /*
     * Drive information panel initializer.
     */
    private Component createDriveInfoPanel() {
        driveTypeChoice_ = new LightComboBox();
        vhDriveNameTextField_ = new CommonTextField();
        asciiDriveNameTextField_ = new CommonTextField(30);

        // Drive names are limited to 48 characters, and the field accepts only characters that are
        // allowed in labels.
        asciiDriveNameTextField_.setMaximumLength(48);
        asciiDriveNameTextField_.allowLabelCharsOnly(true);

        // NB: the volume header is displayed if the drive type is
        // optical, so must reset it's visibility accordingly...
        vhDriveNamePanel_ = new JPanel();
        vhDriveNamePanelLayout_ = new CardLayout();
        vhDriveNamePanel_.setLayout(vhDriveNamePanelLayout_);
        vhDriveNamePanel_.add(GenericDialog.createLabelWidgetPanel(MMLocalizedConstants.LBc_Volume_header_device, vhDriveNameTextField_), "show");
        // The empty "hide" card lets the panel vanish visually. A CardLayout sizes to its largest
        // card, so the grid does not shift when it is hidden.
        vhDriveNamePanel_.add(new JPanel(), "hide");
        vhDriveNamePanelLayout_.show(vhDriveNamePanel_, "show");

        cleanFreqSpinner_ = new CommonNumberSpinner(CLEANFREQ_INITVAL, CLEANFREQ_INCR, CLEANFREQ_WIDTH);

        // Adding the max/min values
        cleanFreqSpinner_.setMinimumValue(CLEANFREQ_MIN);
        cleanFreqSpinner_.setMaximumValue(CLEANFREQ_MAX);

        cleanFreqPanel_ = new JPanel();
        cleanFreqLayout_ = new CardLayout();
        cleanFreqPanel_.setLayout(cleanFreqLayout_);
        cleanFreqPanel_.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Cleaning_frequency_in_hours, cleanFreqSpinner_), "show");
        cleanFreqPanel_.add(new JPanel(), "hide");
        cleanFreqLayout_.show(cleanFreqPanel_, "show");

        cleanFreqVisible_ = true;

        ButtonGroup buttonGroup = new ButtonGroup();
        downRadioButton_ = new CommonRadioButton(vrts.LocalizedConstants.LB_DOWN, false);
        buttonGroup.add(downRadioButton_);
        upRadioButton_ = new CommonRadioButton(vrts.LocalizedConstants.LB_UP, true);
        buttonGroup.add(upRadioButton_);

        driveStatusPanelLayout_ = new CardLayout();
        driveStatusPanel_ = new JPanel();
        driveStatusPanel_.setLayout(driveStatusPanelLayout_);

        JPanel statusPanel = new JPanel();

        statusPanel.setBorder(new TitledBorder(new EtchedBorder(), MMLocalizedConstants.LBc_Drive_status));

        statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        statusPanel.add(upRadioButton_);
        statusPanel.add(downRadioButton_);
        driveStatusPanel_.add(statusPanel, "show");
        driveStatusPanel_.add(new JPanel(), "hide");
        driveStatusPanelLayout_.show(driveStatusPanel_, "show");

        deviceNameTextField_ = new CommonTextField();

        deviceNameLabel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Rewind_device, SwingConstants.LEFT);

        altDriveNameTextField_ = new CommonTextField();

        altDriveNameLabel_ = new JLabel(MMLocalizedConstants.LBc_No_rewind_device, SwingConstants.LEFT);

        altDriveNamePanel_ = new JPanel();
        altDriveNamePanelLayout_ = new CardLayout();
        altDriveNamePanel_.setLayout(altDriveNamePanelLayout_);
        altDriveNamePanel_.add(GenericDialog.createLabelWidgetPanel(altDriveNameLabel_, altDriveNameTextField_), "show");
        altDriveNamePanel_.add(new JPanel(), "hide");
        altDriveNamePanelLayout_.show(altDriveNamePanel_, "show");

        JPanel driveInfoPanel = new JPanel();
        driveInfoPanel.setBorder(new CompoundBorder(new TitledBorder(new EtchedBorder(), LocalizedConstants.LB_Drive_information), new EmptyBorder(0, 8, 8, 8)));

        driveInfoPanel.setLayout(new GridBagLayout());

        GenericDialog.constrain(GenericDialog.createLabelWidgetPanel(new JLabel(MMLocalizedConstants.LBc_Drive_name, SwingConstants.LEFT), asciiDriveNameTextField_), driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 8), 0.5,
                0.0/* wy */, 1, 1);

        GenericDialog.constrain(
        altDriveNamePanel_,

        driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),

        0.5, 0.0/* wy */, 0, 1);

        GenericDialog.constrain(GenericDialog.createLabelWidgetPanel(MMLocalizedConstants.LBc_Drive_type, driveTypeChoice_), driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 8),

        0.5, 0.0/* wy */, 1, 1);

        GenericDialog.constrain(
        GenericDialog.createLabelWidgetPanel(deviceNameLabel_, deviceNameTextField_),

        driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),

        0.5, 0.0/* wy */, 0, 1);

        GenericDialog.constrain(
        vhDriveNamePanel_,

        driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 8),

        0.5, 0.0/* wy */, 1, 1);

        GenericDialog.constrain(
        cleanFreqPanel_,

        driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),

        0.5, 0.0/* wy */, 0, 1);

        GenericDialog.constrain(new JPanel(), driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 8),

        0.5, 0.0/* wy */, 1, 1);

        GenericDialog.constrain(
        driveStatusPanel_,

        driveInfoPanel,

        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),

        0.5, 0.0/* wy */, 0, 0);

        driveTypeChoice_.addItemListener(this);

        // set a minimum size for drive info panel
        Dimension size = driveInfoPanel.getPreferredSize();
        // The minimum width is the preferred width plus 100 pixels, so the panel keeps room when
        // the dialog is shrunk.
        driveInfoPanel.setMinimumSize(new Dimension(size.width + 100, size.height));

        return driveInfoPanel;
    }

    /*
     * Initializes visibility of text fields based upon the drive and host types given. This method should always be
     * set called after the drive type has been set.
     */
    private void initWidgets() {
        HostInfo localDirectlyConnectHost = getHostInfo();
        if (localDirectlyConnectHost == null) {
            debugPrint("initWidgets() - WARNING - current HostInfo is null");
            return;
        }

        int hostType = localDirectlyConnectHost.getHostType();

        DriveType driveType = getDriveType();
        debugPrint("initWidgets(): selected host is " + localDirectlyConnectHost.getHostname() + "  hosttype=" + hostType + "  selected drive type: " + driveType);

        String driveNameLabel = "";
        if (driveType != null) {
            if (driveType.hasDriveName(hostType)) {
                driveNameSetVisible(true);
                driveNameLabel = driveType.getDriveNameLabel(hostType);
                debugPrint("initWidgets():  Setting drive name/path label " + "to `" + driveNameLabel + "'");
                deviceNameLabel_.setText(driveNameLabel);
            }
            else {
                debugPrint("initWidgets():  Hiding drive name textfield " + "b/c not needed");
                driveNameSetVisible(false);
            }

            if (driveType.hasAltDriveName(hostType)) {
                altDriveNameSetVisible(true);
                String altDriveNameLabel = driveType.getAltDriveNameLabel(hostType);

                debugPrint("initWidgets():  Setting alt drive name label " + "to `" + altDriveNameLabel + "'");
                altDriveNameLabel_.setText(altDriveNameLabel);
            }
            else {
                debugPrint("initWidgets():  Hiding alt drive name " + "textfield b/c not needed");
                altDriveNameSetVisible(false);
            }

            if (driveType.hasVHDriveName(hostType)) {
                debugPrint("initWidgets():  Showing volume header drive " + "name textfield");
                vhDriveNameSetVisible(true);
            }
            else {
                debugPrint("initWidgets():  Hiding volume header drive " + "name textfield b/c not needed");
                vhDriveNameSetVisible(false);
            }

            // For a quantum drive, it must only be non-robotic
            if (driveType.getIdentifier().equals("qscsi")) {
                // A qscsi drive can only be standalone, so the checkbox is cleared and locked, and
                // the robot section is disabled.
                robotCheckbox_.setEnabled(false);
                robotCheckbox_.setSelected(false);
                robotInfoSetEnabled(false);
            }
            else {
                robotCheckbox_.setEnabled(true);
            }
        }
        else {
            errorPrint("initWidgets(): WARNING - no selected drive type.");
        }

        // Host type 11 hides the cleaning frequency and drive status controls
        boolean controlsVisible = (hostType != 11);

        cleanFreqSetVisible(controlsVisible);
        driveStatusSetVisible(controlsVisible);
    }

    private void driveTypeChoiceInit(DriveType[] drive_types) {
        driveTypeChoice_.removeAllItems();
        // A null array leaves the combo empty, so getDriveType returns null.
        driveTypes_ = drive_types;

        if (driveTypes_ == null) return;

        for (int i = 0; i < driveTypes_.length; i++) {
            if (driveTypes_[i] == null) {
                debugPrint("driveTypes_init(DriveType[]) - WARNING: index " + i + " contains NULL object.");
                // A blank item stands in for a null entry so that each combo index still equals
                // its index in driveTypes_. getDriveType depends on that match.
                driveTypeChoice_.addItem("  ");
                continue;
            }
            driveTypeChoice_.addItem(driveTypes_[i].getDisplayName());
        }

        DriveType driveType = null;

        if (0 < driveTypes_.length) {
            driveTypeChoice_.setSelectedIndex(0);
            driveType = driveTypes_[0];
            // The first drive type decides the initial volume header visibility. initWidgets later
            // refines this by host type.
            vhDriveNameSetVisible(driveType != null && driveType.isOptical());
        }
    }

    /*
     * Given the RobotInfo, attempt to select the corresponding robot in the choicebox.
     * 
     * @param robot the RobotInfo to select @see #robotChoiceInit(RobotInfo []) @see #robotChoiceSelect(RobotInfo)
     */
    private void robotChoiceSelect(RobotInfo robot) {
        debugPrint("robotChoiceSelect(RobotInfo): robot=" + robot);

        if (robot == null) {
            return;
        }

        // Iterate through the roboticLibrarys_ and select based on
        // String comparission...
        //
        if (roboticLibrarys_ != null) {
            GlobalDeviceInfo tmp = null;

            for (int i = 0; i < roboticLibrarys_.length; i++) {
                tmp = roboticLibrarys_[i];

                // Null slots are skipped. A match needs both the robot number string and the type
                // identifier, so equal numbers on different robot types do not match.
                if (tmp == null) continue;

                // NB: must use string comparison, not
                // getRobotNumber()...

                if (Util.nullToEmptyString(robot.getRobotNumberString()).equals(tmp.getRobotNumberString()) && Util.nullToEmptyString(robot.getRobotTypeIdentifier()).equals(
                        tmp.getRobotTypeIdentifier())) {
                    // Found a match
                    int index = i;
                    // The array index is used as the combo index, which assumes both hold the same
                    // order.
                    robotChoice_.setSelectedIndex(index);
                    debugPrint("robotChoiceSelect(RobotInfo): Select picklist " + "item #" + index);
                    return;
                }
            } // end of for loop iterating through roboticLibrarys_
        }

        // Do error handling...
        debugPrint("robotChoiceSelect(RobotInfo=" + robot.getDisplayName() + ") ERROR robot not found in picklist.");

    }

    /*
     * Initializes the drive location robot choice popup menu based upon the list of robotics libraries passed in.
     * 
     * @param robots a possibly null RobotInfo array of robotics libraries from which to initialize the menu.
     * 
     * @see #robotChoiceSelect(RobotInfo)
     */
    private void robotChoiceInit(RobotInfo[] robots) {
        robotChoice_.removeAllItems();

        roboticLibrarys_ = null;
        // The unfiltered list is kept so that driveTypeChanged can apply a new filter to it
        // without asking the host again.
        allRoboticLibrarys_ = robots;

        RobotInfo[] tmpRobotics = robots;
        if (robotFilter_ != null) tmpRobotics = robotFilter_.filter(robots);

        if (tmpRobotics == null) {
            // no filtered devices...
        }

        else {
            roboticLibrarys_ = new RobotInfo[tmpRobotics.length];
            int n = 0;

            for (int i = 0; i < tmpRobotics.length; i++) {
                if (tmpRobotics[i] != null) {
                    roboticLibrarys_[n++] = tmpRobotics[i];
                    robotChoice_.addItem(tmpRobotics[i].getDisplayName());
                }
            }
        }

        // Selecting the first item fires robotChoice_'s listener, which calls robotChoiceChanged
        // for that robot.
        if (robotChoice_.getItemCount() > 0) robotChoice_.setSelectedIndex(0);

        // now re-init the other values
        robotInfoInit();
    }

    /**
     * Re-initialize the GUI, assuming the robot choicebox has already been set with the appropriate array.
     */
    private void robotInfoInit() {
        RobotInfo robot = getRobot();

        if (robot == null) {
            // With no robot in the picklist, the drive is treated as standalone. Clearing the
            // checkbox also fires its listener, which calls robotInfoSetEnabled(false).
            robotCheckbox_.setSelected(false);
            robotChoiceSetEnabled(false);
            robotDriveNumberSetEnabled(false);
            optionButton_.setEnabled(false);
            return;
        }

        RobotType robotType = robot.getRobotType();

        // The limit is lifted first because setRobotButtonTypeOptions lowers it again only for
        // robots without an option button. Otherwise a limit from the previous robot type would
        // carry over.
        robotDriveNumberSpinner_.setMaximumValue(Integer.MAX_VALUE);

        // For non-robotic drives, must disable robotics section and return.
        if (!robotCheckbox_.isSelected()) {
            debugPrint("robotInfoInit(): Disabling `Robot Drive " + "Information' section ");
            robotChoiceSetEnabled(false);

            robotDriveNumberSetEnabled(false);
            optionButton_.setEnabled(false);
            return;
        }

        debugPrint("robotInfoInit(): Initializing `Robot Drive " + "Information' section  for selected robot: " + robot);

        // We've already determined that it is robotic
        robotChoiceSetEnabled(true);
        // The option button stays off here until setRobotButtonTypeOptions turns it on for ACS,
        // TLM or TLH.
        optionButton_.setEnabled(false);
        robotDriveNumberSetEnabled(true);

        // Without a robot type, the section stays enabled, the drive number card is left
        // unchanged, and the option button stays off.
        if (robotType == null) return;

        // The card is swapped here without touching robotDriveNumberIsNumeric_. That flag is set
        // only in robotChoiceChanged, and getRobotDriveNumber reads it.
        if (robotType.getIdentifier().equals("tc4") || robotType.getIdentifier().equals("tc8")) {
            robotDriveNumberPanelLayout_.show(robotDriveNumberPanel_, ROBOT_DRIVE_NUMBER_AB);
        }
        else {
            robotDriveNumberPanelLayout_.show(robotDriveNumberPanel_, ROBOT_DRIVE_NUMBER_NUMERIC);
        }

        setRobotButtonTypeOptions(robotType);
    }

    /**
     * Returns the `ACS Drive' options, or null if not applicable.
     */
    public ACSOptions getACSOptions() {
        if (optionButton_.isEnabled() && robotButtonType_ == TYPE_ACS) {
            return acsOptionsDialog_.getACSOptions();
        }
        else {
            return null;
        }
    }

    /**
     * Returns the vendor-specific (TLM/TLH) drive name.
     */
    public String getVendorDriveName() {
        return vendorDriveName_;
    }

    /**
     * Returns the the user-selected HostInfo object.
     */
    public HostInfo getHostInfo() {
        return deviceHostPanel_.getHostInfo();
    }

    /**
     * Returns the the user-selected HostInfo's hostname that will be directly attached to the new drive.
     */
    public String getHostname() {
        return deviceHostPanel_.getHostInfo().getHostname();
    }

    /**
     * Returns the the relative RobotInfo object this drive is to be added to (ie., the `Robotic Library' choice), or
     * null if standalone.
     */
    public RobotInfo getDriveLocation() {
        // Null means standalone, whatever robot the picklist still shows.
        if (robotCheckbox_.isSelected()) return getRobot();
        else return null;
    }

    /*
     * Returns the the relative RobotInfo object.
     */
    private RobotInfo getRobot() {
        int index = robotChoice_.getSelectedIndex();
        if (index != -1) {
            try {
                // This lookup assumes the combo index matches the position in roboticLibrarys_. An
                // out-of-range index is caught, logged and answered with null.
                return roboticLibrarys_[index];
            }
            catch (Exception e) {
                e.printStackTrace(Debug.out);
                debugPrint("getDisplayedRobot() ERROR - no RobotInfo object at " + "index=" + index);
            }
        }
        return null;
    }

    /**
     * Returns the the currently chosen `Drive Type' DriveType object.
     */
    public DriveType getDriveType() {
        int index = driveTypeChoice_.getSelectedIndex();
        if (index != -1) {
            try {
                // This lookup assumes the combo holds one item per driveTypes_ entry, in the same
                // order. An out-of-range index is caught, logged and answered with null.
                return driveTypes_[index];
            }
            catch (Exception e) {
                e.printStackTrace(Debug.out);
                debugPrint("getDriveType() ERROR - no DriveType object at " + "index=" + index);
            }
        }
        return null;
    }

    /**
     * Returns the `device path' name of the physical drive to add (the `Device Name' textfield).
     */
    public String getDeviceName() {
        return deviceNameTextField_.getText();
    }

    /**
     * Returns the ASCII drive name (user-supplied), or the orig name if not blank.
     * 
     * @see #getNewAsciiDriveName()
     */
    public String getAsciiDriveName() {

        // In change mode the original name is returned while it is non-blank, even after the field
        // has been edited. The caller then identifies the existing drive by that name, and the
        // edited name comes from getNewAsciiDriveName.
        return Util.isBlank(origAsciiDriveName_) ? asciiDriveNameTextField_.getText() : origAsciiDriveName_;
    }

    /**
     * Returns the ASCII drive name (user-supplied), or null if it equals the orig one.
     */
    public String getNewAsciiDriveName() {
        String newName = asciiDriveNameTextField_.getText();

        // In add mode origAsciiDriveName_ is null, so equals is false and the typed text is always
        // returned. In change mode an unchanged name gives null.
        if (newName.equals(origAsciiDriveName_)) return null;
        else return newName;
    }

    /**
     * Returns the `alternate drive path' name (user-supplied).
     */
    public String getAltDriveName() {
        // Null while the field is hidden, so leftover text in a hidden field is never reported.
        if (altDriveNameVisible_) return altDriveNameTextField_.getText();
        else return null;
    }

    /**
     * Returns the `volume header drive' name (user-supplied).
     */
    public String getVHDriveName() {
        // Null while the volume header panel is hidden, which follows the drive type and host
        // type.
        if (vhDriveNameVisible_) return vhDriveNameTextField_.getText();
        else return null;
    }

    /**
     * Returns the position of the drive in the robotics library (user-supplied).
     * 
     */
    public String getRobotDriveNumber() {
        // If the robot drive number is disabled, return null.
        if (!robotDriveNumberLabel_.isEnabled()) {
            // The label's enabled state is the test. It is disabled for standalone drives and for
            // ACS, TLM and TLH robots.
            return null;
        }

        if (robotDriveNumberIsNumeric_) {
            // The spinner value is returned as text, for example "3", to match the A/B form.
            return Integer.toString(robotDriveNumberSpinner_.getCurrentValue());
        }
        else {
            // A and B share a ButtonGroup, so anything other than A being selected is reported as
            // B.
            return (robotDriveACheckbox_.isSelected()) ? "A" : "B";
        }
    }

    /**
     * Returns the drive's user-supplied `Up' versus `Down' state.
     */
    public boolean getDriveStatus() {
        return upRadioButton_.isSelected();
    }

    /**
     * Returns the drive's `Cleaning frequency in hours' number, or null if invalid for the host.
     */
    public Integer getCleaningFrequency() {
        // Null whenever the cleaning frequency panel is hidden, which happens for host type 11.
        if (cleanFreqVisible_) return new Integer(cleanFreqSpinner_.getCurrentValue());
        else return null;
    }

    /*
     * Returns the main main panel containing all other panels.
     */
    private Component createMainPanel(HostAgent hosts) {
        mediaManagerPanel_ = new MediaManagerPanel();

        deviceHostPanel_ = new DeviceHostPanel(deviceMgmtInf_, hosts);

        // Every change of device host rebuilds the drive types and robot list through
        // deviceHostChanged.
        deviceHostPanel_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                deviceHostChanged();
            }
        });

        robotCheckbox_ = new JCheckBox(LocalizedConstants.LB_Drive_is_in_a_robotic_library, false);
        // Toggling the checkbox, whether by the user or by setSelected in code, enables or
        // disables the robot section.
        robotCheckbox_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                driveLocationChecked();
            }
        });

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new StackLayout(1));

        mainPanel.add(mediaManagerPanel_, "Top Left Wide");

        mainPanel.add(deviceHostPanel_, "Top Left Wide");

        mainPanel.add(createDriveInfoPanel(), "Top Left Wide");

        mainPanel.add(robotCheckbox_, "Top Left");

        mainPanel.add(createRobotInfoPanel(), "Top Left Wide");

        return mainPanel;
    }

    /*
     * Returns the robot information panel.
     */
    private Component createRobotInfoPanel() {
        JPanel robotInfoPanel = new JPanel();
        robotInfoPanel.setBorder(new CompoundBorder(new TitledBorder(new EtchedBorder(), LocalizedConstants.LB_Robot_drive_information), new EmptyBorder(0, 8, 8, 8)));

        robotLabel_ = new JLabel(LocalizedConstants.LBc_Robotic_library, SwingConstants.LEFT);
        robotDriveNumberLabel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Robot_drive_number, SwingConstants.LEFT);
        robotCheckboxLabel_ = new JLabel(LocalizedConstants.LB_Drive_is_in_a_robotic_library, SwingConstants.LEFT);

        robotDriveNumberSpinner_ = new CommonNumberSpinner(DRIVENUMBER_INITVAL, DRIVENUMBER_INCR, DRIVENUMBER_WIDTH);

        // Adding the max/min values
        robotDriveNumberSpinner_.setMinimumValue(DRIVENUMBER_MIN);
        robotDriveNumberSpinner_.setMaximumValue(DRIVENUMBER_MAX);

        ButtonGroup bg = new ButtonGroup();

        // A and B are checkboxes in a ButtonGroup, so they behave as radio buttons, and A starts
        // selected.
        robotDriveACheckbox_ = new JCheckBox("A", true);
        bg.add(robotDriveACheckbox_);

        robotDriveBCheckbox_ = new JCheckBox("B", false);
        bg.add(robotDriveBCheckbox_);

        optionButton_ = new CommonImageButton(LocalizedConstants.BTe_ACS);
        optionButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                optionButtonClicked();
            }
        });

        robotChoice_ = new LightComboBox();
        robotChoice_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                // Only SELECTED is handled, since a change of selection also fires DESELECTED for
                // the old item.
                if (event.getStateChange() == ItemEvent.SELECTED) robotChoiceChanged();
            }
        });

        JPanel robotABPanel = new JPanel();
        robotABPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        robotABPanel.add(robotDriveACheckbox_);
        robotABPanel.add(robotDriveBCheckbox_);

        robotDriveNumberPanel_ = new JPanel();
        robotDriveNumberPanelLayout_ = new CardLayout();

        robotDriveNumberPanel_.setLayout(robotDriveNumberPanelLayout_);

        robotDriveNumberPanel_.add(robotABPanel, ROBOT_DRIVE_NUMBER_AB);
        robotDriveNumberPanel_.add(robotDriveNumberSpinner_, ROBOT_DRIVE_NUMBER_NUMERIC);

        // The numeric card is shown until a tc4 or tc8 robot is chosen.
        robotDriveNumberPanelLayout_.show(robotDriveNumberPanel_, ROBOT_DRIVE_NUMBER_NUMERIC);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        panel.add(GenericDialog.createLabelWidgetPanel(robotLabel_, robotChoice_));

        panel.add(Box.createGlue());

        panel.add(GenericDialog.createLabelWidgetPanel(robotDriveNumberLabel_, robotDriveNumberPanel_));

        panel.add(optionButton_);

        robotInfoPanel.setLayout(new BorderLayout());

        robotInfoPanel.add(panel, BorderLayout.SOUTH);

        return robotInfoPanel;
    }

}
