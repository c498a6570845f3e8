package vrts.nbu.admin;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonWorkerHack;

/** Worker running initialize(Launch, ServerRequest) after the plain initialization. */
class AbstractInitializer$2 extends CommonWorkerHack {

    private final Launch launch;
    private final ServerRequest serverRequest;
    private final AbstractInitializer initializer;

    AbstractInitializer$2(AbstractInitializer initializer, Launch launch, ServerRequest serverRequest) {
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
