package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Wizard page that lists the detected robots and drives, one table row per device. A multihosted
 * drive gets one row per sharing host. The Limitations button shows the unusability reasons of the
 * selected device.
 */
public class ReviewPage extends DeviceWizardPanel implements TableSelectionListener, ActionListener, ExecuteWizardPanel {

	protected CommonLabel label3_;
	protected MultilineLabel label2_;
	protected MultilineLabel label4_;
	protected CommonTable table_;
	private CommonImageButton button_;
	/**
	 * Refreshed from DeviceWizardPanel.getDevices() on every initialize(). When it is null or
	 * empty, getNextPanel() returns panel 8 and startExecution() shows the no-devices message.
	 */
	private Vector devices_;
	private HelpTopicInfo helpTopicInfo_ = null;

	/**
	 * Both images are loaded on first use and shared by all instances.
	 */
	private static Image IMAGE_GFs_drive_notpermitted = null;
	private static Image IMAGE_GFs_robot_notpermitted = null;

	/* Column numbers */
	private static final int COL_NAME = 0;
	private static final int COL_HOST = 1;
	private static final int COL_NBU_STATE = 2;
	private static final int COL_SERIALIZED = 3;
	private static final int COL_LIMITATIONS = 4;

	public ReviewPage(DefaultWizardPanelArgSupplier panelArgSupplier) {
		super(DEV_WIZARD_PANEL_REVIEW, panelArgSupplier, LocalizedConstants.LB_Backup_Devices, LocalizedConstants.LB_PanelD2_0, false);

		super.debugHeader_ = "DEVWIZ.ReviewPage";
	}

	/**
	 * An exception during table setup is only printed at debug level 4, and the layout is built
	 * regardless.
	 */
	protected java.awt.Component createMainPanel() {
		JPanel mainPanel = new JPanel();
		label2_ = new MultilineLabel(LocalizedConstants.LB_ReviewPage_1);
		label3_ = new CommonLabel(LocalizedConstants.LBc_Backup_Devices, 2);
		label4_ = new MultilineLabel(LocalizedConstants.LB_ReviewPage_2);
		button_ = new CommonImageButton(LocalizedConstants.BT_Limitations);
		// Stays disabled until selectionChanged() finds non-blank reasons for the selected row.
		button_.setEnabled(false);
		button_.addActionListener(this);

		try {
			table_ = CommonTable.getInstance();
			// Single selection, because getSelectedDevice() reads only the first selected row.
			table_.setMultipleSelectionAllowed(false);
			table_.addSelectionListener(this);
			String columnHeaders[] = new String[5];
			columnHeaders[COL_NAME] = vrts.nbu.LocalizedConstants.CH_Device;
			columnHeaders[COL_HOST] = LocalizedConstants.CH_Host;
			columnHeaders[COL_NBU_STATE] = vrts.nbu.LocalizedConstants.CH_State;
			columnHeaders[COL_SERIALIZED] = LocalizedConstants.CH_Serialized;
			columnHeaders[COL_LIMITATIONS] = vrts.nbu.LocalizedConstants.CH_Limitations;
			table_.addColumnsRows(columnHeaders, 0);
			table_.setShowGrid(false);
		} catch (Exception e) {
			if (Debug.doDebug(4)) {
				e.printStackTrace(Debug.out);
			}
		}

		mainPanel.setLayout(new GridBagLayout());
		DeviceWizardPanel.constrain(label2_, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0, 0, 1);
		DeviceWizardPanel.constrain(label3_, mainPanel, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0, 1, 1);
		DeviceWizardPanel.constrain(button_, mainPanel, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0, 0, 1);
		DeviceWizardPanel.constrain(table_, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1, 0, 1);
		DeviceWizardPanel.constrain(label4_, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0, 0, 0);
		return mainPanel;
	} //*** createMainPanel()

