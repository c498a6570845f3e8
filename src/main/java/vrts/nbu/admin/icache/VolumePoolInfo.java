package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Contains the properties of a logical media volume pool.  These are
 * comprised of <br>
 * <dl><dd>
 *              <br> Volume Pool name
 *              <br> Pool Number
 *              <br> Host name
 *              <br> User name
 *              <br> Group name
 *              <br> Description
 * </dl>
 *
 * The usual getXxxx methods are provided to return information from this
 * object.
 * Set methods are provided only for the volume pool name, pool number,
 * group and user.
 *
 * <br> VolumePoolInfo objects are not checked for state, and these should
 *  only
 * be accessed once the data accessed has been set.
 * <p>
 */
public final class VolumePoolInfo extends BaseInfo
{
	/** parsed fields set for class **/
	/** Volume Volume pool name **/
	private String         volumePoolName_;

	/** Volume pool number **/
	private int    poolNumber_;

	/** Host name **/
	private String host_;

	/** User name **/
	private String user_;

	/** Group Name **/
	private String group_;

	/** Description string **/
	private String description_;

	/**
     * boolean representing if a pool is a  scratch pool or not 
     **/
    private boolean  isScratchPool_ = false;

	/**
     * Creates a VolumePoolInfo with its string fields set to "" and its
     * pool number set to -1.
     * <BR>
     */
    public VolumePoolInfo()
    {
		super();
		init();
    }

	/**
	 * Creates a VolumePoolInfo by copying the values of the given
	 * VolumePoolInfo.
	 * @param info VolumePoolInfo to be copied. <BR>
	 */
	public VolumePoolInfo( final VolumePoolInfo info) 
	{
		 super();
         // isScratchPool_ is copied along with the other fields.
         isScratchPool_ = info.isScratchPool();
         volumePoolName_ = info.getVolumePoolName();
		 user_ = info.getUser();
		 host_ = info.getHost();
		 group_ = info.getGroup();
		 description_ = info.getDescription();
		 poolNumber_ = info.getPoolNumber();

    }

	/**
	 * Expected number of tokens in a vminitlists line
	 **/
	private static final int   NUM_VMINITLISTS_TOKENS  = 7;

	/**
	 * Initial Token (string included with parsed lines)
	 */
	protected static final String INITIAL_VMINITLISTS_TOKEN = "VOLPOOL";

	/**
     * Creates a VolumePoolInfo with the fields parsed from the
     * vminitlists output string.
     * @param vminitlists_output Output string from the command
     * 'vminitlists get ... ' <BR>
     */
    public VolumePoolInfo(final String vminitlists_output)
    {
		// this() sets the strings to "" and the pool number to -1. Each early return below leaves
		// those values.
		this();

		// Check the parameters 

		if (vminitlists_output == null)		
		{
		    errorPrint("CONSTRUCTOR ERROR - null vminitlists_output " +
			       "string "); 
                        
			return; 
		}

		// Breakdown the vminitlist-output string and retreive the
		// tokens.

		String[]  tokens = BaseInfo.tokenize(vminitlists_output, 
									NUM_VMINITLISTS_TOKENS);

		if (tokens == null)			
		{
		    errorPrint("CONSTRUCTOR ERROR - vminitlists_output does not " +
			       "tokenize.  WARNING - fields not initialized."); 

	  	    return;
		}

		// If there are too few tokens, the catch below keeps the fields assigned before the
		// missing index. The rest keep their init() values.
		try
		{
			// Make sure the first token is the expected one.
			if (!tokens[0].equals(INITIAL_VMINITLISTS_TOKEN))
			{
				errorPrint("CONSTRUCTOR ERROR - vminitlists_output does " +
					"not begin with expected initial token `" +
					INITIAL_VMINITLISTS_TOKEN + "'");

				return;
			}

			// Go through the list and convert values.

			volumePoolName_	 =	tokens[1];
			// A bad number is logged and leaves poolNumber_ at -1, and the remaining fields are
			// still parsed. For example, a token of "abc" gives pool number -1, while host, user,
			// group and description are still filled.
			try {
				poolNumber_	     =	Integer.parseInt(tokens[2]);
			}
			catch( final NumberFormatException nfe)
			{
				errorPrint("CONSTRUCTOR ERROR" +
					" - unable to parse pool number." +
					" value=" + tokens[2]);
			}
		    host_            =	tokens[3];
		    user_            =	tokens[4];
		    group_           =	tokens[5];
		    description_     =  tokens[6];

		} // end try

		catch (ArrayIndexOutOfBoundsException e)
		{
			errorPrint(
					"CONSTRUCTOR ERROR - not enough tokens in string=" +
					vminitlists_output);
		}
	} // end VolumePoolInfo method

