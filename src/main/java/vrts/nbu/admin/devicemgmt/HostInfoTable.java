/*
 * Displays HostInfo objects as table rows with NUM_HOST_COLUMNS columns. Each added HostInfo is
 * wrapped in a HostInfoTableRowWrapper, and the table registers itself as that wrapper's data
 * change listener. The selection accessors unwrap the rows, so callers only ever see HostInfo
 * objects. Column headers are chosen by index from localized constants.
 */
package vrts.nbu.admin.devicemgmt;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.icache.HostInfo;

/**
 * Provides functionality for a table of HostInfo objects. Used to
 * display host data.
 *
 * Each row of the table must correspond to an instance of
 * HostInfoTableRowWrapper.
 */
public class HostInfoTable extends DataDisplayerTable
				implements DeviceMgmtConstants, LocalizedConstants {
					
	public HostInfoTable(String className) throws ClassCastException, 
												  InstantiationException, 
												  IllegalAccessException, 
												  ClassNotFoundException {
		super(className, NUM_HOST_COLUMNS);
	}
	
	public HostInfoTable(String frameStr, String className) throws ClassCastException, 
												  				  InstantiationException, 
												  				  IllegalAccessException, 
												  				  ClassNotFoundException {
		super(frameStr, className, NUM_HOST_COLUMNS);
	}
	
	public HostInfoTable(boolean selectEnabled) throws ClassCastException, 
														InstantiationException, 
														IllegalAccessException, 
														ClassNotFoundException {
		super(selectEnabled, NUM_HOST_COLUMNS);
	}
	
		
	public String getTableColumnHeader(int col) {
		// An unknown column index gets a single space as its header.
		String header = " ";

		switch (col) {
			case HI_COL_HOST_NAME:
				header = vrts.nbu.admin.common.LocalizedConstants.CH_Host_Name;
				break;

			case HI_COL_CON_STATUS:
				header = LocalizedConstants.CH_Con_Status;
				break;

			case HI_COL_STANDALONE_VOL_DB:
				header = LocalizedConstants.CH_Stand_Vol_DB;
				break;
				
			case HI_COL_VERSION:
				header = vrts.nbu.LocalizedConstants.CH_Version;
				break;
				
			default:
				break;
		}
		
		return header;
	}
	
	public void addObject(Object obj) {
		// obj must be a HostInfo; anything else throws ClassCastException here.
		HostInfoTableRowWrapper wrapper = new HostInfoTableRowWrapper((HostInfo)obj);
			
		wrapper.addTableDataChangeListener(this);
		
		this.addLastRow(wrapper);	
	}
	
	public void removeObjects(Object[] objs) {
		for (int index = 0; index < objs.length; index++) {
			// removeRow is given a new wrapper rather than the stored one, so whether a row is
			// found depends on how removeRow compares rows.
			HostInfoTableRowWrapper wrapper = new HostInfoTableRowWrapper((HostInfo)objs[index]);
			
			this.removeRow(wrapper);
		}
	}
	
	public Object getSelectedObject() {
		Object	object = super.getSelectedObject();
				
		if (object != null)
			return ((HostInfoTableRowWrapper)object).getHostInfo();
		else
			return null;
	}
	
	public Object[] getSelectedObjects() {
		Object[]	objects = super.getSelectedObjects();
		
		// An empty selection returns null rather than an empty array.
		if ((objects != null) && (objects.length > 0)) {
			HostInfo[]	hostInfos = new HostInfo[objects.length];
			
			for (int index = 0; index < objects.length; index++) {
				hostInfos[index] = ((HostInfoTableRowWrapper)objects[index]).getHostInfo();
			}
			
			return hostInfos;
		}
		else
			return null;
	}
	
	
}
