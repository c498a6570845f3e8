package vrts.nbu.admin.dmtr2;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * A Wrapper for Device Allocation Drive Info objects that can be used with
 * JavaMM Tables.
 *
 *
 * @see vrts.common.utilities.framework.TableRowObject
 * @see vrts.common.utilities.framework.TableDataCellRenderer
 */
public class DADriveInfoTableRowWrapper extends RenderableObject
			implements TableRowObject, DeviceMonitorMgmtConstants, 
							LocalizedConstants{
    


    private DeviceAllocationDriveInfo driveInfo_ =  null;
    /**
     * Loaded once for the class and shared by every row, so all drive rows show the same icon.
     */
    private static Image multi_Hosted_Drive = Util.getImage(Util.getURL ( MMLocalizedConstants.GFs_MultihostedDrive));
    private PropertyChangeSupport tableDataChanges_ = null;
    /**
     * One slot for each of the six columns of DeviceAllocationDriveTable.
     */
    private static final TableDataCellRenderer[] renderers = new TableDataCellRenderer[NUM_DADRIVE_COLUMNS];



    /**
     * Construct a DADriveInfoTableRowWrapper
     * @param driveInfo The drive to be represented
     */
    public DADriveInfoTableRowWrapper(DeviceAllocationDriveInfo  driveInfo){
	driveInfo_ = driveInfo;
	// Each row keeps its own listener list. DeviceAllocationDriveTable registers itself here when
	// it adds the row.
	tableDataChanges_ = new PropertyChangeSupport (this);
    }


    /**
     *
     * Returns the DeviceAllocationDriveInfo object that is being wrapped.
     * @return the drive
     */
    public DeviceAllocationDriveInfo getDeviceAllocationDriveInfo() {
	return driveInfo_;
    }
		

    /**
     * Returns whether this row should be enabled (selectable).
     *
     * @return always true
     */
    public boolean isEnabled() {
	return true;
    }



    /**
     * Returns the label for the row.
     *
     * @return The drive name
     */
    public String getRowLabel() {
	return driveInfo_.getName();
    }


    /**
     * Returns the small image that graphically represents the object.
     *
     * @return The multihosted drive image
     */
    public Image getSmallImage() {
        return multi_Hosted_Drive;
    }


    /**
      * Returns the large image of the object. The small image is returned.
      * @return small image of the object
      * @see #getSmallImage
      */
    public Image getLargeImage() {
	return getSmallImage();
    }


    /**
     * Returns an array of data suitable for placing in a 
     * DataDisplayerTable. 
     * 
     * @return An array that has columns that represent the drive's
     * Device Allocation Host, nRegistered Hosts, 
     * Reserved, Reserved Host, Scan Host.
     * @see vrts.common.utilities.framework.DataDisplayerTable
     */
    public Object[] getContentColumns() {
	int i,j;
	// Column 0 (the drive name) is left to the row label. content[i] therefore holds column i+1:
	// content[0] is the DA host and content[4] is the scan host.
	Object[] content = new Object[5];
	// first 0 is for row Image Icon
	for(i=0,j=0; i<5; i++,j++){
	    content[i]=getColumnValue(j+1);
	}
	return content;
    }





    public void addTableDataChangeListener(PropertyChangeListener l) {
	tableDataChanges_.addPropertyChangeListener(l);
    }

    public void removeTableDataChangeListener(PropertyChangeListener l) {
	tableDataChanges_.removePropertyChangeListener (l);
    }

    public TableDataCellRenderer getTableCellRenderer(int col) {
	// col indexes the six-slot array directly, so a value outside 0..5 throws
	// ArrayIndexOutOfBoundsException.
	return renderers[col];
    }



    /**
     * Maps a drive table column index to its cell value. Strings are never null, and an unknown
     * index gives a single space.
     */
    private Object getColumnValue( int colIndex) {
	Object result;

	switch (colIndex) {
	case DCOL_NAME :
	    result = Util.nullToEmptyString(driveInfo_.getName ());
	    break;
	case DCOL_DAHOST :
	    result = Util.nullToEmptyString (driveInfo_.getDAHost ());
	    break;
	case DCOL_nREGISTERED_HOSTS :
	    result = (Object) new Integer (driveInfo_.getNRegHosts ());
	    break;
	case DCOL_RESERVED :
	    // When the drive is not reserved, the cell shows "No". When it is reserved, the cell shows
	    // the parsed reservation time, or "Yes" if no time was given.
	    if(!driveInfo_.getReserved()){
		result = vrts.LocalizedConstants.LB_No;
	    }
	    else {
		if(Util.isBlank(driveInfo_.getReservedDateTime())){
		    result = vrts.LocalizedConstants.LB_Yes;
		}
		else {
		    result = driveInfo_.getReservedDateTime();
		}
	    }
	    break;
	case DCOL_RESVD_HOST:
	    result = Util.nullToEmptyString (driveInfo_.getReservedHost());
	    break;
	case DCOL_SCANHOST:
	    result = Util.nullToEmptyString(driveInfo_.getScanHost());
	    break;
	default :
	    result = " ";
	}
	return result;
    }


}
