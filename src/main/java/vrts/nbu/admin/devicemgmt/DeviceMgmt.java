/*
 * Builds and runs the device management panel: a splitter with a topology graph on top and a
 * tabbed pane of drive, robot and host tables below, plus the menu bar, toolbar and popup menus.
 * getActionObject maps command names to action objects, and doAction handles the rest directly. A
 * selection can come from the tree, the graph or a table, and hasFocus_ records which one so
 * getCurrentSelections knows where to read it. Tree, graph and standalone-drive selections narrow
 * the three tables through filterHosts, filterRobots and filterDrives, driven by filterInfo_ and
 * filterDrives_. resetMenuAndToolbarWidgets then enables or disables commands for that selection.
 * When a selected host's data is incomplete, a HostAgentThread is started and tracked in
 * hatThreads_; its complete callback refilters the tables and removes the entry through
 * CommonUtil.invokeLater.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.MOM;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.CrawlAction;
import vrts.nbu.admin.common.DaemonAction;
import vrts.nbu.admin.common.RobotInventoryAction;
import vrts.nbu.admin.common.topology.Topology;
import vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveAction;
import vrts.nbu.admin.icache.ConfigurationAgent;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DriveAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HATEvent;
import vrts.nbu.admin.icache.HATListener;
import vrts.nbu.admin.icache.HostAgentThread;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotAgent;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.RobotInventoryAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 <code>DeviceMgmt</code> Device Management main panel.<p>
 */
