package vrts.nbu.admin.icache;

import java.io.Serializable;

import vrts.common.utilities.framework.BaseInfo;

/** A class which represents common information for a Server within the NetBackup environment.
 */
public abstract class ServerInfo extends BaseInfo
									implements ServerInterface, Serializable
{

	/**  The owner of this server. */
	private ServerInterface	owner_			= null;

	/**  The master the Server is connected to. */
	private ServerInterface	master_			= null;

	/**  The name of the server in text form. */
	protected String 		serverName_		= null;

	/** Boolean flag - true if the information is complete; false otherwise. */
	private boolean			infoComplete_	= true;

	/**
	 * Leaves the name null and infoComplete_ true.
	 */
	public ServerInfo()
	{
	}

	public ServerInfo(String serverName)
	{
		serverName_ = serverName;
	}

	public String getServerName()
	{
		return serverName_;
	}

	public void setServerName(String name)
	{
		serverName_ = name;
	}

	public ServerInterface getOwner()
	{
		return owner_;
	}
	public void setOwner(ServerInterface owner)
	{
		owner_ = owner;
	}
	public ServerInterface getMaster()
	{
		return master_;
	}
	public void setMaster(ServerInterface master)
	{
		master_ = master;
	}

	public boolean getInfoComplete()
	{
		return infoComplete_;
	}
	public void setInfoComplete(boolean infoComplete)
	{
		infoComplete_ = infoComplete;
	}

	/** Copies the common server fields from source into target.
	 */
	protected void clone(ServerInterface target, ServerInterface source)
	{
		target.setOwner(source.getOwner());
		target.setMaster(source.getMaster());
		target.setServerName(source.getServerName());
		target.setInfoComplete(source.getInfoComplete());
	}

	public String toString()
	{
		String out = "\n\t";

		out += "serverName_: " + serverName_   + "\n\t";
		out += "infoComplete_: "  + infoComplete_   + "\n\t";
		// The owner is shown only as null or non-null, and the master only by its name.
		out += "owner_: "   + (owner_ == null?"null":"non-null value") + "\n\t";
		out += "master_: "   + (master_ == null?"null":("master_ is " + master_.getServerName())) + "\n\t";

		return out;
	}
}
