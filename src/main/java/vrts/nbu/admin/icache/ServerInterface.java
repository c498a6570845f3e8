package vrts.nbu.admin.icache;

/**
 * Interface ServerInterface provides access to the data that every
 * server object has: its name, the server that owns it, its master
 * and whether its information is complete.
 */
public interface ServerInterface {

    public String getServerName();

    public void setServerName(String serverName);

    public ServerInterface getOwner();

    public void setOwner(ServerInterface owner);

    public ServerInterface getMaster();

    public void setMaster(ServerInterface master);

    public boolean getInfoComplete();

    public void setInfoComplete(boolean infoComplete);
}