	/**
	 * Rebuilds the table on each visit. The button is disabled and the rows are cleared first, so
	 * nothing from a previous visit carries over.
	 */
	public void initialize(Object argument) {
		button_.setEnabled(false);
		table_.removeRows();
		try {
			// Host column visibility follows isBusinesServer(). A bad column index is ignored, and
			// the column keeps its current state.
			table_.hideColumn(COL_HOST, DeviceWizardPanel.isBusinesServer());
		} catch (InvalidRowColumnException e1) {
			//it's ok to catch and ignore this exception
		}

		devices_ = DeviceWizardPanel.getDevices();
		// The same three wizard controls are enabled on both branches, so an empty device list
		// still lets the user move on.
		if (devices_ == null || devices_.size() < 1) {
			this.setEnabled(8102, true);
			this.setEnabled(8103, true);
			this.setEnabled(8101, true);
		} else {
			Enumeration e = devices_.elements();
			while (e.hasMoreElements()) {
				Object device = e.nextElement();
				if (device instanceof DriveInfo) {
					addDevice((DriveInfo) device);
				} else if (device instanceof RobotInfo) {
					// A robot's row is added before its drives, so its drives follow it in the
					// table. Null drive entries are skipped.
					RobotInfo robot = (RobotInfo) device;
					addDevice(robot);

					// Now add its drives
					DriveInfo[] drives = robot.getDriveInfo();
					int numDrives = (drives == null ? 0 : drives.length);
					for (int i = 0; i < numDrives; i++) {
						if (drives[i] != null)
							addDevice(drives[i]);
					} //*** for
				} else
				{
					// Objects that are neither DriveInfo nor RobotInfo are logged and left out of
					// the table.
					errorPrint("initialize(): ERROR - unknown device Object: " + device);
				} //*** else
			} //*** while more elements in 'devices_'

			// Selects the first row so a device is already selected when the page opens.
			if (0 < table_.getRowCount()) {
				table_.setRowSelectionInterval(0, 0);
				table_.autoAdjust();
			}
			this.setEnabled(8102, true);
			this.setEnabled(8103, true);
			this.setEnabled(8101, true);
		} //*** if... else
	} //*** initialize()

	/**
	 * Config status 0, 1 and 2 map to Configured, Unconfigured and Unusable. Any other value
	 * leaves the state cell empty.
	 */
	private void addDevice(DriveInfo driveInfo) {
		if (driveInfo == null) {
			return;
		}

		String nbuStatus = "";
		switch (driveInfo.getConfigStatus()) {
			case 0:
				nbuStatus = LocalizedConstants.LB_Configured;
				break;
			case 1:
				nbuStatus = LocalizedConstants.LB_Unconfigured;
				break;
			case 2:
				nbuStatus = LocalizedConstants.LB_Unusable;
				break;
		} //*** switch
		
		String serialized = (driveInfo.isSerialized() ? vrts.LocalizedConstants.LB_Yes
				:vrts.LocalizedConstants.LB_No);
		// The cell reads "None" only when the reasons are blank. selectionChanged() applies the
		// same blank test to enable the button.
		String limitations = (Util.isBlank(driveInfo.getUnusabilityReasons()) ? vrts.LocalizedConstants.LB_None : LocalizedConstants.LB_Yes_see_limitations);

		// For a multihosted drive, this same array is passed for every sharing host, with only
		// COL_HOST rewritten in between.
		Object[] row = new Object[5];
		row[COL_NAME] = DeviceWizardPanel.collapseWhitespace(driveInfo.getInquiryString());
		row[COL_NBU_STATE] = nbuStatus;
		row[COL_SERIALIZED] = (driveInfo.isSerialized() ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No);
		row[COL_LIMITATIONS] = limitations;

		//Check if the robot type is supported by NetBackup
		boolean isRobtSupported = DeviceWizardPanel.isRobotTypeSupported(driveInfo);
		if (Debug.doDebug(4)) {
			debugPrint("drive " + driveInfo.getDriveName() + "'s robot type (" + driveInfo.getRobotTypeIdentifier() + ") is " + (isRobtSupported ? "" : "not ") + "supported");
		}
		Image driveImage = getImage(driveInfo, isRobtSupported);

		if (driveInfo.isMultihosted()) {
			//Instead of showing a multihosted drive once and displaying
			//all its hosts in a cell, show that drive on each host because that
			//looks more informative and is easier to read than having a bunch
			//of cell values.

			DriveSharingHostInfo[] hosts =
				((MultihostedDriveInfo) driveInfo).getDriveSharingHosts();
			int n = (hosts == null ? 0 : hosts.length);
			// Once the host array is non-empty this branch returns. A drive whose host entries are
			// all null therefore gets no row.
			if (0 != n) {
				for (int j = 0; j < n; j++) {
					if (hosts[j] != null) {
						row[COL_HOST] = hosts[j].getHostname();
						table_.addRowLast(row, driveImage, driveInfo, true);
					}
				}
				return;
			}

			//If there are no sharing hosts, allow the following
			//code to show the drive with its drive host.

		} //*** if multi host

		//Display single host
		row[COL_HOST] = driveInfo.getDeviceHostname();
		table_.addRowLast(row, driveImage, driveInfo, true);
	} //*** addDevice(DriveInfo)

