/*
 * Shows robots as rows of a data-displayer table. Each added RobotInfo is wrapped in a
 * RobotInfoTableRowWrapper, which supplies the cell values and registers the table as its
 * data-change listener. The selection getters unwrap those rows back into RobotInfo objects, so
 * callers deal only in RobotInfo. Column headers are looked up by the same RI_COL indexes that the
 * wrapper uses for its cell values.
 */
package vrts.nbu.admin.devicemgmt;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.RobotInfo;

public class RobotInfoTable extends DataDisplayerTable
    implements DeviceMgmtConstants, LocalizedConstants
{
    private DeviceMgmtInf deviceMgmtInf_ = null;

    /**
     * This form keeps the device management interface, which every row wrapper created later needs
     * to choose its icon.
     */
    public RobotInfoTable( String sortName,
                           String viewName,
                           DeviceMgmtInf deviceMgmtInf )
        throws ClassCastException, InstantiationException,
               IllegalAccessException, ClassNotFoundException
    {
        // The column count must match the header indexes here and the renderer slots in
        // RobotInfoTableRowWrapper.
        super( sortName, viewName, NUM_ROBOT_COLUMNS );
        deviceMgmtInf_ = deviceMgmtInf;
    }


    /**
     * This form leaves the device management interface null, so rows added through it get no small
     * image.
     */
    public RobotInfoTable( boolean isNew )
        throws ClassCastException, InstantiationException,
               IllegalAccessException, ClassNotFoundException
    {
        super( isNew, NUM_ROBOT_COLUMNS );
    }


    public String getTableColumnHeader( int index )
    {
        switch( index )
        {
        case RI_COL_ROBOT_NAME:
            return LocalizedConstants.CH_Robot_Name;
        case RI_COL_DEVICE_HOST:
            return MMLocalizedConstants.CH_Device_Host;
        case RI_COL_ROBOT_TYPE:
            return MMLocalizedConstants.CH_Robot_Type;
        case RI_COL_ROBOT_NUMBER:
            return LocalizedConstants.CH_Robot_Number;
        case RI_COL_VOLUME_DB_HOST:
            return LocalizedConstants.CH_Volume_DB_Host;
        case RI_COL_SERIAL_NUMBER:
            return LocalizedConstants.CH_Serial_Number;
        case RI_COL_DEVICE_PATH:
            return LocalizedConstants.CH_Device_Path;
        case RI_COL_CONTROL_HOST:
            return LocalizedConstants.CH_Control_Host;
        case RI_COL_PORT:
            return LocalizedConstants.CH_Port;
        case RI_COL_BUS:
            return LocalizedConstants.CH_Bus;
        case RI_COL_TARGET:
            return LocalizedConstants.CH_Target;
        case RI_COL_LUN:
            return LocalizedConstants.CH_Lun;
        case RI_COL_INQUIRY_INFORMATION:
            return LocalizedConstants.CH_Inquiry_Information;
        // An index that matches no robot column gets a one-space header rather than null.
        default:
            return " ";
        }
    } // getTableColumnHeader


    public void addObject( Object obj )
    {
        // The cast requires every added object to be a RobotInfo; any other type fails with
        // ClassCastException.
        RobotInfoTableRowWrapper wrapper = new RobotInfoTableRowWrapper
            ( ( RobotInfo ) obj, deviceMgmtInf_ );
        wrapper.addTableDataChangeListener( this );

        addLastRow( wrapper );
    }


    public void removeObjects( Object[] objs )
    {
        for( int i = 0; i < objs.length; i++ )
        {
            // Each RobotInfo is wrapped in a new wrapper before it is passed to removeRow, the
            // same form that addObject gives to addLastRow.
            removeRow( new RobotInfoTableRowWrapper ((RobotInfo)objs[i],
                                                    deviceMgmtInf_ ) );
        }
    }


    public Object getSelectedObject()
    {
        // The base selection is a row wrapper, or null when nothing is selected.
        Object wrapper = super.getSelectedObject();
        if( wrapper != null )
        {
            return ( ( RobotInfoTableRowWrapper ) wrapper ).getRobotInfo();
        }
        return null;
    }


    public Object[] getSelectedObjects()
    {
        Object[] wrapper = super.getSelectedObjects();
        // A missing or empty selection returns null rather than an empty array; for example, two
        // selected rows yield a two-element RobotInfo array in the same order.
        if( wrapper != null && wrapper.length > 0 )
        {
            RobotInfo[] info = new RobotInfo[wrapper.length];
            for( int i = 0; i < wrapper.length; i++ )
            {
                info[i] = ( ( RobotInfoTableRowWrapper )
                    wrapper[i] ).getRobotInfo();
            }
            return info;
        }
        return null;
    }
}
