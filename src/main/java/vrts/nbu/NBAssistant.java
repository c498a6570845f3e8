/*
 * Shows a Swing panel with five wizard buttons, a master-server host panel, a checkbox for showing
 * the panel at startup, a close button and a status bar. The constructor builds the layout and one
 * background loader per wizard, and restores the checkbox from persisted data; setConnectionData
 * then records the logon details and the user's authorizations. On a ReloadWindowEvent, or after
 * the user picks another master server, showNewData runs a load worker that queries that server
 * and enables each button only when the server allows the wizard and the user is authorized. A
 * click on an enabled button freezes input, gets or builds that wizard, and starts it;
 * childOperationFinished unfreezes input. The isBusy flag, set only through setInputEnabled, makes
 * clicks, host changes and closing only beep while a load or wizard is running.
 */
package vrts.nbu;

import java.applet.Applet;
import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangeMasterServerDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.CommonButtonAdapter;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightEtchedLine;
import vrts.common.utilities.PersistenceElement;
import vrts.common.utilities.PersistenceElementFactory;
import vrts.common.utilities.PersistenceEvent;
import vrts.common.utilities.PersistenceListener;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.bpmgmt.BackupPoliciesWizardStarter;
import vrts.nbu.admin.bpmgmt.LocalizedString;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