	/**
	 * Returns the normal device image only when status is not DEVSTATUS_UNUSABLE and the robot type
	 * is supported.
	 * Otherwise it returns the shared not-permitted image, which is loaded once.
	 */
	private static Image getImage(DriveInfo driveInfo, boolean isRobtSupported) {
		if (driveInfo == null) {
			return null;
		}
		if ((driveInfo.getConfigStatus()
			!= DEVSTATUS_UNUSABLE) && (isRobtSupported == true)) {
			return CommonDeviceMgmt.getImage(driveInfo);
		} else {
			if (IMAGE_GFs_drive_notpermitted == null) {
				IMAGE_GFs_drive_notpermitted =
					Util.getImage(LocalizedConstants.URL_GFs_drive_notpermitted);
			}
			return IMAGE_GFs_drive_notpermitted;
		}
	}

	private void addDevice(RobotInfo robotInfo) {
		if (robotInfo == null) {
			return;
		}

		// Only the robot's own row is skipped here; initialize() still adds its drives.
		if (Util.isBlank(robotInfo.getInquiryString())) {
			// This robot should not be displayed.  It is an image of a robot
			// on a host serialized by another host.  This image shows up as a
			// robot with no devices or volumes.
			if (Debug.doDebug(4)) {
				debugPrint("addDevice(): Not showing this robot b/c it is remote: " + robotInfo);
			}
			return;
		}

		Image robotImage;
		// An unusable robot gets the not-permitted robot image. Other robots use
		// DeviceWizardPanel.IMAGE_GFs_robot, which is loaded on first use.
		if (robotInfo.getConfigStatus() == DEVSTATUS_UNUSABLE) {
			if (IMAGE_GFs_robot_notpermitted == null) {
				IMAGE_GFs_robot_notpermitted =
					Util.getImage(LocalizedConstants.URL_GF_robot_notpermitted);
			}
			robotImage = IMAGE_GFs_robot_notpermitted;
		} else {
			if (DeviceWizardPanel.IMAGE_GFs_robot == null) {
				DeviceWizardPanel.IMAGE_GFs_robot = Util.getImage(LocalizedConstants.URL_GFs_robot);
			}
			robotImage = DeviceWizardPanel.IMAGE_GFs_robot;
		} //*** if... else

		String nbuStatus = "";
		switch (robotInfo.getConfigStatus()) {
			case 0:
				nbuStatus = LocalizedConstants.LB_Configured;
				break;
			case 1:
				nbuStatus = LocalizedConstants.LB_Unconfigured;
				break;
			case 2:
				nbuStatus = LocalizedConstants.LB_Unusable;
				break;
		} //*** switch

		String serialized = (robotInfo.isSerialized() ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No);
		String limitations = (Util.isBlank(robotInfo.getUnusabilityReasons()) ? vrts.LocalizedConstants.LB_None : LocalizedConstants.LB_Yes_see_limitations);

		Object[] row = new Object[5];
		row[COL_NAME] = DeviceWizardPanel.collapseWhitespace(robotInfo.getInquiryString());
		row[COL_HOST] = robotInfo.getDeviceHostname();
		row[COL_NBU_STATE] = nbuStatus;
		row[COL_SERIALIZED] = serialized;
		row[COL_LIMITATIONS] = limitations;
		table_.addRowLast(row, robotImage, robotInfo, true);
	} //*** addDevice(RobotInfo)

	/**
	 * setBusy(true) returns the previous state. If it was already true, an earlier click is still
	 * being handled, so this one beeps and leaves the flag alone. Every later path must call
	 * setBusy(false), or further clicks stay blocked.
	 */
	public void actionPerformed(ActionEvent event) {
		//Don't allow concurrent operations.
		if (setBusy(true) == true) {
			debugPrint("doAction(): Blocking a double-click while operation in progress.");

			beep();
			return;
		}
		debugPrint("actionPerformed(): ");

		Object obj = getSelectedDevice();
		if (obj == null) {
			setBusy(false);
			return;
		}

		String limitations = "";
		// A device of any other type shows an empty message.
		if (obj instanceof DriveInfo) {
			limitations = ((DriveInfo) obj).getUnusabilityReasons();
		} else if (obj instanceof RobotInfo) {
			limitations = ((RobotInfo) obj).getUnusabilityReasons();
		}
		displayInfoMsg(LocalizedConstants.DG_LIMITATIONS, limitations);

		setBusy(false);
	} ///*** actionPerformed(ActionEvent)

