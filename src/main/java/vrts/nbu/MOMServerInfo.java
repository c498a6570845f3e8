/*
 * Looks up a remote host with ServerRequest.getHostGender and splits the semicolon-separated reply
 * into host role, platform, version and product type. When enough fields arrive, it also reads the
 * release string, release number, bin directory and actual OS; it then loads global attributes
 * through NBAttributes. getServerInfo runs these steps in order: it creates an instance, copies
 * the request status, calls setData and then fetchGlobalAttributes. It caches the object in a
 * static table keyed by server name only when the final status is 0. The accessors that read
 * m_globals need a successful attribute fetch, because m_globals is assigned nowhere else.
 */
package vrts.nbu;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

public class MOMServerInfo implements LocalizedConstants {
    private static final int DEFAULT_DEBUG_LEVEL = 64;
    /**
     * Shared by every caller and keyed by server name; stays null until the first getServerInfo
     * call creates it.
     */
    private static Hashtable serverInfoHashtable = null;

    /**
     * Localized text whose four placeholders the caller fills; the default English text is the
     * second argument.
     */
    public static final String MOMVersionError = ResourceTranslator.translateDefaultBundle("JnBMOMSIe233", "Version {0} of {1} is not compatible with NetBackup version {2} on remote host: {3}.");;

    public int m_statusCode;
    public String m_errorMessage;
    public String m_masterOrClient;
    public String m_platform;
    public String m_version;
    public String m_type;
    public String m_releaseStr;
    public int m_releaseNum;
    public String m_NbBinPath;
    public boolean m_bIsBackupExec;
    public boolean m_bIsWindows;
    /**
     * Minimum number of reply fields for a usable reply: host role, platform, version and type.
     */
    private int m_nbrTokensExpected = 4;
    /**
     * Replies with at least this many fields also carry release string and number; the bin path
     * and actual OS are then read only if fields remain.
     */
    private int m_nbrTokensExpectedPost32 = 8;

    private String tmp;

    private GlobalAttributes m_globals = null;
    private final static int NBUCommandOutputExc_status_code = -1;

    private MOMServerInfo() {
	// set defaults in case status is not set below
	m_statusCode = 103;
	m_errorMessage = null;
	m_masterOrClient = null;
	m_platform = null;
	m_version = null;
	m_type = null;

	// default release is 3.2
	m_releaseStr = "3.2";
	m_releaseNum = 320000;
	m_NbBinPath = null;

	m_bIsBackupExec = false;
	m_bIsWindows = false;
    }

    /**
     * If no lookup has created the table yet, the NullPointerException is caught and the call does
     * nothing.
     */
    public static void clearServerInfoHash() {
	try {
	    serverInfoHashtable.clear();
	} catch (NullPointerException e) {
	}
    }

    /**
     * Like clearServerInfoHash, this does nothing while the table is still null.
     */
    public static void removeFromServerInfoHash(String serverName) {
	try {
	    serverInfoHashtable.remove(serverName);
	} catch (NullPointerException e) {
	}
    }

    /**
     * Never contacts the server; returns null when the table does not exist yet or the name was
     * never cached, which is the case after any lookup that ended with a non-zero status.
     */
    public static synchronized MOMServerInfo getCachedServerInfo(String serverName) {
	if (serverInfoHashtable == null)
	    return null;
	return (MOMServerInfo) serverInfoHashtable.get(serverName);
    }

    /**
     * Reports every listed failure through m_statusCode and m_errorMessage instead of throwing, so
     * getServerInfo must check the status afterwards. Interruption gives 234, a command failure
     * copies its own status and message, unparsable output gives -1, and a NullPointerException
     * gives 103. On success the status is left as it was.
     */
    private void fetchGlobalAttributes(String serverName, ServerRequest serverRequest)
	    throws ServerException {
	try {
	    NBAttributes nbAttr = NBAttributes.getInstance(serverRequest, serverName);

	    // If the thread was interrupted while the attributes were loading, they are dropped and
	    // m_globals stays null.
	    if (!Thread.currentThread().isInterrupted())
		m_globals = nbAttr.getGlobals();
	    else {
		m_statusCode = 234;
		m_errorMessage = vrts.LocalizedConstants.ST_ConnInt;
	    }
	} catch (InterruptedException e) {
	    m_statusCode = 234;
	    m_errorMessage = vrts.LocalizedConstants.ST_ConnInt;
	} catch (NBUCommandExecutionException e) {
	    m_statusCode = e.statusCode;
	    m_errorMessage = e.errorMessage;
	} catch (NBUCommandOutputException e) {
	    m_statusCode = NBUCommandOutputExc_status_code;
	    m_errorMessage = e.toString();
	} catch (NullPointerException e) {
	    m_statusCode = 103;
	    m_errorMessage = vrts.LocalizedConstants.ST_IntError;
	    e.printStackTrace();
	}
    }

