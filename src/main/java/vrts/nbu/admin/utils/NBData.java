/*
 * Queries a server for policy, client, media ID, volume pool, storage unit, media host and media
 * pathname lists, and caches each result in a Hashtable keyed by server name, so each list getter
 * queries only when that server has no entry yet. Most read methods build an admin command line,
 * run it through the shared ServerRequest, parse the returned lines and store a sorted array. On a
 * nonzero status they store empty arrays through handleExecCommandError, so the failed query is
 * not repeated. Storage units, media hosts and media pathnames all come from one bpstulist run
 * that fills three staging collections, and each of its own read methods drains one of them.
 * Errors are reported once per object through an ErrorHandler, and the boolean-taking getters can
 * run the load behind a cancellable progress message.
 */
package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.admin.AdmincmdConstants;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.bpmgmt.IndexedString;
import vrts.nbu.admin.icache.GlobalAttributesAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * The unqualified ERROR_WhileCollecting strings used in handleExecCommandError are not declared in
 * this class, so they resolve through the implemented interfaces.
 */
public class NBData implements ImagesConstants, AdmincmdConstants, LocalizedStrings 
{

	public boolean bIsBackupExec = false;
	public boolean bShowErrDlg = false;	
    /**
     * A client line needs at least this many whitespace-separated tokens before readClientList
     * consumes its first four.
     */
    static private final int MIN_CLIENT_TOKENS = 8;	
    /**
     * bpstulist lines with any other element count are skipped; the three indexes below pick the
     * unit name, host and pathname from those 13 elements.
     */
    static private final int NBR_STU_FIELDS = 13;
    static private final int UNIT_NAME_INDEX = 0;
    static private final int HOST_NAME = 2;
    static private final int MEDIA_PATHNAME_INDEX = 8;
    /**
     * Only bpmedialist output lines with exactly this many tokens are taken as media entries.
     */
    static private final int NBR_MEDIA_LIST_FIELDS = 25;
    /**
     * Returned by getMaxCopies when inline cloning is allowed but the configured maximum is zero
     * or negative.
     */
    static private final int DEFAULT_MAX_COPIES = 4;
       
    /**
     * Connection used by every read; terminateServerRequest can leave it null, and
     * reConnectToServer recreates it before the next read.
     */
    private ServerRequest mySR;
    /**
     * Set only by the private path-based constructor, and read only by getMaxCopies when there is
     * no UIArgumentSupplier.
     */
    private String myServerName;
    /**
     * Directory of the admin commands, joined with fileSep and a command name to build each
     * command line.
     */
    private String nbAdminPath;
    private String vmPath;
    private String fileSep;
    /**
     * Created by the first getMaxCopies call that has a supplier; setNewUIArgumentSupplier drops
     * it so the next call builds one for the new supplier.
     */
    private GlobalAttributesAgent globalsAgent = null;
    /**
     * Staging collections filled by buildSTULists and drained by readStorageUnitList,
     * readMediaPathnameList and readMediaHostList; they hold entries from the last bpstulist run
     * until the matching read method clears them.
     */
    private Vector storageUnitList = new Vector();
    private Vector mediaPathnameList = new Vector();
    /**
     * Keyed and valued by host name, so a host used by several storage units is staged once.
     */
    private Hashtable mediaHostList = new Hashtable();
    private ErrorHandler errHandler;   

    // Last error
    private String lastErrorMessage;  // The full error msg from admincmd
    private String lastStatusMessage; // The parsed error msg, the one which should be shown to the user

    /**
     * Set by the first reported ServerException or command error; while set, later errors of that
     * kind are not shown, and this class never clears them.
     */
    public boolean bServerException;
    public boolean bExecCommandError;

    /**
     * Null when built through the path-based constructors; the no-argument and boolean getters
     * dereference it, so they require a supplier.
     */
    private UIArgumentSupplier uiArgSupplier = null;
    /**
     * Per-server caches: the key is the server name and the value a String[] (ClientData[] for
     * clients); a present key, even with an empty array, stops further queries for that server.
     */
    private Hashtable classHashtable = null;
    private Hashtable clientHashtable = null;
    private Hashtable pathnameHashtable = null;
    private Hashtable mediaIDHashtable = null;
    private Hashtable mediaHostHashtable = null;
    private Hashtable volumePoolHashtable = null;
    private Hashtable storageUnitHashtable = null;

    /**
     * Codes naming which list a read targets; they choose the cache handleExecCommandError
     * empties, the error heading shown and the list ServerDataProgressWorker loads.
     */
    private final int READ_CLIENT      = 1;
    private final int READ_MEDIA       = 2;
    private final int READ_VMPOOL      = 3;
    private final int READ_MEDSERVER   = 4;
    private final int READ_POLICY      = 5;
    private final int READ_PATHNAME    = 6;
    private final int READ_STUNIT      = 7;
	
