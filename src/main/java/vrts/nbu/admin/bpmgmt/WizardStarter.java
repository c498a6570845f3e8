package vrts.nbu.admin.bpmgmt;

/**
 * Starts the policy wizard and can be handed a backup tester to run once a policy is created.
 */
public interface WizardStarter
{
	boolean isBackupTestEnabled();

	void setBackupTester(BackupTester backupTester);

	BackupTester getAndClearBackupTester();
}
