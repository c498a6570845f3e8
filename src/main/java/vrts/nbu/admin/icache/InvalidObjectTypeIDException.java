package vrts.nbu.admin.icache;

/**
 * Thrown when the cache is asked for an object type that it has no table for.
 */
public class InvalidObjectTypeIDException extends RuntimeException {

    public InvalidObjectTypeIDException(int objectType) {
        super("invalid object type ID: " + objectType);
    }
}
