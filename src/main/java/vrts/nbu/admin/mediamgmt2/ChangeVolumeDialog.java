/*
 * Builds a dialog that changes several attributes of a set of volumes at once: the volumes are
 * listed in a read-only table, and for description, volume pool, cleaning count, maximum mounts
 * and expiration date there is a radio group whose first button means "leave unchanged". A caller
 * first calls the public initialize(mmi, volumes) to reset the controls and fill the pool list and
 * table. When OK is pressed, okButton_clicked works out the expiration date and reports success
 * only if it parsed. getChangeVolumeInfo then collects one value per attribute, with null meaning
 * unchanged. It must run after okButton_clicked, because that is the only place expirationDate_ is
 * set.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

/**
 * Each attribute has a JRadioButton array where index 0 is the "do not change" choice selected by
 * default; the getters below test index 0 first and return null for it.
 */
final class ChangeVolumeDialog extends CommonBaseDialog implements LocalizedConstants, VMConstants, MediaManagerMgmtConstants {

	// Panels
	private vrts.nbu.admin.common.MediaManagerPanel mediaManagerPanel_ = null;

	// Components
	private CommonTable table_;
	/**
	 * After setVolumePools runs, item i of this combo box matches volumePools_[i], which is how
	 * getNewVolumePoolNumber turns a selection into a pool number.
	 */
	private LightComboBox volumePoolChoice_;
	/**
	 * Two buttons each, for description and pool alike: [0] do not change, [1] set a new value;
	 * cboxCCount_ has the same shape.
	 */
	private JRadioButton cboxDesc_[];
	private JRadioButton cboxPool_[];
    /**
     * Three buttons: [0] do not change, [1] never expires, [2] use the date in dateTimePanel_.
     */
    private JRadioButton cboxExpiration_[];
    /**
     * Three buttons: [0] do not change, [1] unlimited, [2] use the number in spinnerMMounts_.
     */
    private JRadioButton cboxMMounts_[];
    private JRadioButton cboxCCount_[];
	private CommonTextField descriptionTextField_;
	private CommonNumberSpinner spinnerCCount_;
	private CommonNumberSpinner spinnerMMounts_;
    private DateTimePanel dateTimePanel_;

	// Local variables
	private VolumeInfo[] volumes_ = null;
	private VolumePoolInfo[] volumePools_ = null;
    /**
     * Reset to true at the start of each getNewExpirationDate call and set false only when the
     * date panel throws.
     */
    private boolean isValidExpirationDate_ = true;
	/**
	 * Cached by okButton_clicked and passed on by getChangeVolumeInfo; null means unchanged, or an
	 * invalid date that blocked OK.
	 */
	private Long expirationDate_;

	// Constants
	static int TABLE_HEIGHT = 150;
	/**
	 * These sizes are not final, so changing them affects every instance created afterwards; they
	 * feed the table panel's fixed preferred size.
	 */
	static int TABLE_WIDTH = 50;

	/**
	 * Display width in columns of the description field; the number of characters allowed is
	 * capped separately at 25 in createDescriptionPanel.
	 */
	private static int DESC_MAXWIDTH = 26;
	private static final int MAXMOUNTS_WIDTH = 5;
	private static final int CCOUNT_WIDTH = 5;

	// Constants for number spinners
	static final int MAXMOUNTS_INITVAL = 0;
	static final int MAXMOUNTS_INCR = 1;
	static final int MAXMOUNTS_MIN = 0;
	/**
	 * With MAXMOUNTS_MIN at 0, the spinner accepts any non-negative int.
	 */
	static final int MAXMOUNTS_MAX = Integer.MAX_VALUE;
	static final int CCOUNT_INITVAL = 0;
	static final int CCOUNT_INCR = 1;
	static final int CCOUNT_MIN = 0;
	static final int CCOUNT_MAX = Integer.MAX_VALUE;


