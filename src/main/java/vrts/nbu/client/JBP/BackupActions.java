package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * This interface provides an inversion interface for classes that need access to the
 * GUI backup processes.
 */
public interface BackupActions {

	/**
     * Starts the backup of the given list.
     **/
	public String doBackup(Vector backupList, int backupParametersMask);

	/**
     * Gets the backup type.
     **/
	public String getBackupType();

}
