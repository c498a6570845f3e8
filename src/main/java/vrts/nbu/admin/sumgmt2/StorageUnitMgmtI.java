/*
 * A contract for the storage unit management view, giving the displayer type names, the new-object
 * action names, the menus, panel, toolbar and popup, the master server agent and packets, and the
 * media server list.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseMgmtInf;
import vrts.nbu.admin.icache.MasterServerAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitDataI;
import vrts.nbu.admin.icache.StorageUnitGroup;

public interface StorageUnitMgmtI extends CommonBaseMgmtInf {

	String STORAGE_UNIT_DISPLAYER = "SUs-display";
	String SU_GRP_DISPLAYER = "SU-groups-display";
	String NEW_STORAGE_UNIT = "new_su";
	String NEW_GROUP = "new_group";
	/**
	 * A 13-element array that starts with every element at zero. The interface field is final, but
	 * its elements remain writable.
	 */
	int SU_PROPERTIES[] = new int[13];

	UIObject getCurrentTreeObject();

	String getDataDisplayerType();

	MasterServerAgent getMasterServerAgent();

	ServerPacket getMasterServerInfoPacket(BitSet bitset);

	String[] getMediaServerList(boolean flag);

	JMenuBar getMenuBar();

	JPanel getPanel();

	JToolBar getToolBar();

	CommonPopupMenu getTreePopupMenu();

	void initializeView(StorageUnitGroup storageunitgroup);

	void changeSUDataObject(StorageUnitDataI storageunitdatai);

}
