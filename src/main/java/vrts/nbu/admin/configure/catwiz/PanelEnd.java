package vrts.nbu.admin.configure.catwiz;

/**
 * Wizard Panel used to present the "End of the Wizard" message.
 */
class PanelEnd extends NBCatalogConfigWizPanel {


    public PanelEnd() {
    	super(WIZPAGE_END);
    }

	/**
	 * @return true
	 */
    public boolean canFinishHere() {
        // Lets the wizard finish from this last panel.
        return true;
    }

    /**
     * @param initObj Object containing information to initialize this panel
     * @param isForward direction of transition
     */
    public void initialize(Object initObj, boolean isForward) {        // empty method
    }
}
