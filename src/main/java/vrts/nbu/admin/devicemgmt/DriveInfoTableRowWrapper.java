/*
 * Adapts one DriveInfo into a table row: the device name is the row label and the image comes from
 * CommonDeviceMgmt using the stored DeviceMgmtInf. getContentColumns asks getColumnValue for
 * columns 1 to 25, which turns drive fields into display values: numeric text becomes Integer,
 * negative numbers and empty text become null, the shared flag becomes a yes or no label and the
 * NDMP host is cut from the drive path. Listeners added through addTableDataChangeListener are
 * kept in a PropertyChangeSupport owned by the row.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;

import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveInfo;

public class DriveInfoTableRowWrapper extends RenderableObject implements TableRowObject, LocalizedConstants, DeviceMgmtConstants {
    private DriveInfo driveInfo_ = null;
    private PropertyChangeSupport tableDataChanges_ = null;
    /**
     * Static, so one renderer slot per column is shared by every row; getTableCellRenderer indexes
     * it directly by column.
     */
    private static final TableDataCellRenderer[] renderers = new TableDataCellRenderer[NUM_DRIVE_COLUMNS];
    private DeviceMgmtInf deviceMgmtInf_ = null;

    public DriveInfoTableRowWrapper(DriveInfo driveInfo, DeviceMgmtInf deviceMgmtInf) {
        this.driveInfo_ = driveInfo;
        this.deviceMgmtInf_ = deviceMgmtInf;
        this.tableDataChanges_ = new PropertyChangeSupport(this);
    }

    public DriveInfo getDriveInfo() {
        return this.driveInfo_;
    }

    public boolean isEnabled() {
        return true;
    }

    public String getRowLabel() {
        return this.driveInfo_.getDeviceName();
    }

    public Image getSmallImage() {
        // The image depends on both the drive and the DeviceMgmtInf, which is null for rows from a
        // table built without one; getLargeImage returns this same image.
        return CommonDeviceMgmt.getImage(this.deviceMgmtInf_, this.driveInfo_);
    }

    public Image getLargeImage() {
        return this.getSmallImage();
    }

    public Object[] getContentColumns() {
        // getColumnValue is called with 1 through 25, so columns[0] holds the value for column 1
        // and columns[24] the value for column 25.
        int columnCount = 25;
        Object[] columns = new Object[columnCount];

        // column 0 is the row label, so content starts at column 1
        for(int i = 0; i < columnCount; ++i) {
            columns[i] = this.getColumnValue(i + 1);
        }

        return columns;
    }

    public void addTableDataChangeListener(PropertyChangeListener listener) {
        this.tableDataChanges_.addPropertyChangeListener(listener);
    }

    public void removeTableDataChangeListener(PropertyChangeListener listener) {
        this.tableDataChanges_.removePropertyChangeListener(listener);
    }

    public TableDataCellRenderer getTableCellRenderer(int column) {
        return renderers[column];
    }

    /**
     * Returns null rather than a number for absent numeric fields, and a single space for any
     * column constant not listed.
     */
    private Object getColumnValue(int column) {
        StringTokenizer tokenizer;
        String drivePath;
        switch(column) {
        case DI_COL_DRIVE_NAME:
            return this.driveInfo_.getDeviceName();
        case DI_COL_DEVICE_HOST:
            return this.driveInfo_.getDeviceHostname();
        case DI_COL_DRIVE_TYPE:
            // Type identifiers are shown upper case, e.g. "dlt" becomes "DLT".
            return this.driveInfo_.getDriveTypeIdentifier().toUpperCase();
        case DI_COL_ROBOT_TYPE:
            return this.driveInfo_.getRobotTypeIdentifier().toUpperCase();
        case DI_COL_ROBOT_NUMBER:
            int robotNumber = this.driveInfo_.getRobotNumber();
            // A negative robot number gives null; zero and above become Integer.
            return robotNumber >= 0 ? new Integer(robotNumber) : null;
        case DI_COL_ROBOT_DRIVE_NUMBER:
            // Empty text gives null; other text is parsed, and text that isn't a whole number
            // makes new Integer throw NumberFormatException. The four ACS columns below follow the
            // same rule.
            if (this.driveInfo_.getRobotDriveNumberString().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getRobotDriveNumberString());
            }
        case DI_COL_VENDOR_DRIVE_NAME:
            return this.driveInfo_.getVendorDriveName();
        case DI_COL_ACS:
            if (this.driveInfo_.getACS().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getACS());
            }
        case DI_COL_LSM:
            if (this.driveInfo_.getLSM().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getLSM());
            }
        case DI_COL_ACS_PANEL:
            if (this.driveInfo_.getACSPanel().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getACSPanel());
            }
        case DI_COL_ACS_DRIVE:
            if (this.driveInfo_.getACSDrive().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getACSDrive());
            }
        case DI_COL_DRIVE_PATH:
            return this.driveInfo_.getDrivePath();
        case DI_COL_SERIAL_NUMBER:
            return this.driveInfo_.getSerialNumber();
        case DI_COL_WORLD_WIDE_ID:
            return this.driveInfo_.getWorldWideName();
        case DI_COL_SHARED:
            // Multihosted drives show the localized Yes label, all others No.
            return this.driveInfo_.isMultihosted() ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
        case DI_COL_DRIVE_STATUS:
            return this.driveInfo_.getStatus();
        case DI_COL_PORT:
            // A negative port, bus, target or LUN gives null; zero and above become Integer.
            return this.driveInfo_.getPort() < 0 ? null : new Integer(this.driveInfo_.getPort());
        case DI_COL_BUS:
            return this.driveInfo_.getBus() < 0 ? null : new Integer(this.driveInfo_.getBus());
        case DI_COL_TARGET:
            return this.driveInfo_.getTarget() < 0 ? null : new Integer(this.driveInfo_.getTarget());
        case DI_COL_LUN:
            return this.driveInfo_.getLun() < 0 ? null : new Integer(this.driveInfo_.getLun());
        case DI_COL_CLEANING_FREQUENCY:
            return this.negativeOneToEmptyString(this.driveInfo_.getCleaningFrequency());
        case DI_COL_VOLUME_HEADER:
            return this.driveInfo_.getVhDriveName();
        case DI_COL_DRIVE_COMMENTS:
            return this.driveInfo_.getComment();
        case DI_COL_INQUIRY_INFORMATION:
            return this.driveInfo_.getInquiryString();
        case DI_COL_NDMP_HOST:
            // the NDMP host is the part of the drive path before the first ':'
            drivePath = this.driveInfo_.getDrivePath();
            if (drivePath.indexOf(":") >= 0) {
                // StringTokenizer skips empty tokens, so "host:dev" gives "host" and ":host:dev"
                // also gives "host"; a path without ':' gives a single space.
                tokenizer = new StringTokenizer(drivePath, ":");
                return tokenizer.nextToken();
            }

            return " ";
        case DI_COL_DRIVE_INDEX:
            // A negative drive index gives null, so only indexes 0 and up appear as numbers.
            return this.driveInfo_.getDriveIndex() < 0 ? null : new Integer(this.driveInfo_.getDriveIndex());
        default:
            return " ";
        }
    }
}
