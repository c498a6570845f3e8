package vrts.nbu.admin.icache;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AppsPermissionConstants;

/**
 *	Makes requests to the server for role based security
 *  information and sets the role based security information
 *  on the server.
 *
 *  A role based security command line looks like this:
 *
 *  	bpauthorize -M serverName -get_authorize
 *	  - or -
 *	  	bpauthorize -M serverName -get_privileges
 *	  - or -
 *	  	bpauthorize -M serverName -set_authorize fileName
 *
 *  where fileName is a temporary file written on the server
 *  containing the role based security information provided by the client.
 */
public class RoleBasedSecurityAgent extends Agent implements AppsPermissionConstants
{
	// Command requests.
	private static final int GET_ROLES_COMMAND = 0;
	private static final int SET_ROLES_COMMAND = 1;
	private static final int GET_PRIVILEGES_COMMAND = 2;

    public RoleBasedSecurityAgent(UIArgumentSupplier argSup)
    {
		super(argSup);
		setArgumentSupplierAgentSpecific();
    }

	/**
	 * Has no body in this class. It is called from the constructor, so an override runs before the
	 * subclass's own field initialisers.
	 */
	protected void setArgumentSupplierAgentSpecific()
	{
	}

	public ServerPacket getPrivileges()
	{
		return getPrivileges(super.argumentSupplier_.getServerName(), false);
	}

	/**
	 * Returns the cached packet unless forceUpdate is true; otherwise it runs bpauthorize
	 * -get_privileges. Only a zero-status result is stored in the cache, so a failure leaves the
	 * cached entry untouched. The packet's objects are the flags from parseRBSFlags, or null on
	 * failure.
	 */
	public ServerPacket getPrivileges(String serverName, boolean forceUpdate)
	{
		ServerPacket packet = ICache.getCachedData(ICache.RBS_PRIVILEGES_INFO, serverName, forceUpdate);
		if (packet != null)
		{
			return packet;
		}
		Boolean privileges[] = null;

		// statusCode_ is shared agent state; without this reset, a code left by an earlier call
		// would be reported and would stop the result from being cached.
		super.statusCode_ = 0;
		String command = getRoleBasedSecurityCommand(GET_PRIVILEGES_COMMAND, serverName);

		// Get the server response.
		ServerRequestPacket commandPacket = sendToServer(command, false);
		if (commandPacket == null)
		{
			// -1 marks "no response"; ServerPacket shows this code's message without a status
			// number.
			super.statusCode_ = -1;

			if (Debug.doDebug(4))
				errorPrint("bpauthorize: ERROR - Null ServerRequestPacket");
		}
		else
		{
			if (commandPacket.statusCode != 0)
			{
				super.statusCode_ = commandPacket.statusCode;
				super.messages_ = commandPacket.dataFromServer;
			}
			else
			{
				// Only the first output line is read; all flags are expected on it.
				privileges = parseRBSFlags(commandPacket.dataFromServer[0]);
			}
		}

		ServerPacket serverPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, privileges);
		if (super.statusCode_ == 0)
		{
			ICache.updateCache(ICache.RBS_PRIVILEGES_INFO, serverName, serverPacket);
		}

