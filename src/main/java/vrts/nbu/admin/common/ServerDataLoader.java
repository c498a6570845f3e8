package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.MasterServerAgent;
import vrts.nbu.admin.icache.RobotInventoryAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.VolumeAgent;

/**
 * This is a base class that encapsulates loading of server data for U/I.
 */
public class ServerDataLoader implements LocalizedConstants
{
	/**
	 * Commands to load the various types of data.
	 */
	public static final String GLOBAL_INFO = "global_device_info"; //NOI18N
	public static final String GLOBAL_DATABASE_HOST = "global_db_host"; //NOI18N
	public static final String MEDIA_MANAGER_INFO = "mminfo"; //NOI18N
	public static final String VOLUME_DATA = "volumes"; //NOI18N
	public static final String BARCODE_RULES = "rules"; //NOI18N
	public static final String DEVICE_MONITOR_INFO = "device_monitor_info"; //NOI18N
	public static final String STORAGE_UNIT_INFO = "storage_units"; //NOI18N
	public static final String STORAGE_UNIT_GROUPS = "storage_unit_groups"; //NOI18N
	public static final String STORAGE_UNITS_AND_GROUPS = "storage_unit_data"; //NOI18N
	public static final String MASTER_SERVER_INFO = "master_server"; //NOI18N
	public static final String HOST_GENDER_INFO = "host_gender"; //NOI18N

	public static final String EXTERNAL_TYPES = "external_types"; //NOI18N
	public static final String HOST_TYPE_MM = "OVMedia_host_type"; //NOI18N

	/**
	 * Default debug level.
	 */
	protected static final int DEFAULT_DEBUG_LEVEL = 8;

	/**
	 * Base of debug header.
	 */
	private static final String DEBUG_HEADER = "ADMIN.COMMON.ServerDataLoader-> "; //NOI18N

	/**
	 * Headers for error dialog.
	 */
	private static final String[] ERROR_DLG_HEADERS =
	{ //
		CH_Host_Name, vrts.LocalizedConstants.CH_Error
	};

	/**
	 * Constants of supported agents, for caching.
	 */
	private static final int HOST_AGENT = 1;
	/**
	 * These values index agents_. They must stay distinct and lie in the range 0 to NUMBER_AGENTS
	 * - 1. Their order has no other meaning.
	 */
	private static final int VOLUME_AGENT = 3;
	private static final int ROBOT_INVENTORY_AGENT = 2;
	private static final int DEVICE_MONITOR_AGENT = 0;
	private static final int STORAGE_UNIT_AGENT = 4;
	private static final int MASTER_SERVER_AGENT = 5;
	private static final int HOST_GENDER_AGENT = 6;
	private static final int NUMBER_AGENTS = 7;

	/**
	 * Cursor.
	 */
	private Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * Debug header, debugging flag.
	 */
	protected String debugHeader_ = DEBUG_HEADER;
	protected boolean doDebug_ = false;

	/**
	 * Current agent; should always reflect the last agent worked with.
	 */
	private AgentIntf agent_ = null;

	/**
	 * Agent provider.
	 */
	private AgentProvider agentProvider_;

	/**
	 * Cached agents.
	 */
	private AgentIntf[] agents_ = new AgentIntf[NUMBER_AGENTS];

	/**
	 * Supplies arguments for agents.
	 */
	private UIArgumentSupplier argSupplier_;

	/**
	 * If {@code true}, continue upon error.
	 */
	private boolean continueUponError_;

	/**
	 * Parent of current loading dialog.
	 */
	private Window currentParent_;

	/**
	 * Default parent window.
	 */
	private Window defaultParent_;

	/**
	 * Dialog for load.
	 */
	private Dialog dialog_ = null;

	/**
	 * Error dialog title.
	 */
	private String errDlgTitle_ = "  ";

	/**
	 * Indicates error occurred.
	 */
	private boolean error_;

	/**
	 * If {@code true}, load interrupted, else not.
	 */
	private boolean interrupted_;

	/**
	 * Listener to notify upon completion.
	 */
	private ServerDataLoaderListener listener_;

	/**
	 * Master server data types to load.
	 */
	private BitSet masterServerDataTypes_ = null;

	/**
	 * If refresh, set to {@code true}, otherwise set to {@code false}.
	 */
	private boolean refresh_;

	/**
	 * Runnable to invoke worker finished, in event dispatch thread.
	 */
	private Runnable runnable_ = null;

	/**
	 * Array of servers to load.
	 */
	private String[] serverNames_ = null;

	/**
	 * Packets set at end.
	 */
	private ServerPacket[] packets_;

	/**
	 * Type command.
	 */
	private String type_ = null;

	/**
	 * Runnable for event dispatch thread to fire load event.
	 */
	private Runnable eventFirer_ = new Runnable()
	{
		public void run()
		{
			// false here prevents eventFirer_ from trying to hand off to the event dispatch thread
			// again while already running on it.
			fireLoadEvent(/*inEventDispatchThread*/false);
		}
	};

