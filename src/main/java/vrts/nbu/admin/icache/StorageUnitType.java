package vrts.nbu.admin.icache;

import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.common.StorageUnitConstants;

/**
 * Describes one storage unit type. Every per-type array here has six slots indexed by the type
 * integer; only slots 0 (disk), 2 (media manager), 3 (NDMP) and 4 (Fastrax) are filled, and slots
 * 1 and 5 stay null.
 */
public final class StorageUnitType implements StorageUnitConstants, FrameworkConstants, LocalizedConstants, StorageUnitDataTypeI, NBUConstants {
	
	/** Base index for all debug names. */
	private static final String DEBUG_NAMES[]									= new String[6];
	/** Default debugging level for messages from StorageUnitType. */
	private static final int DEFAULT_DEBUG_LEVEL								= 4;
	/** Used in the <i>defaultTypes_</i> field to determine the type of data-driven object. */
	private static final String DEFAULT_OUTPUT[]								= new String[6];
	/** Used to convert the <code>int</code> type to an <code>Integer</code>. */
	private static final Integer INT_TYPE_TO_INTEGER[]							= new Integer[6];
	/** 2000MB is the maximum maximum fragment size for disk storage units. */
	private static final Long MAX_ALLOWED_MAXFRAG_SIZE_DISK 					= new Long(2000);
	/**
	 * Only type 0 uses the disk limits; every other type, including any unknown value, gets this
	 * tape limit.
	 */
	private static final Long MAX_ALLOWED_MAXFRAG_SIZE_TAPE 					= INFINITY_L;
	private static final Integer MIN_ALLOWED_MAXFRAG_SIZE_DISK 					= new Integer(20);
	private static final Integer MIN_ALLOWED_MAXFRAG_SIZE_TAPE 					= new Integer(50);
	private static final Long DEFAULT_MAXFRAG_SIZE_DISK							= MAX_ALLOWED_MAXFRAG_SIZE_DISK;
	private static final Long DEFAULT_MAXFRAG_SIZE_TAPE 						= MAX_ALLOWED_MAXFRAG_SIZE_TAPE;
	/* the value is stored as a Boolean for disk and tape types */
	private static final Boolean DEFAULT_ON_DEMAND_ONLY_STATE_DISK				= new Boolean(true);	//true=checked, false=unchecked
	private static final Boolean DEFAULT_ON_DEMAND_ONLY_STATE_TAPE 				= new Boolean(false); 	//true=checked, false=unchecked
	/**
	 * Prototype instances, one per known type. Callers get copies from getCopy(), so
	 * setApplicable() on a returned object never alters these prototypes.
	 */
	private static final StorageUnitType defaultTypes_[]						= new StorageUnitType[6];
	// Images
	private static ImageIcon SMALL_DISK_ICON 									= null;
	private static ImageIcon SMALL_MM_ICON 										= null;
	private static ImageIcon SMALL_NDMP_ICON 									= null;
	private static ImageIcon SMALL_FASTRAX_ICON 								= null;
	private static Image SMALL_DISK_IMAGE 										= null;
	private static Image SMALL_MM_IMAGE 										= null;
	private static Image SMALL_NDMP_IMAGE 										= null;
	private static Image SMALL_FASTRAX_IMAGE 									= null;
	/** String representation of the object. */
	private String debugString_													= null;
	/** Used to display the type in a table or combo. */
	private String displayName_													= "";
	/** Used when displaying the type in a label that needs to be clear to the user what the
	type is. */
	private String fullName_													= "";
	/** The identifier used to specify the type in the protocol or in the <i>list_storage_
	units</i> command string. */
	private String commandID_													= "";
	/** A reference to the <code>GlobalAttributes</code> instance.  May be <code>null</code>
	if not set via <code>setGlobalAttributes(GlobalAttributes)</code>. */
	private GlobalAttributes globals_											= null;
	/** Image representation of the type. */
	private Image image_														= null;
	/** Image icon representation of the type. */
	private ImageIcon imageIcon_												= null;
	/** The storage unit numbers for the set of maximum display values. */
	private Number maxValues_[];
	/** Integer representation of the type. */
	private int suTypeInt_														= -1;
	/** An array of property application indicator values. Key for this array are the properties
	defined and indexed in the <code>StorageUnitInfo</code> interface.  The constituent values
	in the array indicate if the property is applicable to the storage unit type (the value is
	<i>true</i>), or not applicable (the value is <i>false</i>). */
	private boolean applicableProps_[]											= null;
	
