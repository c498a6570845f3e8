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
            initWorker = new InitWorker(this);
            /* start the worker */
            initWorker.start();
	}
    }

    /** Quasi-constructor method for run-once initializations. */
    protected void doInitialize(final Launch launch, final ServerRequest serverRequest) {
	/* create the init worker */
	if (initPlusWorker == null) {
            // This worker first waits for initWorker, so call doInitialize() before this method.
            initPlusWorker = new InitPlusWorker(this, launch, serverRequest);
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

    /** Worker running the initializer's initialize(). */
    static class InitWorker extends CommonWorkerHack {

        private final AbstractInitializer initializer;

        InitWorker(AbstractInitializer initializer) {
            this.initializer = initializer;
        }

        @Override
        public Object construct() {
            initializer.initialize();
            // Callers of get() only wait for completion; the returned value is not used.
            return new Object();
        }
    }

    /** Worker running initialize(Launch, ServerRequest) after the plain initialization. */
    static class InitPlusWorker extends CommonWorkerHack {

        private final Launch launch;
        private final ServerRequest serverRequest;
        private final AbstractInitializer initializer;

        InitPlusWorker(AbstractInitializer initializer, Launch launch, ServerRequest serverRequest) {
            this.initializer = initializer;
            this.launch = launch;
            this.serverRequest = serverRequest;
        }

        @Override
        public Object construct() {
            // ensure doInitialize() was called
            try {
                if (initializer.initWorker != null) {
                    // Blocks until initialize() finishes, so the two initializations run in order.
                    initializer.initWorker.get();
                } else {
                    // A missing or failing initWorker only prints a warning; the launch initialization
                    // still runs.
                    System.out.println(initializer.getClass().getName() + "->doInitialize(): WARNING -- null initWorker");
                }
            } catch (final Exception e) {
                System.out.println(initializer.getClass().getName() + "->doInitialize(): WARNING -- exception accessing initWorker");
            }
            initializer.initialize(this.launch, this.serverRequest);
            // Reported only after initialize(Launch, ServerRequest) returns normally; if it throws, no
            // completion is reported.
            this.launch.appInitializationDone(initializer.getClass().getName());
            return new Object();
        }
    }
}
