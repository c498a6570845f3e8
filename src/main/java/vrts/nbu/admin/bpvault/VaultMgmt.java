/*
 * Manages the vault list of one robot inside the admin framework, showing each vault as a row of a
 * table together with an Edit/Actions/View/Help menu bar, a toolbar and two popup menus. The
 * constructor builds the table and passes it to setDataDisplayer, which creates the actions first
 * and then every widget that fires them. Table selections arrive through itemStateChanged, which
 * records the selected vault in currentSelection_ and re-enables change and delete controls to
 * match the number of selected rows. Choosing a tree node or running a command resets the
 * selection back to the robot itself.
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
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class VaultMgmt extends VaultBaseMgmt
  implements LocalizedConstants, VaultConstants, ItemListener
{
  private VaultInfo[] vaultInfo_ = null;
  /**
   * Source of the robot name used in the table title and of the vault list; it is also the
   * selection restored after every command.
   */
  private RobotInfo robotInfo_ = null;
  /**
   * The change and delete widgets below are kept in fields because resetMenuAndToolbarWidgets
   * toggles them; they are assigned only when setDataDisplayer runs.
   */
  private CommonMenuItem deleteMenuItem_ = null;
  private CommonMenuItem deleteTablePopItem_ = null;
  private CommonImageButton deleteToolbarButton_ = null;
  private CommonMenuItem changeMenuItem_ = null;
  private CommonMenuItem changeTablePopItem_ = null;
  private CommonImageButton changeToolbarButton_ = null;

  public VaultMgmt(UIArgumentSupplier argumentSupplier, VaultInfoAgent agent, RobotInfo robotInfo)
  {
    super(argumentSupplier, agent);
    this.robotInfo_ = robotInfo;
    VaultTable vaultTable = null;
    // If the table cannot be built, the stack trace is printed and setDataDisplayer is skipped, so
    // no panel, actions, menus or toolbar are created.
    try
    {
      vaultTable = new VaultTable("Vaults-display");
      vaultTable.setTitle(Util.format(LocalizedConstants.FMT_VAULT_TABLE_TITLE, this.robotInfo_.getRobotName()));
    } catch (Exception e) {
      e.printStackTrace(Debug.out);
    }

    if (vaultTable != null) {
      vaultTable.setDataDisplayerName("Vaults-display");
      vaultTable.addItemListener(this);
      setDataDisplayer(vaultTable);
    }
  }

  public String getRobotName() {
    return this.robotInfo_.getRobotName();
  }

  public RobotInfo getRobotInfo() {
    return this.robotInfo_;
  }

  public VaultInfo[] getVaultInfo() {
    return this.robotInfo_.getVaultInfo();
  }

  /**
   * With a vault selected, enabling follows the table's selected-row count: 0 disables all six
   * widgets, 1 enables all six, and 2 or more leaves only the three delete widgets enabled, since
   * change works on a single vault.
   */
  protected void resetMenuAndToolbarWidgets(boolean includeViewMenu)
  {
    if ((this.currentSelection_ instanceof VaultInfo)) {
      CommonTable roboTbl = ((VaultTable)this.dataDisplayer_).getTable();
      int rowsSelected = roboTbl.getSelectedRowCount();
      if (rowsSelected == 0)
      {
        this.changeTablePopItem_.setEnabled(false);
        this.changeMenuItem_.setEnabled(false);
        this.changeToolbarButton_.setEnabled(false);
        this.deleteTablePopItem_.setEnabled(false);
        this.deleteMenuItem_.setEnabled(false);
        this.deleteToolbarButton_.setEnabled(false);
      }
      else if (rowsSelected == 1)
      {
        this.changeTablePopItem_.setEnabled(true);
        this.changeMenuItem_.setEnabled(true);
        this.changeToolbarButton_.setEnabled(true);
        this.deleteTablePopItem_.setEnabled(true);
        this.deleteMenuItem_.setEnabled(true);
        this.deleteToolbarButton_.setEnabled(true);
      }
      else if (rowsSelected > 1)
      {
        this.changeTablePopItem_.setEnabled(false);
        this.changeMenuItem_.setEnabled(false);
        this.changeToolbarButton_.setEnabled(false);
        this.deleteTablePopItem_.setEnabled(true);
        this.deleteMenuItem_.setEnabled(true);
        this.deleteToolbarButton_.setEnabled(true);
      }
    }
    else
    {
      // Only the table popup items are disabled here; the menu bar and toolbar items keep whatever
      // state they had.
      this.deleteTablePopItem_.setEnabled(false);
      this.changeTablePopItem_.setEnabled(false);
    }
  }

  public void refreshDisplay(BitSet dirtyMasks, boolean refreshAll)
  {
    // The selection is cleared before the root object rebuilds the display, so stale rows cannot
    // stay selected.
    this.dataDisplayer_.clearSelection();
    getRootMgmtObject().refreshDisplay(dirtyMasks, refreshAll);
  }

  protected void doAction(String command)
  {
    if (command.equals("refresh"))
    {
      // An empty mask with refreshAll false is passed on to the root object unchanged.
      BitSet parameterChanges = new BitSet();
      refreshDisplay(parameterChanges, false);
    }
    else if (command.equals("help"))
    {
      showHelp();
    }
    else if (command.equals("help-topics"))
    {
      showHelp();
    }

    // Runs after every command, recognised or not, so later widget resets treat the robot, not a
    // vault, as selected.
    this.currentSelection_ = this.robotInfo_;
  }

  /**
   * Maps command strings to the actions built in createActions; the match is exact and
   * case-sensitive, so "properties" or any unknown string returns null.
   */
  public CommonAbstractAction getActionObject(String action)
  {
    if (action.equals("new"))
    {
      return this.newAction_;
    }if (action.equals("change"))
    {
      return this.changeAction_;
    }if (action.equals("delete"))
    {
      return this.deleteAction_;
    }if (action.equals("PROPERTIES"))
    {
      return this.optionsAction_;
    }

    return null;
  }

  /**
   * Order matters: the actions must exist before the menus and toolbar that use the same command
   * strings, and the table popup must be built to fill changeTablePopItem_ and
   * deleteTablePopItem_.
   */
  private void setDataDisplayer(DataDisplayer dataDisplayer)
  {
    this.dataDisplayer_ = dataDisplayer;

    this.mainPanel_ = new JPanel(new BorderLayout());
    this.mainPanel_.add(this.dataDisplayer_.getDisplayPanel(), "Center");

    createActions();
    createMenuBar();
    createPopupMenu();
    createToolBar();
    this.dataDisplayer_.addPopup(createTablePopupMenu());
  }

  /**
   * Needs setUIObject to have been called first, because uiObject_ is used here to update the
   * children after the vaults are loaded.
   */
  public void initializeView()
  {
    Object rowInfo = null;
    VaultInfo[] vInfo = getVaultInfo();
    this.dataDisplayer_.setTitle(Util.format(LocalizedConstants.FMT_VAULT_TABLE_TITLE, this.robotInfo_.getRobotName()));
    this.dataDisplayer_.setObjects(vInfo);

    this.uiObject_.updateChildren();

    resetMenuAndToolbarWidgets(true);
    performCaching();
  }

  private void createActions()
  {
    this.newAction_ = new NewAction(this, "ROBOT");
    this.changeAction_ = new ChangeAction(this, "ROBOT");
    this.deleteAction_ = new DeleteAction(this, "ROBOT");
    this.optionsAction_ = new OptionsAction(this, "ROBOT");
  }

  private void createMenuBar()
  {
    this.menubar_ = new JMenuBar();

    // Edit items "change" and "delete" are stored so their enabled state can follow the table
    // selection; "new" stays enabled.
    JMenu editMenu = new CommonMenu(vrts.LocalizedConstants.MN_Edit);

    editMenu.add(createMenuItem("new", vrts.LocalizedConstants.MNe_New, vrts.nbu.LocalizedConstants.URL_Gs_New));

    this.changeMenuItem_ = createMenuItem("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change);

    editMenu.add(this.changeMenuItem_);

    this.deleteMenuItem_ = createMenuItem("delete", vrts.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete);

    editMenu.add(this.deleteMenuItem_);
    this.menubar_.add(editMenu);

    JMenu actionsMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);

    JMenu newMenu = new CommonMenu(vrts.LocalizedConstants.MN_New);
    // The same variable is reused for each New submenu item: the Robot entry is disabled, Vault
    // stays enabled, and the second setEnabled(false) applies to the Profile entry.
    JMenuItem newItem = createMenuItem("new", LocalizedConstants.MNe_Robot, LocalizedConstants.URL_GF_Vlt_NRbt);

    newMenu.add(newItem);

    newItem.setEnabled(false);
    newItem = createMenuItem("new", LocalizedConstants.MNe_Vault, LocalizedConstants.URL_GF_Vlt_NVlt);
    newMenu.add(newItem);
    newItem = createMenuItem("new", LocalizedConstants.MNe_Profile, LocalizedConstants.URL_GF_Vlt_NPfl);
    newMenu.add(newItem);

    newItem.setEnabled(false);
    actionsMenu.add(newMenu);

    actionsMenu.add(createMenuItem("PROPERTIES", LocalizedConstants.MNe_VltProperties, LocalizedConstants.URL_GF_Vlt_Mgr));

    // Copy-profile and start-session entries are added but disabled, and no later code here
    // enables them.
    JMenuItem copyItem = createMenuItem("copy", LocalizedConstants.MNe_CopyProfile, LocalizedConstants.URL_GF_Vlt_CPfl);
    actionsMenu.add(copyItem);

    copyItem.setEnabled(false);
    actionsMenu.addSeparator();

    JMenuItem activateItem = createMenuItem("START_SESSION", LocalizedConstants.MN_StartSession, LocalizedConstants.URL_GF_Vlt_SS);
    actionsMenu.add(activateItem);

    activateItem.setEnabled(false);
    this.menubar_.add(actionsMenu);

    JMenu viewMenu = new CommonMenu(vrts.LocalizedConstants.MN_View);

    viewMenu.add(createMenuItem("refresh", vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

    this.menubar_.add(viewMenu);

    JMenu helpMenu = new CommonMenu(vrts.LocalizedConstants.MN_Help);

    helpMenu.add(createMenuItem("help-topics", vrts.LocalizedConstants.MN_Help_Topics, vrts.LocalizedConstants.URL_Gs_Help));

    this.menubar_.add(helpMenu);
  }

  private void createToolBar()
  {
    this.toolbar_ = new JToolBar();

    // New, change and delete buttons come first, then copy-profile and start-session (both
    // disabled), then refresh, with spacers between the groups.
    this.toolbar_.add(createImageButton("new", vrts.LocalizedConstants.TT_New, vrts.nbu.LocalizedConstants.URL_Gs_New));

    this.changeToolbarButton_ = createImageButton("change", vrts.LocalizedConstants.TT_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change);

    this.toolbar_.add(this.changeToolbarButton_);

    this.deleteToolbarButton_ = createImageButton("delete", vrts.LocalizedConstants.TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete);

    this.toolbar_.add(this.deleteToolbarButton_);

    BaseMgmt.addToolBarSpacer(this.toolbar_);

    CommonImageButton cimgbtn = createImageButton("copy", LocalizedConstants.TT_Copy_Profile, LocalizedConstants.URL_GF_Vlt_CPfl);
    this.toolbar_.add(cimgbtn);

    cimgbtn.setEnabled(false);
    cimgbtn = createImageButton("START_SESSION", LocalizedConstants.TT_Start_Session, LocalizedConstants.URL_GF_Vlt_SS);
    this.toolbar_.add(cimgbtn);

    cimgbtn.setEnabled(false);

    BaseMgmt.addToolBarSpacer(this.toolbar_);

    this.toolbar_.add(createImageButton("refresh", LocalizedConstants.TT_Refresh_Display, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
  }

  private void createPopupMenu()
  {
    // Unlike the table popup, these items are not kept in fields, so resetMenuAndToolbarWidgets
    // never changes their enabled state.
    this.popup_ = new CommonPopupMenu();
    this.popup_.add(createMenuItem("new", LocalizedConstants.MNe_NewVault, vrts.nbu.LocalizedConstants.URL_Gs_New));

    this.popup_.add(createMenuItem("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));

    this.popup_.add(createMenuItem("delete", vrts.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
  }

  private CommonPopupMenu createTablePopupMenu() {
    CommonPopupMenu popup = new CommonPopupMenu();
    popup.add(createMenuItem("new", LocalizedConstants.MNe_NewVault, vrts.nbu.LocalizedConstants.URL_Gs_New));

    this.changeTablePopItem_ = createMenuItem("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change);

    popup.add(this.changeTablePopItem_);

    this.deleteTablePopItem_ = createMenuItem("delete", vrts.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete);

    popup.add(this.deleteTablePopItem_);

    return popup;
  }

  /**
   * Only events from the vault table are handled; a selection event (ItemEvent.SELECTED, value 1)
   * with a selected row stores that row's VaultInfo and recomputes widget states.
   */
  public void itemStateChanged(ItemEvent evt)
  {
    if ((evt.getSource() instanceof VaultTable))
    {
      boolean mouseClicked = false;

      if (evt.getStateChange() == 1)
      {
        VaultInfoTableRowWrapper selectedRow = (VaultInfoTableRowWrapper)this.dataDisplayer_.getSelectedObject();
        // A null selected object leaves currentSelection_ and the widgets unchanged.
        if (selectedRow != null)
        {
          this.currentSelection_ = selectedRow.getVaultInfo();
          resetMenuAndToolbarWidgets(true);
        }
      }

      // This id test runs for every event from the table, not just selection changes, so it can
      // fire the change action even when no new row was just selected.
      mouseClicked = evt.getID() == 702;
      // The change popup item is enabled only when a vault is selected and exactly one row is
      // chosen, so this guard keeps the change action from running on zero or several rows.
      if ((mouseClicked) && 
        (this.changeTablePopItem_.isEnabled()))
      {
        // A synthetic ActionEvent.ACTION_PERFORMED event with command "change" and the table as
        // its source drives the same action as the menu item.
        ActionEvent popAction = new ActionEvent(this.dataDisplayer_, 1001, "change");

        this.changeAction_.actionPerformed(popAction);
      }
    }
  }

  /**
   * Selecting the robot node in the tree drops any table selection and makes the robot current,
   * which disables both table popup items.
   */
  public void treeNodeSelected()
  {
    this.dataDisplayer_.clearSelection();
    this.currentSelection_ = this.robotInfo_;
    resetMenuAndToolbarWidgets(true);
  }

  private void showHelp()
  {
  }

  public void setUIObject(UIObject object)
  {
    this.uiObject_ = object;
  }
}
