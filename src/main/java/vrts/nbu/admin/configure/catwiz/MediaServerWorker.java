/*
 * Loads configuration for each named media server and sorts the servers into those that loaded and
 * those that did not. The constructor builds one MediaServerCatInfo per name in serverList, keyed
 * by server name. startLoad passes each one to a LoadInProgressMessage with a shared InnerWorker,
 * whose callbacks load the data and commit it. On an interruption or a failed commit, those
 * callbacks move the entry from serverList to errorData. Afterwards getServerInfoList enumerates
 * the remaining servers and getErrorData the failed ones.
 */
package vrts.nbu.admin.configure.catwiz;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBConfMenuConstants;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.HostGenderAgent;

final class MediaServerWorker implements CatalogPathsConstants, LocalizedStrings, NBConfMenuConstants
{
    /**
     * Evaluated once when the worker is created.
     */
    boolean             doDebug = Debug.doDebug(8);
    private HostGenderAgent  agent = null;
    private MediaServerWorkerArgSupplier  argSupplier;
    /**
     * Failed or interrupted servers; null when serverNames was null.
     */
    private Vector      errorData = null;
    private ServerInfo  serverInfo;
    private Vector      serverNames;    
    /**
     * A duplicate name in serverNames replaces the earlier entry, so that name gets one info
     * object and one load.
     */
    private Hashtable   serverList;

    public MediaServerWorker(MediaServerWorkerArgSupplier argSupplier, Vector serverNames, HostGenderAgent agent)
    {
        this.argSupplier = argSupplier;
        serverInfo = argSupplier.getServerInfo();
        this.serverNames = serverNames;
        this.agent = agent;

        if (null != serverNames)
        {
            errorData = new Vector(serverNames.size());
            serverList = new Hashtable(serverNames.size());
            for (int i=0; i < serverNames.size(); ++i)
            {
                MediaServerCatInfo info = new MediaServerCatInfo((String)(serverNames.elementAt(i)), this.agent);
                serverList.put(info.serverName, info);
            }
        }
        else
            serverList = new Hashtable(0);
    }
    
    public Enumeration getErrorData() 
    {
        // Returns null rather than an empty enumeration when the worker was built without names.
        return errorData == null ? null : errorData.elements();
    }

    /**
     * The callbacks remove servers from this table, so after loading it holds only servers that
     * neither failed nor were interrupted.
     */
    public Enumeration getServerInfoList()
      {return(serverList.elements());}

    public void startLoad() 
    {
        try
        {
            // With null names, nothing is loaded.
            if (null != serverNames)
            {
                // A single worker serves every server: reset points it at each one in turn, so it
                // always refers to the latest server passed to reset.
                InnerWorker worker = new InnerWorker();
                
                for (Enumeration enum1 = serverList.elements(); enum1.hasMoreElements(); )
                {
                    MediaServerCatInfo info = (MediaServerCatInfo)(enum1.nextElement());
                    
                    worker.reset(info);
                    // The server name is passed as the load key; loadData checks it against the
                    // name set by reset.
                    new LoadInProgressMessage(argSupplier.getDialog(), true, true).startLoad(info.serverName, null, worker);
                }                
            }
        }
        catch(Exception e)
            {e.printStackTrace(Debug.out);}
    }

    private void debugPrintln(String msg)
      {Debug.println(this, 8, msg);}

    private void errorPrintln(String msg)
      {Debug.println(this, -1, msg);}

    class InnerWorker implements LoadInProgressWorker
    {
        boolean interrupted;
        MediaServerCatInfo mediaServerInfo;
        String serverName;

        public InnerWorker() {}

        public void reset(MediaServerCatInfo mediaServerInfo)
        {
            serverName = mediaServerInfo.serverName;
            this.mediaServerInfo = mediaServerInfo;
            interrupted = false;

            if (doDebug)
                debugPrintln("reset(): serverName = " + serverName + ", mediaServerInfo = " + mediaServerInfo);
        }

        public void loadData(java.lang.String server, Object cookie) 
        {
          try
          {
            // Case-insensitive match. On a mismatch only an error is logged and the server's info
            // stays unloaded.
            if (! serverName.equalsIgnoreCase(server))
              errorPrintln("loadData(): ERROR - server: " + server + ", serverName: " + serverName);
            else
              mediaServerInfo.loadServerConfigInfo();
          }
          catch(Exception e)
              {e.printStackTrace(Debug.out);}
        }

        public void interrupted() 
        {
            if (doDebug)
                debugPrintln("interrupted(): server = " + serverName);
            
            // Lets finished, if called afterward, skip committing this load.
            interrupted = true;
            mediaServerInfo.processLoadInterrupted();
            serverList.remove(mediaServerInfo.serverName);
            errorData.add(mediaServerInfo);
            // Force the agent to reconnect to the servers.
            agent.reconnect();       
        }

        public void finished() 
        {
            if (doDebug)
                debugPrintln("finished(): server = " + serverName + ", interrupted = " +
                                 interrupted + ", status = " + mediaServerInfo.errorCode);

            if (interrupted)
                return;

            // commitLastLoad returns true for a non-zero status, missing data or a BackupExec
            // server, and such servers move from serverList to errorData.
            if (mediaServerInfo.commitLastLoad())
            {
                serverList.remove(serverName);
                errorData.add(mediaServerInfo);
            }
        }
    }
}
