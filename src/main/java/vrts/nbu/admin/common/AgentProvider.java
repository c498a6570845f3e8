package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.AgentIntf;

/** 
 *
 *  All panels should implement this interface if they will need access
 *  to any of the ServerAgent subclasses.
 */

public interface AgentProvider {
	/**
	 * These selectors for getAgent run from 0 to 6. NUMBER_AGENTS is the count, not an agent.
	 */
	public static final int DEVICE_MONITOR_AGENT =0,
		HOST_AGENT = 1, 
		ROBOT_INVENTORY_AGENT = 2,
		VOLUME_AGENT = 3,
		STORAGE_UNIT_AGENT = 4,
		MASTER_SERVER_AGENT = 5,
		HOST_GENDER_AGENT = 6,
		NUMBER_AGENTS = 7;

	public AgentIntf getAgent(int getWhich);
}
