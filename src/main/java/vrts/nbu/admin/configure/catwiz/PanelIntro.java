package vrts.nbu.admin.configure.catwiz;

class PanelIntro extends ChooseMediaTypeWizPanel
    implements NBCatalogConfigWizardConstants
{
    public PanelIntro() {
        super(0);
    }


    /**
     * This panel has no state to set up on entry.
     */
    public void initialize(Object data, boolean comingBack) {
    }
}
