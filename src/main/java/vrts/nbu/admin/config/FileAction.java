/*
 * Holds a file name, the action taken on it and a retry count, all fixed at construction and read
 * back through getters.
 */
package vrts.nbu.admin.config;

class FileAction {
	private String fileName;
	private int retryCount;
	private String actionTaken;
	
	FileAction (String name, String action, int count) {
		fileName = name;
		retryCount = count;
		actionTaken = action;
	}
	
	public String getFileName () {
		return fileName;
	}
	
	public int getRetryCount () { 
		return retryCount;
	}
	
	public String getActionTaken () {
		return actionTaken;
	}
}
