package vrts.nbu.admin.configure.catwiz;

class PanelSchedule extends NBCatalogConfigWizPanel
        implements NBCatalogConfigWizardConstants {

    public PanelSchedule() {
        super(10);
        setBody(helper.getSchedulePanel());
    }

    public int getNextPanel() {
        return 11;
    }

    /**
     * Schedule settings live in the helper's panel, so there is nothing to set up here.
     */
    public void initialize(Object data, boolean comingBack) {
    }
}
