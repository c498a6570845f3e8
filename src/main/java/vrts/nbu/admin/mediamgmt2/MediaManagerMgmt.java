package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DaemonAction;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.RobotInventoryAction;
import vrts.nbu.admin.devicemgmt.RobotInfoTable;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.EjectAgent;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.RobotInventoryAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeAgent;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

public class MediaManagerMgmt extends CommonDeviceMgmt
				implements MediaManagerConstants, BaseInfoSelectionListener,
					   LocalizedConstants {

    //
    // private members
    // 

    private String dataDisplayerName_;

    /**
     * Agents and actions stay null until initializeActions runs.
     */
    private EjectAgent ejectAgent_ = null;
    private VolumeAgent volumeAgent_ = null;
    private DaemonAgent daemonAgent_ = null;
    private VolumeAction newAction_, newVolumeAction_,
	newVolumePoolAction_, changeAction_,
	deleteAction_, moveAction_, moveVolumeAction_,
	moveVolumeGroupAction_, changeVolumeGroupAction_,
	ejectAction_, ejectMultipleAction_;
    private SearchAction searchAction_;
    private DaemonAction daemonAction_;
    private RobotInventoryAgent robotInventoryAgent_ = null;
    private RobotInventoryAction robotInventoryAction_;
    private RescanBarcodesAction rescanAction_;
    private CommonMenuItem ejectMenuItem_;
    // The eject items of the popup menus are kept in a vector so that
    // they can be enabled/disabled based on the current selection.
    private Vector ejectPopupVector = new Vector(5);

    private CommonPopupMenu popup_ = null;
    private CommonPopupMenu treePopup_ = null;
    private CommonPopupMenu treeMediaPoolPopup_ = null;
    private CommonPopupMenu treeMediaGroupPopup_ = null;
    private CommonPopupMenu treeRobotPopup_ = null;

    /**
     * True after a tree node is chosen and false after a table row is chosen. It decides where
     * getSelectedObject reads from and which branch resets the widgets.
     */
    private boolean isTree_ = false;
    private boolean filterStandaloneMedia_ = false;
    private boolean isMainMediaMgmtObject_ = false;
    /**
     * These values are also used as popup selection types, partly by arithmetic such as TYPE_GROUP
     * + 1 and TYPE_ROBOT + 1.
     */
    private final int TYPE_GROUP = 1;
    private final int TYPE_POOL = 2;
    private final int TYPE_ROBOT = 3;
    private int infoType_ = TYPE_GROUP;

    private static Hashtable mediaMgmtUIObjectHashTable_ = new Hashtable();
    private static Hashtable mediaPoolUIObjectHashTable_ = new Hashtable();
    private static Hashtable mediaGroupUIObjectHashTable_ = new Hashtable();
    private static Hashtable robotUIObjectHashTable_ = new Hashtable();
    private boolean	initialized_ = false;
    /**
     * Chooses between ejectAction_ and ejectMultipleAction_ in doAction.
     */
    private boolean	isSingleEjectType_ = true;

    /**
     * Display string used for the volume displayer
     */
    public static final String VOLUME_DISPLAY = "volume-display";

    /**
     * Display string used for the volume group displayer
     */
    public static final String VOLUME_GROUP_DISPLAY = "volume-group-display";

    /**
     * Display string used for the volume pool displayer
     */
    public static final String VOLUME_POOL_DISPLAY = "volume-pool-display";

    /**
     * Display string used for the robot displayer
     */
    public static final String ROBOT_DISPLAY = "robot-display";

    /**
     * Constructor for the MediaManager Managment user interface object.
     * It creates the main panel.
     * 
     * @param argumentSupplier gives the object access to manager object.
     * @param uiObject user interface object that 
     * received the request to manage.
     */
    public MediaManagerMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
	super(argumentSupplier, uiObject);
	// BorderLayout lets addDataDisplayer place the displayer panel in the CENTER slot.
	mainPanel_ = new JPanel(new BorderLayout());
    }

    /**
     * Initialization for the actions to support the menus, toolbar,
     * and popup
     */
    public void initializeActions() {

	// Runs once per instance; a second call returns without creating new agents, actions, menus or
	// toolbar.
	if(initialized_)
	    return;
	    
	initialized_ = true;

	volumeAgent_ = new VolumeAgent(argumentSupplier_);
	ejectAgent_ = new EjectAgent(argumentSupplier_);
	daemonAgent_ = new DaemonAgent(argumentSupplier_);
	robotInventoryAgent_ = new RobotInventoryAgent(argumentSupplier_);

	newAction_ = new VolumeAction(this, volumeAgent_, hostAgent_, 
				      ejectAgent_);
	newAction_.addActionListener(this);

	newVolumeAction_ = new VolumeAction(this, volumeAgent_, hostAgent_,
					    ejectAgent_);
	newVolumeAction_.addActionListener(this);

	newVolumePoolAction_ = new VolumeAction(this, volumeAgent_, 
						hostAgent_);
	newVolumePoolAction_.addActionListener(this);

	changeAction_ = new VolumeAction(this, volumeAgent_, hostAgent_);
	changeAction_.addActionListener(this);

	changeVolumeGroupAction_ = new VolumeAction(this, volumeAgent_, 
						    hostAgent_);
	changeVolumeGroupAction_.addActionListener(this);

	deleteAction_ = new VolumeAction(this, volumeAgent_, hostAgent_);
	deleteAction_.addActionListener(this);

	moveAction_ = new VolumeAction(this, volumeAgent_, hostAgent_, 
				       ejectAgent_);
	moveAction_.addActionListener(this);

	moveVolumeAction_ = new VolumeAction(this, volumeAgent_, hostAgent_, 
				       ejectAgent_);
	moveVolumeAction_.addActionListener(this);

	moveVolumeGroupAction_ = new VolumeAction(this, volumeAgent_, 
						  hostAgent_);
	moveVolumeGroupAction_.addActionListener(this);

	rescanAction_ = new RescanBarcodesAction(this, volumeAgent_);
	rescanAction_.addActionListener(this);

	ejectAction_ = new VolumeAction(this, ejectAgent_);
	ejectAction_.addActionListener(this);

	ejectMultipleAction_ = new VolumeAction(this, hostAgent_, ejectAgent_);	
	ejectMultipleAction_.addActionListener(this);
	ejectMultipleAction_.setMultipleEject(true);

	robotInventoryAction_ = new RobotInventoryAction(this, hostAgent_, robotInventoryAgent_);
	robotInventoryAction_.addActionListener(this);

	daemonAction_ = new DaemonAction(argumentSupplier_, this, daemonAgent_ );
	daemonAction_.addActionListener(this);

	searchAction_ = new SearchAction(argumentSupplier_, this, dataDisplayer_);
	searchAction_.addActionListener(this);

	// initializeDataDisplayerActions and SearchAction both read dataDisplayer_, and
	// createPopupMenu reads dataDisplayerName_. addDataDisplayer must therefore run before
	// initializeActions, or these throw NullPointerException.
	initializeDataDisplayerActions();

	// The menu bar creates ejectMenuItem_, which every reset*Action method dereferences, so menu
	// and toolbar widgets can only be reset after this call.
	createMenuBar();
	createToolBar();

    }

    /**
     * Adds a data displayer and a popup menu to this device management
     * object.  
     * @param dataDisplayer The data displayer that will provide 
     * the data displayer for this device management object to use.
     */
    public void addDataDisplayer(DataDisplayer dataDisplayer) {
	dataDisplayerName_ = dataDisplayer.getDataDisplayerName();
	dataDisplayer_ = dataDisplayer;

	mainPanel_.add(dataDisplayer_.getDisplayPanel(), BorderLayout.CENTER);

	dataDisplayer_.addPopup(createPopupMenu());

	// set some default settings
	if(dataDisplayerName_.equals(VOLUME_GROUP_DISPLAY)) {
	    ((MediaGroupTable)dataDisplayer_).showAllColumns(false);
	    ((MediaGroupTable)dataDisplayer_).setColumnAlignment(2);
	    ((MediaGroupTable)dataDisplayer_).setColumnAlignment(4, 2);
	    ((MediaGroupTable)dataDisplayer_).setColumnAlignment(4, 5);
	} else if(dataDisplayerName_.equals(VOLUME_POOL_DISPLAY)) {
	    ((MediaPoolTable)dataDisplayer_).showAllColumns(false);
	    ((MediaPoolTable)dataDisplayer_).setColumnAlignment(2);
	    ((MediaPoolTable)dataDisplayer_).setColumnAlignment(4, 1);
	} else if(dataDisplayerName_.equals(ROBOT_DISPLAY)) {
	    ((RobotInfoTable)dataDisplayer_).showAllColumns(false);
        } 
	initializeActions();
    }    

    /**
     * Initialize each action (menu, toolbar, popup) with the global 
     * data displayer.  Each action controls which object specific
     * methods to call.
     */
    private void initializeDataDisplayerActions() {
	// Each table popup built for the volume display adds another eject item to ejectPopupVector.
	// enableEjectPopupItem then toggles all of them together.
	dataDisplayer_.addPopup(createPopupMenu());
	newAction_.addDataDisplayer(dataDisplayer_);
	changeAction_.addDataDisplayer(dataDisplayer_);
	changeVolumeGroupAction_.addDataDisplayer(dataDisplayer_);
	moveAction_.addDataDisplayer(dataDisplayer_);
	moveVolumeAction_.addDataDisplayer(dataDisplayer_);
	moveVolumeGroupAction_.addDataDisplayer(dataDisplayer_);
	deleteAction_.addDataDisplayer(dataDisplayer_);
	rescanAction_.addDataDisplayer(dataDisplayer_);
	ejectAction_.addDataDisplayer(dataDisplayer_);
	ejectMultipleAction_.addDataDisplayer(dataDisplayer_);
    }


    /**
     * Returns the preferred size of the media manager management.
     */
    public Dimension getPreferredSize() {
	return new Dimension(850, 600);
    }


    /**
     * Returns the toolbar for the media manager management.
     */
    public JToolBar getToolBar() {
	return toolbar_;
    }


    /**
     * Create the popup menu associated with tree
     */
    public CommonPopupMenu getPopupMenu() {

	// lazy instantitiation
	if(treePopup_ == null) {
	    treePopup_ = createPopupMenu(false, TYPE_GROUP);
	}
	
	return treePopup_;
    }


    /**
     * Create the popup menu associated with tree
     */
    public CommonPopupMenu getPopupMenu(int seltype) {

	// lazy instantitiation

	// media pool tree
	if(seltype == TYPE_POOL) {
	    if(treeMediaPoolPopup_ == null) {
		treeMediaPoolPopup_ = createPopupMenu(false, seltype);
	    }
	    return treeMediaPoolPopup_;
	} 
	    
	// media group tree
	if(seltype == TYPE_ROBOT) {
	    if(treeMediaGroupPopup_ == null) {
		treeMediaGroupPopup_ = createPopupMenu(false, seltype);
	    }
	    return treeMediaGroupPopup_;
	}

	// robot tree 
	if(seltype == TYPE_ROBOT + 1) {
	    if(treeRobotPopup_ == null) {
		treeRobotPopup_ = createPopupMenu(false, seltype);
	    }
	    return treeRobotPopup_;
	}

	return null;
    }


    /**
     * Create the button tool bar.
     */
    private void createToolBar() {
	// These command names are the same strings getActionObject and doAction match on.
	toolbar_ = new JToolBar();
	
	// new item
	toolbar_.add(createImageButton("new",
				       vrts.LocalizedConstants.TT_New,
				       vrts.nbu.admin.common.LocalizedConstants.URL_GFs_New));

	// change button
	toolbar_.add(createImageButton("change", 
				       LocalizedConstants.TT_Change_the_selected_items,
				       vrts.nbu.LocalizedConstants.URL_Gs_Change));

	// move button
	toolbar_.add(createImageButton("move", 
				       LocalizedConstants.TT_Move_the_selected_items,
				       LocalizedConstants.URL_GF_move_volume));
	
	// delete bar
	toolbar_.add(createImageButton("delete", 
				       LocalizedConstants.TT_Delete_the_selected_items,
				       vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	
	// refresh bar
	toolbar_.add(createImageButton("refresh",
				       MMLocalizedConstants.TT_Refresh_Display,
				       vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
	
    }


    /**
     * Returns the menubar for the media manager management.
     */
    public JMenuBar getMenuBar() {
	return menubar_;
    }


    /**
     * Creates the menubar.
     */
    private void createMenuBar() {
	// create menubar
	menubar_ = new JMenuBar();
	
	// create edit menu
	JMenu editMenu = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
	editMenu.add(createMenuItem("new",
				    vrts.LocalizedConstants.MNe_New,
				    vrts.nbu.LocalizedConstants.URL_Gs_New));
	
	editMenu.add(createMenuItem("change",
				    vrts.LocalizedConstants.MNe_Change,
				    vrts.nbu.LocalizedConstants.URL_Gs_Change));
	editMenu.add(createMenuItem("delete",
				    vrts.LocalizedConstants.MN_Delete,
				    vrts.nbu.LocalizedConstants.URL_Gs_Delete));	
	menubar_.add(editMenu);
	
	// create view menu
	JMenu viewMenu = new CommonMenu(vrts.LocalizedConstants.MN_View);
	viewMenu.add(createMenuItem("refresh",
				    vrts.LocalizedConstants.MN_Refresh,
				    vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
	menubar_.add(viewMenu);
	
	// create actions menu
	JMenu actionsMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
	
	// ... create new submenu
	JMenu newSubMenu = new CommonMenu(vrts.LocalizedConstants.MN_New);
	newSubMenu.add(createMenuItem("new-volume",
				      LocalizedConstants.MNe_Volumes,
				      MMLocalizedConstants.URL_GF_new_volume));
	newSubMenu.add(createMenuItem("new-volume-pool",
				      LocalizedConstants.MNe_Volume_Pool,
				      LocalizedConstants.URL_GF_new_volume_pool));
	actionsMenu.add(newSubMenu);
	
	// ... other actions
	actionsMenu.addSeparator();
	actionsMenu.add(createMenuItem("change-volume-group",
				       LocalizedConstants.MNe_Change_Volume_Group,
				       LocalizedConstants.URL_GF_change_volume_group));
	actionsMenu.add(createMenuItem("move",
				       vrts.LocalizedConstants.MNe_Move,
				       LocalizedConstants.URL_GF_move_volume));
	actionsMenu.add(createMenuItem("rescan-update-barcodes",
				       LocalizedConstants.MNe_Rescan_Update_Barcodes,
				       LocalizedConstants.URL_GF_rescan_update_barcodes));
	ejectMenuItem_ = createMenuItem("eject",
					LocalizedConstants.MN_Eject_Volume_From_Robot,
					LocalizedConstants.URL_GF_eject_volume);
	actionsMenu.add(ejectMenuItem_);
	
	actionsMenu.addSeparator();
	actionsMenu.add(createMenuItem("inventory-robot",
				   vrts.nbu.admin.common.LocalizedConstants.MNe_Inventory_Robot,
				   LocalizedConstants.URL_GF_robot_inventory));

	actionsMenu.add(createMenuItem("start-stop-daemon",
				   vrts.nbu.admin.common.LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon, 
				   vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE));
									
	actionsMenu.add(createMenuItem("find-action",
				       LocalizedConstants.MNe_Find,
				       vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Find));	
	
	menubar_.add(actionsMenu);
	
	// create help menu
	JMenu helpMenu = new CommonMenu(vrts.LocalizedConstants.MN_Help);
	helpMenu.add(createMenuItem("help-topics", vrts.LocalizedConstants.MN_Help_Topics,
				    vrts.LocalizedConstants.URL_Gs_Help));
	menubar_.add(helpMenu);
    }


    /**
     * Creates the pop-up menu 
     */
    private CommonPopupMenu createPopupMenu() {
	return createPopupMenu(true, TYPE_GROUP);
    }


    /**
     * Creates the pop-up menu 
     */
    private CommonPopupMenu createPopupMenu(boolean isTable, int seltype) {
	// create popup menu
	CommonPopupMenu popMenu = new CommonPopupMenu();
	
	// if active view is for a pool, then relevant options only
	if(dataDisplayerName_.equals(VOLUME_POOL_DISPLAY)) {
	    // For the pool display the tree popup offers only a new volume pool; the table popup
	    // offers new, change and delete.
	    if(isTable) {
		// new
		popMenu.add(createMenuItem("new-volume-pool",
					   vrts.LocalizedConstants.MNe_New,
					   vrts.nbu.LocalizedConstants.URL_Gs_New));
		
		// change
		popMenu.add(createMenuItem("change",
					   vrts.LocalizedConstants.MNe_Change,
					   vrts.nbu.LocalizedConstants.URL_Gs_Change));
		
		// delete
		popMenu.add(createMenuItem("delete",
					   vrts.LocalizedConstants.MN_Delete,
					   vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	    } else {
		// new
		popMenu.add(createMenuItem("new-volume-pool",
					   LocalizedConstants.MNe_New_Volume_Pool,
					   LocalizedConstants.URL_GF_new_volume_pool));
	    }
	    
	    // separator
	    popMenu.addSeparator();
	    
	    // if active view is for a group, then relevant options only
	} else if (dataDisplayerName_.equals(VOLUME_GROUP_DISPLAY)) {
	    if(isTable) {
		// move
		popMenu.add(createMenuItem("move",
					   vrts.LocalizedConstants.MNe_Move,
					   LocalizedConstants.URL_GF_move_volume));	    
	    
		
		// delete
		popMenu.add(createMenuItem("delete",
					   vrts.LocalizedConstants.MN_Delete,
					   vrts.nbu.LocalizedConstants.URL_Gs_Delete));

		// separator
		popMenu.addSeparator();
	    }
	    
	    // else active view is for a volume
	} else if( dataDisplayerName_.equals(VOLUME_DISPLAY) ) {
	    
	    // In the volume display, seltype 2 (TYPE_GROUP + 1, same value as TYPE_POOL) gives
	    // new/change/delete. seltype 3 (TYPE_ROBOT) gives move/delete. seltype 1 gives the full
	    // set for a table or just "new" for the tree. seltype 4 gets none of these items.
	    if(seltype == TYPE_GROUP + 1) {
		// new volume
		popMenu.add(createMenuItem("new",
					   vrts.LocalizedConstants.MNe_New, 
					   vrts.nbu.LocalizedConstants.URL_Gs_New));
		// change
		popMenu.add(createMenuItem("change",
					   vrts.LocalizedConstants.MNe_Change, 
					   vrts.nbu.LocalizedConstants.URL_Gs_Change));
		// delete
		popMenu.add(createMenuItem("delete",
					   vrts.LocalizedConstants.MN_Delete,
					   vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	    } else if(seltype == TYPE_GROUP + 2) {
		// move
		popMenu.add(createMenuItem("move",
					   vrts.LocalizedConstants.MNe_Move,
					   LocalizedConstants.URL_GF_move_volume));
		// delete
		popMenu.add(createMenuItem("delete",
					   vrts.LocalizedConstants.MN_Delete,
					   vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	    } else if(seltype == TYPE_GROUP) {
		// new
		if(isTable) {
		    popMenu.add(createMenuItem("new",
					       vrts.LocalizedConstants.MNe_New, 
					       vrts.nbu.LocalizedConstants.URL_Gs_New));
		    
		    // change
		    popMenu.add(createMenuItem("change",
					       vrts.LocalizedConstants.MNe_Change, 
					       vrts.nbu.LocalizedConstants.URL_Gs_Change));
		    // move
		    popMenu.add(createMenuItem("move",
					       vrts.LocalizedConstants.MNe_Move,
					       LocalizedConstants.URL_GF_move_volume));
		    // delete
		    popMenu.add(createMenuItem("delete",
					       vrts.LocalizedConstants.MN_Delete,
					       vrts.nbu.LocalizedConstants.URL_Gs_Delete));
		} else {
		    popMenu.add(createMenuItem("new",
					       LocalizedConstants.MNe_New_Volumes,
					       MMLocalizedConstants.URL_GF_new_volume));
		}
	    }

	    if(isTable) {
		// separator
		popMenu.addSeparator();
		
		// change volume group
		popMenu.add(createMenuItem("change-volume-group",
					   LocalizedConstants.MNe_Change_Volume_Group,
					   LocalizedConstants.URL_GF_change_volume_group));
		
		// rescan/update barcodes
		popMenu.add(createMenuItem("rescan-update-barcodes",
					   LocalizedConstants.MNe_Rescan_Update_Barcodes,
					   LocalizedConstants.URL_GF_rescan_update_barcodes));
		
		// eject volume off robot
		CommonMenuItem ejectMenu = createMenuItem("eject",
							  LocalizedConstants.MN_Eject_Volume_From_Robot,
							  LocalizedConstants.URL_GF_eject_volume);
		
		// Recorded so enableEjectPopupItem can enable or disable this eject item together with the
		// menu bar one.
		ejectPopupVector.add(ejectMenu);
		popMenu.add(ejectMenu);
	    }
	    // seltype 4 gets no separator here, so its popup goes straight to the robot inventory
	    // item.
	    if(seltype != TYPE_ROBOT + 1) {
		// separator
		popMenu.addSeparator();
	    }
	}
	
	// add items for robot
 	popMenu.add(createMenuItem("inventory-robot",
				   vrts.nbu.admin.common.LocalizedConstants.MNe_Inventory_Robot,
				   LocalizedConstants.URL_GF_robot_inventory));

	// start/stop media manager daemon
	popMenu.add(createMenuItem("start-stop-daemon",
				   vrts.nbu.admin.common.LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon, 
				   vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE));

	// Find and the show-all-columns checkbox exist only in the volume table popup;
	// doCheckboxAction casts the displayer to VolumeTable accordingly.
	if(isTable && dataDisplayerName_.equals(VOLUME_DISPLAY)) {
	    // find
	    popMenu.add(createMenuItem("find-action",
				       LocalizedConstants.MNe_Find,
				       vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Find));
	    // separator        
	    popMenu.addSeparator();
	    
	    // show all columns
	    popMenu.addCheckbox(createMenuCheckbox(popMenu, "show-all-volume-columns",
						   vrts.LocalizedConstants.MN_Show_All_Columns));
	}	
	return popMenu;
    }

    
    /**
     * Construct the local menu checkbox.
     *
     * @param pMenu The menu that will contain this checkbox.
     * @param name The identifier for the menu checkbox.
     * @param labelStr The label for the menu checkbox.
     * @return The new created checkbox menu item.
     */
    private MenuCheckbox createMenuCheckbox(CommonPopupMenu pMenu,
						   String name, String labelStr) {
	MenuCheckbox cb = pMenu.createMenuCheckbox(labelStr, null, false);
	cb.setName(name);
	cb.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent ie) {
		    doCheckboxAction(ie, ie.getStateChange());
		}
	    });
	return cb;
    }


    /**
     * Handles the checkbox action events.
     */
    public void doCheckboxAction(ItemEvent ie, int state) {
	((VolumeTable)dataDisplayer_).showAllColumns(state == ItemEvent.SELECTED);
    }


    /**
     * Returns the appropriate action object for the specified comand
     * or null when a command is not recognized.
     *
     * @param cmd the command
     * @return CommonAbstractAction supplying the proper action for this command
     */
    public CommonAbstractAction getActionObject(String cmd) {
	// Unrecognised commands, including "refresh", "help" and "help-topics", fall through and
	// return null, the same as "eject".
	CommonAbstractAction _returnAction = null;

	// user has selected to add a new item
	if( cmd.equals("new") ) {
	    _returnAction = newAction_;
	} else if( cmd.equals("new-volume") ) {
	    _returnAction = newVolumeAction_;
	} else if( cmd.equals("new-volume-pool") ) {
	    _returnAction = newVolumePoolAction_;
	    // user has selected to change an existing item
	} else if( cmd.equals("change") ) {
	    _returnAction = changeAction_;
	} else if( cmd.equals("change-volume-group") ) {
	    _returnAction = changeVolumeGroupAction_;
	    // user has selected to remove an existing item
	} else if( cmd.equals("delete") ) {
	    _returnAction = deleteAction_;
	} else if( cmd.equals("move") ) {
	    _returnAction = moveAction_;
	} else if( cmd.equals("move-volume") ) {
	    _returnAction = moveVolumeAction_;
	} else if( cmd.equals("move-volume-group") ) {
	    _returnAction = moveVolumeGroupAction_;
 	} else if( cmd.equals ("rescan-update-barcodes")) {
	    _returnAction = rescanAction_;
	} else if( cmd.equals ("inventory-robot") ) {
	    _returnAction = robotInventoryAction_;
        } else if( cmd.equals ("start-stop-daemon") ) {
   	    _returnAction = daemonAction_;
        } else if( cmd.equals ("find-action") ) {
   	    _returnAction = searchAction_;
        } else if( cmd.equals ("eject") ) {
	    // eject is handled in doAction
	    _returnAction = null;
 	}

	return _returnAction;
    }


    /**
     * Enables or disables the menu and toolbar widgets associated
     * with this object.   If a tree node is not selected, we assume
     * that this is being invoked for a switch to the standards 
     * volume properties view.
     *
     * @param selected Boolean, validates or invalidates selection.
     */
    public void resetMenuAndToolbarWidgets(boolean selected) {
	resetMenuAndToolbarWidgets( selected, null);
    }


    /**
     * Enables or disables the menu and toolbar widgets associated
     * with this object.   If a tree node is not selected, we assume
     * that this is being invoked for a switch to the standards 
     * volume properties view.
     * <p>
     * The method does one of 2 things:  when the object selected is
     * a tree node, the Volume Group or Pool Table are enabled 
     * appropriately, and the properties table has all of its 
     * options diabled.   In the case where the object is not a tree
     * node, the user must have switched to the Volume Info view,
     * and we enable the items that can be used when a Volume is 
     * selected.
     *
     * @param selected Boolean, validates or invalidates selection.
     * @param tree_object TreeInfoObject or null, holds tree node 
     *                    object if available.
     */
    public void resetMenuAndToolbarWidgets(boolean selected, BaseInfo tree_object) {

	// if we are at the top of the navigation tree and the properties
	// page has not been selected, then we are training the menubar for
	// the volume and volume pool properties table.
	if(dataDisplayerName_.equals(VOLUME_DISPLAY)) {
	    
	    // tree node selected
	    if(isTree_) {
		// In tree mode the enabled actions follow the kind of node last chosen in
		// baseInfoSelected, not the table selection.
		if(infoType_ == TYPE_GROUP)
		    resetVolumeGroupAction(selected);
		else if(infoType_ == TYPE_POOL)
		    resetVolumePoolAction(selected);
		else if(infoType_ == TYPE_ROBOT)
		    resetRobotAction(selected);
		
		// search is ok
		searchAction_.setEnabled(true);
		
		// standard properties table view
	    } else {
		// enable new, navigate to the group or pool and
		// you then construct a new volume or volume pool
		newAction_.setEnabled(true);
		changeAction_.setEnabled(selected);
		moveAction_.setEnabled(selected);
		deleteAction_.setEnabled(selected);
		moveVolumeAction_.setEnabled(selected);
		changeVolumeGroupAction_.setEnabled(selected);
		// Moving a volume group is never offered from the plain volume table.
		moveVolumeGroupAction_.setEnabled(false);
		rescanAction_.setEnabled(selected);
		searchAction_.setEnabled(true);
		ejectMenuItem_.setEnabled(selected);
		enableEjectPopupItem(selected);

		// Reading the selection again lets the robot type of the first selected volume override
		// the eject state set just above.
		Object[] volumeInfo = getSelectedObjects();
		
		if( selected && volumeInfo != null ) {
		    VolumeInfo volInfo = (VolumeInfo) volumeInfo[0];
		    // Eject is only offered for the robot types below
		    if( !Util.isBlank( volInfo.getRobotType() ) && 
			( volInfo.getRobotType().equalsIgnoreCase("tld") ||
			  volInfo.getRobotType().equalsIgnoreCase("acs") ||
			  volInfo.getRobotType().equalsIgnoreCase("tlh") ||
			  volInfo.getRobotType().equalsIgnoreCase("tlm") ||
			  volInfo.getRobotType().equalsIgnoreCase("tl8") ) ) {
			ejectMenuItem_.setEnabled(true);
			enableEjectPopupItem(true);
			// This flag is only ever cleared here and is never set back to true within this class.
			// Once a volume in one of these robot types has been selected, every later eject
			// command in doAction goes through ejectMultipleAction_.
			isSingleEjectType_ = false;
		    } else {
			ejectMenuItem_.setEnabled(false);
			enableEjectPopupItem(false);
		    }
		}
		
	    }
	    
	    // if the active display is the volume group, reset
	    // menus and toolbar for group/properties nodes
	} else if(dataDisplayerName_.equals(VOLUME_GROUP_DISPLAY)) {
	    
	    resetVolumeGroupAction(selected);
	    
	    // if the active display is for volume pool, reset 
	    // menus and other relevant items
	} else if(dataDisplayerName_.equals(VOLUME_POOL_DISPLAY)) {
	    
	    resetVolumePoolAction(selected);
	} else if(dataDisplayerName_.equals(ROBOT_DISPLAY)) {
	    
	    resetRobotAction(selected);
	}
    }


    /**
     * Enables/disables eject items in the popup menus
     */
    private void enableEjectPopupItem(boolean selected) {
	for(int i=0;i < ejectPopupVector.size(); i++) 
	    ((CommonMenuItem)ejectPopupVector.elementAt(i)).setEnabled(selected);
    }

  
    /**
     * This method enables/disables actions when a Media group is selected.
     *
     * @param selected boolean
     */
    private void resetVolumeGroupAction(boolean selected) {
	// A selected group only offers move, delete and move-volume-group; new and change stay
	// disabled whatever the selection.
	newAction_.setEnabled(false);
	changeAction_.setEnabled(false);
	moveAction_.setEnabled(selected);
	deleteAction_.setEnabled(selected);
	moveVolumeAction_.setEnabled(false);
	changeVolumeGroupAction_.setEnabled(false);
	moveVolumeGroupAction_.setEnabled(selected);
	rescanAction_.setEnabled(false);
	searchAction_.setEnabled(false);
	ejectMenuItem_.setEnabled(false);
	enableEjectPopupItem(false);
    }


    /**
     * This method enables/disables actions when a Media pool is selected.
     *
     * @param selected boolean
     */
    private void resetVolumePoolAction(boolean selected) {
	// New stays enabled for a pool even with nothing selected; change and delete follow the
	// selection.
	newAction_.setEnabled(true);
	changeAction_.setEnabled(selected);
	moveAction_.setEnabled(false);
	deleteAction_.setEnabled(selected);
	moveVolumeAction_.setEnabled(false);
	changeVolumeGroupAction_.setEnabled(false);
	moveVolumeGroupAction_.setEnabled(false);
	rescanAction_.setEnabled(false);
	searchAction_.setEnabled(false);
	ejectMenuItem_.setEnabled(false);
	enableEjectPopupItem(false);
    }


    /**
     * This method enables/disables actions when a Robot is selected.
     *
     * @param selected boolean
     */
    private void resetRobotAction(boolean selected) {
	// Every action is disabled for a robot node, whatever the selection.
	newAction_.setEnabled(false);
	changeAction_.setEnabled(false);
	moveAction_.setEnabled(false);
	deleteAction_.setEnabled(false);
	moveVolumeAction_.setEnabled(false);
	changeVolumeGroupAction_.setEnabled(false);
	moveVolumeGroupAction_.setEnabled(false);
	rescanAction_.setEnabled(false);
	searchAction_.setEnabled(false);
	ejectMenuItem_.setEnabled(false);
	enableEjectPopupItem(false);
    }


    /**
     * Returns all of the selected objects.
     */
    public Object[] getSelectedObjects() {
	return dataDisplayer_.getSelectedObjects();
    }
  

    /**
     * Returns a single selected objects.  This will return the first
     * selected item when more than one is selected
     */
    public Object getSelectedObject() {
	Object obj;

	// In tree mode the selected tree node is returned instead of a table row.
	if( isTree_ ) {
	    obj = getSelectedTreeObject();
	} else {
	    obj = dataDisplayer_.getSelectedObject();
	}

	return obj;
    }  


    /**
     * Clears the table selection when a parent node is selected.
     */
    public synchronized void deadNodeSelected() {
	
	dataDisplayer_.clearSelection();
    }


    /**
     * Performs command associated with menu and toolbar actions
     * 
     * @param command String identifying the command to perform
     */
    public void doAction(String command) {	
	// perform the refresh action
	if (command.equals("refresh")) {
	    boolean setObjects = false;
	    BaseInfo info = (BaseInfo)getSelectedTreeObject();
	    if( (info instanceof VolumePoolInfo) || (info instanceof VolumeGroupInfo) ||
		(info instanceof RobotInfo) || filterStandaloneMedia_ ) {
		// With a pool, group or robot tree node selected, or the standalone filter on, the worker
		// is told not to paint the full volume list. initializeView below then loads only the
		// matching volumes into the table.
		setObjects = true;
	    }
	    // Bit 1 is the broadest request RefreshWorker handles. It reloads the volume list or the
	    // group/pool/robot table, updates the pool, group and robot tree nodes, and fetches the
	    // global info.
	    BitSet newMessage = new BitSet();
	    newMessage.set(1);
	    refreshDisplay(newMessage, setObjects, true);
	    if( setObjects || filterStandaloneMedia_) {
		initializeView((BaseInfo)getSelectedTreeObject());
	    }

	} 
	// show help index to user
	else if (command.equals("help")) {
	    showHelp();
	} 
	// show online help to user
	else if (command.equals("help-topics")) {
	    showHelp();
	} 
	// eject command
	else if (command.equals("eject")) {
	    if( isSingleEjectType_ )
		ejectAction_.actionPerformed(getActionEvent());
	    else
	        ejectMultipleAction_.actionPerformed(getActionEvent());
	}
    }


    /**
     * Initialize the view for the type of display particular
     * view that we are looking at.  If the info object is 
     * null, then we must be initialing the Media Volume 
     * view.
     *
     * @param info <code>BaseInfo</code> object.  If information
     * object is for a group, pool or robot.
     * @return the number of elements in the table after initialization.
     */
    public int initializeView(BaseInfo info) {
	Object[] volInfo = null; // size depends on group or pool

	// containers for systems, etc.
	Vector volumes = new Vector(20);

	// The standalone filter is on only while the unfiltered volume view (info null) is shown;
	// every other call turns it off.
	filterStandaloneMedia_ = false;

	// get all of the media volumes now
	ServerPacket packet = volumeAgent_.getVolumeList(false);

	int code = packet.getStatusCode();
	// On a server error an error dialog is shown and 0 is returned, leaving the table and its
	// title as they were.
	if( code != 0 ) {
	    // dont initialize screen
	    ((BaseMgmt)this).setWaitCursor(false);
	    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
				  code, packet.getMessages());           
	    return 0;
	}   

	// check to see which view we are current on, treenode or properties
	if(info == null) {
	    filterStandaloneMedia_ = true;


	    // get the collection of voluem information
	    VolumeInfo[] tableInfo = (VolumeInfo[])packet.getObjects();

	    // Standalone media are volumes with a blank robot number; no title is set for this view.
	    for(int i=0;i < tableInfo.length; i++)
		if( Util.isBlank(tableInfo[i].getRobotNumber()))
		    volumes.add(tableInfo[i]);           

	    volInfo = new Object[volumes.size()];
	    volumes.copyInto(volInfo);

	
	    // process for groups
	} else if( info instanceof VolumeGroupInfo ) {
	    // get the collection of voluem information
	    VolumeInfo[] tableInfo = (VolumeInfo[])packet.getObjects();

	    // reset the total volume count for the group data
	    String volGroupName = ((VolumeGroupInfo)info).getVolumeGroupName();
	    // Group names are matched exactly, case included.
	    for(int i = 0; i < tableInfo.length; i++)
		if(tableInfo[i].getVolumeGroup().equals(volGroupName))
		    volumes.add(tableInfo[i]);

	    volInfo = new Object[volumes.size()];
	    volumes.copyInto(volInfo);

	    // update the title of the table
	    String[] labelArg = {(new Integer(volInfo.length)).toString(), 
				 ((VolumeGroupInfo)info).getVolumeGroupName()};
	    dataDisplayer_.setTitle(Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Volume_Group_nameArg, 
						labelArg));

	    // process for pool
	} else if (info instanceof VolumePoolInfo) {
	    // get the collection of voluem information
	    VolumeInfo[] tableInfo = (VolumeInfo[])packet.getObjects();

	    // reset the total volume count for the pool data
	    String volPoolName = ((VolumePoolInfo)info).getVolumePoolName();
	    for(int i=0; i < tableInfo.length; i++)
		if(tableInfo[i].getVolumePool().equals(volPoolName))
		    volumes.add(tableInfo[i]);
	    
	    volInfo = new Object[volumes.size()];
	    volumes.copyInto(volInfo);

	    // update the title of the table
	    String[] labelArg = {(new Integer(volInfo.length)).toString(), 
				 ((VolumePoolInfo)info).getVolumePoolName()};
	    dataDisplayer_.setTitle(Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Volume_Pool_nameArg, 
						labelArg));

	    // process for Robot
	} else if (info instanceof RobotInfo) {

	    // get the collection of voluem information
	    VolumeInfo[] tableInfo = (VolumeInfo[])packet.getObjects();
	    // reset the total volume count for the robot data
	    for(int i = 0; i < tableInfo.length; i++)
		if( tableInfo[i].getRobotInfo() != null &&
		    tableInfo[i].getRobotNumber().equals 
		    (((RobotInfo)info).getRobotNumberString()) &&
		    tableInfo[i].getRobotType().equalsIgnoreCase
		    (((RobotInfo)info).getRobotTypeIdentifier()) )
		    
		    volumes.add(tableInfo[i]);

	    volInfo = new Object[volumes.size()];
	    volumes.copyInto(volInfo);

	    // update the title of the table
	    String[] labelArg = {(new Integer(volInfo.length)).toString(), 
				 ((RobotInfo)info).getPrimaryViewDisplayName()};
	    dataDisplayer_.setTitle(Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Robot_nameArg,
						labelArg));  
	}

	// load the table now
	dataDisplayer_.setObjects(volInfo);
	
	// update the menu and toolbar
	resetMenuAndToolbarWidgets(false);

	// return the number of elements in the table
	return volInfo.length;
    }


    /**
     * Update all of the appropriate portions of the DM.
     *
     * @param bitset message bits
     * @param userAction true if refresh called due to user action
     */
    public void refreshDisplay(BitSet bitset, boolean userAction) {
	refreshDisplay(bitset, false, userAction);
    }


    /**
     * Update all of the appropriate portions of the DM.
     * <p>
     * This method is called by the refresh method to
     * update the view.   This should cause refresh to be 
     * performed on the current table as well as the interface
     * tree nodes when relevant.
     *
     * @param bitset bit mask indicating what will be refreshed
     * @param setObjects when true, the worker does not load the volume
     * list into the displayer itself
     * @param userAction true if refresh called due to user action
     */
    public void refreshDisplay(BitSet bitset, boolean setObjects, 
			       boolean userAction) {

	// get the media manager information and return with no
	// refresh if we cannot connect
	MediaManagerInfo mmInfo = getMediaManagerInfo(userAction);
	// A null info means the server could not be reached; nothing is refreshed and no worker is
	// started.
	if( mmInfo == null )
	    return;

	// Bit 10 is the only bit that clears the standalone-media filter. The plain refresh in
	// doAction sets only bit 1, so the filter stays on there and can be applied again after the
	// reload.
	if(bitset.get(10))
	    filterStandaloneMedia_ = false;

	LoadInProgressMessage loadMsg =
	    new LoadInProgressMessage(getFrame(), true, true);

	// A new worker is built for each refresh, so its refresh_ and interrupted_ state never carry
	// over between loads.
	RefreshWorker refreshWorker = 
	    new RefreshWorker(setObjects, userAction);
	
	loadMsg.startLoad(mmInfo.getHostname(), bitset, refreshWorker);

	loadMsg.dispose();
	loadMsg = null;
	mmInfo = null;

    }


    /**
     * Store a handle to the media manager management UI object.
     * @param uiObject UI Object
     */
    public void setMediaMgmtUIObject(UIObject uiObject) {

	// The tables are static and keyed by this instance. A second put replaces the earlier UI
	// object, and the entry, with this object, stays reachable until the matching remove call.
	mediaMgmtUIObjectHashTable_.put(this, uiObject);
    }


    /**
     * Remove the handle to the media manager management UI object
     */
    public void removeMediaMgmtUIObject() {

	mediaMgmtUIObjectHashTable_.remove(this);
    }

    /**
     * Store a handle to the media pool management UI object.
     * @param uiObject UI Object
     */
    public void setMediaPoolUIObject(UIObject uiObject) {

	mediaPoolUIObjectHashTable_.put(this, uiObject);
    }


    /**
     * Remove the handle to the media pool management UI object
     */
    public void removeMediaPoolUIObject() {

	mediaPoolUIObjectHashTable_.remove(this);
    }


    /**
     * Store a handle to the media group management UI object.
     * @param uiObject UI Object
     */
    public void setMediaGroupUIObject(UIObject uiObject) {

	mediaGroupUIObjectHashTable_.put(this, uiObject);
    }


    /**
     * Remove the handle to the media group management UI object
     */
    public void removeMediaGroupUIObject() {

	mediaGroupUIObjectHashTable_.remove(this);
    }


    /**
     * Store a handle to the robot management UI object.
     * @param uiObject UI Object
     */
    public void setRobotUIObject(UIObject uiObject) {

	robotUIObjectHashTable_.put(this, uiObject);
    }


    /**
     * Remove the handle to the robot management UI object
     */
    public void removeRobotUIObject() {

	robotUIObjectHashTable_.remove(this);
    }


    /**
     * Get a handle to the media manager management UI object.
     * @return UI Object
     */
    private UIObject getMediaMgmtUIObject() {

	// Returns null when nothing is registered for this instance.
	return (UIObject)(mediaMgmtUIObjectHashTable_.get(this));
    }


    /**
     * Get a handle to the media pool management UI object.
     * @return UI Object
     */
    private UIObject getMediaPoolUIObject() {

	return (UIObject)(mediaPoolUIObjectHashTable_.get(this));
    }


    /**
     * Get a handle to the robot management UI object.
     * @return UI Object
     */
    private UIObject getRobotUIObject() {

	return (UIObject)(robotUIObjectHashTable_.get(this));
    }


    /**
     * Get a handle to the media group management UI object.
     * @return UI Object
     */
    private UIObject getMediaGroupUIObject() {

	return (UIObject)(mediaGroupUIObjectHashTable_.get(this));
    }


    /**
     * Called when an item changes state.
     *
     * @param event describes the item event that occured
     */
    public void itemStateChanged(ItemEvent event) {

	// Only a selection in the table counts; deselection events leave the mode unchanged. Choosing
	// a row leaves tree mode and clears VolumeAction's tree object, which is set through a
	// class-level call rather than per action.
	if ( event.getStateChange() == ItemEvent.SELECTED) {
	    isTree_ = false;
	    VolumeAction.setTreeInfoObject(null);
	    resetMenuAndToolbarWidgets(true, (BaseInfo)dataDisplayer_.getSelectedObject());
	}
    }


    /**
     * Shows contextual help for this object.
     */
    public void showHelp() {
	// The wait cursor is shown only while the help topic is opened.
	setWaitCursor(true); 
	int productID = 2;
	if(MOM.isBS())
	    productID = 0;

	Util.showHelpTopic(productID, "MMMainHelp", true);
	setWaitCursor(false);   
    }


    /**
     * This method is called when an information base has been selected
     * from the tree nav.
     *
     * @param baseInfoEvent is a BaseInfoSelectionEvent
     */
    public void baseInfoSelected(BaseInfoSelectionEvent baseInfoEvent) {

	// Tree mode starts for any node, but infoType_ and the widgets change only for group, pool and
	// robot nodes; other node types keep the previous infoType_.
	isTree_ = true;
	// The table selection is cleared so actions do not act on a row left over from before the node
	// was chosen.
	dataDisplayer_.clearSelection();
	VolumeAction.setTreeInfoObject(baseInfoEvent.getBaseInfo());
	if(baseInfoEvent.getBaseInfo() instanceof VolumeGroupInfo) {
	    infoType_ = TYPE_GROUP;    
	    resetMenuAndToolbarWidgets(true, baseInfoEvent.getBaseInfo());
	} else if(baseInfoEvent.getBaseInfo() instanceof VolumePoolInfo) {
	    infoType_ = TYPE_POOL;
	    resetMenuAndToolbarWidgets(true, baseInfoEvent.getBaseInfo());
	} else if(baseInfoEvent.getBaseInfo() instanceof RobotInfo) {
	    infoType_ = TYPE_ROBOT;
	    resetMenuAndToolbarWidgets(true, baseInfoEvent.getBaseInfo());
	}
    }


    /**
     * Interface for <code>BaseInfoSelectionListenerInterface</code>.
     * This method marks this object as our main media management
     * object; the flag is not consulted.
     *
     * @param flag boolean
     */
    public void isMainMediaMgmtObject(boolean flag) {

	// Read in RefreshWorker.loadData, where bit 10 then forces a server refresh.
	isMainMediaMgmtObject_ = true;
    }


    /**
     * This class is the worker to provide the invocation 
     * of a background refresh method.
     */
    private class RefreshWorker implements LoadInProgressWorker {

	private boolean interrupted_ = false;
	private boolean setObjects_ = false;
	private boolean refresh_ = false;
	private BitSet bitset_ = null;
	private Object[] objectInfo_ = null;
    

	public RefreshWorker(boolean setObjects, boolean refresh) {
	    setObjects_ = setObjects;
	    refresh_ = refresh;
	}

	
	/**
	 * Load refresh data for media manager managment.
	 *
	 * This load method is used for the LoadInProgressMessage
	 * class.
	 * 
	 * @param host The host name of the server
	 * @param obj The refresh bitset object
	 */
	public void loadData(String host, Object obj) {

	    interrupted_ = false;

	    // set the bits that we will need
	    bitset_ = (BitSet)obj;


	    // check to see if we are a main MM object or a group in a group
	    if( bitset_.get(10) ) {
		// isMainMediaMgmtObject_ is only ever set to true, so after isMainMediaMgmtObject has been
		// called once, bit 10 always forces refresh_ on for this object's workers.
		if( isMainMediaMgmtObject_ )
		    refresh_ = true;
	    }


	    // Refresh Volume list
	    if( dataDisplayerName_.equals(VOLUME_DISPLAY) &&
		(bitset_.get(1) || bitset_.get(4)) ) {
		
		// get the vollist for the displayer that is
		// managed by this object.
		ServerPacket packet = volumeAgent_.getVolumeList(refresh_);	
		
		// no reason to pass this stuff back to the user if 
		// it was interrupted
		if(interrupted_) return;
		
		int code = packet.getStatusCode();
		if( code != 0 ) {
		    // dont initialize screen
		    setWaitCursor(false);
		    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
					  code, packet.getMessages());  	  
		    return;
		}
                
		// get the collection of voluem information
		objectInfo_ = packet.getObjects();		
	    }
	    
	    // Refresh objects for volume groups, pools and robots tables
	    if( ( dataDisplayerName_.equals(VOLUME_GROUP_DISPLAY) ||
		  dataDisplayerName_.equals(VOLUME_POOL_DISPLAY)  || dataDisplayerName_.equals(ROBOT_DISPLAY) ) && 
		( bitset_.get(1) || bitset_.get(7) || bitset_.get(8)) ) {	 
		
		// retrieve the information which should contain
		// the pools, groups or robots
		ServerPacket npkt = null;
 		// Groups and pools come from the media manager info, while robots come from the global
 		// info.
 		if ( dataDisplayerName_.equals(VOLUME_GROUP_DISPLAY) || 
 		dataDisplayerName_.equals(VOLUME_POOL_DISPLAY)) {
		    npkt = hostAgent_.getMediaManagerInfo(refresh_);	
		} else {
		    npkt = hostAgent_.getGlobalInfo(refresh_);
		}
		
		if(interrupted_) return;
		
		int code = npkt.getStatusCode();  
		if( code != 0 ) {
		    // dont initialize screen
		    setWaitCursor(false);
		    displayMMErrorMessage(DG_Media_and_Device_Management_NetBackup,
					  code, npkt.getMessages());            
		    return;
		}
		
		// get the cache object
		// process for groups and pools and robots	
 		if(dataDisplayerName_.equals(VOLUME_GROUP_DISPLAY)) {
 		    MediaManagerInfo[] tableInfo = (MediaManagerInfo[])npkt.getObjects();
 		    // Only the first packet object is read; the groups, pools or robots come from that
 		    // single MediaManagerInfo or GlobalInfo.
 		    objectInfo_ = tableInfo[0].getVolumeGroups();
 		} else if (dataDisplayerName_.equals(VOLUME_POOL_DISPLAY)) {
 		    MediaManagerInfo[] tableInfo = (MediaManagerInfo[])npkt.getObjects();
 		    objectInfo_ = tableInfo[0].getVolumePools();
		} else if (dataDisplayerName_.equals(ROBOT_DISPLAY)){
 		    GlobalInfo[] tableInfo = (GlobalInfo[])npkt.getObjects();
 		    objectInfo_ = tableInfo[0].getRobotInfo();
		}
	    } 
	    
	    setWaitCursor(false);
	}


	/**
	 * Marks the load as abandoned so loadData and finished skip their results. It also reconnects
	 * both agents, since the interrupted request may have left a connection mid-reply.
	 */
	public void interrupted() {
	    interrupted_ = true;
	    hostAgent_.reconnect();
	    volumeAgent_.reconnect();
	}


	public void finished() {
	    // Nothing is painted and no tree node is updated for an interrupted load.
	    if(interrupted_) return;

	    if( dataDisplayerName_.equals(VOLUME_DISPLAY) && 
	      (bitset_.get(1) || bitset_.get(4)) ) {
		// paint it
		if( !setObjects_ )
		    dataDisplayer_.setObjects(objectInfo_);
		    
		// update menus
		resetMenuAndToolbarWidgets( dataDisplayer_.isObjectSelected());
	    }

	    // if we are looking at groups, pools or robots then set the information
	    if( ( dataDisplayerName_.equals(VOLUME_GROUP_DISPLAY) ||
		  dataDisplayerName_.equals(VOLUME_POOL_DISPLAY)  || dataDisplayerName_.equals(ROBOT_DISPLAY) ) &&
		( bitset_.get(1) || bitset_.get(7) || bitset_.get(8)) ) {

		// paint it
		dataDisplayer_.setObjects(objectInfo_);

		// update menus
		resetMenuAndToolbarWidgets( dataDisplayer_.isObjectSelected());
	    }

	    
	    // update the pool, group and robot tree nodes
	    if( bitset_.get(1) || bitset_.get(8)) {
		// Each tree node is only updated if a UI object was registered for this instance, since
		// the getters return null otherwise.
		UIObject uiObj = getMediaPoolUIObject();
		if(uiObj != null)
		    uiObj.updateChildren();
	    }
	    
	    if( bitset_.get(1) || bitset_.get(4) || bitset_.get(7)) {
		UIObject uiObj = getMediaGroupUIObject();
		if(uiObj != null)
		    uiObj.updateChildren();
	    }
	    
	    if( bitset_.get(1) ) {
		// The global info is fetched with the same refresh_ flag before the robot node updates its
		// children.
		getGlobalInfo(refresh_);
		UIObject uiObj = getRobotUIObject();
		if(uiObj != null)
		    uiObj.updateChildren();
	    }

	    if( bitset_.get(9) ) {
		UIObject uiObj = getMediaMgmtUIObject();
		if(uiObj != null)
		    ( ( PropertyChangeListener)argumentSupplier_).
			propertyChange(new PropertyChangeEvent(uiObj, "select_node", null, null));
	    }
	} 
    }


    /**
     * Return the table that we use as the transfer source for DND
     */
    public Transferable getTransferable() {

	// return table that we use for this
	return dataDisplayer_.getTransferable();
    }
}
