/*
 * PanelDevices lets the user pick a robot or a type of standalone drive. startExecution() loads
 * the global device info for the Media Manager host, fills the robot combo box and a combo box of
 * drive types built by getDriveTypes(), and enables each radio button only when its list has
 * entries. choiceChanged() runs on every radio or combo action and keeps the lists' enabled state,
 * the footer and the wizard control 8102 in step. nextClicked() stores the chosen RobotInfo or
 * SADriveTypeInfo with setCurrentDevice() for later panels. robots_ and driveTypes_ line up index
 * for index with the combo items.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.utilities.Util;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 *  The PanelDevices panel lets the user pick the device to configure volumes
 *  for: a robot (inventoried next) or a type of standalone drive (volumes
 *  created next).
 */
class PanelDevices
    extends VolumeWizardPanel
    implements ExecuteWizardPanel {

    /**
     * Indent in pixels of each combo box under its radio button.
     */
    private static final int LEFT_INSET = 25;

    private JRadioButton robotChoice_;
    private JRadioButton standaloneChoice_;
    private JComboBox robotList_;
    private JComboBox standaloneList_;
    /**
     * Start empty so lengths and indexes are valid before any load.
     */
    private RobotInfo[] robots_ = new RobotInfo[0];
    private SADriveTypeInfo[] driveTypes_ = new SADriveTypeInfo[0];


    // ctor
    public PanelDevices() {

        // Panel ID 1, shown with the side image and no help topic.
        super(1,
              LocalizedConstants.LB_PanelDevices_Title,
              LocalizedConstants.LB_PanelDevices_SubTitle,
              LocalizedConstants.LB_PanelDevices_Text,
              DETERMINE_NEXT_PANEL_DYNAMICALLY,
              null,
              "",
              true);
        debugHeader_ = "VOLWIZ.PanelDevices-> ";

        setBody(createCenterPanel());
    }


    // the robot inventory panel for a robot, the standalone panel for a drive type
    public int getNextPanel() {
        // The next panel follows the radio button, not the device stored by nextClicked().
        return standaloneChoice_.isSelected() ? VOL_WIZ_PANEL_STANDALONE : VOL_WIZ_PANEL_ROBOT_INV;
    }


    public Object getNextArgument() {
        return getCurrentDevice();
    }


    // implements ExecuteWizardPanel interface:
    // reads the robots and standalone drives from the global device database
    public boolean startExecution() {

        // Forces a refresh and lets the user interrupt the load, but does not ask the loader to
        // show errors; this method reports them itself.
        ServerPacket packet = getServerDataPacket(ServerDataLoader.GLOBAL_INFO, getMMHost(), true, false, true);
        // An interrupted load ends quietly without a message.
        if (getDataLoadInterrupted()) {
            return false;
        }
        // On a failed or empty load, control 8102 is disabled and the message names the host and
        // the server's error text.
        if (getErrorDuringDataLoad() || packet == null || isEmpty(packet.getObjects())) {
            setEnabled(8102, false);
            displayErrorMessage(format(LocalizedConstants.FMT_Unable_to_retrieve_global_device_info,
                                       new String[] {getMMHost(), getFormattedServerMsg(packet, true)}));
            return false;
        }
        // Only the first object in the packet is used.
        GlobalInfo info = (GlobalInfo) packet.getObjects()[0];

        robots_ = info.getRobotInfo();
        // A null robot array becomes empty so the length checks below work.
        if (robots_ == null) {
            robots_ = new RobotInfo[0];
        }
        // Both arrays are assigned before the combos are filled, so indexes read from the combos
        // during filling match them.
        driveTypes_ = getDriveTypes(info.getStandaloneDriveInfo());

        robotList_.removeAllItems();
        for (int i = 0; i < robots_.length; i++) {
            robotList_.addItem(robots_[i].getDisplayName());
        }
        standaloneList_.removeAllItems();
        for (int i = 0; i < driveTypes_.length; i++) {
            // Each item shows the type and its drive count, e.g. the display name followed by "
            // (3)" for three drives.
            standaloneList_.addItem(driveTypes_[i].getDisplayName() + "  (" + driveTypes_[i].getDriveCount() + ")");
        }

        robotChoice_.setEnabled(robots_.length > 0);
        standaloneChoice_.setEnabled(driveTypes_.length > 0);
        // With no devices at all, control 8102 is disabled and an info message is shown instead of
        // the panel's choices.
        if (robots_.length == 0 && driveTypes_.length == 0) {
            setEnabled(8102, false);
            displayInfoMessage(format(LocalizedConstants.FMT_No_Devices_Configured, new String[] {getMMHost()}));
            return false;
        }
        // When only one kind exists it is selected; otherwise the earlier choice is kept, the
        // robot radio button at first.
        if (robots_.length == 0) {
            standaloneChoice_.setSelected(true);
        }
        else if (driveTypes_.length == 0) {
            robotChoice_.setSelected(true);
        }
        // Brings the lists, footer and control 8102 in line with the loaded choices.
        choiceChanged();
        return true;
    }


    // implements ExecuteWizardPanel interface:
    // makes the chosen device the current one, refusing robots the wizard can not inventory
    public boolean nextClicked() {

        if (standaloneChoice_.isSelected()) {
            // No selection refuses to advance.
            int index = standaloneList_.getSelectedIndex();
            if (index < 0) {
                return false;
            }
            setCurrentDevice(driveTypes_[index]);
            return true;
        }

        int index = robotList_.getSelectedIndex();
        if (index < 0) {
            return false;
        }
        // The combo index picks the matching robot because both were filled in the same order.
        RobotInfo robot = robots_[index];
        DriveInfo[] drives = robot.getDriveInfo();
        // Robots with no drives can't be inventoried here.
        if (isEmpty(drives)) {
            displayErrorMessage(LocalizedConstants.LB_Robot_with_no_drives_not_supported);
            return false;
        }
        // Every drive must share the first drive's type, with null types read as empty strings.
        // Example: types hcart, hcart, dlt fail at the third drive with the multimedia message.
        for (int i = 1; i < drives.length; i++) {
            if (!Util.nullToEmptyString(drives[i].getDriveTypeIdentifier())
                    .equals(Util.nullToEmptyString(drives[0].getDriveTypeIdentifier()))) {
                displayErrorMessage(LocalizedConstants.LB_Multimedia_robots_not_supported);
                return false;
            }
        }
        // A blank volume database host is set to the Media Manager host on the robot object
        // itself, so later panels reading it get that host.
        if (Util.isBlank(((GlobalDeviceInfo) robot).getVolumeDatabaseHost())) {
            ((GlobalDeviceInfo) robot).setVolumeDatabaseHost(getMMHost());
        }
        setCurrentDevice(robot);
        return true;
    }


    // one SADriveTypeInfo for each drive type among the standalone drives
    private SADriveTypeInfo[] getDriveTypes(DriveInfo[] drives) {

        // Drives are grouped by type in order of first appearance; each drive replaces its group's
        // entry with a new one with count plus one. Example: (hcart, h1), (hcart, h2), (hcart, h1)
        // give one entry with count 3 and hosts "h1|h2".
        Vector types = new Vector();
        for (int i = 0; drives != null && i < drives.length; i++) {
            String typeID = drives[i].getDriveTypeIdentifier();
            String host = drives[i].getDeviceHostname();
            int j = 0;
            // Linear search for an entry with the same drive type.
            while (j < types.size() && !((SADriveTypeInfo) types.elementAt(j)).getDriveTypeID().equals(typeID)) {
                j++;
            }
            SADriveTypeInfo type = (j < types.size()) ? (SADriveTypeInfo) types.elementAt(j) : null;
            // the drive type's device hosts, | separated
            String hosts = (type == null) ? host
                : ("|" + type.getDeviceHostname() + "|").contains("|" + host + "|") ? type.getDeviceHostname()
                : type.getDeviceHostname() + "|" + host;
            SADriveTypeInfo next = new SADriveTypeInfo((type == null) ? 1 : type.getDriveCount() + 1, hosts, typeID);
            // The volume database host comes from the first drive of each type, and a blank one
            // falls back to the Media Manager host.
            String volDBHost = (type == null) ? drives[i].getVolumeDatabaseHost() : type.getVolumeDBHost();
            next.setVolumeDBHost(Util.isBlank(volDBHost) ? getMMHost() : volDBHost);
            if (type == null) {
                types.addElement(next);
            }
            else {
                types.setElementAt(next, j);
            }
        }
        SADriveTypeInfo[] result = new SADriveTypeInfo[types.size()];
        types.copyInto(result);
        return result;
    }


    // shows what Next will do for the chosen device
    private void choiceChanged() {

        // Each combo box is usable only while its radio button is selected.
        robotList_.setEnabled(robotChoice_.isSelected());
        standaloneList_.setEnabled(standaloneChoice_.isSelected());
        String footer = "";
        // The footer stays empty unless the selected kind has a selected item, and an empty footer
        // disables control 8102.
        if (robotChoice_.isSelected() && robotList_.getSelectedIndex() >= 0) {
            footer = format(LocalizedConstants.FMT_PanelDevices_ClickNext_robot,
                            new String[] {robots_[robotList_.getSelectedIndex()].getDisplayName()});
        }
        else if (standaloneChoice_.isSelected() && standaloneList_.getSelectedIndex() >= 0) {
            SADriveTypeInfo type = driveTypes_[standaloneList_.getSelectedIndex()];
            // The DC form also lists the type's device hosts, turning "h1|h2" into "h1, h2".
            footer = isDC()
                ? format(LocalizedConstants.FMT_PanelDevices_ClickNext_SA_DC,
                         new String[] {type.getDriveTypeDisplayName(), type.getDeviceHostname().replace("|", ", ")})
                : format(LocalizedConstants.FMT_PanelDevices_ClickNext_SA_BS,
                         new String[] {type.getDriveTypeDisplayName()});
        }
        setFooterText(footer);
        setEnabled(8102, footer.length() > 0);
    }


    private JPanel createCenterPanel() {

        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                choiceChanged();
            }
        };
        // The ButtonGroup makes the two radio buttons exclusive, with the robot choice selected at
        // first.
        robotChoice_ = new JRadioButton(LocalizedConstants.LB_Choice_A_robot, true);
        standaloneChoice_ = new JRadioButton(LocalizedConstants.LB_Choice_A_type_of_SA_drive);
        ButtonGroup group = new ButtonGroup();
        group.add(robotChoice_);
        group.add(standaloneChoice_);
        robotList_ = new JComboBox();
        standaloneList_ = new JComboBox();
        // All four controls share one listener, so any change reruns choiceChanged().
        robotChoice_.addActionListener(listener);
        standaloneChoice_.addActionListener(listener);
        robotList_.addActionListener(listener);
        standaloneList_.addActionListener(listener);

        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each control takes a row of its
        // own; only the last has vertical weight, which keeps the rest at the top.
        JPanel panel = new JPanel(new GridBagLayout());
        constrain(robotChoice_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                  NO_INSETS, 1.0, 0.0, 0, 1);
        constrain(robotList_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, LEFT_INSET, 8, 0), 1.0, 0.0, 0, 1);
        constrain(standaloneChoice_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                  NO_INSETS, 1.0, 0.0, 0, 1);
        constrain(standaloneList_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, LEFT_INSET, 0, 0), 1.0, 1.0, 0, 1);
        return panel;
    }
}
