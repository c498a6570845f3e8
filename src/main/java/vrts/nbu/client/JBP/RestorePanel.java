/*
 * Builds and drives a restore-browsing panel: a restore-type combo box mirrored by a radio menu, a
 * keyword and date-range bar, a directory tree on the left of a split pane, and two tables on the
 * right that a card layout switches between, with preview and restore buttons below. The chosen
 * backup type, date range, keyword and most-recent flag live in fields that the tree and tables
 * read back through the getters and getRestoreListCommand. Most user actions that change those
 * values end by clearing the tree and tables and calling doUpdate, which normalizes a directory
 * path and hands it to the tree. The server is queried directly only for the likely start date and
 * for the preview list of media IDs. A client change reported by the info panel resets the view
 * and switches to the backup table for client type 4, and resetPanel unlinks the tree and tables,
 * after which the panel can no longer be used.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonRadioButtonMenuItem;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;

/**
 * Registered in the constructor as an item listener on the parent's info panel, so a client
 * selection there resets this panel through itemStateChanged; resetPanel removes that
 * registration.
 */
public class RestorePanel extends BaseJBPPanel implements ItemListener  {

    /**
     * Alias of this, used from inner classes and as the owner passed to Util.getFrame when dialogs
     * are built.
     */
    RestorePanel myself;

    // Date objects used in this object
    GregorianCalendar gCal = new GregorianCalendar(1980,1-1,1,0,1,0);
    /**
     * Starts at 1 January 1980 00:01:00 from gCal; the constructor replaces it with getLikelyDate,
     * which itself falls back to this field's current value when the server query fails.
     */
    Date m_startDate = gCal.getTime();
    /**
     * Replaced in the constructor and in refreshPanel with today at 23:59:59, so backups made
     * later today still fall inside the range.
     */
    Date m_endDate = gCal.getTime();
    /**
     * Depth passed by the two-argument getRestoreListCommand; it stays 1 within this class.
     */
    int m_depth = 1;
    /**
     * Set only by BackupSourceListener to 1, 2, 3, 4, 6 or 7 depending on the menu item; 2 is also
     * passed on as the archive flag, 3 goes with the TIR flag, and 6 and 7 add an -option to the
     * preview command.
     */
    int m_backupType = 1;
    /**
     * Changed only through setMostRecent and passed to FindFilesDlg.getSelectedFiles; true matches
     * the most-recent button being pressed at startup.
     */
    boolean m_mostRecent = true;
    boolean m_bFrameSet = false;


    MediaRequiredDlg prevueDlg = null;
    AttentionDialog FindErrorDialog = null;
    AttentionDialog noMediaRequiredDlg = null;
    FindFilesDlg findFilesDlg = null;
    RestoreDialog restDlg = null;
    ImageListDlg imageListDlg = null;
    JBPCalendarDlg calendarDlg = null;

    ButtonGroup RestoreTypeGroup = null;
    CommonRadioButtonMenuItem normalBackupMI = null;
    CommonRadioButtonMenuItem archiveBackupMI = null;
    CommonRadioButtonMenuItem rawPartitionBackupMI = null;
    CommonRadioButtonMenuItem trueImageBackupMI = null;
    CommonRadioButtonMenuItem backupExecMI = null;
    CommonRadioButtonMenuItem NBBEMI = null;

    private CommonMenu m_restoreTypeMenu = null;

    KeywordAction keywordAction = new KeywordAction(this);
    CalendarAction calendarAction = new CalendarAction(this);
    HistoryAction historyAction = new HistoryAction(this);

    private static int MAX_MEDIA_LENGTH = 6; // maximum media ID length

    Runtime myRunTime = Runtime.getRuntime();

    /**
     * Each m_bDoing flag guards one action so that an event arriving while that action is still
     * running, for example from inside a modal dialog's event loop, is dropped instead of starting
     * the action a second time.
     */
    private boolean m_bDoingRestore = false;
    private boolean m_bDoingFind = false;
    private boolean m_bDoingMark = false;
    private boolean m_bDoingUnmark = false;
    private boolean m_bDoingUpdate = false;
    private boolean m_bSettingDate = false;

    /**
     * Overwritten in the constructor with the client's separator from OVConfigurationDialog and
     * passed to RestoreTable; doUpdate always builds paths with "/" no matter what this holds.
     */
    String m_fileSeparator = m_UnixFileSeparator;
    /**
     * A compile-time constant, so the instance field above can use it even though it is declared
     * later in the class.
     */
    private static final String m_UnixFileSeparator = "/";

    boolean m_bDoingTIR = false;
    boolean m_bDoingOracle = false;

    private String m_changeString = "change "; //$NON-NLS-1$
    private String m_toString = " to "; //$NON-NLS-1$

    /**
     * One-based token index: loadPreviewData counts whitespace-separated tokens of a FRAG line and
     * takes the one at which its count equals this value.
     */
    private static final int MEDIA_ID_POS = 9; // ninth token of a FRAG line

    private static final int KEYWORD_WIDTH = 100;

    /**
     * Card names under which the two tables are added to tableHolder; cardLayout.show must use the
     * same strings.
     */
    private static final String backupLabel = "BACKUPTABLE"; 
    private static final String restoreLabel = "RESTORETABLE";

    /**
     * Empty means no keyword; KeywordAction stores the trimmed input here and the label then shows
     * LAB_NONE.
     */
    private String keyword_ = "";

    /**
     * Side channel out of loadPreviewData: reset to null at the start of each call and set to the
     * server's error text when no IDs can be produced, then read by the preview button handler.
     */
    private String m_previewErrorMessage = null;

    /**
     * addRadioMI appends each combo label to m_restoreTypeVector and maps the same label to its
     * menu item here, so combo index i always names the i-th menu item added.
     */
    HashMap m_restoreTypeHash = new HashMap( 7 );
    Vector m_restoreTypeVector = new Vector( 7 );
    LightComboBox m_sourceChoice = null;
	RestoreTypeCBListener restoreTypeCBListener = null;

    /**
     * Order matters: backupSourceListener must exist before createRestoreMenu because addRadioMI
     * attaches it to each item, and createRestoreMenu must fill m_restoreTypeVector before the
     * combo box is built from it.
     */
    public RestorePanel(OVConfigurationDialog parent, PropertyChangeSupport propChgSupt) {
        super(parent);
        myself = this;
        super.propChgSupt = propChgSupt;

		backupSourceListener = new BackupSourceListener();

        createRestoreMenu();

        // Use a GridBag layout for this panel.
        this.setLayout(new GridBagLayout());

        // Create a new splitter pane to allow the user to
        // increase the right hand view of directories and files.
        try {
            splitterPane=CommonSplitterPane.getInstance(0, false);
        }
        catch (Exception ex) {
            splitterPane = null;
        }

        // Without a splitter pane the constructor stops here, before any child panel, tree or
        // table is created, so the other fields stay null.
        if (splitterPane == null)
            return;

        // start with the most likely date
        m_startDate = getLikelyDate();

        gCal.setTime(new Date());
        gCal.set(Calendar.HOUR_OF_DAY,23);
        gCal.set(Calendar.MINUTE,59);
        gCal.set(Calendar.SECOND,59);

        m_endDate = gCal.getTime();

        // Get the file separator from the client paths.
        m_fileSeparator = OVConfigurationDialog.getFileSeparator();

        // The top of the panel holds the "Restore Type" combo box
        // of restore types.
        // Place these items in a GridBag layout
        sourcePanel = new JPanel();
        sourcePanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill  = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5 ,5 ,0 ,5);
        ((GridBagLayout) this.getLayout()).setConstraints(sourcePanel, gbc);

        this.add(sourcePanel);

