/*
 * Loads the Activity Monitor filter settings and hidden-column flags from the persistence service,
 * and falls back to a built-in default table when nothing usable is stored.
 */
package vrts.nbu.admin.amtr2;

import vrts.common.utilities.PersistenceClient;
import vrts.common.utilities.PersistenceHash;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.PersistenceStateException;

/**
 * Class to store filters and hidden columns in a persistent store
 */
public class PersistentFilters implements JobConstants, PersistenceClient 
{
    private boolean registered = false;
    private PersistenceHash hash;

    /**
     *  Register the Filters with the Persistence Service
     */
    public void registerPersistence()
    {
        // The guard makes registration happen once per instance; registered is set even when a
        // PersistenceStateException is caught, so a failed attempt is not retried and hash stays
        // null until getPersistentObjects fills in defaults.
        if( registered == false ) {
        
            try {
                PersistenceService.register (this, "ActivityMonitor.Filters");
                hash = PersistenceService.getClientData(this);
		
                // A stored hash without a "filterObject" entry counts as absent and is replaced as
                // a whole by the defaults.
                if( ( hash == null ) || ( hash.get("filterObject") == null ) ) {
					hash = getDefaults();
                }
            } catch (PersistenceStateException e) {			
                System.out.println(" PersistenceStateException" + 
                                   e.toString() );
                System.out.flush();
            }
            registered = true;
        }       
    }

    /**
     *  Return the Hashtable containing the persistence
     */
    public PersistenceHash getPersistentObjects()
    {
        // Covers a call made before registerPersistence or after a failed registration.
        if( hash == null ) {
			hash = getDefaults();
        }
        return hash;
    }

    private PersistenceHash getDefaults() {
        // DEFAULT_HIDDEN_JOB_COLUMNS must hold at least 26 entries, or the loop below throws
        // ArrayIndexOutOfBoundsException.
        int JOB_COLUMN_COUNT = 26;
        String[] f = new String[JOB_COLUMN_COUNT];
        Object[] o = new Object[JOB_COLUMN_COUNT];
        int[] t = new int[JOB_COLUMN_COUNT];
        boolean[] b= new boolean[JOB_COLUMN_COUNT];
        boolean[] c = new boolean[JOB_COLUMN_COUNT];
        for( int i=0; i<JOB_COLUMN_COUNT; i++ ) {
            f[i] = "";      
            o[i] = "";      
            t[i] = 0;       
            b[i] = false;   
            c[i] = DEFAULT_HIDDEN_JOB_COLUMNS[i];
        }
        PersistenceHash h = new PersistenceHash();
        //  Add filters and hidden columns to persistence class
        h.put("active",new Boolean(false));
        h.put("filterConstraint",f);
        h.put("filterObject",o);
        h.put("filterType",t);
        h.put("hiddenColumns",c);
        return h;
    }
}
