/*
 * Builds and serves the root of the properties tree. createAllChildren fills a fixed array of
 * child nodes once, indexed by the NODE_ constants. availableChildren then picks from that array
 * the nodes that fit the current host type and machine type, and getChildren makes sure the array
 * exists before filtering. getMyDisplayComponent calls getChildren too, so the General child's
 * panel can be shown as the root's own panel. refreshPanel also reads the array, so getChildren or
 * createAllChildren must have run first; getHelpTable maps node ids, including ids of deeper
 * nodes, to help topic keys.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.framework.FrameworkConstants;

/**
 * Master root node of the tree. Create all the children objects.
 */
public class MasterRootComponent extends ConfigObject implements FrameworkConstants {
    /**
     * Child nodes by NODE_ index; null until createAllChildren runs, and never rebuilt after that.
     */
    ConfigObject [] allChildren;

	/**
	 * These values are slot indexes into allChildren and keys in getHelpTable; the same numbers
	 * serve as node ids, for example NetwareClient.getNodeID returns 22, the value of
	 * NODE_NETWARE_CLIENT.
	 */
	private static final int NODE_GENERAL = 0;
	private static final int NODE_GLOBAL_NB_ATTRIBUTES = 1;
        private static final int NODE_UNIVERSAL_SETTINGS=2;
	private static final int NODE_RETENTION_PERIODS = 3;
	private static final int NODE_SERVERS = 4;
	private static final int NODE_BANDWIDTH = 5;
	private static final int NODE_RESTORE_FAILOVER_MACHINES = 6;
	private static final int NODE_GENERAL_SERVER = 7;
	private static final int NODE_PORT_RANGES = 8;
	private static final int NODE_MEDIA = 9;
	private static final int NODE_TIMEOUTS = 10;
	private static final int NODE_CLIENT_ATTRIBUTES = 11;
	private static final int NODE_GDM = 12;
    	private static final int NODE_UNIX_SERVER = 13;
    	private static final int NODE_ROLE_BASED_ACCESS = 14;
	private static final int NODE_NDMP_HOST_AUTHORIZATION = 15;
        private static final int NODE_CLIENT_NAME = 16;
	private static final int NODE_VIRUS_SCAN = 17;
	private static final int NODE_ENCRYPTION = 18;
        private static final int NODE_CLIENT_TIMEOUTS=19;
	private static final int NODE_WINDOWS_CLIENT=20;
	private static final int NODE_UNIX_CLIENT=21;
	private static final int NODE_NETWARE_CLIENT = 22;
	private static final int NODE_FIREWALL = 23;
	private static final int NODE_LOGGING = 24;
        protected static String debugHeader_ = "Config.MasterRootComponent-> ";

	MasterRootComponent() {}

	/**
	 * The root reports the General slot's id, so it shares help key 0
	 * (ServerPropGeneralProperties) with the General child.
	 */
	protected int getNodeID() {
	    return NODE_GENERAL;
	}
	/**
	 * Return value to be displayed on the node.
	 *
	 * @return 	Value to be put on the node of a tree.
	 */
	public String getDisplayName() {
	    return SS_Properties;
	}
	
	/**
	 * Return the display component of the General node.
	 */
	protected JPanel getMyDisplayComponent(){
		// Called for its side effect of creating allChildren on first use; without it the index
		// below would be taken on a null array.
		getChildren();
		return allChildren[NODE_GENERAL].getMyDisplayComponent();
	}

