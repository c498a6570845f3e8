/*
 * Shows drive status in a DataDisplayerTable of sixteen columns, supplying a localized header for
 * each drive table index and turning incoming DriveStatusInfo objects into
 * DriveInfoTableRowWrapper rows. Each added row gets the table as its data change listener.
 * Removals build new wrappers that stand in for existing rows by equality on the wrapped drive
 * info.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.icache.DriveStatusInfo;

/** This class displays Drive info
 */

public class DriveTable extends DataDisplayerTable
        implements DeviceMonitorMgmtConstants, LocalizedConstants, vrts.nbu.admin.common.LocalizedConstants {
    public DriveTable(String NbObject)
            throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        super(NbObject, NUM_DRIVE_COLUMNS);
    }


    public DriveTable(String NbObject, String ServerName)
            throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        super(NbObject, ServerName, NUM_DRIVE_COLUMNS);
    }


    public DriveTable(boolean multiselectable)
            throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        super(multiselectable, NUM_DRIVE_COLUMNS);
    }


    public String getTableColumnHeader(int column) {
        // Headers follow the same index constants that the row wrapper uses for cell values, so
        // each header lines up with its column; unknown indices get a single space.
        switch (column) {
        case DCOL_DRIVE_NAME:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Drive_Name;
        case DCOL_DRIVE_INDEX:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Drive_Index;
        case DCOL_DEVICE_HOST:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Host_Name;
        case DCOL_TYPE:
            return vrts.nbu.LocalizedConstants.CH_Type;
        case DCOL_CONTROL:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Control;
        case DCOL_IS_MULTIHOSTED:
            return CH_Multihosted;
        case DCOL_ASSIGNED_MULTIHOST:
            return CH_Assigned_Host;
        case DCOL_USER:
            return vrts.nbu.LocalizedConstants.CH_User;
        case DCOL_LABEL:
            return CH_Media_Label;
        case DCOL_RVSN:
            return CH_RVSN;
        case DCOL_EVSN:
            return CH_EVSN;
        case DCOL_READY:
            return CH_Ready;
        case DCOL_WRITE_ENABLED:
            return CH_Writable;
        case DCOL_REQUEST_ID:
            return CH_Request_ID;
        case DCOL_DATE_LAST_CLEANED:
            return CH_Last_Cleaned;
        case DCOL_COMMENT:
            return vrts.nbu.LocalizedConstants.CH_Comment;
        default:
            return /*NOI18N*/" ";
        }
    }

    //----------------------------------------
    // Public methods
    //----------------------------------------

    public void addObject(Object o) {
        // The cast throws ClassCastException for anything but DriveStatusInfo.
        DriveInfoTableRowWrapper row = new DriveInfoTableRowWrapper((DriveStatusInfo) o);
        // Registering the table here lets it receive property changes fired by this row's change
        // support.
        row.addTableDataChangeListener(this);
        addLastRow(row);
    }

    public void removeObjects(Object[] objects) {
        for (int i = 0; i < objects.length; i++) {
            // A fresh wrapper can stand for the row to remove because wrapper equality compares
            // the wrapped DriveStatusInfo; a null array throws NullPointerException at the loop.
            removeRow(new DriveInfoTableRowWrapper((DriveStatusInfo) objects[i]));
        }
    }

    public void setObjects(Object[] objects) {
        super.setObjects(objects, false);
    }
}
