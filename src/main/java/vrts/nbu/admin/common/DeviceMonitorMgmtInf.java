package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.DriveStatusInfo;

/** This interface provides device monitor interfaces for users and agents.
 *
 */


public interface DeviceMonitorMgmtInf extends CommonBaseMgmtInf {

	/**
	 * Hooks a monitor user or agent supplies: the current device host, selected drive status,
	 * agent provider and dialog title.
	 */
	public String getCurrentDeviceHost();

	public DriveStatusInfo[] getSelectedDriveStatusInfo();

	public AgentProvider getAgentProvider();

	public String getDialogTitle();
}
