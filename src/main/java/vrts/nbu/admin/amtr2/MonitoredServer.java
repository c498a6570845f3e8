/*
 * Represents one monitored server for the activity monitor UI and holds the server request shared
 * by most calls. connect() must succeed before the host-type queries run, because they read the
 * HostGenderInfo it stores and it also logs the shared request on. Command methods are
 * synchronized so that calls on one instance do not interleave on that shared request, while
 * getUniqueServerRequest logs on a separate clone. getSocket opens sockets, optionally bound to a
 * configured local port range whose next starting port is kept in NbjConfig. connectToBpjobd
 * builds on getSocket to run a byte handshake on the vnetd port, and failures are reported in
 * dialogs over the parent frame.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Frame;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import vrts.InvalidNBJavaClientPortWinException;
import vrts.NbjConfig;
import vrts.NoLocalPortsAvailableException;
import vrts.common.server.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;

public class MonitoredServer implements ActivityMonitorConstants, LocalizedConstants, vrts.nbu.LocalizedConstants, Cloneable {
    private final static String LOCALIZED_WARNING_TITLE = StringLocalizer.localizeFrameTitleId("warning-title");

    private final static int debug = 2;

    private Frame parentFrame = null;
    private UIArgumentSupplier argumentSupplier = null;
    private HostGenderAgent hostGenderAgent = null;
    private HostGenderInfo genderInfo = null;
    private ServerRequest sharedServerRequest = null;

    private int vnetdPort = 0;
    /**
     * Static, so the instance fetched by the last constructor is shared by every MonitoredServer.
     */
    private static NbjConfig nbjConfig = null;


    /**
     * The supplier must be non-null here because its server request is read at once and kept as
     * the shared request.
     */
    public MonitoredServer( Frame f, UIArgumentSupplier a ) {
    	nbjConfig = NbjConfig.getInstance();

        parentFrame=f;
        argumentSupplier=a;
        sharedServerRequest=argumentSupplier.getServerRequest();
    }

    /**
     * Fetches host information first and logs on second, so a host-info failure is thrown before
     * any logon is tried.
     */
    public void connect() throws MonitoredServerException {
        ServerPacket serverPacket = null;
        if( argumentSupplier != null ) {
            hostGenderAgent = new HostGenderAgent( argumentSupplier );
            serverPacket = hostGenderAgent.getHostGenderInfo(false);
            // A non-zero status or an attached exception counts as failure. The localized server
            // error text is preferred, and the exception's own message is used only when that text
            // is blank.
            if ( serverPacket.getStatusCode()!=0 || serverPacket.getException()!=null ) {
                String text = serverPacket.getLocalizedNBUErrorMessage();
                String exceptionMessage = null;
                if ( Util.isBlank( text ) ) {
                    exceptionMessage = serverPacket.getException().getMessage();
                } else {
                    String[] args = new String[] { argumentSupplier.getServerName(),
                        serverPacket.getLocalizedNBUErrorMessage() };
                    exceptionMessage = StringLocalizer.localizeMessageText("no-nbu-release-msg",args);
                }

                throw new MonitoredServerException( this, exceptionMessage, -1 );
            }
            // The first returned object is taken as the host information that the is* methods read
            // later.
            genderInfo = (HostGenderInfo)serverPacket.getObjects()[0];

            ServerRequestPacket packet = null;
            try{
                packet = sharedServerRequest.Logon();
            }
            catch (Exception ex){
                System.out.println("MonitoredServer unable to Logon");
                throw new MonitoredServerException(this, ex.getMessage(), -1);
            }
            if(packet.statusCode!=0){
                throw new MonitoredServerException (this, packet.errorMessage, packet.statusCode);
            }
        }
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return argumentSupplier;
    }

    public Frame getParentFrame() {
        return parentFrame;
    }

    public boolean isWindows() {
        return genderInfo.isWindows();
    }

    public boolean isBackupExec() {
        return genderInfo.isBackupExec();
    }

    /**
     * Host type 0 means master and 1 means media. Any other value makes both isMasterServer and
     * isMediaServer false.
     */
    public boolean isMasterServer(){
        return genderInfo.getHostType()== 0;
    }

    public boolean isMediaServer(){
        return (genderInfo.getHostType()== 1);
    }

    public String getServerName() {
        return argumentSupplier.getServerName();
    }

    /**
     * Returns a separately logged-on clone of the shared request, or null. On a non-zero logon
     * status or a ServerException a warning dialog is shown first. Other exceptions only print a
     * stack trace, and a null clone is returned as null.
     */
    public ServerRequest getUniqueServerRequest() {
        ServerRequest sr=null;
        try {
            sr=sharedServerRequest.cloneMe();
            if( sr != null ) {
                ServerRequestPacket srp = sr.Logon();

                if( srp.statusCode != 0 ) {
                    Debug.println( this, debug, "MonitoredServer.getUniqueServerRequest failed; srp: " + srp );
                    showDialog( srp.errorMessage, StringLocalizer.localizeFrameTitleId( "warning-title" ) );
                    sr = null;
                }
            }
        } catch( ServerException ex ) {
            Debug.println( this, debug, "MonitoredServer.getUniqueServerRequest failed" );
            if( Debug.doDebug( debug ) ) {
                System.out.println( ex.getMessage() );
            }
            showErrorDialog( ex );
            sr = null;
        } catch( Exception ex ) {
            System.out.println( "MonitoredServer.getUniqueServerRequest failed" );
            ex.printStackTrace();
            sr = null;
        }
        return sr;
    }

    public String getNBAdmincmdPath() {
        return sharedServerRequest.getNBAdmincmdPath();
    }

    /**
     * Runs a command that returns output lines through the shared request. Any non-zero status or
     * ServerException is thrown as MonitoredServerException.
     */
    public synchronized String[] execCommandGetData(String command) throws MonitoredServerException {
        ServerRequestPacket packet = null;
        String errorMsg = null;
        int errorCode = 0;

        try {
            packet = sharedServerRequest.execCommand(command, true);
            if (packet.statusCode != 0) {
                if (packet.errorMessage.length() > 0) {
                    errorMsg = packet.errorMessage;
                } else {
                    String[] params = new String[]
                    {
                        new StringBuffer().append("").append(packet.statusCode).toString(),
                        command.substring(command.indexOf("-M")+2)
                    };

                    errorMsg = StringLocalizer.localizeMessageText("generic-status-message", params);
                    // The error code is set only on this path, so a failure that carries server
                    // text is thrown with code 0.
                    errorCode = packet.statusCode;
                }
            }
        } catch (ServerException e) {
            errorMsg = new String( e.getErrorMsg( null ) );
            errorCode = -1;
        }

        // The packet is null only after a ServerException, so that case also throws, with code -1.
        if (packet == null || packet.statusCode != 0) {
            throw new MonitoredServerException(this, errorMsg, errorCode);
        } else {
            return packet.dataFromServer;
        }
    }

    /**
     * Unlike execCommandGetData, whether this throws depends only on errorCode. It is the packet
     * status, or the ServerException's own code, so a ServerException reporting code 0 returns
     * normally.
     */
    public synchronized void execCommand(String command) throws MonitoredServerException {
        String errorMsg = null;
        int errorCode = 0;

        try {
            ServerRequestPacket packet = sharedServerRequest.execCommand(command, false);
            if (packet.statusCode != 0) {
                errorCode = packet.statusCode;
                if (packet.errorMessage.length()>0){
                    errorMsg = packet.errorMessage;
                } else {
                    String[] params = new String[]{
                        new StringBuffer().append("").append(packet.statusCode).toString(),
                        command.substring(command.indexOf("-M")+2)
                    };

                    errorMsg = StringLocalizer.localizeMessageText("generic-status-message", params);
                }
            }
        }
        catch (ServerException e){
            errorMsg = new String( e.getErrorMsg( null ) );
            errorCode = e.getErrorCode();
        }

        if ( errorCode != 0 ) {
            throw new MonitoredServerException( this, errorMsg, errorCode );
        }
    }

	/**
	 * Obtains the vnetd port number
	 * @return vnetd port number
	 */
    public int getVnetdPort() {
    	return (nbjConfig.getVnetdPort());
	}

	/**
	 * Opens a socket to the server on the given port. If a range of local ports is
	 * configured, the socket is bound to the next free local port of that range.
	 */
	public Socket getSocket(int port)
	    throws NoLocalPortsAvailableException, InvalidNBJavaClientPortWinException,
	    UnknownHostException, IOException {

		Socket sock = null;
		String remServerName = getServerName();
	   	int localPortToTry;
		int endingPort;
		int startingPort;
		boolean gotPort = false;
		boolean wrappedAround = false;
		int nextLocalPort =0;

		InetAddress localHost;

		// In range mode the scan starts at the stored next port rather than at the range start, so
		// successive sockets rotate through the range.
		if (nbjConfig.rangeOfLocalPorts() ) {
			startingPort = nbjConfig.getStartingLocalPort();
			endingPort = nbjConfig.getEndingLocalPort();

			// Try to avoid scanning all of the ports if not necessary.
			nextLocalPort = nbjConfig.getNextLocalPort();
			localHost = InetAddress.getLocalHost();

			Debug.println(this, debug, "getSocket start: startingPort_ = " + nextLocalPort);

			while(!gotPort) {

				// Starting exactly at the range start means one full pass covers the range, so no
				// second pass follows.
				if (nextLocalPort == startingPort) {
					wrappedAround = true;
				}

				/*
				 * Search for an open local port
				 */
				for (localPortToTry = nextLocalPort; localPortToTry <= endingPort && !gotPort ; localPortToTry++) {
					if (Debug.doDebug(debug)) {
						Debug.println(this, debug, "getSocket beg for loop: startingPort_ = " + nextLocalPort);
						Debug.println(this, debug, "getSocket beg for loop: localPortToTry = " + localPortToTry);
					}
					try {
						sock = new Socket(remServerName, port, localHost, localPortToTry);
						if (sock != null) {
							if (Debug.doDebug(debug)) {
								Debug.println(this, debug, "getSocket: sock CREATED: localPortToTry = " + localPortToTry);
							}

							gotPort = true;
							// This stores the following port for the next call. It may be
							// endingPort + 1, which the next call handles by wrapping straight to
							// the start.
							nbjConfig.setNextLocalPort(localPortToTry +1);
						}
					} catch (ConnectException ceEx) {
						throw ceEx;
					} catch (SocketException soEx) {
						/*
						 * Unable to use this local port; try the next one.
						 */
						if (Debug.doDebug(debug)) {
							Debug.println(this, debug, soEx.toString() + " exception for port: " + localPortToTry);
						}
						sock = null;
					}
				}

				if ( ( ! gotPort ) && wrappedAround) {
					break;
				}

				// After the first pass fails, the scan restarts from startingPort, and that second
				// pass sets wrappedAround so the loop ends if it also fails.
				if ( ! wrappedAround) {
					nextLocalPort = startingPort;
				}
			}

			if ( ! gotPort) {
				String errMsg = Util.format(vrts.LocalizedConstants.FMT_ERR518_No_Local_Ports_Available, new Object[] {
					String.valueOf(startingPort),
					String.valueOf(endingPort) });
				System.out.println(errMsg);

				String text = StringLocalizer.localizeMessageText("no-local-port-msg", new String[] { remServerName, errMsg } );

				showDialog(text, "");

				throw new NoLocalPortsAvailableException(errMsg);
			}
		} else {
			// Without a configured range, the local port is left to the system.
			sock = new Socket(remServerName, port);
		}

		return sock;
	}

	/**
	*  Establish a connection to a master server's bpjobd listening port.
	*/
	public Socket connectToBpjobd()
		throws IOException, ConnectException {

		Socket socket = null;
		DataOutputStream output = null;
		DataInputStream input = null;
		int msgSize;
		int expectedInReply;
		boolean serverAcknowledgesConnection = true;
		String socketString = null;

		//bpjobd socket establishment constants.
		final byte SOCKET_START = 49;			//Start request to bpjobd
		final byte IPC_REQUEST = 50;			//Request for IPC string from trying to connect to the master server
		final byte INCOMPATIBLE_VERSIONS = 45;	//Sent back when the server's reply to the start request is not the expected one.
		final byte CONNECTION_REPLY1 = 48;		//The bpjobd command server acknowledges the IPC string.

		byte [] requestOfBPJBD = new byte [2];
		byte[] serverReply;
		byte [] buf;

		//Variables specific to the client side.
        requestOfBPJBD[0] = SOCKET_START;		 //Byte argument for startServerConn.
        requestOfBPJBD[1] = 0;

		serverReply = new byte [2];

		byte [] requestOfBPJBDAgain = new byte[2];
		requestOfBPJBDAgain[0] = SOCKET_START;		//Byte argument for reestablishing the socket connection.
		requestOfBPJBDAgain[1] = 0;

		byte [] v41andlaterClientTo320Server = new byte[3];
		v41andlaterClientTo320Server[0] = INCOMPATIBLE_VERSIONS;
		v41andlaterClientTo320Server[1] = SOCKET_START;		//Arg for sending an incompatible code to the server.
		v41andlaterClientTo320Server[2] = 0;

		buf = new byte [128];

		byte[] requestIPCString = new byte [2];
		requestIPCString[0] = IPC_REQUEST;
		requestIPCString[1] = 0;

		byte [] connectionReply = new byte [2];

                // Any failure from getSocket, including no free local port, leaves socket null,
                // and null is returned.
                try{
                    socket = getSocket(getVnetdPort());
                }
                catch(Exception e){
                }

		if(socket != null){
		  try {
			//Get the I/O objects associated with socket.
			output = new DataOutputStream(socket.getOutputStream());
			input = new DataInputStream(socket.getInputStream());

			//Start server connection request.
			output.write(requestOfBPJBD, 0, 2);

			msgSize = input.read(serverReply, 0, 2);

			//Was the byte we read the one that we expected?
			expectedInReply = SOCKET_START ;
			// The server must echo the start byte as the first byte it sends back. Zero or -1
			// bytes read also count as a mismatch.
			if (!(msgSize >= 1 && serverReply[0] == expectedInReply)) {
			    //No, it was not the expected byte: report it and tell bpjobd the versions are incompatible.
                String errMsg = Util.format(LocalizedConstants.ERR_VNETD_Incompatible, new String(serverReply));
				System.out.println(errMsg);

                showDialog(StringLocalizer.localizeMessageText("unable-to-connect-msg", new String[] { getServerName() } ),
                    StringLocalizer.localizeFrameTitleId( "warning-title" ));

				// Only the first two bytes are sent: the incompatible-versions byte followed by
				// the start byte.
				output.write(v41andlaterClientTo320Server, 0, 2);
				output.close();
				input.close();

                throw new ConnectException(errMsg);
        	}
			// After the echo, the start request is repeated and the IPC string is asked for on the
			// socket.
			output.write(requestOfBPJBDAgain, 0, 2);
			output.write(requestIPCString, 0, 2);

                try{
                    // The IPC string itself comes over the shared server request, not over this
                    // socket.
                    ServerRequestPacket srp = sharedServerRequest.getJobdConnectionIPCString(getServerName());

                    if(srp.statusCode != 0){
                        if(srp.errorMessage.length() > 0 ){
                            showDialog(srp, LOCALIZED_WARNING_TITLE);
                        }

                        // On a failed status the new socket is closed and null is returned. A
                        // dialog is shown only if the server sent text.
                        socket.close();
                        return null;
                    }

                    socketString = srp.dataFromServer[0];
                }
                 catch(Exception e){
                     throw new IOException(e.toString());
                 }

				//The IPC string is sent null-terminated.

				byte[] tempChar = socketString.getBytes();
				int num = tempChar.length;
				byte[] newToByte = new byte[num + 1];
				for (int i = 0; i < num; i++) {
					newToByte[i] = tempChar[i];
				}
				newToByte[num] = (byte)0;

				 output.write(newToByte, 0, newToByte.length);

			//This is the acknowledgement back from the master server verifying the IPC string was sent.
			msgSize = input.read(connectionReply, 0, 2);

			//Was the byte we read the one that we expected?
			expectedInReply = CONNECTION_REPLY1 ;
			// The server must acknowledge the IPC string with the reply byte, or the streams are
			// closed and ConnectException is thrown.
			if (!(msgSize >= 1 && connectionReply[0] == expectedInReply)) {
		    	//No, it was not the expected byte.
                    String errMsg = Util.format(LocalizedConstants.ERR_VNETD_Unsuccessful, new String(connectionReply));
				 System.out.println(errMsg);

                showDialog(StringLocalizer.localizeMessageText("unable-to-connect-msg", new String[] { getServerName() } ),
                    StringLocalizer.localizeFrameTitleId( "warning-title" ));

				output.close();
				input.close();

				socket=null;
				throw new ConnectException(errMsg);
			}
			 else{

				//The IPC string was accepted; tell bpjobd that this is the reply socket.

                try{
                    // A failed acknowledgement only shows a dialog and still returns the open
                    // socket. Exceptions here are ignored and the socket is returned as well.
                    ServerRequestPacket srp = sharedServerRequest.acknowledgeJobdConnection(socketString, serverAcknowledgesConnection);

                    if(srp.statusCode != 0){
                        if(srp.errorMessage.length()>0){
                            showDialog(srp.errorMessage, StringLocalizer.localizeFrameTitleId( "warning-title" ));
                        }

                        return socket;
                    }

                    String chuk = srp.dataFromServer[0];
				}
                catch(Exception ex){
                }

            }
		  } catch (IOException ioe) {
			// I/O errors during the handshake close the socket before being rethrown.
			if (socket != null) {
				socket.close();
			}
			throw ioe;
		  }
		}

		return socket;
	}

	/**
	*  Bring up an AttentionDialog with the error code and message of a ServerException.
	*  If the exception is null, this method has no visible effect.
	*
	*  @param ex  the exception to report.
	*/
    private final void showErrorDialog( ServerException ex ) {
        if( ex != null ) {
            showDialog( ex.getErrorCode(), ex.getErrorMsg(), LOCALIZED_WARNING_TITLE );
        }
    }

    private final void showDialog( ServerRequestPacket srp, String title ) {
        if( srp != null ) {
            showDialog( srp.statusCode, srp.errorMessage, title );
        }
    }

    /**
     * Codes -1 and 0 show the text as given. Any other code, such as 5 or -2, is formatted
     * together with the text through FMT_ErrStat, and a null text becomes empty.
     */
    private final void showDialog( int errorCode, String text, String dialogTitle ) {
        if( errorCode < -1 || errorCode > 0 ) {
            Object[] params = new Object[] {
                Util.nullToEmptyString( text ),
                new Integer( errorCode )
            };

            text = Util.format( vrts.nbu.LocalizedConstants.FMT_ErrStat, params );
        }

        showDialog( text, dialogTitle );
    }

    /**
     * The dialog is resized to fit its text, and disposed as soon as setVisible returns.
     */
    private final void showDialog( String text, String title ) {
        AttentionDialog ad = new AttentionDialog( parentFrame, text, title );
        AttentionDialog.resizeDialog( ad );
        ad.setVisible( true );
        ad.dispose();
    }

}
