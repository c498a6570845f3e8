package vrts.nbu.admin.icache;

import java.io.Serializable;
import java.util.Vector;

/**
 * MediaServerInfo contains information about a NetBackup media server
 */
public final class MediaServerInfo extends ServerInfo
	implements MediaServerInterface, Serializable {

    /**
     * This name is separate from the one ServerInfo holds. Neither constructor passes it to
     * super(), so getServerName() does not return it.
     */
    private String hostName_ = null;
    private Vector<Object> devices_ = new Vector<Object>();
    /**
     * Starts at 0 until a status is set.
     */
    private int status_ = 0;
    private ServerInterface master_ = null;

    public MediaServerInfo() {
	super();
    }

    public MediaServerInfo(String hostname) {
	super();
	hostName_ = hostname;
    }

    /** 
     * Returns the host name of this media server
     * @return <tt>java.lang.String</tt> hostname
     */
    @Override
	public String getHostname() {
	return hostName_;
    }

    /** 
     * Sets the host name of this media server
     * @param hostname <tt>java.lang.String</tt> hostname
     */
    @Override
	public void setHostname(String hostname) {
	hostName_ = hostname;
    }

    /**
     * Returns the status of this media server
     * @return  status of media server
     */
    @Override
	public int getStatus() {
	return status_;
    }

    /**
     * Sets the status of this media server;
     * @param status status of media server;
     */
    @Override
	public void setStatus(int status) {
	status_ = status;
    }

    /**
     * Set the status of this media server;
     * @param status status of media server
     */
    @Override
	public void setStatus(String status) {
	try {
	    // A non-numeric string is ignored silently and keeps the previous status.
	    status_ = Integer.parseInt(status);
	} catch (NumberFormatException ex) {
	};
    }

    /**
     * Return the master server associated with this media server
     * @return ServerInterface representing the master server for this media server.
     */
    @Override
	public ServerInterface getMaster() {
	return master_;
    }

    /**
     * Set the master server associated with this media server.
     * @param master ServerInteface of the master server for this media server.
     */
    @Override
	public void setMaster(ServerInterface master ) {
	master_ = master;
    }

    /**
     * Returns a string dump of this data abstraction.
     * @return string dump of t his object
     */
    @Override
	public String toString() {
	String dumpString = super.toString();

	dumpString += "hostName_: " + hostName_ + "\n\t";
	dumpString += "status_: " + status_ + "\n\t";
	// A newline and tab follow only when a master is present. A null master ends the dump with
	// "null".
	dumpString += "master_: " + (master_ == null ? "null" : ("master_ is " + master_.getServerName() + "\n\t"));

	return dumpString;
    }
}