	/**
	 * Constructor.
	 */
	public ServerDataLoader(UIArgumentSupplier argSupplier, Window defaultParent, String errTitle)
	{
		this(argSupplier, defaultParent, /*slistener*/null, errTitle);
	}

	/**
	 * Constructor with listener.
	 */
	public ServerDataLoader(UIArgumentSupplier argSupplier, Window defaultParent, ServerDataLoaderListener listener,
			String errTitle)
	{
		this(argSupplier, defaultParent, listener, /*agentProvider*/null, errTitle);
	}

	/**
	 * Constructor with listener and agent provider.
	 */
	public ServerDataLoader(UIArgumentSupplier argSupplier, Window defaultParent, ServerDataLoaderListener listener,
			AgentProvider agentProvider, String errTitle)
	{
		agentProvider_ = agentProvider;
		argSupplier_ = argSupplier;
		defaultParent_ = defaultParent;
		listener_ = listener;
		errDlgTitle_ = errTitle;
	}

	/**
	 * Gets server data packet for a single server.
	 */
	public ServerPacket getServerDataPacket(String type, String hostname, boolean bRefresh, boolean bShowError,
			boolean bInterruptable)
	{
		return (getServerDataPacket(defaultParent_, type, hostname, bRefresh, bShowError, bInterruptable));
	}

	/**
	 * Gets server data packet for a single server.
	 */
	public final ServerPacket getServerDataPacket(Window wndParent, String type, String hostname, boolean bRefresh,
			boolean bShowError, boolean bInterruptable)
	{
		return (getServerDataPacket(wndParent, type, hostname, bRefresh, bShowError, bInterruptable,
				(BitSet) null/*dataTypes*/));
	}

	/**
	 * Gets server data packets for multiple servers.
	 */
	public final ServerPacket[] getServerDataPackets(String type, String[] hostnames, boolean bRefresh,
			boolean bShowError, boolean bInterruptable, boolean mustLoadAll)
	{
		return (getServerDataPackets(defaultParent_, type, hostnames, bRefresh, bShowError, bInterruptable,
				(BitSet) null/*dataTypes*/, mustLoadAll));
	}

	/**
	 * Gets server data packets for multiple servers.
	 */
	public final ServerPacket[] getServerDataPackets(Window wndParent, String type, String[] hostnames,
			boolean bRefresh, boolean bShowError, boolean bInterruptable, boolean mustLoadAll)
	{
		return (getServerDataPackets(wndParent, type, hostnames, bRefresh, bShowError, bInterruptable,
				(BitSet) null/*dataTypes*/, mustLoadAll));
	}

	/**
	 * Gets current dialog, if the load is in progress, else {@code null}.
	 */
	public Dialog getDialog()
	{
		// A dialog that exists but is no longer visible is not reported.
		if ((null != dialog_) && dialog_.isVisible())
		{
			return (dialog_);
		}
		return (null);
	}

	/**
	 * Gets whether an error occurred during load.
	 */
	public boolean getErrorOccurred()
	{
		return (error_);
	}

	/**
	 * Gets server data packet, which likely was loaded from a single server.
	 */
	public ServerPacket getServerPacket()
	{
		// This returns the first slot, which may be null if that host was skipped or interrupted.
		if ((null == packets_) || (0 == packets_.length))
		{
			return (null);
		}
		return (packets_[0]);
	}

	/**
	 * Gets server data packets. These can reference data for only a single server or multiple servers.
	 */
	public ServerPacket[] getServerPackets()
	{
		return (packets_);
	}

	public final ServerPacket getMasterServerInfoPacket(boolean bRefresh, boolean bShowError, boolean bInterruptable,
			BitSet dataTypes)
	{
		return (getMasterServerInfoPacket(defaultParent_, bRefresh, bShowError, bInterruptable, dataTypes));
	}

	public final ServerPacket getMasterServerInfoPacket(Window wndParent, boolean bRefresh, boolean bShowError,
			boolean bInterruptable, BitSet dataTypes)
	{
		return (getServerDataPacket(wndParent, MASTER_SERVER_INFO, argSupplier_.getServerName(), bRefresh, bShowError,
				bInterruptable, dataTypes));
	}

	public String getType()
	{
		return (type_);
	}

	/**
	 * Returns whether load was interrupted.
	 */
	public boolean isLoadInterrupted()
	{
		return (interrupted_);
	}

	/**
	 * Prints debug message at default level.
	 */
	protected static void sDebugPrint(String message)
	{
		sDebugPrint(/*level*/DEFAULT_DEBUG_LEVEL, message);
	}

	/**
	 * Prints debug message.
	 */
	protected static void sDebugPrint(int level, String message)
	{
		Debug.println(level, DEBUG_HEADER + message);
	}

	/**
	 * Common method to print error.
	 */
	protected static void sErrorPrint(String message)
	{
		// Level -1 is passed so that error lines are printed whatever the configured debug level.
		sDebugPrint(-1, message);
	}

	/**
	 * Checks array for contents.
	 */
	protected static boolean isEmpty(Object[] objs)
	{
		return ((null == objs) || (0 == objs.length));
	}

