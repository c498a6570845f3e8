package vrts.nbu;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * This class gets the global attributes of a given master server and
 * uses them to decide which wizards to allow for that server.
 */

public class NBAssistantMasterServerInfo implements LocalizedConstants {

  /* =================== ALLOW THIS WIZARD ON THIS MASTER SERVER ====================== */

  // Should we allow getting started? Default to false until we find otherwise
  boolean allowGettingStarted = false;

  // Should we allow device configuration? Default to false until we find otherwise
  boolean allowConfigureDevice = false;

  // Should we allow volume configuration? Default to false until we find otherwise
  boolean  allowConfigureVolume = false;

  // Should we allow catalog backup? Default to false until we find otherwise
  boolean  allowCatalogBackup = false;

  // Should we allow backup policy? Default to false until we find otherwise
  boolean  allowBackupPolicy = false;


  /* =================== CONSTANTS ====================== */

  public static final int STATUS_Normal                   = 0;
  /**
   * These codes are returned by lookupGlobals. Any code other than STATUS_Normal leaves every
   * allow flag false.
   */
  public static final int STATUS_CantGetConfData          = 1;
  public static final int STATUS_CannotParseClassAttDefs  = 2;
  public static final int STATUS_CannotConnectOnSocket    = 3;
  public static final int STATUS_ServerExceptionGettingClass = 4;
  public static final int STATUS_ExceptionGettingClass       = 5;

  /* =================== INSTANCE DATA ====================== */

  // The crud you are given or have to go get
  private String     cmdString;
  private String     errorMessage;
  private int        globalStatus;
  private boolean    globalsValid = false;
  private String     serverName;
  private ServerRequest serverRequest = null;

  /**
   * @param serverRequest The ServerRequest used to query the server.
   * @param serverName The String you can use to uniquely identify
   *                   your master server.
   * @param adminPath  The String pathname to the directory where bpgetconfig
   *                   lives
   */
  public NBAssistantMasterServerInfo(ServerRequest serverRequest, String serverName,
                                     String adminPath) throws InvalidArgumentException
  {
    // Every argument error carries this same user message, and the checks run in order: name, then
    // request, then path.
    String errMsg = LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;

    if ( null == serverName || serverName.length() < 1) {
      throw new InvalidArgumentException("Empty or null server name", errMsg);      
    }
    if ( null == serverRequest ) {
      throw new InvalidArgumentException("Empty ServerRequest object", errMsg);      
    }
    if ( null == adminPath || adminPath.length() < 1) {
      throw new InvalidArgumentException("Empty or null admincmd path", errMsg);      
    } else {
      this.serverRequest = serverRequest;
      this.serverName = serverName;
      // The quotes keep spaces in the path intact. bpgetconfig is appended directly, so adminPath
      // must already end with a separator.
      cmdString = "\"" + adminPath + "bpgetconfig" + "\"" +
                  " -M " + serverName;	
    }
  }

  /** Returns a GlobalAttributes object with the specified server's global attributes.
   * @return GlobalAttributes The global attributes, or null on failure.
   */
  private GlobalAttributes getGlobals()
  {
    GlobalAttributes globRet = null;
    globalStatus = STATUS_Normal;
    errorMessage = null;

    try
    {
      // Any exception is routed to handleException, and null is then returned.
      globRet = NBAttributes.getInstance(serverRequest, serverName).getGlobals();
    }
    catch(Exception e)
    {
      handleException(e);
    }
    return globRet;
  }

  /**
   * Find out if there was a problem trying to get the global attributes.
   *
   * @return The String error message associated with the last operation
   *         performed or else null.
   */

  public String getErrorMsg() {
    return(errorMessage);
  }


  /**
   * Compile a thrown Exception object into our error message and
   * global status indicator.
   *
   * @param exception The exception you are thrown.
   */

  private void handleException( Exception exception ) {
    // Each exception class maps to its own status code, and a message is always set.
    Object[] params = null;

    if ( exception instanceof NBUCommandOutputException ) {
      globalStatus = STATUS_CannotParseClassAttDefs;
      errorMessage = LB_CANT_PARSE_CLASS_ATT_DEFS_MSG;
    } else if ( exception instanceof NBUCommandExecutionException ) {
      globalStatus = STATUS_CannotConnectOnSocket;

      params = new Object[2];

      String remnantErrors = ( (NBUCommandExecutionException) exception ).errorMessage;
      if ( null == remnantErrors ) {
        errorMessage = LB_CANNOT_CONNECT_ON_SOCKET_MSG;
      } else {
        // The message combines the command's leftover error text with its status code through
        // FMT_ErrStat.
        params[0] = remnantErrors;
        params[1] = new Integer(( (NBUCommandExecutionException) exception ).statusCode);
        errorMessage = Util.format(FMT_ErrStat, params);
      }
    } else if ( exception instanceof ServerException ) {
      globalStatus = STATUS_ServerExceptionGettingClass;

      errorMessage = ( (ServerException) exception ).getErrorMsg();
      if ( null == errorMessage ) {
        exception.printStackTrace();
        errorMessage = LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
      }
    } else {
      exception.printStackTrace();
      globalStatus = STATUS_ExceptionGettingClass;
      errorMessage = LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;            
    }
  }

  
  /**
   * Get the global attributes of this server and compile the list of
   * wizards to enable.
   * 
   * @return
   *   STATUS_Normal or one of the other STATUS_ codes
   */

  public int lookupGlobals() {

    // We already did this once for this server.
    if ( globalsValid ) {
      // Only a successful lookup is cached, so after a failure the next call queries the server
      // again.
      return( STATUS_Normal );
    }

    // The flags are cleared first so that a failed lookup leaves every wizard disallowed.
    allowGettingStarted = false;
    allowConfigureDevice = false;
    allowConfigureVolume = false;
    allowCatalogBackup = false;
    allowBackupPolicy = false;

    // getGlobals also resets the status and error message.
    GlobalAttributes globalAttributes = getGlobals();
    // If globalAttributes is null despite a normal status, the catch below leaves the status at
    // STATUS_Normal, all flags false, and nothing cached.
    if ( globalStatus == STATUS_Normal ) {

      try {
        allowConfigureVolume = globalAttributes.allowMediaWizard;
        allowCatalogBackup  = globalAttributes.allowCatalogBackupWizard;
        allowBackupPolicy  = globalAttributes.allowBackupPolicyWizard;

        // Getting started and device configuration are allowed when either the data-center flag or
        // the standard flag is set.
        allowGettingStarted = ( globalAttributes.allowDataCenterGettingStartedWizard ||
          globalAttributes.allowGettingStartedWizard );
        allowConfigureDevice = ( globalAttributes.allowDataCenterDeviceWizard || globalAttributes.allowConfigureDeviceWizard );

        globalsValid = true;
      } catch ( NullPointerException neekneek ) {
        neekneek.printStackTrace();
      }
    }

    return( globalStatus );
  }


  /**
   * Something fun you can print.
   */

  public String toString() {
    String retString = null;

    retString = "serverName = " + serverName + ", " +
                "allowGettingStarted = " + allowGettingStarted + ", " +
                "allowCatalogBackup = " + allowCatalogBackup + ", " +
                "allowConfigureDevice = " + allowConfigureDevice + ", " +
                "allowBackupPolicy = " + allowBackupPolicy;
    return( retString );
  }
}
