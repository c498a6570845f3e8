/*
 * Builds an administration panel that shows a tree of UIObject nodes on the left of a split pane
 * and the selected object's display component on the right. It also keeps a shared menu bar,
 * toolbar and popup menu, and merges each selected object's own menus, toolbar and popup items
 * into them. Selecting a node goes through itemStateChanged to handleNodeSelection, which
 * deactivates the previous object, swaps the right pane, menus and toolbar, and activates the new
 * object, while NodeList records back/forward history. Child nodes are built eagerly by
 * addChildrenToTree or lazily by loadChildren once a node registers this panel as its loader.
 * Changing server runs a LoadWorker under a progress dialog to check host type, privileges and
 * global attributes, then rebuilds the tree around a copy of the root object. The constructor must
 * run first, then setMenuItems, then setToolBarItems, and a static window count shared by all
 * instances decides whether closing a window exits the application.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.Collator;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import vrts.AboutDialog;
import vrts.NbjConfig;
import vrts.common.licensing.LicenseKeyDialog;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LicensedFeature;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermission;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.MOM;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.icache.GlobalAttributesAgent;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Serves as the tree's item and focus listener, the lazy child loader, the export selection
 * provider and the target of UIObject property change requests. Each instance owns one tree, one
 * history list and one merged menu set, while windowCount is shared by all instances.
 */
public class NBEMain extends JPanel
        implements ItemListener, FocusListener, CommonTreeNodeLoader,
        NBEConstants, LocalizedConstants, UIArgumentSupplier,
        FrameworkConstants, AppsPermissionConstants,
        NBUApplicationLauncher, ExportSelectionProvider

