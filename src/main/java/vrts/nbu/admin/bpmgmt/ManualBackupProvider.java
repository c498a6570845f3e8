/*
 * Declares the one operation that starts a manual backup of a class, given its schedule, host and
 * server names and the view.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerException;
import vrts.nbu.NBUCommandExecutionException;

public interface ManualBackupProvider {
    public void execManualBackup(String className, String scheduleName,
                                 String hostName, String serverName,
                                 BackupPoliciesView view)
        throws ServerException, NBUCommandExecutionException;
}