	/**
	 * Primary constructor for callers that already know the command paths; uiArgSupplier stays
	 * null, which sends getMaxCopies down its NBAttributes branch.
	 */
	private NBData(ServerRequest sr, String serverName, String nbAdminPath, String vmPath, String fileSep, ErrorHandler errHandler)
	{
		this.mySR = sr;
		this.myServerName = serverName;
		this.nbAdminPath = nbAdminPath;
		this.vmPath = vmPath;
		this.fileSep = fileSep;
		this.errHandler = errHandler;
		
		// These variables display issues occurred during the object's lifetime.
		bServerException = false;
		bExecCommandError = false;
	
		// Initial capacity of the per-server hashtables
		int g_ctr = 1;
        // Capacity 1 only sizes the initial table; each table grows as servers are added.
        classHashtable = new Hashtable(g_ctr);
	    clientHashtable = new Hashtable(g_ctr);
	    pathnameHashtable = new Hashtable(g_ctr);
	    mediaIDHashtable = new Hashtable(g_ctr);
	    mediaHostHashtable = new Hashtable(g_ctr);
	    volumePoolHashtable = new Hashtable(g_ctr);
	    storageUnitHashtable = new Hashtable(g_ctr);
	}
	
	public NBData(ServerRequest sr, String serverName, String nbAdminPath, String vmPath, String fileSep, Frame parent)
	{    
		this(sr, serverName, nbAdminPath, vmPath, fileSep, new ErrorHandler(parent));
	}

    /**
     * The ServerRequest supplies the admin and volume manager paths and the file separator, and
     * myServerName stays null.
     */
    private NBData(UIArgumentSupplier uiArgSupplier, ServerRequest sr, ErrorHandler errHandler)
    {
        // uiArgSupplier, mySR and the command paths are set through setNewUIArgumentSupplier()
		setNewUIArgumentSupplier(uiArgSupplier, sr);
        this.errHandler = errHandler;

        // These variables display issues occurred during the object's lifetime.
        bServerException = false;
        bExecCommandError = false;

        // Initial capacity of the per-server hashtables
        int g_ctr = 1;
        classHashtable = new Hashtable(g_ctr);
        clientHashtable = new Hashtable(g_ctr);
        pathnameHashtable = new Hashtable(g_ctr);
        mediaIDHashtable = new Hashtable(g_ctr);
        mediaHostHashtable = new Hashtable(g_ctr);
        volumePoolHashtable = new Hashtable(g_ctr);
        storageUnitHashtable = new Hashtable(g_ctr);
    }

	/**
	 * The public supplier-based overloads differ only in what the ErrorHandler reports through: a
	 * CommandArgumentSupplier, a Frame or a Dialog.
	 */
	public NBData(UIArgumentSupplier uiArgSupplier, ServerRequest sr, CommandArgumentSupplier cmdArgSupp)
	{
		this(uiArgSupplier, sr, new ErrorHandler(cmdArgSupp));
	}

	public NBData(UIArgumentSupplier uiArgSupplier, ServerRequest sr, Frame parent)
	{
		this(uiArgSupplier, sr, new ErrorHandler(parent));
	}

    public NBData(UIArgumentSupplier uiArgSupplier, ServerRequest sr, Dialog parent)
    {
        this(uiArgSupplier, sr, new ErrorHandler(parent));
    }

    /**
     * Swaps the supplier and connection and rereads the command paths from the new ServerRequest,
     * so sr must not be null; cached lists are kept because they are keyed by server name.
     */
    public final void setNewUIArgumentSupplier(UIArgumentSupplier uiArgSupplier, ServerRequest sr)
    {
        this.uiArgSupplier = uiArgSupplier;
        globalsAgent = null;

        mySR = sr;
        nbAdminPath = mySR.getNBAdmincmdPath();
        vmPath = mySR.getVolmgrBinPath();
        fileSep = mySR.getFileSeparator();
	}

    /**
     * Replaces only the connection; the command paths, the supplier and the per-server caches stay
     * as they were.
     */
    public void setNewServer(ServerRequest sr)
    {
        mySR = sr;
    }

    public String[] getClassList()
	{
		return getClassList(uiArgSupplier.getServerName());
	}

	/**
	 * Reads on first request for serverName; if that read ended in a ServerException nothing was
	 * cached, so an empty array is returned and the next call tries again.
	 */
	public String[] getClassList(String serverName)
	{
		/*************************************************
		 * ClassList is hashed by server name
		 */
		String[] retClassList = null;
		if (!classHashtable.containsKey(serverName))
		{
			readClassList(serverName);
		}

		Object o = classHashtable.get(serverName);
		if (o != null)
		{
			retClassList = (String[])o;
		}
		else
		{
			retClassList = new String[0];
		}
		
		return (retClassList);
	}

