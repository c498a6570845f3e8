package vrts.nbu.admin.bpmgmt;

public abstract class ClassCommand extends NetBackupAdminCommand {

    public String className = ""; // the name of the class of interest

    public ClassCommand(String commandId) {
        super(commandId);
    }

    /**
     * By default no node is built from the command output.
     */
    public BackupPolicyNode processResults(CommandOutput commandOutput)
            throws CommandOutputException, IgnoreOutputException {
        return null;
    }

    /**
     * Cleans up the command and clears the class name.
     */
    public void doCleanup() {
        super.doCleanup();
        // After cleanup className is null rather than its initial empty string.
        className = null;
    }
}
