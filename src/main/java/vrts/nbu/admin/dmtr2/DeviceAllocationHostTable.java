package vrts.nbu.admin.dmtr2;

import java.awt.Image;

import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayerTable;

/**
 * Table of host rows, with seven columns in the same order as the cells of
 * DAHostInfoTableRowWrapper.
 */
public class DeviceAllocationHostTable extends  DataDisplayerTable
    implements DeviceMonitorMgmtConstants, LocalizedConstants {
    
    private static Image slave;

    static {
	slave = Util.getImage(
	    Util.getURL(LocalizedConstants.GFs_slave));
    }
    

    /**
     * Creates a DeviceAllocationHostTable.
     *
     * @param defaultRowHeader the default row header
     */
    public DeviceAllocationHostTable(String defaultRowHeader)
	throws ClassCastException, InstantiationException,
	    IllegalAccessException, ClassNotFoundException {
	// The column count must agree with getTableColumnHeader and with the wrapper's renderer array.
	super(defaultRowHeader, NUM_DAHOST_COLUMNS);
    }

    /**
     * Creates a DeviceAllocationHostTable with the specified table 
     * title.
     *
     * @param defaultRowHeader the default row header
     * @param title table title
     */
    public DeviceAllocationHostTable(String defaultRowHeader,
    String title) throws ClassCastException, InstantiationException,
	IllegalAccessException, ClassNotFoundException{
	super(defaultRowHeader, title, NUM_DAHOST_COLUMNS);
    }



    /**
     * Creates a default DeviceAllocationHostTable.
     *
     * @param editable set true if table cells are to be editable
     * otherwise false.
     */
    public DeviceAllocationHostTable(boolean editable) 
	throws ClassCastException, InstantiationException,
	    IllegalAccessException, ClassNotFoundException{
	super(editable, NUM_DAHOST_COLUMNS);
    }
	
    /**
     * Header order matches the column indexes used by DAHostInfoTableRowWrapper.getColumnValue.
     */
    public String getTableColumnHeader(int col){
	String result;
	switch(col) {
	case DACOL_DAHOST:
	    result = LocalizedConstants.CH_Device_Allocation_Host;
	    break;
	case DACOL_HOST:
	    result =  vrts.nbu.admin.common.LocalizedConstants.CH_Host_Name;
	    break;
	case DACOL_nREGISTERED_DRIVES:
	    result = CH_nRegistered_Drives;
	    break;
	case DACOL_nRESERVED:
	    result = CH_nReserved_Drives;
	    break;
	case DACOL_AVAILABLE:
	    result = CH_Available;
	    break;
	case DACOL_SCAN_ABILITY:
	    result = CH_Scan_Ability;
	    break;
	case DACOL_SCANNING:
	    result = CH_Scanning;
	    break;
	default :
	    result = " ";
	}
	return result;
    }

    /**
     * Only the host name column is doubled, with a floor of 30. For example, 12 becomes 30 and 25
     * becomes 50.
     */
    protected int getPreferredColumnWidth(int col, int width) {
	int newWidth;
	if(col == 1){
	    newWidth = width*2;
	    newWidth = Math.max(newWidth, 30);
	}
	else {
	    newWidth = width;
	}

	return newWidth;
    }


    /**
     * object must be a DeviceAllocationHostInfo, otherwise the cast throws ClassCastException.
     */
    public void addObject(Object object) {
	DAHostInfoTableRowWrapper hostWrapper = new DAHostInfoTableRowWrapper(
	    (DeviceAllocationHostInfo)object);
	hostWrapper.addTableDataChangeListener(this);
	addLastRow(hostWrapper);
	try {
	    // Puts the icon in column 1 of the row just appended. If the cell is rejected, the row has
	    // no icon.
	    setImageAt(slave,this.getRowCount () - 1, 1);
	}
	catch (InvalidRowColumnException ex) {}
    }

	
    public void removeObjects(Object[] objects) {
	for (int i=0; i < objects.length; i++) {
	    removeRow(new DAHostInfoTableRowWrapper(
		(DeviceAllocationHostInfo) objects[i]));
	}
    }






}
