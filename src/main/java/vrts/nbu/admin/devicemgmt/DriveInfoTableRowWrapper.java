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

/**
 * Presents one DriveInfo as a table row. Most numeric fields show null, a blank cell, when the
 * value is negative or empty.
 */
public class DriveInfoTableRowWrapper extends RenderableObject implements TableRowObject, LocalizedConstants, DeviceMgmtConstants {
    private DriveInfo driveInfo_ = null;
    private PropertyChangeSupport tableDataChanges_ = null;
    /**
     * Shared by all rows and sized to the 26 columns. This class never assigns an element, so
     * getTableCellRenderer returns null, and an index of 26 or more throws.
     */
    private static final TableDataCellRenderer[] renderers = new TableDataCellRenderer[26];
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
        // The device name is column 0 and is shown as the row label.
        return this.driveInfo_.getDeviceName();
    }

    public Image getSmallImage() {
        return CommonDeviceMgmt.getImage(this.deviceMgmtInf_, this.driveInfo_);
    }

    public Image getLargeImage() {
        return this.getSmallImage();
    }

    /**
     * Returns columns 1 to 25: columns[0] is getColumnValue(1), the device host, and columns[24]
     * is getColumnValue(25), the drive index.
     */
    public Object[] getContentColumns() {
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

    private Object getColumnValue(int column) {
        StringTokenizer tokenizer;
        String drivePath;
        switch(column) {
        case 0:
            return this.driveInfo_.getDeviceName();
        case 1:
            return this.driveInfo_.getDeviceHostname();
        case 2:
            // These identifiers must be non-null, and they are shown upper-cased.
            return this.driveInfo_.getDriveTypeIdentifier().toUpperCase();
        case 3:
            return this.driveInfo_.getRobotTypeIdentifier().toUpperCase();
        case 4:
            int robotNumber = this.driveInfo_.getRobotNumber();
            return robotNumber >= 0 ? new Integer(robotNumber) : null;
        case 5:
            // An empty string means no value. Non-empty text must parse as an integer, or
            // NumberFormatException reaches the caller.
            if (this.driveInfo_.getRobotDriveNumberString().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getRobotDriveNumberString());
            }
        case 6:
            return this.driveInfo_.getVendorDriveName();
        case 7:
            if (this.driveInfo_.getACS().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getACS());
            }
        case 8:
            if (this.driveInfo_.getLSM().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getLSM());
            }
        case 9:
            if (this.driveInfo_.getACSPanel().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getACSPanel());
            }
        case 10:
            if (this.driveInfo_.getACSDrive().equals("")) {
                return null;
            } else {
                return new Integer(this.driveInfo_.getACSDrive());
            }
        case 11:
            return this.driveInfo_.getDrivePath();
        case 12:
            return this.driveInfo_.getSerialNumber();
        case 13:
            return this.driveInfo_.getWorldWideName();
        case 14:
            return this.driveInfo_.isMultihosted() ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
        case 15:
            return this.driveInfo_.getStatus();
        case 16:
            // A negative port, bus, target or LUN means unset and shows blank.
            return this.driveInfo_.getPort() < 0 ? null : new Integer(this.driveInfo_.getPort());
        case 17:
            return this.driveInfo_.getBus() < 0 ? null : new Integer(this.driveInfo_.getBus());
        case 18:
            return this.driveInfo_.getTarget() < 0 ? null : new Integer(this.driveInfo_.getTarget());
        case 19:
            return this.driveInfo_.getLun() < 0 ? null : new Integer(this.driveInfo_.getLun());
        case 20:
            return this.negativeOneToEmptyString(this.driveInfo_.getCleaningFrequency());
        case 21:
            return this.driveInfo_.getVhDriveName();
        case 22:
            return this.driveInfo_.getComment();
        case 23:
            return this.driveInfo_.getInquiryString();
        case 24:
            // the NDMP host is the part of the drive path before the first ':'
            drivePath = this.driveInfo_.getDrivePath();
            // For example, "ndmphost:/dev/rmt0" gives "ndmphost". A path with no ':' gives a
            // single space.
            if (drivePath.indexOf(":") >= 0) {
                tokenizer = new StringTokenizer(drivePath, ":");
                return tokenizer.nextToken();
            }

            return " ";
        case 25:
            return this.driveInfo_.getDriveIndex() < 0 ? null : new Integer(this.driveInfo_.getDriveIndex());
        default:
            return " ";
        }
    }
}
