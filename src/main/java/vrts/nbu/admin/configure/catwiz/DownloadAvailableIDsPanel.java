/*
 * Chooses the wizard page that follows this panel and records it in nextPanelId, so
 * determineNextPanel must run before getNextPanel returns anything meaningful. Only media type 2
 * triggers a refresh of the current media's IDs; if none come back, the page comes from the
 * subclass's getNextInstructionPanel, or is -1 when the media data reports an interrupted load or
 * an error. setInputEnabled toggles this panel, its parent and the wizard buttons together.
 */
package vrts.nbu.admin.configure.catwiz;

/**
 * Goes to WIZPAGE_CONFIG_MEDIA unless media type 2 has no media IDs. In that case it goes to an instruction
 * panel, or stops the wizard after a download error.
 */
abstract class DownloadAvailableIDsPanel extends NBCatalogConfigWizPanel
    implements NBCatalogConfigWizardConstants
{

    private WizardDestinationMediaData mediaData;
    private int nextPanelId;
    /**
     * Set by IDsAreAvailable and read right after it in determineNextPanel.
     */
    private boolean downloadError;

    public DownloadAvailableIDsPanel(int panelID) {
        super(panelID);
    }

    /**
     * Cleared first so a failure from an earlier call cannot change this decision. Example:
     * mediaType 1 skips the refresh and returns WIZPAGE_CONFIG_MEDIA.
     */
    protected int determineNextPanel(int mediaType) {
        downloadError = false;

        nextPanelId = WIZPAGE_CONFIG_MEDIA;

        // Short-circuit: IDs are refreshed only for media type 2.
        if (mediaType == 2 && ! IDsAreAvailable()) {
            if (! downloadError) {
                nextPanelId = getNextInstructionPanel();
            }
            else {
                nextPanelId = -1; // A download error occurred, so no more panels are shown.
            }
        }
        debugPrintln(8, "determineNextPanel(): mediaType = " + mediaType + ", mediaNumber = " +
          getCurrentMediaNumber() + ", nextPanelId = " + nextPanelId);
        return(nextPanelId);
    }

    protected WizardDestinationMediaData getMediaData() {
        return getMediaData(getCurrentMediaNumber());
    }

    protected WizardDestinationMediaData getMediaData(int mediaNumber) {
        // The cast requires the stored object for this media number to be a
        // WizardDestinationMediaData.
        return (WizardDestinationMediaData)(helper.getDestinationMediaData(mediaNumber));
    }

    public int determineNextPanel() {
        downloadError = false;
        return(determineNextPanel(getMediaData().getMediaType()));
    }

    public int getNextPanel() {
        debugPrintln(8, "getNextPanel(): returning " + nextPanelId);
        return(nextPanelId);
    }

    // Refreshes the media ids and indicates whether any are available.
    protected boolean IDsAreAvailable() {
        // The refresh runs before the interrupted and error flags are read.
        String[] ids = getMediaIDInfo();

        if (getMediaData().getLoadInterrupted() || getMediaData().getErrOccurred()) {
            downloadError = true;
        }

        // A null or empty array counts as no IDs even without an error, which leads to the
        // instruction panel.
        return (null != ids && ids.length > 0);
    }

    protected abstract int getNextInstructionPanel();

    protected String[] getMediaIDInfo() {
        return getMediaData().refreshMediaIDInfo();
    }

    public void setInputEnabled(boolean enabled) {
        // Show the wait cursor while input is disabled.
        setWaitCursor(! enabled);

        super.setEnabled(enabled);
        // Requires the panel to have a parent.
        getParent().setEnabled(enabled);
        mainPanel.setEnabled(enabled);
  
        // Disabling turns off all four buttons, while enabling restores only Cancel, Next and Back
        // and leaves Finish unchanged.
        if (argSupplier.getCurrentPanel().getID() == getID()) {
            if (! enabled) {
                cancelButton.setEnabled(enabled);
                nextButton.setEnabled(enabled);
                backButton.setEnabled(enabled);
                finishButton.setEnabled(enabled);
            }
            else {
                cancelButton.setEnabled(true);
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
            }
        }
        else {
            errorPrintln("BUG: setInputEnabled(): wizard.getCurrentPanel().getID() != getID()," +
              "wizard.getCurrentPanel().getID() = " + argSupplier.getCurrentPanel().getID());
        }
    }

}
