/*
 * Reads job records from a long-lived bpdbjobs reader on one monitored server and feeds them to a
 * JobTableModel, and also sends delete and kill commands. initialize must succeed first: it logs
 * on two server requests, loaderSR for the reader and commandSR for one-shot commands, and builds
 * the command path. construct then runs one full load followed by the update loop, which ends only
 * once interrupted is set. Each line is parsed into a JobData kept in a TreeMap cache, and the
 * whole map is handed to the model on the Swing event thread. The flags loadInProgress,
 * autoRefresh, forcedRefresh and interrupted are shared through this object's monitor, which
 * shutdown also uses to wait for a running pass.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import vrts.common.server.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.reporter.cell.TextCell;

class BpdbjobsInterface
extends SwingWorker
implements JobDataChannel, ActivityMonitorConstants, LocalizedConstants
{
	/**
	 * Reused for every record; parseJobData resets it with setInputString before reading any
	 * tokens.
	 */
	InputStringParser inputParser = new InputStringParser();
	/**
	 * Prefixes for the TEXT_n entries of a try record; ensureTryTextKeyCapacity replaces this
	 * array with a longer one when a try carries more fields than it has keys.
	 */
	String[] TRY_TEXT_KEY = new String[]{ "TEXT_1", "TEXT_2", "TEXT_3", "TEXT_4", "TEXT_5", "TEXT_6", "TEXT_7", "TEXT_8", "TEXT_9", "TEXT_10", "TEXT_11", "TEXT_12", "TEXT_13", "TEXT_14", "TEXT_15", "TEXT_16", "TEXT_17", "TEXT_18", "TEXT_19", "TEXT_20" };

	public BpdbjobsInterface( Frame frame, JobTableModel jobModel) {
		super( "bpjobd-reader", true);
		debugLevel_ = Debug.debugLevel;
		parentFrame = frame;
		this.jobModel = jobModel;
	}


	private Frame parentFrame = null;
	private JobTableModel jobModel;
	private MonitoredServer server;
	private ServerRequest loaderSR, commandSR;
	/**
	 * Records gathered during one load or refresh pass, keyed by job id; postReload or postUpdates
	 * hands the map over and nulls this field, so the next pass builds a fresh one.
	 */
	TreeMap jobCache = null;
	private String adminBinPath;


	// commands that start, stop, or query the bpjobd
	private String bpdbjobsCommand, bpdbjobsStartupParameters =" -report -all_columns -stay_alive -M ", bpdbjobsRefreshParameters = " refresh ";

	/**
	 * Set only when both logons and the path lookup succeed; after that, later calls return true
	 * without contacting the server again.
	 */
	private boolean localInitState = false;

 
	/**
	 * Identifies the server-side reader: load sends 0 with the startup command and stores the id
	 * returned in auxData, and refresh and exit pass it back.
	 */
	private Integer bpdbId;

	/**
	 * On any failure both requests are stopped and nulled and false is returned, so construct
	 * refuses to run.
	 */
	public boolean initialize( MonitoredServer server) {
		if (!localInitState) {
			this.server = server;
			try {
				loaderSR = this.server.getUniqueServerRequest();
				loaderSR.Logon();
				commandSR = this.server.getUniqueServerRequest();
				commandSR.Logon();
				adminBinPath = loaderSR.getNBAdmincmdPath();
				// The admin path is prepended with no separator added, and the trailing space lets
				// options be appended, for example path + "bpdbjobs " + the startup options +
				// server name.
				bpdbjobsCommand = new StringBuffer().append( adminBinPath).append( "bpdbjobs ").toString();
				localInitState = true;
			}catch( Exception e) {
				System.out.println( e.getMessage());
				e.printStackTrace();
				if( loaderSR != null)
					loaderSR.StopServerIntf();
				if( commandSR != null)
					commandSR.StopServerIntf();
				loaderSR = commandSR = null;
			}
		}
		return localInitState;
	}

	public long getJobTimeDifferential() {
		return 0;
	}

	/**
	 * Runs on the worker thread and returns only after update's loop ends on shutdown.
	 */
	public Object construct() {
		if( ! localInitState ) {
			System.out.println( "AMTR: Error, attempt to execute load routines before initialization");
			return null;
		}
		load();
		update();
		return null;
	}

	private boolean loadInProgress = false;
	private Object loadingLock = new Object();
	public void load() {
		Object jobData = null;
		String[] jobStrings = null;
		ServerRequestPacket requestPack = null;
		bpdbId = new Integer(0);

		parentFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
		parentFrame.repaint();

		try{ this.wait( 100); } catch( Exception e) {}
		try {
			synchronized( this ) {
				loadInProgress = true;
				// Each returned line begins with the job id before its first comma.
				requestPack = loaderSR.execBpdbjobs( bpdbjobsCommand+bpdbjobsStartupParameters+server.getServerName(), bpdbId);
				if( requestPack != null && requestPack.statusCode == 0){
					bpdbId = (Integer)requestPack.auxData;
					jobStrings = requestPack.dataFromServer;
				}
			
				if( jobStrings != null && jobStrings.length > 0 ) {
					for(int i = 0, n = jobStrings.length; i< n; i++ ) {
						int comma = jobStrings[i].indexOf( ',');
						// fetchFromCache returns the record already cached for this id or a new
						// one, and parseJobData fills it in place.
						jobData = fetchFromCache( new Integer( jobStrings[i].substring( 0, comma)));
						parseJobData( (JobData)jobData, jobStrings[i]);
					}
					// Runs only when lines arrived, so an empty or failed report leaves the model
					// unchanged.
					postReload();
				}
				// Cleared here so that shutdown's wait loop can go on.
				loadInProgress = false;
			}
		}catch( Exception e2) {
			synchronized( this ) {
				loadInProgress = false;
			}
			System.out.println( "AMTR.bpdbjobs - unexpected error ");
			System.out.println( e2.getMessage());
			e2.printStackTrace();
		}

		parentFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
	}

	private boolean autoRefresh = true, forcedRefresh = false;
	/**
	 * Milliseconds between refresh passes; setRefreshInterval sets it from seconds.
	 */
	private long refreshRate = 3000;
	public void update() {
		Object jobData = null;
		ServerRequestPacket requestPack = null;
		String[] jobStrings = null;

		while( !interrupted ) {
			try {
				synchronized( this) {
					forcedRefresh = false;
					loadInProgress = true;
					jobStrings = null;
					// Each pass sends "refresh" with the reader id; the lines returned are merged
					// through postUpdates.
					requestPack = loaderSR.execBpdbjobs( "refresh", bpdbId);
					if( requestPack != null && requestPack.statusCode == 0)
						jobStrings = requestPack.dataFromServer;
					if( jobStrings != null && jobStrings.length > 0 ) {
						for(int i = 0, n = jobStrings.length; i< n; i++ ) {
							int comma = jobStrings[i].indexOf( ',');
							String jobId = null;
							// A line without a comma is taken whole as the id, for example "-42",
							// which marks job 42 as deleted without parsing any fields.
							if( comma > 0)
								jobId = jobStrings[i].substring( 0, comma);
							else
								jobId = jobStrings[i];
							int job = new Integer( jobId).intValue();
							// An id of 0 is skipped.
							if( job != 0) {
								// a negative job id marks a deleted job
								jobData = fetchFromCache( job < 0 ? new Integer( -job) : new Integer( job) );
								if( job < 0 )
									((JobData)jobData).setDeleted( true);
								else
									parseJobData( (JobData)jobData, jobStrings[i]);
							}
						}

						postUpdates();
					}
					loadInProgress = false;
					if( autoRefresh ) {
						// wait releases the monitor, so forceRefresh, setAutoRefresh and shutdown
						// can get in and end the wait early with notifyAll.
						this.wait( refreshRate);
					}else {
						// The loop guards against spurious wakeups; only auto refresh, a forced
						// refresh or shutdown ends it.
						while( !autoRefresh && !forcedRefresh && !interrupted )
							this.wait();
					}
				}
			}catch( Exception e) {
				// The error is logged and the loop starts the next pass at once, unless
				// interrupted has been set.
				synchronized( this) {
					loadInProgress = false;
				}
				System.out.println( "AMTR.bpdbjobs - unexpected error ");
				System.out.println( e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only turning auto refresh on notifies; turning it off takes effect once the current timed
	 * wait ends.
	 */
	public synchronized void setAutoRefresh( boolean autorefresh) {
		if( autoRefresh != autorefresh) {
			autoRefresh = autorefresh;
			if( autoRefresh)
				this.notifyAll();
		}
	}
	public void setRefreshInterval( int seconds) {
		// For example, 5 seconds gives 5000 ms, used from the next wait onward.
		this.refreshRate = seconds*1000L;
	}

	public synchronized void forceRefresh() {
		// Cleared at the start of the next pass; in auto mode it simply cuts the current timed
		// wait short.
		forcedRefresh = true;
		this.notifyAll();
	}

	public void getDetails( JobData jobDatas[] ) {
	}
	public void getDetails( JobData jobData ) {
	}
	public void refreshDetails( int jobID ) {
	}
	public void invalidateDetails( int jobID ) {
	}

	public synchronized void deleteJobs( JobData jobDatas[]) {
		String jobParameters = null;
		ServerRequestPacket results = null;
		// Job ids 12 and 15 give "bpdbjobs -M server -delete 12,15"; a null or empty array sends
		// nothing.
		jobParameters = concatJobidParameters( jobDatas);
		if( jobParameters != null ) {
			results = executeServerRequest( new StringBuffer().append( bpdbjobsCommand).append( " -M ").append( server.getServerName()).append( " ").append( " -delete ").append( jobParameters).toString());
		}
	}
	public synchronized void deleteJob( int jobID) {
		ServerRequestPacket results = null;
		// Job id 0 is ignored and no command is sent.
		if( jobID == 0)
			return;
		results = executeServerRequest( new StringBuffer().append( bpdbjobsCommand).append( " -M ").append( server.getServerName()).append( " ").append( " -delete ").append( jobID).toString());
		if( results != null && results.statusCode != 0 ) {
		}
	}

	public synchronized void killJobs( JobData jobDatas[] ) {
		String jobParameters = null;
		ServerRequestPacket results = null;
		jobParameters = concatJobidParameters( jobDatas);
		if( jobParameters != null ) {
			results = executeServerRequest( new StringBuffer().append( bpdbjobsCommand).append( " -M ").append( server.getServerName()).append( " ").append( " -kill ").append( jobParameters).toString());
			if( results != null && results.statusCode != 0 ) {
			}
		}
	}


	public synchronized void killJob( int jobID ) {
		ServerRequestPacket results = null;
		if( jobID == 0)
			return;
		results = executeServerRequest( new StringBuffer().append( bpdbjobsCommand).append( " -M ").append( server.getServerName()).append( " ").append( " -kill ").append( jobID).toString());
		if( results != null && results.statusCode != 0 ) {
		}
	}

	public synchronized void killAllJobs( ) {
		ServerRequestPacket results = null;
		// A single -kill_all command for the server, sent with no job ids.
		results = executeServerRequest( new StringBuffer().append( bpdbjobsCommand).append( " -M ").append( server.getServerName()).append( " ").append( " -kill_all " ).toString());
		if( results != null && results.statusCode != 0 ) {
		}
	}


	// handles the shutdown of this worker thread, and its cleanup.
	// waits until a running #load or #update has finished, then issues the exit signal
	// to the jobreader on the server.

	public synchronized void shutdown() {
		// Setting the flag and notifying wakes an update waiting with no timeout, so its loop can
		// see interrupted and end.
		interrupted = true;
		this.notifyAll();

		try {
			synchronized( this )	 {
				// wait(100) releases the monitor, so a running load or update pass can finish and
				// clear the flag.
				while( loadInProgress )
					this.wait( 100);
				// Sent on loaderSR before that request is stopped below, so this order has to
				// stay.
				ServerRequestPacket requestPack = loaderSR.execBpdbjobs( "exit", bpdbId);
				if( requestPack != null && requestPack.statusCode != 0 )
					System.out.println( new StringBuffer().append( "AMTR.bpdbjobs - ").append(requestPack.errorMessage).toString());
			}
		}catch( Exception e) {
			System.out.println( new StringBuffer().append( "AMTR.bpdbjobs - ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		// Only the cache field is cleared; maps already passed to the model were detached by
		// postReload or postUpdates.
		bpdbId = INTEGER_ZERO;
		if( jobCache != null ) {
			jobCache.clear();
			jobCache = null;
		}
		if( loaderSR != null) {
			loaderSR.StopServerIntf();
		}
		if( commandSR != null) {
			commandSR.StopServerIntf();
		}
		loaderSR = commandSR = null;
	}

	private boolean interrupted = false;
	public void interrupt() {
		interrupted = true;
		shutdown();
	}


	/**
	 * Executes the given command over the command channel.
	 * @param bpdbjobsCommand is the command string to execute
	 * @return response to the command, or null if the request failed
	 */
	private synchronized ServerRequestPacket executeServerRequest( String bpdbjobsCommand){
		ServerRequestPacket localrequestPack = null;
		try {
			// A nonzero status is logged, but the packet is still returned; on an exception the
			// message is logged and null is returned.
			localrequestPack = commandSR.execCommand( bpdbjobsCommand, true );
			if( localrequestPack.statusCode != 0 )
				System.out.println( new StringBuffer().append( "AMTR.bpdbjobs - ").append(localrequestPack.errorMessage).toString());
		}catch( Exception e) {
			System.out.println( new StringBuffer().append( "AMTR.bpdbjobs - ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return localrequestPack;
	}


	/**
	 * Sets the given record of the Job Table with its
	 * associated information based on <b>jobString</b>.
	 *
	 * @param record is the job to parse the data into
	 * @param jobString is the jobs string provided by bpdbjobs
	 * @return the given record
	 */
	private JobData parseJobData( JobData record, String jobString) {
		// counter is the field position in the line: 0 is the job id, which the switch ignores; 1
		// to 30 fill the columns of the same number; 31 and 32 read extra tokens; and 33 to 40
		// fill columns 46, 47, 45, 48, 49, 50, 51 and 52.
		String state = null;
		int counter = 0, numberOfTries, numberOfTextCapacities, buffer;
		Object value;
		if( jobString != null ) {
			inputParser.setInputString( jobString);
			try {
				while( inputParser.hasMoreTokens() ) {
					value = inputParser.getNextToken();
					String tmpValue = (String)value;
					// An empty field leaves its column as it was, but counter still advances, so
					// later positions stay aligned.
					if( (tmpValue == null) || (tmpValue.length() == 0) ) { 
						// do nothing
					} else {
					switch( counter ) {
						case 1:
							record.setFieldValue( 1, CellVendor.vendTypeCell( (String)value) );
							break;
						case 2:
							record.setFieldValue( 2, CellVendor.vendStateCell( (String)value) );
							break;

						case 3:
							record.setFieldValue( 3, CellVendor.vendStatusCell( (String)value) );
							break;

						case 4:
							record.setFieldValue( 4, CellVendor.vendTextCell( (String)value) );
							break;

						case 5:
							record.setFieldValue( 5, CellVendor.vendTextCell( (String)value) );
							break;

						case 6:
							record.setFieldValue( 6, CellVendor.vendTextCell( (String)value) );
							break;

						case 7:
							record.setFieldValue( 7, CellVendor.vendTextCell( (String)value) );
							break;

						case 8:
							// A zero timestamp leaves the column unset rather than showing a time.
							buffer = new Integer( (String)value).intValue();
							if( buffer != 0 )
								record.setFieldValue( 8, new DateTimeCell( buffer));
							break;

						case 9:
							Integer tmpBuff = new Integer( (String)value);
							if (tmpBuff.intValue() != 0)
							  record.setFieldValue( 9, new ElapsedTimeCell(tmpBuff));
							break;

						case 10:
							buffer = new Integer( (String)value).intValue();
							if( buffer != 0 )
								record.setFieldValue( 10, new DateTimeCell( buffer));
							break;

						case 11:
							record.setFieldValue( 11, CellVendor.vendTextCell( (String)value) );
							break;

						case 12:
							record.setFieldValue( 12, new NumberCell( new Integer( (String)value)));
							break;

						case 13:
							record.setFieldValue( 13, CellVendor.vendOperationCell( (String)value) );
							break;

						case 14:
							record.setFieldValue( 14, new NumberCell( new Integer( (String)value)));
							break;

						case 15:
							record.setFieldValue( 15, new NumberCell( new Integer( (String)value)));
							break;

						case 16:
							record.setFieldValue( 16, new TextCell( (String)value));
							break;

 						case 17:
							record.setFieldValue( 17, new PercentCell( new Integer( (String)value)));
							break;

						case 18:
							record.setFieldValue( 18, new NumberCell( new Integer( (String)value)));
							break;

						case 19:
							record.setFieldValue( 19, CellVendor.vendTextCell( (String)value) );
							break;

						case 20:
							record.setFieldValue( 20, CellVendor.vendBackupTypeCell( (String)value) );
							break;

						case 21:
							// Kept in a local because case 22 reads it next.
							state = (String)value;
							record.setFieldValue( 21, CellVendor.vendClassTypeCell( state) );
							break;

						case 22:
							// schedule type depends on the class type read before
							record.setFieldValue( 22, CellVendor.vendScheduleTypeCell( state , (String)value) );
							break;

						case 23:
							record.setFieldValue( 23, new NumberCell( new Integer( (String)value)));
							break;

						case 24:
							record.setFieldValue( 24, CellVendor.vendTextCell( (String)value) );
							break;

						case 25:
							record.setFieldValue( 25, CellVendor.vendTextCell( (String)value) );
							break;

						case 26:
							record.setFieldValue( 26, new NumberCell( new Integer( (String)value)));
							break;

						case 27:
							record.setFieldValue( 27, new NumberCell( new Integer( (String)value)));
							break;

						case 28:
							record.setFieldValue( 28, CellVendor.vendCompressionCell( (String)value) );
							break;

						case 29:
							record.setFieldValue( 29, new NumberCell( new Integer( (String)value)));
							break;

						case 30:
							record.setFieldValue( 30, new NumberCell( new Integer( (String)value)));
							break;

							// the file count is followed by that many file entries
						case 31:
							// Names read here do not advance counter: with a count of 2, three
							// tokens are consumed but the position moves by one.
							int numberOfFiles = new Integer( (String)value).intValue();
							for( int i = 0; i< numberOfFiles; i++) {
								record.addJobFileEntry( inputParser.getNextToken());
							}
							break;


						case 32:  // Tries
							// the try count is followed by that many try records,
							// each made of
							// active pid
							// destination storage unit
							// destination media server
							// start time
							// elapsed time
							// end time
							// status
							// a skipped field
							// the number of TEXT_n fields, followed by these fields
							// number written, in (K)ilobytes
							// number of files

							Vector tryRecord;
							// Each try's entries are appended to the store for index i as "KEY
							// value" strings built by concat.
							numberOfTries = new Integer( (String)value).intValue();
							for( int i = 0; i< numberOfTries; i++){
								tryRecord = record.getTryStore(i);
								tryRecord.addElement(concat(TRY_FILE_KEY_ACTIVE_PID, inputParser.getNextToken()));
								tryRecord.addElement(concat(TRY_FILE_KEY_DESTINATION_STORAGE_UNIT, inputParser.getNextToken()));
								tryRecord.addElement(concat(TRY_FILE_KEY_DESTINATION_MEDIA_SERVER, inputParser.getNextToken()));
								tryRecord.addElement(concat(TRY_FILE_KEY_STARTED,inputParser.getNextToken()));
								inputParser.getNextToken();  //skip elapsed time
								tryRecord.addElement(concat(TRY_FILE_KEY_ENDED,inputParser.getNextToken()));
								value = inputParser.getNextToken();   // capture status while storing it
								tryRecord.addElement(concat(TRY_FILE_KEY_STATUS,(String)value));
								record.setTryStatus(i, (String)value);
								inputParser.getNextToken();

								// parse the TEXT_n fields
								numberOfTextCapacities = new Integer (inputParser.getNextToken()).intValue();
								ensureTryTextKeyCapacity( numberOfTextCapacities);
								for( int l = 0; l< numberOfTextCapacities; l++)
									tryRecord.addElement(concat( TRY_TEXT_KEY[ l], inputParser.getNextToken()));
								// completed remaining items.
								tryRecord.addElement(concat(TRY_FILE_KEY_KILOBYTES, inputParser.getNextToken()));
								tryRecord.addElement(concat(TRY_FILE_KEY_FILES, inputParser.getNextToken()));
							}

							break;
						case 33:
							record.setFieldValue( 46, new NumberCell( new Integer( (String)value)));
							break;

						case 34:
							record.setFieldValue( 47, new NumberCell( new Integer( (String)value)));
							break;

						case 35:
							record.setFieldValue( 45, new NumberCell( new Integer( (String)value)));
							break;

						case 36:
							record.setFieldValue( 48, CellVendor.vendTextCell( (String)value) );
							break;

						case 37:
							record.setFieldValue( 49, CellVendor.vendTextCell( (String)value) );
							break;

						case 38:
							record.setFieldValue( 50, CellVendor.vendTextCell( (String)value) );
							break;

						case 39:
							record.setFieldValue( 51, new NumberCell( new Integer( (String)value)));
							break;

						case 40:
							record.setFieldValue( 52, new NumberCell( new Integer( (String)value)));
							break;

						default:
							break;
					}
							
					}
					counter++;
				}
			}catch( Exception e) {
				System.out.println( new StringBuffer().append( "Unexpected problem encountered parsing job data for ").append( record.getJobId()).toString() );
				System.out.println( "Rejected data was:");
				System.out.println( jobString);
			}
		}
		return record;
	}

	/**
	 * Splits one comma-separated record; if the line contains any backslash, escaped commas stay
	 * inside tokens and escapes are removed from each token.
	 */
	class InputStringParser {
		private int field = 0, lastIndex = 0, start = 0, tokenIndex = 0;
		private String data = null, token = null;
		private boolean hasMoreTokens = true, done = false, escapeParsingActive = false;

		public InputStringParser() {
		}

		protected void setInputString( String input) {
			data = input;
			lastIndex = start = 0;
			hasMoreTokens = true;
			done = false;
			if( isDataEscaped( data)) {
				escapeParsingActive = true;
				tokenIndex = findNextIndex( ',', 0);
			}else {
				escapeParsingActive = false;
				tokenIndex = data.indexOf( ',');
			}
		}

		/**
		 * For example, "7,a" yields "7" and then "a", and done is set when the last token is
		 * returned; one more call throws, and parseJobData's catch absorbs that when a count asks
		 * for more tokens than remain.
		 */
		protected String getNextToken() {
			if( done )
				throw new IllegalArgumentException( "Index out of range");
			if( escapeParsingActive )
				return getNextEscapedToken();

			token = data.substring( start, tokenIndex);
			start = tokenIndex+1;
			tokenIndex = data.indexOf( ',', start);
			if( tokenIndex < 0 ) {
				tokenIndex = data.length();
				if( start >  data.length()) {
					done = true;
					hasMoreTokens = false;
				}
			}
			return token;
		}

		private String getNextEscapedToken() {
			String token = removeEscapeCharacters( data.substring( start, tokenIndex));
			start = tokenIndex+1;
			tokenIndex = findNextIndex( ',', start);
			if( tokenIndex < 0 ) {
				tokenIndex = data.length();
				if( start >  data.length()) {
					done = true;
					hasMoreTokens = false;
				}
			}
			return token;
		}

		protected final boolean hasMoreTokens() {
			return hasMoreTokens;
		}

		/**
		 * A comma after a single backslash is skipped as escaped, while a comma after two
		 * backslashes ends the token; for example, in a\,b,c index 2 is skipped and 4 is returned,
		 * and -1 means there is no further delimiter.
		 */
		private int findNextIndex( char mark, int start) {
			int  end = data.length(), tokenEnd = -1;
			for( int i = start; i< end; i++) {
				if( data.charAt( i) == ',' ) {
					if( data.charAt( i-1) == '\\' ) {
						if( data.charAt( i-1) == '\\' && data.charAt( i-2) == '\\' ) // escaped backslash before the delimiter
							return i;
					}else {
						return i;
					}
				}
			}
			return tokenEnd;
		}

		/**
		 * One backslash anywhere puts the whole line into escape mode.
		 */
		protected boolean isDataEscaped( String instring) {
			if( instring.indexOf( '\\') >= 0 )
				return true;
			return false;
		}

		/**
		 * \, becomes a comma, \\ becomes one backslash and \n a newline; any other backslash pair
		 * is copied unchanged, so a\,b becomes a,b.
		 */
		private final String removeEscapeCharacters( String instring) {
			if( instring == null )
				return null;
			if( instring.indexOf( '\\') < 0 )
				return instring;
			StringBuffer deEscaped = new StringBuffer( instring.length());
			int len = instring.length();
			for( int i = 0; i < len; i++) {
				if( instring.charAt( i) == '\\') {
					switch( instring.charAt( i+1) ) {
						case ',': // comma
							deEscaped.append( ',');
							i++;
							break;
						case '\\':
							i++;
							deEscaped.append( instring.charAt( i));
							break;
						case 'n': // newline
							deEscaped.append( '\n');
							i++;
							break;

						case '\n':
						case '\b':
						case '\t':
						case '\r':
						default:
							deEscaped.append( instring.charAt( i));
							deEscaped.append( instring.charAt( i+1));
							i++;
					}
				}else {
					deEscaped.append( instring.charAt( i));
				}
			}
			return deEscaped.toString();
		}
	}

	private final String concat( String prefix, String value) {
		// Produces "KEY value", with one space between the two parts.
		return (new StringBuffer( 100).append( prefix).append( " ").append( value)).toString();
	}

	private static int debugLevel_ = 0;

	private Integer INTEGER_ZERO = new Integer( 0);

	/**
	 * The map is created on demand after each hand-off; an id seen twice in one pass returns the
	 * same record, so the later line overwrites its fields.
	 */
	private JobData fetchFromCache( Integer jobInt) {
		JobData job = null;
		if( jobCache == null)
			jobCache = new TreeMap();
		job =(JobData) jobCache.get( jobInt);
		if( job == null) {
			job = new JobData( jobInt);
			jobCache.put( jobInt, job);
		}
		return job;
	}

  /**
   * The map is detached under the monitor before being queued, so the worker's next pass writes to
   * a new map and not to the one the event thread reads; reloadModel is used after the full load.
   */
  private synchronized void postReload() {
    if( jobCache != null ) {
      final TreeMap newResults = jobCache;
      jobCache = null; // the next fetch starts a new cache
      EventQueue.invokeLater( new Runnable() { 
        public void run() { 
          jobModel.reloadModel( (Map)newResults); 
        } 
      } );
    }

	}

  /**
   * The same hand-off as postReload, but passed to the model's update for refresh passes.
   */
  private synchronized void postUpdates() {
    if( jobCache != null ) {
      final TreeMap newResults = jobCache;
      jobCache = null; 
      EventQueue.invokeLater( new Runnable() { 
        public void run() { 
          jobModel.update( (Map)newResults ); 
        } 
      } );
    }
	}

  // given a list of job data objects, concatenates its job ids, seperating each with a ',', and returns String
  private final String concatJobidParameters( JobData jobs[] ) {
    // Ids 12 and 15 give "12,15"; a null or empty array gives null, so the callers send nothing.
    StringBuffer list = null;
    if( jobs != null && jobs.length > 0 ) {
      list = new StringBuffer( jobs.length * 10);
      list.append( jobs[0].getIntegerJobId().toString());
      for( int i = 1, m = jobs.length; i < m; i++) {
				list.append( ",").append( jobs[i].getIntegerJobId().toString());
      }
    }
    return list == null ? null : list.toString();
  }

	/**
	 * Grows to capacity plus half: 30 fields gives the keys TEXT_1 to TEXT_45, and an array that
	 * is already large enough is kept.
	 */
	private void ensureTryTextKeyCapacity( int capacity) {
		if( TRY_TEXT_KEY.length < capacity ) {
			TRY_TEXT_KEY = new String[ capacity + ( capacity/2) ];
			for( int i = 0; i < TRY_TEXT_KEY.length; i++)
				TRY_TEXT_KEY[i] = new StringBuffer("TEXT_").append( i + 1 ).toString();
		}
	}
}
