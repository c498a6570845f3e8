/*
 * Supplies the state and server access shared by every panel of one device configuration wizard
 * run, kept in static fields. setUIArgumentSupplier starts a run: it clears the previous run's
 * state through staticCleanup, allocates a fresh agent cache and takes the host name, after which
 * setIsBusinessServer loads that host's external attributes. Server loads go through one shared
 * DataLoader via getServerDataPacket and getServerDataPackets, which leave loadInterrupted_ and
 * loadError_ for the caller to check at once. Global DB host changes and database backups are
 * recorded so undoChanges can restore them on a worker dialog in a fixed order.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.text.CharacterIterator;
import java.text.MessageFormat;
import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.DeviceDiscoveryAgent;
import vrts.nbu.admin.icache.DriveAgent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotAgent;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitTypeAgent;

// Base class for the device configuration wizard panels.

public abstract class DeviceWizardPanel extends FormattedWizardPanel implements VMConstants, DeviceMgmtConstants, LocalizedConstants, AgentProvider {

    public static final int DEFAULT_WIDTH = 400;
    public static final int DEFAULT_HEIGHT = 200;

    protected static final String ALT_GLOBAL_INFO = "alt_global_info_devwiz";

    /**
     * Fallback text used by getErrMsg, getFormattedErrMsg and getFormattedMMErrMsg(String,int)
     * whenever the packet or message yields only blank text.
     */
    protected static final String ERRORMSG_DEFAULT = vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT;

    protected static final Integer LTID_START = new Integer(0);
    protected static final Integer LTID_RESTART = new Integer(1);

    protected static final int MIN_TEXT_WIDTH = 300;    // minimum width for standard text-based components
    protected static final int WIDE_TEXT_WIDTH = 440;
    protected static final int MIN_TEXT_HEIGHT = 20;    // height for standard text-based components

    protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    // icons for drive panel

    protected static ImageIcon IMAGE_ICON_checked = null;
    protected static ImageIcon IMAGE_ICON_drive = null;
    protected static ImageIcon IMAGE_ICON_drives = null;
    protected static ImageIcon IMAGE_ICON_unchecked = null;

    protected static Image IMAGE_GFs_checkmark = null;
    protected static Image IMAGE_GFs_robot = null;


    protected static Image IMAGE_slot = null;

    protected static boolean completeSimulation_ = false;  // set to true for total simulation (no NB commands are executed)
    /**
     * Read once at class load and refreshed by setIsBusinessServer, so a change of debug level
     * reaches the code that reads this flag only when a new wizard run sets up its host.
     */
    protected static boolean doDebug_ = vrts.common.utilities.Debug.doDebug(4);

    /**
     * Set by setIsBusinessServer from the isBS attribute of the host's external attributes; an
     * interrupted load leaves it false, and a failed load takes it from
     * ExternalAttributes.getDefaults().
     */
    protected static boolean isBusinesServer_ = false;

    /**
     * Shared by all panels and emptied, not replaced, by staticCleanup, so any reference to the
     * table stays valid across wizard runs.
     */
    protected static Hashtable ltidActions_ = new Hashtable();
    protected static boolean testingOnly_ = false;

    
    // For referencing agents in getAgent(), used by wizard panels to access their agents.
    private static final int DEVICE_MONITOR_AGENT   = 0;
    private static final int HOST_AGENT             = 1;
    private static final int ROBOT_INVENTORY_AGENT  = 2;
    private static final int VOLUME_AGENT           = 3;
    private static final int STORAGE_UNIT_AGENT     = 4;
    private static final int MASTER_SERVER_AGENT    = 5;
    private static final int HOST_GENDER_AGENT      = 6;
    private static final int DAEMON_AGENT           = 7;
    
    public static final int DEVICE_DISCOVERY_AGENT  = 8;
    private static final int DRIVE_AGENT             = 9;
    private static final int ROBOT_AGENT             = 10;
    private static final int STORAGE_UNIT_TYPE_AGENT = 11;
    
    /**
     * Size of agents_; it is one more than the highest agent id, so every id from 0 to 11 has a
     * slot.
     */
    private static final int NUMBER_AGENTS          = 12;
    
    /**
     * Cache of agents indexed by the ids above; setUIArgumentSupplier replaces it with a new empty
     * array, and getAgentS needs that call to have run first.
     */
    private static AgentIntf[] agents_ = null;

    // hosts where the local device databases were backed up - not necessarily the same
    // as devices_
    private static Vector backedUpHosts_ = null;
    /**
     * Set by panels once the user has made a change that can be reverted; undoChanges returns at
     * once while it is false, and staticCleanup resets it.
     */
    private static boolean canUndoChanges_ = false;
    /**
     * Hosts whose global DB host setGlobalDBHost changed with recordChange set, in call order and
     * with repeats kept; restoreOrigGlobalDBHosts walks this list.
     */
    private static Vector changedGlobalDBHostVector_ = null;

    // used for obtaining data from the server
    private static DataLoader dataLoaderDialog_ = null;

    /**
     * Header image shown on panels constructed with showImage set; loaded once when the class
     * initializes.
     */
    private static Image defaultImage_ = Util.getImage(vrts.nbu.admin.common.LocalizedConstants.URL_GF_device_wizard);

    // device hosts
    private static Vector devices_ = new Vector();

    /**
     * Loaded by setIsBusinessServer and cleared by staticCleanup; null before that call or after
     * an interrupted load.
     */
    private static ExternalAttributes externalAttributes_ = null;
    /**
     * Set by panels after the global device database on globalDBHost_ has been backed up;
     * undoChanges restores that database only when this is true.
     */
    private static boolean globalDBBackedUp_ = false;
    /**
     * Host whose global device database restoreGlobalDeviceDB restores; a blank value makes that
     * restore return without doing anything.
     */
    private static String globalDBHost_ = null;
    /**
     * Server the wizard works against, taken from the supplier's server name in
     * setUIArgumentSupplier; getHostname reports null as an empty string.
     */
    private static String hostname_ = "";

    /**
     * Outcome of the most recent server load, overwritten by every getServerDataPacket,
     * getServerDataPackets and getExternalAttributes call, so callers must read them right after
     * their own load.
     */
    private static boolean loadInterrupted_ = false;
    private static boolean loadError_ = false;

    // String[i][0] will be the host name; String[i][1] the original GDB host name for host i.
    private static String[][] origGlobalDBHosts_ = null;

    /**
     * Host lists handed from panel to panel through their setters and cleared by staticCleanup.
     */
    private static String[] hostsToBackUp_ = null;
    private static String[] scanHosts_ = null;

    // the UIArgumentSupplier the wizard panels use for agents, frame and server name
    private static UIArgumentSupplier uiArgumentSupplier_ = null;

    /**
     * Worker dialog that doWork shows while a job runs, null otherwise;
     * getVisibleUndoErrDialogParent uses it as the parent for error dialogs raised during the job.
     */
    private static WorkerDialog undoChangesDlg_ = null;

    /**
     * Created on first use by getHostnameValidator and kept across wizard runs, since
     * staticCleanup does not clear it.
     */
    private static HostnameValidator hostnameValidator_ = null;

    /**
     * Icons loaded on first use by their getters and kept for the life of the class.
     */
    private static Image IMAGE_GF_info = null;
    private static Image IMAGE_GF_warning = null;

    private static Image IMAGE_arrow = null;
    private static Image IMAGE_drive = null;
    private static Image IMAGE_drives = null;
    private static Image IMAGE_failure = null;             // failure icon for dialog panels

    protected String debugHeader_ = "DeviceWizardPanel"; // prepended to all debug output from this panel
    /**
     * Wizard that owns this panel; getWizard returns it and clickCancelButton forwards to it.
     */
    private DefaultWizardPanelArgSupplier wizard_;
    /**
     * Cached by getDialog after the first lookup that finds a dialog; a null lookup is retried on
     * the next call.
     */
    private Dialog dialog_ = null;

    public DeviceWizardPanel(int id, DefaultWizardPanelArgSupplier wizard, String title, String subTitle, boolean showImage) {
	// createMainPanel runs inside this constructor, before any subclass field initializers or
	// constructor bodies have run, so implementations must not depend on subclass fields set
	// there.
	super(id, showImage ? defaultImage_ : (Image)null, wizard, title, subTitle);
	wizard_ = wizard;
	setBody(createMainPanel());

    }

    public DeviceWizardPanel(int id, DefaultWizardPanelArgSupplier wizard, String title, String subTitle, String line1, String line2, boolean showImage) {

	// Same setup as the other constructor, with two extra text lines handed to
	// FormattedWizardPanel; the main panel is again built during construction.
	super(id, showImage ? defaultImage_ : (Image)null, wizard, title, subTitle, line1, line2);
	wizard_ = wizard;
	setBody(createMainPanel());

    }
    /**
     * Per-panel release hook that does nothing here; the shared static state is cleared separately
     * by staticCleanup.
     */
    public void cleanup() {}

    // returns the agent with the given id; see getAgentS()

    public AgentIntf getAgent(int agentId) {
	// Instance form of getAgentS, so a panel can be handed to DataLoader as its AgentProvider.
	return getAgentS(agentId);
    }

    // creates the agent on first use and caches it for the current wizard run;
    // returns null for ids without an agent
    public static AgentIntf getAgentS(int agentId) {

	// An agent is built with uiArgumentSupplier_ the first time its id is requested and stored in
	// agents_, giving one instance per type in each wizard run. Ids without a case here (0, 2, 3,
	// 5 and 6) yield null, and since null is stored the switch runs again on every such call. An
	// id outside 0 to 11 makes the array access throw, which is rethrown as
	// IllegalArgumentException.
	try {

	    AgentIntf agent = agents_[agentId];

	    if (agent == null) {

		switch (agentId) {

		case HOST_AGENT:

		    agent = new HostAgent(uiArgumentSupplier_);
		    break;
		case STORAGE_UNIT_AGENT:

		    agent = new StorageUnitAgent(uiArgumentSupplier_);
		    break;
		case DAEMON_AGENT:

		    agent = new DaemonAgent(uiArgumentSupplier_);
		    break;
		case DEVICE_DISCOVERY_AGENT:
		    agent = new DeviceDiscoveryAgent(uiArgumentSupplier_);
		    break;
		case DRIVE_AGENT:
		    agent = new DriveAgent(uiArgumentSupplier_);
		    break;
		case ROBOT_AGENT:
		    agent = new RobotAgent(uiArgumentSupplier_);
		    break;
		case STORAGE_UNIT_TYPE_AGENT:
		    agent = new StorageUnitTypeAgent(uiArgumentSupplier_);
		    break;
		default:  

		    break; // returns null
		}
		agents_[agentId] = agent;
	    }
	    return agent;
	} catch (ArrayIndexOutOfBoundsException e) {
	    throw new IllegalArgumentException("ERROR - invalid agentID argument: " + agentId);
	}

    }

    // purpose: clears static vectors and hashtables during cleanup

    public static final void staticCleanup() {

	// Resets the run-scoped hosts, backups, undo permission and attributes so a new run does not
	// see the previous one. Cached agents and the data loader are left alone here;
	// setUIArgumentSupplier replaces both right after calling this.
	setCanUndoChanges(false);

	ltidActions_.clear();
	origGlobalDBHosts_ = null;
	changedGlobalDBHostVector_ = null;
	// devices_ becomes null here; addDevices handles that by adopting the next vector it is given.
	devices_ = null;
	scanHosts_ = null;
	backedUpHosts_ = null;
	hostsToBackUp_ = null;
	changedGlobalDBHostVector_ = null;
	globalDBBackedUp_ = false;
	globalDBHost_ = null;
	externalAttributes_ = null;

    }

    public void setEnabled(int id, boolean enabled) {

	// The button state must be read before super.setEnabled changes it; afterwards a button that
	// was just enabled could not be told apart from one that already was.
	boolean focusNextButton = false;	
	if (((id == 8102) && !(nextButton.isEnabled())))
	    // the focus is removed when enable this button; add it back  	
	    focusNextButton = true;
	super.setEnabled(id, enabled);
	if (focusNextButton)
	    {
		nextButton.requestFocus();
		getRootPane().setDefaultButton(nextButton);
	    }

    }

    public void setWaitCursor(boolean wait) {

	if (Debug.doDebug(4))
	    debugPrint("setWaitCursor(" + wait + ")");

	super.setWaitCursor(wait);
        // Walks up the parent chain to the enclosing LightWizard so the whole wizard shows the
        // cursor, not just this panel; nothing more happens when the panel has no such ancestor.
        Component root = this;
 
        while (root != null && !(root instanceof LightWizard))
            root = root.getParent();
        if (root != null && root instanceof LightWizard) {
            ((LightWizard) root).setWaitCursor(wait);
        }
	
    }

    public void setWizardCursor(Cursor c) {

        // Same parent walk as setWaitCursor, but only the LightWizard gets the cursor; the panel's
        // own cursor handling is not called.
        Component root = this;
 
        while (root != null && !(root instanceof LightWizard))
            root = root.getParent();
        if (root != null && root instanceof LightWizard) {
            ((LightWizard) root).setCursor(c);
        }

    }

    public boolean isBusy() {
        return false;
    }

    public String getDefaultStunitName(String server, String stunitType, String stunit, String mediaType) {
	
        // All four parts must be non-blank, otherwise null is returned. The name joins the short
        // server name, storage unit type, the localized robot label, the storage unit and the
        // media type with hyphens. Example: srv1.dom, tld, 0 and dlt give srv1-tld-<robot
        // label>-0-dlt, because truncateDomainName drops everything from the first dot.
        if (Util.isBlank(server) || Util.isBlank(stunitType) || Util.isBlank(mediaType) || Util.isBlank(stunit)) {

	    debugPrint("getDefaultStunitName(): ERROR - null String arg(s).");
	    return null;
	}

	StringBuffer storageUnitName = new StringBuffer(50);

	server = truncateDomainName(server);

	storageUnitName.append(server);
	storageUnitName.append("-");
	storageUnitName.append(stunitType);
	storageUnitName.append("-");
	storageUnitName.append(LocalizedConstants.ST_robot);
	storageUnitName.append("-");
	storageUnitName.append(stunit);
	storageUnitName.append("-");
	storageUnitName.append(mediaType);

	return storageUnitName.toString();

    }

    public String getDefaultStunitName(String server, String mediaType) {

        // Short form of the name: the server without its domain plus the media type, so srv1.dom
        // and dlt give srv1-dlt; null when either argument is blank.
        if (Util.isBlank(server) || Util.isBlank(mediaType)) {
	    debugPrint("getDefaultStunitName(): ERROR - null String arg(s).");
	    return null;
	}

	StringBuffer storageUnitName = new StringBuffer(50);

	server = truncateDomainName(server);

	storageUnitName.append(server);
	storageUnitName.append("-");
	storageUnitName.append(mediaType);

	return storageUnitName.toString();

    }

    // =============================================================================================
    //
    // static getters and setters for state shared by the wizard panels.
    //
    // =============================================================================================

    protected static ExternalAttributes getExternalAttributes() {
	return externalAttributes_;
    }

    protected static String[] getScanHosts() {

	return scanHosts_;

    }

    protected static void setScanHosts(String[] scanHosts) {

	scanHosts_ = scanHosts;

    }

    protected static Image getArrowImage() {

	// loaded on first use

	if (IMAGE_arrow == null)
	    IMAGE_arrow = Util.getImage(vrts.nbu.LocalizedConstants.URL_GF_ArrowBullet);
	return IMAGE_arrow;
    }

    protected static Image getDriveImage() { 

	// loaded on first use

	if (IMAGE_drive == null)
	    IMAGE_drive = Util.getImage(MMLocalizedConstants.URL_GFs_tape_drive);
	return IMAGE_drive;
    }

    protected static Image getDrivesImage() {

	// loaded on first use

	if (IMAGE_drives == null)
	    IMAGE_drives = Util.getImage(MMLocalizedConstants.URL_GFs_tape_drives);

	return IMAGE_drives;
    }

    protected static Image getFailureImage() {

	// loaded on first use
	if (IMAGE_failure == null)
	    IMAGE_failure = Util.getImage(LocalizedConstants.URL_GF_Server_Failure);

	return IMAGE_failure;
    }

    protected static Image getInfoImage() {

	// loaded on first use

	if (IMAGE_GF_info == null)
	    IMAGE_GF_info = Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble);

	return IMAGE_GF_info;

    }

    protected static Image getWarningImage() {

	// loaded on first use

	if (IMAGE_GF_warning == null)
	    IMAGE_GF_warning = Util.getImage(vrts.LocalizedConstants.URL_GF_warning);

	return IMAGE_GF_warning;
    }

    protected static boolean isBusinesServer() {
	return isBusinesServer_;
    }

    protected HostInfo[] getDeviceHostInfo(ServerPacket packet) {

	// Asks for HostInfo objects and shows the error dialog on failure; the changedName flag has no
	// effect on this branch of getDeviceHosts.
	return (HostInfo[])getDeviceHosts(packet, false, true, true);

    }

    protected String[] getDeviceHostnames(ServerPacket packet, boolean changedName, boolean activeOnly) 
    {
	// The third argument is forwarded as getDeviceHosts' showErrMsg, so it decides whether a
	// failure is shown to the user; null means the load failed.
	return (String[])getDeviceHosts(packet, true, changedName, activeOnly);
    }


    protected void displayVerboseDeviceHostErrMsg(ServerPacket packet, boolean gdbHost, String currentHost) {

	// Only packets that report an error are accepted, meaning an exception or a non-zero status
	// code. The gdbHost flag picks the wording saying the list was requested from a global DB
	// host, and the packet's localized MM error fills the second argument.
	if ((packet == null) || ((packet.getException() == null) && (packet.getStatusCode() == 0))) {
	    errorPrint("displayVerboseDeviceHostErrMsg(): ERROR - packet does not indicate an error");
	    return;
	}
	
	if (Util.isBlank(currentHost)) {
	    errorPrint("displayVerboseDeviceHostErrMsg(): ERROR - hostname argument is blank: " + currentHost);
	    return;
	}

	String errString = null;

	if (gdbHost)
	    errString = LocalizedConstants.FMT_Unable_retrieve_devhost_list_fromGDBHost;
	else
	    errString = LocalizedConstants.FMT_Unable_retrieve_devhost_list;

	
	displayErrorMessage(Util.format(errString, new Object[] {currentHost, packet.getLocalizedMMErrorMessage()}));
    }

    // purpose: returns the device hosts from a global info packet, either as host names
    // (returnString) or as HostInfo objects. A null return value indicates that an error occurred.

    protected Object[] getDeviceHosts(ServerPacket packet, boolean returnString, boolean changedName, boolean showErrMsg)
    {
	// The packet's first object is read as GlobalInfo. Only one of the two arrays gets filled,
	// chosen by returnString, and null comes back on a packet error, a missing GlobalInfo or a
	// missing list. With showErrMsg set, packet errors are shown against the current host from
	// getHostname.
	HostInfo[] hostInfo = null;
	String[] hostnames = null;
	
	if (packet == null) {
	    errorPrintln("getDeviceHosts(): ERROR - packet is null");
	    return null;
        }
	
	if (!DeviceWizardPanel.isError(packet))
	    {
		GlobalInfo data = (GlobalInfo)packet.getObjects()[0];
		
		if (data != null)
		    {
			if (returnString)
			    {
				hostnames = data.getHostnames(changedName);
				
				if (hostnames == null)
				    errorPrintln("getDeviceHosts(): ERROR - getHostnames returned null");
			    }
			else {
			    
			    hostInfo = data.getHostInfo();
			    
			    if (hostInfo == null)
				errorPrintln("getDeviceHosts(): ERROR - hostInfo is null");

			}
		    }
		else
		    errorPrintln("getDeviceHosts(): ERROR - globalInfo is null");
	    }
 	else {
	    if (doDebug_) 
		debugPrint("getDeviceHosts(): error getting device hosts; packet: " + packet);
	    if (showErrMsg)
		displayVerboseDeviceHostErrMsg(packet, false, DeviceWizardPanel.getHostname());
	}

	if (returnString)
	    return hostnames;
	return hostInfo;

    }
    
    protected String[] getDeviceHostnames(String currentHost, String gdbHost) {

        // Both flags are reset so the caller sees only this call's outcome, including the early
        // return when the current server's global DB host cannot be read.
        loadInterrupted_ = false;
	loadError_ = false;

	ServerPacket data = null;

	String masterDBHost = getGlobalDBHostname(DeviceWizardPanel.getHostname(), true, false);

	if (Util.isBlank(masterDBHost))  // an error occurred
	    {
		loadError_ = true;
		return null;
	    }

	if (doDebug_)
	    debugPrint("getDeviceHostnames(): mediaServer = " + currentHost + ", gdbHost = " + gdbHost + ", current server's gdb host = " + masterDBHost);

	// When the requested global DB host is the one the current server already uses, the regular
	// global device info packet is enough; otherwise the DataLoader fetches the device host list
	// as seen from currentHost with gdbHost. Example: a current GDB host gdb1 and a gdbHost of
	// GDB1 take this first path, since case is ignored.
	if (masterDBHost.equalsIgnoreCase(gdbHost)) 
	    {
		data = getGlobalInfoPacket(false, false);
		
		if (getDataLoadInterrupted())
		    return null;
		
		// This path shows its own error dialog through getDeviceHosts, naming the current server
		// rather than gdbHost.
		return getDeviceHostnames(data, false, true);
		
	    }
	if (dataLoaderDialog_ == null)
	    createServerDataLoader();

        data = dataLoaderDialog_.getAltGlobalInfo(getVisibleWindow(), currentHost, gdbHost);
	
	loadInterrupted_ = dataLoaderDialog_.isLoadInterrupted();
	loadError_ = dataLoaderDialog_.getErrorOccurred();

	if (doDebug_)
	    debugPrint("getDeviceHostnames(): mediaServer = " + currentHost + ", gdbHost = " + gdbHost + ", loadInterrupted_ = " + loadInterrupted_ + ", loadError_ = " + loadError_);

	if (loadInterrupted_)
	    return null;

	// Errors are not shown by this call; the check below reports them with the wording for a
	// global DB host instead.
	String[] devHosts = getDeviceHostnames(data, false, false);

	if (isError(data))
	    {
		if (doDebug_) 
		    debugPrint("getDeviceHostnames(): error getting device hosts; packet: " + data);
		displayVerboseDeviceHostErrMsg(data, true, gdbHost);
                return null;
	    }
	return devHosts;
	
    }

    protected Dialog getDialog() {

	if (dialog_ == null)
	    dialog_ = Util.getDialog(this);

	return dialog_;
	
    }

    protected Frame getFrame() {
	// The frame supplied for the wizard run is preferred; the frame found from this panel is used
	// only while no supplier has been set.
	if (uiArgumentSupplier_ != null)
	    return uiArgumentSupplier_.getFrame();
	return Util.getFrame(this);
    }
    protected DefaultWizardPanelArgSupplier getWizard() {
        return wizard_;
    }

    protected void clickCancelButton()
    {
	getWizard().clickCancelButton();	
    }

    // purpose: getter for the hosts where the local device databases were backed up - not necessarily the same
    // as devices_
    protected static Vector getBackedUpDBHosts()
    {
	return backedUpHosts_;
    }

    // purpose: setter for the hosts where the local device databases were backed up - not necessarily the same
    // as devices_
    protected static void setBackedUpDBHosts(Vector hosts)
    {
	backedUpHosts_ = hosts;
    }

    protected static void addBackedUpDBHost(String host)
    {
	// The list is created on first add with room for 200 hosts; repeats are kept, so a host added
	// twice is restored twice by undoChanges.
	if (backedUpHosts_ == null)
	    backedUpHosts_ = new Vector(200);
	   
	backedUpHosts_.add(host);
    }

    protected void createServerDataLoader()
    {
	createServerDataLoader(this, this);
    }

    protected static void createServerDataLoader(Component dlgParent, AgentProvider provider)
    {
	// Only one loader exists per wizard run: the first call fixes its parent window and agent
	// provider, and later calls keep it until setUIArgumentSupplier clears it.
	if ((provider == null) || (dlgParent == null)) {
	    sErrorPrint("createServerDataLoader(): ERROR - null arg(s): dlgParent = " + dlgParent + ", provider= " + provider);
	    return;
	}
	if (dataLoaderDialog_ == null)
	    {
		dataLoaderDialog_ = new DataLoader(uiArgumentSupplier_, Util.getWindow(dlgParent), provider);
	    }
    }
    protected static boolean getDataLoadInterrupted()
    {
	return loadInterrupted_;
    }

    protected static boolean getErrorDuringDataLoad()
    {
	return loadError_;
    }

    protected static String getGlobalDBHostname()
    {
	return globalDBHost_;
    }

    protected static void setGlobalDBHostname(String hostname)
    {
	globalDBHost_ = hostname;
    }

    protected static boolean getGlobalDBBackedUp()
    {
	return globalDBBackedUp_;
    }

    protected static void setGlobalDBBackedUp(boolean backedUp)
    {
	globalDBBackedUp_ = backedUp;
    }

    protected static void clearOriginalGlobalDBHost()
    {
	origGlobalDBHosts_ = null;
    }


    protected static String[][] getOriginalGlobalDBHosts()
    {
	return origGlobalDBHosts_;
    }

    protected static void setOriginalGlobalDBHosts(String[][] database)
    {
	origGlobalDBHosts_ = database;
    }

    protected static String getOriginalGlobalDBHost(String hostname)
    {
	// Linear, case-sensitive search of the host-to-original table. Example: with
	// {{m1,g1},{m2,g2}}, m2 gives g2 while M2 gives an empty string. An empty string also comes
	// back when the table is null or when the search reaches an entry that is not a two-element
	// pair, and restoreOrigGlobalDBHosts then leaves that host unchanged.
	if (origGlobalDBHosts_ == null)
	    return "";
	for (int i = 0; i < origGlobalDBHosts_.length; i++)
	    {
		String[] pair = origGlobalDBHosts_[i];
		
		if ((pair == null) || (pair.length != 2))
		    {
			sErrorPrint("getOriginalGlobalDBHost(): ERROR - invalid origGlobalDBHosts_ element at " + i + ": " + pair);
			return "";
		    }

		if (pair[0].equals(hostname))
		    return pair[1];
	    }
	return "";

    }
    // ==================================================================================================
    //
    // Purpose - gets the global device info packet from the server via DataLoader.
    //
    // ==================================================================================================
    protected ServerPacket getGlobalInfoPacket(boolean reset, boolean activeOnly) 
    {
	return getGlobalInfoPacket(this, this, reset, activeOnly);
    }

    protected static ServerPacket getGlobalInfoPacket(Component dlgParent, AgentProvider provider, boolean reset, boolean activeOnly) 
    {
	// Requests the global_device_info data of the current server; activeOnly fills
	// getServerDataPacket's lockTolerantErrMessage parameter and the localized error option is
	// always on.
	return getServerDataPacket(dlgParent, provider, "global_device_info", getHostname(), reset, activeOnly, true);
    }

    // returns the GDB host for <hostname>, or null if unsuccessful
    protected String getGlobalDBHostname(String hostname, boolean showErrorMsg, boolean reset)
    {
	// The packet is read only when neither load flag is set, its first object being the host name;
	// null means the user interrupted the load or it failed.
	ServerPacket data = getGlobalDBHost(hostname, getVisibleWindow(), this, reset, showErrorMsg);
	
	if (loadInterrupted_ || loadError_)
	    return null;
	return (String)data.getObjects()[0];
    }

    // ==================================================================================================
    //
    // Purpose - Returns the global DB hosts of <hostnames>, in the same order, or null if
    // the load was interrupted or failed.
    //
    // ==================================================================================================
    
    protected String[] getGlobalDBHostnames(String[] hostnames, boolean activeOnly)
    {	

	boolean doDebug = Debug.doDebug(4);

	// getServerDataPackets returns one packet per host name or null, so entry i of the result
	// belongs to hostnames[i]; hostnames {a, b} yield {GDB host of a, GDB host of b}. A null
	// hostnames array leaves both flags false and produces an empty array.
	ServerPacket[] packets = getGlobalDBHosts(hostnames, getVisibleWindow(), this, true, activeOnly);

	if (loadInterrupted_ || loadError_)
	    return null;

	int nPackets = (packets == null) ? 0 : packets.length;
	String[] origGDBHosts = new String[nPackets];
	
	if (doDebug)
	    debugPrint("getGlobalDBHostnames(): GDB hosts:");

	// copy array to array of String
	for (int i = 0; i < nPackets; i++) {
	    origGDBHosts[i] = (String)packets[i].getObjects()[0];
	    if (doDebug)
		debugPrint("\thost = " + hostnames[i] + "\t\tgdbhost = " + origGDBHosts[i]);
        }
	return origGDBHosts;

    }

    protected Window getVisibleWindow()
    {
	// The panel's dialog is preferred as parent, but while it is hidden the wizard frame is used,
	// so loader and error dialogs never attach to a window that is not showing.
	Window w = getDialog();

	// sanity check

	if (!w.isVisible())
	    w = uiArgumentSupplier_.getFrame();

	return w;
    }

    // ==================================================================================================
    //
    // Purpose - Returns the packet holding the global DB host of <hostname>; displays an
    // error message on failure if showErrorMsg is set.
    //
    // ==================================================================================================

    protected static ServerPacket getGlobalDBHost(String hostname, Component dlgParent, AgentProvider provider, boolean reset, boolean showErrorMsg) 
    {	
	// The error text is the packet's localized MM message, or the default text when that is blank;
	// the dialog appears only when showErrorMsg is set and the loader reported an error, not when
	// the load was interrupted.
	ServerPacket packet = getServerDataPacket(dlgParent, provider, "global_db_host", hostname, reset, false, true);
	
	if (showErrorMsg && getErrorDuringDataLoad())
	     {
		 String[] args = {hostname, getFormattedMMErrMsg(packet)};
		 displayErrorMessage(dlgParent, Util.format(vrts.nbu.admin.common.LocalizedConstants.ERRORMSG_UNABLE_TO_GET_GDBHOST, args));
	     }
	return packet;
    }

    protected static ServerPacket[] getGlobalDBHosts(String[] hostnames, Component dlgParent, AgentProvider provider, boolean reset, boolean activeOnly) 
    {	
	// Returns null only on interruption; after a load error the packets, possibly null, are
	// returned and the caller checks loadError_.
	ServerPacket[] packets = getServerDataPackets(dlgParent, provider, "global_db_host", hostnames, reset, activeOnly, 
						      true, true);

	if (loadInterrupted_)
	    return null;

	return packets;
    }

    protected boolean setGlobalDBHost(String currentHost, String gdbHost, boolean recordChange)
    {
	return setGlobalDBHost(getVisibleWindow(), currentHost, gdbHost, recordChange);
    }

    protected static boolean setGlobalDBHost(Component dlgParent, String currentHost, String gdbHost, boolean recordChange)
    {

	boolean doDebug = Debug.doDebug(4);
	if (doDebug)
	    sDebugPrint("setGlobalDBHost(): changing global DB host on " + currentHost + " to " + gdbHost + ", recordChange = " + recordChange);

	ServerPacket packet = null;

	// In simulation no host agent is called: after a half-second pause a packet with status 0 is
	// built, which isError treats as success, and with completeSimulation_ the simulated change
	// hook runs first.
	if (DeviceDiscoveryAgent.isSimulating())
	    {
		if (completeSimulation_)
		    setGlobalDBHostSimulated(dlgParent, currentHost, gdbHost);
		pause(500L);
		packet = new ServerPacket(0, null, null, null);
	    }
	

	else 
	    packet = getHostAgent().setGlobalDBHost(currentHost, gdbHost);

	if (doDebug)
	    sDebugPrint("setGlobalDBHost(): SET packet: " + packet);

	// On failure the host is not recorded as changed, so undo will not try to restore it; the
	// message names the current host, the target host and the MM error text.
	if (isError(packet))
	    {

		sDebugPrint("setGlobalDBHost(): unable to change GDB host on " + currentHost + " to " + gdbHost + ", packet: " + packet);
		Object[] args = {currentHost, gdbHost, getFormattedMMErrMsg(packet)};	
		displayErrorMessage(dlgParent, Util.format(LocalizedConstants.FMT_Unable_to_change_gdbhost, args));
		return false;
	    }
   
	// restoreOrigGlobalDBHosts passes false here, so restoring a host does not append to the list
	// it is walking.
	if (recordChange)
	    setGlobalDBHostChanged(currentHost);

	return true;
    }

    // purpose: returns Vector containing the names of the hosts
    // for which the global database host was changed

    protected static Vector getGlobalDBHostChangedList()
    {
	return changedGlobalDBHostVector_;
    }

    // purpose: records that the global database host was changed for <hostname>.
    
    protected static void setGlobalDBHostChanged(String hostname)
    {
	// Created on the first change with room for 100 hosts; entries are appended in order and
	// repeated hosts are kept.
	if (changedGlobalDBHostVector_ == null)
	    changedGlobalDBHostVector_ = new Vector(100);

	if (Debug.doDebug(4))
	    sDebugPrint("setGlobalDBHostChanged(): devHost = " + hostname);
	changedGlobalDBHostVector_.add(hostname);
    }

    protected static boolean getCanUndoChanges()
    {
	return canUndoChanges_;
    }

    protected static void setCanUndoChanges(boolean canUndo)
    {
	canUndoChanges_ = canUndo;
    }


  // =============================================================================================
    //
    // Sets the label's font style.
    //
    // =============================================================================================

    protected void setFontStyle(MultilineLabel label, int fontStyle) {

	// A null label is ignored. A label without a font gets a SanSerif 12 point font in the
	// requested style; otherwise the style is applied to a font derived from the current one.
	if (label == null)
	    return;

	Font currentFont = label.getFont();

	if (currentFont == null)
	    label.setFont(new Font("SanSerif", fontStyle, 12));
	else
	    label.setFont(Util.deriveFont(currentFont, fontStyle));

    }

    protected static String[] getHostsToBackUp()
    {
	return hostsToBackUp_;
    }

    protected static void setHostsToBackUp(String[] hosts)
    {
	hostsToBackUp_ = hosts;

	// The debug listing treats a null array as zero hosts.
	if (doDebug_) {

	    int nHosts = (hosts == null) ? 0 : hosts.length;

	    sDebugPrint("setHostsToBackUp(): hosts(" + nHosts + "):");

	    for (int i = 0; i < nHosts; i++)
		sDebugPrint("\t" + hosts[i]);

	}

    }

    protected static void setDevices(Vector vector)
    {
	devices_ = vector;
    }

    protected static void addDevices(Vector vector)
    {
	// With an existing list, the new vector's non-null elements are appended in order; when the
	// list is null, as after staticCleanup, the given vector itself becomes the list, nulls
	// included, so later additions also change the caller's vector.
	if (devices_ != null)
	    {
		Enumeration h = vector.elements();

		while (h.hasMoreElements())
		    {
			Object obj = h.nextElement();
			if (obj == null)
			    continue;
			devices_.addElement(obj);
		    }
	    }
	else
	    devices_ = vector;
    }

    protected static Vector getDevices()
    {
	return devices_;
    }

    protected static HostnameValidator getHostnameValidator()
    {
	if (hostnameValidator_ == null)
	    hostnameValidator_ = new HostnameValidator();

	return hostnameValidator_;
    }
	
    protected static DaemonAgent getDaemonAgent()
    {
	// Typed shortcuts into getAgentS; each cast matches the class that getAgentS creates for that
	// id.
	return (DaemonAgent)getAgentS(DAEMON_AGENT);
    }

   protected static DeviceDiscoveryAgent getDeviceDiscoveryAgent()
    {
	return (DeviceDiscoveryAgent)getAgentS(DEVICE_DISCOVERY_AGENT);
    }

    protected static DriveAgent getDriveAgent()
    {
	return (DriveAgent)getAgentS(DRIVE_AGENT);
    }

    protected static HostAgent getHostAgent()
    {
	return (HostAgent)getAgentS(HOST_AGENT);
    }

    protected static RobotAgent getRobotAgent()
    {
	return (RobotAgent)getAgentS(ROBOT_AGENT);
    }


    protected static StorageUnitAgent getStorageUnitAgent()
    {
	return (StorageUnitAgent)getAgentS(STORAGE_UNIT_AGENT);
    }    

    protected static StorageUnitTypeAgent getSUTypeAgent()
    {
	return (StorageUnitTypeAgent)getAgentS(STORAGE_UNIT_TYPE_AGENT);
    }    
   
  // =============================================================================================
    //
    // Builds a String made up of all error messages of a packet that indicates an error.
    //
    // IN: packet - ServerPacket returned by service request
    //
    // =============================================================================================

    protected static String getErrMsg(ServerPacket packet) {

        // Only error packets are accepted. The messages are joined with newlines and null entries
        // count as empty, so {a, null, b} becomes a, a blank line, then b. A packet with no
        // messages or only blank ones yields ERRORMSG_DEFAULT.
        if ((packet == null) || !(isError(packet)))
	    throw new IllegalArgumentException("invalid ServerPacket argument: " + packet);
	
	StringBuffer buf = new StringBuffer("");
	String[] errMessages = packet.getMessages();

	if (errMessages != null) {
	    for (int i = 0; i < errMessages.length; i++) {
		if (i != 0) 
		    buf.append("\n");
		buf.append(Util.nullToEmptyString(errMessages[i]));
	    }
	}

	String errMsg = buf.toString();

	if (Util.isBlank(errMsg))
	    errMsg = ERRORMSG_DEFAULT;

	return errMsg;
    }

    protected static void setHostname(String hostname) {

        hostname_ = hostname;
    }

    // purpose: determines if the current host is a BS. Depends on setHostname() being called first.

    protected static void setIsBusinessServer() {
	
	// Needs setHostname and setUIArgumentSupplier to have run, since the load uses both. The flags
	// are reset first so callers can tell an interrupted load from a failed one afterwards; an
	// interrupted load leaves the attributes null and isBusinesServer_ false.
	doDebug_ = Debug.doDebug(4);
	loadInterrupted_ = false;
	loadError_ = false;
	externalAttributes_ = getExternalAttributes(hostname_);
	if (externalAttributes_ != null)
	    isBusinesServer_ = externalAttributes_.isBS;
	else
	    isBusinesServer_ = false;
    }
    
    protected static void setUIArgumentSupplier(UIArgumentSupplier uiArgumentSupplier)
    {
	staticCleanup(); // clear containers containing state from last wizard
	uiArgumentSupplier_ = uiArgumentSupplier;
	agents_ = new AgentIntf[NUMBER_AGENTS];  // new agent per wizard run, don't want to reuse from previous wizard
 	dataLoaderDialog_ = null;
	// The supplier's server name becomes the host used by later loads such as getGlobalInfoPacket
	// and setIsBusinessServer.
	setHostname(uiArgumentSupplier_.getServerName());

    }

    protected static String getHostname() {

        return (hostname_ == null) ? "" : hostname_;
    }

    protected static String getLoginHost() {
	
	// Complete simulation returns the simulated login host; without a supplier the login host is
	// empty, otherwise it comes from the supplier's server request.
	if (completeSimulation_)
	    return simulatedLoginHostName_;
        if (uiArgumentSupplier_ == null)
	    return "";
	return uiArgumentSupplier_.getServerRequest().getHost();
    }

    public static void pause(long time)
    {
	try {
	    // An interruption or any other failure just ends the pause early and is not reported.
	    Thread currentThread = Thread.currentThread();
	    currentThread.sleep(time);
	}
	catch (Exception e) {}

    }

    protected void pause(String message)
    {
	// Shows the message with a prompt to click OK appended, which lets a step be paused for
	// inspection.
	AttentionDialog.showMessageDialog(this, message + "\n\nClick OK to continue.");
 	
    }

    // purpose: constrains a new component in a Container that uses GridBagLayout manager
    // IN: anchor - e.g., GridBagConstraints.WEST

    protected static void constrain(Component component,
                                Container container,
                                int anchor,
                                int fill,
                                Insets inset,
                                double weightx,
                                double weighty,
                                int gridwidth,
                                int gridheight) {

    // The container must use GridBagLayout, otherwise the cast fails. gridx and gridy keep their
    // RELATIVE defaults, so components are placed in the order added, and a gridwidth of REMAINDER
    // ends a row.
    GridBagConstraints constraint = new GridBagConstraints();
    constraint.anchor = anchor;
    constraint.fill = fill;
    constraint.insets = inset;
    constraint.weightx = weightx;
    constraint.weighty = weighty;
    constraint.gridwidth = gridwidth;
    constraint.gridheight = gridheight;

    GridBagLayout gb = (GridBagLayout)container.getLayout();
    gb.setConstraints(component, constraint);
    container.add(component);
    }

    // purpose: creates the panel's main component; called from the constructor.

    protected abstract Component createMainPanel();

    protected LightImageCanvas getLeftImage() {
	// The base panel has no left image.
	return null;
    }

    // purpose: sounds a beep, ignoring any failure
    protected void beep()
    {
	try {
	    // Both Exception and AWTError are swallowed, so a toolkit that cannot be loaded does not
	    // break the panel over a beep.
	    Toolkit.getDefaultToolkit().beep();
	}
	catch (Exception e) { }
	catch (AWTError e) { }

    }

    protected String format(String formatString, Object[] args)
    {
	try {
	    // MessageFormat fills {0}, {1} and so on; a malformed pattern makes it throw, and the
	    // unformatted pattern is returned instead. Example: Host {0} is down with h1 gives Host h1
	    // is down.
	    return MessageFormat.format(formatString, args);
	}
	catch (Exception e) { }

	return formatString;
    }

    protected String format(String formatString, String arg)
    {
	return format(formatString, new String[] {arg});
    }

    // runs <interruptedRun> on the event dispatch thread; returns true if it failed
    protected static boolean invokeAndWait(Runnable interruptedRun)
    {
	// Running the task directly when already on the event dispatch thread avoids waiting on the
	// very thread that would have to run it. The result is true both when the wait was interrupted
	// and when run threw, whose exception arrives wrapped in InvocationTargetException; stack
	// traces go to the debug stream.
	boolean interrupted = false;

	try {
	    if (CommonUtil.isEventDispatchThread())
		interruptedRun.run();
	    else
		CommonUtil.invokeAndWait(interruptedRun);
	    
	}
	catch (InterruptedException e1)
	    {
		interrupted = true;
		e1.printStackTrace(Debug.out);
	    }
	catch (InvocationTargetException e2)
	    {
		// this is the error thrown if something goes wrong with run()

		interrupted = true;
		e2.printStackTrace(Debug.out);
	    }

	return interrupted;
	
    }

    
    protected static String collapseWhitespace(String inquiryString){
	
	// Each run of whitespace becomes one space and other characters are kept, without trimming:
	// two spaces, TAPE, two tabs, DRV, two spaces turns into space, TAPE, space, DRV, space. Null
	// or empty input gives an empty string; on an unexpected exception the input is returned
	// unchanged.
	if (inquiryString == null)
	    return "";
	
	if (inquiryString.length() <= 0)
	    return "";
	
	try {
	    boolean lastCharWasWhiteSpace = false;
	    char c;
	    StringCharacterIterator iter = new StringCharacterIterator(inquiryString);
	    StringBuffer buf = new StringBuffer();
	    for (c = iter.first(); c != CharacterIterator.DONE; c = iter.next()){
		if (Character.isWhitespace(c)){
		    if (!lastCharWasWhiteSpace){
			buf.append(" ");
			lastCharWasWhiteSpace = true;
		    }
		} else {
		    lastCharWasWhiteSpace = false;
		    buf.append(c);
		}
	    }
	    return buf.toString();
	} catch (Exception e){
	    sDebugPrint("collapseWhitespace(): ERROR - while trimming inquiry string: " + inquiryString);
	    return inquiryString;
	}
    }    
    
    protected void displayErrorMessage(String message) {

        // Every displayErrorMessage overload ends in the four-argument static one, using the
        // wizard title when none is given and this panel as parent for the instance forms.
        displayErrorMessage(vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, message);
    }

    protected void displayErrorMessage(String frameTitle, String message) {    

        displayErrorMessage(this, frameTitle, message);
    }

    protected static void displayErrorMessage(Component parent, String message) {
	
        displayErrorMessage(parent, vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, message);
    }

    protected static void displayErrorMessage(Component parent, String frameTitle, String message) {
	
        AttentionDialog.showMessageDialog(parent, message, frameTitle, JOptionPane.ERROR_MESSAGE);
    }

    // ==================================================================================================
    //
    // Returns the localized MM or NBU error message of the packet.
    //
    // IN: packet - ServerPacket packet
    //
    // Return value - error message; where the error is blank, returns a
    // default error message from icache package
    //
    // ==================================================================================================

    protected static String getFormattedNBUErrMsg(ServerPacket packet)
    {
	// Localized NBU message of the packet, or the default text when it is blank.
	return getFormattedErrMsg(packet, false);
    }

    protected static String getFormattedMMErrMsg(ServerPacket packet)
    {
	return getFormattedErrMsg(packet, true);
    }

    private static String getFormattedErrMsg(ServerPacket packet, boolean mmError)
    {
	// mmError picks the packet's localized MM message, otherwise the NBU one; a blank result is
	// replaced by ERRORMSG_DEFAULT.
	String errMsg = null;

	if (mmError)
	    errMsg = packet.getLocalizedMMErrorMessage();
	else
	    errMsg = packet.getLocalizedNBUErrorMessage();

	if (Util.isBlank(errMsg))
            errMsg = ERRORMSG_DEFAULT;

        return errMsg;
    }

    // ==================================================================================================
    //
    // Returns a formatted error message, which includes the message and the status code.
    //
    // IN: statusCode - statuscode to use in formatted error message
    //
    // Return value - formatted error message, where error is blank, returns a
    // default error message from icache package
    //
    // ==================================================================================================

    protected static String getFormattedMMErrMsg(String message, int statusCode)
    {
	// Status 0 is rejected. A blank message returns the default text without the status. Codes 500
	// to 599 use FMT_ErrStat and all others FMT_MMErrStat, each filled with the message and the
	// code; for example 550 picks FMT_ErrStat while 146 picks FMT_MMErrStat.
	if (statusCode == 0)
	    throw new IllegalArgumentException("invalid statusCode argument for " +
					       "getFormattedErrMsg(String,int,boolean); " + statusCode);


	if (Util.isBlank(message))
	    return ERRORMSG_DEFAULT;

	String formatMsg = null;

	if ((statusCode >= 500) && (statusCode < 600))
	    formatMsg = vrts.nbu.LocalizedConstants.FMT_ErrStat;
	else
	    formatMsg = vrts.nbu.LocalizedConstants.FMT_MMErrStat;

        return Util.format(formatMsg, new Object[] {message, new Integer(statusCode)});

    }

    protected static void displayExtTypesInfoMsg(Component dlgParent, String mst) {

	String message = null;
	Object[] args;

	// When the target is the current server, compared without case, the message names only that
	// host; otherwise it also names the login host from getLoginHost.
	if (DeviceWizardPanel.getHostname().equalsIgnoreCase(mst)) {
	    
	    args = new Object[] {mst};
	    message = vrts.nbu.admin.icache.LocalizedConstants.FMT_Unable_to_Retrieve_Robot_Types_MasterServer;
	    
	}
	else {
	    args = new Object[] {mst, getLoginHost()};
	    message = vrts.nbu.admin.icache.LocalizedConstants.FMT_Unable_to_Retrieve_Robot_Types;
	    
	}
	
	message = Util.format(message, args);
	displayInfoMsg(dlgParent, vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, message);

    }

    public void displayInfoMsg(String title, String message) {

	displayInfoMsg(this, title, message);
    }

    public static void displayInfoMsg(Component parent, String title, String message) {
	
	AttentionDialog.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);

	
    }

    protected boolean continueToNextPanel()
    {
	return true;
    }

    protected static boolean isRobotTypeSupported(DriveInfo drive)
    {
	// A null drive is logged and treated as unsupported. Otherwise the robot type counts as
	// supported when it is blank, when it is tlh in any case, or when RobotType does not classify
	// it as an API robot; an API robot type other than tlh is unsupported.
	if (drive == null)
	    {
		sErrorPrint("isRobotTypeSupported(): ERROR - null drive arg");
		return false;
	    }

	String robotType = drive.getRobotTypeIdentifier();
	
	return (Util.isBlank(robotType) || robotType.equalsIgnoreCase("tlh") || !RobotType.isAPIRobot(robotType));

    }

    public boolean helpPageAvailableHere()
    {
	return false;
    }

    protected void errorPrint(String message)
    {
	// Error text goes to the same level 4 debug output as debugPrint, with the panel's header.
	debugPrint(4, message);
    }

    protected void debugPrint(String message)
    {
	debugPrint(4, message);
    }

    protected void debugPrint(int level, String message)
    {
	// Each line carries debugHeader_, so a subclass can set that field to tag its own output.
	Debug.println(level, debugHeader_ + "-> " + message, true);
    }

    protected static void sDebugPrint(String message)
    {
	Debug.println(4, "DEVWIZ.DeviceWizardPanel-> " + message, true);
    }

    protected static void sErrorPrint(String message)
    {
	// Static errors pass level -1 to Debug.println, where sDebugPrint passes 4.
	Debug.println(-1, "DEVWIZ.DeviceWizardPanel-> " + message, true);
    }

    // strips domain name from host name if one exists. otherwise, return host name.

    private String truncateDomainName(String hostname)
    {
	// Keeps the text before the first dot: srv1.dom.lan becomes srv1, a name without a dot is
	// returned as is, and a name starting with a dot becomes empty.
	String truncated = hostname;
	int i = hostname.indexOf('.');

	if (i != -1)
	    {
		try {
		    truncated = hostname.substring(0, i);
		}
		catch (StringIndexOutOfBoundsException e)
		    {
			errorPrint("ERROR - unexpected error while stripping domain name.");
		    }
	    }
	
	return truncated;
    }

    protected ServerPacket addRobot(String drilledThruHost, RobotInfo robot) {

	// The option string is built only when the robot has a control host, so ctl1 gives -cntlhost
	// ctl1 with a leading space, and a blank control host gives an empty string. The robot number,
	// type and volume database host come from the RobotInfo, with drilledThruHost passed last.
	StringBuffer buf = new StringBuffer(150);

	if (!Util.isBlank(robot.getRobotControlHostname()))
	    {
		buf.append(" -cntlhost ");
		buf.append(robot.getRobotControlHostname());
	    }
	return getRobotAgent().createUpdateRobot(1, 
						 robot.getRobotNumber(),
						 robot.getRobotTypeIdentifier(),
						 buf.toString(),
						 robot.getVolumeDatabaseHost(),
						 drilledThruHost);
    }

    // ====================================================================
    //
    // Purpose - undoes the changes that the user made during the wizard
    // run: restores the global device database if it was backed up, the
    // original global DB hosts, and the backed up local device databases.
    //
    // ====================================================
    
    protected static void undoChanges(Component dlgParent, AgentProvider provider) {
        
	undoChanges(Util.getWindow(dlgParent), provider);

    }
    
    protected static void undoChanges(Window dlgParent, AgentProvider provider) {
     	
	// The flags are captured once before the worker is built, so the job works with the values in
	// force when undo was requested.
	final boolean doDebug = Debug.doDebug(4);
	final boolean canUndo = getCanUndoChanges();
	final boolean globalDBBackedUp = getGlobalDBBackedUp();
	
	if (doDebug)
	    sDebugPrint("undoChanges(): canUndo = " + canUndo + ", globalDBBackedUp = " + globalDBBackedUp + ", backedUpHosts_ = " + backedUpHosts_);
	
	// we don't need to undo changes if user did not make any
	
	if (!canUndo)
	    return;
	// The worker restores the global device database first, then sets each changed host back to
	// its original global DB host, then restores every backed-up local database; a
	// ClassCastException on one entry is logged and the loop moves on to the next host.
	final Dialog parent = Util.getDialog(dlgParent);
      	Runnable worker = new Runnable() {
	
		public void run() {	

		    if (globalDBBackedUp)
			restoreGlobalDeviceDB(doDebug, parent, provider);

		    restoreOrigGlobalDBHosts(dlgParent);
		    
		    if (backedUpHosts_ != null)
			{
			    Enumeration hosts = backedUpHosts_.elements();
			    
			    while (hosts.hasMoreElements())
				{
				    String hostname = (String)hosts.nextElement();
				    if (doDebug)
					sDebugPrint("undoChanges(): restoring " + hostname);
				    
				  try {
				    restoreLocalDeviceDB(hostname, doDebug, parent);
				  }
				  catch (ClassCastException e) { e.printStackTrace(Debug.out); }
				}
			}
		}


               };
	// The worker runs under a WorkerDialog that shows the restoring message; while it is visible,
	// error dialogs from the restore steps use it as parent.
	doWork(parent, LocalizedConstants.LB_Restoring_device_configuration, worker);
    }

    // ==============================================================
    //
    // Runs <worker> while a WorkerDialog shows <msg>.
    //
    // ===============================================================

    protected void doWork(String msg, Runnable worker)
    {
	doWork(getDialog(), msg, worker);
    }

    protected static void doWork(Dialog dialog, String msg, Runnable worker)
    {
	// undoChangesDlg_ is set only for the duration of the job so getVisibleUndoErrDialogParent can
	// find it.
	undoChangesDlg_ = new WorkerDialog(dialog);
	undoChangesDlg_.doWork(msg, worker);
	undoChangesDlg_ = null;
    }

    // ================================================================================================
    //
    // Obtains a data packet of the given type for <hostname> via the DataLoader
    //
    // ================================================================================================

    protected ServerPacket getServerDataPacket(String dataType, String hostname, boolean reset, 
					       boolean tolerateLock, boolean showLocaleErrMsg) 
    {
	return getServerDataPacket(getVisibleWindow(), this, dataType, hostname, reset, tolerateLock, 
				   showLocaleErrMsg);
				   
    }

    protected static ServerPacket getServerDataPacket(Component dlgParent, AgentProvider provider, String dataType, String hostname, boolean reset,
						      boolean lockTolerantErrMessage, boolean showLocaleErrMsg) 
    {
	// The flags are cleared first and copied from the shared loader after the request, so they
	// describe this request only; the loader is created lazily from the first caller's parent and
	// provider.
	loadError_ = false;
	loadInterrupted_ = false;

 
	if (dataLoaderDialog_ == null)
	    createServerDataLoader(dlgParent, provider);

	ServerPacket packet = dataLoaderDialog_.getServerDataPacket(Util.getWindow(dlgParent), dataType, hostname, reset, 
											lockTolerantErrMessage, showLocaleErrMsg);

	
	loadInterrupted_ = dataLoaderDialog_.isLoadInterrupted();
	loadError_ = dataLoaderDialog_.getErrorOccurred();

	if (Debug.doDebug(4))
	    sDebugPrint("getServerDataPacket(): COMPLETED - type = " + dataType + ", hostname = " + hostname + ", refresh = " + reset +
			", loadInterrupted_ = " + loadInterrupted_ + ", loadError_ = " + loadError_);
	return packet;
	
    }

    protected static ServerPacket[] getServerDataPackets(Component dlgParent, AgentProvider provider, String dataType, String[] hostnames, 
							 boolean reset, boolean lockTolerantErrMessage, 
							 boolean activeOnly, boolean showLocaleErrMsg) {

	loadInterrupted_ = false;
        loadError_ = false;	  
	
	// A null host list returns null with both flags false.
	if (hostnames == null)
	    {
		sErrorPrint("getServerDataPackets(): ERROR - hostnames is null");
		return null;
	    }

	if (dataLoaderDialog_ == null)
	    createServerDataLoader(dlgParent, provider);
	
	ServerPacket[] packets = dataLoaderDialog_.getServerDataPackets(Util.getWindow(dlgParent), dataType, hostnames, reset, lockTolerantErrMessage, 
											    activeOnly, showLocaleErrMsg);
	loadInterrupted_ = dataLoaderDialog_.isLoadInterrupted();
	loadError_ = dataLoaderDialog_.getErrorOccurred();

	if (!loadInterrupted_)
	    {
		int nPackets = (packets == null) ? 0 : packets.length;

		// Unless interrupted, the loader must return exactly one packet per host name; three hosts
		// with two packets counts as a load error and gives null, which keeps callers'
		// index-by-index pairing of hosts and packets valid.
		if (nPackets != hostnames.length)
		    {
			sErrorPrint("getServerDataPackets(): ERROR - getServerDataPackets returned wrong # packets; #packets = " + nPackets + 
				    ", #hostnames = " + hostnames.length + ", type = " + dataType);
			loadError_ = true;
			return null;
		    }
	    }


	if (Debug.doDebug(4))
	    sDebugPrint("getServerDataPackets(): COMPLETED - type = " + dataType + ", 1st hostname = " + 
			(hostnames.length > 0 ? hostnames[0] : null) + ", loadInterrupted_ = " + loadInterrupted_ + ", loadError_ = " + loadError_);

	if (loadInterrupted_)
	    return null;

	return packets;
    }

  private static Component getVisibleUndoErrDialogParent(Component defaultParent)
    {
	// While the worker dialog is on screen it becomes the parent; otherwise the caller's component
	// is used.
	return (undoChangesDlg_ == null || !undoChangesDlg_.isVisible()) ? defaultParent : undoChangesDlg_; 
    }
    private static void restoreGlobalDeviceDB(boolean doDebug, Component dlgParent, AgentProvider provider)
    {
	getVisibleUndoErrDialogParent(dlgParent);
	restoreDeviceDB(globalDBHost_, true, doDebug, dlgParent, provider);
    }

    private static void restoreLocalDeviceDB(String hostname, boolean doDebug, Component dlgParent)
    {
	restoreDeviceDB(hostname, false, doDebug, dlgParent, null);
    }

    private static void restoreDeviceDB(final String hostToRestore, boolean globalDB, boolean doDebug, final Component dlgParent, 
					AgentProvider provider)
    {

	ServerPacket packet = null;
	String errMsg = null;
	int statusCode = -1;
	String fullMsg = null;

	if (doDebug)
	    sDebugPrint("restoreDeviceDB(): hostname = " + hostToRestore + ", global = " + globalDB);

	Runnable worker = null;

	// A blank host means nothing to restore and returns silently, which is how an unset
	// globalDBHost_ is handled.
	if (Util.isBlank(hostToRestore)) {
	    return;
	}

	DeviceDiscoveryAgent ddAgent = getDeviceDiscoveryAgent();

	// The global flag picks which backup the DeviceDiscoveryAgent restores on the host.
	if (globalDB)
	    packet = ddAgent.restoreGlobalDatabaseBackup(hostToRestore);
	else
	    packet = ddAgent.restoreLocalDatabaseBackup(hostToRestore);
	
	if (doDebug)
	    sDebugPrint("restoreDeviceDB(" + hostToRestore + "," + globalDB + "): packet: " + packet);

	if (!isError(packet))
	    {
		if (doDebug)
		    sDebugPrint("restoreDeviceDB(): restore was successful");
		return;
	    }
	
	// The failure text names the host and the packet's localized MM error, or the default text
	// when that is blank.
	Object[] args = {hostToRestore, getFormattedMMErrMsg(packet)};
	errMsg = Util.format(LocalizedConstants.FMT_Restore_of_device_DB_failed, args);
	
        final String errMsg1 = errMsg;

	// invokeAndWait runs the display on the event dispatch thread and holds this worker until that
	// call returns, so the next restore step starts only afterwards.
	invokeAndWait(new Runnable() {
		public void run() {
		    displayErrorMessage(getVisibleUndoErrDialogParent(dlgParent), errMsg1);
		}
	    });
    }

    
    // purpose: determines whether the ServerPacket indicates an error occurred during the attempted service.
    protected static boolean isError(ServerPacket data) 
    {
	// A missing packet counts as an error; otherwise any exception or non-zero status code is an
	// error, so the only success is status 0 without an exception.
	if (data == null) 
	    {
		sErrorPrint("isError(): ERROR - packet is null");
		return true;
	    }
	return ((data.getException() != null) || (data.getStatusCode() != 0));
    }

    // sets the global DB host of each changed host back to its original one

    protected void restoreOrigGlobalDBHosts()
    {
	restoreOrigGlobalDBHosts(this);
    }

    protected static void restoreOrigGlobalDBHosts(Component parent)
    {
	boolean doDebug = Debug.doDebug(4);

	// Nothing to restore when setGlobalDBHostChanged recorded no host.
	if ((changedGlobalDBHostVector_ == null) || (changedGlobalDBHostVector_.size() == 0))
	    {
		if (doDebug)
		    sDebugPrint("restoreOrigGlobalDBHosts(): global DB host not changed on any device host");
		return;
	    }

	Enumeration hosts = changedGlobalDBHostVector_.elements();

	while (hosts.hasMoreElements())
	    {
		String host = (String)hosts.nextElement();

		String origGDBHost = getOriginalGlobalDBHost(host);

		if (doDebug)
		    sDebugPrint("restoreOrigGlobalDBHosts(): devHost = " + host + ", original GDB host = " + origGDBHost);
		
		// Each recorded host is set back to the global DB host stored in origGlobalDBHosts_; hosts
		// without a stored original are logged and left as they are. A failed reset shows its own
		// error dialog through setGlobalDBHost and the loop continues.
		if (!Util.isBlank(origGDBHost))
		    setGlobalDBHost(getVisibleUndoErrDialogParent(parent), host, origGDBHost, false);

		else
		    sErrorPrint("restoreOrigGlobalDBHosts(): ERROR - original global database host is blank for host <" + host + ">");
	    }
    }


    // loads the ExternalAttributes of <host>; falls back to the defaults and shows an
    // info message if they cannot be obtained. Returns null if the load was interrupted.

    private static ExternalAttributes getExternalAttributes(String host)
    {

	ExternalAttributes ext = null;
	ServerPacket packet = null;
	
	// A separate DataLoader without an agent provider is used, so this load leaves the shared
	// dataLoaderDialog_ alone; it asks for fresh external_types data.
	Frame parent = uiArgumentSupplier_.getFrame();
	
	if (doDebug_)
	    sDebugPrint("getExternalAttributes(): host = " + host);

	ServerDataLoader loader = new DataLoader(uiArgumentSupplier_, parent, null);
	
	packet = loader.getServerDataPacket(uiArgumentSupplier_.getFrame(), "external_types", 
					    host, true, false, true);
	loadInterrupted_ = loader.isLoadInterrupted();
	loadError_ = loader.getErrorOccurred();
	   
	// Interruption returns null without a message; a load error or missing attributes fall back to
	// the defaults and inform the user.
	if (loadInterrupted_)
	    return null;

	if (!loadError_)
	    ext = ((ExternalTypes)packet.getObjects()[0]).getExternalAttributes();
	
	if (ext == null)
	    {
		ext = ExternalAttributes.getDefaults();

		if (doDebug_)
		    sDebugPrint("getExternalAttributes(): WARNING - unable to determine if host is BS or DC via ExternalAttributes: " + host);
				
		displayExtTypesInfoMsg(parent, host);
	    }

	if (doDebug_)
	    {
		String extAttrDetail = "ExternalAttributes for " + host + "\n\t";
		sDebugPrint("getExternalAttributes(): " + extAttrDetail + ((ext == null) ? "null" : ext.toString(true)));
	    }

	return ext;
    }


    // purpose: checks that the MM release version of <host> is compatible; returns an error
    // packet with a formatted message on failure, without displaying it

    protected ServerPacket verifyMMReleaseVersion(String host, HostAgent hostAgent, boolean isGDBHost)
    {

	// Release text named as the approved one in the incompatibility message.
	final String MM_RELEASE_APPROVED = "4.5GA";

	ServerPacket packet = null;

	// With complete simulation the answer comes from getSimulationPacket for the version operation
	// matching isGDBHost; with plain simulation the host is accepted at once with a status 0
	// packet.
	if (completeSimulation_) {

	    String verifyType = null;
	    if (isGDBHost)
		verifyType = VERIFY_GDBHOST_VERSION_OPERATION;
	    else
		verifyType = VERIFY_VERSION_OPERATION;

	    packet = getSimulationPacket(host, verifyType, null);

	}
	else if (DeviceDiscoveryAgent.isSimulating())
	    return new ServerPacket(0, null, null, null);

	else
	    packet = hostAgent.getHostInfo(host, true);

	if (doDebug_)
	    debugPrint("verifyMMReleaseVersion(): devHost = " + host + ", gdbHost = " + isGDBHost + ", packet = " + packet);



	// A successful packet is returned unchanged; an error packet without objects becomes a bare
	// packet with status -1 and no message.
	if (!isError(packet))
	    return packet;

	 Object[] objects = packet.getObjects();
	
	 if ((objects == null) || (objects.length == 0)) {
	     
	     errorPrint("verifyMMReleaseVersion(): devHost = " + host + ", packet.getObjects() did not return an object: " + objects);
	     return new ServerPacket(-1, null, null, null);
	 }


	 String msg = null;
	 int errorStatus = packet.getStatusCode();
	 HostInfo hostInfo = (HostInfo)objects[0];

	 // 146: release version not compatible
	 if (errorStatus == 146) {
	     
	     
	     // The message names the host, its reported release and MM_RELEASE_APPROVED, is then
	     // wrapped with FMT_MMErrStat and status 146, and becomes the only message of the returned
	     // packet.
	     String devHostMMReleaseVersion = hostInfo.getMMReleaseVersion();
	     
	     if (doDebug_)
		 debugPrint("verifyMMReleaseVersion(): devHost = " + host + ", release version = " + devHostMMReleaseVersion);
	     
	     Object[] args = {host, devHostMMReleaseVersion, MM_RELEASE_APPROVED};
	     
	     String formatMsg = (isGDBHost) ? ERRORMSG_GDBHOST_NOT_COMPATIBLE : ERRORMSG_DEVHOST_NOT_COMPATIBLE;
	     
	     msg = Util.format(formatMsg, args);
	     
	     Object[] args1 = {msg, new Integer(146)};
	     msg = Util.format(vrts.nbu.LocalizedConstants.FMT_MMErrStat, args1);
	     return new ServerPacket(errorStatus, null, new String[] {msg}, null);
	 }
	 // Any other error status is set aside when the HostInfo is complete: a status 0 packet
	 // carrying the original objects is returned.
	 if (hostInfo.isInfoComplete()) 
	     return new ServerPacket(0, null, null, objects);
		 
	 // Otherwise the message says the release number could not be read, with the host and the
	 // packet's localized MM error, and the original status code is kept; nothing is displayed
	 // here.
	 String msgFmt = (isGDBHost) ? ERRORMSG_CANT_GET_RELEASE_NUMBER_GDBHOST : ERRORMSG_CANT_GET_RELEASE_NUMBER;
	 String localizedMsg = packet.getLocalizedMMErrorMessage();
	 msg = Util.format(msgFmt, new String[] {host, localizedMsg});
	 
	 return new ServerPacket(errorStatus, null, new String[] {msg}, null);
    }

    // ==================================================================================================
    // test methods
    // ==================================================================================================

    static void setSimulationData(Window parent, String[][][] testCases) {  
    }

    static String[] getAddDeviceHostnames(Component dlgParent) {
	return null;
    }
 
    private static String simulatedCurrentServerName_ = null;
    private static String simulatedLoginHostName_ = null;

    static String getCurrentServerSimulation() {
	return simulatedCurrentServerName_;
    }

    /**
     * Indexes for the kinds of simulation data; DATA_TYPE_COUNT is the number of kinds, one more
     * than the highest index.
     */
    static final int CURRENT_SERVER_DATA = 0;
    static final int GLOBAL_DB_HOST_DATA = 1;
    static final int ALT_GLOBAL_DB_HOST_DATA = 2;
    static final int DEVICE_HOSTS_DATA = 3;
    static final int ADD_DEVICE_HOSTS_DATA = 4; 
    static final int ALT_DEVICE_HOSTS_DATA = 5;
    static final int LOGIN_HOST_DATA = 6;

    static final int DATA_TYPE_COUNT = 7;

 	
    /**
     * Operation names passed to getSimulationPacket; verifyMMReleaseVersion uses the two version
     * operations.
     */
    static final String BACKUP_GDB_OPERATION = "BackupGlobal";
    static final String BACKUP_LDB_OPERATION = "BackupLocal";
    static final String SYNC_GDB_OPERATION = "Sync";
    static final String VERIFY_VERSION_OPERATION = "Version";
    static final String VERIFY_GDBHOST_VERSION_OPERATION = "GDBVersion";

    public ServerPacket getSimulationPacket(String host, String operation, String param)
    {
	// Instance form that supplies this panel as the parent component.
	return getSimulationPacket(this, host, operation, param);
    }

    public static ServerPacket getSimulationPacket(Component parent, String host, String operation, String param)
    {	
	return null;
    }

    private static void setGlobalDBHostSimulated(Component dlgParent, String host, String 
						 gdbHost) {}   

}
