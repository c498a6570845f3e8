/*
 * Builds and drives the backup policy screen: a menu bar and tool bar, a tree on the left and a
 * display table on the right. In NBE mode the menu bar and tool bar are not placed here but handed
 * out through getJMenuBar and getJToolBar. Data flows from the BackupPoliciesModel into the view
 * through the model listener callbacks near the end, which add, change or remove tree nodes and
 * table rows, with treeNodes mapping each data node to its tree node. Selection flows the other
 * way: tree and table item events, and mouse presses that move the view focus, end in
 * setSelectedNode and setSelectedTreeNode, which fire property changes the operation adapters
 * listen to. When an adapter's command fires, it asks getActiveNode for the target nodes and hands
 * them, with the manager, to the first node's operation method. In NBE mode the model is opened in
 * the constructor but attached and loaded only once the panel is showing and has a parent.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonToolBarTool;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.Preferences;
import vrts.common.utilities.PreferencesDialog;
import vrts.common.utilities.PreferencesEvent;
import vrts.common.utilities.PreferencesListener;
import vrts.common.utilities.RenderableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.ToolBarVisibility;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.NBUHelpConstants;

/**
 * <code>BackupPoliciesPanel</code> is a visual representation of the graphical
 * user interface comprised of a menu bar, tool bar, and two panels implemented
 * as a split pane. One panel contains a tree representing the Windows Explorer
 * type view of the scheduled backups and the other panel contains a table that
 * is displayed in two different modes. When no items are selected in the tree,
 * the table displays the list of Backup Policies. When an item is selected in
 * the tree, the table displays the schedules associated with that Backup
 * Policy.
 */

