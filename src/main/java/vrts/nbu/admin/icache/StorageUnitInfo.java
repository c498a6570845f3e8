package vrts.nbu.admin.icache;

import java.awt.Image;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import vrts.common.utilities.Debug;
import vrts.common.utilities.FilterObjectI;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.common.utilities.resettable.ConfigDisplayerModelAbs;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.StorageUnitConstants;

/**
 * Class to model a storage unit.
 */

public class
StorageUnitInfo	extends		BaseInfo
		implements	Serializable,
				FilterObjectI,
				StorageUnitConstants,
				StorageUnitDataI,
				vrts.common.utilities.framework.ConfigInfoInf,
				LocalizedConstants,
				NBUConstants
{

	/**
	 * Constants.
	 */

	/**
	 * Constant to indicate that the number of token used to construct
	 * a StorageUnit object from a string is a fixed number; we use this
	 * to check for invalid StorageUnit object strings.
	 */

	public static final int  NUM_EXPECTED_TOKENS = 13;

	/**
	 * Variables.
	 */

	/**
	 * The master server.
	 */

	private String		masterServerName_ = null;

	/**
	 * Instance data map, indexed by property key.
	 */

	private Object[]	values_ = new Object[ NUM_EXPECTED_TOKENS ];

	/**
	 * Array of property names; set/initialized in
	 * static initializer.
	 */

	private static final String[]	propertyNames_ =
						new String[ NUM_EXPECTED_TOKENS ];

	/**
	 * The static debug header prefix.
	 */

	private static final String staticDebugHeader_
		= "ICACHE.StorageUnitInfo-> ";

	/**
	 * The images used by getSmallImage() and getSmallImageIcon()
	 * when the storage unit type is unknown.
	 */

		private static Image	INVALID_SU_IMAGE = null;

		private static ImageIcon  INVALID_SU_IMAGE_ICON = null;

	/**
	 * static initializer; set propertyNames_ array.
	 */

	static 
	{

		// Each index matches the values_ slot and property key used throughout; the count must
		// stay equal to NUM_EXPECTED_TOKENS.
		propertyNames_[  0 ] = "SU_LABEL";
		propertyNames_[  1 ] = "SU_TYPE";
		propertyNames_[  2 ] = "ON_DEMAND_ONLY";
		propertyNames_[  3 ] = "MEDIA_SERVER";
		propertyNames_[  4 ] = "ROBOT_TYPE";
		propertyNames_[  5 ] = "ROBOT_NUMBER";
		propertyNames_[  6 ] = "DENSITY";
		propertyNames_[  7 ] = "NDMP_HOST";
		propertyNames_[  8 ] = "PATHNAME";
		propertyNames_[  9 ] = "MAX_CONC_DRIVES";
		propertyNames_[ 10 ] = "MAX_CONC_JOBS";
		propertyNames_[ 11 ] = "MAX_MPX";
		propertyNames_[ 12 ] = "MAX_FRAG_SIZE";

	}	// end static initializer


	/**
	 * Storage unit type flags for disk, media manager,
	 * NDMP and fastrax storage units.
	 */

	static final String	SU_TYPE_DISK_FLAG = Integer.toString( 0 );
	/**
	 * These IDs match the ones passed to isSUType in isMediaManagerType, isNDMPType and
	 * isFastraxType.
	 */
	static final String	SU_TYPE_MM_FLAG = Integer.toString( 2 );
	static final String	SU_TYPE_NDMP_FLAG = Integer.toString( 3 );
	static final String	SU_TYPE_FASTRAX_FLAG = Integer.toString( 4 );


	/**
	 * Default constructor.
	 *
	 * This constructor provides an empty "default"
	 * instance.
	 */

	public
	StorageUnitInfo()
	{

		// Leaves the master server name null.
		this( (String)null );

	}	// end default ctor


	/**
	 * Creates an instance for the given master server,
	 * initialized with the defaults of the given model.
	 */

	public
	StorageUnitInfo( String		masterServerName,
			 SUChangerModel	model )
	{

		this( masterServerName );

		// Runs after the delegated constructor, so the model defaults replace the all-null values.
		setDefaults( model );

	}	// end tiered constructor ctor


	/**
	 * Commonly used constructor.
	 */

	public
	StorageUnitInfo( String		masterServerName )
	{

		super();

		super.debugHeader_ = staticDebugHeader_;

		masterServerName_ = masterServerName;

	}


	/**
	 * Ctor that builds an instance from a ';'-separated
	 * token string.
	 *
	 * @param tokenString The <B>String</B> object
	 * from which a valid StorageUnitInfo object is to
	 * be constructed; must not be <B>null</B>.
	 *
	 * @param suTypeAgent A <B>StorageUnitTypeAgent</B>
	 * instance that manages all storage unit types
	 * allowed by the specified storage unit's master
	 * server.
	 */

	public
	StorageUnitInfo( String			masterServerName,
			 String			tokenString,
			 StorageUnitTypeAgent	suTypeAgent )
			throws NBUCommandOutputException
	{

		this();

		masterServerName_ = masterServerName;

		if( tokenString == null )
		{
			throw new IllegalArgumentException(
				"String argument for StorageUnitInfo "
				+ "was null" );
		}

		StringTokenizer strtok = new StringTokenizer(
			tokenString, ";" );

		// Exactly 13 fields are used: label, type, the ten keyed fields below, and one unused
		// field after max concurrent drives/jobs (2 + 10 + 1 = 13). Extra trailing tokens are
		// ignored. StringTokenizer returns no empty tokens, so an empty field would shift every
		// later field by one.
		if( strtok.countTokens() < NUM_EXPECTED_TOKENS )
		{
			throw new IllegalArgumentException(
				"Invalid String argument for "
				+ "StorageUnitInfo constructor; the "
				+ "number of tokens "
				+ "is less than "
				+ NUM_EXPECTED_TOKENS );
		}

		// The label is stored before the type is parsed because parseSUType puts it in its error
		// message.
		values_[ 0 ] = strtok.nextToken();

		// The type must be in values_[1] before the loop, since isApplicableProperty and parseLong
		// both depend on it. parseSUType throws rather than return null, so type is non-null from
		// here on.
		values_[ 1 ] = parseSUType( strtok.nextToken(), suTypeAgent );

		StorageUnitType type = (StorageUnitType)values_[ 1 ];

		//
		// values_[ 0 ] is the SU label;
		// values_[ 1 ] is the SU type ID.
		// The remaining property keys in token order:
		//

		int keys[] = new int[ 10 ];

		keys[  0 ] = 3;		// media_host
		keys[  1 ] = 4;		// robot type
		keys[  2 ] = 5;		// robot number
		keys[  3 ] = 6;		// density type
		keys[  4 ] = 9;		// max_conc_drives
		keys[  5 ] = 8;		// pathname
		keys[  6 ] = 2;		// ond_demand_only
		keys[  7 ] = 11;	// maxMpx
		keys[  8 ] = 12;	// max_frag_size
		keys[  9 ] = 7;		// ndmp_host

		for( int i = 0; i < keys.length; i++ )
		{

			int key = keys[ i ];

			// The token is consumed even when the property does not apply to this type, which
			// keeps later tokens aligned.
			String token = strtok.nextToken();

			Object value = null;

			if( key == 9 )
			{
				//
				// For disk types the token value is
				// stored in the maxConcJobs field
				//

				if( type.isDiskType() )
				{
					// Disk types carry a single limit, stored as MAX_CONC_JOBS; MAX_CONC_DRIVES
					// stays null for them.
					key = 10;
				}
			}

			// Properties the type does not use stay null.
			if( type.isApplicableProperty( key ))
			{

				switch( key )
				{
				    case 2:
					{
						value =
						  parseBoolean(
							token,
							false /* def */ );
					}
					break;
				    case 4:
					{
						// An unparsable robot type becomes 0, which isRobotic treats as
						// non-robotic.
						value =
						  parseInteger(
							token,
							4 /* key */,
							0 /* def */ );
					}
					break;
				    case 5:
				    case 6:
					{
						// An unparsable robot number or density is stored as null.
						value =
						  parseInteger(
							token,
							key );
					}
					break;
				    case 7:
					{
						// A "*NULL*" token becomes null.
						value = parseStringToken( token );
					}
					break;
				    case 8:
					{
						String	str = parseStringToken( token );

						if( str != null )
						{
							try {
							    new String( str.getBytes(), "UTF8" );
							} catch( UnsupportedEncodingException ex ) {
							    ex.printStackTrace();
							}
						}

						value = parseStringToken( token );
					}
					break;
				    case 9:
				    case 10:
				    case 11:
				    case 12:
					{
						// parseLong reads the type from values_[1], and may turn "0" into
						// INFINITY_L.
						value =
							parseLong(
							   token,
							   key );
					}
					break;
				    default:
					{
						value = token;
					}
					break;
				}

				values_[ key ] = value;
			}

                        //
                        // The token following the max concurrent
                        // drives/jobs token is not used; move the
                        // tokenizer past it.
                        //

                        if( key == 10 || key == 9 )
                        {
                                // This runs for key 9 or 10 whether or not the property applied,
                                // so the unused field is skipped exactly once per string.
                                strtok.nextToken();
                        }

		}

		//
		// at this point, if we have a removable media type
		// and the current SU is not robotic, set the robot
		// number field to null.
		//

		if( type.isRemovableMediaType() && !isRobotic() )
		{
			// This has to follow the loop because isRobotic reads the parsed robot type. A robot
			// number given for a non-robotic removable-media unit is dropped.
			values_[ 5 ] = null;
		}

	}	// end string ctor


	/**
	 * Additional methods.
	 */

 	/**
         * @param key Use StorageUnitInfo static field property ints
	 */

        public static String
	getDebugNameStatic( int key )
        {

                String str = "";

                try
		{
                        // An out-of-range key is reported as IllegalArgumentException instead of
                        // an array error.
                        str = propertyNames_[ key ];
                }

                catch( ArrayIndexOutOfBoundsException aioob )
		{
                        throw new IllegalArgumentException(
                                "invalid propertyKey argument for the "
                                + "getDebugNameStatic argument; "
                                + "propertyKey = " + key );
                }

                return str;

        }       // end getDebugNameStatic()


        public String
        getDebugName( int key )
        {

		String str = "";

		try
		{
                        str = propertyNames_[ key ];
		}

		catch( ArrayIndexOutOfBoundsException aioob )
		{
			throw new IllegalArgumentException(
				"invalid argument for getDebugName(int) "
			        + "method: " + key );
		}

                return str;

        }       // end getDebugName( int )


	public Integer
	getDensityTypeOrdinal()
	{

		return (Integer)values_[ 6 ];

	}


	public String
	getDensityTypeCmdID()
	{

		String	cmdID = "";

		Integer o = getDensityTypeOrdinal();

		if( o != null )
		{
			cmdID = DensityType.getCommandIdentifier(
					o.intValue() );
		}

		else
		{
			errorPrint( "getDensityTypeCmdID(): ERROR - Unable "
				    + "to get density type identifier; density "
				    + "type ordinal is null" );
		}

		return cmdID;

	}


	public String
	getDensityTypeDisplayName( boolean fullname )
	{

		String ret = "";

		Integer o = (Integer)values_[ 6 ];

		// A null ordinal, or one outside 0 to 22, yields "" without calling DensityType.
		if( o == null ||
		    o.intValue() < 0 ||
		    o.intValue() >= 23 )
		{
			return ret;
		}

		if( !fullname )
		{
			ret = DensityType.getDisplayName( o.intValue() );
		}

		else
		{
			ret = DensityType.getFullDisplayName(
						o.intValue() );
		}

		return ret;

	}


        public Object
	getDisplayValue( int key )
        {

		return getDisplayValue( key, true /* fullname */ );

	}


        public Object
	getDisplayValue(
		int	key,
		boolean	fullname )
        {

		Object obj = null;

		try
		{

		        // This only logs; the lookup still proceeds without a type.
		        if( getSUType() == null &&
			    Debug.doDebug( 8 ) )
			{
				debugPrint(
					"getDisplayValue("
					+ key
					+ ","
					+ fullname
					+ "): WARNING - SU type is null, "
					+ "can't determine if"
					+ "property is applicable" );
			}

			obj = getPropertyValue( key );
			// Unset properties display as "" rather than "null".
			if( obj == null )
			{
				return "";
			}

			//
			// map the value to its display form
			//

			switch( key )
			{
			    case	1:
				{
					if( fullname )
					{
						obj = ((StorageUnitType)
						obj).getFullDisplayName();
					}

					else
					{
						obj = ((StorageUnitType)
						obj).getDisplayName();
					}
				}
				break;
			    case	2:
				{
					boolean val =
						((Boolean)obj).booleanValue();

					obj = val ?
						    vrts.LocalizedConstants.
						    LB_Yes :
						    vrts.LocalizedConstants.
						    LB_No;
				}
				break;
			    case	4:
				{
					obj = getRobotTypeDisplayName(
						fullname );
				}
				break;
			    case	5:
			    case	9:
			    case	10:
			    case	11:
			    case	12:
				{
					// The INFINITY_L sentinel shows as the localized "Unlimited"; other numbers
					// print as they are.
					if( obj != null &&
					    obj.equals( INFINITY_L ) )
					{
						obj =
							vrts.LocalizedConstants.
							LB_Unlimited;
					}
					else
					{
						obj = obj.toString();
					}
				}
				break;
			    case	6:
				{
					obj = getDensityTypeDisplayName(
						fullname );
				}
				break;
			    default:
				{
					obj = obj.toString();
				}
				break;
			}

		}

		catch( Throwable t )
		{
			// Any failure while mapping yields "" after the trace goes to both streams, so callers
			// never see an exception.
			t.printStackTrace( Debug.out );
			t.printStackTrace( System.err );
			return "";
		}

		return obj;

        }       // end getDisplayValue(...)


	/**
	 * Implemented vrts.nbu.admin.icache.StorageUnitDataI interface.
	 */

	public StorageUnitDataTypeI
	getSUDataType()
	{

		return getSUType();

	}


	public int
	getSUDataTypeID()
	{

		StorageUnitType type = getSUType();

		// -1 means the type is unset.
		return ( type != null ) ? type.getIntID() : -1;

	}


        public String
	getLabel()
        {

		return (String)values_[ 0 ];

	}


	public Image
	getLargeImage()
	{

		// The large image is the same as the small one.
		return getSmallImage();

	}


	public ImageIcon
	getLargeImageIcon()
	{

		return getSmallImageIcon();

	}


	public String
	getMasterServerName()
	{

		return masterServerName_;

	}	// end getMasterServerName()


	public Long
	getMaxConcurrentDrives()
	{

		return (Long)values_[ 9 ];

	}


	public Long
	getMaxConcurrentJobs()
	{

		return (Long)values_[ 10 ];

	}


	public Long
	getMaxFragmentSize()
	{

		return (Long)values_[ 12 ];

	}


	public Long
	getMaxMpx()
	{

		return (Long)values_[ 11 ];

	}


	public String
	getMediaServerName()
	{

		return (String)values_[ 3 ];

	}


	public String
	getNdmpAttachHost()
	{

		return (String)values_[ 7 ];

	}


	public Boolean
	getOnDemand()
	{

		return (Boolean)values_[ 2 ];

	}


	public String
	getPathName()
	{

		return (String)values_[ 8 ];

	}


	/**
	 * Returns the value stored under the given property key.
	 */

	public Object
	getPropertyValue( int key )
	{

		Object value = null;

		try
		{

			value = values_[ key ];

			if( Debug.doDebug( 8 ) )
			{
				debugPrint( "getPropertyValue("
					    + getDebugName( key )
					    + "): value = "
					    + value );
			}

		}

		catch( ArrayIndexOutOfBoundsException ex )
		{
			throw new IllegalArgumentException(
				"invalid key for "
				+ "getPropertyValue method; "
				+ "propertyKey = "
				+ key );
		}

		return value;

	}	// end getPropertyValue( int )


	public Object
	getPropertyValue( String propName )
	{

		return null;

	}


	public Integer
	getRobotNumber()
	{

		return (Integer)values_[ 5 ];

	}


	public Integer
	getRobotTypeOrdinal()
	{

		return (Integer)values_[ 4 ];

	}


	public String
	getRobotTypeCmdID()
	{

		String	cmdID = "";

		Integer o = getRobotTypeOrdinal();

		if( o != null )
		{
			cmdID = RobotType.getCommandIdentifier(
					o.intValue() );
		}

		else
		{
			errorPrint( "getRobotTypeCmdID(): ERROR - Unable "
				    + "to get robot type identifier; robot "
				    + "type ordinal is null" );
		}

		return cmdID;

	}


	public String
	getRobotTypeDisplayName( boolean fullname )
	{

		String ret = "";

		Integer o = (Integer)values_[ 4 ];

		// A null ordinal, or one outside 0 to 22, yields "" without calling RobotType.
		if( o == null ||
		    o.intValue() < 0 ||
		    o.intValue() >= 23 )
		{
			return ret;
		}

		if( !fullname )
		{
			ret = RobotType.getDisplayName( o.intValue() );
		}

		else
		{
			ret = RobotType.getFullDisplayName(
						o.intValue() );
		}

		return ret;

	}

	public Image
	getSmallImage()
	{

		Image ret = null;

		StorageUnitType	type = getSUType();

		if( type != null )
		{
			ret = type.getSmallImage();
		}

		else
		{
			// The warning image is loaded once and shared by every instance that has no type.
			if( INVALID_SU_IMAGE == null )
			{
				INVALID_SU_IMAGE =
					Util.getImage(
						vrts.LocalizedConstants.
						URL_GF_warnings );
			}

			ret = INVALID_SU_IMAGE;
		}

		return ret;

	}	// end getSmallImage()


	/**
	 * Returns the storage unit type's small icon, or a
	 * cached warning icon if the type is unknown.
	 */

         public ImageIcon
	getSmallImageIcon()
         {

		ImageIcon ret = null;
		StorageUnitType type = getSUType();

                if( type != null )
		{
                        ret = type.getSmallImageIcon();
		}

		else {
                    if( INVALID_SU_IMAGE_ICON == null )
		    {
			    // getSmallImage returns the warning image here, since type is null.
			    INVALID_SU_IMAGE_ICON =
					new ImageIcon( getSmallImage() );
                    }

                    ret = INVALID_SU_IMAGE_ICON;
		}

		return ret;

         }


	public StorageUnitType
	getSUType()
	{

		return (StorageUnitType)values_[ 1 ];

	}


	public int
	getSUTypeIntID()
	{

		return getSUDataTypeID();

	}


	/**
	 * Implements FilterObjectI.
	 *
	 * Note that this is a <I>filter storage unit type</I>
	 * object.
	 */

	public ConfigTypeInf
	getType()
	{

		return (StorageUnitType)values_[ 1 ];

	}


	public boolean
	isDiskType()
	{

	    StorageUnitType	type = getSUType();
	    boolean		b = false;

		if( type != null )
		{
			b = type.isDiskType();
		}

		return b;

	}


	/**
	 * Implements FilterObjectI; returns
	 * <I>false</I>.
	 */

        public boolean
	isKeyedByString()
        {

		return false;

        }       // end isKeyedByString()


	public boolean
	isMediaManagerType()
	{

		StorageUnitType type = getSUType();
		boolean		b = false;

		if( type != null )
		{
			b = type.isSUType( 2 );
		}

		return b;

	}


	public boolean
	isNDMPType()
	{

		StorageUnitType type = getSUType();
		boolean		b = false;

		if( type != null )
		{
			b = type.isSUType( 3 );
		}

		return b;

	}


	public boolean
	isFastraxType()
	{

		StorageUnitType type = getSUType();
		boolean		b = false;

		if( type != null )
		{
			b = type.isSUType( 4 );
		}

		return b;

	}


	public boolean
	isRemovableMediaType()
	{

		StorageUnitType type = getSUType();
		boolean		b = false;

		if( type != null )
		{
			b = type.isRemovableMediaType();
		}

		return b;

	}


	/**
	 * Returns <I>true</I> if the specified storage unit
	 * is robotic; </I>false</I> otherwise.  We determine
	 * this by the robot type ID only; a robot type of
	 * 0 indicates a non-robotic storage unit.
	 */

	public boolean
	isRobotic()
	{

		boolean	robotic = false;

		Integer type = getRobotTypeOrdinal();

		// A null robot type and a robot type of 0 both mean non-robotic.
		if( type != null && type.intValue() != 0 )
		{
			robotic = true;
		}

		return robotic;

	}


	public void
	setDensityTypeOrdinal( Integer ordinal )
	{

		values_[ 6 ] = ordinal;

	}


	public void
        setLabel( String label )
	{

		values_[ 0 ] = label;

	}


	public void
	setMaxConcurrentDrives( Long maxConcurrentDrives )
	{

		values_[ 9 ] = maxConcurrentDrives;

	}


	public void
	setMaxConcurrentJobs( Long maxConcurrentJobs )
	{

		values_[ 10 ] = maxConcurrentJobs;

	}


	public void
	setMaxFragmentSize( Long maxFragSize )
	{

		values_[ 12 ] = maxFragSize;

	}


	public void
	setMaxMpx( Long maxMpx )
	{

		values_[ 11 ] = maxMpx;

	}


	public void
	setMediaServerName( String value )
	{

		values_[ 3 ] = value;

	}


	public void
	setNdmpAttachHost( String value )
	{

		values_[ 7 ] = value;

	}


	public void
	setOnDemand( Boolean value )
	{

		values_[ 2 ] = value;

	}


	public void
	setPathName( String value )
	{

		values_[ 8 ] = value;

	}


	/**
	 * Set method for indexed property members.
	 *
	 * Note that we expect <I>value</I> to be the proper
	 * type for the given key.
	 *
	 * @exception IllegalArgumentException if the key
	 * is invalid, or if <I>value</I> cannot be recast
	 * as the proper type.
	 */

	public void
	setPropertyValue( int key, Object value )
	{

		// Keys outside 0 to 12 throw before any logging or cast.
		validatePropertyKey( key );

		Object obj = null;
		boolean debug = Debug.doDebug( 8 );

		if( Debug.doDebug( 8 ) )
		{
			debugPrint( "setPropertyValue("
			+ getDebugName( key )
			+ "): value = "
			+ value );
		}

		try
		{

			switch( key )
			{
			  case	1:
				{
					// Type changes go through setSUType so they are logged the same way.
					setSUType( (StorageUnitType)value );
					return;
				}
			  case	2:
				{
					obj = (Boolean)value;
				}
				break;
			  case	4:
			  case	5:
			  case	6:
				{
					obj = (Integer)value;
				}
				break;
			  case	9:
			  case	10:
			  case	11:
			  case	12:
				{
					// Any Number subclass is accepted for these keys and stored as a Long; a
					// Long, such as INFINITY_L, is kept as the same object.
					obj = ( value == null || value instanceof Long ) ? value :
						new Long( ((Number)value).longValue() );
				}
				break;
			  default:
				{
					// The string keys (0, 3, 7, 8) are passed through Util.nullToEmptyString and
					// then trimmed.
					obj = Util.nullToEmptyString(
							(String)value ).
								trim();
				}
			}

			values_[ key ] = obj;

		}

		catch( ClassCastException ex )
		{
			if( debug )
			{
				ex.printStackTrace( Debug.out );
			}

			// A value of the wrong type is reported as IllegalArgumentException naming the key,
			// and the stored value is left unchanged.
			throw new IllegalArgumentException(
				"invalid value for setPropertyValue method; "
				+ "propertyKey = "
				+ getDebugName( key )
				+ ", value = "
				+ value );
		}

	}	// end setPropertyValue( key, value )


	public void
	setRobotNumber( Integer robotNumber )
	{

		values_[ 5 ] = robotNumber;

	}


	public void
	setRobotTypeOrdinal( Integer ordinal )
	{

		values_[ 4 ] = ordinal;

	}


	public void
	setSUType( StorageUnitType type )
	{

		if( Debug.doDebug( 8 ) )
		{
			debugPrint(
				"setSUType(): new type = <"
				+ (type == null ? "null" :
						  type.getDebugName())
				+ ">" );
		}

		values_[ 1 ] = type;

	}


	public String
	toString()
	{

		String delimiter = ":  ";
		String newline = "\n\t";

		StringBuffer sbuf = new StringBuffer( newline );

		// The label goes first; the loop below skips index 0 so it is not printed twice.
		sbuf.append( propertyNames_[ 0 ] )
		    .append( delimiter );
		sbuf.append( values_[ 0 ] )
		    .append( newline );

		for( int i = 0; i < values_.length; i++ )
		{
			if( i == 0 )
			{
				continue;
			}

			Object value = values_[ i ];

			if( value == "" )
			{
				value = "\"\"";
			}

			else if( value == null )
			{
				value = "null";
			}

			else if( value.equals( INFINITY_L ) )
			{
				// INFINITY_L is checked before the per-index display mapping, so any slot holding
				// it prints as INFINITY.
				value = "INFINITY";
			}

			else if( i == 1 )
			{
				value = ((StorageUnitType)value).
						getDisplayName();
			}

			else if( i == 4 )
			{
				value = getRobotTypeDisplayName( false );
			}

			else if( i == 6 )
			{
				value = getDensityTypeDisplayName( false );
			}

			sbuf.append( propertyNames_[ i ] )
			    .append( delimiter );
			sbuf.append( value )
			    .append( newline );
		}

		// The master server name is appended after all indexed properties.
		sbuf.append( "MASTER_SERVER" )
		    .append( delimiter );
		sbuf.append( masterServerName_ )
		    .append( newline );

		return sbuf.toString();

	}	// end toString()


	//
	// private methods
	//


	private static Boolean
	parseBoolean( String str, boolean def )
	{

		Boolean  bool = null;

		// Only "0" and "1", after trimming, are recognized; any other text returns def. A null str
		// throws NullPointerException.
		if( str.trim().equals( "0" ) )
		{
			bool = new Boolean( false );
		}

		else if ( str.trim().equals( "1" ) )
		{
			bool = new Boolean( true );
		}

		else
		{
			bool = new Boolean( def );
		}

		return bool;

	}


	private static Integer
	parseInteger( String str, int key )
	{
		Integer n = null;

		try
		{
			n = new Integer( str );
		}

		catch( NumberFormatException ex )
		{
			sErrorPrint(
				"parseInteger(): ERROR - "
				+ "Invalid token; propertyKey = "
				+ key
				+ ", token = "
				+ str
				+ ", returning null" );

			n = null;

			ex.printStackTrace( Debug.out );
		}

		return n;

	}	// end parseInteger( str, key )


	private static Integer
	parseInteger( String str, int key, int value )
	{

		Integer n = null;

		try
		{
			n = new Integer( str );
		}

		catch( NumberFormatException ex )
		{
			sErrorPrint(
				"parseInteger(): ERROR - "
				+ "Invalid token; propertyKey = "
				+ key
				+ ", token = "
				+ str
				+ ", returning "
				+ value );

			ex.printStackTrace( Debug.out );

			n = new Integer( value );
		}

		return n;

	}	// end parseInteger( str, key, value )


	private static String
	parseStringToken( String str )
	{

		// "*NULL*" marks an absent string value.
		if( str.equals( "*NULL*" ) )
		{
			return (String)null;
		}

		return str;

	}	// end parseStringToken( str )


	/**
	 * Static methods.
	 */

	private static void
	sErrorPrint( String message )
	{

		Debug.println(
			-1,
			staticDebugHeader_
			+ message,
			true );

	}	// end sErrorPrint()


	private static void
	validatePropertyKey( int key )
	{

		// Valid keys are 0 through 12.
		if( key < 0 || key >= NUM_EXPECTED_TOKENS )
		{
			throw new IllegalArgumentException(
				"invalid property key: " + key );
		}

	}	// end validatePropertyKey()


	/**
	 * Instance methods.
	 */

 	private void
	debugPrint(
		int	level,
		String	message )
        {

		Debug.println( level, debugHeader_ + message );

	}	// end debugPrint( level, message )


	private Long
	parseLong(
		String token,
		int key )
	{

		Long l = null;

		try
		{

		    //
		    // a token of "0" means INFINITY where the
		    // model allows INFINITY for this key
		    //

		    if( SUChangerModel.isInfinityValid(
			    key,
			    (StorageUnitType)values_[ 1 ] ) &&
			token != null && token.equals( "0" ) )
		    {
			l = INFINITY_L;
		    }

		    else
		    {
			// Without the infinity rule, "0" is stored as a literal zero. A null token throws
			// NumberFormatException and falls to the defaults below.
			l = new Long( token );
		    }

		}


		// on an invalid token, fall back to a default value

		catch( NumberFormatException ex )
		{

			sErrorPrint( "parseLong(): ERROR - "
				     + "Invalid token: "
				     + token );

			ex.printStackTrace( Debug.out );

			long def;

			// Fallbacks on a bad token: MPX 1, drives or jobs 1, fragment size 2000 for disk and
			// 2147483647 otherwise; any other key yields null.
			if( key == 11 )
			{
				def = 1L;
			}

			else if( key == 12 )
			{
				StorageUnitType type =
					(StorageUnitType)values_[ 1 ];

				def = 2000L;

				// type is non-null here because the only caller runs after parseSUType has
				// succeeded.
				if( !type.isDiskType() )
				{
					def = Integer.MAX_VALUE;
				}
			}

			else if( key == 10 ||
				 key == 9 )
			{
				def = 1L;
			}

			else
			{
				return null;
			}

			l = new Long( def );

		}	// end number format ex catch

		return l;

	}	// end parseLong( String, int )


	private StorageUnitType
	parseSUType(
		String			token,
		StorageUnitTypeAgent	suTypeAgent )
		throws NBUCommandOutputException
	{

		StorageUnitType	type = null;

		try
		{

			// With an agent, only the agent is consulted; without one, the built-in default type
			// for the token is used.
			if( suTypeAgent != null )
			{
				type = suTypeAgent.
					getSUTypeData(
						token,
						false );

				if( type == null )
				{
					if( Debug.doDebug( 4 ) )
					{
						debugPrint(
							4,
							"parseSUType(): "
							+ "WARNING - "
							+ "suTypeAgent"
							+ ".getSUTypeData("
							+ token
							+ ") returned"
							+ " null" );
					}
				}
			}

			else
			{
				if( Debug.doDebug( 4 ) )
				{
					debugPrint(
						4,
						"parseSUType(): WARNING - "
						+ "null suTypeAgent "
						+ "argunable to get "
						+ "valid StorageUnitType "
						+ "object; using default "
						+ "StorageUnitType "
						+ "object" );
				}

				type = StorageUnitType.getDefaultSUType(
						token );

				if( type == null )
				{
					errorPrint(
						"parseSUType(): ERROR - "
						+ "StorageUnitType"
						+ ".getDefaultSUType("
						+ token
						+ ") returned"
						+ " null" );
				}
			}

		}

		catch( IllegalArgumentException ex )
		{
			// An IllegalArgumentException from the lookup is logged and ends in the same
			// NBUCommandOutputException as a null result.
			ex.printStackTrace( Debug.out );
		}

		if( type == null )
		{

			errorPrint( "parseSUType(): invalid storage unit type "
				    + "string: "
				    + token );

			// The message names the label, which is why the constructor stores it first.
			throw new NBUCommandOutputException(
				Util.format(
					FMT_Error_Invalid_SU_type,
					values_[ 0 ] ) );
		}

		return type;

	}	// end parseSUType( token, sutypeAgent )


	private void
	setDefaults( SUChangerModel model )
	{

		// A null model leaves every value null, as with the single-argument constructor.
		if( model == null )
		{
			return;
		}

		for( int i = 0; i < values_.length; i++ )
		{
			// Every slot, including the type at index 1, is replaced by the model's default. The
			// model must be a ConfigDisplayerModelAbs or this throws ClassCastException.
			values_[ i ] = ((ConfigDisplayerModelAbs)model).
						getDefault( i );
		}

	}	// end setDefaults()


}	// end StorageUnitInfo
