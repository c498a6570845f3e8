/*
 * Shows one robot's details for a vault configuration and, on OK, asks the vault info agent to
 * create, change or delete that robot entry, depending on the mode string "new", "change" or
 * "delete". The constructor builds the widgets first and then fills them. Delete mode copies the
 * selected vault RobotInfo into a single disabled choice. New and change modes load the device
 * list from the vault data manager into robotdata_ and into the robot number combo box, whose
 * indexes line up row for row. Picking a number copies that row into the read-only text fields
 * through actionPerformed, and when no usable robot is found, isDialogValid keeps the dialog from
 * showing and OK is disabled.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.GlobalDeviceInfo;

/**
 * Acts as its own listener for the robot number combo box, so actionPerformed only reacts to
 * events from that source.
 */
public class RobotDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants, ActionListener {
    /**
     * One of "new", "change" or "delete"; it must not be null because initialize and
     * okButton_clicked call equals on it.
     */
    String mode_ = null;

    CommonLabel robotNumLabel_ = null;
    LightComboBox robotComboBox_ = null;

    CommonLabel robotNameLabel_ = null;
    CommonTextField robotName_ = null;

    CommonLabel robotTypeLabel_ = null;
    CommonTextField robotType_ = null;

    CommonLabel robotControlLabel_ = null;
    CommonTextField robotControl_ = null;

    CommonLabel robotVolumeDBLabel_ = null;
    CommonTextField robotVolumeDB_ = null;

    UIArgumentSupplier argumentSupplier_ = null;

    /**
     * One row per usable robot, filled in initialize: column 0 is the robot number as text, 1 the
     * name, 2 the type, 3 the control host and 4 the volume database host. Row i matches combo box
     * item i, and the array stays null in delete mode.
     */
    String[][] robotdata_ = null;

    VaultBaseMgmt vaultBaseMgmt_ = null;
    /**
     * Read from the selected entry in change mode and passed to changeRobotInfo, so the old entry
     * can still be found if the user picks a different number; it stays -1 in the other modes.
     */
    int oldRobotNumber_ = -1;

    // set to false when no usable robot is found; the dialog is then never shown
    boolean isDialogValid = true;

    /**
     * Set only outside delete mode; checkMapRobot returns without a MAP query while it is null.
     */
    VaultDataManager vdm_ = null;

    public RobotDialog(String title, VaultBaseMgmt mgmt, String mode) {
        super(((BaseMgmt) mgmt).getFrame(), title);
        mode_ = mode;
        argumentSupplier_ = mgmt.getUIArgumentSupplier();
        vaultBaseMgmt_ = mgmt;
        // The widgets must exist before initialize runs, because it writes into the text fields
        // and the combo box.
        addComponents();
        initialize();
    }

    private void addComponents() {
        // set GUI Layout
        setLayout(new BorderLayout());
        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        // Spacer panel added to the button panel so the buttons keep their size
        JComponent borderPanel = new JPanel();
        Dimension d = new Dimension(150, 1);
        borderPanel.setPreferredSize(d);
        buttonPanel.add(borderPanel);
        add(buttonPanel, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));

        robotNumLabel_ = new CommonLabel(LBc_ROBOT_NUMBER);
        robotComboBox_ = new LightComboBox();

        robotNameLabel_ = new CommonLabel(LBc_ROBOT_NAME);
        robotName_ = new CommonTextField(80);
        robotName_.setMargin(new Insets(2, 3, 2, 3));
        // The detail fields are read-only: their text only comes from robotdata_ or from the
        // selected entry, so what OK saves is what the chosen robot reported.
        robotName_.setEditable(false);

        robotTypeLabel_ = new CommonLabel(LBc_ROBOT_TYPE);
        robotType_ = new CommonTextField(80);
        robotType_.setMargin(new Insets(2, 3, 2, 3));
        robotType_.setEditable(false);

        robotControlLabel_ = new CommonLabel(LBc_ROBOT_CONTROL);
        robotControl_ = new CommonTextField(80);
        robotControl_.setMargin(new Insets(2, 3, 2, 3));
        robotControl_.setEditable(false);

        robotVolumeDBLabel_ = new CommonLabel(LBc_ROBOT_VOLUMEDB);
        robotVolumeDB_ = new CommonTextField(80);
        robotVolumeDB_.setMargin(new Insets(2, 3, 2, 3));
        robotVolumeDB_.setEditable(false);

