package vrts.nbu.admin;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

//////////// CLASS DOC BEGIN   ///////////////////////////////////////////////////
//
// TITLE:  public class ExternalTypes
// 
// DESCRIPTION:
//	Class to deal with Java objects corresponding to external vmoprcmd commands.
//	The cache of Java objects corresponding to the external attributes (e.g. 
//	media types for the server) is pubically accessible via an instance of an
//	ExternalTypes object for the desired server.  It makes no sense to create
//	a new cache everytime an Java object of this class is instantiated, 
//	however.  A caching mechanism has been implemented so that loadCache()
// 	desires a ServerRequest object.   If a previous instance of this object 
//	(for the same server) indicated that it had a cache, this instance of 
//	this object will use those cached values.
//
//	IMPORTANT NOTE ABOUT HOW TO MANAGE THE CACHE:  the cache will persist until
// 	the client calls the remove() or clear() method.
//
//////////// CLASS DOC END     ///////////////////////////////////////////////////

public class ExternalTypes
{
	////////////////////////// INSTANCE DATA ////////////////////////////////////
	private String			hostname			= null;
    /**
     * These lists and attributes may be the same objects held by the instance stored for this host
     * in typesHashtable. Changing their contents changes them for every instance that shares them.
     */
    private Vector 			mediaTypes 			= null;
    private Vector 			driveTypes 			= null;
    private Vector 			densityTypes 		= null;
    private Vector 			robotTypes 			= null;
    private ExternalAttributes attributes		= null;
    private boolean 		cacheLoaded 		= false;
	private Object			cacheLock			= new Object();
	
	/**
	 * provided for persistent caching of these Java object corresponding to
	 * external vmoprcmd commands (e.g. media, density, drive, robot).
	 */
	private static Hashtable typesHashtable		= null;

	// for EmptyCacheException:
	private static String EMPTY_CACHE_MSG = 
		"ExternalTypes cache has not been initialized with data from the external_* files.";
	
    /**
     * Represents the list of media types which the given host knows about.
     * @param hostname the name of the host in question
     */
    public ExternalTypes(String hostname)
    {
		// typesHashtable is static and is created by the first constructor call. Every
		// ExternalTypes object reads and writes the same table, which maps a hostname to the
		// instance that last loaded that host.
		this.hostname = hostname;
		if (typesHashtable == null)
			typesHashtable = new Hashtable();
    }

    ///////////////////////// INSTANCE METHODS（实例方法） ////////////////////////

    public String getHostname() { return hostname; }
    
