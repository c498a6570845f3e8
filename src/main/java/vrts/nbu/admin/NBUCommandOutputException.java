package vrts.nbu.admin;

/**
 * Thrown when the output of a server command cannot be parsed.
 */
public class NBUCommandOutputException extends Exception {

    public NBUCommandOutputException(String message) {
	super(message);
    }
}
