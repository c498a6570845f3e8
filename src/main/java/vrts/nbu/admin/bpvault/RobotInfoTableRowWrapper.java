/*
 * Adapts a vault RobotInfo to one table row: the robot name is the row label, and the content
 * columns are type, number, volume database host and control host, in that order. The same icon,
 * loaded once for the class, serves as both small and large image, and every row reports itself
 * enabled.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Image;
import java.beans.PropertyChangeListener;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.TableRowObject;

public class RobotInfoTableRowWrapper implements TableRowObject, LocalizedConstants {

    private static final Image image_ = Util.getImage(URL_GF_Vlt_Rbt);
    private RobotInfo robotInfo_ = null;

    RobotInfoTableRowWrapper(RobotInfo robotInfo) {
        this.robotInfo_ = robotInfo;
    }

    RobotInfo getRobotInfo() {
        return robotInfo_;
    }

    public String getRowLabel() {
        return robotInfo_.getRobotName();
    }

    public Image getSmallImage() {
        return image_;
    }

    public Image getLargeImage() {
        return getSmallImage();
    }

    public Object[] getContentColumns() {

        Object[] contents = new Object[4];
        contents[0] = robotInfo_.getRobotType();
        // The number is boxed as an Integer rather than text, so the cell holds a numeric value.
        contents[1] = new Integer(robotInfo_.getRobotNumber());
        contents[2] = robotInfo_.getVolumeDBHost();
        contents[3] = robotInfo_.getRobotControlHost();
        return contents;
    }

    // listeners are not tracked
    public void addTableDataChangeListener(PropertyChangeListener pcl) {
    }

    public void removeTableDataChangeListener(PropertyChangeListener pcl) {
    }

    public boolean isEnabled() {
        return true;
    }

}
