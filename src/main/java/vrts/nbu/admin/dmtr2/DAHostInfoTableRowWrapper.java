package vrts.nbu.admin.dmtr2;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;

/**
 * A Wrapper for Device Allocation Host Info objects that can be used with
 * JavaMM Tables.
 *
 *
 * @see vrts.common.utilities.framework.TableRowObject
 * @see vrts.common.utilities.framework.TableDataCellRenderer
 */
public class DAHostInfoTableRowWrapper extends RenderableObject
			implements TableRowObject, DeviceMonitorMgmtConstants, 
							LocalizedConstants{
    


    private DeviceAllocationHostInfo daHostInfo_ =  null;
    /**
     * Loaded once for the class and shared by every host row.
     */
    private static Image device_allocator = Util.getImage(
        Util.getURL(LocalizedConstants.GFs_device_allocator));
    private PropertyChangeSupport tableDataChanges_ = null;
    /**
     * One slot for each of the seven columns of DeviceAllocationHostTable.
     */
    private static final TableDataCellRenderer[] renderers = new TableDataCellRenderer[NUM_DAHOST_COLUMNS];



    /**
     * Construct a DAHostInfoTableRowWrapper
     * @param daHostInfo The host to be represented
     */
    public DAHostInfoTableRowWrapper(DeviceAllocationHostInfo  daHostInfo){
	daHostInfo_ = daHostInfo;
	tableDataChanges_ = new PropertyChangeSupport (this);
    }


    /**
     *
     * Returns the daHostInfo object that is being wrapped.
     * @return the host info
     */
    public DeviceAllocationHostInfo getDeviceAllocationHostInfo() {
	return daHostInfo_;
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
     * @return The host name
     */
    public String getRowLabel() {
	return daHostInfo_.getName();
    }


    /**
     * Returns the small image that graphically represents the object.
     *
     * @return The device allocator image
     */
    public Image getSmallImage() {
        return device_allocator;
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
     * @return An array that has columns that represent the host's
     * Name, nRegistered Drives, nReserved Drives, Available,
     * Scan Ability, Scanning.
     * @see vrts.common.utilities.framework.DataDisplayerTable
     */
    public Object[] getContentColumns() {
	int i,j;
	// Six cells for columns 1..6, so content[i] is getColumnValue(i+1). For example, content[0] is
	// the host name and content[5] is the scanning flag.
	Object[] content = new Object[6];
	// first 0 is for row Image Icon
	for(i=0,j=0; i<6; i++,j++){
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
	// col must be in 0..6 or the array access throws.
	return renderers[col];
    }



    /**
     * Column 0 is the DA host and column 1 is the host name, matching the headers of
     * DeviceAllocationHostTable.
     */
    private Object getColumnValue(int colIndex) {
	Object result;

	switch (colIndex) {
	case DACOL_DAHOST :
	    result = Util.nullToEmptyString(daHostInfo_.getDAHost ());
	    break;
	case DACOL_HOST :
	    result = Util.nullToEmptyString (daHostInfo_.getName ());
	    break;
	case DACOL_nREGISTERED_DRIVES :
	    result = (Object) new Integer (daHostInfo_.getNRegDrives ());
	    break;
	case DACOL_nRESERVED :
	    result = (Object) new Integer (daHostInfo_.getNRsvdDrives ());
	    break;
	case DACOL_AVAILABLE:
	    result = getYesNo (daHostInfo_.getAvailable());
	    break;
	case DACOL_SCAN_ABILITY:
	    // Scan ability is shown as the raw integer, unlike the yes/no flags in columns 4 and 6.
	    result = (Object) new Integer (daHostInfo_.getScanAbility());
	    break;
	case DACOL_SCANNING:
	    result = getYesNo(daHostInfo_.getScanning());
	    break;
	default :
	    result = " ";
	}
	return result;
    }


    /**
     * Turns a flag into the localized Yes or No label.
     */
    private String getYesNo(boolean val){
	return val ? vrts.LocalizedConstants.LB_Yes:vrts.LocalizedConstants.LB_No;
    }
}