	// **************************************************************
	// Constructors
	// **************************************************************
	public ChangeVolumeDialog(Frame parent, ActionListener helpListener) {
		super(parent, helpListener);

		setTitle(DG_CHANGE_VOLUME);

		// Create panels
		mediaManagerPanel_ = new vrts.nbu.admin.common.MediaManagerPanel();

		// Set size
		setSize(getInsets().left + getInsets().right + 600,
			getInsets().top + getInsets().bottom + 600);

		// Add contents
		JPanel contentPane = new JPanel(new BorderLayout(0, 8));
        contentPane.setBorder(new EmptyBorder(8, 8, 8, 8));

        // Must run before createMainPanel, because the panel builders read the radio arrays,
        // including the label text of cboxDesc_[1], cboxPool_[1] and cboxCCount_[1], and would hit
        // null arrays otherwise.
        createCheckboxes();
		contentPane.add(createMainPanel(), BorderLayout.CENTER);
		contentPane.add(createButtonPanel(), BorderLayout.SOUTH);

		setContentPane(contentPane);
		setHelpTopicInfo("MMVolChangeHelp");
		// pack resizes the window to its preferred layout size, so the 600 by 600 size set above
		// only lasts until this call.
		pack();

	} // end constructor


	// **************************************************************
	// okButton_clicked()
	// **************************************************************
	public void okButton_clicked() {
		// Check expiration date
		expirationDate_ = getNewExpirationDate();
		// The flag was just recomputed by getNewExpirationDate, so a failure from an earlier click
		// cannot block this one.
		if (isValidExpirationDate_) {
			fireOkButtonClicked();
		} else {
			displayErrorMessage(ERRORMSG_INVALID_EXPIRATION_DATE);
		}
	} // end okButton_clicked()


	// **************************************************************
	// getChangeVolumeInfo()
	// **************************************************************
	public VolumeAgentInfo getChangeVolumeInfo() {
		// Each argument is null when its "do not change" button is selected; the volume array is
		// passed as stored by setVolumes, including any null entries.
		return new VolumeAgentInfo(
			getVolumes(), getNewDescription(), getNewCleaningCount(),
			getNewMaximumMounts(), expirationDate_, getNewVolumePoolNumber());

	} // end getChangeVolumeInfo()


	// **************************************************************
	// initialize()
	// **************************************************************
	private void initialize() {
		// Initialize button states
        cboxDesc_[0].setSelected(true);
        // Selecting index 0 clears the other buttons in each ButtonGroup, so every attribute
        // starts out unchanged.
        cboxPool_[0].setSelected(true);
        cboxExpiration_[0].setSelected(true);
        cboxMMounts_[0].setSelected(true);
        cboxCCount_[0].setSelected(true);

		// Initialize enabled states
		volumePoolChoice_.setEnabled(false);
		// Inputs start disabled to match the "do not change" selection made above.
		descriptionTextField_.setEnabled(false);
		dateTimePanel_.setEnabled(false);
		spinnerCCount_.setEnabled(false);
		spinnerMMounts_.setEnabled(false);

		// Initialize field values
		spinnerCCount_.setCurrentValue(0);
		spinnerMMounts_.setCurrentValue(0);
		descriptionTextField_.setText("");

		// The date control is preset to one year after the current moment, even though it stays
		// disabled until the Date button is chosen.
		Calendar calDateTime = Calendar.getInstance();
		calDateTime.add(java.util.Calendar.YEAR, 1);
		dateTimePanel_.setDateTime(calDateTime);

	} // end initialize()


	// **************************************************************
	// getNewDescription()
	// **************************************************************
	private String getNewDescription() {
		// A null text becomes "", so choosing a new description and leaving the field empty sends
		// an empty description rather than null.
		if (cboxDesc_[0].isSelected()) {
			return null;
		} else {
			String s = descriptionTextField_.getText();
			return new String( (s == null) ? "" : s);
		}
	} // end getNewDescription()