	/**
	 * Prints debug at default level.
	 */
	protected void debugPrint(String message)
	{
		debugPrint(/*level*/DEFAULT_DEBUG_LEVEL, message);
	}

	/**
	 * Prints debug message.
	 */
	protected void debugPrint(int level, String message)
	{
		Debug.println(level, debugHeader_ + message);
	}

	/**
	 * Displays error messages for loads that were unsuccessful.
	 */
	protected void displayErrorMessage(ServerPacket[] packets)
	{
		// The progress dialog, while it is shown, is preferred as parent so that the error appears
		// on top of it.
		Window wndParent = dialog_;
		if (null == wndParent)
		{
			wndParent = currentParent_;
		}
		displayErrorMessage(packets, wndParent, errDlgTitle_);
	}

	/**
	 * Displays error messages for loads that were unsuccessful.
	 */
	protected void displayErrorMessage(ServerPacket[] packets, Component parent, String title)
	{
		if (null == packets)
		{
			return;
		}

		final Vector list = new Vector(packets.length);

		try
		{
			for (int i = 0; i < packets.length; i++)
			{
				ServerPacket packet = packets[i];
				String hostname = serverNames_[i];
				// Null packets belong to hosts that were never loaded, and they are skipped. The
				// index into serverNames_ assumes packets lines up with the last load's host list.
				if ((packet != null) && (hostname != null))
				{
					String msg = getErrorMessage(hostname, packet);
					if (!Util.isBlank(msg))
					{
						list.add(new String[]
						{ //
							hostname, msg
						});
					}
				}
			}

			int nErrors = list.size();
			if (0 == nErrors)
			{
				return;
			}

			// The plain dialog is used only when a single host was loaded. Several hosts with a
			// single failure still get a table.
			if (1 == packets.length)
			{
				String[] entry = (String[]) list.get(0);
				displayErrorMessage(parent, entry[1], title);
				return;
			}

			Object[][] data = new Object[nErrors][];

			for (int i = 0; i < nErrors; i++)
			{
				data[i] = (Object[]) list.get(i);
			}

			Window wndParent = dialog_;
			if (null == wndParent)
			{
				wndParent = currentParent_;
			}

			TableDialog tableDlg;

			// Any parent that is not a Dialog is treated as a Frame.
			if (wndParent instanceof Dialog)
			{
				tableDlg = new TableDialog((Dialog) wndParent, title, LocalizedConstants.ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, ERROR_DLG_HEADERS);
			}
			else
			{
				tableDlg = new TableDialog((Frame) wndParent, title, LocalizedConstants.ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, ERROR_DLG_HEADERS);
			}

			tableDlg.setAutoAdjust(true);
			tableDlg.addRows(data);
			tableDlg.setVisible(true);
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			errorPrint("displayErrorMessage(): ERROR -- exception:");
			aioobe.printStackTrace(Debug.out);
		}
	}

	protected void displayErrorMessage(Component parent, String errMsg, String title)
	{
		// Messages longer than 1000 characters go to a scrollable dialog. Shorter or blank
		// messages use the attention dialog.
		if (!Util.isBlank(errMsg) && (errMsg.length() > 1000))
		{
			/*
			 * Long error message; Display using a scrollable text area.
			 */
			displayLongErrorMessage(parent, title, LocalizedConstants.ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, errMsg);
		}
		else
		{
			AttentionDialog.showMessageDialog(parent, errMsg, title, 0);
		}
	}

	/**
	 * Displays an error message using a scrolling text area for display of a really long message.
	 */
	protected void displayLongErrorMessage(Component parent, String title, String heading, String errMsg)
	{
		Window wndParent = Util.getWindow(parent);

		ScrolledMessageDialog smDlg = null;
		if (wndParent instanceof Frame)
		{
			smDlg = new ScrolledMessageDialog((Frame) wndParent, heading);
		}
		else if (wndParent instanceof Dialog)
		{
			smDlg = new ScrolledMessageDialog((Dialog) wndParent, heading);
		}
		else
		{
			// If the parent is neither a Frame nor a Dialog, the long message is not shown at all.
			return;
		}

		((Dialog) smDlg).setTitle(title);
		smDlg.appendText(errMsg);
		smDlg.setVisible(true);
		((Dialog) smDlg).dispose();
	}

	protected void errorPrint(String message)
	{
		debugPrint(-1, message);
	}

	/**
	 * Fires load event upon load finish.
	 */
	protected void fireLoadEvent()
	{
		fireLoadEvent(/*inEventDispatchThread*/false);
	}

	/**
	 * Fires load event upon load finish; if {@code inEventDispatchThread}, the event is fired on the event dispatch
	 * thread.
	 */
	protected void fireLoadEvent(boolean inEventDispatchThread)
	{
		if (null != listener_)
		{
			// Off the event dispatch thread, the event is fired through eventFirer_ and this
			// thread blocks until it returns. Exceptions from that hand-off are only logged.
			if (inEventDispatchThread && !CommonUtil.isEventDispatchThread())
			{
				try
				{
					CommonUtil.invokeAndWait(eventFirer_);
				}
				catch (Exception e)
				{
					e.printStackTrace(Debug.out);
				}
				return; // leaves
			}
			ServerDataLoadEvent evt = new ServerDataLoadEvent(this);
			listener_.loadFinished(evt);
		}
	}

