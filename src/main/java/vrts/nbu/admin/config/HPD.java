/*
 * Shows one shared modal dialog for viewing and editing the configuration properties of one or
 * more hosts, and keeps the property state behind it in static tables. A show call checks the
 * hosts and loads each host's configuration into hostProps through a progress worker. It clones
 * that into scratchProps for editing and builds a tree of ConfigObject panels; selecting a node
 * swaps the right side of a split pane. Panels read and write scratchProps through the static
 * accessors, using keys of the form host.NAME. OK and Apply have each visited panel push its
 * edits, compare scratchProps with hostProps and send the differing keys per host to the
 * DataManager; Apply also copies the sent values back into hostProps. Since the instance and most
 * state are static, init must have run before any accessor is used.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.utils.NBData;

/**
 * Built once and reused: the first show creates the instance and later shows re-initialise it. The
 * static accessors below let the panels work on the current host list and property tables without
 * holding a reference to the dialog.
 */
public class HPD extends CommonDialog
    implements ItemListener, ActionListener, CommonTreeNodeLoader,
    LocalizedConstants, HPConstants, FrameworkConstants
   {
    /**
     * Created when the class loads, and used here only to measure the widest property panel for
     * the sizing constants below.
     */
    private static ClientAttributes clientAttributes = new ClientAttributes();
    /**
     * Worked example: if the panel's minimum width is 570, HIGHEST_WIDTH is 600, DIALOG_WIDTH is
     * 720, DIALOG_HEIGHT is (int)(0.77*720) = 554 and SPLIT_LOCATION is 120.
     */
    private static final int HIGHEST_WIDTH =
        clientAttributes.getMyDisplayComponent().getMinimumSize().width + 30;
    private static final int DIALOG_WIDTH = (int)(1.2 * HIGHEST_WIDTH);
    private static final int DIALOG_HEIGHT = (int)(.77 * DIALOG_WIDTH);

    /**
     * Fallback size and divider position, used whenever the measured DIALOG_WIDTH is below 660.
     */
    private static final int NORMAL_DIALOG_WIDTH = 660;
    private static final int NORMAL_DIALOG_HEIGHT = 510;
    private static final int SPLIT_LOCATION =
    (int)(.20 * HIGHEST_WIDTH);
    private static final int NORMAL_SPLIT_LOCATION = 137;
    private SwingTree hostTree = null;
    private MasterRootComponent masterRootComponent;
    private CommonTreeNode rootNode;
    private ConfigObject currentObject;
    /**
     * Panels selected since the last load; handleNodeSelection fills it, updateChanges collects
     * edits only from these, and getAllHostProperties clears it so each panel is built fresh after
     * a reload.
     */
    private static HashSet visitedSet;
    
    protected JPanel outerMostPanel;
    protected JPanel bottomButtonPanel;
    protected JPanel upperPanel;
    protected JPanel leftTreePanel;
    protected JPanel rightTopPanel;
    protected JPanel rightBottomPanel;
    
    /**
     * Static so that setStatusText can reach it without an instance; it stays null until the
     * button panel has been built.
     */
    private static CommonLabel clStatus;
    CommonImageButton okButton;
    CommonImageButton cancelButton;
    CommonImageButton applyButton;
    CommonImageButton helpButton;
    
    CommonSplitterPane splitPane;
    /**
     * The single dialog instance; it is reset to null only when the first init fails, so that the
     * next show builds it again.
     */
    private static HPD hpd = null;
    private static HPDUIArgSupplier uiArgSup;
    private static ConfigArgsSupplier[] hosts;
    private static int hostType;
    private ServerRequestPacket SRP;
    private String admincmdPath;

    /**
     * Only stored and returned by the accessors below.
     */
    private static boolean showStatusText = true;
    private static HPLoadIPWorker loadWorker;
    private static LoadInProgressMessage loadMessage;
    /**
     * Set by HPLoadIPWorker.interrupted and cleared by loadData; doWork checks it before and after
     * each host fetch.
     */
    static boolean abortConnect;

    //All host properties
    private static Hashtable hostProps;
    //Hash for default values
    private static Hashtable defaultProps;
    /**
     * Editable working copy of hostProps, keyed host.NAME like hostProps; every panel edit lands
     * here, and updateChanges compares it with hostProps to find what to send.
     */
    private static Hashtable scratchProps;
    /**
     * Filled by updateChanges with only the keys whose scratch value differs from hostProps;
     * cleared at the start of each update.
     */
    private static Hashtable changedHostProps;
    /**
     * Maps a ConfigObject node ID (as an Integer) to a help symbol; a missing entry disables the
     * Help button for that node.
     */
    private static Hashtable helpHash;
    /**
     * Keys are "host.type" and values are Boolean; getActiveFeatures fills it, and isFeatureActive
     * treats a missing key as active.
     */
    private static Hashtable ht_licensedFeatures;
    private static DataManager dm = null;
    /**
     * Tree node to reselect on the next display; loadChildren sets it when it rebuilds the node
     * matching lastConfigObject.
     */
    private static CommonTreeNode lastNode = null;
    /**
     * Panel that was selected when the dialog was last hidden, saved by setVisible(false).
     */
    private static ConfigObject lastConfigObject = null;
    /**
     * Set when any property is sent to a host and cleared only by init; on a master server it
     * makes OK and Cancel show the restart notice.
     */
    private boolean valueChanged = false ;
    /**
     * Names of hosts that received at least one changed property, listed in the restart notice; OK
     * and Cancel clear it.
     */
    private HashSet hostsUpdated;
	/**
	 * Entry point taking plain host names: builds a ConfigArgsSupplier for each and delegates to
	 * the array form.
	 */
	public static void show(HPDUIArgSupplier uiArgSup, String[] hostList,
	                        int hostType)
	{
	    String clientHardware = null;
	    String clientOS = null;
            NBData nbData = null;

	    // Throws an Error on a null or empty list, before any dialog state is touched.
	    if(hostList == null || hostList.length == 0){
	        throw(new Error(
	            "Invalid arguments to constructor"));
        }

	    ConfigArgsSupplier[] hosts = new ConfigArgsSupplier[hostList.length];
	    String master = uiArgSup.getServerName();

	    for(int i=0; i<hostList.length; i++){
	        // get the additional information required to show client properties
	        if(hostType == 3) {
		    // For hostType 3 one NBData is created lazily and reused to look up the hardware and
		    // OS of every host. For other types both values stay null.
		    if(nbData == null) {
			nbData = new NBData(uiArgSup, uiArgSup.getServerRequest(),
					    uiArgSup.getFrame());
		    }
		    clientHardware = nbData.getClientHardware(master, hostList[i]);
		    clientOS = nbData.getClientOS(master, hostList[i]);
		}
		// Hardware and OS carry over from the previous iteration only under hostType 3, where both
		// are reassigned for every host first.
		hosts[i] = new ConfigArgsSupplier(hostList[i],
		                 clientHardware, clientOS);
	    }
	    show(uiArgSup, hosts, hostType);
	}

	/**
	 * Shared by show and getExportData; when display is false the hosts are loaded and the tree is
	 * built, but nothing is shown. Any hostType other than 1, 2 or 3 is rejected with an Error.
	 */
	private static void show(HPDUIArgSupplier uiArgSup, ConfigArgsSupplier[] hosts,
	                        int hostType, boolean display){
        if (uiArgSup == null || hosts == null || hosts.length == 0
                || !(hostType == 1 || hostType == 2 || hostType == 3)){
                
            throw(new Error(
                "Invalid arguments to constructor"));
        }
        
	        
        // Stored before init runs, because init, getAllHostProperties and doWork read the static
        // uiArgSup.
        HPD.uiArgSup = uiArgSup;
      	// First use: the worker, the dialog and a DataManager are created and hosts loaded. Panel
      	// building and listener setup happen only once, here.
      	if (hpd == null){
            HPD.uiArgSup.showStatus(SS_CreatingHostPropertiesDialog);
            debugPrint(16, "Creating Host Properties Dialog..");
            loadWorker = new HPLoadIPWorker();
         	// hpd must be assigned before init, because init sets the title through hpd.
         	hpd = new HPD(HPD.uiArgSup.getFrame());
            dm = new DataManager(uiArgSup);
            // init returns -1 when no host could be reached; the half-built dialog is dropped so
            // that the next call starts from scratch.
            int result = hpd.init(HPD.uiArgSup.getServerRequest(), hosts, hostType);
            if(result==-1){
                hpd = null;
                return;
            }

            // Must follow init: createLeftTreePanel places hostTree, which exists only after init
            // has called createTree.
            hpd.add(hpd.getOuterMostPanel());
            hpd.addListener();
        	// Default values are parsed once, since they do not depend on the hosts.
        	hpd.fillDefaultHashProps();
        	// Read after init because init creates masterRootComponent, which supplies the help
        	// table.
        	helpHash = hpd.masterRootComponent.getHelpTable();

			// center the dialog to the parent
			hpd.setLocationRelativeTo(uiArgSup.getFrame());
      	}
      	else {
            // Reuse path: a fresh DataManager is bound to the current uiArgSup, and init reloads
            // hosts and rebuilds the tree in the same dialog. A failure here keeps the dialog
            // instance.
            dm = new DataManager(uiArgSup);
            if(hpd.init(uiArgSup.getServerRequest(), hosts, hostType)==-1){
                return;
            }
      	}
      	if(display){
            // Falls back to the root when nothing was remembered or the remembered node is no
            // longer in the rebuilt tree.
            if(lastNode == null || !hpd.hostTree.exists(lastNode))
                lastNode = (CommonTreeNode) hpd.hostTree.getRoot();

            hpd.hostTree.expandNode((CommonTreeNode) hpd.hostTree.getRoot());
            hpd.hostTree.selectNode(lastNode);
            // forceUpdate is true so that the right-hand panel is attached even if it is already
            // the right component.
            hpd.handleNodeSelection(lastNode, true);

            ((JDialog)hpd).getRootPane().setDefaultButton(hpd.okButton);
            hpd.okButton.requestDefaultFocus();
            // The dialog was made modal in the constructor, so this call blocks until the dialog
            // is hidden by OK, Cancel or window close.
            hpd.setVisible(true);
        }
	}

	/**
	 * Displays the dialog for hosts whose ConfigArgsSupplier objects the caller already built.
	 */
	public static void show(HPDUIArgSupplier uiArgSup, ConfigArgsSupplier[] hosts,
	                        int hostType)
	{
	    show(uiArgSup, hosts, hostType, true);
	}

	/**
	 * Loads the hosts without showing anything and returns hostProps itself, the live static table
	 * that the next load clears and refills.
	 */
	public static Hashtable getExportData(HPDUIArgSupplier uiArgSup, ConfigArgsSupplier[] hosts,
	                        int hostType)
	{
            show(uiArgSup, hosts, hostType, false);
            // init empties HPD.hosts when no host could be loaded, so the caller gets an empty
            // table in that case.
            if (HPD.hosts == null || HPD.hosts.length == 0) {
                return(new Hashtable());
            }
	    return(hostProps);
	}
 
    /**
     * Private: instances come only from show, which keeps the single shared dialog.
     */
    private HPD(Frame owner){
        super(owner);
        this.setModal(true);

        // Uses the measured size unless it would be smaller than the 660 by 510 fallback.
        if(DIALOG_WIDTH < NORMAL_DIALOG_WIDTH){
            this.setSize(NORMAL_DIALOG_WIDTH, NORMAL_DIALOG_HEIGHT);
        } else{
            this.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        }

        // Static field reset here, so a newly created dialog starts with no visited panels.
        visitedSet = new HashSet(16);
    }

    /**
     * Returns 0 on success and -1 when no host is usable, in which case hosts is left empty. It
     * first copies and filters the host list, then loads every host's properties. After that it
     * sets the title, rebuilds the tree and reads licensed features.
     */
    private int init(ServerRequest serverRequest,
            ConfigArgsSupplier[] hosts, int hostType){
        this.valueChanged = false ;
        
        // The static hosts array is a separate copy, so nulling or replacing entries does not
        // touch the caller's array.
        this.hosts = new ConfigArgsSupplier[hosts.length];
        for(int i=0; i<hosts.length; i++){
            this.hosts[i] = hosts[i];
        }

    this.hostType = hostType;
    uiArgSup.showStatus(SS_InitializingHostPropertiesDialog);
    debugPrint(16, "Initializing Host Properties Dialog..");

    // The root node and its MasterRootComponent are created once and survive re-initialisation;
    // only their children are rebuilt.
    if(rootNode == null){
            try{
                rootNode = CommonTreeNode.getInstance();
            } catch(Exception exc) {
                debugPrint("ERROR - ",exc);
            }
            masterRootComponent = new MasterRootComponent();
            rootNode.setUserObject(masterRootComponent);
    }

        rootNode.setImage(masterRootComponent.getImageIcon().getImage());
        int badHostCount= 0;
        StringBuffer hostsEx = new StringBuffer();
        StringBuffer hostsPre45 = new StringBuffer();
        for(int i=0; i<this.hosts.length; i++){
            
            // A host counts as bad if its connect state is 2 or fillMissingInfo fails; its slot is
            // nulled and compacted out below.
            if (hosts[i].getConnectState() == 2 ||
                !this.hosts[i].fillMissingInfo(uiArgSup.getServerRequest())){
                badHostCount++;
                hostsEx.append(hosts[i].getHostName()).append(SS_CommaSpace);
                this.hosts[i] = null;
            }
        }
        String hostListStr = null;
        String hostListPre45 = null;
        final int numCharsInCommaSpace = SS_CommaSpace.length();

        // Drops the trailing separator. Example: with bad hosts a and b the buffer is "a, b, " if
        // SS_CommaSpace is ", ", and it becomes "a, b".
        if(hostsEx.length() > numCharsInCommaSpace) {
            // remove the last comma and space
            hostsEx.setLength(hostsEx.length() - numCharsInCommaSpace);
            hostListStr = Util.format(ERROR_Therewasaproblemobtaininginformationaboutfollowinghosts, hostsEx);
        }

        if(hostsPre45.length() > numCharsInCommaSpace) {
            // remove the last comma and space
            hostsPre45.setLength(hostsPre45.length() - numCharsInCommaSpace);
            hostListPre45 = Util.format(ERROR_Pre45Hosts, hostsPre45);
        }


        // When every host failed, the error is shown and hosts is emptied, so getExportData
        // returns an empty table and the static accessors see zero hosts.
        if(badHostCount == this.hosts.length){
            String errorMsg = ERROR_Noneoftheselectedhostscouldbecontacted;
                            errorMsg = hostListPre45!=null?errorMsg+"\n\n"+hostListPre45:errorMsg;
            AttentionDialog.showMessageDialog(this,
                errorMsg, ERROR_Problemaccessinghosts,
                JOptionPane.ERROR_MESSAGE);
            uiArgSup.showStatus("");
            this.hosts = new ConfigArgsSupplier[0];
            return -1;
        } else if(badHostCount > 0){
            // Keeps the reachable hosts in their original order. Example: with three hosts and the
            // second one bad, goodHosts holds the first and third.
            ConfigArgsSupplier[] goodHosts =
                new ConfigArgsSupplier[this.hosts.length - badHostCount];
            for(int i=0, j=0; i<this.hosts.length; i++) {
                if(this.hosts[i] != null){
                    goodHosts[j++] = this.hosts[i];
                }
            }
            this.hosts = goodHosts;

            // concatenate the error messages
            if(hostListStr == null) {
                hostListStr = hostListPre45;
            } else if(hostListPre45 != null) {
                hostListStr = hostListStr + hostListPre45;
            }


            AttentionDialog.showMessageDialog(this,
                hostListStr, ERROR_Problemaccessinghosts,
                JOptionPane.ERROR_MESSAGE);
        }

        // A second filter: hosts that passed the check above can still fail while their
        // configuration is loaded.
        if(getAllHostProperties()==-1){
            uiArgSup.showStatus("");
            return -1;
        }
        // The title names the remaining hosts, so it is set only after both filters have run.
        if(this.hostType==1){
            hpd.setTitle(Util.format(SS_MasterServerProperties,getHostNames()));
        }
        else if(this.hostType==2){
            hpd.setTitle(Util.format(SS_MediaServerProperties,getHostNames()));
        }
        else{
            hpd.setTitle(Util.format(SS_ClientProperties,getHostNames()));
        }

        rootNode.setText(masterRootComponent.getDisplayName());
        createTree();
        // For hostType 1 features are read per selected host. Otherwise they are read only for the
        // server named by uiArgSup, so lookups under other host names find nothing and report
        // active.
        if (this.hostType == 1){
            ht_licensedFeatures = new Hashtable(10);
            Enumeration hostNamesEnum = getHostNamesEnum();
            int count = 0;
            while (hostNamesEnum.hasMoreElements()){
                getActiveFeatures((String)hostNamesEnum.nextElement());
                count++;
            }
        } else {
            ht_licensedFeatures = new Hashtable(10);
            getActiveFeatures(uiArgSup.getServerName());
        }
        return 0;
    }

    /**
     * The static accessors below read the host list of the latest init; they fail if no show has
     * run yet.
     */
    static int getHostType(){
        return hostType;
    }
    
    static int getHostCount(){
        return hosts.length;
    }

    /**
     * Returns null once hosts has been emptied by a failed load.
     */
    static String getFirstHostName(){
        if (hosts.length > 0)
            return hosts[0].getHostName();
        else
            return null;
    }

    /**
     * Linear search by exact name; returns the first match, or null.
     */
    static ConfigArgsSupplier getHost(String hostName) {
	for(int i=0; i< hosts.length; i++) {
	    if(hosts[i].getHostName().equals(hostName))
		return hosts[i];
	}

	return null;
    }
    /**
     * Returns a copy of the array, so callers cannot reorder or replace entries in the shared
     * list; the ConfigArgsSupplier objects themselves are shared.
     */
    static ConfigArgsSupplier[] getHosts(){
        return hosts.clone();
    }
    
    /**
     * Joins host names with SS_CommaSpace in list order; returns null for an empty list.
     */
    static String getHostNames(){
        if (hosts.length > 0)
        {
            StringBuffer names = new StringBuffer(hosts[0].getHostName());
            for (int i = 1; i < hosts.length; i++)
                names.append(SS_CommaSpace).append(hosts[i].getHostName());
            return names.toString();
        }
        else
            return null;
    }
            /**
             * Each call returns a new cursor that reads the static hosts array as it iterates, and
             * nextElement throws NoSuchElementException once it is past the end.
             */
            static Enumeration getHostNamesEnum(){
                return new Enumeration() {
                    int count = 0;
                    public boolean hasMoreElements() {
                        return count < hosts.length;
                    }

                    public Object nextElement() {
                        if (count < hosts.length) {
                            return hosts[count++].getHostName();
                        }
                        throw new NoSuchElementException (SS_attempttogetinexistentelement);
                    }
                };
            }

    /**
     * Needs at least one host. Returns the first host's OS if every host matches it; otherwise
     * returns SS_MultipleOperatingSystem. Example: OS values A, A, B give
     * SS_MultipleOperatingSystem.
     */
    static String getOSForAllHosts(){
        ConfigArgsSupplier[] hosts= getHosts();
        int length = hosts.length;
        String curOS = hosts[0].getOS();
        String currentOS = curOS;
        for (int i = 1; i < length; i++)
        {
            if (curOS.equals(hosts[i].getOS()))
                continue;
            else
            {
                currentOS = SS_MultipleOperatingSystem;
            }
        }
        return currentOS;
    }

/**
 * Needs at least one host. Returns 4 for PC, 5 for UNIX and 6 for NetWare when all hosts share
 * that type, and 7 when types differ or the shared type is none of these.
 */
static int getMachineTypeForAllHosts(){
    ConfigArgsSupplier[] hosts= getHosts();
    int length = hosts.length;
    String curMachType = hosts[0].getMachineType();
    String currentMachType = curMachType;
    for (int i = 1; i < length; i++)
    {
        if (curMachType.equals(hosts[i].getMachineType()))
            continue;
        else
        {
            currentMachType = SS_MultipleMachineTypes;
            return 7;
        }
    }
    if (currentMachType.equals("PC"))
        return 4;
    if (currentMachType.equals("UNIX"))
        return 5;
    if (currentMachType.equals("NetWare"))
        return 6;
    return 7;
}

/**
 * Returns the smallest release number across all hosts; needs at least one host.
 */
static int getMinReleaseNumberOfAllHosts(){
    ConfigArgsSupplier[] hosts= getHosts();
    int length = hosts.length;
    int[] releaseNo = new int[length];
    for (int i = 0; i < length; i++)
        releaseNo[i] = hosts[i].getReleaseNumber();

    int min = releaseNo[0];
    int currentMin = min;
    // min drops whenever a value is not above it. Example: releases 45, 40 and 50 leave min at 40
    // after the second step, and 50 is skipped.
    for (int i = 1; i < length; i++)
    {
        if (currentMin < releaseNo[i])
        {
            currentMin = min;
            continue;
        }
        else
        {
            min = releaseNo[i];
            currentMin = min;
        }
    }
    return min;
}

    static HPDUIArgSupplier getUIArgumentSupplier(){
        return uiArgSup;
    }

   /**
    * May return null before the first show or after a failed first init.
    */
   static CommonDialog getInstance(){
                return hpd;
        }
        static DataManager getDataManager(){
            return dm;
        }
        /**
         * Builds defaultProps keyed by bare property names with no host prefix, since defaults are
         * the same for every host.
         */
        private void fillDefaultHashProps ()
        {
                String[] allDataQueries = getDefaultProperties();
                defaultProps = new Hashtable(allDataQueries.length);
                String key;
                String value;
                String[] data;
                for (int i = 0; i < allDataQueries.length; i++)
                {
                        // Entries without '=' (such as "USEMAIL") and entries like
                        // "CLI_GA_EMAIL_ADDR=" store an empty string. A key listed twice keeps the
                        // last value: "CONNECT_OPTIONS" is first stored as "" and then overwritten
                        // with "0 0".
                        data = parseData(allDataQueries[i]);
                        if (data[0] != null && data[1] != null)
                        {
                            key = data[0].trim();
                            value = data[1].trim();
                            defaultProps.put (key, value);
                        }
                }
        }

        /**
         * Each entry is NAME, or NAME = value with at most one '='. Whitespace around the '=' is
         * trimmed by fillDefaultHashProps, and spaces inside a value stay, as in "512 1023".
         */
        private String[] getDefaultProperties ()
        {
                return
                        new String[]
                        {
                                "USEMAIL",
                                "BPBACKUP_POLICY = any",
                                "BPBACKUP_SCHED = any",
                                "BPARCHIVE_POLICY = any",
                                "BPARCHIVE_SCHED = any",
                                "CLIENT_NAME",
                                "REQUIRED_INTERFACE",
                                "COMPRESS_SUFFIX",
                                "BELIEVE_MOUNTS = NO",
                                "VERBOSE = 0",
                                "BPDBM_VERBOSE = 0",
                                "BPRD_VERBOSE = 0",
                                "BPSCHED_VERBOSE = 0",
                                "BPBRM_VERBOSE = 0",
                                "BPTM_VERBOSE = 0",
                                "BPDM_VERBOSE = 0",
                                "VAULT_VERBOSE = 0",
                                "MEGABYTES_OF_MEMORY = 0",
                                "RESTORE_RETRIES = 0",
                                "MUST_USE_LOCAL_DRIVE = NO",
                                "WAIT_IN_QUEUE = NO",
                                "QUEUE_ON_ERROR = NO",
                                "TIMEOUT_IN_QUEUE = 36000",
                                "RE_READ_INTERVAL = 300",
                                "LOCKED_FILE_ACTION = WAIT",
                                "SLAVE_CONNECT_TIMEOUT = 30",
                                "CLIENT_CONNECT_TIMEOUT = 300",
                                "CLIENT_READ_TIMEOUT = 300",
                                "BPTM_QUERY_TIMEOUT = 480",
                                "APOLLO_RESTORE_TIMEOUT = 0",
                                "BPSTART_TIMEOUT = 300",
                                "BPEND_TIMEOUT = 300",
                                "LIST_FILES_TIMEOUT = 300",
                                "MAX_APOLLO_RESTORE_ARG_CHARS = 9000",
                                "ALLOW_MEDIA_OVERWRITE",
                                "KEEP_DATABASE_COMM_FILE = NO",
                                "ORACLE_HOME",
                                "INFORMIX_HOME",
                                "SYBASE_HOME",
                                "EXCHANGE_HOME",
                                "SQL_SERVER_HOME",
                                "SAP_HOME",
                                "DB2_HOME",
                                "NDMP_HOME",
                                "MEDIA_ID_PREFIX",
                                "DISABLE_STANDALONE_DRIVE_EXTENSIONS = NO",
                                "ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA = NO",
                                "DISALLOW_BACKUPS_SPANNING_MEDIA = NO",
                                "MEDIA_REQUEST_DELAY = 0",
                                "MEDIA_UNMOUNT_DELAY = 180",
                                "MPX_RESTORE_DELAY = 30",
                                "DISABLE_JOB_LOGGING = NO",
                                "DISALLOW_SERVER_FILE_WRITES = NO",
                                "DO_NOT_RESET_FILE_ACCESS_TIME = NO",
                                "USE_CTIME_FOR_INCREMENTALS = NO",
                                "BUSY_FILE_PROCESSING = NO",
                                "BUSY_FILE_DIRECTORY",
                                "BUSY_FILE_NOTIFY_USER = root",
                                "BUSY_FILE_ACTION",
                                "LIMIT_BANDWIDTH",
                                "INITIAL_BROWSE_SEARCH_LIMIT = 0",
                                "ALLOW_NON_RESERVED_PORTS = NO",
                                "CRYPT_KEYFILE",
                                "CRYPT_LIBPATH",
                                "CRYPT_OPTION = ALLOWED",
                                "CRYPT_STRENGTH = DES_40",
                                "DISALLOW_CLIENT_LIST_RESTORE = NO",
                                "DISALLOW_CLIENT_RESTORE = NO",
                                "ALLOW_BLOCK_INCREMENTALS = NO",
                                "FORCE_RESTORE_MEDIA_SERVER",
                                "FAILOVER_RESTORE_MEDIA_SERVERS",
                                "ALLOW_NDMP = NO",
                                "ALLOW_ENCRYPTION = NO",
                                "ALLOW_FLASHBACKUP = NO",
                                "NFS_ACCESS_TIMEOUT = 5",
                                "USE_CTIME_FOR_DIRECTORY_INCRS = NO",
                                "AUTO_CORRECT_POLICY = YES",
                                "SERVER_SENDS_MAIL = NO",
                                "Debug_Database = 0",
                                "ALLOW_SPLIT_MIRROR = NO",
                                "ALLOW_DISASTER_RECOVERY = NO",
                                "KEEP_LOGS_DAYS = 3",
                                "PREFERRED_GROUP",
                                "AUTHORIZE_SERVER",
                                "RANDOM_PORTS = YES",
                                "LOTUS_NOTES_PATH",
                                "LOTUS_NOTES_INI",
                                "CLIENT_RESERVED_PORT_WINDOW = 512 1023",
                                "SERVER_RESERVED_PORT_WINDOW = 512 1023",
                                "CLIENT_PORT_WINDOW = 0 0",
                                "SERVER_PORT_WINDOW = 1025 5000",
                                "DASHBOARD_PORT_WINDOW = 0 0",
                                "ALLOW_TPC = NO",
                                "CONNECT_OPTIONS",
                                "REQUEST_DELIVERY_TIMEOUT = 300",
                                "MEDIA_SERVER",
                                "DISABLE_SCSI_RESERVE = NO",
                                "ENABLE_PERFORMANCE_DATA_COLLECTION = YES",
                                "Virus_Backup_Scan = NO",
                                "Virus_Backup_Clean = NO",
                                "Virus_Backup_Infected = NO",
                                "Virus_Restore_Scan = NO",
                                "Virus_Restore_Clean = NO",
                                "Virus_Update_Date",
                                "Time_Overlap = 60",
                                "Buffer_Size = 16",
                                "Use_Archive_Bit = YES",
                                "Perform_Default_Search = YES",
                                "Accumulate_Files = NO",
                                "User_Directed_Timeout = 60",
                                "Announce_DHCP_Interval = 0",
                                "Clear_Archive_Bit_Incr_Wait = 300",
                                "Exclude",
                                "Include",
                                "Browser",
                                "Clients",
                                "Port_BPCD = 13782",
                                "Port_BPRD = 13720",
                                "Debug_Flush = 0",
                                "Debug_Heap = 0",
                                "Debug_Level = 0",
                                "Debug_TCP = 0",
                                "OTM_Cache_Control = 0",
                                "OTM_Cache_File",
                                "OTM_Cache_Size_Init = 10",
                                "OTM_Cache_Size_Max = 50",
                                "OTM_Error_Control = 0",
                                "OTM_Logging = 0",
                                "OTM_Quiescent_Wait = 5",
                                "OTM_Quiescent_Timeout = 60",
                                "OTM_Current = NO",
                                "OTM_Exclude = 0",
                                "OTM_Sync_Timeout = 60",
                                "OTM_Use = YES",
                                "Error_Messages_Max = 10",
                                "Policy_Type = 0",
                                "Client_Version = 31",
                                "Case_Sensitive_Exclude_List = NO",
                                "Compress_Use = 0",
                                "Compress_Buffer_Size = 62",
                                "Compress_Minimum_Size = 512",
                                "EXCHANGE_MAILBOX",
                                "Cluster_Database_Force_Restore = NO",
                                "Port_BPCD_NCB = 13784",
                                //Global Attributes
                                "CLI_GA_WAKEUP_INTERVAL=10",
                                "CLI_GA_MAX_JOBS=1",
                                "CLI_GA_SCH_BU_ATTEMPTS=2",
                                "CLI_GA_SCH_BU_ATTEMPTS_PER=12",
                                "CLI_GA_MAX_BU_COPY=2",
                                "CLI_GA_RET_LOGS_DURATION=28",
                                "CLI_GA_STATUS_REP_INT=24",
                                "CLI_GA_KEEP_TIR_INFO=1",
                                "CLI_GA_COMP_CATALOG_TIME=0",
                                "CLI_GA_EMAIL_ADDR=",
                                "CLI_GA_MEDIA_MNT_TIMEOUT=0",
                                "KEEP_VAULT_SESSIONS_DAYS = 30",
                                // Client Attributes
                                "CLI_CA_NO_CALLBACK=0",
                                "CLI_CA_CONNECT_NON_RESERVED=0",
                                "CLI_CA_FREE_BROWSE=0",
                                "CLI_CA_LIST_RESTORE=0",
                                "CLI_CA_MAX_DATA_STREAMS=1",
                                "CONNECT_OPTIONS=0 0",
                                "BPRD_VERBOSE=0",
                                "BPDBM_VERBOSE=0",
                                "BPSCHED_VERBOSE=0",
                                "BPBRM_VERBOSE=0",
                                "BPTM_VERBOSE=0",
                                "BPDM_VERBOSE=0",
                                "VAULT_VERBOSE=0",
                                // Retention levels
                                "CLI_RL_RL0 = 0 1 2 ",
                                "CLI_RL_RL1 = 1 2 2 ",
                                "CLI_RL_RL2 = 2 3 2 ",
                                "CLI_RL_RL3 = 3 1 3 ",
                                "CLI_RL_RL4 = 4 2 3 ",
                                "CLI_RL_RL5 = 5 3 3 ",
                                "CLI_RL_RL6 = 6 6 3 ",
                                "CLI_RL_RL7 = 7 9 3 ",
                                "CLI_RL_RL8 = 8 1 4 ",
                                "CLI_RL_RL9 = 9 -1 -1 ",
                                "CLI_RL_RL10 = 10 -1 -1 ",
                                "CLI_RL_RL11 = 11 -1 -1 ",
                                "CLI_RL_RL12 = 12 -1 -1 ",
                                "CLI_RL_RL13 = 13 -1 -1 ",
                                "CLI_RL_RL14 = 14 -1 -1 ",
                                "CLI_RL_RL15 = 15 -1 -1 ",
                                "CLI_RL_RL16 = 16 -1 -1 ",
                                "CLI_RL_RL17 = 17 -1 -1 ",
                                "CLI_RL_RL18 = 18 -1 -1 ",
                                "CLI_RL_RL19 = 19 -1 -1 ",
                                "CLI_RL_RL20 = 20 -1 -1 ",
                                "CLI_RL_RL21 = 21 -1 -1 ",
                                "CLI_RL_RL22 = 22 -1 -1 ",
                                "CLI_RL_RL23 = 23 -1 -1 ",
                                "CLI_RL_RL24 = 24 -1 -1 ",
                        };
        }

         /**
          * Splits on '=' into a two-slot array. The input must hold at most one '=', since a third
          * token would not fit. A missing value becomes "", and for null input both slots stay
          * null.
          */
         private String[] parseData( String dataQuery)
         {
                 StringTokenizer dataTokenizer;
                 String[] filteredQuery = new String[2];
                 filteredQuery[0] = null;
                 filteredQuery[1] = null;
                 if (dataQuery == null || dataQuery == "")
                        return filteredQuery;

                 // StringTokenizer skips empty tokens, so "KEY=" yields only "KEY" and the value
                 // slot is defaulted below.
                 dataTokenizer = new StringTokenizer(dataQuery, "=");
                 int i = 0;
                 while (dataTokenizer.hasMoreTokens())
                 {
                        filteredQuery[i] = dataTokenizer.nextToken();
                        i++;
                 }
                 if (filteredQuery[0] == null)
                 {
                        filteredQuery[0] = ""; //Default Value
                        return filteredQuery;
                 }

                 if (filteredQuery[1] == null)
                     filteredQuery[1] = ""; //Default Value
                 return filteredQuery;
         }

    /**
     * The four getters build their panel on first request and return the same panel afterwards.
     */
    protected JPanel getOuterMostPanel(){
        if(outerMostPanel == null){
            outerMostPanel = createOuterMostPanel();
        }

        return outerMostPanel;
    }

    protected JPanel getBottomButtonPanel(){
            if(bottomButtonPanel == null){
                    bottomButtonPanel = createBottomButtonPanel();
            }

            return bottomButtonPanel;
    }

    protected JPanel getUpperPanel(){
        if(upperPanel == null){
            upperPanel = createUpperPanel();
        }

        return upperPanel;
    }

    protected JPanel getLeftTreePanel(){
        if(leftTreePanel == null){
            leftTreePanel = createLeftTreePanel();
        }

        return leftTreePanel;
    }

    /**
     * Button bar at the bottom and split pane in the centre; the upper panel pulls in the tree
     * panel, which needs hostTree to exist already.
     */
    private JPanel createOuterMostPanel(){
        JPanel container = new JPanel(new BorderLayout());
        bottomButtonPanel = getBottomButtonPanel();
        container.add(bottomButtonPanel, BorderLayout.SOUTH);
        upperPanel = getUpperPanel();
        container.add(upperPanel, BorderLayout.CENTER);
        return container;
    }

    /**
     * Four buttons of equal size share a 1 by 4 grid on the east side, and the status label fills
     * the remaining width to the west.
     */
    private JPanel createBottomButtonPanel(){
            JPanel container = new JPanel(new GridLayout(1, 4, 3, 3));
            JPanel containerHolder = new JPanel(new BorderLayout(3, 3));
            containerHolder.setBorder(new EmptyBorder(3, 2, 3, 5));
            okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
            okButton.addActionListener(this);

            cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
            cancelButton.addActionListener(this);
            // Only OK can be the default button, which show sets on the root pane, so Enter
            // triggers OK.
            cancelButton.setDefaultCapable(false);
            applyButton = new CommonImageButton(BT_Apply);
            applyButton.addActionListener(this);
            applyButton.setDefaultCapable(false);
            helpButton = new CommonImageButton(BT_Help);
            helpButton.addActionListener(this);
            helpButton.setDefaultCapable(false);
            // Starts empty; setStatusText writes to it later.
            clStatus = new CommonLabel("");

            container.add(okButton);
            container.add(cancelButton);
            container.add(applyButton);
            container.add(helpButton);
            containerHolder.add(clStatus);

            containerHolder.add(container , BorderLayout.EAST);
            return containerHolder;
    }

    /**
     * Only the left side is set here; handleNodeSelection puts the panel of the selected node on
     * the right.
     */
    private JPanel createUpperPanel(){
            splitPane = new CommonSplitterPane(JSplitPane.HORIZONTAL_SPLIT);
            splitPane.setLeftComponent(getLeftTreePanel());
            // Follows the same size test as the constructor, so the divider matches the chosen
            // dialog size.
            if(DIALOG_WIDTH < NORMAL_DIALOG_WIDTH){
                splitPane.setDividerLocation(NORMAL_SPLIT_LOCATION);
            }
            else{
                splitPane.setDividerLocation(SPLIT_LOCATION);
            }
            JPanel container = new JPanel(new BorderLayout());
            container.setBorder(new EtchedBorder());
            container.add(splitPane);
        return container;
    }

    private JPanel createLeftTreePanel(){
        JPanel container = new JPanel(new BorderLayout());
        container.setBorder(new EtchedBorder());
        container.add(hostTree, BorderLayout.CENTER);
        return container;
    }

    /**
     * The first call creates the tree with the root node. Later calls keep the tree and root and
     * remove only the root's children, so the root is filled again through loadChildren.
     */
    private void createTree(){
        if(hostTree != null){
            //then rebuild tree only , i.e remove all children for rootnode
            rootNode.unregisterChildNodeLoader();
            CommonTreeNode node;
            // Removes the current first child until none is left, because the child list shrinks
            // with each removal.
            while((node = (CommonTreeNode)rootNode.getFirstChild()) != null){
                hostTree.remove(node);
            }
            rootNode.registerChildNodeLoader(this,hostTree);

        }
        else{
        // Root handles are hidden and the root is made non-collapsible, so the top node always
        // stays open.
        hostTree = new SwingTree();
        hostTree.setShowsRootHandles(false);
            hostTree.addItemListener(this);

            rootNode.setCollapsible(false);
            hostTree.add(rootNode);
            rootNode.registerChildNodeLoader(this,hostTree);

        }
    }


    /**
     * Handles selections made by the user in the tree. Events that are CommonTreeItemEvent
     * instances are skipped to avoid a loop between this listener and the selection calls made in
     * code.
     */
    public void itemStateChanged(ItemEvent e) {
    CommonTreeNode node = (CommonTreeNode)e.getItem();

    // prevent looping through itemStateChanged & node selection
    if(e instanceof CommonTreeItemEvent) return;

    // Deselect events are ignored. Any exception is printed, and the finally block always restores
    // the cursor.
    if(ItemEvent.SELECTED == e.getStateChange()){
        try{
            Util.setFrameWaitCursor(this);
            handleNodeSelection(node, false);
        }catch(Exception exc){
            exc.printStackTrace();
        }finally{
            Util.setFrameCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR), this);
        }
    }

    }

    /**
     * Called by the tree to fill a node: one child node per ConfigObject child, with text and
     * icon. Children that have their own children are expanded right away, so the whole tree is
     * built in one pass. Returns false only if reading the parent's children fails.
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode node) {
        try {
            ConfigObject configObject =
                    (ConfigObject)node.getUserObject();

            ConfigObject[] children = configObject.getChildren();

            CommonTreeNode child;

                        for(int i=0; i<children.length; i++){
                        try {
                               child = CommonTreeNode.getInstance();
            child.setUserObject(children[i]);
            // Finds the node that stands for the panel selected when the dialog was last hidden.
            // Node IDs 10 and 19 also count as a match for each other, so a selection made under
            // one is restored to the other.
            if (null != lastConfigObject) {
                if (lastConfigObject == children[i] ) {
                    lastNode = child;
                } else {
                    if (lastConfigObject.getNodeID() == 10 &&
                            children[i].getNodeID() == 19) {
                        lastNode = child;
                    }
                    else if (lastConfigObject.getNodeID() == 19 &&
                            children[i].getNodeID() == 10) {
                        lastNode = child;
                    }
                }
            }
            child.setText(children[i].getDisplayName());

            ImageIcon icon = children[i].getImageIcon();

            if ( icon != null)
                child.setImage(icon.getImage());

            // Expanding here calls loadChildren again for this child before it is added, so the
            // tree is filled from the deepest levels up.
            if (children[i].hasChildren()){
                child.registerChildNodeLoader(this, tree);
                tree.expandNode(child);
            }
                        tree.add(node, child);
                        }
                        catch (Exception e) {
                               // A child that fails to build is skipped and its siblings are still
                               // added.
                               continue;
                        }
            }

            return true;
        } catch(Exception exc) {
        exc.printStackTrace();
            return false;
        }
    }

    /**
     * Puts the panel of the selected node on the right, keeps the divider position, and enables
     * Help when there is a help symbol. The panel is then recorded as visited.
     */
    private void handleNodeSelection(CommonTreeNode node, boolean forceUpdate) {
        currentObject = (ConfigObject)node.getUserObject();

        Component component = splitPane.getRightComponent();
        // The argument is true only the first time a panel is shown since visitedSet was last
        // cleared, which is after each load.
        Component newComponent =
            currentObject.getDisplayComponent(!visitedSet.contains(currentObject));
        // Reattaching when the component is unchanged would only reset the divider, so it is
        // skipped unless forced.
        boolean needToAttachComponent = (forceUpdate || component != newComponent);

        if(needToAttachComponent){
            // Replacing the right component can move the divider, so the old location is put back
            // and also stored as the last location.
            int loc = splitPane.getDividerLocation();
            splitPane.setRightComponent(newComponent);
            splitPane.setDividerLocation(loc);
            splitPane.setLastDividerLocation(loc);

            if(helpHash.get(new Integer(currentObject.getNodeID())) == null){
                 helpButton.setEnabled(false);
            }
            else{
                helpButton.setEnabled(true);
            }

            // Only panels recorded here are asked for their edits by updateChanges.
            visitedSet.add(currentObject);
        }
    }

    /**
     * Needs the dialog to exist and a node to be selected; with no selection, reading the user
     * object of a null node would fail.
     */
    public static ConfigObject getSelectedNode() {
        if(hpd.hostTree == null) { return null; }

        CommonTreeNode node =
            (CommonTreeNode)hpd.hostTree.getSelectedNode();

        return (ConfigObject)node.getUserObject();
    }

    /**
     * When the dialog is hidden, the selected panel is saved so that the next show can reselect it
     * through loadChildren.
     */
    public void setVisible(boolean val) {
        if (! val && hpd.hostTree != null) {
            lastConfigObject = getSelectedNode();
        }

        super.setVisible(val);
    }

    /**
     * Closing the window acts exactly like Cancel, including the restart notice.
     */
    private void addListener(){
        this.addWindowListener(new WindowAdapter(){
             public void windowClosing(WindowEvent evt) {
                 cancelButtonClicked();
             }
        });

    }
        
    /**
     * One listener for all four buttons, chosen by event source.
     */
    public void actionPerformed(ActionEvent e){
        if(e.getSource() == okButton){ okButtonClicked();}
        else if(e.getSource() == cancelButton){ cancelButtonClicked();}
        else if(e.getSource() == applyButton){ applyButtonClicked();}
        else if(e.getSource() == helpButton){ helpButtonClicked();}
    }
    
    /**
     * updateChanges(false) sends changes without copying them into hostProps, since the next show
     * reloads everything. The dialog closes only when every panel validated and every host
     * accepted its update.
     */
    private void okButtonClicked(){
        boolean hideDialog = false;
        setBusyCursor(true);

        try{
            // update database
            hideDialog = updateChanges(false);
            
            // check to see if we need to inform the user to restart the service
            if (this.isRestartDaemonRequired()) {
                showRestartDaemonDlg();
            }
            // Cleared after the notice so the next OK or Cancel lists only hosts that were updated
            // again.
            if ( hostsUpdated != null ) {
                hostsUpdated.clear();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        setBusyCursor(false);
        uiArgSup.showStatus("");

        if(hideDialog){
            this.setVisible(false);
        }

    }

    /**
     * Only master servers (hostType 1) get the notice, and only after some property was sent
     * during this init.
     */
    private boolean isRestartDaemonRequired() {
        // show restart dialog only if it is master server
        return ((this.hostType == 1) && this.isValueChanged());
    }
    
    /**
     * hostsUpdated is non-null here, because valueChanged is set only in updateChanges, right
     * before hostsUpdated is created.
     */
    private void showRestartDaemonDlg() {
        String msg = null;
        
        // compose the message 
        StringBuffer sb = new StringBuffer();
                
        for(Iterator I = hostsUpdated.iterator(); I.hasNext() ;) {
            sb.append((String)I.next()).append(SS_CommaSpace);
        }
        // Strips the final two characters of the joined list.
        if (sb.length() > 2){
            sb.setLength(sb.length() - 2);
        }
        msg = sb.toString();
        
        
        AttentionDialog.showMessageDialog(this, Util.format(FMT_Restart_Daemons, msg), 
                                          DG_Restart_Daemons, JOptionPane.INFORMATION_MESSAGE);               
    }
    
    public boolean isValueChanged() {
        return valueChanged;
    }
    /**
     * No property is sent; edits left in scratchProps are dropped when the next show reloads
     * hostProps and clones it again.
     */
    final void cancelButtonClicked(){
        // show the daemon restart dialog if at least one host is updated
        if (this.isRestartDaemonRequired()) {
            showRestartDaemonDlg();
        }
        
        if ( hostsUpdated != null ) {
            // clear the list of hosts updated.
            hostsUpdated.clear();
        }
        this.setVisible(false);
    }
    
    /**
     * Sends the changes and keeps the dialog open. Passing true copies the sent values into
     * hostProps, so the next Apply or OK does not send them again.
     */
    private void applyButtonClicked(){
        setBusyCursor(true);

        try{
            // update database
            updateChanges(true);
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        setBusyCursor(false);
        uiArgSup.showStatus("");

        // Refreshes the visible panel so it shows the values after the update.
        if(currentObject != null){
            currentObject.refreshPanel();
        }
    }

    /**
     * Opens the help topic for the selected node's ID; nodes without an entry print a message and
     * do nothing.
     */
    private void helpButtonClicked(){
        ConfigObject curObj = getSelectedNode();
        if(curObj == null){
            return;
        }
        String symbol = (String)helpHash.get(new
                Integer(curObj.getNodeID()));
        if(symbol == null){
            System.out.println("No help is available for "+curObj);
            return;
        }
        Util.showHelpTopic(2, symbol, true, Util.getWindow(this));
    }
    
    /**
     * Load host properties for all servers.
     */
    private static int getAllHostProperties() {
        // Loads hostProps for the current hosts with a progress message, drops hosts that failed,
        // and rebuilds scratchProps. Returns -1 when no host could be loaded, and 0 otherwise. The
        // table is sized at 100 entries per host.
        if(hostProps == null){
            hostProps = new Hashtable(100*hosts.length);
        } else {
            hostProps.clear();
        }
        if (changedHostProps == null){
            changedHostProps = new Hashtable(16);
        }
        // The worker fills the packet: successful hosts go into goodHosts, and failed or skipped
        // host names are added to sb after the heading.
        ArrayList goodHosts = new ArrayList(hosts.length);
        StringBuffer sb = new StringBuffer(SS_Config_could_not).append( "\n\n" );
        WorkPacket wp = new WorkPacket(sb, goodHosts);
        loadMessage = new LoadInProgressMessage(uiArgSup.getFrame(), true, true);
        
        // loadData of loadWorker runs doWork with this packet; the message is disposed once
        // startLoad returns.
        loadMessage.startLoad(uiArgSup.getServerName(), wp, loadWorker);
        
        loadMessage.dispose();

        // If no host loaded, hosts is emptied, and this method and init both return -1.
        if(goodHosts.size()==0){
            AttentionDialog.showMessageDialog(hpd,
                 ERROR_Noneoftheselectedhostscouldbecontacted,
                ERROR_Problemaccessinghost, JOptionPane.ERROR_MESSAGE);
            uiArgSup.showStatus("");
            hosts = new ConfigArgsSupplier[0];
            return -1;
        }
        // Example: if two of three hosts load, hosts is replaced by those two in their original
        // order, and the message lists the third one under the heading.
        if(goodHosts.size()!=hosts.length){
            hosts = (ConfigArgsSupplier[])goodHosts.toArray(new ConfigArgsSupplier[goodHosts.size()]);
            AttentionDialog.showMessageDialog(hpd,
                    sb.toString(),
                ERROR_Problemaccessinghosts, JOptionPane.ERROR_MESSAGE);
        }

        // The clone is shallow, but its String values cannot change, so putting a value into
        // scratchProps never alters hostProps.
        scratchProps       = (Hashtable)hostProps.clone();
        // Panels built for the previous data are rebuilt on their next selection, and stale edits
        // are not collected.
        visitedSet.clear();
        uiArgSup.showStatus("");
        return 0;
    }

        /**
         * Fetches each host's configuration in order and merges it into hostProps under that host
         * name. wp.current records the index being loaded, so that interrupted() can list the
         * hosts from there onward as skipped.
         */
        private static void doWork
        (WorkPacket wp)
          {
                String hostname = null;
                // Stops early once abortConnect is set; a ServerException records the host name
                // and moves on to the next host. Other exceptions are not caught here.
                for ( int i = 0; i < hosts.length && ! abortConnect; i ++ )
                  {
                     try {
                               hostname = hosts[i].getHostName();
                               wp.current = i;
                               loadMessage.setLoadText(
                                   Util.format(vrts.nbu.LocalizedConstants.FMT_Loading_data_from, hostname));
                               uiArgSup.showStatus(
                                   SS_Gettingdatafrom+hostname);
                               debugPrint(16, "Getting data from "+hostname);
                               debugPrint(16, "getting "+hostname+"...");
                               Hashtable allProps = dm.getHostConfig(hostname, hostType);
                               // A host whose fetch finishes after an abort is neither merged nor
                               // counted as good, since interrupted() has already listed it as
                               // skipped.
                               if ( abortConnect)
                                  break;
                               dm.mergeHTable(hostProps, allProps, hostname);
                               wp.goodHosts.add(hosts[i]);
                               debugPrint(16, "done!");
                          }catch(ServerException  e){
                               // Example: with four hosts and a failure on the third, sb lists
                               // that host and goodHosts keeps the other three.
                               debugPrint(16, "FAILED!");
                               debugPrint( "ERROR - ", e );
                               wp.sb.append(hostname + "\n");
                          }
                   }
        }

    /**
     * Copy properties to <CODE>to</CODE> Hashtable from the <CODE>from</CODE>
     * Hashtable for hostname <CODE>hostname</CODE>.
     * */
    private void updatePropertyStore
        (String hostname, Hashtable from, Hashtable to)
    {
        // The trailing dot stops host "alpha" from matching keys of host "alphabeta". Example:
        // "alpha.VERBOSE" is copied and "alphabeta.VERBOSE" is not.
        String   propName  = hostname + ".";
        Enumeration names  = from.keys();
        String   name      = null;
        while (names.hasMoreElements())
        {
            name = (String) names.nextElement();
            if (name.startsWith(propName))
                to.put (name, (String) from.get(name));
        }
    }

    /**
     * Looks up a bare property name; an unknown name is logged and returns "".
     */
    static String getDefaultProperty (String key)
        {
            String value = (String) defaultProps.get (key.trim());
            if (value == null)
                debugPrint ("ERROR: No default available for: " + key);
            return (value == null ? "" : value.trim());
        }

    /**
     * Returns the loaded value of a host.NAME key, trimmed, or "" when absent.
     */
    static String getOriginalProperty(String key){
            String value = (String)hostProps.get(key.trim());
            return(value==null?"":value.trim());
    }

    /**
     * Only the key is trimmed; the value is stored as given.
     */
    static void setOriginalProperty(String key, String value){
            hostProps.put(key.trim(), value);
    }

        /**
         * Returns the working value of a host.NAME key, trimmed, or "" when absent.
         */
        static String getProperty(String key)
        {
                String value = (String)scratchProps.get(key.trim());
                return(value==null?"":value.trim());
        }

        /**
         * Compares the working value of a bare property name across all hosts. Example: with
         * a.VERBOSE "0" and b.VERBOSE "2" the result is false.
         */
        static boolean isPropertySame(String key)
        {
            Object value = null;
            String prevValue = null;
            String hostKey = null;
            key = "." + key;

            // if there is only one host just return true no need to do the more expensive check
	    if(hosts.length == 1)
		    return true;

            // The first host's value is the reference and every later host must equal it. A
            // missing entry for any host is added as "" and ends the check with false.
            for(int j=0; j<hosts.length; j++){
                if(prevValue == null){
                    // prevValue is null because it is the first host that is being checked
                    hostKey = hosts[j].getHostName() + key;
                    prevValue = (String)scratchProps.get(hostKey);
                    if(prevValue == null) {// if there is no entry for this key, then make one

                        debugPrint(key +" does not get read in if it is not configured!!\n\n\n");

                        // hence putting it in here so next time it is opened
                        //there will be an entry ready for it
                        scratchProps.put(hostKey, "");
                        return false;
                    }
                }else {
                    hostKey = hosts[j].getHostName() + key;
                    value = scratchProps.get(hostKey);
                    if(value == null){
                           debugPrint(key +" does not get read in if it is not configured!!\n\n\n");
                           //hence putting it in here so next time it is opened
                        //there will be an entry ready for it
                        scratchProps.put(hostKey, "");
                        return false;
                    }
                    // Values are compared as stored; they are not trimmed.
                    if(!(((String)value).equals(prevValue))) return false;
                }
            }

            return true;
        }

    /**
     * Determines if a given sub-property of the given key is the same across
     * multiple hosts.
     **/
        static boolean isSubPropertySame(String key,int index, String delim)
        {
            Object value = null;
            String prevValue = null;
            String hostKey = null;

            // if there is only one host just return true
            // no need to do the more expensive check
            if(hosts.length == 1) {
                return true;
            }

            // If the whole values match, so does every part of them. Otherwise the token at index
            // is compared across hosts, using delim and counting from 0. Example: "512 1023" with
            // delim " " and index 1 gives "1023".
            if (isPropertySame(key) == true)
                return true;
            else
            {
                // A missing entry returns false without being added here. isPropertySame has
                // already added "" for the first missing host, and an empty value has no tokens,
                // so the index check also gives false.
                key = "." + key;
                StringTokenizer sToken;
                int tempIndex=index;

                for(int j=0; j<hosts.length; j++)
                {
                    tempIndex=index;

                    if(prevValue == null)
                    {
                        // prevValue is null because it is the first host that is being checked
                        hostKey = hosts[j].getHostName() + key;
                        prevValue = (String)scratchProps.get(hostKey);
                        if(prevValue == null)
                        {
                            debugPrint(key +" doesn't get read in if it is not configured!!\n\n\n");
                            return false;
                        }
                        // Reads tokens up to and including the one at index; tempIndex ends at -1
                        // only if there were enough. Example: index 2 on "0 1" leaves tempIndex at
                        // 0, so the value is rejected.
                        sToken = new StringTokenizer(prevValue, delim);

                        while(tempIndex>=0 && sToken.hasMoreTokens())
                        {
                            prevValue = sToken.nextToken();
                            tempIndex--;
                        }

                        if (tempIndex != -1)
                        {
                            debugPrint("Invalid index for sub property:"+tempIndex);
                            return false;
                        }
                    }
                    else
                    {
                        hostKey = hosts[j].getHostName() + key;
                        value = scratchProps.get(hostKey);
                        if(value == null)
                        {
                            debugPrint(key +" doesn't get read in if it is not configured!!\n\n\n");
                            return false;
                        }

                        sToken = new StringTokenizer((String)value, delim);

                        while(tempIndex>=0 && sToken.hasMoreTokens())
                        {
                            value = sToken.nextToken();
                            tempIndex--;
                        }

                        if (tempIndex != -1)
                        {
                            debugPrint("Invalid index for sub property:"+tempIndex);
                            return false;
                        }

                        if(!(((String)value).equals(prevValue)))
                            return false;
                    }
                }
            }

            return true;
        }

        /**
         * Writes the same value under host.key for every current host.
         */
        static void setPropertyForAllHosts(String key, String value){
            Enumeration hostNamesEnum = getHostNamesEnum();
            while(hostNamesEnum.hasMoreElements()){
                 scratchProps.put(((String)hostNamesEnum.nextElement())+"."+key, value);
            }
        }

        /**
         * Takes a full host.NAME key and puts back the loaded value, or "" if it was never loaded.
         */
        static void resetProperty(String key)
        {
            scratchProps.put(key, getOriginalProperty(key));
        }

        /**
         * The default is looked up by the bare key and stored under the host-prefixed key.
         */
        static void resetPropertyToDefault(String hostName, String key)
        {
            scratchProps.put(hostName + "." + key, getDefaultProperty(key));
        }

        /**
         * Puts back the loaded value for each host; a key that was never loaded becomes "".
         */
        static void resetPropertyForAllHosts(String key)
        {
            String tempStr = null;

            Enumeration hostNamesEnum = getHostNamesEnum();
            while(hostNamesEnum.hasMoreElements())
            {
                tempStr = ((String)hostNamesEnum.nextElement()) + "." + key;
                scratchProps.put (tempStr, getOriginalProperty(tempStr));
            }
        }

        static void resetToDefaultForAllHosts(String key)
        {
            String tempStr = null;

            Enumeration hostNamesEnum = getHostNamesEnum();
            while(hostNamesEnum.hasMoreElements())
            {
                tempStr = ((String)hostNamesEnum.nextElement()) + "." + key;
                scratchProps.put (tempStr, getDefaultProperty(key));
            }
        }

        /**
         * Replaces one token of host.key for every host, through setSubProperty.
         */
        static void setSubPropertyForAllHosts(String key,int index, String delim, String value){
            Enumeration hostNamesEnum = getHostNamesEnum();
            while(hostNamesEnum.hasMoreElements()){
                 setSubProperty(((String)hostNamesEnum.nextElement())+"."+key,index, delim, value);
            }
        }

        /**
         * Takes a full host.NAME key, replaces the token at index with value and joins the tokens
         * again with delim. Example: "0 1 2" with delim " ", index 1 and value "5" becomes "0 5
         * 2".
         */
        static void setSubProperty(String key,int index, String delim, String value){
            StringBuffer buff = new StringBuffer();
            StringTokenizer stPropVal = new StringTokenizer(getProperty(key), delim);
            int size = stPropVal.countTokens();
            String[] dataArray = new String[size];
            // If index is past the last token the value is left unchanged. Adjacent delimiters are
            // merged, since StringTokenizer drops empty tokens.
            if ((index+1) > size)
            {
                debugPrint("Invalid sub property index for setSubProperty");
                return;
            }
            int numTokens = 0;

            while (stPropVal.hasMoreTokens())
            {
                dataArray[numTokens++] = (String)stPropVal.nextElement();
            }

            dataArray[index] = value;
            for (int k=0; k<dataArray.length;k++)
            {
                buff.append(dataArray[k]).append((delim));
            }
            // Removes one character at the position where the trailing delimiter starts, which
            // drops the whole delimiter when it is one character long.
            if(buff.length() > 0)
                buff.deleteCharAt(buff.length()-delim.length());
            setProperty(key, buff.toString());
        }
        static void setProperty(String key, String value){
            scratchProps.put(key, value);
        }
        
        /**
         * Searches depth-first, in child order, below curNode (not curNode itself) and returns the
         * first node whose ConfigObject has the ID, or null.
         */
        public static CommonTreeNode getNodeFromID(CommonTreeNode curNode, int ID)
        {
                for (Enumeration e = curNode.getChildren(); e.hasMoreElements();)
	        {
                        CommonTreeNode nextNode = (CommonTreeNode)e.nextElement();

                        if (((ConfigObject)nextNode.getUserObject()).getNodeID() == ID)
                                return nextNode;
                        else
                        if (nextNode.getChildren().hasMoreElements())
                        {
                                CommonTreeNode tempNode = getNodeFromID (nextNode, ID);

                                if (tempNode != null)
                                    return tempNode;
                        }
	        }

                return null;
        }
        
        /**
         * Returns the ConfigObject of the first node found with the ID, or null.
         */
        public static ConfigObject getConfigObjectFromID(CommonTreeNode rootNode, int nodeID){
            CommonTreeNode node = getNodeFromID(rootNode, nodeID);
            
            if(node != null)
                return (ConfigObject)node.getUserObject();
            else 
                return null;
        }

    /**
     * Returns true when every visited panel validated and every host accepted its update. First
     * each visited panel is asked for its changes. Then scratchProps is compared with hostProps,
     * and each host gets its share of the changed keys.
     */
    private boolean updateChanges(boolean showProgress){
        boolean hosts_not_updated = true;
        changedHostProps.clear();

        // The first panel that reports an error stops the whole update before anything is sent,
        // and its node is selected so the user sees the problem. The order of panels follows the
        // HashSet and is not fixed.
        for(Iterator I = visitedSet.iterator(); I.hasNext(); ){
            ConfigObject visitedPane = (ConfigObject)I.next();
            uiArgSup.showStatus(
                    "Collecting changed data from " + 
                    visitedPane.getDisplayName());
            debugPrint(16, "Collecting changed data from "+visitedPane.getDisplayName());
            String errorMsg = visitedPane.updateChangedProperties();

            if(errorMsg != null){
                AttentionDialog.showMessageDialog(this, errorMsg,
                    ERROR_Invalidupdate, JOptionPane.ERROR_MESSAGE);

                hosts_not_updated = false;
                CommonTreeNode node =
                    getNodeFromID(rootNode,
                        visitedPane.getNodeID());
                if(node != null) {
                    hpd.hostTree.selectNode(node);
                }

                return hosts_not_updated;
            }
        }

        // Now commit all changes
        Enumeration keys = scratchProps.keys();
        // A key counts as changed if its value differs or hostProps has no such key. That includes
        // "" entries added by isPropertySame. Keys found only in hostProps are never sent.
        while(keys.hasMoreElements()){
            String key = (String)keys.nextElement();
            String hostValue = (String)hostProps.get(key);
            String scratchValue = (String)scratchProps.get(key);

            if ( hostValue == null || !hostValue.equals ( scratchValue ) ){
                changedHostProps.put(key, scratchValue);

                debugPrint(16, key+" = hpVal:-"+hostValue+"- scVal:-"+scratchValue+"-");
                
            }
        }


        if(changedHostProps.size() > 0){
            this.valueChanged = true ; 
            debugPrint(16, "In total, "+changedHostProps.size()+" properties were changed: "+changedHostProps);
            if (hostsUpdated == null)
                hostsUpdated = new HashSet();
            for(int i=0; i<this.hosts.length; i++){
                String hostname = hosts[i].getHostName();
                uiArgSup.showStatus(SS_Updating+hostname);
                debugPrint(16, "Updating "+hostname);
                try{
                    // DataManager picks this host's entries out of the changed set; only a
                    // non-empty result marks the host for the restart notice.
                    Hashtable tempHash = dm.filterHostProps( changedHostProps,hostname);
                    // update host list only if something is changed
                    if ( !tempHash.isEmpty()) {
                        hostsUpdated.add(hostname);
                    }
                    // Called even when the host has nothing to change.
                    dm.setHostConfig(hostname, tempHash, hostType);
                } catch(ServerException  e){
                    e.printStackTrace();
                    AttentionDialog.showMessageDialog(this,
                        e.getErrorMsg(),
                        ERROR_Errorupdatingserver+hostname, JOptionPane.ERROR_MESSAGE);
                    hosts_not_updated = false;
                    // A failed host is reported and skipped and the rest are still updated, but
                    // the method then returns false so OK keeps the dialog open.
                    continue;
                }
                // Only on Apply do the sent values become the new loaded values, and only for
                // hosts that accepted them.
                if(showProgress) {
                    updatePropertyStore(hostname, scratchProps, hostProps);
                }

            }
            uiArgSup.showStatus("");
        }
        return hosts_not_updated;
    }

    /**
     * Sets the wait cursor on this dialog only; itemStateChanged uses Util for the same purpose.
     */
    public void setBusyCursor(boolean busy){
        if(busy){
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        else{
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Turns this host's changed entries into "NAME = value" lines, with the host prefix removed. A
     * value holding tabs becomes one line per tab-separated part. Example: "alpha.SERVER" =
     * "s1\ts2" gives "SERVER = s1" and "SERVER = s2".
     */
    private String[] filterHostProps(String hostName){
        ArrayList tempList = new ArrayList();
        StringTokenizer strTokenizer;
        String hostPrefix = hostName + ".";
        Enumeration e = changedHostProps.elements();
        Enumeration enu = changedHostProps.keys();
        // Pairs the value and key enumerations step by step, so both must return entries in the
        // same order.
        while(e.hasMoreElements()){
            String value = (String)e.nextElement();
            String key = (String)enu.nextElement();
            if(key.startsWith(hostPrefix)) {
                if (value.indexOf("\t") != -1){
                    // this is a sub-property, update the property in the server properly
                    // remove the key
                    key = key.substring(hostPrefix.length());
                    strTokenizer =new StringTokenizer(value, "\t");
                    // create a new property for each token in the value
                    while (strTokenizer.hasMoreTokens()){
                        tempList.add(key + " = " + strTokenizer.nextToken());
                    }
                }else{
                    tempList.add(key.substring(hostPrefix.length()) + " = " + value);
                }
            }
        }

        return (String[])tempList.toArray(new String[tempList.size()]);
    }
    
    /**
     * Both methods do nothing (or return null) until the button panel has created the label.
     */
    public static void setStatusText(String status){
        if(clStatus != null)
            clStatus.setText(status);
    }

    public static String getStatusText(){
        if(clStatus != null)
            return clStatus.getText();
        else
            return null;
    }

    public static boolean getShowStatusText(){
        return showStatusText;
    }

    public static void setShowStatusText(boolean flash){
        showStatusText = flash;
    }

    /**
     * Looks up the key "host.type"; a missing key, such as for a host whose features were not
     * read, counts as active.
     */
    public static boolean isFeatureActive( int type, String host){
        StringBuffer key = new StringBuffer();
        key.append(host).append(".").append(type);

        if (ht_licensedFeatures.containsKey(key.toString())){
            return((Boolean)ht_licensedFeatures.get(key.toString())).booleanValue();
        }else{
            return true;
        }

    }

    /**
     * Returns false at the first host where the feature is inactive, and true for an empty host
     * list.
     */
    public static boolean isFeatureActiveForAllHosts(int type){
         boolean val = false;
         boolean done = false;

         Enumeration hostNamesEnum = getHostNamesEnum();
         int count = 0;
         while (hostNamesEnum.hasMoreElements()){
            String host = (String)hostNamesEnum.nextElement();
            if ( !isFeatureActive(type, host)){
                return false;
            }
            count++;
         }
         return true;
    }
    /**
     * Stores one Boolean per feature for the host under "host.type": type 3 holds isGDM, 4
     * allowNDMP, 1 allowInlineCloning, 2 allowVault and 5 allowCoreFI. If reading fails, the host
     * gets no entries and all of its features then count as active.
     */
    private static void getActiveFeatures( String hostname){

        try{
            vrts.nbu.admin.GlobalAttributes hostGlobalAttr =
                NBAttributes.refreshNBAttributes(uiArgSup.getServerRequest(),hostname).getGlobals();

            StringBuffer key = new StringBuffer();
            key.append(hostname).append(".").append(3);
            ht_licensedFeatures.put(key.toString(),new Boolean(hostGlobalAttr.isGDM));

            key.setLength(0);
            key.append(hostname).append(".").append(4);
            ht_licensedFeatures.put(key.toString(),new Boolean(hostGlobalAttr.allowNDMP));

            key.setLength(0);
            key.append(hostname).append(".").append(1);
            ht_licensedFeatures.put(key.toString(),new Boolean(hostGlobalAttr.allowInlineCloning));

            key.setLength(0);
            key.append(hostname).append(".").append(2);
            ht_licensedFeatures.put(key.toString(),new Boolean(hostGlobalAttr.allowVault));

            key.setLength(0);
            key.append(hostname).append(".").append(5);
            ht_licensedFeatures.put(key.toString(),new Boolean(hostGlobalAttr.allowCoreFI));

            key.setLength(0);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Connects the load-progress message to doWork, and can stop the loop partway.
     */
    static class HPLoadIPWorker implements LoadInProgressWorker
    {
        WorkPacket workPacket;
        
        /**
         * Nothing to do once loading ends; getAllHostProperties reads the results from the packet.
         */
        public void    finished     ()
        {
        }
        
        /**
         * Lists the hosts from the one being loaded on as skipped, resets the server
         * request, and sets abortConnect so doWork stops.
         */
        public void    interrupted  ()
        {
            for (int i = workPacket.current; i < hosts.length; i ++)
            {
                workPacket.sb.append(hosts[i].getHostName() + "\n");	       
            }
            debugPrint(16, "Interrupted! Skipped hosts: "+workPacket.sb);
            uiArgSup.reInitSR ();
            abortConnect = true;
        }
        
        /**
         * Clears any earlier abort before the loop starts, so an interrupted load does not stop
         * the next one.
         */
        public void    loadData     (String   loadText,
                                     Object   data)
        {
            abortConnect = false;
            workPacket = (WorkPacket) data;
            doWork(workPacket);
        }
    }

    /**
     * Carries the results of one load between getAllHostProperties, doWork and interrupted().
     */
    private static class WorkPacket
    {
        public StringBuffer sb;
        public ArrayList goodHosts;
        /**
         * volatile, so the index written by the load loop is visible to interrupted() even when
         * that runs on a different thread.
         */
        public volatile int current;
        
        public WorkPacket (StringBuffer sb, ArrayList goodHosts)
        {
            this.sb = sb;
            this.goodHosts = goodHosts;
        }
    }

    
    
    /*****************************************************************
     * Debug support routines -- package level access.               *
     *****************************************************************/

    protected static final int DEFAULT_DEBUG_LEVEL = 8;
    protected static String debugHeader_ = "Config.HPD-> ";

    /**
     * Logs at level 8 with the class header.
     */
    protected static void debugPrint( String debugText )
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_+debugText, true); //$NON-NLS-1$
    }

    protected static void debugPrint( int debugLevel,
                                      String debugText )
    {
        Debug.println(debugLevel, debugHeader_+debugText, true);
    }

    /**
     * Writes to standard output and prints the stack trace without going through Debug, so the
     * message appears at any debug level.
     */
    protected static void debugPrint( String debugText,
                                      Exception exc )
    {
        System.out.println(debugText);
        exc.printStackTrace();
    }
}