	// **************************************************************
	// getNewVolumePoolNumber()
	// **************************************************************
	private Integer getNewVolumePoolNumber() {
		// Null can mean "do not change", an empty combo box (index -1) or a failed lookup; the
		// caller cannot tell these apart.
		if (cboxPool_[0].isSelected()) {
			return null;
		} else {
			int selectedIndex = volumePoolChoice_.getSelectedIndex();
			if (selectedIndex == -1) {
				return null;
			} else {
				try {
					// If initialize was never called, the combo box still holds only the LB_None
					// item at index 0 while volumePools_ is null, so this line throws and the
					// catch returns null. A null pool entry shows as "" in the list and also lands
					// in the catch.
					VolumePoolInfo vp = volumePools_[selectedIndex];
					return new Integer(vp.getPoolNumber());
				} catch (Exception e) {
					debugPrint("getNewVolumePool() - ERROR - cannot get VolumePoolInfo");
					return null;
				} // end catch
			} // end
		} // end
	} // end getNewVolumePoolNumber()


	// **************************************************************
	// getNewCleaningCount()
	// **************************************************************
	private String getNewCleaningCount() {
		if (cboxCCount_[0].isSelected()) {
			return null;
		} else {
			// The spinner int becomes a decimal string, for example 3 gives "3"; Integer.toString
			// never returns null, so the fallback never applies.
			String s = Integer.toString(spinnerCCount_.getCurrentValue());
			return new String( (s == null) ? "" : s);
		}
	} // end getNewCleaningCount();


	// **************************************************************
	// getNewMaximumMounts()
	// **************************************************************
	private String getNewMaximumMounts() {
		// Checked in button order: unchanged, then unlimited, then the spinner number.
		if (cboxMMounts_[0].isSelected()) {
			return null;
		} else if (cboxMMounts_[1].isSelected()) {
			// Unlimited is sent as 0 maximum mounts, whatever the spinner still shows.
			return "0";
		} else {
			// The spinner value is returned as a String for the Number button.
			String s = Integer.toString(spinnerMMounts_.getCurrentValue());
			return new String( (s == null) ? "" : s);
		}
	} // end getNewMaximumMounts();


	// **************************************************************
	// getNewExpirationDate()
	// **************************************************************
	private Long getNewExpirationDate() {
			// Reset first so that a failure on an earlier OK click does not stick.
			isValidExpirationDate_ = true;
			if (cboxExpiration_[0].isSelected()) {
				return null;
			} else if (cboxExpiration_[1].isSelected()) {
				// "Never" is the EXPIRATION_DATE_NEVER constant from the implemented constants
				// interfaces, not a date read from the panel.
				return EXPIRATION_DATE_NEVER;
			} else {
				try {
					// Any exception from the date panel, such as an unreadable date, is treated as
					// invalid input; okButton_clicked then shows an error instead of firing OK.
					long date = dateTimePanel_.getDateTime();
					return new Long(date);
				} catch (Exception e) {
					isValidExpirationDate_ = false;
					return null;
				} // end catch
			} // end
	} // end getNewExpirationDate();


	// **************************************************************
	// getVolumes()
	// **************************************************************
	private VolumeInfo[] getVolumes() {
		return volumes_;
	} // end getVolumes()


	// **************************************************************
	// initialize()
	// **************************************************************
	public void initialize(MediaManagerInfo mmi, VolumeInfo[] volumes) {
		// Controls are reset before data is loaded, so stale selections from an earlier use of the
		// dialog are cleared. A null mmi empties the pool list.
		initialize();
		mediaManagerPanel_.initialize(mmi);
		setVolumePools((mmi == null) ? null : mmi.getVolumePools());

		setVolumes(volumes);
	} // end initialize()


	// **************************************************************
	// setVolumePools()
	// **************************************************************
	private void setVolumePools(VolumePoolInfo[] volumePools) {
		volumePools_ = volumePools;
		// Removing every item also drops the LB_None placeholder, so combo index i lines up with
		// volumePools_[i].
		volumePoolChoice_.removeAllItems();
		int volumePoolCount = (volumePools == null) ? 0 : volumePools.length;

		// Put updated volume pool names into the dropdown box
		StringBuffer poolLogOutput = new StringBuffer(200);
		String poolName;
		for (int i = 0; i < volumePoolCount; i++) {
			// A null pool still adds an "" item, so later indices stay aligned with the array.
			poolName = Util.nullToEmptyString( (volumePools[i] == null)
				? "" : volumePools[i].getVolumePoolName());
			volumePoolChoice_.addItem(poolName);
			poolLogOutput.append(poolName);
		} // end for

 		debugPrint("Filling volume pool picklist with " + volumePoolCount
			+ " item(s): " + poolLogOutput.toString());

	} // end setVolumePools()


