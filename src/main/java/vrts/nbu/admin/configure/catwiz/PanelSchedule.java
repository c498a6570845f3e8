/*
 * Schedule page of the catalog wizard; it shows the helper's schedule panel and is followed by the
 * end page.
 */
package vrts.nbu.admin.configure.catwiz;

class PanelSchedule extends NBCatalogConfigWizPanel
        implements NBCatalogConfigWizardConstants {

    public PanelSchedule() {
        super(WIZPAGE_SCHEDULE);
        setBody(helper.getSchedulePanel());
    }

    public int getNextPanel() {
        return WIZPAGE_END;
    }

    public void initialize(Object data, boolean comingBack) {
    }
}
