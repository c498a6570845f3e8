/*
 * Shared base for device monitor actions: it keeps the manager, remembers the drive and request
 * displayers by name so subclasses can look them up by index, and writes debug lines at level 8
 * and error lines at level -1 with its header.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.CommonBaseAction;

abstract class DeviceMonitorAction
    extends CommonBaseAction
    implements DeviceMonitorMgmtConstants
{
    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    protected DeviceMonitorMgmtI devMonMgmt_;

    private DataDisplayer tables_[] = new DataDisplayer[NUM_TABLES];

    public DeviceMonitorAction(DeviceMonitorMgmtI mgr) {
        super(mgr);

        devMonMgmt_ = mgr;
        debugHeader_ = "DMTR2.DeviceMonitorAction-> "; //NOI18N
    }

    /**
     * Any name other than these two is ignored, and a second displayer with the same name replaces
     * the first.
     */
    public void addDataDisplayer(DataDisplayer dataDisp) {
         String name = dataDisp.getDataDisplayerName();
         // remember these table objects for updating the status
         if (name.equals("drive-display")) //NOI18N
             tables_[DRIVE_DISPLAY_INT] = dataDisp;
         else if (name.equals("request-display")) //NOI18N
             tables_[REQUEST_DISPLAY_INT] = dataDisp;
    }



    protected void errorPrint(String msg) {
        Debug.println(-1, debugHeader_+msg, true /*echo to stderr/script.out*/);
    }

    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_+msg, true /*echo to stderr/script.out*/);
    }




    /**
     * Gives null for a slot no displayer has filled.
     */
    protected DataDisplayer getDataDisplayer(int index) {
        return tables_[index];
    }
}