	// **************************************************************
	// setVolumes()
	// **************************************************************
	private void setVolumes(VolumeInfo[] volumes) {
		// Old rows are cleared even when volumes is null, which leaves an empty table.
		table_.removeRows();
		volumes_ = volumes;
		if (volumes_ == null) {
			return;
		}

		// Add one row per VolumeInfo (media)
		int row = 0;
		// row advances only for non-null entries, while i walks the whole array. For {A, null, B},
		// A goes to row 0 and B to row 1, from i = 0 and i = 2.
		for (int i = 0; i < volumes_.length; i++) {
			if (volumes_[i] == null) {
				debugPrint("setVolumes(VolumeInfo[]): ERROR - VolumeInfo[" + i + "] is null");
				continue;
			} // end if
			table_.addRowsLast( 1);

			try {
				// Columns 0 to 6 follow the header order given by localizeColumnHeader.
				table_.setValueAt(volumes_[i].getMediaID(), row, 0);
				table_.setImageAt(volumes_[i].getImage(), row, 0);
				table_.setValueAt(volumes_[i].getMediaTypeName(), row, 1);
				table_.setValueAt(volumes_[i].getDescription(), row, 2);
				table_.setValueAt(volumes_[i].getMaxMounts(), row, 3);
				table_.setValueAt(volumes_[i].getExpirationDate(), row, 4);
				table_.setValueAt(volumes_[i].getVolumePool(), row, 5);
				table_.setValueAt(volumes_[i].getCleaningCount(), row, 6);
			} catch (InvalidRowColumnException irce) {
				irce.printStackTrace(Debug.out);
				errorPrint("setVolumes(): ERROR - problems loading rows into volumes table.");
			} // end catch
			// row advances even after a setValueAt failure, because addRowsLast already added the
			// row; this keeps later volumes on their own rows.
			row++;
		} // end for

	} // end setVolumes()


	// **************************************************************
	// createMainPanel()
	// **************************************************************
	private Component createMainPanel() {
		Container mainPanel = new JPanel();

		// An exception here is only printed, so the returned panel may be partly built and later
		// fields such as table_ or the spinners may still be null.
		try {

			// Create a volume table container panel
			JPanel tablePanel = new JPanel() {
				// The fixed preferred size is what the table panel asks for; the surrounding "Top
				// Fill" constraint decides how it is actually laid out.
				public Dimension getPreferredSize() {
					return new Dimension(TABLE_WIDTH, TABLE_HEIGHT);
				}
			};
			tablePanel.setLayout(new BorderLayout(0, 8));
			tablePanel.setBorder(new EmptyBorder(
			    // Top
			    8,
			    // Left
			    0,
			    // Bottom
			    8,
			    // Right
			    0
			    ));

			// Create volume table
			table_ = CommonTable.getInstance();
			tablePanel.add(table_, BorderLayout.CENTER);

			// Create column names for volume table
			String columnName[] = new String[7];
			// Seven columns, matching the indices 0 to 6 written in setVolumes.
			for (int i = 0; i < 7; i++) {
				columnName[i] = localizeColumnHeader(i);
			} // end for
			// Created with zero rows; setVolumes adds one row per non-null volume.
			table_.addColumnsRows(columnName, 0);
			table_.setShowGrid(false);
			table_.setColumnLeftAligned(0);
			table_.setColumnCenterAligned(1);
			table_.setColumnCenterAligned(3);
			table_.setColumnCenterAligned(6);


			// Build main panel
			// Set up layout
			mainPanel.setLayout(new StackLayout(1));
			mainPanel.add(mediaManagerPanel_, "Top Wide");
			mainPanel.add(tablePanel, "Top Fill");

			// Create horizontal container
			Container horizPanel = new JPanel();
			// A one-row, two-column grid gives the maximum-mounts and expiration panels equal
			// widths side by side.
			horizPanel.setLayout(new GridLayout(1,2));

			// Create Maximum media mounts panel
			horizPanel.add(createMaximumMountsPanel());

			// Create Expiration date panel
			horizPanel.add(createExpirationDatePanel());

			// The pool panel must be built before the cleaning-count panel, because
			// createCleaningCountPanel calls volumePoolChoice_.setEnabled.
			mainPanel.add(horizPanel, "Top Wide");

			// Create description panel
			mainPanel.add(createDescriptionPanel(), "Top Wide");

			// Create volume pool panel
			mainPanel.add(createVolumePoolPanel(), "Top Wide");


			// Create cleaning count panel
			mainPanel.add(createCleaningCountPanel(), "Top Wide");


		} catch (Exception e) {
			e.printStackTrace(Debug.out);
		} // end catch

		return mainPanel;

	} // end createMainPanel()


