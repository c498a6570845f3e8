package vrts.nbu;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bpmgmt.BackupTester;

/**
 * Interface for provider of methods to WizardPanels.
 * These methods are needed in certain wizard utilities.
 * 
 */
public interface GettingStartedWizardPanelArgSupplier extends DefaultWizardPanelArgSupplier {

	/** Provide a getter for the UIArgumentSupplier variable. */
	UIArgumentSupplier getUIArgumentSupplier();

	/** Get the currently active server name */
	String getCurrentServer();
	
	/** Get the ServerRequest. */
	public ServerRequest	 getServerRequest();

	/** Start a BUSY child operation, from a non-UI thread. */
	void initiateAChildOperation(ChildOperation op, Object callingObject);

	/** Set the BackupTester for the most recent backup test that was done. */
	public void setBackupTester(BackupTester backupTester);

	/** Set/clear the BUSY cursor and disable input to the dialog/panel */
	void setInputEnabled(boolean enabled);

	/** Pop up an error dialog. */
	void showAttentionDialog(String errTitle, String errMsg);

	/** Show the panel after the current panel. */
    void showNextPanel();
}
