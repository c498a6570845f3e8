package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.TableDialogRowValue;
import vrts.nbu.MOM;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBConfMenuConstants;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Load state and catalog paths for one media server, shown as a table row of server name, error
 * code and message.
 */
final class MediaServerCatInfo implements CatalogPathsConstants, TableDialogRowValue, LocalizedStrings, NBConfMenuConstants
{
    /**
     * Indexed as [OSType][catalog location]; OSType must be WINDOWS or UNIX before any of these
     * tables is read.
     */
    private static String[][]   catalogLocations  = new String[NUM_OS_TYPES][NUM_CATALOG_LOCATIONS];
    private static char[]       fileSeparators    = new char[NUM_OS_TYPES];
    private static final String UNIX_INSTALL_PATH = "/usr/openv/";
    private static String[]     defaultInstallPaths = new String[NUM_OS_TYPES];

    static          // maps integer OS types to catalog paths, separators and install paths
    {
        try
        {
            // Each location starts with a separator because it is appended directly to an install
            // path with its trailing separator stripped.
            catalogLocations[WINDOWS][NETBACKUP] = "\\NetBackup\\db";
            catalogLocations[WINDOWS][VOLMGR]    = "\\Volmgr\\database";
            catalogLocations[WINDOWS][LICENSE]   = "\\NetBackup\\var";

            catalogLocations[UNIX][NETBACKUP] = "/netbackup/db";
            catalogLocations[UNIX][VOLMGR]    = "/volmgr/database";
            catalogLocations[UNIX][LICENSE]   = "/var";

            fileSeparators[WINDOWS] = '\\';
            fileSeparators[UNIX]    = '/';

            defaultInstallPaths[WINDOWS] = "c:\\Program Files\\VERITAS\\";
            defaultInstallPaths[UNIX]    = UNIX_INSTALL_PATH;
        }
        catch (Exception e)
            {e.printStackTrace();}
    }

    private Integer     releaseNum = null;
    public  String      installPath = null;
    public  final String serverName;
    private String      errMsgTemp = null;
    private boolean     interrupted = false;
    private HostGenderInfo  rawData = null;
    public  Integer     errorCode = null;
    private HostGenderAgent  agent = null;
    private Vector      catalogPaths = null;
    private int         statusCodeTemp;

    public  boolean     downloadError = false;
    public  String      message = "";
    public  int         OSType = UNKNOWN_OS_TYPE;
    public  boolean     isBackupExec = false;

    public MediaServerCatInfo(String serverName, HostGenderAgent agent)
    {
        this.serverName = serverName;
        this.agent = agent;
    }

    /**
     * Turns the results of loadServerConfigInfo into the public fields. Returns true when the
     * server failed (non-zero status, no data with a zero status, or BackupExec).
     */
    public boolean commitLastLoad() 
    {
        boolean             debug = Debug.doDebug(8);
        // These locals shadow the public fields; setData writes them all together at the end.
        boolean             downloadError = false;
        String              msg = "";
        int                 OSType = UNKNOWN_OS_TYPE;
        Integer             errorCode = null;

        // This method is called from the inner class implementation of LoadInProgressWorker.finished().
        // See if loading the server's information returned an error code.
        if (statusCodeTemp != 0)
        {
            downloadError = true;
            msg = errMsgTemp;
            
            if(debug) debugPrintln("commitLastLoad(): error: " + msg);
        }
        else
        {
            if (null == rawData)
            {
                errorPrintln("commitLastLoad(): ERROR - rawData is null");
                downloadError = true;
            }
            else if (rawData.isBackupExec())
            {
                downloadError = true;

                // Indicate that this version of the UI does not support BackupExec catalog
                // backups.
                msg = MOM.BENotSupportedErrMsg;
                // Setting -1 makes the error code column show blank for BackupExec servers.
                statusCodeTemp = -1;  

                if(debug) debugPrintln("commitLastLoad(): " + serverName + " is BackupExec");
            }
        }

        if (downloadError)
            errorCode = new Integer(statusCodeTemp);
        else
        {
            if(debug) debugPrintln("commitLastLoad(): " + serverName + " is windows = " + rawData.isWindows()); 
           
            // Only reached with non-null rawData, because a zero status with null rawData is
            // marked as a download error above.
            OSType = (rawData.isWindows() ? WINDOWS : UNIX);
        }

        // rawData can be set even on error (BackupExec), so its release number and BackupExec flag
        // are still kept.
        if (rawData != null)
            setData(downloadError, errorCode, msg, false /* not interrupted */,
                             OSType, rawData.isBackupExec(), new Integer(rawData.getReleaseNumber()));
        else
            setData(downloadError, errorCode, msg, false /* not interrupted */,
                             OSType, false, (Integer)null);
        
        return (downloadError);
    }

    public String getTableDialogColumnValue(int column)
    {
        switch(column)
        {
            case 0:
                return(serverName);

            case 1:
                // A null or -1 code shows an empty cell.
                return( (null == errorCode || -1 == errorCode.intValue()) ?
                        "" : errorCode.toString());

            case 2:
                // Newlines are flattened so that the message fits on one table row.
                return(message.replace('\n', ' '));

            default:
                return(null);
        }
    }
    
    // Creates if necessary and returns the server's catalog paths.
    public Vector getCatalogPaths()
    {
        if (null == catalogPaths)
            catalogPaths = createCatalogPaths();

        if (null == catalogPaths)
            return(null);
        else
            return((Vector)(catalogPaths.clone()));
    }