public class BackupPoliciesPanel extends javax.swing.JPanel
        implements BackupPolicyOperations, PreferencesListener, LocalizedString,
        CommonTreeNodeLoader, ExtendedModelListener, BackupPoliciesView,
        OperationConsumer, NBUHelpConstants, Exportable {

    /**
     * Debug level that gates the routine trace messages written through debugPrintln;
     * TIMING_DEBUG_LEVEL gates only the start and end messages of loadModelData.
     */
    public static int DEBUG_LEVEL = 8;
    public static int TIMING_DEBUG_LEVEL = 8192;

    /**
     * The default height of the <code>BackupPoliciesPanel</code> in pixels.
     */
    public final static int HEIGHT = 550;

    /**
     * The default width of the <code>BackupPoliciesPanel</code> in pixels.
     */
    public final static int WIDTH = 800;

    /**
     * The default width of the <code>BackupPoliciesPanel</code> tree area in
     * pixels.
     */
    public final static int TREE_WIDTH = 266;

    /**
     * Property name for the selected tree node.
     */
    public static final String SELECTED_TREE_NODE_PROPERTY = "selectedTreeNode";

    /**
     * Property name for a selected node.
     */
    public static final String SELECTED_NODE_PROPERTY = "selectedNode";

    /**
     * Property name for a view focus.
     */
    public static final String VIEW_FOCUS_PROPERTY = "viewFocus";

    /**
     * Property name for a node's state.
     */
    public static final String NODE_STATE_PROPERTY = "nodeState";

    /**
     * Action command that getSelectedNode(ActionEvent) compares against to decide that the tree's
     * selected node, rather than the table selection, is the operation target.
     */
    static final String TREE_MENU_COMMAND = "Tree Menu Command";

    /**
     * The backup policies manager.
     */
    BackupPoliciesManager manager = null;

    /**
     * The UI argument supplier providing arguments.
     */
    UIArgumentSupplier argumentSupplier = null;

    /**
     * The backup policies application data model.
     */
    private BackupPoliciesModel model = null;

    /**
     * A map between node base data objects and the trees' UI equivalent.
     */
    private HashMap treeNodes = new HashMap();

    /**
     * The frame that contains this panel.
     */
    private Frame privateFrame = null;

    /**
     * Set by the constructor only when the NBE flag is on; it stays null otherwise, so getJMenuBar
     * returns null for standalone and MoM panels.
     */
    private JMenuBar jMenuBar;

    /**
     * Whether this panel is being managed by an
     * <code>BackupPolicyMgmtMoMPanel</code>.
     */
    boolean isMoM = false;

    /**
     * Whether this panel is being managed by an
     * <code>BackupPolicyMgmtNBEPanel</code>.
     */
    boolean isNBE = false;

    /**
     * Whether the application data has been opened for this panel.
     */
    private boolean appOpen = false;

    /**
     * The currently selected Backup Policy node.
     */
    private BackupPolicyNode[] selectedNode = null;

    /**
     * The currently selected Tree node.
     */
    private BackupPolicyNode selectedTreeNode = null;

    /**
     * The component currently on focus.
     */
    private Component viewFocus = null;

    /**
     * Defines the user's application preferences.
     */
    private Preferences preferences;

    /**
     * One instance shared by all panels, used only to route errorPrintln messages and NBE help
     * requests.
     */
    private static BackupPolicyObject translator = new BackupPolicyObject();

    /*
     * Menu and Tool Bar Actions
     */
    private HelpAdapter helpAdapter = new HelpAdapter(this);
    /**
     * Each adapter from here down to copyAdapter, the dispatcher aside, is one instance shared by
     * every menu, popup and tool bar entry built for its operation, and the constructor registers
     * it as a property change listener of this panel.
     */
    private ManualBackupAdapter manualBackupAdapter = new ManualBackupAdapter(
            this);
    private ActivateAdapter activateAdapter = new ActivateAdapter(this);
    private DeactivateAdapter deactivateAdapter = new DeactivateAdapter(this);
    private InstallSoftwareAdapter installSoftwareAdapter = new InstallSoftwareAdapter(
            this);
    private ChangePropertiesAdapter changePropertiesAdapter = new ChangePropertiesAdapter(
            this);
    private RefreshAdapter refreshAdapter = new RefreshAdapter(this);
    private DeleteAdapter deleteAdapter = new DeleteAdapter(this);
    private NewAdapter newAdapter = new NewAdapter(this);
    private InsertAdapter insertAdapter = new InsertAdapter(this);
    private ChangeAdapter changeAdapter = new ChangeAdapter(this);
    /**
     * Created by addEventDispatchers during construction; triggerDoubleClickOperation uses it to
     * send a change action without any menu item or button.
     */
    private EventDispatcher changeEventDispatcher;
    private CopyAdapter copyAdapter = new CopyAdapter(this);
    /**
     * These two listen to this panel's own property changes: one reacts to view focus moves, the
     * other to tree selection changes that affect exporting.
     */
    private ViewFocusPropertyAdapter viewFocusPropertyAdapter = new ViewFocusPropertyAdapter();
    private ExportPropertyAdapter exportPropertyAdapter = new ExportPropertyAdapter();

    /*
     * Adapters only created when not running under NBE.
     */
    private ExitAdapter exitAdapter = null;
    private AboutAdapter aboutAdapter = null;
    /**
     * These stay null in NBE mode, and include and exclude also stay null unless the MoM flag is
     * set, so code that uses them must run only in those modes; the menu and popup builders check
     * the same flags.
     */
    private AppendMasterServerAdapter appendMasterServerAdapter = null;
    private PreferencesAdapter preferencesAdapter = null;
    private ExcludeAdapter excludeAdapter = null;
    private IncludeAdapter includeAdapter = null;

    /*
     * Tree and View Panel Listeners
     */

    private TreeSelectionAdapter treeSelectionAdapter = new TreeSelectionAdapter();
    /**
     * These two turn tree and table item events into selection updates and double click handling.
     */
    private DisplaySelectionAdapter displaySelectionAdapter = new DisplaySelectionAdapter();

    /**
     * Mouse listener added to both the tree and the table so that a press on either one moves the
     * view focus to it.
     */
    private ViewFocusChangeAdapter viewFocusChangeAdapter = new ViewFocusChangeAdapter(
            this);

    /*
     * Property change management.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * <code>BackupPoliciesPanel</code> constructor. Creates a
     * <code>BackupPoliciesPanel</code>, for a given
     * <code>BackupPoliciesManager</code>, with the given
     * <code>UIArgumentSupplier</code>. Also specifies whether this panel is
     * managed by an <code>BackupPolicyMgmtMoMPanel</code>, or
     * <code>BackupPolicyMgmtNBEPanel</code>. For NBE the model is opened here
     * and loaded once the panel is showing.
     *
     * @param manager           the <code>BackupPoliciesManager</code> that will
     *                          handle requests.
     * @param argumentSupplier  the supplier of arguments to this panel.
     * @param isMoM             <code>true</code> if this panel is managed by a
     *                          <code>BackupPolicyMgmtMoMPanel</code>.
     * @param isNBE             <code>true</code> if this panel is managed by a
     *                          <code>BackupPolicyMgmtNBEPanel</code>.
     * @see BackupPoliciesModel#getModel
     * @see BackupPolicyNode
     * @see UIArgumentSupplier
     */
    public BackupPoliciesPanel(BackupPoliciesManager manager,
            UIArgumentSupplier argumentSupplier, boolean isMoM, boolean isNBE) {
        // Construction order matters: the flags are stored before any builder runs because every
        // builder branches on isNBE and isMoM, and the adapters that exist only outside NBE are
        // created before the menu and tool bar that reference them.
        super();

        this.manager = manager;
        this.argumentSupplier = argumentSupplier;

        this.isMoM = isMoM;
        this.isNBE = isNBE;

        // Replaced by the MoM tree title only when the MoM flag is set and the NBE flag is not.
        String title = LocalizedString.TREE_TITLE; // default = NBE (single
        // server)

        setLayout(new BorderLayout(0, 0));

        /*
         * Get adapters for Menu or toolBar.
         */
        if (!(isNBE)) {
            // Preferences exist only outside NBE; buildToolBar reads the tool size from them,
            // which works because the tool bar is built only in that same case.
            preferences = new Preferences();
            preferencesAdapter = new PreferencesAdapter(this);
            exitAdapter = new ExitAdapter();
            appendMasterServerAdapter = new AppendMasterServerAdapter(this);
            aboutAdapter = new AboutAdapter(this);
            if (isMoM) {
                includeAdapter = new IncludeAdapter(this);
                excludeAdapter = new ExcludeAdapter(this);
                title = MOM.getTreeTitle();
            }
        }

        /*
         * Create the menu bar; for NBE it is handed out through getJMenuBar().
         */
        if (!(isNBE)) {
            // Outside NBE the menu bar sits at the top of this panel; in NBE it is kept in
            // jMenuBar for the host to place.
            add("North", buildMenuBar());
        } else {
            jMenuBar = buildJMenuBar(); // set jMenuBar for NBE
        }

        /*
         * Panel to host the tool bar and main panel, which is a split panel
         */

        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));

        add("Center", mainPanel);
        // The dispatcher must exist before any double click can reach triggerDoubleClickOperation.
        addEventDispatchers();
        /*
         * Panel to host the menu, tool bar and host panel
         */
        if (!(isNBE)) {
            // toolPanel, toolbar and later hostPanel exist only outside NBE; in NBE a plain
            // JToolBar is built instead and exposed through getJToolBar.
            toolPanel = new JPanel();
            toolPanel.setLayout(new BorderLayout(0, 0));

            mainPanel.add("North", toolPanel);

            toolbar = buildToolBar();
            toolPanel.add("North", toolbar);
        } else {
            jToolBar = buildJToolBar(); // set jToolBar for NBE
        }
        // Any failure from here on is printed to standard output and construction continues, so
        // the panel can end up without a tree, table, popups or listeners; the NBE startup task is
        // still queued after the catch blocks.
        try {
            /*
             * if not MOM build a host panel otherwise leave null.
             */
            if (!(isMoM) && !(isNBE)) {

                // The host panel is built only in the standalone case, after toolPanel exists. It
                // starts disabled and addNodeToView enables it once a root node is shown; until
                // then AppendMasterServerAdapter ignores its commands.
                hostPanel = buildHostPanel(argumentSupplier.getServerName());
                toolPanel.add("South", hostPanel);
                hostPanel.setEnabled(false);
            }

            Debug.println("making splitter");

            splitterPanel = CommonSplitterPane.getInstance(0, false);
            mainPanel.add("Center", splitterPanel.getPane());

            Debug.println("making tree");
            tree = CommonTree.getInstance();
            tree.addTreeTitleBar(title);
            tree.setPreferredSize(new Dimension(TREE_WIDTH, HEIGHT));
            tree.setBackground(java.awt.Color.white);
            // In NBE the root gets no expand handle; addNodeToView also makes each root tree node
            // non-collapsible in that mode.
            if (isNBE) {
                // just show explorer bar, do not show root handle
                tree.setShowsRootHandles(false);
            }
            splitterPanel.setLeftComponent(tree);

            Debug.println("added tree");

            // The display panel is built with this panel as its owner, before the popups are armed
            // on it.
            display = new BackupPoliciesDisplayPanel(this);

            splitterPanel.setRightComponent(display);

            // Each popup gets its own set of menu items, built with the tree flag true for the
            // tree popup and false for the table popup.
            buildTreePopupMenu().armMouse(tree);
            buildTablePopupMenu().armMouse(display);

            /*
             * Register listeners
             */
            tree.addItemListener(treeSelectionAdapter);
            // Item events from the tree and the table both end in setSelectedNode, while mouse
            // presses on either move the view focus.
            display.addItemListener(displaySelectionAdapter);
            viewFocusChangeAdapter.registerFocusChangeListener(tree);
            viewFocusChangeAdapter.registerFocusChangeListener(display);

            /*
             * These adapters are notified of the property changes of this panel so that
             * they can update the state of their operations.
             */
            this.addPropertyChangeListener(newAdapter);
            // The listeners are registered before the setSelectedNode call at the end of this
            // block, so that call's property change events reach every adapter and give each its
            // initial state.
            this.addPropertyChangeListener(insertAdapter);
            this.addPropertyChangeListener(deleteAdapter);
            this.addPropertyChangeListener(changeAdapter);
            this.addPropertyChangeListener(copyAdapter);
            this.addPropertyChangeListener(refreshAdapter);
            this.addPropertyChangeListener(manualBackupAdapter);
            this.addPropertyChangeListener(activateAdapter);
            this.addPropertyChangeListener(deactivateAdapter);
            this.addPropertyChangeListener(installSoftwareAdapter);
            this.addPropertyChangeListener(changePropertiesAdapter);
            this.addPropertyChangeListener(viewFocusPropertyAdapter);
            this.addPropertyChangeListener(exportPropertyAdapter);

            // The append, include and exclude adapters exist only in the modes checked here, so
            // they are registered only in those modes.
            if (!(isNBE)) {
                this.addPropertyChangeListener(appendMasterServerAdapter);
                preferences.setStatusBarVisibility(false);
                if (isMoM) {
                    this.addPropertyChangeListener(includeAdapter);
                    this.addPropertyChangeListener(excludeAdapter);
                }
            }

            /*
             * Set the tree, table and actions to their initial states.
             */
            setSelectedNode((CommonTreeNode) null);
        } catch (ClassNotFoundException e) {
            System.out.println(e);
        } catch (IllegalAccessException e) {
            System.out.println(e);
        } catch (InstantiationException e) {
            System.out.println(e);
        } catch (Exception e) {
            System.out.println("Exception: " + e);
        }

        // Only NBE panels load themselves; in the other modes this panel does not open or load the
        // model on its own, and openModel, attachToModel and loadModelData are package-visible for
        // that.
        if (isNBE) {
            queueStartupTask();
        }

    }

    /**
     * Opens the model and marks the app open at once, then installs a hierarchy listener that
     * waits for the panel to become showing before attaching and loading. The load is posted with
     * invokeLater so tree nodes are added on the event dispatch thread. If the posted task finds
     * no parent yet, it stores itself back and the next showing change posts it again; once it
     * runs with a parent it removes the listener, and it skips startApp if closeApp cleared the
     * open flag in between.
     */
    private void queueStartupTask() {
        openModel();
        setAppOpen(true);
        class StartupTask implements HierarchyListener {

            /**
             * Holds the finisher while it waits to be posted; it is set to null once posted so
             * later hierarchy events cannot post it twice.
             */
            private Runnable queuedTask = null;

            class StartupFinisher implements Runnable {

                public void run() { // executed on AWT event queue
                    if ((BackupPoliciesPanel.this.getParent()) != null) {
                        // This.parent is set.
                        BackupPoliciesPanel.this
                                .removeHierarchyListener((HierarchyListener) StartupTask.this);
                        if (BackupPoliciesPanel.this.isAppOpen()) {
                            BackupPoliciesPanel.this.startApp();
                        }
                    } else {
                        // No parent yet: re-arm so a later SHOWING_CHANGED event posts this
                        // finisher again.
                        StartupTask.this.queuedTask = this;
                    }
                }
            }

            StartupTask() {
                queuedTask = new StartupFinisher();
            }

            /**
             * Reacts only to events that report a showing change while the panel is showing;
             * hiding and other hierarchy changes are ignored.
             */
            public void hierarchyChanged(HierarchyEvent ev) {
                if (((ev.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0L)
                        && BackupPoliciesPanel.this.isShowing()) {
                    if (queuedTask != null) {
                        /*
                         * Delay call to this method. The call to loadModelData adds
                         * elements to a JTree, which should be done on the
                         * event-dispatching thread.
                         */
                        Runnable r = queuedTask;
                        queuedTask = null;
                        SwingUtilities.invokeLater(r);
                    }
                }
            }
        }
        addHierarchyListener(new StartupTask());
    }

    /**
     * The listener is attached before the data is loaded so that model callbacks raised during
     * loading reach this panel.
     */
    private void startApp() {
        attachToModel();
        loadModelData();
    }

    void setAppOpen(boolean isOpen) {
        this.appOpen = isOpen;
    }

    boolean isAppOpen() {
        return this.appOpen;
    }

    /**
     * Get the <code>BackupPoliciesModel<code> for this panel.
     */
    BackupPoliciesModel getModel() {
        // Fetches the model for the supplier's server on first use and caches it; detachFromModel
        // clears the cache, so the next call fetches again.
        if (model == null) {
            model = BackupPoliciesModel.getModel(argumentSupplier
                    .getServerName());
        }
        return model;
    }

    /**
     * Same lookup as getModel without returning the model; the assignment is done under the
     * panel's lock, which attachToModel and detachFromModel also take.
     */
    void openModel() {
        if (model == null) {
            synchronized (this) {
                model = BackupPoliciesModel.getModel(argumentSupplier
                        .getServerName());
            }
        }
    }

    /**
     * Does nothing while no model is held; with a model, this panel starts receiving its listener
     * callbacks.
     */
    void attachToModel() {
        synchronized (this) {
            if (this.model != null) {
                this.model.addModelListener(this);
            }
        }
    }

    /**
     * Stops model callbacks first, then clears the selection, table and tree, and drops the model
     * reference so a later getModel or openModel fetches it anew. Does nothing when no model is
     * held.
     */
    void detachFromModel() {
        synchronized (this) {
            if (this.model != null) {
                this.model.removeModelListener(this);
                this.removeAllNodesFromView();
                this.model = null; // to clean up the model
            }
        }
    }

    /**
     * Clearing the open flag also stops a still pending NBE startup task from calling startApp.
     */
    void closeApp() {
        detachFromModel();
        setAppOpen(false);
    }

    private void closeAppRemoveListeners() {
        this.removePropertyChangeListener(exportPropertyAdapter);
    }

    /**
     * Two paths: if the model already holds a root, the tree is rebuilt from it; otherwise a new
     * root is created, stored in the model and asked to load its children. Either way the root is
     * expanded afterwards, which does nothing if it has no tree node yet. With no model only an
     * error is logged.
     */
    void loadModelData() {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL,
                    "loadModelData(): start");
        }
        if (model != null) {

            /*
             * Load the data model into the Java Swing UI component.
             */
            BackupPolicyParentNode rootNode = model.getRootNode();
            if (rootNode != null) {
                /*
                 * The model has already been populated.
                 */
                this.addNodeAndChildrenToView(rootNode);
            } else {
                // The root kind depends on the flags: only a MoM panel outside NBE gets a
                // ServerCollection; standalone and NBE panels, including an NBE panel with the MoM
                // flag set, get a ClassCollection for the supplier's server.
                String serverName = argumentSupplier.getServerName();

                if (isMoM && !(isNBE)) {
                    rootNode = new ServerCollection(serverName);
                } else {
                    rootNode = new ClassCollection(serverName);
                }

                /*
                 * The model and tree have not yet been populated so do it now.
                 */
                model.setRootNode(rootNode);
                // The root is stored in the model before its children load, so a later
                // loadModelData call on this model takes the first branch.
                this.loadData(rootNode);
            }

            // Expand the top-level node.
            this.expandNode(rootNode);
        } else {
            errorPrintln("Null data model.");
        }
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL,
                    "loadModelData(): end");
        }
    }

    /**
     * The dispatcher's action events go to changeAdapter, which is how a double click can trigger
     * the change operation.
     */
    private void addEventDispatchers() {
        changeEventDispatcher = new EventDispatcher(changeAdapter);
    }

    /**
     * <code>createClassMenu</code> builds the root level menu that anchors all
     * actions for the policy menu.
     * It is used directly by the <code>buildMenuBar</code> method.
     */
    private CommonMenu createClassMenu() {

        // The top menu is labelled MENU_ACTIONS under NBE and MENU_CLASS otherwise; the append and
        // exit entries, whose adapters exist only outside NBE, are added only in that case.
        CommonMenu classMenu = new CommonMenu(isNBE ? MENU_ACTIONS : // NBE
                MENU_CLASS // MOM
        );
        classMenu.add(this.getMenuItemActivate(false));
        classMenu.add(this.getMenuItemDeactivate(false));
        classMenu.add(this.getMenuItemManualBackup(false));
        classMenu.addSeparator();
        classMenu.add(this.getMenuItemInstallSoftware(false));
        classMenu.add(this.getMenuItemChangeProperties(false));

        if (!(isNBE)) {
            classMenu.addSeparator();
            classMenu.add(this.getMenuItemAppendMasterServer(false));
            classMenu.addSeparator();

            CommonMenuItem menuItem = new CommonMenuItem(MENU_EXIT);
            classMenu.add(menuItem);
            menuItem.addActionListener(exitAdapter);
        }

        return classMenu;
    }

    /**
     * <code>createEditMenu</code> builds the root level menu that anchors the
     * actions for editing the policy.
     * It is used directly by the <code>buildMenuBar</code> method.
     */
    private CommonMenu createEditMenu() {

        CommonMenu editMenu = new CommonMenu(MENU_EDIT);
        // All five edit items are built with the tree flag false, like every menu bar item; only
        // the tree popup passes true.
        editMenu.add(this.getMenuItemNew(false));
        editMenu.add(this.getMenuItemInsert(false));
        editMenu.add(this.getMenuItemDelete(false));
        editMenu.add(this.getMenuItemChange(false));
        editMenu.add(this.getMenuItemCopy(false));

        return editMenu;
    }

    /**
     * <code>createViewMenu</code> builds the root level menu that anchors the
     * actions that provide alternate views of policy information.
     * It is used directly by the <code>buildMenuBar</code> method.
     */
    private CommonMenu createViewMenu() {
        CommonMenu viewMenu = new CommonMenu(MENU_VIEW);

        // Preferences, and in MoM mode the ignore and recognize items, appear only outside NBE
        // because their adapters are null in NBE; refresh appears in all modes.
        if (!(isNBE)) {
            viewMenu.add(new ActionMenuItem(
                    MENU_PREFERENCES$, preferencesAdapter));
            viewMenu.addSeparator();

            if (isMoM) {
                viewMenu.add(this.getMenuItemIgnore(false));
                viewMenu.add(this.getMenuItemRecognize(false));
                viewMenu.addSeparator();
            }
        }

        viewMenu.add(this.getMenuItemRefresh(false));

        return viewMenu;
    }

    /**
     * <code>createHelpMenu</code> builds the root level menu that anchors the
     * help related actions for policy.
     * It is used directly by the <code>buildMenuBar</code> method.
     */
    private CommonMenu createHelpMenu() {
        CommonMenu helpMenu = new CommonMenu(MENU_HELP);

        // Help topics appear in every mode, but showHelp forwards the request only in NBE; About
        // is added only outside NBE.
        helpMenu.add(new ActionMenuItem(MENU_HELP_TOPICS, URLs.HELPS_GIF,
                helpAdapter));
        if (!(isNBE)) {
            helpMenu.addSeparator();
            helpMenu.add(new ActionMenuItem(MENU_ABOUT, aboutAdapter));
        }

        return helpMenu;
    }

    /**
     * <code>buildMenuBar</code> builds the menu bar for the policies interface.
     * This is the top-level menu near the top of the policy user interface.
     *
     * @return a menu bar for the policy user interface
     */
    private CommonMenuBar buildMenuBar() {
        // Each of the four menus is created fresh by its builder, so this bar shares no menu items
        // with any other bar or popup.
        CommonMenuBar menuBar = new CommonMenuBar();

        menuBar.add(this.createClassMenu());
        menuBar.add(this.createEditMenu());
        menuBar.add(this.createViewMenu());
        menuBar.add(this.createHelpMenu());
        return menuBar;
    }

    /**
     * build jMenuBar - same as for menuBar for NBE
     */
    private JMenuBar buildJMenuBar() {
        // Same four menus as buildMenuBar, but in a plain JMenuBar that the constructor keeps in
        // jMenuBar for NBE hosts.
        JMenuBar menuBar = new JMenuBar();

        menuBar.add(this.createClassMenu());
        menuBar.add(this.createEditMenu());
        menuBar.add(this.createViewMenu());
        menuBar.add(this.createHelpMenu());
        return menuBar;
    }

    /**
     * Returns menuBar
     */
    public JMenuBar getJMenuBar() {
        // Null unless the panel was built with the NBE flag.
        return jMenuBar;
    }

    /**
     * <code>buildTreePopupMenu</code> is used when the user right clicks on the
     * tree.
     *
     * @return a popup menu
     */

    private CommonPopupMenu buildTreePopupMenu() {
        return buildCommonPopupMenu(true);
    }

    private void addTreePopupViewMenu(CommonPopupMenu popupMenu) {

        CommonMenu viewMenu;

        popupMenu.addSeparator();
        popupMenu.add(viewMenu = new CommonMenu(MENU_VIEW));

        CommonMenuItem largeIconsMenuItem = new CommonMenuItem(
                MENU_LARGE_ICONS);
        largeIconsMenuItem.setActionCommand(TREE_MENU_COMMAND);
        viewMenu.add(largeIconsMenuItem);

        CommonMenuItem smallIconsMenuItem = new CommonMenuItem(
                MENU_SMALL_ICONS);
        smallIconsMenuItem.setActionCommand(TREE_MENU_COMMAND);
        viewMenu.add(smallIconsMenuItem);

        largeIconsMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                changeTreeImages(true);
            }
        });

        smallIconsMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                changeTreeImages(false);
            }
        });
    }

    /**
     * <code>buildTablePopupMenu</code> is used when the user right clicks on the
     * table.
     *
     * @return a popup menu
     */
    private CommonPopupMenu buildTablePopupMenu() {
        return buildCommonPopupMenu(false);
    }

    /**
     * The tree and table popups share this layout, and the flag is passed to every item factory
     * call. Ignore and recognize appear only for MoM outside NBE, and the append item only outside
     * NBE, matching the adapters that exist in those modes.
     */
    private CommonPopupMenu buildCommonPopupMenu(boolean isTreeMenu) {

        CommonPopupMenu popupMenu = new CommonPopupMenu();

        popupMenu.add(this.getMenuItemNew(isTreeMenu));
        popupMenu.add(this.getMenuItemInsert(isTreeMenu));
        popupMenu.add(this.getMenuItemDelete(isTreeMenu));
        popupMenu.add(this.getMenuItemChange(isTreeMenu));
        popupMenu.add(this.getMenuItemCopy(isTreeMenu));
        popupMenu.addSeparator();

        if (isMoM && !(isNBE)) {
            popupMenu.add(this.getMenuItemIgnore(isTreeMenu));
            popupMenu.add(this.getMenuItemRecognize(isTreeMenu));
            popupMenu.addSeparator();
        }

        popupMenu.add(this.getMenuItemRefresh(isTreeMenu));
        popupMenu.addSeparator();

        popupMenu.add(this.getMenuItemActivate(isTreeMenu));
        popupMenu.add(this.getMenuItemDeactivate(isTreeMenu));
        popupMenu.add(this.getMenuItemManualBackup(isTreeMenu));
        popupMenu.addSeparator();

        popupMenu.add(this.getMenuItemInstallSoftware(isTreeMenu));
        popupMenu.add(this.getMenuItemChangeProperties(isTreeMenu));

        if (!(isNBE)) {
            popupMenu.addSeparator();
            ActionMenuItem mi = this
                    .getMenuItemAppendMasterServer(isTreeMenu);
            popupMenu.add(mi);
            // Only the table popup's append item is kept, so AppendMasterServerAdapter can enable
            // it just when a ServerCollection is selected in the tree.
            if (!(isTreeMenu)) {
                /*
                 * tablePopup only.
                 */
                this.tablePopupMenuItemAppendMasterServer = mi;
            }
        }

        return popupMenu;
    }

    /**
     * MoM panels get the append text and icon, others the change master server text and icon, both
     * wired to the same adapter.
     */
    private ActionMenuItem getMenuItemAppendMasterServer(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(
                isMoM ? MOM.getAppendMenuText()
                        : MENU_CHANGE_MASTER_SERVER$,
                isMoM ? URLs.APPEND_SERVERS_GIF : URLs.MASTER_SERVERS_GIF,
                appendMasterServerAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemNew(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_NEW$, URLs.NEWS_GIF,
                newAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemInsert(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_INSERT$,
                URLs.INSERTS_GIF, insertAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemDelete(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_DELETE$, URLs.DELETES_GIF,
                deleteAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemChange(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_CHANGE$, URLs.CHANGES_GIF,
                changeAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemCopy(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_COPY$, URLs.COPYS_GIF,
                copyAdapter, isTreeMenu);
    }

    /**
     * Used only where the MoM flag is set, since excludeAdapter and includeAdapter are null
     * otherwise; ignore is wired to exclude and recognize to include.
     */
    private ActionMenuItem getMenuItemIgnore(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MOM.getIgnoreText(),
                excludeAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemRecognize(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MOM.getRecognizeText(),
                includeAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemRefresh(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_REFRESH,
                URLs.REFRESHS_GIF, refreshAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemManualBackup(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_MANUAL_BACKUP,
                manualBackupAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemActivate(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_ACTIVATE,
                activateAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemDeactivate(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_DEACTIVATE,
                deactivateAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemInstallSoftware(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_INSTALL_SOFTWARE,
                installSoftwareAdapter, isTreeMenu);
    }

    private ActionMenuItem getMenuItemChangeProperties(boolean isTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_PROPERTIES,
                changePropertiesAdapter, isTreeMenu);
    }

    /**
     * Built only for NBE and handed to the host through getJToolBar; null in the other modes.
     */
    private javax.swing.JToolBar jToolBar;

    /**
     * A single-size bar with new, insert, delete, change and copy, a spacer, then refresh; unlike
     * buildToolBar it has no help or append button and no size switching.
     */
    private JToolBar buildJToolBar() {
        JToolBar jToolBar = new JToolBar();

        Debug.println("making buttons for toolbar");
        ActionImageButton newButton = BaseMgmt.createImageButton(URLs.NEWS_GIF,
                newAdapter);
        ActionImageButton insertButton = BaseMgmt.createImageButton(
                URLs.INSERTS_GIF, insertAdapter);
        ActionImageButton deleteButton = BaseMgmt.createImageButton(
                URLs.DELETES_GIF, deleteAdapter);
        ActionImageButton changeButton = BaseMgmt.createImageButton(
                URLs.CHANGES_GIF, changeAdapter);
        ActionImageButton copyButton = BaseMgmt.createImageButton(
                URLs.COPYS_GIF, copyAdapter);
        ActionImageButton refreshButton = BaseMgmt.createImageButton(
                URLs.REFRESHS_GIF, refreshAdapter);
        Debug.println("done making buttons for toolbar");

        jToolBar.add(newButton);
        jToolBar.add(insertButton);
        jToolBar.add(deleteButton);
        jToolBar.add(changeButton);
        jToolBar.add(copyButton);
        BaseMgmt.addToolBarSpacer(jToolBar);
        jToolBar.add(refreshButton);
        return jToolBar;
    }

    /**
     * Returns jToolBar
     */
    public JToolBar getJToolBar() {
        return jToolBar;
    }

    /**
     * <code>buildToolBar</code> builds the tool bar for the policy interface.
     * The same actions from the menu are provided in the tool bar through
     * image buttons.
     * <p>
     * Notice that there are two buttons for each operation. One large and one
     * small. This allows the user to toggle between two sizes of buttons by
     * updating the <code>Preferences</code> object and having the
     * <code>preferencesChanged</code> method update the tool bar.
     *
     * @return a tool bar for the policies interface
     */
    private CommonToolBar buildToolBar() {
        Debug.println("making toolbar");
        CommonToolBar toolbar = new CommonToolBar();
        Debug.println("done making toolbar");

        ActionImageButton appendServerButtonL, appendServerButtonS;
        ActionImageButton newButtonL, newButtonS, insertButtonL, insertButtonS,
                deleteButtonL, deleteButtonS, changeButtonL, changeButtonS,
                copyButtonL, copyButtonS, refreshButtonL, refreshButtonS,
                helpButtonL, helpButtonS;

        Debug.println("making buttons for toolbar");
        // MoM panels start the bar with the append server tool and a spacer; this method runs only
        // outside NBE, where appendMasterServerAdapter exists.
        if (isMoM) {
            appendServerButtonL = new ActionImageButton(
                    URLs.APPEND_SERVERL_GIF, appendMasterServerAdapter);
            setButtonTooltip(appendServerButtonL,
                    BackupPolicyNode.getDefaultTooltip(APPEND_HOST));

            appendServerButtonS = new ActionImageButton(
                    URLs.APPEND_SERVERS_GIF, appendMasterServerAdapter);
            setButtonTooltip(appendServerButtonS,
                    BackupPolicyNode.getDefaultTooltip(APPEND_HOST));

            toolbar.addTool(new CommonToolBarTool(appendServerButtonS,
                    appendServerButtonL));
            toolbar.addSpacer(10);
        }

        newButtonL = new ActionImageButton(URLs.NEWL_GIF, newAdapter);
        newButtonS = new ActionImageButton(URLs.NEWS_GIF, newAdapter);

        insertButtonL = new ActionImageButton(URLs.INSERTL_GIF, insertAdapter);
        insertButtonS = new ActionImageButton(URLs.INSERTS_GIF, insertAdapter);

        deleteButtonL = new ActionImageButton(URLs.DELETEL_GIF, deleteAdapter);
        deleteButtonS = new ActionImageButton(URLs.DELETES_GIF, deleteAdapter);

        changeButtonL = new ActionImageButton(URLs.CHANGEL_GIF, changeAdapter);
        changeButtonS = new ActionImageButton(URLs.CHANGES_GIF, changeAdapter);

        copyButtonL = new ActionImageButton(URLs.COPYL_GIF, copyAdapter);
        copyButtonS = new ActionImageButton(URLs.COPYS_GIF, copyAdapter);

        refreshButtonL = new ActionImageButton(URLs.REFRESHL_GIF, refreshAdapter);
        refreshButtonS = new ActionImageButton(URLs.REFRESHS_GIF, refreshAdapter);

        // Only the append and help buttons get tooltips here, and only when getDefaultTooltip
        // returns non-null, since setButtonTooltip skips null text.
        helpButtonL = new ActionImageButton(URLs.HELPL_GIF, helpAdapter);
        setButtonTooltip(helpButtonL,
                BackupPolicyNode.getDefaultTooltip(HELP));

        helpButtonS = new ActionImageButton(URLs.HELPS_GIF, helpAdapter);
        setButtonTooltip(helpButtonS,
                BackupPolicyNode.getDefaultTooltip(HELP));

        Debug.println("done making buttons for toolbar");

        // CommonToolBarTool takes the small button first and the large one second.
        toolbar.addTool(new CommonToolBarTool(newButtonS, newButtonL));
        toolbar.addTool(new CommonToolBarTool(insertButtonS, insertButtonL));
        toolbar.addTool(new CommonToolBarTool(deleteButtonS, deleteButtonL));
        toolbar.addTool(new CommonToolBarTool(changeButtonS, changeButtonL));
        toolbar.addTool(new CommonToolBarTool(copyButtonS, copyButtonL));

        toolbar.addSpacer(10);
        toolbar.addTool(new CommonToolBarTool(refreshButtonS, refreshButtonL));
        toolbar.addSpacer(10);

        toolbar.addTool(new CommonToolBarTool(helpButtonS, helpButtonL));

        // Shows the size stored in preferences; preferencesChanged goes through the same method
        // when the user changes it.
        setToolSize(toolbar, preferences.getToolSize());

        return toolbar;
    }

    /**
     * The host panel's action goes to the append adapter, so choosing a host there starts the same
     * append or change server flow as the menu item.
     */
    private HostPanel buildHostPanel(String serverName) {
        HostPanel panel = new HostPanel(serverName);

        panel.setHostLabelText(MASTER_SERVER_LABEL);
        panel.setToolTipText(TOOLTIP_CHANGE_MASTER_SERVER);
        panel.addActionListener(appendMasterServerAdapter);

        return panel;
    }

    /**
     * No-op in MoM and NBE modes, where no host panel is built.
     */
    void changeHostName(String hostName) {
        if (hostPanel != null) {
            hostPanel.setHostname(hostName);
        }
    }

    /**
     * Locks on the bar so concurrent size changes apply one at a time; a null bar, as in NBE, is
     * ignored.
     */
    private void setToolSize(CommonToolBar bar, int size) {
        if (bar != null) {
            synchronized (bar) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setToolSize(): setting to "
                            + size);
                }
                bar.showToolSize(size);
            }
        }
    }

    private void setToolSize(int size) {
        setToolSize(toolbar, size);
    }

    private void setToolVisibility(boolean visible) {
        if (((toolbar != null))
                && ((!visible && (toolbar.isShowing())) || (visible && (!toolbar
                        .isShowing())))) {
            toolbar.setVisible(visible);
        }
    }

    /**
     * Get the <code>BackupPoliciesManager<code> which is the operation manager for
     * this panel.
     */
    public BackupPoliciesManager getManager() {
        return manager;
    }

    /**
     * Get the <code>BackupPoliciesPanel<code> instance of the
     * <code>BackupPoliciesView<code>.
     */
    public BackupPoliciesView getView() {
        return this;
    }

    /**
     * Get the frame for this panel.
     */
    public Frame getFrame() {
        // The frame is looked up on the first call and cached; if the lookup returns null it is
        // repeated on later calls.
        if (privateFrame == null) {
            privateFrame = Util.getFrame(this);
        }
        return privateFrame;
    }

    /**
     * Get the frame for this panel.
     */
    public Window getParentWindow() {
        return this.getFrame();
    }

    /**
     * Get the <code>UIArgumentSupplier<code> used by this panel to retrieve context arguments.
     */
    public UIArgumentSupplier getUIArgumentSupplier() {
        return argumentSupplier;
    }

    /**
     * Get the tree node that represents the given data node.
     */
    public CommonTreeNode getCommonTreeNode(ViewTreeNode data) {

        // Returns null for data nodes that are not, or no longer, in the tree; entries are added
        // by addNodeToView and addNodeToTree and removed by the tree removal methods.
        return (CommonTreeNode) treeNodes.get(data);
    }

    /**
     * A NullPointerException, such as from a null argument supplier, is swallowed, so the status
     * is just not shown.
     */
    protected void showStatus(String status) {
        try {
            this.argumentSupplier.showStatus(status);
        } catch (NullPointerException e) {
            // ignore
        }
    }

    /**
     * Created lazily by getPreferencesDialog.
     */
    private PreferencesDialog preferencesDialog = null;
    JPanel mainPanel;
    /**
     * toolPanel and toolbar are null in NBE, hostPanel is set only in the standalone case, and the
     * stored table popup append item only outside NBE.
     */
    JPanel toolPanel;
    private CommonToolBar toolbar;
    HostPanel hostPanel;
    CommonTree tree;
    CommonMenuItem tablePopupMenuItemAppendMasterServer;
    CommonSplitterPane splitterPanel;
    BackupPoliciesDisplayPanel display;

    /**
     * Double-checked creation: the dialog gets this panel as its preferences listener while still
     * in a local variable and only then is published to the field, so a caller outside the lock
     * never receives a dialog without its listener. It is reached only through PreferencesAdapter,
     * which exists only outside NBE.
     */
    private PreferencesDialog getPreferencesDialog() {
        if (preferencesDialog == null) {
            synchronized (this) {
                if (preferencesDialog == null) {
                    PreferencesDialog preferencesDialogTemp = new PreferencesDialog(
                            this.getFrame(), preferences);
                    preferencesDialogTemp.addPreferencesListener(this);
                    preferencesDialog = preferencesDialogTemp;
                }
            }
        }

        return preferencesDialog;
    }

    /**
     * Implementing OperationConsumer interface enables this panel to receive
     * action events for the given <code>OperationKey<code> and provide the UI context sensitive arguments.
     */
    public BackupPolicyNode[] getOperationNodes(ActionEvent event,
            OperationKey key) {
        // Returns the table selection, or the tree node for tree command events, with
        // getActiveNode's fallback to the tree node's proxy when that is empty.
        return getActiveNode(event, key);
    }

    /**
     * Implementing OperationConsumer interface enables this panel to receive
     * change events for the given <code>OperationKey<code> and enable/disable the operator.
     */
    public void processOperationPropertyChangeEvent(PropertyChangeEvent event,
            OperationKey operationKey, CommonAbstractAction operator) {
        // Two independent updates: the operator's enabled flag and tooltip follow the active
        // nodes, and its treeEnabled value follows the selected tree node. A null property name,
        // which marks an unspecified change, and NODE_STATE_PROPERTY run both.
        boolean isEnabledOnTablePanel = false;
        boolean isEnabledOnTreePanel = false;
        String defaultToolTip = null;

        String propertyName = event.getPropertyName();

        /*
         * When a new node is selected or the state of a node has changed, the operator is
         * enabled/disabled based on whether or not the operation is supported on the active
         * node(s).
         */
        if ((propertyName == null) || (propertyName.equals(SELECTED_NODE_PROPERTY))
                || (propertyName.equals(NODE_STATE_PROPERTY))) {

            // The first active node decides for the whole set, given all nodes and the current
            // tree node. Example: with two table rows selected, nodes[0].operationSupported gets
            // both rows; with nothing selected, the tree node's proxy for this key decides; with
            // neither, the operator is disabled and gets the default tooltip for the key.
            BackupPolicyNode nodes[] = this.getActiveNode(operationKey);
            if (((nodes != null) && (nodes.length > 0))) {
                isEnabledOnTablePanel = nodes[0].operationSupported(operationKey, nodes,
                        this.getSelectedTreeNode());
                defaultToolTip = nodes[0].getTooltip(operationKey);
            } else {
                defaultToolTip = BackupPolicyNode.getDefaultTooltip(operationKey);
            }

            if (operator != null) {

                operator.setEnabled(isEnabledOnTablePanel);
                // A null tooltip leaves the previous text in place.
                if (defaultToolTip != null) {
                    operator.setToolTipText(defaultToolTip);
                }
            }
        }

        /*
         * Now extract the current tree node and update the tree supported state.
         */
        if (propertyName == null 
                || propertyName.equals(SELECTED_TREE_NODE_PROPERTY)
                || propertyName.equals(NODE_STATE_PROPERTY)) {

            // The tree node is asked with a one-element array holding only itself, and with no
            // tree selection the flag is false. The result is stored on the operator under the
            // treeEnabled key rather than applied to its enabled state.
            BackupPolicyNode node = this.getSelectedTreeNode();
            if (node != null) {
                isEnabledOnTreePanel = node.operationSupported(operationKey,
                        new BackupPolicyNode[]{node});
            }
            if (operator != null) {
                operator.putValue("treeEnabled",
                        new Boolean(isEnabledOnTreePanel));
            }
        }
    }

    /**
     * Null text leaves the button's tooltip unchanged.
     */
    void setButtonTooltip(CommonImageButton button, String data) {
        if (data != null) {
            button.setToolTipText(data);
        }
    }

    /*
     * Callbacks to operation manager implemented as inner classes.
     */
    static class HelpAdapter extends CommandAdapter {

        private final BackupPoliciesPanel panel;

        HelpAdapter(BackupPoliciesPanel panel) {
            this.panel = panel;
        }

        /**
         * showHelp forwards this topic only in NBE.
         */
        void processCommand(ActionEvent event) {
            panel.showHelp("BPMMainHelp");
        }
    }

    /**
     * Initiates the process of either adding or changing the master server to manage.
     */
    static class AppendMasterServerAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        AppendMasterServerAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.APPEND_HOST, panel);
            this.panel = panel;
        }

        /**
         * When a host panel exists the command is ignored until addNodeToView has enabled it;
         * panels without a host panel always go through.
         */
        void processCommand(ActionEvent event) {
            // if the toolpanel is being used it must be active.
            if (((panel.hostPanel == null) || (panel.hostPanel.isEnabled()))) {
                panel.manager.appendOrChangeMasterServer(this.panel.isMoM,panel);
            }
        }

        /**
         * Enables the table popup's append menu item only when a
         * <code>ServerCollection</code> is selected in the tree.
         */
        public void propertyChange(PropertyChangeEvent event) {
            // The inherited operation handling runs only for MoM panels, while the table popup
            // item handling below runs in every mode that has this adapter.
            if (this.panel.isMoM) {
                super.propertyChange(event);
            }

            String propertyName = event.getPropertyName();

            // Example: selecting a ServerCollection in the tree enables the stored table popup
            // item; clearing the tree selection or selecting any other kind of node disables it.
            if ((propertyName != null)
                    && (propertyName
                            .equals(BackupPoliciesPanel.SELECTED_TREE_NODE_PROPERTY))) {
                if (panel.tablePopupMenuItemAppendMasterServer != null) {
                    boolean isEnabledOnTablePanel = false;
                    BackupPolicyNode node = this.panel.getSelectedTreeNode();
                    if (node != null) {
                        // node contains server collection
                        isEnabledOnTablePanel = (node instanceof ServerCollection);
                    }
                    panel.tablePopupMenuItemAppendMasterServer
                            .setEnabled(isEnabledOnTablePanel);
                }
            }
        }
    } // end AppendMasterServerAdapter

    /**
     * Initiates the process of triggering a manual backup for a selected node.
     */
    static class ManualBackupAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        ManualBackupAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.MANUAL_BACKUP, panel);
            this.panel = panel;
        }

        public void processCommand(ActionEvent ev) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                panel.debugPrintln(DEBUG_LEVEL,
                        "ManualBackupAdapter.processCommand: " + ev);
            }

            // With no active node the command falls back to the tree root's data node, so a manual
            // backup can start with nothing selected. A single node uses the one-node overload;
            // several nodes go to the first node's array overload.
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.MANUAL_BACKUP);
            if ((nodes == null) || (nodes.length == 0)) {
                // No active node, take root node
                CommonTreeNode root = panel.tree.getRoot();
                if (root != null) {
                    nodes = new BackupPolicyNode[1];
                    nodes[0] = (BackupPolicyNode) root.getUserObject();
                }
            }

            if (nodes != null) {

                if (nodes.length == 1) {
                    nodes[0].manualBackup(panel.manager,panel);
                } else {
                    nodes[0].manualBackup(panel.manager, nodes,panel);
                }
            }

        }
    } // end ManualBackupAdapter

    /**
     * Initiates the process of activating the selected nodes.
     */
    static class ActivateAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        ActivateAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.ACTIVATE, panel);
            this.panel = panel;
        }

        public void processCommand(ActionEvent ev) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                panel.debugPrintln(DEBUG_LEVEL,
                        "ActivateAdapter.processCommand: " + ev);
            }
            // As with the other node operations, the first active node receives the whole array
            // and the manager, and nothing happens when there is no active node.
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.ACTIVATE);
            if (((nodes != null) && (nodes.length > 0))) {
                nodes[0].activate(panel.manager, nodes, panel);
            }
        }

    } // end ActivateAdapter

    /**
     * Initiates the process of deactivating the selected nodes.
     */
    static class DeactivateAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        DeactivateAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.DEACTIVATE, panel);
            this.panel = panel;
        }

        public void processCommand(ActionEvent ev) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                panel.debugPrintln(DEBUG_LEVEL,
                        "DeactivateAdapter.processCommand: " + ev);
            }
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.DEACTIVATE);
            if (((nodes != null) && (nodes.length > 0))) {
                nodes[0].deactivate(panel.manager, nodes, panel);
            }
        }

    } // end DeactivateAdapter

    /**
     * Closes the frame containing this panel.
     */
    class ExitAdapter implements ActionListener {

        public void actionPerformed(ActionEvent ev) {
            // Sending WINDOW_CLOSING lets the frame's own window listeners run their close
            // handling instead of disposing the frame here; with no frame the request is ignored.
            Frame frame = getFrame();
            if (frame != null) {
                frame.dispatchEvent(new WindowEvent(frame,
                        WindowEvent.WINDOW_CLOSING));
            }
        }

    } // end ExitAdapter

    /**
     * Not yet implemented. Intended as a callback adapter for the <b><code>About...</code></b> menu item.
     */
    static class AboutAdapter extends CommandAdapter {
        private final BackupPoliciesPanel panel;

        AboutAdapter(BackupPoliciesPanel panel) {
            this.panel = panel;
        }

        public void processCommand(ActionEvent ev) {
        }
    }

    /**
     * Initiates the process of refreshing the tree.
     */
    static class RefreshAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        RefreshAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.REFRESH, panel);
            this.panel = panel;
        }

        void processCommand(ActionEvent ev) {
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.REFRESH);
            if ((nodes != null) && (nodes.length > 0)) {
                nodes[0].refresh(panel.manager, nodes, panel);
            }
        }
    } // end RefreshAdapter

    /**
     * Recognize command for MoM panels: the active nodes go to the first node's include operation.
     */
    static class IncludeAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        IncludeAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.INCLUDE, panel);
            this.panel = panel;
        }

        void processCommand(ActionEvent ev) {
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.INCLUDE);
            if ((nodes != null) && (nodes.length > 0)) {
                nodes[0].include(panel.manager, nodes, panel);
            }
        }
    } // end IncludeAdapter

    /**
     * Ignore command for MoM panels: the same pattern, using the first node's exclude operation.
     */
    static class ExcludeAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        ExcludeAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.EXCLUDE, panel);
            this.panel = panel;
        }

        void processCommand(ActionEvent ev) {
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.EXCLUDE);
            if ((nodes != null) && (nodes.length > 0)) {
                nodes[0].exclude(panel.manager, nodes, panel);
            }
        }
    } // end ExcludeAdapter

    /**
     * Handles the changing of a table or tree node.
     */
    static class ChangeAdapter extends vrts.nbu.admin.bpmgmt.ChangeAdapter {

        private final BackupPoliciesPanel panel;

        ChangeAdapter(BackupPoliciesPanel panel) {
            super(panel);
            this.panel = panel;
        }

        public void processCommand(ActionEvent ev) {
            // fromTreeMenu depends only on the table: it is true when the table has no selected
            // rows, whichever item sent the command.
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.CHANGE);
            if ((nodes != null) && (nodes.length > 0)) {
                boolean fromTreeMenu = false;
                Object[] selection = panel.display.getSelectedObjects();
                fromTreeMenu = ((selection == null) || (selection.length == 0));
                nodes[0].change(panel.manager, nodes, panel, fromTreeMenu);
            }
        }

    } // end ChangeAdapter

    /**
     * Copy follows the same pattern: the active nodes go to the first node's copy operation.
     */
    static class CopyAdapter extends OperationAdapter {

        private final BackupPoliciesPanel panel;

        CopyAdapter(BackupPoliciesPanel panel) {
            super(BackupPolicyOperations.COPY, panel);
            this.panel = panel;
        }

        public void processCommand(ActionEvent ev) {
            BackupPolicyNode[] nodes = panel.getActiveNode(ev,
                    BackupPolicyOperations.COPY);
            if ((nodes != null) && (nodes.length > 0)) {
                nodes[0].copy(panel.manager, nodes, panel);
            }
        }

    } // end CopyAdapter

    /**
     * Handles the request to change the user preferences.
     */
    static class PreferencesAdapter extends CommandAdapter {

        private final BackupPoliciesPanel panel;

        PreferencesAdapter(BackupPoliciesPanel panel) {
            this.panel = panel;
        }

        public void processCommand(ActionEvent ev) {
            // The dialog is created on first use and reused afterwards; the user's changes come
            // back through preferencesChanged.
            panel.getPreferencesDialog().setVisible(true);
        }

    } // end PreferencesAdapter

    /**
     * Listens for a change regarding which component on the UI has focus--either the tree or table.
     */
    class ViewFocusPropertyAdapter implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent event) {
            // When the table gets the focus the tree's selection highlight turns gray and the
            // selection is taken from the table rows; any other focus, including null, restores
            // the standard color and takes the tree's node. Because viewFocusChanged stores the
            // new focus before firing, an empty table selection here stays empty instead of
            // falling back to the tree node.
            if (event.getPropertyName().equals(VIEW_FOCUS_PROPERTY)) {
                Component comp = (Component) event.getNewValue();
                Color color = CommonUIConstants.SELECTION_BACKGROUND_COLOR;

                if ((comp != null && (comp.equals(display)))) {
                    color = Color.gray;
                    Object[] nodes = display.getSelectedObjects();
                    setSelectedNode(nodes);
                } else {
                    setSelectedNode(tree.getSelectedNode());
                }
                tree.setSelectionBackgroundColor(color);
            }
        }
    } // end ViewFocusPropertyAdapter

    /**
     * Tells the argument supplier to update its state only when the tree selection changes between
     * none and some, which is when isExportable changes its answer. The supplier must also be a
     * PropertyChangeListener or the cast throws.
     */
    class ExportPropertyAdapter implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals(SELECTED_TREE_NODE_PROPERTY)) {
                Object oldObj = evt.getOldValue();
                Object newObj = evt.getNewValue();
                if (((newObj == null) && (oldObj != null))
                        || ((newObj != null) && (oldObj == null))) {
                    PropertyChangeEvent changeEvent = new PropertyChangeEvent(
                            this, "update_internal_state", null, null);
                    ((PropertyChangeListener) argumentSupplier)
                            .propertyChange(changeEvent);
                }
            }
        }
    } // end ExportPropertyAdapter

    /**
     * Handles preference change requests.
     */
    public void preferencesChanged(PreferencesEvent ev) {
        // Only the first tool bar entry is consulted: its visibility is applied, its size only
        // when visible, and the panel is laid out again. This listener is registered only by
        // getPreferencesDialog, which runs only outside NBE, where toolbar exists.
        Preferences prefs = ev.getPreferences();

        ToolBarVisibility[] toolBars = prefs.getToolBars();

        toolbar.setVisible(toolBars[0].getVisibility());

        if (toolBars[0].getVisibility() == true) {
            setToolSize(prefs.getToolSize());
        }

        toolbar.invalidate();
        this.validate();
    }

    /**
     * Listens for changes regarding selected nodes in the tree and table.
     */
    abstract class NodeSelectionAdapter implements ItemListener {

        /**
         * Selected and deselected item changes update the selection, an event with id 702 goes to
         * processDoubleClick, and any other event is ignored.
         */
        public void itemStateChanged(ItemEvent ev) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                        "NodeSelectionAdapter#itemStateChange(): node selection value changed: "
                                + ev.paramString());
            }
            if ((ev.getID() == ItemEvent.ITEM_STATE_CHANGED)
                    && ((ev.getStateChange() == ItemEvent.SELECTED) || (ev
                            .getStateChange() == ItemEvent.DESELECTED))) {
                updateSelection();
            } else if (ev.getID() == 702) {
                // double click on a node
                processDoubleClick(ev);
            }
        }

        abstract void updateSelection();

        abstract void processDoubleClick(ItemEvent ev);
    } // end NodeSelectionAdapter

    class TreeSelectionAdapter extends NodeSelectionAdapter {

        TreeSelectionAdapter() {
            super();
        }

        /**
         * Goes through setSelectedNode(CommonTreeNode), which updates the tree node property
         * before the selected node property.
         */
        void updateSelection() {
            setSelectedNode(tree.getSelectedNode());
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                        "TreeSelectionAdapter#updateSelectionChanged(): selected node = "
                                + tree.getSelectedNode());
            }
        }

        /**
         * The item is the clicked tree node, and its data node handles the double click with this
         * panel as context.
         */
        void processDoubleClick(ItemEvent ev) {
            CommonTreeNode node = (CommonTreeNode) ev.getItem();
            BackupPolicyNode data = null;

            if (node != null) {
                data = (BackupPolicyNode) node.getUserObject();
            }
            if (data != null) {
                data.doubleClicked(BackupPoliciesPanel.this);
            }
        }
    } // end TreeSelectionAdapter

    class DisplaySelectionAdapter extends NodeSelectionAdapter {

        DisplaySelectionAdapter() {
            super();
        }

        /**
         * The table rows become the selection; when none are selected and the tree has the focus,
         * setSelectedNode falls back to the tree node.
         */
        void updateSelection() {
            Object[] selected = display.getSelectedObjects();
            setSelectedNode(selected);
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                        "DisplaySelectionAdapter#updateSelectionChanged(): selected node = "
                                + getSelectedNode());
            }
        }

        void processDoubleClick(ItemEvent ev) {
            // The nodes are read before the tree is synced, so the double click acts on the table
            // rows even though viewFocusChanged(tree) then moves the selection to the tree node.
            BackupPolicyNode[] nodes = getSelectedNode();
            if ((nodes != null) && (nodes.length > 0)) {
                // Sync the tree by setting the tree panel selection equal to the
                // table panel
                // unless the tree selection is the same as the table selection.
                // Composite nodes are skipped.
                CommonTreeNode treeNode;
                // Syncing needs exactly one row that is also a tree node, and is skipped while a
                // composite node is selected in the tree.
                if ((nodes.length == 1) && (nodes[0] instanceof ViewTreeNode)
                        && (!(getSelectedTreeNode() instanceof CompositeNode))) {
                    treeNode = getCommonTreeNode((ViewTreeNode) nodes[0]);
                    if (!treeNode.equals(tree.getSelectedNode())) {
                        // select the new node
                        tree.selectNode(treeNode);
                        if (treeNode.isExpandable()) {
                            tree.expandNode(treeNode);
                        }
                        // update the tree selection and focus information
                        BackupPoliciesPanel.this.viewFocusChanged(tree);
                    }
                }
                nodes[0].doubleClicked(BackupPoliciesPanel.this, nodes);
            }
        }
    } // end DisplaySelectionAdapter

    /*
     * Moves the view focus to a component when the user presses a mouse button on it.
     */
    static class ViewFocusChangeAdapter extends
            MouseAdapter {

        private final BackupPoliciesPanel panel;

        ViewFocusChangeAdapter(BackupPoliciesPanel panel) {
            this.panel = panel;
        }

        /**
         * Adds this adapter as a mouse listener; the constructor registers the tree and the table.
         */
        void registerFocusChangeListener(Component comp) {
            comp.addMouseListener(this);
        }

        public void mousePressed(MouseEvent mb) {
            // The event source is the tree or table this adapter was registered on.
            panel.viewFocusChanged((Component) mb.getSource());
        }
    } // end ViewFocusChangeAdapter

    void viewFocusChanged(Component comp) {
        // The field is updated before firing so listeners such as ViewFocusPropertyAdapter see the
        // new focus. PropertyChangeSupport skips the event when old and new are the same non-null
        // component, so pressing the already focused view fires nothing.
        Component oldValue = this.viewFocus;
        this.viewFocus = comp;

        changes.firePropertyChange(VIEW_FOCUS_PROPERTY, oldValue,
                this.viewFocus);
    }

    /**
     * Change images sizes used in the tree view.
     *
     * @param     large is
     *            <CODE>true</CODE> if large images are to be used; otherwise smaller images are
     *            used.
     */
    void changeTreeImages(boolean large) {
        tree.useLargeImages(large);
    }

    /**
     * Triggers the action associated with a double click operation on a given node property.
     */
    public void triggerDoubleClickOperation(OperationKey key) {
        // Only CHANGE is handled: it sends an action event through the dispatcher to
        // changeAdapter; other keys do nothing.
        if (key == OperationKey.CHANGE) {
            changeEventDispatcher.sendActionEvent();
        }
    }

    /**
     * Used when the state of a node has changed.
     */
    private void nodeStateChanged() {
        // Null old and new values are always delivered by PropertyChangeSupport, so every listener
        // re-evaluates after each model change.
        changes.firePropertyChange(NODE_STATE_PROPERTY, null, null);
    }

    /**
     * Adds the specified property-change listener.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    /**
     * Removes the specified property-change listener.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    /**
     * Active nodes for enable checks: the current selection, with the tree fallback below.
     */
    BackupPolicyNode[] getActiveNode(OperationKey operationKey) {
        return getActiveNode(getSelectedNode(), operationKey);
    }

    /**
     * Active nodes for a command: the selection that getSelectedNode(ActionEvent) picks for the
     * event, with the same fallback.
     */
    BackupPolicyNode[] getActiveNode(ActionEvent ev, OperationKey operationKey) {
        return getActiveNode(getSelectedNode(ev), operationKey);
    }

    /**
     * Falls back only when the selection is null or empty: the selected tree node is asked for its
     * display proxy for the key, and that proxy becomes a one-element result. With no tree node or
     * no proxy the original null or empty array is returned, so callers check for both.
     */
    private BackupPolicyNode[] getActiveNode(BackupPolicyNode[] nodes,
            OperationKey operationKey) {
        if ((nodes == null) || (nodes.length == 0)) {
            // Use the selected tree node
            BackupPolicyNode node = getSelectedTreeNode();
            if (node != null) {
                node = node.getDisplayProxyNode(operationKey);
                if (node != null) {
                    nodes = new BackupPolicyNode[1];
                    nodes[0] = node;
                }
            }
        }

        return nodes;
    }

    /**
     * Read under the same lock as the write in setSelectedNode(BackupPolicyNode[]).
     */
    BackupPolicyNode[] getSelectedNode() {
        synchronized (this) {
            return selectedNode;
        }
    }

    BackupPolicyNode[] getSelectedNode(ActionEvent ev) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getSelectedNode(ActionEvent): "
                    + "actionCommand = " + ev.getActionCommand());
        }

        BackupPolicyNode[] nodes;
        // Tree commands act on the tree's node alone, as a one-element array, or an empty array
        // when no tree node is selected; every other command uses the current selection.
        if (TREE_MENU_COMMAND.equals(ev.getActionCommand())) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                        "getSelectedNode(ActionEvent): getting selected tree node");
            }
            nodes = new BackupPolicyNode[1];
            nodes[0] = getSelectedTreeNode();
            if (nodes[0] == null) {
                nodes = new BackupPolicyNode[0];
            }
        } else {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                        "getSelectedNode(ActionEvent): getting selected node");
            }
            nodes = getSelectedNode();
        }

        return nodes;
    }

    /**
     * The data node is stored as the tree node first and then as the sole selection; a null tree
     * node clears both.
     */
    void setSelectedNode(CommonTreeNode treeNode) {
        BackupPolicyNode node = null;
        if (treeNode != null) {
            node = (BackupPolicyNode) treeNode.getUserObject();
        }
        setSelectedTreeNode(node);
        setSelectedNode(node);
    }

    /**
     * Null becomes an empty array rather than an array holding null.
     */
    void setSelectedNode(BackupPolicyNode node) {
        BackupPolicyNode[] nodes = new BackupPolicyNode[1];
        if (node != null) {
            nodes[0] = node;
        } else {
            nodes = new BackupPolicyNode[0];
        }
        setSelectedNode(nodes);
    }

    /**
     * Copies into a BackupPolicyNode array; the argument must not be null and every element must
     * be a BackupPolicyNode, or System.arraycopy throws ArrayStoreException.
     */
    void setSelectedNode(Object[] nodes) {
        BackupPolicyNode[] selected = new BackupPolicyNode[nodes.length];
        if (selected.length > 0) {
            System.arraycopy(nodes, 0, selected, 0, selected.length);
        }
        setSelectedNode(selected);
    }

    void setSelectedNode(BackupPolicyNode[] nodes) {
        // An empty selection is replaced by the selected tree node, but only while the tree has
        // the view focus. Example: with focus on the tree and policy P selected there, clearing
        // the table selection yields [P]; with focus on the table it yields an empty array.
        if ((nodes == null) || (nodes.length == 0)) {
            nodes = new BackupPolicyNode[1];

            if ((tree.equals(viewFocus)) && (selectedTreeNode != null)) {
                nodes[0] = selectedTreeNode;
            } else {
                nodes = new BackupPolicyNode[0];
            }
        }

        BackupPolicyNode[] oldSelectedNodes;
        // The swap is locked so getSelectedNode never sees a half-updated value; the event is
        // fired after the lock is released.
        synchronized (this) {
            oldSelectedNodes = selectedNode;
            selectedNode = nodes;
        }

        /* Send out property change notification. */
        changes.firePropertyChange(SELECTED_NODE_PROPERTY, oldSelectedNodes,
                selectedNode);
    }

    private boolean hasSelectionChanged(BackupPolicyNode[] oldSelection,
            BackupPolicyNode[] newSelection) {
        boolean retValue = false;
        if ((oldSelection == null) && (newSelection != null)) {
            retValue = true;
        } else if ((oldSelection != null) && (newSelection == null)) {
            retValue = true;
        } else if ((oldSelection != null) && (newSelection != null)) {
            // compare whether all the old nodes and the new nodes are the same
            if (newSelection.length != oldSelection.length) {
                retValue = true;
            } else {
                for (int i = 0; i < newSelection.length; i++) {
                    boolean found_old = false;
                    for (int j = 0; j < oldSelection.length; j++) {
                        if (newSelection[i].equals(oldSelection[j])) {
                            found_old = true;
                            if (Debug.doDebug(DEBUG_LEVEL)) {
                                debugPrintln(DEBUG_LEVEL,
                                        "hasSelectionChanged(): "
                                                + newSelection[i]
                                                + " found in oldSelection");
                            }
                            break;
                        }
                    }
                    if (!found_old) {
                        // the new node is not found, invoke change
                        if (Debug.doDebug(DEBUG_LEVEL)) {
                            debugPrintln(DEBUG_LEVEL, "hasSelectionChanged(): "
                                    + newSelection[i]
                                    + " not found in oldSelection");
                        }
                        retValue = true;
                        break;
                    }
                }
            }
        }

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "hasSelectionChanged(): returning "
                    + retValue);
        }
        return retValue;
    }

    protected BackupPolicyNode getSelectedTreeNode() {
        return this.selectedTreeNode;
    }

    void setSelectedTreeNode(BackupPolicyNode data) {
        // The event is skipped only when the new node is non-null and equal to the current one;
        // setting null again still fires, with null old and new values.
        boolean sameValue = ((data != null) && data.equals(this.selectedTreeNode));
        if (!(sameValue)) {
            BackupPolicyNode oldValue = this.selectedTreeNode;
            this.selectedTreeNode = data;

            changes.firePropertyChange(SELECTED_TREE_NODE_PROPERTY, oldValue,
                    this.selectedTreeNode);
        }
    }

    /**
     * Clears the selection first so the adapters update before the nodes go, then the table and
     * the tree selection, and finally removes the whole tree under the root along with its
     * treeNodes entries.
     */
    private void removeAllNodesFromView() {
        setSelectedNode((CommonTreeNode) null);
        clearDisplayPanel();
        tree.clearNodeSelection();
        CommonTreeNode root = tree.getRoot();
        if (root != null) {
            removeFromTree((BackupPolicyParentNode) root.getUserObject());
        }
    }

    /**
     * A removed parent node leaves the tree together with its subtree, and the table is refreshed
     * as a whole.
     */
    private void removeNodeFromView(BackupPolicyParentNode parent) {
        removeFromTree(parent);
        refreshDisplayPanel();
    }

    private void removeNodeFromView(BackupPolicyEndNode node) {
        removeNodeFromView(new BackupPolicyEndNode[]{node});
    }

    private void removeNodeFromView(BackupPolicyEndNode[] nodes) {
        refreshDisplayPanel();
    }

    /**
     * Only the tree descendants are removed; the node itself stays, and the table is refreshed for
     * that node.
     */
    private void removeNodeChildrenFromView(BackupPolicyParentNode node) {

        this.removeAllTreeNodeChildren(node);

        // refresh table
        refreshDisplayPanel(node);
    }

    /**
     * A dynamically loaded parent whose children were never loaded gets its loader removed first,
     * so the tree stops asking it for children. The loop then takes the current first child until
     * none is left, clearing each parent child's subtree depth first before removing it from the
     * tree and treeNodes, and ends when the parent has no tree node or no children.
     */
    void removeAllTreeNodeChildren(BackupPolicyParentNode parent) {
        if (parent.isDynamicLoadSupported() && (!(parent.isLoaded()))) {
            this.getCommonTreeNode(parent).unregisterChildNodeLoader();
        }

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                    "removeAllTreeNodeChildren(CommonTree): " + parent);
        }
        ViewTreeNode child;

        while (((child = getFirstTreeNodeChild(parent)) != null)) {
            if (child instanceof BackupPolicyParentNode) {
                removeAllTreeNodeChildren((BackupPolicyParentNode) child);
            }
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                        "removeAllTreeNodeChildren(BackupPolicyParentNode): removing "
                                + child);
            }
            tree.remove(this.getCommonTreeNode(child));
            this.treeNodes.remove(child);
        }
    }

    /**
     * A node with no tree entry is ignored; otherwise its subtree goes first, then the node itself
     * and its map entry.
     */
    private void removeFromTree(BackupPolicyParentNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "removeFromTree(BackupPolicyParentNode)");
        }

        CommonTreeNode node;
        if ((node = this.getCommonTreeNode(
                child)) != null) {
            removeAllTreeNodeChildren(child);
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                        "removeFromTree: removing tree node " + node);
            }
            tree.remove(node);
            this.treeNodes.remove(child);
        }
    }

    /**
     * Returns the data node of the first tree child, or null when the parent is not in the tree or
     * has no children.
     */
    private ViewTreeNode getFirstTreeNodeChild(BackupPolicyParentNode parent) {
        ViewTreeNode retValue = null;
        CommonTreeNode node;

        if ((node = this.getCommonTreeNode(
                parent)) != null) {
            CommonTreeNode child = node.getFirstChild();
            if (child != null) {
                retValue = (ViewTreeNode) child.getUserObject();
            }
        }

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                    "getFirstTreeNodeChild(): returning " + retValue);
        }
        return retValue;
    }

    private void changeNodeInView(BackupPolicyNode[] nodes) {
        // The first node's type decides for the whole array: table or renderable tree nodes are
        // updated one by one, while any other kind causes one full table refresh. An empty array
        // changes nothing.
        if (nodes.length > 0) {
            // Check if it contains a list of nodes or not
            if (((nodes[0] instanceof TableDataObject) || ((nodes[0] instanceof RenderableTreeNode)))) {
                for (int i = 0; i < nodes.length; i++) {
                    this.changeNodeInView(nodes[i]);
                }
            } else {
                this.refreshDisplayPanel();
            }
        }
    }

    private void changeNodeInView(BackupPolicyNode node) {
        // Renderable nodes repaint their tree node, and composite nodes also refresh the table
        // title; other nodes trigger a full table refresh.
        display.validate();

        if ((node instanceof TableDataObject) || ((node instanceof RenderableTreeNode))) {

            /* Update any components that may represent this node in the UI. */
            if (node instanceof RenderableTreeNode) {
                changeNodeInView((RenderableTreeNode) node);
            }

            // composite nodes also refresh the display title
            if (node instanceof CompositeNode) {
                display.refreshTitle((BackupPolicyDisplayData) node);
            }

        } else {
            /* Update the entire display table. */
            refreshDisplayPanel();
        }
    }

    private void changeNodeInView(RenderableTreeNode node) {
        // Requires the tree from CommonTree.getInstance to be a SwingTree and the mapped node a
        // SwingTreeNode, or the casts throw.
        CommonTreeNode treeNode = getCommonTreeNode((ViewTreeNode) node);
        ((SwingTree) tree).notifyNodeChanged((SwingTreeNode) treeNode);
    }

    /**
     * Stops any further loading of children for a <code>ClassCollection</code> and updates it in the view.
     */
    private void excludeNodeInView(ClassCollection node) {
        // Used for a class collection the model reports as excluded; the collection must already
        // have a tree node.
        CommonTreeNode treeNode = getCommonTreeNode(node);

        /* Notify the ui that nothing will change after this point. */
        treeNode.unregisterChildNodeLoader();
        changeNodeInView((RenderableTreeNode) node);
    }

    /**
     * Asks the node to load its children through the manager, with this panel passed along.
     */
    private void loadData(BackupPolicyParentNode node) {
        node.loadChildren(manager, this);
    }

    /**
     * Tree callback for nodes registered through registerChildLoader: the user object loads its
     * own children and its result is returned. If the user object is not a parent node, an error
     * is logged and true is returned.
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode loadForNode) {
        boolean retValue = true;
        try {
            BackupPolicyParentNode node = (BackupPolicyParentNode) loadForNode.getUserObject();
            retValue = node.loadChildren(manager, this);
        } catch (ClassCastException e) {
            errorPrintln("Error casting tree node to BackupPolicyParentNode: " + e);
        }

        return retValue;
    }

    /**
     * Registers this panel as the child loader for the node's tree entry, so the tree calls
     * loadChildren for it; addNodeToTree removes the loader once children arrive for a parent that
     * was not yet loaded.
     */
    void registerChildLoader(BackupPolicyParentNode node) {
        this.getCommonTreeNode(node).registerChildNodeLoader(this, tree, true);
    }

    /**
     * Used when the model already has a root: the root is added and selected, then its parent-node
     * children are added to the tree. Failures adding the root go to the manager, and the children
     * are still attempted.
     */
    private void addNodeAndChildrenToView(BackupPolicyParentNode node) {
        try {
            addNodeToView(node);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        }

        addChildrenToView(node);
    }

    /**
     * Only children that are both BackupPolicyParentNode and ViewTreeNode are shown, depth first.
     * End nodes are skipped here. The children go into the tree only: selecting the root has
     * already filled the table.
     */
    private void addChildrenToView(BackupPolicyParentNode parent) {
        Enumeration children = parent.children();

        while (children.hasMoreElements()) {
            Object o = children.nextElement();
            if ((o instanceof BackupPolicyParentNode) && (o instanceof ViewTreeNode)) {
                BackupPolicyParentNode child = (BackupPolicyParentNode) o;

                try {
                    addNodeToTree(parent, child);
                } catch (ClassNotFoundException e) {
                    manager.handleException(e, this);
                } catch (IllegalAccessException e) {
                    manager.handleException(e, this);
                } catch (InstantiationException e) {
                    manager.handleException(e, this);
                }

                addChildrenToView(child);
            }
        }
    }

    /**
     * Root entry: the tree node is mapped before it is added and then selected, which drives the
     * selection listeners; the host panel becomes usable only at this point.
     */
    private void addNodeToView(BackupPolicyParentNode node) throws ClassNotFoundException,
    InstantiationException, IllegalAccessException {
        CommonTreeNode treeNode = CommonTreeNode.getInstance(node);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "got tree root node");
        }
        
        if (isNBE) {
            treeNode.setCollapsible(false);
        }
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "adding root to tree");
        }

        treeNodes.put(node, treeNode);
        tree.add(treeNode);

        /* Select the new node. */
        tree.selectNode(treeNode);

        /* Enable the host panel for navigation. */
        if (hostPanel != null) {
            hostPanel.setEnabled(true);
        }
    }

    /**
     * A class collection under a server collection goes into the tree and table, then is set to
     * load its own children on demand.
     */
    private void addNodeToView(ServerCollection parent, ClassCollection mainNode) throws
            ClassNotFoundException, InstantiationException, IllegalAccessException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(ServerCollection, ClassCollection)");
        }
        this.addNodeToView((BackupPolicyParentNode) parent, (BackupPolicyParentNode) mainNode);

        /* Let the children of this node be loaded on demand. */
        mainNode.setDynamicLoadSupported(true);
        registerChildLoader(mainNode);
    }

    /**
     * Leaf nodes under a policy node go into the tree only.
     */
    private void addNodeToView(ClassNode parent, BackupPolicyLeafNode node) throws ClassNotFoundException,
            InstantiationException, IllegalAccessException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(ClassNode, BackupPolicyLeafNode)");
        }
        addNodeToTree(parent, node);
    }

    private void addNodeToView(ClassNode parent, AttributesNode node)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(ClassNode, AttributesNode)");
        }
        addNodeToView((BackupPolicyParentNode) parent, (BackupPolicyParentNode) node);
    }

    /**
     * Parent nodes go into both the tree and the table under their parent.
     */
    private void addNodeToView(BackupPolicyParentNode parent, BackupPolicyParentNode node)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(): parent = " + parent + ", child = " + node);
        }
        addNodeToTree(parent, node);
        display.addToDisplay(parent, node);
    }

    private void addNodeToView(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(): adding children to " + parent);
        }
        // End nodes never enter the tree: each one is added only to the table under its leaf
        // parent.
        for (int i = 0; i < children.length; i++) {
            addNodeToView(parent, children[i]);
        }
    }

    private void addNodeToView(BackupPolicyLeafNode parent, BackupPolicyEndNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(): adding " + child + " to " + parent);
        }
        display.addToDisplay(parent, child);
    }

    /**
     * The parent must already be in treeNodes; its lazy loader is dropped if its children had not
     * been loaded, since they are arriving now. The child is mapped before it is added, so
     * getCommonTreeNode finds it as soon as it is in the tree.
     */
    private void addNodeToTree(BackupPolicyParentNode parent, BackupPolicyNode node)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToTree(): parent = " + parent + ", child = " + node);
        }
        CommonTreeNode treeNode = CommonTreeNode.getInstance(node);
        CommonTreeNode parentCommonTreeNode = getCommonTreeNode(parent);

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToTree(): parent's common tree node = "
                    + parentCommonTreeNode);
        }

        /* Remove any child node loader that was required for dynamically loading the children for
         * this node since they are currently being loaded into the view.
         */
        if (parent.isDynamicLoadSupported() && (!(parent.isLoaded()))) {
            parentCommonTreeNode.unregisterChildNodeLoader();
        }

        treeNodes.put(node, treeNode);
        tree.add(parentCommonTreeNode, treeNode);
    }

    private void insertNodeInView(BackupPolicyLeafNode node, BackupPolicyEndNode[] children,
                BackupPolicyEndNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "insertNodeInView(): inserting children in " + node);
        }
        // Every child is inserted relative to the same sibling, one at a time in array order.
        for (int i = 0; i < children.length; i++) {
            insertNodeInView(node, children[i], sibling);
        }
    }

    private void insertNodeInView(BackupPolicyLeafNode parent, BackupPolicyEndNode child,
                            BackupPolicyEndNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "insertNodeInView(): inserting " + child + " in " + parent);
        }
        display.insertInDisplay(parent, child, sibling);
    }

    /**
     * Nodes without a tree entry are ignored; the node must be a ViewTreeNode or the cast throws.
     */
    public void selectNode(BackupPolicyNode node) {
        CommonTreeNode treeNode = this.getCommonTreeNode(
                (ViewTreeNode) node);
        if (treeNode != null) {
            tree.selectNode(treeNode);
        }
    }

    /**
     * Same lookup as selectNode; the node is expanded only if it has a tree entry and that entry
     * is expandable.
     */
    public void expandNode(BackupPolicyNode node) {
        CommonTreeNode treeNode = this.getCommonTreeNode(
                (ViewTreeNode) node);
        if ((treeNode != null) && treeNode.isExpandable()) {
            tree.expandNode(treeNode);
        }
    }

    void clearDisplayPanel() {
        if (display != null) {
            display.clear();
        }
    }

    void refreshDisplayPanel(BackupPolicyNode node) {
        if (display != null) {
            display.refresh(node);
        }
    }

    void refreshDisplayPanel() {
        if (display != null) {
            display.refresh();
        }
    }

    void debugPrintln(int level, String msg) {
        Debug.println(this, level, msg);
    }

    void errorPrintln(String msg) {
        translator.errorPrintln(this, msg);
    }

    /**
     * Help is forwarded only in NBE; in the other modes the request is dropped.
     */
    private void showHelp(String chapter) {
        if (isNBE) {
            translator.showHelp(chapter);
        }
    }

    /**
     * Model callback: a non-null parent is added as the tree root and selected, a null parent
     * clears the view, and every exception goes to the manager.
     */
    public void setRoot(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setRoot: " + event);
        }
        BackupPolicyParentNode data = event.parent;

        if (data != null) {
            try {
                addNodeToView(data);
            } catch (ClassNotFoundException e) {
                manager.handleException(e, this);
            } catch (IllegalAccessException e) {
                manager.handleException(e, this);
            } catch (InstantiationException e) {
                manager.handleException(e, this);
            } catch (Exception e){
                manager.handleException(e, this);        
            }
        } else {
            removeAllNodesFromView();
        }
    }

    public void nodesChanged(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodesChanged: " + event);
        }

        // Several nodes take the array path and a single node the one-node path, so the event must
        // hold at least one node. The node state event afterwards lets the operation adapters
        // recompute their state.
        if (event.nodes.length > 1) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "nodesChanged() calling changeNodeInView(BackupPolicyNode[])");
            }
            changeNodeInView(event.nodes);

        } else {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "nodesChanged() calling changeNodeInView(BackupPolicyNode)");
            }
            changeNodeInView(event.nodes[0]);
        }
        nodeStateChanged();
    }

    public void classCollectionExcluded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "classCollectionExcluded: " + event);
        }
        // Only the first node is used, and it must be a ClassCollection that is already in the
        // tree.
        excludeNodeInView((ClassCollection) event.nodes[0]);
        nodeStateChanged();
    }

    public void classCollectionAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "classCollectionAdded: " + event);
        }

        try {
            // The event must carry a ServerCollection parent and a ClassCollection first node; a
            // failed cast is caught with the other exceptions and handed to the manager.
            addNodeToView((ServerCollection) event.parent, (ClassCollection) event.nodes[0]);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        } catch (Exception e){
            manager.handleException(e, this);           
        }
    }

    public void compositeNodeAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "compositeNodeAdded: " + event);
        }

        try {
            // Composite nodes go into the tree and the table under the event's parent.
            addNodeToView(event.parent, (CompositeNode) event.nodes[0]);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        } catch (Exception e){
            manager.handleException(e, this);
        }
    }

    public void classNodeAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "classNodeAdded: " + event);
        }
        try {
            // A class node needs a ClassCollection parent; the overload is chosen at compile time
            // from the cast types.
            addNodeToView((ClassCollection) event.parent, (ClassNode) event.nodes[0]);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        } catch (Exception e) {
            manager.handleException(e, this);
        }
    }

    public void attributesNodeAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "attributesNodeAdded: " + event);
        }

        try {
            // Attributes nodes go into both the tree and the table under their policy node.
            addNodeToView((ClassNode) event.parent, (AttributesNode) event.nodes[0]);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        } catch (Exception e){
            manager.handleException(e, this);
        }
    }

    public void scheduleCollectionAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "scheduleCollectionAdded: "
                    + event);
        }

        try {
            // As with the other collection callbacks, the addNodeToView overload used is chosen at
            // compile time from the cast types of parent and node.
            addNodeToView((ClassNode) event.parent, (ScheduleCollection) event.nodes[0]);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        } catch (Exception e) {
            manager.handleException(e, this);
        }
    }

    public void fileCollectionAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "fileCollectionAdded: " + event);
        }

        try {
            addNodeToView((ClassNode) event.parent, (FileCollection) event.nodes[0]);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        } catch (Exception e) {
            manager.handleException(e, this);
        }
    }

    public void clientCollectionAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "clientCollectionAdded: " + event);
        }
        try {
            addNodeToView((ClassNode) event.parent, (ClientCollection) event.nodes[0]);
        } catch (ClassNotFoundException e) {
            manager.handleException(e, this);
        } catch (IllegalAccessException e) {
            manager.handleException(e, this);
        } catch (InstantiationException e) {
            manager.handleException(e, this);
        } catch (Exception e) {
            manager.handleException(e, this);
        }
    }

    public void endNodesAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesAdded: " + event);
        }

        try {
            // A multi-node event needs an array whose runtime type is BackupPolicyEndNode[], since
            // casting the array itself is checked against the actual array type; any failure goes
            // to the manager.
            if (event.nodes.length > 1) {
                addNodeToView((BackupPolicyLeafNode) event.parent, (BackupPolicyEndNode[]) event.nodes);
            } else {
                addNodeToView((BackupPolicyLeafNode) event.parent,
                (BackupPolicyEndNode) event.nodes[0]);
            }
        } catch (Exception e) {
            manager.handleException(e, this);
        }
    }

    /**
     * Only logs the event; the view is left unchanged.
     */
    public void parentNodesInserted(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "parentNodesInserted: " + event + " -- not supported");
        }
    }

    public void endNodesInserted(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesInserted: " + event);
        }

        // No exception handling here: a failed cast propagates to whoever raised the event.
        if (event.nodes.length > 1) {
            insertNodeInView((BackupPolicyLeafNode) event.parent, (BackupPolicyEndNode[]) event.nodes,
                    (BackupPolicyEndNode) event.sibling);
        } else {
            insertNodeInView((BackupPolicyLeafNode) event.parent, (BackupPolicyEndNode) event.nodes[0],
                    (BackupPolicyEndNode) event.sibling);
        }
    }

    public void parentNodesRemoved(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "parentNodesRemoved: " + event);
        }

        BackupPolicyNode[] removals = event.nodes;

        // Each removed node must be a parent node, and each removal refreshes the whole table.
        for (int i = 0; i < removals.length; i++) {
            removeNodeFromView((BackupPolicyParentNode) removals[i]);
        }
    }

    public void endNodesRemoved(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesRemoved: " + event);
        }

        BackupPolicyEndNode[] removals = (BackupPolicyEndNode[]) event.nodes;

        // Both branches end in a full table refresh.
        if (removals.length > 1) {
            removeNodeFromView(removals);
        } else {
            removeNodeFromView(removals[0]);
        }
    }

    public void nodeChildrenRemoved(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodeChildrenRemoved: " + event);
        }
        // The parent stays in the tree; only its descendants are removed, and the table is
        // refreshed for it.
        removeNodeChildrenFromView(event.parent);
    }

    /*
     * Exportable support.
     */
    public boolean isExportable() {
        // Exportable exactly when a tree node is selected; ExportPropertyAdapter notifies the
        // supplier when this answer flips.
        if (getSelectedTreeNode() != null) {
            return true;
        } else {
            return false;
        }
    }

    public java.awt.datatransfer.Transferable getTransferable() {
        // The selected tree node exports itself when it can, otherwise the table provides the
        // data; with no tree node, null is returned.
        BackupPolicyNode data = getSelectedTreeNode();
        Transferable transfer = null;
        if (data != null) {
            if (data.isExportable()) {
                transfer = data.getTransferable();
            } else {
                transfer = display.getTransferable();
            }
        }

        return transfer;
    }
}