    /**
     * StringTokenizer skips empty tokens, so ';;' collapses and shifts later fields. Example: a
     * reply with 5 fields fills the first four and keeps release "3.2"/320000, because 5 < 8. A
     * reply with 8 fields also sets the release string (field 5), the release number (6), the bin
     * path (7) and the actual OS (8). With fewer than 4 fields nothing is read, and status 232 is
     * set only if the status was still 0.
     */
    private void setData(String dataFromServer) {
	StringTokenizer tokens = new StringTokenizer(dataFromServer, ";");
	int numTokens = tokens.countTokens();

	if (numTokens < m_nbrTokensExpected) {
	    if (m_statusCode == 0) {
		m_statusCode = 232;
		m_errorMessage = LocalizedConstants.ER_ProtocolError;
	    }
	} else {
	    m_masterOrClient = tokens.nextToken();
	    m_platform = tokens.nextToken();
	    m_version = tokens.nextToken();
	    m_type = tokens.nextToken();

	    m_bIsBackupExec = m_type.startsWith("Backup Exec");
	    // Treated as Windows when the platform contains "Windows" anywhere or equals "NT",
	    // ignoring case.
	    m_bIsWindows = (m_platform.indexOf("Windows") >= 0) || "NT".equalsIgnoreCase(m_platform)
		    || m_platform.startsWith("Windows");

	    // 3.2 or higher
	    if (numTokens >= m_nbrTokensExpectedPost32) {
		// NB release string
		tmp = tokens.nextToken();
		if (tmp != null)
		    m_releaseStr = tmp;

		// NB release number
		tmp = tokens.nextToken();
		if (tmp != null) {
		    try {
			// A non-numeric release number is ignored and the default stays.
			m_releaseNum = new Integer(tmp).intValue();
		    } catch (Exception e) {
		    }
		}

		if (tokens.hasMoreTokens()) {
		    // NB bindir
		    tmp = tokens.nextToken();
		    if (tmp != null)
			m_NbBinPath = tmp;
		}

		Object platform = null;
		tmp = null;
		if (tokens.hasMoreTokens()) {
		    // Platform
		    String actualOS = tokens.nextToken();
		    if (actualOS != null)
			m_platform = getHardwareOSString(m_platform, actualOS);
		}
	    }
	}
    }

    public boolean isGDM() {
	return (m_globals.isGDM);
    }

    public long getSoftwareExpiration() {
	return (m_globals.softwareExpiration);
    }

    /**
     * The expiration is multiplied by 1000 to give Date milliseconds from seconds. The result is
     * empty when the status is not 0 or the value is Integer.MAX_VALUE, the permanent-license
     * marker used by isEvaluation.
     */
    public String getExpirationStr() {
	String str = "";

	if (m_statusCode == 0) {
	    if (m_globals.softwareExpiration != Integer.MAX_VALUE) {
		Date date = new Date();
		date.setTime(m_globals.softwareExpiration * 1000);
		str = (ResourceTranslator.getDateFormatter()).format(date);
	    }
	}
	return (str);
    }

    /**
     * Returns a cached entry if one exists; otherwise it builds a new one from the server. The
     * result is never null, but failed lookups are not cached, so the next call asks the server
     * again.
     */
    public static MOMServerInfo getServerInfo(String serverName, ServerRequest serverRequest) {
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("getServerInfo(): server = " + serverName);
        }

	MOMServerInfo serverInfo = null;

	if (serverInfoHashtable != null)
	    serverInfo = (MOMServerInfo) serverInfoHashtable.get(serverName);
	else
	    serverInfoHashtable = new Hashtable();

	if (serverInfo == null) {
	    serverInfo = new MOMServerInfo();

	    ServerRequestPacket listPacket = new ServerRequestPacket();
	    // This preset status is what the catch block reports when getHostGender throws before a
	    // packet is returned.
	    listPacket.statusCode = 254;

	    try {
		listPacket = serverRequest.getHostGender(serverName);
		serverInfo.m_statusCode = listPacket.statusCode;
		serverInfo.m_errorMessage = listPacket.errorMessage;

		// An empty data array replaces whatever status the server gave with protocol error 232.
		if (listPacket.dataFromServer.length != 0) {
		    // A non-zero status that comes with data keeps the server's status and message, and
		    // the entry is not cached.
		    if (listPacket.statusCode == 0) {
			serverInfo.setData(listPacket.dataFromServer[0]);

			// Runs even if setData recorded 232; a successful fetch leaves that status in place,
			// so the entry is still not cached.
			serverInfo.fetchGlobalAttributes(serverName, serverRequest);
			if (serverInfo.m_statusCode == 0)
			    serverInfoHashtable.put(serverName, serverInfo);
		    }
		} else {
		    serverInfo.m_statusCode = 232;
		    serverInfo.m_errorMessage = LocalizedConstants.ER_ProtocolError;
		}

	    } catch (ServerException x) {
		listPacket.errorMessage = x.getErrorMsg();
		serverInfo.m_statusCode = listPacket.statusCode;
		serverInfo.m_errorMessage = listPacket.errorMessage;
	    }
	}

