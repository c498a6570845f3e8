/*
 * Shows the robots of a vault configuration in a table and keeps the surrounding Edit, Actions,
 * View and Help menus, toolbar and popups in step with whether the vault file exists and with how
 * many robot rows are selected. The constructor registers this manager with the shared info agent
 * and builds a RobotTable; setDataDisplayer then creates the actions and every menu, toolbar and
 * popup widget. refreshDisplay rereads the XML file and reloads the rows, while initializeView
 * loads rows without rereading. Both end in resetMenuAndToolbarWidgets. Table selection events,
 * doAction and treeNodeSelected move currentSelection_ between a selected RobotInfo and the info
 * agent. isRefreshing_ lets initializeView skip updateChildren while a refresh is under way.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEVaultObject;

/**
 * This class implements the vault robot management user interface.
 */
public class VaultRobotMgmt extends VaultBaseMgmt implements LocalizedConstants, VaultConstants, ItemListener {

    /**
     * These widget fields are set only by the create* methods called from setDataDisplayer.
     * resetMenuAndToolbarWidgets, enableApplication and disableApplication use them without null
     * checks, so they need that setup to have run first.
     */
    private CommonMenuItem deleteMenuItem_ = null;
    private CommonMenuItem deleteTablePopItem_ = null;
    private CommonImageButton deleteToolbarButton_ = null;
    private CommonMenuItem changeMenuItem_ = null;
    private CommonMenuItem changeTablePopItem_ = null;
    private CommonImageButton changeToolbarButton_ = null;
    private CommonMenuItem newMenuItem_ = null;
    private CommonMenuItem newPopMenuItem_ = null;
    private CommonMenuItem newTablePopItem_ = null;
    private CommonImageButton newToolbarButton_ = null;
    private CommonMenuItem vaultPropMenuItem_ = null;
    private CommonMenuItem vaultPropPopMenuItem_ = null;
    private CommonMenu newMenu_ = null;
    /**
     * Set to true by refreshDisplay after the XML file is reread and cleared once the widgets are
     * reset, including on failure; initializeView reads it to decide whether to call
     * updateChildren.
     */
    private boolean isRefreshing_ = false;