public class NBAssistant extends JPanel implements WindowListener,
NBAssistantConstants, ChildOperationListener, PersistenceListener {

    /**
     * Default command directory, replaced after a successful logon in connectToServer and passed
     * to each new NBAssistantMasterServerInfo; being static, the value is shared by every
     * instance.
     */
    static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";

    private static final Color BORDER_HIGHLIGHT_COLOR =
	new Color(220, 220, 220);
    private static final Color BORDER_SHADOW_COLOR =
	new Color(112, 112, 112);

    private static final String CHECKBOX_CLIENT_NAME = "NBAssistant.alwaysShowCheckBox";

    private final Insets defaultInsets = new Insets(0, 0, 0, 0);
    private static final int PREF_WIDTH = 435;
    private static final int PREF_HEIGHT = 550;
    private static final int PADDING = 5;

    private static final int DEFAULT_BORDER_TYPE = 4;
    private static final int DEFAULT_BORDER_VISIBILITY = 0;
    private static final int IMAGE_SPACING = 8;
    /**
     * Margins around the button column; BUTTON_WIDTH below is derived from them, so 435 - (35 +
     * 40) gives each button a preferred width of 360.
     */
    private Insets BUTTON_PANEL_MARGIN = new Insets(18, 35, 0, 40);
    private int BUTTON_WIDTH =
	PREF_WIDTH - (BUTTON_PANEL_MARGIN.left + BUTTON_PANEL_MARGIN.right);

    /**
     * One loader per wizard id. The array is static so that loadChildOperation and
     * getChildOperation(int) can reach it, and each new instance's constructor refills it.
     */
    private static ChildOperationLoader childOperationLoaders[] =
    new ChildOperationLoader[NUMBER_OF_WIZARDS];
    /**
     * Titles indexed by wizard id; addButton passes them to the buttons and ChildOperationLoader
     * prints them in debug output.
     */
    private String childOperationTitles[] = new String[NUMBER_OF_WIZARDS];

    private ButtonListener buttonListener = new ButtonListener(this);

    private JPanel centerPanel;
    private CommonImageButton closeButton =
	new CommonImageButton(vrts.LocalizedConstants.BT_Close);

    private AssistantStatusBar statusBar;

    /**
     * Static so the static loader and lookup methods can reach the buttons; the constructor
     * creates the array and addButton fills it.
     */
    private static NBAssistantButton[] buttons;
    /**
     * Guards only the test-and-set of changingMasterServer in changeMasterServer.
     */
    private Object lockObj = new Object();

    // member vars
    private CommonFrame myFrame = null;
    private int numberOfButtons;
    /**
     * Created lazily by getServer; lookupMasterServerInfo and ChildOperationLoader read this field
     * directly rather than through getServer.
     */
    private ServerRequest myServer;
    /**
     * The master server whose data is shown and for which wizards are started; originalServer is
     * the logon host, which reloadData and closeButton_Action restore.
     */
    private String currentServer = "";
    private String originalServer = "";
    private ChangeMasterServerDialog changeMSDlg = null;
    private ChangesExistDialog chgsExistDlg = null;
    private InputTextDialog changeHostDlg = null;
    private Applet applet = null;

    private String userName = null;
    private String password = null;
    private String hostName = null;
    private int hostPort = -1;
    private boolean isPC = false;
    private int serverOptions = 0;

    /**
     * Set by lookupMasterServerInfo and cleared at the start of each showNewData; the load
     * worker's finished method enables buttons only when it is non-null.
     */
    private NBAssistantMasterServerInfo currentServerInfo = null;
    /**
     * Caches one NBAssistantMasterServerInfo per server name, so returning to a server reuses its
     * object, although lookupGlobals still runs on every lookup.
     */
    private Hashtable masterServerHashtable;
    private boolean childOperationsInitialized	= false;
    private boolean changingMasterServer	= false;
    private HostPanel hostPanel;
    AttentionDialog invalidHostDlg = null;

    /**
     * True while input is disabled; changed only by setInputEnabled.
     */
    private boolean isBusy = false;
    /**
     * Starts true and is set true again on close; reloadData clears it so that only the first
     * ReloadWindowEvent after each showing reloads data.
     */
    private boolean m_bReloadData = true;
    /**
     * Error message and flag written by the load worker in showNewData and read once the load
     * returns, to decide whether to show an error dialog.
     */
    private String m_errString = "";
    private boolean m_bErrorOccurred = false;
    private AttentionDialog err_AttDialog;

    /**
     * Parallel arrays indexed by wizard id, filled in the constructor and read by addButton and
     * the load worker.
     */
    private URL buttonImages[];
    private String buttonTexts[];
    private String buttonDescriptions[];
    private boolean buttonAuthorizations[];

    private GridBagLayout gridbag;
    private GridLayout grid;
    private GridBagConstraints gbc;
    private Launch launch;

    protected Cursor defaultCursor = null;
    protected Cursor waitCursor = null;

    private final static String CB_TAG = "cb_state";
    private static final String PERSISTENCE_NAME = "vrts.nbu.NBAssistant";

    // What the device and volume wizards ask of the assistant: its frame, the logon connection
    // and its host, as the policy wizard gets them, and the applet's status line.
    private UIArgumentSupplier argSupplier = new UIArgumentSupplierAdapter() {
	public Frame getFrame() {
	    return NBAssistant.this.getFrame();
	}

	public ServerRequest getServerRequest() {
	    return getServer();
	}

	public String getServerName() {
	    return hostName;
	}

	public void showStatus(String status) {
	    launch.showStatus(status);
	}
    };

    /**
     * Static, so every instance and the static showAssistantAtStartup read the same checkbox; it
     * starts checked.
     */
    private static JCheckBox alwaysShowCheckBox =
	new JCheckBox(LocalizedConstants.LB_Always_show_assistant, true);

    /**
     * NBAssistant class constructor
     */
    public NBAssistant(Launch launchBase) {
	// Determine if the Assistant should be shown at start up.	If there was no
	// persistent data file created, assume a first time run.
	PersistenceElement pe = PersistenceService.getPersistentData(PERSISTENCE_NAME);
	if (pe != null) {
	    PersistenceElement cb_child = pe.peGetChild(CB_TAG);
	    try {
		// What if cb_child is null? Need to assume something here, and
		// most probably it is that check box is checked. So go with the
		// default value.
		boolean isChecked = cb_child == null ?
				    alwaysShowCheckBox.isSelected() :
				    cb_child.peGetBooleanValue();
		alwaysShowCheckBox.setSelected(isChecked);
	    } catch (Exception e) {
		// A failure while reading the saved value leaves the checkbox as it was.
		e.printStackTrace();
	    }
	}
	// Index order here is 0 getting started, 1 devices, 2 volumes, 3 catalog backup, 4 backup
	// policy; ChildOperationLoader tests ids 0, 3 and 4 literally against this order.
	this.buttonImages = new URL[NUMBER_OF_WIZARDS];
	this.buttonTexts = new String[NUMBER_OF_WIZARDS];
	this.buttonDescriptions = new String[NUMBER_OF_WIZARDS];
	this.buttonAuthorizations = new boolean[NUMBER_OF_WIZARDS];
	this.buttonImages[0] = LocalizedConstants.URL_GF_Asst_GS_Wizard;
	this.buttonImages[1] = LocalizedConstants.URL_GF_Asst_ConfDevicesWizard;
	this.buttonImages[2] = LocalizedConstants.URL_GF_Asst_ConfVolumeWizard;
	this.buttonImages[3] = LocalizedConstants.URL_GF_Asst_CatalogBackupWizard;
	this.buttonImages[4] = LocalizedConstants.URL_GF_Asst_BackupPolicyWizard;
	this.buttonTexts[0] = LocalizedConstants.BT_Getting_Started;
	this.buttonTexts[1] = LocalizedConstants.BT_Configure_Devices;
	this.buttonTexts[2] = LocalizedConstants.BT_Configure_Volumes;
	this.buttonTexts[3] = LocalizedConstants.BT_Configure_NetBackup_Catalog_Backup;
	this.buttonTexts[4] = LocalizedConstants.BT_Create_a_Backup_Policy;
	this.buttonDescriptions[0] = LocalizedConstants.LB_Getting_Started;
	this.buttonDescriptions[1] = LocalizedConstants.LB_Configure_Devices;
	this.buttonDescriptions[2] = LocalizedConstants.LB_Configure_Volumes;
	this.buttonDescriptions[3] = LocalizedConstants.LB_Configure_NetBackup_Catalog_Backup;
	this.buttonDescriptions[4] = LocalizedConstants.LB_Create_a_Backup_Policy;
	int i;
	// Nothing is authorized until setConnectionData runs, so no load can enable a button before
	// then.
	for (i = 0; i < NUMBER_OF_WIZARDS; i++)
	    buttonAuthorizations[i] = false;

	this.childOperationTitles[0] = LocalizedConstants.GETTING_STARTED_WIZARD_TITLE;
	this.childOperationTitles[1] = LocalizedConstants.DG_Device_Configuration_Wizard;
	this.childOperationTitles[2] = LocalizedConstants.DG_Volume_Configuration_Wizard;
	this.childOperationTitles[3] =
	LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE;
	this.childOperationTitles[4] = LocalizedString.BPM_WIZARD_TITLE;

	// populate button images, texts, listeners, add to panel
	this.buttons = new NBAssistantButton[NUMBER_OF_WIZARDS];
	this.launch = launchBase;
	setLayout(new BorderLayout(0, 0));
	// Must be created before createBottomPanel, because constrain writes into this shared object.
	gbc = new GridBagConstraints();

	this.centerPanel = new JPanel(new BorderLayout(0, 0));
	this.centerPanel.setBorder(new BevelBorder(BevelBorder.LOWERED,
	    BORDER_HIGHLIGHT_COLOR, BORDER_SHADOW_COLOR));
	this.statusBar = new AssistantStatusBar(this);
	this.centerPanel.add(createMainPanel(), "Center");
	this.centerPanel.add(createBottomPanel(), "South");

	// Starts with the empty currentServer; the load worker's finished method fills in the loaded
	// server name.
	this.hostPanel = new HostPanel(currentServer, 4);
	hostPanel.setHostLabelText(vrts.LocalizedConstants.LBc_Master_server);
	hostPanel.setToolTipText(vrts.LocalizedConstants.TT_Change_Master_Server);
	hostPanel.setHostname(currentServer);
	hostPanel.addActionListener(
	new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		// While a load or wizard is running, a request to change the master server only beeps.
		if (isBusy) {
		    beep();
		} else {
		    changeMasterServer();
		}
	    }
	}
	);

	Container center = new JPanel();
	center.setLayout(new BorderLayout(0, 0));
	center.add(hostPanel, "North");
	center.add(centerPanel, "Center");
	add(center, "Center");
	add(statusBar, "South");

	masterServerHashtable = new Hashtable();

	// Because the loader array is static, a later instance replaces the loaders of an earlier one.
	for (i = 0; i < NUMBER_OF_WIZARDS; i++) {
	    childOperationLoaders[i] = new ChildOperationLoader(this, i);
	}

	// Registration lets stateChanged save the checkbox state.
	PersistenceService.addPersistenceListener(this);

    }

    /**
     * With no saved data this returns the checkbox's current state, matching the constructor,
     * which in the same case leaves the checkbox at its default of checked.
     */
    public static boolean showAssistantAtStartup() {
	boolean isChecked = alwaysShowCheckBox.isSelected();

	PersistenceElement pe = PersistenceService.getPersistentData(PERSISTENCE_NAME);

	if (pe != null) {
	    PersistenceElement cb_child = pe.peGetChild(CB_TAG);
	    try {
		// What if cb_child is null? Need to assume something here, and
		// most probably it is that check box is checked. So go with the
		// default value.
		isChecked = cb_child == null ?
				alwaysShowCheckBox.isSelected() :
				cb_child.peGetBooleanValue();
	    } catch (Exception e) {
		// On a failure the value read from the checkbox above is returned.
		e.printStackTrace();
	    }
	}

	return isChecked;
    }

    public void stateChanged(PersistenceEvent event) {
	// Only events of type 0 are handled: the state is saved once and the listener removes itself,
	// so later events of that type save nothing.
	if (event.getType() == 0) {
	    saveState();
	    PersistenceService.removePersistenceListener(this);
	}
    }

    private void saveState() {
	// Builds a fresh element holding one boolean child under CB_TAG, the same shape that the
	// constructor and showAssistantAtStartup read back.
	PersistenceElement pe = PersistenceElementFactory.getInstance(PERSISTENCE_NAME);
	PersistenceElement cb_pe = PersistenceElementFactory.getInstance(CB_TAG);
	cb_pe.peSetValue(alwaysShowCheckBox.isSelected());
	pe.peAddChild(cb_pe);
	PersistenceService.setPersistentData(pe);
    }

    /**
     * authFlags needs at least three entries, and only a value of exactly 1 counts as granted; for
     * example {1, 0, 1} authorizes volumes and policies but not devices.
     */
    public void setConnectionData(int[] authFlags, ServerRequest server) {

	/* Set the authorizations */
	buttonAuthorizations[DEVICE_CONFIG] = (authFlags[0] == 1 && authFlags[1] == 1);
	buttonAuthorizations[VOLUME_CONFIG] = (authFlags[0] == 1);
	buttonAuthorizations[CATALOG_BACKUP] = false;
	// Getting Started requires both device configuration and catalog backup. Since catalog backup
	// is set to false just above, the Getting Started button is always unauthorized after this call.
	buttonAuthorizations[GETTING_STARTED] =
	(buttonAuthorizations[DEVICE_CONFIG] && buttonAuthorizations[CATALOG_BACKUP]);
	buttonAuthorizations[CLASS_CONFIG] = (authFlags[2] == 1);
	// Buttons stay off until a later load checks what the server allows.
	disableAllWizards();

	// Only stores the logon details that connectToServer uses later; no connection is opened here.
	applet = Util.getApplet(this);
	userName = server.getUser();
	this.hostName = server.getHost();
	this.originalServer = hostName;
	this.currentServer = hostName;
	password = server.getPassword();
	hostPort = server.getMSPort();
	isPC = server.getPC();

	serverOptions = server.getOptions();

	add(createBanner(), "North");

    }


    // creates a panel containing the buttons that call the wizards
    private JPanel createMainPanel() {
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout(0, 0));
	JPanel panel2 = new JPanel();
	// Zero rows and one column, so the grid grows by one row per button added.
	grid = new GridLayout(0, 1, 0, 0);
	panel2.setLayout(grid);
	panel2.setBorder(new EmptyBorder(BUTTON_PANEL_MARGIN));
	for (int i = 0; i < NUMBER_OF_WIZARDS; i++) {
	    this.addButton(i, panel2, gridbag);
	}
	// Every button starts disabled; only the load worker enables them.
	disableAllWizards();
	panel.add(panel2, "Center");
	return panel;
    }

    /* Adds a panel containing the i-th button to the panel|container.
     */
    public void addButton(int i, JPanel panel, GridBagLayout gridbag) {
	// Built without a child operation; ChildOperationLoader or getChildOperation attaches one on
	// first use.
	NBAssistantButton newButton =
	new NBAssistantButton(buttonImages[i], buttonTexts[i],
	    buttonDescriptions[i], IMAGE_SPACING, DEFAULT_BORDER_VISIBILITY,
	    (ChildOperation)null, i, childOperationTitles[i]);

	newButton.setPreferredWidth(BUTTON_WIDTH);
	buttons[i] = newButton;
	newButton.setInternalPadding(new Insets(PADDING, PADDING,
	    PADDING, PADDING));
	// All wizard buttons share one listener, which tells them from the close button by action
	// command and source.
	newButton.addActionListener(buttonListener);

	panel.add(newButton);
    }

    // creates a banner, at present an empty menu bar
    private CommonMenuBar createBanner() {
	return new CommonMenuBar();
    }

    /*
     * Implement WindowListener
     */
    public void windowClosing(WindowEvent e) {
	closeButton_Action();
    } // windowClosing

    public void windowActivated(WindowEvent e) {
	// Only a ReloadWindowEvent triggers a reload, and only while m_bReloadData is still set.
	if (e instanceof ReloadWindowEvent && m_bReloadData) {
	    if (CommonUtil.isEventDispatchThread()) {
		debugPrintln(32,
		    "windowActivated(): in the event dispatch thread");
		// On the event thread the reload runs directly; from any other thread invokeAndWait runs
		// it on the event thread and blocks the caller until it ends.
		reloadDataClass.run();
	    } else {
		try {
		    debugPrintln(32,
			"windowActivated(): not in the event dispatch thread");
		    CommonUtil.invokeAndWait(reloadDataClass);
		} catch (InterruptedException e2) {
		    e2.printStackTrace();
		} catch (InvocationTargetException e3) {
		    e3.printStackTrace();
		}
	    }
	}
    } // windowActivated


    ReloadDataClass reloadDataClass = new ReloadDataClass();

    class ReloadDataClass implements Runnable {
	public void run() {
	    reloadData();
	}
    }

    /**
     *
     * reloadData - reloads the data for this class.
     *
     */
    private void reloadData() {
	debugPrintln(32, "reloadData(): reloading data");
	// Input stays disabled for the whole reload, which always returns to the logon server.
	setInputEnabled(false);
	this.m_bReloadData = false;
	currentServer = originalServer;
	showNewData(currentServer);
	setInputEnabled(true);
    }

    public void windowOpened(WindowEvent e) { } // windowOpened
    public void windowDeactivated(WindowEvent e) { } // windowDeactivated
    public void windowIconified(WindowEvent e) { } // windowIconified
    public void windowDeiconified(WindowEvent e) { } // windowDeiconified
    public void windowClosed(WindowEvent e) { } // windowClosed

    public String getTitle() {
	return LocalizedConstants.LB_ASST_TITLE;
    }

    public Dimension getMyPreferredSize() {
	return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }

    public Dimension getMinimumSize() {
	return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }


    /**
     * Only these seven fields of the shared constraints are set, so any other field keeps the
     * value left by an earlier use.
     */
    protected void constrain(Component component, Container container,
			     GridBagLayout gridbag,
			     GridBagConstraints gbc, int anchor,
			     int fill, Insets insets, double weight_x,
			     double weight_y, int grid_width, int grid_height) {
	gbc.anchor = anchor;
	gbc.fill = fill;
	gbc.insets = insets;
	gbc.weightx = weight_x;
	gbc.weighty = weight_y;
	gbc.gridwidth = grid_width;
	gbc.gridheight = grid_height;
	gridbag.setConstraints(component, gbc);
	container.add(component);
    }

    public void addNotify() {
	super.addNotify();
	// Both cursors are set here, and setWaitCursor uses them afterwards.
	this.defaultCursor = Cursor.getDefaultCursor();
	this.waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    } // addNotify()


    void changeMasterServer() {
	// if we are asynchronously changing master servers, bail
	synchronized (lockObj) {
	    if (changingMasterServer)
		return;
	    changingMasterServer = true;
	}
	// The invalid-host dialog is created on first use and then reused.
	if (invalidHostDlg == null) {
	    invalidHostDlg = new AttentionDialog(getFrame(),
		LocalizedConstants.LB_Invalid_host,
		null, 250, 125);
	}
	String newServer = "";
	boolean confirmed = false;

	// With MOM.isMOM() the user picks from the server list and status 1 means confirmed; otherwise
	// a text dialog is used and a result of 0 means confirmed.
	if (MOM.isMOM()) {
	    if (changeMSDlg == null) {
		changeMSDlg =
		new ChangeMasterServerDialog(getFrame(),
		    true, MOM.getServerList());
	    }
	    changeMSDlg.setChoice(currentServer);
	    changeMSDlg.setVisible(true);
	    confirmed = (changeMSDlg.getStatus() == 1);
	    newServer = changeMSDlg.getChoice();
	} else {
	    if (changeHostDlg == null) {
		changeHostDlg =
		new InputTextDialog(getFrame(), vrts.LocalizedConstants.MN_Change_Master_Server,
		    vrts.LocalizedConstants.LB_Select_new_Master_server);
		changeHostDlg.addEmptyStringValidator(
		    vrts.LocalizedConstants.ST_Master_Server_Name_Required);
		changeHostDlg.getTextField().addValidator(
		    new HostnameValidator());
	    }
	    // The text field is cleared each time, so an earlier entry is never offered again.
	    changeHostDlg.setInputText("");
	    changeHostDlg.requestInputFocus();
	    changeHostDlg.setVisible(true);
	    confirmed =
	    (changeHostDlg.getResult() == 0);
	    newServer = changeHostDlg.getInputText();
	}
	// A cancelled dialog or the same server name leaves everything unchanged.
	if (confirmed && !currentServer.equals(newServer)) {
	    if (HostnameValidator.isValidHost(newServer)) {
		currentServer = newServer;

		showNewData(currentServer);
	    } else {
		invalidHostDlg.setVisible(true);
	    }
	}
	// Cleared when the dialog has closed and any load has returned, which allows the next change
	// request.
	changingMasterServer = false;
    }



    /**
     * getServer -- returns the admin's server
     *
     * The connection is created on first use and reused afterwards.
     */
    public ServerRequest getServer() {
	// The connection is opened on first use, with the wait cursor shown while connecting.
	if (myServer == null) {
	    setWaitCursor(true);
	    connectToServer();
	    setWaitCursor(false);
	}
	return myServer;
    }


    private void showNewData(final String serverName) {
	// Error state and server info are reset so that nothing from a previous load affects this one.
	m_bErrorOccurred = false;
	m_errString = "";
	currentServerInfo 		= null;
	debugPrintln(32,
	    "showNewData(): showing data for master server: <" +
	    serverName + ">");
	// Input is toggled only while the panel is visible.
	if (isVisible()) {
	    setInputEnabled(false);
	}

	// create worker class used to load the server info.
	class LoadNewDataProgressWorker implements LoadInProgressWorker {
	    String name;
	    boolean loadInterrupted = false;
	    boolean keepGoing = true;

	    public LoadNewDataProgressWorker() {
	    }

	    public void interrupted() {
	    }

	    /**
	     * getServer may open the connection here on the first load. After any error keepGoing is
	     * false, so each later step is skipped.
	     */
	    public void loadData(String host2Load, Object data2Load) {
		name = host2Load;
		MOMServerInfo hostInfo = MOM.getServerInfo(name, getServer());

		if (keepGoing && !loadInterrupted) {
		    checkStatus(hostInfo.m_statusCode, hostInfo.m_errorMessage);
		    // A status of 0 with m_bIsBackupExec set is still treated as an error.
		    if (hostInfo.m_statusCode == 0 && hostInfo.m_bIsBackupExec) {
			handleError(MOM.BENotSupportedErrMsg);
		    }
		}
		if (keepGoing && !loadInterrupted) {
		    try {
			// A nonzero status from lookupGlobals is reported with the message held by
			// currentServerInfo.
			int status = lookupMasterServerInfo(name);
			if (0 != status) {
			    handleError(currentServerInfo.getErrorMsg());
			}
		    } catch (InvalidArgumentException e) {
			e.printStackTrace();
			handleError(e.getErrorMsg());
		    }
		}
	    }

	    /**
	     * Stores the message in the outer class's fields so showNewData can show it after
	     * startLoad returns, and stops further steps.
	     */
	    private void handleError(String errString) {
		m_errString = errString;
		m_bErrorOccurred	= true;
		keepGoing = false;
	    }

	    private void checkStatus(int status, String errMsg) {
		if (status != 0) {
		    // Statuses 37, 46 and 59 share one message built for the host name; for example status
		    // 46 on a given name yields MOM.getHostUnreachableMsg(name), while any other nonzero
		    // status shows the server's own message.
		    switch (status) {
			case 37:
			    case 46:
				case 59:
				    handleError(
					MOM.getHostUnreachableMsg(name));
			break;
			default:
			    handleError(errMsg);
		    }
		}
	    }

	    public void finished() {
		// The host panel shows the loaded name even when the load reported an error.
		if (!loadInterrupted) {
		    currentServer = name;
		    hostPanel.setHostname(currentServer);
		}
		// initialize to ensure we've got values for all variables.
		if (loadInterrupted) {
		    m_bErrorOccurred 	= false;
		    m_errString 		= "";
		    currentServerInfo = null;
		}
		// Each button is enabled only if the server allows that wizard and the user is authorized
		// for it; any error, or no server info, disables them all.
		if (!m_bErrorOccurred && (currentServerInfo != null)) {
		    if (currentServerInfo != null) {
			buttons[GETTING_STARTED].setEnabled(
			    currentServerInfo.allowGettingStarted &&
			    buttonAuthorizations[GETTING_STARTED]);
			buttons[DEVICE_CONFIG].setEnabled(
			    currentServerInfo.allowConfigureDevice &&
			    buttonAuthorizations[DEVICE_CONFIG]);
			buttons[VOLUME_CONFIG].setEnabled(
			    currentServerInfo.allowConfigureVolume &&
			    buttonAuthorizations[VOLUME_CONFIG]);
			buttons[CATALOG_BACKUP].setEnabled(
			    currentServerInfo.allowCatalogBackup &&
			    buttonAuthorizations[CATALOG_BACKUP]);
			buttons[CLASS_CONFIG].setEnabled(
			    currentServerInfo.allowBackupPolicy &&
			    buttonAuthorizations[CLASS_CONFIG]);
		    }
		} else {
		    disableAllWizards();
		}
	    }

	} // class LoadNewDataProgressWorker

	// kick off the new load.
	LoadInProgressMessage loadMsg =
	    new LoadInProgressMessage(getFrame(), true, false);
	// The error flags are read right after startLoad returns, so the dialog below depends on the
	// worker having recorded them by then.
	loadMsg.startLoad(serverName, null, new LoadNewDataProgressWorker());

	// if we run into any problems doing that load, bring up
	// an error dialog on the swing dispatch thread.
	if (m_bErrorOccurred) {
	    // The error dialog is always shown on the event thread, directly or through invokeAndWait.
	    if (CommonUtil.isEventDispatchThread()) {
		displayError(m_errString);
	    } else {
		try {
		    CommonUtil.invokeAndWait(
			new Runnable() {
			    public void run() {
				displayError(m_errString);
			    }
			});
		} catch (InvocationTargetException e4) {
		    e4.printStackTrace();
		} catch (InterruptedException e5) {
		    e5.printStackTrace();
		}
	    }
	}

	if (isVisible()) {
	    setInputEnabled(true);
	}
    } // showNewData()

    private void connectToServer() {
	// Any earlier connection is stopped before the new one replaces it.
	if (myServer != null) {
	    myServer.StopServerIntf();
	    myServer = null;
	}
	myServer = new ServerRequest(applet, userName, password,
	    hostName, hostPort, serverOptions);
	try {
	    ServerRequestPacket packet = myServer.Logon();

	    // Only a successful logon changes the path: dataFromServer[0] is the install directory and
	    // [2] the file separator, so "/usr/openv/" with "/" yields
	    // "/usr/openv/netbackup/bin/admincmd/".
	    if (packet.statusCode == 0) {
		String fileSep = packet.dataFromServer[2];
		String installPath = packet.dataFromServer[0];

		ADMINCMD_PATH	= installPath + "netbackup" + fileSep + "bin" +
		fileSep + "admincmd" + fileSep;
	    }
	} catch (ServerException ex) {
	    // A failed logon is only printed, and OVMedia is still given the connection.
	    ex.printStackTrace();
	}
	// Initialize OVMedia with the server connection
	OVMedia.initialize(myServer);
    }

    private CommonFrame getFrame() {
	// The frame is looked up once and then cached.
	if (myFrame == null)
	    myFrame = (CommonFrame)Util.getFrame(this);
	return myFrame;
    }


    public JPanel createBottomPanel() {
	JPanel bottomPanel = new JPanel();
	GridBagLayout bottomGridbag = new GridBagLayout();
	bottomPanel.setLayout(bottomGridbag);

	JPanel middle = new JPanel();
	// This panel and the etched line each take a whole row. The checkbox panel, with width 1,
	// then shares the last row with the close panel, which takes the remainder. The shared gbc
	// keeps any field that constrain does not set.
	constrain(middle, bottomPanel, bottomGridbag, gbc,
	    GridBagConstraints.CENTER, // anchor
	    GridBagConstraints.HORIZONTAL, // fill
	    defaultInsets, // inset
	    0.0, 0.0, // weight_x, weight_y
	    GridBagConstraints.REMAINDER, 1 // grid_width, grid_height
	);

	LightEtchedLine between = new LightEtchedLine(5, 0, true);
	constrain(between, bottomPanel, bottomGridbag, gbc,
	    GridBagConstraints.CENTER, // anchor
	    GridBagConstraints.HORIZONTAL, // fill
	    new Insets(0, 10, 0, 10), // inset
	    0.0, 0.0, // weight_x, weight_y
	    GridBagConstraints.REMAINDER, 1
	);

	JPanel cbPanel = new JPanel();
	((FlowLayout)cbPanel.getLayout()).setAlignment(FlowLayout.LEFT);
	// A Swing component has only one parent, so adding the shared static checkbox here moves it
	// out of any earlier instance's panel.
	cbPanel.add(alwaysShowCheckBox);

	constrain(cbPanel, bottomPanel, bottomGridbag, gbc,
	    GridBagConstraints.WEST, // anchor
	    GridBagConstraints.HORIZONTAL, // fill
	    new Insets(0, 0, 0, 0),  // insets
	    0, 1, // weight_x, weight_y
	    1, 1);

	Container panel3 = new JPanel();
	((FlowLayout)panel3.getLayout()).setAlignment(FlowLayout.RIGHT);
	panel3.add(closeButton);
	// The close button uses the same listener as the wizard buttons, which matches it by source.
	closeButton.addActionListener(buttonListener);
	constrain(panel3, bottomPanel, bottomGridbag, gbc,
	    GridBagConstraints.NORTHEAST, // anchor
	    GridBagConstraints.HORIZONTAL, // fill
	    new Insets(0, 0, 0, 0),  // insets
	    1, 1, // weight_x, weight_y
	    GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER); // grid_width, grid_height

	return bottomPanel;
    }


    private void closeButton_Action() {
	// While busy the panel cannot be closed; it only beeps.
	if (isBusy) {
	    beep();
	    debugPrintln(16,
		"closeButton(): busy, not closing");
	} else {
	    // Hiding sets up the next showing: m_bReloadData makes the next ReloadWindowEvent reload
	    // from the logon server, and the host panel and buttons are reset to match.
	    getFrame().setVisible(false);
	    this.m_bReloadData					= true;
	    this.hostPanel.setHostname(originalServer);
	    hostPanel.invalidate();
	    disableAllWizards();
	    int i;
	    for (i = 0; i < NUMBER_OF_WIZARDS; i++)
		buttons[i].invalidate();
	    validate();
	}
    }


    public boolean alwaysShow() {
	return alwaysShowCheckBox.isSelected();
    }

    public void childOperationFinished(ChildOperationEvent event) {

	// The listener is removed because startChildOperation adds it again on every start;
	// re-enabling input undoes the freeze set when the wizard started.
	statusBar.clearStatus();
	((ChildOperation) event.getSource()).
	removeChildOperationListener(this);
	setInputEnabled(true);

    } // childOperationFinished

    public void setWaitCursor(boolean tf) {
	// Does nothing until the panel is visible and getFrame has cached the frame.
	if (false != isVisible() && null != myFrame) {
	    debugPrintln(32,
		"setWaitCursor(): tf = " + tf);
	    if (tf) {
		myFrame.setCursor(waitCursor);
		setCursor(waitCursor);
	    } else {
		myFrame.setCursor(defaultCursor);
		setCursor(defaultCursor);
	    }
	}
    }

    /**
     * help support functions
     **/
    private void displayError(String errString) {
	// A new dialog is built for each error and sized to its message.
	err_AttDialog = new AttentionDialog(getFrame(), errString,
	    null, 225, 125);
	err_AttDialog.setTitle(getTitle());
	AttentionDialog.resizeDialog(err_AttDialog);
	err_AttDialog.setVisible(true);
    } // displayError

    /**
     * Support printing errors in one spot
     */
    protected void errorPrint(String errorMessage) {
	Debug.println(-1,
	    "NBAssistant->" + errorMessage);
    } // errorPrint()

