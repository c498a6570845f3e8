/*
 * Opens PersistenceService through static flags that all instances share under one lock. Once the
 * service has been closed, later open calls do nothing.
 */
package vrts.nbe;

import vrts.common.utilities.PersistenceService;

/**
 * Opens and closes the shared persistence service.
 */
public class PersistenceHandle
{
    private static boolean isOpen = false;
    private static boolean destroyInProgress = false;
    private static Object lock = new Object();

    public void open() {
        open("vrts.nbu.persistence");
    }

    public void open(String persistenceFileName) {
        synchronized (lock) {
            // Skips the call when the service is already open or has been closed, so it is opened
            // at most once per class load.
            if (!isOpen && !destroyInProgress) {
                PersistenceService.open(persistenceFileName);
                isOpen = true;
            }
        }
    }

    public void close() {
        synchronized (lock) {
            if (isOpen) {
                PersistenceService.close();
                destroyInProgress = true;
            }
        }
    }
    
}
