package vrts.nbu.admin.devicemgmt.devwiz;

/**
 * Interface for a WizardPanel that performs a task when "Next" is clicked.
 */
public interface ExecuteWizardPanel { 
    /**
     * Starts the panel's task.
     */
    public void startExecution(); 

    /**
     * Called when "Next" is clicked.
     * @return true if the wizard may move on to the next panel.
     */
    public boolean nextClicked();

}
