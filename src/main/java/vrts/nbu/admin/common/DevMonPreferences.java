/*
 * Holds the device monitor's process-wide auto-refresh on/off preference, persisted through
 * PersistenceService under the client name "DevMonPreferences". The single instance is created
 * lazily under a lock. Its constructor registers with the service and loads any stored flag under
 * "autoRefreshOn", and the flag defaults to on when nothing is found. getPersistentObjects reports
 * the current flag back to the service in a new PersistenceHash.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PersistenceClient;
import vrts.common.utilities.PersistenceHash;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.PersistenceStateException;

public class DevMonPreferences implements PersistenceClient {
    private static final String DEBUG_HEADER = "COMMON.DevMonPreferences-> ";
    public static final int DEFAULT_DEBUG_LEVEL = 8;
    private static final String ENABLED_KEY = "autoRefreshOn";
    private static DevMonPreferences instance_ = null;
    /**
     * The lock guards only creation; the return reads instance_ after the lock is released.
     */
    private static Object lockObject_ = new Object();
    /**
     * Static, so registration happens at most once per loaded class.
     */
    private static boolean registered_ = false;
    private boolean autoRefreshEnabled_;
    private PersistenceHash prefHash_;

    public static DevMonPreferences getInstance() {
        synchronized (lockObject_) {
            if (instance_ == null)
                instance_ = new DevMonPreferences();
        }
        return instance_;
    }

    private DevMonPreferences() {
        // True is the value kept when no stored data is found.
        autoRefreshEnabled_ = true;
        prefHash_ = null;
        registerPersistence();
    }

    public PersistenceHash getPersistentObjects() {
        PersistenceHash persistencehash = new PersistenceHash();
        persistencehash.put("autoRefreshOn", new Boolean(autoRefreshEnabled_));
        return persistencehash;
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled_;
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        autoRefreshEnabled_ = enabled;
    }

    private void debugPrint(String s) {
        Debug.println(8, new StringBuffer().append("COMMON.DevMonPreferences-> ").append(s).toString());
    }

    private void errorPrint(String s) {
        Debug.println(-1, new StringBuffer().append("COMMON.DevMonPreferences-> ").append(s).toString());
    }

    private synchronized void registerPersistence() {
        if (!registered_) {
            try {
                PersistenceService.register(this, "DevMonPreferences");
                prefHash_ = PersistenceService.getClientData(this);
            } catch (PersistenceStateException persistencestateexception) {
                errorPrint("registerPersistence(): ERROR - PersistenceStateException");
                persistencestateexception.printStackTrace(Debug.out);
            }
            // prefHash_ stays null if registration threw, which leaves the default in place. A
            // stored value is read as a Boolean.
            if (prefHash_ != null)
                autoRefreshEnabled_ = ((Boolean) prefHash_.get("autoRefreshOn")).booleanValue();
            else if (Debug.doDebug(8))
                debugPrint("registerPersistence(): persistence data not found");
            // This is set even after a failed registration, so it is never retried.
            registered_ = true;
        }
    }

}
