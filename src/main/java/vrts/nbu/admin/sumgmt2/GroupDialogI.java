/*
 * Lets callers get a yes/no answer and the updated storage unit group from either delete dialog.
 */
package vrts.nbu.admin.sumgmt2;

import vrts.nbu.admin.icache.StorageUnitGroup;

interface GroupDialogI
{
	public boolean displayYesNoMessage(String aMessage);
	public StorageUnitGroup getStorageUnitGroup();
}