	/**
	 * Returns 0 when the lists are available and 1 on any failure. The sources are tried in this
	 * order: data this instance already loaded, the instance cached for the same host, then
	 * vmoprcmd output (or a local file in testMode).
	 */
	public int loadCache(ServerRequest request, String NBVM_ADMINCMD_PATH, 
			boolean testMode) 
    {
		// NOTE: the given connection will be used to obtain the media types for
		// the given host.

		// NOTE: once the given cache is loaded, the data will be persistent;
		// so we will return without loading the cache again.
		if (cacheLoaded == true)
		{
			// To reload, call remove() or clear() first. Both reset cacheLoaded.
			debugPrint("loadCache(): Ignoring because cache already loaded.");
			return 0;
		}
			
		// Try to get the data directly from an exisitng cache with the same host
		try {
			if (!isBlank(hostname))
			{
				// A missing entry leaves et null. The NullPointerException on the next line is
				// caught below, so the method falls through to the server query. A blank hostname
				// never reads the table.
				ExternalTypes et = (ExternalTypes)typesHashtable.get(hostname);
				mediaTypes = et.mediaTypes;
				driveTypes = et.driveTypes;
				densityTypes = et.densityTypes;
				robotTypes = et.robotTypes;
				attributes = et.attributes;
				cacheLoaded = true;
				return 0;
			}
		} catch (NullPointerException npe) { }
			
		if (request == null)
		{
	    	debugPrint("loadCache(): ERROR - null ServerRequest arg");
			return 1;
		}
			
		if (isBlank(NBVM_ADMINCMD_PATH))
		{
	    	debugPrint("loadCache(): ERROR - null/blank NBVM_ADMINCMD_PATH arg.");
			return 1;
		}
			
		// NBVM_ADMINCMD_PATH is joined directly to "vmoprcmd", so it must end with a path
		// separator. With "/opt/bin/" and host "hostA" the command is "/opt/bin/vmoprcmd"  -h
		// hostA -extall, quotes included and with two spaces before -h.
		StringBuffer cmd = new StringBuffer(200);
		cmd.append("\"");
		cmd.append(NBVM_ADMINCMD_PATH);
		cmd.append("vmoprcmd\" ");
		if (!isBlank(hostname))
		{
			cmd.append(" -h ");
			cmd.append(hostname);
		}
		cmd.append(" -extall");
		
		ServerRequestPacket packet = null;
		debugPrint("SEND TO SERVER: "+ cmd.toString());
		if (testMode)
		{
			debugPrint("NOTE: Simulating Server interaction");
			// Test data is read from vmoprcmd_extall_out.<hostname>, relative to the working
			// directory. A null hostname gives the suffix "null".
			packet = createDummyPacket("vmoprcmd_extall_out."+ hostname);
		}
		else
		{
			try {
			  packet = request.execCommand(cmd.toString(), true);
			}
			catch (ServerException e) 
			{
				debugPrint("loadCache() - ERROR - "+ e);
				// On failure cacheLoaded stays false, so the getters still throw
				// EmptyCacheException. The error text and code are kept only in the attributes
				// field.
				attributes = new ExternalAttributes(hostname, null);
				attributes.errorMsg = e.getErrorMsg(null);
				attributes.errorCode =  -1;
      			return 1;
			}
		}
		debugPrint("RECEIVED FROM SERVER: "+ packet.toString(false));
		if (packet.statusCode != 0)
		{
	    	debugPrint("loadCache(): - UNSUCCESSFUL RETURN CODE  "+
				packet.errorMessage);
			attributes = new ExternalAttributes(hostname, null);
			attributes.errorMsg = packet.errorMessage;
			attributes.errorCode = packet.statusCode;
      		return 1;
   		}

   		return initialize(packet.dataFromServer);
    }

    //////////////////////////////////////////////////////////////////////////////

    // Takes an array of raw vmoprcmd output strings and converts them
    // to ExternalAttributes and all the proper Java objects, then stores them in
	// the cached Java objects.
    private int initialize(String[] data)
    {
    	if (data == null)
    	{
			debugPrint("initialize(): ERROR - null argument");
			return 1;
		}
		debugPrint("intialize(): ");
	
		// The lists are replaced before any line is checked, so even a call that returns 1
		// discards lists loaded earlier.
		mediaTypes = new Vector(25);
		driveTypes = new Vector(25);
		densityTypes = new Vector(25);
		robotTypes = new Vector(25);
		int  validLines = 0;
	
		for (int i = 0; i < data.length; i++)
		{
			String line = data[i];
	    	if (line != null)
	    	{
				// A non-null line counts as valid unless its prefix is unrecognized. ATTRIBUTE
				// lines count too, so output with only ATTRIBUTE lines succeeds with four empty
				// lists.
				validLines++;
				if (line.startsWith("MEDIATYPE"))
				{
					MediaType mt = new MediaType(line);
					mt.hostname = (hostname == null) ? "" : hostname;
	    			mediaTypes.addElement(mt);
				}
				else if (line.startsWith("DENSITY"))
				{
					DensityType dt = new DensityType(line);
					dt.hostname = (hostname == null) ? "" : hostname;
	    			densityTypes.addElement(dt);
				}
				else if (line.startsWith("ROBOTIC"))
				{
		  			RobotType rt = new RobotType(line);
					rt.hostname = (hostname == null) ? "" : hostname;
	    			robotTypes.addElement(rt);
				}
				else if (line.startsWith("DRIVETYPE"))
				{
		  			DriveType dt = new DriveType(line);
					dt.hostname = (hostname == null) ? "" : hostname;
	    			driveTypes.addElement(dt);
				}
				else if (line.startsWith("ATTRIBUTE"))
				{
					// handled by ExternalAttributes; ignore here.
	    		}
				else
				{
					debugPrint("initialize(): WARNING - " +
		    			"Unrecognized vmoprcmd output line: "+ line);
					validLines--;
	    		}
   			}
		}
		
		// now parse the ATTRIBUTE lines to get the attributes; call
		// ExternalAttributes constructor:
		attributes = new ExternalAttributes(hostname, data);

		if (Debug.doDebug(5)) 
		{
			StringBuffer sb = new StringBuffer(200);
		    sb.append("initialize() #mediaTypes=");
		    sb.append(mediaTypes.size());
		    sb.append(" #robotTypes=");
		    sb.append(robotTypes.size());
		    sb.append(" #densityTypes=");
		    sb.append(densityTypes.size());
		    sb.append(" #driveTypes=");
		    sb.append(driveTypes.size());
		    debugPrint(sb.toString());
		}
	
		// Zero valid lines, which includes an empty or all-null array, fail without registering in
		// typesHashtable. By this point attributes has already been rebuilt from data.
		if (validLines < 1)
		{
			debugPrint("initialize(): ERROR - no valid external lines detected.");
			cacheLoaded = false;
			return 1;
		}
		
		// Add these Java objects to the persistent cache:
		if (hostname != null && typesHashtable != null)
			typesHashtable.put(hostname, this);
	
		// The put above stores this instance, not copies, so later instances for the same host
		// share these Vectors. A hostname of "" is stored but never looked up, because loadCache
		// skips the table for blank names.
		cacheLoaded = true;
		return 0;
   	}

