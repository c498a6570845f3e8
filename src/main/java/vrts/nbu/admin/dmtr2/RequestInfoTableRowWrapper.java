/*
 * Wraps one RequestInfo as a row of the request table. getContentColumns asks getColumnValue for
 * each index below NUM_REQUEST_COLUMNS, and the Request ID column holds the wrapper itself, so the
 * column-0 renderer can reach the request to pick its icon and to sort by ID. Renderers sit in a
 * static array shared by every row, and getTableCellRenderer fills only slot 0, lazily, on the
 * first call. Equality goes to the wrapped RequestInfo, so a fresh wrapper around an equal request
 * matches a row already stored in a table.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.icache.RequestInfo;

public class RequestInfoTableRowWrapper extends RenderableObject implements
		TableRowObject, DeviceMonitorMgmtConstants, LocalizedConstants {
	/**
	 * Loaded once for the class and shared by all rows; setValue picks this one for requests with
	 * a pending action and the other icon for the rest.
	 */
	private static ImageIcon ACTION_IMAGE_ICON = new ImageIcon(Util
			.getImage(URL_GF_pending_action));
	private static ImageIcon REQUEST_IMAGE_ICON = new ImageIcon(Util
			.getImage(URL_GF_pending_request));

	/** The request object in this wrapper */
	private RequestInfo requestInfo_ = null;

	/**
	 * Holds listeners added through addTableDataChangeListener, such as the owning RequestTable in
	 * its addObject.
	 */
	private PropertyChangeSupport tableDataChanges_ = null;

	/**
	 * Indexed by column and shared by all rows; entries other than slot 0 stay null, so
	 * getTableCellRenderer returns null for those columns.
	 */
	private static final TableDataCellRenderer[] renderers_ = new TableDataCellRenderer[NUM_REQUEST_COLUMNS];

	static class RequestIDColumnRenderer extends TableDataCellRenderer {
		private final RequestInfoTableRowWrapper rowWrapper;

		RequestIDColumnRenderer(RequestInfoTableRowWrapper rowWrapper) {
			this.rowWrapper = rowWrapper;
		}

		protected void setValue(JTable jtable, Object val, int row, int column,
				int printColumn) {
			ImageIcon imageIcon = null;
			// set text and image for Request ID cell
			{
				// The cell value is the wrapper itself, because getColumnValue returns this for
				// RCOL_REQUEST_ID, so it is cast back to reach the request.
				RequestInfo info = ((RequestInfoTableRowWrapper) val)
						.getRequestInfo();
				if (info.isPendingAction()) {
					imageIcon = ACTION_IMAGE_ICON;
				} else {
					imageIcon = REQUEST_IMAGE_ICON;
				}

				// Text is the numeric request ID, for example "12", shown next to the chosen icon.
				setText("" + info.getRequestID());
				setIcon(imageIcon);
			}
		}

		/**
		 * Sorts by numeric request ID, so 7 comes before 12 even though "12" sorts first as text;
		 * a failed cast or null request is logged and treated as equal.
		 */
		public int compare(Object val1, Object val2) {
			try {
				RequestInfoTableRowWrapper ri1 = (RequestInfoTableRowWrapper) val1;
				RequestInfoTableRowWrapper ri2 = (RequestInfoTableRowWrapper) val2;

				int requestId1 = ri1.getRequestInfo().getRequestID();
				int requestId2 = ri2.getRequestInfo().getRequestID();

				if (requestId1 == requestId2) {
					return 0;
				} else if (requestId1 < requestId2) {
					return -1;
				} else {
					return 1;
				}
			} catch (Exception e) {
				e.printStackTrace(Debug.out);
				return 0;
			}
		}
	}

	public RequestInfoTableRowWrapper(RequestInfo ri) {
		requestInfo_ = ri;
		tableDataChanges_ = new PropertyChangeSupport(this);
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof RequestInfoTableRowWrapper)) {
			return false;
		}

		return equals((RequestInfoTableRowWrapper) o);
	}

	/**
	 * Returns false for null and otherwise compares the wrapped requests, which is what lets
	 * RequestTable.removeObjects find a stored row by using a new wrapper.
	 */
	public boolean equals(RequestInfoTableRowWrapper other) {
		if (this == other) {
			return true;
		}

		if (other == null) {
			return false;
		}

		return requestInfo_.equals(other.getRequestInfo());
	}

	public RequestInfo getRequestInfo() {
		return requestInfo_;
	}

	public boolean isEnabled() {
		return true;
	}

	public String getRowLabel() {
		return null;
	}

	public Image getSmallImage() {
		return null;
	}

	public Image getLargeImage() {
		return getSmallImage();
	}

	/**
	 * The length must match the column count given to DataDisplayerTable in RequestTable.
	 */
	public Object[] getContentColumns() {
		// The array length is NUM_REQUEST_COLUMNS, so every index maps through getColumnValue and
		// none is left null by this loop.
		Object[] rowObjects = new Object[NUM_REQUEST_COLUMNS];
		for (int i = 0; i < rowObjects.length; i++) {
			rowObjects[i] = getColumnValue(i);
		}

		return rowObjects;
	}

	public void addTableDataChangeListener(PropertyChangeListener listener) {
		tableDataChanges_.addPropertyChangeListener(listener);
	}

	public void removeTableDataChangeListener(PropertyChangeListener listener) {
		tableDataChanges_.removePropertyChangeListener(listener);
	}

	public TableDataCellRenderer getTableCellRenderer(int columnIndex) {
		// Built once, by whichever row asks first; every later row reuses the same renderer, which
		// reads each row from the cell value.
		if (columnIndex == 0 && renderers_[0] == null) {
			renderers_[0] = new RequestIDColumnRenderer(this);
		}

		return renderers_[columnIndex];
	}

	public String toString() {
		StringBuffer tmp = new StringBuffer("RequestInfoTableRowWrapper[");
		tmp.append("requestID=").append(requestInfo_.getRequestID());
		tmp.append(",rvsn=").append(requestInfo_.getRvsn());
		tmp.append(",evsn=").append(requestInfo_.getEvsn());
		tmp.append("]");

		return tmp.toString();
	}

	// value of the given column of this row
	private Object getColumnValue(int column) {
		// An index with no case yields a single space, matching the default header that
		// RequestTable.getTableColumnHeader returns.
		switch (column) {
		case RCOL_REQUEST_ID:
			return this;
		case RCOL_DEVICE_HOST:
			return requestInfo_.getDeviceHostname();
		case RCOL_USER:
			return requestInfo_.getUser();
		case RCOL_RVSN:
			return requestInfo_.getRvsn();
		case RCOL_EVSN:
			return requestInfo_.getEvsn();
		case RCOL_DENSITY:
			return requestInfo_.getDensity();
		case RCOL_MODE:
			return requestInfo_.getMode();
		case RCOL_TIME:
			return requestInfo_.getTime();
		case RCOL_BARCODE:
			return requestInfo_.getBarcode();
		case RCOL_VOLUME_GROUP:
			return requestInfo_.getVolumeGroup();
		case RCOL_VOLUME_DESC:
			return requestInfo_.getVolumeDescription();

		default:
			return " ";
		}
	}
}
