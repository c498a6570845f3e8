package vrts.nbu.admin;

/**
 * Marker for the classes that stand for the connection to the master
 * server in a session (the launcher and the login dialog).
 */
public interface NBServer {
}