    //////////////////////////////////////////////////////////////////////////////

    /**
     * Returns true if the cache is loaded.
     */
    public boolean isCacheLoaded() { return cacheLoaded; }

    //////////////////////////////////////////////////////////////////////////////

    /**
     * Clears the persistent cache of Java objects corresponding to external 
	 * vmoprcmd commands.
     */
    public void clear() 
    {
		// Empties the table for every host but resets only this instance's flag. Other instances
		// keep their loaded lists until they call remove() or clear() themselves.
		try {
			typesHashtable.clear();
			cacheLoaded = false;
		} catch (NullPointerException e) { }
    }

    //////////////////////////////////////////////////////////////////////////////

    /**
     * Removes the cache for this host from the persistent cache. After this 
	 * call, if loadCache() is called, the data is read from the external_* 
	 * files again.
     */
    public void remove() 
    {
		try {
			// Hashtable rejects a null key. With a null hostname the catch therefore skips the
			// flag reset, and cacheLoaded keeps its value.
			typesHashtable.remove(hostname);
			cacheLoaded = false;
		} catch (NullPointerException e) { }
    }
	
    //////////////////////////////////////////////////////////////////////////////

    /**
     * Returns data from the global vmoprcmd external commands.
     */
    public ExternalAttributes getExternalAttributes() 
		throws EmptyCacheException 
	{
	    if (cacheLoaded == false)
			throw new EmptyCacheException(EMPTY_CACHE_MSG);
		return new ExternalAttributes(attributes);
    }

    //////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the list of valid MediaTypes (e.g. configured on the Server) 
     * for this host, including the default mtype.
     */
    public MediaType[] getValidMediaTypes() 
		throws EmptyCacheException
    {
		return getValidMediaTypes(true);
	}
	
    //////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the list of valid MediaTypes (e.g. configured on the Server) 
     * for this host.
     *
     * @param includeDefault if true, include any MediaTypes with an identifier
     * 	     "default".  If false, exclude any MediaTypes with an identifier
     * 	     "default".
     */
    public MediaType[] getValidMediaTypes(boolean includeDefault)
		throws EmptyCacheException
    {
	    if (cacheLoaded == false)
			throw new EmptyCacheException(EMPTY_CACHE_MSG);

		MediaType[] tmpMT = null;
		// An empty list yields null, while filtering out every entry yields an empty array, so
		// callers must handle both. The array is new, but its elements are the cached MediaType
		// objects.
		if (mediaTypes.size() < 1)
	    	return null;
		if (includeDefault == false)
		{
			Vector v = new Vector(20);
			for (Enumeration e = mediaTypes.elements();
				e.hasMoreElements();)
			{
				MediaType mt = (MediaType)e.nextElement();
				// The match is exact and case-sensitive.
				if (!mt.identifier.equals("default"))
					v.addElement(mt);
			}
			tmpMT = new MediaType[v.size()];
			v.copyInto(tmpMT);
		}
		else
		{
			tmpMT = new MediaType[mediaTypes.size()];
			mediaTypes.copyInto(tmpMT);
		}
		return tmpMT;
    }