	static {
		// The static arrays above are created before this block runs, so they can be filled here.
		// DEFAULT_OUTPUT must be filled before the defaultTypes_ entries, whose constructors parse
		// it. An exception is only printed, so any entry not reached by then stays null.
		try {
			DEBUG_NAMES[2] = "Media Manager";
			DEBUG_NAMES[3] = "NDMP";
			DEBUG_NAMES[0] = "Disk";
			DEBUG_NAMES[4] = "Fastrax";

			INT_TYPE_TO_INTEGER[2] = StorageUnitConstants.MTypeRMEDIA_I;
			INT_TYPE_TO_INTEGER[3] = StorageUnitConstants.MTypeNDMP_I;
			INT_TYPE_TO_INTEGER[0] = StorageUnitConstants.MTypeDISK_I;
			INT_TYPE_TO_INTEGER[4] = StorageUnitConstants.MTypeFASTRAX_I;
	
			// Each string holds 13 tokens, one per StorageUnitInfo property key 0..12; "1" marks
			// the property as applicable. For example, the disk string has "0" at position 4, so
			// property 4 does not apply to disk.
			DEFAULT_OUTPUT[2] =		"1  1  1  1  1  1  1  0  0  1  0  1  1";
			DEFAULT_OUTPUT[3] = 		"1  1  1  1  1  1  1  1  0  1  0  0  0";
			DEFAULT_OUTPUT[0]	=		"1  1  1  1  0  0  0  0  1  0  1  0  1";
			DEFAULT_OUTPUT[4] = 	"1  1  1  1  1  1  1  0  0  1  0  0  0";
	
			// The command identifier given here is the same flag that getSUType_int() maps back to
			// this index.
			defaultTypes_[2] = new StorageUnitType(	2,
																StorageUnitInfo.SU_TYPE_MM_FLAG, LB_Media_Manager,
																LB_Media_Manager_Long,
																DEFAULT_OUTPUT[2]);
			defaultTypes_[3] = new StorageUnitType(	3,
																StorageUnitInfo.SU_TYPE_NDMP_FLAG, LB_NDMP,
																LB_NDMP,
																DEFAULT_OUTPUT[3] );
			defaultTypes_[4] = new StorageUnitType( 4,
																 StorageUnitInfo.SU_TYPE_FASTRAX_FLAG, LB_Fastrax,
																 LB_Fastrax,
																 DEFAULT_OUTPUT[4]);
			defaultTypes_[0] = new StorageUnitType(	0,
																StorageUnitInfo.SU_TYPE_DISK_FLAG, LB_Disk,
																LB_Disk_Long,
																DEFAULT_OUTPUT[0]);
		}
		catch ( Exception e ) {
			e.printStackTrace( Debug.out );
		}
	}
	
	/**
	 * Constructor for a type object that initializes itself from a response from the "list_storage_
	 * units" command.  
	 */
	StorageUnitType( String string ) {
		// Data is returned as a String consisting of fields in an order defined by the list_storage_
		// units command.
		String field1 = null;
		// The input is the type integer followed by the 13 property flags, e.g. "0  1 1 1 1 0 0 0
		// 0 1 0 1 0 1" for disk.
		StringTokenizer st	= null;
		
		// On a null or empty string the object keeps suTypeInt_ at -1 and applicableProps_ at
		// null.
		if ( string == null ) {
			errorPrint( "<init>: ERROR - null output string " + 
					"WARNING - fields not initialized." );
			return;
		}
		
		st = new StringTokenizer( string );
		if ( st != null && st.hasMoreElements() )
			field1 = st.nextToken();
		if ( field1 == null ) {
			errorPrint( "<init>: ERROR - output does not tokenize. WARNING - fields not initialized." );
			return;
		}

		try {
			// The first token is used directly as an index into defaultTypes_, so it must be 0, 2,
			// 3 or 4. The command identifier and the names are copied from that prototype; only
			// the flags come from the string.
			int suType = Integer.parseInt( field1 );
			init( suType, defaultTypes_[suType].getCommandIdentifier(), defaultTypes_[
					suType].getDisplayName(), defaultTypes_[suType].getFullDisplayName());
			// Reuses the same tokenizer, so the type token already taken is not read again as a
			// flag.
			initApplicableProperties( getTokens( st ) );
		}
		catch ( NumberFormatException e ) {
			errorPrint( "<init>: ERROR - unable to parse integer value." );
			e.printStackTrace( Debug.out );
		}
	}
	
