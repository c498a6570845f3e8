package vrts.nbu.admin;

import java.util.Hashtable;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

//////////// CLASS DOC BEGIN   ///////////////////////////////////////////////////
//
// TITLE:  public class OVMedia
//
// DESCRIPTION:
//	Static cache of the media manager types of each host: media, density,
//	drive and robot types and the external attributes (read with
//	`vmoprcmd -extall' through ExternalTypes), and the host type and
//	release of each host (read with `vminitlists -javalist').
//	initialize() gives it the connection of the session and loads the types
//	of the connected server, which the methods without a host name use.
//	The lookups throw EmptyCacheException when no types could be loaded.
//
//////////// CLASS DOC END     ///////////////////////////////////////////////////

public class OVMedia
{
	private static ServerRequest request_ = null;

	// host name -> ExternalTypes
	private static Hashtable typesTable_ = new Hashtable();

	// host name -> String[] { host type, release version, release number }
	private static Hashtable hostTable_ = new Hashtable();

	private static final String EMPTY_CACHE_MSG =
		"OVMedia: no media manager types could be loaded for host ";

	/**
	 * Bit of the unusable flag of a device that reports no serial number.
	 */
	private static final long NOT_SERIALIZED_FLAG = 16384;

	/**
	 * Starts a new session on the given connection: the cache is emptied and
	 * the types of the connected server are loaded.
	 */
	public static void initialize(ServerRequest request)
	{
		request_ = request;
		clearTypes();
		hostTable_.clear();
		if (request != null)
			getExternalTypes(request.getHost());
	}

	/**
	 * Drops the connection in use, so that a command still waiting for its
	 * answer is abandoned, and goes on with a new copy of it.
	 */
	public static void resetServerRequest()
	{
		ServerRequest old = request_;
		if (old == null)
			return;
		try {
			request_ = old.cloneMe();
			old.StopServerIntf();
		} catch (Exception e) {
			errorPrint("resetServerRequest(): ERROR - " + e);
		}
	}

	/**
	 * Returns true once the types of the connected server are loaded.
	 */
	public static boolean isCacheLoaded()
	{
		return isExternalTypesLoaded(getDefaultHost());
	}

	/**
	 * Forgets the types of every host; the next lookup reads them again.
	 */
	public static void clearRobotCache()
	{
		clearTypes();
	}

	//////////////////////////////////////////////////////////////////////////////
	// External types

	public static boolean isExternalTypesLoaded(String hostname)
	{
		ExternalTypes types = (ExternalTypes)typesTable_.get(hostKey(hostname));
		return types != null && types.isCacheLoaded();
	}

	/**
	 * Returns the types of the host, loading them if they are not loaded yet.
	 * The result may not be loaded (see ExternalTypes.isCacheLoaded()).
	 */
	public static ExternalTypes getExternalTypes(String hostname)
	{
		return getExternalTypes(hostname, false);
	}

	/**
	 * @param refresh if true, the types are read from the server again
	 */
	public static ExternalTypes getExternalTypes(String hostname, boolean refresh)
	{
		String key = hostKey(hostname);
		ExternalTypes types = (ExternalTypes)typesTable_.get(key);
		if (types != null && types.isCacheLoaded() && !refresh)
			return types;
		if (types != null)
			types.remove();
		types = new ExternalTypes(key);
		if (refresh)
			types.remove();
		ServerRequest request = request_;
		String path = null;
		try {
			if (request != null)
				path = request.getVolmgrBinPath();
		} catch (Exception e) {
			errorPrint("getExternalTypes(" + key + "): ERROR - " + e);
		}
		int status = types.loadCache(request, path, false);
		debugPrint("getExternalTypes(" + key + "," + refresh + "): status " + status);
		typesTable_.put(key, types);
		return types;
	}

	public static ExternalAttributes getExternalAttributes(String hostname)
		throws EmptyCacheException
	{
		return getExternalTypes(hostname).getExternalAttributes();
	}

	public static boolean hasDriveSharingLicense(String hostname)
	{
		try {
			return getExternalAttributes(hostname).allowMHDrives;
		} catch (EmptyCacheException e) {
			debugPrint("hasDriveSharingLicense(" + hostname + "): no attributes");
			return false;
		}
	}

	public static MediaType[] getValidMediaTypes() throws EmptyCacheException
	{
		return getValidMediaTypes(null, true);
	}

	public static MediaType[] getValidMediaTypes(String hostname) throws EmptyCacheException
	{
		return getValidMediaTypes(hostname, true);
	}

	public static MediaType[] getValidMediaTypes(String hostname, boolean includeDefault)
		throws EmptyCacheException
	{
		return loadedTypes(hostname, null).getValidMediaTypes(includeDefault);
	}

	public static RobotType[] getValidRobotTypes() throws EmptyCacheException
	{
		return getValidRobotTypes(null, false);
	}

	public static RobotType[] getValidRobotTypes(boolean includeNone) throws EmptyCacheException
	{
		return getValidRobotTypes(null, includeNone);
	}

	public static RobotType[] getValidRobotTypes(String hostname) throws EmptyCacheException
	{
		return getValidRobotTypes(hostname, false);
	}

