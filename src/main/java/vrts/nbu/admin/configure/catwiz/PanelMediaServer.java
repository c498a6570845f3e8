package vrts.nbu.admin.configure.catwiz;

/**
 * Wizard Panel where the media server that writes the catalog backup is chosen.
 * It is reached from the intro panel only when remote media servers are allowed.
 */
class PanelMediaServer extends ChooseMediaTypeWizPanel
    implements NBCatalogConfigWizardConstants
{
    public PanelMediaServer() {
        // The helper's panel holds the media server box of the server info.
        super(WIZPAGE_MEDIA_SERVER, helper.getBackupServerPanel(), false);
    }

    /**
     * The media server box keeps its own selection, so there is nothing to set up here.
     */
    public void initialize(Object data, boolean comingBack) {
    }
}
