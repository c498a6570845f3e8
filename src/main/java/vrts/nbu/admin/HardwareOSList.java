package vrts.nbu.admin;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUCommandExecutor;

/**
 * Caches one list of hardware/OS pairs per server name, built from the bpcllist -hwos output, or
 * from the local client directory tree when the command fails and the server is the host the
 * request connects to.
 */
public class HardwareOSList extends NBUCommandExecutor {

    /* Members */

    private Vector hardwareAndOSList = new Vector();
    private String dirPath = null;
    /**
     * Keyed by the server name string exactly as given, so two spellings of the same host get
     * separate entries.
     */
    private static Hashtable instanceHash = new Hashtable();

    /* Constants */

    private static final String COMMAND = "bpcllist";
    private static final String OPTIONS = " -hwos";

    /* Public Methods */

    /**
     * Get the singleton instance of HardwareOSList for a specified master server.
     *
     * @param     serverRequest   :   Server's request object
     * @param     serverName      :   Server name
     * @return    The singleton instance of HardwareOSList for the specified master server
     * @exception ServerException
     * @exception NBUCommandExecutionException
     */
    public static HardwareOSList getInstance( ServerRequest serverRequest, String serverName ) 
								throws ServerException, 
									  NBUCommandExecutionException {
        // Initialize the return value
        HardwareOSList retVal = (HardwareOSList)instanceHash.get(serverName);

        // If the instance is null then create a new one
        if ( retVal == null ) {
            if ( Debug.doDebug( DEBUG_LEVEL ) ) 
		debugPrintln( DEBUG_LEVEL, "getInstance(): getting new instance of HardwareOSList for " + serverName );

            // Any miss runs a full refresh, which executes the command, and returns whatever the
            // refresh stored.
            retVal = refreshHardwareOSList( serverRequest, serverName );
        }

        // Return the instance
        if ( Debug.doDebug( DEBUG_LEVEL ) ) 
            debugPrintln( DEBUG_LEVEL, "returning HardwareOSList: " + retVal );
           
        return retVal;
    }

    /**
     * Create a new instance of HardwareOSList for a specified master server.  
     * Insert the instance into the hash table of existing instances.
     *
     * @param     serverRequest   :   Server's request object
     * @param     serverName      :   Server name
     * @return    New instance of HardwareOSList for the specified master server
     * @exception ServerException
     * @exception NBUCommandExecutionException
     */
    public static HardwareOSList refreshHardwareOSList( ServerRequest serverRequest, String serverName ) throws ServerException,
                                                                                                                NBUCommandExecutionException {

        if ( Debug.doDebug( DEBUG_LEVEL ) )
	    debugPrintln( DEBUG_LEVEL, "refreshHardwareOSList(): ServerRequest = " + serverRequest + ", server name = " + serverName );

        HardwareOSList retVal = null;

        synchronized( instanceHash ) {
            // Remove the current instance
            if ( Debug.doDebug( DEBUG_LEVEL ) )
		debugPrintln( DEBUG_LEVEL, "refreshHardwareOSList(): instanceHash contents before refresh: " + instanceHash );

            // The old entry is dropped before the new list is built. If building throws, nothing
            // is put back, and the next getInstance tries again.
            instanceHash.remove( serverName );
        }

	// create a temporary ServerRequest to avoid altering the passed in ServerRequest
       	ServerRequest tmpRequest = new ServerRequest( AppContext.getApplet(),
							  serverRequest.getUser(),
							  serverRequest.getPassword(),
							  serverRequest.getHost(),
							  serverRequest.getMSPort(),
							  serverRequest.getOptions() );
        // A ServerException from the command is not caught here and propagates. Only
        // NBUCommandExecutionException can switch to the directory fallback.
        try {
            // Create a new instance
            retVal = new HardwareOSList( tmpRequest, serverName );

            // Initialize the instance using bpcllist
            retVal.initialize( serverName );
        } catch ( NBUCommandExecutionException e ) {
            // If 'serverName' is localhost then use the local alternative.
            // Otherwise, rethrow the exception
            if ( HostnameValidator.isSameHost( serverName, tmpRequest.getHost() ) )
                retVal = new HardwareOSList( tmpRequest );
            else
                throw e;
        } finally {
            // All server work, including the fallback constructor in the catch, finishes before
            // the interface is stopped, so the returned list is already complete.
            tmpRequest.StopServerIntf();
        }

        synchronized( instanceHash ) {
            // Put the refreshed HardwareOSList into the hash table
            instanceHash.put( serverName, retVal );
            if ( Debug.doDebug( DEBUG_LEVEL ) )
		debugPrintln( DEBUG_LEVEL, "refreshHardwareOSList(): instanceHash contents after refresh: " + instanceHash );
        }

        return retVal;
    }

