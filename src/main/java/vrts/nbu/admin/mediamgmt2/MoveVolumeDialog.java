package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotSelectionEvent;
import vrts.nbu.admin.common.RobotSelectionListener;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * Dialog for moving volumes.
 */
final class MoveVolumeDialog
    extends CommonBaseDialog
    implements VMConstants, LocalizedConstants, RobotSelectionListener {

    //////////////////////////
    // Private fields
    //////////////////////////

    private MediaManagerPanel mediaManagerPanel_;

    private DefaultListModel volumeList_;
    private LightComboBox volumeGroupChoice_;  // user can edit this
    private JCheckBox ejectCheckbox_;
    private JCheckBox injectCheckbox_;
    private JLabel firstSlotNumberLabel_;
    private CommonNumberSpinner firstSlotNumberSpinner_;
    private VolumeLocationPanel volumeLocationPanel_;
    private JPanel iePanel_;

    private VolumeInfo[] volumes_ = null;
    private VolumeInfo firstVolume_ = null;
    private VolumeGroupInfo[] volumeGroups_ = null;
    private VolumeGroupInfo[] allVolumeGroups_ = null;

    private Frame frame_ = null;
    private ActionListener actionListener_ = null;
    
	// Device management interface passed on to the volume location panel.
	private DeviceMgmtInf deviceMgmtInf_ = null;

    // be sure to reset this when displaying a new set of volumes
    private boolean operationComplete_ = false;

    private IEDialog ieDialog_ = null;

    /** Initial value for First Slot Number spinner */
    private static final int FIRSTSLOT_INITVAL = 0;

    /** Increment for First Slot Number spinner */
    private static final int FIRSTSLOT_INCR = 1;

    /** Width of First Slot Number spinner */
    private static final int FIRSTSLOT_WIDTH = 10;

    /** Minimum value for First Slot Number spinner */
    private static final int FIRSTSLOT_MIN = 0;

    /** Maximum value for First Slot Number spinner */
    private static final int FIRSTSLOT_MAX = Integer.MAX_VALUE;





    ////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////

    /**
     * MoveVolumeDialog constructor
     * @param parent parent component
     */
    public MoveVolumeDialog(
                DeviceMgmtInf deviceMgmtInf,
                Frame parent,
                ActionListener al
            )
    {
        super(parent, al);
        setTitle(DG_MOVE_VOLUMES);
        frame_ = parent;
        actionListener_ = al;
		// Must be assigned before createMainPanel runs, since that method passes it to the
		// VolumeLocationPanel.
		deviceMgmtInf_ = deviceMgmtInf;
        setSize(
            getInsets().left + getInsets().right + 375,
            getInsets().top +  getInsets().bottom + 480
        );

        // ContentPane
        JPanel contentPane = new JPanel(new BorderLayout(0, 8));
        contentPane.setBorder(new EmptyBorder(8, 8, 8, 8));

        // from the base class
        contentPane.add(createMainPanel(), BorderLayout.CENTER);
        contentPane.add(createButtonPanel(), BorderLayout.SOUTH);
        setContentPane(contentPane);

        // volumeLocationPanel_ exists only after createMainPanel has run above.
        volumeLocationPanel_.addRobotSelectionListener(this);

        setHelpTopicInfo("MMVolMoveHelp");

        this.pack();
    }


    /**
     * Initialize the dialog for the given volumes.
     */
    public void initialize(
                    MediaManagerInfo dmi,
                    HostInfo[] hosts,
                    VolumeInfo[] volumes)
    {
        operationComplete_ = false;

        mediaManagerPanel_.initialize(dmi);

        firstSlotNumber_setEnabled(false);
        ejectCheckbox_.setSelected(false);
        injectCheckbox_.setSelected(false);
        // Resets to the current minimum, which may still be a previous robot's bounds, until a
        // robot selection or the block below sets new ones.
        firstSlotNumberSpinner_.setCurrentValue(firstSlotNumberSpinner_.getMinimumValue());

        // Must run before filterVolumeGroups, because firstVolume_, which it sets, supplies the
        // media family used for filtering.
        setVolumes(volumes);

        VolumeGroupInfo[] volumeGroups = 
            (dmi == null) ? null : dmi.getVolumeGroups();

        RobotInfo initialRobotInfo = null;

        int numVolumes = 0;
        // A null or empty array counts as zero volumes. The single-volume rules below apply only
        // when there is exactly one entry.
        if (volumes != null && 1 <= volumes.length) {
          numVolumes = volumes.length;
        }

        // handle this case specially for the volume location info
        if (numVolumes == 1) {
            vrts.nbu.admin.icache.VolumeInfo volume = volumes[0];
            if (volume != null) {
                initialRobotInfo = volume.getRobotInfo();
            }
        }

        volumeLocationPanel_.initialize(dmi, hosts, initialRobotInfo);

        //  Display the slot number for this volume if its field is not blank.
        if (numVolumes == 1 && initialRobotInfo != null
                && volumes[0] != null && !Util.isBlank(volumes[0].getRobotSlot())) {
            try {
                RobotType robotType = initialRobotInfo.getRobotType();
                int newMinimumValue = robotType.getMinSlot();
                int newMaximumValue = robotType.getMaxSlot();
                // Bounds are set before the value so the slot read from the volume lands inside
                // this robot type's range.
                firstSlotNumberSpinner_.setMinimumValue(newMinimumValue);
                firstSlotNumberSpinner_.setMaximumValue(newMaximumValue);

                // A slot that is not a number throws here. The catch leaves the new bounds in
                // place, and the spinner stays disabled from the reset above.
                int currentValue = Integer.parseInt(volumes[0].getRobotSlot());
                firstSlotNumberSpinner_.setCurrentValue(currentValue);

                firstSlotNumber_setEnabled(true);
            } catch (Exception unexpected) {
              errorPrint("ERROR - Unable to show volume's slot number.");
            }
        }

        // Must be set before filterVolumeGroups, which reads allVolumeGroups_ rather than its
        // argument.
        allVolumeGroups_ = volumeGroups;
        filterVolumeGroups(initialRobotInfo);

        // Both checkboxes start disabled; only robotSelectionChanged can enable one.
        ejectCheckbox_.setEnabled(false);
        injectCheckbox_.setEnabled(false);

        // Because the combo box is editable, the volume's current group is shown even when
        // filtering left it out of the list.
        if (numVolumes == 1 && volumes[0] != null) {
            ((JComboBox)volumeGroupChoice_).setSelectedItem(volumes[0].getVolumeGroup());
        }
    }


    /**
     * Update this dialog's variables and GUI components to reflect 
     * the new robot that was selected from the Robot number option menu.
     * 
     * This method is specified by the RobotSelectionListener interface.
     */    
    public void robotSelectionChanged(RobotSelectionEvent evt) {

        //  Get the newly selected robot from the event.  Note that a null
        // indicates that the local disk is selected.
        RobotInfo newRobot = evt.getRobot();
        debugPrint("robotSelectionChanged(): " + newRobot);

        //  Get the robot where the (first) volume being moved currently
        // resides.  A null robot means the volume is not in a robot.
        RobotInfo currentRobot = null;
        // Location-dependent options (eject, inject, current robot) are offered only when exactly
        // one volume is being moved.
        int numVolumes = 0;
        if (volumes_ != null && 1 <= volumes_.length) {
            numVolumes = volumes_.length;
        }

        if (numVolumes == 1) {
            VolumeInfo volume = volumes_[0];
            if (volume != null) {
                currentRobot = volume.getRobotInfo();
            }
        }

        filterVolumeGroups(newRobot);

        //  If new robot is the disk, disable the slot number and show
        // the eject option.
        if (newRobot == null) {

            firstSlotNumber_setEnabled(false);

            //  The user can eject the selected volume from the robot only
            // if it is actually in the robot (its robot number is not null).
            boolean ejectEnabled = false;
            // Eject needs a single volume that currently sits in a robot with a mailslot.
            // Otherwise the checkbox is shown but disabled.
            if (numVolumes == 1 && currentRobot != null) {
                RobotType rt = currentRobot.getRobotType();
                //  If the robot supports a mailslot, then enable the eject
                // option.  However, ODL robots don't support an eject port, so
                // for these we will display the eject checkbox but keep it
                // disabled.
                if (rt != null && rt.hasMailslot()) {
                    ejectEnabled = true;

                    //  Get the mailslot name that specifically corresponds to this robot.
                    String msText = STq_Eject_volume_from_robot_via_mailslot;
                    // A null identifier keeps the generic mailslot label. "tld" and "lmf" use the
                    // outport label.
                    String c = rt.getIdentifier();
                    if (c == null) {
                        msText = STq_Eject_volume_from_robot_via_mailslot;
                    } else if (c.equals("tld")) {
                        msText = STq_Eject_volume_from_robot_via_outport;
                    } else if (c.equals("lmf")) {
                        msText = STq_Eject_volume_from_robot_via_outport;
                    }
                    debugPrint("robotSelectionChanged(): " +
                        "RobotType=" + rt +
                        "  Changing checkbox label to: `" + msText + "'"
                    );
                    ejectCheckbox_.setText(msText);

                    //  This should not get executed, but in case it does,
                    // ODL robots do NOT have an eject port for volumes; so set
                    // this option to disabled for these robot types.
                    if ("odl".equals(c)) {
                        ejectEnabled = false;
                    }
                }
            }

            CardLayout cl = (CardLayout)(iePanel_.getLayout());
            cl.show(iePanel_, "eject");
            ejectCheckbox_.setEnabled(ejectEnabled);
        } else {

            //  Get the minimum and maximum slot range for this robot type.
            RobotType rt = newRobot.getRobotType();
            // Eject never applies when the target is a robot.
            ejectCheckbox_.setEnabled(false);
            // Defaults used when the robot has no type: full range 0 to Integer.MAX_VALUE, with
            // the slot number disabled because hasSlotNumbers stays false.
            int newMinimumValue = 0;
            int newMaximumValue = Integer.MAX_VALUE;
            boolean hasSlotNumbers = false;
            boolean hasMailslot = false;
            if (rt != null) {
                hasSlotNumbers = rt.hasSlotNumbers();
                newMinimumValue = rt.getMinSlot();
                newMaximumValue = rt.getMaxSlot();
                hasMailslot = rt.hasMailslot();
            }

            firstSlotNumberSpinner_.setMinimumValue(newMinimumValue);
            firstSlotNumberSpinner_.setMaximumValue(newMaximumValue);
            firstSlotNumber_setEnabled(hasSlotNumbers);

            debugPrint("robotSelectionChanged(): " +
                "New robot: " + newRobot.getDisplayName() +
                "  Has mailslot? " + ((hasMailslot) ? "YES" : "NO") + ((hasSlotNumbers) ? "  Setting First Slot Number bounds to (min=" + newMinimumValue + ", max=" + newMaximumValue + ")" : "  Disabling First Slot Number field.")
            );


            //  If the user did not specify a robot for the "current"
            // location of the selected volume, and the "new" robot supports
            // an inject port, then offer user the option of injecting the
            // volume.
            //  However, ODL robots don't support an inject port, so
            // for these we will display the inject checkbox but keep it
            // disabled.
            if (numVolumes == 1 && currentRobot == null && hasMailslot) {

                //  Get the inject portname that specifically corresponds to this robot.
                String msText = STq_Inject_volume_into_robot_via_mailslot;
                boolean injectEnabled = true;
                if (rt != null) {
                    String c = rt.getIdentifier();
                    if ("tld".equals(c)) {
                        msText = STq_Inject_volume_into_robot_via_inport;
                    } else if ("lmf".equals(c)) {
                        msText = STq_Inject_volume_into_robot_via_entry_port;
                    }
                    debugPrint("robotSelectionChanged(): " +
                        "RobotType=" + rt +
                        "  Changing checkbox label to: `" + msText + "'"
                    );

                    //  This should not get executed, but in case it does,
                    // ODL robots do NOT have an inject port for volumes; so set
                    // this option to disabled for these robot types.
                    if ("odl".equals(c)) {
                        injectEnabled = false;
                    }
                }
                injectCheckbox_.setText(msText);

                CardLayout cl = (CardLayout)(iePanel_.getLayout());
                cl.show(iePanel_, "inject");
                injectCheckbox_.setEnabled(injectEnabled);
            } else {
                // The card shown is not switched here; whichever checkbox is visible is simply
                // left disabled.
                injectCheckbox_.setEnabled(false);
                ejectCheckbox_.setEnabled(false);
            }
        }
    }


    ////////////////////////////////////////////////////////////
    // The main panel of the dialog
    ////////////////////////////////////////////////////////////

    private Component createMainPanel() {

        ////////////////////////////////////////
        //  First Row:  MediaManagerChoice
        ////////////////////////////////////////

        mediaManagerPanel_ = new MediaManagerPanel();


        ////////////////////////////////////////
        //  Second Row:
        //      MultilineLabel
        //      Volumes-to-move list panel
        ////////////////////////////////////////

        // First cell: Note label
        MultilineLabel note = new MultilineLabel(LB_MoveVolumeDialog_text);
        Border b1 = new EmptyBorder(0, 8, 8, 8);
        Border b2 = new TitledBorder(
            new EtchedBorder(),
            vrts.LocalizedConstants.LB_Note
        );
        note.setBorder(new CompoundBorder(b2, b1));
        note.setSize(250, 1);

        // Next cell: List of volumes to be "moved"
        volumeList_ = new DefaultListModel();
        JList list = new JList(volumeList_);
        list.setBackground(Color.white);
        JScrollPane pane = new JScrollPane(list);
        pane.setSize(250, 100);
        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BorderLayout());
        listPanel.add(new JLabel(LBc_Volumes_to_move), BorderLayout.NORTH);
        listPanel.add(pane, BorderLayout.CENTER);


        ////////////////////////////////////////
        //  Third Row:  RobotPath
        ////////////////////////////////////////

        volumeLocationPanel_ = new VolumeLocationPanel(
	    deviceMgmtInf_);

        ////////////////////////////////////////
        //  Fourth Row:
        ////////////////////////////////////////
        volumeGroupChoice_ = new LightComboBox();
        volumeGroupChoice_.setEditable(true);
        // A heavyweight popup is drawn above any heavyweight components in the dialog.
        volumeGroupChoice_.setLightWeightPopupEnabled(false);
        JLabel volumeGroupLabel_ = new JLabel(vrts.nbu.LocalizedConstants.LBc_Volume_group, JLabel.LEFT);
        firstSlotNumberLabel_ = new JLabel(LBc_First_slot_number, JLabel.LEFT);
        firstSlotNumberSpinner_ = new CommonNumberSpinner(
                                    FIRSTSLOT_INITVAL,
                                    FIRSTSLOT_INCR,
                                    FIRSTSLOT_WIDTH
                                );
        firstSlotNumberSpinner_.setMinimumValue(FIRSTSLOT_MIN);
        firstSlotNumberSpinner_.setMaximumValue(FIRSTSLOT_MAX);

        // Default labels; robotSelectionChanged replaces them with text that depends on the robot
        // type.
        ejectCheckbox_ = new JCheckBox(STq_Eject_volume_from_robot_via_mailslot,
                                       false);
        injectCheckbox_ = new JCheckBox(STq_Inject_volume_into_robot_via_mailslot,
                                       false);
        iePanel_ = new JPanel();
        // The inject and eject checkboxes share one slot; the CardLayout shows whichever one
        // applies to the chosen location.
        iePanel_.setLayout(new CardLayout());

        JPanel ejectPanel = new JPanel();
        ejectPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ejectPanel.add(ejectCheckbox_);
        iePanel_.add(ejectPanel, "eject");

        JPanel injectPanel = new JPanel();
        injectPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        injectPanel.add(injectCheckbox_);
        iePanel_.add(injectPanel, "inject");

        CardLayout cl = (CardLayout)(iePanel_.getLayout());
        // Starts on the eject card, which initialize leaves disabled.
        cl.show(iePanel_, "eject");

        JPanel panel_3rdRow = new JPanel(); 
        panel_3rdRow.setLayout(new GridBagLayout());
        GUIHelper.addTo(panel_3rdRow, volumeGroupLabel_,        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,8), .5, 0, 1, 1);
        // REMAINDER ends the row, so the two labels sit on one line with the combo box and spinner
        // beneath them.
        GUIHelper.addTo(panel_3rdRow, firstSlotNumberLabel_,    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), .5, 0, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(panel_3rdRow, volumeGroupChoice_,       GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,8), .5, 0, 1, 1);
        GUIHelper.addTo(panel_3rdRow, firstSlotNumberSpinner_,  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), .5, 0, GridBagConstraints.REMAINDER, 1);


        ////////////////////////////////////////
        // Assemble rows into Panel
        ////////////////////////////////////////
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(mainPanel, mediaManagerPanel_,  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,8,0),  1, 0, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(mainPanel, note,                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,       new Insets(0,0,0,8),  .5, 0, GridBagConstraints.RELATIVE, 1);
        GUIHelper.addTo(mainPanel, listPanel,           GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,       new Insets(0,0,0,0),  .5, 0, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(mainPanel, volumeLocationPanel_,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,8,0),  1, 0, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(mainPanel, panel_3rdRow,        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),  1, 0, GridBagConstraints.REMAINDER, 1);
        // The only component with vertical weight, so any extra height goes below the checkbox.
        GUIHelper.addTo(mainPanel, iePanel_,            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),  1, 1, GridBagConstraints.REMAINDER, 0);

        return mainPanel;
    }


    /**
     * The label is enabled and disabled together with the spinner so they always match.
     */
    private void firstSlotNumber_setEnabled(boolean isEnabled) {
        firstSlotNumberSpinner_.setEnabled(isEnabled);
        firstSlotNumberLabel_.setEnabled(isEnabled);
    }


    /**
     * Return the new location as specified by the user
     */
    private RobotInfo getNewLocation() {
        return volumeLocationPanel_.getVolumeLocation();
    }


    private boolean ejectVolumeFromRobot() {
        // Checks the enabled state first, because a checkbox keeps its selection after a robot
        // change disables it.
        if (!ejectCheckbox_.isEnabled()) {
            return false;
        }
        return ejectCheckbox_.isSelected();
    }


    private boolean injectVolumeIntoRobot() {
        if (!injectCheckbox_.isEnabled()) {
            return false;
        }
        return injectCheckbox_.isSelected();
    }


    private Integer getFirstSlotNumber() {
        // Null means no first slot number; this happens whenever the spinner is disabled for the
        // chosen location.
        if (!firstSlotNumberSpinner_.isEnabled()) {
            return null;
        }
        return new Integer(firstSlotNumberSpinner_.getCurrentValue());
    }

    private String getNewVolumeGroup() {
        // Reads the editor text rather than the selected item, so a group name the user typed
        // counts as well as one picked from the list.
        String volumeGroupName =
            (String)volumeGroupChoice_.getEditor().getItem();
        debugPrint("getNewVolumeGroup():  Returning [" + volumeGroupName + "]");
        if (Util.isBlank(volumeGroupName)) {
            volumeGroupName = null;
        }
        return volumeGroupName;
    }

    private VolumeInfo[] getVolumes() {
        return volumes_;
    }

    /**
     * Return a VolumeAgentInfo describing the move described by the user.
     */
    public VolumeAgentInfo getMoveVolumeInfo()
    {
        VolumeAgentInfo info = 
            new VolumeAgentInfo(
                    getVolumes(), 
                    getNewLocation(), 
                    getNewVolumeGroup(),
                    ejectVolumeFromRobot(),
                    injectVolumeIntoRobot(),
                    getFirstSlotNumber()
                );
        // ieDialog_ is kept across initialize calls, so the seconds come from the most recent
        // inject or eject run, even one from an earlier set of volumes.
        if (ieDialog_ != null) {
            info.setSeconds(ieDialog_.getSeconds());
        }
        return info;
    }

    /**
     * Show messages in the inject/eject dialog.
     * @param msg contains the messages to write into the text area of the dialog.
     */
    public void setText(String[] msg) {
        if (ieDialog_ != null) {
            ieDialog_.updateText(msg);
        }
    }

    /**
     * Return true if the inject/eject dialog was shown after Ok was clicked.
     */
    public boolean isOperationComplete() {
        return operationComplete_;
    }

    /**
     * Ok Button was clicked on this dialog.
     */
    public void okButton_clicked() {

        if (ejectVolumeFromRobot() || injectVolumeIntoRobot()) {
            // Created on first use and reused afterwards.
            if (ieDialog_ == null) {
                ieDialog_ = new IEDialog(
                        frame_,
                        actionListener_
                    );
            }
            if (ejectVolumeFromRobot()) {
                ieDialog_.initializeEject(getVolumes());
            }
            if (injectVolumeIntoRobot()) {
                ieDialog_.initializeInject(getVolumes(), 
                    getNewLocation(), getFirstSlotNumber());
            }
            ieDialog_.setVisible(true);
            // Set only when the inject/eject dialog was shown. initialize clears it for each new
            // set of volumes.
            operationComplete_ = true;

        }

        // Fired in every case, whether or not an inject or eject was run.
        fireOkButtonClicked();
    }

    /**
     * Set the volume that will be moved by this dialog
     * @param volumes
     */
    private void setVolumes(VolumeInfo[] volumes) {
        // volumes_ keeps the array as given, nulls included. Only non-null entries are listed on
        // screen, and the first one becomes firstVolume_.
        volumes_ = volumes;

        volumeList_.removeAllElements();
        firstVolume_ = null;

        if (volumes != null) {
            for (int i = 0; i < volumes.length; i++) {
                if (volumes[i] != null) {
                    volumeList_.addElement(volumes[i].getMediaID());
                    if (firstVolume_ == null) {
                        firstVolume_ = volumes[i];
                    }
                }
            }
        }
    }

    /** 
     * Filter the full list of volume groups to extract the ones that
     * are appropriate (based on media type and robot number).
     */

    private void filterVolumeGroups(
        RobotInfo robot) {

        //  Filter criteria:
        //
        //  filter robotNumber
        //	if media type is specified
        //		filter media type
        //

        debugPrint("filterVolumeGroups(): " +
            "filter robotNumber: " + ((robot == null) ? "<null>" : ((GlobalDeviceInfo)robot).getRobotNumberString())
        );


        int numToFilterFrom = 0;
        if (allVolumeGroups_ != null && 1 <= allVolumeGroups_.length) {
            numToFilterFrom = allVolumeGroups_.length;
        }

        // With no groups at all the combo box is not refreshed, so whatever choices it held before
        // stay on screen.
        if (1 <= numToFilterFrom) {
            //  Apply the filtering, and then set the final list of volume
            // groups.
            VolumeGroupInfo [] filteredList = new VolumeGroupInfo[numToFilterFrom];
            // The media family comes only from the first non-null volume, so in a multi-volume
            // move the other volumes' media types are not checked.
            String firstVolumeFamily = "";
            if (firstVolume_ == null) {
                firstVolumeFamily = "";
            } else {
                firstVolumeFamily = MediaType.getBaseIdentifier(firstVolume_.getMediaTypeIdentifier());
            }

            //
            // Go thru full list of volume groups and accept certain ones.
            //

            for (int i = 0; i < numToFilterFrom; i++) {
                if (allVolumeGroups_[i] != null) {
                    //  Extract the base identifier, ignoring any of the sub format
                    //  stuff.
                    String baseIdentifier = MediaType.getBaseIdentifier(allVolumeGroups_[i].getMediaType());

                    // The "---" group is always kept whatever robot or media family is chosen, so
                    // the filtered list can never end up with no entries at all.
                    if (allVolumeGroups_[i].getVolumeGroupName().equals("---")) {
                        //  It is OK to allow this "None" choice to be in the
                        // list even if the filtering would normally say to
                        // exclude it.  (Otherwise, we might filter it
                        // out, which would erase all of the filtered volume
                        // groups!)
                        filteredList[i] = allVolumeGroups_[i];
                        debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups_[i]);
                    } else if (robot == null &&
                        (Util.isBlank(allVolumeGroups_[i].getMediaType())
                            || baseIdentifier.equals(firstVolumeFamily)
                        )
                        && Util.isBlank(allVolumeGroups_[i].getRobotNumber())
                        )
                    {
                        filteredList[i] = allVolumeGroups_[i];
                        debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups_[i]);
                    } else if (robot != null &&
                        (Util.isBlank(allVolumeGroups_[i].getMediaType())
                            || baseIdentifier.equals(firstVolumeFamily)
                        )
                        && ((GlobalDeviceInfo)robot).getRobotNumberString().equals(allVolumeGroups_[i].getRobotNumber())
                        )
                    {
                        filteredList[i] = allVolumeGroups_[i];
                        debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups_[i]);
                    }
                }
            }

            //  Now set the filtered list for display.
            setVolumeGroups(filteredList);

        }
    }


    //  Replace the volume group choices with the given entries, which have
    // ALREADY been checked/filtered:  Just add them to the options menu.

    private void setVolumeGroups(
        VolumeGroupInfo[] rgiList) {

        volumeGroupChoice_.removeAllItems();

        volumeGroups_ = null;

        if (rgiList == null) {
            return;
        }

        int count = 0;
        // volumeGroups_ keeps the full input length. Accepted groups are packed at the front and
        // the rest stays null, so count tells how many are real.
        volumeGroups_ = new VolumeGroupInfo[rgiList.length];
        for (int i = 0; i < rgiList.length; i++) {
            if (rgiList[i] != null) {
                volumeGroups_[count++] = rgiList[i];
                debugPrint("setVolumeGroups(): Add [" + rgiList[i].getVolumeGroupName() + "]");
                volumeGroupChoice_.addItem(rgiList[i].getVolumeGroupName());
            }
        }
        // Always the last choice. getNewVolumeGroup turns this blank text into null, meaning no
        // new volume group.
        volumeGroupChoice_.addItem("  ");  // blank entry: no new volume group
    }
}
