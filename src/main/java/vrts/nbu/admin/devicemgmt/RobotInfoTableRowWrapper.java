/*
 * Adapts one RobotInfo to a table row. It supplies the row label and an icon chosen by whether the
 * robot's volume database host is the local host. It also supplies per-column cell values, turning
 * negative SCSI numbers into null cells and the robot number string into an Integer. Each wrapper
 * has its own PropertyChangeSupport, which holds the listeners that the owning table registers.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;

public class RobotInfoTableRowWrapper extends RenderableObject
    implements TableRowObject, LocalizedConstants, DeviceMgmtConstants {
    private RobotInfo robotInfo_ = null;

    /**
     * The loader and both icons are static, so the images are loaded once when the class is
     * initialized and are shared by every row.
     */
    private static final ImageLoader imageLoader_ = new ImageLoader();

    private static final Image isVolDBHost_ = imageLoader_.getImage(
        vrts.nbu.admin.common.LocalizedConstants.GFs_robot_server_vol_db_host,
        new CommonLabel());

    private static final Image isNotVolDBHost_ = imageLoader_.getImage(
        vrts.nbu.admin.common.LocalizedConstants.
            GFs_robot_server_not_vol_db_host,
        new CommonLabel());

    private PropertyChangeSupport tableDataChanges_ = null;

    /**
     * One slot per robot column, shared by all rows; getTableCellRenderer returns whatever the
     * slot holds.
     */
    private static final TableDataCellRenderer[] renderers =
        new TableDataCellRenderer[NUM_ROBOT_COLUMNS];

    private DeviceMgmtInf deviceMgmtInf_ = null;

    public RobotInfoTableRowWrapper( RobotInfo robotInfo,
        DeviceMgmtInf deviceMgmtInf ) {
        robotInfo_ = robotInfo;
        deviceMgmtInf_ = deviceMgmtInf;
        tableDataChanges_ = new PropertyChangeSupport( this );
    }

    public RobotInfo getRobotInfo() {
        return robotInfo_;
    }

    public boolean isEnabled() {
        return true;
    }

    public String getRowLabel() {
        return robotInfo_.getViewDisplayName();
    }

    public Image getSmallImage() {
        // Without device management or local host info there is no icon.
        if (deviceMgmtInf_ == null || deviceMgmtInf_.getLocalHostInfo(false) == null) {
            return null;
        }

        // HostnameValidator.isSameHost decides the match: a volume database host that is the same
        // as the local host name selects the volume-database-host icon, and any other host selects
        // the other icon.
        if (HostnameValidator.isSameHost (deviceMgmtInf_.getLocalHostInfo(false).getHostname(),
            robotInfo_.getVolumeDatabaseHost())) {
            return isVolDBHost_;
        } else {
            return isNotVolDBHost_;
        }
    } // getSmallImage

    public Image getLargeImage() {
        // Small and large views use the same icon.
        return getSmallImage();
    }

    public Object[] getContentColumns() {
        // Cells are filled by calling getColumnValue with indexes 1 through 12, so columns[0]
        // holds the value for index 1 and columns[11] holds the value for index 12.
        Object[] columns = new Object[12];
        for (int i = 0; i < 12; i++) {
            columns[i] = getColumnValue(i+1);
        }
        return columns;
    }

    public void addTableDataChangeListener(PropertyChangeListener listener) {
        tableDataChanges_.addPropertyChangeListener(listener);
    }

    public void removeTableDataChangeListener(PropertyChangeListener listener)
    {
        tableDataChanges_.removePropertyChangeListener(listener);
    }

    public TableDataCellRenderer getTableCellRenderer(int index) {
        // The index is used directly, so a value outside 0 to NUM_ROBOT_COLUMNS-1 throws
        // ArrayIndexOutOfBoundsException.
        return renderers[index];
    }

    private Object getColumnValue(int index) {
        switch (index) {
            case RI_COL_ROBOT_NAME:
                return robotInfo_.getViewDisplayName();
            case RI_COL_DEVICE_HOST:
                return robotInfo_.getDeviceHostname();
            case RI_COL_ROBOT_TYPE:
                // Type identifiers are shown in upper case, so tld becomes TLD.
                return robotInfo_.getRobotTypeIdentifier()
                    .toUpperCase();
            case RI_COL_ROBOT_NUMBER:
                // The robot number string must be a decimal integer, or the Integer constructor
                // throws NumberFormatException.
                return new Integer(robotInfo_.getRobotNumberString());
            case RI_COL_VOLUME_DB_HOST:
                return robotInfo_.getVolumeDatabaseHost();
            case RI_COL_SERIAL_NUMBER:
                return robotInfo_.getSerialNumber();
            case RI_COL_DEVICE_PATH:
                return robotInfo_.getRobotPath();
            case RI_COL_CONTROL_HOST:
                return robotInfo_.getRobotControlHostname();
            case RI_COL_PORT:
                // A negative SCSI value is returned as null rather than as a number; the bus,
                // target and LUN cells below follow the same rule.
                return (robotInfo_.getSCSIport() < 0 )
                    ? null : new Integer(robotInfo_.getSCSIport());
            case RI_COL_BUS:
                return ( robotInfo_.getSCSIbus() < 0 )
                    ? null : new Integer(robotInfo_.getSCSIbus());
            case RI_COL_TARGET:
                return ( robotInfo_.getSCSItarget() < 0 )
                    ? null : new Integer(robotInfo_.getSCSItarget());
            case RI_COL_LUN:
                return ( robotInfo_.getSCSIlun() < 0 )
                    ? null : new Integer(robotInfo_.getSCSIlun());
            case RI_COL_INQUIRY_INFORMATION:
                // The cast requires the RobotInfo to also be a GlobalDeviceInfo.
                return ( (GlobalDeviceInfo)robotInfo_).getInquiryString();
            default:
                // An index that matches no robot column yields a single space, as the table's
                // header method does.
                return " ";
        }
    }
}