    //////////////////////////////////////////////////////////////////////////////

	public RobotType[] getValidRobotTypes() 
		throws EmptyCacheException
	{
		// Unlike getValidMediaTypes(), the no-argument form excludes "none" entries.
		return getValidRobotTypes(false);
	}
	
    /**
     * Returns a list of all valid RobotTypes (e.g. configured on the Server) for 
     * this host.
     *
     * @param includeNone if true, include any RobotType with an identifier
     * 	     "none".  If false, exclude any RobotTypes with an identifier
     * 	     "none".
     */
    public RobotType[] getValidRobotTypes(boolean includeNone) 
		throws EmptyCacheException 
    {
	    if (cacheLoaded == false)
			throw new EmptyCacheException(EMPTY_CACHE_MSG);

    	RobotType[] tmpRT = null;
    	if (robotTypes.size() < 1)
        	return null;
		if (includeNone == false)
		{
			Vector v = new Vector(20);
			for (Enumeration e = robotTypes.elements();
				e.hasMoreElements();)
			{
				RobotType rt = (RobotType)e.nextElement();
				if (!rt.identifier.equals("none"))
					v.addElement(rt);
			}
			tmpRT = new RobotType[v.size()];
			v.copyInto(tmpRT);
		}
		else
		{
			tmpRT = new RobotType[robotTypes.size()];
			robotTypes.copyInto(tmpRT);
		}
		return tmpRT;
    }

    //////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a list of all valid DensityTypes (e.g. configured on the Server) 
     * for this host.
     */
    public DensityType[] getValidDensityTypes() 
		throws EmptyCacheException 
    {
	    if (cacheLoaded == false)
			throw new EmptyCacheException(EMPTY_CACHE_MSG);

    	if (densityTypes.size() < 1)
        	return null;
    	DensityType[] tmpDT = new DensityType[densityTypes.size()];
    	densityTypes.copyInto(tmpDT);
    	return tmpDT;
    }

    //////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a list of all valid drive types (e.g. configured on the Server) 
     * for this host.
     */
    public DriveType[] getValidDriveTypes() 
		throws EmptyCacheException 
    {
	    if (cacheLoaded == false)
			throw new EmptyCacheException(EMPTY_CACHE_MSG);

    	if (driveTypes.size() < 1)
        	return null;
    	DriveType[] tmpDT = new DriveType[driveTypes.size()];
    	driveTypes.copyInto(tmpDT);
    	return tmpDT;
    }

    //////////////////////////////////////////////////////////////////////////////
	
    // A given RobotType defines the rules for which drive densities make
	// sense for it.
	//
    // If you call this method with null as the RobotType argument, it will 
	// return null.  OK to call this method with a RobotType object with
	// identifer "none".
    public DensityType[] getValidDensityTypes(RobotType rt)
    {
		// Unlike the other getters, this one does not require a loaded cache; the result comes
		// from rt alone.
		if (rt == null) {
			errorPrint("getValidDensityTypes(RobotType) USAGE ERROR - " +
				" null RobotType; this method returning null.");
			return null;
		}
		return rt.getValidDensityTypes();
	}

    //////////////////////////////////////////////////////////////////////////////
	
    // A given RobotType defines the rules for which drive types make sense
	// for it.
	//
    // If you call this method with null as the RobotType argument, it will 
	// return null.  OK to call this method with a RobotType object with
	// identifer "none".
    public DriveType[] getValidDriveTypes(RobotType rt)
    {
		if (rt == null) {
			errorPrint("getValidDriveTypes(RobotType) USAGE ERROR - " +
				" null RobotType; this method returning null.");
			return null;
		}
		return rt.getValidDriveTypes();
	}

    //////////////////////////////// UTILITY METHODS(实用方法) //////////////////////////
    