	/**
	 * Runs bpcllist -M serverName and caches the non-null output lines in sorted order; returns
	 * the command status, or -1 when a ServerException is caught.
	 */
	public int readClassList(String serverName)
	{
		Vector classList = new Vector(50);
		int status = -1;
		ServerRequestPacket srp = null;

		/*******************************************
		 * get class list for a server
		 */
		try
		{
            // Recreates the connection if a stopped load left mySR null.
            reConnectToServer();
			
			StringBuffer nbpath = new StringBuffer();

			// The executable path is wrapped in double quotes so a directory containing spaces is
			// passed as one word.
			nbpath.append("\"");
			nbpath.append(nbAdminPath);
			nbpath.append(fileSep);
			nbpath.append("bpcllist");
			nbpath.append("\"");
			nbpath.append(" -M ");
			nbpath.append(serverName);
			 
			srp = mySR.execCommand(nbpath.toString(), true);
			if(srp.statusCode == 0)
			{
				// Getting list was successful.
				for(int i=0; i < srp.dataFromServer.length; i++)
				{
					if(srp.dataFromServer[i] != null)
					{
						VectorSorter.addSortedElement(classList, srp.dataFromServer[i], true, false);
					}
				}
				// Copies the sorted Vector into the String[] form that the cache holds.
				String[] classes = new String[classList.size()];
				// Add to hashtable
				for(int i=0; i < classes.length; i++)
				{
					classes[i] = (String) classList.elementAt(i);
				}
				classHashtable.put(serverName, classes);
			}
			else
			{
				// Caches an empty array for this server and reports the error, so later
				// getClassList calls do not rerun the command.
				handleExecCommandError(srp, serverName, READ_POLICY);
			}
			// Read after handleExecCommandError, which rewrites status 227 to 0, so such a reply
			// returns 0 with an empty cache entry.
			status = srp.statusCode;
		}catch(ServerException serverExcep){
			handleServerException(serverExcep);
			Debug.println("Exception");		
		}

		return status;
	}

    public String[] getClientList()
	{
		return getClientList(uiArgSupplier.getServerName());
	}

	/**
	 * With reqData true the load runs through getRequestedData behind a progress message on the
	 * supplier's frame; otherwise it reads directly.
	 */
	public String[] getClientList(boolean reqData)
	{
		if (reqData)
		{
			return (getRequestedData(uiArgSupplier.getServerName(), uiArgSupplier.getFrame(), READ_CLIENT));
		}
		else
		{
			return (getClientList(uiArgSupplier.getServerName()));
		}
	}

	/**
	 * Maps the cached ClientData[] to their names in the same order; an absent or null entry gives
	 * an empty array.
	 */
	public String[] getClientList(String serverName)
	{
		/*************************************************
		 * ClientList is hashed by server name
		 */
		String[] retClientList = null;
        if (!clientHashtable.containsKey(serverName))
		{
			readClientList(serverName);
		}
		ClientData[] data = (ClientData[])clientHashtable.get(serverName);
		if (data != null)
		{
			retClientList = new String[data.length];
			for (int i=0; i<data.length; i++)
			{
				retClientList[i] = data[i].clientName;
			}
		}
		else
		{		
			retClientList = new String[0];
		}
		
		return (retClientList);
	}

	public String getClientHardware(String serverName, String clientName)
	{
		return (getClientData(serverName, clientName, ClientData.CLIENT_HW));
	}

	public String getClientOS(String serverName, String clientName)
	{
		return (getClientData(serverName, clientName, ClientData.CLIENT_OS));
	}
	
	/**
	 * Searches by exact client name and returns the hardware or OS field according to which;
	 * returns an empty string when the client is unknown, no data is cached or which is neither
	 * constant.
	 */
	public String getClientData(String serverName, String clientName, int which)
	{
		if (!clientHashtable.containsKey(serverName))
		{
			readClientList(serverName);
		}
		ClientData[] data = (ClientData[])clientHashtable.get(serverName);
		
		if (data != null)
		{
			for (int i=0; i<data.length; i++)
			{
				if (data[i].clientName.equals(clientName))
				{
					switch (which)
					{
						case ClientData.CLIENT_HW:
							return (data[i].hardware);
						case ClientData.CLIENT_OS:
							return (data[i].OS);
					}
				}
			}
			return ("");
		}
		else
		{		
			return ("");
		}
	}

	/**
	 * Runs bpclclients -allunique -l and keeps only lines of at least eight tokens whose first
	 * token is CLIENT.
	 */
	public int readClientList(String serverName)
	{
		Vector clientList = new Vector(50);
		int status = -1;
		ServerRequestPacket srp = null;

		/*******************************************
		 * get client list for a server
		 */
		try
		{
            reConnectToServer();

			StringBuffer nbpath = new StringBuffer();

			nbpath.append("\"");
			nbpath.append(nbAdminPath);
			nbpath.append(fileSep);
			nbpath.append("bpclclients\"");
			nbpath.append(" -allunique");
			nbpath.append(" -l");
			nbpath.append(" -M ");
			nbpath.append(serverName);
			 
			srp = mySR.execCommand(nbpath.toString(), true);
			if(srp.statusCode == 0)
			{
				// Getting list was successful.
				for(int i=0; i < srp.dataFromServer.length; i++)
				{
					if(srp.dataFromServer[i] != null)
					{
						StringTokenizer st = new StringTokenizer(srp.dataFromServer[i]);
						// The count test is evaluated first, so a short line never has a token
						// consumed.
						if ((st.countTokens() >= MIN_CLIENT_TOKENS) && ("CLIENT".equals(st.nextToken())))
						{
							// The next three tokens go to ClientData in constructor order (name,
							// hardware, OS); for the line CLIENT a b c d e f g the entry is (a, b,
							// c) and the remaining tokens are ignored.
							VectorSorter.addSortedElement(
											clientList, 
											new ClientData(st.nextToken(), st.nextToken(), st.nextToken()), 
											true, false);
						}
					}
				}
				ClientData[] clients = new ClientData[clientList.size()];
				// Add to hashtable
				for(int i=0; i < clients.length; i++)
				{
					clients[i] = (ClientData) clientList.elementAt(i);
				}
				clientHashtable.put(serverName, clients);
			}
			else
			{
				handleExecCommandError(srp, serverName, READ_CLIENT);
			}
			status = srp.statusCode;
		}catch(ServerException serverExcep){
			handleServerException(serverExcep);
			Debug.println("Exception");		
		}

		return status;
	}

