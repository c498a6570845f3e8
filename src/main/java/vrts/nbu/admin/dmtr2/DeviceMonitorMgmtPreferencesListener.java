/*
 * Mouse listener that runs the preferences action of the manager given to its constructor on each
 * click.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DeviceMonitorMgmtPreferencesListener extends MouseAdapter {
    private final DeviceMonitorMgmt mgmt;

    DeviceMonitorMgmtPreferencesListener(DeviceMonitorMgmt mgmt) {
        super();
        this.mgmt = mgmt;
    }

    public void mouseClicked(MouseEvent e) {
        // run the preferences action
        mgmt.doAction("preferences"); //NOI18N
    }
}