    /**
     * Creates a VaultRobotMgmt object.
     * @param argumentSupplier the user interface argument supplier that identifies
     * the administration target for this object.
     * @param uiObject The user interface object being managed.
     * @param vaultInfoAgent VaultInfoAgent for this class.
     */
    public VaultRobotMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject, VaultInfoAgent vaultInfoAgent) {
        super(argumentSupplier, uiObject, vaultInfoAgent);
        // Hands this manager to the shared info agent before any table or widget exists.
        super.vaultInfoAgent_.setVltRbtMgmtObject(this);
        
        RobotTable rt = null;

        // If building the table throws, the exception goes to Debug.out and rt stays null. In that
        // case no displayer, actions, menus or toolbar are created.
        try {
            rt = new RobotTable("Robots-display");
            rt.setTitle(Util.format(LocalizedConstants.FMT_ROBOT_TABLE_TITLE, argumentSupplier_.getServerName() ));
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

        // Only a table that was built gets this object as its item listener and becomes the
        // displayer; setDataDisplayer also builds all widgets.
        if (rt != null) {
            rt.setDataDisplayerName("Robots-display");
            rt.addItemListener(this);
            setDataDisplayer(rt);
        }
    }

    /**
     * Get all the robot information.
     */
    public RobotInfo[] getRobotInfo() {
        // Returns the array the info agent holds now; refreshDisplay rereads the XML file before
        // calling this, but initializeView does not.
        return super.vaultInfoAgent_.getRobotsInfo();
    }

    /**
     *	Disable active widgets if the vlt file doesn't exist.
     */
    protected void resetMenuAndToolbarWidgets(boolean always) {

        // The New and Vault Properties widgets follow only the existence of the vault file. Change
        // and Delete then follow the selection count. The always parameter is not read here.
        if (VaultReadyToRun()) {
            enableApplication();
        } else {
            disableApplication();
        }

        // The count picks one of three cases. With 0 rows, Change and Delete are both off; with 1
        // row both are on; with 3 rows Change is off but Delete stays on, so only Delete works on
        // several robots.
        int numSelected = ((RobotTable)dataDisplayer_).getTable().getSelectedRowCount();
        if (numSelected == 0) {
            // nothing selected:
            changeTablePopItem_.setEnabled(false);
            changeMenuItem_.setEnabled(false);
            changeToolbarButton_.setEnabled(false);
            deleteTablePopItem_.setEnabled(false);
            deleteMenuItem_.setEnabled(false);
            deleteToolbarButton_.setEnabled(false);
        } else if (numSelected == 1) {
            // one selected:
            changeTablePopItem_.setEnabled(true);
            changeMenuItem_.setEnabled(true);
            changeToolbarButton_.setEnabled(true);
            deleteTablePopItem_.setEnabled(true);
            deleteMenuItem_.setEnabled(true);
            deleteToolbarButton_.setEnabled(true);
        } else if (numSelected > 1) {
            // multiple selected:
            changeTablePopItem_.setEnabled(false);
            changeMenuItem_.setEnabled(false);
            changeToolbarButton_.setEnabled(false);
            deleteTablePopItem_.setEnabled(true);
            deleteMenuItem_.setEnabled(true);
            deleteToolbarButton_.setEnabled(true);
        }
    }

    /**
     * Refresh the display.
     */
    public void refreshDisplay(BitSet topic, boolean refreshAll) {
        // the "topic" parameter is not checked in this implementation. all
        // relevant refresh code is performed every time.

        try {
            // The selection is cleared before the data is reloaded, so that no row index from the
            // old data stays selected.
            dataDisplayer_.clearSelection();
            // The file is reread before VaultReadyToRun is checked, so both the existence test and
            // the robot rows reflect the file as it is now.
            super.vaultInfoAgent_.refreshFromXmlFile();

            isRefreshing_ = true;
            // objs stays null when no vault file exists, and that null is passed to setObjects.
            Object objs[] = null;

            // if a vault file is successfully read, then get data.
            // Otherwise, pass null to the table.

            if (VaultReadyToRun()) {
                objs = getRobotInfo();
                dataDisplayer_.setTitle(Util.format(LocalizedConstants.FMT_ROBOT_TABLE_TITLE, argumentSupplier_.getServerName() ));
            }

            dataDisplayer_.setObjects(objs);
            ((NBEVaultObject)getUIObject()).refreshChildren();    
            // The widgets are reset after the new rows are set, so they see the cleared selection
            // and the current file state.
            resetMenuAndToolbarWidgets(true);
            isRefreshing_ = false;
            
        } catch (Exception e) {
            e.printStackTrace();
            // The flag is cleared on failure as well, so later initializeView calls still reach
            // updateChildren.
            isRefreshing_ = false;
        }
        // Runs whether or not the reload above succeeded.
        super.vaultInfoAgent_.refreshVaultDataManager();
    }

    /**
     * Process the menu actions.
     */
    protected void doAction(String action) {
        // Only "refresh", "help" and "help-topics" are acted on, and both help strings call the
        // same method. Any other string does nothing except the selection reset that follows,
        // which always points currentSelection_ back at the info agent.
        if (action.equals("refresh")) {
            refreshDisplay(new BitSet(), false);
        } else if (action.equals("help")) {
            showHelp();
        } else if (action.equals("help-topics")) {
            showHelp();
        }
        // Always reset the current selection to point to the vault.
        
        super.currentSelection_ = super.vaultInfoAgent_;
    }

    /**
     * Get the specific action object associated to "key".
     */
    public CommonAbstractAction getActionObject(String key) {
        // Maps widget keys to the four actions created in createActions. Keys such as "copy",
        // "START_SESSION" or "refresh" return null, and so does any key that does not match case
        // exactly (for example "properties").
        CommonAbstractAction retValue;

        if (key.equals("new")) {
            retValue = super.newAction_;
        } else if (key.equals("change")) {
            retValue = super.changeAction_;
        } else if (key.equals("delete")) {
            retValue = super.deleteAction_;
        } else if (key.equals("PROPERTIES")) {
            retValue = super.optionsAction_;
        } else { // key not handled here
            retValue = null;
        }
        
        return retValue;
    }

    /**
     * Set the DataDisplayer
     */
    private void setDataDisplayer(DataDisplayer dd) {
        // The displayer is stored first because mainPanel_ and the table popup below are both
        // built from it.
        dataDisplayer_ = dd;

        mainPanel_ = new JPanel(new BorderLayout());
        mainPanel_.add(dataDisplayer_.getDisplayPanel(), BorderLayout.CENTER);

        // The actions are created before the widgets, and all of these calls must finish before
        // resetMenuAndToolbarWidgets is used, since it reads every widget field.
        createActions();
        createMenuBar();
        createPopupMenu();
        createToolBar();
        CommonPopupMenu menu = createTablePopupMenu();
        dataDisplayer_.addPopup(menu);
    }

    /**
     * Sets up information for this management panel.
     */
    public void initializeView() {

        // if a vault file is successfully read, then get data.

        if (VaultReadyToRun()) {
            // Unlike refreshDisplay, this does not reread the file, and when no vault file exists
            // the table's current rows are left in place instead of being replaced with null.
            Object objs[] = null;            
            objs = getRobotInfo();
            dataDisplayer_.setTitle(Util.format(LocalizedConstants.FMT_ROBOT_TABLE_TITLE, argumentSupplier_.getServerName() ));
            dataDisplayer_.setObjects(objs);
            // During refreshDisplay the tree is refreshed through refreshChildren, so
            // updateChildren is skipped here while that flag is set.
            if ( !isRefreshing_ ) {
                uiObject_.updateChildren();
            }

        }
        // This runs whether or not the vault file exists, so the New and Properties widgets are
        // disabled when the file is missing.
        resetMenuAndToolbarWidgets(true);
        performCaching();
    }

    private void createActions() {
        // All four actions get this manager and the same "VLT_MGR" string and are stored in
        // base-class fields; getActionObject returns them by key.
        super.newAction_ = new NewAction(this, "VLT_MGR");
        super.changeAction_ = new ChangeAction(this, "VLT_MGR");
        super.deleteAction_ = new DeleteAction(this, "VLT_MGR");
        super.optionsAction_ = new OptionsAction(this, "VLT_MGR");
    }

    private void createMenuBar() {
        // The bar holds four menus in order: Edit, Actions, View and Help.
        menubar_ = new JMenuBar();

        // ---------- Create "Edit" menu
        String menuLabel = vrts.LocalizedConstants.MN_Edit;
        JMenu editMenu = new CommonMenu(menuLabel);

        menuLabel = vrts.LocalizedConstants.MNe_New;
        // The Edit menu's New, Change and Delete items are kept in fields so that their enabled
        // state can be updated later.
        newMenuItem_ = createMenuItem("new", menuLabel, vrts.nbu.LocalizedConstants.URL_Gs_New);
        editMenu.add(newMenuItem_);

        menuLabel = vrts.LocalizedConstants.MNe_Change;
        changeMenuItem_ = createMenuItem("change", menuLabel, vrts.nbu.LocalizedConstants.URL_Gs_Change);
        editMenu.add(changeMenuItem_);

        menuLabel = vrts.LocalizedConstants.MN_Delete;
        deleteMenuItem_ = createMenuItem("delete", menuLabel, vrts.nbu.LocalizedConstants.URL_Gs_Delete);
        editMenu.add(deleteMenuItem_);

        menubar_.add(editMenu);

        // ---------- Create "Actions" menu
        menuLabel = vrts.LocalizedConstants.MN_Actions;
        JMenu actionsMenu = new CommonMenu(menuLabel);

        // ---------- Create "New" submenu
        menuLabel = vrts.LocalizedConstants.MN_New;
        newMenu_ = new CommonMenu(menuLabel);

        // The Robot item is not kept in a field; it is enabled or disabled along with newMenu_.
        // The Vault and Profile items are created disabled and nothing in this class enables them.
        menuLabel = LocalizedConstants.MNe_Robot;
        newMenu_.add(createMenuItem("new", menuLabel, LocalizedConstants.URL_GF_Vlt_NRbt));
        menuLabel = LocalizedConstants.MNe_Vault;
        JMenuItem mi = createMenuItem("new", menuLabel, LocalizedConstants.URL_GF_Vlt_NVlt);
        newMenu_.add(mi);
        mi.setEnabled(false);
        menuLabel = LocalizedConstants.MNe_Profile;
        mi = createMenuItem("new", menuLabel, LocalizedConstants.URL_GF_Vlt_NPfl);
        newMenu_.add(mi);
        mi.setEnabled(false);

        actionsMenu.add(newMenu_);

        menuLabel = LocalizedConstants.MNe_VltProperties;
        vaultPropMenuItem_ = createMenuItem("PROPERTIES", menuLabel, LocalizedConstants.URL_GF_Vlt_Mgr);
        actionsMenu.add(vaultPropMenuItem_);

        menuLabel = LocalizedConstants.MNe_CopyProfile;
        // Copy Profile and Start Session are created disabled, and getActionObject has no action
        // for the "copy" or "START_SESSION" keys.
        mi = createMenuItem("copy", menuLabel, LocalizedConstants.URL_GF_Vlt_CPfl);
        actionsMenu.add(mi);
        mi.setEnabled(false);

        actionsMenu.addSeparator();

        menuLabel = LocalizedConstants.MN_StartSession;
        mi = createMenuItem("START_SESSION", menuLabel, LocalizedConstants.URL_GF_Vlt_SS);
        actionsMenu.add(mi);
        mi.setEnabled(false);
        
        menubar_.add(actionsMenu);

        // ---------- Create "View" menu
        menuLabel = vrts.LocalizedConstants.MN_View;
        JMenu viewMenu = new CommonMenu(menuLabel);

        menuLabel = vrts.LocalizedConstants.MN_Refresh;
        // "refresh" and "help-topics" are two of the action strings that doAction handles.
        viewMenu.add(createMenuItem("refresh", menuLabel, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

        menubar_.add(viewMenu);

        // ---------- Create "Help" menu
        menuLabel = vrts.LocalizedConstants.MN_Help;
        JMenu helpMenu = new CommonMenu(menuLabel);

        menuLabel = vrts.LocalizedConstants.MN_Help_Topics;
        helpMenu.add(createMenuItem("help-topics", menuLabel, vrts.LocalizedConstants.URL_Gs_Help));

        menubar_.add(helpMenu);
    }

    private void createToolBar() {
        // The toolbar holds New, Change and Delete, then a spacer, then the disabled Copy Profile
        // and Start Session buttons, then a spacer and Refresh.
        toolbar_ = new JToolBar();

        String browseOnline = vrts.LocalizedConstants.TT_New;
        newToolbarButton_ = createImageButton("new", browseOnline, vrts.nbu.LocalizedConstants.URL_Gs_New);
        toolbar_.add(newToolbarButton_);

        browseOnline = vrts.LocalizedConstants.TT_Change;
        changeToolbarButton_ = createImageButton("change", browseOnline, vrts.nbu.LocalizedConstants.URL_Gs_Change);
        toolbar_.add(changeToolbarButton_);

        browseOnline = vrts.LocalizedConstants.TT_Delete;
        deleteToolbarButton_ = createImageButton("delete", browseOnline, vrts.nbu.LocalizedConstants.URL_Gs_Delete);
        toolbar_.add(deleteToolbarButton_);

        addToolBarSpacer(toolbar_);

        browseOnline = LocalizedConstants.TT_Copy_Profile;
        CommonImageButton bb = createImageButton("copy", browseOnline, LocalizedConstants.URL_GF_Vlt_CPfl);
        toolbar_.add(bb);
        // Like its menu item, this button stays disabled.
        bb.setEnabled(false);
        
        browseOnline = LocalizedConstants.TT_Start_Session;
        bb = createImageButton("START_SESSION", browseOnline, LocalizedConstants.URL_GF_Vlt_SS);
        toolbar_.add(bb);
        bb.setEnabled(false);
        
        addToolBarSpacer(toolbar_);

        browseOnline = LocalizedConstants.TT_Refresh_Display;
        toolbar_.add(createImageButton("refresh", browseOnline, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
    }

    private void createPopupMenu() {
        // The base-class popup has only New Robot and Vault Properties, and enableApplication and
        // disableApplication switch both of them with the vault file state.
        super.popup_ = new CommonPopupMenu();

        // ---------- New
        String popupText = LocalizedConstants.MNe_NewRobot;
        newPopMenuItem_ = createMenuItem("new", popupText, vrts.nbu.LocalizedConstants.URL_Gs_New);
        super.popup_.add(newPopMenuItem_);
        
        // ---------- Vault Properties
        popupText = LocalizedConstants.MNe_VltProperties;
        vaultPropPopMenuItem_ = createMenuItem("PROPERTIES", popupText, LocalizedConstants.URL_GF_Vlt_Mgr);
        super.popup_.add(vaultPropPopMenuItem_);
    }

    /**
     * Create the table popup menu.
     */
    private CommonPopupMenu createTablePopupMenu() {
        // The New item in the table popup follows the vault file state, while Change and Delete
        // follow the selection count.
        CommonPopupMenu tablePopup = new CommonPopupMenu();
        String popupText = LocalizedConstants.MNe_NewRobot;
        newTablePopItem_ = createMenuItem("new", popupText, vrts.nbu.LocalizedConstants.URL_Gs_New);
        tablePopup.add(newTablePopItem_);

        popupText = vrts.LocalizedConstants.MNe_Change;
        changeTablePopItem_ = createMenuItem("change", popupText, vrts.nbu.LocalizedConstants.URL_Gs_Change);
        tablePopup.add(changeTablePopItem_);

        popupText = vrts.LocalizedConstants.MN_Delete;
        deleteTablePopItem_ = createMenuItem("delete", popupText, vrts.nbu.LocalizedConstants.URL_Gs_Delete);
        tablePopup.add(deleteTablePopItem_);

        return tablePopup;
    }

    /**
     * Check if all the "Vault" information is available to even run this panel (used in
     * resetMenuAndToolbarWidgets()). Check if vault file exists.
     */
    public boolean VaultReadyToRun() {
        // Readiness depends only on whether the vault file exists, as the info agent reports it.
        return super.vaultInfoAgent_.VaultFileExists();
    }

     /**
     * Process the ItemEvent notifications that occur when items within the
     * RobotTable are selected.
     */
    public void itemStateChanged(ItemEvent e) {
        // Item events from any source other than RobotTable are ignored.
        if ( e.getSource() instanceof RobotTable ) {
            // currentSelection_ changes only on a SELECTED event while a row is selected.
            // Deselection leaves both the selection and the widgets as they were.
            if ( e.getStateChange() == ItemEvent.SELECTED ) {                
                RobotInfoTableRowWrapper rw = 
                    (RobotInfoTableRowWrapper) dataDisplayer_.getSelectedObject();
                if ( rw != null ) {
                    super.currentSelection_ = rw.getRobotInfo();
                    resetMenuAndToolbarWidgets(true);
                }
            }
            
            // event id 702 triggers the change action
            boolean performClick = false;
            // An event whose ID is 702 runs the change action directly, but only if the table
            // popup's Change item is enabled (exactly one row selected). The action then receives
            // a new ActionEvent with the displayer as source and the command "change".
            if ( e.getID() == 702 ) {
                performClick = true;
            }
            if ( performClick && changeTablePopItem_.isEnabled() ) {
                ActionEvent e2 = new ActionEvent(dataDisplayer_, ActionEvent.ACTION_PERFORMED, "change");
                super.changeAction_.actionPerformed(e2);
            }
        }
    }

    /**
     * Vault was selected from the Tree. Reset the menu/toolbar accordingly.
     */
    public void treeNodeSelected() {
        // Clearing the table selection makes resetMenuAndToolbarWidgets see zero rows, so Change
        // and Delete are disabled while the vault node is selected.
        dataDisplayer_.clearSelection();
        super.currentSelection_ = getVaultInfoAgent();
        resetMenuAndToolbarWidgets(true);
    }

    private void showHelp() {
    }

    /**
     * Disable active widgets when vault file doesn't exist.
     */
    private void disableApplication() {
        // Only the New and Vault Properties widgets are switched here; Change and Delete are left
        // to the selection logic.
        newMenu_.setEnabled(false);
        newMenuItem_.setEnabled(false);
        newPopMenuItem_.setEnabled(false);
        newTablePopItem_.setEnabled(false);
        newToolbarButton_.setEnabled(false);
        vaultPropMenuItem_.setEnabled(false);
        vaultPropPopMenuItem_.setEnabled(false);
    }

    /**
     * Enable active widgets when vault file exists.
     */
    private void enableApplication() {
        newMenu_.setEnabled(true);
        newMenuItem_.setEnabled(true);
        newPopMenuItem_.setEnabled(true);
        newTablePopItem_.setEnabled(true);
        newToolbarButton_.setEnabled(true);
        vaultPropMenuItem_.setEnabled(true);
        vaultPropPopMenuItem_.setEnabled(true);
    }
}
