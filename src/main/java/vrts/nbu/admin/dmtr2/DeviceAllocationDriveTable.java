package vrts.nbu.admin.dmtr2;

import java.awt.Image;

import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Table of drive rows, with six columns in the same order as the cells of
 * DADriveInfoTableRowWrapper.
 */
public class DeviceAllocationDriveTable extends  DataDisplayerTable
    implements DeviceMonitorMgmtConstants, LocalizedConstants {
    
    private static Image device_allocator;

    static {
	device_allocator = Util.getImage(
	    Util.getURL(LocalizedConstants.GFs_device_allocator));
    }
    

    /**
     * Creates a DeviceAllocationDriveTable.
     *
     * @param defaultRowHeader the default row header
     */
    public DeviceAllocationDriveTable(String defaultRowHeader)
	throws ClassCastException, InstantiationException,
	    IllegalAccessException, ClassNotFoundException {
	// The column count must agree with getTableColumnHeader and with the wrapper's renderer array.
	super(defaultRowHeader, NUM_DADRIVE_COLUMNS);
    }

    /**
     * Creates a DeviceAllocationDriveTable with the specified table 
     * title.
     *
     * @param defaultRowHeader the default row header
     * @param title table title
     */
    public DeviceAllocationDriveTable(String defaultRowHeader,
    String title) throws ClassCastException, InstantiationException,
	IllegalAccessException, ClassNotFoundException{
	super(defaultRowHeader, title, NUM_DADRIVE_COLUMNS);
    }



    /**
     * Creates a default DeviceAllocationDriveTable.
     *
     * @param editable set true if table cells are to be editable
     * otherwise false.
     */
    public DeviceAllocationDriveTable(boolean editable) 
	throws ClassCastException, InstantiationException,
	    IllegalAccessException, ClassNotFoundException{
	super(editable, NUM_DADRIVE_COLUMNS);
    }
	
    /**
     * Header order matches the column indexes used by DADriveInfoTableRowWrapper.getColumnValue.
     */
    public String getTableColumnHeader(int col){
	String result;
	switch(col) {
	case DCOL_NAME:
	    result = MMLocalizedConstants.CH_DriveName;
	    break;
	case DCOL_DAHOST:
	    result =  CH_Device_Allocation_Host;
	    break;
	case DCOL_nREGISTERED_HOSTS:
	    result = CH_nRegistered_Hosts;
	    break;
	case DCOL_RESERVED:
	    result = CH_Reserved;
	    break;
	case DCOL_RESVD_HOST:
	    result = CH_Reserved_Host;
	    break;
	case DCOL_SCANHOST:
	    result = CH_Scan_Host;
	    break;
	default :
	    result = " ";
	}
	return result;
    }

    /**
     * The drive name and reserved columns are doubled with a floor of 30. For example, a width of
     * 10 becomes 30 and 20 becomes 40.
     */
    protected int getPreferredColumnWidth(int col, int width) {
	int newWidth;
	if(col == 0 || col == 3){
	    newWidth = width*2;
	    newWidth = Math.max(newWidth, 30);
	}
	else {
	    newWidth = width;
	}

	return newWidth;
    }


    /**
     * object must be a DeviceAllocationDriveInfo, otherwise the cast throws ClassCastException.
     */
    public void addObject(Object object) {
	DADriveInfoTableRowWrapper driveWrapper = new DADriveInfoTableRowWrapper(
	    (DeviceAllocationDriveInfo)object);
	driveWrapper.addTableDataChangeListener(this);
	addLastRow(driveWrapper);
	try {
	    // Puts the icon in column 1 of the row just appended. If the cell is rejected, the row
	    // simply has no icon.
	    setImageAt(device_allocator,this.getRowCount () - 1, 1);
	}
	catch (InvalidRowColumnException ex) {}
    }

	
    public void removeObjects(Object[] objects) {
	for (int i=0; i < objects.length; i++) {
	    removeRow(new DADriveInfoTableRowWrapper(
		(DeviceAllocationDriveInfo) objects[i]));
	}
    }






}
