package vrts.nbu.admin;

import vrts.nbu.admin.icache.StorageUnitDataI;

/**
 *  Lightweight interface for obtaining data from a storage unit provider
 *
 */
public interface StorageUnitDataProvider {

  /**
   *  Obtain a specific storage unit
   *
   *  This method is not intended to be an alternative way to obtain all the storage
   *  units by using multiple calls of this method.  
   *  
   *  @param name  Storage unit name
   */
  public StorageUnitDataI getStorageUnit( String name );

  /**
   * Enumerate storage units
   *
   */
  public StorageUnitDataEnumeration enumerateStorageUnits();

  /**
   * Count of storage units held by the provider. The combo box renderer uses only getStorageUnit.
   */
  public int getStorageUnitCount();
}