// *****************************************************************************
//  VERY IMPORTANT CODE:
//
//  This interface prevents the user from trying to start one task while we are
//  BUSY doing something else.  When you need to call one of these methods, do
//  so from within a try/finally block so that you will guarantee that the other
//  method that sets the flag to false WILL be called, even if an unexpected
//  exception occurs in between.
// *****************************************************************************
    public void setInputEnabled(boolean enableFlag) {
	setInputEnabled(enableFlag, true, null);
    }

    public void setInputEnabled(boolean enableFlag, NBAssistantButton selected) {
	setInputEnabled(enableFlag, true, selected);
    }

    public void setInputEnabled(boolean enableFlag,
				boolean setCursor,
				NBAssistantButton selectedButton) {
	// note that enableFlag means true means do not freeze anything
	if (Debug.doDebug(16)) {
	    debugPrintln(16,
		"setInputEnabled(" + enableFlag + "): " +
		"selectedButton = " + selectedButton);
	}
	// isBusy always mirrors the opposite of enableFlag, so each disabling call must be paired with
	// an enabling one.
	isBusy = !enableFlag;
	if (setCursor) {
	    this.setWaitCursor(!enableFlag);
	}
	setButtonsFrozen(!enableFlag, selectedButton);
    }

    private void setButtonsFrozen(final boolean freezeFlag,
				  final NBAssistantButton selectedButton) {
	if (freezeFlag) {
	    for (int i = 0; i < buttons.length; i++) {
		// When freezing, the selected button is told so through freeze(true) and every other
		// button gets freeze(false); unfreezing treats all buttons alike.
		buttons[i].freeze(buttons[i] == selectedButton);
	    }
	} else {
	    for (int i = 0; i < buttons.length; i++) {
		buttons[i].unfreeze();
	    }
	}
    }

    private int lookupMasterServerInfo(String serverName)
    throws InvalidArgumentException {
	currentServerInfo = (NBAssistantMasterServerInfo)
	    masterServerHashtable.get(serverName);
	if (null == currentServerInfo) {
	    if (Debug.doDebug(16)) {
		debugPrintln(16,
		    "lookupMasterServerInfo(): getting new data for serverName = " +
		    serverName);
	    }
	    currentServerInfo =
	    new NBAssistantMasterServerInfo(myServer, serverName, ADMINCMD_PATH);
	    masterServerHashtable.put(serverName, currentServerInfo);
	} else {
	    if (Debug.doDebug(16)) {
		debugPrintln(16,
		    "lookupMasterServerInfo(): getting cached data for serverName = " +
		    serverName);
	    }
	}
	// Runs for cached and new entries alike; the load worker treats 0 as success.
	return currentServerInfo.lookupGlobals();
    }

    public void disableAllWizards() {
	for (int i = 0; i < NUMBER_OF_WIZARDS; i++) {
	    buttons[i].setEnabled(false);
	}
    }


    private static void debugPrintln(int level, String message) {
	Debug.println(level, "NBAssistant-> " + message, true);
    }


    /*
     * Background worker that creates the child operation for one
     * assistant button.
     */
    static class ChildOperationLoader extends CommonWorkerHack {
	private int childOperationID;
	/**
	 * Set at the start of construct; loadChildOperation checks it under lockObject so each loader
	 * is started at most once.
	 */
	private boolean started;
	private final NBAssistant owner;

	public ChildOperationLoader(NBAssistant parent,
				    int childOperationID) {
	    owner = parent;
	    started = false;
	    this.childOperationID = childOperationID;
	}

	public boolean hasStarted() {
	    return started;
	}

	public Object construct() {
	    started = true;
	    Object theChildOperation = null;
	    if (Debug.doDebug(32)) {
		debugPrintln(32,
		    "ChildOperationLoader/construct(): " +
		    "creating " +
		    owner.childOperationTitles[childOperationID]);
	    }
	    try {
		// Only ids 0 and 4 build an operation; every other id leaves the result null. Device and
		// volume wizards are built in getChildOperation(NBAssistantButton, boolean).
		if (0 == childOperationID) {
		    theChildOperation = GettingStartedWizard.
		    getGettingStartedWizard(owner.getFrame(),
			owner.launch, owner.myServer);
		} else if (3 == childOperationID) {
		    theChildOperation = null;
		} else if (4 == childOperationID) {
		    theChildOperation =
		    new BackupPoliciesWizardStarter(owner.launch,
			owner.myServer,
			owner.getFrame());
		}
		// The result is stored on the button even when it is null.
		buttons[childOperationID].setChildOperation(
		    (ChildOperation) theChildOperation);
		debugPrintln(32,
		    "ChildOperationLoader/construct(): " +
		    "done creating operation = " + theChildOperation);
	    } catch (Exception e) {
		// A failure is printed and the loader returns whatever was built before it.
		e.printStackTrace(Debug.out);
	    }
	    return theChildOperation;
	}
    } // class ChildOperationLoader


    static class AssistantStatusBar extends JPanel {

	private CommonLabel statusLabel;
	private final NBAssistant owner;

	public AssistantStatusBar(NBAssistant parent) {
	    owner = parent;
	    FlowLayout layout = new FlowLayout();
	    setLayout(layout);
	    layout.setAlignment(layout.LEFT);
	    setBorder(new BevelBorder(BevelBorder.RAISED,
		BORDER_HIGHLIGHT_COLOR, BORDER_SHADOW_COLOR));
	    statusLabel = new CommonLabel(" ");
	    add(statusLabel);
	}

	public synchronized void showStatus(String status) {
	    // Null or empty text leaves the current status in place.
	    if (status != null && !status.equals("")) {
		debugPrintln(32,
		    "AssistantStatusBar/showStatus(): " +
		    "setting status to " + status);
		statusLabel.setText(" " + status);
		// paintAll paints at once instead of waiting for a later repaint.
		this.paintAll(getGraphics());
	    }
	}

	public synchronized void clearStatus() {
	    debugPrintln(32,
		"AssistantStatusBar/clearStatus(): clearing status bar");
	    statusLabel.setText(" ");
	    this.paintAll(getGraphics());
	}

    } // AssistantStatusBar

    private static Object lockObject = new Object();

    protected static void loadChildOperation(int childOperationID) {
	// Nothing is done once the button holds an operation.
	if (null == buttons[childOperationID].getChildOperation()) {
	    debugPrintln(32,
		"loadChildOperation(): creating child op #" + childOperationID);
	    // The lock makes the hasStarted check and the start one step across threads.
	    synchronized (lockObject) {
		if (!childOperationLoaders[childOperationID].hasStarted()) {
		    childOperationLoaders[childOperationID].start();
		} else {
		    debugPrintln(32,
			"loadChildOperation(): operation already being created");
		}
	    }
	}
    }


    private ChildOperation getChildOperation(NBAssistantButton button) {
	// Shows the button's loading message while the operation is obtained.
	return getChildOperation(button, true);
    }

    private ChildOperation getChildOperation(NBAssistantButton button,
	    boolean showStatus) {
	ChildOperation theChildOperation = button.getChildOperation();
	if (null == theChildOperation) {
	    if (showStatus) {
		statusBar.showStatus(button.getLoadingMessage());
	    }
	    // The device and volume wizards load their data on this event thread, which the static
	    // lookup would block, so they are made here and kept by their buttons. The rest fall
	    // through to the static lookup, which starts the loader if needed and returns its result.
	    if (DEVICE_CONFIG == button.getID()) {
		theChildOperation = DeviceConfigWizard.getInstance(argSupplier);
		button.setChildOperation(theChildOperation);
	    } else if (VOLUME_CONFIG == button.getID()) {
		theChildOperation = VolumeConfigWizard.getInstance(argSupplier);
		button.setChildOperation(theChildOperation);
	    } else {
		theChildOperation = getChildOperation(button.getID());
	    }
	}
	return theChildOperation;
    }


    protected static ChildOperation getChildOperation(int childOperationID) {
	ChildOperation theChildOperation =
	buttons[childOperationID].getChildOperation();
	if (null == theChildOperation) {
	    loadChildOperation(childOperationID);
	    // The loader's result is returned, but this method does not store it on the button; the
	    // loader's construct does that.
	    theChildOperation = (ChildOperation)
	    childOperationLoaders[childOperationID].get();
	}
	return theChildOperation;
    }


    private void startChildOperation(NBAssistantButton button) {
	// Every button except this one is frozen, and input stays disabled until
	// childOperationFinished runs.
	setInputEnabled(false, button);
	ChildOperation theChildOperation = getChildOperation(button);
	debugPrintln(32,
	    "startChildOperation(): starting child operation");
	statusBar.showStatus(button.getRunningMessage());
	// Registered on every start and removed again in childOperationFinished.
	theChildOperation.addChildOperationListener(this);
	setChildOperationLocation(theChildOperation);
	// The operation is started for the master server currently shown, not for the logon host.
	button.startChildOperation(currentServer, 100);
	// Only the cursor is restored here; isBusy stays true while the operation runs.
	setWaitCursor(false);

    } // startChildOperation


    /** -- Button listener --
     *
     * Starts the child operation of a clicked wizard button, or closes
     * the assistant when the close button is clicked.
     */
    static class ButtonListener
    extends CommonButtonAdapter {
	private final NBAssistant owner;

	ButtonListener(NBAssistant parent) {
	    owner = parent;
	}

	public void buttonClicked(ActionEvent e) {
	    try {
		if (Debug.doDebug(32)) {
		    debugPrintln(32,
			"buttonClicked(): " +
			"isBusy = " + owner.isBusy + ", " +
			"event = " + e);
		    debugPrintln(32,
			"buttonClicked(): " +
			"source = " + e.getSource());
		}

		// A click while busy only beeps; otherwise the "StartOp" command starts a wizard and the
		// close button closes the panel.
		if (owner.isBusy) {
		    owner.beep();
		} else if (e.getActionCommand().equals("StartOp")) {
		    NBAssistantButton button =
			(NBAssistantButton) e.getSource();
		    owner.startChildOperation(button);
		} else if (e.getSource() == owner.closeButton) {
		    owner.closeButton_Action();
		}
	    } catch (Exception ex) {
		ex.printStackTrace(Debug.out);
	    }
	}
    } // class ButtonListener


    private void beep() {
	// Any exception or AWTError from the toolkit is ignored, so a failed beep never interrupts the
	// caller.
	try {
	    Toolkit tk = Toolkit.getDefaultToolkit();
	    tk.beep();
	} catch (Exception e) {
	} catch (AWTError e) {
	}
    }

    private void setChildOperationLocation(ChildOperation operation) {

	// The window goes 180 pixels right of and below the assistant's frame, but never left of or
	// above (40, 40), and its corner stays 100 pixels inside the screen; for a frame at (1200,
	// 900) on a 1280 by 1024 screen, (1380, 1080) becomes (1180, 924).
	Point p = new Point(40, 40);
	Point our_loc = getFrame().getLocation();
	final int delta = 180;
	p.x = Math.max(our_loc.x + delta, p.x);
	p.y = Math.max(our_loc.y + delta, p.y);

	// keep the operation's window within the screen
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	final int buffer = 100;
	p.x = Math.min(p.x, screenSize.width - buffer);
	p.y = Math.min(p.y, screenSize.height - buffer);

	operation.setLocation(p);
    }
} // class NBAssistant
