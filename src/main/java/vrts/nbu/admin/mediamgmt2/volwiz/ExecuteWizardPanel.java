package vrts.nbu.admin.mediamgmt2.volwiz;

/**
 * This is an interface for panels that contain execution code.
 */
public interface ExecuteWizardPanel {

    /**
     * Execute this portion of the wizard execution process.
     * @return true if everything is OK; false if the whole process should stop
     */
    public boolean startExecution();

    /**
     * To be called when the user clicks "Next".  You can do some checking and return
     * false if you don't like something.
     * @return whether it's OK to go on
     */
    public boolean nextClicked();
}
