package vrts.nbu.admin.config;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.NBConfigurationAgent;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.RoleBasedSecurityInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * This class manages the data for the
 * HostPropertiesDialog class.  It
 * queries and sets the data from the
 * configured server(s).
 */
public class DataManager
    implements HPConstants, LocalizedConstants, NBUConstants, FrameworkConstants{

    private HPDUIArgSupplier m_ArgSup;

    private ServerRequestPacket m_RunCommSRP;

    private Hashtable m_ConfigTable;

    // Stores the Hashtable from the Host Dialog
    // while setting data.
    private Hashtable m_ConfigDialogTable;

    // Command prefixes, indexed by command type;
    // the host name is appended to them.
    private String[] m_CommandTypeSpecs;

    // The host
    private String m_HostName;

    // The role based security agent
    RoleBasedSecurityAgent m_rbsAgent = null;

    // Types of commands, also index for
    // m_CommandTypeSpecs
    public static int BASE_COMMAND = 0;
    public static int GLOBAL_ATTRIBUTES = 1;
    public static int BPCLLIST_RL = 2;
    public static int RETENTION_LEVEL = 3;
    public static int BP_CLIENT = 4;
    public static int RBS_CLASS = 5;
    public static int RETENTION_LEVEL_TMP = 6;
    public static int NUM_COMMANDS = 7;

    // The action types.
    public static int GET_DATA = 0;
    public static int SET_DATA = 1;

    // Whether the host data is being read or written.
    private int m_ActionType = GET_DATA;

    private String errorMessage;

    private static final int numColumns = 5;

    // the Host Type for the host
    private int m_HostType;

    // Used by debugPrint
    private static String debugHeader_ = "Config.DataManager-> ";
    static final int DEFAULT_DEBUG_LEVEL = 8;

    // Used when parsing data of bpclient
    private static final String parse_ClientName = "Client Name: ";


    /**
     * Constructor
     *
     * @param anHPDUIArgSupplier instance of HPDUIArgSupplier which
     *                        supplies this class with things like
     *                        the Server Request.  See the Interface
     *                        HPDUIArgSupplier
     */
    public DataManager(HPDUIArgSupplier anHPDUIArgSupplier) {

        m_ArgSup = anHPDUIArgSupplier;

        generateCLI();

    }


    /**
     *
     * getHostsConfig
     *  Returns configuration for all hosts.
     *  key is host + "." + property name
     *  value is the property value
     */
    public Hashtable getHostsConfig(int aHostType) throws ServerException {

        Hashtable hostTable;
        Hashtable allhostTable = new Hashtable();

        Enumeration hostSet = HPD.getHostNamesEnum();
        String hostName;
        while ( hostSet.hasMoreElements() ) {

            hostName = (String)hostSet.nextElement();

            hostTable = getHostConfig(hostName, aHostType);

            allhostTable = mergeHTable(allhostTable, hostTable, hostName);

        }

        return allhostTable;

    }

    public Hashtable mergeHTable( Hashtable allhostTable, Hashtable hostTable, String hostName ){

        Enumeration keys = hostTable.keys();
        String key = null;
        while( keys.hasMoreElements() ) {

            key = (String)keys.nextElement();
            allhostTable.put( ( hostName + "." + key ), (String)hostTable.get(key) );
        }

        return allhostTable;
    }

    /**
     * This method will return a Hashtable containing
     * all configuration information for the given host.
     * This information is used to initialize the Host
     * Properties dialog.
     *
     * @param aHostName host name
     */
    public Hashtable getHostConfig(String aHostName, int aHostType) throws ServerException {

        m_ActionType = GET_DATA;

        m_HostName = aHostName;

        m_HostType = aHostType;

        initialize();

        getConfigData();

        return m_ConfigTable;

    }

    public void setHostsConfig( Hashtable aHTable, int aHostType) throws ServerException {

        Hashtable aTable = null;

        Enumeration hostSet = HPD.getHostNamesEnum();
        String hostName;
        while ( hostSet.hasMoreElements() ) {

            hostName = (String)hostSet.nextElement();

            aTable = filterHostProps( aHTable, hostName);
            setHostConfig( hostName, aTable, aHostType );

        }


    }

    public void setHostConfig( String aHostName, Hashtable aDialTable, int aHostType) throws ServerException {

        m_ActionType = SET_DATA;

        m_HostName = aHostName;
        m_HostType = aHostType;

        m_ConfigDialogTable = null;
        m_ConfigDialogTable = aDialTable;

        execSerReq();

        m_ActionType = GET_DATA;
    }
    /* This method will
     *  o Initialize the (new) m_ConfigTable
     */
    private void initialize() {

        // Initialize the Hashtable
        if (m_ConfigTable == null) {

            m_ConfigTable = new Hashtable();

        } else {

            m_ConfigTable.clear();
        }


    }


    /**
     * generateCLI
     *
     * Description
     *  Fills the string array, m_CommandTypeSpecs.
     */
    private void generateCLI() {

        m_CommandTypeSpecs = new String[NUM_COMMANDS];

        ServerRequest gsrTmpSR = m_ArgSup.getServerRequest();

        m_CommandTypeSpecs[BASE_COMMAND] = new String("");
        m_CommandTypeSpecs[GLOBAL_ATTRIBUTES] =
            new String("\"" + gsrTmpSR.getNBAdmincmdPath() + "bpconfig\" -M ");
        m_CommandTypeSpecs[RETENTION_LEVEL] =
            new String("\"" + gsrTmpSR.getNBAdmincmdPath() + "bpretlevel\" -M ");
        m_CommandTypeSpecs[RETENTION_LEVEL_TMP] =
            m_CommandTypeSpecs[RETENTION_LEVEL];
        m_CommandTypeSpecs[BP_CLIENT] =
            new String("\"" + gsrTmpSR.getNBAdmincmdPath() + "bpclient\" -M ");
        m_CommandTypeSpecs[RBS_CLASS] =
            new String("");
        m_CommandTypeSpecs[BPCLLIST_RL] =
            new String("\"" + gsrTmpSR.getNBAdmincmdPath() + "bpcllist\" -allclasses -l -M ");
    }


    /**
     * filterHostProps
     *
     * Description
     *  Returns the entries of the given host, with the
     * "host." prefix removed from the keys.
     */
    public Hashtable filterHostProps( Hashtable aHTable, String aHostName ){


        Hashtable aTable = null;

        aTable = new Hashtable();

        String aHString = aHostName + ".";
        Enumeration elems = aHTable.elements();

        Enumeration keys = aHTable.keys();
        String elem = null, key = null;
        while( keys.hasMoreElements() ){

            elem = (String) elems.nextElement();
            key =  (String) keys.nextElement();

            if( key.startsWith( aHString ) ){

                aTable.put( key.substring( aHString.length() ), elem );
            }

        }
        return aTable;
    }

    /**
     * getConfigData
     *
     * Description:
     * Fetches the configuration data of the current host
     * into m_ConfigTable.
     *
     */
    private void getConfigData() throws ServerException {

        execSerReq();

    }


    /**
     * setHostSwitch
     *
     * Description
     *  Appends the host name to the given command prefix.
     */
    private String setHostSwitch( String aTypeAsStr ) {

        return new StringBuffer( aTypeAsStr + m_HostName ).toString();

    }
    private String setHostSwitch( String aTypeAsStr, String aHostName ) {

        return new StringBuffer( aTypeAsStr + aHostName ).toString();

    }


    /*
     * execSerReq
     *
     * Description:
     *    - This method will launch the getsetHostData for executing
     *    appropriate commands for GET_DATA and SET_DATA
     *
     * See Also:
     *   getsetHostData
     */
    private void execSerReq() throws ServerException {

        if ( ( m_ActionType == GET_DATA ) || ( m_ActionType == SET_DATA ) ) {

            getsetHostData( m_ArgSup.getServerRequest() );

        } else {

            debugPrint("ActionType not Defined");
        }


    }


    /**
     * getsetHostData
     *
     * Description
     *
     * This method will fire the appropriate get or set steps
     * based on the current ActionType.
     *
     * Parameters:
     *  aServerRequest         - the ServerRequest used to
     *                          run the commands, such as bpconfig.
     */
    private void getsetHostData(ServerRequest aServerRequest) throws ServerException {

        ServerRequestPacket srqPkt = null;
        Object getIndicator = null;
        boolean flg = true;

        // The order that the commands are run and parsed
        // is from a higher index to a lower one.  NUM_COMMANDS - 1
        // is the max one.
        for ( int nm = NUM_COMMANDS - 1; ( nm >= 0 ) && ( ( m_ActionType == SET_DATA ) || ( HPD.abortConnect != true ) ); nm -- ) {

            if ( nm != RETENTION_LEVEL_TMP ){

                flg = true;

                getIndicator = fireSingle( aServerRequest, m_HostName, nm, m_ActionType, m_HostType );

                if ( getIndicator instanceof Boolean ){

                    flg = ( (Boolean) getIndicator).booleanValue();

                } else if ( getIndicator instanceof ServerRequestPacket ) {

                    srqPkt = (ServerRequestPacket) getIndicator;

                    flg = true;

                }
                // Unless setting, stop once the connection has been aborted
                if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect  ){

                    break;
                }

                if ( flg ) {

                    // srqPkt, commandIndex, actiontype, m_ConfigTable
                    parseResult( srqPkt, nm, m_ActionType, m_ConfigTable );
                }

            }  // if RETENTION_LEVEL_TMP
        }  // for


    }


    private void parseResult( ServerRequestPacket aSRP, int aCommandType, int aActionType, Hashtable aTable ) throws ServerException {

        if (aSRP != null) {
            if (aSRP.statusCode == 0) {
                if (aActionType == GET_DATA) {

                    if (aSRP.dataFromServer.length > 0) {
                        updateConfigTable( aSRP, aCommandType );
                    } else {

                        throw( new DMServerException( this, aSRP.errorMessage ) );

                    }

                } // if GET_DATA

            } else if (aSRP.statusCode == 227) {
                if ((aCommandType == BP_CLIENT) && (aActionType == GET_DATA)) {
                    // the server had no client database
                    aTable.put("CLI_CA_CLIENT_ATTRIBUTES", "");
                } else if ( aCommandType == BPCLLIST_RL  && ( aActionType == GET_DATA ) ){

                    // The server had no class information stored.

                }else {
                    throw (new DMServerException(this, aSRP.errorMessage));
                }

            } else {
                throw (new DMServerException(this, aSRP.errorMessage));
            }
        } else {
            throw (new DMServerException(this, LocalizedConstants.ERROR_Error_accessing_server_0));
        }



    }


    /**
     * fireSingle
     *
     * Description
     *
     * Runs the get or set step of one command type for the host.
     *
     * Parameters:
     *  aServerRequest         - the ServerRequest used to
     *                          run the commands, such as bpconfig.
     *  aHostName              - The host name to get or set data on.
     *  aCommandType           - The command type, an index in m_CommandTypeSpecs.
     *  aActionType            - GET_DATA or SET_DATA.
     *  aHostType              - The type of host.
     *
     * Returns the resulting ServerRequestPacket, or Boolean false
     * when there is no result to parse.
     */
    private Object fireSingle(ServerRequest aServerRequest, String aHostName, int aCommandType, int aActionType, int aHostType ) throws ServerException {

        boolean retBool = true;
        ServerRequestPacket srqPkt = null;

        // Unless settings are being written, stop as soon
        // as the connection has been aborted.
        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Get the basic host config data.
        // --------------------------
        //
        if ( ( aCommandType == BASE_COMMAND ) && ( aActionType == GET_DATA ) ) {

            m_ArgSup.showStatus( (aHostName) + LocalizedConstants.SS_Getting_BASIC );
            srqPkt = aServerRequest.getHostConfig( aHostName );

        }

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Set the Basic data.
        // --------------------------
        //
        if ( ( aCommandType == BASE_COMMAND ) && ( aActionType == SET_DATA ) ) {

            m_ArgSup.showStatus( (aHostName) + LocalizedConstants.SS_Setting_BASIC );
            String tmpCmd[];
            tmpCmd = hT2Array( m_ConfigDialogTable );
            if (tmpCmd != null && tmpCmd.length != 0 ) {
                srqPkt = aServerRequest.updateHostConfig( aHostName, tmpCmd );
                if( srqPkt != null && srqPkt.statusCode == 0 ) {

                    NBConfigurationAgent.setCacheEntryDirty( aHostName );
                }
            } else {
                // Proceed to next thingy
                retBool = false;
            }
        }

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Get the global attributes
        // --------------------------
        //
        if ( ( aCommandType == GLOBAL_ATTRIBUTES ) &&
             ( aActionType == GET_DATA ) ){

            if ( aHostType == 1 ) {

                m_ArgSup.showStatus( (aHostName) + LocalizedConstants.SS_Getting_GA );
                srqPkt = aServerRequest.execCommand( ( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ) ) + " -l", true );

            } else {

                // Proceed to next thingy
                retBool = false;

            }

        } // For global attributes

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Get the Retention Level data
        // --------------------------
        //
        if ( ( aCommandType == RETENTION_LEVEL )
             && ( aActionType == GET_DATA )
           ) {

            if ( aHostType == 1 ) {

                m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Getting_RL );
                srqPkt = aServerRequest.execCommand( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ) + " -j", true );

            } else {

                // Proceed to next thingy
                retBool = false;

            }

        } // for Retention Level

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Get the Retention Level data (second command type)
        // --------------------------
        //
        if ( ( aCommandType == RETENTION_LEVEL_TMP )
             && ( aActionType == GET_DATA )
           ) {

            //do nothing for GET;
            // Proceed to next thingy
            retBool = false;

        }

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // set the global attributes
        // --------------------------
        //
        if ((aCommandType == GLOBAL_ATTRIBUTES)
                && (aActionType == SET_DATA)) {

            if (aHostType == 1) {
                String cmd = extractGA( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ), m_ConfigDialogTable );

                if ( cmd != null ){
                    m_ArgSup.showStatus( (aHostName) + LocalizedConstants.SS_Setting_GA );
                    srqPkt = aServerRequest.execCommand( cmd, true );
                }else {
                    // Proceed to next thingy
                    retBool = false;
                }

            } else {

                // Proceed to next thingy
                retBool = false;

            }

        } // Global ATTRIBUTES

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Set the Retention Level data
        // --------------------------
        //
        if ( ( aCommandType == RETENTION_LEVEL || aCommandType == RETENTION_LEVEL_TMP )
                && ( aActionType == SET_DATA ) ) {

            if ( aHostType == 1 ) {

                m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Setting_RL );
                String maxLevels = HPD.getProperty( aHostName + "." + "CLI_RL_MAX_SUPPORTED" );
                if ( maxLevels == null || maxLevels.length() == 0 ) {
                    retBool = false;
                } else {

                   int maxLevel = Integer.parseInt( maxLevels );
                   // Retention level 9 is never sent
                   m_ConfigDialogTable.remove(new StringBuffer("CLI_RL_RL").append(9).toString() );
                   String tmpCmd;
                   if ( aCommandType == RETENTION_LEVEL ){
                       tmpCmd = extractRL( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ), m_ConfigDialogTable, maxLevel );
                   } else {
                       tmpCmd = extractRLTMP( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ), m_ConfigDialogTable, maxLevel );
                   }
                    if (tmpCmd != null) {
                        srqPkt = aServerRequest.execCommand(tmpCmd, true);
                        if ( srqPkt == null ){

                            // Handle bad SRP situation.
                            throw ( new DMServerException( this, LocalizedConstants.ERROR_Error_accessing_server_0 ) );
                        }

                        if ( srqPkt.statusCode != 0 ){

                            throw ( new DMServerException( this, srqPkt.errorMessage ) );

                        }

                        if (aActionType == GET_DATA) {

                            if (srqPkt.dataFromServer.length > 0) {

                                updateConfigTable(srqPkt, aCommandType );

                            } else {

                                // Handle GET_DATA without anydata situation.
                                throw ( new DMServerException( this, srqPkt.errorMessage ) );
                            }

                        }

                    } else {

                        // Proceed to next thingy
                        retBool = false;

                    }

                }

            } else {

                // Proceed to next thingy
                retBool = false;

            }

        } // for Retention Level

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Get the Bpclient data
        // --------------------------
        //
        if ( ( aCommandType == BP_CLIENT) && ( aActionType == GET_DATA ) ) {

            if ( aHostType == 1 ) {

               m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Getting_BPCL );
               srqPkt = aServerRequest.execCommand( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ) + " -All -java", true );

            } else {

                // Proceed to next thingy
                retBool = false;

            }

        } // For BP Client info

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Set the Bpclient data
        // --------------------------
        //
        if ( ( aCommandType == BP_CLIENT ) && ( aActionType == SET_DATA ) ) {

            if ( aHostType == 1 ) {

                m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Setting_BPCL );
                // one bpclient command per client
                Vector tmpVec = buildAndExtBPC( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ), m_ConfigDialogTable );
                if ( tmpVec != null && tmpVec.size() > 0 ) {

                    for ( int i = 0; i < tmpVec.size(); i ++ ){
                        srqPkt = aServerRequest.execCommand( (String)tmpVec.elementAt(i), true );
                        if ( srqPkt == null ){

                            throw ( new DMServerException( this, LocalizedConstants.ERROR_Error_accessing_server_0 ) );
                        }
                        if ( srqPkt.statusCode != 0 ){

                            throw ( new DMServerException( this, srqPkt.errorMessage ) );

                        }
                        if ( aActionType == GET_DATA ){
                            if ( srqPkt.dataFromServer.length > 0 ){
                                updateConfigTable( srqPkt, aCommandType );
                            }else {
                                throw (new DMServerException(this, srqPkt.errorMessage));
                            }
                        }

                    } // for
                } else {
                // Proceed to next thingy
                    retBool = false;

                }
            } else {

                // Proceed to next thingy
                retBool = false;

            }
        } // For BP Client Attr.

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Deal with Role Based Security List (for GET)
        // --------------------------
        //
        if ( ( aCommandType == RBS_CLASS ) && ( aActionType == GET_DATA ) ) {

            if ( aHostType != 3 ) {

                m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Getting_RBS );
                getRBSData( aCommandType );

            }

            // The data is stored directly, nothing to parse
            retBool = false;

        }    // For RBS Class

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Deal with Role Based Security List (for SET)
        // --------------------------
        //
        if ( ( aCommandType == RBS_CLASS ) && ( aActionType == SET_DATA ) ) {

            if ( aHostType != 3 ) {

                m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Setting_RBS );
                updateRBSHost();

            }

            // Proceed to next thingy
            retBool = false;

        } // For RBS Class

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Deal with Retention Level
        // --------------------------
        //
        if ( ( aCommandType == BPCLLIST_RL )
             && ( aActionType == GET_DATA )
           ) {

            if ( aHostType == 1 ) {

                m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Getting_BPCLLIST );
                srqPkt = aServerRequest.execCommand( setHostSwitch( m_CommandTypeSpecs[aCommandType], aHostName ), true );

            } else {

                // Proceed to next thingy
                retBool = false;

            }

        }    // For BPCLLIST_RL (deal with Retention Level)

        if ( ( m_ActionType != SET_DATA ) && HPD.abortConnect ) {
            return ( new Boolean( false ) );
        }

        //
        // Deal with Retention Level
        // --------------------------
        //
        // Nothing is sent for this on set.
        if ( ( aCommandType == BPCLLIST_RL ) && ( aActionType == SET_DATA ) ) {

            m_ArgSup.showStatus( aHostName + LocalizedConstants.SS_Setting_BPCLLIST );

            // Proceed to next thingy
            retBool = false;

        } // For BPCLLIST_RL (deal with Retention Level)



        // Clear the status
        m_ArgSup.showStatus( "" );

        if ( retBool ) {

            return ( srqPkt );

        } else {

            return ( new Boolean( retBool ) );

        }

    }
    /** This method turns the entries of a hashtable into "key=value" strings.
     * @param hT table with (key,value) pairs where value is a string; a value
     *           containing tabs gives one entry per tab separated part.
     * @return array of "key=value" strings
     */
    public String[] hT2Array( Hashtable hT ) {
        ArrayList arryL = new ArrayList();
        String contentS;
        int index = 0;
        StringTokenizer holder = null;

        for ( Enumeration keys = hT.keys(); keys.hasMoreElements(); index ++ ) {
            String keyS = (String)keys.nextElement();
         contentS = (String)hT.get( keyS );

            if ( contentS.indexOf( "\t" ) != -1 ) {
                holder = new StringTokenizer( (String)hT.get( keyS ), "\t" );

                while ( holder.hasMoreTokens() )
                    arryL.add( keyS.concat( "=" + holder.nextToken() ) );

        } else {
                arryL.add( keyS.concat( "=" + (String)hT.get( keyS ) ) );
            }
        }
        return (String[])arryL.toArray( new String[ arryL.size() ] );
    }

    /**
     * extractGA
     *
     * Description
     *
     * This method will build the command line for the Global Attributes
     * and remove items from the hash table that were used to build the
     * command line.
     *
     * Returns null when no Global Attribute was found.
     */
    private String extractGA(String theCommLine, Hashtable aHT) {

        // A indicator of the non-failure of the
            // method.
            int success = 0;
            String theValue;

            if (aHT.containsKey("CLI_GA_EMAIL_ADDR")) {

                theValue = (String) aHT.get("CLI_GA_EMAIL_ADDR");
                aHT.remove( "CLI_GA_EMAIL_ADDR" );
                success = 1;
                theCommLine = theCommLine + " -ma " + theValue;
            }

            if (aHT.containsKey("CLI_GA_MAX_JOBS")) {

                theValue = (String) aHT.get("CLI_GA_MAX_JOBS");
                aHT.remove( "CLI_GA_MAX_JOBS" );
                success = 1;
                theCommLine = theCommLine + " -mj " + theValue;
            }

            if (aHT.containsKey("CLI_GA_WAKEUP_INTERVAL")) {

                theValue = (String) aHT.get("CLI_GA_WAKEUP_INTERVAL");
                aHT.remove( "CLI_GA_WAKEUP_INTERVAL" );
                success = 1;
                theCommLine = theCommLine + " -wi " + theValue;
            }

            if (aHT.containsKey("CLI_GA_MAX_BU_COPY")) {

                theValue = (String) aHT.get("CLI_GA_MAX_BU_COPY");
                aHT.remove( "CLI_GA_MAX_BU_COPY" );
                success = 1;
                theCommLine = theCommLine + " -max_copies " + theValue;
            }

            if (aHT.containsKey("CLI_GA_SCH_BU_ATTEMPTS")) {

                theValue = (String) aHT.get("CLI_GA_SCH_BU_ATTEMPTS");
                aHT.remove( "CLI_GA_SCH_BU_ATTEMPTS" );
                success = 1;
                theCommLine = theCommLine + " -tries " + theValue;
            }

            if (aHT.containsKey("CLI_GA_SCH_BU_ATTEMPTS_PER")) {

                theValue = (String) aHT.get("CLI_GA_SCH_BU_ATTEMPTS_PER");
                aHT.remove( "CLI_GA_SCH_BU_ATTEMPTS_PER" );
                success = 1;
                theCommLine = theCommLine + " -period " + theValue;
            }

            if (aHT.containsKey("CLI_GA_STATUS_REP_INT")) {

                theValue = (String) aHT.get("CLI_GA_STATUS_REP_INT");
                aHT.remove( "CLI_GA_STATUS_REP_INT" );
                success = 1;
                theCommLine = theCommLine + " -ha " + theValue;
            }

            if (aHT.containsKey("CLI_GA_RET_LOGS_DURATION")) {

                theValue = (String) aHT.get("CLI_GA_RET_LOGS_DURATION");
                aHT.remove( "CLI_GA_RET_LOGS_DURATION" );
                success = 1;
                theCommLine = theCommLine + " -kl " + theValue;
            }

            if (aHT.containsKey("CLI_GA_MEDIA_MNT_TIMEOUT")) {

                theValue = (String) aHT.get("CLI_GA_MEDIA_MNT_TIMEOUT");
                aHT.remove( "CLI_GA_MEDIA_MNT_TIMEOUT" );
                success = 1;
                theCommLine = theCommLine + " -to " + theValue;
            }

            if (aHT.containsKey("CLI_GA_COMP_CATALOG_TIME")) {

                theValue = (String) aHT.get("CLI_GA_COMP_CATALOG_TIME");
                aHT.remove( "CLI_GA_COMP_CATALOG_TIME" );
                success = 1;
                theCommLine = theCommLine + " -cd " + theValue;
            }

            if (aHT.containsKey("CLI_GA_KEEP_TIR_INFO")) {

                theValue = (String) aHT.get("CLI_GA_KEEP_TIR_INFO");
                aHT.remove( "CLI_GA_KEEP_TIR_INFO" );
                success = 1;
                theCommLine = theCommLine + " -kt " + theValue;
            }

            if (aHT.containsKey("CLI_GA_MAX_MULTI_HOSTED_DRIVE")) {

                theValue = (String) aHT.get("CLI_GA_MAX_MULTI_HOSTED_DRIVE");
                aHT.remove("CLI_GA_MAX_MULTI_HOSTED_DRIVE" );
                success = 1;
                theCommLine = theCommLine + " -mdtm " + theValue;
            }

            if (success == 1) {

                return (theCommLine);

            }

            return (null);
        }

    /**
     * extractRL
     *
     * Description
     *
     * This method will build the command for the retention
     * level, in the same fashion that is used for Global
     * Attributes.
     *
     */
    private String extractRL(String theCommLine, Hashtable aHT, int local_len) {

        // initial commLine Length
        int icLen = theCommLine.length();

        for (int m = 0; m < local_len; m++) {

            if ( aHT.containsKey( new StringBuffer("CLI_RL_RL").append(m).toString() ) ) {

                StringTokenizer holder = new StringTokenizer( (String) aHT.get(new StringBuffer("CLI_RL_RL").append(m).toString() ) );
                aHT.remove( new StringBuffer("CLI_RL_RL").append(m).toString() );
                    String TMP1 = new StringBuffer( holder.nextToken().concat(" ").concat(holder.nextToken()).concat(" ").concat(holder.nextToken()) ).toString();

                theCommLine = theCommLine + " -jr " + TMP1;
            }
        }
        if (theCommLine.length() == icLen) {

            // Nothing changed.
            return (null);
        }
        return (theCommLine);
    }

    /**
     * extractRLTMP
     *
     * Description
     *
     * This method will build the command for the retention
     * level, in the same fashion that is used for Global
     * Attributes, using the -js switch.
     *
     */
    private String extractRLTMP(String theCommLine, Hashtable aHT, int local_len) {

        // initial commLine Length
        int icLen = theCommLine.length();

        for (int m = 0; m < local_len; m++) {

            if ( aHT.containsKey( new StringBuffer("CLI_RL_RL").append(m).toString() ) ) {

                StringTokenizer holder = new StringTokenizer( (String) aHT.get(new StringBuffer("CLI_RL_RL").append(m).toString() ) );
                aHT.remove( new StringBuffer("CLI_RL_RL").append(m).toString() );
                    String TMP1 = new StringBuffer( holder.nextToken().concat(" ").concat(holder.nextToken()).concat(" ").concat(holder.nextToken()) ).toString();

                theCommLine = theCommLine + " -js " + TMP1;
            }
        }
        if (theCommLine.length() == icLen) {

            // Nothing changed.
            return (null);
        }
        return (theCommLine);
    }


    private Vector buildAndExtBPC(String aCmd, Hashtable aHTable ) throws ServerException {

        String clientAttr = null;
        clientAttr = (String)aHTable.get( "CLI_CA_CLIENT_ATTRIBUTES" );

        aHTable.remove( "CLI_CA_CLIENT_ATTRIBUTES" );

        if ( clientAttr != null ){

            ServerRequestPacket orgClList = null;

            ServerRequest aSR = m_ArgSup.getServerRequest();

            orgClList = aSR.execCommand( ( aCmd + " -All -java"), true );

            StringTokenizer subAttrs;
            StringBuffer currCL;
            Vector existingC = new Vector( 1 );

            if ( orgClList != null && ( orgClList.dataFromServer.length > 0 || orgClList.statusCode == 227 ) ){

                int pp = 0;
                String tmp = null;
                //Find the existing clients within the -list
                while ( pp < orgClList.dataFromServer.length ) {

                    tmp = null;
                    while ( ( tmp == null ) && ( pp < orgClList.dataFromServer.length ) ) {

                        if ( orgClList.dataFromServer[pp].startsWith( parse_ClientName ) ) {

                            tmp = orgClList.dataFromServer[pp].substring( parse_ClientName.length() );

                            existingC.add( tmp );
                            pp = pp + 6;
                        }
                        pp ++;
                    }
                }  // while

            Vector bPCCmds = new Vector( 1 ); // cmd for each client, bpclient table

            StringTokenizer clTable = new StringTokenizer( clientAttr, "," );

            while( clTable.hasMoreTokens() ){

                // Each client entry has its attributes
                // separated by a '|'
                subAttrs = new StringTokenizer( clTable.nextToken(), "|" );

                //-add   -update
                currCL = new StringBuffer( aCmd );

                String c_Name = subAttrs.nextToken();

                currCL.append( new StringBuffer(" -client ").append( c_Name ).toString() );
                if ( existingC.contains( c_Name ) ){

                    currCL.append(" -update ");
                    existingC.remove( c_Name );
                }else {

                    currCL.append(" -add ");

                }

                currCL.append( new StringBuffer(" -connect_nr_port ").append( subAttrs.nextToken() ).toString() );
                currCL.append( new StringBuffer(" -free_browse ").append( subAttrs.nextToken() ).toString() );
                currCL.append( new StringBuffer(" -list_restore ").append( subAttrs.nextToken() ).toString() );
                currCL.append( new StringBuffer(" -max_jobs ").append( subAttrs.nextToken() ).toString() );
                currCL.append( new StringBuffer(" -no_callback ").append( subAttrs.nextToken() ).toString() );

                bPCCmds.add( currCL.toString() );

            }
            // The remaining clients need to be deleted

            for ( int i = 0; i < existingC.size(); i ++ ) {

                currCL = new StringBuffer( aCmd );

                currCL.append( new StringBuffer( " -client ").append( (String)existingC.elementAt(i) ).toString() );
                currCL.append( " -delete" );

                bPCCmds.add( currCL.toString() );

            }
            return ( bPCCmds );

            } else {
            if ( orgClList == null ){

                debugPrint( 4, "SRP was null executing bpclient");
            }else if ( orgClList.dataFromServer.length == 0 ){

                debugPrint( 4, "Data missing executing bpclient");
            }
            throw ( new DMServerException( this, LocalizedConstants.ERROR_Error_accessing_server_0 ) );

        }
        } else {
        // nothing to do so return null
            return ( null );
        }

    }

    /**
     * updateConfigTable
     *
     * Description
     *
     * This method parses the server request packet
     * rcvd from the command specified by the
     * commandIndex.  Each command does a
     * different thing, thus the need to pass
     * the commandIndex in and compare it in a
     * if (x == RETENTION_LEVEL).
     *
     *
     */
    private void updateConfigTable(ServerRequestPacket reqPack, int commandIndex) {

        int indx;

        if (commandIndex == BASE_COMMAND) {

            for (int x = 0; x < reqPack.dataFromServer.length; x++) {

                if (reqPack.dataFromServer[x] != null) {

                    indx = reqPack.dataFromServer[x].indexOf("=");

                    if ((indx > 0) && (indx < reqPack.dataFromServer[x].length())) {

                        if (!m_ConfigTable.containsKey(
                                    reqPack.dataFromServer[x].substring(0, indx).trim())) {

                            m_ConfigTable.put(reqPack.dataFromServer[x].substring(0, indx).trim(),
                                              reqPack.dataFromServer[x].substring(indx + 1).trim());

                        } else {

                            // Append the value, tab separated
                            m_ConfigTable.put(reqPack.dataFromServer[x].substring(0, indx).trim(),
                                              new StringBuffer().append( m_ConfigTable.get(
                                                  reqPack.dataFromServer[x].substring(0, indx).trim() )).append("\t").append(
                                                      reqPack.dataFromServer[x].substring(indx + 1).trim()).toString() );

                        }
                    } else {

                        m_ConfigTable.put(reqPack.dataFromServer[x], "");

                    }
                }
            }        // for each row
        } // BASE_COMMAND

        if (commandIndex == GLOBAL_ATTRIBUTES) {

            for (int x = 0; x < reqPack.dataFromServer.length; x++) {

                if (reqPack.dataFromServer[x] != null) {

                    StringTokenizer holder = new StringTokenizer(reqPack.dataFromServer[x]);

                    String TMP1 = holder.nextToken();

                    if (TMP1.equals("*NULL*")) {
                        TMP1 = "";
                    }
                    m_ConfigTable.put( "CLI_GA_EMAIL_ADDR", TMP1 );

                    m_ConfigTable.put( "CLI_GA_WAKEUP_INTERVAL", holder.nextToken() );
                    m_ConfigTable.put( "CLI_GA_SCH_BU_ATTEMPTS_PER", holder.nextToken() );

                    m_ConfigTable.put( "CLI_GA_MAX_JOBS", holder.nextToken() );
                    m_ConfigTable.put( "CLI_GA_SCH_BU_ATTEMPTS", holder.nextToken() );

                    m_ConfigTable.put( "CLI_GA_RET_LOGS_DURATION", holder.nextToken() );

                    holder.nextToken();

                    m_ConfigTable.put( "CLI_GA_COMP_CATALOG_TIME", holder.nextToken() );

                    m_ConfigTable.put( "CLI_GA_MEDIA_MNT_TIMEOUT", holder.nextToken() );

                    holder.nextToken();

                    holder.nextToken();

                    m_ConfigTable.put( "CLI_GA_STATUS_REP_INT", holder.nextToken() );

                    m_ConfigTable.put( "CLI_GA_KEEP_TIR_INFO", holder.nextToken() );

                    holder.nextToken();

                    // The maximum backup copies
                    m_ConfigTable.put( "CLI_GA_MAX_BU_COPY", holder.nextToken() );

                }    // If data from server at this row
            } // for each row
        } // GLOBAL_ATTRIBUTES

        if ( commandIndex == RETENTION_LEVEL ){

            for ( int y = 0; y < reqPack.dataFromServer.length; y ++ ){

                if (reqPack.dataFromServer[y] != null) {

                    StringTokenizer holder = new StringTokenizer(reqPack.dataFromServer[y]);

                    StringBuffer stage = new StringBuffer( holder.nextToken() ).append(" ");

                    holder.nextToken();

                    stage.append( holder.nextToken() ).append(" ");
                    stage.append( holder.nextToken() ).append(" ");

                    m_ConfigTable.put( new StringBuffer( "CLI_RL_RL").append( y ).toString(), stage.toString() );
                }
            }
            m_ConfigTable.put( "CLI_RL_MAX_SUPPORTED", new StringBuffer().append(reqPack.dataFromServer.length).append("").toString() );

        }

        if ( commandIndex == BP_CLIENT ) {
            // Search for the "Client Name: <name>" lines
            int pos = 0;
            String clienTN = null;
            StringBuffer keepCL = new StringBuffer("");

            while( pos < reqPack.dataFromServer.length  ) {


                clienTN = null;

                // Search for the client
                while ( ( clienTN == null ) && ( pos < reqPack.dataFromServer.length ) ){
                    if ( reqPack.dataFromServer[pos].startsWith( parse_ClientName ) ){
                        clienTN = new String( reqPack.dataFromServer[pos].substring( parse_ClientName.length() ) );
                    }
                    pos ++;
                }
                // The attributes of a client are separated
                // by a '|', the clients by a ','
                if ( clienTN != null ) {

                    if ( keepCL.length() != 0 ){

                        keepCL.append(",");

                    }
                    keepCL.append( clienTN ).append( "|" );

                    StringTokenizer holder = new StringTokenizer( reqPack.dataFromServer[pos + 3] );

                    keepCL.append( new StringBuffer( holder.nextToken() ).append("|").toString() );

                    holder.nextToken();

                    keepCL.append( new StringBuffer( holder.nextToken() ).append("|").toString() );
                    keepCL.append( new StringBuffer( holder.nextToken() ).append("|").toString() );
                    keepCL.append( new StringBuffer( holder.nextToken() ).append("|").toString() );
                    keepCL.append( holder.nextToken() );

                    // moves along.
                    pos = pos + 6;
                }


            } // while more lines exist

            m_ConfigTable.put( "CLI_CA_CLIENT_ATTRIBUTES", keepCL.toString() );

         }


            if (commandIndex == BPCLLIST_RL){

                // Parse the class listing and add each schedule
                // to the retention levels it uses.
                StringBuffer aOutputFromServer;
                aOutputFromServer = new StringBuffer( "" );
                String localC = null;
                String scheduleSpecAndContent = null;
                String levelEntry = null;
                int pos = 0;
                int numRL = 0, xX = 0;

                while ( reqPack.dataFromServer.length > pos++ ) {

                    if ( reqPack.dataFromServer[pos - 1].startsWith( "CLASS " ) ) {

                        reqPack.dataFromServer[pos - 1].indexOf( " ", 6 );
                        localC = reqPack.dataFromServer[pos - 1].substring( 5, reqPack.dataFromServer[ pos - 1 ].indexOf( " ", 6 ) ).trim();
                    } // If is a class
                    if ( reqPack.dataFromServer[pos - 1].startsWith( "SCHED " ) ) {

                         StringTokenizer holder = new StringTokenizer(reqPack.dataFromServer[pos - 1]);

                        holder.nextToken();

                        // the schedule name
                        scheduleSpecAndContent = holder.nextToken();

                        holder.nextToken();
                        holder.nextToken();
                        holder.nextToken();

                        xX = Integer.parseInt( holder.nextToken() );

                        holder.nextToken();
                        holder.nextToken();
                        holder.nextToken();
                        holder.nextToken();
                        holder.nextToken();
                        holder.nextToken();

                        numRL = Integer.parseInt( holder.nextToken() );

                        if ( localC != null ) {

                            if ( numRL == 0 ) {

                                // put info to hash

                                if ( m_ConfigTable.containsKey( ( new StringBuffer("CLI_RL_RL").append(xX).toString() ) ) ) {

                                    levelEntry = (String)m_ConfigTable.get( ( new StringBuffer("CLI_RL_RL").append(xX).toString()) );

                                    m_ConfigTable.put( ( new StringBuffer("CLI_RL_RL").append(xX).toString() ), new StringBuffer( levelEntry ).append( localC ).append( ":" ).append( scheduleSpecAndContent ).append( " " ).toString() );

                                }else {

                                    debugPrint( new StringBuffer("No Retention Level found for this:").append( localC ).append( ":" ).append( scheduleSpecAndContent ).toString() );
                                }


                            } // No Retval


                        }  else {

                            // class name null!
                            debugPrint( new StringBuffer("No Class Name Found for this Sched:").append( scheduleSpecAndContent ).toString() );

                        }

                    }
                    // For scheduleSpec's Levels.
                    if ( reqPack.dataFromServer[ pos - 1 ].startsWith( "SCHEDRL " ) && ( numRL != 0 ) && ( localC != null ) ) {

                         StringTokenizer holder = new StringTokenizer(reqPack.dataFromServer[pos - 1]);

                        holder.nextToken();

                        while ( numRL -- > 0 ) {

                            xX = Integer.parseInt( holder.nextToken() );

                            if ( m_ConfigTable.containsKey( ( new StringBuffer("CLI_RL_RL").append(xX).toString() ) ) ) {

                                levelEntry = (String)m_ConfigTable.get( ( new StringBuffer("CLI_RL_RL").append(xX).toString()) );

                                m_ConfigTable.put( ( new StringBuffer("CLI_RL_RL").append(xX).toString() ), new StringBuffer( levelEntry ).append( localC ).append( ":" ).append( scheduleSpecAndContent ).append( " " ).toString() );

                            }else {

                                debugPrint( new StringBuffer("No Retention Level found for this:").append( localC ).append( ":" ).append( scheduleSpecAndContent ).toString() );
                            }
                        } // for each Retlev

                    } // Class/RL set

                } // for each line

        }




    }

    /**
     *
     * getRBSData
     *
     * Description:
     *
     * Gets role based security data for the given
     * host and updates the table.
     *
     */
    private void getRBSData( int commandIndex ) throws ServerException {

        ServerPacket rbs_srp;

        if ( m_rbsAgent == null ){

            m_rbsAgent = new RoleBasedSecurityAgent( m_ArgSup );

        }

        rbs_srp = m_rbsAgent.getRoleBasedSecurityList( m_HostName );

        if (rbs_srp != null) {

            if (rbs_srp.getStatusCode() == 0) {

                RoleBasedSecurityInfo[] theRules = null;

                theRules = (RoleBasedSecurityInfo[]) rbs_srp.getObjects();

                if (theRules == null) {

                    return;

                }

                // One entry per rule, fields separated by '|'
                StringBuffer sBuf = new StringBuffer();

                for ( int rL = 0; rL < theRules.length; rL ++ ){

                    if ( rL != 0 ) {    // Comma
                        sBuf.append( "," );
                    }
                    sBuf.append( theRules[rL].getUserName() ).append( "|" );
                    sBuf.append( theRules[rL].getHostName() ).append( "|" );
                    sBuf.append( theRules[rL].getGroupDomain() ).append( "|" );
                    sBuf.append( ( theRules[rL].isLocalGroup() ) ? "YES" : "NO" ).append( "|" );
                    sBuf.append( ( theRules[rL].getRegularUserOK() ) ? "NO" : "YES" );

                }

                m_ConfigTable.put( "API_ROLE_ENTRIES", sBuf.toString() );

            } else {

                throw ( new DMServerException( this, LocalizedConstants.ERROR_Error_accessing_rbs_host + 
                    m_HostName + LocalizedConstants.LBc_StatusCode +
                    rbs_srp.getStatusCode() + "\n" + rbs_srp.toString() ) );

            }

        } else {

            throw ( new DMServerException( this, LocalizedConstants.ERROR_Error_accessing_rbs_host +
                    m_HostName ) );

        }

        return;

    }

    /**
     *
     * updateRBSHost
     *
     * Description:
     *
     * Takes data out of the API_ROLE_ENTRIES row of the dialogtable
     * and sends it to the host.
     *
     */
    private void updateRBSHost( ) throws ServerException {

        ServerPacket rbs_src;
        if ( m_rbsAgent == null ){

            m_rbsAgent = new RoleBasedSecurityAgent( m_ArgSup );

        }

        String theUpdate = (String) m_ConfigDialogTable.get( "API_ROLE_ENTRIES");
        m_ConfigDialogTable.remove( "API_ROLE_ENTRIES" );

        if ( theUpdate != null ) {

            // Five fields per entry
            StringTokenizer tStk = new StringTokenizer( theUpdate, "|," );

            RoleBasedSecurityInfo[] theRbsResults = new RoleBasedSecurityInfo[ tStk.countTokens() / 5 ];

            int pos = 0;

            while ( tStk.hasMoreTokens() ){

                theRbsResults[pos] = new RoleBasedSecurityInfo( tStk.nextToken(), tStk.nextToken(), ( tStk.nextToken() ) );

                if ( tStk.nextToken().equals( "YES" ) ) {

                    theRbsResults[pos].setIsLocalGroup( true );

                } else {

                    theRbsResults[pos].setIsLocalGroup( false );

                }

                if ( tStk.nextToken().equals( "YES" ) ) {

                    theRbsResults[pos].setRegularUserOK( false );

                } else {

                    theRbsResults[pos].setRegularUserOK( true );

                }

                pos ++;
            }

            rbs_src = m_rbsAgent.setRoleBasedSecurityList( theRbsResults, m_HostName );

            if ( rbs_src.getStatusCode() != 0 ) {

                throw( new DMServerException( this, LocalizedConstants.ERROR_Error_updating_rbs_host +
                    m_HostName + LocalizedConstants.LBc_StatusCode +
                    rbs_src.getStatusCode() + "\n" + rbs_src.toString() ) );

            }

        }

    }

    /**
     * setSingle
     *
     * Description
     *  Used to distribute stuff to one host.  Stands
     * on its own.
     */
    public void setSingle( String theHost, int theHostType, int theSetType, Hashtable theDialogTable ) throws ServerException {

        Object getIndicator;
        boolean flg = true;
        ServerRequestPacket srqPkt = null;

        m_ConfigDialogTable = theDialogTable;

        getIndicator = fireSingle( m_ArgSup.getServerRequest(), theHost,
            theSetType, SET_DATA, theHostType );

        if ( getIndicator instanceof Boolean ) {

            flg = ( (Boolean) getIndicator).booleanValue();

        }else if ( getIndicator instanceof ServerRequestPacket ) {

            srqPkt = (ServerRequestPacket) getIndicator;
            flg = true;

        }

        if ( flg ) {

            parseResult( srqPkt, theSetType, SET_DATA, theDialogTable );

        }
    }


    /**
     * getSingle
     *
     * Description
     *  Returns the given host table unchanged.
     */
    public Hashtable getSingle( String theHost, int theHostType, Hashtable theHostTable ) {

        return ( theHostTable );

    }


    /**
     * getSingle
     *
     * Description
     *  Returns a fixed one element string array.
     */
    public String [] getSingle( String theHost, int theHostType ) {

        String theTMP[] = new String[1];

        theTMP[0] = "you are a fool";

        return ( theTMP );

    }


    /**
     * Server exception thrown by the DataManager.
     */
    public static class DMServerException extends ServerException {

        private String errorMsg = null;
        private final DataManager owner;

        public DMServerException(DataManager owner, String errorMsg) {

            super(errorMsg);
            this.owner = owner;
            this.errorMsg = errorMsg;

        }

        /**
         * getErrorCode
         *
         * Description
         *  Always -1.
         */
        public int getErrorCode() {

            return (-1);

        }

        /**
         * getErrorMsg
         *
         * Description
         *  Returns the error message.
         */
        public String getErrorMsg() {

            return (errorMsg);

        }

        public String getErrorMsg(Locale locale) {

            return (errorMsg);

        }
    }


    /**
     * debugPrint
     *
     * Description:
     *  Wrapper method for DebugPrint.
     */
    private static void debugPrint(
        String theString) {

        Debug.println(DEFAULT_DEBUG_LEVEL,
            debugHeader_ + theString, true);
    }


    /**
     * debugPrint
     *
     * Description:
     *  Wrapper method for DebugPrint.
     */
    private static void debugPrint(
        int theDebugLevel,
        String theString) {

        Debug.println(theDebugLevel,
            debugHeader_ + theString, true);
    }
}