    public String[] getMediaIDList()
	{
		return getMediaIDList(uiArgSupplier.getServerName());
	}	

	public String[] getMediaIDList(boolean reqData)
	{
		if (reqData)
		{
			return (getRequestedData(uiArgSupplier.getServerName(), uiArgSupplier.getFrame(), READ_MEDIA));
		}
		else
		{
			return (getMediaIDList(uiArgSupplier.getServerName()));
		}
	}

	public String[] getMediaIDList(String serverName)
	{
		/*************************************************
		 * MediaIDList is hashed by server name
		 */
		String[] retMediaList = null;
		if (!mediaIDHashtable.containsKey(serverName))
		{
			readMediaIDList(serverName);			
		}
		Object o = mediaIDHashtable.get(serverName);
		if (o != null)
		{
			retMediaList = (String[])o;
		}
		else
		{
			retMediaList = new String[0];
		}
		return (retMediaList);
	}

	/**
	 * Runs bpmedialist -mlist -l and keeps the first token of each line with exactly 25 tokens.
	 */
	public int readMediaIDList(String serverName)
	{
		Vector mediaList = new Vector(50);
		int status = -1;
		ServerRequestPacket srp = null;

		/*******************************************
		 * get media list	
		 */
		try
		{
			reConnectToServer();
			StringBuffer mediaCmd = new StringBuffer();

			mediaCmd.append("\"");
			mediaCmd.append(nbAdminPath);
			mediaCmd.append(fileSep);
			mediaCmd.append("bpmedialist\"");
			mediaCmd.append(" -mlist");
			mediaCmd.append(" -l");
			mediaCmd.append(" -M ");
			mediaCmd.append(serverName);

			srp = mySR.execCommand(mediaCmd.toString(), true);
			if(srp.statusCode == 0)
			{
				for(int i=0; i < srp.dataFromServer.length; i++)
				{
					if(srp.dataFromServer[i] != null)
					{
						// Only lines with the full field count describe a piece of media
						StringTokenizer st = new StringTokenizer(srp.dataFromServer[i]);
						if (st.countTokens() == NBR_MEDIA_LIST_FIELDS)
						{
							VectorSorter.addSortedElement(mediaList, st.nextToken(), true, false);
						}
					}
				}
				String[] media = new String[mediaList.size()];
				// Add to hashtable
				for(int i=0; i < media.length; i++)
				{
					media[i] = (String) mediaList.elementAt(i);
				}
				mediaIDHashtable.put(serverName, media);
			}
			else
			{
				handleExecCommandError(srp, serverName, READ_MEDIA);
			}
			status = srp.statusCode;
		}catch(ServerException serverExcep){
			handleServerException(serverExcep);
			Debug.println("Exception");		
		}

		return status;
	}

	public String[] getVolumePoolList()
	{
		return getVolumePoolList(uiArgSupplier.getServerName());
	}	
	
	public String[] getVolumePoolList(boolean reqData)
	{
		if (reqData)
		{
			return (getRequestedData(uiArgSupplier.getServerName(), uiArgSupplier.getFrame(), READ_VMPOOL));
		}
		else
		{
			return (getVolumePoolList(uiArgSupplier.getServerName()));
		}
	}

	/**
	 * Result slot shared by ServerDataProgressWorker.loadData and getRequestedData; it keeps its
	 * last value until the next load overwrites it.
	 */
	String[] temp = null;
	/**
	 * Load job handed to LoadInProgressMessage: loadData fills temp with the list chosen by
	 * dataNeeded, and interrupted stops the connection and marks the result as discarded.
	 */
	class ServerDataProgressWorker implements LoadInProgressWorker
	{
		boolean bRet = false;
		String serverName;
		boolean interrupted = false;
		/**
		 * Only READ_MEDSERVER, READ_MEDIA, READ_CLIENT and READ_VMPOOL are handled; any other code
		 * leaves temp unchanged.
		 */
		final int dataNeeded;
		
		ServerDataProgressWorker(int which)
		{
			dataNeeded = which;
		}
		
		/**
		 * Loads the requested list for the given server into temp.
		 * @param content name of the server.
		 */
		public void loadData(String content, Object o)
		{
			serverName = content;
			
			// Load was interrupted.
			if (interrupted)
			{
				return;
			}			

			// These getters use and fill the same per-server caches, so a list already cached is
			// returned without a query.
			if (dataNeeded == READ_MEDSERVER)
			{				
				temp = getMediaHostList(serverName);				
			}
			else if (dataNeeded == READ_MEDIA)
			{
				temp = getMediaIDList(serverName);
			}
			else if (dataNeeded == READ_CLIENT)
			{
				temp = getClientList(serverName);
			}
			else if (dataNeeded == READ_VMPOOL)
			{				
				temp = getVolumePoolList(serverName);				
			}
			 
			// Load was interrupted.
			if (interrupted)
			{
				return;
			}			
		}
		