	protected static String[] tokenize(String cmd)
    {
		return tokenize(cmd, -1);
    }

    // Tokenizes a String into a String array, based on whitespace.  Also, if 
	// 'stringTokenIndex' is > 0, treat the 'stringTokenIndex'th token and the
	// rest of the line as a single token, including any whitespace. 
	// (In other words, ignore spaces after the 'stringTokenIndex'th token.)
    protected static String[] tokenize(String cmd, int stringTokenIndex)
    {
		Vector v = new Vector(10);
		StringTokenizer st = new StringTokenizer(cmd);
	
		// Token positions are 1-based. A stringTokenIndex of 0 or -1 never matches, so the line is
		// split on whitespace only.
		int i = 1;
		try {
	    	while (st.hasMoreElements())
			{
	        	// Switching the delimiter set to "\n" returns the rest of the line, leading
	        	// whitespace included. "\n" then stays the only delimiter for any later tokens.
	        	// tokenize("A B c d", 3) gives {"A", "B", " c d"}.
	        	if (i == stringTokenIndex)
		    		v.addElement(st.nextToken("\n"));
				else
			    	v.addElement(st.nextToken());
				i++;
	    	}
   		} catch (Exception e) { }
			
		String data[] = new String[v.size()];
		v.copyInto(data);
		return data;
    }

    //////////////////////////////////////////////////////////////////////////////

    // translates a String that contains a single dash to be empty instead
    protected static String dashToEmptyString(String str)
    {
		// str must not be null.
		if (str.equals("-"))
	    	return "";
		else
	    	return str;
    }

    //////////////////////////////////////////////////////////////////////////////

    // Creates a dummy ServerRequestPacket and fills in its data.
    // Loads the data from an external file with given name.  If the file
    // cannot be read, the packet's statusCode is set to 1.
    // This method is for static testing of the UMI without access to Server
	// running on another host.
    private static ServerRequestPacket createDummyPacket(String filename)
    {
    	ServerRequestPacket packet = new ServerRequestPacket();
    	Vector lines = new Vector(400);
    	packet.statusCode = 0;
    	// If the file cannot be read, dataFromServer stays a one-element array holding null and
    	// statusCode becomes 1. loadCache then takes its error path before parsing.
    	packet.dataFromServer = new String[1];
    	BufferedReader rd = null;
    	try {
        	String s = null;
        	rd =  new BufferedReader(new FileReader(filename));
        	while ( (s=rd.readLine()) != null)
            	lines.addElement(s);
	    
        	packet.dataFromServer = new String[lines.size()];
        	lines.copyInto(packet.dataFromServer);
   		} catch (FileNotFoundException e) {
        	if (Debug.doDebug(3))
        	{
	    		e.printStackTrace(Debug.out);
	    		System.out.println("createDummyPacket(): Unable to find file "+
		    		"with dummy data: "+ filename);
	    	}
        	packet.statusCode = 1;
    	} catch (IOException e) {
        	if (Debug.doDebug(3))
        	{
	    		e.printStackTrace(Debug.out);
	    		System.out.println("createDummyPacket(): IOException while "+
		    		"accessing file with dummy data: "+ filename);
	    	}
        	packet.statusCode = 1;
   		} finally {
        	if (rd != null)
        		try { rd.close(); } catch (IOException e) { }
   		}
    	return packet;
    }

    //////////////////////////////////////////////////////////////////////////////

    private static boolean isBlank(String s)
    {
		// A whitespace-only string counts as blank.
		return (s == null || s.trim().length() < 1);
    }

    //////////////////////////////////////////////////////////////////////////////
    
    private void debugPrint(String str)
    {
		debugPrint(str, 5);
    }

    private void debugPrint(String str, int level)
    {
		StringBuffer msg = new StringBuffer(200);
		msg.append("vrts.nbu.admin.ExternalTypes-> ");
		msg.append(hostname);
		msg.append("  "); // cosmetic
		msg.append(str);
		Debug.println(level, msg.toString(), true);
    }

    // Prints warnings and errors (in production and development) 
    private void errorPrint(String msg)
    {
		debugPrint(msg, 3);
    }

}
