package vrts.nbu.admin.devicemgmt;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveInfo;

/**
 * Table of drives with 26 columns. Each row wraps a DriveInfo in a DriveInfoTableRowWrapper, and
 * the selection getters hand back the DriveInfo.
 */
public class DriveInfoTable extends DataDisplayerTable implements DeviceMgmtConstants, LocalizedConstants {
    private DeviceMgmtInf deviceMgmtInf_ = null;

    public DriveInfoTable(String sortName, String viewName, DeviceMgmtInf deviceMgmtInf) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The columns must match header cases 0 to 25 and the wrapper's renderer array.
        super(sortName, viewName, NUM_DRIVE_COLUMNS);
        this.deviceMgmtInf_ = deviceMgmtInf;
    }

    /**
     * Leaves deviceMgmtInf_ null, so rows added through this table carry a null DeviceMgmtInf.
     */
    public DriveInfoTable(boolean multipleSelection) throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        super(multipleSelection, NUM_DRIVE_COLUMNS);
    }

    /**
     * Indices must line up with DriveInfoTableRowWrapper.getColumnValue. Any other index gets a
     * single space.
     */
    public String getTableColumnHeader(int column) {
        switch(column) {
        case 0:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Drive_Name;
        case 1:
            return MMLocalizedConstants.CH_Device_Host;
        case 2:
            return MMLocalizedConstants.CH_Drive_Type;
        case 3:
            return MMLocalizedConstants.CH_Robot_Type;
        case 4:
            return LocalizedConstants.CH_Robot_Number;
        case 5:
            return LocalizedConstants.CH_Robot_Drive_Number;
        case 6:
            return LocalizedConstants.CH_Vendor_Drive_Name;
        case 7:
            return LocalizedConstants.CH_ACS;
        case 8:
            return LocalizedConstants.CH_LSM;
        case 9:
            return LocalizedConstants.CH_ACS_Panel;
        case 10:
            return LocalizedConstants.CH_ACS_Drive;
        case 11:
            return LocalizedConstants.CH_Drive_Path;
        case 12:
            return LocalizedConstants.CH_Serial_Number;
        case 13:
            return LocalizedConstants.CH_World_Wide_ID;
        case 14:
            return LocalizedConstants.CH_Shared;
        case 15:
            return LocalizedConstants.CH_Drive_Status;
        case 16:
            return LocalizedConstants.CH_Port;
        case 17:
            return LocalizedConstants.CH_Bus;
        case 18:
            return LocalizedConstants.CH_Target;
        case 19:
            return LocalizedConstants.CH_Lun;
        case 20:
            return LocalizedConstants.CH_Cleaning_Frequency;
        case 21:
            return LocalizedConstants.CH_Volume_Header;
        case 22:
            return LocalizedConstants.CH_Drive_Comments;
        case 23:
            return LocalizedConstants.CH_Inquiry_Information;
        case 24:
            return LocalizedConstants.CH_NDMP_Host;
        case 25:
            return vrts.nbu.admin.common.LocalizedConstants.CH_Drive_Index;
        default:
            return " ";
        }
    }

    /**
     * Anything other than a DriveInfo throws ClassCastException. The table listens for the row's
     * data changes.
     */
    public void addObject(Object o) {
        DriveInfoTableRowWrapper wrapper = new DriveInfoTableRowWrapper((DriveInfo)o, this.deviceMgmtInf_);
        wrapper.addTableDataChangeListener(this);
        super.addLastRow(wrapper);
    }

    public void removeObjects(Object[] objects) {
        for(int i = 0; i < objects.length; ++i) {
            // A new wrapper is built for each object, so it is never the instance stored in the
            // table.
            super.removeRow(new DriveInfoTableRowWrapper((DriveInfo)objects[i], this.deviceMgmtInf_));
        }

    }

    public Object getSelectedObject() {
        Object selectedObject = super.getSelectedObject();
        return selectedObject != null ? ((DriveInfoTableRowWrapper)selectedObject).getDriveInfo() : null;
    }

    /**
     * Returns null when nothing is selected, never an empty array.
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
