package vrts.nbu.admin;

import vrts.common.utilities.CommonWorkerHack;

/** Worker running the initializer's initialize(). */
class AbstractInitializer$1 extends CommonWorkerHack {

    private final AbstractInitializer initializer;

    AbstractInitializer$1(AbstractInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object construct() {
        initializer.initialize();
        // Callers of get() only wait for completion; the returned value is not used.
        return new Object();
    }
}
