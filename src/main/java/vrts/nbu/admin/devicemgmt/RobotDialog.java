/*
 * Builds and runs a Swing dialog that adds a new robot or changes an existing one. In "new-robot"
 * mode the robot number comes from a spinner; in "change-robot" mode it sits in a read-only field.
 * The constructor lays everything out once. Then initialize(MediaManagerInfo) or
 * initialize(MediaManagerInfo, RobotInfo) rebuilds the main panel from the media manager's
 * ExternalAttributes and fills the fields, and the reset overloads reload robot types and refresh
 * labels and device boxes for the selected host. Listeners on the host panel, type box, spinner
 * and radio buttons call back into reset or checkbox_selected. A CardLayout keyed by robot type
 * and control mode picks the visible option card, and getters such as getRobotPath and
 * getControlHost read the fields of the card that matches the current selection.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.StopWatch;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.MediaManagerPanel;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotAgent;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * The dialog returns no result object. After fireOkButtonClicked, listeners read the user's
 * choices through the public getters: getRobotType, getRobotNumber, getVolumeDatabaseHost,
 * getRobotPath, getControlHost and the SCSI coordinate getters.
 */
final class RobotDialog extends DeviceMgmtDialog
{
	/**
	 * Robot types last passed to robotTypeChoice_init. getRobotType indexes this array with the
	 * combo box's selected index, so the array and the box items must stay in the same order.
	 */
	private RobotType[] ivRobotTypes = null;
	/**
	 * Holds "new-robot" or "change-robot". getRobotNumber and selectHostInfo branch on it with
	 * equals, so any other value takes the new-robot path in getRobotNumber.
	 */
	private String mode = "new-robot";
	private MediaManagerPanel ivMMPanel;
	private DeviceHostPanel ivHostPanel = null;
	private LightComboBox ivRobotTypeChoice;
	private LightComboBox ivVolDBHostChoice;
	private CommonTextField ivRobotNameTextField;
	private CommonTextField ivRobotNumberTextField;
	/**
	 * Swaps between two cards: NOT_EDITABLE shows the read-only text field (change mode), EDITABLE
	 * shows the spinner (new mode).
	 */
	private CardLayout ivRobotNumberLayout;
	private JPanel ivRobotNumberPanel;
	private CommonNumberSpinner ivRobotNumberSpinner;
	private JPanel ivMainPanel;
	private Component ivButtonPanel;
	/**
	 * These listener references are kept so the same instances can be removed and re-added around
	 * programmatic updates. Otherwise setting a field in code would fire reset or
	 * checkbox_selected part way through initialization.
	 */
	private ItemListener ivHostPanelListener;
	private ItemListener ivRobotTypeListener;
	private ChangeListener ivRobotSpinnerListener;
	/**
	 * Refreshed from ExternalAttributes in reset. It falls back to true when the attributes cannot
	 * be read, and keeps its old value when the media manager's status is not 0.
	 */
	private boolean isDC=true;
	private final String EDITABLE = "editable";
	private final String NOT_EDITABLE = "not-editable";
	
	private JPanel ivRobotControlPanel;
	private JPanel ivRobotButtonPanel;
	private JPanel ivRobotOptionPanel;
	private MultilineRadioButton ivRobotLocalCheckbox;
	private MultilineRadioButton ivRobotRemoteCheckbox;
	private MultilineRadioButton ivRobotNdmpCheckbox;
	private ButtonGroup ivRobotButtonCheckboxGroup;
	private CardLayout ivRobotOptionCardLayout;
	/**
	 * Identifier of the robot type seen by the last reset that had a type selected. The SCSI
	 * coordinate getters test this value, not the live selection in the type box.
	 */
	private String ivRobotTypeHolderString;

	/**
	 * Filled by getRobots and read by addRobotsToTable. It is null when the fetch fails, or when
	 * the release or NT condition in getRobots is not met.
	 */
	private RobotInfo[] robots_ = null;
	
	/**
	 * Built once by initializeColumnHeaders, and the same array is handed to all three device
	 * boxes.
	 */
	private String[] columnHeaders_ = null;
	/**
	 * Read by isRobotPathNeeded. When false, a path is always reported as needed. When true, it is
	 * reported only if getRobotPath is non-blank.
	 */
	private boolean isScsiEnabled = true;
	
	private JPanel ivBasicLocalOptionPanel;
	private MultilineLabel ivBasicLocalRobotLabel;
	private RobotDeviceOptionBox ivBasicLocalRobotDeviceChoice;

	private JPanel ivLmfLocalOptionPanel;
	private CommonTextField ivLmfLocalLibraryNameTextField;
	private MultilineLabel ivLmfLCommonTextArea;
	private MultilineLabel ivLmfLocalTextArea;

	private JPanel ivLmfRemoteOptionPanel;
	private MultilineLabel ivLmfRCommonTextArea;
	private MultilineLabel ivLmfRemoteTextArea;
	private CommonTextField ivLmfRemoteRobotControlHostTextField;

	private JPanel ivTlhLocalOptionPanel;
	private MultilineLabel ivTlhLCommonTextArea;
	private MultilineLabel ivTlhLocalTextArea;
	private JLabel ivTlhLocalLabel;
	private CommonTextField ivTlhLocalTextField;

	private JPanel ivTlhRemoteOptionPanel;
	private CommonTextField ivTlhRemoteRobotControlHostTextField;
	private MultilineLabel ivTlhRCommonTextArea;
	private MultilineLabel ivTlhRemoteTextArea;

	private JPanel	ivBasicRemoteOptionPanel;
	private MultilineLabel ivBasicRemoteTextArea;
	private CommonTextField ivBasicRobotControlHostTextField;

	private JPanel ivBasicNdmpOptionPanel;
	private CommonTextField ivNdmpHostNameTextField;
	private RobotDeviceOptionBox ivBasicNdmpRobotDeviceChoice;

	private JPanel ivRsmOptionPanel;
	private MultilineLabel ivRsmTextArea;
	private RobotDeviceOptionBox ivRsmRobotDeviceChoice;

	private JPanel ivAcsOptionPanel;
	private MultilineLabel ivAcsTextArea;
	private CommonTextField ivAcslsHostTextField;
    
	private JPanel ivTlmOptionPanel;
	private MultilineLabel ivTlmTextArea;
	private CommonTextField ivTlmDasServerTextField;

    	/**
    	 * Column indexes into both the header array and each device row. HEADER_COUNT must stay
    	 * one more than the highest index. The SCSI getters also use PORT, BUS, TARGET and LUN to
    	 * index the array from getSelectedScsiCoords.
    	 */
    	static final int DEVICE_FILE		= 0;
    	static final int DEVICE_NAME		= 1;
    	static final int IDENTIFIER	   		= 2;
    	static final int PORT				= 3;
    	static final int BUS				= 4;
    	static final int TARGET				= 5;
		static final int LUN				= 6;
		static final int SERIAL_NUMBER		= 7;
        	
		static final int HEADER_COUNT		= 8;
		private ItemListener ivCheckboxListener;

		// String used for the card layout to display basic panels.
		static String BASIC = new String ("Basic");
        ////////////////////////////////////////////////////////////
		// Class Static Data Members                              //
		////////////////////////////////////////////////////////////
		private static final int ROBOT_NUMBER_INITVAL	= 0;
        /**
         * Width of the robot number spinner. Plus 11, it also sets the robot name field's columns
         * (4 + 11 = 15).
         */
        private static final int ROBOT_NUMBER_WIDTH		= 4;
        /**
         * Column width shared by every option card's text fields and multiline labels, so all
         * cards size alike.
         */
        private static final int TEXTFIELD_WIDTH		= 40;
		private RobotAgent robotAgent_ = null;
	/*
	 * Constructor with a listener.
	 */
	public RobotDialog (DeviceMgmtInf deviceMgmtInf, HostAgent hostAgent, 
        boolean modal, ActionListener listener, RobotAgent robotAgent)
	{
		// The superclass constructor runs first because createButtonPanel, constrain, minWidth_
		// and minHeight_ below all come from DeviceMgmtDialog.
		super (deviceMgmtInf, modal, listener);
		StopWatch.start ("CONSTRUCTOR-RobotDialog");
        //
        // We need to set this prior to creating any panels (so that the
        // button panel's width matches the main panel's width).
		this.robotAgent_ = robotAgent;
        minHeight_ = 500;
        minWidth_ = 500;
		
        // create panels
		ivMainPanel       = new JPanel ();
		// MediaManagerPanel and DeviceHostPanel are built before layoutMainPanel, because that
		// method only places existing components into the grid.
		ivMMPanel = new MediaManagerPanel ();
        ivHostPanel       = new DeviceHostPanel (deviceMgmtInf, hostAgent);
		ivRobotControlPanel    = new JPanel ();
		ivRobotControlPanel.setName("robot control panel");
		// The titled, etched border with a 12-pixel inner margin wraps the radio buttons and
		// option cards that layoutMainPanel adds later.
		ivRobotControlPanel.setBorder (new CompoundBorder 
										(new TitledBorder 
											(new EtchedBorder(),
		 									 LocalizedConstants.LB_Robot_control), 
                		 	              		 new EmptyBorder (12, 12, 12, 12)));
		ivRobotControlPanel.setLayout(new BorderLayout (20,20));
		
		//				
		// Create Robot Type and Volume Database Host choice boxes.    
		//        
		ivRobotTypeChoice = new LightComboBox ();
		// The type box is filled by robotTypeChoice_init during reset. The volume database host
		// box gets one entry in either initialize method.
		ivVolDBHostChoice = new LightComboBox ();
        // user may need to change volume database host
        ivVolDBHostChoice.setEditable (true);
        
        //
        // Create Robot Name text field.
        //
        ivRobotNameTextField = new CommonTextField (ROBOT_NUMBER_WIDTH + 11);
        // The robot name is never typed by the user. reset builds it from the type identifier and
        // the robot number.
        ivRobotNameTextField.setEditable (false);
        
        //
        // Create the Robot Number spinner and interface components.
        //
        ivRobotNumberSpinner = new CommonNumberSpinner (ROBOT_NUMBER_INITVAL, 
                            1, ROBOT_NUMBER_WIDTH);
        // Change mode fills this field with the robot's number string, and getRobotNumber parses
        // it back.
        ivRobotNumberTextField = new CommonTextField ();
        ivRobotNumberTextField.setEditable (false);

        ivRobotNumberPanel = new JPanel ();
        ivRobotNumberLayout = new CardLayout ();
        ivRobotNumberPanel.setLayout (ivRobotNumberLayout);
        ivRobotNumberPanel.add (ivRobotNumberTextField, NOT_EDITABLE);
        ivRobotNumberPanel.add (ivRobotNumberSpinner, EDITABLE);
        // The dialog starts in new-robot mode, so the spinner card is shown.
        ivRobotNumberLayout.show (ivRobotNumberPanel, EDITABLE);

		//
		// Configure the window title and adjust the min size.
		//
        setLayout (new BorderLayout (12, 12));
        // The button panel is added before the main panel. Both initialize methods later size the
        // dialog from the minimum sizes of the two panels.
        add (ivButtonPanel = createButtonPanel (true, false), BorderLayout.SOUTH);

        // we need the preferred size of the entire panel
        layoutMainPanel (true, true, true);
        // The first layout passes true for every flag, so every optional row, radio button and
        // option card exists and setSize below uses the largest form. This call also creates the
        // radio buttons that the checkbox listener is attached to just below.
        add (ivMainPanel, BorderLayout.CENTER);
        
		addWindowListener (new DialogCloser()); 
        // Sized to the preferred size of the full layout. Later initialize calls resize for the
        // layout they actually build.
        setSize (getPreferredSize());
        
		setTitle (LocalizedConstants.DG_NEW_ROBOT);
		// Initialize the text area/text field for the selected robot.
		ivCheckboxListener = new ItemListener() 
            {
				public void itemStateChanged (ItemEvent e) 
				{
					checkbox_selected();
				}
			};
		// All three buttons share one listener, and any selection change re-runs checkbox_selected
		// to show the matching card.
		ivRobotLocalCheckbox.addItemListener (ivCheckboxListener);
		ivRobotRemoteCheckbox.addItemListener (ivCheckboxListener);
		ivRobotNdmpCheckbox.addItemListener (ivCheckboxListener);

		// Setup listeners
		ivHostPanelListener = new ItemListener() {
			public void itemStateChanged (ItemEvent e)
			{
				deviceHostChanged();
			}
		};
		ivRobotTypeListener = new ItemListener() {
			public void itemStateChanged (ItemEvent e)
			{
				robotTypeChoice_clicked();
			}
		};
		// Host changes trigger a full reset that reloads the robot types. Type changes trigger a
		// reset that keeps the type list.
		ivHostPanel.addItemListener (ivHostPanelListener);
		ivRobotTypeChoice.addItemListener (ivRobotTypeListener);

        // ivRobotNumberSpinner listener
        ivRobotSpinnerListener = new ChangeListener () {
            public void stateChanged (ChangeEvent evt)
            {
                robotNumberSpinner_clicked ();
            }
        };
        // Spinner changes only call reset(false, false), which refreshes the derived robot name
        // and leaves the radio choice alone.
        ivRobotNumberSpinner.addChangeListener (ivRobotSpinnerListener);
		
		// Initialize all the components in the dialog.
		reset (true);
		// pack runs after reset so the final size reflects the filled type box and labels.
		pack ();
		StopWatch.stop ("CONSTRUCTOR-RobotDialog");
	}