	/**
	 * Gets agent for data-type.
	 */
	protected AgentIntf getAgent(String type)
	{
		int agentType;

		if (type.equals(GLOBAL_INFO) || type.equals(MEDIA_MANAGER_INFO) || type.equals(GLOBAL_DATABASE_HOST))
		{
			agentType = HOST_AGENT;
		}
		else if (type.equals(VOLUME_DATA))
		{
			agentType = VOLUME_AGENT;
		}
		else if (type.equals(BARCODE_RULES))
		{
			agentType = ROBOT_INVENTORY_AGENT;
		}
		else if (type.equals(DEVICE_MONITOR_INFO))
		{
			agentType = DEVICE_MONITOR_AGENT;
		}
		else if (type.equals(MASTER_SERVER_INFO))
		{
			agentType = MASTER_SERVER_AGENT;
		}
		else if (type.equals(HOST_GENDER_INFO))
		{
			agentType = HOST_GENDER_AGENT;
		}
		else if (type.equals(STORAGE_UNIT_INFO) || type.equals(STORAGE_UNIT_GROUPS)
				|| type.equals(STORAGE_UNITS_AND_GROUPS))
		{
			agentType = STORAGE_UNIT_AGENT;
		}
		else if (isOVMediaType(type))
		{
			// OVMedia types are served by OVMedia directly in loadServerPacket, so returning null
			// here is expected and is not logged as an error.
			return null;
		}
		else
		{
			errorPrint("getAgent(String): ERROR - invalid dataType");
			return null;
		}

		return getAgent(agentType);
	}

	/**
	 * Gets agent via agentType
	 * 
	 * @param agentType
	 *            the agent type
	 * @return the interface of the agent
	 */
	protected AgentIntf getAgent(int agentType)
	{
		AgentIntf agent = null;

		try
		{
			// An agent from the provider takes precedence and is never stored in agents_. Only
			// agents built here are cached, one per type for the life of this loader. If
			// construction throws, the exception is logged and null is returned.
			if (agentProvider_ != null)
			{
				agent = agentProvider_.getAgent(agentType);
			}
			if (agent == null)
			{
				agent = agents_[agentType];
				if (agent == null)
				{
					switch (agentType)
					{
					case HOST_AGENT:
						agent = new HostAgent(argSupplier_);
						break;
					case VOLUME_AGENT:
						agent = new VolumeAgent(argSupplier_);
						break;
					case ROBOT_INVENTORY_AGENT:
						agent = new RobotInventoryAgent(argSupplier_);
						break;
					case DEVICE_MONITOR_AGENT:
						agent = new DeviceMonitorAgent(argSupplier_);
						break;
					case STORAGE_UNIT_AGENT:
						agent = new StorageUnitAgent(argSupplier_);
						break;
					case MASTER_SERVER_AGENT:
						agent = new MasterServerAgent(argSupplier_);
						break;
					case HOST_GENDER_AGENT:
						agent = new HostGenderAgent(argSupplier_);
						break;
					default:
						return null;
					}
					agents_[agentType] = agent;
				}
			}
		}
		catch (Exception e)
		{
			errorPrint("getAgent(): unable to get agent due to exception");
			e.printStackTrace(Debug.out);
		}
		return agent;
	}

	/**
	 * Gets argument supplier.
	 */
	protected UIArgumentSupplier getArgSupplier()
	{
		return (argSupplier_);
	}

	/**
	 * Gets default dialog parent.
	 */
	protected Window getDefaultParent()
	{
		return (defaultParent_);
	}

	/**
	 * Gets error message from ServerPacket object.
	 */
	protected String getErrorMessage(String hostname, ServerPacket packet)
	{
		String errMsg = "";

		if (isLoadSuccessful(packet, hostname))
		{
			return (errMsg);
		}

		// Handles status 0 with non-blank messages
		if ((type_.equals(MASTER_SERVER_INFO)) && (packet.getException() == null && packet.getStatusCode() == 0))
		{
			String[] messages = packet.getMessages();
			for (int i = 0; i < messages.length; i++)
			{
				if (!Util.isBlank(messages[i]))
				{
					errMsg = messages[i];
					break;
				}
			}
			return errMsg;
		}

		if (isMMType(type_))
		{
			errMsg = packet.getLocalizedMMErrorMessage();
		}
		else
		{
			errMsg = packet.getLocalizedNBUErrorMessage();
		}
		return (errMsg);
	}

	/**
	 * Gets host agent.
	 */
	protected HostAgent getHostAgent()
	{
		return ((HostAgent) getAgent(HOST_AGENT));
	}

	/**
	 * Gets host gender agent.
	 */
	protected HostGenderAgent getHostGenderAgent()
	{
		return ((HostGenderAgent) getAgent(HOST_GENDER_AGENT));
	}

	protected ServerDataLoaderListener getListener()
	{
		return (listener_);
	}

