package vrts.nbu.admin.icache;

/**
 * Interface MediaServerInterface provides access to data
 * about media servers
 */
public interface MediaServerInterface extends ServerInterface {
    /** 
     * Gets media server's host name
     * @return media server's host name
     */
    public String getHostname();

    /** 
     * Sets media server's host name
     * @param hostname media server's host name
     */
    public void setHostname(String hostname);

    /**
     * Gets media server's status;
     * @return  status of media server
     */
    public int getStatus();

    /**
     * Sets media server's status.
     * @param status media server's status
     */
    public void setStatus(int status);

    /**
     * Sets media server's status.
     * @param status media server's status
     */
    public void setStatus(String status);

    /**
     * Returns media server's master server
     * @return ServerInterface representing the master server for this media server.
     */
    public ServerInterface getMaster();

    /**
     * Sets media server's master.
     * @param master ServerInterface representing the master server
     * for this media server
     */
    public void setMaster(ServerInterface master);
}
