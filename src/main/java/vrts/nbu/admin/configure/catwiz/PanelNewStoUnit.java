/*
 * Wizard page that lets the user launch Storage Unit Management to add a storage unit. On forward
 * entry it builds instructions for the current server, and moving on first asks the helper to
 * refresh its storage unit data.
 */
package vrts.nbu.admin.configure.catwiz;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.configure.NBCatalogBackupAbstractUI;

// Panel that lets the user go into Storage Unit Management
// to add a new storage unit
class PanelNewStoUnit extends PanelStartApplication {
    public PanelNewStoUnit() {
        super(WIZPAGE_NEW_STORAGE_UNIT,
                LocalizedConstants.ST_Storage_Unit_Management);
    }

    public void initialize(Object data, boolean comingBack) {
        super.initialize(data, comingBack);

        if (!comingBack) {
            setInstructions(new NewStorageUnitTextPanel(launch, serverInfo, getPreferredWidth()));
        }
    }

    protected int getNextInstructionPanel() {
        return WIZPAGE_NEW_VOLUME_INTRO;
    }

    public Object getNextArgument() {
        ((NBCatalogBackupAbstractUI) helper).refreshStorageUnitData();
        return super.getNextArgument();
    }
}
