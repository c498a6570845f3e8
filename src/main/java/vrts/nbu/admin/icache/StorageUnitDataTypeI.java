package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.ConfigTypeInf;

/**
 * The type of a storage unit data object (a storage unit type, a storage
 * unit group, or any available storage unit).
 */
public interface StorageUnitDataTypeI extends ConfigTypeInf {

    /**
     * The identifier of the type in commands, or null if it has none.
     */
    public String getCommandIdentifier();

    public String getDebugName();

    public String getDisplayName();

    public String getDisplayNameInParens();
}
