/*
 * Shows volume pool records in a six-column table. Each VolumePoolInfo is wrapped in a
 * VolumePoolInfoTableRowWrapper row, and the table registers itself as that row's data-change
 * listener. The selection getters unwrap those rows, so callers hand in and get back
 * VolumePoolInfo objects. Column headers and preferred widths are chosen by the COL_VP_ column
 * index constants.
 */
package vrts.nbu.admin.mediamgmt2;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.VolumePoolInfo;

/** The table implementation for displaying the media pool information.
 *
 */
public class MediaPoolTable extends DataDisplayerTable implements MediaManagerConstants, LocalizedConstants {

	/**
	 * Passed to every superclass constructor and matches the six header cases in
	 * getTableColumnHeader.
	 */
	private static final int NUM_COLUMNS = 6;
	
	// Methods
	// ---------------------------
	
	public MediaPoolTable( String name ) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException
	{		
		super(name, NUM_COLUMNS );		
	}


	public MediaPoolTable( String name1, String name2 ) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException
	{
		super(name1, name2, NUM_COLUMNS );		
	}
	
	
	public MediaPoolTable( boolean dummy ) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException
	{
		super( dummy, NUM_COLUMNS );		
	}
	
	
	protected int getPreferredColumnWidth( int columnIndex, int availableMax ) {
		
		// Math.max makes the given width a floor for this column: availableMax 50 gives 75, while
		// 200 stays 200.
		if (columnIndex == COL_VP_USER) {
			return Math.max( availableMax, 75 );
		}
		else if (columnIndex == COL_VP_HOST) {
			return Math.max( availableMax, 90 );
		}
		else if (columnIndex == COL_VP_DESCRIPTION) {
			return Math.max( availableMax, 120 );
		}
		
		return super.getPreferredColumnWidth( columnIndex, availableMax );
	}
	
	
	public String getTableColumnHeader( int columnIndex ) {
		
		// Any index without a case gets a single-space header.
		switch (columnIndex) {
			case COL_VP_VOLUME_POOL:
				return LocalizedConstants.CH_Pool_Name;
			case COL_VP_POOL_NUMBER:
				return LocalizedConstants.CH_Number;
			case COL_VP_USER:
				return vrts.nbu.LocalizedConstants.CH_User;
			case COL_VP_HOST:
				return LocalizedConstants.CH_Host;
			case COL_VP_GROUP:
				return LocalizedConstants.CH_Group;
			case COL_VP_DESCRIPTION:
				return vrts.nbu.LocalizedConstants.CH_Description;
			default:
				return " ";
		}
	}
	
	
	/** Adds an object to the last row of the table.
	 *  @param obj A VolumePoolInfo object.
	 */
	public void addObject(Object obj) {
		// The cast throws ClassCastException when obj is not a VolumePoolInfo.
		VolumePoolInfoTableRowWrapper vpitrw = new VolumePoolInfoTableRowWrapper( (VolumePoolInfo)obj );
		vpitrw.addTableDataChangeListener( this );
		addLastRow( vpitrw );
	}
	
	
	public void removeObjects( Object[] objs ) {
		for ( int ii = 0 ; ii < objs.length ; ii++ ) {
			// Each removal builds a new wrapper around the pool info instead of looking up the row
			// that addObject added.
			removeRow( new VolumePoolInfoTableRowWrapper( (VolumePoolInfo)objs[ii] ) );
		}
	}
	
	
	/** Overridden to return the 'real' selected object in the row.
	 */
	public Object getSelectedObject() {
		// The superclass returns the row wrapper, which is unwrapped here; no selection gives
		// null.
		Object ret = super.getSelectedObject();
		if ( ret != null ) {
			return ((VolumePoolInfoTableRowWrapper) ret).getVolumePoolInfo();
		}
		return null;
	}
	
	
	/** Overridden to return the 'real' selected objects in the rows.
	 */
	public Object[] getSelectedObjects() {
		Object[] tmpSels = super.getSelectedObjects();
		// An empty or null selection returns null rather than an empty array.
		if ( tmpSels != null && tmpSels.length > 0 ) {
			VolumePoolInfo[] ret = new VolumePoolInfo[tmpSels.length];
			for ( int ii = 0 ; ii < tmpSels.length ; ii++ ) {
				ret[ii] = ((VolumePoolInfoTableRowWrapper)tmpSels[ii]).getVolumePoolInfo();
			}
			return ret;
		}
		return null;
	}

} // End class vrts.nbu.admin.mediamgmt2.MediaPoolTable
