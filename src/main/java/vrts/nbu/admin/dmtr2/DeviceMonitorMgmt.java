package vrts.nbu.admin.dmtr2;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangeMasterServerDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.common.utilities.framework.MultiTableTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.multitask.RecurrenceEvent;
import vrts.common.utilities.multitask.RecurrenceListener;
import vrts.nbu.MOM;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.BaseDevMonDriveAction;
import vrts.nbu.admin.common.BaseInfoLoader;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.common.CrawlAction;
import vrts.nbu.admin.common.DaemonAction;
import vrts.nbu.admin.common.DevMonAutoRefresher;
import vrts.nbu.admin.common.DevMonDriveAction;
import vrts.nbu.admin.common.DevMonPreferences;
import vrts.nbu.admin.common.DevMonRefreshDefinition;
import vrts.nbu.admin.common.DeviceMonitorConstants;
import vrts.nbu.admin.common.PreferencesDialog;
import vrts.nbu.admin.common.ServerDataLoadEvent;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.ConfigurationAgent;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.DeviceMonitorInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.RequestInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * The main "Device Monitor" GUI.
 **/
public class DeviceMonitorMgmt extends CommonBaseMgmt
      implements DeviceMonitorMgmtI, DeviceMonitorMgmtConstants,
		 ActionListener, ItemListener, VMConstants, RecurrenceListener,
		 LocalizedConstants, vrts.nbu.admin.common.LocalizedConstants,
		 MMLocalizedConstants, ServerDataLoaderListener, AgentProvider {

   /* ************************************* */
   /* *** Class/static field definitions *** */
   /* ************************************* */

   /**
    * The default debugging level - lower number is less output.
    **/
   private static final int DEFAULT_DEBUG_LEVEL = 8;

   /**
    * The minimum allowed height of the request-display table.
    **/
   private static final int MIN_REQUEST_TABLE_HEIGHT = 75;

   /**
    * The minimum allowed height of the drive-display table.
    **/
   private static final int MIN_TABLE_HEIGHT = 75;


   /**
    * The warning icon.
    **/
   private static ImageIcon WARNING_ICON = null;

   /* ***************************************** */
   /* *** Instance field variable definitions *** */
   /* ***************************************** */


   /**
    * Indicates whether the drive table has been auto-adjusted.
    **/
   private boolean driveTableAutoAdjusted_ = false;

   /**
    * Indicates whether the request table has been auto-adjusted, which
    * is only performed the first time that the request-display table is
    * displayed (this is done because it is not known how many rows have
    * to be displayed until after a refresh is performed).
    **/
   private boolean requestTableAutoAdjusted_ = false;

   /**
    * The two DataDisplayer objects that display the drive and request
    * information.
    **/
   private DataDisplayer[] tables_ = new DataDisplayer[NUM_TABLES];

   /**
    * For pinging and starting the device daemon.
    **/
   private DaemonAgent daemonAgent_ = null;

   /**
    * For getting device monitor info on a node.
    **/
   private DeviceMonitorAgent deviceMonitorAgent_ = null;

   /**
    * For setting/getting configuration info for top-level panel.
    **/
   private ConfigurationAgent configurationAgent_ = null;

   /**
    * For getting the global device information.
    **/
   private HostAgent hostAgent_ = null;

   /**
    * For getting the device/media host gender.
    **/
   private HostGenderAgent hostGenderAgent_ = null;

   /**
    * The panel in which the drive-display table and it's associated toolbar
    * are added.
    **/
   private JPanel driveTablePanel_;

   /**
    * The panel in which the request-display table and it's associated toolbar
    * are added.
    **/
   private JPanel requestTablePanel_;

   /**
    * The splitter holding the drive-display and request-display panels.
    **/
   private CommonSplitterPane topBottomSplitter_;

   /**
    * The request actions (pending action, deny/resubmit, assign).
    **/
   private PendingAction pendingAction_;
   /**
    * requestAction_ handles deny and resubmit, and assignAction_ handles assign. They are separate
    * instances, so each can be enabled on its own.
    */
   private RequestAction requestAction_;
   private RequestAction assignAction_;

   /**
    * View the drive allocation summary.
    **/
   private DeviceAllocationSumAction daSummaryAction_;

   /**
    * The (change-drive-comment, reset/up/down one-or-more drives) actions.
    **/
   private DevMonDriveAction multDrivesAction_;
   /**
    * singleDriveAction_ also serves as the drive-details action; see getDriveDetailsAction().
    */
   private DevMonDriveAction singleDriveAction_;
   private SharedDriveAction sharedDriveAction_;

   /**
    * Analyze the configuration for possible problems.
    **/
   private CrawlAction crawlAction_;

   /**
    * Stop,start,restart the media manager device daemon.
    **/
   private DaemonAction daemonAction_;

   /**
    * Allow the user to choose which drive host to display.
    **/
   private ChangeMasterServerDialog changeHostDialog_ = null;

   /**
    * Shown while the device daemon is being started.
    **/
   private CommonDialog startingDaemonDlg_ = null;

   /**
    * The preferences dialogs.
    **/
   private PreferencesDialog preferencesDialog_;

   /**
    * The tool bar for the drive-display table.
    **/
   private JPanel driveToolbar_;

   /**
    * The panel holding the drive-display table tool bar.
    **/
   private JPanel driveToolbarContainer_;

   /**
    * Panel for selecting the host.
    **/
   private HostPanel hostPanel_;

   /**
    * The tool bar for the request-display table.
    **/
   private JPanel requestToolbar_;

   /**
    * The panel holding the request-display table tool bar.
    **/
   private JPanel requestToolbarContainer_;

   /**
    * The popup menu for the drive-display table.
    **/
   private CommonPopupMenu drivePopupMenu_;

   /**
    * The popup menu for the request-display table.
    **/
   private CommonPopupMenu requestPopupMenu_;


   /**
    * Indicates whether or not the GUI is activated or not.
    **/
   private boolean activated_ = false;

   /**
    * For automatic refreshing.
    **/
   private DevMonAutoRefresher autoRefresher_;

   /**
    * The animation displayed when automatic refresh is occurring.
    **/
   private CommonAnimateImageButton animationImage_;

   /* ********************************************** */
   /* *** Unsynchronized instance field variables. *** */
   /* ********************************************* */

   /**
    * Runs the device daemon.
    **/
   private BackgroundDaemonStarter backgroundDaemonStarter_ = null;

   /**
    * Used to sort the hosts/device hosts.
    **/
   private VectorSorter devHostSorter_ = null;

   /**
    * The list of all possible device hosts.
    **/
   private Vector deviceHostList_ = null;

   /**
    * Updates the GUI.
    **/
   private DisplayUpdater displayRefresher_ = null;

   /**
    * Indicates whether or not the GlobalInfo object has been retrieved.
    **/
   private boolean globalInfoRetrieved_ = false;

   /**
    * Updates the drive-display and request-display tables.
    **/
   private DisplayUpdater guiUpdater_ = null;

   /**
    * For getting base information (progress dialog not shown).
    **/
   private BaseInfoLoader infoLoaderDialogNoListener_ = null;

   /**
    * For getting base information (progress dialog shown).
    **/
   private BaseInfoLoader infoLoaderDialogWithListener_ = null;


   /**
    * Whether or nor the data loading was interrupted.
    **/
   private boolean interrupted_ = false;

   /**
    * The divider location of the last time the split-pane was
    * auto-adjusted or the user moved it.
    **/
   private int lastDividerLocation_ = -1;

   /**
    * Indicates whether or not an error occurred while loading data.
    **/
   private boolean loadError_ = false;

   /**
    * This is set to true when the main server is a BackupExec
    * machine (default value is false).
    **/
   private boolean mainServerIsBackupExec_ = false;

   /**
    * Displays the status information.
    **/
   private CommonLabel statusLabel_ = null;

   /**
    * Updates the status label.
    **/
   private DisplayUpdater statusLabelUpdater_ = null;

   /**
    * Indicates whether or not the current device host has the drive
    * sharing license (set by the license check worker).
    **/
   private Boolean multihosted_drive_ = null;

   /**
    * Result of the license check: true if the current device host has
    * the drive sharing license and the check was not interrupted.
    **/
   private boolean view_multihosted_drive_selected_ = false;

   /**
    * ID strings for the two DataDisplayer objects.
    **/
   public static final String DRIVE_DISPLAY   = "drive-display";
   /**
    * These names decide which slot and panel addDataDisplayer() uses, so displayers must be
    * created with exactly these names.
    */
   public static final String REQUEST_DISPLAY = "request-display";

   /**
    * The application title.
    **/
   private static final String APPLICATION_TITLE = LocalizedConstants.DG_Device_Monitor_NetBackup;

   /**
    * The two AbstractTableTransferable objects.
    **/
   private AbstractTableTransferable[] transferables = null;

   /**
    * The MultiTableTransferable object associated with this GUI.
    **/
   private MultiTableTransferable multiTableTransferable = null;

   /* ************************************** */
   /* Class constructor and method overrides */
   /* ************************************** */

   public DeviceMonitorMgmt (UIArgumentSupplier argSupplier,
			     UIObject uiObject) {
      super(argSupplier, uiObject);

      debugHeader_ = "DMTR2.DeviceMonitorMgmt-> ";

      // Created before the drive actions because they take the refresher. Auto-refresh defaults to
      // every 60 × 1000 = 60000 ms and starts disabled; activate() applies the saved preference.
      autoRefresher_ = new DevMonAutoRefresher(
					 argSupplier
					,this
					,60*1000L   // 1 minute - default
					,false      // off by default
			       );
      // hostPanel_ does not exist yet, so this resolves to the main server name.
      autoRefresher_.setAutoRefreshStatus(getCurrentDeviceHost());

      pendingAction_    = new PendingAction(this);
      daSummaryAction_  = new DeviceAllocationSumAction(argSupplier, this);
      requestAction_    = new RequestAction(this);
      assignAction_     = new RequestAction(this);
      multDrivesAction_ = new DevMonDriveAction(argSupplier, this, autoRefresher_);
      singleDriveAction_= new DevMonDriveAction(argSupplier, this, autoRefresher_);
      sharedDriveAction_= new SharedDriveAction(argSupplier, this);
      // daemonAction_ is built with getDaemonAgent(), so the agent exists from construction on.
      // The background starter thread later reuses that same instance.
      daemonAction_     = new DaemonAction(
				      argSupplier
				     ,this
				     ,getDaemonAgent()
			      );
      // argumentSupplier_ is set by the superclass constructor, so it is usable here.
      crawlAction_      = new CrawlAction(
				      this
				     ,getConfigurationAgent()
				     ,argumentSupplier_
			       );

      /*
       * Handle action events.
       */
      daSummaryAction_.addActionListener(this);


      requestAction_.addActionListener(this);
      assignAction_.addActionListener(this);
      multDrivesAction_.addActionListener(this);
      singleDriveAction_.addActionListener(this);
      sharedDriveAction_.addActionListener(this);
      daemonAction_.addActionListener(this);

      /*
       * Create the main panel.
       */
      mainPanel_ = new JPanel(new BorderLayout());

      /*
       * Create the two panels for holding the drive-display
       * and request-display tables & their toolbars.
       */
      driveTablePanel_   = new JPanel(new BorderLayout());
      requestTablePanel_ = new JPanel(new BorderLayout());

      /*
       * Create the splitter pane; the two panels are put into it
       * when their data displayers are added.
       */
      try {
	 topBottomSplitter_ = CommonSplitterPane.getInstance(1, false);
	 topBottomSplitter_.setOneTouchExpandable(false); // no up/down arrows
      } catch (Exception e) {
	 e.printStackTrace(Debug.out);
      }

      /*
       * Create the host panel (change host button in top-left corner).
       */
      createHostPanel();
      mainPanel_.add("North", hostPanel_);

      /*
       * Create the splitter pane (with the two panels).
       */
      mainPanel_.add("Center", topBottomSplitter_);

      /*
       * Create the status panel.
       */
      mainPanel_.add("South", createStatusPanel());

      /*
       * Create the menu items, then the tool bar.
       */
      createMenuBar();
      // Must follow createMenuBar() and precede any setAutomaticRefresh() call, because it creates
      // animationImage_.
      createToolBar();

      // The popup menus are created after the actions because menu items are looked up by command
      // through getActionObject().
      drivePopupMenu_   = createDrivePopupMenu();
      requestPopupMenu_ = createRequestPopupMenu();

      /*
       * Set the daSummaryAction_ to only be enabled if the
       * current device host has the drive sharing license.
       */
      boolean hasLicense = false;
      boolean doLoad = true;

      /*
       * If the external media type cache has already been loaded,
       * the license can be checked without loading anything.
       */
      if ( OVMedia.isExternalTypesLoaded(getCurrentDeviceHost()) == true ) {
	 if ( OVMedia.getExternalTypes(getCurrentDeviceHost()).isCacheLoaded() == true ) {
             hasLicense = OVMedia.hasDriveSharingLicense(getCurrentDeviceHost());
	    doLoad = false;
	 }
      }

      /*
       * Load the external media type information.
       */
      if ( doLoad == true ) {
      	    LoadInProgressMessage dlg = new LoadInProgressMessage(
						argumentSupplier_.getFrame()
					       ,true  // modal
					       ,true  // show load message
				     );

	 LicenseCheckWorker worker = new LicenseCheckWorker();
	 // The license check runs in LicenseCheckWorker under a progress dialog. The worker's
	 // finished() or interrupted() leaves the result in view_multihosted_drive_selected_, which is
	 // read once startLoad() returns. An interrupted check leaves it false, so the summary action
	 // stays disabled.
	 dlg.startLoad(getCurrentDeviceHost(), new Boolean("true"), worker);
	 dlg.dispose();
 	dlg = null;

	/*
	 * The worker stores the result of the license check.
	 */
	hasLicense = view_multihosted_drive_selected_;
      } /* endif */

     if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) == true ) {
	 debugPrint("<init>: has drive sharing license = " + hasLicense);
     } /* endif */

      // The drive-allocation summary is enabled only when the current device host has the drive
      // sharing license. Nothing shown here re-evaluates it when the host changes.
      daSummaryAction_.setEnabled(hasLicense);
   } // Constructor

   /**
    * Action for the toolbar & popup menu buttons.
    **/
   public void actionPerformed (ActionEvent e) {
      final boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

      Object o = e.getSource();

      if ( doDebug == true ) {
	 debugPrint("actionPerformed(): e = " + e);
      } /* endif */

      /*
       * Refresh the status on every host when an up/down action was
       * applied to the multihosted drive whose details are displayed.
       */
      boolean refreshAllHosts = false;

      // Only events from the drive actions and the request actions are handled here. Every other
      // source goes to the superclass and returns before the refresh below.
      if ( (o instanceof BaseDevMonDriveAction) || (o instanceof RequestAction) ) {

	 /*
	  * Look in the selected drive list for the drive which
	  * is currently being displayed and see if it's multihosted.
	  */
	 DriveStatusInfo[] driveInfos = getSelectedDriveStatusInfo();

	 if ( (driveInfos != null) && (driveInfos.length > 0) ) {
	    String displayedDriveName = getDriveDetailsAction().getDisplayedDriveName();

	    if ( doDebug == true ) {
	       debugPrint("actionPerformed(): displayedDriveName = " + displayedDriveName);
	    } /* endif */

	    String ac = e.getActionCommand();

	    for ( int i = 0; i < driveInfos.length; i++ ) {
	       DriveStatusInfo dsi = driveInfos[i];

	       if ( dsi != null ) {
		  String selectedDriveName = dsi.getDriveName();

		  if ( doDebug == true ) {
		     debugPrint("actionPerformed(): selected drive = " + selectedDriveName
			+ ", is shared = " + dsi.isMultihosted() + ", action command = " + ac);
		  } /* endif */

		  if ( dsi.isMultihosted() == true ) {
		     if ( selectedDriveName.equals(displayedDriveName) == true ) {
			// The status on every host is refreshed only for an up or down command on a
			// multihosted selected drive that is also the drive whose details are shown. Reset and
			// comment commands never set it. Once a match is found the loop stops, so the flag can
			// only go from false to true.
			refreshAllHosts = (ac.equals("avr-up-drive") ||
			      ac.equals("opr-up-drive") ||
			      ac.equals("down-drive") ||
			      ac.equals("avr-up-each-drive-instance")   ||
			      ac.equals("down-each-drive-instance")   );

			/*
			 * If we should refresh all, we are done here.
			 */
			if (refreshAllHosts == true) {
			   break;
			} /* endif */
		     } // if match dupCheck
		  } // if selected drive is multi-hosted
	       } /* endif: dsi is valid */
	    } // for
	 } // if: there are any drives selected
      } /* endif: event came from one of the Drives/Requests menu items */
      else {
	 super.actionPerformed(e);
	 return;
      } /* endif: event is not for Drives or Requests menu items */

      if ( doDebug == true ) {
	 debugPrint("actionPerformed(): refreshStatusOnEveryHost = " + refreshAllHosts);
      } /* endif */

      // No daemon start and no drive-data refresh. refreshAllHosts only decides whether every host
      // of a multihosted drive is polled for the details view.
      refreshDisplay(null, false, false, false, refreshAllHosts);
   } // actionPerformed

  /**
   * Get the device host this GUI is displaying data for.
   *
   * @return the device host this GUI is displaying data for.
   **/
  public String getCurrentDeviceHost() {
     /*
      * The constructor calls this before the host panel exists.
      */
     if ( hostPanel_ == null ) {
	// The constructor reaches this before createHostPanel() has run, so the main server name is
	// returned until the panel exists.
	return argumentSupplier_.getServerName();
     } /* endif */

     return hostPanel_.getHostname();
  } // getCurrentDeviceHost

  /**
   * Clear the selections in the drive/request tables.
   **/
  public synchronized void deadNodeSelected() {
      // Both displayers must already have been installed through addDataDisplayer(); otherwise the
      // slots are null.
      tables_[DRIVE_DISPLAY_INT].clearSelection();
      tables_[REQUEST_DISPLAY_INT].clearSelection();
  } // deadNodeSelected

  /**
   * Forces a refresh of the drive information (i.e.  query VM for the
   * drive information).
   *
   * @param selectionBitSet the previous selection bit set from previous call
   * to <code>refreshDisplay()</code>.
   * @param refreshTables - whether or not to recreate the drive/robot
   * tables (only default bit set is used when this occurs).
   **/
  public void refreshDisplay(BitSet selectionBitSet, boolean refreshTables) {
      // Allows the daemon start prompt but does not refresh the drive data.
      refreshDisplay(selectionBitSet, refreshTables, true, false);
  } // refreshDisplay

  // Get a reference to the base info loader in order to reuse it
  private BaseInfoLoader getBaseInfoLoader(boolean blueBarVisiblity) {
          // loader that notifies this object when loading is finished
          if(blueBarVisiblity)
          {
              // Each loader is created once and reused. This one notifies loadFinished(); the
              // other has no listener and is used by getBaseInfo().
              if (infoLoaderDialogWithListener_ == null) {
               infoLoaderDialogWithListener_ = new BaseInfoLoader(
                                                       argumentSupplier_,
                                                       argumentSupplier_.getFrame(),
                                                       this,
                                                       this,
                                                       APPLICATION_TITLE);
              }
              return infoLoaderDialogWithListener_;
           }
           else 
           {// loader without a listener
               if (infoLoaderDialogNoListener_ == null) {
                  infoLoaderDialogNoListener_ = new BaseInfoLoader(
                                                       argumentSupplier_,
                                                       argumentSupplier_.getFrame(),
                                                       (ServerDataLoaderListener)null,
                                                       this,
                                                       APPLICATION_TITLE); 
              }
              return infoLoaderDialogNoListener_;
           }   
  } // getBaseInfoLoader


  /**
   * Forces a refresh of the drive information (i.e.  query VM for the
   * drive information).
   *
   * @param selectionBitSet the previous selection bit set from previous call
   * to <code>refreshDisplay()</code>.
   * @param refreshTables - whether or not to recreate the drive/robot
   * tables (only default bit set is used when this occurs).
   * @param allowDaemonStart - whether or _NOT_ to start the media manager
   * device daemon.
   * @param refreshDriveData - true indicates that the drive data should be
   * refreshed to reflect the recently made changes to the common data server.
   **/
  public void refreshDisplay(BitSet selectionBitSet, boolean refreshTables,
			     boolean allowDaemonStart, boolean refreshDriveData) {
      // refreshDriveData also decides whether the status on every host of a multihosted drive is
      // refreshed.
      refreshDisplay(selectionBitSet, refreshTables, allowDaemonStart,
		     refreshDriveData, refreshDriveData);
  } // refreshDisplay

  /**
   * Forces a refresh of the drive information (i.e.  query VM for the
   * drive information).
   *
   * @param selectionBitSet the previous selection bit set from previous call
   * to <code>refreshDisplay()</code>.
   * @param refreshTables - whether or not to recreate the drive/robot
   * tables (only default bit set is used when this occurs).
   * @param allowDaemonStart - whether or _NOT_ to start the media manager
   * device daemon.
   * @param refreshDriveData - true indicates that the drive data should be
   * refreshed to reflect the recently made changes to the common data server.
   * @param refreshStatusOnEveryHost - whether or not to refresh the drive
   * status on every host of a multihosted drive.
   **/
  public void refreshDisplay(BitSet selectionBitSet, boolean refreshTables,
			     boolean allowDaemonStart, boolean refreshDriveData,
			     boolean refreshStatusOnEveryHost) {
      final boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
      final String devHost  = getCurrentDeviceHost();

      if ( doDebug == true ) {
	 debugPrint("refreshDisplay(BitSet,"
	      + refreshTables + "," + allowDaemonStart + ","
	      + refreshDriveData + "," + refreshStatusOnEveryHost
	      + "): refreshing (devHost = " + devHost + ")...");
      } /* endif */

      // The loader behind loadData() has this object as its listener, so loadFinished() fills the
      // drive and request tables. This method only updates the drive details and reports errors.
      // The cache is used, no progress dialog is shown, and only the blue progress bar appears.
      ServerPacket packet = loadData(
			    "device_monitor_info"
			   ,devHost
			   ,true   // use cache ?
			   ,false  // show progress dialog ?
			   ,true   // show progress blue bar ?
			 );

      /*
       * If the loading was interrupted, don't do anything.
       */
      if ( interrupted_ == true ) {
	 return;
      } /* endif */

      /*
       * Was an error returned ?
       */
      if ( (packet != null) && ((packet.getException() != null) ||
	    (packet.getStatusCode() != 0))    ) {

	 /*
	  * If the ltid daemon is not active (and starting it is allowed),
	  * ask the user whether to start it instead of showing the error.
	  */
	 if ( (allowDaemonStart == true) && (packet.getException() == null) &&
	      (packet.getStatusCode() == 7) ) {

	    if ( queryStartDaemon() == true ) {
	       startDaemon(true, refreshDriveData);
	    } /* endif */
	 } else {
	    displayMMErrorMessage(packet);
	    updateDriveDetails((DeviceMonitorInfo)null, false, false);
	 } /* endif */
      } else if ( packet == null ) {
	 updateDriveDetails((DeviceMonitorInfo)null, false, false);
      } else {
	 try {
	    // A successful packet is expected to carry the DeviceMonitorInfo as its first object. A
	    // wrong type or an empty array is only logged.
	    updateDriveDetails(
		(DeviceMonitorInfo)packet.getObjects()[0]
	       ,refreshDriveData
	       ,refreshStatusOnEveryHost);
	 } catch (Exception e) {
	    errorPrint("refreshDisplay(): ERROR - exception getting DeviceMonitorInfo object; packet: " + packet);
	    e.printStackTrace(Debug.out);
	 } /* endtry/catch: probably a cast exception */
      } // if not error
   } // refreshDisplay

   protected ServerPacket loadData(String clientID, String host,
				   boolean useCache, boolean showDialog,
				   boolean blueBar)
   {
      // Both flags are reset before the load so a result from a previous call cannot leak into
      // this one. Both are then copied from the loader after the call.
      loadError_ = false;
      interrupted_ = false;
      ServerDataLoader infoLoad = getBaseInfoLoader(true);

      ServerPacket packet = infoLoad.getServerDataPacket(
				      clientID
				     ,host
				     ,useCache
				     ,showDialog
				     ,blueBar
			      );

      interrupted_ = infoLoad.isLoadInterrupted();
      loadError_ = infoLoad.getErrorOccurred();
      return packet;
   } // loadData

   /**
    * Invoked when the loading of data in the AWT thread is complete,
    * either normally or because of an error or a user interrupt.
    *
    * @param event object containing the server request, interrupt status,
    * error flag, etc.
    **/
   public void loadFinished(ServerDataLoadEvent event) {
      final boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
      
      if ( doDebug == true ) {
         debugPrint("loadFinished(): event: " + event);
      } /* endif */
      
      BaseInfoLoader infoLoader = (BaseInfoLoader)event.getSource();

      // An interrupted load returns before the tables or the cursor are touched.
      if ( infoLoader.isLoadInterrupted() == true ) {
	 return;
      } /* endif */

      String clientID = infoLoader.getType();
      ServerPacket packet = infoLoader.getServerPacket();

      if (infoLoader.getDialog() == null) {
	 getFrame();
      } /* endif */

      /*
       * Did we load the device monitor data ?
       */
      if ( clientID.equals("device_monitor_info") == true ) {
	 DeviceMonitorInfo dmi = null;

	 if ( doDebug == true ) {
	    debugPrint("loadFinished(): dev host = " + getCurrentDeviceHost()
		+ ", packet = " + packet);
	 } /* endif */

	 if ( packet == null ) {
	    errorPrint("loadFinished(): ERROR - packet is null");
	 } else {
	    setStatusLabel(packet);
	    // On a load error dmi stays null, and updateTable(null) empties both tables and hides the
	    // request table.
	    if ( infoLoader.getErrorOccurred() == false )  {
	       try {
		  dmi = (DeviceMonitorInfo)infoLoader.getLoadedBaseInfoObject();
	       } catch (ClassCastException e) {
		  errorPrint("loadFinished(): ERROR - loader returned wrong object type: " + infoLoader.getLoadedBaseInfoObject());
		  e.printStackTrace(Debug.out);
	       } /* end try/catch: cast does not work */
	    } /* endif: load had no error */
	 } /* endif: packet != null */

	 // Runs even when the packet is null, so a failed load always clears the previous rows.
	 updateTable(dmi);

	 /*
	  * Restore the cursor, but do not check first since the
	  * cursor has changed.
	  */
	 setWaitCursor(false);
      } /* endif: client ID is DeviceMonitor */
   } // loadFinished


   /**
    * Updates the displayed drive details (for the currently selected drive
    * in the drive table).
    *
    * @param dmi the DeviceMonitorInfo object to display.
    * @param refreshDriveData whether or not the drive data has been refreshed
    * (used to determine whether or not to reselect the newly created
    * drive-status wrapper object in the drive table control).
    * @see #updateDriveDetails(DeviceMonitorInfo,boolean,boolean)
    **/
   private void updateDriveDetails(DeviceMonitorInfo dmi,
				   boolean refreshDriveData) {
      updateDriveDetails(dmi, refreshDriveData, refreshDriveData);
   } // updateDriveDetails

   /**
    * Updates the displayed drive details (for the currently selected drive
    * in the drive table).
    *
    * @param devMonInfo the DeviceMonitorInfo object to display.
    * @param refreshDriveData whether or not the drive data has been refreshed
    * (used to determine whether or not to reselect the newly created
    * drive-status wrapper object in the drive table control).
    * @param refreshStatusOnEveryHost whether or not to force POLLING of the
    * VMD on every host registered on the drive table (if the currently
    * selected drive is multihosted).
    * @see #updateDriveDetails(DeviceMonitorInfo,boolean)
    **/
   private void updateDriveDetails(DeviceMonitorInfo devMonInfo,
				   boolean refreshDriveData,
				   boolean refreshStatusOnEveryHost) {
      getDriveDetailsAction().updateDriveDetails(devMonInfo, refreshDriveData,
					refreshStatusOnEveryHost);
   } // updateDriveDetails

   /**
    * Displays a single DeviceMonitorInfo object.
    *
    * @param devMonInfo the DeviceMonitorInfo object to display.
    * @param refreshDriveData - true if the drive data has been recently
    * refreshed; this will then cause the re-selection of any drive which
    * was selected before the refresh (to look at details), else false.
    * @see #updateGUILater
    **/
   private void updateGUI(DeviceMonitorInfo devMonInfo,
			  boolean refreshDriveData) {
      updateDriveDetails(devMonInfo, refreshDriveData);
      updateTable(devMonInfo);
   } // updateGUI

   /**
    * Set the new rows/objects to display into the drive/request tables (does not
    * cause them to become visible if they are already visible).
    *
    * @param devMonInfo the DeviceMonitorInfo object holding the drive status
    * and request information, or null.
    **/
   private void updateTable(DeviceMonitorInfo devMonInfo) {
      // Both displayers must already be installed. A null devMonInfo leaves both arrays null,
      // which empties both tables and hides the request table.
      Object[] driveStatusArr = null;
      Object[] requestInfoArr = null;

      if ( devMonInfo != null ) {
	 driveStatusArr = devMonInfo.getDriveStatus();
	 requestInfoArr = devMonInfo.getRequests();
      } /* endif */

      DataDisplayer driveDisplayer = tables_[DRIVE_DISPLAY_INT];

      driveDisplayer.setObjects(driveStatusArr);
      // Widgets are reset after setObjects(), because replacing the rows can change whether
      // anything is still selected.
      resetDriveMenuAndToolbarWidgets(driveDisplayer.isObjectSelected());

      /*
       * Auto adjust the table only the first time that it's displayed
       * (prevents a formerly larger column width from squeezing out
       * the other columns after adjusting the column width to fit the
       * new text & columns).
       */
      if ( (driveTableAutoAdjusted_ == false) &&
	    (driveStatusArr != null) && (driveStatusArr.length > 0) ) {
	 ((DataDisplayerTable)driveDisplayer).autoAdjust();
	 driveTableAutoAdjusted_ = true;
      } /* endif */

      DataDisplayer requestDisplayer = tables_[REQUEST_DISPLAY_INT];

      requestDisplayer.setObjects(requestInfoArr);
      resetRequestMenuAndToolbarWidgets(requestDisplayer.isObjectSelected());

      /*
       * Show or hide the request table display.
       */
      boolean displayRequestTable = (requestInfoArr != null) &&
				    (requestInfoArr.length > 0);

      setRequestTableVisible(displayRequestTable);

      /* *** Auto adjust only the first time it's shown (see comment above) *** */
      if ( (requestTableAutoAdjusted_ == false) && (displayRequestTable == true) ) {
	 ((DataDisplayerTable)requestDisplayer).autoAdjust();
	 requestTableAutoAdjusted_ = true;
      } /* endif */
   } // updateTable

   /**
    * Make the vertical split-pane (drive-display + request-display tables)
    * display or remove the request-display (bottom) part.  If the bottom
    * part is already in the requested state, then nothing is done.
    *
    * @param showTable whether or not to show the request-display table.
    **/
   private void setRequestTableVisible(boolean showTable) {
      final boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

      // True when the current state differs from the requested one. The bottom component is the
      // request panel exactly when the table is shown. Nothing is done when the state already
      // matches.
      boolean updateSplitter =
	 (topBottomSplitter_.getBottomComponent() ==
					requestTablePanel_) != showTable;

      if ( updateSplitter == false ) {
	 return;
      } /* endif */

      if ( doDebug == true ) {
	 debugPrint("setRequestTableVisible(" + showTable
	    + "): max divider location = "
	    + topBottomSplitter_.getMaximumDividerLocation());
      } /* endif */

      if ( showTable == true ) {
	 if ( doDebug == true ) {
	    debugPrint("setRequestTableVisible(true): lastDividerLocation_ = " + lastDividerLocation_);
	 } /* endif */

	 /* *** Call setBottomComponent() first then setDividerLocation() *** */
	 topBottomSplitter_.setBottomComponent(requestTablePanel_);
	 topBottomSplitter_.setDividerLocation(lastDividerLocation_);
      } /* endif */

      if ( doDebug == true ) {
	 debugPrint("setRequestTableVisible(" + showTable
	    + "): current divider location = "
	    + topBottomSplitter_.getDividerLocation());
      } /* endif */

      if ( showTable == false ) {
	 // The divider position is saved before the panel is removed, so showing the table again puts
	 // the divider back where it was.
	 lastDividerLocation_ = topBottomSplitter_.getDividerLocation();
	 topBottomSplitter_.remove(requestTablePanel_);

	 if ( doDebug == true ) {
	    debugPrint("setRequestTableVisible(" + showTable
	       + "): lastDividerLocation_ = " + lastDividerLocation_);
	 } /* endif */
      } /* endif */
   } // setRequestTableVisible

   /**
    * Shows the on-line help topic; the help set is chosen based on
    * MOM.isBS().
    **/
   public void showHelp () {
      setWaitCursor(true);

      // The help index depends only on MOM.isBS().
      int which = 2;

      if ( MOM.isBS() == true ) {
	 which = 0;
      } /* endif */

      Util.showHelpTopic(which, "DMMainHelp", true);
      setWaitCursor(false);
   } // showHelp


   /**
    * Shows the preferences dialog, creating it if necessary.
    **/
   public void showPreferencesDialog() {
      debugPrint("show Options dialog ");
      setWaitCursor(true);

      if ( preferencesDialog_ == null ) {
	 preferencesDialog_ =
		 new PreferencesDialog(getFrame(), this);
	 preferencesDialog_.setTitle(LocalizedConstants.DG_Options);
      } /* endif */

      // The dialog is re-initialized with the current recurrence system and animation on every
      // showing.
      preferencesDialog_.initialize(
			 autoRefresher_.getRecurrenceSystem()
			,animationImage_
		 );

      setWaitCursor(false);
      preferencesDialog_.setVisible(true);

      /*
       * Save the changes in permanent store.
       */
      DevMonPreferences.getInstance().setAutoRefreshEnabled(autoRefresher_.isRunning());
   } // showPreferencesDialog


   /**
    * Set the DataDisplayer for the drive-display or request-display table
    * (i.e. set up the drive/request menu & tool bar item listeners & such).
    *
    * @param displayer - the DataDisplayer to install; it's name determines
    * where it is placed.
    **/
   public void addDataDisplayer(DataDisplayer displayer) {
      String id = displayer.getDataDisplayerName();
      int which = 0;

      // The displayer name picks the slot. Any other name is logged and ignored, leaving the slot
      // empty.
      if ( id.equals(DRIVE_DISPLAY) == true ) {
	 which = DRIVE_DISPLAY_INT;
      } else if ( id.equals(REQUEST_DISPLAY) == true ) {
	 which = REQUEST_DISPLAY_INT;
      } else {
	 errorPrint("addDataDisplayer(): ERROR - unknown dataDisplayerName");
	 return;
      } /* endif */

      tables_[which] = displayer;

      JPanel panel = getPanel(which);

      panel.add("Center", displayer.getDisplayPanel());
      panel.add("West", createToolBar(which));

      // Only the height is forced to the minimum; the width stays whatever the panel computes.
      Dimension dim = panel.getMinimumSize();

      if ( which == 0 ) {
	 dim.height = MIN_TABLE_HEIGHT;
      } else {
	 dim.height = MIN_REQUEST_TABLE_HEIGHT;
      } /* endif */

      panel.setMinimumSize(dim);

      /*
       * Attach the popup menu for this table.
       */
      displayer.addPopup(getPopupMenu(which));

      /*
       * Add the data displayer to receive itemStateChanged() calls
       * indicating which drive(s), if any, have been selected.
       */
      assignAction_.addDataDisplayer(displayer);

      if ( which == 0 ) {
	 /*
	  * Put the drive panel at the top of the splitter.
	  */
	 topBottomSplitter_.setTopComponent(panel);

	 multDrivesAction_.addDataDisplayer(displayer);
	 singleDriveAction_.addDataDisplayer(displayer);
	 sharedDriveAction_.addDataDisplayer(displayer);
	 crawlAction_.addDataDisplayer(displayer);
	 daSummaryAction_.addDataDisplayer(displayer);
      } else {
	 /*
	  * Put the request panel at the bottom of the splitter.
	  */
	 topBottomSplitter_.setBottomComponent(panel);

	 requestAction_.addDataDisplayer(displayer);
	 pendingAction_.addDataDisplayer(displayer);
      } /* endif */
   } // addDataDisplayer

   /**
    * Get the popup menu for the given table.
    *
    * @param which 0 for the drive table, 1 for the request table.
    *
    * @return the CommonPopupMenu object associated with which.
    **/
   private CommonPopupMenu getPopupMenu (int which) {
      if ( which == 0 ) {
	 return drivePopupMenu_;
      } else if ( which == 1 ) {
	 return requestPopupMenu_;
      } else {
	 return null;
      } /* endif */
   } // getPopupMenu

   /**
    * Gets the panel containing the table.
    *
    * @param which 0 for the drive table, 1 for the request table.
    *
    * @return the JPanel object containing the table.
    **/
   private JPanel getPanel (int which) {
      if ( which == 0 ) {
	 return driveTablePanel_;
      } else if ( which == 1 ) {
	 return requestTablePanel_;
      } else {
	 return null;
      } /* endif */
   } // getPanel

   /**
    * Gets the toolbar for the table which.
    *
    * @param which 0 for the drive table, 1 for the request table.
    *
    * @return the JPanel object containing the toolbar for table which.
    **/
   private JPanel createToolBar (int which) {
      if ( which == 0 ) {
	 return createDriveToolBar();
      } else if ( which == 1 ) {
	 return createRequestToolBar();
      } else {
	 return null;
      } /* endif */
   } // createToolBar

   /**
    * Get the global information object.
    *
    * @return the GlobalInfo object.
    **/
   public GlobalInfo getGlobalInfo () {
      return getGlobalInfo(false);
   } // getGlobalInfo


  /**
   * Gets the GlobalInfo object from the common data server.
   *
   * @param refreshData if true always load the information through the
   * info loader, otherwise use a direct query once it has been retrieved.
   * @return the GlobalInfo object of null, if the the user
   * cancelled, or an error occurred.  If the main server is a
   * BackupExec server then this method always returns null
   * (without displaying any message).
   **/
  public GlobalInfo getGlobalInfo(boolean refreshData) {
      return getGlobalInfo(null, refreshData);
  } // getGlobalInfo


  /**
   * Gets the GlobalInfo object from the common data server.
   *
   * @param primaryOwner the parent window to use as the owner of any
   * modal dialogs that must be displayed (if null, the application frame is used).
   * @param refreshData if true always load the information through the
   * info loader, otherwise use a direct query once it has been retrieved.
   * @return the GlobalInfo object of null, if the the user
   * cancelled, or an error occurred.  If the main server is a
   * BackupExec server then this method always returns null
   * (without displaying any message).
   **/
  public GlobalInfo getGlobalInfo(Window primaryOwner, boolean refreshData) {
     /*
      * This method is called a lot, so don't call the agent if this
      * is known to be a BackupExec machine.
      */
     if ( mainServerIsBackupExec_ == true ) {
	return null;
     } /* endif */

     // The global device info is not host specific, hence the null host.
     return (GlobalInfo)getBaseInfo(primaryOwner,
				    "global_device_info",
				    null  // hostname
				    , refreshData);
  } // getGlobalInfo


  /**
   * The AgentProvider interface method for allowing inheriting dialogs
   * to retrieve configuration data.
   *
   * @return an object implementing the AgentProvider interface to allow
   * easy access to agent calls.
   **/
  public AgentProvider getAgentProvider() {
      return this;
  } // getAgentProvider

  // ***************************************************
  // *** AgentProvider interface method definitions  ***
  // ***************************************************

   /**
    * Get the localized application dialog title.
    *
    * @return the localized application dialog title.
    **/
   public String getDialogTitle () {
	  return APPLICATION_TITLE;
   } // getDialogTitle

   /**
    * Get the DriveStatusInfo objects of the drives selected in the
    * drive table.
    *
    * @return the selected DriveStatusInfo objects, or null if nothing
    * is selected.
    **/
   public DriveStatusInfo[] getSelectedDriveStatusInfo() {
      DriveStatusInfo[] driveInfos = null;
      // tables_[DRIVE_DISPLAY_INT] must be installed. Every selected row is cast to
      // DriveInfoTableRowWrapper. With nothing selected, null is returned, not an empty array.
      Object[] selected = tables_[DRIVE_DISPLAY_INT].getSelectedObjects();

      if ( (selected != null) && (selected.length > 0) ) {
	 driveInfos = new DriveStatusInfo[selected.length];

	 for ( int i = 0; i < driveInfos.length; i++ ) {
	    driveInfos[i] = ((DriveInfoTableRowWrapper)selected[i]).getDriveStatusInfo();
	 } /* endfor */

	 if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) == true ) {
	    debugPrint("getSelectedDriveStatusInfo(): #selected = " + selected.length
	       + ", 1st selected object = " + driveInfos[0]);
	 } /* endif */

	 return driveInfos;
      } /* endif */

      if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) == true ) {
	 debugPrint("getSelectedDriveStatusInfo(): nothing selected");
      } /* endif */

      return driveInfos;
   } // getSelectedDriveStatusInfo

   /**
    * Get the objects selected in the drive table.
    **/
   public Object[] getSelectedObjects() {
      DataDisplayer driveDisplayer = tables_[DRIVE_DISPLAY_INT];

      // Safe to call before the drive displayer is installed; null is returned then.
      if ( driveDisplayer == null ) {
	 return null;
      } /* endif */

      return driveDisplayer.getSelectedObjects();
   } // getSelectedObjects

   /**
    * Get the object selected in the drive table.
    **/
   public Object getSelectedObject() {
      DataDisplayer driveDisplayer = tables_[DRIVE_DISPLAY_INT];

      if ( driveDisplayer == null ) {
	 return null;
      } /* endif */

      return driveDisplayer.getSelectedObject();
   } // getSelectedObject

   protected void doAction(String command) {
      if ( command.equals("refresh") ) {
	 // A menu refresh never offers to start the daemon. It does refresh the drive data and,
	 // through the four-argument overload, the status on every host.
	 refreshDisplay(null, false, false, true);
      } else if ( command.equals("help") ) {
	 showHelp();
      } else if ( command.equals("help-topics") ) {
	 showHelp();
      } else if ( command.equals("preferences") ) {
	 showPreferencesDialog();
      } /* endif */
   } // doAction

   public Dimension getPreferredSize() {
      return new Dimension(SCREEN_PREF_WIDTH, SCREEN_PREF_HEIGHT);
   } // getPreferredSize

   public JToolBar getToolBar() {
      return toolbar_;
   } // getToolBar

   public void recurrenceActivityFinished(long time) {
   } // recurrenceActivityFinished

   /**
    * Called when an automatic refresh has finished; updates the GUI
    * with the refreshed status of the current device host.
    **/
   public void recurrenceEventFinished(RecurrenceEvent event) {
      final boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

      if ( doDebug == true ) {
	 debugPrint("recurrenceEventFinished(): activated = " + activated_
	    + ", event: " + event);
      } /* endif */

      // Refresh results that arrive while the GUI is inactive are ignored.
      if ( activated_ == false ) {
	 return;
      } /* endif */

      // Called when an automatic refresh finishes. Results are posted through the ...Later()
      // methods rather than applied here. An error packet leaves devMonInfo null with
      // updateDisplay still true, so the status label shows the error and the tables and details
      // are emptied.
      try {
	 DeviceMonitorInfo devMonInfo = null;
	 boolean updateDisplay = true;
	 DevMonRefreshDefinition definition = (DevMonRefreshDefinition)event.getDefinition();

	 if ( doDebug == true ) {
	    debugPrint("recurrenceEventFinished(): definition = " + definition);
	 } /* endif */

	 // Only "status" refresh definitions update this GUI; any other type is ignored.
	 if ( definition.getType().equals("status") == false ) {
	    return;
	 } /* endif */

	 ServerPacket packet = (ServerPacket)event.getResult();

	 if ( doDebug == true ) {
	    debugPrint("recurrenceEventFinished(): packet: " + packet);
	 } /* endif */

	 if ( (packet.getException() == null) && (packet.getStatusCode() == 0) ) {
	    devMonInfo = (DeviceMonitorInfo)packet.getObjects()[0];

	    if ( devMonInfo == null ) {
	       errorPrint("recurrenceEventFinished(): ERROR - getObjects()[0] returned null");
	       updateDisplay = false;
	    } else {
	       String currDevHost = getCurrentDeviceHost();
	       String refreshedHost = devMonInfo.getHostname();

	       if ( doDebug == true ) {
		  debugPrint("recurrenceEventFinished(): devMonInfo = " + devMonInfo);
	       } /* endif */

	       /*
		* Ignore data for a host that is no longer displayed.
		*/
	       if ( currDevHost.equals(refreshedHost) == false ) {
		  if ( doDebug == true ) {
		     debugPrint("recurrenceEventFinished(): (currDevHost=" + currDevHost
			+ ") != (refreshedHost=" + refreshedHost + ")");
		  } /* endif */
		  updateDisplay = false;
	       } /* endif */
	    } /* endif */
	 } /* endif */

	 if ( updateDisplay == true ) {
	    setStatusLabelLater(packet);
	    updateGUILater(devMonInfo, false);
	 } /* endif */
      } catch (Exception e) {
	 debugPrint("recurrenceEventFinished(): ERROR - while refreshing data for " + event);
	 e.printStackTrace(Debug.out);
      } /* endtry/catch */
   } // recurrenceEventFinished

  /**
   * AgentProvider interface: Get an agent for calling VMD.
   *
   * @return AgentIntf object of null if the agent object could not be
   * created.
   * @see vrts.nbu.admin.icache.AgentIntf
   **/
  public AgentIntf getAgent(int agentID) {
      // Only IDs 0, 1 and 6 map to agents here. Every other ID, including the daemon and
      // configuration agents, yields null.
      switch (agentID) {
	 case 0:
	    return getDeviceMonitorAgent();
	 case 1:
	    return getHostAgent();
	 case 6:
	    return getHostGenderAgent();
	 default:
	    return null;
      } /* end switch: agent type */
  } // getAgent

  /**
   * Get the DeviceMonitorAgent object for communicating with the common
   * data server for getting the DeviceMonitorInfo object, etc.
   *
   * @return the DeviceMonitorAgent object.
   **/
   public DeviceMonitorAgent getDeviceMonitorAgent () {
	  // The agents are created lazily on first use without locking, and then reused for the life
	  // of this object.
	  if (deviceMonitorAgent_ == null) {
	     deviceMonitorAgent_ = new DeviceMonitorAgent(argumentSupplier_);
	  } /* endif */

	  return deviceMonitorAgent_;
   } // getDeviceMonitorAgent


  /**
   * Get the ConfigurationAgent for getting/setting application parameters.
   *
   * @return the ConfigurationAgent object.
   **/
   public ConfigurationAgent getConfigurationAgent () {
	  if (configurationAgent_ == null) {
	     configurationAgent_ = new ConfigurationAgent(argumentSupplier_);
	  } /* endif */

	  return configurationAgent_;
   } // getConfigurationAgent

  /**
   * Get the HostAgent for getting the global device information.
   *
   * @return the HostAgent object.
   **/
   public HostAgent getHostAgent () {
	  if (hostAgent_ == null) {
	     hostAgent_ = new HostAgent(argumentSupplier_);
	  } /* endif */

	  return hostAgent_;
   } // getHostAgent


  /**
   * Get the HostGenderAgent for getting/setting host gender.
   *
   * @return the HostGenderAgent object.
   **/
   public HostGenderAgent getHostGenderAgent () {
	  if (hostGenderAgent_ == null) {
	     hostGenderAgent_ = new HostGenderAgent(argumentSupplier_);
	  } /* endif */

	  return hostGenderAgent_;
   } // getHostGenderAgent


  /**
   * Get the DaemonAgent for getting/setting daemon state.
   *
   * @return the DaemonAgent object.
   **/
   public DaemonAgent getDaemonAgent () {
	  if (daemonAgent_ == null) {
	     daemonAgent_ = new DaemonAgent(argumentSupplier_);
	  } /* endif */

	  return daemonAgent_;
   } // getDaemonAgent

   /**
    * Activates the GUI (determines whether or not the main server
    * is a BackupExec server, starts the automatic refresh timer).
    **/
   public void activate () {
      activated_ = true;

      /*
       * Test if the main server is a BackupExec server; getGlobalInfo()
       * returns null immediately when this is true.
       */
      String mainServer = argumentSupplier_.getServerName();

      // Must run before initializeView() and any getGlobalInfo() call, because getGlobalInfo()
      // short-circuits on this flag.
      mainServerIsBackupExec_ = isBackupExec(mainServer);

      // The request table stays hidden until a refresh returns at least one request.
      setRequestTableVisible(false);

      initializeView();

      /*
       * Start the auto-refresh timer if required.
       */
      setAutomaticRefresh(DevMonPreferences.getInstance().isAutoRefreshEnabled(),
			 null);
   } // activate

   /**
    * Determines whether the given host is a BackupExec server, using the
    * host gender information.
    *
    * @param mainServer the host to test.
    * @return true if the host gender says BackupExec, else false.
    **/
   public boolean isBackupExec(String mainServer) {
     // Errors are not displayed, and cached data may be used. A failed or cancelled lookup counts
     // as not BackupExec.
     HostGenderInfo baseInfo = (HostGenderInfo)getBaseInfo(
							"host_gender"
						       ,mainServer
						       ,false
							,false);

      if ( baseInfo == null ) {
	 return false;
      } /* endif */

      return baseInfo.isBackupExec();

   } // isBackupExec

   /**
    * Deactivates the GUI (stops the automatic refresh timer).
    **/
   public void deactivate () {
      activated_ = false;

      /*
       * Turn off the auto-refresh timer.
       */
      setAutomaticRefresh(false, null);

      /*
       * Reset the drive information panel.
       */
      getDriveDetailsAction().cleanup();

      // Forces the next global-info request after reactivation through the loader instead of the
      // direct agent query.
      globalInfoRetrieved_ = false;
   } // deactivate

  /**
   * Called when this panel is closed.
   **/
   public void close () {
      deactivate();
   } // close

   /* ***************************************** */
   /* Private helper method/class definitions   */
   /* ***************************************** */

  /**
   * Enable/disable automatic refreshing.
   *
   * @param enable enable this setting if true, else disable.
   * @param setRate if this is non-null then it specifies the refresh rate.
   **/
   private void setAutomaticRefresh (boolean enable, Integer setRate) {
      // Returns early when no refresher exists. Otherwise animationImage_ must already exist,
      // which createToolBar() guarantees after construction.
      if ( autoRefresher_ == null ) {
	 return;
      } /* endif */

      if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) == true ) {
	 debugPrint("setAutomaticRefresh(): enable = " + enable
	    + ", refreshRate = " + setRate
	    + ", already running = " + autoRefresher_.isRunning());
      } /* endif */

      autoRefresher_.setEnabled(enable);

      if ( enable == true ) {
	 // The rate is applied only when enabling; disabling keeps the rate the refresher already has.
	 autoRefresher_.setRefreshRate(setRate);
	 animationImage_.start();
      } else {
	 animationImage_.stop();
      } /* endif */
   } // setAutomaticRefresh

   /**
    * Create the menu bar.
    **/
   private void createMenuBar () {
      menubar_ = new JMenuBar();
      menubar_.add(createActionMenu());

      JMenu viewMenu = new CommonMenu(vrts.LocalizedConstants.MN_View);
      viewMenu.add(createMenuItem("preferences", vrts.LocalizedConstants.MNe_Options));
      viewMenu.add(createMenuItem("refresh", vrts.LocalizedConstants.MN_Refresh, LocalizedConstants.URL_GF_Refresh));
      menubar_.add(viewMenu);

      JMenu helpMenu = new CommonMenu(vrts.LocalizedConstants.MN_Help);
      helpMenu.add(createMenuItem("help-topics", vrts.LocalizedConstants.MN_Help_Topics, LocalizedConstants.URL_GF_Help));
      menubar_.add(helpMenu);
   } // createMenuBar

   /**
    * Creates the drives/requests menu; don't call until all action
    * object instances are created.
    **/
   private CommonMenu createActionMenu () {
      CommonMenu actionMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);

      // These command strings must match getActionObject() and the up/down commands tested in
      // actionPerformed(). An unmatched string has no action behind it.
      actionMenu.add(createMenuItem("avr-up-drive",      LocalizedConstants.MN_Up_Drive, LocalizedConstants.URL_GF_UP_DRIVE));
	  actionMenu.add(createMenuItem("opr-up-drive", LocalizedConstants.MN_Up_Drive_Operator_Control, LocalizedConstants.URL_GF_UP_DRIVE_OPR_CONTROL));
      actionMenu.add(createMenuItem("down-drive",    LocalizedConstants.MN_Down_Drive, LocalizedConstants.URL_GF_DOWN_DRIVE));
      actionMenu.add(createMenuItem("reset-drive",	   LocalizedConstants.MN_Reset_Drive, LocalizedConstants.URL_GF_RESET_DRIVE));
      actionMenu.add(createMenuItem("add-drive-comment",	   LocalizedConstants.MNe_Change_Drive_Comment));
      actionMenu.add(createMenuItem("view-drive-details",    LocalizedConstants.MN_Drive_Details, LocalizedConstants.URL_GF_Drive_Details));
      actionMenu.addSeparator();
      actionMenu.add(createMenuItem("avr-up-each-drive-instance", LocalizedConstants.MN_Up_Each_Drive_Instance, (URL)null));
      actionMenu.add(createMenuItem("down-each-drive-instance", LocalizedConstants.MN_Down_Each_Drive_Instance, (URL)null));
      actionMenu.addSeparator();
      actionMenu.add(createMenuItem("assign-request",  LocalizedConstants.MN_Assign_Request, LocalizedConstants.URL_GF_ASSIGN_REQUEST));
      actionMenu.add(createMenuItem("deny-request",    LocalizedConstants.MN_Deny_Request,   LocalizedConstants.URL_GF_DENY_REQUEST));
      actionMenu.add(createMenuItem("resubmit-request",LocalizedConstants.MN_Resubmit_Request, LocalizedConstants.URL_GF_RESUBMIT_REQUEST));
      actionMenu.add(createMenuItem("display-pending-action",  LocalizedConstants.MN_Display_Pending_Action, LocalizedConstants.URL_GF_DISPLAY_PENDING_ACTION));
      actionMenu.addSeparator();
      actionMenu.add(createMenuItem("start-stop-daemon"
						  ,vrts.nbu.admin.common.LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon
						  ,vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE));
      actionMenu.add(createMenuItem("analyze-config"
						  ,LocalizedConstants.MNe_Analyze_Configuration
						  ,MMLocalizedConstants.URL_GFs_mmcrawler));


      actionMenu.add(createMenuItem("view-DA-summary",
					  LocalizedConstants.MNe_View_DA_Summary,
					  MMLocalizedConstants.URL_GFs_MultihostedDrive));
    // The menu adds itself to menubar_ here as well as returning itself.
    menubar_.add(actionMenu);
    return actionMenu;
   } // createActionMenu

   /**
    * Creates the popup menu on the drive table.
    **/
   private CommonPopupMenu createDrivePopupMenu () {
      CommonPopupMenu popup = new CommonPopupMenu();

      popup.add(createMenuItem("avr-up-drive",       LocalizedConstants.MN_Up_Drive, LocalizedConstants.URL_GF_UP_DRIVE));
      popup.add(createMenuItem("opr-up-drive",LocalizedConstants.MN_Up_Drive_Operator_Control, LocalizedConstants.URL_GF_UP_DRIVE_OPR_CONTROL));
      popup.add(createMenuItem("down-drive",     LocalizedConstants.MN_Down_Drive, LocalizedConstants.URL_GF_DOWN_DRIVE));
      popup.add(createMenuItem("reset-drive",	    LocalizedConstants.MN_Reset_Drive, LocalizedConstants.URL_GF_RESET_DRIVE));
      popup.add(createMenuItem("add-drive-comment",      LocalizedConstants.MNe_Change_Drive_Comment));
      popup.add(createMenuItem("view-drive-details",     LocalizedConstants.MN_Drive_Details, LocalizedConstants.URL_GF_Drive_Details));
      popup.addSeparator();
      popup.add(createMenuItem("avr-up-each-drive-instance", LocalizedConstants.MN_Up_Each_Drive_Instance, (URL)null));
      popup.add(createMenuItem("down-each-drive-instance", LocalizedConstants.MN_Down_Each_Drive_Instance, (URL)null));
      popup.addSeparator();
      popup.add(createMenuItem("analyze-config", LocalizedConstants.MNe_Analyze_Configuration, MMLocalizedConstants.URL_GFs_mmcrawler));
      popup.add(createMenuItem("view-DA-summary", LocalizedConstants.MNe_View_DA_Summary, MMLocalizedConstants.URL_GFs_MultihostedDrive));
      return popup;
   } // createDrivePopupMenu

   /**
    * Creates the popup menu on the request table.
    **/
   private CommonPopupMenu createRequestPopupMenu () {
      CommonPopupMenu popup = new CommonPopupMenu();

      popup.add(createMenuItem("assign-request",  LocalizedConstants.MN_Assign_Request, LocalizedConstants.URL_GF_ASSIGN_REQUEST));
      popup.add(createMenuItem("deny-request",    LocalizedConstants.MN_Deny_Request, LocalizedConstants.URL_GF_DENY_REQUEST));
      popup.add(createMenuItem("resubmit-request",LocalizedConstants.MN_Resubmit_Request, LocalizedConstants.URL_GF_RESUBMIT_REQUEST));
      popup.add(createMenuItem("display-pending-action",  LocalizedConstants.MN_Display_Pending_Action, LocalizedConstants.URL_GF_DISPLAY_PENDING_ACTION));
      return popup;
   } // createRequestPopupMenu

   /**
    * Creates the toolbar for the request table.
    *
    * @return the JPanel object containing the tool bar.
    **/
   private JPanel createRequestToolBar () {
	  requestToolbar_ = null;
	  requestToolbarContainer_ = new JPanel();
	  requestToolbarContainer_.setLayout(new BorderLayout());

	  try {
		 requestToolbar_ = new JPanel(new StackLayout(1));
		 requestToolbar_.add(createImageButton(
				   "assign-request",
				   LocalizedConstants.TT_ASSIGN_REQUEST,
				   LocalizedConstants.URL_GF_ASSIGN_REQUEST),
				   "Top Left");

		 requestToolbar_.add(createImageButton(
				   "deny-request",
				   LocalizedConstants.TT_DENY_REQUEST,
				   LocalizedConstants.URL_GF_DENY_REQUEST),
				   "Top Left");

		 requestToolbar_.add(createImageButton(
				   "resubmit-request",
				   LocalizedConstants.TT_RESUBMIT_REQUEST,
				   LocalizedConstants.URL_GF_RESUBMIT_REQUEST),
				   "Top Left");

		 requestToolbarContainer_.add(requestToolbar_,BorderLayout.CENTER);
	  } catch (Exception e) {
		 e.printStackTrace(Debug.out);
	  }; // end catch: should never occur

	  return requestToolbarContainer_;
   } // createRequestToolBar


   public void itemStateChanged (ItemEvent e) {
      if ( (e.getSource() instanceof DataDisplayer) == false ) {
	 return;
      } /* endif */

      // An item event whose ID is one above ITEM_STATE_CHANGED is taken as a double-click. A
      // single click only updates widget states, while a double-click opens the details or the
      // pending action.
      boolean doubleClick = (e.getID() == ItemEvent.ITEM_STATE_CHANGED + 1);
      DataDisplayer dataDisplayer = (DataDisplayer)e.getSource();
      String tableName = dataDisplayer.getDataDisplayerName();
      Object selectedObject = dataDisplayer.getSelectedObject();
      boolean objectSelected = selectedObject != null;

      if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) == true ) {
	 debugPrint(DEFAULT_DEBUG_LEVEL
	    , "itemStateChanged(): double-click = " + doubleClick +
	      ", data displayer name = " + tableName + ", object selected = "
	      + objectSelected);
      } /* endif */

      if ( tableName.equals(DRIVE_DISPLAY) == true ) {
	 if ( doubleClick == false ) {
	    // A drive selection change also resets the request widgets, because assign is only enabled
	    // with exactly one drive selected.
	    resetDriveMenuAndToolbarWidgets(objectSelected);
	    resetRequestMenuAndToolbarWidgets(
		tables_[REQUEST_DISPLAY_INT].getSelectedObject() != null);
	 } else if ( (objectSelected == true) && (selectedObject instanceof DriveInfoTableRowWrapper) ) {
	    displayDriveDetails(((DriveInfoTableRowWrapper)selectedObject).getDriveStatusInfo());
	 } // if table not selected
      } else if ( tableName.equals(REQUEST_DISPLAY) == true ) {
	 if ( doubleClick == false ) {
	    resetRequestMenuAndToolbarWidgets(objectSelected);
	 } else if ( (objectSelected == true) && (selectedObject instanceof RequestInfoTableRowWrapper) ) {
	    RequestInfo requestInfo = ((RequestInfoTableRowWrapper)selectedObject).getRequestInfo();

	    // A double-click opens the pending action only for requests that have one; others are
	    // ignored.
	    if ( requestInfo.isPendingAction() == true ) {
	       displayPendingAction(requestInfo);
	    }
	 } // if table not selected
      } // if drive/request table
   } // itemStateChanged

   /**
    * Does nothing; the drive and request widgets are reset by
    * their own methods.
    *
    * @param enable - true or false indicating to enable or disable,
    * respectively, the menubar and toolbar buttons.
    **/
   protected void resetMenuAndToolbarWidgets (boolean enable) {
   } // resetMenuAndToolbarWidgets

   protected void debugPrint (String message) {
      Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message);
   } // debugPrint

   private void debugPrint (int debugLevel, String message) {
      Debug.println(debugLevel, debugHeader_ + message);
   } // debugPrint


   private void fireActionEvent(Object source, String command,
				BaseAction actionObj) {
      // The action is invoked directly with the drive or request info as the event source, so the
      // action reads its target from the source.
      actionObj.actionPerformed(new ActionEvent(
			       source,
			       ActionEvent.ACTION_PERFORMED,
			       command)
			  );
   } // fireActionEvent


  /**
   * Displays the drive details for the given DriveStatusInfo object.
   *
   * @param driveInfo the DriveStatusInfo object to display.
   **/
   private void displayDriveDetails(DriveStatusInfo driveInfo) {
      if (driveInfo != null) {
	 fireActionEvent(driveInfo, "view-drive-details", getDriveDetailsAction());
      } /* endif */
   } // displayDriveDetails


  /**
   * Displays the pending action for the given RequestInfo object.
   *
   * @param requestInfo the RequestInfo object to display.
   **/
   private void displayPendingAction(RequestInfo requestInfo) {
      if ( (requestInfo != null) && requestInfo.isPendingAction() ) {
	 fireActionEvent(requestInfo, "display-pending-action", pendingAction_);
      } /* endif */
   } // displayPendingAction

   /**
    * Enables/disables the menubar & toolbar buttons/menu items
    * for the drive table.
    *
    * @param enable - true or false indicating to enable or disable,
    * respectively, the menubar and toolbar buttons.
    **/
   private void resetDriveMenuAndToolbarWidgets(boolean enable) {
      // Up, down and reset work on any number of selected drives. The comment action needs exactly
      // one, and the per-instance actions need every selected drive to be multihosted.
      multDrivesAction_.setEnabled(enable);

      /*
       * The single-drive items need exactly one selected drive,
       * the shared-drive items need all selected drives multi-hosted.
       */
      boolean enableSharedServices = false;
      boolean enableSingleService = false;

      if ( enable == true ) {
	 Object[] objArr =getSelectedObjects();
	 int nDrives = (objArr == null ? 0 : objArr.length);
	 // Example: three drives selected, one not multihosted. The multi-drive actions are enabled,
	 // the single-drive action is disabled because 3 ≠ 1, and the shared-drive actions are
	 // disabled by the loop below.
	 enableSingleService = nDrives == 1;
	 enableSharedServices = nDrives > 0;

	 /*
	  * If any of the selected objects are not multi-hosted
	  * then disable the shared-drive items.
	  */
	 for ( int i = 0; i < nDrives; i++ ) {
	    Object object = objArr[i];

	    // A row that is not a drive wrapper disables the shared items and ends the check, because
	    // its multihosted state cannot be read.
	    if ( (object instanceof DriveInfoTableRowWrapper) == false ) {
	       errorPrint("resetDriveMenuAndToolbarWidgets(): ERROR - selected object is not a wrapper: " + object);
		   enableSharedServices = false;
	       break;
	    } /* endif */

	    if ( ((DriveInfoTableRowWrapper)object).getDriveStatusInfo().isMultihosted() == false ) {
	       enableSharedServices = false;
	       break;
	    }	 /* endif */
	 } /* endfor: for each selected drive */

	 if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) == true ) {
	    debugPrint("resetDriveMenuAndToolbarWidgets(): nSelected = " + nDrives
	       + ", enable single = " + enableSingleService
	       + ", enable shared = " + enableSharedServices);
	 } /* endif */
      } /* endif: drive table is not selected */

      singleDriveAction_.setEnabled(enableSingleService);
      resetSharedDriveMenuAndToolbarWidgets(enableSharedServices);
   } // resetDriveMenuAndToolbarWidgets

   /**
    * Enables/disables the shared drive option buttons/menu item
    * for the drive table.
    *
    * @param enableSharedDrives whether to enable the shared drive items.
    **/
   private void resetSharedDriveMenuAndToolbarWidgets(boolean enableSharedDrives) {
      sharedDriveAction_.setEnabled(enableSharedDrives);
   } // resetSharedDriveMenuAndToolbarWidgets

   /**
    * Enables/disables the menubar & toolbar buttons/menu items
    * for the request table.
    *
    * @param enable - true or false indicating to enable or disable,
    * respectively, the menubar and toolbar buttons.
    **/
   private void resetRequestMenuAndToolbarWidgets(boolean enable) {
      requestAction_.setEnabled(enable);

      if ( enable == false ) {
	 // With no request selected, everything request-related is disabled, regardless of the drive
	 // selection.
	 pendingAction_.setEnabled(false);
	 assignAction_.setEnabled(false);
      } else {
	 /*
	  * With exactly one request selected: the pending action is
	  * enabled if the request has one, and assign is enabled if
	  * exactly one drive is also selected.
	  */
	 Object[] requestObjArr = null;
	 DataDisplayer requestDisplayer = tables_[REQUEST_DISPLAY_INT];
	 boolean pendingActionEnabled = false;
	 boolean assignActionEnabled = false;

	 if ( requestDisplayer != null ) {
	    requestObjArr = requestDisplayer.getSelectedObjects();
	 } /* endif */

	 // Example: one pending-action request and two drives selected. Deny and resubmit are enabled,
	 // display-pending-action is enabled, and assign is disabled because it needs exactly one
	 // drive.
	 if ( (requestObjArr != null) && (requestObjArr.length == 1) &&
	       (requestObjArr[0] instanceof RequestInfoTableRowWrapper) ) {

	    Object[] driveObjArr = getSelectedObjects();
	    assignActionEnabled = (driveObjArr != null) && (driveObjArr.length == 1);
	    pendingActionEnabled =
	       ((RequestInfoTableRowWrapper)requestObjArr[0]).getRequestInfo().isPendingAction();
	 } /* endif */

	 pendingAction_.setEnabled(pendingActionEnabled);
	 assignAction_.setEnabled(assignActionEnabled);
      }	/* endif */
   } // resetRequestMenuAndToolbarWidgets

   /**
    * Set the new host for auto-refresh of the status information.
    **/
   private void setAutoRefreshHost(String newHost) {
      if ( autoRefresher_ == null ) {
	 return;
      } /* endif */

      // A null host turns off automatic status refresh; changeHost() relies on this.
      autoRefresher_.setAutoRefreshStatus(newHost);
   } // setAutoRefreshHost

   /**
    * Get the action object handling the given command.
    *
    * @param command the action command.
    * @return the action object, or null for an unknown command.
    **/
   public CommonAbstractAction getActionObject(String command) {
      // Returns null for any command not listed. Several commands share one action object, which
      // tells them apart by the command string.
      if ( command.equals("reset-drive") ) {
	 return multDrivesAction_;
      } else if ( command.equals("avr-up-drive") ) {
	 return multDrivesAction_;
      } else if ( command.equals("opr-up-drive") ) {
	 return multDrivesAction_;
      } else if ( command.equals("down-drive") ) {
	 return multDrivesAction_;
      } else if ( command.equals("add-drive-comment") ) {
	 return singleDriveAction_;
      } else if ( command.equals("view-drive-details") ) {
	 return getDriveDetailsAction();
      } else if ( command.equals("avr-up-each-drive-instance") ||
		  command.equals("down-each-drive-instance") ) {
	 return sharedDriveAction_;
      } else if ( command.equals("deny-request") ) {
	 return requestAction_;
      } else if ( command.equals("assign-request") ) {
	 return assignAction_;
      } else if ( command.equals("resubmit-request") ) {
	 return requestAction_;
      } else if ( command.equals("display-pending-action") ) {
	 return pendingAction_;
      } else if ( command.equals("analyze-config") ) {
	 return crawlAction_;
      } else if ( command.equals("view-DA-summary") ) {
	 return daSummaryAction_;
      } else if ( command.equals("start-stop-daemon") ) {
	 return daemonAction_;
      } /* endif */

      return null;
   } // getActionObject

   /**
    * Get the transferable combining the drive and request tables.
    **/
   public Transferable getTransferable() {
      // Both transferables are built once, from both displayers, and cached. Both displayers must
      // be installed by the first call.
      if ( transferables == null ) {
	 transferables = new AbstractTableTransferable[2];
	 transferables[0] = (AbstractTableTransferable)((DataDisplayerTable)(Object)tables_[DRIVE_DISPLAY_INT].getDisplayPanel())
				.getTable().getTransferable();
	 transferables[1] = (AbstractTableTransferable)((DataDisplayerTable)(Object)tables_[REQUEST_DISPLAY_INT].getDisplayPanel())
				.getTable().getTransferable();
      } /* endif */

      if ( multiTableTransferable == null ) {
	 multiTableTransferable = new MultiTableTransferable(transferables);
      } /* endif */

      return multiTableTransferable;
   } // getTransferable

   /**
    * The action that displays the drive details.
    **/
   private DevMonDriveAction getDriveDetailsAction() {
      // Drive details and the single-drive comment action are the same object, so enabling one
      // enables the other.
      return singleDriveAction_;
   } // getDriveDetailsAction

   public String getAppTitle() {
      return APPLICATION_TITLE;
   } // getAppTitle

   /**
    * Whether an error message dialog is currently being shown later.
    **/
   private boolean busyState = false;
   private Object busyLock = new Object();

   /**
    * Atomically sets the pending-error-dialog flag and returns its old value, so test-and-set
    * cannot interleave between threads.
    */
   private boolean setShowingDialog(boolean state) {
      synchronized (busyLock) {
	 boolean previous = busyState;
	 busyState = state;
	 return previous;
      } /* endsync: busyLock */
   } // setShowingDialog

   private void updateGUILater(DeviceMonitorInfo devMonInfo, boolean refreshDriveData) {
      // Each call posts its own runnable, so a later call cannot rewrite the fields of one that
      // is already queued or running.
      new DisplayUpdater().updateGUILater(devMonInfo, refreshDriveData);
   } // updateGUILater

   private void updateDriveDetailsLater(DeviceMonitorInfo devMonInfo, boolean refreshDriveData) {
      if ( guiUpdater_ == null ) {
	 guiUpdater_ = new DisplayUpdater();
      } /* endif */

      guiUpdater_.updateDriveDetailsLater(devMonInfo, refreshDriveData);
   } // updateDriveDetailsLater

   private void refreshDisplayLater(boolean refreshDriveData) {
      if ( displayRefresher_ == null ) {
	 displayRefresher_ = new DisplayUpdater();
      } /* endif */

      displayRefresher_.refreshDisplayLater(refreshDriveData);
   } // refreshDisplayLater

   private void setStatusLabelLater(ServerPacket packet) {
      if ( statusLabelUpdater_ == null ) {
	 statusLabelUpdater_ = new DisplayUpdater();
      } /* endif */

      statusLabelUpdater_.setStatusLabelLater(packet);
   } // setStatusLabelLater

   /**
    * Displays the error message later, unless one is already pending.
    **/
   private void displayMMErrorMessageLater(final ServerPacket packet) {
      // setShowingDialog(true) returns the previous flag. Only the caller that finds no message
      // pending posts a dialog. Further error messages are dropped until run() has shown the
      // posted one and cleared the flag.
      if ( setShowingDialog(true) == false ) {
	 CommonUtil.invokeLater(new Runnable() {
	    public void run() {
	       displayMMErrorMessage(packet);
	       setShowingDialog(false);
	    } // run
	 });
      } /* endif */
   } // displayMMErrorMessageLater

   private void displayErrorMessage(String message) {
      displayErrorMessage(getFrame(), message);
   } // displayErrorMessage

   private void displayErrorMessage(Component parent, String message) {
      AttentionDialog.showMessageDialog(parent, message, APPLICATION_TITLE, 0);
   } // displayErrorMessage

   public void displayMMErrorMessage(ServerPacket packet) {
      displayMMErrorMessage(getFrame(), packet);
   } // displayMMErrorMessage

   /**
    * Displays the error contained in the packet; connection and
    * authorization errors get a message naming both hosts.
    **/
   public void displayMMErrorMessage(Component parent, ServerPacket packet) {
      int statusCode = packet.getStatusCode();
      boolean hostMessage = false;

      // Status 126 always names both hosts. Status 70 names them only when the logged-into host
      // differs, ignoring case, from the device host. Everything else uses the generic MM error
      // dialog.
      if ( statusCode == 126 ) {
	 hostMessage = true;
      } else if ( statusCode == ERROR_CANNOT_CONNECT_TO_VMD ) {
	 String devHost = getCurrentDeviceHost();
	 hostMessage = (getHostLoggedInto().equalsIgnoreCase(devHost) == false);
      } /* endif */

      if ( hostMessage == false ) {
	 CommonBaseDialog.displayMMErrorMessage(parent, APPLICATION_TITLE, packet);
      } else {
	 Object[] args = new Object[2];
	 String fmt;

	 // The two formats take the hosts in opposite order: device host first for status 70, and
	 // logged-into host first for status 126.
	 if ( statusCode == ERROR_CANNOT_CONNECT_TO_VMD ) {
	    args[0] = getCurrentDeviceHost();
	    args[1] = getHostLoggedInto();
	    fmt = MMLocalizedConstants.FMT_hostArg2_cannot_connect_vmd_on_hostArg1_long;
	 } else {
	    args[0] = getHostLoggedInto();
	    args[1] = getCurrentDeviceHost();
	    fmt = MMLocalizedConstants.FMT_hostArg1_not_authorized_to_connect_to_vmd_on_hostArg2;
	 } /* endif */

	 displayErrorMessage(parent, Util.format(fmt, args));
      } /* endif */
   } // displayMMErrorMessage

   private String getHostLoggedInto() {
      return argumentSupplier_.getServerRequest().getHost();
   } // getHostLoggedInto

   /**
    * Asks the user whether to start the ltid daemon on the current
    * device host.
    *
    * @return true if the user wants the daemon started.
    **/
   private boolean queryStartDaemon() {
      boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
      String devHost = getCurrentDeviceHost();

      if ( doDebug == true ) {
	 debugPrint("queryStartDaemon(): Ask user if s/he wants to start the ltid daemon on host `"
	    + devHost + "'");
      } /* endif */

      String message = Util.format(MMLocalizedConstants.FMTq_ltid_daemon_inactive_Restart, devHost);
      boolean startIt = BaseDialog.displayYesNoMessage(getFrame(), APPLICATION_TITLE, message);

      if ( doDebug == true ) {
	 debugPrint("queryStartDaemon(): user wants to start daemon = " + startIt);
      } /* endif */

      return startIt;
   } // queryStartDaemon

   /**
    * One starter object is reused. Each call overwrites its refresh flags before a new thread is
    * started.
    */
   private void startDaemon(boolean refresh, boolean refreshDriveData) {
      if ( backgroundDaemonStarter_ == null ) {
	 backgroundDaemonStarter_ = new BackgroundDaemonStarter();
      } /* endif */

      backgroundDaemonStarter_.startDaemonInBackground(refresh, refreshDriveData);
   } // startDaemon

   /**
    * Inner class (each field describes this better than the class name).
    **/
   class DisplayUpdater implements Runnable {

      /**
       * see updateGUILater()
       **/
      private boolean refreshDriveData__ = false;

      /**
       * see updateGUILater()
       **/
      private DeviceMonitorInfo devMonInfo__ = null;

      /**
       * see updateDriveDetailsLater()
       **/
      private boolean driveDetailsOnly__ = false;

      /**
       * see setStatusLabelLater()
       **/
      private ServerPacket packet__ = null;

      /**
       * Indicates whether to do a full refresh, which includes
       * refreshing the drive/request tables and the drive
       * details--this is a special case for starting the daemon.
       *
       * init() sets this to false, but it's explicitly required
       * to be true in the call, else all of this is moot.
       **/
      private boolean refreshAll__ = true;

      /**
       * Runs on the event thread through CommonUtil.invokeLater(). Only one branch fires, and the
       * order sets the priority: a pending status packet first, then a full refresh, then drive
       * details only, then drive details plus both tables. Once deactivate() has cleared
       * activated_, queued updates are dropped without effect.
       */
      public void run() {
			    if (activated_) {
	       if (packet__ != null) {
		  setStatusLabel(packet__);
	       } else if ( refreshAll__ ) {
		  refreshDisplay(null, false, false, refreshDriveData__);
	       } else if (driveDetailsOnly__) {
		  updateDriveDetails(devMonInfo__, refreshDriveData__);
	       } else {
		  updateGUI(devMonInfo__, refreshDriveData__);
	       } /* end if/else: status refresh */
	    } // if activated
      } // run

      /**
       * Refresh only the details portion of the GUI (i.e. the latest information
       * about the selected drive, as opposed to reloading everything about all
       * drives, etc.).
       *
       * @param devMonInfo see updateGUILater()
       * @param refreshDriveData see updateGUILater()
       * @see #updateGUILater
       **/
      public void updateDriveDetailsLater (
			    DeviceMonitorInfo devMonInfo,
			    boolean refreshDriveData) {
						init();
		 driveDetailsOnly__ = true;
	 devMonInfo__ = devMonInfo;
	 refreshDriveData__ = refreshDriveData;
			    CommonUtil.invokeLater(this);
      } // updateDriveDetailsLater

      /**
       * Refresh the drive details and the drive/request tables.
       *
       * @param devMonInfo the latest device monitor information.
       * @param refreshDriveData whether or not to reselect the appropriate drive
       * in the drive table after reloading the table.
       **/
      public void updateGUILater (
			    DeviceMonitorInfo devMonInfo,
			    boolean refreshDriveData) {
		 init();
	 devMonInfo__ = devMonInfo;
	 refreshDriveData__ = refreshDriveData;
			    CommonUtil.invokeLater(this);
      } // updateGUILater

      /**
       * Do a full refresh of the display later (used after the
       * daemon has been started).
       *
       * @param refreshDriveData passed on to refreshDisplay().
       **/
      public void refreshDisplayLater (
			    boolean refreshDriveData) {
		 init();
	 refreshAll__ = true;
	 refreshDriveData__ = refreshDriveData;
			    CommonUtil.invokeLater(this);
      } // refreshDisplayLater

      /**
       * Sets the drive status label the the error message contained
       * in the packet object.
       *
       * @param packet the ServerPacket object containing the error
       * message to show.
       **/
      public void setStatusLabelLater (
			    ServerPacket packet) {
		 init();
	 packet__ = packet;
			    CommonUtil.invokeLater(this);
      } // setStatusLabelLater


					    /**
					     * Every scheduling method calls this first, so a request never inherits
					     * flags left by the previous one. refreshAll__ starts out true but is
					     * always cleared here, so only refreshDisplayLater() can leave it set when
					     * run() executes.
					     */
					    private void init() {
	 driveDetailsOnly__ = false;
	 refreshDriveData__ = false;
	 packet__ = null;
	 devMonInfo__ = null;
		 refreshAll__ = false;
   } // init

   } // end inner class DisplayUpdater


    /**
     * BaseInfo type and host.  If host is null then it means that
     * the information is not host specific.
     *
     * @param baseInfoType the type of information to load.
     * @param host the media host (null for non-media host specific information).
     * @return the information for the requested host/type.
     **/
    private BaseInfo getBaseInfo(String baseInfoType, String host, boolean refreshData) {
	return getBaseInfo((Window)null, baseInfoType, host, refreshData, true);
    } // getBaseInfo

    /**
     * BaseInfo type and host.  If host is null then it means that
     * the information is not host specific.
     *
     * @param baseInfoType the type of information to load.
     * @param host the media host (null for non-media host specific information).
     * @param displayErrors if true then errors are displayed.
     *
     * @return the information for the requested host/type.
     **/
    private BaseInfo getBaseInfo(String baseInfoType, String host,
				 boolean refreshData, boolean displayErrors) {
	return getBaseInfo((Window)null, baseInfoType, host, refreshData, displayErrors);
    } // getBaseInfo

    /**
     * BaseInfo type and host.  If host is null then it means that
     * the information is not host specific.
     *
     * @param owner the parent window for any dialogs displayed
     * (if null, the top-level application frame if used).
     * @param baseInfoType the type of information to load.
     * @param host the media host (null for non-media host specific information).
     *
     * @return the information for the requested host/type.
     **/
    private BaseInfo getBaseInfo(Window owner, String baseInfoType, String host,
				 boolean refreshData) {
	return getBaseInfo(owner, baseInfoType, host, refreshData, true);
    } // getBaseInfo

   /**
    * BaseInfo type and host.  If host is null then it means that
    * the information is not host specific.
    *
    * @param owner the parent window for any dialogs displayed
    * (if null, the top-level application frame if used).
    * @param baseInfoType the type of information to load.
    * @param host the media host (null for non-media host specific information).
    * @param refreshData if false and the global information has already
    * been retrieved, it is queried directly from the host agent.
    * @param displayErrors if true then errors are displayed.
    *
    * @return the information for the requested host/type, or null.
    **/
   private BaseInfo getBaseInfo(Window owner, String baseInfoType, String host,
				 boolean refreshData, boolean displayErrors) {
      BaseInfo obj = null;
      boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

      /*
       * By default, we say that there was no error till indicated
       * otherwise.
       */
      loadError_ = false;
      interrupted_ = false;

      Window ownerAlt = owner;

      // A null owner falls back to the application frame, so dialogs and the wait cursor always
      // have a window.
      if ( ownerAlt == null ) {
	 ownerAlt = argumentSupplier_.getFrame();
      } /* endif */

      /*
       * Once retrieved, the global information is queried directly
       * unless the caller explicitly asks for a refresh.
       */
      if ( (refreshData == false) && (globalInfoRetrieved_ == true) &&
	   (baseInfoType.equals("global_device_info") == true) ) {
	 Cursor originalCursor = ownerAlt.getCursor();
	 ownerAlt.setCursor(DeviceMonitorConstants.WAIT_CURSOR);
	 ServerPacket packet = getHostAgent().getGlobalInfo(false);
	 loadError_ = ((packet == null) || (packet.getException() != null) ||
		      (packet.getStatusCode() != 0));

	 if ( loadError_ == false ) {
	    obj = (GlobalInfo)packet.getObjects()[0];
	 } else if ( displayErrors == true ) {
	    displayMMErrorMessage(packet);
	 } /* endif */

	 ownerAlt.setCursor(originalCursor);
      } else {
	 BaseInfoLoader infoLoader = getBaseInfoLoader(false);
	 obj = infoLoader.getBaseInfoObject(ownerAlt, baseInfoType, host,
				  refreshData, displayErrors, true);

	 interrupted_ = infoLoader.isLoadInterrupted();
	 loadError_ = infoLoader.getErrorOccurred();

	 // Only the loader path sets globalInfoRetrieved_, and only a non-null result sets it true. A
	 // failed load therefore keeps later calls on the loader path. deactivate() resets it.
	 if ( baseInfoType.equals("global_device_info") == true ) {
	    globalInfoRetrieved_ = obj != null;
	 } /* endif */
      } /* endif */

      if ( doDebug == true ) {
	 debugPrint("getBaseInfo(): interrupted = " + interrupted_
	    + ", error = " + loadError_
	    + ", baseInfo = " + obj);
      } /* endif */

      return obj;
   } // getBaseInfo


  /**
   * This class ensures that all entered host names are valid.
   **/
  class AppendValidator implements InputTextValidator {

      /**
       * Constructor
       **/
      public AppendValidator() {
      } // AppendValidator

      /**
       * validate whether entered string is valid.
       * @param data - entered string
       */
      public boolean isValid(String data) {
	  // Blank, empty and null input are rejected here as well as by the empty-string validator.
	  return ((data != null) && 0 < data.length()
		&& HostnameValidator.isValidHost(data));
      } // isValid

      /**
       * validate whether entered char is valid.
       * @param ch - entered valid char
       */
      public boolean isValid(char ch) {
	  // Every character is accepted while typing; the whole name is checked only through
	  // isValid(String).
	  return true;
      } // isValid

  } // end class AppendValidator


   /**
    * This is used to start the media manager device daemon in a separate
    * thread, showing a dialog while it is being started.
    **/
   class BackgroundDaemonStarter implements Runnable {

      private String debugHeader__ = "BackgroundDaemonStarter-> ";

      private boolean refresh__ = false;

      private boolean refreshDriveData__ = false;


      /**
       * Start the device daemon in a new thread.
       *
       * @param refresh whether to do a full refresh of the GUI
       * once the daemon has been started.
       * @param refreshDriveData if refresh is true and
       * refreshDriveData is true, then this causes the re-selection
       * of any previously selected drive after the drive table is
       * reloaded with the refresh data.
       *
       * @see #refreshDisplayLater
       **/
      public void startDaemonInBackground (boolean refresh, boolean refreshDriveData) {
	 refresh__ = refresh;
	 refreshDriveData__ = refreshDriveData;
	 (new Thread(this)).start();
	 setStartingDaemon();
      } // startDaemonInBackground

      /**
       * Start the device daemon and ping it (up to 5 times) until it
       * responds.  Refresh the GUI when done (if requested).
       **/
      public void run() {
	 boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	 String devHost = getCurrentDeviceHost();

	 ServerPacket packet = getDaemonAgent().startLTIDDaemon(devHost);

	 if ( doDebug == true ) {
	    debugPrint("run(): start daemon packet: " + packet);
	 } /* endif */

	 if ( packet == null ) {
	    errorPrint("startDaemon(): ERROR - startDaemon returned null");
	    setDoneStartingDaemon(false, false);
	 } else if ( (packet.getException() == null) &&
	    (packet.getStatusCode() == 0 ||
	     packet.getStatusCode() == 7) ) {

	    /*
	     * Ping the daemon until it responds (at most 5 times); the
	     * first time sleep for twice the time, to give the daemon a
	     * chance to start up.
	     */
	    pingDaemon(5, 500L);

	    setDoneStartingDaemon(refresh__, refreshDriveData__);
	 } else {
	    /*
	     * Remove the startingDaemonDlg; the ltid daemon cannot be started,
	     * hence all of this is moot.
	     */
	    setDoneStartingDaemon(false, false);

	    // Blanks the details and tables for a failed start, so a drive is not read as available
	    // while the daemon is down.
	    if ( refresh__ == true ) {
	       /*
		* Make the drive information disappear (so that it's not
		* confused with available, when it actually is not).
		*/
	       updateGUILater(null, true);
	    } /* endif */

	    displayMMErrorMessage(packet);
	 } // if daemon start attempted & error occurred
      } // run

      private void debugPrint (String message) {
	 DeviceMonitorMgmt.this.debugPrint(debugHeader__ + message);
      } // debugPrint

      /**
       * Hides the starting-daemon dialog (if currently displayed).
       *
       * @param refresh whether or not to also refresh the GUI.
       * @param refreshDrive passed on to refreshDisplayLater().
       **/
      private void setDoneStartingDaemon(boolean refresh, boolean refreshDrive) {
	 // Only hides the dialog when it is showing, so calling this when the dialog was never created
	 // is harmless.
	 // Hiding runs on the event thread, after the modal dialog has been made visible.
	 CommonUtil.invokeLater(new Runnable() {
	    public void run() {
	       if ( (startingDaemonDlg_ != null) && (startingDaemonDlg_.isVisible() == true) ) {
		  startingDaemonDlg_.setVisible(false);
	       } /* endif */
	    } // run
	 });

	 if ( refresh == true ) {
	    refreshDisplayLater(refreshDrive);
	 } /* endif */
      } // setDoneStartingDaemon

      /**
       * Shows the starting-daemon dialog, creating it if necessary.
       **/
      private void setStartingDaemon () {
	 // The dialog is built once and reused for every later start; it is re-centred on the frame
	 // each time.
	 if ( startingDaemonDlg_ == null ) {
	    startingDaemonDlg_ = new CommonDialog(getFrame(), APPLICATION_TITLE, true);
	    JPanel panel = new JPanel(new BorderLayout());
	    panel.add("North", new CommonLabel(vrts.nbu.admin.common.LocalizedConstants.LB_Starting_ltid));
	    panel.setBorder(new EmptyBorder(new Insets(30, 30, 30, 30)));
	    startingDaemonDlg_.setLayout(new BorderLayout());
	    startingDaemonDlg_.add("Center", panel);
	    startingDaemonDlg_.pack();
	 } /* endif */

	 startingDaemonDlg_.setLocationRelativeTo(getFrame());
	 startingDaemonDlg_.setVisible(true);
      } // setStartingDaemon

   } // end inner class BackgroundDaemonStarter


  /**
   * Ping the media manager device daemon.
   *
   * @param nPings the number of pings to attempt before continuing.
   * @param sleepTime the amount of time (in millis) to sleep between pings.
   * @return true if the ltid daemon seems to respond successfully, else
   * false.
   **/
   private boolean pingDaemon (int nPings, long sleepTime) {
      boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

      String devHost = getCurrentDeviceHost();
      DaemonAgent agent = getDaemonAgent();

      /*
       * Before the first ping, pause twice as long to give the daemon
       * a chance to start up; pause sleepTime before every other ping.
       */
      ServerPacket packet = null;

      // Starting at 7 makes the loop run at least once when nPings is positive. With nPings 0
      // nothing is pinged and false is returned.
      int statusCode = 7;

      // The loop stops on the first status other than 7, on an exception, or after nPings tries.
      // With nPings 5 and sleepTime 500 the first wait is 1000 ms and each later one is 500 ms, so
      // the longest run is 1000 + 4 × 500 = 3000 ms plus the pings themselves. Only a final status
      // of 0 returns true.
      for ( int i = 0; (statusCode == 7) &&  (i < nPings); i++ ) {
	 if ( i == 0 ) {
	    // The first ping waits twice as long so the newly started daemon has time to come up.
	    sleep(sleepTime * 2);
	 } else {
	    sleep(sleepTime);
	 }; /* end if/else: sleep the first time */

	 packet = agent.pingLTIDDaemon(devHost);

	 if ( doDebug == true ) {
	    debugPrint("pingDaemon(): ping daemon packet: " + packet);
	 } /* endif */

	 if ( packet.getException() != null ) {
	    packet.getException().printStackTrace(Debug.out);
	    break;
	 } else {
	    statusCode = packet.getStatusCode();
	 } /* endif: packet error */
      } /* endfor */

      return statusCode == 0;
   } // pingDaemon


   /**
    * Waits the given amount of time (milliseconds) and returns.
    *
    * @param time the amount of time to wait/sleep in milliseconds.
    **/
   private void sleep (long time) {
      try {
	 Thread.currentThread();
	 // Called from the daemon starter thread. Any exception, including an interrupt, is printed
	 // and ends the wait early.
	 Thread.sleep(time);
      } catch (Exception e) {
	 e.printStackTrace(Debug.out);
      } /* endtry/catch */
   } // sleep

   /**
   * Sets the status label to the localized error message of the given
   * packet.  Handles a null packet, an exception from the agent call,
   * and the MM error status codes.
   *
   * @param packet the packet contain the status message.
   **/
  private void setStatusLabel (ServerPacket packet) {
      String statusString = null;

      if ( packet == null ) {
	 // A null packet clears the message without an icon.
	 statusString = "  ";
      } else if ( packet.getException() != null ) {
	 statusString = packet.getLocalizedMMErrorMessage();
      } else {
	 String inputErr = null;
	 int status = packet.getStatusCode();

	 // Statuses 70, 126 and 7 get messages that name the current device host. Other statuses use
	 // the packet's own MM error text.
	 switch (status) {
	    case 70:
	       inputErr = MMLocalizedConstants.FMT_Cannot_connect_to_vmd_on_host_hostArg;
	       break;
	    case 126:
	       inputErr = MMLocalizedConstants.FMT_Not_authorized_to_connect_to_vmd_on_host;
	       break;
	    case 7:
	       inputErr = MMLocalizedConstants.FMT_Media_Manager_device_daemon_is_not_active_on_hostArg;
	       break;
	 }; // end switch: status (determine if there is an input error message)

	 if ( Util.isBlank(inputErr) == false ) {
	    statusString = Util.format(inputErr, getCurrentDeviceHost());
	 } else {
	    switch (status) {
	       // Statuses 0 and -51 are treated as no error and leave the label blank.
	       case -51:
	       case 0:
		  statusString = "  ";
		  break;
	       default:
		  statusString = packet.getLocalizedMMErrorMessage();
	    }; // end switch: status (determine if indicates no error)
	 } /* endif: inputErr is not blank */
      }; // end if/else: packet == null

      // An empty message is replaced by a single space, so the label is never set to empty text.
      if (statusString != null && statusString.equals("")) {
	 statusString = " ";
      } /* endif */

      debugPrint("getStatusErrorMsg(): status = [" + statusString + "]");
      statusLabel_.setText(statusString);

      // The warning icon is shown only for a non-blank message. The icon is loaded on first use
      // and shared by every instance.
      if ( Util.isBlank(statusString) == false ) {
	 /*
	  * Lazy load the warning icon.
	  */
	 if ( WARNING_ICON == null ) {
	    WARNING_ICON = new ImageIcon(vrts.LocalizedConstants.URL_GF_warnings);
	 } /* endif */

	 statusLabel_.setIcon(WARNING_ICON);
      } else {
	 statusLabel_.setIcon(null);
      } /* endif */
   } // setStatusLabel

   /**
    * Creates the host display panel.
    **/
    private void createHostPanel () {
	  hostPanel_ = new HostPanel(argumentSupplier_.getServerName());
	  // Called before getCurrentDeviceHost() can return the panel's host name; until then the
	  // constructor sees the main server name.
	  hostPanel_.setBorderVisibility(4);
	  hostPanel_.setHostLabelText(MMLocalizedConstants.LBc_Device_host);
	  hostPanel_.setToolTipText(LocalizedConstants.TT_CHANGE_HOST);
	  hostPanel_.addActionListener(new ActionListener() {
	    private boolean busyState = false;
	    private Object busyLock = new Object();
	    // Test-and-set under busyLock, so only one caller at a time sees false and goes on to open
	    // the change-host dialog.
	    private boolean setBusy(boolean state) {
	      synchronized(busyLock) {
		boolean previous = busyState;
		busyState = state;
		return previous;
	      } /* endsync: busyLock */
	    } /* end method: setBusy */

	    public void actionPerformed (ActionEvent e) {
	      /*
	       * Only one change-host dialog may be shown at a time.
	       */

	      if ( (setBusy(true) == false) ) {
		 try {
		    showChangeHostDialog();
		 } catch (Exception ex) {
		    ex.printStackTrace(Debug.out);
		    debugPrint("actionPerformed(): Exception occurred in showChangeHostDialog() method.");
		 } // try: change master server
		 setBusy(false);
	      } else {
		 try {
		    Toolkit.getDefaultToolkit().beep();
		 } catch (Exception | AWTError er) {}; /* beep failures are ignored */
		 debugPrint("actionPerformed(): Blocking 2nd/3rd/... invocation of 'change-host' button");
	      } /* endif */
	    } // actionPerformed
	 });
    } // createHostPanel

   /**
    * Bottom panel with status label.
    **/
   private JPanel createStatusPanel () {
	  statusLabel_ = new CommonLabel(" ");

	  /*
	   * Put the status label in a BorderLayout at the top
	   * so it's positioned all the way at the left of the panel.
	   */
	  JPanel statusPanel = new JPanel(new BorderLayout());
	  statusPanel.add("North", statusLabel_);

	  /*
	   * Create an empty border around it and the status panel.
	   */
	  Insets insets = new Insets(2, 5, 1, 5);
	  EmptyBorder emptyBorder = new EmptyBorder(insets);
	  statusPanel.setBorder(
		new CompoundBorder(
			new BevelBorder(BevelBorder.LOWERED),
			emptyBorder)
		);

	  return statusPanel;
   } // createStatusPanel


   /*
    * This section contains utility functions, non-intuitively instantiable
    * functional/methods that manage system states, etc., but does not implement
    * any of the GUI items.
    */

   /**
    * Display the change-host device host dialog.
    **/
   public void showChangeHostDialog () {
	 /*
	  * The confirmation dialog where the user enters the new hostname.
	  */
	 debugPrint("showChangeHostDialog()");
	 setWaitCursor(true);

	 // The host list is rebuilt from the global info on every showing, so hosts added since the
	 // last showing appear.
	 String[] devHosts = getDeviceHosts();

	 if ( changeHostDialog_ == null ) {
	    changeHostDialog_ = new ChangeMasterServerDialog(
			     getFrame()
			    ,true
			    ,devHosts
			    ,LocalizedConstants.DG_Change_Device_Host
			    ,LocalizedConstants.LBc_Enter_name_of_device_host_to_monitor);

	    // Validators are attached only when the dialog is first created; the host list is replaced
	    // on each showing.
	    changeHostDialog_.addEmptyStringValidator(
		    LocalizedConstants.ERRORMSG_BLANK_DEVICE_HOSTNAME);

	    String errMsg = vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_INVALID_HOST;
	    changeHostDialog_.addValidator(new AppendValidator(), errMsg);
	    changeHostDialog_.addValidator(new HostnameValidator(), errMsg);
	 } /* endif */

	 changeHostDialog_.setHostList(devHosts);
	 setWaitCursor(false);
	 changeHostDialog_.setVisible(true);

	 /*
	  * Cancel pressed; no change, so don't do anything.
	  */
	 if ( changeHostDialog_.getStatus() != 1 ) {
		debugPrint("showChangeHostDialog(): User cancelled change-host operation.");
		return;
	 } /* endif */

	 /*
	  * Get the current hostname and determine if it's different from
	  * the new hostname.
	  */
	 String devHost = changeHostDialog_.getChoice();

	 // Choosing the host already shown does nothing; the comparison is case-sensitive.
	 if ( (getCurrentDeviceHost().equals(devHost)) == false ) {
		changeHost(devHost);
	 } /* endif */
   } // showChangeHostDialog


  /**
   * Changes the host served by this panel.  All relevant panel items
   * are changed as needed.
   *
   * @param newHost the name of the new host to serve the data for.
   **/
  private void changeHost(String newHost) {
      // The host panel is updated first because getCurrentDeviceHost() reads it, and every later
      // step, including the refresh, must use the new host.
      hostPanel_.setHostname(newHost);

      /*
       * Change the drive/request table titles.
       */
      String fmt = vrts.nbe.LocalizedConstants.FMT_Drives_on_hostArg;
      DataDisplayer driveDisplayer = tables_[DRIVE_DISPLAY_INT];
      String driveTitle = Util.format(fmt, newHost);
      driveDisplayer.setTitle(driveTitle);
      // Both tables are emptied before the refresh, so rows from the old host are never shown
      // under the new title.
      driveDisplayer.setObjects((Object[])null);

      fmt = vrts.nbe.LocalizedConstants.FMT_Pending_Requests_for_Drives_on_hostArg;
      DataDisplayer reqDisplayer = tables_[REQUEST_DISPLAY_INT];
      String requestTitle = Util.format(fmt, newHost);
      reqDisplayer.setTitle(requestTitle);
      reqDisplayer.setObjects((Object[])null);

      /*
       * Shutoff any device host status information (will be refreshed below
       * with any new information).
       */
      setStatusLabel(null);

      setAutoRefreshHost(null);  // turn off automatic refresh for now

      // Order matters. Auto-refresh is switched off before this synchronous refresh and pointed at
      // the new host only afterwards, so no periodic poll for either host runs in between. This
      // refresh may offer to start the device daemon, because allowDaemonStart is true.
      refreshDisplay(null, false, true, false);  // must refresh now, for requests

      /*
       * Indicate the new host to refresh at the next interval.
       */
      setAutoRefreshHost(newHost);
   } // changeHost


   /**
    * Get a vector containing the volume database hosts of all robots and
    * standalone drives, plus the main server.
    **/
  public Vector getAllVmdbHosts () {
      // Returns null when the global info is unavailable, including on a BackupExec main server.
      GlobalInfo globalInfo = getGlobalInfo();

      if ( globalInfo == null ) {
	 return null;
      } /* endif */

      RobotInfo[] robotInfoArr   = globalInfo.getRobotInfo();
      DriveInfo[] driveInfoArr  = globalInfo.getStandaloneDriveInfo();

      int nRobots = robotInfoArr  == null ? 0 : robotInfoArr.length;
      int nDrives= driveInfoArr == null ? 0 : driveInfoArr.length;

      // Capacity is for the worst case: every robot host, every standalone-drive host, plus the
      // main server.
      Vector allHostList = new Vector(nRobots + nDrives + 1);

      /*
       * Process all possible hosts for the robots first.
       */
      int j;

      if ( robotInfoArr != null ) {
	 for ( j = 0; j < robotInfoArr.length; j++ ) {
	    String devHost = robotInfoArr[j].getVolumeDatabaseHost();

	    // Blank hosts and exact duplicates are skipped. The comparison is case-sensitive, so names
	    // that differ only in case are both kept.
	    if ( (Util.isBlank(devHost) == false) &&
		 (allHostList.contains(devHost) == false) ) {
	       allHostList.add(devHost);
	    } /* endif: devHost is not eliminated (not null or duplicate) */
	 } // for
      } /* endif: there are any robot hosts */

      /*
       * Process all possible hosts for the standalone drives next.
       */
      if ( driveInfoArr != null ) {
	 for ( j = 0; j < driveInfoArr.length; j++ ) {
	    String devHost = driveInfoArr[j].getVolumeDatabaseHost();

	    if ( (Util.isBlank(devHost) == false) &&
		  (allHostList.contains(devHost) == false) ) {
	       allHostList.add(devHost);
	    } /* endif: devHost is not eliminated (not null or duplicate) */
	 } // for
      } /* endif: there are any drives hosts */

      /*
       * Add the main server (if not already in the list).
       */
      String mainHost = argumentSupplier_.getServerName();

      // The main server is always present, and it comes after all robot and drive hosts unless
      // already listed.
      if ( allHostList.contains(mainHost) == false ) {
	 allHostList.add(mainHost);
      } /* endif */

      return allHostList;
   } // getAllVmdbHosts

   /**
    * Creates a list of device hosts to display, saving the newly
    * retrieved hosts, and sorting only the newly added hosts.
    * Any blank hosts are discarded.
    *
    * @return the list of possible hosts.
    **/
   private String[] getDeviceHosts() {
      String[] globalHostList = null;
      String mainServer = argumentSupplier_.getServerName();
      String currentHost = getCurrentDeviceHost();

      /*
       * If this is a BE host, add the main server (in case
       * they select a different media host, and then go back to
       * the BE host).
       */
      int n = (mainServerIsBackupExec_ == false) ||
	      (mainServer.equalsIgnoreCase(currentHost) == true) ? 1 : 2;

      String[] devHosts = null;

      GlobalInfo globalInfo = getGlobalInfo();

      if ( globalInfo != null ) {
	 globalHostList = globalInfo.getHostnames();
      } /* endif */

      // Global host names accumulate in deviceHostList_ across calls and are never removed.
      addDeviceHostsToList(globalHostList);

      if ( n == 1 ) {
	 devHosts = new String[]{ currentHost };
      } else {
	 devHosts = new String[]{ currentHost, mainServer };
      } /* endif */

      // devHosts is never null here, so this call always returns an existing list, which holds
      // every host gathered so far, not just this call's.
      Vector alertHostList = addDeviceHostsToList(devHosts);

      String[] hosts = (String[])alertHostList.toArray(
	    new String[alertHostList.size()]);

      return hosts;
   } // getDeviceHosts


  /**
   * Add the given hosts to the sorted master list of device hosts.
   *
   * @param newDevHosts the list of new device hosts to consider.
   * @return the list of device hosts to display.
   **/
  private Vector addDeviceHostsToList(String[] newDevHosts) {
      if (newDevHosts  != null) {
         if (deviceHostList_ == null) {
            // The list is created on first use with room for twice the first batch, and never less
            // than 100.
            deviceHostList_ = new Vector(Math.max(newDevHosts.length * 2, 100));
         } /* endif */

         if ( devHostSorter_ == null ) {
	    devHostSorter_ = new VectorSorter();
         } /* endif */

         for (int i = 0; i < newDevHosts.length; i++) {
            String devHost = newDevHosts[i];
            // Blank names are skipped; each remaining name is inserted into the sorted list by the
            // sorter.
            if (Util.isBlank(devHost) == false) {
               devHostSorter_.addSortedElement(deviceHostList_, devHost, true, false);
            } /* endif: name not empty */
         } /* endfor: for each host to add */
      } /* endif */

      return deviceHostList_;
   } // addDeviceHostsToList


  /*
   * This section contains the initialization procedure definitions.
   */

   /**
    * Create the top tool bar (the refresh button and the auto-refresh
    * animation).
    **/
   private void createToolBar () {
	  toolbar_ = new JToolBar();
	  JToolBar bar = new JToolBar();
	  bar.setBorder(null);

	  bar.add(createImageButton("refresh", vrts.LocalizedConstants.TT_Refresh, LocalizedConstants.URL_GF_Refresh));

	  animationImage_ = new CommonAnimateImageButton(
					 LocalizedConstants.GF_AutoRefresh  // file name start
					,""
					,17
					,16
					,7   // image count
					,2); // FPS


	  animationImage_.setToolTipText(LocalizedConstants.TT_OPTIONS);

	  animationImage_.addMouseListener(new MouseAdapter() {
	    public void mouseClicked (MouseEvent e) {
		// A click opens the preferences only while the animation is enabled.
		if (animationImage_.isEnabled()) {
		   showPreferencesDialog();
		} /* endif */
	    } // mouseClicked
	  });

	  /*
	   * Create a panel containing the image and put
	   * it in a etched border at the right.
	   */
	  JPanel animationPanel = new JPanel(new BorderLayout(8, 5));
	  animationPanel.setBorder(new EtchedBorder());
	  animationPanel.add("Center", animationImage_);

	  /*
	   * Create a container to hold all of this.
	   */
	  JPanel toolbarPanel = new JPanel();
	  toolbarPanel.setLayout(new BorderLayout(5, 5));

	  toolbarPanel.add("West", bar);
	  toolbarPanel.add("East", animationPanel);

	  toolbar_.add(toolbarPanel);
   } // createToolBar

   /**
    * Creates the toolbar for the drive table.
    *
    * @return the JPanel object containing the tool bar.
    **/
   private JPanel createDriveToolBar () {
	  driveToolbar_ = null;
	  driveToolbarContainer_ = new JPanel();
	  driveToolbarContainer_.setLayout(new BorderLayout());
	  // Keeps the drive toolbar at least 250 pixels tall, regardless of the table's minimum
	  // height.
	  driveToolbarContainer_.setMinimumSize(new Dimension(30,250));

	  try {
		 driveToolbar_ = new JPanel(new StackLayout(1));
		 driveToolbar_.add(createImageButton(
				   "avr-up-drive",
				   LocalizedConstants.TT_UP_DRIVE,
				   LocalizedConstants.URL_GF_UP_DRIVE),
				   "Top Left");

		 driveToolbar_.add(createImageButton(
				   "down-drive",
				   LocalizedConstants.TT_DOWN_DRIVE,
				   LocalizedConstants.URL_GF_DOWN_DRIVE),
				   "Top Left");

		 driveToolbar_.add(createImageButton(
				   "reset-drive",
				   LocalizedConstants.TT_RESET_DRIVE,
				   LocalizedConstants.URL_GF_RESET_DRIVE),
				   "Top Left");

		 driveToolbarContainer_.add(driveToolbar_,BorderLayout.CENTER);
	  } catch (Exception e) {
		 e.printStackTrace(Debug.out);
	  }; // end catch: should never occur

	  return driveToolbarContainer_;
   } // createDriveToolBar

   public JMenuBar getMenuBar()  {
      return menubar_;
   }

   /**
    * Loads the external media types for the current device host and
    * checks whether it has the drive sharing license.
    **/
   private class LicenseCheckWorker implements LoadInProgressWorker {
      public LicenseCheckWorker() {
	 super();
      } // LicenseCheckWorker

      public void loadData(String clientType, Object attachment) {
         OVMedia.getExternalTypes(getCurrentDeviceHost(), true);
	 // Runs under the load-in-progress dialog. The result is stored in multihosted_drive_ and
	 // converted by finished().
	 multihosted_drive_ = OVMedia.hasDriveSharingLicense(getCurrentDeviceHost());
      } // loadData

      public void interrupted() {
	 // An interrupted check resets the media request state and reports no license.
	 OVMedia.resetServerRequest();

	 view_multihosted_drive_selected_ = false;
      } // interrupted

      public void finished() {
	 // A missing result counts as no license.
	 view_multihosted_drive_selected_ =
	    (multihosted_drive_ == null ? false : multihosted_drive_.booleanValue());
      } // finished
   } // end inner class LicenseCheckWorker

} // DeviceMonitorMgmt
