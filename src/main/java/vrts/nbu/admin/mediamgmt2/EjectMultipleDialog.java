/*
 * Shows the tapes queued for ejection from a robotic library, lets the user start the eject, then
 * polls its progress until it is complete or cancelled. initialize reads a VolumeAgentInfo
 * snapshot, classifies the robot type with setCustomize and builds the content with
 * createMainPanel. Because the table, combo box and labels exist only after that, initialize must
 * run before the dialog is used. ejectButton_clicked hands the request to the EjectMultipleInf
 * callback and starts a repeating timer whose ticks run performEjectPolling. The public
 * updateEjectStatus records table rows, port state and completion in shared flags, and the next
 * tick acts on them.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;

/**
 * One actionPerformed serves both the buttons and the poll timer.
 */
public class EjectMultipleDialog extends CommonBaseDialog implements LocalizedConstants, MediaManagerMgmtConstants, ActionListener {

  private MultilineLabel descriptionLabel_;
  private JLabel ejectLabel_;
  JTextArea errorTextArea_;
  JScrollPane errorTextAreaScrollPane_;
  JTabbedPane tabbedPane_;
  MediaManagerInfo mediaManagerInfo_;
  public CommonImageButton ejectButton_;
  MultilineLabel ejectMultilineLabel_ = new MultilineLabel(3, 30);

  LightComboBox capComboBox_;
  JPanel confirmPanel_;
  CommonTable mediaIdTable_ = null;
  CommonAnimateImageButton animImage_ = null;

  /**
   * Created in the constructor but idle until an eject starts; once started, each tick calls
   * performEjectPolling.
   */
  Timer ejectTimer_;

  boolean isEjectInProgress_ = false;
  boolean isEjectComplete_ = false;
  boolean ejectCompleteError_ = false;
  EjectMultipleInf ejectMultipleInf_ = null;
  /**
   * Set by updateEjectStatus when the access port reports Full, and cleared by the next timer tick
   * once the user's answer has been acted on.
   */
  boolean isMailslotFull_ = false;
  /**
   * The user's answer to the remove-media prompt, which picks continueAction or abortAction on the
   * next tick.
   */
  boolean continue_ = false;

  JPanel mainPanel_;

  String customRobotType_ = null;
  String customAccessPort_ = null;
  String customAP_ = null;
  /**
   * Stays 0 when the robot type matches none of the four names; the dialog then takes the same
   * non-cap layout and the cap-less eject call as TL8/TLD.
   */
  int ejectType_ = 0;
  private static final int TYPE_ACS = 1;
  private static final int TYPE_TL8_TLD = 2;
  private static final int TYPE_TLH = 3;
  private static final int TYPE_TLM = 4;

  /**
   * 10 seconds becomes a 10000 ms timer period.
   */
  private final int DELAY_SECONDS = 10;

  public EjectMultipleDialog(EjectMultipleInf ejectMultipleInf, Frame parentFrame, ActionListener listener) {

    super(parentFrame, listener);
    setTitle(DG_Eject_Volumes);
    ejectMultipleInf_ = ejectMultipleInf;
    setSize(getInsets().left + getInsets().right+ 375,
            getInsets().top + getInsets().bottom + 480);

    // This dialog has an "Eject" button where "OK" is usual, so create one:
    ejectButton_ = new CommonImageButton(LocalizedConstants.BT_Eject);
    ejectButton_.setName("eject");
    ejectButton_.addActionListener(this);

    //timer to start in 10 seconds
    int delayInMillis = DELAY_SECONDS * 1000;
    ejectTimer_ = new Timer(delayInMillis,this);
    // Setting the initial delay equal to the period makes the first poll come 10 seconds after
    // start; coalescing merges ticks that queue up while the event thread is busy.
    ejectTimer_.setInitialDelay(delayInMillis);
    ejectTimer_.setCoalesce(true);

    mainPanel_ = new JPanel(new BorderLayout(0, 8));
    mainPanel_.setBorder(new EmptyBorder(8, 8, 8, 8));
    // The cancel and help buttons are inherited from CommonBaseDialog.
    mainPanel_.add(createButtonPanel(new CommonImageButton[] { ejectButton_, cancelButton_, helpButton_ }), BorderLayout.SOUTH);
    setContentPane(mainPanel_);

    setHelpTopicInfo("MMEjectVoumesHelp");
  }

  /**
   * Reads ejectType_ and the custom port strings, so it is only meaningful after setCustomize has
   * run.
   */
  private JPanel createMainPanel() {
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());