public class DeviceMgmt extends CommonDeviceMgmt
implements VMConstants, DeviceMgmtConstants, LocalizedConstants, 
BaseInfoSelectionListener, ItemListener, HATListener, FocusListener
{
    /**
     * Values of hasFocus_ that name where the current selection comes from. getCurrentSelections
     * switches on exactly these three, so any other value yields null there.
     */
    private static final int TREE		= 0;
    private static final int TOPOLOGY	= 1;
    private static final int TABLE		= 2;

    /**
     * Set to TREE by tree selections and by a clearing refresh, to TOPOLOGY by graph selections,
     * and to TABLE when a table row becomes selected. The filter methods return early while it is
     * TABLE, so a click in one table does not narrow the other two.
     */
    private int hasFocus_               = TREE;

    /**
     * Tree nodes supplied through setRobotUIObject and setHostUIObject. refreshDisplay asks each
     * to update its children after the matching table is refilled, and skips the call while the
     * field is still null.
     */
    private UIObject robotUIObject_     = null;
    private UIObject hostUIObject_      = null;

    /**
     * Holds the topology graph panel as its top component and the tabbed tables as its bottom
     * component.
     */
    private CommonSplitterPane splitter_         = null;
    /**
     * Tab index 0 holds drives, 1 robots and 2 hosts. getCurrentSelections, getTransferable and
     * the setEnabledAt calls on index 1 all depend on this order.
     */
    private CommonTabbedPane tabbedPane_             = null;

    /**
     * Created once by getTopology. doAction forwards zoom, find, print and expand or collapse
     * commands to it, and the selection handlers clear or update its selection.
     */
    private Topology topology_          = null;
    private JPanel topologyPanel_	= null;

    private JMenuBar mainMenuBar_		= null;

    /**
     * Tree popups built lazily and cached by the two getPopupMenu methods, so each is created at
     * most once.
     */
    private CommonPopupMenu deviceTreePopup_ = null;
    private CommonPopupMenu hostTreePopup_  = null;
    private CommonPopupMenu robotTreePopup_ = null;
    private CommonPopupMenu driveTreePopup_ = null;

    private CommonPopupMenu robotPopup_ = null;

    /**
     * Action objects built in the constructor. getActionObject maps command names to them, and
     * resetMenuAndToolbarWidgets enables or disables them for the current selection.
     */
    private NewRobotAction	newRobotAction_ 	= null;
    private NewDriveAction	newDriveAction_ 	= null;
    /**
     * Both multihosted drive fields hold the same action class. They differ only in the command
     * string passed at construction, which matches their key in getActionObject.
     */
    private MultihostedDriveAction newMHDriveAction_ = null;
    private RobotInventoryAction inventoryRobotAction_ 	= null;
    private MultihostedDriveAction configMHDriveAction_ = null;

    /**
     * Composite actions, each built from the specific robot, drive, host or multihosted drive
     * actions. They are what the generic "new", "change" and "delete" commands resolve to.
     */
    private NewAction		newAction_			= null;
    private ChangeAction	changeAction_		= null;
    private DeleteAction	deleteAction_		= null;

    private DeleteDriveAction   deleteDriveAction_  = null;

    private DeleteRobotAction   deleteRobotAction_  = null;

    private DeviceHostAction addDeviceHostAction_		= null;
    private DeviceHostAction removeDeviceHostAction_	= null;
    private DriveCleaningAction driveCleaningAction_	= null;

    private ChangeHostAction	changeHostAction_	= null;
    private DaemonAction daemonAction_ 		= null;
    private CrawlAction crawlAction_ 		= null;

    /**
     * Filled by filterDrives, filterRobots and filterHosts. Each table reports row selection to
     * itemStateChanged through the item listener registered in the constructor.
     */
    private DriveInfoTable  driveInfoTable_     = null;
    private RobotInfoTable  robotInfoTable_     = null;
    private HostInfoTable   hostInfoTable_      = null;

    /**
     * Stays false until refreshDisplay first gets a non-null GlobalInfo. DMChangeListener ignores
     * tab switches until then.
     */
    private	boolean	viewInitialized_	= false;

    /**
     * True while more than one object is selected. When it falls back to a single selection,
     * lastSelection_ is cleared too, so the first single object after a multi-selection always
     * gets a full widget update.
     */
    private boolean multipleSelection_  = false;
    /**
     * Object last selected in the tree or graph, or null for no filter. Its runtime class picks
     * the branch each filter method takes; null makes them list every host, robot or drive.
     */
    private BaseInfo filterInfo_        = null;
    /**
     * Clone of the last single selection, made by sameSelection. Handlers null it whenever the
     * selection source changes, so a match can only come from the same source.
     */
    private BaseInfo lastSelection_     = null;
    /**
     * Set to true only by deadNodeSelected; cleared by baseInfoSelected and by a clearing refresh.
     * While true, the drive table lists standalone drives, the host table lists their hosts and
     * the robot table is empty.
     */
    private boolean filterDrives_       = false;

    /**
     * The menu bar and the host table popup each get their own item for the same command, since a
     * Swing component can have only one parent. resetMenuAndToolbarWidgets switches the
     * synchronise pair together.
     */
    private CommonMenuItem syncGlobalDBMenuItem_;
    private CommonMenuItem syncGlobalDBTablePopupItem_;
    private CommonMenuItem stopRestartMMDDMenuItem_;
    private CommonMenuItem stopRestartMMDDTablePopupItem_;
    /**
     * One add-device-host item per tree popup type plus one for the menu bar. They are kept in
     * fields so all of them follow the master server's remote-host permission in
     * resetMenuAndToolbarWidgets.
     */
    private CommonMenuItem addDeviceHostTreeHostPopupItem_;
    private CommonMenuItem addDeviceHostTreeRobotPopupItem_;
    private CommonMenuItem addDeviceHostTreeDrivePopupItem_;
    private CommonMenuItem addDeviceHostTreeDefaultPopupItem_;
    private CommonMenuItem removeDeviceHostTreePopupItem_;
    private CommonMenuItem changeStandaloneVolumeHostTreePopupItem_;
    private CommonMenuItem addDeviceHostMenuItem_;
    private CommonMenuItem expandCollapseRobotMenuItem_;

    /**
     * Enabled or disabled through resetTopologyWidgets, together with the print, find and zoom
     * entries.
     */
    private CommonMenuItem expandAllMenuItem_;
    private CommonMenuItem collapseAllMenuItem_;

    private CommonMenuItem printSetupMenuItem_;
    private CommonMenuItem printPreviewMenuItem_;
    private CommonMenuItem printMenuItem_;

    private CommonMenuItem findMenuItem_;

    /**
     * The whole zoom submenu is kept so resetTopologyWidgets can switch all four zoom entries at
     * once.
     */
    private CommonMenu zoomMenu;

    /**
     * Maps a host name to the HostAgentThread loading that host. checkForHostComplete adds entries
     * and the queued task in complete removes them, both holding this table's lock, so a host that
     * already has an entry gets no second thread.
     */
    private Hashtable hatThreads_	= null;

    /**
     * Order matters. The tables come first because actions take the drive table as a data
     * displayer and the tabbed pane embeds all three. Then come the actions, the layout and the
     * stored menu items, and last the menu bar and table popups, which add those stored items.
     */
    public DeviceMgmt(UIArgumentSupplier aSupplier, UIObject aUIObject)
    {
	super(aSupplier, aUIObject);

	// One agent of each kind is created here and handed to the actions below that need it;
	// hostAgent_ is inherited.
	DaemonAgent daemonAgent = new DaemonAgent(aSupplier);
	RobotAgent robotAgent = new RobotAgent(aSupplier);
	DriveAgent driveAgent = new DriveAgent(aSupplier);
	DeviceMonitorAgent deviceMonitorAgent = new DeviceMonitorAgent(aSupplier);
	RobotInventoryAgent robotInventoryAgent = new RobotInventoryAgent(aSupplier);
	ConfigurationAgent configAgent = new ConfigurationAgent(aSupplier);

	// init tables
        try
        {
            driveInfoTable_ = new DriveInfoTable(
                "ALL_DRIVES", LocalizedConstants.LB_All_Drives,
                this);
            // Drive and robot tables accept several selected rows; the host table keeps its
            // default.
            driveInfoTable_.setMultipleSelectionAllowed(true);

            robotInfoTable_ = new RobotInfoTable(
                "ALL_ROBOTS", LocalizedConstants.LBc_Robot_s,
                this);
            robotInfoTable_.setMultipleSelectionAllowed(true);

            hostInfoTable_ = new HostInfoTable(
                "HOSTS", LocalizedConstants.LBc_Hosts);

            // Row selection in all three tables reaches itemStateChanged, which moves focus to
            // TABLE.
            driveInfoTable_.addItemListener(this);
            robotInfoTable_.addItemListener(this);
            hostInfoTable_.addItemListener(this);
	    // Each table gets its one-argument alignment call first, so the indexed calls after it set
	    // single columns last.
	    driveInfoTable_.setColumnAlignment(SwingConstants.LEFT);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 4);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 5);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 7);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 8);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 9);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 10);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 16);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 17);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 18);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 19);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 20);
            driveInfoTable_.setColumnAlignment(SwingConstants.RIGHT, 25);

            robotInfoTable_.setColumnAlignment(SwingConstants.LEFT);
            robotInfoTable_.setColumnAlignment(SwingConstants.LEFT, 3);
            robotInfoTable_.setColumnAlignment(SwingConstants.LEFT, 8);
            robotInfoTable_.setColumnAlignment(SwingConstants.LEFT, 9);
            robotInfoTable_.setColumnAlignment(SwingConstants.LEFT, 10);
            robotInfoTable_.setColumnAlignment(SwingConstants.LEFT, 11);
            
            hostInfoTable_.setColumnAlignment(SwingConstants.LEFT);
        }
        catch (Exception anException)
        {
            System.out.println(anException);
            anException.printStackTrace();
        }

	// init actions
	newRobotAction_ =
	new NewRobotAction(this, hostAgent_, daemonAgent, robotAgent);

	// The new-drive action reports to this panel as an action listener and gets the drive table as
	// a data displayer; the new-robot action above gets neither.
	newDriveAction_ = new NewDriveAction (
        this, 
	    hostAgent_, 
	    daemonAgent,
	    deviceMonitorAgent);
	newDriveAction_.addActionListener(this);
	newDriveAction_.addDataDisplayer(driveInfoTable_);

	// Registered under "new-mh-drive" and given the drive agent and the argument supplier in
	// addition to the host, device monitor and daemon agents.
	newMHDriveAction_ =
        new MultihostedDriveAction(
            this, hostAgent_,
            deviceMonitorAgent, daemonAgent,
            driveAgent, "new-mh-drive", 
            argumentSupplier_);

	// Wired like the new-drive action: this panel listens and the drive table is its displayer.
	deleteDriveAction_ =
        new DeleteDriveAction(
            this, hostAgent_,
            daemonAgent, deviceMonitorAgent);
	deleteDriveAction_.addActionListener(this);
	deleteDriveAction_.addDataDisplayer(driveInfoTable_);

	// The change-drive and change-robot actions are kept only as locals and are reached through
	// changeAction_, which is why getActionObject answers "change-drive" and "change-robot" with
	// changeAction_.
	ChangeDriveAction changeDriveAction = new ChangeDriveAction (
        this, hostAgent_, daemonAgent,
            deviceMonitorAgent);

	configMHDriveAction_ =
        new MultihostedDriveAction(
            this,
            hostAgent_, deviceMonitorAgent,
            daemonAgent, driveAgent, "config-mh-drive",
            argumentSupplier_);

	deleteRobotAction_ =
	new DeleteRobotAction(this,
                              hostAgent_, daemonAgent, robotAgent);

	ChangeRobotAction changeRobotAction =
	new ChangeRobotAction(this,
                              hostAgent_, daemonAgent, robotAgent);

	inventoryRobotAction_ =
		new RobotInventoryAction(
        this, hostAgent_,
        robotInventoryAgent);
	// Adding and removing device hosts share one action class, distinguished only by the command
	// string.
	addDeviceHostAction_ =
	new DeviceHostAction(this, hostAgent_, "add-device-host");

	removeDeviceHostAction_ =
	new DeviceHostAction(this,
                             hostAgent_, "delete-device-host");

	// The generic new action wraps the robot, drive and multihosted drive actions, so those must
	// already exist.
	newAction_ =
	new NewAction(
            this, newRobotAction_, newDriveAction_,
            newMHDriveAction_);
	// Built before changeAction_, because the composite takes it; it also notifies this panel as
	// an action listener.
	changeHostAction_ =
	new ChangeHostAction(this, hostAgent_, daemonAgent);
	changeHostAction_.addActionListener(this);

	changeAction_ =
	new ChangeAction(this, changeRobotAction, changeDriveAction,
                         changeHostAction_, configMHDriveAction_);

	// The delete composite takes only the robot and drive delete actions; host removal stays under
	// "delete-device-host".
	deleteAction_ =
            new DeleteAction(
                this, deleteRobotAction_,
                deleteDriveAction_);

	driveCleaningAction_ =
	new DriveCleaningAction (this, hostAgent_, driveAgent);

	// The daemon and crawl actions take the argument supplier too; crawlAction_ uses the
	// configuration agent and answers "analyze-config".
	daemonAction_ =
		new DaemonAction(aSupplier, this, daemonAgent);
	crawlAction_ =
		new CrawlAction(
        this, configAgent,
        aSupplier);

	// layout the main panel with splitter
	mainPanel_ = new JPanel(new BorderLayout());
	try
	{
	    splitter_ = CommonSplitterPane.getInstance(1);
	    splitter_.setDividerLocation(250);
	}
	catch (Exception e)
	{
	}

	// getTopology creates topology_ here, before any selection callback or doAction can reach it.
	// The tabbed pane built next embeds the tables made above.
	topologyPanel_	=	getTopology();
	tabbedPane_		=	getTabbedPane();

	splitter_.setTopComponent(topologyPanel_);
	splitter_.setBottomComponent(tabbedPane_);

	// Added without a constraint, so BorderLayout places the splitter in its center.
	mainPanel_.add(splitter_);

	// initialize menuItems
	syncGlobalDBMenuItem_ =
	createMenuItem("sync_global_db", vrts.nbu.admin.common.LocalizedConstants.MN_Synchronize_Global_Device_Database, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_SYNC_DB);
	// Second instance of the synchronise item, for the host table popup; the daemon item pair
	// below follows the same pattern.
	syncGlobalDBTablePopupItem_ =
	createMenuItem("sync_global_db", vrts.nbu.admin.common.LocalizedConstants.MN_Synchronize_Global_Device_Database, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_SYNC_DB);

	stopRestartMMDDMenuItem_ =
	createMenuItem("start-stop-daemon", vrts.nbu.admin.common.LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon , vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE);
	stopRestartMMDDTablePopupItem_ =
	createMenuItem("start-stop-daemon", vrts.nbu.admin.common.LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE);

	expandCollapseRobotMenuItem_ =
	createMenuItem("expand-collapse-robot", vrts.nbu.admin.common.LocalizedConstants.MN_EXPAND_COLLAPSE_ROBOT, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_EXPAND_COLLAPSE_ROBOT);

	expandAllMenuItem_ =
	createMenuItem("expand-all-robots", vrts.nbu.admin.common.LocalizedConstants.MN_EXPAND_ALL_ROBOTS, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_EXPAND_ALL_ROBOTS);
	
	collapseAllMenuItem_ =
	createMenuItem("collapse-all-robots", vrts.nbu.admin.common.LocalizedConstants.MN_COLLAPSE_ALL_ROBOTS, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_COLLAPSE_ALL_ROBOTS);

	// Print, preview, setup and find items use their localized label as the command name, so
	// doAction compares against those same label constants.
	printSetupMenuItem_		= 
	createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_SETUP, vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_SETUP, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_PRINT_SETUP);

	printPreviewMenuItem_		= 
	createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_PREVIEW, vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_PREVIEW, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_PRINT_PREVIEW);

	printMenuItem_			= 
	createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT, vrts.nbu.admin.common.LocalizedConstants.MN_PRINT, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_PRINT);

	findMenuItem_				= 
	createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_FIND, vrts.nbu.admin.common.LocalizedConstants.MN_FIND, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Find);
	// Separate add-device-host items for the host, robot, drive and default tree popups, since one
	// menu item can sit in only one popup.
	addDeviceHostTreeHostPopupItem_ =
                createMenuItem("add-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Add_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ADD_DEVICE_HOST);
	addDeviceHostTreeRobotPopupItem_ =
                createMenuItem("add-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Add_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ADD_DEVICE_HOST);
	addDeviceHostTreeDrivePopupItem_ =
                createMenuItem("add-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Add_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ADD_DEVICE_HOST);
	addDeviceHostTreeDefaultPopupItem_ =
                createMenuItem("add-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Add_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ADD_DEVICE_HOST);
	removeDeviceHostTreePopupItem_ =
	createMenuItem("delete-device-host", vrts.nbu.admin.common.LocalizedConstants.MN_Remove_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_REMOVE_DEVICE_HOST);
	changeStandaloneVolumeHostTreePopupItem_ =
                createMenuItem("change-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Change_Standalone_Volume_Host, 
                LocalizedConstants.URL_GFs_Change_Standalone_VolDB);
	addDeviceHostMenuItem_ =
                createMenuItem("add-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Add_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ADD_DEVICE_HOST);

	// Built only now, because the menu bar adds addDeviceHostMenuItem_, syncGlobalDBMenuItem_,
	// stopRestartMMDDMenuItem_ and the view and print items created above.
	mainMenuBar_ = createMenuBar();

	// add popups to tables
        driveInfoTable_.addPopup(createDrivePopup());
        // Each table gets its own popup. The host popup embeds the table popup items created
        // earlier.
        robotInfoTable_.addPopup(createRobotPopup());
        hostInfoTable_.addPopup(createHostPopup());

	// The host-thread registry starts empty; checkForHostComplete fills it as hosts are selected.
	hatThreads_ = new Hashtable();

	robotPopup_ = createRobotPopup();
    }

    /**
     * Intentionally does nothing.
     */
    public void addDataDisplayer(DataDisplayer displayer) 
    {
    }

    /**
     * Fixed preferred size of 850 by 600, whatever the content.
     */
    public Dimension getPreferredSize()
    {
	return new Dimension(850, 600);
    }

    /**
     * Built on first call and reused afterwards. Each button's command name is a key handled by
     * getActionObject or doAction, so renaming a command means changing both places.
     */
    public JToolBar getToolBar()
    {
	if(toolbar_ == null)
	{
	    toolbar_ = new JToolBar();

	    toolbar_.add(createImageButton("new", LocalizedConstants.TT_NEW, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_New));
	    toolbar_.add(createImageButton("delete", vrts.LocalizedConstants.TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	    toolbar_.add(createImageButton("change", vrts.LocalizedConstants.TT_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));
	    toolbar_.add(createImageButton("zoom-in", LocalizedConstants.TT_Zoom_In, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Zoom_In));
	    toolbar_.add(createImageButton("zoom-out", LocalizedConstants.TT_Zoom_Out, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Zoom_Out));
	    toolbar_.add(createImageButton("fit-to-window", LocalizedConstants.TT_Fit_To_Window, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Fit_To_Window));
	    toolbar_.add(createImageButton("display-overview", LocalizedConstants.TT_Display_Overview, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Display_Overview));
	    toolbar_.add(createImageButton("start-stop-daemon", vrts.nbu.admin.common.LocalizedConstants.TT_Start_Stop_Media_Manager_Device_Daemon , vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE));
	    toolbar_.add(createImageButton("find", LocalizedConstants.TT_Find, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Find));
	    toolbar_.add(createImageButton("refresh", MMLocalizedConstants.TT_Refresh_Display, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
	}

	return toolbar_;
    }

    /**
     * The default tree popup is built with node type 1. That type falls to the last branch of
     * createTreePopupMenu and gets only the default add-device-host item plus the common entries.
     */
    public CommonPopupMenu getPopupMenu()
    {
	if (deviceTreePopup_ == null)
	    deviceTreePopup_ = createTreePopupMenu(1);

	return deviceTreePopup_;
    }

    /**
     * Node types 5, 4 and 6 each get a popup cached in its own field; any other type returns null,
     * so callers must handle a missing popup.
     */
    public CommonPopupMenu getPopupMenu(int nodeType)
    {
        if(nodeType == 5)
        {
            if(hostTreePopup_ == null)
                hostTreePopup_ = createTreePopupMenu(5);
            return hostTreePopup_;
	}
	else if(nodeType == 4)
	{
	    if(robotTreePopup_ == null)
		robotTreePopup_ = createTreePopupMenu(nodeType);
	    return robotTreePopup_;
	}
        else if(nodeType == 6)
        {
	    if(driveTreePopup_ == null)
		driveTreePopup_ = createTreePopupMenu(nodeType);
	    return driveTreePopup_;
        }


	return null;
    }

    /**
     * Type 5 builds the popup cached as the host tree popup, 4 the robot one, 6 the drive one, and
     * anything else the default. Each then gets the same four trailing entries. getPopupMenu
     * caches the result, so each stored add-device-host item ends up in a single popup.
     */
    public CommonPopupMenu createTreePopupMenu(int nodeType)
    {
	CommonPopupMenu popupMenu =	new CommonPopupMenu();
	CommonPopupMenu treePopupMenu =	new CommonPopupMenu();

	if(nodeType == 5)
	{
	    treePopupMenu.add(addDeviceHostTreeHostPopupItem_);
	    treePopupMenu.add(removeDeviceHostTreePopupItem_);
	    treePopupMenu.add(changeStandaloneVolumeHostTreePopupItem_);
	    treePopupMenu.add(
	    createMenuItem("sync_global_db", 
                           vrts.nbu.admin.common.LocalizedConstants.MN_Synchronize_Global_Device_Database,
                           vrts.nbu.admin.common.LocalizedConstants.URL_GFs_SYNC_DB));
	}
	else if(nodeType == 4)
	{
	    treePopupMenu.add(addDeviceHostTreeRobotPopupItem_);
	    treePopupMenu.add(
	    createMenuItem("new-robot",
                           vrts.nbu.admin.common.LocalizedConstants.MNe_New_Robot,
                           vrts.nbu.admin.common.LocalizedConstants.URL_GFs_new_robot));
	}
	else if(nodeType == 6)
	{
	    treePopupMenu.add(addDeviceHostTreeDrivePopupItem_);
	    treePopupMenu.add(createMenuItem("new-drive",
                                             MMLocalizedConstants.MNe_New_Drive , 
                                             MMLocalizedConstants.URL_GF_new_drive));
	}
	else
	{
	    treePopupMenu.add(addDeviceHostTreeDefaultPopupItem_);
	}

        // Inventory, analyze, cleaning and daemon entries are fresh items on every call, so
        // resetMenuAndToolbarWidgets does not switch them directly.
        treePopupMenu.add(
	createMenuItem("inventory-robot", vrts.nbu.admin.common.LocalizedConstants.MNe_Inventory_Robot, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_robot_inventory));
	treePopupMenu.add(
	createMenuItem("analyze-config", MMLocalizedConstants.MNe_Analyze_Configuration, MMLocalizedConstants.URL_GFs_mmcrawler));
	treePopupMenu.add(
	createMenuItem("drive-cleaning", vrts.nbu.admin.common.LocalizedConstants.MNe_Drive_Cleaning, vrts.nbu.admin.common.LocalizedConstants.URL_GF_drive_cleaning));
	treePopupMenu.add(
	createMenuItem("start-stop-daemon", vrts.nbu.admin.common.LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE));

	return treePopupMenu;
    }

    /**
     * Returns the bar built once in the constructor; repeated calls share it.
     */
    public JMenuBar getMenuBar()
    {
	return mainMenuBar_;
    }

    /**
     * Menus appear in the order they are added: Actions, Edit, View, Help, File. Items stored in
     * fields are the ones other methods enable or disable; items created inline here are not
     * switched by this class.
     */
    private JMenuBar createMenuBar()
    {
	JMenuBar tmpMenuBar = new JMenuBar();
	JMenu menu;
	JMenu subMenu;

	// actions
	menu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);

	// actions->new>
	subMenu = new CommonMenu(vrts.LocalizedConstants.MN_New);
	subMenu.add(
	createMenuItem("new-robot", LocalizedConstants.MNe_Robot, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_new_robot));
	subMenu.add(
	createMenuItem("new-drive", MMLocalizedConstants.MNe_Drive, LocalizedConstants.URL_GFs_new_drive));
	subMenu.add(
	createMenuItem("new-mh-drive", LocalizedConstants.MNe_Multihosted_Drive, LocalizedConstants.URL_GFs_new_mhdrive));
	menu.add(subMenu);

	// actions->global device database>
	subMenu = new CommonMenu(LocalizedConstants.MN_Global_Device_Database);
	// Stored so the remote-host check in resetMenuAndToolbarWidgets can switch it.
	subMenu.add(addDeviceHostMenuItem_);
	subMenu.add(
	createMenuItem("delete-device-host", vrts.nbu.admin.common.LocalizedConstants.MN_Remove_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_REMOVE_DEVICE_HOST));
	subMenu.add(syncGlobalDBMenuItem_);
	menu.add(subMenu);

	menu.add(
                createMenuItem("change-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Change_Standalone_Volume_Host, 
                LocalizedConstants.URL_GFs_Change_Standalone_VolDB));
	menu.add(
	createMenuItem("inventory-robot", vrts.nbu.admin.common.LocalizedConstants.MNe_Inventory_Robot, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_robot_inventory));
	menu.add(
	createMenuItem("config-mh-drive", MMLocalizedConstants.MNe_Configure_Multihosted_Drive, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_mhdrive));
	menu.add(
	createMenuItem("analyze-config", MMLocalizedConstants.MNe_Analyze_Configuration, MMLocalizedConstants.URL_GFs_mmcrawler));
	menu.add(
	createMenuItem("drive-cleaning", vrts.nbu.admin.common.LocalizedConstants.MNe_Drive_Cleaning, vrts.nbu.admin.common.LocalizedConstants.URL_GF_drive_cleaning));
	menu.add(stopRestartMMDDMenuItem_);

	tmpMenuBar.add(menu);

	// edit
	menu = new CommonMenu(vrts.LocalizedConstants.MN_Edit);

	// The Edit entries use the generic command names, which getActionObject resolves to the new,
	// change and delete composites.
	menu.add(
            createMenuItem("new", vrts.LocalizedConstants.MNe_New ,
                            vrts.nbu.LocalizedConstants.URL_Gs_New));

	menu.add(
            createMenuItem("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));

	menu.add(
            createMenuItem("delete",  vrts.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	menu.addSeparator();
	menu.add(findMenuItem_);

	tmpMenuBar.add(menu);

	// view
	menu = new CommonMenu(vrts.LocalizedConstants.MN_View);
	// resetMenuAndToolbarWidgets enables this only for a RobotInfo selection. The two items after
	// it, and the zoom submenu, follow resetTopologyWidgets.
	menu.add(expandCollapseRobotMenuItem_);
	menu.add(expandAllMenuItem_);
	menu.add(collapseAllMenuItem_);

	// view->zoom
	zoomMenu = new CommonMenu(vrts.nbu.admin.common.LocalizedConstants.MN_ZOOM);
	zoomMenu.setIcon(new ImageIcon(vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ZOOM));
	zoomMenu.add(
            createMenuItem(
                "zoom-in", vrts.nbu.admin.common.LocalizedConstants.MN_ZOOM_IN, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Zoom_In));
	zoomMenu.add(
            createMenuItem(
                "zoom-out", vrts.nbu.admin.common.LocalizedConstants.MN_ZOOM_OUT, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Zoom_Out));
	zoomMenu.add(
            createMenuItem(
                "fit-to-window", vrts.nbu.admin.common.LocalizedConstants.MN_FIT_TO_WINDOW, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Fit_To_Window));
	zoomMenu.add(
            createMenuItem(
                "display-overview", vrts.nbu.admin.common.LocalizedConstants.MN_OV_WINDOW, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Display_Overview));
	
	menu.addSeparator();
	menu.add(zoomMenu);
	menu.addSeparator();

	// "refresh" has no action object; doAction handles it by reloading all tables and the graph.
	menu.add(
            createMenuItem("refresh", vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

	tmpMenuBar.add(menu);

	// help
	menu = new CommonMenu(vrts.LocalizedConstants.MN_Help);
	// "help-topics" is handled in doAction and opens the same help as "help".
	menu.add(
            createMenuItem("help-topics", vrts.LocalizedConstants.MN_Help_Topics, vrts.LocalizedConstants.URL_Gs_Help));
	tmpMenuBar.add(menu);

	// file
	menu = new CommonMenu(vrts.LocalizedConstants.MN_File);
	menu.add(printSetupMenuItem_);
	menu.add(printPreviewMenuItem_);
	menu.add(printMenuItem_);
	tmpMenuBar.add(menu);

	return tmpMenuBar;
    }

    /**
     * Drive table popup. "change-drive" resolves to the change composite, while "delete-drive"
     * goes straight to the drive delete action.
     */
    private CommonPopupMenu createDrivePopup()
    {
	CommonPopupMenu popupMenu = new CommonPopupMenu();

	popupMenu.add(
            createMenuItem("new-drive", vrts.LocalizedConstants.MNe_New,
                            vrts.nbu.admin.common.LocalizedConstants.URL_GFs_New));

	popupMenu.add(
            createMenuItem(
                "change-drive", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));

	popupMenu.add(
            createMenuItem(
                "delete-drive", vrts.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	popupMenu.addSeparator();

	popupMenu.add(
            createMenuItem("config-mh-drive", MMLocalizedConstants.MNe_Configure_Multihosted_Drive,
                            vrts.nbu.admin.common.LocalizedConstants.URL_GFs_mhdrive));

	popupMenu.add(
	createMenuItem("analyze-config", MMLocalizedConstants.MNe_Analyze_Configuration,
                MMLocalizedConstants.URL_GFs_mmcrawler));

	popupMenu.add(
	createMenuItem("drive-cleaning", vrts.nbu.admin.common.LocalizedConstants.MNe_Drive_Cleaning,
                vrts.nbu.admin.common.LocalizedConstants.URL_GF_drive_cleaning));

	popupMenu.addSeparator();

	popupMenu.add(
            createMenuItem("refresh", vrts.LocalizedConstants.MN_Refresh,
                            vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

	return popupMenu;
    }

    /**
     * Robot table popup, built the same way with robot command names. "new-robot" goes to the
     * robot action rather than the new composite.
     */
    private CommonPopupMenu createRobotPopup()
    {
	CommonPopupMenu popupMenu =	new CommonPopupMenu();

	popupMenu.add(
            createMenuItem(
                "new-robot", vrts.LocalizedConstants.MNe_New,
                            vrts.nbu.admin.common.LocalizedConstants.URL_GFs_New));

	popupMenu.add(
	createMenuItem(
            "change-robot", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));

	popupMenu.add(
	createMenuItem(
            "delete-robot", vrts.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	popupMenu.addSeparator();

	popupMenu.add(
	createMenuItem(
            "inventory-robot", vrts.nbu.admin.common.LocalizedConstants.MNe_Inventory_Robot,
                vrts.nbu.admin.common.LocalizedConstants.URL_GFs_robot_inventory));

	popupMenu.add(
	createMenuItem(
            "analyze-config", MMLocalizedConstants.MNe_Analyze_Configuration,
                MMLocalizedConstants.URL_GFs_mmcrawler));

	popupMenu.add(
	createMenuItem(
            "drive-cleaning", vrts.nbu.admin.common.LocalizedConstants.MNe_Drive_Cleaning,
                vrts.nbu.admin.common.LocalizedConstants.URL_GF_drive_cleaning));

	popupMenu.addSeparator();

	popupMenu.add(
            createMenuItem(
                "refresh", vrts.LocalizedConstants.MN_Refresh,
                            vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

	return popupMenu;
    }

    /**
     * Host table popup. Its synchronise entry is a stored item, so resetMenuAndToolbarWidgets
     * enables it only while a host is selected.
     */
    private CommonPopupMenu createHostPopup()
    {
	CommonPopupMenu popupMenu =	new CommonPopupMenu();

	popupMenu.add(
	createMenuItem("add-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Add_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ADD_DEVICE_HOST));

	popupMenu.add(
	createMenuItem("delete-device-host", vrts.nbu.admin.common.LocalizedConstants.MN_Remove_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_REMOVE_DEVICE_HOST));

	popupMenu.add(
                createMenuItem("change-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Change_Standalone_Volume_Host, 
                LocalizedConstants.URL_GFs_Change_Standalone_VolDB));

	popupMenu.add(syncGlobalDBTablePopupItem_);
	popupMenu.add(stopRestartMMDDTablePopupItem_);
	popupMenu.addSeparator();

	popupMenu.add(
        createMenuItem(
                "analyze-config", MMLocalizedConstants.MNe_Analyze_Configuration,
                MMLocalizedConstants.URL_GFs_mmcrawler));

	popupMenu.add(
        createMenuItem(
                "drive-cleaning", vrts.nbu.admin.common.LocalizedConstants.MNe_Drive_Cleaning, vrts.nbu.admin.common.LocalizedConstants.URL_GF_drive_cleaning));

	popupMenu.addSeparator();

	popupMenu.add(
            createMenuItem(
                "refresh", vrts.LocalizedConstants.MN_Refresh,
                            vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

	return popupMenu;
    }

    /**
     * Exact, case-sensitive match; a null commandName throws NullPointerException at the first
     * equals. Commands handled in doAction, such as "zoom-in", "refresh" or "sync_global_db",
     * return null here. The three change names share changeAction_, while delete has separate
     * robot and drive actions.
     */
    public CommonAbstractAction getActionObject(String commandName)
    {
	if(commandName.equals("new"))
	    return newAction_;
	if(commandName.equals("new-robot"))
            return newRobotAction_;
        if(commandName.equals("new-drive"))
            return newDriveAction_;
        if(commandName.equals("new-mh-drive"))
            return newMHDriveAction_;
        if(commandName.equals("change"))
            return changeAction_;
	if(commandName.equals("change-drive"))
	    return changeAction_;
	if(commandName.equals("change-robot"))
	    return changeAction_;

        if(commandName.equals("delete"))
            return deleteAction_;
        if(commandName.equals("delete-drive"))
            return deleteDriveAction_;
        if(commandName.equals("delete-robot"))
            return deleteRobotAction_;
        if(commandName.equals("inventory-robot"))
            return inventoryRobotAction_;
        if(commandName.equals("config-mh-drive"))
            return configMHDriveAction_;
	if(commandName.equals("add-device-host"))
	    return addDeviceHostAction_;
	if(commandName.equals("change-device-host"))
	    return changeHostAction_;
	if(commandName.equals("delete-device-host"))
	    return removeDeviceHostAction_;
	if(commandName.equals("drive-cleaning"))
	    return driveCleaningAction_;
	if(commandName.equals("start-stop-daemon"))
	    return daemonAction_;
        
	if(commandName.equals("analyze-config"))
	    return crawlAction_;

	return null;
    }

    /**
     * Switches only the widgets tied to the topology graph. Every caller in this class passes
     * false.
     */
    public void resetTopologyWidgets(boolean requestEnabled)
    {
	// menu
	printSetupMenuItem_.setEnabled(requestEnabled);
	printPreviewMenuItem_.setEnabled(requestEnabled);
	printMenuItem_.setEnabled(requestEnabled);
	findMenuItem_.setEnabled(requestEnabled);
	zoomMenu.setEnabled(requestEnabled);
	collapseAllMenuItem_.setEnabled(requestEnabled);
	expandAllMenuItem_.setEnabled(requestEnabled);
    }

    /**
     * Reads the selection from the current focus source and decides whether the update can be
     * skipped. It then applies the restricted-mode check, the remote-host and multihost
     * permissions, and finally the selection type. Later settings override earlier ones, as the
     * host check does after the table check.
     */
    public void resetMenuAndToolbarWidgets(boolean requestEnabled)
    {
        BaseInfo o = getCurrentSelection(); 
        BaseInfo[] oList = getCurrentSelections();
        // Example: going from three selected rows to one leaves multipleSelection_ true on entry.
        // The middle branch then clears it and lastSelection_, so that single selection is never
        // judged unchanged.
        if(oList != null && oList.length > 1)
            multipleSelection_ = true;
        else if(multipleSelection_)
        {
            multipleSelection_ = false;
            lastSelection_ = null; // must reset because it might be the same
        }
        else
            multipleSelection_ = false;
        // Multi-selections skip sameSelection, so each change within a multi-selection recomputes
        // the widgets.
        if(!multipleSelection_)
        {
            // Nothing to update when the single selection did not change.
            if(sameSelection(o))
                return;
        }
        // Each exit below turns the wait cursor off again, including the early return in the
        // isBackupExec branch.
        setWaitCursor(true);
	// When isBackupExec() is true, the new, change, delete, inventory, cleaning, crawl and
	// host-adding commands are switched off, and the method returns before any permission check.
	if(isBackupExec())
	{
	    newAction_.setEnabled(false);
	    newRobotAction_.setEnabled(false);
	    newDriveAction_.setEnabled(false);
	    newMHDriveAction_.setEnabled(false);
	    addDeviceHostAction_.setEnabled (false);

	    addDeviceHostTreeHostPopupItem_.setEnabled(false);
	    addDeviceHostTreeRobotPopupItem_.setEnabled(false);
	    addDeviceHostTreeDrivePopupItem_.setEnabled(false);
	    addDeviceHostTreeDefaultPopupItem_.setEnabled(false);
	    removeDeviceHostTreePopupItem_.setEnabled(false);
	    changeStandaloneVolumeHostTreePopupItem_.setEnabled(false);
	    addDeviceHostMenuItem_.setEnabled(false);

	    changeAction_.setEnabled (false);
	    changeHostAction_.setEnabled (false);
	    deleteAction_.setEnabled (false);
	    deleteDriveAction_.setEnabled (false);
	    deleteRobotAction_.setEnabled (false);
	    inventoryRobotAction_.setEnabled (false);
	    configMHDriveAction_.setEnabled (false);
	    driveCleaningAction_.setEnabled (false);
	    crawlAction_.setEnabled (false);
	    setWaitCursor(false);
	    return;
	}

	// Remote-host permission comes from the external attributes of the server named by the
	// argument supplier.
	boolean allowRemoteHosts = allowRemoteHosts(
            this.argumentSupplier_.getServerName());

	// Example: if the selected host and the master both allow multihosted drives but the master's
	// allowRemoteHosts is false, this is false and both multihosted drive actions are disabled.
	boolean allowMultiHostDrives = 
	    allowSSO(getCurrentHostname(),
		     this.argumentSupplier_.getServerName())
	    && allowRemoteHosts;

	// The add, remove and change-standalone host items in every menu follow this permission alone,
	// whatever is selected.
	if (allowRemoteHosts)
	{
	    addDeviceHostAction_.setEnabled (true);

	    addDeviceHostTreeHostPopupItem_.setEnabled(true);
	    addDeviceHostTreeRobotPopupItem_.setEnabled(true);
	    addDeviceHostTreeDrivePopupItem_.setEnabled(true);
	    addDeviceHostTreeDefaultPopupItem_.setEnabled(true);
	    removeDeviceHostTreePopupItem_.setEnabled(true);
	    changeStandaloneVolumeHostTreePopupItem_.setEnabled(true);
	    addDeviceHostMenuItem_.setEnabled(true);
	}
	else
	{
	    addDeviceHostAction_.setEnabled (false);

	    addDeviceHostTreeHostPopupItem_.setEnabled(false);
	    addDeviceHostTreeRobotPopupItem_.setEnabled(false);
	    addDeviceHostTreeDrivePopupItem_.setEnabled(false);
	    addDeviceHostTreeDefaultPopupItem_.setEnabled(false);
	    removeDeviceHostTreePopupItem_.setEnabled(false);
	    changeStandaloneVolumeHostTreePopupItem_.setEnabled(false);
	    addDeviceHostMenuItem_.setEnabled(false);
	}

        // With nothing selected, creation, inventory and cleaning stay available, while change,
        // delete and the host-only commands are off.
        if (o == null)
        {
	    newAction_.setEnabled(false);

	    newRobotAction_.setEnabled (true);
	    newDriveAction_.setEnabled (true);
	    newMHDriveAction_.setEnabled (allowMultiHostDrives);

	    changeAction_.setEnabled (false);

	    changeHostAction_.setEnabled (false);
	    deleteAction_.setEnabled (false);
	    deleteDriveAction_.setEnabled (false);
	    deleteRobotAction_.setEnabled (false);
	    inventoryRobotAction_.setEnabled (true);
	    configMHDriveAction_.setEnabled (allowMultiHostDrives);
	    driveCleaningAction_.setEnabled (true);
            // The global database commands need a selected host.
	    syncGlobalDBMenuItem_.setEnabled(false);
	    syncGlobalDBTablePopupItem_.setEnabled(false);
	    removeDeviceHostAction_.setEnabled (false);
	    expandCollapseRobotMenuItem_.setEnabled(false);
        }
        else
        {
            // A selected host enables the synchronise items but not the generic new action.
            if (o instanceof HostInfo)
            {
		newAction_.setEnabled(false);

                // Enable the global menu commands whenever there is a host
                // selected within the Device Management window.
		syncGlobalDBMenuItem_.setEnabled(true);
		syncGlobalDBTablePopupItem_.setEnabled(true);

		// Removing a host or changing its standalone volume host also needs remote-host
		// permission.
		if (allowRemoteHosts)
		{
		    removeDeviceHostAction_.setEnabled (true);
		    changeHostAction_.setEnabled (true);
		}
		else
		{
		    removeDeviceHostAction_.setEnabled (false);
		    changeHostAction_.setEnabled (false);
		}
            }
	    else
	    {
		// Any non-host selection enables the generic new action and switches the host-only
		// commands off.
		newAction_.setEnabled(true);
                // Disable the global menu items if a host is NOT selected.
		syncGlobalDBMenuItem_.setEnabled(false);
		syncGlobalDBTablePopupItem_.setEnabled(false);
		changeHostAction_.setEnabled (false);
		removeDeviceHostAction_.setEnabled (false);
	    }

	    newRobotAction_.setEnabled (true);
	    newDriveAction_.setEnabled (true);
	    newMHDriveAction_.setEnabled (allowMultiHostDrives);

            // Change and delete are enabled only when the selection came from a table. Change also
            // needs exactly one object, while delete accepts several.
            if(hasFocus_ == TABLE)
            {
                if(multipleSelection_)
                    changeAction_.setEnabled(false);
                else {
                    changeAction_.setEnabled(true);
                }
                deleteAction_.setEnabled(true);
                deleteDriveAction_.setEnabled(true);
                deleteRobotAction_.setEnabled(true);
            }
            else
            {
                changeAction_.setEnabled(false);
                deleteAction_.setEnabled(false);
                deleteDriveAction_.setEnabled(false);
                deleteRobotAction_.setEnabled(false);
            }

	    // A host overrides the table rule for the two composites and switches change and delete
	    // off; the specific drive and robot delete actions keep the values set just above.
	    if(o instanceof HostInfo)
	    {
	        changeAction_.setEnabled(false);
	        deleteAction_.setEnabled(false);
	    }
            if(o instanceof RobotInfo)
            {
                expandCollapseRobotMenuItem_.setEnabled(true);
            }
            else
            {
                expandCollapseRobotMenuItem_.setEnabled(false);
            }
	    // Re-enabled on every non-empty selection, whatever its type.
	    inventoryRobotAction_.setEnabled (true);
	    configMHDriveAction_.setEnabled (allowMultiHostDrives);
	    driveCleaningAction_.setEnabled (true);
	}
        setWaitCursor(false);
    }

    /**
     * Compares with the stored selection and then replaces it, so each call has a side effect.
     * Example: selecting A returns false and stores a clone of A; selecting A again returns true;
     * B then returns false; null returns false and clears the stored value.
     */
    private boolean sameSelection(BaseInfo anObject)
    {
        boolean returnValue = false;

        // The class check comes first, so objects of different types that compare equal are not
        // counted as the same.
        if(anObject != null &&
            lastSelection_ != null &&
            anObject.getClass().equals(lastSelection_.getClass()) &&
            anObject.equals(lastSelection_))
            returnValue = true;

        if(anObject != null)
            lastSelection_ = (BaseInfo)anObject.clone();
        else
            lastSelection_ = null;
        
        return returnValue;
    }

    /**
     * Check to see if the Media Server can perform operations on Shared
     * Storage Options (Multihosted drives) related operations.
     */ 
    private boolean allowSSO(String hostname, String serverName)
    {
	boolean returnValue = false;  // Default
	
	try
	{
            // Master Server and Media Server must have the
            // proper external attributes turned on.

            ExternalAttributes hostEA = getExternalAttributes(hostname);
            // The selected host is checked first; the server is looked up only when the host
            // allows multihosted drives. A missing attribute record on either side gives false.
            if ((hostEA != null) && (hostEA.allowMHDrives == true))
            {
                ExternalAttributes masterServerEA = 
                    getExternalAttributes(serverName);
                if ((masterServerEA != null) && 
                    (masterServerEA.allowMHDrives == true)) 
                {
                    returnValue = true;
                }
            }
	}
	catch (EmptyCacheException anException)
	{
            // Nothing needs to be done here.
	}
	return returnValue;
    }

    /**
     * Gives false when the server has no attribute record or the cache is empty, which disables
     * host editing until attributes are available.
     */
    private boolean allowRemoteHosts(String serverName)
    {
	boolean returnValue = false;  // Default

	try
	{
            ExternalAttributes masterServerEA = getExternalAttributes(serverName);
            if ((masterServerEA != null) &&
                (masterServerEA.allowRemoteHosts == true)) 
            {
                returnValue = true;
            }
	}
	catch (EmptyCacheException anException)
	{
            // Nothing needs to be done here.
	}

	return returnValue;
    }

    /**
     * A host selection gives its own name; any other selection is cast to GlobalDeviceInfo for its
     * device host, and a selected object of another type throws ClassCastException. An empty
     * selection falls back to the master server name.
     */
    private String getCurrentHostname()
    {
	BaseInfo gdi = getCurrentSelection();
	if( gdi != null )
	{
	    if( gdi instanceof HostInfo )
	    {
		return ((HostInfo)gdi).getHostname();
	    }
	    else
	    {
		return ((GlobalDeviceInfo)gdi).getDeviceHostname();
	    }
	}
	else
	{
	    return hostAgent_.getMasterServerName();
	}
    }

    /**
     * Returns the current selections.
     */
	public Object[] getSelectedObjects()
	{
        return getCurrentSelections();
    }

    /**
     * Returns the current selection.
     */
    public Object getSelectedObject()
    {
		return getCurrentSelection();
    }

    /**
     * Handles the commands that have no action object; most are forwarded to topology_, which the
     * constructor creates. "help" and "help-topics" both open help. "find" from the toolbar and
     * the find label constant from the menu both open the find dialog. Unknown commands only
     * produce debug output, and a null cmd throws NullPointerException.
     */
    public void doAction(String cmd)
    {
        if (cmd.equals("help"))
        {
            showHelp();
        }
        else if (cmd.equals("help-topics"))
        {
            showHelp();
        }
        else if(cmd.equals("zoom-in"))
        {
            topology_.zoomIn();
        }
        else if(cmd.equals("zoom-out"))
        {
            topology_.zoomOut();
        }
        else if(cmd.equals("fit-to-window"))
        {
            topology_.fitInWindow();
        }
        else if(cmd.equals("display-overview"))
        {
            topology_.createOverviewWindow();
        }
        else if(cmd.equals("find"))
        {
            topology_.showFindDialog();
        }
        else if(cmd.equals("refresh"))
        {
            refresh();
        }
        else if(cmd.equals("sync_global_db"))
        {
            syncGlobalDB();
        }
        else if(cmd.equals("expand-collapse-robot"))
        {
            topology_.getSelectState().expandCollapseRobot();
        }
        else if(cmd.equals("expand-all-robots"))
        {
            topology_.expandAllRobots();
        }
        else if(cmd.equals("collapse-all-robots"))
        {
            topology_.collapseAllRobots();
        }
        else if(cmd.equals(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT))
        {
            // The print items carry their label as their command, so these branches compare with
            // label constants rather than fixed names.
            topology_.onPrintGraph();
        }
        else if(cmd.equals(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_SETUP))
        {
            topology_.onPrintSetup();
        }
        else if(cmd.equals(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_PREVIEW))
        {
            topology_.onPrintPreview();
        }
        else if(cmd.equals(vrts.nbu.admin.common.LocalizedConstants.MN_FIND))
        {
            topology_.showFindDialog();
        }
        else
            debugPrint("\nDeviceMgmt, nothing definded for cmd: " + cmd);
    }
    
    /**
     * Keeps the loading-cache argument false; callers choose only the flags and whether to clear.
     */
    public void refreshDisplay(BitSet refreshFlags, boolean clearAll)
    {
        refreshDisplay(refreshFlags, clearAll, false);
    }

    /**
     * Optionally clears the selection state, loads global info, refills only the tables the flags
     * name, and then reloads the graph whatever the flags. When no global info is available it
     * returns without touching tables, graph or viewInitialized_.
     */
    private void refreshDisplay(BitSet refreshFlags, boolean clearAll, boolean useLoadingCache)
    {
	/* refresh will clear the selected object and also the tables */
        if(clearAll)
        {
	    argumentSupplier_.propertyChange(
            new PropertyChangeEvent(uiObject_, "select_node", null, null));
	    // With the filters dropped and focus back on the tree, the filter methods below take their
	    // unfiltered branch and list every object.
	    filterInfo_ = null;
	    filterDrives_ = false;
            hasFocus_ = TREE;
        }
	GlobalInfo aGlobalInfo = getGlobalInfo(useLoadingCache);
	// Nothing is refreshed when global info cannot be had.
	if( aGlobalInfo == null )
	{
	    return;
	}

	// bit 1 refreshes everything; bits 2, 3 and 5 select drives, robots and hosts
	if( refreshFlags.get(2) || refreshFlags.get(1) )
        {
            filterDrives(aGlobalInfo);
        }
	if( refreshFlags.get(3) || refreshFlags.get(1) )
        {
	    filterRobots(aGlobalInfo);
            // Tree nodes for robots and hosts are updated after their table, and only when they
            // have been set.
            if(robotUIObject_ != null)
                robotUIObject_.updateChildren();
        }
	if( refreshFlags.get(5)||refreshFlags.get(1) )
        {
	    filterHosts(aGlobalInfo);
            if(hostUIObject_ != null)
                hostUIObject_.updateChildren();
        }

        // The graph is rebuilt from the single GlobalInfo and laid out with argument 0.
        topology_.setObjects(new GlobalInfo[] { aGlobalInfo });
        topology_.layoutGraph(0);

	// Marks the view as loaded, which lets DMChangeListener react to tab switches.
	viewInitialized_ = true;
    }

    /**
     * Expects a HostInfo selection; the items that reach this are enabled only for hosts. A
     * nonzero status code shows an error with the host name and the packet's messages, and the
     * view is refreshed either way.
     */
    private void syncGlobalDB()
    {
        setWaitCursor(true);
        HostInfo aHostInfo = (HostInfo)getCurrentSelection();
        ServerPacket packet = hostAgent_.synchronizeGlobalDatabase(aHostInfo);
        int status = packet.getStatusCode();
        if (status != 0)
        {
            displayMMErrorMessage(
                        aHostInfo.getHostname(), status, packet.getMessages());
        }
        refresh();  // Refresh the Device Management view afterwards.

        setWaitCursor(false);
    }

    /**
     * Refresh the current view.
     */
    private void refresh()
    {
        refresh(false);
    }

    /**
     * Builds a flag set holding just bit 1, so all three tables, their tree nodes and the graph
     * are refreshed together.
     */
    private void refresh(boolean useLoadingCache)
    {
        BitSet refreshFlags = new BitSet(10);
        refreshFlags.set(1);
	refreshDisplay(refreshFlags, useLoadingCache, true);
    }

    /**
     * Tabs go in at fixed indices 0 to 2, which other methods rely on. Tab switches go to
     * DMChangeListener and focus gains to focusGained.
     */
    private CommonTabbedPane getTabbedPane()
    {
	CommonTabbedPane aCommonTabbedPane = new CommonTabbedPane();

	aCommonTabbedPane.insertTab(vrts.nbu.admin.LocalizedConstants.LB_Drives, driveInfoTable_, "drive actions", 0);
	aCommonTabbedPane.insertTab(vrts.nbu.admin.LocalizedConstants.LB_Robots, robotInfoTable_, "robot actions", 1);
	aCommonTabbedPane.insertTab(vrts.nbu.admin.LocalizedConstants.LB_Hosts, hostInfoTable_, "host actions", 2);

        aCommonTabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
        aCommonTabbedPane.addChangeListener(new DMChangeListener());
        aCommonTabbedPane.addFocusListener(this);

	return aCommonTabbedPane;
    }

    /**
     * Created once. This panel becomes its selection listener, so graph clicks reach
     * baseInfoSelected. The remote-host flag is read only at creation.
     */
    private JPanel getTopology()
    {
	if(topology_ == null)
	{
	    topology_ = new Topology(this);
	    topology_.setBaseInfoListener(this);
            topology_.setAllowRemoteHosts(allowRemoteHosts(argumentSupplier_.getServerName()));
	}

	return topology_.getDisplayPanel();
    }

    /**
     * Focus gained by the tabbed pane disables the graph-only items; focus loss leaves them as
     * they are.
     */
    public void focusGained(FocusEvent aFocusEvent)
    {
        resetTopologyWidgets(false);
    }

    public void focusLost(FocusEvent aFocusEvent)
    {
    }

    /**
     * The help box index defaults to 2 and becomes 0 when MOM.isBS() is true; the wait cursor
     * covers the help call.
     */
    public void showHelp()
    {
        setWaitCursor(true);

        // Default setting
        int boxIndex = 2;

        if (MOM.isBS())
        {
            boxIndex = 0;
        }

        Util.showHelpTopic(boxIndex, "MMMainHelp", true);

        setWaitCursor(false);
    }

    public void setRobotUIObject(UIObject aUIObject)
    {
        robotUIObject_ = aUIObject;
    }

    public void setHostUIObject(UIObject aUIObject)
    {
        hostUIObject_ = aUIObject;
    }

    /**
     * Returns the first of the current selections, or null when there are none.
     */
    private BaseInfo getCurrentSelection()
    {
        BaseInfo returnValue = null;

        BaseInfo[] list = getCurrentSelections();
        
        if (list != null && list.length > 0)
        {
            returnValue = list[0];
        }
        return returnValue;
    }

    /**
     * Synchronized on this panel, like the filter methods and selection callbacks, so reading
     * selections and refilling tables do not interleave. The tree, graph and table cases turn a
     * missing selection into an empty array, and only an unexpected hasFocus_ value gives null. In
     * the graph case, a null first element yields an empty array even if later elements exist.
     */
    private synchronized BaseInfo[] getCurrentSelections()
    {
        BaseInfo[] returnValue = null;

        Object o = null;

        switch(hasFocus_)
        {
        case TREE:
            o = (BaseInfo)getSelectedTreeObject();
            
            if (o == null)
	    {
		returnValue = new BaseInfo[] {};
	    }
            else
	    {
		returnValue = new BaseInfo[] {(BaseInfo)o};
	    }
            break;
        case TOPOLOGY:
        {
            Object[] objs = topology_.getSelectedObjects();
            if(objs.length <= 0 || objs[0] == null)
                returnValue = new BaseInfo[] {};
            else
            {
                BaseInfo[] returnObjs = new BaseInfo[objs.length];
                for(int i = 0; i < objs.length; i++)
                    returnObjs[i] = (BaseInfo)objs[i];
                returnValue = returnObjs;
            }
            break;
        }
        case TABLE:
            // Any tab index other than 0 or 1 is read as the host tab.
            if (tabbedPane_.getSelectedIndex() == 0)
	    {
		returnValue = (BaseInfo[])driveInfoTable_.getSelectedObjects();
	    }
            else if (tabbedPane_.getSelectedIndex() == 1)
	    {
		returnValue = (BaseInfo[])robotInfoTable_.getSelectedObjects();
	    }
	    else
	    {
		returnValue = (BaseInfo[])hostInfoTable_.getSelectedObjects();
	    }
	    if( returnValue == null )
	    {
		returnValue = new BaseInfo[] {};
	    }
            break;
        default:
            break;
        }

	return returnValue;
    }

    /**
     * Coming from another source forgets lastSelection_, so the first table selection is never
     * judged unchanged. Only SELECTED events clear the graph selection and move focus to TABLE; a
     * deselection still recomputes the widgets. Host data for the new first selection is then
     * loaded if incomplete.
     */
    public void itemStateChanged(ItemEvent itemEvent)
    {
        if(hasFocus_ != TABLE)
	    lastSelection_ = null;
        if (itemEvent.getStateChange() == ItemEvent.SELECTED)
        {
            topology_.clearSelection();  // Clear any topology selections
            hasFocus_ = TABLE;
        }
        resetMenuAndToolbarWidgets(true);
        resetTopologyWidgets(false);
	checkForHostComplete(getCurrentSelection());
    }

    /**
     * Receives selections from both the tree and the graph. It re-enables the robot tab that
     * deadNodeSelected may have disabled and leaves standalone-drive mode.
     */
    public synchronized void baseInfoSelected(BaseInfoSelectionEvent anEvent)
    {
	tabbedPane_.setEnabledAt(1, true );

        filterInfo_ = anEvent.getBaseInfo();
	filterDrives_ = false;
		
        // A BaseWrapper source marks a tree selection, which is passed on to the graph so both
        // views show the same object; any other source is treated as a graph click.
        if(anEvent.getSource() instanceof BaseWrapper)
        {
            hasFocus_ = TREE;
            topology_.baseInfoSelected(new BaseInfoSelectionEvent(anEvent.getSource(), filterInfo_));
        }
        else
        {
            if(hasFocus_ != TOPOLOGY)
                lastSelection_ = null;
            hasFocus_ = TOPOLOGY;
        }

        // Table selections are cleared and the filters run without a GlobalInfo. With
        // filterDrives_ false they read only filterInfo_ and the current selections, and with
        // focus on TREE or TOPOLOGY they do not return early.
        driveInfoTable_.clearSelection();
        robotInfoTable_.clearSelection();
        hostInfoTable_.clearSelection();

        filterHosts(null);
        filterRobots(null);
        filterDrives(null);
        
        resetMenuAndToolbarWidgets(true);
        resetTopologyWidgets(false);

	// The filter object, not a table row, decides which host may need loading.
	checkForHostComplete(filterInfo_);
    }

    /**
     * Finds the host behind a host or device selection and starts a HostAgentThread when that
     * host's data is incomplete. Null and other types are ignored.
     */
    private void checkForHostComplete(BaseInfo anInfo)
    {
	HostInfo aHostInfo = null;

	if (anInfo instanceof HostInfo)
	    aHostInfo = (HostInfo)anInfo;
	else if (anInfo instanceof GlobalDeviceInfo)
	    aHostInfo = getHostInfo(((GlobalDeviceInfo)anInfo).getDeviceHostname(), false);

	if (aHostInfo != null && !aHostInfo.isInfoComplete())
	{
	    // Check and insert happen under the registry lock, so two quick selections of the same
	    // host start one thread; complete removes the entry later.
	    synchronized(hatThreads_)
	    {
		if (hatThreads_.get(aHostInfo.getHostname()) == null)
		{
		    HostAgentThread athreadObject =
		    new HostAgentThread(this, this, 1,
                    aHostInfo, false);
		    hatThreads_.put(aHostInfo.getHostname(), athreadObject);
		    athreadObject.start();
		}
	    }
	}
    }

    /**
     * With isDrives true the robot tab is disabled and the tables switch to standalone drives;
     * otherwise, with filterInfo_ null, every host, robot and drive is listed. All selections are
     * cleared first.
     */
    public synchronized void deadNodeSelected(boolean isDrives)
    {
	if (isDrives)
	    tabbedPane_.setEnabledAt(1, false );
	else
	    tabbedPane_.setEnabledAt(1, true );

        topology_.clearSelection();

        driveInfoTable_.clearSelection();
        robotInfoTable_.clearSelection();
        hostInfoTable_.clearSelection();

        filterInfo_ = null;
	filterDrives_ = isDrives;
        
	// If no global info is available, the method returns after clearing, and the widgets keep
	// their previous state.
	GlobalInfo aGlobalInfo = getGlobalInfo(false);
	if( aGlobalInfo == null )
	{
	    return;
	}

        filterHosts(aGlobalInfo);
        filterRobots(aGlobalInfo);
        filterDrives(aGlobalInfo);

        resetMenuAndToolbarWidgets(true);
        resetTopologyWidgets(false);
    }

    /**
     * Uses whichever tab is showing, reading any index above 1 as hosts.
     */
    public Transferable getTransferable()
    {
        if (tabbedPane_.getSelectedIndex() == 0)
	{
	    return driveInfoTable_.getTable().getTransferable();
	}
	else if (tabbedPane_.getSelectedIndex() == 1)
	{
	    return robotInfoTable_.getTable().getTransferable();
	}
	else
	{
	    return hostInfoTable_.getTable().getTransferable();
	}
    }

    /**
     * Fills the host table and its title from the current mode: standalone drives, no filter, or a
     * filter object of host, robot or drive type. The title is built up and set at the end.
     */
    private synchronized void filterHosts(GlobalInfo aGlobalInfo)
    {
        StringBuffer tabTitle = new StringBuffer(80);

	// This mode reads aGlobalInfo without a null check; deadNodeSelected, refreshDisplay and
	// complete reach it with loaded info.
	if (filterDrives_)
	{
	    java.util.Vector hostfiltered = new java.util.Vector(10);
	    DriveInfo[] standaloneDriveInfoList = aGlobalInfo.getStandaloneDriveInfo();
	    tabTitle.append(LocalizedConstants.LBc_Hosts);
	    for (int localIndex = 0; localIndex < standaloneDriveInfoList.length; localIndex++)
	    {
		DriveInfo driveInfoObj = standaloneDriveInfoList[localIndex];	    

                // Each drive's host is inserted through VectorSorter.addSortedElement, as are the
                // hosts in a multihosted drive's list.
                VectorSorter.addSortedElement(hostfiltered, driveInfoObj.getDeviceHostInfo(), true, false);

		// Check for Multihosted Drive summary record.
                if (driveInfoObj.isMultihosted())
                {
		    DriveInfo[] driveInfoList = driveInfoObj.getDriveInfoList();  
		    for (int j = 0; j < driveInfoList.length; j++)
		    {
                        VectorSorter.addSortedElement(
                            hostfiltered,
                            driveInfoList[j].getDeviceHostInfo(), true, false);
		    }
		}			
	    }

	    HostInfo[] filteredHostInfoList = new HostInfo[hostfiltered.size()];
	    hostfiltered.copyInto(filteredHostInfoList);
            hostInfoTable_.setObjects(filteredHostInfoList);
	}
	else
	{
	    if (filterInfo_ == null)
	    {
		if( aGlobalInfo != null )
		{
		    hostInfoTable_.setObjects(aGlobalInfo.getHostInfo());
		}
		tabTitle.append(LocalizedConstants.LB_All_Hosts);
	    }
	    else
	    {
		// Selections are read before the TABLE check, but with focus on a table the method returns
		// and leaves the host table and its title as they were.
		BaseInfo[] selectedObjects =
		getCurrentSelections();
		java.util.Vector filtered = new java.util.Vector(10);

                if(hasFocus_ == TABLE)
                    return;

		// Every current selection is cast to the class of filterInfo_, so these branches expect
		// the selection to hold objects of one kind.
		if (filterInfo_ instanceof HostInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Hosts);

		    for(int i = 0; i < selectedObjects.length; i++)
		    {
			// Selected hosts are added in selection order without sorting, and each name is
			// appended to the title.
			filtered.add(((HostInfo)selectedObjects[i]));
                        tabTitle.append(" ").append(((HostInfo)selectedObjects[i]).getHostname());
		    }
		    HostInfo[] filteredHostInfoList = new HostInfo[filtered.size()];
		    filtered.copyInto(filteredHostInfoList);
		    hostInfoTable_.setObjects(filteredHostInfoList);
		}
		else if (filterInfo_ instanceof RobotInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Host_List_for_Robots);
		    for(int i = 0; i < selectedObjects.length; i++)
                    {
                        RobotInfo aRobotInfo =
			(RobotInfo)selectedObjects[i];

                        // A robot adds its own host plus the host of each robot in its list.
                        VectorSorter.addSortedElement(
                        filtered, aRobotInfo.getDeviceHostInfo(), true, false);
                        tabTitle.append(" ").append(aRobotInfo.getPrimaryViewDisplayName());
                        // Add remote Servers/Nodes.
                        RobotInfo[] robotInfoList = aRobotInfo.getRobotInfoList();
                        for (int j = 0; j < robotInfoList.length; j++)
                        {
                            VectorSorter.addSortedElement(
                                filtered,
                                robotInfoList[j].getDeviceHostInfo(), true, false);
                        }
                    }
		    HostInfo[] filteredHostInfoList = new HostInfo[filtered.size()];
		    filtered.copyInto(filteredHostInfoList);
		    hostInfoTable_.setObjects(filteredHostInfoList);
		}
		else if (filterInfo_ instanceof DriveInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Host_List_for_Drives);
		    for(int i = 0; i < selectedObjects.length; i++)
		    {
                        DriveInfo aDriveInfo =
			    (DriveInfo)selectedObjects[i];

                        // A drive adds its host plus the hosts of each drive in its list; the
                        // title lists device names.
                        VectorSorter.addSortedElement(
                            filtered,
                            aDriveInfo.getDeviceHostInfo(), true, false);

                        tabTitle.append(" ").append(aDriveInfo.getDeviceName());

                        // Add remote Servers/Nodes.
                        DriveInfo[] driveInfoList = aDriveInfo.getDriveInfoList();
                        for (int j = 0; j < driveInfoList.length; j++)
                        {
                            VectorSorter.addSortedElement(
                                filtered,
                                driveInfoList[j].getDeviceHostInfo(), true, false);
                        }
		    }
		    HostInfo[] filteredHostInfoList = new HostInfo[filtered.size()];
		    filtered.copyInto(filteredHostInfoList);
		    hostInfoTable_.setObjects(filteredHostInfoList);
		}
	    }
	}
        hostInfoTable_.setTitle(tabTitle.toString());
    }

    /**
     * Same structure as filterHosts, for the robot table; standalone-drive mode empties it.
     */
    private synchronized void filterRobots(GlobalInfo aGlobalInfo)
    {
        StringBuffer tabTitle = new StringBuffer(80);

	if (filterDrives_)
	{
	    robotInfoTable_.setObjects(null);
	    tabTitle.append(vrts.nbu.admin.LocalizedConstants.LB_Robots);
	}
	else
	{
	    if (filterInfo_ == null)
	    {
		if( aGlobalInfo != null )
		{
		    robotInfoTable_.setObjects(aGlobalInfo.getRobotInfo());
		}
		tabTitle.append(LocalizedConstants.LB_All_Robots);
	    }
	    else
	    {
		BaseInfo[] selectedObjects =
		getCurrentSelections();
		java.util.Vector filtered = new java.util.Vector(10);

                // As in filterHosts, table focus leaves the robot table and title untouched.
                if(hasFocus_ == TABLE)
                    return;       
        
		if (filterInfo_ instanceof HostInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Robot_List_for_Hosts);

                    for(int i = 0; i < selectedObjects.length; i++)
                    {
                        // Robots of each selected host are appended unsorted; when no host has
                        // any, the table is emptied through a null object list.
                        RobotInfo[] robotInfoList = ((HostInfo)selectedObjects[i]).getRobotInfo();

                        tabTitle.append(" ").append(((HostInfo)selectedObjects[i]).getHostname());

                        for (int j = 0; j < robotInfoList.length; j++)
			    filtered.add(robotInfoList[j]);            
                    }
                    if (filtered.size() > 0)
                    {
                        RobotInfo[] filteredRobotInfoList = new RobotInfo[filtered.size()];
                        filtered.copyInto(filteredRobotInfoList);
                        robotInfoTable_.setObjects(filteredRobotInfoList);
                    }
                    else
                    {
                        robotInfoTable_.setObjects(null);
                    }
		}
		else if (filterInfo_ instanceof RobotInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Robot_s);
		    for(int i = 0; i < selectedObjects.length; i++)
		    {
                        RobotInfo aRobotInfo =
                        (RobotInfo)selectedObjects[i];

                        // A selected robot is listed with each robot in its list, unsorted.
                        filtered.add(aRobotInfo);
                        tabTitle.append(" ").append(aRobotInfo.getPrimaryViewDisplayName());
                        // Add remote Servers/Nodes.
                        RobotInfo[] robotInfoList           = aRobotInfo.getRobotInfoList();
                        for (int j = 0; j < robotInfoList.length; j++)
                            filtered.add(robotInfoList[j]);
		    }
		    RobotInfo[] filteredRobotInfoList = new RobotInfo[filtered.size()];
		    filtered.copyInto(filteredRobotInfoList);
		    robotInfoTable_.setObjects(filteredRobotInfoList);
		}
		else if (filterInfo_ instanceof DriveInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Robot_List_for_Drives);
                    for(int i = 0; i < selectedObjects.length; i++)
                    {
                        RobotInfo aRobotInfo = ((DriveInfo)selectedObjects[i]).getRobotInfo();

                        tabTitle.append(" ").append(((DriveInfo)selectedObjects[i]).getDeviceName());

                        // A drive without a robot adds only its name to the title. Robots found
                        // are inserted through addSortedElement together with their listed robots.
                        if (aRobotInfo != null)
                        {
                            VectorSorter.addSortedElement(filtered, aRobotInfo, true, false);
                            RobotInfo[] robotInfoList           =
                                aRobotInfo.getRobotInfoList();
                            for (int j = 0; j < robotInfoList.length; j++)
                                VectorSorter.addSortedElement(filtered, robotInfoList[j], true, false);
                        }
                    }
                    if (filtered.size() > 0)
                    {
                        RobotInfo[] filteredRobotInfoList = new RobotInfo[filtered.size()];
                        filtered.copyInto(filteredRobotInfoList);
                        robotInfoTable_.setObjects(filteredRobotInfoList);
                    }
                    else
                    {
                        robotInfoTable_.setObjects(null);
                    }
		}
	    }
	}
        robotInfoTable_.setTitle(tabTitle.toString());
    }

    /**
     * Same structure for the drive table. Standalone mode lists the global standalone drives, and
     * no filter lists all drives.
     */
    private synchronized void filterDrives(GlobalInfo aGlobalInfo)
    {
        StringBuffer tabTitle = new StringBuffer(80);

	if (filterDrives_)
	{
	    tabTitle.append(LocalizedConstants.LB_Standalone_Drives);
	    driveInfoTable_.setObjects(aGlobalInfo.getStandaloneDriveInfo());
	}
	else
	{
	    if (filterInfo_ == null)
	    {
		tabTitle.append(LocalizedConstants.LB_All_Drives);
		if( aGlobalInfo != null )
		{
		    driveInfoTable_.setObjects(aGlobalInfo.getAllDriveInfo());
		}
	    }
	    else
	    {
		BaseInfo[] selectedObjects =
		getCurrentSelections();
		Vector filtered = new Vector(10);

                // As in the other filters, table focus leaves the drive table untouched.
                if(hasFocus_ == TABLE)
                    return;
		
		if (filterInfo_ instanceof HostInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Drive_List_for_Hosts);

                    for(int i = 0; i < selectedObjects.length; i++)
                    {
                        // All drives of each selected host, appended in order; an empty result
                        // clears the table.
                        DriveInfo[] driveInfoList = ((HostInfo)selectedObjects[i]).getAllDriveInfo();

                        tabTitle.append(" ").append(((HostInfo)selectedObjects[i]).getHostname());

                        for (int j = 0; j < driveInfoList.length; j++)
                            filtered.add(driveInfoList[j]);
                    }
                    if (filtered.size() > 0)
                    {
                        DriveInfo[] filteredDriveInfoList = new DriveInfo[filtered.size()];
                        filtered.copyInto(filteredDriveInfoList);
                        driveInfoTable_.setObjects(filteredDriveInfoList);
                    }
                    else
                    {
                        driveInfoTable_.setObjects(null);
                    }
		    driveInfoTable_.setTitle(Util.format(LocalizedConstants.LBc_Drives_By_Host,((HostInfo)filterInfo_).getHostname()));
		}
		else if (filterInfo_ instanceof RobotInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Drive_List_for_Robots);

                    for(int i = 0; i < selectedObjects.length; i++)
                    {
                        RobotInfo aRobotInfo =
                        (RobotInfo)selectedObjects[i];
                        // For robots, the expanded drive list is used.
                        DriveInfo[] driveInfoList = aRobotInfo.getExpandedDriveInfo();

                        tabTitle.append(" ").append(aRobotInfo.getPrimaryViewDisplayName());

                        for (int j = 0; j < driveInfoList.length; j++)
			    filtered.add(driveInfoList[j]);
                    }

                    if (filtered.size() > 0)
                    {
                        DriveInfo[] filteredDriveInfoList = new DriveInfo[filtered.size()];
                        filtered.copyInto(filteredDriveInfoList);
                        driveInfoTable_.setObjects(filteredDriveInfoList);
                    }
                    else
                    {
                        driveInfoTable_.setObjects(null);
                    }
		    driveInfoTable_.setTitle(Util.format(LocalizedConstants.LBc_Drives_In_Robot, ((RobotInfo)filterInfo_).getDisplayName()));
		}
		else if (filterInfo_ instanceof DriveInfo)
		{
                    tabTitle.append(LocalizedConstants.LBc_Drives);

                    for(int i = 0; i < selectedObjects.length; i++)
                    {
                        DriveInfo aDriveInfo =
                        (DriveInfo)selectedObjects[i];

                        // A selected drive appears together with each drive in its list.
                        filtered.add(aDriveInfo);
                        tabTitle.append(" ").append(aDriveInfo.getDeviceName());

                        // Add remote Servers/Nodes.
                        DriveInfo[] driveInfoList = aDriveInfo.getDriveInfoList();
                        for (int j = 0; j < driveInfoList.length; j++)
                            filtered.add(driveInfoList[j]);
                    }

                    DriveInfo[] filteredDriveInfoList = new DriveInfo[filtered.size()];
                    filtered.copyInto(filteredDriveInfoList);
                    driveInfoTable_.setObjects(filteredDriveInfoList);

                    driveInfoTable_.setTitle(MMLocalizedConstants.LBc_Drive);
		}
	    }
	}
        driveInfoTable_.setTitle(tabTitle.toString());
    }

    /**
     * Called when a HostAgentThread finishes. If the operation value shares a set bit with 2, a
     * full refresh is queued through CommonUtil.invokeLater. The tables are then refiltered at
     * once from current global info.
     */
    public synchronized void complete(HATEvent aHATEvent)
    {
	if ((aHATEvent.getOperation() & 2) > 0)
	{
	    try
            {    
                CommonUtil.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            refresh(true);
                        }
                    });
	    }
            catch (Exception anException)
            {
                anException.printStackTrace();
	    }
	}

	GlobalInfo aGlobalInfo = getGlobalInfo(false);
	if( aGlobalInfo == null )
	{
	    return;
	}

	filterHosts(aGlobalInfo);
	filterRobots(aGlobalInfo);
	filterDrives(aGlobalInfo);
	// Copied into a final local so the queued Runnable can use it after this call returns.
	final String hostname = aHATEvent.getHostInfo().getHostname();

	try
	{    
            // Removal is queued rather than done inline and uses the same lock as
            // checkForHostComplete. Once it runs, a later selection of that host can start a new
            // thread.
            CommonUtil.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
			synchronized(hatThreads_)
			{
			    hatThreads_.remove(hostname);
			}
                    }
                });
	}
	catch (Exception anException)
	{
            anException.printStackTrace();
	}
    }

    /**
     * Recomputes the widgets on tab switches only after the first successful refresh, so nothing
     * runs before the tables hold data.
     */
    private class DMChangeListener implements ChangeListener 
    {
	public void stateChanged(ChangeEvent aChangeEvent)
	{
            if(viewInitialized_)
            {
                resetMenuAndToolbarWidgets(false);
                resetTopologyWidgets(false);
            }
        }
    }
}
