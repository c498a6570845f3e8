/*
 * Declares the device monitor management contract on top of DeviceMonitorMgmtInf, adding accessors
 * for the list of volume database hosts and for the device monitor and host agents.
 */
package vrts.nbu.admin.dmtr2;

import java.util.Vector;

import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.icache.DeviceMonitorAgent;
import vrts.nbu.admin.icache.HostAgent;

/**Device Monitor Management Interface
 */

interface DeviceMonitorMgmtI extends DeviceMonitorMgmtInf
{
//----------------------------------------
// Public Methods
//----------------------------------------

    public Vector getAllVmdbHosts();
    public DeviceMonitorAgent getDeviceMonitorAgent();
    public HostAgent getHostAgent();

}