	/**
	 * Return the ImageIcon object to be displayed on the node.
	 *
	 * @return 	Value to be put on the node of a tree.
	 */
	ImageIcon getImageIcon() {
	    // The icon follows the host type: 1 gives the masters icon, 2 the media icon, and any
	    // other value, including 3, the clients icon.
	    int hType = HPD.getHostType();

	    if (hType == 1) {
		return new ImageIcon(URL_GF_Masters);
	    }
	    else if (hType == 2) {
		return new ImageIcon(URL_GF_Medias);
	    }
	    else /* clients */ {
		return new ImageIcon(URL_GF_Clients);
	    }
	}
        /**
         * Disables the reset, reset-all and defaults buttons; they are static fields of
         * ConfigObject, so this changes the buttons that every node uses.
         */
        public void setBtnsState(){
		ConfigObject.btn_reset.setEnabled(false);
		ConfigObject.btn_resetAll.setEnabled(false);
		ConfigObject.btn_defaults.setEnabled(false);
        }
	/**
	 * Whether this node has children.
	 *
	 * @return	TRUE if we have children here.
	 */
	public boolean hasChildren() {
	    return true;
	}

	/**
	 * Create all the child nodes, once.
	 */
	public void createAllChildren(){
		// The guard makes repeated calls cheap and keeps the existing child objects, with any
		// state they hold, in place.
		if (allChildren != null) return;

		// There are 32 slots though the highest index used is 24; slots 15, 17 and those above 24
		// stay null, and availableChildren never reads them.
		allChildren = new ConfigObject[32];


		// The General child is created here but is never returned by availableChildren; it is
		// reached only through the root's own panel and refreshPanel.
		allChildren[NODE_GENERAL] = new General();
		
		allChildren[NODE_UNIVERSAL_SETTINGS] = new UniversalSettings();
		allChildren[NODE_SERVERS] = new Servers();
		allChildren[NODE_ROLE_BASED_ACCESS] = new RoleBasedAccess();


		allChildren[NODE_BANDWIDTH] = new Bandwidth();
		allChildren[NODE_RESTORE_FAILOVER_MACHINES] = new Restore();
		allChildren[NODE_GENERAL_SERVER] = new GeneralServer();
		allChildren[NODE_PORT_RANGES] = new PortRanges();
		allChildren[NODE_MEDIA] = new Media();
		allChildren[NODE_TIMEOUTS] = new Timeouts();
		allChildren[NODE_CLIENT_TIMEOUTS] = new ClientTimeouts();

		allChildren[NODE_CLIENT_ATTRIBUTES] =  new ClientAttributes();

		allChildren[NODE_GDM] = new GDM();
		allChildren[NODE_UNIX_SERVER] = new UnixServer();
		allChildren[NODE_GLOBAL_NB_ATTRIBUTES] = new GlobalAttributes();
		allChildren[NODE_RETENTION_PERIODS] = new RetentionPeriods();

		allChildren[NODE_WINDOWS_CLIENT]= new WindowsClient();
		allChildren[NODE_UNIX_CLIENT]=new UnixClient();
		allChildren[NODE_ENCRYPTION]= new Encrypt();
                allChildren[NODE_CLIENT_NAME]= new ClientName();
		allChildren[NODE_NETWARE_CLIENT] = new NetwareClient();
		
		allChildren[NODE_FIREWALL] = new Firewall();
		allChildren[NODE_LOGGING] = new Logging();
	}

