package vrts.nbu.admin.devicemgmt;

import java.beans.PropertyChangeSupport;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.icache.HostInfo;

/**
 * Provides functionality for an HostInfo instance inserted into the
 * HostInfoTable.
 *
 */
public class HostInfoTableRowWrapper extends RenderableObject
				implements TableRowObject, LocalizedConstants, DeviceMgmtConstants {
							
	private		HostInfo				hostInfo_	= null;
	private static final	ImageLoader				imageLoader_ = new ImageLoader();
	/**
	 * One image is shared by all rows and loaded once, when the class is initialized.
	 */
	private static final	java.awt.Image			smallImage_ = imageLoader_.getImage(vrts.nbu.admin.common.LocalizedConstants.GFs_Device_Host, new CommonLabel());
	private		PropertyChangeSupport	tableDataChanges_ = null;
	/**
	 * A single array is shared across all rows and indexed by column, 0 to 3.
	 */
	private static final	TableDataCellRenderer[]	renderers = new TableDataCellRenderer[NUM_HOST_COLUMNS];
	
	
	public HostInfoTableRowWrapper(HostInfo hostInfo) {
		hostInfo_	= hostInfo;
		// Each row keeps its own listener list. HostInfoTable.addObject() registers the table
		// here.
		tableDataChanges_ = new PropertyChangeSupport(this);
		
	}
	
	
	public HostInfo getHostInfo() {
		return hostInfo_;
	}
	
	
	/****** START - implementation of RenderableObject interface ******/
	
	public boolean isEnabled() {
	
		// All hosts are always enabled.
		//		
		return true;
	}
	
	/**
	 * Returns the string which displays in the row of the table.
	 */
	public String getRowLabel() {		
		return hostInfo_.getHostname();
	}
	
		
	/**
	 * Returns a Image which displays in the row of the table.
	 */
	public java.awt.Image getSmallImage() {
		
		return smallImage_;						
	}
	
	/**
	 * Returns a Image which displays in the row of the table.
	 */
	public java.awt.Image getLargeImage() {
		
		return getSmallImage();			
	}

	/*
	 * get column data
	 */
	public Object[] getContentColumns() {
		// Returns the three columns after the row label. Element 0 holds column 1 (status),
		// element 1 the volume database host, and element 2 the release version. The host name in
		// column 0 comes from getRowLabel().
		int			index;
		int			len = 3;
		Object[]	result = new Object[len];	
		
		for (index = 0; index < len; index++) {
			result[index] = getColumnValue(index + 1);
		}

		return result;		
	}
	
	/*
	 * add table data change listener
	 */
	public void addTableDataChangeListener(java.beans.PropertyChangeListener listener) {
		tableDataChanges_.addPropertyChangeListener(listener);
	}
	
	/*
	 * remove table data change listener
	 */
	public void removeTableDataChangeListener(java.beans.PropertyChangeListener listener) {
		tableDataChanges_.removePropertyChangeListener(listener);
	}
	
	
	/****** END - implementation of RenderableObject interface ******/
	
	/*
	 * get column display renderers
	 */
	public TableDataCellRenderer getTableCellRenderer(int columnIndex) {
		// A columnIndex outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return renderers[columnIndex];
	}
	
	
	private Object getColumnValue(int index) {
		// Any index other than 1 to 3 yields a single space.
		Object result = " ";
				
		switch (index) {
			case HI_COL_VERSION:
				result = hostInfo_.getMMReleaseVersion();
				break;
				
			case HI_COL_STANDALONE_VOL_DB:
				result = hostInfo_.getVolDBHost();
				break;
				
			case HI_COL_CON_STATUS:
				result = hostInfo_.getStatusString();
				break;
							
			default:
				break;
		}
		
		
		return result;		
	}
	
}
