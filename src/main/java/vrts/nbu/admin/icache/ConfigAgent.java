package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * Agent is responsible for obtaining and managing configuration data
 * from the NetBackup backup server for the client portion of the backup server app.
 * <p>
 */

public final class ConfigAgent extends Agent implements VMConstants,
  LocalizedConstants, MediaManagerConstants {
  
  /**
   * Cache slot, used together with the server name as the key in ICache.
   */
  private static final int ID = 18;
  private ServerRequest serverRequest = null;
  
  /**
   * Constructor.
   * <p>
   *
   * @param argumentSupplier UIArgumentSupplier: gives a reference to the supplier
   * of UI specific reources.
   */
  public ConfigAgent(UIArgumentSupplier argumentSupplier) {
      super(argumentSupplier);
      // Must follow super(), which sets argumentSupplier_ for the MasterServerAgent. The header is
      // set last, so trace output from these steps uses the base header.
      setArgumentSupplierAgentSpecific();
      // Kept for its admincmd path in getConfigListCommand.
      serverRequest = getServerRequest();
      super.debugHeader_ = "ICACHE.ConfigAgent-> ";
  }

  protected void setArgumentSupplierAgentSpecific() {
      createMasterServerAgent();
  }

  /**
   * Returns ServerPacket containing array of ConfigInfo objects.
   * @param refresh If true forces data refresh
   * @return ServerPacket Packet with a list of ConfigInfo objects.
   */
  public ServerPacket getConfigList(boolean refresh) {
    return getConfigList(super.serverName_, refresh);
  }

  /**
   * Returns ServerPacket containing array of ConfigInfo objects.
   * @param serverName Name of server to query
   * @param refresh If true forces data refresh
   * @return ServerPacket Packet with a list of ConfigInfo objects.
   */
  public ServerPacket getConfigList(String serverName, boolean refresh) {    
      boolean doDebug = Debug.doDebug(8);

      if (doDebug) {
        debugPrint("getConfigList(): serverName = " +
          serverName + ", refresh = " + refresh);
      }

      ServerPacket cachePacket = ICache.getCachedData(ID, 
        serverName, refresh);

      if (doDebug) {
        debugPrint("getConfigList(): serverPacket = " +
          cachePacket);
      }

      // data in cache that wasn't requested for refresh?
      if (cachePacket != null) {
        // Cached data is returned unless refresh forces a new query.
        return cachePacket;
      }

      ServerRequestPacket srPacket = null;
      ConfigInfo[] data = null;

      srPacket = sendToServer(getConfigListCommand(serverName));

      if (srPacket == null) {
        // The base class leaves statusCode_ at 0 on failure. Setting -1 here keeps this result out
        // of the cache.
        super.statusCode_ = -1;

        if (Debug.doDebug(4)) {
          errorPrint("getConfigList(): Null packet");
        }
      }

      else if (srPacket.statusCode != 0) {
        super.statusCode_ = srPacket.statusCode;
        // On a non-zero status the server output is passed on as the messages.
        messages_ = srPacket.dataFromServer;
      }

      else {
        data = parseConfigInfo(srPacket.dataFromServer);
      }

      ServerPacket result = new ServerPacket(statusCode_, exception_,
          messages_, data);
      
      // Only successful results are cached, including ones whose data is null.
      if (statusCode_ == 0) {
        ICache.updateCache(ID, serverName, result);
      }
      
      return result;
  }

  /**
   * Assembles command that retrieves configuration data.
   * @param serverName Name of server to query
   * @return String command for backup server to process
   */
  private String getConfigListCommand(String serverName) {
    StringBuffer command = new StringBuffer(200);

    command.append("\"");
    // The path is used as a directory prefix with no separator added, giving "<path>bpconfig" -l
    // -M hostA.
    command.append(serverRequest.getNBAdmincmdPath());
    command.append("bpconfig\" -l -M ");
    command.append(serverName);

    return command.toString();
  }

  /**
   * Parses values from the command output in the srPacket object into an array of
   * ConfigInfo objects.
   * @param data Output from command process that was run on the backup server.
   * @return ConfigInfo[]
   */
  private ConfigInfo[] parseConfigInfo(String[] data) {
    if (Debug.doDebug(8)) {
      debugPrint("parseConfigInfo(): #lines returned by server including 3 line header) is " +
      ((data == null) ? 0 : data.length));
    }

    Vector configLines = new Vector();
    ConfigInfo[] configList = null;      

    // Every non-null line becomes one ConfigInfo; null lines are skipped.
    for (int i = 0; i < data.length; i++) {
      String line = data[i];
      if (line == null) {
        debugPrint("parseConfigInfo(): NULL LINE:  #" + i);
        continue;
      }
      configLines.addElement(new ConfigInfo(line));
    }

    if (configLines.size() > 0) {
      configList = new ConfigInfo[configLines.size()];
      configLines.copyInto(configList);
    }

    if (Debug.doDebug(8)) {
      debugPrint("parseConfigInfo(): DONE.");
    }
    // Returns null rather than an empty array when no lines were parsed.
    return configList;
  }
}