		/**
		 * Called when the user presses "Stop" button.
		 */
		public void interrupted()
		{
			// Set before the connection is stopped, so getRequestedData discards whatever result
			// arrives.
			interrupted = true;
			terminateServerRequest();
		}
		
		/**
		 * Called when the query is done.
		 */
		public void finished()
		{
			// Load was interrupted.
			if (interrupted)
			{
				return;
			}
		}
		
		// Stop the current server connection and open a fresh one.
		private void terminateServerRequest()
		{
			// Stopping the server interface ends the running request; the clone gives later reads
			// a new connection, and if cloning fails mySR stays null for reConnectToServer to
			// retry.
			if (mySR != null)
			{
				mySR.StopServerIntf();
			}
			try
			{
				mySR = uiArgSupplier.getServerRequest().cloneMe();
			}
			catch (ServerException se)
			{
				mySR = null;
				Debug.println(4, "Exception");
			}
		}
	}
	
	/**
	 * Runs the worker for serverName with a wait cursor on the frame, restores the cursor and
	 * returns temp; an interrupted load returns an empty array instead.
	 */
	private String[] getRequestedData(String serverName, Frame parent, int where)
	{		
        LoadInProgressMessage progress = new LoadInProgressMessage(parent, true, true);
		ServerDataProgressWorker worker = new ServerDataProgressWorker(where);
		
		Cursor cur = Util.setFrameWaitCursor(parent);
		progress.startLoad(serverName, new Boolean(false), worker);
		progress.dispose();
        Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        Util.setFrameCursor(cur,parent);
		
		if (worker.interrupted)
		{
			temp = new String[0];
		}
		return(temp);
	}

	public String[] getVolumePoolList(String serverName)
	{
		/*************************************************
		 * Volume Pools are hashed by server name
		 */
		String[] ret_VolumePoolList = null;
		if (!volumePoolHashtable.containsKey(serverName))
		{
			readVolumePoolList(serverName);
		}
		Object o = volumePoolHashtable.get(serverName);
		if (o != null)
		{
			ret_VolumePoolList = (String[])o;
		}
		else
		{		
			ret_VolumePoolList = new String[0];
		}
		return (ret_VolumePoolList);
	}
	
	/**
	 * Acts only when mySR is null; a failed clone leaves it null.
	 */
	private void reConnectToServer()
	{
		if (mySR == null)
		{
			try
			{
				mySR = uiArgSupplier.getServerRequest().cloneMe();
			}
			catch (ServerException se)
			{
				mySR = null;
				Debug.println(4, "Exception");
			}
		}
	}

	public int readVolumePoolList(String serverName)
	{
		// Use getVmPoolListFromSU to get a list of all of the pool
		// names. Each string in the array returned will look like:
		//
		// <servername> <poolnumber> <poolname>
		Vector volumePoolList = new Vector(50);
		int status = -1;
		ServerRequestPacket srp = null;

		/*******************************************
		 * get volume pool list for a server
		 */
		try
		{
            reConnectToServer();
			// The pool list comes from getVmPoolListFromSU rather than from a built command line.
			srp = mySR.getVmPoolListFromSU(serverName);
			if(srp.statusCode == 0)
			{
				// Getting list was successful.
				if (srp.dataFromServer.length > 0)
				{
					for(int i=0; i < srp.dataFromServer.length; i++)
					{
						if(srp.dataFromServer[i] != null)
						{
							StringTokenizer st = new StringTokenizer(srp.dataFromServer[i]);
							if(st.countTokens() == 0) 
							{
								continue;
							}
							// Skip servername, poolnumber
							st.nextToken();
							st.nextToken();
					
							// Get poolname
							VectorSorter.addSortedElement(volumePoolList, st.nextToken(), true, false);
						}
					}
					String[] pools = new String[volumePoolList.size()];
					// Add to hashtable
					for(int i=0; i < pools.length; i++)
					{
						pools[i] = (String) volumePoolList.elementAt(i);
					}
					volumePoolHashtable.put(serverName, pools);
				}
			}
			else
			{
				handleExecCommandError(srp, serverName, READ_VMPOOL);
			}
			
			status = srp.statusCode;
		}catch(ServerException serverExcep){
			handleServerException(serverExcep);
			Debug.println("Exception");		
		}

		return status;
	}

	public String[] getStorageUnitList()
	{
		return getStorageUnitList(uiArgSupplier.getServerName());
	}
	
	public String[] getStorageUnitList(String serverName)
	{
		/*************************************************
		 * Storage units are hashed by server name
		 */
		String[] ret_StorageUnitList = null;
		if (!storageUnitHashtable.containsKey(serverName))		
		{
			readStorageUnitList(serverName);
		}
		Object o = storageUnitHashtable.get(serverName);
		if (o != null)
		{
			ret_StorageUnitList = (String[])o;
		}
		else
		{		
			ret_StorageUnitList = new String[0];
		}
		return (ret_StorageUnitList);
	}

