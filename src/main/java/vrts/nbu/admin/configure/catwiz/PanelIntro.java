/*
 * Introductory page of the catalog wizard; entering it needs no setup.
 */
package vrts.nbu.admin.configure.catwiz;

class PanelIntro extends ChooseMediaTypeWizPanel
    implements NBCatalogConfigWizardConstants
{
    public PanelIntro() {
        super(WIZPAGE_INTRO);
    }


    public void initialize(Object data, boolean comingBack) {
    }
}
