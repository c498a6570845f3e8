/*
 * Displays pending requests in a table with NUM_REQUEST_COLUMNS columns and turns each RequestInfo
 * it receives into a RequestInfoTableRowWrapper. addObject wraps the request, registers the table
 * as the row's change listener and appends the row with the wrapper's column values. removeObjects
 * builds fresh wrappers and depends on their equality with the stored rows to find what to remove.
 * getTableColumnHeader supplies the text for each column, and autoAdjust also uses it to size the
 * first column.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.icache.RequestInfo;

public class RequestTable extends DataDisplayerTable implements
		DeviceMonitorMgmtConstants, LocalizedConstants {
	public RequestTable(String attentionMessage) throws ClassCastException,
			InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		super(attentionMessage, NUM_REQUEST_COLUMNS);
	}

	public RequestTable(String firstColumnTitle, String attentionMessage)
			throws ClassCastException, InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		super(firstColumnTitle, attentionMessage, NUM_REQUEST_COLUMNS);
	}

	public RequestTable(boolean reverseLastSortOrderChange)
			throws ClassCastException, InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		super(reverseLastSortOrderChange, NUM_REQUEST_COLUMNS);
	}

	// keep the Request ID column at least as wide as its header
	public void autoAdjust() {
		super.autoAdjust();

		CommonTable table = getTable();

		// The first column is as wide as its header text but never narrower than 75, so a header
		// measuring 60 still gets 75 while one measuring 90 gets 90.
		int width = Math.max(table.getStringWidth(getTableColumnHeader(0)), 75);
		try {
			// Width and preferred width are both set before refresh, and an invalid column index
			// is only logged, leaving the superclass sizing in place.
			table.setColumnWidth(0, width);
			table.setColumnPreferredWidth(0, width);
			table.refresh();
		} catch (InvalidRowColumnException e) {
			e.printStackTrace(Debug.out);
		}
	}

	public String getTableColumnHeader(int index) {
		switch (index) {
		case RCOL_REQUEST_ID:
			return CH_Request_ID;
		case RCOL_DEVICE_HOST:
			return vrts.nbu.admin.common.LocalizedConstants.CH_Host_Name;
		case RCOL_USER:
			return vrts.nbu.LocalizedConstants.CH_User;
		case RCOL_RVSN:
			return CH_RVSN;
		case RCOL_EVSN:
			return CH_EVSN;
		case RCOL_DENSITY:
			return vrts.nbu.LocalizedConstants.CH_Density;
		case RCOL_MODE:
			return CH_Mode;
		case RCOL_TIME:
			return vrts.nbu.LocalizedConstants.CH_Time;
		case RCOL_BARCODE:
			return vrts.nbu.LocalizedConstants.CH_Barcode;
		case RCOL_VOLUME_GROUP:
			return vrts.nbu.LocalizedConstants.CH_Volume_Group;
		case RCOL_VOLUME_DESC:
			return CH_Volume_Description;

		default:
			return " ";
		}
	}

	public void addObject(Object requestInfo) {
		// The argument must be a RequestInfo, otherwise the cast throws ClassCastException before
		// any row is added.
		RequestInfoTableRowWrapper r = new RequestInfoTableRowWrapper(
				(RequestInfo) requestInfo);
		r.addTableDataChangeListener(this);
		addLastRow(r, r.getContentColumns());
	}

	public void removeObjects(Object[] objects) {
		for (int i = 0; i < objects.length; i++) {
			// Each entry must be a RequestInfo; the new wrapper matches a stored row through
			// RequestInfoTableRowWrapper.equals, which compares the wrapped requests.
			RequestInfoTableRowWrapper r = new RequestInfoTableRowWrapper(
					(RequestInfo) objects[i]);
			removeRow(r);
		}
	}

	public void setObjects(Object[] objects) {
		super.setObjects(objects, false);
	}
}
