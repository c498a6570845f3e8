package vrts.nbu.admin;

/**
 *  Interface for retrieving a volume pool list
 *
  */
public interface VolumePoolListProvider {

  /**
   * retrieve the volume pool list
   * @return a list of volume pools
   */
  public String[] getVolumePoolList(StorageUnitSelectionProvider storageUnitSelectionProvider);
}