	/**
	 * Gets master server agent.
	 */
	protected MasterServerAgent getMasterServerAgent()
	{
		return ((MasterServerAgent) getAgent(MASTER_SERVER_AGENT));
	}

	/**
	 * Gets storage unit agent.
	 */
	protected StorageUnitAgent getStorageUnitAgent()
	{
		return ((StorageUnitAgent) getAgent(STORAGE_UNIT_AGENT));
	}

	/**
	 * Gets server data packet for a single server.
	 */
	protected ServerPacket getServerDataPacket(Window wndParent, String type, String hostname, boolean bRefresh,
			boolean bShowError, boolean bInterruptable, BitSet dataTypes)
	{
		// A single-server request always continues upon error. With one host the flag has no
		// effect anyway.
		ServerPacket[] packets = getServerDataPackets(wndParent, type, new String[]
		{ //
			hostname
		}, bRefresh, bShowError, bInterruptable, dataTypes, /*continueUponError*/true);

		if ((packets == null) || (packets.length == 0))
		{
			return null;
		}

		return (packets[0]);
	}

	/**
	 * Gets server data packets for multiple servers.
	 */
	protected ServerPacket[] getServerDataPackets(Window wndParent, String type, String[] hostnames, boolean bRefresh,
			boolean bShowError, boolean bInterruptable, BitSet dataTypes, boolean continueUponError)
	{
		// Every load overwrites the shared per-load fields. Results from getServerPackets,
		// getErrorOccurred and isLoadInterrupted must be read before the next load on this
		// instance starts.
		packets_ = null;
		error_ = false;
		interrupted_ = false;

		// The debug flag is read once per load, so a change in debug level takes effect only on
		// the next load.
		doDebug_ = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

		type_ = type;
		refresh_ = bRefresh;

		currentParent_ = (wndParent != null) ? wndParent : defaultParent_;
		masterServerDataTypes_ = dataTypes;
		continueUponError_ = continueUponError;

		/**
		 * Determine hostnames for loading.
		 */
		serverNames_ = null;
		boolean allCached = false;

		boolean isHostnameRequired = isHostnameNeeded(type_);
		String defaultHostname = argSupplier_.getServerName();

		if (hostnames != null)
		{
			serverNames_ = hostnames;

			/*
			 * Check contents for blank server-names.
			 */
			for (int i = 0; i < serverNames_.length; i++)
			{
				if (Util.isBlank(serverNames_[i]))
				{
					if (isHostnameRequired)
					{
						throw new IllegalArgumentException("ERROR - empty element in hostnames arg not allowed for data type; index = " + i
								+ ", data type = " + type);
					}
					// Blank entries are replaced in the caller's own array, so the caller sees the
					// default server name in those slots afterwards.
					serverNames_[i] = defaultHostname;
				}
			}
		}
		else if (isHostnameRequired)
		{
			throw new IllegalArgumentException("Null hostnames arg not allowed for data type = " + type);
		}
		else
		{
			serverNames_ = new String[1];
			serverNames_[0] = defaultHostname;
		}

		/*
		 * Check contents for blank names.
		 */
		for (int i = 0; i < serverNames_.length; i++)
		{
			if (Util.isBlank(serverNames_[i]))
			{
				throw new IllegalArgumentException("Blank hostname not allowed for data type = " + type);
			}
		}

		LoadInProgressWorker worker = getWorker(serverNames_, bShowError);

		if (!bRefresh)
		{
			allCached = true;
			for (int i = 0; i < serverNames_.length; i++)
			{
				// Types that isCached does not recognise always report false. They therefore
				// always go through the progress dialog, even when bRefresh is false.
				if (!isCached(type, serverNames_[i], dataTypes))
				{
					allCached = false;
					break;
				}
			}
		}

		if (doDebug_)
		{
			debugPrint("getServerDataPackets(): type_ = " + type_ + ", 1st serverName = " + serverNames_[0]
					+ ", refresh = " + refresh_);
		}

		// On the fully cached path the loads run on the calling thread under a wait cursor, with
		// no progress dialog. The previous cursor is restored afterwards.
		if (allCached)
		{
			/*
			 * Data is cached; load with a wait cursor instead of a progress dialog.
			 */
			Cursor currCursor = currentParent_.getCursor();
			currentParent_.setCursor(WAIT_CURSOR);

			for (int i = 0; i < serverNames_.length; i++)
			{
				worker.loadData(serverNames_[i], null);
			}
			invokeWorkerFinishMethod(worker);

			currentParent_.setCursor(currCursor);
		}
		else
		{
			LoadInProgressMessage msg;

			// Only a Frame or Dialog can own the progress dialog. Any other parent, or null, makes
			// this call log an error and return null.
			if (wndParent instanceof Frame)
			{
				msg = new LoadInProgressMessage((Frame) wndParent, /*startLoad*/true, bInterruptable);
			}
			else if (wndParent instanceof Dialog)
			{
				msg = new LoadInProgressMessage((Dialog) wndParent, /*startLoad*/true, bInterruptable);
			}
			else
			{
				errorPrint("getServerDataPackets(): ERROR - invalid Window arg: " + wndParent);
				return (null);
			}
			// dialog_ is set only while startLoad runs. During that time getDialog returns it and
			// error dialogs are parented to it. Afterwards errors fall back to currentParent_.
			dialog_ = msg;
			msg.startLoad(serverNames_, null, worker);
			dialog_ = null;
			((Dialog) msg).dispose();
		}

		// For a single server, an interrupt yields null and clears error_ so no failure is
		// reported. For several servers, the partly filled array is returned, with null in every
		// slot that was not loaded.
		if ((1 == serverNames_.length) && interrupted_)
		{
			error_ = false;
			return (null);
		}
		return (packets_);
	}

