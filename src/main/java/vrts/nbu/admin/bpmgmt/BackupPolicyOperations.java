/*
 * Shares each OperationKey constant under a short name, so BackupPolicyNode and
 * BackupPolicyOperationSet can test and store keys directly, and fixes the size of the per-key
 * lookup arrays.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * This is a convenience interface to extend an implementation class,
 * giving it direct access to the operation keys.
 */
public interface BackupPolicyOperations {
    /**
     * NEW and INSERT are the keys for which BackupPolicyOperationSet also requires the parent
     * node's support.
     */
    public static final OperationKey NEW = OperationKey.NEW;
    public static final OperationKey INSERT = OperationKey.INSERT;
    public static final OperationKey DELETE = OperationKey.DELETE;
    public static final OperationKey CHANGE = OperationKey.CHANGE;
    public static final OperationKey COPY = OperationKey.COPY;
    public static final OperationKey FIND = OperationKey.FIND;
    public static final OperationKey REFRESH = OperationKey.REFRESH;
    public static final OperationKey HELP = OperationKey.HELP;
    public static final OperationKey MANUAL_BACKUP = OperationKey.MANUAL_BACKUP;
    public static final OperationKey INCLUDE = OperationKey.INCLUDE;
    public static final OperationKey EXCLUDE = OperationKey.EXCLUDE;
    public static final OperationKey APPEND_HOST = OperationKey.APPEND_HOST;
    public static final OperationKey INSTALL_SOFTWARE = OperationKey.INSTALL_SOFTWARE;
    public static final OperationKey ACTIVATE = OperationKey.ACTIVATE;
    public static final OperationKey DEACTIVATE = OperationKey.DEACTIVATE;
    public static final OperationKey CHANGE_PROPERTIES = OperationKey.CHANGE_PROPERTIES;
    /**
     * Sizes BackupPolicyOperationSet's operations and tooltip arrays, which are indexed by each
     * key's key value; an index of 16 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int MAX_OPERATIONS = 16;
}
