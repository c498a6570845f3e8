/*
 * Integer constants that number the applications whose access is checked and the slots of the
 * role-based privilege array; APP_ values 0 to 10 index boolean arrays of length NUM_APPS, and
 * RBS_ values 0 to 4 index that privilege array.
 */
package vrts.nbu;

public interface AppsPermissionConstants 
{
    /**
     * Must equal the count of APP_ indices.
     */
    public final static int NUM_APPS                = 11;
    public final static int APP_MEDIA_MGMT		    = 0;
    public final static int APP_STORAGE_UNIT_MGMT	= 1;
    public final static int APP_BACKUP_POLICY_MGMT	= 2;
    public final static int APP_JBP			    = 3;
    public final static int APP_REPORTS			    = 4;
    public final static int APP_ACTIVITY_MONITOR	= 5;
    public final static int APP_DEVICE_MONITOR		= 6;
    public final static int APP_NETBACKUP_ASSISTANT	= 7;
    public final static int APP_CATALOG		        = 8;
    public final static int APP_VAULT			    = 9;
    public final static int APP_HOST_PROPERTIES		= 10;

    public final static int NUM_RBS_PRIVILEGES      = 5;

    public final static int RBS_SERVER_INDEX       = 0;
    public final static int RBS_MEDIA_SERVER_INDEX  = 1;
    public final static int RBS_ADMIN_INDEX         = 2;
    public final static int RBS_OPERATOR_INDEX      = 3;
    public final static int RBS_CONFIGURED_INDEX    = 4;
}