{

    /**
     * CloseAction sets this to null, which is why setDefaultFocus checks it before use.
     */
    private NBETree nbeTree_ = null;

    /**
     * Replaced by a new node whenever the server changes; its user object is the root UIObject
     * that changeServerConnection closes and copies.
     */
    private NBETreeNode nbeRoot_ = null;

    /**
     * The left side holds the tree, or null while collapseExpandDivider hides it. The right side
     * holds the selected object's display component or an ErrorPanel.
     */
    CommonSplitterPane JSplitPane1_ = new CommonSplitterPane();

    private boolean allowNewWindow_ = true;

    private JToolBar toolbar_ = null;

    private JToolBar appToolBar_ = null;

    private JPanel toolBarPanel_ = null;

    /**
     * Shared by the base toolbar and any app toolbar that switchToolBar installs, so a toolbar
     * switched in later follows the current View menu choice.
     */
    private boolean toolBarVisible_ = true;

    /**
     * The frame's bar as supplied to setMenuItems; it stays null until that call, and app menus
     * are merged into it.
     */
    private JMenuBar menuBar_ = null;

    private JMenuBar appMenuBar_ = null;

    /**
     * Tree popup that starts with two fixed items and a separator, followed by items lent from
     * appPopupMenu_.
     */
    private CommonPopupMenu popupMenu_ = null;

    private CommonPopupMenu appPopupMenu_ = null;

    /**
     * Object last passed to handleNodeSelection and deactivated on the next selection. Clearing it
     * on rebuild or deletion keeps deactivate from going to an object that has left the tree.
     */
    private UIObject previousUIObject = null;

    private String serverName = null;

    private LicenseKeyDialog licenseKeyDialog = null;

    private boolean ignoreStateChange = false;

    private JLabel statusLabel_ = null;

    private JPanel statusPanel_ = null;

    private NodeList nodeList_ = null;

    /**
     * Host type of the connected server. The values 0, 1, 2 and 3 select LB_Master_Server,
     * LB_Media_Server, LB_Client and LB_BackupExec, and 2 is also the fallback when the query
     * fails.
     */
    private int serverType_ = 2;  // Client

    /**
     * When true, the server change and new window actions stay disabled in setToolBarItems,
     * createToolBar and handleNodeSelection.
     */
    private boolean fromWizard_ = false;

    /**
     * Connection request that new windows and startApp share. Its getBS and getDC flags steer
     * LoadWorker and HelpAction.
     */
    private ServerRequest mainSR_ = null;

    private ServerRequest loadSR_ = null;

    private AppsPermission appsPermission_ = null;

    /**
     * BackAction and ForwardAction set this before selecting a node, so itemStateChanged moves
     * through the history instead of adding an entry. The first selection that sees the flag
     * resets it.
     */
    private boolean ignoreSelection_ = false;

    private boolean dataCenter_ = true;

    // File menu
    ActionMenuItem changeServerMenuItem_ = null;

    ActionMenuItem newWindowMenuItem_ = null;

    ActionMenuItem adjustTimezoneMenuItem_ = null;

    ActionMenuItem closeWindowMenuItem_ = null;

    // View Menu

    MenuCheckbox showToolBars_ = null;

    MenuCheckbox showTree_ = null;

    // Help menu

    ActionMenuItem helpAboutMenuItem_ = null;

    ActionMenuItem helpTopicsMenuItem_ = null;

    ActionMenuItem licenseKeyMenuItem_ = null;

    // Tool bar buttons

    ActionImageButton leftArrowButton_ = null;

    ActionImageButton rightArrowButton_ = null;

    ActionImageButton folderButton_ = null;

    ActionImageButton collapseButton_ = null;

    // Pop menu items

    ActionMenuItem popupChangeServerMI_ = null;

    ActionMenuItem popupNewWindowMI_ = null;

    // Actions

    private BackAction backAction = null;

    private ForwardAction forwardAction = null;

    private UpOneLevelAction upOneLevelAction = null;

    private HideShowTreeAction hideShowTreeAction = null;

    private CloseAction closeAction = null;

    private AboutAction aboutAction = null;

    private NewWindowAction newWindowAction = null;

    private ShowToolBarAction showToolBarAction = null;

    private ChangeServerAction changeServerAction = null;

    private LicenseKeyAction licenseKeyAction = null;

    private AdjustTimezoneAction adjustTZAction = null;

    private HelpAction helpAction = null;

    /**
     * Created in setMenuItems with the frame. createToolBar reuses it, so menus must be set up
     * before the toolbar.
     */
    private ExportAction exportAction = null;

    JMenuItem exportMenuItem_ = null;

    /**
     * Returned by getExportSelection. It holds the last selected UIObject or an object that fired
     * set_exportable, and is null when nothing is selected.
     */
    private Object exportable_ = null;

    // Command Strings

    private JMenu fileMenu_ = null;
    private JMenu actionMenu_ = null;
    private JMenu editMenu_ = null;
    private JMenu viewMenu_ = null;
    private JMenu helpMenu_ = null;

    /**
     * Titles read from the base menus. addAppMenus and removeAppMenus match an app's menus to the
     * base menus by comparing their text against these strings.
     */
    private String FILE_STR = null;
    private String ACTION_STR = null;
    private String EDIT_STR = null;
    private String VIEW_STR = null;
    private String HELP_STR = null;

    /**
     * setMenuItems reads File at FILE_POS and then appends Edit, View, Actions and Help. With a
     * bar that holds only File, this leaves Help at index 4, the index that removeMenus tests.
     */
    private static final int FILE_POS = 0;
    private static final int EDIT_POS = 1;
    private static final int VIEW_POS = 2;
    private static final int ACTION_POS = 3;
    
    /**
     * Counts NBEMain panels in all windows. Each constructor increments it and CloseAction
     * decrements it, both under windowCountLock, and the close that brings it to zero or below
     * exits the application.
     */
    private static int windowCount = 0;
    private static final Object windowCountLock = new Object();

    /**
     * Indexed by host type 0 to 3 and filled in the static initializer. loadData uses it to name
     * the new host's type in the not-applicable message.
     */
    private static String [] HOST_TYPE_STRINGS = new String[4];
	/**
	 * Each agent is created on first use and then reused for later requests.
	 * LoadWorker.interrupted reconnects whichever agent its phase marks as busy.
	 */
	HostGenderAgent hostGenderAgent = null;
	GlobalAttributesAgent globalAttrAgent = null;
	RoleBasedSecurityAgent rbsAgent = null;


    /**
     * Opens on the server's default root object by passing no UIObject to the main constructor.
     */
    public NBEMain(ServerRequest sr, String serverName,
            boolean adminAllowed)
    {
        this(sr, null, serverName, adminAllowed);
    }

    /**
     * Gives this panel a copy of uiObject as its root, as a window opened from a selected node
     * needs.
     */
    public NBEMain(ServerRequest sr, UIObject uiObject,
            String serverName, boolean adminAllowed)
    {
	this(sr, uiObject, serverName, adminAllowed, false);
    }

    /**
     * Sets up the tree, root object, actions and help menu, but not the rest of the menus or the
     * toolbar; setMenuItems and setToolBarItems must follow before the display can change.
     */
    public NBEMain(ServerRequest sr, UIObject uiObject,
            String serverName, boolean adminAllowed, boolean fromWizard)
    {
	mainSR_ = sr;
        this.serverName = serverName;
        adminAllowed_ = adminAllowed;
	// getHostType reads adminAllowed_, so that field is assigned first. A negative result, such as
	// a connection failure or an old release, falls back to client mode instead of failing
	// construction.
	serverType_ = getHostType(serverName);
	if (serverType_ < 0)
	    serverType_ = 2;  // Client
        initAppsPermission();
        fromWizard_ = fromWizard;
        
        setLayout(new BorderLayout(0, 0));
        nbeTree_ = new NBETree(new NBETreeCellRenderer());
	nbeTree_.addTreeTitleBar("");
	nbeTree_.setBackground(java.awt.Color.white);
        statusLabel_ = new JLabel(" ");
        statusPanel_ = new JPanel(new BorderLayout(5, 5));
        statusPanel_.setBorder(new BevelBorder(BevelBorder.LOWERED));
        statusPanel_.add("Center", statusLabel_);
        // Only the split pane goes into this panel. The status panel is handed out through
        // getStatusPanel for the caller to place.
        add("Center", JSplitPane1_);

        // Each action holds this panel and reaches back into its fields. All of them must exist
        // before setMenuItems and createToolBar attach them to menu items and buttons.
        backAction = new BackAction(this);
        forwardAction = new ForwardAction(this);
        upOneLevelAction = new UpOneLevelAction(this);
        hideShowTreeAction = new HideShowTreeAction(this);
        closeAction = new CloseAction(this);
        aboutAction = new AboutAction(this);
        newWindowAction = new NewWindowAction(this);
        showToolBarAction = new ShowToolBarAction(this);
        changeServerAction = new ChangeServerAction(this);
        licenseKeyAction = new LicenseKeyAction(this);
        adjustTZAction = new AdjustTimezoneAction(this);
        helpAction = new HelpAction(this);

        // Get the base menu/toolbar items defined

        helpMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_Help);
        // Help is built here rather than in setMenuItems, so HELP_STR and helpTopicsMenuItem_
        // exist before any menu merging. setMenuItems appends the remaining help items.
        HELP_STR = helpMenu_.getText();

        helpTopicsMenuItem_ = BaseMgmt.createMenuItem(vrts.LocalizedConstants.MN_Help_Topics,
                vrts.LocalizedConstants.URL_Gs_Help, helpAction);

        helpMenu_.add(helpTopicsMenuItem_);

        nbeRoot_ = new NBETreeNode();

        UIObject rootUIObject = null;

        // A given object is copied through makeCopy(this). Copies skip setTreeTitle here, and
        // NewWindowAction and startApp set the title through NBEFrame.setTreeTitle instead.
        // Without an object, a client server gets a restore object and any other type gets a
        // server component.
        if (uiObject != null)
        {
            rootUIObject = uiObject.makeCopy(this);
        }
        else
        {
	    if (serverType_ == 2)
		rootUIObject = new NBERestoreObject(this);
	    else
		rootUIObject = new NBEServerComponent(this);
	    setTreeTitle();
        }

	// Root handles are hidden for a server component, which is expanded eagerly below, and for a
	// root with no children. A restore object that has children shows a handle.
	nbeTree_.setShowsRootHandles(
		((rootUIObject instanceof NBEServerComponent) ||
		 (!rootUIObject.hasChildren())) ? false : true);

        nbeRoot_.setUserObject(rootUIObject);
        rootUIObject.setTreeNode(nbeRoot_);
        nbeRoot_.setText(rootUIObject.getDisplayName());
        nbeRoot_.setImageIcon(rootUIObject.getImageIcon());

        nbeTree_.add(nbeRoot_);

	// A server component root gets its whole auto-expanding subtree built and expanded now. Any
	// other root with children loads them only when its node asks this panel through loadChildren.
	if (rootUIObject instanceof NBEServerComponent) {
	    addChildrenToTree(nbeTree_, nbeRoot_);
	    nbeTree_.expandNode(nbeRoot_);
	    expandChildren(nbeRoot_);
	}
	else if (rootUIObject.hasChildren()) {
	    nbeRoot_.registerChildNodeLoader(this, nbeTree_);
	}

        // Selecting the root before the history exists makes the root the history's first entry,
        // at position 0.
        nbeTree_.selectNode(nbeRoot_);
        nodeList_ = new NodeList(this, nbeTree_.getSelectedNode());

        JSplitPane1_.setLeftComponent(nbeTree_);
        // Leaves a little room past the tree's preferred width; a preferred width of 200 puts the
        // divider at 210.
        JSplitPane1_.setDividerLocation(nbeTree_.getPreferredSize().width + 10);

        // The listeners are added only after the root is selected. The initial selection therefore
        // does not run itemStateChanged, whose handling needs the menu bar and toolbar panel that
        // are supplied later.
        nbeTree_.addFocusListener(this);
        nbeTree_.addItemListener(this);
        // The matching decrement is in CloseAction.
        synchronized (windowCountLock) {
            windowCount++;
        }
    }  // End of constructor

    /**
     * Formats the title as the server name plus a type label. Any type other than 0, 1 or 3,
     * including 2, is shown as a client.
     */
    public void setTreeTitle()
    {
        String args[] = new String[2];

        args[0] = serverName;
        if (serverType_ == 0)
		args[1] = LB_Master_Server;
	else if (serverType_ == 1)
		args[1] = LB_Media_Server;
	else if (serverType_ == 3)
		args[1] = LB_BackupExec;
	else
            args[1] = LB_Client;
        nbeTree_.setTreeTitleText(Util.format(FMT_Server_Name_Type, args));
    }

    public static boolean sameHost(String name1, String name2)
    {
        return  HostnameValidator.isSameHost(name1, name2);
    }

    private boolean adminAllowed_ = false;

    /**
     * Equals 450000. getHostType rejects a host whose release number is below this value unless it
     * reports isBackupExec.
     */
    private int COMPATIBLE_VERSION = 4*100000 + 5*10000;  // 4.5.0.0

    /**
     * getHostType returns this negated, -514, for a host that is too old, and loadData picks the
     * back-level message when it sees that value.
     */
    private int INCOMPATIBLE_ERROR = 514;

    private final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    private final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Returns 0 to 3 for a reachable, supported host, or else a negative code. The code is
     * -INCOMPATIBLE_ERROR for an old release, or the failing packet's status code made negative,
     * so status 25 gives -25. On failure the packet's messages are saved for loadData. Without
     * admin rights the host is taken to be a client and the server is not asked.
     */
    private int getHostType(String serverName)
    {
        ServerPacket pkt;
        HostGenderInfo hgInfo;

	int hType = 2;  // Client

	if (!adminAllowed_) {
	    return hType;
	}

	if (hostGenderAgent == null) {
		hostGenderAgent = new HostGenderAgent(this);
	}
        pkt = hostGenderAgent.getHostGenderInfo(serverName, false);
        if (pkt.getStatusCode() == 0)
        {
            Object[] obj = pkt.getObjects();
            hgInfo = (HostGenderInfo)obj[0];

            if ((hgInfo.getReleaseNumber() < COMPATIBLE_VERSION) &&
                    (!hgInfo.isBackupExec()))
            {
                hType = -INCOMPATIBLE_ERROR;
            }
            else
            {
                hType = hgInfo.getHostType();
            }
	}
        else
        {
            hType = pkt.getStatusCode();
            if (hType > 0)
		hType = -hType;
            setConnectErrMsgs(pkt.getMessages());
        }
	return hType;
    }

    /**
     * Messages from the last failed host-type query. getHostType stores them and loadData reads
     * them for the connection error text, so the two calls must run in that order.
     */
    private String[] connectErrMsgs = null;

    private String[] getConnectErrMsgs()
    {
        return  connectErrMsgs;
    }

    private void setConnectErrMsgs(String[] msgs)
    {
        connectErrMsgs = msgs;
    }

    /**
     * Called again after a server change, so isAppAuthorized then answers from a new
     * AppsPermission.
     */
    private void initAppsPermission()
    {
        appsPermission_ = new AppsPermission(this);
    }

    /**
     * Replaces nbeRoot_ with a fresh default root, as the constructor does, and returns the root's
     * display component. Server roots are filled and expanded eagerly, while client roots get no
     * child loader here.
     */
    private Component setDefaultView() {
        nbeRoot_ = new NBETreeNode();

        UIObject uiObject = null;

	if (serverType_ == 2)
	    uiObject = new NBERestoreObject(this);
	else
	    uiObject = new NBEServerComponent(this);

        nbeRoot_.setUserObject(uiObject);
        uiObject.setTreeNode(nbeRoot_);
        nbeRoot_.setText(uiObject.getDisplayName());
        nbeRoot_.setImageIcon(uiObject.getImageIcon());

        Component displayComponent = null;
        nbeTree_.add(nbeRoot_);
        displayComponent = uiObject.getDisplayComponent();
	if (serverType_ != 2) {
	    addChildrenToTree(nbeTree_, nbeRoot_);
	    nbeTree_.expandNode(nbeRoot_);
	    expandChildren(nbeRoot_);
	}

        nbeTree_.selectNode(nbeRoot_);
        return displayComponent;
    }

    private String applicationTitle = null;

    /**
     * Built once from the application name and mainSR_'s host, then cached; a server change does
     * not rebuild it.
     */
    public String getApplicationTitle()
    {
        if (applicationTitle == null)
        {
            String args[] = new String[2];
            args[0] = vrts.nbu.LocalizedConstants.ST_NetBackup_Administration;
            args[1] = mainSR_.getHost();
            applicationTitle = Util.format(vrts.LocalizedConstants.DG_App_Title_w_Server_Name, args);
        }
        return applicationTitle;
    }

    private String defaultApplicationTitle = null;

    /**
     * Cached mix of the current server name and getApplicationTitle. changeServerConnection clears
     * the cache so the next call uses the new name, and handleNodeSelection falls back to this
     * value when no object up the tree supplies a title.
     */
    public String getDefaultApplicationTitle()
    {
        if (defaultApplicationTitle == null)
        {
            String args[] = new String[2];
            args[0] = getServerName();
            args[1] = getApplicationTitle();
            defaultApplicationTitle = Util.format(FMT_Default_Application_Title,
                                                  args);
        }
        return defaultApplicationTitle;
    }

    public JPanel getStatusPanel() { return statusPanel_; }

    /**
     * Takes over the frame's menu bar. The File menu at FILE_POS is refilled with this panel's
     * items ahead of its original items, then Edit, View, Actions and Help are appended and the
     * tree popup is built. Call it once, before setToolBarItems and before any selection changes
     * the display, because both rely on the menus and export action created here.
     */
    public void setMenuItems(JMenuBar menuBar) {
        menuBar_ = menuBar;
        fileMenu_ = menuBar.getMenu(FILE_POS);
        FILE_STR = fileMenu_.getText();
        
        // The original File items are saved before removeAll and added again after the close item,
        // so they end up last.
        Component[] fileItems = fileMenu_.getMenuComponents();
        fileMenu_.removeAll();

        changeServerMenuItem_ = BaseMgmt.createMenuItem(MNe_Change_Server,
                                                        vrts.LocalizedConstants.URL_Gs_ChangeHost,
                                                        changeServerAction);

        newWindowMenuItem_ = BaseMgmt.createMenuItem(MN_New_Window_from_Here,
                                                     newWindowAction);

        adjustTimezoneMenuItem_ = BaseMgmt.createMenuItem(vrts.LocalizedConstants.MN_Adjust_TimeZone,
                                                vrts.LocalizedConstants.URL_Gs_AdjustTZ, adjustTZAction);

        closeWindowMenuItem_ = BaseMgmt.createMenuItem(MN_Close_Window, closeAction);

	if (exportAction == null)
	    exportAction = new ExportAction(this, getFrame());
	
	exportMenuItem_ = new JMenuItem();
	exportMenuItem_.setAction(exportAction);

        // The resulting order is change server, new window, adjust time zone, separator, export,
        // separator, close, then the original items. FIRST_FILE_ITEMS counts the first four of
        // these, and addFileItems inserts app items right after them.
        fileMenu_.add(changeServerMenuItem_);
        fileMenu_.add(newWindowMenuItem_);
        fileMenu_.add(adjustTimezoneMenuItem_);
        fileMenu_.addSeparator();
        fileMenu_.add(exportMenuItem_);
        fileMenu_.addSeparator();
        fileMenu_.add(closeWindowMenuItem_);

        for (int i = 0; i < fileItems.length; i++) {
            fileMenu_.add(fileItems[i]);
        }

        editMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
        EDIT_STR = editMenu_.getText();
        menuBar.add(editMenu_);

        viewMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_View);
        VIEW_STR = viewMenu_.getText();
        menuBar.add(viewMenu_);

        actionMenu_ = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
        ACTION_STR = actionMenu_.getText();
        menuBar.add(actionMenu_);

        // View Menu

        showToolBars_ = new MenuCheckbox(vrts.LocalizedConstants.MN_Show_Toolbar, toolBarVisible_);
        // The base View layout is the toolbar and tree checkboxes at 0 and 1, a separator at 2,
        // and back, forward and up at 3 to 5. addViewItems adds a separator at 6 and app items
        // from 7 on, which are the indices removeViewItems relies on.
        viewMenu_.add(showToolBars_);
        showToolBars_.addActionListener(showToolBarAction);

        // dividerSet_ starts true from its field initializer, so the checkbox starts checked to
        // match the visible tree.
        showTree_ = new MenuCheckbox(MN_Show_Tree, dividerSet_);
        viewMenu_.add(showTree_);
        showTree_.addActionListener(hideShowTreeAction);
        viewMenu_.addSeparator();

        ActionMenuItem amItem_ = BaseMgmt.createMenuItem(MN_Back, URL_GF_LeftArrow,
                                                     backAction);
        viewMenu_.add(amItem_);

        amItem_ = BaseMgmt.createMenuItem(MN_Forward, URL_GF_RightArrow,
                                      forwardAction);
        viewMenu_.add(amItem_);

        amItem_ = BaseMgmt.createMenuItem(MN_Up_One_Level, URL_GF_Folder,
                                      upOneLevelAction);
        viewMenu_.add(amItem_);

        // Help is appended last, after File, Edit, View and Actions. addAppMenus(JMenu[], int)
        // keeps it last by removing it and adding it again.
        menuBar.add(helpMenu_);
        // Help now reads topics, separator, license keys, separator, about. changeServerConnection
        // rebuilds this same order.
        helpMenu_.addSeparator();
        licenseKeyMenuItem_ = BaseMgmt.createMenuItem(vrts.LocalizedConstants.MN_License_Keys,
                                vrts.LocalizedConstants.URL_GF_LKey_Sh, licenseKeyAction);
        helpMenu_.add(licenseKeyMenuItem_);
        helpMenu_.addSeparator();
        helpAboutMenuItem_ = BaseMgmt.createMenuItem(MN_About_NetBackup_Administration,
                vrts.LocalizedConstants.URL_Gs_About_NetBackup, aboutAction);
        helpMenu_.add(helpAboutMenuItem_);

	// popup menu

	popupMenu_ = new CommonPopupMenu();
        // switchPopupMenus later rebuilds this popup with a separator at index 2. When it hands
        // items back to the previous app popup, it skips these two items and that separator.
        popupChangeServerMI_ = BaseMgmt.createMenuItem(MNe_Change_Server,
                vrts.LocalizedConstants.URL_Gs_ChangeHost, changeServerAction);
	popupMenu_.add(popupChangeServerMI_);
        popupNewWindowMI_ = BaseMgmt.createMenuItem(MN_New_Window_from_Here,
                 newWindowAction);
	popupMenu_.add(popupNewWindowMI_);
	// Attaches the popup to the tree's mouse handling. CloseAction disarms it before it drops the
	// tree.
	popupMenu_.armMouse(nbeTree_);

        // Actions and Edit start disabled while empty; the add methods enable them again once app
        // items are merged in.
        actionMenu_.setEnabled(actionMenu_.getItemCount() > 0);
        editMenu_.setEnabled(editMenu_.getItemCount() > 0);
    } // setMenuItems

    /**
     * Places the base toolbar at WEST in the given panel, while app toolbars go to CENTER, and
     * sets the starting enabled states. Clients get no license key or server change action, and a
     * panel opened from a wizard gets neither server change nor new window.
     */
    public void setToolBarItems(JPanel toolBarPanel) {
        toolBarPanel_ = toolBarPanel;
        toolbar_ = createToolBar();
        toolBarPanel_.add(toolbar_, BorderLayout.WEST);

        licenseKeyAction.setEnabled((serverType_ != 2)); 
        changeServerAction.setEnabled(((
					!fromWizard_) && (serverType_ != 2)));
 	newWindowAction.setEnabled(!fromWizard_);
    } // setToolBarItems

    /**
     * Back, forward and up start disabled; the history and a selection below the root enable them
     * later. The collapse button starts pressed because the tree starts visible.
     */
    private JToolBar createToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);

        ActionImageButton allButton = BaseMgmt.createImageButton(vrts.LocalizedConstants.URL_Gs_ChangeHost,
                            changeServerAction, TT_Change_Server);

        toolbar.add(allButton);
        BaseMgmt.addToolBarSpacer(toolbar);
	changeServerAction.setEnabled(((serverType_ != 2)
		&& (!fromWizard_)));
        // Before this line, server change is disabled for clients and wizard panels, the same rule
        // setToolBarItems applies again.
        leftArrowButton_ = BaseMgmt.createImageButton(URL_GF_LeftArrow,
                       backAction, TT_Back);
        backAction.setEnabled(false);
        toolbar.add(leftArrowButton_);
        rightArrowButton_ = BaseMgmt.createImageButton(URL_GF_RightArrow,
                       forwardAction, TT_Forward);
        forwardAction.setEnabled(false);
        toolbar.add(rightArrowButton_);
        folderButton_ = BaseMgmt.createImageButton(URL_GF_Folder, upOneLevelAction,
                                  TT_Up_one_level);
        toolbar.add(folderButton_);
        collapseButton_ = BaseMgmt.createImageButton(URL_GF_Collapse,
                                  hideShowTreeAction, TT_Hide_Show_Tree);
        collapseButton_.setPressedBorder(5, 5, 5, 5);
        toolbar.add(collapseButton_);
        collapseButton_.setPressed(true);
        upOneLevelAction.setEnabled(false);
        BaseMgmt.addToolBarSpacer(toolbar);

        // Create the export button

        CommonImageButton buttonAction = new CommonImageButton();
        // Uses the exportAction that setMenuItems created, which is why the menus must be set up
        // first.
        buttonAction.setAction(exportAction);
        buttonAction.setDefaultToolBarButtonLAF();
        toolbar.add(buttonAction);

        return  toolbar;
    }

    private void showErrorMessage(String msg)
    {
	AttentionDialog.showMessageDialog(getFrame(), msg, "", 0);
    }

    /**
     * Checks a candidate server for changeServerConnection. loadData runs the remote queries,
     * interrupted cancels them, and finished judges the last reply. The outcome is left in
     * keepGoing (accept) and errMsg (reason to refuse), and rootUIObject must be set before the
     * load starts because loadData tests it.
     */
    class LoadWorker implements LoadInProgressWorker {

	boolean loadInterrupted = false;
	boolean keepGoing = false;
	String errMsg = null;

	ServerPacket pkt = null;
	/**
	 * Marks which remote call is in progress: 1 for host type, 3 for privileges and 5 for global
	 * attributes, with the next even number once each call returns. interrupted reconnects an
	 * agent only in an odd phase.
	 */
	int phase = 1;
	String oldServerName = null;
	String newServerName = null;
	int hostType = 2;  // Client
	UIObject rootUIObject = null;

	/**
	 * Runs the checks in order and stops at the first failure, leaving errMsg set. The checks are
	 * connection or version, a client host, a host type the current root does not support, a
	 * missing license, and a missing admin privilege when enhanced authorization is on. A
	 * loadInterrupted check follows each remote call, so a cancel stops further queries.
	 */
	public void loadData(String newSName, Object oldSName) {

	    newServerName = newSName;
	    oldServerName = (String)oldSName;

	    hostType = getHostType(newServerName);
	    phase = 2;
	    if (loadInterrupted) {
		return;
	    }

	    // Negative codes come from getHostType. -514 means the host is too old, and any other
	    // value is a negated status code, reported with the first saved connection message or an
	    // empty one.
	    if (hostType < 0) {
		int error = -hostType;
		if (error == INCOMPATIBLE_ERROR) {
		    String args[] = new String[1];
		    args[0] = newServerName;
		    errMsg = Util.format(FMT_Back_Level_Not_Supported_Error_Msg, args);
		}
		else {
		    String args[] = new String[3];
		    String[] msgs = getConnectErrMsgs();
		    // An empty first message keeps the three format arguments complete when the failed
		    // packet carried no messages.
		    if ((msgs == null) || (msgs.length == 0)) {
			msgs = new String[1];
			msgs[0] = "";
		    }
		    args[0] = newServerName;
		    args[1] = msgs[0];
		    args[2] = String.valueOf(error);
		    errMsg = Util.format(FMT_Connection_Error, args);
		}
		return;
	    }
	    else if (2 == hostType) {
		// A client host is refused as the target of a server change.
		errMsg = Remote_Clients_Err_MSG;
		return;
	    }
	    // if currently connected to a server, make sure
	    // this is acceptable server for new host
	    else if (!rootUIObject.supportsHostType(hostType)) {
		// For example, a root that does not support type 1 gets a message naming the root and
		// HOST_TYPE_STRINGS[1].
		String args[] = new String[2];
		args[0] = rootUIObject.getDisplayName();
		args[1] = HOST_TYPE_STRINGS[hostType];
		errMsg = Util.format(FMT_Not_Applicable_Server, args);
		return;
	    }
	    else if ((rootUIObject instanceof LicensedFeature)
		    && !(((LicensedFeature)rootUIObject).isLicensed(newServerName))) {
		String args[] = new String[2];
		args[0] = rootUIObject.getDisplayName();
		args[1] = newServerName;
		errMsg = Util.format(FMT_Feature_Requires_License, args);
		return;
	    }

	    // Created with the outer panel as owner and kept for later getAuthorizationFlags calls.
	    if (rbsAgent == null) {
		rbsAgent = new  RoleBasedSecurityAgent(NBEMain.this);
	    }
	    phase = 3;
	    pkt = rbsAgent.getPrivileges(newServerName, false);
	    phase = 4;
	    if (loadInterrupted) {
		return;
	    }

	    // A non-zero status here does not block the change. Only a successful reply that shows
	    // enhanced authorization configured while the admin flag is false does.
	    if (pkt.getStatusCode() == 0) {
		Boolean[] flags = (Boolean[])pkt.getObjects();

		// With enhanced authorization set, the user
		//	must hold the administrator privilege.
		if (flags[RBS_CONFIGURED_INDEX].equals(
			    Boolean.TRUE) &&
			flags[RBS_ADMIN_INDEX].equals(
			    Boolean.FALSE)) {
		    String args[] = new String[1];
		    args[0] = newServerName;

		    errMsg = Util.format(FMT_Not_Admin_Error_Msg, args);
		    // pkt is cleared because finished would otherwise read the privileges packet as a
		    // global attributes reply and overwrite errMsg.
		    pkt = null;
		    return;
		}
	    }

	    if (loadInterrupted) {
		return;
	    }
	    // With getBS set, acceptance waits for finished to see isBS in the global attributes
	    // reply. Otherwise the server is accepted here.
	    if (mainSR_.getBS()) {
		if (globalAttrAgent == null) {
		    globalAttrAgent = new GlobalAttributesAgent(NBEMain.this);
		}
		phase = 5;
		pkt = globalAttrAgent.getGlobalAttributes(newServerName, false);

		phase = 6;

	    }
	    else {
		keepGoing = true;
	    }
	}

	/**
	 * Sets the flag that loadData and finished check, and reconnects the agent whose call the
	 * current phase marks as in progress.
	 */
	public void interrupted() {
	    loadInterrupted = true;

	    if (phase == 1) {
		if (hostGenderAgent != null)
		    hostGenderAgent.reconnect();
	    }
	    else if (phase == 3) {
		rbsAgent.reconnect();
	    }
	    else if (phase == 5) {
		globalAttrAgent.reconnect();
	    }

	}


	/**
	 * Acts only when loadData took the global attributes path. A success reply with isBS accepts
	 * the server, while a success without it or a failure status sets errMsg. Earlier rejections
	 * leave pkt null or keepGoing set, so they pass through unchanged.
	 */
	public void finished() {
	    // make sure we don't change the name
	    // if the user interrupted the panel
	    // or if we've encountered an error
	    if (!loadInterrupted && !keepGoing &&
		    (pkt != null)) {

		if (pkt.getStatusCode() == 0) {
		    GlobalAttributes g =
			(GlobalAttributes)pkt.getObjects()[0];
		    if (g.isBS) {
			keepGoing = true;
		    }
		    else {
			String args[] = new String[2];
			args[0] = oldServerName;
			args[1] = newServerName;
			errMsg = Util.format(
				FMT_BusinesServer_Error, args);
		    }
		}
		else {
		    String args[] = new String[3];
		    args[0] = newServerName;
		    args[1] = pkt.getMessages()[0];
		    args[2] = String.valueOf(pkt.getStatusCode());
		    errMsg = Util.format(
			    FMT_Connection_Error, args);
		}
	    } // if !loadInterrupted
	} // finished
    }

    /**
     * Created on first use and kept, so the servers added after each successful change stay in its
     * list.
     */
    private NBEChangeServerDlg changeServerDlg_ = null;

    /**
     * Asks for a server, checks it through LoadWorker under a progress dialog, and only on
     * acceptance rebuilds the tree around a copy of the old root object. A dialog status other
     * than 1 or an unchanged name does nothing. An invalid host or a refused server shows an error
     * and keeps the current connection.
     */
    private void changeServerConnection() {

	if (changeServerDlg_ == null) {
	    changeServerDlg_ = new NBEChangeServerDlg(getFrame());
	    changeServerDlg_.addServer(serverName);
	}

	changeServerDlg_.setChoice(serverName);
	changeServerDlg_.setVisible(true);

	// Only status 1 goes on to validate and connect.
	if (changeServerDlg_.getStatus() == 1) {
	    String newChoice = changeServerDlg_.getChoice();
	    if (newChoice.equals(serverName)) {
		return;
	    } else if (!HostnameValidator.isValidHost(newChoice)) {
		showErrorMessage(Util.format(FMT_Server_Not_Found, newChoice));
		return;
	    }

	    // The progress dialog runs the worker with the new name as the first argument and the
	    // current name as the second, which loadData receives as newSName and oldSName.
	    LoadInProgressMessage loadMsgDlg = 
		new LoadInProgressMessage(getFrame(), true, true);
	    loadMsgDlg.setUserLoadMsg(TTL_Connecting);
	    loadMsgDlg.setUserLoadText(Util.format(FMT_Connecting_To, newChoice));
	    CommonTreeNode node = nbeTree_.getRoot();

	    LoadWorker worker = new LoadWorker();
	    // loadData tests this root against the new host type and its license, so it must be set
	    // before startLoad.
	    worker.rootUIObject = (UIObject)node.getUserObject();

	    loadMsgDlg.startLoad(newChoice, serverName, worker);
	    loadMsgDlg.dispose();

	    // The worker's flags are read once startLoad returns. A user cancel returns silently;
	    // otherwise keepGoing false means errMsg holds the reason.
	    if (worker.loadInterrupted) {
		return;
	    }

	    if (!worker.keepGoing) {
		showErrorMessage(worker.errMsg);
		return;
	    }

	    // create all objects (UIObjects, popup menus, etc.)

	    changeServerDlg_.addServer(newChoice);
	    // The new server is committed from here on. The name and type change before the rebuild,
	    // so everything rebuilt below reads the new values.
	    serverName = newChoice;
	    defaultApplicationTitle = null;
	    serverType_ = worker.hostType;
	    // Help is cut back to its topics item and extended again after the rebuild, so items that
	    // apps added with addAppHelp are gone afterwards.
	    helpMenu_.removeAll();
	    helpMenu_.add(helpTopicsMenuItem_);


	    try {
		// Remembered so a lazily loaded root is expanded again if it was open. Server component
		// roots are expanded in either case below.
		boolean restoreExpanded = nbeTree_.isExpanded(node);

		UIObject do_this_better = (UIObject)node.getUserObject();

		// The old root is closed before it is copied. The item listener is detached while its
		// nodes are removed, so the removals are not handled as selections.
		do_this_better.close();

		UIObject rootUIObject = do_this_better.makeCopy(this);

		nbeTree_.removeItemListener(this);

		removeAllChildren(node);

		nbeTree_.remove(node);

		nbeTree_.addItemListener(this);


		nbeRoot_ = new NBETreeNode();
		
		nbeRoot_.setUserObject(rootUIObject);
		rootUIObject.setTreeNode(nbeRoot_);

		nbeRoot_.setText(rootUIObject.getDisplayName());
		nbeRoot_.setImageIcon(rootUIObject.getImageIcon());

		nbeTree_.add(nbeRoot_);

		if (rootUIObject.hasChildren() && (!(rootUIObject instanceof NBEServerComponent))) {
		    nbeRoot_.registerChildNodeLoader(this, nbeTree_);
		}

		// History and the previous object are reset before the new root is selected. The old root
		// then gets no deactivate call, and the new root becomes the first history entry, because
		// clearList leaves the cursor at -1.
		previousUIObject = null;
		nodeList_.clearList();
		nbeTree_.selectNode(nbeRoot_);
		// License keys are offered only for types 0 and 1.
		licenseKeyAction.setEnabled(serverType_ != 2 &&
				serverType_ != 3);

		initAppsPermission();

		if (rootUIObject instanceof NBEServerComponent) {
		    addChildrenToTree(nbeTree_, nbeRoot_);
		    nbeTree_.expandNode(nbeRoot_);
		    expandChildren(nbeRoot_);
		}
		else if (restoreExpanded) {
		    nbeTree_.expandNode(nbeRoot_);
		}

		setTreeTitle();
	    }
	    catch (Exception e) {
		// A failure during the rebuild is printed, and the help menu is still restored below.
		e.printStackTrace();
	    }

	    // Restores the same help order that setMenuItems built after the topics item.
	    helpMenu_.addSeparator();
	    helpMenu_.add(licenseKeyMenuItem_);
	    helpMenu_.addSeparator();
	    helpMenu_.add(helpAboutMenuItem_);
	}
    }

    /**
     * Deferred so the focus request runs after pending events. The null check covers a window that
     * was closed before the request runs.
     */
    public void setDefaultFocus() {
        CommonUtil.invokeLater(new Runnable() {

            public void run() {
                if (nbeTree_ != null) {
                    nbeTree_.requestDefaultFocus();
                    nbeTree_.requestFocus();
                }
            }
        });
    }

    /**
     * Revalidates this panel, then walks up to the topmost container and revalidates it, so size
     * changes carry through the whole window.
     */
    private void repack() {
        Container c = getParent();
        invalidate();
        validate();

        if (c != null) {
            while (c.getParent() != null) {
                c = c.getParent();
            }
            c.invalidate();
            c.validate();

        }
    }

    /**
     * Depth-first teardown. Each node's lazy loader is unregistered, each child's next sibling is
     * read before that child is removed, and each child's user object is cleared. The node passed
     * in is not removed and keeps its own user object.
     */
    public void removeAllChildren(CommonTreeNode node) {
        if (node != null) {
            node.unregisterChildNodeLoader();
            CommonTreeNode child = node.getFirstChild();
            CommonTreeNode nextChild = null;
            while (child != null) {
                nextChild = child.getNextSibling();
                child.setUserObject(null);
                removeAllChildren(child);
                nbeTree_.remove(child);
                child = nextChild;
            }
        }
    }  // removeAllChildren

    /**
     * FIRST_FILE_ITEMS counts the base File items kept above app items: three actions and the
     * separator after them. LAST_FILE_ITEMS is how many trailing File components removeFileItems
     * puts back.
     */
    private static int FIRST_FILE_ITEMS = 4;
    private static int LAST_FILE_ITEMS = 4;

    /**
     * Inserts the app's File items after the first FIRST_FILE_ITEMS base items, followed by a
     * separator and the remaining base items. Adding a component to fileMenu_ removes it from the
     * app menu, since an AWT component has one parent. fileMenu_ must already hold at least
     * FIRST_FILE_ITEMS components, as it does after setMenuItems.
     */
    private void addFileItems(JMenu menu) {
        if (menu != null){
            Component [] menuItems = menu.getMenuComponents();
            Component [] fileItems = fileMenu_.getMenuComponents();
            int done = 0;
            int i = 0;
            fileMenu_.removeAll();

            // first add the base items on top

            for (done = 0; done < FIRST_FILE_ITEMS; done++) {
                fileMenu_.add(fileItems[done]);
            }

            for (i = 0; i < menuItems.length; i++) {
                fileMenu_.add(menuItems[i]);
            }

            fileMenu_.addSeparator();

            // Now add the remaining base items

            for (i = done; i < fileItems.length; i++) {
                fileMenu_.add(fileItems[i]);
            }
        }
        // Also runs for a null menu, where it only refreshes the enabled state.
        fileMenu_.setEnabled(fileMenu_.getItemCount() > 0);
    }

    /**
     * Moves the app's Actions items into actionMenu_, which takes them out of the app menu, and
     * enables actionMenu_ only if it ends up non-empty.
     */
    private void addActionItems(JMenu menu) {
        if (menu != null){
            Component [] menuItems = menu.getMenuComponents();

            for (int i = 0; i < menuItems.length; i++) {
                actionMenu_.add(menuItems[i]);
            }
        }
        actionMenu_.setEnabled(actionMenu_.getItemCount() > 0);
    }

    /**
     * Same move-and-enable steps as for Actions, applied to Edit.
     */
    private void addEditItems(JMenu menu) {
        if (menu != null) {
            Component [] menuItems = menu.getMenuComponents();

            for (int i = 0; i < menuItems.length; i++) {
                editMenu_.add(menuItems[i]);
            }
        }
        editMenu_.setEnabled(editMenu_.getItemCount() > 0);
    }

    /**
     * The separator lands at index 6 after the six base items, and removeViewItems relies on that
     * index. An absent app View menu adds nothing, not even the separator.
     */
    private void addViewItems(JMenu menu) {
        if (menu != null) {
            viewMenu_.addSeparator();
            Component [] menuItems = menu.getMenuComponents();

            for (int i = 0; i < menuItems.length; i++) {
                viewMenu_.add(menuItems[i]);
            }
        }
    }

    /**
     * Keeps Help last by removing it, appending the given menus and adding it back. A numMenus of
     * zero leaves the bar untouched.
     */
    private void addAppMenus(JMenu [] menus, int numMenus) {
        if (numMenus > 0) {
            menuBar_.remove(helpMenu_);
            for (int i = 0; i < numMenus; i++) {
                menuBar_.add(menus[i]);
            }
            menuBar_.add(helpMenu_);
        }
    }

    // add in handling of any items from the java help menu

    private void addHelpItems(JMenu helpMenu) {
        // Puts the app's help items above the base help items. The base items are saved, the menu
        // is cleared, the app items are added, and then the base items are added back.
        if (helpMenu != null) {
            int i;
            Component [] helpItems;
            Component [] menuItems = helpMenu_.getMenuComponents();
            
            helpItems = helpMenu.getMenuComponents();
            helpMenu_.removeAll();
            for (i = 0; i < helpItems.length; i++) {
                helpMenu_.add(helpItems[i]);
            }
 
            for (i = 0; i < menuItems.length; i++) {
                helpMenu_.add(menuItems[i]);
            }
        }
    }

    /**
     * Appends after About at the end of Help. changeServerConnection's rebuild removes such items.
     */
    public void addAppHelp(JMenuItem menuItem) {

        if (menuItem != null) {
            helpMenu_.add(menuItem);
        }
    }

    public void removeAppHelp(JMenuItem menuItem) {
        
        if (menuItem != null) {
            helpMenu_.remove(menuItem);
        }
    }

    /**
     * Sorts the app bar's menus by title into File, Actions, Edit, View and Help, and collects the
     * rest in tempFree with menuCnt counting them. It then merges the File, Actions, Edit and View
     * matches into the base menus.
     */
    private void addAppMenus(JMenuBar appMenuBarTemp) {
        JMenu fileMenu = null;
        JMenu actionsMenu = null;
        JMenu editMenu = null;
        JMenu viewMenu = null;
        JMenu helpMenu = null;

        JMenu [] freeMenus = new JMenu[0];

        JMenu nextMenu = null;
        String menuStr = "";

        int menuCnt = 0;

        if (appMenuBarTemp != null){
            int count = appMenuBarTemp.getMenuCount();
            JMenu [] tempFree = new JMenu[count];  // Temp Array of free menus

            for (int i = 0; i < count; i++) {               
                nextMenu = appMenuBarTemp.getMenu(i);
                menuStr = nextMenu.getText();
                // Matching uses the exact title text. An app menu titled differently from every
                // base menu therefore counts as a separate menu.
                if (menuStr.equals(FILE_STR)) {
                    fileMenu = nextMenu;
                } else if (menuStr.equals(ACTION_STR)) {
                    actionsMenu = nextMenu;
                } else if (menuStr.equals(EDIT_STR)) {
                    editMenu = nextMenu;
                } else if (menuStr.equals(VIEW_STR)) {
                    viewMenu = nextMenu;
                } else if (menuStr.equals(HELP_STR)) {
                    helpMenu = nextMenu;
                } else {
                    tempFree[menuCnt] = nextMenu;
                    menuCnt++;
                }
            }
        }

        addFileItems(fileMenu);
        addActionItems(actionsMenu);
        addEditItems(editMenu);
        addViewItems(viewMenu);

    } // addAppMenus

    /**
     * Keeps the first FIRST_FILE_ITEMS and the last LAST_FILE_ITEMS components and hands the rest
     * back to the app menu. The component just before the last four is dropped. For example, with
     * 10 components, 0 to 3 stay, 4 moves back, 5 is dropped, and 6 to 9 are added again.
     */
    private void removeFileItems(JMenu menu) {
        if (menu != null){
            int i;
            Component [] fileItems = fileMenu_.getMenuComponents();
            fileMenu_.removeAll();
            
            // first add the base items on top

            for (i = 0; i < FIRST_FILE_ITEMS; i++) {
                fileMenu_.add(fileItems[i]);
            }
            
            for (i = FIRST_FILE_ITEMS; i < (fileItems.length - LAST_FILE_ITEMS
                                            - 1); i ++) {
                menu.add(fileItems[i]);
            }
            
            // Add the last items back

            for (i = (fileItems.length - LAST_FILE_ITEMS);
                 i < fileItems.length; i++) {
                fileMenu_.add(fileItems[i]);
            }

        }
    } // removeFileItems

    /**
     * Returns every Actions item to the app menu, and each add takes the item out of actionMenu_.
     * The enabled state is left for the next addActionItems to reset.
     */
    private void removeActionItems(JMenu menu) {
        if (menu != null){
            Component [] menuItems = actionMenu_.getMenuComponents();

            for (int i = 0; i < menuItems.length; i++) {
                menu.add(menuItems[i]);
            }
        }
    } // removeActionItems

    private void removeEditItems(JMenu menu) {
        if (menu != null){
            Component [] menuItems = editMenu_.getMenuComponents();

            for (int i = 0; i < menuItems.length; i++) {
                menu.add(menuItems[i]);
            }
        }
    }  // removeEditItems

    /**
     * Returns View items from index 7 on to the app menu, then drops the separator that
     * addViewItems put at 6, leaving the six base items.
     */
    private void removeViewItems(JMenu menu) {
        if (menu != null){
            Component [] menuItems = viewMenu_.getMenuComponents();

            for (int i = 7; i < menuItems.length; i++) {
                menu.add(menuItems[i]);
            }
            viewMenu_.remove(6);  // Remove the separator
        }
    } // removeViewItems

    /**
     * Returns all but the last four Help components to the given menu. With nine components,
     * indices 0 to 4 move and the last four stay.
     */
    private void removeHelpItems(JMenu menu) {
        if (menu != null) {
            int i;
            Component [] menuItems = helpMenu_.getMenuComponents();
            
            for (i = 0; i < (menuItems.length - 4); i++) {
                menu.add(menuItems[i]);
            }
        }
    }

    /**
     * Moves whichever menu sits at index 4 to the given bar until Help holds that index. Menus
     * added in front of Help by addAppMenus(JMenu[], int) are taken back this way.
     */
    private void removeMenus(JMenuBar appMenuBarTemp) {
        while (menuBar_.getMenu(4) != helpMenu_) {
            appMenuBarTemp.add(menuBar_.getMenu(4));
        }
    }

    /**
     * The reverse of addAppMenus for the bar merged last: it finds that bar's standard menus by
     * title and gives each its items back. switchMenuBar passes appMenuBar_, the same bar whose
     * menus are read inside the loop.
     */
    private void removeAppMenus(JMenuBar appMenuBarTemp) {
        JMenu fileMenu = null;
        JMenu actionsMenu = null;
        JMenu editMenu = null;
        JMenu viewMenu = null;
        JMenu helpMenu = null;
        
        JMenu nextMenu = null;
        String menuStr = "";

        if (appMenuBarTemp != null) {
            int count = appMenuBarTemp.getMenuCount();
            for (int i = 0; i < count; i++) {
                nextMenu = appMenuBar_.getMenu(i);
                menuStr = nextMenu.getText();
                if (menuStr.equals(FILE_STR)) {
                    fileMenu = nextMenu;
                } else if (menuStr.equals(ACTION_STR)) {
                    actionsMenu = nextMenu;
                } else if (menuStr.equals(EDIT_STR)) {
                    editMenu = nextMenu;
                } else if (menuStr.equals(VIEW_STR)) {
                    viewMenu = nextMenu;
                } else if (menuStr.equals(HELP_STR)) {
                    helpMenu = nextMenu;
                }
            }
        }
        removeFileItems(fileMenu);
        removeActionItems(actionsMenu);
        removeEditItems(editMenu);
        removeViewItems(viewMenu);

    }// removeAppMenus
    

    /**
     * Hides and removes the previous app toolbar, then adds the new one at CENTER next to the base
     * toolbar at WEST. A null argument only removes the old one.
     */
    private void switchToolBar(JToolBar newAppToolBar) {

        if (appToolBar_ != null) {
            appToolBar_.setVisible(false);
            toolBarPanel_.remove(appToolBar_);
        }
        appToolBar_ = newAppToolBar;
        if (appToolBar_ != null) {
            appToolBar_.setFloatable(false);
            toolBarPanel_.add(appToolBar_, BorderLayout.CENTER);
            appToolBar_.setVisible(toolBarVisible_);
        }
    } // switchToolBar

    /**
     * Items must go back to the old app bar before the new one is merged. Otherwise the base menus
     * would collect items from both. The frame is validated between the two steps.
     */
    private void switchMenuBar(JMenuBar newAppMenuBar) {
        
        removeAppMenus(appMenuBar_);

        menuBar_.invalidate();
        getFrame().validate();

        appMenuBar_ = newAppMenuBar;
        addAppMenus(appMenuBar_);
        
    } // switchMenuBar

    /**
     * Preferred sizes of the two fixed popup items, taken on the first switch and set again on
     * later ones. This keeps them at the size measured before any app items were mixed in.
     */
    private boolean firstPopupSwitch = true;

    private Dimension changeServerDim = null;
    private Dimension newWindowDim = null;

    /**
     * Hands the previous app popup's items back, rebuilds popupMenu_ with the two fixed items, and
     * then moves in the new app popup's items after a separator. A null newMenu leaves only the
     * fixed items.
     */
    private void switchPopupMenus(CommonPopupMenu newMenu) {

        Component [] menuItems = null;

	// Give the previous object's items back to its own popup menu
        if ((appPopupMenu_ != null)) {
            // Items from index 3 on belong to the previous app popup. Adding them to that popup
            // also takes them out of popupMenu_.
            menuItems = popupMenu_.getComponents();
            for (int i = 3; i < menuItems.length; i++) { // Skip the first 3 NBE items
                appPopupMenu_.add(menuItems[i]);
            }
        }

	// Remove the existing Object specific menu
        popupMenu_.removeAll();

        appPopupMenu_ = newMenu;

	// Keep the standard items at their first preferred size
        if (firstPopupSwitch) {
            firstPopupSwitch = false;
            changeServerDim = popupChangeServerMI_.getPreferredSize();
            newWindowDim = popupNewWindowMI_.getPreferredSize();
        }
        else {
            popupChangeServerMI_.setPreferredSize(changeServerDim);
            popupNewWindowMI_.setPreferredSize(newWindowDim);
        }

	// Now add the NBE standards back in
        popupMenu_.add(popupChangeServerMI_);
        popupMenu_.add(popupNewWindowMI_);

        // If there is an object specific menu, add its items

        if (appPopupMenu_ != null) {

            popupMenu_.addSeparator();

            popupMenu_.getComponent(2);

            menuItems = appPopupMenu_.getComponents();
            for (int i = 0; i < menuItems.length; i++) {
  
                // Each item's preferred size is read before the move and set again after it, so
                // moving it into this popup does not change its size. Items that are not
                // JComponents throw ClassCastException, which is ignored.
                Dimension d = menuItems[i].getPreferredSize();
                popupMenu_.add(menuItems[i]);
                try {
                    ((JComponent)menuItems[i]).setPreferredSize(d);
                }
                catch (Exception e) {}
            }
        }

        ((JPopupMenu)popupMenu_).pack();

    } // switchPopupMenus
    
    /**
     * Runs selection handling for the root directly rather than through a tree event, so history
     * and back/forward states are left as they are. Server change follows the root object's
     * allowServerChange, and up one level is off at the root.
     */
    public void selectRootNode() {
	handleNodeSelection((UIObject)nbeRoot_.getUserObject());
	UIObject uiObject = (UIObject)nbeRoot_.getUserObject();
        changeServerAction.setEnabled(uiObject.allowServerChange());
        upOneLevelAction.setEnabled(false);
        licenseKeyAction.setEnabled(serverType_ != 2 &&
                serverType_ != 3);
    }


    /**
     * Walks up through parents until it finds an object that implements WindowTitleProvider. It
     * returns null when none does, and for a null object.
     */
    private String getTitleForUIObject(UIObject currentObject) {
	String windowTitle = null;
	if (currentObject != null) {

	    if (currentObject instanceof WindowTitleProvider) {
		windowTitle = 
		    ((WindowTitleProvider)currentObject).getWindowTitle();
	    }
	    else {
		windowTitle = 
		    getTitleForUIObject(currentObject.getParent());
	    }
	}

	return windowTitle;
    }

    private void setFrameTitle(String windowTitle) {
        getFrame().setTitle(windowTitle);
    }

    /**
     * Order matters here. Title, new window state and popup are set first, then the previous
     * object is deactivated, then the display, menus and toolbar are swapped if the component
     * changed, and finally the new object is activated and becomes the export source.
     */
    private void handleNodeSelection(UIObject currentObject) {
        Component prevComp = JSplitPane1_.getRightComponent();
        Component displayComp = currentObject.getDisplayComponent();
        String windowTitle = getTitleForUIObject(currentObject);
	if (windowTitle == null) {
	    windowTitle = getDefaultApplicationTitle();
	}

	setFrameTitle(windowTitle);

        // Passed to deactivate and activate so objects can tell a switch between components from a
        // selection that keeps the same component.
        boolean newComponent = (prevComp != displayComp);

	newWindowAction.setEnabled(currentObject.allowNewWindow()  && (!fromWizard_));

        switchPopupMenus(currentObject.getPopupMenu());

        // Exceptions from the previous object's deactivate are swallowed, so a problem in the old
        // object does not stop the new one from activating.
        try {
	    if (previousUIObject != null) {
		previousUIObject.deactivate(newComponent);
		NBETreeNode prevNode = (NBETreeNode)previousUIObject.getTreeNode();
		if (prevNode != null) {
		    prevNode.setWasLastSelectedNode(false);
		    nbeTree_.notifyNodeChanged(prevNode);
		}
	    }
        }
        catch (Exception e) {}

        ((NBETreeNode)currentObject.getTreeNode()).setWasLastSelectedNode(true);

	// Menus and toolbars switch only when the display component changes. Objects that share a
	// component keep the current merge.
	if (prevComp != displayComp) {
	    showComponent(displayComp);

	    switchMenuBar(currentObject.getAppMenuBar());
	    switchToolBar(currentObject.getAppToolBar());
	    menuBar_.invalidate();
	    toolBarPanel_.invalidate();
	    getFrame().validate();
	}

	currentObject.activate(newComponent);
	previousUIObject = currentObject;
  	// The newly activated object stays the export source until another selection or a
  	// set_exportable event replaces it.
  	exportable_ = previousUIObject;
	if (exportAction != null)
		exportAction.updateEnabledState();
    }

    /**
     * Created on the first selection failure and reused, with new details, for later failures.
     */
    ErrorPanel displayErrorPanel = null;

    /**
     * Tree-specific events are handled separately. For a normal selection, it runs display
     * handling and doAction(1), updates up-one-level and history, and shows an ErrorPanel if
     * anything throws. Every event then ends with a check for an empty selection.
     */
    public void itemStateChanged(ItemEvent e) {
        CommonTreeNode node = ((CommonTreeNode)e.getItem());
        if (e instanceof CommonTreeItemEvent)
        {
            // A CommonTreeItemEvent with ID 702 runs doAction(0) on the node's object. Other
            // tree-specific events stop here without any selection handling.
            if (e.getID() == 702)  // double click
            {
                ((UIObject)node.getUserObject()).doAction(0);
            }
            return;
        }

        if (ItemEvent.SELECTED == e.getStateChange())
        {
            UIObject currentObject = ((UIObject)node.getUserObject());
            // Focus changes caused by the selection handling must not reach focusGained, which
            // would run doAction(1) on the same object again. The finally block adds the listener
            // back.
            nbeTree_.removeFocusListener(this);
            try {
		Util.setFrameWaitCursor(this);
                handleNodeSelection(currentObject);
                currentObject.doAction(1);
                // Up one level is offered only for nodes that have a parent.
                upOneLevelAction.setEnabled(node.getParent() != null);

                // A selection made by back or forward consumes the flag and leaves the history and
                // its buttons as the action set them.
                if (ignoreSelection_) {
                    ignoreSelection_ = false;
                }
                else {
                    // A new history entry has nothing after it, so forward is disabled.
                    nodeList_.addNode(node);
                    backAction.setEnabled(nodeList_.canGoBackward());
                    forwardAction.setEnabled(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();

                // The right pane shows the failing object's name and the exception text in place
                // of its display component.
                if (displayErrorPanel == null) {
                    displayErrorPanel =
                        new ErrorPanel(this, currentObject, ex.toString());
                }
                else {
                    displayErrorPanel.setDetails(currentObject,
                                                    ex.toString());
                }

                this.showComponent(displayErrorPanel);
            } finally {
		nbeTree_.addFocusListener(this);
		Util.setFrameCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR), this);
	    }
        }

        // Also runs after a deselection. With nothing selected, new window and export are turned
        // off and the export source is cleared.
        if (nbeTree_.getSelectedNode() == null) {
            newWindowAction.setEnabled(false);
	    exportable_ = null;
	    if (exportAction != null)
		exportAction.updateEnabledState();
        }
    }

    /**
     * True until the tree first gains permanent focus, and again after each permanent loss. It
     * starts true so the first focus gain runs doAction(1). focusLock guards it.
     */
    boolean focusReallyLost = true;
    Object focusLock = new Object();

    /**
     * On a permanent focus gain that follows a permanent loss, runs doAction(1) on the selected
     * object. Temporary focus changes leave the flag and the object untouched.
     */
    public void focusGained(FocusEvent event)
    {
        synchronized (focusLock)
        {
            if (!event.isTemporary())
            {
                if (focusReallyLost)
                {
                    CommonTreeNode currentNode = nbeTree_.getSelectedNode();
                    if (currentNode != null)
                    {
                        UIObject currentObject =
                            (UIObject)currentNode.getUserObject();
                        if (currentObject != null)
                        {
                            currentObject.doAction(1);
                        }
                    }
                }
                focusReallyLost = false;
            }
        }
    }

    /**
     * Only a permanent loss arms the next focusGained to run doAction(1).
     */
    public void focusLost(FocusEvent event)
    {
        synchronized (focusLock)
        {
            if (!event.isTemporary()) {
                focusReallyLost = true;
            }
        }
    }

    /*
     * Create a tree node for the given UIObject
     */

    private NBETreeNode createNode(UIObject uiObject) {
	// Links the object and the node both ways, so later code can reach the node through
	// getTreeNode and the object through getUserObject.
	NBETreeNode newNode = new NBETreeNode();
	newNode.setUserObject(uiObject);
	uiObject.setTreeNode(newNode);
	
	newNode.setText(uiObject.getDisplayName());
	newNode.setImageIcon(uiObject.getImageIcon());
	return newNode;
    }

    /*
     * recursively insert all children of given node
     * assumes children are specified in the order
     * in which they should appear under the given node.
     */

    private void addChildrenToTree(CommonTree tree,
	    CommonTreeNode parent) {

	// Unauthorized children are skipped together with their whole subtree. Auto-expanding children
	// are filled recursively now, and other children that have children get this panel as their
	// lazy loader. An exception is printed, and nodes added before it stay in the tree.
	try {
	    UIObject parentObject = (UIObject)parent.getUserObject();
	    UIObject[] rootChildren = parentObject.getChildren();

	    if (rootChildren == null) {
		return;
	    }

	    CommonTreeNode newNode = null;

	    for (int i = 0; i < rootChildren.length; i++) {

		// only add children that are authorized
		if (rootChildren[i].isAuthorized()) {

		    newNode = createNode(rootChildren[i]);

		    tree.add(parent, newNode);

		    if (rootChildren[i].autoExpandNode()) {
			addChildrenToTree(tree, newNode);
		    }
		    else if (rootChildren[i].hasChildren()) {
			newNode.registerChildNodeLoader(this, nbeTree_);
		    }
		}

	    }
	}
	catch (Exception e) {
	    // error getting children
	    e.printStackTrace();
	}

    }

    /**
     * Expands only the direct children that are authorized and auto-expanding; deeper levels are
     * not expanded here. getTreeNode works because addChildrenToTree has already linked these
     * objects to nodes.
     */
    private void expandChildren(CommonTreeNode parent) {
	UIObject parentObject = (UIObject)parent.getUserObject();
	UIObject[] rootChildren = parentObject.getChildren();

	if (rootChildren == null) {
	    return;
	}

	for (int i = 0; i < rootChildren.length; i++) {
	    if (rootChildren[i].isAuthorized()) {
		if (rootChildren[i].autoExpandNode()) {
		    nbeTree_.expandNode(rootChildren[i].getTreeNode());
		}
	    }
	}
    }

    /**
     * Lazy-load callback for nodes that registered this panel. It builds the parent's children the
     * same way as addChildrenToTree, under a wait cursor. It returns true once the children were
     * processed and false when getChildren gives null or an exception occurs, and the cursor is
     * reset on each of these paths.
     */
    public boolean loadChildren(CommonTree tree,
            CommonTreeNode parent)
    {
	boolean rval = false;
        getFrame().setCursor(WAIT_CURSOR);

	try {
	    UIObject parentObject = (UIObject)parent.getUserObject();
	    UIObject[] rootChildren = parentObject.getChildren();

	    if (rootChildren == null) {
		getFrame().setCursor(DEFAULT_CURSOR);
		return false;
	    }

	    CommonTreeNode newNode = null;

	    for (int i = 0; i < rootChildren.length; i++) {

		// only add children that are authorized
		if (rootChildren[i].isAuthorized()) {

		    newNode = createNode(rootChildren[i]);

		    tree.add(parent, newNode);

		    if (rootChildren[i].autoExpandNode()) {
			addChildrenToTree(tree, newNode);
		    }
		    else if (rootChildren[i].hasChildren()) {
			newNode.registerChildNodeLoader(this, nbeTree_);
		    }
		}

	    }
	    rval = true;
	}
	catch (Exception e) {
	    // error getting children
	    e.printStackTrace();
	}

        getFrame().setCursor(DEFAULT_CURSOR);
	return rval;
    }


    /**
     * Swaps the right component while keeping the divider where it was. A location below 2 means
     * the tree side is collapsed, so the pane's last divider location is also saved and restored;
     * for example, divider 0 with a last location of 210 stays at 0 and still remembers 210.
     */
    private void showComponent(Component newComponent) {
        int dividerLocation = JSplitPane1_.getDividerLocation();
        int lastDividerLocation = 0;
        
        if (dividerLocation < 2) {
            lastDividerLocation = JSplitPane1_.getLastDividerLocation();
        }

        JSplitPane1_.setRightComponent(newComponent);
        JSplitPane1_.setDividerLocation(dividerLocation);
        if (dividerLocation < 2) {
            JSplitPane1_.setLastDividerLocation(lastDividerLocation);
        }
    }

    /**
     * True while the tree is in the split pane. dividerLocation_ holds the location saved when the
     * tree was hidden.
     */
    boolean dividerSet_ = true;
    int dividerLocation_ = 0;
 
    /**
     * Toggles the tree out of the split pane, saving the divider location, or puts it back at that
     * location. The toolbar button and the View checkbox are then synced to the new state.
     */
    void collapseExpandDivider() {
        if (dividerSet_) {
            dividerLocation_ = JSplitPane1_.getDividerLocation();
            JSplitPane1_.setLeftComponent(null);
            dividerSet_ = false;
        }
        else {
            JSplitPane1_.setLeftComponent(nbeTree_);
            JSplitPane1_.setDividerLocation(dividerLocation_);
            dividerSet_ = true;
        }

        collapseButton_.setPressed(dividerSet_);
	showTree_.setState(dividerSet_);
    }


    /**
     * Cached frame. setFrame replaces the lookup, and CloseAction clears it.
     */
    private Frame myFrame = null;
    
    public void setFrame(Frame frame)
    {
        myFrame = frame;
    }
    
    /**
     * Looks the frame up through Util.getFrame on first use. If the lookup gives null, the next
     * call tries again.
     */
    public Frame getFrame() {
        if (myFrame == null)
        {
            myFrame = Util.getFrame(this);
        }
        return myFrame;
    }

    public CommonTree getTree() {
        return nbeTree_;
    }

    public String getServerName() {
	return serverName;
    }

    public ServerRequest getServerRequest() {
	return mainSR_;
    }

    /**
     * Handles requests from UIObjects by property name. update_internal_state and get_menu work
     * even without a UIObject source, and get_menu from any other source clears the app menus,
     * toolbar and popup. Every other name needs a UIObject source and is ignored otherwise.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propertyName = evt.getPropertyName();
	UIObject uiObject = null;

	if (propertyName == null) {
	    return;
	}

	if (evt.getSource() instanceof UIObject) {
	    uiObject = (UIObject)evt.getSource();
	}

	// Only refreshes whether export is enabled; the export source stays as it was.
	if (propertyName.equals("update_internal_state")) {
	    if (exportAction != null) {
		    exportAction.updateEnabledState();
	    }
	    return;
	}
	else if (propertyName.equals("get_menu")) {
	    if (uiObject != null) {
		switchMenuBar(uiObject.getAppMenuBar());
		switchToolBar(uiObject.getAppToolBar());
		switchPopupMenus(uiObject.getPopupMenu());
	    }
	    else {
		switchMenuBar(null);
		switchToolBar(null);
		switchPopupMenus(null);
	    }
	    menuBar_.invalidate();
	    toolBarPanel_.invalidate();
	    getFrame().validate();
	}

        if (uiObject == null) {
	    return;
	}

	if (propertyName.equals("reload_children")) {
            getFrame().setCursor(WAIT_CURSOR);
	    uiObject.getChildren();
            getFrame().setCursor(DEFAULT_CURSOR);
	}
	else if (propertyName.equals("select_node")) {
	    CommonTreeNode selectNode = uiObject.getTreeNode();

	    if (selectNode != null) {
		nbeTree_.selectNode(selectNode);
	    }
	}
	else if (propertyName.equals("deselect_node")) {
	    // Simulates a ctrl+left press at the centre of the selected row, so the tree's own mouse
	    // handling toggles that row's selection off. For example, bounds x=10, y=40, width 100 and
	    // height 20 give the point (60, 50).
	    Rectangle selectedRect =
		nbeTree_.getBoundsForSelectedNode();

	    if (selectedRect != null) {
		Date when = new Date();

		MouseEvent me =
		    new MouseEvent(nbeTree_.getRealTree(),
			    MouseEvent.MOUSE_PRESSED,
			    when.getTime(),
			    MouseEvent.BUTTON1_MASK |
			    MouseEvent.CTRL_MASK,
			    selectedRect.x + selectedRect.width/2,
			    selectedRect.y + selectedRect.height/2,
			    1,
			    false);

		nbeTree_.getRealTree().dispatchEvent(me);
	    }
	}
	else if (propertyName.equals("add_children")) {
	    // The new children are sorted by display name and merged into the existing node order.
	    addChildren(uiObject, (UIObject[])evt.getNewValue());
	}
	else if (propertyName.equals("delete_children")) {
	    deleteChildren(uiObject, (UIObject[])evt.getNewValue());
	}
	else if (propertyName.equals("set_exportable")) {
	    exportable_ = uiObject;
  	    if (exportAction != null)
  		exportAction.updateEnabledState();
  	}
    }

    public boolean isAppAuthorized(int appType) {
	return appsPermission_.isAppAuthorized(appType);
    }

    public boolean enhancedAuthorizationSet() {
	boolean rval = false;
	Boolean[] flags = getAuthorizationFlags();

	if (flags != null) {
	    // Each call queries the server again.
	    rval = flags[RBS_CONFIGURED_INDEX].equals(Boolean.TRUE);
	}

	return rval;
    }

    public Boolean[] getAuthorizationFlags() {
	return getAuthorizationFlags(getServerName());
    }

    /**
     * Queries the server again on each call and returns null when the reply has a non-zero status,
     * which enhancedAuthorizationSet treats as not configured.
     */
    private Boolean[] getAuthorizationFlags(String serverName) {
	Boolean[] flags = null;

	if (rbsAgent == null) {
	    rbsAgent = new  RoleBasedSecurityAgent(this);
	}
	ServerPacket pkt = rbsAgent.getPrivileges(serverName, false);
	if (pkt.getStatusCode() == 0) {
	    flags = (Boolean[])pkt.getObjects();
	}
	return flags;
    }	

    public int getServerType() {
    	return serverType_;
    }

    /**
     * Public entry that lets an object fill its node eagerly. The object must already be linked to
     * a tree node.
     */
    public void addChildrenToTree(UIObject uiObject) {
	getFrame().setCursor(WAIT_CURSOR);
	addChildrenToTree(nbeTree_, uiObject.getTreeNode());
	getFrame().setCursor(DEFAULT_CURSOR);
    }
    
    /**
     * Changes only the stored type; titles and enabled actions are not refreshed here.
     */
    public void setServerType(int serverType) {
	serverType_ = serverType;
    }

    /**
     * Inserts sorted children under the object's node. While existing siblings remain,
     * insertNodeInTree places each new node before the first sibling whose text is not smaller and
     * continues from there, and once the siblings run out the rest are appended. Children that
     * have children of their own get this panel as their lazy loader.
     */
    private void addChildren(UIObject uiObject,
	    UIObject[] children) {
	Vector sortedChildren = sortChildren(children);
	if (sortedChildren != null) {
	    CommonTreeNode parentNode = uiObject.getTreeNode();
	    CommonTreeNode currentNode = parentNode.getFirstChild();

	    for (int i = 0; i < sortedChildren.size(); i++){
		UIObject child =
		    (UIObject)sortedChildren.elementAt(i);

		CommonTreeNode newNode = createNode(child);

		if (currentNode != null) {
		    currentNode =
			insertNodeInTree(parentNode, currentNode, newNode);
		}
		else {
		    nbeTree_.add(parentNode, newNode);
		}

		if (child.hasChildren()) {
		    newNode.registerChildNodeLoader(this, nbeTree_);
		}
	    }
	}
    }
    
    /**
     * Comparator for the default locale, used by sortChildren. insertNodeInTree compares with
     * String.compareTo instead.
     */
    Collator c = Collator.getInstance();

    /**
     * Binary insertion sort by display name through the Collator; null input gives null. For
     * example, inserting a into [b] gives compare < 0, maxPos 0 and midPos 0, so a goes to index
     * 0. Inserting c into [a, b] starts at midPos 1, finds c after b, and moves midPos to
     * (2+1+1)/2 = 2, so c is appended.
     */
    private Vector sortChildren(UIObject[] children) {
	Vector sChildren = null;
	if (children != null) {
	    sChildren = new Vector(children.length);
	    for (int i = 0; i < children.length; i++) {
		int maxPos, midPos, minPos;
		maxPos = sChildren.size();
		midPos = maxPos / 2;
		minPos = 0;
		while (midPos < maxPos) {
		    UIObject midObject = (UIObject)sChildren.elementAt(midPos);
		    int compResult =
			    c.compare(children[i].getDisplayName(), midObject.getDisplayName());
		    if (compResult == 0) {
			break;
		    }
		    else if (compResult < 0) {
			maxPos = Math.min(midPos, maxPos);
			midPos = midPos / 2;
		    }
		    else {
			minPos = Math.max(midPos, minPos);
			midPos = (maxPos + midPos + 1)/2;
		    }
		}
		// A position equal to the current size means the element belongs after everything, so it
		// is appended; otherwise it is inserted at that position.
		if (midPos == sChildren.size()) {
		    sChildren.addElement(children[i]);
		}
		else {
		    sChildren.insertElementAt(children[i], midPos);
		}
	    }
	}
	return sChildren;
    }

    /**
     * Returns the sibling the node was placed before, so the next sorted child can start there, or
     * null when the node was appended at the end. For siblings Alpha and Gamma with a new node
     * Beta, Alpha is smaller so the walk moves on, Gamma is not smaller, Beta goes before Gamma,
     * and Gamma is returned.
     */
    private CommonTreeNode insertNodeInTree(CommonTreeNode parent,
	    CommonTreeNode firstChild, CommonTreeNode newNode) {
	CommonTreeNode lastNode = null;

	if (firstChild != null) {
	    if (firstChild.getText().compareTo(newNode.getText()) < 0) {
		lastNode =
		    insertNodeInTree(parent,
			    firstChild.getNextSibling(), newNode);
	    }
	    else {
		nbeTree_.insert(newNode, firstChild, 3);  // before firstChild
		lastNode = firstChild;
	    }
	}
	else {
	    nbeTree_.add(parent, newNode);
	}
	return lastNode;
    }

    /**
     * For each child that has a node, it stops lazy loading, removes the node if it is still in
     * the tree, drops it from the history, and unlinks the object from it.
     */
    private void deleteChildren(UIObject parent, UIObject[] children) {
	int i;

	if (children != null) {
	    for (i = 0; i < children.length; i++) {
		CommonTreeNode node = children[i].getTreeNode();

		if (node != null) {
		    node.unregisterChildNodeLoader();
		    if (nbeTree_.exists(node)) {
			nbeTree_.remove(node);
		    }
		    
		    nodeList_.removeNode(node);
		    children[i].setTreeNode(null);
		}
		// Clearing this keeps the next selection from calling deactivate on an object that was
		// just deleted.
		if (previousUIObject == children[i]) {
		    previousUIObject = null;
		}
	    }
	}
    }

    /**
     * An empty message is shown as a single space so the label keeps its height. paintImmediately
     * repaints the label area at once instead of waiting for a later paint.
     */
    private void showStatusMessage(String message) {
        if (message.length() > 0) {
            statusLabel_.setText(message);
        }
        else {
            statusLabel_.setText(" ");
        }
        statusPanel_.paintImmediately(statusLabel_.getBounds());
    }

    public static int getWindowCount() {
	return windowCount;
    }

    private class RunnableStatus implements Runnable {
	private String statusMessage = null;

	public void setStatusMessage(String statusMessage) {
	    this.statusMessage = statusMessage;
	}

	public void run() {
	    showStatusMessage(this.statusMessage);
	}
    }

    RunnableStatus runnableStatus = new RunnableStatus();

    /**
     * On the event thread the label is updated directly. On another thread, any exception while
     * waiting for the update is ignored.
     */
    public void showStatus(final String statusMessage) {

	// Off the event thread this waits for a runnable of its own to run on it.
	if (SwingUtilities.isEventDispatchThread()) {
	    showStatusMessage(statusMessage);
	}
	else {
	    RunnableStatus status = new RunnableStatus();
	    status.setStatusMessage(statusMessage);

	    try {
		SwingUtilities.invokeAndWait(status);
	    }
	    catch (Exception e) {}
	}
    }

    /**
     * Reuses CloseAction with a synthetic event, so a close requested from code follows the same
     * last-window and teardown path.
     */
    public void closeWindow() {
	ActionEvent new_event = new ActionEvent(this, ActionEvent.ACTION_FIRST, "dummy event");
	closeAction.actionPerformed(new_event);
    }

    /**
     * Opens a new window rooted at a storage or media object marked as launched from a wizard. Any
     * other application name opens nothing.
     */
    public void startApp(String appName) {
	NBEObject tempObject = null;
	if (appName.equals(vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management)) {
	    tempObject = new NBEStorageObject(this);
	    ((NBEStorageObject)tempObject).setLaunchedFromWizard(true);
	}
	else if (appName.equals(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management)) {
	    tempObject = new NBEMediaObject(this);
	    ((NBEMediaObject)tempObject).setLaunchedFromWizard(true);
	}

	if (tempObject != null) {
	    NBEFrame nbeFrame =
		    new NBEFrame(mainSR_, tempObject, serverName, adminAllowed_, true);
	    nbeFrame.setTreeTitle(serverType_);
	    nbeFrame.setVisible(true);
	}
    }

    public Object getExportSelection()
    {
      return exportable_;
    }

    /**
     * Back/forward history of selected nodes, with listPos as the cursor. Entries after the cursor
     * form the forward part and are dropped when a new node is added, and after clearList the
     * cursor is -1 until the next addNode.
     */
    private static class NodeList extends LinkedList {

        int listPos;
	private final NBEMain owner;

        public NodeList(NBEMain owner, CommonTreeNode node) {
	    this.owner = owner;
            listPos = 0;
            add(node);
        }

        public CommonTreeNode goBackward() {
            CommonTreeNode node = null;
            if (listPos > 0) {
                node = (CommonTreeNode)get(--listPos);
            }
            return node;

        }

        public CommonTreeNode goForward() {
            CommonTreeNode node = null;
            if (listPos < size() - 1) {
                node = (CommonTreeNode)get(++listPos);
            }
            return node;
        }

        /**
         * Ignores a node that equals the one at the cursor; otherwise it advances the cursor and
         * appends or overwrites there. For example, [A, B, C, E] with listPos 1 and new node D
         * gives set(2, D) and removeRange(3, 4), leaving [A, B, D] with listPos 2.
         */
        public boolean addNode(CommonTreeNode node) {
            boolean added = false;
            if (listPos < 0) {
                add(node);
                listPos = 0;
            }
            else if (get(listPos) != node) {
                listPos++;
                int size = size();
                if (listPos >= size) {
                    add(node);
                }
		else {
                    set(listPos, node);
                    removeRange(listPos + 1, size);
                }
                added = true;
            }
            return added;
        }
        
        /**
         * Removes every occurrence and moves the cursor back one for each removed entry at or
         * before it. For example, [A, B, A, C] with listPos 3, removing A, gives [B, C] with
         * listPos 1.
         */
        public void removeNode(CommonTreeNode node) {
            int i = indexOf(node);

            while (i != -1) {
                if (i <= listPos)
                    listPos--;
                remove(i);
                i = indexOf(node);
            }
        }

        public void clearList() {
            clear();
            listPos = -1;
        }

        public boolean canGoForward() {
            return listPos < (size() - 1);
        }

        public boolean canGoBackward() {
            return listPos != 0;
        }
    }

    /**
     * Moves the history cursor back and selects that node with ignoreSelection_ set, so the
     * resulting selection adds no entry. Forward is then enabled because an entry now lies ahead.
     */
    private static class BackAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private BackAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    CommonTreeNode backNode = owner.nodeList_.goBackward();
	    if (backNode != null) {
		owner.ignoreSelection_ = true;
		owner.nbeTree_.selectNode(backNode);
	    }
	    owner.backAction.setEnabled(owner.nodeList_.canGoBackward());
	    owner.forwardAction.setEnabled(true);
	}
    }

    /**
     * Mirror of BackAction: moves the cursor forward, selects that node without a new history
     * entry, and enables back.
     */
    private static class ForwardAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private ForwardAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    CommonTreeNode forwardNode = owner.nodeList_.goForward();
	    if (forwardNode != null) {
		owner.ignoreSelection_ = true;
		owner.nbeTree_.selectNode(forwardNode);
	    }
	    owner.backAction.setEnabled(true);
	    owner.forwardAction.setEnabled(owner.nodeList_.canGoForward());
	}
    }

    private static class HideShowTreeAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private HideShowTreeAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
  	    owner.collapseExpandDivider();
	}
    }

    /**
     * Selects the parent through the tree, so the move goes through normal selection handling and
     * adds a history entry.
     */
    private static class UpOneLevelAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private UpOneLevelAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    CommonTreeNode node = owner.nbeTree_.getSelectedNode();

	    if (node != null) {
		CommonTreeNode parent = node.getParent();

		if (parent != null) {
		    owner.nbeTree_.selectNode(parent);
		}
	    }
	}
    }

    /**
     * Built on the first About request and reused afterwards.
     */
    private AboutDialog aboutDlg = null;

    private static class AboutAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private AboutAction(NBEMain owner)
	{
	    this.owner = owner;
	}

        /**
         * Builds a path relative to the INSTALL_PATH option from NbjConfig, using forward slashes
         * when the file separator is '/' and backslashes otherwise. It returns null when the
         * option is not set.
         */
        private String getThirdPartyCopyrightFileName () {
           String install_path = "";
           NbjConfig configMgr = null;
           String cpr_filename = "";

           configMgr = NbjConfig.getInstance();

           install_path = configMgr.getOptionValue("INSTALL_PATH");

           if(install_path == null)
              return null;

           if("/".equals(System.getProperty("file.separator"))) {
               /*at Unix platform*/

              cpr_filename = install_path+"/../share/"+"tpc_Console.txt";

           }
           else { /*at windows platform*/

              cpr_filename = install_path+"\\..\\NetBackup\\share\\"+"tpc_Console.txt";

           }
           return cpr_filename ;
        }

	public void actionPerformed(ActionEvent event)
	{
	    if (owner.aboutDlg == null) {
		String expirationStr = null;
		try {
		    // Integer.MAX_VALUE means no expiration; any other value is in seconds, so 1000
		    // becomes 1000000 ms before the Date is built. A failure only leaves the expiration
		    // text out.
		    long expirationTime = MOM.getSoftwareExpiration();
		    if (expirationTime != Integer.MAX_VALUE) {
			// Convert seconds to millisecs. and instantiate Date:
			Date expirationDate = new Date((long)expirationTime*1000);
			expirationStr = expirationDate.toString();
		    }
		} catch (Exception jcase) {
		    System.out.println("Processing of expiration date failed: ");
		    jcase.printStackTrace();
		}
		if (expirationStr != null)
		    expirationStr = "Expiration date: " + expirationStr;

		String versionStr =
		    vrts.nbu.LocalizedConstants.ST_Version + " " + "4.5GA";

		owner.aboutDlg =
		    new AboutDialog(owner.getFrame(),
			    vrts.nbu.LocalizedConstants.ST_About_NetBackup_Administration,
			    "VERITAS NetBackup",
			    "Administration Console",
			    versionStr,
			    "1993", "2002", getThirdPartyCopyrightFileName(), expirationStr);
	    }
	    owner.aboutDlg.setVisible(true);
	}
    }

    /**
     * Detaches the item listener first so removing nodes triggers no selection handling. It then
     * removes everything under the root, removes the root itself, and clears the root's user
     * object.
     */
    private void clearTree() {
        CommonTreeNode node = nbeTree_.getRoot();
        nbeTree_.removeItemListener(this);
        removeAllChildren(node);
        nbeTree_.remove(node);
        node.setUserObject(null);
    }

    private static class CloseAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private CloseAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	/**
	 * Decrements the shared count under its lock, so of two windows closing together only the one
	 * that reaches zero exits. Any other window tears down its tree, menus and references and then
	 * disposes its frame.
	 */
	public void actionPerformed(ActionEvent event)
	{
	    boolean lastWindow = false;

	    {
		synchronized (windowCountLock) {
		    if (--windowCount <= 0) {
			lastWindow = true;
		    }
		}
	    }

	    if (lastWindow) {
		JavaPresentationLayer.exitApplication();
	    }
	    else {
		UIObject currentObject =
		    (UIObject)owner.nbeTree_.
		    getRoot().getUserObject();

		// The frame is read here, before myFrame is cleared below.
		Frame frame = owner.getFrame();
		if (frame instanceof NBEFrame) {
		    ((NBEFrame)frame).closeThisWindow();
		}
		// The root object is closed before the tree is cleared, while it is still linked to its
		// nodes.
		currentObject.close();
		owner.clearTree();
		owner.showComponent(null);
		frame.setVisible(false);

		owner.fileMenu_.removeAll();
		owner.editMenu_.removeAll();
		owner.viewMenu_.removeAll();
		owner.actionMenu_.removeAll();
		owner.helpMenu_.removeAll();

		owner.fileMenu_ = null;
		owner.editMenu_ = null;
		owner.viewMenu_= null;
		owner.actionMenu_ = null;
		owner.helpMenu_ = null;

		owner.myFrame = null;
		owner.nodeList_.clearList();
		owner.nodeList_ = null;
		owner.previousUIObject = null;
		// Must run before nbeTree_ is set to null, since it needs the tree.
		owner.popupMenu_.disarmMouse(owner.nbeTree_);
		owner.nbeTree_ = null;
		owner.nbeRoot_ = null;
		frame.dispose();
	    }
	}
    }

    /**
     * Opens another window whose panel gets a copy of the selected node's object as its root, with
     * this panel's server request, name and admin flag, and titles it with this panel's server
     * type.
     */
    private static class NewWindowAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private NewWindowAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    CommonTreeNode node = owner.nbeTree_.getSelectedNode();
	    UIObject uiObject = (UIObject)node.getUserObject();
	    NBEFrame nbeFrame =
		new NBEFrame(owner.mainSR_, uiObject, owner.serverName, owner.adminAllowed_);
	    nbeFrame.setTreeTitle(owner.serverType_);
	    nbeFrame.setVisible(true);
	}
    }

    private static class ChangeServerAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private ChangeServerAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    owner.changeServerConnection();
	}
    }

    /**
     * Copies the View checkbox state into toolBarVisible_ and applies it to the base toolbar and
     * the current app toolbar.
     */
    private static class ShowToolBarAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private ShowToolBarAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    owner.toolBarVisible_ = owner.showToolBars_.isSelected();
	    owner.toolbar_.setVisible(owner.toolBarVisible_);
	    owner.toolbar_.invalidate();
	    if (owner.appToolBar_ != null) {
		owner.appToolBar_.setVisible(owner.toolBarVisible_);
		owner.appToolBar_.invalidate();
	    }
	}
    }
    
    /**
     * The dialog is built with this panel on first use and reused afterwards.
     */
    private static class LicenseKeyAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private LicenseKeyAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    if (owner.licenseKeyDialog == null) {
		owner.licenseKeyDialog = new
        	    LicenseKeyDialog(owner);
	    }
	    owner.licenseKeyDialog.setVisible(true);
	}
    }

    AdjustTZDlg adjustTZDlg = null;

    static {
	// Fills the labels by host type index when the class loads. An exception leaves the remaining
	// entries null.
	try {
	    HOST_TYPE_STRINGS[0] = LB_Master_Server;
	    HOST_TYPE_STRINGS[1] = LB_Media_Server;
	    HOST_TYPE_STRINGS[2] = LB_Client;
	    HOST_TYPE_STRINGS[3] = LB_BackupExec;
	}
	catch(Exception e) {}
    }

    private static class AdjustTimezoneAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private AdjustTimezoneAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    if (owner.adjustTZDlg == null) {
		owner.adjustTZDlg = new
        	    AdjustTZDlg(owner.getFrame(), true);
	    }
	    owner.adjustTZDlg.setVisible(true);
	}
    }

    /**
     * Uses help file 2 when mainSR_.getDC() is set and 0 otherwise. The selected node's object
     * shows its own topic, and only with no selection or no object does the general Help topic
     * open.
     */
    private static class HelpAction extends CommonAbstractAction
    {
	private final NBEMain owner;

	private HelpAction(NBEMain owner)
	{
	    this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
	    CommonTreeNode node = owner.nbeTree_.getSelectedNode();
	    String helpTopic = "Help";
	    int helpFileId = 0;
	    Window window = Util.getWindow(owner);
	    if (owner.mainSR_.getDC()) {
		helpFileId = 2;
	    }
	    if (node != null) {
		UIObject uiObject = (UIObject)node.getUserObject();
		if (uiObject != null) {
		    uiObject.showHelpTopic(helpFileId, window);
		    return;
		}
	    }
	    Util.showHelpTopic(helpFileId, helpTopic, true, window); 
	}
    }

    /**
     * Stacks three labels in one column, anchored at the top left: the source object, the error
     * text and the log pointer. setDetails refreshes the first two when the panel is reused.
     */
    private static class ErrorPanel extends JPanel {
 
	CommonLabel suspectLB = null;
	CommonLabel errorMsgLB = null;
	CommonLabel seeLogLB = null;
	private final NBEMain owner;
	 
	public ErrorPanel(NBEMain owner, UIObject source, String msg) {
	    this.owner = owner;
	    GridBagLayout gridBag = new GridBagLayout();
	    setLayout(gridBag);
	    GridBagConstraints gbc =
		new GridBagConstraints();

	    suspectLB = new CommonLabel();
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.gridx = 0;
	    gridBag.setConstraints(suspectLB, gbc);
	    add(suspectLB);

	    errorMsgLB = new CommonLabel();
	    gridBag.setConstraints(errorMsgLB, gbc);
	    add(errorMsgLB);

	    seeLogLB = new CommonLabel(LB_See_Log);
	    gridBag.setConstraints(seeLogLB, gbc);
	    add(seeLogLB);

	    setDetails(source, msg);
	}

	/**
	 * Formats the object's display name and the exception text into the two label formats.
	 */
	public void setDetails(UIObject source, String msg) {
	    suspectLB.setText(
		    Util.format(FMT_Get_Display_Error_Source,
			source.getDisplayName()));
	    errorMsgLB.setText(
		    Util.format(FMT_Get_Display_Error_Msg,
			msg));
	}

	boolean frameAdjusted = false;

        /**
         * On the first addNotify only, grows the size taken before the call by the border insets.
         * For example, a 300x100 size with 5-pixel insets on every side becomes 310x110.
         */
        public void addNotify() {
            java.awt.Dimension d = getSize();
            super.addNotify();
            if (frameAdjusted)
		return;
            frameAdjusted = true;
            java.awt.Insets insets = getInsets();
            setSize(insets.left + insets.right + d.width,
                    insets.top + insets.bottom + d.height);
        } // addNotify

    }
}
