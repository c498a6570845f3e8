package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.GlobalAttributes;

/**
 * The class <code>MasterServerInfo</code> extends <code>ServerInfo</code>
 * by implementing <code>MasterServerInterface</code>.
 */
public class MasterServerInfo extends ServerInfo
	implements MasterServerInterface, LocalizedConstants {

    private String commandString_ = null;

    /** Global attributes for this master server */
    private GlobalAttributes globals_ = null;

    /** Host gender information for this master server */
    private HostGenderInfo hostGenderInfo_ = null;

    /**
     * Indicates whether or not this master server controls 
     * a BackupExec server (or hasBackupExec hardware)
     */
    private Boolean isBackupExec_ = null;

    /**
     * Stays null until isNDMPAllowed_B() is called after global attributes exist, then keeps that
     * first answer. A later setGlobalAttributes call updates isNDMPAllowed_ but not this cached
     * value.
     */
    private Boolean isNDMPAllowed_B_ = null;
    /**
     * Defaults to true, so isNDMPAllowed() reports true whenever global attributes were never set
     * or were set to null.
     */
    private boolean isNDMPAllowed_ = true;

    /** nb.cf */
    private NBConfigurationInfo nbConfigurationData_ = null;

    /**
     * Cached the same way as isNDMPAllowed_B_. Once filled, a later setGlobalAttributes call does
     * not refresh it.
     */
    private Boolean remoteAllowed_B_ = null;
    /**
     * Defaults to true until non-null global attributes are set.
     */
    private boolean remoteAllowed_ = true;

    /**
     * List of supported storage types for this master server 
     */
    private StorageUnitType[] validSUTypes_ = null;

    /**
     * Creates a new instance.
     */
    public MasterServerInfo() {
	super();
	// init() must run after super() so the debug header is in place before the first debug
	// message.
	init();
    }

    /**
     * Creates a new instance and assigns
     * <code>displayName</code> to this <code>MasterServerInfo</code>.  
     * 
     * <p>To access the data not contained in
     * the base <code>ServerInfo</code>, 
     * the remaining master server data must be set after construction.
     *
     * @param displayName host name
     */
    public MasterServerInfo(String displayName) {
	super(displayName);
	init();
    }

    /**
     * Creates a new instance and assigns
     * initial attribute values.  All fields must be set in order to
     * satisfy all calls to the <code>vrts.nbu.admin.icache.MasterServerInterface</code>.
     * @param displayName
     *	host name
     * @param nbConfigurationData
     *	<tt>vrts.nbu.admin.icache.NBConfigurationInfo</tt>
     * @param globalAttributes
     *	<tt>vrts.nbu.admin.GlobalAttributes</tt>
     * @param hostGenderInfo
     *	<tt>vrts.nbu.admin.icache.HostGenderInfo</tt>
     * @param validSUTypes
     *	<tt>vrts.nbu.admin.icache.StorageUnitType[]</tt>
     *
     */
    public MasterServerInfo(
    String displayName,

    NBConfigurationInfo nbConfigurationData, GlobalAttributes globalAttributes,
	    HostGenderInfo hostGenderInfo, StorageUnitType[] validSUTypes) {

	super(displayName);
	// init() runs before the fields are assigned, so its debug message carries the header.
	init();
	nbConfigurationData_ = nbConfigurationData;
	hostGenderInfo_ = hostGenderInfo;
	validSUTypes_ = validSUTypes;

	// also sets the remote media server and NDMP flags
	setGlobalAttributes(globalAttributes);
    }

    /**
     * @return <code>GlobalAttributes</code> for this master server
     */
    public GlobalAttributes getGlobalAttributes() {
	// A missing value is logged and returned as null rather than raising an error.
	if (globals_ == null) {
	    debugPrint("getGlobalAttributes(): WARNING - global attributes are not set; returning null");
	}
	return globals_;
    }

    /**
     * @return host gender information for this master server
     */
    public HostGenderInfo getHostGenderInfo() {
	if (hostGenderInfo_ == null) {
	    debugPrint("getHostGenderInfo(): WARNING - host gender info property is not set; returning null");
	}
	return hostGenderInfo_;
    }

    /**
     * @return host type string for this master server
     */
    public String getHostTypeString() {

	// look up host type string
	String hostTypeString;
	if (hostGenderInfo_ != null) {
	    hostTypeString = hostGenderInfo_.getPlatform();
	} else {
	    // Callers get "" instead of null when host gender info is missing.
	    hostTypeString = ""; // empty string
	    debugPrint("getHostTypeString(): WARNING - host gender info is null; returning empty string");
	}

	return hostTypeString;
    }

    /**
     * @return nb.cf configuration data for this master server
     */
    public NBConfigurationInfo getNBConfigurationData() {
	if (nbConfigurationData_ == null) {
	    debugPrint("getNBConfigurationData(): WARNING - NB configuration data is not set; returning null");
	}
	return nbConfigurationData_;
    }

    /**
     * @return <code>Vector</code> of nb.cf options values.  Note:  this method will
     *	return an empty vector if the nb.cf data has not been set.
     */
    public Vector getNBConfigurationDataOptionValues(String option) {
	Vector values;

	if (nbConfigurationData_ != null) {
	    values = nbConfigurationData_.getOptionValue(option);
	} else {
	    // A fresh empty vector is built on each call, so callers can change it without affecting
	    // later calls.
	    values = new Vector(0);

	    debugPrint("getNBConfigurationDataOptionValues(): WARNING - NB configuration data is not set; returning empty vector");
	}
	return values;
    }

    /**
     * @return supported SU type object at the given index
     */
    public StorageUnitType getSUTypeObject(int suTypeInt) {
	StorageUnitType suType = null;
	// getValidSUTypes() substitutes the default list when none was set. This null handler
	// therefore runs only if that default list is itself null, and the method then returns null.
	try {
	    suType = getValidSUTypes()[suTypeInt];
	} catch (NullPointerException npe) {
	    errorPrint("getSUTypeObject(int): ERROR - getValidSUTypes() returned null; returning null");
	    npe.printStackTrace(Debug.out);
	} catch (ArrayIndexOutOfBoundsException aiobe) {
	    String errorMsg = "invalid su type int: " + suTypeInt;
	    errorPrint("getSUTypeObject(int): ERROR - " + errorMsg);

	    throw new IllegalArgumentException(errorMsg);
	}

	return suType;
    }

    /**
     * @return array of SU types
     */
    public StorageUnitType[] getValidSUTypes() {
	if (validSUTypes_ == null) {
	    debugPrint("getValidSUTypes(): WARNING - valid storage unit types are not set; using default storage unit type list");
	    // The default list is stored, not just returned. After this call isSUTypeDataSet() reports
	    // true even though no list was ever set.
	    validSUTypes_ = StorageUnitType.getDefaultSUTypes();
	}
	return validSUTypes_;
    }

    /**
     * @return true if the master server is allowed to store data on
     *	remote media servers
     *	<br><b>NOTE</b> This field must be set or it will always return true.
     */
    public boolean isAllowedRemoteMediaServers() {
	return remoteAllowed_;
    }

    /**
     * @return true if the master server is allowed to store data on
     *	remote media servers, false otherwise
     *	<br><b>NOTE</b> This field must be set or it will always return null.
     */
    public Boolean isAllowedRemoteMediaServers_B() {
	if (remoteAllowed_B_ == null) {
	    if (globals_ != null) {
		// Reads globals_ only on the first call that finds it non-null. Until then the result is
		// null.
		remoteAllowed_B_ = new Boolean(
			globals_.allowRemoteMediaServers);
	    }
	}
	return remoteAllowed_B_;
    }

    /**
     * Indicates whether or not this master server controls 
     * a BackupExec server (or hasBackupExec hardware)
     * @return true if this master server controls a backupExec server
     *
     * @return <code>null</code> if the host gender info has not been set.
     *
     * @see HostGenderInfo#isBackupExec()
     */
    public Boolean isBackupExec() {

	if (isBackupExec_ == null) {
	    if (hostGenderInfo_ != null) {
		boolean hostGenderSays = hostGenderInfo_.isBackupExec();

		// Cached once host gender info is present. A later setHostGenderInfo call does not change
		// it.
		isBackupExec_ = (hostGenderSays) ? Boolean.TRUE
			: Boolean.FALSE;
	    }
	}
	return isBackupExec_;
    }

    /** @return true if this master server allows NDMP protocol
     *	<br><b>NOTE</b> This field must be set or it will always return true.
     */
    public boolean isNDMPAllowed() {
	return isNDMPAllowed_;
    }

    /**
     * @return true if this master server allows NDMP, false otherwise
     *	<br><b>NOTE</b> This field must be set or it will always return null.
     */
    public Boolean isNDMPAllowed_B() {

	if (isNDMPAllowed_B_ == null) {
	    if (globals_ != null) {
		isNDMPAllowed_B_ = (globals_.allowNDMP) ? Boolean.TRUE
			: Boolean.FALSE;
	    }
	}
	return isNDMPAllowed_B_;
    }

    /**
     * @return true if there is a supported SU type at the specified
     *		index, false otherwise
     */
    public boolean isValidSUType(int suTypeInt) {
	boolean isValid = false;
	try {
	    // An in-range index that holds a null element yields false. An out-of-range index throws
	    // instead.
	    isValid = (getValidSUTypes()[suTypeInt] != null);
	} catch (NullPointerException npe) {
	    errorPrint("isValidSUType(int): ERROR - getValidSUTypes() returned null; returning false");
	    npe.printStackTrace(Debug.out);
	} catch (ArrayIndexOutOfBoundsException aiobe) {
	    String errorMsg = "invalid su type int: " + suTypeInt;
	    errorPrint("isValidSUType(): ERROR - " + errorMsg);

	    throw new IllegalArgumentException(errorMsg);
	}

	return isValid;
    }

    /**
     * Returns a string dump of this data abstraction.
     * @return string dump of this object
     */
    public String toString() {
	StringBuffer sb = new StringBuffer("***** DUMP OF MASTER SERVER *****\n\t");
	sb.append(super.toString());

	// serverName_ comes from ServerInfo and is filled by the displayName constructors.
	sb.append("displayName: ").append(serverName_).append("\n\t");
	sb.append("isBackupExec_: ").append(isBackupExec_).append("\n\t");
	sb.append("remoteAllowed_: ").append(remoteAllowed_).append("\n\t");
	sb.append("isNDMPAllowed_: ").append(isNDMPAllowed_).append("\n\t");
	// Prints "not null" or "null" so the dump never expands the referenced objects.
	sb.append("globals_: ").append((globals_ != null) ? "not " : "").append("null").append("\n\t");
	sb.append("hostGenderInfo_: ").append((hostGenderInfo_ != null) ? "not " : "").append("null").append("\n\t");
	sb.append("nbConfigurationData_: ").append((nbConfigurationData_ != null) ? "not " : "").append("null").append("\n\t");
	sb.append("validSUTypes_: ").append((validSUTypes_ != null) ? "not " : "").append("null").append("\n\t");

	return sb.toString();
    }

    /**
     * Sends a debug message
     */
    protected void debugPrint(String msg) {
	// Every message from this class goes out at debug level 8.
	Debug.println(this, 8, msg);
    }

    /**
     * This method lets you know if the SU type data have been set.
     *
     * @return	true if this object has a valid reference to the
     *		SU type data, false otherwise
     */
    protected boolean isSUTypeDataSet() {
	return (validSUTypes_ != null);
    }

    /**
     * Sets the global attributes for this master server.
     * @param globalAttributes
     *	<tt>vrts.nbu.admin.GlobalAttributes </tt>
     */
    protected final void setGlobalAttributes(
	    GlobalAttributes globalAttributes) {

	// This method is final because the constructor calls it, so a subclass cannot override it.
	globals_ = globalAttributes;

	// A null argument clears globals_ but leaves both flags at their previous values.
	if (globals_ != null) {
	    remoteAllowed_ = globals_.allowRemoteMediaServers;
	    isNDMPAllowed_ = globals_.allowNDMP;
	}
    }

    /**
     * Sets the <tt>HostGenderInfo</tt> for this <tt>MasterServerInfo</tt>
     * @param hostGenderInfo
     *	<tt>vrts.nbu.admin.icache.HostGenderInfo</tt>
     */
    protected void setHostGenderInfo(HostGenderInfo hostGenderInfo) {
	hostGenderInfo_ = hostGenderInfo;
    }

    /**
     * Sets the nb.cf data for this <tt>MasterServerInfo</tt>
     * @param nbConfigurationData
     *	<tt>NBConfigurationInfo</tt>
     */
    protected void setNBConfigurationData(
	    NBConfigurationInfo nbConfigurationData) {
	nbConfigurationData_ = nbConfigurationData;
    }

    /**
     * Sets the SU types for this <tt>MasterServerInfo</tt>
     * @param validSUTypes
     *	<tt>vrts.nbu.admin.icache.StorageUnitType[]</tt>
     */
    protected void setValidSUTypes(StorageUnitType[] validSUTypes) {
	validSUTypes_ = validSUTypes;
    }

    private void debugPrint(int level, String msg) {
	Debug.println(this, level, msg);
    }

    private void init() {
	((BaseInfo) this).debugHeader_ = "ICACHE.MasterServerInfo-> ";

	// The header set above prefixes this and every later debug message.
	debugPrint("init(): MasterServerInfo created");
    }
}