    /* Private Constructors and Methods */

    /**
     * Constructor for HardwareOSList
     */
    private HardwareOSList( ServerRequest request, String serverName ) throws ServerException, NBUCommandExecutionException {

        super( request );
    }

    /**
     * Initialize HardwareOSList for a specified master server.
     *
     * @param     serverName      :   Server name
     * @exception ServerException
     * @exception NBUCommandExecutionException
     */
    private void initialize( String serverName ) throws ServerException, NBUCommandExecutionException {

        // With a nonzero status code the command is not run, and the list stays empty without an
        // exception.
        if ( serverPacket.statusCode == 0 ) {

            // Execute the command and retrieve the results

            String[] output = execCommand( getCommand( serverName ), true );

            processResults( output );
        }
    }

    /**
     * Create the command for HardwareOSList given a specified master server.
     *
     * @param     serverName      :   Server name
     * @return    String   :   The command string
     */
    private String getCommand( String serverName ) {

        // The path is quoted so that spaces in it survive, and it must end with a separator
        // because the command name is appended directly. Example: "<admincmd path>bpcllist" -hwos
        // -M master1.
        return "\"" + getAdmincmdPath() + COMMAND + "\"" + OPTIONS + " -M " + serverName;
    }

    /**
     * Constructor
     * @param request the request 
     */
    private HardwareOSList( ServerRequest request ) throws ServerException, NBUCommandExecutionException {

        super( request );

        // Initialize the list

        if ( serverPacket.statusCode == 0 ) {

            // Builds one "hardware os" line per OS subdirectory of each hardware directory. These
            // lines go through the same parser as the command output.
            Vector tempList = new Vector();

            String[] hardwareDirs = getDirectoryList( getDirPath() );

            for ( int i = 0; i < hardwareDirs.length; i++ ) {

                String hardwareDir = getDirName( hardwareDirs[ i ] );

                debugPrintln( DEBUG_LEVEL, "HardwareOSList(ServerRequest): hardware " + hardwareDir );

                String[] osDirs = getDirectoryList( getDirPath() + getFileSeparator() + hardwareDir );

                for ( int j = 0; j < osDirs.length; j++ ) {

                    String tempString = hardwareDir + " " + getDirName( osDirs[ j ] );

                    debugPrintln( DEBUG_LEVEL, "HardwareOSList(ServerRequest) : hardwareAndOS " + tempString );
                    
                    tempList.addElement( tempString );
                }
            }

            String retVal[] = new String[ tempList.size() ];

            // With no subdirectories found, parsing is skipped and the list stays empty.
            if ( retVal.length > 0 ) {

                tempList.copyInto( retVal );

                processResults( retVal );
            }
        }
    }

    /**
     * Drops the first five space-separated fields of a directory listing line and returns the
     * rest. Example: "a b c d e NAME" gives "NAME". With fewer than six fields, indexOf returns -1
     * and substring throws. The error is logged and the partly stripped string is returned.
     */
    private String getDirName( String dirEntry ) {

        String retVal = "";
        try {
            retVal = dirEntry;

            // Skip the first five whitespace-separated fields of the directory entry
            for ( int i = 0; i < 5; i++ ) {
                retVal = retVal.substring( retVal.indexOf( " " ) );
                // trim removes the separator and any run of extra spaces, so repeated spaces count
                // as a single separator.
                retVal = retVal.trim();
                debugPrintln( DEBUG_LEVEL, "getDirName(): dirName = " + retVal );
            }
        } catch ( StringIndexOutOfBoundsException e ) {
            errorPrintln( "Exception parsing directory entry '" +
						  dirEntry +
						  ": " +
						  e );
        }

        return retVal;
    }

    /**
     * The first bad line aborts the loop. Entries already added remain. Because the failure is an
     * NBUCommandExecutionException, a failure during initialize still triggers the local fallback
     * for the local host.
     */
    private void processResults( String[] output ) throws NBUCommandExecutionException {

        for ( int i = 0; i < output.length; i++ ) {

            try {
                addToList( output[ i ] );
            } catch ( Exception e ) {
                throw new NBUCommandExecutionException( this.serverPacket, "failure parsing command output: " + e );
            }
        }
    }

