package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.NBBackupCatalog;
import vrts.nbu.admin.configure.NBCatalogBackupPanel;

/**
 * This controls the complete layout of the images window.
 * In addition it implements most of the actions that apply to the table
 * images or displayed images.
 *
 */

public class ImagesMain extends JPanel implements
						  LocalizedStrings
{
    /**
     * Request channel from the supplier; the results panel is built on it, and so are the handlers
     * and dialogs through argSup.
     */
    ServerRequest server;

    // The panels for searching for and displaying images
    SearchImages searchImages;
    ImagesResults resultsImages;

    // The main Images GUI elements
    CommonToolBar toolBar;
    JMenuBar menuBar;
    CommonPopupMenu treeMenu;

    // The Actions for creating the coordinated menu and tool bar items,
    // and for the popup menus
    CommonAbstractAction import1Action;
    CommonAbstractAction importAction;
    CommonAbstractAction duplicateAction;
    CommonAbstractAction verifyAction;
    CommonAbstractAction expireAction;
    CommonAbstractAction deleteAction;
    CommonAbstractAction fullViewAction;
    CommonAbstractAction refreshAction;
    CommonAbstractAction configCatBackupAction;
    CommonAbstractAction catBackupAction;
    CommonAbstractAction primaryAction;
    CommonAbstractAction helpAction;

    // The tab pane for switching between the search paner and the results panel
    CommonTabbedPane pane;

    // Keys identifying the Actions
    static final String KEY = "key";
    /**
     * Each ID must stay distinct: ImageAction.actionPerformed picks the operation by comparing the
     * Action's KEY value against these, first match wins.
     */
    static final String ID_IMPORT_PHASE_1   = "import1";
    static final String ID_IMPORT           = "import";
    static final String ID_DUPLICATE        = "duplicate";
    static final String ID_VERIFY           = "verify";
    static final String ID_EXPIRE           = "expire";
    static final String ID_DELETE           = "delete";
    static final String ID_FULLVIEW         = "fullview";
    static final String ID_REFRESH          = "refresh";
    static final String ID_CONFIG_CAT_BACKUP= "configcatbackup";
    static final String ID_CAT_BACKUP       = "catbackup";
    static final String ID_PRIMARY          = "primary";
    static final String ID_HELP             = "help";

    // The listener for changes when switching from from panel to another
    ImageChangeListener changeListener;

    // EventHandlers for the main actions
    ImportEventHandler importEventHandler;
    Import1EventHandler import1EventHandler;
    DuplicateEventHandler duplicateEventHandler;
    VerifyEventHandler verifyEventHandler;
    ExpireEventHandler expireEventHandler;
    PrimaryEventHandler primaryEventHandler;
    String currentServer;
    UIArgumentSupplier argSup;

    /**
     * Create and initialize the panel.
     *
     */
    public ImagesMain(UIArgumentSupplier argSup) {

	this.argSup	  = argSup;
	this.server	  = argSup.getServerRequest();
	this.currentServer= argSup.getServerName();
	// Set the layout
	setLayout(new BorderLayout());

	// Create the two panels
	searchImages = new SearchImages(argSup);
	resultsImages = new ImagesResults(server);

	// Create all the Actions for the toolbar, menu items, and popups
	import1Action = new ImageAction(this, BTe_Phase_1);
	import1Action.putValue( KEY, ID_IMPORT_PHASE_1 );
	importAction = new ImageAction(this, BTe_Import);
	importAction.putValue( KEY, ID_IMPORT );
	duplicateAction = new ImageAction(this, BTe_Duplicate );
	duplicateAction.putValue( KEY, ID_DUPLICATE );
	verifyAction = new ImageAction(this, BTe_Verify );
	verifyAction.putValue( KEY, ID_VERIFY );
	expireAction = new ImageAction(this, BTe_Expire );
	expireAction.putValue( KEY, ID_EXPIRE );
	deleteAction = new ImageAction(this,
				       LocalizedConstants.MN_Delete,
				       vrts.nbu.LocalizedConstants.URL_Gs_Delete );
	deleteAction.putValue( KEY, ID_DELETE );
	fullViewAction = new ImageAction(this, BT_Full_View );
	fullViewAction.putValue( KEY, ID_FULLVIEW );
	refreshAction = new ImageAction(this, LocalizedConstants.BT_Refresh );
	refreshAction.putValue( KEY, ID_REFRESH );
	configCatBackupAction = new ImageAction(this,
					  MNe_Configure_Catalog_Backup );
	configCatBackupAction.putValue( KEY, ID_CONFIG_CAT_BACKUP );
	catBackupAction = new ImageAction(this, BTe_Cat_Backup );
	catBackupAction.putValue( KEY, ID_CAT_BACKUP );
	primaryAction = new ImageAction(this, BT_Primary );
	primaryAction.putValue( KEY, ID_PRIMARY );
	helpAction = new ImageAction( this,
				      LocalizedConstants.BT_Help );
	helpAction.putValue( KEY, ID_HELP );

	// Add the search-related popup menu items
	searchImages.addTablePopup( createSearchPopup() );

	// Add the results-related popup menu items
	resultsImages.addTablePopup( createResultsPopup() );

	// Create the tab panel and add the two sub-panels
	pane = new CommonTabbedPane();
	// Tab order is load-bearing: index 0 is treated as the search panel and index 1 as results by
	// the change listener and the help action.
	pane.insertTab( LB_Search, searchImages, LB_Search_Images, 0 );
	pane.insertTab( LB_Results, resultsImages, LB_Search_Results, 1);
	pane.setTabPlacement( JTabbedPane.TOP );
	add(pane);

	// Create the listener and register it with the tab pane and both panels
	changeListener = new ImageChangeListener();
	// Registered only after pane exists, since stateChanged reads pane.getSelectedIndex() on every
	// call.
	pane.addChangeListener(changeListener);
	searchImages.addChangeListener(changeListener);
	resultsImages.addChangeListener(changeListener);
    }

    /**
     * Ask each panel to set its initial view, then bring the Actions
     * in line with the selected tab.
     */
    public void initializeView() {
	// Starting the refresh here is undone by stateChanged if the search tab is selected. The null
	// event applies the enable rules without the results reload.
	resultsImages.startRefreshing();
	searchImages.initializeView();
	changeListener.stateChanged(null);
    }

    /**
     * Stop refreshing the table in the results panel.
     */
    public void stopRefreshing() {
	resultsImages.stopRefreshing();
    }

    /**
     * Create and return the tool bar
     */
    public JToolBar getToolBar() {
	if (null == toolBar) {
	    // Built once and cached; later calls return the same tool bar. Its buttons share the
	    // Action objects used by the menus and popups, so enabling an Action applies everywhere it
	    // appears.
	    toolBar = new CommonToolBar();
	    toolBar.add( new ActionImageButton( URL_verifyAction, verifyAction,
					(String) verifyAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_duplicateAction, duplicateAction,
					(String) duplicateAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_expireAction, expireAction,
					(String) expireAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_import1Action, import1Action,
					(String) import1Action.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_importAction, importAction,
					(String) importAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_primaryAction, primaryAction,
					(String) primaryAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_deleteAction, deleteAction,
					(String) deleteAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_fullViewAction, fullViewAction,
					(String) fullViewAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_configCatBackupAction, configCatBackupAction,
					(String) configCatBackupAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_catBackupAction, catBackupAction,
					(String) catBackupAction.getValue(Action.NAME) ) );
	    toolBar.add( new ActionImageButton( URL_refreshAction, refreshAction,
					(String) refreshAction.getValue(Action.NAME) ) );
	}
	return toolBar;
    }

    /**
     * Create and return the menu bar
     */
    public JMenuBar getMenuBar() {
	if (null == menuBar) {
	    // Built once and cached, like the tool bar. Help is the only Action the change listener
	    // never disables.
	    menuBar = new JMenuBar();
	    JMenu menu = new CommonMenu( LocalizedConstants.MN_Actions );
            menu.add( BaseMgmt.createMenuItem( BTe_Verify,
				  URL_verifyAction, verifyAction ) );
            menu.add( BaseMgmt.createMenuItem( vrts.nbu.admin.LocalizedConstants.MNe_Duplicate,
				  URL_duplicateAction, duplicateAction ) );
            menu.add( BaseMgmt.createMenuItem( BTe_Expire,
				  URL_expireAction, expireAction ) );
            menu.add( BaseMgmt.createMenuItem( BTe_Phase_1,
				  URL_import1Action, import1Action ) );
            menu.add( BaseMgmt.createMenuItem( BTe_Import,
				  URL_importAction, importAction ) );
            menu.add( BaseMgmt.createMenuItem( BT_Primary,
				  URL_primaryAction, primaryAction ) );
	    menu.addSeparator();
            menu.add( BaseMgmt.createMenuItem( MNe_Configure_Catalog_Backup,
				  URL_configCatBackupAction, configCatBackupAction ) );
            menu.add( BaseMgmt.createMenuItem( BTe_Cat_Backup,
				  URL_catBackupAction, catBackupAction ) );
	    menuBar.add(menu);

	    JMenu menuEdit = new CommonMenu( LocalizedConstants.MN_Edit );
            menuEdit.add( BaseMgmt.createMenuItem( LocalizedConstants.MN_Delete,
				  URL_deleteAction, deleteAction ) );
	    menuBar.add(menuEdit);

	    JMenu menuView = new CommonMenu( LocalizedConstants.MN_View );
            menuView.add( BaseMgmt.createMenuItem( BT_Full_View,
				  URL_fullViewAction, fullViewAction ) );
            menuView.add( BaseMgmt.createMenuItem( LocalizedConstants.MN_Refresh,
				  URL_refreshAction, refreshAction ) );
	    menuBar.add(menuView);

	    JMenu menuHelp = new CommonMenu( LocalizedConstants.MN_Help );
            menuHelp.add( BaseMgmt.createMenuItem( LocalizedConstants.MN_Help_Topics,
				  URL_helpAction, helpAction ) );
	    menuBar.add(menuHelp);
	}
	return menuBar;
    }

    /**
     * Add the search panel popup menu items.
     *
     */
    private CommonPopupMenu createSearchPopup() {
	CommonPopupMenu searchPopup = new CommonPopupMenu();
	searchPopup.add( BaseMgmt.createMenuItem( BTe_Verify,
				  URL_verifyAction, verifyAction ) );
	searchPopup.add( BaseMgmt.createMenuItem( vrts.nbu.admin.LocalizedConstants.MNe_Duplicate,
				  URL_duplicateAction, duplicateAction ) );
	searchPopup.add( BaseMgmt.createMenuItem( BTe_Expire,
				  URL_expireAction, expireAction ) );
	searchPopup.add( BaseMgmt.createMenuItem( BTe_Phase_1,
				  URL_import1Action, import1Action ) );
	searchPopup.add( BaseMgmt.createMenuItem( BTe_Import,
				  URL_importAction, importAction ) );
	searchPopup.add( BaseMgmt.createMenuItem( BT_Primary,
				  URL_primaryAction, primaryAction ) );
	return searchPopup;
    }

    /**
     * Add the results panel popup menu items.
     *
     */
    private CommonPopupMenu createResultsPopup() {
	CommonPopupMenu resultsPopup = new CommonPopupMenu();
	resultsPopup.add( BaseMgmt.createMenuItem( LocalizedConstants.MN_Delete,
				  URL_deleteAction, deleteAction ) );
	resultsPopup.add( BaseMgmt.createMenuItem( LocalizedConstants.BT_Refresh,
				  URL_refreshAction, refreshAction ) );
	resultsPopup.add( BaseMgmt.createMenuItem( BT_Full_View,
				  URL_fullViewAction, fullViewAction ) );
	return resultsPopup;
    }

    /**
     * Create and return the tree popup menu.
     *
     */
    public CommonPopupMenu getPopupMenu() {
        if (treeMenu == null) {
            // Built on first request only; holds the two catalog backup Actions, which the change
            // listener never enables or disables.
            treeMenu = new CommonPopupMenu();
            treeMenu.add( BaseMgmt.createMenuItem( MNe_Configure_Catalog_Backup,
				  URL_configCatBackupAction, configCatBackupAction ) );
            treeMenu.add( BaseMgmt.createMenuItem( BTe_Cat_Backup,
				  URL_catBackupAction, catBackupAction ) );
        }
        return treeMenu;
    }

    /**
     * Set true after a successful phase 1 import, import, duplicate or verify, and reset to false
     * whenever the results tab is selected and reloaded. Expire and primary leave it unchanged.
     */
    boolean refreshNeeded = true;

    /**
     * The listener for switching from panel to panel,
     * activating or inactivating the Actions as necessary.
     * Switching to the results panel starts its refreshing and reloads it;
     * switching to the search panel stops the results refreshing.
     *
     */
    private class ImageChangeListener implements ChangeListener {
	/**
	 * Also called with a null event by initializeView; then only the enable rules run and the
	 * results panel is not reloaded.
	 */
	public void stateChanged(ChangeEvent e) {
	    if (e != null) {
		if (((CommonTabbedPane)e.getSource()).getSelectedIndex()==1) {
		    resultsImages.startRefreshing();
		    resultsImages.initializeView( true );
		    refreshNeeded = false;
		}
	    }
	    // Search-side Actions need the search tab plus the panel's own check; delete, full view
	    // and refresh need the results tab. Phase 1 import needs only the search tab.
	    boolean onSearch = (pane.getSelectedIndex() == 0);
	    // If we have switched to one of the search panel tabls,
	    // be sure to tell the results panel
	    if (onSearch) resultsImages.stopRefreshing();

	    import1Action.setEnabled( onSearch );
	    importAction.setEnabled( onSearch && searchImages.canImport() );
	    duplicateAction.setEnabled( onSearch && searchImages.canDuplicate() );
            verifyAction.setEnabled( onSearch && searchImages.canVerify() );
	    expireAction.setEnabled( onSearch && searchImages.canExpire() );
	    primaryAction.setEnabled( onSearch && searchImages.canSetPrimary() );

	    deleteAction.setEnabled( !onSearch && resultsImages.canDelete() );
	    fullViewAction.setEnabled( !onSearch && resultsImages.canView() );
	    refreshAction.setEnabled( !onSearch );
	}
    }

    /**
     * Perform the Image actions.  The Action's KEY value selects
     * which operation is carried out; event handlers are created
     * the first time they are needed.
     *
     */
    private static class ImageAction extends CommonAbstractAction {
	/**
	 * The class is static, so it reaches panels, handlers and the refresh flag through this
	 * reference.
	 */
	private final ImagesMain imagesMain;
        ImageAction(ImagesMain imagesMain, String name) {
            super(name);
	    this.imagesMain = imagesMain;
        }

        ImageAction(ImagesMain imagesMain, String name, URL url) {
            super(name, new ImageIcon(url));
	    this.imagesMain = imagesMain;
        }

        public void actionPerformed(ActionEvent e) {
	    // A null or unknown KEY matches no branch and the event is ignored.
	    String ID = (String) getValue(KEY);

            if (imagesMain.ID_IMPORT_PHASE_1.equals(ID)) {
		// CREATE THE IMPORT PHASE 1 EVENT HANDLER IF NECESSARY
		if (null == imagesMain.import1EventHandler) {
		    imagesMain.import1EventHandler =
				new Import1EventHandler(imagesMain.searchImages);
		}
		// HANDLE THE EVENT
		imagesMain.import1EventHandler.actionPerformed(e);
		if (imagesMain.import1EventHandler.isSuccess()) {
		    imagesMain.refreshNeeded = true;
		}
		return;
            }
            if (imagesMain.ID_IMPORT.equals(ID)) {
		// CREATE THE IMPORT EVENT HANDLER IF NECESSARY
		if (null == imagesMain.importEventHandler) {
		    imagesMain.importEventHandler =
				new ImportEventHandler(imagesMain.searchImages);
		}
		// HANDLE THE EVENT
		imagesMain.importEventHandler.actionPerformed(e);
		if (imagesMain.importEventHandler.isSuccess()) {
		    imagesMain.refreshNeeded = true;
		}
		return;
            }
            if (imagesMain.ID_DUPLICATE.equals(ID)) {
		// CREATE THE DUPLICATE EVENT HANDLER IF NECESSARY
		if (null == imagesMain.duplicateEventHandler) {
		    imagesMain.duplicateEventHandler =
				new DuplicateEventHandler(imagesMain.searchImages);
		}
		// HANDLE THE EVENT
		imagesMain.duplicateEventHandler.actionPerformed(e);
		if (imagesMain.duplicateEventHandler.isSuccess()) {
		    imagesMain.refreshNeeded = true;
		}
		return;
            }
            if (imagesMain.ID_VERIFY.equals(ID)) {
		// CREATE THE VERIFY EVENT HANDLER IF NECESSARY
		if (null == imagesMain.verifyEventHandler) {
		    imagesMain.verifyEventHandler =
				new VerifyEventHandler(imagesMain.searchImages);
		}
		// HANDLE THE EVENT
		imagesMain.verifyEventHandler.actionPerformed(e);
		if (imagesMain.verifyEventHandler.isSuccess()) {
		    imagesMain.refreshNeeded = true;
		}
		return;
            }

            if (imagesMain.ID_EXPIRE.equals(ID)) {
                // Button order in getConfirmationDialog makes index 1 the No button. Only index 1
                // cancels; any other returned index goes ahead with the expire.
                AttentionDialog dlg = imagesMain.getConfirmationDialog(
						LB_EXPIRE_IMAGE, DG_EXPIRE_IMAGE );
		dlg.setVisible(true);
		// The selection is read after dispose, so this relies on the dialog keeping its selected
		// index.
		dlg.dispose();
		if (dlg.getSelectedButtonIndex() == 1)
		    return;

		// CREATE THE EXPIRE EVENT HANDLER IF NECESSARY
		if (null == imagesMain.expireEventHandler) {
		    imagesMain.expireEventHandler =
				new ExpireEventHandler(imagesMain.searchImages);
		}
		// HANDLE THE EVENT
		imagesMain.expireEventHandler.actionPerformed(e);
		// REFRESH THE SEARCH TABLE
		imagesMain.searchImages.updateSearchTable( e );
		return;
            }

            if (imagesMain.ID_DELETE.equals(ID)) {
		imagesMain.resultsImages.doDelete();
		return;
            }
            if (imagesMain.ID_FULLVIEW.equals(ID)) {
		imagesMain.resultsImages.doRefresh( true );
		return;
            }
            if (imagesMain.ID_REFRESH.equals(ID)) {
		imagesMain.resultsImages.initializeView( true );
		return;
            }
            if (imagesMain.ID_CONFIG_CAT_BACKUP.equals(ID)) {
		imagesMain.configCatalogBackup();
		return;
            }
            if (imagesMain.ID_CAT_BACKUP.equals(ID)) {
		imagesMain.catalogBackup();
		return;
            }
            if (imagesMain.ID_PRIMARY.equals(ID)) {
		// CREATE THE PRIMARY EVENT HANDLER IF NECESSARY
		if (null == imagesMain.primaryEventHandler) {
		    imagesMain.primaryEventHandler =
				new PrimaryEventHandler(imagesMain.searchImages);
		}
		// HANDLE THE EVENT
		imagesMain.primaryEventHandler.actionPerformed(e);
		imagesMain.searchImages.updateSearchTable( e );  // refresh the table
		return;
            }
	    if (imagesMain.ID_HELP.equals(ID)) {
		// Help follows the selected tab: 0 shows search help, anything else shows results help.
		if (imagesMain.pane.getSelectedIndex() == 0)
		    imagesMain.searchImages.showHelp();
		else
		    imagesMain.resultsImages.showHelp();
		return;
	    }
	}
    }

    /**
     * get a confirmation dialog (Yes/No).  This is used for expire
     * actions acting on one ore more rows on the search panel.
     *
     */
    public AttentionDialog getConfirmationDialog(String title, String message) {
	// Index 0 is Yes and index 1 is No; the expire branch depends on this order.
	String buttons[] = new String[2];
	buttons[0] = LocalizedConstants.BT_Yes;
	buttons[1] = LocalizedConstants.BT_No;
        AttentionDialog dialog = new AttentionDialog(Util.getFrame(this), title,
					    buttons, message);
	AttentionDialog.resizeDialog(dialog);
        return dialog;
    }

    // The dialog is created on the fly the first time it is needed
    // If there is an error, keep null as conditional for next try
    CommonDialog configNBCatBackup = null;
    NBCatalogBackupPanel catBackupPanel = null;

    /**
     * Open the configuraton dialog, reloading its contents first
     */
    private void configCatalogBackup()
    {
	// The dialog and panel are built together and kept across calls; they are rebuilt only after a
	// failed reload has cleared the dialog.
	if (configNBCatBackup == null) {
	    configNBCatBackup = new CommonDialog( Util.getFrame( this ), true );
	    catBackupPanel = new NBCatalogBackupPanel(argSup,
		configNBCatBackup, 0);
	    configNBCatBackup.setTitle( catBackupPanel.getTitle() );
	    configNBCatBackup.setContentPane( catBackupPanel );
	    configNBCatBackup.setDefaultButton( catBackupPanel.getOkButton() );
	    configNBCatBackup.pack();
	    configNBCatBackup.setLocationRelativeTo(Util.getFrame(this)); //center
	}
	// The contents are reloaded on every open, not only the first, so each opening shows freshly
	// loaded settings.
	catBackupPanel.windowActivated(
	    new ReloadWindowEvent(Util.getFrame(configNBCatBackup)) );
	// If the reload causes an error or is interrupted,
	//     set configNBCatBackup to null.
	if (catBackupPanel.isErrorOccurred() ||
	    catBackupPanel.getLoadInterrupted()) {
	    // Dropping the dialog forces a full rebuild on the next call rather than reusing a panel
	    // left in a failed or half-loaded state.
	    configNBCatBackup = null;
	} else {
	    configNBCatBackup.setVisible(true);
	}
    }

    /**
     * Run a catalog backup
     *
     * The backup is created on the fly
     */
    private void catalogBackup() {
	// A fresh backup object is made for each request; nothing is kept between runs.
	NBBackupCatalog nbBackupCatalog =
			new NBBackupCatalog(argSup, this );
	nbBackupCatalog.doBackup();
    }
}
