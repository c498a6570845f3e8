package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.nbu.admin.GlobalAttributes;

/**
 * This interface encompasses data accessors that provide master 
 * server specific parameters.
 * Thus, this interface should be implemented only by a 
 * class that acts like a master server.
 *
 */
public interface MasterServerInterface extends ServerInterface {

    /**
     * Gets the global attributes for this master server
     * @return 	<tt>vrts.nbu.admin.GlobalAttributes</tt>
     */
    GlobalAttributes getGlobalAttributes();

    /**
     * Gets the string that describes this master server's host type
     * @return 	<tt>java.lang.String</tt>
     */
    String getHostTypeString();

    /**
     * Gets the HostGenderInfo for this master server.  The <code>
     * HostGenderInfo</code> may be set after this
     * object is constructed.
     * @return 	<tt>vrts.nbu.admin.icache.HostGenderInfo</tt>
     * @see vrts.nbu.admin.icache.HostGenderInfo
     */
    HostGenderInfo getHostGenderInfo();

    /**
     * Gets the NBConfigurationInfo for this master server.  The <code>
     * NBConfigurationInfo</code> may be set after this
     * object is constructed.
     * @return 	<tt>vrts.nbu.admin.icache.NBConfigurationInfo</tt>
     */
    NBConfigurationInfo getNBConfigurationData();

    /**
     * Gets the option's value(s) from the NBConfigurationInfo for
     * this master server.  The NBConfigurationInfo may be set
     * after this object is constructed.
     *
     * @return 	<tt>java.util.Vector</tt> of option values.
     * Empty vector if NBConfigurationInfo is not set.
     * @see vrts.nbu.admin.icache.NBConfigurationInfo
     */
    Vector getNBConfigurationDataOptionValues(String optionName);

    /**
     * Gets the StorageUnitType Obj for a given array index
     * @param suTypeInt int index of SU type
     * @return 	<tt>vrts.nbu.admin.icache.StorageUnitType</tt> object
     */
    StorageUnitType getSUTypeObject(int suTypeInt);

    /**
     * Gets the StorageUnitType[] array
     * @return 	<tt>vrts.nbu.admin.icache.StorageUnitType[]</tt> objects
     */
    StorageUnitType[] getValidSUTypes();

    /**
     * Determines whether save to RemoteMedia Servers is allowed
     * @return true if allowed; false otherwise
     */
    boolean isAllowedRemoteMediaServers();

    /**
     * Determines whether save to RemoteMedia Servers is allowed
     * @return true if allowed; false otherwise; null if not set
     */
    java.lang.Boolean isAllowedRemoteMediaServers_B();

    /**
     * Determines whether this masterserver has Backup Exec
     * @return true if Backup Exec is used; false otherwise; null means that we haven't checked yet
     */
    java.lang.Boolean isBackupExec();

    /**
     * Determines whether NDMP is allowed
     * @return true if allowed; false otherwise
     */
    boolean isNDMPAllowed();

    /**
     * Determines whether NDMP is allowed
     * @return true if allowed; false otherwise; null if not set yet
     */
    java.lang.Boolean isNDMPAllowed_B();

    /**
     * Determines whether there is a valid StorageUnitType at the given index
     * @return true if valid; false otherwise
     */
    boolean isValidSUType(int suTypeInt);
}
