/*
 * Lists vault robots in a five-column table that allows multiple selection; each added RobotInfo
 * is wrapped in a RobotInfoTableRowWrapper and appended as the last row.
 */
package vrts.nbu.admin.bpvault;

import vrts.common.utilities.framework.DataDisplayerTable;

public class RobotTable extends DataDisplayerTable implements VaultConstants, LocalizedConstants {

    // 5 mean number of columns this table has
    public RobotTable(String name) throws ClassCastException, InstantiationException, IllegalAccessException,
    ClassNotFoundException {
        super(name, 5);
        setMultipleSelectionAllowed(true);
    }

    /**
     * Column 0 is the row label (the robot name), and columns 1 to 4 follow the wrapper's content
     * order; any other index gets a single space.
     */
    public String getTableColumnHeader(int i) {
        switch (i) {
        case 0:
            return CH_Robot_Name;
        case 1:
            return CH_Robot_Type;
        case 2:
            return CH_Robot_Number;
        case 3:
            return CH_Robot_Volume_DB_Host;
        case 4:
            return CH_Robot_Control_Host;
        default:
            ;

        }
        return " ";
    }

    public void addObject(Object obj) {

        RobotInfo info = (RobotInfo) obj;
        addLastRow(new RobotInfoTableRowWrapper(info));
    }

    public void removeObjects(Object[] list) {
    }
}
