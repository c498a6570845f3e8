/*
 * Builds a command line that runs mmcrawl from the admin command directory and sends it to the
 * server in a new ServerRequestThread, which reports to the SRTListener set beforehand. The latest
 * thread is kept so stopAnalyzeConfiguration() can stop it.
 */
package vrts.nbu.admin.icache;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;

public final class ConfigurationAgent extends Agent
{
  private ServerRequestThread configServerRequestThread_;

  private EventListenerList analyzeListeners_ = new EventListenerList();

  private SRTListener srtListener_;


  // configServerRequestThread interface

  public void setSRTListener(SRTListener ssrtListener)
  {
    srtListener_ = ssrtListener;
    return;
  }

  // Constructor

  public ConfigurationAgent(UIArgumentSupplier ar)
  {
    super(ar);
    setArgumentSupplierAgentSpecific();
    return;
  }

  protected void setArgumentSupplierAgentSpecific()
  {
    return;
  }

  public void analyzeConfiguration(String[] servers, String options)
  {
    StringBuffer command = new StringBuffer(200);
    // The opening quote here and the closing one after mmcrawl keep the full path one argument
    // even if it contains spaces.
    command.append("\"" + getNbVmAdminCmdPath());
    command.append("mmcrawl\" ");

    // Blank entries are skipped and the rest joined with commas: {"a", "", "b"} gives " -s a,b".
    int size = (servers == null) ? 0 : servers.length;
    if (size > 0)
    {
      String serverList = "";
      for (int i = 0; i < size; i++)
      {
        if (!Util.isBlank(servers[i]))
        {
          if (!Util.isBlank(serverList))
          {
            serverList = serverList + ",";
          }
          serverList = serverList + servers[i];
        }
      }
      command.append(" -s ");
      command.append(serverList);
    }
    else
    {
      // With no servers given, the target falls back to the host of the current server request.
      String host = getServerRequest().getHost();
      if (Util.isBlank(host))
        debugPrint("Host from server request is blank");
      command.append(" -h ");
      command.append(host);
    }
    if (!Util.isBlank(options))
    {
      command.append(" -d ");
      command.append(options);
    }
    debugPrint("SEND TO SERVER: " + command.toString());

    // Run in new thread

    configServerRequestThread_ = new ServerRequestThread(srtListener_,
                                                         getServerRequest().getHost(),
                                                         getServerRequest().getMSPort(),
                                                         getServerRequest().getUser(),
                                                         getServerRequest().getPassword(),
                                                         0,
                                                         isPC());

    configServerRequestThread_.execCommand(command.toString(), true);

    return;
  }

  public void stopAnalyzeConfiguration()
  {
    // Does nothing if analyzeConfiguration() has not been called yet.
    if (configServerRequestThread_ != null)
    {
      debugPrint("stop clicked:  Stopping server request thread...");
      configServerRequestThread_.stop();
    }
    return;
  }
} // end ConfigurationAgent
