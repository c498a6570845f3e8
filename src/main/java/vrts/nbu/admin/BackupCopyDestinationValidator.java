package vrts.nbu.admin;

/**
 * An mechanism that allows the setting of any parameter of a backup copy to
 * be cancelled before the parameter becomes effective.
 */
public interface BackupCopyDestinationValidator 
{
    /** Denotes a storage unit */
    public static final int STORAGE_UNIT = 0;

    /** Denotes a volume pool */
    public static final int VOLUME_POOL  = 1;

    /**
     * Returns <code>false</code> if <code>value</code> is not valid for
     * the <code>index</code>-th backup copy parameter, according to the
     * specified backup copy validation rules.
     */
    boolean isParameterValid(int value, int index);

    /**
     * Returns the reason for an invalid backup copy configuration
     * /setting.
     */
    String getConfigurationError();
}
