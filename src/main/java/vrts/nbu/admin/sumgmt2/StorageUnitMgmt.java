package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.BaseInfoLoader;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.common.ServerDataLoadEvent;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.MasterServerAgent;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitDataI;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.icache.StorageUnitType;

/**
* Main class for creating the Storage Units Management view. This class may
* have a DataDisplayer for two mutually-exclusive views, namely, "SUs" or "SU Groups". In 
* the "SUs" view, all storage units are filtered by a selected storage unit
* group in the tree, if any.
*/

public class StorageUnitMgmt extends CommonBaseMgmt implements StorageUnitConstants,
    LocalizedConstants, StorageUnitMgmtI, AgentProvider, ServerDataLoaderListener {

    /** The default level used to enable/disable debug output for this application. */
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    
    /*
    * Fills the mapping between table column indices and Storage Unit property IDs
    * that is used to hide inapplicable columns.
    *
    * @see StorageUnitMgmtI#SU_PROPERTIES
    * @see #hideInapplicableColumns(vrts.common.utilities.framework.DataDisplayerTable)
    */
    static {
        // Maps table column index to storage unit property ID. For example, column 2 holds
        // property 1 and column 8 holds property 11. All indices 0 to 11 must be filled, because
        // hideInapplicableColumns() reads each of the 12 entries.
        try {
            SU_PROPERTIES[0] = 0;
            SU_PROPERTIES[2] = 1;
            SU_PROPERTIES[6] = 2;
            SU_PROPERTIES[1] = 3;
            SU_PROPERTIES[3] = 4;
            SU_PROPERTIES[4] = 5;
            SU_PROPERTIES[5] = 6;
            SU_PROPERTIES[11] = 7;
            SU_PROPERTIES[9] = 9;
            SU_PROPERTIES[10] = 10;
            SU_PROPERTIES[8] = 11;
            SU_PROPERTIES[7] = 12;
        } catch (Exception e) {
            // A failure here is only logged; the class still loads.
            e.printStackTrace(Debug.out);
        }
    } // static initializer   
        
    /** The name for the Storage Units data type. 
    */
    private static final String STORAGE_UNIT_INFO = "storage_units";

    /** The name for the Storage Unit Groups data type. 
    */
    private static final String STORAGE_UNIT_GROUPS = "storage_unit_groups";

    private static final String STORAGE_UNITS_AND_GROUPS = "storage_unit_data";

    /** The name for the Master Server info data type.
    */
    private static final String MASTER_SERVER_INFO = "master_server";
    
    /** The name for the Storage Units table. 
    */
    private static final String STORAGE_UNITS_TABLE_NAME = "StorageUnits";
    
    /** The name for the Storage Unit Groups table. 
    */
    private static final String GROUPS_TABLE_NAME = "Groups";
    
    /** Whether the data displayer region is active.
    */
    private boolean activated_ = false;
    
    /** The title for the "Storage Units" table.
    */
    private String allSUsTableTitle_;
    
    /** The base data action; it is not associated with a component.
    */
    private StorageUnitDataAction baseAction_;
    
    /** The "Change" action for the currently-displayed table.
        If the displayed table is the "SUs" table then this is a change for an SU,
        and if it is the "Groups" table then it is a change for a group.
    */
    private StorageUnitDataAction changeAction_;    
    
    /** The "Current Node Based" add action for the application; associates with the "New" menu item,
        the "New" toolbar button, and the context-sensitive "New" item in the popup menus.
    */
    private StorageUnitDataAction contextSensAddAction_;
    
    /** The "Copy" action for the application.
    */
    private StorageUnitDataAction copyAction_;
    
    /** An internal variable to keep track of the UIObject for which the enabled/disabled 
    *   menu items/buttons are being determined.
    */
    private UIObject currentTreeObject_ = null;
    
    /** The debug header for this class when printing debug/error messages.
    */
    private String debugHeader_ = "SUMGMT2.StorageUnitMgmt-> ";
    
    /** The "Delete" action for the application.
    */
    private StorageUnitDataAction deleteAction_;
    
    /** The name of the currently-selected DataDisplayer.
    */
    private String dataDisplayerType_ = "";
    
    /** The "Global" add action for the application; associates with the "New Storage
        Unit" and "New Storage Unit Group" menu items and toolbar buttons.
    */
    private StorageUnitDataAction addAction_;
    
    /** An internal variable that is used to signal if the group members that do not
    *  exist as storage units are currently being handled.
    */
    private boolean handlingNonExistentSUs_ = false;
    
    /** Used for when ServerDataLoader notifications are not wanted.
    */
    private BaseInfoLoader infoLoaderDialogNoListener_ = null;
    
    /** Used for when ServerDataLoader notifications are wanted; loadFinished() is then
    *   invoked when the data have been loaded.
    */
    private BaseInfoLoader infoLoaderDialogWithListener_ = null;
    
    /** An internal variable indicating whether loading info from the server was interrupted
        by the user.
    */
    private boolean interrupted_ = false;
    
    /** An internal variable that indicates whether the table displayer is being populated.
    *   This is used to avoid redundant calls to populate the displayer table.
    */
    private boolean isPopulatingDisplayerTable_ = false;
    
    /** An internal variable that indicates whether the table displayer is being populated with
    *   the members of a storage unit group.
    */
    private boolean isPopulatingFilterSUsTable_ = false;
        
    /** An internal variable indicating whether loading storage unit data did not
        complete successfully (i.e. the load was unsuccessful but not interrupted).
    */
    private boolean loadError_ = false;
    
    /** The MasterServerAgent for this class.
    */
    private MasterServerAgent masterServerAgent_ = null;
    
    /** The StorageUnitAgent for this class. 
    */
    private StorageUnitAgent storageUnitAgent_ = null;
    
    /** The tree node for the Storage Unit Groups, contains the tree nodes for every group.
        This object's children are updated when updateChildren() is invoked.
    */
    private UIObject suGroupsParentNode_ = null;
    
    /** The children (tree nodes) of the "Storage Unit Groups" parent node.
    */
    private UIObject[] suGroupTreeNodes_ = null;
    
    /** The Change menu item in the table popup menu. This menu item
    *   is changed to enabled or disabled depending on the current state of the mgmt class.
    */
    private CommonMenuItem tableChangeMenuItem_ = null;
    
    /** The Delete menu item in the table popup menu. This menu item
    *   is changed to enabled or disabled depending on the current state of the mgmt class.
    */
    private CommonMenuItem tableDeleteMenuItem_ = null;
    
    /** The "SUs"-specific popup menu for the tree node.
    */
    private CommonPopupMenu suTreePopupMenu_ = null;
    
    /** The "SU-groups"-specific popup menu for the tree node.
    */
    private CommonPopupMenu suGroupTreePopupMenu_ = null;
        
	private UIArgumentSupplier uiArgSupplier_ ;
  
    /** Performs initialization.
    *
    * @param argumentSupplier the UI argument supplier
    * @param displayType the data displayer type
    * @param agent the Storage Unit Agent
    */
    public StorageUnitMgmt(UIArgumentSupplier argumentSupplier, String displayType, StorageUnitAgent agent) {
        // A null parent node disables tree updates until setSUGroupsTreeNode() is called.
        this(argumentSupplier, displayType, (UIObject)null, agent);
    } // constructor()
   
    /**
    * Performs initialization.
    *
    * @param argumentSupplier the UI argument supplier
    * @param displayType the data displayer type
    * @param suGroupsParentNode the Storage Unit Groups tree node
    * @param agent the Storage Unit Agent
    * @see #setSUGroupsTreeNode(vrts.common.utilities.framework.UIObject)
    */
    public StorageUnitMgmt(UIArgumentSupplier argumentSupplier, String displayType, UIObject suGroupsParentNode, StorageUnitAgent agent) {
        super(argumentSupplier, (UIObject)null);
		uiArgSupplier_ = argumentSupplier ;
        
        suGroupsParentNode_ = suGroupsParentNode;
        // May be null; getStorageUnitAgent() creates one on first use.
        storageUnitAgent_ = agent; // don't fetch it yet
        
        // CREATE THE DISPLAY-SPECIFIC RESOURCES
        DataDisplayerTable displayer = null;
        
        try {            
            // Only "SUs-display" and "SU-groups-display" create a displayer. Any other type leaves
            // this object with no displayer, actions, menus or toolbar.
            if (displayType.equals("SUs-display")) {
                // CREATE THE DATA DISPLAYER
		        displayer = new StorageUnitTable(this.getClass().getName() + "." + STORAGE_UNITS_TABLE_NAME);
                
                // use "... on '" + serverName + "'"
                allSUsTableTitle_ = Util.format(LocalizedConstants.FMT_Storage_Units_on_Master_Server_0,
                    argumentSupplier_.getServerName());
                // The title is kept so initializeView() can restore it after a group-member title
                // has replaced it.
                displayer.setTitle(allSUsTableTitle_);
                
                // hide the extra columns when showing at startup
                hideInapplicableColumns(displayer);
            } else if (displayType.equals("SU-groups-display")) {
                // CREATE THE DATA DISPLAYER
                    displayer = new StorageUnitGroupsTable(this.getClass().getName() + "." + GROUPS_TABLE_NAME);
                        
                // use title containing the master server this table is for
                displayer.setTitle(Util.format(LocalizedConstants.FMT_Storage_Unit_Grps_on_Master_Server_0,
                    argumentSupplier_.getServerName()));
            }
            
            // NOTE: we do NOT populate yet; that happens when the view is initialized
            
        }
        catch (Exception e) {
            // Creation errors are only logged, leaving displayer null.
            e.printStackTrace(Debug.out);
        }
        
        // FINISH UP
        if (displayer != null) {
            // The name must be set before setDataDisplayer(), which copies it into
            // dataDisplayerType_.
            displayer.setDataDisplayerName(displayType);
            
            // add the item state listener
            displayer.addItemListener(this);

            // set the data displayer
            setDataDisplayer((DataDisplayer)displayer);
        }
    } // constructor()
    
    /**
    * The addDataDisplayer() method is not supported for this
    * StorageUnitMgmt class. Only the setDataDisplayer() method can be used to set
    * the one data displayer that is used in this class.
    *
    * @param dataDisplayer the DataDisplayer to be added
    * @exception UnsupportedOperationException thrown if this method is invoked
    * @see #setDataDisplayer(DataDisplayer)
    */
    public final void addDataDisplayer(DataDisplayer dataDisplayer) {
        // this method is not supported by this class
        throw new UnsupportedOperationException("addDataDisplayer() is not supported by StorageUnitMgmt");
    } // addDataDisplayer()
    
    /** Overriden to update the view when the user invokes an action for an
        item within this view.
    * 
    * @param e the action event to be processed
    */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        // IF THE SOURCE IS NOT A STORAGE UNIT ACTION, MAKE SURE THE SUPER-CLASS IS INVOKED
        if (! (e.getSource() instanceof StorageUnitBaseAction)) {
            // don't populate the table/tree, just let the super-class handle the event
            if (debug) {
                debugPrint("actionPerformed(): NOT populating the table; source = " + e.getSource());
            }
            // Non-storage-unit actions do not touch the tree or table here.
            super.actionPerformed(e);
            return;
        }
        
        // set the wait cursor
        setWaitCursor(true);
        
        // UPDATE THE DATA
        boolean updateFailed = false;

        // handle the case where we change one or more storage unit groups
        String actionType = ((StorageUnitBaseAction)e.getSource()).getActionType();
        Object selected = getSelectedObject();
        // Two cases keep the group tree node and repoint its wrapper to the reloaded group instead
        // of rebuilding the tree: changing a group, and deleting a storage unit while a group's
        // members are shown. Rebuilding the children in those cases would not keep
        // currentTreeObject_ pointing at a current node.
        boolean updateWrapper = (actionType.equals("change") &&
            (selected instanceof StorageUnitGroup)) ||
            (actionType.equals("delete") &&
             (selected instanceof StorageUnitInfo) &&
             (currentTreeObject_ instanceof SUGroupTreeNodeWrapper));
        if (debug) {
            debugPrint("actionPerformed(): source = " + e.getSource() + ", actionType = " + actionType +
            ", currentTreeObject_ = " + currentTreeObject_ + ", changeTreeNodeReference = " + updateWrapper +
            ", selected object = " + selected);
        }

        if (updateWrapper) {
            if (debug) {
                debugPrint("actionPerformed(): updating wrapper reference");
            }
            // If no reloaded group matches by label, the code falls back to rebuilding the tree
            // children. When the view is active, it then selects the groups parent node instead of
            // refreshing the table.
            if (! updateGroupWrapperReference(selected)) {
                if (debug) {
                    debugPrint("actionPerformed(): unable to update wrapper");
                }
                // flag the case where the wrapper was not updated
                updateWrapper = false;
                updateFailed = true;
            }
        }

        // update the tree unless the wrapper reference was updated
        if ((suGroupsParentNode_ != null) && (! updateWrapper)) {
            if (debug) {
                debugPrint("actionPerformed(): updating tree");
            }
            suGroupsParentNode_.updateChildren();
            if (debug) {
                debugPrint("actionPerformed(): DONE updating tree");
            }
        } // if
        
        if (debug) {
            debugPrint("actionPerformed(): activated_ = " + activated_);
        }
        
        // IF THE VIEW IS ACTIVE, MAKE SURE TO REFRESH THE TABLE AFTER THE CHANGE
        if (activated_) {
            // check the special case for a wrapper that could not be updated
            if (updateFailed && (suGroupsParentNode_ != null)) {
                // select the container tree node that owns the group tree nodes
                debugPrint("actionPerformed(): selecting group parent node");
                // The wrapper could not be repointed, so the parent node becomes the current tree
                // node. This avoids repopulating from the wrapper's stale group.
                currentTreeObject_ = suGroupsParentNode_;
                selectCurrentTreeNode(true);
            }
            else {
                if (debug) {
                    debugPrint("actionPerformed(): populating the table");
                }
                // false lets the loader use cached data; the action itself has already updated the
                // server.
                populateDisplayerTable(false);
            } // if
        } // if
        
        // reset the wait cursor
        setWaitCursor(false);
        
    } // actionPerformed()

    /** Performs the "change" method for the specified storage unit data object. This
        method is used where an action event is not explicitly the source of the
        change.
    */
    public void changeSUDataObject(StorageUnitDataI storageUnitDataObject) {
        if (storageUnitDataObject != null) {
            ActionEvent e = new ActionEvent(storageUnitDataObject, ActionEvent.ACTION_PERFORMED, "change");
            // The event's source is the data object itself, not a menu or button.
            changeAction_.actionPerformed(e);
        }
    } // changeSUDataObject()
    
    /** Returns the agent that is currently being used for the specified agent ID.
    * The supported agent IDs are currently:
    * <ul>
    *   <li>4 (the storage unit agent)
    *   <li>5 (the master server agent)
    * </ul>
    *
    * @param agentID the ID of the agent
    * @return the agent
    */
    public AgentIntf getAgent(int agentID) {
        switch (agentID) {
            case 4:
                return getStorageUnitAgent();
            case 5:
                return getMasterServerAgent();
            default:
                return null;
        } // switch
    } // getAgent()
    
    /** Returns the MasterServerAgent being used by this class.
    *
    * @return the MasterServerAgent
    */
    public MasterServerAgent getMasterServerAgent() {
        if (masterServerAgent_ == null) {
            // Created lazily and reused for the life of this object.
            masterServerAgent_ = new MasterServerAgent(argumentSupplier_);
        }   
        return masterServerAgent_;
    } // getMasterServerAgent()
    
    /** Returns the StorageUnitAgent being used by this class. 
    *
    * @return the currently-active StorageUnitAgent
    * @see vrts.nbu.admin.icache.StorageUnitAgent
    */
    public StorageUnitAgent getStorageUnitAgent() {
        if (storageUnitAgent_ == null) {
            storageUnitAgent_ = new StorageUnitAgent(argumentSupplier_);
        }
        return storageUnitAgent_;
    } // getStorageUnitAgent()
    
    /** Returns the preferred size for application panels.
    * @return the preferred size
    */
    public Dimension getPreferredSize() {
        return new Dimension(850, 600);
    } // getPreferredSize()
   
    /** Returns the title for this application.
    * @return the application title
    */
    public String getAppTitle() {
        return null;
    } // getAppTitle()
    
    /** Returns the UIObject for which the enabled/disabled 
        menu items/buttons are being determined.
    */
    public UIObject getCurrentTreeObject() {
        return currentTreeObject_;
    } // getCurrentTreeObject()
    
    /** Returns the DataDisplayer used by this storage unit management class.
    *
    * @return the DataDisplayer.
    */
    public DataDisplayer getDataDisplayer() {
        return dataDisplayer_;
    } // getDataDisplayer()
    
    /** Returns the DataDisplayer's name.
    *
    * @return the data displayer's name
    */
    public String getDataDisplayerType() {
        return dataDisplayerType_;
    } // getDataDisplayerType()
    
    /** Returns the popup menu for the tree that corresponds to the data displayer type.
        The currently-supported menus are storage-unit-specific popup menus and
        storage-unit-group-specific popup menus.
    *
    * @return the popup menu
    */
    public CommonPopupMenu getTreePopupMenu() {
        // Each popup menu is built once and cached; any other type returns null.
        if (getDataDisplayerType().equals("SUs-display")) {
            if (suTreePopupMenu_ == null) {
                suTreePopupMenu_ = createTreePopupMenu("SUs-display");
            }
            return suTreePopupMenu_;
        } else if (getDataDisplayerType().equals("SU-groups-display")) {
            if (suGroupTreePopupMenu_ == null) {
                suGroupTreePopupMenu_ = createTreePopupMenu("SU-groups-display");
            }
            return suGroupTreePopupMenu_;
        } else {
            return null;
        }    
    } // getTreePopupMenu()
    
    /** Returns the toolbar for the application.
    *
    * @return the application toolbar
    */
    public JToolBar getToolBar() {
        return toolbar_;
    } // getToolBar()
    
    /** Create the actions used in this display.
    */
    private void createActions() {
        // Must run after dataDisplayer_ is set, since every action is given it.
        String serverName = argumentSupplier_.getServerName();
        StorageUnitAgent agent = getStorageUnitAgent();

        // create the "Current Tree Node Based" add action
        contextSensAddAction_ = new StorageUnitDataAction(uiArgSupplier_, this, agent, "new",
            this, dataDisplayer_, serverName);

        // create the "global add" action
        addAction_ = new StorageUnitDataAction(uiArgSupplier_, this, agent, "new",
            this, dataDisplayer_, serverName);
        
        // create the actions
        changeAction_ = new StorageUnitDataAction(uiArgSupplier_, this, agent, "change",
            this, dataDisplayer_, serverName);
        // The two "new" actions above are separate objects, so the context add can be disabled
        // while viewing group members and the global add stays enabled.
        deleteAction_ = new StorageUnitDataAction(uiArgSupplier_, this, agent, "delete",
            this, dataDisplayer_, serverName);
        copyAction_ = new StorageUnitDataAction(uiArgSupplier_, this, agent, "copy",
            this, dataDisplayer_, serverName);
    } // createActions()
    
    /** Create the toolbar for this display.
    */
    private void createToolBar() {
        // CREATE THE TOOLBAR
        toolbar_ = new JToolBar();
        
        // add the "Edit" buttons
        toolbar_.add(createImageButton("new", vrts.LocalizedConstants.TT_New, vrts.nbu.LocalizedConstants.URL_Gs_New));
        // These command names match those getActionObject() resolves.
        toolbar_.add(createImageButton("delete", vrts.LocalizedConstants.TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
        toolbar_.add(createImageButton("change", vrts.LocalizedConstants.TT_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));
        toolbar_.add(createImageButton("copy", vrts.LocalizedConstants.TT_Copy, vrts.nbu.LocalizedConstants.URL_Gs_Copy));
        
        // add separator
        addToolBarSpacer(toolbar_);
        
        // add the "Actions" buttons
        toolbar_.add(createImageButton("new_su", LocalizedConstants.TT_New_Storage_Unit, LocalizedConstants.URL_GF_New_Sto_Unit));
        toolbar_.add(createImageButton("new_group", LocalizedConstants.TT_New_Storage_Unit_Group, LocalizedConstants.URL_GF_New_Sto_Unit_Group));
        
        // add separator
        addToolBarSpacer(toolbar_);
        
        // add the "View" buttons
        toolbar_.add(createImageButton("refresh", LocalizedConstants.TT_Refresh_Display, LocalizedConstants.URL_GF_Refresh));
    } // createToolBar()
    
    /** Return the current menubar for this view.
    *
    * @return the menubar
    */
    public JMenuBar getMenuBar() {
        return menubar_;
    } // getMenuBar()
    
    /** Marks the view as inactive.
    */
    public void deactivate() {
        // mark the view as inactive
        activated_ = false;
    } // deactivate()
    
    /**
    * Populates the view with storage unit data. If there is a selected storage unit
    * group then only the storage units from that group are displayed, otherwise
    * all storage units or groups are loaded and displayed.
    *
    * @see #populateDisplayerTable(boolean)
    */
    public void initializeView() {
        // mark the view as active
        activated_ = true;
        
        // This must be captured before populating, because populateDisplayerTable() uses it to
        // choose between group members and the full list.
        currentTreeObject_ = (UIObject)getSelectedTreeObject();
        
        // clear any table selection
        if (getSelectedTableObject() != null) {
            // Clearing the table selection makes the tree node drive getSelectedObject() and the
            // widget states.
            dataDisplayer_.clearSelection();
        }
        
        // populate the displayer table
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("initializeView(): populating the table");
        }
        // reset the title in case it was changed when showing group members
        if (dataDisplayerType_.equals("SUs-display")) {
            dataDisplayer_.setTitle(allSUsTableTitle_);
        }

        // refresh the tree when re-showing the view
        if (suGroupsParentNode_ != null) {
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("initializeView(): updating tree");
            }
            // The tree is refreshed before the table is filled.
            suGroupsParentNode_.updateChildren();
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("initializeView(): DONE updating tree");
            }
        } // if
        
        populateDisplayerTable(false);
    } // initializeView()
    
    /** Initializes the view for storage unit data belonging to a specified group.
    *
    * @param group the StorageUnitGroup whose storage units are to be viewed
    */
    public void initializeView(StorageUnitGroup group) {
        // mark the view as active
        activated_ = true;      
        currentTreeObject_ = (UIObject)getSelectedTreeObject();
        
        if (getSelectedTableObject() != null) {
            dataDisplayer_.clearSelection();
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("initializeView(StorageUnitGroup): group = " + group);
        }
        
        // reset the widgets
        resetMenuAndToolbarWidgets();
        
        // populate the displayer table
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("initializeView(StorageUnitGroup): populating the table");
        }
        // The group argument is only checked for null. Which members are shown is decided later
        // from currentTreeObject_'s group.
        populateFilterSUsTable(false, group);

    } // initializeView()
    
    /**
    * Invoked when an item's state changes.
    *
    * @param e the ItemEvent to be processed
    */
	public void itemStateChanged(ItemEvent e) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        if (debug) {
            debugPrint("itemStateChanged(): e = " + e);
        }
        
        // add any item state specific processing here
        if (e.getSource() instanceof DataDisplayer) {
            // invoke the "change" dialog on a double-click (event ID 702), if the "change" action
            // is enabled; otherwise, do the standard item event processing
            boolean doubleClick = e.getID() == 702;
            if (debug) {
                debugPrint("itemStateChanged(): double-click = " + doubleClick);
            }
            
            // With group members shown and a row selected, Change is disabled, so a double-click
            // falls through to selection handling.
            if (doubleClick && (changeAction_.isEnabled())) {
                changeSelectedSUDataObject();
            } else {
                // if the user selected an item in the table, then we do NOT want
                // to select the tree node
                boolean selectTreeNode = getSelectedTableObject() == null;
                if (debug) {
                    debugPrint("itemStateChanged(): selectTreeNode = " + selectTreeNode);
                }
                // A table selection deselects the tree node, and an empty table selection
                // reselects it, so only one selection drives getSelectedObject().
                selectCurrentTreeNode(selectTreeNode);
            } // if
            
        }
        
        // Runs for every item event, including those not from the displayer.
        resetMenuAndToolbarWidgets();
    } // itemStateChanged()
    
    /** Invokes the "change" method for the selected object. This method handles the case
    * where the selected object is a StorageUnitDataI object.
    */
    protected void changeSelectedSUDataObject() {
        // begin the change
        
        Object selected = getSelectedObject();
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("changeSelectedSUDataObject(): selected = " + selected);
        }
        
        // Either a storage unit or a group, from a table row or an unwrapped tree node.
        if (selected instanceof StorageUnitDataI) {
            changeSUDataObject((StorageUnitDataI)selected);
        } // it should be either an SU or SUG
        else {
            errorPrint("changeSelectedSUDataObject(): ERROR - the selected object is not a StorageUnitDataI object");
        } //  if
    } // changeSelectedSUDataObject()
    
    /** Prints the specified debug message with the default debug level and the debug header.
    *
    * @param message the message text to print
    */
    protected void debugPrint(String message) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message, true);
    } // debugPrint()
    
    /** Prints the specified error message with the debug header.
    *
    * @param message the message text to print
    */
    protected void errorPrint(String message) {
        Debug.println(-1, debugHeader_ + message, true);
    } // errorPrint()
    
    /** Create the menus used in this application.
    */
    private void createMenuBar() {
        // create menubar
        menubar_ = new JMenuBar();
            
        // create the "Edit" menu
        JMenu editMenu = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
        editMenu.add( createMenuItem("new",    vrts.LocalizedConstants.MNe_New,    vrts.nbu.LocalizedConstants.URL_Gs_New) );
        editMenu.add( createMenuItem("delete", vrts.LocalizedConstants.MN_Delete,  vrts.nbu.LocalizedConstants.URL_Gs_Delete) );
        editMenu.add( createMenuItem("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change) );
        editMenu.add( createMenuItem("copy",   vrts.LocalizedConstants.MNe_Copy,   vrts.nbu.LocalizedConstants.URL_Gs_Copy) );
        
        // add it to the menubar
        menubar_.add(editMenu);
        
        // create the "Actions" menu
        JMenu actionsMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
        
        // add the "New" menu
        JMenu newMenu = new CommonMenu(vrts.LocalizedConstants.MN_New);
        newMenu.add( createMenuItem("new_su", LocalizedConstants.MNe_Storage_Unit, LocalizedConstants.URL_GF_New_Sto_Unit) );
        newMenu.add( createMenuItem("new_group", LocalizedConstants.MNe_Storage_Unit_Group, LocalizedConstants.URL_GF_New_Sto_Unit_Group) );
        actionsMenu.add(newMenu);
        
        // add it after the Edit menu
        menubar_.add(actionsMenu);

        // create the "View" menu
        JMenu viewMenu = new CommonMenu(vrts.LocalizedConstants.MN_View);
        viewMenu.add( createMenuItem("refresh", vrts.LocalizedConstants.MN_Refresh, LocalizedConstants.URL_GF_Refresh) );
        menubar_.add(viewMenu);
        
        // create the "Help" menu
        JMenu helpMenu = new CommonMenu(vrts.LocalizedConstants.MN_Help);
        helpMenu.add( createMenuItem("help-topics", vrts.LocalizedConstants.MN_Help_Topics, LocalizedConstants.URL_GF_Help) ); // help topics

        // add it to the menubar
        menubar_.add(helpMenu);
    } // createMenuBar()
    
    /** Creates the popup menu for the table.
    */
    private CommonPopupMenu createTablePopupMenu() {
        CommonPopupMenu newPopupMenu = new CommonPopupMenu();
        
        // add New, Delete, and Change menu items
        newPopupMenu.add( createMenuItem("new",    vrts.LocalizedConstants.MNe_New,    vrts.nbu.LocalizedConstants.URL_Gs_New) );
        // The Delete and Change items are kept in fields because their enabled state is set apart
        // from their actions.
        tableDeleteMenuItem_ = createMenuItem("delete", vrts.LocalizedConstants.MN_Delete,  vrts.nbu.LocalizedConstants.URL_Gs_Delete);
        newPopupMenu.add(tableDeleteMenuItem_);
        tableChangeMenuItem_ = createMenuItem("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change);
        newPopupMenu.add(tableChangeMenuItem_);
        
        // add copy after the other menu items
        newPopupMenu.add( createMenuItem("copy", vrts.LocalizedConstants.MNe_Copy, vrts.nbu.LocalizedConstants.URL_Gs_Copy) );
        
        return newPopupMenu;
    } // createTablePopupMenu()
    
    /** Creates the popup menu for the tree for the specified data displayer type.
    */
    private CommonPopupMenu createTreePopupMenu(String dataDisplayerName) {
        CommonPopupMenu popupMenu = new CommonPopupMenu();
        
        if (dataDisplayerName.equals("SUs-display")) {
            // The label differs by view, but the command is always "new".
            popupMenu.add( createMenuItem("new", LocalizedConstants.MNe_New_Storage_Unit, LocalizedConstants.URL_GF_New_Sto_Unit) );
        } else {
            popupMenu.add( createMenuItem("new", LocalizedConstants.MNe_New_Storage_Unit_Group, LocalizedConstants.URL_GF_New_Sto_Unit_Group) );
        }
        popupMenu.add( createMenuItem("delete", vrts.LocalizedConstants.MN_Delete,  vrts.nbu.LocalizedConstants.URL_Gs_Delete) );
        popupMenu.add( createMenuItem("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change) );
        
        return popupMenu;
    } // createTreePopupMenu()
    
    /** Returns the action associated with the specified action item.
    * @param actionName the name of the action for which to get the corresponding action object
    * @return the action object whose command equals actionName, if any
    */
    public CommonAbstractAction getActionObject(String actionName) {
        // don't do anything
        if (Util.isBlank(actionName)) {
            return null;
        }

        if (actionName.equals("change")) {
            return changeAction_;
        } else if (actionName.equals("delete")) {
            return deleteAction_;
        } else if (actionName.equals("copy")) {
            return copyAction_;
        } else if (actionName.equals("new")) {
            // "new" from any menu, toolbar or popup resolves to the context-sensitive add.
            return contextSensAddAction_;
        } else if (actionName.equals("new_su")) {
            // "new_su" and "new_group" share one action object, so enabling or disabling it
            // affects both.
            return addAction_;
        } else if (actionName.equals("new_group")) {
            return addAction_;
        } else {
            return null;
        } // if
    } // getActionObject()
    
    /**
    * Updates the menu and toolbar widgets; the specified value is ignored.
    *
    * @param updateRequired not used
    */
    public void resetMenuAndToolbarWidgets(boolean updateRequired) {
            resetMenuAndToolbarWidgets();
    } // resetMenuAndToolbarWidgets()
    
    /**  Determines which menu items, popup menu items, and buttons are enabled.
        <ul>
        <li> "Delete" is enabled when a storage unit or group is selected; when viewing the
            members of a group, the table "Delete" menu item is enabled only for a selected table item
        <li> "New" is enabled unless the members of a group are being viewed
        <li> "Change" is enabled for a selected table item; when viewing the members of a group,
            the "Change" action is enabled only when no table item is selected and the table
            "Change" menu item is disabled
        <li> "Copy" is enabled for a selected storage unit unless the members of a group are
            being viewed
        </ul>
    */
    private void resetMenuAndToolbarWidgets() {
        Object selected = getSelectedObject();
        boolean tableItemSelected = getSelectedTableObject() != null;
        boolean viewingGroupMembersTable = (currentTreeObject_ instanceof SUGroupTreeNodeWrapper);
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        if (debug) {
            debugPrint("resetMenuAndToolbarWidgets(): " + " dataDisplayerType_ = " + dataDisplayerType_ + ", " +
                "selected object: " + selected + ", current tree node: " + currentTreeObject_ +
                ", tableItemSelected = " + tableItemSelected +
                ", viewingGroupMembersTable = " + viewingGroupMembersTable);
        }
        
        // handle the delete action that is independent of the view
        boolean enable = selected instanceof StorageUnitDataI;
        deleteAction_.setEnabled(enable);
        // The table Delete item is set here and overridden below when group members are shown;
        // keep that order.
        tableDeleteMenuItem_.setEnabled(enable);
        
        // only enable the "New" action if the user is not viewing the members
        // of a group
        boolean enableNew = ! viewingGroupMembersTable;
        // Only the context add is disabled; addAction_ is never disabled here.
        contextSensAddAction_.setEnabled(enableNew);
        if (debug) {
            debugPrint("resetMenuAndToolbarWidgets(): " + " enable delete = " + enable + ", " +
                "enable new = " + enableNew);
        }
        
        // handle the change action, which is dependent on whether we're viewing
        // the members of a group
        if (viewingGroupMembersTable) {
            // do not allow changes to storage units in the group members table
            changeAction_.setEnabled(! tableItemSelected);
            // With group members shown, the table Change item is always off. The Change action is
            // on only with no row selected, and then getSelectedObject() yields the tree node's
            // group.
            tableChangeMenuItem_.setEnabled(false);
            // enable the table delete only for a selected table item
            tableDeleteMenuItem_.setEnabled(tableItemSelected);
        } else {
            changeAction_.setEnabled(tableItemSelected);
            tableChangeMenuItem_.setEnabled(tableItemSelected);
        } // if
        
        // the copy action is enabled only for a selected storage unit when not viewing
        // group members
        enable = (! (currentTreeObject_ instanceof SUGroupTreeNodeWrapper)) &&
            (selected instanceof StorageUnitInfo);      
        copyAction_.setEnabled(enable);

    } // resetMenuAndToolbarWidgets()
    
    /** Returns the Objects associated with the selected rows in the data displayer table. If the
        data displayer table has no selected rows, then the result of getSelectedObject() is returned
        as the sole element in an object array.
    *
    * @return the selected objects or an array containing the selected object
    */
    public Object[] getSelectedObjects() {
        Object[] selected = dataDisplayer_.getSelectedObjects();
        Object[] selectedObjects;
        
        // handle the case where nothing is selected from the table-- this happens if the tree
        // is selected; in this case, we need to return what getSelectedObject() returns
        if ((selected == null) || (selected.length == 0)) {
            // Nothing selected in the table: a one-element array holding the tree selection, which
            // may be null.
            selectedObjects = new Object[] { getSelectedObject() };
        } else {
            // create an array of the concrete data type, so that callers can cast the result
            if (dataDisplayerType_.equals("SUs-display")) {
                // Typed arrays let callers cast the result. In the group members view every row,
                // including placeholder rows, is a StorageUnitInfo.
                selectedObjects = new StorageUnitInfo[selected.length];
                for (int i = 0; i < selected.length; i++) {
                    selectedObjects[i] = (StorageUnitInfo)((SUDataTableRowWrapper)selected[i]).getStorageUnitDataItem();
                } //for
            } else {
                selectedObjects = new StorageUnitGroup[selected.length];
                for (int i = 0; i < selected.length; i++) {
                    selectedObjects[i] = (StorageUnitGroup)((SUDataTableRowWrapper)selected[i]).getStorageUnitDataItem();
                } // for
            } // if
        } // if
        
        return selectedObjects;
        
    } // getSelectedObjects()
    
    /**
    * Returns the object associated with the selected item in either the data displayer table or
    * the tree. The table selection is preferred.
    *
    * @return the selected object
    */
    public Object getSelectedObject() {
        Object selected = null;
        // use the table item, if any
        selected = dataDisplayer_.getSelectedObject();

        // unwrap the selected object if it is a table row wrapper, in which case the actual
        // data object being displayed is the row wrapper's data item
        if ((selected != null) && (selected instanceof SUDataTableRowWrapper)) {
            selected = ((SUDataTableRowWrapper)selected).getStorageUnitDataItem();
        } // if
        
        // otherwise use the selected tree node, unwrapping the StorageUnitGroup of a group tree node
        if (selected == null) {
            // Tree fallback; a group node is unwrapped to its StorageUnitGroup.
            selected = getSelectedTreeObject();
            if ((selected != null) && (selected instanceof SUGroupTreeNodeWrapper)) {
                selected = ((SUGroupTreeNodeWrapper)selected).getStorageUnitGroup();
            }
        }
        
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("getSelectedObject(): selected: " + selected);
        }
        return selected;
    } // getSelectedObject()
        
    /** Performs the action corresponding to the specified label. The "refresh" action
        refreshes the display and the help actions show the help.
    * 
    * @param label the label of the action to perform
    */
    public void doAction(String label) {
        // Labels other than "refresh", "help" and "help-topics" are ignored.
        if (label.equals("refresh")) {
            // call the refresh method
            refreshDisplay(new BitSet(), false);
        }
        else if (label.equals("help")) {
            // launch show Help
            showHelp();
        } else if (label.equals("help-topics")) {
            // launch show Help
            showHelp();
        } // if
    } // doAction()
    
    /**
     * Forces a server reload of the table and then, unless interrupted, of the groups and the
     * group tree nodes.
     */
    public void refreshDisplay(BitSet dataMissing, boolean rendezvous) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        if (debug) {
            debugPrint("refreshDisplay(BitSet): refreshing the table");
        }
        populateDisplayerTable(true);
        
        if ((! interrupted_) && (suGroupsParentNode_ != null)) {
            // In the groups display, populateDisplayerTable(true) has already reloaded the groups
            // from the server. In the storage units display only storage units were reloaded, so
            // the groups are fetched as well.
            boolean refreshSUGs = ! dataDisplayerType_.equals("SU-groups-display");
            if (debug) {
                debugPrint("refreshDisplay(BitSet): updating tree; refreshing groups from server = " + refreshSUGs);
            }
            
            if (refreshSUGs) {
                // get updated groups from the server
                getStorageUnitGroups(true);
                if (debug) {
                    debugPrint("refreshDisplay(BitSet): after refreshing groups, interrupted_ = " + interrupted_ +
                        ", loadError_ = " + loadError_);
                }
            }
            
            // do not refresh the tree children if the user interrupted the load
            if (! interrupted_) {
                // update the group tree nodes
                setWaitCursor(true);
                // The children are rebuilt only when neither load was interrupted. interrupted_
                // holds the outcome of the most recent load only, because each load resets it.
                suGroupsParentNode_.updateChildren();
                setWaitCursor(false);
            } else {
                if (debug) {
                    debugPrint("refreshDisplay(BitSet): interrupted, not updating the table");
                }
            } // if
        } // if
    } // refreshDisplay()
    
    /** Prints the specified debug message with the provided level and the debug header.
    *
    * @param level the debugging level
    * @param message the message text to print
    */
    private void debugPrint(int level, String message) {
        Debug.println(level, debugHeader_ + message);
    } // debugPrint()
    
    /** Gets the Group whose name is the same as that of the specified group. If there is no
        such group in the system then null is returned.
    *
    * @param localGroup the storage unit group, normally from the Tree or the displayer table, whose
    *                 backing data is to be returned
    * @return the backing group whose name is the same as the specified group's name
    */
    private StorageUnitGroup getUpdatedGroup(StorageUnitGroup localGroup) {
        StorageUnitGroup backingGroup = null;
        if (localGroup == null) {
            return null;
        }
        
        // true forces a server reload on every lookup. The result is null when the load is
        // interrupted, fails, or has no group with this label. When labels repeat, the first match
        // in sorted order wins.
        StorageUnitGroup[] groups = getStorageUnitGroups(true);
        if (interrupted_ || (groups == null)) {
            if (interrupted_ && Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("getUpdatedGroup(): interrupted, returning null");
            }
            return backingGroup;
        }
                
        String nodeLabel = localGroup.getLabel();
        for (int i = 0; i < groups.length; i++) {
            if (nodeLabel.equals(groups[i].getLabel())) {
                backingGroup = groups[i];
                return backingGroup;
            } // if
        } // for
        
        return backingGroup;
    } // getUpdatedGroup()
    
    /** Gets the SUGroupTreeNodeWrapper that has a reference to the specified group.
    *
    * @param group the group whose wrapper is to be returned
    */
    private SUGroupTreeNodeWrapper getWrapper(StorageUnitGroup group) {
        SUGroupTreeNodeWrapper myWrapper = null;
        
        if ((group != null) && (suGroupTreeNodes_ != null)) {
            for (int i = 0; i < suGroupTreeNodes_.length; i++) {
                // Every node in suGroupTreeNodes_ must be a SUGroupTreeNodeWrapper, or this cast
                // fails.
                myWrapper = (SUGroupTreeNodeWrapper)suGroupTreeNodes_[i];
                // Identity comparison: a reloaded group with the same label but a different object
                // does not match.
                if (myWrapper.getStorageUnitGroup() == group) {
                    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                        debugPrint("getWrapper(" + group.getLabel() + "): found the wrapper");
                    }
                    return myWrapper;
                } // if
            } // for
            
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("getWrapper(" + group.getLabel() + "): did not find the wrapper");
            }
            return null;
        } else {
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("getWrapper(): group = " + group + ", suGroupTreeNodes_ = " +
                    suGroupTreeNodes_);
            } // if
        }   
        
        return null;
    } // getWrapper()
    
    /** Populates the table. If a tree node representing a Storage Unit Group is selected
        in the "Storage Units" display, then the members of that group are shown; otherwise
        the storage units or storage unit groups are loaded, depending on the display type.
        
        The specified boolean value refreshFromServer determines whether data should be fetched from the server
        or whether data can be fetched from the cache.
    * @param refreshFromServer if true then data are fetched only from the server, otherwise data can be
    *                          fetched from the cache
    */
    private void populateDisplayerTable(boolean refreshFromServer) {
        StorageUnitGroup group = null;
        
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        // Re-entry guard: a populate that starts while one is running returns at once.
        if (isPopulatingDisplayerTable_) {
            debugPrint("populateDisplayerTable(" + refreshFromServer + "): already doing it");
            return;
        }
        isPopulatingDisplayerTable_ = true;
        
        StorageUnitDataI selectedTableObject = getSelectedTableObject();
        
        if (debug) {
            debugPrint("populateDisplayerTable(" + refreshFromServer + "): " +
                "dataDisplayerType_ = " + dataDisplayerType_ + ", " +
                "selected object = " + getSelectedObject() + ", " +
                "selected table object = " + selectedTableObject + ", " +
                "currentTreeObject_ = " + currentTreeObject_);
        }
        
        // if we're showing group members, load the members
        // of the selected group
        if (showingGroupMembers()) {
            group = ((SUGroupTreeNodeWrapper)currentTreeObject_).getStorageUnitGroup();
            if (debug) {
                debugPrint("populateDisplayerTable(" + refreshFromServer + "): selected group = " + group);
            }

            populateFilterSUsTable(refreshFromServer, group);
        } else {
            String type;
            if (dataDisplayerType_.equals("SUs-display")) {
                type = STORAGE_UNIT_INFO;
            } else if (dataDisplayerType_.equals("SU-groups-display")) {
                type = STORAGE_UNIT_GROUPS;
            } else {
                errorPrint("populateDisplayerTable(" + refreshFromServer + "): " +
                    "ERROR - invalid data displayer name: " + dataDisplayerType_);
                // Every exit must clear the flag, or every later populate is skipped.
                isPopulatingDisplayerTable_ = false;
                return;
            } // if
            
            // The listener loader is used, so the table is filled in loadFinished(), not here.
            loadStorageUnitData(refreshFromServer, type);
        } // if
        
        // reset the flag
        isPopulatingDisplayerTable_ = false;
        
    } // populateDisplayerTable()
    
    /**
    * Invoked when loading of server data is finished; this method checks the object type to
    * determine if the loaded data are storage units or storage unit groups. If the loaded data
    * match the data displayer type then the table is updated.
    */
    public void loadFinished(ServerDataLoadEvent e) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        if (! (e.getSource() instanceof BaseInfoLoader)) {
            errorPrint("baseInfoLoadFinished(): ERROR - invalid source: " + e.getSource());
            return;
        }
        
        BaseInfoLoader source = (BaseInfoLoader)e.getSource();
        boolean interrupted = source.isLoadInterrupted();
        if (debug) {
            debugPrint("baseInfoLoadFinished(): isPopulatingDisplayerTable_ = " + isPopulatingDisplayerTable_ +
                ", isPopulatingFilterSUsTable_ = " + isPopulatingFilterSUsTable_ +
                ", interrupted = " + interrupted + ", event: " + e);
        }
        
        // An interrupted load leaves the table as it was.
        if (interrupted) {
            // do nothing; the load was interrupted
            return;
        } // if
        
        String type = source.getType();
        if (debug) {
            debugPrint("baseInfoLoadFinished(): type = " + type + ", dataDisplayer_ = " + dataDisplayer_);
        }
        
        // do NOT set data of the wrong type into the table; StorageUnitInfo objects in the
        // SUG view (or groups in the SU view) would cause a casting exception
        if (! (type.equals(STORAGE_UNIT_INFO) || type.equals(STORAGE_UNIT_GROUPS))) {
            // do nothing, because we're not dealing with either Info or Group
            return;
        }

        // Results of the other type are dropped. The groups table would fail to cast
        // StorageUnitInfo rows, and the storage units table would fail to cast groups.
        if ((type.equals(STORAGE_UNIT_INFO)) && (dataDisplayerType_.equals("SU-groups-display"))) {
             // the wrong data is being fetched and this is for the "Storage Unit Groups" view, so do not allow
             // it to contaminate this view
             return;
        }
        if ((type.equals(STORAGE_UNIT_GROUPS)) && (dataDisplayerType_.equals("SUs-display"))) {
             return;
        }
        
        BaseInfo[] baseInfoObjects = null;
        source.getServerPacket();
        // On an error baseInfoObjects stays null and is still passed to the table below.
        if (! source.getErrorOccurred()) {
            baseInfoObjects = source.getLoadedBaseInfoObjects();
        }
        else {
            // there was some sort of error; do nothing
            if (debug) {
                debugPrint("baseInfoLoadFinished(): error occurred");
            }
        } // if

        if (Debug.doDebug(16)) {
            debugPrint(16, "baseInfoLoadFinished(): objects: " +
            ((baseInfoObjects == null) ? "null" : 
                ((baseInfoObjects.length == 0) ? "empty" : "")));
            if (baseInfoObjects != null) {
                for (int i = 0; i < baseInfoObjects.length; i++) {
                    if (baseInfoObjects[i] == null) {
                        debugPrint(16, "\tnull");
                    }
                    else {
                        debugPrint(16,
                            "\t" + ((StorageUnitDataI)baseInfoObjects[i]).getLabel());
                    } // if
                } // for
            } // if
        } // if
        
        // the displayed data depends on what the user has selected
        if (showingGroupMembers()) {
            // Only STORAGE_UNIT_INFO data get here, because showingGroupMembers() requires the
            // storage units display, and groups in that display were rejected above.
            addGroupMembersToTable((StorageUnitInfo[])baseInfoObjects);
        } else {
            // update the table with all SUs or SU Groups
            dataDisplayer_.setObjects(baseInfoObjects);

            // adjust the columns of the groups table to the loaded data
            if (type.equals(STORAGE_UNIT_GROUPS)) {
                ((DataDisplayerTable)dataDisplayer_).autoAdjust();
            } // if
        } // if
    
        // reset widgets to the states defined by the current selection
        resetMenuAndToolbarWidgets();
    } // loadFinished()
    
    /** Adds the members from the current group to the table. The specified objects are the
        storage units loaded from the storage unit agent.
    */
    private void addGroupMembersToTable(StorageUnitInfo[] objects) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // Callers reach this only when showingGroupMembers() is true, so currentTreeObject_ is
        // always a group wrapper here.
        StorageUnitGroup selectedGroup = ((SUGroupTreeNodeWrapper)currentTreeObject_).getStorageUnitGroup();

	   if (debug) {
            debugPrint("addGroupMembersToTable(): selectedGroup: " + selectedGroup);
        } // if
        
        // Blocks re-entry: populateFilterSUsTable returns early while this flag is set, so a fill
        // started during setObjects below is skipped.
        isPopulatingFilterSUsTable_ = true;
        // 0 = SU objects, 1 = Names not found
        Vector[] infoGroup = selectedGroup.getMembers(objects);
        Vector groupMembers = infoGroup[0];
        Vector namesNotFound = infoGroup[1];
        
        // set the title to be the group title, with the number of members
        String[] titleParams = { "" + selectedGroup.getMemberCount(), selectedGroup.getLabel() };
        // For example, a group labelled "G1" with 3 members gives the parameters {"3", "G1"}.
        // initializeView() later restores allSUsTableTitle_.
        String title = Util.format(LocalizedConstants.FMT_Storage_Units_in_Storage_Unit_Group, titleParams);
        
        // add back ANY of the non-existant SUs with info initialized to only include
        // the label
	if (namesNotFound.size() > 0) {
	    int numNamesNotFound = namesNotFound.size();

            String serverName = argumentSupplier_.getServerName();
	    for (int i = 0; i < numNamesNotFound; i++) {
	        // Members with no matching storage unit still get a row: a bare StorageUnitInfo
	        // carrying only the server name and the label. These rows come after the found
	        // members, in namesNotFound order.
	        StorageUnitInfo suInfo = new StorageUnitInfo(serverName);
		suInfo.setLabel((String)namesNotFound.get(i));
		groupMembers.add(suInfo);
	    }
        } // if
        
        dataDisplayer_.setTitle(title);
        Object[] members = groupMembers.toArray();
        dataDisplayer_.setObjects(members);

	// Final copies so the anonymous Runnable below can capture the group and the missing-name
	// list.
	final StorageUnitGroup selGroup = selectedGroup;
	final Vector notFoundvector = namesNotFound;

        // The filter guard is cleared before the handler is posted, so a table fill triggered from
        // inside the handler is not ignored.
        isPopulatingFilterSUsTable_ = false;

	// handlingNonExistentSUs_ lets only one missing-member handler be pending at a time. While it
	// is set, later loads that also find missing names post nothing more. It is cleared inside
	// run() only after the handler returns.
	if ((! handlingNonExistentSUs_) && (namesNotFound.size() > 0)) {
            handlingNonExistentSUs_ = true;

            // post this as an invokeLater operation, so all objects are fully created before we continue
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
		    // handle the members that do not exist as storage units
	            changeAction_.handleNonExistentSUs(selGroup, notFoundvector);
		    handlingNonExistentSUs_ = false;
	        } // run()
	    }); // invokeLater()
        }
    } // addGroupMembersToTable()

    /** Returns whether the users are trying to see the members of a selected group.
     */ 
    private boolean showingGroupMembers() {
        // A group node matters only in the storage units display; the groups display always lists
        // all groups.
        return (dataDisplayerType_.equals("SUs-display")) &&
            (currentTreeObject_ instanceof SUGroupTreeNodeWrapper);
    } // showingGroupMembers()
    
    /** Returns the Storage Unit Groups, sorted in name order. The storage unit
    * group list is retrieved from the server if the specified boolean value
    * refresh is true, otherwise, the agent-cached Storage Unit Group list is
    * returned.
    *
    * @param refresh if true then the list is refreshed from the server, otherwise,
    *                     the agent-cached Storage Unit Group list is returned
    * @return the Storage Unit Groups list
    */
    public StorageUnitGroup[] getStorageUnitGroups(boolean refresh) {
        // get the set of SUGs
        StorageUnitGroup[] sugs = (StorageUnitGroup[])getStorageUnitData(refresh, STORAGE_UNIT_GROUPS);
        // Arrays of length 0 or 1 are returned unsorted. null means the load was interrupted or
        // failed.
        if ((sugs != null) && (sugs.length >= 2)) {
            // use the compare-to method to sort in alphabetical order
            new VectorSorter();
            // The vector has sugs.length capacity. toArray(sugs) refills and returns the same
            // array when the sorted vector holds no more elements than sugs.
            Vector sorted = new Vector(sugs.length);
        
            for (int i = 0; i < sugs.length; i++) {
                VectorSorter.addSortedElement(sorted, sugs[i], true);
            } // for
        
            // return the sorted list
            sugs = (StorageUnitGroup[])sorted.toArray(sugs);
        }
        
        // return the sorted list
        return sugs;
    } // getStorageUnitGroups()

    /** Sets the Storage Unit group tree node parent node.
    * @param suGroupsParentNode the tree node parent node to be associated 
    *                               with this display
    */
    public void setSUGroupsTreeNode(UIObject suGroupsParentNode) {
        suGroupsParentNode_ = suGroupsParentNode;
    } // setSUGroupsTreeNode(UIObject)

    /** Sets the Storage Unit group tree nodes that are children of the parent tree node.
    * @param suGroupTreeNodes the tree nodes to be associated with this display
    */
    public void setSUGroupTreeNodes(UIObject[] suGroupTreeNodes) {
        suGroupTreeNodes_ = suGroupTreeNodes;
    } // setSUGroupTreeNodes()
    
    // PRIVATE METHODS
    
    /** Returns the storage unit data object associated with the selected row in the table, if one
    * is selected; otherwise, null is returned. This method is a convenience method for getting
    * the backing data object; the caller may need to cast the result into either StorageUnitInfo
    * or StorageUnitGroup depending on which table is active.
    *
    * @return the selected storage unit object
    */
    private StorageUnitDataI getSelectedTableObject() {
        // Every table row is assumed to be a SUDataTableRowWrapper.
        SUDataTableRowWrapper row = (SUDataTableRowWrapper)dataDisplayer_.getSelectedObject();
        return ((row != null) ? row.getStorageUnitDataItem() : null);
    } // getSelectedTableObject()

    /** Returns the BaseInfoLoader identified by the specified boolean value.
    *   When this value is true then loadFinished() will be invoked when the BaseInfoLoader
    *   loads server data.
    *
    * @param withListener if true then this class is notified when server data loading
    *                     has finished
    * @return the BaseInfoLoader
    */
    private BaseInfoLoader getBaseInfoLoader(boolean withListener) {
        BaseInfoLoader loader = null;
        
        // One loader of each kind is created lazily and then reused.
        if (withListener) {
            if (infoLoaderDialogWithListener_ == null) {
                infoLoaderDialogWithListener_ = new BaseInfoLoader(argumentSupplier_, getFrame(),
                    this, this, LocalizedConstants.DG_APPLICATION_TITLE);
            }
            loader = infoLoaderDialogWithListener_;
        }
        // listener == false
        else {
            if (infoLoaderDialogNoListener_ == null) {
                // No listener: the blocking loads in getStorageUnitData and
                // getMasterServerInfoPacket hand back their data directly. They do not trigger
                // loadFinished(), which would overwrite the table.
                infoLoaderDialogNoListener_ = new BaseInfoLoader(argumentSupplier_, getFrame(),
                    (ServerDataLoaderListener)null, this, LocalizedConstants.DG_APPLICATION_TITLE);
            }
            loader = infoLoaderDialogNoListener_;
        }
        
        return loader;
    } // getBaseInfoLoader()

    /** Gets the specified storage unit data from the server, if the caller requests an update or there is no
    * data in the cache. This method returns null if any of the following is true:
    * <ul>
    *   <li>data loading was interrupted
    *   <li>a server error occurred
    * </ul>
    *
    * @param refresh if true then the list is refreshed from the server
    * @param type the name of the storage unit data type to be loaded, which 
    *             must be either STORAGE_UNIT_INFO or STORAGE_UNIT_GROUPS
    * @return an array containing the storage unit data
    * @exception IllegalArgumentException if an invalid storage unit data type was specified
    */
    private StorageUnitDataI[] getStorageUnitData(boolean refresh, String type) {
        StorageUnitDataI[] sus = null;
        
        // The flags are reset on every call, so callers read the outcome of this load only.
        interrupted_ = false;
        loadError_ = false;
        
        if (! (type.equals(STORAGE_UNIT_INFO) || type.equals(STORAGE_UNIT_GROUPS))) {
            throw new IllegalArgumentException("invalid suDataType for the getStorageUnitData(boolean, String) method: " +
                type);
        } // if
        
        // do NOT use the dialog listener for this call; it is designed to block and return data
        ServerDataLoader loader = getBaseInfoLoader(false);
        ServerPacket packet = loader.getServerDataPacket(type, argumentSupplier_.getServerName(),
               refresh, false, true);
        
        interrupted_ = loader.isLoadInterrupted();
        loadError_ = loader.getErrorOccurred();

        // Interrupted or packet-less loads return null without any message.
        if ((interrupted_) || (packet == null)) {
            return null;
        } // if

        // On a server error the message is shown and null is returned.
        if (loader.getErrorOccurred()) {
            showSUDataErrorMessage(packet);
        } else {
            sus = (StorageUnitDataI[])packet.getObjects();
        } // if
        
        return sus;
    } // getStorageUnitData()

    /** Loads the specified storage unit data from the server, if the caller requests an update or there
    *  is no data in the cache.
    *
    * @param refresh if true then the list is refreshed from the server
    * @param type the name of the storage unit data type to be loaded, which 
    *             must be either STORAGE_UNIT_INFO or STORAGE_UNIT_GROUPS
    */
    private void loadStorageUnitData(boolean refresh, String type) {
        interrupted_ = false;
        loadError_ = false;
        
        if (! (type.equals(STORAGE_UNIT_INFO) || type.equals(STORAGE_UNIT_GROUPS))) {
            throw new IllegalArgumentException("invalid suDataType for the loadStorageUnitData(boolean, String) method: " +
                type);
        } // if
        
        // The packet is used here only for error reporting; the data reach the table through
        // loadFinished().
        ServerDataLoader loader = getBaseInfoLoader(true);
        ServerPacket packet = loader.getServerDataPacket(type, argumentSupplier_.getServerName(),
               refresh, false, true);

        // we want to show the errors here, not in the menu actionPerformed() or the loadFinished() methods
        interrupted_ = loader.isLoadInterrupted();
        loadError_ = loader.getErrorOccurred();
        // An interrupted load shows no error message.
        if ((! interrupted_) && loader.getErrorOccurred()) {
            showSUDataErrorMessage(packet);
        }
    } // loadStorageUnitData()

    /** Displays an NBU error message for the specified packet, unless the packet
    * has no exception and its status code is 0 or 227.
    * @param packet the ServerPacket containing the exception and status code used to generate
                    the error message
    */
    private void showSUDataErrorMessage(ServerPacket packet) {
        if (packet == null) {
            return;
        } // if

        int statusCode = packet.getStatusCode();
        // Reached only when the loader has flagged an error. In that case, status 227 with no
        // exception stays silent.
        if ((packet.getException() != null) || ((statusCode != 0) && (statusCode != 227) )) {
            displayNBUErrorMessage(LocalizedConstants.DG_APPLICATION_TITLE, packet);
        } // if
    } // showSUDataErrorMessage()
    
    /** Returns the packet containing the MasterServerInterface object for the currently-active master server.
    *
    * @param bitmask the bitmask of properties to fetch
    * @return the packet, or null if the load was interrupted or an error occurred
    */
    public ServerPacket getMasterServerInfoPacket(BitSet bitmask) {
        interrupted_ = false;
        loadError_ = false;
        
        ServerDataLoader loader = getBaseInfoLoader(false);
        // The master server info comes from the agent cache and is not reloaded.
        boolean reloadFromServer = false;
        boolean gettingSingle = false;
        boolean usingAgentCache = true;

        ServerPacket packet = loader.getMasterServerInfoPacket(reloadFromServer, gettingSingle, usingAgentCache, bitmask);
        interrupted_ = loader.isLoadInterrupted();
        loadError_ = loader.getErrorOccurred();

        // Both failures and interruptions return null.
        if (! interrupted_ && ! loadError_) {
            return packet;
        } else {
            return null;
        } // if
    } // getMasterServerInfoPacket()

    /**
    * Returns the list of available media servers.
    *
    * @param refresh whether to refresh the list from the server
    * @return the media servers list
    */
    public String[] getMediaServerList(boolean refresh) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        // failed flag
        interrupted_ = false;
        loadError_ = false;
                
        int status = 0;
        final boolean fRefresh = refresh;
        
        // use the LoadInProgressMessage class, which has a worker to do the fetch
        final MasterServerAgent agent = getMasterServerAgent();
        // The worker runs inside LoadInProgressMessage and reports back only through packet_ and
        // the outer flags.
        class ListLoader implements LoadInProgressWorker {
            ServerPacket packet_ = null;
            
            public void finished() {
            }
            
            public void interrupted() {
                debugPrint("BaseInfoLoader-> interrupted()");
                interrupted_ = true;
                // On interruption the agent is reconnected and interrupted_ is set for the caller.
                agent.reconnect();
            }
            
            public void loadData(String loadInProgressType, Object data) {
                packet_ = agent.getMediaServerList(fRefresh, getStorageUnitAgent(), 
                    (HostAgent)null, true);

                // An error is recorded only for an uninterrupted load. Here any non-zero status
                // counts as an error.
                if (! interrupted_) {
                    if ((packet_ == null) || (packet_.getException() != null) ||
                        (packet_.getStatusCode() != 0)) {
                        loadError_ = true;
                    } // if
                } // if
            }
        }

        ListLoader worker = new ListLoader();
        
        // start the load in the given dialog and DO block
        LoadInProgressMessage loadInProgress = null;
        // This blocks until the worker finishes or is interrupted, so worker.packet_ is read only
        // after the load.
        loadInProgress = new LoadInProgressMessage(getFrame(), true, true);
        loadInProgress.startLoad(argumentSupplier_.getServerName(), null, worker);
        loadInProgress.dispose();

        ServerPacket packet = worker.packet_;
        if (debug) {
            debugPrint("getMediaServerList(): packet: " + packet);
        }

        // get the data
        if (! interrupted_ && (packet != null)) {
            // handle any errors
            if (loadError_) {
                String message = packet.getLocalizedNBUErrorMessage();
                String command = Util.format(LocalizedConstants.FMT_ERROR_Unable_retrieve_media_servers, message);
                AttentionDialog.showMessageDialog(getFrame(), command, LocalizedConstants.DG_APPLICATION_TITLE , 0);
                // null is returned after the message is shown; callers get null for errors and
                // interruptions alike.
                return null;
            }

            return (String[])packet.getObjects();
        } // if
        
        // error occurred or we were interrupted
        return null;
    } // getMediaServerList()

    /** Hides columns that are not supported for the master server that this mgmt uses. This
    * method gets the mInfo object from the master server, then sets the hidden columns for the table.
    *
    * @param table the table to hide columns in
    */
    private void hideInapplicableColumns(DataDisplayerTable table) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        // get the valid properties
        BitSet bitmask = new BitSet(4);
        bitmask.set(1);
        bitmask.set(3);
        
        ServerPacket packet = getMasterServerInfoPacket(bitmask);
        // null means interrupted or failed; all columns then stay visible.
        if (packet == null) {
            debugPrint("hideInapplicableColumns(): error getting MS data or user interrupted");
            return;
        }     
        
        MasterServerInterface mInfo;
        try {
            // A packet with no objects throws here; the exception is caught and all columns stay
            // visible.
            mInfo = (MasterServerInterface) packet.getObjects()[0];
        } catch (Exception ex) {
            ex.printStackTrace(Debug.out);
            return;
        }

        if (mInfo == null) {
            debugPrint("hideInapplicableColumns(): mInfo is null");
            return;
        }

        // find out what SU types are valid
        StorageUnitType[] validSUTypes = mInfo.getValidSUTypes();
        
        // sanity check
        if ((validSUTypes == null) || (validSUTypes.length == 0)) {
            if (debug) {
                debugPrint("hideInapplicableColumns(): mInfo.getValidSUTypes() returned empty array");
            }
            return;
        } // if
        
        // collect the indices of the columns whose properties do not apply to any valid SU type
        Vector hiddenColumnIndices = new Vector(12);
        // Walks the 12 columns in SU_PROPERTIES order. For example, if no valid type supports
        // property 11, column 8 is hidden.
        for (int i = 0; i < 12; i++) {
            // get the current property
            int property = SU_PROPERTIES[i];
            
            if (! StorageUnitType.isApplicableToAny(property, validSUTypes)) {
                if (debug) {
                    String propertyName = StorageUnitInfo.getDebugNameStatic(property);
                    debugPrint("hideInapplicableColumns(): hiding column for the " + propertyName + "property");
                }
                hiddenColumnIndices.add(new Integer(i));
            } // if
        } // for
        
        // hide the columns
        int numHiddenColumns = hiddenColumnIndices.size();
        if (numHiddenColumns > 0) {
            int[] hiddenColumns = new int[numHiddenColumns];
            for (int i = 0; i < numHiddenColumns; i++) {
                hiddenColumns[i] = ((Integer)hiddenColumnIndices.get(i)).intValue();
            } // for
            
            // set the hidden columns
            table.setHiddenColumns(hiddenColumns);
            // Called after setHiddenColumns so that the hidden set is already in place.
            table.showAllColumns(false);
        } // if
    } // hideInapplicableColumns()

    /**
    * Populates the table with the members of the specified group. If the group is null then the
    * table is emptied; otherwise the storage units are loaded and the members are added
    * to the table when the load has finished.
    *
    * @param refresh - is true, data has been explicitly requested from the server; otherwise, data are
    *                  obtained from the cache if possible
    * @param group the group whose members are to be shown
    */
    private void populateFilterSUsTable(boolean refresh, StorageUnitGroup group) {
        String debugLabel = "";
        
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        // Set while addGroupMembersToTable() fills the table, so nested fills are dropped.
        if (isPopulatingFilterSUsTable_) {
            debugPrint("populateFilterSUsTable(): already doing it");
            return;
        }
        
        if (debug) {
            debugLabel = (group == null) ? "null" : group.getLabel();
            String prefix = "populateFilterSUsTable(" + refresh + "," + debugLabel + "): ";
            debugPrint(prefix +
                "dataDisplayerType_ = " + dataDisplayerType_ + ", " +
                "handlingNonExistentSUs_ = " + handlingNonExistentSUs_);
        }
        
        // handle the unlikely but possible case of a null group
        if (group == null) {
            // A null group empties the table; the title is left unchanged.
            dataDisplayer_.setObjects(new Object[0]);
            return;
        }

        // Loads all storage units; they are filtered to the group's members when the load
        // finishes.
        loadStorageUnitData(refresh, STORAGE_UNIT_INFO);
    } // populateFilterSUsTable()

    /** Selects or deselects the current tree node, if its selection state differs from the
    * requested one, and marks it as exportable.
    *
    * @param select whether to select the current tree node
    */
    private void selectCurrentTreeNode(boolean select) {
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        if (debug) {
            debugPrint("selectCurrentTreeNode(" + select + "): " +
                "current tree node: " + currentTreeObject_);
        }

        if (currentTreeObject_ == null) {
            // we have no tree node selected yet
            return;
        }
        
        Object selectedTreeObject = getSelectedTreeObject();
        // The comparison is by identity, not equality.
        boolean treeNodeAlreadySelected = (selectedTreeObject != null) &&
            (selectedTreeObject == currentTreeObject_);
        if (debug) {
            debugPrint("selectCurrentTreeNode(" + select + "): " +
                "treeNodeAlreadySelected = " + treeNodeAlreadySelected);
        }

        // Events are sent only when the selection state actually changes.
        if ((select && !treeNodeAlreadySelected) || (!select && treeNodeAlreadySelected)) {
            // select the specified node
            String eventName = (select ? "select_node" : "deselect_node");
            PropertyChangeEvent e = new PropertyChangeEvent(currentTreeObject_, eventName , null, null);
            if (debug) {
                debugPrint("selectCurrentTreeNode(" + select + "): event = " + e);
            }

            // argumentSupplier_ must be a PropertyChangeListener. The select or deselect event
            // goes first, then "set_exportable".
            PropertyChangeEvent e2 = new PropertyChangeEvent(currentTreeObject_, "set_exportable" , null, null);
            ((PropertyChangeListener)argumentSupplier_).propertyChange(e);
            ((PropertyChangeListener)argumentSupplier_).propertyChange(e2);
        } // if
    } // selectCurrentTreeNode()
    
    /**
    * Sets the DataDisplayer to be used by this management class.
    *
    * @param dataDisplayer the DataDisplayer to set
    */
    private void setDataDisplayer(DataDisplayer dataDisplayer) {
        // dataDisplayerType_ is set only here, so the display type is fixed for the life of this
        // object.
        dataDisplayerType_ = dataDisplayer.getDataDisplayerName();
        dataDisplayer_ = dataDisplayer;
        
        // PREPARE THE MAIN PANEL, MENUS, AND TOOLBAR
        mainPanel_ = new JPanel(new BorderLayout());
        mainPanel_.add(dataDisplayer_.getDisplayPanel(), BorderLayout.CENTER);
        
        // create the actions-- these are general actions, not just table-specific
        // actions
        createActions();
        
        // CREATE THE MENUS AND TOOLBAR
        createMenuBar();
        // The actions must exist before the menus and toolbar, and createTablePopupMenu() must run
        // before any resetMenuAndToolbarWidgets() call, which uses the table menu item fields.
        createToolBar();
        
        // create the popup menu that is associated with (table) component
        dataDisplayer_.addPopup(createTablePopupMenu());
        
    } // setDataDisplayer()
    
    /** Updates the SUGroupTreeNodeWrapper that is currently being used by the mgmt class
        to display group data, so that it refers to the group's updated data.
    * @param selectedObject the selected storage unit group or storage unit
    * @returns true if the wrapper was successfully updated, otherwise, false
    */
    private boolean updateGroupWrapperReference(Object selectedObject) {
        boolean successful = false;
        SUGroupTreeNodeWrapper wrapper;
        StorageUnitGroup oldGroup;
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        if (debug) {
            debugPrint("updateGroupWrapperReference()" + ": setting the wrapper's group to the updated group");
        }

        // the currently-selected tree node may have changed, so
        // try to get back to the wrapper of the group
        if (selectedObject instanceof StorageUnitGroup) {
            // A selected tree node that is not a group wrapper is treated as no selection.
            oldGroup = (StorageUnitGroup)selectedObject;
            // try to see if there is still a tree node selected
            Object treeObject = getSelectedTreeObject();
            wrapper = (treeObject instanceof SUGroupTreeNodeWrapper) ?
                (SUGroupTreeNodeWrapper)treeObject : null;
            if (wrapper == null) {
                // With no tree selection, the wrapper is found by identity with the old group
                // object.
                wrapper = getWrapper(oldGroup);
            }
        } else {
            // Delete-storage-unit case: actionPerformed only takes this path when
            // currentTreeObject_ is a group wrapper.
            wrapper = (SUGroupTreeNodeWrapper)currentTreeObject_;
            oldGroup = wrapper.getStorageUnitGroup();
        }

        // Always refetches the groups from the server and matches by label. A group renamed from
        // "A" to "B" therefore finds no match, and this method returns false.
        StorageUnitGroup updatedGroup = getUpdatedGroup(oldGroup);
        if (wrapper == null) {
            errorPrint("updateGroupWrapperReference(): ERROR - null wrapper");
        } else if (updatedGroup != null) {
            if (debug) {
                debugPrint("updateGroupWrapperReference(): " +
                "old group = " + oldGroup + ", " +
                "updated group = " + updatedGroup);
            } // if
            
            // set the updated group in the wrapper
            wrapper.setStorageUnitGroup(updatedGroup);
            successful = true;
        } // if
        
        if (debug) {
            debugPrint("updateGroupWrapperReference()" + ": updated = " + successful);
        }
        return successful;
    } // updateGroupWrapperReference()
    
    /**
     * Shows Help for Storage Unit Management.
     */
    public void showHelp() {
        // set the wait cursor
        setWaitCursor(true);
        
        int helpType = 2;
        if (MOM.isBS()) {
            helpType = 0;
        }
        Util.showHelpTopic(helpType, "SUMainHelp", true);
        
        // reset the wait cursor
        setWaitCursor(false);
    } // showHelp()

    /**
     * Returns the transferable of the data displayer.
     */
    public Transferable getTransferable() {
        return dataDisplayer_.getTransferable();
    } // getTransferable()

} // StorageUnitMgmt
