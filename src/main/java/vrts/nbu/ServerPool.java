package vrts.nbu;

/**
 * Pool of server connections, as declared by the permission check.
 */
public class ServerPool {
}
