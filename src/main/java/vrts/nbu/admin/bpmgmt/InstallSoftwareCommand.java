package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * This class models the command line that remotely installs client
 * software on NetBackup clients.
 */
public class InstallSoftwareCommand extends NetBackupCommand {

    /**
     * Command name passed to NetBackupCommand; getFullyQualifiedCommand builds on it.
     */
    private static String COMMAND                = "install_client_files";
    /**
     * The name of the client to install software on.
     */
    public String clientName;

    /**
     * Constructor that creates InstallSoftwareCommand object.
     */
    public InstallSoftwareCommand() {
        // clientName is not set here and must be assigned before getCommand is called.
        super(COMMAND);
    }

    /**
     * Returns the command line that installs software on the client.
     * @return String
     * @param r a ServerRequest (from which we obtain the PC)
     */
    public String getCommand(ServerRequest r) {
        // The client name is made shell-safe for the PC reported by the request, because it
        // becomes part of a shell command line.
        return getFullyQualifiedCommand(r) + " rsh "+ Util.getShellSafeString(clientName,r.getPC());
    }

    /**
      * Gets the mode of management option to be applied later on
      * if the request is expected to run against MoM.
      * So for this command this implementation does not apply MoM
      * option.
      * input boolean doMoM : Value whether the mode of management
      *                       should take into account for applying
      *                       the MoM RegistryParam to the command line
      * @return String to be used as the MoM RegistryParam
      */
     protected String getMoMOption(boolean doMoM) {
         // An empty string means no MoM option is added to this command, whatever doMoM says.
         return "";
     }
}
