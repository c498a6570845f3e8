/*
 * Exception from MonitoredServer operations that keeps the throwing object and a numeric error
 * code alongside the message.
 */
package vrts.nbu.admin.amtr2;

public class MonitoredServerException extends java.lang.Exception {
	Object eventSource;
	int errorCode;
	public MonitoredServerException(Object source, String message, int errorCode) {
		super(message);
		eventSource = source;
		this.errorCode = errorCode;
	}
	public Object getSource() {
		return eventSource;
	}
	public int getErrorCode(){
		return errorCode;
	}
}
