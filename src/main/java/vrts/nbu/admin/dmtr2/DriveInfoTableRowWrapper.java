/*
 * Adapts one DriveStatusInfo into a row of the drive table, answering the table's requests for a
 * label, an icon, column values and cell renderers from the wrapped object. Column values are
 * computed on each call by mapping drive table indices to DriveStatusInfo getters, while the icon
 * is fetched once and cached. Two wrappers are equal when their wrapped DriveStatusInfo objects
 * are equal, which lets the drive table find an existing row through a freshly built wrapper.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableDataCellRenderer;
import vrts.common.utilities.framework.TableRowObject;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.icache.DriveStatusInfo;

public class DriveInfoTableRowWrapper extends RenderableObject
    implements TableRowObject, DeviceMonitorMgmtConstants, LocalizedConstants
{
    /**
     * Set once by the constructor, this is the source of the label, the column values, the icon
     * and the equality test.
     */
    private DriveStatusInfo driveInfo_;
    private Image image_ = null;
    private PropertyChangeSupport tableDataChanges_ = null;


    public DriveInfoTableRowWrapper(DriveStatusInfo driveInfo)
    {
        driveInfo_ = driveInfo;
        tableDataChanges_ = new PropertyChangeSupport(this);
    }


    /**Comparison method.
     *
     *  @param   configObject      The object to compare with "this".
     */
    public boolean equals(Object configObject)
    {
        if (this == configObject) {
            return true;
        } else if (!(configObject instanceof DriveInfoTableRowWrapper)) {
            return false;
        } else {
            return equals((DriveInfoTableRowWrapper) configObject);
        }
    }

    public boolean equals(DriveInfoTableRowWrapper configObject)
    {
        if (this == configObject) {
            return true;
        } else if (configObject == null) {
            return false;
        } else {
            // This throws NullPointerException if this wrapper was built around null drive info,
            // since driveInfo_.equals is called without a guard.
            return driveInfo_.equals(configObject.getDriveStatusInfo());
        }
    }


    public DriveStatusInfo getDriveStatusInfo()
    {
        return driveInfo_;
    }


    // --- implements TableRowObject interface ---

    public boolean isEnabled()
    {
        return true;
    }

    public String getRowLabel()
    {
        return driveInfo_.getDisplayName();
    }

    public Image getSmallImage()
    {
        // The icon is fetched on first use and cached, so later calls return the same image even
        // if the drive info changes.
        if (image_ == null) {
            image_ = CommonDeviceMgmt.getImage(driveInfo_);
        }
        return image_;
    }

    public Image getLargeImage()
    {
        // There is no large image for this class
        return getSmallImage();
    }

    public Object[] getContentColumns()
    {
        // Column 0, the drive name, is left out of this 15-element array, so slot i holds column i
        // + 1: slot 0 is DCOL_DRIVE_INDEX and slot 14 is DCOL_COMMENT.
        Object[] contents = new Object[NUM_DRIVE_COLUMNS - 1];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = getColumnValue(i + 1);
        }
        return contents;
    }

    public void addTableDataChangeListener(PropertyChangeListener listener)
    {
        tableDataChanges_.addPropertyChangeListener(listener);
    }

    public void removeTableDataChangeListener(PropertyChangeListener listener)
    {
        tableDataChanges_.removePropertyChangeListener(listener);
    }

    public TableDataCellRenderer getTableCellRenderer(int colIndex)
    {
        // colIndex must lie in 0 to 15, the length of renderers_, or the access throws
        // ArrayIndexOutOfBoundsException.
        return renderers_[colIndex];
    }


    public String toString()
    {
        StringBuffer buffer = new StringBuffer("DriveInfoTableRowWrapper[");
        buffer.append("drive name=").append(driveInfo_.getDriveName());
        buffer.append(",control hostname=").append(driveInfo_.getControlHostname());
        buffer.append("]");
        return buffer.toString();
    }


    private Object getColumnValue(int colIndex)
    {
        switch (colIndex) {
        case DCOL_DRIVE_INDEX:
            // return the driveIndex as the column's value
            return new Integer(driveInfo_.getDriveIndex());
        case DCOL_DEVICE_HOST:
            return driveInfo_.getControlHostname();
        case DCOL_TYPE:
            return driveInfo_.getDriveType();
        case DCOL_CONTROL:
            return driveInfo_.getControl();
        case DCOL_IS_MULTIHOSTED:
            return driveInfo_.isMultihosted()
                    ? vrts.LocalizedConstants.LB_Yes
                    : vrts.LocalizedConstants.LB_No;
        case DCOL_ASSIGNED_MULTIHOST:
            return driveInfo_.getMHAssignHost();
        case DCOL_USER:
            return driveInfo_.getUser();
        case DCOL_LABEL:
            return driveInfo_.getLabel();
        case DCOL_RVSN:
            return driveInfo_.getRvsn();
        case DCOL_EVSN:
            return driveInfo_.getEvsn();
        case DCOL_READY:
            return driveInfo_.getReady();
        case DCOL_WRITE_ENABLED:
            return driveInfo_.getWriteEnabled();
        case DCOL_REQUEST_ID:
            return driveInfo_.getRequestID();
        case DCOL_DATE_LAST_CLEANED:
            return driveInfo_.getCleaningDate();
        case DCOL_COMMENT:
            return driveInfo_.getComment();
        default:
            // Column 0 and any index outside the drive table fall through to a single space.
            return /*NOI18N*/" ";
        }
    }

    //----------------------------------------
    // Private Class Fields
    //----------------------------------------

    private static final TableDataCellRenderer[] renderers_ = new TableDataCellRenderer[NUM_DRIVE_COLUMNS];

}
