/*
 * Starts, stops, pings and restarts daemons on a given host by building command lines and sending
 * them to the server through the request methods inherited from Agent. The ltid path builds one
 * vmoprcmd command per action. pingLTIDStatus turns that command's -hosttype output into 0
 * (active) or 7 (inactive), and restartDaemon chains ping, stop, wait, start and verify into one
 * retrying sequence. The multi-daemon path first resolves the host's install path and platform
 * through HostGenderAgent, builds name-to-command tables for that platform, then runs each command
 * on the host through bprsh. The public methods report through the shared statusCode_, exception_
 * and messages_ fields, copying them into each ServerPacket they return.
 */
package vrts.nbu.admin.icache;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.DaemonConstants;

/**
 * Keeps per-host path and command-table state between setBinPath and the command lookups, so the
 * tables always reflect the host of the latest startDaemons or stopDaemons call.
 */
public final class DaemonAgent
	extends Agent
	implements DaemonConstants
{


	/**
	 * Platform of the host last resolved by setBinPath; it selects the Windows or Unix command
	 * tables.
	 */
	boolean isWindows = false;
	/**
	 * Rows of {daemon name, command}, rebuilt by startDaemons and stopDaemons; null until then, so
	 * the lookup methods need one of those calls first.
	 */
	String[][] startCommands;
	String[][] stopCommands;
	/**
	 * Install bin directory with a trailing separator, or null after a failed host lookup;
	 * adminPath and vmBinPath are derived from it.
	 */
	String binPath;
	String adminPath;
	String vmBinPath;

	/**
	 * Supplies each host's platform and bin path to setBinPath.
	 */
	HostGenderAgent hostAgent;


	public DaemonAgent( UIArgumentSupplier uiArgSupplier_in )
	{
		super( uiArgSupplier_in );

		hostAgent = new HostGenderAgent( uiArgSupplier_in );
		debugHeader_ = "ICACHE.DaemonAgent-> ";
		setArgumentSupplierAgentSpecific();
	}


	/**
	 * Agent hook for argument setup specific to this agent; nothing is needed here.
	 */
	protected void setArgumentSupplierAgentSpecific()
	{

		return;
	}


	/**
	 * Sends the same ltid start command as startLTIDDaemon with no scan or verbose options.
	 */
	public ServerPacket startDaemon( String deviceHostname_in )
	{

		statusCode_ = executeOperation( 1, deviceHostname_in );

		return new ServerPacket( statusCode_, exception_, messages_, null );


	} 

	/**
	 * Sends the same ltid stop command as stopLTIDDaemon.
	 */
	public ServerPacket stopDaemon( String deviceHostname_in )
	{

		statusCode_ = executeOperation( 2, deviceHostname_in );

		return new ServerPacket( statusCode_, exception_, messages_, null );


	} 




	public ServerPacket startLTIDDaemon( String deviceHostname )
	{
		return startLTIDDaemon( deviceHostname, false, false );

	} 


	public ServerPacket startLTIDDaemon(
		String deviceHostname_in, boolean startNoScan_in, boolean startForVerbose_in )
	{

		statusCode_ =
			executeOperation(
				1, deviceHostname_in, startNoScan_in, startForVerbose_in );

		return new ServerPacket( statusCode_, exception_, messages_, null );


	} 


	public ServerPacket stopLTIDDaemon( String deviceHostname_in )
	{

		statusCode_ = executeOperation( 2, deviceHostname_in );

		return new ServerPacket( statusCode_, exception_, messages_, null );


	} 

	public ServerPacket pingDaemon()
	{
		// Targets the agent's own server when no device host is given.
		return pingDaemon( serverName_ );
	}

	public ServerPacket pingDaemon( String deviceHostname_in )
	{

		statusCode_ = executeOperation( 4, deviceHostname_in );
		// The packet carries the pinged host name as its only object.
		String[] outObjects = new String[1];
		outObjects[0] = deviceHostname_in;

		return new ServerPacket( statusCode_, exception_, messages_, outObjects );


	} 


	public ServerPacket pingLTIDDaemon()
	{
		return pingLTIDDaemon( serverName_ );
	}


	public ServerPacket pingLTIDDaemon( String deviceHostname_in )
	{

		// Same ping as pingDaemon; the status is 0 when ltid is active and 7 when it is not.
		statusCode_ = executeOperation( 4, deviceHostname_in );
		String[] outObjects = new String[1];
		outObjects[0] = deviceHostname_in;

		return
			new ServerPacket( statusCode_, exception_, messages_, outObjects );


	} 


	private int executeOperation( int action_in, String deviceHostname_in )
	{
		// Plain start, stop and ping use neither the no-scan nor the verbose flag.
		return executeOperation( action_in, deviceHostname_in, false, false );


	} 




	// action_in: 1 = start, 2 = stop, 4 = ping
	private int executeOperation( int action_in, String deviceHostname_in,
								  boolean startNoScan_in, boolean startForVerbose_in )
	{

		switch ( action_in )
			{
			case 1:

				debugPrint( "executeOperation(START): Start ltid on device host: " + deviceHostname_in );
				break;
			case 2:
				debugPrint( "executeOperation(STOP): Stop ltid on device host: " + deviceHostname_in );

				break;
			case 4:
				debugPrint( "executeOperation(PING): Get status (active/inactive) of ltid on host: " + deviceHostname_in );
				break;
			} 
		// Codes other than 1, 2 and 4 return 1 before any command is built.
		if ( ( action_in != 1 ) && ( action_in != 2 ) && ( action_in != 4 ) )
			{
				debugPrint( "executeOperation():  ERROR Invalid action: " + action_in );
				return 1;
			}


		// Example: a start with noScan and verbose gives "<path>vmoprcmd" -h hostA -startltid
		// "-nsu -v"; verbose alone gives -startltid "-v"; with neither flag, -startltid has no
		// argument.
		StringBuffer ltidCmd = new StringBuffer( "\"" + getNbVmAdminCmdPath() );
		ltidCmd.append( "vmoprcmd\"" + " -h " + deviceHostname_in );
		if ( action_in == 1 )
			{

				ltidCmd.append( " -startltid " );
				if ( startNoScan_in == true )
					{
						ltidCmd.append( "\"-nsu" );
						if ( startForVerbose_in == true )
							ltidCmd.append( " -v\"" );
						else
							ltidCmd.append( "\"" );
					}
				else if ( startForVerbose_in == true )
					{
						ltidCmd.append( "\"-v\"" );
					}
			}
		else if ( action_in == 2 )
			{
				ltidCmd.append( " -stopltid " );
			}
		else if ( action_in == 4 )
			{
				ltidCmd.append( " -hosttype " );
			}
		else
			{
				debugPrint( "executeOperation(action=" + action_in + ") " +
							"ERROR - invalid action.  Aborting..." );
				return 1;
			}


		// A null reply counts as failure 1; ping output is then parsed, while start and stop
		// return the server's status.
		ServerRequestPacket tlRequest = sendToServer( ltidCmd.toString() );
		debugPrint( "RECEIVED SERVER REPLY: " + tlRequest );
		if ( tlRequest == null )
			return 1;
		if ( action_in == 4 )
			return parseLTIDStatus( tlRequest );
		if ( action_in == 1 )
			{
				// For a start, statuses other than 0 and 7 replace messages_ with the server's
				// error text; 0 and 7 leave messages_ as it was.
				if ( tlRequest.statusCode != 0 &&
					 tlRequest.statusCode != 7 )
					messages_ = new String[]{tlRequest.errorMessage};
				return tlRequest.statusCode;
			}
		return tlRequest.statusCode;
	} 


	/**
	 * Maps vmoprcmd -hosttype output to 0 when the first token is HOSTTYPE and the third token is
	 * 1, and to 7 for any other integer; for example "HOSTTYPE x 1" gives 0 and "HOSTTYPE x 3"
	 * gives 7. Missing, short, mismatched or non-numeric output falls back to the packet's own
	 * status code.
	 */
	private int parseLTIDStatus( ServerRequestPacket tlRequest_in )
	{

		if ( tlRequest_in == null )
			return 0;

		if ( tlRequest_in.dataFromServer == null ||
			 tlRequest_in.dataFromServer.length < 1 || tlRequest_in.dataFromServer[0] == null )
			{
				debugPrint( "parseLTIDStatus(): WARNING - packet contains no output data; returning packet status code" );
				return tlRequest_in.statusCode;
			}
		

		String vmOprCmdOutput = tlRequest_in.dataFromServer[0];
		String[] tokenArray = tokenize( vmOprCmdOutput );

		if ( tokenArray == null || tokenArray.length < 3 )
			{
				debugPrint( "parseLTIDStatus(): " +
							"WARNING - vmoprcmd output from -hosttype option does not contain at " +
							"least 3 tokens." );
				return tlRequest_in.statusCode;
			}
		

		if ( tokenArray[0].equals( "HOSTTYPE" ) && ! Util.isBlank( tokenArray[2] ) )
			{
				try
				{
					// host type 1 means ltid is active
					int hostType = Integer.parseInt( tokenArray[2] );
					return ( ( hostType == 1 ) ? 0 : 7 );
				}
				catch ( Exception e )
				{
					e.printStackTrace( Debug.out );
					debugPrint( "parseLTIDStatus(): ERROR - 3rd token in vmoprcmd output is unparseable." );
				}
			}
		else
			{
				debugPrint( "parseLTIDStatus(): " +
							"ERROR - vmoprcmd -hosttype output does not fit parsing " +
							"format. output=" + vmOprCmdOutput );
			}


		return tlRequest_in.statusCode;

	} 


	/**
	 * Splits on StringTokenizer's default whitespace delimiters; empty or all-blank input yields a
	 * zero-length array, never null.
	 */
	protected static String[] tokenize( String in_ )
	{
		String in = in_;
		Vector tokenVector = null;
		tokenVector = new Vector( 10 );

		StringTokenizer inST = new StringTokenizer( in );

		int count = 1;
		try
		{
			while( inST.hasMoreElements() )
				{
					tokenVector.addElement( inST.nextToken() );
					count++;
				}
		}
		catch ( Exception e )
		{
		} 

		String[] result = new String[tokenVector.size()];
		tokenVector.copyInto( result );

		return result;

	}

	public ServerPacket restartDaemon( String deviceHostname_in )
	{
		return restartDaemon( deviceHostname_in, false, false );
	}


	/**
	 * Pings first to learn whether ltid was running, then stops it, waits for it to go down,
	 * starts it and pings again. Each step is retried up to five times with a linear backoff of
	 * 500 ms times the attempt number (500, 1000, ..., 2500 ms). A 70 from the first ping or from
	 * any stop attempt returns that packet at once; other failures return a packet holding the
	 * failing step's status.
	 */
	public ServerPacket restartDaemon(
		String deviceHostname_in, boolean startNoScan_in, boolean startForVerbose_in )
	{
		
		final int numAttemptsPerDaemonOperation = 5;
		final int ExpectedLTIDDelayBeforeRestartMS = 10000;  
		final long sleepIntervalMs = 500;		
		int startAttemptCount = 0;
		int stopAttemptCount = 0;
		int startDaemonStatus, stopDaemonStatus;
		boolean wasLTIDRunning = true;
		ServerPacket svrPkt;
		boolean printDebug = Debug.doDebug( 8 );

		svrPkt = pingLTIDDaemon( deviceHostname_in );
		statusCode_ = svrPkt.getStatusCode();
		stopDaemonStatus = statusCode_;

		// 70: host cannot be reached
		if ( statusCode_ == 70 )
			return svrPkt;

		// Only 7 (inactive, per parseLTIDStatus) means not running; any other status that is not
		// 70 is treated as running.
		wasLTIDRunning = ( statusCode_ != 7 );

		if ( printDebug )
			debugPrint( "restartDaemon(): ltid is " + ( wasLTIDRunning ? "" : "not " ) +
						"running on " + deviceHostname_in );



		// The post-increment makes the counter 1..5 inside the body, so the first backoff is 500
		// ms and the fifth is 2500 ms.
		while ( stopAttemptCount++ < numAttemptsPerDaemonOperation )
			{

				if ( printDebug )
					debugPrint( "restartDaemon(): Stop Daemon - attempt #" + stopAttemptCount );

				svrPkt = stopLTIDDaemon( deviceHostname_in );
				stopDaemonStatus = svrPkt.getStatusCode();
				if ( stopDaemonStatus == 70 )
					return svrPkt;
				// 21: daemon already stopped
				if ( stopDaemonStatus == 0 ||
					 stopDaemonStatus == 21 )
					break;
				sleep( sleepIntervalMs * stopAttemptCount );

			} 


		// Status 21 skips all waiting, because nothing was stopped.
		if ( ( stopDaemonStatus == 0 ) ||
			 ( stopDaemonStatus == 21 ) )
			{


				if ( stopDaemonStatus != 21 )
					{

						if ( wasLTIDRunning )
							{

								// After a real stop, pings every 1000 ms (2 x 500) up to 10 times
								// until ltid reports 7, so the start is not sent while it is still
								// going down; after 10 tries the restart proceeds anyway.
								final int maxNumTries = 10, msPerSleep = 2;
								for ( int i = 0; i < maxNumTries; i++ )
									{
										sleep( msPerSleep * sleepIntervalMs );

										svrPkt = pingLTIDDaemon( deviceHostname_in );
										startDaemonStatus = svrPkt.getStatusCode();
										if ( startDaemonStatus == 7 )
											break;
									} 
							} 
						else
							{

								if ( printDebug )
									debugPrint( "restartDaemon(): sleeping for 10 seconds..." );
								// ltid was not running but stop still returned 0, so a fixed 10 s
								// wait takes the place of the ping poll.
								sleep( ExpectedLTIDDelayBeforeRestartMS );
							} 
					} 
			} 

		else
			{

				debugPrint( "restartDaemon() - Unable to stop the daemon." );
				statusCode_ = stopDaemonStatus;
				return new ServerPacket( statusCode_, exception_, messages_, null );

			}

		startDaemonStatus = stopDaemonStatus;   

		while ( startAttemptCount++ < numAttemptsPerDaemonOperation )
			{

				debugPrint( "restartDaemon() Start Daemon - attempt #" + startAttemptCount );

				svrPkt = startLTIDDaemon( deviceHostname_in, startNoScan_in, startForVerbose_in );

				startDaemonStatus = svrPkt.getStatusCode();
				// 96 also ends the retries, but only 0 passes the check below, so a 96 is returned
				// as a failure.
				if ( ( startDaemonStatus == 0 ) ||
					 ( startDaemonStatus == 96 ) )
					{


						break;
					}
				else
					{
						sleep( sleepIntervalMs * startAttemptCount );
						continue;
					}
			} 


		if ( ( startDaemonStatus != 0 ) )
			{

				debugPrint( "restartDaemon() - Unable to restart the daemon." );
				statusCode_ = startDaemonStatus;
				return new ServerPacket( statusCode_, exception_, messages_, null );
			}


		int pingAttemptCount = 0;
		int pingDaemonStatus = startDaemonStatus;   
		// Final check: a ping must report 0 (active). The returned packet holds the last ping
		// status even if every attempt failed.
		while ( pingAttemptCount++ < numAttemptsPerDaemonOperation )
			{

				debugPrint( "restartDaemon() Verify Daemon restarted - attempt #" + pingAttemptCount );

				svrPkt = pingLTIDDaemon( deviceHostname_in );
				pingDaemonStatus = svrPkt.getStatusCode();
				if ( pingDaemonStatus == 0 )
					break;
				sleep( sleepIntervalMs * pingAttemptCount );

				continue;
			}
		statusCode_ = pingDaemonStatus;

		return new ServerPacket( statusCode_, exception_, messages_, null );

	} 


	/**
	 * Interruptions are caught and ignored, so a sleep can end early without notice.
	 */
	private void sleep( long milliseconds_in )
	{

		try
			{
				Thread curThread = Thread.currentThread();
				curThread.sleep( milliseconds_in );
			}
		catch ( Exception e )
			{
			}
	} 


	/**
	 * Returns one packet per requested daemon, in input order. A successful bpdbm start also marks
	 * this host's configuration cache entry dirty.
	 */
	public ServerPacket[] startDaemons( String deviceHostname_in, String[] daemonsToStart_in )
	{

		// Must run first: the command tables below are built from the paths and isWindows of this
		// host. If the lookup fails, no command is run and each daemon gets the lookup status.
		setBinPath( deviceHostname_in );
		if ( binPath == null )
			return hostLookupFailed( daemonsToStart_in.length );
		if ( isWindows == true )
			this.startCommands = getStartDaemonCommandsForWindows();
		else
			this.startCommands = getStartDaemonCommandsForUnix();

		ServerPacket[] results = new ServerPacket[daemonsToStart_in.length];

		for ( int i = 0; i < daemonsToStart_in.length; i++ )
			{

				statusCode_ = executeOperation( 1, deviceHostname_in, daemonsToStart_in[i] );

				ServerPacket binaryStatus = new ServerPacket( statusCode_, exception_, messages_, null );

				// Only a bpdbm start that succeeds invalidates the cached configuration for this
				// host.
				if ( daemonsToStart_in[i].equals( "bpdbm" ) && statusCode_ == 0 )
					{

						NBConfigurationAgent.setCacheEntryDirty( deviceHostname_in );
					}

				results[i] = binaryStatus;
			}

		return results;

	} 


	/**
	 * Mirrors startDaemons with the stop table and no cache invalidation.
	 */
	public ServerPacket[] stopDaemons( String deviceHostname_in, String[] daemonsToStop_in )
	{

		setBinPath( deviceHostname_in );
		if ( binPath == null )
			return hostLookupFailed( daemonsToStop_in.length );
		if ( isWindows == true )
			this.stopCommands = getStopDaemonCommandsForWindows();
		else
			this.stopCommands = getStopDaemonCommandsForUnix();

		ServerPacket[] results = new ServerPacket[daemonsToStop_in.length];

		for ( int i = 0; i < daemonsToStop_in.length; i++ )
			{

				statusCode_ = executeOperation( 2, deviceHostname_in, daemonsToStop_in[i] );

				ServerPacket binaryStatus = new ServerPacket( statusCode_, exception_, messages_, null );

				results[i] = binaryStatus;
			}

		return results;

	} 



	/**
	 * Looks up the daemon's command in the current table and prefixes it with bprsh and the host
	 * so that it runs on that host. It then executes the command through the server request; a
	 * ServerException prints its stack trace and yields -1.
	 */
	private int executeOperation( int action_in, String deviceHostname_in, String daemonName_in )
	{

		switch ( action_in )
			{
			case 1:

				debugPrint( "executeOperation(START): Start daemon " + daemonName_in + "on host: " + deviceHostname_in );
				break;
			case 2:
				debugPrint( "executeOperation(STOP): Stop daemon on host: " + deviceHostname_in );
				break;
			} 

		if ( ( action_in != 1 ) && ( action_in != 2 ) )
			{
				debugPrint( "executeOperation():  ERROR Invalid action: " + action_in );
				return 1;
			}


		String daemonCommand = null;

		if ( action_in == 1 )
			{
				daemonCommand = getStartDaemonCommand( daemonName_in, deviceHostname_in );

			}
		else if ( action_in == 2 )
			{
				daemonCommand = getStopDaemonCommand( daemonName_in, deviceHostname_in );
			}
		else

			{
				debugPrint( "executeOperation(action=" + action_in + ") " +
							"ERROR - invalid action.  Aborting..." );
				return 1;
			}


		try
		{
			if ( daemonCommand != null )
				{
					// Example: host hostA and daemon bprd on Unix give
					// /usr/openv/netbackup/bin/admincmd/bprsh hostA "<binPath>initbprd".
					daemonCommand = "/usr/openv/netbackup/bin/admincmd/bprsh" + " " + deviceHostname_in + " " + daemonCommand;
				}


			this.debugPrint( "daemonCommand = " + daemonCommand );

			ServerRequestPacket tlRequest = getServerRequest().execCommand( daemonCommand, true );

			return tlRequest.statusCode;
		}
		catch ( ServerException se )
		{
			se.printStackTrace();
			return -1;
		}


	} 


	/**
	 * Linear search of startCommands: the first row whose name matches exactly wins, and an
	 * unknown name returns null.
	 */
	public String getStartDaemonCommand( String daemonName_in, String deviceHostname_in )
	{
		String command = null;
		int index = -1;
		int applicableIndex = -1;
		for ( index = 0; index < startCommands.length; index++ )
			{
				if ( daemonName_in.equals( startCommands[index][0] ) )
					{
						applicableIndex = index;
						command = startCommands[index][1];
						break;
					}
			} 

		return command;

	} 

	/**
	 * Same lookup over stopCommands; an unknown name returns null.
	 */
	public String getStopDaemonCommand( String daemonName_in, String deviceHostname_in )
	{
		String command = null;
		int index = -1;
		int applicableIndex = -1;
		for ( index = 0; index < stopCommands.length; index++ )
			{
				if ( daemonName_in.equals( stopCommands[index][0] ) )
					{
						applicableIndex = index;
						command = stopCommands[index][1];
						break;
					}
			} 


		return command;

	} 

	/**
	 * These paths are valid only after setBinPath has succeeded for the current host.
	 */
	String getNBBinPath()
	{
		return binPath;
	}

	String getAdminPath()
	{
		return adminPath;
	}

	String getNBVMBinPath()
	{
		return vmBinPath;
	}

	/**
	 * Resolves the host's bin path and platform, then derives the volmgr bin and admincmd paths
	 * from it. Example on Unix: a bin path of /usr/openv/netbackup/bin becomes binPath
	 * /usr/openv/netbackup/bin/, vmBinPath /usr/openv/netbackup/bin/../../volmgr/bin/ and
	 * adminPath /usr/openv/netbackup/bin/admincmd/.
	 */
	private void setBinPath( String deviceHostname_in )
	{
		

		ServerPacket hostGenderStatus = hostAgent.getHostGenderInfo( deviceHostname_in, false );
		// A status of 0 that comes with an exception still counts as a failed lookup.
		if ( hostGenderStatus.getStatusCode() == 0 && hostGenderStatus.getException() == null )
			{
				HostGenderInfo hgi = ( HostGenderInfo )hostGenderStatus.getObjects()[0];
				binPath = hgi.getNB_BinPath();

				if ( hgi.isWindows() )
					{
						binPath += "\\";
						vmBinPath = binPath + "..\\..\\volmgr\\bin\\";
						adminPath = binPath + "admincmd\\";
						isWindows = true;

					}
				else
					{
						binPath += "/";
						vmBinPath = binPath + "../../volmgr/bin/";
						adminPath = binPath + "admincmd/";
						isWindows = false;

					}

			}
		else
			{
				System.out.println( hostGenderStatus.getLocalizedNBUErrorMessage() );
				binPath = null;
				// Status 0 with an exception is reported as 1, so callers never see success for a
				// failed lookup.
				statusCode_ = ( hostGenderStatus.getStatusCode() != 0 ) ? hostGenderStatus.getStatusCode() : 1;
				exception_ = hostGenderStatus.getException();
				messages_ = hostGenderStatus.getMessages();
			}
		return;

	}

	/**
	 * Gives each requested daemon the same failure packet, built from the status that setBinPath
	 * stored.
	 */
	private ServerPacket[] hostLookupFailed( int count_in )
	{
		ServerPacket[] results = new ServerPacket[count_in];
		for ( int i = 0; i < count_in; i++ )
			results[i] = new ServerPacket( statusCode_, exception_, messages_, null );
		return results;
	}


	/**
	 * Rows are {daemon name, quoted command}; all four builders use the same names in the same row
	 * order: bpdbm, bprd, ltid, vmd.
	 */
	String[][] getStartDaemonCommandsForUnix()
	{

		String[][] commands = new String[4][2];

		commands[0][0] = "bpdbm";
		commands[0][1] = "\"" + binPath + "initbpdbm\"";

		commands[1][0] = "bprd";
		commands[1][1] = "\"" + binPath + "initbprd\"";

		commands[2][0] = "ltid";
		commands[2][1] = "\"" + vmBinPath + "ltid\"";

		commands[3][0] = "vmd";
		commands[3][1] = "\"" + vmBinPath + "vmctrldbm -\"" + "i";

		return commands;

	}

	String[][] getStopDaemonCommandsForUnix()
	{


		String[][] commands = new String[4][2];

		commands[0][0] = "bpdbm";
		commands[0][1] = "\"" + binPath + "bpdbm -terminate\"";

		commands[1][0] = "bprd";
		commands[1][1] = "\"" + adminPath + "bprdreq -terminate\"";

		commands[2][0] = "ltid";
		commands[2][1] = "\"" + vmBinPath + "stopltid\"";

		commands[3][0] = "vmd";
		commands[3][1] = "\"" + vmBinPath + "vmctrldbm -t\"";

		return commands;

	}

	/**
	 * Each Windows command is one quoted string whose executable path sits inside
	 * backslash-escaped quotes, giving "\"<binPath>bpup\" -f -d" for bpdbm; the options after bpup
	 * or bdown select the daemon.
	 */
	String[][] getStartDaemonCommandsForWindows()
	{

		String[][] commands = new String[4][2];

		commands[0][0] = "bpdbm";
		commands[0][1] = "\"" + "\\\"" + binPath + "bpup\\\"" + " -f -d\"";
		commands[1][0] = "bprd";
		commands[1][1] = "\"" + "\\\"" + binPath + "bpup\\\"" + " -f -n\"";

		commands[2][0] = "ltid";
		commands[2][1] = "\"" + "\\\"" + vmBinPath + "vmoprcmd\\\"" + " -startltid\"";

		commands[3][0] = "vmd";
		commands[3][1] = "\"" + "\\\"" + binPath + "bpup\\\"" + " -f -m\"";

		return commands;

	}

	String[][] getStopDaemonCommandsForWindows()
	{


		String[][] commands = new String[4][2];

		commands[0][0] = "bpdbm";
		commands[0][1] = "\"" + "\\\"" + binPath + "bpdown\\\"" + " -f -d\"";


		commands[1][0] = "bprd";
		commands[1][1] = "\"" + "\\\"" + binPath + "bpdown\\\"" + " -f -n\"";

		commands[2][0] = "ltid";
		commands[2][1] = "\"" + "\\\"" + vmBinPath + "vmoprcmd\\\"" + " -stopltid\"";

		commands[3][0] = "vmd";
		commands[3][1] = "\"" + "\\\"" + binPath + "bpdown\\\"" + " -f -m\"";

		return commands;

	}




}