	/**
	 * Gets subagent ID for storage unit data type.
	 */
	protected int getSUAgentTypeID(String type)
	{
		// isCached and loadServerPacket both take the sub-agent ID from here, so a storage unit
		// type always uses the same ID for the cache check and the load.
		if (type.equals(STORAGE_UNIT_INFO))
		{
			return (0);
		}
		if (type.equals(STORAGE_UNIT_GROUPS))
		{
			return (15);
		}
		if (type.equals(STORAGE_UNITS_AND_GROUPS))
		{
			return (16);
		}
		throw new IllegalArgumentException("getSUAgentTypeID(): ERROR - invalid type: " + type);
	}

	/**
	 * Gets worker.
	 */
	protected LoadInProgressWorker getWorker(String[] hostnames, boolean showError)
	{
		return (new ServerDataWorker(hostnames, showError));
	}

	/**
	 * Returns whether data cached by agent.
	 */
	protected boolean isCached(String type, String hostname, BitSet dataTypes)
	{
		boolean isCached = false;

		if (type.equals(MASTER_SERVER_INFO))
		{
			isCached = getMasterServerAgent().isCached(dataTypes);
		}
		else if (type.equals(EXTERNAL_TYPES))
		{
			isCached = OVMedia.isExternalTypesLoaded(hostname);
		}
		else if (type.equals(HOST_TYPE_MM))
		{
			isCached = OVMedia.isHostTypeLoaded(hostname);
		}
		else if (type.equals(GLOBAL_DATABASE_HOST))
		{
			isCached = getHostAgent().isGlobalDBHostCached(hostname);
		}
		else if (type.equals(HOST_GENDER_INFO))
		{
			isCached = getHostGenderAgent().isHostGenderCached(hostname);
		}
		else if (type.equals(VOLUME_DATA))
		{
			isCached = ((VolumeAgent) (getAgent(VOLUME_AGENT))).isVolumeListCached(hostname);
		}
		else if (isStorageUnitDataType(type))
		{
			int subAgent = getSUAgentTypeID(type);
			isCached = getStorageUnitAgent().isCached(subAgent);
		}

		if (doDebug_)
		{
			debugPrint("isCached(): type = " + type + ", isCached = " + isCached);
		}

		return (isCached);
	}

	/**
	 * Returns whether hostname required for this data type.
	 */
	protected boolean isHostnameNeeded(String type)
	{
		// A null type is treated as needing a hostname, so a null hostnames argument is rejected.
		if (null == type)
		{
			return (true);
		}
		// For these types a null hostnames argument means a single load against the default server
		// name.
		return (!type.equals(GLOBAL_INFO) && !type.equals(STORAGE_UNIT_INFO) && !type.equals(STORAGE_UNIT_GROUPS)
				&& !type.equals(STORAGE_UNITS_AND_GROUPS) && !type.equals(MASTER_SERVER_INFO));
	}

	/**
	 * Gets whether load was successful.
	 */
	protected boolean isLoadSuccessful(ServerPacket packet, String hostname)
	{
		return (isLoadSuccessful(packet, hostname, type_));
	}

	/**
	 * Gets whether load was successful.
	 */
	protected boolean isLoadSuccessful(ServerPacket packet, String hostname, String type)
	{
		boolean isSuccessful = false;

		if ((packet != null) && (packet.getException() == null))
		{
			int nStatusCode = packet.getStatusCode();

			// getSuccessConstant returns 0 for every type at present, so this compares against 0.
			if (nStatusCode == getSuccessConstant(type))
			{
				isSuccessful = true;

				// For master server data, a zero status still counts as a failure if any message
				// is non-blank. getErrorMessage then reports the first such message.
				if (type.equals(MASTER_SERVER_INFO))
				{
					String[] messages = packet.getMessages();

					for (int i = 0; i < messages.length; i++)
					{
						if (!Util.isBlank(messages[i]))
						{
							isSuccessful = false;
							break;
						}
					}
				}
			}
			else if (isStorageUnitDataType(type) && (nStatusCode == 227))
			{
				isSuccessful = true;
			}
			else if (isMMType(type) && (nStatusCode == 7))
			{
				if (doDebug_)
				{
					debugPrint("isLoadSuccessful(): ltid is not running on " + hostname);
				}
				// For Media Manager types, status 7 is accepted so that a host without ltid
				// running is not reported as failed.
				isSuccessful = true; // ltid not running is treated as success
			}
		}

		if (doDebug_)
		{
			debugPrint("isLoadSuccessful(): type = " + type + ", successful = " + isSuccessful);
		}
		return isSuccessful;

	}