	/**
	 * Fills its cache from the shared storageUnitList and runs bpstulist only when that list is
	 * empty; status stays 0 when the staged names are used without a command.
	 */
	public int readStorageUnitList(String serverName)
	{
        int status = 0;
		Vector storageUnitList = new Vector(20);

		// Build the storage unit list from bpstulist if it is empty.
		if (NBData.this.storageUnitList.isEmpty())
		{
			status = buildSTULists(serverName);
		}

		if (!NBData.this.storageUnitList.isEmpty())
		{
			for (int i=0; i<NBData.this.storageUnitList.size(); i++)
			{
				VectorSorter.addSortedElement(storageUnitList, NBData.this.storageUnitList.elementAt(i), true, false);
			}

			String[] units = new String[storageUnitList.size()];
			// Add to hashtable
			for(int i=0; i < units.length; i++)
			{
				units[i] = (String) storageUnitList.elementAt(i);
			}

			// A single empty string is the sentinel staged on the error path; it is turned into an
			// empty array here.
			if ((units.length == 1) && (units[0].length() == 0))
			{
				units = new String[0];
			}
			storageUnitHashtable.put(serverName, units);
			// Clears the staged names so the next read runs bpstulist again; the other two staging
			// collections are left untouched.
			NBData.this.storageUnitList.removeAllElements();
		}
		return (status);
	}

	public String[] getMediaPathnameList()	
	{
		return getMediaPathnameList(uiArgSupplier.getServerName());
	}

	public String[] getMediaPathnameList(String serverName)
	{
		/*************************************************
		 * pathname is hashed by server name
		 */
		String[] ret_PathnameList = null;
		if (!pathnameHashtable.containsKey(serverName))
		{
			readMediaPathnameList(serverName);
		}
		Object o = pathnameHashtable.get(serverName);
		if (o != null)
		{
			ret_PathnameList = (String[])o;
		}
		else
		{		
			ret_PathnameList = new String[0];
		}
		return (ret_PathnameList);
	}

	/**
	 * Follows the same staging pattern as readStorageUnitList, drawing on mediaPathnameList.
	 */
	public int readMediaPathnameList(String serverName)
	{
        int status = 0;
		Vector pathnameList = new Vector(20);

		// Build the media pathname list from bpstulist if it is empty.
		if (mediaPathnameList.isEmpty())
		{
			status = buildSTULists(serverName);
		}

		if (!mediaPathnameList.isEmpty())
		{		
			for(int i=0; i < mediaPathnameList.size(); i++)
			{
				VectorSorter.addSortedElement(pathnameList, mediaPathnameList.elementAt(i), true, false);
			}
			String[] pathnames = new String[pathnameList.size()];
			for(int i=0; i < pathnames.length; i++)
			{
				pathnames[i] = (String) pathnameList.elementAt(i);
			}

			// buildSTULists stages a lone empty string when no unit has a pathname, and the error
			// path does too; both become an empty array.
			if ((pathnames.length == 1) && (pathnames[0].length() == 0))
			{
				pathnames = new String[0];
			}
			mediaPathnameList.removeAllElements();
			// Add to hashtable
			pathnameHashtable.put(serverName, pathnames);
		}
		else if (status == 0)
		{
			//The server does not have any media. In order not to get an
			//exception fill the pathname hashtable with an empty string array
			String[] pathnames = new String[0];
			pathnameHashtable.put(serverName, pathnames);
		}
		return (status);
	}
	
	public String[] getMediaHostList()	
	{
		return getMediaHostList(uiArgSupplier.getServerName());
	}

	public String[] getMediaHostList(boolean reqData)
	{
		if (reqData)
		{
			return (getRequestedData(uiArgSupplier.getServerName(), uiArgSupplier.getFrame(), READ_MEDSERVER));
		}
		else
		{
			return (getMediaHostList(uiArgSupplier.getServerName()));
		}
	}
	
	/**
	 * Has no empty-array fallback: if the read ended in a ServerException nothing is cached and
	 * null is returned.
	 */
	public String[] getMediaHostList(String serverName)
	{
		/*************************************************
		 * MediaHost is hashed by server name
		 */
		String[] ret_MediaHostList = null;
		if (!mediaHostHashtable.containsKey(serverName))
		{
			readMediaHostList(serverName);
		}
		ret_MediaHostList = (String[])mediaHostHashtable.get(serverName);
			
		return ret_MediaHostList;
	}

	/**
	 * Drains mediaHostList, whose values are distinct host names; a status-0 run that found no
	 * hosts caches an empty array.
	 */
	public int readMediaHostList(String serverName)
	{
        int status = 0;
		Vector hostList = new Vector(20);

		// Build the media host list from bpstulist if it is empty.
		if (mediaHostList.isEmpty())
		{
			status = buildSTULists(serverName);
		}

		if (!mediaHostList.isEmpty())
		{	
			Enumeration e = mediaHostList.elements();
			// The loop count equals the table size, so the enumeration yields each host once.
			for(int i=0; i < mediaHostList.size(); i++)
			{
				VectorSorter.addSortedElement(hostList, e.nextElement(), true, false);
			}
			String[] hosts = new String[hostList.size()];
			for(int i=0; i < hosts.length; i++)
			{
				hosts[i] = (String) hostList.elementAt(i);
			}
			mediaHostHashtable.put(serverName, hosts);
			mediaHostList.clear();
		}
		else if (status == 0)
		{
			String[] hosts = new String[0];
			mediaHostHashtable.put(serverName, hosts);
		}
		return (status);
	}

