package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotSelectionPanel;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;

/**
 * Dialog that allows the user to move a volume group to a Media Manager or to a robot.
 * It uses a RobotSelectionPanel to present the selection of robots
 * within the Media Manager.
 */
final class MoveVolumeGroupDialog extends CommonBaseDialog implements LocalizedConstants
{
	private MediaManagerPanel mediaManagerPanel_;
	private RobotSelectionPanel robotSelectionPanel_;
	private VolumeGroupInfo volumeGroup_;
	private CommonTextField volumeGroupTextField_;
	private CommonTextField robotTextField_;
	
	/**
	 * Tells whether this is a standalone volume or a robot volume 
	 * to be moved to another standalone group or into a robotic volume group.
	 * For a standalone, this would be true,
	 * for a robotic, this will be false.
	 */
	private boolean standaloneVolumeGroup_ = false;
	
	/**
	 * Allows user to select standalone or robot as the destination.
	**/
	private JCheckBox[] cboxVolumeGroup_;

	
	private Frame frame_ = null;
	private ActionListener actionListener_ = null;
	private DeviceMgmtInf deviceMgmtInf_ = null;
	
	final static int DEF_WIDTH = 20;
	
	
	/**
	 * Creates a dialog for the ability to move a volume group
	 * to another Media Manager and/or a robot within a Media Manager.
	 *
	 * @param deviceMgmtInf mgmt interface
	 * @param frame top level frame for this dialog.
	 * @param actionListener listens for ok button pressed.
	 */
	public MoveVolumeGroupDialog(DeviceMgmtInf deviceMgmtInf, Frame frame, ActionListener actionListener)
	{
		super(frame, actionListener);

		setTitle(DG_MOVE_VOLUME_GROUP);
		frame_ = frame;
		actionListener_ = actionListener;
		deviceMgmtInf_ = deviceMgmtInf;

		// Create a panel to represent the content area.
		setSize(getInsets().left + getInsets().right + 470, getInsets().top + getInsets().bottom + 350);
		JPanel contentArea = new JPanel(new BorderLayout(0, 8));
		contentArea.setBorder(new EmptyBorder(8, 8, 8, 8));
		contentArea.add(createMainPanel(), BorderLayout.CENTER);
		contentArea.add(createButtonPanel(), BorderLayout.SOUTH);
		setContentPane(contentArea);

		setHelpTopicInfo("MMVolGroupMoveHelp");
		robotSelectionPanel_.setRobotFilter(null);
	}
	
	
	/**
	 * Initialize with Media Manager and volume group.
	 * @param mm Media Manager that has the selected volume group.
	 * @param allHostInfo hosts used to build the robot list.
	 * @param volumeGroup volume group to be moved.
	 */
	public void initialize(MediaManagerInfo mm, HostInfo[] allHostInfo, VolumeGroupInfo volumeGroup)
	{
		volumeGroup_ = volumeGroup;
		mediaManagerPanel_.initialize(mm);
		debugPrint("initialize(): Media Manager: " + mm);
		volumeGroupTextField_.setText(volumeGroup.getVolumeGroupName());
		// An empty robot number marks a standalone volume group. Any other value marks a robotic
		// group. The flag set here decides which destination is offered and whether getRobot() can
		// return a robot.
		if (!volumeGroup_.getRobotNumber().equals(""))
		{
			robotTextField_.setText(getRobotDisplayName());
			standaloneVolumeGroup_ = false;
		}
		else
		{
			robotTextField_.setText(MMLocalizedConstants.LB_Standalone);	
			standaloneVolumeGroup_ = true;
		}
		// This must run after standaloneVolumeGroup_ is set, because the checkbox and robot panel
		// states are derived from it.
		initializeRobotList(allHostInfo);
	}

	
	/**
	 * Creates the main panel that represents the content area.
	 * @return the root of the tree of components contained by the main panel.
	 */
	private Component createMainPanel()
	{
		mediaManagerPanel_ = new MediaManagerPanel();
		robotSelectionPanel_ = new RobotSelectionPanel(deviceMgmtInf_);
		volumeGroupTextField_ = new CommonTextField(DEF_WIDTH);
		volumeGroupTextField_.setEditable(false);
		robotTextField_ = new CommonTextField(DEF_WIDTH);
		robotTextField_.setEditable(false);
		
		JPanel volPanel = new JPanel();
		GridBagLayout volPanelLayout = new GridBagLayout();
		// The 1x2 grid gives the two read-only fields equal widths.
		volPanel.setLayout(new GridLayout(1, 2, 2, 0));
		volPanel.add(GUIHelper.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Volume_group, volumeGroupTextField_));
		volPanel.add(GUIHelper.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Robot, robotTextField_));

		JPanel volPanelHorz = new JPanel();
		volPanelHorz.setBorder(new TitledBorder(new EtchedBorder(), LocalizedConstants.LB_Destination));
		createCheckboxes();
		GridBagLayout cboxLayout = new GridBagLayout();
		volPanelHorz.setLayout(cboxLayout);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 10;
		// Both checkboxes share one constraints object. The equal weightx splits the extra width
		// evenly between them, and each stays anchored to the west.
		cboxLayout.setConstraints(cboxVolumeGroup_[0], gbc);
		volPanelHorz.add(cboxVolumeGroup_[0]);
		cboxLayout.setConstraints(cboxVolumeGroup_[1], gbc);
		volPanelHorz.add(cboxVolumeGroup_[1]);

		// Create a panel to represent the main content area.
		JPanel mainPanel = new JPanel();		
		mainPanel.setLayout(new StackLayout(1));
		mainPanel.add(mediaManagerPanel_, "Top Left Wide");
		mainPanel.add(volPanel, "Top Left Wide");
		mainPanel.add(volPanelHorz, "Top Left Wide");
		mainPanel.add(robotSelectionPanel_, "Top Left Wide");
		return mainPanel;
	}

	
	/**
	 * Creates the two checkboxes for the destination of volume group.
	 */
	private void createCheckboxes()
	{
		ButtonGroup bg = new ButtonGroup();

		cboxVolumeGroup_ = new JCheckBox[2];
		
		// Standalone starts selected. The ButtonGroup keeps at most one box selected, so selecting
		// one box later deselects the other.
		cboxVolumeGroup_[0] = new JCheckBox(MMLocalizedConstants.LB_Standalone, true);
		bg.add(cboxVolumeGroup_[0]);
		cboxVolumeGroup_[1] = new JCheckBox(vrts.nbu.LocalizedConstants.LB_Robot);
		bg.add(cboxVolumeGroup_[1]);
	}

	
	/**
	 * Returns the volume group to be moved.
	 * @return volume group to be moved.
	 */
	private String getVolumeGroupName()
	{
		return volumeGroup_.getVolumeGroupName();
	}


	/**
	 * Returns the robot to move to or null for no selected robot.
	 * A robot is only returned when a standalone volume group is moved.
	 * @return destination robot to move to or null.
	 */
	private RobotInfo getRobot()
	{
		// A robotic group always moves to standalone, so no robot is returned. A standalone group
		// moves to whatever robot the panel has selected, which can still be null.
		return standaloneVolumeGroup_ ? robotSelectionPanel_.getSelectedRobot() : null;
	}
	
	
	/** 
	 * Returns a VolumeAgentInfo object populated with robot & volume group data.
	 * @return volumeAgentInfo with robot moved to and volume group that is moved.
	 */
	public VolumeAgentInfo getMoveVolumeGroupInfo()
	{
		// A null robot here stands for the standalone destination.
		return new VolumeAgentInfo(getVolumeGroupName(), getRobot());
	}

	
	/**
	 * Initializes with all robots that communicate with this Media Manager.
	 * @param allHostInfo all hosts of this Media Manager for the list--does not include an entry for standalone.
	 */
	public void initializeRobotList(HostInfo[] allHostInfo)
	{
		// Only the opposite kind of destination is enabled. A standalone group can only go to a
		// robot, and a robotic group can only go to standalone.
		if (standaloneVolumeGroup_) // standalone c'boxes
		{
			cboxVolumeGroup_[0].setEnabled(false); // Standalone
			cboxVolumeGroup_[1].setEnabled(true); // robot
			cboxVolumeGroup_[1].setSelected(true); // robot
		}
		else
		{
			cboxVolumeGroup_[0].setEnabled(true); // Standalone
			cboxVolumeGroup_[0].setSelected(true); // Standalone
			cboxVolumeGroup_[1].setEnabled(false); // robot			
		}
		// This reads the Media Manager that initialize() loaded into mediaManagerPanel_, so it
		// must follow that call.
		robotSelectionPanel_.initialize(mediaManagerPanel_.getSelectedMediaManager(), allHostInfo, null);
		// The robot list can only be used when a robot is the destination.
		robotSelectionPanel_.setEnabled(standaloneVolumeGroup_);
	}
	
	
    /**
     * Composes the robot display name from robot type and robot number,
     * followed by the robot host unless the robot type is ACS or TLM.
     */
    public String getRobotDisplayName()
    {
        StringBuffer robotName = new StringBuffer(30);
        
        robotName.append(volumeGroup_.getRobotType());
        robotName.append("(");
        robotName.append(volumeGroup_.getRobotNumber());
        robotName.append(")");
        // For example, type "tld", number "2" and host "hostA" give "tld(2) - hostA". Type "ACS"
        // or "acs" with number "0" gives "acs(0)" with no host. The comparison ignores case.
        if (!(volumeGroup_.getRobotType().equalsIgnoreCase("acs")) && !(volumeGroup_.getRobotType().equalsIgnoreCase("tlm")))
        {
            robotName.append(" - ");
            robotName.append(volumeGroup_.getRobotHost());
        }
        return robotName.toString();
    }

    
	/**
	 * User pressed the OK button.
	 */
	public void okButton_clicked()
	{
		// This notifies the ActionListener given to the constructor.
		fireOkButtonClicked(); // calls back invoker.	
	}
}
