package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/**
 *  Holds information for each role based security use.
 */
public class RoleBasedSecurityInfo extends BaseInfo
{
    /** This is a regular user role. */
    public static final int OPERATOR_ONLY_ROLE = 0;

    /** This is an administrative role. */
    public static final int ADMINISTRATOR_ROLE = 1;

    /**
     * A line needs at least user, host and domain; fields after the sixth are ignored.
     */
    private static final int MIN_EXPECTED_TOKENS = 3;
	private static final int MAX_EXPECTED_TOKENS = 6;

    /**
     * These positions follow the field order of a line:
     * userName:hostName:groupDomain:local:roleType:userOK.
     */
    private static final int USER_NAME_INDEX = 0;
	private static final int HOST_NAME_INDEX = 1;
	private static final int GROUP_DOMAIN_INDEX = 2;
	private static final int LOCAL_INDEX = 3;
	private static final int OPERATOR_INDEX = 4;
	private static final int USER_OK_INDEX = 5;


	/**
	 *	"local" is the String that marks a local group domain
	 */
	protected static final String LOCAL_STRING = "local";

	/**
	 *	"operator" is the String that marks the operator only role
	 */
	protected static final String OPERATOR_STRING = "operator";

	/**
	 *	"userok" is the String that marks that a regular user is allowed
	 */
	protected static final String USER_OK_STRING = "userok";

    private String userName;

    private String hostName;

    private String groupDomain;

    /**
    * Specifies whether group domain is a local group
    */
    private boolean local;

    /**
    * Role type
    */
    private int roleType;

    /**
    * Whether a regular user is allowed
    */
    private boolean userOK;

	/**
	 *	Creates a new RoleBasedSecurityInfo object from the String
	 *  argument passed from the command line request for the
	 *  role based security information.
	 *
	 *  Uses parseCommandString(String) to parse out the data from
	 *  getAuthorize.
	 *
	 *  @throws IllegalArgumentException if the number of parsed fields
	 *  	is less than MIN_EXPECTED_TOKENS ("3").
	 *
	 *  @see #parseCommandString(String)
	 */
	public RoleBasedSecurityInfo(String getAuthorizeCmdString)
	{
		String info[] = parseCommandString(getAuthorizeCmdString);

		userName = info[USER_NAME_INDEX];
		hostName = info[HOST_NAME_INDEX];
		groupDomain = info[GROUP_DOMAIN_INDEX];
		// Missing or empty fields arrive as null, so these checks give false: not local, user not
		// OK, and administrator unless the fifth field is exactly "operator". Example: "joe:h1:g"
		// is not local, is administrator, and user not OK.
		local = LOCAL_STRING.equals(info[LOCAL_INDEX]);
		roleType = OPERATOR_STRING.equals(info[OPERATOR_INDEX]) ?
			OPERATOR_ONLY_ROLE : ADMINISTRATOR_ROLE;
		userOK = USER_OK_STRING.equals(info[USER_OK_INDEX]);
	}


    /**
     * Creates a new RoleBasedSecurityInfo object with the given user
     * name, host name, and group domain name.  Defaults to operator
     * role, no user (non-admin) role, and non-local group domain.
     */
    public RoleBasedSecurityInfo(String userName_, String hostName_,
                                 String groupDomain_)
    {
        userName = userName_;
        hostName = hostName_;
        groupDomain = groupDomain_;

        local = false;
        // This differs from the parsing constructor, which yields administrator when the role
        // field is absent.
        roleType = OPERATOR_ONLY_ROLE;
        userOK = false;
    }

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public String getGroupDomain()
	{
		return groupDomain;
	}

	public void setGroupDomain(String groupDomain)
	{
		this.groupDomain = groupDomain;
	}

	public boolean isLocalGroup()
	{
		return local;
	}

	public void setIsLocalGroup(boolean localGroup)
	{
		this.local = localGroup;
	}

	public int getRoleType()
	{
		return roleType;
	}

	public void setRoleType(int roleType)
	{
		this.roleType = roleType;
	}

	public boolean getRegularUserOK()
	{
		return userOK;
	}

	public void setRegularUserOK(boolean userOK)
	{
		this.userOK = userOK;
	}

    /**
    * Parses out the role information from a line returned by the
    * NetBackup server.  Fields are delimited by colons; there must be
    * three to six fields, read in the following manner:
    *
    *   userName:hostName:groupDomain:local:roleType:userOK
    *
    * Empty fields are returned as null.
    */
   private String[] parseCommandString(String cmdString)
   {
   		int strLength;
		int i = 0;
		int endIndex;
		int tokenCount;
		String tokens[];

		if (cmdString == null)
		{
			throw new IllegalArgumentException( "commandOutput argument is null");
		}
		// The trailing colon terminates the last field; without it, the final field would be
		// dropped. Example: "a:b:c" becomes "a:b:c:" and gives three tokens.
		if (!cmdString.endsWith(":"))
		{
			cmdString = cmdString + ":";
		}

		strLength = cmdString.length();
		// The array always has six slots, so the constructor can index every field; unfilled slots
		// stay null.
		tokens = new String[MAX_EXPECTED_TOKENS];

		// Loop to tokenize parameter String data.
		i = 0;
		tokenCount = 0;
		while ((tokenCount < MAX_EXPECTED_TOKENS) && (i < strLength))
		{
			endIndex = cmdString.indexOf(':', i);
			if (endIndex > -1)
			{
				tokenCount++;
				// Example: "a::c:" gives ["a", null, "c", null, null, null] with tokenCount 3.
				if (i == endIndex)
				{
					// There is no data between the current start and end characters.
					tokens[(tokenCount - 1)] = null;
				}
				else
				{
					tokens[(tokenCount - 1)] = cmdString.substring(i, endIndex);
		        }

				// Move on to the next element.
				i = (endIndex + 1);
			}
			else
			{
                break; 	// there are no more elements to parse
			}
		}

		// Validate input case - there were not enough elements in the string.
		if (tokenCount < MIN_EXPECTED_TOKENS)
		{
			String message =  "Invalid String argument; the number of tokens ";
			message += "is less than " + MIN_EXPECTED_TOKENS;
			throw new IllegalArgumentException(message);
		}

   		return tokens;
   }
}
