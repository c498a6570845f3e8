package vrts.nbu.admin.devicemgmt.devwiz;

import javax.swing.ImageIcon;

import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.StorageUnitInfo;

/**
 * Provides wrapper functionality for storage units.
 * These objects are added to the table for display
 * purposes.  It maintains "selected" state as well as
 * providing the label/name for the storage unit object.
 *
 *
 */
class StorageUnitWrapper extends BaseWrapper {
    /**
     * New wrappers start selected, and StunitPage.initialize sets every listed wrapper back to
     * selected anyway.
     */
    private boolean selected_ = true;   // user chooses whether to add or not
    private StorageUnitInfo storageUnit_;

    /**
     * Ctor - wraps the given storage unit.
     */
    public StorageUnitWrapper(StorageUnitInfo storageUnit) {
        storageUnit_ = storageUnit;
    }

    /**
     * @return String - the display name of the encapsulated storage unit
     */
    public String getDisplayName() {
        // With no storage unit the label is empty instead of throwing.
        if (storageUnit_ == null) {
            return "";
        }
        return storageUnit_.getLabel();
    }

    /**
     * A wrapper has no icon of its own; the check box icon comes from StunitImageCellRenderer,
     * based on the selection state.
     */
    public ImageIcon getImageIcon() {
        return null;
    }


    /**
     * @return StorageUnitInfo
     */
    public StorageUnitInfo getStorageUnit() {
        return storageUnit_;
    }

    /**
     * @return boolean - selection state
     */
    public boolean isSelected() {
        return selected_;
    }

    /**
     * Set the selection state.
     *
     * @param selected - selection state
     */
    public void setSelected(boolean selected) {
        selected_ = selected;
    }
}