	// **************************************************************
	// localizeColumnHeader()
	// **************************************************************
	private String localizeColumnHeader(int col) {
		// The default branch only runs for a column outside 0 to 6 and returns an empty header.
		switch (col) {
			case 0:
				return vrts.nbu.LocalizedConstants.CH_Media_ID;
			case 1:
				return vrts.nbu.LocalizedConstants.CH_Media_Type;
			case 2:
				return vrts.nbu.LocalizedConstants.CH_Description;
			case 3:
				return vrts.nbu.LocalizedConstants.CH_Max_Mounts;
			case 4:
				return CH_Expiration_Date;
			case 5:
				return CH_Pool;
			case 6:
				return CH_Cleanings_Remaining;
			default:
				debugPrint("localizeColumnHeader(col=" + col + ") ERROR - out-of-bounds column");
				return "";
		} // end switch
	} // end localizeColumnHeader()


	// **************************************************************
	// createCheckboxes()
	// **************************************************************
	private void createCheckboxes() {

		// Description checkgroup
		ButtonGroup cbDescGroup = new ButtonGroup();
		// Each ButtonGroup makes its buttons mutually exclusive, so exactly one choice per
		// attribute can be selected.
		cboxDesc_ = new JRadioButton[2];
		cboxDesc_[0] = new JRadioButton(vrts.LocalizedConstants.LB_Do_not_change, true);
		cbDescGroup.add(cboxDesc_[0]);
		cboxDesc_[1] = new JRadioButton(LB_Media_description, false);
		cbDescGroup.add(cboxDesc_[1]);

		// Pool checkgroup
		ButtonGroup cbPoolGroup = new ButtonGroup();
		cboxPool_ = new JRadioButton[2];
		cboxPool_[0] = new JRadioButton(vrts.LocalizedConstants.LB_Do_not_change, true);
		cbPoolGroup.add(cboxPool_[0]);
		cboxPool_[1] = new JRadioButton(LB_New_pool, false);
		cbPoolGroup.add(cboxPool_[1]);

		// Cleaning count checkgroup
		ButtonGroup cbCCountGroup = new ButtonGroup();
		cboxCCount_ = new JRadioButton[2];
		cboxCCount_[0] = new JRadioButton(vrts.LocalizedConstants.LB_Do_not_change, true);
		cbCCountGroup.add(cboxCCount_[0]);
		cboxCCount_[1] = new JRadioButton(LB_New_count, false);
		cbCCountGroup.add(cboxCCount_[1]);

		// Maximum Mounts checkgroup
		ButtonGroup cbMMountsGroup = new ButtonGroup();
		cboxMMounts_ = new JRadioButton[3];
		cboxMMounts_[0] = new JRadioButton(vrts.LocalizedConstants.LB_Do_not_change, true);
		cbMMountsGroup.add(cboxMMounts_[0]);
		cboxMMounts_[1] = new JRadioButton(vrts.LocalizedConstants.LB_Unlimited, false);
		cbMMountsGroup.add(cboxMMounts_[1]);
		cboxMMounts_[2] = new JRadioButton(vrts.LocalizedConstants.LB_Number, false);
		cbMMountsGroup.add(cboxMMounts_[2]);

		// Expiration checkgroup
		ButtonGroup cbExpGroup = new ButtonGroup();
		cboxExpiration_ = new JRadioButton[3];
		cboxExpiration_[0] = new JRadioButton(vrts.LocalizedConstants.LB_Do_not_change, true);
		cbExpGroup.add(cboxExpiration_[0]);
		cboxExpiration_[1] = new JRadioButton(vrts.LocalizedConstants.LB_Never, false);
		cbExpGroup.add(cboxExpiration_[1]);
		cboxExpiration_[2] = new JRadioButton(vrts.LocalizedConstants.LB_Date, false);
		cbExpGroup.add(cboxExpiration_[2]);

	} // end createCheckboxes()


