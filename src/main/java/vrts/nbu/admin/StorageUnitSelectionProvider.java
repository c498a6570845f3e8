package vrts.nbu.admin;

import vrts.nbu.admin.icache.StorageUnitDataI;

/**
 *  Interface for identifying the selected storage unit
 *
  */
public interface StorageUnitSelectionProvider {

  /**
   * VolumePoolComboBox passes this provider unchanged to VolumePoolListProvider on every reload.
   */
  public StorageUnitDataI getSelectedStorageUnit( );

}
