package vrts.nbu.admin;

/**
 * The work done under a LoadInProgressMessage. loadData is called off the
 * event thread once for each server name; then either finished() or, when
 * the user stops the load, interrupted() is called.
 */
public interface LoadInProgressWorker {

    /**
     * Loads the data of one server.
     * @param serverName the server whose data is loaded
     * @param object the object given to the load, handed on unchanged
     */
    void loadData(String serverName, Object object);

    void interrupted();

    void finished();
}