	/**
	 * Constructor.
	 * @param	suType	the integer value of the storage unit type
	 * @param	commandId	the string value used to identify the storage unit type in commands
	 *	that operate on storage units 
	 * @param	displayName	string used to display the storage unit type in a short form
	 * @param	fullName	string used to display the storage unit type in a longer form
	 * @param	propertiesString	string containing information about applicable categories
	 */
	private StorageUnitType( int suType, String commandId, String displayName,
							   String fullName, String propertiesString ) {
		init( suType, commandId, displayName, fullName );
	
		initApplicableProperties( propertiesString );
	}

	/**
	 * Constructor.
	 * @param	suType	the integer value of the storage unit type
	 * @param	commandId	the string value used to identify the storage unit type in commands
	 *	that operate on storage units 
	 * @param	displayName	string used to display the storage unit type in a short form
	 * @param	fullName	string used to display the storage unit type in a longer form
	 * @param	applicFlags	array of applicable categories, where the index of the array for
	 *	each entry is equal to the key values for the category, and the value of the entry is
	 *	<i>true</i> or <i>false</i>, denoting wether the category is applicable
	 */
	private StorageUnitType( int suType, String commandId, String displayName,
							   String fullName, boolean applicFlags[] ) {
		init( suType, commandId, displayName, fullName );
	
		// Keeps the caller's array as given. getCopy() always passes a freshly copied array.
		applicableProps_ = applicFlags;
	}

	/**
	 * This method returns the name that is used for debug output to refer to a particular type
	 * of storage unit.
	 * @param	suType	an integer identifier for a storage unit type; the value must be within
	 * the range of the possible values defined in <code>StorageUnitDataTypeI</code> interface
	 */
	public static String getDebugName( int suType ) {
		// Values from 0 to 5 are indexed directly, so 1 and 5 return null rather than the error
		// text.
		return ( ( suType >= 0 && suType < 6 ) ?
				DEBUG_NAMES[suType]
				: "INVALID argument for getDebugName(int): " + suType );
	}

	public static Long getDefaultMaxFragSize( int type ) {
		// Only 0 counts as disk. Every other value, valid or not, gets the tape default.
		return ( ( type == 0 )?
					DEFAULT_MAXFRAG_SIZE_DISK
					: DEFAULT_MAXFRAG_SIZE_TAPE );
	}

	/**
	 * Gets the default on demand only state for the given storage unit type.
	 * @param	type	the integer value of the storage unit type; must be one of the constants
	 *	from the <code>StorageUnitDataTypeI</code> interface
	 * @return the default on demand only state for the specified storage unit type; the default
	 *	state is <i>true</i> for disk storage units and <i>false</i> for all other types
	 * @see StorageUnitDataTypeI
	 */
	public static Boolean getDefaultOnDemandOnlyState( int type ) {
		return ( ( type == 0 )?
					DEFAULT_ON_DEMAND_ONLY_STATE_DISK
					: DEFAULT_ON_DEMAND_ONLY_STATE_TAPE );
	}