    //Message box
    ejectMultilineLabel_ = new MultilineLabel(3, 30);
    ejectMultilineLabel_.setText(ST_Confirm_media_eject_instructions);
    confirmPanel_ = new JPanel();
    animImage_ = new CommonAnimateImageButton(GF_tape_eject_anim, "", 32, 32, 27, 6, 1);
    JPanel animImagePanel = new JPanel(new BorderLayout(5, 5));
    animImagePanel.add(animImage_, BorderLayout.CENTER);
    confirmPanel_.setLayout(new BorderLayout(2, 2));
    confirmPanel_.add(ejectMultilineLabel_, BorderLayout.CENTER);
    confirmPanel_.add(animImagePanel, BorderLayout.WEST);


    // Positional format arguments are the robot type, the short port name and the full port name.
    String[] fmtArgs = new String[] { customRobotType_, customAP_, customAccessPort_ };
    if (ejectType_ == TYPE_ACS) {
      descriptionLabel_ = new MultilineLabel(Util.format(FMT_The_ACS_robotic_library, fmtArgs));
    } else if (ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM) {
      descriptionLabel_ = new MultilineLabel(Util.format(FMT_The_TLH_TLM_robotic_library, fmtArgs));
    } else {
      descriptionLabel_ = new MultilineLabel(Util.format(FMT_The_robotic_library, fmtArgs));
    }
    descriptionLabel_.setSize(300, 1);

    //Access port combo box
    ejectLabel_ = new JLabel(Util.format(FMT_Eject_all_tapes, customAccessPort_));
    capComboBox_ = new LightComboBox();

    //table
    mediaIdTable_ = null;
    // If creating the table throws, the exception is logged, the field stays null and the column
    // setup is skipped.
    try {
      mediaIdTable_ = CommonTable.getInstance();
    } catch (Exception e) {
      e.printStackTrace();
      debugPrint("CONSTRUCTOR: ERROR - Unable to create table.");
    }

    if (mediaIdTable_ != null) {
      mediaIdTable_.setShowGrid(false);
      mediaIdTable_.setRowSelectionAllowed(false);
      String[] mediaIdCols = new String[] {
          vrts.nbu.LocalizedConstants.CH_Media_ID, LocalizedConstants.CH_Location,
          vrts.nbu.LocalizedConstants.CH_Status
      };
      mediaIdTable_.addColumns(mediaIdCols);
    }

    //error panel
    errorTextArea_ = new JTextArea("", 7, 10);
    errorTextArea_.setEditable(false);
    errorTextAreaScrollPane_ = new JScrollPane(errorTextArea_);
    tabbedPane_ = new JTabbedPane();
    tabbedPane_.add(LB_Tapes, mediaIdTable_);
    tabbedPane_.add(LB_Errors, errorTextAreaScrollPane_);

    GUIHelper.addTo(mainPanel, confirmPanel_, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 5, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
    GUIHelper.addTo(mainPanel, descriptionLabel_, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 5, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);

    // Only ACS, TLH and TLM robots let the user pick an access port; for other types the label and
    // combo box are never added.
    if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM) {
      GUIHelper.addTo(mainPanel, ejectLabel_, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
          new Insets(8, 8, 8, 8), 1.0, 1.0, GridBagConstraints.REMAINDER, 1);
      GUIHelper.addTo(mainPanel, capComboBox_, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
          new Insets(8, 8, 8, 8), 1.0, 1.0, GridBagConstraints.REMAINDER, 1);
    }