	/**
	 * Runs bpstulist -l once and stages data for all three storage-unit readers, from lines with
	 * exactly 13 elements: element 0 is the unit name, element 2 the host and element 8 the
	 * pathname.
	 */
	private int buildSTULists(String serverName)
	{
		int status = -1;
		ServerRequestPacket srp = null;

		/*******************************************
		 * get storage unit list
		 */
		try
		{
            reConnectToServer();
			StringBuffer stuCmd = new StringBuffer();

			stuCmd.append("\"");
			stuCmd.append(nbAdminPath);
			stuCmd.append(fileSep);
			stuCmd.append("bpstulist\" -l");
			stuCmd.append(" -M ");
			stuCmd.append(serverName);
			 
			srp = mySR.execCommand(stuCmd.toString(), true);
			if(srp.statusCode == 0)
			{
				// Getting list was successful.
				for(int i=0; i < srp.dataFromServer.length; i++)
				{
					if(srp.dataFromServer[i] != null)
					{
						// Parse each line begin retrieved
						IndexedString is = new IndexedString(srp.dataFromServer[i]);
						if(is.getNumberOfElements() != NBR_STU_FIELDS) 
						{
							continue;
						}
						// Add Storage Unit name to the list
						storageUnitList.addElement(is.getStringAtIndex(UNIT_NAME_INDEX));
						// Add host name to the list
						String hostName = is.getStringAtIndex(HOST_NAME);
						mediaHostList.put(hostName, new String(hostName));

						// Add the media pathname if one is set
						String stuPath = is.getStringAtIndex(MEDIA_PATHNAME_INDEX);
						// Units whose pathname field is the literal quoted *NULL* add no pathname
						// but still add their name and host.
						if(!stuPath.equals("\"*NULL*\""))
						{
							mediaPathnameList.addElement(stuPath);
						}
					}
				}
				// Keeps mediaPathnameList non-empty after a successful run, so
				// readMediaPathnameList caches an empty array instead of rerunning the command.
				if (mediaPathnameList.isEmpty())
				{
					mediaPathnameList.addElement("");
				}
			}
			else
			{
				// READ_MEDSERVER makes the error handler fill all three related caches with empty
				// arrays and stage empty-string sentinels.
				handleExecCommandError(srp, serverName, READ_MEDSERVER);
			}
			status = srp.statusCode;
		}catch(ServerException serverExcep){
			handleServerException(serverExcep);
			Debug.println("Exception");		
		}

		return status;
	}

	/**
	 * When inline cloning is allowed the result is maxSimultaneousCopies if positive, otherwise 4;
	 * when cloning is off or the attributes cannot be read it is 2. For example, a maximum of 0
	 * gives 4 and a maximum of 3 gives 3.
	 */
	public int getMaxCopies()
	{
        GlobalAttributes globalAttrs = null;


		// Without a supplier the attributes come from NBAttributes for mySR and myServerName, and
		// any exception is ignored.
		if (uiArgSupplier == null)
		{
			try
            {
                globalAttrs = NBAttributes.getInstance(mySR, myServerName).getGlobals();
            }
			catch (Exception e) { /* do nothing */ }

			if ((globalAttrs != null) && (globalAttrs.allowInlineCloning))
			{
				int tmpRet = (int)globalAttrs.maxSimultaneousCopies;
				if (tmpRet <= 0)
					return(DEFAULT_MAX_COPIES);
				else
					return(tmpRet);
			}
			else
				return(2);
		}

		if (globalsAgent == null)
		{
			globalsAgent = new GlobalAttributesAgent(uiArgSupplier);
		}

		try
		{
			// Only a packet with no exception and status 0 is used; its first object is taken as
			// the GlobalAttributes.
			ServerPacket sp = globalsAgent.getGlobalAttributes(false);
			if (sp.getException() == null && sp.getStatusCode() == 0)
			{
				globalAttrs = (GlobalAttributes)sp.getObjects()[0];
			}
		}
		catch (Exception e)
		{		
			e.printStackTrace();
		}

		if ((globalAttrs != null) && (globalAttrs.allowInlineCloning))
		{
			int tmpRet = (int)globalAttrs.maxSimultaneousCopies;
			if (tmpRet <= 0)
				return(DEFAULT_MAX_COPIES);
			else
				return(tmpRet);
		}
		else
			return(2);
	}

    public String getLastError()
    {
        return lastErrorMessage;
    }

    public void setLastError(String errMsg)
    {
        lastErrorMessage = errMsg;
    }

    public String getLastStatus()
    {
        return lastStatusMessage;
    }

    public void setLastStatus(String statusMsg)
    {
        lastStatusMessage = statusMsg;
    }

    /**
     * Reports only the first ServerException; both message fields are set to the same text.
     */
    void handleServerException( ServerException e )
    {
        if ( !bServerException )
        {
            bServerException = true;
            errHandler.serverException(e);
            lastErrorMessage =  e.getErrorMsg(null);
            lastStatusMessage = lastErrorMessage;
        }
    }
	