	//Multi-thread protection variables
	private boolean busyState = false;
	private Object busyLock = new Object();

	/**
	 * Test-and-set: under busyLock, stores newval and returns the prior value.
	 */
	private boolean setBusy(boolean newval) {
		synchronized (busyLock) {
			boolean oldval = busyState;
			busyState = newval;
			return oldval;
		}
	}

	/**
	 * TableSelectionListener implementation.
	 */
	public void selectionChanged() {
		Object obj = getSelectedDevice();
		String limitations = "";
		if (obj != null) {
			if (obj instanceof DriveInfo)
				limitations = ((DriveInfo) obj).getUnusabilityReasons();
			else if (obj instanceof RobotInfo)
				limitations = ((RobotInfo) obj).getUnusabilityReasons();
		} //*** if
		// No selection, or blank reasons, disables the button.
		button_.setEnabled(!Util.isBlank(limitations));
	} //*** selectionChanged()

	/**
	 * Returns the object stored with the first selected row. Returns null when nothing is selected
	 * or the row lookup throws.
	 */
	private Object getSelectedDevice() {
		int[] selectedRowIDs = table_.getSelectedRows();
		boolean selectionMade = (selectedRowIDs != null && selectedRowIDs.length > 0);
		Object obj = null;

		if (selectionMade) {
			try {
				obj = table_.getRowObject(selectedRowIDs[0]);
			} catch (InvalidRowColumnException e) {
				if (Debug.doDebug(4)) {
					e.printStackTrace(Debug.out);
				}
			}
		} //*** if a row was selected

		if (Debug.doDebug(4)) {
			debugPrint("getSelectedDevice(): Returning " + obj);
		}
		return obj;
	} //*** getSelectedDevice()

	/**
	 * Returns the next panel to display: the drag and drop config tree
	 * if devices were found, otherwise the create disk storage unit panel.
	 * @see ExecuteWizardPanel
	 */
	public int getNextPanel() {
		int nextPanel_rtn;
		// Uses the same null-or-empty test as initialize() and startExecution(); keep the three in
		// step.
		if (devices_ != null && devices_.size() >= 1) {
			nextPanel_rtn = DEV_WIZARD_PANEL_TREE;
			debugPrint("getNextPanel(): Returning Drag & Drop Config Tree");
		} else {
			nextPanel_rtn = DEV_WIZARD_PANEL_DISKSTUNIT;
			debugPrint("getNextPanel(): Returning 'Create disk storage unit'");
		}
		return nextPanel_rtn;
	} //*** getNextPanel()

	/**
	 * Returns an opaque argument to pass to the next panel.
	 *
	 * @see ExecuteWizardPanel
	 */
	public Object getNextArgument() {
		return null;
	} //*** getNextArgument()

	/**
	 * Indicates that this wizard's Help button should be enabled.
	 * @return true
	 */
	public boolean helpPageAvailableHere() {
		return true;
	}

	/**
	 * Returns the DefaultWizard's help topic.
	 * @return HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// The topic is built on the first call only. The window ID chosen then is kept for every
		// later call.
		int windowID =
			(MOM.isBS() ? 1 : 3);

		if (helpTopicInfo_ == null) {
			helpTopicInfo_ = new HelpTopicInfo(windowID, "MMDevWizReview", true);
		}
		return helpTopicInfo_;
	}

	/**
	 * Shows an info message if no devices were detected.
	 *
	 * @see ExecuteWizardPanel
	 */
	public void startExecution() {
		if (devices_ == null || devices_.size() < 1) {
			displayInfoMsg(vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, LocalizedConstants.INFOMSG_NO_DEVICES_DETECTED);
		}
	} //*** startExecution()

	/**
	 * Returns true to permit the Next panel to be executed.
	 *
	 * @see ExecuteWizardPanel
	 */
	public boolean nextClicked() {
		return true;
	}
} //*** class ReviewPage
