/*
 * Supplies volume pool names for a storage unit selection, with the policies view as context.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.admin.StorageUnitSelectionProvider;

//Policy Management


public interface VolumePoolListProvider 
{
	String[] getVolumePoolList
		(StorageUnitSelectionProvider storageUnitSelectionProvider, 
                 BackupPoliciesView view);
}