	public static RobotType[] getValidRobotTypes(String hostname, boolean includeNone)
		throws EmptyCacheException
	{
		return loadedTypes(hostname, null).getValidRobotTypes(includeNone);
	}

	public static DensityType[] getValidDensityTypes() throws EmptyCacheException
	{
		return getValidDensityTypes(null);
	}

	public static DensityType[] getValidDensityTypes(String hostname) throws EmptyCacheException
	{
		return loadedTypes(hostname, null).getValidDensityTypes();
	}

	public static DriveType[] getValidDriveTypes(String hostname) throws EmptyCacheException
	{
		return loadedTypes(hostname, null).getValidDriveTypes();
	}

	//////////////////////////////////////////////////////////////////////////////
	// Single types

	public static RobotType getRobotType(String identifier) throws EmptyCacheException
	{
		return getRobotType(null, identifier);
	}

	/**
	 * Returns the robot type of the host with the given identifier (e.g. "tld"),
	 * or null if the host has none.
	 */
	public static RobotType getRobotType(String hostname, String identifier)
		throws EmptyCacheException
	{
		return findRobotType(loadedTypes(hostname, null).getValidRobotTypes(true), identifier, -1);
	}

	/**
	 * Returns the robot type with the given ordinal, read from the device host,
	 * or from the second host when the device host's types cannot be loaded.
	 */
	public static RobotType getRobotType(String deviceHost, String hostname, int ordinal)
		throws EmptyCacheException
	{
		return findRobotType(loadedTypes(deviceHost, hostname).getValidRobotTypes(true), null, ordinal);
	}

	public static DriveType getDriveType(int ordinal) throws EmptyCacheException
	{
		return getDriveType(null, null, ordinal);
	}

	public static DriveType getDriveType(String identifier) throws EmptyCacheException
	{
		return getDriveType(null, identifier);
	}

	public static DriveType getDriveType(String hostname, String identifier)
		throws EmptyCacheException
	{
		return findDriveType(loadedTypes(hostname, null).getValidDriveTypes(), identifier, -1);
	}

	public static DriveType getDriveType(String deviceHost, String hostname, int ordinal)
		throws EmptyCacheException
	{
		return findDriveType(loadedTypes(deviceHost, hostname).getValidDriveTypes(), null, ordinal);
	}

	/**
	 * Returns the drive types of the host, else of the second host, else the
	 * built-in list; never null.
	 */
	public static DriveType[] getFailSafeDriveTypes(String hostname, String otherHost)
	{
		DriveType[] types = null;
		try {
			types = loadedTypes(hostname, otherHost).getValidDriveTypes();
		} catch (EmptyCacheException e) {
			debugPrint("getFailSafeDriveTypes(" + hostname + "): using built-in types");
		}
		return (types == null) ? DriveType.getFailSafeDefaultInfo() : types;
	}

	/**
	 * Returns the robot types (with "none") of the host, else of the second
	 * host, else the built-in list; never null.
	 */
	public static RobotType[] getFailSafeRobotTypes(String hostname, String otherHost)
	{
		RobotType[] types = null;
		try {
			types = loadedTypes(hostname, otherHost).getValidRobotTypes(true);
		} catch (EmptyCacheException e) {
			debugPrint("getFailSafeRobotTypes(" + hostname + "): using built-in types");
		}
		return (types == null) ? RobotType.getFailSafeDefaultInfo() : types;
	}

	//////////////////////////////////////////////////////////////////////////////
	// Host type and release

	public static boolean isHostTypeLoaded(String hostname)
	{
		return hostTable_.get(hostKey(hostname)) != null;
	}

	/**
	 * Returns the host type (see HostType) of the host.
	 */
	public static int getHostType(String hostname) throws EmptyCacheException
	{
		String[] info = getHostInfo(hostname);
		try {
			return Integer.parseInt(info[0]);
		} catch (Exception e) {
			throw new EmptyCacheException("OVMedia: no host type for host " + hostname);
		}
	}

	public static String getHostTypeString(int hostType)
	{
		switch (hostType) {
		case HostType.SUN4_HOST:	return "SunOS";
		case HostType.SOLARIS_HOST:	return "Solaris";
		case HostType.HP700_HOST:	return "HP-UX 700";
		case HostType.HP800_HOST:	return "HP-UX 800";
		case HostType.RS6000_HOST:	return "AIX";
		case HostType.SGI_HOST:		return "IRIX";
		case HostType.CD4000_HOST:	return "CD4000";
		case HostType.ALPHA_HOST:	return "Alpha";
		case HostType.SEQUENT_HOST:	return "Sequent";
		case HostType.PYRAMID_HOST:	return "Pyramid";
		case HostType.NT_HOST:		return "Windows";
		case HostType.NCR_HOST:		return "NCR";
		case HostType.OLIVETTI_HOST:	return "Olivetti";
		case HostType.NETWARE_HOST:	return "NetWare";
		case HostType.LINUX_HOST:	return "Linux";
		case HostType.UNREACHABLE_HOST:	return "Unreachable";
		default:			return "Unknown";
		}
	}

