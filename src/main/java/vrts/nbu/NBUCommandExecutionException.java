package vrts.nbu;

import vrts.common.server.ServerRequestPacket;

/**
 * Thrown when a command run on the server fails. It carries the command's
 * status code and error message, which callers read and may overwrite.
 */
public class NBUCommandExecutionException extends Exception {

    public int statusCode;

    public String errorMessage;

    /**
     * Takes the status and the error message of the server's reply.
     */
    public NBUCommandExecutionException(ServerRequestPacket packet) {
	this(packet, (packet == null) ? null : packet.errorMessage);
    }

    /**
     * Takes the status of the server's reply and the given message.
     */
    public NBUCommandExecutionException(ServerRequestPacket packet, String message) {
	this((packet == null) ? -1 : packet.statusCode, message);
    }

    public NBUCommandExecutionException(int statusCode, String message) {
	super(message);
	this.statusCode = statusCode;
	this.errorMessage = message;
    }

    /**
     * The message is read from errorMessage, so a caller's change to it shows here.
     */
    public String getMessage() {
	return errorMessage;
    }
}