	/**
	 * Is {@code type} a Media Manager data type.
	 */
	protected boolean isMMType(String type)
	{
		if (null == type)
		{
			return (false);
		}
		// This set decides which localized error text is used and whether status 7 counts as
		// success.
		return (type.equals(GLOBAL_INFO) || type.equals(GLOBAL_DATABASE_HOST) || type.equals(MEDIA_MANAGER_INFO) || type
				.equals(VOLUME_DATA) || type.equals(DEVICE_MONITOR_INFO) || type.equals(EXTERNAL_TYPES) || type
				.equals(HOST_TYPE_MM) || type.equals(BARCODE_RULES));
	}

	/**
	 * Is {@code type} an oVMedia (external types) type
	 */
	protected boolean isOVMediaType(String type)
	{
		if (null == type)
		{
			return (false);
		}
		return (type.equals(EXTERNAL_TYPES) || type.equals(HOST_TYPE_MM));
	}

	/**
	 * Determines whether data type is a Storage Unit type.
	 */
	protected boolean isStorageUnitDataType(String type)
	{
		return ((type != null)
				&& (type.equals(STORAGE_UNIT_INFO) || type.equals(STORAGE_UNIT_GROUPS) || type
						.equals(STORAGE_UNITS_AND_GROUPS)));
	}

	/**
	 * Loads server packet for the current data type.
	 */
	protected ServerPacket loadServerPacket(String hostname, boolean refresh)
	{
		if (doDebug_)
		{
			debugPrint("loadServerPacket(" + hostname + "," + refresh + "): loading data; type = " + type_);
		}

		if (doDebug_)
		{
			debugPrint("loadServerPacket(): type_ = " + type_ + ", hostname = " + hostname);
		}

		// agent_ records the agent of the current load so that interrupted() can reconnect it.
		agent_ = getAgent(type_);

		return (loadServerPacket(agent_, hostname, refresh));
	}

	/**
	 * Loads server packet with agent specified.
	 */
	protected ServerPacket loadServerPacket(AgentIntf agent, String hostname, boolean refresh)
	{
		ServerPacket packet = null;

		if (type_.equals(GLOBAL_INFO))
		{
			packet = ((HostAgent) agent).getGlobalInfo(refresh);
		}
		else if (type_.equals(GLOBAL_DATABASE_HOST))
		{
			packet = ((HostAgent) agent).getGlobalDBHost(hostname, refresh);
		}
		else if (type_.equals(VOLUME_DATA))
		{
			packet = ((VolumeAgent) agent).getVolumeList(hostname, refresh);
		}
		else if (type_.equals(MEDIA_MANAGER_INFO))
		{
			packet = ((HostAgent) agent).getMediaManagerInfo(hostname, refresh);
		}
		else if (type_.equals(BARCODE_RULES))
		{
			packet = ((RobotInventoryAgent) agent).getBarcodeRules(hostname);
		}
		else if (type_.equals(DEVICE_MONITOR_INFO))
		{
			packet = ((DeviceMonitorAgent) agent).getDeviceMonitorInfo(hostname, refresh);
		}
		else if (isStorageUnitDataType(type_))
		{
			int suAgentID = getSUAgentTypeID(type_);
			packet = ((StorageUnitAgent) agent).getList(refresh, suAgentID);
		}
		else if (type_.equals(MASTER_SERVER_INFO))
		{
			packet = ((MasterServerAgent) agent).getMasterServerInfoPacket(refresh, masterServerDataTypes_);
		}
		else if (type_.equals(HOST_GENDER_INFO))
		{
			packet = ((HostGenderAgent) agent).getHostGenderInfo(hostname, refresh);
		}
		else if (type_.equals(EXTERNAL_TYPES))
		{
			packet = getExternalTypes(hostname, refresh);
		}
		else if (type_.equals(HOST_TYPE_MM))
		{
			try
			{
				// The host type is wrapped as a status-0 packet with one Integer. Any exception
				// becomes a status -1 packet carrying that exception.
				Integer i = new Integer(OVMedia.getHostType(hostname));
				packet = new ServerPacket(0, (Exception) null, (String[]) null, new Integer[]
				{ //
					i
				});
			}
			catch (Exception e)
			{
				packet = new ServerPacket(-1, e, (String[]) null, null);
			}
		}
		else
		{
			errorPrint("loadServerPacket(): ERROR - invalid type: " + type_);
		}

		return (packet);
	}

	/**
	 * Sets agent.
	 */
	protected void setAgent(AgentIntf agent)
	{
		agent_ = agent;
	}

	/**
	 * Sets whether an error occurred.
	 */
	protected void setErrorOccurred(boolean errOccurred)
	{
		error_ = errOccurred;
	}

	/**
	 * Sets whether load interrupted
	 */
	protected void setLoadInterrupted(boolean interrupted)
	{
		interrupted_ = interrupted;
	}

