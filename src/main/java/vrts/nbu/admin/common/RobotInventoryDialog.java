/*
 * Builds and drives a non-modal dialog that runs inventory operations against a robot chosen from
 * a media manager's devices. The dialog has a media manager panel, a robot selection panel and a
 * five-tab pane (inventory, update options, barcode rules, media type mappings, media ID
 * generation). Button and check box events come back here and are routed by action command. Start,
 * Stop and Close only prepare the UI and then fire "start", "stop" or "close" through
 * fireActionPerformed for another object to act on. Output then arrives through the SRTListener
 * callbacks, which print to the inventory panel and restore the Start/Stop buttons. initialize
 * must run with a non-null media manager before Start or the rule dialogs are used, because
 * mediaManager_ is dereferenced there without a check.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.RobotInventoryAgent;

//
// The class represents the 'Robot Inventory' dialog.
//
final class RobotInventoryDialog extends CommonBaseDialog implements ActionListener, ItemListener, LocalizedConstants,
		SRTListener, MediaManagerConstants, RobotSelectionListener, vrts.nbu.admin.LocalizedConstants {
	private MediaManagerPanel mediaManagerPanel_;
	private RobotSelectionPanel robotSelectionPanel_;
	private RobotInventoryPanel inventoryPanel_;
	private BarcodeRulesPanel barcodeRulesPanel_;
	private UpdateOptionsPanel updateOptionsPanel_;
	private MappingsPanel mediaMappingsPanel_;
	private MediaIdGenerationPanel mediaIdGenerationPanel_;
	private CommonImageButton closeButton_;
	private JTabbedPane tabbedPane_;

	/**
	 * Set by each rule-button handler to that button's action command just before its sub-dialog
	 * opens, and read back through getOperation. It stays "" until the first rule action and keeps
	 * the last value afterwards.
	 */
	private String operation_ = "";
	private BarcodeRuleDialog barcodeDialog_;
	/**
	 * Created lazily on the first delete and then reused, so it may be null; hideDeleteDialog
	 * checks for that.
	 */
	private DeleteRuleDialog deleteRuleDialog_;
	private MediaIdGenerationDialog mediaIdGenerationDialog_;

	/**
	 * Null until initialize is given a media manager, and null again after a releasing
	 * initialize(null, ...). startButton_clicked, printInventoryHeader, the rule dialogs and
	 * refreshMediaIdGenerationData use it without a null check.
	 */
	private MediaManagerInfo mediaManager_ = null;
	/**
	 * Printed above and below each run's header, and once more by Done, so each run is framed in
	 * the results area.
	 */
	private String BORDER = "--------------------------------------------------------------------\n";

	/**
	 * These indices must match the addTab order in createMainPanel. The media ID generation tab is
	 * index 4 and has no constant; helpButton_clicked sends it to its default branch.
	 */
	private static int TAB_INDEX_ROBOT_INVENTORY = 0;
	private static int TAB_INDEX_UPDATE_OPTIONS = 1;
	private static int TAB_INDEX_BARCODE_RULES = 2;
	private static int TAB_INDEX_MEDIA_MAPPINGS = 3;

	private ActionListener actionListener_ = null;
	private DeviceMgmtInf deviceMgmtInf_ = null;

	/**
	 * The listener and device interface are stored before createMainPanel runs, because that
	 * method passes them to the robot selection panel and the rule sub-dialogs.
	 */
	public RobotInventoryDialog(DeviceMgmtInf dm, Frame parent, ActionListener listener) {
		super(parent, LocalizedConstants.DG_ROBOT_INVENTORY, false, listener);

		this.frame_ = parent;
		actionListener_ = listener;
		deviceMgmtInf_ = dm;

		setSize(getInsets().left + getInsets().right + 680, getInsets().top + getInsets().bottom + 680);

		JPanel dialogPanel = new JPanel(new BorderLayout(0, 8));
		dialogPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
		dialogPanel.add(createMainPanel(), BorderLayout.CENTER);

		setContentPane(dialogPanel);
	}

	/**
	 * Creates every subpanel and the two reusable rule dialogs, stacks the media manager panel,
	 * robot selection and tabs in a GridBagLayout above a right-aligned Close/Help row, and
	 * registers this dialog as the listener for all of their controls.
	 */
	private Component createMainPanel() {
		// Create all the dialog's subpanels

		robotSelectionPanel_ = new RobotSelectionPanel(deviceMgmtInf_, true);
		inventoryPanel_ = new RobotInventoryPanel();
		barcodeRulesPanel_ = new BarcodeRulesPanel();
		updateOptionsPanel_ = new UpdateOptionsPanel(this);
		mediaMappingsPanel_ = new MappingsPanel();
		mediaIdGenerationPanel_ = new MediaIdGenerationPanel();

		// Created once and reused for both new and change actions; the handlers re-initialize them
		// each time before showing.
		barcodeDialog_ = new BarcodeRuleDialog(this, actionListener_);
		mediaIdGenerationDialog_ = new MediaIdGenerationDialog(this, actionListener_);

		// Adjustments to individual panels
		tabbedPane_ = new JTabbedPane();
		tabbedPane_.addTab(LocalizedConstants.DG_ROBOT_INVENTORY, inventoryPanel_);
		tabbedPane_.addTab(LocalizedConstants.DG_UPDATE_OPTIONS, updateOptionsPanel_);
		tabbedPane_.addTab(LocalizedConstants.DG_BARCODE_RULES, barcodeRulesPanel_);
		tabbedPane_.addTab(LocalizedConstants.DG_MEDIA_TYPE_MAPPINGS, mediaMappingsPanel_);
		tabbedPane_.addTab(LocalizedConstants.DG_MEDIA_ID_GENERATION, mediaIdGenerationPanel_);
		tabbedPane_.setSelectedIndex(0);

		closeButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Close);
		closeButton_.setActionCommand("close");

		// Create button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));
		buttonPanel.add(closeButton_);
		// helpButton_ comes from the base dialog; this only places it next to Close.
		buttonPanel.add(helpButton_);

		mediaManagerPanel_ = new MediaManagerPanel();

		JPanel topLevelPanel = new JPanel();
		topLevelPanel.setLayout(new BorderLayout());

		JPanel workPanel = new JPanel();
		GridBagLayout bag = new GridBagLayout();
		workPanel.setLayout(bag);
		GridBagConstraints c = new GridBagConstraints();

		// REMAINDER gives each component its own row. The two top panels keep zero weight, and the
		// tabbed pane, added with weights of 1.0, takes all extra space when the dialog is
		// resized.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(8, 8, 0, 8);
		c.fill = GridBagConstraints.BOTH;
		bag.setConstraints(mediaManagerPanel_, c);
		workPanel.add(mediaManagerPanel_);

		bag.setConstraints(robotSelectionPanel_, c);
		workPanel.add(robotSelectionPanel_);

		c.insets = new Insets(0, 8, 0, 8);
		c.weighty = 1.0;
		c.weightx = 1.0;
		bag.setConstraints(tabbedPane_, c);
		workPanel.add(tabbedPane_);

		setLayout(new BorderLayout(0, 0));

		// Assemble all panels into one top-level container
		topLevelPanel.add(workPanel, BorderLayout.CENTER);
		topLevelPanel.add(buttonPanel, BorderLayout.SOUTH);

		// The update options and media type mappings tabs start disabled
		// for the initial showing of this dialog.
		tabbedPane_.setEnabledAt(TAB_INDEX_UPDATE_OPTIONS, false);
		tabbedPane_.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, false);

		// Hook up relationships between components of this dialog
		robotSelectionPanel_.addRobotSelectionListener(this);
		// The action commands the routing in actionPerformed depends on are set inside the panels,
		// not here.
		helpButton_.addActionListener(this);
		closeButton_.addActionListener(this);
		inventoryPanel_.startButton_.addActionListener(this);
		inventoryPanel_.stopButton_.addActionListener(this);
		inventoryPanel_.showCheckbox.addItemListener(this);
		inventoryPanel_.compareCheckbox.addItemListener(this);
		inventoryPanel_.previewCheckbox.addItemListener(this);
		inventoryPanel_.performCheckbox.addItemListener(this);
		barcodeRulesPanel_.addButton.addActionListener(this);
		barcodeRulesPanel_.changeButton.addActionListener(this);
		barcodeRulesPanel_.deleteButton.addActionListener(this);
		mediaIdGenerationPanel_.addButton_.addActionListener(this);
		mediaIdGenerationPanel_.changeButton_.addActionListener(this);
		mediaIdGenerationPanel_.deleteButton_.addActionListener(this);

		return topLevelPanel;
	}

	/**
	 * Called for both selection and deselection, and getStateChange is not read, so only the
	 * source's command matters. When the mode changes, the deselected and the newly selected
	 * buttons both pass through here, and the tab state is whatever the last event set. Preview
	 * and perform enable the update options tab; any other command disables it.
	 */
	public void itemStateChanged(ItemEvent e) {
		AbstractButton sourceButton = (AbstractButton) e.getSource();
		String cmd = sourceButton.getActionCommand();
		debugPrint("itemStateChanged(): cmd=" + cmd);

		boolean enable = false;

		if (cmd.equals("preview-robot-update") || cmd.equals("perform-robot-update")) {
			enable = true;
		}

		// Enable/Disable the tabpane containing UpdateOptionsPanel.java
		tabbedPane_.setEnabledAt(TAB_INDEX_UPDATE_OPTIONS, enable);

		// Assumes the selection panel hands out GlobalDeviceInfo instances; a different RobotInfo
		// subtype would fail this cast.
		GlobalDeviceInfo selectedRobot = (GlobalDeviceInfo) robotSelectionPanel_.getSelectedRobot();
		if (cmd.equals("perform-robot-update") || cmd.equals("preview-robot-update")) {
			// Here the empty-inport option qualifies for tld, tlm and tl8. robotSelectionChanged
			// enables it only for tld and tl8, so a newly selected tlm robot has it disabled until
			// the mode buttons fire again.
			if ((selectedRobot != null) && (selectedRobot.getRobotTypeIdentifier() != null) && (selectedRobot
					.getRobotTypeIdentifier().equals("tld") || selectedRobot.getRobotTypeIdentifier().equals("tlm")
					|| selectedRobot.getRobotTypeIdentifier().equals("tl8"))) {
				inventoryPanel_.emptyInportCheckbox.setEnabled(true);
			} else {
				inventoryPanel_.emptyInportCheckbox.setEnabled(false);
			}
		} else {
			inventoryPanel_.emptyInportCheckbox.setEnabled(false);
		}

	}

	/**
	 * The cast means any source that is not a CommonImageButton throws ClassCastException.
	 * "delete-barcode-rule" and "delete-gen-rule" both go to deleteRuleButton_clicked, which
	 * chooses its branch from the selected tab rather than from the command.
	 */
	public void actionPerformed(ActionEvent e) {
		String action = ((CommonImageButton) e.getSource()).getActionCommand();

		if (action.equals("help"))
			helpButton_clicked();
		else if (action.equals("close"))
			closeButton_clicked();
		else if (action.equals("start"))
			startButton_clicked();
		else if (action.equals("stop"))
			stopButton_clicked();
		else if (action.equals("new-barcode-rule"))
			newRuleButton_clicked();
		else if (action.equals("change-barcode-rule"))
			changeRuleButton_clicked();
		else if (action.equals("delete-barcode-rule"))
			deleteRuleButton_clicked();
		else if (action.equals("new-generation-rule"))
			newMediaGenButton_clicked();
		else if (action.equals("change-gen-rule"))
			changeMediaGenButton_clicked();
		else if (action.equals("delete-gen-rule"))
			deleteRuleButton_clicked();
		else
			debugPrint("actionPerformed(): ERROR - Command `" + action + "' not handled.");
	}

	/**
	 * With a null media manager this only clears the panels that hold data and returns. Otherwise
	 * it loads every tab and then fires a synthetic robot selection so Start, the mappings tab,
	 * empty-inport and update options match the initially selected robot.
	 */
	public void initialize(MediaManagerInfo mediaManager, HostInfo[] hosts, RobotInfo robot,
			BarcodeRuleInfo[] barcodeRules, String[][] generationRules, RobotInventoryAgent agent) {
		mediaManager_ = mediaManager;

		// Runs before the null test so the media manager panel is cleared in the release case too.
		mediaManagerPanel_.initialize(mediaManager_);

		// If no media manager specified, then this is a memory dereference and
		// return.
		if (mediaManager_ == null) {
			// Dereference everything for garbage collection
			debugPrint("initialize(): Releasing memory references...");

			// In the release case hosts and robot are passed as given; clearing them is up to the
			// caller.
			robotSelectionPanel_.initialize(mediaManager, hosts, robot);
			barcodeRulesPanel_.initialize(null, null);
			updateOptionsPanel_.initialize(null, null, null);

			return;
		}

		mediaMappingsPanel_.initialize(mediaManager_.getHostname());

		// The cast requires that the agent also be an Agent at runtime. The generation rules are
		// keyed by the agent's login server name, not by the media manager hostname.
		mediaIdGenerationPanel_.initialize(((Agent) agent).getLoginServerName(), generationRules);
		robotSelectionPanel_.initialize(mediaManager, hosts, robot);

		inventoryPanel_.initialize();
		barcodeRulesPanel_.initialize(mediaManager_.getHostname(), barcodeRules);
		updateOptionsPanel_.initialize(mediaManager_, null, agent);

		tabbedPane_.setSelectedIndex(TAB_INDEX_ROBOT_INVENTORY);

		// Reuses the normal listener path instead of duplicating its enable logic.
		RobotSelectionEvent e = new RobotSelectionEvent(this, robotSelectionPanel_.getSelectedRobot());
		robotSelectionChanged(e);
	}

	/**
	 * Only moves the selection panel; whether robotSelectionChanged follows depends on that panel
	 * firing its listeners.
	 */
	public void selectRobot(RobotInfo robot) {
		debugPrint("selectRobot(): " + robot);
		robotSelectionPanel_.selectRobot(robot);

	}

	public void closeButton_clicked() {
		// Pass the 'Close' button click event forward to external classes
		// so they can perform the actual 'Close' operation.
		fireActionPerformed("close");
	}

	/**
	 * Checks the mode and robot, switches the buttons into the running state, asks for
	 * confirmation when hosts differ, prints the header and fires "start". The run itself and its
	 * output come from outside, through AppendData and Done. rc is never changed, so the final log
	 * always shows 0.
	 */
	public void startButton_clicked() {
		String operation = inventoryPanel_.getSelectedInventory();
		int rc = 0;

		RobotInfo selectedRobot = robotSelectionPanel_.getSelectedRobot();

		// A null mode, an unrecognized mode or a missing robot returns before any UI change, so
		// Start stays enabled.
		if (operation != null) {
			// Is it an operation that require the "Cancel" feature?
			if (operation.equals("show-robot-contents") || operation.equals("compare-robot-contents")
					|| operation.equals("preview-robot-update") || operation.equals("perform-robot-update")) {
				if (selectedRobot == null) {
					debugPrint("startButton_clicked(): ERROR - Null robot.  Aborting operation.");
					return;
				}
			} else {
				debugPrint("startButton_clicked(): ERROR - Unknown inventory: " + operation + "  Aborting operation.");
				return;
			}
		} else {
			debugPrint("startButton_clicked(): ERROR - Unknown inventory: " + operation + "  Aborting operation.");
			return;
		}

		debugPrint("startButton_clicked(): " + operation + " of robot: " + selectedRobot);

		// Enable the "Cancel" feature.
		inventoryPanel_.stopButton_.setEnabled(true);
		inventoryPanel_.startButton_.setEnabled(false);

		// Give the user a Continue/Cancel prompt if the VM hostname and MM
		// hostname are different.
		String vmhost = selectedRobot.getVolumeDatabaseHost();
		String mmhost = mediaManager_.getHostname();
		// Show skips the check. For the other modes, a volume database host of "b" with media
		// manager host "a" brings up the Continue/Cancel prompt, and Cancel returns without a
		// header or event.
		if (!operation.equals("show-robot-contents") && !HostnameValidator.isSameHost(mmhost, vmhost)) {
			if (!proceedWithOperation(operation, mmhost, selectedRobot)) {
				// Restore the Start/Stop buttons.
				inventoryPanel_.stopButton_.setEnabled(false);
				inventoryPanel_.startButton_.setEnabled(true);

				return;
			}
		}

		// Output header information to the results panel
		if (operation.equals("show-robot-contents")) {
			printInventoryHeader(SHOW_CONTENTS, selectedRobot);
		} else if (operation.equals("compare-robot-contents")) {
			printInventoryHeader(COMPARE_CONTENTS, selectedRobot);
		} else if (operation.equals("preview-robot-update")) {
			printInventoryHeader(PREVIEW_UPDATE, selectedRobot);
		} else if (operation.equals("perform-robot-update")) {
			printInventoryHeader(PERFORM_UPDATE, selectedRobot);
		}

		// Fired only after the header is printed, so the header always appears above that run's
		// streamed output.
		fireActionPerformed("start");

		debugPrint("startButton_clicked():  Inventory started.  rc=" + rc);

	}

	public String getSelectedInventory() {
		return inventoryPanel_.getSelectedInventory();
	}

	public RobotInfo getSelectedRobot() {
		return robotSelectionPanel_.getSelectedRobot();
	}

	/**
	 * Returns "" unless the robot type is one of the five that robotSelectionChanged enables the
	 * mappings tab for. A robot must be selected, since robot and its type identifier are
	 * dereferenced unchecked.
	 */
	public String getMediaTypeMappings() {
		GlobalDeviceInfo robot = (GlobalDeviceInfo) getSelectedRobot();
		String mappings = "";
		String curRobotIdentifier = robot.getRobotTypeIdentifier();

		// only these robot types need mappings
		if (curRobotIdentifier.equals("acs") || curRobotIdentifier.equals("tlm") || curRobotIdentifier.equals("lmf")
				|| curRobotIdentifier.equals("rsm") || curRobotIdentifier.equals("tlh")) {

			mappings = mediaMappingsPanel_.getMappingOptions();
		}
		return mappings;
	}

	/**
	 * The empty-inport value is copied only while its check box is enabled. Otherwise the field
	 * keeps whatever the update options panel put in it, so a stale tick on a disabled box has no
	 * effect.
	 */
	public UpdateOptions getUpdateOptions() {
		UpdateOptions options = updateOptionsPanel_.getUpdateOptions();

		JCheckBox checkBox = inventoryPanel_.emptyInportCheckbox;

		if ((checkBox != null) && (checkBox.isEnabled())) {
			options.emptyInport_ = checkBox.isSelected();
		}

		return options;
	}

	//
	// This method prompts users to Continue/Cancel if they are
	// going to run a Compare/Update on a robot that is
	// controlled by a different Media Manager than the currently
	// selected Media Manager.
	//
	private boolean proceedWithOperation(String operation, String mediaManagerHost, RobotInfo robot) {
		// Shouldn't be able to get a null robot but just in case, continue
		if (robot == null) {
			debugPrint("proceedWithOperation(): ERROR - null RobotInfo arg.");
			return true;
		}

		String[] buttons = new String[2];
		buttons[0] = vrts.LocalizedConstants.BT_Continue;
		buttons[1] = vrts.LocalizedConstants.BT_Cancel;

		String VMhost = ((GlobalDeviceInfo) robot).getVolumeDatabaseHost();

		StringBuffer prompt = new StringBuffer(1000);
		String[] args = new String[6];
		// Fills the format placeholders: media manager host, robot as type(number), for example
		// "tld(0)", and the robot's volume database host.
		args[0] = mediaManagerHost;
		args[1] = ((GlobalDeviceInfo) robot).getRobotTypeIdentifier() + "("
				+ ((GlobalDeviceInfo) robot).getRobotNumber() + ")";
		args[2] = VMhost;

		// The prompt differs between a compare and an update.
		if (operation.equals("compare-robot-contents")) {
			prompt.append(vrts.LocalizedConstants.ST_Caution_exclamation);
			prompt.append("\n\n");
			prompt.append(
					Util.format(LocalizedConstants.FMT_RobotInventory_compare1_currentMMhostArg_robotArt_robotVMhostArg,
							args));
			prompt.append("\n\n");
			prompt.append(Util.format(LocalizedConstants.FMT_RobotInventory_compare2_robotVMhostArg, VMhost));
			prompt.append("\n\n");
			prompt.append(LocalizedConstants.ST_RobotInventory_text3);
			prompt.append("\n\n");
			prompt.append(Util.format(LocalizedConstants.FMT_RobotInventory_compare4_currentMMhostArg, mediaManagerHost));
			prompt.append("\n\n");

		} else { // It is an `Update`
			prompt.append(vrts.LocalizedConstants.ST_Warning_exclamation);
			prompt.append("\n\n");
			prompt.append(
					Util.format(LocalizedConstants.FMT_RobotInventory_update1_currentMMhostArg_robotArt_robotVMhostArg,
							args));
			prompt.append("\n\n");
			prompt.append(Util.format(LocalizedConstants.FMT_RobotInventory_update2_robotVMhostArg, VMhost));
			prompt.append("\n\n");
			prompt.append(LocalizedConstants.ST_RobotInventory_text3);
			prompt.append("\n\n");
			prompt.append(Util.format(LocalizedConstants.FMT_RobotInventory_update4_robotVMhostArg, VMhost));
			prompt.append("\n\n");
		}

		// Show Attention dialog, asking whether or not to proceed
		try {
			int selection;
			// Shown modally from setVisible, so getSelectedButtonIndex reads the user's choice
			// after it returns.
			AttentionDialog errDia = new AttentionDialog(this, prompt.toString(), buttons, 550, 150);
			debugPrint("proceedWithOperation(): show prompt: \n" + prompt.toString());

			errDia.setTitle(LocalizedConstants.DG_ROBOT_INVENTORY);
			errDia.setVisible(true);

			selection = errDia.getSelectedButtonIndex();

			errDia.dispose();
			errDia = null;

			// Index is zero-based with first button being [0]
			return (selection == 0) ? true : false;
		} catch (Exception exc) {
			exc.printStackTrace(Debug.out);
		}

		return true;
	}

	//
	// Depending on the operation selected (comparing, updating, etc.),
	// this method will output a header with the mode and timestamp displayed.
	//
	private void printInventoryHeader(int operationCode, RobotInfo robot) {
		if (robot == null)
			return;

		String timestamp = "";
		String robotLabel = "";
		String mmhost = "";
		String operation = "";

		// Retrieve timestamp (date && time)
		try {
			// If formatting fails the header keeps an empty timestamp line instead of aborting.
			timestamp = ResourceTranslator.formatDateTime();
		} catch (Exception e) {
			;
		}

		String[] args = new String[2];
		// For type "tld", number "0" on host "h1" this gives args ["TLD(0)", "h1"] for the robot
		// label format.
		args[0] = Util.nullToEmptyString(((GlobalDeviceInfo) robot).getRobotTypeIdentifier().toUpperCase()) + "("
				+ Util.nullToEmptyString(((GlobalDeviceInfo) robot).getRobotNumberString()) + ")";
		args[1] = Util.nullToEmptyString(robot.getRobotHostDisplayName());
		robotLabel = Util.format(LocalizedConstants.FMT_Robot_colon_typeArg_on_numberArg, args);

		// The line labelled as the volume database host is filled with the media manager's
		// hostname, not the robot's volume database host.
		mmhost = Util.format(LocalizedConstants.FMT_Volume_Database_Host_hostArg, mediaManager_.getHostname());

		// Determine which operation text to use
		switch (operationCode) {
		case SHOW_CONTENTS:
			operation = LocalizedConstants.ST_Operation_Inventory;
			break;
		case COMPARE_CONTENTS:
			operation = LocalizedConstants.ST_Operation_Compare_Robot_Contents;
			break;
		case PREVIEW_UPDATE:
			operation = LocalizedConstants.ST_Operation_Preview_of_Inventory_and_Update;
			break;
		case PERFORM_UPDATE:
			operation = LocalizedConstants.ST_Operation_Inventory_and_Update;
			break;
		}
		StringBuffer results = new StringBuffer(400);
		results.append(BORDER);
		results.append(timestamp);
		results.append("\n");
		results.append(robotLabel);
		results.append("\n");
		results.append(operation);
		results.append("\n");

		if (operationCode != SHOW_CONTENTS) { // The show/inventory mode does not print the
									// HOST name.
			results.append(mmhost);
			results.append("\n");
		}

		results.append(BORDER);

		inventoryPanel_.printToResults(results.toString());

	}

	// SRTListener interface support
	public void Starting(ServerRequestThread srt) {
		debugPrint("Starting(): Report generation starting...");
	}

	/**
	 * Each chunk goes to the results area as it arrives, so output builds up under the header
	 * printed by startButton_clicked.
	 */
	public void AppendData(ServerRequestThread srt, String data) {
		inventoryPanel_.printToResults(data);
	}

	/**
	 * Closes the run's frame with BORDER and puts Start/Stop back into the idle state, the same
	 * state stopButton_clicked sets.
	 */
	public void Done(ServerRequestThread srt) {
		debugPrint("Done(): Finished generating report.");

		inventoryPanel_.printToResults(BORDER);

		// Re-enable the "Start" feature for the inventory panel.
		inventoryPanel_.startButton_.setEnabled(true);
		inventoryPanel_.stopButton_.setEnabled(false);

	}

	/**
	 * The buttons are reset right after "stop" is fired, without waiting for Done.
	 */
	public void stopButton_clicked() {
		// Stop the current process that may be running inventory/update against
		// robot.
		debugPrint("stopButton_clicked():  Stopping current operation.");
		fireActionPerformed("stop");

		// Re-enable the "Start" feature for the inventory panel.
		inventoryPanel_.startButton_.setEnabled(true);
		inventoryPanel_.stopButton_.setEnabled(false);
	}

	public void okButton_clicked() {
	}

	/**
	 * helpServer is 2, or 0 when MOM.isBS() holds, and is passed straight to Util.showHelpTopic.
	 * Tab index 4 and any other index fall back to the inventory topic.
	 */
	protected void helpButton_clicked() {
		String helpTitle = null;
		String helpTopic;
		boolean fModal = true;
		int helpServer = 2;

		if (MOM.isBS()) {
			helpServer = 0;
		}

		switch (tabbedPane_.getSelectedIndex()) {
		case 0:
			debugPrint("helpButton_clicked():  Show inventory help");
			helpTopic = "MMInventoryHelp";
			break;

		case 1:
			debugPrint("helpButton_clicked():  Show update options help");
			helpTopic = "MMUpdateOptionsHelp";
			break;

		case 2:
			debugPrint("helpButton_clicked():  Show barcode rule help");
			helpTopic = "MMBarCodeRuleHelp";
			break;

		case 3:
			debugPrint("helpButton_clicked():  Show mappings help");
			helpTopic = "MMMappingsHelp";
			break;

		default:
			debugPrint("helpButton_clicked():  Show DEFAULT help");
			helpTopic = "MMInventoryHelp";
			break;
		}

		Util.showHelpTopic(helpServer, helpTopic, fModal, Util.getWindow(this));
	}

	//
	// Listener for the Robot Selection panel.
	//
	public void robotSelectionChanged(RobotSelectionEvent event) {
		RobotInfo newRobot = event.getRobot();
		String curRobotIdentifier;
		boolean enabled;

		debugPrint("robotSelectionChanged():  New robot is: " + newRobot);

		setWaitCursor(true);

		enabled = (newRobot == null ? false : true);

		// enable Start [robot inventory]
		inventoryPanel_.startButton_.setEnabled(enabled);

		if (enabled) {
			curRobotIdentifier = ((GlobalDeviceInfo) newRobot).getRobotTypeIdentifier();

			// Media type mappings tab visibility & Selection
			if (curRobotIdentifier.equals("acs")) {
				tabbedPane_.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
				mediaMappingsPanel_.showView(1);
			} else if (curRobotIdentifier.equals("tlh")) {
				tabbedPane_.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
				mediaMappingsPanel_.showView(2);
			} else if (curRobotIdentifier.equals("tlm")) {
				tabbedPane_.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
				mediaMappingsPanel_.showView(3);
			} else if (curRobotIdentifier.equals("lmf")) {
				tabbedPane_.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);

				mediaMappingsPanel_.showView(4);
			} else if (curRobotIdentifier.equals("rsm")) {
				tabbedPane_.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
				mediaMappingsPanel_.showView(5);
			} else {
				tabbedPane_.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, false);

				// If it is selected, then reset back to the first tab so
				// the user doesn't see the disabled version.
				if (tabbedPane_.getSelectedIndex() == TAB_INDEX_MEDIA_MAPPINGS) {
					tabbedPane_.setSelectedIndex(TAB_INDEX_ROBOT_INVENTORY);
				}
			}

			// Check robot type for Update Options && enable/disable features
			if ((curRobotIdentifier.equals("tld") || curRobotIdentifier.equals("tl8"))
					&& (inventoryPanel_.performCheckbox.isSelected() || inventoryPanel_.previewCheckbox.isSelected())) {
				inventoryPanel_.emptyInportCheckbox.setSelected(false);
				inventoryPanel_.emptyInportCheckbox.setEnabled(true);
			} else {
				inventoryPanel_.emptyInportCheckbox.setSelected(false);
				inventoryPanel_.emptyInportCheckbox.setEnabled(false);
			}
		}

		inventoryPanel_.startButton_.setEnabled(enabled);

		// Runs for null robots too, so the update options panel always reflects the current
		// selection.
		updateOptionsPanel_.initialize(newRobot);

		setWaitCursor(false);
	}

	/**
	 * A second click while the dialog is open is ignored, which leaves operation_ unchanged. It is
	 * set before the dialog shows so the result handler can read which action it serves.
	 */
	public void newRuleButton_clicked() {
		if (barcodeDialog_.isShowing()) {
			return;
		}

		operation_ = "new-barcode-rule";
		debugPrint("newRuleButton_clicked():  Showing 'New Barcode Rule' dialog...");
		barcodeDialog_.initialize(mediaManager_);
		barcodeDialog_.setVisible(true);
	}

	public void newMediaGenButton_clicked() {
		if (mediaIdGenerationDialog_.isShowing()) {
			return;
		}

		operation_ = "new-generation-rule";
		debugPrint("newGenerationButton_clicked():  Showing 'New Media ID Generation' dialog...");
		mediaIdGenerationDialog_.initialize(mediaManager_);
		mediaIdGenerationDialog_.setVisible(true);
	}

	/**
	 * Only the first selected row is used, with its first three columns passed to the dialog.
	 * operation_ is set before the empty-selection check, so it still reads "change-gen-rule" when
	 * nothing opens.
	 */
	public void changeMediaGenButton_clicked() {
		if (mediaIdGenerationDialog_.isShowing()) {
			return;
		}

		operation_ = "change-gen-rule";
		debugPrint("changeGenerationButton_clicked():  Showing 'Change Media ID Generation' dialog...");

		String[][] selectedRules = mediaIdGenerationPanel_.getSelectedRows();
		if (selectedRules.length < 1) {
			debugPrint("changeGenerationButton_clicked():  No row was selected for the change...");
			return;
		}

		mediaIdGenerationDialog_.initialize(mediaManager_, selectedRules[0][0], selectedRules[0][1],
				selectedRules[0][2]);
		mediaIdGenerationDialog_.setVisible(true);
	}

	/**
	 * @return Returns the robot number chosen in MediaIdGenerationDialog
	 */
	public int getRobotNumberSpinner() {
		return mediaIdGenerationDialog_.getRobotNumberSpinner();
	}

	/**
	 * @return Returns the Barcode length chosen by user in MediaIdGenerationDialog
	 */
	public int getBarcodeLength() {
		return mediaIdGenerationDialog_.getBarcodeLength();
	}

	/**
	 * @return Returns the Media ID Generation Rule.
	 */

	public String getMediaIdGenRule() {
		return mediaIdGenerationDialog_.getMediaIdGenRule();
	}

	/**
	 * No selection check is made here; whatever the panel returns for the selected rule goes to
	 * the dialog.
	 */
	public void changeRuleButton_clicked() {
		if (barcodeDialog_.isShowing()) {
			return;
		}

		operation_ = "change-barcode-rule";
		debugPrint("changeRuleButton_clicked(): Showing 'Change Barcode Rule' dialog...");
		barcodeDialog_.initialize(mediaManager_, barcodeRulesPanel_.getSelectedBarcodeRule());
		barcodeDialog_.setVisible(true);

	}

	public String getOperation() {
		return operation_;
	}

	/**
	 * Builds the confirmation list from the current tab. On the barcode tab it lists each selected
	 * rule's tag and stops if the selection is null. On any other tab it adds a header line and
	 * then one "robot number<TAB>barcode length" line per selected row; for example, rows
	 * {{"1","6",...}} give ["<header>", "1\t6"]. That branch has no empty check, so with no rows
	 * the dialog lists only the header.
	 */
	public void deleteRuleButton_clicked() {
		String[] body;

		if (tabbedPane_.getSelectedIndex() == TAB_INDEX_BARCODE_RULES) {
			operation_ = "delete-barcode-rule";
			BarcodeRuleInfo[] rules = barcodeRulesPanel_.getSelectedBarcodeRules();
			if (rules == null) {
				debugPrint("deleteRuleButton_clicked(): ERROR - Remove button clicked but no rules selected");
				return;
			}

			body = new String[rules.length];
			for (int i = 0; i < rules.length; i++)
				body[i] = rules[i].getTag();
		} else {
			// Got the selected rows to remove
			operation_ = "delete-gen-rule";
			String[][] selectedRules = mediaIdGenerationPanel_.getSelectedRows();

			body = new String[selectedRules.length + 1];
			body[0] = vrts.nbu.admin.LocalizedConstants.CH_Robot_number + " "
					+ LocalizedConstants.CH_Barcode_length;

			for (int i = 0; i < selectedRules.length; i++) {
				body[i + 1] = selectedRules[i][0] + "\t" + selectedRules[i][1];
			}
		}

		// Created on first use and reused for both rule types; initialize and setTitle refresh it
		// each time.
		if (deleteRuleDialog_ == null) {
			deleteRuleDialog_ = new DeleteRuleDialog(this, actionListener_);
		}

		deleteRuleDialog_.initialize(body);

		// Uses the same tab test as above, so the title always matches the list that was built.
		if (tabbedPane_.getSelectedIndex() == TAB_INDEX_BARCODE_RULES) {
			deleteRuleDialog_.setTitle(LocalizedConstants.DG_DELETE_BARCODE_RULES);
		} else {
			deleteRuleDialog_.setTitle(LocalizedConstants.DG_DELETE_GENERATION_RULES);
		}

		debugPrint("proceedWithDelete(): Showing confirmation dialog to delete " + body.length + " rules...");
		deleteRuleDialog_.setVisible(true);
	}

	public void hideBarcodeDialog() {
		barcodeDialog_.setVisible(false);
	}

	public void hideDeleteDialog() {
		// Guard needed because the dialog exists only after the first delete.
		if (deleteRuleDialog_ == null)
			return;

		deleteRuleDialog_.setVisible(false);
	}

	public void hideMediaIdGenerationDialog() {
		mediaIdGenerationDialog_.setVisible(false);
	}

	public BarcodeRuleInfo getBarcodeRule() {
		return barcodeDialog_.getBarcodeRule();
	}

	public BarcodeRuleInfo[] getBarcodeRules() {
		return barcodeRulesPanel_.getSelectedBarcodeRules();
	}

	protected void refreshBarcodeTableData(BarcodeRuleInfo[] info) {
		barcodeRulesPanel_.display(info);
	}

	public String[][] getSelectedMediaIdGenerationRules() {
		return mediaIdGenerationPanel_.getSelectedRows();
	}

	/**
	 * Rekeys the generation panel by the media manager hostname, whereas initialize keys it by the
	 * agent's login server name.
	 */
	protected void refreshMediaIdGenerationData(final String[][] mediaGenRules) {
		mediaIdGenerationPanel_.initialize(mediaManager_.getHostname(), mediaGenRules);
	}

}
