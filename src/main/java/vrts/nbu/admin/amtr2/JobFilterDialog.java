/*
 * Builds a window in which each activity column gets a hide check box, a match-type combo box and
 * a constraint text field, and moves those settings into and out of a shared JobFilters object.
 * The constructor lays out a scrolling grid of filter rows above a button row, then fills the
 * widgets from the JobFilters values. Apply writes every row back inside one batch so listeners
 * hear a single change. The reset buttons only refill the widgets, and close drops the window
 * without saving. The combo box item order mirrors the JobFilters type codes, so a selected label
 * can be turned back into a type code.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

class JobFilterDialog extends CommonFrame implements ActivityMonitorConstants, JobConstants, LocalizedConstants {

    static final int WIDTH = 770;
    static final int HEIGHT = 700;

    // index ranges into archTypes
    static final int[] archType_base =      {1, 5};

    /**
     * Inclusive {first, last} ranges into archTypes. Every combo box gets index 0 and the unshown
     * base range 1..5 (exact, not exact, contains, not contains, regular expression). Date columns
     * add 6..7, duration columns 8..9 and count columns 10..11, which line up with the AFTER..LESS
     * codes in JobFilters.
     */
    static final int[] archType_time =      {6, 7};
    static final int[] archType_elapsedTime = {8, 9};
    static final int[] archType_count =     {10, 11};


    /**
     * Column numbers grouped by value kind; they list the same columns that columnType switches
     * on.
     */
    public static final int FC_DATES[] = {8, 10};
    public static final int[] FC_TIME_LENGTH = {9};
    public static final int FC_CARDINAL[] = {0, 3, 12, 14, 15, 17, 18};

    /**
     * Column kinds returned by columnType, used to pick which comparison pair a column's combo box
     * offers.
     */
    private final static int DATE     = 0;
    private final static int DURATION = 1;
    private final static int CARDINAL = 2;

    /**
     * Indexed by column: entries 20 to 25 start hidden when defaults are restored, and every
     * earlier column starts shown. displayDefaultSettings reads one entry per column, so this
     * table must be at least as long as the column name list.
     */
    public static final boolean DEFAULT_COLUMN_HIDE_MAP[] =
    {
		false, false, false,   // 0 ,1, 2
		false, false,  // 3,4
		false, false, false, // 5..7
		false, false, false, // 8..10
		false, false, false,  // 11..13
		false, false, false,  // 14..16
		false, false,  // 17,18
		false,         // 19
		true,          // 20
		true,          // 21
		true,          // 22
		true,          // 23
		true,          // 24
		true,          // 25
    };

    /**
     * Labels in the order of the JobFilters type codes, from position 0 for UNFILTERED to position
     * 11 for LESS. translateFilterType relies on the combo boxes holding these very String
     * objects.
     */
    private static final String[] archTypes = 
	{
	    StringLocalizer.localizeFilterTypeLabels("unfiltered-label"),
	    StringLocalizer.localizeFilterTypeLabels("exact-match-label"),
	    StringLocalizer.localizeFilterTypeLabels("not-exact-match-label"),
	    StringLocalizer.localizeFilterTypeLabels("contains-label"),
	    StringLocalizer.localizeFilterTypeLabels("not-contains-label"),
		StringLocalizer.localizeFilterTypeLabels("regular-expression-label"),
	    StringLocalizer.localizeFilterTypeLabels("after-label"),
	    StringLocalizer.localizeFilterTypeLabels("before-label"),
	    StringLocalizer.localizeFilterTypeLabels("longer-label"),
	    StringLocalizer.localizeFilterTypeLabels("shorter-label"),
	    StringLocalizer.localizeFilterTypeLabels("greater-label"),
	    StringLocalizer.localizeFilterTypeLabels("less-label")
	};


    /**
     * Localized column names; their count sets filterCount and so the number of filter rows.
     */
    private String[] fieldName;

    private CommonImageButton applyButton;
    private CommonImageButton closeButton;
    private CommonImageButton resetToActiveButton;
    private CommonImageButton resetToDefaultsButton;
    private CommonImageButton helpButton;

    /**
     * Parallel per-column widget arrays, created in createFilterPanel and indexed by the same
     * column number that JobFilters uses.
     */
    private JComboBox[] filterType;
    private JTextField[] filterConstraint;
    private JCheckBox[] hideColumn;

    private JobFilters filters;
    private int filterCount = 0;

    JobFilterDialog(JobFilters new_obj) {
	super();

	filters = new_obj;


        setTitle(StringLocalizer.localizeFrameTitleId("filters-title"));
	// Initial size adds the frame insets to the fixed content size; setVisible recomputes it once
	// the frame is shown.
	setSize(getInsets().left + getInsets().right + WIDTH,
			getInsets().top + getInsets().bottom + HEIGHT);
	
	fieldName = StringLocalizer.getActivityColumnNames();

	filterCount = fieldName.length;

        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag); // Set current frame layout manager

	// GridBagConstraints that will be used by all layouts.
        GridBagConstraints c = new GridBagConstraints();

        /* Build filter panel */
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.fill   = GridBagConstraints.BOTH;

	JScrollPane scrollPane = new JScrollPane(createFilterPanel());
	
        gridbag.setConstraints(scrollPane,c);
        (getContentPane()).add(scrollPane);
			
        c.gridy = 1;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.gridwidth  = GridBagConstraints.REMAINDER;
        // With weighty 0 the button row keeps its natural height, and the scroll pane above
        // absorbs all vertical resizing.
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.WEST;
        c.fill   = GridBagConstraints.HORIZONTAL;

	JPanel buttonPanel = createButtonPanel();
	
        gridbag.setConstraints(buttonPanel,c);
        (getContentPane()).add(buttonPanel);

	// Must run after createFilterPanel has allocated the widget arrays, since it writes into them.
	displayActiveSettings();

    } // end Constructor


    /**
     * Copies each column's stored constraint, type and hide flag into the widgets. The stored type
     * is used directly as an index into archTypes, so it must lie in 0..11.
     */
    private void displayActiveSettings() {

	for (int x = 0; x < filterCount; x++) {
	    filterConstraint[x].setText(filters.getFilterConstraint(x));
	    filterType[x].setSelectedItem(archTypes[filters.getFilterType(x)]);
	    hideColumn[x].setSelected(filters.getHiddenColumn(x));
	}

    }

    /**
     * Clears every constraint, selects the unfiltered label and applies the default hide map;
     * nothing reaches JobFilters until Apply is pressed.
     */
    private void displayDefaultSettings() {

	for (int x = 0; x < filterCount; x++) {
		filterConstraint[x].setText("");
		filterType[x].setSelectedItem(archTypes[0]);
		hideColumn[x].setSelected(DEFAULT_COLUMN_HIDE_MAP[x]);
	}

    }

    /**
     * Batch mode holds back listener calls while each column is written; leaving it sends one
     * notification that also reports any hidden-column change. setHiddenColumn never notifies by
     * itself, so a change to hide flags alone is announced only by that final call.
     */
    private void saveCurrentSettings() {

	filters.setBatchMode(true);
	for (int x = 0; x < filterCount; x++) {
	    String constraint = filterConstraint[x].getText();
	    int      type = translateFilterType((String)filterType[x].getSelectedItem());
	    // setFilter may reject a malformed constraint with an alert; that column keeps its earlier
	    // filter while the loop goes on to the next column.
	    filters.setFilter(x, type,constraint);
		filters.setHiddenColumn(x, hideColumn[x].isSelected());
	}
	filters.setBatchMode(false);

    }

	/**
	 * Returns the label's position in archTypes, which equals the JobFilters type code; for
	 * example the contains label at position 3 yields STRINGISIN. The == test compares identity,
	 * which matches because every combo item was added straight from archTypes.
	 */
	private int translateFilterType(String string)
	{
		for (int i=0; i < archTypes.length; i++)
			if (string == archTypes[i])
				return i;
		return -1; // should not get here
	}

    /**
     * Resizes again after showing, because a frame's insets are generally known only once it is
     * displayable, so the content area ends up WIDTH by HEIGHT.
     */
    public void setVisible(boolean new_vis) {
        super.setVisible(new_vis);
        Insets m_basicInsets = null;
        m_basicInsets = getInsets();
        setSize(m_basicInsets.left + m_basicInsets.right + WIDTH,
                m_basicInsets.top + m_basicInsets.bottom + HEIGHT);

    }

    public Dimension getPreferredSize() {
        return new Dimension(WIDTH, HEIGHT);
    }
 
    /**
     * Builds one grid row per column: name label, hide box, type combo and a 35-column constraint
     * field in grid columns 0 to 3. With gridy RELATIVE, each component lands below the last one
     * in its own grid column, so the four stay aligned row by row.
     */
    private JPanel createFilterPanel() 
	{

		JPanel panel = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		panel.setLayout(gridbag);
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0; 
		gbc.gridy = GridBagConstraints.RELATIVE; 
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2,2,0,0);
		
		filterConstraint = new JTextField[filterCount];
		filterType       = new JComboBox[filterCount];
		hideColumn = new JCheckBox[filterCount];
		
		String hideLabel = StringLocalizer.localizeFilterTypeLabels("hide-label");

		for(int i = 0; i < filterCount; i++)
		{
			JLabel jlabel = new JLabel(fieldName[i]);
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.NONE;
	        gridbag.setConstraints(jlabel,gbc);
			panel.add(jlabel);

			hideColumn[i] = new JCheckBox(hideLabel, false);
			gbc.gridx = 1;
			gbc.fill = GridBagConstraints.NONE;
	        gridbag.setConstraints(hideColumn[i], gbc);
			panel.add(hideColumn[i]);

			filterType[i] = new JComboBox();
			// Every column offers unfiltered plus the five string tests; columnType then decides
			// which comparison pair, if any, is appended.
			filterType[i].addItem(archTypes[0]);
			int x;
			for (x = archType_base[0]; x <= archType_base[1]; x++)
				filterType[i].addItem(archTypes[x]);
			
			// For example column 9 is a duration column, so its box ends with the longer and
			// shorter labels; a column columnType does not list keeps only the six base entries.
			switch (columnType(i))
		    {
				case DATE:
					for (x = archType_time[0]; x <= archType_time[1]; x++)
						filterType[i].addItem(archTypes[x]);
					break;
				case DURATION:
					for (x = archType_elapsedTime[0]; x <= archType_elapsedTime[1]; x++)
						filterType[i].addItem(archTypes[x]);
					break;
				case CARDINAL:
					for (x = archType_count[0]; x <= archType_count[1]; x++)
						filterType[i].addItem(archTypes[x]);
					break;
				default:
					break;
			}

			filterType[i].setLightWeightPopupEnabled(false);
			gbc.gridx = 2;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(filterType[i],gbc);
			panel.add(filterType[i]);
					 
			filterConstraint[i] = new JTextField();
			filterConstraint[i].setColumns(35);
			filterConstraint[i].setEnabled(true);
			gbc.gridx = 3;
			gbc.fill = GridBagConstraints.HORIZONTAL;
	        gridbag.setConstraints(filterConstraint[i],gbc);
			panel.add(filterConstraint[i]);
			
		}

		return panel;
		
    }// end of createFilterPanel()


    /**
     * Maps a column number to DATE, DURATION or CARDINAL; any other column yields -1, which the
     * switch in createFilterPanel sends to its default branch, adding nothing.
     */
    private int columnType(int fieldCode)
    {
	int type = -1;

	switch (fieldCode)
	{
	case 0: 
	case 3: 
	case 12:
	case 14: 
	case 15:
	case 17:
	case 18:
		type = CARDINAL;
		break;
	case 8:
	case 10:
		type = DATE;
		break;
	case 9:
		type = DURATION;
		break;
	default:
	    // can't filter column
	}
	
	return type;
    
    }


    private JPanel createButtonPanel()
    {
	closeButton = new CommonImageButton(
		StringLocalizer.getButtonLabelMapping("button-close"));

	closeButton.setActionCommand("button-close");
	closeButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// Disposes without saving, so edits not yet applied are lost.
		dispose();
	    }
	});

	applyButton = new CommonImageButton(
		StringLocalizer.getButtonLabelMapping("button-apply"));

	applyButton.setActionCommand("button-apply");
	applyButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		saveCurrentSettings();
	    }
	});
	
	resetToActiveButton = new CommonImageButton(
		StringLocalizer.getButtonLabelMapping("button-reset-to-active"));

	resetToActiveButton.setActionCommand("button-reset-to-active");
	resetToActiveButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// Refills the widgets from JobFilters, discarding edits not yet applied.
		displayActiveSettings();
	    }
	});

	resetToDefaultsButton = new CommonImageButton(
		StringLocalizer.getButtonLabelMapping("button-reset-to-defaults"));

	resetToDefaultsButton.setActionCommand("button-reset-to-defaults");
	resetToDefaultsButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		displayDefaultSettings();
	    }
	});

	helpButton = new CommonImageButton(
		StringLocalizer.getButtonLabelMapping(
		StringLocalizer.getButtonLabelMapping("help")));

	helpButton.setActionCommand("help");
	helpButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// The help context passed on is 0 when MOM.isBS() is true and 2 otherwise.
		int ctx = 2;
			if( MOM.isBS() )
        		ctx = 0;
		Util.showHelpTopic(
			ctx, "AMFilterHelp", true, Util.getWindow(JobFilterDialog.this));

	    }
	});

	final JPanel bp = new JPanel();
	bp.setBorder (new EmptyBorder(2,2,2,2));
	bp.setLayout (new BoxLayout (bp, BoxLayout.X_AXIS));
	// Leading glue pushes the buttons to the right edge, with 5-pixel rigid gaps between and
	// around them.
	bp.add(Box.createHorizontalGlue());
	bp.add(Box.createRigidArea(new Dimension(5,0)));
	bp.add(applyButton);
	bp.add(Box.createRigidArea(new Dimension(5,0)));
	bp.add(resetToActiveButton);
	bp.add(Box.createRigidArea(new Dimension(5,0)));
	bp.add(resetToDefaultsButton);
	bp.add(Box.createRigidArea(new Dimension(5,0)));
	bp.add(closeButton);
	bp.add(Box.createRigidArea(new Dimension(5,0)));
	bp.add(helpButton);
	bp.add(Box.createRigidArea(new Dimension(5,0)));

	return bp;

    }

}