	/**
	 * Returns the NetBackup volume pool object.
	 */
	public static VolumePoolInfo getNetBackupPool()
	{
		// Host and description stay "" from init(), and the scratch flag stays false.
		final VolumePoolInfo nbPool = new VolumePoolInfo();
		nbPool.setVolumePoolName("NetBackup");
		nbPool.setPoolNumber(1);
		nbPool.setGroup("NONE");
		nbPool.setUser("root(0)");
		return nbPool;
	}

	/**
	 * Inits the state of the object (sets blank everything) - used when
	 * instantiating the object.  This is called by the constructor.
	 ***********************************************************************/
	private void init()
	{
	 	volumePoolName_  =	"";
		user_            =	"";
		host_	         =	"";
		group_	         =	"";
		description_     =  "";
		// -1 is what getPoolNumber() returns when no number was set or parsed.
		poolNumber_      = -1;
	}

	/**
     * Returns get the user name
     * @return user
     **/
	public String   getUser()
    {
		return user_;
    }

	/**
     * Returns get the host name
     * @return host name
     **/
	public String   getHost()
	{
		return host_;
	}

	/**
     * Returns get the group
     * @return group
     **/
	public String   getGroup()
	{
		return group_;
	}

	/**
     * Returns get the Description
     * @return Description string
     **/
	public String getDescription()
	{
 	    return description_;
	}

	/**
     * Returns get the volume pool name
     * @return volume poll name
     **/
	public String   getVolumePoolName()
    {
		return volumePoolName_;
    }

	/**
     * Returns get the volume pool number
     * @return volume poll number
     **/
	public int getPoolNumber()
    {
		return poolNumber_;
    }

	/**
     * Sets volume pool name
     **/
	public void setVolumePoolName( final String name )
	{
	    volumePoolName_ = name;
	}

	/**
     * Sets pool number
     **/
	public void setPoolNumber( final int number)
	{
		poolNumber_ = number;
	}

	/**
     * Sets the group name
     **/
	public void setGroup( final String group)
	{
		group_ = group;
	}

	/**
     * Sets the user name
     **/
	public void setUser( final String user)
	{
		user_ = user;
	}

	/**
     * Returns the name of the VolumePoolInfo, et. its name is it VolumePoolName
     **/
	public String getDisplayName()
	{
		return getVolumePoolName();
	}

	/**
     * Returns a language insensitive object type for this object (Volume pool)
	 *
     * @returns "VOLUME POOL"
	 *
     **/
	public String  getObjectType()
	{
		return "VOLUME POOL";
	}

	 /**
     * Checks to see if another VolumePoolInfo  object equals this one.
     * They are equal if their  pool names  match.
     * @param obj Object represents the VolumePoolInfo to be compared to this VolumePoolInfo.
     **/

	public boolean equals(final BaseInfo obj)
    {
		// Only the pool names are compared. obj is cast without a check, so it must be a
		// VolumePoolInfo.
		if (!volumePoolName_.equals(((VolumePoolInfo)obj).
			getVolumePoolName()))
		{
			// This method was not the same
			return false;
		}
		else
		{
			return true;
		}

    }

    /**
	 * Sets flag to indicate if a pool is scratch or not.
	 */
	public void isScratchPool( final boolean scratch)
	{
		// This setter shares its name with the no-argument getter below. The overloads differ only
		// by the boolean parameter.
		isScratchPool_=scratch;
	}

	/**
	 * returns true(false) if a pool is a scratch pool(or not).
	 */
	public boolean isScratchPool()
	{
		return isScratchPool_;
	}

	/*****************************************
	 * String representation of object
     ***************************************/
    public String toString()
    {

		final StringBuffer b = new StringBuffer(200);

		b.append("`");
		// A null name stored through the setter is appended as "null".
		b.append(getDisplayName());
		b.append("'");
		b.append(" pool#=");
		b.append(poolNumber_);
		b.append(" host=");
		b.append(host_);
		b.append(" user=");
		b.append(user_);
		b.append(" group=");
		b.append(group_);
		b.append(" desc=");
		b.append(description_);
		return (b.toString());

    } // end toString method

} // end VolumePoolInfo Class
