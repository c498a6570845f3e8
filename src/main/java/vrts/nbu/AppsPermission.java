package vrts.nbu;

import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * This class defines a set of boolean "authorization" flags indication which applications
 * are available to the current user.  It first interrogates the role based security agent
 * to determine the role of the user for the sever.  If, however, the server does not 
 * support the role based security agent, it will go out and interrogate auth.conf to
 * determine the proper privileges.
 */
public class AppsPermission
	implements LocalizedConstants, AppsPermissionConstants
{
    // These "constants" define the boolean array positions in the private array "authFlags"
    private static final int PosnMM = APP_MEDIA_MGMT;
    private static final int PosnSUM = APP_STORAGE_UNIT_MGMT;
    private static final int PosnBPM = APP_BACKUP_POLICY_MGMT;
    private static final int PosnBAR = APP_JBP;
    private static final int PosnREP = APP_REPORTS;
    private static final int PosnAM = APP_ACTIVITY_MONITOR;
    private static final int PosnDM = APP_DEVICE_MONITOR;
    private static final int PosnASST = APP_NETBACKUP_ASSISTANT;
    private static final int PosnCAT = APP_CATALOG;
    private static final int PosnVAULT = APP_VAULT;
    private static final int PosnHPD = APP_HOST_PROPERTIES;
        
    private RoleBasedSecurityAgent rbsAgent = null;
    private HostGenderAgent hostGenderAgent = null;
    private UIArgumentSupplier argumentSupplier = null;
    /**
     * Indexed by the APP_ constants through the Posn aliases, so its length is NUM_APPS.
     */
    private boolean authFlags[] = null;
    // auth.conf contents cached per server name.
    private static Hashtable authConfTable = new Hashtable();
    // Default authorization, used when no auth.conf could be read.
    private static String[] defaultAuthData = { "root ADMIN=ALL JBP=ALL", 
			  			"* ADMIN=JBP JBP=ENDUSER+BU+ARC"};
       
    /**
     * first, check the role based security information. if that doesnt exist, then revert to 
     * auth.conf.
     */
    public AppsPermission(UIArgumentSupplier arg) {
        argumentSupplier = arg;
        refresh();
    }

    public void refresh()
    {
        // first, check to see if there's an RBS agent.  if there is, then use that.  if not, use
        // auth.conf.
        ServerPacket rbsResponse;
        boolean authFound = false;
        if ( rbsAgent == null ) rbsAgent = new RoleBasedSecurityAgent(argumentSupplier);
        rbsResponse = rbsAgent.getPrivileges();
        // Role based security is used only when the call succeeds and its configured flag is TRUE;
        // any other outcome falls through to auth.conf.
        if ( rbsResponse.getStatusCode() == 0  )
        {
            Boolean[] priv = (Boolean[])rbsResponse.getObjects();
            if ( priv[RBS_CONFIGURED_INDEX].equals(Boolean.TRUE) )
            {
                authFlags = getAuthorizationFromRBS(priv);
                authFound = true;
            }
        }
        
        if (authFound == false) authFlags = getAuthorizationFromAuthConf();
    }
    
    /*
     *  This method takes in an application index and then returns a boolean flag
     *  indicating whether or not that application is authorized.
     */
  
    public boolean isAppAuthorized(int application)
    {
        // if no authflags are set OR the application is out of bounds, return authorized (true)
        boolean rval = true;
        // Null flags and an index outside the array both grant access, so unknown applications are
        // allowed by default.
        if (authFlags != null && (application >= 0 && application < authFlags.length ))
        {
            switch ( application )
            {
                case APP_MEDIA_MGMT:
                    rval = authFlags[PosnMM];
                    break;
            
                case APP_STORAGE_UNIT_MGMT:
                    rval = authFlags[PosnSUM];
                    break;
                
                case APP_BACKUP_POLICY_MGMT:
                    rval = authFlags[PosnBPM];
                    break;
                
                case APP_JBP:
                    rval = authFlags[PosnBAR];
                    break;
                
                case APP_REPORTS:
                    rval = authFlags[PosnREP];
                    break;
                
                case APP_ACTIVITY_MONITOR:
                    rval = authFlags[PosnAM];
                    break;
                
                case APP_DEVICE_MONITOR:
                    rval = authFlags[PosnDM];
                    break;        
 
                case APP_NETBACKUP_ASSISTANT:
                    rval = authFlags[PosnASST];
                    break;
			
		case APP_CATALOG:
		    rval = authFlags[PosnCAT];
		    break;
			
		case APP_VAULT:
		    rval = authFlags[PosnVAULT];
		    break;
			
		case APP_HOST_PROPERTIES:
		    rval = authFlags[PosnHPD];
		    break;
            }
        }
        return rval;
    }
   
    /*
     *   This method takes an array of "Boolean" values and then converts those
     *   Boolean values into a format used by isAppAuthorized.
     */
 
    private boolean[] getAuthorizationFromRBS(Boolean[] priv)
    {
        boolean rval[] = new boolean[NUM_APPS];
        // Either the server or the admin privilege grants every application, and backup, archive
        // and restore is always granted. These flags do not pass through calculateAuthorization,
        // so the client login and init status checks do not apply to them.
        boolean authAdmin = priv[RBS_SERVER_INDEX].equals(Boolean.TRUE) ||
						priv[RBS_ADMIN_INDEX].equals(Boolean.TRUE);

        rval[PosnMM] = authAdmin;
        rval[PosnSUM] = authAdmin;
        rval[PosnBPM] = authAdmin;
        rval[PosnBAR] = true;
        rval[PosnREP] = authAdmin;
        rval[PosnAM] = authAdmin;
        rval[PosnDM] = authAdmin;
        rval[PosnASST] = authAdmin;
	rval[PosnCAT] = authAdmin;
	rval[PosnVAULT] = authAdmin;
	rval[PosnHPD] = authAdmin;
        return rval;
    }
    
    // Pull out auth.conf information, from the cache if possible.
    // Falls back to the default authorization when nothing can be read.
    private boolean[] getAuthorizationFromAuthConf()
    {
        String serverName = argumentSupplier.getServerName();
        ServerRequest sreq = argumentSupplier.getServerRequest();
	    
	// get the raw authorization strings. We'll cull out the * later
	String[] authstrings = (String [])authConfTable.get(serverName); // fetch from cache

        // Only successful reads are cached. The cache is static and nothing here evicts it, so
        // refresh keeps reusing the first auth.conf read for each server name.
        if (authstrings == null ) // not in the cache
        {
           authstrings = getAuthConfPacket();
           
           // When the read fails, an entry cached under the request's host name is tried before
           // the built-in defaults.
           if ( authstrings == null ) // check for host that is uncached
                authstrings = (String [])authConfTable.get(sreq.getHost());
           else
                authConfTable.put(serverName, authstrings);    
        }
	
	    if ( authstrings == null ) {
            authstrings = defaultAuthData;
        }

	    // parse the string for the user @ this pc
	    String szPerms = getUserAuthorizationString( authstrings, 
					sreq.getUser(), sreq.getPC());

	    boolean authFlags[] = calculateAuthorization(
						parseUserAuthorizationString(szPerms));
	    return authFlags;
    }

    // Read the auth.conf file from the connected server.
    private String[] getAuthConfPacket()
    {
        ServerPacket serverPacket = null;
        String[] rval = null;
        ServerRequest sreq = argumentSupplier.getServerRequest();
        ServerRequest cpy;
        ServerRequestPacket pack;
        Boolean isWin;
        HostGenderInfo info;
        String generalTypeResult = null;
        String nbuPath = null, tmpFile = null;        
        String serverName = argumentSupplier.getServerName(); // get the connected server's name.

        if ( hostGenderAgent == null ) hostGenderAgent = new HostGenderAgent(argumentSupplier);
        serverPacket = hostGenderAgent.getHostGenderInfo(serverName, false);
        
        if ( serverPacket.getStatusCode() == 0 )
        {
            // get the NetBackup bin path of the server
            Object [] o = serverPacket.getObjects();
            info = (HostGenderInfo )o[0];
            nbuPath = info.getNB_BinPath();

	    // build the path of auth.conf relative to the bin path
	    tmpFile = (info.isWindows() ? (nbuPath + "\\..\\..\\java\\auth.conf") :
			(nbuPath + "/../../java/auth.conf"));
  	
	    // get the default authorization
	    try
	    {
		pack = sreq.readFile(tmpFile, serverName);
                // A null packet, a nonzero status or a ServerException all leave rval null, which
                // the caller treats as not read.
                if ( pack != null && (pack.statusCode == 0) )
                    rval = pack.dataFromServer;
	    }
            catch ( ServerException se )
            {
                System.out.println("Error getting the auth.conf file:");
		se.printStackTrace();
            }
        }
        serverPacket = null;
        sreq = cpy = null;
        pack = null;
        isWin = null;
        info = null;
        generalTypeResult = null;
        nbuPath = tmpFile = null;
        return rval;
    }
   
    //  This takes the raw permissions vector and combines the master and media server
    //  permissions items with the logic of the product.
    private boolean[] calculateAuthorization(boolean[] authVector)
    {
	// Works on a copy, so the parsed vector passed in stays unchanged.
	boolean permitted[] = new boolean[authVector.length];
	System.arraycopy(authVector, 0, permitted, 0, authVector.length);

        ServerRequest sreq = argumentSupplier.getServerRequest();
        String hostname = null;
        ServerPool pool = null;
        boolean preconnectHost = false;
        int mOMstatus;

        // when logged into a client or MOM failed to initialize,
        // clear everything except backup, archive and restore
        mOMstatus = MOM.getInitStatus();
        
        // On a client login or a nonzero MOM.getInitStatus(), every flag except PosnBAR is
        // cleared. The assistant flag is then recomputed from the cleared values, so it ends up
        // false as well.
        if ( sreq.loggedIntoNBClient() || 
		mOMstatus != 0 )
        {
            preconnectHost = true;
                    
            for ( int loop = 0; loop < NUM_APPS; loop++ )
            {
                if ( loop != PosnBAR)
                    if ( permitted[loop] == true )
                        permitted[loop] = false;
            }
        }

        // get Netbackup Assistance permission. this is the only conjunction
        permitted[PosnASST] = ( permitted[PosnMM] && permitted[PosnSUM] ) || permitted[PosnBPM];

        return permitted;
    }
    // Parse the user's auth.conf entry into the per application flags.
    // used if auth.conf is the only thing we have to go by.
    private boolean[] parseUserAuthorizationString(String szPerms)
    {
	// The assistant slot is never parsed here and stays false; calculateAuthorization sets it to
	// (MM and SUM) or BPM.
	boolean[] rval = new boolean[NUM_APPS];
	
	// just go thriugh and parse each category
	rval[PosnMM] = getAuthorization(
			"Admin", "MM", szPerms);

	rval[PosnSUM] = getAuthorization(
			"Admin", "SUM", szPerms);

	rval[PosnBPM] = getAuthorization(
			"Admin", "BPM", szPerms);

	// Either a BAR or a JBP key under Admin grants this flag. For example, the default "*" line
	// "ADMIN=JBP JBP=ENDUSER+BU+ARC" sets only this one.
	rval[PosnBAR] = getAuthorization(
			"Admin", "BAR", szPerms) ||
			getAuthorization( "Admin", "JBP", szPerms);

	rval[PosnREP] = getAuthorization(
			"Admin", "REP", szPerms);

	rval[PosnAM] = getAuthorization("Admin", "AM", szPerms);
		
	rval[PosnDM] = getAuthorization(
			"Admin", "DM", szPerms);
        
	rval[PosnCAT] = getAuthorization(
			"Admin", "CAT", szPerms);

	rval[PosnVAULT] = getAuthorization(
			"Admin", "VLT", szPerms);
	
	rval[PosnHPD] = getAuthorization(
			"Admin", "HPD", szPerms);

	return rval;
    }

    /** This method parses a string looking for authorization information.
     * It will first parse a string to cull out only
     * the role, and application which is of interest to it.
     * If app is a blank string "",
     * then it will return true if the role exists regardless of the
     * application.
     * @param role The role that you want to check for.
     * @param app The application you want to check for.
     * @param szAuth A string containing all of the authorization information.
     * @return true if the app is authorized to be accessed, else false 
     */

    private boolean getAuthorization(String role, String app, String szAuth )
    {
	if ( szAuth == null )
	    szAuth = "";
	
	 // now sleuth around to find if we have permission to do the deed we're
	 // trying to do.
	boolean allowed = false;
	// The format is space separated ROLE=APP+APP tokens. Role and app names compare ignoring case,
	// and "ALL" matches any app. Matches from several tokens for the same role accumulate, and
	// allowed is never reset to false.
	if ( szAuth.length() > 0 ) {
	    StringTokenizer st = new StringTokenizer(szAuth, " ");

	    while ( st.hasMoreTokens() ) {
		String szTemp = st.nextToken();
		StringTokenizer stTemp = new StringTokenizer(szTemp, "=");
		if ( stTemp.hasMoreTokens() ) {
		    // Is this the role we're looking for?
		    szTemp = stTemp.nextToken();
		    if ( szTemp.equalsIgnoreCase(role) ) {
			// are we looking for a particular app access?
			if ( app.length() == 0 ) {
			    // With an empty app, the role token alone is enough, even without an "=value"
			    // part.
			    return true;
			}
			if ( stTemp.hasMoreTokens() ) {
			    szTemp = stTemp.nextToken();
			    StringTokenizer stTempToken = new StringTokenizer(szTemp, "+");
			    while ( stTempToken.hasMoreTokens() ) {
				szTemp = stTempToken.nextToken();
				if ( szTemp.equalsIgnoreCase("all") ) {
				    allowed = true;
				    continue;
				}
				// make sure != case
				if ( szTemp.equalsIgnoreCase(app) ) {
				    allowed = true;
				}
			    }
			}
		    }
		}
	    }
	}
	return allowed;
    }

    // Only handles the "*" wildcard; an entry for the user takes precedence over it.
    private String getUserAuthorizationString(String[] authstrings, String user, boolean pc)
    {
	String authLine = "", authorization = "", starAuthorization = "", userAuth;
	StringTokenizer st;
	boolean foundUser = false, foundStar = false;
	// Each line is "user perm perm ..."; the perms are rejoined with a trailing space, so "root
	// ADMIN=ALL JBP=ALL" yields "ADMIN=ALL JBP=ALL ".
	for ( int i =0; i < authstrings.length; i++ ) {
	    st = new StringTokenizer(authstrings[i], " ");
	    try {
	         // A line with fewer than two tokens throws NoSuchElementException here and is
	         // skipped.
	         userAuth = new String(st.nextToken());
	         authorization = new String(st.nextToken() + " ");
	         while ( st.hasMoreTokens() ) {
		     authLine = st.nextToken();
		     authorization += authLine + " ";
	         }
		 // on a PC the user name is compared ignoring case.
		 if ( pc == true ) {
	             if ( userAuth.equalsIgnoreCase(user) ) {
			 foundUser = true;
			 // The first matching user line ends the scan, so a user entry beats "*" whichever
			 // comes first.
			 break;
	             }
		 }
		 else {
	             if ( userAuth.equals(user) ) {
			 foundUser = true;
			 break;
	             }
		 }
		 // handle ALL case
		 if ( foundUser == false && userAuth.equals("*") ) {
		     foundStar = true;
		     // When several "*" lines are seen before any user match, the last one wins.
		     starAuthorization = authorization;
		}
	     }
	     catch ( NoSuchElementException e ) {
		 System.out.println("getAuthorizationString: "+e);
	     }
	}

	// what to return?
	if ( foundUser == false ) {
	   // if found a star, return it
	   if ( foundStar == true )
		authorization = starAuthorization;
	   else
		authorization = "";
	}
	// With neither a user nor a "*" line, the result is "", which parses to every flag false.
	return authorization;
    }
}
