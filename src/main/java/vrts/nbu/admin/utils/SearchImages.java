/*
 * Builds a Swing panel where the user picks an action (verify, duplicate or import), enters image
 * search criteria and sees matching images in a table below a splitter. Other code reads the
 * criteria through the CommandArgumentSupplier getters, which turn each "all" entry into allStr
 * and blank text into null. The search button and updateSearchTable hand their events to
 * SearchEventHandler, and results come back through display or redisplay. loadServerData fills
 * NBData from the server behind a progress dialog, then onSelect copies those lists into the combo
 * models, with the update flags making each combo rebuild once per load. The constructor's call
 * order matters because later steps use components that earlier steps create.
 */
package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * The panel is its own WindowListener and PopupMenuListener. windowActivated with a
 * ReloadWindowEvent starts a data load, and popupMenuWillBecomeVisible refreshes a combo's list
 * when it is stale.
 */
public class SearchImages extends JPanel implements ImagesConstants, CommandArgumentSupplier, WindowListener,
        PopupMenuListener, LocalizedStrings {
    /**
     * Criteria widgets. Every one of these except actionChoice is backed by one of the
     * DefaultVectorComboBoxModel fields below.
     */
    protected LightComboBox mediaHostChoice;
    protected CommonRadioButton mediaIDRadio;
    protected LightComboBox mediaIDChoice;
    protected CommonRadioButton pathnameRadio;
    protected LightComboBox pathnameChoice = null;
    protected DateTimeSpinner fromDTS;
    protected DateTimeSpinner toDTS;
    protected ButtonGroup mediaCheckboxGroup;
    protected LightComboBox actionChoice;
    protected LightComboBox copiesChoice;
    protected LightComboBox classnameChoice;
    protected LightComboBox clientHostnameChoice;
    protected CommonLabel backupTypeLB;
    protected LightComboBox backupTypeChoice;
    protected CommonImageButton searchButton;
    protected SwingTable table;
    /**
     * Each model shows the matching Vector field through changeModel. Code that edits a data
     * vector must call changeModel again for the combo to show the change.
     */
    protected DefaultVectorComboBoxModel mediaHostModel;
    protected DefaultVectorComboBoxModel mediaIDModel;
    protected DefaultVectorComboBoxModel pathnameModel;
    protected DefaultVectorComboBoxModel actionModel;
    protected DefaultVectorComboBoxModel classnameModel;
    protected DefaultVectorComboBoxModel clientHostnameModel;
    protected DefaultVectorComboBoxModel backupTypeModel;
    protected DefaultVectorComboBoxModel copiesModel;

    /**
     * Backing lists for the combos. The first entry of most lists is the "all" label, which the
     * getters map to allStr.
     */
    Vector mediaHostData;
    Vector mediaIDData;
    Vector classnameData;
    Vector clientHostnameData;
    Vector pathnameData;
    Vector backupTypeData;
    Vector copiesData;

    /**
     * Returned by getMyPreferredSize. The layout does not read these values.
     */
    private int preferredWidth = 600;
    private int preferredHeight = 450;
    /**
     * initInputFields sets this. When it is non-empty it is added as a second media host entry.
     * The constructor passes "", so no host is added at construction.
     */
    protected String currentHost = "";

    /**
     * A private clone of theServer made by connectToServer. It is replaced whenever the panel
     * reconnects, and it stays null if cloning fails.
     */
    protected ServerRequest myServer;
    protected NBData nbData;
    private Cursor defaultCursor;
    protected ErrorHandler errHandler;

    String currentSelection = "";
    CommonLabel searchResultsLabel;
    protected SearchEventHandler searchEventHandler = null;
    /**
     * The server name taken from the parent. getServerList returns it as the only entry, so
     * masters.length is 1 in onSelect unless a subclass overrides getServerList.
     */
    private String currentServer;
    private String unconnectedStr = "";
    /**
     * This class only reads allowMultiple and m_bAppendData through their getters and never sets
     * them, so they stay false here.
     */
    protected boolean allowMultiple = false;

    private boolean m_bAppendData = false;
    protected HelpTopicInfo helpTopicInfo;

    /**
     * The number of LB_Copy labels added after the primary entry, giving 11 copy choices. That
     * fits the vector capacity and the 12-row popup set in createRightCriteria.
     */
    private static final int MAX_NO_COPIES = 10;
    // 1 = Import, 2 = Verify, 3 = Duplicate
    private int screenType = 2;

    /**
     * Makes initializeView reset the date range only on the first reload after construction or
     * after close, so dates the user typed survive later reloads.
     */
    private boolean reloadDateTime = true;
    private boolean m_loadAlreadyInProgress = false;
    protected ChangeListener changeListener = null;

    /**
     * Pixel spacing for GridBag insets. createRightCriteria shadows inset3 and inset4 with locals
     * of its own.
     */
    private int inset1 = 5;
    private int inset2 = 3;
    private int inset3 = 5;
    private int inset4 = 5;
    private int inset5 = 3;

    /**
     * The default LightComboBox height with the width forced to 100. It sizes the action, copies,
     * class name and pathname combos.
     */
    private Dimension prefComboSize;

    /**
     * Path settings copied from the parent's server request in the constructor and handed out
     * through the supplier getters.
     */
    private String FILE_SEPARATOR;

    private String NB_BIN_PATH;

    private String NB_ADMINCMD_PATH;

    /**
     * The token every "all" selection is returned as. It is assigned in initInputFields, so
     * getters return null for "all" only if called before construction finishes.
     */
    protected String allStr;

    /**
     * Suffix of the persistence key used in createTable to restore the table's saved column
     * layout.
     */
    protected String IMAGES_SEARCH_TABLE = "Images_Search_Table";
    private static final int INIT_COLUMN_WIDTH = 150;
    private static final int DEFAULT_TABLE_SIZE = 100;

    /**
     * Staleness flags, one per combo. When a flag is true, the next onSelect for that combo
     * rebuilds its list from nbData and clears the flag. loadServerData sets them all true again
     * after each load, so opening a popup does not refetch.
     */
    private boolean updateClassChoice = true;
    private boolean updateMediaIDChoice = true;
    private boolean updatePathnameChoice = true;
    private boolean updateClientHostnameChoice = true;
    private boolean updateMediaHost = true;

    private String REFRESH_CONFIRM_MSG = null;
    private String userName = null;
    private String password = null;
    private String hostName = null;
    private int hostPort = -1;

    /**
     * The parent supplier. It provides the server request, the server name and the frame used for
     * dialogs and spinners.
     */
    private UIArgumentSupplier arg;
    /**
     * The parent's server request, which serves as the template that connectToServer clones.
     */
    private ServerRequest theServer;

    /**
     * Used only by validateFields to check the media host and media ID text.
     */
    FieldValidator fieldValidator = new FieldValidator();

    public SearchImages(UIArgumentSupplier parent) {

        super();
        arg = parent;

        // Created before connectToServer because a failed clone reports its ServerException
        // through errHandler.
        errHandler = new ErrorHandler(this);

        defaultCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);

        theServer = parent.getServerRequest();

        FILE_SEPARATOR = theServer.getFileSeparator();
        NB_BIN_PATH = theServer.getNBBinPath();
        NB_ADMINCMD_PATH = theServer.getNBAdmincmdPath();

        // Must run before NBData is built, because NBData receives myServer. If cloning fails,
        // NBData gets null.
        connectToServer();

        nbData = new NBData(parent, myServer, this);

        searchEventHandler = new SearchEventHandler(this);

        this.setLayout(new BorderLayout());

        // A throwaway combo measured only to learn the look-and-feel's default combo height.
        LightComboBox temp = new LightComboBox();
        prefComboSize = new Dimension(temp.getPreferredSize());
        prefComboSize.width = 100;

        // createTable must come before createCriteriaPanel. Selecting Verify at the end of
        // createRightCriteria can reach display, which needs table and searchResultsLabel.
        JComponent tablePanel = (JComponent) createTable();
        // Zero minimum sizes on both panes let the splitter divider move over either side.
        tablePanel.setMinimumSize(new Dimension(0, 0));
        tablePanel.setPreferredSize(new Dimension(0, 0));

        JComponent searchPanel = (JComponent) createCriteriaPanel();
        searchPanel.setMinimumSize(new Dimension(0, 0));

        CommonSplitterPane TableSplitterPane = new CommonSplitterPane(
                JSplitPane.VERTICAL_SPLIT, searchPanel, tablePanel);

        // Must follow createCriteriaPanel. It touches fromDTS, toDTS, mediaIDRadio, pathnameModel
        // and pathnameChoice, which only exist after the criteria panel is built.
        initInputFields("");

        this.add(TableSplitterPane);

        currentServer = parent.getServerName();

        // The help type is 2, or 0 when MOM.isBS() is true. It goes into the HelpTopicInfo that
        // showHelp later opens.
        int helpType = 2;
        if (MOM.isBS()) {
            helpType = 0;
        }

        helpTopicInfo = new HelpTopicInfo(helpType, "ImageVerifyHelp", true);

    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one. It is notified with a
     * null event on table selection, display and actionChanged.
     */
    public void addChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    /**
     * The parameter shadows the field and is copied into it. Fresh data vectors get their "all"
     * entries, but only the pathname model is attached here. The other vectors reach their models
     * when onSelect rebuilds them.
     */
    private void initInputFields(String currentHost) {

        this.currentHost = currentHost;

        setDateTime();

        allStr = LocalizedStrings.LB_All;

        mediaHostData = new Vector(50);
        mediaIDData = new Vector(50);
        classnameData = new Vector(50);
        clientHostnameData = new Vector(50);
        pathnameData = new Vector(50);

        classnameData.addElement(LocalizedStrings.LB_All_Policies);

        mediaIDData.addElement(this.allStr);
        clientHostnameData.addElement(LocalizedStrings.LB_All_Clients);

        // Selecting the media ID radio fires its item listener, which runs mediaChanged to set
        // which combos are enabled.
        mediaIDRadio.setSelected(true);

        pathnameData.addElement(this.allStr);

        pathnameModel.changeModel(pathnameData);
        setSelectedIndex(pathnameChoice, 0);

        mediaHostData.addElement(LocalizedStrings.LB_All_Media_Hosts);

        if ((this.currentHost != null) && (this.currentHost.length() > 0)) {
            mediaHostData.addElement(this.currentHost);
        }
    }

    /**
     * Sets the range from exactly 24 hours before now to today at 23:59:59. For example, at 10:15
     * on day D the range is D-1 10:15 to D 23:59:59. The product 1000*86400 = 86,400,000 fits in
     * an int.
     */
    void setDateTime() {

        int SECONDS_PER_DAY = (24 * (60 * 60));

        Date currentDate = new Date();
        this.toDTS.setDate(currentDate);
        this.toDTS.setTime(23, 59, 59);

        Date defaultDate = new Date(currentDate.getTime()
                - (1000 * SECONDS_PER_DAY));
        this.fromDTS.setDate(defaultDate);
    }

    /**
     * If SwingTable construction throws, an empty panel is returned and table stays null. display
     * and redisplay check for that case and only log it.
     */
    protected Component createTable() {

        JPanel tablePane = new JPanel();

        try {
            this.table = new SwingTable();
        } catch (Exception ex) {
            ex.printStackTrace();
            debugPrint("Unable to create table");
            return tablePane;
        }

        // Eight headers for columns 0 to 7. Their order must match the colstrings order in display
        // and redisplay, and the column indexes read by getSelectedImageIDs and canSetPrimary.
        String[] header = new String[8];
        for (int i = 0; i < 8; i++) {
            header[i] = localizeColumnHeader(i);
        }

        this.table.addColumnsRows(header, 0);
        this.table.setShowGrid(true);
        this.table.addComponentListener(new TableComponentAdapter(this));
        this.table.setColumnSelectionAllowed(false);
        this.table.setAutoResizeOff();

        // The key uses the runtime class name, so a subclass stores and restores its own column
        // layout.
        String key = this.getClass().getName() + "." + IMAGES_SEARCH_TABLE;
        if (key != null) {
            table.loadPersistence(key);
        }

        // Forwards every selection change to changeListener, so the owner can update which actions
        // are enabled through the can* methods.
        this.table.addSelectionListener(new TableSelectionListener() {
            public void selectionChanged() {
                if (null != changeListener) {
                    changeListener.stateChanged(null);
                }
            }
        });

        // Put "Search results:" plus the label over the table.
        CommonLabel probLabel = new CommonLabel(
                LocalizedStrings.LB_Search_Results);

        // Starts with the search prompt. setSearchResultsLabel later replaces it with a count or
        // the prompt again.
        searchResultsLabel = new CommonLabel(LocalizedStrings.LB_Search_Prompt);

        Container tableHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tableHeaderPanel.add(probLabel);
        tableHeaderPanel.add(searchResultsLabel);

        tablePane.setLayout(new BorderLayout());
        tablePane.add(tableHeaderPanel, BorderLayout.NORTH);
        tablePane.add(table, BorderLayout.CENTER);

        return tablePane;
    }

    /**
     * Covers table columns 0 to 7, plus -1 for a master-server header. Any other index logs an
     * error and returns "".
     */
    public String localizeColumnHeader(int column) {

        switch (column) {
        case 0:
            return LocalizedStrings.CH_Backup_ID;
        case 1:
            return LocalizedStrings.CH_Date;
        case 2:
            return vrts.nbu.LocalizedConstants.CH_Class;
        case 3:
            return vrts.nbu.LocalizedConstants.CH_Schedule;
        case 4:
            return LocalizedStrings.CH_Media_Server;
        case 5:
            return vrts.nbu.LocalizedConstants.CH_Media_ID;
        case 6:
            return LocalizedStrings.CH_Copy_No;
        case 7:
            return LocalizedStrings.CH_Primary;
        case -1:
            return LocalizedConstants.CH_Master_Server;
        default:
            errorPrint("localizeColumnHeader(" + column
                    + ") unknown column");
            return "";
        }
    }

    /**
     * Lays out the action label and combo above a titled "search for images" box holding the left
     * and right criteria columns. The one GridBagLayout instance is installed on both panel and
     * searchImgPanel.
     */
    protected Component createCriteriaPanel() {
        CommonLabel actionLB = new CommonLabel(LBc_Action);

        GridBagLayout actionGbl = new GridBagLayout();
        JPanel panel = new JPanel(actionGbl);

        GridBagConstraints mainGbc = new GridBagConstraints();
        mainGbc.anchor = GridBagConstraints.NORTHWEST;
        mainGbc.fill = GridBagConstraints.HORIZONTAL;
        mainGbc.insets = new Insets(inset2, inset3, 0, inset3);
        actionGbl.setConstraints(actionLB, mainGbc);

        panel.add(actionLB);

        // The item order Verify, Duplicate, Import is what actionChanged decodes by index.
        // Reordering these lines changes which mode each item selects.
        this.actionChoice = new LightComboBox();
        this.actionChoice.addItem(LB_Verify);
        this.actionChoice.addItem(LB_Duplicate);
        this.actionChoice.addItem(LB_Import);
        this.actionChoice.setMinimumSize(new Dimension(100,
                this.prefComboSize.height));
        this.actionChoice.setPreferredSize(new Dimension(
                this.prefComboSize.width + 100, this.prefComboSize.height));

        GridBagConstraints subGbc = new GridBagConstraints();
        subGbc.gridx = 0;
        subGbc.anchor = GridBagConstraints.NORTHWEST;
        subGbc.insets = new Insets(0, this.inset3, inset3, inset3);
        actionGbl.setConstraints(this.actionChoice, subGbc);
        this.actionChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                actionChanged(evt);
            }
        });
        panel.add(this.actionChoice);

        JPanel searchImgPanel = new JPanel();

        searchImgPanel.setBorder(new TitledBorder(new EtchedBorder(),
                LB_Search_For_Images));
        searchImgPanel.setLayout(actionGbl);

        // The left column must be built first. Selecting Verify at the end of createRightCriteria
        // can run mediaChanged, which uses the radios and combos created here.
        Component leftComponent = createLeftCriteria();
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.weightx = 1;
        gb.weighty = 1;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.HORIZONTAL;
        actionGbl.setConstraints(leftComponent, gb);
        searchImgPanel.add(leftComponent);

        Component rightComponent = createRightCriteria();
        gb = new GridBagConstraints();
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.weightx = 1;
        gb.weighty = 1;
        gb.gridwidth = GridBagConstraints.REMAINDER;
        gb.fill = GridBagConstraints.HORIZONTAL;
        actionGbl.setConstraints(rightComponent, gb);
        searchImgPanel.add(rightComponent);

        GridBagConstraints gb2 = new GridBagConstraints();
        gb2.gridx = 0;
        gb2.anchor = GridBagConstraints.NORTHWEST;
        gb2.weightx = 1;
        gb2.weighty = 1;
        gb2.fill = GridBagConstraints.HORIZONTAL;
        actionGbl.setConstraints(searchImgPanel, gb2);
        panel.add(searchImgPanel);

        return panel;
    }

    /**
     * Builds the media box: a media ID radio (selected) paired with editable media ID and media
     * host combos, and a pathname radio with its combo, which starts disabled. Both radios share
     * one ButtonGroup.
     */
    protected Component createMediaPanel() {

        GridBagLayout gridbag = new GridBagLayout();
        JPanel mediaPanel = new JPanel();

        mediaPanel.setBorder(new TitledBorder(new EtchedBorder(),
                LocalizedStrings.LB_Media));
        mediaPanel.setLayout(gridbag);

        this.mediaCheckboxGroup = new ButtonGroup();
        this.mediaIDRadio = new CommonRadioButton(
                LocalizedStrings.LBc_Media_ID_to_search, true);
        this.mediaCheckboxGroup.add(this.mediaIDRadio);
        // Switching radios fires a deselect on one button and a select on the other, so
        // mediaChanged may run twice. It reads the current radio state each time, so repeated runs
        // give the same result.
        this.mediaIDRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                mediaChanged();
            }
        });

        GridBagConstraints subgbc = new GridBagConstraints();

        subgbc.anchor = GridBagConstraints.NORTHWEST;
        subgbc.insets = new Insets(0, this.inset2, 0, this.inset2);

        gridbag.setConstraints(this.mediaIDRadio, subgbc);
        mediaPanel.add(this.mediaIDRadio);

        CommonLabel mediaID = new CommonLabel(LBc_Media_host);
        subgbc = new GridBagConstraints();
        subgbc.gridwidth = GridBagConstraints.REMAINDER;
        subgbc.anchor = GridBagConstraints.NORTHWEST;
        subgbc.fill = GridBagConstraints.HORIZONTAL;
        subgbc.insets = new Insets(5, this.inset2, 0, this.inset2);
        gridbag.setConstraints(mediaID, subgbc);
        mediaPanel.add(mediaID);

        this.mediaIDModel = new DefaultVectorComboBoxModel();

        this.mediaIDChoice = new LightComboBox(this.mediaIDModel);
        this.mediaIDChoice.setEditable(true);
        this.mediaIDChoice.setEnabled(true);

        subgbc = new GridBagConstraints();
        subgbc.gridx = 0;
        subgbc.weightx = 1;
        subgbc.anchor = GridBagConstraints.NORTHWEST;
        subgbc.fill = GridBagConstraints.HORIZONTAL;
        subgbc.insets = new Insets(0, this.inset2, 0, this.inset2);

        gridbag.setConstraints(this.mediaIDChoice, subgbc);
        mediaPanel.add(this.mediaIDChoice);

        this.mediaIDChoice.setPreferredSize(new Dimension(60, 26));

        // Any edit to a criterion clears the table through display(null, false), so old results
        // never sit beside changed criteria. The other criteria combos register the same listener.
        this.mediaIDChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                display(null, false);
            }
        });

        this.mediaHostModel = new DefaultVectorComboBoxModel();
        this.mediaHostChoice = new LightComboBox(this.mediaHostModel);
        this.mediaHostChoice.setEditable(true);
        this.mediaHostChoice.setEnabled(true);

        subgbc = new GridBagConstraints();
        subgbc.gridwidth = GridBagConstraints.REMAINDER;
        subgbc.anchor = GridBagConstraints.NORTHWEST;
        subgbc.fill = GridBagConstraints.HORIZONTAL;
        subgbc.insets = new Insets(0, this.inset2, 0, 2);
        subgbc.weightx = 3;

        gridbag.setConstraints(this.mediaHostChoice, subgbc);
        mediaPanel.add(this.mediaHostChoice);

        this.pathnameRadio = new CommonRadioButton(LBc_Pathname, false);
        this.mediaCheckboxGroup.add(this.pathnameRadio);
        this.pathnameRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                mediaChanged();
            }
        });

        subgbc = new GridBagConstraints();
        subgbc.gridx = 0;
        subgbc.anchor = GridBagConstraints.NORTHWEST;

        gridbag.setConstraints(this.pathnameRadio, subgbc);
        mediaPanel.add(this.pathnameRadio);

        this.pathnameModel = new DefaultVectorComboBoxModel();
        this.pathnameChoice = new LightComboBox(this.pathnameModel);

        this.pathnameChoice.setEditable(true);
        this.pathnameChoice.setEnabled(false);
        this.pathnameChoice.setPreferredSize(this.prefComboSize);
        this.pathnameChoice.setUsingSteppedPopup(true);

        subgbc = new GridBagConstraints();
        subgbc.gridx = 0;
        subgbc.weighty = 1;
        subgbc.anchor = GridBagConstraints.NORTHWEST;
        subgbc.insets = new Insets(0, this.inset2, 0, 2);
        subgbc.fill = GridBagConstraints.HORIZONTAL;
        subgbc.gridwidth = GridBagConstraints.REMAINDER;

        gridbag.setConstraints(this.pathnameChoice, subgbc);
        mediaPanel.add(this.pathnameChoice);

        this.pathnameChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                display(null, false);
            }
        });

        return mediaPanel;
    }

    /**
     * In pathname mode only the pathname combo is enabled. In media ID mode the media ID combo is
     * enabled, and the media host combo only when screenType is 1 (Import). The table is cleared
     * afterwards.
     */
    public void mediaChanged() {
        if (this.pathnameRadio.isSelected()) {
            this.pathnameChoice.setEnabled(true);
            this.mediaIDChoice.setEnabled(false);
            this.mediaHostChoice.setEnabled(false);

        } else {
            this.pathnameChoice.setEnabled(false);
            this.mediaIDChoice.setEnabled(true);
            this.mediaHostChoice.setEnabled(this.screenType == 1);
        }

        this.mediaIDChoice.repaint();
        this.mediaHostChoice.repaint();
        this.pathnameChoice.repaint();

        display(null, false);
    }

    /**
     * A JComboBox item change fires a deselect and a select event. The first event already sees
     * the new index and switches screenType. The second finds the mode unchanged and returns after
     * clearing the table, so the copies list is rebuilt once.
     */
    public void actionChanged(ItemEvent evt) {
        display(null, false);

        int currentSel = ((JComboBox) this.actionChoice).getSelectedIndex();
        if (currentSel == 0) { // Verify
            if (this.screenType == 2) {
                return;
            } else {
                this.screenType = 2;
            }
        } else if (currentSel == 1) { // Duplicate;
            if (this.screenType == 3) {
                return;
            } else {
                this.screenType = 3;
            }
        } else { // Import;
            if (this.screenType == 1) {
                return;
            } else {
                this.screenType = 1;
            }
        }
        // Import turns off pathname search and swaps the copies list to all-copies-first. For
        // example, [Primary, Copy1..Copy10] becomes [All, Primary, Copy1..] after the insert, then
        // [All, Copy1..Copy10]. getSourceCopy relies on that order.
        if (this.screenType == 1) {
            this.pathnameRadio.setEnabled(false);
            this.pathnameRadio.setSelected(false);
            this.mediaIDRadio.setSelected(true);

            if (!this.copiesData.contains(LB_All_Copies)) {
                this.copiesData.insertElementAt(LB_All_Copies, 0);
            }
            this.copiesData.removeElement(LB_Copy_Primary);
            this.copiesModel.changeModel(this.copiesData);
            ((JComboBox) this.copiesChoice).setSelectedIndex(0);
        } else if (this.screenType == 2) {
            this.pathnameRadio.setEnabled(true);

            if (!this.copiesData.contains(LB_Copy_Primary)) {
                this.copiesData.insertElementAt(LB_Copy_Primary, 0);
            }
            this.copiesData.removeElement(LB_All_Copies);
            this.copiesModel.changeModel(this.copiesData);
            ((JComboBox) this.copiesChoice).setSelectedIndex(0);
        } else if (this.screenType == 3) {
            this.pathnameRadio.setEnabled(true);

            if (!this.copiesData.contains(LB_Copy_Primary)) {
                this.copiesData.insertElementAt(LB_Copy_Primary, 0);
            }
            this.copiesData.removeElement(LB_All_Copies);
            this.copiesModel.changeModel(this.copiesData);
            ((JComboBox) this.copiesChoice).setSelectedIndex(0);
        }

        // Re-applies the enabled state for the new mode; for example, the media host combo only
        // becomes usable for Import. Then the change listener is notified.
        mediaChanged();

        if (null != changeListener) {
            changeListener.stateChanged(null);
        }

    }

    /**
     * Stacks the media box above the date and time box in one column that stretches horizontally.
     */
    private JPanel createLeftCriteria() {

        JPanel resultsPanel = new JPanel();
        resultsPanel.setLayout(new GridBagLayout());
        Component panel = createMediaPanel();
        GridBagConstraints subgbc = new GridBagConstraints();
        subgbc.gridx = 0;
        subgbc.weightx = 1;
        subgbc.anchor = GridBagConstraints.NORTHWEST;
        subgbc.fill = GridBagConstraints.HORIZONTAL;
        subgbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) resultsPanel.getLayout()).setConstraints(panel,
                subgbc);
        resultsPanel.add(panel);

        panel = createDateTimePanel();
        subgbc = new GridBagConstraints();
        subgbc.gridx = 0;
        subgbc.weightx = 1;
        subgbc.anchor = GridBagConstraints.NORTHWEST;
        subgbc.fill = GridBagConstraints.HORIZONTAL;
        subgbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) resultsPanel.getLayout()).setConstraints(panel,
                subgbc);
        resultsPanel.add(panel);

        return resultsPanel;
    }

    /**
     * Lays out the From and To labels in column 0, the two spinners in column 1, and a glue panel
     * in column 3 that takes the extra width. The spinners start at the current time, and
     * setDateTime later sets the real defaults.
     */
    private Component createDateTimePanel() {

        JPanel dateTimePanel = new JPanel();
        dateTimePanel.setBorder(new TitledBorder(new EtchedBorder(),
                LB_Date_Time_Range));
        dateTimePanel.setLayout(new GridBagLayout());

        // Create the "from/to" labels.

        Container frame = new JPanel();
        frame.setLayout(new GridLayout(2, 1, 2, 12));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 0, 0);

        ((GridBagLayout) dateTimePanel.getLayout())
                .setConstraints(frame, gbc);
        dateTimePanel.add(frame);

        CommonLabel temp = null;

        // Create the date/time entry fields.

        JPanel datePanel = new JPanel();
        datePanel.setLayout(new GridLayout(2, 1, 0, 3));

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 2;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 10, 0, 0);

        ((GridBagLayout) dateTimePanel.getLayout()).setConstraints(datePanel,
                gbc);
        dateTimePanel.add(datePanel);

        JPanel glue = new JPanel();

        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);

        ((GridBagLayout) dateTimePanel.getLayout()).setConstraints(glue,
                gbc);
        dateTimePanel.add(glue);

        temp = new CommonLabel(LocalizedConstants.LBc_From);
        frame.add(temp);

        temp = new CommonLabel(LocalizedConstants.LBc_To);
        frame.add(temp);

        Date curDate = new Date();
        this.fromDTS = new DateTimeSpinner(curDate, true);
        // getFrame reads arg, which the constructor sets before any UI is built, so the spinners
        // get a valid owner frame for their dialogs.
        this.fromDTS.setFrame(getFrame());
        datePanel.add(this.fromDTS);

        this.toDTS = new DateTimeSpinner(curDate, true);
        this.toDTS.setFrame(getFrame());

        datePanel.add(this.toDTS);

        Dimension dtsPrefconst = this.toDTS.getPreferredSize();

        fromDTS.setMinimumSize(new Dimension(60, 26));
        toDTS.setMinimumSize(dtsPrefconst);

        // The spinner column's minimum is twice one spinner's preferred width, and twice its
        // height plus 10 pixels for the gap between rows.
        datePanel.setMinimumSize(new Dimension(2 * dtsPrefconst.width,
                2 * dtsPrefconst.height + 10));

        return dateTimePanel;
    }

    /**
     * Builds the right column from the top: copies, class name, client host name, backup type and
     * the search button. It ends by selecting Verify.
     */
    private JPanel createRightCriteria() {
        int inset3 = this.inset3;
        int inset4 = 0;

        JPanel rightPanel = new JPanel();
        GridBagLayout gridbag1 = new GridBagLayout();
        rightPanel.setLayout(gridbag1);

        CommonLabel temp = new CommonLabel(LocalizedStrings.LBc_Copies);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(inset3, inset3, 0, inset4);

        gridbag1.setConstraints(temp, gbc);
        rightPanel.add(temp);

        // The initial copies list fits Verify mode: the primary copy at index 0, then
        // LB_Copy[0..9] for copies 1 to 10. LB_Copy must hold at least MAX_NO_COPIES labels.
        this.copiesData = new Vector(12);
        this.copiesData.addElement(LB_Copy_Primary);
        for (int i = 0; i < MAX_NO_COPIES; i++) {
            this.copiesData.addElement(LB_Copy[i]);
        }

        this.copiesModel = new DefaultVectorComboBoxModel();
        this.copiesModel.changeModel(this.copiesData);

        this.copiesChoice = new LightComboBox(this.copiesModel);
        this.copiesChoice.setSelectedIndex(0);
        ((JComboBox) this.copiesChoice).setMaximumRowCount(12);
        this.copiesChoice.setPreferredSize(new Dimension(80,
                this.prefComboSize.height));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, inset3, inset3, inset4);
        gbc.weighty = 1;
        gridbag1.setConstraints(this.copiesChoice, gbc);

        ((JComboBox) this.copiesChoice).addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                display(null, false);
            }
        });

        rightPanel.add(this.copiesChoice);

        temp = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Class_name);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, inset3, 0, inset4);

        gridbag1.setConstraints(temp, gbc);
        rightPanel.add(temp);

        this.classnameModel = new DefaultVectorComboBoxModel();
        this.classnameChoice = new LightComboBox(this.classnameModel);
        this.classnameChoice.setEditable(true);
        this.classnameChoice.setEnabled(true);
        this.classnameChoice.setPreferredSize(this.prefComboSize);
        this.classnameChoice.setUsingSteppedPopup(true);

        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0, inset3, inset3, inset4);
        gridbag1.setConstraints(this.classnameChoice, gbc);

        ((JComboBox) this.classnameChoice).addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                display(null, false);
            }
        });
        rightPanel.add(this.classnameChoice);

        temp = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Client_host_name);

        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0, inset3, 0, inset4);
        gridbag1.setConstraints(temp, gbc);
        rightPanel.add(temp);

        this.clientHostnameModel = new DefaultVectorComboBoxModel();
        this.clientHostnameChoice = new LightComboBox(
                this.clientHostnameModel);
        this.clientHostnameChoice.setEditable(true);
        this.clientHostnameChoice.setEnabled(true);

        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, inset3, inset3, inset4);
        gridbag1.setConstraints(this.clientHostnameChoice, gbc);
        rightPanel.add(this.clientHostnameChoice);
        ((JComboBox) this.clientHostnameChoice).addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                display(null, false);
            }
        });

        this.backupTypeLB = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Type_of_backup);

        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(1, inset3, 0, inset4);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gridbag1.setConstraints(this.backupTypeLB, gbc);

        rightPanel.add(this.backupTypeLB);

        this.backupTypeModel = new DefaultVectorComboBoxModel();
        this.backupTypeChoice = new LightComboBox(this.backupTypeModel);
        // Not editable, so getBackupType only ever sees one of the labels below.
        this.backupTypeChoice.setEditable(false);

        // The list order is only for display. getBackupType maps each label to its code by string
        // comparison, not by index.
        this.backupTypeData = new Vector(7);

        backupTypeData.addElement(LB_All_Backup_Types);
        backupTypeData.addElement(ScheduleTypeStrings.FULL_BACKUP);
        backupTypeData.addElement(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP);
        backupTypeData.addElement(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP);
        backupTypeData.addElement(ScheduleTypeStrings.USER_BACKUP);
        backupTypeData.addElement(ScheduleTypeStrings.USER_ARCHIVE);
        backupTypeData.addElement(ScheduleTypeStrings.DB_APPLICATION_BACKUP);

        this.backupTypeModel.changeModel(backupTypeData);
        setSelectedIndex(this.backupTypeChoice, 0);

        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, inset3, 0, inset4);
        gbc.weightx = 1;
        gridbag1.setConstraints(this.backupTypeChoice, gbc);

        rightPanel.add(this.backupTypeChoice);

        ((JComboBox) this.backupTypeChoice).addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                display(null, false);
            }
        });

        // Clicks go to searchEventHandler, which the constructor creates before this method runs.
        this.searchButton = new CommonImageButton(BT_Search_Now);
        this.searchButton.addActionListener(this.searchEventHandler);
        this.searchButton.setName("search");
        gbc = new GridBagConstraints();

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.insets = new Insets(inset3, inset3, 0, inset4);
        gbc.weighty = 1;

        gridbag1.setConstraints(this.searchButton, gbc);

        rightPanel.add(this.searchButton);

        ((JComboBox) this.actionChoice).setSelectedIndex(0);

        return rightPanel;
    }

    /**
     * With append false the table is emptied first; otherwise new rows follow the existing ones.
     * Null entries are logged and skipped. For example, appending 3 entries (one null) to 5 rows
     * sets the label to 7. A null list just refreshes the table, and the count shows 0, or the
     * current row count when appending.
     */
    public void display(ImageInfo[] imagelist, boolean append) {

        if (this.table == null) {
            errorPrint("display(ImageInfo): table widget is null");
            return;
        }

        int nrows = 0;

        if (!append) {
            this.table.removeRows();
        } else {
            nrows = this.table.getRowCount();
        }

        if (imagelist != null) {

            Object[] colstrings = new Object[8];
            for (int i = 0; i < imagelist.length; i++) {

                if (imagelist[i] == null) {
                    errorPrint("display(ImageInfo[]): ImageInfo[" + i
                            + "] is null");
                    continue;
                }

                colstrings[0] = imagelist[i].imageID;
                colstrings[1] = imagelist[i].date;
                colstrings[2] = imagelist[i].classname;
                colstrings[3] = imagelist[i].schedule;
                colstrings[4] = imagelist[i].mediaServer;
                colstrings[5] = imagelist[i].mediaID;
                colstrings[6] = imagelist[i].copyNo;
                colstrings[7] = imagelist[i].primary;

                this.table.addRowLast(colstrings, imagelist[i], true);
                ++nrows;
            }
            // Re-applies the user's current sort column and order so the added rows land in sorted
            // position.
            int colno = this.table.getSortColumnIndex();
            if (colno != -1) {
                int sortOrder = this.table.getSortOrder();

                this.table.sortByColumn(colno, sortOrder, false);
            }

        } else {
            this.table.refresh();
        }

        setSearchResultsLabel(nrows);

        if (null != changeListener) {

            changeListener.stateChanged(null);
        }
    }

    /**
     * A count of -1 shows the prompt. Any other count is passed to MessageFormat as argument {0}
     * in string form, so 12 rows fills {0} with "12".
     */
    private void setSearchResultsLabel(int nrows) {
        String message;
        if (nrows == -1) { // no result list: show the prompt instead of a count.
            message = LB_Search_Prompt;
        } else {
            String messageFormat = LB_Search_Results_Fmt;
            String[] args = { Integer.toString(nrows) };
            StringBuffer msgBuff = new StringBuffer();
            MessageFormat form = new MessageFormat(messageFormat);
            form.format(args, msgBuff, null);

            message = msgBuff.toString();
        }

        this.searchResultsLabel.setText(message);
    }

    /**
     * Replaces the table contents with the given ImageInfo objects.
     *
     * @param images
     *            the image infos; <code>null</code> clears the result count.
     */
    protected void redisplay(Vector images) {

        // Unlike display, this skips the sort and does not notify changeListener. A null vector
        // restores the prompt, while an empty one shows a count of 0. Each element must be an
        // ImageInfo, or the cast throws.
        if (this.table == null) {
            errorPrint("display(ImageInfo): table widget is null");
            return;
        }

        int nrows = 0;
        this.table.removeRows();
        if (images == null) {
            nrows = -1; // get rid of search count in search results label.
        }
        if ((images == null) || (images.size() == 0)) {
            // Just refresh the table if no imageinfos.
            this.table.refresh();
        } else {

            int listSize = images.size();

            ImageInfo imageinfo;

            Object[] colstrings = new Object[8];
            for (int i = 0; i < listSize; i++) {
                imageinfo = (ImageInfo) images.elementAt(i);

                colstrings[0] = imageinfo.imageID;
                colstrings[1] = imageinfo.date;
                colstrings[2] = imageinfo.classname;
                colstrings[3] = imageinfo.schedule;
                colstrings[4] = imageinfo.mediaServer;
                colstrings[5] = imageinfo.mediaID;
                colstrings[6] = imageinfo.copyNo;
                colstrings[7] = imageinfo.primary;

                this.table.addRowLast(colstrings, imageinfo, true);
                nrows++;
            }
        }

        setSearchResultsLabel(nrows);
    }

    public Dimension getMyPreferredSize() {
        return new Dimension(this.preferredWidth, this.preferredHeight);
    }

    /**
     * The combo is editable, so the text may be typed. "All" in any case returns allStr, blank or
     * whitespace-only text returns null, and other text comes back trimmed.
     */
    public String getMediaID() {
        String mediaID = (String) ((JComboBox) this.mediaIDChoice).getSelectedItem();

        if (mediaID == null) {
            return null;
        }

        if (mediaID.equalsIgnoreCase(LB_All)) {
            return this.allStr;
        } else {
            return notBlank(mediaID);
        }
    }

    public String getMediaPathname() {
        String mediaPathname = (String) ((JComboBox) this.pathnameChoice).getSelectedItem();

        if (mediaPathname == null) {
            return null;
        }

        if (mediaPathname.equalsIgnoreCase(LB_All)) {
            return this.allStr;
        } else {
            return notBlank(mediaPathname);
        }
    }

    /**
     * Import always uses the media ID because its pathname radio is disabled. The other modes
     * follow the selected radio.
     */
    public String getMedia() {
        String media = (String) ((JComboBox) this.mediaIDChoice).getSelectedItem();

        if (this.getApplicationType() == 1) {
            return getMediaID();

        } else if (this.mediaIDRadio.isSelected()) {
            return getMediaID();
        } else {
            return getMediaPathname();
        }

    }

    public Date getFromDate() {
        return this.fromDTS.getDate();
    }

    public Date getToDate() {
        return this.toDTS.getDate();
    }

    /**
     * Matching the "all policies" label ignores case. Any other text is trimmed, and blank text
     * becomes null.
     */
    public String getClassname() {
        String classname = (String) ((JComboBox) this.classnameChoice).getSelectedItem();

        if (classname == null) {
            return null;
        }

        if (classname.equalsIgnoreCase(LB_All_Policies)) {
            return this.allStr;
        } else {
            return notBlank(classname);
        }
    }

    public String getClientHostname() {
        String hostname = (String) ((JComboBox) this.clientHostnameChoice).getSelectedItem();

        if (hostname == null) {
            return null;
        }

        if (hostname.equalsIgnoreCase(LB_All_Clients)) {
            return this.allStr;
        } else {
            return notBlank(hostname);
        }
    }

    public String getMediaHostname() {
        String hostname = (String) ((JComboBox) this.mediaHostChoice).getSelectedItem();

        if (hostname == null) {
            return null;
        }

        if (hostname.equalsIgnoreCase(LB_All_Media_Hosts)) {
            return this.allStr;
        } else {
            return notBlank(hostname);
        }
    }

    public java.awt.Frame getFrame() {
        return arg.getFrame();
    }

    public String getCurrentServer() {
        return this.currentServer;
    }

    public boolean getAllowMultiple() {
        return this.allowMultiple;
    }

    public boolean getAppendData() {
        return this.m_bAppendData;
    }

    /**
     * There is no null check on the selection. It relies on the combo always having an item
     * selected, which createRightCriteria ensures. Labels map to short codes; for example, the
     * cumulative incremental label returns "CINC". User backup and database application backup
     * both return "UBAK", and an unmatched label returns null.
     */
    public String getBackupType() {

        String s = (String) ((JComboBox) this.backupTypeChoice).getSelectedItem();

        if (s.equalsIgnoreCase(LB_All_Backup_Types)) {
            return this.allStr;
        }

        s = notBlank(s);
        if (s != null) {
            if (s.equals(ScheduleTypeStrings.FULL_BACKUP)) {
                s = "FULL";
            } else if (s.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP)) {
                s = "INCR";
            } else if (s.equals(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP)) {
                s = "CINC";
            } else if (s.equals(ScheduleTypeStrings.USER_BACKUP)
                    || s.equals(ScheduleTypeStrings.DB_APPLICATION_BACKUP)) {
                s = "UBAK";
            } else if (s.equals(ScheduleTypeStrings.USER_ARCHIVE)) {
                s = "UARC";
            } else {
                s = null;
            }
        }
        return s;
    }

    /**
     * The result depends on the list order set by actionChanged. In Verify and Duplicate, index 0
     * means primary and index n means copy n. In Import, index 0 is "all copies" and returns -1;
     * for example, Copy 3 at index 3 returns 3.
     */
    public int getSourceCopy() {

        int copyno = ((JComboBox) this.copiesChoice).getSelectedIndex();
        if (this.screenType != 1) {
            return copyno;
        } else {
            if (copyno > 0) {
                return copyno;
            } else {
                return -1;
            }
        }
    }

    /**
     * Always false here. getPreserveMPX returns the same value.
     */
    public boolean getLogFiles() {
        return false;
    }

    public boolean getPreserveMPX() {

        return getLogFiles();
    }

    /**
     * Returns null when no row is selected. Otherwise it returns the column-0 backup IDs in
     * selection order, and a slot stays null if its lookup throws.
     */
    public String[] getSelectedImageIDs() {

        String[] imageIDs = null;
        int numSel = this.table.getSelectedRowCount();
        if (numSel > 0) {
            int[] selRows = this.table.getSelectedRows();
            imageIDs = new String[numSel];
            for (int i = 0; i < numSel; i++) {
                try {
                    imageIDs[i] = table.getValueAt(selRows[i], 0);
                } catch (InvalidRowColumnException irce) {
                    // Should not happen. Ignore.
                }
            }
        }
        return imageIDs;
    }

    /**
     * Get the ImageInfo for the selected images.
     *
     * @return ImageInfo[] the image infos of the selected images.
     */

    public ImageInfo[] getSelectedImageInfos() {

        // The row object is the ImageInfo that display or redisplay stored with the row. Returns
        // null when nothing is selected.
        ImageInfo[] imageInfos = null;
        int numSel = this.table.getSelectedRowCount();
        if (numSel > 0) {
            int[] selRows = this.table.getSelectedRows();
            imageInfos = new ImageInfo[numSel];
            for (int i = 0; i < numSel; i++) {
                try {
                    imageInfos[i] = (ImageInfo) this.table.getRowObject(selRows[i]);
                } catch (InvalidRowColumnException irce) {
                    // Should not happen. Ignore.
                }
            }
        }
        return imageInfos;
    }

    public String getNBBinPath() {
        return NB_BIN_PATH;

    }

    public String getNBAdmincmdPath() {
        return NB_ADMINCMD_PATH;

    }

    public String getFileSeparator() {
        return FILE_SEPARATOR;
    }

    /**
     * May be null if the last connectToServer failed.
     */
    public ServerRequest getServer() {
        return this.myServer;
    }

    /**
     * Stops the current connection and clones a new one. NBData keeps its old reference until
     * loadServerData calls setNewServer.
     */
    public void getNewServer() {
        connectToServer();
    }

    /**
     * Hides the owner frame at once and lets CloseThread reset the fields later. Setting
     * reloadDateTime makes the next reload restore the default date range.
     */
    void close() {
        Component window = this.getFrame();

        CloseThread thread = (new CloseThread(this));
        thread.start();

        if (window != null) {
            window.setVisible(false);
        }

        reloadDateTime = true;
        m_loadAlreadyInProgress = false;
    }

    // Resets the search fields shortly after the window has been hidden.
    private static class CloseThread extends Thread {
        /**
         * Holds the panel whose widgets are reset once the delay ends.
         */
        private final SearchImages searchImages;

        CloseThread(SearchImages view) {
            searchImages = view;
        }

        public void run() {

            // A 500 ms pause before the reset. An interruption just ends the wait early.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }

            // Only the wait runs on this thread; the components are reset on the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Each setSelectedIndex below can fire the item listeners, which call display
                    // and clear the table again. The media host combo's enabled state is left as
                    // it was.
                    searchImages.table.removeRows();

                    searchImages.setSelectedIndex(searchImages.classnameChoice, 0);
                    searchImages.setSelectedIndex(searchImages.mediaIDChoice, 0);
                    searchImages.setSelectedIndex(searchImages.clientHostnameChoice, 0);

                    searchImages.setSelectedIndex(searchImages.backupTypeChoice, 0);
                    searchImages.setSelectedIndex(searchImages.mediaHostChoice, 0);

                    searchImages.setSelectedIndex(searchImages.pathnameChoice, 0);

                    // Restores media ID mode explicitly, along with the enabled state of both
                    // combos, whether or not the radio listener fires.
                    searchImages.mediaIDRadio.setSelected(true);
                    searchImages.mediaIDChoice.setEnabled(true);
                    searchImages.pathnameChoice.setEnabled(false);

                    ((JComboBox) searchImages.copiesChoice).setSelectedIndex(0);
                }
            });
        }
    }

    /**
     * Opens the help topic configured in the constructor, owned by the window that contains this
     * panel.
     */
    void showHelp() {
        Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, helpTopicInfo.hideContent, Util.getWindow(this));
    }

    /**
     * Convert the String to <code>null</code> if it is all blanks.
     */
    private String notBlank(String s) {
        // Returns null for null or whitespace-only input, and the trimmed text otherwise.
        String destS = null;
        if (s != null) {
            destS = s.trim();
            if (destS.length() == 0) {
                destS = null;
            }
        }
        return destS;
    }

    /**
     * Checks run in order and stop at the first failure: media host (Import only), then the media
     * ID or pathname, then the dates. Only the first failing message is shown, in an error dialog,
     * before false is returned.
     */
    public boolean validateFields() {
        boolean bValid = true;
        String message = "";

        int type = getApplicationType();

        if (type == 1) {
            // Receives the converted value, so the "all" entry arrives as allStr and blank text as
            // null.
            bValid = fieldValidator.validHostname(getMediaHostname());
            if (!bValid) {
                message = LB_Media_host_invalid;
            }
        }

        if (bValid) {
            if ((type == 1) || this.mediaIDRadio.isSelected()) {
                String mediaID = getMediaID();

                // A blank media ID (null) or "all" skips validation and means no media filter. A
                // blank pathname, by contrast, is rejected below.
                if ((mediaID != null)
                        && (!mediaID.equalsIgnoreCase(this.allStr))) {
                    bValid = fieldValidator.validMediaID(mediaID);
                    if (!bValid) {
                        message = LB_Media_ID_invalid;
                    }
                    // Import has no pathname field, so no pathname check
                    // is needed here.
                }
            } else {
                String mediaPathname = getMediaPathname();

                if (null == mediaPathname) {
                    bValid = false;
                    message = LB_Pathname_invalid;
                }
            }
        }

        if (bValid) {
            Date fromDate = this.fromDTS.getDate();
            Date toDate = this.toDTS.getDate();

            if (fromDate == null) {
                bValid = false;
                message = LB_Invalid_From_date_time;

            } else if (toDate == null) {
                bValid = false;
                message = LB_Invalid_To_date_time;

            } else if (toDate.before(fromDate)) {
                bValid = false;
                message = LB_To_before_From;
            }
        }

        if (!bValid) {
            this.errHandler.showMessage(message, LB_Images_error_Title);
        }

        return bValid;
    }

    public String getDestinationStorageUnit() {
        return "Erorr";

    }

    public String getDestinationVolumePool() {
        return "Erorr";

    }

    public int getApplicationType() {
        return this.screenType;
    }

    public NBData getNBData() {
        return this.nbData;
    }

    /**
     * Stops the old connection before cloning a new one. On a ServerException the error is
     * reported and myServer stays null. It is called by the constructor, getNewServer and an
     * interrupted load.
     */
    private void connectToServer() {
        if (myServer != null) {
            myServer.StopServerIntf();
            myServer = null;
        }

        try {
            myServer = theServer.cloneMe();
        } catch (ServerException se) {

            errHandler.serverException(se);

            return;
        }
    }

    /**
     * Closing the window resets the panel through close. The window itself is hidden rather than
     * disposed here.
     */
    public void windowClosing(WindowEvent evt) {

        this.close();

    }

    // =========================================================================
    // WindowListener abstract methods that must be implemented.
    // =========================================================================
    public void windowOpened(WindowEvent evt) {
    }

    public void windowClosed(WindowEvent evt) {
    }

    public void windowIconified(WindowEvent evt) {
    }

    public void windowDeiconified(WindowEvent evt) {
    }

    public void windowActivated(WindowEvent evt) {
        // Only a ReloadWindowEvent triggers a load; ordinary activations do nothing.
        if (evt instanceof ReloadWindowEvent) {
            initializeView();

        }
    }

    /**
     * Loads all lists and tables that are specific to this server.
     */
    public void initializeView() {

        // The date range is reset only on the first reload after construction or close. The server
        // data is reloaded each time without an automatic search, and the loadPage hook runs last.
        if (reloadDateTime == true) {
            reloadDateTime = false;
            setDateTime();
        }

        this.loadServerData(this.currentServer, false);

        loadPage();

    }

    public void windowDeactivated(WindowEvent evt) {
    }

    /**
     * Sets the column widths once, when the table first becomes visible with a real width.
     */
    private static class TableComponentAdapter extends ComponentAdapter {
        private final SearchImages searchImages;

        private TableComponentAdapter(SearchImages view) {
            searchImages = view;
        }

        public void componentResized(ComponentEvent e) {
            // A resize to width 0 is ignored, so a table created while hidden waits until it
            // actually has a width.
            if (((java.awt.Component) e.getSource()).getSize().width > 0) {
                this.componentShown(e);
            }
        }

        public void componentShown(ComponentEvent e) {

            ((java.awt.Component) e.getSource()).removeComponentListener(this);
            CommonTable srcTable = (CommonTable) e.getSource();
            // The width is reset according to the size of this table.
            int columns = srcTable.getColumnCount();
            // Each column gets the larger of an equal share of the table width and of 600 pixels.
            // With 8 columns, a 1000-pixel table gives max(125, 75) = 125, and a 400-pixel table
            // gives 75, which overflows the view because auto-resize is off.
            int easyWidth = java.lang.Math.max(
                    ((java.awt.Component) srcTable).getSize().width / columns,
                    600 / columns);
            for (int i = 0; i < columns; ++i) {
                try {
                    srcTable.setColumnWidth(i, easyWidth);
                } catch (InvalidRowColumnException irce) {
                    // Should not happen. Ignore.
                }
            }
            srcTable.refresh();

            ((java.awt.Container) srcTable).invalidate();
            ((java.awt.Component) srcTable).getParent().validate();

        }
    }

    /**
     * The worker runs inside the progress dialog. The return value is whatever bRet holds when
     * startLoad returns, so an interrupted load yields false.
     */
    private boolean loadServerData(String newServerName, boolean autoSearch) {
        class ServerDataProgressWorker implements LoadInProgressWorker {
            boolean bRet = false;
            String newServerName;
            boolean loadInterrupted = false;

            public void loadData(String newServerName, Object bAutoSearch) {
                this.newServerName = newServerName;
                boolean doAutoSearch = ((Boolean) bAutoSearch).booleanValue();

                // Error flags are cleared before each load, and NBData is pointed at the current
                // myServer so it reads from the live connection.
                nbData.bServerException = false;
                nbData.bExecCommandError = false;

                nbData.setNewServer(myServer);

                nbData.bIsBackupExec = false;
                if (loadInterrupted) {
                    return;
                }

                nbData.bShowErrDlg = true;
                if (loadInterrupted) {
                    return;
                }

                nbData.bShowErrDlg = false;

                if (loadInterrupted) {
                    return;
                }
                // The lists load in order: policies, media IDs, clients, media hosts, pathnames.
                // loadInterrupted is checked between steps so a cancel stops the load early.
                nbData.readClassList(newServerName);

                if (loadInterrupted) {
                    return;
                }
                nbData.readMediaIDList(newServerName);
                if (loadInterrupted) {
                    return;
                }
                nbData.readClientList(newServerName);
                if (loadInterrupted) {
                    return;
                }
                nbData.readMediaHostList(newServerName);
                nbData.readMediaPathnameList(newServerName);

                if (loadInterrupted) {
                    return;
                }

                // The automatic search reuses the search handler with a synthetic event from
                // searchButton whose command is "silent".
                if (doAutoSearch) {
                    // Search silently.
                    ActionEvent evt = new ActionEvent(searchButton,
                            ActionEvent.ACTION_PERFORMED, "silent");
                    searchEventHandler.actionPerformed(evt);
                }
                bRet = true;
                // Marks every combo stale and rebuilds each one now, so the lists match the data
                // just read.
                if (bRet) {
                    updateClassChoice = true;
                    onSelect(classnameChoice);
                    updateMediaIDChoice = true;
                    onSelect(mediaIDChoice);
                    updateClientHostnameChoice = true;
                    onSelect(clientHostnameChoice);

                    updateMediaHost = true;
                    onSelect(mediaHostChoice);

                    updatePathnameChoice = true;
                    onSelect(pathnameChoice);
                }
            }

            /**
             * Marks the load as failed with a connection-interrupted status and suppresses the
             * error dialog. It then reconnects so the next load starts on a fresh server clone.
             */
            public void interrupted() {
                loadInterrupted = true;
                bRet = false;
                nbData.bServerException = true;
                nbData.bExecCommandError = true;
                nbData.bShowErrDlg = false;
                nbData.setLastStatus(LocalizedConstants.ST_ConnInt);
                connectToServer();
            }

            public void finished() {
                if (loadInterrupted) {
                    return;
                }

            }
        }

        ServerDataProgressWorker worker = new ServerDataProgressWorker();
        LoadInProgressMessage dlg = new LoadInProgressMessage(getFrame(), true,
                true);
        Cursor savQuestAsstCur = Util.setFrameWaitCursor(getFrame());
        // autoSearch is boxed because the worker receives it as an Object, and loadData unboxes
        // it.
        dlg.startLoad(newServerName, new Boolean(autoSearch), worker);
        dlg.dispose();
        Util.setFrameCursor(savQuestAsstCur, getFrame());
        return worker.bRet;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Finds the combo that owns the popup through its accessible parent. onSelect then
        // rebuilds that combo's list only if its staleness flag is set.
        BasicComboPopup bcp = (BasicComboPopup) e.getSource();
        LightComboBox myCombo = (LightComboBox) bcp.getAccessibleContext().getAccessibleParent();
        onSelect(myCombo);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void setSelectedIndex(LightComboBox comboBox, int nu) {
        // Does nothing when the combo is empty or the index is greater than the item count.
        int maxIndex = comboBox.getItemCount();
        if ((maxIndex <= 0) || (nu > maxIndex)) {
            return;
        }
        comboBox.setSelectedIndex(nu);
    }

    public void onSelect(LightComboBox jcb) {

        // For the matching combo, when its flag is set, the list is cleared, its "all" entry
        // restored and the server's list appended. With several masters the lists are merged
        // through VectorSorter, and with one they keep the order NBData returned. The combo is
        // then reset to index 0 and the flag cleared.
        String[] masters = getServerList();

        Vector mediaHostList;

        mediaHostList = new Vector(50);
        int i, j;
        String[] mediaHosts;

        if (jcb == this.classnameChoice) {
            if (updateClassChoice == true) {
                String[] classList;
                this.classnameData.removeAllElements();
                this.classnameData.addElement(LocalizedStrings.LB_All_Policies);
                if (masters.length > 1) {
                    for (i = 0; i < masters.length; i++) {
                        classList = nbData.getClassList(masters[i]);
                        if (classList != null) {
                            for (j = 0; j < classList.length; j++) {
                                VectorSorter.addSortedElement(
                                        this.classnameData, classList[j],
                                        true, false);
                            }
                        }
                    }
                } else {
                    classList = nbData.getClassList(masters[0]);
                    for (i = 0; i < classList.length; i++) {
                        this.classnameData.addElement(classList[i]);
                    }
                }
                this.classnameModel.changeModel(this.classnameData);
                setSelectedIndex(this.classnameChoice, 0);
                updateClassChoice = false;
            }

        } else // pathnameChoice
        {
            if (jcb == this.pathnameChoice) {
                if (updatePathnameChoice == true) {
                    // Pathnames are read only for masters[0], even when several masters are
                    // listed.
                    this.pathnameData.removeAllElements();
                    this.pathnameData.addElement(this.allStr);
                    String[] mediaPathnameList = nbData.getMediaPathnameList(masters[0]);

                    for (i = 0; i < mediaPathnameList.length; i++) {
                        this.pathnameData.addElement(mediaPathnameList[i]);
                    }
                    this.pathnameModel.changeModel(this.pathnameData);
                    setSelectedIndex(this.pathnameChoice, 0);
                    updatePathnameChoice = false;
                }
            } else // mediaIDChoice
            {
                if (jcb == this.mediaIDChoice) {
                    if (updateMediaIDChoice == true) {
                        String[] mediaIDList;
                        this.mediaIDData.removeAllElements();
                        this.mediaIDData.addElement(this.allStr);

                        if (masters.length > 1) {
                            for (i = 0; i < masters.length; i++) {
                                mediaIDList = nbData.getMediaIDList(masters[i]);
                                if (mediaIDList != null) {
                                    for (j = 0; j < mediaIDList.length; j++) {
                                        VectorSorter.addSortedElement(
                                                this.mediaIDData,
                                                mediaIDList[j], true, false);
                                    }
                                }
                            }
                        } else {
                            mediaIDList = nbData.getMediaIDList(masters[0]);
                            for (i = 0; i < mediaIDList.length; i++) {
                                this.mediaIDData.addElement(mediaIDList[i]);
                            }
                        }
                        this.mediaIDModel.changeModel(this.mediaIDData);
                        setSelectedIndex(this.mediaIDChoice, 0);
                        updateMediaIDChoice = false;
                    }
                } else // clientHostnameChoice
                {
                    if (jcb == this.clientHostnameChoice) {
                        if (updateClientHostnameChoice == true) {
                            String[] clientList;

                            this.clientHostnameData.removeAllElements();
                            this.clientHostnameData.addElement(LocalizedStrings.LB_All_Clients);

                            if (masters.length > 1) {
                                for (i = 0; i < masters.length; i++) {
                                    clientList = nbData.getClientList(masters[i]);
                                    if (clientList != null) {
                                        for (j = 0; j < clientList.length; j++) {
                                            VectorSorter.addSortedElement(
                                                    this.clientHostnameData,
                                                    clientList[j], true, false);
                                        }
                                    }
                                }
                            } else {
                                clientList = nbData.getClientList(masters[0]);
                                for (i = 0; i < clientList.length; i++) {
                                    this.clientHostnameData.addElement(clientList[i]);
                                }
                            }
                            this.clientHostnameModel.changeModel(
                                    this.clientHostnameData);
                            setSelectedIndex(this.clientHostnameChoice, 0);
                            updateClientHostnameChoice = false;
                        }
                    } else if (jcb == this.mediaHostChoice) {
                        if (updateMediaHost == true) {
                            this.mediaHostData.removeAllElements();
                            this.mediaHostData.addElement(LocalizedStrings.LB_All_Media_Hosts);

                            if (masters.length > 1) {
                                for (i = 0; i < masters.length; i++) {
                                    mediaHosts = nbData.getMediaHostList(masters[i]);

                                    if (mediaHosts != null) {
                                        for (j = 0; j < mediaHosts.length; j++) {
                                            VectorSorter.addSortedElement(
                                                    this.mediaHostData,
                                                    mediaHosts[j], true, false);
                                        }
                                    }
                                }
                            } else {
                                mediaHosts = nbData.getMediaHostList(masters[0]);

                                for (i = 0; i < mediaHosts.length; i++) {
                                    this.mediaHostData.addElement(mediaHosts[i]);
                                }
                            }
                            this.mediaHostModel.changeModel(this.mediaHostData);
                            setSelectedIndex(this.mediaHostChoice, 0);
                            updateMediaHost = false;
                        }
                    }
                }
            }
        }
    }

    public Dimension getPreferredSize() {
        // Adds 15 pixels of padding to each dimension; for example, 500x300 becomes 515x315.
        Dimension size = super.getPreferredSize();

        size = new Dimension(size.width + 15, size.height + 15);
        return size;
    }

    /**
     * Import needs Import mode and at least one selected row.
     */
    public boolean canImport() {
        return ((this.screenType == 1)
                && (this.table.getSelectedRow() != -1));
    }

    /**
     * Duplicate needs Duplicate mode and at least one selected row.
     */
    public boolean canDuplicate() {
        return ((this.screenType == 3)
                && (this.table.getSelectedRow() != -1));
    }

    public boolean canVerify() {
        // Allowed in both Verify and Duplicate modes whenever a row is selected.
        return ((this.screenType != 1
                && (this.table.getSelectedRow() != -1)));
    }

    public boolean canExpire() {
        // Uses the same conditions as canVerify: any mode except Import, with a row selected.
        if (this.screenType == 1) {
            return false;
        }

        if (this.table.getSelectedRow() == -1) {
            return false;
        }

        return true;

    }

    /**
     * Needs a non-Import mode and a specific copy chosen, since index 0 means primary. It also
     * needs at least one selected row whose Primary column (7) reads LB_No. If every selected row
     * is already primary it returns false, and if reading a cell throws it returns true.
     */
    public boolean canSetPrimary() {
        if (this.screenType == 1) {
            return false;
        }

        if (getSourceCopy() == 0) {
            return false;
        }

        if (this.table.getSelectedRow() == -1) {
            return false;
        }

        boolean isPrimary = true;
        int[] selRows = this.table.getSelectedRows();
        try {
        for (int i = 0; i < selRows.length; i++) {
            if (this.table.getValueAt(selRows[i], 7).equals(LocalizedConstants.LB_No)) {
                isPrimary = false;
                break;
            }
        }

        if (isPrimary) { // all selected rows are already primary.
            return false;
        }

        } catch (InvalidRowColumnException irce) {
            System.out.println(irce);
        }
        return true;
    }

    public void addTablePopup(CommonPopupMenu popupMenu) {
        // Attaches the owner's popup menu to mouse events on the results table.
        popupMenu.armMouse(this.table);
    }

    /**
     * Save the view for this page. Does nothing here; subclasses may
     * override it.
     */

    protected void savePage() {
    }

    /**
     * Load the view for this page. Does nothing here; subclasses may
     * override it to refresh their screen. Called from initializeView().
     */
    protected void loadPage() {
    }

    private void debugPrint(String message) {
        // Prefixes messages with the class name and sends them to the debug output.
        Debug.println("SearchImages: " + message);
    }

    private void errorPrint(String message) {
        System.err.println("SearchImages: " + message);
    }

    public String[] getServerList() {
        // Returns just the current server name. The multi-server branches in onSelect only run if
        // a subclass returns more entries.
        String[] retServers = new String[1];
        retServers[0] = this.currentServer;
        return retServers;
    }

    public void updateSearchTable(ActionEvent evt) {
        // Lets the owner start a search with its own event, going through the same handler as the
        // search button.
        if (null != searchEventHandler) {
            searchEventHandler.actionPerformed(evt);
        }
    }

}
