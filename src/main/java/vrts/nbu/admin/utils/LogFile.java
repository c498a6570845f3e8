package vrts.nbu.admin.utils;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

/**
	LogFile is a utility class to get the name and the path for a 
	temporary file on the server side.
 */

class LogFile {

	private static final String JBP = "jbp";

	private LogFile() {
	}
	
	/**
	 * Get the name of the log file on the server side.
	 */
	public static synchronized String getLogPath(ServerRequest sr) {
		String filePath = "/tmp/";

		try {
			String dummyData[] = {"Dummy file"};
			ServerRequestPacket srp = null;

			srp = sr.writeFile(dummyData);
			filePath = srp.dataFromServer[0];

			if (sr.getPC())
				sr.execCommand("erase \"" + filePath + "\"", false);
			else
				sr.execCommand("rm " + filePath, false);
		}
		catch (ServerException e) {}

		return new String(filePath);
	}

	/**
	 * Get only the log file name from the overall log file path.
	 */
	public static synchronized String getFileName(String filePath) {
		int startIndex = filePath.indexOf(JBP);
		if (startIndex == -1)
			return null;

		return filePath.substring(startIndex);
	}
}
