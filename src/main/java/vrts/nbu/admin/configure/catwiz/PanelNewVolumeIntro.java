package vrts.nbu.admin.configure.catwiz;

import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;

class PanelNewVolumeIntro extends NBCatalogConfigWizPanel 
        implements NBCatalogConfigWizardConstants, NBCatalogConfigStrings {
    // Maps the current media to the id of the previous panel
    private int[] actualPreviousPanel = new int[2];
    private int previousPanelId = 0;

    private String serverText = null;

    public PanelNewVolumeIntro() {
        super(WIZPAGE_NEW_VOLUME_INTRO);
    }

    public int getNextPanel() {
        return WIZPAGE_NEW_VOLUME;
    }

    public void initialize(Object data, boolean comingBack) {
        // Matches the ids that PanelMediaType passes for the current media.
        previousPanelId = getCurrentMediaNumber() == 0 ? WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2;

        // When reached from WIZPAGE_NEW_STORAGE_UNIT, the server text from an earlier pass is
        // reused. Otherwise it is rebuilt for the current server.
        if (actualPreviousPanel[getCurrentMediaNumber()] == WIZPAGE_NEW_STORAGE_UNIT) {
            setMainText(LB_Still_No_Media + serverText);
        } else {
            serverText = Util.format(LB_Add_New_Volume_No_Media,
                                     serverInfo.getCurrentServer());
            setMainText(LB_No_Media + serverText);
        }
    }

    /**
     * Back goes to the media selection panel of the current media.
     */
    public int getPreviousPanel() {
        return previousPanelId;
    }

    /**
     * Records the panel this one was reached from, per media.
     */
    public void setPreviousPanel(int previous) {
        // Only stores the origin. getPreviousPanel still returns previousPanelId.
        actualPreviousPanel[getCurrentMediaNumber()] = previous;
    }
}