	/**
	 * Gets the maximum allow maximum fragment size for the given storage unit type.  The returned
	 * value is in megabytes.
	 * @param	type	the integer value of the storage unit type; must be one of the constants
	 *	from the <code>StorageUnitDataTypeI</code> interface
	 * @return the maximum maximum fragment size allowed by NBU for the given storage unit type
	 * @see StorageUnitDataTypeI
	 */
	public static Long getMaxAllowedMaxFragSize( int type ) {
		return ( ( type == 0 )?
					MAX_ALLOWED_MAXFRAG_SIZE_DISK
					: MAX_ALLOWED_MAXFRAG_SIZE_TAPE );
	}

	/**
	 * Gets the minimum allow maximum fragment size for the given storage unit type.
	 * @param	type	the integer value of the storage unit type; must be one of the constants
	 *	from the <code>StorageUnitDataTypeI</code> interface
	 * @return the minimum maximum fragment size allowed by NBU for the given storage unit type
	 * @see StorageUnitDataTypeI
	 */
	public static Integer getMinAllowedMaxFragSize( int type ) {
		return ( ( type == 0 )?
					MIN_ALLOWED_MAXFRAG_SIZE_DISK
					: MIN_ALLOWED_MAXFRAG_SIZE_TAPE );
	}

	/**
	 * This method determines if the identified storage unit property is applicable to any of
	 * the storage unit types in the given list.  The property is identified using the identifier
	 * that corresponds to the possible property values defined in the <code>StorageUnitInfo</code>
	 * interface.  If the supplied array of storage unit types is <code>null</code>, or if it has
	 * only <code>null</code> list elements, or if if is a an empty list, this method returns <i>false</i>.
	 * @param	propertyKey	the identifier for the storage unit property that is to be checked for
	 *	applicability; if the value is not within the known set of values defined by
	 *	<code>StorageUnitInfo</code>, an <code>IllegalArgumentException</code> is thrown
	 * @param	types	an array of <code>StorageUnitType</code> objects
	 * @return <i>true</i> if the property is applicable to any of the types, or <i>false</i> if the
	 *	property is not applicable to any of the given types
	 * @see StorageUnitInfo
	 * @exception IllegalArgumentException if the value used for the propertyKey parameter is not
	 *	valid
	 */
	public static boolean isApplicableToAny( int propertyKey, StorageUnitType types[] ) {
		// Stops at the first type that accepts the property and skips null entries. An invalid
		// propertyKey only throws once a non-null type is checked, so a null, empty or all-null
		// array returns false for any key.
		boolean b = false;
		int i				= -1;

		if ( types != null ) {
			for ( i = 0; i < types.length; i++ ) {
				if ( types[i] != null )
					if ( types[i].isApplicableProperty( propertyKey ) ) {
						b =true;
						break;
					}
			}
		}

		// The message is built only when this debug level is enabled.
		if ( Debug.doDebug( DEFAULT_DEBUG_LEVEL ) )
			debugPrint( "isApplicableToAny(): " + StorageUnitInfo.getDebugNameStatic( propertyKey ) +
					" is " + ( b? "" : "not " ) + "applicable" );

		return b;
	}

	/**
	 * Get an array of flags for identifying which properties are applicable to this storage unit type.
	 * Key for this array are the properties defined and indexed in the <code>StorageUnitInfo</code> interface.
	 * The constituent values in the array indicate if the property is applicable to the storage unit type
	 * (the value is <i>true</i>), or not applicable (the value is <i>false</i>).
	 */
	public boolean[] getApplicableProperties() {
		boolean flags[] = null;
	
		// Returns a copy so that callers cannot change this type's flags.
		flags = new boolean[applicableProps_.length];
		System.arraycopy( applicableProps_, 0, flags, 0, applicableProps_.length );
	
		return flags;
	}

	/**
	 * Gets the default maximum fragment size for the storage unit type.
	 * @return the default maximum fragment size for this storage unit type
	 */
	public Long getDefaultMaxFragSize() {
		return getDefaultMaxFragSize( suTypeInt_ );
	}

	/**
	 * This method returns the identifier used for the storage unit type when communicating with
	 * NBU using protocol messages.
	 */
	public String getCommandIdentifier() {
		return commandID_;
	}

