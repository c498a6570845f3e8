/*
 * Shows volume groups as table rows. Each VolumeGroupInfo is wrapped in a row wrapper on the way
 * in, and the selection getters unwrap the wrappers back to VolumeGroupInfo on the way out. The
 * class also supplies column headers and minimum widths for the media type and robot host columns.
 */
package vrts.nbu.admin.mediamgmt2;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.VolumeGroupInfo;

public class MediaGroupTable extends DataDisplayerTable
	implements MediaManagerConstants,
	vrts.nbu.admin.LocalizedConstants,
	LocalizedConstants
{
	/**
	 * Every constructor passes NUM_VOLUME_GROUP_COLUMNS as the column count.
	 */
	public MediaGroupTable(String headerKey)
		throws ClassCastException, InstantiationException,
			IllegalAccessException, ClassNotFoundException
	{
		super(headerKey, NUM_VOLUME_GROUP_COLUMNS);
	}

	public MediaGroupTable(String listId, String headerKey)
		throws ClassCastException, InstantiationException,
			IllegalAccessException, ClassNotFoundException
	{
		super(listId, headerKey, NUM_VOLUME_GROUP_COLUMNS);
	}

    public MediaGroupTable(boolean sorted)
        throws ClassCastException, InstantiationException,
            IllegalAccessException, ClassNotFoundException
    {
		super(sorted, NUM_VOLUME_GROUP_COLUMNS);
	}
	
	/**
	 * Sets a floor without shrinking wider columns: an offset of 80 gives 100 for media type, and
	 * 150 stays 150.
	 */
	protected int getPreferredColumnWidth(int column, int offset)
	{
		if( column == COL_VG_MEDIA_TYPE ) 
		{
			return Math.max( offset, 100 );
		}
		else if( column == COL_VG_ROBOT_HOST ) 
		{
			return Math.max( offset, 120 );
		}
		else return super.getPreferredColumnWidth(column, offset);
	}

	public String getTableColumnHeader(int column)
	{
		switch (column) {
		case COL_VG_VOLUME_GROUP:
			return CH_Group_Name;
		case COL_VG_MEDIA_TYPE:
			return vrts.nbu.LocalizedConstants.CH_Media_Type;
		case COL_VG_ROBOT_NUMBER:
			return vrts.nbu.admin.LocalizedConstants.CH_Robot_number;
		case COL_VG_ROBOT_TYPE:
			return MMLocalizedConstants.CH_Robot_Type;
		case COL_VG_ROBOT_HOST:
			return CH_Robot_Host; 
		case COL_VG_COUNT:
			return CH_Count;
		default:
			// Unknown columns get a blank header rather than null.
			return " ";
		}
	}

	public void addObject(Object obj)
	{
		VolumeGroupInfoTableRowWrapper volGroupRow = 
			new VolumeGroupInfoTableRowWrapper((VolumeGroupInfo) obj);

		// Registers the table, so data changes in the row reach it.
		volGroupRow.addTableDataChangeListener(this);

		addLastRow(volGroupRow);
	}

	/**
	 * Builds a fresh wrapper for each object and passes it to removeRow for matching. A
	 * non-VolumeGroupInfo element throws ClassCastException.
	 */
	public void removeObjects(Object[] objs)
	{
		for( int i = 0; i < objs.length; ++i )
			removeRow(new VolumeGroupInfoTableRowWrapper((VolumeGroupInfo)objs[i]));
	}

	/**
	 * Returns null when nothing is selected.
	 */
	public Object getSelectedObject()
	{
		VolumeGroupInfo vo;
		Object obj = super.getSelectedObject();
		if (obj != null) {
			vo = ((VolumeGroupInfoTableRowWrapper) obj).getVolumeGroupInfo();
		} else {
			vo = null;
		}
		return vo;
	}
	public Object[] getSelectedObjects() 
	{
		VolumeGroupInfo[] values_objects;
		Object[] objs = super.getSelectedObjects();
		if (objs != null && objs.length > 0) {
			values_objects = new VolumeGroupInfo[objs.length];
			for (int i = 0; i < objs.length; i++) {
				values_objects[i] = 
					((VolumeGroupInfoTableRowWrapper) objs[i]).getVolumeGroupInfo();
			}
		} else {
			// Returns null rather than an empty array when nothing is selected.
			values_objects = null;
		}
		return values_objects;
	}
	
}