	return (serverInfo);
    }

    public boolean isEvaluation() {
	// software expiration is Integer.MAX_VALUE for a permanent license
	if (m_globals.softwareExpiration == Integer.MAX_VALUE)
	    return (false);
	else
	    return (true);
    }

    public boolean isDC() {
	return (m_globals.isDC);
    }

    public boolean isBS() {
	return (m_globals.isBS);
    }

    public boolean isBackupExec() {
	return (m_bIsBackupExec);
    }

    /**
     * For Backup Exec, the version is the third word of the type, and a type without exactly three
     * whitespace-separated words gives "". Other products return the release string, which may be
     * the "3.2" default.
     */
    public String getReleaseStr() {
	String verStr = "";

	if ((m_statusCode == 0)) {
	    if (m_bIsBackupExec) {
		try {
		    StringTokenizer strTok = new StringTokenizer(m_type);
		    // Backup Exec x.y.z
		    if (strTok.countTokens() == 3) {
			// skip "Backup" and "Exec"
			strTok.nextToken();
			strTok.nextToken();
			verStr = strTok.nextToken();
		    }
		} catch (Exception e) {
		}
	    } else
		verStr = m_releaseStr;
	}
	return (verStr);
    }

    /**
     * Checks are made in order: GDM first, then Backup Exec, then DataCenter, and Business Server
     * otherwise. The result is empty unless the status is 0.
     */
    public String getProductName() {
	String strName = "";

	if ((m_statusCode == 0)) {
	    if (m_globals.isGDM)
		strName = LocalizedConstants.ST_NetBackup_GDM;
	    else if (m_bIsBackupExec)
		strName = LocalizedConstants.ST_Backup_Exec;
	    else if (m_globals.isDC)
		strName = LocalizedConstants.ST_NetBackup_DataCenter;
	    else
		strName = LocalizedConstants.ST_NetBackup_BusinesServer;
	}

	return (strName);
    }

    public String getPlatform() {
	String strPlat = "";

	if ((m_statusCode == 0 && m_platform != null))
	    strPlat = m_platform;

	return (strPlat);
    }

    public String toString() {
	return ("MOMServerInfo: Status=" + m_statusCode + ": Master/Client=" + m_masterOrClient
		+ ": Platform=" + m_platform + ": Version=" + m_version + ": Type=" + m_type
		+ ": Release String=" + m_releaseStr + ": Release Num=" + m_releaseNum
		+ ": NB bin Path=" + m_NbBinPath);
    }

    private static void debugPrint(String message) {
        message = "NBU.MOMServerInfo-> " + message;

        Debug.println(DEFAULT_DEBUG_LEVEL, message);
    }

    private static void errorPrint(String message) {
        message = "NBU.MOMServerInfo-> " + message;
        // Uses the same prefix as debugPrint but logs at level -1 instead of the debug level.
        Debug.println(-1, message);
    }

    /**
     * Keeps the hardware part of the build platform (the text before the first ", ") and appends
     * the actual OS: "A, B" with "C" gives "A, C". A string without ", " is logged as an error and
     * returned unchanged.
     */
    private String getHardwareOSString(String hardwareBuildOS, String actualOS) {
        boolean bDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        if (bDebug) {
            String message = "getHardwareOSString(): hardwareBuildOS = " + hardwareBuildOS
                    + ", actualOS = " + actualOS;
            debugPrint(message);
        }

        int index = hardwareBuildOS.indexOf(", ");
        if (index == -1) {
            String msg = "getHardwareOSString(): ERROR - unable to parse platform string: "
                    + hardwareBuildOS;
            errorPrint(msg);

            return (hardwareBuildOS);
        }

        // get just the hardware portion of the server's build OS string
        String hardware = hardwareBuildOS.substring(0, index);
        if (bDebug) {
            debugPrint("getHardwareOSString(): hardware = " + hardware);
        }

        String hardwareActualOS = hardware + ", " + actualOS;
        if (bDebug) {
            debugPrint("getHardwareOSString(): hardwareActualOS = " + hardwareActualOS);
        }

        return (hardwareActualOS);
    }

}