	/**
	 * Get the default on demand only state for this storage unit type.
	 * The default state is <i>true</i>, if checked, and <i>false</i> if unchecked.
	 */
	public Boolean getDefaultOnDemandOnlyState() {
		return getDefaultOnDemandOnlyState( suTypeInt_ );
	}

	public int getIntID() {
		return suTypeInt_;
	}

	public Image getLargeImage() {
		// The small image is used for both sizes.
		return getSmallImage();
	}

	public ImageIcon getLargeImageIcon() {
		return getSmallImageIcon();
	}

	public Long getMaxAllowedMaxFragSize() {
		return getMaxAllowedMaxFragSize( suTypeInt_ );
	}

	public Integer getMinAllowedMaxFragSize() {
		return getMinAllowedMaxFragSize( suTypeInt_ );
	}

	public Image getSmallImage() {
		// Cached per instance. The underlying image is also cached statically and shared by all
		// instances of the same type.
		if ( image_ == null )
			image_ = getSmallImage( suTypeInt_ );

		return image_;
	}

	public ImageIcon getSmallImageIcon() {
		if ( imageIcon_ == null )
			imageIcon_ = getSmallImageIcon( suTypeInt_ );

		return imageIcon_;
	}

	/**
	 * Accessor method.
	 */
	public int getSUType_int() {
		return suTypeInt_;
	}

	/**
	 * Gets the name used to identify the storage unit type in debug messages
	 */
	public String getDebugName() {
		// Indexes directly, so suTypeInt_ must be from 0 to 5. An instance left at -1 throws
		// ArrayIndexOutOfBoundsException here.
		return DEBUG_NAMES[suTypeInt_];
	}

	/**
	 * Accessor method.
	 */
	public String getDisplayName() {
		return displayName_;
	}

	/**
	 * This method gets the basic display name for the storage unit type (as defined in 
	 * <code>getDisplayName()</code>), with parenthesis surrounding it.
	 */
	public String getDisplayNameInParens() {
		return Util.format(LB_SU_Type_Parens, displayName_ );
	}

	/**
	 * Accessor method.
	 */
	public String getFullDisplayName() {
		return fullName_;
	}

	/**
	 * This method identifies if a property is applicable to the storage unit type corresponding to the
	 * current instance. 
	 * @param	propertyKey	the key for the property in the range of known keys defined in the
	 *	<code>StorageUnitInfo</code> interface; an IllegalArgumentException is thrown if the value is
	 *	for a property that is not one of the defined set
	 * @return <i>true</i> if the properrty is applicable, or <i>false</i> if it is not applicable
	 * @exception IllegalArgumentException if the value used for the propertyKey parameter is not
	 *	valid
	 * @see	StorageUnitInfo
	 */
	public boolean isApplicableProperty( int propertyKey ) {
		try {
			// Any key outside 0..12, including a negative key, is reported as
			// IllegalArgumentException instead of an array index error.
			return applicableProps_[propertyKey];
		}
		catch( ArrayIndexOutOfBoundsException e ) {
			throw new IllegalArgumentException( "Invalid argument for isApplicableProperty(int propertyKey);" +
					" propertyKey = " + propertyKey );
		}
	}

	/**
	 * This method identifies if this instance represents the disk storage unit type.
	 * @return <i>true</i> if this instance is the disk type, or <i>false</i> otherwise
	 */
	public boolean isDiskType() {
		return suTypeInt_ == 0;
	}

	/**
	 * Every non-disk type counts as removable media, including NDMP and Fastrax.
	 */
	public boolean isRemovableMediaType() {
		return !isDiskType();
	}

	/**
	 * Is this FasTrax?
	 */
	public boolean isFastraxType() {
		return suTypeInt_ == 4;
	}

	/**
	 * This method compares the storage unit type integer contained by this <code>StorageUnitType</code>
	 * instance to the indicated type and this method identifies if this instance represents
	 * the given storage unit type.
	 * @param suType the integer value for a storage unit type
	 * @return <i>true</i> if this instance is type indicated.  If this instance is not the
	 *	given type, or if an invalid argument is given, then this method returns <i>false</i>
	 */
	public boolean isSUType( int suType ) {
		return suTypeInt_ == suType;
	}