	/**
	 * Gets external types.
	 */
	private ServerPacket getExternalTypes(String hostname, boolean refresh)
	{
		ServerPacket packet;

		// The status stays -1 unless the external types cache is loaded. A null result, or a cache
		// that is not loaded, produces a failed packet with no exception.
		int status = -1;
		Exception exception = null;
		ExternalTypes[] data = null;

		try
		{
			ExternalTypes types = OVMedia.getExternalTypes(hostname, refresh);
			// Returning null after an interrupt is harmless, because loadData discards results
			// once interrupted_ is set.
			if (interrupted_)
			{
				return (null);
			}

			if (null == types)
			{
				errorPrint("getExternalTypes(): ERROR - OVMedia.getExternalTypes(" + hostname + "," + refresh + ")"
						+ " returned null, but no exception was thrown");
			}
			else
			{
				if (doDebug_)
				{
					debugPrint("getExternalTypes(" + hostname + "," + refresh + "): types.isCacheLoaded() = "
							+ types.isCacheLoaded());
				}
				if (types.isCacheLoaded())
				{
					status = 0;
					data = new ExternalTypes[1];
					data[0] = types;
				}
			}
		}
		catch (Exception e)
		{
			exception = e;
		}

		packet = new ServerPacket(status, exception, (String[]) null, data);

		return (packet);
	}

	/**
	 * Gets success code for data-type.
	 */
	private int getSuccessConstant(String type)
	{
		if (isMMType(type))
		{
			return (0);
		}
		return (0);
	}

	private void invokeWorkerFinishMethod(final LoadInProgressWorker worker)
	{
		// finished() shows dialogs and notifies the listener, so it is run on the event dispatch
		// thread. A caller on another thread blocks until it completes.
		if (!CommonUtil.isEventDispatchThread())
		{
			runnable_ = new Runnable()
			{
				public void run()
				{
					worker.finished();
				}
			};
			try
			{
				CommonUtil.invokeAndWait(runnable_);
			}
			catch (Exception e)
			{
				e.printStackTrace(Debug.out);
			}
		}
		else
		{
			worker.finished();
		}
	}

	/**
	 * Worker that loads one server packet per hostname.
	 */
	class ServerDataWorker implements LoadInProgressWorker
	{
		/**
		 * Hostnames to load.
		 */
		private String[] hostnames__;

		/**
		 * If {@code true}, show error message, otherwise hide it.
		 */
		private boolean showErrorMessage__;

		/**
		 * Current index in array of packets.
		 */
		private int index__;

		public ServerDataWorker(String[] hostnames, boolean showError)
		{
			hostnames__ = hostnames;
			showErrorMessage__ = showError;
			// Building a worker replaces the outer packets_ with a fresh array of one null slot
			// per hostname. This is why getServerDataPackets creates the worker only after
			// serverNames_ is final.
			packets_ = new ServerPacket[hostnames.length];
			index__ = 0;
		}

		public void finished()
		{
			// Errors are shown only when at least one load failed, the user did not interrupt, and
			// the caller asked for errors to be shown.
			if (!interrupted_ && error_ && showErrorMessage__)
			{
				displayErrorMessage(packets_);
			}
			// Passing false means the listener runs on the thread that calls finished(). On the
			// cached path that is the event dispatch thread.
			fireLoadEvent();
		}

		/**
		 * This resets the worker exactly as the constructor does, including replacing the outer
		 * packets_.
		 */
		public void initialize(String[] hostnames, boolean showError)
		{
			hostnames__ = hostnames;
			showErrorMessage__ = showError;
			packets_ = new ServerPacket[hostnames.length];
			index__ = 0;
		}

		public void interrupted()
		{
			interrupted_ = true;
			// The OVMedia types have no agent, since getAgent returns null for them. They are
			// cancelled through OVMedia instead.
			if (isOVMediaType(type_))
			{
				debugPrint("interrupted(): resetting OVMedia server request");
				OVMedia.resetServerRequest();
			}
			else
			{
				debugPrint("interrupted(): agent_ is null = " + (agent_ == null));
				if (agent_ != null)
				{
					agent_.reconnect();
				}
			}
		}

		public void loadData(String hostname, Object arg)
		{
			// Parses as interrupted_ || (error_ && !continueUponError_). After an interrupt
			// nothing more loads. After a failure, loading stops only when the caller asked not to
			// continue. Hosts skipped here keep a null slot and do not advance index__.
			if (interrupted_ || (error_ == true) && !continueUponError_)
			{
				return;
			}

			ServerPacket packet = loadServerPacket(hostname, refresh_);
			if (!interrupted_)
			{
				// A packet is stored only if no interrupt arrived during the load, so a late
				// result cannot fill a slot after the user cancelled. index__ still advances
				// below, so slot i always matches hostname i.
				packets_[index__] = packet;
				if (!isLoadSuccessful(packet, hostname))
				{
					error_ = true;
				}
			}

			if (doDebug_)
			{
				debugPrint("loadServerPacket(): refresh = " + refresh_ + ", interrupted = " + interrupted_
						+ ", error = " + error_ + ", packet: " + packet);
			}
			index__++;
			return;
		}

	}
}