    /**
     * Insert an entry into the sorted list of hardware/OS combinations.
     *
     * @param     stringToAdd  :  String to add
     */
    private void addToList( String stringToAdd ) {

        String hardware;
        String os;
        // Splits on whitespace, and tokens after the second are ignored. A line with fewer than
        // two tokens throws NoSuchElementException, which processResults wraps.
        StringTokenizer tok = new StringTokenizer( stringToAdd );  // Use defaults 

        // Parse the hardware and OS from the input string

        hardware = tok.nextToken();
        os = tok.nextToken();

		Collator.getInstance();

        // Entries go in at the position VectorSorter chooses, so an index into the list does not
        // match the order of the command output.
        VectorSorter.addSortedElement( this.hardwareAndOSList,
                        new HardwareOSListItem( hardware, os ), true );

    }

    /**
     * Get a hardware OS string in the format:
     * <br>
     * hardware, os<br>
     *
     * @param     hardware  :  hardware string
     * @param     os        :  OS string
     * @result    String
     */
    public static String getHardwareOSString( String hardware, String os ) {

        // Uses the localized pattern "{0}, {1}" by default. Example: ("Solaris", "Solaris8") gives
        // "Solaris, Solaris8".
        if ( Debug.doDebug( DEBUG_LEVEL ) ) 
            debugPrintln( DEBUG_LEVEL, "getHardwareOSString(): " + hardware + " " + os );

        // Create the format string
        return ResourceTranslator.translateDefaultBundle( 
                            "JjJSS__list2", 
                            "{0}, {1}", 
                            new String[] { hardware, os } );
    }

    /**
     * Get the hardware string from the specified list entry.
     *
     * @param     index    :   index of entry within list
     * @return    String   :   hardware string
     */
    public String getHardwareStringFromList( int index ) {

        String retVal = "";

        try {
            // A negative or out-of-range index makes elementAt throw, so "" is returned instead.
            retVal = ( (HardwareOSListItem)this.hardwareAndOSList.elementAt( index ) ).hardware;
        } catch ( ArrayIndexOutOfBoundsException e ) {}

        return retVal;
    }

    /**
     * Get the OS string from the specified list entry.
     *
     * @param     index    :   index of entry within list
     * @return    String   :   OS string
     */
    public String getOSStringFromList( int index ) {

        String retVal = "";

        try {
            retVal = ( (HardwareOSListItem)this.hardwareAndOSList.elementAt( index ) ).os;
        } catch ( ArrayIndexOutOfBoundsException e ) {}

        return retVal;
    }

    /**
     * Enumerate through the list.
     *
     * @return    Enumeration
     */
    public Enumeration listHardwareOSStrings() {

        // Reads the live list rather than a snapshot. A refresh builds a new instance, so an
        // enumeration already handed out keeps iterating the old list.
        return new Enumeration() {

            // Need to remember next item
            private int index = 0;

            /**
             * tests if this enumeration contains more elements
             *
             * @return  boolean
             */
            public boolean hasMoreElements() {

                return index < hardwareAndOSList.size();
            }

            /**
             * returns the next element of this enumeration
             *
             * @return Object
             */
            public Object nextElement() {

                Object retVal = null;

                if ( index < hardwareAndOSList.size() ) {
                    retVal = ((HardwareOSListItem)hardwareAndOSList.elementAt( index ) ).hardwareOS;
                    index++;
                } else {
                    throw new NoSuchElementException();
                }

                return retVal;
            }
        };
    }

    /* Private methods */

    /**
     * Retrieve the pick list folder for hardware OS names.
     *
     * @return The folder
     */
    private String getDirPath() {

        // Computed once per instance. "client" is appended directly, so the NetBackup path must
        // already end with a separator.
        if ( this.dirPath == null )
            this.dirPath = getNetBackupPath() + "client";
        if ( Debug.doDebug( DEBUG_LEVEL ) )
            debugPrintln( DEBUG_LEVEL, "getDirPath(): returning " + this.dirPath );

        return this.dirPath;
    }

	/* Debugging Methods */

    /**
     * Print a debug message if the specified level is turned on.
     *
     * @param level the debug level
     * @param message the debug message
     */
    protected static void debugPrintln( int level, String message ) {
        NBUCommandExecutor.debugPrintln( HardwareOSList.class, level, message );
    }

    /**
     * Debug level
     */
    public static final int DEBUG_LEVEL = 536870912;

    /* Inner Class */

    /**
     * This class implements an entry in the HardwareOSList
     */
    class HardwareOSListItem {

        /**
         * hardwareOS is formatted once at construction, so it keeps the locale that was in effect
         * when the entry was created.
         */
        String hardware;
        String os;
        String hardwareOS;

        public HardwareOSListItem( String hardware, String os ) {

            this.hardware = hardware;
            this.os = os;
            this.hardwareOS = HardwareOSList.getHardwareOSString( hardware, os );
        }

        public String toString() {

            return this.hardwareOS;
        }
    }
}
