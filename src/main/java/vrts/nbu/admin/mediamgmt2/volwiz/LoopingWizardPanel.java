package vrts.nbu.admin.mediamgmt2.volwiz;

/**
 * This is an interface that represents a panel that can be visited multiple
 * times to gather data for multiple occurrences of a wizard argument.
 */
public interface LoopingWizardPanel {

    /**
     * Advances to the next iteration-stage of this panel.
     */
    public void advanceArgument();


    /**
     * Retracts to the previous iteration-stage of this panel.
     */
    public void retreatArgument();
}