		// RestoreTypePanel reports its preferred size as its minimum, so the GridBag layout does
		// not squeeze the combo box below its natural width.
		restoreTypePanel = new RestoreTypePanel( this );

		GridBagLayout gb = new GridBagLayout();

		restoreTypePanel.setLayout( gb );

		GridBagConstraints constraints2 = new GridBagConstraints();

		constraints2.gridx = 0;
		constraints2.gridy = 0;
		constraints2.weightx = 1.0;
		constraints2.anchor = GridBagConstraints.NORTHWEST;
		constraints2.fill = GridBagConstraints.NONE;
		constraints2.insets = new Insets( 0, 0, 0, 0 );

		((GridBagLayout) sourcePanel.getLayout()).setConstraints( restoreTypePanel, constraints2);

		sourcePanel.add( restoreTypePanel );

        // The caption sits above the combo box: both use gridx 0, with the combo moved to gridy 1
        // further down.
        CommonLabel restoreType = new CommonLabel(LocalizedConstants.LAB_RESTORE_TYPE);

        constraints2 = new GridBagConstraints();
        constraints2.gridx = 0;
        constraints2.gridy = 0;
        constraints2.anchor = GridBagConstraints.NORTHWEST;
        constraints2.fill = GridBagConstraints.NONE;
        constraints2.insets = new Insets( 0, 0, 0, 10 );

        gb.setConstraints( restoreType, constraints2 );

		restoreTypePanel.add(restoreType);

		// Built on the same vector that addRadioMI filled, so the selected index maps straight
		// back to a key of m_restoreTypeHash in RestoreTypeCBListener.
		m_sourceChoice = new LightComboBox( m_restoreTypeVector );

        constraints2.gridy = 1;
        constraints2.weightx = 1.0;
        constraints2.fill = GridBagConstraints.HORIZONTAL;

        gb.setConstraints( m_sourceChoice, constraints2 );

		restoreTypePanel.add(m_sourceChoice);

