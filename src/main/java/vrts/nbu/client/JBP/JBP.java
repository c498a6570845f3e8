/*
 * Builds the main client panel for backup and restore. setData logs on to the server, then init
 * lays out an info toolbar, a tabbed pane of backup, restore and progress panels, and the menu
 * bar, adding only the panels the configuration dialog allows. The configuration dialog (ovcd) is
 * the shared state consulted for permissions, client type, user level and backup type, and the
 * info panel reports client changes back through itemStateChanged. Tab switches go through
 * translateTabIndexToPanel so that panelSelected uses fixed panel numbers 0, 1 and 2; these
 * numbers index tabPanelArr and decide which menu actions are enabled. Panels report started work
 * through a shared PropertyChangeSupport, which moves the view to the progress tab.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import vrts.AboutDialog;
import vrts.NbjConfig;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.ActionRadioButtonMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonToolBarTool;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.TimeZoneListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.OracleAgent;
import vrts.dbext.OracleTemplateAdminDialog;
import vrts.nbu.NBUConstants;

/**
 * Main panel with the backup, restore and progress tabs.
 */

public class JBP extends JPanel implements NBUConstants, LocalizedConstants,ItemListener,
                         PropertyChangeListener, TimeZoneListener
{

    public static final String SHOW_TASK_PROPERTY = "showTask";

    // Menu components
    private JMenuBar menubar = null;
    /**
     * Created on the first use of the About action and reused afterwards.
     */
    private AboutDialog aboutDlg = null;
    private CommonToolBar toolbar = null;
    private JPanel toolbarContainer;
    Frame parentFrame = null;
    Frame frame = null;

    /**
     * Set to 1 when setData receives true. It adds the About menu item and makes exit go through
     * sendKillEvent.
     */
    private int m_intOptions = 0;
    /**
     * Created lazily by OTAAction and reused on later invocations.
     */
    private OracleTemplateAdminDialog otaDialog = null;

    /**
     * Configuration dialog shared with every panel. It supplies permissions, client type, user
     * level, backup type and the actual client name.
     */
    private OVConfigurationDialog ovcd;
    /**
     * Created by createToolBar, which init calls before building ovcd, so it is non-null when
     * passed to the dialog.
     */
    private OVInfoPanel infoPanel = null;

    // some variables to manage the fonts, et al.
    private String  m_strFontFace = LocalizedConstants.FNT_DEFAULT;
    /**
     * Defaults used by getAppFont until setFontData replaces size, height, descent and face; no
     * method here changes the style.
     */
    private int     m_intFontOpt  = Font.PLAIN;
    private int     m_intFontSize = 10;
    private int     m_intFontHeight = 14;
    private int     m_intFontDescend = -4;
    /**
     * Defaults that remain when logon fails in setData; otherwise they are replaced from the logon
     * reply.
     */
    private String  m_strFileSeparator = "";
    private String  m_strUserHome = "/";
    private String  m_strBasePath = "/usr/openv";
    private String  m_strUser = "";
    private boolean m_blPC = false;

    private ServerRequest m_SR = null;
    private ServerRequestPacket m_SRP = null;
    /**
     * True when the server host is not the local host; stays false if the host lookup fails.
     */
    private boolean m_RemoteServer = false;
    int             server_port             = -1;
    int             screensize = 0;
    String          client_name = "";
    String          m_strClientNameOverride = "";
    int             m_intDebugLevel         = 0;

    /**
     * Divider position carried from the panel being left to the panel being shown, so every panel
     * opens with the same split.
     */
    int dividerLocation = 250;
    /**
     * Panel number: 0 backup, 1 restore, 2 progress, or -1 before the first selection.
     */
    int panelSelected = -1;                 // none yet

    // some fonts, et al
    private Font normalFont;
    private Font boldFont;

    private Component selectedComp;

    // The event propagator
    private PropertyChangeSupport propChgSupt = new PropertyChangeSupport(this);

    // key components
    JPanel basePanel;
    JPanel tabPanel;
    JTabbedPane tabbedPane;

    ProgressPanel progressPanel;
    BackupPanel backupPanel;
    RestorePanel restorePanel;

    // buttons
    Button backupButton;
    Button restoreButton;
    Button progressButton;

    /**
     * Copied from ovcd during init. They decide which tabs, menu items and actions exist, and they
     * guard most uses of backupPanel and restorePanel.
     */
    boolean backupAllowed = false;
    boolean restoreAllowed = false;

    // menu items
    ActionMenuItem RefreshMI;
    ActionMenuItem SearchMI;
    ActionRadioButtonMenuItem showMostRecentMI;
    ActionRadioButtonMenuItem showAllMI;
    ActionMenuItem OracleTemplateAdminMI;
    MenuCheckbox resolveLinksCBMI;
    ActionMenuItem MarkDispMI;
    ActionMenuItem UnmarkDispMI;
    ActionMenuItem UnmarkAllMI;

    // action menu itself
    CommonMenu actionsMenu;
    CommonMenu RestoreTypeMenu;
    CommonMenu dateRangeMenu;

    /**
     * Indexed by panel number (0 backup, 1 restore, 2 progress); slots for disallowed panels stay
     * null, so panelSelected must name a filled slot before indexing.
     */
    BaseJBPPanel[] tabPanelArr = new BaseJBPPanel[3];
    UIArgumentSupplier m_argSup = null;

    /**
     * Created in createMenuBar; the search, show-all and show-most-recent actions exist only when
     * restore is allowed.
     */
    RefreshAction refreshAction = null;
    HelpAction helpAction = null;
    SearchAction searchAction = null;
    OTAAction otaAction = null;
    MarkAction markAction = null;
    UnmarkAction unmarkAction = null;
    UnmarkAllAction unmarkAllAction = null;
    AboutAction aboutAction = null;
    ExitAction exitAction = null;

    ShowAllAction showAllAction = null;
    ShowMostRecentAction showMostRecentAction = null;

    /**
     * Taken from the info panel (change) and the restore panel (calendar, history, keyword) rather
     * than created here.
     */
    CommonAbstractAction changeAction = null;
    CommonAbstractAction calendarAction = null;
    CommonAbstractAction historyAction = null;
    CommonAbstractAction keywordAction = null;

    /**
     * Chooses the fixed preferred size; the constructor clears it.
     */
    private boolean oldStyle = true;

    /**
     * The constructor.  Creates a JPanel type window.
     */
    public JBP( UIArgumentSupplier m_argSup)
    {
        // Only stores the supplier; setData must be called next to log on and build the UI.
        this.m_argSup = m_argSup;
        oldStyle = false;
    }

    public void setData( boolean bOptions, int intDebugLevel )
    {
        // A true flag maps to 1; false leaves the field at its current value.
        if( bOptions == true )
            m_intOptions = 1;
        m_SR = m_argSup.getServerRequest();
        m_strUser = m_argSup.getServerRequest().getUser();
        m_intDebugLevel = intDebugLevel;

        try
        {
            // A failed lookup is printed and leaves m_RemoteServer at false.
            m_RemoteServer = ! HostnameValidator.isLocalHost( m_SR.getHost());
        }
        catch( UnknownHostException e )
        {
            System.out.println( "Can't get local host IP address: " + e );
        }

        try
        {
            // Logon reply fields by index: 0 base path, 1 user home, 2 file separator, 4 a PC flag
            // that is true for any value other than the string "false"; index 3 is not read. If
            // logon throws, the field defaults remain and init still runs.
            m_SRP = m_SR.Logon();
            m_strBasePath = m_SRP.dataFromServer[ 0 ];
            m_strUserHome = m_SRP.dataFromServer[ 1 ];
            m_strFileSeparator = m_SRP.dataFromServer[ 2 ];
            m_blPC = !m_SRP.dataFromServer[ 4 ].equals( "false" );
        }
        catch( ServerException e )
        {
        }
        init();
    }

    public void killApp( String strErrorKey )
    {
        // The dialog is built on the supplier's frame with the error key; the frame is then asked
        // to close.
        AttentionDialog ad = new AttentionDialog( m_argSup.getFrame(), strErrorKey, null, 425, 125);
        sendKillEvent();
    }

    public void sendKillEvent()
    {
        String adCommand = "";

        Frame frame = m_argSup.getFrame();
        // Posting WINDOW_CLOSING lets the frame's own window listeners run the shutdown, as when
        // the user closes the window.
        frame.dispatchEvent( new WindowEvent( frame, WindowEvent.WINDOW_CLOSING ));
    }

    ServerRequest getServer(){
        return m_SR;
    }

    public void showStatus( String s ){
        m_argSup.showStatus( s );
    }

    public JPanel getPanel(){
        return this;
    }

    public String getBasePath(){
        return m_strBasePath;
    }

    public JMenuBar getMenuBar()
    {
        return menubar;
    }

    /**
     * The inialization routine.
     */
    public void init(){

        // just more easily understood var names
        normalFont = new Font( "Dialog", Font.PLAIN, 12 );
        boldFont = new Font( "Dialog", Font.BOLD, 12 );

        setLayout(new GridBagLayout());

        // Must run before the configuration dialog is built: it creates infoPanel, which is passed
        // to the dialog, and changeAction, which the Actions menu uses below.
        Component toolbarComp = createToolBar();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints( toolbarComp, gbc );
        add( toolbarComp );
        showStatus( CREAT_INIT );

        // JBP listens to its own PropertyChangeSupport. That support is handed to the backup and
        // restore panels, so their events reach propertyChange.
        propChgSupt.addPropertyChangeListener( this );

        ovcd = new OVConfigurationDialog(LAB_CONF, this, infoPanel, screensize, server_port );

        // the tabbed pane
        tabbedPane = new JTabbedPane();
        GridBagConstraints tabgbc = new GridBagConstraints();
        tabgbc.gridx = 0;
        tabgbc.weightx = 1.0;
        tabgbc.weighty = 1.0;
        tabgbc.fill = tabgbc.BOTH;
        tabgbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints( tabbedPane, tabgbc );
        add( tabbedPane );
        // Permissions must be read before createMenuBar, which checks restoreAllowed to create the
        // restore-only actions.
        backupAllowed = ovcd.allowBackup();
        restoreAllowed = ovcd.allowRestore();

        // if backup is enabled
        if( backupAllowed ){
            showStatus( CREAT_BACK );
            // backup panel
            backupPanel = new BackupPanel( ovcd, propChgSupt );
            backupPanel.setDividerLocation( dividerLocation );
            tabbedPane.addTab( LAB_BACKUP_F, backupPanel );
            tabPanelArr[0] = backupPanel;
        }

        // Built after the backup tab but before the restore block, which needs actionsMenu,
        // searchAction and the show actions that this call creates.
        menubar = createMenuBar( m_intOptions != 0 );

        // add the change action menu item
        ((JMenu)actionsMenu).add(BaseMgmt.createMenuItem(MNe_Specify_NetBackup_Machines, vrts.nbu.LocalizedConstants.URL_Gs_Change, changeAction));
        // if restore is enabled
        if( restoreAllowed ){
            showStatus( CREAT_REST );
            // Its calendar, history and keyword actions are taken before the menu items that use
            // them are built.
            restorePanel = new RestorePanel( ovcd, propChgSupt );
            historyAction = restorePanel.getHistoryAction();
            calendarAction = restorePanel.getCalendarAction();
            keywordAction = restorePanel.getKeywordAction();

            ((JMenu)actionsMenu).addSeparator();
            resolveLinksCBMI = new MenuCheckbox(LAB_RESOLVE, null, true);
            // Each toggle flips the value stored in ovcd rather than reading the checkbox, so the
            // checkbox, which starts checked, stays matched to ovcd only if both start matched.
            resolveLinksCBMI.addItemListener( new java.awt.event.ItemListener() {
                public void itemStateChanged( ItemEvent e ){
                    ovcd.setResolveLinks( !ovcd.getResolveLinks() );
                }
            });
            ((JMenu)actionsMenu).add(resolveLinksCBMI);
            ((JMenu)actionsMenu).addSeparator();

            dateRangeMenu = new CommonMenu(MN_Set_Date_Range);
            ((JMenu)dateRangeMenu).add(BaseMgmt.createMenuItem(MNe_Calendar, vrts.LocalizedConstants.URL_GF_OPEN_CAL, calendarAction));
            ((JMenu)dateRangeMenu).add(BaseMgmt.createMenuItem(MNe_Backup_History, LocalizedConstants.URL_GF_IMAGE_LIST, historyAction));
            ((JMenu)actionsMenu).add(dateRangeMenu);

            RestoreTypeMenu = restorePanel.createRestoreMenu();
            ((JMenu)actionsMenu).add(RestoreTypeMenu);

            ((JMenu)actionsMenu).add(BaseMgmt.createMenuItem(MNe_Set_Keyword, URL_GF_KEYWORD, keywordAction));
            ((JMenu)actionsMenu).addSeparator();
            SearchMI = BaseMgmt.createMenuItem(MNe_Search_Backups, URL_Gs_FIND, searchAction);
            ((JMenu)actionsMenu).add(SearchMI);

            ((JMenu)actionsMenu).addMenuListener(new ActionMenuAdapter());

            // The restore panel gets the same actions as the View menu radio items, so both places
            // switch the same mode.
            restorePanel.setMostRecentActionListener( showMostRecentAction );
            restorePanel.setShowAllActionListener( showAllAction );

            tabbedPane.addTab( LAB_RESTORE_F, restorePanel );
            tabPanelArr[1] = restorePanel;

            restorePanel.setDividerLocation( dividerLocation );
        }

        // The Oracle Template Administration menu is added only if an Oracle agent is installed.
        if( OracleAgent.installed( m_argSup ) == true){
           ((JMenu)actionsMenu).addSeparator();
           OracleTemplateAdminMI = BaseMgmt.createMenuItem(MNe_OTA, otaAction);
           ((JMenu)actionsMenu).add( OracleTemplateAdminMI );
        }

        // progress panel
        showStatus( CREAT_PROG );
        // The progress tab is added in every configuration and always last, which propertyChange
        // relies on.
        progressPanel = new ProgressPanel( ovcd );
        tabbedPane.addTab( LAB_TPROG, progressPanel );
        tabPanelArr[2] = progressPanel;

        // Initial tab: tab 1 (restore) when both panels exist, otherwise tab 0. For example, with
        // backup only, tab 0 translates to panel 0; with neither permission, tab 0 translates to
        // panel 2.
        int intPanel = ( backupAllowed && restoreAllowed) ? 1 : 0;
        TabAction tabAction = new TabAction();  // the panel selection listener
        tabbedPane.addChangeListener( tabAction );

        // Client or server changes in the info panel are handled by itemStateChanged.
        infoPanel.addItemListener( this );  // add the item listeners for the info panel

        showStatus( "" );
        // panelSelected is set now, before the deferred task runs, so code that runs in between
        // sees the intended panel.
        panelSelected = translateTabIndexToPanel( intPanel );
        // invokeLater to get the screen to show first.
        CommonUtil.invokeLater( new PanelSelectTask( intPanel, panelSelected ) );
    }

    // selects the initial tab and panel once the screen is shown.
    class PanelSelectTask implements Runnable {
        /**
         * Tab index to select and the panel number it translates to, both computed in init.
         */
        private int tabIndex;
        private int translatedIndex;

        public PanelSelectTask(int tpi, int tr) {
            tabIndex = tpi;
            translatedIndex = tr;
        }

        /**
         * Selects the tab, then applies the panel's divider, default button and action states.
         */
        public void run() {
            tabbedPane.setSelectedIndex(tabIndex);
            selectPanel(translatedIndex);
        }

    }

    // the default focus request in the tabpane comes from
    // the panel.
    public void setDefaultFocus() {
        CommonUtil.invokeLater( new Runnable() {
            public void run()
            {
                tabbedPane.requestDefaultFocus();
                tabbedPane.requestFocus();
            }
        });
    }

    /**
     * Creates the shared actions, then the Edit, View, Actions and Help menus in that order,
     * leaving Actions empty for init to fill. The View radio items exist only when restore is
     * allowed, and show-most-recent starts selected. enableAbout adds the About item to Help.
     */
    private JMenuBar createMenuBar(boolean enableAbout) {

        menubar = new JMenuBar();
        refreshAction = new RefreshAction(this);
        helpAction = new HelpAction(this);

        otaAction = new OTAAction(this);

        markAction = new MarkAction(this);
        unmarkAction = new UnmarkAction(this);
        unmarkAllAction = new UnmarkAllAction(this);
        aboutAction = new AboutAction(this);

        JMenu menuEdit = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
        MarkDispMI = BaseMgmt.createMenuItem(MARK_DISPLAYED, vrts.nbu.LocalizedConstants.URL_GF_MARK, markAction);
        menuEdit.add(MarkDispMI);
        UnmarkDispMI = BaseMgmt.createMenuItem(UNMARK_DISPLAYED, vrts.nbu.LocalizedConstants.URL_GF_UNMARK, unmarkAction);
        menuEdit.add(UnmarkDispMI);
        UnmarkAllMI = BaseMgmt.createMenuItem(UNMARKALL, URL_GF_FILLER, unmarkAllAction);
        menuEdit.add(UnmarkAllMI);
        menubar.add(menuEdit);

        JMenu menuView = new CommonMenu(vrts.LocalizedConstants.MN_View);
        if( restoreAllowed ){
            searchAction = new SearchAction(this);
            showAllAction = new ShowAllAction(this);
            showMostRecentAction = new ShowMostRecentAction(this);
            showMostRecentMI = new ActionRadioButtonMenuItem(MN_SHOW_MOST_RECENT, URL_Gs_SHOWLAST, showMostRecentAction);
            showAllMI = new ActionRadioButtonMenuItem(MN_SHOW_ALL, URL_Gs_SHOWALL, showAllAction);
            menuView.add(showMostRecentMI);
            menuView.add(showAllMI);
            // The group keeps the two display modes mutually exclusive.
            ButtonGroup bgroup = new ButtonGroup();
            bgroup.add(showMostRecentMI);
            bgroup.add(showAllMI);
            showMostRecentMI.setSelected( true );
            menuView.addSeparator();
        }
        RefreshMI = BaseMgmt.createMenuItem(vrts.LocalizedConstants.MN_Refresh,
                                    vrts.nbu.LocalizedConstants.URL_Gs_Refresh, refreshAction);
        menuView.add(RefreshMI);
        menubar.add(menuView);

        actionsMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
        menubar.add(actionsMenu);

        JMenu menuHelp = new CommonMenu(vrts.LocalizedConstants.MN_Help, true);
        menuHelp.add(BaseMgmt.createMenuItem(vrts.LocalizedConstants.MN_Help_Topics, vrts.LocalizedConstants.URL_Gs_Help, helpAction));
        menubar.add(menuHelp);

        if (enableAbout) {
            menuHelp.addSeparator();
            menuHelp.add(BaseMgmt.createMenuItem(MN_About_Client, URL_GF_FILLER, aboutAction));
        }

        return menubar;
    }

    /**
     * Builds the toolbar area, which holds only the info panel; the toolbar field is left null.
     */
    private Component createToolBar() {
        toolbar = null;

        toolbarContainer = new JPanel();
        toolbarContainer.setLayout(new BorderLayout());

        infoPanel = new OVInfoPanel(getAppFont());
        // The info panel owns the change action; JBP only places it in the Actions menu and
        // toggles it in selectPanel.
        changeAction = infoPanel.getChangeAction();

        toolbarContainer.add(infoPanel, BorderLayout.CENTER);
        return toolbarContainer;
    }

    /**
     * Builds a small and a large image button with the same key, tooltip and mouse listener, wraps
     * them in one toolbar tool, and returns null if any step throws.
     */
    private CommonToolBarTool createTool(String key, URL regular, URL big, String tooltipText) {
        String cmd = null;
        CommonToolBarTool tool = null;
        Component iconButton = null;
        try {
            CommonImageButton cib = new CommonImageButton(regular, cmd);
            cib.setPadding(new Insets(1,1,1,1));
            cib.setTextVisible(false);
            cib.setToolTipText(tooltipText);
            cib.setName(key);
            CommonImageButton cibig = new CommonImageButton(big, cmd);
            cibig.setPadding(new Insets(4,5,4,5));
            cibig.setToolTipText(tooltipText);
            cibig.setName(key);
            iconButton = cibig;
            tool = new CommonToolBarTool(cib, cibig, true);
            Object cbs = null;
            ButtonListener btnListener = new ButtonListener(this,key);
            cib.addMouseListener(btnListener);
            iconButton.addMouseListener(btnListener);
            cibig.addMouseListener(btnListener);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Unable to create Tool for key=" + key);
        }
        return tool;

    }

    /**
     * With options off (m_intOptions 0) the frame is closed directly if present; with options on,
     * closing goes through sendKillEvent.
     */
    public void exit() {
        Frame f = getFrame();
        if (m_intOptions == 0) {
            if (f != null) {
                f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
            }
        } else {
            sendKillEvent();
        }
    }

    public Frame getFrame() {
        return m_argSup.getFrame();
    }

    // ensure we have the root pane so that we *always*
    // have the active button defined.
    JRootPane rootPane = null;

    /**
     * The root pane is looked up once and cached, so this panel must already sit inside a root
     * pane on the first call.
     */
    public void setDefaultButton( JButton jb ){
        if( rootPane == null )
            rootPane = getRootPane();
        rootPane.setDefaultButton( jb );
    }

    public void setMarkDisplayedEnabled( boolean yes ){
        // markAction exists only after createMenuBar has run in init.
        markAction.setEnabled( yes );
    }

    // get a the jbp font.
    public Font getAppFont() {
        // A new Font is built on each call from the current face, style and size; getAppFontBold
        // does the same with bold style.
        return new Font(m_strFontFace, m_intFontOpt, m_intFontSize);
    }

    /**
     * Only affects fonts created afterwards; the info panel takes its font once, in createToolBar.
     */
    public void setFontData(int intFS, int intFH, int intFD, String strF) {
        m_intFontSize = intFS;
        m_intFontHeight = intFH;
        m_intFontDescend = intFD;
        m_strFontFace = strF;
    }

    public int getAppFontSize() {
        return m_intFontSize;
    }

    public int getAppFontHeight() {
        return m_intFontHeight;
    }

    public int getAppFontDescend() {
        return m_intFontDescend;
    }

    public Font getAppFontBold() {
        return new Font(m_strFontFace, Font.BOLD, m_intFontSize);
    }

    /**
     * Mouse listener for the toolbar image buttons: a click opens help when the key is either help
     * label, and other keys are ignored.
     */
    static class ButtonListener extends java.awt.event.MouseAdapter {

        String cmd;
        private final JBP jbp;

        public ButtonListener(JBP jbp, String key) {
            this.jbp = jbp;
            cmd = key;
        }

        public void mouseClicked(MouseEvent e) {
            if (cmd.equals(vrts.LocalizedConstants.MN_Help_Topics)) {
                jbp.showHelp();
            } else if (cmd.equals(vrts.LocalizedConstants.MN_Help)) {
                jbp.showHelp();
            }
        }
    }

    public void showHelp() {
        // Opens the main help topic with this panel's window as parent.
        Util.showHelpTopic(8, "BARMainHelp", true, Util.getWindow(this));
    }

    public boolean isRemoteServer(){
        return m_RemoteServer;
    }

    public int getUserLevel(){
        // Reads ovcd, so it is valid only after init and before resetAllPanels.
        return ovcd.getUserLevel();
    }

    public String getUserHome(){
        return m_strUserHome;
    }

    public boolean getPC(){
        return m_blPC;
    }

    public String getFileSeparator(){
        return m_strFileSeparator;
    }

    public String getUser(){
        return m_strUser;
    }

    public UIArgumentSupplier getUIArgumentSupplier(){
        return m_argSup;
    }

    /**
     * Saves the divider from the panel being left, which panelSelected still names, and subtracts
     * one; for example, a restore divider at 250 becomes 249 for the next panel. Leaving restore
     * also saves the info panel values that selectPanel restores on return. At -1 no case matches
     * and only the decrement applies.
     */
    private void getDividerLocation() {
        switch( panelSelected ){
            case 0:
                dividerLocation = backupPanel.getDividerLocation();
                break;
            case 1:
                dividerLocation = restorePanel.getDividerLocation();
                infoPanel.saveValues();
                break;
            case 2:
                dividerLocation = progressPanel.getDividerLocation();
                break;
        }
        dividerLocation -= 1;
    }

    /**
     * Ensure the correct interface elements are in place...
     */
    private void selectPanel(int panel) {
        // Records the new panel first, since the action states below and later tab events depend
        // on it.
        panelSelected = panel;

        switch (panelSelected) {
            case 2:
                progressPanel.setDividerLocation( dividerLocation );
                progressPanel.setDefaultButton();
                break; // progress panel

            case 0:
                // Backup works on the actual client only: source and destination are both set to
                // it and the source field is locked.
                infoPanel.setSourceClient( ovcd.getActualClient() );
                infoPanel.setDestinationClient( ovcd.getActualClient() );
                infoPanel.enableSourceClient(false);
                infoPanel.resetClientType();
                backupPanel.setDividerLocation( dividerLocation );
                backupPanel.setDefaultButton();
                // make the reply here asynchronous
                if( !backupPanel.treeLoaded )
                {
                    reloadBackupPanel();
                }
                break; // backup panel

            case 1:
                infoPanel.restoreValues();
                restorePanel.setDividerLocation( dividerLocation );
                // The default button is set in a later queued task rather than inline.
                CommonUtil.invokeLater( new Runnable(){
                    public void run(){
                        restorePanel.setDefaultButton();
                    }
                });
                break; // restore panel
        }

        // Change, refresh, unmark and unmark-all are off on the progress panel. Mark is on for
        // backup, and for restore unless ovcd reports backup type 3.
        changeAction.setEnabled( panelSelected != 2 );
        refreshAction.setEnabled( panelSelected != 2 );
        markAction.setEnabled( (panelSelected == 0) || ((panelSelected == 1) && (ovcd.getBackupType() != 3)) );
        unmarkAction.setEnabled( panelSelected != 2 );
        unmarkAllAction.setEnabled( panelSelected != 2 );
        // The restore-only controls exist only when restore is allowed; the resolve-links checkbox
        // is usable only on the restore panel.
        if( restoreAllowed )
        {
            resolveLinksCBMI.setEnabled(panelSelected == 1 );
            enableRestoreButtons();
       }
    }

    private void enableRestoreButtons()
    {
        // Enabled only on the restore panel and when the client type is not 4.
        boolean enabled = (panelSelected == 1 && (4 != ovcd.getTypeOfClient()));
        showAllAction.setEnabled(enabled);
        showMostRecentAction.setEnabled(enabled);
        keywordAction.setEnabled(enabled);
        searchAction.setEnabled(enabled);
        calendarAction.setEnabled(enabled);
        historyAction.setEnabled(enabled);
        keywordAction.setEnabled(enabled);
    }

    /**
     * The panel change listeners; present for backup & restore tab panel selection.
     */
    class TabAction implements ChangeListener {
        /**
         * getDividerLocation runs first, while panelSelected still names the old panel, so the
         * divider follows the user to the new tab.
         */
        public void stateChanged(ChangeEvent e) {
            getDividerLocation();
            selectPanel( translateTabIndexToPanel( tabbedPane.getSelectedIndex()) );
        }
    }

    /**
     * The property change method.  This method will be used to watch for
     * change events made by various components in the JBP system.
     * It assumes that the class implementing this method is a registered
     * property change listener
     * @see java.beans.PropertyChangeSupport
     * @see java.beans.PropertyChangeListener
     */
     public void propertyChange( PropertyChangeEvent e ){
        // Any property change on the shared support moves to the last tab, which init always fills
        // with the progress panel, and selects panel 2. The progress refresh and first-row
        // selection are queued to run later.
        getDividerLocation();
        tabbedPane.setSelectedIndex( tabbedPane.getTabCount() - 1 );
        selectPanel( 2 );
        CommonUtil.invokeLater( new Runnable() {
            public void run(){
                progressPanel.updateAction();
                progressPanel.selectFirstRow();
            }
        });
    }

    public void itemStateChanged( ItemEvent e ){
        // Client types 22, 21 and 16 disable the backup tab, switching to tab 1 first if backup is
        // showing; any other type re-enables it. The restore settings below run only when restore
        // is allowed.
        int i = ovcd.getTypeOfClient();

        // what to show?
        if( i == 22 || i == 21 || i == 16 ){
            if( backupAllowed ){
                if( tabbedPane.getSelectedIndex() == 0 ){
                    // The info panel's current type is stored as forced before the switch to tab
                    // 1.
                    infoPanel.setForcedClientType( infoPanel.getClientType());
                    // Tab 1 is restore when restore is allowed, otherwise progress.
                    tabbedPane.setSelectedIndex( 1 );
                }
                tabbedPane.setEnabledAt( 0, false );
            }
        }
        else
        if( backupAllowed ){
            tabbedPane.setEnabledAt( 0, true );
        }

        if( !restoreAllowed )
            return;

        // Types 22 and 4 fix the directory at root, select source choice 0 and lock it; tree
        // selection stays on only for type 4.
        if (i == 22 || i == 4) {
            restorePanel.setDirectory("/");
            restorePanel.enableDirectory(false);
            restorePanel.enableTreeSelection(i != 22);
            restorePanel.setSourceChoice(0);
            restorePanel.enableSourceChoice(false);
        } else {
            // These types also fix the directory at root; only type 25 forces source choice 0 and
            // locks it.
            if (i == 16 || i == 14 || i == 10 || i == 25 || i == 13)
            {
                restorePanel.setDirectory("/");
                restorePanel.enableDirectory(false);
                restorePanel.enableSourceChoice(i != 25);
                if (i == 25) {
                    restorePanel.setSourceChoice(0);
                }
            } else {
                // All other types unlock the directory, tree selection and source choice.
                restorePanel.enableDirectory(true);
                restorePanel.enableTreeSelection(true);
                restorePanel.enableSourceChoice(true);
            }
        }

        // Type 4 also reloads the restore panel.
        if (i == 4) {
            restorePanel.refresh();
        }

        enableRestoreButtons();
    }

    public Dimension getPreferredSize(){
        Dimension d = null;

        // The fixed 730 by 660 size applies only while oldStyle is true; since the constructor
        // clears it, the layout's preferred size is otherwise returned.
        if( oldStyle == true )
            d = new Dimension( 730, 660 );
        else
            d = super.getPreferredSize();

        return d;
    }

    /**
     * Stops the automatic refresh of the progress panel.
     */

    public void deactivate()
    {
        progressPanel.deactivateRefresh();
    }

    // resetPanels: the panels must be reset
    // to reflect that there is a new client/whatever to support.

    private boolean doRefresh = false;
    /**
     * Remembered by resetAllPanels and passed to restorePanel.refreshPanel by reloadPanels.
     */
    private boolean restoreIsCurrentSelection = false;

    public void resetAllPanels() {
        // Recorded before the tab change below, which can alter panelSelected through TabAction.
        restoreIsCurrentSelection = (panelSelected == 1);

        // pick a panel
        int intPanel = ( backupAllowed && restoreAllowed) ? 1 : 0;
        // Selecting the initial tab fires TabAction while the panels still exist.
        tabbedPane.setSelectedIndex( intPanel );

        // init menu info panel
        infoPanel.setSourceClient( ovcd.getActualClient() );
        infoPanel.setDestinationClient( ovcd.getActualClient() );
        infoPanel.resetServer();
        infoPanel.resetClientType();

        // reset the panels -- which reset the elements within the panel.
        if( backupAllowed ){
            backupPanel.resetPanel();
        }
        if( restoreAllowed ){
            restorePanel.resetPanel();
        }
        progressPanel.resetPanel();

        // init vars
        m_argSup = null;
        propChgSupt = null;

        // null the tab items
        tabbedPane.removeAll();

        // null the panels
        restorePanel = null;
        backupPanel = null;
        progressPanel = null;
        infoPanel = null;
        tabPanelArr = null;

        // The dialog's link to the info panel is cleared before the dialog itself is dropped.
        ovcd.setInfoPanel( null );
        ovcd = null;
    }

    private void resetPanels(){
            // Flags doRefresh and queues the full reset with CommonUtil.invokeLater instead of
            // running it inline.
            doRefresh = true;
            CommonUtil.invokeLater(
                new Runnable(){
                    public void run(){
                        resetAllPanels();
                    }
                }
            );
    }

    // reload the backup panel
    void reloadBackupPanel() {
        // Queued with CommonUtil.invokeLater rather than run inline, so callers such as
        // selectPanel return first.
        CommonUtil.invokeLater( new Runnable(){
            public void run(){
                backupPanel.refreshPanel();
            }
        });
    }

    // reload all panels accordingly
    public void reloadPanels()
    {
        // restoreIsCurrentSelection tells the restore panel whether it was showing before the last
        // reset.
        if( restoreAllowed )
            restorePanel.refreshPanel(restoreIsCurrentSelection);

        if( backupAllowed )
        {
            reloadBackupPanel();
        }
    }

    public int getDebugLevel(){
        return m_intDebugLevel;
    }

    // tell the panels that the timezone changed.
    public void timezoneChanged()
    {
        // Requires panelSelected to be 0, 1 or 2 with that slot filled. The restore date renderer
        // is told whichever panel is showing.
        if( restoreAllowed )
            restorePanel.informDateRenderer();
        tabPanelArr[panelSelected].refreshDateColumns();
    }

    // translate the tab index to the panel index, to handled cases in which restore was disabled...
    private int translateTabIndexToPanel( int currentIndex )
    {
        // Defaults to 2 (progress) for any tab not matched below. Worked cases: both allowed, tab
        // 1 gives 1; backup only, tab 1 gives 2; restore only, tab 0 gives 1 and tab 1 stays 2;
        // neither allowed, tab 0 gives 2.
        int newIndex = 2;
        switch( currentIndex )
        {
            case 0:
              if( backupAllowed )  // backup is always the first panel when allowed
                newIndex = 0;
              else if( restoreAllowed )
                newIndex = 1;
              break;
            case 1:
              // in restore's case we need to check if backup was allowed at all.
              if( backupAllowed && !restoreAllowed )
                newIndex = 2;
              else if( backupAllowed && restoreAllowed ) // restore is second panel, only if backup was enabled also.
                newIndex = 1;
              break;
        }
        return newIndex;
    }

/**
 * Make overrides to certain action methods.
 */
    private static class HelpAction extends CommonAbstractAction {
        private final JBP jbp;

        private HelpAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            jbp.showHelp();
        }
    }

    /**
     * Creates the About dialog on first use, keeps it in jbp.aboutDlg and shows it on each
     * invocation.
     */
    private static class AboutAction extends CommonAbstractAction {
        private final JBP jbp;

        private AboutAction( JBP jbp ) {
            this.jbp = jbp;
        }

    /**
     * Builds the path of the third-party notice file relative to the configured install path and
     * returns null when INSTALL_PATH is not set. For example, an install path of /opt/app/bin
     * gives /opt/app/bin/../share/tpc_Client.txt.
     */
    private String getThirdPartyCopyrightFileName()
    {
	String filePath = null;
	StringBuffer strErrMsg = null;

	NbjConfig.getInstance();
	String strInstallPath = NbjConfig.getOptionValue("INSTALL_PATH");

	if (strInstallPath == null)
	{
	    return null;
	}

	// A forward-slash separator selects the path layout with forward slashes; any other separator
	// selects the backslash layout under a NetBackup folder.
	if("/".equals(System.getProperty("file.separator")))
	    filePath = strInstallPath + "/../share/" + "tpc_Client.txt";
	else
	    filePath = strInstallPath + "\\..\\NetBackup\\share\\" + "tpc_Client.txt";

	return filePath;
    }

        public void actionPerformed(ActionEvent e) {
            if (jbp.aboutDlg == null) 
            { 
		String VersionStr = "4.5GA";

	    jbp.aboutDlg = new AboutDialog(	jbp.getFrame(),			//parent
						vrts.nbu.LocalizedConstants.ST_About_NetBackup_Administration,	//title
						"Example Backup",			//productName
						"Administration Console",		//description
						vrts.nbu.LocalizedConstants.ST_Version
						+ " " + VersionStr,			//version
						"1993",					//dateString1
						"2002",					//dateString2
						getThirdPartyCopyrightFileName(),	//thirdPartyCopyright
						null					//instalInfo
						);
                } 
                jbp.aboutDlg.setVisible(true);
        }
    }

    private static class RefreshAction extends CommonAbstractAction {
        private final JBP jbp;

        private RefreshAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Refreshes whichever panel is current; selectPanel disables this action on progress,
            // so it acts on backup or restore.
            jbp.tabPanelArr[jbp.panelSelected].refresh();
        }
    }

    private static class SearchAction extends CommonAbstractAction {
        private final JBP jbp;

        private SearchAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Usable only when restore is allowed, because searchAction is created only then.
            jbp.restorePanel.findFiles();
        }
    }

    // Oracle Template Admin (OTA) action listener
    private static class OTAAction extends CommonAbstractAction {
        private final JBP jbp;

        private OTAAction( JBP jbp ) {
            this.jbp = jbp;
        }

        /**
         * The dialog is built once and reused; templates are reloaded and its buttons disabled on
         * every opening.
         */
        public void actionPerformed( ActionEvent e ){

            if( jbp.otaDialog == null ){
                jbp.otaDialog = new OracleTemplateAdminDialog( jbp.m_argSup, jbp.ovcd );
            }

            jbp.otaDialog.loadTemplates();
            jbp.otaDialog.disableButtons();
            jbp.otaDialog.setVisible(true);
        }
    }

    private static class MarkAction extends CommonAbstractAction {
        private final JBP jbp;

        private MarkAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Marks the current panel's displayed items; the restore tree buttons are refreshed
            // whenever restore exists, even after marking on backup.
            jbp.tabPanelArr[jbp.panelSelected].markDisplayed( true );
            if( jbp.restoreAllowed )
                jbp.restorePanel.directoryTree.updateButtons();
        }
    }

    private static class UnmarkAction extends CommonAbstractAction {
        private final JBP jbp;

        private UnmarkAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Unmarks the current panel's displayed items, then refreshes the restore tree buttons
            // as marking does.
            jbp.tabPanelArr[jbp.panelSelected].markDisplayed( false );
            if( jbp.restoreAllowed )
                jbp.restorePanel.directoryTree.updateButtons();
        }
    }

    private static class UnmarkAllAction extends CommonAbstractAction {
        private final JBP jbp;

        private UnmarkAllAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Clears selections on the current panel only.
            jbp.tabPanelArr[jbp.panelSelected].clearAllSelections();
        }
    }

    private static class ShowAllAction extends CommonAbstractAction {
        private final JBP jbp;

        private ShowAllAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Also selects the radio item, so the menu matches when the action is fired from the
            // restore panel.
            jbp.restorePanel.setMostRecent( false );
              jbp.showAllMI.setSelected( true );
        }
    }

    private static class ShowMostRecentAction extends CommonAbstractAction {
        private final JBP jbp;

        private ShowMostRecentAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Also selects the radio item, keeping the View menu in step with the restore panel's
            // own control.
            jbp.restorePanel.setMostRecent( true );
              jbp.showMostRecentMI.setSelected( true );
        }
    }

    private static class ExitAction extends CommonAbstractAction {
        private final JBP jbp;

        private ExitAction( JBP jbp ) {
            this.jbp = jbp;
        }

        public void actionPerformed(ActionEvent e) {
            // Closes through exit, which depends on the options flag.
            jbp.exit();
        }
    }

    /**
     * No-op base, so subclasses override only the callbacks they need.
     */
    private class MenuAdapter implements MenuListener {
        public void menuCanceled(MenuEvent e) {
        }

        public void menuDeselected(MenuEvent e) {
        }

        public void menuSelected(MenuEvent e) {
        }
    }

    private class ActionMenuAdapter extends MenuAdapter {
        /**
         * Recomputed each time the Actions menu opens: both submenus need the restore panel and a
         * client type other than 4, and the restore type menu also needs source choice enabled.
         */
        public void menuSelected(MenuEvent e) {
            // what to show?
             boolean enabled = (panelSelected == 1 && (4 != ovcd.getTypeOfClient()));
            RestoreTypeMenu.setEnabled( enabled && restorePanel.isSourceChoiceEnabled() );
            dateRangeMenu.setEnabled( enabled );
        }
    }

}
