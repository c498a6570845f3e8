package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.icache.StorageUnitDataI;

/**
 * The user interface used to edit schedule attributes. This is displayed
 * in a {@link BackupPolicyEditDialog dialog}.
 * @see BackupPolicyEditDialog
 */
public class EditSchedulePanel extends ClassVariableEditPanel implements
    ScheduleEditor,
    LocalizedString, BackupPoliciesConstants,
    NBUHelpConstants,
    ClassVariableEditPanel.MultipleCopiesConfigurationConsumer {

    public static int HIGH_PRI_DEBUG_LEVEL = 8;
    public static int MED_PRI_DEBUG_LEVEL = 16;

    /**
     * The dialog mode.
     */
    private int dialogMode;

    /**
     * Low limit for the MPX spin box.
     */
    private static int MPX_MIN = 1;

    /**
     * High limit for the MPX spin box.
     */
    private static int MPX_MAX = 32;

    /**
     * The increment value for the MPX spin box.
     */
    private static int MPX_INC = 1;

    /**
     * The number of columns in the MPX spin box.
     */
    private static int MPX_COL = 2;

    /**
     * Shared zero-length results for the date and day getters when a feature is off; a zero-length
     * array holds nothing to change, so one instance serves every call.
     */
    private static Date[] EMPTY_DATE_ARRAY = new Date[0];
    private static short[] EMPTY_SHORT_ARRAY = new short[0];
    private static int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * Property name fired when the selected schedule type changes.
     */
    public static final String SELECTED_SCHEDULE_TYPE_CHANGED =
        "selectedScheduleType";

    /**
     * Property name fired when the calendar enabled state changes.
     */
    public static final String CALENDAR_ENABLED_STATE_CHANGED =
        "calendarEnabledState";

    /**
     * The type of schedule currently in effect.
     */
    private int selectedScheduleType = -1;

    /**
     * String representations of supported schedule types.
     */
    private ScheduleTypeStrings scheduleTypes = null;

    /**
     * The retention levels assigned to multiple backup copies.
     */
    private int retentionLevels[] = null;

    /**
     * Hold value for retention level, used in
     * setEnabledRetentionLevel().
     */
    private int saveRetentionLevel = -1;

    /**
     * The storage units originally supplied to
     * setCopyDestinationOptions().
     */
    private String originalStorageUnits[] = null;

    /**
     * The volume pool names originally supplied to
     * setCopyDestinationOptions().
     */
    private String originalVolumePools[] = null;

    /**
     * The tab holding the component of the last input error.
     */
    private Component lastErrorComponentTab = null;

    /**
     * The listener for the {@link #storageUnitCheckbox} and
     * {@link #volumePoolCheckbox} checkboxes.
     */
    private CheckboxListener checkboxListener = new CheckboxListener();

    /**
     * The schedule name validator.
     */
    private ScheduleNameValidator scheduleNameValidator =
        new ScheduleNameValidator();

    /// Top level GUI components.

    /**
     * The tabbed pane.
     */
    private CommonTabbedPane tabbedPane;

    /**
     * The preferred size for the tabbed pane.
     */
    private Dimension tabbedPanePreferredSize = null;

    /** The attributes tab. */
    private JPanel attributesPanel;

    /**
     * Tab for creating schedule start windows.
     */
    private EditScheduleWindowPanel startWindowPanel;

    /**
     * Tab for select dates to exclude from the schedule.
     */
    private EditScheduleExcludeDatesPanel excludeDatesPanel;

    /**
     * Tab for user input of calendar scheduling.
     */
    private EditScheduleCalendarPanel calendarPanel;

    /**
     * Represents a calendar based schedule.
     */
    private JNICalendarSchedule sigSchedule;

    /**
     * The original exclude dates. Save these for comparison and
     * rollback purposes.
     */
    private Date[] originalExcludeDates;

    /**
     * The original include dates. Save these for comparison and
     * rollback purposes.
     */
    private Date[] originalIncludeDates;

    /**
     * The original days of week. Save these for comparison
     * and rollback purposes.
     */
    private short[] originalDaysOfWeek;

    /**
     * The original days of month. Save these for comparison
     * and rollback purposes.
     */
    private int[] originalDaysOfMonth;

    /**
     * Used to restore calendar schedule selections when the calendar
     * tab is removed and later added again.
     */
    private JNICalendarSchedule saveCalendarChanges;

    /// General tab components.

    /**
     * Schedule name label.
     */
    private CommonLabel nameLabel;

    /**
     * Type of backup label.
     */
    private CommonLabel backupTypeLabel;

    /**
     * Retention level label.
     */
    private CommonLabel retentionLabel;

    /**
     * Schedule name field.
     */
    private DefaultTextField nameField;

    /**
     * Backup type combo-box.
     */
    private LightComboBox backupTypeComboBox;

    /**
     * Retention level combo box.
     */
    private RetentionLevelComboBox retentionComboBox;

    /**
     * Backup scheduling option selector.
     */
    private ScheduleOptionSelector scheduleOptionSelector;

    /// Destination tab components.

    /**
     * Override storage unit checkbox.
     */
    private JCheckBox storageUnitCheckbox;

    /**
     *  Storage unit combo box.
     */
    private InnerStorageUnitComboBox storageUnitComboBox;

    /**
     * Override volume pool checkbox.
     */
    private JCheckBox volumePoolCheckbox;

    /**
     * Volume Pool combo box
     */
    private InnerVolumePoolComboBox volumePoolComboBox;

    /**
     * Scheduled MPX label.
     */
    private CommonLabel mpxLabel;

    /**
     * Scheduled MPX spin box.
     */
    private CommonNumberSpinner mpxSpinner;

    /**
     * Constructor.
     * @param mode the dialog mode.
     * @param view the
     * {@link BackupPolicyEditDialog dialog's} BackupPoliciesView.
     * @param volumePoolListProvider the list provider for volume pool
     * names.
     */
    public EditSchedulePanel(int mode, BackupPoliciesView view,
        VolumePoolListProvider volumePoolListProvider) {

        super(view, volumePoolListProvider);
        this.dialogMode = mode;
        setLayout(new BorderLayout(0, 0));
        setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));

        // Create the tabbed pane.

        tabbedPane = new ExtendedTabbedPane(this);
        add(BorderLayout.CENTER, tabbedPane);

        attributesPanel = new AttributesPanel(this);
        // Two equal columns: the general panel is added first and goes on the left, the
        // destination panel on the right.
        attributesPanel.setLayout(new GridLayout(1, 2));
        tabbedPane.addTab(TAB_ATTRIBUTES,
            Icons.SCHEDULE_ATTRIBUTES_ICON, attributesPanel);

        startWindowPanel = new EditScheduleWindowPanel();
        tabbedPane.addTab(TAB_SCHED_START_WINDOW,
            Icons.SCHEDULE_START_WINDOW_ICON, startWindowPanel);

        // One schedule object is shared by the exclude dates panel, the calendar panel and the
        // getters below. setCalendarTabVisible(false) later swaps it for a new instance.
        sigSchedule = SigScheduleUI.createJSchedule();

        excludeDatesPanel = new EditScheduleExcludeDatesPanel();
        excludeDatesPanel.setSchedule(sigSchedule);
        // The Exclude Dates tab is added before the Calendar tab; addExcludeDatesTab() keeps that
        // order on later re-adds by inserting in front of the calendar tab.
        addExcludeDatesTab(); // add the tab

        calendarPanel = new EditScheduleCalendarPanel();
        calendarPanel.setSchedule(sigSchedule);
        addCalendarTab(); // add the tab

        // Save the preferred size for the tabbed pane.

        tabbedPanePreferredSize = tabbedPane.getPreferredSize();

        JPanel generalPanel = new JPanel(new GridBagLayout());
        attributesPanel.add(generalPanel);

        JPanel destinationHolder = new JPanel(new GridBagLayout());
        attributesPanel.add(destinationHolder);

        // Layout the General tab components.

        int row = 0;

        // Schedule name.

        nameLabel = new CommonLabel(NAME_LABEL);
        addTo(generalPanel, nameLabel, 0, row++, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(10, 10, 0, 5), 0);

        nameField = new DefaultTextField(10);
        nameLabel.setLabelFor(nameField);

        addTo(generalPanel, nameField, 0, row++, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 5), 0);

        // Glue weights 0.2 and 0.2 plus 0.6 for the option selector share the spare height, adding
        // up to 1.0.
        addTo(generalPanel, Box.createVerticalGlue(), 0, row++, 1, 1,
            1.0, 0.2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL,
            new Insets(5, 0, 0, 0), 0);

        // Backup type combo-box.

        backupTypeLabel = new CommonLabel(TYPE_OF_BACKUP_LABEL);
        addTo(generalPanel, backupTypeLabel, 0,row++, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 5), 0);

        backupTypeComboBox = new LightComboBox();
        backupTypeLabel.setLabelFor(backupTypeComboBox);
        addTo(generalPanel, backupTypeComboBox, 0, row++, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 5), 0);

        addTo(generalPanel, Box.createVerticalGlue(), 0, row++, 1, 1,
            1.0, 0.2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL,
            new Insets(5, 0, 0, 0), 0);

        // Scheduling options.

        scheduleOptionSelector = new ScheduleOptionSelector(this);
        addPanelPropertyChangeListener(scheduleOptionSelector);
        addTo(generalPanel, scheduleOptionSelector, 0, row++, 1, 1,
            1.0, 0.6, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(5, 10, 10, 5), 0);

        // Layout the Destination tab components.

        addTo(destinationHolder, getDestinationPanel(), 0, 0,
            1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(10, 5, 10, 10), 0);

        // Add listeners.

        // Set default button.

        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                processTabChange();
            }
        });

        // The storage unit combo box and both override checkboxes exist only after
        // getDestinationPanel() has run above. Registering these listeners any earlier would
        // dereference null fields.
        backupTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelectedScheduleType(getScheduleType());
            }
        });

        // getStorageUnit() is null unless the override checkbox is checked, so an unchecked
        // override publishes null as the selected storage unit.
        storageUnitComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelectedStorageUnit(getStorageUnit());
            }
        });

        storageUnitCheckbox.addItemListener(checkboxListener);
        volumePoolCheckbox.addItemListener(checkboxListener);

        // Disable components until a class is selected.

        scheduleOptionSelector.setEnabled(false);
        // Everything stays disabled until setClassVariables() supplies a class and rules and a
        // schedule type change re-enables the controls.
        setEnabledMPX(false);
        setEnabledRetentionLevel(false);
        setEnabledStorageUnit(false);
    }

    /**
     * Override addNotify() to set initial focus in schedule dialog.
     */
    public void addNotify() {
        super.addNotify();
        BackupPolicyEditDialog dialog =
            (BackupPolicyEditDialog) getParentDialog();
        // The parent dialog must be a BackupPolicyEditDialog; the name field gets focus when it
        // opens.
        dialog.wantsFocusOnOpen = nameField;
    }

    /**
     * Extends JPanel to identify the panel tab.
     */
    private static class AttributesPanel extends JPanel
        implements EditScheduleTabPanel {

        private final EditSchedulePanel owner;

        private AttributesPanel(EditSchedulePanel owner) {
            super();
            this.owner = owner;
        }

        public String getHelpID() {
            String id = "BPMSchedulesHelp";
            BackupPolicyEditDialog parentDialog = (BackupPolicyEditDialog)
                owner.getParentDialog();
            // Dialog mode 1 uses the attributes help topic; all other modes use the general
            // schedules topic.
            if (parentDialog.getDialogMode() == 1) {
                id = "BPMScheduleAttributesHelp";
            }
            return (id);
        }

        public void tabToFront() {
        }

    }

    /**
     * Extends CommonTabbedPane so that the tabbed pane never reports
     * a preferred size smaller than the one saved at construction.
     */
    private static class ExtendedTabbedPane extends CommonTabbedPane {

        private final EditSchedulePanel owner;

        private ExtendedTabbedPane(EditSchedulePanel owner) {
            super();
            this.owner = owner;
        }

        /**
         * Override the regular getPreferredSize() to keep the larger
         * of the saved and the current preferred size.
         *
         * @return the preferred size for the tabbed pane.
         */
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            // Keeps the preferred size from shrinking when the calendar or exclude dates tab is
            // removed. Example: saved 500x400, current 450x420, result 500x420. Before the
            // constructor stores the size, the field is null and the plain size is used.
            if (owner.tabbedPanePreferredSize != null &&
                (owner.tabbedPanePreferredSize.width > size.width ||
                owner.tabbedPanePreferredSize.height > size.height)) {
                size = new Dimension(
                    Math.max(owner.tabbedPanePreferredSize.width,
                    size.width),
                    Math.max(owner.tabbedPanePreferredSize.height,
                    size.height));
            }
            return size;
        }
    }

    /**
     * Processes tab change event.
     */
    private void processTabChange() {
        BackupPolicyEditDialog dialog =
            (BackupPolicyEditDialog) getParentDialog();
        // Every component added to tabbedPane must implement EditScheduleTabPanel, or this cast
        // fails.
        dialog.setDefaultButton();
        EditScheduleTabPanel tab = (EditScheduleTabPanel)
            tabbedPane.getSelectedComponent();
        tab.tabToFront();
    }

    /**
     * Overrides ClassVariableEditPanel.requestLastErrorFocus().
     * Requests focus for the last component associated with an error.
     * Note: The last component was set as part of a validation.
     */
    public void requestLastErrorFocus() {
        // The error's tab is selected before super moves focus, because a component on a hidden
        // tab cannot take focus. The field is cleared so a later call does not jump back to a
        // stale tab.
        if (lastErrorComponentTab != null) {
            tabbedPane.setSelectedComponent(lastErrorComponentTab);
            lastErrorComponentTab = null;
        }
        super.requestLastErrorFocus();
    }

    /**
     * Resets the panel.
     */
    public void reset() {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "reset()");
        }
        super.reset();

        // Clear calendar attributes.

        saveCalendarChanges = null;
        // Null originals make every have*Changed method report false once its feature is off.
        originalExcludeDates = null;
        originalIncludeDates = null;
        originalDaysOfWeek = null;
        originalDaysOfMonth = null;
        try {
            sigSchedule.ResetAll();
        }
        catch (NullPointerException e) {
            // Just in case the schedule reference becomes null.
            // ... do nothing.
        }

        // Clear destination attributes.

        storageUnitComboBox.setSelectedItem("");
        // "" selects the Any Available entry appended by setStorageUnitList().
        setSelectedStorageUnit(null);
        saveRetentionLevel = -1;
        originalStorageUnits = null;
        originalVolumePools = null;
    }

    /**
     * Sets the selected schedule type for this schedule. The selected
     * type places constraints on the min/max values for MPX, storage
     * eligibility, etc.
     * @param scheduleType the type of schedule for this schedule.
     */
    void setSelectedScheduleType(int scheduleType) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setSelectedScheduleType(): schedule type " +
                scheduleType);
        }
        // Fires only on a real change. The initial -1 guarantees the first real type always fires,
        // and -1 to -1 stays silent.
        if (selectedScheduleType != scheduleType) {
            int oldType = selectedScheduleType;
            selectedScheduleType = scheduleType;
            firePanelPropertyChange(SELECTED_SCHEDULE_TYPE_CHANGED,
                new Integer(oldType),
                new Integer(selectedScheduleType));
        }
    }

    /**
     * Gets the destination panel for the Destinations tab.
     * Allows instantiation of a proper type of storage unit combo-box
     * and volume pool combo-box for the parent object.
     * @return a destination panel.
     */
    CopyDestinationPanel getDestinationPanel() {
        int leftInset = 10;
        int rightInset = 10;
        CopyDestinationPanel destinationPanel =
            super.getDestinationPanel(leftInset, rightInset, this);
        Container contentPanel = destinationPanel.getContentPanel();
        // addTo() places components with GridBagConstraints, so the content panel needs a
        // GridBagLayout first.
        contentPanel.setLayout(new GridBagLayout());

        int row = 0;

        // Override storage unit checkbox.

        storageUnitCheckbox = new JCheckBox(OVERRIDE_STORAGE_UNIT_LABEL);
        addTo(contentPanel, storageUnitCheckbox, 0, row++, 2, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(5, leftInset, 0, rightInset), 0);

        // Storage unit combo-box.

        storageUnitComboBox =
            new InnerStorageUnitComboBox(this, this);
        storageUnitComboBox.setUsingSteppedPopup(true);
        addTo(contentPanel, storageUnitComboBox, 0, row++, 2, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, leftInset, 0, rightInset), 0);

        addTo(contentPanel, Box.createVerticalGlue(), 0, row++, 2, 1,
            1.0, 0.25, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(5, leftInset, 0, rightInset), 0);

        // Override volume pool checkbox.

        volumePoolCheckbox = new JCheckBox(OVERRIDE_VOLUME_POOL_LABEL);
        addTo(contentPanel, volumePoolCheckbox, 0, row++, 2, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, leftInset, 0, rightInset), 0);

        // Volume pool combo-box.

        volumePoolComboBox = new InnerVolumePoolComboBox(this,
            this, this, getView());
        addTo(contentPanel, volumePoolComboBox, 0, row++, 2, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, leftInset, 0, rightInset), 0);

        // Retention level.

        addTo(contentPanel, Box.createVerticalGlue(), 0, row++, 2, 1,
            1.0, 0.25, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(10, leftInset, 0, rightInset), 0);

        retentionLabel = new CommonLabel(RETENTION_LABEL);
        addTo(contentPanel, retentionLabel, 0, row++, 2, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, leftInset, 0, rightInset), 0);

        retentionComboBox = new RetentionLevelComboBox();
        retentionLabel.setLabelFor(retentionComboBox);
        addTo(contentPanel, retentionComboBox, 0, row++, 2, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, leftInset, 0, rightInset), 0);

        addTo(contentPanel, Box.createVerticalGlue(), 0, row++, 2, 1,
            1.0, 0.25, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(10, leftInset, 0, rightInset), 0);

        // MPX.

        mpxLabel = new CommonLabel(LocalizedString.MPX_LABEL);
        addTo(contentPanel, mpxLabel, 0,row++, 2, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, leftInset, 0, rightInset), 0);

        // The spinner starts at MPX_MIN; setMaxMPX() later narrows the top of the range from the
        // rule.
        mpxSpinner = new CommonNumberSpinner(
            MPX_MIN, MPX_INC, MPX_COL);
        mpxLabel.setLabelFor(mpxSpinner);
        mpxSpinner.setMinimumValue(MPX_MIN);
        mpxSpinner.setMaximumValue(MPX_MAX);
        addTo(contentPanel, mpxSpinner, 0, row++, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, leftInset, 15, rightInset), 0);

        return (destinationPanel);
    }

    /**
     * Enables or disables the name panel for user input.
     * @param enabled true to enable the panel, false to disable.
     */
    private void setEnabledName(boolean enabled) {
        nameLabel.setEnabled(enabled);
        nameField.setEnabled(enabled);
    }

    /**
     * Enables or disables the backup type panel for user input based
     * on the selected schedule type.
     */
    void setEnabledBackupType() {
        setEnabledBackupType(isBackupTypeEditable());
    }

    /**
     * Enables or disables the backup type panel for user input.
     * @param enabled true to enable the panel, false to disable.
     */
    void setEnabledBackupType(boolean enabled) {
        // The label's state stands for both widgets; the combo box changes only when the label
        // does.
        if (backupTypeLabel.isEnabled() != enabled) {
            backupTypeLabel.setEnabled(enabled);
            backupTypeComboBox.setEnabled(enabled);
        }
    }

    /**
     * Determines if backup schedule type is editable.
     * @return true if editable, false if not.
     */
    boolean isBackupTypeEditable() {
        boolean editable = false;
        if (rule != null) {
            try {
                // Before a type is set, selectedScheduleType is -1; the resulting index exception
                // is caught and yields false.
                editable = rule.schedTypeEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // selectedScheduleType not in range... do nothing.
            }
        }
        return (editable);
    }

    /**
     * Determines if the subschedule (window) frequency field is
     * editable.
     * @return true if editable, false if not.
     */
    private boolean isFrequencyEditable() {
        boolean editable = false;
        try {
            // A missing rule throws NullPointerException here, which is caught and yields false
            // like an out-of-range type.
            editable = rule.frequencyEditable[selectedScheduleType];
        }
        catch (NullPointerException e) {
            // No rule set... do nothing.
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // selectedScheduleType not in range... do nothing.
        }
        return (editable);
    }

    /**
     * Sets the default MPX value based on the schedule type.
     */
    void setDefaultMPX() {
        // The -1 guard skips the lookup before a type exists. Other dialog modes keep the loaded
        // MPX value.
        if (rule != null && selectedScheduleType >= 0) {
            // Reset the MPX only in dialog mode 0.
            if (dialogMode == 0) {
                setMPX(rule.schedMaxMPXDefaults[selectedScheduleType]);
            }
        }
    }

    /**
     * Sets the maximum value for MPX based on schedule type.
     */
    void setMaxMPX() {
        if (rule != null && selectedScheduleType >= 0) {
            // The maximum comes from the rule as a whole, not per type; the type guard only delays
            // it until a type is known.
            mpxSpinner.setMaximumValue(rule.schedMaxMPXMax);
        }
    }

    /**
     * Determines if MPX entry is editable.
     * @return true if editable, false if not.
     */
    boolean isMPXEditable() {
        boolean editable = false;
        if (rule != null) {
            try {
                editable = rule.schedMaxMPXEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // selectedScheduleType not in range... do nothing.
            }
        }
        return (editable);
    }

    /**
     * Enables or disables the MPX panel for user input.
     */
    void setEnabledMPX() {
        setEnabledMPX(isMPXEditable());
    }

    /**
     * Enables or disables the MPX panel for user input.
     * @param enabled true to enable the panel, false to disable.
     */
    void setEnabledMPX(boolean enabled) {
        mpxLabel.setEnabled(enabled);
        mpxSpinner.setEnabled(enabled);
    }

    /**
     * Sets the default retention level associated with the selected
     * schedule type.
     */
    void setDefaultRetentionLevel() {
        if (rule != null && selectedScheduleType >= 0) {
            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                    "setDefaultRetentionLevel(): new level = " +
                    rule.retLevelDefaults[selectedScheduleType]);
            }
            setRetentionLevel(rule.retLevelDefaults[selectedScheduleType]);
        }
    }

    /**
     * Determines if the retention level is editable.
     * @return true if editable, false if not.
     */
    boolean isRetentionLevelEditable() {
        boolean editable = false;
        if (rule != null) {
            try {
                editable = rule.schedRetLevelEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // selectedScheduleType not in range... do nothing.
            }
        }
        return (editable);
    }

    /**
     * Enables or disables the retention level panel for user input.
     */
    void setEnabledRetentionLevel() {
        setEnabledRetentionLevel(isRetentionLevelEditable());
    }

    /**
     * Enables or disables the Retention level panel for user input.
     * @param enabled true to enable the panel, false to disable.
     */
    void setEnabledRetentionLevel(boolean enabled) {
        // With multiple copies selected, the retention level can never be enabled, whatever the
        // caller asked for, because each copy then carries its own level in retentionLevels.
        boolean isMultipleCopiesSelected = isMultipleCopiesSelected();
        if (isMultipleCopiesSelected) {
            enabled = false;
        }
        boolean changed = (enabled != retentionComboBox.isEnabled());
        // The label is set on every call, while the combo box changes only on a transition; both
        // end up in the same enabled state.
        retentionLabel.setEnabled(enabled);
        // A level is saved or restored only when the combo box really changes state, so repeated
        // calls leave saveRetentionLevel alone. Example: with level 3 shown, switching multiple
        // copies on saves 3 and shows the multiple copies text; switching them off brings 3 back
        // and resets saveRetentionLevel to -1.
        if (enabled != retentionComboBox.isEnabled()) {
            // Disabling without multiple copies also takes the else branch, so the level is
            // restored, or reset to the rule default, before the combo box is greyed out.
            if (!enabled && isMultipleCopiesSelected) {

                // Preserve current retention level.

                saveRetentionLevel =
                    retentionComboBox.getSelectedRetentionLevel();

                // Make the combo box editable to show the multiple
                // copies text.
                retentionComboBox.setEditable(true);
                retentionComboBox.setSelectedItem(
                    MULTIPLE_COPIES_COMBO_BOX_STRING);
            }
            else {
                retentionComboBox.setEditable(false);

                // Restore the last used retention level.

                if (saveRetentionLevel == -1) { // default not saved
                    // -1 means nothing was saved, as after reset() or on first use, so the rule's
                    // default for the current schedule type is applied instead.
                    setDefaultRetentionLevel(); // so recover default
                }
                else { // default saved
                    retentionComboBox.setRetentionLevel(saveRetentionLevel);
                }
                saveRetentionLevel = -1;
            }
            retentionComboBox.setEnabled(enabled);
        }
    }

    /**
     * Determines if volume pool entry is editable.
     * @return true if editable, false if not.
     */
    boolean isVolumePoolEditable() {
        boolean editable = false;

        if (rule != null) {
            // First determine if the volume pool generally can
            // be edited for the selected schedule type.

            try {
                editable = rule.schedVolPoolEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // selectedScheduleType not in range.
                // Note: Could be -1, for example, if
                // the class type is not yet set.
            }
        }

        // Next, the volume pool can be edited only if the selected,
        // or default, storage unit is not a disk.
        if (editable) {
            editable = true;
            String unit = getStorageUnit();
            // With no override, the class's first storage unit decides. A null unit, meaning the
            // class has none, leaves the pool editable.
            if (unit == null && getClassNode() != null) {
                // No selection. Use the default.
                String[] classStorageUnits =
                    getClassNode().getStorageUnits();
                unit = (classStorageUnits != null &&
                    classStorageUnits.length > 0 ?
                    classStorageUnits[0] : null);
            }

            if (unit != null) {
                // A disk storage unit never allows a volume pool.
                editable = !storageUnitIsDisk(unit);
            }
        }
        return (editable);
    }

    /**
     * Enables or disables the volume pool panel for user input.
     */
    void setEnabledVolumePool() {
        setEnabledVolumePool(isVolumePoolEditable());
    }

    /**
     * Enables or disables the volume pool panel for user input.
     * @param enabled true to enable the panel, false to disable.
     */
    void setEnabledVolumePool(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setEnabledVolumePool(): " + enabled);
        }
        // Multiple copies always disable the pool override.
        if (isMultipleCopiesSelected()) {
            enabled = false;
        }

        // Override the volume pool only if it is not already
        // in the requested state. This prevents the override
        // checkbox from being cleared unnecessarily.

        if (volumePoolCheckbox.isEnabled() != enabled) {
            if (!enabled) {
                volumePoolCheckbox.setSelected(false);
            }
            volumePoolCheckbox.setEnabled(enabled);
        }

        // Based on the checkbox setting, enable or disable the
        // combo-box for user input.

        volumePoolComboBox.setEnabled(
            volumePoolCheckbox.isSelected());
    }

    /**
     * Overrides ClassVariableEditPanel.getSelectedStorageUnit().
     * Gets the selected storage unit, or the class storage unit if no
     * storage unit is selected.
     * @return the selected storage unit.
     */
    public StorageUnitDataI getSelectedStorageUnit() {
        // Falls back to the class's first storage unit when there is no override; the name stays
        // null if the class has none.
        String storageUnitName = getStorageUnit();
        if (storageUnitName == null) {

            // Use the class storage unit.

            ClassNode classNode = getClassNode();

            if (getClassNode() != null) {
                String[] storageUnits = classNode.getStorageUnits();
                storageUnitName = (storageUnits != null &&
                    storageUnits.length > 0 ? storageUnits[0] : null);
            }
        }
        return (getStorageUnit(storageUnitName));
    }

    /**
     * Gets <b>Multiple Copies</b> checkbox.
     * This method overrides
     * ClassVariableEditPanel.getMultipleCopiesCheckbox().
     * Note: Multiple copies are not supported at the schedule level.
     * Just return null.
     * @param labelText label for the checkbox.
     * @return always null.
     */
    public JCheckBox getMultipleCopiesCheckbox(String labelText) {
        return (null);
    }

    /**
     * Gets configure button.
     * This method overrides
     * ClassVariableEditPanel.getConfigureButton().
     * Note: Multiple copies are not supported at the schedule level.
     * Just return null.
     * @param buttonText label for the button.
     * @return always null.
     */
    public CommonImageButton getConfigureButton(String buttonText) {
        return (null);
    }

    /**
     * Gets the title for the multiple copies dialog.
     * @return the title.
     * @see BackupCopyDestinationDialog
     */
    public String getCopyDestinationDialogTitle() {
        return (MULTIPLE_COPIES_DIALOG_TITLE);
    }

    /**
     * Gets the mode for the <b>Multiple Destination</b> dialog.
     * @return the mode.
     */
    public int getCopyDestinationDialogMode() {
        return (1);
    }

    /**
     * Determines if <b>Multiple Copies</b> is supported for a master
     * server and class type.
     * Note: This method overrides
     * ClassVariableEditPanel.isMultipleCopiesEditable().
     * @return true if <b>Multiple Copies</b> is allowed, false if
     *         not.
     */
    public boolean isMultipleCopiesEditable() {
        boolean editable = false;
        try {
            editable = rule.isMultipleCopiesEditable(
                getClassNode().getAttributes(), selectedScheduleType);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // NullPointerException will occur if
            // rule == null || classNode == null
            // ArrayIndexOutOfBoundsException will occur if
            // selectedScheduleType not in range.
        }
        catch (NullPointerException e) {
            // No action necessary.
            // Occurs when rule is null.
        }
        return (editable);
    }

    /**
     * Initializes a multiple destinations dialog.
     * Note: This method overrides
     * ClassVariableEditPanel.initializeCopyDestinationDialog().
     * @param dialog the dialog.
     */
    public void initializeCopyDestinationDialog(
        BackupCopyDestinationDialog dialog) {

        // Supply the dialog with the destination information needed
        // to properly initialize itself.

        dialog.setFilterAnyAvailableStorageUnit(getClassNode().
            getAttributes().getBackupCopyType() > 0);
        // The copy destination dialog is filled only when a copy count exists. Counts below 2 are
        // raised to 2, so 1 shows as 2 and 3 stays 3. getClassNode() must be non-null here.
        int copyCount = getCopyCount();
        if (copyCount > 0) {
            dialog.setNumberOfCopies(Math.max(2, copyCount));
            dialog.setSelectedStorageUnits(super.getStorageUnits());
            dialog.setSelectedVolumePools(super.getVolumePools());
            dialog.setContinueOnFailure(getContinueOnFailure());
            dialog.setSelectedRetentionLevels(retentionLevels);
        }
    }

    /**
     * Processes results of a multiple destinations dialog.
     * @param dialog the dialog.
     */
    void processCopyDestinationDialogResults(
        BackupCopyDestinationDialog dialog) {

        super.processCopyDestinationDialogResults(dialog);

        // super will handle processing of storage units and volume
        // pools. Just handle retention levels here.

        if (dialog != null && dialog.getResult() == 0) {
            retentionLevels = dialog.getSelectedRetentionLevels();
        }
    }

    /**
     * Determines if <b>Storage Unit</b> overrides are allowed.
     * @return true if editable, false if not.
     */
    boolean isStorageUnitEditable() {
        boolean editable = false;
        if (rule != null) {
            try {
                editable = rule.schedStorUnitEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // selectedScheduleType not in range... do nothing.
            }
        }
        return (editable);
    }

    /**
     * Enables or disables the storage unit checkbox and combo box for
     * user input based on destination.
     */
    void setEnabledStorageUnit() {
        setEnabledStorageUnit(isStorageUnitEditable());
    }

    /**
     * Enables or disables the storage unit panel for user input.
     * @param enabled true to enable the panel, false to disable.
     */
    void setEnabledStorageUnit(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setEnabledStorageUnit(" + enabled + ")");
        }
        // Multiple copies force the storage unit override off, like the volume pool.
        if (isMultipleCopiesSelected()) {
            enabled = false;
        }

        // Assures that the storage unit is not reset unnecessarily.

        if (storageUnitCheckbox.isEnabled() != enabled) {
            if (!enabled) {
                storageUnitCheckbox.setSelected(false);
            }
            storageUnitCheckbox.setEnabled(enabled);
        }
        storageUnitComboBox.setEnabled(
            storageUnitCheckbox.isSelected());
    }

    /**
     * Gets the localized string for the default (class-level)
     * selected storage unit name. If the class has no storage unit
     * <i>Any Available</i> is returned.
     * @return the default storage unit for the class. This will
     * always return a localized value.
     * @see vrts.nbu.LocalizedConstants#ANY_AVAILABLE_STRING
     */
    private String getClassStorageUnitString() {

        // Get the default name from the class which owns the schedule.

        String defaultName = null;
        if (classNode != null) {
            String[] storageUnits = classNode.getStorageUnits();
            // Always returns a non-null string; a class without storage units shows the Any
            // Available text.
            defaultName = (storageUnits != null && storageUnits.length > 0 ?
                storageUnits[0] : null);
        }

        // Handle the null case.

        defaultName = (defaultName != null ?
            defaultName : LocalizedConstants.ANY_AVAILABLE_STRING);

        return (defaultName);
    }

    /**
     * Gets the localized string for the default (class-level)
     * selected volume pool name.
     * @return the default volume pool for the class, or an empty
     * string if the class has none.
     */
    private String getClassVolumePoolString() {

        // Get the default name from the class which owns the schedule.

        String defaultName = null;
        if (classNode != null) {
            String[] volumePools = classNode.getVolumePools();
            defaultName = (volumePools != null && volumePools.length > 0 ?
                volumePools[0] : null);
        }

        // Handle the null case.

        defaultName = (defaultName != null ? defaultName : "");

        // Never null; an empty string when the class has no volume pool.
        return (defaultName);
    }

    /**
     * Shows or hides the Exclude Dates tab.
     */
    private void setEnabledExcludeDates() {
        // The Exclude Dates tab appears only when the schedule type allows editing the frequency
        // and the global rules allow calendar schedules.
        setExcludeDatesTabVisible(
            isFrequencyEditable() && isCalendarAllowed());
    }

    /**
     * Determines if the exclude dates panel is enabled for a
     * calendar-based schedule.
     */
    private boolean isEnabledExcludeDates() {
        // Tab presence is the enabled state. Removing the tab is enough to make the getters return
        // empty arrays.
        return (isExcludeDatesTabVisible());
    }

    /**
     * Overrides ClassVariableEditPanel.setClassVariables().
     * Sets class information.
     * @param nodeClass the class node.
     */
    public void setClassVariables(ClassNode nodeClass) {
        // All schedule types are rebuilt from the rule each time a class is set. The rule's
        // default type is then selected, which fires the type change that refreshes every control.
        super.setClassVariables(nodeClass);

        // Remove all items from the panel.

        backupTypeComboBox.removeAllItems();

        // Supply the panel with current class values for use
        // in determining editable widgets.

        if (nodeClass != null && rule != null) {

            // Create a vector of available backup types.

            scheduleTypes = rule.getScheduleTypes();
            Vector sched_types = scheduleTypes.getScheduleTypeList();
            for (int i = 0; i < sched_types.size(); i++) {
                backupTypeComboBox.addItem((String)
                    sched_types.elementAt(i));
            }

            // Make sure the panel displays properly.

            backupTypeComboBox.invalidate();
            validate();
            packDialog();

            // Set the default schedule type.

            setScheduleType(rule.schedTypeDefault);
        }
        else {

            // Just put in a blank character and wait for further
            // information.

            backupTypeComboBox.addItem(" ");
        }
    }

    /**
     * Sets the selected attribute rules for the current class.
     * @param rule the attributes rules.
     */
    public void setRules(ClassAttributeRules rule) {
        super.setRules(rule);
    }

    /**
     * Overrides BackupPoliciesJPanel.validateInput().
     * Validates the input of the panel. When validation fails, an
     * EditorInputException containing the error message is thrown.
     * @return true if the panel is valid.
     * @throws EditorInputException.
     */
    public boolean validateInput() throws EditorInputException {
        String errorMessage = null;
        String scheduleName = getScheduleName();

        // Checks run in order: name, storage unit, first volume pool, then schedule checks. The
        // first failure stops the later ones and records the component and tab for
        // requestLastErrorFocus(). Failure throws EditorInputException, so the method never
        // returns false.
        try {
            // Validate the schedule name.

            scheduleNameValidator.validate(scheduleName);

            // Validate storage unit.

            errorMessage = validateStorageUnit(getStorageUnit(),
                getClassNode().getAttributes().getBackupCopyType());

            // Additional validations if the storage unit was OK.

            if (errorMessage != null) { // bad storage unit name
                lastErrorComponent = storageUnitComboBox;
                lastErrorComponentTab = attributesPanel;
            }
            else {

                // Validate the first volume pool in the list.

                errorMessage = validateFirstVolumePool();
                if (errorMessage != null) { // bad volume pool name
                    lastErrorComponent =
                        volumePoolComboBox.getEditor().getEditorComponent();
                    lastErrorComponentTab = attributesPanel;
                }
                else {

                    // Do any additional validations, such as
                    // verifying that it is possible to meet
                    // the requested schedule.

                    String scheduleErrorMessage = checkScheduleForErrors();
                    if (scheduleErrorMessage != null) {
                        errorMessage = scheduleErrorMessage;
                    }
                }
            }
        }
        catch (NodeNameException e) {
            errorMessage = e.getMessage();

            // Highlight the invalid character.

            nameField.select(e.invalidCharStart,
                e.invalidCharEnd);

            // Set the component to which focus will be transferred.

            lastErrorComponent = nameField;
            lastErrorComponentTab = attributesPanel;
        }

        if (errorMessage != null) { // there was an input error
            throw (new EditorInputException(errorMessage));
        }
        return (true);
    }


    /**
     * Checks the first entry in the Override Volume Pool field to
     * ensure it is not blank, contains no spaces and is not
     * <b>None</b>.
     * @return an error message, or null if the entry is valid.
     */
    private String validateFirstVolumePool() {

        String errorMessage = null;
        // Only an overridden pool is checked. The name is trimmed first, so " a b " fails with the
        // spaces message, and "None" is rejected as a reserved name.
        if (getOverrideVolumePool()) {
            // validate the first name entered in the combo box
            String firstVolPoolName = getVolumePool();
            if (firstVolPoolName != null) {
                firstVolPoolName = firstVolPoolName.trim();
            }
            if (firstVolPoolName == null ||
                 firstVolPoolName.length() == 0) {
                // Put out the blank volume pool name message and set the
                // last error focus
                errorMessage = BLANK_VOLUME_POOL_NAME_MSG;
                lastErrorComponent =
                    volumePoolComboBox.getEditor().getEditorComponent();
                lastErrorComponentTab = attributesPanel;
            }
            else if (firstVolPoolName.indexOf(" ") >= 0) {
                errorMessage = SPACES_IN_VOLUME_POOL_NAME_MSG;
                lastErrorComponent =
                    volumePoolComboBox.getEditor().getEditorComponent();
                lastErrorComponentTab = attributesPanel;
            }
            else if (firstVolPoolName.equals("None")) {
                errorMessage = Util.format(NONE_VOLUME_POOL_SELECTED_MSG,
                    "None");
                lastErrorComponent =
                    volumePoolComboBox.getEditor().getEditorComponent();
                lastErrorComponentTab = attributesPanel;
            }
        }
        return (errorMessage);
    }

    /**
     * Gets the context-sensitive help ID for the panel.
     * @return the ID.
     */
    public String getHelpID() {
        // Relies on the same rule: each tab component implements EditScheduleTabPanel.
        return (((EditScheduleTabPanel) tabbedPane.
            getSelectedComponent()).getHelpID());
    }

    /**
     * Validates the input storage unit string.
     * @param unitName the validation storage unit name; null if no
     *        storage unit.
     * @param copyType copy type.
     * @return an error message, or null if
     *          <ul>
     *            <li>A storage unit was not specified and the
     *            override is not selected</li>
     *            <li>or the storage unit is supported</li>
     *          </ul>
     */
    String validateStorageUnit(String unitName, int copyType) {
        String errorMessage = null;
        // A null unit is an error only when the override is checked, which means the box is empty
        // or whitespace. Otherwise null means the class setting is used.
        if (unitName != null) {
            if (!isValidStorageUnit(unitName, copyType)) {
                int classType = getClassNode().getClassType();
                // This one copy type, class type and schedule type combination gets its own
                // message. Every other failing combination uses the generic message with the copy
                // type number appended.
                if (copyType == 3 &&
                    classType == 4 &&
                    getScheduleType() == 2) {

                    // Storage unit not allowed for this Oracle
                    // schedule and copy type.

                    errorMessage = Util.format(
                        ORACLE_UBACKUP_STORAGE_UNIT_NOT_ALLOWED_MSG,
                        new Object[] {
                            unitName != null ?
                            (Object) unitName : (Object)
                            LocalizedConstants.ANY_AVAILABLE_STRING,
                            BackupCopyTypeStrings.
                            getBackupCopyTypeString(copyType) });
                }
                else { // all other class/type combos...
                    errorMessage = Util.format(STORAGE_UNIT_NOT_ALLOWED_MSG,
                        new Object[] {
                            unitName != null ?
                            (Object) unitName :
                            LocalizedConstants.ANY_AVAILABLE_STRING,
                            BackupCopyTypeStrings.
                            getBackupCopyTypeString(copyType),
                            new Integer(copyType)});
                }
            }
        }
        else { // no storage unit was entered
            if (getOverrideStorageUnit()) {
                errorMessage = BLANK_STORAGE_UNIT_NAME_MSG;
            }
        }
        return (errorMessage);
    }

    /**
     * Determines if a storage unit is valid. Try to perform the lookup
     * based on unit name.
     * @param unitName the name of the storage unit which is up for
     *        validation.
     * @param copyType the type of backup copy.
     * @return true if it is a valid selection, false if not or if the
     *         check fails.
     */
    boolean isValidStorageUnit(String unitName, int copyType) {

        // Any exception during the lookup, such as a missing class node, counts as invalid.
        try {
            return (BackupCopyTypeStrings.isValidStorageUnit(
                getStorageUnit(unitName), copyType,
                getClassNode().getClassType(), getScheduleType()));
        }
        catch (Exception e) {
            return (false);
        }
    }

    /**
     * Sets the schedule name.
     * @param name the schedule name.
     */
    public void setScheduleName(String name) {
        nameField.setText(name);
    }

    /**
     * Requests focus for the Schedule Name component.
     */
    public void requestScheduleNameFocus() {
        // The attributes tab is selected first so the focus request can land on a showing field.
        if (nameField.isEnabled()) {
            tabbedPane.setSelectedComponent(attributesPanel);
            nameField.setCaretPosition(0);
            nameField.selectAll();
            nameField.requestFocus();
        }
    }

    /**
     * Gets the schedule name.
     * @return the schedule name.
     */
    public String getScheduleName() {
        return (nameField.getText());
    }

    /**
     * Sets the schedule type for this schedule. Display the name in
     * the combo-box and set the selected schedule type.
     * @param scheduleType the type of schedule for this schedule.
     */
    public void setScheduleType(int scheduleType) {
        // A class node is required. If no string exists for the type, the combo box keeps its item
        // while selectedScheduleType still changes.
        int classType = getClassNode().getClassType();
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setScheduleType(): type = " + scheduleType +
                ", class type = " + classType);
        }
        String scheduleTypeStr = ScheduleTypeStrings.
            getScheduleTypeString(scheduleType, classType);
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setScheduleType(): type string = " + scheduleTypeStr);
        }
        if (scheduleTypeStr != null) {
            backupTypeComboBox.setSelectedItem(scheduleTypeStr);
        }
        // When the combo box selection already fired the change through its action listener, this
        // call finds the type unchanged and fires nothing.
        setSelectedScheduleType(scheduleType);
    }

    /**
     * Gets the selected schedule type for this schedule. The UI
     * provides the string representation, which must be translated
     * into a schedule type numerical value.
     * @return the schedule type for this schedule, or -1 if the
     * type cannnot be determined.
     */
    public int getScheduleType() {
        int schedType = -1;
        String schedTypeStr =
            (String) backupTypeComboBox.getSelectedItem();
        if (schedTypeStr != null && scheduleTypes != null) {
            // Without schedule types from a rule, or without a selection, the result is -1.
            schedType = scheduleTypes.getScheduleType(schedTypeStr);
        }
        return (schedType);
    }

    /**
     * Checks the validity of any user supplied schedule information.
     * @return the error message or null if there is no error and the
     * schedule is valid.
     */
    String checkScheduleForErrors() {
        // Always null, so validateInput() goes on; an override can add schedule checks.
        return (null);
    }

    /**
     * Initializes the list of schedule start windows.
     */
    public void initializeScheduleTimes() {
        // Two zero-filled arrays of seven entries each become the initial windows.
        setScheduleTimes(new long[7],
            new long[7]);
    }

    /**
     * Set the schedule start times and durations.
     * @param windowStartTimes the start times.
     * @param windowDurations the durations.
     */
    public void setScheduleTimes(long[] windowStartTimes,
        long[] windowDurations) {
        startWindowPanel.initializeWindows(windowStartTimes,
            windowDurations);
    }

    /**
     * Gets the schedule window start times for this schedule.
     * @return The schedule window start times for this schedule.
     */
    public long[] getScheduleStartTimes() {
        return (startWindowPanel.getWindowStartTimes());
    }

    /**
     * Gets the schedule window durations for this schedule.
     * @return The schedule window durations for this schedule.
     */
    public long[] getScheduleDurations() {
        return (startWindowPanel.getWindowDurations());
    }

    /**
     * Gets the retention levels.
     * @return retention levels.
     */
    public int[] getRetentionLevels() {
        // With copies, the stored array itself is returned and may be null if none were supplied.
        // Otherwise a one-element array holds the combo box level.
        if (getCopyCount() > 0) {
            return (retentionLevels);
        }

        // Return the current retention level.

        int levels[] = new int[1];
        levels[0] = retentionComboBox.getSelectedRetentionLevel();
        return (levels);
    }

    /**
     * Sets retention levels. If multiple copies are selected then use
     * the array of levels.  Otherwise use only the first level in
     * the array for the main backup copy.
     * @param levels the array of retention levels.
     * @param isMultipleCopiesSelected true if multiple destination
     * attributes are being managed.
     */
    private void setRetentionLevels(int levels[],
        boolean isMultipleCopiesSelected) {

        retentionLevels = BackupPoliciesUtil.cloneArray(levels);
        int count = (retentionLevels == null ? 0 :
            retentionLevels.length);
        // A count of 0 applies the rule default. A single level, or any list when copies are not
        // editable, sets the combo box unless multiple copies are selected. Two or more levels
        // with editable copies leave the combo box alone and live only in retentionLevels.
        if (count < 2 || !isMultipleCopiesEditable()) {
            if (count > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            if (count == 0) {
                setDefaultRetentionLevel();
            }
            else if (!isMultipleCopiesSelected) {
                setRetentionLevel(retentionLevels[0]);
            }
        }
    }

    /**
     * Changes the retention level list. This is needed when changing
     * the schedule type, which can drive the min/max retention level
     * values.
     * @param levelsList the retention level list used to identify
     * the min/max retention level values.
     */
    public void setRetentionLevelList(RetentionLevelList levelsList) {
        retentionComboBox.changeRetentionLevelList(levelsList);

        // Make sure the panel displays properly.

        retentionComboBox.revalidate();
        validate();
        packDialog();
    }

    /**
     * Sets the retention level of this schedule. Display the level in
     * the combo-box.
     * @param level the retention level.
     */
    private void setRetentionLevel(int level) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setRetentionLevel(" + level + ")");
        }

        // Ensure that the retention level is within the rule's
        // min/max limits. Ignore a missing rule.
        try {
            // The level is clamped to the rule range. Example: with a range of 0..9, a level of 12
            // becomes 9. With no rule, the level is used unclamped.
            level = Math.max(level, rule.retLevelMin);
            level = Math.min(level, rule.retLevelMax);
        }
        catch (NullPointerException exception) {
        }

        // Set the retention level.

        retentionComboBox.setRetentionLevel(level);
    }

    /**
     * Indicates if the frequency scheduling option is selected.
     * @return true if selected, false if not.
     */
    public boolean isFrequencySelected() {
        return (scheduleOptionSelector.isFrequencySelected());
    }

    /**
     * Gets the schedule frequency for this schedule.
     * @return the schedule frequency for this schedule.
     */
    public long getFrequency() {
        return (scheduleOptionSelector.getFrequency());
    }

    /**
     * Sets the schedule frequency for this schedule.
     * @param frequency the schedule frequency for this schedule.
     */
    public void setFrequency(long frequency) {
        scheduleOptionSelector.setFrequency(frequency);
    }

    /**
     * Determines if calendar based scheduling is allowed by the
     * global rules.
     * @return true if allowed, false if not.
     */
    private boolean isCalendarAllowed() {
        boolean allowed = false;
        try {
            allowed = rules.getGlobals().allowCalendarSchedules;
        }
        catch (NullPointerException e) {
            // No rules set... do nothing.
        }
        return (allowed);
    }

    /**
     * Determines if calendar based scheduling is selected for this
     * schedule.
     * @return true if calendar based scheduling is selected, false if
     * not.
     */
    public boolean isCalendarSelected() {
        return (scheduleOptionSelector.isCalendarSelected());
    }

    /**
     * Sets calendar based scheduling for this schedule.
     * @param enabled true to enable calendar scheduling, false to
     * disable.
     */
    public void setCalendarSelected(boolean enabled) {
        scheduleOptionSelector.setCalendarSelected(enabled);
    }

    /**
     * Indicates if the flag which designates that retries
     * must follow the runday checkbox is selected.
     * @return true if selected, false if not.
     */
    public boolean isRetryAfterRundayAllowed() {
        return (scheduleOptionSelector.isRetryAfterRundayAllowed());
    }

    /**
     * Sets the flag which enables or disables that retries must follow
     * the runday checkbox.
     * @param enabled true to enable retries, false to disable.
     */
    public void setRetryAfterRundayAllowed(boolean enabled) {
        scheduleOptionSelector.setRetryAfterRundayAllowed(enabled);
    }

    /**
     * Determines whether or not the Exclude Dates have changed.
     * @return true if the exclude dates have changed, false if not.
     */
    public boolean haveExcludeDatesChanged() {
        // With the tab hidden, the schedule is saved with no exclude dates, so the dates count as
        // changed exactly when originals existed. Example: 3 original dates and a hidden tab give
        // true here and an empty array from getExcludeDates().
        if (isEnabledExcludeDates()) {
            return (!SigScheduleUI.areExcludeDatesEqual(sigSchedule,
                originalExcludeDates));
        }
        else {
            return (originalExcludeDates != null &&
                originalExcludeDates.length > 0);
        }
    }

    /**
     * Gets the list of currently selected exclusion dates.
     * @return the exclusion dates, or an empty array if [exclusion]
     * dates are not enabled.
     */
    public Date[] getExcludeDates() {
        if (isEnabledExcludeDates()) {
            return (sigSchedule.getExcludeDates());
        }
        else {
            return (EMPTY_DATE_ARRAY);
        }
    }

    /**
     * Determines whether or not the Include Dates have changed.
     * @return true if the include dates have changed, false if not.
     */
    public boolean haveIncludeDatesChanged() {
        // Same rule as exclude dates, keyed on the calendar option: without it, include dates are
        // dropped, and this reports a change only if originals existed.
        if (isCalendarSelected()) {
            return (!SigScheduleUI.areIncludeDatesEqual(sigSchedule,
                originalIncludeDates));
        }
        else {
            return (originalIncludeDates != null &&
                originalIncludeDates.length > 0);
        }
    }

    /**
     * Gets the list of currently selected inclusion dates.
     * @return the inclusion dates, or an empty array if calendar-based
     * scheduling is not selected.
     */
    public Date[] getIncludeDates() {
        if (isCalendarSelected()) {
            return (sigSchedule.getIncludeDates());
        }
        else {
            return (EMPTY_DATE_ARRAY);
        }
    }

    /**
     * Determines whether or not the days of the week have changed.
     * @return true if the days of week have changed, false if not.
     */
    public boolean haveDaysOfWeekChanged() {
        // Without calendar scheduling the days of week are dropped, so any non-empty original set
        // counts as a change.
        if (isCalendarSelected()) {
            return (!SigScheduleUI.areDaysOfWeekEqual(sigSchedule,
                originalDaysOfWeek));
        }
        else {
            return (originalDaysOfWeek != null &&
                originalDaysOfWeek.length > 0);
        }
    }

    /**
     * Gets the days of the week that a job is allowed to run.
     * @return a list of all days of the week a job is allowed to
     * run or an empty array if calendar-based scheduling is not
     * selected.
     */
    public short[] getDaysOfWeek() {
        if (isCalendarSelected()) {
            return (sigSchedule.getDaysOfWeek());
        }
        else {
            return (EMPTY_SHORT_ARRAY);
        }
    }

    /**
     * Determines whether or not the days of the month have changed.
     * @return true if the days of month have changed, false if not.
     */
    public boolean haveDaysOfMonthChanged() {
        // Without calendar scheduling the days of month are dropped, so any non-empty original set
        // counts as a change.
        if (isCalendarSelected()) {
            return (!SigScheduleUI.areDaysOfMonthEqual(sigSchedule,
                originalDaysOfMonth));
        }
        else {
            return (originalDaysOfMonth != null &&
                originalDaysOfMonth.length > 0);
        }
    }

    /**
     * Gets the days of the month that a job is allowed to run.
     * @return a list of all days of the month a job is allowed to run
     * or an empty array if calendar-based scheduling is not selected.
     */
    public int[] getDaysOfMonth() {
        if (isCalendarSelected()) {
            return (sigSchedule.getDaysOfMonth());
        }
        else {
            return (EMPTY_INT_ARRAY);
        }
    }

    /**
     * Sets the dates to exclude from a schedule window.
     * @param excludeDates the list of exclusion dates.
     */
    public void setExcludeDates(Date[] excludeDates) {
        if (isCalendarAllowed()) {
            // The caller's array is kept by reference as the baseline for
            // haveExcludeDatesChanged(). If calendar scheduling is not allowed, nothing is stored,
            // and a non-empty list only prints a warning.
            originalExcludeDates = excludeDates;
            sigSchedule.setExcludeDates(excludeDates);

            // Notify the schedule panels.
            SigScheduleUI.notifyJScheduleChanged();
        }
        else if (excludeDates != null && excludeDates.length > 0) {

            // Display warning message.

            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * Sets the dates to include in a schedule window.
     * @param includeDates the list inclusion dates.
     */
    public void setIncludeDates(Date[] includeDates) {
        if (isCalendarAllowed()) {
            // Same rule as setExcludeDates(): the baseline is stored only when calendars are
            // allowed.
            originalIncludeDates = includeDates;
            sigSchedule.setIncludeDates(includeDates);

            // Notify the schedule panels.

            SigScheduleUI.notifyJScheduleChanged();
        }
        else if (includeDates != null && includeDates.length > 0) {

            // Display warning message.

            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * Sets the days of the week that a job is allowed to run.
     * @param weekDays a list of all days of the week a job is
     * allowed to run.
     */
    public void setDaysOfWeek(short[] weekDays) {
        if (isCalendarAllowed()) {
            // Same rule: the baseline and the schedule are updated only when calendar scheduling
            // is allowed globally.
            originalDaysOfWeek = weekDays;
            sigSchedule.setDaysOfWeek(weekDays);

            // Notify the schedule panels.

            SigScheduleUI.notifyJScheduleChanged();
        }
        else if (weekDays != null && weekDays.length > 0) {

            // Display warning message.

            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * Sets the days of the month that a job is allowed to run.
     * @param monthDays a list of all days of the month a job is
     * allowed to run.
     */
    public void setDaysOfMonth(int[] monthDays) {
        if (isCalendarAllowed()) {
            // Same rule: ignored apart from a warning when calendar scheduling is not allowed.
            originalDaysOfMonth = monthDays;
            sigSchedule.setDaysOfMonth(monthDays);

            // Notify the schedule panels.

            SigScheduleUI.notifyJScheduleChanged();
        }
        else if (monthDays != null && monthDays.length > 0) {

            // Display warning message.

            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * Gets the number of session streams (MPX) for this schedule.
     * @return The number of session streams (MPX) for this schedule.
     */
    public int getMPX() {
        return (mpxSpinner.getCurrentValue());
    }

    /**
     * Sets the value of the number of session streams (MPX).
     * @param mpx the max number of session streams.
     */
    public void setMPX(int mpx) {
        // The bounds default to 1..32 without a rule, otherwise they come from the rule. Example:
        // 40 with a rule maximum of 8 gives 8, and 0 gives 1.
        int minMPX = 1;
        int maxMPX = 32;

        if (rule != null) {
            minMPX = rule.schedMaxMPXMin;
            maxMPX = rule.schedMaxMPXMax;
        }

        int value = Math.min(Math.max(mpx, minMPX), maxMPX);
        mpxSpinner.setCurrentValue(value);
    }

    /**
     * Sets the copy destination options: copy count, storage units,
     * volume pools, retention levels and fail-on-error flags.
     * @param copyCount the number of backup copies; 0 for a single
     * backup copy.
     * @param storageUnits the list of storage units, or null for no
     *        storage units.
     * @param volumePools the list of volume pools, or null for no
     *        volume pools.
     * @param retentionLevels the array of retention levels for each
     * backup copy, or null for no levels set.
     * @param failOnError state of the fail-on-error flag.
     */
    public void setCopyDestinationOptions(int copyCount, String storageUnits[],
        String volumePools[], int retentionLevels[], boolean failOnError[]) {

        // Use the supplied copy count.

        setCopyCount(copyCount);

        // For single destinations, override the storage unit or
        // volume pool when one is supplied.

        boolean overrideStorageUnits = false;
        boolean overrideVolumePools = false;

        int count = getCopyCount();
        if (count == 0) {
            // Override checkboxes are set only for a single copy, and only when the first entry is
            // non-null. Example: a count of 0 and a one-element array holding a non-null name
            // turns the override on.
            overrideStorageUnits = (storageUnits != null &&
                storageUnits.length > 0 && storageUnits[0] != null);
            overrideVolumePools = (volumePools != null &&
                volumePools.length > 0 && volumePools[0] != null);
        }

        boolean isMultipleCopiesSelected = isMultipleCopiesSelected();

        // The original arrays are stored before the override setters run, so getStorageUnits() and
        // getVolumePools() can return them in dialog mode 1 while multiple copies hide the real
        // selection.
        originalStorageUnits = storageUnits;
        setOverrideStorageUnit(overrideStorageUnits);
        setStorageUnits(storageUnits, isMultipleCopiesSelected);

        originalVolumePools = volumePools;
        setOverrideVolumePool(overrideVolumePools);
        setVolumePools(volumePools, isMultipleCopiesSelected);

        setRetentionLevels(retentionLevels, isMultipleCopiesSelected);

        setFailOnError(failOnError);
    }

    /**
     * Gets the state of the override storage unit checkbox.
     * @return the state.
     */
    private boolean getOverrideStorageUnit() {
        return (storageUnitCheckbox.isSelected());
    }

    /**
     * Sets the override storage unit attribute. If the backup type
     * does not allow storage unit override then false is set.
     * @param override true to override storage units, false not to.
     */
    private void setOverrideStorageUnit(boolean override) {
        // This only ever enables the checkbox, never disables it; disabling is left to
        // setEnabledStorageUnit(). Selection and the combo box follow both the request and the
        // rule.
        boolean storageUnitsAllowed = isStorageUnitEditable();

        // Enable the checkbox only when an override is requested.

        if (override) {
            storageUnitCheckbox.setEnabled(override && storageUnitsAllowed);
        }
        storageUnitCheckbox.setSelected(override && storageUnitsAllowed);
        storageUnitComboBox.setEnabled(override && storageUnitsAllowed);
    }

    /**
     * Gets the name of the destination storage units to use for
     * backup for this schedule. Override BackupPoliciesJPanel to
     * just get and return the name of the storage unit from the
     * storage unit combo-box.
     * Note: Assumes setCopyCount(),
     * setOverrideStorageUnit(boolean) and setStorageUnits() set
     * the required state before calling this method.
     * @return the destination storage unit for backups.
     * This will return null if the administrator selects
     * <b>Use Class Setting</b> for the schedule's storage unit.
     */
    public String[] getStorageUnits() {
        // Three cases. A copy count above 0 returns the base class list. Multiple copies selected
        // in dialog mode 1 returns a one-element array holding the original first unit, or null.
        // Otherwise it returns a one-element array with the override value, or null.
        if (getCopyCount() > 0) {
            return (super.getStorageUnits());
        }
        else if (isMultipleCopiesSelected() &&
            dialogMode == 1) {

            // Return the original unit name.
            // Note: setOverrideStorageUnit(boolean) must be called
            // for this to work.

            String[] singleUnit = new String[] {null};
            if (originalStorageUnits != null &&
                originalStorageUnits.length > 0) {
                singleUnit[0] = originalStorageUnits[0];
            }
            return (singleUnit);
        }
        return (new String[] {getStorageUnit()});
    }

    /**
     * Gets the name of the destination storage unit to use for backup
     * for this schedule. Get the name of the storage unit from the
     * storage unit combo-box.
     * @return the destination storage unit for backups.
     * This will return null if the administrator selects
     * <b>Use Class Settings</b> for the schedule's storage unit.
     */
    private String getStorageUnit() {
        String storageUnitName = null;
        // An unchecked override always yields null, whatever the combo box shows. Whitespace-only
        // text also yields null, which validateStorageUnit() reports as blank.
        if (getOverrideStorageUnit()) { // storage unit checkbox is checked
            storageUnitName =
                (String) storageUnitComboBox.getSelectedItem();
            if (storageUnitName != null &&
                storageUnitName.trim().length() == 0) {
                storageUnitName = null;  // don't accept white spaces
            }
        }
        return (storageUnitName);
    }

    /**
     * Sets the destination storage unit for backups for this schedule
     * and sets the selected storage unit.
     * @param storageUnitName the destination storage unit for backups.
     *        Set this to null if no storage unit should be used.
     */
    private void setStorageUnit(String storageUnitName) {
        storageUnitComboBox.setSelectedItem(storageUnitName);
        setSelectedStorageUnit(storageUnitName);
    }

    /**
     * Sets the names of the backup copy destination storage units.
     * @param storageUnits holds the names of the storage units to add.
     * @param isMultipleCopiesSelected true if multiple copy attributes
     * are being managed.
     */
    private void setStorageUnits(String storageUnits[],
        boolean isMultipleCopiesSelected) {

        super.setStorageUnits(storageUnits);

        int count = (storageUnits == null ? 0 : storageUnits.length);
        // Same split as setRetentionLevels(): only a single unit, or a list without editable
        // copies, touches the combo box, and an empty list clears it.
        if (count < 2 || !isMultipleCopiesEditable()) {
            if (count > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            if (count == 0) {
                setStorageUnit(null);
            }
            else {
                if (!isMultipleCopiesSelected) {
                    setStorageUnit(storageUnits[0]);
                }
            }
        }
    }

    /**
     * Changes the storage unit list.
     * @param storageUnitListCommand the command used to supply the
     *                               storage unit list.
     *
     * @throws CommandOutputException if there is a problem with
     * the command output.
     */
    public void setStorageUnitList(ListStorageUnitsCommand
        storageUnitListCommand) throws CommandOutputException {

        // The list is rebuilt from the command. A null command leaves it empty, without even the
        // Any Available entry.
        super.setStorageUnitList(storageUnitListCommand);
        storageUnitComboBox.removeAllItems();

        if (storageUnitListCommand != null) {
            Vector storageUnitList =
                storageUnitListCommand.getStorageUnitList();
            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                    "setStorageUnitList(): storage units = " +
                    storageUnitList);
            }

            for (int i = 0; i < storageUnitList.size(); i++) {
                storageUnitComboBox.addItem((String)
                    storageUnitList.elementAt(i));
            }

            // Add an <em>Any Available</em> option to the
            // storage unit panel.

            storageUnitComboBox.addItem(""); // Any Available option

        } // end storageUnitListCommand not null
    }

    /**
     * Gets the state of the override volume pool checkbox.
     * @return the state.
     */
    public boolean getOverrideVolumePool() {
        return (volumePoolCheckbox.isSelected());
    }

    /**
     * Sets the override volume pool attribute. If volume pools are
     * not editable then false is set.
     * @param override true to override volume pool, false not to.
     */
    private void setOverrideVolumePool(boolean override) {
        // Same rule as setOverrideStorageUnit(): the checkbox is only enabled here, and the
        // selection needs both the request and isVolumePoolEditable().
        boolean volumePoolAllowed = isVolumePoolEditable();

        // Enable the checkbox only when an override is requested.

        if (override) {
            volumePoolCheckbox.setEnabled(override && volumePoolAllowed);
        }
        volumePoolCheckbox.setSelected(override && volumePoolAllowed);
        volumePoolComboBox.setEnabled(override && volumePoolAllowed);
    }

    /**
     * Gets the names of the volume pools.
     * @return The names of the volume pools for this schedule.
     */
    public String[] getVolumePools() {
        // Same three cases as getStorageUnits(), applied to volume pools.
        if (getCopyCount() > 0) {
            return (super.getVolumePools());
        }
        else if (isMultipleCopiesSelected() &&
            dialogMode == 1) {

            // Return the original volume pool name.
            // Note: setOverrideVolumePool() must be called for this
            // to work.

            String[] singleVolumePool = new String[] {null};
            if (originalVolumePools != null &&
                originalVolumePools.length > 0) {
                singleVolumePool[0] = originalVolumePools[0];
            }
            return (singleVolumePool);
        }
        return (new String[] {getVolumePool()});
    }

    /**
     * Gets the name of the volume pool for destination backups.
     * @return The name of the volume pool for this schedule, or null
     * if the override is not selected or the entry is blank.
     */
    String getVolumePool() {
        String volumePoolName = null;
        if (getOverrideVolumePool()) { // volume pool checkbox is checked
            // Reads the editor text, not the list selection, so a typed pool name that is not in
            // the list is returned as-is.
            volumePoolName = (String) volumePoolComboBox.
                getEditor().getItem();
            if (volumePoolName != null) { // has some content
                volumePoolName = volumePoolName.trim();
                if (volumePoolName.length() == 0) {// all white spaces
                    volumePoolName = null;  // don't accept white spaces
                }
            }
        }
        return (volumePoolName);
    }

    /**
     * Sets the volume pool to use for backup.
     * @param volumePoolName the volume pool name entered into the
     * combo-box. Set this to null if no volume pool should be used.
     */
    private void setVolumePool(String volumePoolName) {
        volumePoolComboBox.setSelectedItem(volumePoolName);
    }

    /**
     * Sets the volume pools to use for backup.
     * @param volumePools holds the names of the volume pools.
     * @param isMultipleCopiesSelected true if multiple copy attributes
     * are being managed.
     */
    private void setVolumePools(String volumePools[],
        boolean isMultipleCopiesSelected) {

        super.setVolumePools(volumePools);

        int count = (volumePools == null ? 0 : volumePools.length);
        // Same split as setStorageUnits(): an empty list clears the pool, and a single entry is
        // shown unless multiple copies are selected.
        if (count < 2 || !isMultipleCopiesEditable()) {
            if (count > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            if (count == 0) {
                setVolumePool(null);
            }
            else {
                if (!isMultipleCopiesSelected) {
                    setVolumePool(volumePools[0]);
                }
            }
        }
    }

    /**
     * Sets the number of backup copies. If multiple copies are not
     * editable the count is reset to 0.
     * @param copyCount the number of backup copies; 0 for a single
     * backup copy.
     */
    public void setCopyCount(int copyCount) {
        // If multiple copies are not editable, the count is forced to 0 with a message. A count of
        // 1 is passed through but reported, because 0 already means a single copy. Example: 3 with
        // copies editable is kept; 3 without them becomes 0 and unselected.
        boolean isMultipleCopiesSelected = copyCount > 0;
        if (!isMultipleCopiesEditable()) {
            if (copyCount > 0) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            isMultipleCopiesSelected = false;
            copyCount = 0;
        }
        if (copyCount == 1) {
            System.out.println(ILLEGAL_SCHEDULE_COPY_COUNT_MSG);
        }
        // The base count is stored before the selection flag, so listeners reacting to the flag
        // already see the new count.
        super.setCopyCount(copyCount);
        setMultipleCopiesSelected(isMultipleCopiesSelected);
    }

    /**
     * Overrides. This method is called when any of the bound properties
     * change.
     * @param evt A PropertyChangeEvent object describing the event
     *            source and the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Runs for every panel property change. The order of the refresh steps matters. Multiple
        // copies are re-evaluated before the storage unit and volume pool, because both of those
        // read isMultipleCopiesSelected(). The volume pool follows the storage unit, because its
        // editability depends on the chosen or class-level storage unit.
        super.propertyChange(evt);

        String propertyName = evt.getPropertyName();
        if (propertyName.equals("classNode") ||
            propertyName.equals(SELECTED_SCHEDULE_TYPE_CHANGED)) {

            setEnabledBackupType();
            setDefaultMPX();
            setMaxMPX();
            setEnabledMPX();

            // Reset the retention level to the default only in dialog
            // mode 0 or when the class node changes.

            if (dialogMode == 0 ||
                propertyName.equals("classNode")) {
                setDefaultRetentionLevel();
            }
            setEnabledRetentionLevel();

            setEnabledMultipleCopies(this);
            setEnabledStorageUnit();
            setEnabledVolumePool();
            setEnabledExcludeDates();
        }
        else if (propertyName.equals(CALENDAR_ENABLED_STATE_CHANGED)) {
            processCalendarEnabledStateChange();
        }
    }

    /**
     * Adds Calendar Date Selector Tab to tabbedPane
     */
    private void addCalendarTab() {
        tabbedPane.addTab(TAB_SCHED_CALENDAR_SCHEDULE,
            Icons.SCHEDULE_CALENDAR_ICON, calendarPanel);
    }

    /**
     * Processes the calendar enabled state change.
     */
    private void processCalendarEnabledStateChange() {

        // Add or remove the calendar tab.

        boolean isCalendarSelected = scheduleOptionSelector.
            isCalendarSelected();
        setCalendarTabVisible(isCalendarSelected);
    }

    /**
     * Adds or removes the schedule calendar tab.
     * @param show true to show the tab, false to remove the tab.
     */
    private void setCalendarTabVisible(boolean show) {

        // Hiding the calendar tab parks the whole schedule object in saveCalendarChanges and gives
        // both child panels a fresh schedule that keeps only the exclude dates. Showing the tab
        // copies the parked calendar dates back. A user who toggles to frequency and back
        // therefore keeps their calendar picks, while frequency mode never reports them.
        int index = tabbedPane.indexOfComponent(calendarPanel);

        if (show) {
            // Add the calendar tab.

            if (index < 0) {
                addCalendarTab();

                // Restore calendar selections, if any.

                if (saveCalendarChanges != null) {
                    sigSchedule.copyCalendarDates(saveCalendarChanges);
                    saveCalendarChanges = null;
                    SigScheduleUI.notifyJScheduleChanged();
                }
            }
        }
        else {
            // Remove the calendar tab.

            if (index >= 0) {
                tabbedPane.removeTabAt(index);
            }

            // Save a copy of the current selection for when
            // the calendar is again added.

            Date[] excludeDates = (sigSchedule != null) ? sigSchedule.getExcludeDates() : null;
            // The old schedule object is kept as-is rather than cleared; it becomes the source for
            // copyCalendarDates() when the tab returns.
            saveCalendarChanges = sigSchedule;

            // Create a new schedule.

            sigSchedule = SigScheduleUI.createJSchedule();
            // Exclude dates belong to the Exclude Dates tab, not the calendar tab, so they are
            // carried over into the new schedule.
            if (sigSchedule != null && excludeDates != null && excludeDates.length > 0) {
                sigSchedule.setExcludeDates(excludeDates);
            }

            // Set the schedule in the child panels.

            excludeDatesPanel.setSchedule(sigSchedule);
            calendarPanel.setSchedule(sigSchedule);
        }
    }

    /**
     * Adds Exclude Dates Tab to tabbedPane
     */
    private void addExcludeDatesTab() {

        // The exclude dates tab goes just before the calendar tab when that tab is present, and at
        // the end otherwise. An existing tab is left in place.
        int index = tabbedPane.indexOfComponent(excludeDatesPanel);
        if (index < 0) {
            index = tabbedPane.indexOfComponent(calendarPanel);
            if (index < 0) {
                index = tabbedPane.getTabCount();
            }
            tabbedPane.insertTab(TAB_SCHED_EXCLUDE_DATES,
                Icons.SCHEDULE_EXCLUDE_DATES_ICON,
                excludeDatesPanel, null /* Tool tip text */, index);
        }
    }

    /**
     * Sets state of Exclude Dates Tab
     */
    private void setExcludeDatesTabVisible(boolean show) {
        if (show) {
            addExcludeDatesTab();
        }
        else {
            int index = tabbedPane.indexOfComponent(excludeDatesPanel);
            if (index >= 0) {
                tabbedPane.removeTabAt(index);
            }
        }
    }

    /**
     * Gets state of Exclude Dates Tab
     */
    private boolean isExcludeDatesTabVisible() {
        int index = tabbedPane.indexOfComponent(excludeDatesPanel);
        return (index >= 0);
    }

///////////////////////////////////////////////////////////////////////////////
//
//    Inner Classes
//
///////////////////////////////////////////////////////////////////////////////

    /**
     * The option panel for selecting the type of scheduling
     * (calendar or frequency) and the frequency.
     */
    static class ScheduleOptionSelector extends JPanel
        implements PropertyChangeListener {

        /**
         * Schedule option group.
         */
        ButtonGroup scheduleOptionGroup;

        /**
         * Calendar schedule radio button.
         */
        JRadioButton calendarRadioButton;

        /**
         * Retry after runday checkbox.
         */
        JCheckBox retryAfterRundayCheckbox;

        /**
         * Frequency schedule radio button.
         */
        JRadioButton frequencyRadioButton;

        /**
         * Schedule subFrequency selector.
         */
        FrequencySelector frequencySelector;

        /**
         * Identifies the last saved selection for the
         * scheduling options group.
         */
        private ButtonModel saveSelection;

        /**
         * Identifies the last saved state for the
         * Retry after RunDay checkbox.
         */
        private boolean saveRetryAfterRundayState;

        /**
         * Identifies the old selection for the
         * scheduling options group.
         */
        private ButtonModel oldSelection;

        private final EditSchedulePanel owner;

        /**
         * Constructor.
         * @param edit the owning schedule panel.
         */
        ScheduleOptionSelector(EditSchedulePanel edit) {
            super();
            owner = edit;
            scheduleOptionGroup = new ButtonGroup();

            saveSelection = null;
            oldSelection = null;

            setLayout(new GridBagLayout());
            setBorder(new TitledBorder(new EtchedBorder(),
                SCHEDULE_TYPE_LABEL,
                TitledBorder.LEFT, TitledBorder.TOP));

            int row = 0;

            // Calendar schedule and retry after runday attributes.

            calendarRadioButton = new JRadioButton(CALENDAR_SCHEDULE_LABEL);
            scheduleOptionGroup.add(calendarRadioButton);
            edit.addTo(this, calendarRadioButton,
                0, row++, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0);

            retryAfterRundayCheckbox =
                new JCheckBox(RETRIES_AFTER_RUN_DAY_LABEL);
            edit.addTo(this, retryAfterRundayCheckbox,
                0, row++, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 25, 0, 25), 0);

            edit.addTo(this, Box.createVerticalGlue(), 0, row++, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0);

            // Frequency schedule and frequency selector attributes.

            frequencyRadioButton = new JRadioButton(FREQUENCY_LABEL);
            scheduleOptionGroup.add(frequencyRadioButton);

            edit.addTo(this, frequencyRadioButton,
                0, row++, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0);

            frequencySelector = new FrequencySelector();
            edit.addTo(this, frequencySelector, 0, row++, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 25, 15, 25), 0);

            // Add listeners.

            calendarRadioButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    processCalendarSelectionChange();
                }
            });
            frequencyRadioButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    processFrequencySelectionChange();
                }
            });
            edit.addPanelPropertyChangeListener(this);
        }

        /**
         * Override. This method is called when any of the
         * bound properties change.
         * @param evt A PropertyChangeEvent object describing the event
         *            source and the property that has changed.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if (propertyName.equals("classNode") ||
                propertyName.equals(SELECTED_SCHEDULE_TYPE_CHANGED)) {
                // The enabled state is set before the default option is chosen, because
                // selectDefaultOption() does nothing while the panel is disabled.
                setMaxFrequency();

                setDefaultFrequency();

                // Enable or disable the options, then select the
                // default option.

                setEnabledScheduleOption();
                setDefaultScheduleOption();
            }
        }

        /**
         * Override. Enables the panel.
         * @param enabled true to enable the panel, false
         *           not to.
         */
        public void setEnabled(boolean enabled) {
            // The current selection is captured only while still enabled, because disabling clears
            // the radio buttons and the retry checkbox, and the recursive calls below can change
            // selections.
            boolean changed = isEnabled() != enabled;

            // Save selection. Recursively called methods could set
            // selections.

            if (isEnabled()) {
                saveSelection = scheduleOptionGroup.getSelection();
                saveRetryAfterRundayState =
                    retryAfterRundayCheckbox.isSelected();
            }

            // Set super to enabled state prior to setting the sub-
            // options.

            super.setEnabled(enabled);
            setEnabledCalendarOption(enabled);
            setEnabledFrequencyOption(enabled);

            if (!enabled) {
                scheduleOptionGroup.setSelected(null, true);
                retryAfterRundayCheckbox.setSelected(false);
            }
            else if (changed) { // becomes enabled
                // Re-enabling re-selects the saved radio button. Selecting the calendar button
                // fires processCalendarSelectionChange(), which also restores the saved
                // retry-after-runday state.
                AbstractButton saveButton = getButtonForModel(saveSelection);
                if (saveButton != null) {
                    saveButton.setSelected(true);
                }
            }

            // Fires CALENDAR_ENABLED_STATE_CHANGED, which makes the owning panel show or hide the
            // calendar tab to match the new selection.
            firePropertyChange(); // handle disable/ enable change
        }

        /**
         * Sets the maximum subschedule frequency based on backup type.
         */
        private void setMaxFrequency() {
            try {
                frequencySelector.setMaximum(owner.rule.frequencyMax);
            }
            catch (NullPointerException e) {
                // No rule set... do nothing.
            }
        }

        /**
         * Sets the default subschedule frequency based on backup type.
         */
        private void setDefaultFrequency() {
            try {
                // The default frequency is applied only in dialog mode 0 with a known schedule
                // type; other modes keep the loaded frequency.
                if (owner.selectedScheduleType >= 0 &&
                    owner.dialogMode == 0) {
                    setFrequency(owner.rule.frequencyDefaults[owner.
						selectedScheduleType]);
                }
            }
            catch (NullPointerException e) {
                // No rule set... do nothing.
            }
        }

        /**
         * Determines if the schedule option (i.e., Calendar Schedule
         * and frequency) selection is editable.
         * @return true if editable, false if not.
         */
        private boolean isScheduleOptionEditable() {
            return (owner.isFrequencyEditable());
        }

        /**
         * Enables or disables the panel for user input based on
         * the selected schedule type.
         */
        private void setEnabledScheduleOption() {
            setEnabled(isScheduleOptionEditable());
        }

        /**
         * Sets the default selection for the schedule option.
         */
        private void setDefaultScheduleOption() {
            selectDefaultOption();
        }

        /**
         * Enables or disables the retry after runday checkbox
         * according to the calendar option selection, saving its
         * state when the calendar option is deselected and restoring
         * it when selected.
         */
        final void processCalendarSelectionChange() {
            // The retry checkbox only has meaning with calendar scheduling. Leaving calendar
            // scheduling parks its value, and returning restores it. Example: checked, switch to
            // frequency, then it becomes unchecked and disabled with true saved; switch back and
            // it is checked again.
            boolean savedState = retryAfterRundayCheckbox.isSelected();
            boolean isCalendar = calendarRadioButton.isSelected();
            retryAfterRundayCheckbox.setEnabled(isCalendar);
            if (!isCalendar) {
                retryAfterRundayCheckbox.setSelected(false);
                saveRetryAfterRundayState = savedState;
            }
            else {
                retryAfterRundayCheckbox.setSelected(saveRetryAfterRundayState);
            }
            // Switching radio buttons deselects one and selects the other, so both item listeners
            // run and each fires this property change.
            firePropertyChange();
        }

        /**
         * Enables the frequency selector if the frequency option
         * is selected.
         */
        final void processFrequencySelectionChange() {
            frequencySelector.setEnabled(frequencyRadioButton.isSelected());
            firePropertyChange();
        }

        /**
         * Fires a calendar enabled state property change for the
         * current selection.
         */
        private void firePropertyChange() {
            // oldSelection tracks the last value fired, so each event carries the previous and the
            // current radio button model.
            ButtonModel newSelection = scheduleOptionGroup.getSelection();
            owner.firePanelPropertyChange(CALENDAR_ENABLED_STATE_CHANGED,
                oldSelection, newSelection);
            oldSelection = newSelection;
        }

        /**
         * Enables or disables the calendar option for user input.
         * @param enabled true to enable the calendar option, false
         * to disable.
         */
        private void setEnabledCalendarOption(boolean enabled) {
            if (enabled && !owner.isCalendarAllowed()) {
                enabled = false;
            }
            calendarRadioButton.setEnabled(enabled);

            // Retry checkbox is also enabled if the super panel is
            // and the calendar option is selected.

            enabled = (enabled && calendarRadioButton.isSelected());
            retryAfterRundayCheckbox.setEnabled(enabled);
        }

        /**
         * Enables or disables the frequency option for user input.
         * @param enabled true to enable the option, false to disable.
         */
        private void setEnabledFrequencyOption(boolean enabled) {
            frequencyRadioButton.setEnabled(enabled);

            // Frequency selector is also enabled if the super panel is
            // and the frequency option is selected.

            enabled = (enabled && frequencyRadioButton.isSelected());
            frequencySelector.setEnabled(enabled);
        }

        /**
         * Gets the schedule frequency for this schedule.
         * @return the schedule frequency for this schedule.
         */
        long getFrequency() {
            return (frequencySelector.getFrequency());
        }

        /**
         * Sets the schedule frequency for this schedule.
         * @param frequency the schedule frequency for this schedule.
         */
        void setFrequency(long frequency) {
            frequencySelector.setFrequency(frequency);
        }

        /**
         * Selects the default schedule option. Prefer the frequency
         * over the calendar option unless the saved selection was the
         * calendar option and calendar scheduling is still enabled.
         */
        void selectDefaultOption() {
            // Frequency is the default. Calendar wins only if it was the saved choice and calendar
            // scheduling is still allowed and enabled.
            if (isEnabled()) {
                AbstractButton selectedButton = frequencyRadioButton;
                if (saveSelection != null &&
                    getButtonForModel(saveSelection) == calendarRadioButton &&
                    owner.isCalendarAllowed() && calendarRadioButton.isEnabled()) {
                    selectedButton = calendarRadioButton;
                }
                selectedButton.setSelected(true);
            }
        }

        /**
         * Indicates if the calendar scheduling option is selected.
         * @return true if selected, false if not.
         */
        boolean isCalendarSelected() {
            // The group holds the new choice already while the old button reports its change.
            return (scheduleOptionGroup.isSelected(calendarRadioButton.getModel()));
        }

        /**
         * Selects calendar scheduling based on the editable state.
         * @param enabled true to enable calendar scheduling, false
         * to disable.
         */
        void setCalendarSelected(boolean enabled) {
            // A schedule type without editable frequency keeps no option selected. A calendar
            // request is downgraded to frequency, with a message on standard output, when global
            // rules forbid calendars.
            if (!isScheduleOptionEditable()) {
                scheduleOptionGroup.setSelected(null, true);
            }
            else {
                if (enabled && !owner.isCalendarAllowed()) {
                    System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
                    enabled = false;
                }
                AbstractButton selectButton = enabled ? calendarRadioButton :
                    frequencyRadioButton;
                selectButton.setSelected(true);
            }
        }

        /**
         * Indicates if the flag which designates that retries
         * must follow the runday checkbox is selected.
         * @return true if selected, false if not.
         */
        boolean isRetryAfterRundayAllowed() {
            return (retryAfterRundayCheckbox.isSelected());
        }

        /**
         * Sets the flag which enables or disables that retries must
         * follow the runday.
         * @param enabled true to enable retries, false to disable.
         */
        void setRetryAfterRundayAllowed(boolean enabled) {
            retryAfterRundayCheckbox.setSelected(enabled);
        }

        /**
         * Indicates if the frequency scheduling option is selected.
         * @return true if selected, false if not.
         */
        boolean isFrequencySelected() {
            return (frequencyRadioButton.isSelected());
        }

        /**
         * Gets the button from a button model.
         * @param buttonModel the model.
         * @return the button, or null if not found.
         */
        private JRadioButton getButtonForModel(ButtonModel buttonModel) {
            JRadioButton target = null;

            // A null or unrelated model matches neither button and yields null; callers check for
            // that.
            if (calendarRadioButton.getModel().equals(buttonModel)) {
                target = calendarRadioButton;
            }
            else if (frequencyRadioButton.getModel().equals(buttonModel)) {
                target = frequencyRadioButton;
            }
            return (target);
        }

    }

    /**
     * The listener for the <b>Override Storage Units</b> and
     * <b>Override Volume Pool</b> checkboxes.
     */
    class CheckboxListener implements ItemListener {

        /**
         * Invoked when an item has been selected or deselected.
         * @param e The event to be processed.
         */
        public void itemStateChanged(ItemEvent e) {

            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                    "CheckboxListener#itemStateChanged(): " +
                    e.paramString());
            }

            boolean state = (e.getStateChange() == ItemEvent.SELECTED);
            if (e.getSource().equals(storageUnitCheckbox)) {
                if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                    debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                        "CheckboxListener#itemStateChanged(): " +
                        "storageUnitComboBox.setEnabled(" + state + ")");
                }
                storageUnitComboBox.setEnabled(state);
                if (state) {
                    // Checking the storage unit override re-evaluates the volume pool, since a
                    // disk unit disables it.
                    setEnabledVolumePool();
                }

                // The copy count should be removed only when neither
                // checkbox is selected and multiple copies are not
                // selected.

                else if (volumePoolCheckbox.isSelected() == false &&
                    !isMultipleCopiesSelected()) {
                    setCopyCount(0);
                }
            }
            else {
                if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                    debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                        "CheckboxListener#itemStateChanged(): " +
                        "volumePoolComboBox.setEnabled(" + state + ")");
                }
                volumePoolComboBox.setEnabled(state);

                // The copy count should be removed only when neither
                // checkbox is selected and multiple copies are not
                // selected.

                if (!state &&
                    storageUnitCheckbox.isSelected() == false &&
                    !isMultipleCopiesSelected()) {
                    setCopyCount(0);
                }
            }
        }
    }