	/**
	 * Returns the media manager release of the host (e.g. "4.5"), or an empty
	 * string if it cannot be read.
	 */
	public static String getReleaseVersion(String hostname)
	{
		try {
			String version = getHostInfo(hostname)[1];
			return (version == null) ? "" : version;
		} catch (EmptyCacheException e) {
			return "";
		}
	}

	/**
	 * Returns the media manager release number of the host (e.g. 450000), or 0
	 * if it cannot be read.
	 */
	public static int getReleaseNumber(String hostname)
	{
		try {
			return Integer.parseInt(getHostInfo(hostname)[2]);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Returns the reasons, one a line, why device configuration found a device
	 * unusable, from the bits of its unusable flag.
	 */
	public static String getTPAutoconfReasons(long unusableFlag)
	{
		StringBuffer sb = new StringBuffer();
		for (long bit = 1; bit != 0 && bit <= unusableFlag; bit <<= 1) {
			if ((unusableFlag & bit) == 0)
				continue;
			if (sb.length() > 0)
				sb.append("\n");
			if (bit == NOT_SERIALIZED_FLAG)
				sb.append("The device does not report a serial number.");
			else
				sb.append("Device configuration reason 0x").append(Long.toHexString(bit));
		}
		return sb.toString();
	}

	//////////////////////////////////////////////////////////////////////////////
	// Parsing helpers of the type classes

	public static String[] tokenize(String line)
	{
		return ExternalTypes.tokenize(line);
	}

	public static String[] tokenize(String line, int stringTokenIndex)
	{
		return ExternalTypes.tokenize(line, stringTokenIndex);
	}

	public static String dashToEmptyString(String str)
	{
		return ExternalTypes.dashToEmptyString(str);
	}

	//////////////////////////////////////////////////////////////////////////////

	private static String getDefaultHost()
	{
		ServerRequest request = request_;
		return (request == null) ? "" : request.getHost();
	}

	private static String hostKey(String hostname)
	{
		return (hostname == null || hostname.trim().length() < 1) ? getDefaultHost() : hostname.trim();
	}

	// Returns the loaded types of the first host, else of the second.
	private static ExternalTypes loadedTypes(String hostname, String otherHost)
		throws EmptyCacheException
	{
		ExternalTypes types = getExternalTypes(hostname);
		if (!types.isCacheLoaded() && otherHost != null)
			types = getExternalTypes(otherHost);
		if (!types.isCacheLoaded())
			throw new EmptyCacheException(EMPTY_CACHE_MSG + hostKey(hostname));
		return types;
	}

	private static RobotType findRobotType(RobotType[] types, String identifier, int ordinal)
	{
		for (int i = 0; types != null && i < types.length; i++) {
			if ((identifier != null) ? identifier.equalsIgnoreCase(types[i].getIdentifier())
					: types[i].getOrdinal() == ordinal)
				return types[i];
		}
		return null;
	}

	private static DriveType findDriveType(DriveType[] types, String identifier, int ordinal)
	{
		for (int i = 0; types != null && i < types.length; i++) {
			if ((identifier != null) ? identifier.equalsIgnoreCase(types[i].getIdentifier())
					: types[i].getOrdinal() == ordinal)
				return types[i];
		}
		return null;
	}

	private static void clearTypes()
	{
		new ExternalTypes(null).clear();
		typesTable_.clear();
	}

	// Reads `vminitlists -h host -javalist' once a host: its HOSTTYPE line
	// ("HOSTTYPE <type>") and MMRELVERSION line ("MMRELVERSION <version> <number>").
	private static String[] getHostInfo(String hostname) throws EmptyCacheException
	{
		String key = hostKey(hostname);
		String[] info = (String[])hostTable_.get(key);
		if (info != null)
			return info;
		ServerRequest request = request_;
		ServerRequestPacket packet = null;
		try {
			String cmd = "\"" + request.getVolmgrBinPath() + "vminitlists\" -h " + key + " -javalist";
			debugPrint("SEND TO SERVER: " + cmd);
			packet = request.execCommand(cmd, true);
		} catch (Exception e) {
			errorPrint("getHostInfo(" + key + "): ERROR - " + e);
		}
		if (packet == null || packet.statusCode != 0 || packet.dataFromServer == null)
			throw new EmptyCacheException("OVMedia: no host information for host " + key);
		info = new String[3];
		for (int i = 0; i < packet.dataFromServer.length; i++) {
			String line = packet.dataFromServer[i];
			if (line == null)
				continue;
			String[] tokens = tokenize(line.trim());
			if (tokens.length > 1 && tokens[0].equals("HOSTTYPE"))
				info[0] = tokens[1];
			else if (tokens.length > 1 && tokens[0].equals("MMRELVERSION")) {
				info[1] = tokens[1];
				if (tokens.length > 2)
					info[2] = tokens[2];
			}
		}
		hostTable_.put(key, info);
		return info;
	}

	private static void debugPrint(String str)
	{
		Debug.println(5, "vrts.nbu.admin.OVMedia-> " + str, true);
	}

	private static void errorPrint(String str)
	{
		Debug.println(3, "vrts.nbu.admin.OVMedia-> " + str, true);
	}
}
