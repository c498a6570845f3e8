/*
 * Shows a dialog where the user picks one drive from a six-column table and one of three
 * radio-button operations: clean the drive, change its cleaning frequency with a spinner, or reset
 * its mount time. initialize sets the server banner, resets the choice and spinner, then fills the
 * table through initTable and preselects the named drive. Table selection enables or disables the
 * buttons, and each button change reloads the spinner from the selected row's frequency cell.
 * Callers read the result through getOperation, getFrequency and getDriveName. After the first
 * Apply, a Swing timer calls actionPerformed every 30 seconds until OK or Cancel stops it.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceManagerConstants;
import vrts.nbu.admin.common.ServerBannerPanel;

final class DriveCleaningDialog extends CommonBaseDialog implements ItemListener, LocalizedConstants, DeviceManagerConstants, ActionListener, TableSelectionListener {
    /**
     * Spinner settings.
     */
    static final int FREQ_INITVAL = 10;
    /**
     * Bounds and start value for changeFreqSpinner; FREQ_INITVAL (10) is also set by initialize
     * and used by updateCleanFreqSpinner when the selected row has no readable frequency.
     */
    static final int FREQ_INCR = 1;
    static final int FREQ_WIDTH = 10;
    static final int FREQ_MIN = 0;
    static final int FREQ_MAX = 9999;
    /**
     * Table area in pixels. The constructor sizes the dialog to insets plus 550 + 75 = 625 wide and
     * 200 + 250 = 450 high.
     */
    private static final int TABLE_HEIGHT = 200;
    private static final int TABLE_WIDTH = 550;
    private ServerBannerPanel masterServerPanel_;
    private JPanel driveCleaningPanel_;
    /**
     * Groups the three radio buttons so at most one is selected, which lets getOperation return a
     * single code.
     */
    private ButtonGroup checkboxGroup_;
    private JPanel cleanDrivePanel_;
    private JPanel changeFreqPanel_;
    private JPanel resetMountTimePanel_;
    private JRadioButton cleanDriveCheckbox_;
    private JRadioButton changeFreqCheckbox_;
    private JRadioButton resetMountTimeCheckbox_;
    private JPanel driveTablePanel_;
    private CommonTable driveTable_;
    private CommonNumberSpinner changeFreqSpinner_;
    private ActionListener actionListener_ = null;
    /**
     * Refresh timer; it is non-null only from the first Apply until OK or Cancel, and the null
     * check in applyButton_clicked keeps repeated Apply clicks from starting a second timer.
     */
    private Timer timer_ = null;
    private static final int DELAY_SECONDS = 30;

    /**
     * Builds the whole component tree once; table rows and selections are set later by initialize,
     * which can be called again to refill the dialog.
     */
    public DriveCleaningDialog(Frame frame, ActionListener actionListener) {
        super(frame, actionListener);
        setTitle(LocalizedConstants.DG_DRIVE_CLEANING);
        frame_ = frame;
        this.actionListener_ = actionListener;
        setSize(getInsets().left + getInsets().right + TABLE_WIDTH + 75, getInsets().top + getInsets().bottom + TABLE_HEIGHT + 250);
        JPanel contentPanel = new JPanel(new BorderLayout(8, 8));
        contentPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        contentPanel.add(this.createMainPanel(), "Center");
        contentPanel.add(createButtonPanel(true, true), "South");
        setContentPane(contentPanel);
    }

    /**
     * Call after construction; the choice and spinner are reset to clean drive and 10 first, and
     * the table is filled last.
     */
    public void initialize(String masterServerName, String driveName, String[][] driveRows) {
        this.cleanDriveCheckbox_.setSelected(true);
        this.masterServerPanel_.setMasterServerName(masterServerName);
        this.changeFreqSpinner_.setCurrentValue(FREQ_INITVAL);
        this.initTable(driveName, driveRows);
    }

    private Component createMainPanel() {
        this.masterServerPanel_ = new ServerBannerPanel();
        // The spinner starts disabled because clean drive is the default choice; only
        // itemStateChanged and checkboxesEnabled turn it on, and only while change frequency is
        // selected.
        this.changeFreqSpinner_ = new CommonNumberSpinner(FREQ_INITVAL, FREQ_INCR, FREQ_WIDTH);
        this.changeFreqSpinner_.setMinimumValue(FREQ_MIN);
        this.changeFreqSpinner_.setMaximumValue(FREQ_MAX);
        this.changeFreqSpinner_.setEnabled(false);
        this.driveCleaningPanel_ = new JPanel();
        this.driveCleaningPanel_.setLayout(new StackLayout(1));
        this.checkboxGroup_ = new ButtonGroup();
        this.cleanDrivePanel_ = new JPanel();
        this.cleanDrivePanel_.setLayout(new StackLayout(0));
        this.cleanDriveCheckbox_ = new JRadioButton(LocalizedConstants.LB_Clean_Drive, true);
        this.checkboxGroup_.add(this.cleanDriveCheckbox_);
        this.cleanDriveCheckbox_.addItemListener(this);
        this.cleanDrivePanel_.add(this.cleanDriveCheckbox_, "Top Left");
        this.changeFreqPanel_ = new JPanel();
        this.changeFreqPanel_.setLayout(new StackLayout(0));
        this.changeFreqCheckbox_ = new JRadioButton(LocalizedConstants.LB_Change_Cleaning_Frequency, true);
        this.checkboxGroup_.add(this.changeFreqCheckbox_);
        this.changeFreqCheckbox_.addItemListener(this);
        this.changeFreqPanel_.add(this.changeFreqCheckbox_, "Top Left");
        this.changeFreqPanel_.add(this.changeFreqSpinner_, "Top Left");
        this.resetMountTimePanel_ = new JPanel();
        this.resetMountTimePanel_.setLayout(new StackLayout(0));
        this.resetMountTimeCheckbox_ = new JRadioButton(LocalizedConstants.LB_Reset_Mount_Time, true);
        this.checkboxGroup_.add(this.resetMountTimeCheckbox_);
        this.resetMountTimeCheckbox_.addItemListener(this);
        this.resetMountTimePanel_.add(this.resetMountTimeCheckbox_, "Top Left");
        // Each button was created selected, but ButtonGroup.add deselects a selected button when
        // the group already has a selection, so the first-added clean button is the one left
        // selected; this call restates that.
        this.cleanDriveCheckbox_.setSelected(true);
        this.driveCleaningPanel_.add(this.cleanDrivePanel_, "Top Left Wide");
        this.driveCleaningPanel_.add(this.changeFreqPanel_, "Top Left Wide");
        this.driveCleaningPanel_.add(this.resetMountTimePanel_, "Top Left Wide");
        // Row arrays given to initTable follow this column order: getDriveName reads column 0 and
        // updateCleanFreqSpinner reads column 3, the frequency.
        String[] columnHeaders = new String[]{vrts.nbu.admin.common.LocalizedConstants.CH_Drive_Name, vrts.nbu.LocalizedConstants.CH_Type, LocalizedConstants.CH_Mount_Time, vrts.nbu.LocalizedConstants.CH_Frequency, LocalizedConstants.CH_Last_Cleaned, vrts.nbu.LocalizedConstants.CH_Comment};

        // A failure here is only logged, so the rest of the dialog is still built.
        try {
            this.driveTable_ = CommonTable.getInstance();
            this.driveTable_.setShowGrid(false);
            // Single selection means getSelectedRow names the one drive the operation applies to.
            this.driveTable_.setMultipleSelectionAllowed(false);
            this.driveTable_.addColumnsRows(columnHeaders, 0);
            this.driveTable_.addSelectionListener(this);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            Debug.println("CONSTRUCTOR: ERROR - Unable to create table.");
        }

        this.driveTablePanel_ = new JPanel();
        this.driveTablePanel_.setLayout(new BorderLayout());
        this.driveTablePanel_.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(8, 8, 8, 8)));
        this.driveTablePanel_.add(new JLabel(LocalizedConstants.LB_Drive_Cleaning_Information), "North");
        this.driveTablePanel_.add(this.driveTable_, "Center");
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.add(this.masterServerPanel_, "North");
        topPanel.add(this.driveCleaningPanel_, "Center");
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(topPanel, "North");
        mainPanel.add(this.driveTablePanel_, "Center");
        return mainPanel;
    }

    public int getFrequency() {
        return this.changeFreqSpinner_.getCurrentValue();
    }

    /**
     * Codes 0, 1 and 2 stand for clean, change frequency and reset mount time, in the same order
     * as the button array in actionPerformed; -1 means no button is selected.
     */
    public int getOperation() {
        if (this.cleanDriveCheckbox_.isSelected()) {
            return 0;
        } else if (this.changeFreqCheckbox_.isSelected()) {
            return 1;
        } else {
            return this.resetMountTimeCheckbox_.isSelected() ? 2 : -1;
        }
    }

    /**
     * Returns null when no row is selected or when reading column 0 of the selected row fails.
     */
    public String getDriveName() {
        int selectedRow = this.driveTable_.getSelectedRow();
        if (selectedRow < 0) {
            return null;
        } else {
            String driveName = null;

            try {
                driveName = this.driveTable_.getValueAt(selectedRow, 0);
            } catch (Exception e) {
                Debug.println("Could not get selected cell when OK pressed.");
            }

            return driveName;
        }
    }

    /**
     * Swing sends an event for the deselected button and another for the newly selected one, so
     * this runs twice per switch; each run reloads the spinner from the selected row, discarding
     * any unapplied spinner edit, then enables it only for change frequency.
     */
    public void itemStateChanged(ItemEvent event) {
        this.updateCleanFreqSpinner();
        if (this.changeFreqCheckbox_.isSelected()) {
            this.changeFreqSpinner_.setEnabled(true);
        } else {
            this.changeFreqSpinner_.setEnabled(false);
        }

    }

    /**
     * With no row selected the operation buttons and spinner are disabled, so an operation can
     * only be chosen for a selected drive.
     */
    public void selectionChanged() {
        if (this.driveTable_.getSelectedRow() < 0) {
            this.checkboxesEnabled(false);
        } else {
            this.checkboxesEnabled(true);
        }

    }

    /**
     * The spinner is reloaded first, then enabled only when the buttons are enabled and change
     * frequency is selected; disabling leaves the buttons' selection as it was.
     */
    private void checkboxesEnabled(boolean enabled) {
        this.cleanDriveCheckbox_.setEnabled(enabled);
        this.changeFreqCheckbox_.setEnabled(enabled);
        this.resetMountTimeCheckbox_.setEnabled(enabled);
        this.updateCleanFreqSpinner();
        if (enabled && this.changeFreqCheckbox_.isSelected()) {
            this.changeFreqSpinner_.setEnabled(true);
        } else {
            this.changeFreqSpinner_.setEnabled(false);
        }

    }

    /**
     * Reads the frequency text from column 3 of the selected row: for "25" the spinner shows 25,
     * while no selected row, an empty cell or non-numeric text throws and falls back to
     * FREQ_INITVAL, 10.
     */
    void updateCleanFreqSpinner() {
        Object unused = null;

        try {
            int selectedRow = this.driveTable_.getSelectedRow();
            String frequencyText = this.driveTable_.getValueAt(selectedRow, 3);
            Integer frequency = new Integer(frequencyText);
            this.changeFreqSpinner_.setCurrentValue(frequency);
        } catch (Exception e) {
            this.changeFreqSpinner_.setCurrentValue(FREQ_INITVAL);
            Debug.println("Could not get selected cell.");
        }

    }

    /**
     * Replaces all rows with the non-null entries of driveRows and selects the row whose first
     * cell equals driveName, or row 0 if none does; with a null driveRows the buttons are disabled
     * instead.
     */
    public void initTable(String driveName, String[][] driveRows) {
        int selectedIndex = 0;
        if (driveName == null) {
            // Replacing null avoids calling equals on a null name below.
            driveName = new String("");
        }

        try {
            this.driveTable_.removeRows();
            if (driveRows != null) {
                // rowIndex counts only rows actually added, so it matches table positions when
                // null entries are skipped: for [A, null, B] and driveName B, i is 2 but the
                // selected index is 1. If several rows match, the last one wins.
                int rowIndex = 0;
                for(int i = 0; i < driveRows.length; ++i) {
                    if (driveRows[i] != null) {
                        this.driveTable_.addRowLast(driveRows[i], true);
                        if (driveName.equals(driveRows[i][0])) {
                            selectedIndex = rowIndex;
                        }
                        ++rowIndex;
                    }
                }

                this.driveTable_.setRowSelectionInterval(selectedIndex, selectedIndex);
            } else {
                this.checkboxesEnabled(false);
            }
        } catch (Exception e) {
            // Any failure while loading leaves the buttons and spinner disabled.
            this.checkboxesEnabled(false);
            e.printStackTrace(Debug.out);
            Debug.println("ERROR - Unable to set drive info.");
        }

    }

    public void okButton_clicked() {
        // Stopping the timer before firing OK keeps a pending refresh from running after OK has
        // been handled.
        if (this.timer_ != null) {
            this.timer_.stop();
            this.timer_ = null;
        }

        debugPrint("okButton_clicked()");
        fireOkButtonClicked();
    }

    public void helpButton_clicked() {
        int helpType = 2;
        if (MOM.isBS()) {
            helpType = 0;
        }

        Util.showHelpTopic(helpType, "MMDriveCleaningHelp", true, Util.getWindow(this));
    }

    public void applyButton_clicked() {
        // The first refresh comes one full period after Apply because the initial delay equals the
        // period, and coalescing merges ticks that queue up while the event thread is busy into
        // one.
        if (this.timer_ == null) {
            // refresh every 30 seconds after an apply
            int delay = 30000;
            this.timer_ = new Timer(delay, this);
            this.timer_.setInitialDelay(delay);
            this.timer_.setCoalesce(true);
            this.timer_.start();
        }

        debugPrint("applyButton_clicked()");
        fireApplyButtonClicked();
    }

    protected void cancelButton_clicked() {
        // The timer is stopped before the base class handles cancel, so no refresh fires
        // afterwards.
        if (this.timer_ != null) {
            this.timer_.stop();
            this.timer_ = null;
        }

        super.cancelButton_clicked();
    }

    /**
     * Only timer ticks are handled; the dialog registers itself as the timer's listener in
     * applyButton_clicked.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof Timer) {
            // The refresh reloads the drives through initialize, and the operation and frequency
            // chosen since are set again.
            int operation = this.getOperation();
            int frequency = this.getFrequency();
            fireActionPerformed("drive-cleaning");
            // The array order matches getOperation's codes. Selecting the button triggers
            // itemStateChanged, which reloads the spinner from the table, so the saved frequency
            // must be set after this line, not before.
            new JRadioButton[]{this.cleanDriveCheckbox_, this.changeFreqCheckbox_, this.resetMountTimeCheckbox_}[operation].setSelected(true);
            this.changeFreqSpinner_.setCurrentValue(frequency);
        }

    }
}