	public String toString() {
		// The string is built once. Flags changed afterwards through setApplicable() do not appear
		// in it.
		if ( debugString_ == null ) {
			StringBuffer ab = new StringBuffer( "StorageUnitType - " );
			int ifCount = 0;
	
			ab.append( displayName_ + "[" );
			ab.append( "ID=" + suTypeInt_ );
			ab.append( ", command string=\"" + commandID_ + "\"" );
			ab.append( ", applicable properties=" );
			// Reads exactly 13 flags, the count that initApplicableProperties() always allocates.
			for ( int i = 0; i < 13; i++ ) {
				if ( applicableProps_[i] ) {
					if ( ifCount++ > 0 )
						ab.append( ", " );
					ab.append( StorageUnitInfo.getDebugNameStatic( i ) );
				}
			}
	
			ab.append( "]" );
			debugString_ = ab.toString();
		}
	
		return debugString_;
	}

	/**
	 * This method returns the default storage unit type based on the string used to identify
	 * the type in NBU commands.
	 */
	static StorageUnitType getDefaultSUType( String commandString ) {
		int suType	= getSUType_int( commandString );
	
		// An unknown command string throws IllegalArgumentException from getSUType_int(). A copy
		// is returned so the prototype stays unmodified.
		return defaultTypes_[suType].getCopy();
	}

	static StorageUnitType[] getDefaultSUTypes() {
		// The result keeps the six-slot layout, with nulls where no default type exists.
		StorageUnitType types[] = new StorageUnitType[defaultTypes_.length];
	
		for ( int i = 0; i < defaultTypes_.length; i++ )
			if ( defaultTypes_[i] != null )
				types[i] = defaultTypes_[i].getCopy();
	
		return types;
	}
	
	/**
	 * This method returns the integer type value for the storage unit type that corresponds to
	 * the identifier passed to this method.
	 * @param commandString	the NBU storage unit type identifier
	 * @return an integer value from <code>StorageUnitDataTypeI</code> that identifies the type
	 * @throws IllegalArgumentException if the string passed to this method is invalid
	 * @see StorageUnitDataTypeI
	 */
	static int getSUType_int( String commandString ) {
		// This is the inverse of the command flags assigned in the static block. A null argument
		// throws NullPointerException.
		if ( commandString.equals( StorageUnitInfo.SU_TYPE_MM_FLAG ) )
			return 2;
		else if ( commandString.equals( StorageUnitInfo.SU_TYPE_DISK_FLAG ) )
			return 0;
		else if ( commandString.equals( StorageUnitInfo.SU_TYPE_FASTRAX_FLAG ) )
			return 4;
		else if ( commandString.equals( StorageUnitInfo.SU_TYPE_NDMP_FLAG ) )
			return 3;
		else
			throw new IllegalArgumentException( "Invalid commandString: " + commandString );
	}

	/**
	 * This method returns the valid storage unit types based on the data provided by the
	 * given <code>GlobalAttributes</code> instance.
	 * @param globals	a reference to a <code>GlobalAttributes</code> instance
	 * @return an array of <code>StorageUnitType</code> instances indexed by their respecitve
	 *	integer type identifiers, as defined in <code>StorageUnitDataTypeI</code>, or
	 *	<code>null</code> if the argument is <code>null</code>
	 * @see GlobalAttributes
	 */
	static StorageUnitType[] getValidSUTypes( GlobalAttributes globals ) {
		StorageUnitType types[]	= null;
	
		if ( globals == null ) {
			errorPrint( "getValidSUTypes(): ERROR - globals argument is null; returning null" );
			return null;
		}
	
		// The array is indexed by type integer. Media manager and disk are always present; Fastrax
		// and NDMP appear only when the server's globals allow them.
		types = new StorageUnitType[6];
		types[2] = defaultTypes_[2].getCopy();
		types[0] = defaultTypes_[0].getCopy();
	
		if ( globals.allowFastrax ) {
			types[4] = defaultTypes_[4].getCopy();
		}
		if ( globals.allowNDMP ) {
				types[3] = defaultTypes_[3].getCopy();
			}

		// Only the copies receive the globals, so the prototypes keep their default flags.
		for ( int i = 0; i < types.length; i++ )
			if ( types[i] != null )
				types[i].setGlobalAttributes( globals );

		return types;
	}

