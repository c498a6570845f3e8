/*
 * Presents a VolumeGroupInfo as a table row: the group name is the row label, one static image
 * serves as both small and large icon, and five content columns come from the wrapped object.
 * Listener registration goes to a PropertyChangeSupport with this wrapper as source, and renderers
 * are looked up in a static array shared by all rows.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.VolumeGroupInfo;

public class VolumeGroupInfoTableRowWrapper extends RenderableObject
        implements TableRowObject, MediaManagerConstants, LocalizedConstants {
	private VolumeGroupInfo volumeGroupInfo_ = null;
	private java.beans.PropertyChangeSupport tableDataChanges_ = null;

	/**
	 * Loaded once at class initialisation and shared by every row.
	 */
	private static Image image_ = Util.getImage( Util.getURL( vrts.LocalizedConstants.GF_Media_Mgmt_Vol_Groups ) );

	/**
	 * Six slots indexed directly by columnNo; any index outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final TableDataCellRenderer[] renderers =
	new TableDataCellRenderer[ 6 ];

	/**
	 * Constructor of the object.
	 */
	public VolumeGroupInfoTableRowWrapper(final VolumeGroupInfo volumeGroupInfo) {
		super();
		volumeGroupInfo_ = volumeGroupInfo;
		tableDataChanges_ = new PropertyChangeSupport( this );
	}

	public VolumeGroupInfo getVolumeGroupInfo() {
		return volumeGroupInfo_;
	}

	public boolean isEnabled() {
		return true;
	}

	public String getRowLabel() {
		// The wrapped object must be non-null, since this and the column getters call it directly.
		return volumeGroupInfo_.getVolumeGroupName();
	}

	public Image getSmallImage() {
		return image_;
	}

	public Image getLargeImage() {
		return getSmallImage();
	}

	/**
	 * Returns the renderable column values.
	 * The values are obtained using private method.
	 * @return Object[] contains the values of the columns to be rendered.
	 */
	public Object[] getContentColumns() {
		final Object[] columns =
		new Object[ 5 ];

		for ( int i = 0; i < 5; i++ ) {
			// getColumnValue numbers columns from 1, so columns[0] holds media type (case 1) and
			// columns[4] holds volume count (case 5); the default case is never reached from this
			// loop.
			columns[ i ] = getColumnValue( i + 1 );
		}
		return columns;
	}

	public void addTableDataChangeListener( final PropertyChangeListener listener ) {
		tableDataChanges_.addPropertyChangeListener( listener );
	}

	public void removeTableDataChangeListener( final PropertyChangeListener listener ) {
		tableDataChanges_.removePropertyChangeListener( listener );
	}

	public TableDataCellRenderer getTableCellRenderer(final int columnNo) {
		return renderers[ columnNo ];
	}

	private String getColumnValue(final int columnNo) {
		switch ( columnNo ) {
			case 1:
				return volumeGroupInfo_.getMediaType();
			case 2:
				return volumeGroupInfo_.getRobotNumber();
			case 3:
				return volumeGroupInfo_.getRobotType();
			case 4:
				return volumeGroupInfo_.getRobotHost();
			case 5:
				return volumeGroupInfo_.getVolumeCount();
			default:
				return " ";
		}
	}
}