	/**
	 * Builds a new table on every call. Keys 0 to 24 are this class's NODE_ constants; keys 25 to
	 * 34 are ids of deeper nodes, for example 30 is what LotusNotes.getNodeID returns and maps to
	 * ClientPropLotusNotes.
	 */
	Hashtable getHelpTable() {

		Hashtable aHashtable = new Hashtable(34);
		aHashtable.put(new Integer(NODE_GENERAL), "ServerPropGeneralProperties");
		aHashtable.put(new Integer(NODE_GLOBAL_NB_ATTRIBUTES), "ServerPropGlobalAttr");
		aHashtable.put(new Integer(NODE_UNIVERSAL_SETTINGS), "ClientPropUniversal");
		aHashtable.put(new Integer(NODE_RETENTION_PERIODS), "ServerPropRetention");
		aHashtable.put(new Integer(NODE_SERVERS), "ServerPropServers");
		aHashtable.put(new Integer(NODE_BANDWIDTH), "ServerPropBandwidth");
		aHashtable.put(new Integer(NODE_RESTORE_FAILOVER_MACHINES), "ServerPropRestoreFailover");
		aHashtable.put(new Integer(NODE_GENERAL_SERVER), "ServerPropGeneralServer");
		aHashtable.put(new Integer(NODE_PORT_RANGES), "ClientPropPortRanges");
		aHashtable.put(new Integer(NODE_MEDIA), "ServerPropMedia");
		aHashtable.put(new Integer(NODE_TIMEOUTS), "ClientPropTimeouts");
		aHashtable.put(new Integer(NODE_CLIENT_ATTRIBUTES), "ServerPropClientAttr");
		aHashtable.put(new Integer(NODE_GDM), "ServerPropGDM");
		aHashtable.put(new Integer(NODE_UNIX_SERVER), "ServerPropUnixServer");
		aHashtable.put(new Integer(NODE_ROLE_BASED_ACCESS), "ServerPropAuthorization");
		aHashtable.put(new Integer(NODE_CLIENT_NAME), "ClientPropClientName");
		aHashtable.put(new Integer(NODE_ENCRYPTION), "ClientPropEncryption");
		aHashtable.put(new Integer(NODE_CLIENT_TIMEOUTS), "ClientPropTimeouts");
		aHashtable.put(new Integer(NODE_FIREWALL),"ServerPropFirewall");
		aHashtable.put(new Integer(NODE_LOGGING),"ServerPropLogging");
		aHashtable.put(new Integer(25),"ClientPropWinOTM");
                aHashtable.put(new Integer(26), "ClientPropClientSettingWin");
		aHashtable.put(new Integer(27), "ClientPropIncludeExclude");
		aHashtable.put(new Integer(28), "ClientPropWinTroubleshooting");
		aHashtable.put(new Integer(29), "ClientPropWinNetwork");
		aHashtable.put(new Integer(30), "ClientPropLotusNotes");
		aHashtable.put(new Integer(31), "ClientPropExchange");
		aHashtable.put(new Integer(32), "ClientPropClientSettingUnix");
		aHashtable.put(new Integer(33), "ClientPropUnixBusyFile");
		aHashtable.put(new Integer(34), "ClientPropClientSettingNovell");
		return aHashtable;
	}


