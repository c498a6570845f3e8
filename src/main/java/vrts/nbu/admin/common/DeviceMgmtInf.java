/*
 * Defines how callers reach global settings, per-host and media manager info, popup menus and a
 * transferable for device management. Most getters take a synchronous flag, and hosts can be given
 * either as a HostInfo or as a hostname string.
 */
package vrts.nbu.admin.common;

import java.awt.datatransfer.Transferable;

import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;

/** This interface provides device management info interfaces.
 *
 */


public interface DeviceMgmtInf extends CommonBaseMgmtInf {

	/**
	 * The flag requests a forced update of the global info rather than accepting whatever is
	 * already held.
	 */
	public GlobalInfo getGlobalInfo(boolean isForceUpdate);


	public boolean setCompleteHostInfo(HostInfo hostInfo, boolean synchronous);

	public boolean setCompleteHostInfo(HostInfo hostInfo, boolean synchronous,
	boolean checkServerSyntax);

	public boolean setCompleteHostInfo(String hostname, boolean synchronous);

	/**
	 * Unlike the other string overload, the second argument here is named inited rather than
	 * synchronous.
	 */
	public boolean setCompleteHostInfo(String hostname, boolean inited,
	boolean checkServerSyntax);

	public void setHostType(HostInfo host, boolean dual);


	public HostInfo[] getHostInfo(boolean synchronous);

	public HostInfo getHostInfo(String hostname, boolean synchronous);


	public HostInfo getLocalHostInfo(boolean synchronous);

	public MediaManagerInfo getMediaManagerInfo(boolean synchronous);

	public MediaManagerInfo getMediaManagerInfo(String hostname, boolean synchronous);

	public MediaManagerInfo getSelectedMediaManagerInfo(boolean synchronous);

	public CommonPopupMenu getPopupMenu(int menuType);

	public boolean isBackupExec();

	public Transferable getTransferable();
}