	// **************************************************************
	// createDescriptionPanel()
	// **************************************************************
	private Component createDescriptionPanel() {

		// Create description input field
		descriptionTextField_ = new CommonTextField(DESC_MAXWIDTH);
		// At most 25 characters can be typed, while the field is sized for 26 columns.
		descriptionTextField_.setMaximumLength(25);
		descriptionTextField_.setEnabled(false);

		// Add to panel
		return createHorizontal(
                vrts.nbu.LocalizedConstants.LB_Description,
				cboxDesc_,
				descriptionTextField_,
				false);
	} // end createDescriptionPanel()


	// **************************************************************
	// createVolumePoolPanel()
	// **************************************************************
	private Component createVolumePoolPanel() {
		volumePoolChoice_ = new LightComboBox();
		volumePoolChoice_.setEnabled(false);
		// Placeholder shown until setVolumePools replaces all items with pool names.
		volumePoolChoice_.addItem(vrts.LocalizedConstants.LB_None);

		// Add choice to panel
		return createHorizontal(
				vrts.nbu.LocalizedConstants.LB_Volume_pool,
				cboxPool_,
				volumePoolChoice_,
				false);
	} // end createVolumePoolPanel()


	// **************************************************************
	// createCleaningCountPanel()
	// **************************************************************
	private Component createCleaningCountPanel() {
		spinnerCCount_ = new CommonNumberSpinner();
		// Replaces the spinner from the line above, so only this configured instance is kept and
		// laid out.
		spinnerCCount_ = new CommonNumberSpinner(CCOUNT_INITVAL,
			CCOUNT_INCR,
			CCOUNT_WIDTH);
		spinnerCCount_.setMinimumValue(CCOUNT_MIN);
		spinnerCCount_.setMaximumValue(CCOUNT_MAX);
		// Depends on createVolumePoolPanel having already run; otherwise volumePoolChoice_ would
		// be null here.
		volumePoolChoice_.setEnabled(false);

		// Add to panel
		return createHorizontal(
				LB_Number_of_cleanings_remaining,
				cboxCCount_,
				spinnerCCount_,
				true);

	} // end createCleaningCountPanel()


	// **************************************************************
	// createVerticalPanel()
	// **************************************************************
	private Component createVerticalPanel(
		String title,
		JRadioButton[] cbGroup,
		JComponent C) {

		// Create panel and layout
		JPanel panel = new JPanel();
		// Expects three radio buttons in cbGroup. The first two each take their own row, and the
		// third shares the last row with the input component C.
		panel.setBorder(new TitledBorder(new EtchedBorder(),
			title));

		// Construct container
		Container container_ = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		container_.setLayout(layout);
		GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;

	 	c.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(cbGroup[0], c);
		container_.add(cbGroup[0]);

        layout.setConstraints(cbGroup[1], c);
		container_.add(cbGroup[1]);

		// RELATIVE makes the third button next-to-last on its row, so C, added with REMAINDER,
		// sits to its right.
		c.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(cbGroup[2], c);
		container_.add(cbGroup[2]);

		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(C, c);
		container_.add(C);


		// Create panel container and add
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(container_);

		// Initialize components
		C.setEnabled(false);

		// Item listeners
		cbGroup[0].addItemListener(new ComponentEnabler(C, false));
		cbGroup[1].addItemListener(new ComponentEnabler(C, false));
		cbGroup[2].addItemListener(new ComponentEnabler(C, true));

		return panel;

	} // end createVerticalPanel()