	/**
	 * This methos is usually called from <code>getValidSUTypes()</code> to pass a reference to
	 * the <code>GlobalAttributes</code> so that application specific data can be set.
	 * @param globals	a reference to a <code>GlobalAttributes</code> instance
	 */
	void setGlobalAttributes( GlobalAttributes globals ) {
		globals_ = globals;
		// Property 3 is overridden by allowRemoteMediaServers, whatever the type's default string
		// says; all four defaults have "1" there.
		if ( globals_ != null )
			setApplicable( 3, globals_.allowRemoteMediaServers );
	}

	/**
	 * Each image is loaded on first request and then shared by all instances of that type. An
	 * unknown type returns null.
	 */
	private static Image getSmallImage( int suTypeInt ) {
		Image img = null;
		switch ( suTypeInt ) {
			case 0:
				if ( SMALL_DISK_IMAGE == null )
					SMALL_DISK_IMAGE = Util.getImage( URL_Gs_disk_stunit );
	
				img = SMALL_DISK_IMAGE;
				break;
	
			case 4:
				if ( SMALL_FASTRAX_IMAGE == null )
					SMALL_FASTRAX_IMAGE = Util.getImage( URL_Gs_Fastrax_stunit );
	
				img = SMALL_FASTRAX_IMAGE;
				break;
	
			case 3:
				if ( SMALL_NDMP_IMAGE == null )
					SMALL_NDMP_IMAGE = Util.getImage( URL_Gs_NDMP_stunit );
	
				img = SMALL_NDMP_IMAGE;
				break;
	
			case 2:
				if ( SMALL_MM_IMAGE == null )
					SMALL_MM_IMAGE = Util.getImage( URL_Gs_MM_stunit );
	
				img = SMALL_MM_IMAGE;
				break;
	
			default:
				img = null;
				break;
			}
	
			return img;
		}

	private static ImageIcon getSmallImageIcon( int suTypeInt ) {
		ImageIcon icon = null;
		switch ( suTypeInt ) {
			case 0:
				if ( SMALL_DISK_ICON == null )
					SMALL_DISK_ICON = new ImageIcon( getSmallImage( suTypeInt ) );
	
				icon = SMALL_DISK_ICON;
				break;
	
			case 4:
				if ( SMALL_FASTRAX_ICON == null )
					SMALL_FASTRAX_ICON = new ImageIcon( getSmallImage( suTypeInt ) );
	
				icon = SMALL_FASTRAX_ICON;
				break;
	
			case 3:
				if ( SMALL_NDMP_ICON == null )
					SMALL_NDMP_ICON = new ImageIcon( getSmallImage( suTypeInt ) );
	
				icon = SMALL_NDMP_ICON;
				break;
	
			// Type 2 and any value not matched above share the media manager icon.
			default:
				if ( SMALL_MM_ICON == null )
					SMALL_MM_ICON = new ImageIcon( getSmallImage( suTypeInt ) );
	
				icon = SMALL_MM_ICON;
				break;
			}
	
			return icon;
		}

	/**
	 * Convenience method to get the tokens for the record.
	 * @param	recordData	data as a <code>String</code> containing white space delimited
	 *	tokens
	 * @return an array of the strings that were split into separate elements using whitespace
	 *	as the delimeter for the tokens; the array has no null entries, but if the record
	 *	string contains no records then the array has a length of 0
	 */
	private static String[] getTokens( String recordData ) {
		return getTokens( new StringTokenizer( recordData ) );
	}