    GUIHelper.addTo(mainPanel, tabbedPane_, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 8, 8, 8),
        1.0, 1.0, GridBagConstraints.REMAINDER, 1);
    return mainPanel;
  }

  public void initialize(MediaManagerInfo info, VolumeAgentInfo volumeAgentInfo) {

    String[] volumeNames = volumeAgentInfo.getVolumeNames();
    String[] volumeLocations = volumeAgentInfo.getLocations();
    String[] volumeStatus = volumeAgentInfo.getStatus();
    String[] mediaCaps = volumeAgentInfo.getCaps();
    String[] errors = volumeAgentInfo.getErrors();
    String defaultMediaCap = volumeAgentInfo.getDefaultCap();
    boolean enableOK = volumeAgentInfo.getEjectBoolean();
    String robotType = volumeAgentInfo.getRobotType();
    boolean isCap = volumeAgentInfo.getIsCap();

    // This must come before createMainPanel, which branches on the ejectType_ that it sets.
    setCustomize(robotType, isCap);
    mainPanel_.add(createMainPanel(), BorderLayout.CENTER);

    mediaManagerInfo_ = info;
    isEjectInProgress_ = false;
    ejectCompleteError_ = false;
    if (info == null) {
      errorPrint("initialize(): ERROR - null MediaManagerInfo arg.");
    }
    setTitle(DG_Eject_Volumes);

    tabbedPane_.setSelectedComponent(mediaIdTable_);
    mediaIdTable_.removeRows();
    errorTextArea_.setText("");
    isEjectComplete_ = false;

    //show error
    if (errors != null) {
      for (int i = 0; i < errors.length; i++) {
        errorTextArea_.append(errors[i] + "\n");
      }
      ejectMultilineLabel_.setText(ST_Errors_encountered_during_pre_checks);
      tabbedPane_.setSelectedComponent(errorTextAreaScrollPane_);
    }

    // The agent's flag sets the starting state; missing volumes, or missing caps on a cap-type
    // robot, then disable the button.
    ejectButton_.setEnabled(enableOK);

    if (volumeNames != null) {
      for (int loop = 0; loop < volumeNames.length; loop++) {
        if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM) {
          mediaIdTable_.addRowLast(new String[] { volumeNames[loop], volumeLocations[loop], volumeStatus[loop] },
              true);
        } else {
          // For non-cap robots the location is shown as a slot label plus the number, with a blank
          // status.
          mediaIdTable_.addRowLast(new String[] { volumeNames[loop], ST_Slot + volumeLocations[loop], " " }, true);
        }
      }
    } else {
      ejectButton_.setEnabled(false);
    }

    capComboBox_.removeAllItems();
    if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM) {

      if (mediaCaps != null) {
        for (int i = 0; i < mediaCaps.length; i++) {
          capComboBox_.addItem(mediaCaps[i]);
        }

          if (defaultMediaCap != null)
            capComboBox_.setSelectedItem(defaultMediaCap);
      } else {
        ejectButton_.setEnabled(false);
      }
    }
    // pack resizes the dialog to its preferred size, overriding the size set in the constructor.
    pack();
  }

  /**
   * Replaces the table and cap list only when the matching array is non-null; the error text is
   * cleared on every call and refilled from errors.
   */
  public void updateEjectStatus(String[] volumeNames, String[] volumeLocations, String[] volumeStatus, String[] mediaCaps, String[] errors, boolean isComplete) {

    errorTextArea_.setText("");

    tabbedPane_.setSelectedComponent(mediaIdTable_);


    if (volumeNames != null) {
      mediaIdTable_.removeRows();
      for (int loop = 0; loop < volumeNames.length; loop++) {
        mediaIdTable_.addRowLast(new String[] { volumeNames[loop], volumeLocations[loop], volumeStatus[loop] }, true);
      }
    }

    //the status entry after the last volume reports whether the access port is full
    if (volumeStatus != null && volumeNames != null && volumeStatus[volumeNames.length] != null
        && volumeStatus[volumeNames.length].equals("Full")) {

      isMailslotFull_ = true;
      // The prompt is answered here, but continueAction or abortAction only runs on the next timer
      // tick.
      continue_ = displayYesNoMessage(DG_Eject_Volumes, STq_Remove_ejected_media_from_the_media_access_port);

    } else {
      isMailslotFull_ = false;
    }

    if (mediaCaps != null) {
      capComboBox_.removeAllItems();
      for (int i = 0; i < mediaCaps.length; i++) {
        capComboBox_.addItem(mediaCaps[i]);
      }
    }

    if (errors != null) {
      for (int i = 0; i < errors.length; i++) {
        errorTextArea_.append(errors[i] + "\n");
      }
      tabbedPane_.setSelectedComponent(errorTextAreaScrollPane_);
      if (isComplete) {
        // Once set, this stays true until the next initialize, so a later clean update still adds
        // the error note to the completion message.
        ejectCompleteError_ = true;
      }
    }

    isEjectComplete_ = isComplete;

    // TLH is left out here; its successful request closes the dialog straight away in
    // ejectButton_clicked.
    if ((ejectType_ == TYPE_TL8_TLD || ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLM) && isEjectComplete_) {
      isEjectInProgress_ = false;
    }

  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (!visible) {
      // Hiding the dialog drops the MediaManagerInfo reference until initialize supplies a new
      // one.
      mediaManagerInfo_ = null;
    }
  }

  public void actionPerformed(ActionEvent actionEvent) {

    // The timer check must come first: the timer is not a Component, so the cast below would fail
    // for it.
    if (actionEvent.getSource() instanceof Timer) {
      performEjectPolling();
      return;
    }

    // Buttons are told apart by component name; "eject" is set in the constructor, and any other
    // unmatched name is only logged.
    String cmd = ((Component) (actionEvent.getSource())).getName();

    if (cmd.equals("eject")) {
      ejectButton_clicked();
    } else if (cmd.equals("CANCEL")) {
      cancelButton_clicked();
    } else {
      debugPrint("actionPerformed(): ERROR - Command `" + cmd + "' not handled.");
    }
  }

  /**
   * Each tick handles at most one thing, in this order: a pending full-port answer, then
   * completion, otherwise one poll request.
   */
  protected void performEjectPolling() {

    if (isMailslotFull_) {
      isMailslotFull_ = false;
      // The timer and animation pause while the continue or abort callback runs, then restart so
      // that polling resumes.
      animImage_.stop();
      ejectTimer_.stop();
      if (continue_) {
        ejectMultipleInf_.continueAction();
      } else {
        ejectMultipleInf_.abortAction();
      }
      animImage_.start();
      ejectTimer_.start();
      return;

    }
    // Completion stops the timer for good and shows the finish message; the TLM variant has its
    // own wording, and a latched error adds a note.
    if (isEjectComplete_) {
      isEjectInProgress_ = false;
      animImage_.stop();
      ejectTimer_.stop();
      if (ejectType_ == TYPE_TLM) {
        ejectMultilineLabel_.setText(Util.format(FMT_The_eject_operation_is_complete_TLM, customAccessPort_));
      } else {
        ejectMultilineLabel_.setText(Util.format(FMT_The_eject_operation_is_complete, customAccessPort_));
      }
      if (ejectCompleteError_) {
        ejectMultilineLabel_.append(MMLocalizedConstants.ST_The_eject_operation_has);
      }
      return;
    }

    ejectMultipleInf_.pollingAction();

  }

  protected void cancelButton_clicked() {
    // The timer stops first so that no poll tick fires while the confirmation prompt is open.
    animImage_.stop();
    ejectTimer_.stop();

    boolean cancel = true;
    if (isEjectInProgress_) {
      // Only an eject in progress needs confirmation; ACS finishes the request with
      // completeRequestAction, while other types abort.
      cancel = confirmCancelAction(customAccessPort_);
      if (cancel) {
        if (ejectType_ == TYPE_ACS) {
          ejectMultipleInf_.completeRequestAction();
        } else {
          ejectMultipleInf_.abortAction();
        }
      }
    }

    if (cancel) {
      debugPrint("cancelButton_clicked(): User cancelled eject operation.");
      super.cancelButton_clicked();
      fireActionPerformed("CANCEL");
    } else {
      // If the user declines, the animation and polling restart where they stopped.
      animImage_.start();
      ejectTimer_.start();
    }
  }

  /**
   * Left empty because the Eject button takes the place of OK.
   */
  protected void okButton_clicked() {
  }

  protected void ejectButton_clicked() {

    // The button is disabled at once, so a second click cannot send a duplicate request.
    ejectButton_.setEnabled(false);
    animImage_.start();
    if (ejectType_ == TYPE_TLM) {
      ejectMultilineLabel_.setText(Util.format(FMT_Sending_media_eject_requests_TLM, customAccessPort_));
    } else {
      ejectMultilineLabel_.setText(Util.format(FMT_Sending_media_eject_requests, customAccessPort_));
    }
    if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM) {
      // ejectAction returns whether the request started; cap-type robots pass the chosen port
      // name.
      isEjectInProgress_ = ejectMultipleInf_.ejectAction((String)capComboBox_
          .getSelectedItem());

    } else {
      isEjectInProgress_ = ejectMultipleInf_.ejectAction();

    }
    if (ejectType_ == TYPE_TLH) {
      // A successful TLH request closes the dialog with no polling; the flag is cleared first so
      // cancelButton_clicked skips its confirmation and abort.
      if (isEjectInProgress_) {
        isEjectInProgress_ = false;
        cancelButton_clicked();
      }
      return;
    }

    if (isEjectInProgress_) {
      // TL8/TLD polls once immediately; other types wait for the first tick ten seconds later.
      if (ejectType_ == TYPE_TL8_TLD) {
        ejectMultipleInf_.pollingAction();
      }
      ejectTimer_.start();
    } else {
      animImage_.stop();
    }
  }

  /**
   * robotType must be non-null, since equalsIgnoreCase is called on it; an unmatched name leaves
   * ejectType_ unchanged.
   */
  protected void setCustomize(String robotType, boolean isCap) {

    customRobotType_ = robotType;
    customAccessPort_ = (isCap) ? ST_Cartridge_Access_Port : ST_Media_Access_Port;
    customAP_ = (isCap) ? ST_CAP : ST_MAP;
    if (robotType.equalsIgnoreCase("acs")) {
      ejectType_ = TYPE_ACS;
    } else if (robotType.equalsIgnoreCase("tld") || robotType.equalsIgnoreCase("tl8")) {
      ejectType_ = TYPE_TL8_TLD;
    } else if (robotType.equalsIgnoreCase("tlh")) {
      ejectType_ = TYPE_TLH;
    } else if (robotType.equalsIgnoreCase("tlm")) {
      ejectType_ = TYPE_TLM;
    }

  }

  private boolean confirmCancelAction(String robot) {

    // The boolean returned is taken as the user's choice to go ahead with the cancel.
    return displayYesNoMessage(ST_Cancel_media_eject, Util.format(FMT_Terminating_the_eject, robot),
        1);
  }
}
