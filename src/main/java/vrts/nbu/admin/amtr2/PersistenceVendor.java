/*
 * Lazily creates one PersistentOptions and one PersistentFilters per class, registers each on
 * first request, and hands out their persistence hashes.
 */
package vrts.nbu.admin.amtr2;

import vrts.common.utilities.PersistenceHash;

// This class exists to store the various persistence hashes:
//   Options
//   Filters

public class PersistenceVendor {

    private static PersistentOptions options = null;
    private static PersistentFilters filters = null;

    // Protect the constructor
    private PersistenceVendor() {
    }

    public static PersistenceHash getOptions() {
        // registerPersistence runs only on the first call; later calls return the hash held by the
        // already registered instance.
        if (options == null) {
            options = new PersistentOptions();
            options.registerPersistence();
        }
        return options.getPersistentObjects();
    }

    public static PersistenceHash getFilters() {
        if (filters == null) {
            filters = new PersistentFilters();
            filters.registerPersistence();
        }
        return filters.getPersistentObjects();
    }
}
