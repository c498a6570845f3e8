/*
 * Loads the Activity Monitor options (auto refresh, refresh rate and three confirmation checks)
 * from the persistence service, and fills in defaults for the whole table or for single missing
 * keys.
 */
package vrts.nbu.admin.amtr2;

import vrts.common.utilities.PersistenceClient;
import vrts.common.utilities.PersistenceHash;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.PersistenceStateException;

public class PersistentOptions implements PersistenceClient {

	private boolean registered = false;
	private PersistenceHash hash;

	private static final int DEFAULT_REFRESH_RATE = 60;

    /**
     *  Register the Options for Activity Monitor with 
     *  the  PersistenceService
     */
    public void registerPersistence()
    {
        
    	// Registration runs once per instance; registered is set even after a caught
    	// PersistenceStateException, so hash may stay null and is then filled by
    	// getPersistentObjects.
    	if( registered == false ) {
        
    		try {
    			PersistenceService.register (this, "ActivityMonitor.Options");
    			hash = PersistenceService.getClientData(this);
			
    			if ( hash == null ) {		
    				hash = getDefaultOptions();
    			}
			
    			// A stored hash may lack some keys; verifyOptions adds each missing one with its
    			// default and keeps every stored value.
    			verifyOptions(hash);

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
    	// Reached before registration or after a failed one; the defaults are complete, so no
    	// verify step is needed here.
    	if( hash == null ) {
    		hash = getDefaultOptions();
    	}		
    	return hash;
    }

    /**
     * Only adds absent keys; existing entries are never overwritten or checked for type or range.
     */
    private void verifyOptions(PersistenceHash ph) 
    {
    	if (ph.get("autoRefresh") == null)
    	    ph.put("autoRefresh", new Boolean(true));

    	if (ph.get("refreshRate") == null)
   	    ph.put("refreshRate", new Integer(DEFAULT_REFRESH_RATE));
		
    	if (ph.get("cancelCheck") == null)
    	    ph.put("cancelCheck", new Boolean(true));

    	if (ph.get("stopCheck") == null)
    	    ph.put("stopCheck", new Boolean(true));

    	if (ph.get("deleteCheck") == null)
    	    ph.put("deleteCheck", new Boolean(true));
    }
	
	/**
	 * These values must match the ones verifyOptions inserts, so a full default table and a
	 * patched stored table agree.
	 */
	private PersistenceHash getDefaultOptions() {
		PersistenceHash h = new PersistenceHash();
        // add options to persistence class
        h.put("autoRefresh",new Boolean(true));
        h.put("refreshRate",new Integer(DEFAULT_REFRESH_RATE));
        h.put("cancelCheck",new Boolean(true));
        h.put("stopCheck",new Boolean(true));
        h.put("deleteCheck",new Boolean(true));
		return h;
	}
}