	/**
	 * Convenience method to get the tokens for the record.
	 * @param	st	the string tokenizer for a record
	 * @return an array of the strings that were split into separate elements using whitespace
	 *	as the delimeter for the tokens; the array has no null entries, but if the record
	 *	string contains no records then the array has a length of 0
	 */
	private static String[] getTokens( StringTokenizer st ) {
		// An initial capacity of 15 holds the 13 flags plus the type token without growing.
		Vector tokens	= new Vector( 15 );
		int i			= 1;
	
		try {
			while ( st.hasMoreElements() ) {
				tokens.addElement( st.nextToken() );
			}
		}
		catch ( Exception e ) {
			e.printStackTrace( Debug.out );
		}
	
		return (String[])tokens.toArray( new String[tokens.size()] );
	}

	/**
	 * Convenience debug printing method.  The debug level for the message defaults to the
	 * value of <code>DEFAULT_DEBUG_LEVEL</code>.
	 */
	private static void debugPrint( String message ) {
		debugPrint( DEFAULT_DEBUG_LEVEL, message );
	}

	/**
	 * Convenience debugging print method.
	 */
	private static void debugPrint( int debugLevel, String message ) {
		Debug.println( debugLevel, "ADMIN.StorageUnitType-> " + message);
	}

	/**
	 * Utility method to print error messages.
	 */
	private static void errorPrint( String message ) {
		// Level -1 marks the message as an error.
		debugPrint( -1, message );
	}

	private StorageUnitType getCopy() {
		// The flags are copied so that copies never share one array; setApplicable() on one copy
		// leaves the others unchanged.
		boolean b[] = new boolean[applicableProps_.length];
		System.arraycopy( applicableProps_, 0, b, 0, applicableProps_.length );
		return new StorageUnitType( suTypeInt_, commandID_, displayName_, fullName_, b );
	}

	/** 
	 * This method initializes the instance fields with the values provided.  It is used in the
	 * constructors defined by the class.
	 * @param	suType	the integer value of the storage unit type
	 * @param	commandId	the string value used to identify the storage unit type in commands
	 *	that operate on storage units 
	 * @param	displayName	string used to display the storage unit type in a short form
	 * @param	fullName	string used to display the storage unit type in a longer form
	 */
	private void init( int suType, String commandId, String displayName, String fullName ) {
		suTypeInt_ = suType;
		commandID_ = commandId;
		displayName_ = displayName;
		fullName_ = fullName;
	}

	/**
	 * This method initializes the flags for all possible property indentifiers that affect the
	 * storage unit type defined by the current instance.  The property identifiers are the values
	 * defined by the StorageUnitInfo interface to be possible storage unit attributes on form
	 * panels.
	 * @param	applicablePropertiesString	a white space delimited series of tokens containing
	 *	a token for each potential storage unit attribute, and which indicates the applicability
	 *	of the property to the storage unit.
	 * <br>
	 * A "1" token indicates the field is applicable; any other value indicates that the property
	 *	is not applicable.
	 */
	private void initApplicableProperties( String applicablePropertiesString ) {
		if ( Util.isBlank( applicablePropertiesString ) ) {
			errorPrint( "initApplicableProperties(String): ERROR - applicablePropertiesString string is blank" );
			return;
		}
	
		initApplicableProperties( getTokens( applicablePropertiesString ) );
	}

	private void initApplicableProperties( String tokens[] ) {
		try {
			int i			= 0;
			// Always allocates 13 flags, and tokens past the 13th are ignored. With too few tokens
			// the exception is caught and the flags not yet reached stay false.
			applicableProps_ = new boolean[13];

			for ( int j = 0; j < 13; j++ ) {
				applicableProps_[j] = tokens[i++].equals( "1" );
			}
		} catch ( ArrayIndexOutOfBoundsException e ) {
			// Both counts add one for the type token that precedes the flags. For example, 10 flag
			// tokens are reported as 11 against an expected 14.
			errorPrint( "initApplicableProperties(String[]): ERROR - unexpected number of tokens.  #tokens = " +
							( tokens.length + 1 ) + ", #expected = " +
							( 13 + 1 ) );
			e.printStackTrace( Debug.out );
			return;
		}
	}

	private void setApplicable( int property, boolean autoSet ) {
		// property must be from 0 to 12.
		applicableProps_[property] = autoSet;
	}
}