		return serverPacket;
	}

	/** Parses up to five space separated flags; "1" means true. */
	private Boolean[] parseRBSFlags(String flags)
	{
		StringTokenizer strTokens = new StringTokenizer(flags, " ");
		Boolean boolTokens[] = new Boolean[5];
		int i = 0;
		while (strTokens.hasMoreTokens() && i < 5)
		{
			boolTokens[i] = new Boolean(Integer.parseInt(strTokens.nextToken()) == 1);
			i++;
		}
		return boolTokens;
	}

	/** Same as getRoleBasedSecurityList(String, boolean) for the current server, without forcing an update. */
	public ServerPacket getRoleBasedSecurityList()
	{
		return getRoleBasedSecurityList(super.argumentSupplier_.getServerName(), false);
	}

	/** Same as getRoleBasedSecurityList(String, boolean) without forcing an update. */
	public ServerPacket getRoleBasedSecurityList(String serverName)
	{
		return getRoleBasedSecurityList(serverName, false);
	}


	/**
	 * Executes the bpauthorize command with the -get_authorize
	 * parameter and places the parsed output into a list which is returned.
	 *
	 * @param  serverName  The name of the server to get the role based security list from
	 */
	public ServerPacket getRoleBasedSecurityList(String serverName, boolean forceUpdate)
	{
		ServerPacket packet = ICache.getCachedData(ICache.RBS_ROLES_INFO, serverName, forceUpdate);
		if (packet != null)
		{
			return packet;
		}

		// Reset so that only this call's outcome decides the status and whether the result is
		// cached.
		super.statusCode_ = 0;
		RoleBasedSecurityInfo infoList[] = null;

		String command = getRoleBasedSecurityCommand(GET_ROLES_COMMAND, serverName);

		// Get the server response.
		ServerRequestPacket commandPacket = sendToServer(command, false);

		if (commandPacket == null)
		{
			super.statusCode_ = -1;

			if (Debug.doDebug(4))
				errorPrint("bpauthorize: ERROR - Null packet");
		}
		else
		{
			if (commandPacket.statusCode != 0)
			{
				super.statusCode_ = commandPacket.statusCode;
				super.messages_ = commandPacket.dataFromServer;
			}
			else
			{
				// Every output line is parsed; the list is null if no line yields an entry.
				infoList = parseRoleBasedSecurityInfo(commandPacket.dataFromServer);
			}
		}

		ServerPacket serverPacket = new ServerPacket(super.statusCode_, super.exception_, super.messages_, infoList);
		if (super.statusCode_ == 0)
		{
			ICache.updateCache(ICache.RBS_ROLES_INFO, serverName, serverPacket);
		}

		return serverPacket;
  	}


	/**
	 *	Sets the role based security information on the current server.
	 *
	 *	@param list is the list of RoleBasedSecurityInfo objects
	 *  maintained by the role based security dialog.
	 */
	public ServerPacket setRoleBasedSecurityList(RoleBasedSecurityInfo[] list)
	{
		return setRoleBasedSecurityList(list, super.argumentSupplier_.getServerName());
	}

	/**
	 * Writes the information to a temporary file on the server and executes
	 * the bpauthorize command with the -set_authorize parameter, which sets
	 * the role based security information for this server
	 *
	 *  @param  serverName  The name of the server to set the role based security list to
	 */
	public ServerPacket setRoleBasedSecurityList(RoleBasedSecurityInfo[] infoList, String serverName)
	{
		String fileName = null;

		try
		{
			// The file must exist on the server first, because its name is the last argument of
			// the command.
			fileName = writeTemporaryFile(infoList);
		}
		catch (Exception e)
		{
			super.exception_ = e;
			super.statusCode_ = -1;
			if (Debug.doDebug(4))
				errorPrint("setRoleBasedSecurityList(): unable to create temporary file on server");
			// Returns before bpauthorize runs, so nothing is set and the cache is not touched.
			return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
		}

		String command = getRoleBasedSecurityCommand(SET_ROLES_COMMAND, serverName) + " " + fileName;

		// Get the server response.
		ServerRequestPacket commandPacket = sendToServer(command, false);

		if (commandPacket == null)
		{
			super.statusCode_ = -1;

			if (Debug.doDebug(4))
				errorPrint("bpauthorize: ERROR - Null packet");
		}
		else
		{
			// Unlike the get calls, the server's messages are kept even on success, so callers can
			// show what bpauthorize printed.
			super.statusCode_ = commandPacket.statusCode;
			super.messages_ = commandPacket.dataFromServer;
		}

		ServerPacket serverPacket = new ServerPacket(super.statusCode_,
                                					 super.exception_,
                                					 super.messages_,
                                					 null);

		if (super.statusCode_ == 0)
		{
			// Uses the same cache slot that getRoleBasedSecurityList reads, and only after the
			// command succeeded.
			ICache.updateCache(ICache.RBS_ROLES_INFO, serverName, true);
		}

		return serverPacket;
	}

	/** Writes the required information to a temporary file for bpauthorize
     * to read.  The temporary file is stored on the server that
     * bpauthorize will be run on.  Returns the name of the file that
     * was written on the remote host.
     *
     * <p>If there is any problem an exception is thrown. */
	private String writeTemporaryFile(RoleBasedSecurityInfo infoList[]) throws ServerException, NullFileNameException
	{
		// The first line the server returns from writeFile is taken as the path of the written
		// file.
		ServerRequest serverRequest = getServerRequest();

		// Write the role based security string to a file on the server.
		String rbsInfo[] = getRBSStrings(infoList);
		ServerRequestPacket fileNamePacket = null;
		fileNamePacket = serverRequest.writeFile(rbsInfo);

		// Store the returned messages locally.
		super.messages_ = fileNamePacket.dataFromServer;

		// Determine the temp file name from the server message.
		String fileName = fileNamePacket.dataFromServer[0];

		// If this failed, throw an exception back to the caller.
		if (fileName == null)
		{
			// setRoleBasedSecurityList catches this and reports status -1.
			throw new NullFileNameException(this, "Unable to create a temporary file on remote server " + serverRequest.getHost());
		}

		return fileName;
	}


	/**
	 *	Takes the RoleBasedSecurityInfo information and
	 *  formats it into a String array, one line per entry.
	 *
	 *  @param rbsArray is the Array of RoleBasedSecurityInfo objects
	 *  	to be converted to an array of Strings
	 *
	 *  @return a String array of role based security information
	 *  	formatted to be input into bpauthorize on the server
	 */
	private String[] getRBSStrings(RoleBasedSecurityInfo[] rbsArray)
	{
		// A null or empty array produces a single comment line so that
		// the calling method doesn't have to worry about a blank file
		// being set.
		if (rbsArray == null || rbsArray.length == 0)
		{
			return new String[]{"#"};
		}

		int rbsArrayLength = rbsArray.length;
		String rbsStrings[] = new String[rbsArrayLength];

 		for (int i = 0; i < rbsArrayLength; i++)
		{
			// A null entry becomes an empty line in the file.
			rbsStrings[i] = formatRbsLine(rbsArray[i]);

		}

		return rbsStrings;
	}

	/**
	 *	Formats the contents of rbs in the following manner:
	 *  userName:hostName:groupDomain:local::userOK
	 *  The role type field is always left empty.
	 *
	 *  @param rbs is the RoleBasedSecurityInfo from which
	 *  	the String is derived
	 *
	 *  @return a formatted String representing the information
	 *  	in rbs
	 */
	private String formatRbsLine(RoleBasedSecurityInfo rbs)
	{
		if (rbs == null)
		{
			return "";
		}

		// Example: user "joe", host "h1", domain "g", local and user allowed gives
		// "joe:h1:g:local::userok". The same entry, not local and without userok, gives
		// "joe:h1:g:::". A null field is written as the text "null".
		StringBuffer rbsBuffer = new StringBuffer(rbs.getUserName() + ":");
		rbsBuffer.append(rbs.getHostName() + ":");
		rbsBuffer.append(rbs.getGroupDomain() + ":");
		if (rbs.isLocalGroup())
		{
			rbsBuffer.append(RoleBasedSecurityInfo.LOCAL_STRING);
		}
		rbsBuffer.append(":");
		if (rbs.getRoleType() == RoleBasedSecurityInfo.OPERATOR_ONLY_ROLE)
		{
		}
		rbsBuffer.append(":");
		if (rbs.getRegularUserOK())
		{
			rbsBuffer.append(RoleBasedSecurityInfo.USER_OK_STRING);
		}
		return rbsBuffer.toString();
	}


	/**
	 *	@return the bpauthorize string used to communicate to
	 *  the NetBackup server
	 *
	 *  @param commandType is the role based security command
	 *
	 *	@see #getRoleBasedSecurityCommand(int, String)
	 */
	private String getRoleBasedSecurityCommand(int commandType)
	{
		return getRoleBasedSecurityCommand(commandType, null);
	}

	/**
	 * Constructs the bpauthorize command to send on the server.
	 *
	 * @param  commandType  The type of command to build
	 * @param  serverName   The server to run against; the agent's server if null
	 */
	private String getRoleBasedSecurityCommand(int commandType, String serverName)
	{
		StringBuffer command = new StringBuffer("");
		// The quotes keep a command path that contains spaces together as one token.
		command.append("\"" + ((Agent) (this)).getNbAdminCmdPath() + "bpauthorize\"");

		if (serverName == null)
			command.append(" -M " + super.serverName_);
		else
			command.append(" -M " + serverName);

		switch (commandType)
		{
			case SET_ROLES_COMMAND:
				command.append(" -set_authorize");
				break;

			case GET_ROLES_COMMAND:
				command.append(" -get_authorize");
				break;

			case GET_PRIVILEGES_COMMAND:
				command.append(" -get_privileges");
				break;

			// An unknown type yields only the path and the -M part, with no operation flag.
			default:
				break;
		}

		return command.toString();
	}


	/**
	 * Transforms the Array of String into an Array of
	 * RoleBasedSecurityInfo objects which represent the string
	 *
	 * @param   roleArray  The variable 'roleArray' is an array of string that contains information
	 *             that needs to be transformed into an array of RoleBasedSecurityInfo objects
	 *
	 * @return The role-based security information parsed from the string array,
	 *             or null if no entry could be parsed.
	 *
	 */
	private RoleBasedSecurityInfo[] parseRoleBasedSecurityInfo(String roleArray[])
	{
		// Lines the constructor rejects, such as those with fewer than three fields, are skipped.
		// The result can therefore be shorter than the input.
		Vector infoVector = new Vector();
		RoleBasedSecurityInfo rbsInfo[] = null;

		// RoleBasedSecurityInfo parse each entry.  Requirement:
		// userName:hostName:domain:local:roleType:userOK:
 		for (int i = 0; i < roleArray.length; i++)
		{
			if( roleArray[i] == null )
			{
				if( Debug.doDebug(8) )
					debugPrint("parseRoleBasedSecurityInfo(): Warning: Empty line");
				continue;
			}

			try
			{
				infoVector.addElement(new RoleBasedSecurityInfo(roleArray[i]));
			}
			catch (Exception e)
			{
			}
		}

		if (infoVector.size() > 0)
		{
			rbsInfo = new RoleBasedSecurityInfo[infoVector.size()];
			infoVector.copyInto(rbsInfo);
		}

		return rbsInfo;

	}

    /**
     * Thrown when the server returns no name for the temporary file it wrote.
     */
    static class NullFileNameException extends Exception
    {
		private final RoleBasedSecurityAgent agent;

		public NullFileNameException(RoleBasedSecurityAgent agent)
		{
			this.agent = agent;
		}

		public NullFileNameException(RoleBasedSecurityAgent agent, String error)
		{
			super(error);
			this.agent = agent;
		}
	}
}  // RoleBasedSecurityAgent Class
