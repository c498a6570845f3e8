package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Contains the properties of a logical media volume group.
 *  These are
 * comprised of <br>
 * <dl><dd>
 *              <br> Volume Group Name (name of Volume Group)
 *              <br> Robot Number (number assigned for robot)
 *              <br> Robot Type (type of robot)
 *              <br> Robot host (name of host where the robot is)
 *              <br> Volume Count (number of volumes in the group)
 *              <br> Media Type (media type of the group volumes)
 * </dl>
 * 
 * The usual getXxxx methods are provided to return information from this
 * object.  Set methods are provided for all fields except the media type.
 * 
 * <br> VolumeGroupInfo objects are not checked for state, and these should
 *  only
 * be accessed once the data accessed has been set.
 * <p>
 */
public final class VolumeGroupInfo extends BaseInfo
{
/** parsed fields set for class **/

	/** Volume Volume Group name **/
	private String         volumeGroupName_;

	/** Volume Robot number midia is in **/
	private String         robotNumber_;

	/** Robot Type in a given number **/
	private String         robotType_;

	/** Robot's host off a given robot **/
	private String         robotHost_;

	/** Volume Count in a given volume group **/
	private String volumeCount_;	

	/** Media type for group volumes **/
	private String mediaType_;

	/**
	 * Creates a VolumeGroupInfo with all of its fields set to "".
	 * <BR>
	 */
	public VolumeGroupInfo()
	{
		super();
		init();
	}

	/**
	 * Creates a VolumeGroupInfo by copying the values of the given
	 * VolumeGroupInfo.
	 * @param info VolumeGroupInfo to be copied. <BR>
	 */
	public VolumeGroupInfo(final VolumeGroupInfo info)
	{
		super();

		// The fields are Strings and therefore immutable, so sharing the references gives the copy
		// the same values. A null info throws NullPointerException before any field is read.
		volumeGroupName_ = info.volumeGroupName_;
		robotNumber_ = info.robotNumber_;
		robotType_ = info.robotType_;
		robotHost_ = info.robotHost_;
		volumeCount_ = info.volumeCount_;
		mediaType_ = info.mediaType_;
	}

	/**
	 * Number of tokens before the optional media type token
	 **/
	private static final int   NUM_VMINITLISTS_TOKENS  = 6;

	/**
	 * Initial Token (string included with parsed lines)
	 */
	protected static final String INITIAL_VMINITLISTS_TOKEN = "VOLGROUP";

	/**
	 * Creates a VolumeGroupInfo with the fields parsed from the
	 * vminitlists output string.
	 * @param vminitlists_output Output string from the command
	 * 'vminitlists get ... ' <BR>
	 */
	public VolumeGroupInfo(final String vminitlists_output)
	{
		// this() runs init() first. Every early return below leaves all fields as "" rather than
		// null.
		this();

		// Check the parameters
		if (vminitlists_output == null)
		{
			debugPrint("CONSTRUCTOR ERROR - null vminitlists_output " +
				"string."); 

			return;
		}


		// Breakdown the vminitlist-output string and retreive the
		// tokens.

		String[]  tokens = BaseInfo.tokenize(vminitlists_output); 

		// When the output does not tokenize, every field keeps the "" set by init().
		if (tokens == null)
		{
			errorPrint("CONSTRUCTOR ERROR - vminitlists_output does not " + 
					"tokenize.  WARNING - fields not initialized."); 

			return;
		}

		// If there are too few tokens, the catch below keeps the fields assigned before the
		// missing index. The rest stay "". With four tokens, the name, robot number and robot type
		// are parsed, and the host, count and media type stay "". An empty token array fails at
		// tokens[0] and is caught the same way.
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

			volumeGroupName_    = BaseInfo.dashToEmptyString(tokens[1]);
			// The robot number goes through a different conversion from the other fields.
			robotNumber_	    = negativeOneToEmptyString(tokens[2]);
			robotType_	    = BaseInfo.dashToEmptyString(tokens[3]);
			robotHost_	    = BaseInfo.dashToEmptyString(tokens[4]);	
			volumeCount_	    = BaseInfo.dashToEmptyString(tokens[5]);
			// The media type is an optional seventh token. Exactly six tokens gives length 6,
			// which is not > 6, so mediaType_ becomes "". With seven or more tokens, tokens[6] is
			// used and any further tokens are ignored.
			if(tokens.length > NUM_VMINITLISTS_TOKENS)
                        	mediaType_	    = BaseInfo.dashToEmptyString(tokens[6]);
			else
				mediaType_=new String("");

		} // end try