    public String getDefaultInstallPath()
    {
        if (UNKNOWN_OS_TYPE == OSType)
        {
            debugPrintln("getDefaultInstallPath(): returning null");
            return(null);
        }
        else
        {
            debugPrintln("getDefaultInstallPath(): returning " + defaultInstallPaths[OSType]);
            return(defaultInstallPaths[OSType]);
        }
    }

    /**
     * Runs from the load worker. It stores either the first packet object as raw data or the
     * status and message, for commitLastLoad to read.
     */
    public void loadServerConfigInfo() 
    {
        ServerPacket packet = agent.getHostGenderInfo(serverName, false);

        if (0 == packet.getStatusCode() && null == packet.getException())
            rawData = (HostGenderInfo)(packet.getObjects()[0]);
        else
        {
            statusCodeTemp = packet.getStatusCode();
            errMsgTemp     = packet.getLocalizedNBUErrorMessage();
        }
    }

   /**
    * This is called by MediaServerWorker#InnerWorker.interrupted
    */
    public void processLoadInterrupted() 
    {
        setData(false /* downloadError */, null /* errorCode */, null /* message */, true /* interrupted */,
                     UNKNOWN_OS_TYPE, false /* backup exec */, null /* NBU release number */);
    }

    // Sets the install path, stripping a trailing file separator.
    public final void setInstallPath(String installPath)
    {
        // The separator lookup indexes by OSType, so a non-empty path needs a known OS type. For
        // example, "/usr/openv/" becomes "/usr/openv".
        this.installPath = installPath;
        
        // The catalog paths must be regenerated based on the new install path.
        catalogPaths = null;

        // Strip trailing file separator.
        if (null != this.installPath && installPath.length() > 0 &&
            installPath.charAt(installPath.length() - 1) == fileSeparators[OSType])
                this.installPath = installPath.substring(0, installPath.length() - 1); 
     }
    
    // null if install path is empty.
    private Vector createCatalogPaths()
    {
        if (isEmpty(installPath))
        {
            debugPrintln("createCatalogPaths(): installPath is empty, returning null");
            return(null);
        }
        
        String path;
        Vector paths = new Vector(NUM_CATALOG_LOCATIONS);
        
        for (int i=0; i < NUM_CATALOG_LOCATIONS; ++i)
        {
            // Skip catalog types that the server's release does not support.
            if (! isValidCatalogType(i))
                continue;
            // For example, "/usr/openv" + "/netbackup/db" gives "/usr/openv/netbackup/db".
            path = installPath + catalogLocations[OSType][i];
            debugPrintln("createCatalogPaths() path = " + path);
            // Entries take the form "server:path", for example "hostA:/usr/openv/var".
            paths.add(serverName + MEDIA_SERVER_PREFIX_TOKEN + path);
        }
        return(paths);
    }

    private void debugPrintln(String msg)
      {Debug.println(this, 8, msg);}

    private void errorPrintln(String msg)
      {Debug.println(this, -1, msg);}
    
    // Indicates whether the install path is user-modifiable based on the server's OS type.
    private boolean installPathCanBeChanged(int OSType)
    {
        // UNIX servers always use the default install path; every other type, including unknown,
        // lets the user edit it.
        switch (OSType)
        {
            case UNIX:
                return(false);

            default:
                return(true);
        }
    }

    // Indicates whether s is null or blank.
    private boolean isEmpty(String s)
      {return(null == s || 0 == s.trim().length());}    
    
    // Indicates whether the given catalog type is supported by the current NBU version.
    private boolean isValidCatalogType(int catType)
    {
        switch (catType)
        {
            case LICENSE:
                // The license catalog needs release number 340000 or higher; an unknown release
                // excludes it.
                return(releaseNum != null && releaseNum.intValue() >= 340000 ? true : false);

            default:
                return(true);
        }
    }

    // Stores the load results and sets the install path, which clears the cached catalog paths.
    private void setData(boolean downloadError, Integer errorCode, String message, boolean interrupted,
                         int OSType, boolean isBackupExec, Integer releaseNum, String installPath)
    {
        try
        {
            this.downloadError = downloadError;
            this.errorCode = errorCode;
            this.message = message;
            this.interrupted = interrupted;
            this.OSType = OSType;
            this.isBackupExec = isBackupExec;
            this.releaseNum = releaseNum;
            
            setInstallPath(installPath);
    
            // Set after the plain assignment, so the interrupted text replaces any message that
            // was passed in.
            if(interrupted)
                this.message = LocalizedStrings.LB_CatPathsWiz_Panel0_Interrupted;
        }
        catch(Exception e)
            {e.printStackTrace(Debug.out);}
    }

    /**
     * UNIX servers get the fixed install path; other servers have none until one is set, which
     * leaves their catalog paths null.
     */
    private void setData(boolean downloadError, Integer errorCode, String message, boolean interrupted, 
                         int OSType, boolean isBackupExec, Integer releaseNum)
    {
        try
        {
            String installPath = null;

            // Use the default install path if the install path cannot be modified.
            if(! installPathCanBeChanged(OSType))
                installPath = defaultInstallPaths[OSType];

            setData(downloadError, errorCode, message, interrupted, OSType, isBackupExec, releaseNum, installPath);
        }
        catch(Exception e)
            {e.printStackTrace(Debug.out);}
    }
}
