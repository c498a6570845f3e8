/*
 * Shows the profile table for one vault and builds the menubar, main popup, table popup and
 * toolbar around it. The constructor creates the table, registers itself for the table's item
 * events and calls setDataDisplayer, which builds the actions first and then the widgets.
 * initializeView loads the profiles from vaultInfo_ into the table and reapplies the current sort.
 * Table selection events put the chosen ProfileInfo into currentSelection_, and
 * resetMenuAndToolbarWidgets then enables the change, delete, copy and start-session widgets from
 * the number of selected rows. A double-click runs the change action, and refresh is passed on to
 * the root management object.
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
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * Class that implements the profile panel, including associated actions
 *
 */
public class VaultProfileMgmt extends VaultBaseMgmt
    implements LocalizedConstants, VaultConstants, ItemListener
{
    // OTHER
    private ProfileInfo[]    profileInfo_;
    /**
     * Supplies the table title and the profile array, and becomes currentSelection_ whenever no
     * profile row is the focus (after doAction or treeNodeSelected).
     */
    private VaultInfo        vaultInfo_;

    // ACTION OBJECTS
    private CopyAction            copyAction_;
    /**
     * Both are built in createActions and handed out by getActionObject for the "copy" and
     * "START_SESSION" commands.
     */
    private StartSessionAction    startSessionAction_;

    // MENU ITEMS

    private CommonMenuItem           deleteMenuItem_;
    /**
     * Each command keeps three widgets (menubar item, table popup item, toolbar button) so
     * resetMenuAndToolbarWidgets can switch them together; they are assigned only while
     * setDataDisplayer builds the menus, toolbar and table popup.
     */
    private CommonMenuItem           deleteTablePopItem_;
    private CommonImageButton        deleteToolbarButton_;

    private CommonMenuItem           changeMenuItem_;
    private CommonMenuItem           changeTablePopItem_;
    private CommonImageButton        changeToolbarButton_;

    private CommonMenuItem           sessionMenuItem_;
    private CommonMenuItem           sessionTablePopItem_;
    private CommonImageButton        sessionToolbarButton_;

    private CommonMenuItem           copyProfileMenuItem_;
    private CommonMenuItem           copyProfileTablePopItem_;
    private CommonImageButton        copyProfileToolbarButton_;

    /**
     * Constructor
     */
    public VaultProfileMgmt(UIArgumentSupplier a, VaultInfoAgent agent,
                            VaultInfo vInfo)
    {
        // Runs before vaultInfo_ is set, so nothing reached from the superclass constructor can
        // see the vault yet.
        super(a, agent);

        // Must be assigned before the try block, because the table title is formatted from the
        // vault name.
        vaultInfo_ = vInfo;

        // create the table that displays the profile data
        ProfileTable profileTable = null;

        // A failure while creating or titling the table is only printed to Debug.out; profileTable
        // can then stay null, and in that case no displayer, actions, menus or toolbar are built.
        try
        {
	    profileTable = new ProfileTable("Profile-display");
            profileTable.setTitle(Util.format(LocalizedConstants.FMT_PROFILE_TABLE_TITLE, vaultInfo_.getVaultName()));
           
        }
        catch (Exception e)
        {
            e.printStackTrace(Debug.out);
        }

        // if we create the data displayer then initialize it
        if (profileTable != null)
        {
            // Registering this object as the item listener routes row selections and double-clicks
            // into itemStateChanged.
            profileTable.setDataDisplayerName("Profile-display");
            profileTable.addItemListener(this);
            setDataDisplayer(profileTable);
        }
    }

    /**
     * returns the vault name
     *
     * @return      name of the vault
     */
    public String getVaultName()
    {
        return vaultInfo_.getVaultName();
    }

    /**
     * returns the VaultInfo object
     *
     * @return      VaultInfo object for this vault
     */
    public VaultInfo getVaultInfo()
    {
        return vaultInfo_;
    }

    /**
     * returns array of ProfileInfo objects
     *
     * @return      array of ProfileInfo objects
     */
    public ProfileInfo[] getProfileInfo()
    {
        // Reads the array from vaultInfo_ on every call instead of using the profileInfo_ field,
        // so it reflects whatever the vault currently holds.
        return vaultInfo_.getProfileInfo();
    }

    /**
     * Updates menu and toolbar widgets.
     */
    protected void resetMenuAndToolbarWidgets(boolean resetSelection)
    {
        // Stays 0 when the current selection is not a profile, and in that case the else branch
        // below handles the widgets.
        int selectedRowCount = 0;

        if(currentSelection_ instanceof ProfileInfo) {

            // The count comes from the table itself rather than from currentSelection_, so a
            // multi-row selection is seen even though currentSelection_ holds a single profile.
            selectedRowCount
                = (((ProfileTable)dataDisplayer_).getTable()).getSelectedRowCount();

            // No rows selected: all four command groups are disabled.
            if( selectedRowCount == 0) {
                changeTablePopItem_.setEnabled(false);
                changeMenuItem_.setEnabled(false);
                changeToolbarButton_.setEnabled(false);

                deleteTablePopItem_.setEnabled(false);
                deleteMenuItem_.setEnabled(false);
                deleteToolbarButton_.setEnabled(false);

                sessionTablePopItem_.setEnabled(false);
                sessionMenuItem_.setEnabled(false);
                sessionToolbarButton_.setEnabled(false);

                copyProfileTablePopItem_.setEnabled(false);
                copyProfileMenuItem_.setEnabled(false);
                copyProfileToolbarButton_.setEnabled(false);

            } else if (selectedRowCount == 1) {
                // Exactly one row selected: change, delete, copy and start session are all
                // enabled.
                changeTablePopItem_.setEnabled(true);
                changeMenuItem_.setEnabled(true);
                changeToolbarButton_.setEnabled(true);

                deleteTablePopItem_.setEnabled(true);
                deleteMenuItem_.setEnabled(true);
                deleteToolbarButton_.setEnabled(true);

                sessionTablePopItem_.setEnabled(true);
                sessionMenuItem_.setEnabled(true);
                sessionToolbarButton_.setEnabled(true);

                copyProfileTablePopItem_.setEnabled(true);
                copyProfileMenuItem_.setEnabled(true);
                copyProfileToolbarButton_.setEnabled(true);

            } else if (selectedRowCount > 1) {
                // Several rows selected, for example 3: only the delete widgets stay enabled, and
                // change, session and copy are turned off.
                changeTablePopItem_.setEnabled(false);
                changeMenuItem_.setEnabled(false);
                changeToolbarButton_.setEnabled(false);

                deleteTablePopItem_.setEnabled(true);
                deleteMenuItem_.setEnabled(true);
                deleteToolbarButton_.setEnabled(true);

                sessionTablePopItem_.setEnabled(false);
                sessionMenuItem_.setEnabled(false);
                sessionToolbarButton_.setEnabled(false);

                copyProfileTablePopItem_.setEnabled(false);
                copyProfileMenuItem_.setEnabled(false);
                copyProfileToolbarButton_.setEnabled(false);

            }
        }
        else {
            // The vault is the current selection. All session and copy widgets are disabled, but
            // only the popup items for change and delete; their menubar items and toolbar buttons
            // keep whatever state they had before.
            deleteTablePopItem_.setEnabled(false);
            changeTablePopItem_.setEnabled(false);
            sessionTablePopItem_.setEnabled(false);
            sessionMenuItem_.setEnabled(false);
            sessionToolbarButton_.setEnabled(false);
            copyProfileTablePopItem_.setEnabled(false);
            copyProfileMenuItem_.setEnabled(false);
            copyProfileToolbarButton_.setEnabled(false);

        }
    }

    /**
     * Refresh data within the table and reset menu/toolbar widgets
     *
     * @param    rowsToBeRefreshed   - bitset containing refresh rows
     * @param    refreshAll          - refresh all/updated rows
     */
    public void refreshDisplay(BitSet rowsToBeRefreshed, boolean refreshAll)
    {
        // clear the selection, otherwise selection could be on a deleted
        // column
        dataDisplayer_.clearSelection();

        // Since Profile is part of vault, we need to refresh vaultnode
        getRootMgmtObject().refreshDisplay(rowsToBeRefreshed, refreshAll);

    }


    /**
     * Performs an action for support menubar items
     */
    protected void doAction(String actionCommand)
    {
        // Commands are matched exactly and case-sensitively. Refresh passes an empty BitSet with
        // refreshAll false, so no rows are marked for refresh.
        if(actionCommand.equals("refresh")) {
            refreshDisplay(new BitSet(), false);
        } else if(actionCommand.equals("help")) {
            showHelp();
        } else if(actionCommand.equals("help-topics")) {
            showHelp();
        }

        // Runs after every command, including unrecognized ones, and leaves the vault as the
        // current selection.
        currentSelection_ = vaultInfo_;
    }


    /**
     * Returns the action object corresponding to the given command.
     */
    public CommonAbstractAction getActionObject(String actionCommand )
    {
        // Maps command strings to the actions built in createActions. "PROPERTIES" maps to
        // optionsAction_, and the same strings are used when the menu items and buttons are
        // created.
        if(actionCommand.equals("new"))
            return newAction_;
        else
        if(actionCommand.equals("change"))
            return changeAction_;
        else
        if(actionCommand.equals("delete"))
            return deleteAction_;
        else 
        if(actionCommand.equals("PROPERTIES"))
            return optionsAction_;
        else 
        if(actionCommand.equals("copy"))
            return copyAction_;
        else if(actionCommand.equals("START_SESSION"))
            return startSessionAction_;

        // Any other command string, such as "refresh" or "help", gets no action object.
        return null;
    }

    /**
     * Attaches the datadisplayer and builds the UI around it.
     *
     * @param    dataDisplayer - datadisplayer
     */
    private void setDataDisplayer(DataDisplayer dataDisplayer) {

        // Attach the displayer
        dataDisplayer_ = dataDisplayer;

        // Add the UI components
        mainPanel_ = new JPanel(new BorderLayout());
        // The table's panel fills the centre of the main panel; the menubar and toolbar are kept
        // in their own fields.
        mainPanel_.add(dataDisplayer_.getDisplayPanel(), BorderLayout.CENTER);

        // Creating the UI elements
        createActions();
        // These run after createActions, and they fill the menubar and toolbar widget fields that
        // resetMenuAndToolbarWidgets later toggles.
        createMenuBar();
        createPopupMenu();
        createToolBar();

        // The table popup is built last; it assigns the four table popup item fields and is
        // attached to the displayer for right-clicks on rows.
        dataDisplayer_.addPopup(createTablePopupMenu());

    }

    /**
     * Loads the profile data into the table
     */
    public void initializeView()
    {
        // This local shadows the field of the same name, so the profileInfo_ field is not assigned
        // here.
        ProfileInfo[] profileInfo_ = null;

        // retrieve the data
        profileInfo_ = getProfileInfo();

        // initialize the data displayer with the data
        dataDisplayer_.setTitle(Util.format(LocalizedConstants.FMT_PROFILE_TABLE_TITLE, vaultInfo_.getVaultName()));
        // Replaces the table contents with the vault's current profile array.
        dataDisplayer_.setObjects(profileInfo_);
        // uiObject_ is the object passed in through setUIObject.
        uiObject_.updateChildren();

        // Reset the buttons and menu items
        resetMenuAndToolbarWidgets(true);

        // Set the sorting
        CommonTable table = ((ProfileTable)dataDisplayer_).getTable();
        // A value of -1 means no column is sorted. Otherwise the newly loaded rows are sorted
        // again by the same column and order.
        int columnSort = table.getSortColumnIndex();
        if (columnSort != -1)
        {
          table.sortByColumn(columnSort, table.getSortOrder(), false);
        }

	performCaching();
	
    }


    /**
     * Instantiates the shared Swing/AWT component Action Objects
     *
     */
    private void createActions()
    {
        // Each action receives this object and the same "VAULT" string.
        newAction_  = new NewAction(this, "VAULT");
        changeAction_   = new ChangeAction(this, "VAULT");
        deleteAction_  = new DeleteAction(this, "VAULT");
        optionsAction_    = new OptionsAction(this, "VAULT");
        copyAction_    = new CopyAction(this, "VAULT");
        startSessionAction_ = new StartSessionAction(this, "VAULT");
    }


    /**
     * Instantiates the menubar and menus and menu items.
     *
     */
    private void createMenuBar()
    {
        // menubar
        menubar_ = new JMenuBar();

        // Edit menu
        JMenu mnu = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
        // The Edit "new" item is not kept in a field, so resetMenuAndToolbarWidgets never disables
        // it.
        mnu.add(createMenuItem("new", vrts.LocalizedConstants.MNe_New,
            vrts.nbu.LocalizedConstants.URL_Gs_New));
        changeMenuItem_ = createMenuItem("change", vrts.LocalizedConstants.MNe_Change,
            vrts.nbu.LocalizedConstants.URL_Gs_Change);
        mnu.add(changeMenuItem_);
        deleteMenuItem_ = createMenuItem("delete", vrts.LocalizedConstants.MN_Delete,
            vrts.nbu.LocalizedConstants.URL_Gs_Delete);
        mnu.add(deleteMenuItem_);
        menubar_.add(mnu);

        JMenu actionMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);

        JMenu newMenu =
            new CommonMenu(vrts.LocalizedConstants.MN_New);

        // All three items in the Actions > New submenu send "new". The robot and vault entries are
        // disabled when created and nothing in this class enables them, so only the profile entry
        // is usable.
        JMenuItem newMenuItem = createMenuItem("new",
            LocalizedConstants.MNe_Robot,
            LocalizedConstants.URL_GF_Vlt_NRbt);
        newMenu.add(newMenuItem);
        newMenuItem.setEnabled(false);

        newMenuItem = createMenuItem("new",
            LocalizedConstants.MNe_Vault,
            LocalizedConstants.URL_GF_Vlt_NVlt);
        newMenu.add(newMenuItem);
        newMenuItem.setEnabled(false);
        newMenuItem = createMenuItem("new",
            LocalizedConstants.MNe_Profile,
            LocalizedConstants.URL_GF_Vlt_NPfl);
        newMenu.add(newMenuItem);

        actionMenu.add(newMenu);


        // The vault properties item sends "PROPERTIES", which getActionObject maps to
        // optionsAction_.
        newMenuItem = createMenuItem("PROPERTIES",
            LocalizedConstants.MNe_VltProperties,
            LocalizedConstants.URL_GF_Vlt_Mgr);
        actionMenu.add(newMenuItem);

        copyProfileMenuItem_ =
            createMenuItem("copy",
            LocalizedConstants.MNe_CopyProfile,
            LocalizedConstants.URL_GF_Vlt_CPfl);
        actionMenu.add(copyProfileMenuItem_);
        // Starts disabled and becomes enabled only when exactly one profile row is selected.
        copyProfileMenuItem_.setEnabled(false);

        // separator
        actionMenu.addSeparator();

        sessionMenuItem_ = createMenuItem("START_SESSION",
            LocalizedConstants.MN_StartSession,
            LocalizedConstants.URL_GF_Vlt_SS);
        actionMenu.add(sessionMenuItem_);
        // Like copy, it is enabled only while a single profile row is selected.
        sessionMenuItem_.setEnabled(false);


        menubar_.add(actionMenu);

        mnu = new CommonMenu(vrts.LocalizedConstants.MN_View);
        mnu.add(createMenuItem("refresh", vrts.LocalizedConstants.MN_Refresh,
                    vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
        menubar_.add(mnu);

        mnu = new CommonMenu(vrts.LocalizedConstants.MN_Help);
        mnu.add(createMenuItem("help-topics",
            vrts.LocalizedConstants.MN_Help_Topics, vrts.LocalizedConstants.URL_Gs_Help));
        menubar_.add(mnu);
    }


    /**
     * Instantiates the toolbar and related widgets
     *
     */
    private void createToolBar()  {
        // The "new" and "refresh" buttons are not kept in fields, so selection changes never
        // disable them.
        toolbar_ = new JToolBar();

        // Create toolbar action buttons
        toolbar_.add(createImageButton("new", vrts.LocalizedConstants.TT_New,
            vrts.nbu.LocalizedConstants.URL_Gs_New));
        changeToolbarButton_ = createImageButton("change", vrts.LocalizedConstants.TT_Change,
            vrts.nbu.LocalizedConstants.URL_Gs_Change);
        toolbar_.add(changeToolbarButton_);
        deleteToolbarButton_ = createImageButton("delete", vrts.LocalizedConstants.TT_Delete,
            vrts.nbu.LocalizedConstants.URL_Gs_Delete);
        toolbar_.add(deleteToolbarButton_);
        // The spacers split the toolbar into the edit group, the copy and session group, and
        // refresh.
        addToolBarSpacer(this.toolbar_);
        copyProfileToolbarButton_ = createImageButton("copy",
            LocalizedConstants.TT_Copy_Profile,
            LocalizedConstants.URL_GF_Vlt_CPfl);

        toolbar_.add(copyProfileToolbarButton_);

        sessionToolbarButton_ = createImageButton("START_SESSION",
            LocalizedConstants.TT_Start_Session,
            LocalizedConstants.URL_GF_Vlt_SS);
        toolbar_.add(sessionToolbarButton_);
        addToolBarSpacer(this.toolbar_);
        toolbar_.add(createImageButton("refresh", LocalizedConstants.TT_Refresh_Display,
                    vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

    }


    /**
     * Instantiates the main popup menu and it's associated menu items.
     *
     */
    private void createPopupMenu() {
        // None of these items is stored, so this popup's new, change and delete entries are not
        // toggled by selection changes.
        popup_ = new CommonPopupMenu();

        popup_.add(createMenuItem("new", LocalizedConstants.MNe_NewProfile,
                vrts.nbu.LocalizedConstants.URL_Gs_New));
        popup_.add(createMenuItem("change", vrts.LocalizedConstants.MNe_Change,
            vrts.nbu.LocalizedConstants.URL_Gs_Change));

        popup_.add(createMenuItem("delete",  vrts.LocalizedConstants.MN_Delete,
                vrts.nbu.LocalizedConstants.URL_Gs_Delete));
    }


    /**
     * Instantiates the table popup menu and it's associated menu items.
     *
     */
    private CommonPopupMenu createTablePopupMenu() {
        // Unlike the main popup, this popup's change, delete, copy and session items are stored
        // and follow the selection rules in resetMenuAndToolbarWidgets.
        CommonPopupMenu popup = new CommonPopupMenu();

        popup.add( createMenuItem("new", LocalizedConstants.MNe_NewProfile,
            vrts.nbu.LocalizedConstants.URL_Gs_New));
        changeTablePopItem_ = createMenuItem("change", vrts.LocalizedConstants.MNe_Change,
            vrts.nbu.LocalizedConstants.URL_Gs_Change);
        popup.add( changeTablePopItem_);
        deleteTablePopItem_ = createMenuItem("delete",  vrts.LocalizedConstants.MN_Delete,
            vrts.nbu.LocalizedConstants.URL_Gs_Delete);
        popup.add( deleteTablePopItem_);
        popup.addSeparator();
        copyProfileTablePopItem_ = createMenuItem("copy",
            LocalizedConstants.MNe_CopyProfile,
            LocalizedConstants.URL_GF_Vlt_CPfl);
        popup.add( copyProfileTablePopItem_);
        popup.addSeparator();

        sessionTablePopItem_ = createMenuItem("START_SESSION",
            LocalizedConstants.MN_StartSession,
            LocalizedConstants.URL_GF_Vlt_SS);
        popup.add( sessionTablePopItem_);

        return popup;
    }

    /**
     * Process userselection events.
     *
     */
    public void itemStateChanged(ItemEvent ie)
    {
        // Only events that come from the profile table are handled; events from any other source
        // are ignored.
        if(ie.getSource() instanceof ProfileTable) {

            // user selection
            if (ie.getStateChange() == ItemEvent.SELECTED) {

                // The displayer returns the row wrapper rather than the ProfileInfo itself. It
                // returns null when no row is selected, and then the current selection and widgets
                // are left unchanged.
                ProfileInfoTableRowWrapper selectedRow
                        = (ProfileInfoTableRowWrapper) dataDisplayer_.getSelectedObject();

                // So the menubar widgets can be updated.
                if (selectedRow != null){
                    currentSelection_ = selectedRow.getProfileInfo();
                    resetMenuAndToolbarWidgets(true);
                }
            } // End if selection event

            // define which is the default double-click action for now
            boolean isMouseDoubleClicked
                = ie.getID() == 702;

            // user double-clicking
            if (isMouseDoubleClicked) {

                // The change action runs only if the change popup item is enabled, which requires
                // exactly one selected profile row at the last reset.
                if(changeTablePopItem_.isEnabled()) {
                    // The synthetic event uses the displayer as its source and the same "change"
                    // command that the menus send.
                    ActionEvent ae = new ActionEvent(dataDisplayer_,
                        ActionEvent.ACTION_PERFORMED, "change");
					changeAction_.actionPerformed( ae);
                }
            }

        }
    }

    /**
     * Clears the table selection and makes the vault the current selection, so the reset below
     * takes its non-profile branch.
     */
    public void treeNodeSelected()
    {
       dataDisplayer_.clearSelection();
       currentSelection_ = vaultInfo_;
       resetMenuAndToolbarWidgets(true);

    }

    /**
    * Invokes the help dialog for this screen.
    */
    private void showHelp(){}

    /**
     * This must be called before initializeView, which calls updateChildren on this object.
     */
    public void setUIObject(UIObject newUIObject)
    {
        uiObject_ =  newUIObject;
    }

}//VaultProfileMgmt