		catch (ArrayIndexOutOfBoundsException e)
		{
			errorPrint(
					"CONSTRUCTOR ERROR - vinitlists_output does not " +
					"have expected number of tokens.  #tokens=" +  
					tokens.length +
					" vminitlists_output=" +  
					vminitlists_output);
		}
	} // end VolumeGroupInfo method

	/**
	 * Returns a copy of the volume object's Volume Group name.
	 * 
	 * @return Volume Group name set or empty string "".
	 **/
	public String   getVolumeGroupName()
	{
		// The setter can store null, so null is mapped to "" here. The caller always gets its own
		// String.
		return (new String(volumeGroupName_ == null ? "" : volumeGroupName_));
	}
	/**
	 * Returns a language insensitive object type for this object (Volume Group)
	 *
	 * @returns "VOLUME GROUP"
	 *
	 **/
	public String  getObjectType()
	{
		return "VOLUME GROUP";
	}

	/**
	 * Returns media type set for group volumes.
	 *
	 * @returns mediaType_
	 **/
	public String  getMediaType()
	{
		// There is no setter for this field. Only parsing, init() or the copy constructor set it.
		return mediaType_;
	}

	/**
	 * Returns the Robot Number of a group
	 * @returns Robot's Number set.
	 **/
	public String   getRobotNumber()
	{
		return robotNumber_;
	}

	/**
	 * Returns the Robot Type of a group
	 * @returns Robot's Type set.
	 **/

	public String   getRobotType()
	{
		return robotType_;
	}

	/**
	 * Returns the Robot Host attached to a given robot
	 * @return the Robot Host
	 **/
	public String   getRobotHost()
	{
		return robotHost_;
	}

	/**
	 * Returns the Volume Count of a group
	 * @return the count of volume in a given group
	 **/

	public String   getVolumeCount()
	{
		return volumeCount_;
	}

	/**
	 * Assigns the Volume Group Name  parameter value.  There is no verification
	 * of parameter value.
	 * @param name volume group name
	 **/
	public void setVolumeGroupName(final String name)
	{
		volumeGroupName_ = name;
	}

	/**
	 * Assigns the Robot Number parameter value.  There is no verification
	 * of parameter value.
	 * @param number Robot Number
	 **/
	public void setRobotNumber(final String number)
	{
		robotNumber_ = number;
	}

	/**
	 * Assigns the Robot Type  parameter value.  There is no verification
	 * of parameter value.
	 * @param type Robot Type
	 **/
	public void setRobotType(final String type)
	{
		robotType_ = type;
	}

	/**
	 * Assigns the Robot Host parameter value.  There is no verification
	 * of parameter value.
	 * @param host Robot Host
	 **/
	public void setRobotHost(final String host)
	{
		robotHost_ = host;
	}

	/**
	 * Assigns the Volume Count  parameter value.  There is no verification
	 * of parameter value.
	 * @param count Volume Count
	 **/
	public void setVolumeCount(final String count)
	{
		volumeCount_ = count;
	}

	/**
	 * Inits the state of the object (sets blank everything) - used when
	 * instantiating the object.  This is called by the constructor.
	 ***********************************************************************/
	private void init()
	{
		// Starting every field at "" means the getters return "" rather than null until a setter
		// stores null.
		volumeGroupName_ = "";
		robotNumber_ = "";
		robotType_ = "";
		robotHost_ = "";
		volumeCount_ = "";
		mediaType_ = "";
	}

	/**
	 * Checks to see if another VolumeGroupInfo object equals this one.
	 * They are equal if the Volume Group Name is same.
	 * @param obj VolumeGroupInfo to be compared to this object. 
	 **/
	public boolean equals(final BaseInfo obj)
	{
		// Only the group names are compared. obj is cast without a check, so it must be a
		// VolumeGroupInfo.
		if (!volumeGroupName_.equals(((VolumeGroupInfo)obj).
			getVolumeGroupName()))
		{ 
			// This method was not the same
			return false;
		}
		else
		{
			return true;
		} 

	}

	/*****************************************
	* String representation of object
	***************************************/
	public String toString()
	{
		final StringBuffer b = new StringBuffer(200);

		b.append("`");
		b.append(getVolumeGroupName()); // class method - not the object's value
		b.append("'");
		b.append("  volCnt=");
		b.append(volumeCount_);
		b.append(" robot#=");
		b.append(robotNumber_);
		b.append(" rType=");
		b.append(robotType_);
		b.append(" rHost=");
		b.append(robotHost_);
		b.append(" mediaType=");
		b.append(mediaType_);
		return (b.toString());
	} // end toString method

} // end VolumeGroupInfo Class
