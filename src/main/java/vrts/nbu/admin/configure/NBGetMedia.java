package vrts.nbu.admin.configure;

import javax.swing.JComboBox;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

/**
 * Runs bpgetmedia for the NetBackup pool against the chosen master and media server, then splits
 * the output into stderr lines and media records. The public methods are synchronized, so one
 * refresh cannot interleave with another.
 */
public class NBGetMedia implements NBGetMediaConstants {
    // A String version of the command line used to get info from the
    // server side.
    private String cmdLine = "";
    private ServerRequestPacket currentSRP;
    private int mediaIDCount = 0;
    private int errorMsgCount = 0;
    private boolean errorOccurred = false;
    /**
     * Default path only; the constructor always replaces it.
     */
    private String BPGETMEDIA = "/usr/openv/netbackup/bin/admincmd/bpgetmedia";
    private static final String END_OF_STDERR_DELIMITER = "~~~~~~~~~~~endofstderr~~~~~~~~~~~";
    // Stderr lines and media records returned by the last successful
    // command (see storeData()).
    public String[] errorMsgList;
    protected String[] mediaInfoList;

    public NBGetMedia(String installDir) {
        init();
        // installDir is appended as is, so it must end with a path separator. The quotes keep a
        // path with spaces as one word. For example, "dir/" gives "\"dir/bpgetmedia\"".
        this.BPGETMEDIA = new StringBuffer().append("\"").append(installDir).append("bpgetmedia\"").toString();
    }

    // Compose and return the command line
    private String getCmdLine(String masterServer, String mediaServer) {
        // The beginning of the command to get the configurations.
        String baseCmd = new StringBuffer().append(BPGETMEDIA).append(" -backupdb").append(" -p ").append(POOL).append(" -java ").toString();
        // Example with master m1 and media server h1: "\"dir/bpgetmedia\" -backupdb -p NetBackup
        // -java  -M m1 -h h1". Server names are not quoted, so a name with spaces would split into
        // several words.
        return new StringBuffer().append(baseCmd).append(" -M ").append(masterServer).append(" -h ").append(mediaServer).toString();
    }


    /**
      * readCurrentData(), clearCurrentData(), and processServerData() are 
      * done in a synchronized block.  This is to prevent 
      * this object from being used simultaneously by two or more threads.
      * The members that constitute the data are set at the same time.  
      * Items from the data are being displayed or shown by other threads.
      */
    public synchronized void refreshData(ServerInfo serverInfo) 
	throws DataDownloadException, ServerException, UnexpectedOutputException {
	// Any failure resets only the counts. errorMsgList and mediaInfoList keep the contents of the
	// last successful read, so callers should bound their loops by the counts.
	try {
	    readCurrentData(serverInfo);
	    processServerData();
	} catch (DataDownloadException de) {
	    clearCurrentData();
	    throw de;
	} catch (ServerException se) {
	    clearCurrentData();
	    throw se;
	} catch (UnexpectedOutputException uoe) {
	    clearCurrentData();
	    throw uoe;
	}
    } 


    /**
     * Status rules: 0 is success. 1 is success only when there are at least two lines. A lone
     * delimiter line, or no output at all, throws UnexpectedOutputException. A lone line that is
     * not the delimiter, or any other non-zero status, throws DataDownloadException. A null packet
     * is also unexpected output.
     */
    public synchronized void readCurrentData(ServerInfo serverInfo) 
	throws ServerException, DataDownloadException, UnexpectedOutputException {
	errorOccurred = false;
	currentSRP = null;
	boolean downloadFailure = false;
	boolean unexpectedOutput = false;
	
	String masterServer = serverInfo.getCurrentServer();
	// The mediaServer field must be a JComboBox holding Strings, or the casts throw. A null
	// selection ends up as the text "null" in the command.
	JComboBox jcb = (JComboBox) serverInfo.mediaServer;
	String mediaServer = (String) jcb.getSelectedItem();
	cmdLine = getCmdLine(masterServer, 
				    mediaServer);
	currentSRP = serverInfo.serverRequest.execCommand(cmdLine, true);
	
	if (null == currentSRP) {
	    unexpectedOutput = true;
	} else if (currentSRP.statusCode != 0) {
	    if (currentSRP.statusCode != 1) {
		downloadFailure = true;
	    } else {
		// statusCode == 1: no output, or nothing but the delimiter,
		// is unexpected.
		if (isEmpty(currentSRP.dataFromServer)) {
		    unexpectedOutput = true;
		} else if (currentSRP.dataFromServer.length == 1) {
		    if (!END_OF_STDERR_DELIMITER.equals(currentSRP.dataFromServer[0])) {
			downloadFailure = true;
		    } else {
			unexpectedOutput = true;
		    }
		}
	    }
	}

	// processServerData relies on this flag, so it must be set before either throw.
	errorOccurred = downloadFailure || unexpectedOutput;

	// Throw the appropriate exceptions.
	if (downloadFailure) {
	    throw new DataDownloadException(currentSRP);
	}
	if (unexpectedOutput) {
	    throw new UnexpectedOutputException(cmdLine, "");
	}
    } 

