package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.devicemgmt.ACSOptionsDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.ACSOptions;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * PanelF is a page in the wizard.
 *
 * It is used to: select the robot that the multiply-hosted (MH) drive is in and
 * to set the robot drive number and robot options.
 *
 * The top area contains a label describing the drive name, host name and
 * drive type chosen earlier in the wizard.
 *
 * The middle area contains a table that lists the robots configured on the
 * host, and a control that allows users to set the robot drive number for the
 * MH Drive.
 *
 */
public class PanelF extends MHDWizardPanel implements ActionListener,
        TableSelectionListener {

    private static final int DRIVENUMBER_MIN = 1;
    /**
     * Upper bound until a robot is chosen; setRobotButtonTypeOptions then replaces it with the
     * robot type's maximum drive number.
     */
    private static final int DRIVENUMBER_MAX = Integer.MAX_VALUE;
    private static final int DRIVENUMBER_INITVAL = 1; // spinner initial value
                                                      // when opened
    private static final int DRIVENUMBER_INCR = 1;
    private static final int DRIVENUMBER_WIDTH = 10; // Keeps it narrow.

    private static final String ROBOT_DRIVE_NUMBER_NUMERIC = "robotDriveNumber-numeric";
    private static final String ROBOT_DRIVE_NUMBER_AB = "robotDriveNumber-ab";

    protected MultilineLabel label0;
    protected CommonTable table;
    protected CommonLabel label1;
    protected CommonNumberSpinner robotDriveNumberSpinner;
    protected CommonImageButton optionButton;

    private JCheckBox robotDriveACheckbox;
    private JCheckBox robotDriveBCheckbox;

    private ACSOptionsDialog acsOptionsDialog;

    private CardLayout cardLayout;
    private JPanel driveNumberPanel;

    private boolean robotDriveNumber_isNumeric = true;

    /**
     * The list of Robots configured on the currently selected host.
     */
    private RobotInfo[] robots = null;

    // These define the four particular types of possible choices
    // in the optionButton. The first: none means, the button is
    // disabled.

    private static final int TYPE_NONE = 0;
    private static final int TYPE_ACS = 1;
    private static final int TYPE_TLM = 2;
    private static final int TYPE_TLH = 3;
    private int robotButtonType_ = TYPE_NONE;
    private String vendorDriveName_ = "";

    /**
     * Loaded once and shared by every robot row.
     */
    private static Image IMAGE_GFs_robot = imageLoader.getImage(

    LocalizedConstants.GFs_robot, new JLabel());

    /**
     * Creates the PanelF.
     */
    public PanelF(

    DefaultWizardPanelArgSupplier defaultWizardPanelArgSupplier,

    DeviceMgmtInf deviceMgmtInf

    ) {
        super(

        MHD_WIZARD_PANEL_F,

        defaultWizardPanelArgSupplier,

        LocalizedConstants.LB_PanelF_header,

        LocalizedConstants.LB_PanelF_subheader,

        true, deviceMgmtInf);

        debugHeader = "MM.mhdrives.PanelF";
    }

    private void initTextAreas(String driveName, String hostName,
            String driveType) {
        // Nulls become empty strings. The order must match the {0}, {1}, {2} placeholders of
        // FMT_PanelF_0.
        String[] args = new String[]{

                Util.nullToEmptyString(driveName), // 1st {0}, {1}, ...
                Util.nullToEmptyString(hostName), // 2nd {0}, {1}, ...
                Util.nullToEmptyString(driveType) // 3rd {0}, {1}, ...
        };

        String text = Util.format(

        LocalizedConstants.FMT_PanelF_0, args);

        label0.setText(text);
    }

    /**
     * Creates the main panel.
     */
    protected Component createMainPanel() {
        Container mainPanel = new JPanel();

        // label0
        String[] args = new String[]{

                "", // 1st {0}, {1}, ...
                "", // 2nd {0}, {1}, ...
                "" // 3rd {0}, {1}, ...
        };

        // With empty arguments the text shows no drive details until initTextAreas fills them in.
        String text = Util.format(

        LocalizedConstants.FMT_PanelF_0, args);

        label0 = new MultilineLabel(text);

        // table
        try {
            table = CommonTable.getInstance();
            // Single selection, so getSelectedRow names the one chosen robot.
            table.setMultipleSelectionAllowed(false);
            table.addSelectionListener(this);
            table.setAutoResizeAllColumns();

            String[] columnIDs = new String[]{

                    MMLocalizedConstants.CH_Robot, MMLocalizedConstants.CH_RobotType
            };

            table.addColumnsRows(columnIDs, 0);
            table.setShowGrid(true);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

        // label1
        String labelStr = LocalizedConstants.LB_PanelF_1;
        label1 = new CommonLabel(labelStr);

        // robotDriveNumberSpinner
        robotDriveNumberSpinner = new CommonNumberSpinner(DRIVENUMBER_INITVAL,
                DRIVENUMBER_INCR, DRIVENUMBER_WIDTH);
        robotDriveNumberSpinner.setMinimumValue(DRIVENUMBER_MIN);
        robotDriveNumberSpinner.setMaximumValue(DRIVENUMBER_MAX);

        robotDriveACheckbox = new JCheckBox("A", true);
        robotDriveBCheckbox = new JCheckBox("B", false);
        // The group makes A and B mutually exclusive, with A selected at start.
        ButtonGroup abRadioGroup = new ButtonGroup();
        abRadioGroup.add(robotDriveACheckbox);
        abRadioGroup.add(robotDriveBCheckbox);

        optionButton = new CommonImageButton(LocalizedConstants.BTe_ACS_Drive_ID);
        optionButton.setName("acs-options"); //$NON-NLS-1$
        optionButton.addActionListener(this);

        Container abPanel = new JPanel();
        abPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        abPanel.add(robotDriveACheckbox);
        abPanel.add(robotDriveBCheckbox);

        Container numericPanel = new JPanel();
        numericPanel.setLayout(new GridBagLayout());

        constrain(this.robotDriveNumberSpinner, numericPanel,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 0), 0.0, 0.0, 0, 1);

        // Card Layout for the RobotDriveNumber Panel.
        cardLayout = new CardLayout();
        driveNumberPanel = new JPanel();
        driveNumberPanel.setLayout(cardLayout);
        driveNumberPanel.add(abPanel, ROBOT_DRIVE_NUMBER_AB);
        driveNumberPanel.add(numericPanel, ROBOT_DRIVE_NUMBER_NUMERIC);
        // Starts on the numeric card to match the initial true value of
        // robotDriveNumber_isNumeric.
        cardLayout.show(driveNumberPanel, ROBOT_DRIVE_NUMBER_NUMERIC);

        // mainPanel
        mainPanel.setLayout(new GridBagLayout());
        Insets componentInset = new Insets(8, 0, 0, 0);

        constrain(label0, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, // fill horizontally
                new Insets(0, 0, 0, 0), // top, left, bottom, right
                1.0, 0.0, 0, 1);

        constrain(this.table, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, // fill both ways
                new Insets(8, 0, 8, 0), // top, left, bottom, right
                1.0, 1.0, 0, 1);

        constrain(label1, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, // fill neither way
                componentInset, // top, left, bottom, right
                0.0, 0.0, 0, 1);

        constrain(driveNumberPanel, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, // fill neither way
                new Insets(8, 0, 8, 0), // top, left, bottom, right
                0.0, 0.0, 1, 1);

        constrain(optionButton, mainPanel, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, // fill neither way
                componentInset, // top, left, bottom, right
                0.0, 0.0, 0, 0);

        return mainPanel;
    } // createMainPanel

    /**
     * If 'argument' is null, method is being called as a result of creating the
     * Wizard. Therefore, initialize our Panel with sensible, initial values.
     * Otherwise, we're receiving control from a previous wizard panel. In this
     * case, 'argument' should be a MultihostedDriveInfo object.
     *
     * @param argument
     *            The drive being configured in the Multi-hosted Drive Wizard.
     */
    public void initialize(Object argument) {
        // All per-drive state is reset before the argument is checked, so nothing from a previous
        // drive survives, even on the early returns below. ACS options go back to their defaults
        // here and are restored from the drive in robotChoice_select.
        setWaitCursor(true);
        mhDrive_ = null;
        table.removeRows();
        robots = null;
        getAcsOptionsDialog().initialize(); // reset to factory defaults.

        // A null argument leaves a fresh MultihostedDriveInfo so later calls have a drive object
        // to write into; the table stays empty.
        if (argument == null) { // we're initializing the Wizard
            debugPrint("initialize(): ERROR - null argument");
            mhDrive_ = new MultihostedDriveInfo();
            return;
        }

        String hostname = "";

        // For any other argument type mhDrive_ stays null and the panel is left unpopulated.
        if (!(argument instanceof MultihostedDriveInfo)) {
            errorPrint("initialize(): ERROR - argument is not a MultihostedDriveInfo obj.");
            return;
        }

        mhDrive_ = (MultihostedDriveInfo) argument;
        hostname = Util.nullToEmptyString(mhDrive_.getWizardDeviceHostname());
        initTextAreas(mhDrive_.getDriveName(), hostname, mhDrive_
                .getDriveType().getDisplayName());

        // initialize robots list
        RobotInfo[] configuredRobots = null;
        try {
            if (!Util.isBlank(hostname)) {
                // Only robots that accept this drive's type and support drive sharing are offered.
                RobotFilter robotFilter = new RobotFilter();
                robotFilter.driveType = mhDrive_.getDriveType();
                robotFilter.supportsDriveSharing = true;
                HostInfo hostInfo = deviceMgmtInf_
                        .getHostInfo(hostname, false/* cached */);
                if (hostInfo != null) {
                    // Host details are completed before the robots are read, so the list is not
                    // taken from partial host info.
                    if (!hostInfo.isInfoComplete()) {
                        deviceMgmtInf_.setCompleteHostInfo(hostInfo,
                                false/* cached */, false/* reread */);
                    }
                    configuredRobots = robotFilter.filter(hostInfo
                            .getRobotInfo());
                }
            }
        } catch (EmptyCacheException ece) {
            // An empty cache is treated as "no robots": the table stays empty and no robot can be
            // selected.
            debugPrint("initialize(): FYI - no robots configured on host: `"
                    + hostname + "'");
        }
        // Stored before the table is filled because robotChoice_select and getSelectedRobot look
        // robots up by index in this array. It stays null when the host name is blank, the host is
        // unknown or no robots are configured.
        robots = configuredRobots;

        // populate robot choice pick-list
        table.removeRows();
        if (configuredRobots != null) {
            for (int i = 0; i < configuredRobots.length; i++) {
                if (configuredRobots[i] != null) {
                    table.addRowsLast(1);
                    try {
                        table.setValueAt(configuredRobots[i].getDisplayName(),
                                i, 0);
                        table.setValueAt(configuredRobots[i].getRobotType()
                                .getDisplayName(), i, 1);
                        table.setImageAt(IMAGE_GFs_robot, i, 0);
                    } catch (InvalidRowColumnException e) {
                        e.printStackTrace(Debug.out);
                    } catch (Exception e) {
                        e.printStackTrace(Debug.out);
                    }

                }
            }
        } // populate picklist

        RobotInfo robotInfo = mhDrive_.getRobotInfo();
        String driveNumber = mhDrive_.getRobotDriveNumberString();
        ACSOptions acsOptions = mhDrive_.getACSOptions();
        String vendorDriveName = mhDrive_.getVendorDriveName();

        robotChoice_select(robotInfo, driveNumber, acsOptions, vendorDriveName);
        // Enabled only when a robot row ended up selected.
        this.setEnabled(8102, getSelectedRobot() != null);
        setWaitCursor(false);
    } // initialize

    /**
     * Cleans up this Panel to make it appear as if it we're never created or
     * initialize()d.
     */
    public void cleanup() {
        super.cleanup();
        // Only the robot list and rows are cleared here; the next initialize rebuilds both.
        robots = null;
        table.removeRows();
    } // cleanup

    ////////////////////////////////////////////////////////////////////////////
    //
    // These methods provide the ability for the Panel to pass control to an
    // "adjacent" WizardPanel, and it's associated methods to tell the Wizard
    // which WizardPanels are adjacent.
    //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the ID of the next Panel in the Wizard dialog.
     */
    public int getNextPanel() {
        return MHD_WIZARD_PANEL_C;
    }

    /**
     * Returns the ID of the previous Panel in the Wizard dialog.
     */
    public int getPreviousPanel() {
        return MHD_WIZARD_PANEL_D;
    }

    /**
     * Returns the argument to be passed to the next Panel in the Wizard dialog.
     * For PanelF, it's a MultihostedDriveInfo object.
     */
    public Object getNextArgument() {
        RobotInfo robotInfo = getSelectedRobot();
        if (robotInfo == null) {
            // The drive is returned unchanged when nothing is selected.
            errorPrint("getNextArgument(): ERROR - this method should not have been called if no robot selected.");
            return mhDrive_;
        }
        mhDrive_.setRobotInfo(robotInfo);
        mhDrive_.setRobotDriveNumber(this.getRobotDriveNumber());
        mhDrive_.setRobotTypeIdentifier(robotInfo.getRobotTypeIdentifier());
        mhDrive_.setRobotNumber(robotInfo.getRobotNumberString());
        // With the button enabled, ACS robots carry the dialog's options and TLM/TLH robots carry
        // vendorDriveName_. For other robots neither field is overwritten.
        if (optionButton.isEnabled()) {
            if (robotButtonType_ == TYPE_ACS) {
                ACSOptions acsOptions = getAcsOptionsDialog().getACSOptions();
                mhDrive_.setACSOptions(acsOptions);
            } else {
                mhDrive_.setVendorDriveName(vendorDriveName_);
            }

        }
        return mhDrive_;
    } // getNextargument

    ////////////////////////////////////////////////////////////////////////////
    //
    // These methods listen for various events on any components which can
    // generate events that PanelF is interested in listening to, and provide
    // appropriate handling.
    //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Called when the selected row changes.
     */
    public void processRowClickedEvent(RowClickedEvent event) {
        debugPrint("Row Click Event: " + event);
        selectionChanged();
    } // processRowClickedEvent

    /**
     * Listens for actions on the ACS Options button.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == null) {
            return;
        }

        if (source == this.optionButton) {
            debugPrint("User clicked the 'ACS Drive ID' button...");

            // A second click that arrives while the first is still being handled finds busyState
            // already true, so it is rejected with a beep instead of opening a second dialog.
            if (!setBusy(true)) { // false result -> we entered busyState
                this.optionButton_clicked();
                setBusy(false);
            } else { // Already busy. Reject this action...
                debugPrint("doAction(): Blocking a click on ACS button while operation in progress.");
                beep();
            }
            return;
        }

        debugPrint("actionPerformed(): WARNING - event not handled: " + event);
    } // actionPerformed

    ////////////////////////////////////////////////////////////////////////////
    //
    // These methods interrogate the user's selection in this panel, in a
    // manner which hids the implementation of the user interface (i.e., how
    // various abstractions are interpreted by the GUI's components) from the
    // outside world.
    //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * An Object to use for synchronized blocks. This is used to control the
     * busyState.
     */
    private Object busyLock = new Object();
    private boolean busyState = false; // our initial state

    /**
     * Synchronized method to set this objects current busyState. If busyState
     * has not been previously set, this method returns false, but DOES set the
     * state to requested value.
     */
    private boolean setBusy(boolean newState) {
        // Test-and-set: returns the previous state and stores the new one in one locked step. A
        // caller that gets false now owns the busy state and must set it back to false when done;
        // a caller that gets true must not clear it.
        synchronized (busyLock) {
            boolean oldState = busyState;
            busyState = newState;
            return oldState; // thread is now okay to proceed (or not..)
        }
    }

    /**
     * Sets the enable state for the robot drive number abstraction, and all of
     * it's subcomponents.
     */
    private void robotDriveNumber_setEnabled(boolean state) {
        label1.setEnabled(state);
        robotDriveNumberSpinner.setEnabled(state);
        robotDriveACheckbox.setEnabled(state);
        robotDriveBCheckbox.setEnabled(state);
    }

    /**
     * This is a form of callback method. When the action button is pressed, this
     * method evaluates which 'mode' the button is in, and presents the correct
     * user interface to configure the best configuration for a 'special'
     * multihosted drive.
     */
    public void optionButton_clicked() {

        if (robotButtonType_ == TYPE_ACS) {
            this.getAcsOptionsDialog().setVisible(true);
        } else if ((robotButtonType_ == TYPE_TLM)
                || (robotButtonType_ == TYPE_TLH)) {
            Object pane = null;
            String label = null;

            if (robotButtonType_ == TYPE_TLH) {
                label = LocalizedConstants.LBc_IBM_Device_Name;
            } else {
                label = LocalizedConstants.LBc_DAS_Drive_Name;
            }

            InputTextDialog td = new InputTextDialog(Util.getFrame(this),
                    LocalizedConstants.DG_DRIVE_NAME, label, true);
            td.setInputText(vendorDriveName_);
            td.setVisible(true);
            // Only a result of 0 replaces the name; any other result keeps the previous
            // vendorDriveName_.
            if (td.getResult() == 0) {
                this.vendorDriveName_ = td.getInputText();
            }
        }
    } // optionButton_clicked

    /**
     * Returns the string representation of this robot's drive number, taken
     * from the spinner or the A/B selection, or null if the drive number
     * controls are disabled.
     *
     * @return currently selected robot drive number.
     */
    public String getRobotDriveNumber() {
        String retval = null;
        // label1 serves as the marker for all drive number controls because
        // robotDriveNumber_setEnabled always sets them together.
        if (!label1.isEnabled()) { // robot drive label/spinner disabled.
            retval = null;
        } else if (robotDriveNumber_isNumeric) { // return spinner value
            retval = Integer.toString(robotDriveNumberSpinner.getCurrentValue());
        } else { // return A or B designator.
            retval = robotDriveACheckbox.isSelected() ? "A" : "B";
        }
        return retval;
    } // getRobotDriveNumber

    /**
     * If the optionButton is disabled, this method will return null.
     * Otherwise, it calls the ACSOptionsDialog method to return the actual
     * ACSOptions object represented by the ACSDialog.
     */
    public ACSOptions getACSOptions() {
        if (optionButton.isEnabled()) { // option button is enabled
            return getAcsOptionsDialog().getACSOptions();
        }
        return null;
    } // getACSOptions

    /**
     * This method lets us know when the user has changed the flavor of robot:
     * there are several different styles of robot - some don't even have a
     * numeric 'robot drive number' - so make sure the Gui reflects these
     * changes. This is called when a table row is clicked and when a robot
     * is selected programmatically.
     */
    public void selectionChanged() {
        RobotInfo selectedRobot = getSelectedRobot();
        if (selectedRobot == null) {
            debugPrint("selectionChanged(): new robot is none.");
            setEnabled(8102, false);
            robotDriveNumber_setEnabled(false);
            optionButton.setEnabled(false);
            return;
        }

        debugPrint("selectionChanged(): NEW ROBOT= " + selectedRobot);
        RobotType robotType = selectedRobot.getRobotType();
        // Without a robot type the controls are left as they were.
        if (robotType == null) {
            errorPrint("selectionChanged(): ERROR - Unable to get RobotType for robot="
                    + selectedRobot);
            return;
        }

        // tc4 and tc8 robots name their drives A or B instead of numbering them; every other type
        // uses the spinner. The flag must stay in step with the visible card, because
        // getRobotDriveNumber reads the flag, not the card.
        if (robotType.getIdentifier().equals("tc4")
                || robotType.getIdentifier().equals("tc8")) {
            cardLayout.show(driveNumberPanel, ROBOT_DRIVE_NUMBER_AB);
            robotDriveNumber_isNumeric = false;
        } else {
            cardLayout.show(driveNumberPanel, ROBOT_DRIVE_NUMBER_NUMERIC);
            robotDriveNumber_isNumeric = true;
        } // show correct component...

        setRobotButtonTypeOptions(robotType);

        this.setEnabled(8102, true);
        this.getRootPane().setDefaultButton(nextButton);
    } // selectionChanged

    /**
     * Sets the options for the 'robotButtonType' variable, and
     * enables/disables the 'optionButton' according to the type of the
     * selected robot.
     *
     * @param robotType
     *            The RobotType of the selected robot.
     */
    private void setRobotButtonTypeOptions(RobotType robotType) {

        // The selected robot must also be a GlobalDeviceInfo; its host decides the release check
        // below.
        String currentHost = ((GlobalDeviceInfo) getSelectedRobot())
                .getDeviceHostname();
        // TLM and TLH robots get the drive name button only on hosts whose release number is at
        // least 450000; on older hosts they fall through to the numeric drive number. ACS gets its
        // button on every release.
        boolean isRel45 = OVMedia.getReleaseNumber(currentHost) >= 450000 ? true
                : false;

        if (robotType.getIdentifier().equals("acs")) {
            // set so that the Button will open the ACSOptionsDialog
            robotButtonType_ = TYPE_ACS;
            // For the three button types the drive number controls are disabled, so
            // getRobotDriveNumber returns null for them.
            optionButton.setEnabled(true);
            optionButton.setText(LocalizedConstants.BTe_ACS_Drive_ID);
            robotDriveNumber_setEnabled(false);
        } else if (isRel45
                && robotType.getIdentifier().equals("tlm")) {
            robotButtonType_ = TYPE_TLM;
            optionButton.setEnabled(true);
            optionButton.setText(LocalizedConstants.BTe_TLM);
            robotDriveNumber_setEnabled(false);
        } else if (isRel45
                && robotType.getIdentifier().equals("tlh")) {
            robotButtonType_ = TYPE_TLH;
            optionButton.setEnabled(true);
            robotDriveNumber_setEnabled(false);
            optionButton.setText(LocalizedConstants.BTe_TLH);
        } else { // most cases are here...
            robotButtonType_ = TYPE_NONE;
            optionButton.setEnabled(false);
            robotDriveNumber_setEnabled(true);
            // The spinner range is narrowed to the robot type's maximum drive number; the minimum
            // stays DRIVENUMBER_MIN. robotType is never null here because selectionChanged returns
            // before calling this.
            robotDriveNumberSpinner.setMaximumValue((robotType != null) ? robotType
                    .getMaxDrive() : Integer.MAX_VALUE);
        } // else -> most cases are here...
    } // setRobotButtonTypeOptions

    /**
     * Sets the robotChoice's selected index according to the 'robot' argument.
     *
     * @param robot
     *            The RobotInfo object we want selected in the 'robotChoice'
     *            pick-list.
     * @param driveNumber
     *            The RobotDriveNumber string of 'robot' that had been
     *            previously set for our drive, if any.
     * @param acsOptions
     *            The ACS-option-set that had been previously set for our drive,
     *            if any.
     */
    private void robotChoice_select(RobotInfo robot, String driveNumber,
            ACSOptions acsOptions, String vendorDriveName) {
        debugPrint("robotChoice_select(RobotInfo): robot=" + robot
                + "  RobotDriveNumber=" + driveNumber + "  ACS-options="
                + acsOptions);
        if (robot == null) {
            table.clearSelection();
            selectionChanged(); // make sure GUI reflects 'none' selection.
            return;
        }

        GlobalDeviceInfo gdi = null;
        int idx = 0;
        if (robots != null) {
            gdi = null;
            for (idx = 0; idx < robots.length; idx++) {
                gdi = robots[idx];
                // A robot matches only when both its robot number and its type identifier agree;
                // null values on the incoming robot compare as empty strings.
                if ((gdi != null) && //
                        Util.nullToEmptyString(robot.getRobotNumberString())
                                .equals(gdi.getRobotNumberString()) &&
                        // Reality check: only allow same types to be
                        // considered...
                        (Util.nullToEmptyString(robot.getRobotTypeIdentifier())
                                .equals(gdi.getRobotTypeIdentifier()))) {
                    // select robot in pick-list
                    table.setRowSelectionInterval(idx, idx);
                    // A null acsOptions keeps the defaults set in initialize, and a blank
                    // vendorDriveName keeps the current vendorDriveName_.
                    if (acsOptions != null) {
                        this.getAcsOptionsDialog().setACSOptions(acsOptions);
                    }
                    if (!Util.isBlank(vendorDriveName)) {
                        this.vendorDriveName_ = vendorDriveName;
                    }

                    // next select the driveNumber
                    if (driveNumber.equalsIgnoreCase("B")) {
                        // "A" or "B" in any case selects that checkbox; the ButtonGroup deselects
                        // the other one.
                        robotDriveBCheckbox.setSelected(true);
                    } else if (driveNumber.equalsIgnoreCase("A")) {
                        robotDriveACheckbox.setSelected(true);
                    } else {
                        try {
                            // Any other value must parse as an integer; if it does not, the
                            // spinner keeps its value and the failure is only logged.
                            robotDriveNumberSpinner.setCurrentValue(Integer
                                    .parseInt(driveNumber));
                        } catch (Exception ex) {
                            debugPrint("robotChoice_select(RobotInfo): ERROR  Unable to set/parse Robot Drive Number.");
                        }
                    }

                    // Called after the values are set, so the card, option button and spinner
                    // maximum follow the selected robot's type.
                    selectionChanged(); // make sure GUI is in correct state.
                    return;
                }
            } // for
        } // if

        // Reached when the robot is not in the list; the GUI is refreshed for whatever selection
        // the table has.
        selectionChanged();

        debugPrint("robotChoice_select(RobotInfo="
                + robot.getDisplayName()
                + ") ERROR robot not found in picklist.");
    } // robotChoice_select

    /**
     * Returns the robot at the currently selected table row, or null if no
     * row is selected.
     */
    private RobotInfo getSelectedRobot() {
        RobotInfo retval = null;
        int idx = table.getSelectedRow();
        if (idx != -1) {
            try {
                // Table row n is read back as robots[n], so rows must be added in the same order
                // as the robots array. A null array or an index past its end is caught and yields
                // null, the same as no selection.
                retval = robots[idx];
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                debugPrint("getSelectedRobot() ERROR - no RobotInfo object at row# "
                        + idx);
            }
        }
        return retval;
    } // getSelectedRobot

    /**
     * Created on first use and then reused, so options chosen in the dialog persist until
     * initialize resets them.
     */
    private ACSOptionsDialog getAcsOptionsDialog() {
        if (acsOptionsDialog == null) {
            acsOptionsDialog = new ACSOptionsDialog(Util.getFrame(this));
        }
        return acsOptionsDialog;
    }

    /**
     * For WS testing only.
     */
    public static void main(String[] args) {
        CommonUIFactory.setUIDefaults();
        Debug.debugLevel = 9;
        // Built with a null DeviceMgmtInf and never initialized, so only the empty layout can be
        // shown.
        PanelF test = new PanelF(new DefaultWizardPanelArgSupplier() {
            public int getPreferredPanelWidth() {
                return 200;
            }

            public boolean isWizardUsingCommonImage() {
                return false;
            }

            public void clickCancelButton() {
            }
        }, null);
        Frame testHarness = new Frame("Testing PanelF");
        testHarness.setSize(MultihostedDriveWizard.WIZARD_WIDTH,
                MultihostedDriveWizard.WIZARD_HEIGHT);
        testHarness.setLayout(new BorderLayout());
        testHarness.add(test, BorderLayout.CENTER);
        testHarness.setLocation(200, 200);
        testHarness.setVisible(true);
    }

} // class PanelF
