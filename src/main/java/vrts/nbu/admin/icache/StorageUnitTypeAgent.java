package vrts.nbu.admin.icache;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.GlobalAttributes;

/**
 * Supplies the storage unit types valid on one server, caching the result in ICache under ID and
 * the server name.
 */
public final class StorageUnitTypeAgent implements MSDataAgentI {
	
	public static final int ID = 11;
	private static final String DEBUG_HEADER = "ICACHE.StorageUnitTypeAgent-> ";
	/** An object that gives access to the command interface. */
	private UIArgumentSupplier argumentSupplier_;
	/** @see getMSDataObject(boolean). */
	private Exception exception_ = null;
	/** A reference to the <code>GlobalAttributesAgent</code> used to retrieve the global attributes. */
	private GlobalAttributesAgent globalsAgent_ = null;
	/** @see getMSDataObject(boolean). */
	private String msgs_[] = null;
	/** The name of the NBU server that is returning the data. */
	private final String serverName_;
	/** @see getMSDataObject(boolean). */
	private int statusCode_;
	/**
	 * An array of flags, with each flag corresponding to a known storage unit
	 * data type, as defined in the <code>StorageUnitDataTypeI</code> interface.
	 * Each flag indicates if the associated storage unit type is valid for
	 * use on the NetBackup server associated with this StorageUnitTypeAgent.
	 * A flag is set to <i>true</i> if the storage unit type is valid, or it is <i>false</i>
	 * if the type is not valid on this NBU server.
	 */
	private volatile boolean validTypes_[] = null;

	public StorageUnitTypeAgent( UIArgumentSupplier argumentSupplier )
	{
		argumentSupplier_ = argumentSupplier;
		serverName_ = argumentSupplier_.getServerName();
	}

	
	public synchronized ServerPacket getMSDataObjects( boolean doRefresh )
	{
		ServerPacket serverPacket;

		// A cached packet is returned as is; doRefresh is passed to the cache lookup.
		if ( ( serverPacket = ICache.getCachedData( ID, serverName_, doRefresh ) ) != null ) {
			debugPrint( "getMSDataObjects(" + doRefresh + "): returning cached data" );
			
			return serverPacket;
		}
	
		// The types must be fetched first, since that sets the status fields.
		StorageUnitType suTypes[] = getSUTypes( doRefresh );
		// Reads the status fields that getSUTypes() has just set.
		serverPacket = new ServerPacket( statusCode_, exception_, msgs_,
										 		suTypes );

		// Only a successful lookup is cached, so a failed one, which returns the default types, is
		// retried on the next call.
		if ( statusCode_ == 0 )
			ICache.updateCache( ID, serverName_, serverPacket );
	
		return serverPacket;
	}

	/**
	 * This method returns the storage unit type information supplied by the NBU master server.
	 * @param	doRefresh	<i>true</i> if the existing cache data for the information should be
	 *	reloaded from the server.
	 */
	public StorageUnitType[] getValidSUTypeData( boolean doRefresh ) {
		return (StorageUnitType[])getMSDataObjects( doRefresh ).getObjects();
	}

	/**
	 * This method gets the valid storage unit types for use on the NetBackup server associated
	 * with this <code>StorageUnitTypeAgent</code>.  This data is a simple list of flags,
	 * with storage unit data rows having a known ordinal position.  The valid storage unit type
	 * data is gotten using <code>getValidSUTypeData</code>, and then the available types are
	 * extracted from it.
	 * @param	doRefresh	<i>true</i> if the existing cache data for the information should be
	 *	reloaded from the server.
	 * @see StorageUnitDataTypeI
	 */
	public boolean[] getValidSUTypes( boolean doRefresh ) {
		StorageUnitType types[] = null;
	
		// Computed once per agent, so a later call with doRefresh true does not rebuild these
		// flags. The returned array is always a copy.
		if ( validTypes_ == null ) {
			types = getValidSUTypeData( doRefresh );
			// Six slots indexed by type integer; true where the server allows that type.
			boolean built[] = new boolean[types.length];
			for ( int i = 0; i < types.length; i++ )
				built[i] = ( types[i] != null );
			validTypes_ = built;
		}
	
		boolean flags[] = new boolean[validTypes_.length];
		System.arraycopy( validTypes_, 0, flags, 0, validTypes_.length );
	
		return flags;
	}

	public boolean isSUTypeAllowed( int suType, boolean doRefresh ) {
		// suType must be from 0 to 5. doRefresh matters only on the first call.
		return ( (validTypes_ == null)? getValidSUTypes( doRefresh ) : validTypes_ )[suType];
	}

	
	public synchronized void reconnect() {
		if ( globalsAgent_ != null )
			globalsAgent_.reconnect();
	}
	
	protected void debugPrint( String message )
	{
		debugPrint( 8, message );
	}
	
	/**
	 * Convenience debugging print method that tags the argument message with a unique
	 * identifier for this class.
	 */
	protected void debugPrint( int debugLevel, String message ) {
		Debug.println( debugLevel, DEBUG_HEADER + message, true );
	}
	
	/**
	 * This method prints error messages at the error debug level.
	 */
	protected void errorPrint( String message ) {
		debugPrint( -1, message );
	}

	StorageUnitType getSUTypeData( String suType, boolean doRefresh ) {
		int suTypeInt = StorageUnitType.getSUType_int( suType );
		// Returns null for a type the server does not allow.
		return getValidSUTypeData( doRefresh )[suTypeInt];
	}

	/**
	 * This method gets the storage unit types that are valid for the NBU server, based on
	 * the global attributes retrieved from it.  If the global attributes can't be retrieved,
	 * the default storage unit types are returned.
	 * @param	doRefresh	<i>true</i> if the data for the storage unit types should be read
	 *	from the NBU server; <i>false</i> if it should obtained from existing cached values
	 */
	private StorageUnitType[] getSUTypes( boolean doRefresh ) {
		StorageUnitType sat[]				= null;
		ServerPacket serverPacket	= null;
		GlobalAttributes globalAttrib	= null;
		Object globals[]		= null;

		// Created under the lock so that concurrent callers share one GlobalAttributesAgent.
		synchronized ( this ) {
			if ( (globalsAgent_ == null) )
				globalsAgent_ = new GlobalAttributesAgent( argumentSupplier_ );
		}
	
		serverPacket = globalsAgent_.getGlobalAttributes( doRefresh );
		// These instance fields are overwritten on every call and are read by getMSDataObjects()
		// right after this method returns.
		statusCode_ = serverPacket.getStatusCode();
		exception_ = serverPacket.getException();
		msgs_ = serverPacket.getMessages();
		if ( statusCode_ == 0 ) {
			globals = serverPacket.getObjects();
			// Only the first returned object is used as the global attributes.
			if ( globals != null && globals.length > 0 )
				globalAttrib = (GlobalAttributes)serverPacket.getObjects()[0];
		}
	
		// The fallback defaults include all four types and carry no globals, so property 3 keeps
		// its default flag.
		if ( globalAttrib == null ) {
			errorPrint( "getValidSUTypeData(" + doRefresh + "): " +
									  "ERROR - Unable to determine " +
									  "the valid storage unit types for server " + serverName_ + " because " +
									  "the global attributes could not be retrieved; returning default types" );
			sat = StorageUnitType.getDefaultSUTypes();
		} else {
			debugPrint( "getSUTypes(" +
									  doRefresh + "): getting valid SU types" );
			sat = StorageUnitType.getValidSUTypes( globalAttrib );
		}
	
		return sat;
	}
}
