/*
 * Adapts one StorageUnitInfo into a table row by mapping each column index to a property id
 * through StorageUnitMgmtI.SU_PROPERTIES. A column yields the row itself when a renderer is
 * registered for it, the raw property value for numeric columns so they sort by number, and the
 * display string for the others. Failures while reading a property are printed to the debug and
 * error streams rather than thrown.
 */
package vrts.nbu.admin.sumgmt2;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitInfo;

public class SUInfoTableRowWrapper extends SUDataTableRowWrapper implements StorageUnitConstants, LocalizedConstants {
    private static final String DEBUG_HEADER = "SUMGMT2.SUInfoTableRowWrapper-> ";
    private StorageUnitInfo storageUnit_ = null;
    /**
     * Holds one slot per column index and is shared by all rows; a non-null slot makes
     * getColumnValue return the row itself, so the renderer can read whatever it needs from it.
     */
    private static final TableDataCellRenderer[] renderers_ = new TableDataCellRenderer[12];

    public SUInfoTableRowWrapper(StorageUnitInfo storageUnit) {
        super(storageUnit);
        // Set after the super call, so the inherited field holds this class's prefix.
        super.debugHeader_ = DEBUG_HEADER;
        storageUnit_ = storageUnit;
    }

    public StorageUnitInfo getStorageUnitInfo() {
        return storageUnit_;
    }

    public Object[] getContentColumns() {
        // Eleven content columns map to column indexes 1 through 11, and index 0 is left out; for
        // example retColumns[3] holds column 4, which is numeric.
        Object[] retColumns = new Object[11];
        for (int i = 0; i < retColumns.length; i++) {
            retColumns[i] = getColumnValue(i + 1);
        }
        return (retColumns);
    }

    public TableDataCellRenderer getTableCellRenderer(int column) {
        // There is no bounds check, so column must lie in 0..11 or an
        // ArrayIndexOutOfBoundsException is thrown.
        return (renderers_[column]);
    }

    /**
     * Returns the raw property for a column index through SU_PROPERTIES; any Throwable is printed
     * and the result is null.
     */
    static Object getPropertyValue(SUInfoTableRowWrapper row, int column) {
        Object retVal = null;
        int properyID = StorageUnitMgmtI.SU_PROPERTIES[column];
        try {
            retVal = row.getStorageUnitInfo().getPropertyValue(properyID);
        } catch (Throwable e) {
            e.printStackTrace(Debug.out);
            e.printStackTrace(System.err);
        }
        return (retVal);
    }

    private static void sDebugPrint(String msg) {
        Debug.println(8, DEBUG_HEADER + msg, true);
    }

    private Object getColumnValue(int column) {
        Object retVal = null;
        // Any failure, including an index outside SU_PROPERTIES, yields an empty string so the
        // cell still has a value.
        try {
            if (renderers_[column] != null) {
                // if this row knows how to
                // render the column, return this object
                retVal = this;
            } else if (isNumericColumn(column)) {
                // just return the numerical value for
                // numerical columns (for sorting reasons)
                int properyID = StorageUnitMgmtI.SU_PROPERTIES[column];
                retVal = storageUnit_.getPropertyValue(properyID);
            } else {
                // otherwise, return a string
                int properyID = StorageUnitMgmtI.SU_PROPERTIES[column];
                retVal = storageUnit_.getDisplayValue(properyID, false);
            }
        } catch (Throwable e) {
            e.printStackTrace(Debug.out);
            e.printStackTrace(System.err);
            retVal = "";
        }
        return (retVal);
    }

    private Object getPropertyValue(int column) {
        Object retVal = null;
        retVal = getPropertyValue(this, column);
        return (retVal);
    }

    private boolean isNumericColumn(int column) {
        boolean retVal = false;
        // Columns 4 and 7 through 10 are numeric; column 5, for example, falls to default and gets
        // a display string.
        switch (column) {
        case 4:
        case 7:
        case 8:
        case 9:
        case 10:
            retVal = true;
            break;
        default:
            break;
        }
        return retVal;
    }
}