    public synchronized void clearCurrentData() {
	mediaIDCount = 0;
	errorMsgCount = 0;
    }


    public synchronized void processServerData() {
	// Call only after readCurrentData. errorOccurred is tested first, so a null currentSRP left by
	// a failed read is never dereferenced.
	if (errorOccurred || (null == currentSRP.dataFromServer)) {
	    clearCurrentData();
	} else {
	    storeData(currentSRP.dataFromServer);
	}
    }

    private boolean isEmpty(String[] a) {
	return (null == a || a.length == 0);
    }


    /**
      * storeData() sets mediaIDCount and errorMsgCount.  Also, the necessary space
      * for mediaInfoList and errorMsgList is allocated.  After this is done, the 
      * contents are copied to those two arrays.
      */
    private void storeData(String[] dataFromServer) {
	// Stderr lines run from stderrBegin up to the delimiter at stderrEnd;
	// the media records start after the delimiter.
	int stderrBegin = 0;
	int stderrEnd = 0;
	int mediaBegin = 0;
	if (null == dataFromServer) {
	    // processServerData already filters null, so this only guards other callers.
	    errorPrintln("BUG: processData(): dataFromServer is null");
	    return;
	}
	int dataLength = dataFromServer.length;
	// Only status 1 reaches here with a non-zero code. Its output is stderr lines, the delimiter,
	// then media records. With status 0, every line is a media record. The delimiter must be
	// present, or the scan runs off the end of the array.
	if (currentSRP.statusCode != 0) {  // error encountered
	    // Find the end of stderr.  It is defined by one of the 
	    // entries in it with a known value.
	    while (! dataFromServer[stderrEnd].
		   equals(END_OF_STDERR_DELIMITER)) {
		stderrEnd++;
	    }
	    // Example: ["e1","e2",delimiter,"m1"] gives stderrEnd 2, errorMsgCount 2, mediaBegin 3 and
	    // mediaIDCount 1.
	    mediaBegin = stderrEnd + 1;
	}

	int i;

	// Allocate space for the errorMsgList and mediaInfoList, and copy the
	// contents of the dataFromServer to those two arrays.
	errorMsgCount = stderrEnd - stderrBegin;
	// A fresh array is allocated even when empty, so a successful read never leaves stale
	// messages.
	errorMsgList = new String[errorMsgCount];

	if (errorMsgCount != 0) {
	    System.arraycopy(dataFromServer, stderrBegin, errorMsgList, 0, errorMsgCount);
	}
	mediaIDCount = dataLength - mediaBegin;
	mediaInfoList = new String[mediaIDCount];
	if (mediaIDCount > 0) {
	    System.arraycopy(dataFromServer, mediaBegin, mediaInfoList, 0, mediaIDCount);
	}

	if (Debug.doDebug(DEBUG_LEVEL_VERY_HIGH)) {
	    for (i = 0; i < errorMsgCount; i++) {
		debugPrintln(DEBUG_LEVEL_VERY_HIGH,
			     "processData(): errorMsgList["
			     + i
			     + "] = "
			     + errorMsgList[i]);
	    }
	    
	    for (i = 0; i < mediaIDCount; i++) {
		debugPrintln(DEBUG_LEVEL_VERY_HIGH,
			     "processData(): mediaInfoList["
			     + i
			     + "] = "
			     + mediaInfoList[i]);
	    }
	}
    }

    public synchronized int getMediaIDCount() {
	return mediaIDCount;
    }


    /**
     * errorMsgList stays null until the first successful storeData.
     */
    private void init() {
	mediaIDCount = 0;
	mediaInfoList = new String[mediaIDCount];
    }


    private static void debugPrintln(int debugLevel, String message) {
	Debug.println(debugLevel, "NBGetMedia->" + message);	
    }

    private static void errorPrintln(String message) {
	debugPrintln(-1, message);
    }
        

} /* end class NBGetMedia */
