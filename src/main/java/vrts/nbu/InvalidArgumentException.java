package vrts.nbu;

/**
 * Thrown when a method is given an argument it cannot use. The message
 * describes the fault for the log; the error message is the text for the user.
 */
public class InvalidArgumentException extends Exception {

    private String errorMsg;

    public InvalidArgumentException(String message, String errorMsg) {
	super(message);
	this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
	return errorMsg;
    }
}