        // data panel
        JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new StackLayout(1));
        dataPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel robotCBPanel = new JPanel();
        robotCBPanel.setLayout(new StackLayout(1));
        robotCBPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        robotCBPanel.add(robotNumLabel_, "Top Left");
        robotCBPanel.add(robotComboBox_, "Top Left Width=100 ");

        JPanel classOptPanel = new JPanel();
        classOptPanel.setLayout(new StackLayout(1));
        classOptPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        classOptPanel.add(robotNameLabel_, "Top Left");
        classOptPanel.add(robotName_, "Top Wide");

        classOptPanel.add(Box.createRigidArea(new Dimension(1, 3)));
        classOptPanel.add(robotControlLabel_, "Top Left");
        classOptPanel.add(robotControl_, "Top Wide");

        JPanel classOptPanel2 = new JPanel();
        classOptPanel2.setLayout(new StackLayout(1));
        classOptPanel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        classOptPanel2.add(robotTypeLabel_, "Top Left");
        classOptPanel2.add(robotType_, "Top Wide");

        classOptPanel2.add(Box.createRigidArea(new Dimension(1, 3)));
        classOptPanel2.add(robotVolumeDBLabel_, "Top Left");
        classOptPanel2.add(robotVolumeDB_, "Top Wide");

        // Two equal columns 5 pixels apart: name over control host on the left, type over volume
        // database host on the right.
        JPanel holdOptPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        holdOptPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        holdOptPanel.add(classOptPanel);
        holdOptPanel.add(classOptPanel2);

        dataPanel.add(robotCBPanel, "Top Wide");
        dataPanel.add(holdOptPanel, "Top Wide");
        add(dataPanel, BorderLayout.CENTER);
        pack();
    }

    private void initialize() {
        // delete mode !change mode
        if (mode_.equals("delete")) {
            // Delete mode works from the entry already selected in the main view, so no device
            // data is loaded and vdm_ stays null.
            initalizeDelete();
        } else {
            // call the data manager to find out which robots we can use and which we cannot
            vdm_ = vaultBaseMgmt_.getVaultDataManager();

            // This is the device-cache RobotInfo, not the vault RobotInfo of this package that the
            // delete and change paths cast to. If the load is interrupted, initialize returns at
            // once with an empty combo box, leaving isDialogValid true and no listener attached.
            vrts.nbu.admin.icache.RobotInfo[] robotList = vdm_.getCondensedRobotInfo(false);

            // check if load was interrupted
            if (vdm_.getLoadInterrupted()) return;

            // if the robotList is null, then we tell the user that no
            // robots are configured and close the dialog
            if (robotList == null || robotList.length <= 0) {
                // After this message the shared check at the end of initialize also shows
                // ST_ERROR_NOT_ENOUGH_INFO and disables OK, so the user sees two messages.
                displayErrorMessage(ST_NO_ROBOTS);
                isDialogValid = false;

            } else {
                //first find out the # of robots that are configured
                int numConfigured = 0;
                // The first pass only counts so that robotdata_ can be sized exactly; its filter
                // must stay identical to the one in the second loop, or rows would be left null or
                // the index would run past the end of the array.
                for (int i = 0; i < robotList.length; i++) {
                    if (robotList[i].isRobotConfigured() && isValidRobotType(robotList[i].getPrimaryRobotTypeDisplayName())) numConfigured++;
                }

                // Example: four listed robots, one of type PCR and one not configured, give a
                // 2-row array, and only those two numbers enter the combo box.
                robotdata_ = new String[numConfigured][5];
                int indx = 0;

                // compile a list of the robots that are configured

                for (int i = 0; i < robotList.length; i++) {
                    if (robotList[i].isRobotConfigured() && isValidRobotType(robotList[i].getPrimaryRobotTypeDisplayName())) {
                        // Each kept entry must be a GlobalDeviceInfo for the number and volume
                        // database host lookups; any other class raises ClassCastException here.
                        robotdata_[indx][0] = ((GlobalDeviceInfo) robotList[i]).getRobotNumberString();
                        robotdata_[indx][1] = robotList[i].getPrimaryViewDisplayName();
                        robotdata_[indx][2] = robotList[i].getPrimaryRobotTypeDisplayName();

                        // add robot number to combo box
                        robotComboBox_.addItem(robotdata_[indx][0]);

                        // get the host name that has control over that robot
                        robotdata_[indx][3] = getRobotControlHost(robotList[i]);

                        // get the volume database host for that robot

                        robotdata_[indx][4] = ((GlobalDeviceInfo) robotList[i]).getVolumeDatabaseHost();

                        indx++;
                    }
                }

                // In new mode the text fields start with row 0, the first usable robot in
                // device-list order.
                if (mode_.equals("new")) {
                    //pre-populate dialog with the first robot found
                    if (robotdata_.length > 0) {
                        robotName_.setText(robotdata_[0][1]);
                        robotType_.setText(robotdata_[0][2]);
                        robotControl_.setText(robotdata_[0][3]);
                        robotVolumeDB_.setText(robotdata_[0][4]);
                    }
                } else if (mode_.equals("change")) {

                    //populate dialog with the robots info
                    RobotInfo myRobot = (RobotInfo) vaultBaseMgmt_.getSelectedObject();

                    //  set the old robot number to use later in case user changes the number
                    oldRobotNumber_ = myRobot.getRobotNumber();

                    // Robot numbers were stored as strings and are parsed here; a non-numeric
                    // entry throws NumberFormatException. If no row matches, no field is filled
                    // and no robot number is selected.
                    robotComboBox_.setSelectedIndex(-1);
                    // The loop does not stop at a match, so if two rows share a number the last
                    // one ends up selected and shown.
                    for (int i = 0; i < robotdata_.length; i++) {
                        if (myRobot.getRobotNumber() == Integer.parseInt(robotdata_[i][0])) {
                            robotComboBox_.setSelectedIndex(i);
                            robotName_.setText(robotdata_[i][1]);
                            robotType_.setText(robotdata_[i][2]);
                            robotControl_.setText(robotdata_[i][3]);
                            robotVolumeDB_.setText(robotdata_[i][4]);

                        }
                    }
                }

                pack();
                // The listener is attached only after the initial selection and text are set, so
                // the setSelectedIndex calls above do not run actionPerformed; it is never
                // attached in delete mode or after an early return.
                robotComboBox_.addActionListener(this);

            }

        }

        // Reached in every mode except after an interrupted load; OK stays disabled whenever no
        // usable robot was found.
        if (!isDialogValid) {
            displayErrorMessage(ST_ERROR_NOT_ENOUGH_INFO);
            getButton("OK").setEnabled(false);
        }
    }

    // every robot type except PCR can be used
    private boolean isValidRobotType(String robotType) {
        // The comparison ignores case, so "pcr" is rejected as well; a null type would throw
        // NullPointerException.
        boolean isValid = false;

        if (!robotType.equalsIgnoreCase("PCR")) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * LMF, TLD, TL8 and TLH prefer the configured control hostname and fall back to the robot host
     * display name when it is empty; TLM, ACS and every other type use the robot host display
     * name. Example: a TLD with an empty control hostname and robot host "hostA" yields "hostA".
     */
    private String getRobotControlHost(vrts.nbu.admin.icache.RobotInfo rInfo) {
        String ctrlHost = new String();

        String robotType = rInfo.getPrimaryRobotTypeDisplayName();

        if (robotType.equalsIgnoreCase("LMF")) {
            ctrlHost = ((GlobalDeviceInfo) rInfo).getRobotControlHostname();
            if (ctrlHost.equals("")) ctrlHost = rInfo.getRobotHostDisplayName();

        } else if (robotType.equalsIgnoreCase("TLD")) {
            ctrlHost = ((GlobalDeviceInfo) rInfo).getRobotControlHostname();
            if (ctrlHost.equals("")) ctrlHost = rInfo.getRobotHostDisplayName();

        } else if (robotType.equalsIgnoreCase("TL8")) {
            ctrlHost = ((GlobalDeviceInfo) rInfo).getRobotControlHostname();
            if (ctrlHost.equals("")) ctrlHost = rInfo.getRobotHostDisplayName();

        } else if (robotType.equalsIgnoreCase("TLH")) {
            ctrlHost = ((GlobalDeviceInfo) rInfo).getRobotControlHostname();
            if (ctrlHost.equals("")) ctrlHost = rInfo.getRobotHostDisplayName();

        } else if (robotType.equalsIgnoreCase("TLM")) {
            ctrlHost = rInfo.getRobotHostDisplayName();

        } else if (robotType.equalsIgnoreCase("ACS")) {
            ctrlHost = rInfo.getRobotHostDisplayName();

        } else {
            ctrlHost = rInfo.getRobotHostDisplayName();
        }

        return ctrlHost;
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == robotComboBox_) {
            // The selected index is used directly as the robotdata_ row, which holds because items
            // were added in row order.
            int index = robotComboBox_.getSelectedIndex();
            robotName_.setText(robotdata_[index][1]);
            robotType_.setText(robotdata_[index][2]);
            robotControl_.setText(robotdata_[index][3]);
            robotVolumeDB_.setText(robotdata_[index][4]);
        }
    }

    /**
     * Parses the selected robot number and hands it with the field values to the VaultInfoAgent;
     * on success it hides the dialog and refreshes the main view.
     */
    public void okButton_clicked() {
        VaultInfoAgent vInfoAgent = vaultBaseMgmt_.getVaultInfoAgent();

        String robotNoStr = (String) robotComboBox_.getSelectedItem();
        // With no selection, or a blank one, OK does nothing and the dialog stays open.
        if (Util.isBlank(robotNoStr)) {
            return;
        }
        // A non-numeric item throws NumberFormatException here.
        int robotNo = Integer.parseInt(robotNoStr); 

        if (mode_.equals("delete")) {
            // Deletion skips both the uniqueness check and the MAP check.
            vInfoAgent.deleteRobot(robotNo);
            setVisible(false);
            ((BaseMgmt) vaultBaseMgmt_).initializeView();
            return;
        }

        // check that robot number are unique
        if (vInfoAgent.isRobotUnique(robotNo)) {
            // warn about MAP use for the selected robot type

            checkMapRobot(robotNoStr);

            // The MAP check above only shows warnings; it never stops the save that follows.
            if (mode_.equals("new")) {
                vInfoAgent.createNewRobot(robotNo, robotName_.getText(), robotType_.getText(), robotControl_.getText(),
                        robotVolumeDB_.getText());
                setVisible(false);
                ((BaseMgmt) vaultBaseMgmt_).initializeView();
            }
            // oldRobotNumber_ identifies the entry to replace, while robotNo is the number now
            // chosen in the combo box.
            if (mode_.equals("change")) {
                vInfoAgent.changeRobotInfo(oldRobotNumber_, robotNo, robotName_.getText(), robotType_.getText(),
                        robotControl_.getText(), robotVolumeDB_.getText());
                setVisible(false);
                ((BaseMgmt) vaultBaseMgmt_).initializeView();
            }
        } else {
            // On a duplicate number the dialog stays open so the user can pick another robot.
            displayErrorMessage(ST_ROBOT_ALREADY_EXISTS);
        }

    }

    /**
     * Shows at most one message per call: types other than TLD, TL8, TLM, ACS and TLH get the
     * no-MAP warning at once; TLD and TL8 ask the data manager, where an interrupted load or -1
     * shows the interrupted message and 1 shows the no-MAP warning; TLM, ACS and TLH get no
     * message.
     */
    private void checkMapRobot(String robotNo) {
        String rdt = robotType_.getText();
        // check if robot type is not a TLD (TL8) or TLM or ACS or TLH type
        if (!rdt.equalsIgnoreCase("TLD") && !rdt.equalsIgnoreCase("TL8") &&
                !rdt.equalsIgnoreCase("TLM") && !rdt.equalsIgnoreCase("ACS") && !rdt.equalsIgnoreCase("TLH")) { // display appropriate message.
            displayErrorMessage(ST_NOMAP_WARNING);
            return;
        }

        if (rdt.equalsIgnoreCase("TLD") || rdt.equalsIgnoreCase("TL8")) {

            // Without a data manager no MAP query is possible, so no warning is shown.
            if (vdm_ == null) return;

            int hasMaps = vdm_.hasMAPs(false, robotNo);

            // check if load was interrupted
            if (vdm_.getLoadInterrupted()) {
                // show error message
                displayErrorMessage(ST_VMCHANGE_INTRUPTED);
                return;
            }

            if (hasMaps == -1) {
                displayErrorMessage(ST_VMCHANGE_INTRUPTED);
            } else if (hasMaps == 1) {
                displayErrorMessage(ST_NOMAP_WARNING);
            }
        }
    }

    // initalize dialog for delete
    void initalizeDelete() {
        // Reads the vault RobotInfo selected in the main view; the combo box holds only this
        // number and is disabled, so the user cannot switch to another robot before deleting.
        RobotInfo delRobot = (RobotInfo) vaultBaseMgmt_.getSelectedObject();
        robotComboBox_.addItem(Integer.toString(delRobot.getRobotNumber()));
        robotComboBox_.setEnabled(false);
        robotName_.setText(delRobot.getRobotName());
        robotType_.setText(delRobot.getRobotType());
        robotControl_.setText(delRobot.getRobotControlHost());
        robotVolumeDB_.setText(delRobot.getVolumeDBHost());

        pack();

    }

    public void helpButton_clicked() {
        String helpTopic = null;
        helpTopic = "HVIDD_ROBOT";
        Util.showHelpTopic(7, helpTopic, true, Util.getWindow(this));
    }

    /**
     * Both showing and hiding are ignored while isDialogValid is false, including the
     * setVisible(false) calls in okButton_clicked.
     */
    public void setVisible(boolean v) {
        if (isDialogValid) {
            super.setVisible(v);
        }
    }
}