        // The bottom panel contains "Keyword" and "Date Range".
        bottomPanel = new JPanel();
		bottomPanel.setLayout(new GridBagLayout());

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill  = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5 ,0 ,0 ,0);
		((GridBagLayout) sourcePanel.getLayout()).setConstraints(bottomPanel, gbc);

    	sourcePanel.add(bottomPanel);

		keywordBorderPanel = new JPanel();

		gb = new GridBagLayout();

		keywordBorderPanel.setLayout( gb );

		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );

        ((GridBagLayout) bottomPanel.getLayout()).setConstraints( keywordBorderPanel, gbc );

		bottomPanel.add( keywordBorderPanel );

		keywordLabelPanel = new JPanel();

        // With 2 rows and 2 components GridLayout works out (2 + 2 - 1) / 2 = 1 column, so the
        // caption stacks above the keyword value.
        keywordLabelPanel.setLayout(new GridLayout(2 ,2 ,20 ,0));

		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );

		((GridBagLayout) keywordBorderPanel.getLayout()).setConstraints( keywordLabelPanel, gbc );

		keywordBorderPanel.add( keywordLabelPanel );

        CommonLabel k = new CommonLabel(LocalizedConstants.LABc_KEYWORD);


        keywordLabelPanel.add(k);
        // Width-limited label: its preferred width is capped by the room left beside the date
        // panel, so a long keyword cannot push the date range off the line.
        m_keywordLB = new ConstrainedCommonLabel( this, LocalizedConstants.LAB_NONE );
        keywordLabelPanel.add(m_keywordLB);

        // The same action object is returned by getKeywordAction, so this button and any other
        // component built from that action run the same code.
        m_keywordBTN = new ActionImageButton(LocalizedConstants.URL_GF_KEYWORD, keywordAction);
		m_keywordBTN.setBorder(5,5,5,5);
		m_keywordBTN.setToolTipText( LocalizedConstants.TT_Keyword );

		gbc = new GridBagConstraints();

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0,10,0,10);

		((GridBagLayout) keywordBorderPanel.getLayout()).setConstraints(m_keywordBTN,gbc);

		keywordBorderPanel.add(m_keywordBTN);

        dateBorderPanel = new JPanel();

        dateBorderPanel.setLayout( new GridBagLayout());

		gbc = new GridBagConstraints();

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 2.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );

		((GridBagLayout) bottomPanel.getLayout()).setConstraints( dateBorderPanel, gbc );

		bottomPanel.add( dateBorderPanel );

        dateRangePanel = new JPanel();

        // Here 4 components in 2 rows give (4 + 2 - 1) / 2 = 2 columns: the start and end captions
        // form the first row and the two dates the second.
        dateRangePanel.setLayout(new GridLayout(2 ,2 ,20 ,0));

		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );

		((GridBagLayout) dateBorderPanel.getLayout()).setConstraints( dateRangePanel, gbc );

		dateBorderPanel.add( dateRangePanel );

        CommonLabel s = new CommonLabel(LocalizedConstants.LABc_START_DATE);
        dateRangePanel.add(s);

        CommonLabel e = new CommonLabel(LocalizedConstants.LABc_END_DATE);
        dateRangePanel.add(e);

        m_startDateLB = new CommonLabel(
                     ResourceTranslator.formatDateTime(m_startDate));

        dateRangePanel.add(m_startDateLB);

        m_endDateLB = new CommonLabel(
                     ResourceTranslator.formatDateTime(m_endDate));

        dateRangePanel.add(m_endDateLB);

        m_calendarBTN = new ActionImageButton(vrts.LocalizedConstants.URL_GF_OPEN_CAL,calendarAction);
		m_calendarBTN.setBorder(5,5,5,5);
		m_calendarBTN.setToolTipText(LocalizedConstants.TT_Calendar);

		gbc = new GridBagConstraints();

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0,10,0,0);

		((GridBagLayout) dateBorderPanel.getLayout()).setConstraints(m_calendarBTN,gbc);

		dateBorderPanel.add(m_calendarBTN);

        m_imageListBTN = new ActionImageButton(LocalizedConstants.URL_GF_IMAGE_LIST,historyAction);
		m_imageListBTN.setBorder(5,5,5,5);
		m_imageListBTN.setToolTipText(LocalizedConstants.TT_Backup_History);

		gbc = new GridBagConstraints();

		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0,5,0,0);

		((GridBagLayout) dateBorderPanel.getLayout()).setConstraints(m_imageListBTN,gbc);

		dateBorderPanel.add(m_imageListBTN);

        // The left hand component of the
        // directory list is simply a panel that contains
        // the label for the current directory and the current
        // directory text.  So we'll build it here.
        panel4 = new JPanel();

        panel4.setLayout(new GridBagLayout());

        m_directoryLB = new CommonLabel(LocalizedConstants.LAB_DIRECT);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        ((GridBagLayout) panel4.getLayout()).setConstraints(m_directoryLB, gbc);

        panel4.add(m_directoryLB);

        // Starts with the parent's current directory and is disabled for PC clients, whose paths
        // come from the tree instead.
        m_directoryTF = new CommonTextField(parent.getCurrentDirectory());
        m_directoryTF.setEnabled(!super.config.getPC());

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill  = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        ((GridBagLayout) panel4.getLayout()).setConstraints(m_directoryTF, gbc);

        panel4.add(m_directoryTF);

        // Now we can place in splitter pane.  The splitter pane
        // will serve as the mainly useful part of this panel.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill  = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5 ,5 ,5 ,5);

        // Add the splitter pane to this panel
        ((GridBagLayout) this.getLayout()).setConstraints(splitterPane.getPane(), gbc);
        this.add(splitterPane.getPane());

        // Create the tree and table.
        directoryTree = new RestoreTree(parent);
        directoryTree.setPropertyChangeSupport(propChgSupt);
        directoryTree.setRestorePanel(myself);

        // One filter field is shared by both tables, so the pattern survives switching between
        // them; "*" is the initial pattern.
        m_filterTF = new CommonTextField("*"); //$NON-NLS-1$

        // Create the table.
        restoreTable = new RestoreTable(myself, m_fileSeparator);

        directoryTree.setTable(restoreTable);
        currentTable = restoreTable;
        restoreTable.setTree(directoryTree);
        restoreTable.setFilterTF(m_filterTF);

		// The backup table gets the same tree and filter, but the tree is only pointed at it when
		// itemStateChanged sees client type 4.
		backupTable = new BackupTable();

        backupTable.setTree(directoryTree);
        backupTable.setFilterTF(m_filterTF);

		Container filteredTree = new JPanel();
		BorderLayout bl = new BorderLayout( 0, 0);

		filteredTree.setLayout( bl );
		filteredTree.add( panel4, BorderLayout.NORTH );
		filteredTree.add( directoryTree, BorderLayout.CENTER );

        ((JSplitPane)splitterPane).setLeftComponent(filteredTree);

        // Place the right-hand pane component into the slit pane
        panel9 = new JPanel();
        panel9.setLayout(new GridBagLayout());

        panel8a = new JPanel();
        panel8a.setLayout(new GridBagLayout());

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill  = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0 ,0 ,0 ,10);

        ((GridBagLayout) panel9.getLayout()).setConstraints(panel8a, gbc);

        panel9.add(panel8a);

        m_filterLB = new CommonLabel(LocalizedConstants.LAB_FILTER);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        ((GridBagLayout) panel8a.getLayout()).setConstraints(m_filterLB, gbc);
        panel8a.add(m_filterLB);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill  = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0 ,0 ,5 ,10);
        ((GridBagLayout) panel8a.getLayout()).setConstraints(m_filterTF, gbc);
        panel8a.add(m_filterTF);

        panel8b = new JPanel();
        panel8b.setLayout(new GridBagLayout());

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        ((GridBagLayout) panel9.getLayout()).setConstraints(panel8b, gbc);
        panel9.add(panel8b);

        m_mostRecentButton = new CommonImageButton(LocalizedConstants.URL_Gs_SHOWLAST);
        m_mostRecentButton.setBorder(5,5,5,5);
        m_mostRecentButton.setPressedBorder(5,5,5,5);
        m_mostRecentButton.setToolTipText(LocalizedConstants.LAB_MOST2);
        m_mostRecentButton.setPressed(true);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_mostRecentButton, gbc);
        panel8b.add(m_mostRecentButton);

        m_showAllButton = new CommonImageButton(LocalizedConstants.URL_Gs_SHOWALL);
        m_showAllButton.setPressedImage(LocalizedConstants.URL_Gs_SHOWALL);
        m_showAllButton.setBorder(5,5,5,5);
        m_showAllButton.setPressedBorder(5,5,5,5);
        m_showAllButton.setToolTipText(LocalizedConstants.LAB_ALL2);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,10);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_showAllButton, gbc);
        panel8b.add(m_showAllButton);

        m_updateButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Refresh);
        m_updateButton.setBorder(5,5,5,5);
        m_updateButton.setToolTipText(LocalizedConstants.TT_Update_Contents);

        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_updateButton, gbc);
        panel8b.add(m_updateButton);

        m_findFileButton = new CommonImageButton(LocalizedConstants.URL_Gs_FIND);
        m_findFileButton.setBorder(5,5,5,5);
        m_findFileButton.setToolTipText(LocalizedConstants.TT_Find);

        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_findFileButton, gbc);
        panel8b.add(m_findFileButton);

        bottomButtonPanel = new JPanel();
		gb = new GridBagLayout();
        bottomButtonPanel.setLayout(gb);

        m_previewButton = new CommonImageButton(LocalizedConstants.BT_PREVIEW);
        m_previewButton.setEnabled(false);

		// Preview Options
		boolean doingPreview = parent.getIsRootUser() && parent.getIsAServer();
		if ( doingPreview )
		{
			directoryTree.setPreviewButton( m_previewButton );

			gbc = new GridBagConstraints();
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill  = GridBagConstraints.NONE;
			gbc.insets = new Insets(0 ,0 ,0 ,0);
			gb.setConstraints(m_previewButton, gbc);

			bottomButtonPanel.add( m_previewButton );
		}

        m_restoreButton = new CommonImageButton(LocalizedConstants.URL_Gs_RESTORE,
                                                    LocalizedConstants.BT_RESTORE);
        m_restoreButton.setAlignment(2);
        m_restoreButton.setBorder(5,5,5,10);
	    // The tree keeps this reference until resetPanel sets it to null.
	    directoryTree.setRestoreButton(m_restoreButton);

        m_restoreButton.setEnabled(false);

        gbc = new GridBagConstraints();
        gbc.gridy = 0;
		// Whichever button is leftmost takes weightx 1.0 and absorbs the spare width, so with or
		// without preview the buttons end up at the east edge.
		if ( !doingPreview )
			gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill  = GridBagConstraints.NONE;
        gbc.insets = new Insets(0 ,0 ,0 ,0);
        gb.setConstraints(m_restoreButton, gbc);

        bottomButtonPanel.add(m_restoreButton);

        // Place the pane in the newly created splitter
        // We'll create a *new* panel so that we can use a
        // BorderLayout to hold onto the top and bottom panel.
        // The top and bottom buttons on this panel need to appear
        // directly above and within the splitter pane.
        Container rightComponent = new JPanel();
        BorderLayout borderLayout = new BorderLayout(0,0);
        rightComponent.setLayout(borderLayout);

        rightComponent.add(panel9, BorderLayout.NORTH);

        // The card layout holds both tables in one slot; only one is visible, and currentTable
        // must always point at that one.
        cardLayout = new CardLayout( 0, 0 );
        tableHolder = new JPanel();
        tableHolder.setLayout( cardLayout );

        tableHolder.add(restoreLabel,restoreTable);
		tableHolder.add(backupLabel,backupTable);

		cardLayout.show(tableHolder, restoreLabel );

        rightComponent.add(tableHolder, BorderLayout.CENTER);
        rightComponent.add(bottomButtonPanel, BorderLayout.SOUTH);

        // Add the right hand component to the split pane
        ((JSplitPane)splitterPane).setRightComponent(rightComponent);

        // A single listener serves all four buttons and tells them apart by event source in
        // actionPerformed.
        ButtonAction buttonAction = new ButtonAction();

        m_updateButton.addActionListener(buttonAction);
        m_restoreButton.addActionListener(buttonAction);
        m_previewButton.addActionListener(buttonAction);
        m_findFileButton.addActionListener(buttonAction);

        // note that we want to listen to the item state change
        // events on this panel from the info panel.
        parent.getInfoPanel().addItemListener( this );


        // filter listener
        FilterListener fl = new FilterListener();
        m_filterTF.addActionListener( fl );

        // directory listener
        DirectoryListener dl = new DirectoryListener();
		// The directory field gets both listeners: pressing Enter runs an update, and any edit
		// clears the tree selection.
		m_directoryTF.addActionListener( dl );
		m_directoryTF.addTextListener( dl );

		restoreTypeCBListener = new RestoreTypeCBListener();

		// BackupSourceListener removes and re-adds this listener around its own setSelectedIndex,
		// so selecting from the menu does not loop back into a menu click.
		m_sourceChoice.addActionListener( restoreTypeCBListener );


        }

    /**
     * Field initializers run before the constructor body whatever their position in the class, so
     * this null does not overwrite the listener the constructor assigns.
     */
    BackupSourceListener backupSourceListener = null;

    /**
     * The size is read before super.addNotify; the first time only, the panel grows by its insets
     * and each child is moved right and down by the left and top insets, for example 5 and 5
     * pixels for insets of 5.
     */
    public void addNotify() {
        Dimension size = getSize();
        super.addNotify();

        if (fComponentsAdjusted)
            return;

        // shift the components by the insets of this panel
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point location = components[i].getLocation();
            location.translate(insets.left, insets.top);
            components[i].setLocation(location);
        }
        fComponentsAdjusted = true;
    }

    /**
     * Set after the first addNotify so that re-adding the panel to a container does not shift the
     * children a second time.
     */
    boolean fComponentsAdjusted = false;
    JPanel dirFilterPanel;
    JPanel panel4;
    CommonLabel m_directoryLB;
    CommonTextField m_directoryTF;
    RestoreTree directoryTree;
    JPanel panel5;
    CommonImageButton m_previewButton;
    JPanel rightPanel;
    CommonLabel m_filterLB;
    CommonTextField m_filterTF;
    JPanel panel8a;
    JPanel panel8b;
    CommonImageButton m_findFileButton;
    CommonImageButton m_updateButton;
    CommonImageButton m_mostRecentButton;
    CommonImageButton m_showAllButton;
    RestoreTable restoreTable;
    BackupTable backupTable;
    BaseTable currentTable;
    CardLayout cardLayout;
    JPanel tableHolder;
    JPanel bottomButtonPanel;
    CommonImageButton m_markAllButton;
    CommonImageButton m_unmarkAllButton;
    JPanel panel7;
    JPanel panel9;
    CommonImageButton m_restoreButton;
    CommonSplitterPane splitterPane;
    CommonLabel m_startDateLB;
    CommonLabel m_endDateLB;
    CommonLabel m_keywordLB;
    CommonImageButton m_calendarBTN;
    CommonImageButton m_imageListBTN;
    CommonImageButton m_keywordBTN;
    JPanel sourcePanel;
    JPanel bottomPanel;
    JPanel restoreTypePanel;
    JPanel keywordBorderPanel;
    JPanel keywordLabelPanel;
    JPanel dateBorderPanel;
    JPanel dateRangePanel;


   class ButtonAction implements ActionListener {


       /**
        * Each branch other than preview runs its action under its own m_bDoing flag; the catch
        * blocks swallow exceptions, so the flag is always cleared afterwards.
        */
       public void actionPerformed(ActionEvent e) {
           Object src = e.getSource();

           if (src == m_previewButton) {
               // The preview range comes from the tree, not from the panel's own start and end
               // dates.
               Date psd = directoryTree.getPreviewStartDate();
               Date ped = directoryTree.getPreviewEndDate();
               String ea_message = null;

               // loadPreviewData leaves its error text in m_previewErrorMessage, which is copied
               // into ea_message straight after the call.
               Enumeration preData = loadPreviewData(psd,ped,ea_message);
               ea_message = m_previewErrorMessage;

               if (prevueDlg==null)    {
                    prevueDlg = new MediaRequiredDlg(Util.getFrame(
                                 myself), true);
               }

               // The media dialog is built once and reused, so it is emptied before each new list
               // is added.
               prevueDlg.clearTable();

               if (preData != null) {
                     while( preData.hasMoreElements() ) {
                            String mediaID = (String)preData.nextElement();
                            prevueDlg.addMediaID(mediaID);
                     }
               }

               if (prevueDlg.getRowCount() == 0 )
               {
                   // The no-media dialog is created once and reused; an error text gets a dialog
                   // of its own. A second click while it is showing does nothing.
                   if (noMediaRequiredDlg == null || ea_message != null) {
			String msg = LocalizedConstants.LAB_NO_MEDIA_REQ;
			if ( ea_message != null )
				msg = ea_message;
                        noMediaRequiredDlg = new AttentionDialog(Util.getFrame(myself),
                            msg,
                            LocalizedConstants.LAB_MEDIA_REQ,
                            true);
                   	noMediaRequiredDlg.setImage(Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble));
		   }
		   else if ( noMediaRequiredDlg.isVisible() )
			return;

                   noMediaRequiredDlg.setVisible(true);
                   // Dropping the error dialog means the next click without an error builds a new
                   // dialog with the default no-media text rather than reusing this error.
                   if ( ea_message != null )
                        noMediaRequiredDlg = null;
               }

               else    {
                        prevueDlg.setVisible(true);
               }
          }
          else if (src == m_findFileButton) {
              if (!m_bDoingFind) {
                  m_bDoingFind = true;
                  try {
                      doFind();
                  }
                  catch (Exception ex) {
                      ex.printStackTrace();
                  }
                  m_bDoingFind = false;
              }
          }
          else if (src == m_updateButton) {
              if (!m_bDoingUpdate) {
                  m_bDoingUpdate = true;
                  try {
                      doUpdate();
                  }
                  catch (Exception ex) {
                      ex.printStackTrace();
                  }
                  m_bDoingUpdate = false;
              }
          }
          else if (src == m_restoreButton) {
              if (!m_bDoingRestore) {
                  m_bDoingRestore = true;
                  try {
                      // The restore itself runs in the tree, which holds the current selection.
                      directoryTree.doRestore();
                  }
                  catch (Exception ex) {
                      ex.printStackTrace();
                  }
                  m_bDoingRestore = false;
              }
          }

          else if (src == m_markAllButton) {
		if (!m_bDoingMark) {
                  m_bDoingMark = true;
                  try {
		    // mark the objects that are displayed in the table.
		    currentTable.setSelection( true );
                  }
                  catch (Exception ex) {
                      ex.printStackTrace();
                  }
                  m_bDoingMark = false;
              }
          }
          else if (src == m_unmarkAllButton) {
            if (!m_bDoingUnmark) {
                  m_bDoingUnmark = true;
                  try {
		    // unmark the objects that are displayed in the table.
		    currentTable.setSelection( false );
                  }
                  catch (Exception ex) {
                      ex.printStackTrace();
                  }
                  m_bDoingUnmark = false;

              }
          }
      }
   }


    /*
    * Refresh method.
    */
    public void refresh(){
      // Uses the same flag as the update button, so a refresh and a button-driven update cannot
      // nest.
      if (!m_bDoingUpdate) {
        m_bDoingUpdate = true;
        doUpdate();
        m_bDoingUpdate = false;
      }

      return;
    }

    /*
    * Clears all selections on the current directory
    */
   public void clearAllSelections() {
      directoryTree.clearAllSelections();
   }

   /*
    * Marks or unmarks all images displayed in the current table.
    */
    public void markDisplayed( boolean selected ) {
       // Marks or unmarks only what the visible table shows, whichever of the two tables that is.
       currentTable.setSelection( selected );
    }

    public void findFiles() {
	// Shares m_bDoingFind with the find button, so opening the find dialog from either path twice
	// at once is blocked.
	if ( !m_bDoingFind )
	{
		m_bDoingFind = true;
		doFind();
		m_bDoingFind = false;
	}
    }

    /*
    * Search for files on the client system.
    */
    private void doFind() {
	// The find dialog is built once and reused; its current selection and TIR flag are refreshed
	// before every display.
	if ( findFilesDlg == null )
	      findFilesDlg = new FindFilesDlg(Util.getFrame( myself ),
							true, super.config,myself);

	findFilesDlg.m_alreadySelected = directoryTree.getSelectedObjects();
	findFilesDlg.m_bDoingTIR = m_bDoingTIR;

	findFilesDlg.setVisible(true);

	// if OK process data.
	if (findFilesDlg.getReturn() == 0 ) {
	    // Which versions of a file are returned depends on the most-recent flag.
	    RestoreInfoObject[] file = findFilesDlg.getSelectedFiles( m_mostRecent );
	    RestoreInfoObject[] unselectFile = findFilesDlg.getUnselectedFiles();

	    // unselect first, then add the selected files
	    directoryTree.unselectFiles( unselectFile );
	    directoryTree.addFiles( file );
	    // Refreshes the table the tree currently points at, after the tree has taken the new
	    // files.
	    directoryTree.getTable().updateImages();
	}

	// Runs after every use, confirmed or not, so the reused dialog starts empty next time.
	findFilesDlg.clearHashTables();
   }

   public int getBackupType() {
	return m_backupType;
   }

   public boolean isTIR() {
        return m_bDoingTIR;
   }

   public Date getStartDate() {
       return m_startDate;
   }

   public Date getEndDate() {
       return m_endDate;
   }

   public String getKeyword() {
       return keyword_;
   }

   /*
    * Handle the update button or "Show" the contents of a directory.
    */
    private void doUpdate() {
        // Example: with no tree path and " usr/local " typed, trimming gives "usr/local", the "/"
        // prefix gives "/usr/local", the trailing separator gives "/usr/local/", which is written
        // back to the field and passed to the tree with doingDirs true; with a tree path of
        // "/home" only the "/" is appended and the field is left alone.
        String fs = m_UnixFileSeparator; // "/" don't let this ever change for Unix
        String dirname = directoryTree.getCurrentPath();
        String text = null;

	// are we setting dirname to the text field?
        boolean doingDirs = false;

	// save the current tree depth
	int savedDepth = m_depth;

	// for AFS paths
	int pathType = 0;

        // if no path is selected, take what the user has typed into the field.
        if (dirname == null) {
		// trim white space from the front and end
                text = m_directoryTF.getText().trim();
                dirname = text;

		// make the file conform to standards
		if ( super.config.getResolveLinks() )
		   dirname = super.config.getRealDir( pathType, text );
		else if ( !text.startsWith( fs ) )
		   dirname = fs + text;

		doingDirs = true;
	}
        // Guarantees a trailing separator, so "/" stays "/" and "/tmp" becomes "/tmp/".
        if (!dirname.endsWith( fs ) )
            dirname += fs;

        // m_directoryTF should normally be disabled for PC clients.
        if ( doingDirs ) {
			m_directoryTF.setText(dirname);

			if ( super.config.getTypeOfClient() == 22 ) {
				pathType = 2;

				// AFS base path
				String afspath = super.config.getAFSBasePath();
				afspath+=fs;
			}
		}

        directoryTree.doUpdate( dirname, doingDirs );

        return;
   }

   /*
    * Returns the restore list command for the given path.
    */
    public String getRestoreListCommand( String path, boolean fixName ) {
	// Uses the panel's depth, item type 0, an empty host name and ignoreGlobalID true.
	return getRestoreListCommand( path, m_depth, 0, fixName, "", true );
    }

   public String getRestoreListCommand(String path, int depth, int itemType,
				boolean fixName, String nbclientHost, boolean ignoreGlobalID ) {
       Date startdate, enddate;

       startdate = getStartDate();
       enddate = getEndDate();

       // The panel's start and end dates are always passed; m_backupType goes in twice, once as
       // the archive flag (true only for 2) and once as the type itself.
       return super.config.getRestoreListCommand(path, depth,
				startdate, enddate, itemType,
				m_backupType == 2, fixName, nbclientHost, m_backupType, ignoreGlobalID );
   }

   /*
    * Gets the most likely date when there are image lists to browse.
    */
   private Date getLikelyDate()
   {
	   // Falls back to the current m_startDate when the command fails, returns a nonzero status or
	   // returns something that does not parse.
	   Date itsDate = m_startDate;
	   String command = super.config.getImageListCommand( m_backupType == 2, false, null, true );

	   ServerRequest server = super.config.getServer();

	   try
	   {
		   // get the most recent image date.
		   ServerRequestPacket p = server.execCommand(command,true);

		   if ( p.statusCode == 0 )
		   {
			   // The first line of the reply is read as seconds since the epoch; for example
			   // 1000000000 becomes 1,000,000,000,000 milliseconds.
			   long ld = Long.parseLong( p.dataFromServer[0] );

			   itsDate = new Date( (ld * 1000l) );

				// check initial search limit date when set.
				Date limit = super.config.getInitialBrowseSearchLimit();

				// A configured browse limit moves the date forward to that limit; a reply later
				// than the limit is kept as is.
				if ( limit != null && itsDate.before(limit) ) {
					itsDate = limit;
				}

		   }
		}
	   catch( Exception e ) {}

	   return itsDate;
   }

   public int getDividerLocation() {
      return (((JSplitPane)splitterPane).getDividerLocation());
   }

   public void setDividerLocation( int dividerLocation ) {
      ((JSplitPane)splitterPane).setDividerLocation( dividerLocation );
   }

   /*
    * Returns the media IDs needed to restore images in the given date range.
    */
   private Enumeration loadPreviewData(Date sd,Date ed, String ea_message)
   {
	// Builds one image-list command for this client and server over the given range and tries a
	// preview listing first, then a long listing if the server returns 255; the ea_message
	// argument is not read.
	Enumeration  data = null;
	m_previewErrorMessage = null;

	StringBuffer sb = new StringBuffer( 256 );
	ServerRequest server = super.config.getServer();

	// The program path is quoted, so a directory with spaces stays one word on the server's
	// command line.
	sb.append( "'" );
	sb.append( super.config.getAdmincmdPath() );
	sb.append( "bpimagelist' -X" );

	sb.append( " -d " );
	// Dates are sent as whole seconds; for example 1,700,000,000,123 ms is sent as 1700000000, and
	// the milliseconds are dropped.
	sb.append( (sd.getTime()/1000) );

	sb.append( " -e " );
	sb.append( (ed.getTime()/1000) );

	sb.append( " -client " );
	sb.append( super.config.getClient() );

	sb.append( " -M " );
	sb.append( super.config.getServerName() );

	// Types 6 and 7 each add their own -option to the command; the other types add nothing.
	if ( m_backupType == 6 ) {
		sb.append(" -option ONLY_BE");
	}
	else if ( m_backupType == 7 ) {
		sb.append(" -option BE_NB");
	}

	try
	{
	   VSNValidator validator = new VSNValidator();
	   String cmd = sb.toString();

	   // In preview mode every reply line that the VSN validator accepts is taken as one media ID.
	   ServerRequestPacket pkt = server.execCommand(cmd+" -preview",true);

	   if ( pkt.statusCode == 0 )
	   {
		   // IDs are keys of a Hashtable, so duplicates collapse and the order of the returned
		   // enumeration is not defined.
		   Hashtable temp = new Hashtable();
		   String key;

		   for ( int i = 0; i<pkt.dataFromServer.length; i++ ) {
			   key = pkt.dataFromServer[i];
			   if ( key != null && validator.isValid(key) )
				temp.put(key,key);
											  }

		   data = temp.keys();
	   }
	   else
	   {
		// on status 255, redo the list with the long listing
		if ( pkt.statusCode == 255 ) {
			// Only status 255 triggers the long-listing retry; any other nonzero status falls
			// through to the check below and becomes the error message.
			pkt = server.execCommand( cmd+" -l", true );
		}

		if ( pkt.statusCode == 0 )
		{
			 String key;
			 Hashtable temp = new Hashtable();
			 String line;

			 for ( int i = 0; i<pkt.dataFromServer.length; i++ ) {
				line = pkt.dataFromServer[i];
				if ( line != null ) {
					// Only FRAG lines carry a media ID; for "FRAG t1 t2 t3 t4 t5 t6 t7 ID ..." the
					// count reaches 9 at ID.
					if ( line.startsWith("FRAG" ) ) {
						StringTokenizer st = new StringTokenizer( line );
						int count = 0;

						try
						{
							while ( st.hasMoreTokens() ) {
								key = st.nextToken();
								count++;

								// The loop breaks at the ninth token whether or not it is a valid
								// ID, so a line adds at most one key.
								if ( MEDIA_ID_POS == count ) {
									if ( validator.isValid(key) )
										temp.put( key, key );

									break;
								}
							}
						}
						catch ( Exception e ) {
							// ignore it for now
						}
					}
				}
			}

			// A successful long listing with no valid IDs returns an empty enumeration rather than
			// null, and the button handler then finds zero rows.
			data = temp.keys();
		}
		else
			m_previewErrorMessage = pkt.errorMessage;
	   }
	}
	catch ( ServerException se ) { m_previewErrorMessage = se.getMessage(); }

	// null means no IDs, either because the command failed or because it threw ServerException.
	// The preview button then shows the no-media dialog, with the error text when one is known.
	return data;
   }

   private void clearTreeAndTable() {
	// Both tables are cleared, not just the visible one, so switching tables never shows data left
	// over from an earlier listing.
	directoryTree.clearTree( false );
	restoreTable.clearTable();
	backupTable.clearTable();
   }

   /*
    * ItemListener: when the client selection changes, reset the
    * tree and tables for the new client type.
    */
    public void itemStateChanged( ItemEvent e )	{
      // only to do something when selected.
      if (e.getStateChange()==ItemEvent.SELECTED) {
		// A selection change fires both DESELECTED and SELECTED events; only the SELECTED one
		// resets the view, so the work runs once.
		clearTreeAndTable();

		int type = super.config.getTypeOfClient();

		// Oracle is a special case, always show the backups table
		if ( type == 4 ) {

			// switch the display to the image list table
			m_bDoingOracle = true;
			// For client type 4 the tree is pointed at the backup table and the matching card is
			// shown; currentTable must follow, or mark and filter actions would hit the hidden
			// table.
			directoryTree.setTable( backupTable );

			cardLayout.show(tableHolder, backupLabel );
			currentTable = backupTable;
		}
		else {
			m_bDoingOracle = false;

			// make sure we're using the same table
			directoryTree.setTable( restoreTable );

			cardLayout.show(tableHolder, restoreLabel );
			currentTable = restoreTable;
			// Only other client types get a fresh likely start date; type 4 keeps the current
			// dates.
			updateStartDate();
		}

		setButtonState( type );
      }
    }

	private void updateStartDate() {
		Frame rootFrame = Util.getFrame(this);

		if(rootFrame instanceof JFrame) {
			// repaint the frame before showing the wait cursor
			JComponent c = (JComponent)((JFrame)rootFrame).getContentPane();

			// Painting the content pane at once draws any pending changes before the blocking
			// server call in getLikelyDate holds up the event thread.
			c.paintImmediately(c.getBounds());
		}

		// The wait cursor is set on both the frame and the panel and reset in reverse order after
		// the start date label is updated.
		Util.setFrameCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR),this);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		m_startDate = getLikelyDate();

		m_startDateLB.setText( ResourceTranslator.formatDateTime(m_startDate ));

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		Util.setFrameCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),this);
	}

    private void setButtonState( int type ) {
		// For type 4 the filter buttons and Find are disabled and preview is forced off; for other
		// types the three are re-enabled, but preview is not, and keeps whatever state it had.
		boolean state = true;

		if ( type == 4 ) {
			state = false;

			// disallow preview for Oracle
			m_previewButton.setEnabled(false);
		}

		// show only most recent
		m_mostRecentButton.setEnabled(state);

		// show all
		m_showAllButton.setEnabled(state);

		// Find Files
		m_findFileButton.setEnabled(state);
    }

    private void setDefaultButtonState() {
    }

   public void setDirectory( String dir ) {
	   m_directoryTF.setText( dir );
   }

   public void enableDirectory( boolean state ) {
       // The field stays disabled while an Oracle client is shown, whatever the caller asks.
       m_directoryTF.setEnabled( state && !m_bDoingOracle );
   }

   public void setSourceChoice( int type ) {
       // The index follows menu build order, which shifts when the archive or raw-partition items
       // are left out, so callers must use the combo's own indexes; the combo's listener then
       // clicks the matching menu item.
       m_sourceChoice.setSelectedIndex( type );
   }

   public void enableSourceChoice( boolean state ) {
       m_sourceChoice.setEnabled( state );
   }

   public boolean isSourceChoiceEnabled() {
	return m_sourceChoice.isEnabled();
   }

   public void enableTreeSelection( boolean state ) {
   }

   /*
    * Returns whether only the most recent versions of the files
    * are shown.
    */
    public boolean getMostRecent() {
		return m_mostRecent;
    }

    /*
     * Returns the superclass's preferred size.
     */
   public Dimension getPreferredSize() {
      return super.getPreferredSize();
   }

     /*
     * Gets new current dates and shows them in the panel.
     */
   public void refreshPanel( boolean clientChange )
   {
	// Recomputes the dates exactly as the constructor does and updates both labels; the tree and
	// tables are not cleared here.
	m_startDate = getLikelyDate();

        gCal.setTime(new Date());
        gCal.set(Calendar.HOUR_OF_DAY,23);
        gCal.set(Calendar.MINUTE,59);
        gCal.set(Calendar.SECOND,59);

        m_endDate = gCal.getTime();
	m_startDateLB.setText( ResourceTranslator.formatDateTime(m_startDate ));
	m_endDateLB.setText( ResourceTranslator.formatDateTime(m_endDate ));
	return;
   }

   /*
    * Releases the tree and tables of this panel.
    */
   public void resetPanel()
   {
      // Render the restore panel unuseful
      directoryTree.clearTree( true );
      restoreTable.clearTable();
      backupTable.clearTable();

      directoryTree.setTable(null);
      directoryTree.setRestoreButton(null);
      restoreTable.setTree(null);
      backupTable.setTree(null);

      // After this the info panel no longer calls itemStateChanged, which would otherwise use the
      // tree and tables that are set to null below.
      super.config.getInfoPanel().removeItemListener( this );

      directoryTree.setPropertyChangeSupport(null);
      directoryTree.setRestorePanel(null);

      tableHolder.removeAll();

      // From here on any method that uses directoryTree, restoreTable, backupTable, currentTable
      // or tableHolder throws NullPointerException, so the panel must not be used again.
      directoryTree = null;
      restoreTable = null;
      backupTable = null;
	  currentTable = null;

      tableHolder = null;
   }

   public void refreshDateColumns() {
	currentTable.refreshDateColumns();
   }

   public void informDateRenderer() {
	// informDateRenderer is only valid for the restoreTable
	if ( currentTable instanceof RestoreTable )
		((RestoreTable)currentTable).informDateRenderer();
   }

   public void setDefaultButton() {
       // Set the defaultbutton based upon settings
       // of the hierarchy table
       if ( directoryTree.anySelected() )
           super.config.setDefaultButton( m_restoreButton );
       else
           super.config.setDefaultButton( m_updateButton );
   }

   /**
    * Turns a menu item click into a backup type; a source that matches no item leaves the local
    * type at 1.
    */
   class BackupSourceListener implements ActionListener {

	public void actionPerformed( ActionEvent evt ) {
		Object src = evt.getSource();
		int backupType = 1;

		// The TIR flag is reset on every click and set again only for the true-image item, even
		// when the type turns out unchanged.
		m_bDoingTIR = false;

		if ( src == normalBackupMI ) {
			backupType = 1;
		}
		else if ( src == archiveBackupMI ) {
			backupType = 2;
		}
		else if ( src == rawPartitionBackupMI ) {
			backupType = 4;
		}
		else if ( src == trueImageBackupMI ) {
			backupType = 3;
			m_bDoingTIR = true;
		}
		else if ( src == backupExecMI  ) {
			backupType = 6;
		}
		else if ( src == NBBEMI  ) {
			backupType = 7;
		}

		// update the restore panel to reflect the new selection
		if ( backupType != m_backupType ) {
			CommonRadioButtonMenuItem b = (CommonRadioButtonMenuItem)src;
			int count;
			int idx;

			// The combo is synced by comparing the menu item's text with each combo label; when
			// none is equal the combo keeps its old selection.
			for( idx = 0, count = m_sourceChoice.getItemCount(); idx< count; idx++ ) {
				if ( ((String)m_sourceChoice.getItemAt(idx)).equals(b.getText()) ) {
					// Detaching the combo listener stops setSelectedIndex from firing
					// RestoreTypeCBListener, which would click the menu item again.
					m_sourceChoice.removeActionListener( restoreTypeCBListener );
					m_sourceChoice.setSelectedIndex(idx);
					m_sourceChoice.addActionListener( restoreTypeCBListener );
					break;
				}
			}

			// The TIR flag is pushed to the restore table and the tree before the type changes and
			// the old listing is cleared.
			restoreTable.setDoingTIR( m_bDoingTIR );

			directoryTree.setDoingTIR( m_bDoingTIR );

			m_backupType = backupType;

			directoryTree.clearTree( false );
			currentTable.clearTable();

			   config.setBackupType( m_backupType );
			   // Marking everything displayed is turned off while a TIR restore type is active.
			   config.setMarkDisplayedEnabled( !m_bDoingTIR );

			   // get the most likely date for that backup type and
			   // set the start time label
			   updateStartDate();
		}
	}
   }

   class RestoreTypeCBListener implements ActionListener {
		public void actionPerformed( ActionEvent evt ) {
			// The selected index gives a label, the label gives the menu item, and doClick sends
			// the change through BackupSourceListener, so combo and menu share one code path.
			int selIdx = m_sourceChoice.getSelectedIndex();
			Object o = m_restoreTypeVector.elementAt( selIdx );

			CommonRadioButtonMenuItem b = (CommonRadioButtonMenuItem)m_restoreTypeHash.get(o);

			// A label with no menu item in the hash is ignored.
			if ( b != null )
				b.doClick();
		}
   }


   public void setMostRecentActionListener( ActionListener evt ) {
       m_mostRecentButton.addActionListener( evt );
   }

   public void setShowAllActionListener( ActionListener evt ) {
       m_showAllButton.addActionListener( evt );
   }

   /**
    * The two toggle buttons are kept opposite; only a RestoreTable gets the flag, but whichever
    * table is current is reloaded.
    */
   public void setMostRecent( boolean mR ) {
       m_mostRecent = mR;
       m_mostRecentButton.setPressed( mR );
       m_showAllButton.setPressed( !mR );

       if ( currentTable instanceof RestoreTable )
	   ((RestoreTable)currentTable).setMostRecent( m_mostRecent );

       currentTable.reloadTable();
   }

    public CommonAbstractAction getKeywordAction() {
        return (keywordAction);
    }

    public CommonAbstractAction getHistoryAction() {
        return (historyAction);
    }

    public CommonAbstractAction getCalendarAction() {
        return (calendarAction);
    }

   /**
    * The order of calls fixes each item's combo index, because the label is appended to the vector
    * at the same time as the item joins the menu and the button group.
    */
   private CommonRadioButtonMenuItem addRadioMI( CommonMenu m, String name, String idx ) {
       CommonRadioButtonMenuItem b = new CommonRadioButtonMenuItem (name);

       m.add(b);

	   RestoreTypeGroup.add(b);

	   b.addActionListener( backupSourceListener );

	   m_restoreTypeVector.add( idx );

		m_restoreTypeHash.put(  idx, b );

		return b;
   }

   public CommonMenu createRestoreMenu() {

	// Built once: a second build would append every label to the vector and hash again and
	// duplicate the combo entries, so later calls return the cached menu.
	if ( m_restoreTypeMenu != null )
		return m_restoreTypeMenu;

        CommonMenu m = new CommonMenu(LocalizedConstants.MN_Select_Restore_Type);

	RestoreTypeGroup = new ButtonGroup();

	normalBackupMI = addRadioMI( m, LocalizedConstants.MN_NORMAL_BACKUP, LocalizedConstants.LAB_NORMAL_BACKUPS );
	// Normal is selected at the start, matching the initial m_backupType of 1.
	normalBackupMI.setSelected(true);

	// Archive and raw-partition items are only added when the configuration allows them, which
	// shifts the indexes of the items that follow.
	if ( super.config.allowArchive() )
		archiveBackupMI = addRadioMI( m, LocalizedConstants.MN_ARCHIVE, LocalizedConstants.LAB_ARCHIVED_BACKUPS );

	if ( super.config.getRawPartitions() )
		rawPartitionBackupMI = addRadioMI( m, LocalizedConstants.MN_RAW_PART, LocalizedConstants.LAB_RAW_PARTITION_BACKUPS );

	trueImageBackupMI = addRadioMI( m, LocalizedConstants.MN_TIR, LocalizedConstants.LAB_TRUE_IMAGE_BACKUPS );

	backupExecMI = addRadioMI( m, LocalizedConstants.MN_BACKUPEXEC, LocalizedConstants.LAB_BE_BACKUPS );

	NBBEMI = addRadioMI( m, LocalizedConstants.MN_NB_BE, LocalizedConstants.LAB_NORMAL_AND_BE_BACKUPS );

        m_restoreTypeMenu = m;

        return m;
   }

   public CommonMenu createDatabaseMenu() {
	// A new database menu is built on every call; nothing here caches it.
	return new CommonMenu(LocalizedConstants.MN_Database, true);

   }

   //ActionListeners that need to be tracked for the various components

   class FilterListener implements ActionListener {
		 /**
		  * Stops a reload from starting again while one is still running on the same listener.
		  */
		 boolean doingSomething = false;

		 public void actionPerformed( ActionEvent evt ) {
			if ( !doingSomething ) {
				doingSomething = true;
				currentTable.reloadTable();
				doingSomething = false;
			}
		 }
   }

   class DirectoryListener implements ActionListener, TextListener {
		 boolean doingSomething = false;

		 public void actionPerformed( ActionEvent evt ) {
			if ( !doingSomething ) {
				doingSomething = true;
				// Enter drops the tree selection before updating, so doUpdate goes by the tree's
				// current path only if one remains and otherwise by the typed text.
				directoryTree.clearSelection();

				doUpdate();
				doingSomething = false;
			}
		 }

		 public void textValueChanged( TextEvent evt ) {
			// Any edit to the directory text drops the tree selection, so the tree's path and the
			// field cannot disagree silently.
			directoryTree.clearSelection();
		 }
   }

   /**
    * Static with an explicit back-reference, so it can be built in a field initializer and reaches
    * the panel only through restorePanel.
    */
   static class KeywordAction extends CommonAbstractAction {
       private final RestorePanel restorePanel;

       KeywordAction(final RestorePanel restorePanel) {
           this.restorePanel = restorePanel;
       }

       /**
        * @see CommonAbstractAction#actionPerformed(ActionEvent)
        */
       public void actionPerformed(ActionEvent event) {
           InputTextDialog d = new InputTextDialog (Util.getFrame (restorePanel.myself),
                   LocalizedConstants.Change_Keyword_Phrase_Title, LocalizedConstants.LABc_ENTER_NEW_KEYWORD);

           d.setInputText (restorePanel.keyword_);
           d.selectAllInputText ();
           d.requestInputFocus ();
           d.setVisible (true);

            // A result of 0 means the dialog was confirmed; cancel leaves both keyword and label
            // untouched.
            if (d.getResult() == 0 ) {
                String value = d.getInputText ().trim ();
                // Blank or all-space input clears the keyword and shows LAB_NONE on the label and
                // its tooltip.
                if (value.length()==0) {
                    restorePanel.m_keywordLB.setText (LocalizedConstants.LAB_NONE);
                    restorePanel.m_keywordLB.setToolTipText (LocalizedConstants.LAB_NONE);
                }
                else {
                    restorePanel.m_keywordLB.setText (value);
                    // yes we'll allow a long tooltip but not a longer label
                    restorePanel.m_keywordLB.setToolTipText (value);
                }

                // if there is a diff in the keyword it is important to refresh
                // the whole tree since obviously the filter has been changed.
                if (!restorePanel.keyword_.equals(value)) {

                    restorePanel.keyword_ = value;
                    restorePanel.clearTreeAndTable();
                    restorePanel.doUpdate();
                }
            }
        }
    }

    /**
     * Static with an explicit back-reference; its dialog is built once on the panel and reused,
     * with the current type and dates set before each display.
     */
    static class HistoryAction extends CommonAbstractAction {
        private final RestorePanel restorePanel;

        HistoryAction(final RestorePanel restorePanel) {
            this.restorePanel = restorePanel;
        }

        /**
         * @see CommonAbstractAction#actionPerformed(ActionEvent)
         */
        public void actionPerformed(ActionEvent event) {
            restorePanel.m_bSettingDate = true;

            try {
                if (restorePanel.imageListDlg == null) {
                    restorePanel.imageListDlg = new ImageListDlg(Util.getFrame (restorePanel.myself), restorePanel.config);
                    restorePanel.imageListDlg.setTitle (LocalizedConstants.LAB_DATE_RANGE);
                }

                // The dialog gets true for archive when the type is 2 and true for the second flag
                // when the type is 3, plus an empty string.
                restorePanel.imageListDlg.setValues( restorePanel.m_backupType == 2, restorePanel.m_backupType == 3, "" );
                restorePanel.imageListDlg.setStartDate( restorePanel.getStartDate());

                restorePanel.imageListDlg.setEndDate( restorePanel.getEndDate() );

                restorePanel.imageListDlg.setVisible( true );

                if (restorePanel.imageListDlg.getReturn() == 0 ) {
                    boolean dirty;

                    // Dates are compared in whole seconds, so 10:00:00.000 and 10:00:00.750 both
                    // give the same value and do not count as a change.
                    if (((restorePanel.m_startDate.getTime()/1000) == (restorePanel.imageListDlg.getStartDate().getTime()/1000)) &&
                        ((restorePanel.m_endDate.getTime()/1000) == (restorePanel.imageListDlg.getEndDate().getTime()/1000))) {

                        dirty = false;
                    }
                    else
                        dirty = true;

                    // The dialog's dates are applied even when unchanged; only a change clears and
                    // reloads the tree.
                    restorePanel.m_startDate = restorePanel.imageListDlg.getStartDate();
                    restorePanel.m_endDate = restorePanel.imageListDlg.getEndDate();

                    restorePanel.m_startDateLB.setText( ResourceTranslator.
                                             formatDateTime(restorePanel.m_startDate ));
                    restorePanel.m_endDateLB.setText( ResourceTranslator.
                                             formatDateTime(restorePanel.m_endDate ));

                    if (dirty) {
                        restorePanel.clearTreeAndTable();
                        restorePanel.doUpdate();
                    }
                }
            }
            catch ( Exception e ) {
                e.printStackTrace();
            }

            // Reset after the try and catch, so the flag clears even when the dialog throws.
            restorePanel.m_bSettingDate = false;
        }
    }

    /**
     * Works like HistoryAction but with a calendar dialog; the wait cursor is shown only while
     * that dialog is built for the first time.
     */
    static class CalendarAction extends CommonAbstractAction {
        private final RestorePanel restorePanel;

        CalendarAction(final RestorePanel restorePanel) {
            this.restorePanel = restorePanel;
        }

        /**
         * @see CommonAbstractAction#actionPerformed(ActionEvent)
         */
        public void actionPerformed(ActionEvent event) {
            boolean dirty;
	    restorePanel.m_bSettingDate = true;

            try {
                if (restorePanel.calendarDlg == null) {
                    restorePanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    restorePanel.calendarDlg = new JBPCalendarDlg(Util.getFrame(restorePanel.myself ));
                    // The calendar is set up once to allow neither range nor multi-date selection.
                    restorePanel.calendarDlg.allowRangeSelection( false );
                    restorePanel.calendarDlg.allowMultiDateSelection(false);
                    restorePanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }

                restorePanel.calendarDlg.setStartDate( restorePanel.getStartDate());

                restorePanel.calendarDlg.setEndDate( restorePanel.getEndDate());

                restorePanel.calendarDlg.setTitle( LocalizedConstants.LAB_DATE_RANGE );
                restorePanel.calendarDlg.setVisible( true );

                if (restorePanel.calendarDlg.getReturn() == 0 ) {

                    // The same whole-second comparison as in HistoryAction decides whether the new
                    // range needs a reload.
                    if (((restorePanel.m_startDate.getTime()/1000) == (restorePanel.calendarDlg.getStartDate().getTime()/1000)) &&
                        ((restorePanel.m_endDate.getTime()/1000) == (restorePanel.calendarDlg.getEndDate().getTime()/1000))) {

                            dirty = false;                    
                    }
                    else
                        dirty = true;

                    restorePanel.m_startDate = restorePanel.calendarDlg.getStartDate();
                    restorePanel.m_endDate = restorePanel.calendarDlg.getEndDate();

                    restorePanel.m_startDateLB.setText( ResourceTranslator.
                                             formatDateTime(restorePanel.m_startDate ));
                    restorePanel.m_endDateLB.setText( ResourceTranslator.
                                             formatDateTime(restorePanel.m_endDate ));

                    if (dirty) {
                        restorePanel.clearTreeAndTable();
                        restorePanel.doUpdate();
                    }
                }
            }
            catch ( Exception e ) {
                e.printStackTrace();
            }

            restorePanel.m_bSettingDate = false;
        }
    }

    /**
     * Reports its preferred size as its minimum, so a GridBag layout never gives the restore type
     * caption and combo less than their natural size.
     */
    static class RestoreTypePanel extends JPanel {

		private final RestorePanel restorePanel;

		RestoreTypePanel( final RestorePanel restorePanel) {
			this.restorePanel = restorePanel;
		}

		public Dimension getMinimumSize() {
			return super.getPreferredSize();
		}
	}

    static class ConstrainedCommonLabel extends CommonLabel {
       private final RestorePanel restorePanel;

       public ConstrainedCommonLabel(final RestorePanel restorePanel, String text)    {
           super(text);

           this.restorePanel = restorePanel;
       }


       /**
        * Example: with bottomPanel 600 pixels wide and the date panel's minimum width 300, the cap
        * is 600 - (300 + 20) = 280, so a label wanting 400 gets 280 and one wanting 150 keeps 150;
        * the height is never changed.
        */
       public Dimension getPreferredSize() {
           Dimension d = super.getPreferredSize();
           Dimension rtn;
           Dimension hd = restorePanel.dateBorderPanel.getMinimumSize();
           // The cap uses bottomPanel's current size, so it only reflects the real room once that
           // panel has been laid out.
           int maxWidth = restorePanel.bottomPanel.getSize().width;

           // this is a magic number for the space that needs to be taken
           // between the various objects to make a reasonably spaced horizontal line.
           maxWidth -= hd.width + 20;

           // limit the width to the space left next to the date panel.
           rtn = new Dimension( (d.width < maxWidth ? d.width : maxWidth) , d.height);

           return rtn;
       }

       public Dimension getMinimumSize() {
           // Minimum equals the capped preferred size, so the layout cannot widen the label past
           // the cap or shrink it below.
           return getPreferredSize();
       }

    }
}