	// **************************************************************
	// createHorizontal()
	// **************************************************************
	private Component createHorizontal(
		String title,
		JRadioButton[] cbGroup,
		JComponent C,
		boolean hasUnits) {

		// Construct container holding the second radio button
		Container container_ = new JPanel();
		// CardLayout sizes the container to its largest card. The hidden copies of the three
		// second-button labels give this column the same width in the description, pool and
		// cleaning panels, so their inputs line up.
		CardLayout cardLayout = new CardLayout();
		container_.setLayout(cardLayout);

		Container subcontainer1_ = new JPanel();
		subcontainer1_.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		subcontainer1_.add(cbGroup[1]);
		container_.add(subcontainer1_, "front");

        // add hidden radio buttons so the container is sized to fit
        // the widest of the second radio buttons of all panels
		container_.add(new JRadioButton( cboxDesc_[1].getText()), "hidden1");
		container_.add(new JRadioButton( cboxPool_[1].getText()), "hidden2");
		container_.add(new JRadioButton( cboxCCount_[1].getText()), "hidden3");

		// Only the real second button is shown; the hidden cards affect sizing alone.
		cardLayout.show(container_, "front");

		// Create panel and layout
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(new EtchedBorder(),
            title));

		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		// Zero weight keeps both radio columns at their natural width, so any extra horizontal
		// space goes to C.
		c.weightx = 0.0;
		layout.setConstraints(cbGroup[0], c);
		panel.add(cbGroup[0]);

 		layout.setConstraints(container_, c);
		panel.add(container_);

        // Fresh constraints let C, or its wrapper, take all extra width and fill it horizontally.
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;

        // With hasUnits, C is wrapped in a left-aligned FlowLayout panel so it keeps its preferred
        // width instead of stretching; only the cleaning-count spinner uses this.
        if (hasUnits) {
			Container cont = new JPanel();
			cont.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
			cont.add(C);
			layout.setConstraints(cont, c);
        	panel.add(cont);
		} else {
			layout.setConstraints(C, c);
        	panel.add(C);
        }

		// Initialize components
		C.setEnabled(false);

		// Item listeners
		cbGroup[0].addItemListener(new ComponentEnabler(C, false));
		// Only two buttons are wired, so createHorizontal expects a two-element group; the second
		// button gets a ComponentEnabler built with true.
		cbGroup[1].addItemListener(new ComponentEnabler(C, true));
		return panel;

	} // end createHorizontal()


	// **************************************************************
	// createMaximumMountsPanel()
	// **************************************************************
	private Component createMaximumMountsPanel() {
		// Create number spinner
		spinnerMMounts_ = new CommonNumberSpinner(MAXMOUNTS_INITVAL,
			MAXMOUNTS_INCR,
			MAXMOUNTS_WIDTH);
		// Bounds come from the MAXMOUNTS constants, so the spinner accepts values from 0 up to
		// Integer.MAX_VALUE.
		spinnerMMounts_.setMinimumValue(MAXMOUNTS_MIN);
		spinnerMMounts_.setMaximumValue(MAXMOUNTS_MAX);

		// Create panel
		return createVerticalPanel(
			vrts.nbu.LocalizedConstants.LB_Maximum_mounts,
			cboxMMounts_,
			spinnerMMounts_);
	} // end createMaximumMountsPanel()


	// **************************************************************
	// createExpirationDatePanel()
	// **************************************************************
	private Component createExpirationDatePanel() {
		// Create date picklist
		dateTimePanel_ = new DateTimePanel();

		// Create panel
		return createVerticalPanel(
			LB_Expiration_date,
			cboxExpiration_,
			dateTimePanel_);

	} // end createExpirationDatePanel()

} // end class ChangeVolumeDialog
