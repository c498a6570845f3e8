package vrts.nbu.admin.bpmgmt;

/**
 * This exception is used to indicate that the output of the command
 * should be ignored
 *
 */
public class IgnoreOutputException extends CommandOutputException {

    /**
     * Constructs a IgnoreOutputException with no detail message.
     */
    public IgnoreOutputException() { super(); }
    /**
     * Constructs a IgnoreOutputException with the specified detail message.
     * @param s the detail message
     */
    public IgnoreOutputException(String s) { super(s); }
}
