/*
 * Holds the login details taken from a ServerRequest and opens a session to that server. Each
 * public constructor copies the user, password, host, port, PC flag and options, then
 * connectToServer replaces any previous ServerRequest, logs on and, on success, rebuilds the
 * shared static ADMINCMD_PATH from the layout the server reports. currentServer and originalServer
 * both start as the connected host. The package-private no-argument constructor runs in test mode,
 * which only suppresses the missing-argument message and leaves everything unconnected.
 */
package vrts.nbu;

import java.applet.Applet;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

class ServerInfo
{

  /**
   * Static and reassigned by each successful logon, so the last connected server's path applies to
   * all instances.
   */
  public static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";
  public String currentServer;
  public String originalServer;
  private Applet applet;
  private String userName;
  private String password;
  private String hostName;
  private int hostPort;
  public ServerRequest serverRequest;
  private boolean isPC;
  private int serverOptions;
  private boolean testMode;

  /**
   * Test mode with both arguments null, so no connection is made and serverRequest stays null.
   */
  ServerInfo()
  {
    this(null, null, true);
  }

  public ServerInfo(Applet applet, ServerRequest sr)
  {
    this(applet, sr, false);
  }

  public ServerInfo(ServerRequest sr)
  {
    this(sr, false);
  }

  private ServerInfo(Applet applet, ServerRequest sr, boolean testId)
  {
    currentServer = "";
    originalServer = "";
    serverRequest = null;
    this.applet = null;
    userName = null;
    password = null;
    hostName = null;
    hostPort = -1;
    isPC = false;
    serverOptions = 0;
    testMode = false;
    testMode = testId;
    // Either argument missing leaves all fields at their defaults and serverRequest null, so
    // callers must check it before use.
    if(null == applet || null == sr)
    {
        if(!testMode)
            System.out.println("ServerInfo->constructor(): ERROR -- applet or sr is null");
        return;
    } else
    {
        this.applet = applet;
        userName = sr.getUser();
        password = sr.getPassword();
        hostName = sr.getHost();
        hostPort = sr.getMSPort();
        isPC = sr.getPC();
        serverOptions = sr.getOptions();
        connectToServer();
        // Reads the host from the request object, which exists even if logon threw, because the
        // exception is caught inside connectToServer.
        currentServer = serverRequest.getHost();
        originalServer = currentServer;
        return;
    }
  }

  private ServerInfo(ServerRequest sr, boolean testId)
  {
    currentServer = "";
    originalServer = "";
    serverRequest = null;
    applet = null;
    userName = null;
    password = null;
    hostName = null;
    hostPort = -1;
    isPC = false;
    serverOptions = 0;
    testMode = false;
    testMode = testId;
    if(null == sr)
    {
        if(!testMode)
            System.out.println("ServerInfo->constructor(): ERROR -- applet or sr is null");
        return;
    }
    // This path takes no applet, so applet stays null.
    userName = sr.getUser();
    password = sr.getPassword();
    hostName = sr.getHost();
    hostPort = sr.getMSPort();
    isPC = sr.getPC();
    serverOptions = sr.getOptions();
    connectToServer();
    currentServer = serverRequest.getHost();
    originalServer = currentServer;
  }

  void connectToServer()
  {
    // Stops the old session first so a reconnect does not leave the previous one running.
    if(serverRequest != null)
    {
        serverRequest.StopServerIntf();
        serverRequest = null;
    }
    serverRequest = new ServerRequest(applet, userName, password, hostName, hostPort, serverOptions);
    try
    {
        ServerRequestPacket srp = serverRequest.Logon();
        if(srp.statusCode == 0)
        {
            // Element 0 is used as the install root and element 2 as the path separator; with
            // "/usr/openv/" and "/" the result is "/usr/openv/netbackup/bin/admincmd/".
            String s = srp.dataFromServer[2];
            String curPath = srp.dataFromServer[0];
            ADMINCMD_PATH = (new StringBuffer()).append(curPath).append("netbackup").append(s).append("bin").append(s).append("admincmd").append(s).toString();
        }
    }
    catch(ServerException se)
    {
        // A failed logon is only printed; ADMINCMD_PATH keeps its previous value and serverRequest
        // stays set.
        se.printStackTrace();
    }
  }

}
