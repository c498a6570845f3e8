package vrts.nbu.admin.utils;

import java.io.Serializable;

/**
	A container class for display ResultsURC information.
	For now this is phase II Import/Verify/Duplicate requests
 */
class ResultsInfo implements Serializable {
	String operation;

	String timeRequested;

	String lastUpdated;

	public ResultsInfo() {
		init();
	}

	public ResultsInfo(String operation, String timeRequested, String lastUpdated) {
		init();

		this.operation = operation;
		this.timeRequested = timeRequested;
		this.lastUpdated = lastUpdated;
	}

	private void init() {
		this.operation = "";
		this.timeRequested = "";
		this.lastUpdated = "";
	}

	private void errorPrint(String message) {
		System.err.println("ResultsInfo: " + message);
	}
}