	/**
	 * Change-mode initializer. With a null robot it falls back to the new-robot initializer.
	 * Otherwise it switches mode, lays out the panel for the media manager's attributes, and
	 * restores the robot's type, number, control mode, control host and device path into the
	 * matching card.
	 */
	public void initialize (MediaManagerInfo selectedMediaManager, RobotInfo robot)
	{
		// When robot is null, super.initialize runs here and again inside
		// initialize(selectedMediaManager).
		super.initialize (selectedMediaManager);
        if (robot == null)
        {
            initialize (selectedMediaManager);
            return;
        }
        
		// The mode must be set before reset runs. reset builds the robot name from getRobotNumber,
		// which reads the text field in change mode.
		mode = "change-robot";
		setTitle (LocalizedConstants.DG_CHANGE_ROBOT);
		ivMMPanel.initialize (selectedMediaManager);
        // This return comes before the listeners are removed, so an early exit never leaves them
        // detached. Mode and title stay in change-robot form.
        if (selectedMediaManager == null)
        {
            return;
        }
        
        debugPrint ("initialize(RobotInfo): Robot=" + robot);
        if (Debug.doDebug(8))
        {
            StringBuffer s = new StringBuffer(200);
            s.append ("Setting to CHANGE Mode: ");
            s.append (" volumeDBHost=");
            s.append (robot.getVolumeDatabaseHost());
            s.append (" robotType=");
            s.append (robot.getRobotTypeIdentifier());
            s.append (" robotNumber=");
            s.append (robot.getRobotNumber());
            s.append (" robotPath=");
            s.append (robot.getRobotPath());
            s.append (" controlHost=");
            s.append (robot.getRobotControlHostname());
            s.append (" isControlledLocally? ");
            s.append (robot.isControlledLocally());
            debugPrint (s.toString());
        }

        //
        // Turn off the listeners during initialization.
        //
        ivHostPanel.removeItemListener (ivHostPanelListener);
        ivRobotTypeChoice.removeItemListener (ivRobotTypeListener);
        
        //
        // Layout the main panel with components that are appropriate 
        // for this master/media combination.
        //
        ExternalAttributes att = ExternalAttributes.getDefaults ();
        // ExternalAttributes are only requested when the media manager's status is 0. Otherwise,
        // or on EmptyCacheException, the defaults decide the layout.
        if (selectedMediaManager.getStatus() == 0)
        {
            try
            {
                att = OVMedia.getExternalAttributes (
                        selectedMediaManager.getHostname());
            }
            catch (EmptyCacheException e)
            {
                debugPrint ("ERROR - unable to get ExternalAttributes");
            }
        }
        debugPrint ("External Attributes: " + att.toString (true));
        // layoutMainPanel creates new radio buttons, option cards, text fields and device boxes,
        // and replaces the fields that point to them. So every setText and setSelected below must
        // come after this call. ivCheckboxListener only reaches the new buttons when
        // resetToLocalRobot re-adds it.
        layoutMainPanel (att.allowRemoteHosts, att.allowLibrarySharing, att.allowNDMP);

        //
        // Initialize the host (fixed to this robot) and enable/disable the types.
        //
        HostInfo hostInfo = deviceMgmtInf_.getHostInfo(robot.getDeviceHostname(), false);
        ivHostPanel.initialize (selectedMediaManager, hostInfo);
      
		// Initialize the volume database hostname and the current robot.
		ivVolDBHostChoice.removeAllItems ();
		ivVolDBHostChoice.addItem (robot.getVolumeDatabaseHost());
		ivRobotNameTextField.setText ("");
        // Shows the read-only number card. getRobotNumber parses this text, so the name built in
        // reset uses the robot's real number.
        ivRobotNumberLayout.show (ivRobotNumberPanel, NOT_EDITABLE);
        ivRobotNumberTextField.setText (
                robot.getRobotNumberString ());
        RobotType robotType = robot.getRobotType ();
        if (robotType == null)
        {
            debugPrint ("initialize(RobotInfo): ERROR - Unable to retrieve "
                        + "robot type to initialize picklist.");
        }
        else
            ivRobotTypeChoice.setSelectedItem (robotType.getFullDisplayName());

        // Explicitly set the size of this dialog.
        Dimension d = ivMainPanel.getMinimumSize ();
        Dimension b = ivButtonPanel.getMinimumSize ();
        this.setSize ((getInsets ().left + getInsets ().right + d.width + b.width + 14),
                    (getInsets ().top + getInsets ().bottom + 
                            Math.max (d.height, b.height)));
        // Without a type, a plain reset runs. The listeners are re-added here because this return
        // skips the re-enable at the end of the method.
        if (robotType == null)
        {
            debugPrint ("initialize(RobotInfo): ERROR - Unable to retrieve "
                        + "robot type to initialize picklist.  The call to "
                        + "reset() does not have a robot type.");
            reset (true);
            ivHostPanel.addItemListener (ivHostPanelListener);
            ivRobotTypeChoice.addItemListener (ivRobotTypeListener);
            return;
        }
        else
        {
       		// reset(true, ...) reloads the type list from the host, which replaces the selection
       		// made above. The display name passed in restores it after the reload.
       		reset (true, robotType.getFullDisplayName());
        }

        // in general we should do a check-of-bad-input here, but we are
        // not provided with a string with the robotType and controlHost
        // concatenated
        if (robot.isControlledLocally() == false && 
                !robot.hasNDMPRobotFlag())
        {
            // remote control
             ivRobotRemoteCheckbox.setSelected (true);
            // The remote branch is taken only when the robot is neither locally controlled nor
            // NDMP-flagged. The control host goes into the card for its type family. The explicit
            // show calls override whatever card checkbox_selected chose when the radio button
            // changed. Types other than tl8, tld, lmf, tlh, acs and tlm keep the card that reset
            // chose.
            if (isBasicRemoteRobot (robotType.getIdentifier()))
            {
                ivBasicRobotControlHostTextField.setText (
                        robot.getRobotControlHostname());
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                      BASIC + LocalizedConstants.LB_Robot_Control_Remote);
            }
            else if (robotType.getIdentifier().equals("lmf"))
            {
                ivLmfRemoteRobotControlHostTextField.setText(
                        robot.getRobotControlHostname());
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                        "lmf" + LocalizedConstants.LB_Robot_Control_Remote);
            }
            else if (robotType.getIdentifier().equals("tlh"))
            {
                ivTlhRemoteRobotControlHostTextField.setText (
                    robot.getRobotControlHostname());
                ivRobotOptionCardLayout.show(ivRobotOptionPanel,
                        "tlh" + LocalizedConstants.LB_Robot_Control_Remote);
            }
            else if (robotType.getIdentifier().equals ("acs"))
            {
                ivAcslsHostTextField.setText (
                        robot.getRobotControlHostname());
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, "acs");
            }
            else if (robotType.getIdentifier().equals ("tlm"))
            {
                ivTlmDasServerTextField.setText (
                        robot.getRobotControlHostname());
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, "tlm");
            }
        }
        else
        {
            // local control
            ivRobotLocalCheckbox.setSelected(true);
            // Uses 99 when no host is selected. That value matches neither the hostType 11 nor the
            // hostType 5 branches anywhere in this class.
            HostInfo selectedHostInfo = getHostInfo ();
            int hostType = (selectedHostInfo == null) ? 99 : 
                   selectedHostInfo.getHostType ();
            if (isBasicLocalRobot (robotType.getIdentifier ()))
            {
                // On hostType 11, a robot path that splits on ':' into more than one token is read
                // as NDMP host and device. Example: "ndmp1:robot0" gives the host "ndmp1" and the
                // device "robot0". With "a:b:c", only "a" and "b" are used.
                if (hostType == 11)
                    // Windows NT server
                {
                    StringTokenizer st = new StringTokenizer(robot.getRobotPath(), ":");
                    if (st.countTokens() > 1)
                    {
                        ivRobotNdmpCheckbox.setSelected (true);
                        isScsiEnabled = false;
                        ivBasicNdmpRobotDeviceChoice.setIsNT (true, isScsiEnabled);
                        ivNdmpHostNameTextField.setText (st.nextToken());
                        ivBasicNdmpRobotDeviceChoice.setText (st.nextToken(), robot.getInquiryString());
                        ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                            BASIC + LocalizedConstants.LB_Robot_Control_NDMP);
                        ivBasicNdmpRobotDeviceChoice.setDialogLabel (
                            Util.format (LocalizedConstants.FMT_Select_existing_device, 
                            getHostInfo().getHostname()));
                    }
                    else
                    {
                        //Local Scsi
                        isScsiEnabled = true;
                        ivBasicLocalRobotDeviceChoice.setIsNT (true,isScsiEnabled);
                        // A negative SCSI port means the robot has no coordinates, so its path is
                        // shown. Otherwise port, bus, target and LUN pick the entry and only the
                        // inquiry string is shown.
                        if (robot.getSCSIport() < 0)
                            ivBasicLocalRobotDeviceChoice.setText (
                                robot.getRobotPath(), robot.getInquiryString());
      		   
                        else
                        {
                            ivBasicLocalRobotDeviceChoice.setPort(robot.getSCSIport());
                            ivBasicLocalRobotDeviceChoice.setBus(robot.getSCSIbus());
                            ivBasicLocalRobotDeviceChoice.setTarget(robot.getSCSItarget());
                            ivBasicLocalRobotDeviceChoice.setLun(robot.getSCSIlun());
                            ivBasicLocalRobotDeviceChoice.setText (robot.getInquiryString());
                        }
                        ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                            BASIC + LocalizedConstants.LB_Robot_Control_Local);
                    }
                }
                // Non NT Server
                else
                {
                    // a "host:path" robot path means NDMP control
                    int i = robot.getRobotPath().indexOf(":");
                    // i > 0 requires at least one character before the colon, so a path starting
                    // with ':' stays on the local card. Example: "host:/dev/sg1" gives i = 4, host
                    // "host" and device "/dev/sg1".
                    if (i > 0)
                    {
                        ivRobotNdmpCheckbox.setSelected (true);
                        isScsiEnabled = false;
                        ivBasicNdmpRobotDeviceChoice.setIsNT (false, isScsiEnabled);
                        String s = robot.getRobotPath();
                        ivNdmpHostNameTextField.setText (s.substring (0,i));
                        ivBasicNdmpRobotDeviceChoice.setText (s.substring (i+1), robot.getInquiryString());
                        ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                                       BASIC + LocalizedConstants.LB_Robot_Control_NDMP);
                    }
                    else
                    {
                        isScsiEnabled = false;
                        ivBasicLocalRobotDeviceChoice.setIsNT (false, isScsiEnabled);
                        ivBasicLocalRobotDeviceChoice.setText(
                            robot.getRobotPath(), robot.getInquiryString());
                        ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                            BASIC + LocalizedConstants.LB_Robot_Control_Local);
                    }
       		   
                }
      		   
                // This runs for both the local and NDMP outcomes above, and it dereferences
                // getHostInfo() without a null check, so a device host must be selected here.
                ivBasicLocalRobotDeviceChoice.setDialogLabel (
                    Util.format (LocalizedConstants.FMT_Select_existing_device, 
                    getHostInfo().getHostname()));
            }
            else if (robotType.getIdentifier().equals("rsm"))
            {
                // The two branches differ only in the first setIsNT argument. The SCSI flag is
                // false for rsm on every host type.
                if (hostType == 11)
					// Windows NT server
                {
                    isScsiEnabled=false;
                    ivRsmRobotDeviceChoice.setIsNT (true, isScsiEnabled);
                    ivRsmRobotDeviceChoice.setText(robot.getRobotPath(), robot.getInquiryString());
                }
                else
                    // Not NT Server
                {
                    isScsiEnabled=false;
                    ivRsmRobotDeviceChoice.setIsNT (false, isScsiEnabled);
                    ivRsmRobotDeviceChoice.setText(robot.getRobotPath(), robot.getInquiryString());
                }
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, "rsm");
                ivRsmRobotDeviceChoice.setDialogLabel (
                    Util.format (LocalizedConstants.FMT_Select_existing_device, 
                    getHostInfo().getHostname()));
            }
            else if (robotType.getIdentifier().equals("lmf"))
            {
                ivLmfLocalLibraryNameTextField.setText (robot.getRobotPath());
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                                "lmf" + LocalizedConstants.LB_Robot_Control_Local);
            }
            else if (robotType.getIdentifier().equals("tlh"))
            {
                ivTlhLocalTextField.setText (robot.getRobotPath());
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                                "tlh" + LocalizedConstants.LB_Robot_Control_Local);		
            }
        }

        // Re-enable listeners.
        ivHostPanel.addItemListener (ivHostPanelListener);
        ivRobotTypeChoice.addItemListener (ivRobotTypeListener);
    }

    /**
     * Select the specified host for this device.
     *
     * This is used when the user has right-mouse'd from the host view and
     * selected the new device command.
     */
    public void selectHostInfo (HostInfo hostInfo)
    {
        // A null host is ignored. In change mode the host is fixed to the robot's device host, so
        // the request is logged and dropped.
        if (hostInfo == null)
            return;
        
        if (mode.equals("change-robot"))
        {
            debugPrint ("selectHostInfo(): ERROR - cannot select when in "
                        + "CHANGE ROBOT mode");
            return;
        }
        
        ivHostPanel.selectHostInfo (hostInfo);
    }
    
   /**
	* Component initializer extend DeviceMgmtDialog.  
	* Use this initializer when adding a new robot and when a
	* MediaManagerInfo object is known.   
	*/
	public void initialize (MediaManagerInfo selectedMediaManager)
    {
		// New-robot initializer. It is also called with null from setVisible(false) to reset mode
		// and title and to hand null to both panels.
		super.initialize (selectedMediaManager);
		mode = "new-robot";
		setTitle (LocalizedConstants.DG_NEW_ROBOT);
		
		// Pass the input parameters to the panels in the dialog.
        if (selectedMediaManager == null)
        {
            // With no media manager, only the two panels are cleared. The layout, fields and type
            // list keep their previous contents.
            ivMMPanel.initialize (selectedMediaManager);
            ivHostPanel.initialize (selectedMediaManager);
            return;
        }
		
        // we need to check if remote hosts are supported (needed for
        // layout)
        ExternalAttributes att = ExternalAttributes.getDefaults ();
        if (selectedMediaManager.getStatus() == 0)
            
        {
            try
            {
                att = OVMedia.getExternalAttributes (
                            selectedMediaManager.getHostname());
            }
            catch (EmptyCacheException e)
            {
                debugPrint ("ERROR - unable to get ExternalAttributes");
            }
        }
        
        // When remote hosts are not allowed, the host panel is fixed to the local host. If no
        // local host info is cached, it uses a HostInfo built from the media manager's hostname.
        if (att.allowRemoteHosts)
            ivHostPanel.initialize (selectedMediaManager);
        else
        {
            HostInfo mmHostInfo = deviceMgmtInf_.getLocalHostInfo(false);
            if (mmHostInfo == null)
                mmHostInfo = new HostInfo (selectedMediaManager.getHostname());
            ivHostPanel.initialize (selectedMediaManager, mmHostInfo);
        }
        ivMMPanel.initialize (selectedMediaManager);
		
		// Initialize the volume database hostname and the current robot.
		ivVolDBHostChoice.removeAllItems ();
        GlobalInfo ms = deviceMgmtInf_.getGlobalInfo(false);
        // The default volume database host comes from the global info, or an empty string when it
        // is unavailable.
        String defaultHost = (ms != null ? ms.getGlobalDatabaseHost() : "");
		ivVolDBHostChoice.addItem (defaultHost);
		ivRobotNameTextField.setText ("");
        ivRobotNumberLayout.show (ivRobotNumberPanel, EDITABLE);
        // Resets the spinner to 0, so a fresh dialog proposes robot number 0 and reset names the
        // robot, for example, "TLD(0)".
        ivRobotNumberSpinner.setCurrentValue (ROBOT_NUMBER_INITVAL);
		
        // Layout the main panel with components that are appropriate 
        // for this master/media combination.
        layoutMainPanel (att.allowRemoteHosts, att.allowLibrarySharing, att.allowNDMP);
        
        // Explicitly set the size of this dialog.
        Dimension d = ivMainPanel.getMinimumSize ();
        // Same width and height calculation as in the change-mode initializer: the panel widths
        // are summed plus 14, and the taller panel sets the height.
        Dimension b = ivButtonPanel.getMinimumSize ();
        this.setSize ((getInsets ().left + getInsets ().right + d.width + b.width + 14),
                    (getInsets ().top + getInsets ().bottom + 
                            Math.max (d.height, b.height)));
        pack ();

		// reset must follow layoutMainPanel, because the layout recreated the device boxes and
		// radio buttons that reset configures.
		reset (true);
    }
    
	/**
	 * Reset the dialog to the "current" state of the backing object.
	 *
     * | isNewDeviceRequest | getRobotTypes()
	 */
	private void reset (boolean isNewDeviceRequest)
	{
        // Used by the constructor, both initializers and the host-change listener. It keeps the
        // current type unless the reload lands elsewhere, and forces the radio choice back through
        // resetToLocalRobot.
        reset (isNewDeviceRequest, null, true);
	}
    
	/**
	 * Reset the dialog to the "current" state of the backing object.
	 *
	 * | isNewDeviceRequest | getRobotTypes()
	 */
	private void reset (boolean isNewDeviceRequest, String initialSelection)
	{
        // Lets a caller reselect a type by its full display name after reset(true) reloads the
        // list. Only change-mode initialization uses it.
        reset (isNewDeviceRequest, initialSelection, true);
	}

	/**
	 * Reset the dialog to the "current" state of the backing object.
	 *
	 * | isNewDeviceRequest | getRobotTypes()
	 */
	private void reset (boolean isNewDeviceRequest, boolean resetLocalCheckbox)
	{
        // The spinner listener passes false so a number change does not move the radio choice or
        // the visible card.
        reset (isNewDeviceRequest, null, resetLocalCheckbox);
	}

    /**
     * Initializer core.
     */
    private void reset (boolean isNewDeviceRequest, String initialSelection, 
            boolean resetLocalCheckbox)
    {
        // The wait cursor is toggled only while the dialog is showing, so resets during
        // construction or initialization leave it alone.
        if (isVisible())
            setWaitCursor (true);

        HostInfo hostInfo = getHostInfo ();
        int hostType = (hostInfo == null) ? 99 : hostInfo.getHostType ();
	if (isNewDeviceRequest)
	{
		// Initialize the "Robot Type" choice box 
                if (hostInfo != null)
                {
                    try
                    {
                        // Any exception while fetching valid robot types empties both the type box
                        // and ivRobotTypes through robotTypeChoice_init(null).
                        robotTypeChoice_init (OVMedia.getValidRobotTypes (
                            hostInfo.getHostname ()));
                    }
                    catch (Exception e)
                    {
		    	// Host statuses -51 and 70 are logged as an unreachable host. Any other failure
		    	// prints its stack trace to the debug stream.
		    	if (hostInfo.getStatus() == -51
                            || hostInfo.getStatus() == 70)
                            debugPrint ("reset(): Unable to contact host " 
                                 + hostInfo.getHostname());
		    	else
                            e.printStackTrace (Debug.out);
			robotTypeChoice_init (null);
			debugPrint ("reset(): Unable to initialize the "
				+ "Robot Types choice box.");
		    }
		    // The initial selection applies only when a host exists, after the type list has been
		    // reloaded.
		    if (initialSelection != null)
				ivRobotTypeChoice.setSelectedItem (initialSelection);
                }
	}

        ExternalAttributes att = ExternalAttributes.getDefaults ();
        MediaManagerInfo mediaManager = getSelectedMediaManager();
        // isDC changes only when the media manager's status is 0. The attributes read here are
        // used just for the debug line below.
        if (mediaManager != null && mediaManager.getStatus() == 0)
        {
            try
            {
                att = OVMedia.getExternalAttributes (mediaManager.getHostname());
                if (att != null)
                	isDC = att.isDC;
            }
            catch (EmptyCacheException e)
            {
                debugPrint ("ERROR - unable to get ExternalAttributes");
                isDC=true;
            }
        }
        debugPrint ("external Attributes: " + att.toString (true));

        // get the robot type
        RobotType rtype = getRobotType ();
        // An empty identifier when no type is selected makes every equals check below fail and
        // isBasicLocalRobot return false, so no label or card changes.
        String robotType = "";
        if (rtype != null)
        {
            robotType = rtype.getIdentifier ();
            ivRobotTypeHolderString = new String (robotType);
            // On a new-device request, all three device boxes are cleared before any card is
            // shown, so a path from a previous host or type cannot carry over.
            if (isNewDeviceRequest)
            {
  		ivBasicLocalRobotDeviceChoice.setText ("", "");             
                ivBasicNdmpRobotDeviceChoice.setText ("", "");
                ivRsmRobotDeviceChoice.setText ("", "");
            }
            if (resetLocalCheckbox)
                resetToLocalRobot (robotType, hostType);
            // The name is the uppercase identifier plus the robot number. Example: "tld" with
            // number 3 gives "TLD(3)". In change mode an unparsable number field gives "TLD(-1)".
            ivRobotNameTextField.setText (robotType.toUpperCase() + "(" + getRobotNumber() + ")");
        }

        debugPrint ("reset(): robot type is " + robotType +
                "  hosttype is " + hostType + " " + OVMedia.getHostTypeString (hostType));

        // Basic local types label their device box "Robot device" on hostType 11 and "Robotic
        // device file" on every other host type.
        if (isBasicLocalRobot (robotType) == true)
        {
            if (hostType == 11)
                ivBasicLocalRobotLabel.setText (LocalizedConstants.LBc_Robot_device);
            else
                ivBasicLocalRobotLabel.setText (MMLocalizedConstants.LBc_Robotic_device_file);                        
        }
        
        // For tlh, hostType 5 shows the LMCP device file label and a description formatted with
        // the host name. Other hosts show the library name label. The description is updated only
        // when a host is selected.
        if (robotType.equals("tlh")) 
        {
          if (hostType == 5) //AIX Server 
          {      
		ivTlhLocalLabel.setText (MMLocalizedConstants.LBc_LMCP_device_file);
		if (hostInfo != null)
			ivTlhLocalTextArea.setText (Util.format (
							LocalizedConstants.FMT_TLH_Local_AIX_Description,
							hostInfo.getHostname()));
	      }
      else    //Non-AIX server
          {      
      ivTlhLocalLabel.setText (MMLocalizedConstants.LBc_Library_name);      
			if (hostInfo != null)
				ivTlhLocalTextArea.setText (Util.format (
								LocalizedConstants.FMT_TLH_Local_NonAIX_Description,
								hostInfo.getHostname()));
          }
        }
        else if (hostInfo != null && robotType.equals("lmf"))
        {
	       ivLmfLocalTextArea.setText (Util.format (LocalizedConstants.FMT_LMF_Local_Description,
							hostInfo.getHostname()));
        }
        
    	// The device boxes are reconfigured only on new-device requests with a selected host. Type
    	// and spinner changes leave them as they are.
    	if (isNewDeviceRequest && hostInfo != null)	
     	{      
     		    
            //
            // Initialize the column headers for the Robot Device combobox.
            //
            if (!ivBasicLocalRobotDeviceChoice.isHeaderSet())
            {
                initializeColumnHeaders ();
                ivBasicLocalRobotDeviceChoice.setColumnHeaders (columnHeaders_);
            }

            // set the right client location type then
			if (hostType == 11) //windows server
      		{
      			// The local box gets SCSI mode only on hostType 11. Every other host type gets
      			// non-SCSI mode.
      			isScsiEnabled=true;
            	ivBasicLocalRobotDeviceChoice.setIsNT (true, isScsiEnabled); 
      		}
      		else // not NT server
      		{	
      			isScsiEnabled = false;
            	ivBasicLocalRobotDeviceChoice.setIsNT (false, isScsiEnabled);
      		}
            ivBasicLocalRobotDeviceChoice.setDialogLabel (
                Util.format (LocalizedConstants.FMT_Select_existing_device, 
                            hostInfo.getHostname()));
            //
            // Initialize the column headers for the RSM table
            //
	    if (!ivRsmRobotDeviceChoice.isHeaderSet())
	    {
		initializeColumnHeaders ();
		ivRsmRobotDeviceChoice.setColumnHeaders (columnHeaders_);
	    }
	
	    // here we set the RsmRobotDeviceChoice Table row count for scsi mode. RSM NDMP is not suported.
	    if (hostType == 11) //windows server, NDMP mode is not THERE for RSM ROBOT
	    {
		// RSM gets non-SCSI mode on every host type. Only the first setIsNT argument follows the
		// host type.
		isScsiEnabled = false;
		ivRsmRobotDeviceChoice.setIsNT (true,isScsiEnabled); // scsi mode, but not NDMP mode 
	    }
	    else // Not NT server, here too, RSM NDMP is not supported 
	    {
		isScsiEnabled = false;
		ivRsmRobotDeviceChoice.setIsNT (false,isScsiEnabled);
	    }
	    ivRsmRobotDeviceChoice.setDialogLabel (
				Util.format (LocalizedConstants.FMT_Select_existing_device, 
				hostInfo.getHostname()));
            //
            // Initialize the column headers for the NDMP basic robot table
            //
            if (!ivBasicNdmpRobotDeviceChoice.isHeaderSet())
            {
                initializeColumnHeaders ();
                ivBasicNdmpRobotDeviceChoice.setColumnHeaders (columnHeaders_);
            }

     	    // here we set the BasicNdmpRobotDeviceChoice Table row count for scsi mode. 
			if (hostType == 11) //windows server, NDMP is OK' 
      		{
        		// isScsiEnabled is one shared field. Being the last assignment in this block, this
        		// leaves it false on every host type until okButton_clicked recomputes it.
        		isScsiEnabled = false;
				ivBasicNdmpRobotDeviceChoice.setIsNT (true,isScsiEnabled);
      		}
     	   else // Not NT server, here too
      		{
				isScsiEnabled = false;
            	ivBasicNdmpRobotDeviceChoice.setIsNT (false,isScsiEnabled);
      		}
     	   ivBasicNdmpRobotDeviceChoice.setDialogLabel 
                (Util.format (LocalizedConstants.FMT_Select_existing_device, 
                                hostInfo.getHostname()));
        }
     	
        if (isVisible())
            setWaitCursor (false);
    }    
   
	public void okButton_clicked()
	{
        // isScsiEnabled is recomputed from the radio choice before listeners run. Local on
        // hostType 11 gives true, local elsewhere gives false, NDMP always gives false, and remote
        // keeps the previous value.
        HostInfo hostInfo = getHostInfo();
        int hostType = (hostInfo == null) ? 99 : hostInfo.getHostType();

    
        //
        // Check if we need to update scsi info
        //
        if( ivRobotLocalCheckbox.isSelected() == true )
        {
            if( hostType == 11 ) // windows server
            {
                isScsiEnabled = true;
            }
            else //not nt server
            {
                isScsiEnabled = false;
            }
        }
        else if( ivRobotNdmpCheckbox.isSelected() == true )
        {
            if( hostType == 11 ) // windows server
            {
                isScsiEnabled = false;  //here we set false isScsiEnabled as we are running over network. 
            }
            else //not nt server
            {
                isScsiEnabled = false;
            }
        }
        
        // Listeners see the recomputed flag through isRobotPathNeeded. The wait cursor is cleared
        // after they return.
        fireOkButtonClicked ();
        setWaitCursor (false);
    }

	public void setVisible (boolean show)
	{
		// Hiding the dialog calls initialize with null, which resets mode and title and passes
		// null to the media manager and host panels. The cast picks the single MediaManagerInfo
		// overload for the null argument.
		super.setVisible (show);
		
        //
        // Wipe memory if False.
		//
		if (show == false)
        {
            debugPrint ("setVisible(false): Clearing memory references...");
            initialize ((MediaManagerInfo) null);
        }
    }
		
	public void helpButton_clicked()
    {
        // Opens help topic "MMRobotUpdateHelp" in book 2, or in book 0 when MOM.isBS() is true.
        int book = 2;
        if (MOM.isBS())
			// if the bootstrapper, the use the BS help bookset
			 book = 0;
        Util.showHelpTopic (book, "MMRobotUpdateHelp", true,
                                 Util.getWindow (this));
    }

	// Create a panel for holding the main components of this dialog.
	private Component layoutMainPanel (boolean haveRemoteHosts, 
        boolean haveLibrarySharing, boolean haveNDMP)
	{
		//
		// This method creates the top portion of the dialog, which contains
		// labels, and text fields, used to identify/display the robot 
		// selected in the device tree in the main Device Manage window.
		//

		ivMainPanel.removeAll ();
        // Both panels are emptied and rebuilt on every call. createRobotControlPanel also replaces
        // the radio buttons, option cards and their text fields, so references taken before this
        // call point at detached components.
        ivRobotControlPanel.removeAll ();
		
		// Return this panel as the component this method creates.
		ivMainPanel.setLayout (new GridBagLayout());
		
        debugPrint ("layoutMainPanel(): Remote Hosts Supported? " 
                + haveRemoteHosts + "  Library Sharing Supported? " 
                + haveLibrarySharing);
		// Each row ends with GridBagConstraints.REMAINDER, and RELATIVE marks the next-to-last
		// cell. This gives rows for the media manager, the host, type/number labels, type/number
		// inputs, the volume host and name, and the control panel.
		constrain (ivMMPanel, ivMainPanel, GridBagConstraints.NORTHWEST, 
		 	   GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 
		 	   0.0, 0.0, GridBagConstraints.REMAINDER, 1);
		constrain (ivHostPanel, ivMainPanel, GridBagConstraints.NORTHWEST, 
		 	   GridBagConstraints.HORIZONTAL, new Insets (0,0,0,0), 
		 	   0.0, 0.0, GridBagConstraints.REMAINDER, 1);

		// Full ROW of labels
		constrain (new JLabel(MMLocalizedConstants.LBc_Robot_type, SwingConstants.LEFT),
			   ivMainPanel, GridBagConstraints.NORTHWEST,
			   GridBagConstraints.HORIZONTAL, new Insets (5, 0,0,0), 
			   0.0, 0.0, GridBagConstraints.RELATIVE, 1);

		constrain (new JLabel(MMLocalizedConstants.LBc_Robot_number, SwingConstants.LEFT),
			   ivMainPanel, GridBagConstraints.NORTHWEST, 
			   GridBagConstraints.HORIZONTAL, new Insets (5, 0,0,0),
                           0.0, 0.0, GridBagConstraints.REMAINDER, 1);

		// Full ROW of input fields.
		constrain (ivRobotTypeChoice, ivMainPanel, GridBagConstraints.NORTHWEST, 
			   GridBagConstraints.HORIZONTAL, new Insets (0,0,0,5),
			   0.5, 0.0, GridBagConstraints.RELATIVE, 1);

        // Stack the read-only text field over the editable spinner
        constrain (ivRobotNumberPanel, ivMainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets (0,0,0,0),
                0.0, 0.0, GridBagConstraints.REMAINDER, 1);

        // Without remote hosts, the volume database host label and box are left out, so the robot
        // name sits alone in its row.
        if (haveRemoteHosts)
            constrain (new JLabel(MMLocalizedConstants.LBc_Volume_database_host, SwingConstants.LEFT),
                        ivMainPanel, GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.HORIZONTAL, new Insets (5, 0,0,0),
                        0.0, 0.0, GridBagConstraints.RELATIVE, 1);
        constrain (new JLabel (LocalizedConstants.LBc_Robot_name, SwingConstants.LEFT), ivMainPanel,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                   new Insets(5, 0,0,0), 0.0, 0.0,
                   GridBagConstraints.REMAINDER, 1);

		// Full ROW of input fields.
        if (haveRemoteHosts)
            constrain (ivVolDBHostChoice, ivMainPanel, GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.HORIZONTAL, new Insets (0,0,0,5),
				   0.5, 0.0, GridBagConstraints.RELATIVE, 1);

		constrain (ivRobotNameTextField, ivMainPanel, GridBagConstraints.NORTHWEST, 
		 	   GridBagConstraints.HORIZONTAL, new Insets (0,0,0,0),
				   0.0, 0.0, GridBagConstraints.REMAINDER, 1);
		
		// The control panel is the last row and fills BOTH directions, so it takes up the space
		// the option cards need.
		constrain (createRobotControlPanel (haveRemoteHosts, haveLibrarySharing, haveNDMP), 
                ivMainPanel, 
		 	   GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
		 	   new Insets (5, 0,0,0), 1, 1, 
		 	   GridBagConstraints.REMAINDER, 1);
		
		// invalidate and validate the panel so that proper layout will happen
		ivMainPanel.invalidate ();
		// Validating the whole dialog after invalidating the main panel lays out the rebuilt
		// components before any size is read.
		validate ();

		return ivMainPanel;
	}

	//
	// This method creates the Robot Control panel
	//
	private JPanel createRobotControlPanel (boolean haveRemoteHosts, 
        boolean haveLibrarySharing, boolean haveNDMP)
	{
		// The radio buttons are rebuilt first and sit in the NORTH slot. The option cards, keyed
		// for the current type and mode, fill the CENTER.
		createRobotButtonPanel (haveLibrarySharing, haveNDMP);
		
        // add checkBox panel
        ivRobotControlPanel.add (ivRobotButtonPanel, BorderLayout.NORTH);
      
		// Now add optionPanel
		ivRobotControlPanel.add (createRobotOptionPanel (haveRemoteHosts), BorderLayout.CENTER);
		return ivRobotControlPanel;   
	}

	// 
	//	Create the Robot Option Panel, which contains the panels for the 
	//	robot option.
	//
	private JPanel createRobotOptionPanel (boolean haveRemoteHosts)
	{
		// Card keys join "Basic", or a type identifier, with the localized control label. show
		// calls elsewhere must build the same string. If a key has no card, CardLayout.show does
		// nothing, so that call leaves the visible card unchanged.
		ivRobotOptionPanel = new JPanel();
                ivRobotOptionPanel.setName("robot Option Panel");
		ivRobotOptionCardLayout = new CardLayout ();
		ivRobotOptionPanel.setLayout (ivRobotOptionCardLayout);
		
		ivRobotOptionPanel.add (createBasicLocalOptionPanel (), 
                    BASIC + LocalizedConstants.LB_Robot_Control_Local);
		ivRobotOptionPanel.add (createBasicRemoteOptionPanel (), 
                    BASIC + LocalizedConstants.LB_Robot_Control_Remote);
		ivRobotOptionPanel.add (createBasicNdmpOptionPanel (), 
                    BASIC + LocalizedConstants.LB_Robot_Control_NDMP);
        
        // The lmf, tlh, acs and tlm cards exist only when remote hosts are allowed. The basic and
        // rsm cards are always added.
        if (haveRemoteHosts)
        {
            ivRobotOptionPanel.add (createLmfLocalOptionPanel (), 
                        "lmf" + LocalizedConstants.LB_Robot_Control_Local);
            ivRobotOptionPanel.add (createLmfRemoteOptionPanel (),
                        "lmf" + LocalizedConstants.LB_Robot_Control_Remote);
        }
        if (haveRemoteHosts)
        {
            ivRobotOptionPanel.add (createTlhLocalOptionPanel (),
                        "tlh" + LocalizedConstants.LB_Robot_Control_Local);
            ivRobotOptionPanel.add (createTlhRemoteOptionPanel (),
				        "tlh" + LocalizedConstants.LB_Robot_Control_Remote);
        }
        ivRobotOptionPanel.add (createRsmOptionPanel (), "rsm");
        if (haveRemoteHosts)
        {
            ivRobotOptionPanel.add (createAcsOptionPanel (), "acs");
            ivRobotOptionPanel.add (createTlmOptionPanel (), "tlm");
        }

		// The basic local card is shown first, to match the local radio button being selected by
		// default.
		ivRobotOptionCardLayout.show (ivRobotOptionPanel, BASIC + 
						LocalizedConstants.LB_Robot_Control_Local);
        
		return ivRobotOptionPanel;
	}

	private JPanel createBasicLocalOptionPanel ()
	{
		ivBasicLocalOptionPanel = new JPanel();
		ivBasicLocalOptionPanel.setLayout (new BorderLayout (20,20));
		ivBasicLocalRobotLabel = new MultilineLabel (LocalizedConstants.LBc_Robot_device, 1, TEXTFIELD_WIDTH);
      
		ivBasicLocalRobotDeviceChoice = new RobotDeviceOptionBox();
		ivBasicLocalRobotDeviceChoice.setDialogTitle (LocalizedConstants.DG_DEVICES);
		ivBasicLocalRobotDeviceChoice.setEditable (false);
		ivBasicLocalRobotDeviceChoice.setDialogLabel (LocalizedConstants.FMT_Select_existing_device);
		// The local and RSM device boxes pass true as the second argument here. The NDMP box
		// passes false.
		ivBasicLocalRobotDeviceChoice.setRobotDialog (this, true);

		// This 12-row description is added only so getPreferredSize measures a tall card. It is
		// removed again once the minimum size is set.
		MultilineLabel dummy = new MultilineLabel (LocalizedConstants.FMT_Basic_Remote_Description, 12, TEXTFIELD_WIDTH);

		ivBasicLocalOptionPanel.add (dummy, BorderLayout.NORTH);
       	ivBasicLocalOptionPanel.add (GenericDialog.createLabelWidgetPanel (ivBasicLocalRobotLabel,
																ivBasicLocalRobotDeviceChoice),
						BorderLayout.CENTER);
        
        // Reserve room for the tallest option card, then drop the placeholder label.
        Dimension robotOptionPanelMinimumSize=ivBasicLocalOptionPanel.getPreferredSize();
		// Only the height is doubled. Example: a preferred size of 380 by 160 gives a minimum of
		// 380 by 320.
		robotOptionPanelMinimumSize.setSize ((robotOptionPanelMinimumSize.getWidth()), (robotOptionPanelMinimumSize.getHeight()*2));
		ivBasicLocalOptionPanel.setMinimumSize(robotOptionPanelMinimumSize);
		ivBasicLocalOptionPanel.remove ( dummy );
  	
		return ivBasicLocalOptionPanel;
	}

	private JPanel createBasicRemoteOptionPanel()
	{
		ivBasicRemoteOptionPanel = new JPanel();
		ivBasicRemoteOptionPanel.setLayout (new BorderLayout (20,20));
		// An empty six-row label. checkbox_selected fills it when remote control is chosen for tl8
		// or tld.
		ivBasicRemoteTextArea = new MultilineLabel (5+1, TEXTFIELD_WIDTH);

		ivBasicRobotControlHostTextField = new CommonTextField (TEXTFIELD_WIDTH);
		ivBasicRemoteOptionPanel.add (GenericDialog.createLabelWidgetPanel (MMLocalizedConstants.LBc_Robot_control_host,
										        ivBasicRobotControlHostTextField),
																							BorderLayout.CENTER);
		ivBasicRemoteOptionPanel.add (ivBasicRemoteTextArea, BorderLayout.NORTH);		

		return ivBasicRemoteOptionPanel;
	}

	private JPanel createLmfLocalOptionPanel()
	{
		ivLmfLocalOptionPanel = new JPanel();
		ivLmfLocalOptionPanel.setLayout (new BorderLayout (20,20));
		ivLmfLCommonTextArea = new MultilineLabel (LocalizedConstants.LB_LMF_Common_Description, 2, TEXTFIELD_WIDTH);
		ivLmfLocalOptionPanel.add (ivLmfLCommonTextArea, BorderLayout.NORTH);

		// The unformatted pattern shows until reset or checkbox_selected fills in the host name.
		ivLmfLocalTextArea = new MultilineLabel (LocalizedConstants.FMT_LMF_Local_Description, 3+1, TEXTFIELD_WIDTH);
		ivLmfLocalOptionPanel.add (ivLmfLocalTextArea, BorderLayout.CENTER);

		// In local mode, getRobotPath returns this field for lmf. In change mode, initialize fills
		// it from the robot path.
		ivLmfLocalLibraryNameTextField = new CommonTextField (TEXTFIELD_WIDTH);
		ivLmfLocalOptionPanel.add (GenericDialog.createLabelWidgetPanel (MMLocalizedConstants.LBc_Library_name, 
						ivLmfLocalLibraryNameTextField), BorderLayout.SOUTH); 
		return ivLmfLocalOptionPanel;
	}
		
	private JPanel createLmfRemoteOptionPanel()
	{
		ivLmfRemoteOptionPanel = new JPanel();
		ivLmfRemoteOptionPanel.setLayout (new BorderLayout (20,20));
		
		ivLmfRCommonTextArea = new MultilineLabel (LocalizedConstants.LB_LMF_Common_Description, 2, TEXTFIELD_WIDTH);
		ivLmfRemoteOptionPanel.add (ivLmfRCommonTextArea, BorderLayout.NORTH);
		
		ivLmfRemoteTextArea = new MultilineLabel (LocalizedConstants.LB_LMF_Remote_Description, 3+1, TEXTFIELD_WIDTH);
		ivLmfRemoteOptionPanel.add (ivLmfRemoteTextArea, BorderLayout.CENTER);
		
		ivLmfRemoteRobotControlHostTextField = new CommonTextField (TEXTFIELD_WIDTH);
		ivLmfRemoteOptionPanel.add (GenericDialog.createLabelWidgetPanel (MMLocalizedConstants.LBc_Robot_control_host,
										  ivLmfRemoteRobotControlHostTextField),
																  BorderLayout.SOUTH);

		return ivLmfRemoteOptionPanel;
	}

	private JPanel createTlhLocalOptionPanel()
	{
		ivTlhLocalOptionPanel = new JPanel();
		ivTlhLocalOptionPanel.setLayout (new BorderLayout (20,20));
		
		// Starts with the LMCP device file label. reset switches it to the library name label for
		// hosts other than hostType 5.
		ivTlhLocalLabel = new JLabel (MMLocalizedConstants.LBc_LMCP_device_file,SwingConstants.LEFT);
		ivTlhLCommonTextArea = new MultilineLabel (LocalizedConstants.LB_TLH_Common_Description, 4, TEXTFIELD_WIDTH);
		ivTlhLocalOptionPanel.add (ivTlhLCommonTextArea, BorderLayout.NORTH);
		
		ivTlhLocalTextArea = new MultilineLabel (LocalizedConstants.FMT_TLH_Local_AIX_Description, 3+1, TEXTFIELD_WIDTH);
		ivTlhLocalOptionPanel.add (ivTlhLocalTextArea, BorderLayout.CENTER);
		
		// In local mode, getRobotPath returns this field's text for tlh.
		ivTlhLocalTextField = new CommonTextField (TEXTFIELD_WIDTH);
		ivTlhLocalOptionPanel.add (GenericDialog.createLabelWidgetPanel (ivTlhLocalLabel, ivTlhLocalTextField), BorderLayout.SOUTH);

		return ivTlhLocalOptionPanel;
	}

	private JPanel createTlhRemoteOptionPanel()
	{
		ivTlhRemoteOptionPanel = new JPanel();
		ivTlhRemoteOptionPanel.setLayout (new BorderLayout (20,20));
		
		ivTlhRCommonTextArea = new MultilineLabel (LocalizedConstants.LB_TLH_Common_Description, 4, TEXTFIELD_WIDTH);
		ivTlhRemoteOptionPanel.add (ivTlhRCommonTextArea, BorderLayout.NORTH);
		
		ivTlhRemoteTextArea = new MultilineLabel (LocalizedConstants.LB_TLH_Remote_Description, 3+1, TEXTFIELD_WIDTH);
		ivTlhRemoteOptionPanel.add (ivTlhRemoteTextArea, BorderLayout.CENTER);
		
		// In remote mode, getControlHost reads this field for tlh.
		ivTlhRemoteRobotControlHostTextField = new CommonTextField (TEXTFIELD_WIDTH);
		ivTlhRemoteOptionPanel.add (GenericDialog.createLabelWidgetPanel 
							(MMLocalizedConstants.LBc_Robot_control_host, ivTlhRemoteRobotControlHostTextField), BorderLayout.SOUTH);
		return ivTlhRemoteOptionPanel;
	}
	
	private JPanel createRsmOptionPanel()
	{
		ivRsmOptionPanel = new JPanel();
		ivRsmOptionPanel.setLayout (new BorderLayout (20,20));
		
		ivRsmTextArea = new MultilineLabel (LocalizedConstants.LB_RSM_Description, 2, TEXTFIELD_WIDTH);
		ivRsmOptionPanel.add (ivRsmTextArea, BorderLayout.NORTH);
	
		// Configured like the local device box. reset sets its SCSI flag to false on every host
		// type.
		ivRsmRobotDeviceChoice = new RobotDeviceOptionBox();
		ivRsmRobotDeviceChoice.setDialogTitle (LocalizedConstants.DG_DEVICES);
		ivRsmRobotDeviceChoice.setEditable (false);
		ivRsmRobotDeviceChoice.setDialogLabel (LocalizedConstants.FMT_Select_existing_device);
		ivRsmRobotDeviceChoice.setRobotDialog (this, true);
		ivRsmOptionPanel.add (GenericDialog.createLabelWidgetPanel (LocalizedConstants.LBc_Robot_device, ivRsmRobotDeviceChoice),
								BorderLayout.CENTER); 
		
		return ivRsmOptionPanel;
	}
	
	private JPanel createAcsOptionPanel()
	{
		ivAcsOptionPanel = new JPanel();
		ivAcsOptionPanel.setLayout (new BorderLayout (20,20));
		
		ivAcsTextArea = new MultilineLabel (LocalizedConstants.LB_ACS_Description, 4, TEXTFIELD_WIDTH);
		ivAcsOptionPanel.add (ivAcsTextArea, BorderLayout.NORTH);
		
		// In remote mode, getControlHost returns this field for "acs". Change-mode initialization
		// fills it with the control host.
		ivAcslsHostTextField = new CommonTextField (TEXTFIELD_WIDTH);
		ivAcsOptionPanel.add (GenericDialog.createLabelWidgetPanel (MMLocalizedConstants.LBc_ACSLS_host,
												   ivAcslsHostTextField), BorderLayout.CENTER);
		return ivAcsOptionPanel;
	}

	private JPanel createTlmOptionPanel()
	{
		ivTlmOptionPanel = new JPanel();
		ivTlmOptionPanel.setLayout (new BorderLayout (20,20));
		
		ivTlmTextArea = new MultilineLabel (LocalizedConstants.LB_TLM_Description, 4, TEXTFIELD_WIDTH);
		ivTlmOptionPanel.add (ivTlmTextArea, BorderLayout.NORTH);
		
		// In remote mode, getControlHost returns this field for "tlm".
		ivTlmDasServerTextField = new CommonTextField (TEXTFIELD_WIDTH);
		ivTlmOptionPanel.add (GenericDialog.createLabelWidgetPanel (MMLocalizedConstants.LBc_DAS_server,
												   ivTlmDasServerTextField), BorderLayout.CENTER);
		return ivTlmOptionPanel;
	}
	
	private JPanel createBasicNdmpOptionPanel()
	{
		ivBasicNdmpOptionPanel = new JPanel();
		ivBasicNdmpOptionPanel.setLayout (new StackLayout (1));
		// getRobotPath joins this box's path and the host name field below as "host:path".
		// Change-mode initialization splits a stored path back into the two.
		ivBasicNdmpRobotDeviceChoice = new RobotDeviceOptionBox();
		ivBasicNdmpRobotDeviceChoice.setDialogTitle (LocalizedConstants.DG_DEVICES);
		ivBasicNdmpRobotDeviceChoice.setEditable (false);
		ivBasicNdmpRobotDeviceChoice.setDialogLabel (LocalizedConstants.FMT_Select_existing_device);
		ivBasicNdmpRobotDeviceChoice.setRobotDialog (this, false);
		// The description is set to the message for a failed NDMP device browse.
		ivBasicNdmpRobotDeviceChoice.setDescription (LocalizedConstants.LB_Browsing_for_NDMP_devices_failed);

		ivNdmpHostNameTextField = new CommonTextField (TEXTFIELD_WIDTH);
       	ivBasicNdmpOptionPanel.add (GenericDialog.createLabelWidgetPanel (LocalizedConstants.LBc_Robot_device, 
                ivBasicNdmpRobotDeviceChoice), "Top Left Wide");
       	ivBasicNdmpOptionPanel.add (GenericDialog.createLabelWidgetPanel (LocalizedConstants.LBc_NDMP_host_name, 
                                                          ivNdmpHostNameTextField), "Top Left Wide"); 

		return ivBasicNdmpOptionPanel;
	}
	
	//
	// This method creates the Robot button panel
	//
	private void createRobotButtonPanel (boolean haveLibrarySharing, boolean haveNDMP)
	{
		
		// Each call creates all three buttons, the ButtonGroup and their image rows. The new
		// buttons replace the fields and start without ivCheckboxListener.
		ivRobotButtonPanel = new JPanel();
		ivRobotButtonPanel.setLayout (new StackLayout (1));
		Container LocalChkbox = new JPanel ();
		LocalChkbox.setLayout(new BorderLayout (12,12));
		
		Container RemoteChkbox = new JPanel ();
		RemoteChkbox.setLayout(new BorderLayout (12,12));

		Container NdmpChkbox = new JPanel ();
		NdmpChkbox.setLayout(new BorderLayout (12,12));
		
		Image image;
		LightImageCanvas imagePanel;
		
		// Toolkit.getImage returns right away and loads the image lazily, so the canvases may
		// paint before the images finish loading.
		image = Toolkit.getDefaultToolkit().getImage(LocalizedConstants.URL_GFs_local_host_robot);
		imagePanel = new LightImageCanvas (image, LocalChkbox);

        image = Toolkit.getDefaultToolkit().getImage(LocalizedConstants.URL_GFs_remote_host_robot);
        LightImageCanvas remoteImagePanel = new LightImageCanvas (image, RemoteChkbox);
       
		image = Toolkit.getDefaultToolkit().getImage(LocalizedConstants.URL_GFs_NDMP_host_robot);
		LightImageCanvas NDMPImagePanel = new LightImageCanvas (image, NdmpChkbox);

        // One ButtonGroup holds all three buttons, so selecting one clears the others. Local
        // starts selected.
        ivRobotButtonCheckboxGroup = new ButtonGroup();
		ivRobotLocalCheckbox = new MultilineRadioButton (LocalizedConstants.LB_Robot_Control_Local, true);
		ivRobotButtonCheckboxGroup.add (ivRobotLocalCheckbox);

		ivRobotRemoteCheckbox = new MultilineRadioButton (LocalizedConstants.LB_Robot_Control_Remote, false);
		ivRobotButtonCheckboxGroup.add (ivRobotRemoteCheckbox);
		
		ivRobotNdmpCheckbox = new MultilineRadioButton (LocalizedConstants.LB_Robot_Control_NDMP, false);
		ivRobotButtonCheckboxGroup.add (ivRobotNdmpCheckbox);

		LocalChkbox.add (ivRobotLocalCheckbox, BorderLayout.CENTER);
		RemoteChkbox.add (ivRobotRemoteCheckbox, BorderLayout.CENTER);
		NdmpChkbox.add (ivRobotNdmpCheckbox, BorderLayout.CENTER);
        LocalChkbox.add (imagePanel,BorderLayout.WEST);
        RemoteChkbox.add (remoteImagePanel, BorderLayout.WEST);
        NdmpChkbox.add (NDMPImagePanel,BorderLayout.WEST);
        
        ivRobotButtonPanel.add (LocalChkbox, "Top Left Wide");
        // The remote and NDMP rows are shown only when sharing or NDMP is allowed. The buttons are
        // grouped either way, so code can still select a hidden button, as change-mode
        // initialization does.
        if (haveLibrarySharing)
            ivRobotButtonPanel.add (RemoteChkbox, "Top Left Wide");
        if (haveNDMP)
            ivRobotButtonPanel.add (NdmpChkbox, "Top Left Wide"); 
	}

    //----------------------------------------------------------------------
    // ACTION LISTENERS START
    //----------------------------------------------------------------------
    
  	public void deviceHostChanged()
	{
		// A new host can support different robot types, so the type list is reloaded and the radio
		// choice is reset.
		reset (true);
	}
    
	public void robotTypeChoice_clicked()
	{
		// Keeps the loaded type list but re-runs resetToLocalRobot and the label updates for the
		// new type.
		reset (false);
	}

    public void robotNumberSpinner_clicked()
	{
		// Only the derived robot name changes. The radio choice and visible card stay as they are.
		reset (false, false);
	}
	
	public void robotTypeChoice_init (RobotType[] robotTypes)
	{
		// The box and ivRobotTypes are replaced together, so a selected index always refers to the
		// matching array slot.
		ivRobotTypeChoice.removeAllItems ();
		this.ivRobotTypes = robotTypes;
                                                                                                        
		if (robotTypes == null)
			return;
                                                                                                        
		int numberOfChoices = robotTypes.length;
                                                                                                        
		for (int i=0; i < numberOfChoices; i++)
		{
			if (robotTypes[i] == null)
                        {
				debugPrint ("robotTypes_init(RobotType[]) - " +
					"WARNING: index " + i +	" contains NULL object.");
				// A null entry still gets a placeholder item, so later indexes stay aligned.
				// getRobotType returns null when the placeholder is selected.
				ivRobotTypeChoice.addItem ("  ");
			}
			else
				ivRobotTypeChoice.addItem (robotTypes[i].getFullDisplayName());
		}
	  
		// The first type is selected whenever the list is non-empty. An empty array leaves the box
		// with no selection.
		if (0 < numberOfChoices)
			ivRobotTypeChoice.setSelectedIndex (0);
		return;
	}
    
	/**
	 * Accessor method for the selected Host Info object.
	 */
    public HostInfo getHostInfo ()
    {
        return ivHostPanel.getHostInfo();
    }
    
	/**
	 * Accessor method for the selected RobotType object.
	 */
	public RobotType getRobotType ()
	{
		// No selection (-1) gives null. An index past the array's end, or a null array, throws;
		// the exception is caught and logged, and null is returned.
		int selection = ivRobotTypeChoice.getSelectedIndex ();
		RobotType tmp = null;
		
		if (selection != -1)
        {
			try 
            {
                tmp = ivRobotTypes[selection];
			}
			catch (Exception e)
			{
                e.printStackTrace (Debug.out);
				debugPrint ("getRobotType() ERROR - no RobotType object at " +
						"index=" + selection);
			}			
		}

		return tmp;
	}

	/**
	 * Accessor method for the selected robot's number.  Interpret the 
     * result based on the operating mode of the panel. 
	 */
	public int getRobotNumber ()
    {
		// In change mode the number text is parsed, so "3" gives 3. Blank or non-numeric text
		// prints the stack trace and gives -1.
		if (mode.equals ("change-robot"))
        {
            try 
            {
				return Integer.parseInt (ivRobotNumberTextField.getText ());
			}
			catch (Exception e)
			{
                e.printStackTrace (Debug.out);
				return -1;
			}
        }
        else // "new-robot"
            return ivRobotNumberSpinner.getCurrentValue();
	}

	/**
	 * Accessor method for the selected volume database host.
	 */
	public String getVolumeDatabaseHost ()
	{
		// The selected item is cast to String, because only String items are ever added to this
		// box.
		return (String) ivVolDBHostChoice.getSelectedItem ();
	}
    
    public boolean isRobotPathNeeded () {
		// With the SCSI flag false, a path is always required. With it true, a path is required
		// only when one is entered. Example: a local robot on hostType 11 with a blank device
		// gives false.
		if(!isScsiEnabled)
    		return true;

        if (Util.isBlank (getRobotPath ()))
               return false;
        return true;
    }

    public boolean isRobotControlAttachedToHost () {
        // Local and NDMP control both count as attached to the device host. Only remote returns
        // false.
        if (ivRobotLocalCheckbox.isSelected() || ivRobotNdmpCheckbox.isSelected())
            return true;
        return false;
    }

    public String getControlHost () {
        // Only remote mode returns a control host, read from the field for its type family. tl8
        // and tld share the basic field. Types without a remote field, and every attached mode,
        // get an empty string.
        if (isRobotControlAttachedToHost () == false)
        {
            RobotType rtype = getRobotType ();
            String robotType = "";
            if (rtype != null)
            {
                robotType = rtype.getIdentifier ();
                if (robotType.equals ("tld") || robotType.equals ("tl8"))
                    return ivBasicRobotControlHostTextField.getText();
                else if (robotType.equals ("tlh"))
                    return ivTlhRemoteRobotControlHostTextField.getText();
                else if (robotType.equals ("lmf"))
                    return ivLmfRemoteRobotControlHostTextField.getText();
		    	else if (robotType.equals ("acs"))
					return ivAcslsHostTextField.getText();
                else if (robotType.equals ("tlm"))
					return ivTlmDasServerTextField.getText();
            }
        }
        else
            debugPrint ("RobotDialog.getContolHost: Returning null, invalid rtype.");

        return "";
    }
    
	public boolean isNDMPHostnameBlank ()
    {
        // Reports blank only when NDMP is selected. Local and remote modes always return false.
        if (ivRobotNdmpCheckbox.isSelected())
		{
        	if (Util.isBlank (ivNdmpHostNameTextField.getText()))
                return true;
		}
        return false;
    }
    
	public String getRobotPath()
	{
        // An empty string comes back in remote mode, when no type is selected, and when the type
        // has no local card. The NDMP check runs before the type checks, so an NDMP selection wins
        // for every type.
        if (isRobotControlAttachedToHost ())
        {
            RobotType rtype = getRobotType ();
            String robotType = "";
            if (rtype != null)
            {
                robotType = rtype.getIdentifier ();

				if (ivRobotNdmpCheckbox.isSelected())
				{
					if (Util.isBlank (ivNdmpHostNameTextField.getText()) == false &&
						Util.isBlank (ivBasicNdmpRobotDeviceChoice.getRobotPath()) == false)
						{
                    		// Both parts must be non-blank. Example: host "ndmp1" and device
                    		// "robot0" give "ndmp1:robot0", the format that change-mode
                    		// initialization splits again.
                    		return new String (ivNdmpHostNameTextField.getText() + ":" + 
									ivBasicNdmpRobotDeviceChoice.getRobotPath());
						}
					else
						return "";
				}
				else if (isBasicLocalRobot (robotType) == true)
					return ivBasicLocalRobotDeviceChoice.getRobotPath();
				else if (robotType.equals ("lmf"))
					return ivLmfLocalLibraryNameTextField.getText();
				else if (robotType.equals ("tlh"))
					return ivTlhLocalTextField.getText();
				else if (robotType.equals ("rsm"))                     
					return ivRsmRobotDeviceChoice.getRobotPath ();
            }
        }
        else
            debugPrint ("RobotDialog.getRobotPath: Returning null, invalid rtype.");
		return "";
	}
 
    //get method for processing scsi property
    public Integer getPortNumber()
    {
        // Returns null when the type from the last reset is not basic local, or when no SCSI
        // coordinates are selected. new Integer throws NumberFormatException if the port column is
        // not numeric.
        if (isBasicLocalRobot (ivRobotTypeHolderString) == true)
        {
            String[] val = ivBasicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (val != null)
                return new Integer(val[RobotDialog.PORT]);
        }
        return null;
    }

    public Integer getBusNumber()
    {
        if (isBasicLocalRobot (ivRobotTypeHolderString) == true)
        {
            // Same rule as getPortNumber, applied to the BUS column.
            String[] val = ivBasicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (val != null)
                return new Integer(val[RobotDialog.BUS]);
        }
        return null;
    }
    public Integer getTargetNumber()
    {
        if (isBasicLocalRobot (ivRobotTypeHolderString) == true)
        {
            // Same rule as getPortNumber, applied to the TARGET column.
            String[] val = ivBasicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (val != null)
                return new Integer(val[RobotDialog.TARGET]);
        }
        return null;
    }

    public Integer getLUNNumber()
    {
        if (isBasicLocalRobot (ivRobotTypeHolderString) == true)
        {
            // Same rule as getPortNumber, applied to the LUN column.
            String[] val = ivBasicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (val != null)
                return new Integer(val[RobotDialog.LUN]);
        }
        return null;
    }
    //----------------------------------------------------------------------
    // ACTION LISTENERS END
    //----------------------------------------------------------------------

    private boolean isBasicRemoteRobot (String robotTypeIdentifier)
    {
        // Only tl8 and tld can use the basic remote card. Both are also among the basic local
        // types.
        if (robotTypeIdentifier.equals ("tl8") || 
           robotTypeIdentifier.equals ("tld"))
            return true;
        else
            return false;
    }

    //is media localhost attached
    private boolean isBasicLocalRobot (String robotTypeIdentifier)
    {
        // These nine identifiers all share the basic local, remote and NDMP cards and the local
        // device box. Any other identifier, including an empty one, returns false.
        if (robotTypeIdentifier.equals ("tl8") || 
            robotTypeIdentifier.equals ("tld") || 
            robotTypeIdentifier.equals ("odl") || 
            robotTypeIdentifier.equals ("tsh") ||
            robotTypeIdentifier.equals ("tsd") ||
            robotTypeIdentifier.equals ("ts8") || 
            robotTypeIdentifier.equals ("tc8") ||
            robotTypeIdentifier.equals ("tl4") ||
            robotTypeIdentifier.equals ("tc4"))
            return true;
        else
            return false;
    }
    
    private void resetToLocalRobot (String robotTypeIdentifier, int hostType)
    {
        // The listener is removed first so the setSelected calls below do not run
        // checkbox_selected. This method shows the right card itself. Removing before adding also
        // keeps exactly one registration on each button.
        ivRobotLocalCheckbox.removeItemListener (ivCheckboxListener);
        ivRobotRemoteCheckbox.removeItemListener (ivCheckboxListener);
        ivRobotNdmpCheckbox.removeItemListener (ivCheckboxListener);

        if (isBasicLocalRobot (robotTypeIdentifier))
        {
            ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                BASIC + LocalizedConstants.LB_Robot_Control_Local);
            ivRobotLocalCheckbox.setEnabled (true);
            ivRobotRemoteCheckbox.setEnabled (false);
            ivRobotNdmpCheckbox.setEnabled (false);
            // The remote button is enabled only for tl8 and tld. NDMP is enabled for tl8, tld and
            // tsd. The other basic types allow local control only.
            if (isBasicRemoteRobot (robotTypeIdentifier))
		ivRobotRemoteCheckbox.setEnabled (true);

	    if (robotTypeIdentifier.equals ("tl8")||
		robotTypeIdentifier.equals ("tld"))     
		ivRobotNdmpCheckbox.setEnabled (true); // check if we could enable ndmp button    
	    else if (robotTypeIdentifier.equals ("tsd"))
		ivRobotNdmpCheckbox.setEnabled (true); // check if we could enable ndmp button	 
            ivRobotLocalCheckbox.setSelected (true);
        }
        else if (robotTypeIdentifier.equals ("lmf"))
        {
            ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                    "lmf" + LocalizedConstants.LB_Robot_Control_Local);
            // lmf and tlh allow local and remote control, with local selected by default.
            ivRobotLocalCheckbox.setEnabled (true);
            ivRobotRemoteCheckbox.setEnabled (true);
            ivRobotNdmpCheckbox.setEnabled (false);
            ivRobotLocalCheckbox.setSelected (true);
        }
        else if (robotTypeIdentifier.equals ("tlh"))
        {
            ivRobotOptionCardLayout.show (ivRobotOptionPanel,
            "tlh" + LocalizedConstants.LB_Robot_Control_Local);
            ivRobotLocalCheckbox.setEnabled (true);
            ivRobotRemoteCheckbox.setEnabled (true);
            ivRobotNdmpCheckbox.setEnabled (false);
            ivRobotLocalCheckbox.setSelected (true);
        }
        
        else if (robotTypeIdentifier.equals ("rsm"))
        {
            ivRobotOptionCardLayout.show (ivRobotOptionPanel, "rsm");
            // rsm allows local control only. All buttons are disabled, so the user cannot switch
            // away from the rsm card.
            ivRobotLocalCheckbox.setEnabled (false);
            ivRobotRemoteCheckbox.setEnabled (false);
            ivRobotNdmpCheckbox.setEnabled (false);
            ivRobotLocalCheckbox.setSelected (true);
        }

        else if (robotTypeIdentifier.equals ("acs") ||
				robotTypeIdentifier.equals ("tlm"))
        {
            ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
				(robotTypeIdentifier.equals ("acs") ? "acs" : "tlm"));
            // acs and tlm are always remote. All buttons are disabled with remote selected, and
            // the card shows the host field for that type.
            ivRobotLocalCheckbox.setEnabled (false);
            ivRobotRemoteCheckbox.setEnabled (false);
            ivRobotNdmpCheckbox.setEnabled (false);
            ivRobotRemoteCheckbox.setSelected (true);
        }
        
        // Re-adding also attaches the listener to buttons that the most recent layoutMainPanel
        // created, which start without it. Types matching no branch above leave the buttons'
        // enabled state unchanged.
        ivRobotLocalCheckbox.addItemListener (ivCheckboxListener);
        ivRobotRemoteCheckbox.addItemListener (ivCheckboxListener);
        ivRobotNdmpCheckbox.addItemListener (ivCheckboxListener);
    }
	
	//
	//	This method shows the option card matching the selected robot
	//	control checkbox.
	//
	private void checkbox_selected()
	{
        // Shows the option card for the selected radio button and robot type. With no type
        // selected, nothing changes.
        RobotType rtype = getRobotType ();
		String robotType = "";
        if (rtype == null)
        {
            debugPrint ("checkbox_selected(): RobotType is null");
            return;
        }
        robotType = rtype.getIdentifier ();
        
		if (ivRobotLocalCheckbox.isSelected())
        {
			if (isBasicLocalRobot (robotType) == true)
		    {
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, BASIC + 
                    LocalizedConstants.LB_Robot_Control_Local);
            }
            
            else if (robotType.equals ("lmf"))
            {
				// The lmf local description is reformatted with the host name, which requires a
				// selected host.
				ivLmfLocalTextArea.setText (Util.format (LocalizedConstants.FMT_LMF_Local_Description,
						 	 getHostInfo().getHostname()));
				ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
						"lmf" + LocalizedConstants.LB_Robot_Control_Local);
            }
			else if (robotType.equals ("tlh"))
			{
				ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                    "tlh" + LocalizedConstants.LB_Robot_Control_Local);
			}
		}
	 	else if (ivRobotRemoteCheckbox.isSelected())
        {
            // For tl8 and tld, the remote description is formatted with the uppercase type and the
            // host name. Example: "TLD" and "server1".
            if (isBasicRemoteRobot (robotType))
            {
                String[] messageArguments = new String[2];
                messageArguments[0] = new String(robotType.toUpperCase());
                messageArguments[1] = new String(getHostInfo().getHostname());
                ivBasicRemoteTextArea.setText(Util.format (LocalizedConstants.FMT_Basic_Remote_Description, messageArguments));
                ivRobotOptionCardLayout.show (ivRobotOptionPanel,
                    BASIC + LocalizedConstants.LB_Robot_Control_Remote);
            }
            else if (robotType.equals ("lmf"))
            {
                ivRobotOptionCardLayout.show (ivRobotOptionPanel,
                        "lmf" + LocalizedConstants.LB_Robot_Control_Remote);
            }
            else if(robotType.equals ("tlh"))
            {
                ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                        "tlh" + LocalizedConstants.LB_Robot_Control_Remote);
            }
        }
	    else if (ivRobotNdmpCheckbox.isSelected())
        {
                    // NDMP always shows the basic NDMP card, because resetToLocalRobot enables
                    // NDMP only for basic types.
                    ivRobotOptionCardLayout.show (ivRobotOptionPanel, 
                        BASIC + LocalizedConstants.LB_Robot_Control_NDMP);
        }
    }

	protected void getRobots (boolean isNTServer)
	{
		// Robots are fetched only when the selected host's release number is at least 340000 and
		// the caller passes isNTServer as true. In every other case robots_ becomes null.
		String masterServer = getHostInfo().getHostname();
		if (OVMedia.getReleaseNumber (masterServer) >= 340000 && isNTServer)
		{
	 		setWaitCursor (true);
 	 		Object[] messageArguments = null;
            String msg = null;
	 
	 		try
    		{
				// A command failure clears robots_ and shows an error that combines the error text
				// with the status code. A blank error text is replaced with the default message.
				robots_ = (RobotInfo[]) robotAgent_.getRobots(masterServer).getObjects ();		
	 		}
         	catch (NBUCommandExecutionException bcee)
         	{
				robots_ = null;

            	msg = bcee.errorMessage;
            	try
				{
                	messageArguments = new Object[2];
                	if (Util.isBlank(bcee.errorMessage))
                    	messageArguments[0] = vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT;
                	else
                    	messageArguments[0] = bcee.errorMessage;
                	messageArguments[1] = new Integer(bcee.statusCode);
		    		msg = MessageFormat.format (vrts.nbu.LocalizedConstants.FMT_ErrStat, messageArguments);
				}
		    	catch (Exception e2)
				{
					// If formatting fails, msg keeps the raw error text from the exception, so
					// displayErrorMessage still gets a message.
					errorPrint ("ERROR - problems formatting error message w/ status code.");
		    	}
                displayErrorMessage (msg);
            }
	    	catch (Exception e)
	    	{
		 		// Any other failure clears robots_ and only logs. The wait cursor is restored in
		 		// both catch paths.
		 		robots_= null;
		 		e.printStackTrace (Debug.out);
		 		debugPrint ("ERROR - Possible BUG in the initialize() method.");
	    	}
		 	setWaitCursor (false);
		}
		else
		{
			robots_= null;
		}		
	}
    
     public void initializeColumnHeaders ()
    {
    	// Builds the headers once. Every later call returns early, so all device boxes share the
    	// same localized array.
    	if (columnHeaders_ != null)
	    return;

	columnHeaders_ = new String[HEADER_COUNT];
	columnHeaders_[DEVICE_FILE] = new String(LocalizedConstants.CH_Device_file);
	columnHeaders_[DEVICE_NAME] = new String(LocalizedConstants.CH_Device_name);
	columnHeaders_[IDENTIFIER]  = new String(LocalizedConstants.CH_Identifier);
	columnHeaders_[PORT]	    = new String(LocalizedConstants.CH_Port);
	columnHeaders_[BUS]     	= new String(LocalizedConstants.CH_Bus);
	columnHeaders_[TARGET]      = new String(LocalizedConstants.CH_Target);
	columnHeaders_[LUN]		    = new String(LocalizedConstants.CH_LUN);
	columnHeaders_[SERIAL_NUMBER] = new String(LocalizedConstants.CH_Serial_Number);
    }
    
    protected void addRobotsToTable (RobotDeviceOptionBox rDeviceBox, boolean isNTServer)
 	{
		String[] contents = new String[HEADER_COUNT];
		
		// The box is always cleared first. When isNTServer is false it stays empty.
		rDeviceBox.removeAllItems ();
		if (isNTServer == false)
			return;

	  	if(robots_ != null)
		{
			 int mRobotSize = robots_.length;
			 for(int j=0;j<mRobotSize;j++)
			 {
			 	// The robot path fills both the device file and device name columns. The SCSI
			 	// numbers become strings by concatenation, so port 2 becomes "2".
			 	contents[DEVICE_FILE] = robots_[j].getRobotPath();
			 	contents[DEVICE_NAME] = robots_[j].getRobotPath();
			 	contents[IDENTIFIER]  = robots_[j].getInquiryString();
			 	contents[PORT]        = new String("" + robots_[j].getSCSIport());
			 	contents[BUS]         = new String("" + robots_[j].getSCSIbus());
			 	contents[TARGET] 	  = new String("" + robots_[j].getSCSItarget());
			 	contents[LUN]         = new String("" + robots_[j].getSCSIlun());
			 	contents[SERIAL_NUMBER] = robots_[j].getSerialNumber();
			 	rDeviceBox.addItem (contents);
			 }
		}
	}

} // end of RobotDialog.