///////////////////////////////////////////////////////////////////////////////
//
//    Overriding Base Class Methods
//
///////////////////////////////////////////////////////////////////////////////

    /**
     * Override. Enables the panel.
     * @param enabled true to enable the panel, false
     *           not to.
     */
    public void setEnabled(boolean enabled) {

        setEnabledName(enabled);

        // The name controls are set first, then the base class handles the rest of the panel.
        super.setEnabled(enabled);
    }

    /**
     * Storage unit change handler. Updates the volume pool state and
     * clears the volume pool selection when it is enabled.
     * @param evt The property change event.
     */
    void storageUnitChanged(PropertyChangeEvent evt) {
        setEnabledVolumePool();
        if (volumePoolComboBox.isEnabled()) {
            // Index -1 clears a pool picked for the previous storage unit.
            volumePoolComboBox.setSelectedIndex(-1); // unknown
        }
    }

    /**
     * Updates destination panel components when the multiple copies
     * selection changes.
     */
    void multipleCopiesSelectionChanged() {
        super.multipleCopiesSelectionChanged();
        setEnabledRetentionLevel();
    }

    /**
     * Gets the default copy count. Always defaults to no multiple
     * copies for policies.
     * @return the default copy count.
     */
    int getDefaultSingleCopyCount() {
        return (0);
    }

    /**
     * Storage unit combo box that shows the class or multiple copies
     * value while disabled.
     */
    static class InnerStorageUnitComboBox extends StorageUnitComboBox {

        private String saveStorageUnit;
        private final EditSchedulePanel owner;

        /**
         * Constructor.
         * @param edit the owning schedule panel.
         * @param provider the storage unit data provider.
         */
        public InnerStorageUnitComboBox(EditSchedulePanel edit,
            StorageUnitDataProvider provider) {
            super(provider);
            owner = edit;
            saveStorageUnit = null;
        }

        /**
         * Override to change editable state.
         * @param enabled true to enable, false to disable.
         */
        public void setEnabled(boolean enabled) {
            // A disabled combo box is made editable so that setSelectedItem() can show text
            // missing from the list, such as the class storage unit or the multiple copies string.
            // A non-editable JComboBox ignores items that are not in its model.
            setEditable(!enabled);

            // The user's selection is saved only on the enabled-to-disabled transition and
            // restored on the way back, so the substitute text shown while disabled never replaces
            // it.
            if (isEnabled() != enabled) {
                if (!enabled) {
                    saveStorageUnit = (String) getSelectedItem();
                }
                else {
                    super.setSelectedItem(saveStorageUnit);
                }
            }
            // While disabled, the box shows what will really apply: the multiple copies text, or
            // otherwise the class default. Without a class node it keeps the saved item.
            if (!enabled) {
                if (owner.isMultipleCopiesSelected()) {
                    super.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
                }
                else if (owner.classNode != null) {
                    super.setSelectedItem(owner.getClassStorageUnitString());
                }
            }
            // super.setEnabled() comes last, so isEnabled() above still reports the previous
            // state.
            super.setEnabled(enabled);
        }

        public void setSelectedItem(Object item) {
            // A null selection maps to the class default while disabled, and otherwise to "", the
            // Any Available entry appended by setStorageUnitList().
            if (item == null) {
                if (owner.classNode != null && !isEnabled()) {
                    item = owner.getClassStorageUnitString();
                }
                else {
                    item = "";
                }
            }
            super.setSelectedItem(item);
        }

    }

    /**
     * Volume pool combo box that shows the class or multiple copies
     * value while disabled.
     */
    static class InnerVolumePoolComboBox extends VolumePoolComboBox {

        private String saveVolumePool;
        private String saveStorageUnit;
        private final EditSchedulePanel owner;

        /**
         * Constructor.
         * @param edit the owning schedule panel.
         * @param poolProvider the volume pool list provider.
         * @param storageProvider the storage unit selection provider.
         * @param view the backup policies view.
         */
        public InnerVolumePoolComboBox(EditSchedulePanel edit,
            VolumePoolListProvider poolProvider,
            StorageUnitSelectionProvider storageProvider,
            BackupPoliciesView view) {
            super(poolProvider, storageProvider, view);
            owner = edit;
            saveVolumePool = null;
            saveStorageUnit = null;
        }

        /**
         * Override to save and restore the selection.
         * @param enabled true to enable, false to disable.
         */
        public void setEnabled(boolean enabled) {
            // The saved pool is restored only if the storage unit combo box still holds the very
            // same item object saved when this box was disabled. Any other storage unit clears the
            // pool to "".
            if (enabled != isEnabled()) {
                if (!enabled) {
                    saveVolumePool = (String) getSelectedItem();
                    saveStorageUnit = (String) owner.storageUnitComboBox.getSelectedItem();
                }
                else {
                    if (owner.storageUnitComboBox.getSelectedItem() == saveStorageUnit) {
                        super.setSelectedItem(saveVolumePool);
                    }
                    else {
                        super.setSelectedItem("");
                    }
                }
            }
            // Same display rule as the storage unit box: the multiple copies text first, else the
            // class's first volume pool.
            if (!enabled) {
                if (owner.isMultipleCopiesSelected()) {
                    super.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
                }
                else if (owner.classNode != null) {
                    super.setSelectedItem(owner.getClassVolumePoolString());
                }
            }
            super.setEnabled(enabled);
        }

        /**
         * A null item becomes the class volume pool while disabled, and "" otherwise.
         */
        public void setSelectedItem(Object item) {
            if (item == null) {
                if (owner.classNode != null && !isEnabled()) {
                    item = owner.getClassVolumePoolString();
                }
                else {
                    item = "";
                }
            }
            super.setSelectedItem(item);
        }

    }

}
