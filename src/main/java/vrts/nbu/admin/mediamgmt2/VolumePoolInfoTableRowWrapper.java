package vrts.nbu.admin.mediamgmt2;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.VolumePoolInfo;

/** This class contains the volume pool information which will be displayed on 
 *the result panel.
 */
public class VolumePoolInfoTableRowWrapper extends RenderableObject
				implements TableRowObject,
					LocalizedConstants,
					MediaManagerConstants {


    // volume pool to display
    private VolumePoolInfo volumePoolInfo_ = null;

    // Support for data changes
    private PropertyChangeSupport tableDataChanges_ = null;

    // Images
    private static Image image_ = null;

    /**
     * Sized 6, one per table column; no entry is filled here, so getTableCellRenderer returns null
     * and the table falls back to its default renderer. A col outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final TableDataCellRenderer renderers[] =
	new TableDataCellRenderer[6];

    static {
	// Loaded once and shared by every row, so all volume pool rows show the same icon.
	image_ = Util.getImage(Util.getURL(vrts.LocalizedConstants.GF_Media_Mgmt_Vol_Pools));
    }
    
    /** 
     *Method is a constructor to preserve the volume pool information.
     *<p>
     *@param volumePoolInfo The VolumePoolInfo data.
     */
    public VolumePoolInfoTableRowWrapper(VolumePoolInfo volumePoolInfo)  {
        volumePoolInfo_ = volumePoolInfo;
	// This row is the source of the change events its listeners receive.
	tableDataChanges_ = new PropertyChangeSupport(this);
    }

    /**
     * Get the VolumePoolInfo data.
     */
    public VolumePoolInfo getVolumePoolInfo() {
	return volumePoolInfo_;
    }

    /**
     *Method is used to specify whether or not the item is enabled.
     *@return <b>true</b> indicating the item is enabled.
     */
    public boolean isEnabled() {
	return true;
    }

    /**
     *Method is used to get the row label which will be displayed on
     *the result panel.
     *In this case, row label is the volume pool name.
     *@return String The volume pool name which will be displayed on the 
     *result panel.
     */
    public String getRowLabel()  {
	// The pool name is the row label and so is not repeated in getContentColumns.
	return volumePoolInfo_.getVolumePoolName();
    }

    /**
     *Method is included as part of the implementation for the TableRowObject 
     *interface.
     */
    public Image getSmallImage() {
	return image_;
    }

    /**
     *Method returns the image which will be displayed on the result panel.
     */
    public Image getLargeImage() {
	return getSmallImage();
    }

    /**
     *Method returns a reference to an array of Objects to be displayed as
     *columns in each row of the table.
     */
    public Object[] getContentColumns() {
	// Column values are one based; the label column is not included
	Object[] objects = new Object[5];
	// Columns 1 to 5 map to pool number, user, host, group and description; the " " default is
	// never reached from here.
	for (int i = 0; i < 5; i++) {
	    objects[i] = getColumnValue(i+1);
	}
	return objects;
    }

    /**
     *Method is used to add a Property change listener to the table 
     *row object's data.
     *@param listener The listener to add.
     */
    public void addTableDataChangeListener(PropertyChangeListener listener)  {
	tableDataChanges_.addPropertyChangeListener(listener);
    }

    /**
     *Method is used to remove a Property change listener to the table
     *row object's data.
     *@param listener The listener to remove.
     */  
    public void removeTableDataChangeListener(
			    PropertyChangeListener listener) {
	tableDataChanges_.removePropertyChangeListener(listener);
    }

    /**
     *Method returns a {@link TableDataCellRenderer} for the 
     *row object or null. The table column corresponding to the renderer, does
     *not include a column for the row title. If null value corresponding to the
     *column is returned, the table will pick a default renderer based on the 
     *type of object referenced from the cell.
     *@param col The column for which the renderer required.
     *@return a {@link TableDataCellRenderer}.
     */
    public TableDataCellRenderer getTableCellRenderer(int col) {
	return renderers[col];
    }

    /** 
     *Method is used to get the table's column value.
     *<p>
     *@param number The column position - this is a one based number.
     *@return String Label.
     */
    private String getColumnValue(int number) {
	switch (number) {
	case 1 :
	    // The int pool number is turned into text; e.g. pool 3 becomes "3".
	    return new String(""+ volumePoolInfo_.getPoolNumber());
	case 2 :
	    return volumePoolInfo_.getUser();
	case 3 :
	    return volumePoolInfo_.getHost();
	case 4 :
	    return volumePoolInfo_.getGroup();
	case 5 :
	    return volumePoolInfo_.getDescription();
	default      :
	    return " ";
	}
    }
}
