package vrts.nbu.admin;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonWorkerHack;

/**
 * Each worker is created and started at most once per instance; repeated doInitialize calls do
 * nothing.
 */
public class AbstractInitializer {

    /**
     * Worker thread executed on separate thread.
     * This ensures that app startup will not
     * block on a time-consuming initializer.
     */
    public CommonWorkerHack initWorker = null;
    
    /**
     * Worker thread executed on separate thread.
     * This ensures that app startup will not
     * block on a time-consuming initializer.
     */
    public CommonWorkerHack initPlusWorker = null;
    
        /** Quasi-constructor method for run-once initializations. */
    protected void doInitialize() {
	/* create the init worker */
	if  ( initWorker == null ) {
            // Runs initialize() on its own thread so the caller does not block.
            initWorker = new AbstractInitializer$1(this);
            /* start the worker */
            initWorker.start();
	}
    }

    /** Quasi-constructor method for run-once initializations. */
    protected void doInitialize(final Launch launch, final ServerRequest serverRequest) {
	/* create the init worker */
	if (initPlusWorker == null) {
            // This worker first waits for initWorker, so call doInitialize() before this method.
            initPlusWorker = new AbstractInitializer$2(this, launch, serverRequest);
            /* start the worker */
            initPlusWorker.start();
	}
    }
    /**
     * Implement this subprocess
     * to do once-per-application
     * initialization (no SerReq).
     * IGNORE this call IFF using
     * 'initialize(Launch, SerReq)'.
     * DON'T USE EVERY TIME APP IS VISIBLE.
     */
    public void initialize() {

    }

    /**
     * Implement this subprocess
     * to do once-per-application
     * initialization (Launch AND SerReq).
     * USE THIS OR 'initialize()' - NOT BOTH!!
     * DON'T USE EVERY TIME APP IS VISIBLE.
     */
    public void initialize(Launch launch, ServerRequest serverRequest) {

    }
}
