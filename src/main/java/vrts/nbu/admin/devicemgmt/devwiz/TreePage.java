package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.PropertyDialog;
import vrts.common.utilities.PropertySheet;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.SCSIInfo;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Page of the Device Configuration Wizard that shows the devices in a tree
 * and lets the user view and change their properties before the changes
 * are committed.
 */
class TreePage 
 extends DeviceWizardPanel
 implements ItemListener
 {
	// the multihost image:
	private static Image IMAGE_GFl_mhdrive = null;
	private AttentionDialog doContinueDlg_ = null;
	private ConfigTree tree_;
	private CommonImageButton propertiesButton_;
	private MultilineLabel label2_, label3_;
	private Vector devices_ = null;
	private HelpTopicInfo helpTopicInfo_ = null;

	// whether we've loaded images or not:
	private static boolean imagesLoaded_ = false;

	// some images and icons; some of these are static because we don't
	// want to load them up more than once:
	static ImageIcon IMAGE_ICON_disabled_box = null;
	static ImageIcon IMAGE_ICON_GFs_robot = null;
	static ImageIcon IMAGE_ICON_mhdrive = null;

	/**
	 * Creates the tree page of the wizard.
	 *
	 * @param suppl the argument supplier that will send and receive
	 *		parameters from other wizard pages
	 */
	public TreePage(DefaultWizardPanelArgSupplier suppl) {
		super(DEV_WIZARD_PANEL_TREE, suppl, LocalizedConstants.LB_TreePage_0,
			  LocalizedConstants.LB_TreePage_1, false);

		super.debugHeader_ = "DEVWIZ.TreePage";

		// set up fixed text and labels, etc:
		setFooterText(LocalizedConstants.LB_TreePage_footer);
	}

	/**
	 * Create the main panel for this wizard page.
	 *
	 * @return the main panel to be inserted in between this page's header and
	 * 			footer
	 */
	protected Component createMainPanel() {
		Container p = new JPanel();
       	label2_ = new MultilineLabel(LocalizedConstants.LB_TreePage_2);
		label3_ = new MultilineLabel(LocalizedConstants.LB_TreePage_3);
       	tree_ = new ConfigTree(getHostname());
		propertiesButton_ = new CommonImageButton(vrts.LocalizedConstants.BTe_Properties);
		propertiesButton_.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertiesButton_clicked();            
			}
		});

		// ============== layout 'p'
 		p.setLayout(new GridBagLayout());    // root pane
		constrain(label2_, p, GridBagConstraints.NORTHWEST,
				  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0,
				  GridBagConstraints.REMAINDER, 1);
		// Weight x of 1 lets label3 take the spare width, which pushes the properties button to
		// the right end of the same row.
		constrain(label3_, p, GridBagConstraints.NORTHWEST,
				  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0,
				  1, 1);
		constrain(propertiesButton_, p, GridBagConstraints.SOUTHEAST,
				  GridBagConstraints.NONE, new Insets(0, 12, 8, 0), 0, 0,
				  GridBagConstraints.REMAINDER, 1);
		// A grid width and height of 0 is GridBagConstraints.REMAINDER. With both weights at 1,
		// the tree fills every row and column that is left.
		constrain(tree_, p, GridBagConstraints.NORTHWEST,
				  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1,
				  0, 0);
								
        tree_.addItemListener(this);
 		return p;
	}

	/**
	 * imagesLoaded_ is static, so the icons are built once for all instances. Icons that are
	 * already set are not replaced.
	 */
	public void initialize(Object arg) {
		if (!imagesLoaded_) {
			IMAGE_ICON_mhdrive =
				new ImageIcon(
					vrts.nbu.admin.common.LocalizedConstants.URL_GFs_mhdrive);
			IMAGE_ICON_disabled_box =
				new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_UNMARK);
			if (IMAGE_GFs_robot == null)
				IMAGE_GFs_robot = Util.getImage(LocalizedConstants.URL_GFs_robot);
			IMAGE_ICON_GFs_robot = new ImageIcon(IMAGE_GFs_robot);
			if (IMAGE_ICON_checked == null) {
				IMAGE_ICON_checked =
					new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK);
				IMAGE_ICON_unchecked =
					new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
			}
			if (IMAGE_ICON_drives == null)
				IMAGE_ICON_drives = new ImageIcon(getDrivesImage());
			if (IMAGE_ICON_drive == null)
				IMAGE_ICON_drive = new ImageIcon(getDriveImage());
			imagesLoaded_  = true;
		}

		debugPrint("initialize()");
		String hostname = getHostname();
		devices_ = getDevices();
		ExternalAttributes extAttributes = getExternalAttributes();
		if (extAttributes == null)
			extAttributes = ExternalAttributes.getDefaults();
		tree_.setRestrictions(extAttributes, hostname);
       	tree_.initialize(devices_, isBusinesServer());
		// Nothing is selected after the tree is rebuilt, so the button starts disabled until an
		// item event enables it.
		propertiesButton_.setEnabled(false);

		// Once changes cannot be undone, the footer about cancelling is cleared so it does not
		// promise an undo.
		if(changesCanBeCancelled())
 			setFooterText(LocalizedConstants.LB_TreePage_footer);
		else
 			setFooterText("");
	} //initialize()

	public void itemStateChanged(ItemEvent e) {
		CommonTreeNode node = tree_.getSelectedNode();
		Object userObject = node != null ? node.getUserObject() : null;
		boolean doEnable = false;

		// Only property-sheet objects, and slots that hold a drive or a remotely attached drive,
		// have anything to show. Empty slots and other nodes leave the button disabled.
		if (userObject != null) {
			if (userObject instanceof DevicePropertySheetObject) {
				doEnable = true;
			} else if (userObject instanceof SlotObject) {
				SlotObject slot = (SlotObject)userObject;
				if (slot.getDrive() != null 
					|| slot.isRemotelyAttachedDrive()) {
					doEnable = true;
				}
			}
		}

		/* 
		 * Invoke properties sheet if user double-clicked on a device:
		 */
		if (doEnable && (Object)e instanceof CommonTreeItemEvent
			&& ((CommonTreeItemEvent)(Object)e).getID() == 702) 
		{
			// The button is enabled before the sheet opens so it matches the selection. Any other
			// event only updates the enabled state.
			propertiesButton_.setEnabled(true);
			propertiesButton_clicked();
		} else {
			propertiesButton_.setEnabled(doEnable);
		}
	}

	public void propertiesButton_clicked() {
		CommonTreeNode node = tree_.getSelectedNode();
		if (node == null) {
			debugPrint(
				"propertiesButton_clicked(): BUG - selected node is null");
			return;
		}
		/*
		 * Quick-n-dirty lock test - prevent double-clicks from affecting us:
		 */
		if (setBusy(true)) {
			debugPrint("propertiesButton_clicked(): Blocking a double-click");
			beep();
			return;
		}

		// From here on every exit path must call setBusy(false); if one is missed, busyState stays
		// true and every later click is refused with a beep.
		Object userObject = node.getUserObject();
		DevicePropertySheetObject propObject = null;

		if (userObject == null) {
			errorPrint(
				"propertiesButton_clicked(): BUG - selected node does not have"
				+ " a userObject; tree_.getSelectedUserObject() returned null");
			propertiesButton_.setEnabled(false);
			setBusy(false);
			return;
		}
		if (userObject instanceof SlotObject) {
			SlotObject slot = (SlotObject)userObject;
			DriveInfo drive = slot.getDrive();
			if (drive == null) {
				if (slot.isRemotelyAttachedDrive()) {
					String str;
					// The wording depends on whether the robot numbers its slots; if not, there is
					// no slot address to print.
					if (slot.getRobot().hasSlotNumbers())
						str = Util.format(
									LocalizedConstants.FMT_slot_has_remote_drive,
									slot.getAddress() + "");
					else
						str = LocalizedConstants.LB_robot_has_remote_drive;
					displayInfoMsg(slot.getDisplayName(), str);
				} else {
					errorPrint(
						"propertiesButton_clicked(): BUG - selected slot does"
						+ " not have a drive; slot: " + slot);
					propertiesButton_.setEnabled(false);
				}
				setBusy(false);
				return;
			}
			// A slot holds a bare DriveInfo, so a new sheet object is wrapped around it on every
			// open.
			propObject = new DrivePropertySheetObject(drive,
													  DeviceWizardPanel.getHostname());
		} else if (userObject instanceof DevicePropertySheetObject) {
			propObject = (DevicePropertySheetObject)userObject;
		} else {
			errorPrint(
				"propertiesButton_clicked(): BUG - selected node does not have"
				+ " a valid userObject; node.getUserObject() returned: "
				+ userObject);
			propertiesButton_.setEnabled(false);
			setBusy(false);
			return;
		}
		GlobalDeviceInfo gdi = propObject.getDevice();
		if (gdi == null) {
			errorPrint(
				"propertiesButton_clicked(): BUG - property sheet does not have a device.");
			propertiesButton_.setEnabled(false);
			setBusy(false);
			return;
		}

		/*
		 * No point in showing props like, say, robot ID, num slots, #drives, etc
		 * if we haven't been able to scan the robot.
		 */
		if ((gdi instanceof RobotInfo)
			&& Util.isBlank(((RobotInfo)gdi).getInquiryString())) 
		{
			// A blank inquiry string means the robot was not scanned from here. Only its number
			// and control host are reported and no dialog opens.
			RobotInfo ri = (RobotInfo)gdi;
			String str = Util.format(LocalizedConstants.FMT_robot_scan_info_is_remote,
									 new Object[] { 
											ri.getRobotNumberString(),
											ri.getRobotControlHostname() });
			displayInfoMsg(ri.getDisplayName(), str);
			setBusy(false);
			return;
		}
		debugPrint("propertiesButton_clicked(): ");
		PropertyDialog dlg = new PropertyDialog(getFrame());
		dlg.showObject(propObject);

		// SCSI info:
		PropertySheet ps = null;
		SCSIInfo scsiInfo = gdi.getSCSIInfo();
		if (scsiInfo != null) {
			ps = new PropertySheet();
			ps.showObject(scsiInfo);
			dlg.addTab(scsiInfo.getPropertySheetTabName(), ps);
		}

		/* For drives, add a tab with additional drive attributes (only if
		 * the drive has any), and a tab for multihosted drives.
		 */
		if (gdi instanceof DriveInfo) {
			DriveInfo drive = (DriveInfo)gdi;

			AdditionalDriveInfoSheet ts = new AdditionalDriveInfoSheet(this, drive);
			if (ts.driveHasAdditionalInfo())
				dlg.addTab(LocalizedConstants.LB_Additional_Information, ts);
			if (drive instanceof MultihostedDriveInfo)
				dlg.addTab(
					LocalizedConstants.CH_Multihost_Properties,
					new MHDrivePropertySheet(this, (MultihostedDriveInfo)gdi));
		}
		dlg.setLocationRelativeTo(getFrame());
		dlg.setVisible(true);

		// Edits reach the tree only when the dialog reports a save and gives back a history. The
		// node is the one selected before the dialog opened.
		if(dlg.saveChanges()) {
			PropertyChangeHistory history = dlg.getChangedValues();
			if (history != null) {
				tree_.setChangedValues(node, history);
			}
		}

		// The location is kept whether or not changes were saved.
		propertyLocation_ = dlg.getLocation();

		setBusy(false);
	}    //propertiesButton_clicked()

	/*
	 * Use the lock as a quick-and-dirty method of preventing double-clicks
	 * on the properties button from enabling multiple property sheets for
	 * a single icon
	 */
	private boolean busyState = false;
	private Object busyLock = new Object();
	/**
	 * Returns the state before the call and sets the new one under busyLock, so only the caller
	 * that saw false owns the sheet. For example, a second click while the sheet is open gets true
	 * back and is turned away.
	 */
	private boolean setBusy(boolean yesno) {
		boolean current;
		synchronized (busyLock) {
			current = busyState;
			busyState = yesno;
		}
		return current;
	}

	public Object getNextArgument() {
		if (Debug.doDebug(4) && devices_ != null) {
			for (Enumeration e = devices_.elements(); e.hasMoreElements();) {
				Object device = e.nextElement();
				if (device instanceof RobotInfo) {
					debugPrint("getNextArg(): ROBOT: " + device);
					debugPrint("getNextArg(): CHANGES: \n" + 
						((RobotInfo)device).getChangeHistory());
					DriveInfo[] rDrives = ((RobotInfo)device).getDriveInfo();
					if (rDrives != null && rDrives.length >= 1) {
						for (int i = 0; i < rDrives.length; i++) {
							if (rDrives[i] != null) {
								debugPrint("getNextArg(): ROBOT-DRIVE: " +
									rDrives[i]);
								debugPrint("getNextArg(): CHANGES: \n" + 
									rDrives[i].getChangeHistory());
							}
						}
					}
				} else if (device instanceof DriveInfo) {
					debugPrint("getNextArg(): DRIVE: " + device);
					debugPrint("getNextArg(): CHANGES: \n" + 
						((DriveInfo)device).getChangeHistory());
				}
			}
		}
		return devices_;
	}

	public int getNextPanel() {
		return DEV_WIZARD_PANEL_PROGRESS;
	}

    /**
    * Called upon exiting this WizardPanel.
    * Checks the settings prior to proceeding to the next page.
    */
    protected boolean continueToNextPanel(){
		// With no device list there is nothing to check or commit.
		if (devices_ == null)
			return true;
		// Order matters. A blocking error or a declined warning stops here, before the user is
		// asked to commit. After the commit the changes cannot be undone.
		if (invalidSettings())
			return false;

		/*
		 * If there are no enabled drives, warn but do allow the user to proceed:
		 */
		if ((getEnabledDrivesCount() < 1)
			&& !doProceed(LocalizedConstants.ERRORMSG_NO_ENABLED_DRIVES)) 
		{
			return false;
		}

		// Confirmation is asked only while the changes can still be cancelled. Otherwise the page
		// continues without asking.
		if(changesCanBeCancelled()) {
			// The dialog is built on first use and reused on later visits.
			if (doContinueDlg_ == null) {
				String s = vrts.LocalizedConstants.BT_Continue;
				String[] bStr = new String[2];
				bStr[0] = s;
				bStr[1] = vrts.LocalizedConstants.BT_Cancel;

				doContinueDlg_ =
					new AttentionDialog(
								getDialog(),
								LocalizedConstants.LB_Continue_and_commit_changes,
								getInfoImage(), /*icon*/
								bStr /*buttonTitles*/,
								vrts.LocalizedConstants.DG_Continue_qmark/*title*/);
				AttentionDialog.resizeDialog(doContinueDlg_);
				doContinueDlg_.pack();
			}
			doContinueDlg_.setVisible(true);
			// bResult is "from left" - "continue" at index 0, cancel at index 1:
			int bResult = doContinueDlg_.getSelectedButtonIndex();
			// Any answer other than Continue, including closing the dialog, keeps the user on this
			// page.
			if(bResult == 0) {
				// once changes are commited, they cannot be undone, even by cancel:
 				setCanUndoChanges(false);
			} else
				return false;
		}

		return true;
    } //continueToNextPanel()

	/**
	 * Gets the count of enabled drives as specified in the tree.
	 *
	 * @return the count of enabled drives
	 */
	private int getEnabledDrivesCount() {
		// A config status of 0 counts as enabled. For example, a robot with three drives of status
		// 0, 0 and 1, plus a standalone drive of status 1, gives 2. Null drive entries are
		// skipped.
		int count = 0;
		Enumeration e = devices_.elements();
		while (e.hasMoreElements()) {
			Object device = e.nextElement();
			if (device instanceof RobotInfo) {
				DriveInfo[] drives = ((RobotInfo)device).getDriveInfo();
				int nDrives = drives == null ? 0 : drives.length;
				for (int i = 0; i < nDrives; i++) {
					if (drives[i] == null) continue;
					if (drives[i].getConfigStatus() == DEVSTATUS_ENABLED)
						count++;
				}
			} else if (device instanceof DriveInfo) {
				if (((DriveInfo)device).getConfigStatus() == DEVSTATUS_ENABLED)
					count++;
			}
		}
		if (Debug.doDebug(4))
			debugPrint("getEnabledDrivesCount(): count = " + count);
		return count;
	}

	/**
	 * Checks the settings made in the tree. An enabled robot or drive
	 * without a type stops the configuration with an error message. Enabled
	 * robots without enabled drives and disabled robots with enabled drives
	 * are reported, and the user is asked whether to continue.
	 *
	 * @return true if there are some invalid states that need to be corrected
	 * before continuing committing the changes the user has made, false otherwise
	 */
	private boolean invalidSettings() {
		// Returns true at the first enabled robot or drive without a type, before any warning is
		// shown. The two warning lists are shown only after the whole device list has been
		// checked.
		Enumeration e = devices_.elements();
		Vector disabledRobotsWithEnabledDrives = new Vector(10);
		Vector robotsWithNoEnabledDrives = new Vector(10);

		while (e.hasMoreElements()) {
			Object device = e.nextElement();
			if (doDebug_) debugPrint("invalidSettings(): device: " +
				((GlobalDeviceInfo)device).getDeviceName());

			// Standalone drives are only checked through isInvalidDrive. That call may still add
			// their robot to the disabled-robot list.
			if (!(device instanceof RobotInfo)) {
				if (device instanceof DriveInfo) {
					if (isInvalidDrive((DriveInfo)device,
									   disabledRobotsWithEnabledDrives))
						return true;
				}
				continue;
			}

			RobotInfo robot = (RobotInfo)device;
			// an enabled robot must have a robot type:
			boolean doBalkOnNoDrives =
				robot.getConfigStatus() == DEVSTATUS_ENABLED;
			// A disabled robot may have no type. Only enabled robots are stopped here.
			if (doBalkOnNoDrives && robot.getRobotType() == null) {
				displayErrorMessage(
					format(LocalizedConstants.FMT_Must_specify_robot_type_for_robotArg,
					robot.getInquiryDisplayName()));
				return true;
			}
			int nEnabledDrives = 0;

			DriveInfo[] drives = robot.getDriveInfo();
			int nDrives = drives == null ? 0 : drives.length;
			for (int i = 0; i < nDrives; i++) {
				if (drives[i] == null) continue;

				 // the dr/robs don't match, or wrong dr. was fetched
				if (robot.getRobotNumber() !=
						drives[i].getRobotNumber())
					continue;
				// Only drives whose robot number matches this robot are validated and counted.
				if(isInvalidDrive(drives[i],
								  disabledRobotsWithEnabledDrives))
					return true;

				// count the enabled drives of this robot:
				if (drives[i].getConfigStatus() == DEVSTATUS_ENABLED) 
					nEnabledDrives++;
			}
			// An enabled robot with 0 enabled drives, or a disabled robot with 1 or more, is
			// collected for the prompt. contains() keeps a robot that isInvalidDrive already added
			// from being listed twice.
			if (doBalkOnNoDrives && nEnabledDrives < 1) {
				robotsWithNoEnabledDrives.add(robot);
			} else if (!doBalkOnNoDrives && nEnabledDrives > 0 
					&& !disabledRobotsWithEnabledDrives.contains(robot)) {
				disabledRobotsWithEnabledDrives.add(robot);
			}
		}

		if (Debug.doDebug(4))
			debugPrint("invalidSettings(): #enabled robots with no enabled drives = "
				+ robotsWithNoEnabledDrives.size()
				+ ", #disabled robots with enabled drives = "
				+ disabledRobotsWithEnabledDrives.size());
		/*
		 * Ask the user whether to continue if enabled robots have no enabled
		 * drives, or disabled robots have enabled drives.
		 */
		if (robotsWithNoEnabledDrives.size() > 0) {
			// Declining either prompt stops the move to the next page. Accepting both lets it go
			// on.
			String rel = getRobotList(robotsWithNoEnabledDrives);
			if (!doProceed(
					(Util.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES,
								 rel) +
					vrts.nbu.admin.LocalizedConstants.ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES2))) 
			{
				return true;
			}
		}

		if (disabledRobotsWithEnabledDrives.size() > 0) {
			String dis = getRobotList(disabledRobotsWithEnabledDrives);
			if (!doProceed(
					Util.format(LocalizedConstants.ERRORMSG_ROBDRIVES_WITH_DISABLED_ROBOT,
								dis))) 
			{
				return true;
			}
		}

		return false;
	}	//invalidSettings()

	/**
	 * Checks the specified drive for any possibly invalid states. A drive
	 * should have a type if it's enabled; it should belong to a non-disabled
	 * robot. 
	 *
	 * @param drive the suspect drive to check for invalid states
	 * @param disabledRobotsWithEnabledDrives a vector of disabled robots with
	 * 			at least one enabled drive. If this drive is enabled and
	 * 			belongs to a robot that is not enabled, that robot is added.
	 * @return boolean indicating whether this drive seems to have something
	 * wrong with it that will prevent the wizard from configuring all the drives
	 */
	private boolean isInvalidDrive(DriveInfo drive,
								   Vector disabledRobotsWithEnabledDrives) {
		// Null arguments are logged and treated as valid, so they never block the wizard.
		if (drive == null) {
			errorPrint("isInvalidDrive(): ERROR - drive is null");
			return false;
		}
		if (disabledRobotsWithEnabledDrives == null) {
			errorPrint("isInvalidDrive(): ERROR - disabledRobotsWithEnabledDrives is null");
			return false;
		}
		boolean doBalk =
			drive.getConfigStatus() == DEVSTATUS_ENABLED;
		if (doBalk && drive.getDriveType() == null) {
			displayErrorMessage(format(LocalizedConstants.FMT_Must_specify_drive_type_for_driveArg,
									   drive.getDriveName()));
			return true;
		}

		// remember the robot if this enabled drive belongs to a robot that is not enabled:
		GlobalDeviceInfo robot = drive.getRobotInfo();
		// A drive with no robot is only checked for its type.
		if (robot != null) {
			if (doBalk &&
				robot.getConfigStatus() != DEVSTATUS_ENABLED
					&& !disabledRobotsWithEnabledDrives.contains(robot)) 
			{
				disabledRobotsWithEnabledDrives.add(robot);
			}
		}
		return false;
	}	//isInvalidDrive()

	private boolean doProceed(String msg) {
		// The question about continuing is always added after a blank line.
		String lb =
			msg + "\n\n" 
				+ LocalizedConstants.ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE;
		return displayYesNoMessage(vrts.LocalizedConstants.DG_Continue_qmark, lb);
	}

	/**
	 * Get a string of the list of robots in the specified vector, separated
	 * by new lines, and suitable for Label
	 *
	 * @param vec 	the Vector of robots to put in the
	 *		string
	 */
	private String getRobotList(Vector vec) {
		if (vec == null) {
			return "";
		}
		// The buffer is pre-sized at 30 characters per robot. Entries that are null or not
		// RobotInfo are skipped, and an empty vector gives "".
		StringBuffer sb = new StringBuffer(vec.size() * 30);
		Object[] lbArgs = new Object[2];
		for (Enumeration r = vec.elements(); r.hasMoreElements();) {
			RobotInfo robot = null;
			try {
				robot = (RobotInfo)r.nextElement();
			} catch (ClassCastException cce) {
				cce.printStackTrace(Debug.out);
				continue;
			}
			if (robot == null) continue;

			// lbArgs is reused on every loop; that is safe only because Util.format reads it
			// before the next entry overwrites it.
			lbArgs[0] = new Integer(robot.getRobotNumber());
			lbArgs[1] = robot.getRobotTypeIdentifier().toUpperCase();
			sb.append("\t");
			sb.append(Util.format(LocalizedConstants.FMT_Robot_number_and_type,
								  lbArgs));
			// Lines are separated, not ended, by newlines. For two robots the result is
			// "\t<first>\n\t<second>", with no newline after the last.
			if (r.hasMoreElements())
				sb.append("\n");
		}
		return sb.toString();
	} //getRobotList()

	/*
	 * Changes can be cancelled only while undo is still possible and the
	 * device database, or at least some hosts' databases, were backed up.
	 */
	private boolean changesCanBeCancelled() {
		// once changes are commited, they cannot be undone, even by cancel:
		if (!getCanUndoChanges()) 
			return false;

		/* shortcut - if the entire db was backed up, then most likely the
			backed up hosts are all the device hosts anway */
		if(getGlobalDBBackedUp())
			return true;
		// otherwise, check again if we have anything in the vec:
		Vector vec = getBackedUpDBHosts();
		// An empty or null host list means there is nothing to restore, so cancelling cannot undo
		// changes.
		return vec != null && vec.size() > 0;
	}

	/**
	 * Display a yes/no type of message - see title and prompt more appropriate description
	 *
	 * @param title the title of the dialog box
	 * @param prompt the text to display in the dialog box itself (without a title)
	 * @return true if Yes was clicked, false otherwise (false is also the default)
	 */
	private boolean displayYesNoMessage(String title, String prompt){
		// A blank prompt never shows a dialog and counts as No.
		if (Util.isBlank(prompt)) {
			debugPrint("displayYesNoMessage(): ERROR - null/blank message; returning false.");
			return false;
		}
		String[] bStr = new String[2];
		bStr[0] = vrts.LocalizedConstants.BT_Yes;
		bStr[1] = vrts.LocalizedConstants.BT_No;

		AttentionDialog dlg = new AttentionDialog(getDialog(), prompt, bStr, title);
		AttentionDialog.resizeDialog(dlg);
		if (Debug.doDebug(4))
			debugPrint("displayYesNoMessage(): " + prompt);
		dlg.setVisible(true);

		int bIndex = dlg.getSelectedButtonIndex();
		// Unlike doContinueDlg_, this dialog is built and disposed on every call.
		dlg.dispose();
		dlg = null;
		// Only button 0, Yes, returns true. Every other result counts as No.
		return bIndex == 0;  // user chose Yes, return true
	}	//displayYesNoMessage()

	public boolean helpPageAvailableHere() {
		return true;
	}

    public HelpTopicInfo getHelpTopicInfo() {
		int helpPageType = 3;
		if (MOM.isBS())
			helpPageType = 1;
		// The help type is read only on the first call; later calls return the cached object even
		// if MOM.isBS() changes.
		if (helpTopicInfo_ == null)
				helpTopicInfo_ =
					new HelpTopicInfo(
							helpPageType, "MMDevWizTreeHelp", true);

		return helpTopicInfo_;
    }

    /**
     * Location of the properties dialog when it was last closed.
     */
   	private Point propertyLocation_;

	static class MHDrivePropertySheet
		extends JPanel
		implements LocalizedConstants
		{
		private final TreePage treePage;

		MHDrivePropertySheet(TreePage treePage, MultihostedDriveInfo mhdi) {
			this.treePage = treePage;
			MultilineLabel mhLabel = 
				new MultilineLabel(
					treePage.format(
						LocalizedConstants.FMT_MHDrive_PropSheet,
						mhdi.getDriveName()));

			// The image is static and loaded on first use, then shared by every multihost sheet.
			if (IMAGE_GFl_mhdrive == null)
				IMAGE_GFl_mhdrive =
					Util.getImage(LocalizedConstants.URL_GFl_mhdrive);
			LightImageCanvas mhImageCanvas =
				new LightImageCanvas(IMAGE_GFl_mhdrive, this);
			CommonTable mhTable = null;
			try {
				mhTable = CommonTable.getInstance();
				mhTable.setMultipleSelectionAllowed(false);
				String[] headers = { MMLocalizedConstants.CH_Device_Host,
									 MMLocalizedConstants.CH_DrivePath,
									 LocalizedConstants.CH_Port,
									 LocalizedConstants.CH_Bus,
									 LocalizedConstants.CH_Target,
									 LocalizedConstants.CH_LUN };
				mhTable.addColumnsRows(headers, 0);
				mhTable.setShowGrid(false);

				DriveSharingHostInfo dsh[] = mhdi.getDriveSharingHosts();
				int nDrives = dsh == null ? 0 : dsh.length;
				for (int j = 0; j < nDrives; j++) {
					if (dsh[j] == null) continue;
					// Each non-null sharing host adds one row of six cells, in header order. A
					// null dsh gives an empty table.
					Object[] row = new Object[6];
					row[0] = dsh[j].getHostname();
					row[1] = dsh[j].getDrivePath();
					SCSIInfo scsiInfo = dsh[j].getSCSIInfo();
					if (scsiInfo != null) {
						// port, bus, target, LUN:
						row[2] = scsiInfo.getPropertyValue(4);
						row[3] = scsiInfo.getPropertyValue(5);
						row[4] = scsiInfo.getPropertyValue(6);
						row[5] = scsiInfo.getPropertyValue(7);
					} else {
						// Blank cells keep the row six wide when a host has no SCSI info.
						row[2] = "";
						row[3] = "";
						row[4] = "";
						row[5] = "";
					}
					mhTable.addRowLast(row, true);
				}
				mhTable.autoAdjust();
			} catch (Exception cte) {
				// Failures are printed only at debug level 4. Rows added before the failure remain
				// in the table.
				if (Debug.doDebug(4))
					cte.printStackTrace(Debug.out);
			}

			// ============== layout 'this'
			setLayout(new GridBagLayout());
			constrain(mhImageCanvas, this, GridBagConstraints.NORTHWEST,
					  GridBagConstraints.NONE,
					  new Insets(8, 8, 8, 8), 0.0, 0.0,
					  1, 1);
			constrain(mhLabel, this, GridBagConstraints.NORTHWEST,
					  GridBagConstraints.HORIZONTAL, new Insets(8, 0, 8, 8), 0.0, 0.0,
					  GridBagConstraints.REMAINDER, 1);
			constrain(mhTable, this, GridBagConstraints.NORTHWEST,
					  GridBagConstraints.BOTH, new Insets(0, 8, 8, 8), 1.0, 1.0,
					  0, 0);
		}
	}	//class MHDrivePropertySheet

	static class AdditionalDriveInfoSheet
		extends JPanel
 	 	{
		private boolean additionalInfo_;
		private final TreePage treePage;
		public AdditionalDriveInfoSheet(TreePage tp, DriveInfo di) {
			super(new BorderLayout());
			this.treePage = tp;
			// additionalInfo_ becomes true only when at least one line is added; the caller adds
			// the tab only in that case.
			additionalInfo_ = false;

			setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

			JTextArea ta = new MultilineLabel();
			JScrollPane sp = new JScrollPane(ta);
			add(new CommonLabel(
					LocalizedConstants.LBc_Drive_Attributes), BorderLayout.NORTH);
			add(sp, BorderLayout.CENTER);

			if (di.isTapeAlertSupported()) {
				additionalInfo_ = true;
				ta.append(LocalizedConstants.LB_Drive_Supports_Tape_Alert);
				ta.append("\n");
			}
			if (di.isFastrax()) {
				additionalInfo_ = true;
				ta.append(LocalizedConstants.LB_Fastrax_Drive);
				ta.append("\n");
			}
		}   //AdditionalDriveInfoSheet ctor()

		/**
		 * False means the text area is empty, so the tab would show only its heading.
		 */
		public boolean driveHasAdditionalInfo() {
			return additionalInfo_;
		}
	}	//class AdditionalDriveInfoSheet
}	//class TreePage