	/**
	 * Reports a command error without naming which list failed and without touching any cache.
	 */
	void handleExecCommandError( ServerRequestPacket srp, String serverName )
    {
		if( srp.statusCode == 227 )
		{
			// Status 227 is treated as success.
			srp.statusCode = 0;
			return;
		}
        // Show the first error to the user, any following errors
        // will be ignored (but the application will still display
        // the data which are being prmpted to the user.
        if ( !bExecCommandError )
        {
            bExecCommandError = true;
            boolean intServErr = false;
			// For these three codes the shown message names the unreachable host and
			// lastStatusMessage gets a separate message for the server, so the two fields differ.
			if (srp.statusCode == 37 || srp.statusCode == 46 || srp.statusCode == 59)
			{
				srp.errorMessage = MOM.getHostUnreachableMsg(serverName);
				intServErr = true;
				lastStatusMessage = MOM.getConnectionNotPermittedMsg(serverName);
			}
			else if (srp.statusCode == 507)
			{
				srp.errorMessage = LocalizedConstants.ST_ConnInt;
			}

            // Copies the possibly replaced message; with status -105 the messages are still
            // recorded although no dialog is shown.
            lastErrorMessage = new String(srp.errorMessage);
            if (!intServErr)
            {
                lastStatusMessage = lastErrorMessage;
            }

			// no dialog for status -105
			if (srp.statusCode != -105)
			{				
				errHandler.execCommandError(srp);
				
			}
	}
    }

	/**
	 * Fills the cache for where with empty arrays first, even when the status is 227, so the
	 * failed list is not requested again; it then reports like the two-argument form but adds a
	 * heading line naming the list.
	 */
	void handleExecCommandError( ServerRequestPacket srp, String serverName, int where )
    {
    
	  StringBuffer whichError = new StringBuffer();
	  String []pStrings = new String[0];
	  ClientData[] cd_Strings = new ClientData[0];
	  
		switch (where)
		{
			case READ_CLIENT:
				this.clientHashtable.put(serverName, cd_Strings);
				break;
			case READ_MEDIA:
				this.mediaIDHashtable.put(serverName, pStrings);
				break;
			case READ_VMPOOL:
				this.volumePoolHashtable.put(serverName, pStrings);
				break;
			case READ_MEDSERVER:
				this.mediaHostHashtable.put(serverName, pStrings);
				this.pathnameHashtable.put(serverName, pStrings);
				this.storageUnitHashtable.put(serverName, pStrings);
				// The empty-string sentinels make readStorageUnitList and readMediaPathnameList
				// find a non-empty list and cache empty arrays.
				mediaPathnameList.addElement("");
				storageUnitList.addElement("");
				break;
			case READ_POLICY:
				this.classHashtable.put(serverName, pStrings);
				break;
			case READ_PATHNAME:
			case READ_STUNIT:
				break;
		}

        if( srp.statusCode == 227 )
        {
            // Rewriting to 0 makes the calling read return status 0 even though only empty arrays
            // were cached.
            srp.statusCode = 0;
			return;
        }
		
        // Report the error unless an error has already been flagged.
        if ( !bExecCommandError )
        {
            bExecCommandError = true;
            boolean intServErr = false;
			if (srp.statusCode == 37 || srp.statusCode == 46 || srp.statusCode == 59)
			{
				srp.errorMessage = MOM.getHostUnreachableMsg(serverName);
				intServErr = true;
				lastStatusMessage = MOM.getConnectionNotPermittedMsg(serverName);
			}
			else if (srp.statusCode == 507)
			{
				srp.errorMessage = LocalizedConstants.ST_ConnInt;
			}

            lastErrorMessage = new String(srp.errorMessage);
            if (!intServErr)
            {
                lastStatusMessage = lastErrorMessage;
            }

			// no dialog for status -105
			if (srp.statusCode != -105)
			{				
			    // READ_PATHNAME and READ_STUNIT have no heading here, so an empty string is
			    // passed.
			    switch (where)
			    {
				case READ_MEDSERVER:
					whichError.append(ERROR_WhileCollectingMS);
					whichError.append("\n");
					break;
					
				case READ_MEDIA:
					whichError.append(ERROR_WhileCollectingMI);
					whichError.append("\n");
					break;
					
				case READ_CLIENT:
					whichError.append(ERROR_WhileCollectingCL);
					whichError.append("\n");
					break;
					
				case READ_VMPOOL:
					whichError.append(ERROR_WhileCollectingVM);
					whichError.append("\n");
					break;
					
				case READ_POLICY:
					whichError.append(ERROR_WhileCollectingPolicy);
					whichError.append("\n");
					break;
			    }
			    errHandler.execCommandError(whichError.toString(), srp);
			}
		}
	}

	/**
	 * Per-client record cached by readClientList; as a non-static inner class, each instance is
	 * tied to an NBData instance.
	 */
	class ClientData
	{		
		public static final int CLIENT_HW	= 1;
		public static final int CLIENT_OS	= 2;
		
		public String clientName;
		public String hardware;
		public String OS;
		
		public ClientData(String cn, String chw, String cos)
		{
			clientName = cn;
			hardware = chw;
			OS = cos;
		}
		
		public String toString()
		{
			return (clientName + ", hw=" + hardware + ", os=" + OS);
		}
	}
}
