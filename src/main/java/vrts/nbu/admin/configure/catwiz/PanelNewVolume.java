/*
 * Wizard page that lets the user launch Media and Device Management to add a volume. On forward
 * entry the instruction text is rebuilt, and the page after it is the new storage unit page.
 */
package vrts.nbu.admin.configure.catwiz;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.configure.NBCatalogBackupAbstractUI;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;

// This class corresponds to the panels that allow the user to go
// into Device and media Management to add a new volume
class PanelNewVolume extends PanelStartApplication {
    private JPanel startPanel = null;
    private CommonImageButton appButton;

    public PanelNewVolume() {
        super(WIZPAGE_NEW_VOLUME,
              LocalizedConstants.ST_Media_and_Device_Management);
        this.setMainText(NBCatalogConfigStrings.LB_Add_New_Volume_Instr_No_Remote);
    }

    public void initialize(Object data, boolean comingBack) {
        super.initialize(data, comingBack);

        if (!comingBack) {
            // The only difference between the two branches is the last argument, which carries the
            // remoteMediaServersOK flag; Back keeps the instructions built earlier.
            if (((NBCatalogBackupAbstractUI) helper).remoteMediaServersOK) {
                setInstructions(new NewVolumeTextPanel(launch, serverInfo, getPreferredWidth(), true));
            } else {
                setInstructions(new NewVolumeTextPanel(launch, serverInfo, getPreferredWidth(), false));
            }
        }
    }

    protected int getNextInstructionPanel() {
        return WIZPAGE_NEW_STORAGE_UNIT;
    }
}