	/**
	 * Filters allChildren by host type, and the order of the add calls is the order of the
	 * returned array. Any host type other than 1, 2 or 3 yields an empty array. allChildren must
	 * already exist, which getChildren ensures.
	 */
	public ConfigObject[] availableChildren()
	{
		ArrayList aCollection = new ArrayList(32);

		int hType = HPD.getHostType();
		// A single machine type for the whole host selection; it decides which extra platform
		// nodes are added below.
		int machineType = HPD.getMachineTypeForAllHosts();

		switch (hType) {

		    case 1:
			aCollection.add(allChildren[NODE_GLOBAL_NB_ATTRIBUTES]);
			aCollection.add(allChildren[NODE_UNIVERSAL_SETTINGS]);
			aCollection.add(allChildren[NODE_RETENTION_PERIODS]);
			aCollection.add(allChildren[NODE_SERVERS]);
			aCollection.add(allChildren[NODE_BANDWIDTH]);
			aCollection.add(allChildren[NODE_RESTORE_FAILOVER_MACHINES]);
			aCollection.add(allChildren[NODE_GENERAL_SERVER]);
			aCollection.add(allChildren[NODE_PORT_RANGES]);
			aCollection.add(allChildren[NODE_MEDIA]);
			aCollection.add(allChildren[NODE_TIMEOUTS]);
			aCollection.add(allChildren[NODE_CLIENT_ATTRIBUTES]);
			aCollection.add(allChildren[NODE_GDM]);
			// For host type 1, only machine type 5 adds UnixServer, placed between GDM and
			// RoleBasedAccess.
			if ( machineType == 5 ) {
			    aCollection.add(allChildren[NODE_UNIX_SERVER]);
			}
			aCollection.add(allChildren[NODE_ROLE_BASED_ACCESS]);
			aCollection.add(allChildren[NODE_FIREWALL]);
			aCollection.add(allChildren[NODE_LOGGING]);
			break;

		    case 2:
 			aCollection.add(allChildren[NODE_UNIVERSAL_SETTINGS]);
			aCollection.add(allChildren[NODE_SERVERS]);
			aCollection.add(allChildren[NODE_BANDWIDTH]);
			aCollection.add(allChildren[NODE_RESTORE_FAILOVER_MACHINES]);
			aCollection.add(allChildren[NODE_GENERAL_SERVER]);
			aCollection.add(allChildren[NODE_PORT_RANGES]);
			aCollection.add(allChildren[NODE_MEDIA]);
			aCollection.add(allChildren[NODE_TIMEOUTS]);
			aCollection.add(allChildren[NODE_GDM]);
			aCollection.add(allChildren[NODE_ROLE_BASED_ACCESS]);
			aCollection.add(allChildren[NODE_FIREWALL]);
			aCollection.add(allChildren[NODE_LOGGING]);
			break;

		    case 3:
 			aCollection.add(allChildren[NODE_UNIVERSAL_SETTINGS]);
			aCollection.add(allChildren[NODE_SERVERS]);
			// ClientName is listed only when exactly one host is selected; with two or more hosts
			// it is left out.
			if (HPD.getHostCount() == 1)
			    aCollection.add(allChildren[NODE_CLIENT_NAME]);
			aCollection.add(allChildren[NODE_PORT_RANGES]);
			aCollection.add(allChildren[NODE_ENCRYPTION]);
			aCollection.add(allChildren[NODE_CLIENT_TIMEOUTS]);
			// GDM is added for machine type 5 or 4; other types, such as 6, skip it.
			if ((machineType == 5) ||
				(machineType == 4))
			    aCollection.add(allChildren[NODE_GDM]);
			aCollection.add(allChildren[NODE_LOGGING]);
			// At most one platform node is added: 5 gives UnixClient, 4 WindowsClient, 6
			// NetwareClient, and any other value none. For example, host type 3, machine type 4
			// and one host give UniversalSettings, Servers, ClientName, PortRanges, Encrypt,
			// ClientTimeouts, GDM, Logging and WindowsClient, which is nine nodes.
			if (machineType == 5)
			    aCollection.add(allChildren[NODE_UNIX_CLIENT]);
			else if (machineType == 4)
			    aCollection.add(allChildren[NODE_WINDOWS_CLIENT]);
			else if (machineType == 6)
			    aCollection.add(allChildren[NODE_NETWARE_CLIENT]);
			break;

		}
		return (ConfigObject[])aCollection.toArray(new ConfigObject[aCollection.size()]);
	}


	/**
	 * Entry point for the tree: it creates the children on the first call, then returns a freshly
	 * filtered array each time, so a later call reflects the current host type, machine type and
	 * host count.
	 */
	public ConfigObject[] getChildren() {

		debugPrint(16, "\n-----\nLoadChildren called!!!\n-----\n");
	   
		if(allChildren == null)
	  	createAllChildren();
	     
		debugPrint(16, "RETURNED AVL CHILDREN..");
		return availableChildren();
	    }


	/**
	 * Forwards to the General child, the same one whose panel getMyDisplayComponent returns;
	 * allChildren must already exist or this dereferences null.
	 */
	protected void refreshPanel(boolean ignoreLastFocus) {
	    // Refresh the General node's panel.
	    allChildren[NODE_GENERAL].refreshPanel(ignoreLastFocus);
	}


	 /**
	  * Returns null and stores nothing; in LotusNotes, null is the no-error result of this method.
	  */
	 String updateChangedProperties() {
	    return null;
	}
}
