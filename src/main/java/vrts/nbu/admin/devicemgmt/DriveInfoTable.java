/*
 * Shows drive records in a data table: each DriveInfo passed to addObject is wrapped in a
 * DriveInfoTableRowWrapper carrying this table's DeviceMgmtInf, and the table registers itself for
 * that wrapper's data-change events. Column headers come from the drive column constants, and the
 * selection getters unwrap rows back to DriveInfo objects, so callers never handle the wrapper
 * type.
 */
package vrts.nbu.admin.devicemgmt;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveInfo;

public class DriveInfoTable extends DataDisplayerTable implements DeviceMgmtConstants, LocalizedConstants {
    /**
     * Handed to every wrapper this table creates; it stays null when the table is built with the
     * multipleSelection constructor.
     */
    private DeviceMgmtInf deviceMgmtInf_ = null;

    public DriveInfoTable(String sortName, String viewName, DeviceMgmtInf deviceMgmtInf) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The columns must match header cases 0 to 25 and the wrapper's renderer array.
        super(sortName, viewName, NUM_DRIVE_COLUMNS);
        this.deviceMgmtInf_ = deviceMgmtInf;
    }

    public DriveInfoTable(boolean multipleSelection) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        super(multipleSelection, NUM_DRIVE_COLUMNS);
    }

    /**
     * Maps each column constant to its localized header; any other index gets a single space, so a
     * header is never null.
     */
    public String getTableColumnHeader(int column) {
        switch(column) {
        case DI_COL_DRIVE_NAME:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Drive_Name;
        case DI_COL_DEVICE_HOST:
            return MMLocalizedConstants.CH_Device_Host;
        case DI_COL_DRIVE_TYPE:
            return MMLocalizedConstants.CH_Drive_Type;
        case DI_COL_ROBOT_TYPE:
            return MMLocalizedConstants.CH_Robot_Type;
        case DI_COL_ROBOT_NUMBER:
            return LocalizedConstants.CH_Robot_Number;
        case DI_COL_ROBOT_DRIVE_NUMBER:
            return LocalizedConstants.CH_Robot_Drive_Number;
        case DI_COL_VENDOR_DRIVE_NAME:
            return LocalizedConstants.CH_Vendor_Drive_Name;
        case DI_COL_ACS:
            return LocalizedConstants.CH_ACS;
        case DI_COL_LSM:
            return LocalizedConstants.CH_LSM;
        case DI_COL_ACS_PANEL:
            return LocalizedConstants.CH_ACS_Panel;
        case DI_COL_ACS_DRIVE:
            return LocalizedConstants.CH_ACS_Drive;
        case DI_COL_DRIVE_PATH:
            return LocalizedConstants.CH_Drive_Path;
        case DI_COL_SERIAL_NUMBER:
            return LocalizedConstants.CH_Serial_Number;
        case DI_COL_WORLD_WIDE_ID:
            return LocalizedConstants.CH_World_Wide_ID;
        case DI_COL_SHARED:
            return LocalizedConstants.CH_Shared;
        case DI_COL_DRIVE_STATUS:
            return LocalizedConstants.CH_Drive_Status;
        case DI_COL_PORT:
            return LocalizedConstants.CH_Port;
        case DI_COL_BUS:
            return LocalizedConstants.CH_Bus;
        case DI_COL_TARGET:
            return LocalizedConstants.CH_Target;
        case DI_COL_LUN:
            return LocalizedConstants.CH_Lun;
        case DI_COL_CLEANING_FREQUENCY:
            return LocalizedConstants.CH_Cleaning_Frequency;
        case DI_COL_VOLUME_HEADER:
            return LocalizedConstants.CH_Volume_Header;
        case DI_COL_DRIVE_COMMENTS:
            return LocalizedConstants.CH_Drive_Comments;
        case DI_COL_INQUIRY_INFORMATION:
            return LocalizedConstants.CH_Inquiry_Information;
        case DI_COL_NDMP_HOST:
            return LocalizedConstants.CH_NDMP_Host;
        case DI_COL_DRIVE_INDEX:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Drive_Index;
        default:
            return " ";
        }
    }

    /**
     * Only DriveInfo objects are accepted; anything else fails the cast with ClassCastException.
     */
    public void addObject(Object o) {
        DriveInfoTableRowWrapper wrapper = new DriveInfoTableRowWrapper((DriveInfo)o, this.deviceMgmtInf_);
        wrapper.addTableDataChangeListener(this);
        super.addLastRow(wrapper);
    }

    /**
     * Each object is wrapped again with the same DeviceMgmtInf as in addObject, and that new
     * wrapper is what removeRow receives.
     */
    public void removeObjects(Object[] objects) {
        for(int i = 0; i < objects.length; ++i) {
            super.removeRow(new DriveInfoTableRowWrapper((DriveInfo)objects[i], this.deviceMgmtInf_));
        }

    }

    /**
     * Unwraps the base table's selected row to its DriveInfo, or returns null when nothing is
     * selected.
     */
    public Object getSelectedObject() {
        Object selectedObject = super.getSelectedObject();
        return selectedObject != null ? ((DriveInfoTableRowWrapper)selectedObject).getDriveInfo() : null;
    }

    /**
     * Returns a DriveInfo array in the same order as the base table's selection, and null rather
     * than an empty array when nothing is selected.
     */
    public Object[] getSelectedObjects() {
        Object[] selectedObjects = super.getSelectedObjects();
        if (selectedObjects != null && selectedObjects.length > 0) {
            DriveInfo[] infos = new DriveInfo[selectedObjects.length];

            for(int i = 0; i < selectedObjects.length; ++i) {
                infos[i] = ((DriveInfoTableRowWrapper)selectedObjects[i]).getDriveInfo();
            }

            return infos;
        } else {
            return null;
        }
    }
}
